/*
 * Reacts to two management broadcasts: a server-info change is matched and ignored, and a log-info
 * change reloads the log settings into Tracer. Any other action does nothing.
 */
package com.evtavik.btvmobile.util.tracer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ManagementToolEventReceiver extends BroadcastReceiver {
	
	private static final String TAG = "[ManagementToolEventReceiver]";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		String action = intent.getAction();
		Tracer.e(TAG, "[onReceive]: Receive Action = " + action);
		
		if (action.equalsIgnoreCase("btv.intent.action.SERVER_INFO_CHANGED")) {
			//IGNORE
		} else if (action.equalsIgnoreCase("btv.intent.action.LOG_INFO_CHANGED")) {
			try {
				// Failures while reading or applying the settings are logged and swallowed, so the
				// broadcast still completes normally.
				Tracer.setLogInfo(LogInfoProvider.getLogInfo(context));
			} catch (Exception e) {
				Tracer.e(TAG, "[onReceive] ACTION_LOG_INFO_CHANGED: ", e);
			}
		}
	
	}

}
