/*
 * Opens the app store listing of the running app through a market: URI, from one shared instance
 * handed out by getInstances; if no app handles that URI the failure is only logged.
 */
package com.evtavik.btvmobile.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.evtavik.btvmobile.util.log.LogWriter;

/**
 * Sends the user to the app store's page of this app for a forced update.
 */
public class StoreUpdater {

    private static StoreUpdater instance;

    /**
     * synchronized so that two threads calling this at once cannot each create their own instance.
     */
    public static synchronized StoreUpdater getInstances() {
        if (instance == null) instance = new StoreUpdater();
        return instance;
    }

    public void update(Activity activity) {
        // The package name is read from the activity, so the link always points at the app that is
        // running.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogWriter.e("StoreUpdater", "update() no store", e);
        }
    }
}
