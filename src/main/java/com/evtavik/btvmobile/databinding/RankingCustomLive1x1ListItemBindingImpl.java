/*
 * Renders one live ranking row by mapping the layout's views into the base class fields and
 * recording each changed variable as a bit in a mask. The item supplies the rank, channel name and
 * header time, the program supplies the content name, and the holder supplies the root's click
 * listener. The setters store a value, set its bit, notify observers and request a rebind.
 * executeBindings then takes and clears the mask and rewrites only the views tied to the set bits,
 * with invalidate-all covering every group.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.holder.grid.live.RankingLiveHolder;

public class RankingCustomLive1x1ListItemBindingImpl extends RankingCustomLive1x1ListItemBinding  {

    /**
     * This layout includes no other layouts, so null is passed through to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry only an id are placed into fixed slots 5 to 15. Slot 0 is the root and
        // slots 1 to 4 hold the views that take bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_divider, 5);
        sViewsWithIds.put(R.id.ranking_live_header, 6);
        sViewsWithIds.put(R.id.iv_channel_logo, 7);
        sViewsWithIds.put(R.id.ivw_thumbnail, 8);
        sViewsWithIds.put(R.id.iv_top_rank_tag, 9);
        sViewsWithIds.put(R.id.pb_progressbar, 10);
        sViewsWithIds.put(R.id.tv_onair_tag, 11);
        sViewsWithIds.put(R.id.iv_chatting_tag, 12);
        sViewsWithIds.put(R.id.tv_free_tag, 13);
        sViewsWithIds.put(R.id.rl_content_info_area, 14);
        sViewsWithIds.put(R.id.iv_adult_tag, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private com.evtavik.btvmobile.databinding.RankingCustomLive1x1ListItemBindingImpl.OnClickListenerImpl mHolderOnClickAndroidViewViewOnClickListener;
    // dirty flags: 0x1 item, 0x2 program, 0x4 holder, 0x8 invalidate all
    private long mDirtyFlags = -1L;

    public RankingCustomLive1x1ListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 16 slots, one more than the highest index 15, so every mapped view has a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private RankingCustomLive1x1ListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast into the base constructor parameters in declared order; for example, slot
        // 1 becomes rankingHeaderTvTime and slot 2 becomes tvRankNoTag. Views mapped only by id,
        // such as pbProgressbar and tvOnairTag, are never written by executeBindings.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[8]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            );
        // mapBindings found these views through their layout tags; the tags are cleared once the
        // views are held in fields.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rankingHeaderTvTime.setTag(null);
        this.tvBroadcastName.setTag(null);
        this.tvContentName.setTag(null);
        this.tvRankNoTag.setTag(null);
        // Stores this binding on the root view so a later bind or lookup on that view returns this
        // instance.
        setRootTag(root);
        // Leaves only the invalidate-all bit 0x8 set, so the first pass binds every group before
        // any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the mask under the setters' lock; any set bit means a pass is still due.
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
            setItem((ResponseAPIPLiveGrids) variable);
        }
        else if (6 == variableId) {
            setProgram((ResponseAPIPLiveProgramList) variable);
        }
        else if (19 == variableId) {
            setHolder((RankingLiveHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ResponseAPIPLiveGrids Item) {
        // Stores the value before setting bit 0x1, so the scheduled pass sees the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setProgram(@Nullable ResponseAPIPLiveProgramList Program) {
        // Bit 0x2 isolates the program, so setting it alone rewrites only tvContentName.
        this.mProgram = Program;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable RankingLiveHolder Holder) {
        // Bit 0x4 affects only the click listener on the row root.
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        int itemChannelNameConvertBooleanIsEmptyItemChannelNameViewVISIBLEViewGONE = 0;
        com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids item = mItem;
        com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList program = mProgram;
        java.lang.String tvContentNameloadTextResourceIdProgramProgramNameDataEmptyText = null;
        java.lang.String tvBroadcastNameloadTextResourceIdBooleanIsEmptyDataItemChannelNameDataEmptyText = null;
        boolean itemChannelNameConvertBooleanIsEmptyItemChannelName = false;
        com.evtavik.btvmobile.zeta2.view.holder.grid.live.RankingLiveHolder holder = mHolder;
        java.lang.String rankingHeaderTvTimeloadTextResourceIdItemStandardTimeDataEmptyText = null;
        java.lang.String tvRankNoTagloadTextResourceIdItemRankDataEmptyText = null;
        android.view.View.OnClickListener holderOnClickAndroidViewViewOnClickListener = null;

        // 0x9 is the item bit plus invalidate-all. After setProgram alone the mask is 0x2, and 0x2
        // & 0x9 is 0, so the item views are left untouched.
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null item the three strings stay null and are still passed to the
                // emptiness check and setText calls.
                if (item != null) {
                    // read item.channelName
                    tvBroadcastNameloadTextResourceIdBooleanIsEmptyDataItemChannelNameDataEmptyText = item.channelName;
                    // read item.rank
                    tvRankNoTagloadTextResourceIdItemRankDataEmptyText = item.rank;
                    // read item.standardTime
                    rankingHeaderTvTimeloadTextResourceIdItemStandardTimeDataEmptyText = item.standardTime;
                }

                itemChannelNameConvertBooleanIsEmptyItemChannelName = CommonUtil.isEmpty(tvBroadcastNameloadTextResourceIdBooleanIsEmptyDataItemChannelNameDataEmptyText);


                if(itemChannelNameConvertBooleanIsEmptyItemChannelName)
                {
                    dirtyFlags |= 0x20L;
                }else {
                    dirtyFlags |= 0x10L;
                }

                // An empty channel name hides only tvBroadcastName; the rank and header time stay
                // visible.
                itemChannelNameConvertBooleanIsEmptyItemChannelNameViewVISIBLEViewGONE = itemChannelNameConvertBooleanIsEmptyItemChannelName ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // 0xa is the program bit plus invalidate-all; a null program leaves the content name null.
        if ((dirtyFlags & 0xaL) != 0) {

                if (program != null) {
                    // read program.programName
                    tvContentNameloadTextResourceIdProgramProgramNameDataEmptyText = program.programName;
                }
        }

        // 0xc is the holder bit plus invalidate-all; when the holder is null, the local listener
        // stays null.
        if ((dirtyFlags & 0xcL) != 0) {

                if(holder != null) {
                // One listener object is created per binding and reused, with only its target
                // replaced on later passes.
                if (mHolderOnClickAndroidViewViewOnClickListener == null) {
                    mHolderOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                mHolderOnClickAndroidViewViewOnClickListener.setValue(holder);

                holderOnClickAndroidViewViewOnClickListener = mHolderOnClickAndroidViewViewOnClickListener;
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // When the holder is null this passes a null listener, so the previous holder no
            // longer receives clicks from the row.
            this.mboundView0.setOnClickListener(holderOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The three write groups use the same masks as the computation above, so each value is
            // applied in the pass that computed it.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rankingHeaderTvTime, rankingHeaderTvTimeloadTextResourceIdItemStandardTimeDataEmptyText);

            // Text is set even when the view is being hidden, so a hidden view still holds the
            // latest channel name.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBroadcastName, tvBroadcastNameloadTextResourceIdBooleanIsEmptyDataItemChannelNameDataEmptyText);
            this.tvBroadcastName.setVisibility(itemChannelNameConvertBooleanIsEmptyItemChannelNameViewVISIBLEViewGONE);

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRankNoTag, tvRankNoTagloadTextResourceIdItemRankDataEmptyText);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContentName, tvContentNameloadTextResourceIdProgramProgramNameDataEmptyText);
        }
    }
    /**
     * Forwards a click on the row root to the live holder's onClicked, passing the clicked view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.evtavik.btvmobile.zeta2.view.holder.grid.live.RankingLiveHolder value;
        /**
         * Returns null for a null holder and itself otherwise. executeBindings ignores this result
         * and only calls it with a non-null holder before attaching the listener.
         */
        public OnClickListenerImpl setValue(com.evtavik.btvmobile.zeta2.view.holder.grid.live.RankingLiveHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClicked(view); 
        }
    }
}
