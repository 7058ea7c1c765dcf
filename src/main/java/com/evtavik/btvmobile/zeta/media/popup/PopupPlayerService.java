/*
 * Runs a floating video window as a foreground service. The start intent posts the notification,
 * flags the app as in popup mode, measures the screen, and moves the shared player layout into an
 * overlay container added to the WindowManager. Move and resize intents carry deltas that adjust
 * that overlay's LayoutParams within the bounds computed at start, and they do nothing until the
 * container exists. A screen-off receiver registered in onCreate() asks for popup play to stop.
 * onDestroy() or task removal unregisters that receiver, detaches the player layout and removes
 * the overlay.
 */
package com.evtavik.btvmobile.zeta.media.popup;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaUtil;

public class PopupPlayerService extends Service {
    /**
     * Fraction of the screen's shorter side used as the popup's minimum and initial width.
     */
    public static final float MIN_SIZE_PERCENT = 0.5f;

    /** 팝업 플레이어 foreground notification ID. */
    public final static int NOTIFICATION_ID = 1234567807;

    private static final String TAG = "PopupPlayerService";
    public static final String POPUPSERVICE_START_POPUPPLAY = "com.evtavik.btvmobile.popuplayservice.STARTPOPUPPLAY";
    /**
     * Used only as the extra key for the notification title, not as an action.
     */
    public static final String POPUPSERVICE_RENAME_POPUPPLAY_TITLE = "com.evtavik.btvmobile.popuplayservice.RENAME_POPUPPLAY_TITLE";

    public static final String POPUPSERVICE_REPOSITION_WINDOW = "com.evtavik.btvmobile.popuplayservice.REPOSITION_WINDOW";
    public static final String POPUPSERVICE_RESIZING_WINDOW = "com.evtavik.btvmobile.popuplayservice.RESIZING_WINDOW";

    /**
     * Extras hold float pixel deltas that are added to the window's current x and y.
     */
    public static final String POUPPLAY_REPOS_X = "popup_window_x";
    public static final String POUPPLAY_REPOS_Y = "popup_window_y";

    /** resizing_window 요청 시 너비 변위값을 전달받기 위한 key값. */
    public static final String POUPPLAY_RESIZE_DISTANCE = "popup_window_distance";

    private WindowManager windowManager;
    private RelativeLayout playerContainer;

    private int screenWidth = 0;
    private int screenHeight = 0;

    // Popup window의 maximum width, minimum width, maximum height, minimum height
    private int screenMinSize = 0; // width, height의 작은 사이즈
    private int minWidth = 0;
    /**
     * Height paired with a width of screenMinSize through division by 1.777; resetPopupLayout()
     * uses it when shrinking an enlarged window.
     */
    private int maxHeight = 0;
    private int minHeight = 0;

    /**
     * Value sent in the control-panel broadcast: false on the first resetPopupLayout() call and
     * true on every later one.
     */
    private boolean controlPanelShown = false; // 첫 실행시는 항상 false

    private BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // The receiver is registered only for screen-off, so this check simply guards the
            // request to MediaUtil to stop popup play.
            if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                MediaUtil.requestPopupPlayStop(getApplicationContext(), false);
            }
        }
    };


    public static void start(Context context, String title) {

        LogWriter.d(TAG, "start() " + title);

        if (null != context) {
            Intent i = new Intent(context, PopupPlayerService.class);
            i.setAction(POPUPSERVICE_START_POPUPPLAY);
            // A null title falls back to a fixed default label, so the notification always gets a
            // title.
            i.putExtra(POPUPSERVICE_RENAME_POPUPPLAY_TITLE, title != null ? title : "팝업플레이");
            context.startService(i);
        }
    }

    public static void stop(Context context) {

        LogWriter.d(TAG, "stop()");

        if ( null != context ) {
            Intent i = new Intent(context, PopupPlayerService.class);
            // Stopping the service leads to onDestroy(), which tears down the overlay.
            context.stopService(i);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        LogWriter.d(TAG, "onCreate()");

        // Runs once per instance, before the first onStartCommand(), so the window manager and
        // receiver exist for every intent.
        initialize();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();

            LogWriter.d(TAG, "PopupPlayerServce::onStartCommand() " + action);

            if (action == null) {
                LogWriter.d(TAG, "PopupPlayerServce::onStartCommand() no action!");
                // START_STICKY asks the system to recreate the service after it is killed; such a
                // restart can deliver a null intent, which the outer check ignores.
                return START_STICKY;
            }

            if (action.equals(POPUPSERVICE_START_POPUPPLAY)) {
                String renamedTitle = intent.getStringExtra(POPUPSERVICE_RENAME_POPUPPLAY_TITLE);
                // Going foreground keeps the service running while the overlay is shown; the title
                // comes from the extra set in start().
                startForeground(NOTIFICATION_ID, buildNotification(getApplicationContext(), renamedTitle));

                Btvmobile.getInstance().setPopupPlayMode(BtvCodeEnums.PlayerViewType.POPUP);
                Btvmobile.getInstance().setPopupPlayExitMode(BtvCodeEnums.ViewingPolicy.DEFAULT);

                // Must run before initializeLayout(), which reads minWidth, minHeight and the
                // screen size to size and centre the window.
                initializeScreenSizeInfo();
                initializeLayout();

                //  Screen 등록
                AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.POPUP_PLAY_ON);

            } else if (action.equals(POPUPSERVICE_REPOSITION_WINDOW)) {
                // Missing extras default to 0, which leaves the position unchanged apart from
                // clamping.
                float movedX = intent.getFloatExtra(POUPPLAY_REPOS_X, 0);
                float movedY = intent.getFloatExtra(POUPPLAY_REPOS_Y, 0);
                repositionWindow(movedX, movedY);

            } else if (action.equals(POPUPSERVICE_RESIZING_WINDOW)) {
                // Resizing window
                float changedWidth = intent.getFloatExtra(POUPPLAY_RESIZE_DISTANCE, 0);
                resizeWindow(changedWidth);
            }
        }

        return START_STICKY;
    }

    @Override
    public void onDestroy() {

        LogWriter.d(TAG, "onDestroy()");

        Btvmobile.getInstance().setPopupPlayMode(BtvCodeEnums.PlayerViewType.NONE);

        destroyPopupService();

        super.onDestroy();
    }

    /**
     * swipe 등으로 종료 조작시 처리해 줘야.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        LogWriter.d(TAG, "onTaskRemoved()");

        // Calls onDestroy() directly so that swiping the task away also unregisters the receiver
        // and removes the overlay. A later system onDestroy() skips the nulled receiver, and its
        // removal errors are caught.
        onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        LogWriter.d(TAG, "onConfigurationChanged()");

        // Only while popup play is active: recompute the bounds for the new orientation, then
        // re-centre the window.
        if (Btvmobile.getInstance().isPopupPlay()) {
            initializeScreenSizeInfo();
            resetPopupLayout();
        }
    }

    private void destroyPopupService() {

        LogWriter.d(TAG, "destroyPopupService()");

        // Nulled after unregistering so that a second teardown does not unregister again.
        if (screenOffReceiver != null) {
            unregisterReceiver(screenOffReceiver);
            screenOffReceiver = null;
        }

        stopForeground(true);

        // Detaches the shared player layout first so it can be attached elsewhere, then removes
        // the overlay. Any failure, such as null fields after an earlier teardown, is caught and
        // printed.
        try {
            playerContainer.removeView(Btvmobile.getInstance().getPlayerLayout());
            windowManager.removeView(playerContainer);

            playerContainer.removeAllViews();
            playerContainer = null;
            windowManager = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        //  Screen 해제
        AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.POPUP_PLAY_OFF);
        AppLogger.sReturnFromPopupPlay = true;
    }


    private Notification buildNotification(final Context context, final String title) {
        NotificationCompat.Builder builder = Btvmobile.getInstance().getNotificationBuilder(context, 2);
        setupNotification(context, builder, title);
        return builder.build();
    }

    private void setupNotification(final Context context, NotificationCompat.Builder builder, final String title) {

        String defaultTitle = context.getString(R.string.app_name);
        String defaultMessage = context.getString(R.string.popupplay_indicator_notification);

        builder.setSmallIcon(R.mipmap.launcher_white);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.launcher));

        // Ongoing keeps the notification from being dismissed while the popup runs; a null title
        // falls back to the app name.
        builder.setContentTitle(title == null ? defaultTitle : title).setOngoing(true);

        if (defaultMessage != null) {
            builder.setContentText(defaultMessage);
        }
    }


    private void initialize() {

        LogWriter.d(TAG, "initialize()");

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // screen off 감지.
        IntentFilter screenOffFilter = new IntentFilter();
        screenOffFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // Screen-off can only be received by a receiver registered at runtime, so it is registered
        // here.
        registerReceiver(screenOffReceiver, screenOffFilter);

    }

    private void initializeScreenSizeInfo() {

        // Refreshes the app-wide size values from the window manager before they are read back
        // below.
        Btvmobile.setupSizeInfos(windowManager);

        Btvmobile btvmobile = Btvmobile.getInstance();
        screenWidth = btvmobile.getScreenWidth();
        screenHeight = btvmobile.getScreenHeight();

        LogWriter.d(TAG, "initializeScreenSizeInfo() " + screenWidth + ", " + screenHeight);


        // The reported sizes may not match the current orientation, so they are swapped until
        // width is the longer side in landscape and the shorter side in portrait; 1080x1920
        // reported in landscape becomes 1920x1080.
        int orientation = getApplicationContext().getResources().getConfiguration().orientation;

        // flip 상황에서 screen사이즈 정상으로 보정.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && screenWidth < screenHeight) {
            int tmp = screenHeight;
            screenHeight = screenWidth;
            screenWidth = tmp;

        } else if (orientation == Configuration.ORIENTATION_PORTRAIT && screenWidth > screenHeight) {
            int tmp = screenHeight;
            screenHeight = screenWidth;
            screenWidth = tmp;
        }

        // popup window의 min, max size 결정.
        screenMinSize = screenWidth < screenHeight ? screenWidth : screenHeight;
        // Example for a 1080x1920 screen: screenMinSize is 1080, maxHeight 1080/1.777 = 607,
        // minWidth 540, and minHeight 540/1.777 = 303.
        maxHeight = Math.abs((int) ((float)screenMinSize / 1.777));
        minWidth = (int) ((float)screenMinSize * MIN_SIZE_PERCENT);  // 최소사이즈 계산: 작은 쪽 사이즈의 50%
        minHeight = Math.abs((int) ((float)minWidth / 1.777));
    }

    private void initializeLayout() {

        LogWriter.d(TAG, "initializeLayout()");

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        // API 26 and later require the application overlay type for windows drawn over other apps;
        // older versions use the system alert type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        // FLAG_NOT_FOCUSABLE: overlap window 사용 시 backkey 이벤트를 현 Activity 가 받아 처리할 수 있도록 설정상태적용함
        // FLAG_NOT_TOUCH_MODAL: MediaActivity의 touch 가 동작될 수 있도록 설정 상태 적용.
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        params.format = PixelFormat.TRANSLUCENT;

        // windowManager좌상단을 기준으로 x, y처리되므로..
        params.gravity = Gravity.LEFT | Gravity.TOP;

        // The window opens at minimum size and centred; on a 1920x1080 landscape screen with
        // 540x303 this gives x = 690 and y = 388.
        params.width = minWidth;
        params.height = minHeight;
        params.x = (screenWidth - minWidth) / 2;
        params.y = (screenHeight - minHeight) / 2;

        WindowManager.LayoutParams childParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
        );

        playerContainer = new RelativeLayout(getApplicationContext());

        try {
            Btvmobile btvmobile = Btvmobile.getInstance();

            ViewGroup playerLayout = (ViewGroup) btvmobile.getPlayerLayout();
            // A view can have only one parent, so the shared player layout is detached from its
            // current parent before it is added here; this is skipped when the layout has no
            // children.
            if (playerLayout.getChildCount() > 0) {

                if (playerLayout.getParent() != null) {
                    ViewGroup playerParent = (ViewGroup) playerLayout.getParent();
                    playerParent.removeView(playerLayout);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Failures here, for instance WindowManager rejecting the overlay, are only printed,
        // leaving the service in the foreground without a window.
        try {
            playerContainer.addView(Btvmobile.getInstance().getPlayerLayout(), childParams);
            windowManager.addView(playerContainer, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 팝업창이 보여질 좌표점을 계산하여 x, y좌표값이 원점보다 작아져 음수가 되거나
     * 화면크기보다 layout크기가 더 커지는 경우를 예외처리함
     */
    private void repositionWindow(float movedX, float movedY) {

        if (playerContainer != null) {

            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) playerContainer.getLayoutParams();

            // Example with screenWidth 1920 and width 540: x 1300 moved by +200 gives 1500, and
            // 540 + 1500 > 1920, so x is clamped to 1380.
            int posX = (int) (layoutParams.x + movedX);
            int posY = (int) (layoutParams.y + movedY);

            //  x, y 좌표계산 - 좌표값이 작아짐에 따라 음수가 되거나 좌표값이 커짐에 따라 화면크기보다 size가 커지는 경우 처리함
            if (posX < 0) {
                layoutParams.x = 0;
            } else if (layoutParams.width + posX > screenWidth) {
                layoutParams.x = screenWidth - layoutParams.width;
            } else {
                layoutParams.x = posX;
            }

            if (posY < 0) {
                layoutParams.y = 0;
            } else if (layoutParams.height + posY > screenHeight) {
                layoutParams.y = screenHeight - layoutParams.height;
            } else {
                layoutParams.y = posY;
            }

            windowManager.updateViewLayout(playerContainer, layoutParams);
        }
    }

    /**
     * 팝업창의 크기를 조절한다.
     *
     * @param distance 너비 변위값.
     */
    private void resizeWindow(float distance) {

        if (playerContainer != null && Math.abs(distance) > 0) {

            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) playerContainer.getLayoutParams();

            // The new width is the old width plus the delta, and height follows as width/1.777.
            // Each is then clamped on its own, so at a limit the ratio can change. Example: width
            // 540 with distance -100 gives 440 and 247, which are raised back to 540 and 303.
            layoutParams.width = layoutParams.width + (int) distance;
            layoutParams.height = (int) (layoutParams.width / 1.777);

            //  확대하면서 화면크기를 벗어나는 경우 최대사이즈로 size를 조절함.
            if (layoutParams.width > screenWidth) {
                layoutParams.width = screenWidth;
            } else if (layoutParams.width < minWidth) {
                layoutParams.width = minWidth;
            }

            if (layoutParams.height > screenHeight) {
                layoutParams.height = screenHeight;
            } else if (layoutParams.height < minHeight) {
                layoutParams.height = minHeight;
            }

            windowManager.updateViewLayout(playerContainer, layoutParams);
        }
    }

    private void resetPopupLayout() {

        // 화면회전시 기존의 커진 창이면 원래의 사이즈로 축소처리
        if (playerContainer != null && windowManager != null) {

            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) playerContainer.getLayoutParams();

            // A window wider than the shorter side is cut back to screenMinSize by maxHeight;
            // smaller windows keep their size and are only re-centred.
            if (layoutParams.width > screenMinSize) {
                layoutParams.width = screenMinSize;
                layoutParams.height = maxHeight;
            }

            // 중앙정렬
            layoutParams.x = (screenWidth - layoutParams.width) / 2;
            layoutParams.y = (screenHeight - layoutParams.height) / 2;

            windowManager.updateViewLayout(playerContainer, layoutParams);

            // control panel 표시 상태 변경을 알림 (최초에는 false, 이후 true)
            Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_CHANGE_CONTROLPANEL_UI_STATE");
            intent.putExtra("isShown", controlPanelShown);

            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getApplicationContext());
            manager.sendBroadcast(intent);
            controlPanelShown = true;
        }
    }

    /**
     * Enumerates popup player states; the service itself holds no field of this type.
     */
    public enum PlayerState {
        POPUP_PLAYER_STATE_NONE,
        POPUP_PLAYER_STATE_PREVIEW,
        POPUP_PLAYER_STATE_COMPLETION,
        POPUP_PLAYER_STATE_ERROR,
        POPUP_PLAYER_STATE_ADULT_AUTH,
        POPUP_PLAYER_STATE_DUPLICATE,
        POPUP_PLAYER_STATE_IDENTITY,
        POPUP_PLAYER_STATE_ETC_ERROR,
        POPUP_PLAYER_STATE_IP_PERMISSION,
    }

}
