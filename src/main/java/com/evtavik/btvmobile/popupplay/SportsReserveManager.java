/*
 * Builds the ongoing notification shown while the popup player runs. It takes the app's builder
 * for 2 and sets the white launcher icon, a title and a fixed text.
 */
package com.evtavik.btvmobile.popupplay;

import android.app.Notification;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;

/**
 * The popup player's foreground notification, as PopupPlayerService builds it.
 */
public class SportsReserveManager {

    public static Notification notifyCustomView(Context context, String title) {
        NotificationCompat.Builder builder = Btvmobile.getInstance().getNotificationBuilder(context, 2);
        builder.setSmallIcon(R.mipmap.launcher_white);
        // A null title falls back to the app name. setOngoing keeps the user from swiping the
        // notification away.
        builder.setContentTitle(title == null ? context.getString(R.string.app_name) : title).setOngoing(true);
        builder.setContentText(context.getString(R.string.popupplay_indicator_notification));
        return builder.build();
    }
}
