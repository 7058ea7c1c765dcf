/*
 * Binds the base container layout, which has a RelativeLayout root, an included appbar binding and
 * a loading image, and forwards the customTopBtn controller into that appbar. Setters and change
 * callbacks set bits in mDirtyFlags while holding the object lock, then request a rebind.
 * executeBindings later takes a snapshot of those bits and clears them, pushes the controller to
 * the appbar when the bits call for it, and then runs the appbar's own pending bindings. The
 * appbar also shares this binding's lifecycle owner, and hasPendingBindings checks its queued
 * work.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.activity.BaseContainerActivity;
import com.evtavik.btvmobile.zeta2.view.common.SortMenuController;

public class ActivityBaseContainerBinding2 extends ActivityBaseContainerBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size of 3 matches the slot count given to mapBindings. The include inside the view
        // in slot 0 is placed in slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"widget_base_appbar"},
            new int[] {1},
            new int[] {R.layout.widget_base_appbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id iv_loading goes to slot 2. The private constructor reads it back from
        // there as the ImageView.
        sViewsWithIds.put(R.id.iv_loading, 2);
    }

    public ActivityBaseContainerBinding2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns one object per slot, 3 in all, and the private constructor unpacks
        // them by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityBaseContainerBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Its only entry, local field 0, is the
        // appbar binding that onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.evtavik.btvmobile.databinding.BaseAppbarBinding) bindings[1]
            );
        // Clears the tag on the mapped root view. setRootTag then attaches this binding to root.
        this.rootView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with the single bit 0x8, so the first
        // executeBindings pushes the controller.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so any pending bits collapse into 0x8.
                // executeBindings treats 0x8 the same as a controller change.
                mDirtyFlags = 0x8L;
        }
        // Invalidating the appbar too makes it redo all of its own bindings, not only the value
        // pushed into it.
        widgetAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Clear flags here do not prove the binding is idle, because the appbar may still have
        // queued work.
        if (widgetAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 3 or 7 returns false, so the caller knows this binding does not own
        // that variable. A value of the wrong type throws ClassCastException at the cast.
        if (3 == variableId) {
            setActivity((BaseContainerActivity) variable);
        }
        else if (7 == variableId) {
            setCustomTopBtn((SortMenuController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable BaseContainerActivity Activity) {
        // Only stores the reference. No dirty bit or rebind follows, because executeBindings never
        // reads mActivity.
        this.mActivity = Activity;
    }

    @Override
    public void setCustomTopBtn(@Nullable SortMenuController CustomTopBtn) {
        this.mCustomTopBtn = CustomTopBtn;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Observers of this binding hear about id 7 before the rebind that applies the new value
        // to the appbar.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included appbar on the same lifecycle owner as this binding.
        widgetAppbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWidgetAppbar((com.evtavik.btvmobile.databinding.BaseAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWidgetAppbar(com.evtavik.btvmobile.databinding.BaseAppbarBinding WidgetAppbar, int fieldId) {
        // Only field id 0 from the appbar sets bit 0x1. Returning false for any other id tells the
        // caller nothing here changed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen in one locked step. A setter that races with this
        // method either lands before the snapshot or leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SortMenuController customTopBtn = mCustomTopBtn;
        // The mask 0xc covers 0x4 and 0x8. After invalidateAll the flags are 0x8, and 0x8 & 0xc =
        // 0x8, so the current controller is pushed even when it is null. After only an appbar
        // change the flags are 0x1, and 0x1 & 0xc = 0, so the push is skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            widgetAppbar.setCustomTopBtn(customTopBtn);
        }
        // This runs after the push, so the appbar applies the new controller in the same pass.
        executeBindingsOn(widgetAppbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): widgetAppbar
        flag 2 (0x4L): customTopBtn
        flag 3 (0x8L): null
    flag mapping end*/
}
