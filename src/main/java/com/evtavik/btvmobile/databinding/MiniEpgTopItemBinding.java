/*
 * Binds the view_mini_epg_top_item layout and holds its thumbnail wrapper, progress bar, badge
 * view and three text views as public final fields, which callers fill in directly. The class
 * declares no bindable variables. The static inflate overloads supply DataBindingUtil's default
 * component when none is given and inflate that layout, and the bind overloads wrap a view already
 * inflated from it.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

abstract public class MiniEpgTopItemBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.view.View adultBadge;
    @NonNull
    public final com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper ivwThumb;
    @NonNull
    public final android.widget.ProgressBar pbProgress;
    @NonNull
    public final android.widget.TextView tvBroadcastTime;
    @NonNull
    public final android.widget.TextView tvNow;
    @NonNull
    public final android.widget.TextView tvProgramName;

    protected MiniEpgTopItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.view.View adultBadge
        , com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper ivwThumb
        , android.widget.ProgressBar pbProgress
        , android.widget.TextView tvBroadcastTime
        , android.widget.TextView tvNow
        , android.widget.TextView tvProgramName
        ) {
        // The views are assigned exactly as the subclass passes them; nothing here checks them for
        // null.
        super(bindingComponent, root, localFieldCount);
        this.adultBadge = adultBadge;
        this.ivwThumb = ivwThumb;
        this.pbProgress = pbProgress;
        this.tvBroadcastTime = tvBroadcastTime;
        this.tvNow = tvNow;
        this.tvProgramName = tvProgramName;
    }
    @NonNull
    public static MiniEpgTopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component for callers that give none.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MiniEpgTopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot only has an effect when root is non-null.
        return android.databinding.DataBindingUtil.<MiniEpgTopItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_mini_epg_top_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MiniEpgTopItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Takes the same path as the four-argument overload, with no parent.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MiniEpgTopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null parent and attachToRoot false, so the inflated root gets no parent layout
        // params.
        return android.databinding.DataBindingUtil.<MiniEpgTopItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_mini_epg_top_item, null, false, bindingComponent);
    }
    public static MiniEpgTopItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MiniEpgTopItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id decides which binding is built, so the view must come from
        // view_mini_epg_top_item for the cast to hold.
        return (MiniEpgTopItemBinding) bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.view_mini_epg_top_item);
    }
}
