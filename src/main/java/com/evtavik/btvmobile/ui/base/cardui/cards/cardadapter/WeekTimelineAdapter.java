/*
 * Shows each week of a schedule timeline in the layout shared with the month timeline, hiding the
 * month label. The week label text and the listener's key come from the same SportsScheduleManager
 * call.
 */
package com.evtavik.btvmobile.ui.base.cardui.cards.cardadapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.sports.customview.SportsScheduleManager;

import java.util.ArrayList;
import java.util.Calendar;

/** The week timeline: "M월 N주", which is also the key. */
public class WeekTimelineAdapter extends TimelinePagerAdapter {

    public interface WeekTimelineListener extends TimelineListener {
    }

    /**
     * Protected, so instances come from a subclass such as GolfTimelineAdapter or from this
     * package.
     */
    protected WeekTimelineAdapter(Context context, ViewPager viewPager, ArrayList<Calendar> items,
                                  String sportsType, String teamCode, TimelineListener listener) {
        super(context, viewPager, items, sportsType, teamCode, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sports_viewpager_timeline_month_item;
    }

    @Override
    protected void bindItem(View view, Calendar item) {
        // The week label shows the select key itself, so the displayed text and the reported key
        // always match.
        view.findViewById(R.id.schedule_tv_viewpager_month).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.schedule_tv_viewpager_week)).setText(getSelectKey(item));
    }

    @Override
    protected void setHighlighted(View view, boolean highlighted) {
        TextView week = (TextView) view.findViewById(R.id.schedule_tv_viewpager_week);
        // The week label is 30 dp when highlighted and 21 dp when dimmed, and bold in both states.
        style(week, highlighted, 30, 21);
        week.setTypeface(null, Typeface.BOLD);
    }

    @Override
    protected String getSelectKey(Calendar item) {
        return SportsScheduleManager.getSelectItemYYYYMMW(item);
    }
}
