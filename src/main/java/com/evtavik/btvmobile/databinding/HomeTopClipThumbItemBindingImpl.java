/*
 * Concrete clip tile binding. From a ResponseAPIPClipGrids item it fills running time, genre name,
 * showing date and a formatted view count, hides the parts that are empty, and wires the root and
 * favorite clicks to a ClipThumbHolder. Each setter sets a bit in mDirtyFlags (item 0x1, holder
 * 0x2, everything 0x4) and requests a rebind. executeBindings takes and clears those bits under
 * the lock, reads the item when the 0x5 mask matches and the holder when 0x6 matches, then writes
 * only the affected views. Two reusable listener stubs hold the current holder and forward clicks
 * to its onClicked and onFavoriteClicked methods.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.home.holder.ClipThumbHolder;

public class HomeTopClipThumbItemBindingImpl extends HomeClipThumb1x1ItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids listed here get slots 9 to 18. Slots 0 to 8 are the root and the views found through
        // their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_thumbnail_area, 9);
        sViewsWithIds.put(R.id.ivw_thumbnail, 10);
        sViewsWithIds.put(R.id.iv_vr_badge, 11);
        sViewsWithIds.put(R.id.iv_vr_stereoscopic_badge, 12);
        sViewsWithIds.put(R.id.rl_title_area, 13);
        sViewsWithIds.put(R.id.iv_adult_tag, 14);
        sViewsWithIds.put(R.id.tv_clip_title, 15);
        sViewsWithIds.put(R.id.ll_info_area, 16);
        sViewsWithIds.put(R.id.iv_icon_view, 17);
        sViewsWithIds.put(R.id.ll_date_area, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout root;
    // listeners
    private ClickListener clickListener;
    private FavoriteClickListener favoriteClickListener;

    public HomeTopClipThumbItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots, indices 0 to 18, which covers every index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private HomeTopClipThumbItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed to the superclass constructor by position, so this order must follow
        // its parameter list. Neighbouring parameters of the same type, such as the LinearLayouts
        // and the TextViews, would still compile if swapped.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding tags, which mapBindings has already used, on every view that
        // executeBindings updates.
        this.ibFavoriteClipTag.setTag(null);
        this.llChaneelNameArea.setTag(null);
        this.llViewCountArea.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.rlDividerDot.setTag(null);
        this.tvChannelName.setTag(null);
        this.tvRunningTime.setTag(null);
        this.tvShowingDate.setTag(null);
        this.tvViewCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because 0x4 alone matches both the 0x5 and the 0x6
                // masks, which forces a full first bind.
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
        // Any other id returns false. A value of the wrong class for 14 or 19 fails the cast with
        // ClassCastException.
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((com.evtavik.btvmobile.zeta2.view.home.holder.ClipThumbHolder) variable);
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
            // Bit 0x1 makes the next executeBindings recompute every text and visibility through
            // the 0x5 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.home.holder.ClipThumbHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings refresh both click listeners through the 0x6
            // mask.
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
            // Taking and clearing the flags under the lock means a setter called during binding
            // sets fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemPTime = null;
        com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids item = mItem;
        java.lang.String itemViewCount = null;
        java.lang.String itemDdShowing = null;
        java.lang.String stringViewCount = null;
        java.lang.String itemGenreNm = null;
        boolean itemGenreNmEmpty = false;
        com.evtavik.btvmobile.zeta2.view.home.holder.ClipThumbHolder holder = mHolder;
        boolean stringViewCountEmpty = false;
        boolean itemDdShowingEmpty = false;

        ClickListener holderOnClicked = null;
        FavoriteClickListener holderOnFavoriteClicked = null;
        // Visibility locals start at 0, which is View.VISIBLE. They only take effect when the 0x5
        // block assigns them.
        int viewCountAreaVisibility = 0;
        int channelNameAreaVisibility = 0;
        int showingDateVisibility = 0;
        int dividerDotVisibility = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                // For a null item, all four strings stay null and every CommonUtil.isEmpty check
                // below is called with null.
                if (item != null) {
                    // read item.pTime
                    itemPTime = item.pTime;
                    // read item.genreNm
                    itemGenreNm = item.genreNm;
                    // read item.viewCount
                    itemViewCount = item.viewCount;
                    // read item.ddShowing
                    itemDdShowing = item.ddShowing;
                }


                // read com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(item.genreNm)
                itemGenreNmEmpty = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(itemGenreNm);
                // read com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(item.viewCount)
                stringViewCountEmpty = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(itemViewCount);
                // read com.evtavik.btvmobile.zeta.datetime.FormatUtils.Comma(item.viewCount)
                stringViewCount = com.evtavik.btvmobile.zeta.datetime.FormatUtils.Comma(itemViewCount);
                // read com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(item.ddShowing)
                itemDdShowingEmpty = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(itemDdShowing);
            // Each emptiness result picks GONE or VISIBLE for its own area. Example: genreNm empty
            // with viewCount and ddShowing present hides the channel name area but shows the view
            // count area, the showing date and the divider dot.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemGenreNmEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(stringViewCountEmpty) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemDdShowingEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(item.genreNm) ? View.GONE : View.VISIBLE
                channelNameAreaVisibility = (itemGenreNmEmpty) ? View.GONE : View.VISIBLE;
                // read com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(item.viewCount) ? View.GONE : View.VISIBLE
                viewCountAreaVisibility = (stringViewCountEmpty) ? View.GONE : View.VISIBLE;
                // read com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(item.ddShowing) ? View.GONE : View.VISIBLE
                showingDateVisibility = (itemDdShowingEmpty) ? View.GONE : View.VISIBLE;
        }
        // Both listeners depend only on the holder, so they are refreshed together under the 0x6
        // mask.
        if ((dirtyFlags & 0x6L) != 0) {

                if (holder != null) {
                    // read (holder)::onClicked
                    if (clickListener == null) {
                    clickListener = new ClickListener();
                    }
                    holderOnClicked = clickListener.setValue(holder);
                    // read (holder)::onFavoriteClicked
                    if (favoriteClickListener == null) {
                    favoriteClickListener = new FavoriteClickListener();
                    }
                    // Each stub is created once and then reused. Rebinding with a different holder
                    // swaps the stub's value instead of allocating a new one.
                    holderOnFavoriteClicked = favoriteClickListener.setValue(holder);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // the divider dot is hidden when either the view count or the showing date is missing
                boolean dividerDotHidden = stringViewCountEmpty || itemDdShowingEmpty;
                if((dirtyFlags & 0x5L) != 0) {
                    if(dividerDotHidden) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // Example: if viewCount is non-empty but ddShowing is empty, dividerDotHidden is
                // true, so the dot is GONE while the view count area stays VISIBLE.
                dividerDotVisibility = (dividerDotHidden) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null holder both listeners are null here, which removes click handling from
            // the favorite button and from the root view.
            this.ibFavoriteClipTag.setOnClickListener(holderOnFavoriteClicked);
            this.root.setOnClickListener(holderOnClicked);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Text and visibility are written in the same pass, so an area that is hidden still
            // receives its text, which may be null.
            this.llChaneelNameArea.setVisibility(channelNameAreaVisibility);
            this.llViewCountArea.setVisibility(viewCountAreaVisibility);
            this.rlDividerDot.setVisibility(dividerDotVisibility);
            // tvChannelName shows the genre name, and its container's visibility follows the same
            // emptiness check as that text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvChannelName, itemGenreNm);
            // tvRunningTime shows pTime and has no visibility rule of its own.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRunningTime, itemPTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvShowingDate, itemDdShowing);
            this.tvShowingDate.setVisibility(showingDateVisibility);
            // tvViewCount shows the FormatUtils.Comma result, while the area's visibility was
            // decided from the raw viewCount.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvViewCount, stringViewCount);
        }
    }
    // Listener Stub Implementations
    public static class ClickListener implements android.view.View.OnClickListener{
        private ClipThumbHolder value;
        public ClickListener setValue(ClipThumbHolder value) {
            this.value = value;
            // Returning null for a null holder lets the caller pass the result straight to
            // setOnClickListener to clear the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this stub is attached, because setValue returns the stub
            // only for a non-null holder.
            this.value.onClicked(arg0); 
        }
    }
    public static class FavoriteClickListener implements android.view.View.OnClickListener{
        private ClipThumbHolder value;
        public FavoriteClickListener setValue(ClipThumbHolder value) {
            this.value = value;
            // Same null rule as ClickListener, so the favorite button's listener is cleared
            // whenever the holder is null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked favorite view on to the holder, which is non-null whenever this
            // stub is attached.
            this.value.onFavoriteClicked(arg0); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
