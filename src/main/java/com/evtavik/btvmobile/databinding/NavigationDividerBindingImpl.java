/*
 * Shows one of two divider rows in widget_navigation_divider depending on the bound MenuDto's
 * type. setItem stores the item, sets bit 0x1 of mDirtyFlags and requests a pass, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock and, when
 * either bit is set, recomputes both rows' visibility from item.type. Type 6 shows
 * drawerDividerAcacac and type 7 shows drawerDividerDedede; any other type, or a null item, hides
 * both.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.zeta2.view.card.menu.MenuDto;

public class NavigationDividerBindingImpl extends NavigationDividerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table: the constructor still reads three slots, with slot 0 the RelativeLayout root
     * and slots 1 and 2 the dividers.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public NavigationDividerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NavigationDividerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Clears the tags of both mapped dividers and of the root before setRootTag marks the root
        // with this binding.
        this.drawerDividerAcacac.setTag(null);
        this.drawerDividerDedede.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and requests a pass, so visibility is applied once even if setItem is never
        // called.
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
        boolean variableSet = true;
        // Id 14 selects the item, and setItem passes the same id to notifyPropertyChanged.
        if (14 == variableId) {
            setItem((MenuDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable MenuDto item) {
        this.item = item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed; ORing it keeps a pending 0x2 bit.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners first, then schedules the pass that updates visibility.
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
        // The field is read once, so the whole pass uses one item even if setItem runs meanwhile.
        MenuDto item = this.item;
        // item.type == 7 ? (View.VISIBLE) : (View.GONE)
        int itemTypeEMPTYViewVISIBLEViewGONE = 0;
        // item.type == 6 ? (View.VISIBLE) : (View.GONE)
        int itemTypeSPACEViewVISIBLEViewGONE = 0;
        // 0x3 covers both the item bit and the invalidate bit; with neither set, the views are
        // left as they are.
        if ((dirtyFlags & 0x3L) != 0) {

                boolean itemTypeEMPTY = false;
                boolean itemTypeSPACE = false;
                boolean itemNotNull = false;
                // a missing item counts as type 0
                int itemType = 0;

                itemNotNull = (item) != (null);
                if (itemNotNull) {
                    itemType = item.type;
                }
                itemTypeEMPTY = (itemType) == (7);
                itemTypeSPACE = (itemType) == (6);

            // Bits 0x4 to 0x20 record which branch each comparison took in the local copy only,
            // since mDirtyFlags was already cleared, so they last for this pass alone.
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemTypeEMPTY) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemTypeSPACE) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }

                // 0 and 8 are View.VISIBLE and View.GONE. Example: item.type 6 makes itemTypeSPACE
                // true and itemTypeEMPTY false, so the SPACE value is 0 and the EMPTY value is 8.
                itemTypeEMPTYViewVISIBLEViewGONE = ((itemTypeEMPTY) ? (0) : (8));
                itemTypeSPACEViewVISIBLEViewGONE = ((itemTypeSPACE) ? (0) : (8));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The SPACE result drives drawerDividerAcacac and the EMPTY result drives
            // drawerDividerDedede. For type 6 the first shows and the second is gone, and for a
            // null item (type 0) both are gone.
            this.drawerDividerAcacac.setVisibility(itemTypeSPACEViewVISIBLEViewGONE);
            this.drawerDividerDedede.setVisibility(itemTypeEMPTYViewVISIBLEViewGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a pass.
        return false;
    }
}
