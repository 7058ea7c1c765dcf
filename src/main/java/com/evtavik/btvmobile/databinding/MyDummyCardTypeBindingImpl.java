/*
 * Binds the placeholder card layout, whose only bound content is the included general header. Slot
 * 0 is the root LinearLayout, slot 1 the header binding, and slots 2–4 the no-contents views and
 * the divider. Invalidation, pending-binding checks and the lifecycle owner are all passed on to
 * the header binding. executeBindings clears this binding's flags and then runs the header's
 * bindings; it reads no field of the item.
 */
package com.evtavik.btvmobile.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.card.detail.CardInfoDto;

public class MyDummyCardTypeBindingImpl extends MyDummyCardTypeBinding {

    /**
     * Five binding slots. Slot 0, the root, includes view_general_header, whose binding goes into
     * slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0,
                new String[]{"view_general_header"},
                new int[]{1},
                new int[]{R.layout.view_general_header});
        // The views in slots 2–4 are found by their ids and carry no binding expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_no_contents, 2);
        sViewsWithIds.put(R.id.tv_no_contents, 3);
        sViewsWithIds.put(R.id.v_card_divider, 4);
    }

    /**
     * The root LinearLayout from slot 0, which has no public field. Its tag is cleared after
     * mapping.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a header change and 0x4 a full invalidation. The starting value -1 is replaced
     * by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    public MyDummyCardTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MyDummyCardTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves slot 0, which onFieldChange treats as the header binding.
        super(bindingComponent, root, 1
                , (GeneralHeaderBinding) bindings[1]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[3]
                , (View) bindings[4]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The header is invalidated as well, so a full refresh also rebinds the included
            // layout.
            mDirtyFlags = 0x4L;
        }
        llMyCardHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Also reports pending work when only the header binding has unapplied changes.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llMyCardHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 14: item
        if (14 == variableId) {
            setItem((CardInfoDto) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable CardInfoDto item) {
        // Only stores the item. No dirty bit is set and no rebind is requested, so assigning it
        // changes no view.
        this.item = item;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner is given to the header binding, so both bindings share one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        llMyCardHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onHeaderChange((GeneralHeaderBinding) object, fieldId);
        }
        return false;
    }

    private boolean onHeaderChange(GeneralHeaderBinding header, int fieldId) {
        // fieldId 0 means the whole header changed and sets bit 0x1. Any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock. The snapshot is not used further,
        // because the pass only runs the header's bindings.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(llMyCardHeader);
    }
}
