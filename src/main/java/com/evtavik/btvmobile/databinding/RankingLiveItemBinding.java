/*
 * Binds one live-channel ranking row: an item supplies the channel name and rank, a program
 * supplies the title, and a holder receives taps on the click target view. Each setter stores its
 * value, sets a dirty bit and asks for a rebind. executeBindings later takes and clears all the
 * bits under the object lock, and it updates only the views whose inputs were marked. The dirty
 * bits are shared by the setters, invalidateAll, hasPendingBindings and executeBindings, so a new
 * value reaches the views only after one of them marks it. One click listener object is created on
 * first need and reused on every later rebind.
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
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.holder.grid.live.LiveChannelItemHolder;

public class RankingLiveItemBinding extends RankingLiveListItemBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives each view found by id its slot in the array that mapBindings fills. Slots 5 to 13
        // come from these ids, while slot 0 (the root) and slots 1 to 4 are the other views the
        // constructor reads from the same array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_channel_logo, 5);
        sViewsWithIds.put(R.id.ivw_thumbnail, 6);
        sViewsWithIds.put(R.id.iv_ranking_top_tag, 7);
        sViewsWithIds.put(R.id.pb_progressbar, 8);
        sViewsWithIds.put(R.id.iv_adult_tag, 9);
        sViewsWithIds.put(R.id.tag_container, 10);
        sViewsWithIds.put(R.id.tv_on_air_tag, 11);
        sViewsWithIds.put(R.id.iv_chatting_tag, 12);
        sViewsWithIds.put(R.id.tv_free_tag, 13);

    }
    // views
    @NonNull
    private final RelativeLayout mRootView;
    @NonNull
    private final View mClickTarget;
    // variables
    private LiveItemClickListener mClickHandler;

    // runtime: bit 0 item, bit 1 program, bit 2 holder, bit 3 full rebind
    private long mDirtyFlags = -1;
    /**
     * Builds a 14-slot view array from the inflated root and hands it to the private constructor.
     */
    public RankingLiveItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the views to the parent in its parameter order. Each bindings index must match the
     * slot set in sViewsWithIds, or the wrong view would be cast and stored in the field.
     */
    private RankingLiveItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
			, (android.widget.ImageView) bindings[7]
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[6]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mRootView = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags the layout used to mark these views now that each one is held in a
        // field.
        this.mRootView.setTag(null);
        this.mClickTarget = (android.view.View) bindings[4];
        this.mClickTarget.setTag(null);
        this.tvChannelName.setTag(null);
        this.tvProgramTitle.setTag(null);
        this.tvRanking.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the views are filled even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 3 alone satisfies every mask tested in
                // executeBindings (0x9, 0xa, 0xc), so the other bits add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, that is, between a setter or invalidateAll and the
            // next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match those each setter passes to notifyPropertyChanged. A value of the wrong
        // type for its id throws ClassCastException from the cast, and an unknown id changes
        // nothing and returns false.
        if (14 == variableId) {
            setItem((ResponseAPIPLiveGrids) variable);
        }
        else if (6 == variableId) {
            setProgram((ResponseAPIPLiveProgramList) variable);
        }
        else if (19 == variableId) {
            setHolder((LiveChannelItemHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ResponseAPIPLiveGrids item) {
        // Stores the item before setting bit 0, so the rebind that follows reads the new value.
        // The bit is set under the same lock that executeBindings uses to take the flags.
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setProgram(@Nullable ResponseAPIPLiveProgramList program) {
        // Same order as setItem, with bit 1 marking the program.
        this.mProgram = program;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable LiveChannelItemHolder holder) {
        // Same order again, with bit 2 marking the holder.
        this.mHolder = holder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change, so no rebind is requested by this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step. A setter running after this point sets
        // its bit again and causes a later pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemRankingVisibility = 0;
        java.lang.String itemChannelName = null;
        com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids item = mItem;
        java.lang.String programProgramTitle = null;
        com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList program = mProgram;
        android.view.View.OnClickListener holderOnClickedAndroidViewViewJavaLangObjectAndroidViewViewSStringIObjectObjectP = null;
        java.lang.String itemRank = null;
        com.evtavik.btvmobile.zeta2.view.holder.grid.live.LiveChannelItemHolder holder = mHolder;
        boolean itemIsChannelNameInvisibleAndroidViewViewGONEViewVISIBLE = false;

        // Runs when the item changed or everything is invalid: 0x9 is bit 0 plus bit 3.
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null item both strings stay null, so the channel name and rank views are
                // set to null text. The channel name view is hidden (View.GONE) when
                // CommonUtil.isEmpty reports the name empty, and shown (View.VISIBLE) otherwise.
                if (item != null) {
                    // read item.channelName
                    itemChannelName = item.channelName;
                    // read item.rank
                    itemRank = item.rank;
                }


                // read com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(item.channelName)
                itemIsChannelNameInvisibleAndroidViewViewGONEViewVISIBLE = CommonUtil.isEmpty(itemChannelName) ? true : false;
            if((dirtyFlags & 0x9L) != 0) {
                if(itemIsChannelNameInvisibleAndroidViewViewGONEViewVISIBLE) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(item.channelName)?View.GONE:View.VISIBLE
                itemRankingVisibility = itemIsChannelNameInvisibleAndroidViewViewGONEViewVISIBLE ?
                    android.view.View.GONE : android.view.View.VISIBLE;
        }

        // Bit 1 or bit 3 (0xa): only the program title depends on the program.
        if ((dirtyFlags & 0xaL) != 0) {


                if (program != null) {
                    // read program.programName
                    programProgramTitle = program.programName;
                }
        }

        // Bit 2 or bit 3 (0xc): the click listener depends only on the holder.
        if ((dirtyFlags & 0xcL) != 0) {



                // A non-null holder gets the single LiveItemClickListener, pointed at this holder.
                // With a null holder the listener stays null, so setOnClickListener below removes
                // any earlier listener.
                if (holder != null) {
                    // read holder::onClicked
                    holderOnClickedAndroidViewViewJavaLangObjectAndroidViewViewSStringIObjectObjectP = (((mHolder == null) ? null : ((mClickHandler == null) ? (mClickHandler = new LiveItemClickListener()) : mClickHandler).setValue(holder)));
                }
        }

        if ((dirtyFlags & 0xcL) != 0) {

            this.mClickTarget.setOnClickListener(holderOnClickedAndroidViewViewJavaLangObjectAndroidViewViewSStringIObjectObjectP);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.tvChannelName, itemChannelName);
            this.tvChannelName.setVisibility(itemRankingVisibility);
            TextViewBindingAdapter.setText(this.tvRanking, itemRank);
        }
        // Example: after setProgram alone the flags are 0x2. Then 0x2 & 0xa is nonzero while 0x2 &
        // 0x9 and 0x2 & 0xc are zero, so the program title is the only view touched.
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.tvProgramTitle, programProgramTitle);
        }
    }
    // listener impls
    public static class LiveItemClickListener implements android.view.View.OnClickListener{
        private com.evtavik.btvmobile.zeta2.view.holder.grid.live.LiveChannelItemHolder mHolder;
        /**
         * Points the listener at a holder and returns the listener itself. For a null holder it
         * returns null, so the caller attaches no listener.
         */
        public LiveItemClickListener setValue(com.evtavik.btvmobile.zeta2.view.holder.grid.live.LiveChannelItemHolder value) {
            mHolder = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the holder given by the latest setValue.
            this.mHolder.onClicked(arg0);
        }
    }
}
