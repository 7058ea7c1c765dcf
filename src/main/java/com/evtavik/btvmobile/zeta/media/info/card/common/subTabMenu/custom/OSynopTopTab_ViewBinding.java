/*
 * Connects OSynopTopTab's fields to the views of its inflated layout and routes taps on its left,
 * middle and right areas to onClickTab. The right area is stored both as mRightTabArea and as a
 * click target, while the left and middle areas are only click targets, kept here so unbind can
 * detach their listeners. unbind nulls every field it set and removes the three listeners, and may
 * run only once.
 */
package com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class OSynopTopTab_ViewBinding implements Unbinder {
    private OSynopTopTab target;

    private View rightAreaView;
    private View leftAreaView;
    private View midAreaView;

    @UiThread
    public OSynopTopTab_ViewBinding(OSynopTopTab target) {
        // Searches for the views inside the tab view itself.
        this(target, target);
    }

    @UiThread
    public OSynopTopTab_ViewBinding(final OSynopTopTab target, View source) {
        this.target = target;

        // findRequiredView fails if any of these ids is missing from the inflated layout, so each
        // must exist there.
        target.mBody = Utils.findRequiredView(source, R.id.body, "field 'mBody'");
        View view;
        view = Utils.findRequiredView(source, R.id.fl_right_area, "field 'mRightTabArea' and method 'onClickTab'");
        target.mRightTabArea = view;
        rightAreaView = view;
        // DebouncingOnClickListener drops clicks arriving right after another, so rapid repeated
        // taps reach onClickTab once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTab(p0);
            }
        });
        target.mTvLeftMenu = Utils.findRequiredViewAsType(source, R.id.tv_left_menu, "field 'mTvLeftMenu'", TextView.class);
        target.mTvMidMenu = Utils.findRequiredViewAsType(source, R.id.tv_mid_menu, "field 'mTvMidMenu'", TextView.class);
        target.mTvRightMenu = Utils.findRequiredViewAsType(source, R.id.tv_right_menu, "field 'mTvRightMenu'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_left_area, "method 'onClickTab'");
        leftAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTab(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_mid_area, "method 'onClickTab'");
        midAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTab(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OSynopTopTab target = this.target;
        // Guards against a second unbind, which would otherwise dereference the already cleared
        // area fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBody = null;
        target.mRightTabArea = null;
        target.mTvLeftMenu = null;
        target.mTvMidMenu = null;
        target.mTvRightMenu = null;

        rightAreaView.setOnClickListener(null);
        rightAreaView = null;
        leftAreaView.setOnClickListener(null);
        leftAreaView = null;
        midAreaView.setOnClickListener(null);
        midAreaView = null;
    }
}
