/*
 * Exposes the TabLayout and ViewPager of the tracer_main layout as public final fields. The static
 * inflate and bind methods pass R.layout.tracer_main to DataBindingUtil, supplying the default
 * component when none is given. The protected constructor stores the two views a subclass
 * resolves.
 */
package com.evtavik.oksusutracer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.evtavik.oksusutracer.R;

/**
 * Binding for tracer_main.
 */
public abstract class TracerMainBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout homeTabLayout;

    @NonNull
    public final ViewPager homeViewPager;

    /**
     * A subclass passes the tab layout first and the view pager second. This class does not
     * connect the two, so linking them is left to the caller.
     */
    protected TracerMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TabLayout homeTabLayout, ViewPager homeViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeTabLayout = homeTabLayout;
        this.homeViewPager = homeViewPager;
    }

    /**
     * Forwards with the default component.
     */
    @NonNull
    public static TracerMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the inflated layout is added to root. With false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static TracerMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<TracerMainBinding>inflate(inflater, R.layout.tracer_main, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the caller is responsible for placing the returned root view.
     */
    @NonNull
    public static TracerMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TracerMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<TracerMainBinding>inflate(inflater, R.layout.tracer_main, null, false, component);
    }

    /**
     * Wraps a view that was already inflated, using the default component.
     */
    public static TracerMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view is interpreted as tracer_main, so it must have been inflated from that layout.
     */
    public static TracerMainBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (TracerMainBinding)bind(component, view, R.layout.tracer_main);
    }
}
