package com.evtavik.btvmobile.server.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evtavik.btvmobile.analytics.ErrorLogger;
import com.evtavik.btvmobile.config.AppConfig;

/**
 * Looper thread of the older network layer, with the handshake of comment.CommentThread: callers
 * queue a request code on getManagerHandler() and get the outcome on uiHandler. A request code
 * NN1xx belongs to family NN; NN100 quits the Looper, and a code that the thread does not serve
 * is answered with NN200 and 1223, as CommentThread answers its unknown codes.
 */
public class ServerManagerThread extends Thread {

	protected Context context = null;
	private Handler managerHandler = null, uiHandler = null;

	private boolean ready = false;

	public ServerManagerThread(Context context, Handler uiHandler, String threadName) {
		this.context = context;
		this.uiHandler = uiHandler;

		if (new AppConfig(context).get_CONFIG_SERVER_THREAD_DEBUG()) {
			this.setName(threadName);
		}
	}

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
	 * Queues the quit code of the family; messages queued earlier are handled first.
	 */
	public void destroy() {
		if (managerHandler == null) {
			managerHandler = getManagerHandler();
		}

		if (managerHandler != null) {
			managerHandler.sendMessage(managerHandler.obtainMessage(-1, null));
		}
	}

	@Override
	public void run() {
		Looper.prepare();

		managerHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == -1) {
					Looper.myLooper().quit();
					return false;
				}
				try {
					handleRequest(msg);
				} catch (Exception e) {
					e.printStackTrace();
					sendResult(msg.what / 1000 * 1000 + 200, "", 153);
				}
				return false;
			}

		});

		if (ready) {
			synchronized (this) {
				notify();
				ready = false;
			}
		}

		Looper.loop();
	}

	/**
	 * Runs one request on this thread. The request codes this class does not serve are answered
	 * with the family's error code.
	 */
	protected void handleRequest(Message msg) throws Exception {
		sendResult(msg.what / 1000 * 1000 + 200, "", 1223);
	}

	protected void sendResult(int what, String if_no, Object obj) {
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
