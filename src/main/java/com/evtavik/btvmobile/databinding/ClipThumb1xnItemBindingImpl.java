/*
 * Binds one clip-grid response item and its thumb holder onto an inflated clip thumbnail row.
 * Setters store the item or holder, set a dirty bit and request a rebind; executeBindings later
 * takes and clears those bits under the instance lock and updates only the views tied to what
 * changed. The item feeds five text views and the genre text's visibility, while the holder is
 * wrapped in a reused click listener attached to clickedDim. Dirty bits are shared by the setters
 * and the binding pass, so both touch them only inside synchronized blocks.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta2.view.home.holder.ClipGridThumbHolder;

public class ClipThumb1xnItemBindingImpl extends ClipThumbItemBinding {

    /**
     * No included layouts are mapped for this row, so the includes table stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids of views without binding expressions to slots 7 through 16 of the
        // bindings array; slots 0 to 6 hold the root, the five bound text views and clickedDim.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_body, 7);
        sViewsWithIds.put(R.id.ivw_thumbnail, 8);
        sViewsWithIds.put(R.id.iv_vr_badge, 9);
        sViewsWithIds.put(R.id.iv_vr_stereoscopic_badge, 10);
        sViewsWithIds.put(R.id.ll_adult_wrapper, 11);
        sViewsWithIds.put(R.id.iv_adult_tag, 12);
        sViewsWithIds.put(R.id.ll_view_count_area, 13);
        sViewsWithIds.put(R.id.ll_view_date_area, 14);
        sViewsWithIds.put(R.id.v_divider, 15);
        sViewsWithIds.put(R.id.v_body_divider, 16);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // variables
    private ClipThumbClickListener mHolderOnClickedAndroidViewViewOnClickListener;

    public ClipThumb1xnItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the bindings array size, covering slots 0 through 16 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ClipThumb1xnItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the parent constructor's parameter order, for example bindings[6]
        // becomes clickedDim and bindings[16] becomes vBodyDivider; a mismatch causes a
        // ClassCastException or wires the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            );
        // Tags on the bound views only served to locate them during mapping, so they are reset to
        // null here.
        this.clickedDim.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvChannelName.setTag(null);
        this.tvClipTitle.setTag(null);
        this.tvRunningTime.setTag(null);
        this.tvShowingDate.setTag(null);
        this.tvViewCount.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass fills every bound view even if no
        // setter has run yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both the 0x5 and 0x6 masks below, so plain assignment here is
                // enough to trigger both the text branch and the listener branch.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit set since the last pass, including one set by a setter, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 14 routes to setItem and 19 to setHolder; any other id leaves state unchanged and
        // returns false, while a wrong object type for a known id throws ClassCastException.
        if (14 == variableId) {
            setItem((ResponseAPIPClipGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((ClipGridThumbHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ResponseAPIPClipGrids Item) {
        // The field is stored before the bit is set, so a pass that sees bit 0x1 reads the new
        // item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable ClipGridThumbHolder Holder) {
        // Same pattern as setItem, using bit 0x2 and property id 19.
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a setter running during this pass sets fresh bits
            // and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemGenreNm = null;
        java.lang.String itemDDShowing = null;
        com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids item = mItem;
        java.lang.String itemTitle = null;
        java.lang.String itemPTime = null;
        java.lang.String itemViewCount = null;
        com.evtavik.btvmobile.zeta2.view.home.holder.ClipGridThumbHolder holder = mHolder;
        boolean commonUtilIsEmptyItemGenreNm = false;
        com.evtavik.btvmobile.databinding.ClipThumb1xnItemBindingImpl.ClipThumbClickListener holderOnClickedAndroidViewViewOnClickListener = null;
        java.lang.String formatUtilsCommaItemViewCount = null;
        int commonUtilIsEmptyItemGenreNmViewGONEViewVISIBLE = 0;

        // Runs for bit 0x1 (item) or 0x4 (full invalidate); with a null item every text stays null
        // and both utility calls receive null.
        if ((dirtyFlags & 0x5L) != 0) {


            if (item != null) {
                // read item.title
                itemTitle = item.title;
                // read item.pTime
                itemPTime = item.pTime;
                // read item.genreNm
                itemGenreNm = item.genreNm;
                // read item.viewCount
                itemViewCount = item.viewCount;
                // read item.ddShowing
                itemDDShowing = item.ddShowing;
            }


            // read CommonUtil.isEmpty(item.genreNm)
            commonUtilIsEmptyItemGenreNm = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(itemGenreNm);
            // read FormatUtils.Comma(item.viewCount)
            formatUtilsCommaItemViewCount = com.evtavik.btvmobile.zeta.datetime.FormatUtils.Comma(itemViewCount);


            if((dirtyFlags & 0x5L) != 0) {
                if(commonUtilIsEmptyItemGenreNm) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read commonUtilIsEmptyItemGenreNm ? View.GONE : View.VISIBLE
                commonUtilIsEmptyItemGenreNmViewGONEViewVISIBLE = ((commonUtilIsEmptyItemGenreNm) ? (View.GONE) : (View.VISIBLE));
        }
        // Runs for bit 0x2 (holder) or 0x4; for example after only setHolder, dirtyFlags is 0x2,
        // so 0x2 & 0x5 is zero and the texts are left untouched while this branch rebuilds the
        // listener.
        if ((dirtyFlags & 0x6L) != 0) {


            // A null holder leaves the listener null, which removes any click handler from
            // clickedDim.
            if (holder != null) {
                // read holder::onClicked
                holderOnClickedAndroidViewViewOnClickListener = (((mHolderOnClickedAndroidViewViewOnClickListener == null) ? (mHolderOnClickedAndroidViewViewOnClickListener = new ClipThumbClickListener()) : mHolderOnClickedAndroidViewViewOnClickListener).setValue(holder));
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            this.clickedDim.setOnClickListener(holderOnClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvChannelName, itemGenreNm);
            // The genre text is GONE when CommonUtil.isEmpty reports its value empty, otherwise
            // VISIBLE.
            this.tvChannelName.setVisibility(commonUtilIsEmptyItemGenreNmViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvClipTitle, itemTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRunningTime, itemPTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvShowingDate, itemDDShowing);
            // The count shown is FormatUtils.Comma's output, not the raw viewCount string.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvViewCount, formatUtilsCommaItemViewCount);
        }
    }
    // Forwards clicks to the bound holder
    public static class ClipThumbClickListener implements android.view.View.OnClickListener{
        /**
         * Holder that receives each click; replaced on every binding pass that has a non-null
         * holder.
         */
        private ClipGridThumbHolder value;
        public ClipThumbClickListener setValue(ClipGridThumbHolder value) {
            this.value = value;
            // Returning null for a null holder makes the caller attach no listener rather than one
            // whose click would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view straight to the holder's onClicked.
            this.value.onClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): holder
        flag 2 (0x4L): null
        flag 3 (0x8L): commonUtilIsEmptyItemGenreNm ? View.GONE : View.VISIBLE
        flag 4 (0x10L): commonUtilIsEmptyItemGenreNm ? View.GONE : View.VISIBLE
    flag mapping end*/
}
