/*
 * Binds one grid cell. The item's title goes into the program title view, and a tap on the cell's
 * root layout is forwarded to the holder's onClicked. Setters set a dirty bit and request a
 * rebind, and executeBindings refreshes only the views whose inputs changed. Bit 0x1 is the item,
 * 0x2 the holder and 0x4 a full refresh.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;

public class GridItemBindingImpl extends ContentListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 7 are found by id and only referenced. Slots 0 and 1, the root and the title
        // view, come from layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_poster_area, 2);
        sViewsWithIds.put(R.id.ivw_poster, 3);
        sViewsWithIds.put(R.id.tv_theater_tag, 4);
        sViewsWithIds.put(R.id.tv_event_tag, 5);
        sViewsWithIds.put(R.id.ll_info_area, 6);
        sViewsWithIds.put(R.id.iv_adult_tag, 7);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // listeners
    private ItemClickListener clickListener;
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public GridItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GridItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means nothing observable is tracked, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvProgramTitle.setTag(null);
        setRootTag(root);
        // Runs the first pass so the title and the click listener are applied even without any
        // setter call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            // Variable id 14 routes to setItem and 19 to setHolder. Other ids return false, and a
            // value of the wrong type fails the cast.
            if (14 == variableId) {
                setItem((com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseGridInfo.SubGrids) variable);
            }
            else if (19 == variableId) {
                setHolder((com.evtavik.btvmobile.zeta2.view.card.holder.util.grid.VodGridHolder) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseGridInfo.SubGrids Item) {
        this.item = Item;
        synchronized(this) {
            // Example: setItem alone leaves 0x1, which matches 0x5 but not 0x6, so only the title
            // is rewritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.card.holder.util.grid.VodGridHolder Holder) {
        this.holder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a setter called mid-pass queue the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseGridInfo.SubGrids item = this.item;
        com.evtavik.btvmobile.zeta2.view.card.holder.util.grid.VodGridHolder holder = this.holder;

        java.lang.String itemTitle = null;
        ItemClickListener clickListenerSetValueHolderInHolderOnClicked = null;

        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
                // read item.title
                itemTitle = item.title;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null holder, the listener variable stays null and the root's click listener
            // is removed.
            if (holder != null) {
                // One listener instance is kept and reused; setValue just points it at the current
                // holder.
                if(clickListener == null){
                    clickListener = new ItemClickListener();
                }
                clickListenerSetValueHolderInHolderOnClicked = clickListener.setValue(holder);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.rootLayout.setOnClickListener(clickListenerSetValueHolderInHolderOnClicked);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null item leaves the title null, and that null is set as the text.
            TextViewBindingAdapter.setText(this.tvProgramTitle, itemTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Listener Stub Implementations
    public static class ItemClickListener implements android.view.View.OnClickListener{
        private com.evtavik.btvmobile.zeta2.view.card.holder.util.grid.VodGridHolder holder;
        public ItemClickListener setValue(com.evtavik.btvmobile.zeta2.view.card.holder.util.grid.VodGridHolder value) {
            this.holder = value;
            // Returning null for a null holder makes the caller clear the click listener rather
            // than attach one with nothing to call.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Calls whichever holder executeBindings set last.
            holder.onClicked(arg0);
        }
    }
}
