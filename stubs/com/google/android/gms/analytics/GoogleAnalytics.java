// Stand-in for Play services analytics' com.google.android.gms.analytics.GoogleAnalytics (not served): makes trackers that send nothing.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.UUID;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    /** The id this app install reports as the client (&cid). */
    private final String clientId = UUID.randomUUID().toString();

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A tracker configured from an XML resource (its tracking id is not read here). */
    public Tracker newTracker(int configResId) {
        return new Tracker(clientId, null);
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(clientId, trackingId);
    }
}
