/*
 * Binds a SubNavigationFragment variable (id 24) to the click listener of the close button. The
 * RecyclerView is handed to the superclass, and this class holds the root and the button.
 * setVariable and setObj store the fragment, OR in bit 0x1, notify id 24 and schedule a rebind,
 * and invalidateAll sets bit 0x2. On either bit, executeBindings points one reused listener at the
 * fragment and installs it on the button, or clears the listener if the fragment is null.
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
 * Concrete binding for view_sub_navigation_menu. The close button (slot 2, found by its tag) calls
 * obj.onClickCloseButton.
 */
public class ViewSubNavigationMenuBinding extends SubNavigationMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only rv_selector is keyed by id here. The button fills slot 2 outside this map, so the
        // array size is 3: root, list and button.
        sViewsWithIds.put(R.id.rv_selector, 1);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * This is the only view whose state executeBindings changes.
     */
    @NonNull
    private final android.widget.ImageButton mboundView2;
    // listeners
    private ObjOnClickCloseButtonListener mObjOnClickCloseButtonListener;

    public ViewSubNavigationMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewSubNavigationMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageButton) bindings[2];
        // Clears the button's tag as the root's tag is cleared above it. Then setRootTag stores
        // the binding on the root.
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. Because executeBindings tests 0x3, this
                // reapplies the listener even if setObj was never called, and it installs null
                // while mObj is null.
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
        // 24 must match the id passed to notifyPropertyChanged in setObj. Other ids return false,
        // and a variable of the wrong type throws ClassCastException at the cast.
        if (24 == variableId) {
            setObj((com.evtavik.btvmobile.zeta2.view.list.SubNavigationFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable com.evtavik.btvmobile.zeta2.view.list.SubNavigationFragment Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Uses OR so that a pending 0x2 from invalidateAll is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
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
            mDirtyFlags = 0;
        }
        com.evtavik.btvmobile.zeta2.view.list.SubNavigationFragment obj = this.mObj;
        ObjOnClickCloseButtonListener objOnClickCloseButton = null;

        // 0x3 is obj changed (0x1) or everything invalidated (0x2). A null obj removes the listener.
        if ((dirtyFlags & 0x3L) != 0) {
            if (obj != null) {
                // Created lazily once and then reused, so rebinding with a new fragment only
                // retargets it.
                if (mObjOnClickCloseButtonListener == null) {
                    mObjOnClickCloseButtonListener = new ObjOnClickCloseButtonListener();
                }
                objOnClickCloseButton = mObjOnClickCloseButtonListener.setValue(obj);
            }
            this.mboundView2.setOnClickListener(objOnClickCloseButton);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Forwards clicks on the close button to the fragment's onClickCloseButton, passing the
     * clicked view through.
     */
    public static class ObjOnClickCloseButtonListener implements android.view.View.OnClickListener{
        private com.evtavik.btvmobile.zeta2.view.list.SubNavigationFragment value;
        public ObjOnClickCloseButtonListener setValue(com.evtavik.btvmobile.zeta2.view.list.SubNavigationFragment value) {
            this.value = value;
            // Returning null for a null fragment lets setOnClickListener(null) clear the button
            // instead of installing a listener with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings installs this instance only after setValue with a non-null fragment.
            this.value.onClickCloseButton(arg0);
        }
    }
}
