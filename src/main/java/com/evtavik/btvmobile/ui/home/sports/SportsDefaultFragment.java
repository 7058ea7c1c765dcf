/*
 * Shows one sports menu as a single RecyclerView whose rows begin with header items (an optional
 * sub-menu bar, a KBO team header and an ad banner) and continue with card, empty-card, schedule,
 * date-selector or ranking rows kept in SportsAdapter. onActivityCreated builds the headers and,
 * when there is no sub-menu bar, requests cards at once; otherwise each sub-menu selection drives
 * requestCardList or requestCardListWithExtraParams. Both clear the rows below the headers, fetch
 * cards through CardRequester, and then let setupSportsCard add the schedule, date or ranking
 * rows. Date-selector picks and sort changes replace only the rows below the date selector.
 * sortMethod, selectedMenu and the requesting flag are shared by all these paths, and a new
 * request is dropped while another is still running.
 */
package com.evtavik.btvmobile.ui.home.sports;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.retrofit.model.loader.LoaderException;
import com.evtavik.btvmobile.model.home.ContentListResult;
import com.evtavik.btvmobile.server.menu.MenuItem2;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.base.cardui.cardheaders.MyTeamHeader;
import com.evtavik.btvmobile.ui.base.cardui.cardheaders.ThreeDepthMenuView;
import com.evtavik.btvmobile.ui.base.cardui.cardheaders.menu.CardHeaderMenu;
import com.evtavik.btvmobile.ui.base.cardui.cardheaders.menu.MenuData;
import com.evtavik.btvmobile.ui.base.cardui.cards.CardInfo;
import com.evtavik.btvmobile.ui.base.cardui.cards.CardLandingHandler;
import com.evtavik.btvmobile.ui.base.cardui.cards.CardRequester;
import com.evtavik.btvmobile.ui.base.cardui.cards.cardtype.CardViewGeneralType;
import com.evtavik.btvmobile.ui.base.cardui.cards.cardtype.CardViewTodayScheduleType;
import com.evtavik.btvmobile.ui.base.cardui.cards.cardtype.NormalCardView;
import com.evtavik.btvmobile.ui.base.cardui.cards.cardtype.ODateMultipleSelector;
import com.evtavik.btvmobile.ui.base.cardui.cards.cardtype.SpecialCardView;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.zeta2.view.BigBanner.BannerManager;
import com.evtavik.btvmobile.ui.home.util.BannerUtils;
import com.evtavik.btvmobile.ui.home.sports.subfragment.KboRankingFragment;
import com.evtavik.btvmobile.ui.home.sports.subfragment.MlbRankingFragment;
import com.evtavik.btvmobile.ui.login.LoginActivity;
import com.evtavik.btvmobile.ui.main.MainActivity;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.ViewUnbinder;
import com.evtavik.btvmobile.util.tracer.Tracer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment to show sports default menu cards.
 */
public class SportsDefaultFragment extends BaseFragment{

    private static final String TAG = "SportsDefaultFragment";



    /**
     * Single list that hosts every row of this screen; it is filled by the fragment's ViewBinder
     * from R.id.recycler_view and set to null in onDestroy.
     */
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    //adapter
    private SportsAdapter sportsAdapter;

    //app instance
    private Btvmobile appInstance;

    //리스너
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only the visible page reports scrolling, and notifyFirstItemVisible(true) passes on
            // only moves into or out of the top position.
            if (isMenuVisible()) {
                notifyFirstItemVisible(true);
            }
        }
    };

    // receiver
    private int scrollOffset = 0;
    /**
     * Registered in onResume and unregistered in onPause, so only a resumed page reacts to
     * ACTION_SCROLL_TOP, and only while its menu is visible.
     */
    private BroadcastReceiver scrollTopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Tracer.d(TAG, "onReceive() : " + action);
            if ("ACTION_SCROLL_TOP".equals(action)) {
                if (isMenuVisible()) {
                    Tracer.d(TAG, "scroll to top!");
                    mRecyclerView.stopScroll();
                    // The assignment sets scrollOffset to 0 before it is passed, so the next
                    // scroll away from the top is reported as a change by notifyFirstItemVisible.
                    mRecyclerView.scrollToPosition(scrollOffset = 0);
                }
            }
        }
    };
    /**
     * Registered in onActivityCreated and removed in onDestroyView, so it also runs while the page
     * is paused or hidden.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Tracer.d(TAG, "mLoginAndKidsLockBroadcastReceiver onReceive() : " + action);

            boolean refresh = false;
            // Login and logout reset the KBO team header, since the supporting team is only used
            // for logged-in users (see getSupportTeamParam).
            if ("ACTION_LOG_IN".equals(action)
                    || "ACTION_LOG_OUT".equals(action)) {
                refresh = true;

                // 마이베이스볼 팀 초기화
                if (myTeamHeader != null) {
                    myTeamHeader.initTeamHeader();
                }

            } else if ("com.evtavik.btvmobile.changedkidslock".equals(action)
                    || "com.evtavik.btvmobile.complete.adult.auth".equals(action)) {
                refresh = true;
            }
            if (refresh) {
                // 캐시 클리어
                if (scheduleView != null) {
                    scheduleView.setTag(null);
                }

                // notifyDataSetChanged rebinds every row, so together with the cleared tag the
                // schedule and cards are set up again for the new login or lock state.
                if (sportsAdapter != null) {
                    sportsAdapter.notifyDataSetChanged();
                }

                // Only login and logout also reload the schedule directly; the boolean tells
                // refreshSchedule whether the event was a login.
                if ("ACTION_LOG_IN".equals(action)
                        || "ACTION_LOG_OUT".equals(action)) {
                    // 스케쥴 새로고침
                    if (scheduleView != null) {
                        scheduleView.refreshSchedule("ACTION_LOG_IN".equals(action));
                    }
                }
            }
        }
    };
    /**
     * Handles ACTION_SORT_METHOD_CHANGE; it is registered only between onResume and onPause and
     * ignored unless this menu is visible.
     */
    private BroadcastReceiver sortMethodReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_SORT_METHOD_CHANGE".equals(intent.getAction())) {
                if (isMenuVisible()) {
                    // The sortType extra maps to a request code: 0 to "6", 1 to "7", 2 to "99". A
                    // missing extra reads as 0 and so gives "6". Any other value leaves method
                    // null, and nothing happens.
                    int type = intent.getIntExtra("sortType", 0);
                    Tracer.d(TAG, "mSortMethodChangeReceiver::onReceive() " + type);
                    String method = null;
                    switch(type) {
                        case 0:
                            method = "6";
                            break;
                        case 1:
                            method = "7";
                            break;
                        case 2:
                            method = "99";
                            break;
                    }

                    // Nothing is requested again when the code equals the current sortMethod or
                    // the type was unknown, so repeating the same choice costs no request.
                    if (method != null && !method.equals(sortMethod)) {
                        if (selectedMenu != null) {
                            // menu id
                            String menuId = selectedMenu.menuId;

                            // method
                            sortMethod = method;
                            // The new method is cached for this sub-menu id, then that id's grid
                            // cache is cleared before cards are asked for again.
                            Btvmobile.getInstance().putSortMethodIntoCache(menuId, sortMethod);

                            // 캐시 클리어
                            Btvmobile.getInstance().clearResGridInfoCache(menuId);

                            // call
                            if (dateSelector != null) {
                                // With a date selector on screen, its current league, team and
                                // date are sent again with resetMenu false, so only the rows below
                                // the selector are replaced; without one, the whole card list is
                                // fetched again.
                                String leagueCode = dateSelector.getCardLeagueCode();
                                String teamCode = dateSelector.getCardTeamCode();
                                String gameDate = dateSelector.getGameDate();
                                requestCardListWithExtraParams(selectedMenu, leagueCode, teamCode, gameDate, false);
                            } else {
                                requestCardList(selectedMenu);
                            }

                        }
                    }
                }
            }
        }
    };
    /**
     * Passed to CardRequester in onActivityCreated; cards report headline taps and requests for
     * more contents through it.
     */
    private CardInfo.CardEventListener cardEventListener = new CardInfo.CardEventListener() {
        @Override
        public void onHeadlineClick(String title, CardInfo cardInfo) {

            Tracer.d(TAG, "onHeadlineClick() : " + title);
            Tracer.d(TAG, "" + cardInfo);

            // The card's landing type and data choose where move goes, and its boolean result
            // gates the logging below.
            boolean result = cardLandingHandler.move(cardInfo.landingType, cardInfo.landingData, String.valueOf(cardInfo.type.cardContentType));

            Tracer.d(TAG, "result : " + result);
            // Card info is logged only after move reports success, and only for cards that carry a
            // type code.
            if(result && cardInfo != null && !TextUtils.isEmpty(cardInfo.cardTypeCodeFromNSMXPG)) {
                AppLogger.setCardInfo(cardInfo.headlineTag, cardInfo.headlineTitle, cardInfo.cardTypeCodeFromNSMXPG, cardInfo.menuId);

            }

        }

        @Override
        public void onRequestMoreCardContents(CardInfo cardInfo) {
            Tracer.d(TAG, "onRequestMoreCardContents()");
            Tracer.d(TAG, cardInfo+"");

            // Paging more contents uses the date selector's league, team and date when a selector
            // exists; otherwise all three are sent as null.
            if (dateSelector != null) {
                String leagueCode = dateSelector.getCardLeagueCode();
                String teamCode = dateSelector.getCardTeamCode();
                String gameDate = dateSelector.getGameDate();
                requestCardContents(cardInfo, leagueCode, teamCode, gameDate);
            } else {
                requestCardContentsDefault(cardInfo);
            }
        }
    };


    //data;
    private MenuItem2 sportsMenu;
    /**
     * The menu this page shows, set through setMenuListItem; onActivityCreated stops early when it
     * is null.
     */
    private MenuItem2 menuItem;
    /**
     * Id that getCurrentMenuItem matches against a menu's children; while it is null, the first
     * child is chosen.
     */
    private String currentMenuId;
    /**
     * Sort code sent with card requests ("6", "7", "99" or null), kept in step with the per-menu
     * cache in Btvmobile.
     */
    private String sortMethod;
    /**
     * Menu whose cards are shown or waiting to be requested; its attributes choose empty-card
     * texts, the sort button and the date selector's sports code.
     */
    private MenuItem2 selectedMenu;


    //views
    private BannerManager bannerController;
    /**
     * Created in onActivityCreated; every card list and card contents request goes through it.
     */
    private CardRequester cardRequester;
    /**
     * Set when the sub-menu row is first bound; SpacingItemDecoration also reads it to decide
     * whether the first row gets top spacing.
     */
    private ThreeDepthMenuView threeDepthMenuView;
    /**
     * Set when the team header row binds; onResume refreshes it and the login receiver resets it.
     */
    private MyTeamHeader myTeamHeader;
    /**
     * Set on each date-selector bind and cleared along with the rows below the headers; its
     * league, team and date drive the re-requests.
     */
    private ODateMultipleSelector dateSelector;
    private CardLandingHandler cardLandingHandler;
    /**
     * Only the full schedule row is kept here, never the today-only one (see ScheduleCardHolder).
     */
    private CardViewTodayScheduleType scheduleView;
    /**
     * Child fragment inside the ranking row; at most one exists, created when the row attaches and
     * removed whenever the card rows are cleared.
     */
    private Fragment rankingFragment;

    //flag
    private boolean hasThreeDepthMenu;
    /**
     * Counted by setupAdvertisementBanner to find the banner's slot after the other headers.
     */
    private boolean hasMyTeamHeader;
    /**
     * While true, setupAdvertisementBanner keeps the existing banner row instead of adding a
     * second one.
     */
    private boolean hasAdBanner;

    // 요청 중 여부
    private boolean requesting;

    /**
     * Stores the menu for this page before its views exist; the details are only logged, and only
     * when the menu is non-null.
     */
    void setMenuListItem(MenuItem2 menuListItem) {

        this.menuItem = menuListItem;

        if (menuListItem != null) {

            Tracer.d(TAG, "setMTVMenuListItem()");
            Tracer.d(TAG, "menuListItem.menuName : " + menuListItem.menuName);
            Tracer.d(TAG, "menuListItem.menuId : " + menuListItem.menuId);
            Tracer.d(TAG, "menuListItem.eMenu_Type : " + menuListItem.eMenu_Type);
            Tracer.d(TAG, "menuListItem.cardTypCd : " + menuListItem.cardTypCd);
            Tracer.d(TAG, "menuListItem.chgOrgaPropCd : " + menuListItem.chgOrgaPropCd);
            Tracer.d(TAG, "menuListItem.sportsOrgaPropCode : " + menuListItem.sportsOrgaPropCode);
            Tracer.d(TAG, "menuListItem.sportsItemCode : " + menuListItem.sportsItemCode);
            Tracer.d(TAG, "menuListItem.eOrganize_Type : " + menuListItem.eOrganize_Type);
        }
    }

    /**
     * Selects a sub-menu by id, ignoring an id that findMenu does not resolve. Once the view
     * exists, the bar itself is told to select it; before that, the choice is parked in
     * selectedMenu, and ThreeDepthMenuHolder turns it into the first highlighted index.
     */
    void selectThirdMenu(String thirdMenuId) {
        Tracer.d(TAG, "selectThirdMenu() " + thirdMenuId + " [" + getMenuName() + "]");

        MenuItem2 item = menuItem.findMenu(thirdMenuId);
        if (item != null) {
            if (isAdded() && threeDepthMenuView != null) {
                // 프래그먼트가 붙어 있고 threeDepthMenuView에 대한 참조가 유효하면
                // threeDepthMenuView의 메뉴를 선택한다
                threeDepthMenuView.setSelectMenu(thirdMenuId);
            } else {
                // 그렇지 않다면 카드 요청을 하지 않고 선택한 메뉴를 저장한다.
                selectedMenu = item;
            }
            // A resolved sub-menu means the page has a sub-menu bar, so later visibility logging
            // includes the selected sub-menu.
            hasThreeDepthMenu = true;
        }
    }

    /**
     * Null-safe label used in log lines.
     */
    private String getMenuName() {
        return menuItem != null ? menuItem.menuName : "";
    }

    public SportsDefaultFragment() {
        // Required empty public constructor
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sports_default;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Tracer.d(TAG, "onCreate() [" + getMenuName() + "]");
    }

    /**
     * Sends a SPORTS screen log with the top sports menu, this page's menu and, when smm is true,
     * the selected sub-menu; smm true requires selectedMenu to be non-null. Nothing is sent unless
     * both sportsMenu and menuItem are set.
     */
    private void sendLogging(boolean enter, boolean smm) {

        Tracer.d(TAG, "logging() " + enter + " [" + getMenuName() + "]");

        if (sportsMenu!=null && menuItem!=null) {

            // 첫번째 메뉴
            String myCd = sportsMenu.menuId;
            String myNm = sportsMenu.menuName;
            String smCd = menuItem.menuId;
            String smNm = menuItem.menuName;
            String ssmCd = (smm ? selectedMenu.menuId : null);
            String ssmNm = (smm ? selectedMenu.menuName : null);

            Tracer.d(TAG, "logging() " + myCd + "/" + smCd + "/" + ssmCd);


            AppLogger.logging(this.getContext(), BtvCodeEnums.TrackingScreen.SPORTS, myCd, myNm, smCd, smNm, ssmCd, ssmNm, null, enter);
        }

        // 종료로깅
        if (enter) {
            // An enter log is followed at once by a leave log with the same ids; the recursive
            // call passes enter=false, so it stops after one level.
            sendLogging(false, smm);
        }
    }

    /**
     * When this page becomes visible, it reports the current top state again, logs the page if a
     * menu is selected, and restores the floating sort button for this page.
     */
    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);

        Tracer.d(TAG, "setMenuVisibility() " + visible + " [" + getMenuName() + "]");

        if (visible) {

            // 현재 첫번째 아이템 상태 알림
            notifyFirstItemVisible(false);

            // 로깅
            if (selectedMenu != null) {
                sendLogging(true, hasThreeDepthMenu);
            }

            // 플로팅 버튼
            updateFloatingSortButton();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Tracer.d(TAG, "onActivityCreated() [" + getMenuName()+ "]");

        // data
        appInstance = (Btvmobile) getContext().getApplicationContext();
        // Top-level sports menu, used only as the first level in sendLogging.
        sportsMenu = appInstance.getMTVMenuItem(Btvmobile.MenuCategory.SPORTS);

        // Without a menu nothing is built: no receiver, adapter, header or request.
        if (menuItem == null || appInstance == null) {
            Tracer.e(TAG, "onActivityCreated() menu or app instance is null!![" + getMenuName() + "]");
            return;
        }

        Tracer.d(TAG, "mMenu.chgOrgaPropCd : " + menuItem.chgOrgaPropCd + " [" + getMenuName() + "]");

        // 로그인, 로그아웃, 키즈락 변경, 성인 인증
        {
            // Login, logout, kids-lock and adult-auth events are watched for the whole life of the
            // view, until onDestroyView.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ACTION_LOG_IN");
            intentFilter.addAction("ACTION_LOG_OUT");
            intentFilter.addAction("com.evtavik.btvmobile.changedkidslock");
            intentFilter.addAction("com.evtavik.btvmobile.complete.adult.auth");
            registerLocalReceiver(loginReceiver, intentFilter);
        }

        // views
        cardRequester = new CardRequester(getContext(), cardEventListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Spacing is given in dp, 8 between rows and 69 under the last row, and
        // SpacingItemDecoration converts it to pixels.
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(getContext(), 8, 69));
        // The adapter must exist before the setup methods below, which add header rows to it in
        // order: sub-menu bar, team header, then banner.
        sportsAdapter = new SportsAdapter();
        mRecyclerView.setAdapter(sportsAdapter);
        mRecyclerView.addOnScrollListener(scrollListener);

        cardLandingHandler = new CardLandingHandler(getContext());

        // 플로팅 정렬 버튼 숨김
        hideFloatingSortButton();

        // 3depth menu
        hasThreeDepthMenu = setup3DepthMenu(menuItem.menuList);

        // my team setting header
        hasMyTeamHeader = setupMyTeamHeader(menuItem);

        // 3depth가 없을 때 바로 카드를 요청한다, 있을 때는 onSelectMenu()로부터 사용자가 메뉴를 선택할때 카드 요청한다.
        if (!hasThreeDepthMenu) {

            // advertisement banner
            hasAdBanner = setupAdvertisementBanner(menuItem);

            // The supporting-team code is non-null only for a logged-in user on an HL KBO menu,
            // and it is passed as the team code of the dated request.
            final String subId = getSupportTeamParam(menuItem);

            // A null date value selects the plain card list below; any other value sends the dated
            // request.
            final String today = makeTodayParameter(menuItem);

            sortMethod = null;
            // The cache entry is cleared first, so a CARD menu is left with no sort method when
            // the request reads the cache back.
            Btvmobile.getInstance().putSortMethodIntoCache(menuItem.menuId, sortMethod);

            if (!menuItem.chgOrgaPropCd.equalsIgnoreCase("CARD")) {

                // For non-CARD menus, NEW maps to "6", POPULAR to "7", and every other value, GPA
                // included, to "6" on this path.
                if (menuItem.eSort_Method == DataTypes.SortType2.NEW) {
                    sortMethod = "6";
                    Btvmobile.getInstance().putSortMethodIntoCache(menuItem.menuId, sortMethod);

                } else if (menuItem.eSort_Method == DataTypes.SortType2.POPULAR) {
                    sortMethod = "7";
                    Btvmobile.getInstance().putSortMethodIntoCache(menuItem.menuId, sortMethod);


                } else {
                    sortMethod = "6";
                    Btvmobile.getInstance().putSortMethodIntoCache(menuItem.menuId, sortMethod);
                }
            }

            // Both request paths read the sort method back from the cache entry written above.
            if (TextUtils.isEmpty(today)) {
                // 카드 요청
                requestCardList(menuItem);
            } else {
                // 스케줄이 있는 스포츠 요청
                requestCardListWithExtraParams(menuItem, null, subId, today, true);
            }

            // Logged without a sub-menu, because this branch runs only when there is no sub-menu
            // bar.
            if (isMenuVisible()) {
                // 로깅
                sendLogging(true, hasThreeDepthMenu);
            }
        }


        // 현재 첫번째 아이템 상태 알림
        if (isMenuVisible()) {
            // Reports whether the list is at its top once the rows exist, when the page is already
            // visible.
            notifyFirstItemVisible(false);
        }
    }



    /**
     * Builds the date value for dated requests from the menu's sports attribute and item code, or
     * null when the plain card list is wanted. HL with ESPO, MMA or GOLF, and RP with any item but
     * GOLF, use the current month as six-digit yyyyMM. HL EPL uses the current day as eight-digit
     * yyyyMMdd. HL KBO and MLB use fixed literals. Every other combination, and a null menu, gives
     * null.
     */
    private String makeTodayParameter(MenuItem2 menu) {
        String today = null;
        if (menu != null) {
            String sportsAttr = menu.sportsOrgaPropCode;
            String sportsItem = menu.sportsItemCode;

            // today prm...
            if ("HL".equals(sportsAttr)) {
                // Taken from the default Calendar, so the month or day follows the device's time
                // zone.
                Date date = Calendar.getInstance().getTime();
                if ("ESPO".equals(sportsItem) || "MMA".equals(sportsItem)
                        || "GOLF".equals(sportsItem)) {
                    // today : 월 단위
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM");
                    today = dateFormat.format(date);

                } else {

                    if ("KBO".equals(sportsItem)) {
                        // 고정 날짜
                        today = "20161102";

                    } else if ("MLB".equals(sportsItem)) {
                        // 고정 날짜
                        today = "20161103";

                    } else if ("EPL".equals(sportsItem)) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                        today = dateFormat.format(date);
                    }
                }
            } else if("RP".equals(sportsAttr) && !"GOLF".equals(sportsItem)) {
                // today : 월 단위
                Date date = Calendar.getInstance().getTime();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM");
                today = dateFormat.format(date);
            }
            Tracer.d(TAG, "makeTodayParameterIfNeeded() " + today);
            Tracer.d(TAG, "sportsAttr : " + sportsAttr);
            Tracer.d(TAG, "sportsItem : " + sportsItem);
        }
        return today;
    }

    /**
     * Returns the stored team code only for a logged-in user on an HL KBO menu, and null for every
     * other menu.
     */
    private String getSupportTeamParam(MenuItem2 menu) {
        String result = null;
        if (menu != null) {
            String sportsAttr = menu.sportsOrgaPropCode;
            String sportsItem = menu.sportsItemCode;
            // sub id : 응원팀 코드(KBO)...
            if (Btvmobile.getIsLogin() && "HL".equals(sportsAttr) && "KBO".equals(sportsItem)) {
                result = getSavedMyKboTeamCode();
            }
        }
        return result;
    }

    /**
     * Reads the team code saved under STRING_MY_KBO_TEAM_CODE through the application context, so
     * no fragment context is needed; the cast expects a String or null there.
     */
    private String getSavedMyKboTeamCode() {
        // app context
        Context context = Btvmobile.getInstance().getApplicationContext();

        // shared
        String code = (String)MTVUtils.getSharedPreferences(context, "STRING_MY_KBO_TEAM_CODE");

        // log
        Tracer.d(TAG, "getSavedMyKboTeamCode() " + code);

        // result
        return code;
    }

    /**
     * The scroll-to-top and sort-change receivers live only while the page is resumed. The team
     * header is refreshed, and banner rolling restarts, matching the stop in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        Tracer.d(TAG, "onResume() " + menuItem.menuName);

        // 스크롤 톱
        {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ACTION_SCROLL_TOP");
            registerLocalReceiver(scrollTopReceiver, intentFilter);
        }

        {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ACTION_SORT_METHOD_CHANGE");
            registerLocalReceiver(sortMethodReceiver, intentFilter);
        }

        if (myTeamHeader != null) {
            myTeamHeader.refreashTeamHeader();
        }
        if (bannerController != null) {
            bannerController.startBannerRolling();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // 스크롤 톱
        unregisterLocalReceiver(scrollTopReceiver);
        unregisterLocalReceiver(sortMethodReceiver);

        if (bannerController != null) {
            bannerController.stopBannerRolling();
        }
    }

    @Override
    public void onDestroyView() {
        // The login receiver is removed with the view because its handler touches the schedule
        // view and the adapter.
        unregisterLocalReceiver(loginReceiver);
        ViewUnbinder.unbindReferences(getView());
        super.onDestroyView();
    }

    /**
     * Clearing the adapter also drops the selector and schedule tags and removes the ranking child
     * fragment; the list, adapter and landing handler references are released afterwards.
     */
    @Override
    public void onDestroy() {
        Tracer.d(TAG, "onDestroy()");

        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(scrollListener);
        }
        if (sportsAdapter != null) {
            sportsAdapter.clearItems2();
        }
        mRecyclerView = null;
        sportsAdapter = null;

        cardLandingHandler = null;

        super.onDestroy();
    }

    /**
     * Tells MainActivity whether the list is at its top and remembers the last offset in
     * scrollOffset. From a scroll, a report is made only when the old or new offset is 0: 0 to 40
     * reports false, 40 to 80 only stores 80, and 80 to 0 reports true. Calls with fromScroll
     * false report whenever the host is a MainActivity; for any other host, nothing is stored.
     */
    private void notifyFirstItemVisible(boolean fromScroll) {
        if (mRecyclerView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                int offset = mRecyclerView.computeVerticalScrollOffset();
                if (fromScroll && offset > 0 && scrollOffset > 0) {
                    // 이전에  offset > 0 인 적이 있다면,
                    // 스크롤에 의한 호출에서는 0 -> 0..x or x->0 일때만 firstItemVisibleChanged() 호출
                    scrollOffset = offset;
                } else {
                    // 첫번째 아이템이 보이는지 알림
                    BaseActivity activity = getBaseActivity();
                    if (activity != null && activity instanceof MainActivity) {
                        Tracer.d(TAG, "call!!!");
                        boolean first = (offset == 0);
                        ((MainActivity)activity).firstItemVisibleChanged(first);

                        scrollOffset = offset;
                    }
                }
            }
        }
    }

    /**
     * Request 100 returns from LoginActivity started by the team header: if the user is now logged
     * in, team selection opens next through Context.startActivity, so no 101 result follows from
     * that path. Request 101 returns from team selection; on RESULT_OK the saved team code is
     * pushed to the date selector and schedule already on screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Tracer.d(TAG, "onActivityResult() " + requestCode + ", " + resultCode);

        switch (requestCode) {

            case 100:
                if (Btvmobile.getIsLogin()) {
                    Intent intent = new Intent(getContext(), MyBaseballTeamActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.setPackage(null);
                    getContext().startActivity(intent);
                }
                break;

            case 101:
                if (resultCode == Activity.RESULT_OK) {

                    // 변경된 응원팀 적용
                    String my = getSavedMyKboTeamCode();
                    if (dateSelector != null) {
                        Tracer.d(TAG, "mDateSelector.setSupportTeam()" + my);
                        dateSelector.setSupportTeam(my);
                    }
                    if (scheduleView != null) {
                        Tracer.d(TAG, "mScheduleView.setSupportTeam()" + my);
                        scheduleView.setSupportTeam(my);
                    }
                }
                break;

            default:

                break;
        }
    }

    @Override
    public void startLoading() {
        // Progress is shown only while this page's menu is visible, so requests from hidden pages
        // run without a spinner.
        if (isMenuVisible()) {
            super.startLoading();
        }
    }

    @Override
    public void stopLoading() {
        // Same visibility gate as startLoading.
        if (isMenuVisible()) {
            super.stopLoading();
        }
    }

    /**
     * Works only on a sub-menu among menuItem's children. It caches the sub-menu's index for the
     * bar, then stores the sort method in both sortMethod and the per-menu cache. CARD and LIVE
     * menus get null; otherwise NEW gives "6", POPULAR "7", GPA "99" and anything else "6". A menu
     * outside the list changes nothing.
     */
    private void applySortMethod(MenuItem2 menu) {
        if(menu.menuId != null && indexOfMenu(menu.menuId) > -1)
        {
            Btvmobile.getInstance().putThreeDepthIndexIntoCache(menu.menuId, indexOfMenu(menu.menuId));

            if (!menu.chgOrgaPropCd.equalsIgnoreCase("CARD"))
            {
                if (menu.eMenu_Type == BtvCodeEnums.ServiceCategory.LIVE)
                {
                    sortMethod = null;
                    Btvmobile.getInstance().putSortMethodIntoCache(menu.menuId, sortMethod);
                    return;

                } else if (menu.eSort_Method == DataTypes.SortType2.NEW)
                {
                    sortMethod = "6";
                    Btvmobile.getInstance().putSortMethodIntoCache(menu.menuId, sortMethod);
                    return;

                } else if (menu.eSort_Method == DataTypes.SortType2.POPULAR)
                {
                    sortMethod = "7";
                    Btvmobile.getInstance().putSortMethodIntoCache(menu.menuId, sortMethod);
                    return;

                } else if (menu.eSort_Method == DataTypes.SortType2.GPA)
                {
                    sortMethod = "99";
                    Btvmobile.getInstance().putSortMethodIntoCache(menu.menuId, sortMethod);
                    return;

                } else
                {
                    sortMethod = "6";
                    Btvmobile.getInstance().putSortMethodIntoCache(menu.menuId, sortMethod);
                    return;
                }
            }

            sortMethod = null;
            Btvmobile.getInstance().putSortMethodIntoCache(menu.menuId, sortMethod);

        }
    }

    /**
     * Finds a child of menuItem by id, ignoring case, and returns -1 when there is none; the loop
     * keeps going after a match, so the last matching entry decides the result.
     */
    private int indexOfMenu(String menuId) {
        int result = -1;
        ArrayList<MenuItem2> menus = menuItem.menuList;
        if(menus != null && !menus.isEmpty())
        {
            for(MenuItem2 item : menus)
            {
                if(menuId.equalsIgnoreCase(item.menuId))
                    result = menus.indexOf(item);
            }
        }
        return result;
    }

    // 3depth menu 설정
    private boolean setup3DepthMenu(List<MenuItem2> menuList) {
        Tracer.d(TAG, "setup3DepthMenu() [" + getMenuName() + "]");

        // Adds the sub-menu row and returns true when the list has entries, with menu ids as keys
        // and menu names as titles in list order. A null or empty list returns false, and then
        // onActivityCreated requests cards at once.
        boolean result = true;

        if (menuList != null && !menuList.isEmpty()) {

            MenuData menuData = new MenuData();
            for (MenuItem2 item : menuList) {
                String key = item.menuId;
                String title = item.menuName;
                menuData.putMenu(key, title);
            }

            // 맨위에 셋팅한다.
            SportsItem item = new SportsItem();
            item.type = SportsItem.TYPE_THREE_DEPTH_MENU;
            item.data = menuData;
            // Appended while the adapter is still empty, so the bar sits at position 0; the
            // row-clearing methods keep it.
            sportsAdapter.addItem(item);


        } else {
            Tracer.e(TAG, "threeDepthMenu is null");
            result = false;
        }

        return result;
    }

    /**
     * Appends the team-setting row for KBO menus only and reports whether it did; it runs after
     * setup3DepthMenu, so the row follows the sub-menu bar.
     */
    private boolean setupMyTeamHeader(MenuItem2 curMenu) {
        Tracer.d(TAG, "setupMyTeamHeader()");
        boolean result = false;
        if (curMenu == null) {
            Tracer.e(TAG, "menuListItem is null");

        } else {
            // log
            Tracer.d(TAG, "menuId : " + curMenu.menuId);
            Tracer.d(TAG, "menuName : " + curMenu.menuName);
            Tracer.d(TAG, "sportsOrgaPropCode : " + curMenu.sportsOrgaPropCode);
            Tracer.d(TAG, "sportsItemCode : " + curMenu.sportsItemCode);

            // 응원팀 설정
            String sportsItem = curMenu.sportsItemCode;
            if ("KBO".equals(sportsItem)) {
                SportsItem item = new SportsItem();
                item.type = SportsItem.TYPE_TEAM_SETTING;
                sportsAdapter.addItem(item);
                result = true;
                Tracer.d(TAG, "SportsDefaultFragmentItem.TYPE_TEAM_SETTING is added!");

            }
        }
        return result;
    }

    /**
     * Adds, keeps or removes the banner row according to menu.isBanner, and returns the new
     * hasAdBanner value. If a banner is wanted and none is present, a row is inserted only when
     * the app has sports banner contents, placed after the other headers: slot 0 with no sub-menu
     * and no team header, slot 2 with both. An existing banner stays, and the method returns true.
     * With isBanner false, any banner row is removed.
     */
    private boolean setupAdvertisementBanner(MenuItem2 menu) {
        int type = SportsItem.TYPE_AD_BANNER;
        boolean result = true;

        if (menu == null) {
            Tracer.e(TAG, "menuListItem is null.");
            return false;
        } else {

            // log
            Tracer.d(TAG, "setupAdvertisementBanner() menuListItem.isBanner : [" + menu.menuName + "] " + menu.isBanner);

            // 배너 정보 얻어오기
            if (menu.isBanner) {

                // 이미 배너가 있으면 그대로 둔다
                if (!hasAdBanner) {
                    ContentListResult adBannerInfo = appInstance.getSportsBannerInfo();

                    if (adBannerInfo != null && adBannerInfo.contentList != null && !adBannerInfo.contentList.isEmpty()) {

                        // 추가
                        SportsItem item = new SportsItem();
                        item.type = type;
                        int position = 0;
                        if (hasThreeDepthMenu) {
                            // header
                            position += 1;
                        }
                        if (hasMyTeamHeader) {
                            // kbo my team header
                            position +=  1;
                        }
                        sportsAdapter.insertItem(position, item);
                        result = true;

                    } else {
                        Tracer.e(TAG, "addInfo is null or content list is empty.");
                        result = false;
                    }

                }

            } else {

                if (hasAdBanner) {
                    // Rows are removed without a notify; the card request that follows in
                    // onSelectMenu refreshes the list.
                    sportsAdapter.removeAdBanner2();
                }
                result = false;
            }
        }
        return result;
    }

    /**
     * Adds the rows that belong to a menu's sports attribute once its cards are in the list. It
     * returns true only for RP menus, which is the condition that allows the floating sort button.
     * HL and non-GOLF RP menus get a date selector, TS menus schedule rows, and RK menus a ranking
     * row.
     */
    private boolean setupSportsCard(MenuItem2 curMenu, SportsAdapter adapter) {

        boolean result = false;

        if (curMenu != null && adapter != null) {
            String sportsAttr = curMenu.sportsOrgaPropCode;
            String sportsItem = curMenu.sportsItemCode;

            Tracer.d(TAG, "setupSportsCard() " + sportsAttr + ", " + sportsItem);

            if ("HL".equals(sportsAttr)) {

                // 카드 데이터는 별도로 요청함
                SportsItem sportsItem2 = new SportsItem();
                sportsItem2.type = SportsItem.TYPE_DATE_SELECTOR;

                // ESPO and MMA, like GOLF below, pass selector mode 2; the other HL items pass
                // mode 0.
                if ("ESPO".equals(sportsItem) || "MMA".equals(sportsItem)) {
                    // 월 목록
                    sportsItem2.data = 2;

                    // If nothing sits below the headers, the selector is appended; otherwise it
                    // goes one slot past the insert position, after the first card row. Example:
                    // headers at 0 and 1 with cards at 2 to 4 give insert position 2, so the
                    // selector lands at 3.
                    int playIndeex = adapter.getInsertPosition();
                    if (adapter.getItemCount() <= playIndeex) {
                        adapter.addItem(sportsItem2);
                    } else {
                        playIndeex += 1;
                        adapter.insertItem(playIndeex, sportsItem2);
                    }
                } else {

                    sportsItem2.data = 0;
                    if ("GOLF".equals(sportsItem)) {
                        // 월 목록
                        sportsItem2.data = 2;
                    }
                   // Other HL items put the selector right at the insert position, above every
                   // card row.
                   adapter.insertItem(adapter.getInsertPosition(), sportsItem2);
                }

                // A selector left as the last row means no card follows it, so an empty-card
                // placeholder for the selected menu is appended.
                if(adapter.getItemViewType(adapter.getItemCount()-1) == SportsItem.TYPE_DATE_SELECTOR) {
                    SportsItem emptyCardParamsSportsItem = new SportsItem(SportsItem.TYPE_EMPTY_CARD, defaultEmptyCardParams());
                    sportsAdapter.addItem(emptyCardParamsSportsItem);
                }

            } else if ("TS".equals(sportsAttr)) {

                // GOLF gets a today-only schedule, placed like the ESPO selector, and then the
                // full schedule at the end of the list.
                if ("GOLF".equals(sportsItem)) {

                    // 오늘 스케쥴
                    SportsItem dateSelItem = new SportsItem();
                    dateSelItem.type = SportsItem.TYPE_SCHEDULE_TODAY;
                    dateSelItem.data = sportsItem;
                    int playIndeex = adapter.getInsertPosition();
                    if (adapter.getItemCount() <= playIndeex) {
                        adapter.addItem(dateSelItem);
                    } else {
                        playIndeex += 1;
                        adapter.insertItem(playIndeex, dateSelItem);
                    }

                    // 스케쥴
                    SportsItem schItem = new SportsItem();
                    schItem.type = SportsItem.TYPE_SCHEDULE;
                    schItem.data = sportsItem;
                    adapter.addItem(schItem);

                } else {

                    // 스케쥴
                    SportsItem item2 = new SportsItem();
                    item2.type = SportsItem.TYPE_SCHEDULE;
                    item2.data = sportsItem;
                    // Same placement rule as the ESPO selector: appended when the card area is
                    // empty, otherwise after the first card row.
                    int insertPosition = adapter.getInsertPosition();
                    if (adapter.getItemCount() <= insertPosition) {
                        adapter.addItem(item2);
                    } else {
                        insertPosition += 1;
                        adapter.insertItem(insertPosition, item2);
                    }

                }

            } else if ("RK".equals(sportsAttr)) {

                // 랭킹
                if ("KBO".equals(sportsItem)) {
                    SportsItem rankingItem = new SportsItem();
                    rankingItem.type = SportsItem.TYPE_KBO_RANKING;
                    adapter.addItem(rankingItem);
                } else if ("MLB".equals(sportsItem)) {
                    SportsItem rankingItem = new SportsItem();
                    rankingItem.type = SportsItem.TYPE_MLB_RANKING;
                    adapter.addItem(rankingItem);
                } else {
                    // Any other RK item adds no row.
                    Tracer.e(TAG, "WTF");
                }

            } else if ("RP".equals(sportsAttr)) {

                // 카드 데이터는 별도로 요청함
                if (!"GOLF".equals(sportsItem)) {
                    SportsItem item2 = new SportsItem();
                    item2.type = SportsItem.TYPE_DATE_SELECTOR;
                    item2.data = 2;
                    // Placed at the insert position, above the cards, in mode 2; an empty
                    // placeholder follows when no card comes after it.
                    adapter.insertItem(sportsAdapter.getInsertPosition(), item2);

                    if(adapter.getItemViewType(adapter.getItemCount()-1) == SportsItem.TYPE_DATE_SELECTOR)
                        adapter.addItem(new SportsItem(SportsItem.TYPE_EMPTY_CARD, defaultEmptyCardParams()));
                }

                //overall
                result = true;
            }
        } else {
            Tracer.e(TAG, "curMenu or adapter is null.");
            result = false;
        }

        // result
        return result;
    }

    /**
     * Placeholder for a list without a named card: the text is the replay or highlight string for
     * RP or HL menus and empty otherwise, and no card title is shown.
     */
    private EmptyCardParams defaultEmptyCardParams() {
        String text = "";
        if(selectedMenu != null) {
            String attr = selectedMenu.sportsOrgaPropCode;
            if("RP".equals(attr))
                 text = getString(R.string.replay);
            else if("HL".equals(attr))
                 text = getString(R.string.highlight);
        }
        return buildEmptyCardParams(text, false);
    }

    /**
     * A card with a headline tag shows that tag as the title and uses it in the message; otherwise
     * the default params apply.
     */
    private EmptyCardParams emptyParamsForCard(CardInfo cardInfo) {
        String title;
        return (cardInfo != null && !TextUtils.isEmpty(title = cardInfo.headlineTag)) ? buildEmptyCardParams(title, true) : defaultEmptyCardParams();
    }

    /**
     * The message type comes from getEmptyMessageType: type 1 formats text into the per-query
     * string, type 2 into the per-month string, and any other type uses the plain no-content
     * string. Example: a card tagged with a headline on an HL KBO menu gives type 1, with the tag
     * as both title and format argument. Without selectedMenu only the plain message is set, and
     * cardTitle stays null.
     */
    private EmptyCardParams buildEmptyCardParams(String text, boolean hasCardTitle) {
        EmptyCardParams params = new EmptyCardParams();
        if (selectedMenu == null) {
            params.message = getString(R.string.sports_no_content);
        } else {
            String message;
            switch (getEmptyMessageType()) {
                case 1:
                    message = String.format(getString(R.string.sports_no_query_data), text);
                    break;
                case 2:
                    message = String.format(getString(R.string.sports_no_query_data_in_month), text);
                    break;
                default:
                    message = getString(R.string.sports_no_content);
                    break;
            }
            params.message = message;
            params.cardTitle = !hasCardTitle ? null : text;
            Tracer.d(TAG, "getEmptyCardParams() " + params.message + ", cardTitle:" + params.cardTitle + " [" + getMenuName() + "]");
        }
        return params;
    }

    /**
     * Type 2 covers exactly the menus makeTodayParameter dates by month (HL ESPO, MMA and GOLF,
     * and RP other than GOLF); other HL items give 1 and everything else gives -1. selectedMenu
     * must be non-null.
     */
    private int getEmptyMessageType() {
        int type = -1;
        String attr = selectedMenu.sportsOrgaPropCode;
        String item = selectedMenu.sportsItemCode;

        if (("HL".equals(attr))) {

            if (!"GOLF".equals(item) && !"ESPO".equals(item) && !"MMA".equals(item)) {
                type = 1;
            } else {
                type = 2;
            }

        } else if ("RP".equals(attr) && !"GOLF".equals(item)) {
            type = 2;
        }

        return type;
    }

    /**
     * The sort button is shown only for an RP selected menu whose current item is not LIVE; both
     * show and hide do nothing while the page is hidden.
     */
    private void updateFloatingSortButton() {
        boolean hasSortButton = (selectedMenu != null && "RP".equals(selectedMenu.sportsOrgaPropCode) && getCurrentMenuItem(selectedMenu).eMenu_Type != BtvCodeEnums.ServiceCategory.LIVE);
        if (hasSortButton) {
            showFloatingSortButton();
        } else {
            hideFloatingSortButton();
        }
    }

    /**
     * Returns the child of menu that matches currentMenuId ignoring case, the first child while
     * currentMenuId is null, or menu itself when it has no children or no child matches.
     */
    public MenuItem2 getCurrentMenuItem(MenuItem2 menu) {
        MenuItem2 result = menu;
        ArrayList<MenuItem2> menuList = menu.menuList;
        if(menuList != null && !menuList.isEmpty())
        {
            if(currentMenuId == null) {
                result = menuList.get(0);
            } else {
                for (MenuItem2 item : menuList) {
                    if (currentMenuId.equalsIgnoreCase(item.menuId)) {
                        result = item;
                        break;
                    }
                }
            }

        }

        return result;
    }

    /**
     * Hides MainActivity's sort button for CARD items; otherwise shows it with sortMethod only
     * when the current item is not LIVE and a method is set. Unlike the floating-button helpers,
     * it does not check menu visibility.
     */
    public void setSortBtn(MenuItem2 curMenu) {

        if(getCurrentMenuItem(curMenu).chgOrgaPropCd != null && getCurrentMenuItem(curMenu).chgOrgaPropCd.equalsIgnoreCase("CARD"))
        {

            if(getActivity() instanceof MainActivity)
                ((MainActivity)getActivity()).hideSortBtn();

        }
        else{
            if(getActivity() instanceof MainActivity)
            {
                // LIVE가 아니고 정렬방식이 있을 때만 정렬버튼을 표출한다.
                if(getCurrentMenuItem(curMenu).eMenu_Type != BtvCodeEnums.ServiceCategory.LIVE && sortMethod != null) {
                    ((MainActivity)getActivity()).showSortBtn(sortMethod);

                }else{
                    ((MainActivity)getActivity()).hideSortBtn();
                }
            }
        }
    }

    /**
     * Shows MainActivity's sort button with the current sortMethod; it is skipped while the page
     * is hidden, so a background page does not change the button.
     */
    private void showFloatingSortButton() {
        if (!isMenuVisible()) {
            Tracer.d(TAG, "showFloatingSortButton() ignore...");
            return;
        }

        if (sortMethod == null) {
            hideFloatingSortButton();
        }

        final FragmentActivity activity = getActivity();
        if(activity != null && activity instanceof MainActivity) {
            Tracer.d(TAG, "showFloatingSortButton()");
            final MainActivity mainActivity = (MainActivity)activity;
            mainActivity.showSortBtn(sortMethod);
        }
    }

    private void hideFloatingSortButton() {
        // A hidden page leaves the button as the visible page set it.
        if (!isMenuVisible()) {
            Tracer.d(TAG, "hideFloatingSortButton() ignore...");
            return;
        }

        final FragmentActivity activity = getActivity();
        if(activity != null && activity instanceof MainActivity) {
            Tracer.d(TAG, "hideFloatingSortButton()");
            final MainActivity mainActivity = (MainActivity)activity;
            mainActivity.hideSortBtn();
        }
    }

    /**
     * Replaces every row below the headers with the cards of menu. RK menus need no request: the
     * ranking row is added and shown at once. Other menus read their cached sort method, set
     * requesting and fetch cards; the callback turns each card into a content, special or empty
     * row, lets setupSportsCard add the menu's extra rows, updates the sort button and clears
     * requesting. A call made while another request runs is dropped.
     */
    private void requestCardList(MenuItem2 menu) {

        if (menu == null) {
            Tracer.e(TAG, "menu is null");
            return;
        }

        if (requesting) {
            Tracer.w(TAG, "now requesting... ignore this invocation");
            return;
        }

        // Set before the rows are cleared, because the holders and empty-card texts built
        // afterwards read selectedMenu.
        selectedMenu = menu;

        // 헤더 아래 항목 제거
        sportsAdapter.clearItemsBelowHeaders2();

        if ("RK".equals(menu.sportsOrgaPropCode)) {

            setupSportsCard(menu, sportsAdapter);
            hideFloatingSortButton();
            sportsAdapter.notifyDataSetChanged();

        } else {

            requesting = true;

            // menu
            String menuId = menu.menuId;

            // method
            sortMethod = Btvmobile.getInstance().getSortMethodFromCache(menuId);

            // log
            String menuName = getMenuName();
            Tracer.d(TAG, "requestCardList() " + menuId + " [" + menuName + "]");
            Tracer.d(TAG, "menu.sportsOrgaPropCode : " + menu.sportsOrgaPropCode);
            Tracer.d(TAG, "menu.sportsItemCode : " + menu.sportsItemCode);
            Tracer.d(TAG, "menu.eMenu_Type : " + menu.eMenu_Type);
            Tracer.d(TAG, "menu.eOrganize_Type : " + menu.eOrganize_Type);
            Tracer.d(TAG, "menu.chgOrgaPropCd : " + menu.chgOrgaPropCd);
            Tracer.d(TAG, "mSortMethod : " + sortMethod);

            startLoading();

            cardRequester.requestCardList(
                    menuId,
                    sortMethod,
                    new CardRequester.CardResultListener() {
                        @Override
                        public void onCardInfoResult(List<CardInfo> cardInfos) {
                            // A result that arrives after the fragment is detached is ignored.
                            if (isAdded()) {
                                Tracer.d(TAG, "requestCardList::onCardInfoResult()");

                                if (cardInfos != null && !cardInfos.isEmpty()) {
                                    for (CardInfo info : cardInfos) {
                                        // 빈 카드도 빈 카드뷰로 추가
                                        if (info.contents == null || info.contents.isEmpty()) {

                                            // A card without contents still gets a row: the empty
                                            // placeholder, titled with the card's headline tag
                                            // when it has one.
                                            EmptyCardParams emptyCardParams = emptyParamsForCard(info);
                                            SportsItem sportsItem = new SportsItem(SportsItem.TYPE_EMPTY_CARD, emptyCardParams);
                                            sportsAdapter.addItem(sportsItem);

                                        } else {

                                            int type = SportsItem.TYPE_CARD_CONTENT;
                                            // Special cards use their own row type, so
                                            // onCreateViewHolder builds a SpecialCardView for
                                            // them.
                                            if (info.isSpecialCard) {
                                                type = SportsItem.TYPE_SPECIAL_CARD_CONTENT;
                                            }
                                            SportsItem sportsItem = new SportsItem(type, info);
                                            sportsAdapter.addItem(sportsItem);
                                        }
                                    }

                                    // 정렬버튼과 함께 설정
                                    if (setupSportsCard(selectedMenu, sportsAdapter) && getCurrentMenuItem(selectedMenu).eMenu_Type != BtvCodeEnums.ServiceCategory.LIVE) {
                                        // setupSportsCard runs after the card rows, so the rows it
                                        // appends land after the cards and the rows it inserts
                                        // land among or above them; only RP menus that are not
                                        // LIVE get the button.
                                        showFloatingSortButton();
                                    } else {
                                        hideFloatingSortButton();
                                    }

                                } else {

                                    // 정렬버튼과 함께 설정
                                    if (setupSportsCard(selectedMenu, sportsAdapter) && getCurrentMenuItem(selectedMenu).eMenu_Type != BtvCodeEnums.ServiceCategory.LIVE) {
                                        showFloatingSortButton();
                                    } else {
                                        hideFloatingSortButton();
                                    }
                                }

                                // One full refresh covers every row removed or added since the
                                // clear.
                                sportsAdapter.notifyDataSetChanged();

                                stopLoading();

                                // flag
                                requesting = false;
                            }
                        }
                    }
            );
        }
    }

    private void requestCardContentsDefault(CardInfo cardInfo) {
        // More contents without league, team or date filters.
        requestCardContents(cardInfo, null, null, null);
    }

    /**
     * Fetches more contents for one card. It shares the requesting flag with the list requests, so
     * it is dropped while any of them runs. The callback refreshes only that card's content
     * adapter and, for cards paged by a more button rather than by scrolling, shows the button
     * only while more contents remain; the list rows are not rebuilt.
     */
    private void requestCardContents(CardInfo cardInfo, String leagueCode, String teamCode, String date) {

        if (requesting) {
            Tracer.w(TAG, "now requesting... ignore this invocation [" + getMenuName() + "]");
            return;
        }

        // log
        Tracer.d(TAG, "requestCardContents() " + leagueCode + ", " + teamCode + ", " + date + " [" + getMenuName() + "]");

        requesting = true;

        // start progress
        startLoading();

        cardRequester.requestCardContents(
                cardInfo,
                leagueCode,
                teamCode,
                date,
                sortMethod,
                new CardRequester.CardResultListener() {

                    // more
                    @Override
                    public void onCardInfoResult(List<CardInfo> cardInfoList) {
                        if (isAdded()) {

                            // log..
                            Tracer.d(TAG, "requestCardContents::onCardInfoResult()");

                            // notify
                            if (cardInfo.cardContentAdapter != null) {
                                cardInfo.cardContentAdapter.notifyDataSetChanged();
                            }

                            // 더보기 버튼
                            if (cardInfo.cardView!= null && !cardInfo.useMoreContentRequestByScroll()) {
                                int visibility = cardInfo.hasMoreCardContent() ? View.VISIBLE : View.GONE;
                                cardInfo.cardView.setMoreButtonVisibility(visibility);
                            }

                            // 로딩 종료
                            stopLoading();

                            // flag
                            requesting = false;
                        }
                    }
                }
        );
    }

    /**
     * Fetches cards for a league, team and date. With resetMenu true it starts the menu over: rows
     * below the headers are cleared at once, CARD and LIVE menus get no sort method, and after the
     * result setupSportsCard adds the selector or schedule rows. With resetMenu false (a date pick
     * or sort change), the rows stay until the result arrives, then only the rows below the date
     * selector are replaced, and the ids of card rows above the selector are sent as a parameter
     * map.
     */
    private void requestCardListWithExtraParams(MenuItem2 menu, String leagueCode, String teamCode, String gameDate, boolean resetMenu) {

        if (menu == null) {
            Tracer.e(TAG, "menu is null");
            return;
        }

        Tracer.d(TAG, "requestCardListWithExtraParams() " + leagueCode + ", " + teamCode + ", "
                + gameDate + ", " + resetMenu + " [" + getMenuName() + "]");
        Tracer.d(TAG, "menu.chgOrgaPropCd : " + menu.chgOrgaPropCd);

        // The busy check comes before any state change, so a dropped call leaves selectedMenu and
        // the rows untouched.
        if (requesting) {
            Tracer.w(TAG, "now requesting... ignore this invocation");
            return;
        }

        requesting = true;

        // menu
        String menuId = menu.menuId;

        if (resetMenu) {
            selectedMenu = menu;
            sportsAdapter.clearItemsBelowHeaders2();

            // CARD menus, and non-CARD menus that are LIVE, are forced to no sort method; other
            // menus keep whatever is cached for them.
            if(!selectedMenu.chgOrgaPropCd.equalsIgnoreCase("CARD")) {
                if(selectedMenu.eMenu_Type == BtvCodeEnums.ServiceCategory.LIVE) {
                    sortMethod = null;
                    Btvmobile.getInstance().putSortMethodIntoCache(selectedMenu.menuId, sortMethod);
                }
            }
            else
            {
                sortMethod = null;
                Btvmobile.getInstance().putSortMethodIntoCache(selectedMenu.menuId, sortMethod);
            }

            // Read back from the cache, so a method stored earlier for this menu by
            // applySortMethod or the sort receiver is reused.
            sortMethod = Btvmobile.getInstance().getSortMethodFromCache(selectedMenu.menuId);

        }


        // start progress
        startLoading();

        // requestions
        Map<String, Object> map = (resetMenu ? null : sportsAdapter.getMenuParamMap());
        // A reset sends no map, because no card rows are left to describe.
        cardRequester.requestCardList(
                menuId,
                leagueCode,
                teamCode,
                gameDate,
                map,
                sortMethod,
                new CardRequester.CardResultListener() {
                    @Override
                    public void onCardInfoResult(List<CardInfo> cardInfoList) {
                        if (isAdded()) {
                            if (!resetMenu) {
                                // Rows for the previous date are removed only now, so the old
                                // cards stay visible while the request runs.
                                sportsAdapter.clearItemsBelowDateSelector();
                            }
                            Tracer.d(TAG, "requestCardListWithExtraParams::onCardInfoResult()");

                            if (cardInfoList != null && !cardInfoList.isEmpty()) {

                                for (CardInfo info : cardInfoList) {
                                    // 빈 카드도 빈 카드뷰로 추가
                                    if (info.contents == null || info.contents.isEmpty()) {
                                        // 카드 데이터 없음
                                        EmptyCardParams emptyCardParams = emptyParamsForCard(info);
                                        SportsItem emptyCardSportsItem = new SportsItem(SportsItem.TYPE_EMPTY_CARD, emptyCardParams);
                                        sportsAdapter.addItem(emptyCardSportsItem);

                                    } else {
                                        int type = SportsItem.TYPE_CARD_CONTENT;
                                        if (info.isSpecialCard) {
                                            type = SportsItem.TYPE_SPECIAL_CARD_CONTENT;
                                        }
                                        SportsItem sportsItem = new SportsItem(type, info);
                                        sportsAdapter.addItem(sportsItem);
                                    }
                                }

                            } else {
                                // 카드가 없는 경우에도 카드 형태로 플레이스홀더를 추가해준다(내용물은 빈카드뷰)
                                EmptyCardParams emptyCardParams = defaultEmptyCardParams();
                                // An empty result still shows one placeholder here, whereas
                                // requestCardList leaves that to setupSportsCard.
                                SportsItem emptyCardSportsItem = new SportsItem(SportsItem.TYPE_EMPTY_CARD, emptyCardParams);
                                sportsAdapter.addItem(emptyCardSportsItem);
                            }

                            // Extra rows are added only on a reset; on a date change, the selector
                            // and schedule rows already exist.
                            if (resetMenu) {
                                if (setupSportsCard(selectedMenu, sportsAdapter)
                                        && getCurrentMenuItem(selectedMenu).eMenu_Type != BtvCodeEnums.ServiceCategory.LIVE) {
                                    showFloatingSortButton();
                                } else {
                                    hideFloatingSortButton();
                                }
                            }

                            //notify
                            sportsAdapter.notifyDataSetChanged();

                            stopLoading();

                            // flag
                            requesting = false;
                        }
                    }
                }
        );
    }

    /**
     * Holds the ordered rows: header rows (sub-menu bar, team header, banner) first, then the card
     * area. The mutators never notify, so callers call notifyDataSetChanged after each batch. A
     * row's type chooses its holder, and the holder reads the row's data object.
     */
    class SportsAdapter extends RecyclerView.Adapter<SportsItemHolder> {

        //items
        private List<SportsItem> items = new ArrayList<>();

        // add item
        private void addItem(SportsItem item) {
            items.add(item);
        }

        private void insertItem(int position, SportsItem item) {
            // Follows List.add, so a position beyond the current size throws
            // IndexOutOfBoundsException.
            items.add(position, item);
        }

        // remove item
        private void removeRankingFragment() {
            // Removes the ranking child fragment at once; transaction errors are printed and
            // ignored, and the reference is cleared in every case, so the next attached ranking
            // row creates a new fragment.
            if(rankingFragment != null && isAdded()) {

                Tracer.d(TAG, "removeRankingFragmentIfNeeded()");
                try {
                    FragmentManager fragmentManager = getChildFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(rankingFragment);
                    // commitAllowingStateLoss lets the removal run even after state was saved, and
                    // executePendingTransactions applies it before returning.
                    transaction.commitAllowingStateLoss();
                    fragmentManager.executePendingTransactions();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            rankingFragment = null;
        }

        private void removeAdBanner2() {

            // log
            Tracer.d(TAG, "removeAdBanner()");

            // Rows are scanned from the end, so removing one index does not shift entries still to
            // be checked; nothing happens while the fragment is not added.
            if (isAdded()) {

                int size = items.size();

                for (int i = size - 1; i >= 0; i--) {
                    SportsItem holder = items.get(i);
                    if (holder.type == SportsItem.TYPE_AD_BANNER) {
                        items.remove(i);
                        Tracer.d(TAG, "removeAdBanner() ad. banner removed!");
                    }
                }
            }
        }

        // clear
        private void clearItems2() {
            // Empties the whole list, headers included; only onDestroy calls it.
            Tracer.d(TAG, "clearItems()");

            // clear
            items.clear();

            // Clearing the tags and dropping the selector and schedule references forces a fresh
            // setSportsType if those views are bound again.
            if (dateSelector != null) {
                dateSelector.setTag(null);
            }
            dateSelector = null;
            if (scheduleView != null) {
                scheduleView.setTag(null);
            }
            scheduleView = null;
            removeRankingFragment();
        }

        /**
         * Returns the index just after the last header row, scanning from the end, or 0 when there
         * is no header. Example: sub-menu bar, team header, card, card gives 2.
         */
        private int getInsertPosition() {
            int position = -1;
            boolean found = false;
            int size = items.size();

            for (int i = size - 1; i >= 0; i--) {
                SportsItem item = items.get(i);
                switch (item.type) {
                    case SportsItem.TYPE_THREE_DEPTH_MENU:
                    case SportsItem.TYPE_TEAM_SETTING:
                    case SportsItem.TYPE_AD_BANNER:
                        position = i;
                        found = true;
                        break;
                    default:
                        break;
                }
                if (found) {
                    break;
                }
            }
            return position + 1;
        }

        private void clearItemsBelowHeaders2() {
            // Removes every non-header row wherever it sits, walking backwards to keep the indices
            // stable, then forgets the date selector, schedule view and ranking fragment tied to
            // the old menu.
            Tracer.d(TAG, "clearItemsBelowHeaders()");

            // clear
            for (int i = items.size() - 1; i >= 0; i--) {
                SportsItem item = items.get(i);
                int type = item.type;
                if (type != SportsItem.TYPE_THREE_DEPTH_MENU
                        && type != SportsItem.TYPE_TEAM_SETTING
                        && type != SportsItem.TYPE_AD_BANNER) {

                    items.remove(i);
                }
            }

            if (dateSelector != null) {
                dateSelector.setTag(null);
            }
            dateSelector = null;
            if (scheduleView != null) {
                scheduleView.setTag(null);
            }
            scheduleView = null;
            removeRankingFragment();
        }

        // 날짜 선택기 아래의 항목 제거
        private void clearItemsBelowDateSelector() {
            // Removes rows from the end back to the last date selector, which stays, as do any
            // header rows met on the way; without a selector, everything except the headers goes.
            // The ranking fragment is removed either way.
            for(int i = items.size() - 1; i >= 0; i--) {
                SportsItem item = items.get(i);
                int type = item.type;
                if(type == SportsItem.TYPE_DATE_SELECTOR) {
                    break;
                }
                if (type != SportsItem.TYPE_THREE_DEPTH_MENU
                        && type != SportsItem.TYPE_TEAM_SETTING
                        && type != SportsItem.TYPE_AD_BANNER) {
                    items.remove(i);
                }
            }

            removeRankingFragment();
        }

        // map
        private Map<String, Object> getMenuParamMap() {
            // Builds a map whose keys are the menu ids of normal card rows above the first date
            // selector, each with a fresh placeholder object as value; special and empty cards are
            // left out, and repeated ids collapse into one key.
            Map<String, Object> paramMap = new HashMap<>();
            String menuId;
            for (SportsItem item : items) {
                if (item.type == SportsItem.TYPE_CARD_CONTENT) {
                    CardInfo cardInfo = (CardInfo) item.data;
                    menuId = cardInfo.menuId;
                    paramMap.put(menuId, new Object());
                } else if(item.type == SportsItem.TYPE_DATE_SELECTOR) {
                    break;
                }
            }
            return paramMap;
        }

        // holder
        @Override
        public SportsItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Sub-menu bar, team header, card, schedule and selector views are built in code;
            // banner, empty-card and ranking rows inflate layouts.
            Tracer.d(TAG, "onCreateViewHolder() " + viewType);

            //set view
            Context context = parent.getContext();
            View view;

            SportsItemHolder holder = null;

            switch (viewType) {
                case SportsItem.TYPE_THREE_DEPTH_MENU:
                {
                    ThreeDepthMenuView v = new ThreeDepthMenuView(context);
                    holder = new ThreeDepthMenuHolder(v);
                }
                break;
                case SportsItem.TYPE_TEAM_SETTING:
                {
                    MyTeamHeader v = new MyTeamHeader(context);
                    holder = new MyTeamHeaderHolder(v);
                }
                break;
                case SportsItem.TYPE_AD_BANNER:
                {
                    view = LayoutInflater.from(context).inflate(R.layout.content_item_banner, parent, false);
                    holder = new AdvertisementHolder(view);
                }
                break;
                case SportsItem.TYPE_CARD_CONTENT:
                {
                    NormalCardView normalCardView = new NormalCardView(parent.getContext(), SportsDefaultFragment.this);
                    holder = new GeneralCardHolder(normalCardView);
                }
                break;
                case SportsItem.TYPE_SPECIAL_CARD_CONTENT:
                {
                    SpecialCardView normalCardView = new SpecialCardView(parent.getContext(), SportsDefaultFragment.this);
                    holder = new GeneralCardHolder(normalCardView);
                }
                break;
                case SportsItem.TYPE_EMPTY_CARD:
                {
                    view = LayoutInflater.from(context).inflate(R.layout.card_content_empty, parent, false);
                    holder = new EmptyCardHolder(view);
                }
                break;
                case SportsItem.TYPE_SCHEDULE:
                case SportsItem.TYPE_SCHEDULE_TODAY: {
                    // TYPE_SCHEDULE_TODAY 는 오늘 스케쥴만 표시
                    CardViewTodayScheduleType scheduleTypeView = new CardViewTodayScheduleType(parent.getContext());
                    // Both schedule types share one view class; the flag limits it to today's
                    // schedule.
                    holder = new ScheduleCardHolder(scheduleTypeView, viewType==SportsItem.TYPE_SCHEDULE_TODAY);
                }
                break;
                case SportsItem.TYPE_DATE_SELECTOR:
                {
                    ODateMultipleSelector view2 = new ODateMultipleSelector(parent.getContext());
                    holder = new DateSelectorHolder(view2);
                }
                break;
                case SportsItem.TYPE_KBO_RANKING:
                {
                    int id = R.layout.fragment_container;
                    view = LayoutInflater.from(context).inflate(id, parent, false);
                    // The sports code decides which ranking fragment the holder creates on attach.
                    holder = new RankingFragmentHolder(view, "KBO");
                }
                break;
                case SportsItem.TYPE_MLB_RANKING:
                {
                    int id = R.layout.fragment_container;
                    view = LayoutInflater.from(context).inflate(id, parent, false);
                    holder =  new RankingFragmentHolder(view, "MLB");
                }
                break;

            }
            return holder;
        }

        // bind view
        @Override
        public void onBindViewHolder(SportsItemHolder holder, int position) {
            SportsItem item = items.get(position);
            // Each holder gets only the row's data object, since the row type has already chosen
            // the holder.
            holder.bindData2(item.data);
        }

        // item count
        @Override
        public int getItemCount() {
            return items.size();
        }

        // get view type
        @Override
        public int getItemViewType(int position) {
            // Returns -1 for an empty list instead of reading position; setupSportsCard calls this
            // with the last index right after an insert, so the list is not empty there.
            int type = -1;
            if (items!=null && !items.isEmpty()) {
                SportsItem item = items.get(position);
                type = item.type;
            }
            return type;
        }
    }

    /**
     * Base of every row holder: bindData2 receives SportsItem.data and casts it to whatever that
     * row type carries.
     */
    abstract class SportsItemHolder extends RecyclerView.ViewHolder {
        public SportsItemHolder(View itemView) {
            super(itemView);
        }
        protected abstract void bindData2(Object data);
    }


    /**
     * Serves both normal and special card rows; the view must implement CardViewGeneralType, and
     * the data is the row's CardInfo.
     */
    class GeneralCardHolder extends SportsItemHolder {

        public GeneralCardHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData2(Object data) {
            ((CardViewGeneralType)itemView).updateCardInfo((CardInfo)data);
        }
    }

    class EmptyCardHolder extends SportsItemHolder {

        @Bind(R.id.tv_title) TextView title;
        @Bind(R.id.tv_empty_message) TextView emptyMessage;

        public EmptyCardHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void bindData2(Object data) {
            // The title is hidden first because holders are reused, and a previous row may have
            // shown one.
            title.setVisibility(View.GONE);

            // Data that is not EmptyCardParams leaves the message text as the reused view had it.
            if(data == null || !(data instanceof EmptyCardParams)) return;
            EmptyCardParams params = (EmptyCardParams) data;
            if(params != null) {
                if(!TextUtils.isEmpty(params.cardTitle)) {
                    title.setText(params.cardTitle);
                    title.setVisibility(View.VISIBLE);
                }
                emptyMessage.setText(params.message != null ? params.message : "");
            }

        }
    }

    class ThreeDepthMenuHolder extends SportsItemHolder {

        public ThreeDepthMenuHolder(View itemView) {
            super(itemView);
        }

        /**
         * The menu is set up once per holder; later rebinds, such as the notifyDataSetChanged
         * after each request, leave the bar and its selection untouched.
         */
        boolean bound;
        @Override
        protected void bindData2(Object data) {
            if (!bound) {
                MenuData menuData = (MenuData) data;
                threeDepthMenuView = (ThreeDepthMenuView)itemView;

                // Highlights the sub-menu parked in selectedMenu, by selectThirdMenu or an earlier
                // selection, and otherwise index 0.
                int selectedIndex = 0;
                if (selectedMenu != null) {
                    selectedIndex = menuData.getKeyIndex(selectedMenu.menuId);
                }

                Tracer.d(TAG, "ThreeDepthMenuHolder::bindData() selectedIndex : " + selectedIndex);

                threeDepthMenuView.setMenu(menuData, selectedIndex, menuSelectListener);

                bound = true;
            }
        }

        /**
         * Runs the whole switch to a sub-menu: banner, team and date values, sort method, then the
         * card request, and finally a log that includes the sub-menu.
         */
        private CardHeaderMenu.MenuSelectListener menuSelectListener = new CardHeaderMenu.MenuSelectListener() {

            @Override
            public void onSelectMenu(String key, String name, int index, boolean sameMenuCheck) {
                Tracer.d(TAG, "onSelectMenu key : " + key + ", name : " + name + ", index : " + index + "  [" + getMenuName() + "]");

                MenuItem2 smm = null;

                // cache menu item
                if (menuItem != null) {
                    smm = menuItem.findMenu(key);
                    if (smm != null) {

                        // 같은 메뉴를 선택한 거라면 리턴
                        if (sameMenuCheck && selectedMenu != null
                                && selectedMenu.menuId.equals(smm.menuId)) {
                            // With sameMenuCheck set, selecting the sub-menu already shown does
                            // nothing.
                            return;
                        }

                        // 광고 배너
                        hasAdBanner = setupAdvertisementBanner(smm);

                        // 응원팀
                        final String subId = getSupportTeamParam(smm);

                        // 날짜 쿼리
                        final String today = makeTodayParameter(smm);

                        // 정렬방식 조정~
                        applySortMethod(smm);

                        // Sub-menus without a date value go to requestCardList; the others reset
                        // the list through the dated request.
                        if (TextUtils.isEmpty(today)) {
                            // 카드 요청
                            requestCardList(smm);
                        } else {
                            // 스케쥴이 있는 스포츠 요청
                            requestCardListWithExtraParams(smm, null, subId, today, true);
                        }
                    }
                }

                // 로깅
                if (smm != null && isMenuVisible()) {
                    if (isMenuVisible()) {
                        sendLogging(true, true);
                    }
                }
            }
        };
    }

    /**
     * Sets up the banner pager once per fragment: the first holder creates bannerController, and
     * later holders leave their pager as inflated. It relies on the sports banner contents that
     * setupAdvertisementBanner checked before adding the row; rolling stops in onPause and
     * restarts in onResume.
     */
    class AdvertisementHolder extends SportsItemHolder {

        @Bind(R.id.v_content_item_banner_top_margin) View topMargin;
        @Bind(R.id.view_pager_content_item_banner) ViewPager pager;
        @Bind(R.id.v_content_item_banner_bottom_margin) View bottomMargin;

        public AdvertisementHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            ContentListResult sportsBannerInfo = appInstance.getSportsBannerInfo();
            if (bannerController == null) {
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) BannerUtils.getBannerHeight(getContext()));
                // The pager gets the height BannerUtils computes, and both margin views are
                // hidden.
                pager.setLayoutParams(layoutParams);

                bannerController = new BannerManager(getBaseActivity(), pager, sportsBannerInfo.contentList);
                bannerController.setServiceMenuType(BtvCodeEnums.MenuType.SERVICE_MENU_TYPE_SPORTS);

                topMargin.setVisibility(View.GONE);
                bottomMargin.setVisibility(View.GONE);

                bannerController.bindView();
                bannerController.startBannerRolling();

            }
        }

        @Override
        protected void bindData2(Object data) {
        }
    }

    /**
     * Wires the team header's listener: its load callbacks drive the fragment's progress, and a
     * tap opens team selection (request 101), or login first (request 100) when logged out.
     */
    class MyTeamHeaderHolder extends SportsItemHolder {

        public MyTeamHeaderHolder(MyTeamHeader itemView) {
            super(itemView);
            itemView.setListener(headerListener);
            itemView.initTeamHeader();
        }

        public void doLoginForSelectKboTeam() {

            Intent intent = new Intent(getContext(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // Started for a result, so onActivityResult can move on to team selection after login.
            startActivityForResult(intent, 100);
        }

        @Override
        protected void bindData2(Object data) {
            // Published on bind so the login receiver and onResume can reach the header.
            myTeamHeader = (MyTeamHeader)itemView;
        }

        private MyTeamHeader.Listener headerListener = new MyTeamHeader.Listener() {
            @Override
            public void loadStart() {
                startLoading();
            }

            @Override
            public void loadEnd() {
                stopLoading();
            }

            @Override
            public void sendError(LoaderException e) {
                stopLoading();
                handleError(e);
            }

            @Override
            public void onClick() {
                if (Btvmobile.getIsLogin()) {

                    // 응원팀 선택
                    Intent intent = new Intent(getContext(), MyBaseballTeamActivity.class);
                    startActivityForResult(intent, 101);
                } else {
                    // 로그인 하고 응원팀 선택
                    doLoginForSelectKboTeam();
                }
            }
        };

    }

    /**
     * Hosts a KBO or MLB ranking child fragment inside the row's container, created when the
     * container attaches to the window and only when no ranking fragment exists yet.
     */
    class RankingFragmentHolder extends SportsItemHolder implements FragmentContainer.OnAttachedListener {

        @Bind(R.id.fl_fragment_container) FragmentContainer fragmentContainer;

        private String sportsType;

        public RankingFragmentHolder(View itemView, String sportsType) {
            super(itemView);
            Tracer.d(TAG, "RankingFragmentHolder()");
            ButterKnife.bind(this, itemView);
            this.sportsType = sportsType;
            fragmentContainer.setOnAttachedListener(this);
        }

        @Override
        protected void bindData2(Object data) {

        }

        @Override
        public void onAttachedToWindow() {
            Tracer.d(TAG, "RankingFragmentHolder::onAttachedToWindow() ");
            if (rankingFragment == null) {
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();

                // fragment
                BaseFragment fragment = null;
                if ("KBO".equals(sportsType)) {
                    // kbo fragment
                    fragment = new KboRankingFragment();
                } else if ("MLB".equals(sportsType)) {
                    // mlb fragment
                    fragment = new MlbRankingFragment();
                }

                if (fragment != null) {
                    transaction.replace(R.id.fl_fragment_container, fragment);
                    transaction.commitAllowingStateLoss();
                    // executePendingTransactions makes the fragment present in the container
                    // before rankingFragment records it.
                    fragmentManager.executePendingTransactions();

                    rankingFragment = fragment;
                }
            }
        }
    }

    /**
     * Binds schedule rows. The view's tag remembers the menu it was set up for, so a rebind with
     * the same selectedMenu skips setSportsType and keeps what it has loaded; clearing the tag, as
     * the login receiver does, forces a reload.
     */
    class ScheduleCardHolder extends SportsItemHolder {

        private boolean todayOnly;
        public ScheduleCardHolder(CardViewTodayScheduleType itemView, boolean todayOnly) {
            super(itemView);
            this.todayOnly = todayOnly;

        }

        @Override
        protected void bindData2(Object data) {
            CardViewTodayScheduleType view = (CardViewTodayScheduleType)itemView;
            if(!todayOnly)
                scheduleView = view;

            Object tag = view.getTag();
            if(tag != null && tag.equals(selectedMenu))
            {
                Tracer.d(TAG, "date selector bind in same menu.");
            }
            else {
                Tracer.d(TAG, "ScheduleCardHolder::bindData()");
                String sports = (String) data;
                Tracer.d(TAG, "sportsItemCode:" + sports);
                Tracer.d(TAG, "mTodayOnly:" + todayOnly);
                view.setSportsType(getBaseActivity(), sports, todayOnly);
                view.setTag(selectedMenu);
            }
        }
    }

    class DateSelectorHolder extends SportsItemHolder {

        public DateSelectorHolder(ODateMultipleSelector itemView) {
            super(itemView);
        }

        @Override
        protected void bindData2(Object data) {
            ODateMultipleSelector view = (ODateMultipleSelector)itemView;
            // Published on every bind, since the sort receiver and more-contents requests read the
            // selector's current league, team and date.
            dateSelector = view;

            Object tag = view.getTag();
            // Same tag rule as the schedule holder; the data is the selector mode Integer from
            // setupSportsCard, and the sports code comes from selectedMenu.
            if(tag != null && tag.equals(selectedMenu))
            {
                Tracer.d(TAG, "date selector bind in same menu.");
            }
            else {
                final int sportsType = ((Integer) data).intValue();
                Tracer.d(TAG, "view.setSportsType()");
                view.setSportsType(getBaseActivity(), selectedMenu.sportsItemCode, sportsType, selectorListener);
                view.setTag(selectedMenu);
            }
        }

        private ODateMultipleSelector.OnTimelineItemListener selectorListener = new ODateMultipleSelector.OnTimelineItemListener() {

            // A timeline pick requests the selected menu again with the chosen league, team and
            // date, keeping the rows above the selector.
            @Override
            public void OnNoticeTimelineItem(
                    String myTeam,      // 소속팀 - 코드
                    String myTeamName,  // 소속팀 - 이름
                    String smm,         // 현재 선택된 league type
                    String stringDate,
                    String verticalDate,
                    Calendar time       // 타임 라인에 있는 날짜 정보 객체
            ) {
                // log
                Tracer.d(TAG, "onNoticeTimeLineItem() " + myTeam + ", " + smm + ", " + verticalDate);

                // load cards
                requestCardListWithExtraParams(selectedMenu, smm, myTeam, verticalDate, false);
            }
        };
    }

    /**
     * One row of the list: type chooses the holder, and data carries MenuData, CardInfo,
     * EmptyCardParams, a sports item code String, a selector mode Integer or nothing, depending on
     * the type. The first three types are header rows that the row-clearing methods keep.
     */
    private static class SportsItem {
        private static final int TYPE_THREE_DEPTH_MENU = 0;
        private static final int TYPE_TEAM_SETTING = 1;
        private static final int TYPE_AD_BANNER = 2;
        private static final int TYPE_CARD_CONTENT = 3;
        private static final int TYPE_SPECIAL_CARD_CONTENT = 4;
        private static final int TYPE_SCHEDULE = 6;
        private static final int TYPE_SCHEDULE_TODAY = 7;
        private static final int TYPE_DATE_SELECTOR = 8;
        private static final int TYPE_KBO_RANKING = 9;
        private static final int TYPE_MLB_RANKING = 10;
        private static final int TYPE_EMPTY_CARD = 11;

        private int type;
        private Object data;

        private SportsItem() {

        }

        private SportsItem(int type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    /**
     * Adds row spacing converted from dp by display density: at density 3, 8 dp gives 24 px
     * between rows and 69 dp gives 207 px below the last row. The sub-menu bar gets no spacing,
     * and the first row gets top spacing only when no sub-menu bar view exists.
     */
    private class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;
        private final int bottomSpacing;
        public SpacingItemDecoration(Context context, int spacing, int bottomSpacing) {
            final float scale = context.getResources().getDisplayMetrics().density;
            this.spacing = (int)(spacing * scale);
            this.bottomSpacing = (int)(bottomSpacing * scale);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            int size = parent.getAdapter().getItemCount();
            final int type = parent.getAdapter().getItemViewType(pos);
            switch(type) {
                case SportsItem.TYPE_THREE_DEPTH_MENU: {
                    // 3depth 메뉴에는 여백 없음
                    outRect.top = 0;
                    outRect.bottom = 0;
                    break;
                }
                default:{
                    if(pos == 0) {
                        if(threeDepthMenuView == null)
                            outRect.top = spacing;
                    }
                    // --size turns the count into the last index, so the last row takes
                    // bottomSpacing instead of spacing.
                    if(pos == --size) {
                        outRect.bottom = bottomSpacing;
                    } else {
                        outRect.bottom = spacing;
                    }
                    break;
                }
            }
        }
    }

    /**
     * message starts as the empty string; a null or empty cardTitle means no title line is shown.
     */
    private static class EmptyCardParams {
        String message = "";
        String cardTitle;
    }

}
