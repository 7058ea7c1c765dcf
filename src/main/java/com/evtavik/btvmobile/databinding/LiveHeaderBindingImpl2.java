/*
 * Binds the standard live header layout. mapBindings turns the inflated tree into a 31-slot array,
 * and the constructor takes typed views out of it by index and wraps eleven clickable views in
 * listeners that each carry a numeric source id. setOwner and changes reported by the nested
 * recommended-product binding set bits in mDirtyFlags under the instance lock. executeBindings
 * takes and clears those bits, attaches the listeners on a full refresh and passes the owner down
 * to the nested binding. Clicks come back through _internalCallbackOnClick, which reads the owner
 * at that moment and calls the matching handler, doing nothing while no owner is set.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.e.callback.ClickListener;

public class LiveHeaderBindingImpl2 extends LiveHeaderBinding implements ClickListener.OnClickCallback {

    /**
     * Root index 0 holds one include, view_live_header_recommend_product, placed in slot 12; the
     * constructor casts that slot to LiveHeaderRecommendProductBinding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 31 slots: 0 is the root, 1 to 11 are the views tagged for click handling, 12 is the
        // include and 13 to 30 are the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(0, 
            new String[] {"view_live_header_recommend_product"},
            new int[] {12},
            new int[] {R.layout.view_live_header_recommend_product});
        // Lists views without binding expressions, each with the slot the constructor reads; for
        // example, R.id.dummy_area lands in bindings[22] and becomes dummyArea.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_area, 13);
        sViewsWithIds.put(R.id.v_19_icon, 14);
        sViewsWithIds.put(R.id.tv_title, 15);
        sViewsWithIds.put(R.id.channel_area, 16);
        sViewsWithIds.put(R.id.channel_name_or_logo, 17);
        sViewsWithIds.put(R.id.tv_channel_name, 18);
        sViewsWithIds.put(R.id.iv_channel_logo, 19);
        sViewsWithIds.put(R.id.on_air_badge, 20);
        sViewsWithIds.put(R.id.free_badge, 21);
        sViewsWithIds.put(R.id.dummy_area, 22);
        sViewsWithIds.put(R.id.bottom_gray_space, 23);
        sViewsWithIds.put(R.id.next_program_area, 24);
        sViewsWithIds.put(R.id.tv_next_program_start_time, 25);
        sViewsWithIds.put(R.id.v_19_icon_in_next, 26);
        sViewsWithIds.put(R.id.tv_title_in_next, 27);
        sViewsWithIds.put(R.id.v_div, 28);
        sViewsWithIds.put(R.id.next_program_area_divider, 29);
        sViewsWithIds.put(R.id.home_shopping_container, 30);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * The slot 6 RelativeLayout has no field in the parent, so it is kept here to receive the
     * inner root click listener.
     */
    @NonNull
    private final RelativeLayout mboundView6;
    // listeners
    @Nullable
    private final View.OnClickListener mOrderCallListener;
    @Nullable
    private final View.OnClickListener mProductLinkListener;
    @Nullable
    private final View.OnClickListener mNextListener;
    @Nullable
    private final View.OnClickListener mChannelEpgListener;
    @Nullable
    private final View.OnClickListener mFavoriteListener;
    @Nullable
    private final View.OnClickListener mAutoOrderCallListener;
    @Nullable
    private final View.OnClickListener mShareListener;
    @Nullable
    private final View.OnClickListener mInnerRootListener;
    @Nullable
    private final View.OnClickListener mChatListener;
    @Nullable
    private final View.OnClickListener mReservationListener;
    @Nullable
    private final View.OnClickListener mNextProgramTimeListener;

    /**
     * Pending-work bits: 0x1 means the nested binding changed, 0x2 means the owner changed and 0x4
     * means everything. The initial all-ones value is replaced with 0x4 by invalidateAll at the
     * end of the constructor.
     */
    private long mDirtyFlags = -1L;
    public LiveHeaderBindingImpl2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 31 so the array matches the slot numbering used in sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private LiveHeaderBindingImpl2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, for the nested binding. The arguments follow the
        // parent's parameter order; for example, bindings[23] becomes bottomGraySpace and
        // bindings[4] becomes btnNext, so reordering either side mis-assigns views or throws
        // ClassCastException.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[23]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[2]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.view.View) bindings[29]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (com.evtavik.btvmobile.databinding.LiveHeaderRecommendProductBinding) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[28]
            );
        // Clears the tags that let mapBindings place these views in slots 1 to 11; the same views
        // get their click listeners in executeBindings.
        this.btnAutoOrderCall.setTag(null);
        this.btnChat.setTag(null);
        this.btnEpg.setTag(null);
        this.btnFavoriteOrSubscribe.setTag(null);
        this.btnLink.setTag(null);
        this.btnNext.setTag(null);
        this.btnOrderCall.setTag(null);
        this.btnReservation.setTag(null);
        this.btnShare.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Not exposed by the parent, so slot 6 is cast and held locally.
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.nextProgramTimeArea.setTag(null);
        setRootTag(root);
        // listeners
        mOrderCallListener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 10);
        mProductLinkListener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 11);
        mNextListener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 4);
        mChannelEpgListener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 8);
        mFavoriteListener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 3);
        mAutoOrderCallListener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 9);
        mShareListener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 2);
        mInnerRootListener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 6);
        mChatListener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 1);
        mReservationListener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 7);
        mNextProgramTimeListener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 5);
        // Last constructor step, run after every listener exists, so the first pass with flag 0x4
        // attaches non-null listeners.
        invalidateAll();
    }

    /**
     * Sets only 0x4, which alone triggers every branch of executeBindings, then invalidates the
     * nested binding so it rebuilds in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        productRecommendContainer.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding has any dirty bit set or the nested binding reports pending work of
     * its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (productRecommendContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 13, the id setOwner notifies, is accepted. The value must be a
     * LiveHeaderView or null, otherwise the cast throws; other ids return false and leave the
     * state unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setOwner((com.evtavik.btvmobile.zeta.media.info.live.LiveHeaderView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Writes mOwner first, then sets 0x2 under the lock, then notifies property 13 and schedules a
     * rebind. The new owner reaches the nested binding only in the next executeBindings.
     */
    @Override
    public void setOwner(@Nullable com.evtavik.btvmobile.zeta.media.info.live.LiveHeaderView Owner) {
        this.mOwner = Owner;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Keeps the nested binding on the same lifecycle owner as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        productRecommendContainer.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId 0 is the only observed slot; any other slot returns false and causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onProductRecommendChanged((com.evtavik.btvmobile.databinding.LiveHeaderRecommendProductBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the data-binding id for a change to the whole object; other field ids from the
     * nested binding do not mark this one dirty.
     */
    private boolean onProductRecommendChanged(com.evtavik.btvmobile.databinding.LiveHeaderRecommendProductBinding ProductRecommendContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the flags in one locked step, so bits set by a concurrent setter after the
     * copy survive for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copy so the forwarding below uses a single owner value.
        com.evtavik.btvmobile.zeta.media.info.live.LiveHeaderView owner = mOwner;
        // The listeners are constant, so they are set only on a full refresh; mboundView6 and
        // nextProgramTimeArea are containers that take clicks just like the buttons.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnAutoOrderCall.setOnClickListener(mAutoOrderCallListener);
            this.btnChat.setOnClickListener(mChatListener);
            this.btnEpg.setOnClickListener(mChannelEpgListener);
            this.btnFavoriteOrSubscribe.setOnClickListener(mFavoriteListener);
            this.btnLink.setOnClickListener(mProductLinkListener);
            this.btnNext.setOnClickListener(mNextListener);
            this.btnOrderCall.setOnClickListener(mOrderCallListener);
            this.btnReservation.setOnClickListener(mReservationListener);
            this.btnShare.setOnClickListener(mShareListener);
            this.mboundView6.setOnClickListener(mInnerRootListener);
            this.nextProgramTimeArea.setOnClickListener(mNextProgramTimeListener);
        }
        // Forwards the owner when it changed (0x2) or on a full refresh (0x4). After invalidateAll
        // the flags are 0x4, so both this block and the one above run. A nested-only change leaves
        // 0x1, and 0x1 & 0x6 is 0, so only executeBindingsOn below does any work.
        if ((dirtyFlags & 0x6L) != 0) {
            this.productRecommendContainer.setOwner(owner);
        }
        // Always executed so the nested binding flushes its own pending bindings within this pass.
        executeBindingsOn(productRecommendContainer);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // owner
        com.evtavik.btvmobile.zeta.media.info.live.LiveHeaderView owner = mOwner;
        // owner != null
        boolean ownerJavaLangObjectNull3 = false;


        // owner was read once above, so a concurrent setOwner(null) cannot slip in between the
        // null check and the call. With no owner, every click is dropped, and an unknown sourceId
        // matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // owner != null
                ownerJavaLangObjectNull3 = (owner) != (null);
                if (ownerJavaLangObjectNull3) {



                    owner.onClickChat(callbackArg_0);
                }
                break;
            }
            case 2: {
                // owner != null
                ownerJavaLangObjectNull3 = (owner) != (null);
                if (ownerJavaLangObjectNull3) {



                    owner.onClickShare(callbackArg_0);
                }
                break;
            }
            case 3: {
                // owner != null
                ownerJavaLangObjectNull3 = (owner) != (null);
                if (ownerJavaLangObjectNull3) {



                    owner.onClickFavoriteOrSubscribe(callbackArg_0);
                }
                break;
            }
            // Id 4 is the btnNext listener.
            case 4: {
                // owner != null
                ownerJavaLangObjectNull3 = (owner) != (null);
                if (ownerJavaLangObjectNull3) {



                    owner.onClickNext(callbackArg_0);
                }
                break;
            }
            case 5: {
                // owner != null
                ownerJavaLangObjectNull3 = (owner) != (null);
                if (ownerJavaLangObjectNull3) {



                    owner.onClickReservation(callbackArg_0);
                }
                break;
            }
            case 6: {
                // owner != null
                ownerJavaLangObjectNull3 = (owner) != (null);
                if (ownerJavaLangObjectNull3) {



                    owner.onClickReservation(callbackArg_0);
                }
                break;
            }
            case 7: {
                // owner != null
                ownerJavaLangObjectNull3 = (owner) != (null);
                if (ownerJavaLangObjectNull3) {



                    owner.onClickReservation(callbackArg_0);
                }
                break;
            }
            case 8: {
                // owner != null
                ownerJavaLangObjectNull3 = (owner) != (null);
                if (ownerJavaLangObjectNull3) {



                    owner.onClickChannelEpg(callbackArg_0);
                }
                break;
            }
            // Ids 9 to 11 are the home shopping views in slots 9, 10 and 11: auto order call,
            // order call and product link.
            case 9: {
                // owner != null
                ownerJavaLangObjectNull3 = (owner) != (null);
                if (ownerJavaLangObjectNull3) {



                    owner.onClickHomeShoppingAutoOrderCall(callbackArg_0);
                }
                break;
            }
            case 10: {
                // owner != null
                ownerJavaLangObjectNull3 = (owner) != (null);
                if (ownerJavaLangObjectNull3) {



                    owner.onClickHomeShoppingOrderCall(callbackArg_0);
                }
                break;
            }
            case 11: {
                // owner != null
                ownerJavaLangObjectNull3 = (owner) != (null);
                if (ownerJavaLangObjectNull3) {



                    owner.onClickHomeShoppingProductLink(callbackArg_0);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): productRecommendContainer
        flag 1 (0x2L): owner
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
