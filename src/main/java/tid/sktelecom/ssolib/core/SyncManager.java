/*
 * Coordinates a token sync across the packages recorded in the token store. It binds a
 * ServiceConnector to each installed package other than this app and merges the token records each
 * reply carries into tokenMap, keeping the newest version per key. When the last expected reply
 * arrives, it may save the merged tokens and then reports to the listener. Requests that arrive
 * mid-sync are queued and started one by one from that completion path. The merge reads tokenMap,
 * so it relies on updateTokenMap having created it first.
 */
package tid.sktelecom.ssolib.core;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

import tid.sktelecom.ssolib.JNIModule;
import tid.sktelecom.ssolib.SSOInterface;
import tid.sktelecom.ssolib.util.PerformanceLogger;
import tid.sktelecom.ssolib.util.SsoLog;
import tid.sktelecom.ssolib.db.TokenStore;
import tid.sktelecom.ssolib.service.ResultCallback;
import tid.sktelecom.ssolib.service.ServiceConnector;

public class SyncManager {

	private Context context = null;
	private TokenStore dbHandler = null;
	private ResultCallback listener = null;
	private HashMap<String, String> tokenMap = null;
	/**
	 * Replies still expected. Each reply decrements it, and reaching zero triggers completion.
	 */
	private int pendingCount = 0;
	/**
	 * Arguments of the running sync. Element 0 is an Integer request code that decides whether
	 * merged tokens are saved.
	 */
	private Object[] syncArgs = null;
	private LinkedBlockingQueue<Object[]> jobQueue = new LinkedBlockingQueue<Object[]>();
	private Object lock = new Object();
	private boolean syncing = false;
	private ArrayList<String> packageNames = null;
	private long lastSyncTime = 0;

	public SyncManager(Context context, ResultCallback listener) {
		try {
			// Keeps the application context rather than a shorter-lived one. If this fails, the
			// error is logged and the given context is used.
			if (!(context instanceof Application)) context = context.getApplicationContext();
		} catch(Exception e) {
			SsoLog.warn(e.getMessage());
		}
		this.context = context;
		this.dbHandler = SSOInterface.getDBHandler(this.context);
		this.listener = listener;
		this.packageNames = new ArrayList<String>();
	}

	private void setSyncing(boolean bSyncing) {
		synchronized (lock) { syncing = bSyncing; }
	}

	/**
	 * Each skipped entry (this app, null, not installed, bind error) is subtracted, so
	 * pendingCount ends as the number of bound services that must answer. For example, 4 packages
	 * where one is this app and one is not installed leaves 2.
	 */
	private synchronized void startSync(Object[] args) {
		PerformanceLogger.markSyncStart();
		lastSyncTime = System.currentTimeMillis();
		packageNames.clear();
		String[] packages = dbHandler.getPackageNames();
		if (packages == null || packages.length <= 0) return;
		pendingCount = packages.length;
		SsoLog.debug("package list count="+pendingCount);
		syncArgs = args;
		if(0 < pendingCount) {
			ServiceConnector[] connectors = new ServiceConnector[packages.length];
			PackageManager pm = this.context.getPackageManager();
			for (int i = 0; i < packages.length; i++){
				if (this.context.getPackageName().equals(packages[i])) {
					pendingCount--;
					continue;
				}
				try {
					if (packages[i] == null) {
						pendingCount--;
						continue;
					}
					if (pm.getPackageInfo(packages[i].trim(), PackageManager.GET_META_DATA) == null) {
						SsoLog.debug("["+packages[i]+"] is not installed");
						pendingCount--;
						continue;
					}
					SsoLog.debug("connect to service("+packages[i]+")");
					connectors[i] = new ServiceConnector(this.context, this);
					connectors[i].bind(packages[i], args);
				} catch (PackageManager.NameNotFoundException e) {
					SsoLog.debug("["+packages[i]+"] is not installed");
					pendingCount--;
				}catch (Exception e) {
					SsoLog.debug(e.getMessage());
					pendingCount--;
				}
			}
			PerformanceLogger.logSyncStart((Integer)syncArgs[0], pendingCount);
		}
		// With nothing bound, setting the count to 1 lets this single call bring it to 0, which
		// runs completion and dequeues the next job.
		if (pendingCount <= 0) {
			pendingCount = 1;
			onServiceResult(false, null, null);
		}
	}

	private boolean isSyncing() {
		synchronized (lock) { return syncing; }
	}

	public void loadPackageList(){
		String[] packages = null;
		String packageListVersion = null;
		try {
			// The native module returns "|"-separated names. They are saved only together with a
			// non-null version and at least one entry.
			packages = JNIModule.getPackageList().split("\\|");
			packageListVersion = JNIModule.getPackageListVersion();
			SsoLog.debug("packageListVersion="+packageListVersion);
		} catch (Exception e) {
			SsoLog.warn(e.toString());
		}
		if (packageListVersion == null || packages == null || packages.length <= 0) return;
		dbHandler.savePackageNames(packageListVersion, packages);
	}

	/**
	 * Resets tokenMap from "|"-separated records, keeping only records with exactly five ":"
	 * fields, keyed by the first field. For example, "a:b:c:d:7|x:y" keeps only a's record.
	 */
	public void updateTokenMap(String tokenData) {
		if (tokenMap == null) {
			tokenMap = new HashMap<String, String>();
			SsoLog.debug("SyncTokenTask create mMap");
		} else {
			tokenMap.clear();
			SsoLog.debug("SyncTokenTask clear mMap");
		}

		if (tokenData != null) {
			String[] separated = tokenData.split("\\|");
			for (int i = 0; i < separated.length; i++){
				// A token record has five ':'-separated fields and is keyed by its first one
				String[] tokenString = separated[i].split(":");
				if (tokenString.length == 5) {
					tokenMap.put(tokenString[0], separated[i]);
					SsoLog.debug("SyncTokenTask mMap put "+tokenString[0]);
				}
			}
		}
	}

	/**
	 * Synchronized so that replies from several services are counted and merged one at a time.
	 */
	public synchronized void onServiceResult(boolean bLoadTokenMapSuccess, String packageName, String[] values) {
		pendingCount--;
		SsoLog.debug("SyncTokenTask PackageName = "+packageName+", values.length = " + (values != null ? values.length : "0") + ", IPCListCount = "+pendingCount);

		// Merge result to tokenMap
		if (bLoadTokenMapSuccess == true && values != null) {
			for (int i = 0; i < values.length; i++) {
				String[] tempStringList = values[i].split(":");
				String currentValue = tokenMap.get(tempStringList[0]);
				if (currentValue != null) {
					String[] existStringList = currentValue.split(":");
					if (existStringList.length == 5) {
						// Keep the stored token if its version is not older
						long localVersion = Long.valueOf(existStringList[4]).longValue();
						long appVersion = Long.valueOf(tempStringList[4]).longValue();
						if (localVersion >= appVersion)
							continue;
					}
				}
				// Reached for a new key, a malformed stored record or a newer incoming version.
				// For example, stored 5 against incoming 7 takes the incoming record, while stored
				// 7 against incoming 5 keeps the stored one.
				tokenMap.put(tempStringList[0], values[i]);
			}
		}

		if (pendingCount == 0) {
			// Only request codes 0 and 4 write the merged map to the store.
			if ((Integer)syncArgs[0] == 0 || (Integer)syncArgs[0] == 4) {
				String[] decTokens = new String[tokenMap.size()];
				int index = 0;
				for (String token : tokenMap.values())
					decTokens[index++] = token;
				dbHandler.insertTokens(decTokens);
			}
			PerformanceLogger.logSyncTotal();
			// The listener receives the last reply's flag and values, not the merged map.
			listener.onResult((Integer)syncArgs[0], bLoadTokenMapSuccess, values);
			Object[] job = null;
			synchronized (jobQueue) {
				job = jobQueue.poll();
			}
			// A queued job starts on this thread while syncing stays true, so requestSync keeps
			// queuing until the queue is empty.
			if (job != null) {
				SsoLog.debug("SYNC_QUEUE find job !!!");
				startSync(job);
			} else {
				SsoLog.debug("SYNC_QUEUE no more job !!!");
				setSyncing(false);
			}
		}
	}

	/**
	 * Shares a monitor with startSync and onServiceResult, so a caller cannot see an idle state
	 * while another sync is starting or finishing.
	 */
	public synchronized void requestSync(Object[] args) {
		if (isSyncing()) {
			SsoLog.debug("SYNC_QUEUE offer job !!!");
			synchronized (jobQueue) {
				jobQueue.offer(args);
			}
		} else {
			SsoLog.debug("SYNC_QUEUE StartSync start immediately");
			setSyncing(true);
			startSync(args);
		}
	}

	/**
	 * Time in milliseconds when the latest sync began, or 0 if none has.
	 */
	public long getLastSyncTime() {
		return lastSyncTime;
	}

}
