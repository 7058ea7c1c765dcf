/*
 * Binds OHeaderItemView's fields to views found in a source view and routes taps on the header
 * area to target.onClick; unbind reverses this. A lookup throws if a required view is absent or of
 * the wrong type. The header area view is kept in its own field so unbind can detach its click
 * listener after the target's fields are cleared.
 */
package com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.custom.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class OHeaderItemView_ViewBinding implements Unbinder {
    private OHeaderItemView target;

    private View headerAreaView;

    @UiThread
    public OHeaderItemView_ViewBinding(OHeaderItemView target) {
        this(target, target);
    }

    @UiThread
    public OHeaderItemView_ViewBinding(final OHeaderItemView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_header_area, "field 'mRlHeaderArea' and method 'onClick'");
        target.mRlHeaderArea = Utils.castView(view, R.id.rl_header_area, "field 'mRlHeaderArea'", RelativeLayout.class);
        headerAreaView = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mTvSeasonSeo = Utils.findRequiredViewAsType(source, R.id.tv_season, "field 'mTvSeasonSeo'", TextView.class);
        target.mTvSeasonSeqNumber = Utils.findRequiredViewAsType(source, R.id.tv_season_count, "field 'mTvSeasonSeqNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OHeaderItemView target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlHeaderArea = null;
        target.mTvSeasonSeo = null;
        target.mTvSeasonSeqNumber = null;

        headerAreaView.setOnClickListener(null);
        headerAreaView = null;
    }
}
