/*
 * Defines the data binding class for layout_viewpager, a banner made of a ViewPager, an indicator
 * row and a title text. It declares no bindable variables, so it only offers typed access to these
 * three views. The static inflate and bind factories pass the layout id to DataBindingUtil and
 * cast the result to this type.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;

/**
 * Abstract so that the concrete class can supply view lookup and the rebind steps.
 */
public abstract class ViewPagerBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.LinearLayout bannerIndicators;
    @NonNull
    public final android.widget.TextView bannerTitle;
    /**
     * The pager from the support library. Pages and adapter come from whoever holds this binding.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * This constructor will be used by subclasses.
     */
    protected ViewPagerBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.LinearLayout bannerIndicators
            , android.widget.TextView bannerTitle
            , ViewPager viewPager
            ) {
        // Views are assigned by parameter position. A subclass must pass the indicators, then the
        // title, then the pager.
        super(bindingComponent, root, localFieldCount);
        this.bannerIndicators = bannerIndicators;
        this.bannerTitle = bannerTitle;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. When attachToRoot is true, the view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds because the binding is chosen by the layout id given here.
        return (ViewPagerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_viewpager, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent means the root's layout params are not resolved, and the caller must
        // attach the view.
        return (ViewPagerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_viewpager, null, false, bindingComponent);
    }
    public static ViewPagerBinding bind(@NonNull android.view.View view) {
        // Wraps an already inflated layout_viewpager root, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewPagerBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The base bind call matches the view to the layout id before creating the binding.
        return (ViewPagerBinding)bind(bindingComponent, view, R.layout.layout_viewpager);
    }
}
