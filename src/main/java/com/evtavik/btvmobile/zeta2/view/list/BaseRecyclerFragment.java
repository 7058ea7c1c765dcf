/*
 * Hosts a list screen: a RecyclerView inside a pull-to-refresh container, with endless paging, a
 * loading animation, a slot for an empty or error view, and sort and top-button coordination over
 * EventBus. initViews asks the subclass for its adapter through initContent. It then wires swipe
 * refresh, the paging scroll listener and a child attach listener that starts and stops
 * auto-scrolling cards, and calls setupContent. Subclasses reload in initNavigator and page in
 * onLoadMore, then report back through onLoadComplete and onMoreRequestComplete. The fragment
 * listens for TopAndFilterAction events while it is the current page, and posts TopAndFilterSet
 * events to publish sort options and button visibility. Analytics go through logScreen, gated by
 * the screenLogged and needsScreenLogging flags.
 */
package com.evtavik.btvmobile.zeta2.view.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.databinding.BaseContainerBinding;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta2.base.BaseFragment;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;
import com.evtavik.btvmobile.zeta2.view.adapter2.CommonRecyclerViewAdapter;
import com.evtavik.btvmobile.zeta2.view.endless.EndlessScrollListener;
import com.evtavik.btvmobile.zeta2.view.base.topfilter.TopAndFilterAction;
import com.evtavik.btvmobile.zeta2.view.base.topfilter.TopAndFilterSet;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ADAPTER_TYPE is the adapter the subclass builds in initContent; the base class attaches it to
 * the list, clears it on a menu refresh broadcast and destroys it in onDestroyView.
 */
public abstract class BaseRecyclerFragment<ADAPTER_TYPE extends CommonRecyclerViewAdapter>  extends BaseFragment<BaseContainerBinding> {

    // ============================================================================================
    // member variable
    // ============================================================================================
    protected RecyclerView recyclerView;
    /**
     * Pulling down resets paging and calls initNavigator; the field is nulled in onDestroyView.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created disabled in initViews, so no page is requested until a subclass calls
     * setMoreRequestByScrollEnabled(true). The refresh callback reads it only when a refresh
     * fires, which is after this field is assigned.
     */
    private ScrollListener scrollListener;
    protected ADAPTER_TYPE adapter;

    /**
     * Holders of attached cards that auto-scroll. Cards are added on attach and removed on detach,
     * so pause, resume and page changes can start or stop them all at once.
     */
    private Set<BaseRecyclerAdapter.BaseViewHolder> visibleAutoScrollCards;

    /**
     * Result of the last logScreen call that reached the loggers. initViews sets it to true first,
     * and leaving the page sets it to true again. onCurrentPageChanged2 logs only while it is
     * true, so a failed log is not retried until the page is left and entered again.
     */
    private boolean screenLogged;
    /**
     * Set in initViews and onStop. It makes logScreen send the GA screen call even when no page
     * view is requested, and it is cleared once that call is made.
     */
    private boolean needsScreenLogging;
    /**
     * Taken lazily from the background of ivLoading on the first showLoading and reused
     * afterwards.
     */
    private AnimationDrawable loadingAnimation;

    /**
     * Current sort code. It stays null until setupSortMethod2 fills it for a menu without card
     * display, or an ACTION_SORT event sets it. Once set, it takes precedence over the menu's own
     * sortMethod.
     */
    private String sortMethodCode;
    /**
     * True from ScrollListener.onLoadMore until onMoreRequestComplete. While it is true,
     * ACTION_SORT events are dropped so a sort cannot overlap a pending page request.
     */
    private boolean moreLoading = false;
    /**
     * Top-of-list state last computed by updateTopButtonVisibility. setupSortMethod2 uses it to
     * re-post the top button state without measuring the list.
     */
    boolean atTop = true;

    // ============================================================================================
    // life cycle
    // ============================================================================================

    @Override
    protected String getScreenName() {
        // Always returns the base class name, whatever the subclass.
        return BaseRecyclerFragment.class.getSimpleName();
    }

    // ============================================================================================
    // class method
    // ============================================================================================
    @Override
    protected void initViews() {
        LogWriter.debug(screenName, getLogPrefix() + "initialize()");
        // Must exist before the attach listener below fires and before any pause or resume calls
        // setAutoScrollingInVisibleCards.
        visibleAutoScrollCards = new HashSet<>();
        recyclerView = binding.containerHomeRecyclerView;
        swipeRefreshLayout = binding.swipeRefreshLayout;

        // The subclass supplies the adapter here, before any listener or setupContent touches it.
        adapter = initContent();
        ((BaseContainerBinding) binding).containerHomeRecyclerView.setAdapter(adapter);

        // Sizes the status bar spacer to the system status bar height. The cast requires the
        // spacer's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((BaseContainerBinding) binding).viewStatusbarArea.getLayoutParams();
        layoutParams.height = MTVUtils.getStatusbarHeight(getContext());
        ((BaseContainerBinding) binding).viewStatusbarArea.setLayoutParams(layoutParams);

        // A pull reloads from the first page. Resetting the paging state first keeps the endless
        // listener from continuing to count pages from the previous list.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                scrollListener.reset();
                initNavigator();
            }
        });

        // Starts at a reset state and disabled. Paging stays off until the subclass enables it,
        // usually once it knows more pages exist.
        scrollListener = new ScrollListener(recyclerView);
        scrollListener.reset();
        scrollListener.setEnabled(false);

        recyclerView.addOnScrollListener(scrollListener);
        // Keeps visibleAutoScrollCards equal to the set of attached auto-scroll cards, so only
        // cards on screen animate.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View childView) {
                RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(childView);

                if (holder != null && holder instanceof BaseRecyclerAdapter.BaseViewHolder) {
                    BaseRecyclerAdapter.BaseViewHolder baseHolder = (BaseRecyclerAdapter.BaseViewHolder) holder;

                    // Only cards that report isAutoScrollCard are started and tracked; other
                    // holders are left alone.
                    if (baseHolder.isAutoScrollCard()) {
                        baseHolder.startAutoScroll();
                        visibleAutoScrollCards.add(baseHolder);
                        LogWriter.debug(screenName, getLogPrefix() + "onChildViewAttachedToWindow() " + visibleAutoScrollCards.size());
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(view);

                if (holder != null && holder instanceof BaseRecyclerAdapter.BaseViewHolder) {
                    BaseRecyclerAdapter.BaseViewHolder baseHolder = (BaseRecyclerAdapter.BaseViewHolder) holder;
                    // Unlike attach, detach stops and untracks any BaseViewHolder. Removing a
                    // holder that was never tracked leaves the set unchanged.
                    baseHolder.stopAutoScroll();
                    visibleAutoScrollCards.remove(baseHolder);
                    LogWriter.debug(screenName, getLogPrefix() + "onChildViewDetachedFromWindow() " + visibleAutoScrollCards.size());
                }
            }
        });

        // Called only after the adapter and all listeners are in place, so the subclass can start
        // loading straight away.
        setupContent();
        screenLogged = true;
        needsScreenLogging = true;
        registerLocalBroadcastReceiver();
        // A page created while already current publishes its sort options and logs a page view
        // now. Other pages wait for onCurrentPageChanged2.
        if (isCurrentPage()) {
            setupSortMethod2(getMenu());
            screenLogged = logScreen(true);
        }

        updateToolbar();
    }

    /**
     * Picks the header by menu type string. "f_home" shows the title bar. "f_sub_more" shows the
     * toolbar as the activity's action bar, with an up arrow and no title. Any other type hides
     * both.
     */
    private void updateToolbar() {
        if ("f_home".equals(getMenuType())) {
            binding.llContentContainerTitle.setVisibility(View.VISIBLE);
            binding.contentsBaseCotainerToolBar.setVisibility(View.GONE);
        } else if ("f_sub_more".equals(getMenuType())) {
            binding.contentsBaseCotainerToolBar.setVisibility(View.VISIBLE);

            ((AppCompatActivity) getActivity()).setSupportActionBar(binding.contentsBaseCotainerToolBar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            binding.llContentContainerTitle.setVisibility(View.GONE);
        } else {
            binding.contentsBaseCotainerToolBar.setVisibility(View.GONE);
            binding.llContentContainerTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Tear-down runs in an order that matters. The receiver is unregistered while getContext still
     * returns a context. Cards are stopped before their set is cleared. Adapter, listeners and
     * views are released, and the fields are nulled so late callbacks find null. All of this
     * happens before super.onDestroyView.
     */
    @Override
    public void onDestroyView() {
        LogWriter.debug(screenName, getLogPrefix() + "onDestroyView()");

        unregisterLocalBroadcastReceiver();
        setAutoScrollingInVisibleCards(false);

        if (visibleAutoScrollCards != null) {
            visibleAutoScrollCards.clear();
            visibleAutoScrollCards = null;
        }

        if (adapter != null) {
            adapter.destroy();
            adapter = null;
        }

        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
            recyclerView.clearOnChildAttachStateChangeListeners();
            recyclerView.removeAllViews();
            recyclerView.destroyDrawingCache();
            recyclerView = null;
        }

        if (swipeRefreshLayout != null) {
            hideLoading();
            swipeRefreshLayout = null;
        }
        super.onDestroyView();
    }

    protected abstract ADAPTER_TYPE initContent();

    protected abstract void setupContent();

    protected abstract BtvCodeEnums.TrackingScreen getMenuType2();

    protected abstract void initNavigator();

    /**
     * Each time this page becomes current, a "f_my" menu reloads its data. The top button is
     * recomputed with scrolled false, which also clears lastScrollOffset. The fragment registers
     * for EventBus if needed and re-publishes the sort options. When screenLogged is true, it logs
     * a page view and then a plain screen log; logScreen reassigns screenLogged itself on each
     * call that reaches AppLogger.
     */
    @Override
    protected void onCurrentPageChanged2(boolean isCurrent) {
        LogWriter.debug(screenName, getLogPrefix() + "onCurrentPageChanged() " + isCurrent);

        if (isCurrent) {
            if ("f_my".equals(getMenuType())) {
                initNavigator();
            }

            if (isAdded()) {
                if (scrollListener != null)
                    scrollListener.updateTopButtonVisibility(recyclerView, false);

                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }

                setupSortMethod2(getMenu());

                if (screenLogged) {
                    screenLogged = logScreen(true);
                    logScreen(false);
                }
            }
        } else {
            // Leaving the page stops event handling and pauses the cards. screenLogged is set to
            // true so the next return logs again.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }

            setAutoScrollingInVisibleCards(false);
            screenLogged = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogWriter.debug(screenName, getLogPrefix() + "onResume()");

        // Only the current page resumes its cards and re-registers. If onStop ran in between,
        // needsScreenLogging makes this logScreen(false) resend the GA screen call.
        if (isCurrentPage()) {
            setAutoScrollingInVisibleCards(true);
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            logScreen(false);
        }
    }

    @Override
    public void onPause() {
        LogWriter.debug(screenName, getLogPrefix() + "onPause()");
        // Unregistering on every pause keeps a background page from reacting to top or sort
        // actions.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        setAutoScrollingInVisibleCards(false);

        super.onPause();
    }

    @Override
    public void onStop() {
        // Marks the GA screen call as due on the next logScreen, which onResume makes for the
        // current page.
        needsScreenLogging = true;
        super.onStop();
    }


    private void setAutoScrollingInVisibleCards(boolean isAutoScrolling) {
        LogWriter.debug(screenName, getLogPrefix() + "setAutoScrollingInVisibleCards() " + isAutoScrolling);

        // With nothing tracked there is nothing to start or stop, so the method only logs an
        // error.
        if (visibleAutoScrollCards == null || visibleAutoScrollCards.isEmpty()) {
            LogWriter.error(screenName, getLogPrefix() + "setAutoScrollingInVisibleCards() there is no visible auto scrolling card.");
            return;
        }

        for (BaseRecyclerAdapter.BaseViewHolder holder : visibleAutoScrollCards) {
            if (holder != null) {
                if (isAutoScrolling) {
                    holder.startAutoScroll();
                } else {
                    holder.stopAutoScroll();
                }
            }
        }
    }

    /**
     * Called after sortMethodCode has been updated and paging reset. The subclass reloads the list
     * for the given code.
     */
    public abstract void onClickSortButton(String sortCode);

    /**
     * Hook called after the list jumps to the top; the base implementation does nothing.
     */
    public void onClickTopButton() {

    }

    /**
     * Enabling also shows the refresh spinner, and disabling hides it, because both calls take the
     * same flag.
     */
    protected void setSwipeRefreshEnable(boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
        swipeRefreshLayout.setRefreshing(enable);
    }

    /**
     * Treats a scroll offset of exactly 0 as the top. It returns false when the view has been
     * destroyed.
     */
    public boolean isRecyclerViewScrollTop() {
        if (recyclerView != null) {
            int verticalScrollOffset = recyclerView.computeVerticalScrollOffset();
            LogWriter.debug(screenName, getLogPrefix() + "isRecyclerViewScrollTop() verticalScrollOffset : " + verticalScrollOffset);
            return verticalScrollOffset == 0;
        }

        return false;
    }

    /**
     * Publishes the top button state from atTop, then the sort options and the selected code. The
     * code is chosen in this order: the saved sortMethodCode, else the menu's sortMethod, else
     * "6". Only menus without card display get labels and have the code saved. Type codes "7", "2"
     * and "5" get newest and popularity; type code "6" adds rating first; any other type code gets
     * none. Example: a non-card menu with typeCode "6", an empty sortMethod and no saved code gets
     * three labels, and sortMethodCode becomes "6".
     */
    protected void setupSortMethod2(MenuManager.MenuItem2 curMenuData) {
        LogWriter.debug(screenName, getLogPrefix() + "setupSortMethod()");

        Btvmobile application = Btvmobile.getInstance();
        TopAndFilterSet set = new TopAndFilterSet();

        if (atTop) {
            setTopButtonVisible2(false);
        } else {
            setTopButtonVisible2(true);
        }

        // With no menu, no labels are set and the saved code is posted unchanged, possibly null.
        if (curMenuData == null) {
        } else {
            String newShortMethod = null;
            if (sortMethodCode != null) {
                newShortMethod = sortMethodCode;
            } else {
                newShortMethod = curMenuData.sortMethod;
            }

            if (TextUtils.isEmpty(newShortMethod)) {
                newShortMethod = "6";
            }

            if (!curMenuData.isCardDisplay) {
                String newest = getString(R.string.newest);
                String popularity = getString(R.string.popularity);
                String rating = getString(R.string.gpa);
                Map<String, String> listTopAndSortInfos = new LinkedHashMap<>();

                if ("7".equals(curMenuData.typeCode) || "2".equals(curMenuData.typeCode) || "5".equals(curMenuData.typeCode)) {
                    set.latest = newest;
                    set.popular = popularity;
                } else if ("6".equals(curMenuData.typeCode)) {
                    set.rating = rating;
                    set.latest = newest;
                    set.popular = popularity;
                }
                sortMethodCode = newShortMethod;
            }
        }

        // The option list is posted before the selected code, so a receiver can build its choices
        // before marking one as selected.
        set.actionMethod = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.SET_SORT_METHODS";
        EventBus.getDefault().post(set);

        TopAndFilterSet selected_set = new TopAndFilterSet();
        selected_set.actionMethod = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.SET_SELECTED_SORT_METHOD_CODE";
        selected_set.currentSelectSortMethod = sortMethodCode;
        EventBus.getDefault().post(selected_set);
    }


    /**
     * May return null if no sort has been chosen yet, for example on card-display menus.
     */
    protected String getSelectedSortMethodCode2() {
        LogWriter.info(screenName, getLogPrefix() + "getSelectedSortMethodCode()" + sortMethodCode);
        return sortMethodCode;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogWriter.debug(screenName, "onConfigurationChanged() " + getActivity().getResources().getConfiguration().orientation + ", new : " + newConfig.orientation);
        super.onConfigurationChanged(newConfig);

        // Only the current page reloads after a configuration change, and its paging is reset
        // first; other pages keep their loaded data.
        if (isCurrentPage()) {
            LogWriter.debug(screenName, "onRefresh()");

            if (scrollListener != null) {
                scrollListener.reset();
            }
            initNavigator();
        }
    }

    /**
     * Showing posts SHOW_TOP_BUTTON and gives the title bar a dark background. Hiding posts
     * HIDE_TOP_BUTTON and also HIDE_REFRESH_BUTTON, except when there is no menu or its
     * sportsOrganizationCode is "TR"; the title bar then becomes transparent.
     */
    protected void setTopButtonVisible2(boolean isVisible) {
        LogWriter.debug(screenName, getLogPrefix() + "setTopButtonVisible() " + isVisible);
        if (isVisible) {
            TopAndFilterSet set = new TopAndFilterSet();
            set.actionMethod = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.SHOW_TOP_BUTTON";
            EventBus.getDefault().post(set);
            setTitleBackground(true);
        } else {
            TopAndFilterSet set = new TopAndFilterSet();
            set.actionMethod = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.HIDE_TOP_BUTTON";
            EventBus.getDefault().post(set);
            if (getMenu() == null || "TR".equals(getMenu().sportsOrganizationCode)) {
            } else {
                TopAndFilterSet set2 = new TopAndFilterSet();
                set2.actionMethod = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.HIDE_REFRESH_BUTTON";
                EventBus.getDefault().post(set2);
            }
            setTitleBackground(false);
        }
    }

    private void setTitleBackground(boolean flag) {
        // Can run from event paths after the binding has been released, so it exits quietly in
        // that case.
        if (binding == null) {
            return;
        }

        if (flag) {
            binding.llContentContainerTitle.setBackgroundResource(R.color.c_151515);
        } else {
            binding.llContentContainerTitle.setBackgroundResource(R.color.transparent);
        }
    }

    /**
     * 에러 등의 화면 추가 해 줌
     *
     * @param emptyView
     */


    protected void showEmptyView(View emptyView) {
        // Adds the given view at full size over the list container. Each call adds another view;
        // hideEmptyView removes them all. The app bar height is only measured and logged.
        LogWriter.debug(screenName, getLogPrefix() + "showEmptyView()");

        if (binding == null || binding.emptyViewContainer == null) {
            return;
        }

        FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        int appbarHeight = 0;
        try {
            appbarHeight = binding.contentsBaseCotainerToolBar.getMeasuredHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogWriter.debug(screenName, "getAppbarHeight() " + appbarHeight);
        LogWriter.debug(screenName, getLogPrefix() + "showEmptyView() lps.bottomMargin : " + lps.bottomMargin);

        binding.emptyViewContainer.addView(emptyView, lps);
    }

    /**
     * 추가한 에러 화면 지움
     */
    protected void hideEmptyView() {
        // Removes every view added by showEmptyView.
        LogWriter.debug(screenName, getLogPrefix() + "hideEmptyView()");

        if (binding == null || binding.emptyViewContainer == null) {
            return;
        }

        binding.emptyViewContainer.removeAllViews();
    }

    protected void onLoadComplete() {
        LogWriter.debug(screenName, "onLoadComplete()");
        // Stops the pull-to-refresh spinner when the layout still exists, then hides the loading
        // animation, covering both a pull refresh and a first load.
        if (!CommonUtil.isEmpty(swipeRefreshLayout)) {
            swipeRefreshLayout.setRefreshing(false);
        }
        hideLoading();
    }

    protected void showLoading() {
        LogWriter.debug(screenName, getLogPrefix() + "showLoading()");
        // Does nothing when the fragment is detached or the animation is already showing, so
        // repeated calls do not restart it.
        if (!isAdded() || isLoadingVisible()) {
            LogWriter.error(screenName, getLogPrefix() + "showLoading() ignore...");
            return;
        }

        if (loadingAnimation == null && getContext() != null) {
            // Requires the background of ivLoading to be an AnimationDrawable.
            loadingAnimation = (AnimationDrawable) binding.ivLoading.getBackground();
        }

        if (loadingAnimation != null) {
            binding.ivLoading.setVisibility(View.VISIBLE);
            loadingAnimation.start();
        }
    }

    protected void hideLoading() {
        LogWriter.debug(screenName, getLogPrefix() + "hideLoading()");
        // Returns early when detached. onDestroyView calls this before super.onDestroyView, while
        // the binding is still there.
        if (!isAdded()) {
            return;
        }

        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }

        binding.ivLoading.setVisibility(View.GONE);
    }

    protected boolean isLoadingVisible() {
        if (!isAdded()) {
            return false;
        }

        // isShown is true only when the view and all of its ancestors are visible.
        return binding.ivLoading.isShown();
    }

    /**
     * Tells the endless listener the page arrived so it can request the next one, and lifts the
     * block on sorting. Both happen only while the listener exists.
     */
    protected void onMoreRequestComplete() {
        if (scrollListener != null) {
            scrollListener.onNextPageLoadComplete();
            moreLoading = false;
        }
    }

    protected void setMoreRequestByScrollEnabled(boolean enable) {
        if (scrollListener != null) {
            scrollListener.setEnabled(enable);
        }
    }

    /**
     * Returns an empty string when no menu is set.
     */
    protected String getMenuName() {
        return getMenu() != null ? getMenu().name : "";
    }

    /**
     * For a menu named "Movies" the prefix is "[Movies] "; with no menu it is "[] ".
     */
    protected String getLogPrefix() {
        StringBuffer sb = new StringBuffer("[")
                .append(getMenuName())
                .append("] ");

        return sb.toString();
    }

    /**
     * Returns false without touching screenLogged when there is no menu. Freemium-plus and
     * band-play-pack screens log by menu name only, and only when a page view is asked for. Other
     * screens build a path of up to three levels from the current menu and its parents, and may
     * send a GA screen call. They always set the start point and call AppLogger.logging, storing
     * and returning its result.
     */
    private boolean logScreen(boolean _needsPageView) {
        MenuManager.MenuItem2 curMenuItem = getMenu();

        if (curMenuItem == null) {
            return false;
        }

        LogWriter.debug(screenName, getLogPrefix() + "logging() " + _needsPageView);
        LogWriter.debug(screenName, getLogPrefix() + "logging() cur menu : " + curMenuItem.name + ", cur menu level : " + curMenuItem.level);

        BtvCodeEnums.TrackingScreen menuType = getMenuType2();

        if (menuType == BtvCodeEnums.TrackingScreen.T_FREEMIUM_PLUS || menuType == BtvCodeEnums.TrackingScreen.BAND_PLAY_PACK) {
            if (_needsPageView) {
                screenLogged = AppLogger.logging(getContext(), menuType, null, curMenuItem.name, null, null, null, null, null, true);
            }
            return screenLogged;
        }

        // With no parent, all level fields stay null. With one ancestor, the parent is level 1 and
        // this menu is level 2. With two or more, the grandparent is level 1, the parent level 2
        // and this menu level 3; higher ancestors are ignored.
        MenuManager.MenuItem2 step1 = curMenuItem.parent;
        MenuManager.MenuItem2 step2 = null;
        String lv1Id = null;
        String lv1Name = null;
        String lv2Id = null;
        String lv2Name = null;
        String lv3Id = null;
        String lv3Name = null;
        if (step1 != null) {
            step2 = step1.parent;
            if (step2 == null) {
                lv1Id = step1.id;
                lv1Name = step1.name;
                lv2Id = curMenuItem.id;
                lv2Name = curMenuItem.name;
            } else {
                lv1Id = step2.id;
                lv1Name = step2.name;
                lv2Id = step1.id;
                lv2Name = step1.name;
                lv3Id = curMenuItem.id;
                lv3Name = curMenuItem.name;
            }
        }

        LogWriter.debug(screenName, getLogPrefix() + "logging() " + lv1Id + "/" + lv2Id + "/" + lv3Id);
        // The GA screen is sent for a requested page view or after initViews or onStop has set
        // needsScreenLogging. The screen name depends on the tracking type, and NONE sends
        // nothing.
        if (_needsPageView || needsScreenLogging) {
            if (menuType == BtvCodeEnums.TrackingScreen.HOME_MYBRAND) {
                GaHelper.screen(GaNames.ScreenName.Home, lv1Id, lv1Name, lv2Id, lv2Name, lv3Id, lv3Name);
            } else if (menuType == BtvCodeEnums.TrackingScreen.HOME_TV) {
                GaHelper.screen(GaNames.ScreenName.Home_H, lv1Id, lv1Name, lv2Id, lv2Name, lv3Id, lv3Name);
            } else if (menuType != BtvCodeEnums.TrackingScreen.NONE) {
                GaHelper.screenByMenu(lv1Id + "_" + lv1Name, lv2Id, lv2Name, lv3Id, lv3Name);
            }

            needsScreenLogging = false;
        }
        // A non-empty tracking code gets a leading underscore: a code "X" gives the start point
        // prefix "BM_X", and a null type gives just "BM".
        String category = menuType != null ? menuType.getCode() : "";
        if (!TextUtils.isEmpty(category)) {
            category = "_" + category;
        }

        AppLogger.setStartPoint("BM" + category + AppLogger.makeMenuPathString(lv1Id, lv1Name, lv2Id, lv2Name, lv3Id, lv3Name));
        screenLogged = AppLogger.logging(getContext(), menuType, lv1Id, lv1Name, lv2Id, lv2Name, lv3Id, lv3Name, null, _needsPageView);
        return screenLogged;
    }

    /**
     * 메뉴 갱신 브로드 캐스트 리시버
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        // A menu refresh empties the list and redraws it; loading the new data is left to the
        // subclass.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogWriter.debug(screenName, getLogPrefix() + "onReceive() " + action);

            // Only this one action is handled, which matches the single action in the registered
            // filter.
            if ("ACTION_REFRESH_MENU".equals(action)) {
                if (adapter != null) {
                    adapter.clearItems();
                    adapter.notifyDataChanged();
                }
            }
        }
    };

    private void registerLocalBroadcastReceiver() {
        LogWriter.debug(screenName, getLogPrefix() + "registerLocalBroadcastReceiver()");
        Context context = getContext();
        // Without a context there is no LocalBroadcastManager to use, so registration is skipped
        // and only an error is logged.
        if (context == null) {
            LogWriter.error(screenName, getLogPrefix() + "registerLocalBroadcastReceiver() context is null.");
            return;
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_REFRESH_MENU");

        LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver, filter);
    }

    private void unregisterLocalBroadcastReceiver() {
        LogWriter.debug(screenName, getLogPrefix() + "unregisterLocalBroadcastReceiver()");
        Context context = getContext();
        // Skipped when the fragment has lost its context; the receiver is then left registered.
        if (context == null) {
            LogWriter.error(screenName, getLogPrefix() + "unregisterLocalBroadcastReceiver() context is null.");
            return;
        }

        LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
    }

    /**
     * Delivered on the main thread in posting order. Events are ignored unless this fragment is
     * the current page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onTopAndSortAction(final TopAndFilterAction data) {
        if (data == null || !isCurrentPage()) {
            return;
        }

        LogWriter.info(screenName, "onTopAndSortAction() : " + data.actionMethod);
        // ACTION_TOP stops any fling, jumps to the first item and clears the scroll history. It
        // hides the button, runs the hook and asks a parent pager fragment to show its app bar;
        // errors from that step are printed.
        if ("com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterAction.ACTION_TOP".equals(data.actionMethod)) {
            if (recyclerView != null) {
                recyclerView.stopScroll();
                recyclerView.scrollToPosition(0);
                if (scrollListener != null) {
                    scrollListener.lastScrollOffset = 0;
                }
            }
            setTopButtonVisible2(false);
            onClickTopButton();
            try {
                if (getParentFragment() instanceof ToolbarViewPagerFragment) {
                    ((ToolbarViewPagerFragment) getParentFragment()).appBarVisible(true);

                } else {
                    if (getParentFragment() instanceof ViewPagerTabFragment) {
                        ((ViewPagerTabFragment) getParentFragment()).appBarVisible(true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterAction.ACTION_SORT".equals(data.actionMethod)) {
            // A sort is dropped while the loading animation shows or a page request is pending, so
            // two loads never run at once.
            if (isLoadingVisible() || moreLoading) {
                return;
            }

            if (recyclerView != null) {
                recyclerView.stopScroll();
                if (scrollListener != null) {
                    scrollListener.lastScrollOffset = 0;
                }
            }
            scrollListener.reset();
            String sortCode = data.selectSortMethod;
            scrollListener.reset();

            // The new code is stored before onClickSortButton, so the subclass and
            // getSelectedSortMethodCode2 see it.
            sortMethodCode = sortCode;
            onClickSortButton(sortCode);
            setTopButtonVisible2(false);
        } else if ("com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterAction.ACTION_REFRESH".equals(data.actionMethod)) {
            // ACTION_REFRESH resets paging, reloads through initNavigator and hides the top
            // button.
            scrollListener.reset();
            initNavigator();
            setTopButtonVisible2(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_container;
    }

    @Override
    protected boolean isLazyLoad() {
        // Returning false lets initViews run as soon as the view is created rather than waiting
        // for the page to be shown.
        return false;
    }

    /**
     * Called by the endless listener with the index of the page to load; the subclass must finish
     * with onMoreRequestComplete.
     */
    public abstract void onLoadMore(int page_index);

    // ============================================================================================
    // inner class
    // ============================================================================================
    private class ScrollListener extends EndlessScrollListener {
        /**
         * Scroll offset at the last update. Zero means no recent scroll, which forces the next
         * update to recompute the button state.
         */
        private int lastScrollOffset;

        public ScrollListener(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Only vertical movement on the current page can change the top button.
            if (isCurrentPage() && dy != 0) {
                updateTopButtonVisibility(recyclerView, true);
            }
        }

        @Override
        public void onLoadMore(int pageIndex) {
            BtvCodeEnums.TrackingScreen trackingScreen = getMenuType2();
            // HOME_MYBRAND logs a load_more event for pages after the first, labelled one lower:
            // page index 3 sends "2".
            if (trackingScreen != null && trackingScreen == BtvCodeEnums.TrackingScreen.HOME_MYBRAND && pageIndex > 1) {
                GaHelper.event(GaNames.EventCategory.navui, GaNames.EventAction.load_more, String.valueOf(pageIndex - 1));
            }
            BaseRecyclerFragment.this.onLoadMore(pageIndex);
            // Set after the subclass call, blocking sorts until onMoreRequestComplete.
            moreLoading = true;
        }

        private void updateTopButtonVisibility(RecyclerView recyclerView, boolean scrolled) {
            if (recyclerView == null || recyclerView.getLayoutManager() == null) {
                return;
            }

            // Scrolled 여부와 관계 없이 최상단으로 스크롤한 경우 Top Button 을 감춘다.
            int verticalScrollOffset = recyclerView.computeVerticalScrollOffset();

            // While scrolling, the button state changes only when the offset crosses 0.
            if (scrolled) {
                // Scrolling 중인 경우 상단 버튼이 이미 표시된 상태면 처리 중단
                if (verticalScrollOffset > 0 && lastScrollOffset > 0) {
                    // Example: scrolling from 0 to 120 finds lastScrollOffset 0, so the button is
                    // shown and 120 is stored. Scrolling on to 300 takes this shortcut. Scrolling
                    // back to 0 falls through and hides it.
                    lastScrollOffset = verticalScrollOffset;
                    return;
                }
            } else {
                // Scroll 이 아닌 경우 이전 스크롤 이력 초기화
                lastScrollOffset = 0;
            }

            LogWriter.debug(screenName, getLogPrefix() + "decideTopButtonVisible() verticalScrollOffset : " + verticalScrollOffset);

            // 최상단 여부로 버튼 표시 여부 결정
            atTop = verticalScrollOffset == 0;

            // Posting happens on every recompute, even when the state is unchanged.
            setTopButtonVisible2(!atTop);

            // 마지막 스크롤 이력 업데이트
            lastScrollOffset = verticalScrollOffset;
        }
    }
}
