/*
 * Binds the single TextureView field of TileVideoView by id and clears it on unbind. The lookup is
 * required and type-checked, so a missing view fails when binding. A second unbind throws.
 */
package com.evtavik.btvmobile.zeta.media.playback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class TileVideoView_ViewBinding implements Unbinder {
    private TileVideoView target;

    @UiThread
    public TileVideoView_ViewBinding(TileVideoView target) {
        // The view searches its own inflated children.
        this(target, target);
    }

    @UiThread
    public TileVideoView_ViewBinding(TileVideoView target, View source) {
        this.target = target;

        // The quoted description appears only in the error raised when the lookup fails.
        target.mTileTextureView = Utils.findRequiredViewAsType(source, R.id.tile_texture_view, "field 'mTileTextureView'", TextureView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TileVideoView target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTileTextureView = null;
    }
}
