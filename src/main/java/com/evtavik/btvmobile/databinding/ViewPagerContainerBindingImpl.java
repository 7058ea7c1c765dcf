/*
 * Binds fragment_viewpager_container, whose root contains an included widget_base_tab layout and a
 * view pager found by id. mapBindings creates the tab layout's own binding in slot 1 and puts the
 * pager in slot 2, and the constructor passes both to the superclass, which marks the tab binding
 * as contained. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act
 * on the tab binding after their own step. Invalidating this binding therefore invalidates both,
 * and a pass here runs the tab's pending bindings too.
 */
package com.evtavik.btvmobile.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import com.evtavik.btvmobile.R;

/**
 * Concrete binding for fragment_viewpager_container. The layout binds no expressions, so executeBindings only clears
 * the dirty flags.
 */
public class ViewPagerContainerBindingImpl extends ViewPagerContainerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 3 to match the binding array; setIncludes(0, ...) records that the include sits
        // inside the view in slot 0, and puts the binding for R.layout.widget_base_tab into slot
        // 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"widget_base_tab"},
            new int[] {1},
            new int[] {R.layout.widget_base_tab});
        sViewsWithIds = new SparseIntArray();
        // The pager takes slot 2, after the include's slot 1, so the array needs 3 entries.
        sViewsWithIds.put(R.id.viewPager_container, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewPagerContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewPagerContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evtavik.btvmobile.zeta2.view.common.CommonViewPager) bindings[2]
            , (com.evtavik.btvmobile.databinding.BaseTabBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and also invalidates the tab binding before
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The tab binding's own invalidateAll also requests a rebind, which as a contained binding
        // is passed up to this one.
        widgetTabLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the tab binding counts as pending here, so callers waiting on this
        // binding also wait on the included layout.
        if (widgetTabLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables: every id returns true and nothing is stored.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included layout observes under the same owner as this binding.
        widgetTabLayout.setLifecycleOwner(lifecycleOwner);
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
        // Runs the tab binding's pending bindings as part of this pass, after this binding's own
        // flags are cleared.
        executeBindingsOn(widgetTabLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
