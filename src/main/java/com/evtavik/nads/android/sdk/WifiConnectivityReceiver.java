/*
 * Tracks whether the device is on Wi-Fi and reports each change to a WifiChangeListener.
 * initialise registers this receiver for connectivity broadcasts on the application context and
 * queues a check if a listener is already set; every broadcast queues another. Checks run on a
 * single-thread executor, so firstUpdate and isWifiConnected change only on that worker, one check
 * at a time.
 */
package com.evtavik.nads.android.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.evtavik.nads.internal.sdk.identity.NadsSdk;
import com.evtavik.nads.internal.sdk.task.DebugLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WifiConnectivityReceiver extends BroadcastReceiver{
	
	private static final String TAG = "SKBNAD-" + WifiConnectivityReceiver.class.getSimpleName();
	
	private Context appContext;

	/**
	 * Makes the first completed check notify the listener even when the state is false, giving it
	 * a starting value.
	 */
	private boolean firstUpdate = true;
	private boolean isWifiConnected = false;
	
	private WifiChangeListener wifiChangeListener;
	private ExecutorService executor = Executors.newSingleThreadExecutor();

	/**
	 * Set the listener before calling this; otherwise no check is queued until the next
	 * connectivity broadcast.
	 */
	public void initialise(Context context) {
		registerSelf(context);
		if (this.wifiChangeListener != null) {
			scheduleWifiUpdate();
		}
	}

	public void setWifiChangeListener(WifiChangeListener wifiChangeListener) {
		if (this.wifiChangeListener != wifiChangeListener) {
			this.wifiChangeListener = wifiChangeListener;
		}
	}

	private void scheduleWifiUpdate() {

		boolean isParingOffInKitkat = NadsSdk.getSharedInstance().getAdPolicyManager().isParingOffInKitkat();
		DebugLog.d(TAG, "isParingOffinKitkat={}", isParingOffInKitkat);

		// With the policy flag on, devices below API 21 never queue a check, so the listener is
		// not called there.
		if (isParingOffInKitkat &&
				Build.VERSION_CODES.LOLLIPOP > Build.VERSION.SDK_INT) {
			DebugLog.d(TAG, "Paring is off for this device by configuration: isParingOffInKitkat={}, osVersionCode={}", isParingOffInKitkat, Build.VERSION.SDK_INT);
			return;
		}

		this.executor.execute(new Runnable() {
			public void run() {
				// appContext is read when the task runs, so a context stored by a later onReceive
				// is the one used.
				updateWifiConnectivity(appContext);
			}
		});
	}
	
	private void registerSelf(Context context) {
		this.appContext = context.getApplicationContext();
		
		DebugLog.d(TAG, "register paring receiver: appContext={}", appContext);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		appContext.registerReceiver(this, filter);
	}

	private void unregisterSelf(Context context) {
		try {
			context.unregisterReceiver(this);
		}
		catch (Throwable e) {
			DebugLog.e(TAG, "Unregister failed", e);
		}
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		DebugLog.i(TAG, "onReceive: context={}, intent={}", context, intent);

		appContext = context.getApplicationContext();

		scheduleWifiUpdate();
	}

	private void updateWifiConnectivity(Context context) {
		try {
			if (context == null) {
				DebugLog.e(TAG, "updateWifiConnectivity: context is null");
				return;
			}
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

			// Example: an active mobile network gives false, and so does no active network; only a
			// connected Wi-Fi network gives true.
			boolean isWifiConnectedNew = networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected();

			DebugLog.d(TAG, "Connection updated: isWifiConnected={}", isWifiConnected);

			// After the first check, unchanged states are dropped, so the listener sees only
			// transitions.
			if (firstUpdate || isWifiConnectedNew != isWifiConnected) {

				firstUpdate = false;
				isWifiConnected = isWifiConnectedNew;
				DebugLog.d(TAG, "Connection changed: isWifiConnected={}", isWifiConnected);

				if (wifiChangeListener != null) {
					wifiChangeListener.onWifiConnectionChanged(isWifiConnected);
				}
				else {
					DebugLog.w(TAG, "wifiChangeListener is null");
				}

			}
		}
		catch (Throwable e) {
			DebugLog.e(TAG, "Unknown error on update wifi connectivity", e);
		}
	}
	
	@Override
	protected void finalize() throws Throwable {
		// Skips unregistering when no context was ever stored; unregisterSelf logs and swallows
		// any error, such as the receiver not being registered.
		if (appContext != null) {
			DebugLog.i(TAG, "finalize");
			unregisterSelf(appContext);
		}
		
		super.finalize();
	}

	public interface WifiChangeListener {
		public abstract void onWifiConnectionChanged(boolean isConnected);
	}
}
