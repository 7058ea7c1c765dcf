/*
 * Binds the volume overlay's level text view and icon view by id into its fields, and nulls both
 * on unbind.
 */
package com.evtavik.btvmobile.zeta.media.playback.gesturedisplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class VolumeAdjustDisplay_ViewBinding implements Unbinder {
    private VolumeAdjustDisplay target;

    @UiThread
    public VolumeAdjustDisplay_ViewBinding(VolumeAdjustDisplay target) {
        this(target, target);
    }

    @UiThread
    public VolumeAdjustDisplay_ViewBinding(VolumeAdjustDisplay target, View source) {
        this.target = target;

        target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
        // The icon is looked up as a plain View with no cast, since the overlay only sets its
        // background.
        target.mVIcon = Utils.findRequiredView(source, R.id.v_icon, "field 'mVIcon'");
    }

    @Override
    @CallSuper
    public void unbind() {
        VolumeAdjustDisplay target = this.target;
        // Guards against a second unbind, since the first one drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLevel = null;
        target.mVIcon = null;
    }
}
