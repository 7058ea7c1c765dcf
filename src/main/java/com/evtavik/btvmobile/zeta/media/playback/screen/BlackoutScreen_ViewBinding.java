/*
 * Binds the blackout screen's message text view and action button by id, and routes clicks on the
 * button to onActionButtonClick. It keeps its own reference to the button so unbind can detach the
 * click listener after the screen's fields are cleared.
 */
package com.evtavik.btvmobile.zeta.media.playback.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class BlackoutScreen_ViewBinding implements Unbinder {
    private BlackoutScreen target;

    private View actionButton;

    @UiThread
    public BlackoutScreen_ViewBinding(BlackoutScreen target) {
        this(target, target);
    }

    @UiThread
    public BlackoutScreen_ViewBinding(final BlackoutScreen target, View source) {
        this.target = target;

        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
        // The description names both the field and the click method, so a missing id reports both.
        View actionButton = Utils.findRequiredView(source, R.id.btn_action, "field 'mBtnAction' and method 'onActionButtonClick'");
        // Casts the view already found; throws if it is not a Button.
        target.mBtnAction = Utils.castView(actionButton, R.id.btn_action, "field 'mBtnAction'", Button.class);
        this.actionButton = actionButton;
        // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession, so a
        // rapid double tap triggers a single call.
        actionButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onActionButtonClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BlackoutScreen target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMessage = null;
        target.mBtnAction = null;

        // Removing the listener stops later clicks from calling into an unbound screen whose
        // fields are now null.
        actionButton.setOnClickListener(null);
        actionButton = null;
    }
}
