/*
 * Declares the shared base for a reservation card: an included header binding, a RecyclerView body
 * and a divider view, plus a bindable ReservationCardDto item. The concrete subclass supplies
 * setItem and the view lookup; the static inflate and bind helpers tie the type to the
 * view_my_reservation_card_type layout. Overloads without a DataBindingComponent fall back to
 * DataBindingUtil's default component.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.zeta2.view.card.detail.ReservationCardDto;

public abstract class MyCardReservationBinding extends ViewDataBinding {

    @NonNull
    public final GeneralHeaderBinding llMyCardHeader;

    @NonNull
    public final RecyclerView rvMyCardBody;

    @NonNull
    public final View vCardDivider;

    @Bindable
    protected ReservationCardDto item;
    protected MyCardReservationBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , GeneralHeaderBinding llMyCardHeader
        , RecyclerView rvMyCardBody
        , View vCardDivider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.llMyCardHeader = llMyCardHeader;
        // Registers the header as a child binding so that it is tracked with this one, for example
        // for lifecycle-owner updates.
        setContainedBinding(this.llMyCardHeader);
        this.rvMyCardBody = rvMyCardBody;
        this.vCardDivider = vCardDivider;
    }

    public abstract void setItem(@Nullable ReservationCardDto Item);

    @Nullable
    public ReservationCardDto getItem() {
        return item;
    }

    @NonNull
    public static MyCardReservationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Attaches to root only when attachToRoot is true; a null root inflates with no parent
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyCardReservationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MyCardReservationBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_my_reservation_card_type, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MyCardReservationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyCardReservationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Always inflates with no parent and unattached; the caller adds the view.
        return (MyCardReservationBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_my_reservation_card_type, null, false, bindingComponent);
    }
    public static MyCardReservationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MyCardReservationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds to an already inflated view of this layout, passing the layout id so the matching
        // generated class is built.
        return (MyCardReservationBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.view_my_reservation_card_type);
    }
}
