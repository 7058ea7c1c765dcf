package com.evtavik.btvmobile.zeta.media.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v4.view.GestureDetectorCompat;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.Unbinder;
import com.samsung.android.sdk.smartfitting.SmartFitting;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.activity.IntroNpsManager;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.playback.ad.ADView;
import com.evtavik.btvmobile.zeta.media.playback.bottombar.AdNotificationBottomBar;
import com.evtavik.btvmobile.zeta.media.playback.bottombar.PreviewBottomBar;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_191;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;

public class VideoFragment extends BasePlaybackFragment {

	// constants for video size
	public static final int DEFINITION_SD = 0;
	/**
	 * AUTO is 1, between SD and HD, so the numeric order of these values does not follow
	 * resolution. Compare against the specific constants, not with greater-than or less-than.
	 */
	public static final int DEFINITION_AUTO = 1;
	public static final int DEFINITION_HD = 2;
	public static final int DEFINITION_FHD = 3;
	public static final int DEFINITION_UHD = 4;
	/**
	 * AUDIO is 10, set apart from the 0 to 4 video definitions. A range check over the video
	 * values leaves it out.
	 */
	public static final int DEFINITION_AUDIO = 10;

	@BindView(R.id.fl_small_video_view_container)
	FrameLayout mTimeShiftSmallVideoContainer;
	private ScaleController orientationHelper;

	// data loaders
	private final DataLoader<ResponseNSESS_191> bandDataLoader;

	@BindView(R.id.rl_views_container)
	ViewGroup mViewsContainer;
	@BindView(R.id.video_surface_view)
	VideoSurfaceView mVideoSurfaceView;
	@BindView(R.id.fl_screen_above_surface_view)
	ViewGroup mScreenContainer;
	@BindView(R.id.fl_bottom_bar_container)
	ViewGroup mBottomBarContainer;
	@BindView(R.id.fl_control_panel_container)
	ViewGroup mControlPanelContainer;
	@BindView(R.id.fl_gesture_display_container)
	ViewGroup mGestureDisplayContainer;
	@BindView(R.id.fl_gesture_display_container_4_ad)
	ViewGroup mGestureDisplayContainer4Ad;
	@BindView(R.id.rl_sound_focus_container)
	RelativeLayout mSoundFocusContainer;
	@BindView(R.id.rl_touch_event_view)
	RelativeLayout mTouchEventView;
	@BindView(R.id.iv_loading)
	ImageView mIvLoading;
	@BindView(R.id.rl_watermark_container)
	ViewGroup mWatermarkContainer;
	@BindView(R.id.ad_view)
	ADView mADView;
	@BindView(R.id.btn_back)
	Button mBtnBack;
	@BindView(R.id.btn_mute)
	Button mBtnMute;
	@BindView(R.id.baseball_score_view)
	BaseballScoreView mBaseballScoreInfoView;

	@BindView(R.id.baseball_vs_view)
	BaseballVersusInfoView mBaseballVersusInfoView;

	private ControlPanelView controlPanel;
	private AdNotificationBottomBar bottomBarController;
	private WatermarkHelper watermarkHelper;
	private PreviewBottomBar previewBottomBar;
	private AnimationDrawable loadingAnimation;

	private Handler handler;
	private AbsController playbackController;
	private GestureListener gestureListener;
	private GestureDetectorCompat gestureDetector;
	private Object contentInfo;
	private ViewGroup overlayContainer;
	private View contentView;
	private MediaParams mediaParams;
	private boolean hasSavedState;

	private MultiVideoView multiVideoView;

	private ResponseNSPCS_013 contentPurchaseInfo;

	private int controllerState;
	private int currentTouchMode;

	private int currentPinchDistance;
	private int touchDownX;
	private int touchDownY;
	private float dragOffset;
	private float brightnessLevel;
	private float scaleFactor;
	private int currentOrientation;
	private int displayMode;
	private int screenShortSide;
	private int screenWidth;
	private int lastPlayPosition;
	private boolean controlPanelLocked;
	private boolean controllerShown;
	private boolean floatingMode;
	private boolean autoPlayEnabled;
	private boolean floatingWasPlaying;
	private boolean extendDisplayActive;
	private boolean chattingEnabled;
	private long lastClickTime;
	private boolean fullscreenRequested;
	private boolean forcePortrait;

	private MuteHelper contentObserver;

	private int mediaStatus;

	private Runnable hideControlRunnable;

	private Runnable hideBaseballViewsRunnable;

	private int errorWhat;
	private int errorExtra;

	private SurfaceHolder.Callback surfaceCallback;
	private AbsController.ControllerEventListener playbackListener;
	private ControlPanelView.PanelEventListener controlPanelListener;
	private View.OnTouchListener touchListener;
	private BroadcastReceiver broadcastReceiver;
	private ServiceConnection serviceConnection;
	private IntroNpsManager.IntroNpsListener activityListener;

	private ADView.AdResultListener adViewListener;
	private boolean activityUiShown;
	private SmartFitting smartFitting;
	private Context context;

	private FloatingPopupPlayerService.LocalBinder floatingService;

	private Unbinder unbinder;

	private final int maxVolumeStep;
	private final int controlPanelHideDelay;
	private final int videoStartDelay;
	private final int maxBrightness;

}
