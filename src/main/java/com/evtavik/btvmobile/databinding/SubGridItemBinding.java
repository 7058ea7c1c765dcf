/*
 * Binds a sub-grid item row: it shows the channel name of a ResponseGridInfo.SubGrids and sends
 * root clicks to a LiveChannelGridHolder. Three variables arrive through setVariable; the view and
 * holder setters set dirty bits 0x2 and 0x4 and schedule a rebind, and invalidateAll sets 0x8 for
 * everything. executeBindings then updates only what those bits cover: the channel name text and
 * visibility for the view, and the root click listener for the holder. The item is stored but read
 * by no expression here.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseGridInfo;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.card.holder.util.grid.LiveChannelGridHolder;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

public class SubGridItemBinding extends LiveContentListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created on the first rebind that has a holder and then reused, with each holder change
     * updating its target.
     */
    private ClickListener clickListener;
    // dirty flag
    private long mDirtyFlags = -1L;
	
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 8 are found by id; slot 1 is the tagged channel name TextView and slot 0 the
        // root.
        sViewsWithIds.put(R.id.ivw_thumb, 2);
        sViewsWithIds.put(R.id.chat_badge, 3);
        sViewsWithIds.put(R.id.on_air_badge, 4);
        sViewsWithIds.put(R.id.pb_progress, 5);
        sViewsWithIds.put(R.id.tv_tag, 6);
        sViewsWithIds.put(R.id.iv_19_tag, 7);
        sViewsWithIds.put(R.id.tv_program_title, 8);
    }
    // views
    @NonNull
    private final LinearLayout root;

    public SubGridItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots hold indices 0 to 8 from the root, the tagged view and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SubGridItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the superclass parameter at that position, so this order must match
        // the superclass constructor.
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (ImageView) bindings[7]
            , (ImageViewWrapper) bindings[2]
            , (RelativeLayout) bindings[4]
            , (ProgressBar) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // Only slot 1 came from a binding tag, so it is the only child view whose tag is cleared.
        this.tvChannelName.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit; combined with 0x2 and 0x4 it makes the masks 0xa and
                // 0xc used in executeBindings.
                mDirtyFlags = 0x8L;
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
        // 14 is the item, 8 the view and 19 the holder; other ids return false.
        if (14 == variableId) {
            setItem((ResponseGridInfo.Program) variable);
        }
        else if (8 == variableId) {
            setView((ResponseGridInfo.SubGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((LiveChannelGridHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ResponseGridInfo.Program Item) {
        // The item is only stored, with no dirty bit or rebind, since no expression here reads it.
        this.mItem = Item;
    }
    @Override
    public void setView(@Nullable ResponseGridInfo.SubGrids View) {
        this.mView = View;
        synchronized(this) {
            // 0x2 marks the channel name text and visibility for the next rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable LiveChannelGridHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // 0x4 marks the root click listener for the next rebind.
            mDirtyFlags |= 0x4L;
        }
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
        ResponseGridInfo.SubGrids view = this.mView;
        LiveChannelGridHolder holder = this.mHolder;
        java.lang.String viewChannelName = null;
        int viewChannelNameTvChannelNameVISIBLETvChannelNameGONE = 0;
        boolean javaLangStringViewChannelNameIsEmpty_1 = false;
        android.view.View.OnClickListener holderOnClickedListener = null;

        // 0xa is view changed or full rebind; for example a channelName of "KBS" makes the
        // TextView VISIBLE with that text, while an empty name makes it GONE.
        if ((dirtyFlags & 0xaL) != 0) {


                if (view != null) {
                    // read view.channelName
                    viewChannelName = view.channelName;
                }


                // read CommonUtil.isEmpty(view.channelName)
                javaLangStringViewChannelNameIsEmpty_1 = CommonUtil.isEmpty(viewChannelName);
            // 0x20 and 0x10 only record which branch was taken and are set on the local copy, so
            // they do not affect later passes.
            if((dirtyFlags & 0xaL) != 0) {
                if(javaLangStringViewChannelNameIsEmpty_1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read CommonUtil.isEmpty(view.channelName) ? View.GONE : View.VISIBLE
                viewChannelNameTvChannelNameVISIBLETvChannelNameGONE = ((javaLangStringViewChannelNameIsEmpty_1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // With a null holder the listener stays null, so the next step clears the root click
        // listener.
        if (((dirtyFlags & 0xcL) != 0) && (holder != null)) {
            // read holder::onClicked
            holderOnClickedListener = (((clickListener == null) ? (clickListener = new ClickListener()) : clickListener).setValue(holder));
        }
        // Runs on a holder change even when holder is null, so a row reused without a holder stops
        // forwarding clicks.
        if ((dirtyFlags & 0xcL) != 0) {

            this.root.setOnClickListener(holderOnClickedListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The text is set even when it will be hidden, so a reused row never shows an earlier
            // channel name.
            TextViewBindingAdapter.setText(this.tvChannelName, viewChannelName);
            this.tvChannelName.setVisibility(viewChannelNameTvChannelNameVISIBLETvChannelNameGONE);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    /**
     * Forwards root clicks to the holder's onClicked, so the click goes to whichever holder was
     * set last.
     */
    public static class ClickListener implements android.view.View.OnClickListener{
        private LiveChannelGridHolder handler;
        public ClickListener setValue(LiveChannelGridHolder value){
            this.handler = value;
            // Returning null for a null holder gives the caller no listener, so the root never
            // keeps a listener without a target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // handler is never null here, because setValue returns this listener only when a
            // holder was given.
            this.handler.onClicked(arg0); 
        }
    }
}
