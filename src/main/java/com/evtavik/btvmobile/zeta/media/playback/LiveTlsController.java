/*
 * Plays a live channel through a TRSPlayer that is rebuilt for every start, adding retry,
 * buffering, tick-based EPG checks and audio-volume handling on top of LiveController. A start
 * runs startMediaFromBeginning or onPlaybackPositionRestored, then stopTlsPlayer, then
 * startTlsPlayer, which creates the player, picks a URL and resolution and waits for the start
 * callback. Success reports the prepared state and starts TickTimer. Failure hands the URL to
 * RecoveryHandler, which restarts it after a delay until its retry budget runs out. Every stop
 * path ends in stopTlsPlayer, which releases the player and restores any volume saved while muted.
 */
package com.evtavik.btvmobile.zeta.media.playback;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.ErrorLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums.PlaybackEventType;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.ContentWeight;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.NxLogParams;
import com.evtavik.btvmobile.zeta.media.TimerTicker;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView2;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;

import java.util.ArrayList;
import java.util.List;

import kr.co.obsaren.trsplayer.TRSPlayer;
import kr.co.obsaren.trsplayer.TRSPlayer.OnBufferingListener;
import kr.co.obsaren.trsplayer.TRSPlayer.OnErrorListener;
import kr.co.obsaren.trsplayer.TRSPlayer.OnInitializePlayerListener;
import kr.co.obsaren.trsplayer.TRSPlayer.OnPlayerInfoListener;
import kr.co.obsaren.trsplayer.TRSPlayer.OnPlayerStartListener;
import kr.co.obsaren.trsplayer.TRSPlayer.OnRenderStartListener;
import kr.co.obsaren.trsplayer.TRSPlayer.Resolution;

class LiveTlsController extends LiveController {

    /**
     * Error code shown in the error dialog once RecoveryHandler has used up its retries.
     */
    public static final int ERROR_TLS_PLAY_RETRY_FAILED = 3120;

    private static final String TAG = "LiveTLSController";

    private static final int MSG_RECOVERY = 100;
    private static final int MSG_RESET_RETRY_COUNT = 101;
    /**
     * RecoveryHandler retries while the count is 0, 1 or 2, so three restarts happen before the
     * fourth failure shows the error dialog.
     */
    private static final int MAX_RETRY_COUNT = 2;
    /**
     * Delay in milliseconds before a failed start is retried.
     */
    private static final int TIMEOUT = 5000;

    private SurfaceView surfaceView;
    private TRSPlayer player2;

    private RecoveryHandler recoveryHandler;
    private boolean startPending;
    /**
     * Set only by setMuted; onMuteChanged and onAudioFocusGained read it to decide whether to
     * restore full volume.
     */
    private boolean volumeMuted;
    private boolean destroyed;
    /**
     * Volume saved before forcing the device volume to 0, or -1 when nothing is saved;
     * stopTlsPlayer and releasePlayer write it back and reset it to -1.
     */
    private int savedVolume;
    private TickTimer tickTimer;
    /**
     * One-based position into tlsUrls; startMediaFromBeginning reads tlsUrls[currentUrlIndex - 1],
     * so the starting value 1 selects the first entry.
     */
    private int currentUrlIndex = 1;

    private String[] tlsUrls = {
        "trs://stream.example:10353/1290000233_l/omch5/hevc",
        "trs://stream.example:10353/1290000233_l/omch1/hevc",
        "trs://stream.example:10353/1290000233_l/omch2/hevc",
        "trs://stream.example:10353/1290000233_l/omch3/hevc",
        "trs://stream.example:10353/1290000233_l/omch4/hevc"
    };

    /**
     * Handler that owns the retry count; every restart it triggers goes back through
     * startTlsPlayer.
     */
    private class RecoveryHandler extends Handler {
        private int retryCount;

        private void sendRecoveryMessage(String url) {
            // Clearing every pending message first keeps a single recovery pending and also drops
            // any delayed retry-count reset.
            removeCallbacksAndMessages(null);
            sendMessageDelayed(obtainMessage(MSG_RECOVERY, url), TIMEOUT);
        }

        private void scheduleRetryReset(long millis) {
            // A zero or negative delay resets the count at once instead of posting a message.
            if (millis <= 0) {
                retryCount = 0;
            } else {
                sendEmptyMessageDelayed(MSG_RESET_RETRY_COUNT, millis);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_RECOVERY) {
                LogWriter.d(TAG, "MSG_RECOVERY " + retryCount);
                // Trace: failures seen at counts 0, 1 and 2 each restart and raise the count to 3;
                // the next failure finds 3 > 2 and gives up.
                if (retryCount > MAX_RETRY_COUNT) {
                    removeCallbacksAndMessages(null);
                    showPlayerErrorDialog(ERROR_TLS_PLAY_RETRY_FAILED);
                    stopTlsPlayer();
                } else {
                    retryCount++;
                    // Restarts with the URL carried in the message and the current definition; a
                    // successful start resets the count to 0 in onPlayerStarted.
                    startTlsPlayer((String) msg.obj, getDefinition());
                }
            } else if (msg.what == MSG_RESET_RETRY_COUNT) {
                LogWriter.d(TAG, "MSG_RESET_RETRY_COUNT " + retryCount);
                retryCount = 0;
            }
        }
    }

    private class TickTimer extends TimerTicker {
        @Override
        public void onTick(int tick) {
            LogWriter.i(TAG, "onTick() " + tick);

            // Ends a preview once the tick count reaches the preview duration divided by 1000,
            // e.g. 180000 gives 180 ticks, and reports completion.
            if (isPreview() && tick >= getPreviewDuration() / 1000) {
                stopTlsPlayer();
                handleMediaComplete(getMediaKey());
                return;
            }

            boolean programValid = false;

            LiveProgram current = EPGManager.findCurrentProgram(channel);
            if (current == null || current.isPassedProgram) {
                onEPGExpired2();
            } else {
                programValid = true;
                // Compared by reference, so any program object other than the stored one counts as
                // a change.
                if (current != program) {
                    onProgramChanged2(current);
                }
            }

            // Progress is reported only while a current, unexpired program exists.
            if (programValid) {
                notifyProgress2(tick);
            }
        }
    }

    private OnRenderStartListener renderStartListener = new OnRenderStartListener() {
        @Override
        public void onVideoRenderStarted(TRSPlayer trsPlayer, long arg0) {
            LogWriter.d(TAG, "onVideoRenderStarted() " + arg0);
            hideLoading();
            handleMediaStarted();
        }

        @Override
        public void onAudioRenderStarted(TRSPlayer trsPlayer, long arg0) {
            LogWriter.d(TAG, "onAudioRenderStarted() " + arg0);
            // Picks the first audio track only when the stream reports at least one.
            if (player2 != null && player2.getMaxCountOfAudioTrack() > 0) {
                player2.selectAudioTrack(0);
            }
        }
    };

    private OnPlayerInfoListener playerInfoListener = new OnPlayerInfoListener() {
        @Override
        public void onSourceVideoChanged(int width, int height) {
            LogWriter.d(TAG, String.format("onSourceVideoChanged() %d, %d", width, height));
            Log.i(TAG, String.format("onSourceVideoChanged() %d, %d", width, height));
            // Height is forced to 16:9 from the width with integer division: 1920 gives 120 * 9 =
            // 1080, and 1000 gives 62 * 9 = 558.
            int h = (width / 16) * 9;
            handleVideoSizeChanged(width, h);

            if (surfaceHolder != null) {
                surfaceHolder.setFixedSize(width, h);
            }
        }

        @Override
        public void onSourceAudioChanged(int channels, int sampleRate) {
            LogWriter.d(TAG, String.format("onSourceAudioChanged() %d, %d", channels, sampleRate));
        }

        @Override
        public void onAdaptiveBitrateChanged(TRSPlayer.Resolution resolution) {
            LogWriter.d(TAG, "onAdaptiveBitrateChanged() " + resolution);
        }

        @Override
        public void onPlayerBufferChanged(int percent) {
            LogWriter.d(TAG, "onPlayerBufferChanged() " + percent);
        }

        @Override
        public void onTempoChanged(double tempo) {
            LogWriter.d(TAG, "onTempoChanged() " + tempo);
        }
    };

    private OnErrorListener errorListener = new OnErrorListener() {
        @Override
        public void onError(int which, int extra) {
            LogWriter.e(TAG, "onError() " + which + ", " + extra);

            // A which value of 1 tears the player down before the error is reported; other values
            // leave it in place.
            if (which == 1) {
                stopTlsPlayer();
            }

            Context context = getContext();
            if (context != null) {
                try {
                    // A custom Answers event is sent only when extra is zero, and any exception
                    // from it is swallowed so the error report below still runs.
                    if (Integer.toString(extra).equals("0")) {
                        Answers.getInstance().logCustom(new CustomEvent("zero log").putCustomAttribute("contents", "LiveTLSController::extra : " + extra));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The third-party error report needs a context, so it is skipped when none is
                // available.
                ContentWeight cw = getPlayingInfo();
                ErrorLogger.thirdPartyError(context, ErrorLogger.ThirdPartyKind.INI_PLAYER, extra, cw.weight, cw.contentId, cw.programName, Btvmobile.getBandplaypackInfo(), MediaUtil.getCachedRemainBandData(context));
            }

            handleMediaError(which, extra, false, isLiveStream());
            hideLoading();
        }
    };

    private OnInitializePlayerListener initializePlayerListener = new OnInitializePlayerListener() {
        @Override
        public void onCheckVideoCodecByUrlBeforePlay(String url) {
            // HEVC URL 로드시 재생 시작 전 코덱 지정이 필요함
            if (url.contains("hevc")) {
                if (player2 != null) {
                    player2.setVideoMIMETYPE("video/hevc");
                }
            }
        }
    };

    /**
     * initializePlayer runs before the handler and timer exist; with no surface it calls
     * stopTlsPlayer, whose null checks cover this.
     */
    LiveTlsController(Context context, String channelID, String text, SurfaceView surfaceView) {
        super(context, channelID, text);
        LogWriter.d(TAG, "LiveTLSController()");
        this.surfaceView = surfaceView;
        initializePlayer();
        recoveryHandler = new RecoveryHandler();
        tickTimer = new TickTimer();
        savedVolume = -1;
    }

    @Override
    protected void onSurfaceViewChanged(SurfaceView sv) {
        LogWriter.d(TAG, "setDisplay(SurfaceView)");
        this.surfaceView = sv;
    }

    /**
     * Builds a new player on the current surface and attaches all listeners; with no surface it
     * marks the controller destroyed and stops instead.
     */
    void initializePlayer() {
        LogWriter.d(TAG, "initializeTrsPlayer()");
        if (surfaceView != null) {
            surfaceHolder = surfaceView.getHolder();
            player2 = new TRSPlayer(getContext(), surfaceHolder);
            player2.setOnRenderStartListener(renderStartListener);
            player2.setOnBufferingListener(new BufferingListener());
            player2.setOnPlayerInfoListener(playerInfoListener);
            player2.setOnErrorListener(errorListener);
            player2.setOnInitializePlayerListener(initializePlayerListener);
        } else {
            destroyed = true;
            hideLoading();
            stopTlsPlayer();
        }
    }

    @Override
    void releasePlayer() {
        LogWriter.d(TAG, "onDestroy()");
        // Restores the volume saved by a muted start before everything is torn down.
        if (savedVolume > -1) {
            setAudioVolume(savedVolume);
            savedVolume = -1;
        }
        surfaceView = null;
        surfaceHolder = null;
        recoveryHandler.removeCallbacksAndMessages(null);
        // Set before stopTlsPlayer so that the stop does not report handleMediaStopped during
        // release.
        destroyed = true;
        stopTlsPlayer();
        super.releasePlayer();
    }

    // Player의 버퍼링 여부에 따른 구분을 처리한다.
    private class BufferingListener implements OnBufferingListener {
        private long bufferingStartTime;
        private long bufferingStopTime;

        public long getLastBufferingDuration() {
            // Returns a positive duration only when both times are set and stop is after start,
            // e.g. 1000 and 1750 give 750; anything else gives 0.
            long duration = (bufferingStartTime > 0 && bufferingStopTime > 0 && bufferingStopTime > bufferingStartTime) ? (bufferingStopTime - bufferingStartTime) : 0;
            LogWriter.d(TAG, "getLastBufferingDuration() " + duration);
            return duration;
        }

        @Override
        public void onStartBuffering() {
            LogWriter.d(TAG, "onStartBuffering()");
            bufferingStartTime = System.currentTimeMillis();
            sendStreamNXLog(PlaybackEventType.BUFFERING, 0, 0, 0L);
            showLoading();
        }

        @Override
        public void onStopBuffering() {
            LogWriter.d(TAG, "onStopBuffering()");
            bufferingStopTime = System.currentTimeMillis();
            hideLoading();
            // The duration cast to int is logged as the end of the buffering event started in
            // onStartBuffering.
            sendStreamNXLog(PlaybackEventType.BUFFERING, 1, (int) getLastBufferingDuration(), 0L);
        }
    }

    @Override
    protected void startMediaFromBeginning() {
        LogWriter.d(TAG, "prepareStartMedia()");
        if (channel == null) {
            LogWriter.e(TAG, "prepareStartMedia() mChannel is null");
            hideLoading();
            return;
        }

        if (isPopupPlayAllowed()) {
            MediaUtil.requestFloatingPlayerDragStateChange(getContext(), true);
        }
        // Each fresh start gets the full retry budget.
        recoveryHandler.scheduleRetryReset(0);
        stopTlsPlayer();
        showLoading();
        // Channels allowing popup play use the stored TLS URL; others pass an empty URI, which
        // startTlsPlayer replaces when a streaming URL is found.
        startTlsPlayer(isPopupPlayAllowed() ? tlsUrls[currentUrlIndex - 1] : "", super.definitionIndex);

        // The sound-focus notice goes out only for the first URL, as position 0.
        if (eventListener != null && currentUrlIndex == 1) {
            eventListener.onSoundFocusChanged(currentUrlIndex - 1);
        }
    }

    /**
     * Maps definition indexes to player resolutions; 1 and any unknown index fall through to SD.
     */
    private TRSPlayer.Resolution toResolution(int definition) {
        TRSPlayer.Resolution resolution;
        switch (definition) {
        default:
        case 0:
            resolution = TRSPlayer.Resolution.SD;
            break;
        case 2:
            resolution = TRSPlayer.Resolution.HD;
            break;
        case 3:
            resolution = TRSPlayer.Resolution.FHD;
            break;
        }
        return resolution;
    }

    @Override
    void setSupportedDefinitions(List<Integer> supported) {
        // Do nothing; supported definitions are set only from onPlayerStarted() through super
    }

    /**
     * Reverse of toResolution; SD, HD and FHD give 0, 2 and 3, anything else -1, so definition 1
     * comes back as 0.
     */
    private int resolutionToDefinition(Resolution resolution) {
        int index = -1;
        switch (resolution) {
        case SD:
            index = 0;
            break;
        case HD:
            index = 2;
            break;
        case FHD:
            index = 3;
            break;
        default:
            index = -1;
            break;
        }
        return index;
    }

    @Override
    void setContentInfoWithPanel(Object info, ControlPanelView panel, ViewGroup container) {
        super.setContentInfoWithPanel(info, panel, container);
        if (panel != null) {
            // Re-applies the TLS features after the parent has set up the panel, and again in
            // onPanelVisibilityChanged.
            panel.setupTlsFeature(true, true);
        }
    }

    @Override
    protected void onPanelVisibilityChanged(boolean visible, ControlPanelView2 panel) {
        super.onPanelVisibilityChanged(visible, panel);
        if (panel instanceof ControlPanelView) {
            ((ControlPanelView)panel).setupTlsFeature(true, true);
        }
    }

    @Override
    void onSurfaceDestroyed() {
        LogWriter.d(TAG, "onSurfaceDestroyed()");
        stopTlsPlayer();
        // Dropping the holder means the next initializePlayer gets a fresh one from the surface
        // view.
        surfaceHolder = null;
    }

    @Override
    void bindControlPanel(ControlPanelView2 panel, ViewGroup panelContainer) {
        // Stops playback before binding a new panel unless the app is in floating play.
        if (Btvmobile.getInstance() != null && !Btvmobile.getInstance().isFloatingPlay()) {
            stopTlsPlayer();
        }
        super.bindControlPanel(panel, panelContainer);
    }

    /**
     * False whenever no player instance exists, e.g. after stopTlsPlayer.
     */
    boolean isPlaying4() {
        boolean result = false;
        if (player2 != null) {
            result = player2.isPlaying();
        }
        LogWriter.d(TAG, "isPlaying() " + result);
        return result;
    }

    @Override
    public boolean isMediaPrepared() {
        return isPlaying4();
    }

    @Override
    boolean isMediaPlayingOrPrepared() {
        // True only between a start request and its started or failed callback.
        return startPending;
    }

    @Override
    public boolean isMediaPlaying() {
        return isPlaying4();
    }

    @Override
    public void onPlayPauseClick(boolean byUser) {
        LogWriter.d(TAG, "onPlayPauseClick()");
        if (isPlaying4()) {
            stopTlsPlayer();
        } else {
            requestAudioFocus();
            startMediaPlayProcedure();
        }
    }

    @Override
    void setMuted(boolean isMuted) {
        LogWriter.d(TAG, "setAccessoryVolumeMute() " + isMuted);
        // With no player, neither the volume nor volumeMuted changes.
        if (player2 != null) {
            float volume = isMuted ? 0.0f : 1.0f;
            player2.setVolume(volume);
            volumeMuted = isMuted;
        }
    }

    @Override
    boolean isSeekable() {
        return volumeMuted;
    }

    @Override
    void stopMedia() {
        LogWriter.d(TAG, "stopMedia()");
        stopTlsPlayer();
    }

    /**
     * Creates a new player each time and starts it asynchronously; the result arrives in the
     * OnPlayerStartListener below.
     */
    private void startTlsPlayer(String uri, int definitionIndex) {
        LogWriter.d(TAG, "startTLSPlayer()");

        initializePlayer();
        if (player2 == null) {
            LogWriter.d(TAG, "startTLSPlayer() player instance is null.");
            return;
        }

        final long timeRequest = System.currentTimeMillis();

        // Looked up before the branch so the start callback can tell which source was used.
        final MediaUtil.StreamingUrlInfo streamingInfo = MediaUtil.findTLSHEVCByDefinition(channel, definitionIndex);
        startPending = true;
        // Popup-play channels always request FHD (definition 3) with the URI passed in; otherwise
        // a found streaming URL replaces both the URI and the definition.
        if (isPopupPlayAllowed()) {
            definitionIndex = 3;
        } else if (streamingInfo != null && streamingInfo.streamingUrl != null) {
            definitionIndex = streamingInfo.definition;
            setDefinition(definitionIndex);
            uri = streamingInfo.streamingUrl;
        }
        final Resolution resolution = toResolution(definitionIndex);
        LogWriter.d(TAG, String.format("startTLSPlayer() uri:%s   resolution:%s", uri, resolution.toString()));

        // When muted, the device volume is forced to 0 after saving the current level, preferring
        // the event listener's value.
        if (isMuted()) {
            savedVolume = getAudioVolume();
            if (eventListener != null) {
                savedVolume = eventListener.getVolume();
            }
            setAudioVolume(0);
        }

        // do start
        player2.start(uri, resolution, 2500, false, new OnPlayerStartListener() {
            @Override
            public void onPlayerStarted(TRSPlayer arg0, String uri, Resolution[] resolutionData, Resolution resolveredResolution) {
                // Clears any pending recovery and resets retries before the destroyed check, so a
                // late start after release leaves nothing queued.
                startPending = false;
                if (recoveryHandler != null) {
                    recoveryHandler.removeCallbacksAndMessages(null);
                    recoveryHandler.scheduleRetryReset(0);
                }
                if (destroyed) {
                    LogWriter.d(TAG, "onPlayerStarted() destroyed!");
                    return;
                }

                LogWriter.d(TAG, "onPlayerStarted()");
                int definition = resolutionToDefinition(resolveredResolution);

                // With a streaming URL the supported list comes from the channel data and the
                // definition stored earlier by setDefinition; otherwise it comes from the player.
                if (streamingInfo != null && streamingInfo.streamingUrl != null) {
                    List<Integer> supportedDefinitions = MediaUtil.findAvailableDefinitions(getContext(), channel);
                    LiveTlsController.super.setSupportedDefinitions(supportedDefinitions);
                    definition = getDefinition();
                } else {
                    List<Integer> supportedDefinitions = null;
                    if (resolutionData != null) {
                        supportedDefinitions = new ArrayList<>();
                        // Walks the reported resolutions backwards and drops unknown ones, so SD,
                        // HD, FHD becomes 3, 2, 0.
                        for (int i = resolutionData.length - 1; i >= 0; i--) {
                            Resolution r = resolutionData[i];
                            int definition2 = resolutionToDefinition(r);
                            if (definition2 != -1) {
                                supportedDefinitions.add(definition2);
                            }
                        }
                    }
                    LiveTlsController.super.setSupportedDefinitions(supportedDefinitions);
                }

                handleMediaPrepared(definition, getContentType(), timeRequest);
                sendStreamNXLog(PlaybackEventType.NONE_STREAM_BEGIN, 0, 0, timeRequest);
                sendNXLogForMediaStart3();
                // Ticks begin only after a confirmed start; stopTlsPlayer stops them and clears
                // their count.
                tickTimer.start();
            }

            @Override
            public void onPlayerStartFailed(TRSPlayer arg0, String uri) {
                LogWriter.d(TAG, "onPlayerStartFailed() " + uri);
                startPending = false;
                if (recoveryHandler != null) {
                    // Schedules a retry of the same URI after TIMEOUT, counted by RecoveryHandler.
                    recoveryHandler.sendRecoveryMessage(uri);
                }
            }
        });
    }

    /**
     * Safe to call repeatedly: every step checks for null or resets state, and player2 is always
     * cleared at the end.
     */
    private void stopTlsPlayer() {
        if (player2 != null) {
            LogWriter.d(TAG, "stopTLSPlayer()");

            player2.stop();
            player2.setOnRenderStartListener(null);
            player2.setOnBufferingListener(null);
            player2.setOnPlayerInfoListener(null);
            player2.setOnErrorListener(null);
            // The player is released on every stop, so later calls need initializePlayer to build
            // a new one.
            player2.release();

            if (savedVolume > -1) {
                setAudioVolume(savedVolume);
                savedVolume = -1;
            }
        }

        if (tickTimer != null) {
            tickTimer.stop();
            tickTimer.resetTickCount();
        }

        startPending = false;

        // handleMediaStopped is skipped once the controller is destroyed.
        if (!destroyed) {
            handleMediaStopped();
        }
        player2 = null;
    }

    @Override
    protected void onProgramChanged2(LiveProgram p) {
        super.onProgramChanged2(p);
        // A program change that leads to a blocked state stops playback.
        if (isBlocked()) {
            stopTlsPlayer();
        }
    }

    @Override
    protected void onPlayPositionChanged(int position) {
        // The position doubles as the audio track index and is applied only when the stream has
        // any audio track.
        if (player2 != null && player2.getMaxCountOfAudioTrack() > 0) {
            player2.selectAudioTrack(position);
        }

        if (eventListener != null) {
            eventListener.onSoundFocusChanged(position);
        }
    }

    @Override
    protected void onPlaybackPositionRestored(int position) {
        recoveryHandler.scheduleRetryReset(0);
        // position indexes tlsUrls directly, so it must be between 0 and 4; position 0 stores
        // currentUrlIndex 1.
        currentUrlIndex = (position == 0) ? 1 : position;
        stopTlsPlayer();
        showLoading();
        startTlsPlayer(tlsUrls[position], getDefinition());
    }

    @Override
    void fillStreamLogInfo(PlaybackEventType type, NxLogParams params) {
        LogWriter.d(TAG, "prepareNXLogParams() " + type);
        super.fillStreamLogInfo(type, params);
        // Divides the tick count by 60, e.g. 125 ticks log a position of 2; with no timer it logs
        // 0.
        params.playPosition = tickTimer != null ? (tickTimer.getTickCount() / 60) : 0;
        params.streamProtocol = "TLS";
    }

    @Override
    protected boolean isPopupPlayAllowed() {
        // Popup play depends only on the channel's extra code being "5", and is false with no
        // channel.
        return channel != null && "5".equals(channel.channel_extr_cd);
    }

    private void showPlayerErrorDialog(int errorCode) {
        LogWriter.d(TAG, "showTLSPlayerErrorDialog() " + errorCode);

        Context context = getContext();
        // The dialog needs both a context and a fragment; otherwise nothing is shown.
        if (context != null && fragment != null) {
            String error = context.getString(R.string.player_error) + "\n(" + errorCode + ")";
            PopupHelper.with(fragment).OKCANCEL_REPORT(error, Integer.toString(errorCode), -1);
        }
    }

    @Override
    protected void onEPGExpired2() {
        LogWriter.e(TAG, "onEPGExpired()");

        // Reports expiry before stopping.
        handleEpgExpired();
        stopTlsPlayer();
    }

    @Override
    protected void onMuteChanged(boolean inFocus) {
        LogWriter.d(TAG, "onWindowFocusChanged() " + inFocus);
        // On regaining focus, full volume returns only in single view, when not muted by the user
        // and while playing.
        if (inFocus && !isMultiViewMode() && !volumeMuted && isMediaPlaying()) {
            requestAudioFocus();
            if (player2 != null) {
                player2.setVolume(1.0f);
                volumeMuted = false;
            }
        }
    }

    @Override
    protected void onAudioFocusGained() {
        // don't unmute unless was unmuted
        if (!isMultiViewMode() && !volumeMuted && isMediaPlaying() && player2 != null) {
            player2.setVolume(1.0f);
        }
    }

    @Override
    protected void onAudioFocusLostTransient() {
        LogWriter.d(TAG, "onAudioFocusLossTransient()");
        LogWriter.d(TAG,"onAudioFocusLossTransient() " + getClass().getName());
        // Focus loss silences the player but keeps it running; onAudioFocusGained restores the
        // volume.
        if (player2 != null) {
            player2.setVolume(0f);
        }
    }

    @Override
    protected void onAudioFocusLost() {
        LogWriter.d(TAG, "onAudioFocusLoss()");
        if (player2 != null) {
            player2.setVolume(0f);
        }
    }

    @Override
    void onAccessoryStateChanged(boolean isConnected, boolean isMultiView) {
        LogWriter.d(TAG, "onMediaAccessory() " + isConnected + ", " + isMultiView);
        // A disconnect does nothing; only a connect changes the volume.
        if (isConnected) {
            if (isMultiView) {
                // In multi-view the volume is capped at 70% of max: with max 15 the cap is 10, so
                // a desired 12 becomes 15 / 2 = 7 and 9 stays 9.
                int multiMax = (int) (getAudioMaxVolume() * 0.7d);
                int desired = savedVolume > -1 ? savedVolume : getAudioVolume();
                // Consumes any saved volume, so later stops will not restore it again.
                savedVolume = -1;
                if (desired <= multiMax) {
                    setAudioVolume(desired);
                } else {
                    setAudioVolume(getAudioMaxVolume() / 2);
                }
            } else {
                if (eventListener != null) {
                    // In single view the listener's volume is saved, the device is set to 0 and
                    // the saved level is handed back to the listener.
                    savedVolume = eventListener.getVolume();
                }
                setAudioVolume(0);
                if (eventListener != null) {
                    eventListener.setupVolume(savedVolume);
                }
            }
        }
    }
}
