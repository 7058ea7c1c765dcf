/*
 * Binds the view_mini_epg_item layout, exposes its six views, and holds a bindable
 * ScheduledViewHolder variable. Subclasses decide how setHolder records the holder, and getHolder
 * returns whatever is currently in mHolder, which may be null. The static inflate overloads fill
 * in the default component and let DataBindingUtil build the concrete binding for the layout; the
 * bind overloads wrap a view already inflated from it.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.zeta.media.info.live.miniepg.MiniEpgAdapter;

abstract public class MiniEpgItemBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.view.View adultBadge;
    @NonNull
    public final android.widget.RelativeLayout body;
    @NonNull
    public final android.view.View iconReservation;
    @NonNull
    public final android.widget.RelativeLayout rlWholeArea;
    @NonNull
    public final android.widget.TextView tvBroadcastTime;
    @NonNull
    public final android.widget.TextView tvProgramName;
    // variables
    @Bindable
    protected MiniEpgAdapter.ScheduledViewHolder mHolder;

    protected MiniEpgItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.view.View adultBadge
        , android.widget.RelativeLayout body
        , android.view.View iconReservation
        , android.widget.RelativeLayout rlWholeArea
        , android.widget.TextView tvBroadcastTime
        , android.widget.TextView tvProgramName
        ) {
        super(bindingComponent, root, localFieldCount);
        this.adultBadge = adultBadge;
        this.body = body;
        this.iconReservation = iconReservation;
        this.rlWholeArea = rlWholeArea;
        this.tvBroadcastTime = tvBroadcastTime;
        this.tvProgramName = tvProgramName;
    }
    /**
     * An implementation should store the holder in mHolder, because getHolder and the click path
     * both read that field.
     */
    public abstract void setHolder(@Nullable MiniEpgAdapter.ScheduledViewHolder Holder);
    @Nullable
    public MiniEpgAdapter.ScheduledViewHolder getHolder() {
        // Returns the field directly, so the result is null before the first setHolder call.
        return mHolder;
    }
    @NonNull
    public static MiniEpgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Lets callers that have no component of their own use the default one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MiniEpgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Each overload resolves to view_mini_epg_item, so the returned binding always matches
        // that layout.
        return android.databinding.DataBindingUtil.<MiniEpgItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_mini_epg_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MiniEpgItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MiniEpgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null parent and attachToRoot false, so the inflated root gets no parent layout
        // params.
        return android.databinding.DataBindingUtil.<MiniEpgItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_mini_epg_item, null, false, bindingComponent);
    }
    public static MiniEpgItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MiniEpgItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only for a view inflated from view_mini_epg_item, because that layout id
        // decides which binding DataBindingUtil builds.
        return (MiniEpgItemBinding) bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.view_mini_epg_item);
    }
}
