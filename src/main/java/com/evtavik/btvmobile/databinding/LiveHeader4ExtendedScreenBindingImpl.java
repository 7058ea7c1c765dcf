/*
 * Binds the extended-screen live header layout. It turns the inflated view tree into typed fields,
 * attaches one click listener per button, and forwards clicks and the owner object to the owner
 * and to the nested recommended-product binding. All state is a single dirty-flag word guarded by
 * the instance lock: setters and nested-binding changes set bits, and executeBindings takes a
 * snapshot, clears the word and does only the work those bits ask for. The constructor must call
 * invalidateAll last, so that the first pass sets the listeners and pushes the owner down. Clicks
 * reach _internalCallbackOnClick with a numeric source id chosen per listener, and that id selects
 * the owner method to call.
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

public class LiveHeader4ExtendedScreenBindingImpl extends LiveHeader4ExtendedBinding implements ClickListener.OnClickCallback {

    /**
     * Describes the single included layout: at root index 0 the include is placed in binding slot
     * 9, which the constructor casts to productRecommendContainer.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 28 is the total number of binding slots and matches the count passed to mapBindings.
        // Index 0 is the root, 1 to 8 are the tagged button views, 9 is the include and 10 to 27
        // are the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(0, 
            new String[] {"view_live_header_recommend_product_4_extended_screen"},
            new int[] {9},
            new int[] {R.layout.view_live_header_recommend_product_4_extended_screen});
        // Maps each view id that has no binding expression to its slot in the array that
        // mapBindings returns. The constructor casts bindings[n] by position, so changing a slot
        // here must be matched in the super call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_area, 10);
        sViewsWithIds.put(R.id.v_19_icon, 11);
        sViewsWithIds.put(R.id.tv_title, 12);
        sViewsWithIds.put(R.id.channel_area, 13);
        sViewsWithIds.put(R.id.channel_name_or_logo, 14);
        sViewsWithIds.put(R.id.tv_channel_name, 15);
        sViewsWithIds.put(R.id.iv_channel_logo, 16);
        sViewsWithIds.put(R.id.on_air_badge, 17);
        sViewsWithIds.put(R.id.free_badge, 18);
        sViewsWithIds.put(R.id.home_shopping_container, 19);
        sViewsWithIds.put(R.id.next_program_area, 20);
        sViewsWithIds.put(R.id.reservation_and_epg, 21);
        sViewsWithIds.put(R.id.v_div, 22);
        sViewsWithIds.put(R.id.next_program_time_area, 23);
        sViewsWithIds.put(R.id.tv_next_program_start_time, 24);
        sViewsWithIds.put(R.id.v_19_icon_in_next, 25);
        sViewsWithIds.put(R.id.tv_title_in_next, 26);
        sViewsWithIds.put(R.id.next_program_area_divider, 27);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mShareListener;
    @Nullable
    private final View.OnClickListener mOrderCallListener;
    @Nullable
    private final View.OnClickListener mFavoriteListener;
    @Nullable
    private final View.OnClickListener mReservationListener;
    @Nullable
    private final View.OnClickListener mProductLinkListener;
    @Nullable
    private final View.OnClickListener mChatListener;
    @Nullable
    private final View.OnClickListener mChannelEpgListener;
    @Nullable
    private final View.OnClickListener mAutoOrderCallListener;

    /**
     * Bit set of pending work: 0x1 means the nested binding changed, 0x2 means the owner changed
     * and 0x4 means a full refresh. It starts as all ones, but the constructor's invalidateAll
     * replaces that with 0x4.
     */
    private long mDirtyFlags = -1L;
    public LiveHeader4ExtendedScreenBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 28-element array using sIncludes and sViewsWithIds;
        // the private constructor then reads the views out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private LiveHeader4ExtendedScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and slot 0 is the nested binding, which is
        // why onFieldChange only handles localFieldId 0. The arguments must follow the parent
        // constructor's parameter order exactly, since each entry is cast by position.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[2]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.view.View) bindings[27]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (com.evtavik.btvmobile.databinding.LiveHeaderRecommendProduct4ExtendedScreenBinding) bindings[9]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[22]
            );
        // Clears the tags that let mapBindings find these views. The tagged slots 1 to 8 are
        // exactly the views that receive click listeners in executeBindings.
        this.btnAutoOrderCall.setTag(null);
        this.btnChat.setTag(null);
        this.btnEpg.setTag(null);
        this.btnFavoriteOrSubscribe.setTag(null);
        this.btnLink.setTag(null);
        this.btnOrderCall.setTag(null);
        this.btnReservation.setTag(null);
        this.btnShare.setTag(null);
        // Slot 0 is the layout's root RelativeLayout; it is held here only so its tag can be
        // cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view as its tag.
        setRootTag(root);
        // listeners
        mShareListener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 2);
        mOrderCallListener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 5);
        mFavoriteListener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 3);
        mReservationListener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 7);
        mProductLinkListener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 6);
        mChatListener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 1);
        mChannelEpgListener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 8);
        mAutoOrderCallListener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 4);
        // Must come last: it sets flag 0x4 and schedules a rebind. The first executeBindings then
        // attaches listeners that already exist and hands the owner to the nested binding.
        invalidateAll();
    }

    /**
     * Overwrites the flags instead of OR-ing because 0x4 alone already makes every branch of
     * executeBindings run. It also invalidates the nested binding so that binding refreshes along
     * with this one.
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
     * Reports pending work if any local dirty bit is set or if the nested binding still has its
     * own; the flag read takes the same lock the setters use.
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
     * Routes variable id 13 to setOwner; 13 is the same id that setOwner passes to
     * notifyPropertyChanged. Any other id returns false and changes nothing. A value of the wrong
     * type makes the cast throw ClassCastException, while null passes through and clears the
     * owner.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setOwner((com.evtavik.btvmobile.zeta.media.info.live.LiveHeaderView4ExtendedScreen) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the owner before setting 0x2, so the next executeBindings reads the new value. Null
     * is accepted; after that, clicks are ignored and the nested binding receives null.
     */
    @Override
    public void setOwner(@Nullable com.evtavik.btvmobile.zeta.media.info.live.LiveHeaderView4ExtendedScreen Owner) {
        this.owner = Owner;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Forwards the lifecycle owner so the nested binding uses the same one as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        productRecommendContainer.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called with the slot of an observed object that changed; returning true asks the framework
     * to schedule a rebind, and slots other than 0 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onProductRecommendChanged((com.evtavik.btvmobile.databinding.LiveHeaderRecommendProduct4ExtendedScreenBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the data-binding id for a change to the whole object, sets 0x1; other field
     * ids return false, so no rebind is requested.
     */
    private boolean onProductRecommendChanged(com.evtavik.btvmobile.databinding.LiveHeaderRecommendProduct4ExtendedScreenBinding ProductRecommendContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags in one locked step, so a setter running during this pass sets
     * bits for the next pass instead of losing them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the owner once, so this pass uses a single value even if setOwner runs at the same
        // time.
        com.evtavik.btvmobile.zeta.media.info.live.LiveHeaderView4ExtendedScreen owner = this.owner;
        // The listeners are final and never change, so they are reattached only on a full refresh;
        // owner or nested changes alone skip this block.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnAutoOrderCall.setOnClickListener(mAutoOrderCallListener);
            this.btnChat.setOnClickListener(mChatListener);
            this.btnEpg.setOnClickListener(mChannelEpgListener);
            this.btnFavoriteOrSubscribe.setOnClickListener(mFavoriteListener);
            this.btnLink.setOnClickListener(mProductLinkListener);
            this.btnOrderCall.setOnClickListener(mOrderCallListener);
            this.btnReservation.setOnClickListener(mReservationListener);
            this.btnShare.setOnClickListener(mShareListener);
        }
        // 0x6 covers owner changes (0x2) and full refresh (0x4). After setOwner alone the flags
        // are 0x2: the block above is skipped because 0x2 & 0x4 is 0, and this one runs because
        // 0x2 & 0x6 is 2. A change reported only by the nested binding (0x1) runs neither block.
        if ((dirtyFlags & 0x6L) != 0) {
            this.productRecommendContainer.setOwner(owner);
        }
        // Runs on every pass, including passes where only 0x1 was set, so the nested binding
        // applies its own pending work.
        executeBindingsOn(productRecommendContainer);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // owner
        com.evtavik.btvmobile.zeta.media.info.live.LiveHeaderView4ExtendedScreen owner = this.owner;
        // owner != null
        boolean ownerJavaLangObjectNull3 = false;


        // The owner was copied into a local so the null check and the call see the same object;
        // while no owner is set, every click is dropped. An id outside 1 to 8 matches no case and
        // does nothing.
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
            // Id 4 belongs to btnAutoOrderCall, and ids 5 and 6 to btnOrderCall and btnLink, as
            // assigned in the constructor.
            case 4: {
                // owner != null
                ownerJavaLangObjectNull3 = (owner) != (null);
                if (ownerJavaLangObjectNull3) {



                    owner.onClickHomeShoppingAutoOrderCall(callbackArg_0);
                }
                break;
            }
            case 5: {
                // owner != null
                ownerJavaLangObjectNull3 = (owner) != (null);
                if (ownerJavaLangObjectNull3) {



                    owner.onClickHomeShoppingOrderCall(callbackArg_0);
                }
                break;
            }
            case 6: {
                // owner != null
                ownerJavaLangObjectNull3 = (owner) != (null);
                if (ownerJavaLangObjectNull3) {



                    owner.onClickHomeShoppingProductLink(callbackArg_0);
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
        }
    }
    /* flag mapping
        flag 0 (0x1L): productRecommendContainer
        flag 1 (0x2L): owner
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
