/*
 * Concrete binding for the stadium info layout: mapBindings finds the RelativeLayout root at slot
 * 0 and nine id-tagged views at slots 1 to 9, and the constructor hands those nine to
 * StadiumInfoBinding. No variables are bound, so this class does not fill in team names, scores or
 * logos. executeBindings only clears the flag that the constructor's invalidateAll sets.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;

public class StadiumInfoBindingImpl extends StadiumInfoBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id gets its own slot; the logos sit at 1 and 9, and the stadium text at 8 comes
        // after the vs label at 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_left_team_logo, 1);
        sViewsWithIds.put(R.id.rl_stadium_info, 2);
        sViewsWithIds.put(R.id.tv_left_team_name, 3);
        sViewsWithIds.put(R.id.tv_left_team_score, 4);
        sViewsWithIds.put(R.id.tv_right_team_name, 5);
        sViewsWithIds.put(R.id.tv_right_team_score, 6);
        sViewsWithIds.put(R.id.tv_vs, 7);
        sViewsWithIds.put(R.id.tv_stadium_info, 8);
        sViewsWithIds.put(R.id.iv_right_team_logo, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public StadiumInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 covers slot 0 plus the nine mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private StadiumInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, so the slots appear as 1, 9, 2 through 6,
        // then 8, 7: tvStadiumInfo takes slot 8 and tvVs slot 7.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // The root RelativeLayout is kept privately, its tag is cleared, and setRootTag attaches
        // the binding to it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Even with nothing to bind, a pass is scheduled, so hasPendingBindings turns false only
        // after it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Every id is reported as set, though none is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock is the whole pass here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
