package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import com.evtavik.btvmobile.R;

/**
 * Concrete binding for view_baseball_score_board. No expression reads the variables, so executeBindings
 * has no views to update.
 */
public class BaseballScoreBoardBindingImpl extends BaseballScoreBoardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_scroll_enable_indicator, 1);
        sViewsWithIds.put(R.id.rv_score_board, 2);
        sViewsWithIds.put(R.id.right_scroll_enable_indicator, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public BaseballScoreBoardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BaseballScoreBoardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        this.mScoreOfTop = ScoreOfTop;
    }

    @Override
    public void setScoreOfBottom(@Nullable com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore ScoreOfBottom) {
        this.mScoreOfBottom = ScoreOfBottom;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
