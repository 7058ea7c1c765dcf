/*
 * Gives typed access to the one FrameLayout container of view_uwv__3_layout. Every inflate or bind
 * overload either supplies the default DataBindingComponent and delegates, or hands the layout id
 * to the data binding library. The library builds the concrete binding, which passes the container
 * to the protected constructor.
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
import android.widget.FrameLayout;

import com.evtavik.btvmobile.R;

public abstract class ViewUwv3Binding extends ViewDataBinding {

    /**
     * Set once in the constructor and final, so it refers to the same view for as long as the
     * binding lives.
     */
    @NonNull
    public final FrameLayout fl3Container;

    @NonNull
    public static ViewUwv3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewUwv3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // When attachToRoot is true the view is added to root; when false, root only provides
        // layout parameters.
        return DataBindingUtil.<ViewUwv3Binding>inflate(inflater, R.layout.view_uwv__3_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ViewUwv3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewUwv3Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With a null parent the container's layout parameters are resolved only once the caller
        // attaches it.
        return DataBindingUtil.<ViewUwv3Binding>inflate(inflater, R.layout.view_uwv__3_layout, null, false, component);
    }

    public static ViewUwv3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewUwv3Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Looks up or creates the binding for view_uwv__3_layout; the cast assumes the view came
        // from that layout.
        return (ViewUwv3Binding)bind(component, view, R.layout.view_uwv__3_layout);
    }

    protected ViewUwv3Binding(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout fl3Container) {
        super(bindingComponent, root, localFieldCount);
        this.fl3Container = fl3Container;
    }
}
