/*
 * Concrete binding for the activity_sub_more layout that forwards the customTopBtn variable to the
 * included app bar binding. mDirtyFlags, locked on this, uses three bits here: 0x1 when the app
 * bar reports a change, 0x4 from setCustomTopBtn and 0x8 from invalidateAll. executeBindings takes
 * and clears the flags and pushes customTopBtn into widgetAppbar only when 0x4 or 0x8 is set. It
 * then lets the app bar run its own pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also pass through to widgetAppbar.
 */
package com.evtavik.btvmobile.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;

public class ActivitySubMoreBinding2 extends ActivitySubMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 the included app bar and 2 the loading ImageView; the
        // include is declared as a child of the view in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"widget_no_viewpager_appbar"},
            new int[] {1},
            new int[] {com.evtavik.btvmobile.R.layout.widget_no_viewpager_appbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_loading, 2);
    }

    public ActivitySubMoreBinding2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySubMoreBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single field id, 0, that onFieldChange routes to
        // onChangeWidgetAppbar.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.evtavik.btvmobile.databinding.NoViewpagerAppbarBinding) bindings[1]
            );
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with 0x8, which the 0xc mask in executeBindings treats as a
                // reason to push customTopBtn again.
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too, so both refresh on the next pass.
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
        // Pending work in the app bar alone is enough to report this binding as pending.
        if (widgetAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 and 7 are the binding ids of the "activity" and "customTopBtn" variables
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
        // Only stores the activity; no flag is set, so no rebind follows from this call.
        this.mActivity = Activity;
    }
    @Override
    public void setCustomTopBtn(@Nullable com.evtavik.btvmobile.zeta2.view.common.SortMenuController CustomTopBtn) {
        this.mCustomTopBtn = CustomTopBtn;
        synchronized(this) {
            // OR keeps bits already set, so a pending full invalidation (0x8) is not lost.
            mDirtyFlags |= 0x4L;
        }
        // Listeners on this binding hear about id 7 before the rebind is scheduled.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycle_owner) {
        super.setLifecycleOwner(lifecycle_owner);
        // The included binding gets the same lifecycle owner as this one.
        widgetAppbar.setLifecycleOwner(lifecycle_owner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWidgetAppbar((com.evtavik.btvmobile.databinding.NoViewpagerAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWidgetAppbar(com.evtavik.btvmobile.databinding.NoViewpagerAppbarBinding WidgetAppbar, int fieldId) {
        switch (fieldId) {
            // 0: any property of the included binding changed
            case 0: {
                synchronized(this) {
                        // Bit 0x1 records the change but lies outside the 0xc mask, so on its own
                        // it does not re-push customTopBtn.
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
        // Example: after setCustomTopBtn the flags are 0x4, and 0x4 & 0xc = 0x4, so the value is
        // pushed; flags of only 0x1 give 0x1 & 0xc = 0, so the push is skipped.
        if ((dirtyFlags & 0xcL) != 0) {

            this.widgetAppbar.setCustomTopBtn(customTopBtn);
        }
        // Runs on every pass, whatever the flags, so the app bar's own pending bindings execute.
        executeBindingsOn(widgetAppbar);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
