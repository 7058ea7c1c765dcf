/*
 * Gives dialog fragments a shared base: it inflates the subclass layout at full size, runs
 * initViews and then binds ButterKnife fields, and logs each lifecycle step with the concrete
 * class name. A single Handler, created with the fragment, backs a set of post, send and remove
 * helpers, so subclasses can queue work without owning a handler. That queue is emptied in
 * onDestroyView and again in onDetach, and the binding is released in onDestroyView. Showing
 * commits with state loss allowed, dismissing is skipped when no FragmentManager is attached, and
 * a cancel is passed on to a BaseActivity2 host.
 */
package com.evtavik.btvmobile.ui.base.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evtavik.btvmobile.ui.base.activity.BaseActivity2;
import com.evtavik.btvmobile.util.MTVUtils;

/**
 * 하위 Fragment들이 매번 Handler, Unbinder를 각각 재정의 하지 않도록 공통으로 제공하는 Base DialogFragment 클래스
 * <p>
 * 1. onActivityCreated() 에서 View 를 binding 하고, View 가 Destroy 되는 onDestroyView() 에서 unbind 를 호출한다.
 * <p>
 * 2. 하위 Fragment들에서 Handler를 사용하는 경우 클래스 안에서 매번 정의 필요 없이, 이 클래스의 Handler 를 사용한다.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Assigned in onActivityCreated and released in onDestroyView; it stays null if the view was
     * never bound, which is why onDestroyView checks it.
     */
    private Unbinder mUnbinder;

    // Handler.
    private Handler mHandler = new Handler();

    // tag
    private static final String TAG = "BaseDialogFragment";

    /**
     * 하위 Fragment 에서 initViews() 와 getLayoutId() 를 재정의해서 사용한다.
     *
     */
    protected abstract void initViews();

    /**
     * Layout resource used by onCreateView; a value of zero or below makes onCreateView return no
     * view at all.
     */
    protected abstract int getLayoutId();


    /**
     * Returns the runtime class's simple name, so log lines name the concrete subclass rather than
     * this base; a null argument gives the text "null".
     */
    protected String describe(Object obj) {
        return obj != null ? obj.getClass().getSimpleName() : "null";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        MTVUtils.print(TAG, describe(this) + "|onAttach");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        MTVUtils.print(TAG, describe(this) + "|onCreate|" + "savedInstanceState: " + savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // getLayoutId is called twice, once for the check and once for inflation, so it must
        // return the same id each time.
        if (this.getLayoutId() > 0) {
            // Inflated with no parent, so the root's XML layout params are not applied and nothing
            // is attached here; the framework attaches the returned view.
            view = inflater.inflate(this.getLayoutId(), null);
        }

        if (null != view) {
            // Because the XML params were dropped, the root is given MATCH_PARENT in both
            // directions instead.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        MTVUtils.print(TAG, describe(this) + "|onCreateView|" + "savedInstanceState: " + savedInstanceState);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        MTVUtils.print(TAG, describe(this) + "|onActivityCreated|" + "savedInstanceState: " + savedInstanceState);

        // initViews runs before ButterKnife.bind, so fields bound by ButterKnife are still
        // unassigned while it runs; any view needed there has to be found by id.
        initViews();

        // getView returns the view made in onCreateView; the Unbinder kept here is released in
        // onDestroyView.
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
        // After logging, a null token clears every pending runnable and message on the shared
        // handler, including any posted after onDestroyView.
        MTVUtils.print(TAG, describe(this) + "|onDetach");

        // 핸들러 정리
        removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MTVUtils.print(TAG, describe(this) + "|onDestroyView");

        // Unbinding clears the bound view fields; the handler queue is then emptied so pending
        // work is dropped along with the destroyed layout.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // 핸들러 정리
        removeCallbacksAndMessages(null);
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



    /**
     * Returns getActivity unchanged, so it is null while the fragment is not attached.
     */
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public Context getLogContext() {
        return getContext();
    }

    public void sendLocalBroadcast(@NonNull Intent intent) {
        MTVUtils.print(TAG, describe(this) + "|sendLocalBroadcast|" + intent);
        Context context = getContext();
        // Without a Context, before attach or after detach, the broadcast is dropped silently
        // after the log line.
        if (null == context)
            return;

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    // Handler 처리
    public Handler getHandler() {
        return mHandler;
    }

    /**************************************
     * Handler 위임 메서드
     ****************************************/
    public void runOnUiThread(Runnable r) {
        // Goes through post, so r runs on the looper of the thread that constructed the fragment,
        // because new Handler() binds to that thread; it is the main thread only if the fragment
        // was created there.
        post(r);
    }

    public void post(Runnable r) {
        // Delegates with zero delay, so r runs after messages already queued and never inline.
        postDelayed(r, 0);
    }

    public void postDelayed(Runnable r, int time) {
        // mHandler is assigned at construction; if it is null, the check logs and drops the
        // runnable.
        if (mHandler == null) {
            MTVUtils.print(TAG, "postDelayed|handler is null");
            return;
        }

        mHandler.postDelayed(r, time);

        MTVUtils.print(TAG, "postDelayed|runnable: " + r + ", delayMillis: " + time);
    }

    public void sendMessage(Message message) {
        // Zero delay: the message is queued behind whatever is already pending.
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

    /**
     * Unlike the delayed variants, time is an absolute uptimeMillis value as Handler defines it.
     * This is the only sender here that returns the handler's enqueue result, and it logs before
     * sending rather than after.
     */
    public boolean sendMessageAtTime(Message message, long time) {
        if (mHandler == null) {
            MTVUtils.print(TAG, "sendMessageAtTime|handler is null");
            return false;
        }

        MTVUtils.print(TAG, "sendMessageAtTime|Message: " + message.toString() + ", delayMillis: " + time);

        return mHandler.sendMessageAtTime(message, time);
    }

    public void removeCallbacks(Runnable r) {
        // A null token matches every posting of r, whatever token it was posted with.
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

    /**
     * With a null token, every pending callback and message is removed; the lifecycle methods call
     * it that way.
     */
    public void removeCallbacksAndMessages(Object token) {
        if (mHandler == null) {
            MTVUtils.print(TAG, "removeCallbacksAndMessages|handler is null");
            return;
        }

        mHandler.removeCallbacksAndMessages(token);

        MTVUtils.print(TAG, "removeCallbacksAndMessages|token: " + token);
    }

    public void removeMessages(int what) {
        // A null object removes every message with this what, whatever its obj.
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

        // The returned Message targets mHandler, so sendToTarget delivers it here; null is
        // returned only when mHandler is null.
        return mHandler.obtainMessage();
    }


    /**************************************
     * 취소 이벤트를 Activity 에 전달
     ****************************************/
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        FragmentActivity activity =  getActivity();
        // Only a BaseActivity2 host is told of the cancel, after DialogFragment's own handling;
        // any other host gets nothing.
        if(null != activity && activity instanceof BaseActivity2)
            ((BaseActivity2) activity).onCancel(dialog);

    }

    /*****************************************
     * DialogFragment show
     * commitAllowingStateLoss 로 add 한다.
     *******************************************/
    @Override
    public int show(@NonNull FragmentTransaction transaction, @NonNull String tag) {
        // Returns the identifier from commitAllowingStateLoss; the transaction is not put on the
        // back stack here.
        return transaction.add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @NonNull String tag) {
        // Builds its own transaction and commits even after the host has saved its state, so the
        // added dialog can be lost if that state is later restored.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    /*****************************************
     * DialogFragment dismiss
     * FragmentManager 가 없으면 무시한다.
     *******************************************/
    @Override
    public void dismiss() {
        // The log carries the class name, so it shows which dialog asked to be dismissed without a
        // FragmentManager.
        if(getFragmentManager() == null) {
            MTVUtils.print(TAG, describe(this) + "|dismiss| getFragmentManager is null");
            return;
        }
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Same guard as dismiss, applied to the state-loss variant.
        if(getFragmentManager() == null) {
            MTVUtils.print(TAG, describe(this) + "|dismissAllowingStateLoss| getFragmentManager is null");
            return;
        }
        super.dismissAllowingStateLoss();
    }
}
