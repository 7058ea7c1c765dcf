/*
 * Binds view_basketball_rank_team_data_row, whose eleven TextViews are looked up by id once at
 * construction and handed to the superclass as fields. Nothing in this class writes to those
 * views. A rebind only clears mDirtyFlags, which the constructor's invalidateAll sets to 0x1.
 * hasPendingBindings reports true until executeBindings zeroes the flags under the instance lock.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import com.evtavik.btvmobile.R;

/**
 * Concrete binding for view_basketball_rank_team_data_row. The layout binds no expressions, so executeBindings only clears
 * the dirty flags.
 */
public class ViewBasketballRankTeamDataRowBinding extends BasketballRankTeamDataRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 11 hold the TextViews and slot 0 holds the root, which gives the count of 12
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_game_count, 1);
        sViewsWithIds.put(R.id.tv_win_count, 2);
        sViewsWithIds.put(R.id.tv_lose_count, 3);
        sViewsWithIds.put(R.id.tv_win_rate, 4);
        sViewsWithIds.put(R.id.tv_game_diff, 5);
        sViewsWithIds.put(R.id.tv_score_avg, 6);
        sViewsWithIds.put(R.id.tv_assist, 7);
        sViewsWithIds.put(R.id.tv_rebound, 8);
        sViewsWithIds.put(R.id.tv_steal, 9);
        sViewsWithIds.put(R.id.tv3_point, 10);
        sViewsWithIds.put(R.id.tv_free_throw_success_rate, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewBasketballRankTeamDataRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewBasketballRankTeamDataRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are ordered by the superclass constructor's parameters rather than by slot:
        // slot 10 (tv3_point) comes first and slot 1 (tv_game_count) fourth, so a new view must be
        // inserted where its parameter sits.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag replaces the layout marker with this
        // binding, so the binding can later be fetched from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer has set mDirtyFlags to all ones; it narrows the
        // flags to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Every id returns true and the value is discarded; this class has no variable field to
        // store it in.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed, so there is never a change to
        // report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The copied flags are not used after this; once cleared, hasPendingBindings returns
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
