/*
 * Base activity that drops taps that come too soon after a previous tap, listens for in-app
 * force-finish broadcasts, and rebuilds the app from the intro screen when the system recreates an
 * activity from saved state. onCreate runs the restart check before super.onCreate and the window
 * setup after it. An instance that triggers the restart shows a blank white view and never gets
 * onReady. Lifecycle callbacks keep the paused, stopped and destroyed flags, and a shared Handler,
 * reached through null-guarded post and message helpers, is emptied in onDestroy. The class also
 * owns a loading dialog fragment and turns loader errors into error popups.
 */
package com.evtavik.btvmobile.ui.base.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.evtavik.btvmobile.activity.MTVIntroActivity;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.loading.LoadingFragment;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.FragmentHelper;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;

import java.util.ArrayList;

/**
 * Subclasses supply getLayoutId and initViews, which BasePopupActivity calls from its own
 * onCreate.
 */
public abstract class BaseActivity2 extends AppCompatActivity implements DialogInterface.OnCancelListener {
    // Touch : Double Touch 방지를 위함
    private boolean passThroughTouch;

    /**
     * Event times are in uptime milliseconds. Zero means there was no recent ACTION_UP, so the
     * next ACTION_DOWN is let through.
     */
    private long lastTouchUpTime = 0;
    private long lastTouchDownTime = 0;
    /**
     * Resets both times 150 ms after the latest ACTION_UP, so the duplicate window closes even if
     * no further touch arrives. onDestroy sets it to null.
     */
    private Handler touchDebounceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            lastTouchDownTime = 0;
            lastTouchUpTime = 0;
        }
    };

    // Dialog : 로딩프로그래스
    private LoadingFragment loadingFragment;

    // Handler : postDelayedtion 사용시
    private boolean paused = false;
    /**
     * Set to true by onStop and onDestroy and cleared by onStart, onRestart and onResume. Read
     * through isPaused, istStoped and isDestroyed.
     */
    private boolean stopped = false;
    private boolean destroyed = false;
    /**
     * Main-thread Handler behind every post, send and remove wrapper below. All pending work on it
     * is dropped in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * True only for the instance that started the app restart in checkRestart2.
     */
    private boolean forceStopped = false;

    // Utility : 레이아웃 Util
    private Rect windowRect = new Rect();
    /**
     * Cached layout values that onConfigurationChanged resets.
     */
    private int[] location = new int[2];
    private Rect tempRect = new Rect();
    private View view = null;

    // onNewIntent 로 다시 앞으로 복귀되었는지 여부
    private boolean restoredToTop;

    // Handler : postDelayedtion 사용시 ready 상태 등록을 위함
    private ArrayList<Handler> registeredHandlers = new ArrayList<>();
    /**
     * Makes onReady run at most once per instance, on the first onStart.
     */
    private boolean readyNotified = false;

    /**
     * Simple class name set in onCreate. It is used in log lines and compared by the force-finish
     * receiver.
     */
    private String tag = "";
    private boolean contentReady = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When this is set, touches skip the duplicate filter entirely.
        if (passThroughTouch) {
            return super.dispatchTouchEvent(ev);
        }

        // Example: an ACTION_UP at 1000 ms and an ACTION_DOWN at 1100 ms differ by 100, under 150,
        // so the down is consumed by returning true and never reaches the views. An ACTION_DOWN at
        // 1200 ms comes after the handler has reset both times to zero, so it is dispatched.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // 이전 시간 저장
            lastTouchUpTime = ev.getEventTime();

            // Removing the pending reset before sending a new one measures the 150 ms from the
            // latest ACTION_UP. The null check covers events that arrive after onDestroy.
            if (touchDebounceHandler != null) {
                touchDebounceHandler.removeCallbacksAndMessages(null);
                // 일정 시간 이후 초기화
                touchDebounceHandler.sendEmptyMessageDelayed(0, 150);
            }

        } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            if (lastTouchUpTime != 0) {
                // 이번 시간 저장
                lastTouchDownTime = ev.getEventTime();

                // 체크
                long diff = lastTouchDownTime - lastTouchUpTime;

                // 150ms 이내
                if (diff < 150) {
                    MTVUtils.print("BaseDefault", "dispatchTouchEvent|Duplicaton ignore.");
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * Called at the end of onCreate, after checkRestart2 has decided whether forceStopped is set.
     */
    private void setupWindow() {

        MTVUtils.print("BaseDefault", tag + "|init ");

        // Lets touches on different views in the window be delivered to each of them separately.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SPLIT_TOUCH);

        destroyed = false;

        stopped = false;

        paused = false;

        // 앱내부 Local Broadcast 리시버 설정
        IntentFilter localFilter = new IntentFilter("ACTION_FORCE_FINISH");
        // The receiver stays registered until onDestroy, so every live instance hears
        // ACTION_FORCE_FINISH.
        registerLocalReceiver(forceFinishReceiver, localFilter);

        // A restarting instance replaces its content with a blank white view while the intro
        // activity starts in a new task.
        if (isForceStoped()) {

            // View 대체
            View v = new View(getApplicationContext());
            v.setBackgroundColor(Color.WHITE);
            setContentView(v);

            MTVUtils.print("BaseDefault", "init|setRestartMode");
        }
    }

    /**
     * 최근 앱목록에서 점유된 Activity가 있을경우, Full Restart 하는것이 아닌, 기존의 Task를 재활용하기 위해 onNewIntent()가 호출되는데,
     * 이때, 다시 복구되었음을 알려주기 위해 <code>Intent.FLAG_ACTIVITY_REORDER_TO_FRONT</code> 설정 유무를 확인한다.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only a relaunch carrying REORDER_TO_FRONT marks the activity as restored. The flag is
        // never cleared here, so every later finish sees it.
        int flag = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT & intent.getFlags();
        if (flag != 0) {
            restoredToTop = true;
        }
        MTVUtils.print("BaseDefault", tag + "|onNewIntent");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // tag 설정
        tag = getActivityName(this);
        readyNotified = false;
        MTVUtils.print("BaseDefault", tag + "|onCreate|isTaskRoot: " + isTaskRoot() + ", savedInstanceState: " + savedInstanceState);

        // idle 복구임을 확인
        checkRestart2(savedInstanceState);

        // checkRestart2 runs before this line, so saved fragment state is removed before the
        // superclass would restore it.
        super.onCreate(savedInstanceState);

        // 윈도우 설정
        setupWindow();
    }

    /**
     * savedInstanceState 값이 있으면 팝업은 finish 하고, 그 외에는 재시작 한다.
     */
    private void checkRestart2(Bundle in) {
        LogWriter.debug("BaseDefault", "checkRestart() In");

        // A null bundle is a fresh launch and needs no action.
        if (in != null) {
            // A recreated popup simply closes instead of restarting the app.
            if (this instanceof BasePopupActivity) {
                MTVUtils.print("BaseDefault", "BasePopupActivity finish");
                finish();

            } else {

                // 여러개 동시에 한번만 수행되도록
                if (Btvmobile.getInstance().nowRestarting() == false) {

                    // 저장된 프래그먼트 상태 삭제
                    clearFragments2(in);

                    // 상태값 앱 전역으로 설정
                    Btvmobile.getInstance().setRestarting(true);
                    // Only this instance is marked. Others recreated at the same moment find
                    // nowRestarting already true, so they neither restart nor go blank.
                    forceStopped = true;

                    // 재시작
                    restart2();
                }
            }
        }
        LogWriter.debug("BaseDefault", "checkRestart() Out");
    }

    private void restart2() {
        LogWriter.debug("BaseDefault", "restart() In");

        LogWriter.debug("BaseDefault", tag + "|restart|isRestartActCalled: " + Btvmobile.getInstance().nowRestarting());

        Intent intent = new Intent(BaseActivity2.this, MTVIntroActivity.class);
        intent.putExtra("MTV_KEY_BOOL_IS_RESTART", true);

        // NEW_TASK together with CLEAR_TASK removes every activity in the task, this one included,
        // before the intro activity starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        LogWriter.debug("BaseDefault", "restart() Out");
    }

    /**
     * 저장된 프래그먼트 상태를 제거한다.
     */
    private void clearFragments2(Bundle in) {
        LogWriter.debug("BaseDefault", "clearFragments()");

        // Key under which the support FragmentActivity keeps its saved fragments in the bundle.
        in.remove("android:support:fragments");
    }

    @Override
    public void finish() {
        super.finish();
        LogWriter.debug("BaseDefault", "finish() isTaskRoot=" + this.isTaskRoot() + ", mIsRestoredToTop=" + restoredToTop);

        // On API 19 and up, a non-root activity that came back through REORDER_TO_FRONT moves its
        // own task to the front after finishing, with MOVE_TASK_NO_USER_ACTION.
        if (Build.VERSION.SDK_INT >= 19) {
            // isRootTask
            if (!this.isTaskRoot() && restoredToTop) {
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                am.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_NO_USER_ACTION);
            }
        }
        MTVUtils.print("BaseDefault", tag + "|finish");
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        MTVUtils.print("BaseDefault", tag + "|onAttachFragment|fragment: " + fragment);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        MTVUtils.print("BaseDefault", tag + "|onContentChanged");
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * Hook called once per instance from the first onStart, before super.onStart. A force-stopped
     * instance never gets it.
     */
    protected void onReady() {
        MTVUtils.print("BaseDefault", tag + "|onReady ");
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        MTVUtils.print("BaseDefault", tag + "|onPostCreate|savedInstanceState: " + savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        MTVUtils.print("BaseDefault", tag + "|onPostResume");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        MTVUtils.print("BaseDefault", tag + "|onBackPressed");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // On API 10 and below, super is skipped, so no saved view state is restored.
        if (Build.VERSION.SDK_INT <= 10) return;

        MTVUtils.print("BaseDefault", tag + "|onRestoreInstanceState|isForcestoped: " + isForceStoped() + " ,savedInstanceState: " + savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        MTVUtils.print("BaseDefault", tag + "|onConfigurationChanged|" + newConfig.toString());

        // The location array and window rect are measured for the old configuration, so they are
        // dropped here.
        location = new int[2];
        windowRect.setEmpty();
    }

    @Override
    protected void onStart() {
        if (!isForceStoped() && !readyNotified) {
            readyNotified = true;
            onReady();
        }

        super.onStart();
        MTVUtils.print("BaseDefault", tag + "|onStart");

        // 이미지로딩
        ImageLoader.onStart(this);

        stopped = false;

        // IntroActivity 가 아니고 포그라운드로 돌아온 경우 포그라운드 로그 전송
        if (!getClass().getSimpleName().equals(MTVIntroActivity.class.getSimpleName())) {
            // A return to the foreground starts a new analytics session before it is logged,
            // unless AppLogger.sReturnFromPopupPlay marks a return from popup playback.
            if (Btvmobile.getInstance().getAppStatus() == Btvmobile.AppStatus.RETURNED_TO_FOREGROUND && AppLogger.sReturnFromPopupPlay == false) {
                //foreground
                AppLogger.initSessionId();
                AppLogger.logging(BaseActivity2.this, BtvCodeEnums.TrackingScreen.FOREGROUND);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MTVUtils.print("BaseDefault", tag + "|onRestart");

        stopped = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        paused = false;
        stopped = false;
        MTVUtils.print("BaseDefault", tag + "|onResume");
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        MTVUtils.print("BaseDefault", tag + "|onResumeFragments");
    }

    @Override
    protected void onStop() {
        super.onStop();

        paused = true;
        stopped = true;

        // Image memory is trimmed and cleared on every stop, so images load again after the next
        // start.
        ImageLoader.onStop(this);
        ImageLoader.trimMemory(this, ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        ImageLoader.clearMemory(this);
        MTVUtils.print("BaseDefault", tag + "|onStop");

        // IntroActivity 가 아니고 백그라운드로 이동한 경우 백그라운드 로그 전송 (팝업 재생 중 제외)
        if (!getClass().getSimpleName().equals(MTVIntroActivity.class.getSimpleName())
                && Btvmobile.getInstance().getAppStatus() == Btvmobile.AppStatus.BACKGROUND
                && !isFinishing()
                && Btvmobile.getInstance().isPopupPlay() == false) {
            // Logged only when the app status is BACKGROUND, the activity is not finishing, and no
            // popup playback is running.
            AppLogger.logging(this, BtvCodeEnums.TrackingScreen.BACKGROUND);
        }
    }

    @Override
    protected void onDestroy() {
        // The flags are set before super runs, so isDestroyed already reads true during the rest
        // of teardown.
        paused = true;
        stopped = true;
        destroyed = true;

        // A null token drops every pending runnable and message on the shared handler.
        removeCallbacksAndMessages(null);
        touchDebounceHandler.removeCallbacksAndMessages(null);
        // Set to null so dispatchTouchEvent stops scheduling resets after destroy.
        touchDebounceHandler = null;

        String debugInfo = "";
        if (getSupportFragmentManager() != null) {

            debugInfo = "FragmentManager|isDestroyed: " + getSupportFragmentManager().isDestroyed();

            if (FragmentHelper.get() != null) {
                debugInfo += ", FragmentHelper|isDestoryed: " + FragmentHelper.get().isDestroyed();
            }
        }
        MTVUtils.print("BaseDefault", tag + "|onDestroy|" + debugInfo);

        // Matches the registration made in setupWindow.
        unregisterLocalReceiver(forceFinishReceiver);
        super.onDestroy();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        MTVUtils.print("BaseDefault", tag + "|onCancel ");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        MTVUtils.print("BaseDefault", tag + "|onActivityResult|requestCode: " + requestCode + ", resultCode: " + resultCode + ", data: " + data);

        // Request code 1230 relaunches the intro as a launcher start in a cleared, new task, then
        // finishes this activity.
        if (requestCode == 1230) {
            // Intro 재시작
            Intent intent = new Intent(this, MTVIntroActivity.class);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            startActivity(intent);

            finish();
        }
    }

    /**
     * 앱 내부 local Broadcast 전송
     */
    public void sendLocalBroadcast(@NonNull Intent intent) {
        MTVUtils.print("BaseDefault", tag + "|sendLocalBroadcast|" + intent.toString());
        // LocalBroadcastManager delivers the intent only to receivers registered in this app's
        // process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * 앱 내부 local Broadcast 등록
     */
    public Intent registerLocalReceiver(@NonNull BroadcastReceiver receiver, @NonNull IntentFilter filter) {
        MTVUtils.print("BaseDefault", tag + "|registerLocalReceiver|receiver: " + receiver + ", filter: " + filter);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        return null;
    }

    /**
     * 앱 내부 local Broadcast 해제
     */
    public void unregisterLocalReceiver(@NonNull BroadcastReceiver receiver) {
        MTVUtils.print("BaseDefault", tag + "|unregisterLocalReceiver|receiver: " + receiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    public void sendBroadcast(Intent intent) {
        super.sendBroadcast(intent);

        MTVUtils.print("BaseDefault", tag + "|sendBroadcast|intent: " + intent);
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        MTVUtils.print("BaseDefault", tag + "|registerReceiver|receiver: " + receiver + ", filter: " + filter);
        // The platform receiver overrides only add logging around the super calls.
        return super.registerReceiver(receiver, filter);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        super.unregisterReceiver(receiver);
        MTVUtils.print("BaseDefault", tag + "|unregisterReceiver|receiver: " + receiver);
    }

    /**
     * The same handler that every wrapper below uses.
     */
    public Handler getHandler() {
        return handler;
    }

    public void post(Runnable r) {
        postDelayed(r, 0);
    }

    public void postDelayed(Runnable r, int duration) {
        // Each wrapper logs and returns without effect when the handler is null. The handler is
        // assigned only at construction.
        if (handler == null) {
            MTVUtils.print("BaseDefault", "postDelayed|handler is null");
            return;
        }
        handler.postDelayed(r, duration);
        MTVUtils.print("BaseDefault", "postDelayed|runnable: " + r + ", delayMillis: " + duration);
    }

    public void sendMessage(Message m) {
        sendMessageDelayed(m, 0);
    }

    public void sendMessageDelayed(Message m, int duration) {
        if (handler == null) {
            MTVUtils.print("BaseDefault", "sendMessageDelayed|handler is null");
            return;
        }

        handler.sendMessageDelayed(m, duration);
        MTVUtils.print("BaseDefault", "sendMessageDelayed|" + "Message: " + m.toString() + ", delayMillis: " + duration);
    }

    public void sendEmptyMessage(int what) {
        sendEmptyMessageDelayed(what, 0);
    }

    public void sendEmptyMessageDelayed(int what, int duration) {
        if (handler == null) {
            MTVUtils.print("BaseDefault", "sendEmptyMessageDelayed|handler is null");
            return;
        }

        handler.sendEmptyMessageDelayed(what, duration);
        MTVUtils.print("BaseDefault", "sendEmptyMessageDelayed|what: " + what + ", delayMillis: " + duration);
    }

    /**
     * Returns false when there is no handler, and otherwise the Handler's own result.
     */
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        if (handler == null) {
            MTVUtils.print("BaseDefault", "sendMessageAtTime|handler is null");
            return false;
        }

        MTVUtils.print("BaseDefault", "sendMessageAtTime|" + "Message: " + msg.toString() + ", delayMillis: " + uptimeMillis);

        return handler.sendMessageAtTime(msg, uptimeMillis);
    }

    public void removeCallbacks(Runnable r) {
        // A null token removes the runnable whatever token it was posted with.
        removeCallbacks(r, null);
    }

    public void removeCallbacks(Runnable r, Object object) {
        if (handler == null) {
            MTVUtils.print("BaseDefault", "removeCallbacks|handler is null");
            return;
        }
        handler.removeCallbacks(r, object);
        MTVUtils.print("BaseDefault", "removeCallbacks|Runnable: " + r + ", token: " + object);
    }

    public void removeCallbacksAndMessages(Object object) {
        if (handler == null) {
            MTVUtils.print("BaseDefault", "removeCallbacksAndMessages|handler is null");
            return;
        }

        handler.removeCallbacksAndMessages(object);
        MTVUtils.print("BaseDefault", "removeCallbacksAndMessages|token: " + object);
    }

    public void removeMessages(int what) {
        // A null object removes every message with this what value.
        removeMessages(what, null);
    }

    public void removeMessages(int what, Object object) {
        if (handler == null) {
            MTVUtils.print("BaseDefault", "removeMessages|handler is null");
            return;
        }

        handler.removeMessages(what, object);
        MTVUtils.print("BaseDefault", "removeMessages|what: " + what + ", object: " + object);
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * True from onStop until the next onStart, onRestart or onResume.
     */
    public boolean istStoped() {
        return stopped;
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    public Message obtainMessage() {
        // Returns null when there is no handler, so callers have to check.
        if (handler == null) {
            MTVUtils.print("BaseDefault", tag + "|obtainMessage|handler is null");
            return null;
        }

        return handler.obtainMessage();
    }

    protected String getActivityName(Object obj) {
        // Gives the tag. A null argument yields the text null.
        return obj != null ? obj.getClass().getSimpleName() : "null";
    }

    public void startLoading() {
        // Passes 0 as the icon resource.
        startLoading(0);
    }

    /**
     * Dismisses any current loading dialog, allowing state loss, before showing a new one. The new
     * dialog gets the icon resource and a touch-ignore argument and uses the simple class name
     * plus -Loading as its tag.
     */
    public void startLoading(@DrawableRes int iconRcsRes) {
        String loadingTag = getClass().getSimpleName() + "-Loading";
        FragmentManager fm = getSupportFragmentManager();

        String devString = "";
        if (loadingFragment != null) {
            loadingFragment.dismissAllowingStateLoss();
            devString = "dismiss";
        }

        MTVUtils.print("BaseDefault", tag + "|startLoading|" + devString + ", tag: " + loadingTag);

        loadingFragment = new LoadingFragment();
        Bundle arg = new Bundle();
        arg.putInt("KEY_INT_LOADING_RES_ID", iconRcsRes);
        arg.putBoolean("KEY_BOOL_TOUCH_IGNORE", true);
        loadingFragment.setArguments(arg);
        loadingFragment.show(fm, loadingTag);
    }

    public void stopLoading() {
        // The fragment reference is kept after dismissal, so isLoading depends on whether the
        // dialog is still showing.
        MTVUtils.print("BaseDefault", tag + "|stopLoading. " + loadingFragment);
        if (loadingFragment != null) {
            loadingFragment.dismissAllowingStateLoss();
        }
    }

    public boolean isLoading() {
        return (loadingFragment != null && loadingFragment.getDialog() != null && loadingFragment.getDialog().isShowing());
    }

    /**
     * 저장된 상태로 다시 생성되어 재시작을 요청한 상태일 때 TRUE
     */
    public boolean isForceStoped() {
        return forceStopped;
    }

    /**
     * clearHandlerMessages() 에서 정리할 Handler 등록
     */
    public void registerHandler(Handler h) {
        // A handler registered twice is just cleared twice.
        registeredHandlers.add(h);
    }

    public void clearHandlerMessages() {
        // Removes all pending work on each registered handler and then empties the list, so each
        // handler must be registered again to be cleared next time.
        for (Handler h : registeredHandlers) {
            h.removeCallbacksAndMessages(null);
        }
        registeredHandlers.clear();
    }

    @Deprecated
    protected void markNotReady() {
        contentReady = false;
    }

    protected void handleLoaderError(LoaderException e, boolean showPopup) {
        showErrorPopup(e, showPopup);
    }

    protected void handleLoaderError(LoaderException e) {
        showErrorPopup(e, true);
    }

    /** The older screens' loaders report the retrofit layer's LoaderException: the same error, shown the same way. */
    protected void handleLoaderError(com.evtavik.btvmobile.retrofit.model.loader.LoaderException e) {
        handleLoaderError(e, true);
    }

    protected void handleLoaderError(com.evtavik.btvmobile.retrofit.model.loader.LoaderException e, boolean showPopup) {
        // Copies the error code, message code and message into this package's LoaderException and
        // passes showPopup through unchanged.
        handleLoaderError(new LoaderException(e.getErrCode(), e.getErrMsgCode(), e.getMessage()), showPopup);
    }

    protected void showErrorPopup(LoaderException e, boolean showPopup) {
        LogWriter.info("BaseDefault", "handleErrorPopup : " + e.getErrCode() + ", message : " + e.getMessage());

        if (showPopup) {
            try {
                // The error code is parsed as an integer. 202 goes to ERROR_SEV with the original
                // text, and any other number goes to ERROR_DEV. A null or non-numeric code throws
                // NumberFormatException, which is caught, so no popup is shown.
                if (Integer.parseInt(e.getErrCode()) == 202) {
                    PopupHelper.with(this).ERROR_SEV(e.getErrCode());
                } else {
                    PopupHelper.with(this).ERROR_DEV(Integer.parseInt(e.getErrCode()));
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }


    /**
     * 강제 종료 요청을 수신하여 대상 activity 를 종료한다.
     */
    private BroadcastReceiver forceFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            MTVUtils.print("BaseDefault", "onReceive|" + tag + ", action:  " + action);


            if ("ACTION_FORCE_FINISH".equalsIgnoreCase(action)) {
                // Appending an empty string turns a missing extra into the text null, so the
                // comparisons below never meet a null.
                String forceFinish = (String) intent.getStringExtra("KEY_STR__FORCE_FINISH_ACTIVITIES") + "";

                String ignoreForceFinish = (String) intent.getStringExtra("KEY_STR__IGNORE_FORCE_FINISH_ACTIVITIES") + "";

                // The app-restart value finishes every receiving activity, LoginActivity included.
                if ("VALUE_STR_FORCE_FINISH_APP_RESTART".equalsIgnoreCase(forceFinish)) {

                    BaseActivity2.this.finish();

                } else if (!(BaseActivity2.this instanceof LoginActivity)) {

                    // For any other value, a LoginActivity never finishes. A tag equal to the
                    // ignore value takes priority over an equal target, and all matches ignore
                    // case. Example: a target of MainActivity with no ignore extra makes the
                    // ignore value the text null, so an activity tagged MainActivity finishes.
                    if (tag.equalsIgnoreCase(ignoreForceFinish)) {

                    } else if (tag.equalsIgnoreCase(forceFinish)) {
                        MTVUtils.print("BaseDefault", "***************** ignoreTarget : " + ignoreForceFinish);
                        MTVUtils.print("BaseDefault", "***************** target : " + forceFinish);
                        BaseActivity2.this.finish();
                    }
                }
            }
        }
    };
}
