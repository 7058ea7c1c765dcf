package com.evtavik.btvmobile.server.request;

import android.content.Context;
import android.os.Handler;

import com.evtavik.btvmobile.server.manager.ServerManagerThread;

/**
 * Worker thread of the older network layer; see ServerManagerThread for the handshake.
 */
public class BookmarkRequestManager extends ServerManagerThread {

	public BookmarkRequestManager(Context context, Handler uiHandler, String threadName) {
		super(context, uiHandler, threadName);
	}

}
