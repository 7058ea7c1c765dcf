/*
 * Concrete binding for view_uwv__home_layout, which declares no variables or expressions. The
 * constructor maps the tree, stores this binding on the root and marks it dirty. executeBindings
 * then only clears the dirty flag, so whether a pass is pending is the only state kept.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class ViewUwvHomeBindingImpl extends ViewUwvHomeBinding  {

     @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

     @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;

     public ViewUwvHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings yields one slot, the root FrameLayout, since no other view ids are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewUwvHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[0]);
        // Drops the tag mapBindings used to locate the root; setRootTag then puts this binding on
        // root so bind calls return it.
        this.flHomeContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags under the lock lets an invalidate during this pass
            // mark the binding dirty for the next one.
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
