/*
 * Binds DayView's day text view by its id when constructed and clears it on unbind. The
 * one-argument constructor searches the target view itself.
 */
package com.evtavik.btvmobile.zeta2.view.news.customview.calendar.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class DayView_ViewBinding implements Unbinder {
    private DayView target;

    @UiThread
    public DayView_ViewBinding(DayView target) {
        this(target, target);
    }

    @UiThread
    public DayView_ViewBinding(DayView target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if source has no view with this id or the view is not a
        // TextView.
        target.mTvDay = Utils.findRequiredViewAsType(source, R.id.custom_sheet_calendar_tv_day, "field 'mTvDay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DayView target = this.target;
        if (target == null) {
            // A second unbind fails here, because the first call has already set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTvDay = null;
    }
}
