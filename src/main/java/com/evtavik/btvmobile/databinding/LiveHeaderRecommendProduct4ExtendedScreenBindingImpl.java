/*
 * Fills in the extended-screen recommend-product binding by pulling its views out of the inflated
 * tree and wiring one click listener. The constructor maps the views into a six-slot array, clears
 * their binding tags and calls invalidateAll, which sets flag 0x2 and requests a rebind.
 * executeBindings then attaches mCallback1 to sktMemberRecommendArea. The click callback reads
 * mOwner at that moment and calls onClickSKTBenefit on it if one is set. setOwner only stores the
 * owner and sets flag 0x1, which executeBindings does not act on.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.e.callback.ClickListener;

public class LiveHeaderRecommendProduct4ExtendedScreenBindingImpl extends LiveHeaderRecommendProduct4ExtendedScreenBinding implements ClickListener.OnClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the array that mapBindings fills; slot 0 is
        // the root, and slot 1 is found by its binding tag rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_skt_benefit, 2);
        sViewsWithIds.put(R.id.tv_skt_benefit_2, 3);
        sViewsWithIds.put(R.id.iv_skt_arrow, 4);
        sViewsWithIds.put(R.id.product_container, 5);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bit 0x1 marks an owner change and bit 0x2 a full rebind; the -1 start value is overwritten
     * by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public LiveHeaderRecommendProduct4ExtendedScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The number 6 is the array size: slot 0 for the root, slot 1 for the tagged area and
        // slots 2 to 5 for the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LiveHeaderRecommendProduct4ExtendedScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // mapBindings used these tags to find the views; setRootTag then links the root view to
        // this binding so DataBindingUtil can look the binding up from the view.
        this.recommendProductBody.setTag(null);
        this.sktMemberRecommendArea.setTag(null);
        setRootTag(root);
        // The listener is created once, before invalidateAll, because every executeBindings pass
        // hands this same object to the view.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending 0x1 is dropped; 0x2 already
                // covers everything executeBindings does.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from setOwner or invalidateAll until executeBindings takes and clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The number 13 is the id this binding uses for the owner variable; any other id leaves
        // the binding unchanged and returns false.
        if (13 == variableId) {
            // The cast throws ClassCastException if variable is of another type; null passes
            // through and clears the owner.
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
        // Listeners of property 13 are told before the rebind is requested; the rebind changes no
        // views, since only 0x1 is set.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is tracked and no field change asks
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a concurrent setOwner is either
            // handled in this pass or leaves its flag for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtavik.btvmobile.zeta.media.info.live.LiveHeaderView4ExtendedScreen Owner = mOwner;
        // Only a full invalidation (0x2) reattaches the listener; an owner change alone (0x1) does
        // nothing here.
        if ((dirtyFlags & 0x2L) != 0) {

            this.sktMemberRecommendArea.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The owner is read fresh on each click, so after setOwner(null) a click does nothing, and
        // after a new setOwner it reaches the new owner.
        com.evtavik.btvmobile.zeta.media.info.live.LiveHeaderView4ExtendedScreen Owner = mOwner;
        // Owner != null
        boolean OwnerJavaLangObjectNull = false;



        OwnerJavaLangObjectNull = (Owner) != (null);
        if (OwnerJavaLangObjectNull) {




            // The view given to the callback is passed on unchanged.
            Owner.onClickSKTBenefit(callbackArg_0);
        }
    }
}
