/*
 * Declares the abstract binding for search_recent_title, which exposes a RelativeLayout and a
 * TextView as final fields. The inflate overloads without a component pass DataBindingUtil's
 * default one to the overloads that take it. Those overloads hand the layout id to
 * DataBindingUtil.inflate. bind wraps an existing view of this layout, and the protected
 * constructor sets both fields once.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.evtavik.btvmobile.R;

/**
 * Binding for search_recent_title.
 */
public abstract class SearchRecentTitleBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout searchRecentTitleContainer;

    @NonNull
    public final TextView searchRecentTitleText;

    /**
     * SearchRecentTitleBindingImpl passes the root view from slot 0 as searchRecentTitleContainer,
     * so this field is the layout's root.
     */
    protected SearchRecentTitleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RelativeLayout searchRecentTitleContainer, TextView searchRecentTitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchRecentTitleContainer = searchRecentTitleContainer;
        this.searchRecentTitleText = searchRecentTitleText;
    }

    @NonNull
    public static SearchRecentTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchRecentTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // When attachToRoot is true the new view is added to root, but the return value is still
        // the binding, not the parent.
        return DataBindingUtil.<SearchRecentTitleBinding>inflate(inflater, R.layout.search_recent_title, root, attachToRoot, component);
    }

    @NonNull
    public static SearchRecentTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchRecentTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With no parent, the caller must add the returned root view somewhere itself.
        return DataBindingUtil.<SearchRecentTitleBinding>inflate(inflater, R.layout.search_recent_title, null, false, component);
    }

    public static SearchRecentTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SearchRecentTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must be the root of search_recent_title for the cast to hold.
        return (SearchRecentTitleBinding)bind(component, view, R.layout.search_recent_title);
    }
}
