package com.evtavik.btvmobile.zeta.media.playback;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import com.samsung.android.sdk.smartfitting.SmartFitting;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.downloader.manager.DownloadDbManager;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.DownloadUtils;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.stadium.StadiumStatusAdapter;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView;
import com.evtavik.btvmobile.zeta.media.playback.gesturedisplay.SeekAdjustDisplay;
import com.evtavik.btvmobile.zeta.media.playback.gesturedisplay.VolumeAdjustDisplay;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.epg.ClipUtils;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_015;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VideoFragment extends BasePlaybackFragment {

    private static final String LOG_TAG = "VideoFragment";

    private int errorWhat;
    private int errorExtra;

    // for data
    private MediaParams mediaParams;
    private Object contentInfo;												// EPG data

    // for ui
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.video_surface_view)
    VideoSurfaceView mVideoSurfaceView;
    @BindView(R.id.fl_screen_above_surface_view)
    ViewGroup mScreenContainer;												// control panel view, subtitle view, etc
    @BindView(R.id.fl_gesture_display_container)
    ViewGroup mGestureDisplayContainer;										// volume adjust and seek display view
    @BindView(R.id.fl_gesture_display_container_4_ad)
    ViewGroup mGestureDisplayContainer4Ad;									// gesture display view for AD
    @BindView(R.id.fl_small_video_view_container)
    FrameLayout mTimeShiftSmallVideoContainer;								// Small video view container for Time machine mode.
    @BindView(R.id.rl_sound_focus_container)
    RelativeLayout mSoundFocusContainer;
    @BindView(R.id.baseball_score_view)
    BaseballScoreView mBaseballScoreInfoView;
    @BindView(R.id.baseball_vs_view)
    BaseballVersusInfoView mBaseballVersusInfoView;

    private final int firstRequestCode;
    private final int secondRequestCode;

    // for fullscreen and orientation
    private int screenShortSide;
    private int currentOrientation;
    private boolean extendDisplayActive;
    private boolean forcePortrait;

    private boolean autoPlayEnabled;
    private boolean timeShiftEnabled;
    private boolean fullscreenRequested;
    private boolean activityUiShown;

    private boolean controlPanelLocked;
    private int currentTouchMode;
    private boolean controllerReady;
    private long lastClickTime;

    private boolean floatingMode;
    private boolean floatingWasPlaying;

    // control panel
    private ControlPanelView controlPanel;

    private AbsController.ControllerEventListener playbackListener;
    private AbsController playbackController;
    private MultiVideoView multiVideoView;      // small video view for time shift
    private WatermarkHelper watermarkHelper;
    private ScaleController orientationHelper;
    private AnimationDrawable loadingAnimation;
    private SmartFitting smartFitting;

    private Handler handler;

    private Runnable hideControlRunnable;

    private void showVolumeDisplay2(int volume, int maxVolume) {
        LogWriter.d(LOG_TAG, "showVolumeDisplay() " + volume);

        // Context is valid ?
        if (getContext() == null) {
            return;
        }

        // VolumeAdjustDisplay is shown ?
        View gestureDisplay = getGestureDisplay3();

        // Any other kind of gesture display is removed, and an existing volume display is reused.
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

    private void showSeekDisplayDefault(int offset, int duration) {
        // -1 means the seek display never hides by itself.
        showSeekDisplay3(offset, duration, -1);
    }

    // offset : seek offset
    // duration : max duration
    private void showSeekDisplay3(int offset, int duration, long hideDelay) {
        LogWriter.d(LOG_TAG, "showSeekDisplay() " + offset + ", " + duration + ", " + hideDelay);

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

    private void showGestureDisplay3(View view, long hideDelay) {
        LogWriter.d(LOG_TAG, "showGestureDisplay()");

        // Ad playback has its own container, so a display shown during an ad sits above the ad
        // views.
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
                // A hideDelay of zero or less cancels any pending hide and sets none, so the
                // display stays until hidden elsewhere.
                if (hideDelay > 0) {
                    handler.postDelayed(hideControlRunnable, hideDelay);
                }
            }
        }
    }

    private View getGestureDisplay3() {
        LogWriter.d(LOG_TAG, "getGestureDisplay()");

        ViewGroup container = isAdVisible() ? mGestureDisplayContainer4Ad : mGestureDisplayContainer;

        return (container != null) ? container.getChildAt(0) : null;
    }

    private void hideGestureDisplay3() {
        LogWriter.d(LOG_TAG, "hideGestureDisplay()");

        // Both containers are cleared, because ad visibility may have changed since the display
        // was shown.
        if (mGestureDisplayContainer != null && handler != null) {
            mGestureDisplayContainer.removeAllViews();
            handler.removeCallbacks(hideControlRunnable);
        }

        if (mGestureDisplayContainer4Ad != null) {
            mGestureDisplayContainer4Ad.removeAllViews();
            handler.removeCallbacks(hideControlRunnable);
        }

        // The play/pause button comes back only when neither loading nor a blocked controller
        // should hide it.
        if (controlPanel != null && !isLoadingVisible() && !isControllerBlocked()) {
            controlPanel.setPlayPauseButtonVisibility(View.VISIBLE);
        }
    }

    private void doChannelZappingByFlingIfNeeded2(boolean next) {
        LogWriter.d(LOG_TAG, "doChannelZappingByFlingIfNeeded() " + next);

        // Fling zapping applies only to live TV.
        if (!MediaUtil.isMediaTypeLive(mediaParams.getMediaType())) {
            LogWriter.w(LOG_TAG, "doChannelZappingByFlingIfNeeded() not watching tv now.");
            return;
        }

        Context context = getContext();

        if (context == null) {
            LogWriter.e(LOG_TAG, "doChannelZappingByFlingIfNeeded() context is null.");
            return;
        }

        if (controlPanel != null) {
            controlPanel.setUWVModeChangeVisibility(View.GONE);
        }

        hideBaseballInfoView();

        // autoPlayEnabled is set and the UWV button and baseball view are hidden even when no
        // neighbouring channel is found.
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
            // The start point for the next screen depends on the current orientation.
            if (MTVUtils.isLandScape()) {
                AppLogger.setStartPoint("BM_" + BtvCodeEnums.TrackingScreen.HOME_TV.getCode());
            } else {
                AppLogger.setStartPoint("BM_" + BtvCodeEnums.TrackingScreen.LIVE_SYNOP.getCode());
            }
            // Zapping launches a new live MediaActivity with autoplay instead of switching the
            // stream in this fragment.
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
                // A second lookup with the other flag is tried only when the first finds nothing.
                downloadItem = DownloadDbManager.find(Btvmobile.getESSLoginInfo().mobileUserNumber, mediaParams.getMediaId(), true);
            }
            // 다운로드 재생이 불가능하면 VOD로 변경해서 스트리밍 할 수 있도록 한다.
            if (downloadItem != null && !DownloadUtils.canDownloadPlay(downloadItem)) {
                this.mediaParams.setMediaType("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD");
                this.mediaParams.setAutoPlay(false);
                return "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD";
            }
        }
        return mediaParams.getMediaType();
    }

    private void showLoading2() {
        LogWriter.d(LOG_TAG, "showLoading()");

        // Skipped when detached or already showing, so start() is not repeated.
        if (!isAdded() || isLoadingVisible()) {
            LogWriter.d(LOG_TAG, "showLoading() ignore...");
            return;
        }

        // init for proper first call
        if (loadingAnimation == null && getContext() != null) {
            // The animation comes from the loading view's background; if that is not set, the
            // spinner is never shown.
            loadingAnimation = (AnimationDrawable) mIvLoading.getBackground();
        }

        if (loadingAnimation != null) {
            mIvLoading.setVisibility(View.VISIBLE);
            loadingAnimation.start();
        }
    }

    private void hideLoading2() {
        LogWriter.d(LOG_TAG, "hideLoading()");

        if (!isAdded()) {
            return;
        }

        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }

        mIvLoading.setVisibility(View.GONE);
    }

    private boolean isLoadingVisible() {
        // isShown is false whenever any parent is hidden, not only this view.
        return mIvLoading.isShown();
    }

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

            // The panel is not opened during an ad or while chatting in landscape.
            boolean chattingGameLandscapeMode = isChattingActive() && (getOrientation6() == Configuration.ORIENTATION_LANDSCAPE);
            if (isAdVisible() || chattingGameLandscapeMode) {
                LogWriter.d(LOG_TAG, "toggleControlPanelViewVisibility() now ad...");
                return;
            }
            // show panel for 5 seconds
            controlPanel.show(5000);

            // The gesture display is removed so it does not overlap the open panel.
            hideGestureDisplay3();

            // Popup play uses its own bottom layout, sized by the surface; normal play lets the
            // controller fill the panel.
            if (Btvmobile.getInstance().isPopupPlay()) {
                controlPanel.setupPopupPlayerBottomLayout(isSurfaceLargeEnough());
            } else {
                if (playbackController != null) {
                    playbackController.setupControlPanel(controlPanel, mediaParams.getMediaId());
                }
            }

            hideBaseballInfoView();
        }
    }

    protected void toggleTLS2(boolean enableTls, boolean saveToast) {
        LogWriter.d(LOG_TAG, "toggleTLS() " + enableTls + ", " + saveToast);

        if (!isAdded()) {
            return;
        }

        // TLS switching is refused while popup play is allowed, with a toast instead.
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
            // The old controller is destroyed before a new one is made for the other media type,
            // and the surface stays hidden in between.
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
        // The recreated controller skips the kids-lock check and the ad.
        mediaParams.setSkipKidsLockCheck(true);
        mediaParams.setSkipAd(true);

        // create controller
        playbackController = createController2(mediaParams);
        playbackController.setContentInfo(contentInfo);
        playbackController.attachViews(contentInfo, controlPanel, mScreenContainer);

        // show surface view
        mVideoSurfaceView.setVisibility(View.VISIBLE);
    }

    // show error dialog by string resource id
    private void showVideoErrorByResId(int resId, int what, int extra) {
        if (isAdded()) {
            showVideoErrorDialog2(getString(resId), what, extra);
        }
    }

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
        // Leaving extend display; a forced portrait is undone by turning the rotation sensor back
        // on, toggling the orientation and resizing the video.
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

    private boolean isControllerPreview() {
        // With no controller the preview, blocked and preview-not-supported checks all answer
        // false.
        return (playbackController != null) ? playbackController.isPreview2() : false;
    }

    private boolean isControllerPreviewNotSupported() {
        return (playbackController != null) ? playbackController.isPreviewNotSupported2() : false;
    }

    private boolean isControllerBlocked() {
        return (playbackController != null) ? playbackController.isBlocked2() : false;
    }

    @Override
    public boolean toggleTimeShiftMode(boolean enabled) {
        // enabled is passed as autoPlayOnOff, not as the wanted state; each call flips time shift.
        return applyTimeShiftMode(false, enabled, null);
    }


    @Override
    public void onShowOksusuRecommedState(boolean isShow) {
        // Only acts while popup play is allowed and autoplay is on; the sound-focus container
        // hides while the recommendation shows and returns only in landscape.
        if (playbackController != null && playbackController.isPopupPlayAllowed() && autoPlayEnabled) {
            if (isShow) {
                mSoundFocusContainer.setVisibility(View.GONE);
            } else {
                int orientation = getOrientation6();
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mSoundFocusContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public boolean isVerticalClip() {
        boolean value = false;

        // Only ResponseNSMXPG_015 clip data can be vertical; any other content info gives false.
        if (contentInfo != null && contentInfo instanceof ResponseNSMXPG_015) {
            value = ClipUtils.isVertical((ResponseNSMXPG_015) contentInfo);
        }

        return value;
    }

    // Activity's extend screen state report
    @Override
    public void onMediaActivityExtendStateChanged(boolean isShown, MediaParams mediaParams) {
        LogWriter.d(LOG_TAG, "onMediaActivityExtendStateChanged() " + isShown);

        if (controlPanel != null) {
            controlPanel.setExtendDisplayButtonUiByExtendScreenShown(isShown);

            if (mediaParams != null) {
                // In tile multiview the tile button is hidden while the extend screen is shown and
                // restored afterwards.
                if ("mode_tile_multiview".equals(mediaParams.getMultiViewMode())) {
                    if (isShown) {
                        controlPanel.setTileMultiViewButtonVisibility(false);
                    } else {
                        controlPanel.setTileMultiViewButtonVisibility(isTileMultiview2());
                    }
                }
            }
        }
    }

    @Override
    public void notifyKBOCurrentPlayDataRefreshed(CurrentPlayData currentPlayData, TeamScore score1, TeamScore score2) {
        LogWriter.d(LOG_TAG, "notifyKBOCurrentPlayDataRefreshed");

        mBaseballVersusInfoView.setBaseballVersusData(currentPlayData);
        mBaseballScoreInfoView.setBaseballScores(score1, score2);
    }

    @Override
    public void notifyKBOEachStadiumDataRefreshed(List<StadiumStatusAdapter.StadiumItem> stadiumItems) {
        LogWriter.d(LOG_TAG, "notifyKBOEachStadiumDataRefreshed");
        // Stadium scores are applied only for a baseball game.
        if (mediaParams.isBaseballGame()) {
            mBaseballScoreInfoView.setEachStadiumScoreData(stadiumItems);
        }
    }


    @Override
    public void setupUWVMode(boolean isAvailable) {
        int availablility = isAvailable ? View.VISIBLE : View.GONE;
        if (controlPanel != null) {
            controlPanel.setUWVModeChangeVisibility(availablility);
            controlPanel.setUWVModeChangeVisibility(availablility);
        }
    }

    @Override
    public void requestInitializeScale() {
        // Scale is reset only when zoomed in above 1.0.
        if (orientationHelper != null && orientationHelper.getCurrentScale() > 1.0f) {
            orientationHelper.initializeSacle();
        }
    }

    @Override
    public int get5GXMaxUiVisibility() {
        // With no panel the 5GX max UI counts as gone.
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
     * The time-shift state always flips from timeShiftEnabled; autoPlayOnOff does not pick the
     * target state but decides the orientation toggle and is passed to the end dialog. Returns
     * false when there is no controller or when the end dialog is shown instead of turning off.
     */
    private boolean applyTimeShiftMode(boolean holdMedia, boolean autoPlayOnOff, final String tsStartTime) {
        LogWriter.d(LOG_TAG, "toggleTimeShiftMode() " + tsStartTime);
        boolean result = false;

        if (playbackController != null) {
            // new time shift state
            boolean turnOn = !timeShiftEnabled;

            if (turnOn && mediaParams != null) { // toggle on
                String mediaType = mediaParams.getMediaType();

                // The small view plays TLS channels as plain live; floatingMode is left alone here
                // because toggleTLS2, called further down for this case, sets it.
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
                    @Override
                    public void onClickedView(int position) {
                        LogWriter.d(LOG_TAG, "MultiVideoView.SimpleMultiVideoViewEventListener::onClickedView()");

                        // A tap on the small view turns time shift off, unless the tap was already
                        // consumed.
                        if (!isTapConsumed()) {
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

                AbsController controller = multiVideoView.getController();
                if (controller != null) {
                    controller.setFragment(this);
                    controller.setReportLogEnabled(false);

                    if (controller instanceof LiveController) {
                        ((LiveController) controller).releasePhoneCallState();
                    }
                }

                // toggle orientation
                int orientation = getOrientation6();
                // Time shift is shown in landscape, so portrait is toggled once here.
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    MediaUtil.requestOrientationToggle(getContext());
                }

                result = true;

            } else if (multiVideoView != null) {  // toggle off
                // 시간 이동 컨텐츠 시청 중 재접속 필요 여부 확인
                if (!holdMedia && playbackController.isStreamRetryNeeded()) {
                    showTimeShiftEndInformDialog2(autoPlayOnOff);

                    result = false;
                } else {
                    releaseTimeShiftResource3();
                    result = true;
                }
            } else {
                // Turning off with no small view still counts as success, so the panel is rebuilt
                // and the flag is cleared.
                result = true;
            }

            if (result) {
                // control panel recreation is required for time shift
                createControlPanelViewAndAttach2(controlPanel, false, turnOn);

                // setup UWVModeChangeButton visibility
                MediaActivity activity = (MediaActivity) getActivity();
                int visibility = activity.isUWVAvailable() ? View.VISIBLE : View.GONE;
                controlPanel.setUWVModeChangeVisibility(visibility);

                // The preference holds the inverse of the TLS choice, because toggleTLS2 saves
                // !enableTls, so autoPlay is true when the user last chose TLS on.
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

                // The flag changes only after the controller calls above, so they get the new
                // state through turnOn rather than through timeShiftEnabled.
                timeShiftEnabled = turnOn;

                // toggle orientation after re-creation
                if (autoPlayOnOff) {
                    MediaUtil.requestOrientationToggle(getContext());
                }

                // init start time
                if (turnOn && !TextUtils.isEmpty(tsStartTime)) {
                    // The start time is 14 digits, year first down to seconds, read in the device
                    // time zone. A parse failure leaves 0, and the start position is then not
                    // applied.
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
                AppLogger.logging(getContext(), trackingCode, (mediaParams != null) ? mediaParams.getMediaId() : "");
            }
        }

        return result;
    }

}
