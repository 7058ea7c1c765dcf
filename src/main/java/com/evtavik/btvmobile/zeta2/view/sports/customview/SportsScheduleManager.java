/*
 * Keeps the sports schedule screen's shared state in static fields: the sport type, the selected
 * year, month, day, calendar and date, and the team and league codes. It turns dates into request
 * strings through ScheduleDateUtils, choosing the format from a timeline type. It flattens a
 * ResponseNSMXPG_019 into one GameInfo list, tagging each entry with its status group. All state
 * is static. Each convert method replaces the single scheduleItems list and then fills it through
 * parseSubScheduleItemData, so that method expects the list to exist already. KBO team codes are
 * mapped to display names through two lists kept in the same order.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview;

import android.support.annotation.Nullable;

import com.evtavik.btvmobile.ui.schedule.ScheduleDateUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_019;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.CommonCodeList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.EplTeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.EspoTeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.GameInfo;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.GolfTeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.KboTeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.MmaTeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.TeamList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;

public class SportsScheduleManager {
    /**
     * Starts as "KBO", the same text as ITEM_CODE_KBO, until setSportsType is called.
     */
    private static String sportsType = "KBO";
    /**
     * The selected year, month and day are stored as strings built by the int setters below; they
     * stay empty until those setters run.
     */
    private static String selectedYear = "";
    private static String selectedMonth = "";
    private static String selectedDay = "";
    private static LocalDateTime selectedLocalDateTime;

    private static Calendar selectedCalendar;
    private static DateTime selectedDateTime;
    private static String selectedDate = "";
    private static String selectedTeamCode = "";
    private static String selectedLeagueCode = "";

    /**
     * The index values 0 to 9 follow the same positions as teamNames and teamCodes. DUMMY's -1 is
     * the same value that getKboTeamIndex returns for a null or unknown code.
     */
    public enum TeamCode {
        SK(0)
        , KIA(1)
        , NENXEN(2)
        , DOOSAN(3)
        , LOTTE(4)
        , SAMSUNG(5)
        , NC(6)
        , LG(7)
        , KT(8)
        , HANWHA(9)
        , DUMMY(-1)

        ;

        /**
         * The -1 default is always replaced, because every constant passes its own index to the
         * constructor.
         */
        private int index = -1;

        TeamCode(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }


    /**
     * Sport item codes; "KBO" is also the initial value of sportsType.
     */
    public final static String ITEM_CODE_KBO = "KBO";
    public final static String ITEM_CODE_MLB = "MLB";
    public final static String ITEM_CODE_EPL = "EPL";
    public final static String ITEM_CODE_GOLF = "GOLF";
    public final static String ITEM_CODE_KBL = "KBL";
    public final static String ITEM_CODE_MMA = "MMA";
    public final static String ITEM_CODE_ESPO = "ESPO";
    public final static String ITEM_CODE_COMMON = "COMMON";

    /**
     * These public team lists are shared across the app and are not assigned anywhere in this
     * class.
     */
    public static KboTeamList mKboTeamDto;
    public static MmaTeamList mMmaTeamDto;
    public static TeamList mMlbTeamDto;
    public static EplTeamList mEplTeamDto;
    public static EspoTeamList mEspoTeamDto;
    public static GolfTeamList mGolfTeamDto;
    public static CommonCodeList mCommTeamDto;

    /**
     * getSelectItem uses these values to pick a format; any other value makes it return null.
     */
    public final static int TIMELINE_TYPE_YYYYMMDD = 0;
    public final static int TIMELINE_TYPE_MMDD = 1;
    public final static int TIMELINE_TYPE_MM = 2;
    public final static int TIMELINE_TYPE_MONTH_WEEK = 3;
    public final static int TIMELINE_TYPE_HHMM = 4;

    /**
     * Holds the one result list shared by the convert methods; each conversion replaces it.
     */
    private static ArrayList<GameInfo> scheduleItems;

    /**
     * Display names kept parallel to teamCodes by position, so index 2 ("WO") resolves to "키움".
     * Reordering either list alone breaks getKboTeamName and the TeamCode indexes.
     */
    private static ArrayList<String> teamNames = new ArrayList<String>() {
        {
            add("SK");
            add("KIA");
            add("키움");
            add("두산");
            add("롯데");
            add("삼성");
            add("NC");
            add("LG");
            add("kt");
            add("한화");
        }
    };

    /**
     * Codes looked up by exact, case-sensitive match in getKboTeamIndex and getKboTeamName.
     */
    private static ArrayList<String> teamCodes = new ArrayList<String>() {
        {
            add("SK");
            add("HT");
            add("WO");
            add("OB");
            add("LT");
            add("SS");
            add("NC");
            add("LG");
            add("KT");
            add("HH");
        }
    };

    /**
     * Returns the day of the year, not a calendar date, so 1 February gives 32.
     */
    public static int getCurrentDate() {
        return ScheduleDateUtils.getCurrentTime().get(Calendar.DAY_OF_YEAR);
    }

    public static int getCurrentDayOfMonth(){ return  ScheduleDateUtils.getCurrentTime().get(Calendar.DAY_OF_MONTH);}

    /**
     * Calendar.MONTH counts from zero, so January returns 0.
     */
    public static int getCurrentMonthOfYear(){ return  ScheduleDateUtils.getCurrentTime().get(Calendar.MONTH);}

    public static int getCurrentWeekOfYear(){
        return  ScheduleDateUtils.getCurrentTime().get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * Reads the ISO week-of-weekyear from Joda's current time. Near the new year this can differ
     * from getCurrentWeekOfYear, because Calendar.WEEK_OF_YEAR follows the locale's week rules.
     */
    public static int getCurrentWeekOfYearPosition(){
        DateTime today = new DateTime();
        today = today.now();
        return today.getWeekOfWeekyear();
    }

    /**
     * YYYYMMDD and MMDD share one formatter, so both return the same string; any unknown timeType
     * gives null.
     */
    public static String getSelectItem(LocalDateTime date , int timeType){
        String strDate = "";

        switch (timeType){
            case TIMELINE_TYPE_YYYYMMDD:
            case TIMELINE_TYPE_MMDD:
                strDate = ScheduleDateUtils.getAnotherDayCalToStr_yymmdd(date);
                break;
            case TIMELINE_TYPE_MM:
                strDate = ScheduleDateUtils.getCurrentDateTimeYYYYMM(date);
                break;

            case TIMELINE_TYPE_MONTH_WEEK:
                // The LocalDateTime path formats the week through getWeekOfMonth, while the
                // Calendar overload uses getWeekOfMonthString; both take the formatted day string
                // as input.
                strDate = ScheduleDateUtils.getWeekOfMonth(ScheduleDateUtils.getAnotherDayCalToStr_yymmdd(date));
                break;
            case TIMELINE_TYPE_HHMM:
                strDate = ScheduleDateUtils.changeTimeLine(date);
                break;
            default:
                strDate = null;
                break;
        }
        return strDate;

    }

    public static String getSelectItem(Calendar date , int timeType){
        String strDate = "";
        // Works on a clone so the caller's Calendar is never changed. The following set calls copy
        // the original's month and day onto that clone.
        Calendar mCalendar =(Calendar) date.clone();
        mCalendar.set(Calendar.MONTH, date.get(Calendar.MONTH));
        mCalendar.set(Calendar.DAY_OF_MONTH, date.get(Calendar.DAY_OF_MONTH));
        switch (timeType){
            case TIMELINE_TYPE_YYYYMMDD:
            case TIMELINE_TYPE_MMDD:
                strDate = ScheduleDateUtils.getAnotherDayCalToStr_yymmdd(mCalendar);
                break;
            case TIMELINE_TYPE_MM:
                strDate = ScheduleDateUtils.getCurrentDateTimeYYYYMM(mCalendar);
                break;

            case TIMELINE_TYPE_MONTH_WEEK:
                strDate = ScheduleDateUtils.getWeekOfMonthString(ScheduleDateUtils.getAnotherDayCalToStr_yymmdd(mCalendar));
                break;
            case TIMELINE_TYPE_HHMM:
                strDate = ScheduleDateUtils.changeTimeLine(mCalendar);
                break;
            default:
                strDate = null;
                break;
        }
        return strDate;

    }

    public static String getSelectItemYYYYMMDD(LocalDateTime date){
        String strDate = "";
        strDate = ScheduleDateUtils.getAnotherDayCalToStr_yymmdd(date);
        return strDate;
    }

    public static String getSelectItemYYYYMMDD(Calendar date){
        String strDate = "";
        Calendar mCalendar =(Calendar) date.clone();
        mCalendar.set(Calendar.MONTH, date.get(Calendar.MONTH));
        // Unlike the sibling overloads, this copies DAY_OF_YEAR, which gives the same date as
        // copying month and day.
        mCalendar.set(Calendar.DAY_OF_YEAR, date.get(Calendar.DAY_OF_YEAR));
        strDate = ScheduleDateUtils.getAnotherDayCalToStr_yymmdd(mCalendar);
        return strDate;
    }


    public static String getSelectItemMMDD(LocalDateTime date){
        String strDate = "";
        strDate = ScheduleDateUtils.getAnotherDayCalToStr_yymmdd(date);
        return strDate;
    }
    public static String getSelectItemMMDD(DateTime date){
        String strDate = "";
        strDate = ScheduleDateUtils.getAnotherDayCalToStr_yymmdd(date);
        return strDate;
    }
    public static String getSelectItemMMDD(Calendar date){
        String strDate = "";
        Calendar mCalendar =(Calendar) date.clone();
        mCalendar.set(Calendar.MONTH, date.get(Calendar.MONTH));
        mCalendar.set(Calendar.DAY_OF_MONTH, date.get(Calendar.DAY_OF_MONTH));
        strDate = ScheduleDateUtils.getAnotherDayCalToStr_yymmdd(mCalendar);
        return strDate;
    }

    public static String getSelectItemYYYYM(LocalDateTime date){
        String strDate = "";
        strDate = ScheduleDateUtils.getCurrentDateTimeYYYYMM(date);
        return strDate;
    }
    public static String getSelectItemYYYYM(Calendar date){
        String strDate = "";
        Calendar mCalendar =(Calendar) date.clone();
        mCalendar.set(Calendar.MONTH, date.get(Calendar.MONTH));
        mCalendar.set(Calendar.DAY_OF_MONTH, date.get(Calendar.DAY_OF_MONTH));
        strDate = ScheduleDateUtils.getCurrentDateTimeYYYYMM(mCalendar);
        return strDate;
    }

    public static String getSelectItemYYYYMMW(Calendar date){
        String strDate = "";
        Calendar mCalendar =(Calendar) date.clone();
        mCalendar.set(Calendar.MONTH, date.get(Calendar.MONTH));
        mCalendar.set(Calendar.DAY_OF_MONTH, date.get(Calendar.DAY_OF_MONTH));
        strDate = ScheduleDateUtils.getWeekOfMonthString(ScheduleDateUtils.getAnotherDayCalToStr_yymmdd(mCalendar));
        return strDate;

    }
    /**
     * Returns the full day string, whereas the DateTime getSelectItemYYYYMMW below passes that
     * same string on to getRequestWeekOfMonth.
     */
    public static String getSelectItemYYYYMMWDate(DateTime date){
        String strDate = "";
        strDate = ScheduleDateUtils.getAnotherDayCalToStr_yymmdd(date);
        return strDate;
    }
    public static String getSelectItemYYYYMMW(DateTime date){
        String strDate =  ScheduleDateUtils.getRequestWeekOfMonth(ScheduleDateUtils.getAnotherDayCalToStr_yymmdd(date));
        return strDate;
    }


    /**
     * Appends "00" seconds, so the input must be yyyyMMddHHmm. For example, "201903011830" becomes
     * "20190301183000" and is parsed in the default time zone to epoch milliseconds. If parsing
     * fails, the exception is only printed, parseDate stays null and getTime throws a
     * NullPointerException.
     */
    public static long getInputTime(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        date = date + "00";
        Date parseDate = null;
        try {
            parseDate = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parseDate.getTime();
    }

    /**
     * Joins a yyyyMMdd date, an HHmm time and "00" seconds, then parses them as in the
     * one-argument form; the same NullPointerException follows a failed parse.
     */
    public static long getInputTime(String date, String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        date = date + time + "00";
        Date parseDate = null;
        try {
            parseDate = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parseDate.getTime();
    }

    public static String getSportsType() {
        return sportsType;
    }

    public static void setSportsType(String sportsType) {
        SportsScheduleManager.sportsType = sportsType;
    }

    public static String getSelectedYear() {
        return selectedYear;
    }

    /**
     * Stores the year without padding, so 2019 becomes "2019".
     */
    public static void setSelectedYear(int year) {
        SportsScheduleManager.selectedYear = year + "";
    }

    public static String getSelectedMonth() {
        return selectedMonth;
    }

    /**
     * Pads the month to two digits, so 3 becomes "03"; setSelectedDay does not pad, so day 3 stays
     * "3".
     */
    public static void setSelectedMonth(int month) {
        SportsScheduleManager.selectedMonth =  String.format("%02d", month);
    }

    public static String getSelectedDay() {
        return selectedDay;
    }

    public static void setSelectedDay(int day) {
        SportsScheduleManager.selectedDay = day + "";
    }

    public static LocalDateTime getSelectedLocalDateTime() {
        return selectedLocalDateTime;
    }

    public static void setSelectedLocalDateTime(LocalDateTime date) { SportsScheduleManager.selectedLocalDateTime = date;}

    /**
     * Joda months count from 1, and the time is set to midnight. This differs from
     * setSelectedCalendar, where month follows Calendar's zero-based count.
     */
    public static void setSelectedLocalDateTime(int year, int month, int day) {
        LocalDateTime date =  new LocalDateTime(year, month, day, 0, 0, 0);
        SportsScheduleManager.setSelectedLocalDateTime(date);
    }


    public static Calendar getSelectedCalendar() {
        return selectedCalendar;
    }

    public static void setSelectedCalendar(Calendar mCalendar) { SportsScheduleManager.selectedCalendar = mCalendar;}

    public static void setSelectedCalendar(int year, int month, int day) {
        // Starts from the current time from ScheduleDateUtils, so the hour, minute and second of
        // that moment stay on the stored calendar.
        Calendar mCalendar = ScheduleDateUtils.getCurrentTime();
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, month);
        mCalendar.set(Calendar.DAY_OF_MONTH, day);

        SportsScheduleManager.setSelectedCalendar(mCalendar);
    }

    public static String getSelectedDate() {
        return selectedDate;
    }

    public static void setSelectedDate(String selectedDate) {
        SportsScheduleManager.selectedDate = selectedDate;
    }

    public static String getSelectedTeamCode() {
        return selectedTeamCode;
    }

    public static void setSelectedTeamCode(String selectedCode) {
        SportsScheduleManager.selectedTeamCode = selectedCode;
    }

    public static String getSelectedLeagueCode() {
        return selectedLeagueCode;
    }

    public static void setSelectedLeagueCode(String leagueCode) {
        SportsScheduleManager.selectedLeagueCode = leagueCode;
    }

    @Nullable
    public static ArrayList<GameInfo> convertScheduleInfoList(ResponseNSMXPG_019 mSchedule) {
        // Clearing empties the list object a caller may still hold from an earlier conversion,
        // before a fresh list replaces it.
        if (scheduleItems != null) {
            scheduleItems.clear();

        }

        scheduleItems = new ArrayList<>();

        if (!(mSchedule.today == null)) {

            if ((mSchedule.today.prev != null) && mSchedule.today.prev.size() > 0) {
                parseSubScheduleItemData(mSchedule.today.prev,"PREV");
            }

            if ((mSchedule.today.live != null) && mSchedule.today.live.size() > 0) {
                parseSubScheduleItemData(mSchedule.today.live,"LIVE");
            }

            if ((mSchedule.today.end != null) && mSchedule.today.end.size() > 0) {
                parseSubScheduleItemData(mSchedule.today.end,"END");
            }

            if ((mSchedule.today.cancel != null) && mSchedule.today.cancel.size() > 0) {
                parseSubScheduleItemData(mSchedule.today.cancel,"CANCEL");
            }
        }
        return scheduleItems;
    }

    @Nullable
    public static ArrayList<GameInfo> convertScheduleWeekInfoList(ResponseNSMXPG_019 mSchedule) {
        if (scheduleItems != null) {
            scheduleItems.clear();

        }

        scheduleItems = new ArrayList<>();

        if (!(mSchedule.week == null) ) {

            if ((mSchedule.week.klpga != null) && mSchedule.week.klpga.size() > 0) {
                parseSubScheduleItemData(mSchedule.week.klpga,"KLPGA");
            }

            if ((mSchedule.week.lpga != null) && mSchedule.week.lpga.size() > 0) {
                parseSubScheduleItemData(mSchedule.week.lpga,"LPGA");
            }
        }
        return scheduleItems;
    }

    @Nullable
    public static ArrayList<GameInfo> convertScheduleWeekAllInfoList(ResponseNSMXPG_019 mSchedule) {
        if (scheduleItems != null) {
            scheduleItems.clear();

        }

        scheduleItems = new ArrayList<>();
        // week_all entries are tagged with an empty string, since they belong to no status group.
        if ((mSchedule.week_all != null) && mSchedule.week_all.size() > 0) {
            parseSubScheduleItemData(mSchedule.week_all,"");
        }

        return scheduleItems;
    }

    /**
     * Appends one GameInfo per entry, in list order, to the shared scheduleItems, so one of the
     * convert methods must create the list first. Every response field is copied across, including
     * the golf-only fields, whatever the sport.
     */
    public static void parseSubScheduleItemData(List<ResponseNSMXPG_019.ScheduleSub> mList,String whatToday) {

        for (int i=0; i < mList.size(); i++) {
            GameInfo item = new GameInfo();
            item.whatToday = whatToday;
            item.mServiceId = mList.get(i).service_id;
            item.mContentsId = mList.get(i).contents_id;
            item.mClipId = mList.get(i).clip_id;
            item.mRightTeamCode = mList.get(i).right_team_code;
            item.mRightTeamName = mList.get(i).right_team_name;
            item.mRightTeamNameShort = mList.get(i).right_team_name_short;
            item.mRightTeamNameFull = mList.get(i).right_team_name_full;

            item.mLeftTeamCode = mList.get(i).left_team_code;
            item.mLeftTeamName = mList.get(i).left_team_name;
            item.mLeftTeamNameShort = mList.get(i).left_team_name_short;
            item.mLeftTeamNameFull = mList.get(i).left_team_name_full;

            item.mGameDate = mList.get(i).game_date;
            item.mGameTime = mList.get(i).game_time;
            item.mGamePlace = mList.get(i).game_place;
            item.mRightTeamPitcher = mList.get(i).right_team_pitcher;
            item.mLeftTeamPitcher = mList.get(i).left_team_pitcher;
            item.mInningInfo = mList.get(i).inning;
            item.mTBInfo = mList.get(i).tb_gb;
            item.mRecordYn = mList.get(i).record_yn;
            item.mWebViewURL = mList.get(i).web_view_url;
            item.mPeriodState = mList.get(i).period_state;
            item.mAdminState = mList.get(i).admin_state;
            item.mRightTeamScore = mList.get(i).right_team_score;
            item.mLeftTeamScore = mList.get(i).left_team_score;
            item.mRightTeamImg_1 = mList.get(i).right_team_img_1;
            item.mRightTeamImg_2 = mList.get(i).right_team_img_2;
            item.mRightTeamImg_3 = mList.get(i).right_team_img_3;
            item.mRightTeamImg_4 = mList.get(i).right_team_img_4;
            item.mLeftTeamImg_1 = mList.get(i).left_team_img_1;
            item.mLeftTeamImg_2 = mList.get(i).left_team_img_2;
            item.mLeftTeamImg_3 = mList.get(i).left_team_img_3;
            item.mLeftTeamImg_4 = mList.get(i).left_team_img_4;

            item.mGolfGameDateEnd = mList.get(i).game_date_end;
            item.mGolfGameTitle = mList.get(i).game_title;
            item.mGolfGameRound = mList.get(i).game_round;
            item.mGolfGameGB = mList.get(i).game_gb;
            item.mGolfGameTimeEnd = mList.get(i).game_time_end;
            item.mGolfGameWeek = mList.get(i).game_week;
            item.mChannel = mList.get(i).channel;
            scheduleItems.add(item);
        }
    }

    /**
     * For example, "HT" gives 1 and an unknown code gives -1. Matching is case-sensitive, so "kt"
     * gives -1 because the list holds "KT".
     */
    public static int getKboTeamIndex(String code) {
        if (code == null) {
            return -1;
        }
        return teamCodes.indexOf(code);
    }

    /**
     * Resolves the code's position in teamCodes and returns the name at that position, so "OB"
     * gives index 3 and its display name. Null and unknown codes both return null.
     */
    public static String getKboTeamName(String code) {
        if (code == null) {
            return null;
        }
        int index = teamCodes.indexOf(code);
        return (index >= 0) ? teamNames.get(index) : null;
    }

}
