/*
 * TimerTask base whose run calls runSafe and logs any Exception through DebugLog instead of
 * letting it escape; Errors are not caught.
 */
package com.evtavik.nads.internal.sdk.task;

import java.util.TimerTask;

/**
 * 예외 처리가 가능한 TimerTask
 */
public abstract class SafeTimerTask extends TimerTask {
    private static final String TAG = "ADSDK-" + SafeTimerTask.class.getSimpleName();
    @Override
    public void run() {
        try {
            runSafe();
        } catch (Exception e) {
            DebugLog.e(TAG, "Exception on executing task", e);
        }
    }

    public abstract void runSafe();
}
