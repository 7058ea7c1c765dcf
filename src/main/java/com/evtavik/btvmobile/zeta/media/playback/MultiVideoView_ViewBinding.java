/*
 * Looks up the child views of MultiVideoView by id, stores them in its fields, and attaches a
 * debounced click handler to the refresh button that calls onPlayPauseClicked. unbind reverses
 * both steps: it nulls the fields and detaches that click listener. The one-argument constructor
 * searches the view's own children. Each lookup is required and type-checked, so a missing or
 * mistyped view fails when binding. A second unbind throws.
 */
package com.evtavik.btvmobile.zeta.media.playback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class MultiVideoView_ViewBinding implements Unbinder {
    private MultiVideoView target;

    /**
     * Kept only so unbind can remove the click listener set on this button.
     */
    private View viewRefreshBtn;

    @UiThread
    public MultiVideoView_ViewBinding(MultiVideoView target) {
        // The view is both the target and the lookup root, so ids are found among its own inflated
        // children.
        this(target, target);
    }

    @UiThread
    public MultiVideoView_ViewBinding(final MultiVideoView target, View source) {
        this.target = target;

        View view;
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_video_surface_view, "field 'mRootView'", RelativeLayout.class);
        target.mVideoSurfaceView = Utils.findRequiredViewAsType(source, R.id.video_surface_view, "field 'mVideoSurfaceView'", VideoSurfaceView.class);
        target.mSoundFocusIcon = Utils.findRequiredViewAsType(source, R.id.multiview_sound_icon, "field 'mSoundFocusIcon'", ImageView.class);
        target.mLiveBadge = Utils.findRequiredViewAsType(source, R.id.multiview_live_badge, "field 'mLiveBadge'", ImageView.class);
        target.mScreenContainer = Utils.findRequiredViewAsType(source, R.id.fl_screen_above_surface_view, "field 'mScreenContainer'", ViewGroup.class);
        target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
        target.mTvScalseVale = Utils.findRequiredViewAsType(source, R.id.tv_uwv_scale, "field 'mTvScalseVale'", TextView.class);
        // Fetched first as a plain View so the same reference serves both the typed field and the
        // listener registration.
        view = Utils.findRequiredView(source, R.id.iv_refresh_btn, "field 'mRefreshBtn' and method 'onPlayPauseClicked'");
        target.mRefreshBtn = Utils.castView(view, R.id.iv_refresh_btn, "field 'mRefreshBtn'", ImageView.class);
        viewRefreshBtn = view;
        // The debouncing listener in ButterKnife filters out a click that arrives right after
        // another before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // target is final so the anonymous listener can capture it. The clicked view is
                // passed through unchanged.
                target.onPlayPauseClicked(clickedView);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MultiVideoView target = this.target;
        // Guards against a double unbind, which would otherwise call setOnClickListener on a null
        // reference below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRootView = null;
        target.mVideoSurfaceView = null;
        target.mSoundFocusIcon = null;
        target.mLiveBadge = null;
        target.mScreenContainer = null;
        target.mIvLoading = null;
        target.mTvScalseVale = null;
        target.mRefreshBtn = null;
        target.mTvTitle = null;

        // Detaching the listener stops the button from holding the anonymous class, which captures
        // the old target.
        viewRefreshBtn.setOnClickListener(null);
        viewRefreshBtn = null;
    }
}
