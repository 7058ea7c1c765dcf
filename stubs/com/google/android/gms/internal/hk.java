// Stand-in for the obfuscated Play services helper com.google.android.gms.internal.hk (not served): runs a task on the main thread.
package com.google.android.gms.internal;

import android.os.Handler;
import android.os.Looper;

public final class hk {

    private hk() {
    }

    /** Runs the task at once on the main thread, as Activity.runOnUiThread does; from another thread it is posted there. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
