/*
 * Concrete binding for activity_person that maps its eight views into the parent's fields and
 * keeps a dirty-flag word. It has no included layouts and observes no fields, and executeBindings
 * applies nothing, so the flags only decide what hasPendingBindings reports.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.search.person.PersonActivity;

public class ActivityPersonBindingImpl extends ActivityPersonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts; the seven id-matched views take slots 1 to 7 and the root takes
        // slot 0.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.person_btn_back, 1);
        sViewsWithIds.put(R.id.person_title, 2);
        sViewsWithIds.put(R.id.tab_viewpager_container, 3);
        sViewsWithIds.put(R.id.person_tab, 4);
        sViewsWithIds.put(R.id.person_viewPager, 5);
        sViewsWithIds.put(R.id.rl_loading_container, 6);
        sViewsWithIds.put(R.id.iv_loading, 7);
    }

    /**
     * All bits are set at start; the constructor's invalidateAll then sets the word to 2.
     */
    private long mDirtyFlags = -1L;

    public ActivityPersonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityPersonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange has nothing to handle; bindings[0], the
        // root RelativeLayout, becomes rootView.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[1]
                , (android.support.design.widget.TabLayout) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (com.evtavik.btvmobile.zeta2.view.common.CommonViewPager) bindings[5]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[3]
        );
        // The root view's tag is cleared once the views have been mapped.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 3 (activity) is the only one accepted; any other id returns false.
        boolean variableSet = true;
        // 3: activity
        if (3 == variableId) {
            setActivity((PersonActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable PersonActivity activity) {
        // Stores the activity without setting a flag or requesting a rebind, since no binding step
        // reads it.
        this.mActivity = activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock; with nothing to apply, this only makes
        // hasPendingBindings return false afterwards.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
