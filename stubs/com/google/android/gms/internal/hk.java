// Stand-in for the obfuscated Play services helper com.google.android.gms.internal.hk (not served): runs a task on the main thread.
package com.google.android.gms.internal;

import android.os.Handler;
import android.os.Looper;

public final class hk {

    private hk() {
    }

    /** Posts the task to the main looper's queue. */
    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
