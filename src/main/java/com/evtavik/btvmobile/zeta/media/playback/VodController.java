/*
 * Runs online VOD playback for one content item. It first checks purchase, distribution, watermark
 * and blocking, and only then sends a streaming-URL request and one or two last-position requests
 * side by side. Each callback can end in onStreamingInfoAndPlayTimeReady. That step runs once the
 * streaming info is present (or the media type is local) and no position loader still holds its -1
 * pending value; it then checks IP, preview and identity before starting an ad or the stream. The
 * StreamingPlayer is created lazily and reports prepare, start, pause, seek and completion through
 * the handle* overrides, which save resume points, manage volume and focus, and schedule or cancel
 * a delayed stop. A server duplicate-playback check sets a flag that the progress listener, the
 * ad-finished handler and startAdvertisementOrVideo each clear when they act on it.
 */
package com.evtavik.btvmobile.zeta.media.playback;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.facebook.FacebookSdk;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.activity.IntroNpsManager;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.comment.ContentRequest;
import com.evtavik.btvmobile.facebook.FacebookLogger;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.custom.dialog.dto.SnsShareDto;
import com.evtavik.btvmobile.zeta.media.ContentWeight;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.NxLogParams;
import com.evtavik.btvmobile.zeta.media.StreamingPlayer;
import com.evtavik.btvmobile.zeta.media.playback.ad.ADView;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView2;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView;
import com.evtavik.btvmobile.zeta.media.playback.screen.CoverImageScreen;
import com.evtavik.btvmobile.zeta.media.popup.PopupPlayerService;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.MediaDataManager;
import com.evtavik.btvmobile.zeta.model.network.epg.VodUtils;
import com.evtavik.btvmobile.zeta.model.network.response.meTv.ResponseMETV_023;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_199;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_200;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_002;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_003;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_024;
import com.evtavik.oksusutracer.TracerImpl;
import com.evtavik.oksusutracer.TracerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * VOD 재생 stream/정책 컨트롤
 * - 온라인 VOD - {@link VodController}
 * - 로컬 VOD - {@link DownloadVodController}
 * - 오프라인 로컬 VOD - {@link DownloadOfflineVodController}
 *
 */
public class VodController extends AbsController {

    // STATIC METHODS

    /**
     * 팩토리 메소드 - VodController 인스턴스를 생성한다.
     */
    public static VodController create(final Context context, final String mediaType, final String mediaId, boolean autoPlay) {
        // Chooses the controller from the media type string. The local type gets
        // DownloadVodController and the local-offline type gets DownloadOfflineVodController. Any
        // other value, including null (equals on a literal is false for null), gets a plain
        // VodController. Only the two download subclasses receive autoPlay.
        if ("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD_LOCAL".equals(mediaType)) {
            return new DownloadVodController(context, mediaType, mediaId, autoPlay);
        } else if ("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD_LOCAL_OFFLINE".equals(mediaType)) {
            return new DownloadOfflineVodController(context, mediaType, mediaId, autoPlay);
        } else {
            return new VodController(context, mediaType, mediaId);
        }
    }

    // 온라인/로컬/오프라인 VOD Stream Player
    protected StreamingPlayer mediaPlayer;

    // 컨텐츠 정보
    protected ResponseNSMXPG_003 contentInfo;
    // 상품 구매 정보
    private ResponseNSPCS_013 purchaseInfo;
    // 스트리밍 URL 정보
    private ResponseNSPCS_002 streamingInfo;

    // for SurfaceHolder based rendering
    private SurfaceHolder surfaceHolder;
    // for Surface based rendering
    private Surface surface;

    // 스코어 입력 다이얼로그를 띄웠는지 여부
    private boolean scoreInputShown;
    // 자동재생 대기 커버 이미지
    private CoverImageScreen coverImageScreen;

    // 중복재생 설정 해제 응답 핸들러(no-op)
    DataLoader<ResponseNSESS_200> duplicationResetListener = new DataLoader<ResponseNSESS_200>() {
        // Passed to every duplication-reset request (release, pause, completion). Both the result
        // and the failure are dropped, so those resets are fire-and-forget.
        @Override
        public void onDataChanged(ResponseNSESS_200 data) {
            // ignore this event.
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            // ignore this event.
        }
    };
    // 재생/일시정지 버튼 마지막 클릭 시각
    private long lastClickTime = 0L;
    // 중복재생 감지 여부
    private boolean duplicatePlayDetected = false;
    // 내려받기 파일 재생 요청 여부
    private boolean downloadPlayRequested = false;
    // 중복 재생 체크 여부
    private boolean duplicationChecked = false;
    // onMuteChanged() 로 전달된 마지막 값
    private boolean hostActive;
    // 미디어 음소거 여부
    private boolean muted;
    // 마지막 시점값 Pair
    private LastPlayPositionLoader mobileLastPlayPosition;
    /**
     * Two loaders, one for the phone's saved position and one for the paired TV's. Each holds
     * milliseconds, and -1 means its request is still pending. getStartPosition and
     * isLastPlayPositionRequestComplete read both, so a request is only done when neither is -1.
     */
    private LastPlayPositionLoader stbLastPlayPosition;
    // 일시정지 후 지연 중단 처리용 핸들러
    private Handler handler;

    /* 동영상 플레이 progress listener (in milliseconds) */
    private StreamingPlayer.ProgressListener progressListener = new StreamingPlayer.ProgressListener() {
        // Runs on every player progress tick. It checks in this order: a detected duplicate stops
        // playback; in normal play a controller that is not started pauses; a preview past its
        // allowed length completes. Only a tick that passes the preview check reaches
        // handleMediaProgress.
        @Override
        public void onMediaProgress(StreamingPlayer mp, int progress) {
            LogWriter.i("VODController", "onMediaProgress() " + progress);
            // 중복재생 감지된 경우
            if (duplicatePlayDetected) {
                // Clears the flag on first use, so a single duplicate detection stops media and
                // shows the complete screen only once.
                duplicatePlayDetected = false;
                stopMedia();
                requestMediaCompleteScreen();
            }
            if (Btvmobile.getInstance().isNormalPlay() && !isStarted()) {
                mediaPlayer.pause();
                requestMediaCompleteScreen();
            }
            // 프리뷰 시간이 지난 경우
            if (isPreview() && getPreviewDuration() <= getCurrentPosition()) {
                // Completes with the preview-expired message from getMediaKey. The early return
                // keeps handleMediaProgress from running for a tick that is already past the
                // preview limit.
                handleMediaComplete(getMediaKey());
                return;
            }
            // 미디어 진행 처리
            handleMediaProgress(mp.getCurrentPosition(), progress);
        }
    };

    /**
     * 미디어 서비스 제공 핸들러(API 내용)
     */
    private MediaDataManager playbackDataLoader;

    /**
     * 미디어 플레이어가 없으면 생성한다.
     */
    protected void createMediaPlayerIfNeeded(Context context) {
        // Creates the player once, and only when a context is given. A null context leaves
        // mediaPlayer null, and callers such as onPlayPauseClick and startMediaWithUrl check for
        // that after calling here.
        LogWriter.d("VODController", "createMediaPlayerIfNeeded()");
        if (mediaPlayer == null && context != null) {
            mediaPlayer = new StreamingPlayer(context);

            // Routes player state, info, error and size events to the base controller's listeners.
            // Those listeners lead to the handle* overrides further down.
            mediaPlayer.setStateObserver(new AbsController.StateListener());
            mediaPlayer.setOnInfoListener(new AbsController.InfoListener());
            mediaPlayer.setOnErrorListener(new AbsController.ErrorListener());
            mediaPlayer.setOnVideoSizeChangedListener(new AbsController.VideoSizeListener());
            // 미디어 progress listener
            mediaPlayer.setOnMediaProgressListener(progressListener);

            // 미리 설정된 display 즉시 적용
            if (surfaceHolder != null) {
                // A surface or holder may have been attached before the player existed.
                // attachSurfaceHolder and setDisplay store them for this reason, and they are
                // applied here as soon as the player is built. A holder takes priority over a
                // plain Surface.
                mediaPlayer.setDisplay(surfaceHolder);
            } else if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
        }
    }

    /**
     * Builds the data loader and both position loaders up front, so they are never null later. The
     * player itself is created lazily.
     */
    VodController(Context context, String screenId, String dataId) {
        super(context, screenId, dataId);
        playbackDataLoader = new MediaDataManager(context);
        mobileLastPlayPosition = new LastPlayPositionLoader();
        stbLastPlayPosition = new LastPlayPositionLoader();
        // A no-argument Handler is bound to the Looper of the constructing thread. The delayed
        // stop posted in handleMediaPaused therefore runs on that thread.
        handler = new Handler();
    }

    /**
     * Called when a new media id is set. With playNow, the current position is saved against the
     * old contentInfo before that field is cleared. Reversing the order would lose the old
     * content's resume point. scoreInputShown is also reset so the rating prompt can appear again
     * for the new item.
     */
    @Override
    void startPlayback(String mediaId, boolean playNow) {
        LogWriter.d("VODController", "onMediaIdSetup() " + mediaId + ", " + playNow);

        if (playNow) {
            // media id 변경시 마지막 시점 저장.
            requestSaveLastPlayPosition(contentInfo);

            if (mediaPlayer != null) {
                mediaPlayer.resetLastPlayPosition();
            }
            contentInfo = null;
            purchaseInfo = null;
            scoreInputShown = false;
        }

        // 미디어 아이디 설정 즉시 플레이어 리셋.
        if (mediaPlayer != null) {
            // The player is reset on every id change, whether or not playNow is set, so a stream
            // from the previous id never keeps playing.
            mediaPlayer.reset();
        }
    }

    /**
     * Accepts only a ResponseNSMXPG_003. Anything else, or null, leaves the current contentInfo in
     * place.
     */
    @Override
    public void setContentInfo(Object newInfo) {
        LogWriter.d("VODController", "setContentInfo()");

        // argument 유효성 체크
        if (newInfo == null || !(newInfo instanceof ResponseNSMXPG_003)) {
            return;
        }

        // 핸들링 할 정보 등록
        this.contentInfo = (ResponseNSMXPG_003) newInfo;
        // The response is stored before this check, so a response with a null content still
        // replaces the previous contentInfo. It just skips the load and the kids-lock check.
        if (contentInfo.content == null) {
            return;
        }

        LogWriter.d("VODController", "setContentInfo() " + getMediaId() + " / " + contentInfo.content.con_id);

        // Loads the content id without starting playback (the second argument is false), and marks
        // that the next start should request an ad.
        loadMedia(contentInfo.content.con_id, false);
        adRequestNeeded = true;

        // 컨텐츠 등급 체크
        checkKidsLock(VodUtils.isAdult(contentInfo.content), contentInfo.content.level);
    }

    @Override
    protected void onKidsLockDenied() {
        LogWriter.d("VODController", "onKidsLockResultFailed()");
        MediaUtil.requestGoBack(getContext()); // exit player screen
    }

    @Override
    public void setContentPurchaseInfo(ResponseNSPCS_013 info) {
        LogWriter.d("VODController", "setContentPurchaseInfo()");
        this.purchaseInfo = info;
    }

    @Override
    void setContentInfoWithPanel(Object newInfo, ControlPanelView panelView, ViewGroup viewGroup) {
        LogWriter.d("VODController", "setupInitialScreen()");

        // argument 유효성 체크
        if (newInfo == null || !(newInfo instanceof ResponseNSMXPG_003)) {
            LogWriter.e("VODController", "setupInitialScreen() invalid parameter");
            return;
        }

        ResponseNSMXPG_003 vod = (ResponseNSMXPG_003) newInfo;
        if (vod.content == null) {
            LogWriter.e("VODController", "setupInitialScreen() vod.content is null");
            return;
        }

        // 컨트롤 패널이 있다면 초기 상태로 설정
        if (panelView != null) {
            panelView.setContentName(VodUtils.getTitle(vod.content));
            panelView.setTvLinkOptionMenuVisible(isNScreenContent());
            // Adult content hides the share button, matching getSnsShareDto, which has no
            // adult-specific branch of its own.
            panelView.setShareButtonVisible(!VodUtils.isAdult(vod.content));
            panelView.changeMode(10);

            // Re-applies the lock when the panel already reports locked, so the panel's locked
            // look is refreshed after the other state changes below.
            if (panelView.isLocked()) {
                panelView.setLocked(true);
            }

            panelView.setPlayPauseButtonState(false);
            panelView.setAspectRatioOptionMenuVisible(true);
            panelView.setFunctionText(null);
            panelView.setPopupPlayerIconVisible(true);
            panelView.cancelDelayedHide();

            // A blocked controller hides the panel and shows no cover image. Otherwise the panel
            // stays visible with auto-hide cancelled, and the cover image sits behind it until
            // playback starts.
            if (isBlocked()) {
                panelView.hide();
            } else {
                panelView.show();

                // 시작 대기화면 렌더링
                showCoverImage(vod, viewGroup);
            }
        }
    }

    /**
     * When a new root view is attached, puts the cover image back onto it using the content
     * already held.
     */
    @Override
    protected void onViewGroupAttached(ViewGroup root) {
        // 커버 이미지가 있다면 재 부착.
        if (contentInfo != null) {
            showCoverImage(contentInfo, root);
        }
    }

    // 커버 이미지 표시.
    private void showCoverImage(ResponseNSMXPG_003 vod, ViewGroup root) {
        // 팝업 플레이가 아니고 객체가 유효하며 커버 이미지가 아직 없는 경우에만 처리
        if (Btvmobile.getInstance() == null || Btvmobile.getInstance().isPopupPlay()) {
            return;
        }
        if (vod == null || vod.content == null || root == null) {
            return;
        }

        if (CoverImageScreen.hasAlreadyCoverImage(root)) {
            return;
        }

        // Reuses the existing cover instance across roots. detachView nulls it, so a fresh one is
        // built after a detach.
        if (coverImageScreen == null) {
            coverImageScreen = new CoverImageScreen(root.getContext());
        }
        // addView throws IllegalStateException when the view already has a parent. The exception
        // is swallowed, so the image URL and layout below are still applied.
        try {
            root.addView(coverImageScreen);
        } catch (Exception e) {
            // ignore
        }

        String url = null;
        boolean loadAsThumbImage = false;
        // thum_path 가 있으면 thum_path, 없으면 pstr_path
        if (!TextUtils.isEmpty(vod.content.thum_path)) {
            // thum_path is used when it is non-empty and is loaded as a thumbnail. Otherwise
            // pstr_path is used with the extra size flag and loaded as a poster.
            url = ImageLoader.makeImageSizeUrl(vod.content.thum_path, 0, 0);
            loadAsThumbImage = true;
        } else {
            url = ImageLoader.makeImageSizeUrl(vod.content.pstr_path, 0, 0, true);
        }
        coverImageScreen.setImageUrl(url, loadAsThumbImage);

        boolean orientationPortrait = false;
        // Only ORIENTATION_PORTRAIT counts as portrait. Landscape, square, undefined and any other
        // value give setupPosterLayout(true).
        switch (getOrientation()) {
            case Configuration.ORIENTATION_PORTRAIT:
                orientationPortrait = true;
                break;

            case Configuration.ORIENTATION_LANDSCAPE:
            case Configuration.ORIENTATION_SQUARE:
            case Configuration.ORIENTATION_UNDEFINED:
            default:
                orientationPortrait = false;
                break;
        }
        coverImageScreen.setupPosterLayout(!orientationPortrait);
    }

    /**
     * Detaches the container from its parent and empties it, then empties and drops the cover
     * image. Any exception from a missing parent or cover is swallowed, and that also skips the
     * remaining steps.
     */
    @Override
    protected void detachView(ViewGroup view) {
        try {
            // 최상단 컨테이너 부착 해제
            ((ViewGroup) view.getParent()).removeView(view);
            view.removeAllViews();
            // 커버 이미지 처리
            coverImageScreen.removeAllViews();
            coverImageScreen = null;
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Both attach hooks rely on setContentInfoWithPanel to configure the panel; this one does
     * nothing.
     */
    @Override
    void attachControlPanel(ControlPanelView panelView) {
    }

    // 재생 완료 후 컨트롤 패널 처리.
    @Override
    void attachControlPanelToView(ControlPanelView panelView, ViewGroup root) {
        // Rebuilds the panel and cover from the stored contentInfo. A null contentInfo fails the
        // type check there and only logs an error.
        LogWriter.d("VODController", "setupMediaCompleteScreen()");
        setContentInfoWithPanel(contentInfo, panelView, root);
    }

    /**
     * Keeps the holder even without a player, so createMediaPlayerIfNeeded can apply it later.
     */
    @Override
    void attachSurfaceHolder(SurfaceHolder holder) {
        LogWriter.d("VODController", "setDisplay(SurfaceHolder)");

        this.surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    /**
     * Same deferred pattern as attachSurfaceHolder, but for a plain Surface.
     * createMediaPlayerIfNeeded uses it only when no holder is stored.
     */
    @Override
    public void setDisplay(Surface surface) {
        LogWriter.d("VODController", "setDisplay(Surface)");
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    void setControlPanelTitle(ControlPanelView panelView, String title) {
        // no-op
    }

    @Override
    protected void onFullScreenChanged(boolean fullScreen) {
        // no-op
    }

    @Override
    public void onPlayPrevClick() {
        // no-op
    }

    void onSurfaceCreated() {
        // no-op
    }

    void onSurfaceChanged() {
        // no-op
    }

    /**
     * One entry point for play, resume and pause, chosen by the player's state. The state number
     * drives the choice, not the button label.
     */
    @Override
    public void onPlayPauseClick(boolean fromUser) {
        LogWriter.d("VODController", "onPlayPauseClick()");

        // 300ms 이내 중복 클릭 무시
        if (SystemClock.elapsedRealtime() - lastClickTime < 300) {
            LogWriter.d("VODController", "onPlayPauseClick() duplication click event");
            return;
        }
        // The timestamp is recorded only for accepted clicks, so the 300 ms window counts from the
        // last click that took effect. For example, clicks at 1000 and 1200 ms (elapsedRealtime,
        // which ignores wall-clock changes) let only the first through.
        lastClickTime = SystemClock.elapsedRealtime();

        if (isBlocked()) {
            LogWriter.e("VODController", "onPlayPauseClick() now blocked.");
            return;
        }

        // A click can arrive before any stream was started, so the player is created on demand
        // here.
        createMediaPlayerIfNeeded(getContext());

        if (mediaPlayer == null) {
            LogWriter.e("VODController", "onPlayPauseClick() MediaPlayer is null!");
            return;
        }

        // Below state 3 the player is treated as not started. A pending request to play a download
        // is tried first, and only when the user clicked. Otherwise the full start procedure runs,
        // with its purchase and streaming requests.
        if (mediaPlayer.getState() < 3) {
            // 내려받은 파일 재생을 먼저 시도한다.
            if (downloadPlayRequested && fromUser && tryPlayDownloadedItem(true)) {
                // Cleared only after the download play succeeds, so a failed attempt falls through
                // to the streaming start and leaves the flag set.
                downloadPlayRequested = false;
                LogWriter.e("VODController", "onPlayPauseClick() download file play.");
                return;
            }
            startMediaPlayProcedure();
        } else if (mediaPlayer.isPaused()) { // 일시정지 상태면 재개
            // On resume, audio focus is requested again and full volume is restored unless the
            // user muted. A focus loss earlier may have set the volume to 0.
            requestAudioFocus();

            if (!isMuted()) {
                mediaPlayer.setVolume(1.0F, 1.0F);
            }

            mediaPlayer.start();
            sendNxLogForMediaStart();

            // Resume is logged as a stream begin with zero bandwidth values and the current
            // wall-clock time.
            sendStreamNXLog(BtvCodeEnums.PlaybackEventType.NONE_STREAM_BEGIN, 0, 0, System.currentTimeMillis());

            // 중복재생 여부 체크
            if (!duplicationChecked && !MediaUtil.isLocalFilePlay(getMediaType())) {
                checkDuplicationPlaying();
            }
        } else if (mediaPlayer.isPlaying()) { // 재생 중이면 일시정지
            mediaPlayer.pause();
            // Pausing may show the rating prompt early. With playFinished false,
            // checkScoreInputDialog needs at least 98% progress.
            checkScoreInputDialog(false);
        }
    }

    /**
     * A prepared player is only paused, so it can resume on a new surface. An unprepared one is
     * reset, passing whether the controller sees state 2. The display is then detached.
     */
    @Override
    void onSurfaceDestroyed() {
        LogWriter.d("VODController", "onSurfaceDestroyed()");

        if (mediaPlayer != null) {
            if (mediaPlayer.isPrepared()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.reset(isPrepared());
            }
            mediaPlayer.setDisplay(null);
        }

        // Clears the cached surfaces so createMediaPlayerIfNeeded cannot bind a surface that has
        // already been destroyed.
        surfaceHolder = null;
        surface = null;
    }

    /**
     * 정지 이벤트 처리. 블락 상태가 아니면 시작 대기 이미지를 표시한다.
     */
    @Override
    void bindControlPanel(ControlPanelView2 panel, ViewGroup root) {
        LogWriter.d("VODController", "onStop()");
        // Same pause-or-reset rule as onSurfaceDestroyed, except that an unprepared player uses
        // the plain reset.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPrepared()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.reset();
            }
        }

        // When not blocked, the cover image is shown over the stopped video so the view is not
        // left blank.
        if (!isBlocked()) {
            showCoverImage(contentInfo, root);
        }
    }

    /**
     * Prepared here means a player state above 3. startAdvertisement and handleMediaSeekComplete
     * use this test before they pause or start the player.
     */
    @Override
    public boolean isMediaPrepared() {
        boolean prepared = mediaPlayer != null && mediaPlayer.getState() > 3;
        LogWriter.d("VODController", "isMediaPrepared() " + prepared);
        return prepared;
    }

    @Override
    boolean isMediaPlayingOrPrepared() {
        boolean andPlaying = mediaPlayer != null && mediaPlayer.getState() == 3;
        LogWriter.d("VODController", "isMediaPreparing() " + andPlaying);
        return false;
    }

    @Override
    public boolean isMediaPlaying() {
        boolean playing = mediaPlayer != null && mediaPlayer.isPlaying();
        LogWriter.d("VODController", "isMediaPlaying() " + playing);
        return playing;
    }

    /**
     * True only at exactly state 2. onAdvertisementFinished compares the same value to decide
     * whether content can start after an ad.
     */
    @Override
    boolean isPrepared() {
        boolean complete = mediaPlayer != null && mediaPlayer.getState() == 2;
        LogWriter.d("VODController", "isMediaComplete() " + complete);
        return complete;
    }

    /**
     * N-screen content is marked by prd_typ_cd equal to "Y". It controls the TV-link menu and
     * whether the TV's last position is fetched.
     */
    @Override
    boolean isNScreenContent() {
        LogWriter.d("VODController", "isNScreenContent()");
        boolean isNScreen;
        if (contentInfo != null && contentInfo.content != null) {
            LogWriter.d("VODController", "mContentInfo.content.prd_typ_cd : " + contentInfo.content.prd_typ_cd);
            isNScreen = "Y".equals(contentInfo.content.prd_typ_cd);
        } else {
            isNScreen = false;
        }
        LogWriter.d("VODController", "isNScreenContent() " + isNScreen);
        return isNScreen;
    }

    /**
     * The preview limit in milliseconds comes from streamingInfo through MediaUtil. When a
     * downloaded item is playable (checked without starting it), the limit is 0.
     */
    @Override
    int getPreviewDuration() {
        // 프리뷰 재생시간(밀리초). 스트리밍 정보를 얻고나서 설정된다.
        int previewTime = MediaUtil.getPreviewTimeInMilliseconds(streamingInfo);
        LogWriter.d("VODController", "previewTime() " + previewTime);
        // 다운로드 콘텐츠일 때는 preview 시간 0
        return tryPlayDownloadedItem(false) ? 0 : previewTime;
    }

    /**
     * Position and duration are 0 without a player, so callers such as the log and position code
     * never need to check for null.
     */
    @Override
    public int getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public long getStartTime() {
        return 0L;
    }

    /**
     * The end shown is the preview limit for previews and the full duration otherwise. The start
     * is always 0 for VOD.
     */
    @Override
    public long getEndTime() {
        return isPreview() ? getPreviewDuration() : getDuration();
    }

    /**
     * A seek with no source given counts as a user seek.
     */
    @Override
    public void seekTo(int targetMillis) {
        seekTo(targetMillis, true);
    }

    /**
     * Any seek first runs the duplicate check if it has not passed yet for streamed content.
     */
    @Override
    public void seekTo(int targetMillis, boolean fromUser) {
        LogWriter.d("VODController", "seekTo() " + targetMillis + ", " + fromUser);
        if (mediaPlayer != null) {
            // 중복재생 여부 체크
            if (!duplicationChecked && !MediaUtil.isLocalFilePlay(getMediaType())) {
                checkDuplicationPlaying();
            }

            // An unprepared player cannot seek, so the start procedure is run with fromHomePlay
            // true. That skips the last-position requests and sets both loaders to 0.
            if (mediaPlayer.isPrepared()) {
                mediaPlayer.seekTo(targetMillis, fromUser);
            } else {
                // 준비되지 않은 경우 재생 절차를 다시 시작한다.
                startPlayback(true);
            }
        }
    }

    /**
     * Builds the pre-roll ad request from the content's id, title, genre and free flag, plus the
     * purchase state when purchaseInfo exists.
     */
    @Override
    Bundle getAdvertisementParams() {
        // 공통 광고 처리를 위한 기본 정보 설정
        ADView.AdRequestBuilder builder = new ADView.AdRequestBuilder();
        builder.placementId(ADView.AdRequestBuilder.PLACEMENT_ID_VOD_PRE_ROLL); // VOD
        builder.menuId(getEntryMenuId());

        if (contentInfo != null && contentInfo.content != null) {
            builder.contentId(contentInfo.content.con_id);
            builder.contentName(contentInfo.content.title);
            builder.contentGenreName(contentInfo.content.genre_nm);
            builder.isFree("Y".equals(contentInfo.content.yn_fre));
        }
        if (purchaseInfo != null) {
            builder.isPurchased(MediaUtil.isPurchasedContent(purchaseInfo));
        }

        // 시작 유형 설정
        if (getLastPlayPosition() > 0) {
            // "이어보기"
            builder.startType(ADView.AdRequestBuilder.START_TYPE_CONTINUOUS_WATCHING);
        } else if (isPreview()) {
            // 미리보기
            builder.startType(ADView.AdRequestBuilder.START_TYPE_PREVIEW_WATCHING);
        } else {
            // "처음부터 보기"
            builder.startType(ADView.AdRequestBuilder.START_TYPE_NORMAL_WATCHING);
        }

        return builder.build();
    }

    /**
     * Passes the value to the player's setSpeed and returns its result. Without a player it
     * returns false.
     */
    @Override
    boolean isDefinitionSupported(int definition) {
        if (mediaPlayer != null) {
            return mediaPlayer.setSpeed(definition);
        }
        return false;
    }

    /**
     * Reports the player's getSpeed value, or 100 when no player exists.
     */
    @Override
    int getPlayerState() {
        return mediaPlayer != null ? mediaPlayer.getSpeed() : 100;
    }

    /**
     * Logs a play-continue tracking event, then wraps the content id and the current position in
     * whole seconds in a Message. For example, 125,900 ms becomes 125, because integer division
     * truncates.
     */
    @Override
    Message getProgressMessage() {
        Context context = getContext();
        AppLogger.logging(context, BtvCodeEnums.TrackingScreen.PLAY_CONTINUE, getMediaId());

        ContentRequest playTimeRequest = new ContentRequest();
        playTimeRequest.contentID = getMediaId();
        playTimeRequest.playTime = getCurrentPosition() / 1000;

        Message msg = new Message();
        msg.what = 21110;
        msg.obj = playTimeRequest;
        return msg;
    }

    /**
     * On regaining focus, volume goes back to full only if the player is already playing. A paused
     * player keeps its volume until onPlayPauseClick resumes it.
     */
    @Override
    protected void onAudioFocusGained() {
        // 이미 재생중인 경우에만 볼륨 재설정
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.setVolume(1.0F, 1.0F);
        }
    }

    /**
     * Both transient and permanent focus loss silence the player instead of pausing it, so
     * playback keeps running muted.
     */
    @Override
    protected void onAudioFocusLostTransient() {
        LogWriter.d("VODController", "onAudioFocusLossTransient()");
        // 볼륨을 0으로 설정.
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0.0F, 0.0F);
        }
    }

    @Override
    protected void onAudioFocusLost() {
        LogWriter.d("VODController", "onAudioFocusLoss()");
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0.0F, 0.0F);
        }
    }

    /**
     * Does nothing until streaming info has arrived, because the URL for each definition comes
     * from it. With changed false it only logs.
     */
    @Override
    public void onDefinitionSelected(int definition, boolean changed) {
        LogWriter.d("VODController", "onDefinitionSelected() " + definition);

        if (streamingInfo == null) {
            LogWriter.e("VODController", "onDefinitionSelected() mStreamingInfo is null");
            return;
        }

        if (changed) {
            // 화질 변경 전 시점값 참조
            int currentPosition = 0;
            if (mediaPlayer != null) {
                // Reads the position before the switch. If it is above 0 it is saved in whole
                // seconds, so 83,400 ms is stored as 83.
                currentPosition = mediaPlayer.getLastPlayPosition();
            }
            LogWriter.d("VODController", "onDefinitionSelected() current position : " + currentPosition);
            if (currentPosition > 0) {
                saveLastPlayPositionSeconds(contentInfo, currentPosition / 1000);
            }

            // 화질에 따른 스트리밍 url 선택
            MediaUtil.StreamingUrlInfo urlAndDefinition = MediaUtil.findStreamingUrlByDefinition(streamingInfo, definition);
            // If the chosen definition has no URL, the method returns before setDefinition, so the
            // current definition and stream stay in place.
            if (urlAndDefinition == null) {
                LogWriter.e("VODController", "onDefinitionSelected() urlAndDefinition is null");
                return;
            }

            // 재생
            setDefinition(urlAndDefinition.definition);
            // The new URL resumes at the exact millisecond position read above. With no position,
            // the full start procedure runs instead, which asks the server for the resume point.
            if (currentPosition > 0) {
                startMediaWithUrl(urlAndDefinition.streamingUrl, currentPosition);
            } else {
                startMediaPlayProcedure();
            }
        }
    }

    /**
     * Tears everything down in order: the duplicate state is reset on the server, pending delayed
     * stops are cancelled, the position is saved, and then the player is released and references
     * dropped.
     */
    @Override
    void releasePlayer() {
        LogWriter.d("VODController", "onDestroy()");

        // 중복재생 상태 변경.
        if (playbackDataLoader != null && !MediaUtil.isLocalFilePlay(getMediaType())) {
            duplicatePlayDetected = false;
            duplicationChecked = false;
            // Clearing both flags first means a later controller or session starts with no stale
            // duplicate result.
            playbackDataLoader.requestDuplicationPlayReset(duplicationResetListener);
        }

        // 메시지 핸들러 정리.
        handler.removeCallbacksAndMessages(null);

        if (mediaPlayer != null) {
            // The position is saved only while playing. A paused player already saved its position
            // in handleMediaPaused.
            if (mediaPlayer.isPrepared() && !mediaPlayer.isPaused()) {
                // 종료 시점값 전달.
                requestSaveLastPlayPosition(contentInfo);
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

        surfaceHolder = null;
        surface = null;

        // Dropping contentInfo and purchaseInfo makes later calls such as startPlayback(boolean)
        // return early on the null purchase check.
        contentInfo = null;
        purchaseInfo = null;

        // 자동재생 커버 이미지 비움.
        coverImageScreen = null;
    }

    /**
     * 백 버튼 처리. 별점 입력 팝업을 띄운 경우 true.
     */
    @Override
    boolean isPlayerReady() {
        // Back-press hook. It returns true only when the rating dialog was shown now, which needs
        // 98% progress because playFinished is false.
        LogWriter.d("VODController", "onBackPress()");
        return checkScoreInputDialog(false);
    }

    /**
     * Stores the mute choice even without a player. handleMediaPrepared reads the field and
     * applies 0 volume to a player created later.
     */
    @Override
    void setMuted(boolean mute) {
        this.muted = mute;
        if (mediaPlayer != null) {
            float value = mute ? 0.0F : 1.0F;
            mediaPlayer.setVolume(value, value);
        }
    }

    @Override
    boolean isSeekable() {
        return this.muted;
    }

    @Override
    void onAccessoryStateChanged(boolean connected, boolean pause) {
        if (mediaPlayer != null && !pause && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Fills stream log fields from the current content, player bandwidth and buffer figures, and
     * purchase info. Without a player, each player figure is 0.
     */
    @Override
    void fillStreamLogInfo(BtvCodeEnums.PlaybackEventType eventType, NxLogParams logParams) {
        LogWriter.d("VODController", "prepareNXLogParams() " + eventType);
        logParams.contentInfo = this.contentInfo != null ? this.contentInfo.content : null;
        final int currentPosition = getCurrentPosition();
        // The position is logged in whole minutes, rounded: 90,000 ms gives 1.5, which rounds to
        // 2; 89,000 ms gives about 1.48, which rounds to 1.
        logParams.playPosition = Math.round(currentPosition / 60000.0F);
        logParams.streamBandwidth = mediaPlayer != null ? mediaPlayer.getStreamBandwidth() : 0;
        logParams.downloadBandwidth = mediaPlayer != null ? mediaPlayer.getDownloadBandwidth() : 0;
        logParams.bufferOccupied = mediaPlayer != null ? mediaPlayer.getBufferOccupied() : 0;
        logParams.bufferSize = mediaPlayer != null ? mediaPlayer.getBufferSize() : 0;
        // Product type and id stay unset when purchase info has not arrived.
        if (purchaseInfo != null) {
            logParams.productType = purchaseInfo.purchase_prd_typ_cd;
            logParams.productId = purchaseInfo.purchase_id_product;
        }
        // The weight is broadcast or movie, each split into preview and full play. getPlayingInfo
        // uses the same four-way choice.
        if (contentInfo != null) {
            if (VodUtils.isBroad(contentInfo.content)) {
                logParams.ePlayWeight = isPreview() ? BtvCodeEnums.ProductGroup.BROAD_PREVIEW : BtvCodeEnums.ProductGroup.BROAD;
            } else {
                logParams.ePlayWeight = isPreview() ? BtvCodeEnums.ProductGroup.MOVIE_PREVIEW : BtvCodeEnums.ProductGroup.MOVIE;
            }
        }

        // dex mode check
        if (eventListener != null && eventListener.isDexModeCheck()) {
            // Marks the log with "D" when the event listener reports the dex-mode check as true.
            logParams.specialFeature = "D";
        }
    }

    /**
     * True only for a logged-in user whose content has water_mark_yn equal to "Y".
     * startPlayback(boolean) then requires the watermark inserter, and the identity check builds
     * on this result.
     */
    @Override
    boolean isLiveContent() {
        boolean isWatermarkNeeded = Btvmobile.getIsLogin() && contentInfo != null && contentInfo.content != null && "Y".equals(contentInfo.content.water_mark_yn);
        LogWriter.d("VODController", "isWatermarkNeeded() " + isWatermarkNeeded);
        return isWatermarkNeeded;
    }

    /**
     * Returns an empty string, never null, when no content is loaded, so callers can concatenate
     * it directly.
     */
    @Override
    public String getMediaTitle() {
        String title = "";
        if (contentInfo != null) {
            title = VodUtils.getTitle(contentInfo.content);
        }
        LogWriter.d("VODController", "getMediaTitle() " + title);
        return title;
    }

    /**
     * Saves the resume point, resets the player and refreshes the play/pause UI. Without a player
     * it does nothing.
     */
    @Override
    void stopPlayerUpdates() {
        if (mediaPlayer != null) {
            requestSaveLastPlayPosition(contentInfo);
            mediaPlayer.reset();
            requestPlayPauseUi();
        }
    }

    /**
     * The content id is always filled. The weight is left unset when no content info is held.
     */
    @Override
    ContentWeight getPlayingInfo() {
        ContentWeight contentWeight = new ContentWeight();
        contentWeight.contentId = getMediaId();
        if (contentInfo != null) {
            if (VodUtils.isBroad(contentInfo.content)) {
                contentWeight.weight = isPreview() ? BtvCodeEnums.ProductGroup.BROAD_PREVIEW : BtvCodeEnums.ProductGroup.BROAD;
            } else {
                contentWeight.weight = isPreview() ? BtvCodeEnums.ProductGroup.MOVIE_PREVIEW : BtvCodeEnums.ProductGroup.MOVIE;
            }
        }
        return contentWeight;
    }

    /**
     * Returns null when content or the settings store is missing. Otherwise it pauses playback as
     * a side effect and builds the share data.
     */
    @Override
    public SnsShareDto getSnsShareDto() {
        SnsShareDto snsShareDto = null;
        LogWriter.d("VODController", "getSnsShareDto()");

        if (contentInfo == null || contentInfo.content == null) {
            LogWriter.e("VODController", "getSnsShareDto() mContentInfo instance is null!");
            return snsShareDto;
        }
        if (settingsStore == null) {
            return null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            requestPlayPauseUi();
        }
        // Case 1. 방송 (Broadcast) : PLAY_BROAD, PREVIEW_TV
        // Case 2. 영화 (Movie) : PLAY_MOVIE, PREVIEW_MOVIE
        BtvCodeEnums.ServiceCategory category;
        final BtvCodeEnums.TrackingScreen screen;
        // Broadcast content maps to the BROAD category, and everything else to MOVIE. The tracking
        // screen is then picked by preview state within that category.
        if (VodUtils.isBroad(contentInfo.content)) {
            category = BtvCodeEnums.ServiceCategory.BROAD;
            screen = this.isPreview() ? BtvCodeEnums.TrackingScreen.PREVIEW_TV : BtvCodeEnums.TrackingScreen.PLAY_BROAD;
        } else {
            category = BtvCodeEnums.ServiceCategory.MOVIE;
            screen = this.isPreview() ? BtvCodeEnums.TrackingScreen.PREVIEW_MOVIE : BtvCodeEnums.TrackingScreen.PLAY_MOVIE;
        }
        final String title = getMediaTitle();
        final String desc = contentInfo.content.c_desc;
        final String path = contentInfo.content.con_id;
        // The share image URL combines the configured share-image server with poster_high. When
        // poster_high is empty, the URL is an empty string rather than null.
        final String url = !TextUtils.isEmpty(contentInfo.content.poster_high) ? ImageLoader.makeFullImageUrl(settingsStore.get_CONFIG_SHARE_IMAGE_SERVER(), contentInfo.content.poster_high) : "";
        // The direction flag is true when the device is not in landscape.
        final boolean direction = !MTVUtils.isLandScape();
        // The content id fills both the second and third arguments.
        snsShareDto = new SnsShareDto(direction,
                path,
                path,
                category,
                title,
                desc,
                url,
                screen,
                false
        );
        return snsShareDto;
    }

    /**
     * Relays orientation changes to the cover image. The portrait test matches the one in
     * showCoverImage.
     */
    @Override
    void applyOrientation() {
        // 자동 재생 커버 이미지 레이아웃 갱신
        if (coverImageScreen != null) {
            coverImageScreen.setupPosterLayout(getOrientation() != Configuration.ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Width and height are 0 until a player exists.
     */
    @Override
    public int getVideoWidth() {
        int width = mediaPlayer != null ? mediaPlayer.getVideoWidth() : 0;
        LogWriter.d("VODController", "getVideoWidth() " + width);
        return width;
    }

    @Override
    public int getVideoHeight() {
        int height = mediaPlayer != null ? mediaPlayer.getVideoHeight() : 0;
        LogWriter.d("VODController", "getVideoHeight() " + height);
        return height;
    }

    /**
     * The player is paused only when it is prepared (state above 3). Earlier states have nothing
     * playing to stop.
     */
    @Override
    void startAdvertisement() {
        LogWriter.d("VODController", "onADBegin()");

        // 광고 시작시 재생 미디어 중단
        if (isMediaPrepared()) {
            LogWriter.d("VODController", "onADBegin() mMediaPlayer.pause()");
            mediaPlayer.pause();
        }
    }

    /**
     * Returns whether content playback was started or resumed after the ad. When the ad did not
     * finish, it returns false.
     */
    @Override
    boolean onAdvertisementFinished(int numAds, boolean finished, int debugY, ADView adView) {
        LogWriter.d("VODController", "onADFinished() " + numAds + ", " + finished + ", " + debugY);
        boolean playingContentAfterAd = true;

        if (finished) {
            // 중복재생이 감지되었으면 리턴
            if (duplicatePlayDetected) {
                // A duplicate found during the ad clears the flag and returns true without
                // starting content, because the duplicate path has already stopped media.
                duplicatePlayDetected = false;
                return true;
            }

            // A paused player resumes. With no player, or a state other than 2, the stream is
            // started from scratch. At state 2 nothing is started and the method reports false.
            if (mediaPlayer != null && mediaPlayer.isPaused()) {
                mediaPlayer.start();
            } else if (mediaPlayer == null || mediaPlayer.getState() != 2) {
                startMedia();
            } else {
                playingContentAfterAd = false;
            }
        } else {
            playingContentAfterAd = false;
        }

        LogWriter.d("VODController", "onADFinished() playingContentAfterAd : " + playingContentAfterAd);
        return playingContentAfterAd;
    }

    // 재생 처리 시작.
    @Override
    public void startMediaPlayProcedure() {
        // 중복재생 체크
        checkDuplicationPlaying();

        // 지정된 시작 위치 존재 유무에 따른 재생 처리
        startPlayback(getStartPosition() > 0);
    }

    /**
     * 재생 가능 여부를 확인하고 스트리밍 정보 및 마지막 재생 시점을 요청한다.
     */
    void startPlayback(boolean fromHomePlay) {
        // Runs the checks that must pass before any network request: purchase info present,
        // distribution not expired, watermark inserter valid when needed, and not blocked. A
        // failed check returns with nothing requested and no loading shown.
        LogWriter.d("VODController", "startMediaPlayProcedure() " + fromHomePlay);
        if (purchaseInfo == null) {
            LogWriter.e("VODController", "startMediaPlayProcedure() mPurchaseInfo is null!");
            return;
        }

        if (MediaUtil.isDistributionExpired(purchaseInfo)) {
            LogWriter.e("VODController", "startMediaPlayProcedure() isDistributionExpired...");
            return;
        }

        // 워터마크 삽입 가능 유무 체크
        if (isLiveContent() && !validateFpInserter()) {
            LogWriter.e("VODController", "startMediaPlayProcedure() watermark SDK is corrupted or something wrong...");
            return;
        }

        if (isBlocked()) {
            LogWriter.e("VODController", "startMediaPlayProcedure() blocked!");
            return;
        }

        // Resets any current stream so the new request does not overlap old playback.
        stopMedia();

        // 스트리밍 정보 요청.
        requestStreamingInfo();

        // With fromHomePlay true, both positions are set to 0 immediately. The only open gate is
        // then the streaming response, and playback starts from the beginning.
        if (fromHomePlay) {
            skipLastPlayPositionRequest();
        } else {
            requestLastPlayPosition();
        }

        showLoading();
    }

    /**
     * 플레이어 SDK 기반 워터마크 삽입 가능 여부 체크.
     *
     * @return
     */
    protected boolean validateFpInserter() {
        // Asks the app whether the fingerprint inserter is valid. If not, it shows the
        // invalid-inserter alert and returns false.
        boolean valid = Btvmobile.validateFPInserter();
        if (!valid) {
            showSimpleAlertDialog(R.string.invalid_fp_inserter);
        }
        LogWriter.d("VODController", "validateFPInserter() " + valid);
        return valid;
    }

    /**
     * Resets instead of releasing, so the same player instance can be prepared again.
     */
    @Override
    void stopMedia() {
        LogWriter.d("VODController", "stopMedia()");
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    @Override
    protected void onMuteChanged(boolean mute) {
        // Records the latest value even when it is false. handleMediaStarted reads it to decide
        // whether to take focus when playback starts.
        this.hostActive = mute;
        if (mute) {
            // Only when the value is true, not in multi-view, not muted and already playing does
            // this request audio focus and restore full volume. In every other case volume and
            // focus stay as they are.
            boolean shouldApplyFocusSetting = !isMultiViewMode();

            if (shouldApplyFocusSetting && !this.muted) {
                shouldApplyFocusSetting = shouldApplyFocusSetting && !this.muted;

                // 플레이어가 재생 중인 경우에만 관여
                shouldApplyFocusSetting = shouldApplyFocusSetting && isMediaPlaying();

                if (shouldApplyFocusSetting) {
                    requestAudioFocus();
                    if (mediaPlayer != null) {
                        mediaPlayer.setVolume(1.0F, 1.0F);
                    }
                }
            }
        }
        super.onMuteChanged(mute);
    }

    /**
     * 스트리밍 정보 수신 요청.
     */
    private void requestStreamingInfo() {
        // Clears the previous streaming info first, so isLastPlayPositionRequestComplete plus a
        // non-null streamingInfo cannot match stale data.
        LogWriter.d("VODController", "requestStreamingInfo()");
        showLoading();
        streamingInfo = null;

        // The flag is true when purchase info is missing or shows no permission, and false only
        // when permission is confirmed.
        boolean skipPermissionCheck = false;
        if (purchaseInfo != null) {
            skipPermissionCheck = !MediaUtil.hasPermission(purchaseInfo);
        } else {
            skipPermissionCheck = true;
        }
        playbackDataLoader.requestStreamingInfo("vod", getMediaId(), skipPermissionCheck, new DataLoader<ResponseNSPCS_002>() {
            @Override
            public void onDataChanged(ResponseNSPCS_002 responseNSPCS_002) {
                // During normal play, a response that arrives after the view detached is dropped.
                // In popup or floating play it is still processed.
                if (!isViewAttached() && Btvmobile.getInstance().isNormalPlay()) {
                    LogWriter.d("VODController", "requestStreamingInfo::onDataChanged() host fragment is detached");
                    return;
                }

                // 무료 상품이지만 구매 처리가 필요한 경우 재생 화면을 다시 로드
                if (MediaUtil.isFreeContentButNeedSilentPurchasing(purchaseInfo)) {
                    MediaUtil.requestReloadMediaActivity(getContext());
                    return;
                }

                streamingInfo = responseNSPCS_002;

                // streaming 정보에서 지원 화질 목록 추출
                if (streamingInfo != null) {
                    List<Integer> supportedDefinitionList = MediaUtil.findAvailableDefinitions(streamingInfo);
                    setSupportedDefinitions(supportedDefinitionList);
                }

                // Starts the next step only if both positions are already in. Otherwise the last
                // position callback does it through doNextStepIfNeeded.
                if (isLastPlayPositionRequestComplete()) {
                    onStreamingInfoAndPlayTimeReady(true);
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException exception) {
                LogWriter.e("VODController", "requestStreamingInfo:onDataChangeFailed()");
                if (!isViewAttached()) {
                    LogWriter.d("VODController", "onDataChangeFailed::onDataChangeFailed() host fragment is detached");
                    return;
                }
                hideLoading();

                // Shows the server error code with the stream-error text, then ends the procedure
                // so it is not left waiting.
                showErrorReportDialog(R.string.player_error_otp, exception.getErrMsgCode());

                endMediaPlayProcedure();
            }
        });
    }

    /**
     * 마지막 재생 시점 요청. 조건이 맞지 않으면 요청을 건너뛴다.
     */
    protected void requestLastPlayPosition() {
        // Positions are fetched only for a logged-in user who has purchase permission or a
        // playable download. Every other case falls through to skipLastPlayPositionRequest, which
        // sets both to 0.
        LogWriter.d("VODController", "requestLastPlayPosition()");

        if (Btvmobile.getIsLogin()) {
            boolean hasPermission = MediaUtil.hasPermission(purchaseInfo);
            boolean requestSTBLastPlayPosition = false;

            // 구매 또는 내려받기 재생이 가능한 경우 마지막 재생 시점을 요청한다.
            if (hasPermission || tryPlayDownloadedItem(false)) {
                // 페어링된 N스크린 콘텐츠인 경우 TV 시청 시점도 참조
                if (IntroNpsManager.getInstance(Btvmobile.getInstance()).isPaired() && isNScreenContent()) {
                    // The TV position is fetched only when the device is paired and isNScreenContent()
                    // returns true.
                    requestSTBLastPlayPosition = true;
                }

                // Both loaders are set to their pending values before any request is sent, so a
                // value from an earlier run cannot count as complete.
                initLastPlayPositionRequests(requestSTBLastPlayPosition);

                // 모바일 시청
                requestMobileLastPlayPosition(getMediaId(), mobileLastPlayPosition);

                // TV기기 시청
                if (requestSTBLastPlayPosition) {
                    requestStbLastPlayPosition(getMediaId(), stbLastPlayPosition);
                }
                // Returns without skipping, so the loaders stay pending until their callbacks
                // arrive.
                return;
            }
        }

        skipLastPlayPositionRequest();
    }

    /**
     * Subclasses set this so that the next user play click tries a downloaded file before
     * streaming.
     */
    protected void setDownloadPlayRequested(boolean downloadPlayRequested) {
        this.downloadPlayRequested = downloadPlayRequested;
    }

    /**
     * 모바일 마지막 재생 시점 요청.
     */
    private void requestMobileLastPlayPosition(String mediaId, DataLoader<ResponseMETV_023> connectionCallback) {
        LogWriter.d("VODController", "requestMobileLastPlayPosition() " + mediaId);
        // Requests the phone-side resume point for this media id with a fixed "0" argument. The
        // result goes to the given loader.
        playbackDataLoader.requestMobileLastPlayPosition(mediaId, "0", connectionCallback);
    }

    /**
     * TV(STB) 마지막 재생 시점 요청.
     */
    private void requestStbLastPlayPosition(String mediaId, DataLoader<ResponseMETV_023> connectionCallback) {
        // Takes the host device id from the pairing manager. The same id is passed in both
        // device-id arguments of the request.
        LogWriter.d("VODController", "requestSTBLastPlayPosition() " + mediaId);

        IntroNpsManager nps = IntroNpsManager.getInstance(Btvmobile.getInstance());

        String hostDeviceId = null;
        if (nps != null && nps.hasValidStbInfo()) {
            hostDeviceId = nps.getStbInfo().getHostDeviceID();
        }

        if (!TextUtils.isEmpty(hostDeviceId)) {
            LogWriter.d("VODController", "requestSTBLastPlayPosition() request!");
            playbackDataLoader.requestSTBLastPlayPosition(mediaId, "0", hostDeviceId, hostDeviceId, connectionCallback);
        } else {
            LogWriter.d("VODController", "requestSTBLastPlayPosition() skip!");
            // With no host id, the TV side is marked done at 0. The pending -1 from
            // initLastPlayPositionRequests therefore cannot block completion forever.
            stbLastPlayPosition.lastPlayPosition = 0;
        }
    }

    /**
     * 모바일/TV 마지막 재생 시점 요청이 모두 끝났는지 여부.
     */
    private boolean isLastPlayPositionRequestComplete() {
        // Complete means both loaders left -1. A value of 0 counts as done, because skips and
        // failures write 0.
        boolean complete = mobileLastPlayPosition.lastPlayPosition > -1 && stbLastPlayPosition.lastPlayPosition > -1;
        LogWriter.d("VODController", "isLastPlayPositionRequestComplete() " + complete);
        return complete;
    }

    /**
     * 마지막 재생 시점 요청 상태 초기화.
     *
     * @param stbPositionRequested TV 시청 시점을 요청하는지 여부
     */
    private void initLastPlayPositionRequests(boolean stbPositionRequested) {
        // TV 시청 시점을 요청하지 않으면 0으로 설정
        stbLastPlayPosition.lastPlayPosition = stbPositionRequested ? -1 : 0;
        // The mobile side is always requested here, so it is always marked pending. The TV side is
        // pending only when a TV request will follow.
        mobileLastPlayPosition.lastPlayPosition = -1;
    }

    /**
     * 마지막 재생 시점 요청을 건너뛰고 0으로 설정.
     */
    protected void skipLastPlayPositionRequest() {
        // Marks both sides done at 0. getStartPosition then returns 0, and startMedia falls back
        // to getLastPlayPosition.
        LogWriter.d("VODController", "skipRequestLastPlayPosition()");
        mobileLastPlayPosition.lastPlayPosition = 0;
        stbLastPlayPosition.lastPlayPosition = 0;
    }

    /**
     * Returns -1 while a request is pending; otherwise the later of the two positions in
     * milliseconds. For example, mobile 120,000 and TV 300,000 give 300,000.
     */
    private int getStartPosition() {
        int lastPosition = -1;
        if (isLastPlayPositionRequestComplete()) {
            lastPosition = Math.max(mobileLastPlayPosition.lastPlayPosition, stbLastPlayPosition.lastPlayPosition);
        }
        return lastPosition;
    }

    /**
     * 현재 재생 시점을 마지막 재생 시점으로 저장 요청.
     *
     * @param contentOnSavingTime
     *            저장 대상 컨텐츠
     */
    protected void requestSaveLastPlayPosition(ResponseNSMXPG_003 contentOnSavingTime) {
        // Saving needs a player, because the position comes from it. Before the first stream, no
        // position is saved.
        LogWriter.d("VODController", "requestSaveLastPlayPosition()");
        if (mediaPlayer == null) {
            LogWriter.w("VODController", "requestSaveLastPlayPosition() media player instance is not created yet.");
            return;
        }

        // 4초 미만이거나 97% 를 넘게 시청한 경우 0 으로 저장
        int lastPlayPosition = mediaPlayer.getLastPlayPosition();
        // Positions under 4 seconds, or past 97% progress, are saved as 0 so the next play starts
        // from the beginning. For example, 3,500 ms saves 0; 600,000 ms at 50% saves 600; any
        // position at 98% saves 0.
        boolean valid = lastPlayPosition >= 4000 && mediaPlayer.getProgressPercentage() <= 97;
        int lastPlayPositionSeconds = valid ? lastPlayPosition / 1000 : 0;
        saveLastPlayPositionSeconds(contentOnSavingTime, lastPlayPositionSeconds);
    }

    /**
     * Shared save path for pause, error, timeout, definition change and completion. It stores the
     * value locally in milliseconds and sends it to the server in seconds.
     */
    private void saveLastPlayPositionSeconds(ResponseNSMXPG_003 script, int lastPlayPositionSeconds) {
        LogWriter.d("VODController", "requestSaveLastPlayPosition() " + lastPlayPositionSeconds);

        // Nothing is saved when logged out, in offline mode, for previews, without content, or
        // when getAudioMaxVolume returns 4.
        if (!Btvmobile.getIsLogin() || Btvmobile.getInstance().getIsOfflineMode() || getAudioMaxVolume() == 4 || script == null || script.content == null || isPreview()) {
            LogWriter.d("VODController", "requestSaveLastPlayPosition() ignore this invocation because the condition is not met.");
            return;
        }

        // 기록 저장 API 호출
        final int MillisSeconds = 1000;
        // The local copy is converted to milliseconds: 600 seconds becomes 600,000 ms. The server
        // request keeps the seconds value.
        saveLastPlayPosition(lastPlayPositionSeconds * MillisSeconds);
        playbackDataLoader.requestSaveLastPlayPosition("VOD", script.content.con_id, script.content.typ_cd, lastPlayPositionSeconds);
    }

    /**
     * 중복재생 요청.
     */
    private void checkDuplicationPlaying() {
        // Asks the server whether this account is streaming elsewhere. Early exits leave
        // duplicationChecked false, so later plays and seeks call this again.
        LogWriter.d("VODController", "checkDuplicationPlaying()");

        // When the tracer config's duplicate-stream flag is set, the check is skipped entirely.
        TracerConfig tracer = TracerImpl.getInstance(FacebookSdk.getApplicationContext());
        boolean duplicate_stream_flag = tracer.getDuplicateStreamFlag();
        if (duplicate_stream_flag == true) {
            LogWriter.d("VODController", "중복 스트리밍 설정 해제");
            return;
        }

        boolean performDuplicationCheck = isLoginDuplicationCheckNeeded();

        // Only logged-in cases that need the check and content with purchase permission are
        // checked.
        performDuplicationCheck = performDuplicationCheck && MediaUtil.hasPermission(purchaseInfo);

        if (!performDuplicationCheck) {
            return;
        }

        playbackDataLoader.requestDuplicationPlay(new DataLoader<ResponseNSESS_199>() {
            @Override
            public void onDataChanged(ResponseNSESS_199 data) {
                LogWriter.d("VODController", "checkDuplicationPlaying::onDataChanged()");
                // A result after detach is dropped unless the player is floating. A floating
                // player can still be stopped by this result.
                if (!isViewAttached() && !Btvmobile.getInstance().isFloatingPlay()) {
                    LogWriter.d("VODController", "checkDuplicationPlaying::onDataChanged() host fragment is detached");
                    return;
                }
                // 중복재생 체크 여부 기록.
                duplicationChecked = true;
                // 중복재생 처리 요청.
                if (data != null && "Y".equals(data.dup_play_yn)) {
                    // 로딩창 해제
                    hideLoading();
                    // On a duplicate, loading is hidden, any ad is stopped, the stream is reset
                    // and the complete screen is shown, in that order, before the user is told.
                    stopAdvertisement();
                    stopMedia();
                    requestMediaCompleteScreen();

                    // 팝업 플레이인 경우 종료
                    if (!Btvmobile.getInstance().isNormalPlay()) {
                        // Outside normal play, the popup player is closed and the flag is not set.
                        // In normal play, the flag blocks the next start point and a dialog is
                        // shown.
                        stopDuplicatePopupPlayer();
                    } else {
                        // 중복재생 다이얼로그 노출.
                        duplicatePlayDetected = true;
                        showDuplicationPlayDialog();
                    }
                } else {
                    // A clear answer also clears any earlier detection, so a stale flag cannot
                    // block the next start.
                    duplicatePlayDetected = false;
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                LogWriter.e("VODController", "checkDuplicationPlaying::onDataChangeFailed()");
                // 오류가 발생하는 경우 중복재생이 아닌 것으로 처리.
                duplicatePlayDetected = false;
                // A failed request counts as no duplicate but is not marked checked, so the next
                // play or seek asks again.
                duplicationChecked = false;
            }
        });
    }

    /**
     * 스트리밍 정보, 플레이 위치 수신 완료시 후속 처리 시작.
     */
    protected void onStreamingInfoAndPlayTimeReady(boolean streamingAndPositionReady) {
        // Runs the gates after the data arrives, in this order: IP permission, preview support,
        // identity verification. Any failure stops here before an ad or stream is requested.
        LogWriter.d("VODController", "onStreamingInfoAndPlayTimeReady() " + streamingAndPositionReady);

        // 국가별 시청 허용 여부 체크
        if (streamingInfo != null && !streamingInfo.isPermissionedIP()) {
            // A floating player reports the IP block to the popup service. Otherwise a blocking
            // dialog is shown after loading is hidden.
            if (Btvmobile.getInstance() != null && Btvmobile.getInstance().isFloatingPlay()) {
                handleServiceError(PopupPlayerService.PlayerState.POPUP_PLAYER_STATE_IP_PERMISSION);
            } else {
                hideLoading();
                DefaultDialogOptions options = new DefaultDialogOptions(getContext(), 1001);
                options.setMessage(R.string.overseas_ip_blocking);
                DialogBuilder.makeDialog(options).show();
            }
            return;
        }

        // preview 미지원 안내 후 종료
        if (isPreviewNotSupported()) {
            // For unsupported previews, a toast is shown, then the complete screen, and the
            // procedure is ended.
            hideLoading();
            Context context = this.getContext();
            if (context != null) {
                MTVUtils.showToast(context, context.getString(R.string.preview_is_not_supported));
            }
            requestMediaCompleteScreen();
            endMediaPlayProcedure();
            return;
        }

        // 본인인증(IPIN) 체크
        if (isIdentityVerificationNeeded()) {
            hideLoading();
            // 본인인증 팝업 표시.
            showIdentityVerificationDialog();
            return;
        }

        // Every gate passed, so either the ad or the stream starts.
        startAdvertisementOrVideo();
    }

    /**
     * 본인인증 필요 여부.
     *
     * @return
     */
    protected boolean isIdentityVerificationNeeded() {
        // Verification is needed only when all of these hold: watermarking applies, the login is
        // SOCIAL, the content has ci_ref_yn "Y", the stream reports ci_exst_yn "N", and it is not
        // a preview. Any missing piece of data gives false.
        LogWriter.d("VODController", "isIdentityVerificationNeeded() isWatermarkNeeded : " + isLiveContent());
        boolean wn = isLiveContent();

        boolean needed = false;
        if (wn) {
            LoginInfo loginInfo = Btvmobile.getESSLoginInfo();
            if (loginInfo != null && streamingInfo != null && contentInfo != null && contentInfo.content != null) {
                LogWriter.d("VODController", "isIdentityVerificationNeeded() mContentInfo.content.ci_ref_yn : " + contentInfo.content.ci_ref_yn);
                LogWriter.d("VODController", "isIdentityVerificationNeeded() mStreamingInfo.ci_exst_yn : " + streamingInfo.ci_exst_yn);
                LogWriter.d("VODController", "isIdentityVerificationNeeded() loginInfo.eLogin_Type : " + loginInfo.eLogin_Type);

                boolean ci_ref_yn = "Y".equals(contentInfo.content.ci_ref_yn);
                boolean ci_exst_yn = "N".equals(streamingInfo.ci_exst_yn);
                boolean isSNSLogin = false;
                if (loginInfo.eLogin_Type == BtvCodeEnums.LoginType.SOCIAL) {
                    isSNSLogin = true;
                }
                needed = ci_exst_yn && isSNSLogin && ci_ref_yn && !isPreview();
            }
        }
        LogWriter.d("VODController", "isIdentityVerificationNeeded() " + needed);
        return needed;
    }

    /**
     * 본인인증(IPIN)이 필요함을 알림.
     */
    protected void showIdentityVerificationDialog() {
        LogWriter.d("VODController", "showIdentityVerificationDialog()");
        Context context = getContext();
        if (context == null) {
            LogWriter.e("VODController", "showIdentityVerificationDialog() context is null.");
            return;
        }
        // A floating player reports the identity case to the popup service. Otherwise a dialog is
        // shown that cannot be dismissed by an outside touch or the back key.
        if (Btvmobile.getInstance() != null && Btvmobile.getInstance().isFloatingPlay()) {
            handleServiceError(PopupPlayerService.PlayerState.POPUP_PLAYER_STATE_IDENTITY);
        } else {
            DefaultDialogOptions options = new DefaultDialogOptions(context, 1002);
            options.setPreventDismissByOutsideTouch(true);
            options.setPreventDismissByBackKey(true);
            options.setMessage(R.string.popup_kids_lock_mdn_simple_auth_selection_by_cp);
            options.setRightClickListener(new DialogCallbacks.OnRightClickListener() {
                @Override
                public void onClickRight(String arg0, int arg1, boolean arg2) {
                    // ignore
                }

                @Override
                public void onClickRight(int arg0) {
                    // ignore
                }

                // Of the three right-click overloads, only the one without arguments starts
                // verification.
                @Override
                public void onClickRight() {
                    LogWriter.d("VODController", "onClickRight()");
                    // 사용자가 본인인증 요청함.
                    requestIdentityVerification();
                }
            });
            DialogBuilder.makeDialog(options).show();
        }
    }

    /**
     * Last gate before playback. The duplicate flag is cleared and playback stops here when it is
     * set.
     */
    protected void startAdvertisementOrVideo() {
        LogWriter.d("VODController", "startAdvertisementOrVideo()");

        // 중복재생인 경우는 여기서 플레이 막기.
        if (duplicatePlayDetected) {
            duplicatePlayDetected = false;
            return;
        }

        // 광고 재생이 가능한 경우 : 광고 호출
        if (isAdRequestNeeded() && Btvmobile.getInstance().isNormalPlay()) {
            // An ad is requested only in normal play and when the base says one is needed. Its
            // finish callback, onAdvertisementFinished, then starts the content.
            requestStartAdvertisement();
            // 콘텐츠 직접 재생
        } else {
            startMedia();
        }
    }

    /**
     * 중복재생 표시.
     */
    private void showDuplicationPlayDialog() {
        // Builds a single-button dialog that cannot be dismissed by an outside touch or the back
        // key. Its click handlers do nothing; dismissing it only hides loading.
        LogWriter.d("VODController", "showDuplicationPlayDialog()");
        Context context = getContext();
        if (context == null) {
            LogWriter.e("VODController", "showDuplicationPlayDialog() context is null.");
            return;
        }

        DefaultDialogOptions options = new DefaultDialogOptions(context, 1001);
        options.setPreventDismissByOutsideTouch(true);
        options.setPreventDismissByBackKey(true);
        options.setMessage(R.string.popup_duplication_play);
        options.setButtonLabel("확인");
        options.setClickListener(new DialogCallbacks.OnSimpleClickListener() {
            @Override
            public void onClick(int arg0) {
                // ignore
            }

            @Override
            public void onClick() {
                // ignore
            }
        });
        options.setDismissListener(new DialogCallbacks.OnDismissListener() {
            @Override
            public void onDismiss(boolean fromUser) {
                hideLoading();
            }
        });
        DialogBuilder.makeDialog(options).show();
    }

    // 실제 재생 시작
    private void startMedia() {
        // Picks the start point as the later of the server positions. If that is 0 or less (-1
        // while pending), it uses the base controller's saved position.
        LogWriter.d("VODController", "startMedia()");

        // 지정된 시작 위치가 없으면 마지막 재생 위치 사용
        int lastPlayPosition = getStartPosition();
        if (lastPlayPosition <= 0) {
            lastPlayPosition = getLastPlayPosition();
        }

        if (streamingInfo != null) {
            // 화질 정보에 따른 재생 URL 적용
            MediaUtil.StreamingUrlInfo urlAndDefinition = MediaUtil.findStreamingUrlByDefinition(streamingInfo, definitionIndex);
            // The URL comes from the current definitionIndex. setDefinition records the definition
            // actually matched before the stream starts.
            if (urlAndDefinition != null) {
                // 화질 정보 설정
                setDefinition(urlAndDefinition.definition);

                startMediaWithUrl(urlAndDefinition.streamingUrl, lastPlayPosition);
            } else {
                LogWriter.e("VODController", "startMedia() streaming url is not found");
            }
        } else if ("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD_LOCAL".equals(getMediaType())) {
            // With no streaming info, the local media type passes an empty URL.
            startMediaWithUrl("", lastPlayPosition);
        }

        // Ends the procedure whether or not a URL was found, so the play procedure is always
        // closed here.
        endMediaPlayProcedure();
    }

    /**
     * Prepares the player asynchronously at the given URL and position. It takes the same path for
     * a first start and for a definition switch.
     */
    protected void startMediaWithUrl(String url, int lastPlayPosition) {
        LogWriter.d("VODController", "startMedia() " + url);
        LogWriter.d("VODController", "startMedia() startPosition : " + lastPlayPosition);

        // An empty URL hides loading and returns before any player is created.
        if (TextUtils.isEmpty(url)) {
            LogWriter.e("VODController", "startMedia() url is null");
            hideLoading();
            return;
        }

        createMediaPlayerIfNeeded(getContext());

        // A released player cannot take a new source, so playback stops here.
        if (mediaPlayer == null || mediaPlayer.isReleased()) {
            LogWriter.e("VODController", "startMedia() MediaPlayer is null or released");
            return;
        }

        // Popup mode is switched off before the player is reset and given the new source.
        setPopupMode(false);

        // Resets before setDataSource so the player can accept a new source even after an earlier
        // stream.
        mediaPlayer.reset();

        Map<String, String> streamingHeaders = new HashMap<String, String>();

        // The x-ids-cinfo header is built as "V, " + content id + ", " + title. No header is added
        // when contentInfo is null.
        if (contentInfo != null) {
            String x_ids_cinfo = "V, " + contentInfo.content.con_id + ", " + getMediaTitle();
            LogWriter.d("VODController", "playProgram() streaming header value : " + x_ids_cinfo);
            streamingHeaders.put("x-ids-cinfo", x_ids_cinfo);
        }

        StreamingPlayer.Builder builder = new StreamingPlayer.Builder();
        // 사용자 번호가 없으면 BTVMOBILE 을 clientId 로 사용한다.
        String clickId = Btvmobile.getESSUserNumber();
        // Uses the ESS user number as the client id, or the literal fallback when it is empty. AES
        // encryption is always turned on in the builder.
        if (TextUtils.isEmpty(clickId)) {
            clickId = "BTVMOBILE";
        }
        builder.clientId(clickId).useAESEncryption(true);

        // Positions of 0 or less become -1 before being passed on, and any positive value is
        // passed unchanged. For example, 0 gives -1 and 300,000 gives 300,000.
        int seekToSec = (lastPlayPosition <= 0) ? -1 : lastPlayPosition; // 0 이하면 처음부터 재생
        Uri uri = Uri.parse(url);
        mediaPlayer.setDataSource(getContext(), uri, streamingHeaders);
        // Preparation is asynchronous. The player calls handleMediaPrepared when done, and start
        // is triggered from there, not here.
        mediaPlayer.prepareAsync(seekToSec, builder.build());

        // 멀티뷰일때는 오디오포커스 요청 안한다.
        if (isMultiViewMode() == false) {
            requestAudioFocus();
        }

        // The start is logged as soon as preparation is requested, not when the first frame plays.
        sendNxLogForMediaStart();
    }

    /**
     * 미디어 준비 완료시 호출.
     */
    @Override
    protected void handleMediaPrepared(int percentage, String mineType, long prepareTime) {
        // The base runs first. Then any pending delayed stop is cancelled, so a stream prepared
        // again after a pause is not cut off by that timer.
        super.handleMediaPrepared(percentage, mineType, prepareTime);
        LogWriter.d("VODController", "onMediaPrepared() " + mediaPlayer.getCurrentPosition());

        handler.removeCallbacksAndMessages(null);

        // 로컬파일 재생이 아닌 경우에는 바로 재생 시작
        if (MediaUtil.isLocalFilePlay(getMediaType()) == false) {
            // Streams start automatically once prepared. Local files wait for an explicit start.
            mediaPlayer.start();
        }

        // 무음 설정 처리
        if (this.muted) {
            // Muting is applied after start because the new player's volume does not yet reflect
            // the stored choice.
            mediaPlayer.setVolume(0.0F, 0.0F);
        }

        // The price is read before the content check and sent with a Facebook viewed-content
        // event: the TV event for broadcast content, and the movie event otherwise, including when
        // contentInfo is null.
        final int price = VodUtils.getPrice(contentInfo); // 가격 추출
        if (contentInfo != null && VodUtils.isBroad(contentInfo.content)) { // 방송(TV)
            FacebookLogger.getInstance(getContext()).sendViewedContentTv(getMediaId(), price);
        } else { // 영화
            FacebookLogger.getInstance(getContext()).sendViewedContentMovie(getMediaId(), price);
        }
    }

    /**
     * 미디어 재생 시작시 호출.
     */
    @Override
    protected void handleMediaStarted() {
        // Cancels any delayed stop first, because a started stream must not be stopped by a timer
        // from an earlier pause.
        LogWriter.d("VODController", "onMediaStarted()");
        handler.removeCallbacksAndMessages(null);
        super.handleMediaStarted();

        // Uses the value last given to onMuteChanged to decide whether to take audio focus now.
        // The conditions are the same as in that method.
        if (hostActive) {
            boolean shouldApplyFocusSetting = !isMultiViewMode();

            if (shouldApplyFocusSetting && !this.muted) {
                shouldApplyFocusSetting = shouldApplyFocusSetting && !this.muted;

                // 플레이어가 재생 중인 경우에만 관여.
                shouldApplyFocusSetting = shouldApplyFocusSetting && isMediaPlaying();

                if (shouldApplyFocusSetting) {
                    requestAudioFocus();
                    if (mediaPlayer != null) {
                        mediaPlayer.setVolume(1.0F, 1.0F);
                    }
                }
            }

        }

    }

    @Override
    protected void handleMediaSeekComplete(int percentage, int totalDuration) {
        LogWriter.d("VODController", "onMediaSeekComplete()");

        // 미디어가 준비완료된 상태에서만...
        if (isMediaPrepared()) {
            // After a seek, the player restarts only when it is prepared (state above 3). Earlier
            // states keep waiting for the prepare callback.
            mediaPlayer.start();
        }
        super.handleMediaSeekComplete(percentage, totalDuration);
    }

    @Override
    protected void handleMediaPaused() {
        // A pause tells the server the stream has stopped, so clearing both duplicate flags lets
        // the next resume check again.
        LogWriter.d("VODController", "onMediaPaused()");

        // 중복재생 상태 변경.
        if (playbackDataLoader != null && !MediaUtil.isLocalFilePlay(getMediaType())) {
            duplicatePlayDetected = false;
            duplicationChecked = false;
            playbackDataLoader.requestDuplicationPlayReset(duplicationResetListener);
        }

        // 일시 중단 시점값 전달.
        requestSaveLastPlayPosition(contentInfo);

        // 5분 내 복귀가 없을 경우 재생을 중단시킨다.
        handler.postDelayed(new Runnable() {
            // Runs 5 × 60 × 1000 = 300,000 ms after the pause unless prepare, start, completion or
            // release removes it first. It resets the stream without releasing the player.
            @Override
            public void run() {
                stopMedia();
            }
        }, 5 * 60 * 1000);

        super.handleMediaPaused();
    }

    @Override
    protected void handleMediaComplete(String quotedReason) {
        // Completion resets server duplicate state, cancels pending stops and sets
        // adRequestNeeded, so the next start asks for an ad again.
        LogWriter.d("VODController", "onMediaComplete() " + quotedReason);

        if (playbackDataLoader != null && !MediaUtil.isLocalFilePlay(getMediaType())) {
            duplicationChecked = false;
            playbackDataLoader.requestDuplicationPlayReset(duplicationResetListener);
        }

        handler.removeCallbacksAndMessages(null);
        adRequestNeeded = true;

        // The local position is set to -1 and the server position to 0, so replaying the same item
        // starts from the beginning.
        mediaPlayer.reset(true);
        saveLastPlayPosition(-1);
        saveLastPlayPositionSeconds(contentInfo, 0);

        super.handleMediaComplete(quotedReason);

        // 시리즈 연계 재생 처리
        if (!checkNextSeriesContentPlay()) {
            // When no next episode is offered, a recommendation is shown only in landscape,
            // outside popup play, and not for the local-offline type.
            if (!Btvmobile.getInstance().isPopupPlay() && getOrientation() == Configuration.ORIENTATION_LANDSCAPE && !"com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD_LOCAL_OFFLINE".equals(getMediaType())) {
                MediaUtil.requestShowOksusuRecommend(getContext());
            }
        }

        // The rating prompt runs with playFinished true, so progress is not checked, but it still
        // shows at most once per content.
        checkScoreInputDialog(true);
    }

    @Override
    String getContentType() {
        // Returns the preview notice, the stream's preview_time joined with the buy text, only for
        // previews. Otherwise, or without a context, it returns null.
        String contentType = null;
        Context context = getContext();
        if (context != null) {
            if (isPreview()) {
                // 프리뷰 안내 메시지
                contentType = this.streamingInfo.preview_time + context.getString(R.string.player_type10_info_buy);
            }
        }
        return contentType;
    }

    @Override
    String getMediaKey() {
        // Returns the preview-expired message when in preview, and null otherwise. The progress
        // listener and isErrorIgnored pass it to handleMediaComplete.
        String mediaKey = null;
        Context context = getContext();
        if (context != null) {
            if (isPreview()) {
                // 프리뷰 종료 메시지
                mediaKey = context.getString(R.string.player_expired_preview);
            }
        }
        return mediaKey;
    }

    @Override
    protected boolean isErrorIgnored(int what, int extra) {
        // The resume point is saved first for every error, so even an error that is not ignored
        // keeps the user's place.
        LogWriter.e("VODController", "onBeforeMediaError() " + what + ", " + extra);

        // 오류 발생시에는 이어보기 위치를 저장하도록 한다.
        requestSaveLastPlayPosition(contentInfo);

        // 프리뷰인 경우 완료 처리
        boolean ignore = isPreview() && (extra == -101404);
        // Only a preview error with extra code -101404 is handled as a normal completion with the
        // preview-expired message. Every other error goes on to the base handling.
        if (ignore) {
            handleMediaComplete(getMediaKey());
        }
        return ignore;
    }

    @Override
    protected void onMediaPrepareTimeout() {
        LogWriter.e("VODController", "onMediaPrepareTimeout()");

        if (mediaPlayer == null) {
            LogWriter.w("VODController", "onMediaPrepareTimeout() media player instance is not created yet.");
            return;
        }

        // Saves the raw position in seconds without the 4-second and 97% rule used by
        // requestSaveLastPlayPosition. For example, 7,800 ms is saved as 7.
        int lastPlayPosition = mediaPlayer.getLastPlayPosition();
        if (lastPlayPosition > 0) {
            saveLastPlayPositionSeconds(contentInfo, lastPlayPosition / 1000);
        }
    }

    @Override
    protected void onMediaInfoChanged(String m_id, String rating, String my_rating, String participant) {
        // Copies the new rating values into the cached content, so later reads of contentInfo,
        // such as VodUtils.getMyScore for the rating prompt, see them.
        if (contentInfo != null && contentInfo.content != null && contentInfo.content.comm_root != null) {
            contentInfo.content.comm_root.master_id = m_id;
            contentInfo.content.comm_root.rating = rating;
            contentInfo.content.comm_root.my_rating = my_rating;
            contentInfo.content.comm_root.participant_count = participant;
        }
    }

    // 다음 시리즈 재생 체크.
    private boolean checkNextSeriesContentPlay() {
        // Returns true as soon as a next episode is found and its purchase state is requested. The
        // real choice happens later in the callback, while the caller skips the recommendation.
        LogWriter.d("VODController", "checkNextSeriesContentPlay()");
        if (!Btvmobile.getIsLogin()) {
            LogWriter.d("VODController", "checkNextSeriesContentPlay() not login.");
            return false;
        }

        // 팝업 플레이시 이동 막기.
        if (!Btvmobile.getInstance().isNormalPlay()) {
            LogWriter.d("VODController", "checkNextSeriesContentPlay() now popup player mode.");
            return false;
        }

        // IME가 활성화 되어 있다면 연계 재생을 막음.
        if (isImeShown() || isImePopupShown()) {
            LogWriter.d("VODController", "checkNextSeriesContentPlay() now IME is shown.");
            return false;
        }

        boolean result = false;
        // A missing or non-numeric seq_no leaves the index at -1, and the lookup still runs with
        // that value.
        int currentContentIndex = -1;
        try {
            currentContentIndex = Integer.parseInt(contentInfo.content.seq_no);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The event listener finds the next episode. A null result means the series has no next
        // item and the method returns false.
        final ResponseNSMXPG_024.Series nextContent = eventListener.findNextSequenceContent(currentContentIndex);
        if (nextContent != null) {
            // 상품 권한 확인을 위한 API 호출.
            playbackDataLoader.requestPurchaseState(nextContent.con_id, getEntryMenuId(), new DataLoader<ResponseNSPCS_013>() {
                // The dialog or launch happens only when the host view is still attached.
                @Override
                public void onDataChanged(ResponseNSPCS_013 data) {
                    if (!isViewAttached()) {
                        LogWriter.d("VODController", "checkNextSeriesContentPlay::onDataChanged() host fragment is detached");
                        return;
                    }

                    Context context = getContext();
                    if (context != null) {
                        AppLogger.setStartPoint("BM_" + BtvCodeEnums.TrackingScreen.TV_SYNOP_SERIAL.getCode());
                        // Reads the series-playback preference as a Boolean. When true, a free or
                        // purchased next episode launches without asking.
                        final boolean expertMode = (Boolean) MTVUtils.getSharedPreferencesForVirgin(context, "BOOLEAN_SERIES_PLAYBACK");
                        // Paid and not purchased leads to the preview/purchase dialog. Free or
                        // purchased content with the preference set launches directly. Otherwise
                        // the finish/watch dialog appears.
                        if (!MediaUtil.isFreeContent(data) && !MediaUtil.isPurchasedContent(data)) {
                            // 유료이고 구매하지 않은 경우 구매/미리보기 선택 팝업 표시
                            showNextSeriesContentPlayDialog(nextContent, true);
                        } else if (expertMode) {
                            // 연속 재생이 설정된 경우 바로 재생
                            launchNextContentWithAdultCheck(nextContent);
                        } else {
                            showNextSeriesContentPlayDialog(nextContent, false);
                        }
                    }
                }

                // A failed purchase-state request only logs. No dialog or launch follows, and the
                // result already returned true.
                @Override
                public void onDataChangeFailed(LoaderException exception) {
                    if (!isViewAttached()) {
                        LogWriter.d("VODController", "checkNextSeriesContentPlay::onDataChangeFailed() host fragment is detached");
                        return;
                    }

                    LogWriter.e("VODController", "checkNextSeriesContentPlay:onDataChangeFailed()");
                    LogWriter.e("VODController", String.valueOf(exception));
                }
            });

            result = true;
        }

        return result;
    }

    // preview 경우에만 true로 호출한다.
    private void showNextSeriesContentPlayDialog(final ResponseNSMXPG_024.Series nextContent, final boolean preview) {
        // The button labels depend on preview. With preview, left is preview and right is
        // purchase. Without it, left is finish and right is watch.
        final Context context = getContext();
        if (context == null) {
            LogWriter.e("VODController", "showNextSeriesContentPlayDialog() context is null.");
            return;
        }
        DefaultDialogOptions options = new DefaultDialogOptions(context, 1002);
        options.setMessage(R.string.popup_series_playback_desc);

        final String leftLabel;
        final String rightLabel;

        if (preview) {
            leftLabel = context.getString(R.string.popup_series_playback_preview);
            rightLabel = context.getString(R.string.popup_series_playback_purchase);
        } else {
            leftLabel = context.getString(R.string.popup_series_playback_finish);
            rightLabel = context.getString(R.string.popup_series_playback_watch);
        }

        options.setButtonLabel(leftLabel, rightLabel);
        options.setLeftClickListener(new DialogCallbacks.OnLeftClickListener() {
            @Override
            public void onClickLeft(int arg0) {
                // ignore
            }

            @Override
            public void onClickLeft() {
                LogWriter.d("VODController", "onClickLeft()");
                // 프리뷰 재생 선택인 경우 재생
                if (preview) {
                    launchNextContentWithAdultCheck(nextContent);
                }
            }
        });
        options.setRightClickListener(new DialogCallbacks.OnRightClickListener() {
            @Override
            public void onClickRight(String arg0, int arg1, boolean arg2) {
                // ignore
            }

            @Override
            public void onClickRight(int arg0) {
                // ignore
            }

            @Override
            public void onClickRight() {
                LogWriter.d("VODController", "onClickRight()");
                if (preview) {
                    // Purchase opens the purchase flow for the next content with its adult flag
                    // and level. Without preview, the right button is watch and launches directly.
                    MediaUtil.requestPurchase(context, 2, nextContent.con_id, "Y".equals(nextContent.yn_adult), nextContent.level, true);
                } else {
                    launchNextContentWithAdultCheck(nextContent);
                }
            }
        });
        DialogBuilder.makeDialog(options).show();
    }

    private void launchNextContentWithAdultCheck(final ResponseNSMXPG_024.Series nextContent) {
        // Compares age levels to decide whether the kids lock can be skipped. Missing content on
        // either side stops the launch.
        LogWriter.d("VODController", "launchNextContentWithAdultCheck()");
        if (nextContent == null || contentInfo == null || contentInfo.content == null) {
            LogWriter.e("VODController", "launchNextContentWithAdultCheck() null...");
            return;
        }

        // Stays false when either level is not a number, which forces the normal kids-lock check.
        boolean suppressKidsLock = false;

        try {
            int currentLevel = Integer.parseInt(contentInfo.content.level);
            int newLevel = Integer.parseInt(nextContent.level);

            LogWriter.d("VODController", "launchNextContentWithAdultCheck() " + currentLevel + "/" + newLevel);

            // 현재 컨텐츠의 레벨과 이동할 컨텐츠의 레벨을 비교한다.
            if (currentLevel >= newLevel) {
                // Moving to an equal or lower level skips the lock. For example, from 15 to 12
                // skips it, while from 12 to 15 checks it.
                suppressKidsLock = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdultChecker checker = new AdultChecker(getContext());
        // A return value of 0 means no check is needed and the launch happens right away. Any
        // other value leaves the launch to the listener after a successful check.
        int retVal = checker.startAdultCheck("Y".equals(nextContent.yn_adult), nextContent.level, suppressKidsLock, true, null, new AdultChecker.KidsLockListener() {
            @Override
            public void onKidsLockResult(Object obj, boolean success) {
                LogWriter.d("VODController", "onKidsLockResult() " + success);

                // 키즈락 인증 성공시 해당 프로그램 재생
                if (success) {
                    // A passed check launches with the lock check skipped, so the next screen does
                    // not ask again.
                    launchNextContent(nextContent, true);
                }
            }
        });

        // 키즈락 체크가 필요 없는 경우, 컨텐츠 재생 실시.
        if (retVal == 0) {
            launchNextContent(nextContent, suppressKidsLock);
        }
    }

    /**
     * 시리즈 연계 재생 수행
     *
     * @param nextContent
     * @param skipKidsLockCheck
     *            키즈락 체크 생략 여부
     */
    private void launchNextContent(ResponseNSMXPG_024.Series nextContent, boolean skipKidsLockCheck) {
        // Opens a new media screen for the next episode with auto play on. It copies the entry
        // menu ids and leaves the current screen out of the back stack.
        LogWriter.d("VODController", "launchNextContent()");
        if (nextContent == null) {
            LogWriter.e("VODController", "launchNextContent() nextContent is null.");
            return;
        }

        MediaActivity.LaunchBuilder launcher = MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD", nextContent.con_id);
        launcher.setEntryMenuId(getEntryMenuId());
        launcher.setEntrySubMenuId(getEntryMenuSubId());
        launcher.setAutoPlay(true);
        launcher.setSkipKidsLockCheck(skipKidsLockCheck);
        launcher.exceptBackStack(true);
        launcher.launch(getContext());
    }

    /**
     * 영화 콘텐츠 별점 평가 팝업 노출 처리.
     *
     * @param playFinished
     *            콘텐츠 재생 완료 여부
     * @return 별점 평가 팝업 노출 여부
     *
     */
    public boolean checkScoreInputDialog(boolean playFinished) {
        // Returns true only when it shows the rating prompt now. It requires login, purchase
        // permission, normal online play, a movie, and no score yet.
        LogWriter.d("VODController", "checkScoreInputDialog() " + playFinished);
        Btvmobile app = Btvmobile.getInstance();
        boolean result = false;

        // 로그인 처리
        if (!Btvmobile.getIsLogin()) {
            LogWriter.i("VODController", "checkScoreInputDialog() not login");
            return result;
        }

        // 구매항목 체크
        boolean hasPermission = MediaUtil.hasPermission(purchaseInfo);
        if (!hasPermission) {
            LogWriter.i("VODController", "checkScoreInputDialog() no permission");
            return result;
        }

        // Offline mode and popup play both skip the prompt.
        boolean ignoreCondition = app.getIsOfflineMode() || !app.isNormalPlay();
        if (ignoreCondition) {
            LogWriter.i("VODController", "checkScoreInputDialog() now offline or popup play mode.");
            return result;
        }

        // 영화인 경우
        if (contentInfo != null && VodUtils.isMovie(contentInfo.content)) {
            // 별점 등록 여부로 처리.
            float scoreForThisMovie = VodUtils.getMyScore(contentInfo);
            // Any score above 0 counts as already rated, so the prompt is never shown again for
            // that movie.
            boolean scored = scoreForThisMovie > 0.0F;

            if (scored) {
                LogWriter.i("VODController", "checkScoreInputDialog() score is already assigned.");
                return result;
            }

            // 재생 완료 요청이거나 98% 이상 시청한 경우에만 노출
            boolean notYetFinished = (!playFinished && (mediaPlayer == null || mediaPlayer.getProgressPercentage() < 98));

            // The prompt fits when playFinished is true, or when progress is at least 98%. For
            // example, 97% on a pause does not fit, but 98% does.
            boolean conditionFit = (notYetFinished == false);

            // 별점 입력 팝업 1회 노출 처리.
            if (conditionFit && !scoreInputShown) {
                MediaUtil.requestShowScoreInputDialog(getContext(), contentInfo.content.m_id, -1.0F, true);
                result = true;
                // scoreInputShown limits the prompt to once per content. startPlayback with
                // playNow resets it.
                scoreInputShown = true;
            }

        } else {
            LogWriter.i("VODController", "checkScoreInputDialog() it's not movie or content is null.");
        }

        return result;
    }

    /**
     * 재생 시작 NX 로그 전송.
     */
    protected void sendNxLogForMediaStart() {
        // Sends the start-tracking event. A restart caused by a definition change is skipped
        // through the shared AppLogger flag.
        LogWriter.d("VODController", "sendNXLogForMediaStart()");
        if (contentInfo == null || contentInfo.content == null) {
            return;
        }
        // 화질 변경으로 인한 재시작인 경우 전송하지 않는다.
        if (!AppLogger.sChangeDefinistion) {
            // The screen is picked the same way as in getSnsShareDto, and purchase product type
            // and id are sent when known.
            BtvCodeEnums.TrackingScreen screen;
            if (VodUtils.isBroad(contentInfo.content)) {
                screen = isPreview() ? BtvCodeEnums.TrackingScreen.PREVIEW_TV : BtvCodeEnums.TrackingScreen.PLAY_BROAD;
            } else {
                screen = isPreview() ? BtvCodeEnums.TrackingScreen.PREVIEW_MOVIE : BtvCodeEnums.TrackingScreen.PLAY_MOVIE;
            }
            String productType;
            String productId;
            if (purchaseInfo != null) {
                productType = purchaseInfo.purchase_prd_typ_cd;
                productId = purchaseInfo.purchase_id_product;
            } else {
                productType = null;
                productId = null;
            }
            AppLogger.logging(getContext(), screen, getMediaId(), new ArrayList<BtvCodeEnums.GenreCode>(), true, false, null, contentInfo.content.m_id, contentInfo.content.series_id, productType, productId);
        }
        // The flag is cleared after every call, so one definition change suppresses exactly one
        // start log.
        AppLogger.sChangeDefinistion = false;
    }

    /**
     * Receives one side's last position (phone or TV) and stores it in milliseconds. It reads the
     * shared flags and streaming info of the outer controller, so both instances can trigger the
     * next step.
     */
    private class LastPlayPositionLoader extends DataLoader<ResponseMETV_023> {
        // 시청 시점값 (밀리초)
        private int lastPlayPosition = -1;

        /**
         * Moves on only when both sides are in and either streaming info has arrived or the media
         * type is local, which has no streaming response. Whichever callback finishes last
         * triggers the step.
         */
        private void doNextStepIfNeeded() {
            LogWriter.d("VODController", "doNextStepIfNeeded()");
            if (isLastPlayPositionRequestComplete() && (streamingInfo != null || "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD_LOCAL".equals(getMediaType()))) {
                onStreamingInfoAndPlayTimeReady(true);
            }
        }

        @Override
        public void onDataChanged(ResponseMETV_023 data) {
            LogWriter.d("VODController", "LastPlayPositionDataLoader:onDataChanged()");
            // As in requestStreamingInfo, a response after detach is dropped only during normal
            // play.
            if (!isViewAttached() && Btvmobile.getInstance().isNormalPlay()) {
                LogWriter.d("VODController", "LastPlayPositionDataLoader::onDataChanged() host fragment is detached");
                return;
            }

            // A null response returns without writing a value, so this side stays -1.
            if (data == null) {
                LogWriter.e("VODController", "LastPlayPositionDataLoader:onDataChanged() data is null");
                return;
            }

            try {
                // end_time is in seconds and stored in milliseconds. For example, "754" becomes
                // 754,000. A missing or non-numeric value falls to the catch and becomes 0.
                lastPlayPosition = Integer.parseInt(data.end_time) * 1000;
                LogWriter.d("VODController", "LastPlayPositionDataLoader:onDataChanged() lastPlayPosition : " + lastPlayPosition);
            } catch (Exception e) {
                lastPlayPosition = 0;
            }
            doNextStepIfNeeded();
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            LogWriter.e("VODController", "LastPlayPositionDataLoader:onDataChangeFailed()");

            if (!isViewAttached()) {
                LogWriter.d("VODController", "LastPlayPositionDataLoader::onDataChangeFailed() host fragment is detached");
                return;
            }

            // A failed request counts as position 0 so the other side and the streaming response
            // can still complete the step.
            lastPlayPosition = 0;
            doNextStepIfNeeded();
        }
    }

}
