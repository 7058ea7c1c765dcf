package com.evtavik.btvmobile.zeta.media.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.Unbinder;
import com.samsung.android.sdk.smartfitting.SmartFitting;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.activity.IntroNpsManager;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.comment.ContentRequest;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.setting.SettingActivity;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.playback.ad.ADView;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView;
import com.evtavik.btvmobile.zeta.media.popup.PopupPlayerService;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;

public class VideoFragment extends BasePlaybackFragment {

    private Context context;

    private int mediaStatus;
    private int errorExtra;

    @BindView(R.id.fl_small_video_view_container) FrameLayout mTimeShiftSmallVideoContainer;
    @BindView(R.id.fl_bottom_bar_container) ViewGroup mBottomBarContainer;
    @BindView(R.id.fl_screen_above_surface_view) ViewGroup mScreenContainer;
    @BindView(R.id.video_surface_view) VideoSurfaceView mVideoSurfaceView;

    private ControlPanelView controlPanel;
    private ScaleController orientationHelper;
    private ViewGroup overlayContainer;

    private ADView.AdResultListener adViewListener;

    private MediaParams mediaParams;
    private Object contentInfo; // 컨텐츠 정보
    private AbsController playbackController;
    private ResponseNSPCS_013 contentPurchaseInfo; // 컨텐츠 시청 조건

    private SmartFitting smartFitting;

    private boolean fullscreenRequested;

    private MultiVideoView multiVideoView; // 타임시프트 전용 서피스뷰

    private Unbinder unbinder;

    private long lastClickTime; // 마지막 클릭 시간

    private int lastPlayPosition;
    private int x; // 터치 이동 x 좌표
    private int y; // 터치 이동 y 좌표
    private float brightnessLevel;

    private int touchMode; // 터치 핸들링 모드
    private float currentPinchDistance; // 핀치줌 거리값
    private float dragOffset; // 직전 핀치줌 거리값
    private int touchDownX; // 터치 이벤트 x 좌표.
    private int touchDownY; // 터치 이벤트 y 좌표.

    private final int defaultDefinition;

    private final int requestCodeA;
    private final int requestCodeB;

    private Runnable hideControlRunnable;

    private boolean controlPanelLocked;

    private FloatingPopupPlayerService.LocalBinder floatingService; // 플로팅 플레이어 서비스

    private BroadcastReceiver broadcastReceiver; // 브로드캐스트 리시버

    private boolean hasSavedState;

    private IntroNpsManager.IntroNpsListener activityListener; // nPS 제어 단말 연동 리스너

    /**
     * Stops playback of the small time-shift view but keeps the view and controller so they can be
     * restarted. releaseTimeShiftResource tears them down.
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

    private void releaseTimeShiftResource() {
        LogWriter.d("VideoFragment", "releaseTimeShiftResource()");

        // The controller is destroyed before its view is removed from the container.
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
        // Only the confirm button acts. It applies time-shift mode with the isForced value
        // captured when the dialog was built. Cancel just closes.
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
     * Flips the current portrait UWV state held by MediaActivity. Does nothing when hosted by any
     * other activity.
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

        // The screen event and guide toast are only shown when turning the mode on.
        if (isOn) {
            GaHelper.screen(GaNames.ScreenName.Kbo_5G);

            MTVUtils.showToastGrabity(
                    getContext(),
                    getString(R.string.player_uwv_guide_toast),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                    Toast.LENGTH_LONG);
        }
    }

    private void handlePopupTouchEvent(MotionEvent event) {
        // Tracks one gesture for moving or resizing the popup player: touchMode 1 is a one-finger
        // drag, 2 is a two-finger pinch, 0 is idle. Raw screen coordinates are used so that moving
        // the window does not shift the reference point. The variable holds the full action code,
        // so the switch masks out the pointer index.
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

                    // A drag is only sent once the finger has moved more than 20 px on either
                    // axis, for example from (100,100) to (125,104). The start point is then
                    // reset, so each command carries only the movement since the last one.
                    if (Math.abs(x - touchDownX) > 20 || Math.abs(y - touchDownY) > 20) {
                        sendPopupWindowCommand();

                        touchDownX = x;
                        touchDownY = y;
                    }
                    return;
                }

                if (touchMode == 2) {
                    currentPinchDistance = getPinchDistance(event);

                    // A zero baseline means this is the first pinch sample, or that the distance
                    // could not be read. The sample is stored as the baseline and nothing is sent,
                    // which avoids a jump equal to the whole finger distance.
                    if (dragOffset == 0) {
                        dragOffset = currentPinchDistance;
                        return;
                    }

                    sendPopupWindowCommand();

                    // The baseline moves forward after every command, so each resize is a step:
                    // 200 px then 230 px sends +30, and a following 220 px sends -10.
                    dragOffset = currentPinchDistance;
                }
                return;

            case MotionEvent.ACTION_UP:
                touchMode = 0;
                return;

            // A second finger switches to pinch mode, and both the current and baseline distances
            // start from the same value.
            case MotionEvent.ACTION_POINTER_DOWN:
                touchMode = 2;

                currentPinchDistance = getPinchDistance(event);
                dragOffset = getPinchDistance(event);
                return;

            // Lifting any one finger ends the gesture. A remaining finger does not turn back into
            // a drag until a new ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 0;
                return;
        }
    }

    /**
     * Returns the distance between the first two pointers. It returns 0 when fewer than two
     * pointers are present, because getX(1) throws and the exception is swallowed.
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
     * Returns 0 for top-left, 1 for top-right, 2 for bottom-left and 3 for bottom-right. Halves
     * are taken from the device size, not the view size, so with a device width of 1080 any x of
     * 540 or more counts as right.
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
     * Reads the gesture fields that handlePopupTouchEvent set just before calling. Drag sends the
     * x/y delta since the last sent point; pinch sends the signed change in finger distance.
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
     * Returns false when there is no control panel.
     */
    private boolean isControlPanelLocked() {
        boolean locked = controlPanel != null && controlPanel.isLocked();

        LogWriter.d("VideoFragment", "isControlPanelLocked() " + locked);

        return locked;
    }

    /**
     * Must be paired with unregisterLocalBroadcastReceiver. LocalBroadcastManager only delivers
     * broadcasts sent inside this process.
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

    private void onReceiveKidsLockScrambleRequest(int backgroundResId, boolean isShow) {
        LogWriter.d("VideoFragment", "onReceiveKidsLockScrambleRequest() "
                + backgroundResId + ", " + isShow);

        // The scramble screen is added and the preview bottom bar removed even when isShow is
        // false.
        addKidsLockScrambleScreen(backgroundResId);
        removePreviewBottomBar();

        boolean useKidsLockScreen = AdultChecker.isLockedByAgeRestriction(backgroundResId);

        if ((useKidsLockScreen || isShow) && controlPanel != null) {
            // The title is masked only for age-restriction locks. The popup player UI changes only
            // while in popup play.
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

    private void onReceivePlayMedia(String mediaType, boolean isRecording, int lastPlayPosition) {
        LogWriter.d("VideoFragment", "onReceivePlayMedia() "
                + mediaType + ", " + isRecording + ", " + lastPlayPosition);

        // Play requests less than 1000 ms after the previous accepted one are dropped. The time is
        // stored before the empty-type and ad checks, so a request rejected there still starts a
        // new window.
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

        // -1 means no resume position. A caller value other than -1 overrides any position carried
        // over from the old controller.
        int newLastPlayPosition = -1;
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

                // The old controller is destroyed and cleared before the new one is created, so
                // two controllers never hold the surface at once.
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
            // Same media type while already playing: only seek if a position is given, otherwise
            // tell the user it is already playing.
            if (playbackController != null && playbackController.isMediaPlaying()) {
                if (lastPlayPosition > 0) {
                    playbackController.seekTo(lastPlayPosition);
                } else {
                    MTVUtils.showToast(getContext(), getString(R.string.vod_content_already_played));
                }

                return;
            }

            // Not yet prepared: store the position and run the full start procedure. Prepared but
            // paused: seek, then toggle play.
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

    private void onReceiveStopMedia() {
        LogWriter.d("VideoFragment", "onReceiveStopMedia()");

        // The position is saved before stopping so that a later play request can resume from it.
        // The panel is then reset to show the content info.
        if (playbackController != null && controlPanel != null && playbackController.isMediaPrepared()) {
            mediaParams.setLastPlayPosition(playbackController.getCurrentPosition());

            playbackController.stopMedia();
            playbackController.setContentInfoWithPanel(contentInfo, controlPanel, mScreenContainer);
        }

        clearBottomBar();
    }

    private void onReceivePauseMedia() {
        LogWriter.d("VideoFragment", "onReceivePauseMedia()");

        if (playbackController != null && controlPanel != null) {
            if (playbackController.isMediaPrepared() && playbackController.isMediaPlaying()) {
                playbackController.onPlayPauseClick(false);
            }
        }
    }

    private void updateMosaic(MediaParams theMediaParams) {
        // The mosaic is only updated when the controller, the surface and the params are all
        // present.
        if (playbackController != null && mVideoSurfaceView != null && theMediaParams != null) {
            BitmapDrawable mosaicLogo = playbackController.getMosaicLogo(theMediaParams.getMediaId());
            mVideoSurfaceView.setMosaic(mosaicLogo);
        }
    }

    private int getOrientation() {
        int orientation = getResources().getConfiguration().orientation;

        LogWriter.d("VideoFragment", "getOrientation() " + orientation);
        return orientation;
    }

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

        if (!playbackController.isPlaying3()) {
            LogWriter.e("VideoFragment", "requestSendContentToSTB() content is not supported n-screen.");
            MTVUtils.showToast(getContext(), getString(R.string.cannot_play_on_tv));
            return;
        }

        // Definition 4 is refused with the UHD toast. The checks run in order: support,
        // definition, login, pairing, preview state. Only the first failing one is reported.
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

        if (isControllerStateS() || isControllerStateT()) {
            MTVUtils.showToast(context, getString(R.string.watch_on_tv_try));
            MTVUtils.showToast(context, getString(R.string.watch_on_tv_preview_desc));
            return;
        }

        if (playbackController != null) {
            GaNames.EventCategory category = MTVUtils.isLandScape()
                    ? GaNames.EventCategory.fplayerui: GaNames.EventCategory.hplayerui;

            GaHelper.event(category , GaNames.EventAction.Tvconnect, playbackController.getMediaTitle());
        }

        // The SDK is initialised and the listener is set before the play request, so the result
        // reaches activityListener.
        IntroNpsManager.getInstance(Btvmobile.getInstance()).initNpsSDK();
        IntroNpsManager.getInstance(Btvmobile.getInstance()).setNpsListener(activityListener);

        Message msg = playbackController.getProgressMessage();

        // Only live-channel or VOD request payloads are sent to the set-top box. Any other payload
        // type sends nothing. The key=value strings, with ';' between fields for VOD, are the
        // request format.
        if (msg.obj instanceof LiveChannel) {
            LiveChannel live = (LiveChannel) msg.obj;
            IntroNpsManager.getInstance(Btvmobile.getInstance()).requestPlayLive("svc_id=" + live.serviceId);
        } else if (msg.obj instanceof ContentRequest) {
            ContentRequest content = (ContentRequest) msg.obj;
            IntroNpsManager.getInstance(Btvmobile.getInstance()).requestPlayVod("cid=" + content.contentID + ";play_time=" + content.playTime);
        }
    }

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
        // The dialog can bring the system bars back, so in landscape they are hidden again when it
        // closes.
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

    private void moveToPairing() {
        LogWriter.d("VideoFragment", "moveToPairing()");

        if (getContext() != null) {
            Intent intent = new Intent(getContext(), SettingActivity.class);
            // REORDER_TO_FRONT brings an existing SettingActivity in the task to the front instead
            // of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
    }

    /**
     * The bottom bar helpers do nothing once the views are no longer bound.
     */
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

    void clearBottomBar() {
        LogWriter.d("VideoFragment", "clearBottomBar()");

        if (mBottomBarContainer != null) {
            mBottomBarContainer.removeAllViews();
        }
    }
}
