/*
 * Binds the seek overlay's two text views by id into its fields and nulls them on unbind. Passing
 * only the target makes the target the view that is searched.
 */
package com.evtavik.btvmobile.zeta.media.playback.gesturedisplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class SeekAdjustDisplay_ViewBinding implements Unbinder {
    private SeekAdjustDisplay target;

    @UiThread
    public SeekAdjustDisplay_ViewBinding(SeekAdjustDisplay target) {
        this(target, target);
    }

    @UiThread
    public SeekAdjustDisplay_ViewBinding(SeekAdjustDisplay target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a TextView, so the layout
        // must define both.
        target.mTvSeekRelative = Utils.findRequiredViewAsType(source, R.id.seek_relative, "field 'mTvSeekRelative'", TextView.class);
        target.mTvSeekTo = Utils.findRequiredViewAsType(source, R.id.seek_to, "field 'mTvSeekTo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SeekAdjustDisplay target = this.target;
        // Unbind may run only once; the target is cleared first, so a repeat call is caught here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSeekRelative = null;
        target.mTvSeekTo = null;
    }
}
