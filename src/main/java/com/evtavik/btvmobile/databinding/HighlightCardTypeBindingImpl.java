/*
 * Fills in the highlight card binding by mapping the inflated view tree into a fixed slot array,
 * then handing typed views to the parent constructor. The included general header sits in its own
 * slot and is treated as the only observed field. Invalidation, pending-binding checks and the
 * lifecycle owner are all forwarded to the header, so parent and child rebind together.
 * executeBindings does no view updates of its own and only runs the header's pending bindings.
 */
package com.evtavik.btvmobile.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;

public class HighlightCardTypeBindingImpl extends HighlightCardTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots cover the whole tree: 0 and 1 are the tagged root layouts, 2 is the included
        // header and 3 to 7 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Declares that the view in slot 1 contains one include, the general header layout, whose
        // binding is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"view_general_header"},
            new int[] {2},
            new int[] {R.layout.view_general_header});
        // Views with ids but no binding expressions are located by id and placed in slots 3 to 7;
        // the constructor casts these slots in that order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.section_type, 3);
        sViewsWithIds.put(R.id.section_title, 4);
        sViewsWithIds.put(R.id.highlight_header_dim, 5);
        sViewsWithIds.put(R.id.commonRecyclerView, 6);
        sViewsWithIds.put(R.id.view_card_divider, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout boundLinearLayout;
    @NonNull
    private final android.widget.RelativeLayout boundRelativeLayout;

    public HighlightCardTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the filled slot array that the
        // private constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HighlightCardTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared because the header binding is observed as field 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (com.evtavik.btvmobile.databinding.GeneralHeaderBinding) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[7]
            );
        this.boundLinearLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the mapping step used to find this view, so the tag is free for other
        // use.
        this.boundLinearLayout.setTag(null);
        this.boundRelativeLayout = (android.widget.RelativeLayout) bindings[1];
        this.boundRelativeLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so views are populated on the next
        // frame without a caller having to act.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The header is invalidated too, since a full rebind of the parent is expected to refresh
        // the included layout as well.
        generalHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means either this binding still has dirty flags or the included header has
            // its own unapplied changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (generalHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 14 is the variable mapped to setItem here; any other id returns false so the caller
        // knows the variable is not part of this layout.
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_115.RootGrids) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_115.RootGrids Item) {
        // Stores the item only; no flag is set and no rebind is requested.
        this.item = Item;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner so LiveData it observes follows the same lifecycle as
        // this binding.
        generalHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the observed header binding, the only field this binding
                // registers.
                return onGeneralHeaderChanged((com.evtavik.btvmobile.databinding.GeneralHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onGeneralHeaderChanged(com.evtavik.btvmobile.databinding.GeneralHeaderBinding GeneralHeader, int fieldId) {
        switch (fieldId) {
            // the whole included header changed
            case 0: {
                synchronized(this) {
                        // Field id 0 means the whole header object changed, so flag 0x1 is set and
                        // true tells the library a rebind is needed.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so a change that arrives during binding
            // sets fresh flags and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings in the same pass, keeping it in sync with this
        // binding.
        executeBindingsOn(generalHeader);
    }
    // dirty flag: 0x1 general header changed, 0x4 everything invalidated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
