/*
 * Binds a login layout whose root is a ScrollView holding ten dot containers, a button area and a
 * login button, and hands each view to the parent binding's fields. Views are located once in the
 * constructor through the id-to-slot table. The binding has no expressions, so executeBindings
 * only takes and clears the pending flags. An item can be stored through setItem or setVariable,
 * but nothing in this class reads it.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;

public class LoginDotsBindingImpl extends LogoutViewTypeBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id maps to a slot in the bindings array. Slot 0, the root ScrollView, is not in
        // this table.
        sViewsWithIds.put(R.id.rl_dot_1, 1);
        sViewsWithIds.put(R.id.rl_dot_2, 2);
        sViewsWithIds.put(R.id.rl_dot_3, 3);
        sViewsWithIds.put(R.id.rl_dot_4, 4);
        sViewsWithIds.put(R.id.rl_dot_5, 5);
        sViewsWithIds.put(R.id.rl_dot_6, 6);
        sViewsWithIds.put(R.id.rl_dot_7, 7);
        sViewsWithIds.put(R.id.rl_dot_8, 8);
        sViewsWithIds.put(R.id.rl_dot_9, 9);
        sViewsWithIds.put(R.id.rl_dot_10, 10);
        sViewsWithIds.put(R.id.ll_btn_login_area, 11);
        sViewsWithIds.put(R.id.btn_login, 12);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public LoginDotsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover index 0 for the root plus the twelve ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LoginDotsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, which puts slot 10 (the tenth dot)
        // right after slot 1 rather than in numeric order. Any reordering here must match the
        // parent's parameters.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set. That value is still non-zero, so hasPendingBindings reports
                // true until the next executeBindings.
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
        // Any other id returns false. A non-null value of the wrong type for id 14 fails the cast
        // with ClassCastException.
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta2.view.card.detail.EmptyCardDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta2.view.card.detail.EmptyCardDto Item) {
        // Stores the item without touching the dirty flags or requesting a rebind.
        this.mItem = Item;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under the lock is all this method does, so
            // hasPendingBindings returns false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields, so there is never a field change to report.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
