/*
 * Concrete binding for a notice row that copies the noty_cnts text of a Grids item into
 * tvNewsNotice. setItem stores the item, sets dirty bit 0x1 and requests a rebind; invalidateAll
 * sets bit 0x2. executeBindings later snapshots and clears the dirty word under the instance lock
 * and pushes the text when either bit is set. The dirty word is shared between setters and the
 * binding pass, so each read and write of it is synchronized on this.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;

public class NewsNoticeItemBindingImpl extends NewsNotificationItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array filled by mapBindings: slots 2 to 5 are found by id,
        // slot 0 is the root and slot 1 is found through its tag, which the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon_news_notice, 2);
        sViewsWithIds.put(R.id.tv_tag_news_notice, 3);
        sViewsWithIds.put(R.id.iv_news_notice_shadow_left, 4);
        sViewsWithIds.put(R.id.iv_news_notice_shadow_right, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public NewsNoticeItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, numbered 0 to 5, matching the highest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NewsNoticeItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable is watched. The casts must follow the superclass
        // constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Tags used by mapBindings to find these views are cleared before setRootTag stores this
        // binding on the root.
        this.rootLayout.setTag(null);
        this.tvNewsNotice.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; bit 0x2 alone passes the 0x3 mask in executeBindings.
                // Example: after construction the flags are 0x2, and 0x2 & 0x3 = 2, so the text is
                // bound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Id 14 is the item variable; any other id returns false so the caller learns the variable
        // is not handled here.
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_022.Grids) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_022.Grids Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 14, then schedules executeBindings rather than binding at
        // once.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change is ever reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a setItem arriving during the pass sets a fresh
            // bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemNotyCnts = null;
        com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_022.Grids Item = item;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemNotyCnts null, and null is passed to the text adapter.
                if (Item != null) {
                    // read item.noty_cnts
                    itemNotyCnts = Item.noty_cnts;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewsNotice, itemNotyCnts);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
