/*
 * Exposes the five TextViews of the view_interface_log_average_item layout as public final fields,
 * holding a parsing time, a count, request and response sizes, and a response time. The static
 * inflate and bind methods pass R.layout.view_interface_log_average_item to DataBindingUtil,
 * filling in the default component when none is given. The protected constructor only stores the
 * five views a subclass resolves. Nothing in this class writes text into them, so callers set the
 * values themselves.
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
import android.widget.TextView;
import com.evtavik.oksusutracer.R;

/**
 * Binding for view_interface_log_average_item.
 */
public abstract class ViewInterfaceLogAverageItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView averageParsingTime;

    @NonNull
    public final TextView ifAverageCount;

    @NonNull
    public final TextView ifAverageRequestSize;

    @NonNull
    public final TextView ifAverageResponseSize;

    @NonNull
    public final TextView ifAverageResponseTime;

    /**
     * All five parameters are TextViews, so swapping any two would still compile but would show a
     * value in the wrong view. A subclass must keep this exact order.
     */
    protected ViewInterfaceLogAverageItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView averageParsingTime, TextView ifAverageCount, TextView ifAverageRequestSize, TextView ifAverageResponseSize, TextView ifAverageResponseTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.averageParsingTime = averageParsingTime;
        this.ifAverageCount = ifAverageCount;
        this.ifAverageRequestSize = ifAverageRequestSize;
        this.ifAverageResponseSize = ifAverageResponseSize;
        this.ifAverageResponseTime = ifAverageResponseTime;
    }

    /**
     * Forwards with the default component.
     */
    @NonNull
    public static ViewInterfaceLogAverageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the view
     * later. With true, the inflated layout is added to root.
     */
    @NonNull
    public static ViewInterfaceLogAverageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ViewInterfaceLogAverageItemBinding>inflate(inflater, R.layout.view_interface_log_average_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller attaches the returned root view.
     */
    @NonNull
    public static ViewInterfaceLogAverageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewInterfaceLogAverageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ViewInterfaceLogAverageItemBinding>inflate(inflater, R.layout.view_interface_log_average_item, null, false, component);
    }

    /**
     * Wraps a view that was already inflated, using the default component.
     */
    public static ViewInterfaceLogAverageItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view is read as view_interface_log_average_item, so it must come from that layout for
     * the cast result to be usable.
     */
    public static ViewInterfaceLogAverageItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ViewInterfaceLogAverageItemBinding)bind(component, view, R.layout.view_interface_log_average_item);
    }
}
