/*
 * Concrete binding that copies the text fields of the top and bottom TeamScore into the landscape
 * scoreboard views. Each setter stores its score, sets a dirty bit under the object lock and asks
 * for a rebind; executeBindings later takes and clears those bits and rewrites only the group of
 * views whose score changed. Bit 0x1 stands for the top score, 0x2 for the bottom score and 0x4
 * for a full refresh, so the masks 0x5 and 0x6 select each group together with the refresh bit.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore;

public class ViewBaseballScoreBoardLandscapeBindingImpl extends ViewBaseballScoreBoardLandscapeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, for views that have an id but no
     * binding expression. Slot 0 is the root and slots 1 to 14 are the bound text views, so these
     * occupy slots 15 to 21.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_baseball_left_team_logo, 15);
        sViewsWithIds.put(R.id.ll_team_name_container, 16);
        sViewsWithIds.put(R.id.ll_summary_container, 17);
        sViewsWithIds.put(R.id.rv_score_board, 18);
        sViewsWithIds.put(R.id.left_scroll_enable_indicator, 19);
        sViewsWithIds.put(R.id.right_scroll_enable_indicator, 20);
        sViewsWithIds.put(R.id.iv_baseball_right_team_logo, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ViewBaseballScoreBoardLandscapeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of 22 slots, which the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ViewBaseballScoreBoardLandscapeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable object is watched, which is also why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[21]
            , (android.view.View) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.view.View) bindings[20]
            , (android.support.v7.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The bound views were located through their tags, and those tags are cleared once each
        // view has been taken.
        this.rootLayout.setTag(null);
        this.tvBaseballLeftTeamName.setTag(null);
        this.tvBaseballLeftTeamScore.setTag(null);
        this.tvBaseballRightTeamName.setTag(null);
        this.tvBaseballRightTeamScore.setTag(null);
        this.tvBottomTeamB.setTag(null);
        this.tvBottomTeamE.setTag(null);
        this.tvBottomTeamH.setTag(null);
        this.tvBottomTeamName.setTag(null);
        this.tvBottomTeamR.setTag(null);
        this.tvTopTeamB.setTag(null);
        this.tvTopTeamE.setTag(null);
        this.tvTopTeamH.setTag(null);
        this.tvTopTeamName.setTag(null);
        this.tvTopTeamR.setTag(null);
        // Stores this binding on the root view so that a later lookup of the binding for that view
        // finds this instance.
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings writes both groups, even while
        // both scores are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 or 0x2 bit is dropped. This loses
                // nothing because 0x4 already falls inside both masks 0x5 and 0x6.
                mDirtyFlags = 0x4L;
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

    // variable ids: 22 = scoreOfTop, 2 = scoreOfBottom
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 22 or 2, so the caller knows the variable was not
        // taken. A value that is not a TeamScore makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (22 == variableId) {
            setScoreOfTop((TeamScore) variable);
        }
        else if (2 == variableId) {
            setScoreOfBottom((TeamScore) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScoreOfTop(@Nullable TeamScore ScoreOfTop) {
        // The field is written before the bit is set, so the pass triggered by requestRebind reads
        // the new score. Example: after only this call the flags are 0x1, 0x1 & 0x6 is 0, and the
        // right-hand views keep their text.
        this.scoreOfTop = ScoreOfTop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setScoreOfBottom(@Nullable TeamScore ScoreOfBottom) {
        // Same steps for the bottom score, using bit 0x2 and property id 2; only the views tested
        // by mask 0x6 are rewritten.
        this.scoreOfBottom = ScoreOfBottom;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together under the lock means a setter that runs after
        // this point sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Each score is read into a local once, so the whole pass works on one snapshot even if a
        // setter replaces the field meanwhile.
        com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore scoreOfTop = this.scoreOfTop;
        com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore scoreOfBottom = this.scoreOfBottom;
        java.lang.String topTeamR = null;
        java.lang.String bottomTeamRResult = null;
        java.lang.String bottomTeamEErrors = null;
        java.lang.String bottomTeamBBaseOnBalls = null;
        java.lang.String bottomTeamName = null;
        java.lang.String topTeamErrors = null;
        java.lang.String topTeamHHits = null;
        java.lang.String topTeamBaseOnBalls = null;
        java.lang.String bottomTeamH = null;
        java.lang.String topTeamName = null;

        // Example: flags 0x1 give 0x1 & 0x5 = 1, so the top group is read; flags 0x4 from
        // invalidateAll give a nonzero result for both 0x5 and 0x6.
        if ((dirtyFlags & 0x5L) != 0) {


            // A null top score leaves every top string null, so the views below are blanked rather
            // than left with old text.
            if (scoreOfTop != null) {
                // read scoreOfTop.errors
                topTeamErrors = scoreOfTop.errors;
                // read scoreOfTop.baseOnBalls
                topTeamBaseOnBalls = scoreOfTop.baseOnBalls;
                // read scoreOfTop.teamName
                topTeamName = scoreOfTop.teamName;
                // read scoreOfTop.hits
                topTeamHHits = scoreOfTop.hits;
                // read scoreOfTop.result
                topTeamR = scoreOfTop.result;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {


            if (scoreOfBottom != null) {
                // read scoreOfBottom.result
                bottomTeamRResult = scoreOfBottom.result;
                // read scoreOfBottom.errors
                bottomTeamEErrors = scoreOfBottom.errors;
                // read scoreOfBottom.teamName
                bottomTeamName = scoreOfBottom.teamName;
                // read scoreOfBottom.baseOnBalls
                bottomTeamBBaseOnBalls = scoreOfBottom.baseOnBalls;
                // read scoreOfBottom.hits
                bottomTeamH = scoreOfBottom.hits;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // The top team name fills both the left summary name and the table name column, and
            // the result feeds both the left score and the R column.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBaseballLeftTeamName, topTeamName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBaseballLeftTeamScore, topTeamR);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopTeamB, topTeamBaseOnBalls);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopTeamE, topTeamErrors);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopTeamH, topTeamHHits);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopTeamName, topTeamName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopTeamR, topTeamR);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The right-hand views mirror the top group: the name goes to two views and the result
            // to both the right score and the R column.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBaseballRightTeamName, bottomTeamName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBaseballRightTeamScore, bottomTeamRResult);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBottomTeamB, bottomTeamBBaseOnBalls);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBottomTeamE, bottomTeamEErrors);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBottomTeamH, bottomTeamH);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBottomTeamName, bottomTeamName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBottomTeamR, bottomTeamRResult);
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): scoreOfTop
        flag 1 (0x2L): scoreOfBottom
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
