/*
 * Plays live channel streams. startMediaFromBeginning picks a URL by definition level, falling
 * back to lower levels when one is empty, or hands VR programs to a VR activity unless the
 * controller is already in VR mode. startedProgram records what was started, so onProgramChanged2
 * restarts only when the new program's content URL differs. Setting the control panel title also
 * fetches the live watching count for on-air, non-VR programs in normal play.
 */
package com.evtavik.btvmobile.zeta.media.playback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.StreamingPlayer;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView;
import com.evtavik.btvmobile.zeta.media.vr.VrActivity;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_023;

import java.util.HashMap;
import java.util.Map;

/**
 * Controller class for play realtime media.
 */
public class LiveStreamingController extends LiveController {

    private static final String TAG = "LiveStreamingController";

    /**
     * Request code used when starting the VR activity for a result.
     */
    public static final int REQ_VR_ACTIVITY = 1000;

    /**
     * True when this controller already runs inside VR playback, so VR programs play directly
     * instead of launching the VR activity.
     */
    private boolean vrMode;

    /**
     * The program whose URL was last passed to startMedia4; onProgramChanged2 compares its content
     * URL with the new program's.
     */
    private LiveProgram startedProgram;

    LiveStreamingController(Context context, String initialMediaKey, String category) {
        super(context, initialMediaKey, category);

        LogWriter.debug(TAG, "LiveStreamingController()");
    }

    public void setVrController(boolean isVR) {
        this.vrMode = isVR;
    }

    @Override
    void releasePlayer() {
        LogWriter.debug(TAG, "onDestroy()");

        super.releasePlayer();
    }

    @Override
    void setContentInfoWithPanel(Object contentInfo, ControlPanelView controlPanelView,
                                 ViewGroup controlPanelContainer) {
        super.setContentInfoWithPanel(contentInfo, controlPanelView, controlPanelContainer);

        // VR programs switch the panel to mode 10, set the play/pause button to false, turn off
        // auto-hide and the watch count, and keep the panel shown.
        if (program != null && program.isVrProgram()) {
            controlPanelView.changeMode(10);
            controlPanelView.setPlayPauseButtonState(false);
            controlPanelView.cancelDelayedHide();
            controlPanelView.setWatchCountVisibility(false);
            controlPanelView.show();
        }
    }

    @Override
    protected void startMediaFromBeginning() {
        LogWriter.debug(TAG, "prepareStartMedia()");

        if (program == null) {
            LogWriter.error(TAG, "prepareStartMedia() mProgram is null");
            return;
        }

        if (!checkPermissionedIp(streamingPermission)) {
            return;
        }

        Context context = getContext();
        // Outside VR mode a VR program never plays here: either a not-supported toast is shown or,
        // if the fragment is attached, the VR activity is started. The method then returns.
        if (!vrMode && program.isVrProgram()) {
            if (!Btvmobile.isVRSupported()) {
                MTVUtils.showToast(context, getContext().getString(R.string.vr_not_supported));

            } else if (fragment != null && fragment.isAdded()) {
                MediaUtil.requestFloatingPlayerDragStateChange(context, true);
                Intent intent = VrActivity.makeLaunchIntent(context, player, channel, null,
                        1);
                fragment.startActivityForResult(intent, REQ_VR_ACTIVITY);
            }
            return;
        }

        // 화질 단계별 재생 URL (3, 2, 0)
        Map<Integer, String> definitionUrlMap = new HashMap<Integer, String>();

        // The FHD URL is offered only on devices that support FHD, so key 3 is missing otherwise.
        if (Btvmobile.isFHDSupported()) {
            definitionUrlMap.put(3, program.extr_contentUrlFHD);
        }
        definitionUrlMap.put(2, program.extr_contentUrl);
        definitionUrlMap.put(0, program.extr_contentUrlSD);

        // VR programs always ask for level 3; others use the current definitionIndex.
        int items = (program.isVrProgram()) ? 3 : definitionIndex;
        String liveUrl = definitionUrlMap.get(items);
        // Falls back one level at a time down to 0 and records the level found. For example,
        // definitionIndex 3 without FHD support finds no key 3, tries 2, then 1 (never a key),
        // then 0. If every URL is empty, liveUrl stays empty and startMedia4 only hides loading.
        if (TextUtils.isEmpty(liveUrl)) {
            int definition = items - 1;
            for (; definition >= 0; --definition) {
                liveUrl = definitionUrlMap.get(definition);
                if (!TextUtils.isEmpty(liveUrl)) {
                    setDefinition(definition);
                    break;
                }
            }
        }
        startMedia4(liveUrl);
        // Recorded even when no URL was found.
        startedProgram = program;
    }

    @Override
    protected void onProgramChanged2(LiveProgram program) {
        LogWriter.debug(TAG, "onProgramChanged()");

        super.onProgramChanged2(program);

        // A restart is considered only after something was started, for a non-null program, and
        // never while blocked.
        if (startedProgram == null || program == null || isBlocked()) {
            return;
        }

        if (!startedProgram.extr_contentUrl.equals(program.extr_contentUrl)) {
            startMediaFromBeginning();
        }
    }

    @Override
    void setControlPanelTitle(final ControlPanelView controlPanelView, String channelId) {
        super.setControlPanelTitle(controlPanelView, channelId);

        LogWriter.debug(TAG, "requestWatchingCount() " + channelId);

        // Skipped for programs that are not on air, for VR programs, and outside normal play.
        if (!LiveUtils.isLiveStreamingOnAir(program) || program.isVrProgram()
                || Btvmobile.getInstance() != null && !Btvmobile.getInstance().isNormalPlay()) {
            LogWriter.warn(TAG, "requestWatchingCount() this is not on-air program.");
            return;
        }

        if (streamingLoader != null) {
            streamingLoader.requestWatchingCount(channelId, new DataLoader<ResponseNSMXPG_023>() {
                @Override
                public void onDataChanged(ResponseNSMXPG_023 responseNSMXPG023) {
                    if (responseNSMXPG023 == null || responseNSMXPG023.data == null
                            || responseNSMXPG023.data.isEmpty()
                            || controlPanelView == null) {
                        return;
                    }
                    // The first entry's ccu is shown. A parsed value of 0 or less is shown as 1,
                    // so "0" becomes "1", while text that does not parse, such as "abc", is shown
                    // unchanged.
                    String watchCount = responseNSMXPG023.data.get(0).ccu;
                    try {
                        int cnt = Integer.parseInt(watchCount);
                        if (cnt <= 0) {
                            cnt = 1;
                        }
                        watchCount = "" + cnt;
                    } catch (Exception e) {
                        // nothing to do..
                    }
                    controlPanelView.setWatchingCount(watchCount);
                }

                @Override
                public void onDataChangeFailed(LoaderException e) {
                    // nothing to do.
                }
            });
        }
    }

    /**
     * Prepares the given URL from position 0. An empty URL only hides loading, and a missing
     * player stops before reset. The channel header matches the NVOD controller's, and audio focus
     * is requested outside multi-view mode.
     */
    private void startMedia4(String url) {
        LogWriter.debug(TAG, "startVideo() " + url);

        if (TextUtils.isEmpty(url)) {
            LogWriter.error(TAG, "startVideo() url is empty!");
            hideLoading();
            return;
        }

        registerImeVisibilityReceiver(getContext());

        if (mediaPlayer == null) {
            LogWriter.error(TAG, "startVideo() MediaPlayer is null!");
            return;
        }

        mediaPlayer.reset();

        Map<String, String> headers = new HashMap<String, String>();
        if (channel != null) {
            String ids_cinfo = "L, "
                    + channel.serviceId + ", " + channel.channelName;
            LogWriter.debug(TAG, "playProgram() streaming header value : " + ids_cinfo);
            headers.put("x-ids-cinfo", ids_cinfo);
        }

        mediaPlayer.setDataSource(getContext(), Uri.parse(url), headers);
        StreamingPlayer.Builder builder = new StreamingPlayer.Builder();
        mediaPlayer.prepareAsync(0, builder.build());
        if (!isMultiViewMode()) {
            requestAudioFocus();
        }
        sendNXLogForMediaStart3();
    }
}
