/*
 * Binds one ranking clip row: title, play time, rank, comma-formatted view count and showing date
 * from a ResponseAPIPClipGrids item go into text views, and taps on the click area go to a
 * RankingClipHolder. setItem and setHolder store the value, set a dirty bit (0x1 for the item, 0x2
 * for the holder) and request a rebind; invalidateAll sets 0x4 to mean everything. executeBindings
 * takes and clears the bits under the object lock. It reruns the text and visibility work when 0x1
 * or 0x4 is set (mask 0x5), and the click wiring when 0x2 or 0x4 is set (mask 0x6). An empty view
 * count hides the count and its icon; an empty showing date hides the date and the divider.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.holder.grid.live.RankingClipHolder;

public class ClipGridItemBindingImpl2 extends ClipGridItemBinding2 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Assigns slots 9 to 15 of the bindings array to views found by id; slots 0 to 8 come from
        // the layout's tagged views, and the constructor's indices must agree with both.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_whole_area, 9);
        sViewsWithIds.put(R.id.ivw_thumbnail, 10);
        sViewsWithIds.put(R.id.iv_vr_badge, 11);
        sViewsWithIds.put(R.id.iv_vr_stereoscopic_badge, 12);
        sViewsWithIds.put(R.id.iv_ranking_top_tag, 13);
        sViewsWithIds.put(R.id.iv_adult_tag, 14);
        sViewsWithIds.put(R.id.ll_view_count_area, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.ImageView viewCountIcon;
    /**
     * Slot 8; its click listener is the only view state here that depends on the holder.
     */
    @NonNull
    private final android.widget.RelativeLayout clickArea;
    // variables
    private ClipGridClickListener clickListener;

    public ClipGridItemBindingImpl2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, slots 0 to 15, with ll_view_count_area in the
        // highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ClipGridItemBindingImpl2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 14 (iv_adult_tag)
        // comes first, slot 9 (ll_whole_area) seventh and slot 6 (the divider) last.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[12]
                , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[10]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.RelativeLayout) bindings[6]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout's binding tags now that mapBindings has located these views.
        this.rootLayout.setTag(null);
        this.viewCountIcon = (android.widget.ImageView) bindings[4];
        this.viewCountIcon.setTag(null);
        this.clickArea = (android.widget.RelativeLayout) bindings[8];
        this.clickArea.setTag(null);
        this.tvDate.setTag(null);
        this.tvProgramTitle.setTag(null);
        this.tvRanking.setTag(null);
        this.tvTimeTag.setTag(null);
        this.tvViewCount.setTag(null);
        this.vDivider.setTag(null);
        // Attaches this binding to the root view, so a later bind call on that view returns this
        // object instead of building another.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, because both masks 0x5 and 0x6 include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any item, holder or invalidate bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 14 routes to setItem and 19 to setHolder; any other id returns false and
        // changes nothing, and a value of the wrong type fails at the cast.
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((RankingClipHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps a holder change that is already pending, so one rebind can apply both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable RankingClipHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property 19 changed before the rebind is scheduled.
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
            // Copying and then zeroing under the lock means a setter that runs during this pass
            // sets a fresh bit and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Item and holder are read once into locals, so the whole pass works from one pair.
        com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids item = mItem;
        java.lang.String itemTitle = null;
        java.lang.String itemPTime = null;
        java.lang.String itemRank = null;
        java.lang.String itemViewCount = null;
        java.lang.String itemDdShowing = null;
        RankingClipHolder holder = mHolder;
        boolean androidCommonUtilIsEmptyItemViewCount = false;
        boolean androidCommonUtilIsEmptyItemDdShowing = false;
        java.lang.String androidFormatUtilsCommaItemViewCount = null;

        // Both visibility codes start at 0, which is View.VISIBLE, and are overwritten whenever
        // the item block runs.
        int tvViewCountAndroidCommonUtilIsEmptyItemViewCountViewGONEViewVISIBLE = 0;
        int tvDateAndroidCommonUtilIsEmptyItemDdShowingViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item every string stays null and still goes through
                // CommonUtil.isEmpty and FormatUtils.Comma, so those helpers decide the visibility
                // and the count text.
                if (item != null) {
                    // read item.title
                    itemTitle = item.title;
                    // read item.pTime
                    itemPTime = item.pTime;
                    // read item.rank
                    itemRank = item.rank;
                    // read item.viewCount
                    itemViewCount = item.viewCount;
                    // read item.ddShowing
                    itemDdShowing = item.ddShowing;
                }


                // read CommonUtil.isEmpty(item.viewCount)
                androidCommonUtilIsEmptyItemViewCount = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(itemViewCount);
                // read FormatUtils.Comma(item.viewCount)
                androidFormatUtilsCommaItemViewCount = com.evtavik.btvmobile.zeta.datetime.FormatUtils.Comma(itemViewCount);
                // read CommonUtil.isEmpty(item.ddShowing)
                androidCommonUtilIsEmptyItemDdShowing = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(itemDdShowing);
            if((dirtyFlags & 0x5L) != 0) {
                if(androidCommonUtilIsEmptyItemViewCount) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(androidCommonUtilIsEmptyItemDdShowing) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read CommonUtil.isEmpty(item.viewCount) ? View.GONE : View.VISIBLE
                tvViewCountAndroidCommonUtilIsEmptyItemViewCountViewGONEViewVISIBLE = androidCommonUtilIsEmptyItemViewCount ? android.view.View.GONE : android.view.View.VISIBLE;
                // read CommonUtil.isEmpty(item.ddShowing) ? View.GONE : View.VISIBLE
                tvDateAndroidCommonUtilIsEmptyItemDdShowingViewGONEViewVISIBLE = androidCommonUtilIsEmptyItemDdShowing ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Stays null when the holder is null, so the click area then gets no listener.
        ClipGridClickListener androidDatabindingUtilCastItemToAndroidViewViewOnClickListenerItemClickHandlerHolderClipGridClickListenerNullNewHolderHolderClipGridClickListener = null;

        if ((dirtyFlags & 0x6L) != 0) {



                if (holder != null) {
                    // One listener object is created on first use and reused; setValue points it
                    // at the current holder and returns it.
                    androidDatabindingUtilCastItemToAndroidViewViewOnClickListenerItemClickHandlerHolderClipGridClickListenerNullNewHolderHolderClipGridClickListener = (((clickListener == null) ? (clickListener = new ClipGridClickListener()) : clickListener).setValue((holder)));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The view count icon shares the count's visibility and the divider shares the date's:
            // for example, an empty view count makes tvViewCount and its icon GONE, while the date
            // and divider follow ddShowing.
            this.viewCountIcon.setVisibility(tvViewCountAndroidCommonUtilIsEmptyItemViewCountViewGONEViewVISIBLE);
            this.tvDate.setVisibility(tvDateAndroidCommonUtilIsEmptyItemDdShowingViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.tvDate, itemDdShowing);
            TextViewBindingAdapter.setText(this.tvProgramTitle, itemTitle);
            TextViewBindingAdapter.setText(this.tvRanking, itemRank);
            TextViewBindingAdapter.setText(this.tvTimeTag, itemPTime);
            // The count text is FormatUtils.Comma's result, not the raw viewCount.
            TextViewBindingAdapter.setText(this.tvViewCount, androidFormatUtilsCommaItemViewCount);
            this.tvViewCount.setVisibility(tvViewCountAndroidCommonUtilIsEmptyItemViewCountViewGONEViewVISIBLE);
            this.vDivider.setVisibility(tvDateAndroidCommonUtilIsEmptyItemDdShowingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null listener clears the one from the previous holder.
            this.clickArea.setOnClickListener(androidDatabindingUtilCastItemToAndroidViewViewOnClickListenerItemClickHandlerHolderClipGridClickListenerNullNewHolderHolderClipGridClickListener);
        }
    }
    /**
     * Forwards clicks to the holder; setValue returns null for a null holder, so executeBindings
     * installs no listener in that case.
     */
    public static class ClipGridClickListener implements android.view.View.OnClickListener{
        private RankingClipHolder value;
        public ClipGridClickListener setValue(RankingClipHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings installs this listener only after setValue has stored a non-null
            // holder.
            this.value.onClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
