/*
 * Plays a live channel whose stream URLs are stored on the current program, getting streaming info
 * from streamingLoader before playing. Starting checks the channel, program, IP permission and
 * device support, picks a URL for the current definition (falling back to lower ones), and
 * requests streaming info. The callback picks either the token URL from the response or the
 * original URL. startVideo then resets the player, adds a channel header and optional Widevine
 * data, and prepares asynchronously. lastProgram records which program's URL was requested, so a
 * program change restarts playback only when the URL actually differs.
 */
package com.evtavik.btvmobile.zeta.media.playback;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.StreamingPlayer;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_002;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;

import java.util.HashMap;

/**
 * CJ ottcast 라이브TV 플레이어 전용
 *
 */
class LiveCjOttController extends LiveController  {

    private static final String TAG = "LiveCjOttController";

    /**
     * Program whose URL was last requested, compared in onProgramChanged2 to decide whether to
     * restart.
     */
    private LiveProgram lastProgram;

    LiveCjOttController(Context context, String mediaId, String mediaKey) {
        super(context, mediaId, mediaKey);
        LogWriter.debug(TAG, "LiveCjOttController()");
    }

    @Override
    void releasePlayer() {
        LogWriter.debug(TAG, "onDestroy()");
        super.releasePlayer();
    }

    private boolean checkDrmAvailable() {
        boolean result = true;
        // Channels with extr code "6" are refused on SDK versions below 19, and a toast is shown
        // when a context is available.
        if ("6".equals(channel.channel_extr_cd) && Build.VERSION.SDK_INT < 19) {
            result = false;
            Context context = getContext();
            if (context != null) {
                MTVUtils.showToast(context, context.getString(R.string.is_not_supported_widevine_drm));
            }
        }
        LogWriter.debug(TAG, "checkDrmChannelAndAvailableDevice() " + result);
        return result;
    }

    @Override
    public void startMediaPlayProcedure() {
        // Checked here and again in startMediaFromBeginning, because onProgramChanged2 calls that
        // method directly.
        if (!checkDrmAvailable()) return;
        super.startMediaPlayProcedure();
    }

    @Override
    protected void startMediaFromBeginning() {
        LogWriter.debug(TAG, "prepareStartMedia()");
        if (channel == null) {
            LogWriter.error(TAG, "prepareStartMedia() mChannel is null");
            return;
        }
        if (program == null) {
            LogWriter.error(TAG, "prepareStartMedia() mProgram is null");
            return;
        }

        if (!checkPermissionedIp(streamingPermission)) return;

        if (!checkDrmAvailable()) return;

        String streamUrl = null;
        HashMap<Integer, String> streamingUrlMap = new HashMap<>();

        // Keys are definitions 0 to 3; key 3 is present only when FHD is supported.
        if (Btvmobile.isFHDSupported()) {
            streamingUrlMap.put(3, program.extr_contentUrlFHD);
        }
        streamingUrlMap.put(2, program.extr_contentUrl);
        streamingUrlMap.put(0, program.extr_contentUrlSD);
        streamingUrlMap.put(1, program.extr_contentUrlAUTO);

        // Example: definition 3 on a device without FHD gets null, the loop tries 2, finds
        // extr_contentUrl and calls setDefinition(2). The loop never searches upward, so an empty
        // SD URL at definition 0 leaves streamUrl empty and the request below returns.
        streamUrl = streamingUrlMap.get(definition);
        // fall back to the next lower definition that has a URL
        if (TextUtils.isEmpty(streamUrl)) {
            for (int i = definition - 1; i >= 0; i--) {
                streamUrl = streamingUrlMap.get(i);
                if (!TextUtils.isEmpty(streamUrl)) {
                    setDefinition(i);
                    break;
                }
            }
        }
        // Channels with extr code "6" use the "token" protocol; all others use "live".
        requestTimeShiftEventList(streamUrl, "6".equals(channel.channel_extr_cd) ? "token" : "live");
        // Set even when the request above returned early on invalid state.
        lastProgram = program;
    }

    @Override
    protected void onProgramChanged2(LiveProgram program) {
        LogWriter.debug(TAG, "onProgramChanged()");
        super.onProgramChanged2(program);

        // No restart when either program is missing or playback is blocked.
        if (lastProgram == null || program == null
                || isBlocked()) return;
        if (!lastProgram.extr_contentUrl.equals(program.extr_contentUrl)) {
            startMediaFromBeginning();
        }
    }

    private void requestTimeShiftEventList(String streamUrl, String streamingProtocol) {
        LogWriter.debug(TAG, "requestStreamingInfo() " + streamUrl);
        if (streamingLoader == null
                || channel == null
                || TextUtils.isEmpty(channel.serviceId)
                || TextUtils.isEmpty(streamUrl)) {
            LogWriter.error(TAG, "requestStreamingInfo() invalid state.");
            return;
        }

        getKidsLockCheckResult();
        streamingLoader.requestStreamingInfo(streamingProtocol, channel.serviceId, Btvmobile.getIsLogin(), streamUrl, new DataLoader<ResponseNSPCS_002>() {
            @Override
            public void onDataChanged(ResponseNSPCS_002 result) {
                LogWriter.debug(TAG, "requestStreamingInfo::onDataChanged()");
                // A detached view drops the result unless floating play is active; the failure
                // path has no such exception.
                if (!isViewAttached()) {
                    if (!Btvmobile.getInstance().isFloatingPlay()) {
                        LogWriter.debug(TAG, "requestStreamingInfo::onDataChanged() host fragment is detached");
                        return;
                    }
                }

                // The permission is checked again when the asynchronous response arrives.
                if (!checkPermissionedIp(streamingPermission)) return;
                // For "live" the response's cp_token_url is played; for "token" the program URL is
                // played, and assert_token becomes the DRM custom data.
                String url = "live".equals(streamingProtocol) ? result.cp_token_url : streamUrl;
                startVideo(url, result.assert_token);
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                LogWriter.debug(TAG, "requestStreamingInfo::onDataChangeFailed()");
                if (!isViewAttached()) {
                    LogWriter.debug(TAG, "requestStreamingInfo::onDataChangeFailed() host fragment is detached");
                    return;
                }

                e.printStackTrace();
                hideLoading();
                showErrorReportDialog(R.string.on_error_msg_during_external_play, e.getErrMsgCode());
            }
        });
    }

    private void startVideo(String streamUrl, String drmInfo) {
        LogWriter.debug(TAG, "startVideo() " + streamUrl + ", " + drmInfo);
        if (TextUtils.isEmpty(streamUrl)) {
            LogWriter.error(TAG, "startVideo() url is empty!");
            hideLoading();
            return;
        }
        // The receiver is registered before the player null check, so it is registered even when
        // playback then stops.
        registerImeVisibilityReceiver(getContext());

        if (mediaPlayer == null) {
            LogWriter.error(TAG, "startVideo() MediaPlayer is null!");
            return;
        }

        // The reset clears any previous source so that setDataSource can be called again.
        mediaPlayer.reset();
        HashMap<String, String> headerMap = new HashMap<>();
        if (channel != null) {
            // The header value looks like "L, <serviceId>, <channelName>".
            headerMap.put("x-ids-cinfo", "L, " + channel.serviceId + ", " + channel.channelName);
            LogWriter.debug(TAG, "startMedia() streaming header value : " + "L, " + channel.serviceId + ", " + channel.channelName);
        }

        mediaPlayer.setDataSource(getContext(), Uri.parse(streamUrl), headerMap);

        StreamingPlayer.Builder wrapper = new StreamingPlayer.Builder();
        // With no token, the builder gets no Widevine settings and the stream is prepared without
        // DRM data.
        if (!TextUtils.isEmpty(drmInfo)) {
            wrapper.wideVineServerUrl("http://license.drm.example/widevine_license");
            wrapper.wideVineCustomData(drmInfo);
        }
        mediaPlayer.prepareAsync(0, wrapper.build());

        // Audio focus is requested only outside multi-view mode.
        if (!isMultiViewMode()) {
            requestAudioFocus();
        }

        sendNXLogForMediaStart3();
    }

    @Override
    protected boolean isLiveStream() {
        return true;
    }
}
