package com.evtavik.btvmobile.zeta.media.playback;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView2;
import com.evtavik.btvmobile.zeta.media.playback.screen.BlackoutScreen;
import com.evtavik.btvmobile.zeta.media.popup.PopupPlayerService;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_024;

/**
 * Each instance plays one media item in a multi-view layout. The view at position 0 is treated as
 * the main one: it alone starts with sound, can be zoomed in UWV modes, and reports onMediaStarted
 * to the listener.
 */
public class MultiVideoView extends RelativeLayout implements SurfaceHolder.Callback {
    @BindView(R.id.root_video_surface_view) RelativeLayout mRootView;
    @BindView(R.id.video_surface_view) VideoSurfaceView mVideoSurfaceView;
    @BindView(R.id.fl_screen_above_surface_view) ViewGroup mScreenContainer;
    @BindView(R.id.iv_loading) ImageView mIvLoading;
    @BindView(R.id.iv_refresh_btn) ImageView mRefreshBtn;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.multiview_sound_icon) ImageView mSoundFocusIcon;
    @BindView(R.id.multiview_live_badge) ImageView mLiveBadge;
    @BindView(R.id.tv_uwv_scale) TextView mTvScalseVale;
    private GestureDetector gestureDetector;
    private Context context;
    private String mediaType;
    private String mediaId;
    private String videoMode;
    private AbsController controller;
    private Fragment hostFragment;
    private ResponseNSPCS_013 purchaseInfo;
    private AnimationDrawable loadingAnimation;
    private MultiVideoEventListener eventListener;
    private ScaleController uwvScaleController;

    /** 복수 개의 뷰 중 현재 뷰의 위치 */
    private int position;

    private boolean startVideoOnSurfaceCreate;
    /**
     * The value -1 means the controller has not reported a volume yet.
     */
    private int volume = -1;
    /**
     * This is the system brightness on a 0..1 scale, read once at construction. It is -1 when
     * unread or already used by the first brightness tick.
     */
    private float brightness = -1;

    /** UWV PORT 모드에서 전달받은 위치 값 */
    private int uwvPortPosition = 0;
    /**
     * This is the last blackout type shown, kept so the overlay can be rebuilt when sound focus
     * changes.
     */
    private int blackoutType;
    private String noRightMessage;

    public MultiVideoView(Context context) {
        super(context);
        initialize(context, null, null, null, null);
    }

    public MultiVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, null, null, null, null);
    }

    public MultiVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, null, null, null, null);
    }

    public MultiVideoView(Context context, String mediaType, String mediaId, String videoMode) {
        super(context);
        initialize(context, mediaType, mediaId, videoMode, null);
    }

    public MultiVideoView(Context context, String mediaType, String mediaId, String videoMode, String liveTvPlayType) {
        super(context);
        initialize(context, mediaType, mediaId, videoMode, liveTvPlayType);
    }

    @OnClick(R.id.iv_refresh_btn) void onPlayPauseClicked(View view) {
        mRefreshBtn.setVisibility(View.GONE);
        if (controller != null) controller.startMediaPlayProcedure();
    }

    /**
     * View 생성 과정
     * @param context the context
     * @param mediaType the media type
     * @param mediaId the media id
     * @param videoMode the video mode
     * @param liveTvPlayType the play type for live tv
     */
    private void initialize(Context context, String mediaType, String mediaId, String videoMode, String liveTvPlayType) {
        // The layout must be inflated before ButterKnife binds the fields. Everything below uses
        // the bound views.
        LayoutInflater.from(context).inflate(R.layout.view_multi_video_surface_layout, this);
        ButterKnife.bind(this, this);

        // Playback starts when the surface is created unless a caller turns this off before that
        // happens.
        startVideoOnSurfaceCreate = true;

        // 내부 변수 초기화
        this.context = context;
        this.mediaType = mediaType;
        this.mediaId = mediaId;
        this.videoMode = videoMode;

        // Surface View
        mVideoSurfaceView.getHolder().addCallback(this);
        mVideoSurfaceView.requestFocus();

        // gesture detector
        gestureDetector = new GestureDetector(context, gestureListener);

        // controller
        createController(mediaType, mediaId, liveTvPlayType);

        // 처음에 밝기 값 초기값 설정
        initBrightness();
    }

    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        /** 스크롤 상태 (0: 방향 판별, 1: 볼륨, 2: 밝기) */
        private int directState = -1;

        /** 누적 스크롤 거리 */
        private float offset = 0;

        // Returning true here lets the detector keep receiving the rest of the gesture, since
        // onTouchEvent returns the detector's result. Resetting directState and offset makes every
        // new touch choose its mode afresh.
        @Override
        public boolean onDown(MotionEvent e) {
            // 스크롤 상태를 방향 판별 상태로 초기화 시킨다.
            directState = 0;
            offset = 0;
            mTvScalseVale.setVisibility(View.GONE);

            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (eventListener != null) eventListener.onClickedView(position);
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Double taps are ignored while the loading image is on screen.
            if (!isLoadingShown()) {
                if (eventListener != null) {
                    String mediaType = getSingleVideoMediaType();
                    eventListener.onDoubleTap(mediaType, mediaId, position);
                }
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // While locked, scrolls are not consumed and do nothing. Only the view whose sound
            // focus icon is visible reacts to vertical drags.
            if (eventListener != null && eventListener.isLockState()) return false;

            /* 사운드 포커스 아이콘이 보이는 영상에서만 볼륨 또는 밝기 조절 */
            boolean isSoundFocused = mSoundFocusIcon != null && mSoundFocusIcon.getVisibility() == View.VISIBLE;

            if (e1 == null || e2 == null || !isSoundFocused) return true;

            // directState stays -1 until the first onDown. State 0 decides the mode from the first
            // large-enough vertical move, and the choice then holds until the next onDown. A
            // horizontal or centre-zone move leaves the state at 0, so later scroll events are
            // judged again.
            switch (directState) {
                case 0: {
                    // 이동 거리가 작은 경우 무시
                    if (Math.abs(distanceY) < 15f && Math.abs(distanceX) < 15f) {
                        return true;
                    }

                    if (controller == null) {
                        return true;
                    }

                    // 상, 하 스크롤 인 경우
                    boolean isVerticalDistance = Math.abs(distanceX) < Math.abs(distanceY);
                    if (isVerticalDistance) {
                                /* 뷰 전체 영역을 5등분하여 터치 포인터가 위치한 곳을 확인한다.
                                 * 화면 가운데 부분의 터치 경우 아무 처리도 하지 않는다.
								 * 오른쪽 화면은 볼륨, 왼쪽 화면은 밝기 설정 처리를 수행한다*/
                        float touchPosition = e2.getX();

                        // The width is split into fifths and the middle fifth is a dead zone. For
                        // example, width 1000 gives areaWidth 200 and a centre of 400..600. A drag
                        // ending right of 600 controls volume, and one left of 400 controls
                        // brightness. Integer division drops any remainder.
                        int areaWidth = getWidth() / 5;
                        int centerAreaStartX = areaWidth * 2;
                        int centerAreaEndX = areaWidth * 3;

                        if ((centerAreaStartX <= touchPosition) && (touchPosition <= centerAreaEndX)) {
                            // 중앙 부분 터치는 무시
                            return true;
                        }

                        // 화면 오른쪽 영역 볼륨
                        boolean isRight = centerAreaEndX < touchPosition;

                        // 화면 왼쪽 영역 밝기
                        boolean isLeft = false;
                        if (!isRight) {
                            isLeft = touchPosition < centerAreaStartX;
                        }

                        if (isRight) directState = 1; // 볼륨
                        else if (isLeft) directState = 2; // 밝기
                    }

                    break;
                }

                case 1: {
                    // GestureDetector reports distanceY as previous minus current position, so
                    // dragging the finger up makes offset positive and raises the value.
                    offset += distanceY;

                    if (controller != null) {
                        controller.setMuted(false); // 볼륨 제어 시 음소거 해제
                    }

                    // 누적 거리가 기준보다 작은 경우
                    if (Math.abs(offset) < 30f) {
                        return true;
                    }

                    // One tick is produced per 30 accumulated pixels, however large the scroll
                    // event. offset is then reset, so fast drags do not skip steps.
                    int step = offset > 0 ? 1 : -1; // 볼륨 값은 한 틱씩 변경

                    offset = 0;

                    // The new volume is built from the controller's current volume plus one step
                    // and handed to the listener. This view does not apply it itself.
                    int currentVolume = controller.getAudioVolume();
                    int volume = currentVolume + step;

                    if (eventListener != null) {
                        eventListener.setupVolume(volume);
                    }

                    break;
                }

                case 2: {
                    offset += distanceY;

                    // 누적 거리가 기준보다 작은 경우
                    if (Math.abs(offset) < 30f) {
                        return true;
                    }

                    // 한단계 변화되길 원한다면 1/15 증감한다.
                    float step = 1/15f;
                    if (!(offset > 0)) step = -step;

                    offset = 0;

                    // The window override is negative when no brightness has been set for the
                    // window. In that case the first tick starts from 1.0 and the step is not
                    // added.
                    float currentBrightness = getBrightness();
                    if (currentBrightness < 0) {
                        // 현재 활성화 상태의 밝기 값을 가져오지 못한 경우 최고값 으로 초기화시킨다.
                        currentBrightness = 1.0f;
                    } else {
                        currentBrightness += step;
                    }

                    // On the first brightness tick after construction, the system brightness read
                    // in initBrightness takes precedence. For example, a system value of 128/255 ≈
                    // 0.502 plus an upward step gives ≈ 0.569. The value is then cleared to -1, so
                    // later ticks use the window value.
                    if (brightness != -1f) {
                        // 시스템 밝기 초기값은 처음 한 번만 사용한다.
                        currentBrightness = brightness + step;
                        brightness = -1f;
                    }

                    if (eventListener != null) {
                        eventListener.setupBrightness(currentBrightness);
                    }

                    break;
                }
            }

            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (eventListener != null) eventListener.onLongPress(e);
        }
    };

    /**
     * 영상별 컨트롤러 생성 및 설정
     * @param mediaType the media type
     * @param mediaId the media ID
     * @param liveTvPlayType the play type for live tv
     * @return the abs controller
     */
    public AbsController createController(String mediaType, String mediaId, String liveTvPlayType) {
        AbsController controller = null;

        // If the type or id is empty, null is returned and the current controller, type and id are
        // left as they were.
        if (TextUtils.isEmpty(mediaType) || TextUtils.isEmpty(mediaId)) {
            return controller;
        }

        if (MediaUtil.isMediaTypeLive(mediaType)) {
            // Live TV
            controller = LiveController.create(context, mediaType, mediaId, mVideoSurfaceView, false, true, liveTvPlayType);
            ((LiveController) controller).multiView = true;
        } else if (MediaUtil.isMediaTypeVOD(mediaType)) {
            // VOD TV
            controller = VodController.create(context, mediaType, mediaId, false);
        } else if (MediaUtil.isMediaTypeClip(mediaType)) {
            // Clip
            controller = new ClipController(context, mediaType, mediaId);
        }

        // The fields are replaced only after the new controller exists and has its listener
        // attached.
        controller.setOnControllerEventListener(controllerListener);
        this.mediaType = mediaType;
        this.mediaId = mediaId;
        this.controller = controller;

        return controller;
    }

    /**
     * Gets video surface view.
     * @return the video surface view
     */
    public VideoSurfaceView getVideoSurfaceView() {
        return mVideoSurfaceView;
    }

    /**
     * 영상을 시작한다.
     */
    public void startVideo() {
        LogWriter.debug("MultiVideoView", "startVideo()");

        if (controller == null) {
            LogWriter.error("MultiVideoView", "startVideo() controller is null.");
            return;
        }

        // An already playing controller is not restarted. Only live and VOD types start from here,
        // so a clip controller is not started by this method.
        if (controller.isMediaPlaying()) {
            LogWriter.error("MultiVideoView", "startVideo() video is already playing.");
            return;
        }

        if (MediaUtil.isMediaTypeLive(mediaType)) startLiveVideo2();
        else if (MediaUtil.isMediaTypeVOD(mediaType)) startVodVideo();
    }

    /**
     * Start live video.
     */
    private void startLiveVideo2() {
        LogWriter.debug("MultiVideoView", "startLiveVideo()");
        // Nothing happens when the channel is not in the EPG. This method prepares the loading
        // image, content info, mute state and mosaic for the live channel.
        LiveChannel liveChannel = EPGManager.getInstance().getLiveChannel(mediaId);

        if (liveChannel != null) {
            // 로딩바
            showLoading();

            // 광고는 건너뛴다.
            controller.setSkipAdvertisement(true);

            controller.setContentInfo(liveChannel); // 채널 정보를 전달 해야하며
            controller.setContentInfoWithPanel(liveChannel, null, mScreenContainer);

            // Only the main view starts with sound. UWV port mode mutes every view, including
            // position 0.
            boolean isMuted = position != 0;
            if ("mode_uwv_port_multiview".equals(videoMode)) {
                // UWV Port 모드일 때는 음소거로 시작
                isMuted = true;
            }

            controller.setMuted(isMuted);

            if ("mode_baseball_multiview".equals(videoMode)) {
                // 해당 채널의 mosaic를 설정
                BitmapDrawable mosaic = controller.getMosaicLogo(mediaId, true);
                setMosaic(mosaic);
            }
        }
    }

    /**
     * Start vod video.
     */
    private void startVodVideo() {
        LogWriter.debug("MultiVideoView", "startVODVideo()");

        controller.startMediaPlayProcedure();
    }

    /*
     * UWVController UI 관련
     * ==========================================================================
     */

    /**
     * 밝기 값 초기화
     */
    private void initBrightness() {
        try {
            try {
                // Get the current system brightness
                brightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                // The system setting is on a 0..255 scale and window brightness uses 0..1. For
                // example, 51 becomes 0.2. If the setting is missing, brightness stays -1 and is
                // never used as a starting value.
                brightness /= 255.0f;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets brightness.
     * @return the brightness
     */
    private float getBrightness() {
        // context must be an Activity here, because the window brightness is read from it.
        Window window = ((Activity)context).getWindow();
        if (window != null) {
            return window.getAttributes().screenBrightness;
        }

        return 15f;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogWriter.debug("MultiVideoView", "surfaceCreated()");
        // The holder is attached before startVideo so the controller has a surface to render into.
        // Automatic start is on by default and can be turned off with
        // setStartVideoOnSurfaceCreate.
        if (controller != null) {
            // attach holder
            controller.attachSurfaceHolder(holder);

            if (startVideoOnSurfaceCreate) startVideo();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogWriter.debug("MultiVideoView", "surfaceDestroyed()");

        if (controller != null) {
            controller.notifySurfaceDestroyed(null);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * 터치 이벤트를 넘겨받는다. UWV 모드에서는 확대/축소에 대한 이벤트를 처리한다.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // UWV MODE, UWV PORT MODE에서 메인 영상은 스케일 처리된다.
        if (uwvScaleController != null && eventListener != null && !eventListener.isLockState()) {
            // The scale controller sees the event before the gesture detector. Both receive every
            // event, so a pinch can also count as a tap or scroll. The scale controller exists
            // only on position 0 in UWV modes.
            if ("mode_uwv_multiview".equals(videoMode)) {
                uwvScaleController.ScaleTouchEvent(e);
            } else if ("mode_uwv_port_multiview".equals(videoMode)) {
                uwvScaleController.setPosScaleTouchEvent(e);
                eventListener.setPosScaleTouchEvent();
            }
        }

        return gestureDetector.onTouchEvent(e);
    }

    /**
     * uwv scale 설정값을 default 값으로 변경한다.
     */
    public void setDefaultUWVScale() {
        // uwvScaleController is set only by setPosition(0) in a UWV mode, so on other views it is
        // null here.
        uwvScaleController.setDefaultUWVScale();
    }

    /**
     * 사운드 포커스 아이콘을 설정한다.
     * @param visible the visible
     */
    public void setSoundFocusIconVisibility(boolean visible) {
        if (mSoundFocusIcon != null) {
            mSoundFocusIcon.setVisibility(visible ? VISIBLE : GONE);
        }

        // An existing blackout is rebuilt so its layout and message follow the new focus state.
        if (mScreenContainer != null && mScreenContainer.getChildCount() > 0) {
            showBlackoutScreen(blackoutType);
        }
    }

    /**
     * Live badge를 나타내거나 가린다.
     * @param visible the visible
     */
    public void setLiveBadgeVisibility(boolean visible) {
        LogWriter.debug("MultiVideoView","setLiveBadgeVisibility() " + visible);

        if (mLiveBadge != null) {
            mLiveBadge.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Sets up event listener.
     * @param listener the listener
     */
    public void setupEventListener(MultiVideoEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * Sets host fragment.
     * @param fragment the fragment
     */
    public void setHostFragment(Fragment fragment) {
        hostFragment = fragment;
    }

    /**
     * Sets start video on surface create.
     * @param startVideoOnSurfaceCreate the start video on surface create
     */
    public void setStartVideoOnSurfaceCreate(boolean startVideoOnSurfaceCreate) {
        this.startVideoOnSurfaceCreate = startVideoOnSurfaceCreate;
    }

    /**
     * Gets controller.
     * @return the controller
     */
    public AbsController getController() {
        return controller;
    }

    /**
     * Gets current media id.
     * @return the current media id
     */
    public String getCurrentMediaId() {
        return mediaId;
    }

    /**
     * Gets current media type.
     * @return the current media type
     */
    public String getCurrentMediaType() {
        return mediaType;
    }

    /**
     * Sets position.
     * @param position the position
     */
    public void setPosition(int position) {
        this.position = position;

        if ("mode_uwv_multiview".equals(videoMode) || "mode_uwv_port_multiview".equals(videoMode)) {
            // The scale controller is created once and captures the controller current at this
            // point. A controller created later by createController is not passed to it. Port mode
            // uses its own maximum scale.
            if (position == 0 && uwvScaleController == null) {
                // 첫 번째 영상에만 scale을 적용할 수 있도록 한다.
                float maxScale = ScaleController.DEFAULT_MAX_SCALE;
                if ("mode_uwv_port_multiview".equals(videoMode)) {
                    maxScale = ScaleController.DEFAULT_UWV_PORT_MAX_SCALE;
                }

                // controller, 그 외의 자원은 레이아웃 내부 자원을 사용
                uwvScaleController = new ScaleController(getContext(), controller, mVideoSurfaceView, mTvScalseVale, maxScale);
            }
        }
    }

    /**
     * UWV PORT MODE에서 전달되는 파라메터를 설정한다.
     * @param uwvPortPosition the uwv port position
     */
    public void setUWVPortPostion(int uwvPortPosition) {
        this.uwvPortPosition = uwvPortPosition;
    }

    /**
     * Sets title text and visibility.
     * @param title the title
     * @param visibility the visibility
     */
    public void setTitleTextAndVisibility(String title, int visibility) {
        LogWriter.debug("MultiVideoView","setTitleTextAndVisibility() " + title + ", " + visibility);
        if (mTvTitle != null) {
            mTvTitle.setText(title == null ? "" : title);
            mTvTitle.setVisibility(visibility);
        }
    }

    /**
     * 멀티 -> 단일모드로 다시 재생 해야 할 때 사용한다.
     */
    public void changeSingleView() {
        controller.stopMedia();
        String mediaType = getSingleVideoMediaType();
        // The multi-view controller is stopped before the single-view mode is requested, with the
        // possibly TLS-adjusted type.
        MediaUtil.requestVideoMode(context, "mode_none", mediaType, mediaId);
    }

    /**
     * UWV Scale을 초기상태로 설정해야 할 때 사용한다.
     */
    public void initializeScale() {
        if ("mode_uwv_multiview".equals(videoMode) && uwvScaleController != null) {
            // Scale is reset only in UWV mode, not port mode, and only when zoomed beyond 1.
            if (uwvScaleController.getCurrentScale() > 1) {
                uwvScaleController.initializeSacle();
            }
        }
    }

    /**
     * Notify on stop.
     */
    public void notifyOnStop() {
        controller.notifyOnStop(null, mScreenContainer);
    }

    /**
     * 멤버 자원들을 해제 시킨다.
     */
    public void destroy() {
        LogWriter.debug("MultiVideoView", "destroy()");

        if ("mode_uwv_multiview".equals(videoMode) && uwvScaleController != null) {
            uwvScaleController.destroy();
            uwvScaleController = null;
        }

        if (controller != null) {
            controller.destroy();
            controller = null;
        }

        purchaseInfo = null;
    }

    /**
     * Add view to screen.
     * @param v the v
     */
    private void addViewToScreen(View v) {
        if (mScreenContainer == null || v == null) return;
        mScreenContainer.addView(v);
    }

    /**
     * Clear screen container.
     */
    private void clearScreenContainer() {
        if (mScreenContainer == null) return;
        mScreenContainer.removeAllViews();
    }

    /**
     * Show blackout screen.
     * @param type the type
     */
    private void showBlackoutScreen(int type) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        boolean isVisible = mSoundFocusIcon != null && mSoundFocusIcon.getVisibility() == VISIBLE;

        // The type is stored so setSoundFocusIconVisibility can rebuild the same screen. Clearing
        // first keeps at most one overlay in the container.
        blackoutType = type;
        clearScreenContainer();
        BlackoutScreen screen = new BlackoutScreen(context, !isVisible, videoMode);
        screen.setType(type);
        if (noRightMessage != null) {
            String message;
            try {
                // Views without sound focus show only the first line of the no-right message, and
                // the full text is the fallback if splitting fails.
                message = isVisible ? noRightMessage : noRightMessage.split("\\n")[0];
            } catch (Exception e) {
                message = noRightMessage;
            }

            screen.setMessage(message);
        }

        screen.setOnBlackoutScreenActionButtonClickListener(new BlackoutScreen.ActionListener() {
            @Override
            public void onBlackoutScreenActionButtonClick(int index) {
                // Action button index 1 requests an EPG refresh. Other indexes do nothing here.
                if (index == 1) {
                    MediaUtil.requestRefreshEPG(getContext(), true, false);
                }
            }
        });

        addViewToScreen(screen);
    }

    /**
     * 로딩바 동작
     */
    public void showLoading() {
        LogWriter.debug("MultiVideoView", "showLoading()");
        // 이미 보인 상태인 경우
        if (isLoadingShown()) return;

        // The animation is taken lazily from the loading image's background. If that fails, the
        // image stays hidden.
        if (loadingAnimation == null) {
            if (getContext() != null) {
                loadingAnimation = (AnimationDrawable) mIvLoading.getBackground();
            }
        }

        if (loadingAnimation != null) {
            mIvLoading.setVisibility(View.VISIBLE);
            loadingAnimation.start();
        }
    }

    /**
     * 재생시킬 콘텐츠를 전달한다.
     * @param content Live or VOD(Episode, Clip)
     */
    public void setupContentInfo(Object content) {
        controller.setSkipAdvertisement(true);
        controller.setContentInfo(content);
    }

    /**
     * 콘텐츠 구매 정보를 설정한다.
     * @param purchaseResponse the purchase response
     */
    public void setupContentPurchaseInfo(ResponseNSPCS_013 purchaseResponse) {

        // The controller receives the purchase info first. Playback then starts only when
        // isBlocked reports false and the distribution period has not ended. The info is stored
        // even when there is no controller.
        boolean isExpired = MediaUtil.isDistributionExpired(purchaseResponse);

        if (controller != null) {
            controller.setContentPurchaseInfo(purchaseResponse);

            // 배포 기간이 만료되지 않은 경우 재생
            if (!isContentPurchased() && !isExpired) {
                // 강제로 해당 스킵을 처리한다.
                controller.setSkipAdvertisement(true);
                startVideo();
            }
        }

        // 콘텐츠 구매 정보 저장
        purchaseInfo = purchaseResponse;
    }

    private boolean isContentPurchased() {
        // The result is the controller's isBlocked value, and false when there is no controller.
        if (controller != null) return controller.isBlocked();
        return false;
    }

    /**
     * 로딩창 닫기
     */
    private void hideLoading() {
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }

        mIvLoading.setVisibility(View.GONE);
    }

    /**
     * 현재 로딩 상태를 체크한다.
     * @return boolean
     */
    private boolean isLoadingShown() {
        // isShown is also false when an ancestor is not visible. In that case showLoading runs
        // again and double taps are allowed.
        return mIvLoading.isShown();
    }

    /**
     * Gets single video media type.
     * @return the single video media type
     */
    private String getSingleVideoMediaType() {
        String mediaType = this.mediaType;
        LiveChannel liveChannel = EPGManager.getInstance().getLiveChannel(mediaId);
        // TLS 채널을 HLS로 재생하지 않는 경우 TLS 미디어 타입으로 전환한다.
        if (LiveUtils.isTLSAvailable(liveChannel)) {
            // A TLS-capable channel switches to the TLS media type unless the preference says to
            // play TLS channels over HLS. The double-tap and changeSingleView paths both use this
            // type.
            boolean playTLSByHLS = (Boolean) MTVUtils.getSharedPreferences(context, "BOOLEAN_PLAY_TLS_CHANNEL_BY_HLS");
            if (!playTLSByHLS) mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV_TLS";
        }

        return mediaType;
    }

    /**
     * Sets mosaic.
     * @param bitmapDrawable the bitmap drawable
     */
    public void setMosaic(BitmapDrawable bitmapDrawable) {
        LogWriter.debug("MultiVideoView", "setMosaic() " + bitmapDrawable);
        if (mVideoSurfaceView != null) {
            mVideoSurfaceView.setMosaic(bitmapDrawable);
        }
    }

    private AbsController.ControllerEventListener controllerListener =  new AbsController.ControllerEventListener() {
        @Override
        public ControlPanelView2 getControlPanel() {
            // A control panel exists only when the host is a MultiVideoFragment.
            if (hostFragment != null && hostFragment instanceof MultiVideoFragment) {
                return ((MultiVideoFragment) hostFragment).getControlPanel();
            }
            return null;
        }

        @Override
        public void onMediaPrepared(int duration, String currentProgramId) {
            LogWriter.debug("MultiVideoView","onMediaPrepared()");
            // Once media is prepared, any blackout overlay is removed.
            clearScreenContainer();
        }

        @Override
        public void onMediaStarted() {
            LogWriter.debug("MultiVideoView", "onMediaStarted()");
            hideLoading();
            boolean playPauseButtonSelected = mSoundFocusIcon != null && mSoundFocusIcon.getVisibility() == VISIBLE;
            // The value passed depends on sound focus: 2 when the focus icon is visible, otherwise
            // 0.
            if (controller != null) controller.onPlayProgressChanged(playPauseButtonSelected ? 2 : 0);
            // Only the main view reports a real start to the listener.
            if (eventListener != null && position == 0) eventListener.onMediaStarted();
            if (mRefreshBtn != null) mRefreshBtn.setVisibility(View.GONE);
        }

        @Override
        public void onMediaSeekComplete(int position, int duration) {
        }

        @Override
        public boolean onCheckBandPlaypack() {
            return false;
        }

        @Override
        public void onSoundFocusChanged(int playPauseButtonVisibility) {
        }

        @Override
        public void requestPlayPauseUI() {
        }

        @Override
        public void requestServiceError(PopupPlayerService.PlayerState state) {
        }

        @Override
        public boolean isDexModeCheck() {
            return false;
        }

        @Override
        public void requestDuplicateStopPopupPlayer() {
        }

        @Override
        public void setMediaParamLastPosition(int position) {
        }

        @Override
        public ResponseNSMXPG_024.Series findNextSequenceContent(int position) {
            return null;
        }

        @Override
        public void onMediaError(AbsController controller, int what, int extra, boolean success, boolean retry) {
            if (eventListener != null) {
                // A refresh button is shown only for non-main views in UWV mode, and only when a
                // listener is set. Tapping it hides the button and restarts the play procedure.
                eventListener.onMediaError(position, controller, what, extra, success, retry);
                // UWV 모드에서 메인이 아닌 영상은 에러 발생 시 새로고침 버튼 표시
                if (position != 0 && mRefreshBtn != null && "mode_uwv_multiview".equals(videoMode)) {
                    mRefreshBtn.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onEPGExpired() {
            // Blackout types used here are 1 for EPG expired, 2 for no program and 3 for no right.
            // The message is cleared so an earlier no-right text is not shown on another type.
            noRightMessage = null;
            showBlackoutScreen(1);
            MediaUtil.requestRefreshEPG(getContext(), true, false);
            hideLoading();
        }

        @Override
        public void onProgramNotExist() {
            noRightMessage = null;
            showBlackoutScreen(2);
            hideLoading();
        }

        @Override
        public void onNoProgramRight(String message) {
            // The message is kept so a rebuilt blackout of type 3 can show it again.
            noRightMessage = message;
            showBlackoutScreen(3);
            hideLoading();
        }

        @Override
        public void requestHideController() {
        }

        @Override
        public void requestStartAdvertisement(Bundle params) {
        }

        @Override
        public void requestStopAdvertisement() {
        }

        @Override
        public void requestPauseScreenIfNeeded() {
        }

        @Override
        public void onMediaPlayProcedureBegin() {
        }

        @Override
        public void toggleTimeShiftMode(boolean finish, boolean removeController) {
        }

        @Override
        public boolean onMediaComplete(String reason) {
            return false;
        }

        @Override
        public void onMediaPlayProcedureEnd(AbsController controller) {

        }

        @Override
        public void onMediaPaused() {

        }

        @Override
        public void onMediaProgress(int progress) {
            if(eventListener != null) {
                eventListener.onMediaProgress(progress);
            }
        }

        @Override
        public void onMediaStopped() {
            if(eventListener != null) {
                eventListener.onMediaStopped();
            }
        }

        @Override
        public void requestShowLoading() {
        }

        @Override
        public void requestHideLoading() {
        }

        @Override
        public void requestMediaCompleteScreen() {

        }

        @Override
        public void setupVolume(int volume) {
            // The stored volume is -1 until the controller sets it.
            MultiVideoView.this.volume = volume;
        }

        @Override
        public int  getVolume() {
            return volume;
        }

        @Override
        public String getVideoMode() {
            return videoMode;
        }

        @Override
        public void requestIdentityVerification() {

        }

        @Override
        public boolean isMultiViewMode() {
            return true;
        }

        @Override
        public boolean isMuteState() {
            return false;
        }

        @Override
        public void onPortraitFullVideo() {

        }

        @Override
        public void setupDownloadPlayingIconVisible(boolean visible) {

        }

        @Override
        public int checkLastPlayPosition() {
            return 0;
        }

        @Override
        public void initializeTileView() {

        }

        @Override
        public void notifyBlockChannel() {

        }

        @Override
        public void notifySecondaryProgress(int progress) {

        }

        @Override
        public void onAudioFocusLoss() {

        }

        @Override
        public void onAudioFocusLossTransient() {

        }

        @Override
        public void onProgramChanged(LiveChannel liveChannel, LiveProgram currentProgram) {

        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            // The layout is resized only for the main view in UWV modes. In port mode it stays
            // unchanged until a non-zero port position has been set.
            if(("mode_uwv_multiview".equals(videoMode)
                    || "mode_uwv_port_multiview".equals(videoMode))
                    && position == 0 && mVideoSurfaceView != null) {
                // 멀티뷰이고 0번째 포지션인경우
                if ("mode_uwv_port_multiview".equals(videoMode)
                        && uwvPortPosition == 0) {
                    return;
                }

                // The height is 9/48 of the device width, and the division truncates first. For
                // example, 1080 / 48 = 22, and 22 * 9 = 198 pixels.
                int deviceWidth = Btvmobile.getInstance().getDeviceWidth() / 48;
                int temp = deviceWidth * 9;

                mVideoSurfaceView.setVideoSourceSize(width, height);

                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, temp);
                params.alignWithParent = true;

                if ("mode_uwv_multiview".equals(videoMode)) {
                    // UWV mode shifts the surface down by 76dp, while port mode centres it in the
                    // parent.
                    mVideoSurfaceView.setTranslationY(MTVUtils.changeDP2Pixel(context, 76));
                } else if ("mode_uwv_port_multiview".equals(videoMode)) {
                    // 가운데 정렬
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                }

                mVideoSurfaceView.setLayoutParams(params);
                mVideoSurfaceView.requestLayout();
            }
        }
    };

    /**
     * The Multi video event listener.
     */
    public interface MultiVideoEventListener {

        /**
         * 터치 스크린 을 통해 볼륨을 적용한다.
         * @param volume the volume
         */
        void setupVolume(int volume);

        /**
         * 터치 스크린 을 통해 밝기를 적용한다.
         * @param brightness the brightness
         */
        void setupBrightness(float brightness);

        /**
         * 롱 클릭 된 경우 처리
         * @param event the event
         */
        void onLongPress(MotionEvent event);

        /**
         * 사용자에 의해 클릭 된 경우 해당 포지션 값을 전달한다.
         * @param pos the pos
         */
        void onClickedView(int pos);

        /**
         * 해당 영상의 position에서 에러가 발생하였다.
         * @param position     the position
         * @param controller   the controller
         * @param what         the what
         * @param extra        the extra
         * @param success      the success
         * @param retry        the retry
         */
        void onMediaError(int position, AbsController controller, int what, int extra, boolean success, boolean retry);

        /**
         * 영상이 실제 시작되었음을 전달한다.
         */
        void onMediaStarted();

        /**
         * 영상이 실제 정지 되었음을 전달한다.
         */
        void onMediaStopped();

        /**
         * 미디어 진행률
         * @param progress the progress
         */
        void onMediaProgress(int progress);

        /**
         * 현재 더블 클릭이 된 position
         */
        void onDoubleTap(String mediaType, String mediaId, int position);

        /**
         * 잠금 상태 여부
         */
        boolean isLockState();

        /**
         * This is called after each touch is passed to the scale controller in UWV port mode.
         */
        void setPosScaleTouchEvent();
    }

    /**
     * The type Empty multi video event listener.
     */
    public static class EmptyMultiVideoEventListener implements MultiVideoEventListener {
        @Override
        public void setupVolume(int volume) {
        }

        @Override
        public void setupBrightness(float brightness) {
        }

        @Override
        public void onLongPress(MotionEvent event) {
        }

        @Override
        public void onClickedView(int pos) {
        }

        @Override
        public void onMediaError(int position, AbsController controller, int what, int extra, boolean success, boolean retry) {
        }

        @Override
        public void onMediaStarted() {
        }

        @Override
        public void onMediaStopped() {
        }

        @Override
        public void onMediaProgress(int progress) {

        }

        @Override
        public void onDoubleTap(String mediaType, String mediaId, int position) {
        }

        /**
         * With this listener, scrolls and scaling are never blocked by the lock.
         */
        @Override
        public boolean isLockState() {
            return false;
        }

        @Override
        public void setPosScaleTouchEvent() {
        }
    }
}
