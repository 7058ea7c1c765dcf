/*
 * Connects Vod_14_3_ViewHolder to its layout. The constructor finds custom_header and custom_body
 * in the source view and assigns them to the holder as OHeader and OBody_14_3. unbind clears both
 * fields again.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header.OHeader;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_3.custom.body.OBody_14_3;

/**
* 카드 버터나이프
*/
public class Vod_14_3_ViewHolder_ViewBinding implements Unbinder {
    private Vod_14_3_ViewHolder target;

    /**
     * 버터나이프
     * @param target ViewHolder
     * @param source 뷰
     */
    @UiThread
    public Vod_14_3_ViewHolder_ViewBinding(Vod_14_3_ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the source view or if the view
        // found has a different type.
        target.mCustomOHeader = Utils.findRequiredViewAsType(source, R.id.custom_header, "field 'mCustomOHeader'", OHeader.class);
        target.mCustomBody = Utils.findRequiredViewAsType(source, R.id.custom_body, "field 'mCustomBody'", OBody_14_3.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Vod_14_3_ViewHolder target = this.target;
        // target is set to null on the first call, so a second unbind throws instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCustomOHeader = null;
        target.mCustomBody = null;
    }
}
