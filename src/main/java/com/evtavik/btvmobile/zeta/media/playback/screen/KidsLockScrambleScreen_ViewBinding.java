/*
 * Binds and clears the background field of a KidsLockScrambleScreen. The constructor looks up the
 * required child by id and stores it in the target. unbind() nulls both that field and the held
 * target, so a second unbind throws.
 */
package com.evtavik.btvmobile.zeta.media.playback.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class KidsLockScrambleScreen_ViewBinding implements Unbinder {

    private KidsLockScrambleScreen target;

    @UiThread
    public KidsLockScrambleScreen_ViewBinding(KidsLockScrambleScreen target) {

        // The screen itself is used as the root that is searched for the child.
        this(target, target);
    }

    @UiThread
    public KidsLockScrambleScreen_ViewBinding(KidsLockScrambleScreen target, View source) {

        this.target = target;

        target.mBg = Utils.findRequiredView(source, R.id.bg, "field 'mBg'");
    }

    @Override
    @CallSuper
    public void unbind() {

        KidsLockScrambleScreen target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mBg = null;
    }
}
