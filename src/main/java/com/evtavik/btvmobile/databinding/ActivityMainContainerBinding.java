/*
 * Declares the data binding for the activity_main_container layout. It holds three parts: the
 * drawer, the navigation view and the included app-bar binding. It also carries two bindable
 * variables, the hosting activity and a sort menu controller. Instances come from the static
 * inflate and bind factories, which all pass the same layout id to the data binding library. The
 * setters are abstract, so a subclass decides how storing a variable marks the binding dirty and
 * schedules a rebind.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.activity.MainContainerActivity;
import com.evtavik.btvmobile.zeta2.view.common.SortMenuController;

public abstract class ActivityMainContainerBinding extends ViewDataBinding {
    // views
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final NavigationView menuNavView;
    @NonNull
    public final BaseAppbarBinding widgetAppbar;
    // variables
    @Bindable
    protected MainContainerActivity activity;
    @Bindable
    protected SortMenuController customTopBtn;

    /**
     * Receives views that were already resolved from the inflated layout. The local field count
     * goes straight to the ViewDataBinding constructor.
     */
    protected ActivityMainContainerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , DrawerLayout drawerLayout
            , NavigationView menuNavView
            , BaseAppbarBinding widgetAppbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.menuNavView = menuNavView;
        this.widgetAppbar = widgetAppbar;
        // Links the included app-bar binding to this one, so its pending bindings run as part of
        // this binding's pass instead of being scheduled on their own.
        setContainedBinding(this.widgetAppbar);
    }

    @Nullable
    public MainContainerActivity getActivity() {
        return activity;
    }

    /**
     * Callers should set the activity through this method rather than writing the protected field,
     * because the field alone never marks the binding dirty.
     */
    public abstract void setActivity(@Nullable MainContainerActivity activity);

    @Nullable
    public SortMenuController getCustomTopBtn() {
        return customTopBtn;
    }

    public abstract void setCustomTopBtn(@Nullable SortMenuController customTopBtn);

    @NonNull
    public static ActivityMainContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the app-wide default DataBindingComponent, and so does each one-argument
        // overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching. Layout params from a parent are therefore
        // not applied, and the caller must add the root view itself.
        return (ActivityMainContainerBinding) DataBindingUtil.<ActivityMainContainerBinding>inflate(inflater, R.layout.activity_main_container, null, false
                , bindingComponent);
    }

    @NonNull
    public static ActivityMainContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
            , @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated view is added to root. Either way the returned
        // binding's getRoot gives the layout root.
        return (ActivityMainContainerBinding) DataBindingUtil.<ActivityMainContainerBinding>inflate(inflater, R.layout.activity_main_container, root, attachToRoot
                , bindingComponent);
    }

    public static ActivityMainContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainContainerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an already-inflated view, which must be the root of activity_main_container,
        // because the layout id selects which binding is built.
        return (ActivityMainContainerBinding) bind(bindingComponent, view, R.layout.activity_main_container);
    }
}
