/*
 * Concrete binding for the tab item layout that only locates the three views and has no variables,
 * observed fields or binding expressions. mapBindings fills a three-slot array from the id table,
 * and the constructor hands those slots to the parent. The dirty flag exists only so
 * hasPendingBindings reports work until executeBindings clears it.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;

public class WidgetTabItemBinding extends TabItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The tab item layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title takes slot 1 and the mark slot 2; the root container is slot 0.
        sViewsWithIds.put(R.id.tab_item_title, 1);
        sViewsWithIds.put(R.id.custom_tab_notification_mark, 2);
    }

    public WidgetTabItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WidgetTabItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing in this layout is observed.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[2]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
        );
        this.tabItemContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used, and it keeps hasPendingBindings true until the next
                // executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is the whole pass, since there are no expressions to evaluate.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, though the constructor's invalidateAll replaces it with 0x1
     * straight away.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
