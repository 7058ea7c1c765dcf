/*
 * Loads the state of a live baseball game through SpecialManager and pushes it to a View2.
 * refresh() sends a full request for a service ID and start time through gameConditionLoader,
 * guarded by isLoading. autoRefresh() re-requests the redirect URL saved from the last response
 * through refreshLoader, so it does nothing until one response has arrived. Both loaders share one
 * path: a result whose state is not LIVE clears the live-game mark in EPGManager and asks for a
 * media screen reload, while a LIVE result with grids becomes view data in updateCurrentPlay and
 * refresh timing in updateRefreshInfo. destroy() cancels the full request and drops the context.
 */
package com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay;

import android.content.Context;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.ui.click.KboTeams;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.RefreshInfo;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.manager.SpecialManager;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_113;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball.ResponseAPIPNextBatterGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball.ResponseAPIPUWVGrids;

import java.util.List;

/**
 * 진행중인 경기 Presenter
 */
public class CurrentPlayPresenter implements CurrentPlayContract.Presenter {

    private static final String TAG = "CurrentPlayPresenter";

    /**
     * Used for toasts, the SpecialManager lookup and the reload request; destroy() sets it to
     * null.
     */
    private Context context = null;
    private CurrentPlayContract.View2 view = null;

    /**
     * True from the moment loadCurrentGameCondition2 issues a request until gameConditionLoader
     * reports success or failure or destroy() runs; while it is true, refresh() calls send
     * nothing. refreshLoader never reads or writes it.
     */
    private boolean isLoading = false;

    /**
     * Last service ID passed to refresh(); both loaders use it to clear the live-game mark in
     * EPGManager when the game is no longer LIVE.
     */
    private String serviceId;
    /**
     * sportRedirectUrl of the latest successful response from either loader; autoRefresh() returns
     * early while this is null.
     */
    private String redirectUrl;


    /**
     * 현재 게임 현황 DataLoader (로딩 전용)
     */
    private DataLoader<ResponseNSMXPG_113> gameConditionLoader = new DataLoader<ResponseNSMXPG_113>() {
        // Handles the response to refresh(). The guard and redirect URL are stored before the view
        // check, so a response that arrives with no view still unblocks the next request and feeds
        // autoRefresh().
        @Override
        public void onDataChanged(ResponseNSMXPG_113 result) {
            LogWriter.info(CurrentPlayPresenter.TAG, "onDataChanged()");
            isLoading = false; // 중복 요청 방지 해제.
            redirectUrl = result.sportRedirectUrl;

            if (null == view) {
                return;
            }
            view.stopLoading();
            // The state check runs before the grid check, so any state other than "LIVE" triggers
            // the reload even when grids are present; e.g. a null state fails "LIVE".equals and
            // takes this branch.
            if (result != null && !"LIVE".equals(result.state)) {
                EPGManager sharedData = EPGManager.getInstance();

                if (sharedData != null) {
                    sharedData.setCurrentProgramIsLiveBaseballGame(serviceId, false);
                }

                MediaUtil.requestReloadMediaActivity(context, true, false, true);
                return;
            }
            // A missing or empty grid list ends here with the spinner stopped but onLoadComplete()
            // not called.
            if (result == null || result.grids == null || result.grids.size() <= 0) {
                return;
            }

            // onLoadComplete() fires before the data is pushed; only this loader calls it on
            // success, the auto-refresh path does not.
            view.onLoadComplete();
            updateCurrentPlay(result);
            updateRefreshInfo(result);
        }

        // The guard is released on failure as well, so refresh() can be retried; the toast and
        // view calls need both view and context, and destroy() clears the context.
        @Override
        public void onDataChangeFailed(LoaderException exception) {
            LogWriter.info(CurrentPlayPresenter.TAG, "onDataChangeFailed()");
            isLoading = false; // 중복 요청 방지 해제.
            if (null != view && null != context) {
                MTVUtils.showToast(context, context.getString(R.string.error_temporary_please_retry));
                view.stopLoading();
                view.onLoadComplete();
            }
        }
    };

    /**
     * 현재 게임 현황 DataLoader (리프레시 전용)
     */
    private DataLoader<ResponseNSMXPG_113> refreshLoader = new DataLoader<ResponseNSMXPG_113>() {
        // Handles auto-refresh responses with the same LIVE and grid checks as
        // gameConditionLoader, but without touching isLoading or calling onLoadComplete(), so a
        // periodic update does not affect the duplicate-request guard.
        @Override
        public void onDataChanged(ResponseNSMXPG_113 result) {
            LogWriter.info(CurrentPlayPresenter.TAG, "onDataChanged()");
            redirectUrl = result.sportRedirectUrl;

            if(null == view) {
                return;
            }
            view.stopLoading();
            if (result != null && !"LIVE".equals(result.state)) {
                EPGManager sharedData = EPGManager.getInstance();

                if (sharedData != null) {
                    sharedData.setCurrentProgramIsLiveBaseballGame(serviceId, false);
                }

                MediaUtil.requestReloadMediaActivity(context, true, false, true);
                return;
            }
            if (result == null || result.grids == null || result.grids.size() <= 0) {
                return;
            }
            updateCurrentPlay(result);
            updateRefreshInfo(result);
        }

        // A failed auto-refresh only stops the spinner: no toast is shown and redirectUrl keeps
        // its previous value, so the next autoRefresh() requests the same URL.
        @Override
        public void onDataChangeFailed(LoaderException exception) {
            LogWriter.info(CurrentPlayPresenter.TAG, "onDataChangeFailed()");
            if(null == view) {
                return;
            }
            view.stopLoading();
        }
    };

    /**
     * KBO 야구경기 CurrentPlayPresenter 생성자
     *
     * @param view 프레젠터가 컨트롤할 뷰
     */
    public CurrentPlayPresenter(Context context, CurrentPlayContract.View2 view) {
        // Both references are kept until destroy(), which clears only the context.
        this.view = view;
        this.context = context;
    }

    @Override
    public void start() {
        LogWriter.info(TAG, "start()");
    }

    @Override
    public void onPause() {
        // Cancels a pending full request; refreshLoader is not cancelled here.
        if(null != gameConditionLoader) {
            gameConditionLoader.cancelRequest();
        }
    }

    @Override
    public void onResume() {
        LogWriter.info(TAG, "onResume()");
    }

    @Override
    public void destroy() {

        // Cancels, releases the guard and stops the spinner before the context is dropped; the
        // view reference is kept.
        if(null != gameConditionLoader) {
            gameConditionLoader.cancelRequest();
        }
        isLoading = false; // 중복 요청 방지 해제.
        if(null != view) {
            view.stopLoading();
        }
        context = null;
    }

    /**
     * 경기 현황 정보를 다시 요청하기 위한 함수
     */
    @Override
    public void refresh(String serviceId, String startTime) {
        LogWriter.info(TAG, "refresh()");

        // Stored before loading so the non-LIVE branch of either loader clears the live mark for
        // this service.
        this.serviceId = serviceId;
        loadCurrentGameCondition2(serviceId, startTime);
    }

    /**
     * 마지막으로 받은 리다이렉트 URL 로 경기 현황을 갱신하기 위한 함수
     */
    @Override
    public void autoRefresh() {
        // redirectUrl is set only by a loader callback, so calling this before the first response
        // has no effect.
        if(null == redirectUrl) {
            return;
        }

        if(null != view) {
            view.startLoading();
        }

        // Requests the saved URL as is; the service ID and start time are not sent again.
        SpecialManager.getInstance(context).requestGameConditionRefresh(
                redirectUrl, refreshLoader);
    }


    /**
     * 경기 현황 정보를 가져오기 위한 함수
     *
     * @param serviceId 서비스 ID
     * @param startTime 경기 시작 시간
     */
    private void loadCurrentGameCondition2(String serviceId, String startTime) {
        LogWriter.info(TAG, "loadCurrentGameCondition() : " + isLoading);
        // Drops the call while a full request is outstanding; e.g. two quick refresh() calls send
        // one request, yet the second serviceId is still stored by refresh() and used in the
        // non-LIVE branch.
        if (isLoading) {
            return;
        }

        LogWriter.info(TAG, "serviceId : " + serviceId + ", startTime : " + startTime);
        SpecialManager.getInstance(context).requestGameCondition(
                serviceId, startTime, gameConditionLoader);

        if(null != view) {
            view.startLoading();
        }
        // Set after the request is issued; cleared in both gameConditionLoader callbacks and in
        // destroy().
        isLoading = true;
    }

    /**
     * 경기 정보(스코아보드) update
     *
     * @param result 진행중인 경기 정보
     */
    private void updateCurrentPlay(ResponseNSMXPG_113 result) {

        // Collects the non-inning sections across the loop; a section absent from the response
        // leaves its CurrentPlayData defaults.
        CurrentPlayData currentPlayData = new CurrentPlayData();
        // Versus-view colors from getTeamColor4VersusView, kept apart from the resource ids stored
        // in currentPlayData.versus until after setCurrentPlayInfoData.
        int leftColor = 0;

        int rightColor = 0;

        // Stay null unless an INNING section with a non-null first grid and list is found; passed
        // as they are to notifyKBOCurrentPlayDataRefreshed.
        TeamScore homeTeamScore = null;
        TeamScore awayTeamScore = null;

        for(ResponseNSMXPG_113.RootGrids rootGrid : result.grids) {
            // Each root grid is matched by its section name; unmatched sections are skipped, and a
            // repeated section overwrites the values of an earlier one.
            switch (rootGrid.section) {
                case "INNING":
                    if (rootGrid.grids.get(0) == null || rootGrid.grids.get(0).INNING == null) {
                        break;
                    }
                    // Both scores are created even when the INNING list has fewer than two
                    // entries, so the view gets an uninitialized TeamScore for an absent entry.
                    awayTeamScore = new TeamScore();
                    homeTeamScore = new TeamScore();
                    if (rootGrid.grids.get(0).INNING.size() > 0 &&
                            rootGrid.grids.get(0).INNING.get(0) != null) {
                        awayTeamScore.init(rootGrid.grids.get(0).INNING.get(0));
                    }
                    if (rootGrid.grids.get(0).INNING.size() > 1 &&
                            rootGrid.grids.get(0).INNING.get(1) != null) {
                        homeTeamScore.init(rootGrid.grids.get(0).INNING.get(1));
                    }
                    // Entry 0 counts as away unless its bhome equals "home" ignoring case; e.g.
                    // bhome "HOME" swaps the pair, so entry 1 becomes the away score passed first
                    // below.
                    if("home".equalsIgnoreCase(rootGrid.grids.get(0).INNING.get(0).bhome)) {
                        TeamScore temp = homeTeamScore;
                        homeTeamScore = awayTeamScore;
                        awayTeamScore = temp;
                    }


                    // Inning scores reach the view at once, while the other sections are sent
                    // together after the loop.
                    view.setInningScoreData(awayTeamScore, homeTeamScore);

                    break;
                case "NEXTBATTER":
                    if (rootGrid.grids.get(0) == null || rootGrid.grids.get(0).NEXTBATTER == null) {
                        break;
                    }

                    // cardTitle replaces the default title only when present.
                    if(null != rootGrid.cardTitle) {
                        currentPlayData.nextBatter.title = rootGrid.cardTitle;
                    }

                    if (rootGrid.grids.get(0).NEXTBATTER.size() > 0 &&
                            rootGrid.grids.get(0).NEXTBATTER.get(0) != null) {
                        ResponseAPIPNextBatterGrids nextBatter = rootGrid.grids.get(0).NEXTBATTER.get(0);

                        // Each batter number and name is copied only when non-empty, so an empty
                        // string keeps the CurrentPlayData default instead of blanking the field.
                        if(nextBatter != null && nextBatter.batterNo1 != null && nextBatter.batterNo1.length() > 0) {
                            currentPlayData.nextBatter.firstBatterNo = nextBatter.batterNo1;
                        }
                        if(nextBatter != null && nextBatter.batterNm1 != null && nextBatter.batterNm1.length() > 0) {
                            currentPlayData.nextBatter.firstBatterName = nextBatter.batterNm1;
                        }
                        if(nextBatter != null && nextBatter.batterNo2 != null && nextBatter.batterNo2.length() > 0) {
                            currentPlayData.nextBatter.secondBatterNo = nextBatter.batterNo2;
                        }
                        if(nextBatter != null && nextBatter.batterNm2 != null && nextBatter.batterNm2.length() > 0) {
                            currentPlayData.nextBatter.secondBatterName = nextBatter.batterNm2;
                        }
                        if(nextBatter != null && nextBatter.batterNo3 != null && nextBatter.batterNo3.length() > 0) {
                            currentPlayData.nextBatter.thirdBatterNo = nextBatter.batterNo3;
                        }
                        if(nextBatter != null && nextBatter.batterNm3 != null && nextBatter.batterNm3.length() > 0) {
                            currentPlayData.nextBatter.thirdBatterName = nextBatter.batterNm3;
                        }
                    }

                    break;
                case "VERSUS":
                    if (rootGrid.grids.get(0) == null || rootGrid.grids.get(0).VERSUS == null) {
                        break;
                    }
                    // Only the first VERSUS entry is read; an empty list leaves versus and both
                    // color locals untouched.
                    if (rootGrid.grids.get(0).VERSUS.size() <= 0 ||
                            rootGrid.grids.get(0).VERSUS.get(0) == null) {
                        break;
                    }

                    // Each side gets two colors from its team code: a versus-view color kept in
                    // the local and a resource id stored in the data; pitcher fields always go
                    // left and batter fields right.
                    leftColor = KboTeams.getTeamColor4VersusView(
                            rootGrid.grids.get(0).VERSUS.get(0).pitcherTeamCd);
                    currentPlayData.versus.leftColor = KboTeams.getTeamColorResourceId(
                            rootGrid.grids.get(0).VERSUS.get(0).pitcherTeamCd);
                    currentPlayData.versus.leftNo = rootGrid.grids.get(0).VERSUS.get(0).pitcherBackNum;
                    currentPlayData.versus.leftName = rootGrid.grids.get(0).VERSUS.get(0).pitcherName;
                    currentPlayData.versus.leftImageUrl = rootGrid.grids.get(0).VERSUS.get(0).pitcherImg;

                    rightColor = KboTeams.getTeamColor4VersusView(
                            rootGrid.grids.get(0).VERSUS.get(0).batterTeamCd);
                    currentPlayData.versus.rightColor = KboTeams.getTeamColorResourceId(
                            rootGrid.grids.get(0).VERSUS.get(0).batterTeamCd);
                    currentPlayData.versus.rightNo = rootGrid.grids.get(0).VERSUS.get(0).batterBackNum;
                    currentPlayData.versus.rightName = rootGrid.grids.get(0).VERSUS.get(0).batterName;
                    currentPlayData.versus.rightImageUrl = rootGrid.grids.get(0).VERSUS.get(0).batterImg;

                    // 투수 현재 상태
                    currentPlayData.versus.ballCount = rootGrid.grids.get(0).VERSUS.get(0).bf;
                    currentPlayData.versus.inning = rootGrid.grids.get(0).VERSUS.get(0).inn;
                    currentPlayData.versus.strike = rootGrid.grids.get(0).VERSUS.get(0).strikeCnt;
                    currentPlayData.versus.ball = rootGrid.grids.get(0).VERSUS.get(0).ballCnt;

                    // 타자 현재 상태
                    currentPlayData.versus.batting = rootGrid.grids.get(0).VERSUS.get(0).pa;
                    currentPlayData.versus.battingCount = rootGrid.grids.get(0).VERSUS.get(0).oab;
                    currentPlayData.versus.hit = rootGrid.grids.get(0).VERSUS.get(0).hit;
                    currentPlayData.versus.homerun = rootGrid.grids.get(0).VERSUS.get(0).hr;
                    break;
                case "VSSCORE":
                    if (rootGrid.grids.get(0) == null || rootGrid.grids.get(0).VSSCORE == null) {
                        break;
                    }
                    if (rootGrid.grids.get(0).VSSCORE.size() <= 0 || rootGrid.grids.get(0).VSSCORE.get(0) == null) {
                        break;
                    }

                    if(null != rootGrid.cardTitle) {
                        currentPlayData.vsScore.title = rootGrid.cardTitle;
                    }

                    // All-time and season figures are copied unchanged from the first VSSCORE
                    // entry.
                    currentPlayData.vsScore.allHitRate = rootGrid.grids.get(0).VSSCORE.get(0).allHra;
                    currentPlayData.vsScore.allBatting = rootGrid.grids.get(0).VSSCORE.get(0).allPa;
                    currentPlayData.vsScore.allBattingCount = rootGrid.grids.get(0).VSSCORE.get(0).allAb;
                    currentPlayData.vsScore.allHit = rootGrid.grids.get(0).VSSCORE.get(0).allHit;
                    currentPlayData.vsScore.allHomerun = rootGrid.grids.get(0).VSSCORE.get(0).allHr;

                    currentPlayData.vsScore.seasonHitRate = rootGrid.grids.get(0).VSSCORE.get(0).seasonHra;
                    currentPlayData.vsScore.seasonBatting = rootGrid.grids.get(0).VSSCORE.get(0).seasonPa;
                    currentPlayData.vsScore.seasonBattingCount = rootGrid.grids.get(0).VSSCORE.get(0).seasonAb;
                    currentPlayData.vsScore.seasonHit = rootGrid.grids.get(0).VSSCORE.get(0).seasonHit;
                    currentPlayData.vsScore.seasonHomerun = rootGrid.grids.get(0).VSSCORE.get(0).seasonHr;
                    break;
                case "SEASONSCORE":
                    if (rootGrid.grids.get(0) == null || rootGrid.grids.get(0).SEASONSCORE == null) {
                        break;
                    }
                    if (rootGrid.grids.get(0).SEASONSCORE.size() <= 0 ||
                            rootGrid.grids.get(0).SEASONSCORE.get(0) == null) {
                        break;
                    }

                    if(null != rootGrid.cardTitle) {
                        currentPlayData.seasonScore.title = rootGrid.cardTitle;
                    }

                    currentPlayData.seasonScore.era = rootGrid.grids.get(0).SEASONSCORE.get(0).era;
                    currentPlayData.seasonScore.win = rootGrid.grids.get(0).SEASONSCORE.get(0).win;
                    currentPlayData.seasonScore.lose = rootGrid.grids.get(0).SEASONSCORE.get(0).lose;
                    currentPlayData.seasonScore.save = rootGrid.grids.get(0).SEASONSCORE.get(0).sv;

                    currentPlayData.seasonScore.hitRate = rootGrid.grids.get(0).SEASONSCORE.get(0).hra;
                    currentPlayData.seasonScore.hit = rootGrid.grids.get(0).SEASONSCORE.get(0).hit;
                    currentPlayData.seasonScore.homerun = rootGrid.grids.get(0).SEASONSCORE.get(0).hr;
                    currentPlayData.seasonScore.rbi = rootGrid.grids.get(0).SEASONSCORE.get(0).rbi;

                    break;
                case "COMPARETEAM":
                    if (rootGrid.grids.get(0) == null || rootGrid.grids.get(0).COMPARETEAM == null) {
                        // emptyBodyFlag is true for a missing or empty body and set false only
                        // once the first entry is found.
                        currentPlayData.compareTeam.emptyBodyFlag.set(true);
                        break;
                    }
                    if (rootGrid.grids.get(0).COMPARETEAM.size() <= 0 ||
                            rootGrid.grids.get(0).COMPARETEAM.get(0) == null) {
                        currentPlayData.compareTeam.emptyBodyFlag.set(true);
                        break;
                    }

                    currentPlayData.compareTeam.emptyBodyFlag.set(false);

                    if(null != rootGrid.cardTitle) {
                        currentPlayData.compareTeam.title = rootGrid.cardTitle;
                    }

                    // Colors come from the root grid's team codes, away on the left and home on
                    // the right, while images, names and records come from the entry's left and
                    // right fields.
                    currentPlayData.compareTeam.leftColor = KboTeams.getTeamColorResourceId(
                            rootGrid.awayTeamCd);
                    currentPlayData.compareTeam.leftImageUrl =
                            rootGrid.grids.get(0).COMPARETEAM.get(0).leftTeamImg;
                    currentPlayData.compareTeam.leftTeamName =
                            rootGrid.grids.get(0).COMPARETEAM.get(0).leftTeamName;
                    currentPlayData.compareTeam.leftPlayInfo =
                            rootGrid.grids.get(0).COMPARETEAM.get(0).leftRcnRecord;
                    currentPlayData.compareTeam.leftOpponent =
                            rootGrid.grids.get(0).COMPARETEAM.get(0).leftRelRecord;
                    currentPlayData.compareTeam.leftWinRate =
                            rootGrid.grids.get(0).COMPARETEAM.get(0).leftWra;
                    currentPlayData.compareTeam.leftEra =
                            rootGrid.grids.get(0).COMPARETEAM.get(0).leftEra;
                    currentPlayData.compareTeam.leftHitRate =
                            rootGrid.grids.get(0).COMPARETEAM.get(0).leftHra;

                    currentPlayData.compareTeam.rightColor = KboTeams.getTeamColorResourceId(
                            rootGrid.homeTeamCd);
                    currentPlayData.compareTeam.rightImageUrl =
                            rootGrid.grids.get(0).COMPARETEAM.get(0).rightTeamImg;
                    currentPlayData.compareTeam.rightTeamName =
                            rootGrid.grids.get(0).COMPARETEAM.get(0).rightTeamName;
                    currentPlayData.compareTeam.rightPlayInfo =
                            rootGrid.grids.get(0).COMPARETEAM.get(0).rightRcnRecord;
                    currentPlayData.compareTeam.rightOpponent =
                            rootGrid.grids.get(0).COMPARETEAM.get(0).rightRelRecord;
                    currentPlayData.compareTeam.rightWinRate =
                            rootGrid.grids.get(0).COMPARETEAM.get(0).rightWra;
                    currentPlayData.compareTeam.rightEra =
                            rootGrid.grids.get(0).COMPARETEAM.get(0).rightEra;
                    currentPlayData.compareTeam.rightHitRate =
                            rootGrid.grids.get(0).COMPARETEAM.get(0).rightHra;

                    break;

                case "UWV":
                    // The UWV list is handed to the view together with result.uwvYn converted by
                    // CommonHelper.getBooleanUppercaseYN; a null list or a missing view skips it.
                    List<ResponseAPIPUWVGrids> uwvDatas = rootGrid.grids.get(0).UWV;
                    if(null == uwvDatas) {
                        break;
                    }
                    if(null == view) {
                        break;
                    }

                    boolean uwvYnFlag = CommonHelper.getBooleanUppercaseYN(result.uwvYn);

                    view.notifyUWVData(uwvYnFlag, uwvDatas);

                    break;
                default:
                    break;
            }
        }

        // The same object is passed to both view calls; between them versus.leftColor and
        // rightColor are replaced, so at this call they hold getTeamColorResourceId ids and at the
        // next the getTeamColor4VersusView values, or 0 when no VERSUS entry was read.
        view.setCurrentPlayInfoData(currentPlayData);

        currentPlayData.versus.leftColor = leftColor;
        currentPlayData.versus.rightColor = rightColor;

        // Declared on the listener View2 extends; receives the inning scores found in this pass,
        // or null for both when no usable INNING section came.
        view.notifyKBOCurrentPlayDataRefreshed(currentPlayData,
                awayTeamScore, homeTeamScore);
    }

    /**
     * 경기 정보의 갱신 주기 정보 update
     *
     * @param vo 진행중인 경기 정보
     */
    private void updateRefreshInfo(ResponseNSMXPG_113 vo) {
        // KBO 경기정보에 대한 RefreshInfo 정보를 설정한다.
        RefreshInfo refreshInfo = new RefreshInfo();
        // No refresh when either the URL or the interval is missing; e.g. a URL with a null
        // sportRefreshSec sets needRefresh false and leaves refreshFullUrl unset.
        if (vo.sportRedirectUrl == null || vo.sportRefreshSec == null) {
            refreshInfo.needRefresh = false;
        } else {
            // / [Refresh Full Request Url]
            refreshInfo.refreshFullUrl = vo.sportRedirectUrl;

            // / [Refresh Interval Sec.]
            try {
                // e.g. "30" gives 30 and needRefresh true below; a non-numeric string throws, is
                // printed, and leaves refreshInterval at its RefreshInfo initial value.
                refreshInfo.refreshInterval = Integer.valueOf(vo.sportRefreshSec).intValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A zero or negative interval, such as "0", leaves needRefresh at its initial value
            // instead of setting it true.
            if (refreshInfo.refreshInterval > 0) {
                refreshInfo.needRefresh = true;
            }
        }

        // Each call sends the new RefreshInfo, including when no refresh is needed.
        view.setRefreshInfo(refreshInfo);
    }


}
