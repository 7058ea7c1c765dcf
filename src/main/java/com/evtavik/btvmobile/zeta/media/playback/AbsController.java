package com.evtavik.btvmobile.zeta.media.playback;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.ErrorLogger;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.SensingLTE;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.downloader.manager.DownloadDbManager;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.popup.PopupMultilineWithCheckBox;
import com.evtavik.btvmobile.util.DownloadUtils;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.dto.SnsShareDto;
import com.evtavik.btvmobile.zeta.datetime.NetworkUtils;
import com.evtavik.btvmobile.zeta.media.ContentWeight;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.NxLogParams;
import com.evtavik.btvmobile.zeta.media.StreamingPlayer;
import com.evtavik.btvmobile.zeta.media.playback.ad.ADView;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView2;
import com.evtavik.btvmobile.zeta.media.playback.screen.IdleScreen;
import com.evtavik.btvmobile.zeta.media.popup.PopupPlayerService;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_024;
import com.evtavik.oksusutracer.TracerImpl;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 재생 컨트롤러에서 공통적으로 사용되는 클래스
 */
public abstract class AbsController {
    /**
     * Context
     */
    private Context context;
    /**
     * 설정 정보
     */
    protected AppConfig settingsStore;
    /**
     * Fragment
     */
    protected Fragment fragment;
    /**
     * Activity
     */
    protected Activity hostActivity;
    /**
     * Audio manager
     */
    private AudioManager audioManager;
    /**
     * 이벤트 인터페이스
     */
    protected ControllerEventListener eventListener;
    /**
     * 재생타입
     */
    private String mediaType;
    /**
     * 컨텐츠 ID
     */
    private String mediaId;
    /**
     * 엔트리메뉴 코드
     */
    private String entryMenuId;
    /**
     * Set together with entryMenuId by setEntryMenuId.
     */
    private String entryMenuSubId;
    private String entryCardTypeCode;
    /**
     * 보여줄 화질
     */
    private List<Integer> supportedDefinitions;
    /**
     * 선택된 화질
     */
    protected int definition;
    /**
     * definition selected from list of
     */
    protected int definitionIndex;
    /**
     * Check if the kids lock has been processed
     */
    protected boolean kidsLockSkipped;
    /**
     * Stream log parameters
     */
    private NxLogParams playLog;
    /**
     * 비율 (좌/우 검은 화면 제거용)
     */
    protected boolean portraitVideo = false;
    /**
     * check if should skip advertisement for ANY media request
     */
    protected boolean adRequestNeeded;
    /**
     * StreamBegin 로그 전송 보류 여부
     */
    protected boolean streamBeginPending = false;
    /**
     * Kids lock check result
     */
    protected int kidsLockResult;
    /**
     * Player
     */
    protected MediaParams player;
    /**
     * Start상태 확인
     */
    private boolean started;
    /**
     * 오디오 포커스 리스너
     */
    private AudioFocusListener audioFocusListener;
    /**
     * Should report log flag
     */
    protected boolean reportLogEnabled = true;
    /**
     * 스트리밍 재생 재시도 에러 카운트
     */
    private int retryCount;
    /**
     * 버퍼링 카운트
     */
    protected int bufferingCount;
    /**
     * IME visibility
     */
    private boolean imeVisible;
    /**
     * Updated by the local IME popup broadcast; false until one arrives.
     */
    private boolean imePopupVisible;

    // ============================================================================================
    // INTERNAL CLASS
    // ============================================================================================
    /**
     * Eventlistener
     */
    public interface ControllerEventListener {
        /**
         * Control panel
         */
        ControlPanelView2 getControlPanel();

        /**
         * DEX 모드 체크.
         *
         * @return Boolean value
         */
        boolean isDexModeCheck();

        /**
         * 타일 뷰 초기화
         */
        void initializeTileView();

        /**
         * Callback from AbsController, 이벤트를 App에 알려준다.
         *
         * @param playerState 재생 정보
         */
        void requestServiceError(PopupPlayerService.PlayerState playerState);

        /**
         * Callback from AbsController, 팝업 서비스를 종료한다.
         */
        void requestDuplicateStopPopupPlayer();

        void onMediaPlayProcedureBegin();

        void onMediaPlayProcedureEnd(AbsController controller);

        /**
         * Callback from AbsController, 광고 시작을 요청한다.
         *
         * @param payload 데이터
         */
        void requestStartAdvertisement(Bundle payload);

        /**
         * Callback from AbsController, 광고 종료를 요청한다.
         */
        void requestStopAdvertisement();

        /**
         * Callback from AbsController, 본인 인증을 요청한다.
         */
        void requestIdentityVerification();

        /**
         * Callback from AbsController, 재생 완료 화면을 요청한다.
         */
        void requestMediaCompleteScreen();

        /**
         * Callback from AbsController, 미디어 정보를 전달한다.
         *
         * @param definition   재생 해상도
         * @param mediaType    재생 형태
         */
        void onMediaPrepared(int definition, String mediaType);

        /**
         * Callback from AbsController, 화면 사이즈 변경에 따라 이벤트를 전달한다.
         */
        void onPortraitFullVideo();

        /**
         * Callback from AbsController, 미디어 정보를 전달한다.
         */
        void onMediaStarted();

        /**
         * Callback from AbsController, 미디어 정보를 전달한다.
         */
        void onMediaStopped();

        /**
         * Callback from AbsController, 미디어 정보를 전달한다.
         */
        void onMediaPaused();

        /**
         * Callback from AbsController, 미디어 재생 진행률을 전달한다.
         *
         * @param progress 재생 진행률
         */
        void onMediaProgress(int progress);

        /**
         * Callback from AbsController, 재생 화면의 비디오 크기를 변경한다.
         */
        void onVideoSizeChanged(int videoWidth, int videoHeight);

        /**
         * Callback from AbsController, 재생 오류  이벤트를 전달한다.
         *
         * @param startRetryProcedure 재시작 여부
         * @param isLive              라이브 스트림 여부
         */
        void onMediaError(AbsController absController, int what, int extra, boolean startRetryProcedure, boolean isLive);

        /**
         * Callback from AbsController, 재생 완료 이벤트를 전달한다.
         *
         * @param mediaId 미디어 ID
         */
        boolean onMediaComplete(String mediaId);

        /**
         * Callback from AbsController, 재생 seek 이벤트를 전달한다.
         */
        void onMediaSeekComplete(int position, int duration);

        /**
         * Callback from AbsController, 재생 EPG 만료를 전달한다.
         */
        void onEPGExpired();

        /**
         * Callback from AbsController, 재생 EPG 채널 정보 부재를 전달한다.
         */
        void onProgramNotExist();

        /**
         * Callback from AbsController, 재생 EPG 시청 권한 여부 확인을 전달한다.
         */
        void onNoProgramRight(String licenseToken);

        /**
         * Callback from AbsController, 재생 EPG 채널 변경을 전달한다.
         */
        void onProgramChanged(LiveChannel liveChannel, LiveProgram liveProgram);

        /**
         * Callback from AbsController, PopupPlayer 오디오 포커스 체크.
         *
         * @param _durationHint
         */
        void onSoundFocusChanged(int _durationHint);

        /**
         * Callback from AbsController, 다음 회차 컨텐츠를 찾는다.
         */
        ResponseNSMXPG_024.Series findNextSequenceContent(int nextPosition);

        /**
         * Callback from AbsController, Play, Pause Ui Control 요청.
         */
        void requestPlayPauseUI();

        /**
         * Callback from AbsController, Pause Screen 요청.
         */
        void requestPauseScreenIfNeeded();

        /**
         * Callback from AbsController, 로딩 화면 요청
         */
        void requestShowLoading();

        /**
         * Callback from AbsController, 로딩 화면 숨김
         *
         */
        void requestHideLoading();

        /**
         * 컨트롤러 숨김.
         */
        void requestHideController();

        /**
         * Callback from AbsController, 밴드 플레이팩 확인 요청.
         *
         * @return 처리 완료 여부
         */
        boolean onCheckBandPlaypack(); // true이면 call back된 처리가 완료되 것이기 때문에, 현재 단계에서는 pass

        /**
         * 오디오 포커스 손실 .
         */
        void onAudioFocusLossTransient();

        /**
         * 오디오 포커스 손실 .
         */
        void onAudioFocusLoss();

        /**
         * 멀티뷰 모드 확인.
         *
         * @return Mult- view mode
         */
        boolean isMultiViewMode();

        /**
         * 비디오 뷰 확인.
         *
         * @return 비디오 모드
         */
        String getVideoMode();

        /**
         * Check Last play position
         *
         * @return last position
         */
        int checkLastPlayPosition();

        /**
         * Play position 변경.
         *
         * @param position 재생 포지션
         */
        void setMediaParamLastPosition(int position);

        /**
         * 타임시프트 모드 전환.
         *
         * @param isToggle Toggle
         * @param isFinish finish
         */
        void toggleTimeShiftMode(boolean isToggle, boolean isFinish);

        /**
         * 2nd progress value 변경
         *
         * @param progress 재생 진행정보
         */
        void notifySecondaryProgress(int progress);

        /**
         * Callback for block channel
         */
        void notifyBlockChannel();

        /**
         * 음소거 상태 확인.
         *
         * @return 음소거 여부
         */
        boolean isMuteState();

        /**
         * setup volume
         *
         * @param level Audio volume
         */
        void setupVolume(int level);

        /**
         * 현재 볼륨 반환
         *
         * @return volume level
         */
        int getVolume();

        /**
         * 다운로드 재생 아이콘 표시 설정
         *
         * @param visible 표시 여부
         */
        void setupDownloadPlayingIconVisible(boolean visible);
    }

    // ============================================================================================
    // ABSTRACT METHOD
    // ============================================================================================


    /**
     * 미리보기 길이를 반환한다.
     *
     * @return 미리보기 길이 (0보다 작으면 미지원)
     */
    abstract int getPreviewDuration();

    /**
     * @return MediaKey
     */
    abstract String getMediaKey();

    /**
     * 광고정보 받음
     */
    abstract Bundle getAdvertisementParams();

    /**
     * 광고를 시작한다.
     */
    abstract void startAdvertisement();

    /**
     * VR Video 여부를 반환한다. (구현한 클래스에서만 오버라이드 해서 사용)
     *
     * @return VR Video 여부
     */
    protected boolean isVrContent() {
        return false;
    }


    /**
     * 플레이 포지션 변경 이벤트
     *
     * @param positionInSeconds 재생 위치
     */
    protected void onPlayPositionChanged(int positionInSeconds) {
    }

    /**
     * 미디어 타입을 반환한다.
     *
     * @return MediaType
     */
    abstract String getContentType();

    /**
     * 현재의 재생 위치를 가져온다.
     *
     * @return 재생 위치
     */
    public abstract int getCurrentPosition();

    /**
     * 플레이어의 길이를 가져온다.
     *
     * @return 플레이어의 길이
     */
    public abstract int getDuration();

    /**
     * 플레이어 비디오 사이즈의 넓이를 가져온다.
     *
     * @return 플레이어 비디어의 넓이
     */
    public abstract int getVideoWidth();

    /**
     * 플레이어 비디오 사이즈의 높이를 가져온다.
     *
     * @return 플레이어 비디오의 높이
     */
    public abstract int getVideoHeight();

    /**
     * 플레이어가 화면에 보여지고 있는지를 리턴한다.
     *
     * @return 플레이어가 화면에 보여지고 있는지 여부
     */
    public abstract boolean isMediaPlaying();

    /**
     * @return player state
     */
    abstract int getPlayerState();
    abstract Message getProgressMessage();
    abstract void releasePlayer();
    abstract boolean isPlayerReady();
    abstract boolean isSeekable();
    abstract boolean isLiveContent();
    abstract void stopPlayerUpdates();
    abstract ContentWeight getPlayingInfo();

    /**
     * Change orientation
     */
    abstract void applyOrientation();
    abstract void attachSurfaceHolder(SurfaceHolder holder);
    protected void onSurfaceViewChanged(SurfaceView view) {
    }
    protected void onMediaPrepareTimeout() {
    }
    protected void onViewGroupAttached(ViewGroup holder) {
    }
    abstract void fillStreamLogInfo(BtvCodeEnums.PlaybackEventType type, NxLogParams log);
    abstract void attachControlPanel(ControlPanelView controlPanel);
    abstract void attachControlPanelToView(ControlPanelView panel, ViewGroup container);
    abstract void setControlPanelTitle(ControlPanelView panel, String title);
    protected void onControlPanelAttached(long controlPanel, ControlPanelView2 viewGroup, boolean firstLoading) {
    }
    protected void onControlPanelChanged(ControlPanelView2 controlPanel) {
    }
    abstract void bindControlPanel(ControlPanelView2 panel, ViewGroup container);
    abstract void setContentInfoWithPanel(Object contentInfo, ControlPanelView controlPanel, ViewGroup container);
    protected void onMediaInfoChanged(String mediaTtile, String mediaSubTitle, String channelName, String fixedMarkerName) {
    }
    protected void detachView(ViewGroup playerView) {
    }
    protected void onPanelVisibilityChanged(boolean visible, ControlPanelView2 panelView) {
    }
    abstract void startPlayback(String mediaID, boolean forceInternal);
    abstract boolean onAdvertisementFinished(int resultCode, boolean next, int nextPosition, ADView view);
    protected boolean isStreamRetryNeeded() {
        return false;
    }
    /**
     * Call from Audio Focus Listener
     */
    protected void onAudioFocusGained() {
    }
    protected void onAudioDuck() {
    }
    protected abstract void onAudioFocusLostTransient();
    protected abstract void onAudioFocusLost();
    abstract void setMuted(boolean isChecked);
    abstract void onAccessoryStateChanged(boolean stateChanged, boolean connected);
    void setPopupMode(boolean isPopupMode) {}

    /**
     * Popup play 허용 여부.
     *
     * @return 허용 true, 비허용 false
     */
    protected boolean isPopupPlayAllowed() {
        return false;
    }
    /**
     * 에러를 무시할지 확인.
     * @param what The type of error that has occurred:
     * @param extra an extra code, specific to the error. Typically implementation dependant.
     * @return 무시하면 true
     */
    protected boolean isErrorIgnored(int what, int extra) {
        return false;
    }
    protected void onPlaybackPositionRestored(int pos) {
    }
    protected void onFullScreenChanged(boolean fullscreen) {
    }
    abstract boolean isDefinitionSupported(int definition);
    protected void onMuteChanged(boolean muted) {
    }
    public abstract String getMediaTitle();
    public abstract void seekTo(final int time);
    public abstract void seekTo(int time, boolean force);
    public abstract void onPlayPauseClick(boolean nextState);
    public abstract void onPlayPrevClick();
    public abstract boolean isMediaPrepared();
    public abstract void setDisplay(Surface surface);
    public abstract long getStartTime();
    public abstract long getEndTime();
    public abstract void setContentInfo(Object contentInfo);
    public abstract SnsShareDto getSnsShareDto();
    public abstract void startMediaPlayProcedure();
    abstract void stopMedia();
    void resumeMedia() {}
    void pauseMedia() {}
    abstract boolean isNScreenContent();
    abstract boolean isMediaPlayingOrPrepared();
    abstract boolean isPrepared();
    protected void refreshTimeShift(ControlPanelView2 panel) {}
    public void setContentPurchaseInfo(ResponseNSPCS_013 purchaseInfo) {
    }
    protected void onPlayProgressChanged(int progress) {
    }

    // ============================================================================================
    // LIFECYCLE
    // ============================================================================================

    AbsController(Context context, String mediaType, String mediaId) {
        this.context = context;
        this.settingsStore = new AppConfig(context);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        this.mediaType = mediaType;

        // try to load saved preference
        this.definitionIndex = MediaUtil.loadSavedDefinition(context);
        // The saved definition is applied before loadMedia, so the first playback starts with it.
        this.setDefinition(this.definitionIndex);

        this.playLog = new NxLogParams();
        // start to play with media id
        this.loadMedia(mediaId, false);
        // This overrides the false that loadMedia(mediaId, false) just stored. The first media of
        // a new controller always asks for an advertisement unless setSkipAdvertisement changes
        // it.
        this.adRequestNeeded = true;

        this.started = true;

        // listen to IME visibility changes
        this.registerImeVisibilityReceiver(context);
    }

    /**
     * Fragment 설정.
     *
     * @param fragment Fragment
     */
    void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }


    /**
     * Activity 설정.
     *
     * @param activity Activity
     */
    public void setHostActivity(Activity activity) {
        this.hostActivity = activity;
    }

    /**
     * 이벤트 listener 설정.
     *
     * @param listener listener
     */
    public void setOnControllerEventListener(ControllerEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * MediaId 설정.
     *
     * @param mediaId MediaID
     */
    public void setMediaId(final String mediaId) {
        // An advertisement is requested only when the id differs from the current one; reloading
        // the same id skips it. A null mediaId throws NullPointerException here.
        loadMedia(mediaId, ! mediaId.equals(this.mediaId));
    }

    void loadMedia(final String mediaId, boolean startAdvertisement) {
        LogWriter.debug("AbsController", "setMediaId() " + startAdvertisement);

        this.mediaId = mediaId;
        // if not set, should request advertisement for 'every' new media id
        this.adRequestNeeded = startAdvertisement;
        // Clearing the flag makes the first stream-begin of the new media be logged.
        this.streamBeginPending = false; // clear the flag

        this.startPlayback(mediaId, startAdvertisement);
    }

    public void setEntryMenuId(String entryMenu, String entrySubMenu) {
        this.entryMenuId = entryMenu;
        this.entryMenuSubId = entrySubMenu;

    }

    public void setEntryCardTypeCode(String cardType) {
        this.entryCardTypeCode = cardType;
    }

    /**
     * 광고 건너뛰기 설정.
     *
     * @param skipAdvertisement Force to skip advertisement
     */
    public void setSkipAdvertisement(boolean skipAdvertisement) {
        LogWriter.debug("AbsController", "setSkipAdvertisement() " + skipAdvertisement);

        this.adRequestNeeded = ! skipAdvertisement;
    }

    /**
     * 키즈락 체크 건너뛰기 설정.
     *
     * @param skip Boolean flag for skip Kids Lock check
     */
    public void setSkipKidsLockCheck(boolean skip) {
        LogWriter.debug("AbsController", "setSkipKidsLockCheck() " + skip);

        this.kidsLockSkipped = skip;
    }

    /**
     * 로그 전송 결정.
     *
     * @param reportLogEnabled Report log
     */
    void setReportLogEnabled(boolean reportLogEnabled) {
        this.reportLogEnabled = reportLogEnabled;
    }

    /**
     * 플레이어 엔진 설정.
     *
     * @param player Media parameter
     */
    void setPlayer(MediaParams player) {
        this.player = player;
    }

    /**
     * Fragment에서 onPause시 호출되며 사용하던 리소스를 해제한다.
     */
    public void notifyOnPause() {
        LogWriter.debug("AbsController", "notifyOnPause()");

        this.handlePause();
    }

    void handlePause() {
    }

    /**
     * If user come back to app, Player controls will resumed
     */
    public void notifyOnStart() {
        LogWriter.debug("AbsController", "notifyOnStart()");

        // started is set again before handleStart, so the subclass already sees the controller as
        // started.
        this.started = true;
        this.handleStart();
    }

    void handleStart() {
    }

    /**
     * 화면이 가려지면 호출되어 child view가 들어있는 container를 파라미터로 전달받는다.
     *
     * @param holder    control panel
     * @param container child view container
     */
    public void notifyOnStop(ControlPanelView2 holder, ViewGroup container) {
        LogWriter.debug("AbsController", "notifyOnStop()");

        // Clearing started makes notifyAdvertisementFinished skip onAdvertisementFinished until
        // notifyOnStart.
        this.started = false;
        this.bindControlPanel(holder, container);
    }

    protected boolean isStarted() {
        LogWriter.debug("AbsController", "isStarted() " + this.started);

        return this.started;
    }

    /**
     * 키즈락 체크.
     *
     * @param isBlockChanel When set to TRUE, should show toast and return
     * @param channelId     Channel ID
     * @return check result
     */
    int checkKidsLock(boolean isBlockChanel, String channelId) {
        // When the check is skipped the result is 0, which isBlocked treats as not blocked. The
        // stored kidsLockResult is left as it was.
        if (this.kidsLockSkipped) {
            LogWriter.debug("AbsController", "checkKidsLock() skip!");

            return 0;
        }

        LogWriter.debug("AbsController", "checkKidsLock() " + isBlockChanel + ", " + channelId);

        // 팝업재생 중인 경우는 목록갱신 불필요.
        boolean needToRefresh = ! Btvmobile.getInstance().isPopupPlay();

        AdultChecker adultChecker = new AdultChecker(this.getContext());
        int result = adultChecker.startAdultCheck(isBlockChanel, channelId, false, needToRefresh, null,
                new AdultChecker.KidsLockListener() {
                    @Override
                    public void onKidsLockResult(Object object, boolean isBlock) {
                        LogWriter.debug("AbsController", "onKidsLockResult() " + isBlock);

                        // On success the check is marked as skipped so it is not asked again, the
                        // stored result is cleared and the scramble is hidden.
                        if (isBlock) {
                            kidsLockSkipped = true;
                            kidsLockResult = 0;

                            MediaUtil.requestHideKidsLockScramble(getContext());
                        } else {
                            onKidsLockDenied();
                        }
                    }
                });

        // 결과 처리
        if (result != 0) { // 592, 600 코드는 19번으로 처리한다.
            // Results 592 and 600 are shown with scramble code 19, and any other non-zero result
            // is passed through unchanged. A result of 0 shows nothing.
            boolean isScramble = result == 592
                    || result == 600;

            MediaUtil.requestShowKidsLockScramble(getContext(), isScramble ? 19 : result, isBlockChanel);
        }

        this.kidsLockResult = result;

        return result;
    }

    /**
     * 키즈락 해제 실패 시 호출된다.
     */
    protected void onKidsLockDenied() {
    }

    /**
     * Check the result is blocked
     *
     * @return blocked or not
     */
    boolean isBlocked() {
        // Any non-zero kids lock result counts as blocked.
        boolean blocked = this.kidsLockResult != 0;

        LogWriter.debug("AbsController", "isBlocked() " + blocked);

        return blocked;
    }

    /**
     * 잠금 체크 결과 반환.
     *
     * @return kids lock result
     */
    int getKidsLockCheckResult() {
        LogWriter.debug("AbsController", "getKidsLockCheckResult() " + this.kidsLockResult);

        return this.kidsLockResult;
    }

    /**
     * Context 반환.
     *
     * @return Context
     */
    Context getContext() {
        return this.context;
    }

    /**
     * 미디어 타입을 반환한다.
     *
     * @return media Type
     */
    String getMediaType() {
        return this.mediaType;
    }

    /**
     * 미디어 ID를 반환한다.
     *
     * @return media ID
     */
    String getMediaId() {
        return this.mediaId;
    }

    /**
     * 메뉴 ID 반환.
     *
     * @return menu ID
     */
    String getEntryMenuId() {
        return this.entryMenuId;
    }

    /**
     * 메뉴 Sub ID 반환.
     *
     * @return menu Sub ID
     */
    String getEntryMenuSubId() {
        return this.entryMenuSubId;
    }

    /**
     * 화질 설정.
     *
     * @param definition definition 설정
     */
    void setDefinition(int definition) {
        this.definition = definition;
    }

    /**
     * 화질 확인.
     *
     * @return Definition
     */
    int getDefinition() {
        return this.definition;
    }

    /**
     * Definition 설정.
     *
     * @param supportedDefinitions Supported definition
     */
    void setSupportedDefinitions(List<Integer> supportedDefinitions) {
        this.supportedDefinitions = supportedDefinitions;
    }

    /**
     * Supported definition 반환.
     *
     * @return Supported definition
     */
    List<Integer> getSupportedDefinitions() {
        return this.supportedDefinitions;
    }

    /**
     * Notify advertisement is begin.
     */
    void notifyAdvertisementBegin() {
        LogWriter.debug("AbsController", "notifyAdvertisementBegin()");

        this.startAdvertisement();
    }

    /**
     * 광고의 종료 알림.
     *
     * @param resultCode 결과 코드
     * @param next       Execute next advertisement
     * @param nextPos    Next play-back position after advertisement end
     * @param adView     Advertisement view pointer
     * @return          광고 결과 true, 실패 false
     */
    public boolean notifyAdvertisementFinished(int resultCode, boolean next, int nextPos, ADView adView) {
        LogWriter.debug("AbsController", "notifyAdvertisementFinished()");

        boolean result = false;

        // The subclass handles the end of an advertisement only between notifyOnStart and
        // notifyOnStop. Otherwise the result is false.
        if (this.isStarted()) {
            result = this.onAdvertisementFinished(resultCode, next, nextPos, adView);
        }

        // The advertisement flag follows next even when the controller is stopped and
        // onAdvertisementFinished was not called. Another advertisement leaves no new request
        // needed.
        this.adRequestNeeded = ! next;
        return result;
    }

    /**
     * Application User가 화질 변경을 요청하였을 때 실행된다.
     *
     * @param definition 선택된 화질
     */
    void selectDefinition(int definition) {
        LogWriter.debug("AbsController", "notifyDefinitionSelected()");

        // changed must be computed before setDefinition overwrites the current value.
        boolean changed = definition != this.getDefinition();

        // 저장
        MediaUtil.saveDefinition(this.getContext(), definition);
        this.definitionIndex = definition;

        // 셋팅값을 업데이트 한다.
        this.setDefinition(definition);
        // The next stream-begin log is suppressed, since it would come from the same media after a
        // definition switch.
        this.streamBeginPending = true;

        this.onDefinitionSelected(definition, changed);
    }

    void onDefinitionSelected(int definition, boolean changed) {
    }

    /**
     * Surface 제거 이벤트.
     *
     * @param container Player의 Holder
     */
    public void notifySurfaceDestroyed(ViewGroup container) {
        LogWriter.debug("AbsController", "notifySurfaceDestroyed()");

        this.showIdleScreenIfNeeded(container);
        this.onSurfaceDestroyed();
    }
    abstract void onSurfaceDestroyed();

    /**
     *  Screen orientation 변경을 알린다.
     */

    void notifyOrientationChange() {
        LogWriter.debug("AbsController", "notifyOrientationChange()");
        this.applyOrientation();
    }

    /**
     * 볼륨 얻음.
     *
     * @return current Volume
     */
    int getAudioVolume() {
        if (audioManager != null) {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }

        // -1 means no AudioManager, for example after destroy.
        return -1;
    }

    /**
     * 최대 볼륨 얻음.
     *
     * @return audio volume
     */
    int getAudioMaxVolume() {
        if (audioManager != null) {
            return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }

        // -1 means no AudioManager.
        return -1;
    }

    /**
     * 볼륨 설정.
     *
     * @param volume 볼륨 설정
     */
    void setAudioVolume(int volume) {
        LogWriter.debug("AbsController", "setAudioVolume() " + volume);

        if (audioManager != null) {
            if (eventListener != null) {
                eventListener.setupVolume(volume);
            }

            // A flags value of 0 changes the music stream volume without showing the system volume
            // UI. The listener is told first, and neither happens when audioManager is null.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    /** 
     * 미디어 정보 초기화, Audio focus abandon
     */
    public final void destroy() {
        LogWriter.debug("AbsController", "destroy()");

        // 자원 해제
        this.abandonAudioFocus();
        // Focus is abandoned and the player released while audioManager and context are still set.
        // unregisterImeVisibilityReceiver needs the context, so the nulling below must stay last.
        this.releasePlayer();
        this.unregisterImeVisibilityReceiver(this.context);

        // null자원
        this.context = null;
        this.settingsStore = null;
        this.fragment = null;
        this.hostActivity = null;
        this.audioManager = null;
        this.eventListener = null;
    }

    /**
     * 미리보기 여부 확인.
     *
     * @return preview boolean
     */
    boolean isPreview() {
        // A positive duration means preview, a negative one means preview is not supported, and 0
        // means neither.
        boolean preview = this.getPreviewDuration() > 0L;

        LogWriter.debug("AbsController", "isPreview() " + preview);

        return preview;
    }

    /**
     * Stream preview mode를 지원하는지 체크.
     *
     * @return 지원하지 않는다면 TRUE
     */
    boolean isPreviewNotSupported() {
        boolean notSupported = (this.getPreviewDuration() < 0L);

        LogWriter.debug("AbsController", "isPreviewNotSupported() " + notSupported);

        return notSupported;
    }

    /**
     * 제품 계정 중복 체크.
     *
     * @return 계정 중복 체크
     */
    protected boolean isLoginDuplicationCheckNeeded() {
        // Only logged-in users whose login type is not email need the duplicate login check.
        boolean needed = Btvmobile.getIsLogin()
                && Btvmobile.getESSLoginInfo().eLogin_Type != BtvCodeEnums.LoginType.EMAIL;

        LogWriter.debug("AbsController", "isLoginDuplicationCheckNeeded() " + needed);

        return needed;
    }

    /**
     * 광고 request 필요유무 확인.
     *
     * @return flag
     */
    boolean isAdRequestNeeded() {
        LogWriter.debug("AbsController", "isAdRequestNeeded() " + this.adRequestNeeded);

        return adRequestNeeded;
    }

    /**
     * 스트리밍 NX 로그 전송.
     *
     * @param type     이벤트 종류
     * @param qosValue QOS 값
     * @param qosExtra QOS 추가 값
     * @param qosTime  QOS 시간 값
     */
    void sendStreamNXLog(BtvCodeEnums.PlaybackEventType type, int qosValue, int qosExtra, long qosTime) {
        LogWriter.debug("AbsController", "sendStreamNXLog() " + type + ", " + qosValue + ", " + qosExtra + ", " + qosTime);

        // With reporting disabled no log is prepared or sent, and playLog keeps its previous
        // contents.
        if (!this.reportLogEnabled) {
            LogWriter.error("AbsController", "sendStreamNXLog() do not report log caused the flag.");
            return;
        }

        // playLog is one shared object. It is reset for the current definition and then filled by
        // the subclass on every call, so values from earlier events do not carry over.
        this.playLog.prepareInternal(this.getDefinition());
        this.fillStreamLogInfo(type, this.playLog);

        // A stream-begin is always logged at position 0, whatever the subclass filled in.
        if (type == BtvCodeEnums.PlaybackEventType.NONE_STREAM_BEGIN) {
            this.playLog.playPosition = 0;
        }

        NxLogParams log = this.playLog;
        AppLogger.Logging4Data(this.context, log.definition4Log, log.contentInfo, log.playPosition, log.streamProtocol,
                log.isVRContent, log.specialFeature, type,
                AppLogger.getQOSBitrate(log.streamBandwidth, log.downloadBandwidth),
                AppLogger.getBufferRate(log.bufferOccupied, log.bufferSize),
                AppLogger.getQOSMeta(type, qosValue, qosExtra, qosTime), MTVUtils.getRsrp(this.context), log.ePlayWeight,
                log.extraTypeCode, log.extraContentId, log.productType, log.productId);
    }

    /**
     * 미디어 액세서리 상태 변경 알림.
     *
     * @param stateChanged 상태 변경 여부
     * @param connected    연결 여부
     */
    void notifyMediaAccessoryState(boolean stateChanged, boolean connected) {
        LogWriter.debug("AbsController", "notifyMediaAccessoryState() " + stateChanged + ", " + connected);

        try {
            if (stateChanged) {
                // A disconnect only mutes; the volume is left as it was.
                if (!connected) {
                    this.setMuted(true);
                } else {
                    int volume = 0;
                    this.setMuted(false);

                    // 최대 볼륨의 70%를 넘으면 절반으로 맞춘다.
                    int limit = (int) (this.getAudioMaxVolume() * 0.7);
                    // Without a listener the volume stays 0, which is at or below the limit, so
                    // the stream volume is set to 0.
                    if (this.eventListener != null) {
                        volume = this.eventListener.getVolume();
                    }

                    if (volume <= limit) {
                        this.setAudioVolume(volume);
                    } else {
                        this.setAudioVolume(this.getAudioMaxVolume() / 2);
                    }
                }
            }

            // The subclass is notified even when the state did not change. Any exception from
            // these steps is caught and printed, not thrown.
            this.onAccessoryStateChanged(stateChanged, connected);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected boolean isViewAttached() {
        // A set fragment decides on its own; the activity is consulted only when no fragment is
        // set. With neither set, false is returned.
        if (this.fragment != null) {
            return this.fragment.isAdded();
        } else if (this.hostActivity != null) {
            return ! this.hostActivity.isFinishing();
        }

        return false;
    }

    protected void showLoading() {
        if (this.eventListener != null) {
            this.eventListener.requestShowLoading();
        }
    }

    protected void hideLoading() {
        if (this.eventListener != null) {
            this.eventListener.requestHideLoading();
        }
    }

    protected void beginMediaPlayProcedure() {
        if (this.eventListener != null) {
            this.eventListener.onMediaPlayProcedureBegin();
        }
    }

    protected void endMediaPlayProcedure() {
        if (this.eventListener != null) {
            this.eventListener.onMediaPlayProcedureEnd(this);
        }
    }

    protected void hideController() {
        if (this.eventListener != null) {
            this.eventListener.requestHideController();
        }
    }

    protected void requestStartAdvertisement() {
        if (this.eventListener != null) {
            // Request audio focus before play-back
            if (!this.isMultiViewMode()) {
                this.requestAudioFocus();
            }

            Bundle extras = this.getAdvertisementParams();

            this.eventListener.requestStartAdvertisement(extras);
        }
    }

    protected void requestIdentityVerification() {
        if (this.eventListener != null) {
            this.eventListener.requestIdentityVerification();
        }
    }

    protected void requestMediaCompleteScreen() {
        if (this.eventListener != null) {
            this.eventListener.requestMediaCompleteScreen();
        }
    }

    protected void handleMediaPrepared(int definition, String videoType, long playable) {
        LogWriter.debug("AbsController", "onMediaPrepared()");

        // A successful prepare resets the error retry budget used by ErrorListener.
        this.retryCount = 0;
        this.showDataWarningToastIfNeeded();

        if (this.eventListener != null) {
            this.eventListener.onMediaPrepared(definition, videoType);
        }
    }

    /**
     * Call when playback stated.
     */
    protected void handleMediaStarted() {
        if (this.eventListener != null) {
            this.eventListener.onMediaStarted();
        }
    }

    /**
     * Progress message handler.
     *
     * @param position   media progress frame
     * @param duration   update duration
     */
    protected void handleMediaProgress(int position, int duration) {
        if (this.eventListener != null) {
            // call back to update playback progress
            this.eventListener.onMediaProgress(position);
        }

        // send playback info every 60
        if (duration > 0 && (duration % 60) == 0) {
            this.sendStreamNXLog(BtvCodeEnums.PlaybackEventType.NONE, 0, 0, 0L);
        }
    }

    protected void handleSecondaryProgress(int bufferingProgress) {
        if (this.eventListener != null) {
            this.eventListener.notifySecondaryProgress(bufferingProgress);
        }
    }

    protected void handleBlockChannel() {

        if (this.eventListener != null) {
            this.eventListener.notifyBlockChannel();
        }
    }

    protected void handleMediaSeekComplete(int playback, int duration) {
        if (this.eventListener != null) {
            this.eventListener.onMediaSeekComplete(playback, duration);
        }
    }

    protected void handleMediaPaused() {
        if (this.eventListener != null) {
            this.eventListener.onMediaPaused();
        }
    }

    protected void handleMediaStopped() {
        // Focus is released before the listener hears of the stop.
        this.abandonAudioFocus();

        if (this.eventListener != null) {
            this.eventListener.onMediaStopped();
        }
    }

    protected void handleMediaComplete(String mediaId) {
        // Focus is released before completion is reported. The listener's return value is not
        // used.
        this.abandonAudioFocus();

        if (this.eventListener != null) {
            this.eventListener.onMediaComplete(mediaId);
        }
    }

    protected void handleVideoSizeChanged(int width, int height) {
        if (this.eventListener != null) {
            this.eventListener.onVideoSizeChanged(width, height);
        }

        // The flag is recomputed on every size change. It is true only for live media outside
        // popup play when height exceeds width, e.g. 720x1280.
        this.portraitVideo = false;

        if (!Btvmobile.getInstance().isPopupPlay()) {
            if (MediaUtil.isMediaTypeLive(this.mediaType)) {
                if (width < height) {
                    this.portraitVideo = true;
                }
            }
        }
    }

    protected void handleMediaError(int what, int extra, boolean startRetryProcedure, boolean isLive) {
        if (this.eventListener != null) {
            this.eventListener.onMediaError(this, what, extra, startRetryProcedure, isLive);
        }
    }

    protected void handleEpgExpired() {
        if (this.eventListener != null) {
            this.eventListener.onEPGExpired();
        }
    }

    protected void handleProgramNotExist() {
        if (this.eventListener != null) {
            this.eventListener.onProgramNotExist();
        }
    }

    protected void handleNoProgramRight(String token) {
        if (this.eventListener != null) {
            this.eventListener.onNoProgramRight(token);
        }
    }

    protected void handleProgramChanged(LiveChannel liveChannel, LiveProgram liveProgram) {
        if (this.eventListener != null) {
            this.eventListener.onProgramChanged(liveChannel, liveProgram);
        }
    }

    /**
     * 채널 로고 이미지를 반환한다.
     *
     * @param channelId 채널 ID
     * @return 로고 drawable
     */
    public BitmapDrawable getMosaicLogo(String channelId) {
        return this.getMosaicLogo(channelId, false);
    }

    public BitmapDrawable getMosaicLogo(String channelId, boolean force) {
        if (TextUtils.isEmpty(channelId)) {
            return null;
        }

        LiveChannel liveChannel = EPGManager.getInstance().getLiveChannel(channelId);

        if (liveChannel != null) {

            LiveProgram liveProgram = EPGManager.findCurrentProgram(liveChannel);
            Context context = this.getContext();

            // A logo is built only when the channel has a current program and either force is set
            // or the program is flagged as a live baseball game. Null is returned otherwise, and
            // also after destroy.
            if (liveProgram != null && (force || liveProgram.isLiveBaseballGame) && context != null) {
                Bitmap mosaic = MTVUtils.getChannelLogoImage(this.getContext(), liveChannel.channelImageName);
                return new BitmapDrawable(context.getResources(), mosaic);
            }
        }

        return null;
    }

    /**
     *
     * 세로 이미지 추가 노출에 대한 구현
     */
    protected void onPortraitFullVideo() {
        if (this.eventListener != null) {
            this.eventListener.onPortraitFullVideo();
        }
    }

    protected void requestPlayPauseUi() {
        if (this.eventListener != null) {
            this.eventListener.requestPlayPauseUI();
        }
    }

    // ============================================================================================
    // AUDIO FOCUS HANDLER
    // ============================================================================================

    /**
     * Request Audio Focus<br/>
     * <br/>
     * AudioManager.AUDIOFOCUS_GAIN : When to start playing video, can get audio focus<br/>
     * AudioManager.AUDIOFOCUS_LOSS : In case of loss<br/>
     * AudioManager.AUDIOFOCUS_LOSS_TRANSIENT : In case of temporary loss<br/>
     * AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK : In case of temporary loss only through the volume down<br/>
     * <br/>
     * If there is a phone call, can not get Audio Focus.<br/>
     */

    protected int requestAudioFocus() {
        try {
            // An existing listener is reused, so repeated requests register the same callback.
            if (this.audioFocusListener == null) {
                this.audioFocusListener = new AudioFocusListener();
            }

            int result = this.audioManager.requestAudioFocus(this.audioFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
            LogWriter.debug("AbsController", "requestAudioFocus() result : " + result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // -1 is returned when the request throws, for example when audioManager is null after
        // destroy.
        return -1;
    }

    protected void abandonAudioFocus() {
        LogWriter.debug("AbsController", "abandonAudioFocus()");

        // If focus was never requested or has already been lost, this does nothing. Calling it
        // again is a no-op.
        if (this.audioManager != null && this.audioFocusListener != null) {
            this.audioManager.abandonAudioFocus(this.audioFocusListener);
            this.audioFocusListener = null;
        }
    }

    /**
     * Show idle screen if container is empty (surface is gone)
     *
     * @param container Container
     */
    protected void showIdleScreenIfNeeded(ViewGroup container) {
        LogWriter.debug("AbsController", "showIdleScreenIfNeeded()");

        // A placeholder is added only to an empty container, so a container that still holds views
        // is left untouched.
        if (container != null && container.getChildCount() == 0) {
            IdleScreen idleScreen = new IdleScreen(container.getContext());

            container.addView(idleScreen);
            LogWriter.debug("AbsController", "showIdleScreenIfNeeded() show!");
        }
    }

    /**
     * 데이터 과금 안내.<br/>
     * Auto connection or First time people<br/>
     * Show data connection Warning notification if it is
     * not connected to the Wi-Fi state (4G, 3G, etc)<br/>
     */
    protected void showDataWarningToastIfNeeded() {
        if (this.context == null) {
            return;
        }

        LogWriter.debug("AbsController", "showDataWarningToastIfNeeded()");

        // 연결상태 확인
        BtvCodeEnums.CommNetworkType networkType = NetworkUtils.whatNetwork(this.context);

        // No warning is shown on Wi-Fi or in multi-view mode.
        if (networkType == BtvCodeEnums.CommNetworkType.COMM_WIFI) {
            return;
        }

        if (this.isMultiViewMode()) {
            return;
        }

        // 확인
        int message = R.string.popup_play_network;

        // VR content shows its own Wi-Fi recommendation instead of the generic data message.
        if (this.isVrContent()) {
            message = R.string.vr_recommend_use_wifi;
        }

        Boolean autoConnection = (Boolean) MTVUtils.getSharedPreferencesForVirgin(
                this.context,
                "BOOLEAN_AUTO_CONNECTION");

        // With auto connection set, the warning toast appears on every prepare. Otherwise it
        // appears once, and the runtime preference is then set so later prepares stay silent.
        if (autoConnection) {
            MTVUtils.showToast(this.context, this.context.getString(message));
        } else {
            autoConnection = (Boolean) MTVUtils.getSharedPreferences(this.context,
                    "BOOLEAN_AUTO_CONNECTION_RUNTIME");
            if (! autoConnection) {
                MTVUtils.setSharedPreferences(this.context, "BOOLEAN_AUTO_CONNECTION_RUNTIME", true);
                MTVUtils.showToast(this.context, this.context.getString(message));
            }
        }
    }

    /**
     * 에러 리포트 다이얼로그 표시.
     *
     * @param message 제목
     * @param subMessage 에러 메시지
     */
    protected void showErrorReportDialog(int message, @NonNull String subMessage) {
        LogWriter.debug("AbsController", "showErrorReportDialog()");

        final Context context = this.getContext();

        if (context == null) {
            LogWriter.error("AbsController", "showErrorReportDialog() context is null.");
            return;
        }

        DefaultDialogOptions options = new DefaultDialogOptions(context, 1020);
        options.setMessage(message);
        // The sub message is set only when it is non-empty.
        if (subMessage != null && subMessage.length() > 0) {
            options.setSubMessage(subMessage);
        }

        DialogBuilder.makeDialog(options).show();
    }

    /**
     * Simple show alert dialog.
     *
     * @param message 제목
     */
    protected void showSimpleAlertDialog(int message) {
        LogWriter.debug("AbsController", "showSimpleAlertDialog()");

        Context context = this.getContext();

        if (context == null) {
            LogWriter.error("AbsController", "showSimpleAlertDialog() context is null.");
            return;
        }

        DefaultDialogOptions dlgOption = new DefaultDialogOptions(context, 1001);
        dlgOption.setMessage(message);

        DialogBuilder.makeDialog(dlgOption).show();
    }

    protected void setupDownloadIconVisible(boolean show) {
        LogWriter.error("AbsController", "setupDownloadIconVisible() " + show);
        if (this.eventListener != null) {
            this.eventListener.setupDownloadPlayingIconVisible(show);
        }
    }

    protected int getOrientation() {
        // System resources give the device-wide configuration, not this app's context.
        // ORIENTATION_UNDEFINED is returned when none is available.
        Resources res = Resources.getSystem();
        Configuration config;

        int orientation = Configuration.ORIENTATION_UNDEFINED;
        if (res != null && (config = res.getConfiguration()) != null) {
            orientation = config.orientation;
        }

        LogWriter.debug("AbsController", "getOrientation()");

        return orientation;
    }

    /**
     * Check the multi view mode.
     * @return is multi view or not
     */
    protected boolean isMultiViewMode() {
        if(this.eventListener != null) {
            return this.eventListener.isMultiViewMode();
        }

        return false;
    }

    /**
     * Check the current view mode
     */
    protected String getVideoMode() {
        if (this.eventListener != null) {
            return this.eventListener.getVideoMode();
        }

        // "mode_none" is returned when no listener is set.
        return "mode_none";
    }

    /**
     * Get last play position.
     * @return the last play position
     */
    protected int getLastPlayPosition() {
        // -1 is returned when no listener is set.
        int lastPosition = -1;
        if (this.eventListener != null) {
            lastPosition = this.eventListener.checkLastPlayPosition();
        }

        return lastPosition;
    }

    /**
     * Save last play position
     * @param position play position
     */
    protected void saveLastPlayPosition(int position) {
        if (this.eventListener != null) {
            this.eventListener.setMediaParamLastPosition(position);
        }
    }

    /**
     * if mute state.
     */
    protected boolean isMuted() {
        if(this.eventListener != null) {
            return this.eventListener.isMuteState();
        }

        return false;
    }

    protected boolean tryPlayDownloadedItem(boolean play) {
        // Without a logged-in user number no lookup is made and the result is false.
        if (Btvmobile.getESSLoginInfo() == null
                || Btvmobile.getESSLoginInfo().mobileUserNumber == null) {
            return false;
        }

        // When play is true and this controller already has a local VOD type, no lookup is done
        // and false is returned. With play false the lookup always runs, as a check only.
        if (!("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD_LOCAL".equals(mediaType)
                || "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD_LOCAL_OFFLINE".equals(mediaType)) || !play) {
            DownloadItem downloadedItem;
            boolean fromServer = false;
            String uid = Btvmobile.getESSLoginInfo().mobileUserNumber;

            // 먼저 Local DB 확인.
            downloadedItem = DownloadDbManager.find(uid, mediaId, false);
            if (downloadedItem == null) {
                // 없으면 다른 조건으로 다시 확인한다.
                downloadedItem = DownloadDbManager.find(uid, mediaId, true);
                fromServer = true;
            }

            // true requires a found item that can be played and has not expired. Local playback is
            // launched only when play is true.
            if (downloadedItem != null && DownloadUtils.canDownloadPlay(downloadedItem) && !this.isDownloadExpired(downloadedItem)) {
                if(play) {
                    MediaUtil.requestPlayMedia(this.context, "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD_LOCAL", fromServer);
                }
                return true;
            }
        }

        return false;
    }

    protected void stopAdvertisement() {
        if (this.eventListener != null) {
            this.eventListener.requestStopAdvertisement();
        }
    }

    protected void setupTileView() {
        if (this.eventListener != null) {
            this.eventListener.initializeTileView();
        }
    }

    protected void stopDuplicatePopupPlayer() {
        if (this.eventListener != null) {
            this.eventListener.requestDuplicateStopPopupPlayer();
        }
    }

    protected void handleServiceError(PopupPlayerService.PlayerState error) {
        if (this.eventListener != null) {
            this.eventListener.requestServiceError(error);
        }
    }

    protected boolean isImeShown() {
        LogWriter.debug("AbsController", "isIMEShown() " + this.imeVisible);

        return this.imeVisible;
    }

    protected boolean isImePopupShown() {
        LogWriter.debug("AbsController", "isIMEPopupShown() " + this.imePopupVisible);

        return this.imePopupVisible;
    }

    /**
     * IME visibility listener
     */
    private BroadcastReceiver imeVisibilityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            LogWriter.debug("AbsController", "onReceive() " + action);

            if ("com.evtavik.btvmobile.media.MediaActivity.ACTION_IME_VISIBILITY_CHANGED".equals(action)) {
                // A missing extra reads as not visible. Only these two actions change the flags.
                imeVisible = intent.getBooleanExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_IS_VISIBLE", false);
            } else if ("com.evtavik.btvmobile.media.MediaActivity.ACTION_IME_POPUP_VISIBILITY_CHANGED".equals(action)) {
                imePopupVisible = intent.getBooleanExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_IS_VISIBLE", false);
            }
        }
    };

    protected void registerImeVisibilityReceiver(Context context) {
        if (context != null) {
            LogWriter.debug("AbsController", "registerIMEVisibilityReceiver()");

            IntentFilter filter = new IntentFilter();

            filter.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_IME_VISIBILITY_CHANGED");
            filter.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_IME_POPUP_VISIBILITY_CHANGED");

            LocalBroadcastManager.getInstance(context).registerReceiver(this.imeVisibilityReceiver,
                    filter);
        }
    }

    private void unregisterImeVisibilityReceiver(Context context) {
        LogWriter.debug("AbsController", "unregisterIMEVisibilityReceiver()");

        if (context != null) {
            LogWriter.debug("AbsController", "registerIMEVisibilityReceiver()");

            // Unregistering uses the same LocalBroadcastManager instance as registration; nothing
            // happens when the context is null.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this.imeVisibilityReceiver);
        }
    }

    /**
     * 만료된 다운로드 아이템인지 확인
     *
     * @param item 아이템
     * @return 결과
     */
    private boolean isDownloadExpired(DownloadItem item) {

        Date currentDate = new Date(System.currentTimeMillis());

        Calendar currentCalendar = Calendar.getInstance();

        LogWriter.info("AbsController", "currentDate : " + currentDate.getTime() + ", item.getExpireDate() : " + item.getExpireDateMsec());
        // An item counts as expired only when its expiry time is strictly before now.
        if (item.getExpireDate().before(currentCalendar.getTime())) {
            return true;
        }

        return false;
    }

    // ============================================================================================
    // WRAPPERS
    // ============================================================================================

    final void onPopupPlayModeToggled() {
        LogWriter.debug("AbsController", "onPopupPlayModeToggled()");
        // The next stream-begin log is suppressed after the popup mode switch.
        this.streamBeginPending = true;
    }


    /**
     * Listener inner class, handles all player and buffering listeners
     */
    protected class VideoSizeListener implements StreamingPlayer.VideoSizeListener {
        @Override
        public void onVideoSizeChanged(StreamingPlayer player, int width, int height) {
            LogWriter.info("AbsController", "onVideoSizeChanged() " + width + ", " + height);
            handleVideoSizeChanged(width, height);
        }
    }

    protected class StateListener implements StreamingPlayer.StateListener {
        private Handler handler = new Handler();

        @Override
        public void onStateChanged(StreamingPlayer player, final int state, Object param) {
            LogWriter.info("AbsController", "onStateChanged() " + state);

            boolean showSpinner = false;
            // Each state case either sets showSpinner or leaves it false, and the block after the
            // switch turns that into exactly one showLoading or hideLoading call. An unlisted
            // state therefore hides the loading indicator.
            switch (state) {
                case 0:
                case 1:
                    handler.removeCallbacksAndMessages(null);
                    handleMediaStopped();

                    break;

                case 2:
                    handler.removeCallbacksAndMessages(null);
                    handleMediaComplete((String) null);

                    break;

                case 9:
                    ++bufferingCount;
                    Log.e("AbsController", "buffering start! count : " + bufferingCount);

                    // buffering 발생 error logging
                    ContentWeight contentWeight = getPlayingInfo();
                    ErrorLogger.thirdPartyStreamingError(context, -1300000,
                            (contentWeight != null) ? contentWeight.weight : null,
                            (contentWeight != null) ? contentWeight.contentId : null,
                            (contentWeight != null) ? contentWeight.programName : null,
                            Btvmobile.getBandplaypackInfo(),
                            MediaUtil.getCachedRemainBandData(getContext()));
                    // 버퍼링이 시작된 시점을 로그로 남겨 놓는다.
                    sendStreamNXLog(BtvCodeEnums.PlaybackEventType.BUFFERING, 0, 0, 0L);
                    SensingLTE.sendBroadcastToLTESensingService(context,
                            mediaType,
                            mediaId,
                            definition,
                            1,
                            player.getFragmentRetryCount(),
                            0L, player.getLastFragmentResponse());
                    // There is deliberately no break after this case. A buffering start continues
                    // into the state 3 case, so it also shows the spinner and arms the 15 second
                    // prepare timeout.
                    if (eventListener != null) {
                        eventListener.onCheckBandPlaypack();
                    }
                    // fall through

                case 3:
                    // This guard is needed because state 9 falls through into this case. Only a
                    // real state 3 broadcasts that video is playing; a buffering start does not.
                    if (state == 3) {
                        // 재생 상태 변경을 알린다.
                        MediaUtil.broadcastVideoPlayingChanged(getContext(), true);
                    }

                    showSpinner = true;
                    // Every entry into state 3 or 9 posts a fresh 15000 ms (15 s) timer, and
                    // posting does not cancel earlier timers. Only the removeCallbacksAndMessages
                    // calls in states 0, 1, 2, 4 and 10 clear them. A state change made after this
                    // case must keep that clearing, or playback stops 15 s later.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogWriter.error("AbsController", "onStateChanged() prepare timeout!");

                            // force to stop everything
                            stopMedia();

                            // prepare timeout error logging
                            ContentWeight contentWeight = getPlayingInfo();
                            ErrorLogger.thirdPartyStreamingError(context, -1300001,
                                    (contentWeight != null) ? contentWeight.weight : null,
                                    (contentWeight != null) ? contentWeight.contentId : null,
                                    (contentWeight != null) ? contentWeight.programName : null,
                                    Btvmobile.getBandplaypackInfo(),
                                    MediaUtil.getCachedRemainBandData(getContext()));

                            boolean prepareTimeout = true;

                            if (eventListener != null) {
                                // If onCheckBandPlaypack returns true, the listener has already
                                // handled the stall, so onMediaPrepareTimeout is skipped. Media is
                                // stopped and the error is logged either way.
                                prepareTimeout = !eventListener.onCheckBandPlaypack();
                            }

                            if (prepareTimeout) {
                                // 준비 시간 초과 이벤트를 전달한다.
                                onMediaPrepareTimeout();
                            }
                        }
                    }, 15000L);

                    break;

                case 7:
                    showSpinner = true;
                    break;

                case 5:
                    handleMediaPaused();
                    break;

                case 8:
                    // The param for this state must be a non-null Integer. Unboxing null throws
                    // NullPointerException, and another type throws ClassCastException.
                    int lastPosition = (int) param;

                    handleMediaSeekComplete(lastPosition, getDuration());

                    break;

                case 6:
                    // 팝업 play 입장인지 체크 한다.
                    if ((AbsController.this instanceof VodController
                            || AbsController.this instanceof ClipController)
                            && PopupMultilineWithCheckBox.isShow()) {
                        // While the popup dialog is shown for a VOD or clip controller, the
                        // started event is not delivered. The return also skips the loading toggle
                        // after the switch.
                        return;
                    }

                    handleMediaStarted();

                    break;

                case 4:
                    bufferingCount = 0;
                    // The pending prepare timer is cleared and bufferingCount reset before the
                    // popup check below. They stay cleared even when the prepared event is held
                    // back.
                    handler.removeCallbacksAndMessages(null);
                    // The param for this state must be a non-null Long holding the prepare
                    // latency.
                    long latency = (long) param;

                    // 팝업 play 입장인지 체크 한다.
                    if ((AbsController.this instanceof VodController
                            || AbsController.this instanceof ClipController)
                            && PopupMultilineWithCheckBox.isShow()) {
                        // Returning here skips handleMediaPrepared and the loading toggle after
                        // the switch. The loading indicator keeps whatever state it had, and
                        // retryCount is not reset.
                        return;
                    }
                    handleMediaPrepared(getDefinition(), getContentType(), latency);

                    if (TracerImpl.getInstance(context).getIsLogable() && isViewAttached()) {
                        if (player != null) {
                            String streamType;

                            // Here player is the StreamingPlayer passed to the callback, not the
                            // MediaParams field it shadows. The same holds for the player calls in
                            // states 9 and 10.
                            if (player.getLastVideoType() == 6) {
                                streamType = "PLAY BY HEVC";
                            } else  {
                                streamType = "PLAY BY H.264";
                            }

                            Toast.makeText(context, streamType, Toast.LENGTH_LONG).show();
                        }
                    }

                    break;

                case 10:
                    long buffering = 0L;

                    // A null param is logged as zero buffering time. A non-null value must be a
                    // Long.
                    if (param != null) {
                        buffering = (long)param;
                    }

                    LogWriter.debug("AbsController", "onStateChanged() bufferingDuration : " + buffering);

                    // 최초 진입 시의 버퍼링 시간을 로그로 남김
                    sendStreamNXLog(BtvCodeEnums.PlaybackEventType.BUFFERING, 1, (int)buffering, 0L);
                    handler.removeCallbacksAndMessages(null);

                    // 최초 buffering 완료
                    SensingLTE.sendBroadcastToLTESensingService(context,
                            mediaType,
                            mediaId,
                            definition,
                            2,
                            player.getFragmentRetryCount(),
                            buffering,
                            player.getLastFragmentResponse());

                    break;

                default:
                    break;
            }
            if (showSpinner) {
                showLoading();
            } else {
                hideLoading();
            }
        }
    }

    /**
     * ErrorListener inner class
     */
    protected class ErrorListener implements StreamingPlayer.ErrorListener {
        @Override
        public boolean onError(final StreamingPlayer player, final int what, final int extra) {
            LogWriter.error("AbsController", "onError() " + what + ", " + extra);

            boolean startRetryProcedure = false;
            Context context = AbsController.this.getContext();
            ContentWeight playInfo = getPlayingInfo();
            int remainBandWidthMount = MediaUtil.getCachedRemainBandData(context);

            // zero(0) extra error logging
            try {
                // This string comparison is true only when extra is 0.
                if (Integer.toString(extra).equals("0")) {
                    Answers.getInstance().logCustom(new CustomEvent("zero log").putCustomAttribute("contents", "AbsController::extra : " + extra));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Live-window errors are recorded as segment jump or rewind events rather than player
            // errors. An expired streaming URL, or missing playing info, sends no error log at
            // all.
            if (StreamingPlayer.isErrorOnBehindLiveWindow(extra)) { // Jump segment
                sendStreamNXLog(BtvCodeEnums.PlaybackEventType.JUMP_SEGMENT, 0, 0, 0L);
            } else if(StreamingPlayer.isErrorOnRewindLiveWindow(extra)) { // Rewind segment
                sendStreamNXLog(BtvCodeEnums.PlaybackEventType.REWIND_SEGMENT, 0, 0, 0L);
            } else if (playInfo != null
                    && !StreamingPlayer.isErrorOnStreamingUrlExpired(extra)) { // 스트리밍 URL 이 만료된 경우 Error 보내지 않음
                ErrorLogger.thirdPartyError(context, ErrorLogger.ThirdPartyKind.INI_PLAYER, extra,
                        playInfo.weight, playInfo.contentId, playInfo.programName, Btvmobile.getBandplaypackInfo(), remainBandWidthMount);
            }

            // 재시도 조건 검사
            if (StreamingPlayer.isErrorNeedRetryProcedure(what, extra) && retryCount < 3) {
                startRetryProcedure = true;
            }

            // An ignored error returns after the logging above but before retryCount, playback or
            // the listener are touched.
            if(isErrorIgnored(what, extra)) {
                return false;
            }

            // 재시도 프로시저가 필요하면 재시작하고, 필요 없으면 플레이어 자원을 해제한다.
            if (startRetryProcedure) {
                retryCount++;
                // The retry restarts the play procedure before the listener hears of the error.
                // The listener receives startRetryProcedure true so it can tell a retry from a
                // final failure.
                startMediaPlayProcedure();
            } else {
                // A non-retryable error or an exhausted retry budget resets the count and releases
                // playback through stopMedia.
                retryCount = 0;
                stopMedia();
            }

            handleMediaError(what, extra, startRetryProcedure, isLiveStream());

            // The error is always reported as unhandled to the player, whichever branch ran.
            return false;
        }
    }

    protected boolean isLiveStream() {
        return false;
    }

    /**
     * InfoListener inner class
     */
    protected class InfoListener implements StreamingPlayer.InfoListener {
        @Override
        public boolean onInfo(StreamingPlayer player, int what, int extra, Object customData) {
            LogWriter.info("AbsController", "onInfo() " + what + ", " + extra);

            switch (what) {
                case 3:
                    long p2pBandUsed = 0L;

                    if (customData != null && (customData instanceof Long)) {
                        p2pBandUsed = ((Long) customData).longValue();
                    }

                    // The stream-begin log is suppressed once after a definition change or a popup
                    // mode toggle, because those set streamBeginPending. The flag is then cleared,
                    // so the next begin is logged. loadMedia clears it too, so new media always
                    // logs its first begin.
                    if (!streamBeginPending) {
                        sendStreamNXLog(BtvCodeEnums.PlaybackEventType.NONE_STREAM_BEGIN, 0, 0, p2pBandUsed);
                    }

                    streamBeginPending = false;
                    break;

                case 1000053:
                    showLoading();
                    break;

                case 1000054:
                    hideLoading();
                    break;

                case 2000002:
                case 2000003:
                    // Info 2000002 is logged as REWIND and 2000003 as JUMP, with extra carried as
                    // the QoS extra value.
                    BtvCodeEnums.PlaybackEventType jump = (what == 2000002) ? BtvCodeEnums.PlaybackEventType.REWIND : BtvCodeEnums.PlaybackEventType.JUMP;
                    sendStreamNXLog(jump, 0, extra, 0L);
                    break;

                case 2000001:
                    Context context = getContext();
                    if (context == null) {
                        break;
                    }

                    // Here player is the StreamingPlayer parameter, not the MediaParams field.
                    int preferDefinition = player.getABRStreamType();

                    // show adaptive information
                    if (!isMultiViewMode() && extra < preferDefinition) {
                        String textDefinition = StreamingPlayer.getDefinitionString(extra);

                        // An empty definition string falls back to the generic downgrade message
                        // instead of the formatted one.
                        MTVUtils.showToast(context,
                                TextUtils.isEmpty(textDefinition) ?
                                    context.getString(R.string.player_adaptive_stream_down) :
                                    String.format(context.getString(R.string.player_adaptive_stream_down_new), textDefinition));
                    }

                    if (preferDefinition != extra) {
                        // Adaptive log
                        sendStreamNXLog(BtvCodeEnums.PlaybackEventType.ADAPTIVE, extra, 0, 0L);
                    }

                    break;

                default:
                    break;
            }

            return false;
        }
    }

    private class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        /**
         * -1 means no volume is saved.
         */
        private int savedVolume = -1;

        @Override
        public void onAudioFocusChange(int focusChange) {

            LogWriter.debug("AbsController", "onAudioFocusChange() " + focusChange);

            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // unmute
                    if (savedVolume != -1) {
                        setAudioVolume(savedVolume);

                        savedVolume = -1;
                    }

                    onAudioFocusGained();
                    break;

                case AudioManager.AUDIOFOCUS_LOSS:
                    // After a permanent loss, focus is abandoned and the outer listener reference
                    // is dropped. The next requestAudioFocus then builds a new listener.
                    audioManager.abandonAudioFocus(this);

                    onAudioFocusLost();

                    if (eventListener != null) {
                        eventListener.onAudioFocusLoss();
                    }

                    audioFocusListener = null;

                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // stop play

                    onAudioFocusLostTransient();

                    if (eventListener != null) {
                        eventListener.onAudioFocusLossTransient();
                    }

                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // mute or volume down
                    // 현재 볼륨 저장
                    savedVolume = getAudioVolume();

                    onAudioDuck();

                    break;

                default:
                    break;
            }
        }
    }

}
