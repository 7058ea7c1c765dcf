/*
 * Process-wide singleton that holds SDK configuration (environment, media id, access key, ad id,
 * HTTPS and debug flags) and owns the ad loader, controller, policy and settings managers, the
 * device registrar and the Wi-Fi monitor. initialise stores the credentials and starts
 * InitialiseTask on an AsyncTask thread. That task runs an AdIdFetcher, initialises the managers
 * in order, wires Wi-Fi changes to device registration, then sets the initialised flag under a
 * lock and fires the one-shot listener. Other code reaches this state through getSharedInstance
 * and runs background work on the cached thread pool via submit.
 */
package com.evtavik.nads.internal.sdk.identity;

import android.content.Context;
import android.os.AsyncTask;

import com.evtavik.nads.android.sdk.Environment2;
import com.evtavik.nads.android.sdk.WifiConnectivityReceiver;
import com.evtavik.nads.internal.sdk.AdController;
import com.evtavik.nads.internal.sdk.AdIdFetcher;
import com.evtavik.nads.internal.sdk.AdPolicyManager;
import com.evtavik.nads.internal.sdk.SettingsManager;
import com.evtavik.nads.internal.sdk.VastManager;
import com.evtavik.nads.internal.sdk.mdns.MulticastRegistrar;
import com.evtavik.nads.internal.sdk.mdns.ServiceRegistrar;
import com.evtavik.nads.internal.sdk.task.DebugLog;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.locks.ReentrantLock;

public class NadsSdk {
    private static final String TAG = "ADSDK-" + NadsSdk.class.getSimpleName();
    public static final int NETWORK_TIMEOUT = 3000;

    /**
     * Stays null until the first getSharedInstance call creates it.
     */
    private static NadsSdk sharedInstance = null;

    public Environment2 getEnvironment() {
        return environment;
    }

    private Environment2 environment = Environment2.PROD;
    private String mediaId;
    private String accessKey;
    private AdIdInfo adId;
    private boolean useHttps = false;
    private boolean debug = false; // for debug log

    /**
     * Read only by isLastSeekEvent; null means no seek time has been recorded.
     */
    private Long lastSeekTime; // for seek detection

    /**
     * Written only by InitialiseTask while holding initialisedLock; initialise reads it without
     * the lock, isInitialised with it.
     */
    private boolean initialised = false;
    private ReentrantLock initialisedLock = new ReentrantLock();

    public boolean isUseHttps() {
        return useHttps;
    }

    public void setEnvironment(Environment2 environment) {
        this.environment = environment;
    }

    /**
     * Flips the static DebugLog switch, so it turns logging on or off for every DebugLog caller,
     * not only this class.
     */
    public void setDebug(boolean debug) {
        this.debug = debug;
        if (this.debug) {
            DebugLog.on();
        } else {
            DebugLog.off();
        }
    }

    public boolean isDebug() {
        return debug;
    }

    public void setLastSeekTime(Long lastSeekTime) {
        this.lastSeekTime = lastSeekTime;
    }

    /**
     * Compares by value, and two nulls count as equal. Example: last 1500L and seekTime 1500L
     * gives true, seekTime 1600L gives false, and with nothing recorded only a null argument
     * matches.
     */
    public boolean isLastSeekEvent(Long seekTime) {
        return (lastSeekTime == null) ? seekTime == null : lastSeekTime.equals(seekTime);
    }

    public interface InitialiseListener {
        void onInitialised();
    }

    /**
     * Held until InitialiseTask finishes, then called once and cleared inside the lock; a listener
     * set after that point is called only if a later InitialiseTask completes.
     */
    private InitialiseListener initialiseListener;
    public void setInitialiseListener(InitialiseListener listener) {
        this.initialiseListener = listener;
    }

    /**
     * Unbounded cached pool: threads are created on demand and reused when idle; both submit
     * overloads hand work to it.
     */
    final private ExecutorService executor = Executors.newCachedThreadPool();
    public <T> Future<T> submit(Callable<T> task) {
        return executor.submit(task);
    }

    /**
     * The Future is dropped, so an exception thrown by the task is captured in it and never
     * reaches the caller.
     */
    public void submit(Runnable task) {
        executor.submit(task);
    }

    /**
     * PROD, DEV and TEST each map to their own ad request endpoint; any other environment value
     * falls back to the PROD endpoint.
     */
    public String getAdTag() {
        if (environment == Environment2.PROD) {
            return "http://ads.service.example:8080/assign-service/v2/client/ad/request";
        } else if (environment == Environment2.DEV) {
            return "http://ads-dev.service.example:8111/assign-service/v2/client/ad/request";
        } else if (environment == Environment2.TEST) {
            return "http://192.168.219.105:8080/assign-service/v2/client/ad/request";
        } else {
            return "http://ads.service.example:8080/assign-service/v2/client/ad/request";
        }
    }

    private final VastManager adLoader = new VastManager();
    private final AdController adManager = new AdController();
    private final AdPolicyManager adPolicyManager = new AdPolicyManager();
    private final SettingsManager settingsManager = new SettingsManager();
    private ServiceRegistrar deviceRegistry = new MulticastRegistrar();
    private WifiConnectivityReceiver wifiMonitor = new WifiConnectivityReceiver();

    public AdPolicyManager getAdPolicyManager() {
        return this.adPolicyManager;
    }

    public AdController getAdManager() {
        return adManager;
    }

    public SettingsManager getSettingsManager() {
        return settingsManager;
    }

    public VastManager getAdLoader() {
        return adLoader;
    }

    /**
     * Runs the whole startup sequence off the main thread and always works on the shared
     * singleton, whichever instance called initialise.
     */
    public static class InitialiseTask extends AsyncTask<Context, Void, Void>  {
        @Override
        protected Void doInBackground(Context... contexts) {
            long startTime = System.currentTimeMillis();

            // Only the first Context is used, so execute must be given at least one.
            Context context = contexts[0];
            final NadsSdk nads = getSharedInstance();

            // Called directly rather than submitted, so its run returns before the managers below
            // are initialised.
            new AdIdFetcher(context, null).run();

            // Controller, policy and settings managers are initialised in this order with the same
            // context.
            nads.getAdManager().initialise(context);
            nads.getAdPolicyManager().initialise(context);
            nads.getSettingsManager().initialise(context);

            // The handler is attached before the monitor is initialised, so it is in place when
            // monitoring starts; on connect the device registers with the settings' device UUID,
            // on disconnect it unregisters.
            nads.wifiMonitor.setWifiChangeListener(new WifiConnectivityReceiver.WifiChangeListener() {
                @Override
                public void onWifiConnectionChanged(boolean isConnected) {
                    if (isConnected) {
                        String deviceUuid = nads.getSettingsManager().getDeviceUuid();
                        nads.deviceRegistry.register(context, deviceUuid);
                    } else {
                        nads.deviceRegistry.unregister();
                    }
                }
            });
            nads.wifiMonitor.initialise(context);

            if (nads.isDebug()) {
                DebugLog.i(TAG, "Finished initialisation adId={}, deviceId={}", nads.adId, nads.getSettingsManager().getDeviceUuid());
            }

            long endTime = System.currentTimeMillis();

            if (nads.isDebug()) {
                DebugLog.i(TAG, "Initialisation time: {} ms", (endTime - startTime));
            }

            // Setting the flag and calling the listener share one lock, so isInitialised blocks
            // while the listener runs and then sees true; the listener runs on this background
            // thread, and clearing it makes it fire at most once.
            nads.initialisedLock.lock();
            try {
                nads.initialised = true;
                if (nads.initialiseListener != null) {
                    nads.initialiseListener.onInitialised();
                    nads.initialiseListener = null;
                }
            } finally {
                nads.initialisedLock.unlock();
            }

            return null;
        }
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static NadsSdk getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new NadsSdk();
        }
        return sharedInstance;
    }

    /**
     * The flag turns true only when the background task finishes, so a second call made before
     * then starts another task and overwrites mediaId and accessKey.
     */
    public void initialise(String mediaId, String accessKey, Context context) {
        if (!initialised) {
            this.mediaId = mediaId;
            this.accessKey = accessKey;

            InitialiseTask task = new InitialiseTask();
            task.execute(context);
        }
        // Logged on every call, including calls skipped because initialisation already finished.
        DebugLog.d(TAG, "Initialise ad sdk. mediaId={}, contextPackageName={}",
                mediaId, context.getPackageName());
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public AdIdInfo getAdId() {
        return adId;
    }

    public void setAdId(AdIdInfo adId) {
        this.adId = adId;
    }

    public void setUseHttps(boolean useHttps) {
        this.useHttps = useHttps;
    }

    /**
     * Takes initialisedLock, so a call made while InitialiseTask holds it waits until the listener
     * has returned.
     */
    public boolean isInitialised() {
        initialisedLock.lock();
        try {
            return initialised;
        } finally {
            initialisedLock.unlock();
        }
    }
}
