/*
 * Looks up the brightness overlay's level text view by id, stores it in the overlay's field, and
 * clears that field again on unbind. The single-argument constructor searches the overlay itself.
 */
package com.evtavik.btvmobile.zeta.media.playback.gesturedisplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class BrightnessAdjustDisplay_ViewBinding implements Unbinder {
    private BrightnessAdjustDisplay target;

    @UiThread
    public BrightnessAdjustDisplay_ViewBinding(BrightnessAdjustDisplay target) {
        this(target, target);
    }

    @UiThread
    public BrightnessAdjustDisplay_ViewBinding(BrightnessAdjustDisplay target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or it is not a TextView, so a broken
        // layout fails at bind time rather than on first use.
        target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrightnessAdjustDisplay target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLevel = null;
    }
}
