/*
 * Gives typed access to the fragment_each_stadium layout, whose only exposed view is a
 * RecyclerView. Each inflate overload and each bind overload passes the layout id to
 * DataBindingUtil, using the default component when the caller gives none. The binding that comes
 * back fills recyclerView through this constructor, so the field is set from the moment the object
 * exists.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.evtavik.btvmobile.R;

/**
 * Binding for fragment_each_stadium.
 */
public abstract class EachStadiumBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The RecyclerView is supplied by the concrete binding after it maps the view tree; nothing
     * here looks it up.
     */
    protected EachStadiumBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        // Marked non-null, so the concrete binding must find the RecyclerView in the layout.
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static EachStadiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EachStadiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // If attachToRoot is true the new view is added to root; otherwise root only informs the
        // root's layout params.
        return DataBindingUtil.<EachStadiumBinding>inflate(inflater, R.layout.fragment_each_stadium, root, attachToRoot, component);
    }

    @NonNull
    public static EachStadiumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EachStadiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With no parent, the view comes back unattached and its layout params are not fitted to a
        // parent.
        return DataBindingUtil.<EachStadiumBinding>inflate(inflater, R.layout.fragment_each_stadium, null, false, component);
    }

    public static EachStadiumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static EachStadiumBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast is valid only if view is the root of a fragment_each_stadium inflation, since
        // the base bind looks the binding up by that layout id.
        return (EachStadiumBinding)bind(component, view, R.layout.fragment_each_stadium);
    }
}
