/*
 * Abstract data-binding base for the widget_tab_item layout, holding final references to the tab's
 * container, title text and notification mark view. Static inflate and bind overloads resolve the
 * concrete binding through DataBindingUtil using that layout id. The overloads without a component
 * pass DataBindingUtil's default component. No bindable variables are declared.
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
import android.widget.TextView;

import com.evtavik.btvmobile.R;

public abstract class TabItemBinding extends ViewDataBinding {

    @NonNull
    public final View customTabNotificationMark;
    @NonNull
    public final FrameLayout tabItemContainer;
    @NonNull
    public final TextView tabItemTitle;

    /**
     * Takes views already found by the subclass; no nested bindings are registered, matching a
     * layout with no includes.
     */
    protected TabItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,View customTabNotificationMark,
                             FrameLayout tabItemContainer, TextView tabItemTitle) {
        super(bindingComponent, root, localFieldCount);
        this.customTabNotificationMark = customTabNotificationMark;
        this.tabItemContainer = tabItemContainer;
        this.tabItemTitle = tabItemTitle;
    }

    @NonNull
    public static TabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params.
        return (TabItemBinding)DataBindingUtil.<TabItemBinding>inflate(inflater, R.layout.widget_tab_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Same layout with no parent, for callers that add the view to a container themselves.
        return (TabItemBinding)DataBindingUtil.<TabItemBinding>inflate(inflater, R.layout.widget_tab_item, null, false, bindingComponent);
    }

    public static TabItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TabItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects a view inflated from widget_tab_item; the layout id lets the mapper choose the
        // concrete binding.
        return (TabItemBinding)bind(bindingComponent, view, R.layout.widget_tab_item);
    }

}
