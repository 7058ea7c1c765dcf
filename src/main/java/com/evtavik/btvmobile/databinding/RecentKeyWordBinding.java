/*
 * Abstract binding for view_search_recent_key_word that exposes the recycler view and the included
 * search title binding, and declares no variables. Its inflate and bind overloads take the default
 * component from DataBindingUtil when none is given, and pass the layout id along.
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
import com.evtavik.btvmobile.R;

/**
 * Binding for view_search_recent_key_word.
 */
public abstract class RecentKeyWordBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView commonRecyclerView;

    @NonNull
    public final SearchRecentTitleBinding header;

    protected RecentKeyWordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView commonRecyclerView, SearchRecentTitleBinding header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonRecyclerView = commonRecyclerView;
        this.header = header;
        // Registers header as nested here, so its rebind requests are routed through this binding.
        setContainedBinding(this.header);
    }

    @NonNull
    public static RecentKeyWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecentKeyWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<RecentKeyWordBinding>inflate(inflater, R.layout.view_search_recent_key_word, root, attachToRoot, component);
    }

    @NonNull
    public static RecentKeyWordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecentKeyWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With a null parent and no attach, the caller must place the root into a container.
        return DataBindingUtil.<RecentKeyWordBinding>inflate(inflater, R.layout.view_search_recent_key_word, null, false, component);
    }

    public static RecentKeyWordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RecentKeyWordBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast fails if the view was inflated from another layout.
        return (RecentKeyWordBinding)bind(component, view, R.layout.view_search_recent_key_word);
    }
}
