/*
 * Handles the broadcast fired when the user taps a push notification built by NotificationHelper.
 * It recovers the PushCode from the intent, picks an action from the ok/cancel extra, runs the
 * push's action for a view choice, and always reports the choice back through
 * AomPushUtils.responseNSPNR.
 */
package com.evtavik.btvmobile.zeta2.push.aom.receive;

import android.content.Context;
import android.content.Intent;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.evtavik.btvmobile.data.BtvCodeEnums.ActionType;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta2.push.aom.utils.AomConstants;
import com.evtavik.btvmobile.zeta2.push.aom.utils.AomPushUtils;
import com.evtavik.btvmobile.zeta2.push.common.PushCode;
import com.evtavik.btvmobile.zeta2.push.common.PushDispatcher;
import com.evtavik.btvmobile.zeta2.push.fcm.utils.FcmConstants;

public class ProcessMessageHandler {
    private static final String TAG = AomConstants.DEBUG;
    private static String PROCESS_MESSAGE_TAG = "AOM_PROCESS_MESSAGE";

    public static void processMessage(Context context, Intent intent) {
        MTVUtils.print(TAG, "processMessage()");

        PushCode pushCode = null;
        try {
            // A failure to unparcel the extra is logged to Answers and leaves pushCode null, which
            // ends handling at the null check below.
            pushCode = intent.getParcelableExtra( FcmConstants.FCM_INTENT_EXTRA_PUSH_CODE );
        } catch (Exception e) {
            try {
                Answers.getInstance().logCustom(new CustomEvent("AOM_Parcelable_Crash"));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }

        if( pushCode == null ) {
            return;
        }

        ActionType actionType = ActionType.ACTION_TYPE_NONE;

        boolean isMultiButton = intent.getBooleanExtra(FcmConstants.FCM_INTENT_EXTRA_OKCANCEL, false);
        // A true extra maps to VIEW, and anything else, including a missing extra, maps to CLOSE;
        // NotificationHelper's content intent always sets it to true.
        if(isMultiButton) {
            actionType = ActionType.ACTION_TYPE_VIEW;
        } else {
            actionType = ActionType.ACTION_TYPE_CLOSE;
        }

        // Only VIEW opens the pushed content; CLOSE goes straight to the response.
        if( actionType == ActionType.ACTION_TYPE_VIEW ) {
            PushDispatcher.actionCode( context, pushCode );
        }

        // 선택 결과를 응답으로 보낸다.
        AomPushUtils.responseNSPNR( (Context)context, pushCode, actionType );
    }
}
