/*
 * Builds a LinearLayout card where the user picks a team or league and a date, and reports each
 * choice to a SportsTimelineListener. setSportsType must run first. It stores the SportsCardItem,
 * which supplies the sport (paramString1) and the date mode (paramInt), caches loaded team lists,
 * and holds the current date string in paramString2. Team lists come from that cache or from
 * ContentManager loaders whose callbacks fill the dialog entries. Dates from the
 * MultipleDateSelector timeline or from DateSelectFragment, and team picks from a dialog, all end
 * in requestSportsData2 or requestSportsDataByDate, which notify the listener and mirror the
 * choice into static SportsScheduleManager state.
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
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.schedule.ScheduleDateUtils;
import com.evtavik.btvmobile.util.ContextChecker;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DialogConfig;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.ContentManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_017;
import com.evtavik.btvmobile.zeta2.view.sports.SportsCardItem;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.CommonCodeList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.DateSelectFragment;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.EplTeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.EspoTeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.MultipleDateSelector;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.GolfTeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.KblTeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.KboTeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.TeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.MmaTeamList;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;

/**
 * KBO, KBL, MLB and EPL filter by selectedTeamCode, while GOLF, ESPO, MMA and COMMON filter by
 * selectedLeagueCode; selectedTeamName holds the label on the team button in both cases.
 */
public class CardViewSportsHighlightType extends LinearLayout {
    private static final String TAG = "CardViewSportsHighlightType";

    /**
     * ButterKnife binds these views in the constructor. mLLDateSelector is a container whose
     * single MultipleDateSelector child is recreated on every initLayout2 call.
     */
    @BindView(R.id.sports_highlight_ll_timeline) LinearLayout mLLDateSelector;
    @BindView(R.id.sports_highlight_ll_team_league_area) LinearLayout mLLTeamNLeagueSetupArea;
    @BindView(R.id.sports_highlight_ll_year_month_area) LinearLayout mLLMonthSetupArea;
    @BindView(R.id.sports_highlight_tv_team_league_btn) TextView mTVTimelineBtnTeam;
    @BindView(R.id.sports_highlight_tv_year_month_btn) TextView mTVTimelineBtnMonth;
    @BindView(R.id.sports_highlight_view_divider) View mViewDivider;

    /**
     * activity is set only by setSportsType, and onClick needs it for the fragment manager on
     * every tap.
     */
    private FragmentActivity activity = null;
    private Context context = null;

    /**
     * One held list per sport, each null at first. A list is filled from the SportsCardItem cache
     * or by its loader callback, and once it is non-empty setTeamLeagueCode stops fetching it
     * again.
     */
    private KboTeamList kboTeamInfo = null;
    private KblTeamList kblTeamInfo = null;
    private TeamList mlbTeamInfo = null;
    private EplTeamList eplTeamInfo = null;
    private GolfTeamList golfTeamInfo = null;
    private EspoTeamList espoTeamInfo = null;
    private MmaTeamList mmaTeamInfo = null;
    private CommonCodeList commonTeamInfo = null;

    /**
     * Filled by the set*TeamInfo methods from the current sport's list. teamDialogItems is the
     * dialog content with the all label at index 0; it stays null until a list loads, and while it
     * is null the team dialog will not open.
     */
    private List<String>  teamCodeList;
    private List<String> teamNameList;
    private ArrayList<String> teamDialogItems;

    /**
     * When true and the sport is KBO or MLB, initLayout2 starts from a fixed year, month and day
     * instead of the noon-adjusted current date; the flag is also passed on to
     * MultipleDateSelector.
     */
    private boolean teamSelectable = true;

    /**
     * lastTeamName holds the favourite team's name so the KBO branches can tell an all-teams
     * choice apart from it; supportTeamCode is the favourite KBO team read from shared
     * preferences.
     */
    private String selectedTeamName	= "";
    private String selectedTeamCode = "";
    private String selectedLeagueCode = "";
    private String lastTeamName	= "";
    private String supportTeamCode = "";
    /**
     * Replaced by item.paramString1 in setSportsType and rewritten by the request methods each
     * time they run with a non-null type.
     */
    private String sportsType = "KBO";

    /**
     * Date granularity. Values 0, 1 and 4 show year.month on the button and 2 shows the year only,
     * while formatSelectedDate maps 0, 2 and 3 to strings. The value stays -1 until setSportsType
     * runs.
     */
    private int dateType = -1;
    /**
     * Holds the tag because setTag and getTag are overridden to use this field.
     */
    private Object tag = null;

    private SportsCardItem sportsItem;
    /**
     * Null until a date arrives from the timeline or the date dialog; setSupportTeam and the GOLF
     * branch of noticeSportsType2 reuse it.
     */
    private LocalDateTime selectedDateTime = null;

    /**
     * Kept so a date picked in the dialog can be pushed back into the timeline through changeDate.
     */
    private SportsTimelineListener timelineListener = null;
    private MultipleDateSelector dateSelector = null;

    /**
     * Inflates the card layout into this view and binds the fields, so the bound views are
     * non-null once construction ends; no sport is set until setSportsType.
     */
    public CardViewSportsHighlightType(Context context)
    {
        super(context);
        this.context = context;
        inflate(context, R.layout.card_view_sports_highlight_type, this);
        ButterKnife.bind(this, this);
    }

    /**
     * Must run before setSupportTeam or any click, since those dereference sportsItem and
     * activity. It copies the sport and date mode from the item and then lets initLayout2 load
     * team lists and rebuild the timeline.
     */
    public void setSportsType(FragmentActivity activity, SportsCardItem item, boolean isSelectable, SportsTimelineListener listener) {
        this.activity = activity;
        sportsItem = item;
        timelineListener = listener;
        sportsType = item.paramString1;
        dateType = item.paramInt;
        teamSelectable = isSelectable;
        initLayout2(sportsType, dateType);
    }

    /**
     * Keeps the tag in this class's own field instead of passing it to View, and getTag reads the
     * same field.
     */
    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public Object getTag() {
        return this.tag;
    }

    public String getCardTeamCode() { return selectedTeamCode; }
    public String getCardLeagueCode() { return selectedLeagueCode; }
    /**
     * Returns whatever date string was last stored on the item. Its form depends on the path that
     * wrote it: yyyyMMdd, yyyyMM or formatSelectedDate output. It is empty when no item is set.
     */
    public String getGameDate() { return sportsItem != null ? sportsItem.paramString2 : ""; }

    /**
     * Applies a favourite KBO team and requests data again. An empty code shows the all-teams
     * label. KboTeamType.getTeamName resolves the name without the loaded list, and sportsItem
     * must already be set.
     */
    public void setSupportTeam(String supportCode) {
        LogWriter.d(TAG,"setSupportTeam() "+supportCode);
        supportTeamCode = supportCode;
        lastTeamName = KboTeamType.getTeamName(supportTeamCode);
        selectedTeamCode = supportTeamCode;
        selectedTeamName = TextUtils.isEmpty(selectedTeamCode) ? "팀 전체" : lastTeamName;
        mTVTimelineBtnTeam.setText(selectedTeamName);

        // initLayout2 normally fills paramString2, so the string path is usual; the
        // selectedDateTime path runs only when it is null.
        String paramStr = sportsItem.paramString2;
        if(paramStr != null) {
            requestSportsDataByDate(sportsType, paramStr);
        }else if(!ContextChecker.isEmpty(selectedDateTime)) {
            requestSportsData2(sportsType, selectedDateTime);
        }
    }

    /**
     * Resets the card for one sport: it starts the team list load, picks a default date, writes
     * that date to sportsItem.paramString2 and rebuilds the timeline. A null sport leaves
     * everything unchanged.
     */
    private void initLayout2(String sportsType, int dateType) {
        LogWriter.d(TAG,"initLayout() "+sportsType+", "+dateType);
        if(sportsType == null) return;

        this.sportsType = sportsType;

        setTeamLeagueCode(sportsType);

        LocalDateTime dateTime = new LocalDateTime();
        if(dateTime.getHourOfDay() < 12) {
            dateTime = dateTime.minusDays(1); //hour가 12 미만이면 하루전 날짜로 assign
        }

        // minusDays shifts the whole date, so on the 1st before noon the defaults become the last
        // day of the previous month, and in January the previous year.
        int selYear = dateTime.getYear();
        int selMonth = dateTime.getMonthOfYear();
        int selDay = dateTime.getDayOfMonth();

        // Team-selectable KBO and MLB cards ignore the current date and use fixed values instead.
        if(teamSelectable && this.sportsType.equalsIgnoreCase("KBO")) {
            selYear = 2016;
            selMonth = 11;
            selDay = 2;
        }else if(teamSelectable && this.sportsType.equalsIgnoreCase("MLB")) {
            selYear = 2016;
            selMonth = 11;
            selDay = 3;
        }

        // All three setup areas are made visible on every call, whatever the sport.
        mLLTeamNLeagueSetupArea.setVisibility(View.VISIBLE);
        mViewDivider.setVisibility(View.VISIBLE);
        mLLMonthSetupArea.setVisibility(View.VISIBLE);

        // Default is yyyyMMdd with zero-padded parts; month 3 and day 7 become "03" and "07". It
        // stays in use for dateType 3 or any unlisted value, and in that case the month button
        // keeps its previous text.
        String strDate = selYear + String.format("%02d", selMonth) + String.format("%02d", selDay);
        switch(dateType) {
            case 0 :
            case 1 :
            case 4 : {
                mTVTimelineBtnMonth.setText(selYear + "." + String.format("%02d", selMonth));
                strDate = selYear + String.format("%02d", selMonth) + String.format("%02d", selDay);
                break;
            }
            case 2 : {
                mTVTimelineBtnMonth.setText(selYear + "년");
                // Year mode keeps only yyyyMM and drops the day.
                strDate = selYear + String.format("%02d", selMonth);
                break;
            }
        }

        // Stored before the timeline is built so setSupportTeam and noticeSportsType2 find a date
        // to request with.
        sportsItem.paramString2 = strDate;
        if(mLLDateSelector != null) mLLDateSelector.removeAllViews();
        // A new selector replaces any old one. It is given this.dateType, which setSportsType
        // already set equal to the parameter.
        dateSelector = new MultipleDateSelector(context);
        dateSelector.setDateSelector(this.dateType, this.teamSelectable, this.sportsType, timelineItemListener);
        mLLDateSelector.addView(dateSelector);
    }

    /**
     * For each sport: if no list is held, it applies the list cached on sportsItem, or else starts
     * an asynchronous load whose listener applies the list later. If a list is already held, it
     * only resets the label when nothing is selected. An unknown sport only updates
     * SportsScheduleManager.
     */
    private void setTeamLeagueCode(String sportsType) {
        LogWriter.d(TAG, "setTeamLeagueCode() "+sportsType);
        if(sportsType == null) {
            return;
        }

        // The sport is recorded in the static SportsScheduleManager before any branch runs.
        SportsScheduleManager.setSportsType(sportsType);
        if(sportsType.equals("KBO")) {
            if(kboTeamInfo == null || kboTeamInfo.getSize() <= 0) {
                mTVTimelineBtnTeam.setText("팀 전체");

                // The cached KBO list is reused only when the favourite team in preferences
                // matches the code saved with it, so changing the favourite forces a reload
                // through loadKboTeamInfo.
                supportTeamCode = (String) MTVUtils.getSharedPreferences(context, "STRING_MY_KBO_TEAM_CODE");
                kboTeamInfo = (KboTeamList) sportsItem.refineTeamDtoFromItem("MAP_KEY_KBO_TEAM_DTO");
                Object supportCode = sportsItem.refineTeamDtoFromItem("MAP_KEY_SUPPORT_KBO_TEAM_CD");
                if(kboTeamInfo != null && kboTeamInfo.getSize() > 0 && supportTeamCode != null && supportTeamCode.equals(supportCode)) {
                    setKboTeamInfo(kboTeamInfo);
                    return;
                }else {
                    ContentManager.getInstance().loadKboTeamInfo(kboListener, supportTeamCode);
                }
            }else {
                // With the list held, a logged-in user's favourite becomes the selection. A
                // logged-out user keeps any earlier selection, and only an empty one falls back to
                // the all-teams label.
                if(Btvmobile.getIsLogin()) {
                    supportTeamCode = (String) MTVUtils.getSharedPreferences(context, "STRING_MY_KBO_TEAM_CODE");
                    if(TextUtils.isEmpty(supportTeamCode)) {
                        selectedTeamName = "팀 전체";
                    }else {
                        if(kboTeamInfo == null) {
                            selectedTeamCode = "";
                            selectedTeamName = "팀 전체";
                        }else {
                            selectedTeamCode = supportTeamCode;
                            lastTeamName = kboTeamInfo.getTeamName(supportTeamCode);
                            selectedTeamName = lastTeamName;
                        }
                    }
                }else if(TextUtils.isEmpty(selectedTeamCode)) {
                    selectedTeamCode = "";
                    selectedTeamName = "팀 전체";
                }
                mTVTimelineBtnTeam.setText(selectedTeamName);
            }
        }else if(sportsType.equals("KBL")) {
            if(kblTeamInfo == null || kblTeamInfo.getSize() <= 0) {
                kblTeamInfo = (KblTeamList) sportsItem.refineTeamDtoFromItem("MAP_KEY_KBL_TEAM_DTO");
                if(kblTeamInfo != null && kblTeamInfo.getSize() > 0) {
                    setKBLTeamInfo(kblTeamInfo);
                    return;
                }else {
                    ContentManager.getInstance().loadKBLTeamInfo(kblListener);
                }
            }else {
                if(TextUtils.isEmpty(selectedTeamCode)) {
                    selectedTeamName = "팀 전체";
                    mTVTimelineBtnTeam.setText(selectedTeamName);
                }
            }
        }else if(sportsType.equals("MLB")) {
            if(mlbTeamInfo == null || mlbTeamInfo.getSize() <= 0) {
                mTVTimelineBtnTeam.setText("팀 전체");

                // MLB starts a load even when a cached list exists and is applied just after; the
                // listener replaces the list when the response arrives.
                mlbTeamInfo =  (TeamList) sportsItem.refineTeamDtoFromItem("MAP_KEY_MLB_TEAM_DTO");
                ContentManager.getInstance().loadMlbTeamInfo(mlbListener);

                if(mlbTeamInfo != null && mlbTeamInfo.getSize() > 0) {
                    setMlbTeamInfo(mlbTeamInfo);
                    return;
                }
            }else {
                if(TextUtils.isEmpty(selectedTeamCode)) {
                    selectedTeamName = "팀 전체";
                    mTVTimelineBtnTeam.setText(selectedTeamName);
                }
            }
        }else if(sportsType.equals("EPL")) {
            if(eplTeamInfo == null || eplTeamInfo.getSize() <= 0) {
                eplTeamInfo = (EplTeamList) sportsItem.refineTeamDtoFromItem("MAP_KEY_EPL_TEAM_DTO");
                mTVTimelineBtnTeam.setText("팀 전체");

                if(eplTeamInfo != null && eplTeamInfo.getSize() > 0) {
                    setEplTeamInfo(eplTeamInfo);
                    return;
                }else {
                    ContentManager.getInstance().loadEplTeamInfo(eplListener);
                }
            }else {
                if(TextUtils.isEmpty(selectedTeamCode)) {
                    selectedTeamName = "팀 전체";
                    mTVTimelineBtnTeam.setText(selectedTeamName);
                }
            }
        }else if(sportsType.equals("GOLF")) {
            if(golfTeamInfo == null || golfTeamInfo.getSize() <= 0) {
                golfTeamInfo = (GolfTeamList) sportsItem.refineTeamDtoFromItem("MAP_KEY_GOLF_TEAM_DTO");
                mTVTimelineBtnTeam.setText("전체");

                if(golfTeamInfo != null && golfTeamInfo.getSize() > 0) {
                    setGolfTeamInfo(golfTeamInfo);
                    return;
                }else {
                    ContentManager.getInstance().loadGolfTeamInfo(golfListener);
                }
            }

            // This check sits outside the if, so for GOLF it runs on every call, including right
            // after a load has started.
            if(TextUtils.isEmpty(selectedLeagueCode)) {
                selectedTeamName = "전체";
                mTVTimelineBtnTeam.setText(selectedTeamName);
            }
        }else if(sportsType.equals("ESPO")) {
            if(espoTeamInfo == null || espoTeamInfo.getSize() <= 0) {
                espoTeamInfo = (EspoTeamList) sportsItem.refineTeamDtoFromItem("MAP_KEY_ESPORTS_TEAM_DTO");
                mTVTimelineBtnTeam.setText("전체");

                if(espoTeamInfo != null && espoTeamInfo.getSize() > 0) {
                    setEspoTeamInfo(espoTeamInfo);
                    return;
                }else {
                    ContentManager.getInstance().loadESportsTeamInfo(espoListener);
                }
            }else {
                if(TextUtils.isEmpty(selectedLeagueCode)) {
                    selectedTeamName = "전체";
                    mTVTimelineBtnTeam.setText(selectedTeamName);
                }
            }
        }else if(sportsType.equals("MMA")) {
            if(mmaTeamInfo == null || mmaTeamInfo.getSize() <= 0) {
                mmaTeamInfo = (MmaTeamList) sportsItem.refineTeamDtoFromItem("MAP_KEY_MMA_TEAM_DTO");
                mTVTimelineBtnTeam.setText("전체");

                if(mmaTeamInfo != null && mmaTeamInfo.getSize() > 0) {
                    setMmaTeamInfo(mmaTeamInfo);
                    return;
                }else {
                    ContentManager.getInstance().loadMmaTeamInfo(mmaListener);
                }
            }else {
                if(TextUtils.isEmpty(selectedLeagueCode)) {
                    selectedTeamName = "전체";
                    mTVTimelineBtnTeam.setText(selectedTeamName);
                }
            }
        }else if(sportsType.equals("COMMON")) {
            if(commonTeamInfo == null || commonTeamInfo.getSize() <= 0) {
                // COMMON stores its list under its own cache key and uses the league-style all
                // label with selectedLeagueCode.
                commonTeamInfo = (CommonCodeList) sportsItem.refineTeamDtoFromItem("MAP_KEY_COMMON_TEAM_DTO");
                mTVTimelineBtnTeam.setText("전체");

                if(commonTeamInfo != null && commonTeamInfo.getSize() > 0) {
                    setCommTeamInfo(commonTeamInfo);
                    return;
                }else {
                    ContentManager.getInstance().loadMmaTeamInfo(commonListener);
                }
            }else {
                if(TextUtils.isEmpty(selectedLeagueCode)) {
                    selectedTeamName = "전체";
                    mTVTimelineBtnTeam.setText(selectedTeamName);
                }
            }
        }
    }

    /**
     * Turns a LocalDateTime into the date string for dateType, updates SportsScheduleManager and
     * the month button, notifies the listener with the team or league fields for the sport, and
     * stores the string in sportsItem.paramString2. An empty type returns at once; an empty date
     * returns after sportsType has already changed.
     */
    private void requestSportsData2(String type, LocalDateTime dateTime)  {
        LogWriter.d(TAG, "requestSportsData() "+type+", "+dateTime);
        if(ContextChecker.isEmpty(type)) return;
        this.sportsType = type;

        if(ContextChecker.isEmpty(dateTime)) return;

        SportsScheduleManager.setSelectedYear(dateTime.getYear());
        SportsScheduleManager.setSelectedMonth(dateTime.getMonthOfYear());

        int selDay = dateTime.getDayOfMonth();
        // Before noon only the stored day number comes from the previous day. The dateTime passed
        // to formatSelectedDate and kept in selectedDateTime is not shifted.
        if(dateTime.getHourOfDay() < 12) {
            selDay = dateTime.minusDays(1).getDayOfMonth();
        }

        SportsScheduleManager.setSelectedDay(selDay);
        selectedDateTime = dateTime;
        // For dateType 1 or 4 formatSelectedDate returns empty, so the month button stays as it is
        // while the listener and paramString2 receive an empty date.
        String date = formatSelectedDate(selectedDateTime);
        SportsScheduleManager.setSelectedDate(date);
        setRequestDateforYearMonthUI(date);

        if(sportsType.equals("KBO")) {
            // The code is cleared only when the button shows the all-teams label and lastTeamName
            // differs from it, so a leftover code does not filter after the user chose all teams.
            if(selectedTeamName.equals("팀 전체") && !selectedTeamName.equals(lastTeamName)) {
                selectedTeamCode = "";
            }
            timelineListener.onNoticeTimelineItem(selectedTeamCode, selectedTeamName, "", "", date);
        }else if(sportsType.equals("MLB") || sportsType.equals("EPL") || sportsType.equals("KBL")) {
            timelineListener.onNoticeTimelineItem(selectedTeamCode, selectedTeamName, "", "", date);
        }else if(sportsType.equals("GOLF") || sportsType.equals("ESPO") || sportsType.equals("MMA") || sportsType.equals("COMMON")) {
            // League sports send empty team fields and pass the league code, with selectedTeamName
            // as the league name.
            timelineListener.onNoticeTimelineItem("", "", selectedLeagueCode, selectedTeamName, date);
        }
        sportsItem.paramString2 = date;
    }

    /**
     * Sends the same notifications as requestSportsData2 but from a ready date string, so
     * SportsScheduleManager and paramString2 are left alone. A null type returns before sportsType
     * changes; a null or empty date returns after.
     */
    private void requestSportsDataByDate(String type, String date) {
        LogWriter.d(TAG, "requestSportsData() 2 "+type+", "+date);
        if(type == null) return;
        this.sportsType = type;

        if(date == null || date.isEmpty()) return;

        setRequestDateforYearMonthUI(date);

        if(sportsType.equals("KBO")) {
            if(selectedTeamName.equals("팀 전체") && !selectedTeamName.equals(lastTeamName)) {
                selectedTeamCode = "";
            }
            timelineListener.onNoticeTimelineItem(selectedTeamCode, selectedTeamName, "", "", date);
        }else if(sportsType.equals("MLB") || sportsType.equals("EPL") || sportsType.equals("KBL")) {
            timelineListener.onNoticeTimelineItem(selectedTeamCode, selectedTeamName, "", "", date);
        }else if(sportsType.equals("ESPO") || sportsType.equals("MMA") || sportsType.equals("COMMON")) {
            timelineListener.onNoticeTimelineItem("", "", selectedLeagueCode, selectedTeamName, date);
        }else if(sportsType.equals("GOLF")) {
            // GOLF is notified with the result of ScheduleDateUtils.getWeekOfMonthInt instead of
            // the raw string, whereas requestSportsData2 sends GOLF the formatSelectedDate output.
            String gameDate = ScheduleDateUtils.getWeekOfMonthInt(date);
            timelineListener.onNoticeTimelineItem("", "", selectedLeagueCode, selectedTeamName, gameDate);
        }
    }

    /**
     * Reads the first six characters as year and month, so the string must begin with yyyyMM;
     * shorter or non-numeric input throws. Month 03 shows as the year followed by ".03" in the
     * month modes, and date types outside 0, 1, 2 and 4 leave the text unchanged.
     */
    private void setRequestDateforYearMonthUI(String yyyyMMdd) {
        LogWriter.d(TAG, "setRequestDateforYearMonthUI() "+yyyyMMdd);
        if(yyyyMMdd == null || yyyyMMdd.isEmpty()) return;
        int selYear = Integer.parseInt(yyyyMMdd.substring(0, 4));
        int selMonth = Integer.parseInt(yyyyMMdd.substring(4, 6));

        switch(dateType) {
            case 0 :
            case 1 :
            case 4 : {
                mTVTimelineBtnMonth.setText(selYear + "." + String.format("%02d", selMonth));
                break;
            }
            case 2 : {
                mTVTimelineBtnMonth.setText(selYear + "년");
                break;
            }
        }
    }

    /**
     * Any dateType not handled here, including 1 and 4, yields an empty string.
     */
    private String formatSelectedDate(LocalDateTime dateTime) {
        String date = "";
        if(dateType == 0) {
            //년-월-일
            date = SportsScheduleManager.getSelectItemYYYYMMDD(dateTime);
        }else if(dateType == 3) {
            //년-월-주
            date = SportsScheduleManager.getSelectItemYYYYMMW(new DateTime(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth(), 0,0,0));
        }else if(dateType == 2) {
            //년-월
            date = SportsScheduleManager.getSelectItemYYYYM(dateTime);
        }
        return date;
    }

    /**
     * Called by the dialog with the sport set on it as key and the chosen entry as name. Team
     * sports resolve the code with getTeamCode and league sports with getCode on the held list,
     * which exists because the dialog opens only after teamDialogItems is filled.
     */
    private void onTeamOrLeagueSelected2(String key, String name) {
        LogWriter.d(TAG, "onTeamOrLeagueSelected() "+key+", "+name);
        if(key.equals("KBO")) { //팀 선택
            noticeSportsType2(key, kboTeamInfo.getTeamCode(name), name);
        }else if(key.equals("KBL")) { //팀 선택
            noticeSportsType2(key, kblTeamInfo.getTeamCode(name), name);
        }else if(key.equals("MLB")) { //팀 선택
            noticeSportsType2(key, mlbTeamInfo.getTeamCode(name), name);
        }else if(key.equals("EPL")) { //팀 선택
            noticeSportsType2(key, eplTeamInfo.getTeamCode(name), name);
        }else if(key.equals("GOLF")) { //리그 선택
            noticeSportsType2(key, golfTeamInfo.getCode(name), name);
        }else if(key.equals("ESPO")) { //리그 선택
            noticeSportsType2(key, espoTeamInfo.getCode(name), name);
        }else if(key.equals("MMA")) { //리그 선택
            noticeSportsType2(key, mmaTeamInfo.getCode(name), name);
        }else if(key.equals("COMMON")) { //리그 선택
            noticeSportsType2(key, commonTeamInfo.getCode(name), name);
        }
    }

    /**
     * Applies a dialog choice: it stores the code and label, updates the button and
     * SportsScheduleManager, then requests data again. When sportsItem.paramString2 is empty it
     * returns before changing anything except sportsType.
     */
    private void noticeSportsType2(String type, String code, String name) {
        LogWriter.d(TAG, "noticeSportsType() "+type+", "+code+", "+name);
        if(ContextChecker.isEmpty(type)) return;
        this.sportsType = type;

        String date = sportsItem.paramString2;
        if(ContextChecker.isEmpty(date)) return;

        if(sportsType.equals("KBO") || sportsType.equals("KBL") || sportsType.equals("MLB") || sportsType.equals("EPL")) {
            selectedTeamCode = code;
            selectedTeamName = name;
            mTVTimelineBtnTeam.setText(selectedTeamName);
            // SportsScheduleManager gets the looked-up code before the check below blanks the
            // local copy for the all-teams label.
            SportsScheduleManager.setSelectedTeamCode(selectedTeamCode);

            // Choosing the all-teams entry removes the team filter from the next request.
            if(selectedTeamName.equals("팀 전체")) {
                selectedTeamCode = "";
            }else {
                selectedTeamCode = code;
            }

            if(ContextChecker.isEmpty(date)) return;
            requestSportsDataByDate(sportsType, date);
            SportsScheduleManager.setSelectedDate(date);
        }else if(sportsType.equals("ESPO") || sportsType.equals("MMA") || sportsType.equals("COMMON")) {
            selectedLeagueCode = code;
            selectedTeamName = name;
            mTVTimelineBtnTeam.setText(selectedTeamName);
            SportsScheduleManager.setSelectedLeagueCode(selectedLeagueCode);

            if(selectedTeamName.equals("전체")) {
                selectedLeagueCode = "";
            }else {
                selectedLeagueCode = code;
            }

            if(ContextChecker.isEmpty(date)) return;
            // These league sports request by month: a yyyyMMdd string with month 3 becomes the
            // year followed by "03", and this shorter string replaces paramString2.
            int selYear = Integer.parseInt(date.substring(0, 4));
            int selMonth = Integer.parseInt(date.substring(4, 6));

            String dateString = "" + selYear;
            String monthString = "" + selMonth;
            // Single-digit months are padded to two digits; two-digit months already have that
            // width.
            if (monthString.length() > 1) {
                dateString = dateString + monthString;
            } else {
                dateString = dateString + String.format("%02d", selMonth);
            }

            date = dateString;
            requestSportsDataByDate(sportsType, date);
            sportsItem.paramString2 = date;
        }else if(sportsType.equals("GOLF")) {
            selectedLeagueCode = code;
            selectedTeamName = name;
            mTVTimelineBtnTeam.setText(selectedTeamName);
            SportsScheduleManager.setSelectedLeagueCode(selectedLeagueCode);

            if (selectedTeamName.equals("전체")) {
                selectedLeagueCode = "";
            } else {
                selectedLeagueCode = code;
            }

            // GOLF goes through the LocalDateTime path; when no date has been picked yet it falls
            // back to the one held by SportsScheduleManager.
            if (ContextChecker.isEmpty(selectedDateTime)) {
                selectedDateTime = SportsScheduleManager.getSelectedLocalDateTime();
                requestSportsData2(sportsType, selectedDateTime);
            } else {
                requestSportsData2(sportsType, selectedDateTime);
            }
        }
    }

    /**
     * Uses the team title by default and the league title for GOLF, ESPO, MMA and COMMON; KBL is
     * not listed and so gets the team title.
     */
    private String getPopupTitle(String key) {
        String title = getResources().getString(R.string.sports_team_popup_title);
        if(key.equals("KBO") || key.equals("MLB") || key.equals("EPL")) {
            title = getResources().getString(R.string.sports_team_popup_title);
        }else if(key.equals("GOLF") || key.equals("ESPO") || key.equals("MMA") || key.equals("COMMON")) {
            title = getResources().getString(R.string.sports_league_popup_title);
        }
        return title;
    }

    @OnClick({R.id.sports_highlight_ll_team_league_area, R.id.sports_highlight_ll_year_month_area,
            R.id.sports_highlight_tv_team_league_btn, R.id.sports_highlight_tv_year_month_btn})
    public void onClick(View view) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        String yearTxt, monthTxt, dayTxt;
        switch(view.getId()) {
            case R.id.sports_highlight_ll_team_league_area :
            case R.id.sports_highlight_tv_team_league_btn :
                // Opens only after a list has loaded and filled teamDialogItems; before that a tap
                // does nothing. The current label is passed so the dialog can mark it.
                if(teamDialogItems != null) {
                    DialogConfig dialogOptions = new DefaultDialogOptions(context, 1009)
                            .setTitle(getPopupTitle(sportsType))
                            .setList(teamDialogItems)
                            .setSportsType(sportsType)
                            .setSelectedName(selectedTeamName)
                            .setClickListItemListener(new DialogCallbacks.OnSelectListener() {
                                @Override
                                public void onClickItem(String key, String desc) {
                                    onTeamOrLeagueSelected2(key, desc);
                                }
                                @Override
                                public void onClickItem(Object var) {
                                }
                            });
                    DialogBuilder.makeDialog(dialogOptions).show();
                }
                break;
            case R.id.sports_highlight_ll_year_month_area  :
            case R.id.sports_highlight_tv_year_month_btn :
                // The date dialog starts from the year, month and day held in
                // SportsScheduleManager and replies through dateSelectListener.
                yearTxt = SportsScheduleManager.getSelectedYear();
                monthTxt = SportsScheduleManager.getSelectedMonth();
                dayTxt = SportsScheduleManager.getSelectedDay();

                DateSelectFragment df = new DateSelectFragment();
                df.setDate(sportsType, dateType, yearTxt, monthTxt, dayTxt, dateSelectListener);
                df.show(ft, null);
                break;

            default :
                break;
        }
    }

    /**
     * Builds the dialog entries and restores the KBO selection. The all-teams label comes first
     * and each name is shifted by one, so names [A, B] give [label, A, B]. A null or empty name
     * list returns early and leaves the previous entries in place.
     */
    private void setKboTeamInfo(KboTeamList info) {
        teamCodeList = info.getTeamCodeList();
        teamNameList = info.getTeamNameList();
        if(teamNameList == null || teamNameList.size() <= 0) return;
        teamDialogItems = new ArrayList<>();
        for (int i = 0; i < teamNameList.size() + 1; i++) {
            if(i == 0) teamDialogItems.add(i, "팀 전체");
            else teamDialogItems.add(i, teamNameList.get(i - 1));
        }

        // A logged-in user's favourite from preferences replaces supportTeamCode only when
        // non-empty; it then becomes the selection, and its name is kept in lastTeamName.
        if(Btvmobile.getIsLogin()) {
            if(!TextUtils.isEmpty((String) MTVUtils.getSharedPreferences(context, "STRING_MY_KBO_TEAM_CODE"))) {
                supportTeamCode = (String) MTVUtils.getSharedPreferences(context, "STRING_MY_KBO_TEAM_CODE");
            }

            if(TextUtils.isEmpty(supportTeamCode)) {
                selectedTeamName = "팀 전체";
            }else {
                if(kboTeamInfo == null) {
                    selectedTeamCode = "";
                    selectedTeamName = "팀 전체";
                }else {
                    selectedTeamCode = supportTeamCode;
                    lastTeamName = kboTeamInfo.getTeamName(supportTeamCode);
                    selectedTeamName = lastTeamName;
                }
            }
        }else {
            if(TextUtils.isEmpty(selectedTeamCode)) {
                selectedTeamCode = "";
                selectedTeamName = "팀 전체";
            }
        }
        // Among the set*TeamInfo methods, only this one updates the button text.
        mTVTimelineBtnTeam.setText(selectedTeamName);
    }

    /**
     * Uses the same entry layout as setKboTeamInfo without the favourite handling: the label
     * resets to all teams and the button text is not changed here.
     */
    private void setKBLTeamInfo(KblTeamList info) {
        teamCodeList = info.getTeamCodeList();
        teamNameList = info.getTeamNameList();
        LogWriter.d(TAG, "setKBLTeamInfo() "+teamCodeList+", "+teamNameList);
        if (teamNameList == null || teamNameList.size() <= 0) return;

        selectedTeamName = "팀 전체";
        teamDialogItems = new ArrayList<>();
        for (int i = 0; i < teamNameList.size() + 1; i++) {
            if(i == 0) teamDialogItems.add(i, "팀 전체");
            else teamDialogItems.add(i, teamNameList.get(i - 1));
        }

        if(TextUtils.isEmpty(selectedTeamCode)) {
            selectedTeamName = "팀 전체";
        }
    }

    /**
     * Builds the MLB dialog entries with the all-teams label first and resets the selected label
     * to it.
     */
    private void setMlbTeamInfo(TeamList info) {
        teamCodeList = info.getTeamCodeList();
        teamNameList = info.getTeamNameList();
        if (teamNameList == null || teamNameList.size() <= 0) return;

        selectedTeamName = "팀 전체";
        teamDialogItems = new ArrayList<>();
        for (int i = 0; i < teamNameList.size() + 1; i++) {
            if(i == 0) teamDialogItems.add(i, "팀 전체");
            else teamDialogItems.add(i, teamNameList.get(i - 1));
        }

        if(TextUtils.isEmpty(selectedTeamCode)) {
            selectedTeamName = "팀 전체";
        }
    }

    /**
     * Builds the EPL dialog entries with the all-teams label first and resets the selected label
     * to it.
     */
    private void setEplTeamInfo(EplTeamList info) {
        teamCodeList = info.getTeamCodeList();
        teamNameList = info.getTeamNameList();
        if (teamNameList == null || teamNameList.size() <= 0) return;

        selectedTeamName = "팀 전체";
        teamDialogItems = new ArrayList<>();
        for (int i = 0; i < teamNameList.size() + 1; i++) {
            if(i == 0) teamDialogItems.add(i, "팀 전체");
            else teamDialogItems.add(i, teamNameList.get(i - 1));
        }

        if(TextUtils.isEmpty(selectedTeamCode)) {
            selectedTeamName = "팀 전체";
        }
    }

    /**
     * League variant: it reads getCodeList and getNameList, puts the all label first, and checks
     * selectedLeagueCode instead of the team code.
     */
    private void setGolfTeamInfo(GolfTeamList info) {
        teamCodeList = info.getCodeList();
        teamNameList = info.getNameList();
        if (teamNameList == null || teamNameList.size() <= 0) return;

        teamDialogItems = new ArrayList<>();
        selectedTeamName = "전체";
        for (int i = 0; i < teamNameList.size() + 1; i++) {
            if(i == 0) teamDialogItems.add(i, "전체");
            else teamDialogItems.add(i, teamNameList.get(i - 1));
        }

        if(TextUtils.isEmpty(selectedLeagueCode)) {
            selectedTeamName = "전체";
        }
    }

    /**
     * Builds the ESPO league entries in the same way as setGolfTeamInfo.
     */
    private void setEspoTeamInfo(EspoTeamList info) {
        teamCodeList = info.getCodeList();
        teamNameList = info.getNameList();
        if (teamNameList == null || teamNameList.size() <= 0) return;

        teamDialogItems = new ArrayList<>();
        selectedTeamName = "전체";
        for (int i = 0; i < teamNameList.size() + 1; i++) {
            if(i == 0) teamDialogItems.add(i, "전체");
            else teamDialogItems.add(i, teamNameList.get(i - 1));
        }

        if(TextUtils.isEmpty(selectedLeagueCode)) {
            selectedTeamName = "전체";
        }
    }

    /**
     * Builds the MMA league entries in the same way as setGolfTeamInfo.
     */
    private void setMmaTeamInfo(MmaTeamList info) {
        teamCodeList = info.getCodeList();
        teamNameList = info.getNameList();
        if (teamNameList == null || teamNameList.size() <= 0) return;

        teamDialogItems = new ArrayList<>();
        selectedTeamName = "전체";
        for (int i = 0; i < teamNameList.size() + 1; i++) {
            if(i == 0) teamDialogItems.add(i, "전체");
            else teamDialogItems.add(i, teamNameList.get(i - 1));
        }

        if(TextUtils.isEmpty(selectedLeagueCode)) {
            selectedTeamName = "전체";
        }
    }

    /**
     * Builds the COMMON entries in the same way as setGolfTeamInfo.
     */
    private void setCommTeamInfo(CommonCodeList info) {
        teamCodeList = info.getCodeList();
        teamNameList = info.getNameList();
        if (teamNameList == null || teamNameList.size() <= 0) return;

        selectedTeamName = "전체";
        teamDialogItems = new ArrayList<>();
        for (int i = 0; i < teamNameList.size() + 1; i++) {
            if(i == 0) teamDialogItems.add(i, "전체");
            else teamDialogItems.add(i, teamNameList.get(i - 1));
        }

        if(TextUtils.isEmpty(selectedLeagueCode)) {
            selectedTeamName = "전체";
        }
    }

    /**
     * Applies the loaded list and caches both it and the favourite code on sportsItem, so
     * setTeamLeagueCode reuses them only while the favourite is unchanged. Failures are ignored,
     * so the dialog stays unavailable.
     */
    private DataLoader<ResponseNSMXPG_017> kboListener = new DataLoader<ResponseNSMXPG_017>() {
        @Override
        public void onDataChanged(ResponseNSMXPG_017 _dto) {
            kboTeamInfo = new KboTeamList(_dto);
            setKboTeamInfo(kboTeamInfo);
            if (sportsItem != null) {
                sportsItem.putTeamDtoToItem("MAP_KEY_KBO_TEAM_DTO", kboTeamInfo);
                sportsItem.putTeamDtoToItem("MAP_KEY_SUPPORT_KBO_TEAM_CD", supportTeamCode);
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException _exception) {
        }
    };

    /**
     * KBL caches only the list, and its failures are logged.
     */
    private DataLoader<ResponseNSMXPG_017> kblListener = new DataLoader<ResponseNSMXPG_017>() {
        @Override
        public void onDataChanged(ResponseNSMXPG_017 _dto) {
            LogWriter.d(TAG, "mSportsKBLInfoListener::onDataChanged()");
            kblTeamInfo = new KblTeamList(_dto);
            setKBLTeamInfo(kblTeamInfo);
            if (sportsItem != null) sportsItem.putTeamDtoToItem("MAP_KEY_KBL_TEAM_DTO", kblTeamInfo);
        }

        @Override
        public void onDataChangeFailed(LoaderException exception) {
            LogWriter.e(TAG, "mSportsKBLInfoListener::onDataChangeFailed()");
        }
    };

    /**
     * Replaces any MLB list applied from the cache and caches the new one on the item.
     */
    private DataLoader<ResponseNSMXPG_017> mlbListener = new DataLoader<ResponseNSMXPG_017>() {
        @Override
        public void onDataChanged(ResponseNSMXPG_017 _dto) {
            mlbTeamInfo =  new TeamList(_dto);
            setMlbTeamInfo(mlbTeamInfo);
            if (sportsItem != null) sportsItem.putTeamDtoToItem("MAP_KEY_MLB_TEAM_DTO", mlbTeamInfo);
        }

        @Override
        public void onDataChangeFailed(LoaderException exception) {
        }
    };

    /**
     * Applies and caches the EPL list; failures leave the list unloaded.
     */
    private DataLoader<ResponseNSMXPG_017> eplListener = new DataLoader<ResponseNSMXPG_017>() {
        @Override
        public void onDataChanged(ResponseNSMXPG_017 _dto) {
            eplTeamInfo = new EplTeamList(_dto);
            setEplTeamInfo(eplTeamInfo);
            if (sportsItem != null) sportsItem.putTeamDtoToItem("MAP_KEY_EPL_TEAM_DTO", eplTeamInfo);
        }

        @Override
        public void onDataChangeFailed(LoaderException _exception) {
        }
    };

    /**
     * Applies and caches the GOLF league list; failures leave it unloaded.
     */
    private DataLoader<ResponseNSMXPG_017> golfListener = new DataLoader<ResponseNSMXPG_017>() {
        @Override
        public void onDataChanged(ResponseNSMXPG_017 _dto) {
            golfTeamInfo = new GolfTeamList(_dto);
            setGolfTeamInfo(golfTeamInfo);
            if (sportsItem != null) sportsItem.putTeamDtoToItem("MAP_KEY_GOLF_TEAM_DTO", golfTeamInfo);
        }

        @Override
        public void onDataChangeFailed(LoaderException _exception) {
        }
    };

    /**
     * Applies and caches the ESPO list under the e-sports cache key.
     */
    private DataLoader<ResponseNSMXPG_017> espoListener = new DataLoader<ResponseNSMXPG_017>() {
        @Override
        public void onDataChanged(ResponseNSMXPG_017 _dto) {
            espoTeamInfo = new EspoTeamList(_dto);
            setEspoTeamInfo(espoTeamInfo);
            if (sportsItem != null) sportsItem.putTeamDtoToItem("MAP_KEY_ESPORTS_TEAM_DTO", espoTeamInfo);
        }

        @Override
        public void onDataChangeFailed(LoaderException _exception) {
        }
    };

    /**
     * Applies and caches the MMA league list.
     */
    private DataLoader<ResponseNSMXPG_017> mmaListener = new DataLoader<ResponseNSMXPG_017>() {
        @Override
        public void onDataChanged(ResponseNSMXPG_017 _dto) {
            mmaTeamInfo = new MmaTeamList(_dto);
            setMmaTeamInfo(mmaTeamInfo);
            if (sportsItem != null) sportsItem.putTeamDtoToItem("MAP_KEY_MMA_TEAM_DTO", mmaTeamInfo);
        }

        @Override
        public void onDataChangeFailed(LoaderException _exception) {
        }
    };

    /**
     * Applies and caches the COMMON list under its own key.
     */
    private DataLoader<ResponseNSMXPG_017> commonListener = new DataLoader<ResponseNSMXPG_017>() {
        @Override
        public void onDataChanged(ResponseNSMXPG_017 _dto) {
            commonTeamInfo = new CommonCodeList(_dto);
            setCommTeamInfo(commonTeamInfo);
            if (sportsItem != null) sportsItem.putTeamDtoToItem("MAP_KEY_COMMON_TEAM_DTO", commonTeamInfo);
        }

        @Override
        public void onDataChangeFailed(LoaderException _exception) {
        }
    };

    /**
     * Handles a pick from DateSelectFragment. It stores year, month, day, the LocalDateTime and a
     * yyyyMMdd string in SportsScheduleManager, then moves the timeline and requests data;
     * non-numeric parts throw.
     */
    private DateSelectFragment.OnDateSelectedListener dateSelectListener = new DateSelectFragment.OnDateSelectedListener() {
        @Override
        public void onNoticeDate(String title, String year, String month, String day) {
            String dateStr = "";
            LocalDateTime dateTime = null;

            SportsScheduleManager.setSelectedYear(Integer.parseInt(year));
            SportsScheduleManager.setSelectedMonth(Integer.parseInt(month));
            SportsScheduleManager.setSelectedDay(Integer.parseInt(day));
            SportsScheduleManager.setSelectedLocalDateTime(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
            dateStr = year + String.format("%02d", Integer.parseInt(month)) + String.format("%02d", (Integer.parseInt(day)));
            SportsScheduleManager.setSelectedDate(dateStr);

            // For dateType 0 and 2 the request is for the first of the chosen month at midnight.
            // For other types dateTime stays null, so requestSportsData2 returns before any
            // notification.
            switch(dateType) {
                case 0 : {
                    dateTime = new LocalDateTime(Integer.parseInt(year), Integer.parseInt(month), 1, 0, 0, 0, 0);
                    break;
                }
                case 2 :
                    dateTime = new LocalDateTime(Integer.parseInt(year), Integer.parseInt(month), 1, 0, 0, 0, 0);
                    break;
            }

            selectedDateTime = dateTime;
            SportsScheduleManager.setSelectedLocalDateTime(selectedDateTime);
            // dateSelector is created in initLayout2, so this listener depends on setSportsType
            // having run.
            dateSelector.changeDate(dateType, selectedDateTime);

            requestSportsData2(sportsType, selectedDateTime);
        }
    };

    /**
     * Receives taps on the timeline. An empty date is ignored; otherwise the date and
     * LocalDateTime are stored and data is requested.
     */
    private MultipleDateSelector.TimelineItemListener timelineItemListener = new MultipleDateSelector.TimelineItemListener() {
        @Override
        public void onNoticeTimelineItem(String date, LocalDateTime dateTime) {
            if(ContextChecker.isEmpty(date)) return;
            SportsScheduleManager.setSelectedDate(date);

            selectedDateTime = dateTime;
            SportsScheduleManager.setSelectedLocalDateTime(selectedDateTime);

            requestSportsData2(sportsType, selectedDateTime);
        }
    };

    /**
     * Team sports fill teamCode and teamName and leave the league fields empty, while GOLF, ESPO,
     * MMA and COMMON do the reverse, with the selected label as leagueName. The format of gameDate
     * depends on dateType and on which request path sent it.
     */
    public interface SportsTimelineListener {
        void onNoticeTimelineItem(String teamCode, String teamName, String leagueCode, String leagueName, String gameDate);
    }
}
