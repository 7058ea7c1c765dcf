/*
 * Handles sports reservation alarm broadcasts. When the action matches the reservation action,
 * ignoring case, it reads a service id, two team names and a golf title from serializable extras.
 * It then starts PopupSportsReservation in a new task, with those values copied under different
 * keys. Nothing is shown if any of the four values is null or the app is in offline mode.
 * Exceptions inside onReceive are caught and logged, so a malformed broadcast does not crash the
 * receiver.
 */
package com.evtavik.btvmobile.ui.home.sports.contentinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.home.sports.popup.PopupSportsReservation;
import com.evtavik.btvmobile.util.MTVUtils;

/**
 * 목적 / 설명 : 스포츠 채널 예약 알람에 대한 리시버
 */
public class SportsChannelReservationReceiver extends BroadcastReceiver {

    /*----------------------------------------------------------------------------------------*
     * Event Listener
     *----------------------------------------------------------------------------------------*/
    /*
     * (non-Javadoc)
     * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        MTVUtils.print(">> SportsChannelReservationReceiver::onReceive()");

        try {
            String action = intent.getAction();
            // A broadcast without an action is only logged.
            if (action == null) {
                MTVUtils.print("++ action = null");
            } else if (action.equalsIgnoreCase("BTVMOBILE_INTENT_SPORTS_RESERVATION")) {
                MTVUtils.print("++ action = BTVMOBILE_INTENT_SPORTS_RESERVATION");

                // Each extra is cast to String, so an extra of another type throws
                // ClassCastException. The catch below handles it and no popup is shown.
                String serviceId = (String)intent.getSerializableExtra("BTVMOBILE_INTENT_SPORTS_RESERVATION_BUNDLE_SERVICE_ID");
                String leftTeamName = (String)intent.getSerializableExtra("BTVMOBILE_INTENT_SPORTS_RESERVATION_BUNDLE_LEFT_TEAM_NAME");
                String rightTeamName = (String)intent.getSerializableExtra("BTVMOBILE_INTENT_SPORTS_RESERVATION_BUNDLE_RIGHT_TEAM_NAME");
                String golfTitleName = (String)intent.getSerializableExtra("BTVMOBILE_INTENT_SPORTS_RESERVATION_BUNDLE_GOLF_TITLE_NAME");

                MTVUtils.print("++ serviceId = " + serviceId
                        + ", leftTeamName = " + leftTeamName
                        + ", rightTeamName = " + rightTeamName
                        + ", golfGameTitle = " + golfTitleName);

                // The values are passed on unchecked; the null checks happen inside showPopup2.
                showPopup2(context, serviceId, leftTeamName, rightTeamName, golfTitleName);
            }
        } catch (Exception e) {
            // Catching the Exception keeps a failure from escaping onReceive; it is only printed
            // and logged.
            e.printStackTrace();
            MTVUtils.print("++ Error: " + e.getMessage());
        }
    }

    private void showPopup2(Context context, String serviceId, String leftTeamName, String rightTeamName, String golfTitleName) {
        MTVUtils.print(">> SportsChannelReservationReceiver::showPopup()");

        // All four values are required, the golf title included, so a sender must fill every extra
        // even for a team game. Offline mode also suppresses the popup.
        if (serviceId == null || leftTeamName == null || rightTeamName == null || golfTitleName == null || Btvmobile.getInstance().getIsOfflineMode()) {
            return;
        }

        /* 팝업 창을 띄운다. */
        Intent intent = new Intent(context, PopupSportsReservation.class);
        // NEW_TASK is required to start an activity from a receiver's context. MULTIPLE_TASK gives
        // each alarm its own task, and EXCLUDE_FROM_RECENTS keeps these popups out of the recents
        // list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // The popup gets a true type flag plus the four values under CH_ keys, which differ from
        // the BUNDLE_ keys used in the incoming broadcast.
        intent.putExtra("BTVMOBILE_INTENT_SPORTS_RESERVATION_TYPE", true);
        intent.putExtra("BTVMOBILE_INTENT_SPORTS_RESERVATION_CH_SERVICE_ID", serviceId);
        intent.putExtra("BTVMOBILE_INTENT_SPORTS_RESERVATION_CH_LEFT_TEAM_NAME", leftTeamName);
        intent.putExtra("BTVMOBILE_INTENT_SPORTS_RESERVATION_CH_RIGHT_TEAM_NAME", rightTeamName);
        intent.putExtra("BTVMOBILE_INTENT_SPORTS_RESERVATION_CH_GOLF_TITLE_NAME", golfTitleName);

        MTVUtils.print("++ serviceId = " + serviceId + ", leftTeamName = " + leftTeamName + ", rightTeamName = " + rightTeamName + ", golfGameTitle = " + golfTitleName);
        context.startActivity(intent);
    }
}
