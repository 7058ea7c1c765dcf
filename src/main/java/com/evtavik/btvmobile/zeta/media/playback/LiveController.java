/*
 * Runs live-channel playback: create picks a controller subclass from the media type string and
 * wires in the surface and start flags. setContentInfo then checks the channel and its current
 * program, refreshes the streaming permission when it has expired, and goes through
 * startMediaPlayProcedure, an optional pre-roll ad, prepareStartMedia2, makeStreamingUrl2 and
 * startMedia4 to feed a StreamingPlayer. Player callbacks (prepared, complete, error, progress)
 * compare the clock with the EPG to detect a program change or an expired EPG, and then revalidate
 * the channel. Time-shift mode uses the same start path with a negative second offset appended to
 * the URL, while the seek bar counts milliseconds from the program start. Phone-call state, window
 * focus, audio focus and the mute flag each adjust volume or trigger an automatic restart through
 * the shared fields channel, program, streamingPermission and mediaPlayer.
 */
package com.evtavik.btvmobile.zeta.media.playback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.lantalia.media.TileSettings;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.facebook.FacebookLogger;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.custom.dialog.dto.SnsShareDto;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.media.ContentWeight;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.NxLogParams;
import com.evtavik.btvmobile.zeta.media.RandomDelayedHandler;
import com.evtavik.btvmobile.zeta.media.StreamingPlayer;
import com.evtavik.btvmobile.zeta.media.playback.ad.ADView;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView2;
import com.evtavik.btvmobile.zeta.media.playback.screen.LiveChannelStillShotScreen;
import com.evtavik.btvmobile.zeta.media.popup.PopupPlayerService;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.manager.MediaDataManager;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_002;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_003;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_119;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 실시간에 대한 컨트롤 클래스.
 */
public class LiveController extends AbsController {

    private static final String TAG = "LiveController";

    /**
     * Created lazily by registerImeVisibilityReceiver and set back to null only by releasePlayer;
     * each other use checks it for null first.
     */
    protected StreamingPlayer mediaPlayer;
    /**
     * While true, validateChannelAndProgram2, setContentInfoWithPanel and the phone-call listener
     * return early, and seekTo works in time-shift offsets.
     */
    protected boolean timeShiftMode;
    /**
     * Read only by fillStreamLogInfo, which adds "M" to the special-feature string when not in
     * time-shift mode.
     */
    protected boolean multiView;

    /**
     * Results of validateChannelAndProgram2; isBlocked combines these two with kidsLockResult.
     */
    private boolean channelAvailable;
    private boolean channelNotPurchasedAdult;
    /**
     * Set to true when the next program has no license; the progress listener then schedules a
     * randomized EPG refresh during the last 600,000 ms of the current program.
     */
    private boolean needEpgUpdateForBlackout;

    /**
     * channel and program are set together in setContentInfo; program is later replaced only by
     * onProgramChanged2. streamingPermission is the cached OTP response, also stored on Btvmobile.
     */
    protected LiveChannel channel;
    protected LiveProgram program;
    protected ResponseNSPCS_002 streamingPermission;

    /**
     * Only one of these is applied to a newly created player, and the holder takes precedence over
     * the surface.
     */
    protected SurfaceHolder surfaceHolder;
    protected Surface surface;

    private TelephonyManager telephonyManager;
    protected PhoneCallListener phoneStateListener;

    /**
     * timeShiftProgram is the program object captured on entering time shift. timeShiftBaseTime is
     * the wall-clock millisecond value at entry or at the last refresh, and it serves as "now" for
     * the seek bar and the moment text.
     */
    protected LiveProgram timeShiftProgram;
    protected long timeShiftBaseTime;

    /**
     * Passed to the StreamingPlayer constructor when non-null; cleared on release, so later
     * players use the default constructor.
     */
    protected TileSettings tileSettings;
    /**
     * When non-empty, prepareStartMedia2 uses this URL in place of one built from the OTP
     * response.
     */
    protected String customStreamingUrl;

    protected MediaDataManager streamingLoader;
    protected RandomDelayedHandler epgRefreshScheduler;

    /**
     * Remembered separately from the player so that a newly created player, handleMediaPrepared
     * and the focus handlers can reapply it.
     */
    private boolean muted;
    /**
     * Tick count handed to the next player through setTickCount in startMedia4 and then reset to
     * 0. It is captured from the player only on errors that need a new OTP and on the HEVC
     * fallback.
     */
    protected int resumePosition;

    /**
     * Delegates with an empty custom URL, so prepareStartMedia2 builds the URL from the OTP
     * response.
     */
    public static LiveController create(Context context, String mediaType, String mediaId, SurfaceView view, boolean kidsLockPlay, boolean isRequestAdvertisement) {
        return create(context, mediaType, mediaId, view, kidsLockPlay, isRequestAdvertisement, "");
    }

    /**
     * Picks the subclass by exact string match. A TLS media type whose channel fails
     * LiveUtils.isTLSAvailable matches none of the later types and falls through to a plain
     * LiveController.
     */
    public static LiveController create(Context context, String mediaType, String mediaId, SurfaceView view, boolean kidsLockPlay, boolean isRequestAdvertisement, String customStreamingUrl) {
        // The EPG channel is looked up here only for the TLS capability check.
        LiveChannel channel = EPGManager.getInstance().getLiveChannel(mediaId);
        LiveController controller;

        if ("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV_AUDIO".equals(mediaType)) {
            controller = new LiveAudioChannelController(context, mediaType, mediaId);

        } else if ("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV_TLS".equals(mediaType) &&
            LiveUtils.isTLSAvailable(channel)) {
            controller = new LiveTlsController(context, mediaType, mediaId, view);

        } else if ("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV_NVOD".equals(mediaType)) {
            controller = new LiveNvodController(context, mediaType, mediaId);

        } else if ("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_STREAMING".equals(mediaType)) {
            controller = new LiveStreamingController(context, mediaType, mediaId);

        } else if ("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV_CJ_OTT".equals(mediaType)) {
            controller = new LiveCjOttController(context, mediaType, mediaId);

        } else {
            controller = new LiveController(context, mediaType, mediaId);
        }

        if (view != null) {
            // The holder is stored even before a player exists, so it is applied later when
            // registerImeVisibilityReceiver creates the player.
            controller.attachSurfaceHolder(view.getHolder());
        }

        controller.kidsLockSkipped = kidsLockPlay;
        // adRequestNeeded is stored as the negation of isRequestAdvertisement.
        controller.adRequestNeeded = !isRequestAdvertisement;
        controller.customStreamingUrl = customStreamingUrl;

        return controller;
    }

    /**
     * Creates the loader and the EPG refresh scheduler, then registers the phone-call listener
     * through unregisterImeVisibilityReceiver; with a null context no listener is registered.
     */
    LiveController(Context context, String mediaType, String mediaId) {
        super(context, mediaType, mediaId);

        streamingLoader = new MediaDataManager(context);
        epgRefreshScheduler = new RandomDelayedHandler();
        unregisterImeVisibilityReceiver(context);
    }

    /**
     * Creates the player only when none exists and the context is non-null, so repeated calls are
     * harmless. Listeners, mute state, display and log tag are attached in one place, and every
     * start path calls this before using mediaPlayer.
     */
    protected void registerImeVisibilityReceiver(Context context) {
        LogWriter.debug(TAG, "createMediaPlayerIfNeeded()");

        if ((mediaPlayer == null) && (context != null)) {
            LogWriter.debug(TAG, "createMediaPlayerIfNeeded() create!");

            if (tileSettings != null) {
                mediaPlayer = new StreamingPlayer(context, tileSettings);
            } else {
                mediaPlayer = new StreamingPlayer(context);
            }

            mediaPlayer.setStateObserver(new StateListener());
            mediaPlayer.setOnInfoListener(new InfoListener());
            mediaPlayer.setOnErrorListener(new ErrorListener());
            mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener());
            mediaPlayer.setOnMediaProgressListener(progressListener);

            // Reapplies the stored mute flag so a newly created player honours an earlier setMuted
            // call.
            setMuted(isMuted());

            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);

            } else if (surface != null) {
                mediaPlayer.setSurface(surface);
            }

            // A player created during time shift gets the time-shift log tag straight away;
            // onPanelVisibilityChanged switches the tag on an existing player.
            if (timeShiftMode) {
                mediaPlayer.setLogTag("MediaLogTimeShift");
            }
        }
    }

    @Override
    void startPlayback(String mediaId, boolean forceStart) {
        LogWriter.debug(TAG, "onMediaIdSetup() " + mediaId + ", " + forceStart);

        stopMedia();

        if (epgRefreshScheduler != null) {
            epgRefreshScheduler.cancel();
        }

        timeShiftMode = false;
        timeShiftProgram = null;
    }

    @Override
    public void setContentInfo(final Object data) {
        LogWriter.debug(TAG, "setContentInfo()");

        if ((data == null) || !(data instanceof LiveChannel)) {
            return;
        }

        LiveChannel newChannel = (LiveChannel) data;

        // The chat toggle is requested only when the channel really changes, not when the same
        // channel is set again.
        if (!newChannel.isSame(channel)) {
        	MediaUtil.requestChattingToggle(getContext(), false, true);
        }

        // Cleared so a new channel starts at the live edge and not at a tick count saved from the
        // previous stream.
        resumePosition = 0;

        channel = newChannel;
        program = EPGManager.findCurrentProgram(channel);
        streamingPermission = Btvmobile.getInstance().getOTPInfoLIVE();

        if ((streamingPermission != null) && (streamingPermission.isExpired())) {
            // On the second pass the permission is fresh, so the else branch runs. If the renewal
            // fails, updateStreamingPermission2 shows an error and this callback never runs.
            updateStreamingPermission2(new Runnable() {
                @Override
                public void run() {
                    setContentInfo(data);
                }
            });

        } else {
        	validateChannelAndProgram2(channel, program);

            if (!isBlocked()) {
                if (!isMediaPlaying()) {
                    startMediaPlayProcedure();
                }

            } else {
                handleBlockChannel();
            }
        }
    }

    @Override
    void setContentInfoWithPanel(Object data, ControlPanelView panel, ViewGroup container) {
        LogWriter.debug(TAG, "setupInitialScreen()");

        if (timeShiftMode) {
            LogWriter.debug(TAG, "setupInitialScreen() now time shift mode...");
            return;
        }

        if (!isMediaPrepared()) {
            // The idle screen is shown even when panel is null, because this step comes before the
            // null check.
            showIdleScreenIfNeeded(container);
        }

        if (panel == null) {
            LogWriter.error(TAG, "setupInitialScreen() ignore...");
            return;
        }

        String channelName = "";

        boolean availableForTls = false;
        boolean observable = false;
        boolean eroticChannel = false;
        boolean chattingChannel = false;

        if (channel != null) {
            channelName = channel.channelName;

            availableForTls = LiveUtils.isTLSAvailable(channel);
            observable = LiveUtils.isAudioChannel(channel);
            eroticChannel = LiveUtils.isErosChannel(channel);
            chattingChannel = "Y".equals(channel.chatYn);
        }

        panel.setChannelName(channelName);
        panel.setTvLinkOptionMenuVisible(isNScreenContent());
        panel.setEPGRefreshButtonVisible(true);

        panel.setupTlsFeature(availableForTls, false);
        panel.setFunctionText(panel.getContext().getString(R.string.player_menu_bottom_func_live));

        // Audio channels hide both the popup-player icon and the definition selector.
        boolean videoOnly = !observable;
        panel.setPopupPlayerIconVisible(videoOnly && !portraitVideo && !isPopupPlayAllowed());
        panel.setDefinitionSelectVisible(videoOnly);

        String programName = "";
        boolean allowed = false;

        if (program != null) {
            programName = program.programName;
            allowed = LiveUtils.isLicense(program);
        }

        // Content name fallback: a licensed program shows its own name; otherwise the channel
        // blackout comment is shown, and a generic no-policy string is used only when there is no
        // channel. A null program with a channel therefore shows the blackout comment.
        if (allowed) {
            // nothing is needed to do

        } else if (channel != null) {
            programName = channel.orgaBlackoutComment;
        } else if (getContext() != null) {
            programName = getContext().getString(R.string.player_type06_wornning_no_policy_short);
        }

        panel.setContentName(programName);
        panel.setStartAndEndTime(getStartTime(), getEndTime());

        // Sharing is offered only for a licensed program on a channel that LiveUtils.isErosChannel
        // does not flag.
        panel.setShareButtonVisible(!eroticChannel && allowed);
        // Chat is hidden on a channel flagged by LiveUtils.isErosChannel while the kids-lock
        // result is non-zero; in every other case the channel's chatYn flag decides.
        chattingChannel = eroticChannel && (kidsLockResult != 0) ? false : chattingChannel;
        panel.setChattingButtonEffect(false);
        panel.setChattingButtonVisible(chattingChannel);

        // A blocked channel puts the panel in mode 12 and nothing more; an unblocked one uses mode
        // 13 and also syncs the play/pause state and the aspect-ratio menu.
        if (isBlocked()) {
            panel.changeMode(12);

        } else {
            panel.changeMode(13);
            panel.setPlayPauseButtonState(isMediaPlaying());
            panel.setAspectRatioOptionMenuVisible(true);
        }

        panel.hide();

        // Pushes the current live progress (milliseconds since program start) into the panel
        // straight away instead of waiting for the first player tick.
        notifyProgress2(0);
    }

    @Override
    protected boolean isStreamRetryNeeded() {
        return (timeShiftProgram != null) && (timeShiftProgram != program);
    }

    @Override
    protected void onPanelVisibilityChanged(boolean timeShiftMode, ControlPanelView2 panel) {
        LogWriter.debug(TAG, "setupTimeShiftMode() old time shift mode : " + this.timeShiftMode);

        if (program == null) {
            LogWriter.error(TAG, "setupTimeShiftMode() program is null!");
            return;
        }

        this.timeShiftMode = timeShiftMode;

        if (timeShiftMode) {
            Context context = getContext();
            timeShiftProgram = program;
            // Fixed at entry; later seek math measures against this base, not against the current
            // clock, until refreshTimeShift moves it.
            timeShiftBaseTime = System.currentTimeMillis();

            if (mediaPlayer != null) {
                mediaPlayer.setLogTag("MediaLogTimeShift");
            }

            if (panel != null) {
                long timeToBeSubtracted = timeShiftBaseTime - getStartTime();

                panel.setSeekBarMax((int) timeToBeSubtracted);
                panel.setProgress((int) timeToBeSubtracted);

                panel.setTimeShiftMaximumText(MediaUtil.makePreviousMomentText(context, timeToBeSubtracted));
                panel.setTimeShiftMomentText(MediaUtil.makePreviousMomentText(context, 0));
                // The event-list result arrives asynchronously and is applied to whichever panel
                // eventListener returns at that time.
                requestTimeShiftEventList2(channel.serviceId, timeShiftProgram.startTime);
            }

        } else {
            timeShiftProgram = null;
            timeShiftBaseTime = 0;

            if (mediaPlayer != null) {
                mediaPlayer.setLogTag("MediaLog");
            }

            if (panel != null) {
                // Only a ControlPanelView can be reset to the normal live layout; other
                // ControlPanelView2 types keep their state apart from losing the seek marks.
                if (panel instanceof ControlPanelView) {
                    setContentInfoWithPanel(channel, (ControlPanelView) panel, null);
                }

                panel.setSeekBarMarks(null);
            }
        }

        if(panel != null){
            // Called in both branches so the user sees the mode change; nothing is shown when
            // panel is null.
            panel.show(5000);
        }
    }

    @Override
    protected void refreshTimeShift(ControlPanelView2 panel) {
        LogWriter.debug(TAG, "refreshTimeShift()");

        if ((channel != null) && (timeShiftProgram != null)) {
            requestTimeShiftEventList2(channel.serviceId, timeShiftProgram.startTime);

            if (!isMediaPlaying()) {
                onPlayPauseClick(false);
            }

            timeShiftBaseTime = System.currentTimeMillis();

            if (panel != null) {
                int previousMax = panel.getSeekBarMax();
                int previousProgress = panel.getProgress();

                int currentMax = (int) (timeShiftBaseTime - timeShiftProgram.getStartTime());

                panel.setSeekBarMax(currentMax);
                panel.setTimeShiftMaximumText(MediaUtil.makePreviousMomentText(getContext(), currentMax));
                panel.setProgress(previousProgress + (currentMax - previousMax));
            }
        }
    }

    /**
     * Fetches the time-shift event list for the service from the given start time. On success the
     * list goes to the panel together with the current timeShiftProgram; a failure is only logged.
     */
    private void requestTimeShiftEventList2(String serviceId, String startTime) {
        LogWriter.debug(TAG, "requestTimeShiftEventList() " + serviceId + ", " + startTime);

        if (streamingLoader != null) {
        	streamingLoader.requestTimeShiftEventList(serviceId, startTime, new DataLoader<ResponseNSMXPG_119>() {
                @Override
                public void onDataChanged(ResponseNSMXPG_119 response) {
                    LogWriter.debug(TAG, "requestTimeShiftEventList::onDataChanged()");

                    if (eventListener != null) {
                        ControlPanelView2 controlPanel = eventListener.getControlPanel();

                        if (controlPanel != null) {
                            controlPanel.setTimeShiftEventList(response, timeShiftProgram);
                        }
                    }
                }

                @Override
                public void onDataChangeFailed(LoaderException exception) {
                    LogWriter.error(TAG, "requestTimeShiftEventList::onDataChangeFailed()");
                    exception.printStackTrace();
                }
            });
        }
    }

    @Override
    void attachControlPanelToView(ControlPanelView panel, ViewGroup container) {
        LogWriter.debug(TAG, "setupMediaCompleteScreen()");

        if (panel != null) {
            panel.setPlayPauseButtonState(false);
            panel.hide();
        }
    }

    @Override
    void attachSurfaceHolder(SurfaceHolder holder) {
        LogWriter.debug(TAG, "setDisplay(SurfaceHolder)");

        surfaceHolder = holder;

        if ((mediaPlayer != null) && (holder != null)) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void setDisplay(Surface surface) {
        LogWriter.debug(TAG, "setDisplay(Surface)");

        this.surface = surface;

        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onPlayPauseClick(boolean isClicked) {
        LogWriter.debug(TAG, "onPlayPauseClick()");

        registerImeVisibilityReceiver(getContext());

        if (mediaPlayer == null) {
            LogWriter.error(TAG, "onPlayPauseClick() MediaPlayer is null!");
            return;
        }

        if (mediaPlayer.getState() < 3) {
            startMediaPlayProcedure();
        } else if (mediaPlayer.isPlaying()) {
            resumePosition = 0;
            mediaPlayer.reset();
        }
    }

    @Override
    void resumeMedia() {
        LogWriter.debug(TAG, "onFunctionTextClick()");

        MediaUtil.requestShowLandscapeChannelList(getContext());
    }

    @Override
    void onSurfaceDestroyed() {
        LogWriter.debug(TAG, "onSurfaceDestroyed()");

        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.setDisplay(null);
        }

        surfaceHolder = null;
        surface = null;
    }

    @Override
    void handleStart() {
        LogWriter.debug(TAG, "onStart()");
    }

    @Override
    void bindControlPanel(ControlPanelView2 panel, ViewGroup holder) {
        LogWriter.debug(TAG, "onStop()");

        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }

        if (epgRefreshScheduler != null) {
            epgRefreshScheduler.cancel();
        }

        onViewGroupAttached(holder);
    }

    @Override
    protected void onViewGroupAttached(ViewGroup container) {
        LogWriter.debug(TAG, "addCoverImageScreen()");

        if ((Btvmobile.getInstance() == null) || Btvmobile.getInstance().isPopupPlay()) {
            // no app instance or popup play mode

        } else if (container != null){
            if (isBlocked()) {
                // blocked channels

            } else {
                LiveChannelStillShotScreen stillShotScreen = LiveChannelStillShotScreen.findStillShotScreen(container);

                // An existing still-shot screen in the container is reused so repeated calls do
                // not stack covers.
                if (stillShotScreen == null) {
                    stillShotScreen = new LiveChannelStillShotScreen(container.getContext());

                    try {
                    	// A failure to add the view is swallowed, and setChannel still runs on the
                    	// new screen afterwards.
                    	container.addView(stillShotScreen);
                    } catch (Exception e) {
                        // Ignore
                    }
                }

                stillShotScreen.setChannel(channel);
            }
        }
    }

    @Override
    protected void detachView(ViewGroup container) {
        try {
            ViewGroup parent = (ViewGroup) container.getParent();
            parent.removeView(container);

            container.removeAllViews();

        } catch (Exception e) {
            // Ignore
        }
    }

    @Override
    protected void handleMediaStarted() {
        LogWriter.debug(TAG, "onMediaStarted()");

        super.handleMediaStarted();

        if (phoneStateListener != null) {
            phoneStateListener.autoResumePending = false;
        }

        if (hasWindowFocus && !isMultiViewMode() && !muted && isMediaPlaying()) {
            requestAudioFocus();

            if (mediaPlayer != null) {
            	mediaPlayer.setVolume(1.0f, 1.0f);
            }
        }
    }

    @Override
    public boolean isMediaPrepared() {
        return (mediaPlayer != null) ? mediaPlayer.isPrepared() : false;
    }

    @Override
    boolean isMediaPlayingOrPrepared() {
        // Compares the raw StreamingPlayer state code with 3; onPlayPauseClick uses the same code
        // as its start threshold.
        return (mediaPlayer != null) && (mediaPlayer.getState() == 3);
    }

    @Override
    public boolean isMediaPlaying() {
        return (mediaPlayer != null) ? mediaPlayer.isPlaying() : false;
    }

    @Override
    boolean isPrepared() {
        // Compares the raw state code with 2.
        boolean complete = (mediaPlayer != null) &&
            (mediaPlayer.getState() == 2);

        LogWriter.debug(TAG, "isMediaComplete() " + complete);

        return complete;
    }

    /**
     * Live playback in this class reports time shift as not allowed.
     */
    protected boolean isTimeShiftAllowed() {
        return false;
    }

    @Override
    boolean isNScreenContent() {
        boolean allowed = (channel != null) && (kidsLockResult == 0) &&
            LiveUtils.isTVLinkable(channel);

        LogWriter.debug(TAG, "isNScreenContent() " + allowed);

        return allowed;
    }

    @Override
    boolean isDefinitionSupported(int definition) {
        return false;
    }

    @Override
    int getPreviewDuration() {
        int previewTime = 0;

        if (streamingPermission != null) {
            previewTime = streamingPermission.getChannelPreviewTime(getMediaId());

            LogWriter.debug(TAG, "previewTime() " + previewTime);
        }

        return previewTime;
    }

    @Override
    public int getCurrentPosition() {
        return 0;
    }

    @Override
    public int getDuration() {
        return (mediaPlayer != null) ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public long getStartTime() {
        return (program != null) ? LiveUtils.getTime(program.startTime) : 0;
    }

    @Override
    public long getEndTime() {
        return (program != null) ? LiveUtils.getTime(program.endTime) : 0;
    }

    @Override
    public void seekTo(int progress) {
        LogWriter.debug(TAG, "seekTo() " + progress);

        seekTo(progress, true);
    }

    @Override
    public void seekTo(int progress, boolean fromUser) {
        LogWriter.debug(TAG, "seekTo() " + progress + ", " + fromUser);

        if (timeShiftMode && (timeShiftProgram != null) && (eventListener != null)) {
            ControlPanelView2 controlPanel = eventListener.getControlPanel();

            if (controlPanel != null) {
                if (controlPanel.getSeekBarMax() == progress) {
                    // 끝 포지션까지 seekTo 한 경우, live 영상을 이어서 플레이 시키기 위해서 새로 OTP 정보를 받는 대신 그냥 재시작한다.
                    LogWriter.debug(TAG, "seekTo() seekTo and seek bar max is same.");
                    startMediaFromBeginning();
                    controlPanel.setTimeShiftMomentText(MediaUtil.makePreviousMomentText(getContext(), 0));

                } else {
                    long timeShiftSeekToTime = LiveUtils.getTime(timeShiftProgram.startTime) + progress;

                    LogWriter.debug(TAG, "seekTo() timeShiftSeekToTime : " + timeShiftSeekToTime);
                    onControlPanelAttached(timeShiftSeekToTime, controlPanel, true);
                }
            }
        }
    }

    @Override
    protected void onControlPanelAttached(long seekToTime, ControlPanelView2 panel, boolean isProgress) {
        LogWriter.debug(TAG, "seekForTimeShift() " + seekToTime + ", " + isProgress);

        long delayInSec = (seekToTime - System.currentTimeMillis()) / 1000L;
        prepareStartMedia2(delayInSec);

        if ((panel != null) && isProgress && (timeShiftProgram != null)) {
            long timeToBeSubtracted = seekToTime - timeShiftProgram.getStartTime();

            panel.setProgress((int) timeToBeSubtracted);
            // The moment text is measured against timeShiftBaseTime, not the current clock, so it
            // matches the seek bar scale set at entry or refresh.
            panel.setTimeShiftMomentText(MediaUtil.makePreviousMomentText(getContext(), timeShiftBaseTime - seekToTime));
        }

        String logKind = "";
        if(channel != null)
        {
            // The log payload is "serviceId|seekToTime", and is empty when there is no channel.
            logKind = new StringBuffer().append(channel.serviceId).append("|").append(seekToTime).toString();
        }

        AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.TIME_SHIFT_SEEK, logKind);
    }

    @Override
    Bundle getAdvertisementParams() {
        LogWriter.debug(TAG, "getAdvertisementParameters()");

        ADView.AdRequestBuilder builder = new ADView.AdRequestBuilder();

        builder.placementId(ADView.AdRequestBuilder.PLACEMENT_ID_LIVE_PRE_ROLL);
        builder.menuId(getEntryMenuId());

        if (channel != null) {
            builder.serviceId(channel.serviceId);
            builder.channelName(channel.channelName);
            builder.isFree(LiveUtils.isFreeChannel(channel));

            LiveProgram program = EPGManager.findCurrentProgram(channel);

            if (program != null) {
                builder.programName(program.programName);
                builder.channelGenreName(program.mainGenreName);
            }
        }

        // Without a permission the purchased flag is left at the builder's default.
        if (streamingPermission == null) {
            // NOP
        } else {
            builder.isPurchased(streamingPermission.isAvailableChannel(getMediaId()));
        }

        if (isPreview()) {
            builder.startType(ADView.AdRequestBuilder.START_TYPE_PREVIEW_WATCHING);
        } else {
            builder.startType(ADView.AdRequestBuilder.START_TYPE_NORMAL_WATCHING);
        }

        return builder.build();
    }

    @Override
    Message getProgressMessage() {
        AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.PLAY_CONTINUE, channel.serviceId);

        Message message = new Message();

        message.what = 21109;
        message.obj = channel;

        return message;
    }

    @Override
    protected void onAudioFocusGained() {
        if ((mediaPlayer != null) && mediaPlayer.isPlaying()) {
        	mediaPlayer.setVolume(1.0f, 1.0f);
        }
    }

    @Override
    protected void onAudioFocusLostTransient() {
        LogWriter.debug(TAG, "onAudioFocusLossTransient()");
        LogWriter.debug(TAG, "onAudioFocusLossTransient() " + getClass().getName());

        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0, 0);
        }
    }

    @Override
    protected void onAudioFocusLost() {
        LogWriter.debug(TAG, "onAudioFocusLoss()");

        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0, 0);
        }
    }

    @Override
    public void onDefinitionSelected(int definition, boolean restart) {
        LogWriter.debug(TAG, "onDefinitionSelected() " + definition);

        if (restart) {
            startMediaFromBeginning();
        }
    }

    @Override
    void releasePlayer() {
        LogWriter.debug(TAG, "onDestroy()");

        releasePhoneCallState();

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (epgRefreshScheduler != null) {
            epgRefreshScheduler.cancel();
        }

        surfaceHolder = null;
        surface = null;

        tileSettings = null;
    }

    @Override
    void onAccessoryStateChanged(boolean connected, boolean accessoryModeEnabled) {
        // NOP
    }

    @Override
    boolean isPlayerReady() {
        LogWriter.debug(TAG, "onBackPress()");
        return false;
    }

    @Override
    void setMuted(boolean mute) {
        LogWriter.debug(TAG, "setAccessoryVolumeMute() " + mute);

        muted = mute;

        if (mediaPlayer != null) {
            float volume = mute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    boolean isSeekable() {
        return muted;
    }

    @Override
    void fillStreamLogInfo(BtvCodeEnums.PlaybackEventType eventType, NxLogParams info) {
        LogWriter.debug(TAG, "prepareNXLogParams() " + eventType);

        info.contentInfo = channel;

        info.playPosition = (mediaPlayer != null) ? mediaPlayer.getTickCount() / 60 : 0;

        info.streamBandwidth = (mediaPlayer != null) ? mediaPlayer.getStreamBandwidth() : 0;
        info.downloadBandwidth = (mediaPlayer != null) ? mediaPlayer.getDownloadBandwidth() : 0;
        info.bufferOccupied = (mediaPlayer != null) ? mediaPlayer.getBufferOccupied() : 0;
        info.bufferSize = (mediaPlayer != null) ? mediaPlayer.getBufferSize() : 0;

        int videoCodec = (mediaPlayer != null) ? mediaPlayer.getLastVideoType() : 0;
        // Only last video type 6 is reported as HLS_HEVC; any other value, including 0 when there
        // is no player, is reported as HLS.
        if (videoCodec != 6) {
            info.streamProtocol = "HLS";
        } else {
            info.streamProtocol = "HLS_HEVC";
        }

        info.ePlayWeight = isPreview() ? BtvCodeEnums.ProductGroup.LIVE_PREVIEW : BtvCodeEnums.ProductGroup.LIVE;
        // Built by appending: "D" for DeX mode, then "T" for time shift or else "M" for
        // multi-view, so the result is one of "", "D", "T", "M", "DT" or "DM".
        info.specialFeature = "";

        if ((eventListener != null) && eventListener.isDexModeCheck()) {
            info.specialFeature += "D";
        }

        if (timeShiftMode) {
            info.specialFeature += "T";
        } else if (multiView) {
            info.specialFeature += "M";
        } else {
            // NOP
        }

        if (streamingPermission != null) {
            info.productId = streamingPermission.findProductIdUsedLiveChannel(getMediaId());
        }
    }

    @Override
    public String getMediaTitle() {
        String title = "";

        if ((channel != null) && (program != null)) {
            title = channel.channelName + " " + program.programName;
        }

        LogWriter.debug(TAG, "getMediaTitle() " + title);

        return title;
    }

    @Override
    ContentWeight getPlayingInfo() {
        ContentWeight weight = new ContentWeight();

        weight.contentId = getMediaId();
        weight.programName = (program != null) ? program.programName : null;
        weight.weight = isPreview() ? BtvCodeEnums.ProductGroup.LIVE_PREVIEW : BtvCodeEnums.ProductGroup.LIVE;

        return weight;
    }

    @Override
    public SnsShareDto getSnsShareDto() {
        LogWriter.debug(TAG, "getSnsShareDto()");

        if ((channel == null) || (program == null)) {
            LogWriter.error(TAG, "getSnsShareDto() channel or program instance is null!");
            return null;
        }

        if (settingsStore == null) {
            return null;
        } else {
            BtvCodeEnums.ServiceCategory serviceCategory      = BtvCodeEnums.ServiceCategory.LIVE;
            // The tracking type depends on whether this instance is a LiveAudioController and
            // whether it is in preview, which gives four combinations.
            BtvCodeEnums.TrackingScreen playbackEventType = (this instanceof LiveAudioController)
                    ?(isPreview() ? BtvCodeEnums.TrackingScreen.PREVIEW_AOD : BtvCodeEnums.TrackingScreen.PLAY_AUDIO)
                    : (isPreview() ? BtvCodeEnums.TrackingScreen.PREVIEW_LIVE : BtvCodeEnums.TrackingScreen.PLAY_LIVE);

            String playTitle = channel.channelName  + " - " + program.programName;
            String cuid = channel.serviceId;
            String playId =  cuid +"|"+program.programId +"|"+ program.programName;
            String playthumbnail;
            // Channels with an external code take their thumbnail from the program: a CJ OTT
            // channel uses the custom poster with size argument 22, a CJ NVOD channel uses the raw
            // poster URL, and any other channel uses the custom poster with argument 2.
            if(!TextUtils.isEmpty(channel.channel_extr_cd)) {
                if (LiveUtils.isCjOttChannel(channel)) {

                    playthumbnail = ImageLoader.makeThumbnailUrl(program.extr_custom_posterUrl, 22, null);

                } else if (LiveUtils.isCJNVODChannel(channel)) {
                    playthumbnail = program.extr_posterUrl;
                } else {
                    playthumbnail = ImageLoader.makeThumbnailUrl(program.extr_custom_posterUrl, 2, null);
                }

            }else
            {

                // Channels without an external code share the channel still image, with the
                // image-server prefix swapped for the share-image server by plain string
                // replacement.
                playthumbnail = channel.stillImageName;
                playthumbnail = playthumbnail.replace(settingsStore.get_CONFIG_IMAGE_SERVER(), settingsStore.get_CONFIG_SHARE_IMAGE_SERVER());

            }

            String channelName="";
            boolean isUseServerUrl =true;


            // The first argument is true when the screen is not in landscape.
            return new SnsShareDto(!MTVUtils.isLandScape(), cuid, playId, serviceCategory, playTitle, channelName, playthumbnail, playbackEventType,isUseServerUrl);
        }
    }

    @Override
    void setPopupMode(boolean needEPGUpdateForBlackout) {
        LogWriter.debug(TAG, "setNeedEPGUpdateForBlackout() " + needEPGUpdateForBlackout);
        this.needEpgUpdateForBlackout = needEPGUpdateForBlackout;
    }

    @Override
    public int getVideoWidth() {
        int width = (mediaPlayer != null) ? mediaPlayer.getVideoWidth() : 0;
        LogWriter.debug(TAG, "getVideoWidth() " + width);

        return width;
    }

    @Override
    public int getVideoHeight() {
        int height = (mediaPlayer != null) ? mediaPlayer.getVideoHeight() : 0;
        LogWriter.debug(TAG, "getVideoHeight() " + height);

        return height;
    }

    @Override
    void startAdvertisement() {
        LogWriter.debug(TAG, "onADBegin()");

        if (isMediaPrepared()) {
            LogWriter.debug(TAG, "onADBegin() mMediaPlayer.reset()");
            mediaPlayer.reset();
        }
    }

    @Override
    boolean onAdvertisementFinished(int impResult, boolean isCompleted, int closeAction, ADView adView) {
        LogWriter.debug(TAG, "onADFinished() " + impResult + ", " + isCompleted + ", " + closeAction);

        if (isCompleted) {
            startMediaFromBeginning();
            endMediaPlayProcedure();
        }

        return isCompleted;
    }

    @Override
    public void startMediaPlayProcedure() {
        LogWriter.debug(TAG, "startMediaPlayProcedure()");

        if (isBlocked()) {
            LogWriter.error(TAG, "startMediaPlayProcedure() blocked!");
            return;
        }

        beginMediaPlayProcedure();

        stopMedia();

        if ((streamingPermission == null) || streamingPermission.isExpired()) {
            updateStreamingPermission2(new Runnable() {
                @Override
                public void run() {
                    if (checkPermissionedIp(streamingPermission)) {
                        // The same three-way choice runs after an asynchronous renewal. If no
                        // panel is available in time-shift mode there, playback starts from the
                        // live edge.
                        if (isAdRequestNeeded()) {
                            requestStartAdvertisement();
                        } else if (timeShiftMode) {
                            if (eventListener != null) {
                                ControlPanelView2 controlPanel = eventListener.getControlPanel();

                                if (controlPanel != null) {
                                    // Resumes time shift at the panel's current thumb position
                                    // instead of jumping to live.
                                    seekTo(controlPanel.getProgress());
                                    return;
                                }
                            }

                            startMediaFromBeginning();

                        } else {
                            startMediaFromBeginning();
                        }
                    }
                }
            });

        } else {
            if (checkPermissionedIp(streamingPermission)) {
                if (isAdRequestNeeded()) {
                    requestStartAdvertisement();
                } else if (timeShiftMode) {
                    if (eventListener != null) {
                        ControlPanelView2 controlPanel = eventListener.getControlPanel();

                        if (controlPanel != null) {
                            seekTo(controlPanel.getProgress());
                        }
                    }

                } else {
                    startMediaFromBeginning();
                }
            }
        }
    }

    @Override
    void stopMedia() {
        LogWriter.debug(TAG, "stopMedia()");

        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    /**
     * Recomputes the blocking state for a channel and program. In time-shift mode it returns at
     * once so the snapshot and panel state stay as they are. checkChannelAvailable2 has side
     * effects: it sets the current channel, reports EPG or license problems and sets the supported
     * definitions.
     */
    protected void validateChannelAndProgram2(LiveChannel channel, LiveProgram program) {
        LogWriter.debug(TAG, "validateChannelAndProgram()");

        if (timeShiftMode) {
            return;
        }

        // Availability is checked first. The adult-purchase and kids-lock checks run only for an
        // available channel, and are reset otherwise so isBlocked then depends on availability
        // alone.
        channelAvailable = checkChannelAvailable2(channel, program);

        LiveProgram nextProgram = EPGManager.findNextProgram(channel);
        // A missing or unlicensed next program arms the blackout refresh used by the progress
        // listener.
        needEpgUpdateForBlackout = !LiveUtils.isLicense(nextProgram);
        LogWriter.debug(TAG, "validateChannelAndProgram() mNeedEPGUpdateForBlackout : " + needEpgUpdateForBlackout);

        String channelExtrCode = "NONE";

        if (channel != null) {
            if (!TextUtils.isEmpty(channel.channel_extr_cd)) {
                channelExtrCode = channel.channel_extr_cd;
            }
        }

        LogWriter.debug(TAG, "validateChannelAndProgram() channel_extr_cd : " + channelExtrCode);

        if(channelAvailable)
        {
            channelNotPurchasedAdult = checkChannelAdultAndNotPurchased2(this.channel);
            // Reads the fields, not the parameters. Both callers update the fields before calling,
            // so the values match.
            kidsLockResult = getKidsLockResult(this.channel, this.program);
        }
        else
        {
            channelNotPurchasedAdult = false;
            kidsLockResult = 0;
        }


        if(kidsLockResult == 0) {
            // The landscape channel list is hidden whenever the kids-lock check passes, including
            // when the channel is unavailable, since the result is then reset to 0.
            MediaUtil.requestHideLandscapeChannelList(getContext());
        }

        // A newly blocked channel stops at once instead of playing until the next start.
        if ((mediaPlayer != null) && isBlocked()) {
            mediaPlayer.reset();
        }

        if ((kidsLockResult == 0) && channelNotPurchasedAdult) {
            // The purchase dialog appears only for an unpurchased channel flagged by
            // LiveUtils.isErosChannel after the kids-lock check has passed.
            showPurchaseSuggestDialog2();
        }

        LogWriter.debug(TAG, String.format("validateChannelAndProgram() mIsChannelAvailable:%b,  mIsChannelNotPurchasedAdult:%b,  mKidsLockCheckResult:%d", channelAvailable, channelNotPurchasedAdult, kidsLockResult));
    }

    @Override
    protected boolean isBlocked() {
        boolean blocked = !channelAvailable || channelNotPurchasedAdult || (kidsLockResult != 0);

        LogWriter.debug(TAG, "isBlocked() " + blocked);

        return blocked;
    }

    /**
     * Checks run in order and stop at the first failure: no channel, no context, expired EPG, no
     * program, unlicensed program. The last three call a base handler first, and the unlicensed
     * case passes on the channel's playBlackoutComment. Only success sets the supported
     * definitions.
     */
    private boolean checkChannelAvailable2(LiveChannel channel, LiveProgram program) {
        LogWriter.debug(TAG, "checkChannelAvailable()");

        if (channel == null) {
            return false;
        }

        if (getContext() == null) {
            return false;
        }

        Btvmobile.setCurrentChannel(channel);

        if (LiveUtils.isEPGExpired(channel)) {
            handleEpgExpired();
            return false;
        }

        if (program == null) {
            handleProgramNotExist();
            return false;
        }

        if (!LiveUtils.isLicense(program)) {
            handleNoProgramRight(channel.playBlackoutComment);
            return false;
        }

        setSupportedDefinitions(MediaUtil.findAvailableDefinitions(getContext(), channel));
        return true;
    }

    /**
     * Returns true for a channel flagged by LiveUtils.isErosChannel but not purchased, after
     * asking MediaUtil to show the scramble screen with code 21.
     */
    private boolean checkChannelAdultAndNotPurchased2(LiveChannel channel) {
        boolean erotic = LiveUtils.isErosChannel(channel);
        boolean needVerification = erotic && !MediaUtil.isPurchasedChannel(channel.serviceId);

        if (needVerification) {
            MediaUtil.requestShowKidsLockScramble(getContext(), 21, erotic);
        }

        LogWriter.debug(TAG, "checkChannelAdultAndNotPurchased() " + needVerification);

        return needVerification;
    }

    /**
     * Only reached after the availability check passed, which requires a non-null program, so
     * ratingCd can be read directly.
     */
    private int getKidsLockResult(LiveChannel channel, LiveProgram program) {
        boolean adultChannel = LiveUtils.isErosChannel(channel);
        String ratingCode = program.ratingCd;

        return checkKidsLock(adultChannel, ratingCode);
    }

    /**
     * Shows dialog type 1002 offering the purchase. Only the plain right-button click requests a
     * purchase, with argument 1 for the current media id; the other overloads do nothing.
     */
    protected void showPurchaseSuggestDialog2() {
        LogWriter.debug(TAG, "showPurchaseSuggestDialog()");

        Context context = getContext();

        if (context == null) {
            LogWriter.error(TAG, "showPurchaseSuggestDialog() context is null.");
            return;
        }

        DefaultDialogOptions options = new DefaultDialogOptions(context, 1002);
        options.setMessage(R.string.popup_kids_lock_puchase_adult_channel);
        options.setButtonLabel(R.string.popup_btn_cancel, R.string.popup_btn_confirm);
        options.setRightClickListener(new DialogCallbacks.OnRightClickListener() {
            @Override
            public void onClickRight() {
                LogWriter.debug(TAG, "onClickRight()");

                MediaUtil.requestPurchase(getContext(), 1, getMediaId());
            }

            @Override
            public void onClickRight(int position) {
                // Ignore
            }

            @Override
            public void onClickRight(String value, int state, boolean resetPin) {
                // Ignore
            }
        });

        DialogBuilder.makeDialog(options).show();
    }

    /**
     * An offset of 0 adds no timeshift parameter, so the stream starts at the live edge.
     */
    protected void startMediaFromBeginning() {
        prepareStartMedia2(0);
    }

    /**
     * Builds and starts the stream URL for the given offset in seconds. An expired or missing
     * permission is renewed first, and the retry then goes through startMediaFromBeginning, so it
     * starts at offset 0. A failed IP check or a missing definition URL stops here.
     */
    protected void prepareStartMedia2(long timeShiftSeconds) {
        LogWriter.debug(TAG, "prepareStartMedia() " + timeShiftSeconds);

        if (channel == null) {
            LogWriter.error(TAG, "prepareStartMedia() mChannel is null");
            return;
        }

        if ((streamingPermission == null) || streamingPermission.isExpired()) {
            LogWriter.error(TAG, "prepareStartMedia() streaming permission is expired.");
            updateStreamingPermission2(new Runnable() {
            	@Override
                public void run() {
            		startMediaFromBeginning();
                }
            });

        } else {
            if (!checkPermissionedIp(streamingPermission)) {
                return;
            }

            Btvmobile.setCurrentChannel(channel);

            stopMedia();

            MediaUtil.StreamingUrlInfo streamingUrlInfo = MediaUtil.findStreamingUrlByDefinition(channel, definitionIndex);

            if (streamingUrlInfo == null) {
                LogWriter.error(TAG, "prepareStartMedia() streaming url is not found");

            } else {
                setDefinition(streamingUrlInfo.definition);

                // Multi-view always uses the channel's phone AUTO URL instead of the one for the
                // chosen definition.
                String streamingUrl = isMultiViewMode() ? channel.hlsUrlPhoneAUTO : streamingUrlInfo.streamingUrl;
                String finalStreamingUrl;

                if (!TextUtils.isEmpty(customStreamingUrl)) {
                    finalStreamingUrl = customStreamingUrl;

                    if (timeShiftSeconds != 0) {
                        // For a custom URL, a non-zero offset first rewrites it through
                        // MediaUtil.makeUwvTimeShiftStreamingUrl before the offset parameter is
                        // added below.
                        finalStreamingUrl = MediaUtil.makeUwvTimeShiftStreamingUrl(finalStreamingUrl, getContext());
                    }

                } else {
                    finalStreamingUrl = makeStreamingUrl2(streamingPermission, streamingUrl);
                }

                if (timeShiftSeconds != 0) {
                    // The offset is appended as a query parameter, using "&" when the URL already
                    // has a query. For example, a URL ending in "live.m3u8" with -300 becomes
                    // "live.m3u8?timeshift=-300", and "live.m3u8?a=1" becomes
                    // "live.m3u8?a=1&timeshift=-300".
                    char param = (finalStreamingUrl != null) && finalStreamingUrl.contains("?") ? '&' : '?';
                    finalStreamingUrl = finalStreamingUrl + param + "timeshift=" + timeShiftSeconds;
                }

                startMedia4(finalStreamingUrl);
            }
        }
    }

    private String makeStreamingUrl2(ResponseNSPCS_002 streamingPermission, String mediaUrl) {
        if ((streamingPermission == null) || TextUtils.isEmpty(streamingPermission.live_otp_url) || TextUtils.isEmpty(mediaUrl)) {
            LogWriter.error(TAG, "makeStreamingUrl() invalid parameter.");
            return null;
        }

        StringBuffer buffer = new StringBuffer();

        try {
            Uri otpUri = Uri.parse(streamingPermission.live_otp_url);

            buffer.append(otpUri.getScheme());
            buffer.append("://");
            buffer.append(otpUri.getHost());
            buffer.append(":");
            buffer.append(otpUri.getPort());
            buffer.append("/");

            List<String> path = otpUri.getPathSegments();

            // first two path segments of the OTP url
            for (int i = 0; i < 2; i++) {
                // Each segment is URL-encoded in UTF-8 separately, so the "/" separators stay
                // literal.
                buffer.append(URLEncoder.encode(path.get(i), "UTF-8"));
                buffer.append("/");
            }

            Uri mediaUri = Uri.parse(mediaUrl);
            List<String> path2 = mediaUri.getPathSegments();
            int max = path2.size();
            for (int i = 1; i < max; i++) {
                buffer.append(URLEncoder.encode(path2.get(i), "UTF-8"));

                if (i < (max - 1)) {
                    buffer.append("/");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as an OTP path with fewer than two segments, empties the buffer,
            // so an empty string is returned and startMedia4 rejects it.
            buffer.delete(0, buffer.length());
        }

        String streamingUrl = buffer.toString();

        LogWriter.debug(TAG, "makeStreamingUrl() " + streamingUrl);

        return streamingUrl;
    }

    /**
     * Rejects an empty URL by hiding the loading indicator, makes sure a player exists and is not
     * released, then resets it, sets the source with an identification header, prepares
     * asynchronously and requests audio focus outside multi-view.
     */
    private void startMedia4(String streamingUrl) {
        LogWriter.debug(TAG, "startMedia() " + streamingUrl);

        if (TextUtils.isEmpty(streamingUrl)) {
            LogWriter.error(TAG, "startMedia() mandatory parameter is null or empty!");
            hideLoading();
            return;
        }

        registerImeVisibilityReceiver(getContext());

        if ((mediaPlayer == null) || mediaPlayer.isReleased()) {
            LogWriter.error(TAG, "startMedia() MediaPlayer is null or released");
            return;
        }

        mediaPlayer.reset();

        Map<String, String> headers = new HashMap<String, String>();

        if (channel != null) {
            // The header value has the form "L, serviceId, channelName".
            String headerValue = "L" + ", " + channel.serviceId + ", " + channel.channelName;

            LogWriter.debug(TAG, "startMedia() streaming header value : " + headerValue);

            headers.put("x-ids-cinfo", headerValue);
        }

        mediaPlayer.setDataSource(getContext(), Uri.parse(streamingUrl), headers);

        StreamingPlayer.Builder builder = new StreamingPlayer.Builder();
        mediaPlayer.prepareAsync(0, builder.build());
        // The saved tick count is handed over once and then cleared, so only the start that
        // follows an error resumes at it.
        mediaPlayer.setTickCount(resumePosition);

        resumePosition = 0;

        if (!isMultiViewMode()) {
            requestAudioFocus();
        }

        // Start logging runs after the prepare request has been issued, not once preparation has
        // finished.
        sendNXLogForMediaStart3();
    }

    /**
     * Stops the current stream, then requests a new live permission. On success with a permitted
     * IP it is stored both globally and on this controller before onSuccess runs. A refused IP has
     * already shown its message and onSuccess is not run.
     */
    protected void updateStreamingPermission2(final Runnable onSuccess) {
        LogWriter.debug(TAG, "updateStreamingPermission()");

        stopMedia();

        streamingLoader.requestStreamingInfo("iptv", "", Btvmobile.getIsLogin(), new DataLoader<ResponseNSPCS_002>() {
        	@Override
            public void onDataChanged(ResponseNSPCS_002 response) {
                LogWriter.debug(TAG, "updateStreamingPermission:onDataChanged()");

                if (!checkPermissionedIp(response)) {
                    // IP not permitted; already handled

                } else {
                    Btvmobile.getInstance().setOTPInfoLIVE(response);
                    streamingPermission = response;

                    if (onSuccess != null) {
                        onSuccess.run();
                    }
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException exception) {
                LogWriter.error(TAG, "updateStreamingPermission:onDataChangeFailed()");

                // Once the host view is detached, a failure is dropped silently instead of showing
                // a dialog.
                if (!isViewAttached()) {
                    LogWriter.debug(TAG, "updateStreamingPermission::onDataChangeFailed() host fragment is detached");
                    return;
                }

                exception.printStackTrace();

                hideLoading();

                showErrorReportDialog(R.string.player_error_otp, exception.getErrMsgCode());
            }
        });
    }

    /**
     * A null permission passes. A permission that refuses the IP reports a service error in
     * floating play, or otherwise hides loading and shows dialog type 1001, and returns false.
     */
    protected boolean checkPermissionedIp(ResponseNSPCS_002 streamingPermission) {
        if ((streamingPermission != null) && !streamingPermission.isPermissionedIP()) {
            if ((Btvmobile.getInstance() != null) && Btvmobile.getInstance().isFloatingPlay()) {
                handleServiceError(PopupPlayerService.PlayerState.POPUP_PLAYER_STATE_IP_PERMISSION);

            } else {
                hideLoading();

                DefaultDialogOptions dialogOptions = new DefaultDialogOptions(getContext(), 1001);
                dialogOptions.setMessage(R.string.overseas_ip_blocking);

                DialogBuilder.makeDialog(dialogOptions).show();
            }

            return false;
        }

        return true;
    }

    /**
     * Maps the given value to a representation of track 0; a value of 2 with three representations
     * selects index 2. Any exception, such as a null player or no track info, is only printed.
     */
    @Override
    protected void onPlayProgressChanged(int progress) {
        try {
            // index 1 or an index beyond the available representations selects -1
            int length = mediaPlayer.getTrackInfos()[0].getRepresentations().length;

            if ((progress == 1) || (progress > length)) {
                progress = -1;
            }

            mediaPlayer.selectTrack(0, progress);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void onBeforeMediaStart() {
        // NOP
    }

    @Override
    protected void handleMediaPrepared(int what, String streamingUrl, long duration) {
        super.handleMediaPrepared(what, streamingUrl, duration);

        LogWriter.debug(TAG, "onMediaPrepared() mIsMuted ? " + muted);

        if (mediaPlayer != null) {
            mediaPlayer.start();

            if (muted) {
                mediaPlayer.setVolume(0, 0);
            }
        }

        FacebookLogger.getInstance(getContext()).sendViewedContentLogLive(getMediaId(), 0);
    }

    @Override
    protected void handleMediaComplete(String streamingUrl) {
        LogWriter.debug(TAG, "onMediaComplete()");

        if (mediaPlayer != null) {
            mediaPlayer.reset(true);
        }

        if (!"mode_uwv_multiview".equals(getVideoMode()) &&
        	Btvmobile.getInstance().isNormalPlay() &&
        	(getOrientation() == 2)) {

            MediaUtil.requestShowOksusuRecommend(getContext());
        }

        super.handleMediaComplete(streamingUrl);
    }

    @Override
    protected boolean isErrorIgnored(int what, int extra) {
        LogWriter.error(TAG, "onBeforeMediaError() " + what + ", " + extra);

        if (StreamingPlayer.isErrorNeedUpdateOtp(what, extra)) {
            streamingPermission.invalidate();
            resumePosition = (mediaPlayer != null) ? mediaPlayer.getTickCount() : 0;

        } else {
            resumePosition = 0;
        }

        return false;
    }

    @Override
    protected void handleMediaError(int what, int extra, boolean paused, boolean full) {
        LogWriter.error(TAG, "onMediaError() " + what + ", " + extra + ", " + paused);

        if (StreamingPlayer.isErrorOnMediaPlayListNotUpdated(extra)) {
            int videoType = mediaPlayer.getLastVideoType();

            if (videoType == 6) {
                channel.hevc_yn = "N";
                paused = true;

                resumePosition = (mediaPlayer != null) ? mediaPlayer.getTickCount() : 0;

                startMediaPlayProcedure();
            }
        }

        super.handleMediaError(what, extra, paused, full);
    }

    @Override
    String getContentType() {
        String contentType = null;
        Context context = getContext();

        if ((context != null) && isPreview()) {
            contentType = streamingPermission.getChannelPreviewTimeByMinutes(getMediaId()) + context.getString(R.string.player_type10_info_buy);
        }

        return contentType;
    }

    @Override
    String getMediaKey() {
        String mediaKey = null;
        Context context = getContext();

        if ((context != null) && isPreview()) {
            mediaKey = context.getString(R.string.player_expired_preview);
        }

        return mediaKey;
    }

    /**
     * Reports the expired EPG through the base handler, then stops the stream.
     */
    protected void onEPGExpired2() {
        LogWriter.error(TAG, "onEPGExpired()");

        handleEpgExpired();

        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    /**
     * The field is updated before validation because validateChannelAndProgram2 reads
     * this.program. The pending blackout refresh is cancelled because validation has just
     * recomputed the flag for the new program.
     */
    protected void onProgramChanged2(LiveProgram newProgram) {
        LogWriter.debug(TAG, "onProgramChanged() " + ((newProgram != null) ? newProgram.programName : "newProgram is null"));

        this.program = newProgram;

        handleProgramChanged(channel, newProgram);

        validateChannelAndProgram2(channel, newProgram);

        if (epgRefreshScheduler != null) {
            epgRefreshScheduler.cancel();
        }
    }

    /**
     * Requests EPG for the window from now to now plus afterMillis, formatted to the hour. For
     * example, 10:40 with 3,600,000 asks for hours 10 to 11.
     */
    protected void updateCurrentChannelEPG2(long afterMillis, final boolean forceRefresh) {
        LogWriter.debug(TAG, "updateCurrentChannelEPG() " + forceRefresh);

        if (channel == null) {
            LogWriter.error(TAG, "updateCurrentChannelEPG() channel is null.");
            return;
        }

        Date start = new Date();
        Date end = new Date(start.getTime() + afterMillis);

        String startDate = DateTimeUtils.getDate_yyyyMMddHH(start);
        String endDate = DateTimeUtils.getDate_yyyyMMddHH(end);

        EPGManager.getInstance().requestEPG(channel.serviceId, startDate, endDate, true, new DataLoader<ResponseNSMEPG_003>() {
            @Override
            public void onDataChanged(ResponseNSMEPG_003 data) {
                LogWriter.debug(TAG, "updateCurrentChannelEPG:onDataChanged()");

                LiveProgram current = EPGManager.findCurrentProgram(channel);

                // A program change is detected by object identity; forceRefresh makes
                // onProgramChanged2 run even when the program is unchanged.
                if (forceRefresh || (current != program)) {
                    LogWriter.debug(TAG, "updateCurrentChannelEPG:onDataChanged() - current program is changed.");
                    LiveController.this.onProgramChanged2(current);
                }

                Context context = getContext();

                if (context != null) {
                    // A scroll-refresh broadcast is sent after every successful load, whether or
                    // not the program changed.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_SCROLL_REFRESH_LIVE"));
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException exception) {
                LogWriter.error(TAG, "updateCurrentChannelEPG:onDataChangeFailed()");
                LogWriter.error(TAG, String.valueOf(exception.getErrCode()));
                LogWriter.error(TAG, String.valueOf(exception.getErrMsgCode()));
                exception.printStackTrace();
            }
        });
    }

    /**
     * Sends -1 in time shift, the milliseconds since program start for a licensed program (10:30
     * with a 10:00 start gives 1,800,000), and 0 for an unlicensed one. Nothing is sent without a
     * program.
     */
    protected void notifyProgress2(int bufferingDelta) {
        LogWriter.debug(TAG, "notifyProgress() " + bufferingDelta);

        if (program != null) {
            LogWriter.debug(TAG, "notifyProgress() program instance is NOT null.");

            int playProgress = 0;

            if (timeShiftMode) {
                playProgress = -1;

            } else if (LiveUtils.isLicense(program)) {
                playProgress = (int) (System.currentTimeMillis() - getStartTime());
            }

            handleMediaProgress(playProgress, bufferingDelta);
        }
    }

    /**
     * Sends the start event unless log reporting is disabled or there is no channel. The static
     * definition-change flag suppresses one start event and is always cleared afterwards, so it
     * covers only the next start.
     */
    protected void sendNXLogForMediaStart3() {
        LogWriter.debug(TAG, "sendNXLogForMediaStart() " + AppLogger.sChangeDefinistion);

        if (!reportLogEnabled) {
            LogWriter.error(TAG, "sendNXLogForMediaStart() do not report log caused the flag.");
            return;
        }

        // Returning here also leaves AppLogger.sChangeDefinistion set for a later call.
        if(channel == null)	 return;
        if(!AppLogger.sChangeDefinistion) {
            ArrayList<BtvCodeEnums.GenreCode> arrayList = new ArrayList<BtvCodeEnums.GenreCode>();
            BtvCodeEnums.TrackingScreen screen = (this instanceof LiveAudioController)
                    ?(isPreview() ? BtvCodeEnums.TrackingScreen.PREVIEW_AOD : BtvCodeEnums.TrackingScreen.PLAY_AUDIO)
                    : (isPreview() ? BtvCodeEnums.TrackingScreen.PREVIEW_LIVE : BtvCodeEnums.TrackingScreen.PLAY_LIVE);
            AppLogger.logging(getContext(), screen, getMediaId(), arrayList, true, false, channel.channel_extr_cd,null,null,null,null );
        }

        AppLogger.sChangeDefinistion = false;
    }

    @Override
    int getPlayerState() {
        // Always reports the state code 100.
        return 100;
    }

    /**
     * Restarts playback after a phone call ends. lastCallState starts at 0, which equals
     * TelephonyManager.CALL_STATE_IDLE, so an initial idle report counts as no change.
     */
    private class PhoneCallListener extends PhoneStateListener {
        private int lastCallState;
        private boolean autoResumePending;

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            LogWriter.debug(TAG, "onCallStateChanged() " + state);

            boolean audioContent = LiveUtils.isAudioChannel(channel);
            boolean streamingContent = LiveUtils.isLiveStreamingChannel(channel);
            boolean vrProgram = (program != null) && program.isVrProgram();

            // Cleared on every callback; only the transition to idle below can set it again.
            autoResumePending = false;

            if (streamingContent && vrProgram) {
                return;
            }

            // VR streaming programs and time-shift mode return before lastCallState is updated, so
            // the transitions that follow are judged against the state recorded before.
            if (timeShiftMode) {
                return;
            }

            if (audioContent || (lastCallState == state)) {
                // Nothing is needed to do

            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                // With window focus, a stopped player is restarted at once. Without focus, a
                // resume is left pending only when the previous state was ringing or off-hook, and
                // onMuteChanged performs it later.
                autoResumePending = !isStarted();

                if (hasWindowFocus) {
                    if (!isMediaPlaying() && !isMediaPlayingOrPrepared()) {
                        onPlayPauseClick(false);
                    }
                } else {
                    autoResumePending = (lastCallState == TelephonyManager.CALL_STATE_RINGING) ||
                        (lastCallState == TelephonyManager.CALL_STATE_OFFHOOK);
                }
            }

            lastCallState = state;
        }
    }

    /**
     * Called on each player progress tick with the elapsed seconds. It ends a preview when time
     * runs out and detects a program end or an expired EPG. Near the end of the program it
     * schedules a single randomized EPG refresh when blackout handling is armed.
     */
    private StreamingPlayer.ProgressListener progressListener = new StreamingPlayer.ProgressListener() {
        @Override
        public void onMediaProgress(StreamingPlayer mp, int seconds) {
            LogWriter.info(TAG, "onMediaProgress() " + seconds);

            // The preview cutoff compares seconds with milliseconds divided by 1000; 180,000 ms
            // ends the preview at the 180-second tick.
            if (isPreview() && (seconds >= (getPreviewDuration() / 1000))) {
                handleMediaComplete(getMediaKey());
                return;
            }

            boolean checkValues = true;

            long now = System.currentTimeMillis();
            long programEndTime = getEndTime();

            if (now > programEndTime) {
                LiveProgram current = EPGManager.findCurrentProgram(channel);

                // Past the program's end, a missing or passed current program means the EPG has
                // expired, and the progress update is skipped. A different current program means
                // the program changed.
                if ((current == null) || current.isPassedProgram) {
                    checkValues = false;
                    onEPGExpired2();

                } else if (current != program) {
                    onProgramChanged2(current);
                }

            } else if (needEpgUpdateForBlackout && (epgRefreshScheduler != null) &&
            		   !epgRefreshScheduler.hasScheduledRunnable() && ((programEndTime - now) <= 600000L)		) {
                LogWriter.info(TAG, "onMediaProgress() update this channel's epg after random seconds!!");
                epgRefreshScheduler.postRandomDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MediaUtil.requestRefreshEPG(getContext(), false, true);
                    }
                }, 600000);
            }

            if (checkValues) {
                notifyProgress2(seconds);
            }
        }
    };

    /**
     * Registers a call-state listener with the telephony service, reusing the listener object if
     * one exists. A null context or a missing service leaves nothing registered.
     */
    private void unregisterImeVisibilityReceiver(Context context) {
        LogWriter.debug(TAG, "listenPhoneCallState()");

        if (context == null) {
            LogWriter.error(TAG, "listenPhoneCallState() context is null.");
            return;
        }

        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            if (phoneStateListener == null) {
                phoneStateListener = new PhoneCallListener();
            }

            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Stops call-state updates and drops both references, so a later registration creates a new
     * listener.
     */
    protected void releasePhoneCallState() {
        if (telephonyManager != null && phoneStateListener != null) {
            LogWriter.debug(TAG, "releaseListenPhoneCallState()");

            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);

            telephonyManager = null;
            phoneStateListener = null;
        }
    }

    /**
     * Stores the parameter as the window-focus flag. With focus, while not muted and playing,
     * audio focus and full volume are restored. A resume left pending by the phone listener
     * restarts playback once, outside time shift, when nothing is playing or prepared.
     */
    @Override
    protected void onMuteChanged(boolean muted) {
        LogWriter.debug(TAG, "onWindowFocusChanged() " + muted);

        this.hasWindowFocus = muted;

        if (hasWindowFocus && !this.muted && isMediaPlaying()) {
            if (!isMultiViewMode()) {
                requestAudioFocus();
            }

            if (mediaPlayer != null) {
            	mediaPlayer.setVolume(1.0f, 1.0f);
            }
        }

        if (muted && !timeShiftMode && (phoneStateListener != null) &&
        		phoneStateListener.autoResumePending && !isMediaPlaying() && !isMediaPlayingOrPrepared()) {

            phoneStateListener.autoResumePending = false;
            onPlayPauseClick(false);
        }
    }

    /**
     * Written only by onMuteChanged and false until then; read by handleMediaStarted and the phone
     * listener.
     */
    private boolean hasWindowFocus;

    @Override
    boolean isLiveContent() {
        return false;
    }

    /**
     * These overrides have empty bodies, so calls to them have no effect in this class.
     */
    @Override
    void stopPlayerUpdates() {

    }

    @Override
    void applyOrientation() {

    }

    @Override
    void attachControlPanel(ControlPanelView panel) {
    }

	@Override
	void setControlPanelTitle(ControlPanelView controlPanelView, String title) {
	}

    @Override
    public void onPlayPrevClick() {
    }
}
