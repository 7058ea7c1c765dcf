/*
 * Connects Live_3_1_ViewHolder's header and body fields to the views with ids custom_header and
 * custom_body in the row. It fails if either view is missing or has the wrong type, and unbind
 * clears the fields again.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.live_3_1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header.OHeader;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.live_3_1.custom.body.OBody_3_1;

public class Live_3_1_ViewHolder_ViewBinding implements Unbinder {
    private Live_3_1_ViewHolder viewHolder;

    @UiThread
    public Live_3_1_ViewHolder_ViewBinding(Live_3_1_ViewHolder target, View source) {
        viewHolder = target;

        target.mCustomOHeader = Utils.findRequiredViewAsType(source, R.id.custom_header, "field 'mCustomOHeader'", OHeader.class);
        target.mCustomBody = Utils.findRequiredViewAsType(source, R.id.custom_body, "field 'mCustomBody'", OBody_3_1.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Live_3_1_ViewHolder target = viewHolder;
        // A second unbind throws, because the first unbind already nulled the holder reference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        viewHolder = null;

        target.mCustomOHeader = null;
        target.mCustomBody = null;
    }
}
