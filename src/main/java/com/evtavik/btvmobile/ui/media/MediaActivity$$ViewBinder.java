/*
 * Binds the views of a MediaActivity layout into its fields and routes their clicks to one
 * handler. bind runs the base binder first, then looks up each view by id in source and stores it
 * on the target. Four views, including an action-bar refresh button that gets no field, send their
 * clicks to target.OnClick, which tells them apart by the View it receives. unbind clears the
 * seven fields this binder set, after the base binder clears its own.
 */
package com.evtavik.btvmobile.ui.media;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity$$ViewBinder;

public class MediaActivity$$ViewBinder<T extends MediaActivity> extends BaseActivity$$ViewBinder<T> {
    /**
     * Each lookup is required: the description string names the field and method that need the
     * missing view, so a layout without one of these ids fails here rather than leaving a null
     * field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // The found view is kept in a local because the same view needs both the field assignment
        // and a click listener.
        view = finder.findRequiredView(source, R.id.media_player_wrapper_layout, "field 'mPlayerWrapperLayout' and method 'OnClick'");
        target.mPlayerWrapperLayout = finder.castView(view, R.id.media_player_wrapper_layout, "field 'mPlayerWrapperLayout'");
        // DebouncingOnClickListener forwards to doClick while filtering rapid repeat clicks, so
        // OnClick is not run twice for one tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mPlayerLayout = finder.castView((View) finder.findRequiredView(source, R.id.media_player_layout, "field 'mPlayerLayout'"), R.id.media_player_layout, "field 'mPlayerLayout'");
        target.mPortBottomLayout = finder.castView((View) finder.findRequiredView(source, R.id.media_port_bottom_layout, "field 'mPortBottomLayout'"), R.id.media_port_bottom_layout, "field 'mPortBottomLayout'");
        target.mLandRightLayout = finder.castView((View) finder.findRequiredView(source, R.id.media_land_channel_layout, "field 'mLandRightLayout'"), R.id.media_land_channel_layout, "field 'mLandRightLayout'");
        view = finder.findRequiredView(source, R.id.media_land_channel_wrapper, "field 'mLandRightWrapper' and method 'OnClick'");
        target.mLandRightWrapper = finder.castView(view, R.id.media_land_channel_wrapper, "field 'mLandRightWrapper'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mLandMybrandLayout = finder.castView((View) finder.findRequiredView(source, R.id.media_land_mybrand_layout, "field 'mLandMybrandLayout'"), R.id.media_land_mybrand_layout, "field 'mLandMybrandLayout'");
        view = finder.findRequiredView(source, R.id.media_player_mute_btn, "field 'mBtnMute' and method 'OnClick'");
        // No castView call here, so mBtnMute holds the view as a plain View.
        target.mBtnMute = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The refresh button is only given a listener and is stored in no field, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.actionbar_right_btn_refresh, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    /**
     * Only the field references are nulled; the listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.mPlayerWrapperLayout = null;
        target.mPlayerLayout = null;
        target.mPortBottomLayout = null;
        target.mLandRightLayout = null;
        target.mLandRightWrapper = null;
        target.mLandMybrandLayout = null;
        target.mBtnMute = null;
    }
}
