/*
 * Abstract binding for fragment_log_list that exposes its six id'd views as fields. The concrete
 * subclass fills them through the constructor. The static inflate and bind overloads create or
 * attach a binding, each falling back to the default DataBindingComponent when none is given.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import com.evtavik.oksusutracer.R;

/**
 * Binding for fragment_log_list.
 */
public abstract class LogListBinding extends ViewDataBinding {
    @NonNull
    public final Button logListBtnDelete;

    @NonNull
    public final Button logListBtnDump;

    @NonNull
    public final Button logListBtnInterface;

    @NonNull
    public final ListView logListLv;

    @NonNull
    public final TextView logListTvEmpty;

    @NonNull
    public final TextView logListTvPath;

    /**
     * Parameters follow no layout order, and the subclass passes each view by its slot. Because
     * three Buttons and two TextViews share types, swapped arguments would still compile yet wire
     * the wrong views.
     */
    protected LogListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, Button logListBtnDelete, Button logListBtnDump, Button logListBtnInterface, ListView logListLv, TextView logListTvEmpty, TextView logListTvPath) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logListBtnDelete = logListBtnDelete;
        this.logListBtnDump = logListBtnDump;
        this.logListBtnInterface = logListBtnInterface;
        this.logListLv = logListLv;
        this.logListTvEmpty = logListTvEmpty;
        this.logListTvPath = logListTvPath;
    }

    @NonNull
    public static LogListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LogListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The generic call returns the binding the data binding library created for
        // fragment_log_list; when attachToRoot is true the inflated view is also added to root.
        return DataBindingUtil.<LogListBinding>inflate(inflater, R.layout.fragment_log_list, root, attachToRoot, component);
    }

    @NonNull
    public static LogListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LogListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Without a parent, the XML root's layout width and height attributes are not turned into
        // layout params until the view is added somewhere.
        return DataBindingUtil.<LogListBinding>inflate(inflater, R.layout.fragment_log_list, null, false, component);
    }

    public static LogListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only for the root view of an inflated fragment_log_list.
     */
    public static LogListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (LogListBinding)bind(component, view, R.layout.fragment_log_list);
    }
}
