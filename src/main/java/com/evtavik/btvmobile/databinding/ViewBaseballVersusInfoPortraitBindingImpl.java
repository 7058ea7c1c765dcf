/*
 * Concrete binding for the portrait baseball match-up layout; it turns one CurrentPlayData object
 * into the text of the layout's bound text views. The constructor has the base class walk the
 * inflated tree into a 48-slot array, passes the slots to the parent constructor, clears the
 * temporary binding tags and calls invalidateAll. A long bit set records what changed:
 * setCurrentPlayDto sets 0x1, invalidateAll sets 0x2, and each of them requests a rebind.
 * executeBindings takes and clears that set under the object's lock. It then reads the vsScore,
 * versus and seasonScore parts with null checks and writes 24 strings into text views.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData;

public class ViewBaseballVersusInfoPortraitBindingImpl extends ViewBaseballVersusInfoPortraitBinding {
    /**
     * The layout has no included layouts, so no nested bindings are created.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps ids of views that carry an id but no binding expression to slots 25 to 47. Views with
     * expressions are found by their binding tags in slots 0 to 24, with the root at slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_next_batter_container, 25);
        sViewsWithIds.put(R.id.tv_next_batter_1, 26);
        sViewsWithIds.put(R.id.tv_next_batter_2, 27);
        sViewsWithIds.put(R.id.tv_next_batter_3, 28);
        sViewsWithIds.put(R.id.rl_player_info_container, 29);
        sViewsWithIds.put(R.id.iv_pitcher_img, 30);
        sViewsWithIds.put(R.id.tv_pitcher_percent, 31);
        sViewsWithIds.put(R.id.tv_pitcher_throw, 32);
        sViewsWithIds.put(R.id.tv_pitcher_inning, 33);
        sViewsWithIds.put(R.id.tv_pitcher_strike, 34);
        sViewsWithIds.put(R.id.tv_pitcher_ball, 35);
        sViewsWithIds.put(R.id.rl_batter_info, 36);
        sViewsWithIds.put(R.id.tv_batter_try, 37);
        sViewsWithIds.put(R.id.tv_batter_hit_and_run, 38);
        sViewsWithIds.put(R.id.tv_batter_hit, 39);
        sViewsWithIds.put(R.id.tv_batter_homerun, 40);
        sViewsWithIds.put(R.id.iv_batter_img, 41);
        sViewsWithIds.put(R.id.tv_batter_percent, 42);
        sViewsWithIds.put(R.id.ll_versus_score_container, 43);
        sViewsWithIds.put(R.id.v_divider_1, 44);
        sViewsWithIds.put(R.id.v_divider_2, 45);
        sViewsWithIds.put(R.id.v_divider_3, 46);
        sViewsWithIds.put(R.id.v_divider_4, 47);
    }

    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with
     * 0x2. executeBindings resets it to 0 on each pass.
     */
    private long mDirtyFlags = -1;

    public ViewBaseballVersusInfoPortraitBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // 48 is the slot count: the root and 24 bound views fill slots 0 to 24, and the 23 id-only
        // views from sViewsWithIds fill slots 25 to 47.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }

    private ViewBaseballVersusInfoPortraitBindingImpl(DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
        // Each cast takes a view from the slot mapBindings filled, in the parent constructor's
        // parameter order. Passing 0 local fields means no observable object is tracked, which is
        // why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[44]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[47]
            );
        // mapBindings found the bound views through binding tags, and these calls remove those
        // temporary tags. setRootTag then attaches this binding to the root so the binding can be
        // retrieved from that view.
        this.rlRoot.setTag(null);
        this.tvBatterHitAndRunCount.setTag(null);
        this.tvBatterHitCount.setTag(null);
        this.tvBatterHomerunCount.setTag(null);
        this.tvBatterName.setTag(null);
        this.tvBatterNumber.setTag(null);
        this.tvBatterScore.setTag(null);
        this.tvBatterTryCount.setTag(null);
        this.tvPitcherBallCount.setTag(null);
        this.tvPitcherInningCount.setTag(null);
        this.tvPitcherName.setTag(null);
        this.tvPitcherNumber.setTag(null);
        this.tvPitcherPercentCount.setTag(null);
        this.tvPitcherStrikeCount.setTag(null);
        this.tvPitcherThrowCount.setTag(null);
        this.tvSeasonCount.setTag(null);
        this.tvSeasonHit.setTag(null);
        this.tvSeasonHitAndRun.setTag(null);
        this.tvSeasonHomerun.setTag(null);
        this.tvSeasonPercent.setTag(null);
        this.tvTotalCount.setTag(null);
        this.tvTotalHit.setTag(null);
        this.tvTotalHitAndRun.setTag(null);
        this.tvTotalHomerun.setTag(null);
        this.tvTotalPercent.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings. The bound text views are
        // therefore written even if no data is ever set, and in that case they get null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than |= drops any other pending bit. 0x2 alone still
                // passes the 0x3 mask and makes executeBindings refresh every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports only this binding's own dirty bits; the layout has no contained bindings that could
     * also be pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry for setting a variable by id. Id 1 is the same property id this class notifies
     * for currentPlayDto. Any other id returns false and the value is ignored, which tells the
     * caller this layout declares no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setCurrentPlayDto((com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentPlayDto(@Nullable CurrentPlayData CurrentPlayDto) {
        this.currentPlayDto = CurrentPlayDto;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs callbacks registered on this binding. requestRebind
        // schedules executeBindings instead of running it now, so several setter calls in a row
        // lead to one pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and resetting the flags under the lock means a setter that runs during the pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String currentPlayDtoSeasonScoreHitRate = null;
        java.lang.String currentPlayDtoSeasonScoreEra = null;
        java.lang.String currentPlayDtoVsScoreAllHit = null;
        java.lang.String currentPlayDtoVersusLeftName = null;
        java.lang.String currentPlayDtoVsScoreAllHome = null;
        java.lang.String currentPlayDtoVersusBall = null;
        // The field is read once into a local, so the whole pass uses one object even if the
        // setter replaces it meanwhile.
        CurrentPlayData currentPlayDto = this.currentPlayDto;
        CurrentPlayData.VsScoreInfo currentPlayDtoVsScore = null;
        CurrentPlayData.VersusInfo currentPlayDtoVersus = null;
        CurrentPlayData.SeasonScoreInfo currentPlayDtoSeasonScore = null;
        java.lang.String currentPlayDtoVsScoreSeasonBattingCount = null;
        java.lang.String currentPlayDtoVsScoreSeasonHome = null;
        java.lang.String currentPlayDtoVersusLeftNo = null;
        java.lang.String currentPlayDtoVsScoreSeasonBatting = null;
        java.lang.String currentPlayDtoVersusStrike = null;
        java.lang.String currentPlayDtoVsScoreAllBattingCount = null;
        java.lang.String currentPlayDtoVersusRightNo = null;
        java.lang.String currentPlayDtoVersusRightName = null;
        java.lang.String currentPlayDtoVsScoreSeasonHit = null;
        java.lang.String currentPlayDtoVsScoreAllBatting = null;
        java.lang.String currentPlayDtoVsScoreAllHitRate = null;
        java.lang.String currentPlayDtoVsScoreSeasonHitRate = null;
        java.lang.String currentPlayDtoVersusInning = null;
        java.lang.String currentPlayDtoVersusHit = null;
        java.lang.String currentPlayDtoVersusBatting = null;
        java.lang.String currentPlayDtoVersusHomerun = null;
        java.lang.String currentPlayDtoVersusBattingCount = null;
        java.lang.String currentPlayDtoVersusBallCount = null;

        // 0x3 covers both bits: a new currentPlayDto (0x1) or invalidateAll (0x2). For example,
        // with dirtyFlags 0x1 after only setCurrentPlayDto, 0x1 & 0x3 = 1, so the values are read.
        if ((dirtyFlags & 0x3L) != 0) {
                // Each level is null-checked. A null currentPlayDto leaves all three parts null,
                // and a null part leaves all of its strings null.
                if (currentPlayDto != null) {
                    currentPlayDtoVsScore = currentPlayDto.vsScore;
                    currentPlayDtoVersus = currentPlayDto.versus;
                    currentPlayDtoSeasonScore = currentPlayDto.seasonScore;
                }
                // read currentPlayDto.vsScore
                if (currentPlayDtoVsScore != null) {
                    currentPlayDtoVsScoreAllBattingCount = currentPlayDtoVsScore.allBattingCount;
                    currentPlayDtoVsScoreAllHit = currentPlayDtoVsScore.allHit;
                    currentPlayDtoVsScoreSeasonBattingCount = currentPlayDtoVsScore.seasonBattingCount;
                    currentPlayDtoVsScoreSeasonHome = currentPlayDtoVsScore.seasonHomerun;
                    currentPlayDtoVsScoreSeasonBatting = currentPlayDtoVsScore.seasonBatting;
                    currentPlayDtoVsScoreSeasonHit = currentPlayDtoVsScore.seasonHit;
                    currentPlayDtoVsScoreSeasonHitRate = currentPlayDtoVsScore.seasonHitRate;
                    currentPlayDtoVsScoreAllHitRate = currentPlayDtoVsScore.allHitRate;
                    currentPlayDtoVsScoreAllHome = currentPlayDtoVsScore.allHomerun;
                    currentPlayDtoVsScoreAllBatting = currentPlayDtoVsScore.allBatting;
                }
                // read currentPlayDto.versus
                if (currentPlayDtoVersus != null) {
                    currentPlayDtoVersusBatting = currentPlayDtoVersus.batting;
                    currentPlayDtoVersusLeftNo = currentPlayDtoVersus.leftNo;
                    currentPlayDtoVersusHomerun = currentPlayDtoVersus.homerun;
                    currentPlayDtoVersusBattingCount = currentPlayDtoVersus.battingCount;
                    currentPlayDtoVersusHit = currentPlayDtoVersus.hit;
                    currentPlayDtoVersusLeftName = currentPlayDtoVersus.leftName;
                    currentPlayDtoVersusStrike = currentPlayDtoVersus.strike;
                    currentPlayDtoVersusInning = currentPlayDtoVersus.inning;
                    currentPlayDtoVersusBall = currentPlayDtoVersus.ball;
                    currentPlayDtoVersusRightNo = currentPlayDtoVersus.rightNo;
                    currentPlayDtoVersusBallCount = currentPlayDtoVersus.ballCount;
                    currentPlayDtoVersusRightName = currentPlayDtoVersus.rightName;
                }
                // read currentPlayDto.seasonScore
                if (currentPlayDtoSeasonScore != null) {
                    currentPlayDtoSeasonScoreEra = currentPlayDtoSeasonScore.era;
                    currentPlayDtoSeasonScoreHitRate = currentPlayDtoSeasonScore.hitRate;
                }
        }
        // Uses the same mask, so reads and writes happen together. A null string clears its text
        // view, and TextViewBindingAdapter.setText skips the write when the new text equals the
        // current one.
        if ((dirtyFlags & 0x3L) != 0) {
            // Batter views take the versus right-side fields and pitcher views the versus
            // left-side fields. The season and total rows take vsScore fields, and tvBatterScore
            // and tvPitcherPercentCount take seasonScore fields.
            TextViewBindingAdapter.setText(this.tvBatterHitAndRunCount, currentPlayDtoVersusHit);
            TextViewBindingAdapter.setText(this.tvBatterHitCount, currentPlayDtoVersusBattingCount);
            TextViewBindingAdapter.setText(this.tvBatterHomerunCount, currentPlayDtoVersusHomerun);
            TextViewBindingAdapter.setText(this.tvBatterName, currentPlayDtoVersusRightName);
            TextViewBindingAdapter.setText(this.tvBatterNumber, currentPlayDtoVersusRightNo);
            TextViewBindingAdapter.setText(this.tvBatterScore, currentPlayDtoSeasonScoreHitRate);
            TextViewBindingAdapter.setText(this.tvBatterTryCount, currentPlayDtoVersusBatting);
            TextViewBindingAdapter.setText(this.tvPitcherBallCount, currentPlayDtoVersusBall);
            TextViewBindingAdapter.setText(this.tvPitcherInningCount, currentPlayDtoVersusInning);
            TextViewBindingAdapter.setText(this.tvPitcherName, currentPlayDtoVersusLeftName);
            TextViewBindingAdapter.setText(this.tvPitcherNumber, currentPlayDtoVersusLeftNo);
            TextViewBindingAdapter.setText(this.tvPitcherPercentCount, currentPlayDtoSeasonScoreEra);
            TextViewBindingAdapter.setText(this.tvPitcherStrikeCount, currentPlayDtoVersusStrike);
            TextViewBindingAdapter.setText(this.tvPitcherThrowCount, currentPlayDtoVersusBallCount);
            TextViewBindingAdapter.setText(this.tvSeasonCount, currentPlayDtoVsScoreSeasonBatting);
            TextViewBindingAdapter.setText(this.tvSeasonHit, currentPlayDtoVsScoreSeasonBattingCount);
            TextViewBindingAdapter.setText(this.tvSeasonHitAndRun, currentPlayDtoVsScoreSeasonHit);
            TextViewBindingAdapter.setText(this.tvSeasonHomerun, currentPlayDtoVsScoreSeasonHome);
            TextViewBindingAdapter.setText(this.tvSeasonPercent, currentPlayDtoVsScoreSeasonHitRate);
            TextViewBindingAdapter.setText(this.tvTotalCount, currentPlayDtoVsScoreAllBatting);
            TextViewBindingAdapter.setText(this.tvTotalHit, currentPlayDtoVsScoreAllBattingCount);
            TextViewBindingAdapter.setText(this.tvTotalHitAndRun, currentPlayDtoVsScoreAllHit);
            TextViewBindingAdapter.setText(this.tvTotalHomerun, currentPlayDtoVsScoreAllHome);
            TextViewBindingAdapter.setText(this.tvTotalPercent, currentPlayDtoVsScoreAllHitRate);
        }
    }

    /**
     * Returns false because the parent was given zero local fields, so no observable is ever
     * registered to report a change here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): currentPlayDto
        flag 1 (0x2L): null
    flag mapping end*/
}
