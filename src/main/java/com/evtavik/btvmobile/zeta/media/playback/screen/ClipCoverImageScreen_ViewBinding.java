/*
 * Binds the clip cover's background, VR icon and VR stereoscopic icon image views by id into its
 * fields, and nulls all three on unbind.
 */
package com.evtavik.btvmobile.zeta.media.playback.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class ClipCoverImageScreen_ViewBinding implements Unbinder {
    private ClipCoverImageScreen target;

    @UiThread
    public ClipCoverImageScreen_ViewBinding(ClipCoverImageScreen target) {
        this(target, target);
    }

    @UiThread
    public ClipCoverImageScreen_ViewBinding(ClipCoverImageScreen target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not an ImageView, so the layout
        // must define all three.
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
        target.mIvVrIcon = Utils.findRequiredViewAsType(source, R.id.iv_vr_icon, "field 'mIvVrIcon'", ImageView.class);
        target.mIvVrStereoscopicIcon = Utils.findRequiredViewAsType(source, R.id.iv_vr_stereoscopic_icon, "field 'mIvVrStereoscopicIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClipCoverImageScreen target = this.target;
        // A repeat unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBg = null;
        target.mIvVrIcon = null;
        target.mIvVrStereoscopicIcon = null;
    }
}
