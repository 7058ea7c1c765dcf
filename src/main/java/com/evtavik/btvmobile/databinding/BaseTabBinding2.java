/*
 * Exposes the TabLayout of layout widget_my_base_tab as a typed field and creates instances of
 * itself through static factories. Each inflate overload builds that layout through
 * DataBindingUtil, and each bind overload wraps a view already inflated from it. Overloads that
 * take no DataBindingComponent pass DataBindingUtil.getDefaultComponent() instead. The concrete
 * subclass fills baseTabs through the protected constructor.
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

public abstract class BaseTabBinding2 extends ViewDataBinding {
    /**
     * Set once in the constructor and annotated non-null for callers.
     */
    @NonNull
    public final TabLayout baseTabs;

    /**
     * localFieldCount is forwarded to ViewDataBinding unchanged, and the subclass supplies the tab
     * view it found while mapping the layout.
     */
    protected BaseTabBinding2(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , TabLayout baseTabs
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.baseTabs = baseTabs;
    }

    @NonNull
    public static BaseTabBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaseTabBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<BaseTabBinding2>inflate(inflater, R.layout.widget_my_base_tab, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BaseTabBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaseTabBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and attachToRoot false, so the inflated tree is returned detached
        // for the caller to add later.
        return DataBindingUtil.<BaseTabBinding2>inflate(inflater, R.layout.widget_my_base_tab, null, false, bindingComponent);
    }
    public static BaseTabBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static BaseTabBinding2 bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id lets the base bind match the view to this binding type, and the result is
        // cast to the abstract class.
        return (BaseTabBinding2)bind(bindingComponent, view, R.layout.widget_my_base_tab);
    }
}
