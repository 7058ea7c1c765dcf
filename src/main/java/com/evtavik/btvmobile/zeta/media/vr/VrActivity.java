/*
 * Plays live, VOD and clip media inside a GvrView, with a tap-toggled control panel, a loading
 * spinner, an ad overlay and head-mounted-display mode switching. onCreate reads the launch extras
 * into MediaParams and builds a playback controller for the media type. It then builds the GvrView
 * with its VrRenderer and TouchTracker, and finally the control panel. Playback events come back
 * through playbackListener, panel events through vrPanelListener, and media keys through a
 * MediaSessionCompat that exists only between onResume and onPause. Exits go through goBack or
 * finishWithResult, which return MediaParams, the last position and the playing state to the
 * caller. The shared uiHandler hides the panel five seconds after it is shown or after a seek.
 */
package com.evtavik.btvmobile.zeta.media.vr;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import com.google.vr.sdk.base.GvrActivity;
import com.google.vr.sdk.base.GvrView;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.ContentInfo;
import com.evtavik.btvmobile.databinding.VrActivityBinding;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.downloader.manager.DownloadDbManager;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.DownloadUtils;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.SocialVRUtil;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.dto.SnsShareDto;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.playback.AbsController;
import com.evtavik.btvmobile.zeta.media.playback.ClipController;
import com.evtavik.btvmobile.zeta.media.playback.FloatingPopupPlayerService;
import com.evtavik.btvmobile.zeta.media.playback.LiveController;
import com.evtavik.btvmobile.zeta.media.playback.LiveStreamingController;
import com.evtavik.btvmobile.zeta.media.playback.VodController;
import com.evtavik.btvmobile.zeta.media.playback.ad.ADView;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView2;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelViewForVR;
import com.evtavik.btvmobile.zeta.media.popup.PopupPlayerService;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_024;
import com.evtavik.btvmobile.zeta2.view.BigBanner.BigBannerActivity;
import com.evtavik.btvmobile.zeta2.view.browser.labs.WebViewOksusuLabs;
import com.evtavik.btvmobile.zeta2.view.browser.member.WebMemberBrowserActivity;

import java.io.Serializable;
import java.lang.reflect.Field;

import tid.sktelecom.ssolib.SSOInterface;

public class VrActivity extends GvrActivity implements TouchTracker.TouchListener {

    private static final String LOG_TAG = "VrActivity";

    /** extra content info */
    public static final String EXTRA_CONTENT_INFO = "com.evtavik.btvmobile.zeta.media.vr.VrActivity.EXTRA_CONTENT_INFO";

    /**
     * Holds the purchase response; onCreate forwards it to the controller only when it is a
     * ResponseNSPCS_013 and ignores any other type.
     */
    public static final String EXTRA_PURCHASE_INFO = "com.evtavik.btvmobile.zeta.media.vr.VrActivity.EXTRA_PURCHASE_INFO";

    /** extra to indicate vr type. see VR_TYPE_xxx */
    public static final String EXTRA_VR_TYPE = "com.evtavik.btvmobile.zeta.media.vr.VrActivity.EXTRA_VR_TYPE";

    /**
     * Read in onCreate with a false default and copied unchanged into the result intent by
     * finishWithResult.
     */
    public static final String EXTRA_MEDIA_ACTIVITY_EXTEND_LAUNCH_ON_FINISH
            = "com.evtavik.btvmobile.zeta.media.vr.VrActivity.EXTRA_MEDIA_ACTIVITY_EXTEND_LAUNCH_ON_FINISH";

    /**
     * Result extra: whether the controller was still playing at the moment finishWithResult built
     * the result.
     */
    public static final String EXTRA_MEDIA_PLAYING_ON_FINISH
            = "com.evtavik.btvmobile.zeta.media.vr.VrActivity.EXTRA_MEDIA_PLAYING_ON_FINISH";

    /**
     * Result extra: true only when finishing from onMediaComplete; width-change, HMD-button and 2D
     * back exits send false.
     */
    public static final String EXTRA_IS_MEDIA_PLAYING_COMPLETE
            = "com.evtavik.btvmobile.zeta.media.vr.VrActivity.EXTRA_IS_MEDIA_PLAYING_COMPLETE";

    /**
     * Result extra: onMediaComplete fills it with the userId it receives, while every other exit
     * leaves it null.
     */
    public static final String EXTRA_MEDIA_PLAYING_COMPLETE_PREVIEW_MESSAGE
            = "com.evtavik.btvmobile.zeta.media.vr.VrActivity.EXTRA_MEDIA_PLAYING_COMPLETE_PREVIEW_MESSAGE";

    /**
     * 1 : monoscopic 360
     */
    public static final int VR_TYPE_MONOSCOPIC_360 = 1;

    /**
     * 10 : monoscopic 180
     */
    public static final int VR_TYPE_MONOSCOPIC_180 = 10;

    /**
     * 20 : monoscopic 360
     */
    public static final int VR_TYPE_MONOSCOPIC_360_2 = 20;

    /**
     * 30 : stereoscopic 180 left right
     */
    public static final int VR_TYPE_STEREOSCOPIC_180_LEFT_RIGHT = 30;

    /**
     * 40 : stereoscopic 180 top bottom
     */
    public static final int VR_TYPE_STEREOSCOPIC_180_TOP_BOTTOM = 40;

    /**
     * 50 : stereoscopic 360 left right
     */
    public static final int VR_TYPE_STEREOSCOPIC_360_LEFT_RIGHT = 50;

    /**
     * 60 : stereoscopic 360 top bottom
     */
    public static final int VR_TYPE_STEREOSCOPIC_360_TOP_BOTTOM = 60;

    /**
     * 100 : 2D video
     */
    public static final int VR_TYPE_2D_VIDEO = 100;

    /**
     * The HMD_MODE values are compared against the toString() of the item picked in the HMD
     * dialog; any other string is stored in mHMDMode but starts no mode.
     */
    public static final String HMD_MODE_OFF = "off";

    public static final String HMD_MODE_CARDBOARD = "cardboard";

    public static final String HMD_MODE_GEAR_VR = "gearvr";

    public static final String HMD_MODE_DAYDREAM = "daydream";

    /**
     * Stays OFF except after a dialog pick, and the direct cardboard branch of onHMDButtonClick
     * resets it to OFF after toggling.
     */
    private String mHMDMode = HMD_MODE_OFF;

    // must be same type of ControlPanelView2
    private ControlPanelViewForVR mControlPanel;

    /**
     * Kept as received so setGearVRMode and setDaydreamMode can wrap it, together with the current
     * position, in a ContentInfo.
     */
    private Object mContentInfo;

    /**
     * Null when MediaParams is null or its type is none of live, VOD or clip, which is why most
     * callers below check it; onDestroy also clears it after destroy().
     */
    private AbsController mPlaybackController;

    /**
     * Several playback callbacks write the last play position into this object, so the bundle
     * returned by finishWithResult carries the latest known position.
     */
    private MediaParams mMediaParams;

    private GvrView gvrView;

    private VrRenderer renderer;

    private TouchTracker touchTracker;

    /**
     * Falls back to VR_TYPE_2D_VIDEO when the launch intent has no EXTRA_VR_TYPE, so such an
     * intent is handled as 2D video.
     */
    private int mVrType;

    private boolean mExtendLaunchOnFinish;

    private VrActivityBinding binding;

    /**
     * The what value of the auto-hide message; every schedule removes pending messages with this
     * value before posting, so one hide at most is ever queued.
     */
    private final int hideMessageWhat = 2004;

    /**
     * Width in dp captured at the end of onCreate; onConfigurationChanged compares each new
     * configuration against it.
     */
    private int mScreenWidthDp;
    /**
     * Cached background of the loading view; hideLoading clears it so the next showLoading reads
     * the background again.
     */
    private AnimationDrawable mLoadingAnimation;
    /**
     * Created in onResume and released in onPause, so media keys reach mediaSessionCallback only
     * while the activity is resumed.
     */
    private MediaSessionCompat mediaSession;

    /**
     * Stops any floating player before building the intent. MediaParams is stored as a bundle
     * under the same key that onCreate and finishWithResult use, and the VR type is always set, so
     * the 2D default in onCreate applies only to intents built elsewhere.
     */
    public static Intent makeLaunchIntent(Context context, MediaParams mediaParams, Object obj, Serializable purchaseInfo, int vrType) {
        // Floating Play 중인 경우는 stop 하기
        if (Btvmobile.getInstance() != null && Btvmobile.getInstance().isFloatingPlay()) {
            FloatingPopupPlayerService.stop(context);
        }

        Intent intent = new Intent(context, VrActivity.class);

        if (mediaParams != null) {
            intent.putExtra("com.evtavik.btvmobile.zeta.media.MediaParams", mediaParams.asBundle());
        }

        // contentInfo 는 Serializable 또는 Parcelable 로 전달
        if (obj != null) {
            // An object that is both Serializable and Parcelable is stored as Serializable, the
            // form onCreate tries first; an object that is neither is dropped.
            if (obj instanceof Serializable) {
                intent.putExtra(EXTRA_CONTENT_INFO, (Serializable) obj);
            } else if (obj instanceof Parcelable) {
                intent.putExtra(EXTRA_CONTENT_INFO, (Parcelable) obj);
            }
        }

        // Put even when null; the receiving side forwards it only when it has the expected
        // response type.
        intent.putExtra(EXTRA_PURCHASE_INFO, purchaseInfo);

        intent.putExtra(EXTRA_VR_TYPE, vrType);

        return intent;
    }

    /**
     * Sets things up in a fixed order: the window and extras, then the controller, then the
     * GvrView, whose renderer needs the controller, then the control panel, which needs the
     * binding and the controller title. showControlUi runs only once the panel exists, so the
     * first auto-hide is scheduled. Live controllers are not started here; every other controller
     * begins its play procedure immediately.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Btvmobile.checkRestart(this, savedInstanceState);

        super.onCreate(savedInstanceState);

        LogWriter.debug(LOG_TAG, "onCreate()");

        // Runs before setContentView; depending on stored state it may finish an open banner
        // activity or start a new one for a result.
        showPopupBanner();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_vr);

        setNavigationBarColor(Color.BLACK);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Intent intent = getIntent();
        mVrType = intent.getIntExtra(EXTRA_VR_TYPE, VR_TYPE_2D_VIDEO);
        mExtendLaunchOnFinish = intent.getBooleanExtra(EXTRA_MEDIA_ACTIVITY_EXTEND_LAUNCH_ON_FINISH, false);

        // The bundle key matches the one used by makeLaunchIntent and finishWithResult.
        Bundle mediaParamsBundle = intent.getBundleExtra("com.evtavik.btvmobile.zeta.media.MediaParams");
        mMediaParams = new MediaParams(mediaParamsBundle);

        // TLS 로 특수하게 왔을 경우 그냥 LIVE 로 처리
        if ("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV_TLS".equals(mMediaParams.getMediaType())) {
            mMediaParams.setMediaType("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV");
        }

        // Tries Serializable and then Parcelable, the two forms makeLaunchIntent can store.
        Object contentInfo = intent.getSerializableExtra(EXTRA_CONTENT_INFO);

        if (contentInfo == null) {
            contentInfo = intent.getParcelableExtra(EXTRA_CONTENT_INFO);
        }

        mPlaybackController = createPlaybackController(mMediaParams, contentInfo);

        this.mContentInfo = contentInfo;

        // 구매 정보 전달
        Serializable purchaseInfo = intent.getSerializableExtra(EXTRA_PURCHASE_INFO);
        // instanceof already rejects null, so only a ResponseNSPCS_013 reaches the controller.
        if (purchaseInfo != null && purchaseInfo instanceof ResponseNSPCS_013) {
            mPlaybackController.setContentPurchaseInfo((ResponseNSPCS_013) purchaseInfo);
        }

        gvrView = initGvrView(mVrType, mPlaybackController);

        mControlPanel = createControlPanelView(mMediaParams, mPlaybackController, mVrType);

        showControlUi();

        if (!(mPlaybackController instanceof LiveController)) {
            mPlaybackController.startMediaPlayProcedure();
        }

        mScreenWidthDp = getResources().getConfiguration().screenWidthDp;
        LogWriter.debug(LOG_TAG, "onCreate() mScreenWidthDp : " + mScreenWidthDp);
    }

    @Override
    protected void onResume() {
        super.onResume();

        LogWriter.debug(LOG_TAG, "onResume()");

        // MediaButtonReceiver is given as the media-button component, with no PendingIntent, and a
        // fresh session is built on every resume.
        ComponentName componentName = new ComponentName(getApplicationContext(), MediaButtonReceiver.class);

        mediaSession = new MediaSessionCompat(getApplicationContext(), VrActivity.class.getSimpleName(), componentName, null);
        mediaSession.setCallback(mediaSessionCallback);
    }

    /**
     * Tells the controller that its surface is gone, passing the control panel container, before
     * the superclass stops.
     */
    @Override
    protected void onStop() {
        LogWriter.debug(LOG_TAG, "onStop()");

        if (mPlaybackController != null) {
            mPlaybackController.notifySurfaceDestroyed(binding.vrControlPanelView);
        }

        super.onStop();
    }

    /**
     * Releases the session from onResume and saves the current position into MediaParams, where
     * checkLastPlayPosition and the result intent read it.
     */
    @Override
    protected void onPause() {
        LogWriter.debug(LOG_TAG, "onPause()");

        // onResume() 에서 생성하는 MediaSession 은 onPause() 에서 해제
        if (mediaSession != null) {
            mediaSession.release();
            mediaSession.setCallback(null);
            mediaSession = null;
        }

        if (mPlaybackController != null) {
            mPlaybackController.notifyOnPause();

            if (mMediaParams != null) {
                mMediaParams.setLastPlayPosition(mPlaybackController.getCurrentPosition());
            }
        }

        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogWriter.debug(LOG_TAG, "onStart()");

        if (mPlaybackController != null) {
            mPlaybackController.notifyOnStart();
        }
    }

    @Override
    public void onBackPressed() {
        LogWriter.debug(LOG_TAG, "onBackPressed()");

        goBack();
    }

    /**
     * Only a change in width ends playback. A rotation from 360 dp to 640 dp wide finishes with
     * isCompleted false, while any change that leaves screenWidthDp equal is ignored here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        LogWriter.debug(LOG_TAG, "onConfigurationChanged() " + newConfig.orientation + ", " + mScreenWidthDp + "/" + newConfig.screenWidthDp);

        // 화면 폭이 변경된 경우에만 엑티비티 종료
        if (mScreenWidthDp != newConfig.screenWidthDp) {
            finishWithoutResult();
        }
    }

    /**
     * Back behaviour has three cases. 2D video finishes with a result. VR content in stereo view
     * first drops to mono and restores the close button, guide and unselected HMD button. VR
     * content already in mono view calls finish() without setting a result. For example, pressing
     * back twice on a 360 video in stereo view leaves stereo first and then finishes.
     */
    private void goBack() {
        LogWriter.debug(LOG_TAG, "goBack()");

        if (isVrTwoDMode()) {
            finishWithoutResult();
        } else if (gvrView != null && gvrView.getStereoModeEnabled()) {
            gvrView.setStereoModeEnabled(false);

            if (mControlPanel != null) {
                mControlPanel.setCloseButtonVisible(true);
                mControlPanel.setHMDButtonSelected(false);
                mControlPanel.setVrGuideVisibility(View.VISIBLE);
                mControlPanel.hide();
            }
        } else {
            finish();
        }
    }

    private void finishWithoutResult() {
        finishWithResult(false, null);
    }

    /**
     * Without a controller or MediaParams it finishes with no result set, so the caller gets
     * RESULT_CANCELED. Otherwise the current position is stored into MediaParams before
     * asBundle(), so the returned bundle carries it, and the result is sent with RESULT_OK.
     */
    private void finishWithResult(boolean isCompleted, String previewAlarmMessage) {
        LogWriter.debug(LOG_TAG, "finishWithResult() " + isCompleted);

        if (mPlaybackController == null || mMediaParams == null) {
            finish();
            return;
        }

        mMediaParams.setLastPlayPosition(mPlaybackController.getCurrentPosition());

        Intent resultIntent = new Intent();
        resultIntent.putExtra(EXTRA_MEDIA_ACTIVITY_EXTEND_LAUNCH_ON_FINISH, mExtendLaunchOnFinish);
        resultIntent.putExtra(EXTRA_MEDIA_PLAYING_ON_FINISH, mPlaybackController.isMediaPlaying());
        resultIntent.putExtra(EXTRA_IS_MEDIA_PLAYING_COMPLETE, isCompleted);
        resultIntent.putExtra(EXTRA_MEDIA_PLAYING_COMPLETE_PREVIEW_MESSAGE, previewAlarmMessage);

        // mMediaParams 포함
        if (mMediaParams != null) {
            resultIntent.putExtra("com.evtavik.btvmobile.zeta.media.MediaParams", mMediaParams.asBundle());
            setResult(RESULT_OK, resultIntent);
        }

        finish();
    }

    /**
     * Destroys the controller and nulls the field before the superclass teardown, so callbacks
     * that arrive later find no controller and skip their work.
     */
    @Override
    protected void onDestroy() {
        LogWriter.debug(LOG_TAG, "onDestroy()");

        if (mPlaybackController != null) {
            mPlaybackController.destroy();
            mPlaybackController = null;
        }

        super.onDestroy();
    }

    /**
     * Every call, whatever enabled is, logs and then throws NameNotFoundException; this override
     * never calls the superclass version.
     */
    @Override
    public void setVrModeEnabled(boolean enabled, @NonNull ComponentName requestedComponent) throws PackageManager.NameNotFoundException {
        LogWriter.debug(LOG_TAG, "setVrModeEnabled() " + enabled + ", " + requestedComponent.toString());
        throw new PackageManager.NameNotFoundException();
    }

    private void setNavigationBarColor(int color) {
        LogWriter.debug(LOG_TAG, "setNavigationBarColor() " + color);

        // Window.setNavigationBarColor exists from API 21, so older devices keep their default bar
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(color);
        }
    }

    /**
     * Creates the GvrView, registers it with the activity, links the renderer, touch tracker and
     * controller to each other, and adds the view to the surface container. Stereo mode starts
     * enabled only for VR_TYPE_2D_VIDEO, and the view and the tracker get the same flag, so touch
     * handling matches what is displayed.
     */
    private GvrView initGvrView(int vrType, AbsController controller) {
        LogWriter.debug(LOG_TAG, "initGvrView() " + vrType);

        GvrView gvrView = new GvrView(this);
        setGvrView(gvrView,false);

        // Half render-target scale and an EGL config of 8 bits per RGBA channel, a 16-bit depth
        // buffer and no stencil.
        gvrView.setRenderTargetScale(0.5f);
        gvrView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);

        boolean is2DVideoType = isTwoDVideoType(vrType);

        gvrView.setStereoModeEnabled(is2DVideoType);

        renderer = new VrRenderer();
        renderer.setVrType(vrType);
        renderer.setMediaController(controller);

        gvrView.setRenderer(renderer);

        // The tracker holds the renderer and the renderer holds the tracker, so both are created
        // before the view starts delivering touches; single taps come back here through
        // onSingleTapUp.
        touchTracker = new TouchTracker(this, renderer);
        touchTracker.setTouchListener(this);
        touchTracker.setStereoModeEnabled(is2DVideoType);
        renderer.setTouchTracker(touchTracker);

        gvrView.setOnTouchListener(touchTracker);

        // Needs the binding from setContentView, so this must run after the layout has been
        // inflated in onCreate.
        binding.vrVideoContainer.playerBaseVrSurface.addView(gvrView);

        // X 버튼 전용 리스너
        gvrView.setOnCloseButtonListener(new Runnable() {
            @Override
            public void run() {
                LogWriter.debug(LOG_TAG, "gvr close button clicked.");
                goBack();
            }
        });

        return gvrView;
    }

    /**
     * Configures the panel from the media type and the VR type. For 2D video it hides the option
     * menu, guide and share button and marks the HMD button selected; VR types get the reverse.
     * Stereoscopic types also get the 3D icon, and live media disables the seek bar.
     */
    private ControlPanelViewForVR createControlPanelView(MediaParams params, AbsController controller, int vrType) {
        LogWriter.debug(LOG_TAG, "createControlPanelView()");

        ControlPanelViewForVR controlPanel = new ControlPanelViewForVR(getApplicationContext());

        if (params != null) {
            controlPanel.setMediaType(params.getMediaType());

            // LIVE 는 탐색 불가
            if (MediaUtil.isMediaTypeLive(params.getMediaType())) {
                controlPanel.setSeekBarEnabled(false);
            }
        }

        if (controller != null) {
            controlPanel.setTitle(controller.getMediaTitle());
        }

        boolean is2DVideo = isTwoDVideoType(vrType);

        controlPanel.setOnVRPanelEventListener(vrPanelListener);

        controlPanel.setOptionMenuButtonVisibility(is2DVideo ? View.GONE : View.VISIBLE);
        controlPanel.setHMDButtonSelected(is2DVideo);
        controlPanel.setVrGuideVisibility(is2DVideo ? View.GONE : View.VISIBLE);
        controlPanel.setShareBtnVisibility(!is2DVideo);

        // stereoscopic type 이면 3D 아이콘
        if (isStereoscopicType(vrType)) {
            controlPanel.setVrIconImage(R.drawable.icon_360vr_3d);
        }

        binding.vrControlPanelView.addView(controlPanel);

        return controlPanel;
    }

    /**
     * Picks the controller by media type family: live through LiveController.create, VOD through
     * VodController.create after resolveMediaType, and clip through a new ClipController. Null
     * params or any other type give null and skip the shared setup. The shared setup copies the
     * entry menu ids, card type, kids-lock flag, host activity and content info, and registers
     * playbackListener, which carries every playback event back to this activity.
     */
    private AbsController createPlaybackController(final MediaParams params, Object contentInfo) {
        LogWriter.debug(LOG_TAG, "createControllerWithContentInfo()");

        if (params == null) {
            return null;
        }

        String mediaType = params.getMediaType();
        String mediaId = params.getMediaId();

        // PlaybackController
        AbsController controller = null;

        if (MediaUtil.isMediaTypeLive(mediaType)) {
            controller = LiveController.create(this, mediaType, mediaId, null, params.getSkipKidsLockCheck(), params.getSkipAd());

            // Only the streaming subclass is flagged as a VR controller; other live controllers
            // are used as created.
            if (controller instanceof LiveStreamingController) {
                ((LiveStreamingController) controller).setVrController(true);
            }
        } else if (MediaUtil.isMediaTypeVOD(mediaType)) {
            // 로컬 VOD 이면 다운로드에서 받았는지 DB 검색
            mediaType = resolveMediaType(params);

            controller = VodController.create(this, mediaType, mediaId, params.isInternal());
        } else if (MediaUtil.isMediaTypeClip(mediaType)) {
            ClipController clipController = new ClipController(this, mediaType, mediaId);
            clipController.setVrController(true);

            controller = clipController;
        }

        if (controller != null) {
            controller.setEntryMenuId(params.getEntryMenuId(), params.getEntrySubMenuId());
            controller.setEntryCardTypeCode(params.getEntryCardTypeCode());
            controller.setSkipKidsLockCheck(params.getSkipKidsLockCheck());
            controller.setOnControllerEventListener(playbackListener);

            controller.setHostActivity(this);

            controller.setContentInfo(contentInfo);


            if (params.isFromAudioNotification()) {
                // 오디오 알림에서 재생하는 경우 광고 건너 뜀
                controller.setSkipAdvertisement(true);
            } else {
                controller.setSkipAdvertisement(params.getSkipAd());
            }
        }

        return controller;
    }

    /**
     * 로컬 VOD 이면 다운로드에서 받았는지 DB 검색
     */
    private String resolveMediaType(MediaParams params) {
        // Only a VOD_LOCAL type with a logged-in mobile user number is looked up; every other case
        // returns the type unchanged.
        String mediaType = params.getMediaType();
        String mediaId = params.getMediaId();

        if ("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD_LOCAL".equals(mediaType) && Btvmobile.getESSLoginInfo() != null
                && Btvmobile.getESSLoginInfo().mobileUserNumber != null) {
            // Searches the download DB with the false flag first and retries with true only when
            // nothing is found; if both miss, the type stays VOD_LOCAL.
            DownloadItem downloadItem = DownloadDbManager.find(Btvmobile.getESSLoginInfo().mobileUserNumber, mediaId, false);

            if (downloadItem == null) {
                downloadItem = DownloadDbManager.find(Btvmobile.getESSLoginInfo().mobileUserNumber, mediaId, true);
            }

            // 다운로드 재생이 불가하면 스트리밍으로 전환
            if (downloadItem != null && !DownloadUtils.canDownloadPlay(downloadItem)) {
                // Rewrites mMediaParams as well as the returned type, so the panel and the result
                // intent see streaming VOD with auto-play turned off.
                mMediaParams.setMediaType("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD");
                mMediaParams.setAutoPlay(false);

                mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD";
            }
        }

        return mediaType;
    }

    /**
     * Receives control panel events. As a field initializer it already exists when
     * createControlPanelView registers it.
     */
    private final ControlPanelViewForVR.VrPanelListener vrPanelListener = new ControlPanelViewForVR.VrPanelListener() {

        @Override
        public void onShareClick() {
            if (mPlaybackController != null) {
                LogWriter.debug(LOG_TAG, "onShareClick()");
                SnsShareDto shareDto = mPlaybackController.getSnsShareDto();
                // No share dialog appears when the controller supplies no DTO.
                if (shareDto != null) {
                    DialogBuilder.makeDialog(new DefaultDialogOptions(VrActivity.this, 1010).setSocialMediaDTO(shareDto)).show();

                }
            } else {
                LogWriter.error(LOG_TAG, "onShareClick() controller is null!");
            }
        }

        @Override
        public void onPlaybackClick() {
            if (mPlaybackController != null) {
                LogWriter.debug(LOG_TAG, "onPlaybackClick()");
                // A prepared controller toggles play and pause; an unprepared one runs its play
                // procedure instead.
                if (mPlaybackController.isMediaPrepared()) {
                    mPlaybackController.onPlayPauseClick(false);
                } else {
                    mPlaybackController.startMediaPlayProcedure();
                }
            } else {
                LogWriter.error(LOG_TAG, "onPlaybackClick() controller is null!");
            }
        }

        @Override
        public void onSettingsButtonEnabled(boolean enabled) {
            LogWriter.debug(LOG_TAG, "onSettingsButtonEnabled() " + enabled);
        }

        @Override
        public boolean isPrepared() {
            LogWriter.debug(LOG_TAG, "isPrepared()");
            return (mPlaybackController != null && mPlaybackController.isMediaPrepared());
        }

        @Override
        public int getCurrentPosition() {
            LogWriter.debug(LOG_TAG, "getCurrentPosition()");

            // Every position query cancels the pending auto-hide, so the panel stays visible until
            // showControlUi or a seek schedules a new hide, or a tap hides it.
            uiHandler.removeMessages(hideMessageWhat);

            return (mPlaybackController != null) ? mPlaybackController.getCurrentPosition() : 0;
        }

        @Override
        public void notifySeeking(int progress) {
            LogWriter.debug(LOG_TAG, "notifySeeking() " + progress);
            // Seeks are ignored until the media is prepared.
            if (mPlaybackController != null && mPlaybackController.isMediaPrepared()) {
                mPlaybackController.seekTo(progress);
                // The spinner shown after seekTo stays until the controller asks to hide it or
                // playback stops or completes.
                showLoading();

                // UI hide 알람 메시지를 5초 연장한다
                uiHandler.removeMessages(hideMessageWhat);
                uiHandler.sendEmptyMessageDelayed(hideMessageWhat, 5000);
            }
        }

        @Override
        public void onTopBackButtonPress() {
            LogWriter.debug(LOG_TAG, "onTopBackButtonPress()");

            goBack();
        }

        @Override
        public boolean isLoading() {
            return isLoadingShown();
        }

        @Override
        public void notifySystemUi(boolean show) {
            LogWriter.debug(LOG_TAG, "notifySystemUi() " + show);
            if (show) {
                showControlUi();
            } else {
                hideControlUi();
            }
        }

        // With 2D video any HMD click leaves the activity. Otherwise a selection inside a 5GX
        // entry menu pauses playback and opens the HMD dialog, whose pick sets mHMDMode and starts
        // that mode. Outside such a menu, or when mHMDMode is cardboard, the click toggles
        // cardboard view directly and resets mHMDMode to OFF. Example: in a 5GX menu the user
        // picks cardboard, then taps the button again; selected is false and the mode is
        // cardboard, so setCardboardMode(false) runs. A deselect while the mode is gearvr or
        // daydream does nothing.
        @Override
        public void onHMDButtonClick(final boolean selected) {
            LogWriter.debug(LOG_TAG, "onHMDButtonClick() " + selected);

            if (isVrTwoDMode()) {
                finishWithoutResult();
                return;
            }

            if (mMediaParams == null) {
                LogWriter.error(LOG_TAG, "onHMDButtonClick() media params is null.");
                return;
            }

            boolean isGEAR5xList = mMediaParams.isEntryMenu5GX(getApplicationContext());

            // HMD 선택 다이얼로그 표시
            if (selected && isGEAR5xList) {
                // Playback is paused before the dialog opens; a later cardboard pick resumes it
                // through setCardboardMode, since the media is then prepared and paused.
                if (mPlaybackController != null && mPlaybackController.isMediaPlaying()) {
                    mPlaybackController.onPlayPauseClick(false);
                }

                DefaultDialogOptions options = (DefaultDialogOptions) new DefaultDialogOptions(VrActivity.this, 1022)
                        .setClickItemListener(new DialogCallbacks.OnSelectListener() {
                            @Override
                            public void onClickItem(Object item) {
                                if (item != null) {
                                    // The string is stored before the switch, even when it matches
                                    // no case.
                                    mHMDMode = item.toString();

                                    switch (mHMDMode) {
                                        case HMD_MODE_CARDBOARD:
                                            setCardboardMode(selected);
                                            break;
                                        case HMD_MODE_GEAR_VR:
                                            setGearVRMode(selected);
                                            break;
                                        case HMD_MODE_DAYDREAM:
                                            setDaydreamMode(selected);
                                            break;
                                        // Picking off only unselects the HMD button; the current
                                        // view and playback state stay as they were.
                                        case HMD_MODE_OFF:
                                            if (mControlPanel != null) {
                                                mControlPanel.setHMDButtonSelected(false);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }

                            @Override
                            public void onClickItem(String msg1, String msg2) {

                            }
                        });

                DialogBuilder.makeDialog(options).show();
            } else if (HMD_MODE_CARDBOARD.equals(mHMDMode) || !isGEAR5xList) {
                // cardboard 모드이거나 5GX 메뉴가 아닌 경우에는 cardboard
                setCardboardMode(selected);
                mHMDMode = HMD_MODE_OFF;
            }
        }
    };

    /**
     * Removing the pending message before posting keeps one hide queued at most, so repeated calls
     * push the five-second timer back instead of stacking hides.
     */
    private void showControlUi() {
        LogWriter.debug(LOG_TAG, "showControlUi() old visibility : " + getWindow().getDecorView().getSystemUiVisibility());

        if (mControlPanel != null) {
            mControlPanel.show();
        }

        // 5초 후에 UI Hide 알람 메시지를 보낸다
        uiHandler.removeMessages(hideMessageWhat);
        uiHandler.sendEmptyMessageDelayed(hideMessageWhat, 5000);
    }

    /**
     * While the panel's tutorial is shown this returns early, so neither the auto-hide message nor
     * a tap hides the panel.
     */
    private void hideControlUi() {
        if (mControlPanel != null && mControlPanel.isTutorialShown()) {
            return;
        }

        if (mControlPanel != null) {
            mControlPanel.hide();
        }
    }

    private void showPauseBackground() {
        // A clickable view consumes touches, so while it is visible taps land on it rather than on
        // the views beneath.
        binding.vrVideoContainer.vrPlayerBackground.setClickable(true);
        binding.vrVideoContainer.vrPlayerBackground.setVisibility(View.VISIBLE);
    }

    private void hidePauseBackground() {
        binding.vrVideoContainer.vrPlayerBackground.setClickable(false);
        binding.vrVideoContainer.vrPlayerBackground.setVisibility(View.GONE);
    }

    /**
     * Handles the controller's callbacks. Most handlers only log; the rest drive the spinner, the
     * pause background, the ad overlay, the render surface, panel state, playing-state broadcasts
     * and the finish on completion.
     */
    private final AbsController.ControllerEventListener playbackListener = new AbsController.ControllerEventListener() {

        @Override
        public void onSoundFocusChanged(int soundFocus) {
            LogWriter.debug(LOG_TAG, "onSoundFocusChanged() " + soundFocus);
        }

        @Override
        public String getVideoMode() {
            return "mode_none";
        }

        @Override
        public void requestHideController() {
        }

        @Override
        public void initializeTileView() {

        }

        @Override
        public ControlPanelView2 getControlPanel() {
            return mControlPanel;
        }

        // The playback button is hidden for as long as the spinner shows and restored by
        // requestHideLoading.
        @Override
        public void requestShowLoading() {
            LogWriter.debug(LOG_TAG, "requestShowLoading()");
            if (mControlPanel != null) {
                mControlPanel.setPlaybackButtonVisibility(View.GONE);
            }

            showLoading();
        }

        @Override
        public void requestHideLoading() {
            LogWriter.debug(LOG_TAG, "requestHideLoading()");

            hideLoading();

            if (mControlPanel != null) {
                mControlPanel.setPlaybackButtonVisibility(View.VISIBLE);
            }
        }

        @Override
        public void requestDuplicateStopPopupPlayer() {
            LogWriter.debug(LOG_TAG, "requestDuplicateStopPopupPlayer()");
        }

        @Override
        public void requestServiceError(PopupPlayerService.PlayerState state) {
            LogWriter.debug(LOG_TAG, "requestServiceError()");
        }

        @Override
        public void requestStartAdvertisement(Bundle adParams) {
            LogWriter.debug(LOG_TAG, "requestStartAdvertisement()");

            startAdvertisement(adParams);
        }

        @Override
        public void requestPauseScreenIfNeeded() {
            // Shows the clickable pause background, which onMediaStarted removes again.
            showPauseBackground();
        }

        @Override
        public void requestIdentityVerification() {
            LogWriter.debug(LOG_TAG, "requestIdentityVerification()");

            // startActivity is called on the activity itself, so no new-task flag is needed;
            // MWS_TYPE 1500 is passed as given.
            Context context = getApplicationContext();
            if (context != null) {
                Intent intent = new Intent(context, WebMemberBrowserActivity.class);
                intent.putExtra("MWS_TYPE", 1500);
                startActivity(intent);
            }
        }

        @Override
        public void requestMediaCompleteScreen() {
            LogWriter.debug(LOG_TAG, "requestMediaCompleteScreen()");
        }

        @Override
        public void onMediaPlayProcedureBegin() {
            LogWriter.debug(LOG_TAG, "onMediaPlayProcedureBegin()");
        }

        @Override
        public void onMediaPlayProcedureEnd(AbsController controller) {
            LogWriter.debug(LOG_TAG, "onMediaPlayProcedureEnd()");
        }

        // Sets the panel's start and end times, then asks the renderer for a Surface sized to the
        // controller's video and hands it to the controller. Nothing is set when the panel,
        // controller or renderer is missing.
        @Override
        public void onMediaPrepared(int totalTime, String userId) {
            LogWriter.debug(LOG_TAG, "onMediaPrepared() " + totalTime + ", " + userId);

            if (mControlPanel != null && mPlaybackController != null) {
                mControlPanel.setStartAndEndTime(mPlaybackController.getStartTime(), mPlaybackController.getEndTime());

                if (renderer != null) {
                    Surface surface = renderer.createDisplay(mPlaybackController.getVideoWidth(), mPlaybackController.getVideoHeight());

                    mPlaybackController.setDisplay(surface);
                }
            }
        }

        @Override
        public void onMediaStarted() {
            LogWriter.debug(LOG_TAG, "onMediaStarted()");

            // Clears the pause background and passes false to the panel, whereas pause, stop and
            // completion pass true.
            hidePauseBackground();

            if (mControlPanel != null) {
                mControlPanel.onPlaybackStateChange(false);
            }

            MediaUtil.broadcastVideoPlayingChanged(getApplicationContext(), true);
        }

        @Override
        public void onMediaProgress(int currentTime) {
            if (mControlPanel != null) {
                mControlPanel.setProgress(currentTime);
            }
        }

        @Override
        public void onMediaPaused() {
            LogWriter.debug(LOG_TAG, "onMediaPaused()");

            if (mControlPanel != null) {
                mControlPanel.onPlaybackStateChange(true);
            }

            // Also saves the paused position into MediaParams for checkLastPlayPosition and the
            // result intent.
            if (mPlaybackController != null && mMediaParams != null) {
                mMediaParams.setLastPlayPosition(mPlaybackController.getCurrentPosition());
            }

            MediaUtil.broadcastVideoPlayingChanged(getApplicationContext(), false);
        }

        @Override
        public void onMediaStopped() {
            LogWriter.debug(LOG_TAG, "onMediaStopped()");

            // Ignored while the activity is finishing, so the UI and broadcasts are left
            // untouched.
            if (isFinishing()) {
                return;
            }

            if (mControlPanel != null) {
                mControlPanel.onPlaybackStateChange(true);
            }

            if (isLoadingShown()) {
                hideLoading();
            }

            MediaUtil.broadcastVideoPlayingChanged(getApplicationContext(), false);
        }

        @Override
        public void onMediaSeekComplete(int x, int y) {
            LogWriter.debug(LOG_TAG, "onMediaSeekComplete() " + x + "/" + y);

            // Clears the floating player's drag state before the finishing check, so this happens
            // even while finishing.
            MediaUtil.requestFloatingPlayerDragStateChange(getApplicationContext(), false);

            if (isFinishing()) {
                return;
            }
        }

        // Updates the panel, spinner and broadcast, then finishes with isCompleted true and the
        // userId placed in the preview-message extra. Returns false in every case.
        @Override
        public boolean onMediaComplete(String userId) {
            LogWriter.debug(LOG_TAG, "onMediaComplete()");

            if (mControlPanel != null) {
                mControlPanel.onPlaybackStateChange(true);
            }

            if (isLoadingShown()) {
                hideLoading();
            }

            MediaUtil.broadcastVideoPlayingChanged(getApplicationContext(), false);

            finishWithResult(true, userId);

            return false;
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            LogWriter.debug(LOG_TAG, "onVideoSizeChanged() " + width + ", " + height);
        }

        @Override
        public void onMediaError(AbsController controller, int what, int extra, boolean isHandled, boolean isExternalPlay) {
            LogWriter.error(LOG_TAG, "onMediaError() " + what + ", " + extra + ", " + isHandled + ", " + isExternalPlay);

            if (isFinishing()) {
                return;
            }

            Context context = getApplicationContext();

            MediaUtil.broadcastVideoPlayingChanged(context, false);

            // TLS 관련 에러는 토스트로 안내
            switch (extra) {
                case 1001:
                case 1002:
                case 1003:
                case 2001:
                case 2002:
                case 3002:
                case 3003:
                case 3004:
                    isHandled = true;
                    MTVUtils.showToast(context, getString(R.string.player_tls_error));
                    break;
                default:
                    break;
            }

            if (!isHandled) {
                int messageId = R.string.player_error;

                if (isExternalPlay) {
                    messageId = R.string.on_error_msg_during_external_play;
                } else if (extra == -1004) {
                    messageId = R.string.player_error_1004;
                } else if (extra == Integer.MIN_VALUE) {
                    extra = -9999;
                }

                showPlayerError(messageId, what, extra);
            }
        }

        // UI 가 딱히 가로 / 세로 바뀔 것 없음
        @Override
        public void onPortraitFullVideo() {
            LogWriter.debug(LOG_TAG, "onPortraitFullVideo()");
        }

        @Override
        public void onEPGExpired() {
            LogWriter.debug(LOG_TAG, "onEPGExpired()");

            // Requests an EPG refresh with the flags true and false through the SSOInterface
            // context rather than this activity.
            MediaUtil.requestRefreshEPG(SSOInterface.getContext(), true, false);
        }

        @Override
        public void onProgramNotExist() {
            LogWriter.debug(LOG_TAG, "onProgramNotExist()");
        }

        @Override
        public void onNoProgramRight(String message) {
            LogWriter.debug(LOG_TAG, "onNoProgramRight() " + message);
        }

        @Override
        public void onProgramChanged(LiveChannel liveChannel, LiveProgram liveProgram) {
            LogWriter.debug(LOG_TAG, "onProgramChanged() " + ((liveProgram != null) ? liveProgram.programName : "null"));

            // A program change turns time shift off in MediaParams before the new channel and
            // program are broadcast.
            if (mMediaParams != null) {
                mMediaParams.setTimeShiftAvailable(false);
            }

            if (mPlaybackController != null) {
                if (mControlPanel != null) {
                }
            }

            MediaUtil.broadcastProgramChanged(SSOInterface.getContext(), liveChannel, liveProgram);
        }

        @Override
        public void requestPlayPauseUI() {
            LogWriter.debug(LOG_TAG, "requestPlayPauseUI()");
        }

        @Override
        public boolean onCheckBandPlaypack(){
            LogWriter.debug(LOG_TAG, "onCheckBandPlaypack()");

            return false;
        }

        @Override
        public void setupDownloadPlayingIconVisible(boolean visible){
            LogWriter.debug(LOG_TAG, "setupDownloadPlayingIconVisible() " + visible);
        }

        @Override
        public void notifySecondaryProgress(int percent) {
            LogWriter.debug(LOG_TAG, "notifySecondaryProgress() " + percent);
        }

        @Override
        public void notifyBlockChannel() {
            LogWriter.debug(LOG_TAG, "notifyBlockChannel()");
        }

        // Reads two int fields of Configuration by reflection: the static
        // SEM_DESKTOP_MODE_ENABLED, for which getInt ignores its argument, and the instance field
        // semDesktopModeEnabled. It returns true when the two are equal. If either field is
        // absent, the NoSuchFieldException path returns false.
        @Override
        public boolean isDexModeCheck() {
            int SEM_DESKTOP_MODE_ENABLED = 1;
            int semDesktopModeEnabled = 0;

            Configuration currentConfig = getResources().getConfiguration();

            try {
                Class cl = currentConfig.getClass();

                Field SEM_DESKTOP_MODE_ENABLED_Field = cl.getField("SEM_DESKTOP_MODE_ENABLED");
                SEM_DESKTOP_MODE_ENABLED = SEM_DESKTOP_MODE_ENABLED_Field.getInt(cl);

                Field semDesktopModeEnabledField = cl.getField("semDesktopModeEnabled");
                semDesktopModeEnabled = semDesktopModeEnabledField.getInt(currentConfig);

                LogWriter.error(LOG_TAG, "isDexMode() " + SEM_DESKTOP_MODE_ENABLED + ", " + semDesktopModeEnabled);

                return ( SEM_DESKTOP_MODE_ENABLED == semDesktopModeEnabled );
            } catch (NoSuchFieldException e) {
                LogWriter.error(LOG_TAG, "isDexMode() NoSuchFieldException");
            } catch (IllegalAccessException e) {
                LogWriter.error(LOG_TAG, "isDexMode() IllegalAccessException");
            } catch (IllegalArgumentException e) {
                LogWriter.error(LOG_TAG, "isDexMode() IllegalArgumentException");
            }
            return false;
        }

        @Override
        public int checkLastPlayPosition() {
            // Returns the position last stored by onPause, onMediaPaused,
            // setMediaParamLastPosition or finishWithResult.
            return mMediaParams.getLastPlayPosition();
        }

        @Override
        public void setMediaParamLastPosition(int time) {
            LogWriter.debug(LOG_TAG, "setMediaParamLastPosition() " + time);

            if (mMediaParams != null) {
                mMediaParams.setLastPlayPosition(time);
            }
        }

        @Override
        public boolean isMuteState() {
            // Reports unmuted when there are no MediaParams.
            return (mMediaParams != null) ? mMediaParams.isMute() : false;
        }

        @Override
        public void setupVolume(int vol) {
            LogWriter.debug(LOG_TAG, "setupVolume()");
        }

        @Override
        public int getVolume() {
            // Always reports 0, and setupVolume only logs, so no volume is tracked here.
            LogWriter.debug(LOG_TAG, "getVolume()");
            return 0;
        }

        @Override
        public void requestStopAdvertisement() {
            LogWriter.debug(LOG_TAG, "requestStopAdvertisement()");
            stopAdvertisement();
        }

        @Override
        public void onAudioFocusLossTransient() {
            LogWriter.debug(LOG_TAG, "onAudioFocusLossTransient()");
        }

        @Override
        public void onAudioFocusLoss() {
            LogWriter.debug(LOG_TAG, "onAudioFocusLoss()");
        }

        @Override
        public ResponseNSMXPG_024.Series findNextSequenceContent(int nextEpisodeSequence) {
            LogWriter.debug(LOG_TAG, "findNextSequenceContent() " + nextEpisodeSequence);
            // No next-episode lookup is done here; the result is always null.
            return null;
        }

        @Override
        public boolean isMultiViewMode() {
            LogWriter.debug(LOG_TAG, "isMultiViewMode()");
            return false;
        }

        @Override
        public void toggleTimeShiftMode(boolean x, boolean y) {
            LogWriter.debug(LOG_TAG, "toggleTimeShiftMode() " + x + ", " + y);
        }
    };

    /**
     * Called by TouchTracker for a single tap. Showing the panel also restarts the auto-hide
     * timer, and hiding it is refused while the tutorial is shown.
     */
    @Override
    public void onSingleTapUp(MotionEvent e) {
        LogWriter.debug(LOG_TAG, "onSingleTapUp()");

        if (mControlPanel != null) {
            if (mControlPanel.isShowControlPanel()) {
                hideControlUi();
            } else {
                showControlUi();
            }
        }
    }

    /**
     * Hides the control UI when the delayed hide message arrives.
     */
    private Handler uiHandler = new Handler(new Handler.Callback() {
        // Acts on every message without checking what; every send in this class uses
        // hideMessageWhat. Returning false lets Handler.handleMessage run afterwards.
        @Override
        public boolean handleMessage(Message msg) {
            hideControlUi();

            return false;
        }
    });

    /**
     * Only PLAY and PAUSE keys are consumed here. PAUSE while playing or PLAY while stopped
     * toggles a prepared controller or starts the play procedure of an unprepared one. A key that
     * matches the current state, such as PLAY while already playing, is consumed without effect.
     * All other keys go to the default MediaSessionCompat handling.
     */
    private MediaSessionCompat.Callback mediaSessionCallback = new MediaSessionCompat.Callback() {
        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonIntent) {
            KeyEvent event = mediaButtonIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

            if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PAUSE || event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY) {
                if (mPlaybackController != null) {
                    boolean handled = (mPlaybackController.isMediaPlaying() && event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PAUSE)
                            || (!mPlaybackController.isMediaPlaying() && event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY)
                            || (event.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK);

                    if (handled) {
                        if (mPlaybackController.isMediaPrepared()) {
                            mPlaybackController.onPlayPauseClick(false);
                        } else {
                            mPlaybackController.startMediaPlayProcedure();
                        }
                    }
                }

                // Returns true even when there is no controller, so the key is always consumed.
                return true;
            }

            return super.onMediaButtonEvent(mediaButtonIntent);
        }
    };

    /**
     * Resolves the string resource and skips the dialog while the activity is finishing.
     */
    private void showPlayerError(int messageId, int what, int extra) {
        if (!isFinishing()) {
            showVideoErrorDialog(getString(messageId), what, extra);
        }
    }

    private void showVideoErrorDialog(String message, int what, int extra) {
        LogWriter.debug(LOG_TAG, "showVideoErrorDialog() " + message + ", " + what + ", " + extra);

        if (isFinishing()) {
            LogWriter.error(LOG_TAG, "showVideoErrorDialog() context is null.");
            return;
        }

        try {
            StringBuffer msgBuf = new StringBuffer(message).append("\n").append(what).append(" / ").append(extra);

            DefaultDialogOptions options = new DefaultDialogOptions(this, 1020);
            options.setMessage(msgBuf.toString());
            options.setSubMessage(Integer.toString(extra));

            DialogBuilder.makeDialog(options).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early when the view is missing or already visible, so repeated calls never restart
     * the animation. The background is cast to AnimationDrawable once and cached; a failed cast is
     * caught, and the view stays visible without animation. Every path past the early return hides
     * the playback button.
     */
    private void showLoading() {
        if (binding.vrVideoContainer.playerBaseVrLoading == null || isLoadingShown()) {
            return;
        }

        binding.vrVideoContainer.playerBaseVrLoading.setVisibility(View.VISIBLE);

        try {
            if (mLoadingAnimation == null) {
                mLoadingAnimation = (AnimationDrawable) binding.vrVideoContainer.playerBaseVrLoading.getBackground();
            }

            if (mLoadingAnimation != null) {
                binding.vrVideoContainer.playerBaseVrLoading.setVisibility(View.VISIBLE);
                mLoadingAnimation.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 상태 표시 UI 클리어
        if (mControlPanel != null) {
            mControlPanel.setPlaybackButtonVisibility(View.GONE);
        }
    }

    /**
     * Works whether or not the spinner is showing: it stops any cached animation, hides the view,
     * drops the cache and restores the playback button.
     */
    private void hideLoading() {
        if (mLoadingAnimation != null) {
            mLoadingAnimation.stop();
        }

        if (binding.vrVideoContainer.playerBaseVrLoading != null) {
            binding.vrVideoContainer.playerBaseVrLoading.setVisibility(View.GONE);
        }

        mLoadingAnimation = null;

        if (mControlPanel != null) {
            mControlPanel.setPlaybackButtonVisibility(View.VISIBLE);
        }
    }

    private boolean isLoadingShown() {
        // The view's visibility is the only loading state; no separate flag is kept.
        return (binding.vrVideoContainer.playerBaseVrLoading != null && binding.vrVideoContainer.playerBaseVrLoading.getVisibility() == View.VISIBLE);
    }

    /**
     * Maps the first result code from the ad view. Any nonzero value up to 8, negatives included,
     * finishes the ad, but only while the ad view is visible. 13 marks the ad start and 20 goes
     * back as if back was pressed. Other values, such as 0 or 9 to 12, and completion codes while
     * the ad view is hidden, are ignored. Example: x 5 with the ad visible calls
     * onAdvertisementFinished(5, y).
     */
    private ADView.AdResultListener mAdResultListener = new ADView.AdResultListener() {

        @Override
        public void onADResult(int x, int y) {
            LogWriter.debug(LOG_TAG, "onADResult() " + x);

            boolean isCompleted = (x != 0 && x <= 8);

            if (isCompleted && isAdViewVisible()) {
                onAdvertisementFinished(x, y);
            } else if (x == 13) {
                onAdvertisementBegin();
            } else if (x == 20) {
                goBack();
            }
        }
    };

    private boolean isAdViewVisible() {
        return (binding != null && binding.adView != null && binding.adView.getVisibility() == View.VISIBLE);
    }

    /**
     * Hides the VR surface behind the ad view, then initialises and prepares the ad from the
     * controller's bundle and registers mAdResultListener for its results.
     */
    private void startAdvertisement(Bundle bundle) {
        LogWriter.debug(LOG_TAG, "startAdvertisement()");

        binding.vrVideoContainer.playerBaseVrSurface.setVisibility(View.INVISIBLE);

        binding.adView.setVisibility(View.VISIBLE);
        binding.adView.initAdViewWithParams(bundle);
        binding.adView.prepareAd();
        binding.adView.setADResultListener(mAdResultListener);
    }

    /**
     * Makes the VR surface visible again and stops the ad only if its view is still visible; the
     * ad-stopped broadcast is sent in every case.
     */
    private void stopAdvertisement() {
        LogWriter.debug(LOG_TAG, "stopAdvertisement()");

        binding.vrVideoContainer.playerBaseVrSurface.setVisibility(View.VISIBLE);

        if (isAdViewVisible()) {
            binding.adView.stopAd();
        }

        MediaUtil.broadcastAdvertisementPlayingChanged(SSOInterface.getContext(), false);
    }

    /**
     * Any x up to 7 counts as success, so among the completion codes only 8 is reported to the
     * controller as unsuccessful.
     */
    private void onAdvertisementFinished(int x, int y) {
        LogWriter.debug(LOG_TAG, "onAdvertisementFinished()");

        stopAdvertisement();

        boolean isSuccess = (x <= 7);

        if (mPlaybackController != null) {
            mPlaybackController.notifyAdvertisementFinished(x, isSuccess, y, binding.adView);
        }
    }

    private void onAdvertisementBegin() {
        LogWriter.debug(LOG_TAG, "onAdvertisementBegin()");

        // Hides the spinner, calls onPlayPrevClick on a playing controller, hides the VR surface
        // and broadcasts that an ad is playing.
        hideLoading();

        // 재생 중단
        if (mPlaybackController != null && mPlaybackController.isMediaPlaying()) {
            LogWriter.debug(LOG_TAG, "onADBegin() mMediaPlayer.pause()");
            mPlaybackController.onPlayPrevClick();
        }

        binding.vrVideoContainer.playerBaseVrSurface.setVisibility(View.INVISIBLE);

        MediaUtil.broadcastAdvertisementPlayingChanged(SSOInterface.getContext(), true);
    }

    /**
     * Switches the GvrView between stereo (selected) and mono view and logs HMD on or off. On the
     * two listed device models the stereo view is shifted 35 px left; other models, and mono view,
     * use 0, so the shift is undone when stereo is turned off. The panel then hides its guide and
     * close button in stereo and is itself hidden, and a prepared but paused controller is
     * resumed.
     */
    private void setCardboardMode(boolean selected) {
        if (gvrView == null) {
            LogWriter.error(LOG_TAG, "setChangeCardboardMode() gvr view is null.");
            return;
        }

        LogWriter.debug(LOG_TAG, "setChangeCardboardMode() " + selected);

        gvrView.setStereoModeEnabled(selected);

        AppLogger.logging(getApplicationContext(), (selected) ? BtvCodeEnums.TrackingScreen.PLAY_HMD_ON : BtvCodeEnums.TrackingScreen.PLAY_HMD_OFF
                , "Cardboard");

        // 일부 단말에서 Cardboard 화면 위치 보정
        float cardboardTranslateX = 0;

        switch (Build.MODEL) {
            case "LM-V409N":
                cardboardTranslateX = (selected ? -35 : 0);
                break;
            case "LM-V500N": {
                cardboardTranslateX = (selected ? -35 : 0);
                break;
            }
            default:
                cardboardTranslateX = 0;
                break;
        }

        gvrView.setTranslationX(cardboardTranslateX);

        // cardboard view 에서는 VR 가이드와 닫기 버튼을 보이지 않게
        if (mControlPanel != null) {
            mControlPanel.setVrGuideVisibility(selected ? View.GONE : View.VISIBLE);
            mControlPanel.setCloseButtonVisible(!selected);
            mControlPanel.setHMDButtonSelected(selected);

            mControlPanel.hide();
        }

        // 준비된 일시 정지 상태이면 자동 플레이
        if (mPlaybackController != null && mPlaybackController.isMediaPrepared() && !mPlaybackController.isMediaPlaying()) {
            mPlaybackController.onPlayPauseClick(false);
        }
    }

    /**
     * Does nothing when enabled is false. When both readiness checks pass, it starts the social VR
     * session with the content and current position, which is -1 without a controller. A device
     * that passes only the first check opens the labs page with mwsType 3200, and one that fails
     * the first check opens it with 3100.
     */
    private void setGearVRMode(boolean enabled) {
        LogWriter.debug(LOG_TAG, "setChangeGearVRMode() " + enabled);

        Context context = getApplicationContext();
        if (context != null && enabled) {
            AppLogger.logging(context, BtvCodeEnums.TrackingScreen.PLAY_HMD_ON, "GearVR");

            if (SocialVRUtil.isGearVRReady(context)) {
                if (SocialVRUtil.isSocialVRReadyForGearVR(context)) {
                    int pos = (mPlaybackController != null) ? mPlaybackController.getCurrentPosition() : -1;

                    ContentInfo contentInfo = new ContentInfo(mContentInfo, pos);
                    SocialVRUtil.startSocialVRForGearVR(context, contentInfo);
                } else {
                    openOksusuLabs(SocialVRUtil.VRSupportType.GEAR_VR, 3200);
                }
            } else {
                openOksusuLabs(SocialVRUtil.VRSupportType.GEAR_VR, 3100);
            }
        }
    }

    /**
     * Follows the same flow as setGearVRMode, using the DAYDREAM readiness checks and
     * VRSupportType.DAYDREAM.
     */
    private void setDaydreamMode(boolean enabled) {
        LogWriter.debug(LOG_TAG, "setChangeDayDreamMode() " + enabled);

        Context context = getApplicationContext();

        if (context != null && enabled) {
            AppLogger.logging(context, BtvCodeEnums.TrackingScreen.PLAY_HMD_ON, "Daydream");


            if (SocialVRUtil.isDaydreamReady(context)) {
                if (SocialVRUtil.isSocialVRReadyForDaydream(context)) {
                    int pos = (mPlaybackController != null ) ? mPlaybackController.getCurrentPosition(): -1;

                    ContentInfo contentInfo = new ContentInfo(mContentInfo, pos);
                    SocialVRUtil.startSocialVRForDaydream(context, contentInfo);
                } else {
                    openOksusuLabs(SocialVRUtil.VRSupportType.DAYDREAM, 3200);
                }
            } else {
                openOksusuLabs(SocialVRUtil.VRSupportType.DAYDREAM, 3100);
            }
        }
    }

    /**
     * Starts the labs web view in a new task with FLAG_ACTIVITY_CLEAR_TOP, passing the support
     * type and mwsType as extras.
     */
    private void openOksusuLabs(SocialVRUtil.VRSupportType vrSupportType, int mwsType){
        LogWriter.debug(LOG_TAG, "requestSetupOksusuLabsPage() " + vrSupportType + ", " + mwsType);

        Intent intent = new Intent(this, WebViewOksusuLabs.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("VRType", vrSupportType);
        intent.putExtra("mwsType", mwsType);
        startActivity(intent);
    }

    /**
     * The stored flag decides the first step. When it is true, an open banner activity is finished
     * and the method goes on, and with none open it returns. When it is false, it is set to true
     * and the method goes on. It then returns if checkToday is true, and otherwise starts the
     * banner activity with request code 0 when the cached popup list is non-empty. Example: on a
     * first run the flag is set, and with checkToday false and one popup cached, the banner
     * starts.
     */
    private void showPopupBanner(){
        Boolean isPopupShow = (Boolean) MTVUtils.getSharedPreferences(VrActivity.this, "BOOLEAN_POPUP_SHOW_FLAG");

        if(isPopupShow){
            if(BigBannerActivity.sBigBannerActivity == null){
                return;
            }else{
                BigBannerActivity.sBigBannerActivity.finish();
            }
        }else{
            MTVUtils.setSharedPreferences(VrActivity.this, "BOOLEAN_POPUP_SHOW_FLAG", true);
        }

        if(MTVUtils.checkToday(VrActivity.this)){
            return;
        }

        // 날짜 지났고, launching 팝업들 조회되어 있으면 사용
        Btvmobile btvmobile = Btvmobile.getInstance();
        if (btvmobile.getPopupBannerInfo() != null &&
                btvmobile.getPopupBannerInfo().contentList != null &&
                btvmobile.getPopupBannerInfo().contentList.size() != 0
                ) {
            Intent intent = new Intent(getApplicationContext(), BigBannerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivityForResult(intent, 0);
        }
    }

    private boolean isTwoDVideoType(int vrType) {
        return (vrType == VR_TYPE_2D_VIDEO);
    }

    private boolean isStereoscopicType(int vrType) {
        // Steps by 10 from 30 to 60, so it matches only 30, 40, 50 and 60; a value in between such
        // as 45, and every monoscopic or 2D type, returns false.
        for (int i = VR_TYPE_STEREOSCOPIC_180_LEFT_RIGHT; i <= VR_TYPE_STEREOSCOPIC_360_TOP_BOTTOM; i += 10) {
            if (vrType == i) {
                return true;
            }
        }

        return false;
    }

    private boolean isVrTwoDMode() {
        // Depends only on the launch VR type, not on whether stereo view is currently on.
        return isTwoDVideoType(mVrType);
    }
}
