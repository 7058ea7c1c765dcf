/*
 * Binds a live channel screen: it resolves eighteen view slots, passes fifteen of them up to
 * LiveDetailBinding, and wires eight click listeners to buttons, a container and four tab labels.
 * Each listener carries a numeric id, and _internalCallbackOnClick switches on that id to call the
 * matching handler on the current LiveChannelView owner, doing nothing when no owner is set.
 * setOwner only stores the owner and marks a dirty bit. executeBindings attaches the listeners
 * only when the bit set by invalidateAll is present, so changing the owner never reattaches them
 * and clicks reach whichever owner is current at click time.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.e.callback.ClickListener;

public class LiveHeaderBindingImpl extends LiveDetailBinding  implements ClickListener.OnClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id fill slots 9 to 17; slots 0 to 8 have no entry here.
        sViewsWithIds.put(R.id.app_bar, 9);
        sViewsWithIds.put(R.id.live_header_view, 10);
        sViewsWithIds.put(R.id.btn_baseball_ui, 11);
        sViewsWithIds.put(R.id.tv_baseball_ui, 12);
        sViewsWithIds.put(R.id.v_baseball_icon, 13);
        sViewsWithIds.put(R.id.rv_genre, 14);
        sViewsWithIds.put(R.id.rv_channels, 15);
        sViewsWithIds.put(R.id.empty_view_area, 16);
        sViewsWithIds.put(R.id.empty_view_container, 17);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout coordinatorRoot;
    /**
     * Slot 1; its clicks reach owner.onClickBaseballUiButton through listener id 1.
     */
    @NonNull
    private final android.widget.RelativeLayout containerLayout;
    /**
     * Slot 3; it shares onClickVRLive with btnVrLive but through its own listener id 3.
     */
    @NonNull
    private final android.widget.ImageButton btnVrIcon;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener vrLiveClickListener;
    @Nullable
    private final android.view.View.OnClickListener vrLiveIconClickListener;
    @Nullable
    private final android.view.View.OnClickListener baseballClickListener;
    @Nullable
    private final android.view.View.OnClickListener tabGenreClickListener;
    @Nullable
    private final android.view.View.OnClickListener tabMyChannelClickListener;
    @Nullable
    private final android.view.View.OnClickListener tabVodsClickListener;
    @Nullable
    private final android.view.View.OnClickListener tabRankClickListener;
    @Nullable
    private final android.view.View.OnClickListener topClickListener;

    public LiveHeaderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots, indices 0 to 17, which covers the largest index 17 in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LiveHeaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes slots in its own parameter order rather than slot order, e.g. slot
        // 9 first and slot 13 last; slots 0, 1 and 3 are not passed and are kept in this class's
        // fields.
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.Button) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.support.v4.widget.NestedScrollView) bindings[16]
            , (android.widget.FrameLayout) bindings[17]
            , (com.evtavik.btvmobile.zeta.media.info.live.LiveHeaderView) bindings[10]
            , (android.support.v7.widget.RecyclerView) bindings[15]
            , (android.support.v7.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[13]
            );
        // Clears the tags of the views that are later given click listeners, including the three
        // kept here.
        this.btnTop.setTag(null);
        this.btnVrLive.setTag(null);
        this.coordinatorRoot = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.containerLayout = (android.widget.RelativeLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.btnVrIcon = (android.widget.ImageButton) bindings[3];
        this.btnVrIcon.setTag(null);
        this.tvTabGenre.setTag(null);
        this.tvTabMyChannel.setTag(null);
        this.tvTabRank.setTag(null);
        this.tvTabVod.setTag(null);
        setRootTag(root);
        // listeners
        vrLiveClickListener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 2);
        vrLiveIconClickListener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 3);
        baseballClickListener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 1);
        tabGenreClickListener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 6);
        tabMyChannelClickListener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 4);
        tabVodsClickListener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 7);
        tabRankClickListener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 5);
        topClickListener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 8);
        // Runs after every listener exists, because the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the listener-wiring bit; any pending owner bit 0x1 is
                // dropped, and executeBindings does not use it.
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
        // Variable id 13 is the owner; any other id returns false, and a value that is not a
        // LiveChannelView throws ClassCastException at the cast.
        if (13 == variableId) {
            setOwner((com.evtavik.btvmobile.zeta.media.info.live.LiveChannelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOwner(@Nullable com.evtavik.btvmobile.zeta.media.info.live.LiveChannelView Owner) {
        // Stored before the dirty bit and the notification, so anything reacting to property 13
        // sees the new owner.
        this.owner = Owner;
        synchronized(this) {
            // Bit 0x1 alone keeps hasPendingBindings true and triggers a pass, but that pass
            // changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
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
            // Reading and zeroing under the lock lets a bit set by a concurrent setter survive for
            // the next pass.
            mDirtyFlags = 0;
        }
        com.evtavik.btvmobile.zeta.media.info.live.LiveChannelView Owner = this.owner;
        // E.g. flags 0x3 after construction and setOwner include 0x2, so all eight listeners are
        // set; a later setOwner gives 0x1 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnTop.setOnClickListener(topClickListener);
            this.btnVrLive.setOnClickListener(vrLiveClickListener);
            this.containerLayout.setOnClickListener(baseballClickListener);
            this.btnVrIcon.setOnClickListener(vrLiveIconClickListener);
            this.tvTabGenre.setOnClickListener(tabGenreClickListener);
            this.tvTabMyChannel.setOnClickListener(tabMyChannelClickListener);
            this.tvTabRank.setOnClickListener(tabRankClickListener);
            this.tvTabVod.setOnClickListener(tabVodsClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id the firing listener was built with; an id outside 1 to 8 matches no
        // case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // owner != null
                boolean ownerJavaLangObjectNull = false;
                // owner
                com.evtavik.btvmobile.zeta.media.info.live.LiveChannelView Owner = this.owner;

                ownerJavaLangObjectNull = (Owner) != (null);
                if (ownerJavaLangObjectNull) {
                    Owner.onClickBaseballUiButton(callbackArg_0);
                }
                break;
            }
            // Cases 2 and 3 call the same handler, so the VR button and the VR icon behave alike.
            case 2: {
                // localize variables for thread safety
                // owner != null
                boolean ownerJavaLangObjectNull = false;
                // owner
                com.evtavik.btvmobile.zeta.media.info.live.LiveChannelView Owner = this.owner;

                ownerJavaLangObjectNull = (Owner) != (null);
                if (ownerJavaLangObjectNull) {
                    Owner.onClickVRLive(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // owner != null
                boolean ownerJavaLangObjectNull = false;
                // owner
                com.evtavik.btvmobile.zeta.media.info.live.LiveChannelView Owner = this.owner;

                ownerJavaLangObjectNull = (Owner) != (null);
                if (ownerJavaLangObjectNull) {
                    Owner.onClickVRLive(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // owner != null
                boolean ownerJavaLangObjectNull = false;
                // owner
                com.evtavik.btvmobile.zeta.media.info.live.LiveChannelView Owner = this.owner;

                ownerJavaLangObjectNull = (Owner) != (null);
                if (ownerJavaLangObjectNull) {
                    Owner.onClickTabMyChannel(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // owner != null
                boolean ownerJavaLangObjectNull = false;
                // owner
                com.evtavik.btvmobile.zeta.media.info.live.LiveChannelView Owner = this.owner;

                ownerJavaLangObjectNull = (Owner) != (null);
                if (ownerJavaLangObjectNull) {
                    Owner.onClickTabRank(callbackArg_0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // owner != null
                boolean ownerJavaLangObjectNull = false;
                // owner
                com.evtavik.btvmobile.zeta.media.info.live.LiveChannelView Owner = this.owner;

                ownerJavaLangObjectNull = (Owner) != (null);
                if (ownerJavaLangObjectNull) {
                    Owner.onClickTabGenre(callbackArg_0);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // owner != null
                boolean ownerJavaLangObjectNull = false;
                // owner
                com.evtavik.btvmobile.zeta.media.info.live.LiveChannelView Owner = this.owner;

                ownerJavaLangObjectNull = (Owner) != (null);
                if (ownerJavaLangObjectNull) {
                    Owner.onClickTabVods(callbackArg_0);
                }
                break;
            }
            // Top button; like every case, it reads owner at click time and skips the call when
            // owner is null.
            case 8: {
                // localize variables for thread safety
                // owner != null
                boolean ownerJavaLangObjectNull = false;
                // owner
                com.evtavik.btvmobile.zeta.media.info.live.LiveChannelView Owner = this.owner;

                ownerJavaLangObjectNull = (Owner) != (null);
                if (ownerJavaLangObjectNull) {
                    Owner.onClickTop(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): owner
        flag 1 (0x2L): null
    flag mapping end*/
}
