/*
 * Binds the cover screen's background and poster image views by id into its fields, and nulls both
 * on unbind.
 */
package com.evtavik.btvmobile.zeta.media.playback.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class CoverImageScreen_ViewBinding implements Unbinder {
    private CoverImageScreen target;

    @UiThread
    public CoverImageScreen_ViewBinding(CoverImageScreen target) {
        this(target, target);
    }

    @UiThread
    public CoverImageScreen_ViewBinding(CoverImageScreen target, View source) {
        this.target = target;

        // Throws if either id is missing or not an ImageView, so mIvPoster is null only after
        // unbind.
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
        target.mIvPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'mIvPoster'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoverImageScreen target = this.target;
        // Throws on a second unbind, since the target reference is already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBg = null;
        target.mIvPoster = null;
    }
}
