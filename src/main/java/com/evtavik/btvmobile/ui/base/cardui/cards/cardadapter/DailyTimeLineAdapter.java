/*
 * Shows each day of a schedule timeline as a weekday label over a month-and-day label, both
 * formatted by ScheduleDateUtils. The base pager calls bindItem once when a page is created and
 * setHighlighted whenever the highlight moves. The key handed to the listener comes from
 * getSelectKey.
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

/** The day timeline: day of the week and M.d; the key is yyyyMMdd. */
public class DailyTimeLineAdapter extends TimelinePagerAdapter {

    /**
     * A marker type only; it adds nothing to TimelineListener.
     */
    public interface DayTimelineListener extends TimelineListener {
    }

    public DailyTimeLineAdapter(Context context, ViewPager viewPager, ArrayList<Calendar> items,
                                String sportsType, String teamCode, DayTimelineListener listener) {
        super(context, viewPager, items, sportsType, teamCode, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sports_viewpager_timeline_item;
    }

    @Override
    protected void bindItem(View view, Calendar item) {
        ((TextView) view.findViewById(R.id.schedule_tv_viewpage_day)).setText(ScheduleDateUtils.getDayOfTheWeekKR(item));
        ((TextView) view.findViewById(R.id.schedule_tv_viewpager_date)).setText(ScheduleDateUtils.getCurrentDateTimeMd(item));
    }

    @Override
    protected void setHighlighted(View view, boolean highlighted) {
        TextView day = (TextView) view.findViewById(R.id.schedule_tv_viewpage_day);
        TextView date = (TextView) view.findViewById(R.id.schedule_tv_viewpager_date);
        // Highlighted labels grow to 14 and 27 dp and dimmed ones shrink to 12 and 20 dp. The date
        // stays bold in both states, because style() never touches the typeface.
        style(day, highlighted, 14, 12);
        style(date, highlighted, 27, 20);
        date.setTypeface(null, Typeface.BOLD);
    }

    @Override
    protected String getSelectKey(Calendar item) {
        return ScheduleDateUtils.getAnotherDayCalToStr_yymmdd(item);
    }
}
