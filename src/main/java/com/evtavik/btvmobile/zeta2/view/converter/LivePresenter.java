/*
 * Builds the live TV channel list from EPGManager's channel lists, choosing favorites, all
 * channels, ranking or a genre list by the menu's organization code. It then replaces the adapter
 * contents with one card per channel plus any banners. onUpdate, the favorite-change hook and the
 * EPG-update hook all end in onLoad, which rebuilds the whole list synchronously. For the
 * favorites menu, an empty result shows either a no-channel view or a login prompt, depending on
 * the login state.
 */
package com.evtavik.btvmobile.zeta2.view.converter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_001;
import com.evtavik.btvmobile.zeta2.base.card.CardContract;
import com.evtavik.btvmobile.zeta2.base.presenter.ListContract;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;
import com.evtavik.btvmobile.zeta2.view.b.model.LiveChannelCardDto;

import java.util.ArrayList;
import java.util.List;

/**
 * LIVE 매니저
 */
public class LivePresenter extends BaseDataManager implements HomeContract.Presenter {
    /**
     * Menu that selects which channel list is shown and which banners are added; when it is null,
     * onLoad returns early.
     */
    private MenuManager.MenuItem2 menu;

    public LivePresenter(ListContract.ListView2 view, CardContract.CardAdapterView adapter, MenuManager.MenuItem2 menu) {
        super(view, adapter);
        this.menu = menu;
    }

    @Override
    public void onLoad() {
        // Without a menu nothing is built, and the view is not told that loading finished.
        if (menu == null) {
            LogWriter.error("LiveDataManagerImpl", "onLoad() menu is null.");
            return;
        }

        LogWriter.debug("LiveDataManagerImpl", "onLoad() " + menu.organizationCode + menu.forLogging());

        // May return null, which is treated as an empty list.
        List<LiveChannel> rawChannelList = getChannelList(menu.organizationCode, menu.channelGenreCode);
        List<CardDto> itemList = new ArrayList<>();
        if (rawChannelList != null) {
            for (LiveChannel item : rawChannelList) {
                LiveChannelCardDto dto = new LiveChannelCardDto(item);
                // Each card keeps the menu as its parent.
                dto.setParent(menu);
                itemList.add(dto);
            }
        }

        CardContract.CardAdapterView adapter = getAdapterView();
        if (adapter != null) {
            // The adapter is cleared before adding, so every onLoad is a full replacement.
            adapter.clearItem();
            adapter.addItems(itemList);
            if (menu != null) {
                adapter.addAdvertisementBannerIfNeeded(menu.id);

                if ("Y".equalsIgnoreCase(menu.noty_yn)) {
                    adapter.addBenefitBannerIfNeeded(menu.id);
                }
            }

            // No paging footer is shown, since the whole list loads at once.
            adapter.replaceFooter( false);
            adapter.notifyDataChanged();
        }

        ListContract.ListView2 v = getView();
        if (v != null && v.getViewContext() != null) {
            // The empty view is used only for the favorites menu; other menus with no channels
            // just hide it.
            if (itemList.isEmpty() && isLiveMyMenu(menu)) {
                View emptyView = null;
                LayoutInflater layoutInflater = LayoutInflater.from(v.getViewContext());
                if (layoutInflater != null) {
                    // Logged-in users see a no-item message; others see a prompt with a login
                    // button.
                    if (Btvmobile.getIsLogin()) {
                        emptyView = layoutInflater.inflate(R.layout.view_live_my_no_item, null);
                    } else {
                        emptyView = layoutInflater.inflate(R.layout.view_live_my_need_login, null);
                        View loginButton = emptyView.findViewById(R.id.btn_login);
                        loginButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Context context = v.getContext();
                                Intent intent = new Intent(context, LoginActivity.class);
                                // REORDER_TO_FRONT brings an existing LoginActivity forward
                                // instead of stacking a new one.
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                context.startActivity(intent);
                            }
                        });
                    }
                }
                v.showEmptyView(emptyView);
            } else {
                v.hideEmptyView();
            }
            // Load complete is reported only when the view and its context exist.
            notifyLoadComplete();
        }
    }

    /**
     * Does nothing, because onLoad already delivers every channel.
     */
    @Override
    public void onLoadMore(int pageNumber) {

    }

    @Override
    public void onLoadMoreInCard(CardContract.CardData itemData, int pageNumber) {

    }

    @Override
    public void onUpdate() {
        LogWriter.debug("LiveDataManagerImpl", "onUpdate()");

        // Banner flags are reset so the rebuilt list can receive its banners again.
        getAdapterView().initHasBannerFlags();
        final EPGManager epgManager = EPGManager.getInstance();
        if (epgManager.isEpgRefreshAllowed()) {
            // onLoad runs whether the full EPG request succeeds or fails, so the list is always
            // rebuilt from whatever channel data EPGManager holds.
            epgManager.requestEPGAll(true, new DataLoader<ResponseNSMEPG_001>() {
                @Override
                public void onDataChanged(ResponseNSMEPG_001 response) {
                    LogWriter.debug("LiveDataManagerImpl", "onUpdate::onDataChanged()");
                    onLoad();
                }

                @Override
                public void onDataChangeFailed(LoaderException e) {
                    LogWriter.error("LiveDataManagerImpl", "onUpdate::onDataChangeFailed()");
                    onLoad();
                }
            });
        } else {
            LogWriter.error("LiveDataManagerImpl", "onUpdate() epg refresh is not allowed");
            // When a refresh is not allowed, the list is rebuilt from the current data.
            onLoad();
        }
    }

    @Override
    protected void refreshAdapter() {
        LogWriter.debug("LiveDataManagerImpl", "onFavoriteStateChanged()");
        // Only the favorites list depends on favorite state, so other menus are left as they are.
        if (menu != null && "LIVE_MY".equals(menu.organizationCode)) {
            onLoad();
        }
    }

    @Override
    protected void onEpgUpdated() {
        LogWriter.debug("LiveDataManagerImpl", "onEpgRefreshed()");
        onLoad();
    }

    @Override
    public void setSortMethod(String method){

    }
    @Override
    public BtvCodeEnums.TrackingScreen getNXLOGPageCode() {
        // The favorites menu reports its own tracking screen; every other live menu reports
        // LIVE_TV.
        if (isLiveMyMenu(menu)) {
            return BtvCodeEnums.TrackingScreen.LIVE_TV_MY_CHANNEL;
        }
        return BtvCodeEnums.TrackingScreen.LIVE_TV;
    }

    private void notifyLoadComplete() {
        ListContract.ListView2 v = getView();
        if (v != null) {
            v.onLoadComplete();
        }

    }

    private boolean isLiveMyMenu(MenuManager.MenuItem2  menu) {
        // True only for a non-null menu whose organization code is LIVE_MY.
        boolean result = false;
        if (menu != null) {
            result = "LIVE_MY".equals(this.menu.organizationCode);
        }

        return result;
    }

    private List<LiveChannel> getChannelList(String organizationCode, String genreCode) {
        LogWriter.debug("LiveDataManagerImpl", "getChannelList() " + organizationCode + ", " + genreCode);

        EPGManager epgManager = EPGManager.getInstance();

        List<LiveChannel> channelList = null;
        // LIVE_MY, ALL and RANK pick fixed lists; any other code, including null, falls through to
        // the genre list for genreCode.
        if ("LIVE_MY".equals(organizationCode)) {
            channelList = epgManager.getFavoriteLiveChannelList();
        } else if ("ALL".equals(organizationCode)) {
            channelList = epgManager.getAllLiveChannelList();

        } else if ("RANK".equals(organizationCode)) {
            channelList = epgManager.getViewRankingLiveChannelList();
        } else {
            channelList = epgManager.getGenreLiveChannelList(genreCode);
        }

        return channelList;
    }



}
