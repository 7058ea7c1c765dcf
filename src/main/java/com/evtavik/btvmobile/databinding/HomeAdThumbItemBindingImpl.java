/*
 * Concrete binding for the ad thumbnail tile. It copies a grid item's title and card headline into
 * two TextViews and sends clicks on the root view to the AdThumbHolder. Each setter records its
 * change as a bit in mDirtyFlags (item 0x1, holder 0x2, everything 0x4) and requests a rebind.
 * executeBindings later takes and clears those bits under the object's lock and updates only the
 * views tied to them. A single ClickListener stub is created once and then reused with whatever
 * holder is current, so rebinding does not allocate a new listener.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.home.holder.AdThumbHolder;

public class HomeAdThumbItemBindingImpl extends HomeAdThumbItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 3 to 5 of the bindings array. Slots 0 to 2 are the root and the
        // two text views that carry binding expressions, found through their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_thumbnail_area, 3);
        sViewsWithIds.put(R.id.ivw_thumbnail, 4);
        sViewsWithIds.put(R.id.ll_info_area, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout root;
    @NonNull
    private final android.widget.TextView tvCardHeadline;
    // listeners
    private ClickListener clickListener;

    public HomeAdThumbItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 6 slots, which covers every index the private constructor
        // reads, from the layout tags and this id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HomeAdThumbItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // The root and tvCardHeadline are kept private because only this class updates them. Their
        // binding tags are cleared once lookup is done.
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.tvCardHeadline = (android.widget.TextView) bindings[1];
        this.tvCardHeadline.setTag(null);
        this.tvProgramTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills all views even before any
        // setter has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because 0x4 alone already matches both the 0x5 and the
                // 0x6 masks, so no other bit is needed.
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
        // Any id other than 14 or 19 returns false, which tells the caller the variable does not
        // belong to this layout. A value of the wrong class for either id fails the cast with
        // ClassCastException.
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((com.evtavik.btvmobile.zeta2.view.home.holder.AdThumbHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 selects the text updates in executeBindings through the 0x5 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.home.holder.AdThumbHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // Bit 0x2 selects the click listener update in executeBindings through the 0x6 mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so there is no change to react to and the
        // method reports none.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means a setter that runs during
            // binding sets fresh bits and schedules another pass, instead of its change being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        // The item and holder are read into locals once, so the whole pass works from one
        // consistent pair of values.
        com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids item = mItem;
        java.lang.String itemCardHeadline = null;
        com.evtavik.btvmobile.zeta2.view.home.holder.AdThumbHolder holder = mHolder;

        ClickListener holderOnClicked = null;

        // Example: after only setItem, dirtyFlags is 0x1. Then 0x1 & 0x5 is nonzero, so both texts
        // are read, while 0x1 & 0x6 is 0, so the click listener is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.title;
                    // read item.cardHeadline
                    itemCardHeadline = item.cardHeadline;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (holder != null) {
                    // read (holder)::onClicked
                    if (clickListener == null) {
                    clickListener = new ClickListener();
                    }
                    // The stub is reused across rebinds and only its holder is swapped. Because
                    // holder is non-null here, setValue returns the stub itself.
                    holderOnClicked = clickListener.setValue(holder);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // When the holder is null, holderOnClicked stays null, so click handling is removed
            // from the root view.
            this.root.setOnClickListener(holderOnClicked);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardHeadline, itemCardHeadline);
            // When the item is null, both strings stay null and both text views receive null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgramTitle, itemTitle);
        }
    }
    // Listener Stub Implementations
    public static class ClickListener implements android.view.View.OnClickListener{
        private AdThumbHolder value;
        /**
         * Returning null for a null holder lets the caller pass the result straight to
         * setOnClickListener to clear the listener.
         */
        public ClickListener setValue(AdThumbHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this stub is attached, because setValue returns the stub
            // only for a non-null holder.
            this.value.onClicked(arg0); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
