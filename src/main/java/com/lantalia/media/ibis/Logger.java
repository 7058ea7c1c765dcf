/*
 * Static front end for android.util.Log that drops messages below a single process-wide minimum
 * level, DEBUG by default. Each method compares that shared level with its own Log priority before
 * forwarding, so setLevel(Log.WARN) silences verbose, debug and info while warn and error still
 * pass. The level is a plain static field read by every caller.
 */
package com.lantalia.media.ibis;

import android.util.Log;

public class Logger {

    private static int level = Log.DEBUG;
    
    /**
     * Takes a Log priority constant; any value above Log.ERROR, such as Log.ASSERT, silences every
     * method here.
     */
    public static void setLevel(int level) {

        Logger.level = level;
    }
    
    public static void verbose(String tag, String msg) {
        if (level <= Log.VERBOSE) {
            Log.v(tag, msg);
        }
    }
    
    public static void verbose(String tag, String msg, Throwable tr) {
        if (level <= Log.VERBOSE) {
            Log.v(tag, msg, tr);
        }
    }

    public static void debug(String tag, String msg) {

        if (level <= Log.DEBUG) {
            Log.d(tag, msg);
        }
    }
    
    public static void debug(String tag, String msg, Throwable tr) {

        if (level <= Log.DEBUG) {
            Log.d(tag, msg, tr);
        }
    }

    public static void info(String tag, String msg) {

        if (level <= Log.INFO) {
            Log.i(tag, msg);
        }
    }
    
    public static void info(String tag, String msg, Throwable tr) {

        if (level <= Log.INFO) {
            Log.i(tag, msg, tr);
        }
    }

    public static void warn(String tag, String msg) {

        if (level <= Log.WARN) {
            Log.w(tag, msg);
        }
    }
    
    public static void warn(String tag, String msg, Throwable tr) {

        if (level <= Log.WARN) {
            Log.w(tag, msg, tr);
        }
    }

    public static void error(String tag, String msg) {

        if (level <= Log.ERROR) {
            Log.e(tag, msg);
        }
    }
    
    public static void error(String tag, String msg, Throwable tr) {

        if (level <= Log.ERROR) {
            Log.e(tag, msg, tr);
        }
    }

}
