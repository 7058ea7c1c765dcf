/*
 * Holds one calendar cell's date, plus a selected date and a previous selected date. Static
 * helpers compute the start of the selectable range, six months back plus one day, from the
 * current clock. The selected dates keep the current time of day and replace only the year, month
 * and day.
 */
package com.evtavik.btvmobile.zeta2.view.news.customview.calendar.view;

import org.joda.time.LocalDateTime;

/**
 * 날자 데이터 관리
 */
public class CalendarDay {
    LocalDateTime selectedDate;
    LocalDateTime oldSelectedDate;
    LocalDateTime day;

    /**
     * day starts as the current moment and is normally replaced through setDay. selectedDate stays
     * null until setSelectedDate runs.
     */
    public CalendarDay() {
        LocalDateTime now = new LocalDateTime();
        this.day = LocalDateTime.now();
    }

    public static String startDate() {
        return startDateTime().toString("yyyyMMdd");
    }

    /**
     * 시작 해당 일시 설정
     */
    public static LocalDateTime startDateTime() {
        LocalDateTime now = new LocalDateTime();
        return LocalDateTime.now().minusMonths(6).plusDays(1);
    }

    /**
     * 시작 해당 년월일 설정
     *
     * @return String
     */
    public static String startLocalDate() {
        LocalDateTime now = new LocalDateTime();
        return LocalDateTime.now().minusMonths(6).plusDays(1).toString("yyyyMMdd");
    }

    /**
     * 종료 해당 일시 설정
     */
    public static LocalDateTime endDateTime() {
        LocalDateTime now = new LocalDateTime();
        return LocalDateTime.now();
    }

    public void setSelectedDate(int sYear, int sMonth, int sDay) {
        // Joda's withDate throws if the day does not exist in that month, for example day 31 of
        // month 4.
        this.selectedDate = new LocalDateTime().withDate(sYear, sMonth, sDay);
    }

    public LocalDateTime getSelectedDate() {
        return this.selectedDate;
    }

    public void setOldSelectedDate(int sYear, int sMonth, int sDay) {
        this.oldSelectedDate = new LocalDateTime().withDate(sYear, sMonth, sDay);
    }

    public LocalDateTime getOldSelectedDate() {
        return this.oldSelectedDate;
    }

    public void setDay(LocalDateTime day) {
        this.day = day;
    }

    public LocalDateTime getDay() {
        return this.day;
    }
}
