/*
 * Connects SeasonListViewHolder to its layout by looking up the header, body and footer areas by
 * id. The lookup fails if any of them is missing or has the wrong type. Debounced footer clicks
 * are routed to onClickFooter. unbind reverses this once, clearing the fields and the click
 * listener.
 */
package com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.custom.body.OBodyItemView;
import com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.custom.header.OHeaderItemView;

public class SeasonListViewHolder_ViewBinding implements Unbinder {
    private SeasonListViewHolder target;

    private View footerAreaView;

    @UiThread
    public SeasonListViewHolder_ViewBinding(final SeasonListViewHolder target, View source) {
        this.target = target;

        View view;
        target.mCustomHeaderArea = Utils.findRequiredViewAsType(source, R.id.custom_header_area, "field 'mCustomHeaderArea'", OHeaderItemView.class);
        target.mCustomBodyArea = Utils.findRequiredViewAsType(source, R.id.custom_body_area, "field 'mCustomBodyArea'", OBodyItemView.class);
        // The footer area is looked up once and used both as a field and as the click source.
        // footerAreaView keeps it so that unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.rl_footer_area, "field 'mRlFooterArea' and method 'onClickFooter'");
        target.mRlFooterArea = Utils.castView(view, R.id.rl_footer_area, "field 'mRlFooterArea'", RelativeLayout.class);
        footerAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFooter();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SeasonListViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding is cleared at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCustomHeaderArea = null;
        target.mCustomBodyArea = null;
        target.mRlFooterArea = null;

        footerAreaView.setOnClickListener(null);
        footerAreaView = null;

    }
}
