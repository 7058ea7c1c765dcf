/*
 * Fills in the binding for one recommended-product entry on the extended screen, mapping its views
 * and making recommendedProductBody clickable. The constructor maps eight views into an array,
 * passes seven of them to the base constructor and keeps the root as mboundView0. It then clears
 * the tags and calls invalidateAll, whose flag 0x2 makes executeBindings attach mCallback1 to
 * recommendedProductBody. A click is forwarded to onClickRecommendedProduct on the owner held at
 * that moment. setOwner sets flag 0x1, which requires no view change.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.e.callback.ClickListener;

public class LiveHeaderRecommendProductItem4ExtendedScreenBindingImpl extends LiveHeaderRecommendProductItem4ExtendedScreenBinding implements ClickListener.OnClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Covers slots 2 to 7 by view id; slot 0 (the root) and slot 1 (recommendedProductBody,
        // the view with the click binding) are found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.product_title_area, 2);
        sViewsWithIds.put(R.id.tv_product_name, 3);
        sViewsWithIds.put(R.id.tv_product_price, 4);
        sViewsWithIds.put(R.id.tv_product_description, 5);
        sViewsWithIds.put(R.id.product_extra_description_area, 6);
        sViewsWithIds.put(R.id.tv_product_extra_description, 7);
    }
    /**
     * This is the root RelativeLayout from slot 0; the base class does not expose it, so only this
     * subclass keeps a reference.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bit 0x1 marks a new owner and bit 0x2 a full rebind; invalidateAll in the constructor
     * overwrites the initial all-ones value.
     */
    private long mDirtyFlags = -1L;

    public LiveHeaderRecommendProductItem4ExtendedScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The number 8 is the array size: the root, the clickable body and the six id-mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LiveHeaderRecommendProductItem4ExtendedScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order: for example productExtraDescriptionArea
        // comes from slot 6 and productTitleArea from slot 2, following the sViewsWithIds table.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The root is stored before its tag is cleared, because the tag was what let mapBindings
        // place it in slot 0.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recommendedProductBody.setTag(null);
        // Links the root view to this binding so it can be found again from the view.
        setRootTag(root);
        // Built once; executeBindings reuses this same listener on every full rebind.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set, so the first executeBindings after construction wires the
                // click.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work as long as any flag, 0x1 or 0x2, is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 13, the owner, is accepted; any other id returns false and leaves the binding as
        // it was.
        if (13 == variableId) {
            // The cast fails with ClassCastException on a wrong type, while null is stored as no
            // owner.
            setOwner((com.evtavik.btvmobile.zeta.media.info.live.LiveHeaderView4ExtendedScreen) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOwner(@Nullable com.evtavik.btvmobile.zeta.media.info.live.LiveHeaderView4ExtendedScreen Owner) {
        this.mOwner = Owner;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property 13 observers are told before the rebind request, which then finds no view to
        // update.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing observed, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are swapped out under the lock, so a setOwner on another thread is not
            // lost; it lands in this pass or the next.
            mDirtyFlags = 0;
        }
        com.evtavik.btvmobile.zeta.media.info.live.LiveHeaderView4ExtendedScreen Owner = mOwner;
        // Only a full invalidation sets the listener; owner changes leave it in place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.recommendedProductBody.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Because the owner is looked up here, a click made before setOwner, or after
        // setOwner(null), does nothing.
        com.evtavik.btvmobile.zeta.media.info.live.LiveHeaderView4ExtendedScreen Owner = mOwner;
        // Owner != null
        boolean OwnerJavaLangObjectNull = false;



        OwnerJavaLangObjectNull = (Owner) != (null);
        if (OwnerJavaLangObjectNull) {




            // The view given to the callback is forwarded unchanged.
            Owner.onClickRecommendedProduct(callbackArg_0);
        }
    }
}
