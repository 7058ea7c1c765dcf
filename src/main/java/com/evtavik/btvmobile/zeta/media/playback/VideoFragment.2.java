package com.evtavik.btvmobile.zeta.media.playback;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GestureDetectorCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.Unbinder;
import com.samsung.android.sdk.smartfitting.SmartFitting;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.activity.IntroNpsManager;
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
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.playback.ad.ADView;
import com.evtavik.btvmobile.zeta.media.playback.bottombar.AdNotificationBottomBar;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.TimeShiftControlPanel;
import com.evtavik.btvmobile.zeta.media.popup.PopupPlayerService;
import com.evtavik.btvmobile.zeta.media.vr.VrActivity;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;
import com.evtavik.btvmobile.zeta.model.network.epg.ClipUtils;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_191;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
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

/**
 * Playback fragment that joins the video surface, ad view and baseball overlays to an
 * AbsController and a ControlPanelView through the listeners below. The panel can be replaced at
 * runtime (see onPortraitFullVideo), so every listener reads the controlPanel field at call time
 * and null-checks it instead of keeping its own reference.
 */
public class VideoFragment extends BasePlaybackFragment {

    @BindView(R.id.fl_screen_above_surface_view)
    ViewGroup mScreenContainer;
    @BindView(R.id.video_surface_view)
    VideoSurfaceView mVideoSurfaceView;
    @BindView(R.id.baseball_score_view)
    BaseballScoreView mBaseballScoreInfoView;
    @BindView(R.id.baseball_vs_view)
    BaseballVersusInfoView mBaseballVersusInfoView;
    @BindView(R.id.ad_view)
    ADView mADView;

    private Unbinder unbinder;
    private Context context;
    private MediaParams mediaParams;
    private Object contentInfo;
    private ResponseNSPCS_013 contentPurchaseInfo;
    private int mediaStatus;
    private MuteHelper contentObserver;
    private ScaleController orientationHelper;
    private WatermarkHelper popupBottomBar;
    private MultiVideoView multiVideoView;
    private SmartFitting smartFitting;
    private ViewGroup overlayContainer;
    private View contentView;
    private ControlPanelView controlPanel;
    private final int requestCodeMain = 100;
    private final int requestCodeSub = 101;

    private final int defaultDefinition = 300;

    /**
     * Holds the string resource of a deferred error popup; -1 means none is pending. It is set in
     * onMediaError and reset to -1 after the popup is shown, so it is shown at most once.
     */
    private int errorWhat = -1;
    private int errorPlayerCode;
    private int errorExtra;

    private AbsController playbackController;
    private int screenShortSide;
    private AdNotificationBottomBar bottomBarController;

    private int touchDownX;
    private int touchDownY;

    private float dragOffset;
    private int controllerState;
    private float currentPinchDistance;
    private boolean forcePortrait;

    private AnimationDrawable loadingAnimation;
    private GestureDetectorCompat gestureDetector;

    private GestureListener gestureListener;

    private final int maxVolumeStep = 200;

    // seek bar progress at the start of a drag, -1 when not dragging
    private int currentOrientation = -1;
    private boolean autoPlayEnabled = true;
    private boolean floatingMode;
    private FloatingPopupPlayerService.LocalBinder floatingService;
    private boolean floatingWasPlaying = false;
    private boolean extendDisplayActive;
    private boolean controlPanelLocked = false;
    private boolean restoreRequested = false;

    /**
     * Set when there is saved content to restore. It is consumed by the next surfaceCreated.
     */
    private boolean hasSavedState;

    private boolean fullscreenRequested = false;

    /**
     * Consumed and cleared by the next onMediaPrepared.
     */
    private boolean showControllerOnPrepare;

    /**
     * elapsedRealtime of the last accepted tile multiview click, used for the 5-second debounce.
     */
    private long lastTileMultiViewClickTime = 0L;

    private ADView.AdResultListener adViewListener = new ADView.AdResultListener() {
        @Override
        public void onADResult(int adEvent, int resultInfo) {
            // The ad view can report results after the fragment is detached. Without this guard,
            // getContext() and getString() below would have no host to use.
            if (!isAdded()) {
                LogWriter.e("VideoFragment", "onADResult() VideoFragment is not added.");
                return;
            }
            LogWriter.d("VideoFragment", "onADResult() " + adEvent);
            // Event 20 is handled before the switch, so the default branch never sees it.
            if (adEvent == 20) {
                onBackButtonClick();
                return;
            }
            // The listed events fall through to the shared tail below. Every other event,
            // including unknown ones, returns inside the switch and skips the tail.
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
                // Event 0 only stops the popup player, and only while popup play is active. It
                // never runs the shared tail.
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
                case 9:
                    showBottomBarMessage(R.string.mid_roll_notification);
                    MediaUtil.requestFloatingPlayerDragStateChange(getContext(), true);
                    return;
                case 10:
                    showBottomBarMessage(R.string.delayed_ad_notification);
                    return;
                case 11:
                    closeBottomBar(true);
                    return;
                case 12:
                    handleAdResult(adEvent, true, resultInfo);
                    return;
                case 13:
                    closeBottomBar(true);
                    playAfterAdvertisement();
                    MediaUtil.requestFloatingPlayerDragStateChange(getContext(), true);
                    return;
                default:
                    return;
            }
            // Dragging of the floating player is allowed only for vertical clips. contentInfo is
            // treated as a clip only when it is a ResponseNSMXPG_015; any other type gives false.
            boolean isPortraitFullView = contentInfo != null && contentInfo instanceof ResponseNSMXPG_015
                    ? ClipUtils.isVertical((ResponseNSMXPG_015) contentInfo)
                    : false;
            MediaUtil.requestFloatingPlayerDragStateChange(getContext(), isPortraitFullView);
            if (isAdvertisementShown()) {
                closeBottomBar(true);
                // The second argument is true for events -1 through 7 and false for 8. Event 2
                // reaches this point after re-arming the panel timer. It does not stop here,
                // because all of these events share the tail.
                handleAdResult(adEvent, (adEvent <= 7), resultInfo);
            }
        }
    };

    private Runnable hideControlRunnable = new Runnable() {
        @Override
        public void run() {
            refreshPanelState();
        }
    };

    private Runnable hideBaseballViewsRunnable = new Runnable() {
        @Override
        public void run() {
            // Nothing is hidden unless both baseball views are bound.
            if (mBaseballScoreInfoView != null && mBaseballVersusInfoView != null) {
                mBaseballScoreInfoView.setVisibility(View.GONE);
                mBaseballVersusInfoView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Holds the value passed to setupVolume and returned by getVolume. It is -1 until set.
     */
    private int lastPlayPosition = -1;

    private boolean chattingEnabled;

    private float brightnessLevel = -1;

    /**
     * 0 when idle and 2 while a popup resize drag is moving.
     */
    private int touchMode = 0;

    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // surface가 생성됨
            LogWriter.d("VideoFragment", "surfaceCreated()");
            // The surface holder is attached before saved content is re-applied. hasSavedState is
            // then cleared, so a later surface re-creation does not set up the same content again.
            if (isAdded() && playbackController != null) {
                playbackController.attachSurfaceHolder(holder);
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
            // The controller is told about surface loss together with the screen container, while
            // the fragment is still attached.
            if (isAdded() && playbackController != null) {
                playbackController.notifySurfaceDestroyed(mScreenContainer);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    };

    private AbsController.ControllerEventListener playbackListener = new AbsController.ControllerEventListener() {
        @Override
        public ControlPanelView getControlPanel() {
            return controlPanel;
        }

        @Override
        public void requestShowLoading() {
            LogWriter.d("VideoFragment", "requestShowLoading()");
            // The play/pause button is hidden while loading.
            if (controlPanel != null) {
                controlPanel.setPlayPauseButtonVisibility(View.GONE);
            }
            showLoading();
        }

        @Override
        public void requestHideLoading() {
            LogWriter.d("VideoFragment", "requestHideLoading()");
            hideLoading();
            // It comes back only when the screen is not locked.
            if (!isScreenLocked() && controlPanel != null) {
                controlPanel.setPlayPauseButtonVisibility(View.VISIBLE);
            }
        }

        @Override
        public void requestHideController() {
            if (controlPanel != null) {
                controlPanel.hide();
                MediaUtil.requestHideSystemUi(getContext());
            }
        }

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

        @Override
        public void requestIdentityVerification() {
            LogWriter.d("VideoFragment", "requestIdentityVerification()");

            // A null context means the fragment is detached, so no activity is started.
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

        @Override
        public void requestMediaCompleteScreen() {
            LogWriter.d("VideoFragment", "requestMediaCompleteScreen()");
            if (playbackController != null && controlPanel != null) {
                playbackController.bindControlPanel(controlPanel, mScreenContainer);
            }
        }

        @Override
        public void onMediaPlayProcedureBegin() {
            LogWriter.d("VideoFragment", "onMediaPlayProcedureBegin()");
            resetPlaybackViews();
            mADView.resetNVODPrepared();
        }

        @Override
        public void onMediaPlayProcedureEnd(AbsController controller) {
            LogWriter.d("VideoFragment", "onMediaPlayProcedureEnd()");
            if (controller.isPreviewContent()) {
                if (getScreenMode() == 2) {
                    showPreviewMessage(getString(R.string.preview_is_not_supported_single_line));
                }
            }
        }

        @Override
        public void onMediaPrepared(int selectDefinition, String previewCaption) {
            LogWriter.d("VideoFragment", "onMediaPrepared() " + selectDefinition + ", " + previewCaption);

            if (controlPanel != null && playbackController != null) {
                // The start and end times are not set while chatting is enabled.
                if (!chattingEnabled) {
                    controlPanel.setStartAndEndTime(
                            playbackController.getStartTime(),
                            playbackController.getEndTime());
                }
                controlPanel.setSelectedDefinition(selectDefinition);
                // Re-applies the current play speed to the newly prepared media.
                playbackController.setPlaySpeed(playbackController.getPlaySpeed());
                controlPanel.set5GXMaxUiVisibility(View.GONE);

                // The 5GX Max UI was hidden just above and is shown again only when every
                // condition holds: VR supported, overlay not pinned, not a download, not in
                // extended display, params present, and not live audio.
                if (Btvmobile.isVRSupported() && !isOverlayPinned()
                        && !playbackController.isDownloadPlay()
                        && !extendDisplayActive
                        && mediaParams != null
                        && !"com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV_AUDIO".equals(mediaParams.getMediaType())) {
                    controlPanel.set5GXMaxUiVisibility(View.VISIBLE);
                    MediaUtil.requestShow5GXMaxTutorialIfNeeded(getContext(), false);
                }
                controlPanel.setSelectedPlaySpeed(playbackController.getPlaySpeed());
                // The panel is shown for 5 seconds when requested for this prepare or while
                // chatting. Otherwise it is hidden together with the system UI.
                if (showControllerOnPrepare || chattingEnabled) {
                    controlPanel.cancelDelayedHide();
                    controlPanel.show(5000L);
                    refreshPanelState();
                } else {
                    controlPanel.hide();
                    MediaUtil.requestHideSystemUi(getContext());
                }
            }
            if (!TextUtils.isEmpty(previewCaption)) {
                showPreviewMessage(previewCaption);
                openBottomBar();
            }

            // Pending actions run only after the media is prepared.
            if (playbackController != null && playbackController.hasPendingAction()) {
                applyPendingAction();
            }
            updateContentOverlays();
            // The request applies to a single prepare and is cleared here.
            showControllerOnPrepare = false;
        }

        @Override
        public void onMediaStarted() {
            LogWriter.d("VideoFragment", "onMediaStarted()");

            // Any floating popup player is stopped as soon as playback starts here.
            if (Btvmobile.getInstance().isFloatingPlay()) {
                FloatingPopupPlayerService.stop(getContext());
            }
            if (controlPanel != null) {
                controlPanel.setPlayPauseButtonState(true);
                if (controlPanel.getMode() != 13) {
                    controlPanel.changeMode(13);
                }
            }

            hideScreenCover();

            // A background color on the surface view draws over the video, so it is cleared once
            // playback starts.
            mVideoSurfaceView.setBackgroundColor(Color.TRANSPARENT);
            notifyPlaybackStarted();

            // The overlay is hidden unless the panel is shown or the overlay is pinned.
            if (!isControlPanelShown() && !isOverlayPinned()) {
                setOverlayVisibility(View.GONE);
            } else {
                setOverlayVisibility(View.VISIBLE);
            }

            boolean isRecommendAvailable = isRecommendAvailable();
            updateRecommendView(isRecommendAvailable);

            MediaUtil.broadcastVideoPlayingChanged(getContext(), true);
        }

        @Override
        public void onMediaProgress(int position) {
            // The seek bar is fed only while no drag is in progress, so playback progress does not
            // overwrite the position the user is dragging to.
            if (currentOrientation < 0 && controlPanel != null) {
                if (position > 0) {
                    controlPanel.setProgress(position);
                } else {
                    // If the reported position is zero or negative, the bar is advanced by 1000
                    // from its own value instead, so it keeps moving.
                    controlPanel.setProgress(controlPanel.getProgress() + 1000);
                }
            }

            String mediaType = mediaParams.getMediaType();
            // Despite its name, isLive is true for NVOD, or for any media type that MediaUtil does
            // not classify as live. The ad view gets progress only in that case, during normal
            // play, with the seek bar maximum used as the duration.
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
            LogWriter.d("VideoFragment", "onMediaPaused()");
            if (controlPanel != null) {
                controlPanel.setPlayPauseButtonState(false);
            }
            if (playbackController != null && mediaParams != null) {
                // The position is saved on pause so it can be read back through
                // checkLastPlayPosition.
                mediaParams.setLastPlayPosition(playbackController.getCurrentPosition());
            }

            notifyPlaybackPaused();
            MediaUtil.broadcastVideoPlayingChanged(getContext(), false);
        }

        @Override
        public void onMediaStopped() {
            LogWriter.d("VideoFragment", "onMediaStopped()");
            // Stop events that arrive while detached or while the activity is finishing are
            // dropped.
            if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (controlPanel != null) {
                controlPanel.setPlayPauseButtonState(false);
            }
            if (isLoadingShown()) {
                hideLoading();
            }

            notifyPlaybackStopped();

            MediaUtil.broadcastVideoPlayingChanged(getContext(), false);
        }

        @Override
        public void onMediaSeekComplete(int currPosition, int duration) {
            LogWriter.d("VideoFragment", "onMediaSeekComplete() " + currPosition + "/" + duration);
            // The drag state is cleared before the attach check, so the floating player is
            // released even when the fragment is already detached.
            MediaUtil.requestFloatingPlayerDragStateChange(getContext(), false);

            if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            mADView.notifyMediaSeekComplete(currPosition, duration);
        }

        @Override
        public void requestPauseScreenIfNeeded() {
            if (playbackController != null && mScreenContainer != null) {
                showControlPanel();
                playbackController.onViewGroupAttached(mScreenContainer);
            }
        }

        @Override
        public boolean onMediaComplete(String previewCaption) {
            LogWriter.d("VideoFragment", "onMediaComplete()");
            hideLoading();

            if (playbackController != null && controlPanel != null) {
                playbackController.bindControlPanel(controlPanel, mScreenContainer);
            }

            closeBottomBar(true);

            // endingAd is true only when there is no preview caption and the ad view reports an
            // ending ad. In the preview branch the ad view is not told about the completion.
            boolean endingAd = false;
            if (!TextUtils.isEmpty(previewCaption)) {
                showPreviewMessage(previewCaption);
                openBottomBar();
                if (Btvmobile.getInstance().isPopupPlay() && controlPanel != null) {
                    controlPanel.changePopupPlayerStateUI(PopupPlayerService.PlayerState.POPUP_PLAYER_STATE_PREVIEW);
                    controlPanel.show();
                    refreshPanelState();
                }
            } else {
                // NVOD completion does not switch the popup player into its completion state.
                if (!"com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV_NVOD".equals(mediaParams.getMediaType())) {
                    if (Btvmobile.getInstance().isPopupPlay() && controlPanel != null) {
                        controlPanel.changePopupPlayerStateUI(PopupPlayerService.PlayerState.POPUP_PLAYER_STATE_COMPLETION);
                        controlPanel.show();
                        refreshPanelState();
                    }
                }
                endingAd = mADView.notifyMediaComplete();
            }

            notifyPlaybackStopped();

            MediaUtil.broadcastVideoPlayingChanged(getContext(), false);
            MediaUtil.requestHideMediaTutorial(getContext(), !forcePortrait);
            setOverlayVisibility(View.VISIBLE);
            return endingAd;
        }

        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight) {
            LogWriter.d("VideoFragment", "onVideoSizeChanged() " + videoWidth + ", " + videoHeight);

            // The surface gets the new size before the zero check, so a 0 width or height still
            // reaches the view and triggers a relayout.
            if (mVideoSurfaceView != null) {
                mVideoSurfaceView.setVideoSourceSize(videoWidth, videoHeight);
                mVideoSurfaceView.requestLayout();
            }

            // A size of zero in either dimension stops here, before orientation handling. Without
            // this, an unknown size could be treated as portrait or landscape.
            if (videoWidth == 0 || videoHeight == 0) {
                return;
            }

            if (!Btvmobile.getInstance().isPopupPlay()
                    && MediaUtil.isMediaTypeLive(mediaParams.getMediaType())) {
                // Portrait video on a live, non-popup player, for example 1080x1920, switches to
                // the extended display path. Rotation sensing is turned off and the aspect ratio
                // is set to 0. The screen rotates only if it is currently landscape and
                // forcePortrait is not set.
                if (videoWidth < videoHeight) {
                    extendDisplayActive = true;

                    // This local variable shadows the field of the same name. Here it holds a
                    // Configuration orientation value, not a seek-drag start position.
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
                    restoreVideoLayout();
                }

                if (controlPanel != null) {
                    // The popup player icon is offered only outside extended display and only when
                    // playback is not remote.
                    boolean showPopup = !extendDisplayActive && playbackController != null && !playbackController.isRemotePlay();
                    controlPanel.setPopupPlayerIconVisible(showPopup);
                    if (extendDisplayActive) {
                        controlPanel.setSelectedAspectRatio(0);
                        controlPanel.setExtendDisplayButtonEnabled(false);
                        controlPanel.set5GXMaxUiVisibility(View.GONE);
                        // In extended display mode, any open MediaActivityExtend is asked by local
                        // broadcast to finish.
                        Intent actionRequestFinish = new Intent("com.evtavik.btvmobile.media.MediaActivityExtend.ACTION_REQUEST_FINISH");
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(actionRequestFinish);
                    }
                }
            }
        }

        @Override
        public void onMediaError(AbsController controller, int what, int extra, boolean errorIgnored, boolean externalPlay) {
            LogWriter.e("VideoFragment", "onMediaError() " + what + ", " + extra + ", " + errorIgnored + ", " + externalPlay);

            Context context = getContext();
            if (context == null || !isAdded()) {
                return;
            }

            boolean shownDialog = false;
            // Only the listed extra codes trigger the band play pack check. The block is the last
            // case, so no break is needed. Integer.MIN_VALUE is matched here before the code
            // further down remaps it to -9999.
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
                    shownDialog = showBandPlayPackPopupIfNeeded();
                    LogWriter.d("VideoFragment", "onError()::isBandPlayPackPopupShown = " + shownDialog);
                }
            }
            MediaUtil.broadcastVideoPlayingChanged(context, false);

            // These extra codes force errorIgnored to true, so no error popup appears for them. A
            // toast is shown instead and TLS is switched off, even when the caller passed
            // errorIgnored as false.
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
                    toggleTls(false, false);
                    break;
                default:
                    break;
            }
            notifyPlaybackStopped();
            if (!errorIgnored) {
                int textResId = R.string.player_error;
                // The message precedence is: external play first, then -1004, then the generic
                // text. Because this is an else-if chain, Integer.MIN_VALUE is turned into -9999
                // only when neither earlier branch matched. During external play the extra code is
                // passed on unchanged.
                if (externalPlay) {
                    textResId = R.string.on_error_msg_during_external_play;
                } else if (extra == -1004) {
                    textResId = R.string.player_error_1004;
                } else if (extra == Integer.MIN_VALUE) {
                    extra = -9999;
                }
                // When the band play pack popup was opened, the error popup is not shown now. Its
                // string resource and codes are parked in errorWhat, errorPlayerCode and
                // errorExtra, and bandDataLoader shows them once the band check ends, whether it
                // succeeds or fails.
                if (shownDialog) {
                    // the error popup is shown after the band play pack check finishes
                    errorWhat = textResId;
                    errorPlayerCode = what;
                    errorExtra = extra;
                } else {
                    showErrorPopup(textResId, what, extra);
                }
            }

            if (controlPanel != null) {
                controlPanel.setPlayPauseButtonState(false);
                if (Btvmobile.getInstance().isPopupPlay()) {
                    controlPanel.changePopupPlayerStateUI(PopupPlayerService.PlayerState.POPUP_PLAYER_STATE_ERROR);
                    controlPanel.show();
                }
            }
        }

        @Override
        public void onEPGExpired() {
            LogWriter.d("VideoFragment", "onEPGExpired()");
            showProgramErrorScreen(1, null);
            MediaUtil.requestRefreshEPG(getContext(), true, false);
        }

        @Override
        public void onProgramNotExist() {
            LogWriter.d("VideoFragment", "onProgramNotExist()");
            showProgramErrorScreen(2, null);
        }

        @Override
        public void onNoProgramRight(String message) {
            LogWriter.d("VideoFragment", "onNoProgramRight() " + message);
            showProgramErrorScreen(3, message);
        }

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
                    // Returning here ends the whole callback, not only the analytics block. The
                    // time shift reset, the channel change on the controller, the ad reset and the
                    // program-changed broadcast below are all skipped for an audio channel in
                    // portrait while in TV mode.
                    if (mediaParams != null && mediaParams.isTvMode()) {
                        return;
                    }
                    AppLogger.logging(context, BtvCodeEnums.TrackingScreen.LIVE_SYNOP, liveChannel.serviceId, true, false);
                }
            }

            // Time shift is marked unavailable on every program change. Only an
            // ACTION_TIME_SHIFT_AVAILABLE broadcast turns it back on.
            if (mediaParams != null) {
                mediaParams.setTimeShiftAvailable(false);
                MediaUtil.requestUpdateTimeShiftAvailable(getContext(), false);
            }
            if (playbackController != null && controlPanel != null) {
                playbackController.changeChannelWithPanel(liveChannel, controlPanel, mScreenContainer);
                controlPanel.setTimeShiftButtonVisibility(false);
                // The recommend button is shown whenever the time shift button is hidden. The
                // receiver keeps the same rule by showing one button only when the other is
                // hidden.
                controlPanel.setOksusuRecommendButtonVisible(true);
            }

            if (isChattingShown()) {
                MediaUtil.requestLikeCountRefresh(getContext());
            }

            if (mADView != null)
                mADView.resetNVODPrepared();

            MediaUtil.broadcastProgramChanged(getContext(), liveChannel, liveProgram);
        }

        @Override
        public void onPortraitFullVideo() {
            LogWriter.d("VideoFragment", "onPortraitFullVideo()");
            if (controlPanel != null) {
                // switchControlPanel returns the panel to use from now on, so the field is
                // replaced.
                controlPanel = switchControlPanel(controlPanel, true, false);
            }
            if (getScreenMode() != 1) {
                MediaUtil.requestOrientationToggle(getContext());
            }
        }

        @Override
        public void requestPlayPauseUI() {
            if (controlPanel != null) {
                controlPanel.show();
                controlPanel.setPlayPauseButtonState(false);
                refreshPanelState();
            }
        }

        @Override
        public boolean onCheckBandPlaypack() {
            return showBandPlayPackPopupIfNeeded();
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
            restoreVideoLayout();
        }

        @Override
        public boolean isDexModeCheck() {
            return isDexMode();
        }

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

        @Override
        public void setupVolume(int value) {

            // lastPlayPosition holds the value last given to setupVolume and returned by
            // getVolume.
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
            handleSoundFocusChange(focusChange);
        }

        @Override
        public void toggleTimeShiftMode(boolean show, boolean startState) {
            toggleTimeShift(show, startState, null);
        }

        @Override
        public String getVideoMode() {
            // This fragment reports no special video mode and, below, no multiview mode.
            return "mode_none";
        }

        @Override
        public void onAudioFocusLossTransient() {
            LogWriter.d("VideoFragment", "onAudioFocusLossTransient()");
            pauseByAudioFocusLoss();
        }

        @Override
        public void onAudioFocusLoss() {
            LogWriter.d("VideoFragment", "onAudioFocusLoss()");
            pauseByAudioFocusLoss();
        }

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

    private ControlPanelView.PanelEventListener controlPanelListener = new ControlPanelView.PanelEventListener() {
        @Override
        public void onBeforeControlPanelViewVisibilityChange(int visibility, int reason) {
            LogWriter.d("VideoFragment", "onBeforeControlPanelViewVisibilityChange() "
                    + visibility + ", " + reason + ", " + floatingMode);
        }

        @Override
        public void onControlPanelViewVisibilityChanged(int visibility, int reason) {
            LogWriter.d("VideoFragment", "onControlPanelViewVisibilityChanged() " + visibility + ", " + reason);
            // While an ad is shown, visibility changes of the panel are ignored, including system
            // UI handling.
            if (isAdvertisementShown()) {
                LogWriter.d("VideoFragment", "onControlPanelViewVisibilityChanged() now advertisement is shown. do nothing!");
                return;
            }
            // Reason 10 marks a panel change, not a user show or hide. For that reason the system
            // UI is not hidden, notifications stay open, and the overlay ends visible.
            boolean isChange = (reason == 10);
            Context context = getContext();
            boolean isVisible = (visibility == View.VISIBLE);

            // The system UI stays visible when the panel hides in screen mode 2 while chatting is
            // shown.
            if (!isVisible && !(getScreenMode() == 2 && isChattingShown())) {
                if (!isChange) {
                    MediaUtil.requestHideSystemUi(context);
                }
            } else {
                MediaUtil.requestShowSystemUi(context);
            }

            if (isVisible) {
                if (!isChange) {
                    hideNotificationViews();
                    closeBottomBar(false);
                }
                setOverlayVisibility(View.VISIBLE);
            } else {
                if (hasBottomBarMessage()) {
                    showBottomBarMessage(0);
                } else {
                    openBottomBar();
                }
                if (!isOverlayPinned() && !isScreenLocked()) {
                    setOverlayVisibility(View.GONE);
                }
                // This runs after the hide above, so with reason 10 the overlay ends visible.
                if (isChange) {
                    setOverlayVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onEPGRefreshClick() {
            LogWriter.d("VideoFragment", "onEPGRefreshClick()");
            MediaUtil.requestRefreshEPG(getContext());
            AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.PLAY_REFRESH);
        }

        @Override
        public void onDefinitionSelectClick() {
            LogWriter.d("VideoFragment", "onDefinitionSelectClick()");
            if (playbackController != null && controlPanel != null) {
                List<Integer> definitionList = playbackController.getDefinitionList();
                controlPanel.showCenterSelection4Definition(definitionList);

                // The toast about TLS having only one definition appears only for local TLS
                // playback, not during remote play.
                if (definitionList != null && definitionList.size() == 1
                        && mediaParams != null
                        && "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV_TLS".equals(mediaParams.getMediaType())) {
                    Context context = getContext();
                    if (context != null && playbackController != null && !playbackController.isRemotePlay()) {
                        MTVUtils.showToast(context, context.getString(R.string.tls_has_only_one_definition));
                    }
                }
            }
        }

        @Override
        public void onDefinitionSelected(int selectedDefinition, int previousDefinition) {
            LogWriter.d("VideoFragment", "onDefinitionSelected() " + selectedDefinition);

            // Definition codes 0 to 4 map to labels for logging. Any other code is logged as an
            // empty string.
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
                // Choosing the same definition only closes the panel. changeDefinition below is
                // still called either way.
                if (selectedDefinition != previousDefinition) {
                    controlPanel.setSelectedDefinition(selectedDefinition);
                    requestInitializeScale();
                } else {
                    controlPanel.hide();
                }
            }
            if (playbackController != null) {
                playbackController.changeDefinition(selectedDefinition);
            }
        }

        @Override
        public void onSpeedSelectClick() {

        }

        @Override
        public void onPopupPlayerClick() {
            // Popup play is refused in multi-window.
            if (isInMultiWindow()) {
                MTVUtils.showToast(getContext(), getContext().getString(R.string.player_multiwindow_not_support_toast));
                return;
            }
            // Popup mode is set before the permission check runs.
            Btvmobile.getInstance().setPopupPlayMode(BtvCodeEnums.PlayerViewType.POPUP);
            checkPopupWindowPermission();
        }

        @Override
        public void onLockChanged(boolean isLock) {
            LogWriter.d("VideoFragment", "onLockChanged() " + isLock);
            MediaUtil.broadcastOrientationLockedChanged(getContext(), isLock);

            if (isScreenLocked() && controlPanel != null) {
                controlPanel.setPlayPauseButtonVisibility(View.GONE);
            }

            // Dragging of the floating player is blocked while the screen is locked and allowed
            // again when it is unlocked.
            if (isLock) {
                MediaUtil.requestFloatingPlayerDragStateChange(getContext(), true);
                setOverlayVisibility(View.GONE);
            } else {
                MediaUtil.requestFloatingPlayerDragStateChange(getContext(), false);
                if (isControlPanelShown() || isOverlayPinned() || isScreenLocked()) {
                    setOverlayVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onShareClick() {
            LogWriter.d("VideoFragment", "onShareClick()");
            MediaUtil.requestShowSnsShareDialog(getContext());
        }

        @Override
        public void onFunctionTextClick() {
            LogWriter.d("VideoFragment", "onFunctionTextClick()");
            if (playbackController != null) {
                playbackController.handleFunctionText();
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
            requestTvLink();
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
            toggleTls(isToggleOn, true);
        }

        @Override
        public void onPlayPauseClick() {
            LogWriter.d("VideoFragment", "onPlayPauseClick()");
            // Play/pause is ignored while an ad is shown, including the multi-video start below.
            if (isAdvertisementShown()) {
                LogWriter.w("VideoFragment", "onPlayPauseClick() now advertising...");
                return;
            }
            if (playbackController != null) {
                // Content is set again before toggling when a reload is needed.
                if (needsContentReload()) {
                    playbackController.setContentInfoWithPanel(contentInfo, controlPanel, mScreenContainer);
                }
                playbackController.onPlayPauseClick(isControlPanelIdle());
                if (controlPanel != null) {
                    controlPanel.show(5000L);
                    refreshPanelState();
                }
            }

            // The multi-video view is started even without a controller.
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
                playbackController.playNext();
            }
        }

        @Override
        public void onOksusuRecommendClick() {
            LogWriter.d("VideoFragment", "onOksusuRecommendClick()");
            MediaUtil.requestShowOksusuRecommend(getContext());
            updateRecommendView(true);
        }

        @Override
        public void onMultiViewClick() {
            final Context context = getContext();
            if (context == null) {
                return;
            }
            LiveChannel channel = Btvmobile.getCurrentChannel();
            LiveProgram program = EPGManager.findCurrentProgram(channel);
            // The list holds the service id and then the program start time, each added only when
            // present. It is used only by the baseball dialog branch.
            final ArrayList list = new ArrayList<>();
            if (channel != null && channel instanceof LiveChannel) {
                list.add(channel.serviceId);
            }
            if (program != null && program instanceof LiveProgram) {
                list.add(program.startTime);
            }
            // Multi-window and DeX are checked before the content type, so they always block
            // multiview with a toast.
            if (isInMultiWindow()) {
                MTVUtils.showToast(context, context.getString(R.string.player_multiwindow_not_support_multiview_toast));
            } else if (isDexMode()) {
                MTVUtils.showToast(context, context.getString(R.string.player_dex_not_support_multiview_toast));
            } else if (isGolfContent()) {
                final ApiManager apiManager = ApiManager.getInstance(getContext());
                if (apiManager != null) {
                    apiManager.requestMultiViewData(channel.serviceId, program.programId, program.startTime, new DataLoader<ResponseNSMEPG_012>() {
                        @Override
                        public void onDataChanged(ResponseNSMEPG_012 value) {
                            try {
                                StringBuilder chnnId = new StringBuilder("");
                                // Builds a colon-joined id string that ends with a colon. For
                                // example, media id "A" with two entries whose channels are "B"
                                // and "C" gives "A:B:C:".
                                chnnId.append(mediaParams.getMediaId() + ":");
                                // The loop count comes from multvwCnt, not from the list size. A
                                // count that does not parse, or a list that is too short, throws
                                // and is caught below, so the video mode stays unchanged.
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

        @Override
        public void onTileMultiViewClick() {
            // ignore repeated clicks within 5 seconds
            if (SystemClock.elapsedRealtime() - lastTileMultiViewClickTime < 5000L) {
                return;
            }
            // The timestamp is recorded before the controller and activity checks, so any click
            // that gets past the debounce starts a new 5-second window even if nothing below runs.
            // elapsedRealtime is not affected by changes to the wall clock.
            lastTileMultiViewClickTime = SystemClock.elapsedRealtime();

            if (playbackController != null) {
                MediaActivity mediaActivity = ((MediaActivity) getActivity());
                if (mediaActivity != null) {
                    // When a cover display is available, the current playback is suspended instead
                    // of stopped.
                    if (mediaActivity.isCoverDisplayEnable()) {
                        playbackController.suspendForTileView();
                    } else {
                        playbackController.stopMedia();
                    }
                }
            }
            // Tile multiview is requested even when there is no controller or activity to stop.
            MediaUtil.requestVideoMode(getContext(), "mode_tile_multiview",
                    "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", mediaParams.getMediaId());
        }

        @Override
        public void onTimeShiftClick() {
            LogWriter.d("VideoFragment", "onTimeShiftClick()");
            toggleTimeShift(false, false, null);
        }

        @Override
        public void onChatClick() {
            if (!isDexMode() && !isInMultiWindow()) {
                if (controlPanel != null) {
                    controlPanel.hide();
                }
                MediaUtil.requestChattingToggle(getContext(), !isChattingShown(), false);
            } else {
                MTVUtils.showToast(getContext(), getString(R.string.player_multiwindow_not_support_toast));
            }
        }

        @Override
        public void onOrientationToggleClick() {
            LogWriter.d("VideoFragment", "onOrientationToggleClick()");
            if (!isDexMode() && !isInMultiWindow()) {
                toggleOrientation();
            } else {
                MTVUtils.showToast(getContext(), getString(R.string.player_multiwindow_not_support_toast));
            }
        }

        @Override
        public void onSeekBarProgressDragStarted(int progress) {
            LogWriter.d("VideoFragment", "onSeekBarProgressDragStopped() " + progress);
            MediaUtil.requestFloatingPlayerDragStateChange(getContext(), true);
            if (controlPanel != null) {
                controlPanel.cancelDelayedHide();
            }
            // Records the drag start, which is used by the offset calculations and blocks progress
            // updates until the drag stops.
            currentOrientation = progress;
        }

        @Override
        public void onSeekBarProgressChanged(boolean fromUser, int progress) {
            if (fromUser) {
                // The seek offset is measured from the progress recorded when the drag started.
                // For example, a drag started at 60000 and now at 90000 gives an offset of 30000.
                // The last argument is false while dragging and true on release.
                int offset = progress - currentOrientation;
                requestSeek(offset, progress, false);
            }
        }

        @Override
        public void onSeekBarProgressDragStopped(int progress) {
            LogWriter.d("VideoFragment", "onSeekBarProgressDragStopped() " + progress);
            if (controlPanel != null) {
                controlPanel.show(5000L);
                controlPanel.setProgress(progress);
            }
            int duration = progress - currentOrientation;
            requestSeek(duration, progress, true);
            // Resetting to -1 marks the drag as finished, which lets onMediaProgress update the
            // seek bar again.
            currentOrientation = -1;
        }

        @Override
        public void onPlaySpeedSelected(int speed) {
            LogWriter.d("VideoFragment", "onPlaySpeedSelected() " + speed);
            // The panel and the log are updated only when the controller accepts the speed.
            if (playbackController != null && playbackController.setPlaySpeed(speed)) {
                if (controlPanel != null) {
                    controlPanel.setSelectedPlaySpeed(speed);
                }
                // Speed is given in hundredths, so 150 is logged as 1.5.
                float value4Log = (float) (speed / 100.0f);
                LogWriter.d("VideoFragment", "value4Log: " + value4Log);
                AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.PLAY_TRICK, String.valueOf(value4Log));
                GaHelper.event(GaNames.EventCategory.synopui, GaNames.EventAction.PlayTrick);
                hideControlPanel();
            }
            // The panel is hidden whether or not the speed was accepted.
            if (controlPanel != null) {
                controlPanel.hide();
            }
        }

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
            // Ratio modes 0 and below are logged as "source". Anything above 0 is logged as
            // "fullscreen".
            if (ratioMode <= 0) {
                value4Log = "source";
            } else {
                value4Log = "fullscreen";
            }
            LogWriter.d("VideoFragment", "value4Log: " + value4Log);
            AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.PLAY_ASPECT_RATIO, value4Log);
        }

        @Override
        public void onPopupPlayerStopService(boolean removePopupService) {
            stopPopupPlayer(removePopupService, false);
        }

        @Override
        public void onPopupPlayerResizing(MotionEvent motionEvent) {
            LogWriter.d("VideoFragment", "onPopupPlayerResizing() " + motionEvent);
            final int action = motionEvent.getAction();
            // ACTION_MASK removes the pointer index bits so that multi-touch actions still match
            // the plain constants.
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    touchDownX = (int) motionEvent.getRawX();
                    touchDownY = (int) motionEvent.getRawY();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // The distance is measured from the previous move event, not from the first
                    // touch. For example, dx = -30 and dy = 40 give 50, which becomes -50 because
                    // one component is negative.
                    float addScaleX = motionEvent.getRawX() - touchDownX;
                    float addScaleY = motionEvent.getRawY() - touchDownY;
                    currentPinchDistance = (float) Math.sqrt(addScaleX * addScaleX + addScaleY * addScaleY);
                    // dragging left or up shrinks the popup
                    if (addScaleX < 0 || addScaleY < 0) {
                        currentPinchDistance = -currentPinchDistance;
                    }
                    touchMode = 2;
                    dragOffset = 0.0F;
                    resizePopupPlayer();
                    // The reference point is moved to the current pointer position, so each move
                    // event resizes by its own step only.
                    touchDownX = (int) motionEvent.getRawX();
                    touchDownY = (int) motionEvent.getRawY();
                    if (controlPanel != null && !controlPanel.isPopupPlayerMsgShown()) {
                        controlPanel.setupPopupPlayerBottomLayout(getPopupBottomLayoutMode());
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // touchMode goes back to 0 on release. It is 2 only while a resize move is in
                    // progress.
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

        @Override
        public void onTimeShiftRefreshClick() {
            LogWriter.d("VideoFragment", "onTimeShiftRefreshClick()");
            if (playbackController != null) {
                // The cast requires the current panel to be a TimeShiftControlPanel.
                playbackController.refreshTimeShift((TimeShiftControlPanel) controlPanel);
            }
            if (multiVideoView != null) {
                multiVideoView.startVideo();
            }
        }

        @Override
        public void onTimeShiftEventClick(long seekTime) {
            LogWriter.d("VideoFragment", "onTimeShiftEventClick() " + seekTime);
            if (playbackController != null) {
                playbackController.onControlPanelAttached(seekTime, controlPanel, true);
            }
        }

        @Override
        public void onCardboardMaxClick() {
            LogWriter.d("VideoFragment", "onCardboardMaxClick()");
            Context context = getContext();
            if (context != null) {
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.PLAY_HMD_ON);
            }
            if (mediaParams != null && playbackController != null) {
                // The current position is saved before VR launches, so VR receives it in
                // mediaParams.
                mediaParams.setLastPlayPosition(playbackController.getCurrentPosition());
            }
            Intent intent = VrActivity.makeLaunchIntent(context, mediaParams, contentInfo, contentPurchaseInfo, 100);
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof MediaActivity) {
                MediaActivity mediaActivity = (MediaActivity) activity;
                // An open extended activity is closed before VR starts, and the intent records
                // that it was open.
                boolean hasExtendActivity = isMediaActivityExtendShown();
                intent.putExtra("com.evtavik.btvmobile.zeta.media.vr.VrActivity.EXTRA_MEDIA_ACTIVITY_EXTEND_LAUNCH_ON_FINISH",
                        hasExtendActivity);
                if (hasExtendActivity) {
                    mediaActivity.finishMediaActivityExtend();
                }
            }
            startActivityForResult(intent, 300);
        }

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

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Popup touch handling runs first and does not stop the scale or gesture handling
            // below.
            if (Btvmobile.getInstance().isPopupPlay()) {
                handlePopupTouch(motionEvent);
            }
            // Pinch scaling is skipped during ads, while scaling is blocked, and outside normal
            // play.
            if (orientationHelper != null
                    && !isAdvertisementShown()
                    && !isScaleBlocked()
                    && Btvmobile.getInstance().isNormalPlay()) {
                orientationHelper.ScaleTouchEvent(motionEvent);
            }
            if (gestureDetector.onTouchEvent(motionEvent)) {
                return true;
            }
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // When the gesture detector does not consume the release and a horizontal seek
                // scroll (state 3) is active, the seek is committed. For example, a start position
                // of 120000 plus an offset of 15000 seeks to 135000.
                if (gestureListener.scrollState == 3) {
                    int progress = gestureListener.scrollOffset;
                    int position = gestureListener.scrollStartPosition + progress;
                    requestSeek(progress, position, true);
                }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                // A cancelled scroll only refreshes the panel and never seeks.
                if (gestureListener.scrollState == 3) {
                    refreshPanelState();
                }
            }
            // Returning false leaves unconsumed events to other handlers.
            return false;
        }
    };

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogWriter.d("VideoFragment", "onReceive() " + action);
            // Play requests are handled only while a controller exists. The seek position defaults
            // to -1 when the extra is absent.
            if ("com.evtavik.btvmobile.media.MediaActivity.ACTION_PLAY_MEDIA".equals(action) && playbackController != null) {
                String type = intent.getStringExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_MEDIA_TYPE");
                boolean isInternal = intent.getBooleanExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_IS_INTERNAL", false);
                int position = intent.getIntExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_SEEK_TO", -1);
                playMedia(type, isInternal, position);
                MediaUtil.requestMediaTypeUpdate(context, type, isInternal);
                if (controlPanel != null) {
                    controlPanel.show(5000L);
                    refreshPanelState();
                }
            } else if ("com.evtavik.btvmobile.media.MediaActivity.ACTION_STOP_MEDIA".equals(action)) {
                stopMediaPlayback();
            } else if ("com.evtavik.btvmobile.media.MediaActivity.ACTION_PAUSE_MEDIA".equals(action)) {
                pauseMediaPlayback();
            } else if ("com.evtavik.btvmobile.media.MediaActivity.ACTION_SHOW_KIDS_LOCK_SCRAMBLE".equals(action)) {
                int lockLevel = intent.getIntExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_KIDS_LOCK_LEVEL", -1);
                boolean isAdult = intent.getBooleanExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_IS_ADULT_MEDIA", false);
                showKidsLockScramble(lockLevel, isAdult);
            } else if ("com.evtavik.btvmobile.media.MediaActivity.ACTION_HIDE_KIDS_LOCK_SCRAMBLE".equals(action)) {
                hideScreenCover();
                setupContentInfo(contentInfo);
                setupContentPurchaseInfo(contentPurchaseInfo);
                if (mediaParams != null) {
                    mediaParams.setSkipKidsLockCheck(true);
                }
            } else if ("com.evtavik.btvmobile.media.MediaActivity.ACTION_CHANGE_CONTROLPANEL_UI_STATE".equals(action)) {
                if (controlPanel != null) {
                    boolean showPublisher = intent.getBooleanExtra("isShown", false);
                    // Hiding and then showing restarts the 5-second panel timer.
                    if (showPublisher) {
                        controlPanel.hide();
                        controlPanel.show(5000L);
                        controlPanel.setupPopupPlayerBottomLayout(getPopupBottomLayoutMode());
                        refreshPanelState();
                    } else {
                        controlPanel.hide();
                    }
                }
            } else if ("com.evtavik.btvmobile.media.MediaActivity.ACTION_SCORE_STATE_CHANGED".equals(action)) {
                if (playbackController != null) {
                    String masterId = intent.getStringExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_SCORE_INPUT_MASTER_ID");
                    String gameId = intent.getStringExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_SCORE_INPUT_DISPLAY_SCORE");
                    String status = intent.getStringExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_SCORE_MY_SCORE");
                    String time = intent.getStringExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_SCORE_PARTICIPANT_COUNT");
                    playbackController.onMediaInfoChanged(masterId, gameId, status, time);
                }
            } else if ("com.evtavik.btvmobile.media.MediaActivity.ACTION_MULTI_VIEW_PLAYING_COUNT".equals(action)) {
                int playingCount = intent.getIntExtra("playingCount", 0);
                if (mediaParams != null) {
                    mediaParams.setEachStadiumGame(playingCount > 0);
                }
                if (controlPanel != null && MediaUtil.isMediaTypeLive(mediaParams.getMediaType())) {
                    // The baseball multiview button is shown only in screen mode 2, for a baseball
                    // game, with at least one game playing.
                    boolean isMultiView = (getScreenMode() == 2);
                    boolean baseballMultiView = isMultiView && mediaParams.isBaseballGame() && playingCount > 0;
                    controlPanel.setMultiViewButtonVisibility(baseballMultiView);
                }
            } else if ("com.evtavik.btvmobile.media.MediaActivity.ACTION_TIME_SHIFT_AVAILABLE".equals(action)) {
                boolean isAvailable = intent.getBooleanExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_IS_AVAILABLE", false);
                if (mediaParams != null) {
                    mediaParams.setTimeShiftAvailable(isAvailable);
                    MediaUtil.requestUpdateTimeShiftAvailable(getContext(), isAvailable);
                }
                if (controlPanel != null) {
                    controlPanel.setTimeShiftButtonVisibility(isAvailable);
                    // The recommend button is shown exactly when the time shift button is hidden.
                    controlPanel.setOksusuRecommendButtonVisible(!isAvailable);
                }
            } else if ("com.evtavik.btvmobile.zeta.model.manager.EPGManager.ACTION_AWARE_BASEBALL_PROGRAM".equals(action)) {
                setupBaseballInfo(mediaParams);
            }
        }
    };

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

        @Override
        public void onTvLivePlayComplete(int result) {
            LogWriter.i("VideoFragment", "onTvLivePlayComplete() : " + result);
            // On a result of 0 the content continues on the TV, so local playback is stopped. Any
            // other result shows a generic error.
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

    };

    private final DataLoader<ResponseNSESS_191> bandDataLoader = new DataLoader<ResponseNSESS_191>() {
        @Override
        public void onDataChanged(ResponseNSESS_191 value) {
            boolean bandPlayPackShown = false;
            LogWriter.d("VideoFragment", "ResponseNSESS_191::onDataChanged()");
            // Band data is stored and the popup is considered only when both remain_data and
            // bandplaypack_cd are present.
            if (value != null && value.remain_data != null && value.bandplaypack_cd != null) {
                Btvmobile.setBandData(getContext(), value);
                bandPlayPackShown = showBandPlayPackPopup(value);
            }

            // The parked error is shown only when no band play pack popup opened.
            if (!bandPlayPackShown) {
                if (errorWhat != -1) {
                    showErrorPopup(errorWhat, errorPlayerCode, errorExtra);
                    errorWhat = -1;
                }
            }

        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            LogWriter.d("VideoFragment", "ResponseNSESS_191::onDataChangeFailed()");
            // A failed band request still shows the parked error, so the error is not lost.
            if (errorWhat != -1) {
                LogWriter.d("VideoFragment", "ResponseNSESS_191::onDataChangeFailed() error popup");
                showErrorPopup(errorWhat, errorPlayerCode, errorExtra);
                errorWhat = -1;
            }
        }
    };

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // When the binder is ready, the floating service takes over the controller, the
            // params, the saved playing state and the window size, and then starts.
            floatingService = (FloatingPopupPlayerService.LocalBinder) iBinder;
            if (floatingService != null) {
                MTVUtils.showToast(getContext(), getString(R.string.popupplay_notification));
                floatingService.setOnController(playbackController, mediaParams);
                // floatingWasPlaying tells the service whether to resume playback.
                floatingService.setIsPlayingState(floatingWasPlaying);

                floatingService.setWindowSize(screenShortSide);
                floatingService.startPlay();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Disconnecting also clears fullscreenRequested.
            floatingService = null;
            fullscreenRequested = false;
        }
    };
}
