/*
 * Binds view_search_recent_key_word: a LinearLayout root, an included search_recent_title layout
 * kept as the header binding, and a RecyclerView found by id. No variables are accepted, so the
 * only state here is mDirtyFlags, which invalidateAll sets to 0x1 and executeBindings zeroes under
 * the instance lock. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * also act on the header. The two bindings are therefore invalidated, checked and run together.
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

/**
 * Concrete binding for view_search_recent_key_word. The layout binds no expressions, so executeBindings only clears
 * the dirty flags.
 */
public class ViewSearchRecentKeyWordBinding extends RecentKeyWordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits inside slot 0 and its binding takes slot 1; the RecyclerView then takes
        // slot 2, making three slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"search_recent_title"},
            new int[] {1},
            new int[] {R.layout.search_recent_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.commonRecyclerView, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewSearchRecentKeyWordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewSearchRecentKeyWordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to the RecyclerView parameter, and slot 1, a SearchRecentTitleBinding, goes
        // to the header parameter.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.evtavik.btvmobile.databinding.SearchRecentTitleBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and invalidates the header before the first
        // pass is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the header here means a full invalidate covers the included layout as well.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Header work counts as pending here, so callers waiting on this binding also wait on the
        // header.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id and keeps nothing.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner so that both bindings observe under one lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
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
            mDirtyFlags = 0;
        }
        // The header's pending bindings run within this pass, after this binding's own flags are
        // cleared.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
