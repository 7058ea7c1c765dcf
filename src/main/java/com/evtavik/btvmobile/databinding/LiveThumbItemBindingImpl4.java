/*
 * Binds the live thumbnail item layout to a ResponseAPIPLiveGrids entry and a LiveThumbItemHolder.
 * The channel name text and its visibility come from the grid entry, and clicks on the root
 * RelativeLayout go to the holder. setView and setHolder set dirty bits 0x2 and 0x4 and request a
 * rebind, invalidateAll sets 0x8, and executeBindings consumes the bits under the lock and touches
 * only the views they cover. setItem only stores the program item, and executeBindings does not
 * read it. The other nine views get no bindings here and are reached through the parent's public
 * fields.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;

public class LiveThumbItemBindingImpl4 extends LiveThumbItemBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the mapBindings array; slot 0 (the root) and slot 1 (the
     * channel name) are not in this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    /**
     * Cached and pointed at each new holder in executeBindings, so binding a holder does not
     * allocate a new listener.
     */
    private  ChannelClickListener mRootClickListener;
    static {
        sViewsWithIds.put(R.id.fl_thumbnail_area, 2);
        sViewsWithIds.put(R.id.iv_channel_logo, 3);
        sViewsWithIds.put(R.id.ivw_thumbnail, 4);
        sViewsWithIds.put(R.id.iv_chatting_tag, 5);
        sViewsWithIds.put(R.id.tv_on_air_tag, 6);
        sViewsWithIds.put(R.id.tv_free_tag, 7);
        sViewsWithIds.put(R.id.pb_progress, 8);
        sViewsWithIds.put(R.id.iv_adult_tag, 9);
        sViewsWithIds.put(R.id.tv_program_name, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mRoot;

    public LiveThumbItemBindingImpl4(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 is the root, 1 the channel name, and 2 to 10 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LiveThumbItemBindingImpl4(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[4]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        // The root is kept privately because it is the click target and is not one of the parent's
        // public fields.
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags mapBindings used on the two bound views before tagging the root with
        // this binding.
        this.mRoot.setTag(null);
        this.tvChannelName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone matches both the 0xa and the 0xc masks, so the first pass sets both
                // the channel name and the root listener.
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
        // Id 8 routes to setView, and 14 and 19 route to the other two setters; any other id
        // returns false.
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList) variable);
        }
        else if (8 == variableId) {
            setView((com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((com.evtavik.btvmobile.zeta2.view.home.holder.LiveThumbItemHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList Item) {
        this.mItem = Item;
    }
    @Override
    public void setView(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids View) {
        this.mView = View;
        synchronized(this) {
            // 0x2 matches only the 0xa mask, so a new grid entry refreshes the channel name but
            // not the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.home.holder.LiveThumbItemHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // 0x4 matches only the 0xc mask, so a new holder rebinds just the root listener.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the same lock as the read means a setter that runs during this pass
            // schedules a new one.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids view = mView;
        com.evtavik.btvmobile.zeta2.view.home.holder.LiveThumbItemHolder holder = mHolder;
        java.lang.String viewChannelName = null;
        int viewChannelNameProgressGONE = 0;
        ChannelClickListener holderOnClickListener = null;
        boolean viewChannelNameEmpty = false;

        if ((dirtyFlags & 0xaL) != 0) {
                // A null view leaves channelName null, and its visibility then follows what
                // CommonUtil.isEmpty returns for null.
                if (view != null) {
                    // read view.channelName
                    viewChannelName = view.channelName;
                }

                // read CommonUtil.isEmpty(view.channelName)
                viewChannelNameEmpty = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(viewChannelName);
            if((dirtyFlags & 0xaL) != 0) {
                if(viewChannelNameEmpty) {
                        // These bits only mark the local copy; the shared flags are already zero.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read CommonUtil.isEmpty(view.channelName) ? View.GONE : View.VISIBLE
                viewChannelNameProgressGONE = viewChannelNameEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // Example: after setHolder alone, 0x4 & 0xc is 4, so this block runs; with a null holder
        // it is skipped and the root listener is set to null below.
        if ((dirtyFlags & 0xcL) != 0 && holder != null) {
                    // read holder::onClicked
                    if(mRootClickListener == null){
                        mRootClickListener = new ChannelClickListener();
                    }
                    holderOnClickListener = mRootClickListener.setValue(holder);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mRoot.setOnClickListener(holderOnClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvChannelName, viewChannelName);
            // An empty channel name collapses the TextView with GONE, and any other name shows it.
            this.tvChannelName.setVisibility(viewChannelNameProgressGONE);
        }
    }
    // Listener Stub Implementations
    public static class ChannelClickListener implements android.view.View.OnClickListener{
    private com.evtavik.btvmobile.zeta2.view.home.holder.LiveThumbItemHolder value;
        public ChannelClickListener setValue(com.evtavik.btvmobile.zeta2.view.home.holder.LiveThumbItemHolder value) {
            this.value = value;
            // Returns null for a null holder, so the root gets no listener rather than one that
            // would call onClicked on null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards each click on the root, with the clicked view, to the holder's onClicked.
            this.value.onClicked(view); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
