/*
 * Binds one ranking movie row from a ResponseAPIPVodGrids item: title, genre, actors, rank and
 * rating text, with the genre view and the rating block hidden when empty, and taps on the content
 * area going to a RankingVodRatingItemHolder. It fills views declared by
 * RankingMovieAllListItemBinding, which also owns the mItem and mHolder fields it writes. setItem
 * sets dirty bit 0x1, setHolder 0x2 and invalidateAll 0x4. executeBindings clears the bits under
 * the object lock. It rebuilds the click listener when 0x2 or 0x4 is set, and the texts and
 * visibilities when 0x1 or 0x4 is set.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.holder.grid.live.RankingVodRatingItemHolder;

public class VodGridItemBindingImpl extends RankingMovieAllListItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Assigns slots 8 to 16 to views found by id; slots 0 to 7 come from the layout's tagged
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_whole_area, 8);
        sViewsWithIds.put(R.id.top_divider, 9);
        sViewsWithIds.put(R.id.ivw_poster, 10);
        sViewsWithIds.put(R.id.iv_ranking_top_tag, 11);
        sViewsWithIds.put(R.id.iv_adult_tag, 12);
        sViewsWithIds.put(R.id.v_divider, 13);
        sViewsWithIds.put(R.id.iv_star, 14);
        sViewsWithIds.put(R.id.tv_theater_tag, 15);
        sViewsWithIds.put(R.id.tv_event_tag, 16);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Slot 7, the tap target whose listener follows the holder.
     */
    @NonNull
    private final RelativeLayout contentLayout;
    // variables
    private VodGridClickListener clickListener;

    public VodGridItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, slots 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private VodGridItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: slot 12 (iv_adult_tag) is first, slot
        // 14 (iv_star) third and slot 13 (v_divider) last.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[14]
                , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[10]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[4]
                , (android.view.View) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[15]
                , (android.widget.RelativeLayout) bindings[13]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[7];
        this.contentLayout.setTag(null);
        // ratingLayout and the text views are superclass fields filled by the call above, so their
        // tags can only be cleared after super returns.
        this.ratingLayout.setTag(null);
        this.tvActors.setTag(null);
        this.tvGenre.setTag(null);
        this.tvGpa.setTag(null);
        this.tvMovieTitle.setTag(null);
        this.tvRanking.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside both masks 0x5 and 0x6, so every block runs on the next pass.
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
        // Id 14 routes to setItem and 19 to setHolder; any other id returns false, and a value of
        // the wrong type fails at the cast.
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((RankingVodRatingItemHolder) variable);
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
            // OR keeps a pending holder change, so one pass can apply both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable RankingVodRatingItemHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // OR keeps a pending item change, so one pass can apply both.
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
            dirtyFlags = mDirtyFlags;
            // Copying then zeroing under the lock makes a setter that runs mid-pass set a fresh
            // bit and trigger another pass instead of being dropped.
            mDirtyFlags = 0;
        }

        // Item and holder are read once, so the pass works from one pair.
        com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids item = this.mItem;
        java.lang.String itemTitle = null;
        java.lang.String itemGenreNm = null;
        java.lang.String itemActor = null;
        java.lang.String itemRank = null;
        RankingVodRatingItemHolder holder = this.mHolder;
        java.lang.String itemRating = null;
        boolean androidCommonUtilIsEmptyItemGenreNm = false;
        // Visibility codes start at 0, which is View.VISIBLE, and are overwritten whenever the
        // item block runs.
        int ratingLayoutAndroidCommonUtilIsEmptyItemRatingViewGONEViewVISIBLE = 0;
        boolean androidCommonUtilIsEmptyItemRating = false;
        int tvGenreAndroidCommonUtilIsEmptyItemGenreNmViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves every string null; CommonUtil.isEmpty then decides both
                // visibilities, and the text views receive null.
                if (item != null) {
                    // read item.title
                    itemTitle = item.title;
                    // read item.genreNm
                    itemGenreNm = item.genreNm;
                    // read item.actor
                    itemActor = item.actor;
                    // read item.rank
                    itemRank = item.rank;
                    // read item.rating
                    itemRating = item.rating;
                }


                // read CommonUtil.isEmpty(item.genreNm)
                androidCommonUtilIsEmptyItemGenreNm = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(itemGenreNm);
                // read CommonUtil.isEmpty(item.rating)
                androidCommonUtilIsEmptyItemRating = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(itemRating);
            if((dirtyFlags & 0x5L) != 0) {
                if(androidCommonUtilIsEmptyItemGenreNm) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(androidCommonUtilIsEmptyItemRating) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read CommonUtil.isEmpty(item.genreNm) ? View.GONE : View.VISIBLE
                tvGenreAndroidCommonUtilIsEmptyItemGenreNmViewGONEViewVISIBLE = androidCommonUtilIsEmptyItemGenreNm ? android.view.View.GONE : android.view.View.VISIBLE;
                // read CommonUtil.isEmpty(item.rating) ? View.GONE : View.VISIBLE
                ratingLayoutAndroidCommonUtilIsEmptyItemRatingViewGONEViewVISIBLE = androidCommonUtilIsEmptyItemRating ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Stays null when the holder is null, so the content area then gets no listener.
        VodGridClickListener androidDatabindingUtilCastItemToAndroidViewViewOnClickListenerItemClickHandlerHolderVodGridClickListenerNewHolderHolderVodGridClickListenerNullNull = null;

        if ((dirtyFlags & 0x6L) != 0) {



                if (holder != null) {
                    // One listener is created on first use and reused; setValue points it at the
                    // current holder.
                    androidDatabindingUtilCastItemToAndroidViewViewOnClickListenerItemClickHandlerHolderVodGridClickListenerNewHolderHolderVodGridClickListenerNullNull = (((this.clickListener == null) ? (this.clickListener = new VodGridClickListener()) : this.clickListener).setValue((holder)));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null listener clears the one from the previous holder; this block is independent
            // of the text block below.
            this.contentLayout.setOnClickListener(androidDatabindingUtilCastItemToAndroidViewViewOnClickListenerItemClickHandlerHolderVodGridClickListenerNewHolderHolderVodGridClickListenerNullNull);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // For example, when CommonUtil.isEmpty reports the rating empty, ratingLayout goes
            // GONE, yet tvGpa is still given the same rating value.
            this.ratingLayout.setVisibility(ratingLayoutAndroidCommonUtilIsEmptyItemRatingViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.tvActors, itemActor);
            TextViewBindingAdapter.setText(this.tvGenre, itemGenreNm);
            // The genre view hides on its own when the genre is empty, while actors, title and
            // rank are always written with no visibility change.
            this.tvGenre.setVisibility(tvGenreAndroidCommonUtilIsEmptyItemGenreNmViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.tvGpa, itemRating);
            TextViewBindingAdapter.setText(this.tvMovieTitle, itemTitle);
            TextViewBindingAdapter.setText(this.tvRanking, itemRank);
        }
    }
    /**
     * Forwards clicks to the holder; setValue returns null for a null holder, so no listener is
     * installed then.
     */
    public static class VodGridClickListener implements android.view.View.OnClickListener{
        private RankingVodRatingItemHolder value;
        public VodGridClickListener setValue(RankingVodRatingItemHolder value) {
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
