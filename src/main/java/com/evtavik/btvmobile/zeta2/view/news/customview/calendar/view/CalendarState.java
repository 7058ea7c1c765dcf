/*
 * Keeps one process-wide month number, 0 until set, which MonthView compares a tapped day's month
 * against.
 */
package com.evtavik.btvmobile.zeta2.view.news.customview.calendar.view;

/**
 * 현재 선택된 달 관리
 */
public class CalendarState {
    private static int currentMonth = 0;

    /**
     * 현재 달
     */
    public static void setCurrentMonth(int month) {
        currentMonth = month;
    }

    public static int getCurrentMonth() {
        return currentMonth;
    }

}
