/*
 * Shows the app's shared player layout in a floating overlay window that the user can drag, resize
 * and double-tap to return to full playback. onStartCommand dispatches on intent actions: the
 * start action posts a foreground notification, sets the application's popup modes, computes size
 * limits and builds the window, while the return, close and clear actions tear it down through
 * removePopupLayout. One touch listener, attached to both the player surface and the resize
 * button, drives a touchMode state machine built from MotionEvent action constants and reports
 * numeric codes to the app through PopUpMessages. A Handler behind the bound Messenger receives
 * the app's commands that lock resizing, toggle the resize button, suppress the double-tap return
 * and reset timing state.
 */
package com.evtavik.btvmobile.popupplay;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.ui.media.MediaActivity;
import com.evtavik.btvmobile.util.MTVUtils;

public class PopUpPlayService extends Service {

    // Tag
    private static final String TAG = "PopUpPlayService";

    // Static Values
    public static final float MIN_SIZE_PERCENT = 0.5f;
    /**
     * Start action; its POPUPSERVICE_RENAME_POPUPPLAY_TITLE extra becomes the notification title.
     */
    public static final String POPUPSERVICE_START_POPUPPLAY = "com.evtavik.btvmobile.popuplayservice.STARTPOPUPPLAY";
    public static final String POPUPSERVICE_RENAME_POPUPPLAY = "com.evtavik.btvmobile.popuplayservice.RENAMEPOPUPPLAY";
    /**
     * Extra key read by both the start and rename actions to build the notification text.
     */
    public static final String POPUPSERVICE_RENAME_POPUPPLAY_TITLE = "RENAME_POPUPPLAY_TITLE";
    public static final String POPUPSERVICE_RETURN_POPUPPLAY = "com.evtavik.btvmobile.popuplayservice.RETURNPOPUPPLAY";
    public static final String POPUPSERVICE_CLOSE_POPUPPLAY = "com.evtavik.btvmobile.popuplayservice.CLOSEPOPUPPLAY";
    public static final String POPUPSERVICE_CLEAR_POPUPPLAY = "com.evtavik.btvmobile.popuplayservice.CLEARPOPUPPLAY";
    private Btvmobile app;
    private Context context;
    private WindowManager windowManager;
    private RelativeLayout popupLayout;
    private SurfaceView playerSurface;
    private Button resizeButton;

    /**
     * Screen size and popup limits, filled by initScreenSize; the maximum width is the shorter
     * screen side, so the popup fits in either orientation, and heights follow widths at a 1.777
     * (16:9) ratio.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;
    private int maxWidth = 0;
    private int maxHeight = 0;
    private int minWidth = 0;
    private int minHeight = 0;
    /**
     * Serves both as the longest gap between two downs that counts as a double tap and as the
     * delay before that tap timing is reset.
     */
    private int doubleTapTimeout = 0;
    /**
     * Raw screen coordinates of the latest touch event, written at the start of each onTouch call.
     */
    private float rawX = 0;
    private float rawY = 0f;

    // touch mode values reuse the MotionEvent action constants
    private int touchMode = 0;

    /**
     * Reference point for drag deltas and for the resize-button distance; it moves to the current
     * touch only after a move has been applied.
     */
    private float lastX = 0f;
    private float lastY = 0f;
    /**
     * Set when one of two fingers lifts, so the next move can put a remaining inside finger back
     * into drag mode.
     */
    private boolean twoPointerPending = false;

    /**
     * Previous pinch distance in pixels; 0 means no baseline yet, and each ACTION_DOWN resets it
     * so the first pinch move only records a baseline.
     */
    private float lastScale = 1f;
    private float scale = 1f;

    /**
     * downTime holds the previous ACTION_DOWN time and pressDuration the gap between two
     * consecutive downs; 0 in either means no pending first tap. Both are cleared by
     * MSG_SERV_RESET_TIME and by a second pointer going down.
     */
    private long downTime = 0;
    private long pressDuration = 0;
    /**
     * Set and cleared by MSG_SERV_UI_RESIZE_LOCK and MSG_SERV_UI_RESIZE_UNLOCK; while true both
     * resize methods return without change.
     */
    private boolean resizeLocked = false;

    /**
     * clearSuppressed, toggled by MSG_SERV_SET_UNCLEAR and MSG_SERV_RESET_UNCLEAR, blocks the
     * double-tap return; popupActive makes POPUP_PLAY_OFF get logged once per start.
     */
    private boolean clearSuppressed = false;
    private boolean popupActive = false;

    /**
     * Single setter for touchMode so every mode change is traced.
     */
    private void setTouchMode(int mode) {
        touchMode = mode;
        com.evtavik.btvmobile.util.tracer.Tracer.d("PopUpPlayService", "setTouchMode ::" + touchMode);
    }

    @Override
    public IBinder onBind(Intent intent) {
        com.evtavik.btvmobile.util.tracer.Tracer.d(TAG, "onBind");
        // releaseMessenger nulls the messenger, so a later bind builds a fresh one over the same
        // handler.
        if (messenger == null)
            messenger = new Messenger(handler);
        return messenger.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initServices();
        initScreenSize();
        com.evtavik.btvmobile.util.tracer.Tracer.d(TAG, "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            com.evtavik.btvmobile.util.tracer.Tracer.d(TAG, "onStartCommand :: action=" + intent.getAction());
            String action = intent.getAction();
            if (action != null) {
                if (action.equalsIgnoreCase(POPUPSERVICE_START_POPUPPLAY)) {
                    String renameTitle = intent.getStringExtra(POPUPSERVICE_RENAME_POPUPPLAY_TITLE);
                    // Start and rename pass the same notification id, so rename only replaces the
                    // text of the existing foreground notification.
                    startForeground(1234567807, SportsReserveManager.notifyCustomView(context, renameTitle));
                    app.setPopupPlayMode(BtvCodeEnums.PlayerViewType.POPUP);
                    app.setPopupPlayExitMode(BtvCodeEnums.ViewingPolicy.DEFAULT);
                    // Screen size is read again here because the window is laid out from these
                    // limits just below.
                    initScreenSize();
                    initLayout2();
                    popupActive = true;
                    AppLogger.logging(context, BtvCodeEnums.TrackingScreen.POPUP_PLAY_ON);
                } else if (action.equalsIgnoreCase(POPUPSERVICE_RENAME_POPUPPLAY)) {
                    String renameTitle = intent.getStringExtra(POPUPSERVICE_RENAME_POPUPPLAY_TITLE);
                    startForeground(1234567807, SportsReserveManager.notifyCustomView(context, renameTitle));

                } else if (action.equalsIgnoreCase(POPUPSERVICE_RETURN_POPUPPLAY)) {
                    // Foreground status is dropped before the window goes away and MediaActivity
                    // is brought forward.
                    stopForeground(true);
                    returnToMediaActivity();
                } else if (action.equalsIgnoreCase(POPUPSERVICE_CLOSE_POPUPPLAY)) {
                    stopForeground(true);
                    removePopupLayout();
                } else if (action.equalsIgnoreCase(POPUPSERVICE_CLEAR_POPUPPLAY)) {
                    stopForeground(true);
                    removePopupLayout();
                }
            }
        }
        return START_STICKY;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (Btvmobile.getInstance().isPopupPlay()) {
            initScreenSize();
            updateLayoutPosition();
            PopUpMessages.sendToApp(110);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.evtavik.btvmobile.util.tracer.Tracer.d(TAG, "onDestroy");
        stopForeground(true);
        removePopupLayout();
        releaseMessenger();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        com.evtavik.btvmobile.util.tracer.Tracer.d(TAG, "onTaskRemoved");
        if (context != null) {
            stopForeground(true);
            removePopupLayout();
            releaseMessenger();
            this.onDestroy();
        }
    }

    private void initServices() {

        // The application context must be the Btvmobile subclass; initScreenSize reads screen size
        // from it, so this has to run first.
        app = (Btvmobile) getApplicationContext();
        context = getApplicationContext();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();

    }

    /**
     * Example for a 1080x1920 screen: maxWidth 1080, maxHeight 607, minWidth 540, minHeight 303
     * (each height is width/1.777 truncated).
     */
    private void initScreenSize() {
        screenWidth = app.getScreenWidth();
        screenHeight = app.getScreenHeight();
        com.evtavik.btvmobile.util.tracer.Tracer.d(TAG, "initScreenSizeInfo() " + screenWidth + ", " + screenHeight);
        maxWidth = screenWidth < screenHeight ? screenWidth : screenHeight;
        maxHeight = Math.abs((int) ((float) maxWidth / 1.777));
        minWidth = (int) (maxWidth * MIN_SIZE_PERCENT);
        minHeight = Math.abs((int) ((float) minWidth / 1.777));
    }

    /**
     * Clamps the popup to the current maximum size and centres it on the screen.
     */
    private void updateLayoutPosition() {
        if (popupLayout != null) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) popupLayout.getLayoutParams();
            // Only the width is checked; when it exceeds the limit both sides snap to the maximum
            // 16:9 size before the window is centred.
            if (params.width > maxWidth) {
                params.width = maxWidth;
                params.height = maxHeight;
            }
            params.x = (screenWidth - params.width) / 2;
            params.y = (screenHeight - params.height) / 2;

            windowManager.updateViewLayout(popupLayout, params);
        }
    }

    /**
     * Without a player surface the method returns before creating the window, leaving popupLayout
     * null so the resize, drag and reposition methods do nothing.
     */
    private void initLayout2() {

        com.evtavik.btvmobile.util.tracer.Tracer.d(TAG, "initLayout()");
        if (Btvmobile.getInstance().getPlayerLayout() != null)
            playerSurface = (SurfaceView) Btvmobile.getInstance().getPlayerLayout().findViewById(R.id.player_base_surface);
        if (playerSurface != null)
            playerSurface.setOnTouchListener(touchListener);
        else
            return;

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Overlay window flags: not focusable so key input stays with the app below, not
        // touch-modal so touches outside the popup pass through, plus outside-touch reporting.
        params.type = WindowManager.LayoutParams.TYPE_PHONE;
        params.flags =
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;
        // TOP|LEFT gravity makes params.x and params.y absolute offsets from the screen's top-left
        // corner, which the centring and the clamping in onDragging rely on.
        params.gravity = Gravity.TOP | Gravity.LEFT;

        // The popup opens at minimum size, centred; on a 1080x1920 screen that is 540x303 at
        // x=270, y=808.
        params.width = minWidth;
        params.height = minHeight;
        params.x = (screenWidth - minWidth) / 2;
        params.y = (screenHeight - minHeight) / 2;
        com.evtavik.btvmobile.util.tracer.Tracer.d(TAG, String.format("x:%d   y:%d", params.x, params.y));
        com.evtavik.btvmobile.util.tracer.Tracer.d(TAG,
                String.format("width:%d   height:%d", params.width, params.height));

        RelativeLayout.LayoutParams relativeParams2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        popupLayout = new RelativeLayout(context);

        // The shared player layout is moved into this window at full size; removePopupLayout
        // detaches it again.
        popupLayout.addView(Btvmobile.getInstance().getPlayerLayout(), relativeParams2);

        // A 32dp button pinned to the bottom-right corner; it shares the touch listener, which
        // tells it apart from the surface by view identity.
        resizeButton = new Button(context);
        resizeButton.setOnTouchListener(touchListener);
        resizeButton.setBackgroundResource(R.drawable.popupplay_btn_size);
        int buttonSize = MTVUtils.changeDP2Pixel(context, 32);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                buttonSize, buttonSize);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        popupLayout.addView(resizeButton, relativeParams);

        windowManager.addView(popupLayout, params);
    }

    private void returnToMediaActivity() {
        // The window is removed before MediaActivity starts; NEW_TASK is needed because this
        // starts an activity from a service context, and SINGLE_TOP reuses an instance already on
        // top.
        if (app != null) {

            removePopupLayout();
            Intent i = new Intent(context, MediaActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            i.setPackage(null);
            startActivity(i);

        }
    }

    /*
     * Tears down the popup window and detaches the player layout
     */
    private void removePopupLayout() {
        // Everything runs only while a window exists, so a second call does nothing.
        if (popupLayout != null) {
            if (popupActive) {
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.POPUP_PLAY_OFF);
                popupActive = false;
            }

            if (playerSurface != null)
                playerSurface.setOnTouchListener(null);

            // Drops pending handler messages, including scheduled tap-timing and pinch resets.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }

            if (resizeButton != null) {
                resizeButton.setOnTouchListener(null);
                resizeButton.setVisibility(View.GONE);
            }

            if (popupLayout != null) {
                if (resizeButton != null)
                    popupLayout.removeView(resizeButton);

                // The player layout is detached before the window is removed. If any call throws,
                // the trace is printed and popupLayout keeps its value, so a later call tries the
                // teardown again.
                try {
                    popupLayout.removeView(Btvmobile.getInstance().getPlayerLayout());
                    windowManager.removeView(popupLayout);
                    popupLayout.removeAllViews();
                    popupLayout = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void releaseMessenger() {
        // Only the messenger reference is dropped; onBind creates a new one if the app binds
        // again.
        if (handler != null) {
        }

        if (messenger != null) {
            messenger = null;
        }
    }

    /*
     * Show/hide the resize button
     */
    private void showResizeButton(final Boolean show) {
        com.evtavik.btvmobile.util.tracer.Tracer.d(TAG, "uiShowResizeBtn|" + show);

        if (resizeButton != null) {
            // Runs later on the button's message queue, so the fields are checked again there in
            // case the window was torn down in between.
            resizeButton.post(new Runnable() {

                @Override
                public void run() {
                    if (resizeButton == null || windowManager == null
                            || popupLayout == null) {
                        return;
                    }
                    if (show) {
                        resizeButton.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE keeps the button's space in the layout, unlike the GONE used
                        // during teardown.
                        resizeButton.setVisibility(View.INVISIBLE);
                    }
                    // Re-applies the window's current params so the overlay picks up the
                    // visibility change.
                    windowManager
                            .updateViewLayout(popupLayout, popupLayout
                                    .getLayoutParams());
                    resizeButton.invalidate();
                    resizeButton.requestLayout();
                }
            });

        }
    }

    // two finger pinch to Resize
    private float getPinchDistance(MotionEvent event) {

        // Straight-line distance between the first two pointers in view coordinates, or 0 unless
        // exactly two are down; pointers at (100,200) and (400,600) give 500.
        float pinchDistance = 0f;
        if (event.getPointerCount() == 2) {
            float x = (event.getX(0) - event.getX(1));
            float y = (event.getY(0) - event.getY(1));
            pinchDistance = (float) Math.sqrt(x * x + y * y);
        }
        return pinchDistance;
    }

    // Scroll x,y int , up left negative
    private float getSignedDragDistance(float x, float y) {
        // Length of the move from lastX/lastY, negated when either component is negative: dx=30,
        // dy=40 gives 50, dx=30, dy=-40 gives -50, so only a move down and to the right counts as
        // positive.
        float dragDist = 0f;
        float dx = x - lastX;
        float dy = y - lastY;
        dragDist = (float) Math.sqrt(dx * dx + dy * dy);
        if (dx < 0 || dy < 0)
            dragDist = -dragDist;

        return dragDist;
    }

    /*
     * Resize for Pinch
     */
    public void onPinchResize(float distance) {
        // The first call after a down only stores the baseline; later calls grow or shrink the
        // width by the change in finger distance. Example: width 540, lastScale 300, distance 350
        // gives width 590 and height 332.
        if (popupLayout == null || resizeLocked) {
            return;
        }
        // 16:9
        float diffScale = distance - lastScale;
        if (lastScale == 0) {
            lastScale = distance;
        } else if (Math.abs(diffScale) > 0) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) popupLayout.getLayoutParams();
            // A change is applied only if the new width stays at most maxWidth and above minWidth;
            // otherwise the size is unchanged, but the baseline still moves to the new distance.
            if (params.width + (int) (diffScale) <= maxWidth && params.width + (int) (diffScale) > minWidth) {
                params.width += (int) (diffScale);
                params.height = (int) (params.width / 1.777);
                windowManager.updateViewLayout(popupLayout, params);
            }
            lastScale = distance;
        }

    }

    /*
     * Resize for Size Button
     */
    public void onBtnResize(float distance) {
        // The signed drag distance is added to the width directly, and the height follows at 16:9.
        if (popupLayout == null || resizeLocked) {
            return;
        }
        // 16:9
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) popupLayout
                .getLayoutParams();
        // The lower bound is strict, so width 560 with distance -20 (new width 540 when minWidth
        // is 540) is rejected.
        if (params.width + (int) (distance) <= maxWidth && params.width + (int) (distance) > minWidth) {
            params.width += (int) (distance);
            params.height = (int) (params.width / 1.777);
            windowManager.updateViewLayout(popupLayout, params);
            resizeButton.invalidate();
            resizeButton.requestLayout();
        }
        // Also overwrites lastScale, the baseline onPinchResize uses.
        lastScale = distance;
    }

    /*
     * Dragging
     */
    public void onDragging(float dx, float dy) {
        // Moves the window by the delta, clamped so it stays on screen; with screenWidth 1080,
        // width 540, x=500 and dx=100, newX 600 would overflow, so x becomes 540.
        if (popupLayout == null) {
            return;
        }
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) popupLayout
                .getLayoutParams();
        int newX = (int) (params.x + dx);
        int newY = (int) (params.y + dy);
        if (newX < 0) {
            params.x = 0;
        } else if (params.width + newX > screenWidth) {
            params.x = screenWidth - params.width;
        } else {
            params.x = newX;
        }
        if (newY < 0) {
            params.y = 0;
        } else if (params.height + newY > screenHeight) {
            params.y = screenHeight - params.height;
        } else {
            params.y = newY;
        }
        windowManager.updateViewLayout(popupLayout, params);
    }

    /**
     * Event coordinates are relative to the touched view and are compared with the popup window's
     * size. popupLayout must exist; the listeners are attached only while the window exists and
     * are cleared on teardown.
     */
    private boolean isPointerInside(MotionEvent event, int pointer) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) popupLayout
                .getLayoutParams();
        boolean isTouched = false;
        int cx = (int) event.getX(pointer);
        int cy = (int) event.getY(pointer);

        if ((cx >= 0 && cx <= params.width) && (cy >= 0 && cy <= params.height)) {
            isTouched = true;
        }
        com.evtavik.btvmobile.util.tracer.Tracer.d(TAG, "isInsideTouch :: " + isTouched);
        return isTouched;
    }

    private boolean isDownInside(MotionEvent event) {
        return isPointerInside(event, 0);
    }

    /**
     * Raw action of the previous touch event, -1 before the first one.
     */
    private int activeTouchAction = -1;

    /**
     * touchMode meanings: ACTION_DOWN idle, ACTION_CANCEL touched and ready to drag, ACTION_UP
     * dragging, ACTION_MOVE pinching, ACTION_OUTSIDE double tap pending release.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        VelocityTracker vt;

        @Override
        public boolean onTouch(View icon, MotionEvent event) {

            if (vt == null) {
                vt = VelocityTracker.obtain();
            }

            if (activeTouchAction == -1 || activeTouchAction == event.getAction()) {

            }

            if (null != PopUpPlayService.this.popupLayout) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) PopUpPlayService.this.popupLayout.getLayoutParams();
                // Logs the previous event's raw position, since rawX and rawY are updated only
                // below.
                com.evtavik.btvmobile.util.tracer.Tracer.d(TAG, "onTouch ::" + event.getAction() + ", xy: " + (int) rawX + "," + (int) rawY + ", params.xy: " + params.x + "," + params.y);
            }

            activeTouchAction = event.getAction();

            rawX = event.getRawX();
            rawY = event.getRawY();
            // Masking strips the pointer index bits, so POINTER_DOWN and POINTER_UP match for any
            // finger.
            switch (activeTouchAction & MotionEvent.ACTION_MASK) {

                case MotionEvent.ACTION_DOWN:

                    // Gap between this down and the previous one if the reset timer has not
                    // cleared it; downs at 1000 ms and 1200 ms with a 300 ms timeout give 200, a
                    // double tap.
                    if (downTime != 0L) {
                        pressDuration = event.getDownTime() - downTime;
                    }

                    // Clears the pinch baseline and refreshes the screen size used to clamp
                    // dragging; the size limits are not recomputed here.
                    lastScale = 0;
                    screenWidth = app.getScreenWidth();
                    screenHeight = app.getScreenHeight();

                    downTime = event.getDownTime();

                    // Inside the popup, a first tap arms dragging and a second tap within the
                    // timeout arms the double-tap return; a longer gap leaves the mode as it was.
                    // A down outside goes idle.
                    if (isDownInside(event)) {
                        if (0L == pressDuration) {
                            setTouchMode(MotionEvent.ACTION_CANCEL);
                        }

                        // double touch is detected on action down
                        else if (pressDuration <= doubleTapTimeout) {
                            setTouchMode(MotionEvent.ACTION_OUTSIDE);

                        }
                    }

                    else {

                        setTouchMode(MotionEvent.ACTION_DOWN);
                    }

                    lastX = rawX;
                    lastY = rawY;

                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:

                    // Schedules the tap-timing reset doubleTapTimeout after this release,
                    // replacing any earlier one, so a down arriving sooner still sees downTime and
                    // can form a double tap.
                    handler.removeMessages(MSG_SERV_RESET_TIME);
                    handler.sendEmptyMessageDelayed(MSG_SERV_RESET_TIME, doubleTapTimeout);

                    // Drag and pinch modes send code 106 to the app; a double tap returns to
                    // MediaActivity unless clearSuppressed is set or the player layout has a tag.
                    // Idle mode sends nothing.
                    switch (touchMode) {
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_MOVE:
                        case MotionEvent.ACTION_CANCEL: {
                            PopUpMessages.sendToApp(106);
                            break;
                        }
                        case MotionEvent.ACTION_OUTSIDE: {
                            if (clearSuppressed == false && Btvmobile.getInstance().getPlayerLayout().getTag() == null) {
                                PopUpPlayService.this.stopForeground(true);
                                Btvmobile.mClearChannelPolicy = false;
                                returnToMediaActivity();
                            }
                            break;
                        }
                    }
                    // Every release leaves the listener idle until the next down.
                    setTouchMode(MotionEvent.ACTION_DOWN);
                    break;

                // 두개의 손가락 터치 인식
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A second finger cancels any double-tap timing in progress.
                    pressDuration = 0;
                    downTime = 0;

                    // Pinch mode only with exactly two fingers both inside the popup; otherwise
                    // the listener goes idle, so gestures stop until the next down.
                    if (isPointerInside(event, 0) && isPointerInside(event, 1) && event.getPointerCount() == 2) {
                        setTouchMode(MotionEvent.ACTION_MOVE);
                    } else {
                        setTouchMode(MotionEvent.ACTION_DOWN);
                    }
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    // The count still includes the lifting pointer, so 2 means one finger remains.
                    if (event.getPointerCount() == 2) {
                        twoPointerPending = true;
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    // After a pinch, a single remaining finger inside the popup returns to
                    // drag-ready mode on its next move.
                    if (twoPointerPending) {
                        twoPointerPending = false;
                        if (isDownInside(event) && event.getPointerCount() == 1) {
                            setTouchMode(MotionEvent.ACTION_CANCEL);
                        }
                    }

                    // resize with the resize button
                    if (icon == resizeButton) {
                        // Button drags resize regardless of touchMode, report code 109 and hide
                        // the resize button during the gesture.
                        scale = getSignedDragDistance(rawX, rawY);
                        onBtnResize(scale);
                        PopUpMessages.sendToApp(109);
                        showResizeButton(false);

                        lastX = rawX;
                        lastY = rawY;
                    }
                    else if (touchMode == MotionEvent.ACTION_MOVE) {
                        scale = getPinchDistance(event);
                        onPinchResize(scale);
                        PopUpMessages.sendToApp(109);
                        showResizeButton(false);

                        lastX = rawX;
                        lastY = rawY;

                        // pinchActive blocks dragging until MSG_SERV_RESET_PINCH fires 200 ms
                        // after the last pinch move, so moves right after a pinch do not shift the
                        // window.
                        pinchActive = true;
                        handler.removeMessages(MSG_SERV_RESET_PINCH);
                        handler.sendEmptyMessageDelayed(MSG_SERV_RESET_PINCH, 200);


                    }
                    // dragging
                    else if (touchMode == MotionEvent.ACTION_CANCEL || touchMode == MotionEvent.ACTION_UP) {

                        // Delta from the reference point; while pinchActive is set the reference
                        // is not advanced, so the delta keeps growing.
                        float diffX = rawX - lastX;
                        float diffY = rawY - lastY;

                        if (null != PopUpPlayService.this.popupLayout) {
                            WindowManager.LayoutParams params = (WindowManager.LayoutParams) PopUpPlayService.this.popupLayout.getLayoutParams();

                            if (!pinchActive) {
                                com.evtavik.btvmobile.util.tracer.Tracer.d(TAG, "onTouch ::" + event.getAction() + ", xy: " + (int) rawX + "," + (int) rawY + ", params.xy: " + params.x + "," + params.y);
                                onDragging((int) diffX, (int) diffY);

                                lastX = rawX;
                                lastY = rawY;
                            }
                        }

                        // A move over 4 px on either axis in this event marks active dragging and
                        // reports 109; a smaller one drops back to drag-ready. Both modes keep
                        // dragging on later moves.
                        if (Math.abs(diffX) > 4 || Math.abs(diffY) > 4) {
                            setTouchMode(MotionEvent.ACTION_UP);

                            PopUpMessages.sendToApp(109);
                            showResizeButton(false);

                        } else {
                            setTouchMode(MotionEvent.ACTION_CANCEL);
                        }
                    }
                    break;
            }
            // Every event is consumed, so the surface and the button receive the whole gesture
            // stream.
            return true;
        }
    };

    /*
     * UI Show Message Handler
     */
    private final static int MSG_SERV_RESET_TIME = 100;
    /**
     * Sent by the app after binding, carrying its reply messenger.
     */
    private final static int MSG_INIT_MESSENGER = 101;
    private final static int MSG_SERV_UI_SHOW_RESIZEBTN = 103;
    private final static int MSG_SERV_UI_RESIZE_LOCK = 104;
    private final static int MSG_SERV_UI_RESIZE_UNLOCK = 105;
    /**
     * These two codes toggle clearSuppressed, which gates the double-tap return.
     */
    private final static int MSG_SERV_SET_UNCLEAR = 111;
    private final static int MSG_SERV_RESET_UNCLEAR = 112;
    private final static int MSG_SERV_RESET_PINCH = 113;

    /**
     * Constructed with the service instance, so it uses the looper of the thread that creates the
     * service, the main thread for a Service, and its handling runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SERV_RESET_TIME:
                    com.evtavik.btvmobile.util.tracer.Tracer.d(TAG, "handleMessage :: MSG_SERV_RESET_TIME");
                    downTime = 0;
                    pressDuration = 0;

                    break;
                case MSG_INIT_MESSENGER:
                    com.evtavik.btvmobile.util.tracer.Tracer.d(TAG, "handleMessage :: MSG_INIT_MESSENGER");
                    // Stores the app's messenger so sendToApp can reach it, then replies with code
                    // 102.
                    PopUpMessages.appMessenger = msg.replyTo;
                    PopUpMessages.sendToApp(102);
                    break;
                case MSG_SERV_UI_SHOW_RESIZEBTN:
                    com.evtavik.btvmobile.util.tracer.Tracer.d(TAG, "handleMessage :: MSG_SERV_UI_SHOW_RESIZEBTN: " + msg.obj);
                    // msg.obj must hold a Boolean; another type makes the cast throw and null
                    // throws on unboxing.
                    boolean show = (Boolean) msg.obj;
                    showResizeButton(show);
                    break;
                case MSG_SERV_UI_RESIZE_LOCK:
                    resizeLocked = true;
                    com.evtavik.btvmobile.util.tracer.Tracer.d(TAG, "handleMessage :: MSG_SERV_UI_RESIZE_LOCK :: " + resizeLocked);
                    break;
                case MSG_SERV_UI_RESIZE_UNLOCK:
                    resizeLocked = false;
                    com.evtavik.btvmobile.util.tracer.Tracer.d(TAG, "handleMessage :: MSG_SERV_UI_RESIZE_UNLOCK :: " + resizeLocked);
                    break;
                case MSG_SERV_SET_UNCLEAR:
                    clearSuppressed = true;
                    break;
                case MSG_SERV_RESET_UNCLEAR:
                    clearSuppressed = false;
                    break;

                case MSG_SERV_RESET_PINCH:
                    pinchActive = false;
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Built at construction over the handler; onBind rebuilds it after releaseMessenger clears it.
     */
    private Messenger messenger = new Messenger(handler);

    /**
     * True during a pinch and until MSG_SERV_RESET_PINCH clears it.
     */
    private boolean pinchActive = false;
}
