/*
 * A card view that shows the game schedule or results of one sport ("KBO", "MLB", "EPL" or "GOLF")
 * above a swipeable date or week timeline. setSportsType starts the chain: setTeamLeagueCode gets
 * the team or league list from this view, from the Btvmobile cache or through NotyManager. A
 * set…TeamInfo method then builds the picker names and rebuilds the timeline. The timeline
 * builders fill Calendar lists and reset the static selection in SportsScheduleManager, and the
 * pager setup binds adapters whose listeners call loadDailySchedule or loadWeekSchedule. Those
 * send a NotyManager request; the loader callbacks render the league's rows and may start an EPG
 * refresh through checkEPG. The selected and support team fields, selectedCalendar and
 * SportsScheduleManager's selected year, month and day are shared by all of these paths, so
 * setSportsType must run before any click or load that needs the activity.
 */
package com.evtavik.btvmobile.ui.base.cardui.cards.cardtype;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.retrofit.model.manager.NotyManager;
import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_017;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_019;
import com.evtavik.btvmobile.server.request.EpgManagerThread;
import com.evtavik.btvmobile.server.request.EpgRequest;
import com.evtavik.btvmobile.server.epg.ChannelInfo;
import com.evtavik.btvmobile.server.epg.EpgInfo;
import com.evtavik.btvmobile.server.epg.ProgramInfo2;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.base.cardui.cards.cardadapter.DailyTimeLineAdapter;
import com.evtavik.btvmobile.ui.base.cardui.cards.cardadapter.GolfTimelineAdapter;
import com.evtavik.btvmobile.ui.click.KboTeams;
import com.evtavik.btvmobile.ui.home.sports.contentinfo.GolfTodayScheduleItem;
import com.evtavik.btvmobile.ui.home.sports.contentinfo.GolfWeekScheduleItem;
import com.evtavik.btvmobile.ui.home.sports.contentinfo.KBOScheduleItem;
import com.evtavik.btvmobile.ui.home.sports.contentinfo.MLBScheduleItem;
import com.evtavik.btvmobile.zeta2.view.sports.customview.SportsScheduleManager;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.GameInfo;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.EplTeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.GolfTeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.KboTeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.TeamList;
import com.evtavik.btvmobile.ui.home.sports.popup.SportsDateViewFragment;
import com.evtavik.btvmobile.ui.home.sports.popup.SportsTeamListFragment;
import com.evtavik.btvmobile.ui.media.MediaActivity;
import com.evtavik.btvmobile.ui.schedule.ScheduleDateUtils;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.tracer.Tracer;

import java.text.Collator;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Card view 중 경기 일정/결과를 담당하는 클래스
 *
 */
public class CardViewTodayScheduleType extends LinearLayout{
    /**
     * Log tag for the Tracer calls in checkEPG and refreshCachedEpg; also passed to
     * EpgManagerThread as its name argument.
     */
    private final static String TAG ="CardViewTodayScheduleType";

    /**
     * 경기 장소로 비교하는 Comparator
     */
    private static final Comparator<GameInfo> PLACE_COMPARATOR = new Comparator<GameInfo>() {
        // One Collator instance is created with the static comparator and reused by every compare
        // call.
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(GameInfo object1, GameInfo object2) {
            return collator.compare(object1.mGamePlace, object2.mGamePlace);
        }
    };
    @Bind(R.id.CARD_LIST_TV_SCHEDULE_TITLE)
    TextView mTVGameScheduleTitle;									//일정/결과, 경기 일정, TV 중계일정

    /**
     * The no-game area and its message are shared by all four sports; each layout method shows or
     * hides it and sets its own text.
     */
    @Bind(R.id.CARD_LIST_LL_NO_GAME_AREA)
    LinearLayout mLLNoGameArea;
    @Bind(R.id.CARD_LIST_TV_NO_GAME_SCHEDULE_DESC)
    TextView mTVNoGameDesc;

    /**
     * KBO rows, month button, today button and team button live in this area; only
     * setKboScheduleLayout makes it visible.
     */
    @Bind(R.id.CARD_LIST_LL_SCHEDULE_KBO_AREA)
    LinearLayout mLLKBOScheduleArea;
    @Bind(R.id.CARD_LIST_TV_SCHEDULE_MONTH_SELECT_BTN)
    TextView mTVSelectBtnMonth;										//월 선택 버튼
    @Bind(R.id.CARD_LIST_TV_TODAY_BTN)
    TextView mTVSelectBtnToday;                                     //오늘 선택 버튼
    @Bind(R.id.CARD_LIST_TV_SCHEDULE_KBO_TEAM_SELECT_BTN)
    TextView mTVSelectBtnKBOTeam;									//팀 선택 버튼
    @Bind(R.id.CARD_LIST_VIEWPAGER_SCHEDULE_TIMELINE)
    ViewPager mVPScheduleTimeline;									//일자 뷰페이저(커스텀)
    @Bind(R.id.CARD_LIST_LL_KBO_GAME_SCHEDULE_ITEM_AREA)
    LinearLayout mLLKBOGameScheduleItemArea;						//경기 스케줄 정보가 담길 영역
    @Bind(R.id.CARD_LIST_VIEW_SCHEDULE_KBO_SELECTOR_DIVIDER)
    View mViewKboDivider;


    /**
     * MLB and EPL share this area, its month, today and team buttons, its pager and its item
     * container.
     */
    @Bind(R.id.CARD_LIST_LL_SCHEDULE_MLB_EPL_AREA)
    LinearLayout mLLMlbEplScheduleArea;
    /**
     * setMlbScheduleLayout and setEplScheduleLayout hide this setup area and the divider each time
     * they render.
     */
    @Bind(R.id.CARD_LIST_LL_MLB_EPL_SCHEDULE_TEAM_SETUP_AREA)
    LinearLayout mLLMlbEplTeamNLeagueSetupArea;
    @Bind(R.id.CARD_LIST_TV_MLB_EPL_SCHEDULE_MONTH_SELECT_BTN)
    TextView mTVMlbEplMonthSelectBtn;								//월 선택 버튼
    @Bind(R.id.CARD_LIST_TV_MLB_EPL_TODAY_BTN)
    TextView mTVMlbEplScheduleTodayBtn;                             //오늘로 이동 버튼
    @Bind(R.id.CARD_LIST_TV_MLB_EPL_SCHEDULE_TEAM_SELECT_BTN)
    TextView mTVMlbEplTeamNLeagueSelectBtn;							//팀 선택 버튼
    @Bind(R.id.CARD_LIST_VIEWPAGER_SCHEDULE_MLB_EPL_WEEK_TIMELINE)
    ViewPager mVPMlbEplScheduleTimeLine;									//일자 뷰페이저(커스텀)
    @Bind(R.id.CARD_LIST_LL_SCHEDULE_MLB_EPL_WEEK_ITEM_AREA)
    LinearLayout mLLMlbEplGameScheduleArea;							//경기 스케줄 정보가 담길 영역
    @Bind(R.id.CARD_LIST_VIEW_MLB_EPL_SCHEDULE_SELECTOR_DIVIDER)
    View mViewMlbEplDivider;

    /**
     * The golf today area is both the visible section and the parent of its rows:
     * setGolfTodayScheduleLayout removes all its children and adds the new items directly to it.
     */
    @Bind(R.id.CARD_LIST_LL_SCHEDULE_GOLF_TODAY_AREA)
    LinearLayout mLLGolfScheduleTodayArea;
    /**
     * The golf week area holds the league button, this-week button, week pager and the item area
     * below.
     */
    @Bind(R.id.CARD_LIST_LL_SCHEDULE_GOLF_WEEK_AREA)
    LinearLayout mLLGolfScheduleWeekArea;
    @Bind(R.id.CARD_LIST_TV_GOLF_SCHEDULE_LEAGUE_SELECT_BTN)
    TextView mTVGolfLeagueSelectBtn;								//리그 선택 버튼
    @Bind(R.id.CARD_LIST_TV_GOLF_THIS_WEEK_BTN)
    TextView mTVGolfScheduleThisWeekBtn;                            //이번주로 이동 버튼
    /**
     * Week pager for golf; setupGolfWeekPager gives it a GolfTimelineAdapter built from the week
     * list.
     */
    @Bind(R.id.CARD_LIST_VIEWPAGER_SCHEDULE_GOLF_WEEK_TIMELINE)
    ViewPager mVPGolfScheduleTimeLine;									//주 단위 뷰페이저(커스텀)
    @Bind(R.id.CARD_LIST_LL_SCHEDULE_GOLF_WEEK_ITEM_AREA)
    LinearLayout mLLGolfScheduleWeekItemArea;

    //===========================================================
    private BaseActivity activity = null;
    /**
     * Constructor context, used for shared preference reads and to start MediaActivity.
     */
    private Context context = null;
    /**
     * Names for the team or league picker: the all-teams or all-leagues label at position 0, then
     * the loaded names; null until a set…TeamInfo method runs with a non-empty list.
     */
    private ArrayList<String> teamDisplayNames;
    /**
     * Replaced on every setupTimelinePager call; the same field serves the KBO pager and the
     * shared MLB/EPL pager.
     */
    private DailyTimeLineAdapter timeLineAdapter;
    private GolfTimelineAdapter weekTimeLineAdapter;
    /**
     * Team lists stay null until taken from the Btvmobile cache or a team loader;
     * setTeamLeagueCode treats null or size 0 as not loaded.
     */
    private KboTeamList kboTeamDto = null;
    private TeamList mlbTeamDto = null;
    private EplTeamList eplTeamDto = null;
    private GolfTeamList golfTeamDto = null;
    /**
     * Codes and names of the sport whose team info was loaded last; for golf, teamNames holds only
     * the leagues kept by setGolfTeamInfo while teamCodes keeps every code.
     */
    private List<String> teamCodes;
    private List<String> teamNames;

    /**
     * Current filter; an empty code means all teams or all leagues, and the name is the label
     * shown on the team or league button.
     */
    private String selectedTeamName = "";
    private String selectedTeamCode = "";
    /**
     * Favourite team, read from the "STRING_MY_KBO_TEAM_CODE" preference or set by setSupportTeam;
     * item refreshes and refreshSchedule reload with this code.
     */
    private String supportTeamName = "";
    private String supportTeamCode = "";
    /**
     * Drives every branch in this view; stays "KBO" until setSportsType replaces it.
     */
    private String sportsType = "KBO";
    private String currentTimelineText = "";

    /**
     * Only read on the GOLF path: true builds the daily list (today's broadcasts), false builds
     * the week timeline.
     */
    private boolean isDailyMode = false;

    /**
     * Calendar of the last loaded day or week; null until the first load, and setSupportTeam and
     * refreshSchedule depend on it being set.
     */
    private Calendar selectedCalendar = null;

    /**
     * Nothing loads here; the view waits for setSportsType.
     */
    public CardViewTodayScheduleType(Context context) {
        super(context);
        this.context = context;
        inflate(context, R.layout.card_view_game_schedule, this);
        // Binding must come after inflate, because the @Bind ids are looked up among the views
        // just added to this layout.
        ButterKnife.bind(this, this);
    }

    /**
     * Entry point from the owner: the activity is kept for dialogs and for creating NotyManager,
     * and setTeamLeagueCode then starts the team-list and timeline chain.
     */
    public void setSportsType(BaseActivity activity, String sportsTypeCode, boolean isDailyMode){
        this.activity = activity;
        this.sportsType = sportsTypeCode;
        this.isDailyMode = isDailyMode;

        setTeamLeagueCode(this.sportsType);
    }

    /**
     * The name comes from KboTeams, not from kboTeamDto; an empty code selects the all-teams
     * label. The reload runs only when a day was already chosen, so a call before the first
     * timeline just sets fields and the KBO button text.
     */
    public void setSupportTeam(String supportTeamCode){
        this.supportTeamCode = supportTeamCode;
        this.supportTeamName = KboTeams.getTeamName(this.supportTeamCode);
        this.selectedTeamCode = this.supportTeamCode;
        if(TextUtils.isEmpty(this.selectedTeamCode)){
            this.selectedTeamName = "팀 전체";
        }else{
            this.selectedTeamName = this.supportTeamName;
        }

        mTVSelectBtnKBOTeam.setText(this.selectedTeamName);
        if(selectedCalendar != null){
            loadDailySchedule(sportsType, selectedTeamCode, selectedCalendar);
        }
    }

    /**
     * Per sport: a list already held by this view only rebuilds the timeline; otherwise the
     * Btvmobile cache is tried, and only when that is empty a NotyManager request is sent whose
     * loader stores the list and rebuilds. A null code does nothing, and an unknown code only
     * updates SportsScheduleManager's sport type.
     */
    private void setTeamLeagueCode(String sportsTypeCode){
        if(sportsTypeCode != null){
            // Passes the sportsType field, not the parameter; both match when called from
            // setSportsType.
            SportsScheduleManager.setSportsType(sportsType);

            if(sportsTypeCode.equals("KBO")){
                if(kboTeamDto != null && kboTeamDto.getSize() > 0){
                    // When logged in, a saved favourite code becomes the selection and its name
                    // comes from the loaded list; with no saved code the label becomes all teams
                    // and the code is left unchanged.
                    if(Btvmobile.getIsLogin()){
                        supportTeamCode = (String) MTVUtils.getSharedPreferences(context, "STRING_MY_KBO_TEAM_CODE");
                        if(!TextUtils.isEmpty(supportTeamCode)){
                            if(kboTeamDto == null){
                                selectedTeamCode = "";
                                selectedTeamName = "팀 전체";
                            }else{
                                selectedTeamCode = supportTeamCode;
                                supportTeamName = kboTeamDto.getTeamName(supportTeamCode);
                                selectedTeamName = supportTeamName;
                            }
                        }else{
                            selectedTeamName = "팀 전체";
                        }
                    }else{
                        // When logged out, an existing team choice is kept; only an empty code is
                        // reset to the all-teams label.
                        if(TextUtils.isEmpty(selectedTeamCode)){
                            selectedTeamCode = "";
                            selectedTeamName = "팀 전체";
                        }
                    }

                    refreshDailyTimeline(sportsType);
                }else{
                    supportTeamCode = (String) MTVUtils.getSharedPreferences(context, "STRING_MY_KBO_TEAM_CODE");
                    kboTeamDto = Btvmobile.getInstance().getKboTeamDto();
                    // The cached KBO list is reused only when the saved code equals the app's
                    // stored my-team code; otherwise the list is requested again with the
                    // favourite code so the cache stays keyed to it.
                    if(kboTeamDto != null && kboTeamDto.getSize() > 0 && supportTeamCode.equals(Btvmobile.getInstance().getMyTeamCode())){
                        setKboTeamInfo(kboTeamDto);
                    }else{
                        // The reply arrives in kboTeamLoader, which caches the list and calls
                        // setKboTeamInfo.
                        NotyManager.getInstance().loadKboTeamInfo(kboTeamLoader, supportTeamCode);
                    }
                }
            }else if(sportsTypeCode.equals("MLB")){
                if(mlbTeamDto != null && mlbTeamDto.getSize() > 0){
                    if(TextUtils.isEmpty(selectedTeamCode)){
                        selectedTeamCode = "";
                        selectedTeamName = "팀 전체";
                    }

                    refreshDailyTimeline(sportsType);
                }else{
                    mlbTeamDto = Btvmobile.getInstance().getMlbTeamDto();
                    if(mlbTeamDto != null && mlbTeamDto.getSize() > 0){
                        setMlbTeamInfo(mlbTeamDto);
                    }else{
                        NotyManager.getInstance().loadMlbTeamInfo(mlbTeamLoader);
                    }
                }
            }else if(sportsTypeCode.equals("EPL")){
                if(eplTeamDto != null && eplTeamDto.getSize() > 0){
                    if(TextUtils.isEmpty(selectedTeamCode)){
                        selectedTeamCode = "";
                        selectedTeamName = "팀 전체";
                    }
                    refreshDailyTimeline(sportsType);
                }else{
                    eplTeamDto = Btvmobile.getInstance().getEplTeamDto();
                    if(eplTeamDto != null && eplTeamDto.getSize() > 0){
                        setEplTeamInfo(eplTeamDto);
                    }else{
                        NotyManager.getInstance().loadEplTeamInfo(eplTeamLoader);
                    }
                }
            }else if(sportsTypeCode.equals("GOLF")){
                // Golf only sets the all-leagues label for an empty code; the code itself is not
                // touched.
                if(golfTeamDto != null && golfTeamDto.getSize() > 0){
                    if(TextUtils.isEmpty(selectedTeamCode)){
                        selectedTeamName = "리그 전체";
                    }
                    // In daily mode the GOLF branch of applyDailyTimeline builds no pager and
                    // loads today's list directly.
                    if(this.isDailyMode){
                        refreshDailyTimeline(sportsType);
                    }else{
                        refreshWeekTimeline();
                    }
                }else{
                    golfTeamDto = Btvmobile.getInstance().getGolfTeamDto();
                    if(golfTeamDto != null && golfTeamDto.getSize() > 0) {
                        setGolfTeamInfo(golfTeamDto);
                    }else{
                        NotyManager.getInstance().loadGolfTeamInfo(golfTeamLoader);
                    }
                }
            }
        }
    }

    // 타임라인 새로고침 호출
    private void refreshDailyTimeline(String sportsTypeCode){
        ArrayList<Calendar> tmpCalendars = buildDailyItems();
        applyDailyTimeline(this.sportsType, tmpCalendars);
    }

    /**
     * Rebuilds the whole year for strYear and then loads the first day of strMonth through
     * applyMonthTimeline.
     */
    private void refreshMonthTimeline(String sportsType, String strYear, String strMonth){
        ArrayList<Calendar> tmpCalendars = buildMonthItems(strYear, strMonth);
        applyMonthTimeline(this.sportsType, strYear, strMonth, tmpCalendars);
    }

    /**
     * Week mode for golf: builds the week list, then binds the week pager and loads the current
     * week.
     */
    private void refreshWeekTimeline() {
        ArrayList<Calendar> tmpCalendars = buildWeekItems();
        applyWeekTimeline(tmpCalendars);
    }

    /**
     * The empty list created first is replaced by the builder's result.
     */
    private ArrayList<Calendar> buildDailyItems(){
        ArrayList<Calendar> calendars = new ArrayList<Calendar>();
        calendars = getTimeLineItemsYYYYMMDD();
        return calendars;
    }

    private ArrayList<Calendar> buildMonthItems(String strYear, String strMonth){
        ArrayList<Calendar> calendars = new ArrayList<Calendar>();
        calendars = buildMonthTimeline(strYear, strMonth);
        return calendars;
    }

    private ArrayList<Calendar> buildWeekItems(){
        ArrayList<Calendar> calendars = new ArrayList<Calendar>();
        calendars = getTimeLineItemsYYYYMMW();
        return calendars;
    }

    // 타임라인 시작
    // 해당 년도의 일자를 앞뒤 빈 항목과 함께 Calendar 객체 배열로 생성하여 넘겨준다.
    private ArrayList<Calendar> getTimeLineItemsYYYYMMDD() {
        // Builds the current year's day list and resets SportsScheduleManager's selected date to today.
        // Calendar.MONTH is 0-based, so 1 is added before storing.
        ArrayList<Calendar> currentCalendars = new ArrayList<Calendar>();
        GregorianCalendar calendar = new GregorianCalendar();
        int curYear= calendar.get(Calendar.YEAR);

        int nToday = calendar.get(Calendar.DATE);
        int curMonth = calendar.get(Calendar.MONTH);

        // 당일 선택 초기화.
        SportsScheduleManager.setSelectedYear(curYear);
        SportsScheduleManager.setSelectedMonth(curMonth+1);
        SportsScheduleManager.setSelectedDay(nToday);

        // Length follows GregorianCalendar.isLeapYear: 366 days in a leap year, otherwise 365.
        int total = 0;
        if (calendar.isLeapYear(curYear))
            total = 366;
        else
            total = 365;

        // Two epoch placeholders sit at each end. Example: 365 days gives range 369 and rangeEnd
        // 367, so indices 2 to 366 hold real days and 0, 1, 367 and 368 hold placeholders.
        int range = total + 4;
        int rangeEnd = 0;

        rangeEnd = range - 2;

        for (int idx = 0; idx < range; idx++) {
            if (idx >= 2 && idx < rangeEnd) {
                Calendar currentCalendar = ScheduleDateUtils.getCurrentTime();
                currentCalendar.set(Calendar.YEAR, curYear); // 년도를 해당년도로 설정해주고
                currentCalendar.set(Calendar.MONTH, Calendar.JANUARY);
                // DATE is set past January's end on purpose: a lenient Calendar rolls over, so idx
                // 2 gives DATE 1 (first of January) and idx 33 gives DATE 32, the first of
                // February. Day-of-year d therefore sits at index d + 1.
                currentCalendar.set(Calendar.DATE, idx - 1); // 1월 1일부터 차례로 설정한다.
                currentCalendars.add(currentCalendar);
            } else {
                // Placeholders are Calendars set to epoch millis 0.
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.setTimeInMillis(0);
                currentCalendars.add(currentCalendar);
            }

        }
        return currentCalendars;
    }

    /**
     * The list is the same full-year list as the daily builder, for strYear; strMonth does not
     * change the list, only the selected date, which is reset to day 1 of that month. strMonth is
     * taken as 1-based, and a non-numeric string makes Integer.parseInt throw
     * NumberFormatException.
     */
    private ArrayList<Calendar> buildMonthTimeline(String strYear, String strMonth) {
        ArrayList<Calendar> currentCalendars = new ArrayList<Calendar>();
        // This GregorianCalendar is used only for isLeapYear.
        GregorianCalendar calendar = new GregorianCalendar();
        Calendar today =  ScheduleDateUtils.getCurrentTime();

        int curYear = Integer.parseInt(strYear);
        int curMonth = Integer.parseInt(strMonth);

        // 선택한 월의 1일로 초기화.
        SportsScheduleManager.setSelectedYear(curYear);
        SportsScheduleManager.setSelectedMonth(curMonth);
        SportsScheduleManager.setSelectedDay(1);

        int total = 0;
        if (calendar.isLeapYear(curYear))
        {
            total = 366;
        }
        else
        {
            total = 365;
        }

        int range = total + 4;
        int rangeEnd = range - 2;

        for (int idx = 0; idx < range; idx++) {
            // Unlike the daily builder, placeholders here also start from getCurrentTime before
            // being set to epoch 0.
            Calendar currentCalendar = ScheduleDateUtils.getCurrentTime();
            if (idx >= 2 && idx < rangeEnd)
            {
                currentCalendar.set(Calendar.YEAR, curYear); // 년도를 해당년도로 설정해주고
                currentCalendar.set(Calendar.MONTH, Calendar.JANUARY);
                currentCalendar.set(Calendar.DATE, idx - 1); // 1월 1일부터 차례로 설정한다.
                currentCalendars.add(currentCalendar);
            }
            else
            {
                currentCalendar.setTimeInMillis(0);
                currentCalendars.add(currentCalendar);
            }
        }
        return currentCalendars;

    }

    /**
     * Builds a 55-entry week list for the current year. Index 0 and index 54 are epoch
     * placeholders, and index w from 1 to 53 holds week w. Each week is set on a fresh
     * current-time Calendar, so the weekday and time of day carry over from now. The selected date
     * in SportsScheduleManager is reset to today, with the month stored 1-based.
     */
    private ArrayList<Calendar> getTimeLineItemsYYYYMMW() {
        ArrayList<Calendar> currentCalendars = new ArrayList<Calendar>();
        GregorianCalendar calendar = new GregorianCalendar();
        int curYear= calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH);
        int nToday= calendar.get(Calendar.DATE);

        // 당일 선택 초기화
        SportsScheduleManager.setSelectedYear(curYear);
        SportsScheduleManager.setSelectedMonth(curMonth+1);
        SportsScheduleManager.setSelectedDay(nToday);

        int rangeEnd = 0;

        int total = 53;
        // With total 53, rangeEnd is 3, so the test below becomes 2 <= idx < 55: idx 1 and idx 55
        // become placeholders.
        rangeEnd = 56 - total;

        for (int idx = 1; idx < 56; idx++)
        {
            if (idx >= rangeEnd - 1 && idx < rangeEnd -1 + total) // 시작주, 마지막주 제외.
            {
                Calendar currentCalendar = ScheduleDateUtils.getCurrentTime();
                // Week numbers follow the Calendar's locale rules for first day of week and
                // minimal days in week; in a year with fewer than 53 weeks, week 53 rolls into the
                // next year on a lenient Calendar.
                currentCalendar.set(Calendar.WEEK_OF_YEAR, idx - 1);
                currentCalendars.add(currentCalendar);
            }
            else {
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.setTimeInMillis(0);
                currentCalendars.add(currentCalendar);
            }
        }
        return currentCalendars;

    }

    /**
     * 오늘 날짜 기준으로 타임라인 구성
     */
    private void applyDailyTimeline(String sportsType, ArrayList<Calendar> tmpCalendars){
        // KBO re-reads the saved team from preferences and selects it only when KboTeams gives it
        // a non-empty type name. Otherwise the support team is cleared. GOLF builds no pager and
        // loads the day at todayinYear directly. MLB and EPL only set up the pager.
        if(this.sportsType != null){
            // Used directly as a list index and as the pager position for the daily list.
            int todayinYear = SportsScheduleManager.getCurrentDate();
            if (this.sportsType.equals("KBO")){
                setupTimelinePager(this.sportsType, tmpCalendars, todayinYear);
                mTVGameScheduleTitle.setText("일정/결과");
                String strMyTeamCode = "";
                strMyTeamCode = (String) MTVUtils
                        .getSharedPreferences(context,
                                "STRING_MY_KBO_TEAM_CODE");
                if(!TextUtils.isEmpty(strMyTeamCode)){
                    this.supportTeamCode = (String) MTVUtils
                            .getSharedPreferences(context,
                                    "STRING_MY_KBO_TEAM_CODE");
                    // tmpbool is true only when the enum constant returned for the saved code has
                    // an empty name; then the support team is cleared.
                    boolean tmpbool = TextUtils.isEmpty(KboTeams.getTeamType(this.supportTeamCode).name());
                    if(!tmpbool){
                        this.supportTeamName= KboTeams.getTeamName(supportTeamCode);
                        this.selectedTeamCode = this.supportTeamCode;
                        this.selectedTeamName = this.supportTeamName;
                    }else{
                        this.supportTeamCode = "";
                        this.supportTeamName = "";
                    }
                }else{
                    this.supportTeamCode = "";
                    this.supportTeamName = "";
                }

                // Stores the list entry at todayinYear as the selected Calendar after the pager
                // has been set up with the same index.
                SportsScheduleManager.setSelectedCalendar(tmpCalendars.get(todayinYear));
            }else if (this.sportsType.equals("MLB")){
                setupTimelinePager(this.sportsType, tmpCalendars, todayinYear);
                mTVGameScheduleTitle.setText("일정/결과");
            }else if (this.sportsType.equals("EPL")){
                setupTimelinePager(this.sportsType, tmpCalendars, todayinYear);
                mTVGameScheduleTitle.setText("일정/결과");
            }else if (this.sportsType.equals("GOLF")){
                Calendar calendar = tmpCalendars.get(todayinYear);
                loadDailySchedule("GOLF", this.selectedTeamCode, calendar);
            }
        }
    }

    /**
     * strMonth is 1-based, so 1 is subtracted for Calendar. Example: strMonth "3" becomes Calendar
     * month 2, and in a 365-day year the first of that month has DAY_OF_YEAR 60, which becomes the
     * pager index.
     */
    private void applyMonthTimeline(String sportsType, String strYear, String strMonth, ArrayList<Calendar> tmpCalendars){
        if(this.sportsType != null){
            Calendar cal = Calendar.getInstance();
            // Only year, month and day are set, so cal keeps the current time of day.
            cal.set(Integer.parseInt(strYear), Integer.parseInt(strMonth)-1, 1);
            int todayinYear = cal.get(Calendar.DAY_OF_YEAR);
            if (this.sportsType.equals("KBO")){
                setupTimelinePager(this.sportsType, tmpCalendars, todayinYear);
                mTVGameScheduleTitle.setText("일정/결과");
                String strMyTeamCode = "";
                strMyTeamCode = (String) MTVUtils
                        .getSharedPreferences(context,
                                "STRING_MY_KBO_TEAM_CODE");
                if(!TextUtils.isEmpty(strMyTeamCode)){
                    this.supportTeamCode = (String) MTVUtils
                            .getSharedPreferences(context,
                                    "STRING_MY_KBO_TEAM_CODE");
                    boolean tmpbool = TextUtils.isEmpty(KboTeams.getTeamType(this.supportTeamCode).name());
                    if(!tmpbool){
                        this.supportTeamName= KboTeams.getTeamName(supportTeamCode);
                        this.selectedTeamCode = this.supportTeamCode;
                        this.selectedTeamName = this.supportTeamName;
                    }else{
                        this.supportTeamCode = "";
                        this.supportTeamName = "";
                    }
                }else{
                    this.supportTeamCode = "";
                    this.supportTeamName = "";
                }

                // Unlike the daily path, KBO, MLB and EPL here load the first of the chosen month
                // from cal, not from a list entry.
                loadDailySchedule("KBO", this.selectedTeamCode, cal);
            }else if (this.sportsType.equals("MLB")){
                setupTimelinePager(this.sportsType, tmpCalendars, todayinYear);
                mTVGameScheduleTitle.setText("일정/결과");
                loadDailySchedule("MLB", this.selectedTeamCode, cal);
            }else if (this.sportsType.equals("EPL")){
                setupTimelinePager(this.sportsType, tmpCalendars, todayinYear);
                mTVGameScheduleTitle.setText("일정/결과");
                loadDailySchedule("EPL", this.selectedTeamCode, cal);
            }else if (this.sportsType.equals("GOLF")){
                // GOLF builds no pager on the month path and loads the first of the month as a
                // day.
                loadDailySchedule("GOLF", this.selectedTeamCode, cal);
            }
        }
    }

    /**
     * The current week from SportsScheduleManager is used as the index; with the week list layout,
     * position w holds week w, and that week is loaded right after the pager is bound.
     */
    private void applyWeekTimeline(ArrayList<Calendar> tmpCalendars){
        int todayinYear = SportsScheduleManager.getCurrentWeekOfYear();
        setupGolfWeekPager(tmpCalendars, todayinYear);

        Calendar calendar = tmpCalendars.get(todayinYear);
        loadWeekSchedule(this.selectedTeamCode, calendar);
    }

    /**
     * 타임라인 날짜 뷰페이저
     * @param todayinYear 선택할 항목 위치
     */
    private void setupTimelinePager(String sportsCode, ArrayList<Calendar> tmpCalendars, int todayinYear){
        // selectedCalendar and the title text come from the entry at todayinYear before any
        // adapter is built; GOLF gets no adapter here.
        if(this.sportsType != null){
            this.selectedCalendar = tmpCalendars.get(todayinYear);
            this.currentTimelineText = getTimelineText(this.selectedCalendar);
            int tmpDayinYear = todayinYear;
            // Only the adapter position is raised from 1 to 2; the pager item below still uses
            // todayinYear - 1.
            if(todayinYear == 1){
                tmpDayinYear = todayinYear+1;
            }

            // KBO uses its own pager; MLB and EPL share mVPMlbEplScheduleTimeLine, and each call
            // replaces timeLineAdapter.
            if(this.sportsType.equals("KBO")){
                timeLineAdapter	= new DailyTimeLineAdapter(this.activity, mVPScheduleTimeline, tmpCalendars, "KBO", this.selectedTeamCode, timeLineListener);										// ScheduleTimeLine 뷰페이저 어댑터를 연결한다.
                mVPScheduleTimeline.setAdapter(timeLineAdapter);
                timeLineAdapter.setCurrentPosition(tmpDayinYear);
                mVPScheduleTimeline.setOffscreenPageLimit(1);		// Offscreenpagelimit 를 줌으로써 2개의 추가 페이지가 메모리에 추가
                // Pager item is todayinYear - 1 while the adapter position is tmpDayinYear, which
                // is todayinYear except when that is 1.
                mVPScheduleTimeline.setCurrentItem(todayinYear - 1);
            }else if(this.sportsType.equals("MLB")){
                timeLineAdapter	= new DailyTimeLineAdapter(this.activity, mVPMlbEplScheduleTimeLine, tmpCalendars, "MLB", this.selectedTeamCode, timeLineListener);										// ScheduleTimeLine 뷰페이저 어댑터를 연결한다.
                mVPMlbEplScheduleTimeLine.setAdapter(timeLineAdapter);
                timeLineAdapter.setCurrentPosition(tmpDayinYear);
                mVPMlbEplScheduleTimeLine.setOffscreenPageLimit(1);		// Offscreenpagelimit 를 줌으로써 2개의 추가 페이지가 메모리에 추가
                mVPMlbEplScheduleTimeLine.setCurrentItem(todayinYear - 1);
            }else if(this.sportsType.equals("EPL")){
                timeLineAdapter	= new DailyTimeLineAdapter(this.activity, mVPMlbEplScheduleTimeLine, tmpCalendars, "EPL", this.selectedTeamCode, timeLineListener);										// ScheduleTimeLine 뷰페이저 어댑터를 연결한다.
                mVPMlbEplScheduleTimeLine.setAdapter(timeLineAdapter);
                timeLineAdapter.setCurrentPosition(tmpDayinYear);
                mVPMlbEplScheduleTimeLine.setOffscreenPageLimit(1);		// Offscreenpagelimit 를 줌으로써 2개의 추가 페이지가 메모리에 추가
                mVPMlbEplScheduleTimeLine.setCurrentItem(todayinYear - 1);
            }
        }
    }

    /**
     * The golf adapter gets the current league code; its position is todayinYear while the pager
     * item is todayinYear - 1, as with the daily pager.
     */
    private void setupGolfWeekPager(ArrayList<Calendar> tmpCalendars, int todayinYear){
        this.weekTimeLineAdapter = new GolfTimelineAdapter(this.activity, mVPGolfScheduleTimeLine, tmpCalendars, "GOLF", this.selectedTeamCode, weekTimeLineListener);										// ScheduleTimeLine 뷰페이저 어댑터를 연결한다.
        this.selectedCalendar = tmpCalendars.get(todayinYear);
        this.currentTimelineText = getTimelineText(this.selectedCalendar);
        mVPGolfScheduleTimeLine.setAdapter(weekTimeLineAdapter);
        weekTimeLineAdapter.setCurrentPosition(todayinYear);

        mVPGolfScheduleTimeLine.setOffscreenPageLimit(1);		// Offscreenpagelimit 를 줌으로써 2개의 추가 페이지가 메모리에 추가
        mVPGolfScheduleTimeLine.setCurrentItem(todayinYear - 1);

    }

    /**
     * 타임라인 날짜 뷰페이저 스크롤 리스너
     */
    private DailyTimeLineAdapter.DayTimelineListener timeLineListener = new DailyTimeLineAdapter.DayTimelineListener() {
        @Override
        public void OnNoticeVPTimeLineItmes(String strTitle,
                                            String strCurrentItem, Calendar currentCalendar) {
            // Runs when the daily pager reports a new item; the sport type is written back to
            // SportsScheduleManager before loading.
            SportsScheduleManager.getSelectItemYYYYMMDD(currentCalendar);
            SportsScheduleManager.setSportsType(sportsType);

            selectedCalendar = currentCalendar;

            // With no team selected, KBO passes supportTeamCode, but loadDailySchedule still sends
            // an empty code while the label is all teams; MLB and EPL pass the empty code.
            if(selectedTeamCode.equals("") || selectedTeamCode.isEmpty()){
                if(sportsType.equals("KBO")){
                    loadDailySchedule(sportsType, supportTeamCode, currentCalendar);
                }else{
                    loadDailySchedule(sportsType, selectedTeamCode, currentCalendar);
                }
            }else{
                loadDailySchedule(sportsType, selectedTeamCode, currentCalendar);
            }
        }
    };

    private GolfTimelineAdapter.GolfTimelineListener weekTimeLineListener  = new GolfTimelineAdapter.GolfTimelineListener() {
        @Override
        public void OnNoticeVPTimeLineItmes(String strTitle,
                                            String strCurrentItem, Calendar currentCalendar) {
            // Golf week pager moves reload that week with the current league filter.
            SportsScheduleManager.getSelectItemYYYYMMW(currentCalendar);
            SportsScheduleManager.setSportsType(sportsType);

            selectedCalendar = currentCalendar;
            loadWeekSchedule(selectedTeamCode, selectedCalendar);
        }
    };

    /**
     * KBO경기 일정 Array (선택한 팀 경기를 앞으로 정렬)
     * @param kboSchedule
     * @return
     */
    private ArrayList<GameInfo> prioritizeTeamGames(ArrayList<GameInfo> kboSchedule) {
        // An empty or null selection returns the input list itself, not a copy.
        ArrayList<GameInfo> tmpKboSchedules =  new ArrayList<GameInfo>();

        if(this.selectedTeamCode == null || TextUtils.isEmpty(this.selectedTeamCode)){
            return kboSchedule;
        }

        int indexFirst = 0;
        for (int idx = 0; idx < kboSchedule.size(); idx++) {
            if (kboSchedule.get(idx).mLeftTeamCode.equals(this.selectedTeamCode) ||  kboSchedule.get(idx).mRightTeamCode.equals(this.selectedTeamCode) ) {
                // Each matching game is inserted at index 0, so the selected team's games come out
                // in reverse of input order while the others keep theirs. Example: A and B involve
                // the team and C does not, input A, C, B gives B, A, C.
                tmpKboSchedules.add(indexFirst, kboSchedule.get(idx));
            }
        }
        for (int idx = 0; idx < kboSchedule.size(); idx++) {
            if (kboSchedule.get(idx).mLeftTeamCode.equals(this.selectedTeamCode) ||  kboSchedule.get(idx).mRightTeamCode.equals(this.selectedTeamCode) ) {
                // 선택한 팀 경기는 이미 추가했으므로 skip..
            }else{
                tmpKboSchedules.add(kboSchedule.get(idx));
            }
        }

        return tmpKboSchedules;
    }

    /**
     * 각 리그별 경기 일정 카드 생성
     * @param kboSchedule
     */
    private void setKboScheduleLayout(ArrayList<GameInfo>  kboSchedule){
        // Shows only the KBO area; the other league areas are hidden each time rows are rendered.
        mLLKBOScheduleArea.setVisibility(View.VISIBLE);
        mLLMlbEplScheduleArea.setVisibility(View.GONE);
        mLLGolfScheduleTodayArea.setVisibility(View.GONE);
        mLLGolfScheduleWeekArea.setVisibility(View.GONE);
		
		/* 이전 데이터를 지웁니다. */
        if(this.mLLKBOGameScheduleItemArea != null){
            // Old rows are removed before new ones are added, so a reply replaces the list instead
            // of appending.
            this.mLLKBOGameScheduleItemArea.removeAllViews();
        }

        // An empty list shows the no-game message; the loop below then adds nothing.
        if(kboSchedule.size() <= 0){
            mLLNoGameArea.setVisibility(View.VISIBLE);
            mTVNoGameDesc.setText("선택한 일자는 경기가 없습니다.");

        }else{
            mLLNoGameArea.setVisibility(View.GONE);
        }


        if(!this.selectedTeamName.equals("") && this.selectedTeamName != null){
            mTVSelectBtnKBOTeam.setText(this.selectedTeamName);
        }else{
            mTVSelectBtnKBOTeam.setText("팀 전체");
        }
        // Sorting changes the list passed in, which is the same list the loader later gives
        // checkEPG.
        Collections.sort(kboSchedule, PLACE_COMPARATOR);
        ArrayList<GameInfo> tmpKboSchedule = new ArrayList<GameInfo>();
        tmpKboSchedule = prioritizeTeamGames(kboSchedule);

        String tmpGameTime = "";
        String strLeftTeamName ="";
        String strRightTeamName ="";

        SportsScheduleManager.TeamCode selectLeftTeamCode = null;
        SportsScheduleManager.TeamCode selectRightTeamCode =null;

        for (int idx = 0; idx < tmpKboSchedule.size(); idx++) {
            String strStadiumsName = "";
            // Each row is built with the application context plus the activity and reports play
            // and refresh through kboItemListener.
            KBOScheduleItem kboItem = new KBOScheduleItem(Btvmobile.getInstance().getApplicationContext(), activity, kboItemListener);

            String strInning = tmpKboSchedule.get(idx).mInningInfo;
            String strTB = "";
            if(tmpKboSchedule.get(idx).mTBInfo != null){
                // "T" gives the top-of-inning suffix and "B" the bottom-of-inning suffix; any
                // other value or null leaves it empty.
                if(tmpKboSchedule.get(idx).mTBInfo.equals("T")){
                    strTB = "회초";
                }else{
                    if(tmpKboSchedule.get(idx).mTBInfo.equals("B")){
                        strTB = "회말";
                    }
                }
            }

            // END and CANCEL show the formatted game date, PREV shows the formatted start time,
            // and any other state, such as LIVE, shows no time text.
            if(tmpKboSchedule.get(idx).mAdminState.equals("END") || tmpKboSchedule.get(idx).mAdminState.equals("CANCEL")){
                if (!TextUtils.isEmpty(tmpKboSchedule.get(idx).mGameDate)) {
                    tmpGameTime = ScheduleDateUtils.getInputDateMMddDays(tmpKboSchedule.get(idx).mGameDate);
                }
                else {
                    tmpGameTime = "";
                }

            }
            else if (tmpKboSchedule.get(idx).mAdminState.equals("PREV")){
                if (!TextUtils.isEmpty(tmpKboSchedule.get(idx).mGameTime)) {
                    tmpGameTime = ScheduleDateUtils.changeGameTimeFormat(tmpKboSchedule.get(idx).mGameTime);
                }
                else {
                    tmpGameTime = "";
                }
            }
            else {
                tmpGameTime = "";
            }

            ResponseNSMXPG_019.Channel channel = tmpKboSchedule.get(idx).mChannel;
            if (channel != null) {

                if (channel.channelName != null) {
                    strStadiumsName = channel.channelName;
                }
            }
            // Without a loaded team list or with an empty team code, the loop ends here, and this
            // game and all later ones get no row.
            if((this.kboTeamDto != null) && !TextUtils.isEmpty(tmpKboSchedule.get(idx).mLeftTeamCode)){
                strLeftTeamName = this.kboTeamDto.getTeamName(tmpKboSchedule.get(idx).mLeftTeamCode);
            }else{
                break;
            }

            if((this.kboTeamDto != null) && !TextUtils.isEmpty(tmpKboSchedule.get(idx).mRightTeamCode)){
                strRightTeamName = this.kboTeamDto.getTeamName(tmpKboSchedule.get(idx).mRightTeamCode);
            }else{
                break;
            }
            //이미지에 쓰이는 값	//Enum이랑 kboteamcode랑 연결하기 위함

            for(SportsScheduleManager.TeamCode teamCode : SportsScheduleManager.TeamCode.values()) {

                if (teamCode.getIndex() == SportsScheduleManager.getKboTeamIndex(tmpKboSchedule.get(idx).mLeftTeamCode)) {
                    selectLeftTeamCode = teamCode;
                    break;
                }
            }

            for(SportsScheduleManager.TeamCode teamCode : SportsScheduleManager.TeamCode.values()) {

                if (teamCode.getIndex() == SportsScheduleManager.getKboTeamIndex(tmpKboSchedule.get(idx).mRightTeamCode)) {
                    selectRightTeamCode = teamCode;
                    break;
                }
            }

            // The row receives display names, TeamCode constants, state, ids, channel and the
            // whole GameInfo, and rows are added in the prioritized order.
            kboItem.setGameSchedule(strLeftTeamName, selectLeftTeamCode, tmpGameTime, tmpKboSchedule.get(idx).mGamePlace ,
                    tmpKboSchedule.get(idx).mLeftTeamPitcher ,tmpKboSchedule.get(idx).mRightTeamPitcher ,strInning ,strTB ,
                    tmpKboSchedule.get(idx).mLeftTeamScore, tmpKboSchedule.get(idx).mRightTeamScore, strRightTeamName
                    , selectRightTeamCode, tmpKboSchedule.get(idx).mAdminState
                    , tmpKboSchedule.get(idx).mServiceId, tmpKboSchedule.get(idx).mClipId, tmpKboSchedule.get(idx).mContentsId, tmpKboSchedule.get(idx).mChannel, tmpKboSchedule.get(idx));
            this.mLLKBOGameScheduleItemArea.addView(kboItem);

        }
    }

    /**
     * Shows the shared MLB/EPL area with its setup area and divider hidden; rows come from
     * filterTodayGames, which reorders and may drop games.
     */
    private void setMlbScheduleLayout(ArrayList<GameInfo>  mlbSchedule){
        mLLMlbEplScheduleArea.setVisibility(View.VISIBLE);
        mLLMlbEplTeamNLeagueSetupArea.setVisibility(View.GONE);
        mViewMlbEplDivider.setVisibility(View.GONE);
        mLLKBOScheduleArea.setVisibility(View.GONE);
        mLLGolfScheduleTodayArea.setVisibility(View.GONE);
        mLLGolfScheduleWeekArea.setVisibility(View.GONE);

		/* 이전 데이터를 지웁니다. */
        if(this.mLLMlbEplGameScheduleArea != null){
            this.mLLMlbEplGameScheduleArea.removeAllViews();
        }

        // The no-game message depends on the raw list size, so a non-empty reply that
        // filterTodayGames empties shows neither rows nor the message.
        if(mlbSchedule.size() <= 0){
            mLLNoGameArea.setVisibility(View.VISIBLE);
            mTVNoGameDesc.setText("선택한 일자는 경기가 없습니다.");
        }else{
            mLLNoGameArea.setVisibility(View.GONE);
        }

        ArrayList<GameInfo> tmpKboSchedule = new ArrayList<GameInfo>();
        tmpKboSchedule = filterTodayGames(mlbSchedule);

        for (int idx = 0; idx < tmpKboSchedule.size(); idx++) {
            String strChannelName = "";
            String strGameDate = "";
            String strStateCont = "";

            String strMlbHomeName = "";
            String strMlbHomeScore = "";
            String strMlbAwayName = "";
            String strMlbAwayScore = "";

            MLBScheduleItem mlbItem = new MLBScheduleItem(Btvmobile.getInstance().getApplicationContext(), this.activity, mlbItemListener);

            // END shows only the date; PREV and LIVE show the date plus the formatted start time;
            // other states, such as CANCEL, leave both empty.
            if(tmpKboSchedule.get(idx).mAdminState.equals("END")){//결과 EndCaseSmallFont
                strGameDate = ScheduleDateUtils.getInputDateMMddDays(tmpKboSchedule.get(idx).mGameDate);
            }else if(tmpKboSchedule.get(idx).mAdminState.equals("PREV") || tmpKboSchedule.get(idx).mAdminState.equals("LIVE")){//일정 PREV PRECase
                strGameDate = ScheduleDateUtils.getInputDateMMddDays(tmpKboSchedule.get(idx).mGameDate);
                strStateCont = ScheduleDateUtils.changeGameTimeFormat(tmpKboSchedule.get(idx).mGameTime);
            }

            if (tmpKboSchedule.get(idx).mChannel != null) {
                if (tmpKboSchedule.get(idx).mChannel.channelName != null) {
                    strChannelName = tmpKboSchedule.get(idx).mChannel.channelName;
                }
            }

            // Left team fields feed the away slot and right team fields the home slot; an empty
            // score is passed as "".
            strMlbAwayName = tmpKboSchedule.get(idx).mLeftTeamName;
            if(!TextUtils.isEmpty(tmpKboSchedule.get(idx).mLeftTeamScore)){
                strMlbAwayScore = tmpKboSchedule.get(idx).mLeftTeamScore;
            }
            strMlbHomeName = tmpKboSchedule.get(idx).mRightTeamName;
            if(!TextUtils.isEmpty(tmpKboSchedule.get(idx).mRightTeamScore)){
                strMlbHomeScore = tmpKboSchedule.get(idx).mRightTeamScore;
            }
            mlbItem.setGameSchedule(strChannelName,strGameDate, strStateCont, strMlbAwayName,strMlbAwayScore,strMlbHomeName,
                    strMlbHomeScore,tmpKboSchedule.get(idx).mAdminState,tmpKboSchedule.get(idx).mServiceId,
                    tmpKboSchedule.get(idx).mClipId, tmpKboSchedule.get(idx).mContentsId, tmpKboSchedule.get(idx).mChannel, tmpKboSchedule.get(idx));
            this.mLLMlbEplGameScheduleArea.addView(mlbItem);
        }
    }

    /**
     * Same rendering as MLB, using MLBScheduleItem rows and mlbItemListener, but it also sets the
     * team button text.
     */
    private void setEplScheduleLayout(ArrayList<GameInfo>  eplSchedule){
        mLLMlbEplScheduleArea.setVisibility(View.VISIBLE);
        mLLMlbEplTeamNLeagueSetupArea.setVisibility(View.GONE);
        mViewMlbEplDivider.setVisibility(View.GONE);
        mLLKBOScheduleArea.setVisibility(View.GONE);
        mLLGolfScheduleTodayArea.setVisibility(View.GONE);
        mLLGolfScheduleWeekArea.setVisibility(View.GONE);

		/* 이전 데이터를 지웁니다. */
        if(this.mLLMlbEplGameScheduleArea != null){
            this.mLLMlbEplGameScheduleArea.removeAllViews();
        }

        if(eplSchedule.size() <= 0){
            mLLNoGameArea.setVisibility(View.VISIBLE);
            mTVNoGameDesc.setText("선택한 일자는 경기가 없습니다.");
        }else{
            mLLNoGameArea.setVisibility(View.GONE);
        }
        // The button first shows the selected name and is then overwritten with the all-teams
        // label when the code is empty.
        mTVMlbEplTeamNLeagueSelectBtn.setText(this.selectedTeamName);
        if(
                this.selectedTeamCode.isEmpty() || this.selectedTeamCode.equals("")
                ){
            mTVMlbEplTeamNLeagueSelectBtn.setText("팀 전체");
        }
        ArrayList<GameInfo> tmpKboSchedule = new ArrayList<GameInfo>();
        tmpKboSchedule = filterTodayGames(eplSchedule);

        for (int idx = 0; idx < tmpKboSchedule.size(); idx++) {
            String strChannelName = "";
            String strGameDate = "";
            String strStateCont = "";

            String strMlbHomeName = "";
            String strMlbHomeScore = "";
            String strMlbAwayName = "";
            String strMlbAwayScore = "";

            MLBScheduleItem eplItem = new MLBScheduleItem(Btvmobile.getInstance().getApplicationContext(), this.activity, mlbItemListener);

            if(tmpKboSchedule.get(idx).mAdminState.equals("END")){//결과 EndCaseSmallFont
                strGameDate = ScheduleDateUtils.getInputDateMMddDays(tmpKboSchedule.get(idx).mGameDate);
            }else if(tmpKboSchedule.get(idx).mAdminState.equals("PREV") || tmpKboSchedule.get(idx).mAdminState.equals("LIVE")){//일정 PREV PRECase
                strGameDate = ScheduleDateUtils.getInputDateMMddDays(tmpKboSchedule.get(idx).mGameDate);
                strStateCont = ScheduleDateUtils.changeGameTimeFormat(tmpKboSchedule.get(idx).mGameTime);
            }


            if (tmpKboSchedule.get(idx).mChannel != null) {
                if (tmpKboSchedule.get(idx).mChannel.channelName != null) {
                    strChannelName = tmpKboSchedule.get(idx).mChannel.channelName;
                }
            }

            strMlbAwayName = tmpKboSchedule.get(idx).mLeftTeamName;
            if(!TextUtils.isEmpty(tmpKboSchedule.get(idx).mLeftTeamScore)){
                strMlbAwayScore = tmpKboSchedule.get(idx).mLeftTeamScore;
            }
            strMlbHomeName = tmpKboSchedule.get(idx).mRightTeamName;
            if(!TextUtils.isEmpty(tmpKboSchedule.get(idx).mRightTeamScore)){
                strMlbHomeScore = tmpKboSchedule.get(idx).mRightTeamScore;
            }

            eplItem.setGameSchedule(strChannelName,strGameDate, strStateCont, strMlbAwayName,strMlbAwayScore,strMlbHomeName,
                    strMlbHomeScore,tmpKboSchedule.get(idx).mAdminState,tmpKboSchedule.get(idx).mServiceId,
                    tmpKboSchedule.get(idx).mClipId, tmpKboSchedule.get(idx).mContentsId, tmpKboSchedule.get(idx).mChannel, tmpKboSchedule.get(idx));
            this.mLLMlbEplGameScheduleArea.addView(eplItem);
        }
    }

    /**
     * Sets the broadcast-schedule title and renders golf rows directly into the today area after
     * clearing it.
     */
    private void setGolfTodayScheduleLayout(ArrayList<GameInfo> scheduleInfo){
        mLLGolfScheduleTodayArea.setVisibility(View.VISIBLE);
        mLLKBOScheduleArea.setVisibility(View.GONE);
        mLLMlbEplScheduleArea.setVisibility(View.GONE);
        mLLMlbEplTeamNLeagueSetupArea.setVisibility(View.GONE);
        mViewMlbEplDivider.setVisibility(View.GONE);
        mLLGolfScheduleWeekArea.setVisibility(View.GONE);

        mTVGameScheduleTitle.setText("TV 중계일정");

		/* 이전 데이터를 지웁니다. */
        if(this.mLLGolfScheduleTodayArea != null){
            this.mLLGolfScheduleTodayArea.removeAllViews();
        }

        if(scheduleInfo.size() <= 0){
            mLLNoGameArea.setVisibility(View.VISIBLE);
            mTVNoGameDesc.setText("오늘은 중계 경기가 없습니다.");
        }else{
            mLLNoGameArea.setVisibility(View.GONE);
        }

        for (int idx = 0; idx < scheduleInfo.size(); idx++) {
            String strGameDate = "";
            GolfTodayScheduleItem golfItem = new GolfTodayScheduleItem(Btvmobile.getInstance().getApplicationContext(), this.activity, golfTodayItemListener);

            // An empty or null game date falls back to mGolfGameDateEnd for the date text.
            if(TextUtils.isEmpty(scheduleInfo.get(idx).mGameDate)){
                strGameDate = ScheduleDateUtils.getInputDateMMddDays(scheduleInfo.get(idx).mGolfGameDateEnd);
            }else{
                strGameDate = ScheduleDateUtils.getInputDateMMddDays(scheduleInfo.get(idx).mGameDate);
            }
            String strGameTime = "";
            if(!TextUtils.isEmpty(scheduleInfo.get(idx).mGameTime)){
                // A non-empty start time is formatted and followed by "~", so the row shows a
                // start with an open end.
                strGameTime = ScheduleDateUtils.changeGameTimeFormat(scheduleInfo.get(idx).mGameTime) + "~";
            }
            String strChannelName = "";
            if ( scheduleInfo.get(idx).mChannel != null) {
                if (scheduleInfo.get(idx).mChannel.channelName != null) {
                    strChannelName = scheduleInfo.get(idx).mChannel.channelName;
                }
            }
            golfItem.setGameSchedule(scheduleInfo.get(idx).mGolfGameGB, strChannelName, strGameDate, strGameTime
                    ,scheduleInfo.get(idx).mGolfGameTitle, scheduleInfo.get(idx).mGolfGameRound, scheduleInfo.get(idx).mAdminState, scheduleInfo.get(idx).mServiceId
                    , scheduleInfo.get(idx).mClipId, scheduleInfo.get(idx).mContentsId, scheduleInfo.get(idx).mChannel, scheduleInfo.get(idx));

            this.mLLGolfScheduleTodayArea.addView(golfItem);
        }
    }

    /**
     * Shows the week area and sets the game-schedule title; the no-game text refers to the
     * selected week.
     */
    private void setGolfWeekScheduleLayout(ArrayList<GameInfo> scheduleInfo){
        mLLGolfScheduleWeekArea.setVisibility(View.VISIBLE);
        mLLGolfScheduleWeekItemArea.setVisibility(View.VISIBLE);
        mLLKBOScheduleArea.setVisibility(View.GONE);
        mLLMlbEplScheduleArea.setVisibility(View.GONE);
        mLLMlbEplTeamNLeagueSetupArea.setVisibility(View.GONE);
        mViewMlbEplDivider.setVisibility(View.GONE);
        mLLGolfScheduleTodayArea.setVisibility(View.GONE);
        mTVGameScheduleTitle.setText("경기 일정");

        if(scheduleInfo.size() <= 0){
            mLLNoGameArea.setVisibility(View.VISIBLE);
            mTVNoGameDesc.setText("선택한 주는 경기가 없습니다.");
        }else{
            mLLNoGameArea.setVisibility(View.GONE);
        }

		/* 이전 데이터를 지웁니다. */
        if(this.mLLGolfScheduleWeekItemArea != null){
            this.mLLGolfScheduleWeekItemArea.removeAllViews();
        }
        mTVGolfLeagueSelectBtn.setText(this.selectedTeamName);
        // An empty code replaces the league button text with the all-leagues label.
        if(
                this.selectedTeamCode.isEmpty() || this.selectedTeamCode == null
                ){
            mTVGolfLeagueSelectBtn.setText("리그 전체");
        }

        for(int idx=0; idx<scheduleInfo.size(); idx++){
            String strGameDate = "";
            GolfWeekScheduleItem golfItem = new GolfWeekScheduleItem(Btvmobile.getInstance().getApplicationContext(), this.activity, golfWeekItemListener);
            // Only null falls back to the end date here; an empty mGameDate is passed to the
            // formatter as it is.
            if(scheduleInfo.get(idx).mGameDate == null){
                strGameDate = ScheduleDateUtils.getInputDateMMddDays(scheduleInfo.get(idx).mGolfGameDateEnd);
            }else{
                strGameDate = ScheduleDateUtils.getInputDateMMddDays(scheduleInfo.get(idx).mGameDate);
            }
            String strChannelName = "";
            if ( scheduleInfo.get(idx).mChannel != null) {
                if (scheduleInfo.get(idx).mChannel.channelName != null) {
                    strChannelName = scheduleInfo.get(idx).mChannel.channelName;
                }
            }
            golfItem.setGameSchedule(scheduleInfo.get(idx).mGolfGameGB, strChannelName, strGameDate
                    ,scheduleInfo.get(idx).mGolfGameTitle, scheduleInfo.get(idx).mGolfGameRound, scheduleInfo.get(idx).mAdminState, scheduleInfo.get(idx).mServiceId
                    , scheduleInfo.get(idx).mClipId, scheduleInfo.get(idx).mContentsId, scheduleInfo.get(idx).mChannel, scheduleInfo.get(idx));

            this.mLLGolfScheduleWeekItemArea.addView(golfItem);

        }
    }

    // 중계 상태별 순서(오늘 LIVE, 오늘 PREV, 다시보기 END, ...)로 경기 목록을 재구성
    private ArrayList<GameInfo> filterTodayGames(ArrayList<GameInfo> scheduleInfo){
        // Five passes append in this order: today LIVE with a service id, today PREV with a
        // channel, any END with a clip id, today LIVE without a service id, then today END without
        // a clip id or any other day's game with no clip id or in PREV or CANCEL. A game matching
        // no pass is left out, for example a CANCEL game dated today.
        ArrayList<GameInfo> temSchedules =  new ArrayList<GameInfo>();
        // Each pass has its own try, so a ParseException from isToday ends only that pass; games
        // it already added stay and later passes still run.
        try {
            for(int idx = 0; idx< scheduleInfo.size(); idx++){
                if (ScheduleDateUtils.isToday(scheduleInfo.get(idx).mGameDate)) {
                    if (scheduleInfo.get(idx).mServiceId != null) {
                        if(scheduleInfo.get(idx).mAdminState.equals("LIVE")){
                            temSchedules.add(scheduleInfo.get(idx));
                        }

                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            for(int idx = 0; idx< scheduleInfo.size(); idx++) {
                if (ScheduleDateUtils.isToday(scheduleInfo.get(idx).mGameDate)) {

                    if (scheduleInfo.get(idx).mChannel != null) {
                        if(scheduleInfo.get(idx).mAdminState.equals("PREV")){
                            temSchedules.add(scheduleInfo.get(idx));
                        }
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // This pass checks no date, so END games with a clip id from any day come third.
        for(int idx = 0; idx< scheduleInfo.size(); idx++) {
            if(scheduleInfo.get(idx).mClipId != null){
                if(scheduleInfo.get(idx).mAdminState.equals("END")){
                    temSchedules.add(scheduleInfo.get(idx));
                }
            }
        }

        try {
            for(int idx = 0; idx< scheduleInfo.size(); idx++){
                if (ScheduleDateUtils.isToday(scheduleInfo.get(idx).mGameDate)) {
                    if (scheduleInfo.get(idx).mServiceId == null) {
                        if(scheduleInfo.get(idx).mAdminState.equals("LIVE")){
                            temSchedules.add(scheduleInfo.get(idx));
                        }

                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            for(int idx = 0; idx< scheduleInfo.size(); idx++) {
                if (ScheduleDateUtils.isToday(scheduleInfo.get(idx).mGameDate)) {

                    if (scheduleInfo.get(idx).mChannel == null) {
                        if(scheduleInfo.get(idx).mAdminState.equals("PREV")){
                            temSchedules.add(scheduleInfo.get(idx));
                        }
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


        try {
            for(int idx = 0; idx< scheduleInfo.size(); idx++) {
                if (ScheduleDateUtils.isToday(scheduleInfo.get(idx).mGameDate)) {

                    if (scheduleInfo.get(idx).mClipId == null) {
                        if(scheduleInfo.get(idx).mAdminState.equals("END")){
                            temSchedules.add(scheduleInfo.get(idx));
                        }
                    }

                }else{
                    if(scheduleInfo.get(idx).mClipId == null || scheduleInfo.get(idx).mAdminState.equals("PREV") || scheduleInfo.get(idx).mAdminState.equals("CANCEL")){
                        temSchedules.add(scheduleInfo.get(idx));
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return temSchedules;

    }

    /**
     * Disables the today or this-week button when searchDate is the current day or week; the
     * sportsCode parameter is not read. On a parse error the button keeps its previous state.
     */
    private void updateTodayButton(String sportsCode, String searchDate){
        if(this.sportsType != null){
            if(this.sportsType.equals("KBO")){
                try {
                    if(ScheduleDateUtils.isToday(searchDate)){
                        mTVSelectBtnToday.setEnabled(false);
                    }else{
                        mTVSelectBtnToday.setEnabled(true);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }else if(this.sportsType.equals("MLB") || this.sportsType.equals("EPL")){
                try {
                    if(ScheduleDateUtils.isToday(searchDate)){
                        mTVMlbEplScheduleTodayBtn.setEnabled(false);
                    }else{
                        mTVMlbEplScheduleTodayBtn.setEnabled(true);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }else if(this.sportsType.equals("GOLF")){
                try {
                    // Golf passes the composed year-and-week key from loadWeekSchedule and catches
                    // any exception, not only ParseException.
                    if(ScheduleDateUtils.isThisWeek(searchDate)){
                        mTVGolfScheduleThisWeekBtn.setEnabled(false);
                    }else{
                        mTVGolfScheduleThisWeekBtn.setEnabled(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A null calendar does nothing. Otherwise the calendar becomes the selected one,
     * SportsScheduleManager gets its year, 1-based month and day, and the request goes out with a yymmdd
     * search day. Results arrive in the matching loader callback. Golf updates neither the month
     * label nor a today button here.
     */
    private void loadDailySchedule(String strLeagueCode, String strSelectedTeamCode, Calendar eCalendar){
        if(eCalendar != null){
            this.selectedCalendar = eCalendar;
            SportsScheduleManager.setSelectedCalendar(this.selectedCalendar);

            // Works on a copy, so nothing later changes the Calendar held in selectedCalendar and
            // SportsScheduleManager.
            Calendar calendar = (Calendar) eCalendar.clone();
            // Copies the source's year, month and day-of-year onto its own clone, so the clone
            // keeps the same date.
            calendar.set(Calendar.YEAR, eCalendar.get(Calendar.YEAR));
            calendar.set(Calendar.MONTH, eCalendar.get(Calendar.MONTH));
            calendar.set(Calendar.DAY_OF_YEAR, eCalendar.get(Calendar.DAY_OF_YEAR));

            String curSearchDay = ScheduleDateUtils.getAnotherDayCalToStr_yymmdd(calendar);
            int curYear = calendar.get(Calendar.YEAR);
            int curMonth = calendar.get(Calendar.MONTH) + 1;
            int curDay = calendar.get(Calendar.DATE);
            SportsScheduleManager.setSelectedYear(curYear);
            SportsScheduleManager.setSelectedMonth(curMonth);
            SportsScheduleManager.setSelectedDay(curDay);

            // Creates NotyManager with the application context when no instance exists yet; this
            // needs activity set by setSportsType.
            if(NotyManager.getInstance() == null){
                NotyManager.getInstance(activity.getApplicationContext());
            }

            // The branch follows the sportsType field; strLeagueCode is not read.
            if (this.sportsType.equals("KBO")){
                //kbo 일정 데이터 받아서 뷰적용
                curMonth = calendar.get(Calendar.MONTH) + 1;
                mTVSelectBtnMonth.setText(curMonth + "월");
                updateTodayButton("KBO", curSearchDay);

                String tmpTeamCode = strSelectedTeamCode;

                // While the all-teams label is shown, the request uses an empty team code even if
                // a support team code was passed.
                if(selectedTeamName.equals("팀 전체")){
                    tmpTeamCode = "";
                }
                NotyManager.getInstance().loadSportsScheduleAndResultList(this.kboScheduleLoader, this.sportsType, tmpTeamCode,curSearchDay );
            }else if (this.sportsType.equals("MLB")){
                //mlb 일정 데이터 받아서 뷰적용
                curMonth = calendar.get(Calendar.MONTH) + 1;
                mTVMlbEplMonthSelectBtn.setText(curMonth + "월");
                updateTodayButton("MLB", curSearchDay);
                // MLB and EPL send the team code as given.
                NotyManager.getInstance().loadSportsScheduleAndResultList(this.mlbScheduleLoader, this.sportsType, strSelectedTeamCode,curSearchDay );
            }else if (this.sportsType.equals("EPL")){
                //epl 일정 데이터 받아서 뷰적용
                curMonth = calendar.get(Calendar.MONTH) + 1;
                mTVMlbEplMonthSelectBtn.setText(curMonth + "월");
                updateTodayButton("EPL", curSearchDay);
                NotyManager.getInstance().loadSportsScheduleAndResultList(this.eplScheduleLoader, this.sportsType, strSelectedTeamCode,curSearchDay );
            }else if (this.sportsType.equals("GOLF")){
                //golf 일정 데이터 받아서 뷰적용
                NotyManager.getInstance().loadSportsScheduleAndResultList(this.golfTodayScheduleLoader, this.sportsType, strSelectedTeamCode,curSearchDay );
            }
        }
    }

    /**
     * eCalendar must be non-null, because it is cloned without a check. The search key is
     * SportsScheduleManager's selected year followed by getWeekOfMonthInt's result. The year is taken
     * from SportsScheduleManager, not from eCalendar, so it must already be set by a timeline builder or
     * listener.
     */
    private void loadWeekSchedule(String strSelectedTeamCode, Calendar eCalendar){

        this.selectedCalendar = eCalendar;
        SportsScheduleManager.setSelectedCalendar(eCalendar);

        Calendar calendar = (Calendar) eCalendar.clone();
        calendar.set(Calendar.YEAR, eCalendar.get(Calendar.YEAR));
        calendar.set(Calendar.MONTH, eCalendar.get(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_YEAR, eCalendar.get(Calendar.DAY_OF_YEAR));

        String curSearchDay = ScheduleDateUtils.getAnotherDayCalToStr_yymmdd(calendar);
        // The yymmdd string is turned into a week key by getWeekOfMonthInt, then prefixed with the
        // selected year string.
        curSearchDay = ScheduleDateUtils.getWeekOfMonthInt(curSearchDay);
        curSearchDay = SportsScheduleManager.getSelectedYear() + curSearchDay;

        if (NotyManager.getInstance() == null) {
            NotyManager.getInstance(activity.getApplicationContext());
        }
        //golf 주 일정 데이터 받아서 뷰적용
        updateTodayButton("GOLF", curSearchDay);
        NotyManager.getInstance().loadSportsScheduleAndResultList(this.golfWeekScheduleLoader, "GOLF", strSelectedTeamCode, curSearchDay);
    }

    /**
     * KBO 경기 스크린 item
     */
    KBOScheduleItem.ScheduleItemListener kboItemListener = new KBOScheduleItem.ScheduleItemListener() {
        @Override
        public void OnClickWatchReservation(String strOpenStatus,String strServiceId) {
            // Play requests from a KBO row open the player with the row's status and service id.
            openMediaPlayer(strOpenStatus, strServiceId);
        }

        @Override
        public void OnRefreshList() {
            // Row refreshes reload the selected day with supportTeamCode, not selectedTeamCode;
            // for KBO the all-teams label still turns it into an empty code.
            loadDailySchedule(sportsType, supportTeamCode, selectedCalendar);
        }
    };

    /**
     * Shared by MLB and EPL rows, since both render MLBScheduleItem.
     */
    MLBScheduleItem.ItemListener mlbItemListener = new MLBScheduleItem.ItemListener() {
        @Override
        public void OnClickWatchReservation(String strOpenStatus, String strServiceId) {
            openMediaPlayer(strOpenStatus,strServiceId);
        }

        @Override
        public void OnRefreshList() {
            loadDailySchedule(sportsType, supportTeamCode, selectedCalendar);
        }
    };

    GolfTodayScheduleItem.WatchReservationListener golfTodayItemListener  = new GolfTodayScheduleItem.WatchReservationListener() {
        @Override
        public void OnClickWatchReservation(String status, String mediaCode, String serviceId) {
            // Golf rows pass a media code too, so openMediaPlayerAuto decides between live and
            // replay.
            openMediaPlayerAuto(status, mediaCode, serviceId);
        }

        @Override
        public void OnRefreshList() {
            // A refresh from a today row reloads a single day through loadDailySchedule.
            loadDailySchedule(sportsType, supportTeamCode, selectedCalendar);
        }
    };

    /**
     * Week rows only open the player; this listener has no refresh method.
     */
    GolfWeekScheduleItem.WatchReservationListener golfWeekItemListener  = new GolfWeekScheduleItem.WatchReservationListener() {
        @Override
        public void OnClickWatchReservation(String status, String mediaCode, String serviceId) {
            openMediaPlayerAuto(status, mediaCode, serviceId);
        }
    };

    /**
     * LIVE requests live play with the id as SERVICE_ID; END requests cast play with the same id
     * as CAST_ID; any other status starts the activity with no play extras.
     */
    private void openMediaPlayer(String status, String serviceId) {
        Intent intent = new Intent(context, MediaActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        if("LIVE".equals(status)){
            intent.putExtra("PLAY_LIVE", true);
            intent.putExtra("SERVICE_ID", serviceId);
        }else if("END".equals(status)){
            intent.putExtra("PLAY_CAST", true);
            intent.putExtra("CAST_ID", serviceId);
        }

        // addFlags ORs bits, so adding the same two flags again leaves the intent unchanged.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * When mediaCode is "AUTO" the row status decides live or replay; otherwise mediaCode itself
     * is matched against LIVE and END, and any other value starts the activity without play
     * extras.
     */
    private void openMediaPlayerAuto(String status, String mediaCode, String serviceId) {
        Intent intent = new Intent(context, MediaActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        if("AUTO".equals(mediaCode)){
            if("LIVE".equals(status)){
                intent.putExtra("PLAY_LIVE", true);
                intent.putExtra("SERVICE_ID", serviceId);
            }else if("END".equals(status)){
                intent.putExtra("PLAY_CAST", true);
                intent.putExtra("CAST_ID", serviceId);
            }
        }else{
            if("LIVE".equals(mediaCode)){
                intent.putExtra("PLAY_LIVE", true);
                intent.putExtra("SERVICE_ID", serviceId);
            }else if("END".equals(mediaCode)){
                intent.putExtra("PLAY_CAST", true);
                intent.putExtra("CAST_ID", serviceId);
            }
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
    /********************* Data Loader *****************************/

    DataLoaderCallback kboScheduleLoader = new DataLoaderCallback() {
        // Failures are ignored: the previous rows and no-game state stay on screen.
        @Override
        public void onDataChangeFailed(LoaderException exception) {
        }

        @Override
        public void onDataChanged(Object model) {
            // The reply is cast to ResponseNSMXPG_019 and converted before rendering; checkEPG
            // then receives the same list, which setKboScheduleLayout has already sorted.
            ArrayList<GameInfo> tempContentInfoList = SportsScheduleManager.convertScheduleInfoList((ResponseNSMXPG_019)model);
            setKboScheduleLayout(tempContentInfoList);

            checkEPG(tempContentInfoList);
        }
    };

    DataLoaderCallback mlbScheduleLoader = new DataLoaderCallback() {
        @Override
        public void onDataChangeFailed(LoaderException exception) {
        }

        @Override
        public void onDataChanged(Object model) {
            // Renders through the MLB layout, which filters and reorders, while checkEPG gets the
            // full converted list.
            ArrayList<GameInfo> tempContentInfoList = SportsScheduleManager.convertScheduleInfoList((ResponseNSMXPG_019)model);
            setMlbScheduleLayout(tempContentInfoList);

            checkEPG(tempContentInfoList);
        }
    };

    DataLoaderCallback eplScheduleLoader = new DataLoaderCallback() {
        @Override
        public void onDataChangeFailed(LoaderException exception) {
        }

        @Override
        public void onDataChanged(Object model) {
            ArrayList<GameInfo> tempContentInfoList = SportsScheduleManager.convertScheduleInfoList((ResponseNSMXPG_019)model);
            setEplScheduleLayout(tempContentInfoList);

            checkEPG(tempContentInfoList);
        }
    };

    DataLoaderCallback golfTodayScheduleLoader = new DataLoaderCallback() {
        @Override
        public void onDataChangeFailed(LoaderException exception) {
        }

        @Override
        public void onDataChanged(Object model) {
            // Renders today's golf list and then checks it against the EPG.
            ArrayList<GameInfo> tempContentInfoList = SportsScheduleManager.convertScheduleInfoList((ResponseNSMXPG_019)model);
            setGolfTodayScheduleLayout(tempContentInfoList);

            checkEPG(tempContentInfoList);
        }
    };
    DataLoaderCallback golfWeekScheduleLoader = new DataLoaderCallback() {
        @Override
        public void onDataChangeFailed(LoaderException exception) {
        }

        @Override
        public void onDataChanged(Object model) {
            // Week replies use the week converter and go through no EPG check.
            ArrayList<GameInfo> tempContentInfoList = SportsScheduleManager.convertScheduleWeekAllInfoList((ResponseNSMXPG_019)model);
            setGolfWeekScheduleLayout(tempContentInfoList);
        }
    };

    /********************* setTeamLeagueCode Response Listener *****************************/
    private DataLoaderCallback<ResponseNSMXPG_017> kboTeamLoader = new DataLoaderCallback<ResponseNSMXPG_017>() {
        // A failed team request leaves kboTeamDto as it was, so no timeline is built from this
        // path.
        @Override
        public void onDataChangeFailed(LoaderException exception) {
        }

        @Override
        public void onDataChanged(ResponseNSMXPG_017 response) {
            // The new list is cached in Btvmobile with the current support code, which
            // setTeamLeagueCode later compares with getMyTeamCode before reusing the cache.
            kboTeamDto = new KboTeamList(response);
            Btvmobile.getInstance().setKboTeamDto(kboTeamDto, CardViewTodayScheduleType.this.supportTeamCode);
            setKboTeamInfo(kboTeamDto);
        }
    };

    private DataLoaderCallback<ResponseNSMXPG_017> mlbTeamLoader = new DataLoaderCallback<ResponseNSMXPG_017>() {
        @Override
        public void onDataChangeFailed(LoaderException exception) {
        }

        @Override
        public void onDataChanged(ResponseNSMXPG_017 response) {
            // Caches the MLB list app-wide and builds the picker names and timeline from it.
            mlbTeamDto = new TeamList(response);
            Btvmobile.getInstance().setMlbTeamDto(mlbTeamDto);
            setMlbTeamInfo(mlbTeamDto);
        }
    };

    private DataLoaderCallback<ResponseNSMXPG_017> eplTeamLoader = new DataLoaderCallback<ResponseNSMXPG_017>() {
        @Override
        public void onDataChangeFailed(LoaderException exception) {
        }

        @Override
        public void onDataChanged(ResponseNSMXPG_017 response) {
            // Caches the EPL list app-wide and builds the picker names and timeline from it.
            eplTeamDto = new EplTeamList(response);
            Btvmobile.getInstance().setEplTeamDto(eplTeamDto);
            setEplTeamInfo(eplTeamDto);
        }
    };

    private DataLoaderCallback<ResponseNSMXPG_017> golfTeamLoader = new DataLoaderCallback<ResponseNSMXPG_017>() {
        @Override
        public void onDataChangeFailed(LoaderException exception) {
        }

        @Override
        public void onDataChanged(ResponseNSMXPG_017 response) {
            // Caches the golf league list app-wide; setGolfTeamInfo then picks the daily or week
            // timeline.
            golfTeamDto = new GolfTeamList(response);
            Btvmobile.getInstance().setGolfTeamDto(golfTeamDto);
            setGolfTeamInfo(golfTeamDto);
        }
    };

    /**
     * Receives the picker choice; each sport stores name and code, updates its button text and
     * reloads.
     */
    private SportsTeamListFragment.SportsTypeListener teamSelectListener = new SportsTeamListFragment.SportsTypeListener() {

        /**
         * 선택된 팀, 리그 노티
         * @param sportsType
         * @param teamCode
         * @param teamName
         */
        @Override
        public void OnNoticeSportsType(String sportsType, String teamCode, String teamName) {
            // The all-teams or all-leagues label from the list maps to an empty code; any other
            // name uses the code passed in. The reload uses SportsScheduleManager's selected calendar,
            // and GOLF reloads the week instead of a day.
            if(CardViewTodayScheduleType.this.sportsType != null){
                if(CardViewTodayScheduleType.this.sportsType.equals("KBO")){
                    selectedTeamName = teamName;
                    if(selectedTeamName.equals("팀 전체")){
                        selectedTeamCode = "";
                        // Both branches end up sending an empty code, because loadDailySchedule
                        // blanks the code while the name is the all-teams label.
                        if(selectedTeamName.equals(supportTeamName)){
                            loadDailySchedule(CardViewTodayScheduleType.this.sportsType
                                    ,supportTeamCode,SportsScheduleManager.getSelectedCalendar());
                        }else{
                            loadDailySchedule(CardViewTodayScheduleType.this.sportsType
                                    ,selectedTeamCode,SportsScheduleManager.getSelectedCalendar());
                        }
                    }
                    else{
                        selectedTeamCode = teamCode;
                        loadDailySchedule(CardViewTodayScheduleType.this.sportsType
                                ,selectedTeamCode,SportsScheduleManager.getSelectedCalendar());
                    }
                    mTVSelectBtnKBOTeam.setText(selectedTeamName);
                }else if(CardViewTodayScheduleType.this.sportsType.equals("MLB")){
                    selectedTeamName = teamName;
                    if(selectedTeamName.equals("팀 전체")){
                        selectedTeamCode = "";
                    }else{
                        selectedTeamCode = teamCode;
                    }
                    mTVMlbEplTeamNLeagueSelectBtn.setText(selectedTeamName);
                    loadDailySchedule(CardViewTodayScheduleType.this.sportsType,
                            selectedTeamCode,SportsScheduleManager.getSelectedCalendar());
                }else if(CardViewTodayScheduleType.this.sportsType.equals("EPL")){
                    selectedTeamName = teamName;
                    if(selectedTeamName.equals("팀 전체")){
                        selectedTeamCode = "";
                    }else{
                        selectedTeamCode = teamCode;
                    }
                    mTVMlbEplTeamNLeagueSelectBtn.setText(selectedTeamName);
                    loadDailySchedule(CardViewTodayScheduleType.this.sportsType
                            ,selectedTeamCode,SportsScheduleManager.getSelectedCalendar());
                }else if(CardViewTodayScheduleType.this.sportsType.equals("GOLF")){
                    selectedTeamName = teamName;
                    if(selectedTeamName.equals("리그 전체")){
                        selectedTeamCode = "";
                    }else{
                        selectedTeamCode = teamCode;
                    }
                    mTVGolfLeagueSelectBtn.setText(selectedTeamName);
                    // GOLF reloads the selected calendar as a week, even in daily mode.
                    loadWeekSchedule(selectedTeamCode,SportsScheduleManager.getSelectedCalendar());
                }
            }
        }
    };

    /**
     * Stores the picked date, but refreshMonthTimeline then resets the selected day to 1, so only
     * year and month decide the loaded day.
     */
    private SportsDateViewFragment.NoticeDateListener dateSelectListener = new SportsDateViewFragment.NoticeDateListener() {
        @Override
        public void onNoticeDate(String sportsCode, String strYear, String strMonth, String strDays) {
            SportsScheduleManager.setSelectedYear(Integer.parseInt(strYear));
            SportsScheduleManager.setSelectedMonth(Integer.parseInt(strMonth));
            SportsScheduleManager.setSelectedDay(Integer.parseInt(strDays));
            refreshMonthTimeline(sportsType, strYear, strMonth);
        }
    };

    /**
     * 날짜 선택, 팀 선택, 오늘 버튼 처리(라인 이동)
     * @param view
     */
    @OnClick({2131624388, 2131624389, 2131624390, 2131624392, 2131624400, 2131624401, 2131624402, 2131624395,
            2131624406, 2131624404, 2131624405, 2131624411, 2131624412, 2131624413})
    public void onClick(View view) {
        // The date dialog opens at SportsScheduleManager's selected year, month and day.
        SportsTeamListFragment viewFrag = new SportsTeamListFragment();
        SportsScheduleManager.getSportsType();

        // The team fragment is created before the switch, but only the team and league branches
        // show it.
        switch (view.getId()) {
            case R.id.CARD_LIST_LL_SCHEDULE_TEAM_SETUP_AREA:
            case R.id.CARD_LIST_TV_SCHEDULE_KBO_TEAM_SELECT_BTN:
            case R.id.CARD_LIST_IV_SCHEDULE_KBO_TEAM_SELECT_BTN:
                // The picker gets the list, the display names with the all-teams entry, the sport
                // and the current label, and answers through teamSelectListener.
                viewFrag.setSportsTypeInfo(this.kboTeamDto, this.teamDisplayNames, this.sportsType, this.selectedTeamName, teamSelectListener);
                viewFrag.show(activity.getSupportFragmentManager().beginTransaction(), null);
                break;
            case R.id.CARD_LIST_LL_SCHEDULE_MONTH_SETUP_AREA:
            case R.id.CARD_LIST_TV_SCHEDULE_MONTH_SELECT_BTN:
            case R.id.CARD_LIST_IV_SCHEDULE_MONTH_SELECT_BTN:
                String strYear = SportsScheduleManager.getSelectedYear();
                String strMonth = SportsScheduleManager.getSelectedMonth();
                String strDay = SportsScheduleManager.getSelectedDay();
                SportsDateViewFragment dateViewFrag = new SportsDateViewFragment();
                dateViewFrag.setDate(sportsType, 0, strYear, strMonth, strDay, dateSelectListener);
                dateViewFrag.show(activity.getSupportFragmentManager()
                        .beginTransaction(), null);
                break;
            case R.id.CARD_LIST_TV_TODAY_BTN:
                // Rebuilds the year list, which resets the selected date to today and loads it.
                refreshDailyTimeline(this.sportsType);
                break;

            case R.id.CARD_LIST_LL_MLB_EPL_SCHEDULE_TEAM_SETUP_AREA:
            case R.id.CARD_LIST_TV_MLB_EPL_SCHEDULE_TEAM_SELECT_BTN:
            case R.id.CARD_LIST_IV_MLB_EPL_SCHEDULE_TEAM_SELECT_BTN:
                if(sportsType.equals("MLB")){
                    viewFrag.setSportsTypeInfo(this.mlbTeamDto, this.teamDisplayNames, this.sportsType, this.selectedTeamName, teamSelectListener);
                }else if(sportsType.equals("EPL")){
                    viewFrag.setSportsTypeInfo(this.eplTeamDto, this.teamDisplayNames, this.sportsType, this.selectedTeamName, teamSelectListener);
                }
                viewFrag.show(activity.getSupportFragmentManager().beginTransaction(), null);
                break;

            case R.id.CARD_LIST_LL_MLB_EPL_SCHEDULE_SETUP_AREA:							//daily 달력
            case R.id.CARD_LIST_TV_MLB_EPL_SCHEDULE_MONTH_SELECT_BTN:
                strYear = SportsScheduleManager.getSelectedYear();
                strMonth = SportsScheduleManager.getSelectedMonth();
                strDay = SportsScheduleManager.getSelectedDay();
                dateViewFrag = new SportsDateViewFragment();
                // For a sport other than MLB or EPL, the date fragment is shown without setDate.
                if(sportsType.equals("MLB")){
                    dateViewFrag.setDate("MLB", 0, strYear, strMonth, strDay, dateSelectListener);
                }else if(sportsType.equals("EPL")){
                    dateViewFrag.setDate("EPL", 0, strYear, strMonth, strDay, dateSelectListener);
                }
                dateViewFrag.show(activity.getSupportFragmentManager()
                        .beginTransaction(), null);
                break;

            case R.id.CARD_LIST_TV_MLB_EPL_TODAY_BTN:
                refreshDailyTimeline(this.sportsType);
                break;

            case R.id.CARD_LIST_LL_GOLF_SCHEDULE_SETUP_AREA:
            case R.id.CARD_LIST_TV_GOLF_SCHEDULE_LEAGUE_SELECT_BTN:
                viewFrag.setSportsTypeInfo(this.golfTeamDto, this.teamDisplayNames, this.sportsType, this.selectedTeamName, this.teamSelectListener);
                viewFrag.show(activity.getSupportFragmentManager().beginTransaction(), null);
                break;

            case R.id.CARD_LIST_TV_GOLF_THIS_WEEK_BTN:
                // Rebuilds the week list, resetting the selection to the current week and loading
                // it.
                refreshWeekTimeline();
                break;

            default:
                break;
        }
    }

    /**
     * Day text for KBO, MLB and EPL, week text for GOLF; any other sport gets an empty string.
     */
    private String getTimelineText(Calendar calendar){
        String strTitle = "";
        if(this.sportsType.equals("KBO") || this.sportsType.equals("MLB") ||
                this.sportsType.equals("EPL")  ){
            strTitle = SportsScheduleManager.getSelectItemYYYYMMDD(calendar);
        }else if(this.sportsType.equals("GOLF")){
            strTitle = SportsScheduleManager.getSelectItemYYYYMMW(calendar);
        }
        return strTitle;
    }

    /**
     * isLogin is not read; the last selected day is reloaded with supportTeamCode, and nothing
     * happens while selectedCalendar is null, because loadDailySchedule returns early.
     */
    public void refreshSchedule(boolean isLogin) {
        loadDailySchedule(this.sportsType,this.supportTeamCode,this.selectedCalendar);
    }

    // Epg 데이터와 서버로부터의 스케줄 데이터간의 라이선스 불일치 여부 확인
    private void checkEPG(ArrayList<GameInfo> gameSchedules) {
        // Only live items are checked; an item is skipped when no current program is found for its
        // channel or the schedule has no channel or program.
        Tracer.d(TAG, "checkEPG()");
        if (gameSchedules == null || gameSchedules.isEmpty()) {
            return;
        }

        for (GameInfo scheduleItem : gameSchedules) {
            if (!scheduleItem.isLiveItem()) {
                continue;
            }

            ChannelInfo channelInfo = Btvmobile.searchChannelInfo(scheduleItem.mServiceId);

            ProgramInfo2 offeringProgram = Btvmobile.getCurrentProgram4Policy(channelInfo);
            if (offeringProgram == null || scheduleItem.mChannel == null || scheduleItem.mChannel.program == null) {
                continue;
            }

            boolean isLicense = true;
            // The schedule counts as licensed unless its program's contPocCd is "02".
            if ("02".equals(scheduleItem.mChannel.program.contPocCd)) {
                isLicense = false;
            }

            Tracer.d(TAG, "checkEPG() scheduleItem.isLiveItem : " + scheduleItem.isLiveItem());
            Tracer.d(TAG, "checkEPG() channel.channelName : " + channelInfo.channelName);
            Tracer.d(TAG, "checkEPG() program.programName : " + offeringProgram.programName);
            Tracer.d(TAG, "checkEPG() hasLicense : " + isLicense);
            Tracer.d(TAG, "checkEPG() program.isLicense : " + offeringProgram.isLicense);

            // The first live item whose license flag differs from the EPG program starts one cache
            // refresh and ends the check.
            if (isLicense != offeringProgram.isLicense) {
                // Epg 데이터와 서버로부터의 스케줄 데이터간의 라이선스 불일치
                refreshCachedEpg();
                return;
            }
        }
    }

    /**
     * 캐시된 Epg 정보 재요청
     */
    private void refreshCachedEpg() {
        // Starts an EpgManagerThread reporting to epgHandler and queues one request for all scopes
        // including audio channels; when the thread has no handler yet, no request is sent.
        Tracer.d(TAG, "refreshCachedEpg()");
        EpgManagerThread epgManagerThread = new EpgManagerThread(getContext(), epgHandler, TAG);
        epgManagerThread.start();

        Handler managerHandler = epgManagerThread.getManagerHandler();
        if (managerHandler != null) {
            EpgRequest sportsReserveManager = new EpgRequest();
            sportsReserveManager.eSelectScope = DataTypes.SelectScope.SELECT_SCOPE_ALL;
            sportsReserveManager.isRequestAudioChannel = true;

            Message msg = managerHandler.obtainMessage();
            msg.what = 13111;
            msg.obj = sportsReserveManager;

            managerHandler.sendMessage(msg);
        }

        epgManagerThread.destroy();
    }

    /**
     * Builds the picker list with the all-teams label at position 0, so 10 team names give 11
     * entries. An empty or null name list leaves the selection and timeline untouched.
     */
    private void setKboTeamInfo(KboTeamList teamDto){
        teamCodes = teamDto.getTeamCodeList();
        teamNames = teamDto.getTeamNameList();
        if(teamNames != null && teamNames.size() > 0){
            teamDisplayNames = new ArrayList<String>();
            for(int idx = 0; idx < teamNames.size() + 1; idx++){
                if(idx == 0){
                    teamDisplayNames.add(idx, "팀 전체");
                }else{
                    teamDisplayNames.add(idx, teamNames.get(idx - 1));
                }
            }
            // When logged in, a saved favourite becomes the selection with its name from the
            // loaded list; when logged out, only an empty selection is reset to all teams.
            if(Btvmobile.getIsLogin()){
                if(!TextUtils.isEmpty((String) MTVUtils.getSharedPreferences(context, "STRING_MY_KBO_TEAM_CODE"))){
                    supportTeamCode = (String) MTVUtils.getSharedPreferences(context, "STRING_MY_KBO_TEAM_CODE");
                }
                if(!TextUtils.isEmpty(supportTeamCode)){
                    if(kboTeamDto == null){
                        selectedTeamCode = "";
                        selectedTeamName = "팀 전체";
                    }else{
                        selectedTeamCode = supportTeamCode;
                        supportTeamName = kboTeamDto.getTeamName(supportTeamCode);
                        selectedTeamName = supportTeamName;
                    }
                }else{
                    selectedTeamName = "팀 전체";
                }
            }else if(TextUtils.isEmpty(selectedTeamCode)){
                selectedTeamCode = "";
                selectedTeamName = "팀 전체";
            }
            refreshDailyTimeline(sportsType);
        }
    }

    /**
     * MLB uses full team names for the picker; an existing team choice survives a reload.
     */
    private void setMlbTeamInfo(TeamList teamDto){
        teamCodes = teamDto.getTeamCodeList();
        teamNames = teamDto.getTeamNameFullList();
        if(teamNames != null && teamNames.size() > 0){
            teamDisplayNames = new ArrayList<String>();
            for(int idx = 0; idx < teamNames.size() + 1; idx++){
                if(idx == 0){
                    teamDisplayNames.add(idx, "팀 전체");
                }else{
                    teamDisplayNames.add(idx, teamNames.get(idx - 1));
                }
            }
            if(TextUtils.isEmpty(selectedTeamCode)){
                selectedTeamCode = "";
                selectedTeamName = "팀 전체";
            }
            refreshDailyTimeline(sportsType);
        }
    }

    /**
     * Same as MLB but with the EPL list's short name list.
     */
    private void setEplTeamInfo(EplTeamList teamDto){
        teamCodes = teamDto.getTeamCodeList();
        teamNames = teamDto.getTeamNameList();
        if(teamNames != null && teamNames.size() > 0){
            teamDisplayNames = new ArrayList<String>();
            for(int idx = 0; idx < teamNames.size() + 1; idx++){
                if(idx == 0){
                    teamDisplayNames.add(idx, "팀 전체");
                }else{
                    teamDisplayNames.add(idx, teamNames.get(idx - 1));
                }
            }
            if(TextUtils.isEmpty(selectedTeamCode)){
                selectedTeamCode = "";
                selectedTeamName = "팀 전체";
            }
            refreshDailyTimeline(sportsType);
        }
    }

    // KPGA, EURO, GOLFLSN 리그는 목록에서 제외
    private void setGolfTeamInfo(GolfTeamList leagueInfo){
        // Codes and names are matched by position; teamCodes keeps every code, including those of
        // the leagues left out of the picker.
        List<String> nameList = leagueInfo.getNameList();
        teamCodes = leagueInfo.getCodeList();
        teamNames = new ArrayList<String>();
        if(nameList != null && nameList.size() > 0){
            teamDisplayNames = new ArrayList<String>();
            for(int idx = 0; idx < nameList.size() + 1; idx++){
                if(idx == 0){
                    teamDisplayNames.add(idx, "리그 전체");
                }else if(!teamCodes.get(idx - 1).equals("KPGA") && !teamCodes.get(idx - 1).equals("EURO")
                        && !teamCodes.get(idx - 1).equals("GOLFLSN")){
                    teamNames.add(idx - 1, nameList.get(idx - 1));
                    teamDisplayNames.add(idx, nameList.get(idx - 1));
                }
            }
            if(TextUtils.isEmpty(selectedTeamCode)){
                selectedTeamName = "리그 전체";
            }
            // The mode flag from setSportsType chooses the daily or week timeline after the picker
            // list is ready.
            if(this.isDailyMode){
                refreshDailyTimeline(sportsType);
            }else{
                refreshWeekTimeline();
            }
        }
    }

    /**
     * Created with a Callback and no Looper, so it runs on the looper of the thread that builds
     * this view. Both reply codes store the EpgInfo in Btvmobile and restart its refresh timer; a
     * null message or payload is ignored, and false is returned in every case.
     */
    private Handler epgHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message msg) {
            if (msg == null || msg.obj == null) {
                return false;
            }

            switch (msg.what) {
                case 13210:
                case 13231: {
                    Btvmobile appInstance = Btvmobile.getInstance();
                    if (appInstance != null) {
                        appInstance.setEPG((EpgInfo) msg.obj);
                        appInstance.startRefreshEPGTimer();
                    }

                }
                break;
            }

            return false;
        }
    });
}
