/*
 * Base binding for view_interface_log_filter that exposes its four Spinners as final fields. Each
 * inflate overload ends in DataBindingUtil.inflate with this layout id, and DataBindingUtil picks
 * the concrete binding for the layout. The overloads that take no component pass the default
 * component, and those that take no parent pass null and false. The bind methods wrap a view that
 * is already inflated.
 */
package com.evtavik.oksusutracer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import com.evtavik.oksusutracer.R;

/**
 * Binding for view_interface_log_filter.
 */
public abstract class ViewInterfaceLogFilterBinding extends ViewDataBinding {
    @NonNull
    public final Spinner ifFilterInterfaceName;

    @NonNull
    public final Spinner ifFilterLogDate;

    @NonNull
    public final Spinner ifFilterPrkind;

    @NonNull
    public final Spinner ifFilterServer;

    /**
     * The subclass fills these fields once, from the views it resolved by id.
     */
    protected ViewInterfaceLogFilterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, Spinner ifFilterInterfaceName, Spinner ifFilterLogDate, Spinner ifFilterPrkind, Spinner ifFilterServer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ifFilterInterfaceName = ifFilterInterfaceName;
        this.ifFilterLogDate = ifFilterLogDate;
        this.ifFilterPrkind = ifFilterPrkind;
        this.ifFilterServer = ifFilterServer;
    }

    @NonNull
    public static ViewInterfaceLogFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewInterfaceLogFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ViewInterfaceLogFilterBinding>inflate(inflater, R.layout.view_interface_log_filter, root, attachToRoot, component);
    }

    @NonNull
    public static ViewInterfaceLogFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewInterfaceLogFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and no attaching, so the caller adds the root view wherever
        // needed.
        return DataBindingUtil.<ViewInterfaceLogFilterBinding>inflate(inflater, R.layout.view_interface_log_filter, null, false, component);
    }

    public static ViewInterfaceLogFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewInterfaceLogFilterBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must be the root of this layout, since the layout id is passed to the binding
        // lookup.
        return (ViewInterfaceLogFilterBinding)bind(component, view, R.layout.view_interface_log_filter);
    }
}
