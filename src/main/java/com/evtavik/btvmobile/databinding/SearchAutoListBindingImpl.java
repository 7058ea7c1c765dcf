/*
 * Maps the four views of search_auto_list and accepts two variables, item (id 14) and holder (id
 * 19), which it stores for the getters. executeBindings reads neither variable, so a rebind only
 * clears the pending flag.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;

/**
 * 검색 자동완성 리스트 데이터 바인딩 구현 클래스
 */
public class SearchAutoListBindingImpl extends SearchAutoListBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 come from view ids; slot 0, the root container, comes from its binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.search_list_sort_text, 1);
        sViewsWithIds.put(R.id.search_list_text, 2);
        sViewsWithIds.put(R.id.search_list_bottom_line, 3);
    }

    /**
     * -1 keeps the binding pending until the constructor's invalidateAll sets the single full-pass
     * bit 0x4.
     */
    private long mDirtyFlags = -1;
    public SearchAutoListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchAutoListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Tracks no observable fields; the index order must match the base constructor's
        // parameters, or a cast fails.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );

        // Only the root carried a binding tag, so it is the only one cleared.
        this.searchAutoListContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 14: item variable id, 19: holder variable id
        if (14 == variableId) {
            // A value of the wrong type throws ClassCastException; null clears the stored value.
            setItem((com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_202.Word) variable);
        }
        else if (19 == variableId) {
            setHolder((com.evtavik.btvmobile.zeta2.view.search.viewholder.SearchAutoViewHolder) variable);
        }
        else {
            // Any id other than 14 or 19 is reported as not belonging to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_202.Word Item) {
        // Stores only: it sets no dirty bit and requests no rebind.
        this.item = Item;
    }
    @Override
    public void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.search.viewholder.SearchAutoViewHolder Holder) {
        // Like setItem, it just keeps the value for getHolder.
        this.holder = Holder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole pass; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
