/*
 * Concrete binding for the stadium status layout that maps the root and eighteen id'd children
 * into a slot array and hands the children to the parent constructor. Nothing is data-bound:
 * setVariable accepts any id without storing it, onFieldChange ignores every field, and
 * executeBindings only clears the dirty flag. invalidateAll and hasPendingBindings still take part
 * in the library's rebind cycle, so one pass runs after construction.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;

public class StadiumStatusItemBindingImpl extends StadiumStatusItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers run from 1 to 18 in the order given; slot 0 is the root, which is why
        // mapBindings is asked for 19 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_left_team_logo, 1);
        sViewsWithIds.put(R.id.tv_left_team_p_or_b, 2);
        sViewsWithIds.put(R.id.tv_left_team_player_name, 3);
        sViewsWithIds.put(R.id.tv_left_team_score, 4);
        sViewsWithIds.put(R.id.center_option, 5);
        sViewsWithIds.put(R.id.rl_base_state, 6);
        sViewsWithIds.put(R.id.tv_inning, 7);
        sViewsWithIds.put(R.id.v_runner_base, 8);
        sViewsWithIds.put(R.id.v_runner_1, 9);
        sViewsWithIds.put(R.id.v_runner_2, 10);
        sViewsWithIds.put(R.id.v_runner_3, 11);
        sViewsWithIds.put(R.id.tv_out_count, 12);
        sViewsWithIds.put(R.id.tv_exception_state_text, 13);
        sViewsWithIds.put(R.id.tv_right_team_score, 14);
        sViewsWithIds.put(R.id.tv_right_team_p_or_b, 15);
        sViewsWithIds.put(R.id.tv_right_team_player_name, 16);
        sViewsWithIds.put(R.id.iv_right_team_logo, 17);
        sViewsWithIds.put(R.id.btn_view, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mRootLayout;

    public StadiumStatusItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private StadiumStatusItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed over in parameter order, not slot order: slot 18 (btn_view) comes first
        // as btnView, and slots 9, 10, 11 and 8 become vRunner1, vRunner2, vRunner3 and
        // vRunnerBase.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[18]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[8]
            );
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on it.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for the whole binding, since no variables or fields can
                // change independently.
                mDirtyFlags = 0x1L;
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
            // Returns true for every id, including unknown ones, because no variables are
            // declared.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no observable fields are registered, so no change is ever
        // reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the same lock as invalidateAll keeps a
            // concurrent invalidation from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
