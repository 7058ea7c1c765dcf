/*
 * Supplies one MonthView page per month in a range that ends at the current month and starts six
 * months back plus one day, which gives seven pages, or six when that shift lands past a month's
 * end. Page i shows startDateTime plus i months. All month views are built once in the
 * constructor, reused, and filled by makeMonth when the pager instantiates a page. Day taps come
 * back through dayClickListener, which passes year, month and day strings to the
 * OnDateSelectedListener. pageCount and centerPosition are static, so a newly constructed adapter
 * overwrites them for every instance.
 */
package com.evtavik.btvmobile.zeta2.view.news.customview.calendar.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.zeta2.view.news.customview.calendar.view.CalendarDay;
import com.evtavik.btvmobile.zeta2.view.news.customview.calendar.view.DayView;
import com.evtavik.btvmobile.zeta2.view.news.customview.calendar.view.MonthView;

import org.joda.time.LocalDateTime;

public class MonthPagerAdapter extends PagerAdapter {
    private static int pageCount;
    private static int centerPosition;
    private static final int baseNewDay;
    private static final int baseNewMonth;
    private static final int baseNewYear;
    private Context context;
    private MonthView.OnClickDayListener dayClickListener = new MonthView.OnClickDayListener() {
        @Override
        public void onClick(DayView v, LocalDateTime newDate, boolean hasDate) {
            // The strings are unpadded, so month 3 becomes "3". dateSelectedListener is
            // dereferenced without a null check, so it must be supplied.
            String year = "" + v.getDay().getDay().getYear();
            String month = "" + v.getDay().getDay().getMonthOfYear();
            String day = "" + v.getDay().getDay().getDayOfMonth();
            MonthPagerAdapter.this.dateSelectedListener.onSelectedDate(year, month, day, hasDate);
        }
    };
    private OnDateSelectedListener dateSelectedListener;
    private int selectedDay;
    private int selectedMonth;
    private int selectedYear;
    private LocalDateTime startDateTime;
    private MonthView[] views;

    public MonthPagerAdapter(Context context, int year, int month, int day, OnDateSelectedListener listener) {
        this.context = context;
        pageCount = monthCount();
        centerPosition = pageCount - 1;
        this.selectedYear = year;
        this.selectedMonth = month;
        this.selectedDay = day;
        this.startDateTime = CalendarDay.startDateTime();
        this.dateSelectedListener = listener;
        this.views = new MonthView[pageCount];
        for (int i = 0; i < this.views.length; i++) {
            this.views[i] = new MonthView(this.context);
        }
    }

    static {
        // These values are read once, when the class loads. getPosition keeps measuring from the
        // month that was current at that moment.
        LocalDateTime now = new LocalDateTime();
        baseNewYear = LocalDateTime.now().getYear();
        now = new LocalDateTime();
        baseNewMonth = LocalDateTime.now().getMonthOfYear();
        now = new LocalDateTime();
        baseNewDay = LocalDateTime.now().getDayOfMonth();
    }

    public String startDate() {
        new LocalDateTime();
        return LocalDateTime.now().minusMonths(6).plusDays(1).toString("yyyyMMdd");
    }

    public String endDate() {
        new LocalDateTime();
        return LocalDateTime.now().toString("yyyyMMdd");
    }

    private LocalDateTime minDate() {
        new LocalDateTime();
        return LocalDateTime.now().minusMonths(6).plusDays(1);
    }

    private LocalDateTime maxDate() {
        new LocalDateTime();
        return LocalDateTime.now();
    }

    /**
     * If today is the 15th of month 3, minDate is the 16th of month 9 of the previous year, so the
     * count is (-1)*12 + (3-9) + 1 = 7. If today is the 31st of month 12, minDate is the 1st of
     * month 7, so the count is 6.
     */
    private int monthCount() {
        return ((maxDate().getYear() - minDate().getYear()) * 12) + (maxDate().getMonthOfYear() - minDate().getMonthOfYear()) + 1;
    }

    public String getYear(int i) {
        return "" + this.startDateTime.plusMonths(i).getYear();
    }

    public String getMonth(int i) {
        return "" + this.startDateTime.plusMonths(i).getMonthOfYear();
    }

    /**
     * centerPosition is the last page, so the base month maps to the last index. For example, with
     * seven pages and base month 3, month 1 of the same year gives 6 + (-2) = 4.
     */
    public int getPosition(int year, int month) {
        return centerPosition + monthOffset(year, month);
    }

    private int monthOffset(int year, int month) {
        return ((year - baseNewYear) * 12) + (month - baseNewMonth);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LocalDateTime cursor = this.startDateTime.plusMonths(position);
        // The pager only asks for positions below getCount, so the modulo leaves the position
        // unchanged and each position keeps its own prebuilt view.
        int i = position % pageCount;
        container.addView(this.views[i]);
        // minDate and maxDate are recomputed from the clock on every call. The adapter's stored
        // selection marks the selected day on whichever month is built.
        this.views[i].makeMonth(minDate(), maxDate(), cursor.getYear(), cursor.getMonthOfYear(), this.selectedYear, this.selectedMonth, this.selectedDay);
        this.views[i].setOnClickDayListener(this.dayClickListener);
        return this.views[i];
    }

    /**
     * -2 is PagerAdapter.POSITION_NONE. It makes notifyDataSetChanged destroy and re-instantiate
     * every page, which reruns makeMonth.
     */
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    /**
     * The day listener is cleared before the view is detached, so a removed page stops reporting
     * taps. The view stays in views so that instantiateItem can reuse it.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        ((MonthView) view).setOnClickDayListener(null);
        container.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Rebuilds one page in place with a new selection. index must lie between 0 and pageCount - 1.
     * The adapter's own stored selection is not updated here.
     */
    public void refresh(int index, int year, int month, int day) {
        LocalDateTime current = this.startDateTime.plusMonths(index);
        this.views[index].makeMonth(minDate(), maxDate(), current.getYear(), current.getMonthOfYear(), year, month, day);
    }

    /**
     * Only sets the view's selected year and month, without redrawing. MonthView.onClick compares
     * taps against these values.
     */
    public void changePage(int index, int year, int month) {
        this.views[index].setmSelectedYear(year);
        this.views[index].setSelectedMonth(month);
    }

    public interface OnDateSelectedListener {
        void onSelectedDate(String str, String str2, String str3, boolean z);
    }
}
