/*
 * Gives typed access to the two views of the widget_navigation_item layout, a FrameLayout
 * container and its title TextView, and offers static ways to obtain that binding. Each inflate
 * and bind overload without a DataBindingComponent forwards to its sibling with
 * DataBindingUtil.getDefaultComponent(). The remaining overloads let DataBindingUtil build the
 * binding for that layout and cast it. It declares no bindable variables.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class NavigationItemBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final FrameLayout tabItemContainer;
    @NonNull
    public final TextView tabItemTitle;
    /**
     * Stores the view references handed in by a subclass once it has mapped the layout;
     * _localFieldCount is the number of observable fields that subclass tracks.
     */
    protected NavigationItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout tabItemContainer
        , TextView tabItemTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabItemContainer = tabItemContainer;
        this.tabItemTitle = tabItemTitle;
    }
    /**
     * With attachToRoot false, root only supplies layout parameters and the new view is not added
     * to it.
     */
    @NonNull
    public static NavigationItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NavigationItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (NavigationItemBinding)android.databinding.DataBindingUtil.<NavigationItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.widget_navigation_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NavigationItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NavigationItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the inflated view stands alone without layout
        // parameters from a container.
        return (NavigationItemBinding)android.databinding.DataBindingUtil.<NavigationItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.widget_navigation_item, null, false, bindingComponent);
    }
    public static NavigationItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static NavigationItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds a view that is already inflated instead of inflating a new one; the cast holds
        // because the layout id selects this binding type.
        return (NavigationItemBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.widget_navigation_item);
    }
}
