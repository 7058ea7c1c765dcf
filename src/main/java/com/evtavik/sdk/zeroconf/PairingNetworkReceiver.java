/*
 * Tracks whether the active network is connected Wi-Fi and reports changes to a single listener.
 * initialize registers the receiver for connectivity broadcasts on the application context and, if
 * a listener is already set, runs a first check. Each broadcast queues another check. The listener
 * is called on the first check and afterwards only when the Wi-Fi state flips.
 */
package com.evtavik.sdk.zeroconf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evtavik.sdk.zeroconf.utils.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PairingNetworkReceiver extends BroadcastReceiver {
    private final static String TAG = "ZERO-SKBPairingNetworkReceiver";

    /**
     * Forces the first check to notify even when Wi-Fi is off. Example: a first check on mobile
     * data reports false, a switch to Wi-Fi reports true, and a repeated Wi-Fi broadcast reports
     * nothing.
     */
    private boolean firstUpdate = true;
    private boolean wifiConnected = false;
    /**
     * A single thread, so checks run one at a time and in order, and the flags above change only
     * there.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private WifiChangeListener listener;
    private Context appContext;

    /**
     * @param context 네트워크 정보를 확인하기 위한 컨텍스트
     */
    public void initialize(Context context) {
        // Sets appContext, which the check reads.
        registerReceiver(context);
        // With no listener set yet, the first check waits for a broadcast.
        if (listener != null) {
            checkConnectivityAsync();
        }
    }

    /**
     * 연결상태가 바뀔 때 이를 전달받을 Listener를 등록한다.
     * @param listener
     */
    public void setWifiChangeListener(WifiChangeListener listener) {
        if (this.listener != listener) {
            this.listener = listener;
        }
    }

    private void checkConnectivityAsync() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                updateWifiConnectivity(appContext);
            }
        });
    }

    private void registerReceiver(Context context) {
        appContext = context.getApplicationContext();
        Logger.d(TAG, "register paring receiver: appContext=" + appContext);

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        appContext.registerReceiver(this, filter);
    }

    private void unregisterReceiver(Context context) {
        try {
            context.unregisterReceiver(this);
        } catch (Throwable e) {
            Logger.e(TAG, "Unregister failed", e);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.i(TAG, "onReceive: context=" + context + "intent=" + intent);
        appContext = context.getApplicationContext();
        checkConnectivityAsync();
    }

    private void updateWifiConnectivity(Context context) {
        try {

            if (context == null) {
                Logger.e(TAG, "updateWifiConnectivity: context is null");
                return;
            }

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

            // Only a connected Wi-Fi network counts; one that is still connecting does not.
            boolean isWifiConnected = activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI && activeNetwork.isConnected();

            Logger.d(TAG, "Connection updated: isWifiConnected=" + wifiConnected);

            if (firstUpdate || isWifiConnected != wifiConnected) {
                firstUpdate = false;
                wifiConnected = isWifiConnected;

                Logger.d(TAG, "Connection changed: isWifiConnected=" + wifiConnected);

                if (listener != null) {
                    listener.onWifiConnectionChanged(wifiConnected);
                } else {
                    Logger.w(TAG, "wifiChangeListener is null");
                }
            }
        } catch (Throwable e) {
            Logger.e(TAG, "Unknown error on update wifi connectivity", e);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // The receiver is unregistered only here, and unregisterReceiver logs any failure.
        if (appContext != null) {
            Logger.i(TAG, "finalize");
            unregisterReceiver(appContext);
        }
        super.finalize();
    }

    public static interface WifiChangeListener {
        public void onWifiConnectionChanged(boolean isWifiConnected);
    }
}
