/*
 * Declares the view references and the bindable MenuDto item for the widget_navigation_multi_menu
 * layout: a container RelativeLayout, an arrow ImageButton and a TextView. The item can be read
 * through getItem but is changed only through the abstract setItem, so a subclass can record the
 * change and schedule a rebind. The static inflate and bind overloads fill in the default
 * DataBindingComponent when none is given. They then let DataBindingUtil create and cast the
 * binding for this layout.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.zeta2.view.card.menu.MenuDto;

public abstract class NavigationMultiMenuBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final RelativeLayout drawerMultiContainer;
    @NonNull
    public final ImageButton drawerMultiMenuArrow;
    @NonNull
    public final TextView drawerMultiText;
    // variables
    @Bindable
    protected MenuDto item;
    /**
     * Subclasses hand over the views in this parameter order, whatever their slot positions in the
     * mapped array.
     */
    protected NavigationMultiMenuBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout drawerMultiContainer
        , ImageButton drawerMultiMenuArrow
        , TextView drawerMultiText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerMultiContainer = drawerMultiContainer;
        this.drawerMultiMenuArrow = drawerMultiMenuArrow;
        this.drawerMultiText = drawerMultiText;
    }
    /**
     * Implementations store the value in item and request a rebind; writing the field directly
     * would leave the views unchanged.
     */
    public abstract void setItem(@Nullable com.evtavik.btvmobile.zeta2.view.card.menu.MenuDto Item);
    /**
     * Returns the last value given to setItem, or null if it was never called.
     */
    @Nullable
    public com.evtavik.btvmobile.zeta2.view.card.menu.MenuDto getItem() { return item; }
    @NonNull
    public static NavigationMultiMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NavigationMultiMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only provides layout parameters and the view is not
        // attached to it.
        return (NavigationMultiMenuBinding)android.databinding.DataBindingUtil.<NavigationMultiMenuBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.widget_navigation_multi_menu, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NavigationMultiMenuBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NavigationMultiMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout parameters are applied.
        return (NavigationMultiMenuBinding)android.databinding.DataBindingUtil.<NavigationMultiMenuBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.widget_navigation_multi_menu, null, false, bindingComponent);
    }
    public static NavigationMultiMenuBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static NavigationMultiMenuBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps a widget_navigation_multi_menu view that is already inflated.
        return (NavigationMultiMenuBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.widget_navigation_multi_menu);
    }
}
