/*
 * Abstract binding for fragment_and_tab_viewpager that exposes a loading ImageView, the root
 * RelativeLayout and the binding of an included app bar. Its static inflate and bind overloads all
 * resolve against that one layout id. When no component is given they use
 * DataBindingUtil.getDefaultComponent(), and they cast the result to this type. A concrete
 * subclass supplies the views it mapped and drives rebinding, including rebinding of the nested
 * app bar.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class FragmentAndTabViewpagerBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivLoading;
    @NonNull
    public final android.widget.RelativeLayout rootView;
    @NonNull
    public final BaseAppbarBinding widgetAppbar;
    protected FragmentAndTabViewpagerBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView ivLoading
        , android.widget.RelativeLayout rootView
        , BaseAppbarBinding widgetAppbar) {
        super(bindingComponent, root, localFieldCount);
        this.ivLoading = ivLoading;
        this.rootView = rootView;
        this.widgetAppbar = widgetAppbar;
        // Sets this binding as the app bar binding's container, so a rebind the app bar requests
        // is routed through this binding instead of being scheduled on its own.
        setContainedBinding(this.widgetAppbar);
    }
    @NonNull
    public static FragmentAndTabViewpagerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAndTabViewpagerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentAndTabViewpagerBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.fragment_and_tab_viewpager, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAndTabViewpagerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAndTabViewpagerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and leaves the view unattached, so the caller must add getRoot()
        // to a container.
        return (FragmentAndTabViewpagerBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.fragment_and_tab_viewpager, null, false, bindingComponent);
    }
    public static FragmentAndTabViewpagerBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of a fragment_and_tab_viewpager inflation, because that layout id
     * drives the lookup.
     */
    public static FragmentAndTabViewpagerBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentAndTabViewpagerBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.fragment_and_tab_viewpager);
    }
}
