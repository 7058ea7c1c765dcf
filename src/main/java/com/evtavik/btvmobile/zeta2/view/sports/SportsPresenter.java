/*
 * Builds the card list for a sports menu screen and shows it through a SportsContract.SportsView.
 * start and refresh go to updateSportsView, which uses the menu's organization and item codes to
 * choose between local cards only, a plain card-list request and a request with a date parameter.
 * requestMore, requestCardListWithExtraParams and requestMoreInCard then page or filter the list.
 * All four request paths go through requestXpg002, where the shared loading flag drops new calls
 * while one is pending. Each DataLoader callback converts the response with ApipConverter and
 * MenuGridHolder, swaps in empty cards, adds the sport-specific cards and refreshes the view;
 * after destroy, callbacks skip their view updates.
 */
package com.evtavik.btvmobile.zeta2.view.sports;

import android.content.Context;
import android.text.TextUtils;

import com.evtavik.btvmobile.R;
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
import com.evtavik.btvmobile.zeta2.view.adapter2.HomeCardTypes;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;
import com.evtavik.btvmobile.zeta2.view.converter.ApipConverter;
import com.evtavik.btvmobile.zeta2.view.listdata.menu.MenuGridHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDateTime;

/**
 * Package-private, so it is built only through newInstance within this package. One instance
 * serves one view and handles at most one request at a time.
 */
class SportsPresenter implements SportsContract.Presenter {

    /**
     * Null after destroy. Every loader callback checks it before touching the list, so late
     * responses are dropped instead of updating a dead screen.
     */
    private SportsContract.SportsView view;

    /**
     * Set once from the view's context in the constructor and cleared by destroy; requestXpg002
     * sends every network call through it.
     */
    private ApiManager apiManager;

    /**
     * A single holder shared by all callbacks. Each response is passed to setData and then read
     * back with getDto, so the DTO list always reflects the most recently handled response.
     */
    private MenuGridHolder menuGridHolder;

    /**
     * Put at the start of every log message so that entries from different screens using this
     * presenter can be told apart; it is "null" in the text until setLogPrefix is called.
     */
    private String logPrefix;

    /**
     * Sent as the sort argument of every getCardList call. start takes it from the menu, and
     * setSortMethod can change it for later requests.
     */
    private String sortMethod;
    /**
     * True from the moment requestXpg002 issues a call until a callback finishes handling it.
     * While it is true, requestXpg002 ignores further calls without invoking their loaders.
     */
    private boolean loading;

    /**
     * The only way to create a presenter, because the constructor is private.
     */
    static SportsPresenter newInstance(SportsContract.SportsView view) {
        return new SportsPresenter(view);
    }

    /**
     * The view must not be null, because its context is read right away to obtain the ApiManager.
     */
    private SportsPresenter(SportsContract.SportsView view) {
        setView(view);

        apiManager = ApiManager.getInstance(view.getViewContext());
        menuGridHolder = new MenuGridHolder();
    }

    @Override
    public void setLogPrefix(String logPrefix) {
        this.logPrefix = logPrefix;
    }

    @Override
    public void setView(SportsContract.SportsView view) {
        this.view = view;
    }

    @Override
    public void setSortMethod(String sortMethod) {
        this.sortMethod = sortMethod;
    }

    @Override
    public void start(MenuManager.MenuItem2 menu) {
        LogWriter.d("SportsPresenter", logPrefix + "start()");

        // A menu without an id is ignored here, because requestXpg002 could not build a request
        // for it anyway.
        if (menu != null && menu.id != null) {
            this.sortMethod = menu.sortMethod;

            // An empty or missing sort method on the menu falls back to "6", so later requests
            // never send an empty sort value.
            if (TextUtils.isEmpty(sortMethod)) {
                this.sortMethod = "6";
            }

            updateSportsView(view, menu);
        }
    }

    /**
     * Unlike start, this keeps the current sortMethod and skips the menu id check;
     * updateSportsView does its own null checks.
     */
    @Override
    public void refresh(MenuManager.MenuItem2 menu) {
        LogWriter.d("SportsPresenter", logPrefix + "refresh()");

        if (view != null) {
            updateSportsView(view, menu);
        }
    }

    /**
     * Chooses how the list is filled. "TR" and "RK" menus get only locally built cards and make no
     * network call. Other menus request data, with a date parameter whenever makeTodayParameter
     * produces one.
     */
    private void updateSportsView(SportsContract.SportsView sportsView, MenuManager.MenuItem2 menu) {
        LogWriter.d("SportsPresenter", logPrefix + "start()");

        if (sportsView == null || menu == null) {
            LogWriter.e("SportsPresenter", logPrefix + "start() mandatory parameter is null.");
            return;
        }

        String sportsOrganizationCode = menu.sportsOrganizationCode;

        // For these two organization codes the view is cleared and rebuilt synchronously, so the
        // loading indicator is never shown.
        if ("TR".equals(sportsOrganizationCode)) {
            view.clearAllItem();
            setupSportsCard(menu, sportsView);
            sportsView.notifyDataSetChanged();
        } else if ("RK".equals(sportsOrganizationCode)) {
            view.clearAllItem();
            setupSportsCard(menu, sportsView);
            sportsView.notifyDataSetChanged();
        } else {
            // For example, an "HL"/"KBO" menu at 09:00 gets yesterday's date as yyyyMMdd. An
            // "RP"/"GOLF" menu gets null and takes the plain requestCardList path.
            String todayParam = makeTodayParameter(menu);

            if (TextUtils.isEmpty(todayParam)) {
                requestCardList(menu, true);
            } else {
                String myTeamCode = getMyTeamCode(menu);
                // The team code is passed as the listType argument and the date as the week
                // argument. clearFirst is true, so the whole list is rebuilt and the sports cards
                // are added on success.
                requestCardListWithExtraParams(menu, null, myTeamCode, todayParam, null, true);
            }
        }
    }

    /**
     * Releases the view and helpers. Responses still in flight then find view null and return
     * early, or skip their view updates on failure.
     */
    @Override
    public void destroy() {
        LogWriter.e("SportsPresenter", logPrefix + "destroy()");

        view = null;
        apiManager = null;
        menuGridHolder = null;
    }

    /**
     * Returns null unless the organization code is "HL" or "RP". "HL" with "ESPO", "MMA" or "GOLF"
     * and "RP" with any item except "GOLF" give the current month as yyyyMM. Any other "HL" item
     * gives a day as yyyyMMdd.
     */
    private String makeTodayParameter(MenuManager.MenuItem2 menu) {
        if (menu == null) {
            return null;
        }

        String today = null;
        String sportsOrganizationCode = menu.sportsOrganizationCode;
        String sportsItemCode = menu.sportsItemCode;

        if ("HL".equals(sportsOrganizationCode)) {
            Date now = Calendar.getInstance().getTime();

            if ("ESPO".equals(sportsItemCode) ||
                    "MMA".equals(sportsItemCode) ||
                    "GOLF".equals(sportsItemCode)) {

                today = new SimpleDateFormat("yyyyMM").format(now);

            } else {
                // Uses the device's default time zone. Before noon the previous day is used, so at
                // 11:59 on the 5th the value is the 4th, while at 12:00 it is the 5th.
                LocalDateTime dateTime = new LocalDateTime();

                if (dateTime.getHourOfDay() < 12) {
                    dateTime = dateTime.minusDays(1);
                }

                today = new SimpleDateFormat("yyyyMMdd").format(dateTime.toDate());
            }

        } else if ("RP".equals(sportsOrganizationCode)) {

            // "RP" with "GOLF" leaves today null, so that menu is loaded without a date parameter.
            if (!"GOLF".equals(sportsItemCode)) {
                Date now = Calendar.getInstance().getTime();
                today = new SimpleDateFormat("yyyyMM").format(now);
            }
        }

        LogWriter.d("SportsPresenter", logPrefix + "makeTodayParameterIfNeeded() " + today);
        LogWriter.d("SportsPresenter", logPrefix + "sportsAttr : " + sportsOrganizationCode);
        LogWriter.d("SportsPresenter", logPrefix + "sportsItem : " + sportsItemCode);

        return today;
    }

    /**
     * Returns a team code only for a logged-in user on an "HL"/"KBO" menu; otherwise null, which
     * leaves the listType parameter unset.
     */
    private String getMyTeamCode(MenuManager.MenuItem2 menu) {
        if (menu == null) {
            return null;
        }

        String teamCode = null;
        String sportsOrganizationCode = menu.sportsOrganizationCode;
        String sportsItemCode = menu.sportsItemCode;

        if (Btvmobile.getIsLogin() &&
                "HL".equals(sportsOrganizationCode) &&
                "KBO".equals(sportsItemCode)) {

            teamCode = getSavedMyKboTeamCode();
        }

        return teamCode;
    }

    private String getSavedMyKboTeamCode() {
        Context context = Btvmobile.getInstance().getApplicationContext();
        // Reads the raw preference value and casts it to String; it is null if nothing was saved
        // under that key.
        String teamCode = (String) MTVUtils.getSharedPreferences(context, "STRING_MY_KBO_TEAM_CODE");
        LogWriter.d("SportsPresenter", "getSavedMyKboTeamCode() " + teamCode);

        return teamCode;
    }

    /**
     * Loads the first page of 18 items for the menu. When clearFirst is true the current list is
     * replaced on success or failure, and the sports cards are added again afterwards.
     */
    private void requestCardList(final MenuManager.MenuItem2 menu, final boolean clearFirst) {

        if (menu == null) {
            LogWriter.e("SportsPresenter", "menu is null");
            return;
        }

        LogWriter.d("SportsPresenter", logPrefix + "requestCardList() " + menu.id + " [" + menu.name + "]");
        LogWriter.d("SportsPresenter", logPrefix + "menu.sportsOrganizationCode : " + menu.sportsOrganizationCode);
        LogWriter.d("SportsPresenter", logPrefix + "menu.sportsItemCode : " + menu.sportsItemCode);
        LogWriter.d("SportsPresenter", logPrefix + "menu.typeCode : " + menu.typeCode);
        LogWriter.d("SportsPresenter", logPrefix + "menu.isCardDisplay : " + menu.isCardDisplay);
        LogWriter.d("SportsPresenter", logPrefix + "mSortMethod : " + sortMethod);

        // The response comes in one of two shapes. A card response is converted to DTOs through
        // menuGridHolder. Otherwise the sub-grids of every parent grid are flattened into one list
        // of items.
        DataLoader<ResponseGridInfo> dataLoader = new DataLoader<ResponseGridInfo>() {
            @Override
            public void onDataChanged(ResponseGridInfo data) {
                LogWriter.d("SportsPresenter", logPrefix + "requestCardList::onDataChanged()");

                // The presenter was destroyed before the response arrived, so nothing is drawn.
                if (view == null) {
                    return;
                }

                if (clearFirst) {
                    view.clearAllItem();
                }

                // The paging check differs by shape. Card responses compare card_count, and grid
                // responses compare the first grid's total_grids_count, against page_no times
                // page_cnt.
                if (ApipConverter.hasCard(data)) {
                    ResponseNSMXPG_100 convertedData = ApipConverter.convertXpg002ToApip(menu.id, data);

                    menuGridHolder.setData(menu.id, convertedData);
                    List<CardDto> dtoList = menuGridHolder.getDto();
                    // Cards with no sub-grids become empty-message items here, so the list never
                    // shows a blank card.
                    dtoList = replaceListWithEmptyCards(menu, dtoList);

                    view.setItems(dtoList);
                    view.setMoreRequestByScrollEnabled(hasMoreCardAtServer(data));

                } else {

                    if (data.grids == null || data.grids.isEmpty()) {
                        LogWriter.e("SportsPresenter", logPrefix + "requestCardList::onDataChanged() no grids");
                    } else {
                        // The menu's typeCode selects the grid view type: "4" gives live, "6" or
                        // "7" gives VOD and "2" gives clip. Any other code leaves -1 on every
                        // sub-grid.
                        int cardType = -1;

                        if ("4".equals(menu.typeCode)) {
                            cardType = HomeCardTypes.CardType.LIVE_CONTENT_GRID.getViewType();

                        } else if ("6".equals(menu.typeCode) || "7".equals(menu.typeCode)) {
                            cardType = HomeCardTypes.CardType.VOD_CONTENT_GRID.getViewType();

                        } else if ("2".equals(menu.typeCode)) {
                            cardType = HomeCardTypes.CardType.CLIP_CONTENT_GRID.getViewType();
                        }

                        List<ResponseGridInfo.SubGrids> grids = new ArrayList<>();

                        for (ResponseGridInfo.Grids parentGrid : data.grids) {
                            // One parent without sub-grids ends handling of the whole response.
                            // Nothing is set on the view, though items are already cleared when
                            // clearFirst was true, and the sports cards and footer are not added.
                            if (parentGrid.grids == null) {
                                LogWriter.e("SportsPresenter", logPrefix + "requestCardList::onDataChanged() no sub grids... " + parentGrid.card_title);
                                view.hideLoading();
                                loading = false;
                                return;
                            }

                            for (ResponseGridInfo.SubGrids subGrid : parentGrid.grids) {
                                subGrid.setViewType(cardType);
                                subGrid.setParent(menu);
                                grids.add(subGrid);
                            }
                        }

                        view.setItems(grids);
                    }

                    // This also runs when grids is empty, so scrolling for more depends on the
                    // server counts even when no items were shown.
                    view.setMoreRequestByScrollEnabled(hasMoreGridAtServer(data));
                }

                // Runs after the list items are set, because setupSportsCard places its cards
                // relative to the header position and to the last item in the list.
                setupSportsCard(menu, view);
                view.notifyDataSetChanged();

                view.hideLoading();
                loading = false;
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                LogWriter.e("SportsPresenter", logPrefix + "requestCardList::onDataChangeFailed()");

                if (view != null) {
                    if (clearFirst) {
                        view.clearAllItem();
                    }

                    // On failure a single empty card stands in for the content, and its message is
                    // chosen by getEmptyCardType.
                    SportsCardItem data = createEmptyCard(menu);
                    view.addItem(data);

                    // A full rebuild also adds the sports cards back. Otherwise only the footer is
                    // moved back to the end, below the new empty card.
                    if (clearFirst) {
                        setupSportsCard(menu, view);
                    } else {
                        view.replaceFooter();
                    }

                    view.hideLoading();
                    view.notifyDataSetChanged();

                    Context context = view.getViewContext();

                    if (context != null) {
                        MTVUtils.showToast(context, context.getString(R.string.download_error_connection));
                    }
                }
                loading = false;
            }
        };

        // XPG-002
        requestXpg002(menu.id, null, null, null, sortMethod, 1, 18, "", dataLoader);
    }

    /**
     * Appends the given page to the list using the same two response shapes as requestCardList.
     * The list is never cleared, and view.onMoreRequestComplete is called whenever the response is
     * handled.
     */
    @Override
    public void requestMore(MenuManager.MenuItem2 menu, final int pageNumber) {
        if (menu == null) {
            LogWriter.e("SportsPresenter", logPrefix + "requestMore() mandatory parameter is null.");
            return;
        }

        LogWriter.d("SportsPresenter", logPrefix + "requestMore() " + menu.name + ", " + pageNumber);

        DataLoader<ResponseGridInfo> dataLoader = new DataLoader<ResponseGridInfo>() {
            @Override
            public void onDataChanged(ResponseGridInfo data) {
                LogWriter.d("SportsPresenter", logPrefix + "requestMore::onDataChanged()");

                if (view == null) {
                    return;
                }

                // Both values stay 0 when no items are added. That skips the range notification
                // below, though the footer is still replaced.
                int addStartPosition = 0;
                int addCount = 0;

                if (ApipConverter.hasCard(data)) {
                    ResponseNSMXPG_100 convertedData = ApipConverter.convertXpg002ToApip(menu.id, data);

                    menuGridHolder.setData(menu.id, convertedData);

                    List<CardDto> dtoList = menuGridHolder.getDto();
                    dtoList = replaceListWithEmptyCards(menu, dtoList);

                    // Read before adding, so it is the index of the first new item. With 20 items
                    // present and 18 added, the range notified is start 20, count 18.
                    addStartPosition = view.getItemCount();
                    view.addItems(dtoList);
                    addCount = dtoList.size();

                    view.setMoreRequestByScrollEnabled(hasMoreCardAtServer(data));
                } else {

                    if (data.grids == null || data.grids.isEmpty()) {
                        LogWriter.e("SportsPresenter", logPrefix + "requestMore::onDataChanged() no grids");
                    } else {
                        int cardType = -1;

                        if ("4".equals(menu.typeCode)) {
                            cardType = HomeCardTypes.CardType.LIVE_CONTENT_GRID.getViewType();

                        } else if ("6".equals(menu.typeCode) || "7".equals(menu.typeCode)) {
                            cardType = HomeCardTypes.CardType.VOD_CONTENT_GRID.getViewType();

                        } else if ("2".equals(menu.typeCode)) {
                            cardType = HomeCardTypes.CardType.CLIP_CONTENT_GRID.getViewType();
                        }

                        List<ResponseGridInfo.SubGrids> grids = new ArrayList<>();

                        for (ResponseGridInfo.Grids parentGrid : data.grids) {
                            if (parentGrid.grids == null) {
                                LogWriter.e("SportsPresenter", logPrefix + "requestMore::onDataChanged() no sub grids... " + parentGrid.card_title);
                                view.hideLoading();
                                view.onMoreRequestComplete();
                                loading = false;
                                return;
                            }

                            LogWriter.d("SportsPresenter", logPrefix + "data.page_no : " + data.page_no);
                            LogWriter.d("SportsPresenter", logPrefix + "data.page_cnt : " + data.page_cnt);
                            LogWriter.d("SportsPresenter", logPrefix + "data.card_count : " + data.card_count);
                            LogWriter.d("SportsPresenter", logPrefix + "grid.total_count : " + parentGrid.total_count);
                            LogWriter.d("SportsPresenter", logPrefix + "grid.total_grids_count : " + parentGrid.total_grids_count);
                            LogWriter.d("SportsPresenter", logPrefix + "grid.grids_count : " + parentGrid.grids_count);

                            for (ResponseGridInfo.SubGrids subGrid : parentGrid.grids) {
                                subGrid.setViewType(cardType);
                                subGrid.setParent(menu);
                                grids.add(subGrid);
                            }
                        }

                        // Same rule as the card branch; getItemCount is read before the new grids
                        // are added.
                        addStartPosition = view.getItemCount();
                        view.addItems(grids);
                        addCount = grids.size();
                    }

                    view.setMoreRequestByScrollEnabled(hasMoreGridAtServer(data));
                }

                view.replaceFooter();

                LogWriter.d("SportsPresenter", logPrefix + "grid.addStartPosition : " + addStartPosition);
                LogWriter.d("SportsPresenter", logPrefix + "grid.addCount : " + addCount);

                // Only the added range is redrawn, not the whole list, so the items already
                // present keep their state.
                if (addCount > 0) {
                    view.notifyItemRangeChanged(addStartPosition, addCount);
                }

                view.hideLoading();
                view.onMoreRequestComplete();
                loading = false;
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                LogWriter.e("SportsPresenter", logPrefix + "requestMore::onDataChangeFailed()");

                if (view != null) {
                    view.hideLoading();
                    view.onMoreRequestComplete();

                    Context context = view.getViewContext();

                    if (context != null) {
                        MTVUtils.showToast(context, context.getString(R.string.download_error_connection));
                    }
                }
                loading = false;
            }
        };

        // XPG-002
        requestXpg002(menu.id, null, null, null, sortMethod, pageNumber, 18, "", dataLoader);
    }

    /**
     * Public entry, used for changing a date or list filter on a list that is already shown.
     * clearFirst is false, so the items above the date selector stay.
     */
    @Override
    public void requestCardListWithExtraParams(MenuManager.MenuItem2 menu, String calendarType, String listType, String week, Map<String, Object> replayParams) {
        requestCardListWithExtraParams(menu, calendarType, listType, week, replayParams, false);
    }

    /**
     * Always loads page 1 of 18. Unlike requestCardList, the response is always treated as a card
     * response and converted with the replayParams, with no grid-shape branch and no update of the
     * scroll-paging flag.
     */
    private void requestCardListWithExtraParams(final MenuManager.MenuItem2 menu, String calendarType, String listType, String week, Map<String, Object> replayParams, final boolean clearFirst) {
        if (menu == null) {
            LogWriter.e("SportsPresenter", "menu is null");
            return;
        }

        LogWriter.d("SportsPresenter", logPrefix + "requestCardListWithExtraParams() " + calendarType + ", " + listType + ", " + week + ", " + clearFirst + " [" + menu.name + "]");
        LogWriter.d("SportsPresenter", logPrefix + "menu.isCardDisplay : " + menu.isCardDisplay);
        DataLoader<ResponseGridInfo> dataLoader = new DataLoader<ResponseGridInfo>() {
            @Override
            public void onDataChanged(ResponseGridInfo data) {
                LogWriter.d("SportsPresenter", logPrefix + "requestCardListWithExtraParams::onDataChanged()");

                if (view == null) {
                    return;
                }

                // A full rebuild clears everything. A filter change keeps the header and date
                // selector and replaces only what lies below them.
                if (clearFirst) {
                    view.clearAllItem();
                } else {
                    view.clearItemsBelowDateSelector();
                }

                ResponseNSMXPG_100 convertedData = ApipConverter.convertXpg002ToApip(menu.id, data, replayParams);

                menuGridHolder.setData(menu.id, convertedData);

                List<CardDto> dtoList = menuGridHolder.getDto();
                dtoList = replaceListWithEmptyCards(menu, dtoList);

                view.addItems(dtoList);

                // After a filter change the sports cards are still in place, so only the footer is
                // moved to the end again.
                if (clearFirst) {
                    setupSportsCard(menu, view);
                } else {
                    view.replaceFooter();
                }

                view.notifyDataSetChanged();

                view.hideLoading();
                loading = false;
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                LogWriter.e("SportsPresenter", logPrefix + "requestCardListWithExtraParams::onDataChangeFailed()");

                if (view != null) {
                    if (clearFirst) {
                        view.clearAllItem();
                    } else {
                        view.clearItemsBelowDateSelector();
                    }

                    SportsCardItem data = createEmptyCard(menu);
                    view.addItem(data);

                    if (clearFirst) {
                        setupSportsCard(menu, view);
                    } else {
                        view.replaceFooter();
                    }

                    view.hideLoading();
                    view.notifyDataSetChanged();

                    Context context = view.getViewContext();

                    if (context != null) {
                        MTVUtils.showToast(context, context.getString(R.string.download_error_connection));
                    }
                }
                loading = false;
            }
        };

        // XPG-002
        requestXpg002(menu.id, calendarType, listType, week, sortMethod, 1, 18, "", dataLoader);
    }

    /**
     * Loads one more page into a single card rather than into the list. The card merges the result
     * itself, and the list is not notified here.
     */
    @Override
    public void requestMoreInCard(final CardContract.CardData card, final int pageNumber, String calendarType, String listType, String week) {
        LogWriter.d("SportsPresenter", logPrefix + "requestMoreInCard() " + card.getCardId() + ", " + pageNumber);

        DataLoader<ResponseGridInfo> dataLoader = new DataLoader<ResponseGridInfo>() {
            @Override
            public void onDataChanged(ResponseGridInfo data) {
                LogWriter.d("SportsPresenter", logPrefix + "requestMoreInCard::onDataChanged()");
                if (view == null || view.getViewContext() == null) {
                    LogWriter.e("SportsPresenter", logPrefix + "requestMoreInCard::onDataChanged() view is empty.");
                    return;
                }

                // No menu id is passed, so setData in menuGridHolder is keyed with null for
                // in-card pages.
                ResponseNSMXPG_100 convertedData = ApipConverter.convertXpg002ToApip(null, data);

                menuGridHolder.setData(null, convertedData);

                List<CardDto> grids = menuGridHolder.getDto();
                // The card gets the DTOs as they are, without replaceListWithEmptyCards.
                card.merge(grids);

                view.hideLoading();
                loading = false;
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                LogWriter.e("SportsPresenter", logPrefix + "requestMoreInCard::onDataChangeFailed()");
                e.printStackTrace();

                if (view != null) {
                    view.hideLoading();

                    Context context = view.getViewContext();

                    if (context != null) {
                        MTVUtils.showToast(context, context.getString(R.string.download_error_connection));
                    }
                }

                // Called even when the view is gone, so the card can end its own paging state with
                // no data.
                card.merge(null);
                loading = false;
            }
        };

        // The page size is the card's own more-count when it is positive, otherwise the default
        // 18; a count of 0 or less gives 18.
        int pageCount = card.getMoreCount() > 0 ? card.getMoreCount() : 18;

        // XPG-002
        requestXpg002(card.getCardId(), calendarType, listType, week, sortMethod, pageNumber, pageCount, "", dataLoader);
    }

    /**
     * Shared gate for all requests. It drops calls while one is pending, fails at once when there
     * is no menu id, and otherwise shows loading and hands the parameters to
     * ApiManager.getCardList.
     */
    private void requestXpg002(String menuId, String calendarType, String listType, String week, String sortMethod, int pageNumber, int pageCount, String contentTypes, DataLoader<ResponseGridInfo> dataLoader) {
        LogWriter.d("SportsPresenter", logPrefix + "requestXpg002() " + menuId + ", "
                + "  pageNumber:" + pageNumber + "   pageCount:" + pageCount);

        // A call dropped here never reaches its loader, so its callbacks do not run and the caller
        // gets no failure notice.
        if (loading) {
            LogWriter.w("SportsPresenter", logPrefix + "now requesting... ignore this invocation");
            return;
        }

        // The failure callback runs synchronously, before loading is set, and that callback resets
        // loading to false.
        if (menuId == null) {
            LogWriter.e("SportsPresenter", logPrefix + "menuId is null");

            if (dataLoader != null) {
                dataLoader.onDataChangeFailed(new LoaderException("menu id is null."));
            }
            return;
        }

        if (view != null) {
            view.showLoading();
        }

        // Set before getCardList, so a second call made before the response arrives is dropped by
        // the check above.
        loading = true;
        // For a logged-in user, the team code saved under the same preference key that
        // getSavedMyKboTeamCode reads is sent as familyId with every request, whatever the sport.
        String familyId = Btvmobile.getIsLogin() ? (String) MTVUtils.getSharedPreferences(Btvmobile.getInstance().getApplicationContext(), "STRING_MY_KBO_TEAM_CODE") : null;
        apiManager.getCardList(dataLoader, sortMethod, pageNumber, pageCount, null, menuId, calendarType, week, listType, familyId, null, contentTypes);
    }

    /**
     * 하위 그리드가 없는 카드는 빈 카드로 대체
     */
    private List<CardDto> replaceListWithEmptyCards(MenuManager.MenuItem2 menu, List<CardDto> dtoList) {
        // Keeps the input order and builds a new list, so the holder's list is not changed. A null
        // input gives an empty list. An empty card built here uses the card's headline as its
        // title, and isSubCard is true so the title is shown.
        LogWriter.d("SportsPresenter", logPrefix + "replaceListWithEmptyCards()");
        List<CardDto> newList = new ArrayList<>();

        if (dtoList != null) {
            for (CardDto dto : dtoList) {

                // Only root grid DTOs are checked; any other DTO type is passed through unchanged.
                if (dto instanceof ResponseNSMXPG_100.RootGrids) {
                    ResponseNSMXPG_100.RootGrids rootDto = (ResponseNSMXPG_100.RootGrids) dto;

                    if (!rootDto.hasSubGrid()) {
                        String cardTitle = rootDto.cardHeadline;
                        SportsCardItem emptyCard = buildEmptyCard(menu, cardTitle, true);
                        newList.add(emptyCard);

                    } else {
                        newList.add(dto);
                    }

                } else {
                    newList.add(dto);
                }
            }
        }

        return newList;
    }

    /**
     * Uses total_grids_count of the first grid only. With no grids the total is 0, so no more
     * pages are reported.
     */
    private boolean hasMoreGridAtServer(ResponseGridInfo data) {
        LogWriter.d("SportsPresenter", logPrefix + "hasMoreGridAtServer()");

        int gridCount = 0;
        if (data != null && data.grids != null && !data.grids.isEmpty()) {
            // Unlike the page fields read in hasMoreAtServer, this parse is not inside a try
            // block.
            gridCount = Integer.parseInt(data.grids.get(0).total_grids_count);
        }

        return hasMoreAtServer(data, gridCount);
    }

    /**
     * Uses the response's card_count as the total. This parse is also outside hasMoreAtServer's
     * try block.
     */
    private boolean hasMoreCardAtServer(ResponseGridInfo data) {
        LogWriter.d("SportsPresenter", logPrefix + "hasMoreCardAtServer()");

        int cardCount = 0;
        if (data != null) {
            cardCount = Integer.parseInt(data.card_count);

        }

        return hasMoreAtServer(data, cardCount);
    }

    /**
     * Reports more data when the total is greater than the number of items covered so far. For
     * example, a total of 40 with page_no 2 and page_cnt 18 covers 36, so it returns true; a total
     * of 36 returns false.
     */
    private boolean hasMoreAtServer(ResponseGridInfo data, int total_count) {
        boolean has_more = false;

        try {
            if (data != null) {
                if (total_count > Integer.parseInt(data.page_no) * Integer.parseInt(data.page_cnt)) {
                    has_more = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogWriter.d("SportsPresenter", logPrefix + "hsaMoreAtServer() " + has_more);
        return has_more;
    }

    /**
     * Adds the locally built sports cards to the current list. The organization code picks filter
     * or content cards by view type, an item code or "TR" adds a card at index 0, and the banner
     * and footer come last. The index-0 card is added after the filter card is placed, so it does
     * not move the filter position used above.
     */
    private void setupSportsCard(MenuManager.MenuItem2 menu, SportsContract.SportsView sportsView) {
        if (menu == null || sportsView == null) {
            LogWriter.e("SportsPresenter", logPrefix + "curMenu or adapter is null.");
            return;
        }

        String sportsOrganizationCode = menu.sportsOrganizationCode;
        String sportsItemCode = menu.sportsItemCode;

        LogWriter.d("SportsPresenter", logPrefix + "setupSportsCard() " + sportsOrganizationCode + ", " + sportsItemCode);

        if ("HL".equals(sportsOrganizationCode)) {
            SportsCardItem item = new SportsCardItem(2520005);
            item.paramString1 = sportsItemCode;

            // paramString1 carries the item code to the card. paramInt is 2 for "ESPO", "MMA" and
            // "GOLF" and 0 for the other items.
            if ("ESPO".equals(sportsItemCode) || "MMA".equals(sportsItemCode)) {
                item.paramInt = 2;
                int filterPosition = sportsView.getFirstPositionUnderHeaders();

                // When the list has no item after the header position, the card is appended,
                // because inserting at filterPosition + 1 would be beyond the end.
                if (sportsView.getItemCount() <= filterPosition) {
                    sportsView.addItem(item);
                } else {
                    sportsView.addItem(filterPosition + 1, item);
                }

            } else {
                item.paramInt = 0;

                if ("GOLF".equals(sportsItemCode)) {
                    item.paramInt = 2;
                }

                int filterPosition = sportsView.getFirstPositionUnderHeaders();
                sportsView.addItem(filterPosition, item);
            }

            // If the card just added is the last item, nothing is shown below it, so an empty card
            // is appended after it.
            if (sportsView.getItemViewType(sportsView.getItemCount() - 1) == 2520005) {
                sportsView.addItem(createEmptyCard(menu));
            }

        } else if ("TS".equals(sportsOrganizationCode)) {

            // "GOLF" gets view type 2520004 placed after the headers, plus a 2520003 card at the
            // end. Any other item gets only a 2520003 card after the headers.
            if ("GOLF".equals(sportsItemCode)) {
                SportsCardItem item = new SportsCardItem(2520004);
                item.paramString1 = sportsItemCode;
                int filterPosition = sportsView.getFirstPositionUnderHeaders();

                if (sportsView.getItemCount() <= filterPosition) {
                    sportsView.addItem(item);
                } else {
                    sportsView.addItem(filterPosition + 1, item);
                }

                SportsCardItem itemInstantCard = new SportsCardItem(2520003);
                itemInstantCard.paramString1 = sportsItemCode;
                sportsView.addItem(itemInstantCard);

            } else {
                SportsCardItem item = new SportsCardItem(2520003);
                item.paramString1 = sportsItemCode;
                int filterPosition = sportsView.getFirstPositionUnderHeaders();

                if (sportsView.getItemCount() <= filterPosition) {
                    sportsView.addItem(item);
                } else {
                    sportsView.addItem(filterPosition + 1, item);
                }
            }

        } else if ("RK".equals(sportsOrganizationCode)) {
            // Appends one card whose view type depends on the item. Any other item code only logs
            // an error and adds nothing.
            if ("KBO".equals(sportsItemCode)) {
                SportsCardItem item = new SportsCardItem(2520006);
                sportsView.addItem(item);

            } else if ("MLB".equals(sportsItemCode)) {
                SportsCardItem item = new SportsCardItem(2520007);
                sportsView.addItem(item);

            } else if ("KBL".equals(sportsItemCode)) {
                SportsCardItem item = new SportsCardItem(2520008);
                sportsView.addItem(item);

            } else {
                LogWriter.e("SportsPresenter", "WTF");
            }

        } else if ("RP".equals(sportsOrganizationCode)) {

            // Same view type as the "HL" card, always with paramInt 2. "RP" with "GOLF" adds no
            // filter card.
            if (!"GOLF".equals(sportsItemCode)) {
                SportsCardItem item = new SportsCardItem(2520005);
                item.paramString1 = sportsItemCode;
                item.paramInt = 2;
                int filterPosition = sportsView.getFirstPositionUnderHeaders();
                sportsView.addItem(filterPosition, item);

                if (sportsView.getItemViewType(sportsView.getItemCount() - 1) == 2520005) {
                    sportsView.addItem(createEmptyCard(menu));
                }
            }

        } else if ("TR".equals(sportsOrganizationCode)) {
            SportsCardItem item = new SportsCardItem(2520009);
            sportsView.addItem(item);
        }

        // Inserted at index 0 so it sits above every other item; "KBO" matches under any
        // organization code.
        if ("KBO".equals(sportsItemCode) || "TR".equals(sportsOrganizationCode)) {
            SportsCardItem item = new SportsCardItem(2520001);
            sportsView.addItem(0, item);

        } else if ("MLB".equals(sportsItemCode) || "EPL".equals(sportsItemCode)) {
            SportsCardItem item = new SportsCardItem(2520002);
            sportsView.addItem(0, item);
        }

        // Banner, then footer, so the footer ends up as the last item.
        sportsView.addAdvertisementBannerIfNeeded(menu.id);
        sportsView.replaceFooter();
    }

    /**
     * Builds the card shown when a request fails or a filter leaves nothing below it. The title is
     * the replay string for "RP", the highlight string for "HL" and empty otherwise. It is not a
     * sub-card, so no title is put on the card.
     */
    private SportsCardItem createEmptyCard(MenuManager.MenuItem2 menu) {
        String cardTitle = "";

        if (menu != null) {
            String sportsOrganizationCode = menu.sportsOrganizationCode;

            if ("RP".equals(sportsOrganizationCode)) {
                cardTitle = getStringResource(R.string.replay);

            } else if ("HL".equals(sportsOrganizationCode))  {
                cardTitle = getStringResource(R.string.highlight);
            }
        }

        return buildEmptyCard(menu, cardTitle, false);
    }

    /**
     * Returns an item of view type 2520010 whose paramString2 holds the message. paramString1
     * holds the title only for sub-cards. A null menu gives the plain no-content message.
     */
    private SportsCardItem buildEmptyCard(MenuManager.MenuItem2 menu, String cardTitle, boolean isSubCard) {
        SportsCardItem item = new SportsCardItem(2520010);

        if (menu == null) {
            item.paramString2 = getStringResource(R.string.sports_no_content);
            return item;
        }

        int cardType = getEmptyCardType(menu);
        String message;

        // The first two messages put the card title into a format string, giving an empty-period
        // message for the day or month view.
        switch (cardType) {
            case EMPTY_CARD1:
                message = String.format(getStringResource(R.string.sports_no_query_data), cardTitle);
                break;

            case EMPTY_CARD2:
                message = String.format(getStringResource(R.string.sports_no_query_data_in_month), cardTitle);
                break;

            case EMPTY_CARD3:
            default:
                message = getStringResource(R.string.sports_no_content);
                break;
        }

        item.paramString2 = message;
        item.paramString1 = isSubCard ? cardTitle : null;
        LogWriter.d("SportsPresenter", logPrefix + "getEmptyCardParams() " + message + ", cardTitle:" + cardTitle + " [" + menu.name + "]");

        return item;
    }

    /**
     * Kinds of empty card used by getEmptyCardType and buildEmptyCard; the value -1 also matches
     * the default branch of the switch.
     */
    private static final int EMPTY_CARD1 = 1;
    private static final int EMPTY_CARD2 = 2;
    private static final int EMPTY_CARD3 = -1;

    /**
     * 카드 종류에 따라 빈 카드 보여주는 방식 구분
     * - 일정이 없다면 종류에 따라 빈 카드에 보여줄 메시지 다름.
     */
    private int getEmptyCardType(MenuManager.MenuItem2 menu) {
        // The month kind, EMPTY_CARD2, covers exactly the cases in which makeTodayParameter gives
        // a yyyyMM value. The day kind, EMPTY_CARD1, covers the remaining "HL" items, which get
        // yyyyMMdd. Every other menu gets the plain kind.
        if (menu != null) {
            String sportsOrganizationCode = menu.sportsOrganizationCode;
            String sportsItemCode = menu.sportsItemCode;

            if ("RP".equals(sportsOrganizationCode) && !"GOLF".equals(sportsItemCode)) {
                return EMPTY_CARD2;
            }

            if ("HL".equals(sportsOrganizationCode)) {
                if (!"GOLF".equals(sportsItemCode) && !"ESPO".equals(sportsItemCode) && !"MMA".equals(sportsItemCode)) {
                    return EMPTY_CARD1;
                }
                return EMPTY_CARD2;
            }
        }

        return EMPTY_CARD3;
    }

    /**
     * Returns null when the view or its context is gone, for example after destroy.
     */
    private String getStringResource(int resourceId) {
        String resource = null;

        if (view != null) {
            Context context = view.getViewContext();

            if (context != null) {
                resource = context.getString(resourceId);
            }
        }

        return resource;
    }
}
