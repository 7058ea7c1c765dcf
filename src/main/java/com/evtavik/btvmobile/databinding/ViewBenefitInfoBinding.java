/*
 * Binds view_benefit_info. The constructor maps the title, description and join button by id and
 * gives them to FreeBenefitBinding, and a BenefitCardDto can be stored as the item through
 * setVariable with id 14 or through setItem directly. Storing the item leaves mDirtyFlags
 * untouched, so only invalidateAll, which the constructor calls once, schedules a pass. That pass
 * just clears the flags under the instance lock.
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
 * Concrete binding for view_benefit_info. No expression reads the variables, so executeBindings
 * has no views to update.
 */
public class ViewBenefitInfoBinding extends FreeBenefitBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_free_benefit_title, 1);
        sViewsWithIds.put(R.id.tv_free_benefit_desc, 2);
        sViewsWithIds.put(R.id.ibtn_free_benefit_join, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewBenefitInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root in slot 0 and the three id-mapped views in slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewBenefitInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in superclass parameter order: the button from slot 3 first, then the description
        // from slot 2, then the title from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings matched, and setRootTag then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones; invalidateAll narrows it to
        // 0x2 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 14 goes to setItem through a cast, so a value of another type throws
        // ClassCastException while null passes through; any other id returns false.
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta2.view.b.model.BenefitCardDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta2.view.b.model.BenefitCardDto Item) {
        // Only the reference is kept; no dirty bit or rebind follows, so the bound views are not
        // refreshed by this call.
        this.mItem = Item;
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
            // The copied flags are not used after this; clearing them is the whole effect of a
            // pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
