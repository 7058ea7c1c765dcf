/*
 * Concrete binding for activity_oksusu_main that maps its views, records what changed in a
 * dirty-flag word and pushes the sort menu controller into the included top filter binding.
 * Setters and field-change callbacks set bits under a lock and request a rebind. executeBindings
 * takes and clears the bits, forwards the controller when needed, and then runs the included
 * binding's own pending work. Bits: 0x1 top filter changed, 0x2 controller set, 0x4 full
 * invalidation.
 */
package com.evtavik.btvmobile.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.common.SortMenuController;

public class ActivityOksusuMainBindingImpl extends ActivityOksusuMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four views are mapped; slot 0, the root, includes custom_top_filter, whose binding goes
        // into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"custom_top_filter"}, new int[] {2}, new int[] {R.layout.custom_top_filter});
        sViewsWithIds = new SparseIntArray();
        // Views found by id: the app bar lands in slot 1 and the loading image in slot 3.
        sViewsWithIds.put(R.id.widget_appbar, 1);
        sViewsWithIds.put(R.id.iv_loading, 3);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;

    /**
     * Starts with every bit set, so everything counts as changed until the constructor's
     * invalidateAll sets it to 4.
     */
    private long mDirtyFlags = -1L;

    public ActivityOksusuMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityOksusuMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the included top filter binding, with local field id 0.
        super(bindingComponent, root, 1
                , (com.evtavik.btvmobile.databinding.CustomTopFilterBinding) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.view.View) bindings[1]
        );
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // The root view's tag is cleared once the views have been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x4 and invalidates the nested binding too, so both rebind
            // fully.
            mDirtyFlags = 4;
        }
        customTopArea.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, even when this binding's own flags are
        // clear.
        if (customTopArea.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 7 (customTopBtn) is accepted; any other id returns false and changes
        // nothing.
        boolean variableSet = true;
        // 7: customTopBtn
        if (7 == variableId) {
            setCustomTopBtn((SortMenuController) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCustomTopBtn(@Nullable SortMenuController customTopBtn) {
        this.mCustomTopBtn = customTopBtn;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of property 7 before scheduling the rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the lifecycle owner on to the included binding so both observe the same owner.
        customTopArea.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCustomTopArea((CustomTopFilterBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Any change in the included binding (field id 0) sets bit 0x1 and returns true so a rebind
     * follows; other field ids are ignored.
     */
    private boolean onChangeCustomTopArea(CustomTopFilterBinding customTopArea, int fieldId) {
        // 0: any property of the included binding
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed inside the lock, so a setter running during this pass sets
        // fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field
        SortMenuController customTopBtn = mCustomTopBtn;
        // dirty
        if ((dirtyFlags & 0x6L) != 0) {
            // Mask 0x6 covers the controller bit and the full-invalidation bit. After
            // setCustomTopBtn the flags hold 0x2, 0x2 & 0x6 is nonzero and the controller is
            // forwarded; a top filter change alone (0x1) skips this step.
            customTopArea.setCustomTopBtn(customTopBtn);
        }
        // Runs the included binding's pending bindings in the same pass.
        executeBindingsOn(customTopArea);
    }
}
