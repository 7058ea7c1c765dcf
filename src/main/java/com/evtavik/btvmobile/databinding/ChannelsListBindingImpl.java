/*
 * Binds the activity_channel_list layout: a RelativeLayout root plus a LinearLayout and a
 * RecyclerView found by id and handed to ChannelListActivityBinding. setVariable accepts only id
 * 3, which it routes to setActivity. setActivity stores the reference without touching
 * mDirtyFlags, so only invalidateAll, which sets 0x2L and requests a rebind, makes
 * hasPendingBindings true. executeBindings reads and zeroes the flags under the lock and updates
 * no view.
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
 * Concrete binding for activity_channel_list. No expression reads the variables, so executeBindings
 * has no views to update.
 */
public class ChannelsListBindingImpl extends ChannelListActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 hold the id-mapped views; slot 0 is the root, so the bindings array needs
        // 3 entries.
        sViewsWithIds.put(R.id.ll_no_favorite_channel, 1);
        sViewsWithIds.put(R.id.rv_channel_list, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ChannelsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChannelsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indices here must match sViewsWithIds, or the casts would hit the wrong view
        // type.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag mapBindings used before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // setActivity sets no bit, so this call alone leaves a pending rebind.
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
        // Any id other than 3 returns false, telling the caller the variable does not belong to
        // this layout.
        if (3 == variableId) {
            // A value of another type makes this cast throw ClassCastException.
            setActivity((com.evtavik.btvmobile.zeta2.view.my.channels.ChannelsListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.evtavik.btvmobile.zeta2.view.my.channels.ChannelsListActivity Activity) {
        // Only the reference is stored: no flag is set, no rebind is requested and executeBindings
        // never reads it.
        this.activity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together lets bits set during this call survive for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
