/*
 * Fills a FragmentDuplicateWatchBinding from the fragment_duplicate_watch tree. mapBindings places
 * the ScrollView root in slot 0 and eleven id'd views in slots 1 through 11. The private
 * constructor passes those slots to the base constructor in slot order: one ToggleButton, one
 * LinearLayout, then nine more ToggleButtons. A single dirty flag under this object's lock links
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package com.evtavik.oksusutracer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import com.evtavik.oksusutracer.R;

/**
 * Concrete binding for fragment_duplicate_watch. The layout binds no expressions, so executeBindings only clears
 * the dirty flags.
 */
public class ToggleSettingsBindingImpl extends FragmentDuplicateWatchBinding  {

    /**
     * Null because no included layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Links the eleven view ids to slots 1 through 11. Here slot order is also the order of the
     * base constructor arguments.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.duplicate_tb, 1);
        sViewsWithIds.put(R.id.ll_sub_settings, 2);
        sViewsWithIds.put(R.id.tb360vr, 3);
        sViewsWithIds.put(R.id.tb_chatting, 4);
        sViewsWithIds.put(R.id.tb_customizing, 5);
        sViewsWithIds.put(R.id.tb_daydream, 6);
        sViewsWithIds.put(R.id.tb_fhd, 7);
        sViewsWithIds.put(R.id.tb_gearvr, 8);
        sViewsWithIds.put(R.id.tb_gyro_sensor, 9);
        sViewsWithIds.put(R.id.tb_tls, 10);
        sViewsWithIds.put(R.id.tb_uhd, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ToggleSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 is the highest slot, 11, plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ToggleSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the only non-toggle view, a LinearLayout, so inserting a new id before it
        // would shift its slot and break this cast unless both places are updated together. The 0
        // means no observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.ToggleButton) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ToggleButton) bindings[3]
            , (android.widget.ToggleButton) bindings[4]
            , (android.widget.ToggleButton) bindings[5]
            , (android.widget.ToggleButton) bindings[6]
            , (android.widget.ToggleButton) bindings[7]
            , (android.widget.ToggleButton) bindings[8]
            , (android.widget.ToggleButton) bindings[9]
            , (android.widget.ToggleButton) bindings[10]
            , (android.widget.ToggleButton) bindings[11]
            );
        // Unlike the other layouts here, the root is a ScrollView. Its tag is cleared, setRootTag
        // stores this binding on it, and invalidateAll queues the first pass.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the dirty bit under the lock and requests a rebind once the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while the flag is nonzero, which includes its all-ones starting value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing together under the lock ensures a concurrent invalidateAll is not
        // lost: it lands either before the clear or after it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
