/*
 * Connects VodListPopUpView's annotated fields and click handlers to the views of its inflated
 * layout. The constructor looks each view up by id and stores it in the target's field. For the
 * close button and the two sort areas it also keeps the view and installs a debouncing click
 * listener that calls the matching target method. unbind reverses this once: it clears every bound
 * field and detaches the three listeners, and a second call throws.
 */
package com.evtavik.btvmobile.zeta.media.info.vod.PopUpList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class VodListPopUpView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private VodListPopUpView target;

    /**
     * Clickable views are kept only so unbind can detach their listeners.
     */
    private View viewDeleteButton;
    private View viewLeftArea;
    private View viewRightArea;

    @UiThread
    public VodListPopUpView_ViewBinding(VodListPopUpView target) {
        // The pop-up view is its own layout root, so the target itself is searched for the views.
        this(target, target);
    }

    @UiThread
    public VodListPopUpView_ViewBinding(final VodListPopUpView target, View source) {
        this.target = target;

        View view;
        // Required lookups fail when the id is absent from the inflated layout; the description
        // text names the field in that error.
        target.mTvTotalEposide = Utils.findRequiredViewAsType(source, R.id.tv_total_eposide, "field 'mTvTotalEposide'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_delete_button, "field 'mIvDeleteButton' and method 'onClickClose'");
        target.mIvDeleteButton = Utils.castView(view, R.id.iv_delete_button, "field 'mIvDeleteButton'", ImageView.class);
        viewDeleteButton = view;
        // ButterKnife's debouncing listener ignores a burst of rapid repeat clicks, so one tap
        // triggers onClickClose once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_left_area, "field 'mLlLeftArea' and method 'onClickSortNew'");
        target.mLlLeftArea = Utils.castView(view, R.id.ll_left_area, "field 'mLlLeftArea'", LinearLayout.class);
        viewLeftArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSortNew();
            }
        });
        target.mIvLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'mIvLeftIcon'", ImageView.class);
        target.mTvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'mTvNew'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_right_area, "field 'mLlRightArea' and method 'onClickSortOld'");
        target.mLlRightArea = Utils.castView(view, R.id.ll_right_area, "field 'mLlRightArea'", LinearLayout.class);
        viewRightArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSortOld();
            }
        });
        target.mIvRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'mIvRightIcon'", ImageView.class);
        target.mTvOld = Utils.findRequiredViewAsType(source, R.id.tv_old, "field 'mTvOld'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.vod_popup_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VodListPopUpView target = this.target;
        // Rejects a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Marked cleared before the fields are nulled.
        this.target = null;

        target.mTvTotalEposide = null;
        target.mIvDeleteButton = null;
        target.mLlLeftArea = null;
        target.mIvLeftIcon = null;
        target.mTvNew = null;
        target.mLlRightArea = null;
        target.mIvRightIcon = null;
        target.mTvOld = null;
        target.mRecyclerView = null;

        // Detaching the listeners stops the views from holding the target through their click
        // callbacks.
        viewDeleteButton.setOnClickListener(null);
        viewDeleteButton = null;
        viewLeftArea.setOnClickListener(null);
        viewLeftArea = null;
        viewRightArea.setOnClickListener(null);
        viewRightArea = null;
    }
}
