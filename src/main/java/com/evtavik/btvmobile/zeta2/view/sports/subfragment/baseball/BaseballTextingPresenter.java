/*
 * Loads the text-relay data through ApiManager and turns each response into adapter items for the
 * ListContract.ItemListView it was given. setView must come before start, which resolves the date
 * and makes the first request; later requests come from the view through
 * requestBaseballTextingData. The shared dataLoader receives every response. It appends date,
 * team, game-info and score-board items, asks the view to schedule the next poll while a game is
 * in PREV or LIVE state, and hands over the web page URL with the isUpdate flag of the latest
 * request. destroy cancels loading and drops the view, after which responses are ignored.
 */
package com.evtavik.btvmobile.zeta2.view.sports.subfragment.baseball;

import android.content.Context;

import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_120;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball.ResponseAPIPInningGrids;

import java.text.SimpleDateFormat;
import java.util.List;

import org.joda.time.LocalDateTime;

public class BaseballTextingPresenter {
    private ListContract.ItemListView view;
    private ApiManager networkClient;
    private Context context;
    /**
     * Flag of the most recent request, read when its response reaches notifyWebView.
     */
    private boolean isUpdate = false;
    private DataLoader<ResponseNSMXPG_120> dataLoader = new DataLoader<ResponseNSMXPG_120>() {
        @Override
        public void onDataChanged(ResponseNSMXPG_120 model) {
            if (view != null) {
                BaseballTextingAdapter.DateItem dateItem = new BaseballTextingAdapter.DateItem();
                BaseballTextingAdapter.BigDividerItem bigDivider = new BaseballTextingAdapter.BigDividerItem();
                // The date item always comes first, even when no game is found.
                view.addItem(dateItem);
                if (model != null && model.grids != null && model.grids.size() > 0) {
                    if ("PREV".equals(model.state) || "LIVE".equals(model.state)) {
                        // The value stays -1 when refreshSec is missing or not numeric and becomes
                        // -1000, which requestRefresh treats as cancel-only; a refreshSec of 30
                        // gives 30000 ms.
                        long ms = -1;
                        try {
                            ms = Long.parseLong(model.refreshSec);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        view.requestRefresh(ms * 1000);
                    }

                    //setItem
                    BaseballTextingAdapter.TeamsItem teamsItem = null;
                    BaseballTextingAdapter.GameInfoItem gameInfoItem = null;
                    BaseballTextingAdapter.ScoreBoardItem scoreBoardItem = null;
                    for (ResponseNSMXPG_120.RootGrids rootGrids : model.grids) {
                        if (rootGrids.grids != null && !rootGrids.grids.isEmpty()) {
                            // When several INNING sections exist, the last non-empty one supplies
                            // the score board, while for VSSCOREII only the first values found are
                            // kept.
                            if ("INNING".equals(rootGrids.section)) {
                                List<ResponseAPIPInningGrids> list = rootGrids.grids.get(0).INNING;
                                if (list != null && !list.isEmpty()) {
                                    scoreBoardItem = buildScoreBoard(list);
                                }
                            } else if ("VSSCOREII".equals(rootGrids.section)) {
                                ResponseNSMXPG_120.SubGrids subGrids = rootGrids.grids.get(0);
                                if (gameInfoItem == null && subGrids != null && subGrids.VSSCOREMAIN != null) {
                                    // Only the first VSSCOREMAIN entry is shown, together with the
                                    // response state.
                                    gameInfoItem = new BaseballTextingAdapter.GameInfoItem(subGrids.VSSCOREMAIN.get(0), model.state);
                                }
                                if (teamsItem == null && subGrids != null && subGrids.VSSCOREOTHER != null) {
                                    teamsItem = new BaseballTextingAdapter.TeamsItem(subGrids.VSSCOREOTHER);
                                }
                            }
                        }
                    }
                    // Items are appended in a fixed order: teams, game info, score board, then a
                    // divider above the web view.
                    if (teamsItem != null) {
                        view.addItem(teamsItem);
                    }
                    if (gameInfoItem != null) {
                        view.addItem(gameInfoItem);
                    }
                    if (scoreBoardItem != null) {
                        view.addItem(scoreBoardItem);
                    }
                    if (model.webViewUrl != null && model.webViewUrl.length() > 0) {
                        view.addItem(bigDivider);
                        view.notifyWebView(model.webViewUrl, isUpdate);
                    }
                } else {
                    // Without grids there is no game: a placeholder item stands in for the game
                    // items, the web page is blanked and no refresh is scheduled.
                    BaseballTextingAdapter.NoGameItem noGameItem = new BaseballTextingAdapter.NoGameItem();
                    view.addItem(noGameItem);
                    view.pauseWebView();
                }
                // The adapter is refreshed once, after all additions.
                view.notifyDataSetChanged();
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
        }
    };

    public void setView(ListContract.ItemListView view) {
        this.view = view;
    }

    public void start(Context context, String id, String todayNextType, String myTeam, String team, String d) {
        this.context = context;
        // Without networkClient, requestBaseballTextingData does nothing, so start must run before
        // any other request.
        networkClient = ApiManager.getInstance(this.context);
        // Before noon, request the previous day's games
        LocalDateTime dateTime = new LocalDateTime();
        // Before noon any passed date is overridden; from noon on, d is used as given.
        if (dateTime.getHourOfDay() < 12) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            d = sdf.format(dateTime.minusDays(1).toDate());
        }
        // The first load is never an update, so the web view gets fully configured.
        requestBaseballTextingData(id, todayNextType, myTeam, team, d, false);
    }

    public void destroy() {
        // Cancelled first; any response that still arrives finds view null and is dropped.
        dataLoader.cancelRequest();
        this.context = null;
        this.view = null;
        this.networkClient = null;
    }

    public void cancelDataLoader() {
        // Used when the screen pauses; unlike destroy, it leaves the presenter usable.
        dataLoader.cancelRequest();
    }

    public void requestBaseballTextingData(String id, String todayNextType, String myTeam, String team, String d, boolean isUpdate) {
        // Calls made after destroy, or before setView and start, are ignored.
        if (view != null && networkClient != null) {
            LogWriter.d("KboTextingPresenter", "requestBaseballTextingData::isUpdate : " + isUpdate);
            // Stored before the request so that the response handler can pass it to notifyWebView.
            this.isUpdate = isUpdate;
            networkClient.requestBaseBallTextRelayInfo(id, todayNextType, myTeam, team, d, dataLoader);
        }
    }

    private BaseballTextingAdapter.ScoreBoardItem buildScoreBoard(List<ResponseAPIPInningGrids> list) {
        LogWriter.d("KboTextingPresenter", "refineBaseballScoreBoardItem()");
        TeamScore awayScore = new TeamScore();
        TeamScore homeScore = new TeamScore();
        for (ResponseAPIPInningGrids data : list) {
            // Rows whose bhome is exactly "home" fill the home side; every other row, including
            // one with a null bhome, goes to the away side.
            if ("home".equals(data.bhome)) {
                homeScore.init(data);
            } else {
                awayScore.init(data);
            }
        }
        BaseballTextingAdapter.ScoreBoardItem scoreBoardItem = new BaseballTextingAdapter.ScoreBoardItem();
        // The away score is the first argument of setBaseballScores.
        scoreBoardItem.setBaseballScores(awayScore, homeScore);
        return scoreBoardItem;
    }
}
