/*
 * Concrete binding for the no-view-pager app bar layout that forwards a SortMenuController into
 * the included top filter binding. mapBindings fills an eight-slot array from the static include
 * and id tables, and the private constructor hands those slots to the parent. State lives in
 * mDirtyFlags: setCustomTopBtn sets 0x4, invalidateAll sets 0x8, and a change reported by the
 * nested binding sets 0x1. executeBindings snapshots and clears the flags, pushes customTopBtn
 * into customTopArea when 0x4 or 0x8 is set, then runs the nested binding's own pending work.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;

public class WidgetNoViewpagerAppbarBinding extends NoViewpagerAppbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The view in slot 1 includes custom_top_filter, and that include's binding is stored in
        // slot 2.
        sIncludes.setIncludes(1,
                new String[] {"custom_top_filter"},
                new int[] {2},
                new int[] {R.layout.custom_top_filter});
        sViewsWithIds = new SparseIntArray();
        // Views with ids take slots 3 to 7; slot 0 is the root, which the constructor passes as
        // the coordinator layout.
        sViewsWithIds.put(R.id.base_appbar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.toolbar_text_title_container, 5);
        sViewsWithIds.put(R.id.toolbar_text_title, 6);
        sViewsWithIds.put(R.id.fl_fragment_container, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public WidgetNoViewpagerAppbarBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight matches the slot count given to sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WidgetNoViewpagerAppbarBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, the nested customTopArea, which onFieldChange handles as
        // local field 0.
        super(bindingComponent, root, 1
                , (android.support.design.widget.AppBarLayout) bindings[3]
                , (com.evtavik.btvmobile.databinding.CustomTopFilterBinding) bindings[2]
                , (android.widget.FrameLayout) bindings[7]
                , (android.support.design.widget.CoordinatorLayout) bindings[0]
                , (android.support.v7.widget.Toolbar) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
        );
        // Clears the tags mapBindings used to find these views, then tags the root with this
        // binding.
        this.mainContent.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit so the first executeBindings pushes customTopBtn, even
        // while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Invalidates the included binding too, so it rebinds all of its own state.
        customTopArea.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since executeBindings runs it.
        if (customTopArea.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false; a value of the wrong type throws ClassCastException in the
        // cast.
        if (3 == variableId) {
            setActivity((com.evtavik.btvmobile.zeta2.view.activity.SubMoreActivity) variable);
        }
        else if (7 == variableId) {
            setCustomTopBtn((com.evtavik.btvmobile.zeta2.view.common.SortMenuController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.evtavik.btvmobile.zeta2.view.activity.SubMoreActivity Activity) {
        this.activity = Activity;
    }
    @Override
    public void setCustomTopBtn(@Nullable com.evtavik.btvmobile.zeta2.view.common.SortMenuController CustomTopBtn) {
        this.customTopBtn = CustomTopBtn;
        synchronized(this) {
            // Bit 0x4 makes the next executeBindings push the new controller into customTopArea.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding receives the same owner, so any lifecycle-aware observation there
        // follows this binding.
        customTopArea.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is customTopArea; any other id is ignored and returns false.
                return onCustomTopAreaChanged((com.evtavik.btvmobile.databinding.CustomTopFilterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onCustomTopAreaChanged(com.evtavik.btvmobile.databinding.CustomTopFilterBinding CustomTopArea, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 lies outside the 0xc mask in executeBindings, so it leads to a
                        // rebind without pushing customTopBtn again; returning true asks for that
                        // rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a setter that runs during binding sets
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtavik.btvmobile.zeta2.view.common.SortMenuController customTopBtn = this.customTopBtn;
        // Example: after construction the flags are 0x8, and 0x8 & 0xc is nonzero, so the
        // controller is pushed; with only 0x1 set the result is 0 and the push is skipped.
        if ((dirtyFlags & 0xcL) != 0) {
                customTopArea.setCustomTopBtn(customTopBtn);
        }

        // Runs the included binding's pending bindings on every pass, whatever the flags.
        executeBindingsOn(customTopArea);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
