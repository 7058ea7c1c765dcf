/*
 * Maps the nine child views of the search sort tab (three sort rows, each with a container, a
 * label and a check view) into slots of a binding array and hands them to the superclass, with the
 * root LinearLayout in slot 0. A single dirty bit tracks pending work. The constructor ends with
 * invalidateAll, which sets that bit and schedules a rebind, and executeBindings clears it under
 * the object's lock. hasPendingBindings reports whether the bit is still set.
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
 * Concrete binding for view_search_sort_tab. The layout binds no expressions, so executeBindings only clears
 * the dirty flags.
 */
public class ViewSearchSortTabBinding extends SearchSortTabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers 1 to 9 must match the indices cast in the private constructor, and slot 0
        // is kept for the root, which is why 10 is passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_search_sort_1, 1);
        sViewsWithIds.put(R.id.tv_search_sort1, 2);
        sViewsWithIds.put(R.id.v_search_sort_check1, 3);
        sViewsWithIds.put(R.id.layout_search_sort_2, 4);
        sViewsWithIds.put(R.id.tv_search_sort2, 5);
        sViewsWithIds.put(R.id.v_search_sort_check2, 6);
        sViewsWithIds.put(R.id.layout_search_sort_3, 7);
        sViewsWithIds.put(R.id.tv_search_sort3, 8);
        sViewsWithIds.put(R.id.v_search_sort_check3, 9);
    }

    public ViewSearchSortTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots are the root plus the nine views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewSearchSortTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is watched, which matches onFieldChange
        // always returning false. The views are passed in the superclass parameter order, not slot
        // order: slots 1, 4 and 7 come first and the root (slot 0) is fourth.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            );
        this.llSerchSortContainer.setTag(null);
        // Stores this binding on the root after its tag was cleared, so the view can later be
        // mapped back to this binding.
        setRootTag(root);
        // Runs last so the first pass is scheduled only after every view field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the all-ones initial value with the single bit.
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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and zeroes them inside the lock, so an invalidateAll that
        // arrives during the pass sets the bit again for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
