/*
 * Keeps a movie thumbnail row in step with its grid item and holder. The constructor maps the
 * layout's views and marks everything dirty. setItem and setHolder each store a value, set one
 * dirty bit and request a rebind. executeBindings then copies and clears the bits under a lock,
 * fills four text views from the item, and shows or hides them depending on whether each string is
 * empty. It also points two reusable listener objects at the holder. Bit 0x1 tracks the item, 0x2
 * the holder and 0x4 a full invalidation, so the masks 0x5 and 0x6 mean "item changed" and "holder
 * changed".
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.view.home.holder.HomeTopMovieThumbHolder;

public class MovieTopThumbItemBindingImpl extends MovieTopThumbItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.movie_top_iv_thumbnail, 8);
        viewsWithIds.put(R.id.iv_dim_bg, 9);
        viewsWithIds.put(R.id.movie_top_tv_video_over, 10);
        viewsWithIds.put(R.id.movie_top_ll_info_area, 11);
        viewsWithIds.put(R.id.iv_adult_tag, 12);
        viewsWithIds.put(R.id.movie_top_rl_play_stop, 13);
        viewsWithIds.put(R.id.movie_top_ib_play_stop, 14);
        viewsWithIds.put(R.id.movie_top_rl_volume, 15);
        viewsWithIds.put(R.id.movie_top_ib_volume, 16);
    }

    /**
     * Created on first use in executeBindings and then reused, with setValue pointing it at the
     * current holder instead of allocating a new listener on each rebind.
     */
    private ImageButtonClickListener mHolderOnClickImageButtonAndroidViewViewOnClickListener;
    private FavoriteClickListener mHolderOnFavoriteClickedAndroidViewViewOnClickListener;
    /**
     * Starts with all bits set, so hasPendingBindings is true until the first executeBindings
     * runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout root;

    public MovieTopThumbItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 17 is the number of slots mapBindings fills, indices 0 to 16, matching the highest index
        // used in viewsWithIds and the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewsWithIds));
    }

    private MovieTopThumbItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The array index picks each view, e.g. slot 1 is the thumbnail FrameLayout and slot 7 the
        // favorite CheckBox; the order here must match the superclass constructor's parameter
        // order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[16]
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            );
        // Clearing the tags that mapBindings used to find these views leaves them free for other
        // uses of View.setTag.
        this.flThumbnailArea.setTag(null);
        this.root = (android.widget.RelativeLayout)bindings[0];
        this.root.setTag(null);
        this.movieTopIbFavorite.setTag(null);
        this.movieTopTvDescription.setTag(null);
        this.movieTopTvHeadline.setTag(null);
        this.movieTopTvSubDescription.setTag(null);
        this.movieTopTvTitle.setTag(null);
        this.rlSubDescriptionContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone covers both masks tested in executeBindings, 0x5 and 0x6, so one full
                // invalidation refreshes text, visibility and listeners together.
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
        // Id 14 is routed to setItem and id 19 to setHolder; the value is cast, so passing an
        // object of the wrong type for either id throws ClassCastException.
        if (14 == variableId) {
            setItem((ResponseAPIPVodGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((HomeTopMovieThumbHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ResponseAPIPVodGrids Item) {
        // The field is written before the flag and the rebind request, so a rebind that runs
        // afterwards reads the new item; notifyPropertyChanged(14) uses the same id that
        // setVariable maps to setItem.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable HomeTopMovieThumbHolder Holder) {
        // Sets bit 0x2, which executeBindings reads through mask 0x6, so a holder change rewires
        // only the click listeners and leaves the text views alone.
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // sets fresh bits and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids item = mItem;
        HomeTopMovieThumbHolder holder = mHolder;

        java.lang.String itemTitle = null;
        java.lang.String itemGenreNm = null;
        java.lang.String itemCardTitle = null;
        java.lang.String itemCardHeadline = null;
        int tvDescriptionAndroidVisibilityViewGONEViewVISIBLE = 0;
        int rlSubDescriptionContainerAndroidVisibilityViewGONEViewVISIBLE = 0;
        boolean itemTitleIsEmpty = false;
        int tvHeadlineAndroidVisibilityViewGONEViewVISIBLE = 0;
        boolean itemGenreNmIsEmpty = false;
        int tvTitleAndroidVisibilityViewGONEViewVISIBLE = 0;
        boolean itemCardTitleIsEmpty = false;
        boolean itemCardHeadlineIsEmpty = false;

        // Entered after setItem (0x1) or invalidateAll (0x4). For example, flags 0x1 give 0x1 &
        // 0x5 = 1, so the texts refresh, while 0x1 & 0x6 = 0 skips the listener block.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item all four strings stay null, so each isEmpty check below
                // receives null.
                if (item != null) {
                    // read item.title
                    itemTitle = item.title;
                    // read item.genreNm
                    itemGenreNm = item.genreNm;
                    // read item.cardTitle
                    itemCardTitle = item.cardTitle;
                    // read item.cardHeadline
                    itemCardHeadline = item.cardHeadline;
                }


                // read CommonUtil.isEmpty(item.title)
                itemTitleIsEmpty = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(itemTitle);
                // read CommonUtil.isEmpty(item.genreNm)
                itemGenreNmIsEmpty = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(itemGenreNm);
                // read CommonUtil.isEmpty(item.cardTitle)
                itemCardTitleIsEmpty = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(itemCardTitle);
                // read CommonUtil.isEmpty(item.cardHeadline)
                itemCardHeadlineIsEmpty = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(itemCardHeadline);
            // These bits are ORed only into the local copy, never into mDirtyFlags, so they change
            // nothing outside this call.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemTitleIsEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemGenreNmIsEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemCardTitleIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemCardHeadlineIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // Names and targets differ: the description view follows item.title, the
                // sub-description container follows genreNm, the title view follows cardTitle and
                // the headline view follows cardHeadline. Each view becomes GONE when its string
                // is empty and VISIBLE otherwise.
                tvDescriptionAndroidVisibilityViewGONEViewVISIBLE = ((itemTitleIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                rlSubDescriptionContainerAndroidVisibilityViewGONEViewVISIBLE = ((itemGenreNmIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                tvHeadlineAndroidVisibilityViewGONEViewVISIBLE = ((itemCardTitleIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                tvTitleAndroidVisibilityViewGONEViewVISIBLE = ((itemCardHeadlineIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        android.view.View.OnClickListener holderOnClickImageButtonAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener holderOnFavoriteClickedAndroidViewViewOnClickListener = null;

        // Entered after setHolder (0x2) or invalidateAll (0x4) with a non-null holder; a null
        // holder leaves both listeners null, so the setOnClickListener calls below clear them.
        if (((dirtyFlags & 0x6L) != 0) && holder != null) {
            // read holder::onClickImageButton
            holderOnClickImageButtonAndroidViewViewOnClickListener = (((mHolderOnClickImageButtonAndroidViewViewOnClickListener == null) ? (mHolderOnClickImageButtonAndroidViewViewOnClickListener = new ImageButtonClickListener()) : mHolderOnClickImageButtonAndroidViewViewOnClickListener).setValue(holder));
            // read holder::onFavoriteClicked
            holderOnFavoriteClickedAndroidViewViewOnClickListener = (((mHolderOnFavoriteClickedAndroidViewViewOnClickListener == null) ? (mHolderOnFavoriteClickedAndroidViewViewOnClickListener = new FavoriteClickListener()) : mHolderOnFavoriteClickedAndroidViewViewOnClickListener).setValue(holder));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Taps anywhere on the thumbnail area go to the holder's onClickImageButton, not to
            // the play or volume buttons, which this binding never wires.
            this.flThumbnailArea.setOnClickListener(holderOnClickImageButtonAndroidViewViewOnClickListener);
            this.movieTopIbFavorite.setOnClickListener(holderOnFavoriteClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The text and its visibility are applied together under the same mask, so an empty
            // string both clears the text and hides the view in a single pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.movieTopTvDescription, itemTitle);
            this.movieTopTvDescription.setVisibility(tvDescriptionAndroidVisibilityViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.movieTopTvHeadline, itemCardHeadline);
            this.movieTopTvHeadline.setVisibility(tvTitleAndroidVisibilityViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.movieTopTvSubDescription, itemGenreNm);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.movieTopTvTitle, itemCardTitle);
            this.movieTopTvTitle.setVisibility(tvHeadlineAndroidVisibilityViewGONEViewVISIBLE);
            this.rlSubDescriptionContainer.setVisibility(rlSubDescriptionContainerAndroidVisibilityViewGONEViewVISIBLE);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // Listener Stub Implementations
    public static class ImageButtonClickListener implements android.view.View.OnClickListener{
        private HomeTopMovieThumbHolder value;
        public ImageButtonClickListener setValue(HomeTopMovieThumbHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reads value at click time, so a later setValue on this shared instance redirects
            // clicks already wired to views.
            this.value.onClickImageButton(arg0); 
        }
    }
    /**
     * Forwards clicks on the favorite checkbox to the holder's onFavoriteClicked, retargeted
     * through setValue exactly like the thumbnail listener above.
     */
    public static class FavoriteClickListener implements android.view.View.OnClickListener{
        private HomeTopMovieThumbHolder value;
        public FavoriteClickListener setValue(HomeTopMovieThumbHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFavoriteClicked(arg0); 
        }
    }
    //flag 0 = variable item
    //flag 1 = variable holder
}
