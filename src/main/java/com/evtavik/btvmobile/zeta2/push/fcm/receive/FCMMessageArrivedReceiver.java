/*
 * Accepts only broadcasts whose action is the package name followed by
 * FCM_INTENT_RECEIVE_PROCESS_MESSAGE and passes them to FcmMessageProcessor. Any other action, or
 * no action, is only logged.
 */
package com.evtavik.btvmobile.zeta2.push.fcm.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta2.push.fcm.utils.FcmConstants;

/**
 * Receives the tap on an FCM push notification (see PushNotifier).
 */
public class FCMMessageArrivedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The action != null check comes before equals because a broadcast can arrive without an
        // action.
        if (action != null && action.equals(context.getPackageName() + FcmConstants.FCM_INTENT_RECEIVE_PROCESS_MESSAGE)) {
            FcmMessageProcessor.processMessage(context, intent);
        } else {
            MTVUtils.print(FcmConstants.DEBUG, "Broadcast Receiver: invalid " + action);
        }
    }
}
