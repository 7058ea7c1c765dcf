/*
 * Looks up the Google advertising ID on whatever thread runs it, stores the result in the shared
 * NadsSdk instance, and reports back through the optional callback. The advertising-ID client gets
 * a ContextWrapper whose bindService records the connection Play services opens to its
 * advertising-ID service. The finally block unbinds every recorded connection, whether the lookup
 * succeeded or failed. On success the callback receives the ad id NadsSdk now holds, and the four
 * caught failure types go to onError instead.
 */
package com.evtavik.nads.internal.sdk;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.evtavik.nads.internal.sdk.identity.AdIdInfo;
import com.evtavik.nads.internal.sdk.identity.NadsSdk;
import com.evtavik.nads.internal.sdk.task.DebugLog;
import com.evtavik.nads.internal.sdk.task.ResultCallback;
import com.evtavik.nads.internal.sdk.task.SafeRunnable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AdIdFetcher extends SafeRunnable {
    private static final String TAG = "SKBNAD-" + AdIdFetcher.class.getSimpleName();

    private Context context;
    private ResultCallback callback;

    public AdIdFetcher(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void runSafe() {
        // Final so the anonymous wrapper can add to it; it fills during getAdvertisingIdInfo and
        // is drained in finally.
        final List<ServiceConnection> connections = new ArrayList<>(1);
        try {
            ContextWrapper contextWrapper = new ContextWrapper(context) {
                @Override
                public boolean bindService(Intent service, ServiceConnection conn, int flags) {
                    // Google play service leaks this service connection but we can disconnect it.
                    if ("com.google.android.gms.ads.identifier.service.START".equals(service.getAction())
                            && "com.google.android.gms".equals(service.getPackage())) {
                        // Only the advertising-ID service binding from the Play services package
                        // is recorded; every other binding passes through unrecorded.
                        connections.add(conn);
                    }

                    return super.bindService(service, conn, flags);
                }
            };

            AdvertisingIdClient.setShouldSkipGmsCoreVersionCheck(true);

            // A blocking call; the caught IllegalStateException covers, among other cases, being
            // run on the main thread.
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(contextWrapper);
            DebugLog.d(TAG, "fetching Google Ads id finished. idInfo={}", info);
            if (info != null) {
                // The flag is inverted, so limit-ad-tracking enabled gives canUse false.
                boolean canUse = !info.isLimitAdTrackingEnabled();
                AdIdInfo adIdInfo = new AdIdInfo(info.getId(), canUse);
                NadsSdk.getSharedInstance().setAdId(adIdInfo);
            }

            if (callback != null) {
                // This reads back from NadsSdk, so when info is null the callback gets whatever ad
                // id was stored before, possibly none.
                callback.onComplete(NadsSdk.getSharedInstance().getAdId());
            }
        } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | IOException | IllegalStateException exception) {
            // Only these four exception types are handled here; any other propagates out of
            // runSafe after finally runs.
            DebugLog.w(TAG, "fetch Google Ads is failed. exception message={}", exception);
            if (callback != null) {
                callback.onError(exception);
            }
        } finally {
            // Unbinds through the original context rather than the wrapper, and runs after both
            // success and failure.
            for (ServiceConnection connection : connections) {
                try {
                    context.unbindService(connection);
                    DebugLog.w(TAG, "Damn! google almost gonna leak service connection but I fixed it.");
                } catch (IllegalArgumentException ignore) {
                    // connection was already unbound.
                } catch (Throwable throwable) {
                    // Catching everything keeps one failed unbind from stopping the loop over the
                    // remaining connections.
                    DebugLog.e(TAG, "something terrible happens", throwable);
                }
            }
        }
    }
}
