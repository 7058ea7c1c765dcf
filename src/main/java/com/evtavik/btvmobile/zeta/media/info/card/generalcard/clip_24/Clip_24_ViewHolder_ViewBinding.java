/*
 * Connects a Clip_24_ViewHolder to its inflated views. The constructor looks up the header, body
 * and footer views by id, casts each to its field type, and attaches a debounced click listener to
 * the footer area that calls onClickFooter. unbind reverses this exactly once: it nulls the
 * holder's view fields and detaches the footer listener, and a second call throws
 * IllegalStateException.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_24;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_24.body.OBodyItemView;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header.OHeader;

public class Clip_24_ViewHolder_ViewBinding implements Unbinder {
    private Clip_24_ViewHolder target;

    private View footerAreaView;

    @UiThread
    public Clip_24_ViewHolder_ViewBinding(final Clip_24_ViewHolder target, View source) {
        this.target = target;

        View view;
        target.mCustomOHeader = Utils.findRequiredViewAsType(source, R.id.custom_header, "field 'mCustomOHeader'", OHeader.class);
        target.mCustomBodyArea = Utils.findRequiredViewAsType(source, R.id.custom_body_area, "field 'mCustomBodyArea'", OBodyItemView.class);
        // The footer view is fetched once and used both as the mRlFooterArea field and as the
        // click source. It is kept in footerAreaView so unbind can remove the listener.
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
        Clip_24_ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCustomOHeader = null;
        target.mCustomBodyArea = null;
        target.mRlFooterArea = null;

        footerAreaView.setOnClickListener(null);
        footerAreaView = null;
    }
}
