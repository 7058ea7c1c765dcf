/*
 * Builds a SearchRecentHistoryListBinding from an inflated root. mapBindings fills a seven-slot
 * array, with the root at slot 0 and six ids at slots 1 to 6. The private constructor passes slots
 * 1 to 6 to the base and keeps the root LinearLayout in its own field, then retags the root and
 * calls invalidateAll. setVariable routes a single variable id to setItem, which stores a
 * KeywordItem. invalidateAll, hasPendingBindings and executeBindings guard mDirtyFlags with the
 * lock on this.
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
 * Concrete binding for search_recent_history_list. No expression reads the variables, so executeBindings
 * has no views to update.
 */
public class SearchRecentWordBindingImpl extends SearchRecentHistoryListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids are numbered from 1 in alphabetical order, which is the same order the base
        // constructor takes its views.
        sViewsWithIds.put(R.id.search_recent_bottom_line, 1);
        sViewsWithIds.put(R.id.search_recent_delete_btn, 2);
        sViewsWithIds.put(R.id.search_recent_mmdd_text, 3);
        sViewsWithIds.put(R.id.search_recent_time_container, 4);
        sViewsWithIds.put(R.id.search_recent_word_text, 5);
        sViewsWithIds.put(R.id.search_time_container, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SearchRecentWordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array length: the root plus six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SearchRecentWordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 6 go in sequence and match the base parameter types View, RelativeLayout,
        // TextView, RelativeLayout, TextView, LinearLayout.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // hasPendingBindings checks only for a nonzero value. This class sets 0x2 where
                // the other bindings set 0x1.
                mDirtyFlags = 0x2L;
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
        // Only id 14 is handled and any other id returns false. A value for 14 that is not a
        // KeywordItem throws ClassCastException at the cast.
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta2.view.search.model.KeywordItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta2.view.search.model.KeywordItem Item) {
        // Stores the reference only; mDirtyFlags and the rebind schedule stay as they are.
        this.mItem = Item;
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
            // Cleared under the lock, so hasPendingBindings returns false once this pass has run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
