/*
 * Entry point of the SDK. init registers the job creator with the job library. start stores the
 * media credentials in preferences and schedules both jobs, setEnvironment picks the server host,
 * and getOneAdid reads the stored one_adid. initialize runs InitTask in the background, which
 * wires the shared PairingNetworkReceiver so that each switch to Wi-Fi runs an UnmeteredJob
 * directly, then sets initialised under the lock.
 */
package com.evtavik.sdk.zeroconf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.evernote.android.job.JobManager;
import com.evtavik.sdk.zeroconf.utils.FileManager;
import com.evtavik.sdk.zeroconf.utils.Logger;
import com.evtavik.sdk.zeroconf.utils.SharedPrefs;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

public class SKBPairingSdk {
    private static final String TAG = "ZERO-" + SKBPairingSdk.class.getSimpleName();

    /**
     * Created on the first instance() call; later calls return it and ignore their context.
     */
    private static volatile SKBPairingSdk instance = null;
    private PairingNetworkReceiver receiver;
    private boolean initialised = false;
    private ReentrantLock lock = new ReentrantLock();

    /**
     * Holds the application context weakly; start and setEnvironment log and return once it has
     * been cleared.
     */
    private WeakReference<Context> contextRef;

    public SKBPairingSdk(Context context) {
        this.contextRef = new WeakReference<>(context.getApplicationContext());
        this.receiver = new PairingNetworkReceiver();
    }

    public static void init(Context context) {
        if (context == null) {
            Logger.e(TAG, "init() context is null");
            return ;
        }
        Logger.initialize(context);
        try {
            // If the job library classes cannot be loaded, the error is swallowed and no creator
            // is registered.
            JobManager.create(context).addJobCreator(new SKBJobCreator());
        } catch (NoClassDefFoundError e) {
        }
    }

    public void start(String mediaId, String accessKey) {
        if (contextRef.get() == null) {
            Logger.e(TAG, "start() context is null");
            return ;
        }
        // MeteredJob's ONEADID step sends these two values in its device authentication request.
        SharedPrefs.putString(contextRef.get(), "pref_media_id", mediaId);
        SharedPrefs.putString(contextRef.get(), "pref_access_key", accessKey);

        MeteredJob.scheduleJob();
        UnmeteredJob.scheduleJob();
		
    }

    public void setDebug(boolean debug) {
        Logger.debug = debug;
    }

    public void setEnvironment(Environment2 environment) {
        if (contextRef.get() == null) {
            Logger.e(TAG, "setEnvironment() context is null");
            return ;
        }
        // Any value except PROD, null included, selects the non-production host; getHost accepts
        // only these two hosts.
        if (environment == Environment2.PROD) {
            SharedPrefs.putString(contextRef.get(), "pref_host", "http://ads-server.example:8080");
        } else {
            SharedPrefs.putString(contextRef.get(), "pref_host", "http://203.0.113.30:8111");
        }
    }

    /**
     * With storage permission it reads zeroconf.txt from external storage, and any read error
     * leaves an empty string; without the permission it returns pref_one_adid.
     */
    public static String getOneAdid(Context context) {
        String oneAdid = "";

        if (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            try {
                oneAdid = FileManager.getInstance().readExternalStorageFile("zeroconf.txt");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            oneAdid = SharedPrefs.getString(context, "pref_one_adid");
        }
        return oneAdid;
    }

    public static SKBPairingSdk instance(Context context) {
        if (instance == null) {
            instance = new SKBPairingSdk(context);
        }
        return instance;
    }

    public void initialize(Context context) {
        // Until InitTask sets initialised, each call starts another task.
        if (!initialised) {
            new InitTask().execute(context.getApplicationContext());
        }
        Logger.d(TAG, "Initialize pairing sdk.");
    }

    public boolean isInitialised() {
        lock.lock();
        try {
            return initialised;
        } finally {
            lock.unlock();
        }
    }


    /**
     * SDK 초기화를 위한 작업을 진행한다.
     *
     * (1) PairingNetworkReceiver에 Listener를 연결한다.
     * (2) PairingNetworkReceiver를 초기화 한다. {@link PairingNetworkReceiver#initialize(Context)}
     * (3) 초기화 여부(initialised)를 변경한다.
     */
    public static class InitTask extends AsyncTask<Context, Void, Void> {

        @Override
        protected Void doInBackground(Context... contexts) {
            return runInitialization(contexts);
        }

        protected Void runInitialization(Context... contexts) {
            long startTime = System.currentTimeMillis();
            // Only the first context is used.
            final Context context = contexts[0];

            SKBPairingSdk sdk = SKBPairingSdk.instance(context);
            // Each switch to Wi-Fi runs an UnmeteredJob directly on the receiver's executor thread
            // with null params; _setContext supplies its context because the job library did not
            // create it.
            sdk.receiver.setWifiChangeListener(new PairingNetworkReceiver.WifiChangeListener() {
                @Override
                public void onWifiConnectionChanged(boolean isWifiConnected) {
                    if (isWifiConnected) {
                        UnmeteredJob job = new UnmeteredJob();
                        job._setContext(context);
                        job.onRunJob(null);
                    }
                }
            });
            // Registers for connectivity broadcasts and, since the listener is now set, runs the
            // first check.
            sdk.receiver.initialize(context);

            Logger.i(TAG, "Finished initialisation");
            long endTime = System.currentTimeMillis();
            Logger.i(TAG, "Initialisation time: {" + (endTime - startTime) + "} ms");

            // Written under the same lock that isInitialised reads with.
            sdk.lock.lock();
            try {
                sdk.initialised = true;
            } finally {
                sdk.lock.unlock();
            }
            return null;
        }
    }
}
