/*
 * Forwards taps on the recommended-product body to a LiveHeaderView owner. setOwner, or
 * setVariable with id 13, stores the owner and sets dirty bit 0x1, while invalidateAll sets bit
 * 0x2. When bit 0x2 is pending, executeBindings attaches one shared listener to
 * recommendedProductBody. That listener is a ClickListener built with this callback and source id
 * 1. _internalCallbackOnClick reads mOwner when the click happens, so replacing the owner takes
 * effect without attaching the listener again.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;

public class LiveRecommendedProductBindingImpl extends LiveHeaderRecommendProductItemBinding implements com.evtavik.btvmobile.e.callback.ClickListener.OnClickCallback {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 7 are the views with ids; slot 1, recommendedProductBody, has no entry here
        // and is found through its binding tag instead.
        sViewsWithIds.put(R.id.product_title_area, 2);
        sViewsWithIds.put(R.id.tv_product_name, 3);
        sViewsWithIds.put(R.id.tv_product_price, 4);
        sViewsWithIds.put(R.id.tv_product_description, 5);
        sViewsWithIds.put(R.id.product_extra_description_area, 6);
        sViewsWithIds.put(R.id.tv_product_extra_description, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener callback;

    public LiveRecommendedProductBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0, the tagged body at 1, and the six views with ids at 2 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LiveRecommendedProductBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order; swapping
        // two of them would give a field the wrong view or throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Removes the binding tag from the body now that mapping has found it.
        this.recommendedProductBody.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        callback = new com.evtavik.btvmobile.e.callback.ClickListener(this, 1);
        // Sets bit 0x2, so the first executeBindings attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops a pending 0x1, which loses nothing because the click handler
                // reads mOwner directly.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 13 is the owner's variable id; any other id leaves the state untouched and returns
        // false.
        if (13 == variableId) {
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
            // Bit 0x1 marks an owner change; executeBindings does not act on it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 13 before scheduling the rebind.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtavik.btvmobile.zeta.media.info.live.LiveHeaderView owner = mOwner;
        // Only bit 0x2 attaches the listener. For example, construction leaves the flags at 0x2,
        // so the listener is set; a later setOwner gives 0x1, and 0x1 & 0x2 is 0, so the listener
        // is not attached again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.recommendedProductBody.setOnClickListener(callback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // owner
        com.evtavik.btvmobile.zeta.media.info.live.LiveHeaderView owner = mOwner;
        // owner != null
        boolean ownerJavaLangObjectNull = false;



        // A click that arrives before any owner is set is ignored rather than throwing.
        ownerJavaLangObjectNull = (owner) != (null);
        if (ownerJavaLangObjectNull) {




            owner.onClickRecommendedProduct(callbackArg_0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so nothing triggers a rebind here.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
