/*
 * Creates the header binding from an inflated search_result_all_title. mapBindings finds the root
 * LinearLayout and the five id-mapped views, and the private constructor passes them to
 * SearchResultAllTitleBinding. The layout has no variables or expressions, so setVariable stores
 * nothing and executeBindings only clears the dirty bits. After construction, all view changes go
 * through the public fields.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;

/**
 * Concrete binding for search_result_all_title, the header of a search result section.
 */
public class SearchResultAllTitleBindingImpl extends SearchResultAllTitleBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Id-mapped views take slots 1 to 5; slot 0 is the root, so mapBindings is asked for 6
        // slots.
        sViewsWithIds.put(R.id.search_result_all_top_blank, 1);
        sViewsWithIds.put(R.id.search_result_all_container, 2);
        sViewsWithIds.put(R.id.search_result_all_arrow, 3);
        sViewsWithIds.put(R.id.search_result_all_title_tv, 4);
        sViewsWithIds.put(R.id.search_result_all_count_tv, 5);
    }

    /**
     * Starts fully set; invalidateAll in the constructor narrows it to 0x1, which the first
     * executeBindings clears.
     */
    private long mDirtyFlags = -1;
    public SearchResultAllTitleBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SearchResultAllTitleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: arrow is slot 3,
        // container 2, count 5, title 4, top blank 1, root container 0.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // The root's binding tag is cleared once found; setRootTag then stores this binding on the
        // root view.
        this.titleHeaderContainer.setTag(null);
        setRootTag(root);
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
        return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is written here; clearing the bits only makes hasPendingBindings return false
        // after the first rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
