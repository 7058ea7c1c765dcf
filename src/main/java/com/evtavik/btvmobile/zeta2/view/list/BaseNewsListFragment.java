/*
 * Base for a swipe-refreshable news list screen. It wires a RecyclerView, a pull-to-refresh
 * layout, an endless-scroll listener and an optional rolling notice banner, and leaves content,
 * paging, sorting and reloading to subclasses through abstract hooks. initViews gets the adapter
 * from initContent, attaches the scroll listener disabled, then calls setupContent. A
 * pull-to-refresh resets paging and calls initNavigator. Sort options and top-button state go out
 * as TopAndFilterSet events on the default EventBus, and TopAndFilterAction events come back
 * through onTopAndSortAction while the fragment is between onStart and onStop. Screen logging runs
 * when the page becomes current or resumes; the analytics screen hit is sent when the caller
 * passes true or needScreenLog is still set.
 */
package com.evtavik.btvmobile.zeta2.view.list;

import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.databinding.FragmentNewsContainerBinding;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_022;
import com.evtavik.btvmobile.zeta2.base.BaseFragment;
import com.evtavik.btvmobile.zeta2.view.adapter2.CommonRecyclerViewAdapter;
import com.evtavik.btvmobile.zeta2.view.endless.EndlessScrollListener;
import com.evtavik.btvmobile.zeta2.view.base.topfilter.TopAndFilterAction;
import com.evtavik.btvmobile.zeta2.view.base.topfilter.TopAndFilterSet;
import com.evtavik.btvmobile.zeta2.view.news.customview.OViewPager;
import com.evtavik.btvmobile.zeta2.view.news.notice.NewsNotificationBanner;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * BaseFragment를 상속받음
 *
 */
public abstract class BaseNewsListFragment<ADAPTER_TYPE extends CommonRecyclerViewAdapter> extends BaseFragment<FragmentNewsContainerBinding> {

    /**
     * Set from the binding in initViews and shared with subclasses, which fill and page the list
     * through the adapter.
     */
    protected RecyclerView recyclerView;
    /**
     * Built by the subclass's initContent and emptied in onDestroyView.
     */
    protected ADAPTER_TYPE adapter;
    /**
     * Hosts the notice banner; its height is set to 50dp the first time setupNewsNotification
     * builds the banner.
     */
    protected OViewPager viewPager;

    private SwipeRefreshLayout swipeRefreshLayout;

    private NewsNotificationBanner newsBanner;

    /**
     * Endless-scroll listener that also drives the top button; it is created with
     * setEnabled(false), and subclasses switch it through setMoreRequestByScrollEnabled.
     */
    private TopButtonScrollListener scrollListener;

    /**
     * Result of the last logScreen call, fed back as its resumed argument from onResume; initViews
     * forces it to true before the first log.
     */
    private boolean logged;
    private boolean needScreenLog;// 이 변수는 페이지가 보이고 있는 중에 남기는 화면 로그 제어용

    /**
     * Current sort code. It is null until setupSortMethod3 resolves one or a sort action arrives;
     * once set, it takes priority over the menu's own sortMethod.
     */
    private String sortMethodCode;

    /**
     * Background of ivLoading, read lazily on the first showLoading once the fragment has a
     * context.
     */
    private AnimationDrawable loadingAnimation;

    @Override
    protected String getScreenName() {
        return BaseNewsListFragment.class.getSimpleName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_container;
    }

    @Override
    public void onDestroyView() {

        // Scroll listeners are detached and adapter rows cleared before the base class drops the
        // view.
        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
        }

        if (adapter != null) {
            adapter.clearItems();
        }
        super.onDestroyView();

    }

    /**
     * Called once at the end of initViews, after the adapter and scroll listener are attached.
     */
    protected abstract void setupContent();

    /**
     * Called on pull-to-refresh after the scroll listener has been reset.
     */
    protected abstract void initNavigator();

    /**
     * Must return the adapter; called once in initViews before it is set on the RecyclerView.
     */
    protected abstract ADAPTER_TYPE initContent();

    @Override
    protected void initViews() {
        LogWriter.debug(screenName, "initialize()");

        viewPager = binding.vpNewsNotification;
        recyclerView = binding.containerNewsRecyclerView;
        swipeRefreshLayout = binding.swipeRefreshLayout;

        adapter = initContent();
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging state is reset before the reload, so the refreshed list pages from the
                // start.
                scrollListener.reset();
                initNavigator();
            }
        });

        // Assigned after the refresh listener is registered; the refresh callback only runs later
        // on a user pull, by which time this field is set.
        scrollListener = new TopButtonScrollListener(recyclerView);
        scrollListener.reset();
        scrollListener.setEnabled(false);
        recyclerView.addOnScrollListener(scrollListener);

        setupContent();

        // 첫페이지 로깅 처리를 위한 변수 설정
        logged = true;
        // Forcing logged to true makes the first logScreen call pass resumed=true, and
        // needScreenLog keeps the analytics screen hit pending until one is sent.
        needScreenLog = true;
        if (isCurrentPage()) {
            Fragment parent = getParentFragment();
            if (parent != null && parent instanceof BaseFragment) {
                BaseFragment baseFragment = (BaseFragment) parent;
                LogWriter.debug(screenName, "bindView() parent isCurrentPage : " + baseFragment.isCurrentPage());
                // If the parent fragment is not its own current page, sort setup and logging are
                // skipped, and needScreenLog stays true so a later log sends the hit.
                if (!baseFragment.isCurrentPage()) {
                    // 부모가 현재 page가 아니라면, 여기선 로그를 전송하지 않는다.
                    return;
                }
            }
            MenuManager.MenuItem2 curMenu = getMenu();
            setupSortMethod3(curMenu);

            logged = logScreen(logged);
        }

    }

    @Override
    protected void onCurrentPageChanged2(boolean currentPage) {
        LogWriter.debug(screenName, "onCurrentPageChanged() " + currentPage);

        // Acts only when this page becomes current while attached.
        if (currentPage && isAdded()) {
            if (scrollListener != null) {
                // false marks a controller change, so the top button is recomputed from the
                // current offset regardless of the previous one.
                scrollListener.decideTopButtonVisible2(recyclerView, false);
            }
            MenuManager.MenuItem2 curMenu = getMenu();
            setupSortMethod3(curMenu);
            // Passing true always sends the analytics screen hit for the page switch.
            logged = logScreen(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogWriter.debug(screenName, "onResume()");
        if (isCurrentPage()) {
            // Only the current page logs on resume. The resumed flag is whatever the previous
            // logScreen returned; when it is false, the screen hit is sent only if needScreenLog
            // is still set.
            logged = logScreen(logged);
        }
    }

    @Override
    public void onPause() {
        LogWriter.debug(screenName, "onPause()");

        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with the unregister in onStop, so onTopAndSortAction receives actions only while
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Marks the screen hit as due again, so the next logScreen after returning sends it even
        // when resumed is false.
        needScreenLog = true;
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Resolves the sort code and sort options for the menu and posts two events: the option
     * labels, then the selected code. The stored code wins over menu.sortMethod, and an empty
     * result becomes "6"; for example, a null code with an empty menu.sortMethod gives "6".
     */
    protected void setupSortMethod3(MenuManager.MenuItem2 menu) {
        LogWriter.debug(screenName, "setupSortMethod()");

        Btvmobile.getInstance();

        TopAndFilterSet topAndFilterSet = new TopAndFilterSet();

        if (menu != null) {
            String sortMethod;
            if (sortMethodCode != null) {
                sortMethod = sortMethodCode;
            } else {
                sortMethod = menu.sortMethod;
            }
            if (TextUtils.isEmpty(sortMethod)) {
                sortMethod = "6";
            }
            // Card-display menus and the TIME organization get no option labels and leave
            // sortMethodCode unchanged, so the selected-code event repeats the previous value,
            // possibly null.
            if (!menu.isCardDisplay && !menu.organizationCode.equals("TIME")) {

                String newest = getString(R.string.newest);
                String popularity = getString(R.string.popularity);
                String gpa = getString(R.string.gpa);

                // Type codes 7, 2 and 5 offer newest and popularity; code 6 adds rating; any other
                // type leaves every label unset.
                if ("7".equals(menu.typeCode)
                        || "2".equals(menu.typeCode)
                        || "5".equals(menu.typeCode)) {
                    topAndFilterSet.latest = newest;
                    topAndFilterSet.popular = popularity;
                } else if ("6".equals(menu.typeCode)) {
                    // 조회수 순, 최신 순, 평점 순
                    topAndFilterSet.rating = gpa;
                    topAndFilterSet.latest = newest;
                    topAndFilterSet.popular = popularity;
                }

                sortMethodCode = sortMethod;

            }

        }

        // Posted even when menu is null, in which case the set carries no options.
        topAndFilterSet.actionMethod = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.SET_SORT_METHODS";
        EventBus.getDefault().post(topAndFilterSet);

        TopAndFilterSet topAndFilterSet1 = new TopAndFilterSet();
        topAndFilterSet1.actionMethod = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.SET_SELECTED_SORT_METHOD_CODE";

        topAndFilterSet1.currentSelectSortMethod = sortMethodCode;
        EventBus.getDefault().post(topAndFilterSet1);
    }


    /**
     * Returns the code last resolved by setupSortMethod3 or chosen through a sort action; null
     * before either happens.
     */
    protected String getSelectedSortMethodCode3() {
        LogWriter.info(screenName, "getSelectedSortMethodCode()" + sortMethodCode);
        return sortMethodCode;
    }

    protected void showNotificationBar() {
        LogWriter.debug(screenName, "showNotificationBar()");

        binding.llNewsNotification.setVisibility(View.VISIBLE);
    }

    protected void hideNotificationBar() {
        LogWriter.debug(screenName, "hideNotificationBar()");

        binding.llNewsNotification.setVisibility(View.GONE);
    }

    protected void showTimelineDate() {
        LogWriter.debug(screenName, "showTimelineDate()");

        binding.llNewsTimelineDate.setVisibility(View.VISIBLE);
    }

    protected void hideTimelineDate() {
        LogWriter.debug(screenName, "hideTimelineDate()");

        binding.llNewsTimelineDate.setVisibility(View.GONE);
    }

    protected void onLoadComplete() {
        LogWriter.debug(screenName, "onLoadComplete()");

        // Ends both the pull-to-refresh spinner and the overlay loading animation.
        swipeRefreshLayout.setRefreshing(false);
        hideLoading();
    }

    protected void setRefreshEnabled(boolean isEnabled) {
        // Enabled and refreshing follow the same value, so enabling also shows the spinner and
        // disabling also stops it.
        swipeRefreshLayout.setEnabled(isEnabled);
        swipeRefreshLayout.setRefreshing(isEnabled);
    }

    protected void setupNewsNotification(ArrayList<ResponseNSMXPG_022.Grids> noticeList) {
        // The banner is built only on the first call, and later calls with a new list are ignored.
        // The pager height is 50dp in pixels, for example 150 at a display density of 3.0.
        if (newsBanner == null) {
            int heightPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPixel);
            viewPager.setLayoutParams(params);

            newsBanner = new NewsNotificationBanner(getContext(), viewPager, noticeList);
            newsBanner.bindView();
            newsBanner.startBannerRolling();
        }
    }

    public void setupTimelineDate(String currentTimeline) {
        binding.tvNewsTimelineDate.setText(currentTimeline);

    }

    protected void showLoading() {

        LogWriter.debug(screenName, "showLoading()");

        // Skipped before attach, and when ivLoading is already shown so the running animation is
        // not restarted.
        if (!isAdded() || isLoadingVisible()) {
            // attach 되기 전이거나 이미 로딩 중이면 무시한다.
            LogWriter.debug(screenName, "showLoading() ignore...");
            return;
        }

        if (loadingAnimation == null && getContext() != null) {
            // The cast requires ivLoading's background to be an AnimationDrawable.
            loadingAnimation = (AnimationDrawable) binding.ivLoading.getBackground();
        }
        if (loadingAnimation != null) {
            binding.ivLoading.setVisibility(View.VISIBLE);
            loadingAnimation.start();
        }
    }

    protected void setTopButtonVisible3(boolean isVisible) {
        LogWriter.debug(screenName, "setTopButtonVisible() " + isVisible);

        // Showing posts one event; hiding posts two, hiding both the top and refresh buttons.
        if (isVisible) {
            TopAndFilterSet top = new TopAndFilterSet();
            top.actionMethod = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.SHOW_TOP_BUTTON";
            EventBus.getDefault().post(top);
        } else {
            TopAndFilterSet hide = new TopAndFilterSet();
            hide.actionMethod = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.HIDE_TOP_BUTTON";
            EventBus.getDefault().post(hide);

            TopAndFilterSet refreshHide = new TopAndFilterSet();
            refreshHide.actionMethod = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.HIDE_REFRESH_BUTTON";
            EventBus.getDefault().post(refreshHide);
        }
    }

    public abstract void onClickSortButton(String id);

    /**
     * Hook called after a top action has scrolled to the first item; it does nothing by default.
     */
    public void onClickTopButton() {

    }

    protected void hideLoading() {
        LogWriter.debug(screenName, "hideLoading()");
        if (!isAdded()) {
            return;
        }
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        // The view is hidden even when the animation was never created.
        binding.ivLoading.setVisibility(View.GONE);
    }

    protected boolean isLoadingVisible() {
        if (!isAdded()) {
            return false;
        }
        // isShown is true only when ivLoading and all its ancestors are visible and it is attached
        // to a window.
        return binding.ivLoading.isShown();
    }

    protected void onMoreRequestComplete() {
        if (scrollListener != null) {
            // Lets the scroll listener record that a next-page load has finished.
            scrollListener.onNextPageLoadComplete();
        }
    }

    /**
     * Called by the scroll listener with the page number to fetch.
     */
    public abstract void onLoadMore(int page);

    protected void setMoreRequestByScrollEnabled(boolean isEnabled) {
        if (scrollListener != null) {
            scrollListener.setEnabled(isEnabled);
        }
    }


    /**
     * Builds up to three menu levels from the current menu and its ancestors and sends the
     * analytics screen hit if resumed or needScreenLog is set. It then records the start point and
     * the app log. It returns false without logging when there is no menu; otherwise it returns
     * the AppLogger.logging result, which is also stored in logged.
     */
    private boolean logScreen(boolean resumed) {
        MenuManager.MenuItem2 curMenu = getMenu();
        if (curMenu == null) {
            return false;
        }
        LogWriter.debug(screenName, "logging() " + resumed);

        LogWriter.debug(screenName, "logging() cur menu : " + curMenu.name + ", cur menu level : " + curMenu.level);

        String level1Id = null;
        String level1Name = null;
        String level2Id = null;
        String level2Name = null;
        String level3Id = null;
        String level3Name = null;
        // Example: menu B under root A gives level1 A and level2 B; menu C under B under A gives
        // A, B and C; a menu with no parent leaves all six values null.
        if (curMenu.parent != null) {
            if (curMenu.parent.parent == null) {
                // 1Depth 레벨
                level1Id = curMenu.parent.id;
                level1Name = curMenu.parent.name;
                level2Id = curMenu.id;
                level2Name = curMenu.name;
            } else {
                // 2Depth 레벨
                if (curMenu.parent.parent != null) {
                    level1Id = curMenu.parent.parent.id;
                    level1Name = curMenu.parent.parent.name;
                }
                level2Id = curMenu.parent.id;
                level2Name = curMenu.parent.name;
                level3Id = curMenu.id;
                level3Name = curMenu.name;
            }
        }

        LogWriter.debug(screenName, "logging() " + level1Id + "/" + level2Id + "/" + level3Id);
        // 화면 로그 전송
        if (resumed || needScreenLog) {
            GaHelper.screen(GaNames.ScreenName.NEWS, level1Id, level1Name, level2Id, level2Name, level3Id, level3Name);
            needScreenLog = false;
        }

        String location = AppLogger.makeMenuPathString(level1Id, level1Name, level2Id, level2Name, level3Id, level3Name);
        AppLogger.setStartPoint("BM_" + BtvCodeEnums.TrackingScreen.NEWS.getCode() + location);
        logged = AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.NEWS, level1Id, level1Name, level2Id, level2Name, level3Id, level3Name, null, resumed);

        return logged;
    }

    /**
     * Forwards page requests to the fragment and toggles the top button as the list leaves or
     * reaches the top.
     */
    private class TopButtonScrollListener extends EndlessScrollListener {
        /**
         * Offset seen at the previous decision; 0 means the list was at the top.
         */
        private int lastScrollOffset;

        public TopButtonScrollListener(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            super.onScrolled(view, dx, dy);
            // Scrolls on a page that is not current post no top-button events.
            if (isCurrentPage()) {
                // 맨 위에서 넘어갈 때만 어떤 화살표를 보여줄지를 결정한다.
                decideTopButtonVisible2(view, true);
            }
        }

        @Override
        public void onLoadMore(int page) {
            BaseNewsListFragment.this.onLoadMore(page);
        }

        /**
         * For user scrolls, the button changes only when crossing the top. With last 0 and now 120
         * it is shown; with last 120 and now 300 nothing is posted; with last 120 and now 0 it is
         * hidden. A controller call zeroes lastScrollOffset first, so it always posts based on the
         * current offset.
         */
        private void decideTopButtonVisible2(RecyclerView recyclerView, boolean isUserAction) {
            if (recyclerView == null || recyclerView.getLayoutManager() == null) {
                return;
            }
            int verticalScrollOffset = recyclerView.computeVerticalScrollOffset();
            if (isUserAction) {
                if (verticalScrollOffset > 0 && lastScrollOffset > 0) {
                    // 스크롤이 중간일때는 그대로 상태를 유지. 화살표가 상하로 움직여서는 안된다.
                    lastScrollOffset = verticalScrollOffset;
                    return;
                }
            } else {
                // 컨트롤러에 의해서 발생하는 상태 값변경이면, 이전 scrollOffset을 0으로 초기화한다.
                lastScrollOffset = 0;
            }
            LogWriter.debug(screenName, "decideTopButtonVisible() verticalScrollOffset : " + verticalScrollOffset);
            boolean topPosition = verticalScrollOffset == 0;
            setTopButtonVisible3(!topPosition);

            lastScrollOffset = verticalScrollOffset;
        }
    }

    /**
     * MAIN_ORDERED delivers on the main thread in posting order, so the RecyclerView can be
     * touched directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onTopAndSortAction(TopAndFilterAction action) {

        if (action == null) {
            return;
        }
        LogWriter.info(screenName, "onTopAndSortAction() : " + action.actionMethod);
        if ("com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterAction.ACTION_TOP".equals(action.actionMethod)) {
            // Stopping any fling first keeps it from carrying the list away from position 0 after
            // the jump.
            recyclerView.stopScroll();
            recyclerView.scrollToPosition(0);
            setTopButtonVisible3(false);

            onClickTopButton();

        } else if ("com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterAction.ACTION_SORT"
                .equals("com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterAction.ACTION_SORT")) {
            // Paging is reset and the stored code replaced before the subclass reloads with the
            // new value.
            String sortMethodTitle = action.selectSortMethod;
            scrollListener.reset();
            sortMethodCode = sortMethodTitle;
            onClickSortButton(sortMethodTitle);
        } else if ("com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterAction.ACTION_REFRESH"
                .equals("com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterAction.ACTION_REFRESH")) {
        }
    }

}
