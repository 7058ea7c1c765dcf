/*
 * Gives screen fragments a shared base: it inflates the subclass layout, hooks a touch listener on
 * its root, runs initViews then binds ButterKnife fields, and logs each lifecycle step. One
 * Handler per fragment backs post, send and remove helpers, and that same handler drives a loading
 * overlay. startLoading and stopLoading post their visibility and animation changes to it, or hand
 * them to the host when it is a MediaActivity or MediaActivityExtend. Teardown happens in
 * onDestroyView (loading references dropped, binding released, queues cleared) and in onDetach
 * (queue cleared, then a stop posted), with flags recording both. Loader errors from either loader
 * package end in showErrorPopup.
 */
package com.evtavik.btvmobile.ui.base.fragment;

import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.media.MediaActivityExtend;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 하위 Fragment들이 매번 Handler, Unbinder를 각각 재정의 하지 않도록 공통으로 제공하는 Base Fragment 클래스
 * <p>
 * 1. onActivityCreated() 에서 View 를 binding 하고, View 가 Destroy 되는 onDestroyView() 에서 unbind 를 호출한다.
 * <p>
 * 2. 하위 Fragment들에서 Handler를 사용하는 경우 클래스 안에서 매번 정의 필요 없이, 이 클래스의 Handler 를 사용한다.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Assigned in onActivityCreated and released in onDestroyView.
     */
    private  Unbinder mUnbinder;
    /**
     * clearHandlerMessages removes all callbacks and messages from each handler in this list
     * during onDestroyView, then empties it.
     */
    private final ArrayList<Handler> handlers = new ArrayList<Handler>();

    // Handler.
    private Handler mHandler = new Handler();


    //로딩처리
    private ViewGroup mContentContainer;
    /**
     * Overlay found in, or inflated into, mContentContainer by startLoading; clearLoading sets it
     * back to null.
     */
    private ViewGroup mLoadingView;
    private ImageView mLoadingImage;
    /**
     * The spinner drawable taken from mLoadingImage; it stays null until the first local
     * startLoading.
     */
    private AnimationDrawable mLoadingAnimation;
    /**
     * Attached once to a newly inflated overlay; startLoading resets its flag on every call.
     */
    private TouchIgnoreListener mTouchIgnoreListener = new TouchIgnoreListener();

    /**
     * Touch listener for the loading overlay. Returning true consumes the event, so while the flag
     * is set touches stop at the overlay instead of reaching views beneath it; the flag starts
     * true.
     */
    class TouchIgnoreListener implements View.OnTouchListener {
        private boolean mIsTouchIgnore;

        public TouchIgnoreListener() {
            mIsTouchIgnore = true;
        }

        public void setTouchIgnore(boolean ignore) {
            mIsTouchIgnore = ignore;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Here describe(this) names the listener class, not the fragment.
            MTVUtils.print(TAG, describe(this) + "|onTouch|isTouchIgnore: " + mIsTouchIgnore);
            return mIsTouchIgnore;
        }
    }

    // detach 여부
    private boolean mIsDetach = false;

    /**
     * True from onDestroyView until the next onViewCreated, read through isDestroyView.
     */
    private boolean mIsDestroyView = false; // Destroy View 여부

    // tag
    private static final String TAG = "BaseFragment";

    // 터치 이벤트 처리 ////////////////////////////////////////
    private boolean mIsIgnoredTouchEvent = false;
    /**
     * Makes the root view's listener return true, consuming every touch on the root so the root's
     * own touch handling is skipped; handleTouch is still called either way.
     */
    public void enableIgnoreTouchEvent() {
        mIsIgnoredTouchEvent = true;
    }
    public void disableIgnoreTouchEvent() {
        mIsIgnoredTouchEvent = false;
    }
    //////////////////////////////////////////////////////////////////////////////

    /**
     * 하위 Fragment 에서 initViews() 와 getLayoutId() 를 재정의해서 사용한다.
     *
     */
    protected abstract void initViews();
    /**
     * A value of zero or below gives a null view, so no root touch listener is set.
     */
    protected abstract int getLayoutId();

    /**
     * Called for every event that reaches the root view, before the ignore flag decides whether it
     * is consumed; empty by default.
     */
    protected void handleTouch(View v, MotionEvent event) {};


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reset on each attach, so a reattached fragment no longer reports detached.
        mIsDetach = false;
        MTVUtils.print(TAG, describe(this) + "|onAttach");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MTVUtils.print(TAG, describe(this) + "|onCreate|" + "savedInstanceState: " + savedInstanceState  + ", RetainInstance: " + this.getRetainInstance() + ", ParentFragment: " + (getParentFragment() != null ? getParentFragment() + ", tag: " + getParentFragment().getTag(): null));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = null;
        if (this.getLayoutId() > 0) {
            // Cast to ViewGroup, so the layout root must be a ViewGroup; it is inflated with no
            // parent, so the root's XML layout params are not applied.
            view = (ViewGroup) inflater.inflate(this.getLayoutId(), null);
        }

        if (null != view) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    LogWriter.debug(TAG, "onTouch() " + event);
                    // The flag is printed only for ACTION_DOWN, once per gesture, while
                    // LogWriter.debug above records every event.
                    if( event.getAction() == MotionEvent.ACTION_DOWN ) {
                        MTVUtils.print(TAG, "onTouch|mIsIgnoredTouchEvent: " + mIsIgnoredTouchEvent);
                    }
                    
                    handleTouch(v, event);

                    return mIsIgnoredTouchEvent;

                }
            });
        }

        MTVUtils.print(TAG, describe(this) + "|onCreateView|" + "savedInstanceState: " + savedInstanceState);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MTVUtils.print(TAG, describe(this) + "|onViewCreated|" + "savedInstanceState: " + savedInstanceState);

        // Cleared once a view exists again, so isDestroyView reports false for a recreated view.
        mIsDestroyView = false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        MTVUtils.print(TAG, describe(this) + "|onActivityCreated|" + "savedInstanceState: " + savedInstanceState);

        // initViews runs before ButterKnife.bind, so ButterKnife fields are still unassigned
        // inside it.
        initViews();

        mUnbinder = ButterKnife.bind(this, getView());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        MTVUtils.print(TAG, describe(this) + "|onActivityResult|" + "requestCode: " + requestCode + ", resultCode: " + resultCode + ", data: " + data);
    }

    @Override
    public void onStart() {
        super.onStart();
        MTVUtils.print(TAG, describe(this) + "|onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        MTVUtils.print(TAG, describe(this) + "|onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        MTVUtils.print(TAG, describe(this) + "|onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        MTVUtils.print(TAG, describe(this) + "|onStop");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ImageLoader.trimMemory(getContext(), ComponentCallbacks2.TRIM_MEMORY_MODERATE);

        mIsDetach = true; // detach 플래그 설정
        MTVUtils.print(TAG, describe(this) + "|onDetach");

        // 핸들러 및 로딩 정리
        removeCallbacksAndMessages(null);
        // removeCallbacksAndMessages runs first and drops any pending start from startLoading, so
        // the stop posted here is the only loading work left queued.
        stopLoading();
    }

    @Override
    public void onDestroyView() {
        // All cleanup runs before super.onDestroyView, while the view tree is still in place.
        ImageLoader.trimMemory(getContext(), ComponentCallbacks2.TRIM_MEMORY_MODERATE);

        mIsDestroyView = true; // Destroy View 플래그 설정
        MTVUtils.print(TAG, describe(this) + "|onDestroyView");

        // clearLoading drops the overlay references at once, since onDestroyView comes before
        // onDetach; the stop that onDetach posts later then finds nothing local to stop.
        clearLoading();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

        // 핸들러 정리
        removeCallbacksAndMessages(null);
        // Runs after the shared handler is cleared, emptying the listed handlers as well.
        clearHandlerMessages();

        super.onDestroyView();

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        MTVUtils.print(TAG, describe(this) + "|onHiddenChanged|" + "isHidden: " + hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MTVUtils.print(TAG, describe(this) + "|onConfigurationChanged|" + "newConfig: " + newConfig);
    }

    public BaseActivity getBaseActivity() {
        // A plain cast of getActivity: null when detached, and a ClassCastException if the host is
        // not a BaseActivity.
        return (BaseActivity) getActivity();
    }

    protected View findView(int id) {
        // Null while there is no view, that is before onCreateView or after onDestroyView.
        return getView() != null ? getView().findViewById(id) : null;
    }


    public void sendLocalBroadcast(@NonNull Intent intent) {
        MTVUtils.print(TAG, describe(this) + "|sendLocalBroadcast|" + intent);
        Context context = getContext();
        // Each of the three local broadcast helpers logs and then does nothing when there is no
        // Context, for example after onDetach.
        if(null == context)
            return;

        LocalBroadcastManager local = LocalBroadcastManager.getInstance(context);
        if(null != local) local.sendBroadcast(intent);
    }
    public void registerLocalReceiver(@NonNull BroadcastReceiver receiver, @NonNull IntentFilter filter) {
        MTVUtils.print(TAG, describe(this) + "|registerLocalReceiver|" + "receiver: " + receiver + ", filter: " + filter);
        Context context = getContext();
        if(null == context)
            return;

        // Registration lasts until unregisterLocalReceiver; the lifecycle methods here never
        // unregister receivers.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public void unregisterLocalReceiver(@NonNull BroadcastReceiver receiver) {
        MTVUtils.print(TAG, describe(this) + "|unregisterLocalReceiver|" + "receiver: " + receiver);
        Context context = getContext();
        if(null == context)
            return;

        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    // Handler 처리
    public Handler getHandler() {
        return mHandler;
    }

    /**************************************
     * Handler 위임 메서드
     ****************************************/
    public void runOnUiThread(Runnable r) {
        // Runs on the looper of the thread that constructed the fragment, since new Handler()
        // binds to that thread.
        post(r);
    }

    public void post(Runnable r) {
        // Zero delay: r is queued behind pending messages and never runs inline.
        postDelayed(r, 0);
    }

    public void postDelayed(Runnable r, int time) {
        if (mHandler == null) {
            MTVUtils.print(TAG, "postDelayed|handler is null");
            return;
        }

        mHandler.postDelayed(r, time);

        MTVUtils.print(TAG, "postDelayed|runnable: " + r + ", delayMillis: " + time);
    }

    public void sendMessage(Message message) {
        sendMessageDelayed(message, 0);
    }

    public void sendMessageDelayed(Message message, int delay) {
        if (mHandler == null) {
            MTVUtils.print(TAG, "sendMessageDelayed|handler is null");
            return;
        }

        mHandler.sendMessageDelayed(message, delay);

        MTVUtils.print(TAG, "sendMessageDelayed|Message: " + message.toString() + ", delayMillis: " + delay);
    }

    public void sendEmptyMessage(int what) {
        sendEmptyMessageDelayed(what, 0);
    }

    public void sendEmptyMessageDelayed(int what, int time) {
        if (mHandler == null) {
            MTVUtils.print(TAG, "sendEmptyMessageDelayed|handler is null");
            return;
        }

        mHandler.sendEmptyMessageDelayed(what, time);

        MTVUtils.print(TAG, "sendEmptyMessageDelayed|what: " + what + ", delayMillis: " + time);
    }

    public boolean sendMessageAtTime(Message message, long time) {
        if (mHandler == null) {
            MTVUtils.print(TAG, "sendMessageAtTime|handler is null");
            return false;
        }

        MTVUtils.print(TAG, "sendMessageAtTime|Message: " + message.toString() + ", delayMillis: " + time);

        // time is an absolute uptimeMillis value, not a delay, and the handler's enqueue result is
        // returned.
        return mHandler.sendMessageAtTime(message, time);
    }

    public void removeCallbacks(Runnable r) {
        // A null token matches every posting of r.
        removeCallbacks(r, null);
    }

    public void removeCallbacks(Runnable r, Object token) {
        if (mHandler == null) {
            MTVUtils.print(TAG, "removeCallbacks|handler is null");
            return;
        }

        mHandler.removeCallbacks(r, token);

        MTVUtils.print(TAG, "removeCallbacks|Runnable: " + r + ", token: " + token);
    }

    public void removeCallbacksAndMessages(Object token) {
        if (mHandler == null) {
            MTVUtils.print(TAG, "removeCallbacksAndMessages|handler is null");
            return;
        }

        // A null token removes every pending callback and message; both teardown methods use it
        // that way.
        mHandler.removeCallbacksAndMessages(token);

        MTVUtils.print(TAG, "removeCallbacksAndMessages|token: " + token);
    }

    public void removeMessages(int what) {
        removeMessages(what, null);
    }

    public void removeMessages(int what, Object object) {
        if (mHandler == null) {
            MTVUtils.print(TAG, "removeMessages|handler is null");
            return;
        }

        mHandler.removeMessages(what, object);

        MTVUtils.print(TAG, "removeMessages|what: " + what + ", object: " + object);
    }

    public Message obtainMessage() {
        if (mHandler == null) {
            MTVUtils.print(TAG, describe(this) + "|obtainMessage|handler is null");
            return null;
        }

        // The returned Message targets mHandler, so sendToTarget delivers it here; it is null only
        // if mHandler is null.
        return mHandler.obtainMessage();
    }

    /**
     * Simple name of the runtime class, so logs show the concrete subclass; null gives "null".
     */
    private String describe(Object obj) {
        return obj != null ? obj.getClass().getSimpleName() : "null";
    }

    //======================================================================
    // 로딩바
    //======================================================================
    public void startLoading() {
        // Defaults: touches are blocked under the overlay and the default container is used.
        startLoading(true, 0);
    }

    public void startLoading(final boolean touchIgnore) {
        startLoading(touchIgnore, 0);
    }

    /**
     * With a MediaActivity or MediaActivityExtend host, the host shows its own loading and both
     * arguments go unused. Otherwise the host must be a BaseActivity whose layout holds the
     * container id.
     */
    public void startLoading(final boolean touchIgnore, int container) {
        FragmentActivity activity = getActivity();
        if (null != activity && activity instanceof MediaActivity) {
            ((MediaActivity) activity).startLoading();
        } else if (null != activity && activity instanceof MediaActivityExtend) {
            ((MediaActivityExtend) activity).startLoading();
        } else {
            if (container <= 0) {
                // A container id of zero or below falls back to the base layout's loading
                // container.
                container = R.id.base_coodinator_content_loading;
            }
            if (null == mContentContainer) {
                // The container is looked up once and cached, so an id passed on a later call is
                // ignored while mContentContainer is set.
                mContentContainer = (ViewGroup) getBaseActivity().findViewById(container);
            }
            // Looked up again on every call, so an overlay already inside the container is reused
            // rather than added a second time.
            mLoadingView = (ViewGroup) mContentContainer.findViewById(R.id.layout_loading);
            if (null == mLoadingView) {
                mLoadingView = (ViewGroup) getLayoutInflater().inflate(R.layout.layout_loading, null);
                mContentContainer.addView(mLoadingView);
                // The touch listener is attached only when the overlay is inflated here.
                mLoadingView.setOnTouchListener(mTouchIgnoreListener);
            }
            // Updated on every call, so the latest touchIgnore wins even while the overlay is
            // already showing.
            mTouchIgnoreListener.setTouchIgnore(touchIgnore);

            if (null == mLoadingImage) {
                // Image and drawable are cached until clearLoading; the resource must be an
                // animation-list for the cast to AnimationDrawable below to hold.
                mLoadingImage = (ImageView) mLoadingView.findViewById(R.id.layout_loading_image);
                mLoadingImage.setImageResource(R.drawable.spin_animation_small);
            }
            if (null == mLoadingAnimation) {
                mLoadingAnimation = (AnimationDrawable) mLoadingImage.getDrawable();
            }

            // Only logs; the overlay is shown and the animation started again either way.
            if (isLoading()) {
                MTVUtils.print(TAG, describe(this) + "|startLoading|already loading");
            }

            // Posted, so the overlay appears after the current message finishes, and it is dropped
            // if the queue is cleared first, as happens in onDetach and onDestroyView.
            post(new Runnable() {
                @Override
                public void run() {
                    MTVUtils.print(TAG, describe(this) + "|startLoading|isTouchIgnore: " + touchIgnore);

                    mLoadingView.setVisibility(View.VISIBLE);
                    mLoadingAnimation.start();
                }
            });
        }
    }

    /**
     * Uses the same host check as startLoading; otherwise the stop is posted, so it runs after any
     * start that is already queued.
     */
    public void stopLoading() {
        FragmentActivity activity = getActivity();
        if (null != activity && activity instanceof MediaActivity) {
            ((MediaActivity) activity).stopLoading();
        } else if (null != activity && activity instanceof MediaActivityExtend) {
            ((MediaActivityExtend) activity).stopLoading();
        } else {
            post(new Runnable() {
                public void run() {
                    MTVUtils.print(TAG, describe(this) + "|stopLoading ");

                    // These null checks matter because clearLoading may drop the references before
                    // this runnable runs.
                    if (mLoadingAnimation != null) {
                        mLoadingAnimation.stop();
                    }
                    if (null != mLoadingView) {
                        mLoadingView.setVisibility(View.GONE);
                    }
                }
            });
        }

    }

    /**
     * Stops the animation, clears its drawable callback, then forgets the image and overlay. The
     * overlay is hidden but left in the cached container, so the next startLoading finds it again
     * by id.
     */
    private void clearLoading() {
        MTVUtils.print(TAG, describe(this) + "|clearLoading ");

        if (null != mLoadingAnimation) {
            mLoadingAnimation.setCallback(null);
            mLoadingAnimation.stop();
            mLoadingAnimation = null;
        }
        if (null != mLoadingImage) {
            mLoadingImage = null;
        }
        if (null != mLoadingView) {
            mLoadingView.setVisibility(View.GONE);
            mLoadingView = null;
        }
    }

    public boolean isLoading() {
        // True if the overlay is visible or the animation is running; it is false while both
        // fields are null, as with a media host that never started local loading.
        boolean isLoading = ((mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE) || (mLoadingAnimation != null && mLoadingAnimation.isRunning()));

        MTVUtils.print(TAG, describe(this) + "|isLoading: " + isLoading);

        return isLoading;
    }

    public void clearHandlerMessages() {
        Iterator<Handler> iterator = handlers.iterator();

        while (iterator.hasNext()) {
            Handler handler = (Handler) iterator.next();
            handler.removeCallbacksAndMessages(null);
        }
        handlers.clear();
    }

    public boolean isDetach() {
        // True between onDetach and the next onAttach.
        return mIsDetach;
    }

    public boolean isDestroyView() {
        return mIsDestroyView;
    }

    /**
     * With showPopup false, the error is only logged.
     */
    protected void handleError(final LoaderException e,boolean showPopup) {
        showErrorPopup(e, showPopup);
    }

    protected void handleError(final LoaderException e) {
        showErrorPopup(e, true);
    }

    /** The older screens' loaders report the retrofit layer's LoaderException: the same error, shown the same way. */
    protected void handleError(final com.evtavik.btvmobile.retrofit.model.loader.LoaderException e) {
        handleError(e, true);
    }

    protected void handleError(final com.evtavik.btvmobile.retrofit.model.loader.LoaderException e, boolean showPopup) {
        // Copies the code, message code and message into the local LoaderException type, so both
        // types reach showErrorPopup.
        handleError(new LoaderException(e.getErrCode(), e.getErrMsgCode(), e.getMessage()), showPopup);
    }

    protected void showErrorPopup(LoaderException e,boolean showErrorPopup){

        LogWriter.info(TAG, "handleErrorPopup : " + e.getErrCode() + ", message : " + e.getMessage());

        if(showErrorPopup){
            // The code string is parsed as an int, so a non-numeric code throws
            // NumberFormatException before any popup. Code 202 goes to ERROR_SEV as a string; any
            // other code goes to ERROR_DEV as the parsed int.
            if(Integer.parseInt(e.getErrCode()) == 202){
                PopupHelper.with(this).ERROR_SEV(e.getErrCode());
            }else{
                PopupHelper.with(this).ERROR_DEV(Integer.parseInt(e.getErrCode()));
            }
        }
    }
    
}
