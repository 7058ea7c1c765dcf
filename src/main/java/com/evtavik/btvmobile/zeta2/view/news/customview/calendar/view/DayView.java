/*
 * Represents one calendar cell: it inflates a day layout, holds a CalendarDay model, and
 * refreshDays styles the text view from that model. MonthView calls setDay and setSelectedDay
 * before refreshDays, and that order is required because refreshDays reads getSelectedDate without
 * a null check. Cells outside the displayed month are not touched, so they keep their previous
 * text and style.
 */
package com.evtavik.btvmobile.zeta2.view.news.customview.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;

import org.joda.time.LocalDateTime;

/**
 * 날짜 설정
 */
public class DayView extends RelativeLayout {

    @BindView(R.id.custom_sheet_calendar_tv_day)
    TextView mTvDay;
    /**
     * setDay(CalendarDay) replaces this model wholesale, so a later setSelectedDay writes into the
     * model the caller passed in.
     */
    private CalendarDay dayModel;

    public DayView(Context context) {
        super(context);
        initView(context);
    }

    public DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    private void initView(Context context) {
        inflate(context, R.layout.custom_sheet_calendar_day, this);
        // -1 is MATCH_PARENT for both dimensions. MonthView later replaces these params with a
        // fixed-width layout.
        setLayoutParams(new LayoutParams(-1, -1));
        // Binding has to follow inflate, because mTvDay exists only after the layout has been
        // inflated into this view.
        ButterKnife.bind(this, this);
        this.dayModel = new CalendarDay();
    }

    public void setSelectedDay(int sYear, int sMonth, int sDay) {
        this.dayModel.setSelectedDate(sYear, sMonth, sDay);
    }

    public void setDay(LocalDateTime day) {
        this.dayModel.setDay(day);
    }

    public void setDay(CalendarDay day) {
        this.dayModel = day;
    }

    public CalendarDay getDay() {
        return this.dayModel;
    }

    public void refreshDays(LocalDateTime minDate, int month) {
        // Only days of the given month receive text and styling. Lead-in and trailing days from
        // neighbouring months are skipped.
        if (month == this.dayModel.getDay().getMonthOfYear()) {
            this.mTvDay.setText(String.valueOf(this.dayModel.getDay().getDayOfMonth()));

            // 현재 날짜 구하기.
            LocalDateTime now = DateTimeUtils.getCurrentTimeLocalDateTime();

            // Joda numbers weekdays from 1 (Monday) to 7 (Sunday), so this splits Sunday (outer
            // else), Saturday (6) and the other weekdays. Every branch applies the same three-way
            // test, selected, out of range, or normal, with its own colors.
            if (this.dayModel.getDay().getDayOfWeek() != 7) {
                if (this.dayModel.getDay().getDayOfWeek() == 6) {
                    // The selected day gets the dot background. The match compares month and day
                    // of month, not year.
                    if (this.dayModel.getSelectedDate().getMonthOfYear() == month && this.dayModel.getSelectedDate().getDayOfMonth() == this.dayModel.getDay().getDayOfMonth()) {
                        this.mTvDay.setBackgroundResource(R.drawable.btn_news_dot);
                        this.mTvDay.setTextColor(getResources().getColor(R.color.c_ffffff));
                    } else if ((this.dayModel.getDay().getMonthOfYear() == now.getMonthOfYear() && this.dayModel.getDay().getDayOfMonth() > now.getDayOfMonth()) || (this.dayModel.getDay().getMonthOfYear() == minDate.getMonthOfYear() && this.dayModel.getDay().getDayOfMonth() < minDate.getDayOfMonth())) {
                        // A day counts as out of range, and is dimmed with no background, if it
                        // falls after today in today's month or before minDate's day in minDate's
                        // month. For example, with minDate on the 16th of month 9, the 10th of
                        // month 9 is dimmed. Only months are compared, not years.
                        this.mTvDay.setBackgroundResource(0);
                        this.mTvDay.setTextColor(getResources().getColor(R.color.c_40666666));
                    } else {
                        this.mTvDay.setBackgroundResource(0);
                        // A normal Saturday uses c_007aff, a weekday uses c_666666 and a Sunday
                        // uses c_e53935.
                        this.mTvDay.setTextColor(getResources().getColor(R.color.c_007aff));
                    }
                } else if (this.dayModel.getSelectedDate().getMonthOfYear() == month && this.dayModel.getSelectedDate().getDayOfMonth() == this.dayModel.getDay().getDayOfMonth()) {
                    this.mTvDay.setBackgroundResource(R.drawable.btn_news_dot);
                    this.mTvDay.setTextColor(getResources().getColor(R.color.c_000000));
                } else if ((this.dayModel.getDay().getMonthOfYear() == now.getMonthOfYear() && this.dayModel.getDay().getDayOfMonth() > now.getDayOfMonth()) || (this.dayModel.getDay().getMonthOfYear() == minDate.getMonthOfYear() && this.dayModel.getDay().getDayOfMonth() < minDate.getDayOfMonth())) {
                    this.mTvDay.setBackgroundResource(0);
                    this.mTvDay.setTextColor(getResources().getColor(R.color.c_40666666));
                } else {
                    this.mTvDay.setBackgroundResource(0);
                    this.mTvDay.setTextColor(getResources().getColor(R.color.c_666666));
                }
            } else if (this.dayModel.getSelectedDate().getMonthOfYear() == month && this.dayModel.getSelectedDate().getDayOfMonth() == this.dayModel.getDay().getDayOfMonth()) {
                this.mTvDay.setBackgroundResource(R.drawable.btn_news_dot);
                this.mTvDay.setTextColor(getResources().getColor(R.color.c_ffffff));
            } else if ((this.dayModel.getDay().getMonthOfYear() == now.getMonthOfYear() && this.dayModel.getDay().getDayOfMonth() > now.getDayOfMonth()) || (this.dayModel.getDay().getMonthOfYear() == minDate.getMonthOfYear() && this.dayModel.getDay().getDayOfMonth() < minDate.getDayOfMonth())) {
                this.mTvDay.setBackgroundResource(0);
                this.mTvDay.setTextColor(getResources().getColor(R.color.c_40666666));
            } else {
                this.mTvDay.setBackgroundResource(0);
                this.mTvDay.setTextColor(getResources().getColor(R.color.c_e53935));
            }
        }
    }
}
