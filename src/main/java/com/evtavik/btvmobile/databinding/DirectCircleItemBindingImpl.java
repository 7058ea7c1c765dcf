/*
 * Concrete binding for the direct circle item that turns its two variables into view state lazily.
 * Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings then takes
 * and clears the bits under the lock and touches only the views whose inputs changed: the item's
 * cardTitle goes to the title text, and the holder, wrapped in a reusable listener, becomes the
 * click handler of the view in slot 1. The dirty bits are shared by the setters, invalidateAll,
 * hasPendingBindings and executeBindings, and every access synchronizes on the binding.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids;
import com.evtavik.btvmobile.zeta2.view.home.holder.AllGridsMenuIconHolder;

public class DirectCircleItemBindingImpl extends DirectCircleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the icon is located by resource id, in slot 3; slots 0 to 2 come from the layout's
        // binding tags, which gives the four slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_menu_icon, 3);
    }
    // views
    @NonNull
    private final android.view.View mboundView1;
    // variables
    private DirectCircleClickListener mHoldOnClickImageButtonAndroidViewViewOnClickListener;

    public DirectCircleItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DirectCircleItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that located these views; the icon was found by id and needs no
        // clearing.
        this.circleIconContainer.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Leaves every binding pending, so the first executeBindings fills both the title and the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: bit 0x4 alone falls inside both masks 0x5 and 0x6, so
                // both bindings run.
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
        // Any other id returns false and leaves the state unchanged; a value of the wrong type
        // throws ClassCastException at the cast.
        if (14 == variableId) {
            setItem((ResponseAPIPAllGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((AllGridsMenuIconHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ResponseAPIPAllGrids Item) {
        this.item = Item;
        // The bit is set before the rebind request, so the scheduled executeBindings sees this
        // change.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable AllGridsMenuIconHolder holder) {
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
            // Copying and zeroing under the lock keeps the bit of any setter that runs while views
            // are updated, so that change is applied on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResponseAPIPAllGrids item = this.item;
        java.lang.String itemCardTitle = null;
        AllGridsMenuIconHolder holder = this.holder;
        DirectCircleClickListener holderOnClickImageButtonAndroidViewViewOnClickListener = null;

        // Example: after only setItem, dirtyFlags is 0x1; 0x1 & 0x5 updates the title, while 0x1 &
        // 0x6 is zero and the click listener is left alone.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.cardTitle
                    itemCardTitle = item.cardTitle;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // One listener object is kept per binding and pointed at each new holder; with a
                // null holder the local stays null and the view's click handler is removed below.
                if (holder != null) {
                    // read holder::onClickImageButton
                    holderOnClickImageButtonAndroidViewViewOnClickListener = (((mHoldOnClickImageButtonAndroidViewViewOnClickListener == null) ? (mHoldOnClickImageButtonAndroidViewViewOnClickListener = new DirectCircleClickListener()) : mHoldOnClickImageButtonAndroidViewViewOnClickListener).setValue(holder));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView1.setOnClickListener(holderOnClickImageButtonAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null item, itemCardTitle stays null and is passed to the text adapter as is.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemCardTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never anything to
        // react to.
        return false;
    }

    // Listener Stub Implementations
    public static class DirectCircleClickListener implements android.view.View.OnClickListener{
        /**
         * Holder that currently receives clicks; setValue replaces it on every holder change.
         */
        private AllGridsMenuIconHolder value;
        public DirectCircleClickListener setValue(AllGridsMenuIconHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the holder's onClickImageButton.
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
