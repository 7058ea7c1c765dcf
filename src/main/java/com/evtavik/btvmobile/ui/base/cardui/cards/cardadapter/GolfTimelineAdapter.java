/*
 * Reuses the week timeline unchanged for golf, with a public constructor that takes a
 * GolfTimelineListener.
 */
package com.evtavik.btvmobile.ui.base.cardui.cards.cardadapter;

import android.content.Context;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.Calendar;

/** The week timeline of the golf schedules. */
public class GolfTimelineAdapter extends WeekTimelineAdapter {

    /**
     * Adds nothing to TimelineListener.
     */
    public interface GolfTimelineListener extends TimelineListener {
    }

    public GolfTimelineAdapter(Context context, ViewPager viewPager, ArrayList<Calendar> items,
                               String sportsType, String teamCode, GolfTimelineListener listener) {
        super(context, viewPager, items, sportsType, teamCode, listener);
    }
}
