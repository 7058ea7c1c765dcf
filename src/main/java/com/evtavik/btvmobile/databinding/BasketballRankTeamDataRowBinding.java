/*
 * Holds the eleven text views of a basketball rank statistics row as typed fields, with static
 * inflate and bind helpers for R.layout.view_basketball_rank_team_data_row. The fields are final
 * and set once in the constructor, so callers write each statistic straight into its view; no
 * expression in this class fills them. Overloads without a component pass DataBindingUtil's
 * default component to the overload that takes one.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.evtavik.btvmobile.R;

/**
 * Binding for view_basketball_rank_team_data_row.
 */
public abstract class BasketballRankTeamDataRowBinding extends ViewDataBinding {
    /**
     * tv3Point comes first because the fields and constructor parameters follow the names
     * alphabetically, with the digit ahead of the letters.
     */
    @NonNull
    public final TextView tv3Point;

    @NonNull
    public final TextView tvAssist;

    @NonNull
    public final TextView tvFreeThrowSuccessRate;

    @NonNull
    public final TextView tvGameCount;

    @NonNull
    public final TextView tvGameDiff;

    @NonNull
    public final TextView tvLoseCount;

    @NonNull
    public final TextView tvRebound;

    @NonNull
    public final TextView tvScoreAvg;

    @NonNull
    public final TextView tvSteal;

    @NonNull
    public final TextView tvWinCount;

    @NonNull
    public final TextView tvWinRate;

    /**
     * Eleven text views arrive in one long parameter list of the same type, so swapping two
     * arguments still compiles but puts each statistic in the other's view; the order must match
     * the field list above.
     */
    protected BasketballRankTeamDataRowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView tv3Point, TextView tvAssist, TextView tvFreeThrowSuccessRate, TextView tvGameCount, TextView tvGameDiff, TextView tvLoseCount, TextView tvRebound, TextView tvScoreAvg, TextView tvSteal, TextView tvWinCount, TextView tvWinRate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tv3Point = tv3Point;
        this.tvAssist = tvAssist;
        this.tvFreeThrowSuccessRate = tvFreeThrowSuccessRate;
        this.tvGameCount = tvGameCount;
        this.tvGameDiff = tvGameDiff;
        this.tvLoseCount = tvLoseCount;
        this.tvRebound = tvRebound;
        this.tvScoreAvg = tvScoreAvg;
        this.tvSteal = tvSteal;
        this.tvWinCount = tvWinCount;
        this.tvWinRate = tvWinRate;
    }

    @NonNull
    public static BasketballRankTeamDataRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BasketballRankTeamDataRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<BasketballRankTeamDataRowBinding>inflate(inflater, R.layout.view_basketball_rank_team_data_row, root, attachToRoot, component);
    }

    @NonNull
    public static BasketballRankTeamDataRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BasketballRankTeamDataRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent and attachToRoot false give a detached row, which the caller must attach.
        return DataBindingUtil.<BasketballRankTeamDataRowBinding>inflate(inflater, R.layout.view_basketball_rank_team_data_row, null, false, component);
    }

    public static BasketballRankTeamDataRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BasketballRankTeamDataRowBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must be the root inflated from this row layout, since the binding is looked up
        // by layout id and cast to this type.
        return (BasketballRankTeamDataRowBinding)bind(component, view, R.layout.view_basketball_rank_team_data_row);
    }
}
