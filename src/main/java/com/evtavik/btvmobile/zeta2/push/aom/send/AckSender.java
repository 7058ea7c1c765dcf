/*
 * Acknowledges a received push by broadcasting an ack intent that carries the app id and the
 * transaction id.
 */
package com.evtavik.btvmobile.zeta2.push.aom.send;

import android.content.Context;
import android.content.Intent;

import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta2.push.aom.utils.AomConstants;

public class AckSender {
    private static final String TAG = AomConstants.DEBUG;

    // ------------------------------------------------------------------------
    // 로직
    // ------------------------------------------------------------------------
    public static void ack(Context context, int id) {
        MTVUtils.print(TAG, "AOM.SEND.ACK");

        Intent intent = new Intent(AomConstants.AOM_INTENT_SEND_ACK);
        intent.putExtra("appId", "YOUR_AOM_APP_ID");
        // The id is sent as its decimal string rather than as an int extra; for example, 42 is
        // sent as "42".
        intent.putExtra("transactionId", Integer.toString(id));

        try {
            // Send failures are printed and dropped, and the caller is not told.
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
