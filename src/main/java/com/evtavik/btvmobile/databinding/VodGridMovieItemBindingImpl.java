/*
 * Binds one movie grid cell, using views and the item and holder fields inherited from
 * MovieThumbItemBinding. A ResponseAPIPVodGrids item supplies genre, showing-year and rating
 * values, and a VodThumbHolder supplies the click handlers. Each setter sets a bit in dirtyFlags
 * and requests a rebind; executeBindings later takes and clears those bits under the lock and
 * writes only the view properties whose inputs changed. Genre, year and rating each hide when
 * empty, and the two divider dots and the enclosing rows follow from which of the three are
 * present. Two listener objects are reused across rebinds and forward clicks to the current
 * holder.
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
import com.evtavik.btvmobile.zeta2.view.home.holder.VodThumbHolder;

public class VodGridMovieItemBindingImpl extends MovieThumbItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id fill slots 9 to 16 of the 17-slot bindings array; slots 0 to 8 are the
     * ones the constructor reads by index and whose tags it then clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fl_thumbnail_area, 9);
        sViewsWithIds.put(R.id.ivw_thumbnail, 10);
        sViewsWithIds.put(R.id.tv_event_tag, 11);
        sViewsWithIds.put(R.id.title_layout, 12);
        sViewsWithIds.put(R.id.iv_adult_tag, 13);
        sViewsWithIds.put(R.id.tv_movie_title, 14);
        sViewsWithIds.put(R.id.iv_star_icon, 15);
        sViewsWithIds.put(R.id.rv_hash_tag, 16);
    }
    // views
    @NonNull
    private final RelativeLayout rlRoot;
    /**
     * Row holding genre, year and rating; it is hidden only when all three are empty.
     */
    @NonNull
    private final LinearLayout llShowingArea;
    /**
     * Rating container, visible exactly when the rating is not empty.
     */
    @NonNull
    private final LinearLayout llRatingArea;
    // listeners
    private ItemClickListener itemClickListener;
    /**
     * Created on the first bind with a non-null holder and reused afterwards, with setValue
     * swapping in the current holder.
     */
    private FavoriteClickListener favoriteClickListener;
    // 0x1: item, 0x2: holder, 0x4: invalidate all
    private long dirtyFlags = -1L;

    /**
     * mapBindings collects the layout's views into a 17-element array, which the private
     * constructor unpacks by index.
     */
    public VodGridMovieItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private VodGridMovieItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable fields are watched (see onFieldChange), and
        // hands the typed views over in the superclass's parameter order; each index must match
        // the slot mapBindings assigned.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[16]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            );
        // Each view taken by index has its tag reset to null once it is captured.
        this.ibFavoriteMovieTag.setTag(null);
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.llShowingArea = (android.widget.LinearLayout) bindings[1];
        this.llShowingArea.setTag(null);
        this.llRatingArea = (android.widget.LinearLayout) bindings[6];
        this.llRatingArea.setTag(null);
        this.rlDividerDot.setTag(null);
        this.rlDividerDot2.setTag(null);
        this.tvGenre.setTag(null);
        this.tvGpa.setTag(null);
        this.tvShowingYear.setTag(null);
        // setRootTag links root to this binding, and invalidateAll replaces the initial -1 with
        // 0x4 so that the first executeBindings writes every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than ORing drops any pending item or holder bits, but 0x4 alone
        // satisfies both the 0x5 and 0x6 masks in executeBindings, so everything is recomputed.
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the 0x4 left by construction; it uses the same
        // lock as the setters and executeBindings.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 14 routes to setItem and 19 to setHolder. Any other id leaves the state
        // unchanged and returns false, and a value of the wrong type throws ClassCastException at
        // the cast.
        boolean variableSet = true;
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((com.evtavik.btvmobile.zeta2.view.home.holder.VodThumbHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids Item) {
        this.item = Item;
        // The bit is set under the lock before the change notice and the rebind request, so the
        // next executeBindings picks it up.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.home.holder.VodThumbHolder Holder) {
        this.holder = Holder;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the pending bits in one locked step. A setter that runs afterwards
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        ResponseAPIPVodGrids item = this.item;
        VodThumbHolder holder = this.holder;
        String itemGenreNm = null;
        String itemDdShowing = null;
        String itemRating = null;
        boolean genreEmpty = false;
        boolean showingEmpty = false;
        boolean ratingEmpty = false;
        int tvGenreVisibility = 0;
        int tvShowingYearVisibility = 0;
        int llRatingAreaVisibility = 0;
        ItemClickListener holderOnClicked = null;
        FavoriteClickListener holderOnFavoriteClicked = null;
        boolean genreOrShowingEmpty = false;
        boolean genreAndShowingEmpty = false;
        boolean genreOrShowingPresent = false;
        int rlDividerDotVisibility = 0;
        boolean allEmpty = false;
        int llShowingAreaVisibility = 0;
        boolean dividerDot2Shown = false;
        int rlDividerDot2Visibility = 0;

        // Mask 0x5 means the item changed or everything was invalidated. With a null item all
        // three strings stay null, and they still go through CommonUtil.isEmpty and the text
        // setters.
        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
                // read item.genreNm
                itemGenreNm = item.genreNm;
                // read item.ddShowing
                itemDdShowing = item.ddShowing;
                // read item.rating
                itemRating = item.rating;
            }
            genreEmpty = CommonUtil.isEmpty(itemGenreNm);
            showingEmpty = CommonUtil.isEmpty(itemDdShowing);
            ratingEmpty = CommonUtil.isEmpty(itemRating);
            if((dirtyFlags & 0x5L) != 0) {
                // These branch bits exist only in the local copy and are dropped when the method
                // returns; 0x40 is the only one consulted later.
                if(genreEmpty) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(showingEmpty) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(ratingEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            tvGenreVisibility = genreEmpty ? View.GONE : View.VISIBLE;
            tvShowingYearVisibility = showingEmpty ? View.GONE : View.VISIBLE;
            llRatingAreaVisibility = ratingEmpty ? View.GONE : View.VISIBLE;
        }
        // Mask 0x6 means the holder changed or everything was invalidated. With a null holder this
        // block is skipped and both listener locals stay null, so the writes at the end detach any
        // previous listeners.
        if ((dirtyFlags & 0x6L) != 0 && holder != null) {
            // read holder::onClicked
            holderOnClicked = (((itemClickListener == null) ? (itemClickListener = new ItemClickListener()) : itemClickListener).setValue(holder));
            // read holder::onFavoriteClicked
            holderOnFavoriteClicked = (((favoriteClickListener == null) ? (favoriteClickListener = new FavoriteClickListener()) : favoriteClickListener).setValue(holder));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The first divider sits between genre and year and needs both. For example, genre
            // "Drama" with an empty year makes genreOrShowingEmpty true, so that dot is GONE.
            genreOrShowingEmpty = genreEmpty || showingEmpty;
            genreAndShowingEmpty = genreEmpty && showingEmpty;
            if((dirtyFlags & 0x5L) != 0) {
                if(genreOrShowingEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(genreAndShowingEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            rlDividerDotVisibility = genreOrShowingEmpty ? View.GONE : View.VISIBLE;
            // True when at least one of genre or year has text; its branch sets 0x40, which the
            // second-divider test reads.
            genreOrShowingPresent = !genreAndShowingEmpty;
            if((dirtyFlags & 0x5L) != 0) {
                if(genreOrShowingPresent) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The whole showing row hides only when genre, year and rating are all empty; a rating
            // alone keeps it VISIBLE.
            allEmpty = genreAndShowingEmpty && ratingEmpty;
            if((dirtyFlags & 0x5L) != 0) {
                if(allEmpty) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            llShowingAreaVisibility = allEmpty ? View.GONE : View.VISIBLE;
        }
        // the second divider sits between genre/year and the rating
        dividerDot2Shown = (dirtyFlags & 0x40L) != 0 && !ratingEmpty;
        // Take genre "Drama", an empty year and rating "8.5": genreAndShowingEmpty is false, so
        // 0x40 is set, and ratingEmpty is false, so the second dot is VISIBLE. With genre and year
        // both empty, the check below forces it GONE.
        if ((dirtyFlags & 0x5L) != 0) {
            if (!genreOrShowingPresent) {
                dividerDot2Shown = false;
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(dividerDot2Shown) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            rlDividerDot2Visibility = dividerDot2Shown ? View.VISIBLE : View.GONE;
        }
        // All item-driven writes happen together under this mask, so a holder-only change leaves
        // texts and visibilities as they were.
        if ((dirtyFlags & 0x5L) != 0) {
            this.llShowingArea.setVisibility(llShowingAreaVisibility);
            this.llRatingArea.setVisibility(llRatingAreaVisibility);
            this.rlDividerDot.setVisibility(rlDividerDotVisibility);
            this.rlDividerDot2.setVisibility(rlDividerDot2Visibility);
            TextViewBindingAdapter.setText(this.tvGenre, itemGenreNm);
            this.tvGenre.setVisibility(tvGenreVisibility);
            TextViewBindingAdapter.setText(this.tvGpa, itemRating);
            this.tvShowingYear.setVisibility(tvShowingYearVisibility);
        }
        // Listeners are reapplied only when the holder or invalidation bit is set;
        // ibFavoriteMovieTag forwards to onFavoriteClicked and the root to onClicked.
        if ((dirtyFlags & 0x6L) != 0) {
            this.ibFavoriteMovieTag.setOnClickListener(holderOnFavoriteClicked);
            this.rlRoot.setOnClickListener(holderOnClicked);
        }
    }

    /**
     * Returns false because this binding registers no observable fields, so no field change ever
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Listener Stub Implementations
    public static class ItemClickListener implements android.view.View.OnClickListener{
        private com.evtavik.btvmobile.zeta2.view.home.holder.VodThumbHolder holder;
        /**
         * Stores the holder and returns this, or null when the holder is null, so the result can
         * go straight to setOnClickListener.
         */
        public ItemClickListener setValue(com.evtavik.btvmobile.zeta2.view.home.holder.VodThumbHolder value) {
            this.holder = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reads the holder stored by the latest setValue at click time, so a reused listener
            // forwards to the current holder.
            this.holder.onClicked(arg0);
        }
    }
    /**
     * Same pattern as ItemClickListener, but it dispatches to onFavoriteClicked.
     */
    public static class FavoriteClickListener implements android.view.View.OnClickListener{
        private com.evtavik.btvmobile.zeta2.view.home.holder.VodThumbHolder holder;
        public FavoriteClickListener setValue(com.evtavik.btvmobile.zeta2.view.home.holder.VodThumbHolder value) {
            this.holder = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.holder.onFavoriteClicked(arg0);
        }
    }
}
