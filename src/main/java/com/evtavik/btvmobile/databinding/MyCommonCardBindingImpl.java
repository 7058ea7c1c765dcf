/*
 * Concrete binding for the common card layout; it binds no expressions of its own and only drives
 * its included general header. The header is watched as local field 0, and a change it reports
 * sets bit 0x1. invalidateAll sets bit 0x4 and also invalidates the header. hasPendingBindings and
 * setLifecycleOwner pass through to the header as well, and executeBindings clears the flags and
 * then runs the header's bindings.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class MyCommonCardBindingImpl extends MyCommonCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Slot 0, the root, holds one include of view_general_header whose binding takes slot 1 of
        // the 6-entry array. Slots 2 to 5 are found by id.
        includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(0, 
            new String[] {"view_general_header"},
            new int[] {1},
            new int[] {com.evtavik.btvmobile.R.layout.view_general_header});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.evtavik.btvmobile.R.id.rv_my_card_body, 2);
        viewsWithIds.put(com.evtavik.btvmobile.R.id.ll_no_contents, 3);
        viewsWithIds.put(com.evtavik.btvmobile.R.id.tv_no_contents, 4);
        viewsWithIds.put(com.evtavik.btvmobile.R.id.v_card_divider, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    // instance variables
    private long dirtyFlags = -1L;

    public MyCommonCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private MyCommonCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the header binding, which onFieldChange
        // handles.
        super(bindingComponent, root, 1
                , (com.evtavik.btvmobile.databinding.GeneralHeaderBinding) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
                , (android.support.v7.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[5]
        );
        // Clears the tag that mapBindings read from the root, then stores this binding as the
        // root's tag.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // Invalidates the header too, so a full rebind reaches the included layout.
        llMyCardHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header also counts as pending for the card.
        if (llMyCardHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 14, the item, is accepted; any other id returns false.
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_102.RootGrids) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_102.RootGrids Item) {
        // Only stores the item for getItem. No flag is set, no rebind is requested, and
        // executeBindings reads nothing from it.
        this.item = Item;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included header observes the same lifecycle as the card.
        llMyCardHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeaderChanged((com.evtavik.btvmobile.databinding.GeneralHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onHeaderChanged(com.evtavik.btvmobile.databinding.GeneralHeaderBinding Header, int fieldId) {
        // Field id 0 stands for a general change of the header. It sets bit 0x1, and returning
        // true lets the base class schedule a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // For the card itself, clearing the flags is the only work; what remains is running the
        // header's pending bindings.
        executeBindingsOn(llMyCardHeader);
    }
}
