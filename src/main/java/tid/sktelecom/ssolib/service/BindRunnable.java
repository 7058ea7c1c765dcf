/*
 * Binds, on whatever thread runs it, to the ReceiverService inside the package that its
 * ServiceConnector names as action, with that connector receiving the connection. A refused bind
 * is logged and reported to the SyncManager as a failed result with no tokens.
 */
package tid.sktelecom.ssolib.service;

import android.content.Context;
import android.content.Intent;

import tid.sktelecom.ssolib.core.SyncManager;
import tid.sktelecom.ssolib.util.SsoConfig;
import tid.sktelecom.ssolib.util.SsoLog;

public class BindRunnable implements Runnable {

	private ServiceConnector connector = null;
	private Context context;
	private SyncManager callback;
	private String packageName;
	
	public BindRunnable(ServiceConnector connector){
		this.connector = connector;
		this.context = this.connector.getContext();
		this.callback = this.connector.getCallback();
		this.packageName = this.connector.getAction();
	}
	
	@Override
	public void run() {
		// The intent names an explicit component, that package plus this library's ReceiverService
		// class, and BIND_AUTO_CREATE starts the service if it is not already running.
		Intent intent = new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setClassName(packageName, ReceiverService.class.getName());
		boolean result = context.bindService(intent, connector, Context.BIND_AUTO_CREATE);
		if(!result) {
			SsoLog.logTrace(SsoConfig.performanceLogTag, "Bind", "fail", context.getApplicationInfo().packageName, packageName+","+(System.currentTimeMillis() - callback.getLastSyncTime()));
			SsoLog.debug("bind fail:"+packageName+", class="+ReceiverService.class.getName());
			if(callback != null){
				callback.onServiceResult(false, packageName, null);
			}
		} else {
			SsoLog.debug("bind:"+packageName);
	    }
	}

}
