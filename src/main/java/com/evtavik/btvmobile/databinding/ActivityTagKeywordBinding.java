/*
 * Concrete binding for the activity_tag_keyword layout, whose root CoordinatorLayout holds an app
 * bar, a toolbar, title views, a fragment container and an included custom_top_filter binding. The
 * constructor turns the seven slots filled by mapBindings into the superclass fields. A
 * customTopBtn set here is forwarded to the included binding during executeBindings. mDirtyFlags,
 * locked on this, collects 0x1 from changes reported by the included binding, 0x4 from
 * setCustomTopBtn and 0x8 from invalidateAll; only 0x4 and 0x8 cause the forward. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also reach the included binding.
 */
package com.evtavik.btvmobile.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;

public class ActivityTagKeywordBinding extends TagKeywordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slot 1 the included filter layout; the other views take slots 2
        // to 6, which makes seven in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"custom_top_filter"},
            new int[] {1},
            new int[] {R.layout.custom_top_filter});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.base_appbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_text_title_container, 4);
        sViewsWithIds.put(R.id.toolbar_text_title, 5);
        sViewsWithIds.put(R.id.fl_fragment_container, 6);
    }

    public ActivityTagKeywordBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityTagKeywordBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example, the root
        // from slot 0 arrives fourth, as mainContent.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[2]
            , (com.evtavik.btvmobile.databinding.CustomTopFilterBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (CoordinatorLayout) bindings[0]
            , (Toolbar) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            );
        // mainContent is the root, so this clears the root's tag before setRootTag stores this
        // binding on it.
        this.mainContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Invalidating the included binding as well keeps its views in step with this one.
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
        // Pending work in customTopArea alone makes this return true.
        if (customTopArea.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 and 7 are the binding ids of the "activity" and "customTopBtn" variables
        if (3 == variableId) {
            setActivity((com.evtavik.btvmobile.zeta2.view.activity.HashKeyWordActivity) variable);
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
    public void setActivity(@Nullable com.evtavik.btvmobile.zeta2.view.activity.HashKeyWordActivity Activity) {
        // Only stores the activity; no flag is set, so no rebind follows from this call.
        this.mActivity = Activity;
    }
    @Override
    public void setCustomTopBtn(@Nullable com.evtavik.btvmobile.zeta2.view.common.SortMenuController CustomTopBtn) {
        this.mCustomTopBtn = CustomTopBtn;
        synchronized(this) {
            // OR preserves bits already pending, such as 0x8 from invalidateAll.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycle_owner) {
        super.setLifecycleOwner(lifecycle_owner);
        // The included binding gets the same lifecycle owner as this one.
        customTopArea.setLifecycleOwner(lifecycle_owner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCustomTopArea((com.evtavik.btvmobile.databinding.CustomTopFilterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomTopArea(com.evtavik.btvmobile.databinding.CustomTopFilterBinding CustomTopArea, int fieldId) {
        switch (fieldId) {
            // 0: any property of the included binding changed
            case 0: {
                synchronized(this) {
                        // Marks the change with 0x1, which the 0xc test in executeBindings
                        // ignores.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtavik.btvmobile.zeta2.view.common.SortMenuController customTopBtn = mCustomTopBtn;
        // 0xc is 0x4 | 0x8. After invalidateAll the flags are 0x8, and 0x8 & 0xc = 0x8, so the
        // current customTopBtn, even if null, is handed to customTopArea.
        if ((dirtyFlags & 0xcL) != 0) {

            this.customTopArea.setCustomTopBtn(customTopBtn);
        }
        // Runs the included binding's pending work on every pass, even when nothing here was
        // dirty.
        executeBindingsOn(customTopArea);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
