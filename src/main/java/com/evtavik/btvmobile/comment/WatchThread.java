/*
 * Runs a background looper thread for two NspcsManager calls: message 15101 passes a
 * CommonRequestParams to requestWatch and posts the OtpInfo, and message 15108 fetches
 * MembershipInfo. Each call answers the UI handler with a success code when result equals OK
 * ignoring case, a failure code carrying the response otherwise, or an error code carrying an
 * Integer. Message 15100 quits the looper, and unknown codes answer 15200 with 658. Callers must
 * start the thread and obtain the handler from getManagerHandler before sending anything.
 */
package com.evtavik.btvmobile.comment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evtavik.btvmobile.analytics.ErrorLogger;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.error.MTVErrorCode;
import com.evtavik.btvmobile.membership.MembershipInfo;
import com.evtavik.btvmobile.membership.NspcsManager;
import com.evtavik.btvmobile.membership.OtpInfo;

public class WatchThread extends Thread {

	private Context context = null;
	private Handler managerHandler = null, uiHandler = null;

	/**
	 * Set by a waiting getManagerHandler call so run() knows to notify it.
	 */
	private boolean ready = false;

	public WatchThread(Context context, Handler uiHandler, String threadName) {
		this.context = context;
		this.uiHandler = uiHandler;

		if (new AppConfig(context).get_CONFIG_SERVER_THREAD_DEBUG()) {
			this.setName(threadName);
		}
	}

	/**
	 * Returns null if the handler is still missing after the timed wait, so start() must come
	 * first.
	 */
	public Handler getManagerHandler() {
		try {
			// waits up to one second for run() to create the handler
			if (managerHandler == null) {
				synchronized (this) {
					ready = true;
					wait(1000);
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return managerHandler;
	}

	/**
	 * Posts 15100 so the looper quits when it reaches it; nothing is sent if no handler can be
	 * obtained.
	 */
	public void destroy() {
		if (managerHandler == null) {
			managerHandler = getManagerHandler();
		}
		
		if(managerHandler != null) { 
			managerHandler.sendMessage(managerHandler.obtainMessage(15100, null));
		}
	}

	@Override
	public void run() {
		Looper.prepare();

		managerHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				String if_no = "";
				try {
					// Each message waits 100 ms; an interrupt answers 15200 with 168 and other
					// exceptions answer 15200 with 153.
					Thread.sleep(100);

					switch (msg.what) {
					case 15100:
						Looper.myLooper().quit();
						break;
						
					case 15101:
						if_no = "IF-NSPCS-002";
						// A non-CommonRequestParams obj fails the cast, and a null obj fails in
						// watch; both end as 15200 with 153.
						watch((CommonRequestParams) msg.obj);
						break;

					case 15108:
						if_no = "IF-NSPCS-304";
						fetchMyPageData();
						break;						
						
					default:
						sendResult(15200, "", 658);
						break;
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
					sendResult(15200, if_no, 168);
				} catch (Exception e) {
					e.printStackTrace();
					sendResult(15200, if_no, 153);
				}
				return false;
			}

		});

		// Wakes the caller only if it set ready before this point.
		if (ready) {
			synchronized (this) {
				notify();
				ready = false;
			}
		}

		Looper.loop();
	}

	/**
	 * Passes eight fields of params to requestWatch in this order; codes 15201 success, 15202
	 * failure, 15203 error, with 659 when no OtpInfo comes back.
	 */
	private void watch(CommonRequestParams params) {
		try {
			OtpInfo otpInfo = new NspcsManager(context).requestWatch(params.deviceId, params.phoneNumber, params.serviceType, params.identifier, params.menuId, params.isPreview, params.comType, params.resolution);
			if (otpInfo == null) {
				sendResult(15203, "IF-NSPCS-002", 659);
			} else {
				if (otpInfo.result.equalsIgnoreCase("OK")) {
					sendResult(15201, "IF-NSPCS-002", otpInfo);
				} else {
					sendResult(15202, "IF-NSPCS-002", otpInfo);
				}
			}
		} catch (MTVErrorCode e) {
			e.printStackTrace();
			sendResult(15203, "IF-NSPCS-002", e.getError());
		}
	}

	/**
	 * Takes no message obj; codes 15222 success, 15223 failure, 15224 error, with 666 when no
	 * MembershipInfo comes back.
	 */
	private void fetchMyPageData() {
		try {
			MembershipInfo membershipInfo = new NspcsManager(context).getMyPageData();
			if (membershipInfo == null) {
				sendResult(15224, "IF-NSPCS-304", 666);
			} else {
				if (membershipInfo.result.equalsIgnoreCase("OK")) {
					sendResult(15222, "IF-NSPCS-304", membershipInfo);
				} else {
					sendResult(15223, "IF-NSPCS-304", membershipInfo);
				}
			}
		} catch (MTVErrorCode e) {
			e.printStackTrace();
			sendResult(15224, "IF-NSPCS-304", e.getError());
		}
	}
	
	/**
	 * Integer objects are error codes and are also logged through ErrorLogger; with no uiHandler,
	 * nothing is posted or logged.
	 */
	private void sendResult(int what, String if_no, Object obj) {
		if (uiHandler != null) {
			Message msg = uiHandler.obtainMessage();
			msg.what = what;
			msg.obj = obj;

			uiHandler.sendMessage(msg);

			if (obj instanceof Integer) {
				ErrorLogger.clientError(context, if_no, (Integer) obj);
			}
		}
	}

}
