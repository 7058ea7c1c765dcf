/*
 * Binds a layout whose root RelativeLayout holds a RecyclerView, handing the list view to the
 * EachStadiumBinding constructor. It has no variables and watches no fields. The dirty mask only
 * tracks the initial invalidation, and executeBindings clears it without updating any view.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;

public class RecyclerBinding extends EachStadiumBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new android.util.SparseIntArray();
        // The list is located by id into slot 1. Slot 0 is the root, located by its tag, so
        // mapBindings is asked for 2 slots.
        viewsWithIds.put(R.id.recycler_view, 1);
    }

    // bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public RecyclerBinding(@Nullable final android.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    private RecyclerBinding(final android.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Zero watched fields, since nothing observable is bound.
        super(bindingComponent, root, 0
                , (android.support.v7.widget.RecyclerView) bindings[1]);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit. hasPendingBindings reports true until executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No registrations exist, so no change callback applies.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the mask is the whole pass, after which hasPendingBindings reports false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
