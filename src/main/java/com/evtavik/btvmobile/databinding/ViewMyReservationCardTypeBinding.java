/*
 * Binds the reservation card layout: a root LinearLayout, an included general header in slot 1,
 * the RecyclerView body and the divider. It keeps its own dirty flags and also passes
 * invalidation, pending-binding checks, lifecycle owner and execution on to the header binding. A
 * change reported by the header as observed field 0 sets bit 0x1 so a rebind is due. setItem only
 * stores the card data, and executeBindings only runs the header's bindings.
 */
package com.evtavik.btvmobile.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.card.detail.ReservationCardDto;

public class ViewMyReservationCardTypeBinding extends MyCardReservationBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: root in 0, the view_general_header include in 1, and the id-mapped views in
        // 2 and 3.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"view_general_header"},
                new int[]{1},
                new int[]{R.layout.view_general_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_my_card_body, 2);
        sViewsWithIds.put(R.id.v_card_divider, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;

    public ViewMyReservationCardTypeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewMyReservationCardTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves id 0 for the included header, matching the case in
        // onFieldChange.
        super(bindingComponent, root, 1
        , (com.evtavik.btvmobile.databinding.GeneralHeaderBinding) bindings[1]
        , (RecyclerView) bindings[2]
        , (android.view.View) bindings[3]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The header is invalidated too, so it refreshes along with this binding.
        llMyCardHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, even when this binding's own flags
        // are zero.
        if (llMyCardHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the item variable id; other ids are rejected with false.
        if (14 == variableId) {
            setItem((ReservationCardDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ReservationCardDto Item) {
        // Stores only; no dirty bit is set and no rebind is requested.
        this.item = Item;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on to the header so that both observe the same lifecycle.
        llMyCardHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeaderChanged((com.evtavik.btvmobile.databinding.GeneralHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onHeaderChanged(com.evtavik.btvmobile.databinding.GeneralHeaderBinding Header, int fieldId) {
        // Only field id 0 from the header marks this binding dirty and returns true; other field
        // ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        // The taken flags are not tested; each pass runs the header's bindings.
        executeBindingsOn(llMyCardHeader);
    }
}
