/*
 * Builds the upper-info binding. An include table and an id table together let mapBindings fill a
 * 3-slot array: slot 0 is the root LinearLayout, slot 1 the score board child binding, and slot 2
 * the recycler view. The child takes local field 0 and dirty bit 0, and bit 1 marks a full
 * invalidate. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass
 * their call on to the score board binding.
 */
package com.evtavik.btvmobile.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;

public class LayoutBaseballPlayerUpperInfoBindingImpl extends LayoutBaseballPlayerUpperInfoBinding  {

    /**
     * The array size 3 matches the slot count given to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Index 0 places the score board include inside the root. It fills slot 1 using the
        // view_baseball_score_board_landscape layout.
        sIncludes.setIncludes(0,
            new String[] {"view_baseball_score_board_landscape"},
            new int[] {1},
            new int[] {com.evtavik.btvmobile.R.layout.view_baseball_score_board_landscape});
        // The recycler view is found by id and placed in slot 2, after the slot taken by the
        // include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.baseball_other_stadium_recyclerview, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container;

    public LayoutBaseballPlayerUpperInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutBaseballPlayerUpperInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 is the one observed child. The recycler view comes from slot 2 and the score
        // board from slot 1.
        super(bindingComponent, root, 1
            , (com.evtavik.btvmobile.zeta.media.playback.controlpanel.TimeShiftEventRecyclerView) bindings[2]
            , (com.evtavik.btvmobile.databinding.ViewBaseballScoreBoardLandscapeBinding) bindings[1]
            );
        // Slot 0 is the root LinearLayout; its tag is cleared before setRootTag stores this
        // binding on it.
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is bit 1, above the child's bit 0. Assigning it replaces the all-ones
                // starting value.
                mDirtyFlags = 0x2L;
        }
        // The child is also invalidated, so it does a full pass when this binding next executes.
        layoutBaseballScoreBoardLandscape.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding is pending if its own flags are nonzero or the score board still has pending
        // bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutBaseballScoreBoardLandscape.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The score board binding gets the same lifecycle owner, so its observers follow this
        // binding's owner.
        layoutBaseballScoreBoardLandscape.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the score board, is handled; any other id returns false and requests
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutBaseballScoreBoardLandscape((com.evtavik.btvmobile.databinding.ViewBaseballScoreBoardLandscapeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutBaseballScoreBoardLandscape(com.evtavik.btvmobile.databinding.ViewBaseballScoreBoardLandscapeBinding LayoutBaseballScoreBoardLandscape, int fieldId) {
        // Field id 0 sets bit 0: flags 0x0 become 0x1, so hasPendingBindings returns true until
        // the next executeBindings. Any other field id returns false.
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
        // The flags are cleared under the lock; the value read is not used, so the score board
        // always gets executeBindingsOn.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The score board runs its pending bindings as part of this binding's pass.
        executeBindingsOn(layoutBaseballScoreBoardLandscape);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        bit 0 = layoutBaseballScoreBoardLandscape
    */
}
