/*
 * Concrete binding for the live baseball layout: it maps the inflated view tree into a 12-slot
 * array, keeps the views it needs and wires five click targets to handler methods of the bound
 * LiveBaseballView. setView sets dirty bit 0x1 and invalidateAll sets 0x2; both request a rebind.
 * executeBindings takes and clears the flags under the object lock, then, if either bit is set,
 * points reusable listener stubs at the current view and assigns them to the views. When the
 * variable is null every listener is null, so clicks are detached rather than forwarded.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;

public class LiveBaseballInformationBindingImpl extends LiveBaseballInformationBinding {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put maps a layout id to its fixed slot in the bindings array; slots 7 to 11 come
        // from ids, and the highest, 11, is why mapBindings is asked for 12 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_hide_baseball_ui, 7);
        sViewsWithIds.put(R.id.tv_live_ch_list, 8);
        sViewsWithIds.put(R.id.v_live_channel_icon, 9);
        sViewsWithIds.put(R.id.sub_tap, 10);
        sViewsWithIds.put(R.id.fl_sub_flagment, 11);
    }
    // views
    @NonNull
    private final RelativeLayout mRootLayout;
    /**
     * Slot 1; it receives the close listener and nothing else reads it.
     */
    @NonNull
    private final RelativeLayout mCloseLayout;
    /**
     * Slot 3; it shares the VR listener with btnVrLive, so both views call the same handler.
     */
    @NonNull
    private final ImageButton mVrLiveImageButton;
    // variables
    private OnClickRefreshListener mRefreshListener;
    /**
     * Each stub is created the first time executeBindings sees a non-null view and is reused on
     * later rebinds, where only its target view changes.
     */
    private OnClickCloseListener mCloseListener;
    private OnClickVrLiveListener mVrLiveListener;
    private OnClickTopListener mTopListener;
    private OnClickChattingListener mChattingListener;

    public LiveBaseballInformationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 12-slot array, using the id table for slots 7 to 11
        // and view tags for slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LiveBaseballInformationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts by slot index, so each index must match the view type and position of the parent
        // constructor parameter; 0 local fields because no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[11]
            , (com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.custom.OSynopTopTab) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            );
        // Slots 0 to 6 were located by their tags, which are cleared once mapped; setRootTag then
        // tags the root with this binding so it can be found from the view.
        this.btnSynopsisChatting.setTag(null);
        this.btnSynopsisRefresh.setTag(null);
        this.btnSynopsisTop.setTag(null);
        this.btnVrLive.setTag(null);
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mCloseLayout = (android.widget.RelativeLayout) bindings[1];
        this.mCloseLayout.setTag(null);
        this.mVrLiveImageButton = (android.widget.ImageButton) bindings[3];
        this.mVrLiveImageButton.setTag(null);
        setRootTag(root);
        // Forces a first executeBindings so listeners are wired even before setView is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2 rather than OR-ing; executeBindings tests 0x3, so
                // this still triggers the same rewiring as a pending setView.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a change that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the same id setView reports through notifyPropertyChanged; any other id returns
        // false and leaves the binding untouched.
        if (8 == variableId) {
            setView((com.evtavik.btvmobile.zeta.media.info.livebaseball.LiveBaseballView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.evtavik.btvmobile.zeta.media.info.livebaseball.LiveBaseballView view) {
        // The field is written before the flag is set, so the rebind that follows reads the new
        // value.
        this.view = view;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the change; requestRebind schedules executeBindings
        // instead of running it inline.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setView during the bind sets fresh flags
            // and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every listener in this pass targets the same view.
        com.evtavik.btvmobile.zeta.media.info.livebaseball.LiveBaseballView view = this.view;
        OnClickChattingListener chattingListener = null;
        OnClickTopListener topListener = null;
        OnClickCloseListener closeListener = null;
        OnClickRefreshListener refreshListener = null;
        OnClickVrLiveListener vrLiveListener = null;

        // Mask 0x3 covers both a new view (0x1) and full invalidation (0x2); after construction
        // the flags are 0x2, after setView they include 0x1, and either enters this branch.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view the listener locals stay null, and the calls below pass null,
                // detaching whatever listeners were set before.
                if (view != null) {
                    // read view::onClickRefresh
                    refreshListener = (((mRefreshListener == null) ? (mRefreshListener = new OnClickRefreshListener()) : mRefreshListener).setValue(view));
                    // read view::onClickClose
                    closeListener = (((mCloseListener == null) ? (mCloseListener = new OnClickCloseListener()) : mCloseListener).setValue(view));
                    // read view::onClickVRLive
                    vrLiveListener = (((mVrLiveListener == null) ? (mVrLiveListener = new OnClickVrLiveListener()) : mVrLiveListener).setValue(view));
                    // read view::onClickTop
                    topListener = (((mTopListener == null) ? (mTopListener = new OnClickTopListener()) : mTopListener).setValue(view));
                    // read view::onClickChatting
                    chattingListener = (((mChattingListener == null) ? (mChattingListener = new OnClickChattingListener()) : mChattingListener).setValue(view));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnSynopsisChatting.setOnClickListener(chattingListener);
            this.btnSynopsisRefresh.setOnClickListener(refreshListener);
            this.btnSynopsisTop.setOnClickListener(topListener);
            this.btnVrLive.setOnClickListener(vrLiveListener);
            this.mCloseLayout.setOnClickListener(closeListener);
            // The same VR stub serves btnVrLive and the image button, so either click reaches
            // onClickVRLive.
            this.mVrLiveImageButton.setOnClickListener(vrLiveListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickRefreshListener implements android.view.View.OnClickListener{
        private com.evtavik.btvmobile.zeta.media.info.livebaseball.LiveBaseballView value;
        /**
         * Returns null for a null value so the caller ends up with no listener; otherwise returns
         * this for use as the listener.
         */
        public OnClickRefreshListener setValue(com.evtavik.btvmobile.zeta.media.info.livebaseball.LiveBaseballView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // value is non-null here, since executeBindings only attaches a stub after setValue
            // was given a non-null view.
            this.value.onClickRefresh(view);
        }
    }
    public static class OnClickCloseListener implements android.view.View.OnClickListener{
        private com.evtavik.btvmobile.zeta.media.info.livebaseball.LiveBaseballView value;
        public OnClickCloseListener setValue(com.evtavik.btvmobile.zeta.media.info.livebaseball.LiveBaseballView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickClose(view);
        }
    }
    public static class OnClickVrLiveListener implements android.view.View.OnClickListener{
        private com.evtavik.btvmobile.zeta.media.info.livebaseball.LiveBaseballView value;
        public OnClickVrLiveListener setValue(com.evtavik.btvmobile.zeta.media.info.livebaseball.LiveBaseballView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickVRLive(view);
        }
    }
    public static class OnClickTopListener implements android.view.View.OnClickListener{
        private com.evtavik.btvmobile.zeta.media.info.livebaseball.LiveBaseballView value;
        public OnClickTopListener setValue(com.evtavik.btvmobile.zeta.media.info.livebaseball.LiveBaseballView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickTop(view);
        }
    }
    public static class OnClickChattingListener implements android.view.View.OnClickListener{
        private com.evtavik.btvmobile.zeta.media.info.livebaseball.LiveBaseballView value;
        public OnClickChattingListener setValue(com.evtavik.btvmobile.zeta.media.info.livebaseball.LiveBaseballView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickChatting(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): view
        flag 1 (0x2L): null
    flag mapping end*/
}
