// Stand-in for Play services analytics' com.google.android.gms.analytics.Tracker (not served): hits go to the log, nothing is sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final Map<String, String> params = new HashMap<String, String>();

    Tracker(String clientId, String trackingId) {
        params.put("&cid", clientId);
        if (trackingId != null) {
            params.put("&tid", trackingId);
        }
    }

    public void set(String key, String value) {
        params.put(key, value);
    }

    public String get(String key) {
        return params.get(key);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void enableExceptionReporting(boolean enable) {
    }

    public void enableAdvertisingIdCollection(boolean enable) {
    }

    /** The hit holds the tracker's values, overridden by the hit's own. */
    public void send(Map<String, String> hit) {
        Map<String, String> all = new HashMap<String, String>(params);
        all.putAll(hit);
        Log.d("GAv4", "hit " + all);
    }
}
