/*
 * Answers a re-register broadcast by sending a fresh registration request, whose token result
 * comes back as a registration broadcast handled by RegistrationHandler; the incoming intent is
 * not read.
 */
package com.evtavik.btvmobile.zeta2.push.aom.receive;

import android.content.Context;

import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta2.push.aom.send.RegistrationRequester;
import com.evtavik.btvmobile.zeta2.push.aom.utils.AomConstants;

public class ReRegisterHandler {
    private static final String TAG = AomConstants.DEBUG;

    // ------------------------------------------------------------------------
    // 로직
    // ------------------------------------------------------------------------
    public static void reRegister(Context context) {
        MTVUtils.print(TAG, "AOM.RECEIVE.RE_REGISTER");

        RegistrationRequester.registration(context);
    }
}
