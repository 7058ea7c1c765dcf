/*
 * Provides the working binding for view_common_hash_type: it maps the inflated views into an
 * array, hands them to the abstract parent, and keeps a bit mask of pending work. A change in
 * either included header binding sets a bit through onFieldChange. invalidateAll sets a separate
 * bit and forwards to both headers, and executeBindings clears the mask and then runs the headers'
 * own bindings. Storing the item alone touches neither the mask nor the views.
 */
package com.evtavik.btvmobile.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtavik.btvmobile.R;

public class HashTypeBindingImpl extends HashTypeBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are five binding slots: index 0 is the root LinearLayout, 1 and 2 are the two
        // headers included under slot 0, and 3 and 4 are the views found by id.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_general_header", "view_general_2line_header"},
            new int[] {1, 2},
            new int[] {R.layout.view_general_header, R.layout.view_general_2line_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_hash_tag, 3);
        sViewsWithIds.put(R.id.commonRecyclerView, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HashTypeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns five entries in the slot order set up in
        // the static block, which the private constructor casts by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HashTypeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 2 reserves observed local fields 0 and 1, which onFieldChange maps to the
        // two-line header and the plain header.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[4]
            , (com.evtavik.btvmobile.databinding.GeneralTwoLineHeaderBinding) bindings[2]
            , (com.evtavik.btvmobile.databinding.GeneralHeaderBinding) bindings[1]
            , (RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 discards any earlier bits and leaves one set bit, so
                // hasPendingBindings reports work until executeBindings clears it.
                mDirtyFlags = 0x8L;
        }
        generalHeader.invalidateAll();
        general2lineHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this mask is non-zero or if either header still has pending bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (generalHeader.hasPendingBindings()) {
            return true;
        }
        if (general2lineHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (14 == variableId) {
                setItem((com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_100.RootGrids) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_100.RootGrids Item) {
        // Only stores the value; no bit is set and no rebind is requested.
        this.mItem = Item;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        generalHeader.setLifecycleOwner(lifecycleOwner);
        general2lineHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGeneral2lineHeader((com.evtavik.btvmobile.databinding.GeneralTwoLineHeaderBinding) object, fieldId);
            case 1 :
                return onChangeGeneralHeader((com.evtavik.btvmobile.databinding.GeneralHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGeneral2lineHeader(com.evtavik.btvmobile.databinding.GeneralTwoLineHeaderBinding General2lineHeader, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which lets the base class schedule a
        // rebind; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGeneralHeader(com.evtavik.btvmobile.databinding.GeneralHeaderBinding GeneralHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is read and reset under the lock, so a change that arrives during the pass
            // sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(generalHeader);
        executeBindingsOn(general2lineHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
