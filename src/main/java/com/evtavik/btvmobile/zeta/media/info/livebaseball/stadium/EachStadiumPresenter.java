/*
 * Loads the stadium-condition data for one channel and program start time through SpecialManager
 * and turns the response into list rows pushed to the view. start makes the first request. A
 * "LIVE" response with grids is rendered, and any other state marks the program as not a live
 * baseball game and reloads the media screen. Every successful response stores sportRedirectUrl,
 * which autoRefresh needs before it will fetch anything. applyRefreshInfo then tells the view
 * whether and how often to refresh. renderSuccess adds rows in a fixed order: scoreboard and
 * divider, then label and stadium rows or a no-game row, then an error or footer row, and only
 * then notifies the adapter.
 */
package com.evtavik.btvmobile.zeta.media.info.livebaseball.stadium;

import android.content.Context;
import android.text.TextUtils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.RefreshInfo;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.manager.SpecialManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_114;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball.ResponseAPIPInningGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball.ResponseAPIPStadiumGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball.ResponseAPIPUWVGrids;

import java.util.ArrayList;
import java.util.List;

/**
 * Name : EachStadiumPresenter
 * Description : 각 구장 점수판 프리젠터
 */
public class EachStadiumPresenter implements StadiumContract.Presenter {
    private final static String TAG = "EachStadiumPresenter";
    private StadiumContract.View2 view;
    private Context context;
    /**
     * Null until a response arrives; autoRefresh is a no-op while it is null.
     */
    private String redirectUrl;

    public EachStadiumPresenter(Context context, StadiumContract.View2 view) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void start(Context context, String channelId, String startTime, boolean isDataChange) {
        if (view == null) {
            LogWriter.error(TAG, "start() view is null.");
            return;
        }
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(startTime)) {
            LogWriter.error(TAG, "start() mandatory parameter is null.");
            return;
        }

        LogWriter.debug(TAG, "start()");
        this.context = context;

        // Each callback that reaches the view stops this loading indicator.
        view.startLoading();

        String sportCode = "KBO";
        SpecialManager.getInstance(context).requestStadiumCondition(sportCode, channelId, startTime, new DataLoader<ResponseNSMXPG_114>() {
            @Override
            public void onDataChanged(ResponseNSMXPG_114 response) {
                // Stored before the view check, so later refreshes keep the latest URL even when
                // the view is gone.
                EachStadiumPresenter.this.redirectUrl = response.sportRedirectUrl;
                if (view == null) {
                    LogWriter.error(TAG, "onDataChanged() view is null.");
                    return;
                }
                view.stopLoading();
                EPGManager epgManager = EPGManager.getInstance();
                // Only the "LIVE" state builds rows. Any other state sets the EPG flag to false,
                // asks the media activity to reload and hides the time-shift button.
                if (response != null && "LIVE".equals(response.state)) {
                    // Cleared before the grids check, so the error row shown for empty grids does
                    // not sit under old rows.
                    view.clearItems();
                    if (response == null || response.grids == null || response.grids.isEmpty()) {
                        LogWriter.error(TAG, "onDataChanged() data is null");
                        showFailure();
                        return;
                    }
                    if (epgManager != null) {
                        epgManager.setCurrentProgramIsLiveBaseballGame(channelId, true);
                    }
                    MediaUtil.requestChangeTimeShiftButtonVisible(context, true);
                    renderSuccess(response);
                    applyRefreshInfo(response);
                } else {
                    if (epgManager != null) {
                        epgManager.setCurrentProgramIsLiveBaseballGame(channelId, false);
                    }
                    MediaUtil.requestReloadMediaActivity(context, true, false, true);
                    MediaUtil.requestChangeTimeShiftButtonVisible(context, false);
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                if (view == null) {
                    LogWriter.error(TAG, "onDataChangeFailed() view is null.");
                    return;
                }
                LogWriter.error(TAG, "onDataChangeFailed()");
                view.stopLoading();
                e.printStackTrace();
                // On a content change, a toast keeps the existing rows. On a first load, the
                // time-shift button is hidden and the list is replaced by an error row.
                if (isDataChange) {
                    MTVUtils.showToast(context, context.getString(R.string.error_temporary_please_retry));
                } else {
                    MediaUtil.requestChangeTimeShiftButtonVisible(context, false);
                    view.clearItems();
                    showFailure();
                }
            }
        });
    }

    @Override
    public void destroy() {
        LogWriter.debug(TAG, "destroy()");
        // Only the context is dropped; the view reference is kept.
        view.stopLoading();
        this.context = null;
    }

    @Override
    public void autoRefresh() {
        // Needs a redirect URL stored by an earlier successful response.
        if (redirectUrl != null) {
            if (view != null) {
                view.startLoading();
            }
            SpecialManager.getInstance(context).requestStadiumConditionRefresh(redirectUrl, new DataLoader<ResponseNSMXPG_114>() {
                @Override
                public void onDataChanged(ResponseNSMXPG_114 response) {
                    EachStadiumPresenter.this.redirectUrl = response.sportRedirectUrl;
                    if (view == null) {
                        LogWriter.error(TAG, "onDataChanged() view is null.");
                        return;
                    }
                    view.stopLoading();
                    // Unlike start, a refresh with a non-LIVE state leaves the rows, EPG flag and
                    // buttons as they were. Empty grids leave the list cleared without an error
                    // row.
                    if (response != null && "LIVE".equals(response.state)) {
                        view.clearItems();
                        if (response == null || response.grids == null || response.grids.isEmpty()) {
                            LogWriter.error(TAG, "onDataChanged() data is null");
                            return;
                        }
                        renderSuccess(response);
                        applyRefreshInfo(response);
                    }
                }

                @Override
                public void onDataChangeFailed(LoaderException e) {
                    if (view == null) {
                        LogWriter.error(TAG, "onDataChangeFailed() view is null.");
                        return;
                    }
                    // A failed refresh only stops loading; the current rows stay.
                    view.stopLoading();
                }
            });
        }
    }

    /**
     * 자동 새로고침 주기 적용
     */
    private void applyRefreshInfo(ResponseNSMXPG_114 response) {
        // needRefresh is true only when both URL and seconds are present and the seconds parse to
        // a positive number. Example: "10" gives interval 10 and needRefresh true. "0" leaves
        // needRefresh unset. "abc" is caught and leaves the interval as RefreshInfo set it.
        RefreshInfo refreshInfo = new RefreshInfo();

        if (response.sportRedirectUrl != null && response.sportRefreshSec != null) {
            refreshInfo.refreshFullUrl = response.sportRedirectUrl;
            try {
                refreshInfo.refreshInterval = Integer.valueOf(response.sportRefreshSec);
            } catch(Exception e) {
                e.printStackTrace();
            }
            if (refreshInfo.refreshInterval > 0) {
                refreshInfo.needRefresh = true;
            }
        } else {
            refreshInfo.needRefresh = false;
        }
        this.view.setRefreshInfo(refreshInfo);
    }

    private void renderSuccess(ResponseNSMXPG_114 data) {
        LogWriter.debug(TAG, "onRequestSuccess()");
        // VR and UWV are reset first so data from an earlier response does not carry over. VR is
        // then turned on only when vrYn is "Y" and a service channel id is present.
        if(view != null) {
            view.notifyVRLiveData(null);
            view.notifyUWVData(false, null);
        }

        if(data != null && data.vrYn != null) {
            if("Y".equals(data.vrYn)) {
                if (data.serviceChannelId != null) {
                    if (view != null) {
                        view.notifyVRLiveData(data.serviceChannelId);
                    }
                }
            }
        }

        StadiumStatusAdapter.ScoreBoardItem scoreBoardItem = null;
        List<StadiumStatusAdapter.StadiumItem> mainStadiumItems = null;
        List<StadiumStatusAdapter.StadiumItem> homeStadiumItems = null;
        // Only the first sub-grid of each section is read, and a later section with the same name
        // overwrites the earlier result.
        for (ResponseNSMXPG_114.RootGrids section : data.grids) {

            if (section.grids == null || section.grids.isEmpty()) {
                continue;
            }

            ResponseNSMXPG_114.SubGrids subGrids = section.grids.get(0);
            if ("INNING".equals(section.section)) {
                List<ResponseAPIPInningGrids> inning = subGrids.INNING;
                if (inning == null || inning.isEmpty()) {
                    continue;
                }
                scoreBoardItem = refineScoreBoardItem(inning);

            } else if ("STADIUM".equals(section.section)) {
                List<ResponseAPIPStadiumGrids> stadium = subGrids.STADIUM;
                List<ResponseAPIPStadiumGrids> homeStadium = subGrids.HOMESTADIUM;
                mainStadiumItems = refineEachStadiumItems(stadium);
                homeStadiumItems = refineEachStadiumItems(homeStadium);

                if (homeStadiumItems != null) {
                    view.notifyKBOHomeStadiumDataRefreshed(homeStadiumItems);
                }
                if (mainStadiumItems != null) {
                    view.notifyKBOEachStadiumDataRefreshed(mainStadiumItems);
                }
            } else if ("UWV".equals(section.section)) {
                List<ResponseAPIPUWVGrids> uwv = subGrids.UWV;
                if (uwv != null) {
                    if(view != null) {
                        // The on/off flag comes from the response's top-level uwvYn, and the grids
                        // come from the section.
                        boolean uwvYn = CommonHelper.getBooleanUppercaseYN(data.uwvYn);
                        view.notifyUWVData(uwvYn, uwv);
                    }
                }
            }
        }

        if (scoreBoardItem != null) {
            view.addItem(scoreBoardItem);
            StadiumStatusAdapter.DividerItem dividerItem = new StadiumStatusAdapter.DividerItem();
            view.addItem(dividerItem);
        }

        // The no-game row is added only when rows already exist, that is, the scoreboard and
        // divider. Otherwise the list stays empty and becomes an error row below.
        if (mainStadiumItems == null || mainStadiumItems.isEmpty()) {
            //data error 또는 empty 시
            if (view.getItemCount() > 0) {
                StadiumStatusAdapter.NoGameItem noGameItem = new StadiumStatusAdapter.NoGameItem();
                view.addItem(noGameItem);
            }
        } else {
            //label 아이템 추가
            StadiumStatusAdapter.LabelItem labelItem = new StadiumStatusAdapter.LabelItem();
            labelItem.setMultiViewOfFragmentListener(view.getEventListener());
            view.addItem(labelItem);

            // Counts stadiums in "LIVE" state with a non-empty service id. Example: five stadiums,
            // three live with ids, gives 3, so the label is enabled and 3 is sent as the
            // multi-view playing count.
            int playingCount = 0;
            // 정상
            for (StadiumStatusAdapter.StadiumItem eachStadiumItem : mainStadiumItems) {
                view.addItem(eachStadiumItem);

                if ("LIVE".equals(eachStadiumItem.state) && !TextUtils.isEmpty(eachStadiumItem.serviceId)) {
                    playingCount++;
                }
            }

            if (playingCount > 0) {
                labelItem.enabled = true;
            }

            MediaUtil.requestMultiViewPlayingCount(context, playingCount);
        }

        // An empty list becomes a single error row. From six rows up, a footer is added whose
        // height is the floating button area plus 11dp. Example: scoreboard, divider, label and
        // three stadiums make six rows, so a footer is added.
        if (view.getItemCount() == 0) {
            showFailure();
        } else if (view.getItemCount() >= 6) {
            if(view != null && view.getViewContext() != null) {
                StadiumStatusAdapter.FooterItem footerItem = new StadiumStatusAdapter.FooterItem(view.getFloatingButtonAreaHeight() + MTVUtils.changeDP2Pixel(view.getViewContext(), 11));
                view.addItem(footerItem);
            }
        }

        // The parent is told the load finished before the adapter redraws.
        view.onLoadComplete();
        view.notifyDataSetChanged();
    }

    /**
     * 점수판 데이터 변환
     *
     * @param inning 이닝별 데이터
     */
    private StadiumStatusAdapter.ScoreBoardItem refineScoreBoardItem(List<ResponseAPIPInningGrids> inning) {
        LogWriter.debug(TAG, "refineBaseballScoreBoardItem()");

        TeamScore awayTeamScores = new TeamScore();
        TeamScore homeTeamScores = new TeamScore();

        // Rows with bhome "home" fill the home score; every other value fills the away score.
        for (ResponseAPIPInningGrids data : inning) {
            if ("home".equals(data.bhome)) {
                homeTeamScores.init(data);
            } else {
                awayTeamScores.init(data);
            }
        }

        StadiumStatusAdapter.ScoreBoardItem scoreBoardItem = new StadiumStatusAdapter.ScoreBoardItem();
        scoreBoardItem.setBaseballScores(awayTeamScores, homeTeamScores);

        return scoreBoardItem;
    }

    /**
     * 각 구장 대진 정보
     *
     * @param stadiums 각 구장별 데이터
     */
    private List<StadiumStatusAdapter.StadiumItem> refineEachStadiumItems(List<ResponseAPIPStadiumGrids> stadiums) {
        // Returns null, not an empty list, for null or empty input; otherwise one item per grid,
        // in the same order.
        if (stadiums == null || stadiums.isEmpty()) {
            LogWriter.error(TAG, "refineEachStadiumItem() stadiums is empty.");
            return null;
        }
        LogWriter.debug(TAG, "refineEachStadiumItem()");
        List<StadiumStatusAdapter.StadiumItem> items = new ArrayList<>();
        for (ResponseAPIPStadiumGrids grid : stadiums) {
            items.add(new StadiumStatusAdapter.StadiumItem(grid));
        }
        return items;
    }

    /**
     * 에러
     */
    private void showFailure() {
        // Appends the error row without clearing; callers clear the list first where needed.
        if (view == null) {
            LogWriter.error(TAG, "onRequestFailed() view is null.");
        } else {
            view.onLoadComplete();
        }
        LogWriter.error(TAG, "onRequestFailed()");
        StadiumStatusAdapter.ErrorItem errorItem = new StadiumStatusAdapter.ErrorItem();
        view.addItem(errorItem);
        view.notifyDataSetChanged();
    }
}
