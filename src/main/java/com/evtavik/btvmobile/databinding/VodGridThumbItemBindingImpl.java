/*
 * Binds one 1x1 VOD thumbnail cell. The item's genre name goes to tvChannelName and its showing
 * date to tvShowingDate, and each view hides when its value is empty. A VodThumbHolder2 supplies
 * the whole-cell and favourite click handlers. Setters mark bits in dirtyFlags and request a
 * rebind; executeBindings takes and clears the bits under the lock, then recomputes and writes
 * only the item-driven or holder-driven parts that changed. The divider dot shows only when both
 * values are present, and the info row hides only when both are absent.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.home.holder.VodThumbHolder2;

public class VodGridThumbItemBindingImpl extends VodGridThumbItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id fill slots 6 to 12 of the 13-slot bindings array; slots 0 to 5 are the
     * ones the constructor reads by index and then clears the tags on.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fl_thumbnail_area, 6);
        sViewsWithIds.put(R.id.ivw_thumbnail, 7);
        sViewsWithIds.put(R.id.tv_event_tag, 8);
        sViewsWithIds.put(R.id.iv_adult_tag, 9);
        sViewsWithIds.put(R.id.tv_program_title, 10);
        sViewsWithIds.put(R.id.tv_seq_number, 11);
        sViewsWithIds.put(R.id.rv_hash_tag, 12);
    }
    // views
    @NonNull
    private final RelativeLayout rlRoot;
    /**
     * Row containing the channel name, dot and date; it is hidden only when genre and date are
     * both empty.
     */
    @NonNull
    private final LinearLayout llInfoArea;
    // listeners
    private ThumbItemClickListener itemClickListener;
    /**
     * Created on the first bind with a non-null holder and reused afterwards; setValue swaps in
     * the current holder.
     */
    private ThumbFavoriteClickListener favoriteClickListener;
    // 0x1: item, 0x2: holder, 0x4: invalidate all
    private long dirtyFlags = -1L;

    /**
     * mapBindings collects the layout's views into 13 slots, which the private constructor unpacks
     * by index.
     */
    public VodGridThumbItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private VodGridThumbItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The index order must match both the superclass parameter order and the slots assigned in
        // sViewsWithIds, for example rvHashTag at 12.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            );
        this.ibFavoriteVodTag.setTag(null);
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.llInfoArea = (android.widget.LinearLayout) bindings[1];
        this.llInfoArea.setTag(null);
        this.rlDividerDot.setTag(null);
        this.tvChannelName.setTag(null);
        this.tvShowingDate.setTag(null);
        // invalidateAll replaces the initial -1 with 0x4, so the first executeBindings recomputes
        // both the item and the holder parts.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x4 alone satisfies both the 0x5 and 0x6 masks tested in executeBindings.
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from a setter or invalidation until the next executeBindings clears the
        // bits.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 14 and 19 map to item and holder. Unknown ids return false without touching state,
        // and a mistyped value fails at the cast.
        boolean variableSet = true;
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((com.evtavik.btvmobile.zeta2.view.home.holder.VodThumbHolder2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.home.holder.VodThumbHolder2 Holder) {
        this.holder = Holder;
        // Setting bit 0x2 under the lock before requesting the rebind makes the next pass reapply
        // the click listeners.
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The snapshot and the reset share one lock, so a concurrent setter either lands before
        // and is handled now, or lands after and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        ResponseAPIPVodGrids item = this.item;
        VodThumbHolder2 holder = this.holder;
        ThumbItemClickListener holderOnClicked = null;
        ThumbFavoriteClickListener holderOnFavoriteClicked = null;
        // Starts at 0, which is View.VISIBLE, and is changed only to GONE below, so the info row
        // stays visible unless genre and date are both empty.
        int llInfoAreaVisibility = 0;
        String itemGenreNm = null;
        String itemDdShowing = null;
        boolean genreEmpty = false;
        boolean showingEmpty = false;
        int tvChannelNameVisibility = 0;
        int tvShowingDateVisibility = 0;
        boolean genreOrShowingEmpty = false;
        boolean genreAndShowingEmpty = false;
        int rlDividerDotVisibility = 0;

        // Runs when the item changed or everything was invalidated. A null item leaves both
        // strings null, and they are still passed to CommonUtil.isEmpty and set as text.
        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
                // read item.genreNm
                itemGenreNm = item.genreNm;
                // read item.ddShowing
                itemDdShowing = item.ddShowing;
            }
            genreEmpty = CommonUtil.isEmpty(itemGenreNm);
            showingEmpty = CommonUtil.isEmpty(itemDdShowing);
            if((dirtyFlags & 0x5L) != 0) {
                if(genreEmpty) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(showingEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            tvChannelNameVisibility = genreEmpty ? View.GONE : View.VISIBLE;
            tvShowingDateVisibility = showingEmpty ? View.GONE : View.VISIBLE;
        }
        // With a null holder this is skipped and both listener locals stay null, so the writes at
        // the end remove the previous click listeners.
        if ((dirtyFlags & 0x6L) != 0 && holder != null) {
            // read holder::onClicked
            holderOnClicked = (((itemClickListener == null) ? (itemClickListener = new ThumbItemClickListener()) : itemClickListener).setValue(holder));
            // read holder::onFavoriteClicked
            holderOnFavoriteClicked = (((favoriteClickListener == null) ? (favoriteClickListener = new ThumbFavoriteClickListener()) : favoriteClickListener).setValue(holder));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Take genre "Sports" with an empty date: genreOrShowingEmpty is true, so the dot is
            // GONE, and genreAndShowingEmpty is false, so llInfoArea stays VISIBLE while only the
            // date view hides.
            genreOrShowingEmpty = genreEmpty || showingEmpty;
            genreAndShowingEmpty = genreEmpty && showingEmpty;
            if((dirtyFlags & 0x5L) != 0) {
                if(genreOrShowingEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(genreAndShowingEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            rlDividerDotVisibility = genreOrShowingEmpty ? View.GONE : View.VISIBLE;
            if (genreAndShowingEmpty) {
                llInfoAreaVisibility = View.GONE;
            }
        }
        // Item-driven views are written together and only under the 0x5 mask, so a holder-only
        // change leaves text and visibility untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            this.llInfoArea.setVisibility(llInfoAreaVisibility);
            this.rlDividerDot.setVisibility(rlDividerDotVisibility);
            TextViewBindingAdapter.setText(this.tvChannelName, itemGenreNm);
            this.tvChannelName.setVisibility(tvChannelNameVisibility);
            TextViewBindingAdapter.setText(this.tvShowingDate, itemDdShowing);
            this.tvShowingDate.setVisibility(tvShowingDateVisibility);
        }
        // Listener writes happen only for the holder or invalidation bits; the favourite CheckBox
        // goes to onFavoriteClicked and the root to onClicked.
        if ((dirtyFlags & 0x6L) != 0) {
            this.ibFavoriteVodTag.setOnClickListener(holderOnFavoriteClicked);
            this.rlRoot.setOnClickListener(holderOnClicked);
        }
    }

    /**
     * No observable fields are registered, so field changes never request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Listener Stub Implementations
    public static class ThumbItemClickListener implements android.view.View.OnClickListener{
        private com.evtavik.btvmobile.zeta2.view.home.holder.VodThumbHolder2 holder;
        /**
         * Returns null for a null holder, so the result can be passed straight to
         * setOnClickListener to clear it.
         */
        public ThumbItemClickListener setValue(com.evtavik.btvmobile.zeta2.view.home.holder.VodThumbHolder2 value) {
            this.holder = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Uses the holder from the most recent setValue, read at click time.
            this.holder.onClicked(arg0);
        }
    }
    public static class ThumbFavoriteClickListener implements android.view.View.OnClickListener{
        private com.evtavik.btvmobile.zeta2.view.home.holder.VodThumbHolder2 holder;
        /**
         * Same as ThumbItemClickListener, but it dispatches to onFavoriteClicked.
         */
        public ThumbFavoriteClickListener setValue(com.evtavik.btvmobile.zeta2.view.home.holder.VodThumbHolder2 value) {
            this.holder = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.holder.onFavoriteClicked(arg0);
        }
    }
}
