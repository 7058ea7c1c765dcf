/*
 * Converts between the device clock, yyyyMMdd strings and display text, in parallel
 * java.util.Calendar and Joda-Time forms. Most members are independent formatters. The week logic
 * is a chain. getCalThursdayThisWeek moves a date to the Thursday of its Monday-to-Sunday week.
 * The first-Thursday helpers anchor the first week of a month or year. The counting methods then
 * step from that anchor in 7-day increments. getWeekOfMonth and getRequestWeekOfMonth build the
 * "M월 N주" label and the yyyyMM+week key from these helpers, and isThisWeek compares that key with
 * today's. No state is kept between calls; each call reads the clock or its arguments afresh.
 */
package com.evtavik.btvmobile.ui.schedule;

import android.text.TextUtils;

import com.evtavik.btvmobile.util.DateFormatter;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_007;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Holds only static methods and three int constants, so it is never instantiated. Every Calendar
 * or formatter it needs is created inside the call that uses it.
 */
public class ScheduleDateUtils {
    /**
     * Result codes of compareTime: 0 means the program has ended, 1 means it is airing now, and 2
     * means it has not started yet.
     */
    public static final int BROADCAST_END = 0;
    public static final int BROADCASTING = 1;
    public static final int BROADCAST_NOT_YET = 2;


    /**
     * 현재 시간
     */
    public static Calendar getCurrentTime() {
        // Calendar.getInstance uses the device's default time zone and locale, so the fields later
        // read from it are local wall-clock values.
        return Calendar.getInstance();
    }

    /**
     * 2017.02.13 (월)
     */
    public static String changeCurrentDate_yyyyMMddE() {
        Calendar currentTimeCalendarType = getCurrentTimeCalendarType();
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // threads. The (E) weekday name follows the device's default locale.
        return new SimpleDateFormat("yyyy.MM.dd (E)").format(currentTimeCalendarType.getTime());
    }

    public static String changeCurrentDateyyyyMMddE() {
        LocalDateTime localDateTime = new LocalDateTime();
        // now() is a static Joda factory, so the result is the current local time in the default
        // zone, and the value built on the line above has no effect.
        localDateTime = localDateTime.now();
        return new SimpleDateFormat("yyyy.MM.dd (E)").format(localDateTime.toDate());
    }

    /**
     * Expects at least 8 leading characters in yyyyMMdd order. A shorter string throws
     * StringIndexOutOfBoundsException, and non-digits throw NumberFormatException. The month is
     * reduced by 1 because Calendar months are 0-based.
     */
    public static String changeCurrentDate_yyyyMMddE(String InputValue) {
        String year = InputValue.substring(0, 4);
        String month = InputValue.substring(4, 6);
        String day = InputValue.substring(6, 8);
        int curYear = Integer.parseInt(year);
        int curMonth = Integer.parseInt(month) - 1;
        int curDay = Integer.parseInt(day);
        Calendar cal = getCurrentTime();
        // set changes only year, month and day, so the time of day stays at now. Calendar is
        // lenient by default, so "20170230" rolls over to March 2 instead of failing.
        cal.set(curYear, curMonth, curDay);
        return new SimpleDateFormat("yyyy.MM.dd (E)").format(cal.getTime());
    }

    /**
     * Parses the same way as changeCurrentDate_yyyyMMddE(String) but prints without the weekday.
     * For example, "20170213" becomes "2017.02.13".
     */
    public static String changeCurrentDate_yyyyMMdd(String InputValue) {
        String year = InputValue.substring(0, 4);
        String month = InputValue.substring(4, 6);
        String day = InputValue.substring(6, 8);
        int curYear = Integer.parseInt(year);
        int curMonth = Integer.parseInt(month) - 1;
        int curDay = Integer.parseInt(day);
        Calendar cal = getCurrentTime();
        cal.set(curYear, curMonth, curDay);
        return new SimpleDateFormat("yyyy.MM.dd").format(cal.getTime());
    }

    /**
     * Joda months are 1-based, so the parsed month is used as is. Unlike the Calendar variants,
     * Joda validates each field, so an impossible date such as "20170230" throws instead of
     * rolling over.
     */
    public static String changeCurrentDateYYYYMMDDE(String inputValue) {
        int year = Integer.parseInt(inputValue.substring(0, 4));
        int month = Integer.parseInt(inputValue.substring(4, 6));
        int day = Integer.parseInt(inputValue.substring(6, 8));
        LocalDateTime classDateTime = new LocalDateTime(year, month, day, 0, 0, 0);
        return classDateTime.toString(DateTimeFormat.forPattern("yyyy.MM.dd (E)"));
    }

    /**
     * Same parsing rules as changeCurrentDateYYYYMMDDE; prints "yyyy.MM.dd" with dots, for example
     * "20170213" becomes "2017.02.13".
     */
    public static String changeCurrentDateYYYYMMDD(String inputValue) {
        int year = Integer.parseInt(inputValue.substring(0, 4));
        int month = Integer.parseInt(inputValue.substring(4, 6));
        int day = Integer.parseInt(inputValue.substring(6, 8));
        LocalDateTime classDateTime = new LocalDateTime(year, month, day, 0, 0, 0);
        return classDateTime.toString(DateTimeFormat.forPattern("yyyy.MM.dd"));
    }

    /**
     * 2017-02-13
     */
    public static String getCurrentDateYYYYMMDD() {
        // Uses hyphens, so the result matches the pattern that compareDate parses.
        Calendar currentTimeCalendarType = getCurrentTimeCalendarType();
        return new SimpleDateFormat("yyyy-MM-dd").format(currentTimeCalendarType.getTime());
    }

    public static String getCurrentDateToYYYYMMDD() {
        LocalDateTime localDateTime = new LocalDateTime();
        localDateTime = localDateTime.now();
        // Despite the name, this pattern separates fields with dots, not hyphens, unlike
        // getCurrentDateYYYYMMDD.
        return localDateTime.toString(DateTimeFormat.forPattern("yyyy.MM.dd"));
    }

    /**
     * 2017년 02월 13일
     */
    public static String getCurrentDateYYYYMMDDKoreanDate() {
        Calendar currentTimeCalendarType = getCurrentTimeCalendarType();
        return new SimpleDateFormat("yyyy년 MM월 dd일").format(currentTimeCalendarType.getTime());
    }

    public static String getCurrentDateToYYYYMMDDKRDate() {
        LocalDateTime localDateTime = new LocalDateTime();
        localDateTime = localDateTime.now();
        return localDateTime.toString(DateTimeFormat.forPattern("yyyy년 MM월 dd일"));
    }

    /**
     * 20170213
     */
    public static String getCurDateYYYYMMDD() {
        // Produces the compact form that isToday, isThisWeek and the yyyyMMdd parsers in this
        // class all consume.
        Calendar currentTimeCalendarType = getCurrentTimeCalendarType();
        return new SimpleDateFormat("yyyyMMdd").format(currentTimeCalendarType.getTime());
    }

    /**
     * Returns true only when date falls on a day strictly after today. Both sides are parsed with
     * the same yyyy-MM-dd formatter, so both sit at midnight and today itself yields false. Input
     * in any other shape throws ParseException.
     */
    public static boolean compareDate(String date) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String currentTime = getCurrentDateYYYYMMDD();
        Date curDate = formatter.parse(date);
        Date curTime = formatter.parse(currentTime);
        return curDate.after(curTime);
    }

    /**
     * 현재 시간 Calendar Type
     */
    public static Calendar getCurrentTimeCalendarType() {
        // Equivalent to Calendar.getInstance(); the explicit millis are read once, so the returned
        // value is a single clock reading.
        long currentTime = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(currentTime);
        return cal;
    }

    public static LocalDateTime getCurrentTimeLocalDateTime() {
        LocalDateTime localDateTime = new LocalDateTime();
        localDateTime = localDateTime.now();
        return localDateTime;
    }
    /**
     * Returns a zoned Joda DateTime for now in the default zone. The week helpers take this type.
     */
    public static DateTime getCurrentTimeDateTime() {
        DateTime localDateTime = new DateTime();
        localDateTime = localDateTime.now();
        return localDateTime;
    }

    /**
     * Format 적용 : 4/17(월)
     */
    public static String getDateTimeMMddDays(Calendar calendarType) {
        // M and d are not zero-padded, so April 17 in a Korean locale gives "4/17(월)". The weekday
        // text depends on the default locale.
        return new SimpleDateFormat("M/d(E)").format(calendarType.getTime());
    }

    public static String getDateTimeMMddDays(LocalDateTime localDateTime) {
        return localDateTime.toString(DateTimeFormat.forPattern("M/d(E)"));
    }

    /**
     * A null or empty date returns "" before any substring call. Other inputs must hold yyyyMMdd
     * in the first 8 characters.
     */
    public static String getInputDateMMddDays(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        String year = date.substring(0, 4);
        String month = date.substring(4, 6);
        String day = date.substring(6, 8);

        int curYear = Integer.parseInt(year);
        int curMonth = Integer.parseInt(month) - 1;
        int curDay = Integer.parseInt(day);

        Calendar cal = Calendar.getInstance();
        // Only the date fields are replaced; the hour and minute stay at now, which this format
        // does not print.
        cal.set(curYear, curMonth, curDay);

        return getDateTimeMMddDays(cal);
    }

    /**
     * Joda variant of getInputDateMMddDays. A null or empty date returns "", and an invalid
     * calendar date throws instead of rolling over.
     */
    public static String getInputDateTimeMMddDays(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        int year = Integer.parseInt(date.substring(0, 4));
        int month = Integer.parseInt(date.substring(4, 6));
        int day = Integer.parseInt(date.substring(6, 8));

        LocalDateTime classDateTime = new LocalDateTime(year, month, day, 0, 0, 0);
        return getDateTimeMMddDays(classDateTime);
    }

    /**
     * Format 적용 : 4.17
     */
    public static String getCurrentDateTimeMd(Calendar calendarType) {
        // No padding, so April 7 prints as "4.7".
        return new SimpleDateFormat("M.d").format(calendarType.getTime());
    }

    public static String getCurrentDateTimeMd(LocalDateTime localDateTime) {
        return localDateTime.toString(DateTimeFormat.forPattern("M.d"));
    }

    /**
     * This Calendar overload prints year and month ("201704"), while the LocalDateTime overload
     * below prints only the unpadded month ("4"). Callers get different shapes depending on which
     * type they pass.
     */
    public static String getCurrentDateTimeM(Calendar calendarType) {
        return new SimpleDateFormat("yyyyMM").format(calendarType.getTime());
    }

    public static String getCurrentDateTimeM(LocalDateTime localDateTime) {
        return localDateTime.toString(DateTimeFormat.forPattern("M"));
    }

    /**
     * Same output as getCurrentDateTimeM(Calendar), for example "201704".
     */
    public static String getCurrentDateTimeYYYYMM(Calendar calendarType) {
        return new SimpleDateFormat("yyyyMM").format(calendarType.getTime());
    }

    /**
     * 현재 시각에서 addingDays 만큼 일수를 더한 Calendar, 분/초는 0 으로 세팅.
     */
    public static Calendar getAnotherDayTypeCalendar(Calendar calendarType, int addingDays) {
        // The argument is mutated: its previous value is discarded and replaced with now, then
        // shifted by addingDays. The same object is returned. The hour is kept and only minutes
        // and seconds are zeroed, so at 14:37:22 with addingDays 1 the result is tomorrow at
        // 14:00:00 plus the current milliseconds.
        calendarType.setTimeInMillis(System.currentTimeMillis());
        calendarType.add(Calendar.DATE, addingDays);
        calendarType.set(Calendar.MINUTE, 0);
        calendarType.set(Calendar.SECOND, 0);
        return calendarType;
    }

    /**
     * Unlike the Calendar overload, this adds days to the given value rather than to now, and
     * keeps its full time. LocalDateTime is immutable, so the argument is untouched; a negative
     * addingDays goes back in time.
     */
    public static LocalDateTime getAnotherDayTypeCalendar(LocalDateTime localDateTime, int addingDays) {
        LocalDateTime localDateTime1 = localDateTime.plusDays(addingDays);
        return localDateTime1;
    }

    public static String getAnotherDayCalToStr(Calendar calendarType) {
        // Locale.KOREA makes (E) a Korean weekday name regardless of device settings. The
        // LocalDateTime overload below uses the default locale instead.
        return new SimpleDateFormat("yyyy.MM.dd (E)", Locale.KOREA).format(calendarType.getTime());
    }

    public static String getAnotherDayCalToStr(LocalDateTime calendarType) {
        return calendarType.toString(DateTimeFormat.forPattern("yyyy.MM.dd (E)"));
    }

    public static String getAnotherDayCalToStr_yymmdd(Calendar calendarType) {
        // Despite the method name, the pattern writes a 4-digit year, for example "20170213".
        return new SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(calendarType.getTime());
    }

    public static String getAnotherDayCalToStr_yymmdd(LocalDateTime calendarType) {
        return calendarType.toString(DateTimeFormat.forPattern("yyyyMMdd"));
    }
    public static String getAnotherDayCalToStr_yymmdd(DateTime calendarType) {
        return calendarType.toString(DateTimeFormat.forPattern("yyyyMMdd"));
    }

    public static String changeTimeLine(Calendar cal) {
        // HOUR_OF_DAY is 0–23 and both fields are zero-padded, so 9:05 PM gives "21:05".
        return String.format("%02d:%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
    }

    public static String changeTimeLine(LocalDateTime localDateTime) {
        return String.format("%02d:%02d", localDateTime.getHourOfDay(), localDateTime.getMinuteOfHour());
    }

    public static String changeTimeLineConnectServer(Calendar cal) {
        // The instant is copied into a Date and formatting is delegated to the DateFormatter
        // instance returned by getInstances().
        Date dateCal = new Date(cal.getTimeInMillis());
        new DateFormatter();
        return DateFormatter.getInstances().getDate_yyyyMMddHHmmss(dateCal);
    }

    /**
     * @return AM or PM
     */
    public static String changeAMPM(Calendar cal) {
        String timeString = "";

        // Calendar counts noon (12:00) as PM and midnight as AM.
        if (cal.get(Calendar.AM_PM) == Calendar.AM) {
            timeString = "AM";
        } else {
            timeString = "PM";
        }

        return timeString;
    }

    public static String getCurrentDateTimeYYYYMM(LocalDateTime localDateTime) {
        return localDateTime.toString(DateTimeFormat.forPattern("yyyyMM"));
    }

    public static String getDayOfTheWeekKR(Calendar cal) {
        String str = "";
        // Calendar numbers weekdays Sunday=1 through Saturday=7, and a Calendar always yields one
        // of these. So one of the cases always returns a full Korean weekday name.
        int day = cal.get(Calendar.DAY_OF_WEEK);

        switch (day) {
            case Calendar.SUNDAY:
                return str = "일요일";
            case Calendar.MONDAY:
                return str = "월요일";
            case Calendar.TUESDAY:
                return str = "화요일";
            case Calendar.WEDNESDAY:
                return str = "수요일";
            case Calendar.THURSDAY:
                return str = "목요일";
            case Calendar.FRIDAY:
                return str = "금요일";
            case Calendar.SATURDAY:
                return str = "토요일";
        }

        return str;
    }

    public static String getDayOfTheWeekKR(LocalDateTime localDateTime) {
        String str = "";
        // Joda numbers weekdays Monday=1 through Sunday=7. The case values here are therefore
        // shifted relative to the Calendar overload, but they map to the same names.
        int day = localDateTime.getDayOfWeek();
        switch (day) {
            case 1:
                return str = "월요일";
            case 2:
                return str = "화요일";
            case 3:
                return str = "수요일";
            case 4:
                return str = "목요일";
            case 5:
                return str = "금요일";
            case 6:
                return str = "토요일";
            case 7:
                return str = "일요일";
        }

        return str;
    }

    /**
     * @return 06.29
     */
    public static String changeMMDD(Calendar cal) {
        // MONTH is 0-based, hence the +1; June 29 gives "06.29".
        return String.format("%02d.%02d", cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
    }

    public static String changeMMDD(LocalDateTime cal) {
        // Joda months are already 1-based, so no adjustment is needed to match the Calendar
        // overload's output.
        return String.format("%02d.%02d", cal.getMonthOfYear(), cal.getDayOfMonth());
    }

    /**
     * 해당 연/월 의 날짜수를 구한다.
     */
    public static int daysOfMonth(int year, int month) {
        // Builds the 1st of the month and asks Joda for that month's maximum day, so leap years
        // are handled: (2016, 2) gives 29 and (2017, 2) gives 28. A month outside 1–12 throws.
        LocalDateTime start = new LocalDateTime(year, month, 1, 0, 0, 0);
        int lastDay = start.dayOfMonth().getMaximumValue();
        return lastDay;
    }

    /**
     * Computes the same value as daysOfMonth.
     */
    public static int maxDaysOfMonth(int year, int month) {
        LocalDateTime localDateTime = new LocalDateTime(year, month, 1, 0, 0, 0);
        int value = localDateTime.dayOfMonth().getMaximumValue();
        return value;
    }

    /**
     * 303 -> 오전 03:03 1323 -> 오후 01:23
     */
    public static String changeGameTimeFormat(String time) {
        String str = "";
        String minuteStr = "";
        int hour = 0;

        // A 3-character time has a 1-digit hour and a 4-character time has a 2-digit hour. Any
        // other length, including an empty string, is returned unchanged. A null time throws
        // NullPointerException.
        if (time.length() == 3) {
            hour = Integer.parseInt(time.substring(0, 1));
            minuteStr = time.substring(1, 3);
        } else if (time.length() == 4) {
            hour = Integer.parseInt(time.substring(0, 2));
            minuteStr = time.substring(2, 4);
        } else {
            return time;
        }

        String ampmStr;
        // Only hours above 12 are shifted. "1323" gives "오후 01:23" and "303" gives "오전 03:03", but
        // "1200" stays "오전 12:00". The minute text is copied without validation.
        if (hour > 12) {
            hour = hour - 12;
            ampmStr = "오후";
        } else {
            ampmStr = "오전";
        }
        str = ampmStr + " " + String.format("%02d", hour) + ":" + minuteStr;

        return str;
    }

    /**
     * yyyyMMdd -> M월 N주 Format
     */
    public static String getWeekOfMonthString(String dateVal) {
        String sYear = dateVal.substring(0, 4);
        String smMonth = dateVal.substring(4, 6);
        String sdDay = dateVal.substring(6, 8);

        int year = Integer.parseInt(sYear);
        int mMonth = Integer.parseInt(smMonth) - 1;
        int dDay = Integer.parseInt(sdDay);

        Calendar cal = Calendar.getInstance();

        // Lenient Calendar with 0-based mMonth. The time of day is left at now, which does not
        // affect the weekday read next.
        cal.set(year, mMonth, dDay);

        // 해당 날짜의 요일을 구함
        int iThisDayOfTheWeek = cal.get(Calendar.DAY_OF_WEEK);

        // 월요일이 시작 함요일로 가정함
        // 해당 주의 월요일(iChangedDay)과 금요일(iResultDay) 날짜로 변경해 계산
        int iChangedDay = 0;
        // iChangedDay becomes the day-of-month of the Monday starting this date's week, and
        // iResultDay is that week's Friday. Sunday (1) is grouped with the following Monday. Both
        // values may fall at 0 or below, or past the month's length, when the week crosses a month
        // boundary.
        int iResultDay = 0;
        if (iThisDayOfTheWeek == 2) { // 월요일
            iChangedDay = dDay;
            iResultDay = iChangedDay + 4;
        } else if (iThisDayOfTheWeek == 6) { // 금요일
            iChangedDay = dDay - 4;
            iResultDay = iChangedDay + 4;
        } else if (iThisDayOfTheWeek == 1) { // 일요일
            iChangedDay = dDay + 1;
            iResultDay = iChangedDay + 4;
        } else if (iThisDayOfTheWeek == 7) { // 토요일
            iChangedDay = dDay - 5;
            iResultDay = iChangedDay + 4;
        } else {
            iChangedDay = dDay - (iThisDayOfTheWeek - 2);
            iResultDay = iChangedDay + 4;
        }

        Calendar calTemp = Calendar.getInstance();
        calTemp.set(year, mMonth, iChangedDay);
        // The lenient set rolls an out-of-range Monday into the neighbouring month. WEEK_OF_MONTH
        // then depends on the default locale's first day of week and minimal first-week days.
        int iWeek = calTemp.get(Calendar.WEEK_OF_MONTH);

        // iChangedDay : 마이너스 변경 된 날짜
        if (iChangedDay <= 0) {
            // The Monday lies in the previous month, so its week number there is shifted down to
            // count as week 1 of this month. Example with a Sunday-first, 1-day first week:
            // 2017-03-01 is a Wednesday, so iChangedDay = 1 - 2 = -1, which is Feb 27. That day is
            // in week 5 of February, and 5 - 4 = 1 gives "3월 1주".
            if (iWeek == 6) {
                iWeek -= 5;
            } else {
                iWeek -= 4;
            }
        } else if (iResultDay >= 30 || iResultDay <= 2 || iChangedDay >= 30) // 주가 월 경계에 걸친 경우
        {
            // 12월 31요일은 다음년의 1주로 반환
            if (mMonth == 11) {
                // Reached when the Monday or Friday lands on day 30 or later, so the week is
                // treated as belonging to the next month. December wraps to month 0 only when
                // iWeek is not 5, and any other month simply advances by one.
                if (iWeek != 5) {
                    mMonth -= 11;
                }
            } else {
                mMonth += 1;
            }

            // Rebases a late-month week number to week 1 of the month chosen above. A 5 drops by 4
            // except in December, where it drops only when the Friday is the 31st; a 6 or more
            // drops by 5.
            if (iWeek == 5) {
                if (mMonth != 11) {
                    iWeek -= 4;
                } else if (mMonth == 11 && iResultDay == 31) {
                    iWeek -= 4;
                }
            } else if (iWeek >= 6)
            {
                iWeek -= 5;
            }
        }

        // mMonth is 0-based here, hence the +1 in the "M월 N주" label.
        return ((mMonth + 1) + "월 " + iWeek + "주");
    }

    /**
     * yyyyMMdd -> yyyyMM + 주차 Format
     */

    public static String getWeekOfMonthInt(String dateVal) {
        // Repeats the week calculation of getWeekOfMonthString step for step. Only the output
        // differs: the year from the input, the two-digit month and the week, for example
        // "2017031".
        String sYear = dateVal.substring(0, 4);
        String smMonth = dateVal.substring(4, 6);
        String sdDay = dateVal.substring(6, 8);

        int year = Integer.parseInt(sYear);
        int mMonth = Integer.parseInt(smMonth) - 1;
        int dDay = Integer.parseInt(sdDay);

        Calendar cal = Calendar.getInstance();

        cal.set(year, mMonth, dDay);

        // 해당 날짜의 요일을 구함
        int iThisDayOfTheWeek = cal.get(Calendar.DAY_OF_WEEK);

        // 월요일이 시작 함요일로 가정함
        // 해당 주의 월요일(iChangedDay)과 금요일(iResultDay) 날짜로 변경해 계산
        int iChangedDay = 0;
        int iResultDay = 0;
        if (iThisDayOfTheWeek == 2) { // 월요일
            iChangedDay = dDay;
            iResultDay = iChangedDay + 4;
        } else if (iThisDayOfTheWeek == 6) { // 금요일
            iChangedDay = dDay - 4;
            iResultDay = iChangedDay + 4;
        } else if (iThisDayOfTheWeek == 1) { // 일요일
            iChangedDay = dDay + 1;
            iResultDay = iChangedDay + 4;
        } else if (iThisDayOfTheWeek == 7) { // 토요일
            iChangedDay = dDay - 5;
            iResultDay = iChangedDay + 4;
        } else {
            iChangedDay = dDay - (iThisDayOfTheWeek - 2);
            iResultDay = iChangedDay + 4;
        }

        Calendar calTemp = Calendar.getInstance();
        calTemp.set(year, mMonth, iChangedDay);
        int iWeek = calTemp.get(Calendar.WEEK_OF_MONTH);

        // iChangedDay : 마이너스 변경 된 날짜
        if (iChangedDay <= 0) {
            if (iWeek == 6) {
                iWeek -= 5;
            } else {
                iWeek -= 4;
            }
        } else if (iResultDay >= 30 || iResultDay <= 2 || iChangedDay >= 30) // 주가 월 경계에 걸친 경우
        {
            // 12월 31요일은 다음년의 1주로 반환
            if (mMonth == 11) {
                if (iWeek != 5) {
                    mMonth -= 11;
                }
            } else {
                mMonth += 1;
            }

            if (iWeek == 5) {
                if (mMonth != 11) {
                    iWeek -= 4;
                } else if (mMonth == 11 && iResultDay == 31) {
                    iWeek -= 4;
                }
            } else if (iWeek >= 6)
            {
                iWeek -= 5;
            }
        }

        // sYear is the input's year and is not advanced when December wraps to month 0.
        String retStr = sYear + String.format("%02d", mMonth + 1) + iWeek;
        return retStr;
    }

    /**
     * yyyyMMdd Format 로 반환
     */
    public static String getDateTime(DateTime dateTime) {
        // The year is not padded while month and day are, so a DateTime on 2017-02-13 gives
        // "20170213".
        int year = dateTime.getYear();
        int month = dateTime.getMonthOfYear();
        int day = dateTime.getDayOfMonth();
        return year + String.format("%02d", month) + String.format("%02d", day);
    }

    /**
     * yyyyMMdd 로 받은 데이터를 M월 N주 Format 로 반환
     *
     * @param dateVal : yyyyMMdd
     */
    public static String getWeekOfMonth(String dateVal) {
        String year = dateVal.substring(0, 4);
        String month = dateVal.substring(4, 6);
        String day = dateVal.substring(6, 8);
        // Builds midnight of the given day in the default zone. Joda rejects impossible dates
        // here, before the try block, so that exception reaches the caller.
        DateTime curDateTime = new DateTime(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), 0, 0, 0);
        int iMonth = Integer.parseInt(month);
        int week = 0;
        try {
            // The week number counts Thursdays from the first Thursday of the input's month. The
            // label month is then taken from this week's Thursday, so a week whose Thursday lies
            // in the next month is labelled with that month. Example: 2017-02-27 is a Monday; its
            // Thursday is Mar 2, the loop stops at once with 1, and the result is "3월 1주".
            week = getWeekNumOfMonth(curDateTime);
            DateTime calTemp = getCalThursdayThisWeek(curDateTime);
            iMonth = calTemp.getMonthOfYear();

        } catch (Exception e) {
            // If anything in the try block throws, week stays 0 and iMonth keeps the input's
            // month, so the label reads "M월 0주".
            e.printStackTrace();
        }
        return iMonth + "월 " + week + "주";
    }

    /**
     * Same rules as getWeekOfMonth(String), starting from an existing DateTime rather than a
     * yyyyMMdd string.
     */
    public static String getWeekOfMonth(DateTime dateTime) {
        int iMonth = dateTime.getMonthOfYear();
        int week = 0;
        try {

            week = getWeekNumOfMonth(dateTime);
            DateTime calTemp = getCalThursdayThisWeek(dateTime);
            iMonth = calTemp.getMonthOfYear();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return iMonth + "월 " + week + "주";
    }


    /**
     * yyyyMMdd 로 받은 데이터를 yyyyMM + 주차 Format 로 반환
     *
     * @param dateVal : yyyyMMdd
     */

    public static String getRequestWeekOfMonth(String dateVal) {
        String year = dateVal.substring(0, 4);
        String month = dateVal.substring(4, 6);
        String day = dateVal.substring(6, 8);
        // Same computation as getWeekOfMonth(String). The key keeps the input's year, pads the
        // Thursday's month to two digits and appends the week, so 2017-03-31 (Thursday Mar 30,
        // week 5) gives "2017035".
        DateTime curDateTime = new DateTime(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), 0, 0, 0);
        int iMonth = Integer.parseInt(month);
        int week = 0;
        try {
            week = getWeekNumOfMonth(curDateTime);
            DateTime calTemp = getCalThursdayThisWeek(curDateTime);
            iMonth = calTemp.getMonthOfYear();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return year + String.format("%02d", iMonth) + week;
    }

    /**
     * yyyyMM + 주차 Format 로 반환
     */

    public static String getRequestWeekOfMonth(DateTime dateTime) {
        // The year comes from dateTime itself, even when this week's Thursday, and so iMonth,
        // falls in another month.
        int year = dateTime.getYear();
        int iMonth = dateTime.getMonthOfYear();
        int week = 0;
        try {


            week = getWeekNumOfMonth(dateTime);
            DateTime calTemp = getCalThursdayThisWeek(dateTime);
            iMonth = calTemp.getMonthOfYear();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return year + String.format("%02d", iMonth) + week;
    }

    /**
     * 한달의 총 몇 주로 이루어져있는지 반환
     *
     * @param dateTime : DateTime
     *                 기준 일자.
     * @return int
     */
    public static int getCountWeekOfMonth(DateTime dateTime) {
        int iRet = 0;

        // Tuesday and Thursday of the same Monday-to-Sunday week, plus the first Thursday of
        // dateTime's month, are the three anchors this count needs.
        DateTime calTuesdayThisWeek = getCalTuesdayThisWeek(dateTime);
        DateTime calThursdayThisWeek = getCalThursdayThisWeek(dateTime);
        DateTime calFirstWeekThursdayOfMonth = getCalFirstWeekThursdayOfMonth(dateTime);

        // The Tuesday's day-of-month exceeds the Thursday's only when a month ends between them,
        // and then the result is just 1.
        if (calTuesdayThisWeek.getDayOfMonth() > calThursdayThisWeek.getDayOfMonth()) {
            iRet++;
        } else {
            while (true) {
                // Counts Thursdays from the month's first-week Thursday up to and including this
                // week's Thursday. Example 2017-03-15: first Thursday Mar 2 and this week's
                // Thursday Mar 16, so the counter reaches 3 and the loop stops at Mar 23.
                if (calThursdayThisWeek.isBefore(calFirstWeekThursdayOfMonth) == false) {

                    calFirstWeekThursdayOfMonth = calFirstWeekThursdayOfMonth.plusDays(7);
                    iRet++;
                } else {
                    break;
                }

            }
        }

        return iRet;
    }

    /**
     * 해당 일자가 해당 달에서 몇주차인지 반환 (1~5)
     *
     * @param dateTime : DateTime
     *                 기준 일자.
     * @return int : 1~5
     * @throws Exception
     */
    public static int getWeekNumOfMonth(DateTime dateTime) throws Exception {
        // The first Thursday of dateTime's month is week 1, and countCal is the Thursday of
        // dateTime's own week.
        DateTime firstMonthDayDateTime = new DateTime(dateTime.getYear(), dateTime.getMonthOfYear(), 1, 0, 0, 0);
        DateTime firstWeekOfMonth = getCalFirstWeekThursdayOfMonth(firstMonthDayDateTime);
        DateTime countCal = getCalThursdayThisWeek(dateTime);

        int i = 1;
        while (true) {
            // The anchor advances one week while countCal is strictly later and the anchor is
            // still in the same month. Example 2017-03-31: Thursday Mar 30 against anchors Mar 2,
            // 9, 16, 23 and 30 gives i = 5. The loop ends once the anchor reaches countCal or
            // leaves the month.
            if (countCal.isAfter(firstWeekOfMonth) && countCal.getMonthOfYear() == firstWeekOfMonth.getMonthOfYear()) {
                firstWeekOfMonth = firstWeekOfMonth.plusDays(7);
                i++;
            } else {
                break;
            }
        }
        return i;
    }

    /**
     * 한해의 시작부터 해당 주까지 몇 주인지 반환
     *
     * @param cal : Calendar
     *            기준 일자.
     * @return int
     */
    public static int getCountWeekOfYear(Calendar cal) throws Exception {
        // The year is taken from the week's Thursday, so a late-December or early-January date is
        // counted in the year holding most of its week.
        Calendar currentCal = getCalThursdayThisWeek(cal);
        Calendar firstCal = getCalFirstWeekThursdayOfYear(currentCal);

        int count = 0;
        while (true) {
            // Counts Thursdays from the year's first-week Thursday up to and including currentCal.
            // firstCal is a local copy, so stepping it leaves the caller's Calendar untouched.
            if (currentCal.before(firstCal) == false) {
                firstCal.add(Calendar.DAY_OF_MONTH, 7);
                count++;
            } else {
                break;
            }
        }

        return count;
    }


    public static Calendar getCalThursdayThisWeek(Calendar cal) throws Exception {
        int dayCount = cal.get(Calendar.DAY_OF_WEEK);

        // The copy takes year, month and day from cal and the time of day from now, so the
        // argument is not modified.
        Calendar tempCal = Calendar.getInstance();
        tempCal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

        if (dayCount == Calendar.SUNDAY)
            tempCal.add(Calendar.DAY_OF_MONTH, -3);
        else
            tempCal.add(Calendar.DAY_OF_MONTH, (Calendar.THURSDAY - dayCount));

        // Sunday (1) steps back 3 days and every other day adds THURSDAY(5) minus its number.
        // Monday (2) gives +3 and Saturday (7) gives -2, so the week runs Monday to Sunday.
        return tempCal;
    }

    public static DateTime getCalThursdayThisWeek(DateTime dateTime) {
        int dayOfWeek = 0;

        DateTime dateTime1 = new DateTime();
        dateTime1 = dateTime1.now();
        // Copies Joda's 1–7 weekday (Monday=1) unchanged; the default branch is never reached for
        // a valid DateTime.
        switch (dateTime.getDayOfWeek()) {
            case 1:
                dayOfWeek = 1;
                break;
            case 2:
                dayOfWeek = 2;
                break;
            case 3:
                dayOfWeek = 3;
                break;
            case 4:
                dayOfWeek = 4;
                break;
            case 5:
                dayOfWeek = 5;
                break;
            case 6:
                dayOfWeek = 6;
                break;
            case 7:
                dayOfWeek = 7;
                break;
            default:
                break;
        }

        //JodaTime 은 월~일(1~7), Calender 는 일~토(1~7).
        if (dayOfWeek == 7) { // 일 -> 목 , 일요일로 받았을때
            // Sunday (7) steps back 3 days to the Thursday before it. Otherwise the date moves by
            // 4 minus the weekday, so Monday moves +3 and Saturday -2. DateTime is immutable, so
            // reassigning the parameter does not affect the caller.
            dateTime = dateTime.minusDays(3);
        } else {
            dateTime = dateTime.plusDays((4 - dayOfWeek));
        }
        return dateTime;
    }

    public static Calendar getCalTuesdayThisWeek(Calendar cal) throws Exception {
        int dayCount = cal.get(Calendar.DAY_OF_WEEK);

        // Same copy rule as the Calendar getCalThursdayThisWeek. Sunday steps back 5 days and
        // other days add TUESDAY(3) minus the weekday, so Monday gives +1 and Saturday -4.
        Calendar tempCal = Calendar.getInstance();
        tempCal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

        if (dayCount == Calendar.SUNDAY)
            tempCal.add(Calendar.DAY_OF_MONTH, -5);
        else
            tempCal.add(Calendar.DAY_OF_MONTH, (Calendar.TUESDAY - dayCount));

        return tempCal;
    }

    public static DateTime getCalTuesdayThisWeek(DateTime dateTime) {
        int dayOfWeek = 0;

        DateTime dateTime1 = new DateTime();
        dateTime1 = dateTime1.now();
        switch (dateTime.getDayOfWeek()) {
            case 1:
                dayOfWeek = 1;
                break;
            case 2:
                dayOfWeek = 2;
                break;
            case 3:
                dayOfWeek = 3;
                break;
            case 4:
                dayOfWeek = 4;
                break;
            case 5:
                dayOfWeek = 5;
                break;
            case 6:
                dayOfWeek = 6;
                break;
            case 7:
                dayOfWeek = 7;
                break;
            default:
                break;
        }

        //JodaTime 은 월~일(1~7), Calender 는 일~토(1~7).
        if (dayOfWeek == 7) { // 일 -> 화, 일요일로 받았을때
            // Sunday steps back 5 days to the Tuesday of its week, and other days move by 2 minus
            // their Joda weekday.
            dateTime = dateTime.minusDays(5);
        } else {
            dateTime = dateTime.plusDays((2 - dayOfWeek));
        }
        return dateTime;
    }

    public static Calendar getCalFirstWeekThursdayOfMonth(Calendar cal) throws Exception {
        Calendar tempCal = Calendar.getInstance();
        // Starts from the 1st of cal's month, with the time of day taken from now.
        tempCal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1);

        Calendar firstCal = getCalThursdayThisWeek(tempCal);

        // 해당 달을 벗어난 달인경우 -> 다음주의 목요일
        if (cal.get(Calendar.MONTH) != firstCal.get(Calendar.MONTH)) {
            // When the 1st is a Friday, Saturday or Sunday, its week's Thursday falls in the
            // previous month. The first week is then the next one, so every counted week has at
            // least four days in the month. Example: Sep 1 2017 is a Friday, its Thursday is Aug
            // 31, and the result is Sep 7.
            firstCal.add(Calendar.DAY_OF_MONTH, 7);
        }
        return firstCal;
    }

    public static DateTime getCalFirstWeekThursdayOfMonth(DateTime dateTime) {
        // Joda form of the same rule, built from midnight on the 1st of dateTime's month.
        DateTime firstMonthDayDateTime = new DateTime(dateTime.getYear(), dateTime.getMonthOfYear(), 1, 0, 0, 0);
        DateTime firstCal = getCalThursdayThisWeek(firstMonthDayDateTime);

        // 해당 달을 벗어난 달인경우 -> 다음주의 목요일
        if (dateTime.getMonthOfYear() != firstCal.getMonthOfYear()) {
            firstCal = firstCal.plusDays(7);
        }
        return firstCal;
    }

    /**
     * Both dates are snapped to the Thursday of their week, and the earlier one is used as the
     * start, so argument order does not matter.
     */
    public static int getWeekNumOfTwoDate(Calendar startCal, Calendar endCal) throws Exception {
        int iRet = 0;
        Calendar startCalTemp = getCalThursdayThisWeek(startCal);
        Calendar endCalTemp = getCalThursdayThisWeek(endCal);

        Calendar startCalFinal = Calendar.getInstance();
        Calendar endCalFinal = Calendar.getInstance();

        if (startCalTemp.before(endCalTemp)) {
            startCalFinal.set(startCalTemp.get(Calendar.YEAR), startCalTemp.get(Calendar.MONTH), startCalTemp.get(Calendar.DAY_OF_MONTH));
            endCalFinal.set(endCalTemp.get(Calendar.YEAR), endCalTemp.get(Calendar.MONTH), endCalTemp.get(Calendar.DAY_OF_MONTH));
        } else {
            startCalFinal.set(endCalTemp.get(Calendar.YEAR), endCalTemp.get(Calendar.MONTH), endCalTemp.get(Calendar.DAY_OF_MONTH));
            endCalFinal.set(startCalTemp.get(Calendar.YEAR), startCalTemp.get(Calendar.MONTH), startCalTemp.get(Calendar.DAY_OF_MONTH));
        }

        // Counts 7-day steps from the earlier Thursday until it is no longer before the later one.
        // after() compares full instants, including the time of day that each getInstance() call
        // carried in.
        while (true) {
            if (endCalFinal.after(startCalFinal)) {
                startCalFinal.add(Calendar.DAY_OF_MONTH, 7);
                iRet++;
            } else {
                break;
            }
        }
        return iRet;
    }

    public static Calendar getCalFirstWeekThursdayOfYear(Calendar cal) throws Exception {
        Calendar tempCal = Calendar.getInstance();
        // Jan 1 of cal's year. If it is a Friday to Sunday, its Thursday is in the previous year
        // and the next week is used. Example: Jan 1 2017 is a Sunday, Dec 29 2016 is rejected, and
        // the result is Jan 5 2017.
        tempCal.set(cal.get(Calendar.YEAR), 0, 1);

        Calendar firstCal = getCalThursdayThisWeek(tempCal);

        // 해당 년을 벗어난 년인경우 -> 다음주의 목요일
        if (cal.get(Calendar.YEAR) != firstCal.get(Calendar.YEAR)) {
            firstCal.add(Calendar.DAY_OF_MONTH, 7);
        }

        return firstCal;
    }

    public static DateTime getCalFirstWeekThursdayOfYear(DateTime dateTime) {
        // Joda form of the first-Thursday-of-year rule, anchored at midnight on Jan 1 of
        // dateTime's year.
        DateTime firstMonthDayDateTime = new DateTime(dateTime.getYear(), 1, 1, 0, 0, 0);
        DateTime firstCal = getCalThursdayThisWeek(firstMonthDayDateTime);

        // 해당 년을 벗어난 년인경우 -> 다음주의 목요일
        if (dateTime.getYear() != firstCal.getYear()) {
            firstCal = firstCal.plusDays(7);
        }
        return firstCal;
    }

    public static Calendar getCalLastWeekThursdayOfMonth(Calendar cal) throws Exception {
        Calendar tempCal = Calendar.getInstance();
        // Month + 1 relies on lenient rollover, so December correctly becomes January 1 of the
        // next year. Going back one day then gives the last day of cal's month.
        tempCal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, 1);

        // If the month's last day falls early in its week, that week's Thursday lies in the next
        // month and is replaced by the Thursday a week earlier. Example: Jul 31 2017 is a Monday,
        // Aug 3 is rejected, and the result is Jul 27.
        tempCal.add(Calendar.DAY_OF_MONTH, -1);
        tempCal = getCalThursdayThisWeek(tempCal);

        // 해당 달을 벗어난 달인경우 -> 전주의 목요일
        if (cal.get(Calendar.MONTH) != tempCal.get(Calendar.MONTH)) {
            tempCal.add(Calendar.DAY_OF_MONTH, -7);
        }
        return tempCal;
    }

    public static DateTime getCalLastWeekThursdayOfMonth(DateTime dateTime) throws Exception {
        // plusMonths(1) on the 1st followed by minusDays(1) gives the last day of dateTime's month
        // in any month, including December.
        DateTime dateTime1 = new DateTime(dateTime.getYear(), dateTime.getMonthOfYear(), 1, 0, 0, 0).plusMonths(1);
        dateTime1 = dateTime1.minusDays(1);

        dateTime1 = getCalThursdayThisWeek(dateTime1);
        // 해당 달을 벗어난 달인경우 -> 전주의 목요일
        if (dateTime.getMonthOfYear() != dateTime1.getMonthOfYear()) {
            dateTime1 = dateTime1.minusDays(7);
        }
        return dateTime1;
    }

    public static Calendar getCalLastWeekThursdayOfYear(Calendar cal) throws Exception {
        int year = cal.get(Calendar.YEAR);
        // The argument itself is moved to Dec 31 of its year, keeping its time of day, so callers
        // see their Calendar changed.
        cal.set(year, 11, 31);
        Calendar lastDayOfYear = null;

        lastDayOfYear = Calendar.getInstance();

        lastDayOfYear = getCalThursdayThisWeek(cal);

        // 다음해 면 -> 전주의 목요일
        if (lastDayOfYear.get(Calendar.YEAR) != year) {
            lastDayOfYear.add(Calendar.DAY_OF_MONTH, -7);
        }
        return lastDayOfYear;
    }

    public static DateTime getCalLastWeekThursdayOfYear(DateTime dateTime) {
        // Joda form that does not touch the argument; Dec 31 at midnight in the default zone is
        // the starting point.
        DateTime lastDateOfYear = new DateTime(dateTime.getYear(), 12, 31, 0, 0, 0);
        lastDateOfYear = getCalThursdayThisWeek(lastDateOfYear);

        // 다음해 면 -> 전주의 목요일
        if (lastDateOfYear.getYear() != dateTime.getYear()) {
            lastDateOfYear = lastDateOfYear.minusDays(7);
        }
        return lastDateOfYear;
    }

    /**
     * 해당 날짜가 오늘인지 아닌지 비교해 주는 메서드
     *
     * @param date : 기준 날짜
     * @return boolean : 오늘 여부
     */
    public static boolean isToday(String date) throws ParseException {
        // Both today's string and date are parsed by the same yyyyMMdd formatter, so equality
        // means the same calendar day. A malformed date throws ParseException.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String currentTime = getCurDateYYYYMMDD();
        Date curDate = formatter.parse(date);
        Date curTime = formatter.parse(currentTime);

        return (curDate.equals(curTime));
    }

    /**
     * 해당 주차 키가 이번주인지 아닌지 비교해 주는 메서드
     *
     * @param weekKey : 기준 주차 키
     */
    public static boolean isThisWeek(String weekKey, DateTime now) throws ParseException {
        // The now parameter is not read; today comes from the device clock.
        String curDate = getCurDateYYYYMMDD();
        Calendar calendar = getCurrentTimeCalendarType();
        String gameYear = "" + calendar.get(Calendar.YEAR);
        String gameMonth = "" + (calendar.get(Calendar.MONTH) + 1);
        String week = getWeekOfMonthString(curDate);

        // Strips every non-digit from the "M월 N주" label and pads the result to three digits. "3월
        // 1주" gives "31", then "031", then "2017031". The year is the current calendar year.
        String currentWeekKey = gameYear + String.format("%03d", Integer.parseInt(("" + week).replaceAll("[^0-9]", "")));
        if (currentWeekKey.equals(weekKey)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 해당 주차 키가 이번주인지 아닌지 비교해 주는 메서드
     * weekKey 가 7자를 넘으면 yyyyMMdd 로 보고 yyyyMM + 주차 형식으로 변경해 비교.
     *
     * @param weekKey : 기준 주차 키 또는 날짜
     */
    public static boolean isThisWeek(String weekKey) {
        DateTime now = new DateTime();
        now = now.now();
        // Today's key is built through getRequestWeekOfMonth, so it follows the Thursday rule, for
        // example "2017031" for 2017-03-01.
        String returnValue = getRequestWeekOfMonth(now.getYear() + String.format("%02d", now.getMonthOfYear()) + String.format("%02d", now.getDayOfMonth()));

        boolean isThisWeek = false;
        // A weekKey longer than 7 characters is treated as a yyyyMMdd date and converted to a key
        // first; shorter keys are compared as given. The comparison ignores case. A null weekKey
        // throws NullPointerException.
        if (returnValue.equalsIgnoreCase(weekKey.length() > 7 ? getRequestWeekOfMonth(weekKey) : weekKey)) {
            isThisWeek = true;
        } else {
            isThisWeek = false;
        }
        return isThisWeek;
    }

    /**
     * Returns the position of the first entry whose cdNo equals srchStr, ignoring case. It returns
     * -1 when nothing matches or either argument is null. A null cdNo simply fails to match.
     */
    public static int getGenreIndex(String srchStr, List<ResponseNSMEPG_007.CodeInfo> tagList) {
        if (srchStr == null || tagList == null) {
            return -1;
        }

        int totalTagCount = tagList.size();
        for (int i = 0; i < totalTagCount; i++) {
            if (srchStr.equalsIgnoreCase(tagList.get(i).cdNo)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 편성중일때 BROADCASTING  return
     * 편성아직일때 BROADCAST_NOT_YET return
     * 편성끝날때 BROADCAST_END return
     */
    public static int compareTime(LiveProgram liveProgram) {
        long currentTimeMillis = 0;
        long programStartTimeMillis = 0;
        long programEndTimeMillis = 0;
        currentTimeMillis = System.currentTimeMillis();

        try {
            // Both times are parsed as epoch milliseconds. A null, empty or non-numeric value is
            // reported as ended, so such programs are never shown as live or upcoming.
            programStartTimeMillis = Long.parseLong(liveProgram.startTime);
            programEndTimeMillis = Long.parseLong(liveProgram.endTime);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return BROADCAST_END;
        }

        // Both ends are inclusive: a program is BROADCASTING from exactly its start millisecond
        // through exactly its end millisecond.
        if (currentTimeMillis > programEndTimeMillis) {
            return BROADCAST_END;
        } else if (currentTimeMillis < programStartTimeMillis) {
            return BROADCAST_NOT_YET;
        } else {
            return BROADCASTING;
        }
    }


    /**
     * 두 날짜의 day 가 같은지 여부 check return (true, false)
     *
     * @return <b>boolean</b> Y/N 여부
     */
    public static boolean isSameDayByCal(Calendar cal1, Calendar cal2) {
        boolean isSame = false;

        // A null on either side counts as not the same day, rather than throwing.
        if (cal1 == null || cal2 == null) {
            return isSame;
        }

        // Fields are read in each Calendar's own time zone, so two instants can match here even
        // when their UTC dates differ. The +1 on the month has no effect on the equality.
        int cal1Year = cal1.get(Calendar.YEAR);
        int cal1Month = (cal1.get(Calendar.MONTH) + 1);
        int cal1Date = cal1.get(Calendar.DAY_OF_MONTH);

        int cal2Year = cal2.get(Calendar.YEAR);
        int cal2Month = (cal2.get(Calendar.MONTH) + 1);
        int cal2Date = cal2.get(Calendar.DAY_OF_MONTH);


        if (cal1Year == cal2Year && cal1Month == cal2Month && cal1Date == cal2Date) {
            isSame = true;
        }


        return isSame;
    }

    /**
     * 두 날짜의 day 가 같은지 여부 check return (true, false)
     *
     * @return <b>boolean</b> Y/N 여부
     */
    public static boolean isSameDayByCal(LocalDateTime localdate1, LocalDateTime localdate2) {
        boolean isSame = false;

        // Same rule as the Calendar overload. LocalDateTime has no zone, so only year, month and
        // day are compared and the time of day is ignored.
        if (localdate1 == null || localdate2 == null) {
            return isSame;
        }

        int cal1Year = localdate1.getYear();
        int cal1Month = (localdate1.getMonthOfYear());
        int cal1Date = localdate1.getDayOfMonth();

        int cal2Year = localdate2.getYear();
        int cal2Month = (localdate2.getMonthOfYear());
        int cal2Date = localdate2.getDayOfMonth();


        if (cal1Year == cal2Year && cal1Month == cal2Month && cal1Date == cal2Date) {
            isSame = true;
        }


        return isSame;
    }


}
