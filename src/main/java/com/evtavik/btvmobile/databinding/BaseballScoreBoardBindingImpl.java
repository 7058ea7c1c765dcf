/*
 * Fills the baseball score board's two rows of text, one for the top team and one for the bottom
 * team, from two TeamScore variables. Setters store the new score, set a dirty bit and request a
 * rebind. executeBindings later takes and clears those bits under the lock and rewrites a row only
 * when its bit is set. The dirty bits are the shared state: 0x1 for the top score, 0x2 for the
 * bottom score and 0x4 for a full invalidation. The constructor leaves 0x4 behind, so the first
 * pass fills both rows.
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
 * Concrete binding for view_baseball_score_board. The team names and the R, H, E and B totals come
 * from scoreOfTop and scoreOfBottom, as in the landscape and portrait score boards.
 */
public class BaseballScoreBoardBindingImpl extends BaseballScoreBoardBinding  {

    /**
     * Stays null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // 13 ids take slots 1 to 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_top_team_name, 1);
        sViewsWithIds.put(R.id.tv_bottom_team_name, 2);
        sViewsWithIds.put(R.id.left_scroll_enable_indicator, 3);
        sViewsWithIds.put(R.id.rv_score_board, 4);
        sViewsWithIds.put(R.id.right_scroll_enable_indicator, 5);
        sViewsWithIds.put(R.id.tv_top_team_r, 6);
        sViewsWithIds.put(R.id.tv_top_team_h, 7);
        sViewsWithIds.put(R.id.tv_top_team_e, 8);
        sViewsWithIds.put(R.id.tv_top_team_b, 9);
        sViewsWithIds.put(R.id.tv_bottom_team_r, 10);
        sViewsWithIds.put(R.id.tv_bottom_team_h, 11);
        sViewsWithIds.put(R.id.tv_bottom_team_e, 12);
        sViewsWithIds.put(R.id.tv_bottom_team_b, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Sizes the bindings array at 14, the root plus the 13 mapped ids, and lets mapBindings walk
     * the view tree to fill each slot with the view found for that id.
     */
    public BaseballScoreBoardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private BaseballScoreBoardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the views in the order the base constructor takes them, which follows their names
        // alphabetically rather than their slots: bindings[3], the left scroll indicator, comes
        // first and the top team name in bindings[1] comes near the end. The 0 is the count of
        // observed local fields; none are observed.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag left on the root view, then records this binding on the root so
        // that a later bind on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is requested only after every view field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them in: 0x4 alone matches both masks in
                // executeBindings, so both rows are refilled.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set means a setter or invalidateAll ran since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 22 routes to the top score and id 2 to the bottom score, the same ids the setters
        // pass to notifyPropertyChanged. A value of the wrong type throws ClassCastException at
        // the cast, and any other id returns false with nothing stored.
        if (22 == variableId) {
            setScoreOfTop((com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore) variable);
        }
        else if (2 == variableId) {
            setScoreOfBottom((com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScoreOfTop(@Nullable com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore ScoreOfTop) {
        // The field is written before the dirty bit so that the pass requested below reads the new
        // score; null is allowed and blanks the top row.
        this.mScoreOfTop = ScoreOfTop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable 22 changed, then asks for a rebind; the
        // text views change only when executeBindings runs.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setScoreOfBottom(@Nullable com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore ScoreOfBottom) {
        // Mirrors setScoreOfTop with bit 0x2 and id 2, so the next pass refreshes the bottom row.
        this.mScoreOfBottom = ScoreOfBottom;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields registered, there is no field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits in one locked step, so a setter that runs during this
            // pass sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore scoreOfTop = this.mScoreOfTop;
        com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore scoreOfBottom = this.mScoreOfBottom;

        // 0x5 is scoreOfTop changed (0x1) or everything invalidated (0x4); 0x6 the same for
        // scoreOfBottom. A null score clears its row.
        if ((dirtyFlags & 0x5L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so
            // repeated passes with the same score leave the view alone.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopTeamName, scoreOfTop != null ? scoreOfTop.teamName : null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopTeamR, scoreOfTop != null ? scoreOfTop.result : null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopTeamH, scoreOfTop != null ? scoreOfTop.hits : null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopTeamE, scoreOfTop != null ? scoreOfTop.errors : null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopTeamB, scoreOfTop != null ? scoreOfTop.baseOnBalls : null);
        }
        // With dirtyFlags 0x1 from setScoreOfTop alone, 0x1 & 0x6 is 0, so the bottom row keeps
        // its text; with 0x4 both checks pass.
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBottomTeamName, scoreOfBottom != null ? scoreOfBottom.teamName : null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBottomTeamR, scoreOfBottom != null ? scoreOfBottom.result : null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBottomTeamH, scoreOfBottom != null ? scoreOfBottom.hits : null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBottomTeamE, scoreOfBottom != null ? scoreOfBottom.errors : null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBottomTeamB, scoreOfBottom != null ? scoreOfBottom.baseOnBalls : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
