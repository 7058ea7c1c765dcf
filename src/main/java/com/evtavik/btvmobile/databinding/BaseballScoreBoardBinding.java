/*
 * Holds typed references to the views of view_baseball_score_board, plus two bindable TeamScore
 * values, one for the top and one for the bottom. Subclasses hand in thirteen views, which are
 * kept in public final fields: a RecyclerView, two plain indicator Views and five TextViews for
 * each side. The TeamScore values live in protected fields that subclasses write through the
 * abstract setters and that callers read through the getters. As in the other bindings, inflate
 * creates a new tree and bind wraps one that exists; overloads without a component use
 * DataBindingUtil's default.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore;

/**
 * Binding for view_baseball_score_board.
 */
public abstract class BaseballScoreBoardBinding extends ViewDataBinding {
    /**
     * The left and right indicators are typed only as View, so any widget in the layout fits here.
     */
    @NonNull
    public final View leftScrollEnableIndicator;

    @NonNull
    public final View rightScrollEnableIndicator;

    @NonNull
    public final RecyclerView rvScoreBoard;

    @NonNull
    public final TextView tvBottomTeamB;

    @NonNull
    public final TextView tvBottomTeamE;

    @NonNull
    public final TextView tvBottomTeamH;

    @NonNull
    public final TextView tvBottomTeamName;

    @NonNull
    public final TextView tvBottomTeamR;

    @NonNull
    public final TextView tvTopTeamB;

    @NonNull
    public final TextView tvTopTeamE;

    @NonNull
    public final TextView tvTopTeamH;

    @NonNull
    public final TextView tvTopTeamName;

    @NonNull
    public final TextView tvTopTeamR;

    @Bindable
    protected TeamScore mScoreOfTop;

    @Bindable
    protected TeamScore mScoreOfBottom;

    /**
     * The local field count is passed through; the two TeamScore values are not constructor
     * arguments and start null.
     */
    protected BaseballScoreBoardBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, View leftScrollEnableIndicator, View rightScrollEnableIndicator, RecyclerView rvScoreBoard, TextView tvBottomTeamB, TextView tvBottomTeamE, TextView tvBottomTeamH, TextView tvBottomTeamName, TextView tvBottomTeamR, TextView tvTopTeamB, TextView tvTopTeamE, TextView tvTopTeamH, TextView tvTopTeamName, TextView tvTopTeamR) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftScrollEnableIndicator = leftScrollEnableIndicator;
        this.rightScrollEnableIndicator = rightScrollEnableIndicator;
        this.rvScoreBoard = rvScoreBoard;
        this.tvBottomTeamB = tvBottomTeamB;
        this.tvBottomTeamE = tvBottomTeamE;
        this.tvBottomTeamH = tvBottomTeamH;
        this.tvBottomTeamName = tvBottomTeamName;
        this.tvBottomTeamR = tvBottomTeamR;
        this.tvTopTeamB = tvTopTeamB;
        this.tvTopTeamE = tvTopTeamE;
        this.tvTopTeamH = tvTopTeamH;
        this.tvTopTeamName = tvTopTeamName;
        this.tvTopTeamR = tvTopTeamR;
    }

    /**
     * Abstract: how the value is stored and applied is left to the subclass, and null is allowed.
     */
    public abstract void setScoreOfTop(@Nullable TeamScore scoreOfTop);

    /**
     * Returns the stored field as is, which is null if nothing was set.
     */
    @Nullable
    public TeamScore getScoreOfTop() {
        return mScoreOfTop;
    }

    public abstract void setScoreOfBottom(@Nullable TeamScore scoreOfBottom);

    @Nullable
    public TeamScore getScoreOfBottom() {
        return mScoreOfBottom;
    }

    @NonNull
    public static BaseballScoreBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout and adds it to root when attachToRoot is true.
     */
    @NonNull
    public static BaseballScoreBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<BaseballScoreBoardBinding>inflate(inflater, R.layout.view_baseball_score_board, root, attachToRoot, component);
    }

    @NonNull
    public static BaseballScoreBoardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseballScoreBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<BaseballScoreBoardBinding>inflate(inflater, R.layout.view_baseball_score_board, null, false, component);
    }

    /**
     * Wraps an already inflated view, using the default component.
     */
    public static BaseballScoreBoardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BaseballScoreBoardBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (BaseballScoreBoardBinding)bind(component, view, R.layout.view_baseball_score_board);
    }
}
