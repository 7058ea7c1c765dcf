/*
 * Declares the view references and the bindable MenuDto item for the widget_navigation_main_menu
 * layout: a container RelativeLayout, an arrow ImageButton and a TextView. The item can be read
 * through getItem but is only set through the abstract setItem, so a subclass can record the
 * change and request a rebind. The static inflate and bind overloads replace a missing
 * DataBindingComponent with the default one. They then let DataBindingUtil create and cast the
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

public abstract class NavigationMainMenuBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final RelativeLayout drawerMainContainer;
    @NonNull
    public final ImageButton drawerMainMenuArrow;
    @NonNull
    public final TextView drawerMainText;
    // variables
    @Bindable
    protected MenuDto item;
    /**
     * Subclasses pass the views in the order of this signature, which need not match their slot
     * order in the mapped array.
     */
    protected NavigationMainMenuBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout drawerMainContainer
        , ImageButton drawerMainMenuArrow
        , TextView drawerMainText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerMainContainer = drawerMainContainer;
        this.drawerMainMenuArrow = drawerMainMenuArrow;
        this.drawerMainText = drawerMainText;
    }
    /**
     * Implementations store the value in item and mark it for a rebind; assigning the field
     * directly would skip both steps.
     */
    public abstract void setItem(@Nullable com.evtavik.btvmobile.zeta2.view.card.menu.MenuDto Item);
    /**
     * Returns the last value passed to setItem, or null before any call.
     */
    @Nullable
    public com.evtavik.btvmobile.zeta2.view.card.menu.MenuDto getItem() { return item; }
    @NonNull
    public static NavigationMainMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NavigationMainMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added
        // to it.
        return (NavigationMainMenuBinding)android.databinding.DataBindingUtil.<NavigationMainMenuBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.widget_navigation_main_menu, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NavigationMainMenuBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NavigationMainMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the returned view gets no layout parameters from a container.
        return (NavigationMainMenuBinding)android.databinding.DataBindingUtil.<NavigationMainMenuBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.widget_navigation_main_menu, null, false, bindingComponent);
    }
    public static NavigationMainMenuBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static NavigationMainMenuBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps a widget_navigation_main_menu view that is already inflated, instead of inflating
        // one.
        return (NavigationMainMenuBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.widget_navigation_main_menu);
    }
}
