/*
 * Static helpers that read and write typed values in one private SharedPreferences file named by a
 * constant. Writes go through apply() and only print a stack trace on failure. Reads return a
 * fallback ("", -1, 0 or false) when the key is missing. When the stored value has another type, a
 * read overwrites the key with that fallback and logs it, so later reads of that key succeed.
 */
package com.evtavik.sdk.zeroconf.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SharedPrefs {

	private static final String SHAREDPRES_NAME = "zeroconfSdk";

	private static final String logTag = "";

	private SharedPrefs() {}

	public static void putString(Context context, String key, String value) {
		try {
			Editor editor = context.getSharedPreferences(SHAREDPRES_NAME, Context.MODE_PRIVATE).edit();
			editor.putString(key, value);
			// apply() updates the in-memory preferences at once and writes to disk in the
			// background, so no success or failure result reaches the caller.
			editor.apply();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void putInt(Context context, String key, int value) {
		try {
			Editor editor = context.getSharedPreferences(SHAREDPRES_NAME, Context.MODE_PRIVATE).edit();
			editor.putInt(key, value);
			editor.apply();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void putLong(Context context, String key, long value) {
		try {
			Editor editor = context.getSharedPreferences(SHAREDPRES_NAME, Context.MODE_PRIVATE).edit();
			editor.putLong(key, value);
			editor.apply();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void putBoolean(Context context, String key, boolean value) {
		try {
			Editor editor = context.getSharedPreferences(SHAREDPRES_NAME, Context.MODE_PRIVATE).edit();
			editor.putBoolean(key, value);
			editor.apply();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getString(Context context, String key) {
		// A missing key also returns "", so callers cannot tell it apart from a stored empty
		// string.
		String value = "";
		SharedPreferences pref = context.getSharedPreferences(SHAREDPRES_NAME, Context.MODE_PRIVATE);
		try {
			value = pref.getString(key, "");
		} catch (ClassCastException e) {
			// stored value has another type: reset it to the default
			Editor editor = pref.edit();
			editor.putString(key, "");
			editor.apply();

			Logger.e(logTag, "getString(key=" + key + ")... classCastException");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public static int getInt(Context context, String key) {
		// -1 is both the missing-key result and the reset value, so a genuinely stored -1 looks
		// the same as no value.
		int value = -1;
		SharedPreferences pref = context.getSharedPreferences(SHAREDPRES_NAME, Context.MODE_PRIVATE);
		try {
			value = pref.getInt(key, -1);
		} catch (ClassCastException e) {
			// A key written earlier as another type is replaced with -1, so the next getInt on it
			// returns -1 without an exception.
			Editor editor = pref.edit();
			editor.putInt(key, -1);
			editor.apply();

			Logger.e(logTag, "getInt(key=" + key + ")... classCastException");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public static long getLong(Context context, String key) {
		// 0 doubles as the missing-key result and the reset value after a type mismatch.
		long value = 0;
		SharedPreferences pref = context.getSharedPreferences(SHAREDPRES_NAME, Context.MODE_PRIVATE);
		try {
			value = pref.getLong(key, 0);
		} catch (ClassCastException e) {
			Editor editor = pref.edit();
			editor.putLong(key, 0);
			editor.apply();

			Logger.e(logTag, "getlong(key=" + key + ")... classCastException");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public static boolean getBoolean(Context context, String key) {
		// false is returned for a missing key, a mistyped key (which is then reset to false) and
		// any other failure.
		boolean value = false;
		SharedPreferences pref = context.getSharedPreferences(SHAREDPRES_NAME, Context.MODE_PRIVATE);
		try {
			value = pref.getBoolean(key, false);
		} catch (ClassCastException e) {
			Editor editor = pref.edit();
			editor.putBoolean(key, false);
			editor.apply();

			Logger.e(logTag, "getBoolean(key=" + key + ")... classCastException");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

}
