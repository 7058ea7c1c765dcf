/*
 * Builds the concrete binding for intro_big_banner. A static table maps each view id to an array
 * slot, mapBindings walks the root view once to fill an 11-slot array, and the private constructor
 * casts each slot into its field in IntroBigBannerBinding. The layout declares no observed fields,
 * so the dirty flag only records whether a first pass is still due, and executeBindings just
 * clears it.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;

public class IntroBigBannerBindingImpl extends IntroBigBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This table fills slots 1 to 10; slot 0 holds the root view, which is not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container_intro_big_banner, 1);
        sViewsWithIds.put(R.id.container_intro_big_banner_main, 2);
        sViewsWithIds.put(R.id.pager_intro_big_banner, 3);
        sViewsWithIds.put(R.id.container_intro_big_banner_position, 4);
        sViewsWithIds.put(R.id.container_intro_big_banner_bottom, 5);
        sViewsWithIds.put(R.id.btn_intro_big_banner_check_box, 6);
        sViewsWithIds.put(R.id.btn_intro_big_banner_close, 7);
        sViewsWithIds.put(R.id.container_intro_big_banner_bottom_land, 8);
        sViewsWithIds.put(R.id.btn_intro_big_banner_check_box_land, 9);
        sViewsWithIds.put(R.id.btn_intro_big_banner_close_land, 10);
    }

    public IntroBigBannerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: the root plus the ten ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private IntroBigBannerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. For
        // example, containerIntroBigBannerBg gets slot 0, the root, and containerIntroBigBanner
        // gets slot 1. If a view's type does not match its cast, construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.support.v4.view.ViewPager) bindings[3]
            );
        // The root's tag is cleared before setRootTag stores this binding on it, so a later lookup
        // of the binding from the root view finds this object.
        this.containerIntroBigBannerBg.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with the single invalidate bit and schedules the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment because 0x1 is the only flag, so after any call the
                // value is either 0x1 or 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, because
            // invalidateAll leaves the flag at 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every variable id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so an invalidateAll that arrives after
        // this point is kept for the next pass. No expression uses the value that was read.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
