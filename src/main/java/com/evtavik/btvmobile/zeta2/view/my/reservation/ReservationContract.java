/*
 * Pairs the reservation screen's presenter with its view. The presenter drives loading,
 * registration and cancellation, and the view exposes the adapter list, notify calls and
 * visibility toggles that the presenter uses to show results.
 */
package com.evtavik.btvmobile.zeta2.view.my.reservation;

import android.content.Context;

import java.util.List;

public interface ReservationContract {

    interface ReservationPresenter {

        void setView(ReservationView view);
        void destroy();

        void start();
        void requestCancelAllReservation();
        /**
         * The position is the adapter position read at click time, in the form notifyItemChanged
         * expects.
         */
        void requestRegisterReservation(ReservationItem item, int position);
        void requestCancelReservation(ReservationItem item, int position);
    }

    interface ReservationView {

        Context getViewContext();

        List<ReservationItem> getItems();
        void setItems(List<ReservationItem> items);
        void addItem(ReservationItem item);
        void notifyDataSetChanged();
        void notifyItemChanged(int position);
        void showLoading();
        void hideLoading();

        void showEmptyView();
        void hideEmptyView();

        void showAllCancelButton();
        void hideAllCancelButton();
    }
}
