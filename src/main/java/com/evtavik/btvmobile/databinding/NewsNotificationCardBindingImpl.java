/*
 * Connects the news-notification card's views to the fields of NewsNotificationCardBinding and
 * keeps the usual dirty-flag bookkeeping, but binds no data. setItem only stores the item, and
 * executeBindings only takes and clears the pending flags, so nothing on screen changes in
 * response to the item. The card's list and dividers are left for other code to fill through the
 * public fields.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.b.model.item.NewsNoticeItem;

@SuppressWarnings({"all", "ConstantConditions"})
public class NewsNotificationCardBindingImpl extends NewsNotificationCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Four views found by id in slots 1 to 4; slot 0, the notification LinearLayout, is found
        // through its binding tag.
        sViewsWithIds.put(R.id.v_card_divider_top, 1);
        sViewsWithIds.put(R.id.rv_notification, 2);
        sViewsWithIds.put(R.id.v_card_divider_bottom, 3);
        sViewsWithIds.put(R.id.ll_dummy, 4);
    }

    private long mDirtyFlags = -1L;

    public NewsNotificationCardBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Five slots, one for each view field of the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NewsNotificationCardBindingImpl(final DataBindingComponent _bindingComponent, final View root, final Object[] bindings) {
        // Slot order differs from parameter order: slot 4 becomes llDummy, 0 llNotification, 2
        // rvNotification, 3 the bottom divider and 1 the top divider.
        super(_bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[0]
                , (RecyclerView) bindings[2]
                , (View) bindings[3]
                , (View) bindings[1]
        );
        this.llNotification.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-invalidation bit here; it keeps hasPendingBindings true until
            // executeBindings runs.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // 14 is the only id accepted; anything else returns false.
        if (14 == variableId) {
            this.setItem((NewsNoticeItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable final NewsNoticeItem itemValue) {
        // Stores the item without setting a dirty bit or requesting a rebind, so the views are not
        // refreshed from it.
        this.item = itemValue;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the only effect, which makes hasPendingBindings false after any
        // pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

    }
}
