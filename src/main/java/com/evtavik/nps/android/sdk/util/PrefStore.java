/*
 * Typed access to the private SharedPreferences file "npsSdk". Writes go through apply, and any
 * exception is printed and dropped. Reads fall back to fixed defaults, and when a key holds a
 * value of a different type they overwrite it with that type's default so later reads succeed.
 */
package com.evtavik.nps.android.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefStore {
    private final static String TAG = "NPS-" + PrefStore.class.getSimpleName();
    private SharedPreferences preferences;

    public PrefStore(Context context) {
        preferences = context.getSharedPreferences("npsSdk", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        try {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            // apply updates the in-memory values at once and writes to disk in the background, so
            // a following get sees the new value immediately.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putInt(String key, int value) {
        try {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(key, value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putLong(String key, long value) {
        try {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(key, value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getString(String key) {
        return getString(key, "");
    }

    /**
     * If the key holds another type, for example the int 5, getString(key, "x") returns "x" and
     * stores "" under that key.
     */
    public String getString(String key, String def) {
        String val = def;

        try {
            val = preferences.getString(key, def);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, "");
            editor.apply();

            Logger.e(TAG, "getString(key=" + key + ")... classCastException");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return val;
    }

    public int getInt(String key) {
        // -1 is returned both for a missing key and after a type mismatch, so a stored -1 cannot
        // be told apart from an absent one.
        int val = -1;

        try {
            val = preferences.getInt(key, -1);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(key, -1);
            editor.apply();

            Logger.e(TAG, "getInt(key=" + key + ")... classCastException");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return val;
    }

    public long getLong(String key) {
        // As with getInt, 0 means missing, mismatched, or truly stored as 0.
        long val = 0L;

        try {
            val = preferences.getLong(key, 0L);
        } catch (ClassCastException e) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(key, 0L);
            editor.apply();

            Logger.e(TAG, "getlong(key=" + key + ")... classCastException");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return val;
    }
}
