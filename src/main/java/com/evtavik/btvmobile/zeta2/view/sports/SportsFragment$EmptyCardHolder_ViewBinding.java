/*
 * Binds and releases the two text views of a SportsFragment.EmptyCardHolder. The constructor finds
 * each view by id inside the given item view and stores it in the holder's title and emptyMessage
 * fields, and unbind() sets those fields back to null.
 */
package com.evtavik.btvmobile.zeta2.view.sports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class SportsFragment$EmptyCardHolder_ViewBinding implements Unbinder {
    private SportsFragment.EmptyCardHolder target;

    @UiThread
    public SportsFragment$EmptyCardHolder_ViewBinding(SportsFragment.EmptyCardHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tv_reply_title, "field 'title'", TextView.class);
        target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.tv_empty_message, "field 'emptyMessage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SportsFragment.EmptyCardHolder target = this.target;
        // unbind() works only once: the first call clears target, so any later call throws here
        // instead of touching the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.emptyMessage = null;
    }
}
