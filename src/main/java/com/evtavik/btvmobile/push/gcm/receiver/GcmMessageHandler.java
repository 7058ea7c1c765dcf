/*
 * Reads the PushCode parcelable from the intent and passes it, with its message id, to
 * PushDispatcher. An intent without one is logged and ignored.
 */
package com.evtavik.btvmobile.push.gcm.receiver;

import android.content.Context;
import android.content.Intent;

import com.evtavik.btvmobile.push.gcm.constants.GcmActions;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta2.push.common.PushCode;
import com.evtavik.btvmobile.zeta2.push.common.PushDispatcher;

/**
 * Shows an arrived GCM push. An event push (pushType 0) is dropped while the user has turned event
 * notifications off.
 */
public class GcmMessageHandler {

    public static void gcmMessage(Context context, Intent intent) {
        PushCode pushCode = intent.getParcelableExtra(GcmActions.BTVMOBILE_GCM_INTENT_EXTRA_PUSH_CODE);
        if (pushCode == null) {
            MTVUtils.print("MessageArrivedReceiver", "gcmMessage() no push code");
            return;
        }
        // Only pushType 0 is filtered, and only when the saved setting is the string "false" in
        // any letter case. A missing or different value lets the push through.
        if (pushCode.pushType == 0 && "false".equalsIgnoreCase((String) MTVUtils.getSharedPreferences(context, "STRING_GCM_EVENT_UPDATE"))) {
            return;
        }
        PushDispatcher.showPush(context, pushCode, pushCode.msgID);
    }
}
