/*
 * Represents one month grid. The constructor builds six week rows of 42 DayView cells separated by
 * weighted spacers. makeMonth fills the cells with lead-in days, the month's days and trailing
 * days, then attaches only the rows those days need. Each cell is restyled through
 * DayView.refreshDays using the stored minDate and selection. onClick rebuilds the grid around the
 * tapped day and reports it to OnClickDayListener. makeMonth must run before any tap, because
 * onClick reads minDate.
 */
package com.evtavik.btvmobile.zeta2.view.news.customview.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import org.joda.time.LocalDateTime;

import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;

public class MonthView extends LinearLayout implements View.OnClickListener {
    DayView lastDayView;
    private ArrayList<DayView> dayViews = null;
    private OnClickDayListener clickListener;
    private int selectedDay;
    private int selectedMonth;
    private int selectedYear;
    private LocalDateTime minDate;
    private LocalDateTime now;
    private ArrayList<LinearLayout> weekRows = null;

    public MonthView(Context context, AttributeSet attrs, int defStyleRes) {
        super(context, attrs, defStyleRes);
        setOrientation(VERTICAL);
        int i;
        // Field initializers run right after super(), so weekRows is null here and the grid is
        // always built, once per instance.
        if (this.weekRows == null) {
            this.weekRows = new ArrayList<>(6);
            this.dayViews = new ArrayList<>(42);
            LinearLayout aWeekRow = null;
            // 42 cells make six rows of seven, enough for any month. A 31-day month whose 1st is a
            // Saturday needs 6 lead-in days + 31 = 37 cells, which fills six rows.
            for (i = 0; i < 42; i++) {
                LayoutParams layoutParams;
                int width;
                RelativeLayout pm;
                if (i % 7 == 0) {
                    aWeekRow = new LinearLayout(context);
                    // Each row is 38 dp tall, converted for the screen density, so 76 px at
                    // density 2.0. The bottom padding of 10 is in raw pixels.
                    width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38.0f, getResources().getDisplayMetrics());
                    layoutParams = new LayoutParams(-1, width);
                    aWeekRow.setPadding(0, 0, 0, 10);
                    aWeekRow.setOrientation(LinearLayout.HORIZONTAL);
                    aWeekRow.setLayoutParams(layoutParams);
                    this.weekRows.add(aWeekRow);
                }
                // Cells are a fixed 28 dp wide. The 1 dp spacers carry weight 1 and share the
                // row's leftover width equally, which spreads the seven cells across the row.
                width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28.0f, getResources().getDisplayMetrics());
                layoutParams = new LayoutParams(width, -1);
                DayView dayView = new DayView(context);
                dayView.setLayoutParams(layoutParams);
                dayView.setOnClickListener(this);
                aWeekRow.addView(dayView);
                this.dayViews.add(dayView);
                // isRowEnd is true only for the seventh cell of each row, so every row gets six
                // spacers and none after its last cell.
                if (!isRowEnd(i)) {
                    width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, getResources().getDisplayMetrics());
                    layoutParams = new LayoutParams(width, -1);
                    layoutParams.weight = 1.0f;
                    pm = new RelativeLayout(context);
                    pm.setLayoutParams(layoutParams);
                    // Spacers share this click listener, but onClick ignores anything that is not
                    // a DayView.
                    pm.setOnClickListener(this);
                    aWeekRow.addView(pm);
                }
            }
        }
    }

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOnClickDayListener(OnClickDayListener listener) {
        this.clickListener = listener;
    }

    public void setmSelectedYear(int year) {
        this.selectedYear = year;
    }

    public int getSelectedYear() {
        return this.selectedYear;
    }

    public void setSelectedMonth(int month) {
        this.selectedMonth = month;
    }

    public int getSelectedMonth() {
        return this.selectedMonth;
    }

    public int getSelectedDay() {
        return this.selectedDay;
    }

    /**
     * mYear and mMonth choose the month shown, while syear, smonth and sday set the selection
     * handed to every cell. now is stored only so that onClick can pass it back in.
     */
    public void makeMonth(LocalDateTime minDate, LocalDateTime now, int mYear, int mMonth, int syear, int smonth, int sday) {
        this.minDate = minDate;
        this.now = now;
        this.selectedYear = syear;
        this.selectedMonth = smonth;
        this.selectedDay = sday;
        // Only the date of the current moment is replaced, and every month has a day 1.
        // firstDayOfWeek runs from 1 (Monday) to 7 (Sunday).
        LocalDateTime today = new LocalDateTime().withDate(mYear, mMonth, 1);
        int firstDayOfWeek = today.getDayOfWeek();
        int daysInMonth = today.dayOfMonth().getMaximumValue();
        LocalDateTime now2 = DateTimeUtils.getFirstWeekSundayOfMonth(today);
        ArrayList<CalendarDay> days = new ArrayList<>();
        // Adds days before the 1st until one falls on the 1st's weekday. If now2 already is on
        // that weekday, no lead-in days are added.
        while (firstDayOfWeek != now2.getDayOfWeek()) {
            CalendarDay day = new CalendarDay();
            day.setDay(now2);
            days.add(day);
            now2 = now2.plusDays(1);
        }
        for (int j = 0; j < daysInMonth; j++) {
            CalendarDay aday = new CalendarDay();
            aday.setDay(now2);
            days.add(aday);
            now2 = now2.plusDays(1);
        }
        // Pads with next-month days up to, but not including, a Sunday, so the grid ends on a
        // Saturday. A month ending on a Saturday gets no trailing days, and one ending on a Sunday
        // gets six.
        while (now2.getDayOfWeek() != 7) {
            CalendarDay day = new CalendarDay();
            day.setDay(now2);
            days.add(day);
            now2 = now2.plusDays(1);
        }
        if (days.size() == 0) {
            return;
        }
        // Removing the rows first lets the same row views be attached again. Only rows 0 to
        // (days.size() - 1) / 7 are added, so 35 days attach five rows and leave the sixth
        // detached.
        removeAllViews();
        int i = 0;
        for (CalendarDay day : days) {
            if (i % 7 == 0) {
                addView(this.weekRows.get(i / 7));
            }
            this.lastDayView = this.dayViews.get(i);
            this.lastDayView.setDay(day);
            this.lastDayView.setSelectedDay(this.selectedYear, this.selectedMonth, this.selectedDay);
            this.lastDayView.refreshDays(this.minDate, mMonth);
            i++;
        }
        // The weight sum is set to the number of attached rows, for example 5 for a five-week
        // month.
        setWeightSum(getChildCount());
    }

    @Override
    public void onClick(View v) {
        if (v instanceof DayView) {
            DayView dv = (DayView) v;
            LocalDateTime newDate = dv.getDay().getSelectedDate();
            int dvYear = dv.getDay().getDay().getYear();
            int dvMonth = dv.getDay().getDay().getMonthOfYear();
            int dvDay = dv.getDay().getDay().getDayOfMonth();
            LocalDateTime current = DateTimeUtils.getCurrentTimeLocalDateTime();
            // A tap does nothing if the cell's month differs from CalendarState's month, which is
            // 0 until set. It also does nothing if the day is out of range by the same test
            // DayView uses for dimming.
            if (dvMonth != CalendarState.getCurrentMonth()) {
                /* no-op */
            } else if ((dv.getDay().getDay().getMonthOfYear() == current.getMonthOfYear() && dv.getDay().getDay().getDayOfMonth() > current.getDayOfMonth()) || (dv.getDay().getDay().getMonthOfYear() == this.minDate.getMonthOfYear() && dv.getDay().getDay().getDayOfMonth() < this.minDate.getDayOfMonth())) {
                /* no-op */
            } else if (this.selectedDay != dvDay) {
                // Together, these three checks accept a tap on any day whose day, month or year
                // differs from the selection; a tap on the selected day itself does nothing.
                // newDate is the cell's selected date as read before the rebuild.
                makeMonth(this.minDate, this.now, dv.getDay().getDay().getYear(), dv.getDay().getDay().getMonthOfYear(), dv.getDay().getDay().getYear(), dv.getDay().getDay().getMonthOfYear(), dv.getDay().getDay().getDayOfMonth());
                this.clickListener.onClick(dv, newDate, true);
            } else if (this.selectedMonth != dvMonth) {
                makeMonth(this.minDate, this.now, dv.getDay().getDay().getYear(), dv.getDay().getDay().getMonthOfYear(), dv.getDay().getDay().getYear(), dv.getDay().getDay().getMonthOfYear(), dv.getDay().getDay().getDayOfMonth());
                this.clickListener.onClick(dv, newDate, true);
            } else if (this.selectedYear != dvYear) {
                makeMonth(this.minDate, this.now, dv.getDay().getDay().getYear(), dv.getDay().getDay().getMonthOfYear(), dv.getDay().getDay().getYear(), dv.getDay().getDay().getMonthOfYear(), dv.getDay().getDay().getDayOfMonth());
                this.clickListener.onClick(dv, newDate, true);
            }
        }
    }

    /**
     * Returns true for indices 6, 13, 20, 27, 34 and 41, the last cell of each seven-cell row.
     */
    private boolean isRowEnd(int day) {
        if (day == 0) {
            return false;
        }
        if ((day + 1) % 7 == 0) {
            return true;
        }
        return false;
    }

    /**
     * Returning false makes cells show pressed feedback immediately, instead of after the delay
     * the platform applies inside scrollable containers.
     */
    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    public interface OnClickDayListener {
        void onClick(DayView dayView, LocalDateTime localDateTime, boolean z);
    }
}
