/*
 * Drives one bind to another package's token service: bind stores the package name (kept as
 * action) and arguments, then binds on a new thread through BindRunnable, and onServiceConnected
 * hands the binder to a SyncTokenTask on yet another thread. The same SyncManager serves as
 * callback throughout.
 */
package tid.sktelecom.ssolib.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import tid.sktelecom.ssolib.core.SyncManager;
import tid.sktelecom.ssolib.util.SsoLog;

public class ServiceConnector implements ServiceConnection {
	private SyncManager callback;
	private String action;
	private Object[] args;
	private Context context;
	/**
	 * Set only in onServiceConnected and cleared on disconnect or unbind, so unbind does nothing
	 * until a connection has arrived.
	 */
	private boolean bound = false;

	public ServiceConnector(Context context, SyncManager callback) {
		this.callback = callback;
		this.context = context;
	}
	
	protected Context getContext() {
		return this.context;
	}

	/**
	 * action must be a package name: BindRunnable uses it as the package holding ReceiverService.
	 */
	public void bind(String action, Object[] args) {
		SsoLog.debug(action);
		this.action = action;
		this.args = args;
		BindRunnable bindRunnable = new BindRunnable(this);
		Thread t = new Thread(bindRunnable);
		t.start();
	}
	
	protected SyncManager getCallback() {
		return this.callback;
	}
	
	protected String getAction() {
		return this.action;
	}
	
	protected Object[] getArgs() {
		return this.args;
	}

	protected void unbind() {
		try {
			SsoLog.debug("_BIND_, call unbindService");
			if (this.bound) {
				SsoLog.debug("_BIND_, unbindService");
				this.context.unbindService(this);
				bound = false;
			}
		} catch (Exception e) {
			SsoLog.warn(e.toString());
		} 
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {

		SsoLog.debug("onServiceConnected name=" + name.getPackageName());

		Thread t = new Thread(new SyncTokenTask(this, name, service));
		t.start();
		SsoLog.debug("_BIND_, bindService");
		bound = true;

	}
	
	@Override
	public void onServiceDisconnected(ComponentName name) {
        SsoLog.debug("onServiceDisconnected name=" + name.getPackageName());
        bound = false;
	}
}
