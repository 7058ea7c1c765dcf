package com.evtavik.btvmobile.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.popup.PopupReservation;

/**
 * MTVReservationReceiver
 *            방송 시작 전, 방송 예약 정보를 등록한 경우의 알림창 처리를 위한 Broadcast 처리
 *            예약이 실행된 시점에서의 콜백 처리를 구성하기 위한 Receiver
 */

public class MTVReservationReceiver extends BroadcastReceiver {

    /* (non-Javadoc)
     * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // Any exception, such as an extra of the wrong type failing the String cast, is logged
        // rather than passed up from onReceive.
        try {
            final String action = intent.getAction();

            // The action is matched ignoring case, and other actions are ignored.
            if (action != null && action.equalsIgnoreCase("BTVMOBILE_INTENT_RESERVATION")) {
                // - 방송 예약 알림 정보
                String serviceId = (String) intent.getSerializableExtra("BTVMOBILE_INTENT_RESERVATION_BUNDLE_SERVICE_ID");
                String channelName = (String) intent.getSerializableExtra("BTVMOBILE_INTENT_RESERVATION_BUNDLE_CHANNEL_NAME");
                String programName = (String) intent.getSerializableExtra("BTVMOBILE_INTENT_RESERVATION_BUNDLE_PROGRAM_NAME");

                showReservationPopup(context, serviceId, channelName, programName);
            }

        } catch (Exception e) {
            e.printStackTrace();
            MTVUtils.print("Error: " + e.getMessage());
        }

    }

    /**
     * Show reservation popup.
     *
     * @param context     the context
     * @param serviceId   the service id
     * @param channelName the channel name
     * @param programName the program name
     */
    private void showReservationPopup(Context context, String serviceId, String channelName, String programName) {
        // All three extras are required; if any one is missing, no popup is shown.
        if (serviceId != null && channelName != null && programName != null) {

            // In offline mode the reservation alert is not shown.
            if (!Btvmobile.getInstance().getIsOfflineMode()) {
                // 채널 예약 알림창 실행
                Intent intentPopup = new Intent(context, PopupReservation.class);
                // NEW_TASK is needed to start an activity from a receiver's context. MULTIPLE_TASK
                // and EXCLUDE_FROM_RECENTS give each popup its own task, which stays out of
                // recents.
                intentPopup.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentPopup.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                intentPopup.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                // The outgoing keys use the CH_ names, so PopupReservation must read these keys,
                // not the incoming ones.
                intentPopup.putExtra("BTVMOBILE_INTENT_RESERVATION_TYPE", true);
                intentPopup.putExtra("BTVMOBILE_INTENT_RESERVATION_CH_SERVICE_ID", serviceId);
                intentPopup.putExtra("BTVMOBILE_INTENT_RESERVATION_CH_CHANNEL_NAME", channelName);
                intentPopup.putExtra("BTVMOBILE_INTENT_RESERVATION_CH_PROGRAM_NAME", programName);

                context.startActivity(intentPopup);
            }

        }
    }
}
