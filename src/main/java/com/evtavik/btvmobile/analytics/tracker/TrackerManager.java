/*
 * Keeps a single TrackerManager built from the first context passed in. It hands out Google
 * Analytics trackers preset with the client id in cd1, the platform code in cd6 and the configured
 * web host as the document host. Each getTracker call builds a new tracker rather than reusing
 * one.
 */
package com.evtavik.btvmobile.analytics.tracker;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.evtavik.btvmobile.config.AppConfig;

import java.util.HashMap;

public class TrackerManager {

	private static GoogleAnalytics analytics;
	private static Tracker tracker;
	private static TrackerManager instance = null;
	private Context context = null;

	HashMap<Object, Tracker> trackers = new HashMap<Object, Tracker>();

	private TrackerManager(Context context) {
		this.context = context;
		analytics = GoogleAnalytics.getInstance(this.context);
	}

	/**
	 * Returns null until getInstance(Context) has been called once.
	 */
	public static TrackerManager getInstance() {
		return instance;
	}

	/**
	 * Later calls ignore their context argument and return the instance built from the first one.
	 */
	public static TrackerManager getInstance(Context context) {

		if (instance == null) {
			synchronized (TrackerManager.class) {
				if (instance == null)
					instance = new TrackerManager(context);
			}
		}
		return instance;
	}

	public synchronized Tracker getTracker() {

		tracker = analytics.newTracker("UA-00000000-0");
		// cd1 copies the tracker's own client id, so hits from this tracker carry it as a
		// dimension.
		tracker.set("&cd1", tracker.get("&cid"));
		tracker.set("&cd6", "APP_AND");

        AppConfig appConfig = new AppConfig(context);
		String userHostName = appConfig.get_CONFIG_WEB_HTTP_DOMAIN();
		tracker.set("&dh", userHostName);
		tracker.enableExceptionReporting(true);
		tracker.enableAdvertisingIdCollection(true);

		return tracker;
	}
}
