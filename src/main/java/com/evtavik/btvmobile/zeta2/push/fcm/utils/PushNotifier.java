/*
 * Posts a maximum-priority push notification built from a PushCode, and cancels one by its id. The
 * title and first line fill both the collapsed text and the expanded big-text style. A tap sends a
 * broadcast to FCMMessageArrivedReceiver carrying the action, OKCANCEL set to true, the push code
 * and the message id. FcmMessageProcessor needs the OKCANCEL flag and the push code before it
 * opens the target.
 */
package com.evtavik.btvmobile.zeta2.push.fcm.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.NotificationCompat;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.push.common.PushCode;
import com.evtavik.btvmobile.zeta2.push.fcm.receive.FCMMessageArrivedReceiver;

/**
 * FCM push 노티 표시. A tap goes to FCMMessageArrivedReceiver with the push code and message id.
 */
public class PushNotifier {

    public static void notifyCustomView(Context context, PushCode pushCode, String messageId) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setSmallIcon(R.drawable.oksusu_icon_s);
        // Auto-cancel removes the notification once it is tapped, and setOnlyAlertOnce(false) lets
        // a repost under the same id alert again.
        builder.setOngoing(false).setAutoCancel(true).setOnlyAlertOnce(false);
        builder.setContentTitle(pushCode.title);
        builder.setContentText(pushCode.line01);
        builder.setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(pushCode.title).bigText(pushCode.line01));

        Intent i = new Intent(context, FCMMessageArrivedReceiver.class);
        i.setAction(context.getPackageName() + FcmConstants.FCM_INTENT_RECEIVE_PROCESS_MESSAGE);
        i.putExtra(FcmConstants.FCM_INTENT_EXTRA_OKCANCEL, true);
        i.putExtra(FcmConstants.FCM_INTENT_EXTRA_PUSH_CODE, pushCode);
        i.putExtra("message_id", messageId);
        // notificationId is both the PendingIntent request code and the notification id. Each id
        // therefore gets its own PendingIntent, and FLAG_UPDATE_CURRENT replaces the extras when
        // the same id is posted again.
        builder.setContentIntent(PendingIntent.getBroadcast(context, pushCode.notificationId, i, PendingIntent.FLAG_UPDATE_CURRENT));

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(pushCode.notificationId, builder.build());
    }

    public static void cancel(Context context, int notificationId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
    }
}
