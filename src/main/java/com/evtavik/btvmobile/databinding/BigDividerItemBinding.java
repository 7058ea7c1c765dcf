/*
 * Gives typed entry points to the view_big_divider_item layout. Each of the four inflate overloads
 * and both bind overloads hands that layout id to DataBindingUtil and fills in the default
 * component when the caller passes none. The class holds no views and no variables of its own; the
 * concrete binding object comes back from DataBindingUtil.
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
 * Binding for view_big_divider_item.
 */
public abstract class BigDividerItemBinding extends ViewDataBinding {
    /**
     * _localFieldCount goes unchanged to the base class, where it sizes the table of observed
     * fields.
     */
    protected BigDividerItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static BigDividerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component set for the whole app, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BigDividerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot true, the inflated view is added to root as in LayoutInflater; with
        // false, root only supplies layout params.
        return DataBindingUtil.<BigDividerItemBinding>inflate(inflater, R.layout.view_big_divider_item, root, attachToRoot, component);
    }

    @NonNull
    public static BigDividerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BigDividerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent means the new view is never attached and its root layout params are not
        // resolved against a parent.
        return DataBindingUtil.<BigDividerItemBinding>inflate(inflater, R.layout.view_big_divider_item, null, false, component);
    }

    public static BigDividerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BigDividerItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast holds only when view is the root of a view_big_divider_item inflation, because
        // the base bind builds the binding from that layout id.
        return (BigDividerItemBinding)bind(component, view, R.layout.view_big_divider_item);
    }
}
