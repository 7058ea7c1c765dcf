/*
 * Thin wrappers that write debug-level messages to the Android log under one fixed tag.
 */
package com.evtavik.oksusutracer.util;

import android.util.Log;

public class Logger {

    public static final String TAG = "oksusutracer";

    public static void logLine(String logValue) {
        Log.d(TAG, logValue);
    }

    public static void logDebug(String logValue) {
        Log.d(TAG, logValue);
    }
}
