/*
 * Concrete binding for the home top live thumbnail. It shows or hides the texts and the dim layer
 * based on the item, and routes root clicks to the holder. Setters record a dirty bit (0x1 item,
 * 0x2 holder, 0x4 everything) and request a rebind. executeBindings snapshots and clears those
 * bits under the lock, computes text and visibility values only when the item side is dirty, and
 * applies the listener only when the holder side is dirty. The title and headline each hide when
 * CommonUtil.isEmpty reports them empty, and the dim image hides only when both do.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids;
import com.evtavik.btvmobile.zeta2.view.home.holder.AllGridsItemHolder;

public class HomeTopLiveThumbItemBindingImpl extends HomeTopLiveThumbItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The frame and the thumbnail are found by resource id in slots 4 and 5; slots 0 to 3 come
        // from binding tags, so mapBindings gets six slots.
        sViewsWithIds.put(R.id.fl_thumbnail_area, 4);
        sViewsWithIds.put(R.id.top_iv_thumbnail, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private HomeThumbClickListener mHoldOnClickImageButtonAndroidViewViewOnClickListener;

    public HomeTopLiveThumbItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HomeTopLiveThumbItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.evtavik.btvmobile.zeta2.view.common.ScalableImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Only the tag-located views in slots 0 to 3 have their tags cleared.
        this.ivDimBg.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHeadline.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets the texts, the visibilities and the
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed; 0x4 falls inside both masks 0x5 and 0x6.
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
        // Ids other than these two return false; a value of the wrong type fails at the cast.
        if (14 == variableId) {
            setItem((ResponseAPIPAllGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((AllGridsItemHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ResponseAPIPAllGrids Item) {
        this.item = Item;
        // The bit is set under the lock before the rebind request, so the pending pass includes
        // the new item.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable AllGridsItemHolder holder) {
        this.holder = holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits together keeps the change of any setter that runs during
            // this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemIsEmptyTitleCardHeadlineViewGONEViewVISIBLE = 0;
        int itemIsEmptyTitleViewGONEViewVISIBLE = 0;
        java.lang.String itemTitle = null;
        boolean holdPropStat = false;
        int itemIsEmptyCardHeadlineViewGONEViewVISIBLE = 0;
        ResponseAPIPAllGrids item = this.item;
        java.lang.String itemCardHeadline = null;
        AllGridsItemHolder holder = this.holder;
        boolean itemIsEmptyCardHeadline = false;
        HomeThumbClickListener holderOnClickImageButtonAndroidViewViewOnClickListener = null;
        boolean itemIsEmptyTitle = false;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item, both strings stay null and are still passed to
                // CommonUtil.isEmpty and to the text views.
                if (item != null) {
                    // read item.title
                    itemTitle = item.title;
                    // read item.cardHeadline
                    itemCardHeadline = item.cardHeadline;
                }


                // read CommonUtil.isEmpty(item.title)
                itemIsEmptyTitle = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(itemTitle);
                // read CommonUtil.isEmpty(item.title) ? View.GONE : View.VISIBLE
                itemIsEmptyTitleViewGONEViewVISIBLE = ((itemIsEmptyTitle) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read CommonUtil.isEmpty(item.cardHeadline)
                itemIsEmptyCardHeadline = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(itemCardHeadline);
        // Bits 0x8 to 0x400 record, in the local copy only, which branch was taken; the masks 0x5
        // and 0x6 used below don't include them, so they don't change which views are updated.
        if((dirtyFlags & 0x5L) != 0) {
            if(itemIsEmptyTitle) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(itemIsEmptyCardHeadline) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
                // read CommonUtil.isEmpty(item.cardHeadline) ? View.GONE : View.VISIBLE
                itemIsEmptyCardHeadlineViewGONEViewVISIBLE = ((itemIsEmptyCardHeadline) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                // read CommonUtil.isEmpty(item.title) ? CommonUtil.isEmpty(item.cardHeadline) :
                // false
                holdPropStat = itemIsEmptyTitle ? itemIsEmptyCardHeadline : false;

                // holdPropStat, computed just above, is true only when both texts are empty: with
                // an empty title it copies the headline result, otherwise it is false.
                if((dirtyFlags & 0x5L) != 0) {
                    if(holdPropStat) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // read CommonUtil.isEmpty(item.title) ? CommonUtil.isEmpty(item.cardHeadline) :
                // false ? View.GONE :
                // View.VISIBLE
                itemIsEmptyTitleCardHeadlineViewGONEViewVISIBLE = holdPropStat ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // One listener object is kept and pointed at each new holder; with a null holder
                // the local stays null and the root loses its click handler below.
                if (holder != null) {
                    // read holder::onClickImageButton
                    holderOnClickImageButtonAndroidViewViewOnClickListener = (((mHoldOnClickImageButtonAndroidViewViewOnClickListener == null) ? (mHoldOnClickImageButtonAndroidViewViewOnClickListener = new HomeThumbClickListener()) : mHoldOnClickImageButtonAndroidViewViewOnClickListener).setValue(holder));
                }
        }
        // Example: a title with an empty headline gives tvTitle VISIBLE, tvHeadline GONE and,
        // because holdPropStat is false, ivDimBg VISIBLE; with both empty, all three are GONE.
        if ((dirtyFlags & 0x5L) != 0) {

            this.ivDimBg.setVisibility(itemIsEmptyTitleCardHeadlineViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeadline, itemCardHeadline);
            this.tvHeadline.setVisibility(itemIsEmptyCardHeadlineViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
            this.tvTitle.setVisibility(itemIsEmptyTitleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The whole root layout in slot 0 is the click target.
            this.mboundView0.setOnClickListener(holderOnClickImageButtonAndroidViewViewOnClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observable fields to react to.
        return false;
    }

    // Listener Stub Implementations
    public static class HomeThumbClickListener implements android.view.View.OnClickListener{
        /**
         * Holder that currently receives clicks; replaced by setValue on each holder change.
         */
        private AllGridsItemHolder value;
        public HomeThumbClickListener setValue(AllGridsItemHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the holder's onClickImageButton.
            this.value.onClickImageButton(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): holder
        flag 2 (0x4L): null
    flag mapping end*/
}
