/*
 * Handles the registration result. A token means success and is forwarded with
 * AomPushUtils.registNSPNR, a missing token means failure, and in both cases a shared preference
 * flag records whether the last registration failed.
 */
package com.evtavik.btvmobile.zeta2.push.aom.receive;

import android.content.Context;
import android.content.Intent;

import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta2.push.aom.utils.AomConstants;
import com.evtavik.btvmobile.zeta2.push.aom.utils.AomPushUtils;

public class RegistrationHandler {
    private static final String TAG = AomConstants.DEBUG;

    // ------------------------------------------------------------------------
    // 로직
    // ------------------------------------------------------------------------
    public static void registration(Context context, Intent intent) {
        MTVUtils.print(TAG, "AOM.RECEIVE.REGISTRATION");

        byte[] deviceToken = intent.getByteArrayExtra("token");
        // The absence of a token is the only failure test; the error extra is only logged and may
        // itself be null.
        if (deviceToken == null) {
            String error = intent.getStringExtra("error");
            MTVUtils.print(TAG, "registration: failure (" + error + ")");
            MTVUtils.setSharedPreferences( (Context)context, "BOOLEAN_AOM_REGISTRATION_ERROR", true );
        }
        else {
            MTVUtils.print(TAG, "registration: success token");
            // The flag is cleared before the token is forwarded, so it reflects the registration
            // result and not the forwarding step.
            MTVUtils.setSharedPreferences( (Context)context, "BOOLEAN_AOM_REGISTRATION_ERROR", false );
            AomPushUtils.registNSPNR(context, deviceToken);
        }
    }
}
