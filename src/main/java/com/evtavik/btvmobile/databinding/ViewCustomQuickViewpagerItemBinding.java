/*
 * Gives typed access to the RecyclerView of the quick viewpager item layout and declares no bound
 * variables. All static inflate and bind overloads resolve to
 * R.layout.view_custom_quick_viewpager_item and cast the result to this type, using the default
 * binding component when none is given.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;

public abstract class ViewCustomQuickViewpagerItemBinding extends ViewDataBinding {
    /**
     * The inner list view; this binding sets no adapter or layout manager on it, so callers
     * configure it through this field.
     */
    @NonNull
    public final RecyclerView rvInnerQuickItem;

    /**
     * The implementation passes zero for _localFieldCount, as nothing here is observed.
     */
    protected ViewCustomQuickViewpagerItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvInnerQuickItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvInnerQuickItem = rvInnerQuickItem;
    }

    @NonNull
    public static ViewCustomQuickViewpagerItemBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component; this overload differs from the next only
        // in that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewCustomQuickViewpagerItemBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on this layout id, so every inflate path must name the same layout.
        return (ViewCustomQuickViewpagerItemBinding)DataBindingUtil.inflate(inflater, R.layout.view_custom_quick_viewpager_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewCustomQuickViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewCustomQuickViewpagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes no parent and false, so the returned root is neither attached nor given parent
        // layout parameters.
        return (ViewCustomQuickViewpagerItemBinding)DataBindingUtil.inflate(inflater, R.layout.view_custom_quick_viewpager_item, null, false, bindingComponent);
    }
    public static ViewCustomQuickViewpagerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewCustomQuickViewpagerItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (ViewCustomQuickViewpagerItemBinding)bind(bindingComponent, view, R.layout.view_custom_quick_viewpager_item);
    }
}
