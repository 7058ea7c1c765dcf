/*
 * Binds a MenuDto to a drawer spacer: a root RelativeLayout holding two LinearLayout areas whose
 * visibility depends on the item's type. setItem stores the item, sets bit 0x1 in mDirtyFlags and
 * requests a rebind. invalidateAll sets bit 0x2 and also requests one. executeBindings later takes
 * and clears those bits under the object lock. If either bit was set, it reads item.type and
 * applies a visibility to the views. The item field and both space views are inherited from
 * NavigationEmptySpaceBinding.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class DrawerSpaceBindingImpl extends NavigationEmptySpaceBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both tables are null, so mapBindings finds the three views by their binding tags alone, not
     * by plain ids.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DrawerSpaceBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 3 slots: slot 0 is the root RelativeLayout, and slots 1
        // and 2 are the two LinearLayouts handed to the super constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DrawerSpaceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        // The binding tags are cleared once the views are mapped, so they do not stay on the
        // views.
        this.drawerMainSpace.setTag(null);
        this.drawerMultiSpace.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializers, so mDirtyFlags drops from all bits set to just
        // 0x2, and a first full pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against a setItem or executeBindings running at the same
        // time.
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
        // 14 is the id of the item variable
        if (14 == variableId) {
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
            // OR keeps a pending 0x2 from invalidateAll, so after both calls the flags are 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setItem that lands during
            // this pass sets a fresh bit and gets its own pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtavik.btvmobile.zeta2.view.card.menu.MenuDto item = this.item;
        int itemType = 0;
        boolean isMultiSpaceMenu = false;

        // The mask 0x3 covers both the item bit and the invalidateAll bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, itemType stays 0, so isMultiSpaceMenu is false.
                if (item != null) {
                    // read item.type
                    itemType = item.type;
                }


                // read item.type == 8
                isMultiSpaceMenu = (itemType) == (8);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, item.type 8 gives true, while type 5 or a null item gives false. The
            // boolean becomes a visibility value through
            // NavigationAdapter.convertBooleanToVisibility.
            this.drawerMainSpace.setVisibility(com.evtavik.btvmobile.zeta2.view.adapter.NavigationAdapter.convertBooleanToVisibility(isMultiSpaceMenu));
            this.drawerMultiSpace.setVisibility(com.evtavik.btvmobile.zeta2.view.adapter.NavigationAdapter.convertBooleanToVisibility(isMultiSpaceMenu));
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so there is nothing to
        // react to.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
