/*
 * Pairs the mini EPG screen with its logic: the presenter builds rows for a channel and handles
 * reservation requests, while the view holds the list and header and performs refresh calls.
 */
package com.evtavik.btvmobile.zeta.media.info.live.miniepg;

import android.content.Context;

import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;

import java.util.List;

public interface MiniEpgContract {
    interface View {
        Context getViewContext();

        void setHeadText(String headText);

        void setItems(List<MiniEpgItem> items);

        void notifyDataSetChanged();

        void notifyItemChanged(int position);
    }

    interface Presenter {
        void setView(View view);

        void start(LiveChannel channel);

        void requestRegisterReservation(MiniEpgItem item, int position);

        void requestCancelReservation(MiniEpgItem item, int position);

        void destroy();
    }
}
