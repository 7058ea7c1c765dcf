/*
 * Binds the favorite VOD list layout, whose mapped views are the root RelativeLayout at slot 0 and
 * a RecyclerView at slot 1; the RecyclerView goes to the superclass. An activity can be set as the
 * layout's variable, but no view expression reads it, so a rebind pass only clears the dirty bits
 * and changes no view.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.my.favorites.FavoriteVodListActivity;

public class FavoriteVodListBinding2 extends FavoriteVodListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // dirty flag
    private long mDirtyFlags = -1L;
	
    static {
        includes = null;
        // The RecyclerView is found by id rather than by binding tag and lands in slot 1; slot 0
        // is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_favorite_vod_list, 1);
    }
    // views
    @NonNull
    private final RelativeLayout root;

    public FavoriteVodListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills an array by slot, so the size 2 must exceed
        // every index put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
    }
    private FavoriteVodListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.root = (RelativeLayout) bindings[0];
        // Clearing the tag removes the binding marker the layout left on the root, so only
        // setRootTag below marks it with this binding.
        this.root.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets, and it stands for a full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the generated id of the activity variable; any other id returns false, telling the
        // caller this layout has no such variable.
        if (3 == variableId) {
            setActivity((FavoriteVodListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable FavoriteVodListActivity Activity) {
        // Only stores the reference, with no dirty bit and no rebind, which fits executeBindings
        // reading nothing.
        this.activity = Activity;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the lock, so a setter that runs during this pass
            // marks a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields and no change ever schedules
        // a rebind.
        return false;
    }



}
