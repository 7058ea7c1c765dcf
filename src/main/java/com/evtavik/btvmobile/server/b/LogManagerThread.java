package com.evtavik.btvmobile.server.b;

import android.content.Context;
import android.os.Handler;

import com.evtavik.btvmobile.server.manager.ServerManagerThread;

/**
 * Worker thread of the older network layer; see ServerManagerThread for the handshake.
 */
public class LogManagerThread extends ServerManagerThread {

	public LogManagerThread(Context context, Handler uiHandler, String threadName) {
		super(context, uiHandler, threadName);
	}

}
