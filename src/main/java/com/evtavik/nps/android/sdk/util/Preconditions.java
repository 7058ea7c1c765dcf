/*
 * Static guards that fail at once: checkNotNull throws or returns the reference for inline use,
 * and checkState throws on false.
 */
package com.evtavik.nps.android.sdk.util;

public class Preconditions {

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
