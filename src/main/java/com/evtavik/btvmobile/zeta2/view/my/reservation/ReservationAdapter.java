/*
 * Adapts a list of ReservationItem objects to a RecyclerView for the reserved broadcast screen.
 * Each item's view type picks the holder: reservation rows get a data-bound
 * ReservationItemViewHolder, and any other type gets a BottomViewHolder that binds nothing. Row
 * holders send reservation taps back to the shared presenter along with the adapter position, so
 * the presenter can later ask for just that row to be redrawn. The list changes only through
 * clearItems, setItems and addItem, and none of these notify the RecyclerView, so callers must
 * send the matching notify call afterwards.
 */
package com.evtavik.btvmobile.zeta2.view.my.reservation;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.ReservationListItemBinding;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta2.view.my.ContentViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * ReservedBroadcastListActivity 에서 사용하는 RecyclerView.Adapter.
 */
public class ReservationAdapter extends RecyclerView.Adapter<ContentViewHolder> {

    private ReservationContract.ReservationPresenter presenter;
    /**
     * Backing list. It can become null through setItems, and the count, view type, clear and add
     * methods all guard against that.
     */
    private List<ReservationItem> items;

    ReservationAdapter(ReservationContract.ReservationPresenter presenter) {
        this.presenter = presenter;
        this.items = new ArrayList<ReservationItem>();
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ContentViewHolder contentViewHolder = null;

        // Only VIEW_TYPE_RESERVATION_ITEM inflates a reservation row; VIEW_TYPE_DUMMY and any
        // other value fall through to the bottom layout.
        if(viewType == ReservationItem.VIEW_TYPE_RESERVATION_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_reservation_list_item, parent, false);

            // The presenter is passed down so each row can report taps without going back through
            // the adapter.
            contentViewHolder = new ReservationItemViewHolder(view, presenter);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_common_recyclerview_bottom, parent, false);

            contentViewHolder = new BottomViewHolder(view);
        }

        return contentViewHolder;
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        // RecyclerView asks only for positions below getItemCount, so the item read here matches
        // the row being shown as long as the list and its last notify agree.
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With a null or empty list the count is 0, so the dummy fallback only guards the lookup.
        return items != null && !items.isEmpty() ? items.get(position).getViewType() : ReservationItem.VIEW_TYPE_DUMMY;
    }

    /**
     * Clear all items
     */
    void clearItems() {
        if(items == null) {
            items = new ArrayList<ReservationItem>();
        }

        items.clear();
    }

    /**
     * Set items
     *
     * @param items Items
     */
    void setItems(List<ReservationItem> items) {
        // Stores the caller's list itself rather than a copy, so later changes to that list reach
        // the adapter. Null is accepted and reads as zero items.
        this.items = items;
    }

    /**
     * Add item
     *
     * @param item 아이템 객체
     */
    void addItem(ReservationItem item) {
        if(items == null) {
            items = new ArrayList<ReservationItem>();
        }

        items.add(item);
    }

    /**
     * Return items
     *
     * @return Items
     */
    List<ReservationItem> getItems() {
        return items;
    }

    /**
     * 예약 항목 RecyclerView.ViewHolder.
     */
    public static class ReservationItemViewHolder extends ContentViewHolder<ReservationItem> {

        private ReservationListItemBinding binding;
        private ReservationContract.ReservationPresenter presenter;

        public ReservationItemViewHolder(View itemView, ReservationContract.ReservationPresenter presenter) {
            super(itemView);
            this.presenter = presenter;
            // Binds to the inflated row; bind and both click handlers read through this binding.
            this.binding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void bind(ReservationItem data) {
            if(data == null) {
                return;
            }

            binding.setItem(data);
            // Setting the holder on the binding gives the layout access to its click methods.
            binding.setHolder(this);

            // A missing logo filename is replaced with an empty string before the logo lookup.
            Bitmap bitmap = MTVUtils.getChannelLogoImage(itemView.getContext(), data.logoImageFilename != null ? data.logoImageFilename : "");
            binding.ivChannelLogo.setImageBitmap(bitmap);
            // The icon's selected state mirrors isReserved, so it flips once the presenter updates
            // the item and notifies this position.
            binding.iconReservation.setSelected(data.isReserved);
        }

        /**
         * View Listener.
         */

        public void onClickReservation(View view) {
            LogWriter.debug("ReservationItemAdapter", "onClickReservation()");

            ReservationItem item = binding.getItem();
            // Read at click time and passed on with the item, so the presenter can refresh this
            // one row.
            int position = getAdapterPosition();

            if(item == null) {
                return;
            }

            // A reserved item requests cancellation and an unreserved one requests registration.
            // Items built from a record start reserved, so the first tap cancels.
            if(item.isReserved) {
                presenter.requestCancelReservation(item, position);
            } else {
                presenter.requestRegisterReservation(item, position);
            }
        }

        public void onClickBody(View view) {
            LogWriter.debug("ReservationItemAdapter", "onClickBody()");

            ReservationItem item = binding.getItem();

            if(item == null) {
                return;
            }

            // Adult programs pass grade code "19" and all others pass "0" to the adult-check
            // launch of the live channel named by serviceId.
            String gradeCode = item.isAdultProgram ? "19" : "0";
            launchWithAdultCheck("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", item.serviceId, gradeCode, false);
        }
    }

    /**
     * 더미 RecyclerView.ViewHolder.
     */
    public static class BottomViewHolder extends ContentViewHolder<ReservationItem> {

        public BottomViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The bottom row has no data fields, so binding does nothing.
         */
        @Override
        public void bind(ReservationItem data) {

        }
    }
}
