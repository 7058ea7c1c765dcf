/*
 * Wraps process-wide native DRM setup in a reference-counted singleton. getInstance builds the
 * instance only when the count is zero, and every successful call adds one reference. Each
 * terminate drops one reference, and the call that drops the last one runs DrmTerminate and clears
 * the instance. Both methods lock the class object, so the counting is serialized.
 */
package com.daldavo.mobile.poc;

import com.daldavo.logging.DrmLogger;

public class DrmAgentNative {

    private static final DrmLogger log = DrmLogger.getInstance();

    private static int instanceCount = 0;
    private static DrmAgentNative instance = null;

    private final int retryCount = 3;
    private final long retryDelayMillis = 300L;

    public static synchronized DrmAgentNative getInstance() {

        if (instanceCount == 0) {
            instance = new DrmAgentNative();
        }

        ++instanceCount;

        return instance;
    }

    public void terminate() {

        synchronized (this.getClass()) {

            if (instanceCount == 0) {
                return;
            }

            if (instanceCount == 1) {

                DrmTerminate();

                instance = null;
            }

            --instanceCount;
        }
    }

    /**
     * Tries the library load three times and sleeps 300 ms after each failure. If all three fail,
     * the last message is rethrown as a plain Error, DrmInitialize is skipped and the count stays
     * unchanged.
     */
    private DrmAgentNative() throws UnsatisfiedLinkError {

        Error lastError = null;
        boolean bSuccess = false;

        for (int i=0; i<retryCount; i++) {

            try {
                System.loadLibrary("NativeMobilePocDrmAgent");
                bSuccess = true;
                break;
            } catch (Error e) {
                lastError = e;
                try {
                    //waiting to retry loading
                    Thread.sleep(retryDelayMillis);
                    log.E("retry cnt : " + i);
                } catch (InterruptedException e1) {
                    log.E("sleep err : " + e1.getMessage());
                }
            }
        }

        if (!bSuccess) {

            String errMsg = "";

            if (lastError != null) {
                errMsg = lastError.getMessage();
            }

            log.E("throw errMsg : " + errMsg);

            throw new Error(errMsg);
        }

        DrmInitialize();
    }

    private native void DrmTerminate();

    private native int DrmInitialize();
}
