/*
 * Connects the big banner screen's root and its eight views with ids, buttons, containers and a
 * ViewPager, to BigBannerActivityBinding's fields. The constructor fills a nine-slot array by id,
 * passes the views up by slot, records this binding on the root and sets the single dirty bit.
 * With no variables and no observed fields, that bit is all a rebind reads and clears.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import com.evtavik.btvmobile.R;

/**
 * Concrete binding for activity_big_banner. The layout binds no expressions, so executeBindings only clears
 * the dirty flags.
 */
public class BigBannerBindingImpl extends BigBannerActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 1 to 8 in the order listed here, and the super call below reads them
        // back in the same order.
        sViewsWithIds.put(R.id.btn_big_banner_check_box, 1);
        sViewsWithIds.put(R.id.btn_big_banner_close, 2);
        sViewsWithIds.put(R.id.container_banner_main, 3);
        sViewsWithIds.put(R.id.container_big_banner, 4);
        sViewsWithIds.put(R.id.container_big_banner_bottom, 5);
        sViewsWithIds.put(R.id.container_big_banner_position, 6);
        sViewsWithIds.put(R.id.container_intro_big_banner_bg, 7);
        sViewsWithIds.put(R.id.pager_intro_big_banner, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public BigBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BigBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the widget class the base constructor expects, for example slot 1
        // to ImageButton and slot 8 to ViewPager; a view of another class under that id throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.support.v4.view.ViewPager) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, so hasPendingBindings stays true from here until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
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
        // No variables exist, so nothing is kept and every id reports true.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
