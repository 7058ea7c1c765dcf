/*
 * Runnable base whose run calls the subclass's runSafe and logs any Exception through DebugLog
 * instead of letting it escape; Errors still propagate.
 */
package com.evtavik.nads.internal.sdk.task;

/**
 * 실행 중 발생한 예외를 잡아 로그로 남기는 Runnable
 */
public abstract class SafeRunnable implements Runnable {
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
