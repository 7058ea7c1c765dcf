/*
 * Sends screen views and events through one shared Google Analytics tracker that is created on
 * first use and reset by clear(). A screen name is built by joining an enum or menu name with up
 * to six optional parts using underscores, skipping null parts, and is set on the tracker before a
 * screen-view hit is sent. Events send an enum category and action plus an optional label.
 */
package com.evtavik.btvmobile.analytics.event;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.event.GaNames.EventAction;
import com.evtavik.btvmobile.analytics.event.GaNames.EventCategory;
import com.evtavik.btvmobile.analytics.event.GaNames.ScreenName;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;

public class GaHelper {

	/**
	 * Read and written through getTracker, and set to null by clear so that the next call builds a
	 * new tracker.
	 */
	private static Tracker tracker = null;

	// Lazily creates the shared tracker from R.xml.analytics.
	public static synchronized Tracker getTracker() {
		if (tracker == null) {
			tracker = GoogleAnalytics.getInstance(Btvmobile.getInstance()).newTracker(R.xml.analytics);
			// The nested getTracker call re-enters the synchronized method and returns the tracker
			// just assigned, since it is no longer null.
			getTracker().enableAdvertisingIdCollection(true);
		}
		return tracker;
	}

	/**
	 * Only drops the reference. The next getTracker call builds a new tracker from the same
	 * configuration.
	 */
	public static void clear() {
		tracker = null;
	}

	public static void screen(ScreenName name) {
		screen(name, null, null, null, null, null, null);

	}

	public static void screen(ScreenName name, String param1, String param2, String param3, String param4, String param5, String param6) {
		// For example, screen(Synop_VOD, "a", null, "b", null, null, null) yields Synop_VOD_a_b,
		// because a null part adds neither the part nor its underscore.
		StringBuilder sbuff = new StringBuilder(name.toString());
		if (param1 != null) {
			sbuff.append("_");
			sbuff.append(param1);
		}
		if (param2 != null) {
			sbuff.append("_");
			sbuff.append(param2);
		}
		if (param3 != null) {
			sbuff.append("_");
			sbuff.append(param3);
		}
		if (param4 != null) {
			sbuff.append("_");
			sbuff.append(param4);
		}
		if (param5 != null) {
			sbuff.append("_");
			sbuff.append(param5);
		}
		if (param6 != null) {
			sbuff.append("_");
			sbuff.append(param6);
		}

		MTVUtils.print("GA", "screen() " + sbuff.toString());

		// The screen name stays set on the shared tracker, so later hits from it also carry this
		// name until another screen call replaces it.
		getTracker().setScreenName(sbuff.toString());
		getTracker().send(new HitBuilders.ScreenViewBuilder().build());
	}

	public static void screenByMenu(String menuName, String param1, String param2, String param3, String param4) {
		// Same joining rule as screen, but with a free-form menu name and at most four parts. A
		// null menuName throws here.
		StringBuilder sbuff = new StringBuilder(menuName.toString());
		if (param1 != null) {
			sbuff.append("_");
			sbuff.append(param1);
		}
		if (param2 != null) {
			sbuff.append("_");
			sbuff.append(param2);
		}
		if (param3 != null) {
			sbuff.append("_");
			sbuff.append(param3);
		}
		if (param4 != null) {
			sbuff.append("_");
			sbuff.append(param4);
		}

		LogWriter.i("GA", "screenByMenu() " + sbuff.toString());

		getTracker().setScreenName(sbuff.toString());
		getTracker().send(new HitBuilders.ScreenViewBuilder().build());
	}

	public static void event(EventCategory category, EventAction action) {
		event(category, action, null);
	}

	public static void event(EventCategory category, EventAction action, String label) {
		StringBuilder sb = new StringBuilder("event() " + category + "_" + action);
		if (label != null) {
			sb.append("_");
			sb.append(label);
		}

		MTVUtils.print("GA", sb.toString());

		HitBuilders.EventBuilder sd = new HitBuilders.EventBuilder();
		// Category and action are sent as the enum constant names.
		sd.setCategory(category.toString()).setAction(action.toString());
		if (label != null) {
			sd.setLabel(label);
		}

		getTracker().send(sd.build());
	}

}
