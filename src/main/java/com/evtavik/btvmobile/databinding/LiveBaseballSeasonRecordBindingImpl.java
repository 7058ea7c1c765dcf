/*
 * Concrete binding for the season-record layout that copies the statistics in
 * customData.seasonScore into nine text views. The constructor resolves 25 views through
 * mapBindings. It passes 24 of them to the parent constructor, keeps the root LinearLayout itself,
 * clears the binding tags and calls invalidateAll. setCustomData and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock; if
 * a relevant bit is set, it writes title, era, win, lose, save, hit rate, hit, homerun and rbi
 * into their views.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData;

public class LiveBaseballSeasonRecordBindingImpl extends LiveBaseballSeasonRecordBinding  {

    /**
     * There are no included layouts, so only the root, the tagged value views and the ids listed
     * in sViewsWithIds are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no binding expressions go to slots 10 to 24; slots 0 to 9 hold the root
     * and the nine views that receive text.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_season_record, 10);
        sViewsWithIds.put(R.id.v_season_record_divider_1_1, 11);
        sViewsWithIds.put(R.id.v_season_record_divider_1_2, 12);
        sViewsWithIds.put(R.id.tv_season_record_era, 13);
        sViewsWithIds.put(R.id.tv_season_record_win, 14);
        sViewsWithIds.put(R.id.tv_season_record_lose, 15);
        sViewsWithIds.put(R.id.tv_season_record_save, 16);
        sViewsWithIds.put(R.id.tv_season_record_hit_rate, 17);
        sViewsWithIds.put(R.id.tv_season_record_hit, 18);
        sViewsWithIds.put(R.id.tv_season_record_homerun, 19);
        sViewsWithIds.put(R.id.tv_season_record_rbi, 20);
        sViewsWithIds.put(R.id.v_season_record_divider_2_1, 21);
        sViewsWithIds.put(R.id.v_season_record_divider_2_2, 22);
        sViewsWithIds.put(R.id.v_season_record_divider_3_1, 23);
        sViewsWithIds.put(R.id.v_season_record_divider_3_2, 24);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * The count 25 is the highest slot, 24, plus one; a view put in a higher slot would not fit
     * the array.
     */
    public LiveBaseballSeasonRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private LiveBaseballSeasonRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, so slot 2 becomes tvSeasonRecordEraValue
        // and slot 13 becomes the label tvSeasonRecordEra. A local field count of 0 means nothing
        // is observed for changes.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[10]
            , (TextView) bindings[1]
            , (TextView) bindings[13]
            , (TextView) bindings[2]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[19]
            , (TextView) bindings[8]
            , (TextView) bindings[15]
            , (TextView) bindings[4]
            , (TextView) bindings[20]
            , (TextView) bindings[9]
            , (TextView) bindings[16]
            , (TextView) bindings[5]
            , (TextView) bindings[14]
            , (TextView) bindings[3]
            , (View) bindings[11]
            , (View) bindings[12]
            , (View) bindings[21]
            , (View) bindings[22]
            , (View) bindings[23]
            , (View) bindings[24]
            );
        // The root is held only here, since the parent class declares no field for it; its binding
        // tag is cleared like those of the value views.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSeasonRecord.setTag(null);
        this.tvSeasonRecordEraValue.setTag(null);
        this.tvSeasonRecordHitRateValue.setTag(null);
        this.tvSeasonRecordHitValue.setTag(null);
        this.tvSeasonRecordHomerunValue.setTag(null);
        this.tvSeasonRecordLoseValue.setTag(null);
        this.tvSeasonRecordRbiValue.setTag(null);
        this.tvSeasonRecordSaveValue.setTag(null);
        this.tvSeasonRecordWinValue.setTag(null);
        // Attaches this binding to the root view so later lookups on it return this instance;
        // invalidateAll then makes the first pass fill every value view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough, because 0x2 alone makes executeBindings refresh
                // all views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks under the lock that the setters use; a nonzero value means a binding pass is
        // still owed.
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
        // Only variable id 5 is handled; other ids return false and change nothing, and a value
        // that is not a CurrentPlayData fails at the cast with ClassCastException.
        if (5 == variableId) {
            setCustomData((com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustomData(@Nullable com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData CustomData) {
        // The field is written before the flag is set under the lock, so a pass that takes the
        // flag afterwards also reads this value.
        this.customData = CustomData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 5 are told now; the views change only when the requested rebind
        // runs executeBindings.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, so a field change never marks it dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setter that runs during this
        // pass sets a new bit and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvSeasonRecordLoseCustomDataSeasonScoreLose = null;
        java.lang.String tvSeasonRecordSaveCustomDataSeasonScoreSave = null;
        java.lang.String tvSeasonRecordCustomDataSeasonScoreTitle = null;
        java.lang.String tvSeasonRecordEraCustomDataSeasonScoreEra = null;
        java.lang.String tvSeasonRecordHitRateValueCustomDataSeasonScoreHitRate = null;
        java.lang.String tvSeasonRecordHomerunValueCustomDataSeasonScoreHomerun = null;
        java.lang.String tvSeasonRecordHitValueCustomDataSeasonScoreHit = null;
        java.lang.String tvSeasonRecordRbiValueCustomDataSeasonScoreRbi = null;
        java.lang.String tvSeasonRecordWinValueCustomDataSeasonScoreWin = null;

        com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData customData = this.customData;

        CurrentPlayData.SeasonScoreInfo seasonScore = null;
        // Flags of 0x1 (new data) or 0x2 (invalidateAll) give a nonzero result when masked with
        // 0x3, so the views are refreshed; flags of 0 skip both blocks.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null customData or a null seasonScore leaves all nine strings null.
                if (customData != null) {
                    // read customData.seasonScore
                    seasonScore = customData.seasonScore;
                }


                // Each statistic goes to one view: title goes to tvSeasonRecord, and each other
                // value goes to the ...Value view named after it; the label views are never
                // touched.
                if (seasonScore != null) {
                    // read customData.seasonScore.save
                    tvSeasonRecordSaveCustomDataSeasonScoreSave = seasonScore.save;
                    // read customData.seasonScore.lose
                    tvSeasonRecordLoseCustomDataSeasonScoreLose = seasonScore.lose;
                    // read customData.seasonScore.title
                    tvSeasonRecordCustomDataSeasonScoreTitle = seasonScore.title;
                    // read customData.seasonScore.era
                    tvSeasonRecordEraCustomDataSeasonScoreEra = seasonScore.era;
                    // read customData.seasonScore.homerun
                    tvSeasonRecordHomerunValueCustomDataSeasonScoreHomerun = seasonScore.homerun;
                    // read customData.seasonScore.hit
                    tvSeasonRecordHitValueCustomDataSeasonScoreHit = seasonScore.hit;
                    // read customData.seasonScore.rbi
                    tvSeasonRecordRbiValueCustomDataSeasonScoreRbi = seasonScore.rbi;
                    // read customData.seasonScore.win
                    tvSeasonRecordWinValueCustomDataSeasonScoreWin = seasonScore.win;
                    // read customData.seasonScore.hitRate
                    tvSeasonRecordHitRateValueCustomDataSeasonScoreHitRate = seasonScore.hitRate;
                }
        }
        // Uses the same mask as the read block, so text is replaced only right after new values
        // are read; null values leave the views showing no text.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvSeasonRecord, tvSeasonRecordCustomDataSeasonScoreTitle);
            TextViewBindingAdapter.setText(this.tvSeasonRecordEraValue, tvSeasonRecordEraCustomDataSeasonScoreEra);
            TextViewBindingAdapter.setText(this.tvSeasonRecordHitRateValue, tvSeasonRecordHitRateValueCustomDataSeasonScoreHitRate);
            TextViewBindingAdapter.setText(this.tvSeasonRecordHitValue, tvSeasonRecordHitValueCustomDataSeasonScoreHit);
            TextViewBindingAdapter.setText(this.tvSeasonRecordHomerunValue, tvSeasonRecordHomerunValueCustomDataSeasonScoreHomerun);
            TextViewBindingAdapter.setText(this.tvSeasonRecordLoseValue, tvSeasonRecordLoseCustomDataSeasonScoreLose);
            TextViewBindingAdapter.setText(this.tvSeasonRecordRbiValue, tvSeasonRecordRbiValueCustomDataSeasonScoreRbi);
            TextViewBindingAdapter.setText(this.tvSeasonRecordSaveValue, tvSeasonRecordSaveCustomDataSeasonScoreSave);
            TextViewBindingAdapter.setText(this.tvSeasonRecordWinValue, tvSeasonRecordWinValueCustomDataSeasonScoreWin);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customData
        flag 1 (0x2L): null
    flag mapping end*/
}
