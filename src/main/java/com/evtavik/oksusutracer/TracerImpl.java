/*
 * Implements TracerConfig as a process-wide singleton. Nearly every setting is read and written
 * through putPreference and getPreference on the default SharedPreferences. Server URLs are kept
 * in three in-memory ServerUrlLists during a registration round; resetAllServerUrlChanges later
 * uses the original list to write the default URLs back. Without a context, writes are skipped,
 * and log size lookups return fixed fallbacks.
 */
package com.evtavik.oksusutracer;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.evtavik.oksusutracer.server.ServerChangeListener;
import com.evtavik.oksusutracer.server.ServerUrlList;
import com.evtavik.oksusutracer.util.FileUtils;
import com.evtavik.oksusutracer.util.LogBuffer;
import com.evtavik.oksusutracer.speedtest.SpeedCheckBroadCastReceiver;

public class TracerImpl implements TracerConfig {

	/**
	 * Created once in getInstance and shared by all callers.
	 */
	private static TracerConfig instance = null;
	private Context context;
	private SharedPreferences preferences;
	/**
	 * Default URLs as first registered; resetAllServerUrlChanges restores from this list.
	 */
	private ServerUrlList originalServerUrlList;
	/**
	 * Entries registered with hasChanged true, returned by getServerUrlList while the change
	 * option is on.
	 */
	private ServerUrlList serverUrlList;
	/**
	 * Entries registered with hasChanged false.
	 */
	private ServerUrlList entireServerUrlList;
	private ServerChangeListener serverChangeListener;
	private SpeedCheckBroadCastReceiver speedCheckReceiver;

	/**
	 * Once true, saveServerInfo stops adding to the lists; it is reset by initServerUrlData.
	 */
	private boolean serverInitComplete;

	/**
	 * Kept only in memory, not in preferences, so it starts at 0 in each new instance.
	 */
	private int currentFileIndex = 0;	// 현재 기록되고 있는 로그파일 인덱스

	/**
	 * A null context leaves preferences null, so every putPreference is skipped until initTracer
	 * supplies one.
	 */
	private TracerImpl(Context aContext) {
		if (aContext != null) {
			context = aContext;
			preferences = PreferenceManager.getDefaultSharedPreferences(context);
		}

		initServerUrlData();
	}

	/**
	 * Double-checked creation: the log directory is made only when the instance is first built.
	 * Every later call with a non-null context passes it to initTracer.
	 */
	public static TracerConfig getInstance(Context context) {
		if (instance == null) {
			synchronized (TracerImpl.class) {
				if (instance == null) {
					instance = new TracerImpl(context);
					FileUtils.makeLogDir(instance.getLogPath());
				}
			}
		}

		if(context != null){
			instance.initTracer(context);
		}

		return instance;
	}

	@Override
	public void initTracer(Context aContext) {
		// Only the first non-null context is kept; later contexts are ignored.
		if (context == null) {
			context = aContext;
			preferences = PreferenceManager.getDefaultSharedPreferences(context);
		}
	}

	@Override
	public void changeServerToProd() {
		putPreference("KEY_SERVER", 0);
	}

	@Override
	public int getCurrentServer() {
		return (Integer)getPreference("KEY_SERVER", 0);
	}

	@Override
	public void setServerAuth(boolean aIs) {
		putPreference("KEY_SERVER_AUTH_YN", aIs);
	}

	@Override
	public boolean getServerAuth() {
		return (Boolean)getPreference("KEY_SERVER_AUTH_YN", false);
	}

	@Override
	public void setServerChangeListener(ServerChangeListener aServerChangeListener) {
		serverChangeListener = aServerChangeListener;
	}

	@Override
	public ServerChangeListener getServerChangeListener() {
		return serverChangeListener;
	}

	@Override
	public ServerUrlList getServerUrlList() {
		// The option defaults to true, giving the changeable list; a stored false returns the list
		// of entries that cannot be changed.
		if ((Boolean)getPreference("KEY_CONFIG_CHANGE_OPTION", true)) {
			return serverUrlList;
		} else {
			return entireServerUrlList;
		}
	}

	@Override
	public ServerUrlList getServerEntireUrlList() {
		return entireServerUrlList;
	}

	/**
	 * Registers the server Url info (until server init completes) and returns the saved server Url.
	 * @param aServerType : server type, also used as the preference key
	 * @param aPrevServerUrl : previous server Url
	 * @param aCurrServerUrl : current server Url
	 * @param hasChanged : if is in server list, set to true, otherwise set to false
	 * @return - the server Url saved for aServerType, or aPrevServerUrl if none is saved
	 */
	@Override
	public String saveServerInfo(String aServerType, String aPrevServerUrl, String aCurrServerUrl, boolean hasChanged) {
		// Without preferences, nothing is recorded and the caller's previous URL is returned
		// unchanged.
		if (context == null || preferences == null) {
			return aPrevServerUrl;
		}

		// The stored override for this server type, falling back to aPrevServerUrl when nothing is
		// stored.
		String retUrl = getPreference(aServerType, aPrevServerUrl).toString();

		if (!serverInitComplete) {
			if (originalServerUrlList != null) {	// Saves the original server Url
				// This list records aPrevServerUrl, the default, while the other two record
				// retUrl, the possibly overridden value.
				originalServerUrlList.addServerUrlInfo(aServerType, aPrevServerUrl, aCurrServerUrl);
			}
			if (hasChanged) {
				if (serverUrlList != null) {	// Can change the server
					serverUrlList.addServerUrlInfo(aServerType, retUrl, aCurrServerUrl);
				}
			} else {
				if (entireServerUrlList != null) {	// Cannot change the server
					entireServerUrlList.addServerUrlInfo(aServerType, retUrl, aCurrServerUrl);
				}
			}
		}

		return retUrl;
	}

	@Override
	public void initServerUrlData() {
		// Replaces all three lists with new empty ones, so entries from an earlier round are
		// dropped.
		serverInitComplete = false;

		originalServerUrlList = new ServerUrlList();
		serverUrlList = new ServerUrlList();
		entireServerUrlList = new ServerUrlList();
	}

	@Override
	public void notifyServerInitComplete() {
		serverInitComplete = true;
	}

	@Override
	public void resetAllServerUrlChanges() {
		// Runs only when more than one original entry exists. Each original URL is written back
		// under its server type, and the visible lists are updated by position. Indices below
		// serverUrlList's size go to serverUrlList, and the rest go to entireServerUrlList, offset
		// by that size. For example, with 3 changeable entries, idx 4 updates entire list index 1.
		// This lines up only if changeable entries were registered before non-changeable ones.
		if (originalServerUrlList != null && originalServerUrlList.getListSize() > 1) {
			if (preferences == null) {
				return;
			}

			for (int idx = 0; idx < originalServerUrlList.getListSize(); idx++) {

				String serverType = originalServerUrlList.getServerKey(idx);
				String serverUrl = originalServerUrlList.getServerUrl(idx);

				putPreference(serverType, serverUrl);

				// List entries are updated only when serverUrlList has more than one entry;
				// preferences are rewritten regardless.
				if (serverUrlList != null && serverUrlList.getListSize() > 1) {
					if (idx < serverUrlList.getListSize()) {
						serverUrlList.changeServerUrl(serverType, serverUrl, idx);
					} else if (entireServerUrlList != null && entireServerUrlList.getListSize() > 1) {
						entireServerUrlList.changeServerUrl(serverType, serverUrl,
								idx - serverUrlList.getListSize());
					}
				}
			}
		}
	}

	@Override
	public void setHasSpeedCheckAuth(boolean aIs) {
		putPreference("KEY_SPEED_AUTH_YN", aIs);
	}

	@Override
	public boolean getSpeedCheckAuth() {
		return (Boolean)getPreference("KEY_SPEED_AUTH_YN", false);
	}

	@Override
	public boolean getSpeedCheckFlag() {
		return (Boolean)getPreference("KEY_SPEED_YN", false);
	}

	@Override
	public void setSpeedCheckFlag(boolean aIs) {
		putPreference("KEY_SPEED_YN", aIs);
	}

	@Override
	public String getSpeedCheckStartKeyword() {
		return "oksusu.APP_START_TIME";
	}

	@Override
	public String getSpeedCheckEndKeyword() {
		return "oksusu.APP_COMPLETE_TIME";
	}

	@Override
	public void registerSpeedCheckBroadcastReceiver() {
		// One receiver instance is reused and registered for two actions, the start and end
		// keywords, through LocalBroadcastManager.
		if (speedCheckReceiver == null) {
			speedCheckReceiver = new SpeedCheckBroadCastReceiver();
		}

		if (context != null) {
			LocalBroadcastManager.getInstance(context).registerReceiver(speedCheckReceiver,
					new IntentFilter(getSpeedCheckStartKeyword()));
			LocalBroadcastManager.getInstance(context).registerReceiver(speedCheckReceiver,
					new IntentFilter(getSpeedCheckEndKeyword()));
		}
	}

	@Override
	public void unregisterSpeedCheckBroadcastReceiver() {
		if (speedCheckReceiver == null || context == null) {
			return;
		}

		// One call removes the receiver for both filters; clearing the field makes the next
		// register create a new one.
		LocalBroadcastManager.getInstance(context).unregisterReceiver(speedCheckReceiver);
		speedCheckReceiver = null;
	}

	@Override
	public void setHasDuplicateStreamAuth(boolean aIs) {
		// Writes only when the value differs, avoiding a commit for an unchanged flag.
		if ((Boolean)getPreference("KEY_DUPLICATE_AUTH_YN", false) != aIs) {
			putPreference("KEY_DUPLICATE_AUTH_YN", aIs);
		}
	}

	@Override
	public boolean getDuplicateStreamAuth() {
		return (Boolean)getPreference("KEY_DUPLICATE_AUTH_YN", false);
	}

	@Override
	public boolean getDuplicateStreamFlag() {
		// The duplicate flag counts only when its auth flag is set; otherwise false is returned
		// whatever KEY_DUPLICATE_YN holds.
		if (!(Boolean)getPreference("KEY_DUPLICATE_AUTH_YN", false)) {
			return false;
		}

		if (preferences != null) {
			return preferences.getBoolean("KEY_DUPLICATE_YN", false);
		}

		return false;
	}

	@Override
	public void setLogAuth(boolean aIs) {
		if ((Boolean)getPreference("KEY_LOG_AUTH_YN", false) != aIs) {
			putPreference("KEY_LOG_AUTH_YN", aIs);
		}
	}

	@Override
	public void setCurrentFileIndex(int aIndex) {
		currentFileIndex = aIndex;
	}

	@Override
	public boolean getIsLogable() {
		if (!(Boolean)getPreference("KEY_LOG_AUTH_YN", false)) {
			return false;
		}

		// KEY_LOG_YN is stored as an int, and any nonzero value means logging is on.
		return ((Integer)getPreference("KEY_LOG_YN", 0) != 0);
	}

	@Override
	public boolean getLogAuth() {
		return (Boolean)getPreference("KEY_LOG_AUTH_YN", false);
	}

	@Override
	public String getLogTag() {
		return (String)getPreference("KEY_LOG_TAG", "[btv]");
	}

	@Override
	public String getLogPath() {
		return AppConstants.LOGFILE_DEFAULT_PATH;
	}

	@Override
	public int getLogCurrentFileIndex() {
		return currentFileIndex;
	}

	@Override
	public int getLogFileCount() {
		if (context == null) {
			// Without a context the fallback 4 is returned directly as a count, whereas with a
			// context 4 is the default index into the array.
			return 4;
		}

		// The preference holds an index into R.array.nums, and the entry at that index is parsed
		// as the count. For example, index 4 reads the fifth entry.
		int idx = (Integer)getPreference("KEY_LOG_COUNT", 4);
		return Integer.parseInt(context.getResources().getStringArray(R.array.nums)[idx]);
	}

	@Override
	public float getLogFileMaxSize() {
		if (context == null) {
			return 4;
		}

		int idx = (Integer)getPreference("KEY_LOG_SIZE", 4);
		// Same index scheme as getLogFileCount, but it reads R.array.nums_file_size and parses a
		// float.
		return Float.parseFloat(context.getResources().getStringArray(R.array.nums_file_size)[idx]);
	}

	@Override
	public int getServerLogExpireDay() {
		if (context == null) {
			return 1;
		}

		// Default index 1 into R.array.nums; without a context, 1 is returned directly.
		int idx = (Integer)getPreference("KEY_LOG_EXPIRE", 1);
		return Integer.parseInt(context.getResources().getStringArray(R.array.nums)[idx]);
	}

	@Override
	public void recordReportLog(String aLog) {
		// Null strings and strings of length 0 or 1 are not buffered.
		if (aLog != null && aLog.length() > 1) {
			LogBuffer.getInstance().addLog(aLog);
		}
	}

	@Override
	public String getReportLog() {
		return LogBuffer.getInstance().getEncodedErrorLog();
	}

	@Override
	public void setPolicyUhd(boolean isUhdSupport) {
		putPreference("KEY_POLICY_UHD", isUhdSupport);
	}

	@Override
	public void setPolicyFhd(boolean isFhdSupport) {
		putPreference("KEY_POLICY_FHD", isFhdSupport);
	}

	@Override
	public void setPolicyChatting(boolean isChatSupport) {
		putPreference("KEY_POLICY_CHATTING", isChatSupport);
	}

	@Override
	public void setPolicyTls(boolean isTlsSupport) {
		putPreference("KEY_POLICY_TLS", isTlsSupport);
	}

	@Override
	public void setPolicy360Vr(boolean is360Support) {
		putPreference("KEY_POLICY_360VR", is360Support);
	}

	@Override
	public void setPolicyGearvr(boolean isGearvrSupport) {
		putPreference("KEY_POLICY_GEARVR_YN", isGearvrSupport);
	}

	@Override
	public void setPolicyDaydream(boolean isDaydreamSupport) {
		putPreference("KEY_POLICY_DAYDREAM", isDaydreamSupport);
	}

	@Override
	public void setPolicyGyroSensor(boolean isGyroSensorSupport) {
		putPreference("KEY_POLICY_GYRO_SENSR_YN", isGyroSensorSupport);
	}


	@Override
	public boolean getIsPolicyCostomized() {
		return (Boolean)getPreference("KEY_POLICY_COSTOMIZING", false);
	}

	@Override
	public boolean getIsUhdSupported() {
		return (Boolean)getPreference("KEY_POLICY_UHD", false);
	}

	@Override
	public boolean getIsFhdSupported() {
		return (Boolean)getPreference("KEY_POLICY_FHD", false);
	}

	@Override
	public boolean getIsChattingSupported() {
		return (Boolean)getPreference("KEY_POLICY_CHATTING", false);
	}

	@Override
	public boolean getIsTlsSupported() {
		return (Boolean)getPreference("KEY_POLICY_TLS", false);
	}

	@Override
	public boolean getIs360VrSupported() {
		return (Boolean)getPreference("KEY_POLICY_360VR", false);
	}

	@Override
	public boolean getIsGearvrSupported() {
		return (Boolean)getPreference("KEY_POLICY_GEARVR_YN", false);
	}

	@Override
	public boolean getIsDaydreamSupported() {
		return (Boolean)getPreference("KEY_POLICY_DAYDREAM", false);
	}

	@Override
	public boolean getIsGyroSensorSupported() {
		return (Boolean)getPreference("KEY_POLICY_GYRO_SENSR_YN", false);
	}

	/**
	 * Only Boolean, String and Integer values are written; for any other type an empty edit is
	 * committed. commit writes synchronously on the calling thread.
	 */
	private void putPreference(String aKey, Object aValue) {
		if (preferences == null) {
			return;
		}

		SharedPreferences.Editor editor = preferences.edit();
		if (aValue instanceof Boolean) {
			editor.putBoolean(aKey, (Boolean)aValue);
		} else if (aValue instanceof String) {
			editor.putString(aKey, (String)aValue);
		} else if (aValue instanceof Integer) {
			editor.putInt(aKey, (Integer)aValue);
		}
		editor.commit();
	}

	/**
	 * The type of the default picks the SharedPreferences getter, so the default must match the
	 * stored type. The method returns null when preferences is null or the default is of another
	 * type.
	 */
	private Object getPreference(String aKey, Object aDefaultValue) {

		if (preferences == null) {
			return null;
		}

		if (aDefaultValue instanceof Boolean) {
			return preferences.getBoolean(aKey, (Boolean)aDefaultValue);
		} else if (aDefaultValue instanceof String) {
			return preferences.getString(aKey, (String)aDefaultValue);
		} else if (aDefaultValue instanceof Integer) {
			return preferences.getInt(aKey, (Integer)aDefaultValue);	
		}else{
            return null;
        }
	}
}
