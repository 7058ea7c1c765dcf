/*
 * Binds the fragment's ll_body field to the LinearLayout with id ll_body found in the source view,
 * failing at construction if that view is absent. unbind() clears the field and drops the target,
 * and a second unbind() throws IllegalStateException.
 */
package com.evtavik.btvmobile.zeta.media.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class InformationFragment_ViewBinding implements Unbinder {
    private InformationFragment target;

    @UiThread
    public InformationFragment_ViewBinding(InformationFragment target, View source) {
        this.target = target;

        target.ll_body = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'll_body'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InformationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_body = null;
    }
}
