/*
 * Binds the coach mark dialog's fragment to a click listener on the root RelativeLayout. setView
 * stores the fragment, sets bit 0x1 and requests a rebind. executeBindings then wraps the fragment
 * in a reused SetViewClickListener and installs it, so a tap on the layout calls the fragment's
 * onClickLayout. No observable objects are bound, so the binding has no registration slots and
 * field change callbacks never mark anything dirty.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;

public class KboCoachMarkDialogBindingImpl extends KboCoachMarkDialogBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new android.util.SparseIntArray();
        // The dim views and the coach mark are located by id into slots 1 to 3. Slot 0 is the
        // root, located by its tag.
        viewsWithIds.put(R.id.v_top_dim, 1);
        viewsWithIds.put(R.id.v_bottom_dim, 2);
        viewsWithIds.put(R.id.v_coach_mark, 3);
    }

    // click listener reused across rebinds
    private com.evtavik.btvmobile.databinding.KboCoachMarkDialogBindingImpl.SetViewClickListener mViewOnClickAndroidViewViewOnClickListener;
    // bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public KboCoachMarkDialogBindingImpl(@Nullable final android.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private KboCoachMarkDialogBindingImpl(final android.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Zero watched fields. The argument order differs from the slot order: the bottom dim
        // comes from slot 2 and the top dim from slot 1.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[1]
        );
        this.llTutorialSports.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the all-variables bit and 0x1 the fragment bit. executeBindings tests
                // both at once with 0x3.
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
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        // 8 is the same id that setView passes to notifyPropertyChanged.
        if (8 == variableId) {
            setView((com.evtavik.btvmobile.zeta2.view.sports.KboCoachMarkDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable final com.evtavik.btvmobile.zeta2.view.sports.KboCoachMarkDialogFragment View) {
        this.view = View;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is registered, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtavik.btvmobile.zeta2.view.sports.KboCoachMarkDialogFragment view = this.view;
        com.evtavik.btvmobile.databinding.KboCoachMarkDialogBindingImpl.SetViewClickListener viewOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // One listener instance is created on first use, and later passes only swap its
                // target. With a null fragment the local stays null, so setOnClickListener clears
                // any earlier listener.
                if (view != null) {
                    // read view::onClickLayout
                    viewOnClickAndroidViewViewOnClickListener = (((mViewOnClickAndroidViewViewOnClickListener == null) ? (mViewOnClickAndroidViewViewOnClickListener = new com.evtavik.btvmobile.databinding.KboCoachMarkDialogBindingImpl.SetViewClickListener()) : mViewOnClickAndroidViewViewOnClickListener).setValue(view));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.llTutorialSports.setOnClickListener(viewOnClickAndroidViewViewOnClickListener);
        }
    }

    /**
     * Forwards clicks to the fragment it holds. setValue returns null for a null fragment so that
     * no listener is installed, which keeps onClick from ever running with a null target.
     */
    public static class SetViewClickListener implements android.view.View.OnClickListener{
        private com.evtavik.btvmobile.zeta2.view.sports.KboCoachMarkDialogFragment value;
        public SetViewClickListener setValue(com.evtavik.btvmobile.zeta2.view.sports.KboCoachMarkDialogFragment value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickLayout(view);
        }
    }
}
