/*
 * Wraps android.util.Log so messages go out only when debug is set or a tracer package is
 * installed. The result of the install check is cached for five minutes. initialize stores the
 * package manager the check uses; before it runs, the check throws, the exception is caught, and
 * logging stays off. The job library's logcat flag follows the same result.
 */
package com.evtavik.sdk.zeroconf.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.evernote.android.job.util.JobCat;

public class Logger {

    /**
     * Setting this true bypasses the package check; initialize resets it to false.
     */
    public static boolean debug;
    private static final String tagName = "a";

    private static PackageManager packageManager;

    private static boolean logEnabled;
    /**
     * Time of the last package check; it starts at 0, so the first call checks.
     */
    private static long lastCheckTime;

    private static boolean isPackageInstalled(String packagename) {
        try {
            // Any exception counts as not installed, including the one for an absent package.
            packageManager.getPackageInfo(packagename, 256);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void initialize(Context context) {

        Context appContext = context.getApplicationContext();
        packageManager = appContext.getPackageManager();

        // Job library logging stays off until a package check turns it on.
        JobCat.setLogcatEnabled(false);
        debug = false;
    }

    public static boolean isLogOut() {

        if (debug) {
            return true;
        }

        // Example: a check at t=0 is reused by every call until t=299,999 ms; the call at 300,000
        // ms looks again.
        if ((System.currentTimeMillis() - lastCheckTime) < 300_000) { // 5 minute
            return logEnabled;
        }

        lastCheckTime = System.currentTimeMillis();

        logEnabled = isPackageInstalled("com.evtavik.sdk.tracer");

        JobCat.setLogcatEnabled(logEnabled);

        return logEnabled;
    }

    /**
     * Every level method here checks isLogOut first and drops the message when logging is off.
     */
    public static void v(String tag, String text) {

        if (!isLogOut()) {
            return;
        }

        Log.v(tag, text);
    }

    public static void d(String tag, String text) {

        if (!isLogOut()) {
            return;
        }

        Log.d(tag, text);
    }

    public static void i(String tag, String text) {

        if (!isLogOut()) {
            return;
        }

        Log.i(tag, text);
    }

    public static void w(String tag, String text) {

        if (!isLogOut()) {
            return;
        }

        Log.w(tag, text);
    }

    public static void e(String tag, String text) {

        if (!isLogOut()) {
            return;
        }

        Log.e(tag, text);
    }

    /**
     * The Throwable overloads follow the same gate and pass the throwable on to Log.
     */
    public static void v(String tag, String text, Throwable throwable) {

        if (!isLogOut()) {
            return;
        }

        Log.v(tag, text, throwable);
    }

    public static void d(String tag, String text, Throwable throwable) {

        if (!isLogOut()) {
            return;
        }

        Log.d(tag, text, throwable);
    }

    public static void i(String tag, String text, Throwable throwable) {

        if (!isLogOut()) {
            return;
        }

        Log.i(tag, text, throwable);
    }

    public static void w(String tag, String text, Throwable throwable) {

        if (!isLogOut()) {
            return;
        }

        Log.w(tag, text, throwable);
    }

    public static void e(String tag, String text, Throwable throwable) {

        if (!isLogOut()) {
            return;
        }

        Log.e(tag, text, throwable);
    }
}
