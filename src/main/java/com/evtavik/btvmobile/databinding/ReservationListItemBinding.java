/*
 * Abstract binding for a reservation row. It holds seven views found at inflation and two
 * variables, item and holder, whose setters a subclass implements. ReservationListItemBindingImpl
 * maps the views, writes item text into them and attaches holder's click handlers. The inflate and
 * bind overloads go through DataBindingUtil, using the default component when none is passed.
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

import com.evtavik.btvmobile.zeta2.view.my.reservation.ReservationAdapter;
import com.evtavik.btvmobile.zeta2.view.my.reservation.ReservationItem;

/**
 * Base binding for view_reservation_list_item. item supplies the text, and holder supplies the click
 * handlers.
 */
public abstract class ReservationListItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout btnReservation;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View iconReservation;

    @NonNull
    public final ImageView iv19Tag;

    @NonNull
    public final ImageView ivChannelLogo;

    @NonNull
    public final RelativeLayout rlWholeArea;

    @NonNull
    public final TextView tvBroadcastTime;

    @NonNull
    public final TextView tvProgramName;

    /**
     * Set through the subclass's setItem, which marks it dirty and requests a rebind; getItem
     * returns it, or null.
     */
    @Bindable
    protected ReservationItem item;
    /**
     * The click target. Its onClickBody and onClickReservation are wired to the row and the
     * reservation button.
     */
    @Bindable
    protected ReservationAdapter.ReservationItemViewHolder holder;
    /**
     * ReservationListItemBindingImpl passes bindings[3], [7], [6], [5], [4], [2] and [1] in this
     * parameter order, so this order must stay matched to those slots.
     */
    protected ReservationListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout btnReservation
        , View iconReservation
        , ImageView iv19Tag
        , ImageView ivChannelLogo
        , RelativeLayout rlWholeArea
        , TextView tvBroadcastTime
        , TextView tvProgramName
    ) {
        // The fields are final and set once, so they always refer to the views found at inflation.
        super(bindingComponent, root, localFieldCount);
        this.btnReservation = btnReservation;
        this.iconReservation = iconReservation;
        this.iv19Tag = iv19Tag;
        this.ivChannelLogo = ivChannelLogo;
        this.rlWholeArea = rlWholeArea;
        this.tvBroadcastTime = tvBroadcastTime;
        this.tvProgramName = tvProgramName;
    }

    public abstract void setItem(@Nullable ReservationItem Item);

    @Nullable
    public ReservationItem getItem() {
        return item;
    }

    public abstract void setHolder(@Nullable ReservationAdapter.ReservationItemViewHolder Holder);

    @Nullable
    public ReservationAdapter.ReservationItemViewHolder getHolder() {
        return holder;
    }

    @NonNull
    public static ReservationListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReservationListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil returns a ViewDataBinding for this layout id, which is cast to this
        // type.
        return (ReservationListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_reservation_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ReservationListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReservationListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view has no parent and is not attached, so the caller adds the root view itself.
        return (ReservationListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_reservation_list_item, null, false, bindingComponent);
    }
    public static ReservationListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of an inflated view_reservation_list_item. Any other layout fails
     * the cast.
     */
    public static ReservationListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ReservationListItemBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.view_reservation_list_item);
    }
}
