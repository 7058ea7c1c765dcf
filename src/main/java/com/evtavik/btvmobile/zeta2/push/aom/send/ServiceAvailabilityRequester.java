/*
 * Asks the push client whether its service is available by starting its availability-check
 * service. The reply arrives as a service availability broadcast handled by
 * ServiceAvailabilityHandler, which requests registration when the status is 1.
 */
package com.evtavik.btvmobile.zeta2.push.aom.send;

import android.content.Context;
import android.content.Intent;

import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta2.push.aom.utils.AomConstants;

public class ServiceAvailabilityRequester {
    private static final String TAG = AomConstants.DEBUG;

    public static void checkServiceAvailability(Context context) {
        MTVUtils.print(TAG, "AOM.SEND.CHECK_SERVICE_AVAILABILITY");

        Intent intent = new Intent();
        intent.setAction(AomConstants.AOM_INTENT_SEND_CHECK_SERVICE_AVAILABILITY);
        intent.setPackage(AomConstants.AOMC_PACKAGE_NAME);
        intent.putExtra("package", "com.evtavik.btvmobile");
        // Any exception from starting the service is printed and dropped.
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
