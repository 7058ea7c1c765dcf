/*
 * Exposes the basketball rank layout's loading image and its left and right rank areas as typed
 * fields, with static inflate and bind helpers. Overloads without a component take
 * DataBindingUtil's default component and defer to the overload that takes one. Each uses
 * R.layout.fragment_basketball_rank and returns the binding cast to this class.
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
import android.widget.LinearLayout;
import com.evtavik.btvmobile.R;

/**
 * Binding for fragment_basketball_rank.
 */
public abstract class BasketballRankBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final LinearLayout llRankLeftArea;

    @NonNull
    public final LinearLayout llRankRightArea;

    /**
     * Stores the three views handed in; the parameter order follows the field names
     * alphabetically, so a subclass passes the image first and the two layouts after it.
     */
    protected BasketballRankBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView ivLoading, LinearLayout llRankLeftArea, LinearLayout llRankRightArea) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLoading = ivLoading;
        this.llRankLeftArea = llRankLeftArea;
        this.llRankRightArea = llRankRightArea;
    }

    @NonNull
    public static BasketballRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BasketballRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<BasketballRankBinding>inflate(inflater, R.layout.fragment_basketball_rank, root, attachToRoot, component);
    }

    @NonNull
    public static BasketballRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BasketballRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent with attachToRoot false returns a detached root whose layout params are
        // not resolved against a parent, so callers must add it to a container themselves.
        return DataBindingUtil.<BasketballRankBinding>inflate(inflater, R.layout.fragment_basketball_rank, null, false, component);
    }

    public static BasketballRankBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BasketballRankBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must come from this layout, since the binding is found by layout id and cast to
        // this type.
        return (BasketballRankBinding)bind(component, view, R.layout.fragment_basketball_rank);
    }
}
