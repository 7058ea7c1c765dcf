/*
 * Shows download state in the status bar for a Service. A download start gets a foreground
 * notification, progress gets a notification built once and then only rebound, and stopped,
 * complete and fail get auto-cancelling notifications after the service leaves foreground. Every
 * post uses the id Integer.MAX_VALUE - 1. Complete and fail posts also carry the item's content id
 * as a tag, so they sit beside the one untagged slot shared by the start, progress and stopped
 * notifications. The notification field caches the progress notification, and every other show
 * method clears it; currentItem remembers the last item shown. A tap sends a broadcast to
 * DownloadNotificationClickReceiver carrying the item.
 */
package com.evtavik.btvmobile.downloader.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.downloader.DownloadNotificationClickReceiver;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.AdultAuthManager;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 다운로드 Notification 을  담당하는 매니저 Class<br>
 */
class DownloadNotificationManager {
    /**
     * Application context, used for strings, resources and system services. The service itself is
     * kept only for startForeground and stopForeground.
     */
    private Context context;
    private Service service;

    private NotificationManager notificationManager;

    /**
     * Last item passed to any show method. cancelDownloadNotification clears the untagged slot
     * only when its content id matches this one.
     */
    private DownloadItem currentItem;
    /**
     * Cached progress notification. Null makes the next progress call build and post a new one
     * instead of rebinding.
     */
    private Notification notification;

    DownloadNotificationManager(Service service) {
        this.service = service;
        context = service.getApplicationContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    void showDownloadStartNotification2(DownloadItem downloadItem) {
        LogWriter.d("DownloadNotificationMan", ">> showDownloadStartNotification()");

        // Clears whatever untagged notification sits at the shared id before a new one is promoted
        // to foreground.
        notificationManager.cancel(Integer.MAX_VALUE - 1);
        int layoutId = R.layout.notification_download_progress;
        int drawableId = R.drawable.launcher_white;

        String message = context.getString(R.string.download_start);

        Notification startingNotification = createNotification(Integer.MAX_VALUE - 1, downloadItem, layoutId, drawableId, message, Notification.FLAG_ONGOING_EVENT);

        // startForeground posts the notification under this id and keeps the service in the
        // foreground. The stopped, complete and fail methods later drop it with
        // stopForeground(true).
        service.startForeground(Integer.MAX_VALUE - 1, startingNotification);

        currentItem = downloadItem;
        // Clearing the cache makes the first progress update create a fresh notification with the
        // progress icon rather than rebinding this starting one.
        notification = null;
    }

    /**
     * 진행 중인 notification 이 있으면 그 뷰를 갱신하고, 없으면 새로 생성한다.
     *
     * @param downloadItem 다운로드 아이템
     */
    void showDownloadProgressNotification2(DownloadItem downloadItem) {
        LogWriter.d("DownloadNotificationMan", ">> showDownloadProgressNotification()");

        if (notification != null) {
            // contentView holds the RemoteViews set in createNotification on either API branch.
            // Rebinding it updates the bar, percentage, title and thumbnail without building a new
            // notification.
            bindProgressViews(notification.contentView, downloadItem, context.getString(R.string.download_progress));

            Intent intent = new Intent(context, DownloadNotificationClickReceiver.class);
            intent.setAction(BaseDownloadClickReceiver.BROADCAST_ACTION_DOWNLOAD_NOTIFICATION_CLICKED);
            intent.putExtra(BaseDownloadClickReceiver.EXTRA_DOWNLOAD_ITEM, downloadItem);
            // Re-creating the PendingIntent with the same request code and FLAG_UPDATE_CURRENT
            // replaces its extra, so a tap delivers the latest item state.
            notification.contentIntent = PendingIntent.getBroadcast(context, Integer.MAX_VALUE - 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            notificationManager.notify(Integer.MAX_VALUE - 1, notification);

        } else {
            int layoutId = R.layout.notification_download_progress;
            int drawableId = R.drawable.stat_sys_download;

            String message = context.getString(R.string.download_progress);

            // 2 equals Notification.FLAG_ONGOING_EVENT. Posted untagged at the shared id, this
            // replaces the foreground starting notification and is cached for later rebinds.
            notification = postDownloadNotification(downloadItem, layoutId, drawableId, message, 2);
        }

        currentItem = downloadItem;
    }

    void showDownloadStoppedNotification2(DownloadItem downloadItem, String message) {
        LogWriter.d("DownloadNotificationMan", ">> showDownloadStoppedNotification()");

        // Passing true removes the foreground notification at the shared id; the stopped
        // notification is then posted into that same slot.
        service.stopForeground(true);

        int layoutId = R.layout.notification_download_stopped;
        int drawableId = R.drawable.launcher_white;

        // The stopped layout is neither the complete nor the fail layout, so createNotification
        // fills it with bindProgressViews. The caller's message becomes both the state text and
        // the ticker suffix.
        postDownloadNotification(downloadItem, layoutId, drawableId, message, Notification.FLAG_AUTO_CANCEL);

        currentItem = downloadItem;
        notification = null;
    }

    void showDownloadCompleteNotification2(DownloadItem downloadItem) {
        LogWriter.d("DownloadNotificationMan", ">> showDownloadCompleteNotification()");

        service.stopForeground(true);

        int layoutId = R.layout.notification_download_complete;
        int drawableId = R.drawable.indicator_checkicon;

        String message = context.getString(R.string.download_complete);

        // Tagging with the content id lets completions for several items stay visible at once and
        // be cancelled one item at a time.
        postTaggedNotification(downloadItem, downloadItem.getContentId(), layoutId, drawableId, message, Notification.FLAG_AUTO_CANCEL);

        currentItem = downloadItem;
        notification = null;
    }

    void showDownloadFailNotification2(DownloadItem downloadItem) {
        LogWriter.d("DownloadNotificationMan", ">> showDownloadFailNotification()");

        // The content id is the tag, so an item without one is ignored entirely: no foreground
        // change, no post and no state update.
        if (downloadItem == null || downloadItem.getContentId() == null || downloadItem.getContentId().length() <= 0)
            return;

        service.stopForeground(true);

        int layoutId = R.layout.notification_download_fail;
        int drawableId = R.drawable.launcher_white;

        String message = context.getString(R.string.download_error);

        postTaggedNotification(downloadItem, downloadItem.getContentId(), layoutId, drawableId, message, Notification.FLAG_AUTO_CANCEL);

        currentItem = downloadItem;
        notification = null;
    }

    void cancelDownloadNotification(DownloadItem downloadItem) {
        if (notificationManager == null || downloadItem == null)
            return;

        // Removes the item's tagged complete or fail notification. The untagged slot is cleared
        // only when this item is the last one shown, so cancelling item B while A's progress is
        // shown leaves A's notification in place.
        notificationManager.cancel(downloadItem.getContentId(), Integer.MAX_VALUE - 1);

        if (currentItem != null && currentItem.getContentId().equals(downloadItem.getContentId()))
            notificationManager.cancel(Integer.MAX_VALUE - 1);
    }

    void cancelAllDownloadNotifications() {
        if (notificationManager != null) {
            LogWriter.d("DownloadNotificationMan", ">> cancelAllDownloadNotification()");
            // cancelAll removes every notification this app has posted, whether download-related
            // or not.
            notificationManager.cancelAll();
        }
    }

    /**
     * The fail layout gets the badge, title, state message and thumbnail, with no progress bar or
     * percentage.
     */
    private void bindFailViews(RemoteViews views, DownloadItem downloadItem, String message) {
        float progressPercentage = downloadItem.getProgressPercentage();
        views.setViewVisibility(R.id.tv_19, getAdultBadgeVisibility(downloadItem));
        bindTitleText(views, R.id.tv_reply_title, downloadItem);
        views.setTextViewText(R.id.tv_state, message);
        bindThumbnail(views, R.id.iv_poster, downloadItem);
    }


    private void bindProgressViews(RemoteViews views, DownloadItem downloadItem, String message) {
        float progressPercentage = downloadItem.getProgressPercentage();
        views.setViewVisibility(R.id.tv_19, getAdultBadgeVisibility(downloadItem));
        bindTitleText(views, R.id.tv_reply_title, downloadItem);
        // The bar runs from 0 to 100 and takes the truncated percentage, while the text keeps one
        // decimal: 42.57 gives bar 42 and text 42.6%. String.format uses the default locale, so
        // the decimal separator can differ.
        views.setProgressBar(R.id.pb_download_progress, 100, (int) progressPercentage, false);
        views.setTextViewText(R.id.tv_progress_percentage, String.format("%.1f%%", progressPercentage));
        views.setTextViewText(R.id.tv_state, message);
        bindThumbnail(views, R.id.iv_poster, downloadItem);
    }

    private void bindCompleteViews(RemoteViews views, DownloadItem downloadItem) {
        views.setViewVisibility(R.id.tv_19, getAdultBadgeVisibility(downloadItem));
        bindTitleText(views, R.id.tv_reply_title, downloadItem);
        //현재 시간
        String currentDateTime = new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(new Date());
        LogWriter.d("DownloadNotificationMan", "time : " + currentDateTime);
        views.setTextViewText(R.id.tv_time, currentDateTime);
        bindThumbnail(views, R.id.iv_poster, downloadItem);
    }

    private void bindTitleText(RemoteViews views, int textViewId, DownloadItem downloadItem) {
        String title = downloadItem.getContentName();

        if (AdultAuthManager.isContentAdultAuth(downloadItem.isAdultContent())) {
            String seriesNo = downloadItem.getSeriesNo();
            if (!TextUtils.isEmpty(seriesNo) && downloadItem.getContentType() == 1) {
                if (seriesNo.contains("\ud68c")) {
                    title = "[" + seriesNo + "] " + downloadItem.getContentName();
                } else {
                    title = "[" + seriesNo + "\ud68c] " + downloadItem.getContentName();
                }
            }
        } else {
            title = context.getString(R.string.eros_title);
        }

        views.setTextViewText(textViewId, title);
    }

    private void bindThumbnail(RemoteViews views, int imageViewId, DownloadItem downloadItem) {
        // This uses the same adult check as the title. An accepted item shows its local thumbnail
        // Uri, or the generic poster when there is no path; a rejected item always shows
        // default_poster_19.
        if (AdultAuthManager.isContentAdultAuth(downloadItem.isAdultContent())) {
            String thumbImgPath = downloadItem.getThumbLocalPath();
            if (thumbImgPath != null) {
                Uri thumbUri = Uri.parse(thumbImgPath);

                LogWriter.d("DownloadNotificationMan", "thumbUri : " + thumbUri.toString());

                views.setImageViewUri(imageViewId, thumbUri);
            } else {
                views.setImageViewResource(imageViewId, R.drawable.img_default_thumb_grid_poster);
            }
        } else {
            views.setImageViewResource(imageViewId, R.drawable.default_poster_19);
        }
    }

    /**
     * Badge visibility ignores authentication: an item flagged adult or graded 19 or higher shows
     * the badge, while grade 15 without the flag gives GONE.
     */
    private int getAdultBadgeVisibility(DownloadItem downloadItem) {

        boolean isAdultAuth = downloadItem.isAdultContent();

        if (isAdultAuth || downloadItem.getAgeGrade() >= 19) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    private Notification postDownloadNotification(DownloadItem downloadItem, int layoutId, int drawableId, String message, int postFlags) {
        return postTaggedNotification(downloadItem, null, layoutId, drawableId, message, postFlags);
    }

    private Notification postTaggedNotification(DownloadItem downloadItem, String tag, int layoutId, int drawableId, String message, int postFlags) {
        LogWriter.d("DownloadNotificationMan", ">> doNewNotification() tag : " + tag);
        LogWriter.d("DownloadNotificationMan", "message : " + message);

        Notification notification = createNotification(Integer.MAX_VALUE - 1, downloadItem, layoutId, drawableId, message, postFlags);

        // A null or empty tag posts into the untagged slot shared with the foreground
        // notification. Any other tag makes a separate entry under the same id.
        if (TextUtils.isEmpty(tag))
            notificationManager.notify(Integer.MAX_VALUE - 1, notification);
        else
            notificationManager.notify(tag, Integer.MAX_VALUE - 1, notification);

        // The notification is returned so the progress path can cache it.
        return notification;
    }

    /**
     * Builds the notification for any layout: a ticker made of a bracketed title plus the message,
     * a tap PendingIntent, the RemoteViews as content, the caller's flags, and finally
     * layout-specific bindings.
     */
    private Notification createNotification(int requestCode, DownloadItem downloadItem, int layoutId, int drawableId, String message, int postFlags) {
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
        String noti_ticker;
        if (AdultAuthManager.isContentAdultAuth(downloadItem.isAdultContent())) {
            String episode = downloadItem.getContentName();
            String seriesNo = downloadItem.getSeriesNo();
            if (!TextUtils.isEmpty(seriesNo) && downloadItem.getContentType() == 1) {
                if (seriesNo.contains("\ud68c")) {
                    episode = "[" + episode + "(" + seriesNo + ")]";
                } else {
                    episode = "[" + episode + "(" + seriesNo + "\ud68c)]";
                }
            } else {
                episode = "[" + episode + "]";
            }
            noti_ticker = episode + message;
        } else {
            String title = String.format("[%s]", context.getString(R.string.eros_title));
            noti_ticker = title + message;
        }

        NotificationCompat.Builder builder = Btvmobile.getInstance().getNotificationBuilder(context, 2);

        Intent intent = new Intent(context, DownloadNotificationClickReceiver.class);
        intent.setAction(BaseDownloadClickReceiver.BROADCAST_ACTION_DOWNLOAD_NOTIFICATION_CLICKED);
        intent.putExtra(BaseDownloadClickReceiver.EXTRA_DOWNLOAD_ITEM, downloadItem);
        // Every caller passes Integer.MAX_VALUE - 1, and the intents differ only in their extras.
        // All download notifications therefore share one PendingIntent, and FLAG_UPDATE_CURRENT
        // leaves it carrying the most recent item.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setSmallIcon(drawableId)
                .setTicker(noti_ticker, views);

        Notification notification;
        // Up to API 10 the custom view is assigned to contentView after build instead of through
        // setContent.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            notification = builder.build();
            notification.contentView = views;
        } else {
            notification = builder.setContent(views).build();
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This assignment replaces any flags set by the builder. On API 26 and later
            // FLAG_ONLY_ALERT_ONCE is added, so repeated posts at the same id do not alert again.
            notification.flags = postFlags | Notification.FLAG_ONLY_ALERT_ONCE;
        }else {
            notification.flags = postFlags;
        }

        // Only the complete and fail layouts have their own binders; the start, progress and
        // stopped layouts all use bindProgressViews.
        if (views.getLayoutId() == R.layout.notification_download_complete) {
            bindCompleteViews(views, downloadItem);
        } else if (views.getLayoutId() == R.layout.notification_download_fail) {
            bindFailViews(views, downloadItem, message);
        } else {
            bindProgressViews(views, downloadItem, message);
        }

        return notification;
    }

}
