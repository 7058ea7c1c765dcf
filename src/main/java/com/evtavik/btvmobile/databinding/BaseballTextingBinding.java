/*
 * Gives typed access to the list view and the web view of the baseball texting layout, and
 * provides the static inflate and bind entry points that build it. Each overload without a
 * component passes DataBindingUtil's default component to the matching overload. Every path ends
 * in DataBindingUtil working from R.layout.fragment_baseball_texting, with its result typed as
 * this class.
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
import android.webkit.WebView;
import com.evtavik.btvmobile.R;

/**
 * Binding for fragment_baseball_texting.
 */
public abstract class BaseballTextingBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final WebView webview;

    /**
     * Keeps the two views handed in by a concrete subclass; both are final and annotated non-null,
     * so a subclass must supply them from the inflated layout.
     */
    protected BaseballTextingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, WebView webview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.webview = webview;
    }

    @NonNull
    public static BaseballTextingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseballTextingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<BaseballTextingBinding>inflate(inflater, R.layout.fragment_baseball_texting, root, attachToRoot, component);
    }

    @NonNull
    public static BaseballTextingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseballTextingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With a null parent and attachToRoot false, the layout's root is not attached to any
        // parent, and its layout params are not resolved against one.
        return DataBindingUtil.<BaseballTextingBinding>inflate(inflater, R.layout.fragment_baseball_texting, null, false, component);
    }

    public static BaseballTextingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BaseballTextingBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must be the root of a view inflated from this layout, because the lookup goes
        // by layout id and the result is cast to this type.
        return (BaseballTextingBinding)bind(component, view, R.layout.fragment_baseball_texting);
    }
}
