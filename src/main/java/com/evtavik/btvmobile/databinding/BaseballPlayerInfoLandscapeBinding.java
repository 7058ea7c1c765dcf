/*
 * Holds typed references to the five views of view_baseball_player_info_landscape, one ImageView
 * and four TextViews, and offers the static ways to obtain that binding. Subclasses hand the views
 * in, and they are stored once in public final fields that callers read directly. This class
 * declares no bindable properties, so content reaches the views only through those fields. inflate
 * creates a new tree and bind wraps an existing one; overloads without a component use
 * DataBindingUtil's default.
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
import android.widget.TextView;
import com.evtavik.btvmobile.R;

/**
 * Binding for view_baseball_player_info_landscape.
 */
public abstract class BaseballPlayerInfoLandscapeBinding extends ViewDataBinding {
    /**
     * Non-null and final: set once by the constructor and never reassigned.
     */
    @NonNull
    public final ImageView ivBaseballPlayerFace;

    @NonNull
    public final TextView tvBaseballPlayerName;

    @NonNull
    public final TextView tvBaseballPlayerNumber;

    @NonNull
    public final TextView tvBaseballPlayerScore;

    @NonNull
    public final TextView tvBaseballScoreType;

    /**
     * Parameters match the field order, and the layout's ids are mapped to slots in this same
     * order, so the subclass needs no reordering.
     */
    protected BaseballPlayerInfoLandscapeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView ivBaseballPlayerFace, TextView tvBaseballPlayerName, TextView tvBaseballPlayerNumber, TextView tvBaseballPlayerScore, TextView tvBaseballScoreType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBaseballPlayerFace = ivBaseballPlayerFace;
        this.tvBaseballPlayerName = tvBaseballPlayerName;
        this.tvBaseballPlayerNumber = tvBaseballPlayerNumber;
        this.tvBaseballPlayerScore = tvBaseballPlayerScore;
        this.tvBaseballScoreType = tvBaseballScoreType;
    }

    /**
     * Forwards with the default component; a non-null root supplies LayoutParams, and attachToRoot
     * decides whether the new tree is added to it.
     */
    @NonNull
    public static BaseballPlayerInfoLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseballPlayerInfoLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<BaseballPlayerInfoLandscapeBinding>inflate(inflater, R.layout.view_baseball_player_info_landscape, root, attachToRoot, component);
    }

    @NonNull
    public static BaseballPlayerInfoLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false, so the result is detached and has no parent LayoutParams.
     */
    @NonNull
    public static BaseballPlayerInfoLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<BaseballPlayerInfoLandscapeBinding>inflate(inflater, R.layout.view_baseball_player_info_landscape, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static BaseballPlayerInfoLandscapeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BaseballPlayerInfoLandscapeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (BaseballPlayerInfoLandscapeBinding)bind(component, view, R.layout.view_baseball_player_info_landscape);
    }
}
