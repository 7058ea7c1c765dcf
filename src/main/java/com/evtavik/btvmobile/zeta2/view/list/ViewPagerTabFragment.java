/*
 * Shows a menu's child menus as tabs over a ViewPager, and lets other parts of the app move
 * between tabs or lock paging through local broadcasts. initViews registers the receiver and looks
 * up the menu in MenuManager, using the main ranking menu for "f_ranking" and the menu id
 * otherwise. It then builds a TabBarHelper with fill tabs for fewer than five children or scroll
 * tabs for more, and hands it the children, their page types and a fixed style. onDestroy
 * unregisters the receiver. onBackPressed returns to the default child tab, and the height getters
 * add this tab bar to the parent's height.
 */
package com.evtavik.btvmobile.zeta2.view.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.ViewPagerContainerBinding;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta2.base.BaseFragment;
import com.evtavik.btvmobile.zeta2.view.base.topfilter.TopAndFilterSet;
import com.evtavik.btvmobile.zeta2.view.common.MenuStyle;
import com.evtavik.btvmobile.zeta2.view.common.TabBarHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * <pre>
 * 하위 메뉴(3rd Menu)를 탭과 ViewPager로 표시하는 기본 Fragment
 * </pre>
 */

public class ViewPagerTabFragment extends BaseFragment<ViewPagerContainerBinding> {
    /**
     * Action and extra key for moving to a tab: a sender puts the tab index under
     * EXTRA_MOVE_TAP_POSITION.
     */
    public static final String   ACTION_MOVE_TO_TAB_MENU = "com.evtavik.btvmobile.zeta2.view.fragment.BaseViewPagerFragment.ACTION_MOVE_TO_TAB_MENU";
    public static final String   EXTRA_MOVE_TAP_POSITION = "com.evtavik.btvmobile.zeta2.view.fragment.BaseViewPagerFragment.EXTRA_MOVE_TAP_POSITION";
    // 탭 하위 메뉴 변경 Helper
    private TabBarHelper         tabHelper;
    // 기본 선택 서브 메뉴(3rd Menu) index
    private int                  defaultChildMenuIndex;
    boolean                      selectFirst             = true;
    // BroadcastReceiver
    private BroadcastReceiver    tabMenuReceiver         = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only actions sent through LocalBroadcastManager arrive here, because initContent
            // registers the receiver there.
            LogWriter.debug(screenName, "onReceive() " + action);
            if (ACTION_MOVE_TO_TAB_MENU.equals(action)) {       // 탭 메뉴(3rd Menu) 이동
                // A broadcast without the extra moves to index 0, the first tab.
                int menuPosition = intent.getIntExtra(EXTRA_MOVE_TAP_POSITION, 0);
                moveToTabMenu(menuPosition);
            } else if ("com.evtavik.btvmobile.zeta2.view.activity.Action.ENABLE_VIEW_PAGER_PAGING".equals(action)) {
                // Paging changes are skipped when the binding or the pager is null.
                if (binding != null && binding.viewPagerContainer != null) {
                    binding.viewPagerContainer.setPagingEnabled(true);
                }
            } else if ("com.evtavik.btvmobile.zeta2.view.activity.Action.DISABLE_VIEW_PAGER_PAGING".equals(action)) {
                if (binding != null && binding.viewPagerContainer != null) {
                    binding.viewPagerContainer.setPagingEnabled(false);
                }
            }
        }
    };

    /**
     * 화면 초기화 및 view binding
     */
    @Override
    protected void initViews() {
        // initContent registers the broadcast receiver before the tabs are built.
        LogWriter.debug(screenName, "initialize()");
        // Broadcast 리시버 등록
        initContent();

        String menuType = getMenuType();
        MenuManager.MenuItem2 menu = null;

        MenuManager menuManager = MenuManager.getInstance();

        if ("f_ranking".equals(menuType)) {
            menu = menuManager.findMainRankingMenu();
        } else {
            menu = menuManager.findMenu(getMenuId());
        }

        // bind menu
        if (menu != null && menu.hasChildren()) {
            // Stored so that onBackPressed can return to this tab.
            defaultChildMenuIndex = MenuManager.findDefaultChildMenuIndex(menu.id);
            LogWriter.debug(screenName, "mDefaultChildMenuIndex : " + defaultChildMenuIndex);

            // 메뉴에 따른 TabLayout type 설정
            if (menu.children.size() < 5) {
                // FillTab
                tabHelper = new TabBarHelper(getContext(), getChildFragmentManager(), binding.viewPagerContainer, binding.widgetTabLayout.baseFillTabs);
                // With 4 children the fill tabs are used; with 5 or more the scroll tabs are used.
                // Each branch makes only its own tab layout visible.
                binding.widgetTabLayout.baseFillTabs.setVisibility(View.VISIBLE);
            } else {
                // ScrollTab
                tabHelper = new TabBarHelper(getContext(), getChildFragmentManager(), binding.viewPagerContainer, binding.widgetTabLayout.baseScrollTabs);
                binding.widgetTabLayout.baseScrollTabs.setVisibility(View.VISIBLE);
            }

            ArrayList<String> menuTypes = new ArrayList<>();

            String childMenuType = "";
            int pageOffSet = 0;
            // 탭 레벨
            if ("f_ranking".equals(menuType) || "f_content_list".equals(menuType)) {
                childMenuType = "f_ranking".equals(menuType) ? "f_ranking_sub" : "f_content_list_sub";
                pageOffSet = 1;
            }

            // Set child menu fragment type
            int menuSize = menu.children.size();
            int movingToIndex = 0;
            for (int i = 0; i < menuSize; i++) {
                MenuManager.MenuItem2 menuItem = menu.children.get(i);

                // Moving target.
                if (menuItem.isMovingTarget) {
                    // The flag is cleared once read, so a later rebuild does not jump again; if
                    // several children are flagged, the last one wins.
                    menuItem.isMovingTarget = false;

                    LogWriter.debug(screenName, "moving 3rd menu : " + menuItem.id + ",  position : " + i);

                    movingToIndex = i;
                }

                // menuTypes gets one entry per child, in the same order as menu.children.
                menuTypes.add((pageOffSet != 0) ? childMenuType : getMenuType());
            }

            final MenuManager.MenuItem2 tabMenu = menu;
            MenuStyle menuStyle = new MenuStyle();
            // Fixed style: text size 14, grey and dark text, light grey and yellow backgrounds,
            // and a yellow underline.
            menuStyle.setTextSize(14);
            menuStyle.setDefaultTextColor("#888888");
            menuStyle.setSelectTextColor("#151515");
            menuStyle.setDefaultBackgroundColor("#eeeeee");
            menuStyle.setSelectBackgroundColor("#f9d61c");
            menuStyle.setUnderlineCololr("#f9d61c");
            // 탭 메뉴 초기화
            tabHelper.setTabBar(menuTypes, menu.children, menuStyle, new TabBarHelper.TabSelectionListener() {
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // sportsOrganizationCode가 TR인 탭에서만 새로고침 버튼 표시
                    getContext();
                    // The tab position indexes menu.children directly, matching the order the tabs
                    // were built in; every selection posts either the show or the hide event, so
                    // subscribers always get the current state.
                    String organizationCode = tabMenu != null ? tabMenu.children.get(tab.getPosition()).sportsOrganizationCode : null;
                    if ("TR".equals(organizationCode)) {
                        TopAndFilterSet event = new TopAndFilterSet();
                        event.actionMethod = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.SHOW_REFRESH_BUTTON";
                        EventBus.getDefault().post(event);
                    } else {
                        TopAndFilterSet event = new TopAndFilterSet();
                        event.actionMethod = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.HIDE_REFRESH_BUTTON";
                        EventBus.getDefault().post(event);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

            // The indicator is hidden, then the pager moves to the flagged child, or to index 0
            // when none was flagged.
            tabHelper.setTabIndicatorVisibility(false);
            tabHelper.moveTo(movingToIndex);
        } else {
            // Without children no TabBarHelper is created, so the tab methods below do nothing.
            LogWriter.error(screenName, "bindView() menu is empty.");
        }
    }

    public Fragment getCurrentPageFragment() {
        // Stays null when no tabs were built.
        Fragment fragment = null;
        if (tabHelper != null) {
            fragment = tabHelper.getCurrentFragment();
        }
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered in onDestroy, not onDestroyView, so broadcasts are handled
        // while the view is gone; the binding checks in the receiver cover that.
        super.onDestroy();

        LogWriter.debug(screenName, "onDestroy()");

        initNavigator();
    }

    /**
     * 탭 메뉴 이동
     *
     * @param position : 3rd 메뉴 position
     */
    public void moveToTabMenu(int position) {
        // Ignored until the tabs exist.
        if (tabHelper != null) {
            tabHelper.moveTo(position);
        }
    }

    /**
     * 부모 Fragment의 AppBar 표시 여부 설정
     *
     * @param visible AppBar를 표시할 경우 TRUE.
     */
    public void appBarVisible(boolean visible) {
        try {
            // instanceof is false for a null parent, so only a ToolbarViewPagerFragment parent is told to
            // change its AppBar.
            if (getParentFragment() instanceof ToolbarViewPagerFragment) {
                ((ToolbarViewPagerFragment) getParentFragment()).appBarVisible(visible);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * BackPressed Event
     *
     * @return boolean
     */
    public boolean onBackPressed() {
        boolean isConsumed = false;
        if (tabHelper != null) {
            // When a non-default tab is selected, back returns to the default tab and is consumed;
            // on the default tab it returns false so the caller handles back itself.
            if (tabHelper.getCurrentPosition() != defaultChildMenuIndex) {
                tabHelper.moveTo(defaultChildMenuIndex);

                isConsumed = true;
            }
        }

        LogWriter.debug(screenName, "onBackPressed() " + isConsumed);

        return isConsumed;
    }

    /**
     * tabbar 높이 + 부모 Fragment의 높이 반환
     *
     * @return TabBar(3rd) 높이 + 부모 Fragment의 높이
     */
    public int getScreenHeight() {
        // Sums the tab bar height and the parent's own screen height when the parent is a
        // ToolbarViewPagerFragment, for example 48 + 200 = 248; views that have not been laid out
        // report 0.
        int screenHeight = 0;
        if (binding != null && binding.widgetTabLayout != null) {
            screenHeight += binding.widgetTabLayout.getRoot().getHeight();
        }

        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof ToolbarViewPagerFragment) {
            screenHeight += ((ToolbarViewPagerFragment) parentFragment).getScreenHeight();
        }

        LogWriter.debug(screenName, "getScreenHeight() " + screenHeight);

        return screenHeight;
    }

    /**
     * 프래그먼트 하위 레이아웃의 높이
     *
     * @return int
     */
    public int getViewPagerHeight() {
        int screenHeight = 0;
        if (binding != null && binding.viewPagerContainer != null) {
            // The pager's height, which is 0 without a binding or before layout.
            screenHeight = binding.viewPagerContainer.getHeight();
        }

        LogWriter.debug(screenName, "getViewPagerHeight() " + screenHeight);

        return screenHeight;
    }

    /**
     * broadcast 리시버 등록
     */
    private void initContent() {
        // 전송받을 broadcast action 등록
        if (tabMenuReceiver != null) {
            // All three actions handled by tabMenuReceiver are registered together.
            IntentFilter intentFilter = new IntentFilter();
            // 탭메뉴(3rd Menu) 이동
            intentFilter.addAction(ACTION_MOVE_TO_TAB_MENU);
            intentFilter.addAction("com.evtavik.btvmobile.zeta2.view.activity.Action.ENABLE_VIEW_PAGER_PAGING");
            intentFilter.addAction("com.evtavik.btvmobile.zeta2.view.activity.Action.DISABLE_VIEW_PAGER_PAGING");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(tabMenuReceiver, intentFilter);
        }
    }

    /**
     * broadcast 리시버 해제
     */
    private void initNavigator() {
        if (tabMenuReceiver != null) {
            // The field is set to null after unregistering, so a second call does nothing.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(tabMenuReceiver);
            tabMenuReceiver = null;
        }
    }

    public void refresh() {
        // Rebuilds by running initViews again, which registers the receiver and sets up the tab
        // bar again.
        initViews();
    }

    @Override
    protected String getScreenName() {
        return "BaseViewPagerFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_viewpager_container;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }
}
