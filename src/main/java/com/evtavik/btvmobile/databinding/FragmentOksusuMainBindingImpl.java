/*
 * Concrete binding for fragment_oksusu_main that wires two included layouts under an inner
 * LinearLayout. It forwards lifecycle, invalidation, pending-state checks and binding execution to
 * those children. The bindings array has five slots: the root at 0, the LinearLayout at 1, the two
 * includes at 2 and 3, and content_container at 4. Two local field slots observe the child
 * bindings, and a change in either sets its own dirty bit. executeBindings clears the flags, then
 * runs the children's pending bindings in a fixed order.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;

public class FragmentOksusuMainBindingImpl extends FragmentOksusuMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // setIncludes(1, ...) marks the includes as children of slot 1, identifies each by layout
        // name, and places them in slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"view_band_play_pack", "view_continue_container"},
            new int[] {2, 3},
            new int[] { R.layout.view_band_play_pack,
                R.layout.view_continue_container});
        sViewsWithIds = new SparseIntArray();
        // content_container is the only plain view found by id; the includes are resolved through
        // sIncludes instead.
        sViewsWithIds.put(R.id.content_container, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentOksusuMainBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentOksusuMainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is one local field per child binding, numbered in onFieldChange as 0 for the
        // continue layout and 1 for the band play pack.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (com.evtavik.btvmobile.databinding.BandPlayPackBinding) bindings[2]
            , (com.evtavik.btvmobile.databinding.ContinueContainerBinding) bindings[3]
            );
        // flBaseContainer comes from slot 0, so this clears the root's own tag before setRootTag
        // marks it.
        this.flBaseContainer.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated before requestRebind so their views are refreshed in the same
        // pass.
        viewBandPlayPackLayout.invalidateAll();
        viewContinueLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, even when this binding's own flags
        // are clear.
        if (viewBandPlayPackLayout.hasPendingBindings()) {
            return true;
        }
        if (viewContinueLayout.hasPendingBindings()) {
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
        // Children get the same owner, so they follow the same lifecycle as the parent.
        super.setLifecycleOwner(lifecycleOwner);
        viewBandPlayPackLayout.setLifecycleOwner(lifecycleOwner);
        viewContinueLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For example, localFieldId 1 with fieldId 0 ORs in 0x2 and returns true. Any other
        // fieldId, or a localFieldId beyond 1, returns false and sets nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewContinueLayout((com.evtavik.btvmobile.databinding.ContinueContainerBinding) object, fieldId);
            case 1 :
                return onChangeViewBandPlayPackLayout((com.evtavik.btvmobile.databinding.BandPlayPackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewContinueLayout(com.evtavik.btvmobile.databinding.ContinueContainerBinding ViewContinueLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // ORing keeps bits set by earlier changes until executeBindings clears them.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewBandPlayPackLayout(com.evtavik.btvmobile.databinding.BandPlayPackBinding ViewBandPlayPackLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the band play pack's pending bindings before the continue container's, inside this
        // binding's pass.
        executeBindingsOn(viewBandPlayPackLayout);
        executeBindingsOn(viewContinueLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewContinueLayout
        flag 1 (0x2L): viewBandPlayPackLayout
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
