/*
 * Shows a video window drawn over other apps that the user can drag and pinch to resize, playing
 * media through a controller that a bound client hands in. A client binds, passes the controller,
 * media parameters, full-screen width, playing flag and saved activity intents through
 * LocalBinder, then calls startPlay, which posts a foreground notification and attaches the
 * inflated view to the WindowManager. When the surface is created, the controller attaches to it
 * and reports playback events to mediaEventListener, which turns them into control-panel notices
 * and starts or stops the watermark. Touches go to a manual drag/pinch handler and to a gesture
 * detector; a double tap or the back button relaunches the last saved activity with the current
 * parameters and stops the service. onDestroy unregisters the receivers, destroys the controller
 * and panel, and removes the window.
 */
package com.evtavik.btvmobile.zeta.media.playback;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.popup.PopupMultilineWithCheckBox;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelViewForFloating;
import com.evtavik.btvmobile.zeta.media.popup.PopupPlayerService.PlayerState;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_191;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_024;

import java.util.ArrayList;
import java.util.List;

/**
 * 팝업 플레이어용 서비스
 */
public class FloatingPopupPlayerService extends Service {

    private static final String TAG = "FloatingPopupPlayerService";

    /**
     * Id given to startForeground; stopForeground(true) in destroyPopupService removes the
     * notification posted under it.
     */
    public static final int NOTIFICATION_ID = 1234567807;
    /**
     * 0 means no gesture, 1 a one-finger drag, 2 a two-finger pinch; set on down events and reset
     * on any up event in floatingPlayerTouchEvent.
     */
    private int touchMode = 0;
    /**
     * Screen size read from Btvmobile in initializeScreenSizeInfo on create and on every
     * configuration change; moveWindow keeps the window inside these bounds.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;
    /**
     * Size limits derived from the shorter screen side: the max is that side, the min is half of
     * it, and each height is its width divided by 1.777.
     */
    private int maxWidth = 0;
    private int minWidth = 0;
    private int maxHeight = 0;
    private int minHeight = 0;
    /**
     * Full-screen width set through the binder; isFullScreenSize treats the window as large once
     * the surface is at least 75% of this.
     */
    private int windowSize;

    /**
     * Distance between the first two pointers at the latest pinch move; the difference from
     * lastPinchDistance is the resize step.
     */
    private float currentPinchDistance;
    private float lastPinchDistance;

    private WindowManager windowManager;
    private View floatingView;

    /**
     * Anchor of the last applied drag step in screen coordinates; it is moved to the current point
     * after each step, so offsets are incremental, not totals since the first touch.
     */
    private int downRawX;
    private int downRawY;
    private int moveRawX;
    private int moveRawY;

    private GestureDetector gestureDetector;

    /**
     * Created in onCreate, returned from onBind and cleared in onDestroy.
     */
    private LocalBinder binder;
    /**
     * Supplied by the client through LocalBinder.setOnController; destroyed and cleared in
     * destroyPopupService.
     */
    private AbsController mediaController;
    private MediaParams mediaParams;

    private ViewGroup surfaceAboveContainer;
    private VideoSurfaceView videoSurfaceView;

    private ViewGroup watermarkContainer;
    private WatermarkHelper watermarkHelper;

    private FrameLayout controlPanelContainer;
    private ControlPanelViewForFloating controlPanel;
    /**
     * Intents saved by the client through setBackupBackStack; returnToMediaActivity relaunches the
     * last one and forwards the rest.
     */
    private List<Intent> backStacIntents;

    /**
     * Static, so its value belongs to the class rather than one service instance; surfaceCreated
     * reads it to choose between attaching the overlay container and resuming playback.
     */
    private static boolean isPlaying;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null once onDestroy has run, since the binder field is cleared there.
        return binder;
    }

    @Override
    public void onCreate() {
        LogWriter.d(TAG, "onCreate()");
        binder = new LocalBinder();
        // initialize must run first: it sets windowManager, which initializeScreenSizeInfo passes
        // to Btvmobile.setupSizeInfos. The inflated view has no window layout params yet, so the
        // clamp inside initializeScreenSizeInfo returns early here and only the size fields are
        // filled.
        initialize();
        initializeScreenSizeInfo();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        LogWriter.d(TAG, "onStartCommand()");
        if(intent != null)
        {
            intent.getAction();
        }

        // START_STICKY lets the system restart the service after it is killed, in which case the
        // intent can be null, hence the null check above.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        LogWriter.d(TAG, "onDestroy()");

        // The app's popup mode and drag state are reset before the window and controller are torn
        // down.
        Btvmobile.getInstance().setPopupPlayMode(BtvCodeEnums.PlayerViewType.NONE);
        MediaUtil.requestFloatingPlayerDragStateChange(getApplicationContext(), false);
        destroyPopupService();

        // Watermark is released last, after the controller that drives it has been destroyed.
        finalizeWatermark();

        binder = null;

        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        LogWriter.d(TAG, "onTaskRemoved()");
        // Goes through stopService so that onDestroy runs the usual teardown; skipped when the
        // window has already been removed.
        if (floatingView != null) {
            FloatingPopupPlayerService.stop(getApplicationContext());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogWriter.d(TAG, "onConfigurationChanged()");
        // Recomputes the limits and, because the view is attached by now, clamps the current
        // window to the new ones.
        initializeScreenSizeInfo();
    }

    /**
     * 서비스 시작.
     *
     * @param context 어느 액티비티에서 호출했는지 넘겨받는다.
     */
    public static void start(final Context context) {
        // Only starts the service; nothing appears until a bound client calls
        // LocalBinder.startPlay.
        LogWriter.d(TAG, "start()");
        if (context != null) {
            final Intent intent = new Intent(context, FloatingPopupPlayerService.class);
            context.startService(intent);
        }
    }

    /**
     * 서비스 종료.
     *
     * @param context 어느 액티비티에서 호출했는지 넘겨받는다.
     */
    public static void stop(final Context context) {
        LogWriter.d(TAG, "stop()");
        if (context != null) {
            final Intent intent = new Intent(context, FloatingPopupPlayerService.class);
            context.stopService(intent);
        }
    }

    /**
     * 초기화
     */
    private void initialize() {

        windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        // 화면 꺼짐 이벤트 구독.
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // System broadcast receiver; destroyPopupService unregisters it and clears the field.
        registerReceiver(screenOffReceiver, filter);
        registerLocalBroadcastReceiver();
        final LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated once per service with no parent, so it has no layout params until
        // initializeLayout adds it to the window.
        floatingView = inflater.inflate(R.layout.layout_floating_popup_player, null);
    }

    /**
     * floatingView를 화면에 붙이는 기능
     */
    private void initializeLayout() {
        LogWriter.d(TAG, "initializeLayout()");
        if (windowManager == null || floatingView == null) {
            return;
        }

        // With no controller the title stays empty; createNotification falls back to the app name
        // only for a null title, so the notification then has an empty title.
        String mediaTitle = "";
        if(mediaController != null)
        {
            mediaTitle = mediaController.getMediaTitle();
        }

        // The service becomes foreground before the overlay window is added.
        startForeground(NOTIFICATION_ID, createNotification(getApplicationContext(), mediaTitle));

        gestureDetector = new GestureDetector(getApplicationContext(), gestureListener);

        surfaceAboveContainer = (ViewGroup)floatingView.findViewById(R.id.fl_screen_above_surface_view);
        watermarkContainer = (ViewGroup)floatingView.findViewById(R.id.rl_watermark_container);

        videoSurfaceView = (VideoSurfaceView)floatingView.findViewById(R.id.video_surface_view);
        // surfaceCallback connects the controller once the surface actually exists, not here.
        videoSurfaceView.getHolder().addCallback(surfaceCallback);

        if(mediaController != null) {
            // Controller is told about the new surface view before its surface is created.
            mediaController.onSurfaceViewChanged(videoSurfaceView);
        }

        controlPanelContainer = (FrameLayout)floatingView.findViewById(R.id.fl_control_panel_container);

        // A new panel is built on every call; destroyPopupService empties the container and
        // destroys it.
        controlPanel = new ControlPanelViewForFloating(getApplicationContext());
        controlPanel.setOnPanelEventListener(panelEventListener);
        controlPanelContainer.addView(controlPanel);

        if (mediaParams != null) {
            controlPanel.setupMediaType(mediaParams.getMediaType());
        }

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        // Overlay windows use TYPE_APPLICATION_OVERLAY from API 26 and TYPE_PHONE below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // Not focusable, so keys go to the app behind, and not touch modal, so touches outside the
        // window pass through to other windows.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        params.format = PixelFormat.TRANSLUCENT;
        // Origin at the top-left so x and y are plain screen offsets. Example on a 1080x1920
        // screen: size 540x303, placed at x=540, y=1920-303-20=1597, the bottom-right corner 20 px
        // above the bottom.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.width = minWidth;
        params.height = minHeight;
        params.x = screenWidth - minWidth;
        params.y = screenHeight - minHeight - 20;

        windowManager.addView(floatingView,params);
        // Listener is set only after the view is in the window.
        floatingView.setOnTouchListener(touchListener);
    }

    /**
     * 로컬 브로드캐스트 리시버 등록
     */
    private void registerLocalBroadcastReceiver() {
        LogWriter.d(TAG, "registerLocalBroadcastReceiver()");
        Context context = getApplicationContext();
        if (context == null) {
            LogWriter.e(TAG, "registerLocalBroadcastReceiver() context is null.");
            return;
        }

        IntentFilter intentFilter = new IntentFilter();
        // The only action the local receiver handles; kidsLockReceiver also checks it again.
        intentFilter.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_SHOW_KIDS_LOCK_SCRAMBLE");

        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
        lbm.registerReceiver(kidsLockReceiver, intentFilter);
    }

    /**
     * 해제
     */
    private void unregisterLocalBroadcastReceiver() {
        LogWriter.d(TAG, "unregisterLocalBroadcastReceiver()");
        Context context = getApplicationContext();
        if (context == null) {
            LogWriter.e(TAG, "unregisterLocalBroadcastReceiver() context is null.");
            return;
        }

        if (kidsLockReceiver != null) {
            LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
            lbm.unregisterReceiver(kidsLockReceiver);
        }
    }

    /**
     * 창 크기 MIN/MAX의 화면 크기
     */
    private void initializeScreenSizeInfo() {
        // setupSizeInfos is handed the window manager first so the screen size read below is
        // current.
        Btvmobile.setupSizeInfos(windowManager);
        Btvmobile mainApplication = Btvmobile.getInstance();
        screenWidth = mainApplication.getScreenWidth();
        screenHeight = mainApplication.getScreenHeight();

        LogWriter.d(TAG, "initializeScreenSizeInfo() "+screenWidth+", "+screenHeight);

        // Example: for 1080x1920 in either orientation maxWidth=1080,
        // maxHeight=(int)(1080/1.777)=607, minWidth=540, minHeight=(int)(540/1.777)=303.
        maxWidth = screenWidth < screenHeight ? screenWidth : screenHeight;
        maxHeight = Math.abs((int)(maxWidth / 1.777));

        minWidth = (int)(maxWidth * 0.5f);
        minHeight = Math.abs((int)(minWidth / 1.777));

        matchScreenSizeMaxOrMinIfNeeded(maxWidth, maxHeight, minWidth, minHeight);
    }

    /**
     * 윈도 사이즈 MIN/MAX 체크해서 크기를 제한.
     * @param maxW 최대 스크린 가로 크기
     * @param maxH 최대 스크린 세로 크기
     * @param minW 작은 스크린 가로 크기
     * @param minH 작은 스크린 세로 크기
     */
    private void matchScreenSizeMaxOrMinIfNeeded(int maxW, int maxH, int minW, int minH) {
        LogWriter.d(TAG, "matchScreenSizeMaxOrMinIfNeeded() "+maxW+", "+maxH+", "+minW+", "+minH);
        // Before initializeLayout attaches the view there are no window params, so nothing is
        // clamped.
        if (floatingView == null || windowManager == null) {
            return;
        }

        WindowManager.LayoutParams params = (WindowManager.LayoutParams) floatingView.getLayoutParams();
        if (params == null) {
            return;
        }

        // Width and height are clamped separately, so at a limit the window can leave its 16:9
        // shape.
        if (maxW < params.width) {
            params.width = maxW;
        } else if (minW > params.width) {
            params.width = minW;
        }

        if (maxH < params.height) {
            params.height = maxH;
        } else if (minH > params.height) {
            params.height = minH;
        }

        // Applies the clamped size to the window that is already on screen.
        windowManager.updateViewLayout(floatingView, params);
    }

    /**
     * 모든 객체를 널 처리 한다.
     */
    private void destroyPopupService() {

        LogWriter.d(TAG, "destroyPopupService()");
        stopForeground(true); // True : Remove notification
        // Local receiver registration is undone first, then the system screen-off receiver.
        unregisterLocalBroadcastReceiver();

        // Clearing the field makes a second call skip unregisterReceiver, which throws for a
        // receiver that is no longer registered.
        if(screenOffReceiver != null)
        {
            unregisterReceiver(screenOffReceiver);
            screenOffReceiver = null;
        }

        // Controller is destroyed before its surface's window is removed.
        if (mediaController != null) {
            mediaController.destroy();
            mediaController = null;
        }

        if(controlPanelContainer != null)
        {
            controlPanelContainer.removeAllViews();
            controlPanelContainer = null;
        }

        // Listener cleared before destroy so no panel event reaches the service afterwards.
        if (controlPanel != null) {
            controlPanel.setOnPanelEventListener(null);
            controlPanel.destroy();
            controlPanel = null;
        }

        // removeView throws if the view was never added, for example when startPlay was not
        // called; the exception is printed and both fields then stay set.
        try {
            // Close the window when we're done with it
            windowManager.removeView(floatingView);
            floatingView = null;
            windowManager = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Logged whether or not the window was actually shown.
        AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.POPUP_PLAY_OFF);
        AppLogger.sReturnFromPopupPlay = true;
    }

    /**
     * Notification을 생성하여 리턴한다.
     */
    private Notification createNotification(final Context context, String title) {
        final Btvmobile application = Btvmobile.getInstance();
        // Builder is obtained from the application object and filled in by
        // setupNotificationBuilder.
        final NotificationCompat.Builder builder = application.getNotificationBuilder(context, 2);
        setupNotificationBuilder(context, builder, title);
        return builder.build();
    }

    /**
     * builder 셋팅.
     *
     * @param builder Notification을 생성하기 위한 Builder
     */
    private void setupNotificationBuilder(final Context context, NotificationCompat.Builder builder, String title) {
        // 알림 기본 정보들 세팅
        final String appName = context.getString(R.string.app_name);
        final String indicatorMsg = context.getString(R.string.popupplay_indicator_notification);
        builder.setSmallIcon(R.mipmap.launcher_white);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.launcher));
        // Only null falls back to the app name; an empty title is kept as is.
        if(title == null)
        {
            title = appName;
        }
        // Ongoing, so it stays until stopForeground(true) removes it.
        builder.setContentTitle(title)
                .setOngoing(true);

        if (indicatorMsg != null) {
            builder.setContentText(indicatorMsg);
        }
    }

    /**
     * Watermark 초기화
     */
    private void initializeWatermark() {
        LogWriter.d(TAG, "initializeWatermark()");
        // Helper is created once and reused; initialize binds it to the surface and container on
        // each call. Only onMediaPrepared for live content calls this, so for other media the
        // helper stays null and start/stop do nothing.
        if (watermarkHelper == null) {
            watermarkHelper = new WatermarkHelper(getApplicationContext());
        }
        watermarkHelper.initialize(videoSurfaceView, watermarkContainer);
    }

    private void startWatermark() {
        LogWriter.d(TAG, "startWatermark()");
        if (watermarkHelper != null) {
            watermarkHelper.start();
        }
    }

    private void stopWatermark() {
        LogWriter.d(TAG, "stopWatermark()");
        if (watermarkHelper != null) {
            watermarkHelper.stop();
        }
    }

    /**
     * Released and cleared, so startWatermark and stopWatermark do nothing until the next
     * initializeWatermark.
     */
    private void finalizeWatermark() {
        LogWriter.d(TAG, "finalizeWatermark()");
        if (watermarkHelper != null) {
            watermarkHelper.release();
        }
        watermarkHelper = null;
    }

    private void floatingPlayerTouchEvent(MotionEvent event) {
        int action = event.getAction();

        LogWriter.d(TAG, "floatingPlayerTouchEvent() handled in popup player");

        // Masking strips the pointer index so secondary-pointer down/up events match their cases.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                touchMode = 1;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // Both distances get the same value, so the first move produces a real difference;
                // if the read fails both are 0.
                touchMode = 2;
                currentPinchDistance = getPinchDistance(event);
                lastPinchDistance = getPinchDistance(event);
                break;

            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1)
                {
                    moveRawX = (int)event.getRawX();
                    moveRawY = (int)event.getRawY();
                    // Movement under 20 px on both axes is ignored and the anchor is kept, so
                    // small moves add up. Example: down at x=100, move to 115 is ignored, move to
                    // 125 shifts the window by 25 and the anchor becomes 125.
                    if (Math.abs(moveRawX - downRawX) > 20 || Math.abs(moveRawY - downRawY) > 20)
                    {
                        float offsetX = moveRawX - downRawX;
                        float offsetY = moveRawY - downRawY;
                        moveWindow(offsetX, offsetY);
                        downRawX = moveRawX;
                        downRawY = moveRawY;
                    }
                }
                else if(touchMode == 2)
                {
                    currentPinchDistance = getPinchDistance(event);

                    // A zero last distance means the earlier read failed; it is only seeded, with
                    // no resize for this event.
                    if (lastPinchDistance == 0)
                    {
                        lastPinchDistance = currentPinchDistance;
                        break;
                    }
                    // Example: fingers 300 px apart, then 340 px, grows the width by 40 px.
                    resizeWindow(currentPinchDistance - lastPinchDistance);

                    lastPinchDistance = currentPinchDistance;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // Any pointer lifting ends both drag and pinch; further moves are ignored until a
                // new ACTION_DOWN.
                touchMode = 0;
                break;
        }
    }

    /**
     * 핀치줌
     */
    private float getPinchDistance(MotionEvent event) {
        // Reading pointer 1 fails when fewer than two pointers are down; that case returns 0.
        try {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 팝업 창 위치 이동
     * @param offsetX 수평 이동 차이
     * @param offsetY 수직 이동 차이
     */
    private void moveWindow(float offsetX, float offsetY) {
        if(floatingView != null)
        {
            WindowManager.LayoutParams param = (WindowManager.LayoutParams)floatingView.getLayoutParams();
            // Each axis is clamped to the screen. Example: screen width 1080, window width 540,
            // requested x=600 gives x=540, so the right edge stays at 1080.
            int x = (int)(param.x + offsetX);
            int y = (int)(param.y + offsetY);
            if (x < 0)
            {
                param.x = 0;
            }
            else if (param.width + x > screenWidth)
            {
                param.x = screenWidth - param.width;
            }
            else
            {
                param.x = x;
            }

            if (y < 0)
            {
                param.y = 0;
            }
            else if (param.height + y > screenHeight)
            {
                param.y = screenHeight - param.height;
            }
            else
            {
                param.y = y;
            }

            // Applies the new position to the live window.
            windowManager.updateViewLayout(floatingView, param);
        }
    }

    /**
     * 팝업 크기 변경
     * @param offset
     */
    private void resizeWindow(float offset) {
        // A zero step does nothing.
        if(floatingView != null && Math.abs(offset) > 0) {
            WindowManager.LayoutParams param = (WindowManager.LayoutParams)floatingView.getLayoutParams();
            // Screen size is read fresh from Btvmobile and shadows the fields for this method.
            int screenWidth = Btvmobile.getInstance().getScreenWidth();
            int screenHeight = Btvmobile.getInstance().getScreenHeight();
            // Height follows the new width at 16:9 before clamping. Example: 540+40=580 wide gives
            // (int)(580/1.777)=326 high.
            param.width += (int)offset;
            param.height = (int)(param.width / 1.777);

            // Width is capped at the full screen width rather than maxWidth, and floored at
            // minWidth; height is clamped on its own afterwards.
            if (param.width > screenWidth) {
                param.width = screenWidth;
            } else if(param.width < minWidth) {
                param.width = minWidth;
            }

            if (param.height > screenHeight) {
                param.height = screenHeight;
            } else if(param.height < minHeight) {
                param.height = minHeight;
            }

            windowManager.updateViewLayout(floatingView, param);

            if(controlPanel != null)
            {
                // The panel's progress area follows the window size after each resize.
                controlPanel.showProgressContainer(isFullScreenSize());
            }
        }
    }

    /**
     * 전체일 때 체크
     */
    private boolean isFullScreenSize() {
        // True only when windowSize has been set, the surface has been laid out and its width
        // reaches 75% of windowSize. Example: windowSize 1080 gives 810; a width of 820 is true,
        // 800 is false, and 0 in either place is false.
        float fullScreenSize = windowSize * 0.75f;
        int w = videoSurfaceView.getWidth();

        return !(fullScreenSize == 0 || w == 0) && !(w < fullScreenSize);
    }

    /**
     * 팝업 종료,
     * @param skipAd
     */
    private void returnToMediaActivity(boolean skipAd) {
        // Nothing happens unless window, parameters, controller and saved back stack are all
        // present.
        if (floatingView == null || mediaParams == null || mediaController == null || backStacIntents == null) {
            return;
        }

        // Ad skipping and autoplay are both set only when skipping was asked for and media is
        // playing; the current position is saved so the activity can resume there.
        final boolean resumePlay = (skipAd && mediaController.isMediaPlaying());
        mediaParams.setSkipAd(resumePlay);
        mediaParams.setAutoPlay(resumePlay); // 미디어 재생 후 종료하면 메인 화면에서도 재생되어야 함.
        mediaParams.setLastPlayPosition(mediaController.getCurrentPosition());

        // Live media always skips the ad, whatever resumePlay gave.
        if (MediaUtil.isMediaTypeLive(mediaParams.getMediaType())) {
            mediaParams.setSkipAd(true);
        }

        // 백업된 스택의 마지막 액티비티를 다시 띄운다.
        int activityNumber = backStacIntents.size() - 1;
        // With an empty list no activity starts, but the service is still stopped below.
        if (activityNumber >= 0) {
            Intent intent = backStacIntents.get(activityNumber);
            // The relaunched intent is removed first, so only the remaining entries are forwarded
            // as the new back stack.
            backStacIntents.remove(activityNumber);

            // NEW_TASK is needed to start an activity from a service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_EXCEPT_BACK_STACK", false);
            intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_FLOATING_ARGS", mediaParams.asBundle());
            intent.putParcelableArrayListExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_FLOATING_BACKSTACK", (ArrayList<Intent>)backStacIntents);

            // The activity receives the parameters as a bundle together with the shortened back
            // stack.
            startActivity(intent);
        }

        // Stopping runs onDestroy, which removes the window and destroys the controller.
        stop(getApplicationContext());
    }

    /**
     *
     * 밴트 영상 체크
     * @return
     */
    private boolean showBandPlaypackPopupIfNeeded() {
        LogWriter.d(TAG, "showBandPlaypackPopupIfNeeded()::PopupMultilineWithCheckBox.isShow() = "+PopupMultilineWithCheckBox.isShow());
        Context c = getApplicationContext();
        // Skipped while the notice activity is already showing.
        if(!PopupMultilineWithCheckBox.isShow() && c != null)
        {
            LogWriter.d(TAG, "showBandPlaypackPopupIfNeeded()::checkBandPlaypackToday = "+MTVUtils.checkBandPlaypackToday(c, "LONG_POPUP_BAND_PLAY_PACK_ONEDAY_HIDE"));
            // Goes on only when the once-a-day check passes, the network is mobile, the user is
            // logged in and plan info is cached.
            if ((MTVUtils.checkBandPlaypackToday(c, "LONG_POPUP_BAND_PLAY_PACK_ONEDAY_HIDE")) && MTVUtils.isMobileNetwork(c) && Btvmobile.getIsLogin() && Btvmobile.getBandplaypackInfo() != null) {

                boolean isSamePhoneNumber = CommonHelper.getBooleanUppercaseYN(Btvmobile.getBandplaypackInfo().usim_phone_num_eq_yn);
                boolean isSubscriber = CommonHelper.getBooleanUppercaseYN(Btvmobile.getBandplaypackInfo().bandplaypack_yn);
                boolean isSpeedLimited = CommonHelper.getBooleanUppercaseYN(Btvmobile.getBandplaypackInfo().speed_limit_yn);

                // Only a subscriber whose SIM number matches and whose speed is not limited is
                // checked further.
                if(isSamePhoneNumber && isSubscriber && !isSpeedLimited)
                {
                    boolean isInToday = MTVUtils.checkBandDataInToday(c, "LONG_POPUP_BAND_DATA_IN_DATE_CHECK");
                    LogWriter.d(TAG, "showBandPlaypackPopupIfNeeded()::isInToday = "+isInToday);
                    // Cached data from today is used directly; otherwise a request is sent and
                    // true is returned at once, with the outcome handled later in
                    // bandDataCallback.
                    if (Btvmobile.getInstance().getBandData() != null && isInToday)
                    {
                        return showBandPlaypackNotiPopup(Btvmobile.getInstance().getBandData());
                    }
                    else
                    {
                        requestBandData(bandDataCallback);
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * -1 means no check is pending; both callbacks act only when it differs from -1 and reset it
     * to -1 afterwards.
     */
    private int bandCheckState = -1;

    /**
     * Asynchronous; the result arrives through the given DataLoader.
     */
    private void requestBandData(final DataLoader<ResponseNSESS_191> callback) {
        Context context = getApplicationContext();
        if(context != null) {
            ApiManager.getInstance(getApplicationContext()).getBandData(callback);
        }
    }

    /**
     * Band Noti 팝업
     * @param bandData
     * @return
     */
    private boolean showBandPlaypackNotiPopup(final ResponseNSESS_191 bandData) {
        try {
            LogWriter.d(TAG, "showBandPlaypackNotiPopup()::remainData = "+bandData.remain_data);
            // A remaining amount of 0 or less counts as exhausted. Player updates stop before the
            // notice activity opens.
            if (MediaUtil.refineRemainBandData(bandData) <= 0) {
                if (mediaController != null) {
                    mediaController.stopPlayerUpdates();
                }
                boolean isBandLite = false;

                // Only the exact code BAND_LITE sets the flag passed to the notice activity.
                if(bandData.bandplaypack_cd.equals("BAND_LITE"))
                {
                    isBandLite = true;
                }

                // 밴드데이터가 모두 소멸한 구독자
                Intent intent = new Intent(getApplicationContext(), PopupMultilineWithCheckBox.class);
                intent.putExtra("isBandLite", isBandLite);
                startActivity(intent);
                // True tells the caller a notice was opened; any exception in this method falls
                // through to false.
                return true;
            }
        } catch (Exception e) {
        }
        LogWriter.d(TAG, "showBandPlaypackNotiPopup() return true");
        return false;
    }

    private final DataLoader<ResponseNSESS_191> bandDataCallback = new DataLoader<ResponseNSESS_191>() {

        @Override
        public void onDataChanged(ResponseNSESS_191 bandData) {
            LogWriter.d(TAG, "ResponseNSESS_191::onDataChanged()");
            Context context = getApplicationContext();

            if(context != null) {

                boolean isErrorPopup = false;

                // Only a response with both remaining amount and plan code is cached and checked.
                if(bandData != null  && bandData.remain_data != null && bandData.bandplaypack_cd != null)
                {
                    Btvmobile.setBandData(context, bandData);
                    isErrorPopup = showBandPlaypackNotiPopup(bandData);
                }

                // When no notice opened and a check was pending, autoplay is turned off and the
                // panel shows the error state.
                if(!isErrorPopup && bandCheckState != -1) {
                    finalizeWatermark();

                    if(controlPanel != null && mediaParams != null)
                    {
                        mediaParams.setAutoPlay(false);
                        controlPanel.floatingPlayerMessageNoti(PlayerState.POPUP_PLAYER_STATE_ERROR);
                        controlPanel.showUI();
                    }

                    bandCheckState = -1;
                }
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            LogWriter.d(TAG, "ResponseNSESS_191::onDataChangeFailed()");
            // A failed request shows the error state only when a check was pending.
            if(bandCheckState != -1 ) {
                LogWriter.d(TAG, "ResponseNSESS_191::onDataChangeFailed() error popup");
                finalizeWatermark();

                if (controlPanel != null && mediaParams != null) {
                    mediaParams.setAutoPlay(false);
                    controlPanel.floatingPlayerMessageNoti(PlayerState.POPUP_PLAYER_STATE_ERROR);
                    controlPanel.showUI();
                }

                bandCheckState = -1;
            }
        }
    };

    // 터치 이벤트 처리
    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Every event reaches the drag/pinch handler first, then the gesture detector.
            floatingPlayerTouchEvent(event);

            if (gestureDetector.onTouchEvent(event)) {
                return true;
            }

            // Always consuming the event keeps the window receiving the move and up events that
            // follow a down.
            return true;
        }
    };

    // 제스처 처리
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // skip ad
            boolean resumePlay = false;
            // Double tap asks to skip the ad only while media is playing.
            if(mediaController != null) {
                resumePlay = mediaController.isMediaPlaying();
            }

            returnToMediaActivity(resumePlay);

            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // touch event on surface view
            if (controlPanel != null && controlPanel.isShowControlPanel()) {
                controlPanel.hideUI();
            } else if(controlPanel != null && !controlPanel.isShowControlPanel()) {
                controlPanel.showUI(5000L);
            }

            return super.onSingleTapUp(e);
        }
    };

    // screen off
    private BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Called only while isMediaPlaying is true.
            if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                if (mediaController != null && mediaController.isMediaPlaying()) {
                    // 화면 꺼짐에 의한 중지
                    mediaController.onPlayPauseClick(false);
                }
            }
        }
    };

    private BroadcastReceiver kidsLockReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogWriter.d(TAG, "onReceive() "+action);
            if ("com.evtavik.btvmobile.media.MediaActivity.ACTION_SHOW_KIDS_LOCK_SCRAMBLE".equals(action)) {
                if(controlPanel == null)
                {
                    return;
                }


                // Missing extras default to level -1 and not-adult.
                int targetLockLevel = intent.getIntExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_KIDS_LOCK_LEVEL", -1);
                boolean isAdultMedia = intent.getBooleanExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_IS_ADULT_MEDIA", false);
                // 세팅된 레벨 이상의 컨텐츠일 경우
                if (AdultChecker.isLockedByAgeRestriction(targetLockLevel) || isAdultMedia) {
                    // 성인 인증 필요 알림.
                    if(controlPanel != null) {
                        controlPanel.floatingPlayerMessageNoti(PlayerState.POPUP_PLAYER_STATE_ADULT_AUTH);
                        controlPanel.showUI(); // 컨트롤바 보여줌.
                    }
                }
            }
        }
    };

    // surface listener
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            LogWriter.d(TAG, "surfaceCreated() mIsPlaying : " + isPlaying);

            // Without a controller the surface is left unused.
            if (mediaController == null) {
                return;
            }

            mediaController.attachSurfaceHolder(holder);
            mediaController.setOnControllerEventListener(mediaEventListener);

            // When not already playing, the overlay container is attached to the controller;
            // otherwise onPlayPauseClick is called to continue playback.
            if (!isPlaying) {
                mediaController.onViewGroupAttached(surfaceAboveContainer);
                controlPanel.showUI(); // 컨트롤바 보여줌.
            } else {
                mediaController.onPlayPauseClick(false);
                controlPanel.showUI(5000L);
            }

            // Floating mode is requested only after the controller has its surface and listener.
            MediaUtil.requestFloatingPlayerMode(getApplicationContext());
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
            // DO NOTHING
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            LogWriter.d(TAG, "surfaceDestroyed()");
        }
    };

    // control 패널 이벤트 리스너
    private ControlPanelViewForFloating.PanelEventListener panelEventListener = new ControlPanelViewForFloating.PanelEventListener() {

        @Override
        public void onSeekBarProgressDragStarted(int progress) {
            if (controlPanel != null) {
                // Keeps the panel from hiding while the seek bar is dragged.
                controlPanel.cancelDelayedHide();
            }
        }

        @Override
        public void onSeekBarProgressDragStopped(int progress) {
            if (controlPanel != null) {
                controlPanel.showUI(5000L);
                controlPanel.setProgress(progress);
            }

            // Position is stored in the parameters before seeking so a later return to the
            // activity resumes there.
            if (mediaController != null) {
                mediaParams.setLastPlayPosition(progress);
                // 이동 시작
                mediaController.seekTo(progress);
            }
        }

        @Override
        public void onCloseClicked() {
            // Ignored after the window has been removed.
            if (floatingView != null) {
                stop(getApplicationContext());
            }
        }

        @Override
        public void onPlaybackClicked() {
            if (controlPanel != null) {
                controlPanel.showUI(5000L);
            }
            if(mediaController != null) {
                mediaController.onPlayPauseClick(false);
                // The first press detaches the overlay container and sets the static flag; later
                // presses only call onPlayPauseClick.
                if(!isPlaying && surfaceAboveContainer != null) {
                    mediaController.detachView(surfaceAboveContainer);
                    isPlaying = true;
                }
            }
        }

        @Override
        public void onBackClicked(boolean isAdShowed) {
            // Whether an ad was shown becomes the skipAd argument.
            returnToMediaActivity(isAdShowed);
        }

        @Override
        public void onTouchResizeWindow(float offsetX) {
            resizeWindow(offsetX);
        }
    };

    /**
     * Many callbacks only log or do nothing; the rest turn controller events into panel notices,
     * play-state changes and watermark start, stop or release.
     */
    private AbsController.ControllerEventListener mediaEventListener = new AbsController.ControllerEventListener() {
        @Override
        public boolean isDexModeCheck() {
            return false;
        }

        @Override
        public void requestShowLoading() {
            LogWriter.d(TAG, "requestShowLoading()");
        }

        @Override
        public void requestHideLoading() {
            LogWriter.d(TAG, "requestHideLoading()");
        }

        @Override
        public void requestHideController() {

        }

        @Override
        public void requestDuplicateStopPopupPlayer() {
            // Playback stops before the duplicate-play notice appears.
            if (mediaController != null) {
                mediaController.stopMedia();
            }
            if(controlPanel != null)
            {
                controlPanel.floatingPlayerMessageNoti(PlayerState.POPUP_PLAYER_STATE_DUPLICATE);
                controlPanel.showUI(); // 컨트롤바 보여줌.
            }
        }

        @Override
        public void requestServiceError(PlayerState state) {
            // The state from the controller is shown as given.
            if(controlPanel != null)
            {
                controlPanel.floatingPlayerMessageNoti(state);
                controlPanel.showUI(); // 컨트롤바 보여줌.
            }

        }

        @Override
        public void requestPauseScreenIfNeeded() {

        }

        @Override
        public void requestPlayPauseUI() {

        }

        @Override
        public void requestStartAdvertisement(Bundle arguments) {
            LogWriter.d(TAG, "requestStartAdvertisement()");
        }

        @Override
        public void requestStopAdvertisement() {

        }

        @Override
        public void requestIdentityVerification() {
            LogWriter.d(TAG, "requestIdentityVerification()");
        }

        @Override
        public void requestMediaCompleteScreen() {
            LogWriter.d(TAG, "requestMediaCompleteScreen()");
        }

        @Override
        public void onMediaPlayProcedureBegin() {
            LogWriter.d(TAG, "onMediaPlayProcedureBegin()");
        }

        @Override
        public void onMediaPlayProcedureEnd(AbsController controller) {
            LogWriter.d(TAG, "onMediaPlayProcedureEnd()");
        }

        @Override
        public void onMediaPrepared(int duration, String where) {
            LogWriter.d(TAG, "onMediaPrepared()");

            // Watermark is set up only for live content.
            if(mediaController != null && mediaController.isLiveContent())
            {
                initializeWatermark();
            }
        }

        @Override
        public void onMediaStarted() {
            LogWriter.d(TAG, "onMediaStarted()");
            // Does nothing unless a live prepare created the helper.
            startWatermark();
            if(controlPanel != null && mediaController != null)
            {
                controlPanel.setupPlayState(true);
                // Seek bar range comes from the controller's start and end times.
                controlPanel.initializeSeekbar(mediaController.getStartTime(), mediaController.getEndTime());
            }
        }

        @Override
        public void onMediaPaused() {
            LogWriter.d(TAG, "onMediaPaused()");
            // Paused keeps the helper so it can restart; stopped below releases it.
            stopWatermark();

            if (mediaController != null ) {
                controlPanel.setupPlayState(false);
            }
        }

        @Override
        public void onMediaProgress(int progress) {
            if (controlPanel != null && mediaController != null) {
                controlPanel.setProgress(progress);
            }
        }

        @Override
        public void onSoundFocusChanged(int focus) {
        }

        @Override
        public int getVolume() {
            return 0;
        }

        @Override
        public void setupVolume(int volume) {
        }

        @Override
        public void onMediaStopped() {
            LogWriter.d(TAG, "onMediaStopped()");
            // Released here; the next live prepare creates a new one.
            finalizeWatermark();

            if (mediaController != null ) {
                controlPanel.setupPlayState(false);
            }
        }

        @Override
        public void onMediaSeekComplete(int position, int where) {
            LogWriter.d(TAG, "onMediaSeekComplete() " + position + "/" + where);
        }

        @Override
        public boolean onMediaComplete(String message) {
            LogWriter.d(TAG, "onMediaComplete()");

            // 미리보기 미디어일 경우. (Message 값이 있으면 미리보기임)
            if(mediaParams != null) {
                // Autoplay is turned off on completion. A non-empty message shows the preview
                // notice; otherwise a completion notice appears unless the media type is the live
                // NVOD type, which gets none.
                mediaParams.setAutoPlay(false);
                if (!TextUtils.isEmpty(message)) {
                    if (controlPanel != null) {
                        mediaParams.setPreviewMessage(message);
                        controlPanel.floatingPlayerMessageNoti(PlayerState.POPUP_PLAYER_STATE_PREVIEW);   // 팝업플레이어모드  미리보기 알림
                        controlPanel.showUI(); // 컨트롤바 보여줌.
                    }
                } else if (!"com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV_NVOD".equals(mediaParams.getMediaType())) // Live NVOD 방송은 예외처리.
                {
                    if(controlPanel != null) {
                        controlPanel.floatingPlayerMessageNoti(PlayerState.POPUP_PLAYER_STATE_COMPLETION);   // 팝업플레이어모드에서 영상 종료알림
                        controlPanel.showUI(); // 컨트롤바 보여줌.
                    }
                }
            }
            // Released in every branch, including when no notice was shown.
            finalizeWatermark();

            // Returns false in every case.
            return false;
        }

        @Override
        public void onVideoSizeChanged(int w, int h) {
            LogWriter.d(TAG, "onVideoSizeChanged()");
        }

        @Override
        public int checkLastPlayPosition() {
            // The controller reads the resume position from the shared parameters.
            return mediaParams.getLastPlayPosition();
        }

        @Override
        public void setMediaParamLastPosition(int position) {
            LogWriter.d(TAG, "setMediaParamLastPosition() "+position);
            mediaParams.setLastPlayPosition(position);
        }

        @Override
        public void onMediaError(AbsController mediaController, int what, int extra, boolean unStoppable, boolean isLivePlayError) {

            LogWriter.d(TAG, "onMediaError()");
            finalizeWatermark();
            // Unstoppable errors release the watermark but leave autoplay and the panel unchanged.
            if(!unStoppable && controlPanel != null && mediaParams != null )
            {
                mediaParams.setAutoPlay(false);
                controlPanel.floatingPlayerMessageNoti(PlayerState.POPUP_PLAYER_STATE_ERROR);
                controlPanel.showUI(); // 컨트롤바 보여줌.
            }
        }

        @Override
        public void onAudioFocusLoss() {
        }

        @Override
        public void onAudioFocusLossTransient() {
        }

        @Override
        public void onEPGExpired() {

            LogWriter.d(TAG, "onEPGExpired()");
            // Refresh is requested only while the window still exists.
            if(floatingView != null)
            {
                MediaUtil.requestRefreshEPG(getApplicationContext(), true, false);
            }
        }

        @Override
        public void notifyBlockChannel() {
        }

        @Override
        public void onProgramNotExist() {
            LogWriter.d(TAG, "onProgramNotExist()");
        }

        @Override
        public void onNoProgramRight(String messageEng) {
            LogWriter.d(TAG, "notifyNoProgramRight()");
        }

        @Override
        public void onProgramChanged(LiveChannel liveChannel, LiveProgram liveProgram) {
            LogWriter.d(TAG, "onProgramChanged()");
        }

        @Override
        public void onPortraitFullVideo() {
            LogWriter.d(TAG, "onPortraitFullVideo()");
        }

        @Override
        public boolean onCheckBandPlaypack() {
            // Returns true when a notice opened or a request was sent, as described in
            // showBandPlaypackPopupIfNeeded.
            return showBandPlaypackPopupIfNeeded();
        }

        @Override
        public String getVideoMode() {
            return "mode_none";
        }

        @Override
        public void setupDownloadPlayingIconVisible(boolean isVisible) {
        }

        @Override
        public void initializeTileView() {

        }

        @Override
        public void toggleTimeShiftMode(boolean isNeedPause, boolean isRefresh) {

        }

        @Override
        public ResponseNSMXPG_024.Series findNextSequenceContent(int whichSeries) {
            return null;
        }

        @Override
        public void notifySecondaryProgress(int percent) {
        }

        @Override
        public ControlPanelView getControlPanel() {
            return null;
        }

        @Override
        public boolean isMuteState() {
            return false;
        }

        @Override
        public boolean isMultiViewMode() {
            return false;
        }
    };

    /**
     * Calls from the bound client. setOnController, setIsPlayingState and setBackupBackStack
     * should come before startPlay, because initializeLayout, surfaceCreated and
     * returnToMediaActivity read the values they store.
     */
    public class LocalBinder extends Binder
    {
        /**
         * 미디어컨트롤러, 미디어정보 세팅
         */
        public void setOnController(AbsController mediaController, MediaParams params)
        {
            // Both are kept until destroyPopupService; the controller is destroyed there.
            FloatingPopupPlayerService.this.mediaController = mediaController;
            FloatingPopupPlayerService.this.mediaParams = params;
        }

        /**
         * 전체 화면 크기를 서비스로 넘김
         * @param windowSize
         */
        public void setWindowSize(int windowSize)
        {
            // Used only by isFullScreenSize; 0 keeps that check false.
            FloatingPopupPlayerService.this.windowSize = windowSize;
        }

        /**
         * 재생 유지 여부 세팅 
         * @param isPlaying
         */
        public void setIsPlayingState(boolean isPlaying)
        {
            // Writes the static field that surfaceCreated reads.
            FloatingPopupPlayerService.isPlaying = isPlaying;
        }

        /**
         * 팝업 레이아웃 초기화.
         */
        public void startPlay()
        {
            // Logs the start and sets popup mode before the window is attached.
            AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.POPUP_PLAY_ON);
            Btvmobile.getInstance().setPopupPlayMode(BtvCodeEnums.PlayerViewType.FLOATING);
            initializeLayout();
        }

        /**
         * 액티비티 스택 세팅
         */
        public void setBackupBackStack(List<Intent> list)
        {
            // The list is stored as given; returnToMediaActivity removes entries from this same
            // list.
            backStacIntents = list;
        }
    }
}
