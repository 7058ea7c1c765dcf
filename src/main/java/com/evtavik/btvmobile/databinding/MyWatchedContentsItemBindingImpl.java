/*
 * Maps the views of the watched-content row into the fields of MyWatchedContentsItemBinding and
 * wires clicks on the row layout to a MyWatchedContentsItemHolder. Only the holder takes part in
 * rebinding: setHolder sets dirty bit 0x2 and requests a rebind, and executeBindings then installs
 * or clears the click listener. setItem stores the item without setting a bit or requesting a
 * rebind, so no view is updated from it here. A full invalidation uses bit 0x4.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.holder.grid.basic.MyWatchedContentsItemHolder;

@SuppressWarnings({"all", "ConstantConditions"})
public class MyWatchedContentsItemBindingImpl extends MyWatchedContentsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ten views are found by id in slots 1 to 10; slot 0, the row RelativeLayout, comes from
        // its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_image, 1);
        sViewsWithIds.put(R.id.iv_channel_logo, 2);
        sViewsWithIds.put(R.id.ivw_thumbnail, 3);
        sViewsWithIds.put(R.id.tv_tag, 4);
        sViewsWithIds.put(R.id.pb_progress, 5);
        sViewsWithIds.put(R.id.iv_19_tag, 6);
        sViewsWithIds.put(R.id.tv_program_title, 7);
        sViewsWithIds.put(R.id.tv_watched_time, 8);
        sViewsWithIds.put(R.id.tv_time_divider, 9);
        sViewsWithIds.put(R.id.tv_full_time, 10);
    }
    // Created lazily on the first bind that has a holder and then reused for later holders.
    private WatchedClickListener clickListener;
    // All bits set until the constructor's invalidateAll replaces them with 0x4, so a pending bind
    // is reported from the start.
    private long mDirtyFlags = -1L;

    public MyWatchedContentsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots match the eleven view fields of the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MyWatchedContentsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[6]
            , (ImageViewWrapper) bindings[2]
            , (ImageViewWrapper) bindings[3]
            , (ProgressBar) bindings[5]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            );
        // Only the root layout carried a binding tag, so it is the only view whose tag is cleared.
        this.rlMyWatchItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x6 mask, so the next executeBindings reattaches the click
                // listener.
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
        // Ids other than 14 and 19 return false and leave the binding unchanged.
        if (14 == variableId) {
            setItem((ResponseAPIPAllGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((MyWatchedContentsItemHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ResponseAPIPAllGrids Item) {
        // Only the field changes; with no dirty bit and no rebind request, the row's views do not
        // react to a new item.
        this.item = Item;
    }
    @Override
    public void setHolder(@Nullable MyWatchedContentsItemHolder Holder) {
        this.holder = Holder;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings rebuild the click listener from this holder.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so no field change can mark
        // the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under one lock lets a concurrent setHolder set new bits
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyWatchedContentsItemHolder holder = this.holder;
        WatchedClickListener holderOnClickBodyAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null holder leaves the local listener null, which removes any click handler
                // from the row below.
                if (holder != null) {
                    if (clickListener == null) {
                        clickListener = new WatchedClickListener(); }
                    holderOnClickBodyAndroidViewViewOnClickListener = clickListener.setValue(holder); }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.rlMyWatchItem.setOnClickListener(holderOnClickBodyAndroidViewViewOnClickListener);
        }
    }
    // Passes row clicks to the holder's onClickBody; it is installed only when setValue was given
    // a non-null holder.
    public static class WatchedClickListener implements android.view.View.OnClickListener{
        private MyWatchedContentsItemHolder value;
        public WatchedClickListener setValue(MyWatchedContentsItemHolder value) {
            this.value = value;
            // A null holder yields a null result, so setOnClickListener receives null and the row
            // stops handling clicks.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickBody(arg0); 
        }
    }
}
