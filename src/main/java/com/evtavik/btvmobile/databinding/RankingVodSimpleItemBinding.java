/*
 * Binds one VOD ranking row: the item supplies title, genre name, actor and rank text, and the
 * holder receives taps on a click target layout. Setters store their value, set a dirty bit under
 * the object lock and request a rebind. executeBindings then takes and clears the bits at once and
 * updates only the views whose inputs were marked. The genre and actor views are hidden when
 * CommonUtil.isEmpty reports their text empty. One click listener object is created on first need
 * and reused across rebinds.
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
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.holder.grid.live.RankingVodItemHolder;

public class RankingVodSimpleItemBinding extends RankingVodAllListItemBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 12 of the mapBindings array are found by these ids. Slot 0 is the root, and
        // slots 1 to 5 are the other views the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_whole_area, 6);
        sViewsWithIds.put(R.id.top_divider, 7);
        sViewsWithIds.put(R.id.ivw_poster, 8);
        sViewsWithIds.put(R.id.iv_ranking_top_tag, 9);
        sViewsWithIds.put(R.id.iv_adult_tag, 10);
        sViewsWithIds.put(R.id.tv_theater_tag, 11);
        sViewsWithIds.put(R.id.tv_event_tag, 12);

    }
    // views
    @NonNull
    private final RelativeLayout mRootView;
    @NonNull
    private final RelativeLayout mClickTarget;
    // variables
    private VodItemClickListener mClickHandler;

    // runtime: bit 0 item, bit 1 holder, bit 2 full rebind
    private long mDirtyFlags = -1;
    /**
     * Builds a 13-slot view array from the inflated root and passes it to the private constructor.
     */
    public RankingVodSimpleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the views to the parent in its parameter order. For example, the parent's
     * tvChannelName parameter receives slot 3, so any index here must agree with the parent's
     * order.
     */
    private RankingVodSimpleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            );
        this.mRootView = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags the layout used to mark these views now that each one is held in a
        // field.
        this.mRootView.setTag(null);
        this.mClickTarget = (android.widget.RelativeLayout) bindings[5];
        this.mClickTarget.setTag(null);
        this.tvActors.setTag(null);
        this.tvChannelName.setTag(null);
        this.tvProgramTitle.setTag(null);
        this.tvRanking.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the views are filled before any
        // setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone satisfies both masks tested in executeBindings (0x5 and 0x6), so the
                // flags are replaced rather than ORed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between any setter or invalidateAll and the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones the setters pass to notifyPropertyChanged. A value of the wrong
        // type throws ClassCastException from the cast.
        if (14 == variableId) {
            setItem((ResponseAPIPVodGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((RankingVodItemHolder) variable);
        }
        else {
            // An unknown id changes nothing and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ResponseAPIPVodGrids item) {
        // Stores the item before marking bit 0, so the rebind reads the new item.
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable RankingVodItemHolder holder) {
        // Same pattern as setItem, with bit 1 marking the holder.
        this.mHolder = holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change, so no rebind is requested this way.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags under the lock. A setter that runs after this sets its
            // bit again and leads to a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemChannelVisibility = 0;
        int itemActorsVisibility = 0;
        java.lang.String itemActors = null;
        com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids item = mItem;
        java.lang.String itemGenreNm = null;
        java.lang.String itemRank = null;
        java.lang.String itemTitle = null;
        android.view.View.OnClickListener holderOnClickedAndroidViewViewJavaLangObjectAndroidViewViewSStringIObjectObjectP = null;
        boolean itemIsActorsInvisibleAndroidViewViewGONEViewVISIBLE = false;
        boolean itemIsActorsInvisibleAndroidViewViewGONEViewVISIBLE2 = false;
        com.evtavik.btvmobile.zeta2.view.holder.grid.live.RankingVodItemHolder holder = mHolder;

        // Runs when the item changed or a full rebind is pending: 0x5 is bit 0 plus bit 2.
        if ((dirtyFlags & 0x5L) != 0) {


                // With a null item all four strings stay null, so the text views get null text.
                // Each visibility is View.GONE when CommonUtil.isEmpty reports its string empty,
                // and View.VISIBLE otherwise.
                if (item != null) {
                    // read item.title
                    itemTitle = item.title;
                    // read item.genreNm
                    itemGenreNm = item.genreNm;
                    // read item.actor
                    itemActors = item.actor;
                    // read item.rank
                    itemRank = item.rank;
                }


                // read com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(item.genreNm)
                itemIsActorsInvisibleAndroidViewViewGONEViewVISIBLE = CommonUtil.isEmpty(itemGenreNm) ? true : false;
                // read com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(item.actor)
                itemIsActorsInvisibleAndroidViewViewGONEViewVISIBLE2 = CommonUtil.isEmpty(itemActors) ? true : false;
            if((dirtyFlags & 0x5L) != 0) {
                if(itemIsActorsInvisibleAndroidViewViewGONEViewVISIBLE) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemIsActorsInvisibleAndroidViewViewGONEViewVISIBLE2) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(item.genreNm)?View.GONE:View.VISIBLE
                itemChannelVisibility = itemIsActorsInvisibleAndroidViewViewGONEViewVISIBLE ?
                    android.view.View.GONE : android.view.View.VISIBLE;
                // read com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(item.actor)?View.GONE:View.VISIBLE
                itemActorsVisibility = itemIsActorsInvisibleAndroidViewViewGONEViewVISIBLE2 ?
                    android.view.View.GONE : android.view.View.VISIBLE;
        }

        // Bit 1 or bit 2 (0x6): only the click listener depends on the holder.
        if ((dirtyFlags & 0x6L) != 0) {



                // A non-null holder gets the single reused VodItemClickListener, aimed at it. For
                // a null holder the listener stays null, so the click target's listener is removed
                // below.
                if (holder != null) {
                    // read holder::onClicked
                    holderOnClickedAndroidViewViewJavaLangObjectAndroidViewViewSStringIObjectObjectP = (((mHolder == null) ? null : ((mClickHandler == null) ? (mClickHandler = new VodItemClickListener()) : mClickHandler).setValue(holder)));
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            this.mClickTarget.setOnClickListener(holderOnClickedAndroidViewViewJavaLangObjectAndroidViewViewSStringIObjectObjectP);
        }
        // Example: after setHolder alone the flags are 0x2, and 0x2 & 0x5 is zero, so the texts
        // and visibilities keep their current values.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.tvActors, itemActors);
            this.tvActors.setVisibility(itemActorsVisibility);
            // The view named for the channel shows the genre name, and its visibility follows that
            // same genre value.
            TextViewBindingAdapter.setText(this.tvChannelName, itemGenreNm);
            this.tvChannelName.setVisibility(itemChannelVisibility);
            TextViewBindingAdapter.setText(this.tvProgramTitle, itemTitle);
            TextViewBindingAdapter.setText(this.tvRanking, itemRank);
        }
    }
    // listener impls
    public static class VodItemClickListener implements android.view.View.OnClickListener{
        private com.evtavik.btvmobile.zeta2.view.holder.grid.live.RankingVodItemHolder mHolder;
        /**
         * Points the listener at a holder and returns the listener itself. It returns null for a
         * null holder, so no listener is attached.
         */
        public VodItemClickListener setValue(com.evtavik.btvmobile.zeta2.view.holder.grid.live.RankingVodItemHolder value) {
            mHolder = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the holder given by the latest setValue.
            this.mHolder.onClicked(arg0);
        }
    }
}
