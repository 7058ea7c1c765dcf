package com.evtavik.btvmobile.zeta.media.playback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GestureDetectorCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.samsung.android.sdk.smartfitting.SmartFitting;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.activity.IntroNpsManager;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.playback.ad.ADView;
import com.evtavik.btvmobile.zeta.media.playback.bottombar.AdNotificationBottomBar;
import com.evtavik.btvmobile.zeta.media.playback.bottombar.PreviewBottomBar;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView;
import com.evtavik.btvmobile.zeta.media.popup.PopupPlayerService;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_191;
import java.util.List;

public class VideoFragment extends BasePlaybackFragment {
    /** DEBUG 로그를 출력하기 위해 사용하는 태그 */
    private static final String TAG = "VideoFragment";

    /**
     * 5000 ms, so the panel auto-hides 5 s after being shown with this delay.
     */
    private static final long HIDE_CONTROL_PANEL_DELAY_TIME = 5000; // millisecond

    /** 컨트롤 패널 숨김 동작을 실행하기 위한 Runnable */
    private Runnable hideControlRunnable;

    private Runnable hideBaseballViewsRunnable;

    private Unbinder unbinder;

    //////////////////////////////// 컴포넌트 선언 영역 ////////////////////////////////

    @BindView(R.id.video_surface_view)
    VideoSurfaceView mVideoSurfaceView;

    @BindView(R.id.fl_screen_above_surface_view)
    ViewGroup mScreenContainer;

    @BindView(R.id.rl_touch_event_view)
    RelativeLayout mTouchEventView;

    @BindView(R.id.ad_view)
    ADView mADView;

    @BindView(R.id.btn_back)
    Button mBtnBack;

    @BindView(R.id.rl_sound_focus_container)
    RelativeLayout mSoundFocusContainer;

    @BindView(R.id.btn_mute)
    Button mBtnMute;

    private Object contentInfo;

    private SmartFitting smartFitting;

    private PreviewBottomBar previewBottomBar;

    private AdNotificationBottomBar bottomBarController;

    private MultiVideoView multiVideoView;

    private Handler handler;

    private AbsController playbackController;

    private ControlPanelView controlPanel;

    private GestureDetectorCompat gestureDetector;

    private GestureListener gestureListener;

    private VolumeObserver contentObserver;

    private final int swipeMinDistance;

    private final int swipeMaxOffPath;

    private final int swipeThresholdVelocity;

    private float previousPinchDistance;

    private float dragOffset;

    private int touchMode;

    private int controllerState;

    private boolean controlPanelDragged;

    private boolean controlPanelLocked;

    private boolean activityUiShown;

    private boolean surfaceReady;

    private boolean autoPlayEnabled;

    private boolean chattingEnabled;

    private int shortSide;

    private int initialVolume;

    private MediaParams mediaParams;

    private FloatingPopupPlayerService.LocalBinder floatingService;

    private boolean floatingWasPlaying;

    private boolean serviceBound;

    private Context context;

    private boolean hasSavedState;

    private ScaleController scaleController;

    private ViewGroup overlayContainer;

    private View contentView;

    private boolean forcePortrait;

    private IntroNpsManager.Listener introNpsManager;

    private ADView.AdResultListener adViewListener;

    private SurfaceHolder.Callback surfaceCallback;

    private AbsController.ControllerEventListener playbackListener;

    private ControlPanelView.PanelEventListener controlPanelListener;

    private View.OnTouchListener touchListener;

    private final DataLoader<ResponseNSESS_191> nsEss191Loader;

    private ServiceConnection serviceConnection;

    // -----------------------------------------------------
    // android callback methods
    // -----------------------------------------------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogWriter.debug(TAG, "onCreate()");

        final Bundle args = getArguments();
        if (args != null) {
            // mediaParams stays null when the fragment has no arguments.
            this.mediaParams = new MediaParams(args);
        }
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogWriter.debug(TAG, "onCreateView()");
        // The Handler is created here, so its runnables run on the thread that creates the view.
        handler = new Handler();
        return inflater.inflate(R.layout.fragment_video, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogWriter.debug(TAG, "onViewCreated()");

        unbinder = ButterKnife.bind(this, view);

        registerLocalBroadcastReceiver();

        {
            updateScreenShortSide();
            loadSystemBrightness();
            addIdleScreen();
        }

        gestureListener = new GestureListener();
        gestureDetector = new GestureDetectorCompat(view.getContext(), gestureListener);

        {
            mVideoSurfaceView.getHolder().addCallback(surfaceCallback);

            // On API 26 and above the surface is placed on top and as a media overlay.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mVideoSurfaceView.setZOrderOnTop(true);
                mVideoSurfaceView.setZOrderMediaOverlay(true);
            }
        }

        mTouchEventView.setOnTouchListener(touchListener);

        mADView.setADResultListener(adViewListener);

        playbackController = createController(mediaParams);

        {
            controlPanel = createDefaultControlPanel();
            controlPanel.hide();
        }

        if (playbackController != null) {
            initialVolume = playbackController.getAudioVolume();
        }

        // A non-null contentInfo at this point marks the view as rebuilt from saved state.
        if (contentInfo != null) {
            hasSavedState = true;
        }

        // The parent at creation time is remembered; startPopupPlayer later detaches contentView
        // from it.
        this.overlayContainer = (ViewGroup) view.getParent();
        this.contentView = view;

        {
            handleInitializingWithMute();
            if (isDexMode() && isMultiWindow() && getOrientation() != Configuration.ORIENTATION_PORTRAIT) {
                Configuration configuration = Resources.getSystem().getConfiguration();
                // The fragment feeds itself a portrait configuration so DeX multi-window starts on
                // the portrait layout path.
                configuration.orientation = Configuration.ORIENTATION_PORTRAIT; // portrait only
                onConfigurationChanged(configuration);
            }
        }

        // The preview bar is added only for a non-empty preview message.
        if (mediaParams != null && mediaParams.getPreviewMessage() != null && mediaParams.getPreviewMessage().length() > 0) {
            addPreviewBottomBar(mediaParams.getPreviewMessage());
            showPreviewBottomBar();
        }

        // ScaleController is created only on API 24 and above, so scaleController stays null below
        // that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            scaleController = new ScaleController(getContext(), playbackController, mVideoSurfaceView);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        LogWriter.debug(TAG, "onConfigurationChanged() " + newConfig.orientation);

        {
            hideBaseballInfoView();

            if (mediaParams != null && mediaParams.isBaseballGame() &&
                    newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!(boolean) MTVUtils.getSharedPreferences(getContext(), "BOOLEAN_TUTORIAL_BASEBALL_INFO")) {
                    MediaUtil.requestShowPortraitMediaTutorial(getContext(), 8);
                }
            }
        }

        // With forcePortrait set, every configuration is treated as portrait from here on.
        if (forcePortrait && newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
            newConfig.orientation = Configuration.ORIENTATION_PORTRAIT;
        }

        {
            // Outside popup play, in multi-window without DeX, a non-portrait configuration only
            // requests an orientation toggle and returns early, so none of the layout updates
            // below run for it.
            if (!Btvmobile.getInstance().isPopupPlay() && isMultiWindowNotDex()
                    && Configuration.ORIENTATION_PORTRAIT != newConfig.orientation) {
                MediaUtil.requestOrientationToggle(getContext());
                return;
            }

            // DeX multi-window is kept on the portrait layout.
            if (isMultiWindow() && isDexMode() && newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
                newConfig.orientation = Configuration.ORIENTATION_PORTRAIT;
            }
        }

        final int previousControllerMode = controlPanel.getMode();
        final int previousControllerVisibility = controlPanel.getVisibility();

        if (playbackController != null) {
            playbackController.notifyConfigurationChanged();
        }

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            updateTouchEventMargins(false);

            if ("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV_TLS".equals(mediaParams.getMediaType())) {
                if (playbackController != null && playbackController.isPopupPlayAllowed()) {
                    // On a live TLS stream with popup play allowed, the first portrait switch
                    // restores playback from position 0; autoPlayEnabled makes this happen once.
                    if (!autoPlayEnabled) {
                        autoPlayEnabled = true;
                        playbackController.onPlaybackPositionRestored(0);
                    }

                    mSoundFocusContainer.setVisibility(View.GONE);
                }
            }

            if (!isAdVisible() && playbackController != null &&
                    !playbackController.isPopupPlayAllowed() && !isControlPanelLocked() && !isVrContent()) {
                MediaUtil.requestFloatingPlayerDragStateChange(getContext(), false);
            }

            if (mBtnMute != null && mBtnMute.getVisibility() == View.VISIBLE) {
                mBtnMute.setVisibility(View.INVISIBLE);
            }

            {
                restoreScreenBrightness();
                if (isPreviewUnsupportedInLandscape()) {
                    removePreviewBottomBar();
                }
            }
        } else {
            updateTouchEventMargins(true);

            if ("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV_TLS".equals(mediaParams.getMediaType())) {
                if (playbackController != null && playbackController.isPopupPlayAllowed()) {
                    updateSoundFocusLayout(controllerState);
                    mSoundFocusContainer.setVisibility(View.VISIBLE);
                }
            }

            MediaUtil.requestFloatingPlayerDragStateChange(getContext(), true);

            if (mBtnMute != null && mBtnMute.getVisibility() == View.INVISIBLE) {
                mBtnMute.setVisibility(View.VISIBLE);
            }

            if (isPreviewUnsupportedInLandscape()) {
                addPreviewBottomBar(getString(R.string.preview_is_not_supported_single_line));
            }

            // While an ad is visible in landscape the system UI is hidden.
            if (isAdVisible()) {
                MediaUtil.requestHideSystemUi(getContext());
            }

            // Entering landscape closes an active chat when chatting is enabled.
            if (chattingEnabled && isChattingActive()) {
                MediaUtil.requestChattingToggle(getContext(), false, false);
            }

            if (handler != null) {
                // The relayout runs 100 ms after the landscape switch, so it happens after the new
                // configuration has been applied.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mScreenContainer != null) {
                            mScreenContainer.requestLayout();
                        }

                        if (mVideoSurfaceView != null) {
                            mVideoSurfaceView.requestLayout();
                        }
                    }
                }, 100L);
            }

            if ("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV_TLS".equals(mediaParams.getMediaType()) && playbackController != null &&
                    playbackController.isPopupPlayAllowed() &&
                    !(boolean) MTVUtils.getSharedPreferences(getContext(), "BOOLEAN_TUTORIAL_T1_MULTIVIEW")) {
                MediaUtil.requestShowPortraitMediaTutorial(getContext(), 6);
            }
        }

        // && binds tighter than ||, so DeX mode always rebuilds the control panel, whatever the
        // chatting, forced-portrait or popup-play state.
        if (!chattingEnabled && !forcePortrait && !Btvmobile.getInstance().isPopupPlay() || isDexMode()) {
            controlPanel = createControlPanelViewAndAttach(controlPanel, false, chattingEnabled);
        }

        refreshChattingButton();

        // The surface gets the raw orientation value only while the activity UI is not shown.
        if (mVideoSurfaceView != null && !activityUiShown) {
            // The raw orientation constant is required.
            mVideoSurfaceView.setOrientation(newConfig.orientation);
        }

        {
            // The preview bar comes back when the old panel was hidden or in mode 10.
            if (previousControllerVisibility != View.VISIBLE || previousControllerMode == 10) {
                showPreviewBottomBar();
            }
        }
    }

    @Override
    public void onDestroyView() {
        LogWriter.debug(TAG, "onDestroyView()");

        // A failure here is only logged so the rest of the teardown still runs.
        try {
            LogWriter.debug(TAG, "onDestroy()::remove Callback");
            mVideoSurfaceView.getHolder().removeCallback(surfaceCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }

        surfaceCallback = null;

        unregisterLocalBroadcastReceiver();

        // In floating play the controller is kept alive for the floating service, so only the view
        // side is torn down.
        if (!Btvmobile.getInstance().isFloatingPlay() && playbackController != null) {
            playbackController.destroy();
            playbackController = null;
        }

        if (controlPanel != null) {
            controlPanel.destroy();
            controlPanel = null;
        }

        if (mADView != null) {
            mADView.destroy();
        }

        if (handler != null) {
            handler.removeCallbacks(hideControlRunnable);
            handler.removeCallbacks(hideControlRunnable);
            handler.removeCallbacks(hideBaseballViewsRunnable);
            // This clears every pending message and runnable, including the delayed relayout
            // posted from onConfigurationChanged. Nulling the handler afterwards stops later code
            // from posting.
            handler.removeCallbacksAndMessages(null);
        }

        handler = null;

        removePreviewBottomBar();

        finalizeWatermark();

        controlPanelLocked = false;
        controlPanelDragged = false;

        if (scaleController != null) {
            scaleController.destroy();
            scaleController = null;
        }

        if (unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogWriter.debug(TAG, "onResume()");

        // Hide the Android System Bar
        if (getOrientation() == 2 && controlPanel != null && controlPanel.getVisibility() != View.VISIBLE && !isChattingActive()) {
            MediaUtil.requestHideSystemUi(getContext());
        }

        if (mADView != null) {
            mADView.onResume();
        }
    }

    @Override
    public void onPause() {
        LogWriter.debug(TAG, "onPause()");

        // The floating service is unbound only outside normal play while bound. Otherwise the
        // surface hidden in startFloatingPlayer is made visible again. serviceBound is cleared
        // first so the unbind runs once.
        if (context != null && !Btvmobile.getInstance().isNormalPlay() && serviceBound && floatingService != null) {
            serviceBound = false;
            context.unbindService(serviceConnection);
            floatingService = null;
        } else if (mVideoSurfaceView != null) {
            mVideoSurfaceView.setVisibility(View.VISIBLE);
        }

        if (mADView != null) {
            mADView.onPause();
        }

        if (playbackController != null) {
            playbackController.notifyOnPause();
        }

        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogWriter.debug(TAG, "onStart()");

        if (playbackController != null) {
            playbackController.notifyOnStart();
        }

        if (controlPanel != null && !activityUiShown) {
            if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                MediaUtil.requestChattingToggle(getContext(), false, false);
            }

            MediaUtil.requestShowSystemUi(getContext());

            // A pending delayed hide is cancelled first so it cannot hide the panel shown below.
            controlPanel.cancelDelayedHide();

            if (shouldHideControlPanelOnStart()) {
                controlPanel.hide();
            } else {
                // Live audio with time shift allowed auto-hides the panel after 5 s; other content
                // shows it with no delay.
                if ("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV_AUDIO".equals(mediaParams.getMediaType()) &&
                        ((LiveController) playbackController).isTimeShiftAllowed()) {
                    controlPanel.show(HIDE_CONTROL_PANEL_DELAY_TIME);
                } else {
                    controlPanel.show();
                }

                hideGestureDisplay();
            }
        }

        initializeSmartFitting();
    }

    @Override
    public void onStop() {
        LogWriter.debug(TAG, "onStop()");

        // The controller's stop notification runs only in normal play and only when a control
        // panel exists; the panel is then hidden.
        if (Btvmobile.getInstance().isNormalPlay() && playbackController != null) {
            if (controlPanel != null) {
                playbackController.notifyOnStop(controlPanel, mScreenContainer);
                hideControlPanel();
            }
        }

        // Chatting is closed when the fragment stops in landscape.
        if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            MediaUtil.requestChattingToggle(getContext(), false, false);
        }

        if (multiVideoView != null) {
            multiVideoView.notifyOnStop();
        }

        releaseSmartFitting();

        super.onStop();
    }

    @Override
    public void onDestroy() {
        LogWriter.debug(TAG, "onDestroy()");
        this.overlayContainer = null;
        this.contentView = null;
        super.onDestroy();
    }

    /**
     * 미디어가 재생중인지 알려줍니다.
     *
     * @return 재생 중인 경우에는 true, 재생 컨트롤러가 없거나 재생 중이 아닌 경우에는 false를 반환합니다
     */
    @Override
    public boolean isMediaPlaying() {
        boolean result = (playbackController != null && playbackController.isMediaPlaying());
        LogWriter.debug(TAG, "isMediaPlaying() " + result);
        return result;
    }

    @Override
    public void startPopupPlayer(Context context) {
        LogWriter.debug(TAG, "startPopupPlayer()");

        if (playbackController == null || context == null) {
            return;
        }

        // The fragment feeds itself an undefined orientation so the non-portrait branch of
        // onConfigurationChanged runs before the view leaves the activity.
        if (getOrientation() != Configuration.ORIENTATION_UNDEFINED) {
            Configuration configuration = Resources.getSystem().getConfiguration();
            configuration.orientation = Configuration.ORIENTATION_UNDEFINED;
            onConfigurationChanged(configuration);
        }

        // The view is handed to the application object before it is removed from overlayContainer,
        // so the popup service can host it once detached.
        Btvmobile.getInstance().setPlayerLayout(contentView);

        requestInitializeScale();

        overlayContainer.removeView(contentView);

        PopupPlayerService.start(context, playbackController.getMediaTitle());

        MTVUtils.showToast(context, context.getString(R.string.popupplay_notification));

        Activity activity = getActivity();
        if (activity != null) {
            activity.moveTaskToBack(true);
        }

        if (controlPanel != null) {
            controlPanel.changeMode(14);
            controlPanel.hide();
        }

        setBackButtonVisibility(View.GONE);

        // Aspect ratio 0 is applied before the surface is recreated in the popup window.
        mVideoSurfaceView.setAspectRatio(0, false);

        // The player is only reattached once the popup surface exists. This callback removes
        // itself only after a surfaceCreated call with a non-null controller and holder; otherwise
        // it stays registered.
        mVideoSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                LogWriter.debug(TAG, "startPopupPlayer::surfaceCreated()");
                if (playbackController != null && holder != null) {
                    playbackController.attachSurfaceHolder(holder);

                    // Play/pause and the popup mode toggle run only outside multi-window or in DeX
                    // mode; in other multi-window cases the surface is only reattached.
                    if (!isMultiWindow() || isDexMode()) {
                        playbackController.onPopupPlayModeToggled();
                        playbackController.onPlayPauseClick(isControlPanelIdle());
                    }

                    if (controlPanel != null) {
                        controlPanel.show(HIDE_CONTROL_PANEL_DELAY_TIME);
                        hideGestureDisplay();
                    }

                    // one-shot callback
                    holder.removeCallback(this);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
    }

    @Override
    public void startFloatingPlayer(Context context) {
        LogWriter.debug(TAG, "startFloatingPlayer()");
        if (playbackController != null) {
            startFloatingPlayer(context, playbackController.isMediaPlaying());
        }
    }

    @Override
    public void startFloatingPlayer(final Context context, boolean isPlay) {
        // 플로팅 플레이어 서비스 바인드
        LogWriter.debug(TAG, "startFloatingPlayer(Context context, boolean isPlay)");

        // Floating play is skipped whole if any view or the controller is missing, so no partial
        // hand-off starts.
        if (Btvmobile.getInstance() == null || mVideoSurfaceView == null || playbackController == null
                || controlPanel == null || mScreenContainer == null) {
            return;
        }

        // Records whether playback was running when floating play started.
        floatingWasPlaying = isPlay;

        // The context is kept so onPause can unbind the service it was bound with.
        this.context = context;
        playbackController.setPlayerLayout(mScreenContainer);
        mVideoSurfaceView.setVisibility(View.GONE);

        FloatingPopupPlayerService.start(this.context);
        Intent intent = new Intent(this.context, FloatingPopupPlayerService.class);
        // serviceBound holds bindService's result; onPause unbinds only when it is true.
        serviceBound = this.context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void checkPopupWindowPermission() {
        // Below API 23 there is no runtime overlay permission, so the player starts directly.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (!Settings.canDrawOverlays(getContext()))) { // 플로팅 권한이 없는 경우, 플로팅 권한을 요청한다.
            Context context = getContext();
            if (context != null) {
                Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_REQUEST_OVERLAY_PERMISSION");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        } else { // 플로팅 권한이 있는 경우, 팝업 또는 플로팅 플레이어를 실행한다.
            if(Btvmobile.getInstance().isPopupPlay()){
                // The application context is passed so the player does not depend on the activity,
                // which may be moved to the back.
                startPopupPlayer(Btvmobile.getInstance().getApplicationContext());
            }
            else{
                startFloatingPlayer(Btvmobile.getInstance().getApplicationContext());
            }
        }
    }

    @Override
    public void setBackupBackStack(List<Intent> backStack) {
        if (floatingService != null) {
            floatingService.setBackupBackStack(backStack);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode) {
        // Keys are ignored while the fragment is not attached.
        if (!isAdded()) {
            return false;
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP: {
                // A volume key always unmutes the ad view and the content player before stepping
                // the volume.
                if (isAdVisible()) {
                    mADView.setMute(false);
                }

                if (playbackController != null) {
                    playbackController.setMuted(false);
                    final int saved = playbackController.getAudioVolume();
                    // The step starts from the observer's saved volume when there is one,
                    // otherwise from the controller's. For example, a saved 7 with volume up
                    // requests 8.
                    final int changed = (contentObserver != null) ? contentObserver.savedVolume : saved;
                    setupVolumeWithGestureDisplay(changed + (keyCode == KeyEvent.KEYCODE_VOLUME_UP ? 1 : -1));
                    return true;
                }

                return false;
            }

            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: {
                if (controlPanelListener != null) {
                    controlPanelListener.onPlayPauseClick();
                    return true;
                }

                return false;
            }

            // skip forward: channel zapping on live, ten seconds seek otherwise
            case 272: {
                if (playbackController != null) {
                    if (MediaUtil.isMediaTypeLive(mediaParams.getMediaType()) && !isAdVisible()) {
                        doChannelZappingByFlingIfNeeded(true);
                        return true;
                    }

                    if (playbackController.isMediaPrepared()) {
                        final int seekTime = 10000; // ten seconds
                        // Current position 30000 ms gives a seek to 40000 ms; the seek display
                        // stays for 2000 ms.
                        final int newPosition = playbackController.getCurrentPosition() + seekTime;
                        hideControlPanel();
                        showSeekDisplay(seekTime, newPosition, 2000L);
                        playbackController.seekTo(newPosition);
                    }
                    return true;
                }

                return false;
            }

            // channel zapping on live, play speed cycling on VOD
            case 133: {
                if (playbackController != null && controlPanelListener != null) {
                    if (MediaUtil.isMediaTypeLive(mediaParams.getMediaType()) && !isAdVisible()) {
                        doChannelZappingByFlingIfNeeded(true);
                        return true;
                    }

                    if (MediaUtil.isMediaTypeVOD(mediaParams.getMediaType()) && playbackController.isMediaPrepared()) {
                        if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                            return false;
                        }

                        String textToShow;
                        int newRate;

                        // The returned value picks the next speed in the cycle 80 → 100 → 120 →
                        // 150 → 200 → 80; any other value falls back to 100. For example, 150
                        // selects 200 and shows "x2.0".
                        switch (playbackController.getPlayerState()) {
                            case 80:
                                textToShow = "x1.0";
                                newRate = 100;
                                break;

                            case 100:
                                textToShow = "x1.2";
                                newRate = 120;
                                break;

                            case 120:
                                textToShow = "x1.5";
                                newRate = 150;
                                break;

                            case 150:
                                textToShow = "x2.0";
                                newRate = 200;
                                break;

                            case 200:
                                textToShow = "x0.8";
                                newRate = 80;
                                break;

                            default:
                                textToShow = "x1.0";
                                newRate = 100;
                                break;
                        }

                        controlPanelListener.onPlaySpeedSelected(newRate);
                        MTVUtils.showToast(getContext(), textToShow);
                    }
                    return true;
                }

                return false;
            }

            case KeyEvent.KEYCODE_MUTE: {
                boolean muted;

                // A visible ad takes the mute toggle instead of the content. With neither an ad
                // nor a controller, muted stays false and the key is not consumed.
                if (isAdVisible()) {
                    muted = !mADView.isMuted();
                    mADView.setMute(muted);
                } else if (playbackController != null) {
                    muted = !playbackController.isMuted();
                    playbackController.setMuted(muted);
                } else {
                    muted = false;
                }

                if (playbackController != null) {
                    int max = playbackController.getAudioMaxVolume();
                    // While muted the display shows 0 instead of the stored volume.
                    showVolumeGestureDisplay(!muted ? playbackController.getAudioVolume() : 0, max);
                    return true;
                }

                return false;
            }

            default:
                return false;
        }
    }

    /**
     * Only requests to show the button are filtered; hiding always goes through. A locked panel
     * ignores the request, and popup play forces the button to GONE.
     */
    private void setBackButtonVisibility(int visibility) {
        LogWriter.debug(TAG, "setBackButtonVisibility()");
        if (mBtnBack != null) {
            if (visibility == View.VISIBLE) {
                if (isControlPanelLocked()) {
                    LogWriter.warn(TAG, "setBackButtonVisibility() control panel is locked!");
                    return;
                }

                if (Btvmobile.getInstance().isPopupPlay()) {
                    LogWriter.warn(TAG,
                            "setBackButtonVisibility() VideoFragment's back button has to be gone during popup play mode.");
                    mBtnBack.setVisibility(View.GONE);
                    return;
                }
            }

            mBtnBack.setVisibility(visibility);
        }
    }
}
