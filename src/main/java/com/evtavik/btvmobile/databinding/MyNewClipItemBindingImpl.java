/*
 * Fills a clip grid cell from a ResponseAPIPClipGrids item and routes taps on the cell to a
 * ClipItemHolder. setItem and setHolder each store their value, set one dirty bit and request a
 * rebind. executeBindings later takes those bits under the lock and recomputes only the parts they
 * select: mask 0x5 for item work and 0x6 for holder work. Item fields drive the text and
 * GONE/VISIBLE choices for title, genre, running time, showing date and view count. The holder
 * drives a single cached click listener on the root.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.holder.grid.basic.ClipItemHolder;

public class MyNewClipItemBindingImpl extends MyNewClipItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only these four views are found by id. Slots 0 to 7 are located without an id, and slot
        // 0 is the root.
        sViewsWithIds.put(R.id.fl_thumbnail_area, 8);
        sViewsWithIds.put(R.id.ivw_thumbnail, 9);
        sViewsWithIds.put(R.id.iv_19_tag, 10);
        sViewsWithIds.put(R.id.ll_view_count_area, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public MyNewClipItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots match indices 0 to 11 used in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MyNewClipItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order. For example, slots 3, 2 and 1
        // feed channel name, clip title and running time in that order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[4]
            );
        // Clears the tags that were used while mapping, which leaves each bound view's tag free.
        this.llSupportTeamClip.setTag(null);
        // Slot 6 has no public field. It is kept here so its visibility can be toggled.
        this.mboundView1 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView1.setTag(null);
        this.tvChannelName.setTag(null);
        this.tvClipTitle.setTag(null);
        this.tvRunningTime.setTag(null);
        this.tvShowingDate.setTag(null);
        this.tvViewCount.setTag(null);
        this.vViewIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the force-all bit. It matches both the item mask 0x5 and the holder mask
                // 0x6, so every view is rewritten on the next pass.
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
        // Ids 14 and 19 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false and leaves the binding unchanged.
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((com.evtavik.btvmobile.zeta2.view.holder.grid.basic.ClipItemHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids Item) {
        // Bit 0x1 marks the item. It is set under the same lock that executeBindings uses to read
        // and clear the flags, so a set that happens after the clear stays pending for the next
        // pass.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers hear property 14 before the rebind is requested. The views themselves change
        // only when executeBindings runs.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.holder.grid.basic.ClipItemHolder Holder) {
        // Bit 0x2 marks the holder, so a holder change alone redoes only the click listener and
        // leaves text and visibility as they are.
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Worked case: after only setItem the flags are 0x1. Then 0x1 & 0x5 is non-zero, so item
        // values are recomputed, while 0x1 & 0x6 is zero, so the listener is untouched. After the
        // constructor the flags are 0x4, and both parts run.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        // The item and holder are read into locals once, so a setter running during this pass does
        // not change which object the code below uses.
        com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids item = mItem;
        boolean itemGenreNmEmpty = false;
        java.lang.String itemPTime = null;
        boolean itemViewCountEmpty = false;
        java.lang.String itemDdShowing = null;
        int itemViewCountEmptyViewGONEViewVISIBLE = 0;
        java.lang.String itemGenreNm = null;
        int itemGenreNmEmptyViewGONEViewVISIBLE = 0;
        java.lang.String itemViewCount = null;
        int itemDdShowingEmptyViewGONEViewVISIBLE = 0;
        boolean itemPTimeEmpty = false;
        boolean itemDdShowingEmpty = false;
        java.lang.String javaLangStringItemViewCount = null;
        int itemPTimeEmptyViewGONEViewVISIBLE = 0;
        com.evtavik.btvmobile.zeta2.view.holder.grid.basic.ClipItemHolder holder = mHolder;

        if ((dirtyFlags & 0x5L) != 0) {


                // With a null item every field stays null, and the empty checks and Comma still
                // run on those nulls. The views then get whatever those helpers return for null.
                if (item != null) {
                    // read item.title
                    itemTitle = item.title;
                    // read item.pTime
                    itemPTime = item.pTime;
                    // read item.genreNm
                    itemGenreNm = item.genreNm;
                    // read item.viewCount
                    itemViewCount = item.viewCount;
                    // read item.ddShowing
                    itemDdShowing = item.ddShowing;
                }


                // read CommonUtil.isEmpty(item.pTime)
                itemPTimeEmpty = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(itemPTime);
                // read CommonUtil.isEmpty(item.genreNm)
                itemGenreNmEmpty = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(itemGenreNm);
                // read CommonUtil.isEmpty(item.viewCount)
                itemViewCountEmpty = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(itemViewCount);
                // read FormatUtils.Comma(item.viewCount)
                javaLangStringItemViewCount = com.evtavik.btvmobile.zeta.datetime.FormatUtils.Comma(itemViewCount);
                // read CommonUtil.isEmpty(item.ddShowing)
                itemDdShowingEmpty = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(itemDdShowing);
            if((dirtyFlags & 0x5L) != 0) {
                if(itemPTimeEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemGenreNmEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // An empty view count sets two local bits and a non-empty one sets two others. These
            // change only the local copy, never mDirtyFlags.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemViewCountEmpty) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemDdShowingEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                // read CommonUtil.isEmpty(item.genreNm) ? View.GONE : View.VISIBLE
                itemGenreNmEmptyViewGONEViewVISIBLE = itemGenreNmEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                // read CommonUtil.isEmpty(item.viewCount) ? View.GONE : View.VISIBLE
                itemViewCountEmptyViewGONEViewVISIBLE = itemViewCountEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                // read CommonUtil.isEmpty(item.pTime) ? View.GONE : View.VISIBLE
                itemPTimeEmptyViewGONEViewVISIBLE = itemPTimeEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                // read CommonUtil.isEmpty(item.ddShowing) ? View.GONE : View.VISIBLE
                itemDdShowingEmptyViewGONEViewVISIBLE = itemDdShowingEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // This stays null when the holder is null, and that null clears any listener on the root
        // view below.
        com.evtavik.btvmobile.databinding.MyNewClipItemBindingImpl.ClipHolderClickListener holderOnClickBodyAndroidViewViewOnClickListener = null;
        int itemDdShowingEmptyViewGONEViewVISIBLEViewVISIBLEViewGONE = 0;
        boolean substituteBoolean = false;

        if ((dirtyFlags & 0x6L) != 0) {



                // One listener instance is created lazily and reused. setValue swaps in the
                // current holder and returns the listener itself.
                if (holder != null) {
                    // read (holder::onClickBody), reusing the cached listener
                    if (this.holderClickListener == null) {
                        this.holderClickListener = new ClipHolderClickListener();
                    }
                    holderOnClickBodyAndroidViewViewOnClickListener = this.holderClickListener.setValue(holder);
                }
        }
        // Example: a non-empty viewCount with an empty ddShowing makes the combined test true.
        // Slot 6 then goes GONE, tvViewCount stays VISIBLE and tvShowingDate goes GONE.
        if ((dirtyFlags & 0x5L) != 0) {



                // read CommonUtil.isEmpty(item.viewCount)||CommonUtil.isEmpty(item.ddShowing)
                substituteBoolean = itemViewCountEmpty||itemDdShowingEmpty;
            if((dirtyFlags & 0x5L) != 0) {
                if(substituteBoolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read (CommonUtil.isEmpty(item.viewCount)||CommonUtil.isEmpty(item.ddShowing)) ? View.GONE : View.VISIBLE
                itemDdShowingEmptyViewGONEViewVISIBLEViewVISIBLEViewGONE = substituteBoolean ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // Runs for holder changes and for full invalidation. The listener is reapplied even
            // when no item field changed.
            this.llSupportTeamClip.setOnClickListener(holderOnClickBodyAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Slot 6 hides when either the view count or the showing date is empty, separately
            // from each view's own visibility.
            this.mboundView1.setVisibility(itemDdShowingEmptyViewGONEViewVISIBLEViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvChannelName, itemGenreNm);
            this.tvChannelName.setVisibility(itemGenreNmEmptyViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvClipTitle, itemTitle);
            // Running time and showing date get only visibility here. This binding does not set
            // their text.
            this.tvRunningTime.setVisibility(itemPTimeEmptyViewGONEViewVISIBLE);
            this.tvShowingDate.setVisibility(itemDdShowingEmptyViewGONEViewVISIBLE);
            // The text shown is FormatUtils.Comma of the raw count, not the raw string.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvViewCount, javaLangStringItemViewCount);
            this.tvViewCount.setVisibility(itemViewCountEmptyViewGONEViewVISIBLE);
            // The icon gets the same value as the count, so on each pass the two show and hide
            // together.
            this.vViewIcon.setVisibility(itemViewCountEmptyViewGONEViewVISIBLE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields, so there is nothing to react to.
        return false;
    }
    // forwards clicks to the holder's onClickBody
    public static class ClipHolderClickListener implements android.view.View.OnClickListener {
        private ClipItemHolder value;

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view to the holder stored by the last setValue call.
            this.value.onClickBody(arg0);
        }

        public ClipHolderClickListener setValue(ClipItemHolder value) {
            this.value = value;
            // Returning null for a null holder lets a caller pass the result straight to
            // setOnClickListener to remove the listener.
            return value == null ? null : this;
        }
    }
    /**
     * Created on the first pass with a non-null holder and kept for the life of the binding.
     */
    private ClipHolderClickListener holderClickListener;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
