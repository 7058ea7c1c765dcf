/*
 * Plays NVOD (near-video-on-demand) channels, where each scheduled program has its own stream URL
 * fetched on demand and cached in the program's externalNVODStreamingUrl. startNVODPlayback2 looks
 * up the channel's current EPG program and either plays it at once or asks the streaming loader
 * for URLs, taking a batch of programs from findStreamingInfoRequestTargets. The callback stores
 * the returned URLs on those same program objects and then plays whichever one is airing now.
 * pausedProgram, set on pause and cleared on play, decides on resume or after an ad whether the
 * player can seek to the program's NVOD start position or must restart the play procedure.
 */
package com.evtavik.btvmobile.zeta.media.playback;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums.PlaybackEventType;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.NxLogParams;
import com.evtavik.btvmobile.zeta.media.StreamingPlayer;
import com.evtavik.btvmobile.zeta.media.playback.ad.ADView;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView2;
import com.evtavik.btvmobile.zeta.media.playback.screen.LiveChannelStillShotScreen;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.manager.MediaDataManager;
import com.evtavik.btvmobile.zeta.model.manager.MediaDataManager.NvodInfo;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_002;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <b>LiveNvodController</b>
 * - NVOD 재생시 필요한 메소드를 처리한다.
 */
class LiveNvodController extends LiveController {

    private static final String TAG = "LiveNVODController";

    /**
     * The program that was current when playback paused; resume and post-ad logic compare it by
     * reference with the current EPG program to decide between seeking and a full restart.
     */
    private LiveProgram pausedProgram;

    /**
     * Counts progress callbacks down to an advertisement request; a negative value means no
     * countdown is running.
     */
    private int progressCountdown;

    /**
     * 생성자.
     *
     * @param context {@link Context}
     */
    LiveNvodController(Context context, String initialMediaKey, String category) {
        super(context, initialMediaKey, category);

        LogWriter.debug(TAG, "LiveNVODController()");
    }

    @Override
    void releasePlayer() {
        LogWriter.debug(TAG, "onDestroy()");
        
        super.releasePlayer();
    }

    @Override
    void onSurfaceDestroyed() {
        LogWriter.debug(TAG, "notifySurfaceDestroyed()");

        // If the player was prepared it is paused so the stream can resume; otherwise the
        // half-prepared state is reset. In both cases the display is detached because the surface
        // is gone.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPrepared()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.reset();
            }
            mediaPlayer.setDisplay(null);
        }

        this.surfaceHolder = null;
        this.surface = null;
    }

    @Override
    void bindControlPanel(ControlPanelView2 controlPanelView, ViewGroup controlPanelContainer) {
        LogWriter.debug(TAG, "onStop()");

        if (mediaPlayer != null) {
            if (mediaPlayer.isPrepared()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.reset();
            }
        }

        // A still-shot screen for the channel covers the stopped video, except when the channel is
        // blocked.
        if (controlPanelContainer != null && !isBlocked()) {
            LiveChannelStillShotScreen stillShotScreen
                    = new LiveChannelStillShotScreen(controlPanelContainer.getContext());
            controlPanelContainer.addView(stillShotScreen);
            stillShotScreen.setChannel(channel);
        }
    }

    @Override
    void startAdvertisement() {
        LogWriter.debug(TAG, "onADBegin()");

        // Only CJ NVOD channels show the external-ad toast and pause a prepared player; other
        // channels do nothing when an ad starts.
        if (LiveUtils.isCJNVODChannel(channel)) {
            Context context = getContext();
            if (context != null) {
                MTVUtils.showToast(context, context.getString(R.string.this_is_external_ad));
            }
            if (isMediaPrepared()) {
                LogWriter.debug(TAG, "onADBegin() mMediaPlayer.pause()");
                mediaPlayer.pause();
            }
        }
    }

    @Override
    boolean onAdvertisementFinished(int placementId, boolean success
            , int adDuration, ADView adview) {
        LogWriter.debug(TAG, "onADFinished() " + placementId + " ," + success);

        // A failed ad returns false and leaves playback untouched.
        if (!success) {
            return false;
        }

        if (LiveUtils.isCJNVODChannel(channel)) {
            // The player was prepared before the ad, so it can resume if the same program is still
            // airing.
            if (isMediaPrepared()) {
                LiveProgram program = EPGManager.findCurrentProgram(channel);
                if (program == null) {
                    handleProgramNotExist();

                } else if (program == pausedProgram) {
                    // Placement 2 seeks to the program's NVOD start position instead of resuming
                    // where it stopped; handleMediaSeekComplete then starts playback.
                    if (placementId == 2) {
                        int position = LiveUtils.getNVODStartPosition(program);
                        mediaPlayer.seekTo(position);
                    } else {
                        mediaPlayer.start();
                    }

                } else {
                    startMediaPlayProcedure();
                }
            } else {
                setDefinition(2);
                startNVODPlayback2(false);
            }
            // The check on success is always true here because failure returned earlier; placement
            // 6 gets no delayed mid-roll.
            if (adview != null && placementId != 6 && success) {
                adview.prepareDelayedMidRoll();
            }

        } else {
            setDefinition(2);
            startNVODPlayback2(!isAdRequestNeeded());
        }

        return success;
    }

    @Override
    protected void startMediaFromBeginning() {
        LogWriter.debug(TAG, "prepareStartMedia()");

        setDefinition(2);
        startNVODPlayback2(false);
    }

    @Override
    protected void handleMediaPaused() {
        LogWriter.debug(TAG, "onMediaPaused()");

        // Remember which program was paused before the base class handles the pause, so a later
        // resume can tell whether it changed.
        pausedProgram = program;
        super.handleMediaPaused();
    }

    @Override
    protected void handleMediaComplete(String extra) {
        LogWriter.debug(TAG, "onMediaComplete() " + extra);

        if (mediaPlayer != null) {
            mediaPlayer.reset(true, false);
        }

        // A non-empty extra marks a completion where the same channel moves on to its next
        // program.
        boolean playSameChannellNextProgram = !TextUtils.isEmpty(extra);

        // The recommendation is requested only outside popup play and when getOrientation()
        // returns 2.
        if (playSameChannellNextProgram && !Btvmobile.getInstance().isPopupPlay()
                && getOrientation() == 2) {
            MediaUtil.requestShowOksusuRecommend(getContext());
        }

        if (eventListener != null) {
            boolean consumed = eventListener.onMediaComplete(extra);

            // Playback restarts automatically from position 0 only when a listener exists, it did
            // not consume the event and no next program was signalled.
            if (!playSameChannellNextProgram && !consumed) {
                startNVODPlayback2(true);
            }
        }
    }

    @Override
    protected boolean isErrorIgnored(int what, int extra) {
        LogWriter.error(TAG, "onBeforeMediaError() " + what + ", " + extra);

        // An error that needs a new OTP drops the cached URL of the current program, so the next
        // startNVODPlayback2 fetches a fresh one; bufferingCount takes the player's tick count, or
        // 0 when there is no player.
        boolean update = StreamingPlayer.isErrorNeedUpdateOtp(what, extra);
        if (update) {
            LiveProgram targetProgram = EPGManager.findCurrentProgram(channel);
            if (targetProgram != null) {
                targetProgram.externalNVODStreamingUrl = null;
            }
            bufferingCount = (mediaPlayer != null) ? mediaPlayer.getTickCount() : 0;
        } else {
            bufferingCount = 0;
        }

        // Returns false in every case, so no error is ever reported as ignored.
        return false;
    }

    @Override
    public void onPlayPauseClick(boolean userInitiated) {
        LogWriter.debug(TAG, "onPlayPauseClick()");

        registerImeVisibilityReceiver(getContext());

        if (mediaPlayer == null) {
            LogWriter.error(TAG, "onPlayPauseClick() MediaPlayer is null!");
            return;
        }

        // Three cases: playing pauses, paused resumes, and any other state runs the full play
        // procedure.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause(true);

        } else if (mediaPlayer.isPaused()) {
            LiveProgram program = EPGManager.findCurrentProgram(channel);
            if (program == null) {
                handleProgramNotExist();

            } else if (program == pausedProgram) {
                int position = LiveUtils.getNVODStartPosition(program);
                mediaPlayer.seekTo(position);

                sendNXLogForMediaStart3();

                sendStreamNXLog(PlaybackEventType.NONE_STREAM_BEGIN, 0, 0, System.currentTimeMillis());

                hideController();

            } else {
                requestAudioFocus();
                startMediaPlayProcedure();
            }

            // Cleared after either resume path so a later pause records a fresh program.
            pausedProgram = null;

        } else {
            startMediaPlayProcedure();
        }
    }

    @Override
    protected void handleMediaSeekComplete(int position, int duration) {
        LogWriter.debug(TAG, "onMediaSeekComplete() " + position + "/" + duration);

        // Every seek in this controller is made to resume playback, so any completed seek starts
        // the player.
        mediaPlayer.start();
    }

    @Override
    void fillStreamLogInfo(PlaybackEventType eventType, NxLogParams params) {
        LogWriter.debug(TAG, "prepareNXLogParams() " + eventType);

        super.fillStreamLogInfo(eventType, params);

        // For CJ NVOD channels the stream log also carries the current program's masterId.
        if (LiveUtils.isCJNVODChannel(channel) && program != null) {
            params.extraContentId = program.masterId;
        }
    }

    @Override
    Bundle getAdvertisementParams() {
        LogWriter.debug(TAG, "getAdvertisementParameters()");

        Bundle bundle = super.getAdvertisementParams();
        // CJ NVOD channels request the CJ live pre-roll placement with the program's sub-genre
        // code; other channels are only flagged as NVOD.
        if (LiveUtils.isCJNVODChannel(channel)) {
            bundle.putString("placementId"
                    , ADView.AdRequestBuilder.PLACEMENT_ID_CJ_LIVE_PRE_ROLL);
            if (program != null) {
                bundle.putString("cjParam", program.subGenreCd);
            }
        } else {
            bundle.putBoolean(ADView.AdRequestBuilder.EXTRA_PARAM_IS_NVOD_CHANNEL, true);
        }

        return bundle;
    }

    /**
     * Entry point for NVOD playback: autoPlay true starts the stream at position 0, false at the
     * program's NVOD start position. It stops silently when the channel is null or its IP is not
     * permitted, and does nothing when no program is current.
     */
    private void startNVODPlayback2(boolean autoPlay) {

        LogWriter.debug(TAG, "startNVODPlayback() " + autoPlay);

        if (channel == null) {
            LogWriter.error(TAG, "startNVODPlayback() channel is null");
            return;
        }

        if (!checkPermissionedIp(streamingPermission)) {
            return;
        }

        // An expired EPG is handed to onEPGExpired2 instead of looking up programs.
        if (LiveUtils.isEPGExpired(channel)) {
            onEPGExpired2();

        } else {
            LiveProgram program = EPGManager.findCurrentProgram(channel);
            if (program != null) {
                // A program without a cached URL triggers a streaming-info request, whose callback
                // later calls playProgram2.
                if (TextUtils.isEmpty(program.externalNVODStreamingUrl)) {
                    requestStreamingInfo4(channel, autoPlay);
                } else {
                    playProgram2(program, autoPlay);
                }
            }
        }
    }

    /**
     * Requires a program with a cached stream URL; without one it hides loading and returns.
     */
    private void playProgram2(LiveProgram program, boolean autoPlay) {
        if (program == null || TextUtils.isEmpty(program.externalNVODStreamingUrl)) {
            LogWriter.error(TAG, "playProgram() program is null.");
            hideLoading();
            return;
        }

        registerImeVisibilityReceiver(getContext());

        if (mediaPlayer == null) {
            LogWriter.error(TAG, "playProgram() media player is null.");
            return;
        }

        LogWriter.debug(TAG, "playProgram() " + program.programName);
        LogWriter.debug(TAG, "playProgram() " + program.externalNVODStreamingUrl);

        // Starting a program ends any paused state and makes it the controller's current program.
        pausedProgram = null;
        this.program = program;

        mediaPlayer.reset();

        // Sends the channel in a header in the form "L, serviceId, channelName"; for example,
        // service 101 named News gives "L, 101, News".
        Map<String, String> headers = new HashMap<String, String>();
        if (channel != null) {
            String ids_cinfo = "L, "
                    + channel.serviceId + ", " + channel.channelName;
            LogWriter.debug(TAG, "playProgram() streaming header value : " + ids_cinfo);
            headers.put("x-ids-cinfo", ids_cinfo);
        }

        mediaPlayer.setDataSource(getContext(), Uri.parse(program.externalNVODStreamingUrl), headers);

        // autoPlay plays from 0; otherwise the stream is prepared at the program's NVOD start
        // position so it joins the broadcast in progress.
        int startPosition = autoPlay ? 0 : LiveUtils.getNVODStartPosition(program);

        StreamingPlayer.Builder builder = new StreamingPlayer.Builder();

        mediaPlayer.prepareAsync(startPosition, builder.build());
        // Audio focus is requested only outside multi-view mode.
        if (!isMultiViewMode()) {
            requestAudioFocus();
        }
        sendNXLogForMediaStart3();
    }

    /**
     * Fetches stream URLs for a batch of the channel's programs. Each NvodInfo is built from a
     * program's external type code, ID, content URL and formatted start and end times, in the same
     * order as the programs. An empty or null batch is treated as an expired EPG.
     */
    private void requestStreamingInfo4(LiveChannel channel, boolean autoPlay) {

        LogWriter.debug(TAG, "requestStreamingInfo()");

        if (channel == null) {
            LogWriter.debug(TAG, "requestStreamingInfo() channel instance is null.");
            return;
        }

        // Loading stays visible until playProgram2 starts, or until the callback or a missing
        // program hides it.
        showLoading();

        List<LiveProgram> programList = findStreamingInfoRequestTargets(channel);

        if (programList != null && !programList.isEmpty()) {

            List<NvodInfo> nvodInfoList = new ArrayList<MediaDataManager.NvodInfo>();

            for (LiveProgram program : programList) {
                NvodInfo info = new NvodInfo();
                info.extr_type_cd = program.extr_typCd;
                info.nvod_id = program.extr_programId;
                info.nvod_url = program.extr_contentUrl;
                info.start_time = LiveUtils.getTimeFormattedString(program.startTime);
                info.end_time = LiveUtils.getTimeFormattedString(program.endTime);

                nvodInfoList.add(info);
            }

            NvodInfoCallback callback = new NvodInfoCallback();
            callback.channel = channel;
            // The callback keeps the same list so responses can be matched to programs by
            // position.
            callback.programs = programList;

            streamingLoader.requestNVODsStreamingInfo(nvodInfoList, callback);

        } else {
            onEPGExpired2();
        }
    }

    /**
     * Chooses the programs still needing URLs. If the first program has none, the first half of
     * the list is taken, at least one: 5 programs give 2 and 1 gives 1. Otherwise it returns the
     * programs from the first one lacking a URL to the end. If all have URLs that list is empty.
     */
    private List<LiveProgram> findStreamingInfoRequestTargets(LiveChannel channel) {
        LogWriter.debug(TAG, "findStreamingInfoRequestTargets()");

        if (channel == null) {
            return null;
        }

        // 만료되었으면 요청하지 않는다.
        if (LiveUtils.isEPGExpired(channel)) {
            return null;
        }

        // The returned lists are subList views of the channel's own program list, so URLs the
        // callback stores land on the channel's programs.
        List<LiveProgram> programList = channel.programs;

        if (programList == null || programList.isEmpty()) {
            return null;
        }

        int count = programList.size();
        LiveProgram firstProgram = programList.get(0);

        if (firstProgram != null && TextUtils.isEmpty(firstProgram.externalNVODStreamingUrl)) {
            int endIndex = count / 2;
            if (endIndex == 0) {
                endIndex = 1;
            }
            return programList.subList(0, endIndex);

        } else {
            int index = 0;
            for (; index < count; ++index) {
                LiveProgram program = programList.get(index);
                if (TextUtils.isEmpty(program.externalNVODStreamingUrl)) {
                    break;
                }
            }

            return programList.subList(index, count);
        }
    }

    @Override
    protected void handleMediaProgress(int position, int duration) {
        LogWriter.debug(TAG, "onMediaProgress() " + position + ", " + duration);

        super.handleMediaProgress(position, duration);

        // Once negative, the countdown stays off and later progress calls only reach the base
        // class.
        if (progressCountdown < 0) {
            return;
        }

        --progressCountdown;

        // The ad is requested only on the call that brings the countdown to exactly zero; starting
        // from 3, that is the third call.
        if (progressCountdown == 0) {
            super.requestStartAdvertisement();
        }
    }

    @Override
    protected boolean isLiveStream() {
        return true;
    }

    /**
     * Receives the streaming-info response for one batch of programs. The i-th token goes to the
     * i-th program in programs, and the program airing now is played. If none is airing, the next
     * batch is requested.
     */
    private class NvodInfoCallback extends DataLoader<ResponseNSPCS_002> {

        private List<LiveProgram> programs;
        private LiveChannel channel;
        private boolean autoPlay;

        @Override
        public void onDataChanged(ResponseNSPCS_002 responseNSPCS002) {

            // The response is dropped while the view is detached, unless floating play is active.
            if (!isViewAttached() && !Btvmobile.getInstance().isFloatingPlay()) {
                return;
            }

            LogWriter.debug(TAG, "onDataChanged()");
            LogWriter.debug(TAG, String.valueOf(responseNSPCS002));

            if (programs != null && responseNSPCS002 != null) {
                List<ResponseNSPCS_002.NVODStreamingInfo> infoList = responseNSPCS002.nvod_token_list;

                if (infoList != null) {
                    LiveProgram currentProgram = null;

                    long now = System.currentTimeMillis();
                    int count = infoList.size();
                    // The loop runs over the response's entries and indexes programs by the same
                    // position, so the two lists must line up.
                    for (int i = 0; i < count; ++i) {
                        LiveProgram program = programs.get(i);
                        program.externalNVODStreamingUrl = infoList.get(i).nvod_token;

                        // A program is current when now is within [startTime, endTime); if several
                        // match, the last one wins.
                        if (now >= LiveUtils.getTime(program.startTime)
                                && now < LiveUtils.getTime(program.endTime)) {
                            currentProgram = program;
                        }
                    }

                    if (currentProgram != null) {
                        playProgram2(currentProgram, autoPlay);
                        return;

                    }

                    // None of this batch is airing; because these programs now have URLs,
                    // findStreamingInfoRequestTargets moves on to the following ones.
                    requestStreamingInfo4(channel, autoPlay);
                    return;
                }
            }

            // Reached when the response, its token list or the program list is missing; shows the
            // external-play error with code 668.
            hideLoading();

            showErrorReportDialog(R.string.on_error_msg_during_external_play,
                    Integer.toString(668));
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {

            // Unlike onDataChanged, a failure is ignored whenever the view is detached, even in
            // floating play.
            if (!isViewAttached()) {
                return;
            }

            LogWriter.error(TAG, "onDataChangeFailed()");
            LogWriter.error(TAG, String.valueOf(e));

            // 화면에서 Loading을 없애준다.
            hideLoading();

            showErrorReportDialog(R.string.on_error_msg_during_external_play, e.getErrMsgCode());
        }
    }
}
