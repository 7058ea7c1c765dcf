/*
 * Fills one movie row from a ResponseAPIPVodGrids item and sends clicks on the root view to a
 * MovieThumb1x1Holder. setItem and setHolder store their value, set a dirty bit and request a
 * rebind: 0x1 is the item, 0x2 is the holder, and invalidateAll sets 0x4. executeBindings takes
 * those bits and clears them under the lock, then updates only the views they cover. The item part
 * runs on 0x1 or 0x4 and sets the text and visibility of the genre, year, rating and divider views
 * from which fields are empty. The holder part runs on 0x2 or 0x4 and replaces the root's click
 * listener.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.MovieThumb1x1Holder;

public class Movie3xnPosterInfoBindingImpl extends Gen11Movie1x1ThumbItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_thumbnail_area, 8);
        sViewsWithIds.put(R.id.ivw_thumbnail, 9);
        sViewsWithIds.put(R.id.tv_event_tag, 10);
        sViewsWithIds.put(R.id.ll_info_area, 11);
        sViewsWithIds.put(R.id.iv_adult_tag, 12);
        sViewsWithIds.put(R.id.tv_movie_title, 13);
        sViewsWithIds.put(R.id.iv_gpa_star, 14);
    }

    @NonNull
    private final RelativeLayout mRootLayout;

    /**
     * Created on the first non-null holder and reused afterwards; each rebind only swaps the
     * holder inside it.
     */
    private ClickListener mClickListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x4, so
     * the first executeBindings runs both the item branch and the holder branch.
     */
    private long mDirtyFlags = -1L;

    public Movie3xnPosterInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private Movie3xnPosterInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[12], (ImageView) bindings[14], (ImageViewWrapper) bindings[9], (LinearLayout) bindings[1], (LinearLayout) bindings[6], (LinearLayout) bindings[11], (FrameLayout) bindings[8], (TextView) bindings[10], (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[13], (TextView) bindings[4], (RelativeLayout) bindings[3], (RelativeLayout) bindings[5]);

        // Clears the tags of the views in slots 0 to 7, which executeBindings writes to, after
        // mapBindings has collected them.
        this.llGenreInfoArea.setTag(null);
        this.llGpa.setTag(null);

        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.tvGenre.setTag(null);
        this.tvGpaPoint.setTag(null);
        this.tvYear.setTag(null);
        this.vDivider.setTag(null);
        this.vDivider2.setTag(null);

        setRootTag(root);
        // Marks everything dirty so the views get first values even if setItem or setHolder is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than ORing them in; 0x4 falls inside both the 0x5 item mask
            // and the 0x6 holder mask, so the next pass redoes every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or from any setter until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 14 goes to setItem and 19 to setHolder, the same ids the setters pass to
        // notifyPropertyChanged. Any other id returns false, which tells the caller this layout
        // has no such variable; a value of the wrong type fails the cast.
        if (14 == variableId) {
            setItem((ResponseAPIPVodGrids) variable);
        } else if (19 == variableId) {
            setHolder((MovieThumb1x1Holder) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ResponseAPIPVodGrids item) {
        this.item = item;
        synchronized (this) {
            // A null item is stored as is; executeBindings then reads the genre, ddShowing and
            // rating as null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setHolder(@Nullable MovieThumb1x1Holder holder) {
        this.holder = holder;
        synchronized (this) {
            // Bit 0x2 affects only the click listener, not the text or visibility of any view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a setter called during this pass sets a
            // fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ResponseAPIPVodGrids item = this.item;
        MovieThumb1x1Holder holder = this.holder;

        String itemGenreNm = null;
        String itemDdShowing = null;
        String itemRating = null;
        boolean isEmptyGenre = false;
        boolean isEmptyDd = false;
        boolean isEmptyRating = false;
        boolean isEmptyGenreDd = false;
        boolean isNotEmptyGenreDd = false;
        boolean showDivider2 = true;
        int tvGenreVisibility = 0;
        int tvYearVisibility = 0;
        int llGpaVisibility = 0;
        int showDivider = 0;
        int divider2Visibility = 0;
        int genreInfoVisibility = 0;
        com.evtavik.btvmobile.databinding.Movie3xnPosterInfoBindingImpl.ClickListener androidViewViewOnClickListenerSetValueHolder = null;

        // Mask 0x5 means the item changed or everything was invalidated.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null item all three strings stay null, so the emptiness checks below are made
            // on null.
            if (item != null) {
                // read item.genreNm
                itemGenreNm = item.genreNm;
                // read item.ddShowing
                itemDdShowing = item.ddShowing;
                // read item.rating
                itemRating = item.rating;
            }

            isEmptyGenre = CommonUtil.isEmpty(itemGenreNm);
            isEmptyDd = CommonUtil.isEmpty(itemDdShowing);
            isEmptyRating = CommonUtil.isEmpty(itemRating);
            // The bits from 0x8 upward set here and below only record, in this pass's local copy,
            // which branch each condition took. Of them, only 0x40 is read again, by the
            // second-divider check.
            if((dirtyFlags & 0x5L) != 0) {
                if(isEmptyGenre) {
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
                if(isEmptyDd) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(isEmptyRating) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // read isEmptyGenre ? View.GONE : View.VISIBLE
            tvGenreVisibility = ((isEmptyGenre) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read isEmptyDd ? View.GONE : View.VISIBLE
            tvYearVisibility = ((isEmptyDd) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read isEmptyRating ? View.GONE : View.VISIBLE
            llGpaVisibility = ((isEmptyRating) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0x6 means the holder changed or everything was invalidated; with a null holder the
        // listener stays null.
        if (((dirtyFlags & 0x6L) != 0) && (holder != null)) {
            // read (holder)::onClicked
            androidViewViewOnClickListenerSetValueHolder = (((mClickListener == null) ? (mClickListener = new ClickListener()) : mClickListener).setValue(holder));
        }
        // vDivider shows only when genre and ddShowing both have text; for example, genre "Drama"
        // with an empty ddShowing makes isEmptyGenreOrDd true and hides it.
        if ((dirtyFlags & 0x5L) != 0) {
                // read isEmptyGenre || isEmptyDd
                boolean isEmptyGenreOrDd = (isEmptyGenre) || (isEmptyDd);
                // read isEmptyGenre && isEmptyDd
                isEmptyGenreDd = (isEmptyGenre) && (isEmptyDd);
                if((dirtyFlags & 0x5L) != 0) {
                    if(isEmptyGenreOrDd) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(isEmptyGenreDd) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            // read isEmptyGenreOrDd ? View.GONE : View.VISIBLE
            showDivider = ((isEmptyGenreOrDd) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // True when at least one of genre and ddShowing has text; it sets bit 0x40, which
                // the second-divider check reads.
                isNotEmptyGenreDd = !(isEmptyGenreDd);
                if((dirtyFlags & 0x5L) != 0) {
                    if(isNotEmptyGenreDd) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }
        // llGenreInfoArea is hidden only when genre, ddShowing and rating are all empty; any one
        // of them with text keeps it visible.
        if ((dirtyFlags & 0x5L) != 0) {
                // read isEmptyGenreDd && isEmptyRating
                boolean isEmptyAll = (isEmptyGenreDd) && (isEmptyRating);
                if((dirtyFlags & 0x5L) != 0) {
                    if(isEmptyAll) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            // read isEmptyAll ? View.GONE : View.VISIBLE
            genreInfoVisibility = ((isEmptyAll) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // the second divider needs genre or ddShowing and a rating
        if (((dirtyFlags & 0x40L) == 0) || (isEmptyRating)) {
                // This also runs when no item bit is set, but then the value is never applied,
                // because the view updates below need 0x5.
                showDivider2 = false;
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // Worked case: genre "Drama", empty ddShowing and rating "4.5" leave
                // isNotEmptyGenreDd true, bit 0x40 set and a rating present, so showDivider2 stays
                // true and vDivider2 shows; with an empty rating it turns false.
                if (!isNotEmptyGenreDd) {
                        showDivider2 = false;
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(showDivider2) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            // Otherwise the value stays 0, which equals View.VISIBLE.
            if (!showDivider2) {
                divider2Visibility = android.view.View.GONE;
            }
        }
        // All item-driven views are written together, so a new item fully overwrites the previous
        // item's state; tvYear gets only its visibility here.
        if ((dirtyFlags & 0x5L) != 0) {
            this.llGenreInfoArea.setVisibility(genreInfoVisibility);
            this.llGpa.setVisibility(llGpaVisibility);
            TextViewBindingAdapter.setText(this.tvGenre, itemGenreNm);
            this.tvGenre.setVisibility(tvGenreVisibility);
            TextViewBindingAdapter.setText(this.tvGpaPoint, itemRating);
            this.tvYear.setVisibility(tvYearVisibility);
            this.vDivider.setVisibility(showDivider);
            this.vDivider2.setVisibility(divider2Visibility);
        }
        // Passing null removes any earlier click listener from the root.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mRootLayout.setOnClickListener(androidViewViewOnClickListenerSetValueHolder);
        }
    }

    /**
     * The local field count given to the super constructor is 0, so there is no observed field to
     * react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Listener Stub Implementations
    public static class ClickListener implements android.view.View.OnClickListener{
        private MovieThumb1x1Holder value;
        /**
         * Returns null for a null holder, so executeBindings installs no listener that would call
         * onClicked on null.
         */
        public ClickListener setValue(MovieThumb1x1Holder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the tapped view to the holder's onClicked.
            this.value.onClicked(view);
        }
    }
}
