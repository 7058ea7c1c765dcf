/*
 * Declares the binding type for fragment_viewpager_container. It holds a CommonViewPager and the
 * binding of an included tab layout, plus static helpers that inflate or bind through
 * DataBindingUtil. Overloads without a component argument forward with
 * DataBindingUtil.getDefaultComponent(). The constructor registers the tab binding as contained,
 * which ties that binding's rebind requests to this one.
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
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.common.CommonViewPager;

/**
 * Binding for fragment_viewpager_container.
 */
public abstract class ViewPagerContainerBinding extends ViewDataBinding {
    @NonNull
    public final CommonViewPager viewPagerContainer;

    /**
     * This is a binding object, not a view; the included layout's own views are reached through
     * it.
     */
    @NonNull
    public final BaseTabBinding widgetTabLayout;

    protected ViewPagerContainerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, CommonViewPager viewPagerContainer, BaseTabBinding widgetTabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPagerContainer = viewPagerContainer;
        this.widgetTabLayout = widgetTabLayout;
        // Makes this binding the container of the tab binding, so the tab's rebind requests are
        // passed up to this binding instead of being scheduled on their own.
        setContainedBinding(this.widgetTabLayout);
    }

    @NonNull
    public static ViewPagerContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewPagerContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot true, the new tree is added to root; with false, root is used only for
        // layout parameters.
        return DataBindingUtil.<ViewPagerContainerBinding>inflate(inflater, R.layout.fragment_viewpager_container, root, attachToRoot, component);
    }

    @NonNull
    public static ViewPagerContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewPagerContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With a null parent and attachToRoot false, the result is detached and takes no layout
        // parameters from a container.
        return DataBindingUtil.<ViewPagerContainerBinding>inflate(inflater, R.layout.fragment_viewpager_container, null, false, component);
    }

    public static ViewPagerContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewPagerContainerBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast assumes the view was inflated from fragment_viewpager_container.
        return (ViewPagerContainerBinding)bind(component, view, R.layout.fragment_viewpager_container);
    }
}
