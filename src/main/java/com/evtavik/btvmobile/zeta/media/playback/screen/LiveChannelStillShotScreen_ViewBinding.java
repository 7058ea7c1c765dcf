/*
 * Connects the image field of a LiveChannelStillShotScreen to its view. The constructor finds the
 * required child by id and checks that it is an ImageView. unbind() clears the field and the held
 * target, and throws if it is called twice.
 */
package com.evtavik.btvmobile.zeta.media.playback.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class LiveChannelStillShotScreen_ViewBinding implements Unbinder {

    private LiveChannelStillShotScreen target;

    @UiThread
    public LiveChannelStillShotScreen_ViewBinding(LiveChannelStillShotScreen target) {

        this(target, target);
    }

    @UiThread
    public LiveChannelStillShotScreen_ViewBinding(LiveChannelStillShotScreen target, View source) {
        this.target = target;

        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        LiveChannelStillShotScreen target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the target first makes any later unbind fail at the null check above.
        this.target = null;

        target.mIvBg = null;
    }
}
