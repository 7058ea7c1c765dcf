/*
 * Builds the view_general_header binding by walking the inflated tree once with mapBindings, which
 * fills an eight-slot array. Slot 0 holds the root and slots 1 to 7 hold the views whose ids are
 * listed in sViewsWithIds. The private constructor casts the slots, passes them to the parent in
 * its parameter order, then tags the root with this binding and marks it dirty. A single dirty bit
 * in mDirtyFlags links invalidateAll, hasPendingBindings and executeBindings.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import com.evtavik.btvmobile.R;

/**
 * Concrete binding for view_general_header. The layout binds no expressions, so executeBindings only clears
 * the dirty flags.
 */
public class GeneralHeaderBindingImpl extends GeneralHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to a slot, and every slot number must match the index the private
     * constructor reads: for example view_header_dim is 5, so bindings[5] becomes viewHeaderDim.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headline, 1);
        sViewsWithIds.put(R.id.tv_headline_title, 2);
        sViewsWithIds.put(R.id.tv_headline_tag, 3);
        sViewsWithIds.put(R.id.tv_headline_more, 4);
        sViewsWithIds.put(R.id.view_header_dim, 5);
        sViewsWithIds.put(R.id.ll_hash_tag_area, 6);
        sViewsWithIds.put(R.id.rv_hash_tag, 7);
    }

    public GeneralHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is the root plus the seven registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GeneralHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            );
        // Drops the tag the root carried for mapping, so setRootTag can store this binding on the
        // view for later lookups.
        this.rlGeneralCardHeader.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with all bits set, but field initializers run right after super(...),
        // so this call replaces that value with 0x1 before the constructor returns.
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
        boolean variableSet = true;
            // Reports any variable id as set and stores nothing, since the parent declares no
            // bindable variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because this clears the flags under the same lock that hasPendingBindings takes,
            // that method reports false once a rebind has run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
