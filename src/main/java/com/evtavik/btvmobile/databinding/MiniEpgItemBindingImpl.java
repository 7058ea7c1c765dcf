/*
 * Forwards clicks on a mini EPG item's root body to the current ScheduledViewHolder. The holder
 * arrives through setHolder, or setVariable with id 19, and sets dirty bit 0x1; invalidateAll sets
 * bit 0x2. executeBindings attaches the single click listener to body only when bit 0x2 is
 * pending. The listener carries source id 1 and ends in _internalCallbackOnClick, which reads
 * mHolder when the click happens, so a recycled item can swap holders without touching the
 * listener.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;

public class MiniEpgItemBindingImpl extends MiniEpgItemBinding implements com.evtavik.btvmobile.e.callback.ClickListener.OnClickCallback {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The root body takes slot 0 without an entry here, and the five views with ids take slots
        // 1 to 5.
        sViewsWithIds.put(R.id.rl_whole_area, 1);
        sViewsWithIds.put(R.id.tv_broadcast_time, 2);
        sViewsWithIds.put(R.id.adult_badge, 3);
        sViewsWithIds.put(R.id.tv_program_name, 4);
        sViewsWithIds.put(R.id.icon_reservation, 5);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener callback;

    public MiniEpgItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MiniEpgItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // body is bindings[0], the root itself, so that one view receives both the click listener
        // and the root tag.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root's binding tag before setRootTag stores this binding on it.
        this.body.setTag(null);
        setRootTag(root);
        // listeners
        callback = new com.evtavik.btvmobile.e.callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces the all-ones start value, so only the listener bit 0x2 stays
                // pending.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 19 is the holder's variable id; any other id returns false and changes nothing.
        if (19 == variableId) {
            setHolder((com.evtavik.btvmobile.zeta.media.info.live.miniepg.MiniEpgAdapter.ScheduledViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHolder(@Nullable com.evtavik.btvmobile.zeta.media.info.live.miniepg.MiniEpgAdapter.ScheduledViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // Bit 0x1 records a holder change; executeBindings ignores it because the click path
            // reads mHolder directly.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 19 before scheduling the rebind.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtavik.btvmobile.zeta.media.info.live.miniepg.MiniEpgAdapter.ScheduledViewHolder holder = mHolder;
        // For example, construction leaves the flags at 0x2, so the first pass sets the listener;
        // a later setHolder gives 0x1, and 0x1 & 0x2 is 0, so the listener is not attached again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.body.setOnClickListener(callback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // holder
        com.evtavik.btvmobile.zeta.media.info.live.miniepg.MiniEpgAdapter.ScheduledViewHolder holder = mHolder;
        // holder != null
        boolean holderJavaLangObjectNull = false;



        // A click that arrives before any holder is set does nothing.
        holderJavaLangObjectNull = (holder) != (null);
        if (holderJavaLangObjectNull) {




            holder.onClick(callbackArg_0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so this never asks for a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
