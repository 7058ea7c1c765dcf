/*
 * Concrete binding for fragment_and_tab_viewpager that wraps an included app bar and forwards the
 * binding lifecycle to it. mapBindings returns a three-slot array holding the root, the nested app
 * bar binding and the loading image. The app bar is observed as local field 0, so a change in it
 * sets bit 0x1, while bit 0x2 marks a full rebind. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on the app bar, so parent and child stay in
 * step.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class LoadingAppbarBinding extends FragmentAndTabViewpagerBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes widget_base_appbar, and its binding lands in slot 1;
        // iv_loading is mapped to slot 2 below.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"widget_base_appbar"},
            new int[] {1},
            new int[] {com.evtavik.btvmobile.R.layout.widget_base_appbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evtavik.btvmobile.R.id.iv_loading, 2);
    }
    /**
     * Every bit starts set, so pending bindings are reported until the first executeBindings
     * clears them.
     */
    private long mDirtyFlags = -1L;

    public LoadingAppbarBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LoadingAppbarBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves local field 0 for the included app bar, which case 0 in
        // onFieldChange matches.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (BaseAppbarBinding) bindings[1]
        );
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes a full rebind refresh the nested app bar, not just
        // this binding.
        widgetAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the app bar also counts as pending here, so callers waiting on this
        // binding also wait for the child.
        if (widgetAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        widgetAppbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onWidgetAppbarChange((BaseAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onWidgetAppbarChange(BaseAppbarBinding WidgetAppbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(widgetAppbar);
    }
}
