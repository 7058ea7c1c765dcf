/*
 * Concrete binding for fragment_news_container that resolves all twelve id-bearing views in one
 * mapBindings pass. It stores the two layout variables without binding them to any view. The
 * public constructor fills a thirteen-slot array whose slot 0 is the root FrameLayout. The private
 * constructor reorders the slots into the superclass's parameter order, clears the root tag and
 * calls invalidateAll. Variables arrive either through their typed setters or through setVariable
 * keyed by integer ids.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.b.model.item.NewsNoticeItem;
import com.evtavik.btvmobile.zeta2.view.common.SortMenuController;

public class FragmentNewsContainerBindingImpl extends FragmentNewsContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must match the indexes the private constructor reads, or a view would
        // be cast to the wrong type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_news_timeline_date, 1);
        sViewsWithIds.put(R.id.v_timeline_top_space, 2);
        sViewsWithIds.put(R.id.tv_news_timeline_date, 3);
        sViewsWithIds.put(R.id.tv_news_timeline_arrow, 4);
        sViewsWithIds.put(R.id.ll_news_notification, 5);
        sViewsWithIds.put(R.id.v_card_divider_top, 6);
        sViewsWithIds.put(R.id.vp_news_notification, 7);
        sViewsWithIds.put(R.id.v_card_divider_bottom, 8);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 9);
        sViewsWithIds.put(R.id.container_news_recyclerView, 10);
        sViewsWithIds.put(R.id.empty_view_container, 11);
        sViewsWithIds.put(R.id.iv_loading, 12);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentNewsContainerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is slot 0 for the root plus the twelve ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentNewsContainerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed for changes, which agrees with onFieldChange
        // returning false for every input.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (SwipeRefreshLayout) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[2]
            , (com.evtavik.btvmobile.zeta2.view.news.customview.OViewPager) bindings[7]
            );
        // Slot 0 is the root, cast to FrameLayout, so the layout's root element must stay a
        // FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits with 0x4 before the rebind is requested.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, so this is true from construction until the first
        // executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For example, setVariable(7, controller) stores the controller and returns true. An id
        // that matches neither branch returns false and changes nothing. A value of the wrong type
        // throws ClassCastException at the cast.
        if (7 == variableId) {
            setCustomTopBtn((SortMenuController) variable);
        }
        else if (10 == variableId) {
            setNotiItem((NewsNoticeItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustomTopBtn(@Nullable SortMenuController CustomTopBtn) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mCustomTopBtn = CustomTopBtn;
    }
    @Override
    public void setNotiItem(@Nullable NewsNoticeItem NotiItem) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mNotiItem = NotiItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under the same lock keeps a concurrent invalidateAll
            // from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag; 0x4L requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
