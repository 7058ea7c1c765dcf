/*
 * Shows one TV reservation entry with its channel logo, adult tag, title and a reservation toggle
 * icon, and lets the user play the live channel or flip the reservation. bindData copies the
 * item's isReserved flag into the icon's selected state. onClickReservation chooses cancel or
 * register from that same flag. Each request's success callback flips the item's flag and the icon
 * together, so the next tap takes the opposite path. Failures are only logged, so the flag and
 * icon stay as they were.
 */
package com.evtavik.btvmobile.zeta2.view.holder.grid.basic;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.view.View;

import com.evtavik.btvmobile.databinding.ReservationItemBinding;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.ReservationManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsCrpg.ResponseNSCRPG_001;
import com.evtavik.btvmobile.zeta.model.network.response.nsCrpg.ResponseNSCRPG_003;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseViewHolder;
import com.evtavik.btvmobile.zeta2.view.my.reservation.ReservationItem;

/**
 * TV 예약 리스트 아이템 Holder
 *
 */
public class ReservationItemHolder extends BaseViewHolder<ReservationItem, ReservationItemBinding> {

    /**
     * Constructor
     * @param itemView
     */
    public ReservationItemHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    protected void bindData(int pos, final ReservationItem item) {
        if (item == null) {
            return;
        }

        binding.setItem(item);
        binding.setHolder(this);

        Context context = itemView.getContext();
        // A null logo file name is replaced by an empty string before the logo lookup.
        String logoPath = (item.logoImageFilename != null) ? item.logoImageFilename : "";
        Bitmap logoBitmap = MTVUtils.getChannelLogoImage(context, logoPath);
        ((ReservationItemBinding) binding).ivChannelLogo.setImageBitmap(logoBitmap);

        ((ReservationItemBinding) binding).iconReservation.setSelected(item.isReserved); //예약 아이콘
        // The 19 tag is set to visible or gone on every bind, so a reused row never keeps the tag
        // from a previous adult program.
        if (item.isAdultProgram) {
            ((ReservationItemBinding) binding).iv19Tag.setVisibility(View.VISIBLE);
        } else {
            ((ReservationItemBinding) binding).iv19Tag.setVisibility(View.GONE);
        }

        ((ReservationItemBinding) binding).tvProgramName.setText((item.title != null) ? item.title : "");
    }

    /**
     * 예약 클릭
     * @param view
     */
    public void onClickReservation(View view) {
        LogWriter.d("MyReservationItemHolder", "onClickReservation()");
        final ReservationItem item = binding.getItem();
        final int position = getAdapterPosition();
        // Only a non-null item that is already reserved is cancelled. Every other case, including
        // a null item, goes to registration.
        if (item != null && item.isReserved) {
            cancelReservation(item);
        } else {
            registerReservation(item);
        }
    }

    /**
     * 아이템 클릭 - 재생
     * @param view
     */
    public void onClickBody(View view) {
        LogWriter.d("MyReservationItemHolder", "onClickBody()");
        final ReservationItem item = binding.getItem();
        // Adult programs pass "19" as the age value and all others pass "0" to the adult check
        // that runs before live playback.
        final String adult = item.isAdultProgram ? "19" : "0";

        checkAdultAndPlay("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", item.serviceId, adult, false, item.getParent());
    }

    /**
     * TV 예약 취소
     * @param item
     */
    private void cancelReservation(final ReservationItem item) {
        LogWriter.d("MyReservationItemHolder", "requestCancelReservation()");

        // The request is built from the item's current fields. The callback captures the same item
        // so it can update the item when the response arrives.
        ReservationManager.Reservation reservation = ReservationManager.Reservation.fromReservationItem(item);
        DataLoader<ResponseNSCRPG_003> dataLoader = new DataLoader<ResponseNSCRPG_003>() {
            @Override
            public void onDataChanged(ResponseNSCRPG_003 response) {
                LogWriter.d("MyReservationItemHolder", "requestCancelReservation::onDataChanged()");

                // The model flag is changed first and the icon is set from it, so the next click
                // sees matching state and registers again.
                item.isReserved = false;
                ((ReservationItemBinding) binding).iconReservation.setSelected(item.isReserved); //예약 해제
            }

            @Override
            public void onDataChangeFailed(LoaderException exception) {
                LogWriter.e("MyReservationItemHolder", "requestCancelReservation::onDataChangeFailed()");
            }
        };

        // The result arrives later through the loader callbacks; nothing here changes the flag or
        // the icon directly.
        ReservationManager.getInstance().requestCancelReservation(reservation, dataLoader);
    }

    /**
     * TV 예약 등록
     * @param item
     */
    private void registerReservation(final ReservationItem item) {
        LogWriter.d("MyReservationItemHolder", "requestRegisterReservation()");

        ReservationManager.Reservation reservation = ReservationManager.Reservation.fromReservationItem(item);
        DataLoader<ResponseNSCRPG_001> dataLoader = new DataLoader<ResponseNSCRPG_001>() {
            @Override
            public void onDataChanged(ResponseNSCRPG_001 response) {
                LogWriter.d("MyReservationItemHolder", "requestRegisterReservation::onDataChanged()");

                // Success marks the item reserved and selects the icon, so the next click cancels.
                item.isReserved = true;
                ((ReservationItemBinding) binding).iconReservation.setSelected(item.isReserved); //예약 등록
            }

            @Override
            public void onDataChangeFailed(LoaderException exception) {
                LogWriter.e("MyReservationItemHolder", "requestRegisterReservation::onDataChangeFailed()");
            }
        };

        ReservationManager.getInstance().requestRegisterReservation(reservation, dataLoader);
    }
}
