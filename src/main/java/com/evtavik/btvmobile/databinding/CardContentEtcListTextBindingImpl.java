/*
 * Concrete binding for the card layout. It collects the root RelativeLayout and the five views
 * that have ids into an array, hands them to the abstract parent, and keeps a dirty-flag word that
 * drives the rebind cycle. No variables or observable fields are bound, so executeBindings only
 * clears the flags, and setVariable reports success for any id.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;

public class CardContentEtcListTextBindingImpl extends CardContentEtcListTextBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so mapBindings
        // is asked for 6 slots: the root plus five views.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.main, 1);
        viewsWithIds.put(R.id.iv_19_tag, 2);
        viewsWithIds.put(R.id.tv_headline, 3);
        viewsWithIds.put(R.id.tv_reply_title, 4);
        viewsWithIds.put(R.id.v_divider, 5);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CardContentEtcListTextBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills the array by this table; for example,
        // R.id.tv_headline lands in bindings[3].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private CardContentEtcListTextBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields. Each cast assumes the layout declares that id with a
        // matching view type.
        super(bindingComponent, root, 0
              , (android.widget.ImageView) bindings[2]
              , (android.widget.LinearLayout) bindings[1]
              , (android.widget.TextView) bindings[3]
              , (android.widget.TextView) bindings[4]
              , (View) bindings[5]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);


        // Stores this binding on root before invalidateAll schedules the first binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 is set, which is enough because any nonzero value counts as pending.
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

    /**
     * Ignores both arguments and always returns true.
     */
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
        // Reads and zeroes the flags under the lock, so hasPendingBindings then returns false. The
        // value read is not used further.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
