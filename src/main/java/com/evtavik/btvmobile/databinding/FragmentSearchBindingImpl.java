/*
 * Binds fragment_search, whose RelativeLayout root holds two included layouts and three views
 * found by id. mapBindings fills six slots: the root in 0, the sort tab and blank-list bindings in
 * 1 and 2, and the RecyclerView, loading container and loading image in 3 to 5. The private
 * constructor passes those slots to FragmentSearchBinding. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on this binding first and then on searchSort and
 * contentBlankLayout, in that order. No variable is declared, so setVariable stores nothing.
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
 * Concrete binding for fragment_search. The layout binds no expressions, so executeBindings only clears
 * the dirty flags.
 */
public class FragmentSearchBindingImpl extends FragmentSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six entries, one per slot of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Both includes sit directly under the root (index 0); the sort tab's binding goes into
        // slot 1 and the blank list's binding into slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"view_search_sort_tab","search_blank_list"},
            new int[] {1,2},
            new int[] {R.layout.view_search_sort_tab,R.layout.search_blank_list});
        sViewsWithIds = new SparseIntArray();
        // The id-mapped views take slots 3 to 5, after the root and the two included layouts.
        sViewsWithIds.put(R.id.container_search_recycler_view, 3);
        sViewsWithIds.put(R.id.rl_loading_container, 4);
        sViewsWithIds.put(R.id.iv_loading, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 covers the root, the two included bindings and the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match sIncludes and sViewsWithIds; for example, slot 5 holds the
        // ImageView, so using 4 here would throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (com.evtavik.btvmobile.databinding.SearchBlankListBinding) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.evtavik.btvmobile.databinding.SearchSortTabBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, because no variable needs one of its own.
                mDirtyFlags = 0x1L;
        }
        // Both children are invalidated as well, so a full refresh also covers the included
        // layouts.
        searchSort.invalidateAll();
        contentBlankLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked only when this binding's own flags are clear, and any pending
        // child makes the whole tree report true.
        if (searchSort.hasPendingBindings()) {
            return true;
        }
        if (contentBlankLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any id is reported as accepted, and the value is dropped.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both included bindings get the same lifecycle owner as this one.
        searchSort.setLifecycleOwner(lifecycleOwner);
        contentBlankLayout.setLifecycleOwner(lifecycleOwner);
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
            // Clearing under the lock keeps bits set by a concurrent invalidateAll for the next
            // pass.
            mDirtyFlags = 0;
        }
        // The children run in this pass, sort tab first and then the blank list.
        executeBindingsOn(searchSort);
        executeBindingsOn(contentBlankLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
