/*
 * Concrete binding for the extended screen live detail layout: it maps the inflated tree into 16
 * slots, wires the four tab TextViews and the top button to click listeners, and forwards each
 * click to the current owner. Each listener carries a source id that _internalCallbackOnClick
 * switches on, reading owner only when the click arrives. So a full rebind just attaches the
 * listeners once, and setting a new owner changes where later clicks go without reattaching
 * anything. A click while the owner is null does nothing.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.e.callback.ClickListener;
import com.evtavik.btvmobile.zeta.media.info.live.LiveHeaderView4ExtendedScreen;
import com.evtavik.btvmobile.zeta.media.info.live.LiveView4ExtendedScreen;

public class LiveDetailExtendedScreenBindingImpl extends LiveDetailExtendedScreenBinding implements ClickListener.OnClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
	
    static {
        includes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 15 are views found by id; slots 1 to 5 are the tagged tab TextViews and top
        // button, and slot 0 is the root.
        sViewsWithIds.put(R.id.left_container, 6);
        sViewsWithIds.put(R.id.left_container_scroll_view, 7);
        sViewsWithIds.put(R.id.live_header_view, 8);
        sViewsWithIds.put(R.id.baseball_ui_container, 9);
        sViewsWithIds.put(R.id.right_container, 10);
        sViewsWithIds.put(R.id.tabs, 11);
        sViewsWithIds.put(R.id.rv_genre, 12);
        sViewsWithIds.put(R.id.rv_channels, 13);
        sViewsWithIds.put(R.id.empty_view_area, 14);
        sViewsWithIds.put(R.id.empty_view_container, 15);
    }
    // views
        @NonNull
        private final RelativeLayout root;
            @Nullable
            private final View.OnClickListener tabMyChannelListener;
            @Nullable
            private final View.OnClickListener tabRankListener;
            @Nullable
            private final View.OnClickListener topListener;
            @Nullable
            private final View.OnClickListener tabGenreListener;
            @Nullable
            private final View.OnClickListener tabVodListener;

    public LiveDetailExtendedScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots cover indices 0 to 15 from the tagged views and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, sViewsWithIds));
    }
    private LiveDetailExtendedScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, so each slot is cast to the type declared
        // there; for example slot 9 is baseballUiContainer and slot 5 is btnTop.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[9]
            , (Button) bindings[5]
            , (NestedScrollView) bindings[14]
            , (FrameLayout) bindings[15]
            , (RelativeLayout) bindings[6]
            , (ScrollView) bindings[7]
            , (LiveHeaderView4ExtendedScreen) bindings[8]
            , (RelativeLayout) bindings[10]
            , (RecyclerView) bindings[13]
            , (RecyclerView) bindings[12]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        // Views found by binding tag have the tag cleared so the markers left by the layout do not
        // remain on them.
        this.btnTop.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.tvTabGenre.setTag(null);
        this.tvTabMyChannel.setTag(null);
        this.tvTabRank.setTag(null);
        this.tvTabVod.setTag(null);

        setRootTag(root);
        // listeners
        tabMyChannelListener = new ClickListener(this, 1);
        tabRankListener = new ClickListener(this, 2);
        topListener = new ClickListener(this, 5);
        tabGenreListener = new ClickListener(this, 3);
        tabVodListener = new ClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, the only one executeBindings acts on; 0x1 marks an
                // owner change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the generated id of the owner variable; other ids return false so the caller knows
        // the variable is not part of this layout.
        if (13 == variableId) {
            setOwner((LiveView4ExtendedScreen) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOwner(@Nullable LiveView4ExtendedScreen Owner) {
        this.owner = Owner;
        synchronized(this) {
            // Sets the owner bit; executeBindings does nothing for it on its own because clicks
            // read owner at click time.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers registered on this binding see that property 13 changed.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock lets a setter that runs during the pass mark a
            // bit that the next pass picks up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveView4ExtendedScreen owner = this.owner;
        // Only a full rebind attaches listeners; an owner change alone sets bit 0x1 and skips this
        // block, since the listeners stay the same objects.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnTop.setOnClickListener(this.topListener);
            this.tvTabGenre.setOnClickListener(this.tabGenreListener);
            this.tvTabMyChannel.setOnClickListener(this.tabMyChannelListener);
            this.tvTabRank.setOnClickListener(this.tabRankListener);
            this.tvTabVod.setOnClickListener(this.tabVodListener);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never force a rebind.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to the ClickListener in the constructor; for example
        // tapping tvTabRank arrives as 2 and calls onClickTabRank.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                LiveView4ExtendedScreen owner = this.owner;
                if (owner != null) {
                    owner.onClickTabMyChannel(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                LiveView4ExtendedScreen owner = this.owner;
                if (owner != null) {
                    owner.onClickTabRank(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                LiveView4ExtendedScreen owner = this.owner;
                if (owner != null) {
                    owner.onClickTabGenre(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                LiveView4ExtendedScreen owner = this.owner;
                if (owner != null) {
                    owner.onClickTabVods(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                LiveView4ExtendedScreen owner = this.owner;
                if (owner != null) {
                    owner.onClickTop(callbackArg_0);
                }
                break;
            }
            // Ids other than 1 to 5 are not created by this class and are ignored.
            default:
                break;
        }
    }

	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
