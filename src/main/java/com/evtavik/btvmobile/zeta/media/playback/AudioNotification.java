/*
 * Builds the ongoing status-bar notification for audio playback. create takes a builder from the
 * app-wide instance. applyContent fills a custom RemoteViews layout with the title, the message
 * and a play or stop icon. setClickAction makes a tap on the notification body reopen
 * MediaActivity for the given channel id. The layout's two buttons send ACTION_PLAY_STOP_TOGGLE
 * and ACTION_CLOSE intents to AudioPlayerService, so pressing them never opens an activity.
 */
package com.evtavik.btvmobile.zeta.media.playback;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaActivity;

public class AudioNotification {

    /**
     * When every rebuilt notification is posted under this same id, it replaces the one already
     * shown instead of adding a second entry.
     */
    public static final int NOTIFICATION_ID = 1234567808;

    /**
     * AudioPlayerService receives these actions from the layout's buttons and must compare them
     * against these exact strings.
     */
    public static String ACTION_PLAY_STOP_TOGGLE = "com.evtavik.btvmobile.zeta.media.video.AudioNotification.ACTION_PLAY_STOP_TOGGLE";
    public static String ACTION_CLOSE = "com.evtavik.btvmobile.zeta.media.video.AudioNotification.ACTION_CLOSE";

    public static Notification create(Context context, String channelId, String title, String message, boolean isPlaying) {

        // The app-wide builder is filled by applyContent and setClickAction before build() is
        // called, so both must run before the return.
        NotificationCompat.Builder builder = Btvmobile.getInstance().getNotificationBuilder(context, 2);

        applyContent(context, builder, title, message, isPlaying);
        setClickAction(context, channelId, builder);

        return builder.build();
    }

    private static void applyContent(Context context, NotificationCompat.Builder builder, String title, String message, boolean isPlaying) {

        // Ongoing keeps the user from swiping the notification away. Alert-once stops a sound or
        // vibration each time the notification is rebuilt for a play or stop change.
        builder.setSmallIcon(R.mipmap.icon_btv_audio)
                .setContentTitle(title)
                .setContentText(message)
                .setOnlyAlertOnce(true)
                .setOngoing(true);

        RemoteViews remoteViews = new RemoteViews("com.evtavik.btvmobile", R.layout.aom_notification);

        // The background view is shown only when the platform release string is exactly 4.0.3. On
        // every other release it is GONE.
        if ("4.0.3".equalsIgnoreCase(Build.VERSION.RELEASE)) {
            remoteViews.setViewVisibility(R.id.aom_notification_bg, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.aom_notification_bg, View.GONE);
        }

        remoteViews.setViewVisibility(R.id.aom_notification_poster, View.GONE);
        remoteViews.setViewVisibility(R.id.aom_notification_btv, View.VISIBLE);

        // A null title falls back to the app name in the layout and sets no ticker. A non-null
        // title is used both as the ticker and as the layout title.
        if (title == null) {
            remoteViews.setTextViewText(R.id.aom_notification_title, context.getString(R.string.app_name));
        } else {
            builder.setTicker(title);
            remoteViews.setTextViewText(R.id.aom_notification_title, title);
        }

        // A null message hides the second line entirely rather than leaving an empty row.
        if (message == null) {
            remoteViews.setViewVisibility(R.id.aom_notification_line01, View.GONE);
        } else {
            remoteViews.setViewVisibility(R.id.aom_notification_line01, View.VISIBLE);
            remoteViews.setTextViewText(R.id.aom_notification_line01, message);
        }

        // The icon shows the action a tap will take: stop while isPlaying is true, play otherwise.
        if (isPlaying) {
            remoteViews.setImageViewResource(R.id.aom_notification_playback, R.drawable.btn_statusbar_stop);
        } else {
            remoteViews.setImageViewResource(R.id.aom_notification_playback, R.drawable.btn_statusbar_play);
        }

        remoteViews.setOnClickPendingIntent(R.id.aom_notification_playback, createPlayStopPendingIntent(context));
        remoteViews.setOnClickPendingIntent(R.id.aom_notification_close, createClosePendingIntent(context));

        builder.setContent(remoteViews);
    }

    private static void setClickAction(Context context, String channelID, NotificationCompat.Builder builder) {

        LogWriter.debug("AudioNotification", "setupClickAction() " + channelID);
        MediaActivity.LaunchBuilder launchBuilder = MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", channelID);
        // The launch skips the kids-lock check and is flagged as coming from the audio
        // notification.
        launchBuilder.setSkipKidsLockCheck(true);
        launchBuilder.setFromAudioNotification(true);
        // Request code 0 with FLAG_UPDATE_CURRENT means a later call reuses the same PendingIntent
        // and overwrites its extras, so the tap opens the channel given most recently.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launchBuilder.makeLaunchIntent(context), PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
    }

    private static PendingIntent createPlayStopPendingIntent(Context context) {
        PendingIntent pendingIntent = null;

        Intent intent = new Intent(context, AudioPlayerService.class);
        intent.setAction(AudioNotification.ACTION_PLAY_STOP_TOGGLE);

        // Request code 1 here and 2 in the close intent keep the two service PendingIntents apart
        // from each other and from the content intent.
        pendingIntent = PendingIntent.getService(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        return pendingIntent;
    }

    private static PendingIntent createClosePendingIntent(Context context) {
        PendingIntent pendingIntent = null;
        Intent intent = new Intent(context, AudioPlayerService.class);

        intent.setAction(AudioNotification.ACTION_CLOSE);

        pendingIntent = PendingIntent.getService(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        return pendingIntent;
    }
}
