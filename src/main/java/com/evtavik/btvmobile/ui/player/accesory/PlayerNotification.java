/*
 * Builds the audio player's ongoing notification from a custom RemoteViews layout whose buttons
 * send intents straight to AudioService with PlayerAccessory's actions. The playback button's icon
 * and action are fixed at build time, so a change in playback state needs a newly built
 * notification.
 */
package com.evtavik.btvmobile.ui.player.accesory;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.player.core.AudioService;

/**
 * The ongoing notification of the background audio player (AudioService): program and channel,
 * a play/stop button (stop while playing, play while stopped) and a close button that stops it.
 */
public class PlayerNotification {

    public static Notification notifyCustomView(Context context, String title, String message, boolean isPlaying) {
        NotificationCompat.Builder builder = Btvmobile.getInstance().getNotificationBuilder(context, 2);
        // setOnlyAlertOnce keeps repeated posts of this notification from alerting again, and
        // setOngoing stops the user from swiping it away.
        builder.setSmallIcon(R.mipmap.icon_btv_audio)
                .setContentTitle(title)
                .setContentText(message)
                .setOnlyAlertOnce(true)
                .setOngoing(true);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.aom_notification);
        remoteViews.setViewVisibility(R.id.aom_notification_bg, View.GONE);
        remoteViews.setViewVisibility(R.id.aom_notification_poster, View.GONE);
        remoteViews.setViewVisibility(R.id.aom_notification_btv, View.VISIBLE);
        // A null title falls back to the app name, and a null message hides the second line
        // instead of showing it empty.
        remoteViews.setTextViewText(R.id.aom_notification_title, title != null ? title : context.getString(R.string.app_name));
        if (message == null) {
            remoteViews.setViewVisibility(R.id.aom_notification_line01, View.GONE);
        } else {
            remoteViews.setViewVisibility(R.id.aom_notification_line01, View.VISIBLE);
            remoteViews.setTextViewText(R.id.aom_notification_line01, message);
        }
        // While playing, the button shows stop and sends ACTION_STOP; while stopped, it shows play
        // and sends ACTION_PLAY.
        remoteViews.setImageViewResource(R.id.aom_notification_playback,
                isPlaying ? R.drawable.btn_statusbar_stop : R.drawable.btn_statusbar_play);
        // Request codes 1 and 2 keep the playback and close intents as separate PendingIntents.
        // This matters while playing, because both then carry ACTION_STOP and would otherwise
        // match.
        remoteViews.setOnClickPendingIntent(R.id.aom_notification_playback,
                servicePendingIntent(context, 1, isPlaying ? PlayerAccessory.ACTION_STOP : PlayerAccessory.ACTION_PLAY));
        remoteViews.setOnClickPendingIntent(R.id.aom_notification_close,
                servicePendingIntent(context, 2, PlayerAccessory.ACTION_STOP));
        builder.setContent(remoteViews);
        return builder.build();
    }

    private static PendingIntent servicePendingIntent(Context context, int requestCode, String action) {
        Intent intent = new Intent(context, AudioService.class);
        intent.setAction(action);
        // FLAG_UPDATE_CURRENT updates an existing matching PendingIntent instead of making a new
        // one. FLAG_IMMUTABLE stops the sender from filling in the intent, and recent Android
        // releases require a mutability flag to be set.
        return PendingIntent.getService(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
