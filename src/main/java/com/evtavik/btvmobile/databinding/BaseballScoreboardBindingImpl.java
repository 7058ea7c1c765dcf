/*
 * Binds three variables (the top team's score, the bottom team's score and the inning data) onto
 * the scoreboard's TextViews. Each setter stores its value, sets one bit in mDirtyFlags, announces
 * the property change and requests a rebind. executeBindings then takes and clears the flags under
 * the lock, reads fields only from objects whose bit (or the invalidate-all bit 0x8) is set, and
 * writes those fields to their views. The constructor maps 32 views from the root and calls
 * invalidateAll, so the first pass fills every bound view. setVariable routes the numeric ids 22,
 * 2 and 9 to the typed setters.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.stadium.StadiumStatusAdapter.StadiumItem;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore;

public class BaseballScoreboardBindingImpl extends ViewBaseballScoreBoardPortraitBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them and every slot comes
     * from this layout's own views.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to slots 16 through 31 of the bindings
     * array; slot 0 and slots 1 to 15 hold the root and the fifteen TextViews whose tags the
     * constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_left_team_logo, 16);
        sViewsWithIds.put(R.id.ll_inning_info, 17);
        sViewsWithIds.put(R.id.iv_base_state, 18);
        sViewsWithIds.put(R.id.iv_runner_1, 19);
        sViewsWithIds.put(R.id.iv_runner_2, 20);
        sViewsWithIds.put(R.id.iv_runner_3, 21);
        sViewsWithIds.put(R.id.v_out_count_dot_1, 22);
        sViewsWithIds.put(R.id.v_out_count_dot_2, 23);
        sViewsWithIds.put(R.id.v_out_count_dot_3, 24);
        sViewsWithIds.put(R.id.iv_right_team_logo, 25);
        sViewsWithIds.put(R.id.top_divider, 26);
        sViewsWithIds.put(R.id.ll_team_name_container, 27);
        sViewsWithIds.put(R.id.ll_summary_container, 28);
        sViewsWithIds.put(R.id.rv_score_board, 29);
        sViewsWithIds.put(R.id.left_scroll_enable_indicator, 30);
        sViewsWithIds.put(R.id.right_scroll_enable_indicator, 31);
    }

    public BaseballScoreboardBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the length of the bindings array and must exceed the highest slot, 31, so a newly
        // mapped view needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private BaseballScoreboardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot by index, and the casts follow the superclass constructor's
        // parameter order, not slot order: for example the second view argument comes from slot
        // 16, the left team logo. The 0 is the count of observed local fields, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.view.View) bindings[30]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[27]
            , (android.view.View) bindings[31]
            , (android.support.v7.widget.RecyclerView) bindings[29]
            , (android.view.View) bindings[26]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[24]
            );
        // The root and the fifteen bound TextViews have their tags cleared once mapped, and
        // setRootTag then links this binding to the root view.
        this.llRoot.setTag(null);
        this.tvBottomTeamB.setTag(null);
        this.tvBottomTeamE.setTag(null);
        this.tvBottomTeamH.setTag(null);
        this.tvBottomTeamName.setTag(null);
        this.tvBottomTeamR.setTag(null);
        this.tvInning.setTag(null);
        this.tvLeftTeamScore.setTag(null);
        this.tvLeftTeamTitle.setTag(null);
        this.tvRightTeamScore.setTag(null);
        this.tvRightTeamTitle.setTag(null);
        this.tvTopTeamB.setTag(null);
        this.tvTopTeamE.setTag(null);
        this.tvTopTeamH.setTag(null);
        this.tvTopTeamName.setTag(null);
        this.tvTopTeamR.setTag(null);
        setRootTag(root);
        // Sets only the 0x8 bit, which is part of every mask in executeBindings, so the first pass
        // writes all fifteen TextViews even before any variable is set; with null variables they
        // receive null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending variable bits, which does no harm
                // because 0x8 alone makes every block in executeBindings run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, since there are no included child
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 22, 2 and 9 route to the top score, bottom score and inning setters; any
        // other id returns false, and an object of the wrong type for a matched id fails the cast
        // with ClassCastException.
        if (22 == variableId) {
            setScoreOfTop((TeamScore) variable);
        }
        else if (2 == variableId) {
            setScoreOfBottom((TeamScore) variable);
        }
        else if (9 == variableId) {
            setInningData((StadiumItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScoreOfTop(@Nullable TeamScore ScoreOfTop) {
        // The field is written before the flag, so a pass that sees bit 0x1 also sees the new
        // value; the same id 22 used in setVariable is then announced to property listeners.
        this.scoreOfTop = ScoreOfTop;
        synchronized(this) {
            // Bits build up until the next pass: setting the top score and then the bottom score
            // leaves 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setScoreOfBottom(@Nullable TeamScore ScoreOfBottom) {
        this.scoreOfBottom = ScoreOfBottom;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setInningData(@Nullable StadiumItem InningData) {
        this.inningData = InningData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is never a change to react to, so no rebind is requested
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter that runs during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String scoreOfTopResult = null;
        java.lang.String scoreOfTopErrors = null;
        java.lang.String scoreOfTopBaseOnBalls = null;
        TeamScore scoreOfTop = this.scoreOfTop;
        java.lang.String scoreOfTopTeamName = null;
        java.lang.String scoreOfTopHits = null;
        TeamScore scoreOfBottom = this.scoreOfBottom;
        StadiumItem inningData = this.inningData;
        java.lang.String scoreOfBottomErrors = null;
        java.lang.String scoreOfBottomResult = null;
        java.lang.String inningDataInning = null;
        java.lang.String scoreOfBottomHits = null;
        java.lang.String scoreOfBottomBaseOnBalls = null;
        java.lang.String scoreOfBottomTeamName = null;

        // Mask 0x9 is the top-score bit plus the invalidate-all bit. Worked example: after only
        // setScoreOfBottom, dirtyFlags is 0x2, so 0x2 & 0x9 and 0x2 & 0xc are 0 and only the 0xa
        // blocks run, leaving the top and inning views untouched.
        if ((dirtyFlags & 0x9L) != 0) {



                // A null team leaves all five strings null, so its views are cleared rather than
                // keeping their old text.
                if (scoreOfTop != null) {
                    // read scoreOfTop.result
                    scoreOfTopResult = scoreOfTop.result;
                    // read scoreOfTop.errors
                    scoreOfTopErrors = scoreOfTop.errors;
                    // read scoreOfTop.baseOnBalls
                    scoreOfTopBaseOnBalls = scoreOfTop.baseOnBalls;
                    // read scoreOfTop.teamName
                    scoreOfTopTeamName = scoreOfTop.teamName;
                    // read scoreOfTop.hits
                    scoreOfTopHits = scoreOfTop.hits;
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {



                if (scoreOfBottom != null) {
                    // read scoreOfBottom.result
                    scoreOfBottomResult = scoreOfBottom.result;
                    // read scoreOfBottom.errors
                    scoreOfBottomErrors = scoreOfBottom.errors;
                    // read scoreOfBottom.teamName
                    scoreOfBottomTeamName = scoreOfBottom.teamName;
                    // read scoreOfBottom.baseOnBalls
                    scoreOfBottomBaseOnBalls = scoreOfBottom.baseOnBalls;
                    // read scoreOfBottom.hits
                    scoreOfBottomHits = scoreOfBottom.hits;
                }
        }
        // Mask 0xc covers the inning bit 0x4 plus invalidate-all; a null inningData leaves the
        // inning text null.
        if ((dirtyFlags & 0xcL) != 0) {



                if (inningData != null) {
                    // read inningData.inning
                    inningDataInning = inningData.inning;
                }
        }
        // The bottom team's result and name are each written to two views: the bottom row of the
        // table and the right-hand score and title.
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBottomTeamB, scoreOfBottomBaseOnBalls);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBottomTeamE, scoreOfBottomErrors);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBottomTeamH, scoreOfBottomHits);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBottomTeamName, scoreOfBottomTeamName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBottomTeamR, scoreOfBottomResult);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightTeamScore, scoreOfBottomResult);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightTeamTitle, scoreOfBottomTeamName);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvInning, inningDataInning);
        }
        // In the same way, the top team's result and name fill both the top row and the left-hand
        // score and title.
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeftTeamScore, scoreOfTopResult);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeftTeamTitle, scoreOfTopTeamName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopTeamB, scoreOfTopBaseOnBalls);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopTeamE, scoreOfTopErrors);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopTeamH, scoreOfTopHits);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopTeamName, scoreOfTopTeamName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopTeamR, scoreOfTopResult);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ScoreOfTop
        flag 1 (0x2L): ScoreOfBottom
        flag 2 (0x4L): InningData
        flag 3 (0x8L): null
    flag mapping end*/
}
