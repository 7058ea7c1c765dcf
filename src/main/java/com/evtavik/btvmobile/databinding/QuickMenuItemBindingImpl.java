/*
 * Concrete binding for a quick menu item that shows the item's menu name and makes the icon
 * container clickable through the holder. Setting the item or the holder stores it, sets bit 0x1
 * or 0x2 and requests a rebind. executeBindings takes and clears the bits under the lock, then
 * updates the title only for item-side changes and the click listener only for holder-side
 * changes; bit 0x4 from invalidateAll covers both. These dirty bits are the state shared by the
 * setters, hasPendingBindings and the rebind pass.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPQuickGrids;
import com.evtavik.btvmobile.zeta2.view.home.holder.QuickMenuHolder;

public class QuickMenuItemBindingImpl extends QuickMenuItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The two icons are found by resource id in slots 2 and 3; slots 0 and 1 come from binding
        // tags.
        sViewsWithIds.put(R.id.iv_menu_icon, 2);
        sViewsWithIds.put(R.id.iv_tab_icon, 3);
    }
    // variables
    private QuickMenuClickListener clickListener;

    public QuickMenuItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private QuickMenuItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the order of the parent constructor's parameters, with slot 0 as
        // the root container.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags of the tag-located views; the icons were found by id and need no
        // clearing.
        this.quickIconContainer.setTag(null);
        this.tvMenuTitle.setTag(null);
        setRootTag(root);
        // Leaves every binding pending, so the first pass sets both the title and the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone falls inside both masks 0x5 and 0x6.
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
        // Returns false for any other id without touching state; a value of the wrong type fails
        // at the cast.
        if (14 == variableId) {
            setItem((ResponseAPIPQuickGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((QuickMenuHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ResponseAPIPQuickGrids Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable QuickMenuHolder holder) {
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
            // The snapshot and the reset happen together, so a change made during this pass is
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResponseAPIPQuickGrids item = this.item;
        String itemMenuNm = null;
        QuickMenuHolder holder = this.holder;
        QuickMenuClickListener holderOnClickImageButtonAndroidViewViewOnClickListener = null;

        // Example: setHolder alone leaves 0x2; 0x2 & 0x5 is zero, so the title stays as it was and
        // only the listener is updated.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.menuNm
                    itemMenuNm = item.menuNm;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // The listener object is created once and reused; a null holder keeps the local
                // null, which removes the click handler below.
                if (holder != null) {
                    // read holder::onClickImageButton
                    holderOnClickImageButtonAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new QuickMenuClickListener()) : clickListener).setValue(holder));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.quickIconContainer.setOnClickListener(holderOnClickImageButtonAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null item passes null as the title text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMenuTitle, itemMenuNm);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields to track, so this always reports no change.
        return false;
    }

    // Listener Stub Implementations
    public static class QuickMenuClickListener implements android.view.View.OnClickListener{
        private QuickMenuHolder value;
        public QuickMenuClickListener setValue(QuickMenuHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to the holder's onClickImageButton.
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
