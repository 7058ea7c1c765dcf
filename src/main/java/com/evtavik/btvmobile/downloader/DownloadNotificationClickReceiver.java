/*
 * Opens the app at the downloads screen that fits a clicked download notification. onReceive only
 * reacts to the notification-click action, and it hands the parcelled DownloadItem to
 * onNotificationClicked. That method picks a route from two tests: whether any activity is alive,
 * and whether the item counts as external. An item counts as external only when an external DB
 * path exists and DownloadManager classifies the item as external. With no live activity, the
 * intro launcher activity is started with a string flag. Otherwise ExternalEntryActivity is
 * started with a DownloadLocation value. Every route starts its activity by sending a one-shot
 * PendingIntent.
 */
package com.evtavik.btvmobile.downloader;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.evtavik.btvmobile.activity.MTVIntroActivity;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.downloader.service.BaseDownloadClickReceiver;
import com.evtavik.btvmobile.downloader.storage.StorageUtil;
import com.evtavik.btvmobile.entry.ExternalEntryActivity;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;

public class DownloadNotificationClickReceiver extends BaseDownloadClickReceiver {

	/**
	 * The only action onReceive acts on; a broadcast with any other action is ignored, even if it
	 * carries an item.
	 */
	public final static String BROADCAST_ACTION_DOWNLOAD_NOTIFICATION_CLICKED = "com.evtavik.btvmobile.downloader.service.BROADCAST_ACTION_DOWNLOAD_NOTIFICATION_CLICKED";

	public final static String EXTRA_DOWNLOAD_ITEM = "com.evtavik.btvmobile.downloader.service.EXTRA_DOWNLOAD_ITEM";
	public final static String EXTRA_EXTERNAL = "EXTRA_EXTERNAL";
	public static final String EXTRA_INTERNAL = "EXTRA_INTERNAL";
	public static final String DOWNLOAD_TYPE_KEY = "DOWNLOAD_TYPE_KEY";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The item is read before the action is checked, so a broadcast with another action still
		// unparcels the extra but then does nothing with it.
		DownloadItem downloadItem = intent.getParcelableExtra(EXTRA_DOWNLOAD_ITEM);

		if (BROADCAST_ACTION_DOWNLOAD_NOTIFICATION_CLICKED.equals(action)) {
			onNotificationClicked(context, downloadItem);
		}
	}

	@Override
	protected void onNotificationClicked(Context context, DownloadItem downloadItem) {
		LogWriter.d("DownloadNotification", "onDownloadNotificationClick() state : " + downloadItem.getState());
		downloadItem.getState();

		// With no live activity, launch goes through the intro launcher activity instead of
		// straight to a downloads screen, and only a string flag describes the storage.
		if (Btvmobile.getInstance().getAliveActivityCount() == 0) {

			boolean externalItem; 
			// Both conditions must hold: if no external DB path is found, the item is treated as
			// internal even when DownloadManager classifies it as external.
			if (StorageUtil.getExternalDbPath(context) != null && DownloadManager.getInstance().isExternalItem(downloadItem)) {
				externalItem = true;
			} else {
				externalItem = false;
			}
			startIntroActivity(context, externalItem);

		} else {

			// Same external test as the cold-start branch, so both branches agree on which storage
			// a given item belongs to.
			if (StorageUtil.getExternalDbPath(context) != null && DownloadManager.getInstance().isExternalItem(downloadItem)) {
				showExternalDownloads(context);
			} else {
				showInternalDownloads(context);
			}
		}
	}

	private void startIntroActivity(Context context, boolean external) {
		Intent i = new Intent(context, MTVIntroActivity.class);
		i.setAction(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_LAUNCHER);
		// Here "NOTIFICATION_ENTRY" carries the string "external" or "internal". The two show
		// methods put a DownloadLocation enum under the same key, so the reader of the extra must
		// expect either type.
		i.putExtra("NOTIFICATION_ENTRY", external ? "external" : "internal");
		sendPendingIntent(context, i);
	}

	private void showInternalDownloads(Context context) {
		Intent intent = new Intent(context, ExternalEntryActivity.class);
		// NEW_TASK is needed because the launch comes from a receiver context, not from an
		// activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("NOTIFICATION_ENTRY", BtvCodeEnums.DownloadLocation.MY_DOWNLOAD_INTERNAL);
		sendPendingIntent(context, intent);
	}

	private void showExternalDownloads(Context context) {
		Intent intent = new Intent(context, ExternalEntryActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("NOTIFICATION_ENTRY", BtvCodeEnums.DownloadLocation.MY_DOWNLOAD_EXTERNAL);
		sendPendingIntent(context, intent);
	}

	private void sendPendingIntent(Context context, Intent intent) {
		// Request code 0 with FLAG_ONE_SHOT makes a PendingIntent that can be sent only once. It
		// is sent at once to start the activity.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
		try {
			pendingIntent.send();
		} catch (PendingIntent.CanceledException e) {
			e.printStackTrace();
		}
	}


}
