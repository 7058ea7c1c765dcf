/*
 * Receives push-service broadcasts and routes each one by its action string to one static handler,
 * passing the context and intent along. Actions are compared case-insensitively against seven
 * constants in a fixed order, the first match wins, and a null or unmatched action is only logged.
 * The private handle methods are one-line delegations, so the routing table lives entirely in
 * onReceive.
 */
package com.evtavik.btvmobile.push.aom.utils;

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
import com.evtavik.btvmobile.zeta2.push.aom.utils.AomConstants;

public class AOMBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// The action can be null for an intent sent without one, so it is checked before any
		// equalsIgnoreCase call on it, which would otherwise throw.
		String action = intent.getAction();
		
		/**
		 * Action 별로 intent 를 넘겨 처리.
		 */
		if (action == null) {
			MTVUtils.print("BTV AOM", "Broadcast Receiver: no action");
		} else if (action.equalsIgnoreCase(AomConstants.AOM_INTENT_RECEIVE_SERVICE_AVAILABILITY)) {
			handleServiceAvailability(context, intent);
		} else if (action.equalsIgnoreCase(AomConstants.AOM_INTENT_RECEIVE_REGISTRATION)) {
			handleRegistration(context, intent);
		} else if (action.equalsIgnoreCase(AomConstants.AOM_INTENT_RECEIVE_MESSAGE)) {
			handleMessage(context, intent);
		} else if (action.equalsIgnoreCase(AomConstants.AOM_INTENT_RECEIVE_RE_REGISTER)) {
			handleReRegister(context, intent);
		} else if (action.equalsIgnoreCase(AomConstants.AOM_INTENT_RECEIVE_STATUS_OF_SERVICE)) {
			handleStatusOfService(context, intent);
		} else if (action.equalsIgnoreCase(AomConstants.AOM_INTENT_RECEIVE_STATUS_OF_MY_PUSH)) {
			handleStatusOfMyPush(context, intent);
		} else if (action.equalsIgnoreCase(AomConstants.AOM_INTENT_RECEIVE_PROCESS_MESSAGE)) {
			handleProcessMessage(context, intent);
		} else {
			// An unknown action is dropped after logging and nothing else runs, so a new action
			// constant needs its own branch above.
			MTVUtils.print("BTV AOM", "Broadcast Receiver: invalid");
		}
	}

	private void handleServiceAvailability(Context context, Intent intent) {
		ServiceAvailabilityHandler.checkServiceAvailability(context, intent);
	}
	
	private void handleRegistration(Context context, Intent intent) {
		RegistrationHandler.registration(context, intent);
	}
	
	private void handleMessage(Context context, Intent intent) {
		MessageHandler.message(context, intent);
	}
	
	private void handleReRegister(Context context, Intent intent) {
		// Only the context is forwarded here; the intent and its extras are not used for
		// re-registration.
		ReRegisterHandler.reRegister(context);
	}
	
	private void handleStatusOfService(Context context, Intent intent) {
		ServiceStatusHandler.checkStatusOfService(context, intent);
	}
	
	private void handleStatusOfMyPush(Context context, Intent intent) {
		PushStatusHandler.checkStatusOfMyPush(context, intent);
	}
	
	private void handleProcessMessage(Context context, Intent intent) {
		// PushPopupActivity calls this same handler directly for its AOM action path, so both
		// routes share one processing step.
		ProcessMessageHandler.processMessage(context, intent);
	}
}
