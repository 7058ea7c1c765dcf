/*
 * Picks where downloaded contents and databases are stored, choosing between the primary shared
 * storage (called internal here) and a secondary card (called external). The availability checks
 * test whether primary storage is mounted, compare its path with a list of known card mount
 * points, consult a model list and the platform's removable flag, compare free space, and from
 * Android M use the StorageManager volume list through reflection. Each check stores the path it
 * chose in a static field, so every path getter runs the check first and then reads that field.
 * The save-path methods combine a stored preference, an offline override and package-specific
 * directories, creating folders along the way.
 */
package com.evtavik.btvmobile.downloader.storage;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StorageUtil {
	
	/**
	 * Folder name appended under whichever root is chosen, for both contents and databases.
	 */
	public static final String STORAGE_DIR_NAME = ".oksusu";
	
	/**
	 * Known mount points of secondary cards. They are matched exactly against the primary storage
	 * path, and each one is probed in order for existence and writability.
	 */
	private static final String[] externalSdCardPaths = {
		"/mnt/sdcard/_ExternalSD",
		"/mnt/sdcard-ext",
		"/mnt/external1",
		"/mnt/sdcard/ext_sd",
		"/storage/external_SD",
		"/storage/extSdCard",
		"/storage/sdcard1",
		"/mnt/sdcard/Storages/sd/mmcblk1",
		"/mnt/extSdCard",
		"/mnt/sdcard/Storages/sd/mmcblk2",
		"/mnt/sdcard/extStorages/SdCard",
		"/mnt/external_sd",
		"/mnt/sdcard/external_sd",
		"/sdcard/sd",
		"/mnt/sdcard2"
	};
	
	/**
	 * Also returned by getStorageFreeSpace when StatFs rejects the path.
	 */
	public static final int NOT_AVAILABLE = -1;
	public static final int INTERNAL_STORAGE = 1;
	public static final int EXTERNAL_STORAGE = 2;
	
	/**
	 * Set only through setContentsSaveStorageOffline and read only while offline mode is on. Until
	 * it is set it holds 0, which matches neither storage type.
	 */
	private static int offlineStorageType;
	
	/**
	 * Written as a side effect of isInternalStorageAvailable and read back by
	 * getInternalStoragePath.
	 */
	private static String internalStoragePath = null;
	/**
	 * Written by the external checks and read back by getExternalStorageDirectoryPath.
	 */
	private static String externalStoragePath = null;
	
	/**
	 * Margin added to a requested size before comparing it with free space: 2 * 1024 * 1024 =
	 * 2,097,152 bytes.
	 */
	public static final long EXTERNAL_MEMORY_DUMY_SIZE = 2 * 1024 * 1024;
	
	/**
	 * Models whose primary storage is treated as non-removable without asking the platform.
	 */
	private static final String[] externalMemorySupportedModels = {
		"SHW-M110S",
		"SHW-M180S",
		"SHW-M190S",
		"SHW-M250S",
		"SHV-E110S",
		"SHV-E120S",
		"SHV-E140S",
		"SHV-E160S",
		"SHW-M200S",
		"LG-SU540",
		"LG-SU660",
		"LG-SU760",
		"LG-SU870",
		"LG-F100S",
		"LG-F120S",
		"LG-KU5900",
		"SK-S170",
		"IM-A760S",
		"IM-A800S",
		"IM-A810S",
		"IM-T100K",
		"MB860",
		"MB861",
		"MZ601",
		"KM-S200",
		"LG-LU6800",
		"LG-LU6200",
		"LG-LU5400",
		"LG-SU880",
		"LG-SU950",
		"IM-T100K",
		"IM-A800L",
		"IM-A800K",
		"IM-A810K",
		"IM-A820L"
	};
	
	/**
	 * Models where a removable result from the platform is flipped to false.
	 */
	private static final String[] removableOverrideModels = {
		"HTC Raider X710e",
		"IM-A760S",
		"IM-A770K"
	};
	
	/**
	 * Case-insensitive substring match, so "SHW-M250S" and any model string that contains it, such
	 * as "SHW-M250S2", both match. Returns false when Build.MODEL is null.
	 */
	private static boolean isSupportedDeviceModel() {
		String model = (Build.MODEL != null) ? Build.MODEL.toLowerCase().trim() : null;
		if (model == null) {
			return false;
		}
		for (String m : externalMemorySupportedModels) {
			if (model.contains(m.toLowerCase().trim())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Listed models return false right away. Otherwise Environment.isExternalStorageRemovable is
	 * called through reflection, and any reflection failure is taken as removable (true), which
	 * makes isInternalStorageAvailable report false.
	 */
	private static boolean isSdCardRemovable() {
		if (isSupportedDeviceModel()) {
			logDebug("isDivceSupportInternalTypeExternalMemeory is true");
			return false;
		} else {
			logDebug("isDivceSupportInternalTypeExternalMemeory is false");
		}
		
		try {
			Method m = Environment.class.getMethod("isExternalStorageRemovable");
			boolean isRemovable = ((Boolean)m.invoke(null)).booleanValue();
			
			logDebug("GINGERBREAD OR HIGHER VERSION OF ANDROID [" + isRemovable + "]");
			
			// Some models report a removable primary storage wrongly
			String model = (Build.MODEL != null) ? Build.MODEL.toLowerCase().trim() : null;
			if (model != null && isRemovable) {
				// Each matching entry toggles the flag, so one match turns true into false.
				for (String m2 : removableOverrideModels) {
					if (model.contains(m2.toLowerCase().trim())) {
						logDebug("Invalid isExternalStorageRemovable from true to false");
						isRemovable = !isRemovable;
					}
				}
			}
			return isRemovable;
		} catch (NoSuchMethodException e) {
			logError("[isSDCardRemovable] NoSuchMethodException = ", e);
			return true;
		} catch (IllegalAccessException e) {
			logError("[isSDCardRemovable] IllegalAccessException = ", e);
			return true;
		} catch (IllegalArgumentException e) {
			logError("[isSDCardRemovable] IllegalArgumentException = ", e);
			return true;
		} catch (InvocationTargetException e) {
			logError("[isSDCardRemovable] InvocationTargetException = ", e);
			return true;
		}
	}
	
	/**
	 * True when either storage type is usable. Both checks run even when the first one succeeds,
	 * so both cached paths are refreshed.
	 */
	public static boolean checkStorage(final Context context) {
		boolean internal = getStorageState(INTERNAL_STORAGE, context);
		boolean external = getStorageState(EXTERNAL_STORAGE, context);
		
		if (!internal && !external) {
			logDebug("[checkStorage] DISABLE STORAGE!!!");
			return false;
		} else {
			logDebug("[checkStorage] ENABLE STORAGE!!!");
			return true;
		}
	}
	
	/**
	 * Any value other than INTERNAL_STORAGE, NOT_AVAILABLE included, is handled as external.
	 */
	public static boolean getStorageState(int storageType, final Context context) {
		if (storageType == INTERNAL_STORAGE) {
			return isInternalStorageAvailable();
		} else {
			return isExternalTypeStorageAvailable(context);
		}
	}
	
	/**
	 * Primary storage counts as internal only when it is mounted, its path is not a known card
	 * mount point, and it is not reported as removable. On success its path is cached.
	 */
	private static boolean isInternalStorageAvailable() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String path =Environment.getExternalStorageDirectory().getPath();
			logDebug("android storage path[" + path + "]");
			for (String extPath : externalSdCardPaths) {
				if (path.equals(extPath)) {
					internalStoragePath = null;
					return false;
				}
			}
			
			if (isSdCardRemovable()) {
				logDebug("isExternalStorageRemovable is true");
				return false;
			} else {
				logDebug("isExternalStorageRemovable is false");
			}
			
			internalStoragePath = path;
			return true;
		} else {
			logDebug("android storage is unmounted");
			internalStoragePath = null;
			return false;
		}
	}

	/**
	 * The volume-list lookup runs only when the path-based check fails and only on Android M or
	 * later. A null context makes that lookup throw, which is turned into false here.
	 */
	public static boolean isExternalTypeStorageAvailable(final Context context) {
		boolean retVal = isExternalStorageAvailable();
		if (retVal == false) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				try {
					retVal = isExternalVolumeAvailable(context);
				} catch (IllegalArgumentException e) {
					return false;
				}
			}
		}
		
		return retVal;
	}
	
	/**
	 * Primary storage itself is treated as the external storage when its path is a known card
	 * mount point or when it fails the internal test. Otherwise the candidate paths are probed in
	 * list order. The first candidate that exists and is writable decides the result, pass or
	 * fail, and the rest are not tried.
	 */
	private static boolean isExternalStorageAvailable() {
		boolean primaryMounted;
		
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String path = Environment.getExternalStorageDirectory().getPath();
			for (String extPath : externalSdCardPaths) {
				if (path.equals(extPath)) {
					externalStoragePath = path;
					return true;
				}
			}
			
			// Calling this also updates internalStoragePath as a side effect.
			if (isInternalStorageAvailable() == false) {
				externalStoragePath = path;
				return true;
			}
			// Records that a mounted primary storage exists, so a candidate found later must be
			// shown to be a separate volume.
			primaryMounted = true;
		} else {
			primaryMounted = false;
		}
		
		for (String extPath : externalSdCardPaths) {
			File mFile = new File(extPath);				
			logDebug("mExtPath : " + extPath);
			
			if (mFile.exists() && mFile.canWrite()) {
				
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
					logDebug("mFile.getTotalSpace() : " + mFile.getTotalSpace());
					// A mount-point folder with zero total space ends the search with false
					// instead of moving on to the next candidate.
					if (mFile.getTotalSpace() < 1) {
						return false;
					}
				}
				
				// Without a mounted primary storage any writable candidate is taken
				if (primaryMounted == false) {
					externalStoragePath = extPath;
					return true;
				} else {
					// The free-space value is NOT_AVAILABLE (-1) when StatFs rejects the path, and
					// 0 when the path does not exist.
					long mExternalTypeStorageSize = getStorageFreeSpace(extPath );
					if (mExternalTypeStorageSize == NOT_AVAILABLE) {
						logDebug("mExternalTypeStorageSize NOT_AVAILABLE!!!");
						externalStoragePath = null;
						return false;
					} else {
						// Same free space as the primary storage means the same volume
						if (mExternalTypeStorageSize == getStorageFreeSpace(Environment.getExternalStorageDirectory().getPath())) {
							logDebug("ExternalTypePath = " + extPath);
							logDebug("InternalTypePath = " + Environment.getExternalStorageDirectory().getPath());
							logDebug("mExternalTypeStorageSize == mInternalTypeStorageSize");
							externalStoragePath = null;
							return false;
						} else {
							externalStoragePath = extPath;
							return true;
						}
					}
				}
			}
			// Logged for each candidate that is missing or not writable before the loop moves on
			// to the next one.
			logDebug("external dir exists and can't write");
		}
		externalStoragePath = null;
		return false;	
	}
	
	/**
	 * Throws IllegalArgumentException for a null context. Reflection failures are printed and
	 * handled as if no volume were found. The first volume that is non-primary, removable and
	 * mounted supplies the path.
	 */
	private static boolean isExternalVolumeAvailable(final Context context) {
		if (context == null) {
			throw new IllegalArgumentException("context is null.");
		}
		
		String extStoragePath = null;
		
		StorageManager mStorageManager = (StorageManager) context.getApplicationContext().getSystemService(Context.STORAGE_SERVICE);
		
		// Looks up the first mounted, removable, non-primary volume through hidden APIs
		try {
			Class<?> storageManagerClazz = Class.forName("android.os.storage.StorageManager");
			Class<?> storageVolumeClazz = null;
			storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
			Method storageManagerClass_getVolumeList = storageManagerClazz.getMethod("getVolumeList");
			Method storageVolumeClass_isPrimary = storageVolumeClazz.getMethod("isPrimary");
			Method storageVolumeClass_isRemovable = storageVolumeClazz.getMethod("isRemovable");
			Method storageVolumeClass_getPath = storageVolumeClazz.getMethod("getPath");
			Method storageVolumeClass_getState = storageVolumeClazz.getMethod("getState");
			
			// getVolumeList is invoked on the StorageManager instance and returns an array of
			// StorageVolume objects, read here as plain Objects.
			Object[] result = (Object[])storageManagerClass_getVolumeList.invoke(mStorageManager);
			
			for (Object storageVolumeElement : result) {
				boolean primary = (Boolean)storageVolumeClass_isPrimary.invoke(storageVolumeElement);
				boolean removable = (Boolean)storageVolumeClass_isRemovable.invoke(storageVolumeElement);
				if (primary == false && removable == true) {
					String mounted = (String)storageVolumeClass_getState.invoke(storageVolumeElement);
					if (Environment.MEDIA_MOUNTED.equals(mounted)) {
						extStoragePath = (String)storageVolumeClass_getPath.invoke(storageVolumeElement);
						break;
					}
				}
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
		if (extStoragePath != null) {
			externalStoragePath = extStoragePath;
			
			new File(externalStoragePath);
			
			LogWriter.i("RTK", "externalTypeExternalStoragePath : " + externalStoragePath);
			
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Type values other than INTERNAL_STORAGE fall through to external, as in getStorageState.
	 */
	public static String getStorageDirectoryPath(int storageType, final Context context) {
		if (storageType == INTERNAL_STORAGE) {
			return getInternalStoragePath();
		} else {
			return getExternalStorageDirectoryPath(context);
		}		
	}

	/**
	 * Runs the check only for its side effect on the cached field, then returns that field as the
	 * check left it.
	 */
	private static String getInternalStoragePath() {
		isInternalStorageAvailable();
		return internalStoragePath;
	}
	
	/**
	 * Same pattern as getInternalStoragePath: the check refreshes externalStoragePath, which is
	 * then returned.
	 */
	public static String getExternalStorageDirectoryPath(final Context context) {
		isExternalTypeStorageAvailable(context);
		return externalStoragePath;
	}
	
	/**
	 * Null when primary storage is not mounted.
	 */
	private static String getDefaultStoragePath() {
		String retPath = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			retPath = Environment.getExternalStorageDirectory().getPath();
		}
		
		if (retPath != null) {
			logDebug("[getDefaultStoragePath] " + retPath);
		}
		return retPath;
	}
	
	/**
	 * Starts from <primary>/.oksusu/ and switches to <card>/Android/data/<package>/files/.oksusu/
	 * only when the preference says external and a card path is found. The package directories are
	 * prepared first because mkdir below creates just the last path segment, so the parent must
	 * already exist.
	 */
	public static String getContentsSavePath(final Context context) {
		makePackageSpecificDirectories(context);
		
		String retPath = getDefaultStoragePath();
		String contentsSavePath = retPath + "/" + STORAGE_DIR_NAME + "/";
		
		int storageType = getSavedStorageType(context);

		if (storageType == EXTERNAL_STORAGE && isExternalTypeStorageAvailable(context)) {
			String extPath = getExternalStorageDirectoryPath(context);
			if (extPath != null && extPath.length() > 0) {
				contentsSavePath = getExternalPackageSpecificDirectories(context) + "/" + STORAGE_DIR_NAME + "/";
			}
		}
		
		File mFile = new File(contentsSavePath);
		if (mFile.exists() == false) {
			// The result of mkdir is ignored, and the path is returned whether or not the folder
			// was created.
			mFile.mkdir();
		}
		
		logDebug("[getContentsSavePath] contentsSavePath = " + contentsSavePath);
		return contentsSavePath;
	}

	/**
	 * In offline mode the stored offline type is returned without any storage checks. Otherwise
	 * EXTERNAL_STORAGE is returned only when the preference asks for it and a non-empty card path
	 * is found, and INTERNAL_STORAGE in every other case.
	 */
	public static int getContentsSaveStorage(final Context context) {
		
		if (Btvmobile.getInstance().getIsOfflineMode()) {
			return offlineStorageType;	
		} else {
			int retStorageType = getSavedStorageType(context);
			if (retStorageType == EXTERNAL_STORAGE && isExternalTypeStorageAvailable(context)) {
				String extPath = getExternalStorageDirectoryPath(context);
				if (extPath != null && extPath.length() > 0) {
					retStorageType = EXTERNAL_STORAGE;
				} else {
					retStorageType = INTERNAL_STORAGE;	
				}
			} else {
				retStorageType = INTERNAL_STORAGE;
			}
			
			logDebug("[getContentsSaveStorage] retStorageType = " + retStorageType);	
			return retStorageType;
		}
	}

	/**
	 * The value is not validated and is returned as given by getContentsSaveStorage while offline.
	 */
	public static void setContentsSaveStorageOffline(int storage) {
		offlineStorageType = storage;
	}

	/**
	 * Returns 0 for a null, empty or missing path, NOT_AVAILABLE (-1) when StatFs throws, and
	 * otherwise free bytes.
	 */
	public static long getStorageFreeSpace(String fullPath) {
		
		String mPath = fullPath;
		
		if (mPath == null || mPath.length() == 0) {
			return 0;
		}
		
		File mFile = new File(mPath);
		if (mFile.exists() == false) {
			return 0;
		}
		
		StatFs mBlockSize;
		
		try {
			mBlockSize = new StatFs(mPath);
		} catch (IllegalArgumentException e) {
			logError("[getStorageFreeSpace] IllegalArgumentException = ", e);
			return NOT_AVAILABLE;
		}
		
		long retVal = 0;
		
		// The long getters exist from API 18. On older versions the int values are widened before
		// multiplying: 1,000,000 blocks × 4096 bytes = 4,096,000,000, which is above the int
		// maximum of 2,147,483,647.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			retVal = mBlockSize.getAvailableBlocksLong() * mBlockSize.getBlockSizeLong();
		} else {
			retVal = (long) mBlockSize.getAvailableBlocks() * (long) mBlockSize.getBlockSize();
		}
		
		Long availSize = new Long(retVal);
		logDebug("[getStorageFreeSpace] Available Size(Byte) = " + availSize.toString());
		
		return retVal;
	}
	
	/**
	 * Same return rules as getStorageFreeSpace, with -1 on failure. The int getters are used on
	 * every version and widened to long before multiplying.
	 */
	public static long getStorageTotalSpace(String fullPath) {
		String mPath = fullPath;
		
		if (mPath == null || mPath.length() == 0) {
			return 0;
		}
		
		File mFile = new File(mPath);
		if (mFile.exists() == false) {
			return 0;
		}
		
		StatFs mBlockSize;
		
		try {
			mBlockSize = new StatFs(mPath);
		} catch (IllegalArgumentException e) {
			LogWriter.i("[StorageUtil]", "[getStorageTotalSpace] IllegalArgumentException = " + e);
			return -1;
		}
		
		long retVal = 0;

		retVal = (long) mBlockSize.getBlockSize() * (long) mBlockSize.getBlockCount();
		
		Long totalSize = new Long(retVal);
		
		LogWriter.i("[StorageUtil]", "[getStorageTotalSpace] Total Size(Byte) = " + totalSize.toString());
		
		return retVal;		
	}
	
	/**
	 * The margin is added first. For example, 104,857,600 bytes requested becomes 106,954,752, and
	 * free space must be strictly greater than that. A free-space result of 0 or -1 gives false.
	 */
	public static boolean getEnableSaveContents(String fullPath, Long size) {
		boolean retVal = false;
		
		if (fullPath == null) {
			LogWriter.i("[StorageUtil]", "getEnableSaveContents() fullPath null!!");
			return false;
		}
		
		LogWriter.i("[StorageUtil]", "getEnableSaveContents() : " + fullPath);
		File mFile = new File(fullPath);
		
		if (mFile.exists() == false) {
			return false;
		}
		
		size += EXTERNAL_MEMORY_DUMY_SIZE;
		// Reached only when the requested size was -2,097,152 or lower.
		if (size <= 0) {
			return true;
		}
		
		if (size > 0) {
			long availSize = getStorageFreeSpace(fullPath);
			if (availSize > 0) {
				if (availSize > size) {
					retVal = true;
				}
			}
		}
		
		logDebug("[getStorageFreeSpace] Enable = " + retVal);		
		return retVal;
	}
	
	/**
	 * When the stored preference is true the result is internal, and when it is false the result
	 * is external. A null context gives INTERNAL_STORAGE without reading the preference.
	 */
	private static int getSavedStorageType(final Context context) {
		
		int retValue = INTERNAL_STORAGE;
		
		if (context != null) {
			Boolean savedData = (Boolean) MTVUtils.getSharedPreferencesForVirgin(context, "BOOLEAN_DOWNLOAD_INTERNAL_STORAGE");
			
			if (savedData) {
				retValue = INTERNAL_STORAGE;
			} else {
				retValue = EXTERNAL_STORAGE;
			}
		}
		
		return retValue;
	}

	/**
	 * From API 19, getExternalFilesDirs creates the app's files directory on each mounted volume.
	 * On older versions the primary directory is created by getExternalFilesDir, and the card
	 * directory is then built one level at a time, stopping at the first level that cannot be
	 * created.
	 */
	public static void makePackageSpecificDirectories(final Context context) {
		if (Build.VERSION.SDK_INT >= 19) {
			context.getExternalFilesDirs(null);
		} else {
			
			context.getExternalFilesDir(null);
			
			if (isExternalTypeStorageAvailable(context)) {
				String extPath = getStorageDirectoryPath(StorageUtil.EXTERNAL_STORAGE, context);
				if (extPath != null) {									
					if (ensureDirectoryExists(extPath + "/Android") == false) {
						return;
					}
					if (ensureDirectoryExists(extPath + "/Android/data") == false) {
						return;
					}
								
					String packageName = context.getPackageName();
								
					if (ensureDirectoryExists(extPath + "/Android/data/" + packageName) == false) {
						return;
					}
					if (ensureDirectoryExists(extPath + "/Android/data/" + packageName + "/files") == false) {
						return;
					}
				}				
			}
		}
	}
	
	/**
	 * Returns <card>/Android/data/<package>/files, or null when no external-type storage or card
	 * path is found.
	 */
	public static String getExternalPackageSpecificDirectories(final Context context) {
		if (isExternalTypeStorageAvailable(context)) {
			String extPath = getStorageDirectoryPath(StorageUtil.EXTERNAL_STORAGE, context);
			if (extPath != null) {
				return extPath + "/Android/data/" + context.getPackageName() +  "/files";
			}
		}
		
		return null;
	}
	
	/**
	 * Creates only one level. Returns true when the path already exists, even if it is a file
	 * rather than a folder.
	 */
	private static boolean ensureDirectoryExists(final String path) {
		File fileH = new File(path);
		if (fileH.exists() == false) {
			return fileH.mkdir();
		} else {
			return true;
		}
	}
	
	/**
	 * Debug output is off until setLogEnable(true) is called. logError writes its output
	 * regardless of this flag.
	 */
	private static boolean logEnabled = false;
	
	public static void setLogEnable(boolean enable) {
		logEnabled = enable;
	}
	
	private static void logDebug(String msg) {
		if (logEnabled) {
			LogWriter.d("[StorageUtil]", msg);
		}
	}
	
	private static void logError(String msg, Exception e) {
		LogWriter.e("[StorageUtil]", msg, e);
	}
	
	/**
	 * Always builds the path on primary storage, whatever the saved preference says.
	 */
	public static String getLocalDbPath(final Context context) {
		makePackageSpecificDirectories(context);
		String retPath = getDefaultStoragePath();
		String dbPath = retPath + "/" + STORAGE_DIR_NAME + "/";
		
		File mFile = new File(dbPath);
		if (mFile.exists() == false) {
			mFile.mkdir();
		}
		
		logDebug("[getLocalDbPath] getLocalDbPath = " + dbPath);
		return dbPath;
	}
	
	/**
	 * Uses the card-based path when a card path is found and the primary-based path otherwise, but
	 * returns null whenever no external-type storage is available.
	 */
	public static String getExternalDbPath(final Context context) {
		LogWriter.i("[StorageUtil]", "getExternalDbPath()");
		
		makePackageSpecificDirectories(context);
		
		String retPath = getDefaultStoragePath();
		String dbPath = retPath + "/" + STORAGE_DIR_NAME + "/";
		
		if (isExternalTypeStorageAvailable(context)) {
			String extPath = getExternalStorageDirectoryPath(context);
			if (extPath != null && extPath.length() > 0) {
				dbPath = getExternalPackageSpecificDirectories(context) + "/" + STORAGE_DIR_NAME + "/";
			}
			
			File contentsDir = new File(dbPath);
			if (contentsDir.exists() == false) {
				LogWriter.i("[StorageUtil]", "contentsDir.mkdir() : " + contentsDir.mkdir());
			}
			
			LogWriter.i("[StorageUtil]", "getExternalDbPath : " + dbPath);
			return dbPath;
		}
		
		return null;
	}	
}
