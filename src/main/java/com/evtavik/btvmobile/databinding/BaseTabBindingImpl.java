/*
 * Resolves the five TabLayouts and the root FrameLayout of widget_base_tab into six slots and
 * passes the tab views, reordered, to the superclass constructor. Pending work is a single
 * dirty-flag word under the instance lock. invalidateAll sets it and requests a rebind,
 * hasPendingBindings tests it and executeBindings zeroes it.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import com.evtavik.btvmobile.R;

/**
 * Concrete binding for widget_base_tab. The layout binds no expressions, so executeBindings only clears
 * the dirty flags.
 */
public class BaseTabBindingImpl extends BaseTabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns; slot 0 is reserved
        // for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.base_tabs, 1);
        sViewsWithIds.put(R.id.base_fill_tabs, 2);
        sViewsWithIds.put(R.id.base_fixed_tabs, 3);
        sViewsWithIds.put(R.id.base_scroll_tabs, 4);
        sViewsWithIds.put(R.id.home_tabs, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public BaseTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five ids registered above at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BaseTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slots are taken out of order:
        // baseTabs is the fourth argument yet reads bindings[1], because R.id.base_tabs was put at
        // 1.
        super(bindingComponent, root, 0
            , (android.support.design.widget.TabLayout) bindings[2]
            , (android.support.design.widget.TabLayout) bindings[3]
            , (android.support.design.widget.TabLayout) bindings[4]
            , (android.support.design.widget.TabLayout) bindings[1]
            , (android.support.design.widget.TabLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is set, so the binding is complete when the first
        // rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
