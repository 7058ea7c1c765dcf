/*
 * Loads a menu's card list from ApiManager page by page and pushes it into the shared card
 * adapter. It also loads extra entries for a single card and maps the menu's root to a tracking
 * screen code. onLoad, onUpdate and onLoadMore all go through requestCardList2 with 18 items per
 * page: refresh true replaces the adapter contents and adds banners, and refresh false appends. If
 * ApipConverter reports cards, the response is converted through MenuGridHolder. Otherwise the
 * nested grids are flattened into one list, with a view type chosen from each grid's typ_cd. The
 * sort method, taken from the menu and changeable through setSortMethod, goes with every request.
 */
package com.evtavik.btvmobile.zeta2.view.converter;

import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseGridInfo;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_100;
import com.evtavik.btvmobile.zeta2.base.card.CardContract;
import com.evtavik.btvmobile.zeta2.base.presenter.ListContract;
import com.evtavik.btvmobile.zeta2.view.adapter2.HomeCardTypes;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;
import com.evtavik.btvmobile.zeta2.view.listdata.menu.MenuGridHolder;

import java.util.ArrayList;
import java.util.List;

public class CardListDataManager extends BaseDataManager implements HomeContract.Presenter {
    private static final String TAG = "c";

    /**
     * Starts as menu.sortMethod and is replaced only by a non-null value passed to setSortMethod.
     */
    private String sortMethod;
    private MenuManager.MenuItem2 menu;
    /**
     * Shared by the whole-list loader and the per-card loader. Each response calls setData before
     * getDto is read, so the DTOs always come from the latest response handled.
     */
    private MenuGridHolder cardConverter;
    private ApiManager loader;
    /**
     * Supplies the menu ids that getNXLOGPageCode compares against.
     */
    private AppConfig menuIds;

    public CardListDataManager(ListContract.ListView2 view, CardContract.CardAdapterView adapterView, MenuManager.MenuItem2 menu) {
        super(view, adapterView);
        this.menu = menu;
        // The view must be non-null here, because its context is read for both ApiManager and
        // AppConfig.
        this.loader = ApiManager.getInstance(view.getViewContext());
        this.cardConverter = new MenuGridHolder();
        this.menuIds = new AppConfig(view.getViewContext());

        if (menu != null) {
            this.sortMethod = menu.sortMethod;
        }
    }

    @Override
    public void onLoad() {
        if (menu == null) {
            LogWriter.error(TAG, "onLoad() menu is null.");
            return;
        }
        // Scroll paging stays off until a grid-branch response enables it through
        // hasMoreGridAtServer2.
        getView().setMoreRequestByScrollEnabled(false);
        // Page 1 with refresh true. This skips the loading indicator and replaces the adapter
        // contents.
        requestCardList2(menu.id, null, null, null, sortMethod, 1, 18, "", true);
    }

    @Override
    public void onUpdate() {
        if (menu == null) {
            LogWriter.error(TAG, "onUpdate() menu is null.");
            return;
        }
        // Banner flags are reset before the refresh, which adds banners again through the
        // addAdvertisementBannerIfNeeded and addBenefitBannerIfNeeded calls.
        getAdapterView().initHasBannerFlags();
        requestCardList2(menu.id, null, null, null, sortMethod, 1, 18, "", true);
    }

    @Override
    public void onLoadMore(int pageNumber) {
        if (menu == null) {
            LogWriter.error(TAG, "onLoadMore() menu is null.");
            return;
        }
        // With refresh false, the request shows the loading indicator and the result is appended
        // after the existing items.
        requestCardList2(menu.id, null, null, null, sortMethod, pageNumber, 18, "", false);
    }

    @Override
    public void onLoadMoreInCard(final CardContract.CardData targetCard, int pageNumber) {
        if (targetCard == null) {
            LogWriter.error(TAG, "onLoadMoreInCard() moreTargetCard is null");
            return;
        }
        if (getView() != null) {
            getView().showLoading();
        }
        LogWriter.debug(TAG, "onLoadMoreInCard() " + targetCard.getCardId() + ",   pageNumber:" + pageNumber);

        DataLoader<ResponseGridInfo> listener = new DataLoader<ResponseGridInfo>() {
            @Override
            public void onDataChanged(ResponseGridInfo data) {
                LogWriter.debug(TAG, "onLoadMoreInCard::onDataChanged()");
                ListContract.ListView2 view = getView();
                CardContract.CardAdapterView adapterView = getAdapterView();
                if (view == null || adapterView == null) {
                    LogWriter.error(TAG, "onLoadMoreInCard::onDataChanged() view or adapter instance is null.");
                    return;
                }

                // A null menu id is passed here, whereas the whole-list path passes the menu's id.
                ResponseNSMXPG_100 response = ApipConverter.convertXpg002ToApip(null, data);
                cardConverter.setData(null, response);
                List<CardDto> cardList = cardConverter.getDto();
                targetCard.merge(cardList);
                view.hideLoading();
            }

            @Override
            public void onDataChangeFailed(LoaderException ex) {
                LogWriter.error(TAG, "onLoadMoreInCard::onDataChangeFailed()");
                ex.printStackTrace();
                if (getView() != null) {
                    getView().hideLoading();
                }

                // Merging null on failure means the card still gets a merge call when nothing was
                // loaded.
                targetCard.merge(null);
            }
        };

        // The page size falls back to 18 unless the card sets its own count. For example, a
        // moreCount of 12 requests 12 items and a moreCount of 0 requests 18.
        int pageCount = 18;
        if (targetCard.getMoreCount() > 0) {
            pageCount = targetCard.getMoreCount();
        }
        // The card's id is sent in the position the whole-list request uses for the menu id.
        loader.getCardList(listener, sortMethod, pageNumber, pageCount, null, targetCard.getCardId(), null, null, null, null, null, null);
    }

    @Override
    public void setSortMethod(String sortMethod) {
        if (sortMethod != null) {
            this.sortMethod = sortMethod;
        }
    }

    @Override
    public BtvCodeEnums.TrackingScreen getNXLOGPageCode() {
        MenuManager.MenuItem2 gnbRoot = null;
        BtvCodeEnums.TrackingScreen pageCode = null;
        if (menu != null) {
            // Starts from the menu's root and steps up once more to its parent when there is one.
            // Its id is then matched against the AppConfig ids. A null menu returns null, and an
            // id that matches none of them gives UNDEFINED.
            gnbRoot = menu.getRoot();
            if (gnbRoot.parent != null) {
                gnbRoot = gnbRoot.parent;
            }
            LogWriter.debug(TAG, "getNXLOGPageCode() " + gnbRoot.forLogging() + gnbRoot.organizationCode + ", " + gnbRoot.typeCode);

            String menuId = gnbRoot.id;
            if (menuId.equals(menuIds.get_XPG_MENU_ID_VOD_BROAD_CAST())) {
                pageCode = BtvCodeEnums.TrackingScreen.VOD_BROAD;
            } else if (menuId.equals(menuIds.get_XPG_MENU_ID_VOD_MOVIE())) {
                pageCode = BtvCodeEnums.TrackingScreen.VOD_MOVIE;
            } else if (menuId.equals(menuIds.get_XPG_MENU_ID_CLIP())) {
                pageCode = BtvCodeEnums.TrackingScreen.CLIP;
            } else if (menuId.equals(menuIds.get_XPG_MENU_ID_FREE())) {
                pageCode = BtvCodeEnums.TrackingScreen.FREE;
            } else {
                pageCode = BtvCodeEnums.TrackingScreen.UNDEFINED;
            }
        }
        LogWriter.debug(TAG, "getNXLOGPageCode() pageCode : " + pageCode);
        return pageCode;
    }

    private void requestCardList2(final String menuId, String category, String subCategory, String tab, final String sortMethod, final int pageNumber, final int itemCountPerPage, final String extra, final boolean refresh) {
        LogWriter.debug(TAG, "requestCardList() " + menuId + ",   pageNumber:" + pageNumber + "   pageCount:" + itemCountPerPage);

        if (menuId == null) {
            LogWriter.error(TAG, "menuId is null");
            return;
        }
        // The loading indicator is shown only for appended pages, not for refreshes.
        if (getView() != null && !refresh) {
            getView().showLoading();
        }

        String myTeamCode = null;
        // The team code is read from shared preferences only when logged in, and null is sent
        // otherwise.
        if (Btvmobile.getIsLogin() ){
            myTeamCode = (String) MTVUtils.getSharedPreferences(Btvmobile.getInstance().getApplicationContext(), "STRING_MY_KBO_TEAM_CODE");
        }

        DataLoader<ResponseGridInfo> dataLoader = new DataLoader<ResponseGridInfo>() {
            @Override
            public void onDataChanged(ResponseGridInfo data) {
                LogWriter.debug(TAG, "requestCardList::onDataChanged()");
                ListContract.ListView2 view = getView();
                CardContract.CardAdapterView adapterView = getAdapterView();
                if (view == null || adapterView == null) {
                    LogWriter.error(TAG, "requestCardList::onDataChanged() view or adapter instance is null.");
                    return;
                }

                // Both values stay 0 on a refresh, so the end of the callback falls back to
                // notifyDataChanged.
                int startPosition = 0;
                int count = 0;
                if (ApipConverter.hasCard(data)) {
                    ResponseNSMXPG_100 response = ApipConverter.convertXpg002ToApip(menuId, data);
                    cardConverter.setData(menuId, response);

                    if (refresh) {
                        view.updateLayoutDecoration("f_home");
                        adapterView.updateItem(cardConverter.getDto());
                        if (menu != null) {
                            adapterView.addAdvertisementBannerIfNeeded(menu.id);
                            if ("Y".equalsIgnoreCase(menu.noty_yn)) {
                                adapterView.addBenefitBannerIfNeeded(menu.id);
                            }
                        }
                    } else {
                        // The start is captured before addItems, so it points at the first
                        // appended row.
                        startPosition = adapterView.getItemCount();
                        if (cardConverter.getDto() != null) {
                            count = cardConverter.getDto().size();
                        }
                        adapterView.addItems(cardConverter.getDto());
                    }
                } else {
                    List gridCardList = new ArrayList();
                    if (data != null && data.grids != null) {
                        for (int i = 0; i < data.grids.size(); i++) {
                            String typ_cd = data.grids.get(i).typ_cd;
                            // Every grid updates the decoration on a refresh, so with several
                            // grids the last grid's typ_cd decides the layout.
                            if (refresh && typ_cd != null) {
                                view.updateLayoutDecoration(getLayoutName(typ_cd));
                            }

                            if (data.grids.get(i).grids != null) {
                                for (int j = 0; j < data.grids.get(i).grids.size(); j++) {
                                    ResponseGridInfo.SubGrids tempSubGrids = data.grids.get(i).grids.get(j);

                                    if (tempSubGrids != null) {
                                        // Codes 6 and 7 give the VOD grid type, 2 gives clip and 4
                                        // gives live. Any other code leaves the sub-grid's view
                                        // type unchanged.
                                        if (typ_cd.equals("6") || typ_cd.equals("7")) {
                                            tempSubGrids.setViewType(HomeCardTypes.CardType.VOD_CONTENT_GRID.getViewType());
                                        } else if (typ_cd.equals("2")) {
                                            tempSubGrids.setViewType(HomeCardTypes.CardType.CLIP_CONTENT_GRID.getViewType());
                                        } else if (typ_cd.equals("4")) {
                                            tempSubGrids.setViewType(HomeCardTypes.CardType.LIVE_CONTENT_GRID.getViewType());
                                        }

                                        // Each flattened sub-grid is linked back to this manager's
                                        // menu.
                                        tempSubGrids.setParent(menu);

                                        gridCardList.add(tempSubGrids);
                                    }
                                }
                            }
                        }
                    }

                    if (refresh) {
                        adapterView.updateItem(gridCardList);
                        if (menu != null) {
                            adapterView.addAdvertisementBannerIfNeeded(menu.id);
                            if ("Y".equalsIgnoreCase(menu.noty_yn)) {
                                adapterView.addBenefitBannerIfNeeded(menu.id);
                            }
                        }
                    } else {
                        startPosition = adapterView.getItemCount();
                        count = gridCardList.size();
                        adapterView.addItems(gridCardList);
                        // onMoreRequestComplete is called only when grid-branch items are
                        // appended.
                        view.onMoreRequestComplete();
                    }

                    // Only the grid branch updates scroll paging. The card branch leaves it as it
                    // was.
                    view.setMoreRequestByScrollEnabled(hasMoreGridAtServer2(data));
                }
                adapterView.replaceFooter(false);
                // The notification covers only the appended range. For example, 20 existing rows
                // plus 6 appended gives notifyItemRangeChanged(20, 6). A refresh or an empty
                // append notifies the whole data set.
                if(count > 0){
                    adapterView.notifyItemRangeChanged(startPosition, count);
                }else{
                    adapterView.notifyDataChanged();
                }
                view.onLoadComplete();
                view.hideLoading();
            }

            @Override
            public void onDataChangeFailed(LoaderException ex) {
                LogWriter.error(TAG, "requestCardList::onDataChangeFailed() : " + refresh);

                // On failure the adapter is left untouched. Only the loading state is cleared and
                // completion is reported.
                if (getView() != null) {
                    getView().hideLoading();
                    getView().onLoadComplete();
                }
            }
        };
        loader.getCardList(dataLoader, sortMethod, pageNumber, itemCountPerPage, null, menuId,
                category, tab, subCategory, myTeamCode, null, extra);
    }

    // More pages exist when the total grid count exceeds the pages loaded so far
    private boolean hasMoreGridAtServer2(ResponseGridInfo response) {
        // For example, page_no "2", page_cnt "18" and total_grids_count "40" give 40 > 36, which
        // is true. A null response, empty grids or a non-numeric field leaves this false, because
        // parse errors are caught.
        boolean hasNext = false;
        try {
            if (response != null) {
                int pageNo = Integer.parseInt(response.page_no);
                int pageCnt = Integer.parseInt(response.page_cnt);
                int totalGridsCount = 0;
                if (response.grids != null && response.grids.size() > 0) {
                    totalGridsCount = Integer.parseInt(response.grids.get(0).total_grids_count);
                }
                if (totalGridsCount > pageNo * pageCnt) {
                    hasNext = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogWriter.debug(TAG, "hasMoreGridAtServer() " + hasNext);
        return hasNext;
    }

    private String getLayoutName(String typ_cd) {
        // Any code other than 2 or 4 keeps "f_vod". For example, "4" gives "f_live" and "9" gives
        // "f_vod".
        String layout = "f_vod";
        if (typ_cd.equals("2")) {
            layout = "f_clip";
        } else if (typ_cd.equals("4")) {
            layout = "f_live";
        } else if (typ_cd.equals("6") || typ_cd.equals("7")) {
            layout = "f_vod";
        }
        return layout;
    }
}
