/*
 * Fills in the recommend-product header binding for a LiveHeaderView by mapping its views and
 * wiring one click listener to sktMemberRecommendArea. The constructor fills a six-slot array
 * through mapBindings, passes the slots to the base constructor, clears the view tags and calls
 * invalidateAll. The next executeBindings then sees flag 0x2 and sets the listener. Clicks reach
 * _internalCallbackOnClick, which forwards them to onClickSKTBenefit on whatever owner is set at
 * that time. Owner changes set flag 0x1 and need no view update.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.e.callback.ClickListener;

public class LiveHeaderRecommendProductBindingImpl extends LiveHeaderRecommendProductBinding implements ClickListener.OnClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots 2 to 5; slot 0 (the root) and slot 1 (the clickable area)
        // are located by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_skt_benefit, 2);
        sViewsWithIds.put(R.id.tv_skt_benefit_2, 3);
        sViewsWithIds.put(R.id.iv_skt_arrow, 4);
        sViewsWithIds.put(R.id.product_container, 5);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Two flag bits are used: 0x1 for setOwner and 0x2 for invalidateAll; the constructor replaces
     * the all-ones start value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public LiveHeaderRecommendProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots, one for each view handed to the base constructor, from the root
        // at 0 up to productContainer at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LiveHeaderRecommendProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags removes the markers mapBindings matched on, and setRootTag ties the
        // root view to this binding.
        this.recommendProductBody.setTag(null);
        this.sktMemberRecommendArea.setTag(null);
        setRootTag(root);
        // A single listener object is kept for the binding's life and attached by executeBindings.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier flags with 0x2, which makes the next pass attach the
                // listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 after setOwner, even though that bit
            // changes nothing in executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The owner is accepted only under id 13; for any other id the method returns false
        // without changes.
        if (13 == variableId) {
            // A value of the wrong type throws ClassCastException here; null is accepted.
            setOwner((com.evtavik.btvmobile.zeta.media.info.live.LiveHeaderView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOwner(@Nullable com.evtavik.btvmobile.zeta.media.info.live.LiveHeaderView Owner) {
        this.mOwner = Owner;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 13 are notified first; the requested rebind finds only 0x1 and
        // updates no view.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so this always reports no
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and reset atomically, so flags set during this pass survive for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtavik.btvmobile.zeta.media.info.live.LiveHeaderView Owner = mOwner;
        // Flag 0x2 is set only by invalidateAll, including the call in the constructor.
        if ((dirtyFlags & 0x2L) != 0) {

            this.sktMemberRecommendArea.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reading mOwner here, rather than at bind time, lets the owner be swapped or cleared
        // without rebinding.
        com.evtavik.btvmobile.zeta.media.info.live.LiveHeaderView Owner = mOwner;
        // Owner != null
        boolean OwnerJavaLangObjectNull = false;



        OwnerJavaLangObjectNull = (Owner) != (null);
        if (OwnerJavaLangObjectNull) {




            // Runs only when an owner is set; otherwise the click is dropped silently.
            Owner.onClickSKTBenefit(callbackArg_0);
        }
    }
}
