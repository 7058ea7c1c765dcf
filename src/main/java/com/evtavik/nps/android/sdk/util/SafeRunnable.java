/*
 * Runnable base whose run calls runSafe and logs any Exception instead of letting it escape;
 * Errors still propagate.
 */
package com.evtavik.nps.android.sdk.util;

public abstract class SafeRunnable implements Runnable {

    @Override
    public void run() {
        try {
            runSafe();
        } catch (Exception e) {
            Logger.e("SafeRunnable", "Exception on executing task", e);
        }
    }

    public abstract void runSafe();
}
