/*
 * Gives typed access to the fragment_search layout: a results RecyclerView, a loading
 * RelativeLayout with its ImageView, and two included layouts held as their own bindings,
 * SearchSortTabBinding and SearchBlankListBinding. The constructor stores each view and registers
 * both included bindings as children of this one, so a rebind either of them asks for is passed up
 * here. The static inflate and bind overloads all send the fragment_search layout id to
 * DataBindingUtil and use the default component when none is given.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.evtavik.btvmobile.R;

/**
 * Binding for fragment_search.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView containerSearchRecyclerView;

    @NonNull
    public final SearchBlankListBinding contentBlankLayout;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final RelativeLayout rlLoadingContainer;

    @NonNull
    public final SearchSortTabBinding searchSort;

    /**
     * The views arrive from the concrete binding in the order that FragmentSearchBindingImpl casts
     * them from its bindings array.
     */
    protected FragmentSearchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView containerSearchRecyclerView, SearchBlankListBinding contentBlankLayout, ImageView ivLoading, RelativeLayout rlLoadingContainer, SearchSortTabBinding searchSort) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerSearchRecyclerView = containerSearchRecyclerView;
        this.contentBlankLayout = contentBlankLayout;
        // Registered right after assignment, before the other fields are set, so the child is
        // linked as soon as the parent holds it.
        setContainedBinding(this.contentBlankLayout);
        this.ivLoading = ivLoading;
        this.rlLoadingContainer = rlLoadingContainer;
        this.searchSort = searchSort;
        // The sort tab is linked as a child in the same way, so both included layouts forward
        // their rebind requests to this binding.
        setContainedBinding(this.searchSort);
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null, and that is accepted.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // attachToRoot true adds the view to root; false uses root only to create layout params.
        return DataBindingUtil.<FragmentSearchBinding>inflate(inflater, R.layout.fragment_search, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent leaves the result detached.
        return DataBindingUtil.<FragmentSearchBinding>inflate(inflater, R.layout.fragment_search, null, false, component);
    }

    public static FragmentSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Valid only for a view that is the root of a fragment_search inflation, because the
        // lookup is keyed by that layout id.
        return (FragmentSearchBinding)bind(component, view, R.layout.fragment_search);
    }
}
