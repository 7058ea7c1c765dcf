/*
 * Wraps a FrameLayout so one optional listener hears when the view is attached to or detached from
 * a window, with each event logged. Attach is reported after the framework's own handling; detach
 * is reported before it, while the view is still attached.
 */
package com.evtavik.btvmobile.zeta2.view.sports;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class FragmentContainer extends FrameLayout {

    public FragmentContainer(Context context) {
        this(context, null);
    }

    public FragmentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnAttachedListener {
        void onAttachedToWindow();
        void onDetachedFromWindow();
    }

    /**
     * Holds at most one listener; a later set replaces it and null turns reporting off.
     */
    private OnAttachedListener listener;

    public void setOnAttachedListener(OnAttachedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d("FragmentContainer", "onAttachedToWindow()");
        if (listener != null) {
            listener.onAttachedToWindow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        Log.d("FragmentContainer", "onDetachedFromWindow()");
        if (listener != null) {
            listener.onDetachedFromWindow();
        }
        super.onDetachedFromWindow();
    }
}
