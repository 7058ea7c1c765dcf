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
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.ecommerce.LiveGaTracker;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.popup.PopupPlayerService;
import com.evtavik.btvmobile.zeta.media.vr.VrActivity;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;
import com.evtavik.btvmobile.zeta.model.network.epg.ClipUtils;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_012;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_015;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_024;
import com.evtavik.btvmobile.zeta2.view.browser.member.WebMemberBrowserActivity;
import com.evtavik.nps.android.sdk.model.StbInfo;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import butterknife.ButterKnife;
import android.graphics.Rect;
import butterknife.OnClick;
import com.evtavik.btvmobile.zeta.custom.dialog.dto.SnsShareDto;
import android.view.WindowManager;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView2;
import com.evtavik.btvmobile.zeta.media.playback.gesturedisplay.BrightnessAdjustDisplay;
import com.evtavik.btvmobile.zeta.media.playback.screen.AudioChannelScreen;
import com.evtavik.btvmobile.zeta.media.playback.screen.BlackoutScreen;
import com.evtavik.btvmobile.zeta.media.playback.screen.IdleScreen;
import com.evtavik.btvmobile.zeta.media.playback.screen.KidsLockScrambleScreen;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;
import android.graphics.drawable.BitmapDrawable;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.downloader.manager.DownloadDbManager;
import com.evtavik.btvmobile.util.DownloadUtils;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.stadium.StadiumStatusAdapter;
import com.evtavik.btvmobile.zeta.media.playback.gesturedisplay.SeekAdjustDisplay;
import com.evtavik.btvmobile.zeta.media.playback.gesturedisplay.VolumeAdjustDisplay;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.content.IntentFilter;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;
import com.evtavik.btvmobile.comment.ContentRequest;
import com.evtavik.btvmobile.ui.setting.SettingActivity;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import android.graphics.Point;
import android.view.Display;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.data.BtvCodeEnums.PlayerViewType;
import com.evtavik.btvmobile.data.BtvCodeEnums.TrackingScreen;
import com.evtavik.btvmobile.ui.popup.PopupMultilineWithCheckBox;
import android.database.ContentObserver;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.GestureDetector;

/**
 * Media Fragment
 */
/**
 * 비디오 플레이어 Fragment
 */
public class VideoFragment extends BasePlaybackFragment {
	// constants for video size
	public static final int DEFINITION_SD = 0;
	/**
	 * Definition codes shared with the control panel; onDefinitionSelected maps 0 to 4 to the log
	 * labels SD, AUTO, HD, FHD and UHD, createControlPanelViewAndAttach defaults to 1 when there
	 * is no controller, and requestSendContentToSTB refuses to send when the controller reports 4.
	 */
	public static final int DEFINITION_AUTO = 1;
	public static final int DEFINITION_HD = 2;
	public static final int DEFINITION_FHD = 3;
	public static final int DEFINITION_UHD = 4;
	public static final int DEFINITION_AUDIO = 10;
	/**
	 * applyTimeShiftMode adds the MultiVideoView here and makes it visible;
	 * releaseTimeShiftResource removes every child and hides it again.
	 */
	@BindView(R.id.fl_small_video_view_container)
	FrameLayout mTimeShiftSmallVideoContainer; // Small video view container for Time machine mode.
	// data loaders
	private final DataLoader<ResponseNSESS_191> bandDataLoader = new DataLoader<ResponseNSESS_191>() {
        // Callback for the band data request made by showBandPlaypackPopupIfNeeded; it stores
        // usable data, may open the no-data popup, and then shows any video error that
        // onMediaError deferred while the check was running.
        @Override
        public void onDataChanged(ResponseNSESS_191 value) {
            boolean bandPlayPackShown = false;
            LogWriter.d("VideoFragment", "ResponseNSESS_191::onDataChanged()");
            // Data is stored only when both the remaining amount and the pack code are present;
            // showBandPlaypackNotiPopup returns true only when it actually started the popup
            // activity.
            if (value != null && value.remain_data != null && value.bandplaypack_cd != null) {
                Btvmobile.setBandData(getContext(), value);
                bandPlayPackShown = showBandPlaypackNotiPopup(value);
            }

            // The deferred error dialog is suppressed when the band popup opened; otherwise it is
            // shown once and errorWhat goes back to -1 so a later callback cannot show it again.
            if (!bandPlayPackShown) {
                if (errorWhat != -1) {
                    showVideoErrorByResId(errorWhat, errorPlayerCode, errorExtra);
                    errorWhat = -1;
                }
            }

        }

        // A failed lookup still releases the deferred error, so a video error is never lost just
        // because the band data request failed.
        @Override
        public void onDataChangeFailed(LoaderException e) {
            LogWriter.d("VideoFragment", "ResponseNSESS_191::onDataChangeFailed()");
            if (errorWhat != -1) {
                LogWriter.d("VideoFragment", "ResponseNSESS_191::onDataChangeFailed() error popup");
                showVideoErrorByResId(errorWhat, errorPlayerCode, errorExtra);
                errorWhat = -1;
            }
        }
    };
	@BindView(R.id.rl_views_container)
	ViewGroup mViewsContainer;
	//////////////////////////////// 컴포넌트 선언 영역 ////////////////////////////////
	@BindView(R.id.video_surface_view)
	VideoSurfaceView mVideoSurfaceView;
	/**
	 * Overlay screens (idle, blackout, kids lock) are added here by addScreen and controllers draw
	 * into it through setContentInfoWithPanel; the isBlackoutScreenShown, isKidsLockScreenShown
	 * and isAudioChannelScreenShown checks look only at child 0, so the first child decides them.
	 */
	@BindView(R.id.fl_screen_above_surface_view)
	ViewGroup mScreenContainer; // control panel view, subtitle view, etc
	/**
	 * Holds the preview bar or the ad notification bar; clearBottomBar removes every child, so
	 * showing one bar removes the other.
	 */
	@BindView(R.id.fl_bottom_bar_container)
	ViewGroup mBottomBarContainer;
	/**
	 * createControlPanelViewAndAttach empties this container before adding the new panel, so it
	 * holds one panel view at a time.
	 */
	@BindView(R.id.fl_control_panel_container)
	ViewGroup mControlPanelContainer;
	/**
	 * showGestureDisplay3 and getGestureDisplay3 use the Ad container instead while the ad view is
	 * visible, and only child 0 counts as the current gesture display.
	 */
	@BindView(R.id.fl_gesture_display_container)
	ViewGroup mGestureDisplayContainer; // volume adjust and seek display view
	@BindView(R.id.fl_gesture_display_container_4_ad)
	ViewGroup mGestureDisplayContainer4Ad; // gesture display view for AD
	/**
	 * Quarter-screen highlight positioned by updateSoundFocusLayout; it is shown only in
	 * landscape, with autoPlayEnabled set, for controllers that allow popup play and while the
	 * recommendation panel is not shown.
	 */
	@BindView(R.id.rl_sound_focus_container)
	RelativeLayout mSoundFocusContainer;
	/**
	 * Receives every touch on the player through touchListener; updateTouchEventMargins insets it
	 * by 25dp on each side in landscape and removes the inset in portrait.
	 */
	@BindView(R.id.rl_touch_event_view)
	RelativeLayout mTouchEventView;
	// for ui
	@BindView(R.id.iv_loading)
	ImageView mIvLoading;
	/**
	 * Handed to the watermark helper together with the surface view in initializeWatermark.
	 */
	@BindView(R.id.rl_watermark_container)
	ViewGroup mWatermarkContainer;
	@BindView(R.id.ad_view)
	ADView mADView;
	/**
	 * All visibility changes go through setBackButtonVisibility, which refuses VISIBLE while the
	 * panel is locked and forces GONE during popup play.
	 */
	@BindView(R.id.btn_back)
	Button mBtnBack;
	/**
	 * Shown by handleInitializingWithMute for a muted start; in portrait a visible button becomes
	 * INVISIBLE and returns in landscape, and MuteHelper hides it once the mute is released.
	 */
	@BindView(R.id.btn_mute)
	Button mBtnMute;
	/**
	 * Both baseball views are revealed by a landscape long press near the top or bottom edge and
	 * hidden again five seconds later by hideBaseballViewsRunnable, or at once by
	 * hideBaseballInfoView.
	 */
	@BindView(R.id.baseball_score_view)
	BaseballScoreView mBaseballScoreInfoView;
	@BindView(R.id.baseball_vs_view)
	BaseballVersusInfoView mBaseballVersusInfoView;
	// control panel
	private ControlPanelView controlPanel;
	/**
	 * Ad notification bar; staying non-null after removeADNotificationBottomBar(false) marks a
	 * notice that is still pending, which hasADNotificationBottomBar reports so the bar returns
	 * when the control panel hides.
	 */
	private AdNotificationBottomBar bottomBarController;
	private WatermarkHelper watermarkHelper;
	/**
	 * Null while no preview message applies; removePreviewBottomBar detaches and nulls it, and
	 * showPreviewBottomBar reattaches it when clearBottomBar has taken it out of the container.
	 */
	private PreviewBottomBar previewBottomBar;
	/**
	 * Fetched lazily from the loading image background on the first showLoading2 call.
	 */
	private AnimationDrawable loadingAnimation;
	/**
	 * Created in onCreateView and nulled in onDestroyView after its callbacks are removed; it runs
	 * the gesture display and baseball view auto-hide runnables and the post-ad controller
	 * notification.
	 */
	private Handler handler;
	/**
	 * Built by createController for the current media type and replaced when the type changes,
	 * when TLS is toggled or when a play broadcast brings a new type; many callbacks check it for
	 * null because it can be missing for unknown types or a detached context.
	 */
	private AbsController playbackController;
	private GestureListener gestureListener;
	private GestureDetectorCompat gestureDetector;
	/**
	 * Last content object applied through setupContentInfo or rebuilt from the EPG in
	 * onEpgUpdateComplete; it may be a LiveChannel or a ResponseNSMXPG_015 and is re-applied after
	 * ads, stops, kids lock release and TLS switches.
	 */
	private Object contentInfo; // EPG data
	/**
	 * Parent of the fragment view captured in onViewCreated; startPopupPlayer removes contentView
	 * from it, and stopPopupPlayer and moveToFrontActivityIfNeeded put it back.
	 */
	private ViewGroup overlayContainer;
	private View contentView;
	// for data
	private MediaParams mediaParams;
	/**
	 * True when contentInfo already existed at onViewCreated; surfaceCreated then applies it once
	 * the surface exists and clears the flag.
	 */
	private boolean hasSavedState;
	/**
	 * Non-null only while time shift mode shows the small live view; releaseTimeShiftResource
	 * clears it.
	 */
	private MultiVideoView multiVideoView; // small video view for time shift
	private ResponseNSPCS_013 contentPurchaseInfo; // 컨텐츠 시청 조건
	/**
	 * Screen quadrant 0 to 3 chosen by getTouchQuadrant for sound focus; back, a second double tap
	 * and media changes set it back to 0.
	 */
	private int controllerState;
	private int currentTouchMode;
	/**
	 * For popup window resizing this holds either the current two-finger distance or the signed
	 * drag length computed in onPopupPlayerResizing.
	 */
	private float currentPinchDistance; // 핀치줌 거리값
	private int touchDownX; // 터치 이벤트 x 좌표.
	private int touchDownY; // 터치 이벤트 y 좌표.
	/**
	 * Previous pinch distance; sendPopupWindowCommand sends currentPinchDistance minus this value
	 * as the resize delta, so 0 means the whole current distance is sent.
	 */
	private float dragOffset; // 직전 핀치줌 거리값
	/**
	 * System brightness scaled to 0..1 by loadSystemBrightness, or -1 once a brightness gesture
	 * has used it as its starting point.
	 */
	private float brightnessLevel = -1;
	private float scaleFactor;
	// seek bar progress at the start of a drag, -1 when not dragging
	private int currentOrientation = -1;
	private int displayMode;
	// for fullscreen and orientation
	private int screenShortSide;
	private int screenWidth;
	/**
	 * Holds the value handed to the listener's setupVolume and returns it from getVolume.
	 */
	private int lastPlayPosition = -1;
	private boolean controlPanelLocked = false;
	private boolean controllerShown;
	private boolean floatingMode;
	/**
	 * Cleared by a landscape double tap on controllers that allow popup play, which passes the
	 * tapped quadrant plus one to onPlaybackPositionRestored; back, a second double tap, channel
	 * zapping and a portrait TLS rotation set it again and pass 0.
	 */
	private boolean autoPlayEnabled = true;
	/**
	 * Play state captured by startFloatingPlayer and passed to the floating service once it
	 * connects.
	 */
	private boolean floatingWasPlaying = false;
	/**
	 * Set when live video is taller than it is wide; it hides the 5GX and popup icons, disables
	 * the extend button and changes how rotation and back behave until resetOrientationSettings
	 * clears it.
	 */
	private boolean extendDisplayActive;
	/**
	 * Read by isTimeShiftMode and by the back, rotation, fling and onMediaPrepared paths as the
	 * time shift state; onMediaChanged resets it to false and destroys the controller while it is
	 * set.
	 */
	private boolean chattingEnabled;
	/**
	 * Timestamp of the last accepted ACTION_PLAY_MEDIA; broadcasts within 1000 ms of it are
	 * dropped.
	 */
	private long lastClickTime; // 마지막 클릭 시간
	private boolean fullscreenRequested = false;
	/**
	 * Portrait full-video state set through setPortraitFullVideo; while true,
	 * onConfigurationChanged rewrites any new orientation to portrait and the panel is not rebuilt
	 * on rotation.
	 */
	private boolean forcePortrait;
	/**
	 * Exists only while a muted start is active; its savedVolume replaces the live volume as the
	 * base for volume keys and volume gestures.
	 */
	private MuteHelper contentObserver;
	private int mediaStatus;
	/** 컨트롤 패널 숨김 동작을 실행하기 위한 Runnable */
	private Runnable hideControlRunnable = new Runnable() {
        // Removes the gesture display overlay; showGestureDisplay3 removes and reposts it for each
        // display, so only the latest hide delay applies.
        @Override
        public void run() {
            hideGestureDisplay3();
        }
    };
	/**
	 * Posted five seconds after a baseball long press; the earlier post is removed first, so each
	 * long press restarts the timer.
	 */
	private Runnable hideBaseballViewsRunnable = new Runnable() {
        @Override
        public void run() {
            if (mBaseballScoreInfoView != null && mBaseballVersusInfoView != null) {
                mBaseballScoreInfoView.setVisibility(View.GONE);
                mBaseballVersusInfoView.setVisibility(View.GONE);
            }
        }
    };
	/**
	 * String resource of an error dialog held back while the band data check runs, or -1 when none
	 * is pending; errorPlayerCode and errorExtra hold the other two dialog values.
	 */
	private int errorWhat = -1;
	private int errorExtra;
	/**
	 * Keeps the controller bound to the main surface; the popup and stop-popup paths add their own
	 * one-shot callbacks next to this one.
	 */
	private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // surface가 생성됨
            LogWriter.d("VideoFragment", "surfaceCreated()");
            // Surfaces created after the fragment is detached or before a controller exists are
            // ignored.
            if (isAdded() && playbackController != null) {
                playbackController.attachSurfaceHolder(holder);
                // Content saved across view recreation is applied only now, because
                // setupContentInfo can start playback and needs the surface attached first.
                if (hasSavedState && contentInfo != null) {
                    setupContentInfo(contentInfo);
                    hasSavedState = false;
                }
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // surface가 없어짐
            LogWriter.d("VideoFragment", "surfaceDestroyed()");
            // The controller is given the screen container when the surface goes away, while the
            // fragment is still attached.
            if (isAdded() && playbackController != null) {
                playbackController.notifySurfaceDestroyed(mScreenContainer);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    };
	/**
	 * Receives every controller event and updates the panel, overlay screens, loading spinner,
	 * watermark and broadcasts; onMediaProgress, onMediaComplete, onVideoSizeChanged,
	 * checkLastPlayPosition and setMediaParamLastPosition read mediaParams directly, so it must be
	 * set before playback starts.
	 */
	private AbsController.ControllerEventListener playbackListener = new AbsController.ControllerEventListener() {
        @Override
        public ControlPanelView getControlPanel() {
            return controlPanel;
        }

        // Play/pause is hidden while the spinner shows; requestHideLoading puts it back unless the
        // panel is locked.
        @Override
        public void requestShowLoading() {
            LogWriter.d("VideoFragment", "requestShowLoading()");
            if (controlPanel != null) {
                controlPanel.setPlayPauseButtonVisibility(View.GONE);
            }
            showLoading2();
        }

        @Override
        public void requestHideLoading() {
            LogWriter.d("VideoFragment", "requestHideLoading()");
            hideLoading2();
            if (!isControlPanelLocked() && controlPanel != null) {
                controlPanel.setPlayPauseButtonVisibility(View.VISIBLE);
            }
        }

        // Hiding the panel also asks the activity to hide the system bars.
        @Override
        public void requestHideController() {
            if (controlPanel != null) {
                controlPanel.hide();
                MediaUtil.requestHideSystemUi(getContext());
            }
        }

        // Only matters in popup play, where the panel switches to the duplicate state and shows.
        @Override
        public void requestDuplicateStopPopupPlayer() {
            if (Btvmobile.getInstance().isPopupPlay() && controlPanel != null) {
                controlPanel.changePopupPlayerStateUI(PopupPlayerService.PlayerState.POPUP_PLAYER_STATE_DUPLICATE);
                controlPanel.show();
            }
        }

        @Override
        public void requestStartAdvertisement(Bundle arg) {
            LogWriter.d("VideoFragment", "requestStartAdvertisement()");
            startAdvertisement(arg);
        }

        // Opens WebMemberBrowserActivity with the MWS_TYPE extra for identity verification, only
        // while a context is available.
        @Override
        public void requestIdentityVerification() {
            LogWriter.d("VideoFragment", "requestIdentityVerification()");

            Context context = getContext();
            if (context != null) {
                Intent intent = new Intent(context, WebMemberBrowserActivity.class);
                intent.putExtra("MWS_TYPE", 1500);
                startActivity(intent);
            }
        }

        @Override
        public void requestServiceError(PopupPlayerService.PlayerState error) {
        }

        // Re-binds the panel and screen container so the controller can draw its completion state.
        @Override
        public void requestMediaCompleteScreen() {
            LogWriter.d("VideoFragment", "requestMediaCompleteScreen()");
            if (playbackController != null && controlPanel != null) {
                playbackController.bindControlPanel(controlPanel, mScreenContainer);
            }
        }

        // A new play attempt drops any preview bar and resets the ad view's NVOD prepared state.
        @Override
        public void onMediaPlayProcedureBegin() {
            LogWriter.d("VideoFragment", "onMediaPlayProcedureBegin()");
            removePreviewBottomBar();
            mADView.resetNVODPrepared();
        }

        // Preview content reaching the end of its start procedure in landscape (orientation 2)
        // gets the "preview not supported" bar.
        @Override
        public void onMediaPlayProcedureEnd(AbsController controller) {
            LogWriter.d("VideoFragment", "onMediaPlayProcedureEnd()");
            if (controller.isPreview()) {
                if (getOrientation() == 2) {
                    addPreviewBottomBar(getString(R.string.preview_is_not_supported_single_line));
                }
            }
        }

        @Override
        public void onMediaPrepared(int selectDefinition, String previewCaption) {
            LogWriter.d("VideoFragment", "onMediaPrepared() " + selectDefinition + ", " + previewCaption);

            // Start and end times are written only while chattingEnabled is false; definition,
            // speed and the 5GX button are refreshed on each preparation.
            if (controlPanel != null && playbackController != null) {
                if (!chattingEnabled) {
                    controlPanel.setStartAndEndTime(
                            playbackController.getStartTime(),
                            playbackController.getEndTime());
                }
                controlPanel.setSelectedDefinition(selectDefinition);
                playbackController.isDefinitionSupported(playbackController.getPlayerState());
                controlPanel.set5GXMaxUiVisibility(View.GONE);

                // The 5GX Max button shows only when VR is supported, the panel is not idle, the
                // file is not local, extend display is off and the type is not live audio; in that
                // case the tutorial may also be requested.
                if (Btvmobile.isVRSupported() && !isControlPanelIdle()
                        && !MediaUtil.isLocalFilePlay(playbackController.getMediaType())
                        && !extendDisplayActive
                        && mediaParams != null
                        && !"com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV_AUDIO".equals(mediaParams.getMediaType())) {
                    controlPanel.set5GXMaxUiVisibility(View.VISIBLE);
                    MediaUtil.requestShow5GXMaxTutorialIfNeeded(getContext(), false);
                }
                controlPanel.setSelectedPlaySpeed(playbackController.getPlayerState());
                // showControllerOnPrepare is a one-shot request cleared at the end of this method;
                // without it or time shift the panel and system bars are hidden so playback starts
                // uncluttered.
                if (showControllerOnPrepare || chattingEnabled) {
                    controlPanel.cancelDelayedHide();
                    controlPanel.show(5000L);
                    hideGestureDisplay3();
                } else {
                    controlPanel.hide();
                    MediaUtil.requestHideSystemUi(getContext());
                }
            }
            // A non-empty preview caption replaces any preview bar and shows it.
            if (!TextUtils.isEmpty(previewCaption)) {
                addPreviewBottomBar(previewCaption);
                showPreviewBottomBar();
            }

            // The sound focus layout of a multi-channel stream is shown only after the media is
            // prepared.
            if (playbackController != null && playbackController.isPopupPlayAllowed()) {
                updateSoundFocusLayout(controllerState);
            }
            // The watermark is rebuilt on each preparation; onMediaStarted starts it,
            // onMediaPaused stops it, and stop, completion and error release it.
            initializeWatermark();
            showControllerOnPrepare = false;
        }

        @Override
        public void onMediaStarted() {
            LogWriter.d("VideoFragment", "onMediaStarted()");

            // Normal playback starting here ends any running floating player service.
            if (Btvmobile.getInstance().isFloatingPlay()) {
                FloatingPopupPlayerService.stop(getContext());
            }
            if (controlPanel != null) {
                controlPanel.setPlayPauseButtonState(true);
                // Leaving mode 10 takes the panel out of the idle state that isControlPanelIdle
                // reports, so single taps toggle the panel instead of starting playback.
                if (controlPanel.getMode() != 13) {
                    controlPanel.changeMode(13);
                }
            }

            // clearScreen keeps an audio channel screen in place but removes idle, blackout and
            // other overlays.
            clearScreen();

            // The surface background turns transparent so frames show; ads, TLS switches and type
            // changes paint it black again.
            mVideoSurfaceView.setBackgroundColor(Color.TRANSPARENT);
            startWatermark();

            // The back button stays visible only while the panel is shown or idle.
            if (!isControlPanelShown() && !isControlPanelIdle()) {
                setBackButtonVisibility(View.GONE);
            } else {
                setBackButtonVisibility(View.VISIBLE);
            }

            boolean isRecommendAvailable = isOksusuRecommendShown();
            onShowOksusuRecommedState(isRecommendAvailable);

            MediaUtil.broadcastVideoPlayingChanged(getContext(), true);
        }

        // Called repeatedly during playback.
        @Override
        public void onMediaProgress(int position) {
            // Progress is pushed only when no seek drag is running (currentOrientation below 0); a
            // non-positive position advances the bar by 1000 instead, e.g. progress 30000 becomes
            // 31000.
            if (currentOrientation < 0 && controlPanel != null) {
                if (position > 0) {
                    controlPanel.setProgress(position);
                } else {
                    controlPanel.setProgress(controlPanel.getProgress() + 1000);
                }
            }

            // isLive here is true for NVOD or for any type MediaUtil does not report as live; only
            // then, and only in normal play, the position and seek bar maximum go to the ad view.
            String mediaType = mediaParams.getMediaType();
            boolean isLive = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV_NVOD".equals(mediaType)
                    || !MediaUtil.isMediaTypeLive(mediaType);
            boolean isAdShown = Btvmobile.getInstance().isNormalPlay();

            if (isLive && isAdShown && controlPanel != null) {
                int duration = controlPanel.getSeekBarMax();
                mADView.notifyMediaProgress(position, duration);
            }
        }

        @Override
        public void onMediaPaused() {
            // Paused position is saved into mediaParams so a later restart resumes there; the
            // watermark stops but keeps its setup.
            LogWriter.d("VideoFragment", "onMediaPaused()");
            if (controlPanel != null) {
                controlPanel.setPlayPauseButtonState(false);
            }
            if (playbackController != null && mediaParams != null) {
                mediaParams.setLastPlayPosition(playbackController.getCurrentPosition());
            }

            stopWatermark();
            MediaUtil.broadcastVideoPlayingChanged(getContext(), false);
        }

        @Override
        public void onMediaStopped() {
            LogWriter.d("VideoFragment", "onMediaStopped()");
            // Stops arriving while the activity is finishing or the fragment is detached change
            // nothing.
            if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (controlPanel != null) {
                controlPanel.setPlayPauseButtonState(false);
            }
            if (isLoadingVisible()) {
                hideLoading2();
            }

            // The watermark is fully released; the next onMediaPrepared creates a new one.
            finalizeWatermark();

            MediaUtil.broadcastVideoPlayingChanged(getContext(), false);
        }

        @Override
        public void onMediaSeekComplete(int currPosition, int duration) {
            LogWriter.d("VideoFragment", "onMediaSeekComplete() " + currPosition + "/" + duration);
            // The floating drag lock is released before the attached check, so it is cleared even
            // during teardown.
            MediaUtil.requestFloatingPlayerDragStateChange(getContext(), false);

            if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            // The ad view gets the new position, presumably so it can react to seeks past ad
            // points; only this position and duration are passed.
            mADView.notifyMediaSeekComplete(currPosition, duration);
        }

        // Shows the panel and lets the controller attach its pause screen to the overlay
        // container.
        @Override
        public void requestPauseScreenIfNeeded() {
            if (playbackController != null && mScreenContainer != null) {
                showControlPanel();
                playbackController.onViewGroupAttached(mScreenContainer);
            }
        }

        // Returns whether the ad view started an ending ad, which can only happen when no preview
        // caption is given.
        @Override
        public boolean onMediaComplete(String previewCaption) {
            LogWriter.d("VideoFragment", "onMediaComplete()");
            hideLoading2();

            if (playbackController != null && controlPanel != null) {
                playbackController.bindControlPanel(controlPanel, mScreenContainer);
            }

            // The ad notice is removed and forgotten so it cannot return after completion.
            removeADNotificationBottomBar(true);

            boolean endingAd = false;
            if (!TextUtils.isEmpty(previewCaption)) {
                addPreviewBottomBar(previewCaption);
                showPreviewBottomBar();
                if (Btvmobile.getInstance().isPopupPlay() && controlPanel != null) {
                    controlPanel.changePopupPlayerStateUI(PopupPlayerService.PlayerState.POPUP_PLAYER_STATE_PREVIEW);
                    controlPanel.show();
                    hideGestureDisplay3();
                }
            } else {
                // NVOD completion leaves the popup UI untouched; other types switch a popup player
                // to the completion state and show the panel.
                if (!"com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV_NVOD".equals(mediaParams.getMediaType())) {
                    if (Btvmobile.getInstance().isPopupPlay() && controlPanel != null) {
                        controlPanel.changePopupPlayerStateUI(PopupPlayerService.PlayerState.POPUP_PLAYER_STATE_COMPLETION);
                        controlPanel.show();
                        hideGestureDisplay3();
                    }
                }
                endingAd = mADView.notifyMediaComplete();
            }

            finalizeWatermark();

            MediaUtil.broadcastVideoPlayingChanged(getContext(), false);
            // The media tutorial is hidden with true unless in portrait full-video mode, and the
            // back button becomes visible for leaving.
            MediaUtil.requestHideMediaTutorial(getContext(), !forcePortrait);
            setBackButtonVisibility(View.VISIBLE);
            return endingAd;
        }

        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight) {
            LogWriter.d("VideoFragment", "onVideoSizeChanged() " + videoWidth + ", " + videoHeight);

            // The source size is applied even when zero so the surface view relayouts; everything
            // after needs real dimensions.
            if (mVideoSurfaceView != null) {
                mVideoSurfaceView.setVideoSourceSize(videoWidth, videoHeight);
                mVideoSurfaceView.requestLayout();
            }

            if (videoWidth == 0 || videoHeight == 0) {
                return;
            }

            // Outside popup play, portrait-shaped live video switches on extend display: floating
            // drag locked, rotation sensor off, ratio 0, and a landscape screen is rotated into
            // portrait full video; e.g. 720x1280 enters this branch while 1280x720 calls
            // resetOrientationSettings.
            if (!Btvmobile.getInstance().isPopupPlay()
                    && MediaUtil.isMediaTypeLive(mediaParams.getMediaType())) {
                if (videoWidth < videoHeight) {
                    extendDisplayActive = true;

                    int currentOrientation = getContext().getResources().getConfiguration().orientation;
                    MediaUtil.requestFloatingPlayerDragStateChange(getContext(), true);
                    MediaUtil.requestRotationSensorSet(getContext(), false);

                    if (mVideoSurfaceView != null) {
                        mVideoSurfaceView.setAspectRatio(0, true);
                    }
                    if (!forcePortrait && currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                        MediaUtil.requestOrientationToggle(getContext());
                        MediaUtil.requestVideoResizing(getContext(), true);
                        onPortraitFullVideo();
                    }
                } else {
                    resetOrientationSettings();
                }

                // The popup icon is offered only when extend display is off and the controller
                // disallows popup play; extend display also forces ratio 0, disables extend and
                // 5GX and broadcasts a finish request to the extend activity.
                if (controlPanel != null) {
                    boolean showPopup = !extendDisplayActive && playbackController != null && !playbackController.isPopupPlayAllowed();
                    controlPanel.setPopupPlayerIconVisible(showPopup);
                    if (extendDisplayActive) {
                        controlPanel.setSelectedAspectRatio(0);
                        controlPanel.setExtendDisplayButtonEnabled(false);
                        controlPanel.set5GXMaxUiVisibility(View.GONE);
                        Intent actionRequestFinish = new Intent("com.evtavik.btvmobile.media.MediaActivityExtend.ACTION_REQUEST_FINISH");
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(actionRequestFinish);
                    }
                }
            }
        }

        // Handles player errors in three steps: an optional band data check, TLS fallback for a
        // known set of extras, and the error dialog, which may be deferred until the band check
        // finishes.
        @Override
        public void onMediaError(AbsController controller, int what, int extra, boolean errorIgnored, boolean externalPlay) {
            LogWriter.e("VideoFragment", "onMediaError() " + what + ", " + extra + ", " + errorIgnored + ", " + externalPlay);

            Context context = getContext();
            if (context == null || !isAdded()) {
                return;
            }

            boolean shownDialog = false;
            // For this set of extras the band data check runs first; when it requests data or
            // shows its popup, shownDialog is true and the error dialog waits for bandDataLoader.
            switch (extra) {
                case -1016:
                case -101000:
                case -101400:
                case -101401:
                case -101404:
                case -101999:
                case Integer.MIN_VALUE:
                case -1007:
                {
                    shownDialog = showBandPlaypackPopupIfNeeded();
                    LogWriter.d("VideoFragment", "onError()::isBandPlayPackPopupShown = " + shownDialog);
                }
            }
            MediaUtil.broadcastVideoPlayingChanged(context, false);

            // These extras raise the player_tls_error toast, suppress the dialog and rebuild the
            // controller for plain live via toggleTLS2(false, false).
            switch (extra) {
                case 1001:
                case 1002:
                case 1003:
                case 2001:
                case 2002:
                case 3002:
                case 3003:
                case 3004:
                    errorIgnored = true;
                    MTVUtils.showToast(context, getString(R.string.player_tls_error));
                    toggleTLS2(false, false);
                    break;
                default:
                    break;
            }
            finalizeWatermark();
            // Message choice: external play text first, then the -1004 text, else the generic
            // text; an Integer.MIN_VALUE extra is displayed as -9999.
            if (!errorIgnored) {
                int textResId = R.string.player_error;
                if (externalPlay) {
                    textResId = R.string.on_error_msg_during_external_play;
                } else if (extra == -1004) {
                    textResId = R.string.player_error_1004;
                } else if (extra == Integer.MIN_VALUE) {
                    extra = -9999;
                }
                // When deferred, the three values are parked in errorWhat, errorPlayerCode and
                // errorExtra for bandDataLoader to show later.
                if (shownDialog) {
                    // the error popup is shown after the band play pack check finishes
                    errorWhat = textResId;
                    errorPlayerCode = what;
                    errorExtra = extra;
                } else {
                    showVideoErrorByResId(textResId, what, extra);
                }
            }

            // The play button returns to its paused look, and popup players switch to the error
            // state.
            if (controlPanel != null) {
                controlPanel.setPlayPauseButtonState(false);
                if (Btvmobile.getInstance().isPopupPlay()) {
                    controlPanel.changePopupPlayerStateUI(PopupPlayerService.PlayerState.POPUP_PLAYER_STATE_ERROR);
                    controlPanel.show();
                }
            }
        }

        // Blackout type 1 is the one whose action button refreshes the EPG in addBlackoutScreen; a
        // refresh is also requested immediately.
        @Override
        public void onEPGExpired() {
            LogWriter.d("VideoFragment", "onEPGExpired()");
            addBlackoutScreen(1, null);
            MediaUtil.requestRefreshEPG(getContext(), true, false);
        }

        // Blackout type 2 carries no message.
        @Override
        public void onProgramNotExist() {
            LogWriter.d("VideoFragment", "onProgramNotExist()");
            addBlackoutScreen(2, null);
        }

        // Blackout type 3 carries the message from the controller.
        @Override
        public void onNoProgramRight(String message) {
            LogWriter.d("VideoFragment", "onNoProgramRight() " + message);
            addBlackoutScreen(3, message);
        }

        // Audio channels first send analytics; in portrait with TV mode on, the method returns
        // right after the screen event, skipping the time shift reset and panel update below.
        @Override
        public void onProgramChanged(LiveChannel liveChannel, LiveProgram liveProgram) {
            LogWriter.d("VideoFragment", "onProgramChanged() " +
                    ((liveProgram != null) ? liveProgram.programName : "null"));
            if (LiveUtils.isAudioChannel(liveChannel) && mediaParams != null) {
                LiveGaTracker.sendLiveSynopByNewGA(
                        EPGManager.findCurrentProgram(liveChannel),
                        liveChannel,
                        mediaParams.getStartPoint(),
                        mediaParams.getEntryMenuId()
                );
                if (MTVUtils.isLandScape()) {
                    GaHelper.screen(GaNames.ScreenName.Player_LiveTV);
                } else {
                    GaHelper.screen(GaNames.ScreenName.Synop_LiveTV);
                    GaHelper.event(GaNames.EventCategory.displayui, GaNames.EventAction.synop_Live, liveChannel.channelName);
                    if (mediaParams != null && mediaParams.isTvMode()) {
                        return;
                    }
                    AppLogger.logging(context, BtvCodeEnums.TrackingScreen.LIVE_SYNOP, liveChannel.serviceId, true, false);
                }
            }

            // A new program resets time shift availability until an ACTION_TIME_SHIFT_AVAILABLE
            // broadcast reports it again, and the panel swaps the time shift button for the
            // recommend button.
            if (mediaParams != null) {
                mediaParams.setTimeShiftAvailable(false);
                MediaUtil.requestUpdateTimeShiftAvailable(getContext(), false);
            }
            if (playbackController != null && controlPanel != null) {
                playbackController.setContentInfoWithPanel(liveChannel, controlPanel, mScreenContainer);
                controlPanel.setTimeShiftButtonVisibility(false);
                controlPanel.setOksusuRecommendButtonVisible(true);
            }

            // While chat is open the like count is refreshed for the new program.
            if (isChattingActive()) {
                MediaUtil.requestLikeCountRefresh(getContext());
            }

            if (mADView != null)
                mADView.resetNVODPrepared();

            MediaUtil.broadcastProgramChanged(getContext(), liveChannel, liveProgram);
        }

        // Rebuilds the panel as portrait full video and asks for rotation unless already portrait
        // (1).
        @Override
        public void onPortraitFullVideo() {
            LogWriter.d("VideoFragment", "onPortraitFullVideo()");
            if (controlPanel != null) {
                controlPanel = createControlPanelViewAndAttach(controlPanel, true, false);
            }
            if (getOrientation() != 1) {
                MediaUtil.requestOrientationToggle(getContext());
            }
        }

        @Override
        public void requestPlayPauseUI() {
            if (controlPanel != null) {
                controlPanel.show();
                controlPanel.setPlayPauseButtonState(false);
                hideGestureDisplay3();
            }
        }

        // Lets the controller run the band data check; true means a lookup or popup is in
        // progress.
        @Override
        public boolean onCheckBandPlaypack() {
            return showBandPlaypackPopupIfNeeded();
        }

        @Override
        public void setupDownloadPlayingIconVisible(boolean isShow) {
            LogWriter.d("VideoFragment", "setupDownloadPlayingIconVisible() " + isShow);
            if (controlPanel != null) {
                controlPanel.setDownloadIconVisible(isShow);
            }
        }

        @Override
        public void notifySecondaryProgress(int value) {
            if (controlPanel != null) {
                controlPanel.setSecondaryProgress(value);
            }
        }

        @Override
        public void notifyBlockChannel() {
            resetOrientationSettings();
        }

        @Override
        public boolean isDexModeCheck() {
            return isDexMode();
        }

        // Reads mediaParams without a null check, so it must be set.
        @Override
        public int checkLastPlayPosition() {
            return mediaParams.getLastPlayPosition();
        }

        @Override
        public void setMediaParamLastPosition(int value) {
            LogWriter.d("VideoFragment", "setMediaParamLastPosition() " + value);
            mediaParams.setLastPlayPosition(value);
        }

        @Override
        public boolean isMuteState() {
            if (mediaParams != null) {
                return mediaParams.isMute();
            }
            return false;
        }

        // Stores the value in lastPlayPosition; getVolume returns the same field.
        @Override
        public void setupVolume(int value) {

            lastPlayPosition = value;

        }

        @Override
        public int getVolume() {

            return lastPlayPosition;
        }

        @Override
        public void requestStopAdvertisement() {
            stopAdvertisement();
        }

        @Override
        public void onSoundFocusChanged(int focusChange) {
            updateSoundFocusLayout(focusChange);
        }

        // Passes startState as autoPlayOnOff, so true also rotates the screen after a successful
        // switch.
        @Override
        public void toggleTimeShiftMode(boolean show, boolean startState) {
            applyTimeShiftMode(show, startState, null);
        }

        @Override
        public String getVideoMode() {
            return "mode_none";
        }

        // Both focus losses pause through onReceivePauseMedia, which only acts on prepared,
        // playing media.
        @Override
        public void onAudioFocusLossTransient() {
            LogWriter.d("VideoFragment", "onAudioFocusLossTransient()");
            onReceivePauseMedia();
        }

        @Override
        public void onAudioFocusLoss() {
            LogWriter.d("VideoFragment", "onAudioFocusLoss()");
            onReceivePauseMedia();
        }

        // Only a MediaActivity host can find the next episode; any other host gives null.
        @Override
        public ResponseNSMXPG_024.Series findNextSequenceContent(int seSeq) {
            LogWriter.d("VideoFragment", "findNextSequenceContent() " + seSeq);
            FragmentActivity activity = getActivity();
            if (activity == null || !(activity instanceof MediaActivity)) {
                return null;
            }
            MediaActivity mediaActivity = (MediaActivity) activity;
            return mediaActivity.findNextSequenceContent(seSeq);
        }

        @Override
        public boolean isMultiViewMode() {
            return false;
        }

        @Override
        public void initializeTileView() {

        }
    };
	/**
	 * Translates every control panel action into controller, activity or analytics calls.
	 */
	private ControlPanelView.PanelEventListener controlPanelListener = new ControlPanelView.PanelEventListener() {
        @Override
        public void onBeforeControlPanelViewVisibilityChange(int visibility, int reason) {
            LogWriter.d("VideoFragment", "onBeforeControlPanelViewVisibilityChange() "
                    + visibility + ", " + reason + ", " + floatingMode);
        }

        // Ignored while an ad shows; reason 10 marks a change (isChange) that leaves the system
        // bars and bottom bars alone and keeps the back button visible.
        @Override
        public void onControlPanelViewVisibilityChanged(int visibility, int reason) {
            LogWriter.d("VideoFragment", "onControlPanelViewVisibilityChanged() " + visibility + ", " + reason);
            if (isAdVisible()) {
                LogWriter.d("VideoFragment", "onControlPanelViewVisibilityChanged() now advertisement is shown. do nothing!");
                return;
            }
            boolean isChange = (reason == 10);
            Context context = getContext();
            boolean isVisible = (visibility == View.VISIBLE);

            // Hiding the panel hides the system bars unless landscape chat is open or reason is
            // 10; showing it always shows them.
            if (!isVisible && !(getOrientation() == 2 && isChattingActive())) {
                if (!isChange) {
                    MediaUtil.requestHideSystemUi(context);
                }
            } else {
                MediaUtil.requestShowSystemUi(context);
            }

            // A shown panel hides the preview bar and detaches the ad notice without forgetting
            // it; a hidden panel re-adds a pending ad notice with its old text (0), otherwise the
            // preview bar.
            if (isVisible) {
                if (!isChange) {
                    hidePreviewBottomBar();
                    removeADNotificationBottomBar(false);
                }
                setBackButtonVisibility(View.VISIBLE);
            } else {
                if (hasADNotificationBottomBar()) {
                    addADNotificationBottomBar(0);
                } else {
                    showPreviewBottomBar();
                }
                if (!isControlPanelIdle() && !isControlPanelLocked()) {
                    setBackButtonVisibility(View.GONE);
                }
                if (isChange) {
                    setBackButtonVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onEPGRefreshClick() {
            LogWriter.d("VideoFragment", "onEPGRefreshClick()");
            MediaUtil.requestRefreshEPG(getContext());
            AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.PLAY_REFRESH);
        }

        // Shows the definition choices; a TLS stream offering a single definition also explains
        // that with a toast when the controller disallows popup play.
        @Override
        public void onDefinitionSelectClick() {
            LogWriter.d("VideoFragment", "onDefinitionSelectClick()");
            if (playbackController != null && controlPanel != null) {
                List<Integer> definitionList = playbackController.getSupportedDefinitions();
                controlPanel.showCenterSelection4Definition(definitionList);

                if (definitionList != null && definitionList.size() == 1
                        && mediaParams != null
                        && "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV_TLS".equals(mediaParams.getMediaType())) {
                    Context context = getContext();
                    if (context != null && playbackController != null && !playbackController.isPopupPlayAllowed()) {
                        MTVUtils.showToast(context, context.getString(R.string.tls_has_only_one_definition));
                    }
                }
            }
        }

        // Logs the choice, e.g. 3 logs "FHD" and unknown values log an empty string.
        @Override
        public void onDefinitionSelected(int selectedDefinition, int previousDefinition) {
            LogWriter.d("VideoFragment", "onDefinitionSelected() " + selectedDefinition);

            String value4Log = "";
            switch (selectedDefinition) {
                case 0:
                    value4Log = "SD";
                    break;
                case 1:
                    value4Log = "AUTO";
                    break;
                case 2:
                    value4Log = "HD";
                    break;
                case 3:
                    value4Log = "FHD";
                    break;
                case 4:
                    value4Log = "UHD";
                    break;
                default:
                    break;
            }
            AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.PLAY_DEFINITION, value4Log);
            AppLogger.sChangeDefinistion = true;

            if (controlPanel != null) {
                controlPanel.hideCenterSelection();
                // A new definition resets pinch zoom before switching; picking the current one
                // just closes the panel, and the controller is told either way.
                if (selectedDefinition != previousDefinition) {
                    controlPanel.setSelectedDefinition(selectedDefinition);
                    requestInitializeScale();
                } else {
                    controlPanel.hide();
                }
            }
            if (playbackController != null) {
                playbackController.selectDefinition(selectedDefinition);
            }
        }

        @Override
        public void onSpeedSelectClick() {

        }

        // Blocked in multi-window; popup mode is set before checkPopupWindowPermission because
        // that method branches on isPopupPlay.
        @Override
        public void onPopupPlayerClick() {
            if (isMultiWindow()) {
                MTVUtils.showToast(getContext(), getContext().getString(R.string.player_multiwindow_not_support_toast));
                return;
            }
            Btvmobile.getInstance().setPopupPlayMode(BtvCodeEnums.PlayerViewType.POPUP);
            checkPopupWindowPermission();
        }

        // The activity learns about the lock first; while locked, play/pause and back stay hidden
        // and the floating player cannot be dragged.
        @Override
        public void onLockChanged(boolean isLock) {
            LogWriter.d("VideoFragment", "onLockChanged() " + isLock);
            MediaUtil.broadcastOrientationLockedChanged(getContext(), isLock);

            if (isControlPanelLocked() && controlPanel != null) {
                controlPanel.setPlayPauseButtonVisibility(View.GONE);
            }

            if (isLock) {
                MediaUtil.requestFloatingPlayerDragStateChange(getContext(), true);
                setBackButtonVisibility(View.GONE);
            } else {
                MediaUtil.requestFloatingPlayerDragStateChange(getContext(), false);
                if (isControlPanelShown() || isControlPanelIdle() || isControlPanelLocked()) {
                    setBackButtonVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onShareClick() {
            LogWriter.d("VideoFragment", "onShareClick()");
            MediaUtil.requestShowSnsShareDialog(getContext());
        }

        // The panel's function text resumes the media.
        @Override
        public void onFunctionTextClick() {
            LogWriter.d("VideoFragment", "onFunctionTextClick()");
            if (playbackController != null) {
                playbackController.resumeMedia();
            }
        }

        @Override
        public void onAspectRatioSelectClick() {
            LogWriter.d("VideoFragment", "onAspectRatioSelectClick()");
            if (controlPanel != null) {
                controlPanel.showCenterSelection4AspectRatio();
            }
        }

        @Override
        public void onTvLinkClick() {
            LogWriter.d("VideoFragment", "onTvLinkClick()");
            requestSendContentToSTB();
        }

        @Override
        public void onHelpClick() {
            LogWriter.d("VideoFragment", "onHelpClick()");
            MediaUtil.requestShowVideoGestureTutorial(getContext());
        }

        @Override
        public void onTlsHelpClick() {
            LogWriter.d("VideoFragment", "onTlsHelpClick()");
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_SHOW_TLS_TUTORIAL");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }

        @Override
        public void on5GXMaxHelpClick() {
            LogWriter.d("VideoFragment", "on5GXMaxHelpClick()");
            MediaUtil.requestShow5GXMaxTutorialIfNeeded(getContext(), true);
        }

        @Override
        public void onTlsToggleClick(boolean isToggleOn) {
            LogWriter.d("VideoFragment", "onTlsToggleClick()");
            toggleTLS2(isToggleOn, true);
        }

        // Ignored while an ad shows; when the popup message is up, content is re-applied before
        // toggling, and the time shift small view is restarted as well.
        @Override
        public void onPlayPauseClick() {
            LogWriter.d("VideoFragment", "onPlayPauseClick()");
            if (isAdVisible()) {
                LogWriter.w("VideoFragment", "onPlayPauseClick() now advertising...");
                return;
            }
            if (playbackController != null) {
                // Content is set again before toggling while a popup player message is shown.
                if (controlPanel != null && controlPanel.isPopupPlayerMsgShown()) {
                    playbackController.setContentInfoWithPanel(contentInfo, controlPanel, mScreenContainer);
                }
                playbackController.onPlayPauseClick(isControlPanelIdle());
                if (controlPanel != null) {
                    controlPanel.show(5000L);
                    hideGestureDisplay3();
                }
            }

            if (multiVideoView != null) {
                multiVideoView.startVideo();
            }
        }

        @Override
        public void onPlayPrevClick() {
            LogWriter.d("VideoFragment", "onPlayPrevClick()");
            if (playbackController != null) {
                playbackController.onPlayPrevClick();
            }
        }

        @Override
        public void onPlayNextClick() {
            LogWriter.d("VideoFragment", "onPlayNextClick()");
            if (playbackController != null) {
                playbackController.pauseMedia();
            }
        }

        @Override
        public void onOksusuRecommendClick() {
            LogWriter.d("VideoFragment", "onOksusuRecommendClick()");
            MediaUtil.requestShowOksusuRecommend(getContext());
            onShowOksusuRecommedState(true);
        }

        // Multi-window and DeX only toast; multiview live fetches the view list and switches to
        // golf multiview; other live content opens a dialog whose pick switches to baseball
        // multiview.
        @Override
        public void onMultiViewClick() {
            final Context context = getContext();
            if (context == null) {
                return;
            }
            LiveChannel channel = Btvmobile.getCurrentChannel();
            LiveProgram program = EPGManager.findCurrentProgram(channel);
            final ArrayList list = new ArrayList<>();
            if (channel != null && channel instanceof LiveChannel) {
                list.add(channel.serviceId);
            }
            if (program != null && program instanceof LiveProgram) {
                list.add(program.startTime);
            }
            if (isMultiWindow()) {
                MTVUtils.showToast(context, context.getString(R.string.player_multiwindow_not_support_multiview_toast));
            } else if (isDexMode()) {
                MTVUtils.showToast(context, context.getString(R.string.player_dex_not_support_multiview_toast));
            } else if (isMultiViewLive()) {
                final ApiManager apiManager = ApiManager.getInstance(getContext());
                if (apiManager != null) {
                    // The dialog list holds the current channel's service id and the program start
                    // time when they exist.
                    apiManager.requestMultiViewData(channel.serviceId, program.programId, program.startTime, new DataLoader<ResponseNSMEPG_012>() {
                        @Override
                        public void onDataChanged(ResponseNSMEPG_012 value) {
                            try {
                                // Builds the channel id string as the media id followed by each
                                // view's channel, each ending with ":", e.g. media 5 with channels
                                // 11 and 12 gives "5:11:12:"; parse or index failures are
                                // swallowed and no mode change happens.
                                StringBuilder chnnId = new StringBuilder("");
                                chnnId.append(mediaParams.getMediaId() + ":");
                                int size = Integer.parseInt(value.data.multvwCnt);
                                for (int i = 0; i < size; i++) {
                                    chnnId.append(value.data.multvwList.get(i).contents.get(0).CH + ":");
                                }
                                MediaUtil.requestVideoMode(context, "mode_golf_multiview", "", chnnId.toString());
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onDataChangeFailed(LoaderException e) {

                        }
                    });
                }
            } else {
                DefaultDialogOptions option = new DefaultDialogOptions(context, 1019);
                option.setList(list);
                option.setRightClickListener(new DialogCallbacks.OnRightClickListener() {
                    @Override
                    public void onClickRight(String masterId, int scoreSubType, boolean isLive) {
                        MediaUtil.requestVideoMode(context, "mode_baseball_multiview", "", masterId);
                    }

                    @Override
                    public void onClickRight() {
                    }

                    @Override
                    public void onClickRight(int position) {
                    }
                });
                DialogBuilder.makeDialog(option).show();
            }
        }

        // Clicks within 5000 ms of the last accepted one are ignored.
        @Override
        public void onTileMultiViewClick() {
            // ignore repeated clicks within 5 seconds
            if (SystemClock.elapsedRealtime() - lastTileMultiViewClickTime < 5000L) {
                return;
            }
            lastTileMultiViewClickTime = SystemClock.elapsedRealtime();

            // Cover-display hosts only notify a pause, others stop the media, before switching to
            // tile multiview for the current media id.
            if (playbackController != null) {
                MediaActivity mediaActivity = ((MediaActivity) getActivity());
                if (mediaActivity != null) {
                    if (mediaActivity.isCoverDisplayEnable()) {
                        playbackController.notifyOnPause();
                    } else {
                        playbackController.stopMedia();
                    }
                }
            }
            MediaUtil.requestVideoMode(getContext(), "mode_tile_multiview",
                    "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", mediaParams.getMediaId());
        }

        // Toggles time shift without holding media, rotation or start time.
        @Override
        public void onTimeShiftClick() {
            LogWriter.d("VideoFragment", "onTimeShiftClick()");
            applyTimeShiftMode(false, false, null);
        }

        // DeX and multi-window get a toast; otherwise the panel hides and chat visibility flips.
        @Override
        public void onChatClick() {
            if (!isDexMode() && !isMultiWindow()) {
                if (controlPanel != null) {
                    controlPanel.hide();
                }
                MediaUtil.requestChattingToggle(getContext(), !isChattingActive(), false);
            } else {
                MTVUtils.showToast(getContext(), getString(R.string.player_multiwindow_not_support_toast));
            }
        }

        // DeX and multi-window get a toast instead of rotation.
        @Override
        public void onOrientationToggleClick() {
            LogWriter.d("VideoFragment", "onOrientationToggleClick()");
            if (!isDexMode() && !isMultiWindow()) {
                toggleOrientationIfNeeded();
            } else {
                MTVUtils.showToast(getContext(), getString(R.string.player_multiwindow_not_support_toast));
            }
        }

        // Locks floating drag, cancels auto-hide and records the starting progress in
        // currentOrientation so later changes are shown as offsets.
        @Override
        public void onSeekBarProgressDragStarted(int progress) {
            LogWriter.d("VideoFragment", "onSeekBarProgressDragStopped() " + progress);
            MediaUtil.requestFloatingPlayerDragStateChange(getContext(), true);
            if (controlPanel != null) {
                controlPanel.cancelDelayedHide();
            }
            currentOrientation = progress;
        }

        // Only user moves update the seek display; e.g. a drag from 60000 to 90000 shows an offset
        // of +30000.
        @Override
        public void onSeekBarProgressChanged(boolean fromUser, int progress) {
            if (fromUser) {
                int offset = progress - currentOrientation;
                seekWithGestureDisplay(offset, progress, false);
            }
        }

        // The seek commits at release and the drag marker goes back to -1 so onMediaProgress
        // resumes writing progress.
        @Override
        public void onSeekBarProgressDragStopped(int progress) {
            LogWriter.d("VideoFragment", "onSeekBarProgressDragStopped() " + progress);
            if (controlPanel != null) {
                controlPanel.show(5000L);
                controlPanel.setProgress(progress);
            }
            int duration = progress - currentOrientation;
            seekWithGestureDisplay(duration, progress, true);
            currentOrientation = -1;
        }

        // The controller's isDefinitionSupported receives the speed; when it accepts, the speed is
        // selected and logged as speed divided by 100, e.g. 150 logs "1.5". The panel hides either
        // way.
        @Override
        public void onPlaySpeedSelected(int speed) {
            LogWriter.d("VideoFragment", "onPlaySpeedSelected() " + speed);
            if (playbackController != null && playbackController.isDefinitionSupported(speed)) {
                if (controlPanel != null) {
                    controlPanel.setSelectedPlaySpeed(speed);
                }
                float value4Log = (float) (speed / 100.0f);
                LogWriter.d("VideoFragment", "value4Log: " + value4Log);
                AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.PLAY_TRICK, String.valueOf(value4Log));
                GaHelper.event(GaNames.EventCategory.synopui, GaNames.EventAction.PlayTrick);
                hideControlPanel();
            }
            if (controlPanel != null) {
                controlPanel.hide();
            }
        }

        // Zoom is reset before the ratio applies; ratio 0 or below logs "source", anything else
        // "fullscreen".
        @Override
        public void onAspectRatioSelected(int ratioMode) {
            LogWriter.d("VideoFragment", "onAspectRatioSelected() " + ratioMode);
            if (mVideoSurfaceView == null || controlPanel == null) {
                return;
            }
            requestInitializeScale();
            mVideoSurfaceView.setAspectRatio(ratioMode, true);
            controlPanel.setSelectedAspectRatio(ratioMode);
            controlPanel.hide();
            String value4Log;
            if (ratioMode <= 0) {
                value4Log = "source";
            } else {
                value4Log = "fullscreen";
            }
            LogWriter.d("VideoFragment", "value4Log: " + value4Log);
            AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.PLAY_ASPECT_RATIO, value4Log);
        }

        // Stops popup play without forcing the stop state.
        @Override
        public void onPopupPlayerStopService(boolean removePopupService) {
            stopPopupPlayer(removePopupService, false);
        }

        // Turns drags on the popup resize handle into resize commands, each sending the signed
        // distance moved since the previous event and then rebasing the start point.
        @Override
        public void onPopupPlayerResizing(MotionEvent motionEvent) {
            LogWriter.d("VideoFragment", "onPopupPlayerResizing() " + motionEvent);
            final int action = motionEvent.getAction();
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    touchDownX = (int) motionEvent.getRawX();
                    touchDownY = (int) motionEvent.getRawY();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float addScaleX = motionEvent.getRawX() - touchDownX;
                    float addScaleY = motionEvent.getRawY() - touchDownY;
                    // A move of (30, 40) gives 50; (-30, 40) gives -50, because a negative value
                    // on either axis shrinks.
                    currentPinchDistance = (float) Math.sqrt(addScaleX * addScaleX + addScaleY * addScaleY);
                    // dragging left or up shrinks the popup
                    if (addScaleX < 0 || addScaleY < 0) {
                        currentPinchDistance = -currentPinchDistance;
                    }
                    // touchMode 2 with dragOffset 0 makes sendPopupWindowCommand send the full
                    // signed distance as the resize delta.
                    touchMode = 2;
                    dragOffset = 0.0F;
                    sendPopupWindowCommand();
                    touchDownX = (int) motionEvent.getRawX();
                    touchDownY = (int) motionEvent.getRawY();
                    if (controlPanel != null && !controlPanel.isPopupPlayerMsgShown()) {
                        controlPanel.setupPopupPlayerBottomLayout(isSurfaceLargeEnough());
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // Releasing ends resizing and shows the panel again unless the popup message
                    // is up.
                    touchMode = 0;
                    if (controlPanel != null && !controlPanel.isPopupPlayerMsgShown()) {
                        controlPanel.show(5000L);
                    }
                    break;
                }
                default:
                    break;
            }
        }

        // refreshTimeShift receives the panel cast to ControlPanelView2, so the current panel must
        // be that type; the small view restarts too.
        @Override
        public void onTimeShiftRefreshClick() {
            LogWriter.d("VideoFragment", "onTimeShiftRefreshClick()");
            if (playbackController != null) {
                playbackController.refreshTimeShift((ControlPanelView2) controlPanel);
            }
            if (multiVideoView != null) {
                multiVideoView.startVideo();
            }
        }

        // Seeks time shift playback to the chosen event time.
        @Override
        public void onTimeShiftEventClick(long seekTime) {
            LogWriter.d("VideoFragment", "onTimeShiftEventClick() " + seekTime);
            if (playbackController != null) {
                playbackController.onControlPanelAttached(seekTime, controlPanel, true);
            }
        }

        // Saves the position, launches VrActivity with request code 300 and, when the extend
        // screen is up, closes it and asks VrActivity to relaunch it on finish; onActivityResult
        // then runs onReturnFromCardboardMax.
        @Override
        public void onCardboardMaxClick() {
            LogWriter.d("VideoFragment", "onCardboardMaxClick()");
            Context context = getContext();
            if (context != null) {
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.PLAY_HMD_ON);
            }
            if (mediaParams != null && playbackController != null) {
                mediaParams.setLastPlayPosition(playbackController.getCurrentPosition());
            }
            Intent intent = VrActivity.makeLaunchIntent(context, mediaParams, contentInfo, contentPurchaseInfo, 100);
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof MediaActivity) {
                MediaActivity mediaActivity = (MediaActivity) activity;
                boolean hasExtendActivity = isExtendScreenShown();
                intent.putExtra("com.evtavik.btvmobile.zeta.media.vr.VrActivity.EXTRA_MEDIA_ACTIVITY_EXTEND_LAUNCH_ON_FINISH",
                        hasExtendActivity);
                if (hasExtendActivity) {
                    mediaActivity.finishMediaActivityExtend();
                }
            }
            startActivityForResult(intent, 300);
        }

        // Toggles portrait UWV mode.
        @Override
        public void onUWVModeChangeClicked() {
            togglePortraitUWVMode();
        }

        @Override
        public void onOptionMenuVisibilityChanged(boolean isVisible) {

        }

        @Override
        public void onCenterSelectionVisibilityChanged(boolean isVisible) {

        }
    };
	/**
	 * Each touch goes to popup window handling in popup play, then to pinch scaling when allowed,
	 * then to the gesture detector; the detector consumes most events.
	 */
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (Btvmobile.getInstance().isPopupPlay()) {
                handlePopupTouchEvent(motionEvent);
            }
            // Pinch scaling is skipped during ads, for VR and vertical content, and outside normal
            // play.
            if (scaleController != null
                    && !isAdVisible()
                    && !isVrContent()
                    && Btvmobile.getInstance().isNormalPlay()) {
                scaleController.ScaleTouchEvent(motionEvent);
            }
            // When the detector does not consume the release (no fling), an UP after a horizontal
            // seek scroll commits it here and a CANCEL only removes the seek display.
            if (gestureDetector.onTouchEvent(motionEvent)) {
                return true;
            }
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (gestureListener.gestureMode == 3) {
                    int progress = gestureListener.relativeSeekOffset;
                    // e.g. seekStartPosition 120000 with offset -30000 seeks to 90000.
                    int position = gestureListener.seekStartPosition + progress;
                    seekWithGestureDisplay(progress, position, true);
                }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                if (gestureListener.gestureMode == 3) {
                    hideGestureDisplay3();
                }
            }
            return false;
        }
    };
	/**
	 * Handles the actions registered in registerLocalBroadcastReceiver; it runs between
	 * onViewCreated and onDestroyView.
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogWriter.d("VideoFragment", "onReceive() " + action);
            // Play requests need a controller; after handling, the activity is told the type and
            // the panel shows for five seconds.
            if ("com.evtavik.btvmobile.media.MediaActivity.ACTION_PLAY_MEDIA".equals(action) && playbackController != null) {
                String type = intent.getStringExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_MEDIA_TYPE");
                boolean isInternal = intent.getBooleanExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_IS_INTERNAL", false);
                int position = intent.getIntExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_SEEK_TO", -1);
                onReceivePlayMedia(type, isInternal, position);
                MediaUtil.requestMediaTypeUpdate(context, type, isInternal);
                if (controlPanel != null) {
                    controlPanel.show(5000L);
                    hideGestureDisplay3();
                }
            } else if ("com.evtavik.btvmobile.media.MediaActivity.ACTION_STOP_MEDIA".equals(action)) {
                onReceiveStopMedia();
            } else if ("com.evtavik.btvmobile.media.MediaActivity.ACTION_PAUSE_MEDIA".equals(action)) {
                onReceivePauseMedia();
            } else if ("com.evtavik.btvmobile.media.MediaActivity.ACTION_SHOW_KIDS_LOCK_SCRAMBLE".equals(action)) {
                int lockLevel = intent.getIntExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_KIDS_LOCK_LEVEL", -1);
                boolean isAdult = intent.getBooleanExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_IS_ADULT_MEDIA", false);
                onReceiveKidsLockScrambleRequest(lockLevel, isAdult);
            } else if ("com.evtavik.btvmobile.media.MediaActivity.ACTION_HIDE_KIDS_LOCK_SCRAMBLE".equals(action)) {
                // Removes the scramble screen and re-applies content and purchase info, which may
                // start playback; the skip flag prevents the kids lock check from firing again.
                clearScreen();
                setupContentInfo(contentInfo);
                setupContentPurchaseInfo(contentPurchaseInfo);
                if (mediaParams != null) {
                    mediaParams.setSkipKidsLockCheck(true);
                }
            } else if ("com.evtavik.btvmobile.media.MediaActivity.ACTION_CHANGE_CONTROLPANEL_UI_STATE".equals(action)) {
                // isShown true re-shows the panel with a fresh five-second timer and the popup
                // layout sized by isSurfaceLargeEnough; false just hides it.
                if (controlPanel != null) {
                    boolean showPublisher = intent.getBooleanExtra("isShown", false);
                    if (showPublisher) {
                        controlPanel.hide();
                        controlPanel.show(5000L);
                        controlPanel.setupPopupPlayerBottomLayout(isSurfaceLargeEnough());
                        hideGestureDisplay3();
                    } else {
                        controlPanel.hide();
                    }
                }
            } else if ("com.evtavik.btvmobile.media.MediaActivity.ACTION_SCORE_STATE_CHANGED".equals(action)) {
                // Passes the four score extras to the controller in this order.
                if (playbackController != null) {
                    String masterId = intent.getStringExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_SCORE_INPUT_MASTER_ID");
                    String gameId = intent.getStringExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_SCORE_INPUT_DISPLAY_SCORE");
                    String status = intent.getStringExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_SCORE_MY_SCORE");
                    String time = intent.getStringExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_SCORE_PARTICIPANT_COUNT");
                    playbackController.onMediaInfoChanged(masterId, gameId, status, time);
                }
            } else if ("com.evtavik.btvmobile.media.MediaActivity.ACTION_MULTI_VIEW_PLAYING_COUNT".equals(action)) {
                // A positive count marks games in other stadiums; the multiview button then shows
                // only in landscape (2) for baseball live media.
                int playingCount = intent.getIntExtra("playingCount", 0);
                if (mediaParams != null) {
                    mediaParams.setEachStadiumGame(playingCount > 0);
                }
                if (controlPanel != null && MediaUtil.isMediaTypeLive(mediaParams.getMediaType())) {
                    boolean isMultiView = (getOrientation() == 2);
                    boolean baseballMultiView = isMultiView && mediaParams.isBaseballGame() && playingCount > 0;
                    controlPanel.setMultiViewButtonVisibility(baseballMultiView);
                }
            } else if ("com.evtavik.btvmobile.media.MediaActivity.ACTION_TIME_SHIFT_AVAILABLE".equals(action)) {
                // Time shift and recommend buttons swap: one is visible exactly when the other is
                // hidden.
                boolean isAvailable = intent.getBooleanExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_IS_AVAILABLE", false);
                if (mediaParams != null) {
                    mediaParams.setTimeShiftAvailable(isAvailable);
                    MediaUtil.requestUpdateTimeShiftAvailable(getContext(), isAvailable);
                }
                if (controlPanel != null) {
                    controlPanel.setTimeShiftButtonVisibility(isAvailable);
                    controlPanel.setOksusuRecommendButtonVisible(!isAvailable);
                }
            } else if ("com.evtavik.btvmobile.zeta.model.manager.EPGManager.ACTION_AWARE_BASEBALL_PROGRAM".equals(action)) {
                // Refreshes the mosaic logo on the surface for the current media.
                updateMosaic(mediaParams);
            }
        }
    }; // 브로드캐스트 리시버
	/**
	 * Binding to the floating player service; on connect the service receives controller, params,
	 * play state and screen short side and starts playing.
	 */
	private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            floatingService = (FloatingPopupPlayerService.LocalBinder) iBinder;
            if (floatingService != null) {
                MTVUtils.showToast(getContext(), getString(R.string.popupplay_notification));
                floatingService.setOnController(playbackController, mediaParams);
                floatingService.setIsPlayingState(floatingWasPlaying);

                floatingService.setWindowSize(screenShortSide);
                floatingService.startPlay();
            }
        }

        // Clears the binder so onPause will not try to unbind it again.
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            floatingService = null;
            fullscreenRequested = false;
        }
    };
	/**
	 * nPS callbacks; the pairing and search results are only logged.
	 */
	private IntroNpsManager.IntroNpsListener activityListener = new IntroNpsManager.IntroNpsListener() {
        @Override
        public void onPairedStatus(int result) {
            LogWriter.i("VideoFragment", "onPairedStatus() : " + result);
        }

        @Override
        public void onPairedComplete(int result) {
            LogWriter.i("VideoFragment", "onPairedComplete() : " + result);
        }

        @Override
        public void onPairedOtherDevice(StbInfo stbInfo) {
            LogWriter.i("VideoFragment", "onPairedOtherDevice()");
        }

        @Override
        public void onUnPairedComplete(int result) {
            LogWriter.i("VideoFragment", "onUnPairedComplete() : " + result);
        }

        @Override
        public void onOtherDeviceUnPairedComplete(int result) {
            LogWriter.i("VideoFragment", "onOtherDeviceUnPairedComplete() : " + result);
        }

        @Override
        public void onSearchMdnsComplete(int result, Collection<StbInfo> arg) {
            LogWriter.i("VideoFragment", "onSearchMdnsComplete() : " + result);
        }

        @Override
        public void onMdnsPairedComplete(int result) {
            LogWriter.i("VideoFragment", "onMdnsPairedComplete() : " + result);
        }

        @Override
        public void onStbInfoReceived(int result, StbInfo stbInfo) {

            LogWriter.i("VideoFragment", "onStbInfoReceived() : " + result);
        }

        // Result 0 toasts and stops local playback; any other result shows the generic error
        // popup.
        @Override
        public void onTvLivePlayComplete(int result) {
            LogWriter.i("VideoFragment", "onTvLivePlayComplete() : " + result);
            if (result == 0) {
                String message = getString(R.string.watch_on_tv_live);
                MTVUtils.showToast(getContext(), message);
                if (playbackController != null) {
                    playbackController.stopMedia();
                }
            } else {
                PopupHelper.with(getActivity()).CONFIRM(R.string.EXCEPTION_ERROR_ETC);
            }
        }

        @Override
        public void onTvVodPlayComplete(int result) {

            LogWriter.i("VideoFragment", "onTvVodPlayComplete() : " + result);
            if (result == 0) {
                String message = getString(R.string.watch_on_tv_vod);
                MTVUtils.showToast(getContext(), message);
                if (playbackController != null) {
                    playbackController.stopMedia();
                }
            } else {
                PopupHelper.with(getActivity()).CONFIRM(R.string.EXCEPTION_ERROR_ETC);
            }
        }

        @Override
        public void onUpdateAgreementComplete(int result) {

            LogWriter.i("VideoFragment", "onUpdateAgreementComplete() : " + result);
        }

    }; // nPS 제어 단말 연동 리스너
	/**
	 * Drives ad lifecycle from ADView events; event 20 acts as back, and events 0 and 9 to 13 are
	 * handled and return, while -1 and 1 to 8 fall through to the common ending.
	 */
	private ADView.AdResultListener adViewListener = new ADView.AdResultListener() {
        @Override
        public void onADResult(int adEvent, int resultInfo) {
            if (!isAdded()) {
                LogWriter.e("VideoFragment", "onADResult() VideoFragment is not added.");
                return;
            }
            LogWriter.d("VideoFragment", "onADResult() " + adEvent);
            if (adEvent == 20) {
                onBackButtonClick();
                return;
            }
            switch (adEvent) {
                case -1:
                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    break;
                // Event 0 only leaves popup play when in it.
                case 0:
                    if (Btvmobile.getInstance().isPopupPlay()) {
                        stopPopupPlayer(false, true);
                    }
                    return;
                case 2:
                    if (controlPanel != null && controlPanel.isShown()) {
                        controlPanel.show(5000L);
                    }
                    break;
                // Events 9 and 10 show the notice with different texts, and 9 also locks floating
                // drag; 11 removes the notice.
                case 9:
                    addADNotificationBottomBar(R.string.mid_roll_notification);
                    MediaUtil.requestFloatingPlayerDragStateChange(getContext(), true);
                    return;
                case 10:
                    addADNotificationBottomBar(R.string.delayed_ad_notification);
                    return;
                case 11:
                    removeADNotificationBottomBar(true);
                    return;
                // Event 12 finishes the ad with the skip flag true without checking ad view
                // visibility.
                case 12:
                    onAdvertisementFinished(adEvent, true, resultInfo);
                    return;
                // Event 13 clears any notice and enters the ad state with floating drag locked.
                case 13:
                    removeADNotificationBottomBar(true);
                    onAdvertisementBegin();
                    MediaUtil.requestFloatingPlayerDragStateChange(getContext(), true);
                    return;
                default:
                    return;
            }
            // Common ending: floating drag stays locked only for vertical clips; a still visible
            // ad finishes with skip true for events up to 7, so only 8 passes false.
            boolean isPortraitFullView = contentInfo != null && contentInfo instanceof ResponseNSMXPG_015
                    ? ClipUtils.isVertical((ResponseNSMXPG_015) contentInfo)
                    : false;
            MediaUtil.requestFloatingPlayerDragStateChange(getContext(), isPortraitFullView);
            if (isAdVisible()) {
                removeADNotificationBottomBar(true);
                onAdvertisementFinished(adEvent, (adEvent <= 7), resultInfo);
            }
        }
    };
	/**
	 * True while the activity shows its own UI over the video; single taps then hide that UI,
	 * scrolls and double taps are ignored, and the surface orientation is set to undefined.
	 */
	private boolean activityUiShown;
	/**
	 * Created in onStart and released in onStop; null when the SDK throws
	 * SsdkUnsupportedException.
	 */
	private SmartFitting smartFitting;
	/**
	 * Context given to startFloatingPlayer, kept so onPause can unbind the service.
	 */
	private Context context;
	/**
	 * Non-null from onServiceConnected until onServiceDisconnected or the onPause unbind.
	 */
	private FloatingPopupPlayerService.LocalBinder floatingService; // 플로팅 플레이어 서비스
	private Unbinder unbinder;
	private final int maxVolumeStep = 200;
	private int controlPanelHideDelay;
	private int videoStartDelay;
	private int maxBrightness;
	/**
	 * Watermark helper used by the watermark methods; finalizeWatermark releases and nulls it and
	 * initializeWatermark creates it again.
	 */
	private WatermarkHelper popupBottomBar;
	private final int requestCodeMain = 100;
	private final int requestCodeSub = 101;
	private final int defaultDefinition = 300;
	/**
	 * Player error code of the deferred error dialog, shown with errorWhat and errorExtra.
	 */
	private int errorPlayerCode;
	private boolean restoreRequested = false;
	/**
	 * One-shot request read by onMediaPrepared, which clears it.
	 */
	private boolean showControllerOnPrepare;
	/**
	 * elapsedRealtime of the last accepted tile multiview click.
	 */
	private long lastTileMultiViewClickTime = 0L;
	/**
	 * Popup touch state: 0 none, 1 moving the window, 2 resizing; decides which command
	 * sendPopupWindowCommand builds.
	 */
	private int touchMode = 0; // 터치 핸들링 모드
	/** DEBUG 로그를 출력하기 위해 사용하는 태그 */
	private static final String TAG = "VideoFragment";
	/**
	 * Auto-hide delay used when showing the panel after starting.
	 */
	private static final long HIDE_CONTROL_PANEL_DELAY_TIME = 5000; // millisecond
	private int swipeMinDistance;
	private int swipeMaxOffPath;
	private int swipeThresholdVelocity;
	private float previousPinchDistance;
	private boolean controlPanelDragged;
	private boolean surfaceReady;
	private int shortSide;
	private int initialVolume;
	/**
	 * True when bindService succeeded; onPause uses it to unbind only once.
	 */
	private boolean serviceBound;
	/**
	 * Pinch zoom, created only on API 24 and later; elsewhere it stays null, so every use checks
	 * it.
	 */
	private ScaleController scaleController;
	private IntroNpsManager.IntroNpsListener introNpsManager;
	private DataLoader<ResponseNSESS_191> nsEss191Loader;
	private boolean pendingPlayback;
	private boolean gestureActive;
	private int requestCode;
	private ViewGroup gestureDisplayContainer;
	private View gestureDisplayView;
	private float touchDownRawX;
	private float touchDownRawY;
	private static final String LOG_TAG = "VideoFragment";
	private int firstRequestCode;
	private int secondRequestCode;
	private boolean timeShiftEnabled;
	private boolean controllerReady;
	/**
	 * Latest raw pointer position while moving the popup; sendPopupWindowCommand subtracts the
	 * down position from it.
	 */
	private int x; // 터치 이동 x 좌표
	private int y; // 터치 이동 y 좌표
	private int requestCodeA;
	private int requestCodeB;
	private boolean controllerFlag;
	private boolean stateFlag;
	private int retryCount;
	private Object lock;
	private AdNotificationBottomBar bottomBar;
	private View rootView;
	private int lastVolume;
	private float lastBrightness;
	private int swipeThreshold;
	private int flingThreshold;
	private int edgeSize;
	private int requestCount;
	private int lastOrientation;
	private boolean released;
	private BroadcastReceiver receiver;
	// ============================================================
	//
	// Gesture Method
	//
	// ------------------------------------------------------------
	private static final int MODE_IDLE = -1;
	/**
	 * Gesture modes for GestureListener.gestureMode: MODE_IDLE before any touch, MODE_START after
	 * onDown until a direction is chosen, then volume, brightness or seek; touchListener checks
	 * the seek value 3 directly.
	 */
	private static final int MODE_START = 0;
	private static final int MODE_VOLUME = 1;
	private static final int MODE_BRIGHTNESS = 2;
	private static final int MODE_SEEKBAR = 3;


    // -----------------------------------------------------
    // android callback methods
    // -----------------------------------------------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // mediaParams is built from the fragment arguments; without arguments it stays null and
        // createController returns null.
        super.onCreate(savedInstanceState);
        LogWriter.debug(TAG, "onCreate()");

        final Bundle args = getArguments();
        if (args != null) {
            this.mediaParams = new MediaParams(args);
        }
    }


    /**
     * The handler is created here so it exists before any view callback posts to it.
     */
    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogWriter.debug(TAG, "onCreateView()");
        handler = new Handler();
        return inflater.inflate(R.layout.fragment_video, container, false);
    }


    /**
     * Order matters: views are bound first, the controller is created before the panel so the
     * panel can read its definition and attach to it, and saved content is flagged for the surface
     * callback.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogWriter.debug(TAG, "onViewCreated()");

        unbinder = ButterKnife.bind(this, view);

        // Registered here and unregistered in onDestroyView, matching the view lifetime.
        registerLocalBroadcastReceiver();

        {
            // The short side feeds the popup size check and the floating window; system brightness
            // is read so the first brightness gesture starts from it; the idle screen covers the
            // surface until content arrives.
            updateScreenShortSide();
            loadSystemBrightness();
            addIdleScreen();
        }

        gestureListener = new GestureListener();
        gestureDetector = new GestureDetectorCompat(view.getContext(), gestureListener);

        {
            mVideoSurfaceView.getHolder().addCallback(surfaceCallback);

            // On API 26 and later the surface is placed on top of the window and as a media
            // overlay.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mVideoSurfaceView.setZOrderOnTop(true);
                mVideoSurfaceView.setZOrderMediaOverlay(true);
            }
        }

        mTouchEventView.setOnTouchListener(touchListener);

        mADView.setADResultListener(adViewListener);

        // Null when mediaParams is missing or the type is unknown.
        playbackController = createController(mediaParams);

        {
            // The first panel starts hidden.
            controlPanel = createDefaultControlPanel();
            controlPanel.hide();
        }

        if (playbackController != null) {
            initialVolume = playbackController.getAudioVolume();
        }

        // Content kept across view recreation is applied later in surfaceCreated.
        if (contentInfo != null) {
            hasSavedState = true;
        }

        // The parent is remembered so the fragment view can be moved into the popup player and
        // back.
        this.overlayContainer = (ViewGroup) view.getParent();
        this.contentView = view;

        {
            // A muted start is applied first; in DeX multi-window the system configuration object,
            // with orientation set to portrait, is run through onConfigurationChanged so the UI
            // lays out as portrait.
            handleInitializingWithMute();
            if (isDexMode() && isMultiWindow() && getOrientation() != Configuration.ORIENTATION_PORTRAIT) {
                Configuration configuration = Resources.getSystem().getConfiguration();
                configuration.orientation = Configuration.ORIENTATION_PORTRAIT; // portrait only
                onConfigurationChanged(configuration);
            }
        }

        if (mediaParams != null && mediaParams.getPreviewMessage() != null && mediaParams.getPreviewMessage().length() > 0) {
            addPreviewBottomBar(mediaParams.getPreviewMessage());
            showPreviewBottomBar();
        }

        // Pinch scaling exists only on API 24 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            scaleController = new ScaleController(getContext(), playbackController, mVideoSurfaceView);
        }
    }


    /**
     * Rotation handling: rewrite the orientation for forced portrait, multi-window and DeX, update
     * touch margins, sound focus, mute button, brightness and preview bars per orientation, then
     * rebuild the panel when allowed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        LogWriter.debug(TAG, "onConfigurationChanged() " + newConfig.orientation);

        {
            // Baseball views hide on every rotation; entering landscape on a baseball game
            // requests tutorial 8 while its preference is still false.
            hideBaseballInfoView();

            if (mediaParams != null && mediaParams.isBaseballGame() &&
                    newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!(boolean) MTVUtils.getSharedPreferences(getContext(), "BOOLEAN_TUTORIAL_BASEBALL_INFO")) {
                    MediaUtil.requestShowPortraitMediaTutorial(getContext(), 8);
                }
            }
        }

        // Portrait full video keeps layout in portrait whatever the device reports.
        if (forcePortrait && newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
            newConfig.orientation = Configuration.ORIENTATION_PORTRAIT;
        }

        {
            // Multi-window without DeX outside popup play asks for rotation when the new
            // orientation is not portrait and stops here until the next change.
            if (!Btvmobile.getInstance().isPopupPlay() && isMultiWindowNotDex()
                    && Configuration.ORIENTATION_PORTRAIT != newConfig.orientation) {
                MediaUtil.requestOrientationToggle(getContext());
                return;
            }

            if (isMultiWindow() && isDexMode() && newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
                newConfig.orientation = Configuration.ORIENTATION_PORTRAIT;
            }
        }

        // Panel mode and visibility are read before the panel may be rebuilt, so the final preview
        // bar decision uses the state from before rotation.
        final int previousControllerMode = controlPanel.getMode();
        final int previousControllerVisibility = controlPanel.getVisibility();

        if (playbackController != null) {
            playbackController.notifyOrientationChange();
        }

        // Portrait: touch margins removed; a TLS controller that allows popup play gets any pinned
        // sound focus reset to 0 and the highlight hidden.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            updateTouchEventMargins(false);

            if ("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV_TLS".equals(mediaParams.getMediaType())) {
                if (playbackController != null && playbackController.isPopupPlayAllowed()) {
                    if (!autoPlayEnabled) {
                        autoPlayEnabled = true;
                        playbackController.onPlaybackPositionRestored(0);
                    }

                    mSoundFocusContainer.setVisibility(View.GONE);
                }
            }

            // Floating drag unlocks in portrait unless an ad, a popup-play controller, a locked
            // panel or VR or vertical content is present.
            if (!isAdVisible() && playbackController != null &&
                    !playbackController.isPopupPlayAllowed() && !isControlPanelLocked() && !isVrContent()) {
                MediaUtil.requestFloatingPlayerDragStateChange(getContext(), false);
            }

            if (mBtnMute != null && mBtnMute.getVisibility() == View.VISIBLE) {
                mBtnMute.setVisibility(View.INVISIBLE);
            }

            {
                // Window brightness follows the system again and the system level is reloaded for
                // the next gesture.
                restoreScreenBrightness();
                if (isControllerPreviewNotSupported()) {
                    removePreviewBottomBar();
                }
            }
        } else {
            // Landscape: 25dp touch margins, sound focus shown for TLS, drag locked, mute button
            // shown again and bars hidden during ads.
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

            if (isControllerPreviewNotSupported()) {
                addPreviewBottomBar(getString(R.string.preview_is_not_supported_single_line));
            }

            if (isAdVisible()) {
                MediaUtil.requestHideSystemUi(getContext());
            }

            // Open chat closes when rotating to landscape while chattingEnabled is set.
            if (chattingEnabled && isChattingActive()) {
                MediaUtil.requestChattingToggle(getContext(), false, false);
            }

            // Layout is requested again after 100 ms, while the handler still exists.
            if (handler != null) {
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

            // TLS with a popup-play controller requests tutorial 6 in landscape while its
            // preference is false.
            if ("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV_TLS".equals(mediaParams.getMediaType()) && playbackController != null &&
                    playbackController.isPopupPlayAllowed() &&
                    !(boolean) MTVUtils.getSharedPreferences(getContext(), "BOOLEAN_TUTORIAL_T1_MULTIVIEW")) {
                MediaUtil.requestShowPortraitMediaTutorial(getContext(), 6);
            }
        }

        // && binds tighter than ||, so the panel is rebuilt in DeX regardless, and otherwise only
        // when chattingEnabled, portrait full video and popup play are all off.
        if (!chattingEnabled && !forcePortrait && !Btvmobile.getInstance().isPopupPlay() || isDexMode()) {
            controlPanel = createControlPanelViewAndAttach(controlPanel, false, chattingEnabled);
        }

        refreshChattingButton();

        // Skipped while the activity UI is shown, where the surface keeps the undefined
        // orientation set by setActivityUiShown.
        if (mVideoSurfaceView != null && !activityUiShown) {
            // The raw orientation constant is required.
            mVideoSurfaceView.setOrientation(newConfig.orientation);
        }

        {
            // When the panel was hidden or idle before rotation, the preview bar returns.
            if (previousControllerVisibility != View.VISIBLE || previousControllerMode == 10) {
                showPreviewBottomBar();
            }
        }
    }


    @Override
    public void onDestroyView() {
        LogWriter.debug(TAG, "onDestroyView()");

        // Surface callback removal is wrapped so any exception there does not stop the rest of
        // teardown.
        try {
            LogWriter.debug(TAG, "onDestroy()::remove Callback");
            mVideoSurfaceView.getHolder().removeCallback(surfaceCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }

        surfaceCallback = null;

        unregisterLocalBroadcastReceiver();

        // During floating play the controller is left alive because the floating service holds it.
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

        // All pending posts are dropped before the handler is nulled, so no runnable touches
        // unbound views.
        if (handler != null) {
            handler.removeCallbacks(hideControlRunnable);
            handler.removeCallbacks(hideControlRunnable);
            handler.removeCallbacks(hideBaseballViewsRunnable);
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

        // Views are unbound last, after everything that still reads them.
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

        // Leaving normal play with a bound floating service unbinds it once; otherwise the surface
        // is made visible again.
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

        // The controller is always told about the pause, even in popup or floating play.
        if (playbackController != null) {
            playbackController.notifyOnPause();
        }

        super.onPause();
    }


    @Override
    public void onStart() {
        super.onStart();
        LogWriter.debug(TAG, "onStart()");

        // On start the panel is shown unless the activity UI is up; a kids lock screen hides it
        // instead, and live audio with time shift allowed auto-hides after five seconds.
        if (playbackController != null) {
            playbackController.notifyOnStart();
        }

        if (controlPanel != null && !activityUiShown) {
            if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                MediaUtil.requestChattingToggle(getContext(), false, false);
            }

            MediaUtil.requestShowSystemUi(getContext());

            controlPanel.cancelDelayedHide();

            if (isKidsLockScreenShown()) {
                controlPanel.hide();
            } else {
                // The LiveController cast relies on live audio always having a live controller.
                if ("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV_AUDIO".equals(mediaParams.getMediaType()) &&
                        ((LiveController) playbackController).isTimeShiftAllowed()) {
                    controlPanel.show(HIDE_CONTROL_PANEL_DELAY_TIME);
                } else {
                    controlPanel.show();
                }

                hideGestureDisplay3();
            }
        }

        // SmartFitting is set up on each start and released in onStop.
        initializeSmartFitting();
    }


    @Override
    public void onStop() {
        LogWriter.debug(TAG, "onStop()");

        // In normal play the controller stops with the panel and overlays and the panel hides;
        // popup and floating play keep running.
        if (Btvmobile.getInstance().isNormalPlay() && playbackController != null) {
            if (controlPanel != null) {
                playbackController.notifyOnStop(controlPanel, mScreenContainer);
                hideControlPanel();
            }
        }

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
        // False without a controller.
        boolean result = (playbackController != null && playbackController.isMediaPlaying());
        LogWriter.debug(TAG, "isMediaPlaying() " + result);
        return result;
    }


    /**
     * Moves playback into the popup player: the fragment view leaves its parent, the service
     * starts, the task goes to the back and a one-shot surface callback resumes playback on the
     * new surface.
     */
    @Override
    public void startPopupPlayer(Context context) {
        LogWriter.debug(TAG, "startPopupPlayer()");

        if (playbackController == null || context == null) {
            return;
        }

        // Orientation is run through onConfigurationChanged as UNDEFINED before the view moves.
        if (getOrientation() != Configuration.ORIENTATION_UNDEFINED) {
            Configuration configuration = Resources.getSystem().getConfiguration();
            configuration.orientation = Configuration.ORIENTATION_UNDEFINED;
            onConfigurationChanged(configuration);
        }

        // The fragment view is stored with setPlayerLayout and removed from its parent before
        // PopupPlayerService starts.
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
            // The panel switches to mode 14 and hides; back is hidden in popup play.
            controlPanel.changeMode(14);
            controlPanel.hide();
        }

        setBackButtonVisibility(View.GONE);

        mVideoSurfaceView.setAspectRatio(0, false);

        // One-shot callback: the first valid surface attaches the controller and removes the
        // callback.
        mVideoSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                LogWriter.debug(TAG, "startPopupPlayer::surfaceCreated()");
                if (playbackController != null && holder != null) {
                    playbackController.attachSurfaceHolder(holder);

                    // In multi-window without DeX, the popup toggle and play call are skipped.
                    if (!isMultiWindow() || isDexMode()) {
                        playbackController.onPopupPlayModeToggled();
                        playbackController.onPlayPauseClick(isControlPanelIdle());
                    }

                    if (controlPanel != null) {
                        controlPanel.show(HIDE_CONTROL_PANEL_DELAY_TIME);
                        hideGestureDisplay3();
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


    /**
     * Floats with the current play state; nothing happens without a controller.
     */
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

        // Needs the app instance, surface, controller, panel and screen container; the controller
        // is detached from overlays and the surface hidden before the service starts and binds.
        if (Btvmobile.getInstance() == null || mVideoSurfaceView == null || playbackController == null
                || controlPanel == null || mScreenContainer == null) {
            return;
        }

        floatingWasPlaying = isPlay;

        this.context = context;
        playbackController.detachView(mScreenContainer);
        mVideoSurfaceView.setVisibility(View.GONE);

        FloatingPopupPlayerService.start(this.context);
        Intent intent = new Intent(this.context, FloatingPopupPlayerService.class);
        serviceBound = this.context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }


    /**
     * On API 23 and later without overlay permission the activity is asked to request it;
     * otherwise popup or floating play starts with the application context, depending on
     * isPopupPlay.
     */
    @Override
    public void checkPopupWindowPermission() {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (!Settings.canDrawOverlays(getContext()))) { // 플로팅 권한이 없는 경우, 플로팅 권한을 요청한다.
            Context context = getContext();
            if (context != null) {
                Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_REQUEST_OVERLAY_PERMISSION");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        } else { // 플로팅 권한이 있는 경우, 팝업 또는 플로팅 플레이어를 실행한다.
            if(Btvmobile.getInstance().isPopupPlay()){
                startPopupPlayer(Btvmobile.getInstance().getApplicationContext());
            }
            else{
                startFloatingPlayer(Btvmobile.getInstance().getApplicationContext());
            }
        }
    }


    /**
     * Forwarded only while the floating service is connected.
     */
    @Override
    public void setBackupBackStack(List<Intent> backStack) {
        if (floatingService != null) {
            floatingService.setBackupBackStack(backStack);
        }
    }


    /**
     * Returns true when the key was handled; nothing is handled while detached.
     */
    @Override
    public boolean onKeyDown(int keyCode) {
        if (!isAdded()) {
            return false;
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP: {
                // Volume keys unmute ad and content and step by one from the MuteHelper's saved
                // volume when one exists, e.g. saved 5 and volume up requests 6, clamped to the
                // maximum.
                if (isAdVisible()) {
                    mADView.setMute(false);
                }

                if (playbackController != null) {
                    playbackController.setMuted(false);
                    final int saved = playbackController.getAudioVolume();
                    final int changed = (contentObserver != null) ? contentObserver.savedVolume : saved;
                    setupVolumeWithGestureDisplay(changed + (keyCode == KeyEvent.KEYCODE_VOLUME_UP ? 1 : -1));
                    return true;
                }

                return false;
            }

            // Play/pause behaves like the panel button.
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
                        doChannelZappingByFlingIfNeeded2(true);
                        return true;
                    }

                    // VOD seeks ten seconds ahead and shows the seek display for two seconds; an
                    // unprepared player still consumes the key.
                    if (playbackController.isMediaPrepared()) {
                        final int seekTime = 10000; // ten seconds
                        final int newPosition = playbackController.getCurrentPosition() + seekTime;
                        hideControlPanel();
                        showSeekDisplay3(seekTime, newPosition, 2000L);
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
                        doChannelZappingByFlingIfNeeded2(true);
                        return true;
                    }

                    // Speed cycles 0.8, 1.0, 1.2, 1.5, 2.0 and back to 0.8 based on
                    // getPlayerState; any other state resets to 1.0. Portrait returns false so the
                    // key passes on.
                    if (MediaUtil.isMediaTypeVOD(mediaParams.getMediaType()) && playbackController.isMediaPrepared()) {
                        if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                            return false;
                        }

                        String textToShow;
                        int newRate;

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

                        // onPlaySpeedSelected still checks support and hides the panel; the toast
                        // shows the new rate either way.
                        controlPanelListener.onPlaySpeedSelected(newRate);
                        MTVUtils.showToast(getContext(), textToShow);
                    }
                    return true;
                }

                return false;
            }

            // Mute toggles the ad while it shows, else the content; the volume display shows 0
            // when muted. Without a controller the key returns false even after an ad toggle.
            case KeyEvent.KEYCODE_MUTE: {
                boolean muted;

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
                    showVolumeDisplay2(!muted ? playbackController.getAudioVolume() : 0, max);
                    return true;
                }

                return false;
            }

            default:
                return false;
        }
    }


    /**
     * Non-VISIBLE values always apply; VISIBLE is refused when locked and turned into GONE during
     * popup play.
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


	/**
	 * True only for a MediaActivity host whose extend screen is showing.
	 */
	private boolean isExtendScreenShown() {
		Context context = getActivity();
		return context != null && context instanceof MediaActivity && ((MediaActivity) context).isMediaActivityExtendShown();
	}


	@Override
	public boolean isControlPanelShown() {
		boolean isControlPanelShown = controlPanel != null && controlPanel.getVisibility() == View.VISIBLE;
		LogWriter.d("VideoFragment", "isControlPanelShown() " + isControlPanelShown);
		return isControlPanelShown;
	}


	/**
	 * Mode 10 is the idle mode this fragment checks throughout.
	 */
	public boolean isControlPanelIdle() {
		boolean isControlPanelIdle = controlPanel != null && controlPanel.getMode() == 10;
		LogWriter.d("VideoFragment", "isControlPanelIdle() " + isControlPanelIdle);
		return isControlPanelIdle;
	}


	/**
	 * Cancels any delayed hide before showing and removes the gesture display.
	 */
	public void showControlPanel() {
		LogWriter.d("VideoFragment", "showControlPanel()");
		if (controlPanel != null) {
			controlPanel.cancelDelayedHide();
			controlPanel.show();
			hideGestureDisplay3();
		}
	}


	@Override
	public void hideControlPanel() {
		hideControlPanel(true);
	}


	/**
	 * With force true an idle panel (mode 10) is left visible; force false hides it in any mode,
	 * as onAdvertisementBegin uses.
	 */
	public void hideControlPanel(boolean force) {
		LogWriter.d("VideoFragment", "hideControlPanel() " + force);
		if (controlPanel != null && !(force && controlPanel.getMode() == 10)) {
			controlPanel.hide();
		}
	}


	/**
	 * Restarts the delayed hide at five seconds and returns the panel's result, or false without a
	 * panel.
	 */
	@Override
	public boolean hideControlPanelWithDefaultDelayed() {
		LogWriter.d("VideoFragment", "hideControlPanelWithDefaultDelayed()");
		if (controlPanel != null) {
			controlPanel.cancelDelayedHide();
			return controlPanel.hideDelayedTime(5000L);
		} else {
			return false;
		}
	}


	/**
	 * Reports chattingEnabled as the time shift state.
	 */
	@Override
	public boolean isTimeShiftMode() {
		LogWriter.d("VideoFragment", "isTimeShiftMode() " + chattingEnabled);
		return chattingEnabled;
	}


	/**
	 * 0 without a controller.
	 */
	@Override
	public int getKidsLockCheckResult() {
		LogWriter.d("VideoFragment", "getKidsLockCheckResult()");
		return playbackController != null ? playbackController.getKidsLockCheckResult() : 0;
	}


	@Override
	public SnsShareDto getSnsShareDto() {
		LogWriter.d("VideoFragment", "getSnsShareDto()");
		return playbackController != null ? playbackController.getSnsShareDto() : null;
	}


	/**
	 * Order: portrait UWV with time shift leaves time shift and rotates; a pinned sound focus
	 * resets; portrait full-video clips stop resizing and run onBackPressed; landscape outside
	 * multi-window leaves time shift or rotates; otherwise the panel handles back and the activity
	 * goes back. Only the first path skips the PLAY_BACK log.
	 */
	@OnClick(R.id.iv_back_frame)
	void onBackButtonClick() {
		LogWriter.d("VideoFragment", "onBackButtonClick()");
		LogWriter.d("VideoFragment", "uwv state = " + ((MediaActivity) getActivity()).isPortraitTypeUWV());

		Context appContext = this.getContext();
		if (((MediaActivity) getActivity()).isPortraitTypeUWV() && chattingEnabled) {
			applyTimeShiftMode(false, false, null);
			MediaUtil.requestOrientationToggle(getContext());
			return;
		}

		if (playbackController != null && playbackController.isPopupPlayAllowed() && !autoPlayEnabled) {
			autoPlayEnabled = true;
			controllerState = 0;
			playbackController.onPlaybackPositionRestored(0);
			updateSoundFocusLayout(controllerState);
		} else if (isPortraitFullVideo() && mediaParams != null && MediaUtil.isMediaTypeClip(mediaParams.getMediaType())) {
			MediaUtil.requestVideoResizing(appContext, false);
			onBackPressed();
		} else if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE && !isMultiWindow()) {
			if (chattingEnabled) {
				applyTimeShiftMode(false, false, null);
			} else {
				MediaUtil.requestOrientationToggle(appContext);
			}
		} else {
			if (controlPanel != null) {
				controlPanel.onBackPressed();
			}

			MediaUtil.requestGoBack(getContext());
		}

		AppLogger.logging(appContext, BtvCodeEnums.TrackingScreen.PLAY_BACK);
	}


	/**
	 * Returns true when back is consumed; the host must be a MediaActivity because it is cast
	 * directly.
	 */
	@Override
	public boolean onBackPressed() {
		LogWriter.d("VideoFragment", "onBackPressed()");
		LogWriter.d("VideoFragment", "uwv state = " + ((MediaActivity) getActivity()).isPortraitTypeUWV());

		if (((MediaActivity) getActivity()).isPortraitTypeUWV() && chattingEnabled) {
			applyTimeShiftMode(false, false, null);
			MediaUtil.requestOrientationToggle(getContext());
			return true;
		} else if (playbackController != null && playbackController.isPopupPlayAllowed() && !autoPlayEnabled) {
			autoPlayEnabled = true;
			controllerState = 0;
			playbackController.onPlaybackPositionRestored(0);
			updateSoundFocusLayout(controllerState);
			return true;
		} else if ((MediaUtil.isMediaTypeLive(mediaParams.getMediaType()) && forcePortrait && controlPanel != null) || (((MediaActivity) getActivity()).isPortraitTypeUWV())) {
			if (!isChattingActive()) {
				forcePortrait = false;
			}
			controlPanel = createControlPanelViewAndAttach(controlPanel, forcePortrait, false);
			refreshChattingButton();
		}

		// Open chat is closed and consumes back.
		if (isChattingActive()) {
			MediaUtil.requestChattingToggle(getContext(), false, false);
			return true;
		}

		// controlPanelProcessed is true when the panel did not consume back itself.
		boolean controlPanelProcessed = controlPanel == null || !controlPanel.onBackPressed();

		if (controlPanelProcessed) {
			// A ready player consumes back, as does a time shift exit that shows the retry dialog
			// instead of leaving.
			if (playbackController != null && playbackController.isPlayerReady()) {
				return true;
			}

			if (chattingEnabled && !applyTimeShiftMode(false, true, null)) {
				return true;
			}

			// Extended live display turns the rotation sensor off before the activity handles
			// back.
			if (MediaUtil.isMediaTypeLive(mediaParams.getMediaType()) && extendDisplayActive) {
				MediaUtil.requestRotationSensorSet(getContext(), false);
			}

			return false;
		} else {
			return true;
		}
	}


	@Override
	public void onRotationChanged(int to) {
		LogWriter.d("VideoFragment", "onRotationChanged() " + to);
	}


	/**
	 * Resets per-media state; same-type media reuse the controller, while a type change or time
	 * shift rebuilds controller and panel.
	 */
	@Override
	public void onMediaChanged(MediaParams newMediaParams) {
		LogWriter.d("VideoFragment", "onMediaChanged()");

		if (!isAdded()) {
			LogWriter.e("VideoFragment", "onMediaChanged() fragment is not added");
			return;
		}

		if (newMediaParams == null) {
			LogWriter.e("VideoFragment", "onMediaChanged() newMediaParams is null");
		} else {
			// Sound focus returns to quadrant 0 before the switch.
			if (playbackController != null) {
				controllerState = 0;
				playbackController.onPlayPositionChanged(controllerState);
			}

			requestInitializeScale();

			stopAdvertisement();

			// Old content and purchase info are dropped so the new media waits for
			// setupContentInfo and setupContentPurchaseInfo.
			releaseTimeShiftResource();
			contentInfo = null;
			contentPurchaseInfo = null;

			hideLoading2();
			addIdleScreen();

			// isSameMediaType compares against the previous params.
			boolean typeChanged = !newMediaParams.isSameMediaType(mediaParams);
			if (typeChanged || chattingEnabled) {
				if (playbackController != null) {
					playbackController.destroy();
					playbackController = null;
				}

				if (controlPanel != null) {
					mControlPanelContainer.removeAllViews();
					controlPanel.destroy();
					controlPanel = null;
				}
			} else if (playbackController != null) {
				playbackController.setSkipKidsLockCheck(newMediaParams.getSkipKidsLockCheck());
				playbackController.setMediaId(newMediaParams.getMediaId());
				playbackController.setEntryMenuId(newMediaParams.getEntryMenuId(), newMediaParams.getEntrySubMenuId());
				playbackController.setPlayer(newMediaParams);
			}

			chattingEnabled = false;

			if (playbackController == null) {
				playbackController = createController(newMediaParams);
			}

			if (mVideoSurfaceView != null) {
				updateMosaic(newMediaParams);

				// The surface background turns black and the view is hidden and shown again for
				// the new type.
				if (typeChanged) {
					mVideoSurfaceView.setBackgroundColor(Color.BLACK);
					mVideoSurfaceView.setVisibility(View.GONE);
					mVideoSurfaceView.setVisibility(View.VISIBLE);
				}
			}

			// Mute state carries over from the previous media, and a muted session re-arms the
			// MuteHelper.
			if (mediaParams != null) {
				newMediaParams.setMute(mediaParams.isMute());
				if (mediaParams.isMute()) {
					enableMuteHelper();
				}
			}

			mediaParams = newMediaParams;

			if (controlPanel == null) {
				controlPanel = createDefaultControlPanel();
			}

			if (controlPanel != null) {
				controlPanel.hide();

				// Time shift and recommend buttons swap as in createControlPanelViewAndAttach.
				boolean chatVisibility = mediaParams.isTimeShiftAvailable();
				controlPanel.setTimeShiftButtonVisibility(chatVisibility);
				controlPanel.setOksusuRecommendButtonVisible(!chatVisibility);

				if (MediaUtil.isMediaTypeLive(mediaParams.getMediaType())) {
					boolean multiViewVisibility = (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) && mediaParams.isBaseballGame() && mediaParams.isEachPlayingGame();
					multiViewVisibility = multiViewVisibility || isMultiViewLive();
					controlPanel.setMultiViewButtonVisibility(multiViewVisibility);
					controlPanel.setTileMultiViewButtonVisibility(isTileMultiview());
				}

				controlPanel.setupPortraitUWVUI(false);
			}

			removePreviewBottomBar();
		}
	}


	/**
	 * Applies content to the controller and decides whether to start playback; a time shift value
	 * in mediaParams may divert into time shift mode instead.
	 */
	@Override
	public void setupContentInfo(Object contentInfo) {
		LogWriter.d("VideoFragment", "setupContentInfo()");

		this.contentInfo = contentInfo;
		if (contentInfo == null) {
			LogWriter.e("VideoFragment", "setupContentInfo() contentInfo is null.");
		} else {
			if (mSoundFocusContainer != null) {
				mSoundFocusContainer.setVisibility(View.GONE);
			}

			if (playbackController == null || controlPanel == null || mScreenContainer == null) {
				LogWriter.e("VideoFragment", "setupContentInfo() controller or control panel instance is null.");
			} else {
				String timeShiftValue = null;
				if (mediaParams != null) {
					timeShiftValue = mediaParams.getTimeShiftValue();
				}

				if (!TextUtils.isEmpty(timeShiftValue)) {
					// 타임시프트에서 넘어오는 경우 광고 스킵하도록 설정
					playbackController.setSkipAdvertisement(true);
				}

				// Any ad skip from a time shift entry is set before setContentInfo so the
				// controller sees it.
				playbackController.setContentInfo(contentInfo);

				// A skip-ad request is honoured only for floating reloads.
				if (mediaParams.getSkipAd()) {
					if (mediaParams.isFloatingReload()) {
						playbackController.setSkipAdvertisement(true);
					}
				}

				// A baseball program in progress opens time shift at the given start and returns
				// before normal playback; otherwise an ended-program dialog shows and normal setup
				// continues.
				if (!TextUtils.isEmpty(timeShiftValue)) {
					EPGManager epgManager = EPGManager.getInstance();
					if (epgManager != null) {
						LiveChannel channel = epgManager.getLiveChannel(mediaParams.getMediaId());
						LiveProgram program = EPGManager.findCurrentProgram(channel);

						if (program != null && program.isBaseballProgram()) {
							applyTimeShiftMode(false, false, timeShiftValue);
							return;
						} else {
							showTimeShiftProgramEndDialog();
						}
					}
				}

				playbackController.setContentInfoWithPanel(contentInfo, controlPanel, mScreenContainer);

				// Auto playback applies only to non-local clips and VOD with autoPlay set and an
				// unblocked controller; vertical or VR clips keep floating drag locked and do not
				// start, and blackout or blocked states lock it too.
				boolean autoPlayback = MediaUtil.isMediaTypeClip(mediaParams.getMediaType()) || MediaUtil.isMediaTypeVOD(mediaParams.getMediaType());
				autoPlayback = autoPlayback && !MediaUtil.isLocalFilePlay(mediaParams.getMediaType());

				boolean startPlayback = false;
				boolean dragFloatingPlayer = isBlackoutScreenShown() || isControllerBlocked();
				if (!isControllerBlocked() && autoPlayback && mediaParams.isAutoPlay()) {
					if (contentInfo instanceof ResponseNSMXPG_015) {
						ResponseNSMXPG_015 vod = (ResponseNSMXPG_015) contentInfo;
						if (ClipUtils.isVertical(vod) || ClipUtils.isVR(vod)) {
							dragFloatingPlayer = true;
						} else {
							startPlayback = true;
						}
					} else {
						startPlayback = true;
					}
				}

				MediaUtil.requestFloatingPlayerDragStateChange(getContext(), dragFloatingPlayer);

				if (startPlayback) {
					playbackController.startMediaPlayProcedure();
				}
			}
		}
	}


	/**
	 * Starts playback when the controller is unblocked, autoPlay is set and distribution has not
	 * expired; expiry hides the panel. A null argument keeps the previous info.
	 */
	@Override
	public void setupContentPurchaseInfo(ResponseNSPCS_013 purchaseInfo) {
		LogWriter.d("VideoFragment", "setupContentPurchaseInfo()");

		if (purchaseInfo == null) {
			LogWriter.e("VideoFragment", "setupContentPurchaseInfo() purchaseInfo is null.");
		} else {
			boolean distributionExpired = MediaUtil.isDistributionExpired(purchaseInfo);

			if (playbackController != null) {
				playbackController.setContentPurchaseInfo(purchaseInfo);
				if (!isControllerBlocked() && mediaParams.isAutoPlay() && !distributionExpired) {
					playbackController.startMediaPlayProcedure();
				}
			}
			if (controlPanel != null && distributionExpired) {
				controlPanel.hide();
			}

			contentPurchaseInfo = purchaseInfo;
		}
	}


	/**
	 * Only stored.
	 */
	@Override
	public void onSystemUiVisibilityChange(int visibility) {
		LogWriter.d("VideoFragment", "onSystemUiVisibilityChange() " + visibility);
		mediaStatus = visibility;
	}


	/**
	 * Shown activity UI sets the surface orientation to undefined; hiding it restores the real
	 * orientation and removes a clip's preview bar.
	 */
	@Override
	public void setActivityUiShown(boolean shown) {
		LogWriter.d("VideoFragment", "setActivityUiShown() " + shown);

		activityUiShown = shown;

		if (mVideoSurfaceView != null) {
			if (shown) {
				mVideoSurfaceView.setOrientation(Configuration.ORIENTATION_UNDEFINED);
			} else {
				mVideoSurfaceView.setOrientation(getOrientation());
			}
		}

		if (MediaUtil.isMediaTypeClip(mediaParams.getMediaType()) && !shown) {
			removePreviewBottomBar();
		}
	}


	/**
	 * Leaving portrait full video for a clip resets the last position to -1, the value used here
	 * for no saved position.
	 */
	@Override
	public void setPortraitFullVideo(boolean force) {
		forcePortrait = force;
		if (!force && "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP".equals(mediaParams.getMediaType())) {
			mediaParams.setLastPlayPosition(-1);
		}
	}


	@Override
	public boolean isPortraitFullVideo() {
		return forcePortrait;
	}


	/**
	 * With mute true the ad follows the headset: unmuted with a headset, muted without; non-live
	 * media show the panel when the headset goes away.
	 */
	@Override
	public void notifyMediaAccessoryState(boolean mute, boolean headset) {
		LogWriter.d("VideoFragment", "notifyMediaAccessoryState() " + headset);
		if (playbackController != null) {
			playbackController.notifyMediaAccessoryState(mute, headset);

			if (mute && mADView != null) {
				mADView.setMute(!headset);
			}

			if (!MediaUtil.isMediaTypeLive(mediaParams.getMediaType())) {
				if (!headset && controlPanel != null) {
					controlPanel.show();
					hideGestureDisplay3();
				}
			}
		}
	}


	/**
	 * Window focus is passed to the controller as its mute state.
	 */
	@Override
	public void onWindowFocusChanged(boolean focus) {
		if (playbackController != null) {
			playbackController.onMuteChanged(focus);
		}
	}


	/**
	 * Only live media have a chat button.
	 */
	@Override
	public void setupChattingButton(boolean visible) {
		if (MediaUtil.isMediaTypeLive(mediaParams.getMediaType()) && controlPanel != null) {
			controlPanel.setChattingButtonVisible(visible);
		}
	}


	/**
	 * Stops the controller without panel or overlays.
	 */
	@Override
	public void onPopupPlayerStop() {
		LogWriter.d("VideoFragment", "onPopupPlayerStop()");
		if (playbackController != null) {
			playbackController.notifyOnStop(null, null);
		}
	}


	/**
	 * Live media replace contentInfo with the fresh channel from the EPG; resetPopup also turns
	 * the controller's popup mode off.
	 */
	@Override
	public void onEpgUpdateComplete(boolean resetPopup) {
		LogWriter.d("VideoFragment", "onEpgUpdateComplete() " + resetPopup);

		if (MediaUtil.isMediaTypeLive(mediaParams.getMediaType())) {
			if (playbackController != null) {
				String mediaId = mediaParams.getMediaId();
				contentInfo = EPGManager.getInstance().getLiveChannel(mediaId);

				playbackController.setContentInfoWithPanel(contentInfo, controlPanel, mScreenContainer);
				playbackController.setContentInfo(contentInfo);

				if (resetPopup) {
					playbackController.setPopupMode(false);
				}
			}
		}
	}


	/**
	 * Toggles play/pause and shows the panel unless an ad is visible.
	 */
	@Override
	public void notifyMediaAccessoryState() {
		LogWriter.d("VideoFragment", "notifyMediaAccessoryState() ");
		if (playbackController != null) {
			if (!isAdVisible()) {
				playbackController.onPlayPauseClick(isControlPanelIdle());
				if (controlPanel != null) {
					controlPanel.show(5000L);
					hideGestureDisplay3();
				}
			}
		}
	}


	/**
	 * Null or all-zero rectangles count as meaningless.
	 */
	@Override
	public boolean isMeaninglessRect(Rect rect) {
		return rect == null || (rect.left == 0 && rect.top == 0 && rect.right == 0 && rect.bottom == 0);
	}


	/**
	 * Chat shows only when the channel's chatYn is exactly "Y"; a missing channel hides it.
	 */
	private void refreshChattingButton() {
		if (controlPanel != null) {
			boolean expected = false;
			LiveChannel channel = EPGManager.getInstance().getLiveChannel(mediaParams.getMediaId());
			if (channel != null) {
				expected = "Y".equals(channel.chatYn);
			}

			controlPanel.setChattingButtonVisible(expected);
		}
	}


	/**
	 * Casts any attached activity to MediaActivity; false while detached.
	 */
	private boolean isMultiWindow() {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			return ((MediaActivity) activity).isMultiWindowMode();
		} else {
			return false;
		}
	}


	private boolean isDexMode() {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			return ((MediaActivity) activity).isDexMode();
		} else {
			return false;
		}
	}


	private boolean isChattingActive() {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			return ((MediaActivity) activity).isChattingAlive();
		} else {
			return false;
		}
	}


	private boolean isMultiWindowNotDex() {
		return isMultiWindow() && !isDexMode();
	}


	/**
	 * A fresh panel built from media type and definition.
	 */
	private ControlPanelView createDefaultControlPanel() {
		return createControlPanelView(null);
	}


	private ControlPanelView createControlPanelView(ControlPanelView panel) {
		return createControlPanelViewAndAttach(panel, false, false);
	}


	/**
	 * Builds a replacement panel, copying state from an old one (which is destroyed) or starting
	 * fresh, attaches it to the controller and container, stores it in controlPanel and sets the
	 * button states; without a context it returns null and leaves controlPanel unchanged.
	 */
	private ControlPanelView createControlPanelViewAndAttach(ControlPanelView panel, boolean isPortraitFullVideo,
															  boolean chatVisible) {
		LogWriter.d("VideoFragment", "createControlPanelViewAndAttach()");

		Context context = getContext();
		if (context == null) {
			return null;
		}

		// Multi-window always builds portrait; the condition reduces to isMultiWindow().
		int targetOrientation = isPortraitFullVideo ? Configuration.ORIENTATION_PORTRAIT : getOrientation();
		if ((isDexMode() && isMultiWindow()) || (!isDexMode() && isMultiWindow())) {
			targetOrientation = Configuration.ORIENTATION_PORTRAIT;
		}

		ControlPanelView.Builder builder = new ControlPanelView.Builder();
		ControlPanelView newPanel;
		if (panel != null) {
			newPanel = builder.source(panel)
					.orientation(targetOrientation)
					.portraitType(isPortraitFullVideo)
					.timeShiftMode(chatVisible)
					.create(context);
			panel.destroy();
		} else {
			// Without a controller the definition defaults to 1.
			int definition = 1;
			if (playbackController != null) {
				definition = playbackController.getDefinition();
			}

			newPanel = builder.mediaType(mediaParams.getMediaType())
					.orientation(targetOrientation)
					.definition(definition)
					.timeShiftMode(chatVisible)
					.create(context);
			if (mVideoSurfaceView != null) {
				newPanel.setSelectedAspectRatio(mVideoSurfaceView.getAspectRatio());
			}
		}

		// Play/pause stays hidden while loading shows.
		if (isLoadingVisible()) {
			newPanel.setPlayPauseButtonVisibility(View.GONE);
		}

		newPanel.setOnPanelEventListener(controlPanelListener);
		newPanel.setExtendDisplayButtonUiByExtendScreenShown(isExtendScreenShown());

		if (playbackController != null) {
			playbackController.attachControlPanel(newPanel);
		}

		controlPanel = newPanel;
		mControlPanelContainer.removeAllViews();
		mControlPanelContainer.addView(newPanel);

		if (controlPanel != null) {
			// Live multiview shows for landscape baseball with games elsewhere or for multiview
			// live content; the tile button follows isTileMultiview.
			if (MediaUtil.isMediaTypeLive(mediaParams.getMediaType())) {
				boolean multiViewVisibility = (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) && mediaParams.isBaseballGame() && mediaParams.isEachPlayingGame();
				multiViewVisibility = multiViewVisibility || isMultiViewLive();
				controlPanel.setMultiViewButtonVisibility(multiViewVisibility);
				controlPanel.setTileMultiViewButtonVisibility(isTileMultiview());
			}

			// Time shift button when available; the recommend button hides when time shift is
			// available or the media is offline local VOD.
			boolean chatVisibility = mediaParams.isTimeShiftAvailable();
			controlPanel.setTimeShiftButtonVisibility(chatVisibility);
			chatVisibility = chatVisibility || "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD_LOCAL_OFFLINE".equals(mediaParams.getMediaType());
			controlPanel.setOksusuRecommendButtonVisible(!chatVisibility);

			if (extendDisplayActive) {
				controlPanel.set5GXMaxUiVisibility(View.GONE);
				controlPanel.setExtendDisplayButtonEnabled(false);
			}
		}

		// The host is cast to MediaActivity here.
		MediaActivity activity = (MediaActivity) getActivity();
		controlPanel.setupPortraitUWVUI(activity.isPortraitTypeUWV());
		return newPanel;
	}


    /**
     * Returns null without a context or params, or for a type that is neither live, VOD nor clip;
     * otherwise wires fragment, entry ids, kids-lock skip, surface, listener and params.
     */
    private AbsController createController(MediaParams player) {
        LogWriter.d(TAG, "createController()");

        Context context = getContext();
        if (context == null) {
            return null;
        }

        if (player == null) {
            return null;
        }

        String mediaType = player.getMediaType();
        String mediaId = player.getMediaId();

        AbsController controller = null;
        if (MediaUtil.isMediaTypeLive(mediaType)) {
            controller = LiveController.create(context, mediaType, mediaId, mVideoSurfaceView,
                    player.getSkipKidsLockCheck(), player.getSkipAd());
        } else if (MediaUtil.isMediaTypeVOD(mediaType)) {
        	// resolvePlayableMediaType may switch the fragment's params to streaming VOD first.
        	controller = VodController.create(context, resolvePlayableMediaType(player), mediaId, player.isInternal());
        } else if ((MediaUtil.isMediaTypeClip(mediaType))) {
        	controller = new ClipController(context, mediaType, mediaId);
        }

        if (controller != null) {
            controller.setFragment(this);
            controller.setEntryMenuId(player.getEntryMenuId(), player.getEntrySubMenuId());
            controller.setEntryCardTypeCode(player.getEntryCardTypeCode());
            controller.setSkipKidsLockCheck(player.getSkipKidsLockCheck());
            // Playback started from the audio notification skips ads.
            if(player.isFromAudioNotification()) {
                controller.setSkipAdvertisement(true);
            }
            controller.attachSurfaceHolder(mVideoSurfaceView.getHolder());
            controller.setOnControllerEventListener(playbackListener);
            controller.setPlayer(player);
        }

        return controller;
    }


    private boolean isAdVisible() {
        return mADView != null && mADView.getVisibility() == View.VISIBLE;
    }


    // start advertisement
    private void startAdvertisement(Bundle ad) {
        // The floating player stops, landscape hides the system bars, the surface turns black
        // behind the ad and the ad starts with the current mute state.
        LogWriter.d(TAG, "startAdvertisement()");
        if (!isAdded()) {
            return;
        }

        if (Btvmobile.getInstance().isFloatingPlay()) {
            FloatingPopupPlayerService.stop(getContext());
        }

        if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            MediaUtil.requestHideSystemUi(getContext()); // 가로일 경우는 hide
        }

        mVideoSurfaceView.setBackgroundColor(Color.BLACK);
        mADView.setVisibility(View.VISIBLE);
        mADView.initAdViewWithParams(ad);
        mADView.prepareAd();
        mADView.setMute(mediaParams.isMute());
    }


    // stop advertisement
    private void stopAdvertisement() {
        // Always restores the surface and back button and broadcasts that no ad is playing, even
        // when no ad was showing.
        LogWriter.d(TAG, "stopAdvertisement()");

        mVideoSurfaceView.setVisibility(View.VISIBLE);
        setBackButtonVisibility(View.VISIBLE);

        if (isAdVisible()) {
            mADView.stopAd();
        }
        MediaUtil.broadcastAdvertisementPlayingChanged(getContext(), false);
    }


    /**
     * Records the skip flag, clears the keep-screen-on set at ad start and posts the controller
     * notification so it runs after this callback; if the controller does not take over, content
     * is re-bound to the panel.
     */
    private void onAdvertisementFinished(final int adResult, final boolean skipWithoutSurface, final int code) {
        LogWriter.d(TAG, "onAdvertisementFinished()");
        if (mediaParams != null) {
            mediaParams.setSkipAd(skipWithoutSurface);
        }

        if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            MediaUtil.requestHideSystemUi(getContext());
        }

        stopAdvertisement();

        // ad lock 해제
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        handler.post(new Runnable() {

            @Override
            public void run() {
                if ((playbackController != null) && (controlPanel != null)) {
                    if (!playbackController.notifyAdvertisementFinished(adResult, skipWithoutSurface, code, mADView)) {
                        playbackController.setContentInfoWithPanel(contentInfo, controlPanel, mScreenContainer);
                    }
                }
            }
        });
    }


    /**
     * Enters the ad state: spinner and overlays removed, the panel hidden even when idle, the
     * controller told, and the screen kept on.
     */
    private void onAdvertisementBegin() {
        LogWriter.d(TAG, "onAdvertisementBegin()");

        MediaUtil.broadcastAdvertisementPlayingChanged(getContext(), true);

        if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            MediaUtil.requestHideSystemUi(getContext());
        }
        hideLoading2();
        clearScreen();
        hideControlPanel(false);

        if (playbackController != null) {
            playbackController.notifyAdvertisementBegin();
        }
        mVideoSurfaceView.setBackgroundColor(Color.BLACK);

        // ad lock 적용
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }


    /**
     * -1 means no lock level and adds nothing; otherwise every overlay, audio screens included, is
     * replaced, the controller detaches from the panel and any ad stops.
     */
    private void addKidsLockScrambleScreen(int type) {
        LogWriter.d(TAG, "addKidsLockScrambleScreen() " + type);

        Context context = getContext();
        if (context == null) {
            return;
        }

        if (type == -1) {
            return;
        }

        clearScreenOrKeepAudio(false);

        KidsLockScrambleScreen kidsLockScrambleScreen = new KidsLockScrambleScreen(context);
        kidsLockScrambleScreen.setKidsLockLevel(type);
        addScreen(kidsLockScrambleScreen);
        if (playbackController != null) {
            playbackController.attachControlPanelToView((ControlPanelView) null, (ViewGroup) null);
        }

        stopAdvertisement();
        setBackButtonVisibility(View.VISIBLE);
    }


    /**
     * Replaces all overlays with a blackout screen; the panel goes to mode 12 and hides, and only
     * type 1's action button refreshes the EPG.
     */
    private void addBlackoutScreen(int type, String description) {
        LogWriter.d(TAG, "addBlackoutScreen()");

        Context context = getContext();
        if (context == null) {
            LogWriter.e(TAG, "addScreen() context is null.");
            return;
        }

        clearScreenOrKeepAudio(false);

        BlackoutScreen blackoutScreen = new BlackoutScreen(context, false, "mode_none");
        blackoutScreen.setType(type);
        blackoutScreen.setMessage(description);
        blackoutScreen.setOnBlackoutScreenActionButtonClickListener(new BlackoutScreen.ActionListener() {

            @Override
            public void onBlackoutScreenActionButtonClick(int type) {
                LogWriter.d(TAG, "onBlackoutScreenActionButtonClick() " + type);
                if (type == 1) {
                    MediaUtil.requestRefreshEPG(getContext(), true, false);
                }
            }
        });
        addScreen(blackoutScreen);
        if (controlPanel != null) {
            controlPanel.changeMode(12);
            controlPanel.hide();
        }
        setBackButtonVisibility(View.VISIBLE);
    }


    /**
     * Checks only the first overlay child.
     */
    private boolean isBlackoutScreenShown() {
        boolean result = false;
        if ((mScreenContainer != null) && (mScreenContainer.getChildCount() > 0)) {
            View screen = mScreenContainer.getChildAt(0);
            if (screen != null && screen instanceof BlackoutScreen) {
                result = true;
            }
        }

        LogWriter.d(TAG, "isBlackoutScreenShown() " + result);
        return result;
    }


    private boolean isKidsLockScreenShown() {
        boolean result = false;
        if ((mScreenContainer != null) && (mScreenContainer.getChildCount() > 0)) {
            View screen = mScreenContainer.getChildAt(0);
            if (screen != null && screen instanceof KidsLockScrambleScreen) {
                result = true;
            }
        }

        LogWriter.d(TAG, "isKidsLockScreenShown() " + result);
        return result;
    }


    private boolean isAudioChannelScreenShown() {
        boolean result = false;
        if ((mScreenContainer != null) && (mScreenContainer.getChildCount() > 0)) {
            View screen = mScreenContainer.getChildAt(0);
            if (screen != null && screen instanceof AudioChannelScreen) {
                result = true;
            }
        }
        LogWriter.d(TAG, "isAudioChannelScreenShown() " + result);
        return result;
    }



    /**
     * Replaces all overlays, audio screens included, with the idle screen.
     */
    private void addIdleScreen() {
        LogWriter.d(TAG, "addIdleScreen()");

        Context context = getContext();
        if (context == null) {
            LogWriter.e(TAG, "addScreen() context is null.");
            return;
        }
        clearScreenOrKeepAudio(false);
        addScreen(new IdleScreen(context));
    }


    private void addScreen(View screen) {
        LogWriter.d(TAG, "addScreen()");

        if (mScreenContainer == null || screen == null) {
            return;
        }

        mScreenContainer.addView(screen);
        mScreenContainer.requestLayout();
    }


    private void clearScreen() {
        LogWriter.d(TAG, "clearScreen()");
        clearScreenOrKeepAudio(true);
    }


    /**
     * keepAudio false always clears; true clears unless an audio channel screen is the first
     * child.
     */
    private void clearScreenOrKeepAudio(boolean keepAudio) {
        LogWriter.d(TAG, "clearScreen() " + keepAudio);

        if (mScreenContainer == null) {
            LogWriter.e(TAG, "clearScreen() mScreenContainer is null.");
            return;
        }

        if(keepAudio == false || isAudioChannelScreenShown() == false) {
        	mScreenContainer.removeAllViews();
        }
    }


    /**
     * Brings an existing login activity to the front instead of stacking a new one.
     */
    private void doLogin() {
        LogWriter.d(TAG, "doLogin()");
        if (getContext() == null) {
            return;
        }
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }


    /**
     * Replaces any existing bar; the action is chosen by media type and login state: live and VOD
     * get buy or login, clips resume playback, other types get an empty tag and text.
     */
    private void addPreviewBottomBar(String description) {
        LogWriter.d(TAG, "addPreviewBottomBar()");

        removePreviewBottomBar();

        previewBottomBar = new PreviewBottomBar(getContext());
        previewBottomBar.setOnPreviewActionButtonClickListener(new PreviewBottomBar.PreviewActionListener() {

            @Override
            public void onPreviewActionButtonClick(String type) {
                LogWriter.d(TAG, "onPreviewActionButtonClick() " + type);
                if ("login".equals(type)) {
                    doLogin();
                } else if ("purchaseLive".equals(type)) {
                    MediaUtil.requestPurchase(getContext(), 1, mediaParams.getMediaId());
                } else if ("purchaseVOD".equals(type)) {
                    MediaUtil.requestPurchase(getContext(), 2, mediaParams.getMediaId());
                } else if ("clipVODSynosis".equals(type)) {
                    MediaUtil.requestHideLandscapeUi(getContext());
                    if (playbackController != null) playbackController.resumeMedia();
                }
            }
        });

        boolean isLogin = Btvmobile.getIsLogin();
        String actionType = "";
        String actionText = "";

        if (MediaUtil.isMediaTypeLive(mediaParams.getMediaType())) {
            if (isLogin) {
                actionType = "purchaseLive";
                actionText = getString(R.string.player_type10_btn_buy);
            } else {
                actionType = "login";
                actionText = getString(R.string.player_type10_btn_login);
            }
        } else if (MediaUtil.isMediaTypeVOD(mediaParams.getMediaType())) {
            if (isLogin) {
                actionType = "purchaseVOD";
                actionText = getString(R.string.player_type10_btn_buy);
            } else {
                actionType = "login";
                actionText = getString(R.string.player_type10_btn_login);
            }
        } else if (MediaUtil.isMediaTypeClip(mediaParams.getMediaType())) {
            actionType = "clipVODSynosis";
            actionText = getString(R.string.player_type10_btn_clip);
        }

        previewBottomBar.setPreviewActionTag(actionType);
        previewBottomBar.setPreviewActionButtonText(actionText);
        previewBottomBar.setPreviewMessage(description);
        mBottomBarContainer.addView(previewBottomBar);
    }


    /**
     * Safe to call repeatedly; the field is nulled even when the container is gone.
     */
    private void removePreviewBottomBar() {
        LogWriter.d(TAG, "removePreviewBottomBar()");

        if (previewBottomBar != null && mBottomBarContainer != null) {
            mBottomBarContainer.removeView(previewBottomBar);
        }
        previewBottomBar = null;
    }


    /**
     * False unless a MediaActivity host reports the recommendation shown.
     */
    private boolean isOksusuRecommendShown() {
        boolean result = false;

        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null && fragmentActivity instanceof MediaActivity) {
            result = ((MediaActivity) fragmentActivity).isOksusuRecommendShown();
        }

        LogWriter.d(TAG, "isOksusuRecommendShown() " + result);
        return result;
    }


    /**
     * Reattaches the bar if clearBottomBar removed it, forces it visible and decides its action
     * button; popup play hides it again at the end.
     */
    private void showPreviewBottomBar() {
        LogWriter.d(TAG, "showPreviewBottomBar()");

        if (previewBottomBar != null) {

            if (previewBottomBar.getParent() == null) {
                clearBottomBar();
                addBottomBarView(previewBottomBar);
            }
            previewBottomBar.setVisibility(View.VISIBLE);

            boolean isPortrait = getOrientation() == Configuration.ORIENTATION_PORTRAIT;
            boolean isOksusuRecommendShown = isOksusuRecommendShown();
            // the action button is hidden only in portrait for non-live media without the recommendation
            int visibility = (!isPortrait || MediaUtil.isMediaTypeLive(mediaParams.getMediaType()) || isOksusuRecommendShown)
                    ? View.VISIBLE : View.GONE;
            previewBottomBar.setPreviewActionButtonVisibility(visibility);

            // Padding is reset to zero before relayout.
            previewBottomBar.setPadding(0, 0, 0, 0);
            LogWriter.d(TAG, "showPreviewBottomBar() preview padding : " + previewBottomBar.getPaddingLeft() + ", " + previewBottomBar.getPaddingTop() + ", "
                    + previewBottomBar.getPaddingRight() + ", " + previewBottomBar.getPaddingBottom());
            previewBottomBar.requestLayout();
        }

        // 팝업 상태일 때는 preview bottom bar 안 나옴
        if (Btvmobile.getInstance().isPopupPlay()) {
            hidePreviewBottomBar();
        }
    }


    private void hidePreviewBottomBar() {
        LogWriter.d(TAG, "hidePreviewBottomBar()");
        if (previewBottomBar != null) {
            previewBottomBar.setVisibility(View.GONE);
        }
    }


    /**
     * Clips with a content id get an empty preview bar when enabled; contentInfo must be a
     * ResponseNSMXPG_015 here.
     */
    private void showClipPreviewIfAvailable(boolean enabled) {
        if (!MediaUtil.isMediaTypeClip(mediaParams.getMediaType())
                || (!enabled)) {
            return;
        }

        ResponseNSMXPG_015 item = (ResponseNSMXPG_015) contentInfo;
        if (item != null && item.content != null && item.content.id_contents != null) {
            addPreviewBottomBar("");
            showPreviewBottomBar();
        }
    }


    /**
     * A positive bitrate value is passed to setMessage; 0 re-adds the bar with its existing
     * message. Nothing happens in popup play.
     */
    private void addADNotificationBottomBar(int bitrate) {
        LogWriter.d(TAG, "addADNotificationBottomBar()");

        Context context = getContext();
        if (context == null || Btvmobile.getInstance().isPopupPlay()) {
            return;
        }
        clearBottomBar();
        if (bottomBarController == null) {
            bottomBarController = new AdNotificationBottomBar(context);
        }
        if (bitrate > 0) {
            bottomBarController.setMessage(bitrate);
        }
        addBottomBarView(bottomBarController);
    }


    /**
     * clear false keeps the bar object so it returns when the panel hides; the preview bar comes
     * back when the panel is hidden.
     */
    private void removeADNotificationBottomBar(boolean clear) {
        LogWriter.d(TAG, "removeADNotificationBottomBar()");
        clearBottomBar();
        if (clear) {
            bottomBarController = null;
        }
        if (previewBottomBar != null && !isControlPanelShown()) {
            showPreviewBottomBar();
        }
    }


    private boolean hasADNotificationBottomBar() {
        return bottomBarController != null;
    }


    /**
     * Clamps to 0..max, e.g. 20 with max 15 becomes 15 and -1 becomes 0; any volume change also
     * clears mute on params, the ad view and the MuteHelper.
     */
    private void setupVolumeWithGestureDisplay(int currentVolume) {
        LogWriter.d(TAG, "setupVolumeWithGestureDisplay() " + currentVolume);

        if (playbackController == null) {
            return;
        }

        int max = playbackController.getAudioMaxVolume();
        int volume = currentVolume;
        if (volume > max) {
            volume = max;
        }

        if (volume < 0) {
            volume = 0;
        }

        playbackController.setAudioVolume(volume);

        if (mediaParams != null) {
            mediaParams.setMute(false);
        }
        if (mADView != null) {
            mADView.setMute(false);
        }
        if (contentObserver != null) {
            contentObserver.releaseMute();
        }

        showVolumeDisplay2(volume, max);
    }


    /**
     * Clamps to 0..1 and applies it as window brightness, e.g. 1.07 becomes 1.0.
     */
    private void setupBrightnessWithGestureDisplay(float currentBrightness) {
        LogWriter.d(TAG, "setupBrightnessWithGestureDisplay() " + currentBrightness);

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        float brightness = currentBrightness;
        if (brightness < 0.0f) {
            brightness = 0.0f;
        }
        if (brightness > 1.0f) {
            brightness = 1.0f;
        }

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness;
        activity.getWindow().setAttributes(lp);

        showBrightnessDisplay(brightness);
    }


    /**
     * -1 without an activity; a negative window value means the window follows system brightness.
     */
    private float getScreenBrightness() {
        Activity activity = getActivity();
        if (activity == null) {
            return -1f;
        }
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        float result = layoutParams.screenBrightness;

        return result;
    }

    /**
     * The system value 0..255 is divided by 255 as a float, e.g. 128 gives about 0.502; a missing
     * setting leaves the previous value.
     */
    private void loadSystemBrightness() {
        try {
            try {
                brightnessLevel = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                // 0~255 to 0~1
                brightnessLevel = brightnessLevel / 255;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Feature 1 is checked and a listener attached that only logs; an unsupported device leaves
     * smartFitting null.
     */
    private void initializeSmartFitting() {
        LogWriter.d(TAG, "initializeSmartFitting()");

        smartFitting = new SmartFitting();

        try {
            smartFitting.initialize(getContext());
            if (smartFitting.isFeatureEnabled(1)) {
                LogWriter.d(TAG, "SmartFitting.FIT_TO_SCREEN_MODE is enabled");
                smartFitting.setBlackBarDetectedListener(new SmartFitting.BlackBarDetectedListener() {

                    @Override
                    public void onError(int error) {
                        LogWriter.e(TAG, "BlackBarDetectedListener::onError() " + error);
                    }

                    @Override
                    public void onCompleted(boolean detected) {
                        LogWriter.d(TAG, "BlackBarDetectedListener::onCompleted() " + detected);
                    }
                });
            }
        } catch (SsdkUnsupportedException e) {
            e.printStackTrace();
            smartFitting = null;
        }
    }


    /**
     * The last chosen aspect ratio is restored before SmartFitting is released.
     */
    private void releaseSmartFitting() {
        LogWriter.d(TAG, "releaseSmartFitting()");
        resetAspectRatioState();
        if (smartFitting != null) {
            smartFitting.release();
            smartFitting = null;
        }
    }


    private void resetAspectRatioState() {
        LogWriter.d(TAG, "resetAspectRatioState()");

        if (mVideoSurfaceView == null) {
            return;
        }
        int aspectRatio = mVideoSurfaceView.loadLastSelectedAspectRatio();
        mVideoSurfaceView.setAspectRatio(aspectRatio, false);
        if (controlPanel != null) {
            controlPanel.setSelectedAspectRatio(aspectRatio);
        }
    }


    /**
     * -1 hands brightness back to the system, then the system level is reloaded for the next
     * gesture.
     */
    private void restoreScreenBrightness() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        float brightness = -1.0f;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness;
        activity.getWindow().setAttributes(lp);
        loadSystemBrightness();
    }


    /**
     * On touch up only the target is used: it is saved in mediaParams and sought; otherwise the
     * display shows the offset with no hide delay.
     */
    private void seekWithGestureDisplay(int currentPosition, int changedPosition, boolean isTouchUp) {
        LogWriter.d(TAG, "seekWithGestureDisplay() " + currentPosition + ", " + changedPosition + ", " + isTouchUp);
        if (isTouchUp) {
            if (playbackController != null) {
                mediaParams.setLastPlayPosition(changedPosition);
                playbackController.seekTo(changedPosition);
            }
            hideGestureDisplay3();
        } else {
            showSeekDisplayDefault(currentPosition, changedPosition);
        }
    }


    /**
     * Reuses a visible brightness display or replaces another kind, and hides it after 3000 ms.
     */
    private void showBrightnessDisplay(float brightness) {
        LogWriter.d(TAG, "showBrightnessDisplay() " + brightness);

        if (getContext() == null) {
            return;
        }

        BrightnessAdjustDisplay display = null;
        View view = getGestureDisplay3();
        if (view instanceof BrightnessAdjustDisplay) {
            display = (BrightnessAdjustDisplay) view;
        } else {
            hideGestureDisplay3();
        }

        if (display == null) {
            display = new BrightnessAdjustDisplay(getContext());
        }
        display.setBrightness(brightness);
        showGestureDisplay3(display, 3000L);
    }


    /**
     * Same reuse-or-replace pattern as the brightness display.
     */
    private void showVolumeDisplay2(int volume, int maxVolume) {
        LogWriter.d(LOG_TAG, "showVolumeDisplay() " + volume);

        // Context is valid ?
        if (getContext() == null) {
            return;
        }

        // VolumeAdjustDisplay is shown ?
        View gestureDisplay = getGestureDisplay3();

        if (!(gestureDisplay instanceof VolumeAdjustDisplay)) {
            hideGestureDisplay3();  // remove old one
            gestureDisplay = null;      // force re-create
        }

        // re-create ?
        if (gestureDisplay == null) {
            gestureDisplay = new VolumeAdjustDisplay(getContext());
        }

        // set volume
        VolumeAdjustDisplay volumeAdjustDisplay = (VolumeAdjustDisplay) gestureDisplay;
        volumeAdjustDisplay.setVolume(volume, maxVolume);   // apply volume value

        // show volume display
        showGestureDisplay3(volumeAdjustDisplay, 3000);  // auto-hide after 3s
    }


    /**
     * -1 delay keeps the seek display until hideGestureDisplay3 runs.
     */
    private void showSeekDisplayDefault(int offset, int duration) {
        showSeekDisplay3(offset, duration, -1);
    }


    // offset : seek offset
    // duration : max duration
    private void showSeekDisplay3(int offset, int duration, long hideDelay) {
        // Only shown in normal play.
        LogWriter.d(LOG_TAG, "showSeekDisplay3() " + offset + ", " + duration + ", " + hideDelay);

        // Context is valid ?
        if (getContext() == null) {
            return;
        }

        // Not normal play mode ?
        if (!Btvmobile.getInstance().isNormalPlay()) {
            return;
        }

        // Seek display is shown ?
        View gestureDisplay = getGestureDisplay3();

        // Already seek display shown ?
        if (!(gestureDisplay instanceof SeekAdjustDisplay)) {
            hideGestureDisplay3();      // remove old one
            gestureDisplay = null;      // force re-create
        }

        // re-create ?
        if (gestureDisplay == null) {
            gestureDisplay = new SeekAdjustDisplay(getContext());
        }

        // set seek
        SeekAdjustDisplay seekAdjustDisplay = (SeekAdjustDisplay) gestureDisplay;
        seekAdjustDisplay.setSeek(offset, duration);   // apply seek value

        // show seek display
        showGestureDisplay3(seekAdjustDisplay, hideDelay);
    }


    /**
     * Adds the view only when it is not already child 0, hides play/pause and restarts the hide
     * timer; a delay of 0 or less keeps it shown.
     */
    private void showGestureDisplay3(View view, long hideDelay) {
        LogWriter.d(LOG_TAG, "showGestureDisplay3()");

        ViewGroup container = isAdVisible() ? mGestureDisplayContainer4Ad : mGestureDisplayContainer;

        if (container != null && view != null) {

            // check dupulicated ?
            if (view != getGestureDisplay3()) {
                container.addView(view);
            }

            // hide play pause button
            if (controlPanel != null) {
                controlPanel.setPlayPauseButtonVisibility(View.GONE);
            }

            // hide control view after few milliseconds
            if (handler != null) {
                handler.removeCallbacks(hideControlRunnable);
                if (hideDelay > 0) {
                    handler.postDelayed(hideControlRunnable, hideDelay);
                }
            }
        }
    }


    /**
     * Child 0 of the active container, or null.
     */
    private View getGestureDisplay3() {
        LogWriter.d(LOG_TAG, "getGestureDisplay3()");

        ViewGroup container = isAdVisible() ? mGestureDisplayContainer4Ad : mGestureDisplayContainer;

        return (container != null) ? container.getChildAt(0) : null;
    }


    /**
     * Clears both containers and cancels the hide timer; play/pause returns unless loading or
     * blocked.
     */
    private void hideGestureDisplay3() {
        LogWriter.d(LOG_TAG, "hideGestureDisplay3()");

        if (mGestureDisplayContainer != null && handler != null) {
            mGestureDisplayContainer.removeAllViews();
            handler.removeCallbacks(hideControlRunnable);
        }

        if (mGestureDisplayContainer4Ad != null) {
            mGestureDisplayContainer4Ad.removeAllViews();
            handler.removeCallbacks(hideControlRunnable);
        }

        if (controlPanel != null && !isLoadingVisible() && !isControllerBlocked()) {
            controlPanel.setPlayPauseButtonVisibility(View.VISIBLE);
        }
    }


    /**
     * Live only: finds the next or previous channel from the EPG and relaunches MediaActivity with
     * autoplay; with no neighbour nothing launches, though UWV, baseball views and autoPlayEnabled
     * are already reset.
     */
    private void doChannelZappingByFlingIfNeeded2(boolean next) {
        LogWriter.d(LOG_TAG, "doChannelZappingByFlingIfNeeded2() " + next);

        if (!MediaUtil.isMediaTypeLive(mediaParams.getMediaType())) {
            LogWriter.w(LOG_TAG, "doChannelZappingByFlingIfNeeded2() not watching tv now.");
            return;
        }

        Context context = getContext();

        if (context == null) {
            LogWriter.e(LOG_TAG, "doChannelZappingByFlingIfNeeded2() context is null.");
            return;
        }

        if (controlPanel != null) {
            controlPanel.setUWVModeChangeVisibility(View.GONE);
        }

        hideBaseballInfoView();

        autoPlayEnabled = true;

        LiveChannel liveChannel;
        EPGManager epgManager = EPGManager.getInstance();

        if (next) {
            // find next channel id
            liveChannel = epgManager.findNextLiveChannel(mediaParams.getMediaId());
        } else {
            // find prev channel id
            liveChannel = epgManager.findPrevLiveChannel(mediaParams.getMediaId());
        }

        // start MediaActivity
        if (liveChannel != null) {
            if (MTVUtils.isLandScape()) {
                AppLogger.setStartPoint("BM_" + BtvCodeEnums.TrackingScreen.HOME_TV.getCode());
            } else {
                AppLogger.setStartPoint("BM_" + BtvCodeEnums.TrackingScreen.LIVE_SYNOP.getCode());
            }
            MediaActivity.LaunchBuilder bulider = MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", liveChannel.serviceId);
            bulider.setAutoPlay(true);
            bulider.launch(getContext());
        }
    }


    // 구매한 VOD가 다운로드 되어 있을 경우 다운로드 컨텐츠 재생으로 처리할지 일반 VOD 스트리밍 재생으로 처리할지 검사한다.
    private String resolvePlayableMediaType(MediaParams mediaParams) {
        // 로컬 VOD 일경우 분기처리 시작
        if ("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD_LOCAL".equals(mediaParams.getMediaType()) &&
                Btvmobile.getESSLoginInfo() != null &&
                Btvmobile.getESSLoginInfo().mobileUserNumber != null) {
            // 재생가능 다운로드 된 아이템을 가져온다.
            DownloadItem downloadItem = DownloadDbManager.find(Btvmobile.getESSLoginInfo().mobileUserNumber, mediaParams.getMediaId(), false);
            // 가져오지 못하면 변경
            if (downloadItem == null) {
                // Falls back to the lookup with the flag true when the first finds nothing.
                downloadItem = DownloadDbManager.find(Btvmobile.getESSLoginInfo().mobileUserNumber, mediaParams.getMediaId(), true);
            }
            // 다운로드 재생이 불가능하면 VOD로 변경해서 스트리밍 할 수 있도록 한다.
            if (downloadItem != null && !DownloadUtils.canDownloadPlay(downloadItem)) {
                // A download that cannot be played switches this.mediaParams to streaming VOD with
                // autoplay off and returns the VOD type.
                this.mediaParams.setMediaType("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD");
                this.mediaParams.setAutoPlay(false);
                return "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD";
            }
        }
        return mediaParams.getMediaType();
    }


    /**
     * Does nothing when detached or already visible.
     */
    private void showLoading2() {
        LogWriter.d(LOG_TAG, "showLoading2()");

        if (!isAdded() || isLoadingVisible()) {
            LogWriter.d(LOG_TAG, "showLoading2() ignore...");
            return;
        }

        // init for proper first call
        if (loadingAnimation == null && getContext() != null) {
            loadingAnimation = (AnimationDrawable) mIvLoading.getBackground();
        }

        if (loadingAnimation != null) {
            mIvLoading.setVisibility(View.VISIBLE);
            loadingAnimation.start();
        }
    }


    /**
     * Detached fragments are skipped because the view may be gone.
     */
    private void hideLoading2() {
        LogWriter.d(LOG_TAG, "hideLoading2()");

        if (!isAdded()) {
            return;
        }

        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }

        mIvLoading.setVisibility(View.GONE);
    }


    /**
     * isShown also requires every ancestor to be visible.
     */
    private boolean isLoadingVisible() {
        return mIvLoading.isShown();
    }


    /**
     * Hides a shown panel; otherwise shows it for five seconds unless an ad or landscape chat is
     * up, then fits the popup layout or refreshes the title and hides baseball views.
     */
    private void toggleControlPanelViewVisibility2() {
        LogWriter.d(LOG_TAG, "toggleControlPanelViewVisibility()");

        // null check
        if (controlPanel == null) {
            return;
        }

        // show/hide by visibility
        if (controlPanel.isShown()) {
            controlPanel.hide();
        } else {

            boolean chattingGameLandscapeMode = isChattingActive() && (getOrientation() == Configuration.ORIENTATION_LANDSCAPE);
            if (isAdVisible() || chattingGameLandscapeMode) {
                LogWriter.d(LOG_TAG, "toggleControlPanelViewVisibility() now ad...");
                return;
            }
            // show panel for 5 seconds
            controlPanel.show(5000);

            hideGestureDisplay3();

            if (Btvmobile.getInstance().isPopupPlay()) {
                controlPanel.setupPopupPlayerBottomLayout(isSurfaceLargeEnough());
            } else {
                if (playbackController != null) {
                    playbackController.setControlPanelTitle(controlPanel, mediaParams.getMediaId());
                }
            }

            hideBaseballInfoView();
        }
    }


    /**
     * Switches between TLS and plain live by destroying the controller and creating a new one for
     * the other type; controllers that allow popup play refuse with a toast. Params gain kids-lock
     * and ad skip so the rebuild does not repeat them.
     */
    protected void toggleTLS2(boolean enableTls, boolean saveToast) {
        LogWriter.d(LOG_TAG, "toggleTLS() " + enableTls + ", " + saveToast);

        if (!isAdded()) {
            return;
        }

        if (playbackController != null && playbackController.isPopupPlayAllowed()) {
            MTVUtils.showToast(getContext(), getString(R.string.player_tls_only));
            return;
        }

        // set floating mode
        floatingMode = true;

        Context context = getContext();
        String toastMessage;

        if (enableTls) {
            AppLogger.logging(context, BtvCodeEnums.TrackingScreen.PLAY_TLS_ON);
            toastMessage = getString(R.string.player_tls_on_toast);
        } else {
            AppLogger.logging(context, BtvCodeEnums.TrackingScreen.PLAY_TLS_OFF);
            toastMessage = getString(R.string.player_tls_off_toast);
        }

        if (saveToast) {
            // show toast message
            MTVUtils.showToast(context, toastMessage);

            // save tls on/off. need to be inverted.
            MTVUtils.setSharedPreferences(context, "BOOLEAN_PLAY_TLS_CHANNEL_BY_HLS", !enableTls);
        }

        // destroy controller
        if (playbackController != null) {
            playbackController.destroy();
        }

        // blackout surface view
        mVideoSurfaceView.setBackgroundColor(Color.BLACK);
        mVideoSurfaceView.setVisibility(View.GONE);

        // media type
        String mediaType = enableTls ? "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV_TLS"
                : "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV";

        // update media params
        mediaParams.setMediaType(mediaType);
        mediaParams.setSkipKidsLockCheck(true);
        mediaParams.setSkipAd(true);

        // create controller
        playbackController = createController(mediaParams);
        playbackController.setContentInfo(contentInfo);
        playbackController.setContentInfoWithPanel(contentInfo, controlPanel, mScreenContainer);

        // show surface view
        mVideoSurfaceView.setVisibility(View.VISIBLE);
    }


    // show error dialog by string resource id
    private void showVideoErrorByResId(int resId, int what, int extra) {
        // Skipped while detached.
        if (isAdded()) {
            showVideoErrorDialog2(getString(resId), what, extra);
        }
    }


    /**
     * The dialog shows the message, a newline and "what / extra", e.g. "...\n1 / -1004", with
     * extra as sub message; any failure is only printed.
     */
    private void showVideoErrorDialog2(String message, int what, int extra) {
        LogWriter.d(LOG_TAG, "showVideoErrorDialog() " + message + ", " + what + ", " + extra);

        Context context = getContext();

        if (context == null) {
            LogWriter.e(LOG_TAG, "showVideoErrorDialog() context is null.");
            return;
        }

        try {
            // error dialog
            StringBuffer sb = new StringBuffer(message);
            sb.append("\n");
            sb.append(what).append(" / ").append(extra);

            DefaultDialogOptions options = new DefaultDialogOptions(context, 1020);
            options.setMessage(sb.toString());
            options.setSubMessage(Integer.toString(extra));

            DialogBuilder.makeDialog(options).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 화면방향 전환이 발생하는 경우 해야할 처리

    private void resetOrientationSettings() {
        // Clears extend display; portrait full video re-enables the rotation sensor, rotates and
        // stops resizing; the extend button is reset.
        extendDisplayActive = false;
        if (forcePortrait) {
            MediaUtil.requestRotationSensorSet(getContext(), true);

            if (forcePortrait) {
                MediaUtil.requestOrientationToggle(getContext());
                MediaUtil.requestVideoResizing(getContext(), false);
            }
        }

        if (controlPanel != null) {
            controlPanel.setupExtendDisplayButton();
        }
    }


    /**
     * false without a controller.
     */
    private boolean isControllerPreview() {
        return (playbackController != null) ? playbackController.isPreview() : false;
    }


    private boolean isControllerPreviewNotSupported() {
        return (playbackController != null) ? playbackController.isPreviewNotSupported() : false;
    }


    private boolean isControllerBlocked() {
        return (playbackController != null) ? playbackController.isBlocked() : false;
    }


    /**
     * Toggles without holding media or a start time.
     */
    @Override
    public boolean toggleTimeShiftMode(boolean enabled) {
        return applyTimeShiftMode(false, enabled, null);
    }



    /**
     * Only for popup-play controllers with autoPlayEnabled: the recommendation hides the
     * highlight, otherwise landscape shows it without recomputing its layout.
     */
    @Override
    public void onShowOksusuRecommedState(boolean isShow) {
        if (playbackController != null && playbackController.isPopupPlayAllowed() && autoPlayEnabled) {
            if (isShow) {
                mSoundFocusContainer.setVisibility(View.GONE);
            } else {
                int orientation = getOrientation();
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mSoundFocusContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Only a ResponseNSMXPG_015 can be vertical.
     */
    @Override
    public boolean isVerticalClip() {
        boolean value = false;

        if (contentInfo != null && contentInfo instanceof ResponseNSMXPG_015) {
            value = ClipUtils.isVertical((ResponseNSMXPG_015) contentInfo);
        }

        return value;
    }


    // Activity's extend screen state report
    @Override
    public void onMediaActivityExtendStateChanged(boolean isShown, MediaParams mediaParams) {
        // In tile multiview mode the tile button hides while the extend screen shows and follows
        // isTileMultiview otherwise.
        LogWriter.d(LOG_TAG, "onMediaActivityExtendStateChanged() " + isShown);

        if (controlPanel != null) {
            controlPanel.setExtendDisplayButtonUiByExtendScreenShown(isShown);

            if (mediaParams != null) {
                if ("mode_tile_multiview".equals(mediaParams.getMultiViewMode())) {
                    if (isShown) {
                        controlPanel.setTileMultiViewButtonVisibility(false);
                    } else {
                        controlPanel.setTileMultiViewButtonVisibility(isTileMultiview());
                    }
                }
            }
        }
    }


    @Override
    public void notifyKBOCurrentPlayDataRefreshed(CurrentPlayData currentPlayData, TeamScore score1, TeamScore score2) {
        LogWriter.d(LOG_TAG, "notifyKBOCurrentPlayDataRefreshed");

        // The baseball views must be bound.
        mBaseballVersusInfoView.setBaseballVersusData(currentPlayData);
        mBaseballScoreInfoView.setBaseballScores(score1, score2);
    }


    @Override
    public void notifyKBOEachStadiumDataRefreshed(List<StadiumStatusAdapter.StadiumItem> stadiumItems) {
        LogWriter.d(LOG_TAG, "notifyKBOEachStadiumDataRefreshed");
        // Stadium scores only for baseball games.
        if (mediaParams.isBaseballGame()) {
            mBaseballScoreInfoView.setEachStadiumScoreData(stadiumItems);
        }
    }



    /**
     * Both calls apply the same visibility.
     */
    @Override
    public void setupUWVMode(boolean isAvailable) {
        int availablility = isAvailable ? View.VISIBLE : View.GONE;
        if (controlPanel != null) {
            controlPanel.setUWVModeChangeVisibility(availablility);
            controlPanel.setUWVModeChangeVisibility(availablility);
        }
    }


    /**
     * Resets zoom only when scaled above 1.0.
     */
    @Override
    public void requestInitializeScale() {
        if (scaleController != null && scaleController.getCurrentScale() > 1.0f) {
            scaleController.initializeSacle();
        }
    }


    /**
     * GONE without a panel.
     */
    @Override
    public int get5GXMaxUiVisibility() {
        return controlPanel != null ? controlPanel.get5GXMaxUiVisibility() : View.GONE;
    }



    @Override
    public void setZOrderOnTop(boolean onTop) {
        mVideoSurfaceView.setZOrderOnTop(onTop);
    }


    @Override
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        mVideoSurfaceView.setZOrderMediaOverlay(isMediaOverlay);
    }



    /**
     * Toggles time shift from timeShiftEnabled and returns whether the switch happened; false
     * without a controller or when the retry dialog is shown.
     */
    private boolean applyTimeShiftMode(boolean holdMedia, boolean autoPlayOnOff, final String tsStartTime) {
        LogWriter.d(LOG_TAG, "toggleTimeShiftMode() " + tsStartTime);
        boolean result = false;

        if (playbackController != null) {
            // new time shift state
            boolean turnOn = !timeShiftEnabled;

            if (turnOn && mediaParams != null) { // toggle on
                String mediaType = mediaParams.getMediaType();

                // TLS becomes plain live only for the small view's controller; other types set
                // floatingMode.
                if ("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV_TLS".equals(mediaType)) {
                    // replace media type TLS -> LIVE_TV for controller temporarily showing on thumnail video view for TLS time shift
                    mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV";
                } else {
                    // set floating mode
                    floatingMode = true;
                }

                // create MultiVideoView
                multiVideoView = new MultiVideoView(getContext(), mediaType, mediaParams.getMediaId(), "mode_timemachine");
                multiVideoView.setSoundFocusIconVisibility(false);
                multiVideoView.setPosition(1);
                multiVideoView.setLiveBadgeVisibility(true);

                // set z-order
                VideoSurfaceView videoSurfaceView = multiVideoView.getVideoSurfaceView();
                if (videoSurfaceView != null) {
                    videoSurfaceView.setZOrderOnTop(true);
                    videoSurfaceView.setZOrderMediaOverlay(true);
                }

                // set event listener
                multiVideoView.setupEventListener(new MultiVideoView.EmptyMultiVideoEventListener() {
                    // A tap on the small view leaves time shift unless the panel is locked.
                    @Override
                    public void onClickedView(int position) {
                        LogWriter.d(LOG_TAG, "MultiVideoView.SimpleMultiVideoViewEventListener::onClickedView()");

                        // A tap on the small view turns time shift off, unless the panel is
                        // locked.
                        if (!isControlPanelLocked()) {
                            applyTimeShiftMode(false, false, null);
                        }
                    }
                });

                // update logo
                BitmapDrawable mosaicDrawable = playbackController.getMosaicLogo(mediaParams.getMediaId());
                multiVideoView.setMosaic(mosaicDrawable);

                // add and show
                mTimeShiftSmallVideoContainer.setVisibility(View.VISIBLE);
                mTimeShiftSmallVideoContainer.addView(multiVideoView);

                // The small view's controller reports to this fragment with logging off, and live
                // ones release phone call state.
                AbsController controller = multiVideoView.getController();
                if (controller != null) {
                    controller.setFragment(this);
                    controller.setReportLogEnabled(false);

                    if (controller instanceof LiveController) {
                        ((LiveController) controller).releasePhoneCallState();
                    }
                }

                // toggle orientation
                int orientation = getOrientation();
                // Portrait rotates to landscape on entry.
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    MediaUtil.requestOrientationToggle(getContext());
                }

                result = true;

            } else if (multiVideoView != null) {  // toggle off
                // 시간 이동 컨텐츠 시청 중 재접속 필요 여부 확인
                if (!holdMedia && playbackController.isStreamRetryNeeded()) {
                    showTimeShiftEndInformDialog(autoPlayOnOff);

                    result = false;
                } else {
                    releaseTimeShiftResource();
                    result = true;
                }
            } else {
                // Turning off with no small view still counts as success.
                result = true;
            }

            if (result) {
                // control panel recreation is required for time shift
                createControlPanelViewAndAttach(controlPanel, false, turnOn);

                // setup UWVModeChangeButton visibility
                MediaActivity activity = (MediaActivity) getActivity();
                // The host is cast to MediaActivity.
                int visibility = activity.isUWVAvailable() ? View.VISIBLE : View.GONE;
                controlPanel.setUWVModeChangeVisibility(visibility);

                // Branches: entering on TLS drops to plain live; leaving on a TLS-capable channel
                // with TLS preferred switches back to TLS; otherwise the controller restarts
                // playback.
                boolean autoPlay = !(Boolean) MTVUtils.getSharedPreferences(getContext(), "BOOLEAN_PLAY_TLS_CHANNEL_BY_HLS");

                //  toggle TLS
                if (turnOn && "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV_TLS".equals(mediaParams.getMediaType())) {
                    // apply and check state for time shift
                    toggleTLS2(false, false);

                    playbackController.onPanelVisibilityChanged(turnOn, controlPanel);
                } else if (!turnOn && contentInfo instanceof LiveChannel && LiveUtils.isTLSAvailable((LiveChannel) contentInfo) && autoPlay) {

                    toggleTLS2(true, false);
                    playbackController.onPanelVisibilityChanged(turnOn, controlPanel);
                } else {
                    playbackController.onPanelVisibilityChanged(turnOn, controlPanel);
                    playbackController.startMediaPlayProcedure();
                }

                // The flag flips only on success.
                timeShiftEnabled = turnOn;

                // toggle orientation after re-creation
                if (autoPlayOnOff) {
                    // autoPlayOnOff rotates after the switch.
                    MediaUtil.requestOrientationToggle(getContext());
                }

                // init start time
                if (turnOn && !TextUtils.isEmpty(tsStartTime)) {
                    // The start time is parsed as yyyyMMddHHmmss in the default time zone; an
                    // unparsable value leaves 0 and no seek.
                    SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                    long timeMillisLong = 0;

                    try {
                        Date time = df.parse(tsStartTime);
                        timeMillisLong = time.getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if (timeMillisLong > 0) {
                        playbackController.onControlPanelAttached(timeMillisLong, controlPanel, true);
                    }
                }

                // analytics
                BtvCodeEnums.TrackingScreen trackingCode = turnOn ? BtvCodeEnums.TrackingScreen.TIME_SHIFT_ON
                        : BtvCodeEnums.TrackingScreen.TIME_SHIFT_OFF;
                // Logs on or off with the media id, or "" without params.
                AppLogger.logging(getContext(), trackingCode, (mediaParams != null) ? mediaParams.getMediaId() : "");
            }
        }

        return result;
    }


    /**
     * Stops the small view's playback without removing it.
     */
    private void stopTimeShiftVideo() {
        LogWriter.d("VideoFragment", "stopTimeShiftSmallVideo()");

        if (multiVideoView != null) {
            AbsController absController = multiVideoView.getController();
            if (absController != null) {
                absController.stopMedia();
            }
        }
    }


    /**
     * Destroys the small view's controller and clears the container; multiVideoView is nulled only
     * when the container exists.
     */
    private void releaseTimeShiftResource() {
        LogWriter.d("VideoFragment", "releaseTimeShiftResource()");

        if (multiVideoView != null) {
            AbsController absController = multiVideoView.getController();
            if (absController != null) {
                absController.destroy();
            }

            if (mTimeShiftSmallVideoContainer != null) {
                mTimeShiftSmallVideoContainer.removeAllViews();
                mTimeShiftSmallVideoContainer.setVisibility(View.GONE);

                multiVideoView = null;
            }
        }
    }


    /**
     * Informs that the time shift program ended; playback continues after.
     */
    private void showTimeShiftProgramEndDialog() {
        LogWriter.d("VideoFragment", "showTimeShiftProgramEndDialog()");

        if (getContext() == null) {
            LogWriter.e("VideoFragment", "showTimeShiftForciblyEndInformDialog() context is null.");
            return;
        }

        final DefaultDialogOptions options = new DefaultDialogOptions(
                getContext(), 1001);
        options.setMessage(R.string.time_shift_program_end);
        DialogBuilder.makeDialog(options).show();
    }


    /**
     * Confirm calls applyTimeShiftMode with holdMedia true, skipping the retry check; isForced
     * becomes autoPlayOnOff.
     */
    private void showTimeShiftEndInformDialog(final boolean isForced) {
        LogWriter.d("VideoFragment", "showTimeShiftEndInformDialog()");

        Context context = getContext();
        if (context == null) {
            LogWriter.e("VideoFragment", "showTimeShiftEndInformDialog() context is null.");
            return;
        }

        final DefaultDialogOptions options
                = new DefaultDialogOptions(context, 1002);
        options.setMessage(R.string.time_shift_end_inform);
        options.setButtonLabel(R.string.popup_btn_cancel, R.string.popup_btn_confirm);
        options.setRightClickListener(new DialogCallbacks.OnRightClickListener() {
            @Override
            public void onClickRight(String message, int mediaId, boolean isVodReservationPush) {

            }

            @Override
            public void onClickRight(int mediaId) {

            }

            @Override
            public void onClickRight() {
                LogWriter.d("VideoFragment", "onClickRight()");

                applyTimeShiftMode(true, isForced, null);
            }
        });
        DialogBuilder.makeDialog(options).show();
    }


    /**
     * Flips portrait UWV: the multiview mode string, panel UI and EPG refresh button follow, the
     * activity is told, and turning on logs a screen and shows a long toast.
     */
    @Override
    public void togglePortraitUWVMode() {
        FragmentActivity activity = getActivity();
        if (activity == null || !(activity instanceof MediaActivity)) {
            return;
        }

        MediaActivity mediaActivity = (MediaActivity) activity;
        boolean isPortraitTypeUWV = mediaActivity.isPortraitTypeUWV();
        boolean isOn = !isPortraitTypeUWV;

        LogWriter.d("VideoFragment", "togglePortraitUWVMode() isOn : " + isOn);

        if (mediaParams != null) {
            String multiViewMode = isOn ? "mode_uwv_port_multiview" : "mode_none";
            mediaParams.setMultiViewMode(multiViewMode);
        }

        if (controlPanel != null) {
            controlPanel.setupPortraitUWVUI(isOn);
        }

        controlPanel.setEPGRefreshButtonVisible(!isOn);

        MediaUtil.requestPortTypeUWV(getContext(), isOn);

        if (isOn) {
            GaHelper.screen(GaNames.ScreenName.Kbo_5G);

            MTVUtils.showToastGrabity(
                    getContext(),
                    getString(R.string.player_uwv_guide_toast),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                    Toast.LENGTH_LONG);
        }
    }


    /**
     * Drag (mode 1) sends a reposition once movement passes 20 px on either axis, e.g. (100,100)
     * to (125,105) moves by (25,5); two fingers (mode 2) send resize deltas, the first move after
     * dragOffset 0 only recording the baseline.
     */
    private void handlePopupTouchEvent(MotionEvent event) {
        int pointerCount = event.getAction();
        LogWriter.d("VideoFragment", "popupPlayerTouchEvent() handled in popup player");

        switch (pointerCount & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) event.getRawX();
                touchDownY = (int) event.getRawY();

                touchMode = 1;
                return;

            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();

                    if (Math.abs(x - touchDownX) > 20 || Math.abs(y - touchDownY) > 20) {
                        sendPopupWindowCommand();

                        touchDownX = x;
                        touchDownY = y;
                    }
                    return;
                }

                if (touchMode == 2) {
                    currentPinchDistance = getPinchDistance(event);

                    if (dragOffset == 0) {
                        dragOffset = currentPinchDistance;
                        return;
                    }

                    sendPopupWindowCommand();

                    dragOffset = currentPinchDistance;
                }
                return;

            case MotionEvent.ACTION_UP:
                touchMode = 0;
                return;

            case MotionEvent.ACTION_POINTER_DOWN:
                touchMode = 2;

                currentPinchDistance = getPinchDistance(event);
                dragOffset = getPinchDistance(event);
                return;

            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 0;
                return;
        }
    }


    /**
     * 0 with fewer than two pointers; e.g. points (0,0) and (30,40) give 50.
     */
    private float getPinchDistance(MotionEvent motionevent) {
        float distance = 0;
        try {
            float x = motionevent.getX(0) - motionevent.getX(1);
            float y = motionevent.getY(0) - motionevent.getY(1);
            distance = (float) Math.sqrt(x * x + y * y);
        } catch (Exception ignored) {
        }
        return distance;
    }


    /**
     * 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right against half the device size, e.g.
     * 1920x1080 with (1500,200) gives 1.
     */
    private int getTouchQuadrant(MotionEvent event) {
        int deviceWidth = Btvmobile.getInstance().getDeviceWidth();
        int deviceHeight = Btvmobile.getInstance().getDeviceHeight();

        int x = (int) event.getX();
        int y = (int) event.getY();

        int quadrant;
        if (x < deviceWidth / 2) {
            if (y < deviceHeight / 2) {
                quadrant = 0;
            }
            else {
                quadrant = 2;
            }
        } else {
            if (y < deviceHeight / 2) {
                quadrant = 1;
            }
            else {
                quadrant = 3;
            }
        }

        return quadrant;
    }


    /**
     * Mode 1 sends the window offset, mode 2 the resize delta; with mode 0 the service starts with
     * no action or extras.
     */
    private void sendPopupWindowCommand() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, PopupPlayerService.class);
        if (touchMode == 1) {
            float moveX = x - touchDownX;
            float moveY = y - touchDownY;

            intent.setAction("com.evtavik.btvmobile.popuplayservice.REPOSITION_WINDOW");
            intent.putExtra("popup_window_x", moveX);
            intent.putExtra("popup_window_y", moveY);
        } else if (touchMode == 2) {
            float distance = currentPinchDistance - dragOffset;

            intent.setAction("com.evtavik.btvmobile.popuplayservice.RESIZING_WINDOW");
            intent.putExtra("popup_window_distance", distance);
        }

        context.startService(intent);
    }


    /**
     * False without a panel.
     */
    private boolean isControlPanelLocked() {
        boolean locked = controlPanel != null && controlPanel.isLocked();

        LogWriter.d("VideoFragment", "isControlPanelLocked() " + locked);

        return locked;
    }


    /**
     * Every action handled by broadcastReceiver must be added here.
     */
    private void registerLocalBroadcastReceiver() {
        LogWriter.d("VideoFragment", "registerLocalBroadcastReceiver()");

        Context context = getContext();
        if (context == null) {
            LogWriter.e("VideoFragment", "registerLocalBroadcastReceiver() context is null.");
            return;
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_PLAY_MEDIA");
        intentFilter.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_STOP_MEDIA");
        intentFilter.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_PAUSE_MEDIA");
        intentFilter.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_SHOW_KIDS_LOCK_SCRAMBLE");
        intentFilter.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_HIDE_KIDS_LOCK_SCRAMBLE");
        intentFilter.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_CHANGE_CONTROLPANEL_UI_STATE");
        intentFilter.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_SCORE_STATE_CHANGED");
        intentFilter.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_MULTI_VIEW_PLAYING_COUNT");
        intentFilter.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_TIME_SHIFT_AVAILABLE");

        intentFilter.addAction("com.evtavik.btvmobile.zeta.model.manager.EPGManager.ACTION_AWARE_BASEBALL_PROGRAM");

        LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, intentFilter);
    }


    /**
     * Needs a context; without one the receiver stays registered.
     */
    private void unregisterLocalBroadcastReceiver() {
        LogWriter.d("VideoFragment", "unregisterLocalBroadcastReceiver()");

        Context context = getContext();
        if (context == null) {
            LogWriter.e("VideoFragment", "unregisterLocalBroadcastReceiver() context is null.");
            return;
        }

        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);
        }
    }


    /**
     * backgroundResId is the lock level; an age-restricted level retitles the panel, and popup
     * play shows the adult auth state.
     */
    private void onReceiveKidsLockScrambleRequest(int backgroundResId, boolean isShow) {
        LogWriter.d("VideoFragment", "onReceiveKidsLockScrambleRequest() "
                + backgroundResId + ", " + isShow);

        addKidsLockScrambleScreen(backgroundResId);
        removePreviewBottomBar();

        boolean useKidsLockScreen = AdultChecker.isLockedByAgeRestriction(backgroundResId);

        if ((useKidsLockScreen || isShow) && controlPanel != null) {
            if (useKidsLockScreen) {
                controlPanel.setContentName(getString(R.string.eros_title));
            }

            if (Btvmobile.getInstance().isPopupPlay()) {
                controlPanel.changePopupPlayerStateUI(
                        PopupPlayerService.PlayerState.POPUP_PLAYER_STATE_ADULT_AUTH);

                controlPanel.show();
            }
        }
    }


    /**
     * Debounces within 1000 ms and ignores empty types and active ads; a different type rebuilds
     * the controller, the same type seeks, resumes or starts.
     */
    private void onReceivePlayMedia(String mediaType, boolean isRecording, int lastPlayPosition) {
        LogWriter.d("VideoFragment", "onReceivePlayMedia() "
                + mediaType + ", " + isRecording + ", " + lastPlayPosition);

        long nowClickTime = SystemClock.elapsedRealtime();
        if (nowClickTime - lastClickTime < 1000) {
            LogWriter.d("VideoFragment", "onReceivePlayMedia() duplication click event");
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();

        if (TextUtils.isEmpty(mediaType)) {
            LogWriter.e("VideoFragment", "onReceivePlayMedia() mediaType is empty");
            return;
        }

        if (isAdVisible()) {
            LogWriter.w("VideoFragment", "onReceivePlayMedia() now advertising... just ignore");
            return;
        }

        LogWriter.d("VideoFragment", "onReceivePlayMedia() " + mediaParams.getMediaType() + "/" + mediaType);

        int newLastPlayPosition = -1;
        // Type change: VOD keeps the position (saved for local VOD, current otherwise), a
        // broadcast position other than -1 overrides it, and playback restarts.
        if (!mediaType.equals(mediaParams.getMediaType())) {
            mediaParams.setMediaType(mediaType);
            mediaParams.setInternal(isRecording);

            if (playbackController != null) {
                if (MediaUtil.isMediaTypeVOD(mediaType)
                        && MediaUtil.isMediaTypeVOD(mediaParams.getMediaType())) {
                    if ("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD_LOCAL".equals(mediaParams.getMediaType())) {
                        newLastPlayPosition = mediaParams.getLastPlayPosition();
                    } else {
                        newLastPlayPosition = playbackController.getCurrentPosition();
                    }

                    mediaParams.setLastPlayPosition(newLastPlayPosition);
                }

                playbackController.destroy();
                playbackController = null;
            }

            playbackController = createController(mediaParams);
            playbackController.setContentInfo(contentInfo);
            playbackController.setContentPurchaseInfo(contentPurchaseInfo);

            if (lastPlayPosition != -1) {
                newLastPlayPosition = lastPlayPosition;
            }

            mediaParams.setLastPlayPosition(newLastPlayPosition);
            playbackController.startMediaPlayProcedure();
        } else {
            // Already playing: a positive position seeks, otherwise a toast says it is playing.
            if (playbackController != null && playbackController.isMediaPlaying()) {
                if (lastPlayPosition > 0) {
                    playbackController.seekTo(lastPlayPosition);
                } else {
                    MTVUtils.showToast(getContext(), getString(R.string.vod_content_already_played));
                }

                return;
            }

            // Unprepared media start at the requested position; prepared paused media seek if
            // positive and resume.
            if (playbackController != null && !playbackController.isMediaPrepared()) {
                mediaParams.setLastPlayPosition(lastPlayPosition);
                playbackController.startMediaPlayProcedure();
            } else if (playbackController != null) {
                if (lastPlayPosition > 0) {
                    playbackController.seekTo(lastPlayPosition);
                }

                playbackController.onFullScreenChanged(MediaUtil.isLocalFilePlay(mediaType));
                playbackController.onPlayPauseClick(isControlPanelIdle());
            }
        }
    }


    /**
     * Saves the position before stopping and re-binds content so the stopped screen shows; bottom
     * bars are cleared.
     */
    private void onReceiveStopMedia() {
        LogWriter.d("VideoFragment", "onReceiveStopMedia()");

        if (playbackController != null && controlPanel != null && playbackController.isMediaPrepared()) {
            mediaParams.setLastPlayPosition(playbackController.getCurrentPosition());

            playbackController.stopMedia();
            playbackController.setContentInfoWithPanel(contentInfo, controlPanel, mScreenContainer);
        }

        clearBottomBar();
    }


    /**
     * onPlayPauseClick toggles, so it is called only while prepared and playing.
     */
    private void onReceivePauseMedia() {
        LogWriter.d("VideoFragment", "onReceivePauseMedia()");

        if (playbackController != null && controlPanel != null) {
            if (playbackController.isMediaPrepared() && playbackController.isMediaPlaying()) {
                playbackController.onPlayPauseClick(false);
            }
        }
    }


    private void updateMosaic(MediaParams theMediaParams) {
        if (playbackController != null && mVideoSurfaceView != null && theMediaParams != null) {
            BitmapDrawable mosaicLogo = playbackController.getMosaicLogo(theMediaParams.getMediaId());
            mVideoSurfaceView.setMosaic(mosaicLogo);
        }
    }


    /**
     * 1 is portrait and 2 landscape in the checks here.
     */
    private int getOrientation() {
        int orientation = getResources().getConfiguration().orientation;

        LogWriter.d("VideoFragment", "getOrientation() " + orientation);
        return orientation;
    }


    /**
     * Checks in order: controller, context, n-screen support, UHD (4), login, pairing, preview;
     * then sends the live service id or VOD id and play time from the controller's progress
     * message.
     */
    private void requestSendContentToSTB() {
        LogWriter.d("VideoFragment", "requestSendContentToSTB()");

        if (playbackController == null) {
            LogWriter.e("VideoFragment", "requestSendContentToSTB() video controller is null.");
            return;
        }

        Context context = getContext();
        if (context == null) {
            LogWriter.e("VideoFragment", "requestSendContentToSTB() context is null.");
            return;
        }

        if (!playbackController.isNScreenContent()) {
            LogWriter.e("VideoFragment", "requestSendContentToSTB() content is not supported n-screen.");
            MTVUtils.showToast(getContext(), getString(R.string.cannot_play_on_tv));
            return;
        }

        if (playbackController.getDefinition() == 4) {
            MTVUtils.showToast(getContext(), getString(R.string.UHD_SERVICE_NO_WATCH_ON_TV));
            return;
        }

        if( !Btvmobile.getIsLogin() ) {
            doLogin();
            return;
        }

        if (!IntroNpsManager.getInstance(Btvmobile.getInstance()).isPaired()) {
            showPairingSuggestDialog();
            return;
        }

        if (isControllerPreview() || isControllerPreviewNotSupported()) {
            MTVUtils.showToast(context, getString(R.string.watch_on_tv_try));
            MTVUtils.showToast(context, getString(R.string.watch_on_tv_preview_desc));
            return;
        }

        if (playbackController != null) {
            GaNames.EventCategory category = MTVUtils.isLandScape()
                    ? GaNames.EventCategory.fplayerui: GaNames.EventCategory.hplayerui;

            GaHelper.event(category , GaNames.EventAction.Tvconnect, playbackController.getMediaTitle());
        }

        IntroNpsManager.getInstance(Btvmobile.getInstance()).initNpsSDK();
        IntroNpsManager.getInstance(Btvmobile.getInstance()).setNpsListener(activityListener);

        Message msg = playbackController.getProgressMessage();

        if (msg.obj instanceof LiveChannel) {
            LiveChannel live = (LiveChannel) msg.obj;
            IntroNpsManager.getInstance(Btvmobile.getInstance()).requestPlayLive("svc_id=" + live.serviceId);
        } else if (msg.obj instanceof ContentRequest) {
            ContentRequest content = (ContentRequest) msg.obj;
            IntroNpsManager.getInstance(Btvmobile.getInstance()).requestPlayVod("cid=" + content.contentID + ";play_time=" + content.playTime);
        }
    }


    /**
     * Setting opens pairing; dismissing in landscape hides the system bars again.
     */
    private void showPairingSuggestDialog() {
        LogWriter.d("VideoFragment", "showPairingSuggestDialog()");

        Context context = getContext();
        if (context == null) {
            LogWriter.e("VideoFragment", "showLoginDuplicationDialog() context is null.");
            return;
        }

        final DefaultDialogOptions options
                = new DefaultDialogOptions(context, 1002);
        options.setMessage(R.string.popup_pairing_for_watch_tv);
        options.setButtonLabel(R.string.popup_btn_cancel, R.string.popup_btn_setting);
        options.setRightClickListener(new DialogCallbacks.OnRightClickListener() {
            @Override
            public void onClickRight(String message, int mediaId, boolean isVodReservationPush) {

            }

            @Override
            public void onClickRight(int mediaId) {

            }

            @Override
            public void onClickRight() {
                LogWriter.d("VideoFragment", "onClickRight()");
                moveToPairing();
            }
        });
        options.setDismissListener(new DialogCallbacks.OnDismissListener() {
            @Override
            public void onDismiss(boolean withoutHide) {
                if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                    MediaUtil.requestHideSystemUi(getContext());
                }
            }
        });
        DialogBuilder.makeDialog(options).show();
    }


    /**
     * Opens settings, bringing an existing instance to the front.
     */
    private void moveToPairing() {
        LogWriter.d("VideoFragment", "moveToPairing()");

        if (getContext() != null) {
            Intent intent = new Intent(getContext(), SettingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
    }


    void addBottomBarView(View bottomBarView) {
        if (mBottomBarContainer != null) {
            mBottomBarContainer.addView(bottomBarView);
        }
    }


    void removeBottomBarView(View bottomBarView) {
        if (mBottomBarContainer != null) {
            mBottomBarContainer.removeView(bottomBarView);
        }
    }


    /**
     * Removes every bar, preview and ad notice alike.
     */
    void clearBottomBar() {
        LogWriter.d("VideoFragment", "clearBottomBar()");

        if (mBottomBarContainer != null) {
            mBottomBarContainer.removeAllViews();
        }
    }


    /**
     * Watermark 초기화
     */
    protected void initializeWatermark() {
        // Created once and re-initialized each preparation.
        LogWriter.d("VideoFragment", "initializeWatermark()");
        if (popupBottomBar == null) {
            popupBottomBar = new WatermarkHelper(getContext());
        }
        popupBottomBar.initialize(mVideoSurfaceView, mWatermarkContainer);
    }


    /**
     * Watermark 보이도록 설정
     */
    private void startWatermark() {
        LogWriter.d("VideoFragment", "startWatermark()");
        if (popupBottomBar != null) {
            popupBottomBar.start();
        }
    }


    /**
     * Watermark 안보이도록 설정
     */
    private void stopWatermark() {
        LogWriter.d("VideoFragment", "stopWatermark()");
        if (popupBottomBar != null) {
            popupBottomBar.stop();
        }
    }


    /**
     * Releases and nulls the helper so the next preparation starts fresh.
     */
    private void finalizeWatermark() {
        LogWriter.d("VideoFragment", "finalizeWatermark()");
        if (popupBottomBar != null) {
            popupBottomBar.release();
        }
        popupBottomBar = null;
    }


    /**
     * 음소거 상태로 시작하는 경우 음소거 설정을 함
     */
    private void handleInitializingWithMute() {
        // Requires mediaParams; a muted start shows the mute button and saves the volume.
        if (!mediaParams.isMute()) {
            return;
        }
        LogWriter.d("VideoFragment", "handleInitializingWithMute()");
        mBtnMute.setVisibility(View.VISIBLE);
        enableMuteHelper();
    }


    /**
     * Releases the mute only while a MuteHelper exists.
     */
    @OnClick(R.id.btn_mute)
    void onMuteButtonClick() {
        LogWriter.d("VideoFragment", "onMuteButtonClick()");
        if (contentObserver != null) {
            contentObserver.releaseMute();
        }
    }


    /**
     * 음소거 설정 하기 위한 {@link MuteHelper} 활성화 한다.
     */
    private void enableMuteHelper() {
        // Created once with a new Handler, then mutes while saving the restore volume.
        LogWriter.d("VideoFragment", "enableMuteHelper()");
        Context context = getContext();
        if (context != null) {
            if (contentObserver == null) {
                contentObserver = new MuteHelper(new Handler());
            }
            contentObserver.muteWithSavingCurrentVolume();
        }
    }


    /**
     * 음소거 설정을 해제 하기 위한 {@link MuteHelper} 비활성화 한다.
     */
    private void disableMuteHelper() {
        // Drops the helper and clears the mute flag in mediaParams.
        LogWriter.d("VideoFragment", "disableMuteHelper()");
        Context context = getContext();
        if (contentObserver != null && context != null) {
            contentObserver.unregister();
            contentObserver = null;
        }
        mediaParams.setMute(false);
    }


    /**
     * 필요한 경우 화면 방향을 전환한다.
     * LIVE 이고 확장 화면 상태이면 화면 크기 조정을 요청하고, 그 외에는 방향 전환을 요청한다.
     */
    private void toggleOrientationIfNeeded() {
        // Time shift must be left first; extended live display toggles resizing and rebuilds the
        // panel instead of rotating.
        LogWriter.d("VideoFragment", "toggleOrientationIfNeeded()");
        boolean allowedToToggle = true;
        if (chattingEnabled) {
            allowedToToggle = applyTimeShiftMode(false, true, null);
        }
        if (allowedToToggle) {
            if (MediaUtil.isMediaTypeLive(mediaParams.getMediaType()) && extendDisplayActive) {
                mVideoSurfaceView.setAspectRatio(0, true);
                MediaUtil.requestVideoResizing(getContext(), !forcePortrait);
                MediaUtil.requestRotationSensorSet(getContext(), false);
                if (controlPanel != null) {
                    controlPanel = createControlPanelViewAndAttach(
                            controlPanel, !forcePortrait, false);
                    controlPanel.setPopupPlayerIconVisible(false);
                    controlPanel.setChattingButtonVisible(CommonHelper
                            .getBooleanUppercaseYN(EPGManager.getInstance()
                                    .getLiveChannel(mediaParams.getMediaId()).chatYn));
                    controlPanel.setSelectedAspectRatio(0);
                }
            } else {
                MediaUtil.requestOrientationToggle(getContext());
            }
        }
    }


    /**
     * 디바이스의 short side 를 계산한다
     */
    private void updateScreenShortSide() {
        // e.g. a 1080x2340 display gives 1080.
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        screenShortSide = 0;
        if (display != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // 3.2이하
                int width = display.getWidth();
                int height = display.getHeight();
                screenShortSide = width > height ? height : width;
            } else {
                Point size = new Point();
                display.getSize(size);
                screenShortSide = size.x > size.y ? size.y : size.x;
            }
        }
    }


    /**
     * SurfaceView 너비가 디바이스의 short side 의 75% 이상인지 체크한다
     * @return 크면 true, 작으면 false
     */
    private boolean isSurfaceLargeEnough() {
        // e.g. short side 1080 gives 810, so an 800-wide surface is too small; zero sizes count as
        // not large.
        float threshold = screenShortSide * 0.75f;
        int surfaceWidth = mVideoSurfaceView.getWidth();
        if (threshold == 0 || surfaceWidth == 0 || surfaceWidth < threshold) {
            return false;
        }
        return true;
    }


    /**
     * Returns from popup play: service stopped, either foregrounded or stopped, surface and view
     * restored to the overlay container, panel reset, and a one-shot surface callback resumes or
     * completes playback.
     */
    @Override
    public void stopPopupPlayer(boolean gotoMediaActivity, boolean keepStop) {
        LogWriter.d("VideoFragment", "stopPopupPlayer() " + gotoMediaActivity);

        Btvmobile.getInstance().setPopupPlayMode(PlayerViewType.NONE);

        Context context = getContext();
        if (context != null) {
            PopupPlayerService.stop(context);

            if (gotoMediaActivity) {
                Intent localIntent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_MOVE_TO_FOREGROUND");
                LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent);
            } else {
                // 팝업에서 재생중이던 것을 멈춘다.
                if (playbackController != null && controlPanel != null && mScreenContainer != null) {
                    playbackController.notifyOnStop(controlPanel, mScreenContainer);
                }
            }
        }

        if (null != mVideoSurfaceView) {
            int currentOrientation = getOrientation();
            mVideoSurfaceView.setOrientation(currentOrientation);

            final Btvmobile mainInstance = Btvmobile.getInstance();
            final int realDeviceWidth = mainInstance.getDeviceWidth();
            final int realDeviceHeight = mainInstance.getDeviceHeight();

            // In landscape on a device reporting height above width, measure receives height and
            // width swapped.
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (realDeviceHeight > realDeviceWidth) {
                    mVideoSurfaceView.measure(realDeviceHeight, realDeviceWidth);
                }
            }
        }

        if (null != mVideoSurfaceView) {
            mVideoSurfaceView.setVisibility(View.VISIBLE);
        }

        if (mADView != null) {
            mADView.onPause();
        }

        if (null != controlPanel) {
            controlPanel.setupPopupPlayerUI(false);
            if (isControllerBlocked()) {
                // 컨트롤러 뷰 상태( mode ) 를 E 페이지로 설정한다.
                controlPanel.changeMode(12);
            }
        }

        if (null != playbackController
                && null != playbackController.getContentType()) {
            showPreviewBottomBar();
        }

        // The view is moved back from the popup into overlayContainer; failures are only printed.
        try {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
            overlayContainer.addView(contentView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mVideoSurfaceView != null) {
            mVideoSurfaceView.setAspectRatio(mVideoSurfaceView.loadLastSelectedAspectRatio(), false);
        }

        if (playbackController != null
                && playbackController.getKidsLockCheckResult() == 592) { // 자녀보호 로그인 필요한 경우
            doLogin();
        }

        if (mVideoSurfaceView != null) {
            // One-shot: prepared media re-run completion handling; otherwise popup mode toggles
            // and playback resumes only when going to the activity without keepStop.
            mVideoSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder surfaceHolder) {
                    LogWriter.d("VideoFragment", "stopPopupPlayer::surfaceCreated()");
                    if (playbackController != null) {
                        playbackController.attachSurfaceHolder(surfaceHolder);

                        if (!isMultiWindow() || isDexMode()) {
                            if (playbackController.isPrepared()) {
                                showPreviewBottomBar();
                                playbackController.handleMediaComplete(playbackController.getMediaKey());
                            } else {
                                if (gotoMediaActivity) {
                                    hideControlPanel();
                                }
                                playbackController.onPopupPlayModeToggled();
                                if (!keepStop && gotoMediaActivity) {
                                    playbackController.onPlayPauseClick(isControlPanelIdle());
                                }
                            }
                        }
                    }
                    surfaceHolder.removeCallback(this);
                }

                @Override
                public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                }
            });
        }

        MediaUtil.requestFloatingPlayerDragStateChange(getContext(), false);
    }


    /**
     * Brings the view back from the popup only while the panel shows the popup player.
     */
    public void moveToFrontActivityIfNeeded() {
        if (controlPanel != null && controlPanel.isPopupPlayerShown()) {
            controlPanel.setupPopupPlayerUI(false);
            if (null != playbackController && null != playbackController.getContentType()) {
                showPreviewBottomBar();
            }
            if (overlayContainer != null && contentView != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
                overlayContainer.addView(contentView);
            }
        }
    }


    /**
     * Tutorials only while content plays without an ad.
     */
    @Override
    public boolean isTutorialIfNeeded() {
        return !isAdVisible()
                && playbackController != null && playbackController.isMediaPlaying();
    }


    /**
     * 모바일 환경에서 band 정액제 대상인 경우, 남은 band data 에 따라 팝업을 표시한다.
     * @return band data 조회를 요청했거나 팝업을 표시한 경우 true
     */
    private boolean showBandPlaypackPopupIfNeeded() {
        // Runs only when no band popup is open, the daily flag allows it, on mobile network,
        // logged in, with pack info; a matching unlimited pack loads data when stale or checks
        // cached data. Returns true when a load started or a popup showed.
        LogWriter.d("VideoFragment", "showBandPlaypackPopupIfNeeded()::PopupMultilineWithCheckBox.isShow() = " + PopupMultilineWithCheckBox.isShow() );
        if (PopupMultilineWithCheckBox.isShow()) {
            return false;
        }
        LogWriter.d("VideoFragment", "showBandPlaypackPopupIfNeeded()::checkBandPlaypackToday = " + MTVUtils.checkBandPlaypackToday(getContext(), "LONG_POPUP_BAND_PLAY_PACK_ONEDAY_HIDE"));
        // today가 true일 때만, popup을 띄운다.
        // band 대상인지 확인
        if (MTVUtils.checkBandPlaypackToday(getContext(), "LONG_POPUP_BAND_PLAY_PACK_ONEDAY_HIDE")
                && MTVUtils.isMobileNetwork(getContext()) && Btvmobile.getIsLogin() && Btvmobile.getBandplaypackInfo() != null) {
            boolean is_usim_phone_num_eq = CommonHelper.getBooleanUppercaseYN(Btvmobile.getBandplaypackInfo().usim_phone_num_eq_yn);
            boolean is_bandplaypack = CommonHelper.getBooleanUppercaseYN(Btvmobile.getBandplaypackInfo().bandplaypack_yn);
            boolean is_bandplaypack_limit = CommonHelper.getBooleanUppercaseYN(Btvmobile.getBandplaypackInfo().speed_limit_yn);

            if (is_usim_phone_num_eq && is_bandplaypack && !is_bandplaypack_limit) {
                boolean isInToday = MTVUtils.checkBandDataInToday(getContext(), "LONG_POPUP_BAND_DATA_IN_DATE_CHECK");
                LogWriter.d("VideoFragment", "showBandPlaypackPopupIfNeeded()::isInToday = " + isInToday);
                // 날짜로 당일이 아니면, 조회
                if (!isInToday || Btvmobile.getInstance().getBandData() == null) {
                    // data 없으면 조회
                    loadBandData(bandDataLoader);
                } else {
                    return showBandPlaypackNotiPopup(Btvmobile.getInstance().getBandData());
                }
                return true;
            }
        }
        return false;
    }


    /**
     * BandData 조회하기
     */
    private void loadBandData(DataLoader<ResponseNSESS_191> callback) {
        ApiManager.getInstance(getContext()).getBandData(callback);
    }


    /**
     * 남은 band data 에 따라 동영상 플레이를 멈추고 팝업 보여준다.
     */
    private boolean showBandPlaypackNotiPopup(ResponseNSESS_191 bandData) {
        // Remaining data at or below 0 stops player updates and opens the popup with isBandLite;
        // any exception returns false.
        try {
            LogWriter.d("VideoFragment", "showBandPlaypackNotiPopup()::remainData = " + bandData.remain_data);

            if (MediaUtil.refineRemainBandData(bandData) <= 0) {
                if ( playbackController != null) {
                    playbackController.stopPlayerUpdates();
                }

                boolean isBandLite = bandData.bandplaypack_cd.equals("BAND_LITE");
                Intent intent = new Intent(getContext(), PopupMultilineWithCheckBox.class);
                intent.putExtra("isBandLite", isBandLite);
                startActivity(intent);
                return true;
            }
        } catch (Exception e){}
        LogWriter.d("VideoFragment", "showBandPlaypackNotiPopup() return true");
        return false;
    }


    /**
     * CARDBOARDMAX 컨텐츠 재생 종료 후 처리
     */
    private void onReturnFromCardboardMax(Intent data) {

        // Live resumes when playing at finish; completed VOD stops and runs completion; otherwise
        // the saved position above -1 is restored and sought when positive.
        LogWriter.d("VideoFragment", "onReturnFromCardboardMax()");
        Context context = getContext();
        if (context != null) {
            AppLogger.logging(context, TrackingScreen.PLAY_HMD_OFF);
        }

        if (data == null) {
            return;
        }

        final Bundle extra = data.getBundleExtra("com.evtavik.btvmobile.zeta.media.MediaParams");
        final MediaParams params = new MediaParams(extra);
        final boolean shouldPlayOnFinish = data.getBooleanExtra("com.evtavik.btvmobile.zeta.media.vr.VrActivity.EXTRA_MEDIA_PLAYING_ON_FINISH", false);

        if (MediaUtil.isMediaTypeLive(params.getMediaType())) {
            if (playbackController != null && shouldPlayOnFinish) {
                playbackController.startMediaPlayProcedure();
            }
        } else if (data.getBooleanExtra("com.evtavik.btvmobile.zeta.media.vr.VrActivity.EXTRA_IS_MEDIA_PLAYING_COMPLETE", false)) {
            if (playbackController != null) {
                playbackController.stopMedia();
            }
            playbackListener.onMediaComplete(
                    data.getStringExtra("com.evtavik.btvmobile.zeta.media.vr.VrActivity.EXTRA_MEDIA_PLAYING_COMPLETE_PREVIEW_MESSAGE"));
        } else {
            final int lastPosition = params.getLastPlayPosition();
            if (lastPosition > -1) {
                if (mediaParams != null) {
                    mediaParams.setLastPlayPosition(lastPosition);
                }
                if (controlPanel != null) {
                    controlPanel.setProgress(lastPosition);
                }
                if (playbackController != null && lastPosition > 0) {
                    playbackController.seekTo(lastPosition, shouldPlayOnFinish);
                }
            }
        }

        // Relaunches the extend screen if it was closed for VR.
        if (data.getBooleanExtra("com.evtavik.btvmobile.zeta.media.vr.VrActivity.EXTRA_MEDIA_ACTIVITY_EXTEND_LAUNCH_ON_FINISH", false)) {
            MediaUtil.requestLaunchOrFinishMediaActivityExtend(context);
        }
    }


    /**
     * 101 resends to the TV, 300 returns from VR, 1000 rotates back when not portrait.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogWriter.d("VideoFragment", "onActivityResult() " + requestCode + ", " + resultCode);

        switch(requestCode) {
            case 101:      // STB 콘텐츠 전송
                if(resultCode == Activity.RESULT_OK) {
                    requestSendContentToSTB();
                }
                break;
            case 300:      // CARDBOARDMAX 컨텐츠 재생 종료
                if (resultCode == Activity.RESULT_OK) {
                    onReturnFromCardboardMax(data);
                }
                break;
            case 1000:     // 가로보기 or 세로보기 전환 종료
                if (getOrientation() != Configuration.ORIENTATION_PORTRAIT) {
                    toggleOrientationIfNeeded();
                }
                break;
        }
    }


    /**
     * 사운드 포커스 레이아웃을 표시하거나 숨긴다.
     * @param whichVolume 화면 4분할 위치 (0: 좌상, 1: 우상, 2: 좌하, 3: 우하)
     */
    private void updateSoundFocusLayout(int whichVolume) {
        // Half device width and height; margins place the quarter, e.g. 1920x1080 with quadrant 3
        // gives left 960, top 540, right 0, bottom 0.
        boolean showRecommend = isOksusuRecommendShown();

        if (playbackController == null || !playbackController.isPopupPlayAllowed() || mSoundFocusContainer == null) {
            if (mSoundFocusContainer != null) {
                mSoundFocusContainer.setVisibility(View.GONE);
            }
            return;
        } else if (showRecommend) {
            mSoundFocusContainer.setVisibility(View.GONE);
            return;
        }
        if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE && autoPlayEnabled) {
            if (mSoundFocusContainer.getVisibility() != View.VISIBLE) {
                mSoundFocusContainer.setVisibility(View.VISIBLE);
            }
        } else {
            mSoundFocusContainer.setVisibility(View.GONE);
            return;
        }

        // 위치에 따라, 맞게 크기 업데이트 하기
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSoundFocusContainer.getLayoutParams();
        params.width = Btvmobile.getInstance().getDeviceWidth()/2;
        params.height = Btvmobile.getInstance().getDeviceHeight()/2;

        params.leftMargin = whichVolume == 0 || whichVolume == 2 ? 0 : params.width;
        params.topMargin = whichVolume <= 1 ? 0 : params.height;
        params.rightMargin = whichVolume == 0 || whichVolume == 2 ? params.width : 0;
        params.bottomMargin = whichVolume <= 1 ? params.height : 0;

        mSoundFocusContainer.setLayoutParams(params);
    }


    /**
     * for touch event view
     * @param showOutLine true 이면 터치 영역 사방에 25dp 여백을 둔다
     */
    private void updateTouchEventMargins(boolean showOutLine) {
        // 25dp on every side when true, 0 otherwise.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTouchEventView.getLayoutParams();
        layoutParams.leftMargin = showOutLine ? MTVUtils.changeDP2Pixel(getContext(), 25) : 0;
        layoutParams.rightMargin = showOutLine ? MTVUtils.changeDP2Pixel(getContext(), 25) : 0;
        layoutParams.topMargin = showOutLine ? MTVUtils.changeDP2Pixel(getContext(), 25) : 0;
        layoutParams.bottomMargin = showOutLine ? MTVUtils.changeDP2Pixel(getContext(), 25) : 0;
        mTouchEventView.setLayoutParams(layoutParams);
    }


    /**
     * 야구 현재 득점 정보 뷰를 숨긴다.
     */
    public void hideBaseballInfoView(){
        if(mBaseballScoreInfoView != null){
            if(mBaseballScoreInfoView.getVisibility() == View.VISIBLE){
                mBaseballScoreInfoView.setVisibility(View.GONE);
            }
        }

        if(mBaseballVersusInfoView != null){
            if(mBaseballVersusInfoView.getVisibility() == View.VISIBLE){
                mBaseballVersusInfoView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * VR 컨텐츠 여부
     */
    private boolean isVrContent(){
        // Live streaming counts as VR when the program name contains "[360VR]"; clips count when
        // vertical or VR.
        boolean result = false;
        if(mediaParams != null){
            if("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_STREAMING".equals(mediaParams.getMediaType())){
                LiveProgram program = EPGManager.findCurrentProgram(Btvmobile.getCurrentChannel());
                if(program != null && program.programName != null){
                    result = program.programName.contains("[360VR]");
                }
            } else if (MediaUtil.isMediaTypeClip(mediaParams.getMediaType())) {
                ResponseNSMXPG_015 vodInfo = (ResponseNSMXPG_015)contentInfo;
                result = ClipUtils.isVertical(vodInfo) || ClipUtils.isVR(vodInfo) ;
            }
        }
        return result;
    }


    /**
     * 멀티뷰 라이브 여부
     */
    private boolean isMultiViewLive(){
        // "Y" with type "1"; any exception gives false.
        boolean result=false;
        try {
            if(MediaUtil.isMediaTypeLive(mediaParams.getMediaType())) {
                LiveProgram prog = EPGManager.findCurrentProgram(EPGManager.getInstance()
                        .getLiveChannel(mediaParams.getMediaId()));
                if ((prog != null) && "Y".equals(prog.multvwYn) && "1".equals(prog.multvwType)) {
                    result=true;
                }
            }
        }catch(Exception e){
        }

        return result;
    }


    // 해당 콘텐츠가 멀티뷰 타일 지원하는지 여부 체크
    private boolean isTileMultiview() {
        // "Y" with type "3", EPG support and API 24+; the portrait multiview tutorial 12 shows
        // while its preference is false.
        LogWriter.d("VideoFragment", "isTileMultiview()");

        try {
            if (MediaUtil.isMediaTypeLive(mediaParams.getMediaType())) {
                LiveProgram program = EPGManager.findCurrentProgram(EPGManager.getInstance().getLiveChannel(mediaParams.getMediaId()));
                boolean ret = false;
                if (EPGManager.getInstance().isMultiViewSupported() && Build.VERSION.SDK_INT >= 24) {
                    if (program != null && "Y".equals(program.multvwYn) && "3".equals(program.multvwType)) {
                        ret = true;
                    }
                }

                // 세로+멀티뷰 튜토리얼을 아직 보지 않았다면 표시
                if (!((Boolean) MTVUtils
                        .getSharedPreferences(getContext(), "BOOLEAN_TUTORIAL_PORTRAIT_MULTIVIEW"))
                        && ret) {
                    MediaUtil.requestShowPortraitMediaTutorial(getContext(), 12);
                }
                return ret;
            }
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * Multiview mode 여부를 반환한다.
     *
     * @return multiview mode 여부
     */
    @Override
    public boolean isMultiViewMode() {
        return false;
    }


    @Override
    public void notifyKBOHomeStadiumDataRefreshed(List<StadiumStatusAdapter.StadiumItem> stadiumItemList) {
    }


    /*
     * Class: MuteHelper
     * 시스템 볼륨 변경시 callback (무음 버튼 제어를위해)
     */
    private class MuteHelper extends ContentObserver {
        // 음소거 해제 시 복원할 볼륨
        private int savedVolume;
        private Handler handler;

        /**
         * The handler is kept so unregister can clear its callbacks.
         */
        private MuteHelper(Handler handler) {
            super(handler);
            LogWriter.d("VideoFragment", "MuteHelper::MuteHelper()");
            this.handler = handler;
        }

        // 현재 사운드를 무음처리 함
        private void muteWithSavingCurrentVolume() {
            // Saves the restore volume: the current one when at or below 70% of max, else half of
            // max, e.g. max 15 gives threshold 10 and volume 12 saves 7.
            if (playbackController != null) {
                int maxVolume = playbackController.getAudioMaxVolume();
                double halfVolume = ((double) maxVolume) * 0.7;
                playbackController.setAudioVolume(playbackController.getAudioVolume());
                // 현재 볼륨이 70% 이하 일때는 현재 설정된 볼륨값을 그대로 저장함.
                if (playbackController.getAudioVolume() <= (int) halfVolume) {
                    savedVolume = playbackController.getAudioVolume();
                } else {
                    savedVolume = playbackController.getAudioMaxVolume() / 2;
                }
                playbackController.setMuted(true);

                LogWriter.d("VideoFragment", "MuteHelper::muteWithSavingCurrentVolume() " + savedVolume);
            }
        }

        // Unregister 될때 호출 됨.
        private void unregister() {
            // Clears pending handler callbacks and drops the handler.
            LogWriter.d("VideoFragment", "MuteHelper::onUnregistered()");
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            handler = null;
        }

        // 무음 상태를 해제하고 저장해 둔 볼륨을 복원함.
        private void releaseMute() {
            // Hides the button, drops the helper, unmutes and restores savedVolume, clearing ad
            // and params mute.
            LogWriter.d("VideoFragment", "MuteHelper::releaseMute()");
            if (playbackController != null) {
                mBtnMute.setVisibility(View.GONE);
                disableMuteHelper();
                playbackController.setMuted(false);
                playbackController.setAudioVolume(savedVolume);
            }
            // ADView 를 사용하고 있다면
            if (mADView != null) {
                mADView.setMute(false);
            }

            if (mediaParams != null) {
                mediaParams.setMute(false);
            }
        }

        @Override
        public void onChange(boolean selfChange) {
            if (playbackController != null) {
                int currentVolume = playbackController.getAudioVolume();
                LogWriter.d("VideoFragment", "MuteHelper::onChange() currentVolume : " + currentVolume);
                if (0 < currentVolume && mBtnMute.getVisibility() == View.VISIBLE) {
                    mBtnMute.setVisibility(View.GONE);
                    disableMuteHelper();
                }
            }
        }
    }


    /**
     * 터치 gesture 이벤트 listener.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * State for one touch sequence, reset by onDown; seekStartPosition and relativeSeekOffset
         * describe the pending seek, accumulatedDistanceY collects steps.
         */
        private int gestureMode = MODE_IDLE;
        private int seekStartPosition = 0;
        private int relativeSeekOffset = 0;
        private float accumulatedDistanceY = 0f;

        @Override
        public boolean onDown(MotionEvent e) {
            // Each touch starts in MODE_START with counters reset, and a shown keyboard is hidden.
            LogWriter.d("VideoFragment", "onDown()");
            gestureMode = MODE_START;
            seekStartPosition = 0;
            relativeSeekOffset = 0;
            accumulatedDistanceY = 0f;

            // keyboard 가 보여지는 경우, 화면의 다른 부분을 tap 할 수 있도록 숨김
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                MTVUtils.hideKeyboard(getActivity());
            }
            return true;
        }


        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (!isAdded()) {
                return true;
            }
            LogWriter.d("VideoFragment", "onSingleTapConfirmed()");

            if (Btvmobile.getInstance().isPopupPlay() && controlPanel != null && controlPanel.isPopupPlayerMsgShown()) {
                return true;
            }
            // Landscape taps with a popup-play controller move sound focus to the tapped quadrant
            // unless locked.
            if (playbackController != null && playbackController.isPopupPlayAllowed() && getOrientation() == 2 && !isControlPanelLocked()) {
                controllerState = getTouchQuadrant(e);
                if (playbackController != null) {
                    playbackController.onPlayPositionChanged(controllerState);
                }
            }
            boolean isControlPanelIdle = isControlPanelIdle();

            // Activity UI hides first; locked panels toggle; unprepared non-live media with an
            // idle panel start playing; otherwise a non-idle panel toggles.
            if (activityUiShown) {
                MediaUtil.requestHideLandscapeUi(getContext());
            } else if (isControlPanelLocked()) {
                toggleControlPanelViewVisibility2();
            } else if (playbackController != null && !playbackController.isMediaPrepared() && !isAdVisible()) {
                if (!MediaUtil.isMediaTypeLive(mediaParams.getMediaType()) && isControlPanelIdle) {
                    playbackController.onPlayPauseClick(isControlPanelIdle);
                } else {
                    toggleControlPanelViewVisibility2();
                }
            } else if (!isControlPanelIdle) {
                toggleControlPanelViewVisibility2();
            }
            return true;
        }

        // 야구 경기 시청 중 길게 누르면 점수/대전 정보 표시
        @Override
        public void onLongPress(MotionEvent e) {
            // Baseball in landscape: near the top 150dp shows scores, near the bottom the versus
            // view, with a 700 ms vibration; the five-second hide is rescheduled either way, and
            // exceptions are swallowed.
            if (isControllerPreview() || isAdVisible() || isOksusuRecommendShown()) {
                return;
            }
            try {
                if (Btvmobile.getInstance().isNormalPlay()) {
                    if (mediaParams.isBaseballGame()) {
                        if (getOrientation() != 1) {
                            boolean isVibrate = false;
                            int deviceHeight = Btvmobile.getInstance().getDeviceHeight();
                            // 위
                            if (e.getRawY() < MTVUtils.changeDP2Pixel(getContext(), 150) && mBaseballScoreInfoView.getVisibility() != View.VISIBLE) {
                                mBaseballScoreInfoView.setVisibility(View.VISIBLE);
                                mBaseballVersusInfoView.setVisibility(View.GONE);
                                isVibrate = true;
                            }
                            // 아래
                            else if (e.getRawY() > Math.abs(deviceHeight - MTVUtils.changeDP2Pixel(getContext(), 150)) && mBaseballVersusInfoView.getVisibility() != View.VISIBLE) {
                                mBaseballVersusInfoView.setVisibility(View.VISIBLE);
                                mBaseballScoreInfoView.setVisibility(View.GONE);
                                isVibrate = true;
                            }
                            if (isVibrate) {
                                Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                                if (Build.VERSION.SDK_INT >= 26) {
                                    vibrator.vibrate(VibrationEffect.createOneShot(700, VibrationEffect.DEFAULT_AMPLITUDE));
                                } else {
                                    vibrator.vibrate(700);
                                }
                            }
                            if (handler != null) {
                                handler.removeCallbacks(hideBaseballViewsRunnable);
                                handler.postDelayed(hideBaseballViewsRunnable, 5000L);
                            }
                        }

                    }
                }

            } catch (Exception e1) {
            }
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Portrait UWV in normal play ignores double taps.
            if (getActivity() != null &&
                    ((MediaActivity) getActivity()).isPortraitTypeUWV() &&
                    Btvmobile.getInstance().isNormalPlay()) {
                /*SJ: U Wireless View 타입에서는 더블탭으로 호출되는 기능은 막음.*/
                return true;
            }

            AbsController absController = playbackController;
            // Landscape popup-play controllers toggle pinned sound focus on the tapped quadrant
            // plus one, or back to 0.
            if (playbackController != null && playbackController.isPopupPlayAllowed() && getOrientation() == 2 && !isControlPanelLocked()) {
                if (autoPlayEnabled) {
                    autoPlayEnabled = false;
                    controllerState = getTouchQuadrant(e);
                    absController.onPlaybackPositionRestored(controllerState + 1);
                    if (mSoundFocusContainer != null) {
                        mSoundFocusContainer.setVisibility(View.GONE);
                    }
                } else {
                    autoPlayEnabled = true;
                    controllerState = 0;
                    absController.onPlaybackPositionRestored(0);
                    updateSoundFocusLayout(controllerState);
                }
                return true;
            }

            // Otherwise popup play returns to the full player except during ads, multi-window
            // toasts, floating play stops, and orientation toggles.
            if (!activityUiShown && (!forcePortrait || extendDisplayActive) && !isControlPanelLocked()) {
                if (Btvmobile.getInstance().isPopupPlay()) {
                    if (!isAdVisible()) {
                        stopPopupPlayer(true, false);
                    }
                    return true;
                }
                // Multi-Window 지원 안함
                if (isMultiWindow()) {
                    MTVUtils.showToast(getContext(), getString(com.evtavik.btvmobile.R.string.player_multiwindow_not_support_toast));
                    return true;
                }
                if (Btvmobile.getInstance().isFloatingPlay()) {
                    FloatingPopupPlayerService.stop(getContext());
                }

                toggleOrientationIfNeeded();
                return true;
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Locked panel, activity UI, popup play and zoom block scroll gestures.
            if (isControlPanelLocked() || activityUiShown) {
                return true;
            }
            if (e1 == null || e2 == null) {
                return true;
            }
            if (Btvmobile.getInstance().isPopupPlay()) {
                return true;
            }
            // 화면이 확대된 상태에서는 밝기/볼륨/탐색 제어를 하지 않음
            if ((scaleController != null && scaleController.isScaleState())
                    || (mVideoSurfaceView != null && mVideoSurfaceView.getScaleX() > 1.0f)) {
                if (controlPanel != null) {
                    controlPanel.hide();
                }
                return true;
            }

            // 제스쳐가 적용되기 위해 누적되어야 하는 이동량
            final float DELTA_SCREEN = 30f;
            int newVolume = 0;
            float x = Math.abs(distanceX);
            float y = Math.abs(distanceY);
            boolean isVerticallyScrolled = (x < y);

            switch (gestureMode) {
                case MODE_START:
                    // 좌표가 충분히 움직이지 않았다면 무시
                    if (y < 15 && x < 15) {
                        return true;
                    }
                    if (getView() == null || playbackController == null) {
                        return true;
                    }
                    // Vertical scrolls need landscape or portrait full video; with width 1000, x
                    // above 600 adjusts volume, below 400 brightness, and 400 to 600 does nothing.
                    if (isVerticallyScrolled) {
                        if (getOrientation() != 2 && !forcePortrait) {
                            return true;
                        }
                        float screenPosition = e2.getX();
                        int threadPavilion = getView().getWidth() / 5;
                        int leftExpectedRegion = threadPavilion * 3;
                        float twoFifthsRegion = threadPavilion * 2;

                        // 가운데 영역에서는 동작하지 않음
                        if (screenPosition >= twoFifthsRegion && screenPosition <= leftExpectedRegion) {
                            return true;
                        }
                        boolean isLeftExpectedScroll = leftExpectedRegion < screenPosition;
                        boolean isRightExpectedScroll = !isLeftExpectedScroll && (screenPosition < twoFifthsRegion);
                        if (isLeftExpectedScroll) {
                            gestureMode = MODE_VOLUME;
                        } else if (isRightExpectedScroll) {
                            gestureMode = MODE_BRIGHTNESS;
                        }
                    } else {
                        // Horizontal seek only for prepared non-live media, from the current
                        // position.
                        boolean isRedirectionEnabled = MediaUtil.isMediaTypeLive(mediaParams.getMediaType()) || !playbackController.isMediaPrepared();
                        // 좌우 드래그는 재생 위치 탐색
                        if (!isRedirectionEnabled) {
                            gestureMode = MODE_SEEKBAR;
                            seekStartPosition = playbackController.getCurrentPosition();
                        }
                    }

                    // Once a mode is chosen a non-idle panel hides.
                    if (gestureMode != MODE_START && controlPanel != null) {
                        if (controlPanel.getMode() != 10) {
                            controlPanel.hide();
                        }
                    }
                    break;
                case MODE_VOLUME:
                    LogWriter.d("VideoFragment", "distanceY : " + distanceY);
                    // distanceY is positive when moving up, so upward drags raise volume; each 30
                    // px steps by one, e.g. three 12 px moves reach 36 and add one.
                    accumulatedDistanceY += distanceY;
                    if (playbackController != null) {
                        playbackController.setMuted(false);
                    }

                    if (Math.abs(accumulatedDistanceY) < DELTA_SCREEN) {
                        return true;
                    }

                    int volumeOffset = accumulatedDistanceY > 0 ? +1 : -1;
                    accumulatedDistanceY = 0;

                    int currentVolume = playbackController.getAudioVolume();
                    // The MuteHelper's saved volume is the base while muted.
                    newVolume = (contentObserver != null ? contentObserver.savedVolume : currentVolume) + volumeOffset;

                    LogWriter.d("VideoFragment", "newVolume : " + newVolume);
                    LogWriter.d("VideoFragment", "maxVolume : " + playbackController.getAudioMaxVolume());

                    setupVolumeWithGestureDisplay(newVolume);
                    break;
                case MODE_BRIGHTNESS:
                    // 누적 이동량이 임계치 미만이면 무시
                    accumulatedDistanceY += distanceY;
                    if (Math.abs(accumulatedDistanceY) < DELTA_SCREEN) {
                        return true;
                    }

                    // Each step is 1/15; the first gesture starts from the system level, and a
                    // window value of -1 becomes 1.0, e.g. system 0.5 plus one step gives about
                    // 0.567.
                    final float BRIGHTNESS_UNIT_PER_STEP = (1f / 15f);
                    float value;
                    value = accumulatedDistanceY > 0 ? +BRIGHTNESS_UNIT_PER_STEP : -BRIGHTNESS_UNIT_PER_STEP;
                    accumulatedDistanceY = 0;

                    float oldBrightness;
                    float newBrightness = oldBrightness = getScreenBrightness();
                    if (newBrightness < 0) {
                        newBrightness = 1.0f;
                    } else {
                        newBrightness += value;
                    }

                    if (brightnessLevel != -1f) {
                        newBrightness = brightnessLevel + value;
                        brightnessLevel = -1f;
                    }

                    LogWriter.d("VideoFragment", "oldBrightness : " + oldBrightness);
                    LogWriter.d("VideoFragment", "newBrightness : " + newBrightness);

                    setupBrightnessWithGestureDisplay(newBrightness);
                    break;
                case MODE_SEEKBAR:
                    if (isAdVisible()) {
                        gestureMode = MODE_START;
                        return true;
                    }

                    // 한 번의 스크롤로 이동할 수 있는 최대 범위 (ms)
                    final int MAX_TRACKING_STEP = 180000;
                    // Travel across the full width maps to 198000 ms, clamped to 180000 either
                    // way, e.g. half width right gives 99000.
                    final float MOVING_THRESHOLD = (e2.getX() - e1.getX()) / getView().getWidth();
                    final float DEFAULT_SMOOTH_DISTANCE = 1.1f;
                    int movingSeekRange = (int) (MOVING_THRESHOLD * MAX_TRACKING_STEP * DEFAULT_SMOOTH_DISTANCE);
                    LogWriter.d("VideoFragment", "relativeSeek : " + movingSeekRange + ", " + e2.getAction());
                    if (movingSeekRange < -MAX_TRACKING_STEP) {
                        movingSeekRange = -MAX_TRACKING_STEP;
                    } else if (MAX_TRACKING_STEP < movingSeekRange) {
                        movingSeekRange = MAX_TRACKING_STEP;
                    }
                    // 0 보다 앞으로, 끝나기 10초 전보다 뒤로 이동하지 않도록 함
                    int movingTargetSeek = seekStartPosition + movingSeekRange;
                    // Keeps the target at 0 or later and at most end minus 10000, e.g. start
                    // 580000 plus 30000 with end 600000 becomes 590000.
                    if (movingTargetSeek < 0) {
                        movingSeekRange = -seekStartPosition;
                    }
                    int duration = (int) (playbackController.getEndTime());
                    int maxRange = duration - 10000;

                    if (movingTargetSeek > maxRange) {
                        movingSeekRange = maxRange - seekStartPosition;
                    }
                    // newVolume holds the target position here.
                    newVolume = seekStartPosition + movingSeekRange;
                    this.relativeSeekOffset = movingSeekRange;
                    seekWithGestureDisplay(movingSeekRange, newVolume, false);
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Ignored during ads or time shift; zoom hides the panel; seek mode commits the seek.
            LogWriter.d("VideoFragment", "onFling() " + e2.getAction() + "time shift mode? " + chattingEnabled);

            if (isAdVisible() || chattingEnabled) {
                LogWriter.d("VideoFragment", "onFling() ignore this invocation.");
                return false;
            }

            // 화면이 확대된 상태에서는 fling 제스쳐를 처리하지 않음
            if ((scaleController != null && scaleController.isScaleState()) || (mVideoSurfaceView != null && mVideoSurfaceView.getScaleX() > 1.0f)) {
                if (controlPanel != null) {
                    controlPanel.hide();
                }
                return true;
            }

            if (gestureMode == MODE_SEEKBAR) {
                seekWithGestureDisplay(relativeSeekOffset, relativeSeekOffset + seekStartPosition, true);
                return true;
            }

            if (isControlPanelLocked() || activityUiShown) {
                return true;
            }

            if (!Btvmobile.getInstance().isPopupPlay()) {
                float x = e2.getX() - e1.getX();
                float y = e2.getY() - e1.getY();
                x = Math.abs(x);
                y = Math.abs(y);
                // 화면 가운데에서 아래에서 위로 스와이프
                if (x < y && 120 < y && (e2.getY() - e1.getY()) < 0) {
                    int thirdWidth = getView().getWidth() / 5;
                    if (thirdWidth * 2 < e1.getX() && e1.getX() < thirdWidth * 3) {
                        requestSendContentToSTB();
                    }
                } else if (120 < x && x > y) {
                    final boolean IS_RIGHT_OR_LEFT_FLING = (e2.getX() - e1.getX() < 0);
                    doChannelZappingByFlingIfNeeded2(IS_RIGHT_OR_LEFT_FLING);
                }
                return true;
            }
            return true;
        }
    }
}
