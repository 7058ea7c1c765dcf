/*
 * Binding for a row layout that exposes no views: it only forwards construction to ViewDataBinding
 * and offers static inflate and bind helpers for R.layout.view_basketball_rank_empty_row.
 * Overloads without a component supply DataBindingUtil's default component and delegate to the
 * overload that takes one.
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
import com.evtavik.btvmobile.R;

/**
 * Binding for view_basketball_rank_empty_row.
 */
public abstract class BasketballRankEmptyRowBinding extends ViewDataBinding {
    /**
     * No view fields exist, so only the component, the root and the observed field count are
     * passed on.
     */
    protected BasketballRankEmptyRowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static BasketballRankEmptyRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BasketballRankEmptyRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<BasketballRankEmptyRowBinding>inflate(inflater, R.layout.view_basketball_rank_empty_row, root, attachToRoot, component);
    }

    @NonNull
    public static BasketballRankEmptyRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BasketballRankEmptyRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with a null parent and attachToRoot false, so the row comes back unattached and
        // the caller must add it to a parent itself.
        return DataBindingUtil.<BasketballRankEmptyRowBinding>inflate(inflater, R.layout.view_basketball_rank_empty_row, null, false, component);
    }

    public static BasketballRankEmptyRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BasketballRankEmptyRowBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must be the root of this row layout, since the lookup is by layout id and the
        // result is cast to this type.
        return (BasketballRankEmptyRowBinding)bind(component, view, R.layout.view_basketball_rank_empty_row);
    }
}
