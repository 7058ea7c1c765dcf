/*
 * Implements the my-channel item binding. It maps the layout's views once, then records in a bit
 * mask which variables changed since the last pass. The view and holder setters set their bit,
 * notify property observers and request a rebind. executeBindings later takes the mask under a
 * lock and only touches views whose inputs changed. On that pass it sets the grid response's
 * channel name and its visibility on tvChannelName, and installs a click listener on
 * rlMyChannelItem that forwards to the holder. The item variable is stored but no view reads it. A
 * single reused OnClickListenerImpl carries the current holder.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.holder.grid.basic.LiveGridViewHolder;

public class ViewMyChannelItemBindingImpl extends ViewMyChannelItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Covers slots 2 to 10. Slot 0 (rlMyChannelItem, the root) and slot 1 (tvChannelName) are
        // not listed here, and their tags are cleared after mapping.
        viewIdMap.put(R.id.fl_thumbnail_area, 2);
        viewIdMap.put(R.id.iv_channel_logo, 3);
        viewIdMap.put(R.id.ivw_thumbnail, 4);
        viewIdMap.put(R.id.iv_chat_tag, 5);
        viewIdMap.put(R.id.tv_on_air_tag, 6);
        viewIdMap.put(R.id.tv_tag, 7);
        viewIdMap.put(R.id.pb_progress, 8);
        viewIdMap.put(R.id.iv_19_tag, 9);
        viewIdMap.put(R.id.tv_program_title, 10);
    }

    // listeners
    private OnClickListenerImpl mHolderOnClickBodyAndroidViewViewOnClickListener;

    // dirty bits: 0x2 view, 0x4 holder, 0x8 full rebind
    private long mDirtyFlags = -1;

    public ViewMyChannelItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root, tvChannelName and the nine views listed in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    private ViewMyChannelItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[2]
                , (ImageView) bindings[9]
                , (ImageViewWrapper) bindings[3]
                , (ImageView) bindings[5]
                , (ImageViewWrapper) bindings[4]
                , (ProgressBar) bindings[8]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[10]
                , (TextView) bindings[7]
        );
        this.rlMyChannelItem.setTag(null);
        this.tvChannelName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone matches both masks used in executeBindings (0xa and 0xc), so a full rebind
            // refreshes the channel name and the click listener together.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each id routed here is the one the matching setter passes to notifyPropertyChanged, for
        // example 8 for view and 19 for holder. Any other id returns false to signal it was not
        // handled.
        if (14 == variableId) {
            setItem((ResponseAPIPLiveProgramList) variable);
        } else if (8 == variableId) {
            setView((ResponseAPIPLiveGrids) variable);
        } else if (19 == variableId) {
            setHolder((LiveGridViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ResponseAPIPLiveProgramList Item) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, since
        // executeBindings never reads item.
        this.item = Item;
    }

    @Override
    public void setView(@Nullable ResponseAPIPLiveGrids View) {
        this.view = View;
        synchronized (this) {
            // The bit is set before requesting the rebind so the scheduled pass sees it. The lock
            // pairs with the snapshot taken in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setHolder(@Nullable LiveGridViewHolder Holder) {
        this.holder = Holder;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResponseAPIPLiveGrids view = this.view;
        LiveGridViewHolder holder = this.holder;

        String viewChannelName;
        boolean isViewChannelNameEmpty = false;
        int viewChannelNameViewVISIBLEViewGONE = 0;

        // 0xa is the view bit 0x2 or the full-rebind bit 0x8. Example: after only setHolder, the
        // flags are 0x4, and 0x4 & 0xa is 0, so the channel name text and visibility stay as they
        // were.
        if ((dirtyFlags & 0xaL) != 0) {
            viewChannelName = view != null ? view.channelName : null;
            // A null view gives a null name, which goes through CommonUtil.isEmpty like any other
            // value.
            isViewChannelNameEmpty = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(viewChannelName);

            if ((dirtyFlags & 0xaL) != 0) {
                if (isViewChannelNameEmpty) {
                    // These branch bits are set only in the local copy; mDirtyFlags was already
                    // cleared above.
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // hide the channel name when it is empty
            if (isViewChannelNameEmpty) {
                // 8 is View.GONE, so an empty name also gives up its layout space. 0 is
                // View.VISIBLE.
                viewChannelNameViewVISIBLEViewGONE = 8;
            } else {
                viewChannelNameViewVISIBLEViewGONE = 0;
            }
        } else {
            // This value is never applied, because the block that sets the text runs under the
            // same 0xa test.
            viewChannelName = null;
        }
        OnClickListenerImpl holderOnClickBodyAndroidViewViewOnClickListener = null;

        // 0xc is the holder bit 0x4 or the full-rebind bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {

            // With a null holder the listener stays null, so the block below sets a null click
            // listener on rlMyChannelItem.
            if (holder != null) {
                // read holder::onClickBody
                if (mHolderOnClickBodyAndroidViewViewOnClickListener == null) {
                    mHolderOnClickBodyAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // For a non-null holder, setValue returns the same instance, so the listener
                // object is shared across passes and only its target changes.
                holderOnClickBodyAndroidViewViewOnClickListener = mHolderOnClickBodyAndroidViewViewOnClickListener.setValue(holder);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.rlMyChannelItem.setOnClickListener(holderOnClickBodyAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // one.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvChannelName, viewChannelName);
            this.tvChannelName.setVisibility(viewChannelNameViewVISIBLEViewGONE);
        }
    }

    /**
     * Forwards a click to the holder it was last given. In this binding setValue is only called
     * with a non-null holder, and it returns null for a null one, so an installed listener always
     * has a target.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private LiveGridViewHolder value;

        public OnClickListenerImpl setValue(LiveGridViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // value is read at click time, so a later setValue redirects clicks from the listener
            // already installed without setting it again.
            this.value.onClickBody(view);
        }
    }

}
