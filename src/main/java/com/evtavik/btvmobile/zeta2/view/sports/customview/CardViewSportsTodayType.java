/*
 * Shows one sports card with the schedule and results for a single sport (KBO, KBL, MLB, EPL or
 * GOLF), either for one chosen day or, for golf, for a chosen week. setSportsType must run first:
 * it stores the activity and data store, picks a start day, restores or requests the team list,
 * builds the date strip and sends the first schedule request. Every user action (team picker, date
 * dialog, date strip, today or this-week button, item refresh) ends in requestSchedule or
 * requestGolfWeekSchedule. Those call ContentManager with one of the DataLoader fields, whose
 * callbacks convert the response to GameInfo lists, rebuild the rows and check the cached EPG. The
 * selected day is mirrored into SportsScheduleManager through static calls.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.click.KboTeams;
import com.evtavik.btvmobile.ui.schedule.ScheduleDateUtils;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.ObjectUtil;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.ContentManager;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_001;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_017;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_019;
import com.evtavik.btvmobile.zeta2.view.sports.SportsCardItem;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.DateSelectFragment;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.EplTeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.GameInfo;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.GolfTeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.GolfTodayScheduleItem;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.GolfWeekScheduleItem;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.KBLScheduleItem;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.KBOScheduleItem;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.KblTeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.KboTeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.MLBScheduleItem;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.MultipleDateSelector;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.TeamList;

import java.text.Collator;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.LocalDateTime;

/**
 * [스포츠 카드 패턴] 경기일정 패턴
 */
public class CardViewSportsTodayType extends LinearLayout {
    /**
     * Set only in setSportsType and null until then. onClick, the schedule item constructors and
     * the ContentManager fallback all dereference it, so setSportsType must run before any click
     * or request.
     */
    private FragmentActivity activity = null;
    /**
     * Context from the constructor; used to read shared preferences, build the dialog, the date
     * selectors and the item rows, and launch playback.
     */
    private Context context = null;

    /**
     * Team lists, one per sport, filled either from sportsDataStore's cache or by the matching
     * *InfoListener. setTeamLeagueCode treats a non-null list with a positive size as already
     * loaded and does not fetch it again.
     */
    private KboTeamList kboTeamDto = null;
    private KblTeamList kblTeamDto = null;// KBL
    private TeamList mlbTeamDto = null;
    private EplTeamList eplTeamDto = null;
    private GolfTeamList golfTeamDto = null;
    /**
     * When true, initLayout3 replaces the computed start day with a hard-coded day for KBO and
     * MLB. The flag is also passed to every MultipleDateSelector the card builds.
     */
    private boolean useFixedDate = true;

    /**
     * Names and codes of the current sport's teams, or of golf leagues, rebuilt by each
     * set*TeamInfo method. For all sports except golf, the name list is also the source for the
     * picker entries after index 0.
     */
    private List<String> teamNameList = null;
    private List<String> teamCodeList = null;

    @BindView(R.id.sports_today_view_divider)
    View mViewDivider;

    @BindView(R.id.sports_today_tv_select_year_month)	// 년/월/주차 선택
    TextView mTVSelectYearMonth;

    @BindView(R.id.sports_today_tv_select_team)			// 특정팀이나 특정 리그 선택
    TextView mTVSelectTeam;

    @BindView(R.id.sports_today_ll_team_setup_area)
    LinearLayout mLLTeamSetupArea;

    @BindView(R.id.sports_today_ll_timeline)
    LinearLayout mLLTimeLine;

    @BindView(R.id.sports_today_ll_schedule_area)
    LinearLayout mLLScheduleArea;

    @BindView(R.id.sports_today_tv_select_today)
    TextView mTVSelectToday;

    @BindView(R.id.sports_today_ll_item_area)
    LinearLayout mLLScheduleItemArea;

    @BindView(R.id.card_list_tv_no_game_schedule_desc)
    TextView mTVNoGameDesc;

    @BindView(R.id.sports_today_ll_no_game_area)
    LinearLayout mLLNoGameArea;

    @BindView(R.id.sports_today_tv_golf_league_select_btn)
    TextView mTVGolfLeagueSelectBtn;

    @BindView(R.id.sports_today_ll_golf_week_timeline)	// 골프 GolfDateSelector 영역
    LinearLayout mLLGolfDateSelector;

    @BindView(R.id.sports_today_tv_golf_this_week_btn)	// 이번주 버튼
    TextView mTVGolfThisWeekBtn;

    @BindView(R.id.sports_today_tv_schedule_title)
    TextView mTVTodayScheduleTitle;

    @BindView(R.id.sports_today_ll_golf_today_area)
    LinearLayout mLLGolfScheduleTodayArea;

    @BindView(R.id.sports_today_ll_golf_week_area)
    LinearLayout mLLGolfScheduleWeekArea;

    @BindView(R.id.sports_today_ll_golf_week_item_area)
    LinearLayout mLLGolfScheduleWeekItemArea;


    /**
     * Picker entries: index 0 holds the all-teams or all-leagues label and the rest follow
     * teamNameList in order. The list stays null until a team list is installed, and onClick opens
     * no picker while it is null.
     */
    private ArrayList<String> teamSpinnerItems;
    /**
     * An empty selectedTeamCode means no team filter, and selectedTeamName then normally holds the
     * all-teams label "팀 전체". For KBO, requestSchedule also clears the code whenever this name is
     * empty or equals that label.
     */
    private String selectedTeamName = ""; // 팀 리스트 선택
    private String selectedTeamCode = "";
    /**
     * Supporting team, taken from the preference key STRING_MY_KBO_TEAM_CODE or from
     * setSupportTeam. Item refresh callbacks and refreshSchedule(true) filter by this code instead
     * of the selected one.
     */
    private String supportTeamName = "";
    private String supportTeamCode = "";

    /**
     * Card data passed to setSportsType. paramString1 gives the sport, and the item also caches
     * team lists under the MAP_KEY_* keys, so a rebuilt card can skip the team request.
     */
    private SportsCardItem sportsDataStore = null;

    /**
     * Current sport code. Most branches compare it case-sensitively and initLayout3 compares it
     * case-insensitively, so callers should pass the upper-case codes used here.
     */
    private String sportsType = "KBO";
    /**
     * Week-of-month value that ScheduleDateUtils derived from the last golf date requested. A
     * league change in noticeSportsType3 reuses it, so the new league is fetched for the same
     * week.
     */
    private String requestWeekOfMonth = "";
    /**
     * Chooses between the golf today layout, which lists one day's broadcasts, and the week layout
     * with its own date selector. It has no effect for other sports.
     */
    private boolean isGolfTodayMode = false;

    /**
     * Day currently shown. It is null until initLayout3 runs, and while it is empty
     * refreshSchedule and the fallback in setSupportTeam send no request.
     */
    private LocalDateTime selectedDateTime = null;

    /**
     * Only the Context is stored here. activity and the sport arrive later through setSportsType,
     * which must be called before the card can load anything.
     */
    public CardViewSportsTodayType(final Context context) {
        super(context);
        this.context = context;
        // Inflating must come before ButterKnife.bind: the @BindView fields are resolved against
        // the children that inflate adds to this layout, so binding earlier would leave them null.
        inflate(context, R.layout.card_view_sports_today_type, this);

        ButterKnife.bind(this, this);
    }


    /**
     * Entry point after construction. The fields are assigned before initLayout3 because layout
     * setup reads activity, sportsDataStore, isGolfTodayMode and useFixedDate. Calling it again
     * rebuilds the date strip and repeats the first request.
     */
    public void setSportsType(FragmentActivity activity, final SportsCardItem dataStore, boolean useFixedDate, boolean isTodayMode) {
        this.activity = activity;
        sportsDataStore = dataStore;
        sportsType = dataStore.paramString1;
        isGolfTodayMode = isTodayMode;
        this.useFixedDate = useFixedDate;
        LogWriter.debug("CardViewSportsTodayType", "setSportsType() sportsType : " + sportsType);
        initLayout3(sportsType);
    }

    /**
     * Sets the selection to the given KBO team code, or to no filter when it is empty, and
     * reloads. The name comes from KboTeams whatever the current sport is. The date string held by
     * SportsScheduleManager takes priority, and selectedDateTime is used only when that string is
     * null.
     */
    public void setSupportTeam(final String supportTeamCode) {
        LogWriter.debug("CardViewSportsTodayType", "setSupportTeam() " + supportTeamCode);
        this.supportTeamCode = supportTeamCode;
        supportTeamName = KboTeams.getTeamName(this.supportTeamCode);
        selectedTeamCode = this.supportTeamCode;
        if (TextUtils.isEmpty(selectedTeamCode)) {
            selectedTeamName = "팀 전체";
        } else {
            selectedTeamName = supportTeamName;
        }
        mTVSelectTeam.setText(selectedTeamName);
        String selectedDate = SportsScheduleManager.getSelectedDate();
        if (selectedDate != null) {
            requestSchedule(sportsType, selectedTeamCode, selectedDate);
        } else if (!ObjectUtil.isEmpty(selectedDateTime)) {
            requestScheduleByDate(sportsType, selectedTeamCode, selectedDateTime);
        }

    }

    /**
     * Reloads the current day. With includeError true the request filters by the supporting team,
     * otherwise by the selected team. Before any day is chosen it returns without a request.
     */
    public void refreshSchedule(boolean includeError) {
        if (ObjectUtil.isEmpty(selectedDateTime)) {
            return;
        }
        if (includeError) {
            requestScheduleByDate(sportsType, supportTeamCode, selectedDateTime);
        } else {
            requestScheduleByDate(sportsType, selectedTeamCode, selectedDateTime);
        }
    }

    /* ********************************************************
    * private methods
    ******************************************************** */

    private void initLayout3(String sportsType) {
        // Sets up the card for one sport: resolves the team list, picks the start day, shows that
        // sport's layout section, builds a MultipleDateSelector and requests the first schedule.
        // setTeamLeagueCode may return after starting an asynchronous team request; the schedule
        // request here is still sent at once, with whatever selection is current.
        LogWriter.debug("CardViewSportsTodayType", "initLayout() " + sportsType);
        if (ObjectUtil.isEmpty(sportsType)) {
            return;
        }
        this.sportsType = sportsType;

        // Runs before the date logic so that, when the team list is already cached, the selection
        // it sets is the one the first request below uses.
        setTeamLeagueCode(sportsType);

        // Before noon the card opens on the previous day. A call at 09:30 starts on yesterday; a
        // call at 12:00 or later starts on today.
        LocalDateTime today = new LocalDateTime();
        if (today.getHourOfDay() < 12) {
            today = today.minusDays(1);
        }
        int year = today.getYear();
        int month = today.getMonthOfYear();
        int day = today.getDayOfMonth();

        if (useFixedDate && this.sportsType.equalsIgnoreCase("KBO")) {
            year = 2016;
            month = 11;
            day = 2;
        } else if (useFixedDate && this.sportsType.equalsIgnoreCase("MLB")) {
            year = 2016;
            month = 11;
            day = 3;
        }

        // The manager builds its LocalDateTime from these ints. The string key and
        // selectedDateTime set just after are derived from the same three values, so all three
        // agree.
        SportsScheduleManager.setSelectedLocalDateTime(year, month, day);
        // Builds the yyyyMMdd key by zero-padding month and day. Month 3 and day 7 give the
        // four-digit year followed by "0307".
        String selectedDate = year + String.format("%02d", month) + String.format("%02d", day);
        SportsScheduleManager.setSelectedDate(selectedDate);
        selectedDateTime = SportsScheduleManager.getSelectedLocalDateTime();

        // Sets the month header and the enabled state of the today or this-week button for the
        // chosen start day.
        updateYearMonth(this.sportsType, year, month, selectedDate);

        if (this.sportsType.equalsIgnoreCase("GOLF")) {
            // Golf has two modes. Today mode shows only the today area. Week mode shows the week
            // area and builds a mode-3 date selector inside the golf selector container.
            if (isGolfTodayMode) {
                mLLGolfScheduleTodayArea.setVisibility(View.VISIBLE);
                mLLScheduleArea.setVisibility(View.GONE);
                mLLGolfScheduleWeekArea.setVisibility(View.GONE);
                mTVTodayScheduleTitle.setText("TV 중계일정");
            } else {
                mLLGolfScheduleWeekArea.setVisibility(View.VISIBLE);
                mLLScheduleArea.setVisibility(View.GONE);
                mLLGolfScheduleTodayArea.setVisibility(View.GONE);
                mTVTodayScheduleTitle.setText("경기 일정");
                if (mLLGolfDateSelector != null) {
                    // Drops any selector left by an earlier setSportsType call, so the container
                    // never holds two strips.
                    mLLGolfDateSelector.removeAllViews();
                }
                dateSelector = new MultipleDateSelector(context);
                dateSelector.setDateSelector(3, useFixedDate, this.sportsType, timelineSelectListener);
                mLLGolfDateSelector.addView(dateSelector);
            }
        } else if (this.sportsType.equalsIgnoreCase("KBO") || this.sportsType.equalsIgnoreCase("KBL")) {
            // KBO and KBL keep the team setup row visible and put a mode-0 date selector in the
            // timeline container.
            mLLScheduleArea.setVisibility(View.VISIBLE);
            mLLGolfScheduleTodayArea.setVisibility(View.GONE);
            mLLGolfScheduleWeekArea.setVisibility(View.GONE);
            mTVTodayScheduleTitle.setText("일정/결과");
            if (mLLTimeLine != null) {
                mLLTimeLine.removeAllViews();
            }

            dateSelector = new MultipleDateSelector(context);
            dateSelector.setDateSelector(0, useFixedDate, this.sportsType, timelineSelectListener);
            mLLTimeLine.addView(dateSelector);

        } else if (this.sportsType.equalsIgnoreCase("MLB") || this.sportsType.equalsIgnoreCase("EPL")) {

            // MLB and EPL hide the team setup row, the team label and the divider, so these cards
            // offer no team picker from the header; the rest of the setup matches KBO.
            mLLScheduleArea.setVisibility(View.VISIBLE);
            mLLTeamSetupArea.setVisibility(View.GONE);
            mTVSelectTeam.setVisibility(View.GONE);
            mViewDivider.setVisibility(View.GONE);

            mLLGolfScheduleTodayArea.setVisibility(View.GONE);
            mLLGolfScheduleWeekArea.setVisibility(View.GONE);
            mTVTodayScheduleTitle.setText("일정/결과");
            if (mLLTimeLine != null) {
                mLLTimeLine.removeAllViews();
            }
            dateSelector = new MultipleDateSelector(context);
            dateSelector.setDateSelector(0, useFixedDate, this.sportsType, timelineSelectListener);
            mLLTimeLine.addView(dateSelector);

        }
        // 경기결과 요청
        if (this.sportsType.equalsIgnoreCase("GOLF") && !isGolfTodayMode) {
            // Golf week mode requests the week containing selectedDateTime. Every other case, golf
            // today mode included, requests the single day built above.
            requestWeekSchedule2(selectedTeamCode, selectedDateTime);
        } else {
            requestTodaySchedule2(this.sportsType, selectedDate, year, month, day);
        }
    }

    private void setTeamLeagueCode(final String sportsType) {
        // Makes sure the current sport's team list is available and sets the default selection.
        // Each sport checks its field first, then the sportsDataStore cache, and only then
        // requests the list from ContentManager and returns; the matching *InfoListener installs
        // the list when it arrives.
        LogWriter.debug("CardViewSportsTodayType", "setTeamLeagueCode() " + sportsType);
        if (ObjectUtil.isEmpty(sportsType)) {
            return;
        }

        this.sportsType = sportsType;
        // Stores the sport in SportsScheduleManager before any list is loaded, so code reading the
        // manager sees the new sport even while a team request is pending.
        SportsScheduleManager.setSportsType(this.sportsType);

        if (sportsType.equals("KBO")) {
            if (kboTeamDto != null && kboTeamDto.getSize() > 0) {
                // For a logged-in user the stored favourite KBO team becomes the selection, and an
                // empty preference selects all teams. For a guest the selection is reset to all
                // teams only when no team is chosen yet.
                if (Btvmobile.getIsLogin()) {
                    supportTeamCode = (String) MTVUtils.getSharedPreferences(context, "STRING_MY_KBO_TEAM_CODE");

                    if (!TextUtils.isEmpty(supportTeamCode)) {
                        if (kboTeamDto == null) {
                            selectedTeamCode = "";
                            selectedTeamName = "팀 전체";
                        } else {
                            selectedTeamCode = supportTeamCode;
                            supportTeamName = kboTeamDto.getTeamName(supportTeamCode);
                            selectedTeamName = supportTeamName;
                        }
                    } else {
                        selectedTeamName = "팀 전체";
                    }
                } else {
                    if (TextUtils.isEmpty(selectedTeamCode)) {
                        selectedTeamCode = "";
                        selectedTeamName = "팀 전체";
                    }
                }
            } else {
                // The cached KBO list is reused only if it is non-empty and was stored with the
                // same supporting code as the current preference. A changed or missing preference
                // forces a new loadKboTeamInfo, whose listener stores the new code beside the
                // list.
                supportTeamCode = (String) MTVUtils.getSharedPreferences(context, "STRING_MY_KBO_TEAM_CODE");
                kboTeamDto = (KboTeamList) sportsDataStore.refineTeamDtoFromItem("MAP_KEY_KBO_TEAM_DTO");
                Object supportTeamCodeObject = sportsDataStore.refineTeamDtoFromItem("MAP_KEY_SUPPORT_KBO_TEAM_CD");
                if (kboTeamDto == null || kboTeamDto.getSize() <= 0 || supportTeamCode == null || !supportTeamCode.equals(supportTeamCodeObject)) {
                    ContentManager.getInstance().loadKboTeamInfo(kboInfoListener, supportTeamCode);
                    return;
                }
                setKboTeamInfo(kboTeamDto);
            }
        } else if (sportsType.equals("KBL")) {
            // KBL, MLB and EPL follow the same field, cache, request order, without any
            // supporting-team logic.
            if (kblTeamDto != null && kblTeamDto.getSize() > 0) {
                if (TextUtils.isEmpty(selectedTeamCode)) {
                    selectedTeamCode = "";
                    selectedTeamName = "팀 전체";
                }
            } else {
                kblTeamDto = (KblTeamList) sportsDataStore.refineTeamDtoFromItem("MAP_KEY_KBL_TEAM_DTO");
                if (kblTeamDto == null || kblTeamDto.getSize() <= 0) {
                    ContentManager.getInstance().loadKBLTeamInfo(kblInfoListener);
                    return;
                }
                setKBLTeamInfo(kblTeamDto);
            }
        } else if (sportsType.equals("MLB")) {
            if (mlbTeamDto != null && mlbTeamDto.getSize() > 0) {
                if (TextUtils.isEmpty(selectedTeamCode)) {
                    selectedTeamCode = "";
                    selectedTeamName = "팀 전체";
                }
            } else {
                mlbTeamDto = (TeamList) sportsDataStore.refineTeamDtoFromItem("MAP_KEY_MLB_TEAM_DTO");
                if (mlbTeamDto == null || mlbTeamDto.getSize() <= 0) {
                    ContentManager.getInstance().loadMlbTeamInfo(mlbInfoListener);
                    return;
                }
                setMlbTeamInfo(mlbTeamDto);
            }
        } else if (sportsType.equals("EPL")) {
            if (eplTeamDto != null && eplTeamDto.getSize() > 0) {
                if (TextUtils.isEmpty(selectedTeamCode)) {
                    selectedTeamCode = "";
                    selectedTeamName = "팀 전체";
                }
            } else {
                eplTeamDto = (EplTeamList) sportsDataStore.refineTeamDtoFromItem("MAP_KEY_EPL_TEAM_DTO");
                if (eplTeamDto == null || eplTeamDto.getSize() <= 0) {
                    ContentManager.getInstance().loadEplTeamInfo(eplInfoListener);
                    return;
                }
                setEplTeamInfo(eplTeamDto);
            }
        } else if (sportsType.equals("GOLF")) {
            // Golf leaves selectedTeamCode as it is and only sets the all-leagues label "리그 전체"
            // when no league is chosen.
            if (golfTeamDto != null && golfTeamDto.getSize() > 0) {
                if (TextUtils.isEmpty(selectedTeamCode)) {
                    selectedTeamName = "리그 전체";
                }
            } else {
                golfTeamDto = (GolfTeamList) sportsDataStore.refineTeamDtoFromItem("MAP_KEY_GOLF_TEAM_DTO");
                if (golfTeamDto == null || golfTeamDto.getSize() <= 0) {
                    ContentManager.getInstance().loadGolfTeamInfo(golfInfoListener);
                    return;
                }
                setGolfTeamInfo(golfTeamDto);
            }

        }
    }

    private void changeToday2(final String sportsType) {
        // Jumps to the current day. It uses the clock directly, without initLayout3's before-noon
        // rule, moves the date strip in mode 0 and requests that day. dateSelector must already
        // exist, so initLayout3 must have built it.
        LogWriter.debug("CardViewSportsTodayType", "changeToday() " + sportsType);

        if (ObjectUtil.isEmpty(sportsType)) {
            return;
        }
        this.sportsType = sportsType;

        // The instance is replaced by the static now() on the next line, so the result is simply
        // the current local date and time.
        LocalDateTime dateTime = new LocalDateTime();
        dateTime = dateTime.now();
        int year = dateTime.getYear();
        int month = dateTime.getMonthOfYear();
        int day = dateTime.getDayOfMonth();
        String selectedDate = year + String.format("%02d", month) + String.format("%02d", day);
        SportsScheduleManager.setSelectedLocalDateTime(year, month, day);
        updateYearMonth(this.sportsType, year, month, selectedDate);

        dateSelector.changeDate(0, year, month, day);
        SportsScheduleManager.setSelectedDate(selectedDate);
        requestSchedule(this.sportsType, selectedTeamCode, selectedDate);
    }

    private void changeThisWeek2() {
        // Handler for the golf this-week button. It moves the date strip with mode 3 for golf and
        // mode 0 otherwise; in golf week mode, requestSchedule turns the date into a week request.
        LogWriter.debug("CardViewSportsTodayType", "changeThisWeek()");
        LocalDateTime dateTime = new LocalDateTime();
        int year = dateTime.getYear();
        int month = dateTime.getMonthOfYear();
        int day = dateTime.getDayOfMonth();
        String selectedDate = year + String.format("%02d", month) + String.format("%02d", day);
        SportsScheduleManager.setSelectedLocalDateTime(year, month, day);
        updateYearMonth(sportsType, year, month, selectedDate);
        if (sportsType.equalsIgnoreCase("GOLF")) {
            dateSelector.changeDate(3, year, month, day);
        } else {
            dateSelector.changeDate(0, year, month, day);
        }
        SportsScheduleManager.setSelectedDate(selectedDate);
        requestSchedule(sportsType, selectedTeamCode, selectedDate);
    }

    private void updateYearMonth(final String sportsType, int year, int month, String date) {
        if (sportsType == null) {
            return;
        }
        this.sportsType = sportsType;
        // Only the month number is shown, so month 4 displays as "4월"; the year argument is not
        // used.
        mTVSelectYearMonth.setText(month + "월");
        // Passes the same yyyyMMdd string used for the request, so the button state matches the
        // day being loaded.
        updateTodayButtons(this.sportsType, date);
    }

    private void updateTodayButtons(final String sportsType, final String date) {
        if (sportsType == null) {
            return;
        }
        this.sportsType = sportsType;
        // Disables the golf this-week button when the date falls in the current week, and
        // otherwise the today button when the date is today, so pressing them cannot re-request
        // the range already shown. If isToday throws ParseException, the enabled state is left as
        // it was.
        if (this.sportsType.equals("GOLF")) {
            if (ScheduleDateUtils.isThisWeek(date)) {
                mTVGolfThisWeekBtn.setEnabled(false);
            } else {
                mTVGolfThisWeekBtn.setEnabled(true);
            }
        } else {
            try {
                if (ScheduleDateUtils.isToday(date)) {
                    mTVSelectToday.setEnabled(false);
                } else {
                    mTVSelectToday.setEnabled(true);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    private void requestTodaySchedule2(final String sportsType, final String date, int year, int month, int day) {
        // Applies the logged-in user's KBO supporting-team preference, then records the day and
        // requests it. An empty preference clears the support fields but keeps the current
        // selection.
        LogWriter.debug("CardViewSportsTodayType", "requestTodaySchedule() " + sportsType + ", " + date + ", " + year + ", " + month + ", " + day);

        if (sportsType == null) {
            return;
        }
        this.sportsType = sportsType;

        if (this.sportsType.equals("KBO") &&
                Btvmobile.getIsLogin()) {
            if (!TextUtils.isEmpty((String) MTVUtils.getSharedPreferences(context, "STRING_MY_KBO_TEAM_CODE"))) {
                supportTeamCode = (String) MTVUtils.getSharedPreferences(context, "STRING_MY_KBO_TEAM_CODE");
                // A preference is used only when KboTeams maps it to a team type with a non-empty
                // name; then both support and selection switch to that team.
                String teamName = KboTeams.getTeamType(supportTeamCode).name();
                if (!TextUtils.isEmpty(teamName)) {
                    supportTeamName = KboTeams.getTeamName(supportTeamCode);
                    selectedTeamCode = supportTeamCode;
                    selectedTeamName = supportTeamName;
                } else {
                    supportTeamCode = "";
                    supportTeamName = "";
                }
            } else {
                supportTeamCode = "";
                supportTeamName = "";
            }
        }
        // Setting the ints, reading the LocalDateTime back and storing it again leaves the manager
        // and selectedDateTime holding the same day.
        SportsScheduleManager.setSelectedLocalDateTime(year, month, day);
        selectedDateTime = SportsScheduleManager.getSelectedLocalDateTime();
        SportsScheduleManager.setSelectedLocalDateTime(selectedDateTime);
        SportsScheduleManager.setSelectedDate(date);
        requestSchedule(this.sportsType, selectedTeamCode, date);
    }

    // 이전,이후 요청
    private void requestScheduleByDate(final String sportsType, final String teamCode, LocalDateTime requestTime) {
        // Used when a day is known only as a LocalDateTime, for example by refreshSchedule and the
        // golf refresh callback. An empty sport or date returns without a request.
        LogWriter.debug("CardViewSportsTodayType", "requestSchedule 1 () " + sportsType + ", " + teamCode + ", " + requestTime);
        if (ObjectUtil.isEmpty(sportsType)) {
            return;
        }
        this.sportsType = sportsType;

        if (ObjectUtil.isEmpty(requestTime)) {
            return;
        }
        // Converts the LocalDateTime into the date string the schedule request takes. The string
        // and the LocalDateTime are both stored before the request, so later callbacks read the
        // same day.
        String inputDate = ScheduleDateUtils.getAnotherDayCalToStr_yymmdd(requestTime);
        SportsScheduleManager.setSelectedDate(inputDate);
        SportsScheduleManager.setSelectedLocalDateTime(requestTime);

        updateTodayButtons(this.sportsType, inputDate);
        requestSchedule(this.sportsType, teamCode, inputDate);
    }

    private void requestSchedule(final String sportsType, String teamCode, String requestDateText) {
        // Central request for every sport. It picks the loader that will render the result, then
        // sends either a day request or, in golf week mode, a week request.
        LogWriter.debug("CardViewSportsTodayType", "requestSchedule 2 () " + sportsType + ", " + teamCode + ", " + requestDateText);

        if (sportsType == null) {
            return;
        }
        this.sportsType = sportsType;

        DataLoader scheduleLoader = null;
        // When getInstance() returns null the manager is first created with the application
        // context, which relies on activity having been set by setSportsType.
        if (ContentManager.getInstance() == null) {
            ContentManager.getInstance(activity.getApplicationContext());
        }
        // Chooses the loader whose callback renders this sport. Any other sport leaves
        // scheduleLoader null.
        if (this.sportsType.equals("KBO")) {
            scheduleLoader = kboScheduleLoaderListener;
            // For KBO the all-teams label overrides any code passed in, so a leftover
            // supporting-team code cannot filter the list while all teams is selected.
            if (ObjectUtil.isEmpty(selectedTeamName) || selectedTeamName.equals("팀 전체")) {
                teamCode = "";
            }
        } else if (this.sportsType.equals("KBL")) {
            scheduleLoader = kblScheduleLoaderListener;
        } else if (this.sportsType.equals("MLB")) {
            scheduleLoader = mlbScheduleLoaderListener;
        } else if (this.sportsType.equals("EPL")) {
            scheduleLoader = eplScheduleLoaderListener;
        } else if (this.sportsType.equals("GOLF")) {
            scheduleLoader = golfTodayScheduleLoaderListener;
        }
        // In golf week mode the date becomes a week-of-month value and goes to the week request,
        // so the golf today loader chosen above is only used in today mode.
        if (this.sportsType.equals("GOLF") && !isGolfTodayMode) {
            requestWeekOfMonth = ScheduleDateUtils.getRequestWeekOfMonth(requestDateText);
            requestGolfWeekSchedule(teamCode, requestWeekOfMonth);
        } else {
            // Only the day path updates the buttons here; the week path does its own update in
            // requestGolfWeekSchedule.
            updateTodayButtons(this.sportsType, requestDateText);
            ContentManager.getInstance().loadSportsScheduleAndResultList(scheduleLoader, this.sportsType, teamCode, requestDateText);
        }
    }

    // 주간 요청 - 특정일자로 요청
    private void requestWeekSchedule2(final String teamCode, LocalDateTime requestTime) {
        // Requests the golf week containing requestTime, with the league in teamCode.
        LogWriter.debug("CardViewSportsTodayType", "requestWeekSchedule() " + teamCode + ", " + requestTime);

        // Stores the day before deriving its week, so selectedDateTime and SportsScheduleManager
        // point at the week being fetched.
        selectedDateTime = requestTime;
        SportsScheduleManager.setSelectedLocalDateTime(selectedDateTime);

        requestWeekOfMonth = ScheduleDateUtils.getRequestWeekOfMonth(ScheduleDateUtils.getAnotherDayCalToStr_yymmdd(selectedDateTime));
        requestGolfWeekSchedule(teamCode, requestWeekOfMonth);
    }

    // 주간 요청
    private void requestGolfWeekSchedule(final String teamCode, final String date) {
        // Always requests sport "GOLF" through golfWeekScheduleLoaderListener; teamCode is the
        // league code, empty for all leagues, and date is the week-of-month value.
        LogWriter.debug("CardViewSportsTodayType", "requestWeekSchedule() " + teamCode + ", " + date);
        if (ContentManager.getInstance() == null) {
            ContentManager.getInstance(activity.getApplicationContext());
        }
        updateTodayButtons("GOLF", date);

        ContentManager.getInstance().loadSportsScheduleAndResultList(golfWeekScheduleLoaderListener, "GOLF", teamCode, date);
    }

    /* ********************************************************
    * private methods
    ******************************************************** */
    private void setKboScheduleLayout(ArrayList<GameInfo> list) {
        // Rebuilds the KBO rows: clears the old rows, toggles the empty message, refreshes the
        // team label, sorts, and adds one KBOScheduleItem per game.
        LogWriter.debug("CardViewSportsTodayType", "setKboScheduleLayout()");
        if (mLLScheduleItemArea != null) {
            mLLScheduleItemArea.removeAllViews();
        }
        if (list.size() <= 0) {
            mLLNoGameArea.setVisibility(View.VISIBLE);
            mTVNoGameDesc.setText("선택한 일자는 경기가 없습니다.");
        } else {
            mLLNoGameArea.setVisibility(View.GONE);
        }
        if (selectedTeamName != null && !selectedTeamName.equals("")) {
            mTVSelectTeam.setText(selectedTeamName);
        } else {
            mTVSelectTeam.setText("팀 전체");
        }

        // Sorting by venue first, then moving the selected team's games to the front, leaves the
        // other games in venue order.
        Collections.sort(list, gamePlaceComparator);
        list = sortTeamFirst(list);

        SportsScheduleManager.TeamCode leftTeamCode = null;
        SportsScheduleManager.TeamCode rightTeamCode = null;
        for (int i = 0; i < list.size(); i++) {
            GameInfo kboGameInfo = list.get(i);

            KBOScheduleItem scheduleItem = new KBOScheduleItem(getContext(), activity, kboReservationListener);
            String gameType = "";
            // T becomes "회초" and B becomes "회말"; any other value, or null, leaves the inning half
            // empty.
            if (kboGameInfo.mTBInfo != null) {
                if (kboGameInfo.mTBInfo.equals("T")) {
                    gameType = "회초";
                } else if (kboGameInfo.mTBInfo.equals("B")) {
                    gameType = "회말";
                }
            }

            String gameTime = "";
            // Finished or cancelled games show their date, scheduled games show their start time,
            // and any other state, such as a live game, shows no time text.
            if (kboGameInfo.mAdminState.equals("END") || kboGameInfo.mAdminState.equals("CANCEL")) {
                gameTime = TextUtils.isEmpty(kboGameInfo.mGameDate) ? "" : ScheduleDateUtils.getInputDateMMddDays(kboGameInfo.mGameDate);
            } else if (kboGameInfo.mAdminState.equals("PREV")) {
                gameTime = TextUtils.isEmpty(kboGameInfo.mGameTime) ? "" : ScheduleDateUtils.changeGameTimeFormat(kboGameInfo.mGameTime);
            }

            String channelName = "";
            if (kboGameInfo.mChannel != null && kboGameInfo.mChannel.channelName != null) {
                channelName = kboGameInfo.mChannel.channelName;
            }

            String leftTeamName;
            String leftTeamImgUrl;
            String rightTeamName;
            String rightTeamImgUrl;
            String gameState = kboGameInfo.mAdminState;

            // These are returns, not continues: when no team list is loaded or a game lacks a team
            // code, rendering stops and only the rows already added remain.
            if (kboTeamDto == null) {
                return;
            }
            if (!TextUtils.isEmpty(kboGameInfo.mLeftTeamCode)) {
                leftTeamName = kboTeamDto.getTeamName(kboGameInfo.mLeftTeamCode);
            } else {
                return;
            }
            leftTeamImgUrl = "";
            // The logo URL falls back from the _4 field down to _1 and stays empty when all four
            // are null.
            if (kboGameInfo.mLeftTeamImg_4 != null) {
                leftTeamImgUrl = kboGameInfo.mLeftTeamImg_4;
            } else if (kboGameInfo.mLeftTeamImg_3 != null) {
                leftTeamImgUrl = kboGameInfo.mLeftTeamImg_3;
            } else if (kboGameInfo.mLeftTeamImg_2 != null) {
                leftTeamImgUrl = kboGameInfo.mLeftTeamImg_2;
            } else if (kboGameInfo.mLeftTeamImg_1 != null) {
                leftTeamImgUrl = kboGameInfo.mLeftTeamImg_1;
            }

            if (kboTeamDto == null) {
                return;
            }
            if (!TextUtils.isEmpty(kboGameInfo.mRightTeamCode)) {
                rightTeamName = kboTeamDto.getTeamName(kboGameInfo.mRightTeamCode);
            } else {
                return;
            }

            // The right team uses the same fallback order as the left team.
            rightTeamImgUrl = "";
            if (kboGameInfo.mRightTeamImg_4 != null) {
                rightTeamImgUrl = kboGameInfo.mRightTeamImg_4;
            } else if (kboGameInfo.mRightTeamImg_3 != null) {
                rightTeamImgUrl = kboGameInfo.mRightTeamImg_3;
            } else if (kboGameInfo.mRightTeamImg_2 != null) {
                rightTeamImgUrl = kboGameInfo.mRightTeamImg_2;
            } else if (kboGameInfo.mRightTeamImg_1 != null) {
                rightTeamImgUrl = kboGameInfo.mRightTeamImg_1;
            }

            // Picks the first TeamCode constant whose index equals the index SportsScheduleManager
            // gives for the game's team code, and stops at that match.
            for (SportsScheduleManager.TeamCode teamCode : SportsScheduleManager.TeamCode.values()) {
                if (teamCode.getIndex() == SportsScheduleManager.getKboTeamIndex(kboGameInfo.mLeftTeamCode)) {
                    leftTeamCode = teamCode;
                    break;
                }
            }
            for (SportsScheduleManager.TeamCode teamCode : SportsScheduleManager.TeamCode.values()) {
                if (teamCode.getIndex() == SportsScheduleManager.getKboTeamIndex(kboGameInfo.mRightTeamCode)) {
                    rightTeamCode = teamCode;
                    break;
                }
            }
            // Besides the display strings, the row receives the service, clip and content ids, the
            // channel and the whole GameInfo, which it uses when the user asks to watch.
            scheduleItem.setGameSchedule(leftTeamName, leftTeamCode, leftTeamImgUrl, gameTime
                    , kboGameInfo.mGamePlace, kboGameInfo.mLeftTeamPitcher, kboGameInfo.mRightTeamPitcher
                    , kboGameInfo.mInningInfo, gameType, kboGameInfo.mLeftTeamScore, kboGameInfo.mRightTeamScore
                    , rightTeamName, rightTeamCode, rightTeamImgUrl, gameState, kboGameInfo.mServiceId
                    , kboGameInfo.mClipId, kboGameInfo.mContentsId, kboGameInfo.mChannel, kboGameInfo);
            mLLScheduleItemArea.addView(scheduleItem);
        }
    }

    private void setKBLScheduleLayout(ArrayList<GameInfo> list) {
        // Builds KBL rows in the same way as KBO, but team names come from each game's short-name
        // fields instead of the team list, and state and venue are merged into one status text.
        LogWriter.debug("CardViewSportsTodayType", "setKBLScheduleLayout()");
        if (mLLScheduleItemArea != null) {
            mLLScheduleItemArea.removeAllViews();
        }
        if (list.size() <= 0) {
            mLLNoGameArea.setVisibility(View.VISIBLE);
            mTVNoGameDesc.setText("선택한 일자는 경기가 없습니다.");
        } else {
            mLLNoGameArea.setVisibility(View.GONE);
        }
        if (selectedTeamName != null && !selectedTeamName.equals("")) {
            mTVSelectTeam.setText(selectedTeamName);
        } else {
            mTVSelectTeam.setText("팀 전체");
        }

        Collections.sort(list, gamePlaceComparator);
        list = sortTeamFirst(list);
        for (int i = 0; i < list.size(); i++) {

            GameInfo kblGameInfo = list.get(i);

            KBLScheduleItem scheduleItem = new KBLScheduleItem(getContext(), kblReservationListener);

            String leftTeamName;
            String leftTeamImgUrl;
            String rightTeamName;
            String rightTeamImgUrl;
            String statusText = "";

            /* ********************************************************************
             경기상태 정보
             ******************************************************************** */
            if ("END".equals(kblGameInfo.mAdminState)) {    // 종료
                // Status text by state: END gives "<date> 경기종료", CANCEL gives "<date> 경기취소", PREV
                // gives the start time plus " (venue)", and LIVE gives the period plus " 진행 중" and
                // the venue. Any other state leaves it empty. A live game with a period and a
                // venue therefore reads period, " 진행 중", then the venue in brackets.
                statusText = (!TextUtils.isEmpty(kblGameInfo.mGameDate) ? ScheduleDateUtils.getInputDateMMddDays(kblGameInfo.mGameDate) : "") + " 경기종료";
            } else if ("CANCEL".equals(kblGameInfo.mAdminState)) { // 취소
                statusText = (!TextUtils.isEmpty(kblGameInfo.mGameDate) ? ScheduleDateUtils.getInputDateMMddDays(kblGameInfo.mGameDate) : "") + " 경기취소";
            } else if ("PREV".equals(kblGameInfo.mAdminState)) {   // 예정
                statusText = (!TextUtils.isEmpty(kblGameInfo.mGameTime) ? ScheduleDateUtils.changeGameTimeFormat(kblGameInfo.mGameTime) : "");
                statusText = statusText + (!TextUtils.isEmpty(kblGameInfo.mGamePlace) ? " (" + kblGameInfo.mGamePlace + ")" : "");
            } else if ("LIVE".equals(kblGameInfo.mAdminState)) { // 경기중
                statusText = (kblGameInfo.mPeriodState != null ? kblGameInfo.mPeriodState : "");
                statusText = statusText + " 진행 중";
                statusText = statusText + (!TextUtils.isEmpty(kblGameInfo.mGamePlace) ? " (" + kblGameInfo.mGamePlace + ")" : "");
            }

            /* ********************************************************************
             TeamName
             ******************************************************************** */
            leftTeamName = kblGameInfo.mLeftTeamNameShort;      // Left Team Name
            // The logo falls back from _4 to _1 as for KBO, and stays empty when every field is
            // null.
            leftTeamImgUrl = "";
            if (kblGameInfo.mLeftTeamImg_4 != null) {
                leftTeamImgUrl = kblGameInfo.mLeftTeamImg_4;       // Left Team Logo
            } else if (kblGameInfo.mLeftTeamImg_3 != null) {
                leftTeamImgUrl = kblGameInfo.mLeftTeamImg_3;       // Left Team Logo
            } else if (kblGameInfo.mLeftTeamImg_2 != null) {
                leftTeamImgUrl = kblGameInfo.mLeftTeamImg_2;       // Left Team Logo
            } else if (kblGameInfo.mLeftTeamImg_1 != null) {
                leftTeamImgUrl = kblGameInfo.mLeftTeamImg_1;       // Left Team Logo
            }
            rightTeamName = kblGameInfo.mRightTeamNameShort;      // Right Team Name
            rightTeamImgUrl = "";
            if (kblGameInfo.mRightTeamImg_4 != null) {
                rightTeamImgUrl = kblGameInfo.mRightTeamImg_4;      // Right Team Logo
            } else if (kblGameInfo.mRightTeamImg_3 != null) {
                rightTeamImgUrl = kblGameInfo.mRightTeamImg_3;      // Right Team Logo
            } else if (kblGameInfo.mRightTeamImg_2 != null) {
                rightTeamImgUrl = kblGameInfo.mRightTeamImg_2;      // Right Team Logo
            } else if (kblGameInfo.mRightTeamImg_1 != null) {
                rightTeamImgUrl = kblGameInfo.mRightTeamImg_1;      // Right Team Logo
            }

            scheduleItem.setGameSchedule(leftTeamName, leftTeamImgUrl, rightTeamName, rightTeamImgUrl, statusText, kblGameInfo);
            mLLScheduleItemArea.addView(scheduleItem);
        }
    }

    private void setMlbScheduleLayout(ArrayList<GameInfo> list) {
        // MLB rows. The first empty check runs on the raw list; filterTodayList then reorders and
        // trims it, and the check repeats, so the message also appears when every game is filtered
        // out.
        LogWriter.debug("CardViewSportsTodayType", "setMlbScheduleLayout()");
        if (mLLScheduleItemArea != null) {
            mLLScheduleItemArea.removeAllViews();
        }
        if (list.size() <= 0) {
            mLLNoGameArea.setVisibility(View.VISIBLE);
            mTVNoGameDesc.setText("선택한 일자는 경기가 없습니다.");
        } else {
            mLLNoGameArea.setVisibility(View.GONE);
        }

        list = filterTodayList(list);

        if (list == null || list.isEmpty()) {
            mLLNoGameArea.setVisibility(View.VISIBLE);
            mTVNoGameDesc.setText("선택한 일자는 경기가 없습니다.");
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            MLBScheduleItem scheduleItem = new MLBScheduleItem(getContext(), activity, mlbReservationListener);

            String nextGameDate = "";
            String nextGameTime = "";
            // Finished games show only their date, and scheduled or live games show date and start
            // time. Cancelled games show neither.
            if (list.get(i).mAdminState.equals("END")) {
                nextGameDate = ScheduleDateUtils.getInputDateMMddDays(list.get(i).mGameDate);
            } else if (list.get(i).mAdminState.equals("PREV") || list.get(i).mAdminState.equals("LIVE")) {
                nextGameDate = ScheduleDateUtils.getInputDateMMddDays(list.get(i).mGameDate);
                nextGameTime = ScheduleDateUtils.changeGameTimeFormat(list.get(i).mGameTime);
            }
            String channel = "";
            if (list.get(i).mChannel != null && list.get(i).mChannel.channelName != null) {
                channel = list.get(i).mChannel.channelName;
            }

            String leftTeamName = list.get(i).mLeftTeamName;
            String leftTeamScore = "";
            // Scores stay empty strings when the response has none, so the row always receives
            // non-null score text.
            if (!TextUtils.isEmpty(list.get(i).mLeftTeamScore)) {
                leftTeamScore = list.get(i).mLeftTeamScore;
            }
            String rightTeamName = list.get(i).mRightTeamName;
            String rightTeamScore = "";
            if (!TextUtils.isEmpty(list.get(i).mRightTeamScore)) {
                rightTeamScore = list.get(i).mRightTeamScore;
            }
            scheduleItem.setGameSchedule(channel, nextGameDate, nextGameTime, leftTeamName, leftTeamScore, rightTeamName, rightTeamScore
                    , list.get(i).mAdminState, list.get(i).mServiceId, list.get(i).mClipId, list.get(i).mContentsId, list.get(i).mChannel, list.get(i));
            mLLScheduleItemArea.addView(scheduleItem);
        }
    }

    private void setEplScheduleLayout(ArrayList<GameInfo> list) {
        // EPL rows are built exactly like MLB rows, using MLBScheduleItem and
        // mlbReservationListener.
        LogWriter.debug("CardViewSportsTodayType", "setEplScheduleLayout()");
        if (mLLScheduleItemArea != null) {
            mLLScheduleItemArea.removeAllViews();
        }
        if (list.size() <= 0) {
            mLLNoGameArea.setVisibility(View.VISIBLE);
            mTVNoGameDesc.setText("선택한 일자는 경기가 없습니다.");
        } else {
            mLLNoGameArea.setVisibility(View.GONE);
        }

        list = filterTodayList(list);

        if (list == null || list.isEmpty()) {
            mLLNoGameArea.setVisibility(View.VISIBLE);
            mTVNoGameDesc.setText("선택한 일자는 경기가 없습니다.");
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            MLBScheduleItem scheduleItem = new MLBScheduleItem(getContext(), activity, mlbReservationListener);

            String nextGameDate = "";
            String nextGameTime = "";
            if (list.get(i).mAdminState.equals("END")) {
                nextGameDate = ScheduleDateUtils.getInputDateMMddDays(list.get(i).mGameDate);
            } else if (list.get(i).mAdminState.equals("PREV") || list.get(i).mAdminState.equals("LIVE")) {
                nextGameDate = ScheduleDateUtils.getInputDateMMddDays(list.get(i).mGameDate);
                nextGameTime = ScheduleDateUtils.changeGameTimeFormat(list.get(i).mGameTime);
            }
            String channel = "";
            if (list.get(i).mChannel != null && list.get(i).mChannel.channelName != null) {
                channel = list.get(i).mChannel.channelName;
            }

            String leftTeamName = list.get(i).mLeftTeamName;
            String leftTeamScore = "";
            if (!TextUtils.isEmpty(list.get(i).mLeftTeamScore)) {
                leftTeamScore = list.get(i).mLeftTeamScore;
            }
            String rightTeamName = list.get(i).mRightTeamName;
            String rightTeamScore = "";
            if (!TextUtils.isEmpty(list.get(i).mRightTeamScore)) {
                rightTeamScore = list.get(i).mRightTeamScore;
            }
            scheduleItem.setGameSchedule(channel, nextGameDate, nextGameTime, leftTeamName, leftTeamScore, rightTeamName, rightTeamScore
                    , list.get(i).mAdminState, list.get(i).mServiceId, list.get(i).mClipId, list.get(i).mContentsId, list.get(i).mChannel, list.get(i));
            mLLScheduleItemArea.addView(scheduleItem);
        }
    }

    private void setGolfTodayScheduleLayout(ArrayList<GameInfo> list) {
        // Golf today rows go directly into mLLGolfScheduleTodayArea, which is cleared first. The
        // empty message refers to today, not to a chosen date.
        LogWriter.debug("CardViewSportsTodayType", "setGolfTodayScheduleLayout()");
        if (mLLGolfScheduleTodayArea != null) {
            mLLGolfScheduleTodayArea.removeAllViews();
        }
        if (list.size() <= 0) {
            mLLNoGameArea.setVisibility(View.VISIBLE);
            mTVNoGameDesc.setText("오늘은 중계 경기가 없습니다.");
        } else {
            mLLNoGameArea.setVisibility(View.GONE);
        }

        for (int i = 0; i < list.size(); i++) {
            GolfTodayScheduleItem golftScheduleItem = new GolfTodayScheduleItem(getContext(), activity, golfTodayReservationListener);

            // 월-일
            String gameTime = TextUtils.isEmpty(list.get(i).mGameDate) ? ScheduleDateUtils.getInputDateMMddDays(list.get(i).mGolfGameDateEnd) : ScheduleDateUtils.getInputDateMMddDays(list.get(i).mGameDate);
            // The date falls back to mGolfGameDateEnd when mGameDate is empty, and a start time,
            // when present, is shown with a trailing "~".
            String gameType = "";
            if (!TextUtils.isEmpty(list.get(i).mGameTime)) {
                gameType = ScheduleDateUtils.changeGameTimeFormat(list.get(i).mGameTime) + "~";
            }
            String channel = "";
            if (list.get(i).mChannel != null && list.get(i).mChannel.channelName != null) {
                channel = list.get(i).mChannel.channelName;
            }

            golftScheduleItem.setGameSchedule(list.get(i).mGolfGameGB, channel, gameTime, gameType, list.get(i).mGolfGameTitle, list.get(i).mGolfGameRound
                    , list.get(i).mAdminState, list.get(i).mServiceId, list.get(i).mClipId, list.get(i).mContentsId, list.get(i).mChannel, list.get(i));
            mLLGolfScheduleTodayArea.addView(golftScheduleItem);
        }
    }

    private void setGolfWeekScheduleLayout(ArrayList<GameInfo> list) {
        // Week rows. Here the date falls back to mGolfGameDateEnd only when mGameDate is null, not
        // when it is empty.
        LogWriter.debug("CardViewSportsTodayType", "setGolfWeekScheduleLayout()");
        if (list.size() <= 0) {
            mLLNoGameArea.setVisibility(View.VISIBLE);
            mTVNoGameDesc.setText("선택한 주는 경기가 없습니다.");
        } else {
            mLLNoGameArea.setVisibility(View.GONE);
        }

        if (mLLGolfScheduleWeekItemArea != null) {
            mLLGolfScheduleWeekItemArea.removeAllViews();
        }


        // The league button shows selectedTeamName, replaced by the all-leagues label whenever no
        // league code is selected.
        mTVGolfLeagueSelectBtn.setText(selectedTeamName);
        if (selectedTeamCode == null || selectedTeamCode.isEmpty()) {
            mTVGolfLeagueSelectBtn.setText("리그 전체");
        }
        for (int i = 0; i < list.size(); i++) {
            GolfWeekScheduleItem golfWeekScheduleItem = new GolfWeekScheduleItem(getContext(), activity, golfWeekReservationListener);

            // 월-일
            String gameTime = list.get(i).mGameDate == null ? ScheduleDateUtils.getInputDateMMddDays(list.get(i).mGolfGameDateEnd) : ScheduleDateUtils.getInputDateMMddDays(list.get(i).mGameDate);
            String channel = "";
            if (list.get(i).mChannel != null && list.get(i).mChannel.channelName != null) {
                channel = list.get(i).mChannel.channelName;
            }
            golfWeekScheduleItem.setGameSchedule(list.get(i).mGolfGameGB, channel, gameTime, list.get(i).mGolfGameTitle, list.get(i).mGolfGameRound
                    , list.get(i).mAdminState, list.get(i).mServiceId, list.get(i).mClipId, list.get(i).mContentsId, list.get(i).mChannel, list.get(i));
            mLLGolfScheduleWeekItemArea.addView(golfWeekScheduleItem);
        }
    }

    /**
     * 스포츠 스케쥴 정렬 - 선택한 팀의 경기를 앞으로
     */
    private ArrayList<GameInfo> sortTeamFirst(ArrayList<GameInfo> list) {
        // Moves the selected team's games to the front. With no selected team the input list is
        // returned unchanged.
        LogWriter.debug("CardViewSportsTodayType", "getOrderedKBOTeamList()");

        ArrayList<GameInfo> filterList = new ArrayList<GameInfo>();
        if (selectedTeamCode == null || TextUtils.isEmpty(selectedTeamCode)) {
            return list;
        }
        // Each match is inserted at index 0, which reverses the matches' order: [A, B, C] with A
        // and C matching gives [C, A, B].
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).mLeftTeamCode.equals(selectedTeamCode) || list.get(i).mRightTeamCode.equals(selectedTeamCode)) {
                filterList.add(0, list.get(i));
            }
        }
        // The second pass appends every non-matching game in its original order after the matches.
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).mLeftTeamCode.equals(selectedTeamCode) && !list.get(i).mRightTeamCode.equals(selectedTeamCode)) {
                filterList.add(list.get(i));
            }
        }
        return filterList;
    }


    private ArrayList<GameInfo> filterTodayList(ArrayList<GameInfo> list) {

        // Builds the MLB and EPL display order in passes over one list: today's live games with a
        // service id, today's scheduled games with a channel, finished games with a clip, today's
        // live games without a service id, and today's scheduled games without a channel. A final
        // pass takes today's finished games without a clip and, for other days, games without a
        // clip or scheduled or cancelled. Each try holds one pass, so a ParseException from
        // isToday stops only that pass.
        ArrayList<GameInfo> filterList = new ArrayList<GameInfo>();
        try {
            for (int i = 0; i < list.size(); i++) {
                if (ScheduleDateUtils.isToday(list.get(i).mGameDate)) {// 경기중
                    if (list.get(i).mServiceId != null && list.get(i).mAdminState.equals("LIVE")) {
                        filterList.add(list.get(i));
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            for (int i = 0; i < list.size(); i++) {
                if (ScheduleDateUtils.isToday(list.get(i).mGameDate)) {// 예정
                    if (list.get(i).mChannel != null && list.get(i).mAdminState.equals("PREV")) {
                        filterList.add(list.get(i));
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // This pass does not check the date, so finished games with a clip are taken from any day.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).mClipId != null && list.get(i).mAdminState.equals("END")) {
                filterList.add(list.get(i));
            }
        }

        try {
            for (int i = 0; i < list.size(); i++) {
                if (ScheduleDateUtils.isToday(list.get(i).mGameDate)) {// 경기중
                    if (list.get(i).mServiceId == null && list.get(i).mAdminState.equals("LIVE")) {
                        filterList.add(list.get(i));
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            for (int i = 0; i < list.size(); i++) {
                if (ScheduleDateUtils.isToday(list.get(i).mGameDate)) {// 예정
                    if (list.get(i).mChannel == null && list.get(i).mAdminState.equals("PREV")) {
                        filterList.add(list.get(i));
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            for (int i = 0; i < list.size(); i++) {
                // For today only finished games without a clip are added here. For other days, any
                // game with no clip, or in PREV or CANCEL state, is added.
                if (ScheduleDateUtils.isToday(list.get(i).mGameDate)) {
                    if (list.get(i).mClipId == null && list.get(i).mAdminState.equals("END")) {// 종료
                        filterList.add(list.get(i));
                    }
                } else {
                    if (list.get(i).mClipId == null || list.get(i).mAdminState.equals("PREV") || list.get(i).mAdminState.equals("CANCEL")) {
                        filterList.add(list.get(i));
                    }
                }

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return filterList;
    }

    private void watchSportsChannel2(final String status, final String id) {
        // Chooses the player from the game state: LIVE opens live TV by id and END opens a clip;
        // any other state opens nothing. When the view's tag is a menu entry, its menu_id becomes
        // the playback start point.
        LogWriter.debug("CardViewSportsTodayType", "watchSportsChannel() " + status + ", " + id);
        String mediaType = null;
        if ("LIVE".equals(status)) {
            mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV";
        } else if ("END".equals(status)) {
            mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP";
        }
        if (mediaType != null) {
            MediaActivity.LaunchBuilder builder = MediaActivity.getLauncher(mediaType, id);
            builder.setAutoPlay(true);
            Object item = getTag();
            if(item != null && item instanceof ResponseNSMXPG_001.Menus) {
            	ResponseNSMXPG_001.Menus menus = (ResponseNSMXPG_001.Menus) item;
            	builder.setStartPoint(AppLogger.getStartPointString(getContext(), menus.menu_id, null, null, null, null));
            }
            builder.launch(context);
        }
    }

    private void watchGolfChannel2(final String status, final String userWatchOrder, final String id) {
        // With userWatchOrder AUTO the game state decides, as in watchSportsChannel2. Otherwise
        // LIVE or END in userWatchOrder chooses the player directly, so order END on a live game
        // opens the clip.
        LogWriter.debug("CardViewSportsTodayType", "watchGolfChannel() " + status + ", " + userWatchOrder + ", " + id);
        String mediaType = null;
        if ("AUTO".equals(userWatchOrder)) { // 자동
            if ("LIVE".equals(status)) {
                mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV";
            } else if ("END".equals(status)) {
                mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP";
            }
        } else if ("LIVE".equals(userWatchOrder)) {
            mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV";
        } else if ("END".equals(userWatchOrder)) {
            mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP";
        }
        if (mediaType != null) {
            MediaActivity.LaunchBuilder builder = MediaActivity.getLauncher(mediaType, id);
            builder.setAutoPlay(true);
            // The start point is set only when the tag is a ResponseNSMXPG_001.Menus; any other
            // tag, or none, launches without it.
            Object item = getTag();
            if(item != null && item instanceof ResponseNSMXPG_001.Menus) {
            	ResponseNSMXPG_001.Menus menus = (ResponseNSMXPG_001.Menus) item;
            	builder.setStartPoint(AppLogger.getStartPointString(getContext(), menus.menu_id, null, null, null, null));
            }
            builder.launch(context);
        }
    }

    /**
     * 팀/리그 변경 - 스케줄 요청, 뷰 변경
     *
     * @param teamName
     */
    private void onTeamOrLeagueSelected3(final String sportsType, final String teamName) {
        // Turns the picked label into a code through the current sport's list, with getCode for
        // golf. The list is loaded by then, since the picker only opens once teamSpinnerItems
        // exists.
        LogWriter.debug("CardViewSportsTodayType", "onTeamOrLeagueSelected() " + sportsType + ", " + teamName);
        if (sportsType.equals("KBO")) {
            noticeSportsType3(sportsType, kboTeamDto.getTeamCode(teamName), teamName);
        } else if (sportsType.equals("KBL")) {
            noticeSportsType3(sportsType, kblTeamDto.getTeamCode(teamName), teamName);
        } else if (sportsType.equals("MLB")) {
            noticeSportsType3(sportsType, mlbTeamDto.getTeamCode(teamName), teamName);
        } else if (sportsType.equals("EPL")) {
            noticeSportsType3(sportsType, eplTeamDto.getTeamCode(teamName), teamName);
        } else if (sportsType.equals("GOLF")) {
            noticeSportsType3(sportsType, golfTeamDto.getCode(teamName), teamName);
        }
    }

    private void noticeSportsType3(final String sportsType, final String teamCode, final String teamName) {
        // Applies a team or league choice and reloads for the stored date. When no date has been
        // stored, nothing is requested and no label changes.
        LogWriter.debug("CardViewSportsTodayType", "noticeSportsType() " + sportsType + ", " + teamCode + ", " + teamName);

        if (ObjectUtil.isEmpty(sportsType)) {
            return;
        }
        this.sportsType = sportsType;

        String requestTF = SportsScheduleManager.getSelectedDate();
        // Writes the same value back, leaving the stored date as it was.
        SportsScheduleManager.setSelectedDate(requestTF);
        if (requestTF != null && !requestTF.isEmpty()) {
            if (this.sportsType.equals("KBO")) {
                selectedTeamName = teamName;
                // Picking the all-teams label clears the code; any other label uses the code
                // resolved from the team list.
                if (selectedTeamName.equals("팀 전체")) {
                    selectedTeamCode = "";

                    if (selectedTeamName.equals(supportTeamName)) {
                        requestSchedule(this.sportsType, supportTeamCode, requestTF);
                    } else {
                        requestSchedule(this.sportsType, selectedTeamCode, requestTF);
                    }
                } else {
                    selectedTeamCode = teamCode;
                    requestSchedule(this.sportsType, selectedTeamCode, requestTF);
                }
                mTVSelectTeam.setText(selectedTeamName);
            } else if (this.sportsType.equals("MLB") || this.sportsType.equals("EPL") || this.sportsType.equals("KBL")) {

                // KBL, MLB and EPL update the label before the request and otherwise behave like
                // the KBO branch.
                selectedTeamName = teamName;
                if (selectedTeamName.equals("팀 전체")) {
                    selectedTeamCode = "";
                } else {
                    selectedTeamCode = teamCode;
                }
                mTVSelectTeam.setText(selectedTeamName);
                requestSchedule(this.sportsType, selectedTeamCode, requestTF);
            } else if (this.sportsType.equals("GOLF")) {
                // Golf reloads the week last fetched, using the stored week-of-month value rather
                // than the date.
                selectedTeamName = teamName;
                if (this.selectedTeamName.equals("리그 전체")) {
                    this.selectedTeamCode = "";
                } else {
                    this.selectedTeamCode = teamCode;
                }
                mTVGolfLeagueSelectBtn.setText(this.selectedTeamName);
                requestGolfWeekSchedule(this.selectedTeamCode, requestWeekOfMonth);
            }
        }

    }

    private String getPopupTitle(final String sportsType) {
        // Defaults to the team title. GOLF, ESPO, MMA and COMMON use the league title, and KBL
        // keeps the default.
        String title = getResources().getString(R.string.sports_team_popup_title);

        if (sportsType.equals("KBO") || sportsType.equals("MLB") || sportsType.equals("EPL")) {
            title = getResources().getString(R.string.sports_team_popup_title);
        } else if (sportsType.equals("GOLF") || sportsType.equals("ESPO") ||
                sportsType.equals("MMA") || sportsType.equals("COMMON")) {
            title = getResources().getString(R.string.sports_league_popup_title);
        }

        return title;
    }

    @OnClick({2131298480, 2131298485, 2131298470, 2131298466, 2131298486, 2131298472, 2131298482, 2131298483})

    public void onClick(View view) {
        LogWriter.debug("CardViewSportsTodayType", "onClick()");
        // A transaction is opened on every click, but only the date-dialog branch commits it,
        // through show.
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        switch (view.getId()) {
            case R.id.sports_today_iv_team_select_btn:
            case R.id.sports_today_tv_select_team:
            case R.id.sports_today_ll_team_setup_area:		// 다른 스케쥐 상단에 있는 특정영역 클릭
            case R.id.sports_today_ll_golf_schedule_setup_area:	// 골프 특정영역 선택
            case R.id.sports_today_tv_golf_league_select_btn: {	// 골프 리그 선택 버튼
                // Until a team list is installed the picker does not open. The current label is
                // passed so the dialog can mark it, and a pick comes back through
                // onTeamOrLeagueSelected3.
                if (teamSpinnerItems != null) {
                    DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1009).setTitle(getPopupTitle(sportsType)).setList(teamSpinnerItems).setSportsType(sportsType).setSelectedName(selectedTeamName).setClickListItemListener(new DialogCallbacks.OnSelectListener() {
                        @Override
                        public void onClickItem(String sportsType, String data) {
                            onTeamOrLeagueSelected3(sportsType, data);
                        }

                        @Override
                        public void onClickItem(Object item) {
                            // do nothing.
                        }
                    })).show();
                }
                break;
            }
            case R.id.sports_highlight_ll_year_month_area:		// 년/월 영역 선택
            case R.id.sports_today_iv_year_month_select_btn:
            case R.id.sports_today_tv_select_year_month:
            {
                // The dialog opens on the year, month and day held by SportsScheduleManager and
                // reports back through dateSelectListener.
                String year = SportsScheduleManager.getSelectedYear();
                String month = SportsScheduleManager.getSelectedMonth();
                String day = SportsScheduleManager.getSelectedDay();
                DateSelectFragment dateSelectFragment = new DateSelectFragment();
                dateSelectFragment.setDate(sportsType, 0, year, month, day, dateSelectListener);
                dateSelectFragment.show(ft, null);
                break;
            }
            case R.id.sports_today_tv_select_today: 		// ▶일자 선택 버튼
                // Today resets to the current day; the golf this-week button does the same through
                // changeThisWeek2.
                changeToday2(sportsType);
                break;
            case R.id.sports_today_tv_golf_this_week_btn: {		// 골프 이번주 버튼
                changeThisWeek2();
                break;
            }
        }
    }

    /* ********************************************************
    * listener
    ******************************************************** */

    private DateSelectFragment.OnDateSelectedListener dateSelectListener = new DateSelectFragment.OnDateSelectedListener() {
        @Override
        public void onNoticeDate(String spotsType, String year, String month, String day) {
            LogWriter.debug("CardViewSportsTodayType", "selectedDateListener::onNoticeDate() " + spotsType + ", " + year + ", " + month + ", " + day);
            // The dialog's strings are parsed as ints, so a non-numeric part throws
            // NumberFormatException. Month "4" and day "9" give a key ending in "0409". The header
            // is then updated, the date strip moves in mode 0, and the day is requested.
            SportsScheduleManager.setSelectedLocalDateTime(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));

            String mYearMonthDate = year + String.format("%02d", Integer.parseInt(month)) + String.format("%02d", Integer.parseInt(day));
            selectedDateTime = SportsScheduleManager.getSelectedLocalDateTime();
            SportsScheduleManager.setSelectedDate(mYearMonthDate);
            SportsScheduleManager.setSelectedLocalDateTime(selectedDateTime);

            updateYearMonth(sportsType, Integer.parseInt(year), Integer.parseInt(month), mYearMonthDate);
            dateSelector.changeDate(0, Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
            requestSchedule(sportsType, selectedTeamCode, mYearMonthDate);
        }
    };

    /**
     * 날짜 선택
     */
    private MultipleDateSelector dateSelector = null;
    /**
     * Receives taps on the date strip, with the date as a string and as a LocalDateTime.
     */
    private MultipleDateSelector.TimelineItemListener timelineSelectListener = new MultipleDateSelector.TimelineItemListener() {

        @Override
        public void onNoticeTimelineItem(String date, LocalDateTime dateTime) {
            LogWriter.debug("CardViewSportsTodayType", "dateSelectorListener::onNoticeTimelineItem() " + date + ", " + dateTime);
            // Golf leaves selectedDateTime unchanged and relies on requestSchedule to turn the
            // date into a week in week mode. Other sports also store the tapped LocalDateTime, so
            // refreshSchedule reloads the tapped day.
            SportsScheduleManager.setSportsType(sportsType);
            if (sportsType.equalsIgnoreCase("GOLF")) {
                SportsScheduleManager.setSelectedDate(date);
                requestSchedule(sportsType, selectedTeamCode, date);
            } else {
                selectedDateTime = dateTime;
                SportsScheduleManager.setSelectedDate(date);
                SportsScheduleManager.setSelectedLocalDateTime(selectedDateTime);

                requestSchedule(sportsType, selectedTeamCode, date);
            }
        }
    };

    /**
     * KBO row callbacks. Watch goes to watchSportsChannel2. Refresh reloads the given date
     * filtered by the supporting team rather than the current selection, then stores that date.
     */
    KBOScheduleItem.ScheduleItemListener kboReservationListener = new KBOScheduleItem.ScheduleItemListener() {
        @Override
        public void onClickWatchReservation(String status, String id) {
            LogWriter.debug("CardViewSportsTodayType", "kboWatchReservationListener::onClickWatchReservation() " + status + ", " + id);
            watchSportsChannel2(status, id);
        }

        @Override
        public void onRefreshList(String date) {
            LogWriter.debug("CardViewSportsTodayType", "kboWatchReservationListener::onRefreshList() " + date);
            selectedDateTime = SportsScheduleManager.getSelectedLocalDateTime();
            requestSchedule(sportsType, supportTeamCode, date);

            SportsScheduleManager.setSelectedDate(date);
            SportsScheduleManager.setSelectedLocalDateTime(selectedDateTime);
        }
    };

    /**
     * KBL row callbacks, handled exactly like the KBO ones.
     */
    KBLScheduleItem.KBLItemListener kblReservationListener = new KBLScheduleItem.KBLItemListener() {
        @Override
        public void onClickWatchReservation(String status, String id) {
            LogWriter.debug("CardViewSportsTodayType", "kblWatchReservationListener::onClickWatchReservation() " + status + ", " + id);
            watchSportsChannel2(status, id);
        }

        @Override
        public void onRefreshList(String date) {
            LogWriter.debug("CardViewSportsTodayType", "kblWatchReservationListener::onRefreshList() " + date);
            selectedDateTime = SportsScheduleManager.getSelectedLocalDateTime();
            requestSchedule(sportsType, supportTeamCode, date);

            SportsScheduleManager.setSelectedDate(date);
            SportsScheduleManager.setSelectedLocalDateTime(selectedDateTime);
        }
    };

    /**
     * Row callbacks shared by MLB and EPL rows, handled like the KBO ones.
     */
    MLBScheduleItem.ScheduleItemListener mlbReservationListener = new MLBScheduleItem.ScheduleItemListener() {
        @Override
        public void onClickWatchReservation(String status, String id) {
            LogWriter.debug("CardViewSportsTodayType", "mlbEplWatchReservationListener::onClickWatchReservation() " + status + ", " + id);
            watchSportsChannel2(status, id);
        }

        @Override
        public void onRefreshList(String date) {
            LogWriter.debug("CardViewSportsTodayType", "mlbEplWatchReservationListener::onRefreshList() " + date);
            selectedDateTime = SportsScheduleManager.getSelectedLocalDateTime();
            requestSchedule(sportsType, supportTeamCode, date);

            SportsScheduleManager.setSelectedDate(date);
            SportsScheduleManager.setSelectedLocalDateTime(selectedDateTime);
        }
    };

    /**
     * Golf today row callbacks. Watch takes the user's watch order into account, and refresh
     * reloads selectedDateTime through requestScheduleByDate with the supporting team code.
     */
    GolfTodayScheduleItem.OnWatchListener golfTodayReservationListener = new GolfTodayScheduleItem.OnWatchListener() {
        @Override
        public void onClickWatchReservation(String status, String userWatchOrder, String id) {
            LogWriter.debug("CardViewSportsTodayType", "golfTodayWatchReservationListener::onClickWatchReservation() " + status + ", " + userWatchOrder + ", " + id);
            watchGolfChannel2(status, userWatchOrder, id);
        }

        @Override
        public void onRefreshList() {
            LogWriter.debug("CardViewSportsTodayType", "golfTodayWatchReservationListener::onRefreshList()");
            selectedDateTime = SportsScheduleManager.getSelectedLocalDateTime();
            requestScheduleByDate(sportsType, supportTeamCode, selectedDateTime);
        }
    };

    /**
     * Golf week rows only offer watching; they have no refresh callback.
     */
    GolfWeekScheduleItem.WatchReservationListener golfWeekReservationListener = new GolfWeekScheduleItem.WatchReservationListener() {
        @Override
        public void OnClickWatchReservation(String status, String userWatchOrder, String id) {
            LogWriter.debug("CardViewSportsTodayType", "golfTodayWatchReservationListener::OnClickWatchReservation() " + status + ", " + userWatchOrder + ", " + id);
            watchGolfChannel2(status, userWatchOrder, id);
        }
    };

    /**
     * Casts the response to ResponseNSMXPG_019, converts it to GameInfo, renders the KBO rows and
     * then checks the EPG. A failure is ignored and the previous rows stay on screen.
     */
    DataLoader kboScheduleLoaderListener = new DataLoader() {
        @Override
        public void onDataChanged(Object object) {
            LogWriter.debug("CardViewSportsTodayType", "kboScheduleRequestListener::onDataChanged()");
            ArrayList<GameInfo> infos = SportsScheduleManager.convertScheduleInfoList((ResponseNSMXPG_019) object);
            setKboScheduleLayout(infos);
            checkEpg(infos);
        }

        @Override
        public void onDataChangeFailed(LoaderException exception) {
        }
    };

    /**
     * KBL result handler; same flow as the KBO one, with KBL rows.
     */
    DataLoader kblScheduleLoaderListener = new DataLoader() {
        @Override
        public void onDataChanged(Object object) {
            LogWriter.debug("CardViewSportsTodayType", "kblScheduleRequestListener::onDataChanged()");
            ArrayList<GameInfo> list = SportsScheduleManager.convertScheduleInfoList((ResponseNSMXPG_019) object);
            setKBLScheduleLayout(list);
            checkEpg(list);

        }

        @Override
        public void onDataChangeFailed(LoaderException exception) {
        }
    };

    /**
     * MLB result handler; the rows pass through filterTodayList before they are shown.
     */
    DataLoader mlbScheduleLoaderListener = new DataLoader() {
        @Override
        public void onDataChanged(Object object) {
            LogWriter.debug("CardViewSportsTodayType", "mlbScheduleRequestListener::onDataChanged()");
            ArrayList<GameInfo> list = SportsScheduleManager.convertScheduleInfoList((ResponseNSMXPG_019) object);
            setMlbScheduleLayout(list);
            checkEpg(list);
        }

        @Override
        public void onDataChangeFailed(LoaderException exception) {
        }
    };

    /**
     * EPL result handler; same flow as MLB.
     */
    DataLoader eplScheduleLoaderListener = new DataLoader() {
        @Override
        public void onDataChanged(Object object) {
            LogWriter.debug("CardViewSportsTodayType", "eplScheduleRequestListener::onDataChanged()");
            ArrayList<GameInfo> list = SportsScheduleManager.convertScheduleInfoList((ResponseNSMXPG_019) object);
            setEplScheduleLayout(list);
            checkEpg(list);
        }

        @Override
        public void onDataChangeFailed(LoaderException exception) {
        }
    };

    /**
     * Golf today result handler; converts the response, renders the today rows and checks the EPG.
     */
    DataLoader golfTodayScheduleLoaderListener = new DataLoader() {
        @Override
        public void onDataChanged(Object object) {
            LogWriter.debug("CardViewSportsTodayType", "golfTodayScheduleRequestListener::onDataChanged()");
            ArrayList<GameInfo> infos = SportsScheduleManager.convertScheduleInfoList((ResponseNSMXPG_019) object);
            setGolfTodayScheduleLayout(infos);
            checkEpg(infos);
        }

        @Override
        public void onDataChangeFailed(LoaderException exception) {
        }
    };

    /**
     * Week results use convertScheduleWeekAllInfoList and skip the EPG check.
     */
    DataLoader golfWeekScheduleLoaderListener = new DataLoader() {
        @Override
        public void onDataChanged(Object object) {
            LogWriter.debug("CardViewSportsTodayType", "golfWeekScheduleRequestListener::onDataChanged()");
            ArrayList<GameInfo> items = SportsScheduleManager.convertScheduleWeekAllInfoList((ResponseNSMXPG_019) object);
            setGolfWeekScheduleLayout(items);
        }

        @Override
        public void onDataChangeFailed(LoaderException exception) {
        }
    };

    /* ********************************************************
     * sports league/team 리스트 요청 - 정보
     ******************************************************** */

    private DataLoader<ResponseNSMXPG_017> kboInfoListener = new DataLoader<ResponseNSMXPG_017>() {
        @Override
        public void onDataChanged(ResponseNSMXPG_017 object) {
            LogWriter.debug("CardViewSportsTodayType", "mSportsKboInfoListener::onDataChanged()");
            // Builds the list, fills the picker and stores both the list and the supporting code
            // in sportsDataStore. setTeamLeagueCode compares that stored code with the preference
            // to decide whether the cache is still valid.
            kboTeamDto = new KboTeamList(object);
            setKboTeamInfo(kboTeamDto);

            if (sportsDataStore != null) {
                sportsDataStore.putTeamDtoToItem("MAP_KEY_KBO_TEAM_DTO", kboTeamDto);
                sportsDataStore.putTeamDtoToItem("MAP_KEY_SUPPORT_KBO_TEAM_CD", supportTeamCode);
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException exception) {
            LogWriter.error("CardViewSportsTodayType", "mSportsKboInfoListener::onDataChangeFailed()");
        }
    };


    //KBL
    private DataLoader<ResponseNSMXPG_017> kblInfoListener = new DataLoader<ResponseNSMXPG_017>() {
        @Override
        public void onDataChanged(ResponseNSMXPG_017 responseNSMXPG_017) {
            LogWriter.debug("CardViewSportsTodayType", "mSportsKBLInfoListener::onDataChanged()");
            // Builds the KBL list, fills the picker and TeamInfoCache, and caches the list in
            // sportsDataStore for later cards.
            kblTeamDto = new KblTeamList(responseNSMXPG_017);
            setKBLTeamInfo(kblTeamDto);
            if (sportsDataStore != null) {
                sportsDataStore.putTeamDtoToItem("MAP_KEY_KBL_TEAM_DTO", kblTeamDto);
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException exception) {
            LogWriter.error("CardViewSportsTodayType", "mSportsKBLInfoListener::onDataChangeFailed()");
        }
    };


    private DataLoader<ResponseNSMXPG_017> mlbInfoListener = new DataLoader<ResponseNSMXPG_017>() {
        @Override
        public void onDataChanged(ResponseNSMXPG_017 object) {
            LogWriter.debug("CardViewSportsTodayType", "mSportsMlbInfoListener::onDataChanged()");
            // MLB uses the general TeamList type; it is cached under MAP_KEY_MLB_TEAM_DTO.
            mlbTeamDto = new TeamList(object);
            setMlbTeamInfo(mlbTeamDto);

            if (sportsDataStore != null) {
                sportsDataStore.putTeamDtoToItem("MAP_KEY_MLB_TEAM_DTO", mlbTeamDto);
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException exception) {
            LogWriter.error("CardViewSportsTodayType", "mSportsMlbInfoListener::onDataChangeFailed()");
        }
    };


    private DataLoader<ResponseNSMXPG_017> eplInfoListener = new DataLoader<ResponseNSMXPG_017>() {
        @Override
        public void onDataChanged(ResponseNSMXPG_017 object) {
            LogWriter.debug("CardViewSportsTodayType", "mSportsEplInfoListener::onDataChanged()");
            // EPL list, cached under MAP_KEY_EPL_TEAM_DTO after the picker is filled.
            eplTeamDto = new EplTeamList(object);
            setEplTeamInfo(eplTeamDto);

            if (sportsDataStore != null) {
                sportsDataStore.putTeamDtoToItem("MAP_KEY_EPL_TEAM_DTO", eplTeamDto);
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException exception) {
            LogWriter.error("CardViewSportsTodayType", "mSportsEplInfoListener::onDataChangeFailed()");
        }
    };

    private DataLoader<ResponseNSMXPG_017> golfInfoListener = new DataLoader<ResponseNSMXPG_017>() {
        @Override
        public void onDataChanged(ResponseNSMXPG_017 object) {
            LogWriter.debug("CardViewSportsTodayType", "mSportsGolfInfoListener::onDataChanged()");
            // Golf league list, cached under MAP_KEY_GOLF_TEAM_DTO after the picker is filled.
            golfTeamDto = new GolfTeamList(object);
            setGolfTeamInfo(golfTeamDto);

            if (sportsDataStore != null) {
                sportsDataStore.putTeamDtoToItem("MAP_KEY_GOLF_TEAM_DTO", golfTeamDto);
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException exception) {
            LogWriter.error("CardViewSportsTodayType", "mSportsGolfInfoListener::onDataChangeFailed()");
        }
    };


    /* ********************************************************
    * comparators
    ******************************************************** */

    private static final Comparator<GameInfo> gamePlaceComparator = new Comparator<GameInfo>() {
        // Collator.getInstance uses the default locale, so venues are ordered by that locale's
        // rules rather than raw character codes. The comparator is static and shared by all cards.
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(GameInfo object1, GameInfo object2) {
            return collator.compare(object1.mGamePlace, object2.mGamePlace);
        }
    };


    /* ********************************************************
    * 로컬에 저장된 EPG 캐시를 갱신 필요한지 검토한다.
    ******************************************************** */
    private void checkEpg(ArrayList<GameInfo> scheduleList) {
        LogWriter.debug("CardViewSportsTodayType", "checkEPG()");
        // Compares each live game's license flag with the cached EPG program on its service. The
        // first mismatch triggers one full EPG reload and ends the scan, so a list causes at most
        // one reload.
        if (scheduleList == null || scheduleList.isEmpty()) {
            return;
        }

        EPGManager epgManager = EPGManager.getInstance();

        for (GameInfo scheduleItem : scheduleList) {
            if (!scheduleItem.isLiveItem()) {
                continue;
            }

            LiveChannel channel = epgManager.getLiveChannel(scheduleItem.mServiceId);
            LiveProgram program = EPGManager.findCurrentProgram(channel);
            // Skips games whose service has no current program in the cache, or that carry no
            // channel program to compare against.
            if (program == null || scheduleItem.mChannel == null || scheduleItem.mChannel.program == null) {
                continue;
            }
            // hasLicense is false only when contPocCd equals "02".
            boolean hasLicense = !"02".equals(scheduleItem.mChannel.program.contPocCd);

            LogWriter.debug("CardViewSportsTodayType", "checkEPG() scheduleItem.isLiveItem : " + scheduleItem.isLiveItem());
            LogWriter.debug("CardViewSportsTodayType", "checkEPG() channel.channelName : " + channel.channelName);
            LogWriter.debug("CardViewSportsTodayType", "checkEPG() program.programName : " + program.programName);
            LogWriter.debug("CardViewSportsTodayType", "checkEPG() hasLicense : " + hasLicense);
            LogWriter.debug("CardViewSportsTodayType", "checkEPG() program.isLicense : " + LiveUtils.isLicense(program));

            if (hasLicense != LiveUtils.isLicense(program)) {
                refreshCachedEpg2();
                break;
            }
        }
    }

    private void refreshCachedEpg2() {
        LogWriter.debug("CardViewSportsTodayType", "refreshCachedEpg()");
        // Requests the whole EPG with true and no callback; this card does not wait for the
        // result.
        EPGManager.getInstance().requestEPGAll(true, null);
    }

    private void setKboTeamInfo(KboTeamList team) {
        // Fills the KBO picker and selection from the list. An empty name list returns before
        // teamSpinnerItems is created, so the picker stays unavailable.
        LogWriter.debug("CardViewSportsTodayType", "getOrderedKBOTeamList()");

        teamCodeList = team.getTeamCodeList();
        teamNameList = team.getTeamNameList();
        if (teamNameList == null || teamNameList.size() <= 0) {
            return;
        }

        teamSpinnerItems = new ArrayList<>();
        // The loop runs size + 1 times: three team names give four entries, "팀 전체" at index 0 and
        // the names at 1 to 3.
        for (int i = 0; i < teamNameList.size() + 1; i++) {
            if (i == 0) {
                teamSpinnerItems.add(i, "팀 전체");
            } else {
                teamSpinnerItems.add(i, teamNameList.get(i - 1));
            }
        }
        // A logged-in user's preference, when present, replaces supportTeamCode. If a supporting
        // code is then known it becomes the selection, otherwise all teams is selected. A guest's
        // choice is kept unless none was made.
        if (Btvmobile.getIsLogin()) {
            if (!TextUtils.isEmpty((String) MTVUtils.getSharedPreferences(context, "STRING_MY_KBO_TEAM_CODE"))) {
                supportTeamCode = (String) MTVUtils.getSharedPreferences(context, "STRING_MY_KBO_TEAM_CODE");
            }
            if (!TextUtils.isEmpty(supportTeamCode)) {
                if (kboTeamDto == null) {
                    selectedTeamCode = "";
                    selectedTeamName = "팀 전체";
                } else {
                    selectedTeamCode = supportTeamCode;
                    supportTeamName = kboTeamDto.getTeamName(supportTeamCode);
                    selectedTeamName = supportTeamName;
                }
            } else {
                selectedTeamName = "팀 전체";
            }
        } else {
            if (TextUtils.isEmpty(selectedTeamCode)) {
                selectedTeamCode = "";
                selectedTeamName = "팀 전체";
            }
        }
    }

    //KBL
    private void setKBLTeamInfo(KblTeamList kblTeamDto) {
        // Installs the KBL list into the picker, and also writes each team's name and logo into
        // TeamInfoCache by code.
        teamCodeList = kblTeamDto.getTeamCodeList();
        teamNameList = kblTeamDto.getTeamNameList();

        LogWriter.debug("CardViewSportsTodayType", "setKBLTeamInfo() " + teamCodeList + ", " + teamNameList);
        if (teamNameList == null || teamNameList.size() <= 0) {
            return;
        }

        teamSpinnerItems = new ArrayList<>();
        for (int i = 0; i < teamNameList.size() + 1; i++) {
            if (i == 0) {
                teamSpinnerItems.add(i, "팀 전체");
            } else {
                teamSpinnerItems.add(i, teamNameList.get(i - 1));
                // Relies on the code, name and logo lists sharing indexes, so entry i - 1 of each
                // belongs to the same team.
                TeamInfoCache.getInstance().addTeamName(teamCodeList.get(i - 1), (String) kblTeamDto.getTeamNameList().get(i - 1));
                TeamInfoCache.getInstance().addTeamLogo(teamCodeList.get(i - 1), (String) kblTeamDto.getTeamLogoList().get(i - 1));
            }
        }

        if (TextUtils.isEmpty(selectedTeamCode)) {
            selectedTeamCode = "";
            selectedTeamName = "팀 전체";
        }

    }

    private void setMlbTeamInfo(TeamList team) {
        LogWriter.debug("CardViewSportsTodayType", "setMlbTeamInfo()");
        teamCodeList = team.getTeamCodeList();
        // MLB shows full team names in the picker, while onTeamOrLeagueSelected3 resolves a picked
        // name back through mlbTeamDto.getTeamCode.
        teamNameList = team.getTeamNameFullList();
        if (teamNameList == null || teamNameList.size() <= 0) {
            return;
        }

        teamSpinnerItems = new ArrayList<>();
        for (int i = 0; i < teamNameList.size() + 1; i++) {
            if (i == 0) {
                teamSpinnerItems.add(i, "팀 전체");
            } else {
                teamSpinnerItems.add(i, teamNameList.get(i - 1));
            }
        }

        if (TextUtils.isEmpty(selectedTeamCode)) {
            selectedTeamCode = "";
            selectedTeamName = "팀 전체";
        }
    }

    private void setEplTeamInfo(EplTeamList team) {
        LogWriter.debug("CardViewSportsTodayType", "setEplTeamInfo()");
        teamCodeList = team.getTeamCodeList();
        // EPL fills the picker in the same way as KBO, without any supporting-team handling.
        teamNameList = team.getTeamNameList();
        if (teamNameList == null || teamNameList.size() <= 0) {
            return;
        }

        teamSpinnerItems = new ArrayList<>();
        for (int i = 0; i < teamNameList.size() + 1; i++) {
            if (i == 0) {
                teamSpinnerItems.add(i, "팀 전체");
            } else {
                teamSpinnerItems.add(i, teamNameList.get(i - 1));
            }
        }

        if (TextUtils.isEmpty(selectedTeamCode)) {
            selectedTeamCode = "";
            selectedTeamName = "팀 전체";
        }
    }

    private void setGolfTeamInfo(GolfTeamList golfTeamList) {
        LogWriter.debug("CardViewSportsTodayType", "setGolfTeamInfo()");

        List<String> golfTeamNmList = golfTeamList.getNameList();
        teamCodeList = golfTeamList.getCodeList();
        teamNameList = new ArrayList<String>();
        // Both lists are created before the empty check, so an empty league list leaves a non-null
        // empty picker list and the picker still opens.
        teamSpinnerItems = new ArrayList<String>();
        if (golfTeamNmList == null || golfTeamNmList.size() <= 0) {
            return;
        }
        for (int i = 0; i < golfTeamNmList.size(); i++) {
            teamNameList.add(i, golfTeamNmList.get(i));
        }

        // k always equals i here, so entry 0 is the all-leagues label and entry i is league i - 1.
        int k = 0;
        for (int i = 0; i < golfTeamNmList.size() + 1; i++) {
            if (i == 0) {
                teamSpinnerItems.add(k, "리그 전체");
                k++;
            } else {
                teamSpinnerItems.add(k, golfTeamNmList.get(i - 1));
                k++;
            }
        }

        // Only the label is reset; selectedTeamCode stays as it was.
        if (TextUtils.isEmpty(selectedTeamCode)) {
            selectedTeamName = "리그 전체";
        }
    }


}
