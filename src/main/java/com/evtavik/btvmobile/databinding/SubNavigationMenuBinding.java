/*
 * Declares the binding type for view_sub_navigation_menu. It holds the RecyclerView from that
 * layout and a @Bindable SubNavigationFragment, and its static inflate and bind helpers obtain
 * instances through DataBindingUtil. Each overload without a component argument forwards to the
 * matching one that has it, passing DataBindingUtil.getDefaultComponent(). setObj is abstract, so
 * how a new value reaches the views is left to a concrete subclass.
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
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.list.SubNavigationFragment;

/**
 * Binding for view_sub_navigation_menu.
 */
public abstract class SubNavigationMenuBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvSelector;

    @Bindable
    protected SubNavigationFragment mObj;

    protected SubNavigationMenuBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView rvSelector) {
        super(_bindingComponent, _root, _localFieldCount);
        // The view arrives from the subclass constructor; this class does no lookup of its own.
        this.rvSelector = rvSelector;
    }

    public abstract void setObj(@Nullable SubNavigationFragment obj);

    @Nullable
    public SubNavigationFragment getObj() {
        return mObj;
    }

    @NonNull
    public static SubNavigationMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SubNavigationMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot true, the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return DataBindingUtil.<SubNavigationMenuBinding>inflate(inflater, R.layout.view_sub_navigation_menu, root, attachToRoot, component);
    }

    @NonNull
    public static SubNavigationMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SubNavigationMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Passes a null parent and attachToRoot false, so the returned root view has no parent and
        // takes no layout parameters from a container.
        return DataBindingUtil.<SubNavigationMenuBinding>inflate(inflater, R.layout.view_sub_navigation_menu, null, false, component);
    }

    public static SubNavigationMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SubNavigationMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Asks the data-binding machinery for a binding of view_sub_navigation_menu over the given
        // view; the cast assumes the view was inflated from that layout.
        return (SubNavigationMenuBinding)bind(component, view, R.layout.view_sub_navigation_menu);
    }
}
