/*
 * Turns a View click into a callback that also gets a position fixed at construction, so one
 * callback can serve many views.
 */
package com.evtavik.btvmobile.e.callback;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    final OnClickCallback callback;
    /**
     * Final, so a changed position needs a new listener.
     */
    final int position;

    public ClickListener(OnClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback._internalCallbackOnClick(position, view);
    }

    public interface OnClickCallback {
        void _internalCallbackOnClick(int position, View view);
    }
}
