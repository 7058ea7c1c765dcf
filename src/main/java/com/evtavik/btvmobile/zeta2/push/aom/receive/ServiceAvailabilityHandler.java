/*
 * Reacts to the service availability answer: when the service reports that it is available, it
 * immediately requests registration, and otherwise it only logs.
 */
package com.evtavik.btvmobile.zeta2.push.aom.receive;

import android.content.Context;
import android.content.Intent;

import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta2.push.aom.send.RegistrationRequester;
import com.evtavik.btvmobile.zeta2.push.aom.utils.AomConstants;

public class ServiceAvailabilityHandler {
    private static final String TAG = AomConstants.DEBUG;

    // ------------------------------------------------------------------------
    // 로직
    // ------------------------------------------------------------------------
    public static void checkServiceAvailability(Context context, Intent intent) {
        MTVUtils.print(TAG, "AOM.RECEIVE.CHECK_SERVICE_AVAILABILITY");

        // Status 1 triggers registration and 0 means unavailable; a missing extra defaults to 2
        // and, like any other value, is logged as invalid with no further action.
        int status = intent.getIntExtra("status", 2);
        if (status == 1) {
            MTVUtils.print(TAG, "checkServiceAvailability: enable");

            RegistrationRequester.registration(context);
        }
        else if (status == 0) {
            MTVUtils.print(TAG, "checkServiceAvailability: unable");
        }
        else {
            MTVUtils.print(TAG, "checkServiceAvailability: invalid value");
        }
    }
}
