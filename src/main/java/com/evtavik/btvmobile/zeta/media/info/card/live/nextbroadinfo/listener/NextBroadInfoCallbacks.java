/*
 * Groups schedule-item callbacks: one to move to a schedule entry and one to reserve an entry on a
 * given channel.
 */
package com.evtavik.btvmobile.zeta.media.info.card.live.nextbroadinfo.listener;

import android.view.View;

import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;

public interface NextBroadInfoCallbacks {

    interface ScheduleClickListener {
        void OnClickMoveSchedule(Object obj);

        void OnClickReservation(View view, LiveChannel channel, Object obj);
    }
}
