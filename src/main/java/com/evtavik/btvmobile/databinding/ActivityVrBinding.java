/*
 * Binds the VR screen layout: a FrameLayout root, an included VR video binding, a control panel
 * FrameLayout and an ADView. The binding has no variables of its own. Its dirty flags track only
 * full invalidation and changes reported by the included video binding, so executeBindings just
 * runs that child's pending bindings. The lifecycle owner and the pending-work check are forwarded
 * to the child as well.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;

public class ActivityVrBinding extends VrActivityBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root in 0, the view_vr_video include in 1, vr_control_panel_view in 2
        // and ad_view in 3. These match the casts in the private constructor.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_vr_video"},
            new int[] {1},
            new int[] {R.layout.view_vr_video});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vr_control_panel_view, 2);
        sViewsWithIds.put(R.id.ad_view, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ActivityVrBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityVrBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order (ad view, control panel, video
        // binding), not slot order. The 1 counts the single observed field, the video binding.
        super(bindingComponent, root, 1
            , (com.evtavik.btvmobile.zeta.media.playback.ad.ADView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (com.evtavik.btvmobile.databinding.ViewVrVideoBinding) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag on the mapped root layout, then setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind. It replaces any other pending bits.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes its next pass redo every one of its own bindings.
        vrVideoContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding reports pending work when only the included video binding has something
        // queued.
        if (vrVideoContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included video layout on the same lifecycle owner as this binding.
        vrVideoContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observed field. Any other id falls through and returns
                // false.
                return onChangeVrVideoContainer((com.evtavik.btvmobile.databinding.ViewVrVideoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVrVideoContainer(com.evtavik.btvmobile.databinding.ViewVrVideoBinding VrVideoContainer, int fieldId) {
        // Only field id 0 from the video binding sets bit 0x1. Other ids report no change.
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
        // Clearing under the lock lets a concurrent change set a fresh bit for the next pass.
        // Since there are no expressions of its own, the bits only decide that this pass runs.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every pass ends by running the video binding's pending bindings.
        executeBindingsOn(vrVideoContainer);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vrVideoContainer
        flag 1 (0x2L): null
    flag mapping end*/
}
