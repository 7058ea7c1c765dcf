/*
 * Shows each month of a schedule timeline in the layout shared with the week timeline, hiding the
 * week label and filling the month label. The key passed to the listener is built by
 * ScheduleDateUtils, and the base pager drives binding and highlighting.
 */
package com.evtavik.btvmobile.ui.base.cardui.cards.cardadapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.schedule.ScheduleDateUtils;

import java.util.ArrayList;
import java.util.Calendar;

/** The month timeline: "M월"; the key is yyyyMM. */
public class MonthTimelineAdapter extends TimelinePagerAdapter {

    public interface MonthTimelineListener extends TimelineListener {
    }

    public MonthTimelineAdapter(Context context, ViewPager viewPager, ArrayList<Calendar> items,
                                String sportsType, String teamCode, MonthTimelineListener listener) {
        super(context, viewPager, items, sportsType, teamCode, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sports_viewpager_timeline_month_item;
    }

    @Override
    protected void bindItem(View view, Calendar item) {
        // The shared layout holds both a week and a month label, so the unused week label is
        // hidden. Calendar.MONTH counts from 0, hence the + 1: March gives 2 + 1, shown as "3월".
        view.findViewById(R.id.schedule_tv_viewpager_week).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.schedule_tv_viewpager_month)).setText((item.get(Calendar.MONTH) + 1) + "월");
    }

    @Override
    protected void setHighlighted(View view, boolean highlighted) {
        TextView month = (TextView) view.findViewById(R.id.schedule_tv_viewpager_month);
        // The month label is 30 dp when highlighted and 21 dp when dimmed, and bold in both
        // states.
        style(month, highlighted, 30, 21);
        month.setTypeface(null, Typeface.BOLD);
    }

    @Override
    protected String getSelectKey(Calendar item) {
        return ScheduleDateUtils.getCurrentDateTimeYYYYMM(item);
    }
}
