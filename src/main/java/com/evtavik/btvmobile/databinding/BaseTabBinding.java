/*
 * Holds typed references to the five TabLayout views of widget_base_tab and offers the static ways
 * to get such a binding. Subclasses pass the views, already resolved from the inflated tree, into
 * the constructor, which stores each one in a public final field. inflate builds a new tree and
 * bind wraps an existing one; overloads without a component fall back to DataBindingUtil's default
 * component.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.evtavik.btvmobile.R;

/**
 * Binding for widget_base_tab.
 */
public abstract class BaseTabBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and never changes, so callers can use it
     * directly instead of calling findViewById.
     */
    @NonNull
    public final TabLayout baseFillTabs;

    @NonNull
    public final TabLayout baseFixedTabs;

    @NonNull
    public final TabLayout baseScrollTabs;

    @NonNull
    public final TabLayout baseTabs;

    @NonNull
    public final TabLayout homeTabs;

    /**
     * Parameters follow the alphabetical field declaration order, not the slot order that
     * subclasses get from mapBindings, so arguments must be matched by position with care.
     */
    protected BaseTabBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TabLayout baseFillTabs, TabLayout baseFixedTabs, TabLayout baseScrollTabs, TabLayout baseTabs, TabLayout homeTabs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseFillTabs = baseFillTabs;
        this.baseFixedTabs = baseFixedTabs;
        this.baseScrollTabs = baseScrollTabs;
        this.baseTabs = baseTabs;
        this.homeTabs = homeTabs;
    }

    @NonNull
    public static BaseTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout and returns the binding created for its root.
     */
    @NonNull
    public static BaseTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<BaseTabBinding>inflate(inflater, R.layout.widget_base_tab, root, attachToRoot, component);
    }

    @NonNull
    public static BaseTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a null parent and no attachment, the root element is inflated without parent
     * LayoutParams.
     */
    @NonNull
    public static BaseTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<BaseTabBinding>inflate(inflater, R.layout.widget_base_tab, null, false, component);
    }

    public static BaseTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BaseTabBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (BaseTabBinding)bind(component, view, R.layout.widget_base_tab);
    }
}
