/*
 * Stores queued strings in private SharedPreferences so they survive restarts. Each value lives
 * under a key Elem_N, and a comma-joined key set lists both pending and in-flight keys. On
 * construction all listed keys come back as pending, so entries that were sent but not
 * acknowledged before the process ended are sent again. dequeue moves a key to in flight, and
 * acknowledge either deletes it or puts it back; the queue operations are synchronized on the
 * instance.
 */
package com.cysanix.abtest.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

class PreferenceQueue {
    private static final Object LOCK = new Object();
    private static PreferenceQueue instance = null;

    private SharedPreferences prefs;

    // keys waiting to be sent, and keys handed out but not yet acknowledged
    private Set<String> pendingKeys = null;
    private Set<String> inFlightKeys = null;

    public static PreferenceQueue getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new PreferenceQueue(context);
                }
            }
        }
        return instance;
    }

    private PreferenceQueue(Context context) {
        prefs = context.getSharedPreferences("ABTest_PreferenceHashmap", Context.MODE_PRIVATE);
        pendingKeys = new HashSet<>();
        inFlightKeys = new HashSet<>();

        String keySet = prefs.getString("PreferenceHashmap_KeySet", null);
        if (!TextUtils.isEmpty(keySet)) {
            String[] keys = keySet.split(",");
            Collections.addAll(pendingKeys, keys);
        }
    }

    public synchronized int size() {
        return pendingKeys.size();
    }

    synchronized String enqueue(String value) {
        String key = null;
        // Picks the lowest free index below 1000: with Elem_0 and Elem_2 pending and Elem_1 in
        // flight, Elem_3 is used.
        final int capacity = 1000;
        for (int candidate = 0; candidate < capacity; candidate++) {
            String k = String.format("Elem_%s", candidate);
            if (!pendingKeys.contains(k) && !inFlightKeys.contains(k)) {
                key = k;
                break;
            }
        }

        if (key == null) {
            // When the queue is full, the value is dropped and an empty key is returned.
            return "";
        } else {
            pendingKeys.add(key);
            // commit writes synchronously, so the value and the updated key set are on disk before
            // returning.
            prefs.edit().putString("PreferenceHashmap_KeySet", serializeKeys()).putString(key, value).commit();
        }
        return key;
    }

    @Nullable
    synchronized QueuedItem dequeue() {
        // Iteration follows HashSet order, so entries come out in no particular sequence, not in
        // insertion order.
        Iterator<String> iterator = pendingKeys.iterator();
        if (iterator.hasNext()) {
            String key = iterator.next();
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            String value = prefs.getString(key, null);
            // A missing value returns null and leaves the key pending.
            if (TextUtils.isEmpty(value)) {
                return null;
            }

            pendingKeys.remove(key);
            inFlightKeys.add(key);
            return new QueuedItem(key, value);
        }

        return null;
    }

    synchronized void acknowledge(String key, boolean hasSucceeded) {
        if (!hasSucceeded) {
            // Only keys actually in flight go back to pending, so an unknown key or a repeated
            // failure ack changes nothing.
            if (inFlightKeys.remove(key)) {
                pendingKeys.add(key);
            }
        } else {
            pendingKeys.remove(key);
            inFlightKeys.remove(key);
            // Rewrites the key set and removes the stored value in one commit.
            prefs.edit().putString("PreferenceHashmap_KeySet", serializeKeys()).remove(key).commit();
        }
    }

    private String serializeKeys() {
        StringBuilder sb = new StringBuilder();
        for (String key : pendingKeys) {
            sb.append(key).append(",");
        }
        for (String key : inFlightKeys) {
            sb.append(key).append(",");
        }
        // Drops the trailing comma: two keys give Elem_0,Elem_3, and no keys give an empty string,
        // which the constructor reads as an empty queue.
        if (sb.length() > 0)
            sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    static class QueuedItem {
        private String key;
        private String value;

        QueuedItem(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return this.key;
        }

        public String getValue() {
            return this.value;
        }
    }

}
