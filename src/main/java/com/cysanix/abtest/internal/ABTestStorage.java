/*
 * Static helpers for the A/B test code. They write Java-serialized objects to files in the app's
 * private storage and read them back, and they read application meta-data from the manifest. They
 * also compute a small numeric hash of a string and keep a random per-install id in
 * SharedPreferences. Exceptions are caught and passed to trace(), so a failed write returns false
 * and a failed read returns null.
 */
package com.cysanix.abtest.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.cysanix.abtest.ABTest;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.UUID;

public class ABTestStorage {

	private static final Object TAG = ABTestStorage.class.getSimpleName();

	/**
	 * Opens the file in the app's private files directory with MODE_PRIVATE, which replaces any
	 * earlier contents. The method returns true only after both writeObject and flush succeed; any
	 * exception is traced and gives false.
	 */
	public static boolean writeObjectToFile(Context context, Object object, String filename) {
		ObjectOutputStream objectOutputStream = null;
		FileOutputStream fileOutput = null;
		boolean success = false;
		try {
			fileOutput = context.openFileOutput(filename, Context.MODE_PRIVATE);
			objectOutputStream = new ObjectOutputStream(new BufferedOutputStream(fileOutput));

			objectOutputStream.writeObject(object);
			objectOutputStream.flush();
			success = true;
		} catch (Exception e) {
			trace(e);
		} finally {
			// Closing the object stream also closes the streams it wraps. The separate close of
			// fileOutput still matters when the ObjectOutputStream constructor threw and
			// objectOutputStream stayed null.
			try {
				if (objectOutputStream != null) {
					objectOutputStream.close();
				}
			} catch (IOException e) {
				trace(e);
			}
			try {
				if (fileOutput != null) {
					fileOutput.close();
				}
			} catch (IOException e) {
				trace(e);
			}
		}
		return success;
	}

	/**
	 * Resolves the name under getFilesDir(), the directory openFileOutput writes to, so names from
	 * writeObjectToFile round-trip. It returns null for a missing file and for any read or class
	 * failure; callers cast the result themselves.
	 */
	public static Object readFileToObject(Context context, String filename) {
		ObjectInputStream in = null;
		FileInputStream fileInput = null;
		Object object = null;
		try {
			String filePath = context.getFilesDir().getAbsolutePath() + "/" + filename;
			File f = new File(filePath);
			if (f.exists()) {
				fileInput = new FileInputStream(f);
				in = new ObjectInputStream(new BufferedInputStream(fileInput));
				object = in.readObject();
			}
		} catch (Exception e) {
			trace(e);
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				trace(e);
			}
			try {
				if (fileInput != null) {
					fileInput.close();
				}
			} catch (IOException e) {
				trace(e);
			}
		}
		return object;
	}

    /**
     * Adds each char code plus 7 times its index, then takes the sum mod 100000. For "ab" the sum
     * is 97 + (98 + 7) = 202, so the result is 202.
     */
    public static int getHash(String str) {
		int reasonable_prime = 7;
		int sum = 0;

		for (int i = 0, len = str.length(); i < len; i++) {
			sum += (str.charAt(i) + (reasonable_prime * i));
		}
		return sum % 100000;
	}

	/**
	 * Returns the string stored under key in the application's manifest meta-data bundle, or null
	 * if that key has no string value or the package lookup fails.
	 */
	public static String getManifestMeta(Context context, String key) {

		String val = null;
		try {

			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = ai.metaData;
			val = bundle.getString(key);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return val;
	}

	/**
	 * Logs under the tag "ABTest" only when ABTest.DEBUG_MODE is set; otherwise the exception is
	 * dropped silently.
	 */
	public static void trace(Exception e) {
		if (ABTest.DEBUG_MODE) {
			Log.e("ABTest", "", e);
		}
	}

	/**
	 * Holder-class idiom: the random id is created once per process, on first access, as 32 hex
	 * characters without dashes.
	 */
	private static class UuidHolder {
		private static final String uuid = UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * On the first call in an install, stores this process's random id. Every later call returns
	 * the stored value, so the id survives restarts. apply() writes asynchronously, which is why
	 * the in-memory value is returned directly.
	 */
	public static String getUUID(Context context) {
		final String SHARED_PREFERENCES_NAME = "com.cysanix.abtest.ABTEST_NAMESPACE";
		final String UUID_KEY = "com.cysanix.abtest.ABTEST_UUID";

		SharedPreferences pref = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
		if (!pref.contains(UUID_KEY)) {
			pref.edit().putString(UUID_KEY, UuidHolder.uuid).apply();
			return UuidHolder.uuid;
		} else {
			return pref.getString(UUID_KEY, UuidHolder.uuid);
		}
	}

}
