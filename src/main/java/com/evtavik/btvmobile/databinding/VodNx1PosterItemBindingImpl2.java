/*
 * Implements the poster item binding declared by VodNx1PosterItemBinding, with the holder typed as
 * VodNX1PosterHolder. One mapping pass at construction fills the base class's view fields. After
 * that, each holder change is turned into dirty bits that executeBindings spends on the root's
 * click listener. Setting the item only stores it, so no view changes on that alone.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.home.holder.VodNX1PosterHolder;

public class VodNx1PosterItemBindingImpl2 extends VodNx1PosterItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These are indexes into the array mapBindings returns; index 0 is left for the root, so
        // mapBindings gets seven slots.
        sViewsWithIds.put(R.id.rl_poster_area, 1);
        sViewsWithIds.put(R.id.ivw_poster, 2);
        sViewsWithIds.put(R.id.tv_event_tag, 3);
        sViewsWithIds.put(R.id.rl_info_area, 4);
        sViewsWithIds.put(R.id.iv_adult_tag, 5);
        sViewsWithIds.put(R.id.tv_program_title, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private HolderClickListener mHolderClickListener;

    public VodNx1PosterItemBindingImpl2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the whole tree in one walk; every view is then read from the returned array by
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VodNx1PosterItemBindingImpl2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to FrameLayout and slot 4 to RelativeLayout, matching the base class's
        // rlPosterArea and rlInfoArea types.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Puts this binding on the root view, so bind(root) later finds it rather than building a
        // second one.
        setRootTag(root);
        // Full invalidation up front guarantees that the first binding pass touches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value outright; bit 0x4 falls inside the 0x6 mask
                // checked when binding.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a rebind is still owed, whether from setHolder, invalidateAll or the
            // initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable ids: 14 is item, 19 is holder
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((com.evtavik.btvmobile.zeta2.view.home.holder.VodNX1PosterHolder) variable);
        }
        else {
            // Returning false tells the caller that variableId is not a variable of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids Item) {
        // No flag and no rebind: nothing in executeBindings depends on the item.
        this.item = Item;
    }
    @Override
    public void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.home.holder.VodNX1PosterHolder Holder) {
        this.holder = Holder;
        synchronized(this) {
            // The holder bit; OR keeps any full invalidation that is still pending.
            mDirtyFlags |= 0x2L;
        }
        // Fires a property-change callback for id 19 before the rebind is scheduled.
        notifyPropertyChanged(19);
        super.requestRebind();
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
            // Snapshot and reset happen together under the lock, so a holder set during binding
            // leaves its bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HolderClickListener holderOnClickedListener = null;
        VodNX1PosterHolder holder = this.holder;

        // For example, invalidateAll gives 0x4, and 0x4 & 0x6 is 4, so a non-null holder gets the
        // listener even without a setHolder call.
        if ((dirtyFlags & 0x6L) != 0 && holder != null) {
            // one listener instance is reused and pointed at the current holder
            HolderClickListener listener;
            if (mHolderClickListener == null) {
                listener = new HolderClickListener();
                mHolderClickListener = listener;
            } else {
                listener = mHolderClickListener;
            }
            holderOnClickedListener = listener.setValue(holder);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // If holder is null here, null is passed and the root loses its click listener.
            this.mboundView0.setOnClickListener(holderOnClickedListener);
        }
    }
    // dirty flag: 0x2L holder changed, 0x4L full invalidation
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Created lazily once per binding and retargeted on each rebind rather than replaced.
     */
    public static class HolderClickListener implements android.view.View.OnClickListener{
        private VodNX1PosterHolder value;
        public HolderClickListener setValue(VodNX1PosterHolder value) {
            this.value = value;
            // A null holder yields null, so no listener with a null target is handed to the view.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings only ever sets a non-null value before attaching, so the click goes
            // to the holder current at the last rebind.
            this.value.onClicked(arg0);
        }
    }
}
