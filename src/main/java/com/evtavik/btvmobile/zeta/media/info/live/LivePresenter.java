/*
 * Drives the live-TV side panel, tracking the open tab in currentTab (-1 none, 0 favorites, 1
 * ranking, 2 genre, 3 VOD) and filling the view with channel or VOD-card lists built from
 * EPGManager data. processChannelChange records the new channel's serviceId and starts
 * asynchronous requests for recommended products and VOD cards; their callbacks compare the
 * captured serviceId with currentServiceId and drop results for a channel that is no longer shown.
 * processGenreList builds the genre list once, and prepareChannelListOrderedByGenre2 flattens it
 * into genreChannelList with per-genre start offsets that processGenreTab and
 * onChannelListScrollChanged read; onEpgUpdateComplete rebuilds that flat list. setView supplies
 * the context that several paths need, and destroy nulls the view and managers so callbacks that
 * check the view skip UI work.
 */
package com.evtavik.btvmobile.zeta.media.info.live;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.ecommerce.LiveGaTracker;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.media.CoverDisplayController;
import com.evtavik.btvmobile.zeta.media.MediaActivityExtend;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.manager.SpecialManager;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_049;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_007;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseGridInfo;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_100;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_101;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;
import com.evtavik.btvmobile.zeta2.view.converter.ApipConverter;
import com.evtavik.btvmobile.zeta2.view.listdata.menu.MenuGridHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds per-panel state (tab, selected genre, cached rank and VOD lists) that survives tab
 * switches, so switching back to a tab can reuse what was already loaded.
 */
public class LivePresenter implements LiveContract.LivePresenter {
    private static final String TAG = "LivePresenter";
    private Context context;
    private LiveContract.LiveView view;
    private EPGManager epgManager;
    private MenuManager menuManager;
    private List<GenreItemAdapter.Genre> genreList; // 전체 장르 리스트
    private List<ChannelItemAdapter.ChannelItem> genreChannelList; // 전체 장르의 채널리스트
    private List<ChannelItemAdapter.ChannelItem> rankChannelList; // 순위 채널리스트
    private Map<String, Integer> genreStartPositions; // 각 장르의 시작 위치
    /**
     * Set by processGenreTab and moved by scrolling so the highlighted genre follows the list;
     * onEpgUpdateComplete reopens this genre after a rebuild.
     */
    private String selectedGenreCode;
    /**
     * ServiceId of the channel last passed to processChannelChange, or null; asynchronous
     * callbacks compare their own captured id against it to discard stale responses.
     */
    private String currentServiceId;
    /**
     * Last reported top item index, so scroll events that leave the same item on top do nothing.
     */
    private int firstVisiblePosition;
    /**
     * Tab values used here are -1 (none), 0 favorites, 1 ranking, 2 genre and 3 VOD; asynchronous
     * callbacks re-read it to tell whether the tab they loaded for is still open.
     */
    private int currentTab = -1;
    /**
     * Cards for the current channel; cleared before each VOD request and on a blackout, so null or
     * empty means the VOD tab is disabled.
     */
    private List<CardDto> vodList;
    private ApiManager recommendRequester;

    public LivePresenter() {
        // Singletons fetched once here; destroy drops these references, after which the null
        // checks below end most calls early.
        recommendRequester = ApiManager.getInstance(Btvmobile.getInstance());
        epgManager = EPGManager.getInstance();
        menuManager = MenuManager.getInstance();
    }

    @Override
    public void setView(LiveContract.LiveView view) {
        this.view = view;

        if (view != null) {
            // A null view leaves the previous context in place rather than clearing it.
            context = view.getViewContext();
        }
    }

    @Override
    public int getCurrentTab() {
        return currentTab;
    }

    @Override
    public void processChannelChange(LiveChannel channel, MediaParams mediaParams) {
        // Recorded before any request starts, so callbacks still pending for the previous channel
        // see the mismatch and stop.
        currentServiceId = (channel != null ? channel.serviceId : null);
        LogWriter.d(TAG, "processChannelChange()");
        // Both requests are asynchronous; their results arrive later through DataLoader callbacks.
        requestRecommendedProducts2(channel, mediaParams);
        requestVodCards2(channel);

        if (view != null) {
            LiveProgram curProgram = EPGManager.findCurrentProgram(channel);
            // The baseball button shows only when a current program exists, is a baseball program
            // and is flagged as a live game; every other case hides it.
            boolean isVisible = (curProgram != null) && curProgram.isBaseballProgram() && curProgram.isLiveBaseballGame;
            final int visibility = !isVisible ? View.GONE : View.VISIBLE;
            view.setBaseballUiButtonVisibility(visibility);
        }

        // 오디오 채널일 경우 Screen log를 보내지 않는다.
        if (!LiveUtils.isAudioChannel(channel)) {
            LiveGaTracker.sendLiveSynopByNewGA(EPGManager.findCurrentProgram(channel), channel, mediaParams.getStartPoint(), mediaParams.getEntryMenuId());
            // Landscape is logged as the player screen; portrait is logged as the synopsis screen
            // and also sends a display event and, outside TV mode, a tracking log.
            if (MTVUtils.isLandScape()) {
                GaHelper.screen(GaNames.ScreenName.Player_LiveTV);
            } else {
                GaHelper.screen(GaNames.ScreenName.Synop_LiveTV);
                GaHelper.event(GaNames.EventCategory.displayui, GaNames.EventAction.synop_Live, channel.channelName);
                // TV 모드일 경우 Tracking을 보내지 않는다.
                if(mediaParams != null && mediaParams.isTvMode()){
                    return;
                }
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.LIVE_SYNOP, channel.serviceId, true, false);
            }
        }
    }

    @Override
    public void processMyChannelTab() {
        LogWriter.d(TAG, "processMyChannelTab()");
        // The tab number is set before any early return, so pending rank or VOD callbacks see that
        // their tab is no longer open.
        currentTab = 0;

        if (view != null) {
            view.setGenreAreaVisibility(View.GONE);
        }

        if (context == null) {
            LogWriter.e(TAG, "processMyChannelTab() Context is null.");
            return;
        }

        // Logged-out users get a login prompt in place of the list; the favorites lookup is
        // skipped entirely.
        final boolean isLogin = Btvmobile.getIsLogin();
        if (!isLogin) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with no parent; the view attaches it through showEmptyView.
            View emptyView = inflater.inflate(R.layout.view_live_my_need_login_2, null);
            View loginBtn = emptyView.findViewById(R.id.btn_login);
            loginBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogWriter.d(TAG, "processMyChannelTab::onClick() - to login.");

                    if (context != null) {
                        Intent intent = new Intent(context, LoginActivity.class);

                        Bundle options = null;

                        // On Android O and later, when the media activity has recorded a display
                        // id other than -1, login is launched on a chosen display: for id 0 the
                        // cover display id is looked up, and for any other id the target stays 0;
                        // if the lookup throws, the target also stays 0.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && MediaActivityExtend.CURRENT_DISPLAY_ID != -1) {
                            int launchedCoverDisplayId = 0;

                            if (MediaActivityExtend.CURRENT_DISPLAY_ID == 0) {
                                try {
                                    launchedCoverDisplayId = new CoverDisplayController(context).getCoverDisplayId();
                                } catch (Throwable ex) {
                                    ex.printStackTrace();
                                }
                            }
                            // These two flags are added only in this display-targeting branch.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                            ActivityOptions activityOptions = ActivityOptions.makeBasic();
                            activityOptions.setLaunchDisplayId(launchedCoverDisplayId);

                            options = activityOptions.toBundle();
                        }

                        // Applied on every launch path, so an existing login activity instance is
                        // brought forward instead of stacking a new one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                        // Outside the display branch options stays null, giving a default launch.
                        context.startActivity(intent, options);
                    }
                }
            });

            if (view != null) {
                view.showEmptyView(emptyView);
            }

            return;
        }

        if (epgManager == null) {
            LogWriter.e(TAG, "processMyChannelTab() EpgManager is null.");
            return;
        }

        // Favorites are read synchronously from the EPG manager, so this tab needs no loading
        // spinner.
        List<LiveChannel> myChannels = epgManager.getFavoriteLiveChannelList();
        if (myChannels == null || myChannels.isEmpty()) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View emptyView = inflater.inflate(R.layout.view_live_my_no_item_2, null);
            if (view != null) {
                view.showEmptyView(emptyView);
            }
        } else {
            if (view != null) {
                List<ChannelItemAdapter.ChannelItem> channelItemList = new ArrayList<>();
                for (LiveChannel c : myChannels) {
                    ChannelItemAdapter.ChannelItem item = new ChannelItemAdapter.ChannelItem();
                    // Favorite rows use viewType 2 like ranking rows, but without withRank.
                    item.viewType = 2;
                    item.channel = c;
                    channelItemList.add(item);
                }

                view.setupChannelListArea(channelItemList);
            }
        }
    }

    @Override
    public void processMyChannelTabIfNeeded() {
        LogWriter.d(TAG, "processMyChannelTabIfNeeded()");

        // Refreshes favorites only while that tab is showing; on any other tab the call does
        // nothing.
        if (currentTab == 0) {
            processMyChannelTab();
        }
    }

    @Override
    public void processRankTab() {
        LogWriter.d(TAG, "processRankTab()");
        currentTab = 1;

        if (view != null) {
            view.setGenreAreaVisibility(View.GONE);
        }

        // 이전에 사용한 리스트가 있으면 재활용한다.
        if ((rankChannelList != null) && !rankChannelList.isEmpty() && (view != null)) {
            LogWriter.d(TAG, "processRankTab() using cached list.");
            view.setupChannelListArea(rankChannelList);
            return;
        }

        if (epgManager == null) {
            LogWriter.d(TAG, "processRankTab() illegal state.");
            return;
        }

        DataLoader<ResponseNSMXPG_101> loader = new DataLoader<ResponseNSMXPG_101>() {
            @Override
            public void onDataChanged(ResponseNSMXPG_101 result) {
                LogWriter.d(TAG, "processRankTab::onDataChanged()");

                if (view == null) {
                    LogWriter.e(TAG, "processRankTab::onDataChanged() invalid state");
                    return;
                }

                // The spinner is stopped before the tab check so it ends even when the user has
                // moved to another tab.
                view.stopLoading();

                // A result arriving after the user left the ranking tab is neither shown nor
                // cached.
                if (currentTab != 1) {
                    LogWriter.e(TAG, "processRankTab::onDataChanged() - selected tab has been changed.");
                    return;
                }

                // The ranking sits at result.grids[0].grids[0].LIVE; a missing or empty level at
                // any depth sets hasError, and the view then receives a null list.
                boolean hasError = ((result == null) || (result.grids == null) || result.grids.isEmpty());
                ResponseNSMXPG_101.RootGrids rootGrids = hasError ? null : result.grids.get(0);
                if ((rootGrids == null) || (rootGrids.grids == null) || rootGrids.grids.isEmpty()) {
                    LogWriter.e(TAG, "processRankTab::onDataChanged() grids is empty.");
                    hasError = true;
                }

                ResponseNSMXPG_101.SubGrids subGrids = hasError ? null : rootGrids.grids.get(0);
                if ((subGrids == null) || (subGrids.LIVE == null) || subGrids.LIVE.isEmpty()) {
                    LogWriter.e(TAG, "processRankTab::onDataChanged() live grids is empty.");
                    hasError = true;
                }

                if (hasError) {
                    view.setupChannelListArea(null);
                } else {
                    List<ChannelItemAdapter.ChannelItem> channelList = new ArrayList<>();

                    // Fallback used only when the response has no standardTm.
                    String standardTm = "000000000000";
                    if (rootGrids.standardTm != null) {
                        standardTm = rootGrids.standardTm;
                    }

                    // Hour and minute parts of the parsed time are combined and formatted, then
                    // placed between the "today" prefix and the "as of" suffix for the header
                    // text.
                    DateTimeUtils.DateParts languageParts = DateTimeUtils.getDateValueObject(standardTm);

                    // 파싱된 날짜-시간 에 따라, 조회 시각 메시지 생성
                    String rankMadeTime = "오늘 " + DateTimeUtils.changeFormatGameTime(languageParts.hour + languageParts.min) + " 기준";

                    LogWriter.d(TAG, "processRankTab::onDataChanged() rankMadeTime : " + rankMadeTime);

                    // The header row (viewType 1) is added first, so channel rows start at index
                    // 1.
                    ChannelItemAdapter.ChannelItem timeItem = new ChannelItemAdapter.ChannelItem();
                    timeItem.viewType = 1;
                    timeItem.rankMadeTime = rankMadeTime;
                    channelList.add(timeItem);

                    // Response order is kept; serviceIds the EPG does not know are skipped, so the
                    // shown list can be shorter than the response.
                    for (ResponseAPIPLiveGrids g : subGrids.LIVE) {
                        LiveChannel channel = epgManager.getLiveChannel(g.serviceId);
                        if (channel != null) {
                            ChannelItemAdapter.ChannelItem channelItem = new ChannelItemAdapter.ChannelItem();
                            channelItem.viewType = 2;
                            channelItem.withRank = true;
                            channelItem.channel = channel;
                            channelList.add(channelItem);
                        }
                    }

                    view.setupChannelListArea(channelList);
                    // Cached only after a successful parse, which is why the early return above
                    // never fills it.
                    rankChannelList = channelList;
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException loaderException) {
                LogWriter.e(TAG, "processRankTab::onDataChangeFailed()");

                if (view != null) {
                    view.stopLoading();

                    // A failure clears the list only if the ranking tab is still the one showing.
                    if (currentTab == 1) {
                        view.setupChannelListArea(null);
                    }
                }
            }
        };

        // Nothing is requested without a view, which also leaves the cache empty for a later
        // retry.
        if (view != null) {
            view.startLoading();
            epgManager.requestChannelRankList(false, loader);
        }
    }

    @Override
    public void processGenreTab(String genreCode, boolean forceScrollToPosition) {
        // Computed before currentTab is overwritten: the full list is handed to the view only when
        // entering the genre tab; while already on it, only scrolling happens.
        final boolean tabChanged = (currentTab != 2);
        currentTab = 2;
        selectedGenreCode = genreCode;

        // genreChannelList stays null until prepareChannelListOrderedByGenre2 has run; the tab and
        // genre are still recorded before this early return.
        if (genreChannelList == null) {
            LogWriter.e(TAG, "processGenreTab() illegal state.");
            return;
        }

        LogWriter.d(TAG, "processGenreTab() " + genreCode);
        Integer startPos = -1;
        if (tabChanged) {
            // setupChannelListArea returns the position to scroll to after loading the list.
            startPos = view.setupChannelListArea(genreChannelList);
        }

        // Unless forced, the target is the genre's start offset: with genres A (3 channels) and B
        // (2), offsets are A=0 and B=3, so selecting B scrolls to 3; a code missing from the map
        // gives -1 and no scroll. When forced, the position from setupChannelListArea is used, or
        // -1 if the tab did not change.
        if (!forceScrollToPosition && (genreStartPositions != null)) {
            startPos = genreStartPositions.get(genreCode);
            if (startPos == null) {
                startPos = -1;
            }
        }

        if (startPos >= 0) {
            view.scrollChannelListToPosition(startPos);
        }

        view.setGenreAreaVisibility(View.VISIBLE);
        view.setSelectedGenreCode(genreCode);
    }

    @Override
    public void processVodTab(LiveChannel channel) {
        LogWriter.d(TAG, "processVodTab()");
        // Shows cards fetched by the last channel change; with none, the tab is disabled and the
        // view is sent to the ranking tab.
        currentTab = 3;

        if (view != null) {
            view.setGenreAreaVisibility(View.GONE);

            if ((vodList != null) && !vodList.isEmpty()) {
                view.setVodTabEnabled(true);
                view.setupVodListArea(vodList);
            } else {
                view.setVodTabEnabled(false);
                view.moveToRankTab();
            }
        }
    }

    /**
     * Requested only for channels not already purchased and only when a context is available; a
     * failure is just logged, and a success is applied only if the channel is still current.
     */
    private void requestRecommendedProducts2(LiveChannel channel, MediaParams params) {
        if (channel == null) {
            LogWriter.e(TAG, "requestRecommendedProducts() channel is null.");
            return;
        }

        LogWriter.d(TAG, "requestRecommendedProducts()");
        final String serviceId = channel.serviceId;

        if (!MediaUtil.isPurchasedChannel(serviceId) && context != null) {
            // The product type is always IPTV here.
            final BtvCodeEnums.ProductType channelType = BtvCodeEnums.ProductType.IPTV;
            final String entryMenuId = params.getEntryMenuId();

            SpecialManager manager = SpecialManager.getInstance(context);
            manager.getRecommendProductInfo(channelType, serviceId, entryMenuId, new DataLoader<ResponseNSPCS_049>() {
                @Override
                public void onDataChanged(ResponseNSPCS_049 dto) {
                    LogWriter.d(TAG, "requestRecommendedProducts::onDataChanged()");
                    if ((view != null) && TextUtils.equals(serviceId, currentServiceId)) {
                        view.setupRecommendedProductUi(dto);
                    }
                }

                @Override
                public void onDataChangeFailed(LoaderException e) {
                    LogWriter.e(TAG, "requestRecommendedProducts::onDataChangeFailed()");
                }
            });
        }
    }

    private void requestVodCards2(LiveChannel channel) {
        // For a null channel, or a current program that LiveUtils treats as unlicensed, the VOD
        // list is cleared, the tab disabled and, if the VOD tab is open, the view moves to the
        // ranking tab.
        LiveProgram curProgram = EPGManager.findCurrentProgram(channel);
        if (channel == null || !LiveUtils.isLicense(curProgram)) {
            LogWriter.e(TAG, "requestVodCards() channel or curProgram is blackout");
            vodList = null;
            if (view != null) {
                view.setVodTabEnabled(false);
                if (currentTab == 3) {
                    view.moveToRankTab();
                }
            }

            return;
        }

        final String serviceId = channel.serviceId;
        LogWriter.d(TAG, "requestVodCards() current tab : " + currentTab);

        DataLoader<ResponseGridInfo> loader = new DataLoader<ResponseGridInfo>() {
            @Override
            public void onDataChanged(ResponseGridInfo result) {

                // 채널이 바뀌었으면 더 이상 진행할 필요 없다.
                if (!TextUtils.equals(serviceId, currentServiceId)) {
                    // The spinner is still stopped because startLoading may have run for this
                    // request while the VOD tab was open.
                    if (view != null) {
                        view.stopLoading();
                    }
                    return;
                }

                // The grid response is converted into the APIP form and then through
                // MenuGridHolder into card DTOs for the list.
                ResponseNSMXPG_100 rawResponse = ApipConverter.convertXpg002ToApip(null, result);
                MenuGridHolder menuGridHolder = new MenuGridHolder();
                menuGridHolder.setData(null, rawResponse);
                vodList = menuGridHolder.getDto();
                boolean isVodTabEnable = (vodList != null) && !vodList.isEmpty();

                LogWriter.d(TAG, "requestVodCards::onDataChanged() isVodTabEnable : " + isVodTabEnable);
                if (view != null) {
                    view.setVodTabEnabled(isVodTabEnable);
                    // The card list is redrawn only while the VOD tab is open; an empty result
                    // sends the view to the ranking tab.
                    if (currentTab == 3) {
                        view.setupVodListArea(vodList);
                        if (!isVodTabEnable) {
                            view.moveToRankTab();
                        }
                    }
                    view.stopLoading();
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                LogWriter.e(TAG, "requestVodCards::onDataChangeFailed()");

                // 채널이 바뀌었으면 더 이상 진행할 필요 없다.
                if (!TextUtils.equals(serviceId, currentServiceId)) {
                    if (view != null) {
                        view.stopLoading();
                    }
                    return;
                }

                // The failure is treated like an empty result: cards cleared and the tab disabled.
                vodList = null;
                if (view != null) {
                    if (currentTab == 3) {
                        view.moveToRankTab();
                    }
                    view.setVodTabEnabled(false);
                    view.stopLoading();
                }
            }
        };

        // Cleared before the request so that opening the VOD tab meanwhile moves to the ranking
        // tab instead of showing the previous channel's cards.
        vodList = null;

        if (view != null) {
            // The tab stays disabled until a response arrives; the spinner shows only if the VOD
            // tab is already open.
            view.setVodTabEnabled(false);
            if (currentTab == 3) {
                view.startLoading();
            }
        }

        recommendRequester.getRecommendListForSynop(loader, BtvCodeEnums.ServiceCategory.LIVE.getCode(), curProgram.id_content, channel.serviceId, curProgram.masterId, curProgram.id_series, channel.genreCd, 0, 0);
    }

    @Override
    public void processGenreList() {
        LogWriter.d(TAG, "processGenreList()");

        // The genre list is built only once; later calls reuse it but still rebuild the flat
        // channel list.
        if (genreList == null) {
            if ((menuManager == null) || (epgManager == null) || (view == null)) {
                LogWriter.e(TAG, "processGenreList() illegal state.");
                return;
            }

            MenuManager.MenuItem2 liveTvMenu = menuManager.findLiveTvMenu();
            if ((liveTvMenu == null) || !liveTvMenu.hasChildren()) {
                LogWriter.e(TAG, "processGenreList() live tv menu is not found or has no children.");
                return;
            }

            // Collects EPG genres that have at least one live channel; menu genres then remove
            // their codes, and any codes left are appended after the menu order. Example: EPG
            // genres A, B and C all have channels and the menu lists A and B, so the list becomes
            // A, B, C.
            Map<String, ResponseNSMEPG_007.CodeInfo> genreCodeMap = new HashMap<>();
            List<ResponseNSMEPG_007.CodeInfo> allGenres = epgManager.getGenreCodeList();
            if ((allGenres != null) && !allGenres.isEmpty()) {
                LogWriter.d(TAG, "processGenreList() make genre code map.");

                for (ResponseNSMEPG_007.CodeInfo g : allGenres) {
                    List<LiveChannel> channels = epgManager.getGenreLiveChannelList(g.cdNo);
                    if ((channels != null) && !channels.isEmpty()) {
                        genreCodeMap.put(g.cdNo, g);
                    }
                }
            }

            genreList = new ArrayList<>();
            for (MenuManager.MenuItem2 menu : liveTvMenu.children) {
                // Menu entries with organizationCode "LIVE_MY" or channelGenreCode "99" are left
                // out of the genre list.
                if (!"LIVE_MY".equals(menu.organizationCode) && !"99".equals(menu.channelGenreCode)) {
                    GenreItemAdapter.Genre genre = new GenreItemAdapter.Genre();
                    genre.code = menu.channelGenreCode;
                    genre.name = menu.name;
                    genreList.add(genre);

                    // 전체메뉴에서 중복된 항목이 존재할 수도 있다. (누락 방지를 위함)
                    genreCodeMap.remove(genre.code);
                }
            }

            if (!genreCodeMap.isEmpty()) {
                LogWriter.d(TAG, "processGenreList() some genre menu is omitted.");

                // 메뉴에는 없으나 채널이 있는 장르들을 붙여준다.
                for (ResponseNSMEPG_007.CodeInfo g : genreCodeMap.values()) {
                    GenreItemAdapter.Genre genre = new GenreItemAdapter.Genre();
                    genre.code = g.cdNo;
                    genre.name = g.cdName;
                    genreList.add(genre);
                }
            } else {
                LogWriter.d(TAG, "processGenreList() genre map is empty.");
            }
        }

        // This call also removes genres that have no channels from genreList, so the emptiness
        // check below sees the pruned list.
        prepareChannelListOrderedByGenre2(genreList);
        if (genreList.isEmpty()) {
            view.setGenreAreaVisibility(View.GONE);
        } else {
            view.setupGenreArea(genreList);
        }
    }

    @Override
    public void onEpgUpdateComplete() {
        LogWriter.d(TAG, "onEpgUpdateComplete()");
        // Rebuilds the flat list and offsets from fresh EPG data; with no genre list yet, the call
        // returns without change.
        prepareChannelListOrderedByGenre2(genreList);

        if ((currentTab == 2) && !TextUtils.isEmpty(selectedGenreCode)) {
            // 탭을 스위칭 하는 과정이므로 탭 번호를 우선 변경한다.
            currentTab = -1;
            // Forcing makes the scroll target come from setupChannelListArea; the tab reset above
            // makes processGenreTab treat this as entering the tab, so the rebuilt list is loaded.
            processGenreTab(selectedGenreCode, true);
        }
    }

    @Override
    public void onChannelListScrollChanged(int firstVisibleItem) {
        // Reacts only on the genre tab and only when the top item changes.
        boolean itemChanged = (firstVisiblePosition != firstVisibleItem) && (currentTab == 2);
        firstVisiblePosition = firstVisibleItem;

        if (itemChanged && (genreChannelList != null) && (genreStartPositions != null)) {
            // The top row's channel genre becomes the highlighted genre: with offsets A=0 and B=3,
            // scrolling so index 3 is on top highlights B; the view is notified only when the
            // genre actually changes.
            ChannelItemAdapter.ChannelItem item = genreChannelList.get(firstVisibleItem);
            if ((item != null) && (item.channel != null) && !TextUtils.isEmpty(item.channel.genreCd) && !item.channel.genreCd.equals(selectedGenreCode)) {
                selectedGenreCode = item.channel.genreCd;

                if (view != null) {
                    view.setSelectedGenreCode(selectedGenreCode);
                }
            }
        }
    }

    @Override
    public void destroy() {
        // Afterwards, callbacks that check the view skip UI work, and calls needing the EPG
        // manager log and return early.
        LogWriter.d(TAG, "destroy()");
        view = null;
        context = null;
        epgManager = null;
        menuManager = null;
        recommendRequester = null;
    }

    /**
     * Flattens the channels of each genre, in genre order, into genreChannelList as viewType 3
     * rows, recording each genre's first index; genres without channels are removed from both the
     * offsets and the passed list, so the caller's list is changed.
     */
    private void prepareChannelListOrderedByGenre2(List<GenreItemAdapter.Genre> genres) {
        if ((genres == null) || genres.isEmpty()) {
            LogWriter.e(TAG, "prepareChannelListOrderedByGenre() invalid parameter");
            return;
        }

        if (epgManager == null) {
            LogWriter.e(TAG, "prepareChannelListOrderedByGenre() illegal state.");
            return;
        }

        LogWriter.d(TAG, "prepareChannelListOrderedByGenre()");

        // The existing list and map objects are cleared and refilled instead of being replaced.
        if (genreChannelList == null) {
            genreChannelList = new ArrayList<>();
        } else {
            genreChannelList.clear();
        }

        if (genreStartPositions == null) {
            genreStartPositions = new HashMap<>();
        } else {
            genreStartPositions.clear();
        }

        List<GenreItemAdapter.Genre> omitList = new ArrayList<>();

        for (GenreItemAdapter.Genre g : genres) {
            // The offset is the list size before this genre's channels are added: A with 3
            // channels gets 0, and the next genre gets 3.
            genreStartPositions.put(g.code, genreChannelList.size());
            List<LiveChannel> channels = epgManager.getGenreLiveChannelList(g.code);

            List<ChannelItemAdapter.ChannelItem> channelItemList = new ArrayList<>();
            if ((channels != null) && !channels.isEmpty()) {
                for (LiveChannel c : channels) {
                    ChannelItemAdapter.ChannelItem item = new ChannelItemAdapter.ChannelItem();
                    item.viewType = 3;
                    item.channel = c;
                    channelItemList.add(item);
                }

                genreChannelList.addAll(channelItemList);
            } else {
                omitList.add(g);
            }
        }

        // Removal happens after the loop because removing from genres while iterating over it
        // would fail.
        if (!omitList.isEmpty()) {
            for (GenreItemAdapter.Genre g : omitList) {
                genreStartPositions.remove(g.code);
                genres.remove(g);
            }
        }

        // The logged count is the number of genres that kept at least one channel.
        LogWriter.d(TAG, "prepareChannelListOrderedByGenre() complete. " + genreStartPositions.size() + " genres.");
    }
}
