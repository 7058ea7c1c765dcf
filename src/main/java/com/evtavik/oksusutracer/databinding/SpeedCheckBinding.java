/*
 * Exposes the single ToggleButton of fragment_speed_check as a public final field. The static
 * inflate and bind methods pass R.layout.fragment_speed_check to DataBindingUtil, filling in the
 * default component when none is given, and return the binding it produces.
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
import android.widget.ToggleButton;
import com.evtavik.oksusutracer.R;

/**
 * Binding for fragment_speed_check.
 */
public abstract class SpeedCheckBinding extends ViewDataBinding {
    @NonNull
    public final ToggleButton speedCheckStartBtn;

    /**
     * A subclass resolves the toggle button from the inflated tree and passes it in here, where it
     * is only stored.
     */
    protected SpeedCheckBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ToggleButton speedCheckStartBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.speedCheckStartBtn = speedCheckStartBtn;
    }

    /**
     * Forwards with the default component.
     */
    @NonNull
    public static SpeedCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the inflated layout is added to root. Otherwise root only supplies
     * layout parameters.
     */
    @NonNull
    public static SpeedCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<SpeedCheckBinding>inflate(inflater, R.layout.fragment_speed_check, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the caller attaches the returned root view.
     */
    @NonNull
    public static SpeedCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SpeedCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<SpeedCheckBinding>inflate(inflater, R.layout.fragment_speed_check, null, false, component);
    }

    /**
     * Wraps a view that was already inflated, using the default component.
     */
    public static SpeedCheckBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view is read as fragment_speed_check, so it must come from that layout.
     */
    public static SpeedCheckBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (SpeedCheckBinding)bind(component, view, R.layout.fragment_speed_check);
    }
}
