package com.evtavik.btvmobile.ui.home.sports;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * <code>FragmentContainer</code> is a simple FrameLayout but can handle an event related to window attachment.
 * After it's attached to the window, it throws a callback through the {@link com.evtavik.btvmobile.ui.home.sports.FragmentContainer.OnAttachedListener}.
 */
public class FragmentContainer extends FrameLayout {

    /**
     * Only one listener is held. Setting another replaces it, and null turns the callback off.
     */
    private OnAttachedListener attachedListener;

    public FragmentContainer(Context context) {
        this(context, null);
    }

    public FragmentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnAttachedListener(OnAttachedListener listener) {
        this.attachedListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        // super runs first so the view is already attached when the listener hears about it.
        super.onAttachedToWindow();

	    Log.d("FragmentContainer", "onAttachedToWindow()");

        // Fires on every attach, so a container that is detached and attached again notifies
        // again.
        if (attachedListener != null) {
            attachedListener.onAttachedToWindow();
        }
    }

    public interface OnAttachedListener {
        /**
         * This callback will be called when {@link com.evtavik.btvmobile.ui.home.sports.FragmentContainer} is attached to the window.
         */
        public void onAttachedToWindow();
    }
}
