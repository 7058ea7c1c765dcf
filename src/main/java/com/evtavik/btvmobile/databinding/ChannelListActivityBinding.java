/*
 * Gives the channel list screen typed access to its layout. Every static inflate and bind overload
 * passes R.layout.activity_channel_list to DataBindingUtil. The returned object exposes the
 * empty-favourites LinearLayout and the RecyclerView as final fields. The screen object sits in a
 * bindable field that only subclasses write, through the abstract setActivity.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.my.channels.ChannelsListActivity;

public abstract class ChannelListActivityBinding extends android.databinding.ViewDataBinding {

    /**
     * Holds the last value passed to a subclass's setActivity. It stays null until that call, and
     * getActivity returns it unchanged.
     */
    @Bindable
    protected ChannelsListActivity activity;

    /**
     * The concrete subclass looks up both views and hands them in here, so each field is assigned
     * once, after the base binding has taken ownership of root_.
     */
    protected ChannelListActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.LinearLayout llNoFavoriteChannel, android.support.v7.widget.RecyclerView rvChannelList) {
        super(bindingComponent, root_, localFieldCount);
        this.llNoFavoriteChannel = llNoFavoriteChannel;
        this.rvChannelList = rvChannelList;
    }

    /**
     * Abstract, so the concrete class decides whether storing the screen object also marks views
     * dirty and schedules a rebind.
     */
    public abstract void setActivity(@Nullable ChannelsListActivity activity);

    @Nullable
    public ChannelsListActivity getActivity() {
        return activity;
    }

    @NonNull
    public final android.widget.LinearLayout llNoFavoriteChannel;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvChannelList;
    /**
     * Uses the default DataBindingComponent and delegates to the four-argument overload, which
     * does the inflation.
     */
    @NonNull
    public static ChannelListActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChannelListActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ChannelListActivityBinding>inflate(inflater, R.layout.activity_channel_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ChannelListActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and attachToRoot false, so the inflated root stays detached until the
     * caller adds it to a container.
     */
    @NonNull
    public static ChannelListActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ChannelListActivityBinding>inflate(inflater, R.layout.activity_channel_list, null, false, bindingComponent);
    }
    public static ChannelListActivityBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from activity_channel_list instead of inflating a new one. The
     * cast relies on that layout producing this binding type.
     */
    public static ChannelListActivityBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ChannelListActivityBinding) bind(bindingComponent, view, R.layout.activity_channel_list);
    }
}
