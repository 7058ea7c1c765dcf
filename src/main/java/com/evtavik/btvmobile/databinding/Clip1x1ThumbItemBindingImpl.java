/*
 * Turns a clip grid item into the thumbnail row's text and visibility, and routes a click on the
 * row to the holder. Setting item or holder records a dirty bit and requests a rebind. Later,
 * executeBindings takes and clears those bits under the object's lock, recomputes only the parts
 * they cover, and writes the results to the views. Bit 0x1 stands for item, 0x2 for holder and 0x4
 * for a full refresh, so mask 0x5 selects the text and visibility work and mask 0x6 selects the
 * click listener. The views come from a single mapBindings pass over the root at construction
 * time.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class Clip1x1ThumbItemBindingImpl extends Clip1x1ThumbItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array. Slots 9 to 18 are reached by id. Slots
     * 0 to 8, not listed here, hold the root and the views that carry bound expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evtavik.btvmobile.R.id.fl_thumbnail_area, 9);
        sViewsWithIds.put(com.evtavik.btvmobile.R.id.ivw_thumbnail, 10);
        sViewsWithIds.put(com.evtavik.btvmobile.R.id.iv_vr_badge, 11);
        sViewsWithIds.put(com.evtavik.btvmobile.R.id.iv_vr_stereoscopic_badge, 12);
        sViewsWithIds.put(com.evtavik.btvmobile.R.id.ll_info_area, 13);
        sViewsWithIds.put(com.evtavik.btvmobile.R.id.iv_adult_tag, 14);
        sViewsWithIds.put(com.evtavik.btvmobile.R.id.tv_clip_title, 15);
        sViewsWithIds.put(com.evtavik.btvmobile.R.id.ll_chaneel_name_area, 16);
        sViewsWithIds.put(com.evtavik.btvmobile.R.id.iv_icon_view, 17);
        sViewsWithIds.put(com.evtavik.btvmobile.R.id.ll_view_date_area, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Info row, taken from slot 2, that executeBindings hides when genre, view count and showing
     * date are all empty. It is held privately because no public field exposes it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    private OnClickListenerImpl mClickListener;

    /**
     * The array size of 19 covers slots 0 to 18. mapBindings walks the root once and fills each
     * slot with its view.
     */
    public Clip1x1ThumbItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Passes slots to the superclass in the order of its constructor parameters. For example, slot
     * 1 becomes tvRunningTime and slot 2 is kept back for mboundView1.
     */
    private Clip1x1ThumbItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            );
        // Resets the tag of each view in slots 0 to 8 to null once it is held in a field.
        // setRootTag then attaches this binding to the root, so a later bind on the same root can
        // find it.
        this.llViewCountArea.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[2];
        this.mboundView1.setTag(null);
        this.tvChannelName.setTag(null);
        this.tvDate.setTag(null);
        this.tvRunningTime.setTag(null);
        this.tvViewCount.setTag(null);
        this.vDivider1.setTag(null);
        this.vDivider2.setTag(null);
        setRootTag(root);
        // Starts with only bit 0x4 set. Both masks match it, so the first pass writes every view
        // even though item and holder are still null.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x4 rather than adding to them. This forces the next pass to
     * redo the text, visibility and click work whichever variables changed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, which is from a setter or invalidateAll until the
     * executeBindings call that clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by numeric id: 14 goes to setItem and 19 to setHolder, the same ids those
     * setters pass to notifyPropertyChanged. Any other id is ignored and yields false, telling the
     * caller the variable does not belong to this layout. A value of the wrong type fails the cast
     * with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((com.evtavik.btvmobile.zeta2.view.home.holder.ClipThumb1x1Holder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item before setting bit 0x1, so the pass that follows reads the new value. The
     * bit is ORed in, so a pending holder change or full refresh is kept.
     */
    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with id 14, then requests a rebind. Several calls before the
        // pass runs set the same bit, and the pass reads whichever item is current at that time.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Same pattern as setItem, using bit 0x2 and id 19. Only the root's click listener depends on
     * the holder.
     */
    @Override
    public void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.home.holder.ClipThumb1x1Holder Holder) {
        this.holder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Copies and zeroes mDirtyFlags inside the lock, so a setter that runs while views are being
     * written sets fresh bits and triggers another pass instead of being lost. Item and holder are
     * read once into locals, so one pass never mixes two different items.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemPTime = null;
        java.lang.String stringValueOfItemViewCount = null;
        java.lang.String itemGenreNm = null;
        android.view.View.OnClickListener holderOnClickAndroidViewViewOnClickListener = null;
        com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids item = this.item;
        boolean itemGenreNmIsEmpty = false;
        java.lang.String stringValueOfItemDdShowing = null;
        java.lang.String itemViewCount = null;
        boolean itemDdShowingIsEmpty = false;
        boolean stringItemViewCountIsEmpty = false;
        com.evtavik.btvmobile.zeta2.view.home.holder.ClipThumb1x1Holder holder = this.holder;
        int tvChannelNameandroidVisibleItemGenreNmIsEmptyViewGONEViewVISIBLE = 0;
        int llViewCountAreaandroidVisibleItemViewCountIsEmptyViewGONEViewVISIBLE = 0;
        int tvDateandroidVisibleItemDdShowingIsEmptyViewGONEViewVISIBLE = 0;
        boolean itemGenreNmIsEmptyOrItemViewCountIsEmpty = false;
        boolean itemGenreNmIsEmptyAndItemViewCountIsEmpty = false;
        boolean itemGenreNmAndItemViewCountNotBothEmpty = false;
        int vDivider1Visibility = 0;
        boolean itemDdShowingIsNotEmpty = false;
        boolean itemInfoAllEmpty = false;
        int mboundView1Visibility = 0;
        boolean vDivider2Shown = false;
        int vDivider2Visibility = 0;

        // Item change or full refresh: reads the four item strings and tests three of them with
        // CommonUtil.isEmpty. When item is null, the strings stay null and those null values are
        // what get tested and written.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.pTime
                    itemPTime = item.pTime;
                    // read item.genreNm
                    itemGenreNm = item.genreNm;
                    // read item.viewCount
                    itemViewCount = item.viewCount;
                    // read item.ddShowing
                    stringValueOfItemDdShowing = item.ddShowing;
                }


                // read CommonUtil.isEmpty(item.genreNm)
                itemGenreNmIsEmpty = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(itemGenreNm);
                // read CommonUtil.isEmpty(item.viewCount)
                stringItemViewCountIsEmpty = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(itemViewCount);
                // read FormatUtils.Comma(item.viewCount)
                stringValueOfItemViewCount = com.evtavik.btvmobile.zeta.datetime.FormatUtils.Comma(itemViewCount);
                // read CommonUtil.isEmpty(item.ddShowing)
                itemDdShowingIsEmpty = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(stringValueOfItemDdShowing);
            // Records which branch was taken in the local dirtyFlags copy, not in mDirtyFlags, so
            // these bits last only for this pass.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemGenreNmIsEmpty) {
                        dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(stringItemViewCountIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemDdShowingIsEmpty) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }


                // read CommonUtil.isEmpty(item.genreNm) ? View.GONE : View.VISIBLE
                tvChannelNameandroidVisibleItemGenreNmIsEmptyViewGONEViewVISIBLE = ((itemGenreNmIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read CommonUtil.isEmpty(item.viewCount) ? View.GONE : View.VISIBLE
                llViewCountAreaandroidVisibleItemViewCountIsEmptyViewGONEViewVISIBLE = ((stringItemViewCountIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read CommonUtil.isEmpty(item.ddShowing) ? View.GONE : View.VISIBLE
                tvDateandroidVisibleItemDdShowingIsEmptyViewGONEViewVISIBLE = ((itemDdShowingIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Holder change or full refresh: creates one listener on first need and reuses it
        // afterwards. With a null holder the local listener stays null, and the root's click
        // listener is cleared further down.
        if ((dirtyFlags & 0x6L) != 0) {



                if (holder != null) {
                    // read holder::onClicked
                    holderOnClickAndroidViewViewOnClickListener = (((mClickListener == null) ? (mClickListener = new OnClickListenerImpl()) : mClickListener).setValue(holder));
                }
        }
        // Divider 1 is visible only when genre and view count are both non-empty. The AND result
        // feeds divider 2 and the info row. Example: genre set and view count empty gives OR true,
        // so divider 1 is GONE, and AND false, so notBothEmpty is true.
        if ((dirtyFlags & 0x5L) != 0) {

                // read CommonUtil.isEmpty(item.genreNm) || CommonUtil.isEmpty(item.viewCount)
                itemGenreNmIsEmptyOrItemViewCountIsEmpty = itemGenreNmIsEmpty || stringItemViewCountIsEmpty;
                // read CommonUtil.isEmpty(item.genreNm) && CommonUtil.isEmpty(item.viewCount)
                itemGenreNmIsEmptyAndItemViewCountIsEmpty = itemGenreNmIsEmpty && stringItemViewCountIsEmpty;
            if((dirtyFlags & 0x5L) != 0) {
                if(itemGenreNmIsEmptyOrItemViewCountIsEmpty) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemGenreNmIsEmptyAndItemViewCountIsEmpty) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }

                // read (CommonUtil.isEmpty(item.genreNm) || CommonUtil.isEmpty(item.viewCount)) ? View.GONE : View.VISIBLE
                vDivider1Visibility = ((itemGenreNmIsEmptyOrItemViewCountIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read !(CommonUtil.isEmpty(item.genreNm) && CommonUtil.isEmpty(item.viewCount))
                itemGenreNmAndItemViewCountNotBothEmpty = !itemGenreNmIsEmptyAndItemViewCountIsEmpty;
            // Bit 0x10000 marks that genre and view count are not both empty. The next block reads
            // it to decide whether the showing-date test is needed.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemGenreNmAndItemViewCountNotBothEmpty) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        // Runs only when bit 0x10000 was set above. Otherwise itemDdShowingIsNotEmpty stays false,
        // which matches the false branch vDivider2Shown takes in that case anyway.
        if ((dirtyFlags & 0x10000L) != 0) {

                // read !CommonUtil.isEmpty(item.ddShowing)
                itemDdShowingIsNotEmpty = !itemDdShowingIsEmpty;
        }
        // The ternary yields itemDdShowingIsEmpty when genre and view count are both empty, and
        // false otherwise. Example: all three empty gives true, so the row is GONE. Any one of
        // them non-empty keeps the row VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {

                // genre, view count and showing date all empty
                itemInfoAllEmpty = ((itemGenreNmIsEmptyAndItemViewCountIsEmpty) ? (itemDdShowingIsEmpty) : (false));
            if((dirtyFlags & 0x5L) != 0) {
                if(itemInfoAllEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                mboundView1Visibility = ((itemInfoAllEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Divider 2 shows only when the date shows and at least one of genre or view count shows.
        // Example: genre empty, view count set and date set gives VISIBLE. Clearing the date then
        // makes it GONE.
        if ((dirtyFlags & 0x5L) != 0) {

                // genre or view count shown, and showing date shown
                vDivider2Shown = ((itemGenreNmAndItemViewCountNotBothEmpty) ? (itemDdShowingIsNotEmpty) : (false));
            if((dirtyFlags & 0x5L) != 0) {
                if(vDivider2Shown) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                vDivider2Visibility = ((vDivider2Shown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // All text and visibility writes happen together, after every value is computed.
            // tvChannelName, llViewCountArea and tvDate are each GONE exactly when their own value
            // is empty. tvRunningTime gets pTime with no visibility rule. The view count text is
            // the result of FormatUtils.Comma, not the raw string.
            this.llViewCountArea.setVisibility(llViewCountAreaandroidVisibleItemViewCountIsEmptyViewGONEViewVISIBLE);
            this.mboundView1.setVisibility(mboundView1Visibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvChannelName, itemGenreNm);
            this.tvChannelName.setVisibility(tvChannelNameandroidVisibleItemGenreNmIsEmptyViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, stringValueOfItemDdShowing);
            this.tvDate.setVisibility(tvDateandroidVisibleItemDdShowingIsEmptyViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRunningTime, itemPTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvViewCount, stringValueOfItemViewCount);
            this.vDivider1.setVisibility(vDivider1Visibility);
            this.vDivider2.setVisibility(vDivider2Visibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Receives null when holder is null, which clears the root's click listener.
            this.mboundView0.setOnClickListener(holderOnClickAndroidViewViewOnClickListener);
        }
    }

    /**
     * Returns false for every change because this layout watches no observable fields; the
     * superclass was given zero local fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Adapts View.OnClickListener to the holder's onClicked. The binding keeps a single instance
     * in mClickListener and retargets it through setValue on each holder pass.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.evtavik.btvmobile.zeta2.view.home.holder.ClipThumb1x1Holder value;
        public OnClickListenerImpl setValue(com.evtavik.btvmobile.zeta2.view.home.holder.ClipThumb1x1Holder value) {
            this.value = value;
            // Returns null for a null holder, so the caller can pass the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings calls setValue only with a non-null holder, so value is set whenever
            // this listener is attached to a view.
            this.value.onClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): holder
        flag 2 (0x4L): null
    flag mapping end*/
}
