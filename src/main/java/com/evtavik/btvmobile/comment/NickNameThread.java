/*
 * Runs the same looper-thread pattern as CommentThread for a single job: message 14122 calls
 * NickNmChangeRequest.requestCheckNickNmChange and posts 14264 for an OK result, 14266 for any
 * other result, or 14267 with an Integer error code. Message 14100 quits the looper, and unknown
 * codes answer 14200 with 569. Callers start the thread, fetch the handler through
 * getManagerHandler, and may redirect results later with setUIHandler.
 */
package com.evtavik.btvmobile.comment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evtavik.btvmobile.analytics.ErrorLogger;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.error.MTVErrorCode;
import com.evtavik.btvmobile.g.member.NickNmChangeRequest;
import com.evtavik.btvmobile.g.member.NickNmChangeResult;

public class NickNameThread extends Thread {

	private Context context = null;
	private Handler managerHandler = null, uiHandler = null;

	/**
	 * Set by a caller waiting in getManagerHandler so run() notifies it once the handler exists.
	 */
	private boolean ready = false;

	public NickNameThread(Context context, Handler uiHandler, String threadName) {
		this.context = context;
		this.uiHandler = uiHandler;

		if (new AppConfig(context).get_CONFIG_SERVER_THREAD_DEBUG()) {
			this.setName(threadName);
		}
	}

	/**
	 * Returns null if run() has not created the handler within the timed wait, so start() must be
	 * called first.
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
	 * Changes where later results are posted; a null handler makes sendResult drop results and
	 * skip error logging.
	 */
	public void setUIHandler(Handler uiHandler) {
		this.uiHandler = uiHandler;
	}
	
	/**
	 * Posts 14100 to stop the looper; nothing is sent if the handler cannot be obtained in time.
	 */
	public void destroy() {
		if (managerHandler == null) {
			managerHandler = getManagerHandler();
		}
		
		if(managerHandler != null) { 
			managerHandler.sendMessage(managerHandler.obtainMessage(14100, null));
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
					// Each message waits 100 ms first; an interrupt here answers 14200 with 168,
					// and any other exception answers 14200 with 153.
					Thread.sleep(100);

					switch (msg.what) {
					case 14100:
						Looper.myLooper().quit();
						break;

					case 14122:
						if_no = "IF-NSESS-179";
						fetchNickNameChange();
						break;
						
					default:
						sendResult(14200, "", 569);
						break;
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
					sendResult(14200, if_no, 168);
				} catch (Exception e) {
					e.printStackTrace();
					sendResult(14200, if_no, 153);
				}
				return false;
			}

		});

		// Notifies only when a caller has already set ready while waiting for the handler.
		if (ready) {
			synchronized (this) {
				notify();
				ready = false;
			}
		}

		Looper.loop();
	}
	
	/**
	 * Takes no message obj; a null result sends 14267 with 590, and an MTVErrorCode sends 14267
	 * with its getError value.
	 */
	private void fetchNickNameChange() {
		try {
			NickNmChangeResult result = new NickNmChangeRequest(context).requestCheckNickNmChange();
			if (result == null) {
				sendResult(14267, "IF-NSESS-179", 590);
			} else {
				if (result.result.equalsIgnoreCase("OK")) {
					sendResult(14264, "IF-NSESS-179", result);
				} else {
					sendResult(14266, "IF-NSESS-179", result);
				}
			}
		} catch (MTVErrorCode e) {
			e.printStackTrace();
			sendResult(14267, "IF-NSESS-179", e.getError());
		}
	}

	/**
	 * Integer objects are error codes and are also logged through ErrorLogger under if_no.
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
