/*
 * Logs the registration status of this app's push that arrives in a status broadcast; nothing is
 * stored and nothing is sent back.
 */
package com.evtavik.btvmobile.zeta2.push.aom.receive;

import android.content.Context;
import android.content.Intent;

import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta2.push.aom.utils.AomConstants;

public class PushStatusHandler {
    private static final String TAG = AomConstants.DEBUG;

    // ------------------------------------------------------------------------
    // 로직
    // ------------------------------------------------------------------------
    public static void checkStatusOfMyPush(Context context, Intent intent) {
        MTVUtils.print(TAG, "AOM.RECEIVE.CHECK_STATUS_OF_MY_PUSH");

        // A value of -1 means not registered, 1 means yes and 0 means no; the default 2, used when
        // the extra is missing, and any other value are logged as invalid.
        int status = intent.getIntExtra("status", 2);
        if (status == -1) {
            MTVUtils.print(TAG, "checkStatusOfMyPush: no registration");
        }
        else if (status == 1) {
            MTVUtils.print(TAG, "checkStatusOfMyPush: registration - yes");
        }
        else if (status == 0) {
            MTVUtils.print(TAG, "checkStatusOfMyPush: registration - no");
        }
        else {
            MTVUtils.print(TAG, "checkStatusOfMyPush: invalid");
        }
    }
}
