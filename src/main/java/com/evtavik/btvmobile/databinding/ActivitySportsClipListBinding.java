/*
 * Connects the sports clip list layout to its views and tracks whether a rebind is pending. The
 * public constructor has mapBindings fill a three-slot array from the root. The private one passes
 * the LinearLayout in slot 2 and the RecyclerView in slot 1 to the superclass and keeps slot 0,
 * the root RelativeLayout. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags
 * under a lock on this.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;

public class ActivitySportsClipListBinding extends SportsClipListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_sports_clip_list, 1);
        // Slots 1 and 2 follow the root in slot 0, which gives the array length of 3 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.ll_no_new_clip, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySportsClipListBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySportsClipListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slot 2 comes before slot 1 here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // 3 is the binding id of the "activity" variable
        if (3 == variableId) {
            // A value of another type passed under id 3 fails with ClassCastException at this
            // cast.
            setActivity((com.evtavik.btvmobile.zeta2.view.my.sportsclips.SportsClipListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.evtavik.btvmobile.zeta2.view.my.sportsclips.SportsClipListActivity Activity) {
        // Only stores the reference; unlike invalidateAll it neither sets a flag nor requests a
        // rebind.
        this.mActivity = Activity;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets under the lock used by invalidateAll, so hasPendingBindings returns
            // false after this pass until a flag is set again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
