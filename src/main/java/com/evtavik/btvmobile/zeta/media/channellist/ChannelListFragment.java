/*
 * Shows the live TV channel list as one ViewPager page and tab per live TV sub-menu. The menu tree
 * comes from MenuManager and channel lists from EPGManager's cache; buildChannelMenus turns them
 * into MenuSection cards for ChannelListPagerAdapter. The reloadData flag decides what a
 * successful EPG load does: while true it builds the whole view through bindView, and once false
 * it only swaps the pager items through reloadChannelMenus. Pull-to-refresh, tab reselection and
 * local broadcasts start these reloads. The RecyclerView scroll listener and the pager listener
 * together decide when pull-to-refresh is enabled.
 */
package com.evtavik.btvmobile.zeta.media.channellist;

import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.ViewUnbinder;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.card.CardInfoBuilder;
import com.evtavik.btvmobile.zeta.media.card.MenuSection;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_001;

import java.util.ArrayList;
import java.util.List;

/**
 * TV 프로그램 채널 리스트 화면을 보여주는 Fragment 클래스
 *
 */
public class ChannelListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument key for the media ID, read in onCreate and handed to the pager adapter in bindView.
     */
    public final static String ARG_CURRENT_MEDIA_ID = "ARG_CURRENT_MEDIA_ID";

    /** 엔트리 메뉴 ID */
    public final static String ARG_CURRENT_MENU_ID = "ARG_CURRENT_MENU_ID";

    /** 키즈락 체크 결과 값 */
    public static final String ARG_KIDS_LOCK_CHECK_RESULT = "ARG_KIDS_LOCK_CHECK_RESULT";

    private static final String TAG = "ChannelListFragment";

    /** Live Tab view pager */
    private ViewPager viewPager;

    /** Live Tab layout */
    private TabLayout tabLayout;

    /** Pull down refresh layout */
    private SwipeRefreshLayout refreshLayout = null;

    /** 현재 탭 Index */
    private int currentPage = 0;

    /** 메뉴 매니저 */
    private MenuManager menuRepository;

    /** Live TV 메뉴 */
    private MenuManager.MenuItem2 liveTvMenu;

    /** Live tab을 갱신하기 위한 plag (true : 갱신처리 함 값 )*/
    private boolean reloadData = true;

    /** tab menu 정보 */
    private List<MenuSection> channelMenus;

    /** Live tab Adapter */
    private ChannelListPagerAdapter pagerAdapter;

    /** 기본 채널 tab index */
    private int defaultPage = 0;

    /** 현재 미디어 ID */
    private String currentMediaId;

    /** 화면 처음 생성시 이동할 메뉴 ID */
    private String currentMenuId;

    /**
     * Passed to logCurrentPage and replaced by its return value. onActivityCreated resets it to
     * true, and page changes always log with true.
     */
    private boolean pageLogged = true;

    /**
     * Set in onStop from Btvmobile.isPopupPlay(); while it is true, the next onStart skips page
     * logging.
     */
    private boolean wasPopupPlaying = false;

    /** 키즈락 체크 결과 값 */
    private int kidsLockCheckResult;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogWriter.debug(TAG, "onCreate()");

        // Arguments are optional; without them both IDs stay null and kidsLockCheckResult keeps
        // its default of 0.
        final Bundle arguments = getArguments();
        if (arguments != null) {
            currentMediaId = arguments.getString(ARG_CURRENT_MEDIA_ID);
            currentMenuId = arguments.getString(ARG_CURRENT_MENU_ID);
            kidsLockCheckResult = arguments.getInt(ARG_KIDS_LOCK_CHECK_RESULT);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LogWriter.debug(TAG, "onActivityCreated()");

        // Reset for each new view so the next onStart logs the page with true.
        pageLogged = true;

        menuRepository = MenuManager.getInstance();
        // Null when the menu tree is not loaded yet, which selects the menu-request path below.
        liveTvMenu = menuRepository.findLiveTvMenu();

        // While reloadData is true there are three paths: no live menu requests the menu tree
        // first, no EPG cache requests EPG, and otherwise a forced EPG request runs. Each
        // successful path ends in bindView, either here or through epgLoader while reloadData is
        // still true. When reloadData is false, the view is bound straight from the data already
        // held.
        if (reloadData) {
            if (liveTvMenu == null) {
                startLoading();
                requestMenuTree();
            } else {
                if (hasNoCache()) {
                    startLoading();
                    requestEpgAll();
                } else {
                    // Forced, so the isEpgRefreshAllowed check is bypassed and the loading
                    // indicator is shown.
                    if (! requestEpgData(true, true)) {
                        bindView();

                        reloadData = false;
                    }
                }
            }
        } else {
            bindView();
        }

        // Registered for each new view and unregistered in onDestroyView, so registration and
        // removal stay paired over the view's lifetime.
        registerLiveReceiver();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStart() {
        super.onStart();

        LogWriter.debug(TAG, "onStart()");

        // Page logging is skipped after popup playback and when the app has just returned to the
        // foreground.
        if (!wasPopupPlaying && Btvmobile.getInstance().getAppStatus() != Btvmobile.AppStatus.RETURNED_TO_FOREGROUND) {
            pageLogged = logCurrentPage(pageLogged);

            wasPopupPlaying = false;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStop() {
        super.onStop();

        LogWriter.debug(TAG, "onStop()");

        wasPopupPlaying = Btvmobile.getInstance().isPopupPlay();
    }


    @Override
    public void onDestroyView() {
        LogWriter.debug(TAG, "onDestroyView()");

        // Runs before super.onDestroyView so getView() still returns the view tree.
        ViewUnbinder.unbindReferences(getView());

        unregisterLiveReceiver();

        // Cancels any pending EPG request made through epgLoader; its callbacks also return early
        // once isDestroyView() holds.
        epgLoader.cancelRequest();

        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    protected void initViews() {

        viewPager = (ViewPager) findView(R.id.view_pager_fragment_live_whole_channel);
        viewPager.addOnPageChangeListener(pageChangeListener);

        tabLayout = (TabLayout) findView(R.id.layout_home_sub_menu_tab);

        refreshLayout = (SwipeRefreshLayout) findView(R.id.swipe_container);
        // Starts disabled; only mRefreshScrollListener enables it, when a list shows its first
        // item fully.
        refreshLayout.setEnabled(false);
    }

    /**
     * Stored for the next bindView and also pushed at once to a live adapter. The zapping
     * broadcast calls this.
     */
    public void setCurrentMediaId(String currentMediaId) {
        LogWriter.debug(TAG, "setCurrentMediaId() " + currentMediaId);

        this.currentMediaId = currentMediaId;
        if (pagerAdapter != null) {
            pagerAdapter.setCurrentMediaId(this.currentMediaId);
        }
    }

    /**
     * Only stored; it takes effect at the next bindView, which picks the tab whose menu ID
     * matches.
     */
    public void setCurrentMenuId(String currentMenuId) {
        LogWriter.debug(TAG, "setCurrentMenuId() " + currentMenuId);

        this.currentMenuId = currentMenuId;
    }

    //---------------------------------------------------------------------------------------------
    // Build View
    //---------------------------------------------------------------------------------------------

    /**
     * 화면 UI 표시 작업.
     */
    private void bindView() {
        LogWriter.debug(TAG, "bindView(()");

        // Rebuilt from the current EPG cache. Empty tabs other than LIVE_MY are dropped, so list
        // indices can differ from liveTvMenu.children.
        channelMenus = buildChannelMenus();

        MenuManager.getInstance();
        // Fallback page when currentMenuId is null or matches no tab. It is also the tab whose
        // reselection triggers an EPG refresh.
        defaultPage = MenuManager.findDefaultChildMenuIndex(liveTvMenu.id);

        if (currentMenuId != null) {
            // The loop leaves currentPage at the matching index, or at size when nothing matches.
            // Example: tabs [MY, ALL, RANK] with the ALL ID give 1, while an unknown ID ends at 3,
            // which equals size, so defaultPage is used.
            for (currentPage = 0; currentPage < channelMenus.size(); currentPage++) {
                if (currentMenuId.equals(channelMenus.get(currentPage).getMenuId())) {
                    break;
                }
            }
            if (currentPage == channelMenus.size()) {
                currentPage = defaultPage;
            }
        } else {
            currentPage = defaultPage;
        }

        String warningFormat = "currentCode : %s  mCurrentPage : " + currentPage;
        MTVUtils.printTrace(String.format(warningFormat, currentMenuId));

        // A new adapter is created on every bind, using the child fragment manager.
        pagerAdapter = new ChannelListPagerAdapter(getChildFragmentManager(), channelMenus);
        pagerAdapter.setCurrentMediaId(currentMediaId);
        pagerAdapter.setKidsLockCheckResult(kidsLockCheckResult);
        viewPager.setAdapter(pagerAdapter);

        // setupWithViewPager creates the tabs from the adapter, so setupTabViews must run after it
        // to attach custom views to those tabs.
        tabLayout.setupWithViewPager(viewPager);
        setupTabViews();
        tabLayout.setOnTabSelectedListener(tabSelectedListener);

        refreshLayout.setOnRefreshListener(this);

        String format = "currentCode : %s";
        MTVUtils.printTrace(String.format(format, currentPage));

        // Selected last, once the adapter, tabs and listeners are in place.
        viewPager.setCurrentItem(currentPage);
    }

    /**
     * Builds one MenuSection per live TV child, with cards numbered 0..n-1 in channel order.
     * Sections with a null or empty channel list are skipped unless organizationCode is LIVE_MY,
     * compared case-insensitively. Example: MY with 0 channels, ALL with 120 and a genre with 0
     * give [MY, ALL].
     */
    private List<MenuSection> buildChannelMenus() {
        List<MenuSection> menuSections = new ArrayList<>();

        for (MenuManager.MenuItem2 liveTvSubMenu : liveTvMenu.children) {
            // Card positions restart at 0 for each section.
            int position = 0;
            MenuSection section = new MenuSection(liveTvSubMenu);
            List<LiveChannel> data = getChannelList(liveTvSubMenu.organizationCode, liveTvSubMenu.channelGenreCode);
            if (data != null && !data.isEmpty()) {
                for (LiveChannel item : data) {
                    section.addChannelItem(CardInfoBuilder.getCardItemInfo(203, "4", position, item));
                    position++;
                }
            } else if (!"LIVE_MY".equalsIgnoreCase(liveTvSubMenu.organizationCode)) {
                // 채널이 없는 탭은 MY 채널 탭만 남긴다
                continue;
            }
            menuSections.add(section);
        }

        return menuSections;
    }

    /**
     * LIVE_MY, ALL and RANK map to dedicated EPGManager lists using case-sensitive matches. Any
     * other code falls back to a genre list, and only that branch uses channelGenreCode.
     */
    private List<LiveChannel> getChannelList(String organizationCode, String channelGenreCode) {
        LogWriter.debug(TAG, "getChannelList() " + organizationCode + ", " + channelGenreCode);

        EPGManager epgManager = EPGManager.getInstance();
        if ("LIVE_MY".equals(organizationCode)) {
            return epgManager.getFavoriteLiveChannelList();
        } else if ("ALL".equals(organizationCode)) {
            return epgManager.getAllLiveChannelList();
        } else if ("RANK".equals(organizationCode)) {
            return epgManager.getViewRankingLiveChannelList();
        } else {
            return epgManager.getGenreLiveChannelList(channelGenreCode);
        }
    }

    /**
     * Tab menu를 설정함(커스텀 뷰를 부여함)
     */
    private void setupTabViews() {
        // Tab i lines up with channelMenus[i] because the tabs come from the adapter built on that
        // list. Only the currentPage tab starts bold in c_151515; the rest keep the layout's
        // styling.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View view = View.inflate(getContext(), R.layout.layout_home_tab_menu, null);

            TextView tv = (TextView) view.findViewById(R.id.tv_layout_home_tab_menu);
            if (i == currentPage) {
                tv.setTypeface(null, Typeface.BOLD);
                tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_151515));
            }

            tv.setText(channelMenus.get(i).getMenuName());

            // getTabAt can return null, so the custom view is set only on an existing tab.
            if (tabLayout.getTabAt(i) != null) {
                tabLayout.getTabAt(i).setCustomView(view);
            }
        }
    }

    //---------------------------------------------------------------------------------------------
    // Listener
    //---------------------------------------------------------------------------------------------

    /**
     * 채널 필터 정보 Tablayout 선택시 갱신 작업
     */
    private final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The pager is synced before the null checks, so it moves even when the tab has no
            // custom view.
            viewPager.setCurrentItem(tabLayout.getSelectedTabPosition());

            if (tab == null) {
                return;
            }

            View view1 = tab.getCustomView();
            if (view1 == null) {
                return;
            }

            TextView tv = (TextView) view1.findViewById(R.id.tv_layout_home_tab_menu);
            tv.setTypeface(null, Typeface.BOLD);
            tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_151515));
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

            if (tab == null) {
                return;
            }

            View view = tab.getCustomView();
            if (view == null) {
                return;
            }

            // Reverts the label to normal weight and c_888888, mirroring onTabSelected.
            TextView tv = (TextView) view.findViewById(R.id.tv_layout_home_tab_menu);
            tv.setTypeface(null, Typeface.NORMAL);
            tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_888888));
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

            // Ignored while a pull-to-refresh is already running.
            if (refreshLayout.isRefreshing()) {
                return;
            }

            // Example with defaultPage 1 and 3 tabs: reselecting tab 1 passes 3 > 2 and requests a
            // refresh, which runs only if EPGManager allows it. Reselecting tab 0 fails the first
            // check and passes the second, so the MY channel page refreshes itself.
            if (tabLayout.getTabCount() > defaultPage + 1 && tabLayout.getTabAt(defaultPage) == tab) {
                requestRefresh(true);
            } else if (tabLayout.getTabCount() > 1 && tabLayout.getTabAt(0) == tab) {
                int position = viewPager.getCurrentItem();
                // The page fragment is taken from the adapter for the current position; only a
                // MyChannelListFragment is refreshed.
                Fragment fragment = (Fragment) pagerAdapter.instantiateItem(viewPager, position);
                if (fragment instanceof MyChannelListFragment) {
                    MyChannelListFragment myChannelListFragment = (MyChannelListFragment) fragment;
                    myChannelListFragment.refresh();
                }
            }
        }
    };

    //---------------------------------------------------------------------------------------------
    // Pull down refresh
    //---------------------------------------------------------------------------------------------

    @Override
    public void onRefresh() {
        LogWriter.debug(TAG, "onRefresh()");

        // With reloadData false, a successful load replaces the pager items instead of rebuilding
        // the view.
        reloadData = false;
        // When the refresh is not allowed, no request starts, so the spinner is stopped here.
        if (!requestRefresh(false)) {
            refreshLayout.setRefreshing(false);
        }
    }

    //---------------------------------------------------------------------------------------------
    // 서비스 호출
    //---------------------------------------------------------------------------------------------

    private void requestMenuTree() {
        LogWriter.debug(TAG, "requestMenuTree(()");

        // On success the live menu is re-read. With no EPG cache the loading indicator stays on
        // until epgLoader stops it; otherwise the view binds at once from the cache.
        menuRepository.requestMenuTree(new DataLoader() {
            @Override
            public void onDataChanged(Object obj) {
                liveTvMenu = menuRepository.findLiveTvMenu();

                if (hasNoCache()) {
                    requestEpgAll();
                } else {
                    stopLoading();

                    bindView();
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException exception) {
                handleError(exception, true);
            }
        });
    }

    /**
     * EPG 요청
     */
    private void requestEpgAll() {
        EPGManager.getInstance().requestEPGAll(true, epgLoader);
    }

    /**
     * Shared callback for every EPG request: the first load, the forced load and refreshes.
     */
    private DataLoader<ResponseNSMEPG_001> epgLoader = new DataLoader<ResponseNSMEPG_001>() {
        @Override
        public void onDataChanged(ResponseNSMEPG_001 result) {

            // Results that arrive after the view is destroyed are dropped.
            if (isDestroyView()) {
                return;
            }

            // The first success builds the view and clears the flag, so later successes only
            // reload items. A refresh completion instead stops the spinner and disables swipe
            // until the scroll listener turns it back on.
            if (reloadData) {
                reloadData = false;

                bindView();
            } else {
                refreshLayout.setRefreshing(false);
                refreshLayout.setEnabled(false);

                reloadChannelMenus();
            }

            // Sent after either path so other live screens can redraw their grids.
            sendLocalBroadcast(new Intent().setAction("ACTION_UPDATE_LIVE_GRID"));

            stopLoading();
        }

        @Override
        public void onDataChangeFailed(LoaderException exception) {

            if (isDestroyView()) {
                return;
            }

            // The refresh spinner is touched only when not in first-load mode.
            if (!reloadData) {
                refreshLayout.setRefreshing(false);
                refreshLayout.setEnabled(false);
            }

            showErrorPopup(exception, false);

            stopLoading();
        }
    };

    private boolean hasNoCache() {
        return !EPGManager.getInstance().hasCache();
    }

    /**
     * Returns flag unchanged when there are no tabs. Page 0 is logged as the MY channel screen and
     * any other page as LIVE with its menu path. The result is stored back into pageLogged by the
     * callers.
     */
    private boolean logCurrentPage(boolean flag) {
        if (channelMenus == null || channelMenus.size() == 0) {
            return flag;
        }

        if (viewPager.getCurrentItem() == 0) {
            AppLogger.setStartPoint(AppLogger.SP_LIVE_MY);

            return AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.LIVE_MY_CHANNEL, flag);
        } else {
            String menu1Code = liveTvMenu != null ? liveTvMenu.id : null;
            String menu1Title = liveTvMenu != null ? liveTvMenu.id : null;
            String menu2Code = channelMenus.get(viewPager.getCurrentItem()).getMenuId();
            String menu2Title = channelMenus.get(viewPager.getCurrentItem()).getMenuName();

            String menuPath = AppLogger.makeMenuPathString(menu1Code, menu1Title, menu2Code, menu1Title, null, null);
            AppLogger.setStartPoint("BM_" + BtvCodeEnums.TrackingScreen.LIVE.getCode() + menuPath);

            return AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.LIVE, menu1Code, menu1Title, menu2Code, menu2Title, null, null, null, flag);
        }
    }

    //---------------------------------------------------------------------------------------------
    // Other Utilities
    //---------------------------------------------------------------------------------------------

    public void setSwipeLayoutEnable(boolean isEnable, String menuId) {
        // Only the tab that is currently shown can toggle pull-to-refresh; a menuId from any other
        // tab is ignored.
        if (channelMenus != null) {
            if (channelMenus.get(currentPage).getMenuId().equals(menuId)) {
                refreshLayout.setEnabled(isEnable);
            }
        }
    }

    /**
     * Setting true makes the next onActivityCreated reload data and the next EPG success rebuild
     * the whole view.
     */
    public void setReloadData(boolean reloadData) {
        this.reloadData = reloadData;
    }

    /**
     * The shown tab therefore comes from currentPage set in bindView, not from saved pager state.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // 부모 클래스의 onViewStateRestored()에서 ViewPager 의 상태를 복원하지 않도록 null을 전달함.
        super.onViewStateRestored(null);
    }

    //---------------------------------------------------------------------------------------------
    // Broadcaster receiver
    //---------------------------------------------------------------------------------------------

    /**
     * Broadcast receiver. intent filter 에 등록된 broadcast 를 받아서 처리한다
     */
    private BroadcastReceiver liveReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive after detach or view destruction are ignored.
            if (getActivity() == null || isDestroyView()) {
                return;
            }

            String action = intent.getAction();
            LogWriter.debug(TAG, "onReceive() " + action);

            // A refresh from the player rebuilds items from the cache with no network request.
            // Zapping updates the media ID at once, while the menu ID applies at the next
            // bindView.
            if ("ACTION_REFRESH_LIVE_FROM_PLAYER".equals(action)) {
                reloadChannelMenus();
            } else if ("com.evtavik.btvmobile.media.MediaActivity.ACTION_NOTIFY_CHANNEL_ZAPPING".equals(action)) {

                Bundle extras = intent.getExtras();
                if (extras != null) {
                    MediaParams mediaParams = new MediaParams(extras);
                    setCurrentMediaId(mediaParams.getMediaId());
                    setCurrentMenuId(mediaParams.getEntryMenuId());
                }
            }
        }
    };

    /**
     * Lists the same two actions that liveReceiver handles.
     */
    private void registerLiveReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_REFRESH_LIVE_FROM_PLAYER");
        intentFilter.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_NOTIFY_CHANNEL_ZAPPING");
        registerLocalReceiver(liveReceiver, intentFilter);
    }

    private void unregisterLiveReceiver() {
        if (liveReceiver != null) {
            unregisterLocalReceiver(liveReceiver);
        }
    }

    /**
     * Swaps in sections rebuilt from the EPGManager cache. The detail refresh broadcast is sent
     * even when no adapter exists yet.
     */
    private void reloadChannelMenus() {
        if (pagerAdapter != null) {
            pagerAdapter.replaceItems(buildChannelMenus());
        }

        sendLocalBroadcast(new Intent().setAction("ACTION_DETAIL_REFRESH_LIVE_BY_RELOAD"));
    }

    //---------------------------------------------------------------------------------------------
    // Util
    //---------------------------------------------------------------------------------------------

    private boolean requestRefresh(boolean showLoading) {
        // Non-forced, so it is subject to EPGManager.isEpgRefreshAllowed.
        return requestEpgData(false, showLoading);
    }

    /**
     * EPG 갱신 요청. forceRequest 가 false 이면 갱신이 허용된 경우에만 요청한다.
     */
    private boolean requestEpgData(boolean forceRequest, boolean showLoading) {
        // Returns false without any request when refresh is disallowed and not forced. Returning
        // true means requestEpgAll was called with epgLoader. Example: (false, true) while
        // disallowed gives false with no loading indicator, and (true, true) always requests.
        if (!EPGManager.getInstance().isEpgRefreshAllowed() && !forceRequest) {
            return false;
        }

        if (showLoading) {
            startLoading();
        }

        requestEpgAll();

        LogWriter.debug(TAG, "requestEPGRefresh()");

        return true;
    }

    @Override
    public void startLoading() {
        LogWriter.debug(TAG, "startLoading()");

        // Delegated only when the host is a MediaActivity; in any other host this does nothing.
        if (getActivity() != null) {
            if (getActivity() instanceof MediaActivity) {
                ((MediaActivity) getActivity()).startLoading();
            }
        }
    }

    @Override
    public void stopLoading() {
        LogWriter.debug(TAG, "stopLoading()");

        if (getActivity() != null) {
            if (getActivity() instanceof MediaActivity) {
                ((MediaActivity) getActivity()).stopLoading();
            }
        }
    }

    //---------------------------------------------------------------------------------------------
    // 프로그램 시청 목록 뷰와의 연동 처리
    //---------------------------------------------------------------------------------------------

    /**
     * 스크롤이 멈추면 갱신 브로드캐스트를 보내고, 목록의 맨 처음 항목이 보일 때만 ptr리프레시 가능하도록 함
     */
    public RecyclerView.OnScrollListener mRefreshScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // 스크롤이 멈추면 상태 갱신 메시지 처리
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Each time scrolling stops, other live views are told to refresh their state.
                sendLocalBroadcast(new Intent("ACTION_SCROLL_REFRESH_LIVE"));
            }

            if (recyclerView.getLayoutManager() == null) {
                return;
            }

            // Assumes a LinearLayoutManager. The position is 0 only when the first item is fully
            // visible; any other result, including -1 when no item is fully visible, disables
            // pull-to-refresh.
            if (((LinearLayoutManager) (recyclerView.getLayoutManager())).findFirstCompletelyVisibleItemPosition() == 0) {
                refreshLayout.setEnabled(true);
            } else {
                refreshLayout.setEnabled(false);
            }
        }
    };

    /**
     * 탭 페이지 전환 이벤트
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(final int position) {
            // Tracks the current tab and its menu ID so a later bindView reselects the same tab.
            // It also trims image memory and logs the new page with true.
            currentPage = position;
            setCurrentMenuId(channelMenus.get(currentPage).getMenuId());
            ImageLoader.trimMemory(getContext(), ComponentCallbacks2.TRIM_MEMORY_MODERATE);

            pageLogged = logCurrentPage(true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Any pager scroll state change, idle included, disables pull-to-refresh until the
            // list scroll listener sees the first item fully visible again.
            refreshLayout.setEnabled(false);
        }
    };
}
