/*
 * Handles an incoming push message broadcast. It reads the type, payload, ack flag and transaction
 * id from the intent, acknowledges first when asked, logs a parsed summary to Answers, and then
 * passes only types 0 and 1 on to PushMessageHandler.processMessage. Parsing and logging failures
 * are caught, so they never block the ack or the dispatch.
 */
package com.evtavik.btvmobile.zeta2.push.aom.receive;

import android.content.Context;
import android.content.Intent;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta2.push.aom.send.AckSender;
import com.evtavik.btvmobile.zeta2.push.aom.utils.AomConstants;
import com.evtavik.btvmobile.zeta2.push.aom.utils.PushMessageHandler;
import com.evtavik.btvmobile.zeta2.push.common.PushCode;

public class MessageHandler {
    private static final String TAG = AomConstants.DEBUG;

    // ------------------------------------------------------------------------
    // 로직
    // ------------------------------------------------------------------------
    public static void message(Context context, Intent intent) {
        MTVUtils.print(TAG, "AOM.RECEIVE.MESSAGE");

        // The char is compared numerically below, so only the code points 0 and 1 pass; the
        // default '2' has the value 50 and ends in the invalid branch.
        char type = intent.getCharExtra("type", '2');
        byte[] message = intent.getByteArrayExtra("message");
        boolean needAck = intent.getBooleanExtra("needAck", false);
        int transactionId = intent.getIntExtra("transactionId", 0);

        // The ack goes out before any parsing or type check, so even a message later rejected as
        // invalid is acknowledged.
        if (needAck) {
            AckSender.ack(context, transactionId);
        }

        // This block only logs. A null or unparsable payload throws here and is caught, and the
        // message still reaches the type check.
        try {
            PushCode pushCode = PushMessageHandler.parseMessage(message);
            Answers.getInstance().logCustom(new CustomEvent("AOM Push Receive")
                    .putCustomAttribute("type", type + ", title : " + pushCode.title + ", desc : " + pushCode.line01));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (type == 0) {
            MTVUtils.print(TAG, "message: notice");
        }
        else if (type == 1) {
            MTVUtils.print(TAG, "message: normal");
        }
        else {
            MTVUtils.print(TAG, "message: invalid");
            // Invalid types stop here without any processing.
            return;
        }

        PushMessageHandler.processMessage(context, type, message);
    }
}
