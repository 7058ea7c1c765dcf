/*
 * Copies the versus details of a CurrentPlayData object into the text views of a
 * pitcher-versus-batter layout. The constructor takes every view from the inflated hierarchy,
 * hands them to the parent class and calls invalidateAll, so the first pass fills every value
 * view. setCustomData and invalidateAll each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the object lock. If either bit was set,
 * it writes eight strings from customData.versus into eight value views.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData;

public class LiveBaseballPitcherVsBatterBinding2 extends LiveBaseballPitcherVsBatterInfoBinding {

    /**
     * There are no included sub-layouts, so mapBindings resolves only plain views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts views that have ids but no binding expressions at slots 9 to 22 of the bindings array;
     * the root and the eight value views take slots 0 to 8 from their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_divider_1_1, 9);
        sViewsWithIds.put(R.id.v_divider_1_2, 10);
        sViewsWithIds.put(R.id.tv_ball_count, 11);
        sViewsWithIds.put(R.id.tv_inning, 12);
        sViewsWithIds.put(R.id.tv_strike, 13);
        sViewsWithIds.put(R.id.tv_ball, 14);
        sViewsWithIds.put(R.id.tv_batting, 15);
        sViewsWithIds.put(R.id.tv_batting_count, 16);
        sViewsWithIds.put(R.id.tv_safety, 17);
        sViewsWithIds.put(R.id.tv_homerun, 18);
        sViewsWithIds.put(R.id.v_divider_2_1, 19);
        sViewsWithIds.put(R.id.v_divider_2_2, 20);
        sViewsWithIds.put(R.id.v_divider_3_1, 21);
        sViewsWithIds.put(R.id.v_divider_3_2, 22);
    }

    /**
     * Starts with all bits set, then invalidateAll in the constructor replaces it with 0x2; bit
     * 0x1 marks new customData and bit 0x2 a full refresh.
     */
    private long mDirtyFlags = -1L;


    /**
     * The count 23 covers slots 0 to 22, one per view passed below; adding a view to the layout
     * needs a larger count and a new slot.
     */
    public LiveBaseballPitcherVsBatterBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private LiveBaseballPitcherVsBatterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must match the parent constructor's parameters one for one; a shifted index
        // gives a field the wrong view or fails with ClassCastException. A local field count of 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[ 0 ]
                , (TextView) bindings[ 14 ]
                , (TextView) bindings[ 11 ]
                , (TextView) bindings[ 1 ]
                , (TextView) bindings[ 4 ]
                , (TextView) bindings[ 15 ]
                , (TextView) bindings[ 16 ]
                , (TextView) bindings[ 6 ]
                , (TextView) bindings[ 5 ]
                , (TextView) bindings[ 18 ]
                , (TextView) bindings[ 8 ]
                , (TextView) bindings[ 12 ]
                , (TextView) bindings[ 2 ]
                , (TextView) bindings[ 17 ]
                , (TextView) bindings[ 7 ]
                , (TextView) bindings[ 13 ]
                , (TextView) bindings[ 3 ]
                , (View) bindings[ 9 ]
                , (View) bindings[ 10 ]
                , (View) bindings[ 19 ]
                , (View) bindings[ 20 ]
                , (View) bindings[ 21 ]
                , (View) bindings[ 22 ]
        );
        // Clears the binding markers the layout put in these tags, so app code calling getTag on
        // these views sees null.
        this.rlPitcherVsBatterInfo.setTag(null);
        this.tvBallCountValue.setTag(null);
        this.tvBallValue.setTag(null);
        this.tvBattingCountValue.setTag(null);
        this.tvBattingValue.setTag(null);
        this.tvHomerunValue.setTag(null);
        this.tvInningValue.setTag(null);
        this.tvSafetyValue.setTag(null);
        this.tvStrikeValue.setTag(null);
        // Stores this binding on the root view, so a later lookup on that view returns this
        // instance instead of building a new one.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x2 alone already makes executeBindings refresh every
            // view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a bit set on another thread is seen.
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
        // Only variable id 5 is accepted; any other id returns false and changes nothing, and a
        // value of the wrong type throws ClassCastException at the cast.
        if (5 == variableId) {
            setCustomData((CurrentPlayData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCustomData(@Nullable CurrentPlayData CustomData) {

        // The field is written before the flag is set under the lock, so a pass that takes the
        // flag afterwards also reads this object.
        this.customData = CustomData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 5 are told first; requestRebind only schedules executeBindings, so
        // the views change later, and setter calls in a row can share one pass.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a setter that runs during this
        // pass sets a fresh bit and gets its own rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String strBallCountValue = null;
        String strBallValue = null;
        String strBattingCountValue = null;
        String strBattingValue = null;
        String strHomerunValue = null;
        String strInningValue = null;
        String strSafetyValue = null;
        String strStrikeValue = null;

        // Reads the field once, so both blocks below use the same object even if setCustomData
        // runs meanwhile.
        com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData customData = this.customData;

        CurrentPlayData.VersusInfo versusInfo = null;
        // After setCustomData the flags are 0x1, and after invalidateAll they are 0x2. Both 0x1 &
        // 0x3 and 0x2 & 0x3 are nonzero, so either case refreshes; flags of 0 skip the whole pass.
        if ((dirtyFlags & 0x3L) != 0) {
            // If customData or its versus is null, every string stays null and the views below end
            // up showing no text, which clears any earlier data.
            if (customData != null) {
                versusInfo = customData.versus;
            }
            if (versusInfo != null) {
                strInningValue = versusInfo.inning;
                // The safety value view receives the versus hit field.
                strSafetyValue = versusInfo.hit;
                strStrikeValue = versusInfo.strike;
                strBallValue = versusInfo.ball;
                strBattingValue = versusInfo.batting;
                strBattingCountValue = versusInfo.battingCount;
                strHomerunValue = versusInfo.homerun;
                strBallCountValue = versusInfo.ballCount;

            }
        }

        // Uses the same mask as the read block, so text is written exactly when the values were
        // just read.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvBallCountValue, strBallCountValue);
            TextViewBindingAdapter.setText(this.tvBallValue, strBallValue);
            TextViewBindingAdapter.setText(this.tvBattingCountValue, strBattingCountValue);
            TextViewBindingAdapter.setText(this.tvBattingValue, strBattingValue);
            TextViewBindingAdapter.setText(this.tvHomerunValue, strHomerunValue);
            TextViewBindingAdapter.setText(this.tvInningValue, strInningValue);
            TextViewBindingAdapter.setText(this.tvSafetyValue, strSafetyValue);
            TextViewBindingAdapter.setText(this.tvStrikeValue, strStrikeValue);
        }
    }
}
