/*
 * Builds the bottom-info binding from an include table instead of view ids. mapBindings fills a
 * 4-slot array: the root container and three child bindings. Each child takes one local field and
 * one dirty bit (bits 0 to 2), and bit 3 marks a full invalidate. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass their call on to the three
 * children, and the first three always visit them in the order left, versus, right.
 */
package com.evtavik.btvmobile.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class LayoutBaseballPlayerBottomInfoBindingImpl extends LayoutBaseballPlayerBottomInfoBinding  {

    /**
     * The array size 4 matches the slot count passed to mapBindings: slot 0 is the root and slots
     * 1 to 3 are the children.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Index 0 puts these includes inside the slot-0 root. The three arrays line up by
        // position: left is slot 1 with the player-info layout, versus is slot 2, and right is
        // slot 3, which reuses the player-info layout.
        sIncludes.setIncludes(0,
            new String[] {"view_baseball_player_info_landscape", "view_baseball_versus_info", "view_baseball_player_info_landscape"},
            new int[] {1, 2, 3},
            new int[] {com.evtavik.btvmobile.R.layout.view_baseball_player_info_landscape,
                com.evtavik.btvmobile.R.layout.view_baseball_versus_info,
                com.evtavik.btvmobile.R.layout.view_baseball_player_info_landscape});
        // No plain view is bound by id; apart from the root, every slot is a child binding.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout container;

    public LayoutBaseballPlayerBottomInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutBaseballPlayerBottomInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base order, left, right, versus, so they come from slots 1, 3
        // and 2. The count 3 matches the three cases handled in onFieldChange.
        super(bindingComponent, root, 3
            , (com.evtavik.btvmobile.databinding.BaseballPlayerInfoLandscapeBinding) bindings[1]
            , (com.evtavik.btvmobile.databinding.BaseballPlayerInfoLandscapeBinding) bindings[3]
            , (com.evtavik.btvmobile.databinding.BaseballVersusInfoBinding) bindings[2]
            );
        // Slot 0 is the root RelativeLayout. It is kept only so its tag can be cleared before
        // setRootTag stores this binding on it.
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is bit 3, above the three child bits. Assigning it replaces the all-ones
                // starting value.
                mDirtyFlags = 0x8L;
        }
        // Each child is also invalidated, so every child reports pending bindings and does a full
        // pass when this binding next executes.
        layoutLeftPlayerInfo.invalidateAll();
        layoutVersusInfo.invalidateAll();
        layoutRightPlayerInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding is pending if its own flags are nonzero or any child is pending. The
        // children are checked in order and the method returns at the first true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutLeftPlayerInfo.hasPendingBindings()) {
            return true;
        }
        if (layoutVersusInfo.hasPendingBindings()) {
            return true;
        }
        if (layoutRightPlayerInfo.hasPendingBindings()) {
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
        // The same lifecycle owner is passed to each child, so observers in the included layouts
        // follow this binding's owner.
        super.setLifecycleOwner(lifecycleOwner);
        layoutLeftPlayerInfo.setLifecycleOwner(lifecycleOwner);
        layoutVersusInfo.setLifecycleOwner(lifecycleOwner);
        layoutRightPlayerInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the flag bits: 0 is left, 1 is right and 2 is versus. Any
        // other id returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutLeftPlayerInfo((com.evtavik.btvmobile.databinding.BaseballPlayerInfoLandscapeBinding) object, fieldId);
            case 1 :
                return onChangeLayoutRightPlayerInfo((com.evtavik.btvmobile.databinding.BaseballPlayerInfoLandscapeBinding) object, fieldId);
            case 2 :
                return onChangeLayoutVersusInfo((com.evtavik.btvmobile.databinding.BaseballVersusInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutLeftPlayerInfo(com.evtavik.btvmobile.databinding.BaseballPlayerInfoLandscapeBinding LayoutLeftPlayerInfo, int fieldId) {
        // Only field id 0 sets the bit. For example, left reporting field 0 turns flags 0x0 into
        // 0x1, and hasPendingBindings then returns true. Any other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutRightPlayerInfo(com.evtavik.btvmobile.databinding.BaseballPlayerInfoLandscapeBinding LayoutRightPlayerInfo, int fieldId) {
        // The same rule applies here, but it sets bit 1 (0x2) for the right-side child.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutVersusInfo(com.evtavik.btvmobile.databinding.BaseballVersusInfoBinding LayoutVersusInfo, int fieldId) {
        // The same rule applies here, but it sets bit 2 (0x4) for the versus child.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are cleared under the lock. The value read is not used, so every child gets
        // executeBindingsOn whichever bit was set.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The children run in the same order as in invalidateAll: left, versus, right.
        executeBindingsOn(layoutLeftPlayerInfo);
        executeBindingsOn(layoutVersusInfo);
        executeBindingsOn(layoutRightPlayerInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        bit 0 = layoutLeftPlayerInfo
        bit 1 = layoutRightPlayerInfo
        bit 2 = layoutVersusInfo
    */
}
