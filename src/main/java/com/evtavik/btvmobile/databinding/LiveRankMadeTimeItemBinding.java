/*
 * Binds the view_live_rank_made_time_item layout and exposes its single TextView as a public final
 * field. The static inflate overloads fill in DataBindingUtil's default component when the caller
 * gives none, then let DataBindingUtil inflate the layout and return the concrete binding. The
 * bind overloads wrap a view that was already inflated from that same layout.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

abstract public class LiveRankMadeTimeItemBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.TextView tvRankMadeTime;

    /**
     * Stores the view that the concrete subclass found while mapping the layout, and passes
     * localFieldCount to ViewDataBinding unchanged.
     */
    protected LiveRankMadeTimeItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView tvRankMadeTime
        ) {
        super(bindingComponent, root, localFieldCount);
        this.tvRankMadeTime = tvRankMadeTime;
    }

    @NonNull
    public static LiveRankMadeTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Lets callers that have not configured a component fall back to the default one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LiveRankMadeTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot only has an effect when root is non-null; with a null root the inflated
        // view stays detached.
        return android.databinding.DataBindingUtil.<LiveRankMadeTimeItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_live_rank_made_time_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LiveRankMadeTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LiveRankMadeTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null parent and attachToRoot false, so no parent layout params are applied to
        // the inflated root.
        return android.databinding.DataBindingUtil.<LiveRankMadeTimeItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_live_rank_made_time_item, null, false, bindingComponent);
    }
    public static LiveRankMadeTimeItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LiveRankMadeTimeItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id tells DataBindingUtil which binding to build, so the view must come from
        // view_live_rank_made_time_item for the cast to hold.
        return (LiveRankMadeTimeItemBinding) bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.view_live_rank_made_time_item);
    }
}
