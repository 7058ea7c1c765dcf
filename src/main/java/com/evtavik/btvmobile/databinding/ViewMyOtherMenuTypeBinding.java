/*
 * Maps the menu card layout's views into MyMenuBinding and keeps a dirty-flag word for it. The
 * layout has no includes and binds no expressions, so the view references are the binding's whole
 * content. setItem only stores the menu item, and executeBindings just takes and clears the flags.
 * With no observed fields, onFieldChange always reports no change.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.card.detail.MenuMoreCardDto;

public class ViewMyOtherMenuTypeBinding extends MyMenuBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts exist here, so mapBindings receives null for the include table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 through 10; slot 0 is the root layout, giving the 11 slots passed to
        // mapBindings.
        sViewsWithIds.put(R.id.ll_favorite, 1);
        sViewsWithIds.put(R.id.tv_favorite, 2);
        sViewsWithIds.put(R.id.ib_more_arrow, 3);
        sViewsWithIds.put(R.id.dim_my_favorite, 4);
        sViewsWithIds.put(R.id.ll_purchase, 5);
        sViewsWithIds.put(R.id.tv_purchase, 6);
        sViewsWithIds.put(R.id.dim_my_purchase, 7);
        sViewsWithIds.put(R.id.ll_my_comment, 8);
        sViewsWithIds.put(R.id.tv_my_comment, 9);
        sViewsWithIds.put(R.id.dim_my_comment, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;

    public ViewMyOtherMenuTypeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewMyOtherMenuTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable field is watched; the casts reorder
        // slots into the base constructor's alphabetical parameter order.
        super(bindingComponent, root, 0
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[7]
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[6]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used to locate the root during mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 14 is the generated id for the item variable; any other id returns false so the caller
        // knows it was not accepted.
        if (14 == variableId) {
            setItem((MenuMoreCardDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable MenuMoreCardDto Item) {
        // Stores the item only; no dirty bit or rebind follows.
        this.item = Item;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to zero under the lock, so hasPendingBindings reports false after a
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
