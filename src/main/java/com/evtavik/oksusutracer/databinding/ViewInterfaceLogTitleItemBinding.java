/*
 * Base binding for view_interface_log_title_item that exposes its eight header TextViews as final
 * fields. Each inflate overload passes this layout id to DataBindingUtil.inflate, which creates
 * the concrete binding. The shorter overloads fill in the default component, or a null parent with
 * no attaching. The bind methods wrap a root view that is already inflated. The subclass resolves
 * the views by id and passes them to the protected constructor, which only stores them.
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
 * Binding for view_interface_log_title_item.
 */
public abstract class ViewInterfaceLogTitleItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView ifTitleInterfaceName;

    @NonNull
    public final TextView ifTitleLogDate;

    @NonNull
    public final TextView ifTitleParsingTime;

    @NonNull
    public final TextView ifTitlePrkind;

    @NonNull
    public final TextView ifTitleRequestSize;

    @NonNull
    public final TextView ifTitleResponseSize;

    @NonNull
    public final TextView ifTitleResponseTime;

    @NonNull
    public final TextView ifTitleServer;

    /**
     * The views arrive as arguments in the alphabetical order of the field names. The subclass has
     * to match that order when it passes the slots from its bindings array.
     */
    protected ViewInterfaceLogTitleItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView ifTitleInterfaceName, TextView ifTitleLogDate, TextView ifTitleParsingTime, TextView ifTitlePrkind, TextView ifTitleRequestSize, TextView ifTitleResponseSize, TextView ifTitleResponseTime, TextView ifTitleServer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ifTitleInterfaceName = ifTitleInterfaceName;
        this.ifTitleLogDate = ifTitleLogDate;
        this.ifTitleParsingTime = ifTitleParsingTime;
        this.ifTitlePrkind = ifTitlePrkind;
        this.ifTitleRequestSize = ifTitleRequestSize;
        this.ifTitleResponseSize = ifTitleResponseSize;
        this.ifTitleResponseTime = ifTitleResponseTime;
        this.ifTitleServer = ifTitleServer;
    }

    @NonNull
    public static ViewInterfaceLogTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewInterfaceLogTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // All the inflate paths end in this call, with the layout id fixed to the title item.
        return DataBindingUtil.<ViewInterfaceLogTitleItemBinding>inflate(inflater, R.layout.view_interface_log_title_item, root, attachToRoot, component);
    }

    @NonNull
    public static ViewInterfaceLogTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewInterfaceLogTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent and no attaching, so layout params from a parent are not applied.
        return DataBindingUtil.<ViewInterfaceLogTitleItemBinding>inflate(inflater, R.layout.view_interface_log_title_item, null, false, component);
    }

    public static ViewInterfaceLogTitleItemBinding bind(@NonNull View view) {
        // Uses the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewInterfaceLogTitleItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must be the root of the title item layout, and the result is cast to this type.
        return (ViewInterfaceLogTitleItemBinding)bind(component, view, R.layout.view_interface_log_title_item);
    }
}
