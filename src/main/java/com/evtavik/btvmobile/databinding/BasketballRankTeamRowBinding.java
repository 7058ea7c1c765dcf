/*
 * Gives typed access to a rank team row's logo image, rank container, rank text and team name
 * text, and offers static inflate and bind helpers for R.layout.view_basketball_rank_team_row.
 * Each overload without a component passes DataBindingUtil's default component on. The views are
 * final fields set once, so callers fill them directly.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.evtavik.btvmobile.R;

/**
 * Binding for view_basketball_rank_team_row.
 */
public abstract class BasketballRankTeamRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivTeamLogo;

    @NonNull
    public final RelativeLayout rlRankContainer;

    @NonNull
    public final TextView tvRank;

    @NonNull
    public final TextView tvTeamName;

    /**
     * The parameters differ in type except the two TextViews, rank and then team name; swapping
     * those two still compiles and shows each value in the other's place.
     */
    protected BasketballRankTeamRowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView ivTeamLogo, RelativeLayout rlRankContainer, TextView tvRank, TextView tvTeamName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTeamLogo = ivTeamLogo;
        this.rlRankContainer = rlRankContainer;
        this.tvRank = tvRank;
        this.tvTeamName = tvTeamName;
    }

    @NonNull
    public static BasketballRankTeamRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BasketballRankTeamRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<BasketballRankTeamRowBinding>inflate(inflater, R.layout.view_basketball_rank_team_row, root, attachToRoot, component);
    }

    @NonNull
    public static BasketballRankTeamRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BasketballRankTeamRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Without a parent the row is inflated detached and its root layout params are not
        // resolved, so the caller must attach it.
        return DataBindingUtil.<BasketballRankTeamRowBinding>inflate(inflater, R.layout.view_basketball_rank_team_row, null, false, component);
    }

    public static BasketballRankTeamRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BasketballRankTeamRowBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Works only on a view inflated from this layout, since the lookup is by layout id and the
        // result is cast here.
        return (BasketballRankTeamRowBinding)bind(component, view, R.layout.view_basketball_rank_team_row);
    }
}
