/*
 * Declares the typed binding for one row of a sports channel list. It holds final references to
 * the row's reservation button, favorite icon, team logo, whole-row layout, and three texts for
 * date, duration and program name. Two bindable variables carry the row's data item and the view
 * holder that handles its clicks. Instances come from the static inflate and bind factories.
 * setItem and setHolder are abstract, leaving change tracking and view updates to a subclass.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;

public abstract class MyTeamChannelsListItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout btnReservation;
    @NonNull
    public final View iconFavorite;
    @NonNull
    public final ImageView ivTeamLogo;
    @NonNull
    public final RelativeLayout rlWholeArea;
    @NonNull
    public final TextView tvBroadcastDate;
    @NonNull
    public final TextView tvDurationTime;
    @NonNull
    public final TextView tvProgramName;
    /**
     * The row's data; the subclass reads its title, date and duration into the three texts.
     */
    @Bindable
    protected com.evtavik.btvmobile.zeta2.view.my.sportschannels.SportsChannelItem
            item;
    /**
     * Click target for the row; the subclass routes body and reservation taps to it.
     */
    @Bindable
    protected com.evtavik.btvmobile.zeta2.view.my.sportschannels.SportsChannelsAdapter.ChannelViewHolder
            holder;

    protected MyTeamChannelsListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout btnReservation, View iconFavorite, ImageView ivTeamLogo, RelativeLayout rlWholeArea, TextView tvBroadcastDate, TextView tvDurationTime, TextView tvProgramName) {
        // Each view is assigned once to a final field, so a binding stays tied to the views it was
        // built with.
        super(bindingComponent, root, localFieldCount);
        this.btnReservation = btnReservation;
        this.iconFavorite = iconFavorite;
        this.ivTeamLogo = ivTeamLogo;
        this.rlWholeArea = rlWholeArea;
        this.tvBroadcastDate = tvBroadcastDate;
        this.tvDurationTime = tvDurationTime;
        this.tvProgramName = tvProgramName;
    }

    public abstract void setItem(@Nullable com.evtavik.btvmobile.zeta2.view.my.sportschannels.SportsChannelItem item);

    @Nullable
    public com.evtavik.btvmobile.zeta2.view.my.sportschannels.SportsChannelItem getItem() {
        return item;
    }

    public abstract void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.my.sportschannels.SportsChannelsAdapter.ChannelViewHolder holder);

    @Nullable
    public com.evtavik.btvmobile.zeta2.view.my.sportschannels.SportsChannelsAdapter.ChannelViewHolder getHolder() {
        return holder;
    }

    @NonNull
    public static MyTeamChannelsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyTeamChannelsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (MyTeamChannelsListItemBinding) DataBindingUtil.inflate(inflater, R.layout.view_my_team_channels_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static MyTeamChannelsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyTeamChannelsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so the row is created detached and without container layout
        // parameters.
        return (MyTeamChannelsListItemBinding) DataBindingUtil.inflate(inflater, R.layout.view_my_team_channels_list_item, null, false, component);
    }

    /**
     * Attaches a binding to a view already inflated from view_my_team_channels_list_item.
     */
    public static MyTeamChannelsListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MyTeamChannelsListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (MyTeamChannelsListItemBinding) bind(component, view, R.layout.view_my_team_channels_list_item);
    }
}
