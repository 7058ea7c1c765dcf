package com.evtavik.nads.internal.sdk.task;

import android.util.Log;

/**
 * Debug log 출력을 위한 클래스로 스레드 작업을 고려하지 않음
 */
public class DebugLog {
    /**
     * Starts off; the SDK's setDebug turns it on or off.
     */
    private static boolean enabled = false;

    public static void off() {
        enabled = false;
    }

    public static void on() {
        enabled = true;
    }

    public static void d(String tag, Object... object) {
        if (enabled) {
            Log.d(tag, formatMessage(object));
        }
    }

    /**
     * Treats the first argument as a pattern and replaces each {} in turn with String.valueOf of
     * the next argument; leftover placeholders stay as written and surplus arguments are dropped.
     * Example: ("a={}, b={}", 1) gives "a=1, b={}", and no arguments at all gives "".
     */
    public static String formatMessage(Object... object) {
        int numObjects = object.length;
        if (numObjects > 0) {
            String msg = String.valueOf(object[0]);
            int msgIdx = 0;
            int argIdx = 1;
            StringBuilder str = new StringBuilder();

            while (argIdx < numObjects) {
                int idx = msg.indexOf("{}", msgIdx);
                if (idx == -1) {
                    break;
                }
                String s = String.valueOf(object[argIdx]);
                str.append(msg.substring(msgIdx, idx)).append(s);
                ++argIdx;
                msgIdx = idx + 2;
            }
            // Appends the text after the last substituted placeholder, or the whole pattern when
            // nothing was substituted.
            if (msgIdx < msg.length()) {
                str.append(msg.substring(msgIdx));
            }
            return str.toString();
        }
        return "";
    }

    public static void i(String tag, Object... object) {
        if (enabled) {
            Log.i(tag, formatMessage(object));
        }
    }

    public static void w(String tag, Object... object) {
        if (enabled) {
            Log.w(tag, formatMessage(object));
        }
    }

    public static void e(String tag, Object... object) {
        if (enabled) {
            Log.e(tag, formatMessage(object));
        }
    }

    /**
     * Passes the throwable to Log.e so its stack trace is logged; Java picks this fixed-arity
     * overload over the varargs one when the third argument is typed as Throwable.
     */
    public static void e(String tag, String msg, Throwable t) {
        if (enabled) {
            Log.e(tag, msg, t);
        }
    }
}
