/*
 * Builds the mini EPG rows for one channel and handles reservation toggles coming from the list.
 * start drops programs that have already ended, marks the first remaining one as the current
 * program and hands the list to the view. Register and cancel requests go to ReservationManager
 * with a callback; on success it flips the item's isReserved flag and refreshes the view, and
 * after destroy clears the view those callbacks stop early.
 */
package com.evtavik.btvmobile.zeta.media.info.live.miniepg;

import android.content.Context;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.ReservationManager;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;

import java.util.ArrayList;
import java.util.List;

public class MiniEpgPresenter implements MiniEpgContract.Presenter {

    /**
     * Set by setView and cleared by destroy; callbacks read it after the request finishes, so it
     * may be null by then.
     */
    private MiniEpgContract.View view;

    @Override
    public void setView(MiniEpgContract.View view) {
        this.view = view;
    }

    @Override
    public void start(LiveChannel channel) {
        LogWriter.d("MiniEpgPresenter", "start()");

        if (view == null) {
            LogWriter.e("MiniEpgPresenter", "start() view is null.");
            return;
        }

        // In this case neither the header nor the items are set.
        if (channel == null || channel.programs == null || channel.programs.isEmpty()) {
            LogWriter.e("MiniEpgPresenter", "start() channel or programs is not exist.");
            return;
        }

        view.setHeadText(channel.channelName);

        List<MiniEpgItem> items = new ArrayList<>();

        int size = channel.programs.size();
        // Example: with programs ending at 10:00, 11:00 and 12:00 and the clock at 10:30, the
        // first is dropped, the 11:00 program becomes the NOW row and the 12:00 one a scheduled
        // row; a program ending exactly now is kept because the check is <=.
        long currentTime = System.currentTimeMillis();
        long programEndTime;

        for (int i = 0; i < size; i++) {
            LiveProgram liveProgram = channel.programs.get(i);

            // LiveUtils.getTime converts the program's end string into a value compared directly
            // with System.currentTimeMillis.
            programEndTime = LiveUtils.getTime(liveProgram.endTime);
            if (currentTime <= programEndTime) {
                MiniEpgItem item = new MiniEpgItem(channel, liveProgram);
                // The first program that has not ended yet is the one on air now.
                if (items.size() == 0) {
                    item.viewType = MiniEpgItem.VIEW_TYPE_NOW;
                }
                items.add(item);
            }
        }

        view.setItems(items);
        view.notifyDataSetChanged();
    }

    @Override
    public void requestRegisterReservation(final MiniEpgItem item, final int position) {
        LogWriter.d("MiniEpgPresenter", "requestRegisterReservation()");

        // Null items and items on an Eros channel are refused with the add_fail_adult toast and
        // never reach ReservationManager.
        if (item == null || item.isErosChannel) {
            Context viewContext = view.getViewContext();
            MTVUtils.showToast(viewContext, viewContext.getString(R.string.channel_total_reservation_add_fail_adult));
            return;
        }

        // On success the item is marked reserved in place and the whole list is redrawn; failures
        // are only logged, leaving the row unchanged.
        ReservationManager.Reservation reservation = ReservationManager.Reservation.fromMiniEpgItem(item);
        ReservationManager.getInstance().requestRegisterReservation(view.getViewContext(), reservation, new DataLoader() {
            @Override
            public void onDataChanged(Object object) {
                LogWriter.d("MiniEpgPresenter", "requestRegisterReservation::onDataChanged()");
                if (view == null) {
                    return;
                } else {
                    item.isReserved = true;
                }

                if (view != null) {
                    view.notifyDataSetChanged();
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                LogWriter.e("MiniEpgPresenter", "requestRegisterReservation::onDataChangeFailed()");
            }
        });
    }

    @Override
    public void requestCancelReservation(final MiniEpgItem item, final int position) {
        LogWriter.d("MiniEpgPresenter", "requestCancelReservation()");

        // Same refusal check and toast as requestRegisterReservation.
        if (item == null || item.isErosChannel) {
            Context viewContext = view.getViewContext();
            MTVUtils.showToast(viewContext, viewContext.getString(R.string.channel_total_reservation_add_fail_adult));
            return;
        }

        // On success isReserved is cleared and only the row at position is redrawn; failures are
        // only logged.
        ReservationManager.Reservation reservation = ReservationManager.Reservation.fromMiniEpgItem(item);
        ReservationManager.getInstance().requestCancelReservation(view.getViewContext(), reservation, new DataLoader() {
            @Override
            public void onDataChanged(Object object) {
                LogWriter.d("MiniEpgPresenter", "requestCancelReservation::onDataChanged()");
                if (view == null) {
                    return;
                } else {
                    item.isReserved = false;
                }

                if (view != null) {
                    view.notifyItemChanged(position);
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                LogWriter.e("MiniEpgPresenter", "requestCancelReservation::onDataChangeFailed()");
            }
        });
    }

    @Override
    public void destroy() {
        // After this, pending reservation callbacks return without touching the item or the view.
        view = null;
    }
}
