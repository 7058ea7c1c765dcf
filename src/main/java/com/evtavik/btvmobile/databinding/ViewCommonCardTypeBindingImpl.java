/*
 * Binds the common card layout, whose only bound content is two included header bindings. Every
 * call that affects binding state goes to this class and is passed on to both headers:
 * invalidation, pending checks, lifecycle owner and the binding pass. The header bindings are
 * observed as local fields 0 and 1; a whole-object change on either sets a dirty bit.
 * executeBindings then clears the bits and runs the single-line header before the two-line header.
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

import com.evtavik.btvmobile.R;

public class ViewCommonCardTypeBindingImpl extends ViewCommonCardTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // One include table entry per binding slot (7); setIncludes says the two header layouts
        // sit under the root at slot 0 and fill slots 1 and 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0
            , new String[] {"view_general_header", "view_general_2line_header"}
            , new int[] {1, 2}
            , new int[] {R.layout.view_general_header,
                R.layout.view_general_2line_header});
        // Views without binding expressions are found by id and placed in slots 3 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_common_recycler_view_hash_tag, 3);
        sViewsWithIds.put(R.id.commonRecyclerView, 4);
        sViewsWithIds.put(R.id.btn_more, 5);
        sViewsWithIds.put(R.id.ll_circle_page_indicator, 6);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public ViewCommonCardTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the 7 slot array, creating the header bindings for slots 1 and 2 from the include
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewCommonCardTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 makes room for observing both headers: local field 0 for the
        // two-line header and 1 for the single-line header, as onFieldChange expects.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (GeneralTwoLineHeaderBinding) bindings[2]
            , (GeneralHeaderBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the invalidate-all bit 0x4, then invalidates both headers too, so a full
                // rebind also refreshes their views.
                mDirtyFlags = 0x4L;
        }
        generalHeader.invalidateAll();
        general2lineHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending when this binding or either header has pending work; the headers are checked
        // only when this binding's own flags are clear.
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
            // Returns true for any id and stores nothing, since this layout declares no variables
            // of its own.
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both headers so that any lifecycle-aware data they observe
        // follows this binding's owner.
        super.setLifecycleOwner(lifecycleOwner);
        generalHeader.setLifecycleOwner(lifecycleOwner);
        general2lineHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the local field id to the header that changed; returning true tells the base class
        // to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeGeneral2lineHeader((GeneralTwoLineHeaderBinding) object, fieldId);
            case 1 :
                return onChangeGeneralHeader((GeneralHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGeneral2lineHeader(GeneralTwoLineHeaderBinding General2lineHeader, int fieldId) {
        // Only field id 0 marks this binding dirty; changes to other property ids of the header
        // are ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGeneralHeader(GeneralHeaderBinding GeneralHeader, int fieldId) {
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
            // The flags are cleared but not read; the pass always runs both headers' bindings.
            mDirtyFlags = 0;
        }
        // Runs the single-line header's pending bindings, then the two-line header's, inside this
        // binding's pass.
        executeBindingsOn(generalHeader);
        executeBindingsOn(general2lineHeader);
    }

    /**
     * All bits set at first; the constructor's invalidateAll replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): general2lineHeader
        flag 1 (0x2L): generalHeader
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
