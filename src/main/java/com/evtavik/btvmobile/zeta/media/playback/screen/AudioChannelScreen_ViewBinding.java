/*
 * Binds the audio screen's title and channel name text views by id into its fields, and clears
 * them on unbind.
 */
package com.evtavik.btvmobile.zeta.media.playback.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class AudioChannelScreen_ViewBinding implements Unbinder {
    private AudioChannelScreen target;

    @UiThread
    public AudioChannelScreen_ViewBinding(AudioChannelScreen target) {
        this(target, target);
    }

    @UiThread
    public AudioChannelScreen_ViewBinding(AudioChannelScreen target, View source) {
        this.target = target;

        // Throws at bind time if either id is missing from the inflated layout or is not a
        // TextView.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'mTvChannelName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioChannelScreen target = this.target;
        // Fails fast on a second unbind; the target is nulled before the fields, so this check
        // sees it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvChannelName = null;
    }
}
