/*
 * Gives typed access to the single FrameLayout container of view_uwv__home_layout. Each static
 * overload without a component uses the default DataBindingComponent and delegates. The remaining
 * overloads pass the layout id to the data binding library, which creates the concrete binding and
 * hands the container to the protected constructor.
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

public abstract class ViewUwvHomeBinding extends ViewDataBinding {

    /**
     * Final and assigned once in the constructor, so it stays the same view for the binding's
     * lifetime.
     */
    @NonNull
    public final FrameLayout flHomeContainer;

    @NonNull
    public static ViewUwvHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewUwvHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // attachToRoot true adds the inflated view to root; false makes root only a source of
        // layout parameters.
        return DataBindingUtil.<ViewUwvHomeBinding>inflate(inflater, R.layout.view_uwv__home_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ViewUwvHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewUwvHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is passed, so the container's layout parameters remain unresolved until the
        // caller attaches it.
        return DataBindingUtil.<ViewUwvHomeBinding>inflate(inflater, R.layout.view_uwv__home_layout, null, false, component);
    }

    public static ViewUwvHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewUwvHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Returns the binding for view_uwv__home_layout; the cast assumes the view was inflated
        // from that layout.
        return (ViewUwvHomeBinding)bind(component, view, R.layout.view_uwv__home_layout);
    }

    protected ViewUwvHomeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout flHomeContainer) {
        super(bindingComponent, root, localFieldCount);
        this.flHomeContainer = flHomeContainer;
    }
}
