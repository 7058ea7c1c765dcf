/*
 * A LinearLayout card showing a horizontally paged timeline of days, months or weeks for one
 * sport, with a team or league selector and a date button, that reports each selection to an
 * OnTimelineItemListener. setSportsType must run first: it stores the activity, listener, sport
 * and dateType, then setTeamLeagueCode either renders from a team or league list already held (on
 * this view or in the Btvmobile singleton) or requests one through NotyManager, whose callbacks
 * cache the list and render. Each render builds a Calendar list padded with placeholder items,
 * wraps it in an adapter for mVPTimeline and picks the initial page. Pager swipes, the date dialog
 * and the team dialog all end in notifyTimelineSelected, which updates selectedCalendar, gameDate
 * and the static SportsScheduleManager selection before calling the listener.
 */
package com.evtavik.btvmobile.ui.base.cardui.cards.cardtype;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.retrofit.model.manager.NotyManager;
import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_017;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.base.cardui.cards.cardadapter.DailyTimeLineAdapter;
import com.evtavik.btvmobile.ui.base.cardui.cards.cardadapter.GolfTimelineAdapter;
import com.evtavik.btvmobile.ui.base.cardui.cards.cardadapter.MonthTimelineAdapter;
import com.evtavik.btvmobile.ui.base.cardui.cards.cardadapter.WeekTimelineAdapter;
import com.evtavik.btvmobile.ui.click.KboTeams;
import com.evtavik.btvmobile.zeta2.view.sports.customview.SportsScheduleManager;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.CommonCodeList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.EplTeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.EspoTeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.GolfTeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.KboTeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.TeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.MmaTeamList;
import com.evtavik.btvmobile.ui.home.sports.popup.SportsDateViewFragment;
import com.evtavik.btvmobile.ui.home.sports.popup.SportsTeamListFragment;
import com.evtavik.btvmobile.ui.schedule.ScheduleDateUtils;
import com.evtavik.btvmobile.util.MTVUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class ODateMultipleSelector extends LinearLayout {

	/**
	 * Label for the all-teams choice in KBO, MLB and EPL; when the team dialog returns it,
	 * teamSelectListener clears teamCode, and the KBO notify path clears it too.
	 */
	private static final String SPORTS_TEAM_DEFAULT = "팀 전체";
	/**
	 * Label for the all-leagues choice in GOLF, ESPO, MMA and COMMON; when the team dialog returns
	 * it, teamSelectListener clears leagueCode.
	 */
	private static final String SPORTS_LEAGUE_DEFAULT = "전체";

	/**
	 * Tapping this area or the team button opens the team or league list dialog;
	 * renderMonthTimeline hides it for KBO, MLB and COMMON.
	 */
	@Bind(R.id.CARD_LIST_LL_TIMELINE_TEAM_SETUP_AREA)		LinearLayout mLLTeamNLeagueSetupArea;

	/**
	 * Only the year-month and month renders change this divider's visibility, together with the
	 * team area.
	 */
	@Bind(R.id.CARD_LIST_VIEW_TIMELINE_SELECTOR_DIVIDER) 	View mViewDivider;

	@Bind(R.id.CARD_LIST_LL_SCHEDULE_MONTH_SETUP_AREA) 		LinearLayout mLLMonthSetupArea;

	/**
	 * Shows teamDisplayName for team sports or leagueDisplayName for league sports.
	 */
	@Bind(R.id.CARD_LIST_TV_TIMELINE_TEAM_SELECT_BTN)		TextView mTVTimelineBtnTeam;
	/**
	 * Shows the year and zero-padded month for day timelines, or the year with a suffix in month
	 * mode.
	 */
	@Bind(R.id.CARD_LIST_TV_TIMELINE_MONTH_SELECT_BTN)		TextView mTVTimelineBtnMonth;
	/**
	 * One pager shared by every timeline kind; each setup method replaces its adapter.
	 */
	@Bind(R.id.CARD_LIST_VP_TIMELINE_TIMELINE)		ViewPager mVPTimeline;

	/**
	 * Codes and names from the list last handled by a set*TeamInfo method, for teams or leagues
	 * depending on the sport.
	 */
	private List<String> teamCodes;
	private List<String> teamNames;
	/**
	 * The names with the all label inserted at index 0; this is the list handed to the team
	 * dialog, and it stays null until a set*TeamInfo method sees a non-empty name list.
	 */
	private ArrayList<String> teamNameItems;

	/**
	 * One adapter per timeline kind; the previous adapter's listener is set to null before a new
	 * one is built.
	 */
	private DailyTimeLineAdapter dayAdapter;
	private MonthTimelineAdapter monthAdapter;
	/**
	 * The week pager uses this adapter for every sport, always with the sport string "GOLF".
	 */
	private GolfTimelineAdapter golfAdapter;

	private BaseActivity activity = null;
	private Context context = null;

	/**
	 * Per-view copies of the lists, null until filled from the Btvmobile cache or a NotyManager
	 * callback; a non-empty copy lets setTeamLeagueCode render without any lookup.
	 */
	private KboTeamList kboTeamDto = null;
	private TeamList mlbTeamDto = null;
	private EplTeamList eplTeamDto = null;

	private GolfTeamList golfTeamDto = null;
	private EspoTeamList espoTeamDto = null;
	private MmaTeamList mmaTeamDto = null;
	private CommonCodeList commTeamDto = null;

	/**
	 * Team fields apply to KBO, MLB and EPL, and league fields to GOLF, ESPO, MMA and COMMON;
	 * setSportsType resets both codes to null, which TextUtils.isEmpty treats the same as empty.
	 */
	private String teamDisplayName = "";
	private String leagueDisplayName = "";
	private	String teamCode = "";
	private String leagueCode = "";

	/**
	 * The user's KBO team, read from the shared preference STRING_MY_KBO_TEAM_CODE or set through
	 * setSupportTeam.
	 */
	private String supportTeamName = "";
	private String supportTeamCode = "";

	/**
	 * Default sport until setSportsType replaces it; if it is replaced with null,
	 * setTeamLeagueCode returns without rendering.
	 */
	private String sportsType = "KBO";

	/**
	 * Key built by buildSelectKey for dateType 0, 2 or 3; it stays empty for any other dateType.
	 */
	private String gameDate = "";

	// 0: 일, 2: 월, 3: 주 단위 타임라인
	private int dateType = -1;

	/**
	 * Backs the overridden setTag and getTag instead of View's own tag storage.
	 */
	private Object tag = null;

	/**
	 * Receives the team or the league pair (the other pair empty), the selection key and the
	 * selected Calendar after each selection.
	 */
	public interface OnTimelineItemListener{
		void OnNoticeTimelineItem(String teamCode, String teamName, String leagueCode, String leagueName, String gameDate, Calendar calendar);
	}

	/**
	 * Last selected item; while it is null, setSupportTeam and teamSelectListener skip notifying.
	 */
	private Calendar selectedCalendar = null;

	/**
	 * notifyTimelineSelected uses this without a null check, so setSportsType must have supplied a
	 * listener before any selection arrives.
	 */
	private OnTimelineItemListener timelineListener = null;

	/**
	 * 생성자
	 * @param context	Context
	 */
	public ODateMultipleSelector(Context context) {
		super(context);
		this.context = context;

		// 화면을 구성한다.
		inflate(context, R.layout.card_view_sports_date_multiple_selector, this);
		// Must follow inflate so that the bound ids exist in this view; ButterKnife fails on any
		// required view missing from the layout.
		ButterKnife.bind(this, this);
	}

	/**
	 * Entry point after construction. Clearing both codes keeps a previous sport's selection from
	 * reaching the new adapters, then setTeamLeagueCode loads the list and renders.
	 */
	public void setSportsType(BaseActivity activity, String sportsType, int dateType, OnTimelineItemListener listener ) {

		this.activity = activity;

		this.timelineListener = listener;

		this.sportsType = sportsType;

		this.dateType = dateType;

		this.teamCode = null;

		this.leagueCode = null;

		this.setTeamLeagueCode(sportsType);
	}

	/**
	 * Sets the KBO team from a code without writing the preference, updates the team button, and
	 * re-notifies the listener if a date is already selected.
	 */
	public void setSupportTeam(String teamCode) {

		this.supportTeamCode = teamCode;

		this.supportTeamName = KboTeams.getTeamName(supportTeamCode);

		this.teamCode = this.supportTeamCode;

		// An empty or null team code shows the all-teams label. Any other code shows the name from
		// KboTeams.
		if (TextUtils.isEmpty(teamCode)) {
			this.teamDisplayName = SPORTS_TEAM_DEFAULT;
		} else {
			this.teamDisplayName = this.supportTeamName;
		}

		mTVTimelineBtnTeam.setText(this.teamDisplayName);

		if (selectedCalendar != null) {
			this.notifyTimelineSelected(this.sportsType, selectedCalendar);
		}
	}

	/**
	 * 초기화 과정
	 * @param sportsType	스포츠 Type
	 */
	private void setTeamLeagueCode(String sportsType) {
		if (sportsType == null) {
			return;
		}

		// Set first so that the SportsScheduleManager calls made during rendering apply to this sport.
		SportsScheduleManager.setSportsType(sportsType);

		// KBO: with a held non-empty list, resolve the saved team and render now; otherwise try
		// the app-wide list or request a new one.
		if (sportsType.equals("KBO")) {

			// 보유한 팀 정보가 있다면 표시한다.
			if (kboTeamDto != null && kboTeamDto.getSize() > 0) {

				// 지원팀이 있다면 표시한다.
				if (!TextUtils.isEmpty((String) MTVUtils.getSharedPreferences(context, "STRING_MY_KBO_TEAM_CODE"))) {
					// A non-empty preference value replaces any code given earlier through
					// setSupportTeam.
					supportTeamCode = (String) MTVUtils.getSharedPreferences(context, "STRING_MY_KBO_TEAM_CODE");
				}

				if (!TextUtils.isEmpty(supportTeamCode)) {

					if (kboTeamDto != null) {
						teamCode = supportTeamCode;

						supportTeamName = kboTeamDto.getTeamName(teamCode);

						teamDisplayName = supportTeamName;
					} else {
						teamCode = "";
						teamDisplayName = SPORTS_TEAM_DEFAULT;
					}
				} else {
					teamDisplayName = SPORTS_TEAM_DEFAULT;
				}

				mTVTimelineBtnTeam.setText(teamDisplayName);

				// dateType 0 renders days, 2 renders months of the current year opened on this
				// month, 3 renders weeks; any other value renders nothing.
				switch (dateType) {

					case 0:
						this.showDayTimeline(this.sportsType);
						break;

					case 2:

						// Calendar.MONTH is 0-based, so it is turned into 1-based text:
						// Calendar.MONTH 2 gives "3", which buildMonthItems turns back into 2.
						Calendar calendar = ScheduleDateUtils.getCurrentTime();
						String inputYear = "" + calendar.get(Calendar.YEAR);
						String inputMonth = "" + (calendar.get(Calendar.MONTH) + 1);

						this.showMonthTimeline(this.sportsType, inputYear, inputMonth);
						break;

					case 3:
						this.showWeekTimeline(this.sportsType);
						break;
				}
			}
			else {

				// 정보가 없다면 정보를 요청 내부적으로 갖고 있는 정보를 우선 보여준다.

				supportTeamCode = (String) MTVUtils.getSharedPreferences(context, "STRING_MY_KBO_TEAM_CODE");
				// The app-wide list is reused only if it is non-empty and the saved code equals
				// Btvmobile's getMyTeamCode(); otherwise a new request is made with the saved
				// code.
				kboTeamDto = Btvmobile.getInstance().getKboTeamDto();
				mTVTimelineBtnTeam.setText(SPORTS_TEAM_DEFAULT);

				// 데이터를 가지고 있는데... 마이팀이 변경되었는지 체크 한다.
				if (kboTeamDto != null && kboTeamDto.getSize() > 0
						&& supportTeamCode.equals(Btvmobile.getInstance().getMyTeamCode()) ) {
					setKboTeamInfo(kboTeamDto);
				}
				else {
					// kboCallback builds the list, caches it with the code and renders through
					// setKboTeamInfo.
					NotyManager.getInstance().loadKboTeamInfo(kboCallback, supportTeamCode);
				}
			}

			return;
		}

		// MLB and EPL follow the KBO pattern without a saved team; an empty teamCode resets the
		// button to the all-teams label.
		if (sportsType.equals("MLB")) {

			if (mlbTeamDto != null && mlbTeamDto.getSize() > 0) {

				if (TextUtils.isEmpty(teamCode)) {

					teamDisplayName = SPORTS_TEAM_DEFAULT;

					mTVTimelineBtnTeam.setText(teamDisplayName);
				}

				switch (dateType) {

					case 0:
						this.showDayTimeline(this.sportsType);
						break;

					case 2:

						Calendar calendar = ScheduleDateUtils.getCurrentTime();
						String inputYear = "" + calendar.get(Calendar.YEAR);
						String inputMonth = "" + (calendar.get(Calendar.MONTH) + 1);

						this.showMonthTimeline(this.sportsType, inputYear, inputMonth);
						break;

					case 3:
						this.showWeekTimeline(this.sportsType);
						break;

				}
			}
			else {

				// 정보가 없다면 정보를 요청
				mlbTeamDto = Btvmobile.getInstance().getMlbTeamDto();
				// The button shows the all-teams label until the list arrives and a team is
				// picked.
				mTVTimelineBtnTeam.setText(SPORTS_TEAM_DEFAULT);

				// 데이터를 가지고 있는게 있다면 반영한다.
				if (mlbTeamDto != null && mlbTeamDto.getSize() > 0) {
					setMlbTeamInfo(mlbTeamDto);
				}
				else {
					// mlbCallback caches the result and renders through setMlbTeamInfo.
					NotyManager.getInstance().loadMlbTeamInfo(mlbCallback);
				}
			}

			return;
		}


		if (sportsType.equals("EPL")) {
			if (eplTeamDto != null && eplTeamDto.getSize() > 0) {

				if (TextUtils.isEmpty(teamCode)) {
					teamDisplayName = SPORTS_TEAM_DEFAULT;
					mTVTimelineBtnTeam.setText(teamDisplayName);
				}

				switch (dateType) {

					case 0:
						this.showDayTimeline(this.sportsType);
						break;

					case 2:

						Calendar calendar = ScheduleDateUtils.getCurrentTime();
						String inputYear = "" + calendar.get(Calendar.YEAR);
						String inputMonth = "" + (calendar.get(Calendar.MONTH) + 1);

						this.showMonthTimeline(this.sportsType, inputYear, inputMonth);
						break;

					case 3:
						this.showWeekTimeline(this.sportsType);
						break;

				}
			}
			else {
				eplTeamDto = Btvmobile.getInstance().getEplTeamDto();
				mTVTimelineBtnTeam.setText(SPORTS_TEAM_DEFAULT);

				// 데이터를 가지고 있는게 있다면 반영한다.
				if (eplTeamDto != null && eplTeamDto.getSize() > 0) {
					setEplTeamInfo(eplTeamDto);
				}
				else {
					NotyManager.getInstance().loadEplTeamInfo(eplCallback);
				}
			}

			return;
		}

		// GOLF differs from the other sports. A cached list returns early after setGolfTeamInfo,
		// but when a request is started the method does not return. It renders now with the
		// current leagueCode, and golfCallback renders again when the list arrives.
		if (sportsType.equals("GOLF")) {
			if (golfTeamDto == null || golfTeamDto.getSize() <= 0) {
				golfTeamDto = Btvmobile.getInstance().getGolfTeamDto();

				mTVTimelineBtnTeam.setText(SPORTS_LEAGUE_DEFAULT);

				// 데이터를 가지고 있는게 있다면 반영한다.
				if (golfTeamDto != null && golfTeamDto.getSize() > 0) {
					setGolfTeamInfo(golfTeamDto);
					return;
				}

				NotyManager.getInstance().loadGolfTeamInfo(golfCallback);
			}

			if (TextUtils.isEmpty(leagueCode)) {
				leagueDisplayName = SPORTS_LEAGUE_DEFAULT;
				mTVTimelineBtnTeam.setText(leagueDisplayName);
			}

			switch (dateType) {

				case 0:
					this.showDayTimeline(this.sportsType);
					break;

				case 2:

					Calendar calendar = ScheduleDateUtils.getCurrentTime();
					String inputYear = "" + calendar.get(Calendar.YEAR);
					String inputMonth = "" + (calendar.get(Calendar.MONTH) + 1);

					this.showMonthTimeline(this.sportsType, inputYear, inputMonth);
					break;

				case 3:
					this.showWeekTimeline(this.sportsType);
					break;

			}
			return;
		}

		// ESPO, MMA and COMMON mirror MLB but work on leagues, so they check leagueCode and use
		// the all-leagues label.
		if (sportsType.equals("ESPO")) {

			// 리그 정보를 갖고 오는 부분

			if (espoTeamDto != null && espoTeamDto.getSize() > 0) {
				if (TextUtils.isEmpty(leagueCode)) {
					leagueDisplayName = SPORTS_LEAGUE_DEFAULT;
					mTVTimelineBtnTeam.setText(leagueDisplayName);
				}

				switch (dateType) {

					case 0:
						this.showDayTimeline(this.sportsType);
						break;

					case 2:

						Calendar calendar = ScheduleDateUtils.getCurrentTime();
						String inputYear = "" + calendar.get(Calendar.YEAR);
						String inputMonth = "" + (calendar.get(Calendar.MONTH) + 1);

						this.showMonthTimeline(this.sportsType, inputYear, inputMonth);
						break;

					case 3:
						this.showWeekTimeline(this.sportsType);
						break;

				}
			}
			else {
				espoTeamDto = Btvmobile.getInstance().getEspoTeamDto();

				mTVTimelineBtnTeam.setText(SPORTS_LEAGUE_DEFAULT);

				// 데이터를 가지고 있는게 있다면 반영한다.
				if (espoTeamDto != null && espoTeamDto.getSize() > 0) {
					setEspoTeamInfo(espoTeamDto);
				}
				else {
					// espoCallback caches the result and renders through setEspoTeamInfo.
					NotyManager.getInstance().loadESportsTeamInfo(espoCallback);
				}
			}

			return;
		}

		if (sportsType.equals("MMA")) {
			// 리그 정보를 갖고 오는 부분

			if (mmaTeamDto != null && mmaTeamDto.getSize() > 0) {
				if (TextUtils.isEmpty(leagueCode)) {
					leagueDisplayName = SPORTS_LEAGUE_DEFAULT;
					mTVTimelineBtnTeam.setText(leagueDisplayName);
				}

				switch (dateType) {

					case 0:
						this.showDayTimeline(this.sportsType);
						break;

					case 2:

						Calendar calendar = ScheduleDateUtils.getCurrentTime();
						String inputYear = "" + calendar.get(Calendar.YEAR);
						String inputMonth = "" + (calendar.get(Calendar.MONTH) + 1);

						this.showMonthTimeline(this.sportsType, inputYear, inputMonth);
						break;

					case 3:
						this.showWeekTimeline(this.sportsType);
						break;

				}
			}
			else {
				mmaTeamDto = Btvmobile.getInstance().getMmaTeamDto();

				mTVTimelineBtnTeam.setText(SPORTS_LEAGUE_DEFAULT);

				// 데이터를 가지고 있는게 있다면 반영한다.
				if (mmaTeamDto != null && mmaTeamDto.getSize() > 0) {
					setMmaTeamInfo(mmaTeamDto);
				}
				else {
					// mmaCallback caches the result and renders through setMmaTeamInfo.
					NotyManager.getInstance().loadMmaTeamInfo(mmaCallback);
				}
			}

			return;
		}


		if (sportsType.equals("COMMON")) {
			// 리그 정보를 갖고 오는 부분

			if (commTeamDto != null && commTeamDto.getSize() > 0) {
				if (TextUtils.isEmpty(leagueCode)) {
					leagueDisplayName = SPORTS_LEAGUE_DEFAULT;
					mTVTimelineBtnTeam.setText(leagueDisplayName);
				}

				switch (dateType) {

					case 0:
						this.showDayTimeline(this.sportsType);
						break;

					case 2:

						Calendar calendar = ScheduleDateUtils.getCurrentTime();
						String inputYear = "" + calendar.get(Calendar.YEAR);
						String inputMonth = "" + (calendar.get(Calendar.MONTH) + 1);

						this.showMonthTimeline(this.sportsType, inputYear, inputMonth);
						break;

					case 3:
						this.showWeekTimeline(this.sportsType);
						break;

				}
			}
			else {
				commTeamDto = Btvmobile.getInstance().getCommTeamDto();

				mTVTimelineBtnTeam.setText(SPORTS_LEAGUE_DEFAULT);

				// 데이터를 가지고 있는게 있다면 반영한다.
				if (commTeamDto != null && commTeamDto.getSize() > 0) {
					setCommTeamInfo(commTeamDto);
				}
				else {
					// The COMMON list is requested through loadMmaTeamInfo. commCallback parses
					// the result as CommonCodeList.
					NotyManager.getInstance().loadMmaTeamInfo(commCallback);
				}
			}

			return;
		}
	}

	/**
	 * Builds the current year's day list and renders it; the list builder also moves
	 * SportsScheduleManager's selected date to today.
	 */
	private void showDayTimeline(String sportsType) {

		if (sportsType == null) {
			return;
		}

		// 날짜를 타임라인 형태로 형성하는 부분
		ArrayList<Calendar> infos = loadDayItems();

		this.renderDayTimeline(this.sportsType, infos);
	}

	/**
	 * Used after a date is picked in day mode: rebuilds the day list for the picked year and opens
	 * it on the 1st of the picked month.
	 */
	private void showYearMonthTimeline(String sportsType, String year, String month) {

		if (sportsType == null) {
			return;
		}

		this.renderYearMonthTimeline(this.sportsType, year, month);
	}

	/**
	 * Renders the twelve months of the given year; year and month are numeric strings with a
	 * 1-based month.
	 */
	private void showMonthTimeline(String sportsType, String year, String month) {

		if (sportsType == null) {
			return;
		}

		// 월 항목을 타임라인 형태로 형성하는 부분
		this.renderMonthTimeline(this.sportsType, year, month);
	}

	/**
	 * Builds the week list and renders it; unlike the others it does not check sportsType itself,
	 * and renderWeekTimeline does.
	 */
	private void showWeekTimeline(String sportsType) {

		// 주차를 타임라인 형태로 형성하는 부분
		ArrayList<Calendar> infos = loadWeekItems();

		this.renderWeekTimeline(this.sportsType, infos);
	}

	private ArrayList<Calendar> loadDayItems() {

		ArrayList<Calendar> infos = new ArrayList<Calendar>();

		// The freshly created list is replaced by the builder's result; only the returned list is
		// used.
		infos = getTimeLineItemsYYYYMMDD();

		return infos;
	}

	private ArrayList<Calendar> loadYearMonthItems(String year, String month) {

		ArrayList<Calendar> infos = new ArrayList<Calendar>();

		infos = buildYearMonthItems(year, month);

		return infos;
	}

	private ArrayList<Calendar> loadMonthItems(String year, String month) {

		ArrayList<Calendar> infos = new ArrayList<Calendar>();

		infos = buildMonthItems(year, month);

		return infos;
	}


	 private ArrayList<Calendar> loadWeekItems() {

		ArrayList<Calendar> infos = new ArrayList<Calendar>();

		infos = getTimeLineItemsYYYYMMW();

		return infos;
	 }

    /**
     * 올해 1월 1일부터의 날짜 항목을 만든다. 앞의 2개와 뒤의 2개는 빈 항목이다.
     * @return 날짜 항목
     */
	private ArrayList<Calendar> getTimeLineItemsYYYYMMDD() {
        // The current year's days, with two placeholders on each side. Calling it also sets
        // SportsScheduleManager's selected date to today.
        ArrayList<Calendar> timelines = new ArrayList<Calendar>();

        Calendar currentTime = null;
		Calendar dummyTime = null;

        GregorianCalendar calendar = new GregorianCalendar();

        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth =  calendar.get(Calendar.MONTH);
        int currentDay =   calendar.get(Calendar.DAY_OF_MONTH);

		SportsScheduleManager.setSelectedYear(currentYear);
		SportsScheduleManager.setSelectedMonth((currentMonth + 1));
		SportsScheduleManager.setSelectedDay(currentDay);

        // 369 is 365 days plus two placeholders on each side; a leap year needs 370.
        int totalItems = 369;

        if (calendar.isLeapYear(currentYear)) {
            totalItems = 370;
        }

		// 0 1 은 비워놓는다.

		int totalDays = totalItems - 2;

		// Item i for 2 <= i < totalDays is January (i-1), which Calendar rolls into the right
		// month. In a non-leap year item 2 is January 1, item 366 is December 31, and items 367
		// and 368 are placeholders.
		for (int i = 0; i < totalItems; i++) {

			if (i < 2 || i >= totalDays) {
				// Placeholders carry time 0 instead of a real day.
				dummyTime = Calendar.getInstance();
				dummyTime.setTimeInMillis(0);
				timelines.add(dummyTime);
			}
			else {
				// Each day starts from ScheduleDateUtils.getCurrentTime(), so fields not set here,
				// such as the time of day, keep that call's values.
				currentTime = ScheduleDateUtils.getCurrentTime();
				currentTime.set(Calendar.YEAR, currentYear);
				currentTime.set(Calendar.MONTH, Calendar.JANUARY);
				currentTime.set(Calendar.DATE, i - 1);
				timelines.add(currentTime);
			}
		}

        return timelines;
    }

	/**
	 * 입력한 년도의 1월 1일부터 날짜 항목을 만든다. 앞의 2개와 뒤의 2개는 빈 항목이다.
	 * @return 날짜 항목
	 */
	private ArrayList<Calendar> buildYearMonthItems(String inputYear, String inputMonth) {
		// Same layout as getTimeLineItemsYYYYMMDD, but for inputYear. inputMonth only reaches
		// SportsScheduleManager, with the day set to 1.
		ArrayList<Calendar> dateInfoItems = new ArrayList<Calendar>();

		GregorianCalendar calendar = new GregorianCalendar();

		Calendar dummyCalendar = null;
		ScheduleDateUtils.getCurrentTime();

		// Integer.parseInt throws NumberFormatException for text that is not a number.
		int currentYear  = Integer.parseInt(inputYear);
		int currentMonth = Integer.parseInt(inputMonth);

		SportsScheduleManager.setSelectedYear(currentYear);
		SportsScheduleManager.setSelectedMonth(currentMonth);
		SportsScheduleManager.setSelectedDay(1);

		int totalItems = 369;

		// The leap-year test uses the parsed year, so the list length matches inputYear rather
		// than the current year.
		if (calendar.isLeapYear(currentYear)) {
			totalItems = 370;
		}

		int totalDays = totalItems - 2;

		for (int i = 0; i < totalItems; i++) {

			// Each item is a fresh Calendar, so no two list entries share an instance.
			dummyCalendar = ScheduleDateUtils.getCurrentTime();

			if (i < 2 || i >= totalDays) {

				dummyCalendar.setTimeInMillis(0);
				dateInfoItems.add(dummyCalendar);
			}
			else {
				dummyCalendar.set(Calendar.YEAR, currentYear);
				dummyCalendar.set(Calendar.MONTH, Calendar.JANUARY);
				dummyCalendar.set(Calendar.DAY_OF_MONTH, i - 1);
				dateInfoItems.add(dummyCalendar);
			}
		}

		return dateInfoItems;
	}

	/**
	 * Month list on a ScheduleDateUtils.getCurrentTime() base: 16 items, where index i from 2 to
	 * 13 holds month i-2 (index 2 January, index 13 December), with two placeholders on each side.
	 * It also sets SportsScheduleManager's selection to today.
	 */
	private ArrayList<Calendar> getTimeLineItemsYYYYM() {
		ArrayList<Calendar> timelines = new ArrayList<Calendar>();

		Calendar	itemCalendar = null;
		Calendar	subItemCalendar = null;

		GregorianCalendar calendar = new GregorianCalendar();

		int currentYear = calendar.get(Calendar.YEAR);
		int currentMonth =  calendar.get(Calendar.MONTH);
		int currentDay =   calendar.get(Calendar.DAY_OF_MONTH);

		SportsScheduleManager.setSelectedYear(currentYear);
		SportsScheduleManager.setSelectedMonth((currentMonth + 1));
		SportsScheduleManager.setSelectedDay(currentDay);

		// 12 + 2 + 2
		int totalItems = 16;

		// 2 ~ 13 빼고 나머지는 비워놓는다.
		int totalMonths = totalItems - 2;

		for (int i = 0; i < totalItems; i++) {

			if (i < 2 || i >= totalMonths) {
				subItemCalendar = Calendar.getInstance();
				subItemCalendar.setTimeInMillis(0);
				timelines.add(subItemCalendar);
			}
			else {
				itemCalendar = ScheduleDateUtils.getCurrentTime();
				itemCalendar.set(Calendar.MONTH, i - 2);
				timelines.add(itemCalendar);
			}
		}

		return timelines;
	}


	/**
	 * 입력한 년도의 1월부터 12월까지 월 항목을 만든다. 앞의 2개와 뒤의 2개는 빈 항목이다.
	 * @return 월 항목
	 */
	private ArrayList<Calendar> buildMonthItems(String inputYear, String inputMonth) {
		ArrayList<Calendar> dateInfoItems = new ArrayList<Calendar>();

		Calendar dummyCalendar = null;

		Calendar currentTime = ScheduleDateUtils.getCurrentTime();

		// Integer.parseInt throws NumberFormatException for non-numeric year or month text.
		int currentYear  = Integer.parseInt(inputYear);
		// Converted to a 0-based month here, then back to 1-based for SportsScheduleManager. For example,
		// "3" becomes 2 and then setSelectedMonth(3).
		int currentMonth = (Integer.parseInt(inputMonth) - 1);

		currentTime.set(Calendar.YEAR, currentYear);
		currentTime.set(Calendar.MONTH, currentMonth);
		currentTime.set(Calendar.DAY_OF_YEAR, 1);

		SportsScheduleManager.setSelectedYear(currentYear);
		SportsScheduleManager.setSelectedMonth(currentMonth + 1);
		// SportsScheduleManager is set to the 1st of the given month, not to today.
		SportsScheduleManager.setSelectedDay(1);

		// 12 + 2 + 2
		int totalItems = 16;

		// 2 ~ 13 빼고 나머지는 비워놓는다.
		int totalMonths = totalItems - 2;

		for (int i = 0; i < totalItems; i++) {

			if (i < 2 || i >= totalMonths) {

				dummyCalendar = Calendar.getInstance();
				dummyCalendar.setTimeInMillis(0);
				dateInfoItems.add(dummyCalendar);
			}
			else {

				dummyCalendar = Calendar.getInstance();

				dummyCalendar.set(Calendar.YEAR, currentYear);
				// Index i holds the 1st of month i-2 of the given year, so index 2 is January and
				// index 13 is December; setupMonthPager relies on this +2 offset.
				dummyCalendar.set(Calendar.MONTH, i - 2);
				dummyCalendar.set(Calendar.DATE, 1);
				dateInfoItems.add(dummyCalendar);
			}
		}

		return dateInfoItems;
	}

	private ArrayList<Calendar> getTimeLineItemsYYYYMMW() {
		ArrayList<Calendar> timelines = new ArrayList<Calendar>();
		Calendar currentTime = null;
		Calendar dummyCalendar = null;
		GregorianCalendar calendar = new GregorianCalendar();
		int currentYear = calendar.get(Calendar.YEAR);
		int currentMonth =  calendar.get(Calendar.MONTH);
		int currentDay =   calendar.get(Calendar.DAY_OF_MONTH);

		SportsScheduleManager.setSelectedYear(currentYear);
		SportsScheduleManager.setSelectedMonth((currentMonth + 1));
		SportsScheduleManager.setSelectedDay(currentDay);

		// 54 items: index 0 and index 53 are placeholders, and index i from 1 to 52 has
		// WEEK_OF_YEAR set to i-1 on a getCurrentTime() base.
		int totalWeeks = 53;
    	// 0 번째와 마지막 항목은 비워놓는다.

		int totalWeeksCount = totalWeeks + 1;

		for (int i = 0; i < totalWeeksCount; i++) {

			if (i < 1 || i >= totalWeeks) {
				dummyCalendar = Calendar.getInstance();
				dummyCalendar.setTimeInMillis(0);
				timelines.add(dummyCalendar);
			}
			else {
				currentTime = ScheduleDateUtils.getCurrentTime();
				currentTime.set(Calendar.WEEK_OF_YEAR, i - 1);
				timelines.add(currentTime);
			}
		}

    	return timelines;

    }

	private void renderDayTimeline(String sportsType, ArrayList<Calendar> infos) {

		if (sportsType == null) {
			return;
		}

		// The position from SportsScheduleManager.getCurrentDate() becomes initPos in
		// setupDayPager.
		int currentDate = SportsScheduleManager.getCurrentDate();

		this.setupDayPager(this.sportsType, infos, currentDate);

		// Day mode shows both setup areas and leaves the divider's visibility unchanged.
		mLLTeamNLeagueSetupArea.setVisibility(View.VISIBLE);
		mLLMonthSetupArea.setVisibility(View.VISIBLE);

	}

	private void renderYearMonthTimeline(String sportsType, String inputYear, String inputMonth) {

		if (sportsType == null) {
			return;
		}


		// The list is built here, not in showYearMonthTimeline, and setupYearMonthPager then
		// computes its own start position from the given month.
		ArrayList<Calendar> infos = this.loadYearMonthItems(inputYear, inputMonth);

		this.setupYearMonthPager(this.sportsType, infos, inputYear, inputMonth);

		mLLTeamNLeagueSetupArea.setVisibility(View.VISIBLE);

		mViewDivider.setVisibility(View.VISIBLE);

		mLLMonthSetupArea.setVisibility(View.VISIBLE);
	}

	private void renderMonthTimeline(String sportsType, String inputYear, String inputMonth) {

		if (sportsType == null) {
			return;
		}

		// In month mode the team or league area and the divider show only for EPL, GOLF, ESPO and
		// MMA; KBO, MLB and COMMON keep only the year button.
		if (this.sportsType.equals("EPL") || this.sportsType.equals("GOLF")
		|| this.sportsType.equals("ESPO") || this.sportsType.equals("MMA") ) {
			mLLTeamNLeagueSetupArea.setVisibility(View.VISIBLE);

			mViewDivider.setVisibility(View.VISIBLE);
		}
		else {

			mLLTeamNLeagueSetupArea.setVisibility(View.GONE);

			mViewDivider.setVisibility(View.GONE);
		}

		mLLMonthSetupArea.setVisibility(View.VISIBLE);

		// Visibility is set before the list is built, so the areas change even if parsing the year
		// later throws.
		ArrayList<Calendar> infos = this.loadMonthItems(inputYear, inputMonth);

		this.setupMonthPager(this.sportsType, infos, inputYear, inputMonth);
	}

	private void renderWeekTimeline(String sportsType, ArrayList<Calendar> infos) {

		if (sportsType == null) {
			return;
		}

		// The week of year from SportsScheduleManager becomes initPos in setupWeekPager.
		int currentWeek = SportsScheduleManager.getCurrentWeekOfYear();

		this.setupWeekPager(this.sportsType, infos, currentWeek);

		mLLTeamNLeagueSetupArea.setVisibility(View.VISIBLE);
		mLLMonthSetupArea.setVisibility(View.VISIBLE);

	}

	/**
	 * ViewPager의 초기화 부분
	 * @param sportsType	스포츠 Type
	 * @param infos			날짜 정보
	 * @param initPos		초기화 위치
	 */
	private void setupDayPager(String sportsType, ArrayList<Calendar> infos, int initPos) {



		if (sportsType == null) {
			return;
		}

		// The old adapter's listener is cleared before it is replaced.
		if (dayAdapter != null) {
			dayAdapter.setListener(null);
		}

		// Item i holds day-of-year i-1, so infos.get(initPos+1) is day-of-year initPos; its year
		// and 1-based month label the month button. initPos must be at most size-2, or get()
		// throws.
		String inputYear  =  "" + infos.get(initPos+1).get(Calendar.YEAR);
		String inputMonth =  "" + (infos.get(initPos+1).get(Calendar.MONTH) + 1);

		if (this.sportsType.equals("KBO")) {

			// KBO first reloads the saved team, so the adapter below gets the current teamCode.
			restoreSavedKboTeam();

			// Team sports pass teamCode and league sports pass leagueCode; a sport string matched
			// by no branch leaves dayAdapter as it was.
			dayAdapter = new DailyTimeLineAdapter(activity, mVPTimeline, infos, "KBO", teamCode, dayListener);

		}
		else if (sportsType.equals("MLB")) {

			dayAdapter = new DailyTimeLineAdapter(activity, mVPTimeline, infos, "MLB", teamCode, dayListener);

		}
		else if (sportsType.equals("EPL")) {

			dayAdapter = new DailyTimeLineAdapter(activity, mVPTimeline, infos, "EPL", teamCode, dayListener);

		}
		else if (sportsType.equals("GOLF")) {

			dayAdapter = new DailyTimeLineAdapter(activity, mVPTimeline, infos, "GOLF", leagueCode, dayListener);

		}
		else if (sportsType.equals("ESPO")) {

			dayAdapter = new DailyTimeLineAdapter(activity, mVPTimeline, infos, "ESPO", leagueCode, dayListener);

		}
		else if (sportsType.equals("MMA")) {

			dayAdapter = new DailyTimeLineAdapter(activity, mVPTimeline, infos, "MMA", leagueCode, dayListener);

		}
		else if (sportsType.equals("COMMON")) {

			dayAdapter = new DailyTimeLineAdapter(activity, mVPTimeline, infos, "COMMON", leagueCode, dayListener);

		}


		// selectedCalendar is item initPos, one item before the one used for the month label, and
		// gameDate is derived from it.
		selectedCalendar = infos.get(initPos);
		gameDate = buildSelectKey(selectedCalendar);




		mVPTimeline.setAdapter(dayAdapter);
		// The adapter is told position initPos+1, while the pager opens on page initPos-1.
		dayAdapter.setCurrentPosition(initPos+1);

		mVPTimeline.setOffscreenPageLimit(1);
		mVPTimeline.setCurrentItem(initPos - 1);

		// %02d pads the month to two digits, so month 3 shows as 03 after the year and a dot.
		mTVTimelineBtnMonth.setText(inputYear + "." + String.format("%02d", Integer.parseInt(inputMonth)));
	}


	/**
	 * ViewPager의 초기화 부분
	 * @param sportsType	스포츠 Type
	 * @param infos			날짜 정보
	 * @param inputYear		선택한 년도
	 * @param inputMonth	선택한 월
	 */
	private void setupYearMonthPager(String sportsType, ArrayList<Calendar> infos, String inputYear, String inputMonth) {

		if (sportsType == null) {
			return;
		}

		if (dayAdapter != null) {
			dayAdapter.setListener(null);
		}

		Calendar dayCalendar = Calendar.getInstance();

		dayCalendar.set(Calendar.YEAR,  Integer.parseInt(inputYear));
		dayCalendar.set(Calendar.MONTH, Integer.parseInt(inputMonth) - 1);
		dayCalendar.set(Calendar.DATE,  1);

		this.selectedCalendar = dayCalendar;

		// With the 1st of the month, for example March 1 in a non-leap year, DAY_OF_YEAR is 60 and
		// dayOfYear is 61. Item 61 holds January 60, which is March 1, and the pager opens on page
		// 59.
		int dayOfYear = dayCalendar.get(Calendar.DAY_OF_YEAR) + 1;

		if (this.sportsType.equals("KBO")) {
			dayAdapter = new DailyTimeLineAdapter(activity, mVPTimeline, infos, "KBO", teamCode, dayListener);

		}
		else if (sportsType.equals("MLB")) {
			dayAdapter = new DailyTimeLineAdapter(activity, mVPTimeline, infos, "MLB", teamCode, dayListener);

		}
		else if (sportsType.equals("EPL")) {

			dayAdapter = new DailyTimeLineAdapter(activity, mVPTimeline, infos, "EPL", teamCode, dayListener);

		}
		else if (sportsType.equals("GOLF")) {

			dayAdapter = new DailyTimeLineAdapter(activity, mVPTimeline, infos, "GOLF", leagueCode, dayListener);

		}
		else if (sportsType.equals("ESPO")) {

			dayAdapter = new DailyTimeLineAdapter(activity, mVPTimeline, infos, "ESPO", leagueCode, dayListener);

		}
		else if (sportsType.equals("MMA")) {

			dayAdapter = new DailyTimeLineAdapter(activity, mVPTimeline, infos, "MMA", leagueCode, dayListener);

		}
		else if (sportsType.equals("COMMON")) {

			dayAdapter = new DailyTimeLineAdapter(activity, mVPTimeline, infos, "COMMON", leagueCode, dayListener);

		}


		mTVTimelineBtnMonth.setText(inputYear + "." + String.format("%02d", Integer.parseInt(inputMonth)));

		// selectedCalendar is set three times: to dayCalendar, then to the list item, and finally
		// back to dayCalendar by notifyTimelineSelected, which also informs the listener.
		this.selectedCalendar = infos.get(dayOfYear);
		gameDate = buildSelectKey(selectedCalendar);

		mVPTimeline.setAdapter(dayAdapter);
		dayAdapter.setCurrentPosition(dayOfYear);

		mVPTimeline.setOffscreenPageLimit(1);

		mVPTimeline.setCurrentItem(dayOfYear - 2);

		this.notifyTimelineSelected(this.sportsType, dayCalendar);
	}

	/**
	 * ViewPager의 초기화 부분
	 * @param sportsType	스포츠 Type
	 * @param infos			날짜 정보
	 * @param inputYear		선택한 년도
	 * @param inputMonth	선택한 월
	 */
	private void setupMonthPager(String sportsType, ArrayList<Calendar> infos, String inputYear, String inputMonth ) {

		if (sportsType == null) {
			return;
		}

		if (monthAdapter != null) {
			monthAdapter.setListener(null);
		}

		Calendar tempCalendar = Calendar.getInstance();

		tempCalendar.set(Calendar.YEAR,  Integer.parseInt(inputYear));
		tempCalendar.set(Calendar.MONTH, Integer.parseInt(inputMonth) - 1);
		tempCalendar.set(Calendar.DATE,  1);

		this.selectedCalendar = tempCalendar;

		gameDate = buildSelectKey(selectedCalendar);

		// Calendar.MONTH is 0-based, so June gives initPos 5. The list holds that month at index
		// initPos+2, which is 7, and that is the position the adapter is told; the pager opens on
		// page initPos.
		int initPos = tempCalendar.get(Calendar.MONTH);

		if (sportsType.equals("KBO")) {
			monthAdapter = new MonthTimelineAdapter(activity, mVPTimeline, infos, "KBO", teamCode, monthListener);

		}
		else if (sportsType.equals("MLB")) {
			monthAdapter = new MonthTimelineAdapter(activity, mVPTimeline, infos, "MLB", teamCode, monthListener);

		}
		else if (sportsType.equals("EPL")) {
			monthAdapter = new MonthTimelineAdapter(activity, mVPTimeline, infos, "EPL", teamCode, monthListener);

		}
		else if (sportsType.equals("GOLF")) {

			monthAdapter = new MonthTimelineAdapter(activity, mVPTimeline, infos, "GOLF", leagueCode, monthListener);

		}
		else if (sportsType.equals("ESPO")) {

			monthAdapter = new MonthTimelineAdapter(activity, mVPTimeline, infos, "ESPO", leagueCode, monthListener);

		}
		else if (sportsType.equals("MMA")) {

			monthAdapter = new MonthTimelineAdapter(activity, mVPTimeline, infos, "MMA", leagueCode, monthListener);

		}
		else if (sportsType.equals("COMMON")) {

			monthAdapter = new MonthTimelineAdapter(activity, mVPTimeline, infos, "COMMON", leagueCode, monthListener);

		}

		// Month mode labels the button with the year and a suffix, without a month.
		mTVTimelineBtnMonth.setText(inputYear + "년");

		mVPTimeline.setAdapter(monthAdapter);
		monthAdapter.setCurrentPosition(initPos + 2);

		mVPTimeline.setOffscreenPageLimit(1);

		mVPTimeline.setCurrentItem(initPos);

		// Unlike setupDayPager, month setup notifies the listener straight away with the 1st of
		// the given month.
		notifyTimelineSelected(this.sportsType, this.selectedCalendar);
	}

	/**
	 * ViewPager의 초기화 부분
	 * @param sportsType	스포츠 Type
	 * @param infos			날짜 정보
	 * @param initPos		초기화 위치
	 */
	private void setupWeekPager(String sportsType, ArrayList<Calendar> infos, int initPos) {

		if (sportsType == null) {
			return;
		}

		if (golfAdapter != null) {
			golfAdapter.setListener(null);
		}

		// Pager Adapter를 설정한다.
		golfAdapter = new GolfTimelineAdapter(activity, mVPTimeline, infos, "GOLF", leagueCode, golfListener);

		// Weeks always use GolfTimelineAdapter with "GOLF" and leagueCode, whatever sportsType is.
		// The adapter position is initPos+1 and the pager page is initPos. Nothing here updates
		// selectedCalendar, gameDate or the listener.
		mVPTimeline.setAdapter(golfAdapter);

		golfAdapter.setCurrentPosition(initPos + 1);

		mVPTimeline.setOffscreenPageLimit(1);

		mVPTimeline.setCurrentItem(initPos);
	}



	/**
	 * 저장된 KBO 마이팀 정보를 반영한다.
	 */
	private void restoreSavedKboTeam() {
		// 지원팀이 있다면 표시한다.
		if (!TextUtils.isEmpty((String) MTVUtils.getSharedPreferences(context, "STRING_MY_KBO_TEAM_CODE"))) {
			supportTeamCode = (String) MTVUtils.getSharedPreferences(context, "STRING_MY_KBO_TEAM_CODE");

			// A saved code counts as known when KboTeams.getTeamType returns a type with a
			// non-empty name; only then does it become teamCode and the button text.
			if (!TextUtils.isEmpty(KboTeams.getTeamType(supportTeamCode).name())) {
				supportTeamName = KboTeams.getTeamName(supportTeamCode);
				teamCode = supportTeamCode;
				teamDisplayName = supportTeamName;

				mTVTimelineBtnTeam.setText(teamDisplayName);
			} else {
				// A saved code that is not known clears the support team and falls back to the
				// all-teams label.
				supportTeamCode = "";
				supportTeamName = "";
				teamDisplayName = SPORTS_TEAM_DEFAULT;
			}
		}
		else {
			supportTeamCode = "";
			supportTeamName = "";
			teamDisplayName = SPORTS_TEAM_DEFAULT;
		}
	}

	private void applyCalendarDate(Calendar calendar, String initDate) {
		// Works on a clone, so the Calendar the caller passed is not the instance stored as
		// selectedCalendar.
		Calendar tempCalendar = (Calendar)calendar.clone();

		tempCalendar.set(Calendar.YEAR,  calendar.get(Calendar.YEAR));
		tempCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
		tempCalendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR));

		this.selectedCalendar = tempCalendar;

		int inputYear   = tempCalendar.get(Calendar.YEAR);
		int inputMonth  = tempCalendar.get(Calendar.MONTH) + 1;

		// dateType 0, 1 and 4 show the year and two-digit month, 2 shows the year with a suffix,
		// and any other value leaves the button text unchanged.
		switch(dateType) {

			case 0:
			case 1:
			case 4:
				mTVTimelineBtnMonth.setText(inputYear + "." + String.format("%02d", inputMonth));
				break;

			case 2:
				mTVTimelineBtnMonth.setText(inputYear + "년");
				break;
		}
	}

	@Override
	public void setTag(Object tag) {
		this.tag = tag;
	}

	@Override
	public Object getTag() {
		return this.tag;
	}

	/**
	 * 팀코드 반환
	 * @return 팀코드
	 */
	public String getCardTeamCode() {
		// Null right after setSportsType until a code is set, and empty when the all-teams choice
		// is active.
		return teamCode;
	}

	/**
	 * 리그 정보
	 * @return 리그 코드
	 */
	public String getCardLeagueCode() {
		// Null right after setSportsType until a league is picked, and empty when the all-leagues
		// choice is active.
		return leagueCode;
	}

	public String getGameDate() {
		return gameDate;
	}

	/**
	 * 입력된 정보 반환
	 * @return 입력한 정보
	 */
	public ArrayList<String> getCardInfo() {
		// Fixed order: index 0 is the team code, 1 the league code and 2 the selection key;
		// entries can be null or empty.
		ArrayList<String> infos = new ArrayList<String>();

		infos.add(0, teamCode);
		infos.add(1, leagueCode);
		infos.add(2, gameDate);

		return infos;
	}

	/**
	 * ViewPager에서 아이템을 선택하는 경우에 데이터를 전달하는 부분
	 * (Caller가 달력에서 년, 월 선택한 경우)
	 * @param sportsType	스포츠 Type
	 */
	private void notifyTimelineSelected(String sportsType, Calendar selectedCalendar ) {

		// The single path that updates SportsScheduleManager, selectedCalendar and gameDate, and then
		// calls the listener.
		if (sportsType == null || selectedCalendar == null) {
			return;
		}

		int inputYear   = selectedCalendar.get(Calendar.YEAR);
		int inputMonth  = selectedCalendar.get(Calendar.MONTH) + 1;
		int inputDay    = selectedCalendar.get(Calendar.DAY_OF_MONTH);

		// SportsScheduleManager's month is 1-based, while Calendar.MONTH is 0-based.
		SportsScheduleManager.setSelectedYear(inputYear);
		SportsScheduleManager.setSelectedMonth(inputMonth);
		SportsScheduleManager.setSelectedDay(inputDay);

		this.selectedCalendar = selectedCalendar;

		// gameDate is derived through buildSelectKey, so it depends on dateType.
		gameDate = buildSelectKey(selectedCalendar);

		// KBO, MLB and EPL report the team pair with empty league fields; GOLF, ESPO, MMA and
		// COMMON report the league pair with empty team fields. Any other sport string updates the
		// state but calls no listener.
		if (sportsType.equals("KBO")) {

			applyCalendarDate(selectedCalendar, gameDate);

			// teamCode is cleared when the label is the all-teams text, unless the support team
			// name is that same text.
			if (this.teamDisplayName.equals(SPORTS_TEAM_DEFAULT) && !teamDisplayName.equals(supportTeamName)) {
				teamCode = "";
			}

			this.timelineListener.OnNoticeTimelineItem(teamCode, teamDisplayName, "","", gameDate, selectedCalendar);
		}
		else if (sportsType.equals("MLB")) {

			applyCalendarDate(selectedCalendar, gameDate);
			this.timelineListener.OnNoticeTimelineItem(teamCode, teamDisplayName, "",  "", gameDate, selectedCalendar);
		}
		else if (sportsType.equals("EPL")) {

			applyCalendarDate(selectedCalendar, gameDate);
			this.timelineListener.OnNoticeTimelineItem(teamCode, teamDisplayName,  "", "", gameDate, selectedCalendar);
		}
		else if (sportsType.equals("GOLF")) {

			// GOLF skips applyCalendarDate, so the month button text is not updated here, and
			// selectedCalendar stays the caller's own instance.
			this.timelineListener.OnNoticeTimelineItem("", "",  leagueCode, leagueDisplayName, gameDate, selectedCalendar);
		}
		else if (sportsType.equals("ESPO")) {

			applyCalendarDate(selectedCalendar, gameDate);
			this.timelineListener.OnNoticeTimelineItem("",  "", leagueCode, leagueDisplayName, gameDate, selectedCalendar);
		}
		else if (sportsType.equals("MMA")) {

			applyCalendarDate(selectedCalendar, gameDate);
			this.timelineListener.OnNoticeTimelineItem("",  "", leagueCode, leagueDisplayName, gameDate, selectedCalendar);
		}
		else if (sportsType.equals("COMMON")) {

			applyCalendarDate(selectedCalendar, gameDate);
			this.timelineListener.OnNoticeTimelineItem("",  "", leagueCode, leagueDisplayName, gameDate, selectedCalendar);
		}
	}

	private String buildSelectKey(Calendar calendar) {
		String key = "";

		// dateType 0 yields a day key, 2 a month key and 3 a week key; any other dateType yields
		// an empty key.
		if (dateType == 0) {
			key = SportsScheduleManager.getSelectItemYYYYMMDD(calendar);
		}
		else if (dateType == 2) {
			key = SportsScheduleManager.getSelectItemYYYYM(calendar);
		}
		else if (dateType == 3) {
			key = SportsScheduleManager.getSelectItemYYYYMMW(calendar);
		}

		return key;
	}


	/**
	 * 날짜 또는 팀 선택을 클릭하였을 때
	 * @param v	Click View
	 */
	@OnClick({
			R.id.CARD_LIST_LL_TIMELINE_TEAM_SETUP_AREA,
			R.id.CARD_LIST_LL_SCHEDULE_MONTH_SETUP_AREA,
			R.id.CARD_LIST_TV_TIMELINE_TEAM_SELECT_BTN,
			R.id.CARD_LIST_TV_TIMELINE_MONTH_SELECT_BTN
	})
	public void onClick(View v) {


		SportsDateViewFragment dateFragment = null;
		SportsTeamListFragment teamFragment = new SportsTeamListFragment();

		switch (v.getId()) {

			case R.id.CARD_LIST_TV_TIMELINE_TEAM_SELECT_BTN:
			case R.id.CARD_LIST_LL_TIMELINE_TEAM_SETUP_AREA:

				// The dialog receives the list, teamNameItems with the all label first, and the
				// current label; the choice comes back through teamSelectListener.
				if (this.sportsType.equals("KBO") && this.sportsType != null) {

					// teamNameItems is null until a set*KboTeams method has run for a loaded list.
					teamFragment.setSportsTypeInfo(kboTeamDto, teamNameItems, this.sportsType, teamDisplayName, teamSelectListener);

				} else if (this.sportsType.equals("MLB") && this.sportsType != null) {

					teamFragment.setSportsTypeInfo(mlbTeamDto, teamNameItems, this.sportsType, teamDisplayName, teamSelectListener);

				} else if (this.sportsType.equals("EPL") && this.sportsType != null) {

					teamFragment.setSportsTypeInfo(eplTeamDto, teamNameItems, this.sportsType, teamDisplayName, teamSelectListener);
				}
				else if (this.sportsType.equals("GOLF") && this.sportsType != null) {

					teamFragment.setSportsTypeInfo(golfTeamDto, teamNameItems, this.sportsType, leagueDisplayName, teamSelectListener);
				}
				else if (this.sportsType.equals("ESPO") && this.sportsType != null) {

					teamFragment.setSportsTypeInfo(espoTeamDto, teamNameItems, this.sportsType, leagueDisplayName, teamSelectListener);
				}
				else if (this.sportsType.equals("MMA") && this.sportsType != null) {

					teamFragment.setSportsTypeInfo(mmaTeamDto, teamNameItems, this.sportsType, leagueDisplayName, teamSelectListener);
				}
				else if (this.sportsType.equals("COMMON") && this.sportsType != null) {

					teamFragment.setSportsTypeInfo(commTeamDto, teamNameItems, this.sportsType, leagueDisplayName, teamSelectListener);
				}

				// Uses activity from setSportsType, so a click before that call has no fragment
				// manager to show the dialog with.
				teamFragment.show(activity.getSupportFragmentManager().beginTransaction(), null);

				break;

			case R.id.CARD_LIST_LL_SCHEDULE_MONTH_SETUP_AREA:
			case R.id.CARD_LIST_TV_TIMELINE_MONTH_SELECT_BTN:

				dateFragment  = new SportsDateViewFragment();
				// Opens the date picker on SportsScheduleManager's selected date, which every render and
				// notify keeps current.
				dateFragment.setDate(this.sportsType,
						this.dateType,
						SportsScheduleManager.getSelectedYear(),
						SportsScheduleManager.getSelectedMonth(),
						SportsScheduleManager.getSelectedDay(),
						dateSelectListener);

				// The picked date comes back through dateSelectListener.
				dateFragment.show(activity.getSupportFragmentManager().beginTransaction(), null);

				break;

			default:
				break;
		}
	}



	private SportsDateViewFragment.NoticeDateListener dateSelectListener = new SportsDateViewFragment.NoticeDateListener() {
		/**
		 *
		 * @param type      스포츠 타입
		 * @param inputYear 선택한 년도
		 * @param inputMonth 선택한 월
		 * @param inputDay 선택한 일
		 */
		@Override
		public void onNoticeDate(String type, String inputYear, String inputMonth, String inputDay) {

			// The picked day reaches SportsScheduleManager first, but in modes 0 and 2 the rebuild
			// and the final notify reset the selection to the 1st of the month or to January 1.
			SportsScheduleManager.setSelectedYear(Integer.parseInt(inputYear));
			SportsScheduleManager.setSelectedMonth(Integer.parseInt(inputMonth));
			SportsScheduleManager.setSelectedDay(Integer.parseInt(inputDay));

			SportsScheduleManager.setSelectedCalendar(Integer.parseInt(inputYear), Integer.parseInt(inputMonth), Integer.parseInt(inputDay));

			Calendar currentCalendar = Calendar.getInstance();

			switch(dateType) {

				case 0:

					// Calendar.set takes a 0-based month, hence the -1; the time of day from
					// getInstance is kept.
					currentCalendar.set(Integer.parseInt(inputYear), Integer.parseInt(inputMonth) - 1, 1);

					// setupYearMonthPager already notifies with the 1st of the month, so the
					// listener hears this selection twice.
					showYearMonthTimeline(sportsType, inputYear, inputMonth);
					break;

				case 2:

					currentCalendar.set(Integer.parseInt(inputYear), 0, 1);

					// Month mode ignores the picked month and reopens the year at January;
					// setupMonthPager notifies once and the call below notifies again.
					showMonthTimeline(sportsType, inputYear, "1");
					break;
			}

			// 정보를 반영한다.
			selectedCalendar = currentCalendar;

			notifyTimelineSelected(sportsType, selectedCalendar);
		}
	};


	/**
	 * 팀 리스트 갖고 오는 부분
	 */
	private void setKboTeamInfo(KboTeamList dto) {
		teamCodes = dto.getTeamCodeList();
		teamNames = dto.getTeamNameList();

		if (teamNames != null && teamNames.size() > 0) {
			// For example, 10 team names give 11 items: index 0 is the all-teams label and index k
			// is the name at k-1.
			teamNameItems = new ArrayList<String>();

			// 첫번째 항목은 모든 구단이어야 하기 때문이다.
			for (int i = 0; i < teamNames.size() + 1; i++) {
				if (i == 0) {
					teamNameItems.add(i, SPORTS_TEAM_DEFAULT);
				} else {
					teamNameItems.add(i, teamNames.get(i - 1));
				}
			}

			// 지원팀이 있다면 표시한다.
			if (!TextUtils.isEmpty((String) MTVUtils.getSharedPreferences(context, "STRING_MY_KBO_TEAM_CODE"))) {
				supportTeamCode = (String) MTVUtils.getSharedPreferences(context, "STRING_MY_KBO_TEAM_CODE");
			}

			// A saved code becomes teamCode only when a list is held; without one, the all-teams
			// label is used.
			if (!TextUtils.isEmpty(supportTeamCode)) {

				if (kboTeamDto != null) {
					teamCode = supportTeamCode;
					supportTeamName = kboTeamDto.getTeamName(teamCode);
					teamDisplayName = supportTeamName;
				} else {
					teamCode = "";
					teamDisplayName = SPORTS_TEAM_DEFAULT;
				}
			} else {
				teamDisplayName = SPORTS_TEAM_DEFAULT;
			}


			// The team button text is not set here; for dateType 0, restoreSavedKboTeam inside
			// setupDayPager writes it.
			switch (dateType) {

				case 0:
					this.showDayTimeline(this.sportsType);
					break;

				case 2:

					Calendar calendar = ScheduleDateUtils.getCurrentTime();
					String inputYear = "" + calendar.get(Calendar.YEAR);
					String inputMonth = "" + (calendar.get(Calendar.MONTH) + 1);

					this.showMonthTimeline(this.sportsType, inputYear, inputMonth);
					break;

				case 3:
					this.showWeekTimeline(this.sportsType);
					break;
			}
		}
	}



	private SportsTeamListFragment.SportsTypeListener teamSelectListener = new SportsTeamListFragment.SportsTypeListener() {
		@Override
		public void OnNoticeSportsType(String sportsType, String paramCode, String selectedName) {

			if(null != ODateMultipleSelector.this.sportsType) {
				// Only the view's own sportsType decides the branch; the sportsType argument from
				// the dialog is ignored.
				if (ODateMultipleSelector.this.sportsType.equals("KBO")
						|| ODateMultipleSelector.this.sportsType.equals("MLB")
						|| ODateMultipleSelector.this.sportsType.equals("EPL")) {

					ODateMultipleSelector.this.teamCode = paramCode;
					teamDisplayName = selectedName;
					mTVTimelineBtnTeam.setText(teamDisplayName);

					// SportsScheduleManager gets paramCode even for the all-teams choice, because
					// teamCode is cleared only afterwards.
					SportsScheduleManager.setSelectedTeamCode(teamCode);

					if (teamDisplayName.equals(SPORTS_TEAM_DEFAULT)) {
						teamCode = "";
					} else {
						teamCode = paramCode;
					}

				} else if (ODateMultipleSelector.this.sportsType.equals("GOLF")
						|| ODateMultipleSelector.this.sportsType.equals("ESPO")
						|| ODateMultipleSelector.this.sportsType.equals("MMA")
						|| ODateMultipleSelector.this.sportsType.equals("COMMON")) {

					leagueCode = paramCode;
					leagueDisplayName = selectedName;

					mTVTimelineBtnTeam.setText(leagueDisplayName);

					// SportsScheduleManager gets paramCode before leagueCode is cleared for the
					// all-leagues label.
					SportsScheduleManager.setSelectedLeagueCode(leagueCode);

					if (leagueDisplayName.equals(SPORTS_LEAGUE_DEFAULT)) {
						leagueCode = "";
					} else {
						leagueCode = paramCode;
					}
				}
				// Re-reports the current date with the new team or league, but only once a date
				// has been selected.
				if (selectedCalendar != null) {
					notifyTimelineSelected(ODateMultipleSelector.this.sportsType, selectedCalendar);
				}
			}
		}
	};



	private void setMlbTeamInfo(TeamList dto) {

		teamCodes = dto.getTeamCodeList();
		teamNames = dto.getTeamNameList();

		if (teamNames != null && teamNames.size() > 0) {

			// MLB starts from the all-teams label because, unlike KBO, it has no saved team.
			teamDisplayName = SPORTS_TEAM_DEFAULT;
			teamNameItems = new ArrayList<String>();

			// 첫번째 항목은 모든 구단이어야 하기 때문이다.
			for (int i = 0; i < teamNames.size() + 1; i++) {
				if (i == 0) {
					teamNameItems.add(i, SPORTS_TEAM_DEFAULT);
				} else {
					teamNameItems.add(i, teamNames.get(i - 1));
				}
			}

			// teamDisplayName is the all-teams label whatever teamCode holds; the button text is
			// not changed here.
			if (TextUtils.isEmpty(teamCode)) {
				teamDisplayName = SPORTS_TEAM_DEFAULT;
			}

			// Renders per dateType exactly as setTeamLeagueCode does for a held list.
			switch (dateType) {

				case 0:
					this.showDayTimeline(this.sportsType);
					break;

				case 2:

					Calendar calendar = ScheduleDateUtils.getCurrentTime();
					String inputYear = "" + calendar.get(Calendar.YEAR);
					String inputMonth = "" + (calendar.get(Calendar.MONTH) + 1);

					this.showMonthTimeline(this.sportsType, inputYear, inputMonth);
					break;

				case 3:
					this.showWeekTimeline(this.sportsType);
					break;
			}
		}
	}


	private void setEplTeamInfo(EplTeamList dto) {

		teamCodes = dto.getTeamCodeList();
		teamNames = dto.getTeamNameList();

		if (teamNames != null && teamNames.size() > 0) {

			// EPL follows setMlbTeamInfo: the all-teams label first, then the names, then
			// rendering per dateType.
			teamDisplayName = SPORTS_TEAM_DEFAULT;
			teamNameItems = new ArrayList<String>();

			// 첫번째 항목은 모든 구단이어야 하기 때문이다.
			for (int i = 0; i < teamNames.size() + 1; i++) {
				if (i == 0) {
					teamNameItems.add(i, SPORTS_TEAM_DEFAULT);
				} else {
					teamNameItems.add(i, teamNames.get(i - 1));
				}
			}

			if (TextUtils.isEmpty(teamCode)) {
				teamDisplayName = SPORTS_TEAM_DEFAULT;
			}


			switch (dateType) {

				case 0:
					this.showDayTimeline(this.sportsType);
					break;

				case 2:

					Calendar calendar = ScheduleDateUtils.getCurrentTime();
					String inputYear = "" + calendar.get(Calendar.YEAR);
					String inputMonth = "" + (calendar.get(Calendar.MONTH) + 1);

					this.showMonthTimeline(this.sportsType, inputYear, inputMonth);
					break;

				case 3:
					this.showWeekTimeline(this.sportsType);
					break;
			}
		}
	}

	private void setGolfTeamInfo(GolfTeamList dto) {

		// 리그 정보가 들어가도록 하는 부분

		teamCodes = dto.getCodeList();
		// League lists come from getCodeList and getNameList rather than the team-list getters.
		teamNames = dto.getNameList();

		if (teamNames != null && teamNames.size() > 0) {

			teamNameItems = new ArrayList<String>();

			// The all-leagues label is set whatever leagueCode holds, and it is also the first
			// dialog item.
			leagueDisplayName = SPORTS_LEAGUE_DEFAULT;

			// 첫번째 항목은 모든 리그이어야 하기 때문이다.
			for (int i = 0; i < teamNames.size() + 1; i++) {

				if (i == 0) {
					teamNameItems.add(i, SPORTS_LEAGUE_DEFAULT);
				}
				else {
					teamNameItems.add(i, teamNames.get(i - 1));
				}
			}

			if (TextUtils.isEmpty(leagueCode)) {
				leagueDisplayName = SPORTS_LEAGUE_DEFAULT;
			}

			// An empty or null name list skips this, so nothing is rendered for GOLF from this
			// method.
			switch (dateType) {

				case 0:
					this.showDayTimeline(this.sportsType);
					break;

				case 2:

					Calendar calendar = ScheduleDateUtils.getCurrentTime();
					String inputYear = "" + calendar.get(Calendar.YEAR);
					String inputMonth = "" + (calendar.get(Calendar.MONTH) + 1);

					this.showMonthTimeline(this.sportsType, inputYear, inputMonth);
					break;

				case 3:
					this.showWeekTimeline(this.sportsType);
					break;
			}
		}
	}

	private void setEspoTeamInfo(EspoTeamList dto) {

		teamCodes = dto.getCodeList();
		teamNames = dto.getNameList();

		if (teamNames != null && teamNames.size() > 0) {

			teamNameItems = new ArrayList<String>();

			// ESPO follows setGolfTeamInfo: the all-leagues label first, then the league names,
			// then rendering per dateType.
			leagueDisplayName = SPORTS_LEAGUE_DEFAULT;

			// 첫번째 항목은 모든 리그이어야 하기 때문이다.
			for (int i = 0; i < teamNames.size() + 1; i++) {

				if (i == 0) {
					teamNameItems.add(i, SPORTS_LEAGUE_DEFAULT);
				}
				else {
					teamNameItems.add(i, teamNames.get(i - 1));
				}
			}

			if (TextUtils.isEmpty(leagueCode)) {
				leagueDisplayName = SPORTS_LEAGUE_DEFAULT;
			}

			switch (dateType) {

				case 0:
					this.showDayTimeline(this.sportsType);
					break;

				case 2:

					Calendar calendar = ScheduleDateUtils.getCurrentTime();
					String inputYear = "" + calendar.get(Calendar.YEAR);
					String inputMonth = "" + (calendar.get(Calendar.MONTH) + 1);

					this.showMonthTimeline(this.sportsType, inputYear, inputMonth);
					break;

				case 3:
					this.showWeekTimeline(this.sportsType);
					break;
			}
		}
	}


	private void setMmaTeamInfo(MmaTeamList dto) {

		teamCodes = dto.getCodeList();
		teamNames = dto.getNameList();

		if (teamNames != null && teamNames.size() > 0) {

			teamNameItems = new ArrayList<String>();

			// MMA follows setGolfTeamInfo with its own list.
			leagueDisplayName = SPORTS_LEAGUE_DEFAULT;

			// 첫번째 항목은 모든 리그이어야 하기 때문이다.
			for (int i = 0; i < teamNames.size() + 1; i++) {

				if (i == 0) {
					teamNameItems.add(i, SPORTS_LEAGUE_DEFAULT);
				} else {
					teamNameItems.add(i, teamNames.get(i - 1));
				}
			}

			if (TextUtils.isEmpty(leagueCode)) {
				leagueDisplayName = SPORTS_LEAGUE_DEFAULT;
			}

			switch (dateType) {

				case 0:
					this.showDayTimeline(this.sportsType);
					break;

				case 2:

					Calendar calendar = ScheduleDateUtils.getCurrentTime();
					String inputYear = "" + calendar.get(Calendar.YEAR);
					String inputMonth = "" + (calendar.get(Calendar.MONTH) + 1);

					this.showMonthTimeline(this.sportsType, inputYear, inputMonth);
					break;

				case 3:
					this.showWeekTimeline(this.sportsType);
					break;
			}
		}
	}

	private void setCommTeamInfo(CommonCodeList dto) {

		teamCodes = dto.getCodeList();
		teamNames = dto.getNameList();

		if (teamNames != null && teamNames.size() > 0) {
			// COMMON follows setGolfTeamInfo with the list that commCallback built.
			leagueDisplayName = SPORTS_LEAGUE_DEFAULT;
			teamNameItems = new ArrayList<String>();

			// 첫번째 항목은 모든 리그이어야 하기 때문이다.
			for (int i = 0; i < teamNames.size() + 1; i++) {

				if (i == 0) {
					teamNameItems.add(i, SPORTS_LEAGUE_DEFAULT);
				} else {
					teamNameItems.add(i, teamNames.get(i - 1));
				}
			}

			if (TextUtils.isEmpty(leagueCode)) {
				leagueDisplayName = SPORTS_LEAGUE_DEFAULT;
			}

			switch (dateType) {

				case 0:
					this.showDayTimeline(this.sportsType);
					break;

				case 2:

					Calendar calendar = ScheduleDateUtils.getCurrentTime();
					String inputYear = "" + calendar.get(Calendar.YEAR);
					String inputMonth = "" + (calendar.get(Calendar.MONTH) + 1);

					this.showMonthTimeline(this.sportsType, inputYear, inputMonth);
					break;

				case 3:
					this.showWeekTimeline(this.sportsType);
					break;
			}
		}
	}

	/**
	 * ViewPager 처리(Day)
	 */
	private DailyTimeLineAdapter.DayTimelineListener dayListener = new DailyTimeLineAdapter.DayTimelineListener() {

		@Override
		public void OnNoticeVPTimeLineItmes(String sportsType, String selectKey, Calendar selectedCalendar) {

			// Stores the swiped item and reports it; the adapter's sportsType and selectKey
			// arguments are ignored in favour of this view's own.
			ODateMultipleSelector.this.selectedCalendar = selectedCalendar;

			notifyTimelineSelected(ODateMultipleSelector.this.sportsType, selectedCalendar);

		}
	};

	/**
	 * ViewPager 처리(Week)
	 */
	private WeekTimelineAdapter.WeekTimelineListener weekListener = new WeekTimelineAdapter.WeekTimelineListener() {

		@Override
		public void OnNoticeVPTimeLineItmes(String sportsType, String selectKey, Calendar selectedCalendar) {
		}
	};

	/**
	 * Month
	 */
	private MonthTimelineAdapter.MonthTimelineListener monthListener = new MonthTimelineAdapter.MonthTimelineListener() {

		@Override
		public void OnNoticeVPTimeLineItmes(String sportsType, String selectKey, Calendar selectedCalendar) {

			// 선택한 항목을 기억한다.
			ODateMultipleSelector.this.selectedCalendar = selectedCalendar;

			// The view's own sportsType is used, not the one the adapter passes.
			notifyTimelineSelected(ODateMultipleSelector.this.sportsType, selectedCalendar);
		}
	};

	/**
	 * Golf
	 */
	private GolfTimelineAdapter.GolfTimelineListener golfListener = new GolfTimelineAdapter.GolfTimelineListener() {

		@Override
		public void OnNoticeVPTimeLineItmes(String sportsType, String selectKey, Calendar selectedCalendar) {

			// 선택한 항목을 기억한다.
			ODateMultipleSelector.this.selectedCalendar =  selectedCalendar;

			// Week pager selections arrive here, because setupWeekPager builds a
			// GolfTimelineAdapter with this listener.
			notifyTimelineSelected(ODateMultipleSelector.this.sportsType, selectedCalendar);
		}
	};

	/**
	 * KBO 팀 정보
	 */
	private DataLoaderCallback<ResponseNSMXPG_017> kboCallback = new DataLoaderCallback<ResponseNSMXPG_017>() {

		@Override
		public void onDataChanged(ResponseNSMXPG_017 result) {

			// Runs when the KBO request completes; the list is cached app-wide with
			// supportTeamCode, which the reuse check in setTeamLeagueCode compares against.
			kboTeamDto = new KboTeamList(result);

			// 조회 결과를 싱글턴 형태로 변경한다.
			Btvmobile.getInstance().setKboTeamDto(kboTeamDto, supportTeamCode);

			setKboTeamInfo(kboTeamDto);
		}

		// A failed request is ignored, so no list is built and nothing is rendered.
		@Override
		public void onDataChangeFailed(LoaderException exception) {
		}
	};

	/**
	 * MLB 팀 정보
	 */
	private DataLoaderCallback<ResponseNSMXPG_017> mlbCallback = new DataLoaderCallback<ResponseNSMXPG_017>() {

		@Override
		public void onDataChanged(ResponseNSMXPG_017 result) {

			// Caches the MLB list app-wide so later views can skip the request.
			mlbTeamDto = new TeamList(result);

			// 조회 결과를 싱글턴 형태로 변경한다.
			Btvmobile.getInstance().setMlbTeamDto(mlbTeamDto);

			setMlbTeamInfo(mlbTeamDto);
		}

		@Override
		public void onDataChangeFailed(LoaderException exception) {

		}
	};

	/**
	 * EPL 팀 정보
	 */
	private DataLoaderCallback<ResponseNSMXPG_017> eplCallback = new DataLoaderCallback<ResponseNSMXPG_017>() {

		@Override
		public void onDataChanged(ResponseNSMXPG_017 result) {

			// Caches the EPL list app-wide, then renders through setEplTeamInfo.
			eplTeamDto = new EplTeamList(result);

			// 조회 결과를 싱글턴 형태로 변경한다.
			Btvmobile.getInstance().setEplTeamDto(eplTeamDto);

			setEplTeamInfo(eplTeamDto);
		}

		@Override
		public void onDataChangeFailed(LoaderException exception) {

		}
	};

	private DataLoaderCallback<ResponseNSMXPG_017> golfCallback = new DataLoaderCallback<ResponseNSMXPG_017>() {

		@Override
		public void onDataChanged(ResponseNSMXPG_017 result) {

			// Caches the golf league list app-wide, then renders through setGolfTeamInfo.
			golfTeamDto = new GolfTeamList(result);

			// 조회 결과를 싱글턴 형태로 변경한다.
			Btvmobile.getInstance().setGolfTeamDto(golfTeamDto);

			setGolfTeamInfo(golfTeamDto);
		}

		@Override
		public void onDataChangeFailed(LoaderException exception) {

		}
	};

	private DataLoaderCallback<ResponseNSMXPG_017> espoCallback = new DataLoaderCallback<ResponseNSMXPG_017>() {

		@Override
		public void onDataChanged(ResponseNSMXPG_017 result) {

			// Caches the ESPO league list app-wide, then renders through setEspoTeamInfo.
			espoTeamDto = new EspoTeamList(result);

			// 조회 결과를 싱글턴 형태로 변경한다.
			Btvmobile.getInstance().setEspoTeamDto(espoTeamDto);

			setEspoTeamInfo(espoTeamDto);
		}

		@Override
		public void onDataChangeFailed(LoaderException exception) {

		}
	};

	private DataLoaderCallback<ResponseNSMXPG_017> mmaCallback = new DataLoaderCallback<ResponseNSMXPG_017>() {

		@Override
		public void onDataChanged(ResponseNSMXPG_017 result) {

			// Caches the MMA league list app-wide, then renders through setMmaTeamInfo.
			mmaTeamDto = new MmaTeamList(result);

			// 조회 결과를 싱글턴 형태로 변경한다.
			Btvmobile.getInstance().setMmaTeamDto(mmaTeamDto);

			setMmaTeamInfo(mmaTeamDto);
		}

		@Override
		public void onDataChangeFailed(LoaderException exception) {

		}
	};

	private DataLoaderCallback<ResponseNSMXPG_017> commCallback = new DataLoaderCallback<ResponseNSMXPG_017>() {

		@Override
		public void onDataChanged(ResponseNSMXPG_017 result) {

			// Stores the result in the COMMON slot of the singleton, separate from the MMA slot,
			// before rendering through setCommTeamInfo.
			commTeamDto = new CommonCodeList(result);

			// 조회 결과를 싱글턴 형태로 변경한다.
			Btvmobile.getInstance().setCommTeamDto(commTeamDto);

			setCommTeamInfo(commTeamDto);
		}

		@Override
		public void onDataChangeFailed(LoaderException exception) {

		}
	};

}
