/*
 * Builds the binding for the mini EPG top item by locating its views: the root RelativeLayout goes
 * to slot 0, six views with ids go to slots 1 to 6, and the constructor hands them to the
 * superclass. No view data is set, so the dirty flag only records the initial invalidate and
 * executeBindings clears it.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;

public class MiniEpgTopItemBindingImpl extends MiniEpgTopItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a fixed slot that the constructor's casts rely on; changing a number
        // here without changing the casts would give a field the wrong view.
        sViewsWithIds.put(R.id.ivw_thumb, 1);
        sViewsWithIds.put(R.id.pb_progress, 2);
        sViewsWithIds.put(R.id.adult_badge, 3);
        sViewsWithIds.put(R.id.tv_program_name, 4);
        sViewsWithIds.put(R.id.tv_broadcast_time, 5);
        sViewsWithIds.put(R.id.tv_now, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public MiniEpgTopItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MiniEpgTopItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, so the slots appear out of sequence: 3,
        // 1, 2, 5, 6, 4.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's binding tag before setRootTag stores this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces the all-ones start value, leaving bit 0x1 as the only pending
                // flag.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the flags under the lock, so hasPendingBindings reports false once this pass
            // is done.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so nothing triggers a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
