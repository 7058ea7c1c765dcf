/*
 * Binds a live score-card item layout. Its views include team logos, score and name text views, an
 * inning label, an out count and a group of runner views. The constructor maps the root and 18
 * listed views into an array through viewIdMap, then hands them to the
 * MultiPlayChannelListItemBinding constructor in a fixed order. The binding declares no variables
 * and observes no fields. A rebind pass therefore only clears the dirty flags and leaves every
 * view as the layout set it.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;

public class BaseballLiveViewBinding extends MultiPlayChannelListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.multi_play_check, 1);
        viewIdMap.put(R.id.iv_left_team_logo, 2);
        viewIdMap.put(R.id.tv_left_team_p_or_b, 3);
        viewIdMap.put(R.id.tv_left_team_player_name, 4);
        viewIdMap.put(R.id.tv_left_team_score, 5);
        viewIdMap.put(R.id.center_option, 6);
        viewIdMap.put(R.id.rl_base_state, 7);
        viewIdMap.put(R.id.tv_inning, 8);
        viewIdMap.put(R.id.v_runner_base, 9);
        viewIdMap.put(R.id.v_runner_1, 10);
        viewIdMap.put(R.id.v_runner_2, 11);
        viewIdMap.put(R.id.v_runner_3, 12);
        viewIdMap.put(R.id.tv_out_count, 13);
        viewIdMap.put(R.id.tv_exception_state_text, 14);
        viewIdMap.put(R.id.tv_right_team_score, 15);
        viewIdMap.put(R.id.tv_right_team_p_or_b, 16);
        viewIdMap.put(R.id.tv_right_team_player_name, 17);
        viewIdMap.put(R.id.iv_right_team_logo, 18);
    }

    /**
     * Reads as all bits dirty until the constructor's invalidateAll replaces it with the single
     * 0x1 flag.
     */
    private long mDirtyFlags = -1;

    public BaseballLiveViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size: the root at index 0 plus the 18 slots from viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includedLayouts, viewIdMap));
    }

    private BaseballLiveViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor, and each index must match
        // viewIdMap. If a slot is moved in one place only, the wrong view is passed or the cast
        // throws ClassCastException.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (FrameLayout) bindings[6]
                , (ImageView) bindings[2]
                , (ImageView) bindings[18]
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[7]
                , (TextView) bindings[14]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[13]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[15]
                , (View) bindings[10]
                , (View) bindings[11]
                , (View) bindings[12]
                , (View) bindings[9]
        );
        // Clears the tag on btnView, a view held by the superclass, then tags the root so the
        // binding can later be found from its view.
        this.btnView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding sets. Any nonzero value makes hasPendingBindings
            // report pending work.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no field is observed and there is never a
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under the same lock the setters use, so a flag set by
        // another thread during the pass is kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
