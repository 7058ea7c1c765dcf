/*
 * Binds a VOD grid cell. The showing date's visibility follows whether the item's ddShowing text
 * is empty, and taps on the root layout go to a VodItemHolder through one reused listener. setItem
 * and setHolder each record a dirty bit and request a rebind. executeBindings takes the bits under
 * the lock and reapplies only the matching part: mask 0x5 for the item and 0x6 for the holder.
 * Views are located once in the constructor.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.holder.grid.basic.VodItemHolder;

public class MyNewVodItemBindingImpl extends MyNewVodItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 2 to 11 are found by id. Slot 0 is the root and slot 1 is the showing date, and
        // neither is in this table.
        sViewsWithIds.put(R.id.fl_thumbnail_area, 2);
        sViewsWithIds.put(R.id.ivw_thumbnail, 3);
        sViewsWithIds.put(R.id.tv_tag_popular, 4);
        sViewsWithIds.put(R.id.tv_tag_recommadation, 5);
        sViewsWithIds.put(R.id.tv_tag_event, 6);
        sViewsWithIds.put(R.id.tv_tag_discount, 7);
        sViewsWithIds.put(R.id.tv_tag_theater, 8);
        sViewsWithIds.put(R.id.tv_tag_new, 9);
        sViewsWithIds.put(R.id.iv_19_tag, 10);
        sViewsWithIds.put(R.id.tv_program_title, 11);
    }

    public MyNewVodItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, indices 0 to 11, match the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MyNewVodItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order follows the parent, not slot order. For example, slot 10 goes to iv19Tag
        // before slot 3 goes to ivwThumbnail, so moving a cast changes which field gets which
        // view.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // Only the two views this class updates have their mapping tags cleared.
        this.rlMyVodItem.setTag(null);
        this.tvShowingDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both masks, 0x5 and 0x6, so the next pass reapplies the visibility
                // and the listener.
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
        // These are the same ids the setters announce through notifyPropertyChanged. Other ids
        // return false.
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((com.evtavik.btvmobile.zeta2.view.holder.grid.basic.VodItemHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 selects the item part only, so an item change leaves the click listener
            // untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.holder.grid.basic.VodItemHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // Bit 0x2 selects the listener part only, so a holder change leaves the showing date's
            // visibility untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing happen in one locked step, so a setter that runs after this
            // keeps its bit for the next pass.
            mDirtyFlags = 0;
        }
        com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids item = mItem;
        boolean itemDdShowingEmpty = false;
        int itemDdShowingEmptyViewGONEViewVISIBLE = 0;
        com.evtavik.btvmobile.zeta2.view.holder.grid.basic.VodItemHolder holder = mHolder;
        java.lang.String itemDdShowing = null;

        if ((dirtyFlags & 0x5L) != 0) {


                // A null item leaves ddShowing null, and the empty check still runs on that null.
                if (item != null) {
                    // read item.ddShowing
                    itemDdShowing = item.ddShowing;
                }


                // read CommonUtil.isEmpty(item.ddShowing)
                itemDdShowingEmpty = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(itemDdShowing);
            if((dirtyFlags & 0x5L) != 0) {
                // Example: an empty ddShowing sets local bit 0x10 and then GONE, while a non-empty
                // one sets 0x8 and then VISIBLE. These bits change only the local copy.
                if(itemDdShowingEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read CommonUtil.isEmpty(item.ddShowing) ? View.GONE : View.VISIBLE
                itemDdShowingEmptyViewGONEViewVISIBLE = itemDdShowingEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        com.evtavik.btvmobile.databinding.MyNewVodItemBindingImpl.VodHolderClickListener holderOnClickBodyAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null holder leaves the listener variable null, so the root's listener is
                // cleared below.
                if (holder != null) {
                    // read (holder::onClickBody), reusing the cached listener
                    if (this.clickListener == null) {
                        this.clickListener = new VodHolderClickListener();
                    }
                    holderOnClickBodyAndroidViewViewOnClickListener = this.clickListener.setValue(holder);
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // Runs on a holder change or a full invalidation, even when the item did not change.
            this.rlMyVodItem.setOnClickListener(holderOnClickBodyAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.tvShowingDate.setVisibility(itemDdShowingEmptyViewGONEViewVISIBLE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields, so no change is ever reported.
        return false;
    }
    // forwards clicks to the holder's onClickBody
    public static class VodHolderClickListener implements android.view.View.OnClickListener {
        private VodItemHolder value;

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view to the holder set by the latest setValue call.
            this.value.onClickBody(arg0);
        }

        public VodHolderClickListener setValue(VodItemHolder value) {
            this.value = value;
            // Returns itself for a non-null holder and null otherwise, so the result can go
            // straight to setOnClickListener.
            return value == null ? null : this;
        }
    }
    /**
     * Created on the first pass with a non-null holder and reused afterwards.
     */
    private VodHolderClickListener clickListener;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
