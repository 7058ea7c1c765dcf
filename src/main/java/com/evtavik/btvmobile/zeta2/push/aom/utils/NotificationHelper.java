/*
 * Shows a push as a system notification. notifyCustomView starts an AsyncTask that downloads the
 * expanded image and the large icon off the main thread. Back on the main thread, the task builds
 * the notification with the text, icon, ringer-based sound or vibration and a tap intent, then
 * posts it under the push's notificationId. A CPU wake lock is held while posting and released by
 * a timer half a second later, and a tap broadcasts the process-message action back to
 * AOMBroadcastReceiver with the PushCode attached.
 */
package com.evtavik.btvmobile.zeta2.push.aom.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.app.NotificationCompat;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.DateFormatter;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta2.push.common.PushCode;
import com.evtavik.btvmobile.zeta2.push.common.PushUtils;
import com.evtavik.btvmobile.zeta2.push.common.PushWakeLock;
import com.evtavik.btvmobile.zeta2.push.fcm.utils.FcmConstants;

import java.util.Timer;
import java.util.TimerTask;

public class NotificationHelper {
    /**
     * Returns at once; the notification appears only after both image downloads have finished or
     * failed.
     */
    public static void notifyCustomView(Context context, PushCode pushCode ) {

        NotificationTask task = new NotificationTask(context, pushCode);
        task.execute();
    }

    /**
     * Removes a posted notification by the id used in notify, which is the PushCode's
     * notificationId.
     */
    public static void cancel(Context context, int notificationId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService( Context.NOTIFICATION_SERVICE );
        notificationManager.cancel( notificationId );
    }

    // ------------------------------------------------------------------------
    // Notification 세부 설정 메소드
    // ------------------------------------------------------------------------
    /**
     * Notification 메시지 설정
     *
     * @param context
     * @param pushCode
     * @param time
     */
    private static void applyCommonSettings(Context context, NotificationCompat.Builder builder, PushCode pushCode, String time, Bitmap iconBitmap) {
        builder.setPriority( NotificationCompat.PRIORITY_MAX );
        builder.setSmallIcon( R.drawable.oksusu_icon_s );

        // Falls back to the launcher icon when the icon download returned null.
        if( iconBitmap == null )
            builder.setLargeIcon( BitmapFactory.decodeResource( context.getResources(), R.mipmap.launcher) );
        else
            builder.setLargeIcon( iconBitmap );

        // Auto-cancel removes the notification on tap, and setOnlyAlertOnce(false) lets a repost
        // under the same id sound or vibrate again.
        builder.setOngoing(false).setAutoCancel( true ).setOnlyAlertOnce( false );

        // 제목 & 메시지
        builder.setContentTitle( pushCode.title );
        builder.setContentText( pushCode.line01 );
    }

    /**
     * 빌더 스타일 설정
     * @param context
     * @param pushCode
     * @param time
     * @param bitmap
     */
    @TargetApi(16)
    private static Notification buildStyledNotification(Context context, NotificationCompat.Builder builder, PushCode pushCode, String time, Bitmap bitmap) {

        // A downloaded content image selects the big-picture style with line01 as its summary;
        // without one, the big-text style shows all of line01 when the notification is expanded.
        if( bitmap != null ) {
            NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle(builder);
            pictureStyle.setBigContentTitle( pushCode.title );
            pictureStyle.setSummaryText( pushCode.line01 );

            pictureStyle.bigPicture( bitmap );

            builder.setStyle(pictureStyle);

        } else {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(builder);
            bigTextStyle.setBigContentTitle( pushCode.title );
            bigTextStyle.bigText( pushCode.line01 );

            builder.setStyle(bigTextStyle);
        }

        // Reached only when the SDK is above 15, which matches @TargetApi(16) on this method.
        return builder.build();
    }

    /**
     * 팝업 이미지
     * @param pushCode
     * @return
     */
    private static Bitmap loadContentImage( PushCode pushCode ) {
        // Both loaders do a blocking remote fetch, so they run in doInBackground; a missing URL or
        // a failed fetch yields null.
        String expandUrl = PushUtils.getImageUrlNoti(pushCode);
        if( expandUrl != null ) {
            Drawable drawable = MTVUtils.getRemoteImage(expandUrl);
            if( drawable != null ) {
                Bitmap largeImage = ((BitmapDrawable) drawable).getBitmap();
                return  largeImage;
            }
        }
        return null;
    }

    /**
     * Works like loadContentImage but for the icon URL; a null result makes applyCommonSettings
     * use the launcher icon.
     */
    private static Bitmap loadIconImage( PushCode pushCode ) {
        String iconUrl = PushUtils.getIconUrl(pushCode);
        if( iconUrl != null ) {
            Drawable drawable = MTVUtils.getRemoteImage(iconUrl);
            if( drawable != null ) {
                Bitmap iconImage = ((BitmapDrawable) drawable).getBitmap();
                return iconImage;
            }
        }
        return null;
    }

    /**
     * 팝업 사운드 및 진동 설정
     *
     * @param context
     */
    private static void applyRingerDefaults(Context context, NotificationCompat.Builder builder) {

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Vibrate mode sets vibration only and normal mode sets sound only; silent mode and any
        // other value leave the defaults unset.
        switch ( audioManager.getRingerMode() ) {
            case AudioManager.RINGER_MODE_VIBRATE:
                builder.setDefaults( NotificationCompat.DEFAULT_VIBRATE );
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                builder.setDefaults( NotificationCompat.DEFAULT_SOUND );
                break;
            case AudioManager.RINGER_MODE_SILENT:
                break;
        }
    }

    /**
     * 펜딩 인텐트 설정
     * @param context
     * @param pushCode
     */
    private static void applyContentIntent(Context context, NotificationCompat.Builder builder, PushCode pushCode) {
        // The explicit component limits delivery to AOMBroadcastReceiver, and the OKCANCEL extra
        // set to true makes ProcessMessageHandler treat the tap as a VIEW choice.
        Intent i = new Intent(context, AOMBroadcastReceiver.class);
        i.setAction(AomConstants.AOM_INTENT_RECEIVE_PROCESS_MESSAGE);
        i.putExtra(FcmConstants.FCM_INTENT_EXTRA_OKCANCEL, true);
        i.putExtra( FcmConstants.FCM_INTENT_EXTRA_PUSH_CODE, pushCode );
        // Using notificationId as the request code keeps one PendingIntent per id, and
        // FLAG_UPDATE_CURRENT replaces its extras on reuse. For example, pushes with ids 7 and 8
        // get separate intents, while a second push with id 7 overwrites the extras of the first.
        PendingIntent contentIntent = PendingIntent.getBroadcast( context, pushCode.notificationId, i, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent( contentIntent );
    }

    // ------------------------------------------------------------------------
    // 팝업 Async Task 클래스
    // ------------------------------------------------------------------------
    private static class NotificationTask extends AsyncTask<Void, Void, Bitmap[]> {
        Context context = null;
        PushCode pushCode = null;

        public NotificationTask(Context context, PushCode pushCode) {
            this.context = context;
            this.pushCode = pushCode;
        }
        protected Bitmap[] loadBitmaps(Void... params) {
            // Index 0 is the content image and index 1 is the icon; showNotification reads them by
            // these positions, so the order must stay matched.
            return new Bitmap[]{loadContentImage(pushCode), loadIconImage(pushCode)};
        }
        protected void showNotification(Bitmap[] bitmaps) {
            // The wake lock keeps the CPU awake while the notification is posted; the timer below
            // releases it, not the end of this method.
            PushWakeLock.acquireCpuWakeLock( this.context );

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            String time = DateFormatter.getInstances().getStringDate_ahhmm();
            applyCommonSettings( context, builder, pushCode, time, bitmaps[1] );
            applyRingerDefaults( context, builder );
            applyContentIntent( context, builder, pushCode );

            Notification notification = null;
            // SDK 16 and above get the expandable style; older versions get the plain build, which
            // has no content image.
            if( Build.VERSION.SDK_INT > 15 )
                notification = buildStyledNotification(context, builder, pushCode, time, bitmaps[0]);
            else
                notification = builder.build();

            if( notification != null ) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService( Context.NOTIFICATION_SERVICE );
                notificationManager.notify(pushCode.notificationId, notification);
            }

            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    PushWakeLock.releaseCpuLock();
                }
            };
            Timer timer = new Timer();
            // Releases the lock 500 ms later on the Timer's own thread, with a new Timer created
            // for each notification.
            timer.schedule(task, 500);
        }

        @Override
        protected void onPostExecute(Bitmap[] bitmaps) {
            showNotification( bitmaps );
        }

        @Override
        protected Bitmap[] doInBackground(Void... params) {
            return loadBitmaps(params);
        }
    }

}
