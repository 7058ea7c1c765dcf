/*
 * Receives a broadcast and, only when its action is the notification-clicked action, passes the
 * DownloadItem parcelled under EXTRA_DOWNLOAD_ITEM to the subclass's onNotificationClicked.
 * DownloadNotificationManager builds its tap intents with exactly this action and extra.
 */
package com.evtavik.btvmobile.downloader.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evtavik.btvmobile.downloader.DownloadItem;

/**
 * 지정된 클래스가 실행될 수 있도록하는 BroadcastReceiver BaseClass
 */
public abstract class BaseDownloadClickReceiver extends BroadcastReceiver {
    public static final String BROADCAST_ACTION_DOWNLOAD_NOTIFICATION_CLICKED = "com.evtavik.btvmobile.downloader.service.BROADCAST_ACTION_DOWNLOAD_NOTIFICATION_CLICKED";
    public static final String EXTRA_DOWNLOAD_ITEM = "com.evtavik.btvmobile.downloader.service.EXTRA_DOWNLOAD_ITEM";
    public static final String EXTRA_EXTERNAL = "EXTRA_EXTERNAL";
    public static final String EXTRA_INTERNAL = "EXTRA_INTERNAL";
    public static final String DOWNLOAD_TYPE_KEY = "DOWNLOAD_TYPE_KEY";

    public BaseDownloadClickReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // This is read before the action check. It is null when the extra is absent, so subclasses
        // get null rather than an exception.
        DownloadItem downloadItem = intent.getParcelableExtra(EXTRA_DOWNLOAD_ITEM);

        if (BROADCAST_ACTION_DOWNLOAD_NOTIFICATION_CLICKED.equals(action)) {
            onNotificationClicked(context, downloadItem);
        }
    }

    protected abstract void onNotificationClicked(Context context, DownloadItem downloadItem);

}
