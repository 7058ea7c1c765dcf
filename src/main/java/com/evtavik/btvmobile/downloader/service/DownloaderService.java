/*
 * Bound service that gives each client package its own DownloadServiceStub, created on first bind
 * and reused on later binds. Unbinding removes and destroys that package's stub, and the service
 * stops itself once no package remains. onDestroy destroys any stubs still held.
 */
package com.evtavik.btvmobile.downloader.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.evtavik.btvmobile.util.log.LogWriter;

import java.util.Enumeration;
import java.util.Hashtable;

public class DownloaderService extends Service {

    private static final String TAG = "DownloaderService";

    public static final String ACTION = "com.evtavik.btvmobile.downloader.service.DownloaderService";

    public static final int MEDIA_PLAYER_STATE_IDLE = 0;
    public static final int MEDIA_PLAYER_STATE_STREAMING = 1;
    public static final int MEDIA_PLAYER_STATE_LOCAL_PLAYING = 2;

    /**
     * Keyed by the binding intent's package. Hashtable rejects null keys, so a binding intent
     * without an explicit package makes get throw NullPointerException.
     */
    private Hashtable<String, DownloadServiceStub> binders;

    @Override
    public void onCreate() {
        super.onCreate();
        binders = new Hashtable<>();

        LogWriter.d(TAG, ">> onCreate()");
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogWriter.d(TAG, "onBind()");

        // The system caches the binder returned for an equal intent, so repeated binds with the
        // same intent may not reach this method again.
        String packageName = intent.getPackage();
        LogWriter.d(TAG, "binding package name : " + packageName);
        DownloadServiceStub serviceStub = binders.get(packageName);
        if (serviceStub == null) {
            LogWriter.d(TAG, "-- first binding!!");
            serviceStub = new DownloadServiceStub(this);
            binders.put(packageName, serviceStub);
        }

        return serviceStub;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogWriter.d(TAG, "onUnbind()");

        String packageName = intent.getPackage();
        LogWriter.d(TAG, "unbinding package name : " + packageName);
        DownloadServiceStub serviceStub = binders.remove(packageName);
        if (serviceStub != null) {
            LogWriter.d(TAG, "remove from  : " + packageName);
            serviceStub.destroy2();
        }

        if (binders.isEmpty()) {
            LogWriter.d(TAG, "there is no binder");
            // With the map empty no client holds a stub, so the service asks to be stopped.
            stopSelf();
        }
        // The default returns false, so onRebind is not requested for this intent.
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        LogWriter.d(TAG, "onDestroy()");

        if (binders != null) {
            // Each stub still held is removed and destroyed before the map is dropped.
            Enumeration<String> keys = binders.keys();
            while (keys.hasMoreElements()) {
                String key = keys.nextElement();
                DownloadServiceStub serviceStub = binders.remove(key);
                if (serviceStub != null) {
                    serviceStub.destroy2();
                }
            }
            binders = null;
        }

        super.onDestroy();
    }
}
