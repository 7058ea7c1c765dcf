package com.evtavik.btvmobile.zeta.media.playback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GestureDetectorCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;

import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.smartfitting.SmartFitting;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.playback.ad.ADView;
import com.evtavik.btvmobile.zeta.media.playback.bottombar.AdNotificationBottomBar;
import com.evtavik.btvmobile.zeta.media.playback.bottombar.PreviewBottomBar;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView2;
import com.evtavik.btvmobile.zeta.media.playback.gesturedisplay.BrightnessAdjustDisplay;
import com.evtavik.btvmobile.zeta.media.playback.screen.AudioChannelScreen;
import com.evtavik.btvmobile.zeta.media.playback.screen.BlackoutScreen;
import com.evtavik.btvmobile.zeta.media.playback.screen.IdleScreen;
import com.evtavik.btvmobile.zeta.media.playback.screen.KidsLockScrambleScreen;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_015;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;

/**
 * Media Fragment
 */
public class VideoFragment extends BasePlaybackFragment {
    private static final String TAG = "VideoFragment";

    /**
     * ButterKnife fills these view fields once the layout is bound. Before that they are null,
     * which is why several methods below check them.
     */
    @BindView(R.id.video_surface_view) VideoSurfaceView mVideoSurfaceView;
    @BindView(R.id.fl_screen_above_surface_view) ViewGroup mScreenContainer;
    @BindView(R.id.ad_view) ADView mADView;
    @BindView(R.id.fl_bottom_bar_container) ViewGroup mBottomBarContainer;

    private ControlPanelView controlPanel;
    private AbsController playbackController;
    private PreviewBottomBar previewBottomBar;
    private AdNotificationBottomBar bottomBarController;

    private MediaParams mediaParams;

    private Object contentInfo;

    private VolumeObserver contentObserver;
    private GestureListener gestureListener;

    private ViewGroup gestureDisplayContainer;
    private View gestureDisplayView;

    private boolean chattingEnabled;
    private boolean autoPlayEnabled;
    private boolean forcePortrait;
    private boolean fullscreenRequested;
    private int screenShortSide;
    private int displayMode;
    private float touchDownRawX;
    private float touchDownRawY;
    private int touchDownX;
    private int touchDownY;
    private int currentOrientation;
    private int controllerState;
    private GestureDetectorCompat gestureDetector;
    private Handler handler;
    private final int swipeMinDistance;
    private final int swipeThresholdVelocity;
    private final int swipeMaxOffPath;
    private AbsController.ControllerEventListener playbackListener;

    /**
     * Builds the controller that matches the media type. Returns null when there is no context,
     * when the params are null, or when the type is not live, VOD or clip. Callers must handle a
     * null result.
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
        	controller = VodController.create(context, resolvePlayableMediaType(player), mediaId, player.isInternal());
        } else if ((MediaUtil.isMediaTypeClip(mediaType))) {
        	controller = new ClipController(context, mediaType, mediaId);
        }

        // The player params are handed over last, once the fragment, entry ids, surface holder and
        // listener are already set.
        if (controller != null) {
            controller.setFragment(this);
            controller.setEntryMenuId(player.getEntryMenuId(), player.getEntrySubMenuId());
            controller.setEntryCardTypeCode(player.getEntryCardTypeCode());
            controller.setSkipKidsLockCheck(player.getSkipKidsLockCheck());
            // Playback started from the audio notification always skips the advertisement,
            // whatever the params say.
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
        LogWriter.d(TAG, "startAdvertisement()");
        if (!isAdded()) {
            return;
        }

        // Stops the floating popup player so it does not keep playing alongside the advertisement.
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
        // The ad takes its mute state from the content params, so a muted session also starts the
        // ad muted.
        mADView.setMute(mediaParams.isMute());
    }

    // stop advertisement
    private void stopAdvertisement() {
        LogWriter.d(TAG, "stopAdvertisement()");

        mVideoSurfaceView.setVisibility(View.VISIBLE);
        setBackButtonVisibility(View.VISIBLE);

        if (isAdVisible()) {
            mADView.stopAd();
        }
        // Broadcasts "not playing" even when no ad was visible, so listeners are told on every
        // stop.
        MediaUtil.broadcastAdvertisementPlayingChanged(getContext(), false);
    }

    /**
     * Runs when the ad ends. The skip flag is stored in the params before the view is torn down.
     * The controller call is then posted to the handler, so it runs only after the ad view and
     * back button changes above are done.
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
            // Undoes the keep-screen-on flag that onAdvertisementBegin adds.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        handler.post(new Runnable() {

            @Override
            public void run() {
                if ((playbackController != null) && (controlPanel != null)) {
                    // If the controller does not handle the finished ad itself (returns false),
                    // the fragment rebinds the content info to the control panel here.
                    if (!playbackController.notifyAdvertisementFinished(adResult, skipWithoutSurface, code, mADView)) {
                        playbackController.setContentInfoWithPanel(contentInfo, controlPanel, mScreenContainer);
                    }
                }
            }
        });
    }

    private void onAdvertisementBegin() {
        LogWriter.d(TAG, "onAdvertisementBegin()");

        MediaUtil.broadcastAdvertisementPlayingChanged(getContext(), true);

        if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            MediaUtil.requestHideSystemUi(getContext());
        }
        hideLoading();
        // clearScreen keeps an audio channel screen, so an ad starting on an audio channel does
        // not remove it.
        clearScreen();
        hideControlPanel(false);

        if (playbackController != null) {
            playbackController.notifyAdvertisementBegin();
        }
        mVideoSurfaceView.setBackgroundColor(Color.BLACK);

        // ad lock 적용
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            // Keeps the display awake for the length of the ad. The flag is cleared again in
            // onAdvertisementFinished.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void addKidsLockScrambleScreen(int type) {
        LogWriter.d(TAG, "addKidsLockScrambleScreen() " + type);

        Context context = getContext();
        if (context == null) {
            return;
        }

        // A type of -1 means there is no kids lock screen to show.
        if (type == -1) {
            return;
        }

        clearScreenOrKeepAudio(false);

        KidsLockScrambleScreen kidsLockScrambleScreen = new KidsLockScrambleScreen(context);
        kidsLockScrambleScreen.setKidsLockLevel(type);
        addScreen(kidsLockScrambleScreen);
        if (playbackController != null) {
            // Passing nulls detaches the control panel, so no playback controls sit above the
            // scramble screen.
            playbackController.attachControlPanelToView((ControlPanelView2) null, (ViewGroup) null);
        }

        stopAdvertisement();
        setBackButtonVisibility(View.VISIBLE);
    }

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
                // Only action type 1 does anything. It requests an EPG refresh. Other types are
                // logged and ignored.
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

    private boolean isBlackoutScreenShown() {
        boolean result = false;
        // Checks only the first child. This is enough because the add*Screen methods clear the
        // container before adding, so it holds at most one screen.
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
     * With keepAudio true and an audio channel screen showing, nothing is removed. In every other
     * case all screens are removed.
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

    private void doLogin() {
        LogWriter.d(TAG, "doLogin()");
        if (getContext() == null) {
            return;
        }
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // REORDER_TO_FRONT brings an existing LoginActivity forward instead of stacking a second
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    private void addPreviewBottomBar(String description) {
        LogWriter.d(TAG, "addPreviewBottomBar()");

        // Removes any earlier bar first, so the container never holds two preview bars.
        removePreviewBottomBar();

        previewBottomBar = new PreviewBottomBar(getContext());
        previewBottomBar.setOnPreviewActionButtonClickListener(new PreviewBottomBar.PreviewActionListener() {

            @Override
            public void onPreviewActionButtonClick(String type) {
                LogWriter.d(TAG, "onPreviewActionButtonClick() " + type);
                // The tag set below decides what a click does. Any tag not listed here is ignored.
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

        // mediaParams must be non-null here. Live and VOD offer purchase when logged in and login
        // otherwise. Clip always offers its own action. Any other media type leaves the tag and
        // text empty.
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

    private void removePreviewBottomBar() {
        LogWriter.d(TAG, "removePreviewBottomBar()");

        if (previewBottomBar != null && mBottomBarContainer != null) {
            mBottomBarContainer.removeView(previewBottomBar);
        }
        previewBottomBar = null;
    }

    private boolean isOksusuRecommendShown() {
        boolean result = false;

        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null && fragmentActivity instanceof MediaActivity) {
            result = ((MediaActivity) fragmentActivity).isOksusuRecommendShown();
        }

        LogWriter.d(TAG, "isOksusuRecommendShown() " + result);
        return result;
    }

    private void showPreviewBottomBar() {
        LogWriter.d(TAG, "showPreviewBottomBar()");

        if (previewBottomBar != null) {

            // The bar may have been detached by clearBottomBar, for example by the ad notification
            // bar. In that case it is added back before being shown.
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

            // Padding is reset to zero every time it is shown.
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

    private void showClipPreviewIfAvailable(boolean enabled) {
        // Applies only to clip media with the flag set.
        if (!MediaUtil.isMediaTypeClip(mediaParams.getMediaType())
                || (!enabled)) {
            return;
        }

        // For clip media, contentInfo must be a ResponseNSMXPG_015, or this cast throws
        // ClassCastException.
        ResponseNSMXPG_015 item = (ResponseNSMXPG_015) contentInfo;
        if (item != null && item.content != null && item.content.id_contents != null) {
            addPreviewBottomBar("");
            showPreviewBottomBar();
        }
    }

    private void addADNotificationBottomBar(int bitrate) {
        LogWriter.d(TAG, "addADNotificationBottomBar()");

        Context context = getContext();
        // The notification bar is never shown in popup play.
        if (context == null || Btvmobile.getInstance().isPopupPlay()) {
            return;
        }
        clearBottomBar();
        // The bar instance is reused across calls. A bitrate of 0 or less keeps its previous
        // message.
        if (bottomBarController == null) {
            bottomBarController = new AdNotificationBottomBar(context);
        }
        if (bitrate > 0) {
            bottomBarController.setMessage(bitrate);
        }
        addBottomBarView(bottomBarController);
    }

    private void removeADNotificationBottomBar(boolean clear) {
        LogWriter.d(TAG, "removeADNotificationBottomBar()");
        clearBottomBar();
        // With clear false the instance is kept, so hasADNotificationBottomBar still returns true.
        if (clear) {
            bottomBarController = null;
        }
        // The preview bar comes back only when the control panel is hidden, so the two do not
        // overlap.
        if (previewBottomBar != null && !isControlPanelShown()) {
            showPreviewBottomBar();
        }
    }

    private boolean hasADNotificationBottomBar() {
        return bottomBarController != null;
    }

    private void setupVolumeWithGestureDisplay(int currentVolume) {
        LogWriter.d(TAG, "setupVolumeWithGestureDisplay() " + currentVolume);

        if (playbackController == null) {
            return;
        }

        // Clamps the requested volume to 0..max. For example, with max 15, a request of 20 becomes
        // 15 and -3 becomes 0.
        int max = playbackController.getAudioMaxVolume();
        int volume = currentVolume;
        if (volume > max) {
            volume = max;
        }

        if (volume < 0) {
            volume = 0;
        }

        playbackController.setAudioVolume2(volume);

        // Any gesture volume change unmutes the content, the ad and the volume observer together.
        if (mediaParams != null) {
            mediaParams.setMute(false);
        }
        if (mADView != null) {
            mADView.setMute(false);
        }
        if (contentObserver != null) {
            contentObserver.releaseMute2();
        }

        showVolumeDisplay2(volume, max);
    }

    private void setupBrightnessWithGestureDisplay(float currentBrightness) {
        LogWriter.d(TAG, "setupBrightnessWithGestureDisplay() " + currentBrightness);

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Clamps to 0..1. For example, 1.3 becomes 1.0. Only this window's brightness changes, not
        // the system setting.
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

    private float getScreenBrightness() {
        Activity activity = getActivity();
        if (activity == null) {
            // -1 is returned when there is no activity. The window value itself is also negative
            // when the window follows the system brightness.
            return -1f;
        }
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        float result = layoutParams.screenBrightness;

        return result;
    }

    private float brightnessLevel;
    private void loadSystemBrightness() {
        // The outer catch also covers failures outside the settings lookup, such as a null
        // context. Those are only printed, and brightnessLevel keeps its old value.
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

    private SmartFitting smartFitting;

    private void initializeSmartFitting() {
        LogWriter.d(TAG, "initializeSmartFitting()");

        // If the device does not support the Samsung SDK, smartFitting is set back to null. Later
        // code must null-check it.
        smartFitting = new SmartFitting();

        try {
            smartFitting.initialize(getContext());
            // The black bar listener is registered only when this feature is enabled, and it only
            // logs results.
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

    private void releaseSmartFitting() {
        LogWriter.d(TAG, "releaseSmartFitting()");
        // The aspect ratio is restored first, so the view does not stay in a fitting-derived mode
        // after release.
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
        // Reapplies the ratio the user last chose and keeps the control panel selection in step
        // with it.
        int aspectRatio = mVideoSurfaceView.loadLastSelectedAspectRatio();
        mVideoSurfaceView.setAspectRatio(aspectRatio, false);
        if (controlPanel != null) {
            controlPanel.setSelectedAspectRatio(aspectRatio);
        }
    }

    private void restoreScreenBrightness() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // -1 hands brightness control back to the system. The system level is then read again into
        // brightnessLevel.
        float brightness = -1.0f;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness;
        activity.getWindow().setAttributes(lp);
        loadSystemBrightness();
    }

    private void seekWithGestureDisplay(int currentPosition, int changedPosition, boolean isTouchUp) {
        LogWriter.d(TAG, "seekWithGestureDisplay() " + currentPosition + ", " + changedPosition + ", " + isTouchUp);
        // While dragging, only the display updates. On touch up, the position is stored in the
        // params before seeking, so later playback resumes from it. mediaParams must be non-null
        // whenever a controller exists.
        if (isTouchUp) {
            if (playbackController != null) {
                mediaParams.setLastPlayPosition(changedPosition);
                playbackController.seekTo(changedPosition);
            }
            hideGestureDisplay();
        } else {
            showSeekDisplayDefault2(currentPosition, changedPosition);
        }
    }

    private void showBrightnessDisplay(float brightness) {
        LogWriter.d(TAG, "showBrightnessDisplay() " + brightness);

        if (getContext() == null) {
            return;
        }

        BrightnessAdjustDisplay display = null;
        View view = getGestureDisplay();
        // An existing brightness display is reused. Any other gesture display is hidden first.
        if (view instanceof BrightnessAdjustDisplay) {
            display = (BrightnessAdjustDisplay) view;
        } else {
            hideGestureDisplay();
        }

        if (display == null) {
            display = new BrightnessAdjustDisplay(getContext());
        }
        display.setBrightness(brightness);
        // The display stays up for 3000 ms, which is 3 seconds.
        showGestureDisplay(display, 3000L);
    }

}
