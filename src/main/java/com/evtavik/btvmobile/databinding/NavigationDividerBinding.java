/*
 * Exposes two divider LinearLayouts of widget_navigation_divider and holds one bindable MenuDto
 * item that decides which of them shows. Instances come from the static factories, which inflate
 * the layout or bind an existing view and use DataBindingUtil.getDefaultComponent() when no
 * component is passed. The abstract setItem lets the subclass store the item and schedule the
 * visibility update.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.card.menu.MenuDto;

public abstract class NavigationDividerBinding extends ViewDataBinding {
    /**
     * The subclass toggles the two divider rows separately according to item.type.
     */
    @NonNull
    public final LinearLayout drawerDividerAcacac;
    @NonNull
    public final LinearLayout drawerDividerDedede;
    /**
     * Null until setItem is called, and getItem returns it as it is.
     */
    @Bindable
    protected MenuDto item;

    /**
     * The subclass passes slots 1 and 2 of its mapped array here.
     */
    protected NavigationDividerBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , LinearLayout drawerDividerAcacac
        , LinearLayout drawerDividerDedede
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.drawerDividerAcacac = drawerDividerAcacac;
        this.drawerDividerDedede = drawerDividerDedede;
    }
    public abstract void setItem(@Nullable MenuDto item);

    @Nullable
    public MenuDto getItem() {
        return item;
    }

    @NonNull
    public static NavigationDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NavigationDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates widget_navigation_divider; with attachToRoot false, a non-null root only
        // supplies layout parameters.
        return DataBindingUtil.<NavigationDividerBinding>inflate(inflater, R.layout.widget_navigation_divider, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NavigationDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NavigationDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NavigationDividerBinding>inflate(inflater, R.layout.widget_navigation_divider, null, false, bindingComponent);
    }
    public static NavigationDividerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static NavigationDividerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Matches the view to this binding by the divider layout id.
        return (NavigationDividerBinding)bind(bindingComponent, view, R.layout.widget_navigation_divider);
    }
}
