/*
 * Connects OBody_14_3 to its layout by finding rv_body and assigning it to mRvBody. unbind clears
 * that field and can run only once.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_3.custom.body;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

/**
* 14_3 body 버터나이프
*/
public class OBody_14_3_ViewBinding implements Unbinder {
    private OBody_14_3 target;

    /**
     * 버터나이프
     * @param target 14_3 body
     */
    @UiThread
    public OBody_14_3_ViewBinding(OBody_14_3 target) {
        // The body view itself is the root searched for rv_body when no separate source is passed.
        this(target, target);
    }

    /**
     * 버터나이프
     * @param target 14_3 body
     * @param source 뷰
     */
    @UiThread
    public OBody_14_3_ViewBinding(OBody_14_3 target, View source) {
        this.target = target;

        // This throws if rv_body is missing or is not a RecyclerView, so the body layout must
        // contain it.
        target.mRvBody = Utils.findRequiredViewAsType(source, R.id.rv_body, "field 'mRvBody'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OBody_14_3 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRvBody = null;
    }
}
