/*
 * A ViewPager-based picker that shows one of three timelines: the days of a month, the months of a
 * year, or the weeks of the current year. setDateSelector stores the caller's listener and picks a
 * start date, and changeDate rebuilds the timeline for a given date. Each build writes the chosen
 * year, month and day into SportsScheduleManager's static selection. It then replaces the pager
 * adapter, first clearing the old adapter's listener. The adapters report picks to the matching
 * inner listener. That listener updates selectedDate or selectedWeek, formats a label through
 * SportsScheduleManager and passes it to the TimelineItemListener, which only setDateSelector
 * assigns.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview.inner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.schedule.ScheduleDateUtils;
import com.evtavik.btvmobile.zeta2.view.sports.customview.SportsScheduleManager;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.Interval;
import org.joda.time.LocalDateTime;
import org.joda.time.Period;

public class MultipleDateSelector extends LinearLayout {

    /**
     * Filled by ButterKnife.bind in initView; no timeline can be shown before that.
     */
    @BindView(R.id.date_selector_vp_timeline)
    ViewPager mVPTimeline;

    private Context             context;
    /**
     * Each adapter is kept so its listener can be cleared when a newer adapter replaces it in the
     * same pager.
     */
    private DayPagerAdapter     dayAdapter;
    private MonthPagerAdapter   monthAdapter;
    private MonthTimelineAdapter weekAdapter;

    /**
     * Set by the day and month builds and their callbacks; selectedWeek is set only by the week
     * callback.
     */
    private LocalDateTime       selectedDate = null;
    private DateTime            selectedWeek = null;

    private TimelineItemListener    listener = null;

    private int     timelineType = -1;
    private boolean useFixedDate = true;
    private String  league = "KBO";

    /**
     * Reports a picked day as a year-month-day label together with the date itself.
     */
    private DayPagerAdapter.DaySelectListener   dayListener = new DayPagerAdapter.DaySelectListener() {

        @Override
        public void OnNoticeTimeLineItmesYYYYMMDD(LocalDateTime aDate) {

            selectedDate = aDate;
            String selectedItem = SportsScheduleManager.getSelectItemYYYYMMDD(selectedDate);
            listener.onNoticeTimelineItem(selectedItem, selectedDate);
        }
    };

    private MonthPagerAdapter.MonthSelectListener   monthListener = new MonthPagerAdapter.MonthSelectListener() {

        @Override
        public void OnNoticeTimeLineItmesYYYYMM(LocalDateTime aDate) {
            selectedDate = aDate;
            String selectedItem = SportsScheduleManager.getSelectItemMMDD(selectedDate);
            listener.onNoticeTimelineItem(selectedItem, selectedDate);
        }
    };

    /**
     * Weeks are tracked as DateTime, so the caller gets only the label and a null date.
     */
    private MonthTimelineAdapter.OnMonthSelectedListener   weekListener = new MonthTimelineAdapter.OnMonthSelectedListener() {

        @Override
        public void OnNoticeTimeLineItmesYYYYMMW(DateTime aDate) {
            selectedWeek = aDate;
            String selectedItem = SportsScheduleManager.getSelectItemYYYYMMWDate(selectedWeek);
            listener.onNoticeTimelineItem(selectedItem, null);
        }
    };

    public MultipleDateSelector(Context context) {
        super(context);
        this.context = context;

        initView();
    }

    private void initView() {
        inflate(context, R.layout.multiple_date_selector, this);
        // Fills the parent in both directions with a layout weight of 0.
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0));
        ButterKnife.bind(this, this);
    }

    public void setDateSelector(int timelineType, boolean useFixedDate, String league, TimelineItemListener listener) {

        this.listener = listener;
        // Stored for reference only; the switch below reads the argument, and values other than 0,
        // 2 and 3 leave the pager unchanged.
        this.timelineType = timelineType;
        this.useFixedDate = useFixedDate;
        this.league = league;

        LocalDateTime today = new LocalDateTime();
        // Before noon the start date is the previous day; for example, 09:00 on 5 June starts the
        // timeline at 4 June.
        if (today.getHourOfDay() < 12) {
            today = today.minusDays(1);
        }

        String year = today.getYear() + "";
        String month = today.getMonthOfYear() + "";
        String day = today.getDayOfMonth() + "";

        // With useFixedDate, the KBO and MLB leagues replace the computed date with a fixed one,
        // and other leagues keep the computed date.
        if (useFixedDate && this.league.equalsIgnoreCase("KBO")) {
            year = "2016";
            month = "11";
            day = "2";
        } else if (useFixedDate && this.league.equalsIgnoreCase("MLB")) {
            year = "2016";
            month = "11";
            day = "3";
        }

        // 0: day timeline, 2: month timeline, 3: week timeline
        switch (timelineType) {
            case 0:
                showDayTimeline(year, month, day);
                break;

            case 2:
                showMonthTimeline(year, month);
                break;

            case 3:
                showWeekTimeline();
                break;

        }
    }

    /**
     * Only the calendar date is used; the time of day in selectedDate is ignored.
     */
    public void changeDate(int timelineType, LocalDateTime selectedDate) {
        String year = selectedDate.getYear() + "";
        String month = selectedDate.getMonthOfYear() + "";
        String day = selectedDate.getDayOfMonth() + "";

        try {
            int ny = Integer.parseInt(year);
            int nm = Integer.parseInt(month);
            int nd = Integer.parseInt(day);
            changeDate(timelineType, ny, nm, nd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike setDateSelector, there is no noon shift and no fixed date here, and the week type
     * ignores the given date and always shows the current year.
     */
    public void changeDate(int timelineType, int year, int month, int day) {
        String sy = year + "";
        String sm = month + "";
        String sd = day + "";
        switch (timelineType) {
            case 0:
                showDayTimeline(sy, sm, sd);
                break;

            case 2:
                showMonthTimeline(sy, sm);
                break;

            case 3:
                showWeekTimeline();
                break;

        }
    }

    private void showDayTimeline(String year, String month, String day) {
        ArrayList<LocalDateTime>    aItemList = buildDayItems(year, month, day);
        applyDayTimeline(aItemList, year, month, day);
    }

    private ArrayList<LocalDateTime> buildDayItems(String year, String month, String day) {
        ArrayList<LocalDateTime> aItemList   = new ArrayList<>();

        // If parsing fails part way, the values not yet parsed stay 0 and are still written to
        // SportsScheduleManager below.
        int ny = 0;
        int nm = 0;
        int nd = 0;

        try {
            ny = Integer.parseInt(year);
            nm = Integer.parseInt(month);
            nd = Integer.parseInt(day);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SportsScheduleManager.setSelectedYear(ny);
        SportsScheduleManager.setSelectedMonth(nm);
        SportsScheduleManager.setSelectedDay(nd);
        SportsScheduleManager.setSelectedCalendar(ny, nm, nd);

        int maxDay = ScheduleDateUtils.daysOfMonth(ny, nm);

        // two empty padding items on each side of the days of the month
        for(int i = 0; i < maxDay + 4; i++) {
            if(i < 2 || i >= maxDay + 2) {
                aItemList.add(new LocalDateTime(0, 1, 1, 0, 0, 0, 0));
                continue;
            }
            aItemList.add(new LocalDateTime(ny, nm, i - 1, 0, 0, 0, 0));
        }
        return aItemList;
    }

    private void applyDayTimeline(ArrayList<LocalDateTime> aItemList, String year, String month, String day) {
        LocalDateTime   timeline = new LocalDateTime();

        try {
            timeline = new LocalDateTime(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), 0, 0, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        selectedDate = timeline;

        int currentSelected = 0;
        try {
            // Matches the layout from buildDayItems: day 3 is at index 4.
            currentSelected = Integer.parseInt(day) + 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(dayAdapter != null) {
            // Detaches the outgoing adapter so it no longer forwards picks once it is replaced.
            dayAdapter.setListener(null);
        }
        dayAdapter = new DayPagerAdapter(context, mVPTimeline, aItemList, dayListener);
        mVPTimeline.setAdapter(dayAdapter);
        dayAdapter.setCurrentPosition(currentSelected);
        mVPTimeline.setOffscreenPageLimit(1);
        // The pager scrolls to two pages before the picked item, so day 3 (index 4) gives page 2,
        // and day 1 (index 2) gives page 0.
        mVPTimeline.setCurrentItem(currentSelected - 2);
        // Replaces the value set above with the list entry at the picked index, which is midnight
        // of the same day when parsing succeeded.
        selectedDate = aItemList.get(currentSelected);
    }

    private void showMonthTimeline(String year, String month) {
        applyMonthTimeline(buildMonthItems(year, month), year, month);
    }

    private ArrayList<LocalDateTime>    buildMonthItems(String year, String month) {
        ArrayList<LocalDateTime> aItemList   = new ArrayList<>();
        int ny = 0;
        try {
            ny = Integer.parseInt(year);
            SportsScheduleManager.setSelectedYear(ny);
            SportsScheduleManager.setSelectedMonth(Integer.parseInt(month));
            SportsScheduleManager.setSelectedDay(1);
            SportsScheduleManager.setSelectedCalendar(ny, Integer.parseInt(month), Integer.parseInt("1"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // two empty padding items on each side of the twelve months
        for(int i = 0; i < 16; i++) {
            if(i < 2 || i >= 14) {
                aItemList.add(new LocalDateTime(0, 1, 1, 0, 0, 0, 0));
                continue;
            }

            // Index i holds the first day of month i−1 in year ny, so January through December
            // fill indexes 2 to 13.
            aItemList.add(new LocalDateTime(ny,  i - 1, 1, 0, 0, 0, 0));
        }
        return aItemList;
    }

    private void applyMonthTimeline(ArrayList<LocalDateTime> aItemList, String year, String month) {
        LocalDateTime   timeline = new LocalDateTime();
        int currentSelected = 0;

        try {
            timeline = new LocalDateTime(Integer.parseInt(year), Integer.parseInt(month), 1, 0, 0, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        selectedDate = timeline;
        // For month m, the adapter marks position m+1 (its list index) and the pager shows page
        // m−1; for March, these are position 4 and page 2.
        currentSelected = timeline.getMonthOfYear();

        if(monthAdapter != null) {
            monthAdapter.setListener(null);
        }
        monthAdapter = new MonthPagerAdapter(context, mVPTimeline, aItemList, monthListener);
        mVPTimeline.setAdapter(monthAdapter);
        monthAdapter.setCurrentPosition(currentSelected + 1);
        mVPTimeline.setOffscreenPageLimit(1);
        mVPTimeline.setCurrentItem(currentSelected - 1);

    }

    private void showWeekTimeline() {
        ArrayList<DateTime> aItemList = getTimeLineItemsYYYYMMW();
        // The position comes from SportsScheduleManager and is used as a list index, which counts
        // the single leading placeholder.
        int currentSelectPos = SportsScheduleManager.getCurrentWeekOfYearPosition();
        applyWeekTimeline(aItemList, currentSelectPos);
    }

    private ArrayList<DateTime> getTimeLineItemsYYYYMMW() {
        ArrayList<DateTime> aItemList = new ArrayList<>();

        LocalDateTime today = new LocalDateTime();
        int currentYear = today.getYear();

        SportsScheduleManager.setSelectedYear(today.getYear());
        SportsScheduleManager.setSelectedMonth(today.getMonthOfYear());
        SportsScheduleManager.setSelectedDay(today.getDayOfMonth());
        SportsScheduleManager.setSelectedCalendar(today.getYear(), today.getMonthOfYear(), today.getDayOfMonth());

        // Weekly steps start from the first Monday of the current year; if 1 January is a
        // Thursday, the first item is 5 January, and the days before it belong to no week.
        Period      period = new Period().withWeeks(1);
        DateTime    start = new DateTime(currentYear, 1, 1, 0, 0, 0);
        // weeks start on the first Monday of the year
        while(start.getDayOfWeek() != DateTimeConstants.MONDAY) {
            start = start.plusDays(1);
        }
        DateTime    end = new DateTime(currentYear, 12, 31, 0, 0, 0);

        Interval    interval = new Interval(start, period);
        DateTime    emptyItem = new DateTime(0, 1, 1, 0, 0, 0);

        aItemList.add(emptyItem);
        // A week is added while its start is before 31 December, so a Monday that falls on that
        // day is left out.
        while(interval.getStart().isBefore(end)) {
            aItemList.add(interval.getStart());
            interval =  new Interval(interval.getStart().plus(period), period);
        }
        // Unlike the day and month lists, this list has one placeholder at each end, not two.
        aItemList.add(emptyItem);

        return aItemList;
    }

    private void applyWeekTimeline(ArrayList<DateTime> aItemList, int currentSelectedPos) {
        if(weekAdapter != null) {
            weekAdapter.setListener(null);
        }
        weekAdapter = new MonthTimelineAdapter(context, mVPTimeline, aItemList, weekListener);
        mVPTimeline.setAdapter(weekAdapter);
        weekAdapter.setCurrentPosition(currentSelectedPos);
        mVPTimeline.setOffscreenPageLimit(1);
        // The pager shows the page just before the marked position; position 10 gives page 9.
        mVPTimeline.setCurrentItem(currentSelectedPos - 1);
    }

    public interface TimelineItemListener {
        /**
         * selectedDate is null for week picks.
         */
        void onNoticeTimelineItem(String selectedItem, LocalDateTime selectedDate);
    }
}
