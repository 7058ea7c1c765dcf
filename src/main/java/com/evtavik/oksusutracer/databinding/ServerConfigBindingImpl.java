/*
 * Builds a ServerBinding for fragment_server. mapBindings walks the inflated tree once into a
 * 9-slot array, and the private constructor casts each slot into the base constructor's
 * parameters. One dirty flag guarded by this object's lock is set by invalidateAll, reported by
 * hasPendingBindings and cleared by executeBindings. The static id table and the constructor's
 * argument order must stay in step.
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
 * Concrete binding for fragment_server. The layout binds no expressions, so executeBindings only clears
 * the dirty flags.
 */
public class ServerConfigBindingImpl extends ServerBinding  {

    /**
     * Null because no included layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the eight view ids to slots 1 through 8. Slot 0 is kept for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.server_product_btn, 1);
        sViewsWithIds.put(R.id.server_dev_btn, 2);
        sViewsWithIds.put(R.id.server_beta_btn, 3);
        sViewsWithIds.put(R.id.server_config_unit_tb, 4);
        sViewsWithIds.put(R.id.server_config_change_et, 5);
        sViewsWithIds.put(R.id.server_config_change_btn, 6);
        sViewsWithIds.put(R.id.server_config_reset_btn, 7);
        sViewsWithIds.put(R.id.server_config_auto_rv, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ServerConfigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 is the highest slot, 8, plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ServerConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order. For example,
        // server_product_btn in slot 1 is passed last, as serverProductBtn, and server_beta_btn in
        // slot 3 is passed first.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.ToggleButton) bindings[4]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[1]
            );
        // The root LinearLayout is in slot 0. After its tag is cleared, setRootTag stores this
        // binding on the root, and invalidateAll queues the first pass.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit inside the lock, and calls requestRebind only once the lock is
     * released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while the flag is nonzero, which includes the all-ones starting value.
     */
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
        // Stores nothing and returns true for every variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen under one lock, so a concurrent invalidateAll is
        // either absorbed by this pass or left pending for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
