/*
 * Exposes the views of the view_baseball_texting_teams_item layout as typed fields: five
 * RelativeLayout game blocks, each with four TextViews for a top team, top score, bottom team and
 * bottom score. The static inflate and bind methods pass that layout id to DataBindingUtil or
 * ViewDataBinding.bind, which return the concrete subclass registered for the layout. That
 * subclass finds the views and passes them into the protected constructor. The binding declares no
 * data variables, so callers set text on the public fields themselves.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;

/**
 * Subclasses supply executeBindings and the other ViewDataBinding hooks. This class only holds the
 * view references, which are final and assigned once in the constructor.
 */
public abstract class BaseballTextingTeamsItemBinding extends android.databinding.ViewDataBinding {


    /**
     * Container of the first game. Its four TextViews are the tvGame1 fields below, and games 2 to
     * 5 repeat the same pattern.
     */
    @NonNull
    public final RelativeLayout baseballTextingGame1;
    @NonNull
    public final RelativeLayout baseballTextingGame2;
    @NonNull
    public final RelativeLayout baseballTextingGame3;
    @NonNull
    public final RelativeLayout baseballTextingGame4;
    @NonNull
    public final RelativeLayout baseballTextingGame5;

    /**
     * Within each game the TextView fields run bottom score, bottom team, top score, top team,
     * which is the order the constructor takes them in.
     */
    @NonNull
    public final TextView tvGame1BottomScore;

    @NonNull
    public final TextView tvGame1BottomTeam;

    @NonNull
    public final TextView tvGame1TopScore;

    @NonNull
    public final TextView tvGame1TopTeam;

    @NonNull
    public final TextView tvGame2BottomScore;

    @NonNull
    public final TextView tvGame2BottomTeam;

    @NonNull
    public final TextView tvGame2TopScore;

    @NonNull
    public final TextView tvGame2TopTeam;

    @NonNull
    public final TextView tvGame3BottomScore;

    @NonNull
    public final TextView tvGame3BottomTeam;

    @NonNull
    public final TextView tvGame3TopScore;

    @NonNull
    public final TextView tvGame3TopTeam;

    @NonNull
    public final TextView tvGame4BottomScore;

    @NonNull
    public final TextView tvGame4BottomTeam;

    @NonNull
    public final TextView tvGame4TopScore;

    @NonNull
    public final TextView tvGame4TopTeam;

    @NonNull
    public final TextView tvGame5BottomScore;

    @NonNull
    public final TextView tvGame5BottomTeam;

    @NonNull
    public final TextView tvGame5TopScore;

    @NonNull
    public final TextView tvGame5TopTeam;



    /**
     * Every view parameter after localFieldCount has the same declared type within its group. A
     * subclass that swaps two TextView arguments still compiles, but text then lands in the wrong
     * view. localFieldCount is the number of observable fields the subclass tracks, and it is
     * handed to ViewDataBinding unchanged.
     */
    protected BaseballTextingTeamsItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RelativeLayout baseballTextingGame1
            , RelativeLayout baseballTextingGame2
            , RelativeLayout baseballTextingGame3
            , RelativeLayout baseballTextingGame4
            , RelativeLayout baseballTextingGame5
            , TextView tvGame1BottomScore
            , TextView tvGame1BottomTeam
            , TextView tvGame1TopScore
            , TextView tvGame1TopTeam
            , TextView tvGame2BottomScore
            , TextView tvGame2BottomTeam
            , TextView tvGame2TopScore
            , TextView tvGame2TopTeam
            , TextView tvGame3BottomScore
            , TextView tvGame3BottomTeam
            , TextView tvGame3TopScore
            , TextView tvGame3TopTeam
            , TextView tvGame4BottomScore
            , TextView tvGame4BottomTeam
            , TextView tvGame4TopScore
            , TextView tvGame4TopTeam
            , TextView tvGame5BottomScore
            , TextView tvGame5BottomTeam
            , TextView tvGame5TopScore
            , TextView tvGame5TopTeam

            ) {
        // The superclass keeps the component and root that the rebinding machinery relies on.
        super(bindingComponent, root, localFieldCount);

        this.baseballTextingGame1 = baseballTextingGame1;
        this.baseballTextingGame2 = baseballTextingGame2;
        this.baseballTextingGame3 = baseballTextingGame3;
        this.baseballTextingGame4 = baseballTextingGame4;
        this.baseballTextingGame5 = baseballTextingGame5;
        this.tvGame1BottomScore = tvGame1BottomScore;
        this.tvGame1BottomTeam = tvGame1BottomTeam;
        this.tvGame1TopScore = tvGame1TopScore;
        this.tvGame1TopTeam = tvGame1TopTeam;
        this.tvGame2BottomScore = tvGame2BottomScore;
        this.tvGame2BottomTeam = tvGame2BottomTeam;
        this.tvGame2TopScore = tvGame2TopScore;
        this.tvGame2TopTeam = tvGame2TopTeam;
        this.tvGame3BottomScore = tvGame3BottomScore;
        this.tvGame3BottomTeam = tvGame3BottomTeam;
        this.tvGame3TopScore = tvGame3TopScore;
        this.tvGame3TopTeam = tvGame3TopTeam;
        this.tvGame4BottomScore = tvGame4BottomScore;
        this.tvGame4BottomTeam = tvGame4BottomTeam;
        this.tvGame4TopScore = tvGame4TopScore;
        this.tvGame4TopTeam = tvGame4TopTeam;
        this.tvGame5BottomScore = tvGame5BottomScore;
        this.tvGame5BottomTeam = tvGame5BottomTeam;
        this.tvGame5TopScore = tvGame5TopScore;
        this.tvGame5TopTeam = tvGame5TopTeam;

    }


    /**
     * Uses whatever DataBindingUtil currently holds as the default DataBindingComponent.
     */
    @NonNull
    public static BaseballTextingTeamsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * The cast holds because DataBindingUtil returns the binding class registered for
     * view_baseball_texting_teams_item. When attachToRoot is false, root only supplies layout
     * parameters and the new view is not added to it.
     */
    @NonNull
    public static BaseballTextingTeamsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (BaseballTextingTeamsItemBinding)DataBindingUtil.inflate(inflater, R.layout.view_baseball_texting_teams_item, root, attachToRoot, bindingComponent);
    }


    @NonNull
    public static BaseballTextingTeamsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Passes a null parent and attachToRoot false. The returned root therefore has no parent
     * layout parameters, and the caller must add it to a hierarchy.
     */
    @NonNull
    public static BaseballTextingTeamsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (BaseballTextingTeamsItemBinding)DataBindingUtil.inflate(inflater, R.layout.view_baseball_texting_teams_item, null, false, bindingComponent);
    }


    /**
     * Attaches a binding to a view that already exists. The view must be the root of this layout.
     */
    public static BaseballTextingTeamsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    public static BaseballTextingTeamsItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes view was inflated from view_baseball_texting_teams_item.
        return (BaseballTextingTeamsItemBinding)bind(bindingComponent, view, R.layout.view_baseball_texting_teams_item);
    }




}
