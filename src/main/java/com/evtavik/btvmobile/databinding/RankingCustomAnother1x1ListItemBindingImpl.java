/*
 * Renders one ranking clip row by mapping the layout's views into the base class fields and
 * tracking changed variables in a bit mask. On each binding pass it copies text and visibility
 * from the clip item and a click listener from the holder. The setters store a value, set its bit,
 * notify observers and request a rebind. executeBindings then takes and clears the mask and
 * updates only the views whose inputs changed. The item drives all text and visibility, the holder
 * drives only the root's click listener, and the invalidate-all bit forces both.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.datetime.FormatUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.holder.grid.live.RankingNewsHolder;

public class RankingCustomAnother1x1ListItemBindingImpl extends RankingCustomAnother1x1ListItemBinding  {

    /**
     * This layout includes no other layouts, so null is passed through to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry only an id are placed into fixed slots 10 to 16 of the bindings array.
        // Slot 0 holds the root and slots 1 to 9 hold the views that take bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_divider, 10);
        sViewsWithIds.put(R.id.ivw_thumbnail, 11);
        sViewsWithIds.put(R.id.iv_vr_badge, 12);
        sViewsWithIds.put(R.id.iv_vr_stereoscopic_badge, 13);
        sViewsWithIds.put(R.id.iv_top_rank_tag, 14);
        sViewsWithIds.put(R.id.rl_content_info_area, 15);
        sViewsWithIds.put(R.id.iv_adult_tag, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private com.evtavik.btvmobile.databinding.RankingCustomAnother1x1ListItemBindingImpl.OnClickListenerImpl mHolderOnClickAndroidViewViewOnClickListener;
    // dirty flags: 0x1 item, 0x2 holder, 0x4 invalidate all
    private long mDirtyFlags = -1L;

    public RankingCustomAnother1x1ListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 17 slots, one more than the highest index 16 used by sViewsWithIds, so every
        // mapped view has a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private RankingCustomAnother1x1ListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the base constructor parameter in its declared order; for example,
        // slot 16 becomes ivAdultTag and slot 11 becomes the thumbnail wrapper. Zero observable
        // local fields are declared, which matches onFieldChange ignoring them all.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[11]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // mapBindings found these views through their layout tags; the tags are cleared once the
        // views are held in fields.
        this.ivViewCountTag.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlDot.setTag(null);
        this.rlDotBroadNm.setTag(null);
        this.tvBroadcastDate.setTag(null);
        this.tvBroadcastName.setTag(null);
        this.tvContentName.setTag(null);
        this.tvRankTag.setTag(null);
        this.tvTimeTag.setTag(null);
        this.tvViewCount.setTag(null);
        // Stores this binding on the root view so a later bind or lookup on that view returns this
        // instance.
        setRootTag(root);
        // Leaves only the invalidate-all bit set, so the first pass binds every view before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the mask because the invalidate-all bit already
                // satisfies every mask test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the mask under the same lock the setters use; any set bit, including
            // invalidate-all, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setItem((ResponseAPIPClipGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((RankingNewsHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ResponseAPIPClipGrids Item) {
        // Stores the item before setting bit 0x1, so the pass that requestRebind schedules sees
        // the new value.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable RankingNewsHolder Holder) {
        // Same sequence as setItem, using bit 0x2 and property id 19; this bit affects only the
        // click listener.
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
        // Takes and clears the mask inside the lock, so a setter called while views are updating
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int rlDotAndroidVisibleViewGONEViewVISIBLE = 0;
        int ivViewCountTagAndroidVisibleViewGONEViewVISIBLE = 0;
        java.lang.String titleConvertString = null;
        java.lang.String viewCountConvertString = null;
        boolean itemViewCountConvertBooleanIsEmptyItemViewCount = false;
        com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids item = mItem;
        boolean itemGenreNmConvertBooleanIsEmptyItemGenreNm = false;
        java.lang.String tvBroadcastNameloadTextResourceIdBooleanIsEmptyDataItemGenreNmDataEmptyText = null;
        java.lang.String tvViewCountloadTextResourceIdBooleanIsEmptyDataItemViewCountDataEmptyText = null;
        boolean itemDdShowingConvertBooleanIsEmptyItemDdShowing = false;
        com.evtavik.btvmobile.zeta2.view.holder.grid.live.RankingNewsHolder holder = mHolder;
        java.lang.String rankTagloadTextResourceIdItemRankDataEmptyText = null;
        int itemGenreNmConvertBooleanIsEmptyItemGenreNmViewVISIBLEViewGONE = 0;
        int itemViewCountConvertBooleanIsEmptyItemViewCountViewVISIBLEViewGONE = 0;
        java.lang.String tvBroadcastDateloadTextResourceIdBooleanIsEmptyDataItemDdShowingDataEmptyText = null;
        int itemDdShowingConvertBooleanIsEmptyItemDdShowingViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener holderOnClickAndroidViewViewOnClickListener = null;
        java.lang.String tvTimeTagloadTextResourceIdItemPTimeDataEmptyText = null;

        // 0x5 is the item bit plus invalidate-all. After setItem alone the mask is 0x1 and this
        // block runs; after setHolder alone it is 0x2 and all text work is skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item every string stays null, and those nulls still flow into the
                // checks and setText calls below.
                if (item != null) {
                    // read item.title
                    titleConvertString = item.title;
                    // read item.pTime
                    tvTimeTagloadTextResourceIdItemPTimeDataEmptyText = item.pTime;
                    // read item.genreNm
                    tvBroadcastNameloadTextResourceIdBooleanIsEmptyDataItemGenreNmDataEmptyText = item.genreNm;
                    // read item.rank
                    rankTagloadTextResourceIdItemRankDataEmptyText = item.rank;
                    // read item.viewCount
                    tvViewCountloadTextResourceIdBooleanIsEmptyDataItemViewCountDataEmptyText = item.viewCount;
                    // read item.ddShowing
                    tvBroadcastDateloadTextResourceIdBooleanIsEmptyDataItemDdShowingDataEmptyText = item.ddShowing;
                }

                // Emptiness is tested on the raw values; the view count shown is the
                // FormatUtils.Comma result of the same raw value.
                itemGenreNmConvertBooleanIsEmptyItemGenreNm = CommonUtil.isEmpty(tvBroadcastNameloadTextResourceIdBooleanIsEmptyDataItemGenreNmDataEmptyText);
                itemViewCountConvertBooleanIsEmptyItemViewCount = CommonUtil.isEmpty(tvViewCountloadTextResourceIdBooleanIsEmptyDataItemViewCountDataEmptyText);
                viewCountConvertString = FormatUtils.Comma(tvViewCountloadTextResourceIdBooleanIsEmptyDataItemViewCountDataEmptyText);
                itemDdShowingConvertBooleanIsEmptyItemDdShowing = CommonUtil.isEmpty(tvBroadcastDateloadTextResourceIdBooleanIsEmptyDataItemDdShowingDataEmptyText);


                if(itemGenreNmConvertBooleanIsEmptyItemGenreNm)
                {
                    dirtyFlags |= 0x40L;
                }else {
                    dirtyFlags |= 0x20L;
                }

                // An empty genre hides both rlDotBroadNm and tvBroadcastName, so the two always
                // share one visibility.
                itemGenreNmConvertBooleanIsEmptyItemGenreNmViewVISIBLEViewGONE = itemGenreNmConvertBooleanIsEmptyItemGenreNm ? android.view.View.GONE : android.view.View.VISIBLE;

                if(itemViewCountConvertBooleanIsEmptyItemViewCount)
                {
                    dirtyFlags |= 0x10L;
                }else {
                    dirtyFlags |= 0x8L;
                }

                // An empty view count hides both tvViewCount and ivViewCountTag, using two values
                // computed from the same check.
                itemViewCountConvertBooleanIsEmptyItemViewCountViewVISIBLEViewGONE = itemViewCountConvertBooleanIsEmptyItemViewCount ? android.view.View.GONE : android.view.View.VISIBLE;
                ivViewCountTagAndroidVisibleViewGONEViewVISIBLE = itemViewCountConvertBooleanIsEmptyItemViewCount ? android.view.View.GONE : android.view.View.VISIBLE;

                if(itemDdShowingConvertBooleanIsEmptyItemDdShowing)
                {
                    dirtyFlags |= 0x100L;
                }else {
                    dirtyFlags |= 0x80L;
                }

                // An empty showing date hides rlDot and tvBroadcastDate together.
                rlDotAndroidVisibleViewGONEViewVISIBLE = itemDdShowingConvertBooleanIsEmptyItemDdShowing ? android.view.View.GONE : android.view.View.VISIBLE;
                itemDdShowingConvertBooleanIsEmptyItemDdShowingViewVISIBLEViewGONE = itemDdShowingConvertBooleanIsEmptyItemDdShowing ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // 0x6 is the holder bit plus invalidate-all; when the holder is null, the local listener
        // stays null.
        if ((dirtyFlags & 0x6L) != 0) {

                if(holder != null) {
                // One listener object is created per binding and then reused, with only its target
                // replaced on later passes.
                if (mHolderOnClickAndroidViewViewOnClickListener == null) {
                    mHolderOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                mHolderOnClickAndroidViewViewOnClickListener.setValue(holder);

                holderOnClickAndroidViewViewOnClickListener = mHolderOnClickAndroidViewViewOnClickListener;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // Views are written only after all values are computed, and under the same masks, so
            // each value is applied in the pass that computed it.
            this.ivViewCountTag.setVisibility(ivViewCountTagAndroidVisibleViewGONEViewVISIBLE);

            this.rlDot.setVisibility(rlDotAndroidVisibleViewGONEViewVISIBLE);
            this.rlDotBroadNm.setVisibility(itemGenreNmConvertBooleanIsEmptyItemGenreNmViewVISIBLEViewGONE);
            // Text is set even when the view is being hidden, so a hidden view still holds the
            // latest value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBroadcastDate, tvBroadcastDateloadTextResourceIdBooleanIsEmptyDataItemDdShowingDataEmptyText);
            this.tvBroadcastDate.setVisibility(itemDdShowingConvertBooleanIsEmptyItemDdShowingViewVISIBLEViewGONE);

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBroadcastName, tvBroadcastNameloadTextResourceIdBooleanIsEmptyDataItemGenreNmDataEmptyText);
            this.tvBroadcastName.setVisibility(itemGenreNmConvertBooleanIsEmptyItemGenreNmViewVISIBLEViewGONE);

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContentName, titleConvertString);

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRankTag, rankTagloadTextResourceIdItemRankDataEmptyText);

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeTag, tvTimeTagloadTextResourceIdItemPTimeDataEmptyText);


            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvViewCount, viewCountConvertString);

            this.tvViewCount.setVisibility(itemViewCountConvertBooleanIsEmptyItemViewCountViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // When the holder is null this passes a null listener, so the previous holder no
            // longer receives clicks from the row.
            this.mboundView0.setOnClickListener(holderOnClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards a click on the row root to the holder's onClicked, passing the clicked view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.evtavik.btvmobile.zeta2.view.holder.grid.live.RankingNewsHolder value;
        /**
         * Returns null for a null holder and itself otherwise. executeBindings ignores this result
         * and only calls it with a non-null holder before attaching the listener.
         */
        public OnClickListenerImpl setValue(com.evtavik.btvmobile.zeta2.view.holder.grid.live.RankingNewsHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClicked(view); 
        }
    }
}
