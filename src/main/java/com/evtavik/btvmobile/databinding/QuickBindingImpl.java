/*
 * Provides the working binding for view_common_quick: views are mapped by id into a seven-slot
 * array and handed to the abstract parent by position, and a bit mask records pending work. No
 * observable fields are watched, and the stored item and holder are never written to the views. As
 * a result, the only bit ever set is the one from invalidateAll, which executeBindings clears.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtavik.btvmobile.R;

public class QuickBindingImpl extends QuickBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; slot 0 is the root and slots 1 to 6 are the views looked
        // up by these ids.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.commonRecyclerView, 1);
        sViewsWithIds.put(R.id.common_viewpager, 2);
        sViewsWithIds.put(R.id.fl_extend_button, 3);
        sViewsWithIds.put(R.id.circleAnimIndicator, 4);
        sViewsWithIds.put(R.id.tv_extend, 5);
        sViewsWithIds.put(R.id.iv_extend, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public QuickBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private QuickBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (com.evtavik.btvmobile.zeta2.view.common.CircleAnimIndicator) bindings[4]
            , (RecyclerView) bindings[1]
            , (ViewPager) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 drops the all-ones start value and leaves one bit, so
                // hasPendingBindings stays true until executeBindings runs.
                mDirtyFlags = 0x4L;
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
            // Id 14 routes to setItem and id 19 to setHolder; any other id returns false so the
            // caller knows the variable was not consumed.
            if (14 == variableId) {
                setItem((com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_100.RootGrids) variable);
            }
            else if (19 == variableId) {
                setHolder((com.evtavik.btvmobile.zeta2.view.card.QuickGridHolder) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_100.RootGrids Item) {
        // Stores the value only; neither this method nor setHolder marks the mask or asks for a
        // rebind.
        this.mItem = Item;
    }
    @Override
    public void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.card.QuickGridHolder Holder) {
        this.mHolder = Holder;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the mask under the lock means hasPendingBindings returns false
            // afterwards.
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
