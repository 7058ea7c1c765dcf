/*
 * Gives typed access to the single FrameLayout container of view_uwv__1_layout. Each static
 * inflate or bind overload either adds the default DataBindingComponent or goes straight to the
 * data binding library. The library then creates the concrete binding, which stores the container
 * through the protected constructor.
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

public abstract class ViewUwv1Binding extends ViewDataBinding {

    /**
     * Final and assigned once, so it names the same view for the binding's lifetime.
     */
    @NonNull
    public final FrameLayout fl1Container;

    @NonNull
    public static ViewUwv1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot true adds the inflated view to root; false uses root only for layout
     * parameters.
     */
    @NonNull
    public static ViewUwv1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ViewUwv1Binding>inflate(inflater, R.layout.view_uwv__1_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ViewUwv1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewUwv1Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so the container's layout parameters stay unresolved until the
        // caller attaches it.
        return DataBindingUtil.<ViewUwv1Binding>inflate(inflater, R.layout.view_uwv__1_layout, null, false, component);
    }

    public static ViewUwv1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewUwv1Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Resolves the binding for this layout id; the cast assumes the view came from
        // view_uwv__1_layout.
        return (ViewUwv1Binding)bind(component, view, R.layout.view_uwv__1_layout);
    }

    protected ViewUwv1Binding(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout fl1Container) {
        super(bindingComponent, root, localFieldCount);
        this.fl1Container = fl1Container;
    }
}
