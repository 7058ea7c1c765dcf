/*
 * Concrete binding for the notice list layout. It hands the root RelativeLayout and the
 * RecyclerView to the base class. Since no expression is bound, each rebind pass just clears the
 * dirty flags. Setting the activity only records it for getActivity.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityNoticeCenterListBindingImpl extends ActivityNoticeCenterListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nothing is included. The id table gives rv_notice_list slot 1, the root takes slot 0,
        // and mapBindings with a count of 2 therefore returns [root, RecyclerView].
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evtavik.btvmobile.R.id.rv_notice_list, 1);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityNoticeCenterListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityNoticeCenterListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[1]
            );
        // Clears the root's tag, after which setRootTag links this binding to that view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after all view fields exist, so the first requested pass sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs with 0x2; hasPendingBindings stays true until executeBindings
        // resets the value to 0.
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
        // Id 3 is the only one handled; a value that is neither null nor a
        // NoticeCenterListActivity makes the cast throw ClassCastException. Any other id returns
        // false with no effect.
        if (3 == variableId) {
            setActivity((com.evtavik.btvmobile.zeta2.view.my.noticeCenter.NoticeCenterListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.evtavik.btvmobile.zeta2.view.my.noticeCenter.NoticeCenterListActivity Activity) {
        // Only the field is written; no dirty bit is set and no rebind is requested, as no view
        // here depends on it.
        this.activity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered (count 0), so all change notices return false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset happen under the lock that guards every write to the flags, so
        // hasPendingBindings reads false after a pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
