/*
 * Shows a record against the opponent: a title plus batting count, batting, hit rate, hit and
 * homerun values, each for "all" and "season". It copies eleven strings from
 * CurrentPlayData.vsScore into eleven TextViews. setCustomData, called directly or through
 * setVariable with id 5, stores the data, sets dirty bit 0x1 and requests a rebind; invalidateAll
 * sets bit 0x2. executeBindings then snapshots and clears mDirtyFlags under the object lock, reads
 * the nested strings behind null checks, and writes all eleven texts when either bit was set.
 * mDirtyFlags is the only state the setters and the binding pass share.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData;

public class LiveBaseballOpponentBindingImpl extends LiveBaseballOpponentInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.v_divider_opponent_1, 12);
        sViewsWithIds.put(R.id.ll_opponent, 13);
        sViewsWithIds.put(R.id.tv_opponent_hit_rate, 14);
        sViewsWithIds.put(R.id.tv_opponent_batting, 15);
        sViewsWithIds.put(R.id.tv_opponent_batting_count, 16);
        sViewsWithIds.put(R.id.tv_opponent_hit, 17);
        sViewsWithIds.put(R.id.tv_opponent_homerun, 18);
        sViewsWithIds.put(R.id.v_divider_opponent_2, 19);
        sViewsWithIds.put(R.id.tv_opponent_all, 20);
        sViewsWithIds.put(R.id.ll_opponent_value_all, 21);
        sViewsWithIds.put(R.id.v_divider_opponent_3, 22);
        sViewsWithIds.put(R.id.tv_opponent_season, 23);
        sViewsWithIds.put(R.id.ll_opponent_value_season, 24);
        sViewsWithIds.put(R.id.v_divider_opponent_4, 25);
    }

    /**
     * 26 is the size of the bindings array: one more than the highest slot, 25, used in
     * sViewsWithIds.
     */
    public LiveBaseballOpponentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private LiveBaseballOpponentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type the base constructor expects in that argument
        // position. The argument order must match the base signature and the slot numbers must
        // match the layout; otherwise a cast fails or the wrong view is stored.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[25]
            );
        // Clears the binding tags on the twelve tagged views (slots 0 to 11) once they are
        // captured. setRootTag then stores this binding on the root so bind can find it again, and
        // invalidateAll schedules the first full pass.
        this.rlOpponentInfo.setTag(null);
        this.tvOpponent.setTag(null);
        this.tvOpponentBattingCountValueAll.setTag(null);
        this.tvOpponentBattingCountValueSeason.setTag(null);
        this.tvOpponentBattingValueAll.setTag(null);
        this.tvOpponentBattingValueSeason.setTag(null);
        this.tvOpponentHitRateValueAll.setTag(null);
        this.tvOpponentHitRateValueSeason.setTag(null);
        this.tvOpponentHitValueAll.setTag(null);
        this.tvOpponentHitValueSeason.setTag(null);
        this.tvOpponentHomerunValueAll.setTag(null);
        this.tvOpponentHomerunValueSeason.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x2 alone means "rebind everything" and
                // executeBindings' mask 0x3 includes it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags starts as all ones, so this reports pending work from construction until the
        // first pass clears it.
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
        // Id 5 is the same id setCustomData announces through notifyPropertyChanged. Any other id
        // leaves the binding untouched and returns false. A non-null value of another type makes
        // the cast throw ClassCastException.
        if (5 == variableId) {
            setCustomData((CurrentPlayData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference before marking bit 0x1, so the pass the rebind triggers reads the new
     * value. Null is accepted and makes the next pass give null to every text view.
     */
    public void setCustomData(@Nullable com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData CustomData) {
        this.mCustomData = CustomData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so a change inside
        // CurrentPlayData after it is set triggers no rebind. Calling setCustomData again
        // refreshes the views.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and the reset happen in one synchronized block. A setter running at the
        // same time either lands in this pass or leaves its bit set for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String customDataVsScoreTitle = null;
        com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData customData = this.mCustomData;
        java.lang.String customDataVsScoreAllHomerun = null;
        java.lang.String customDataVsScoreSeasonBattingCount = null;
        java.lang.String customDataVsScoreSeasonHomerun = null;
        com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData.VsScoreInfo customDataVsScore = null;
        java.lang.String customDataVsScoreAllHit = null;
        java.lang.String customDataVsScoreSeasonHit = null;
        java.lang.String customDataVsScoreAllBatting = null;
        java.lang.String customDataVsScoreSeasonHitRate = null;
        java.lang.String customDataVsScoreSeasonBatting = null;
        java.lang.String customDataVsScoreAllBattingCount = null;
        java.lang.String customDataVsScoreAllHitRate = null;

        // Example: after only setCustomData, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the
        // strings are read. With dirtyFlags 0, nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // If customData or its vsScore is null, every read is skipped and all eleven
                // locals stay null.
                if (customData != null) {
                    // read customData.vsScore
                    customDataVsScore = customData.vsScore;
                }


                if (customDataVsScore != null) {
                    // read customData.vsScore.title
                    customDataVsScoreTitle = customDataVsScore.title;
                    // read customData.vsScore.allHomerun
                    customDataVsScoreAllHomerun = customDataVsScore.allHomerun;
                    // read customData.vsScore.seasonBattingCount
                    customDataVsScoreSeasonBattingCount = customDataVsScore.seasonBattingCount;
                    // read customData.vsScore.seasonHomerun
                    customDataVsScoreSeasonHomerun = customDataVsScore.seasonHomerun;
                    // read customData.vsScore.allHit
                    customDataVsScoreAllHit = customDataVsScore.allHit;
                    // read customData.vsScore.seasonHit
                    customDataVsScoreSeasonHit = customDataVsScore.seasonHit;
                    // read customData.vsScore.allBatting
                    customDataVsScoreAllBatting = customDataVsScore.allBatting;
                    // read customData.vsScore.seasonHitRate
                    customDataVsScoreSeasonHitRate = customDataVsScore.seasonHitRate;
                    // read customData.vsScore.seasonBatting
                    customDataVsScoreSeasonBatting = customDataVsScore.seasonBatting;
                    // read customData.vsScore.allBattingCount
                    customDataVsScoreAllBattingCount = customDataVsScore.allBattingCount;
                    // read customData.vsScore.allHitRate
                    customDataVsScoreAllHitRate = customDataVsScore.allHitRate;
                }
        }
        // Tests the same mask again and writes all eleven views together.
        // TextViewBindingAdapter.setText compares against the current text, so unchanged values
        // are not reassigned.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOpponent, customDataVsScoreTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOpponentBattingCountValueAll, customDataVsScoreAllBattingCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOpponentBattingCountValueSeason, customDataVsScoreSeasonBattingCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOpponentBattingValueAll, customDataVsScoreAllBatting);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOpponentBattingValueSeason, customDataVsScoreSeasonBatting);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOpponentHitRateValueAll, customDataVsScoreAllHitRate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOpponentHitRateValueSeason, customDataVsScoreSeasonHitRate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOpponentHitValueAll, customDataVsScoreAllHit);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOpponentHitValueSeason, customDataVsScoreSeasonHit);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOpponentHomerunValueAll, customDataVsScoreAllHomerun);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOpponentHomerunValueSeason, customDataVsScoreSeasonHomerun);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customData
        flag 1 (0x2L): null
    flag mapping end*/
}
