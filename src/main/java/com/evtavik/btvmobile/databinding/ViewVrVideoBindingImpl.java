/*
 * Concrete binding for view_vr_video, a layout with no variables or expressions. Its constructor
 * maps the tree into four slots, gives three of them to the typed fields, keeps the root layout
 * privately and marks the binding dirty. executeBindings only resets that flag.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;

public class ViewVrVideoBindingImpl extends ViewVrVideoBinding  {

     @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

     @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id gets a fixed slot in the array mapBindings fills; slot 0 is the root, so these
        // ids take slots 1 to 3.
        sViewsWithIds.put(R.id.player_base_vr_surface, 1);
        sViewsWithIds.put(R.id.vr_player_background, 2);
        sViewsWithIds.put(R.id.player_base_vr_loading, 3);
    }

    private long mDirtyFlags = -1;

    @NonNull
    private final RelativeLayout mRootLayout;

     public ViewVrVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is one root plus the three mapped ids; adding an id needs a larger count and
        // a new slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewVrVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow sViewsWithIds: 3 is the loading image, 1 the surface, 2 the background.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (RelativeLayout) bindings[1], (View) bindings[2]);
        this.mRootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag read by mapBindings before setRootTag stores this binding
        // there.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reset under the lock so an invalidate arriving during this pass survives for the
            // next one.
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
