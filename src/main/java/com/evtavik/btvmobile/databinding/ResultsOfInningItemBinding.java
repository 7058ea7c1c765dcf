/*
 * Abstract binding for one inning row of view_results_of_inning_item, exposing its three text
 * views and declaring no variables. Its inflate and bind overloads resolve through
 * DataBindingUtil, using the default component when none is given.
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
 * Binding for view_results_of_inning_item.
 */
public abstract class ResultsOfInningItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvBottomScore;

    @NonNull
    public final TextView tvInning;

    @NonNull
    public final TextView tvTopScore;

    /**
     * The subclass passes bindings[3], [1] and [2]. Under its id map these are tv_bottom_score,
     * tv_inning and tv_top_score, which matches this parameter order.
     */
    protected ResultsOfInningItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView tvBottomScore, TextView tvInning, TextView tvTopScore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBottomScore = tvBottomScore;
        this.tvInning = tvInning;
        this.tvTopScore = tvTopScore;
    }

    @NonNull
    public static ResultsOfInningItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ResultsOfInningItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ResultsOfInningItemBinding>inflate(inflater, R.layout.view_results_of_inning_item, root, attachToRoot, component);
    }

    @NonNull
    public static ResultsOfInningItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ResultsOfInningItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Not attached to any parent, so the caller must add the root to a container.
        return DataBindingUtil.<ResultsOfInningItemBinding>inflate(inflater, R.layout.view_results_of_inning_item, null, false, component);
    }

    public static ResultsOfInningItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ResultsOfInningItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must be the root of an inflated view_results_of_inning_item, or the cast fails.
        return (ResultsOfInningItemBinding)bind(component, view, R.layout.view_results_of_inning_item);
    }
}
