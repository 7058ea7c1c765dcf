/*
 * Abstract base for the watched list layout binding. It holds the bindable WatchedListActivity
 * reference and offers static factories that inflate or bind R.layout.activity_watched_list. The
 * overloads without a DataBindingComponent pass DataBindingUtil's default component. Every path
 * ends in one of the two DataBindingUtil inflate calls or in the inherited bind that takes a
 * component, a view and a layout id.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.my.watched.WatchedListActivity;

public abstract class ActivityWatchedListBinding2 extends android.databinding.ViewDataBinding {

    @Bindable
    protected WatchedListActivity mActivity;

    protected ActivityWatchedListBinding2(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        ) {
        // localFieldCount tells the base class how many observable local fields to track. The
        // concrete subclass passes 0.
        super(bindingComponent, root_, localFieldCount);
    }

    @Nullable
    public WatchedListActivity getActivity() {
        return mActivity;
    }

    /**
     * Implementations decide whether storing the activity also schedules a rebind.
     */
    public abstract void setActivity(@Nullable WatchedListActivity activity);

    @NonNull
    public static ActivityWatchedListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWatchedListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root. With false, a non-null root
        // only supplies layout parameters.
        return android.databinding.DataBindingUtil.<ActivityWatchedListBinding2>inflate(inflater, R.layout.activity_watched_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWatchedListBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWatchedListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout parameters apply and the view is left
        // unattached.
        return android.databinding.DataBindingUtil.<ActivityWatchedListBinding2>inflate(inflater, R.layout.activity_watched_list, null, false, bindingComponent);
    }

    public static ActivityWatchedListBinding2 bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWatchedListBinding2 bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from activity_watched_list.
        return (ActivityWatchedListBinding2)bind(bindingComponent, view, R.layout.activity_watched_list);
    }
}
