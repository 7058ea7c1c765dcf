/*
 * Serves as the single entry point for push broadcasts. onReceive matches the intent action,
 * ignoring case, against the receive actions in AomConstants and hands the context and intent to
 * one receive handler for each action. Six actions use the aom receive names, and the seventh is
 * the app's own process-message action, fired by the content intent that NotificationHelper
 * builds. The private forwarding methods hold no state, so the receiver keeps nothing between
 * broadcasts.
 */
package com.evtavik.btvmobile.zeta2.push.aom.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta2.push.aom.receive.MessageHandler;
import com.evtavik.btvmobile.zeta2.push.aom.receive.ProcessMessageHandler;
import com.evtavik.btvmobile.zeta2.push.aom.receive.PushStatusHandler;
import com.evtavik.btvmobile.zeta2.push.aom.receive.ReRegisterHandler;
import com.evtavik.btvmobile.zeta2.push.aom.receive.RegistrationHandler;
import com.evtavik.btvmobile.zeta2.push.aom.receive.ServiceAvailabilityHandler;
import com.evtavik.btvmobile.zeta2.push.aom.receive.ServiceStatusHandler;

public class AOMBroadcastReceiver extends BroadcastReceiver {

    // ------------------------------------------------------------------------
    // 로직
    // ------------------------------------------------------------------------
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A broadcast with no action is logged and ignored.
        if (action == null) {
            MTVUtils.print(AomConstants.DEBUG, "Broadcast Receiver: no action");
        } else {
            // Actions are compared in the order listed and the first equalsIgnoreCase match wins,
            // so an action arriving in lower case still reaches the same handler.
            if (action.equalsIgnoreCase(AomConstants.AOM_INTENT_RECEIVE_SERVICE_AVAILABILITY)) {
                onServiceAvailability(context, intent);
            } else if (action.equalsIgnoreCase(AomConstants.AOM_INTENT_RECEIVE_REGISTRATION)) {
                onRegistration(context, intent);
            } else if (action.equalsIgnoreCase(AomConstants.AOM_INTENT_RECEIVE_MESSAGE)) {
                onMessage(context, intent);
            } else if (action.equalsIgnoreCase(AomConstants.AOM_INTENT_RECEIVE_RE_REGISTER)) {
                onReRegister(context, intent);
            } else if (action.equalsIgnoreCase(AomConstants.AOM_INTENT_RECEIVE_STATUS_OF_SERVICE)) {
                onStatusOfService(context, intent);
            } else if (action.equalsIgnoreCase(AomConstants.AOM_INTENT_RECEIVE_STATUS_OF_MY_PUSH)) {
                onStatusOfMyPush(context, intent);
            }
            else if (action.equalsIgnoreCase(AomConstants.AOM_INTENT_RECEIVE_PROCESS_MESSAGE)) {
                onProcessMessage(context, intent);
            }
            else {
                // An unmatched action is only logged.
                MTVUtils.print(AomConstants.DEBUG, "Broadcast Receiver: invalid");
            }
        }
    }

    // ------------------------------------------------------------------------
    // 내부 로직
    // ------------------------------------------------------------------------
    private void onServiceAvailability(Context context, Intent intent) {
        ServiceAvailabilityHandler.checkServiceAvailability(context, intent);
    }
    private void onRegistration(Context context, Intent intent) {
        RegistrationHandler.registration(context, intent);
    }
    private void onMessage(Context context, Intent intent) {
        MessageHandler.message(context, intent);
    }
    private void onReRegister(Context context, Intent intent) {
        // Only the context is passed on, because the re-register handler needs no extras.
        ReRegisterHandler.reRegister(context);
    }
    private void onStatusOfService(Context context, Intent intent) {
        ServiceStatusHandler.checkStatusOfService(context, intent);
    }
    private void onStatusOfMyPush(Context context, Intent intent) {
        PushStatusHandler.checkStatusOfMyPush(context, intent);
    }
    private void onProcessMessage(Context context, Intent intent) {
        // Reached when the user taps a notification; the intent carries the PushCode and the
        // ok/cancel extra.
        ProcessMessageHandler.processMessage(context, intent);
    }
}
