/*
 * Abstract base for the fragment_watched_list binding. It exposes the empty-state LinearLayout and
 * the RecyclerView and holds an ObservableBoolean isEmpty, whose setter a concrete subclass
 * provides. The static inflate and bind overloads route through DataBindingUtil with this layout
 * id, and those without a component fall back to the default component.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.evtavik.btvmobile.R;

/**
 * Binding for fragment_watched_list.
 */
public abstract class WatchedListFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llEmptyArea;

    @NonNull
    public final RecyclerView rvWatchedList;

    /**
     * Readable through getIsEmpty. Writes go through the abstract setIsEmpty, so the
     * implementation can mark dirty bits and schedule a rebind.
     */
    @Bindable
    protected ObservableBoolean mIsEmpty;

    /**
     * _localFieldCount is forwarded to ViewDataBinding to size its observed-field slots.
     */
    protected WatchedListFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LinearLayout llEmptyArea, RecyclerView rvWatchedList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llEmptyArea = llEmptyArea;
        this.rvWatchedList = rvWatchedList;
    }

    public abstract void setIsEmpty(@Nullable ObservableBoolean isEmpty);

    @Nullable
    public ObservableBoolean getIsEmpty() {
        return mIsEmpty;
    }

    @NonNull
    public static WatchedListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WatchedListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // A non-null root supplies layout params, and attachToRoot decides whether the new view is
        // also added to it.
        return DataBindingUtil.<WatchedListFragmentBinding>inflate(inflater, R.layout.fragment_watched_list, root, attachToRoot, component);
    }

    @NonNull
    public static WatchedListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WatchedListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Passes no parent and does not attach, so the caller must add the returned root view
        // itself.
        return DataBindingUtil.<WatchedListFragmentBinding>inflate(inflater, R.layout.fragment_watched_list, null, false, component);
    }

    /**
     * The view must be the root of fragment_watched_list.
     */
    public static WatchedListFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WatchedListFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Looks up or creates the binding for this layout id on the given view, then casts it to
        // this type.
        return (WatchedListFragmentBinding)bind(component, view, R.layout.fragment_watched_list);
    }
}
