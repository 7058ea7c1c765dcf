package com.evtavik.btvmobile.zeta2.push.fcm.receive;

import android.content.Context;
import android.content.Intent;

import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta2.push.aom.receive.ProcessMessageHandler;
import com.evtavik.btvmobile.zeta2.push.aom.utils.AomConstants;
import com.evtavik.btvmobile.zeta2.push.common.PushCode;
import com.evtavik.btvmobile.zeta2.push.common.PushDispatcher;
import com.evtavik.btvmobile.zeta2.push.fcm.utils.FcmConstants;

/**
 * Runs the action of a chosen push message. An AOM message (AOM process action) goes through
 * ProcessMessageHandler, which also answers the push server; an FCM message opens its target when
 * the view button (OKCANCEL) was chosen.
 */
public class FcmMessageProcessor {

    public static void processMessage(Context context, Intent intent) {
        MTVUtils.print(FcmConstants.DEBUG, "processMessage() " + intent.getAction());

        if (AomConstants.AOM_INTENT_RECEIVE_PROCESS_MESSAGE.equals(intent.getAction())) {
            ProcessMessageHandler.processMessage(context, intent);
            return;
        }

        PushCode pushCode = intent.getParcelableExtra(FcmConstants.FCM_INTENT_EXTRA_PUSH_CODE);
        if (pushCode != null && intent.getBooleanExtra(FcmConstants.FCM_INTENT_EXTRA_OKCANCEL, false)) {
            PushDispatcher.actionCode(context, pushCode);
        }
    }
}
