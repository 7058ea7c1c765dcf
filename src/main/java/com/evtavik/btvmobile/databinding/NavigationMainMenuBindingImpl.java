/*
 * Fills the main drawer menu row from a MenuDto: menuNm goes into the text view, and the arrow
 * button is shown or hidden depending on whether item.menus is non-null. setItem sets bit 0x1 and
 * invalidateAll sets bit 0x2 in mDirtyFlags, and both request a rebind. executeBindings takes the
 * bits under the lock and, if either is set, reads the item and updates both views in one pass.
 * setVariable lets generic code set the item by its variable id.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class NavigationMainMenuBindingImpl extends NavigationMainMenuBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public NavigationMainMenuBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are found from the layout's binding tags: slot 0 is the root container, slot
        // 1 the text view and slot 2 the arrow button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NavigationMainMenuBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arrow comes from slot 2 and the text from slot 1, which is the reverse of the
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.drawerMainContainer.setTag(null);
        this.drawerMainMenuArrow.setTag(null);
        this.drawerMainText.setTag(null);
        setRootTag(root);
        // Replaces the all-bits-set initial value of mDirtyFlags with 0x2, so the first pass
        // updates the views even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Any other id gives false, telling the caller that the variable is not part of this
        // binding.
        boolean variableSet = true;
        // 14 is the id of the item variable
        if (14 == variableId) {
            // The cast throws ClassCastException if an object that is not a MenuDto is passed
            // under id 14.
            setItem((com.evtavik.btvmobile.zeta2.view.card.menu.MenuDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta2.view.card.menu.MenuDto Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified first; the views themselves change only in the later
        // executeBindings pass.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtavik.btvmobile.zeta2.view.card.menu.MenuDto item = this.item;
        java.util.List<com.evtavik.btvmobile.zeta2.view.card.menu.MenuDto> menus = null;
        String itemMenuNm = null;
        boolean isDrawerMainMenuArrow = false;

        // 0x3 matches either a new item or a full invalidate, so both cases recompute the values.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves menus and itemMenuNm null, so the arrow flag is false and the
                // text is set from null.
                if (item != null) {
                    // read item.menus
                    menus = item.menus;
                    // read item.menuNm
                    itemMenuNm = item.menuNm;
                }


                // read item.menus != null
                isDrawerMainMenuArrow = menus != null;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, an item whose menus list is empty still gives true, since only null
            // counts as false. The flag becomes a visibility through
            // NavigationAdapter.convertBooleanToVisibility.
            this.drawerMainMenuArrow.setVisibility(com.evtavik.btvmobile.zeta2.view.adapter.NavigationAdapter.convertBooleanToVisibility(isDrawerMainMenuArrow));
            // The text is applied through the data binding TextViewBindingAdapter rather than by
            // calling setText on the view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.drawerMainText, itemMenuNm);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
