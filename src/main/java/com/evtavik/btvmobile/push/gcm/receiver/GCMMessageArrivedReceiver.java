/*
 * Dispatches push broadcasts whose action is the app's package name followed by a suffix from
 * GcmActions. Service-and-user registration, message arrival and message processing go to helper
 * classes. Unregistration of the push service drives a bounded retry of push-server
 * initialisation. Every other recognised action, and any unrecognised one, is only logged.
 */
package com.evtavik.btvmobile.push.gcm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evtavik.btvmobile.push.gcm.constants.GcmActions;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta2.push.fcm.receive.FcmMessageProcessor;

public class GCMMessageArrivedReceiver extends BroadcastReceiver {
	private String logTag = "MessageArrivedReceiver";
	/**
	 * Static, so the count persists across broadcasts and receiver instances in the process; it
	 * counts re-initialisation attempts made after unregistration completes.
	 */
	private static int gcmRegCount = 0; 
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// A broadcast without an action is ignored.
		if (action != null) {
			// Each action is compared as package name plus suffix, so only broadcasts scoped to
			// this package match, and the first equal branch handles it.
			if(action.equals(context.getPackageName() + GcmActions.GCM_ACTION_REG_SERVICE_AND_USER_COMPLETELED)) {
				MTVUtils.print(logTag, ">>> Service And User 등록  >>> ");
				handleServiceAndUserRegistration(context, intent);
			} else if(action.equals(context.getPackageName() + GcmActions.GCM_ACTION_UNREG_USER_COMPLETELED)) {
				MTVUtils.print(logTag, ">>> 유저 등록 해제 결과 >>> ");
			} else if(action.equals(context.getPackageName() + GcmActions.GCM_ACTION_MESSAGE_ARRIVED)) {
				MTVUtils.print(logTag, ">>> GCM 메세지 도착 >>> ");
				if(context != null && intent != null) {
					MTVUtils.print(logTag, ">>> GCM 메세지 도착 >>> 도착 성공 ");
					handleMessageArrived(context, intent);
				}
				else {
					MTVUtils.print(logTag, ">>> GCM 메세지 도착 >>> 도착 실패 ");
				}
			} else if(action.equals(context.getPackageName() + GcmActions.BTVMOBILE_GCM_INTENT_RECEIVE_PROCESS_MESSAGE)) {
				// Push 메세지 처리
				handleProcessMessage(context, intent); 
			} else if(action.equals(context.getPackageName() + GcmActions.GCM_ACTION_READ_CONFIRM_COMPLETED)) {
				MTVUtils.print(logTag, ">>> GCM에서 보낸 메세지를 읽고 (서버단으로) 전송 결과  >>> ");
			} else if(action.equals(context.getPackageName() + GcmActions.GCM_ACTION_UNREG_PUSHSERVICE_COMPLETELED)) {
				// 실패 처리 하기 위해 (3번 시도함)
				MTVUtils.print(logTag, ">>> GCM 등록 해제 완료  mGcmRegCount : " + gcmRegCount + " >>>");
				// Counts 0, 1 and 2 each call goInitPushServer and then increment, giving three
				// attempts; the next such broadcast logs failure and resets the count to 0, so a
				// later cycle can retry three more times.
				if(gcmRegCount < 3) {
					GcmRegistrationHelper.goInitPushServer(context);
					gcmRegCount++;
				} else {
					MTVUtils.print(logTag, ">>> GCM 재등록 실패  >>> ");
					gcmRegCount = 0;
				}
			} else {
				MTVUtils.print(logTag, ">>>>> 기타 : " + action);
			}
		}
	}
	private void handleServiceAndUserRegistration(Context ctx, Intent intent) {
		MTVUtils.print(logTag, "gcm_SERVICE_AND_USER_REGISTRATION()");
		GcmRegistrationHelper.gcmServiceAndUserRegistration(ctx, intent);
	}
	private void handleMessageArrived(Context ctx,  Intent intent) {
		MTVUtils.print(logTag, "gcm_MESSAGE_ARRIVE()");  
		GcmMessageHandler.gcmMessage(ctx, intent);
	}
	private void handleProcessMessage(Context ctx, Intent intent) {
		MTVUtils.print(logTag, "gcm_PROCESS_MESSAGE()");
		FcmMessageProcessor.processMessage(ctx, intent);
	}
}
