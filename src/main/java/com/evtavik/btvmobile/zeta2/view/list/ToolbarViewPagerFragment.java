/*
 * Builds a tabbed screen from the child entries of one menu item. initViews sets up the toolbar
 * and the broadcast receiver, then looks up the menu: the main ranking menu for "f_ranking",
 * otherwise the menu found by menu id. It chooses the fixed or the scrollable tab strip, builds
 * one page type per child and applies the header colour and an optional background image. It then
 * passes everything to a TabBarHelper, which owns the pages and the current tab. The tab can later
 * be changed through moveToTabMenu, a local broadcast, or a back press that returns to the default
 * child. EventBus is registered only between onResume and onPause, while the local receiver stays
 * registered from initViews until onDestroy.
 */
package com.evtavik.btvmobile.zeta2.view.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.FragmentAndTabViewpagerBinding;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.WindowUtil;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta2.base.BaseFragment;
import com.evtavik.btvmobile.zeta2.view.base.BaseActivity2;
import com.evtavik.btvmobile.zeta2.view.base.OksusuMainActivity;
import com.evtavik.btvmobile.zeta2.view.base.topfilter.TopAndFilterAction;
import com.evtavik.btvmobile.zeta2.view.base.topfilter.TopAndFilterSet;
import com.evtavik.btvmobile.zeta2.view.common.MenuStyle;
import com.evtavik.btvmobile.zeta2.view.common.TabBarHelper;
import com.evtavik.btvmobile.zeta2.view.common.ToolbarController;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToolbarViewPagerFragment extends BaseFragment<FragmentAndTabViewpagerBinding> {
    /**
     * Local broadcast action handled by actionReceiver. The target tab index travels in
     * EXTRA_MOVE_TAP_POSITION and defaults to 0 when the extra is absent.
     */
    public static final String ACTION_MOVE_TO_TAB_MENU = "com.evtavik.btvmobile.zeta2.view.fragment.BaseViewPagerFragment.ACTION_MOVE_TO_TAB_MENU";
    public static final String EXTRA_MOVE_TAP_POSITION = "com.evtavik.btvmobile.zeta2.view.fragment.BaseViewPagerFragment.EXTRA_MOVE_TAP_POSITION";
    /**
     * Recreated on each initViews run that finds a menu with children, and null before that. That
     * is why moveToTabMenu, getCurrentPageFragment and onBackPressed check it before use.
     */
    private TabBarHelper tabPager;
    private ToolbarController tabLayoutTheme;
    /**
     * Tab index that onBackPressed returns to, taken from MenuManager for the loaded menu's id.
     */
    private int defaultChildIndex;
    boolean initialized = true;

    /**
     * MAIN_ORDERED delivers the event on the main thread, queued after the poster returns, so
     * initViews changes views on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onTopAndSortAction(TopAndFilterAction action) {
        // Events that arrive while this fragment is not the current page are dropped, even though
        // it stays registered for the whole span from onResume to onPause.
        if (action == null || !isCurrentPage()) return;
        LogWriter.i(screenName, "onTopAndSortAction() : " + action.actionMethod);

        // Taken together, the three tests pass only for ACTION_ALL_REFRESH. A TOP or SORT action
        // fails the third test, so nothing is rebuilt.
        if (!"com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterAction.ACTION_TOP".equals(action.actionMethod)
                && !"com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterAction.ACTION_SORT".equals(action.actionMethod)
                && "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterAction.ACTION_ALL_REFRESH".equals(action.actionMethod)) {
            initViews();
        }

    }



    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check keeps a repeated onResume from registering twice, which EventBus
        // would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering on pause means a posted TopAndFilterAction is not delivered here while the
        // fragment is paused.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onCurrentPageChanged2(boolean isCurrentPage) {
        super.onCurrentPageChanged2(isCurrentPage);

        LogWriter.d(screenName,"onCurrentPageChanged() : " + isCurrentPage);

        if (isCurrentPage) {
            LogWriter.d(screenName,"onCurrentPageChanged()");
        }
    }

    @Override
    protected void initViews() {
        // Order matters: the toolbar and the receiver are set up before the menu lookup. When the
        // menu is missing or has no children, the early return leaves the title and receiver in
        // place but builds no tabs and leaves tabPager as it was.
        LogWriter.d(screenName,"initialize()");
        initNavigator();
        initContent();

        final String menuTypeCode = getMenuType();
        final MenuManager menuManager = MenuManager.getInstance();
        MenuManager.MenuItem2 menuItem = null;
        // Uses the same lookup rule as initNavigator, so the toolbar title and the tabs come from
        // the same menu item.
        if ("f_ranking".equals(menuTypeCode)) {
            menuItem = menuManager.findMainRankingMenu();
        } else {
            menuItem = menuManager.findMenu(getMenuId());
        }

        if (menuItem == null || !menuItem.hasChildren()) {
            LogWriter.e(screenName,"bindView() menu is empty.");
            return;
        }
        this.defaultChildIndex = MenuManager.findDefaultChildMenuIndex(menuItem.id);
        LogWriter.d(screenName,"mDefaultChildMenuIndex : " + defaultChildIndex);

        // "f_band_play" and "f_benefit" hide the scrollable strip and attach TabBarHelper to the
        // fixed strip. Every other type uses the scrollable strip and re-expands the app bar.
        if ("f_band_play".equals(menuTypeCode) || "f_benefit".equals(menuTypeCode)) {
            binding.widgetAppbar.widgetTabLayout.baseTabs.setVisibility(View.GONE);
            binding.widgetAppbar.widgetTabLayout.baseFixedTabs.setVisibility(View.VISIBLE);
            tabPager = new TabBarHelper(getContext(), getChildFragmentManager(), binding.widgetAppbar.viewPagerContainer, binding.widgetAppbar.widgetTabLayout.baseFixedTabs);
        } else {
            tabPager = new TabBarHelper(getContext(), getChildFragmentManager(), binding.widgetAppbar.viewPagerContainer, binding.widgetAppbar.widgetTabLayout.baseTabs);
            binding.widgetAppbar.widgetTabLayout.baseTabs.setVisibility(View.VISIBLE);
            binding.widgetAppbar.baseAppbar.setExpanded(true);
        }

        ArrayList<String> pages = new ArrayList<String>();
        String subMenuName = "";
        int gapIndex = 0;
        // gapIndex only acts as a flag. For example, an "f_content_list" menu with three children
        // yields three "f_content_list_sub" entries, while an "f_band_play" menu yields its own
        // menu type for each child.
        if ("f_ranking".equals(menuTypeCode) || "f_content_list".equals(menuTypeCode)) {
            gapIndex = 1;
            subMenuName = "f_ranking".equals(menuTypeCode) ? "f_ranking_sub" : "f_content_list_sub";
        } else {
            gapIndex = 0;
        }

        int movingPosition = 0;
        // Exactly one page entry is added per child, so pages and menuItem.children stay
        // index-aligned when passed to setTabBar.
        for (int i = 0, size = menuItem.children.size(); i < size; i++) {
            MenuManager.MenuItem2 child = menuItem.children.get(i);
            // A flagged child is cleared so it steers the tab only once, and the last flagged
            // index becomes the starting tab. If thirdMenuId names one of its own children, that
            // grandchild is flagged in turn, so the page at the next level can repeat the step.
            if (child.isMovingTarget) {
                child.isMovingTarget = false;
                movingPosition = i;
                LogWriter.d(screenName,"moving 3rd menu : " + child.id + ",  position : " + i);
                if (child.hasChildren() && !TextUtils.isEmpty(thirdMenuId)) {
                    MenuManager.MenuItem2 targetChild = MenuManager.findMenuFromList(thirdMenuId, child.children);
                    if (targetChild != null) {
                        targetChild.isMovingTarget = true;
                    }
                }
            }

            pages.add(gapIndex != 0 ? subMenuName : getMenuType());
        }

        final MenuStyle style = new MenuStyle();
        style.setTextSize(14);
        style.setDefaultTextColor("#888888");
        style.setSelectTextColor("#151515");
        style.setDefaultBackgroundColor("#ffffff");
        style.setSelectBackgroundColor("#ffffff");
        style.setUnderlineCololr("#f9d61c");
        // The host activity is cast to OksusuMainActivity, so hosting this fragment in any other
        // activity throws a ClassCastException here.
        this.tabLayoutTheme = new ToolbarController(((OksusuMainActivity) getActivity()), this.binding);


        // A null title colour or exactly "black" selects the non-custom theme, and any other
        // value, e.g. "white", selects the custom one.
        if (menuItem.mCommonTabLayoutInfo.getMenu_title_color() != null) {
            if (menuItem.mCommonTabLayoutInfo.getMenu_title_color().equals("black")) {
                tabLayoutTheme.setCustomColorTheme(false);
            } else {
                tabLayoutTheme.setCustomColorTheme(true);
            }
        } else {
            tabLayoutTheme.setCustomColorTheme(false);
        }

        // With a background image, the app bar draws under a transparent status bar and gets top
        // padding. Without one, both are switched off, so a setting left by an earlier run or
        // another screen is reset.
        if (menuItem.mCommonTabLayoutInfo.getMbgImgPath() != null) {
            this.binding.widgetAppbar.appBarBg.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(menuItem.mCommonTabLayoutInfo.getMbgImgPath()).into(this.binding.widgetAppbar.appBarBg);
            WindowUtil.setForceStatusBarTransparent(true);
            ((BaseActivity2) getActivity()).setIsStatusbarTransparent(true);
            WindowUtil.setStatusbarTransparent(getActivity(), true);
            applyStatusBarPadding(true);
        } else {
            this.binding.widgetAppbar.appBarBg.setVisibility(View.GONE);
            WindowUtil.setForceStatusBarTransparent(false);
            ((BaseActivity2) getActivity()).setIsStatusbarTransparent(false);
            WindowUtil.setStatusbarTransparent(getActivity(), false);
            applyStatusBarPadding(false);
        }


        // Final copy of the menu item, so the anonymous listener can map the tab position to a
        // child.
        final MenuManager.MenuItem2 parentMenu = menuItem;
        tabPager.setTabBar(pages, menuItem.children, style, new TabBarHelper.TabSelectionListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ToolbarViewPagerFragment.this.getContext();

                // A selected tab whose child has sports organization code "TR" posts
                // SHOW_REFRESH_BUTTON, and any other tab posts HIDE_REFRESH_BUTTON. Each selection
                // therefore sets the refresh button's state for that tab.
                if ("TR".equals(parentMenu.children.get(tab.getPosition()).sportsOrganizationCode)) {
                    com.evtavik.btvmobile.zeta2.view.base.topfilter.TopAndFilterSet action = new com.evtavik.btvmobile.zeta2.view.base.topfilter.TopAndFilterSet();
                    action.actionMethod = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.SHOW_REFRESH_BUTTON";
                    EventBus.getDefault().post(action);
                } else {
                    TopAndFilterSet action = new TopAndFilterSet();
                    action.actionMethod = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.HIDE_REFRESH_BUTTON";
                    EventBus.getDefault().post(action);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Starts on the tab found by the moving-target scan, or on 0 when no child was flagged.
        tabPager.moveTo(movingPosition);
    }

    /**
     * On API levels below 23 nothing changes. When enabled, the toolbar container is 48dp plus the
     * status bar height, with top padding equal to the status bar height. At density 3 with a 72px
     * status bar, that is 144 + 72 = 216px tall with 72px padding. The app bar's minimum height
     * likewise becomes 36dp plus the status bar. When disabled, the plain 48dp/36dp sizes and zero
     * padding are restored.
     */
    private void applyStatusBarPadding(boolean enable) {

        if (Build.VERSION.SDK_INT < 23) return;

        if (enable) {
            ViewGroup.LayoutParams params = binding.widgetAppbar.widgetToolbarLayout.toolbarContainer.getLayoutParams();
            params.height = MTVUtils.changeDP2Pixel(getContext(), 48) + MTVUtils.getStatusbarHeight(getContext());
            binding.widgetAppbar.widgetToolbarLayout.toolbarContainer.setLayoutParams(params);
            binding.widgetAppbar.baseAppbarToolbar.setMinimumHeight(MTVUtils.changeDP2Pixel(getContext(), 36) + MTVUtils.getStatusbarHeight(getContext()));
            LogWriter.d("tester","" + MTVUtils.changeDP2Pixel(getContext(), 24));
            binding.widgetAppbar.widgetToolbarLayout.toolbarContainer.setPadding(0, MTVUtils.getStatusbarHeight(getContext()), 0, 0);
        } else {
            ViewGroup.LayoutParams params = binding.widgetAppbar.widgetToolbarLayout.toolbarContainer.getLayoutParams();
            params.height = MTVUtils.changeDP2Pixel(getContext(), 48);
            binding.widgetAppbar.widgetToolbarLayout.toolbarContainer.setLayoutParams(params);
            binding.widgetAppbar.baseAppbarToolbar.setMinimumHeight(MTVUtils.changeDP2Pixel(getContext(), 36));
            binding.widgetAppbar.widgetToolbarLayout.toolbarContainer.setPadding(0, 0, 0, 0);
        }

    }


    @Override
    protected String getScreenName() {
        return "BaseToolbarViewPagerFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_and_tab_viewpager;
    }



    /**
     * Installs the toolbar as the support action bar with the built-in title hidden. The title
     * text goes into a separate view instead, and the up arrow is off only for "f_ranking".
     */
    protected void initNavigator() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.widgetAppbar.widgetToolbarLayout.toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);

        if(getMenuType().equals("f_ranking")){
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }else {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        binding.widgetAppbar.widgetToolbarLayout.toolbar.setTitle("");

        final MenuManager menuManager = MenuManager.getInstance();
        MenuManager.MenuItem2 menuItem = null;
        if ("f_ranking".equals(getMenuType())) {
            menuItem = menuManager.findMainRankingMenu();
        } else {
            menuItem = menuManager.findMenu(this.getMenuId());
        }

        binding.widgetAppbar.widgetToolbarLayout.toolbarTextTitleContainer.setVisibility(View.VISIBLE);

        // If the lookup found no menu, dereferencing it throws here; the exception is caught and
        // the title keeps its previous text.
        try {
            binding.widgetAppbar.widgetToolbarLayout.toolbarTextTitle.setText(menuItem.name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Ranking screens hide the dropdown arrow and get no click handler. On other screens, a
        // tap on the title looks the menu up again at click time and opens a SubNavigationFragment
        // dialog with its name, or shows a toast if the menu is no longer found.
        if ("f_ranking".equals(getMenuType())) {
            binding.widgetAppbar.widgetToolbarLayout.ivArrowImage.setVisibility(View.GONE);
        } else {
            binding.widgetAppbar.widgetToolbarLayout.toolbarTextTitleContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final MenuManager menuManager = MenuManager.getInstance();
                    MenuManager.MenuItem2 menuItem = menuManager.findMenu(getMenuId());

                    if (menuItem == null) {
                        MTVUtils.showToast(getActivity(), getString(R.string.external_incoming_live));
                        return;
                    }
                    SubNavigationFragment fragment = new SubNavigationFragment(getContext(),menuItem.name);
                    fragment.setStyle(DialogFragment.STYLE_NO_TITLE,
                            android.R.style.Theme_Translucent_NoTitleBar);
                    fragment.show(getChildFragmentManager(), "f_quick_sub");
                }
            });
        }
    }

    /**
     * Passing false collapses the app bar; passing true expands it.
     */
    public void appBarVisible(boolean visible) {
        binding.widgetAppbar.baseAppbar.setExpanded(visible);
    }

    /**
     * Delegates to TabBarHelper, so the result is null until initViews has built the tabs.
     */
    public Fragment getCurrentPageFragment() {
        if (tabPager != null) {
            return tabPager.getCurrentFragment();
        }

        return null;
    }



    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the forced status-bar transparency that initViews may have turned on, so it does
        // not carry over to the next screen.
        WindowUtil.setForceStatusBarTransparent(false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogWriter.d(screenName,"onDestroy()");

        // The receiver is removed here rather than in onDestroyView. Because
        // unregisterActionReceiver also nulls the field, any later initContent call skips
        // registration.
        unregisterActionReceiver();
    }

    public void moveToTabMenu(int position) {
        if (tabPager != null) {
            tabPager.moveTo(position);
        }
    }

    /**
     * Returns true when the press is consumed by jumping back to the default child tab. It returns
     * false when tabs are not built yet or that tab is already showing. For example, with default
     * 0 and current 2, the first press moves to 0 and returns true, and a second press returns
     * false so the caller handles it.
     */
    public boolean onBackPressed() {
        boolean isBackPressedProcessed = false;
        if (tabPager != null && tabPager.getCurrentPosition() != defaultChildIndex) {
            tabPager.moveTo(this.defaultChildIndex);
            isBackPressedProcessed = true;
        } else {
            isBackPressedProcessed = false;
        }
        LogWriter.d(screenName,"onBackPressed() " + isBackPressedProcessed);
        return isBackPressedProcessed;
    }

    /**
     * Current main content height in pixels plus 5dp converted to pixels.
     */
    public int getScreenHeight() {
        int marginTabLayout = MTVUtils.changeDP2Pixel(getContext(), 5);
        return binding.widgetAppbar.mainContent.getHeight() + marginTabLayout;
    }



    // Listens for local broadcasts that move the tab or toggle view pager paging
    private void initContent() {
        // Registration depends on the field still being set. Once unregisterActionReceiver has
        // nulled it, later initViews runs add no receiver.
        if (actionReceiver != null) {
            IntentFilter actionFilter = new IntentFilter();
            actionFilter.addAction(ACTION_MOVE_TO_TAB_MENU);
            actionFilter.addAction("com.evtavik.btvmobile.zeta2.view.activity.Action.ENABLE_VIEW_PAGER_PAGING");
            actionFilter.addAction("com.evtavik.btvmobile.zeta2.view.activity.Action.DISABLE_VIEW_PAGER_PAGING");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(actionReceiver, actionFilter);
        }
    }

    private void unregisterActionReceiver() {
        if (actionReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(actionReceiver);
            actionReceiver = null;
        }
    }

    /**
     * The move action goes through moveToTabMenu, which does nothing until tabPager exists. Both
     * paging actions check binding and the pager for null first, so broadcasts that arrive before
     * the views exist are ignored.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogWriter.d(screenName,"onReceive() " + action);
            if (ACTION_MOVE_TO_TAB_MENU.equals(action)) {
                int position = intent.getIntExtra(EXTRA_MOVE_TAP_POSITION, 0);
                moveToTabMenu(position);
            } else if ("com.evtavik.btvmobile.zeta2.view.activity.Action.ENABLE_VIEW_PAGER_PAGING".equals(action)) {
                if (binding != null && binding.widgetAppbar.viewPagerContainer != null) {
                    binding.widgetAppbar.viewPagerContainer.setPagingEnabled(true);
                }
            } else if ("com.evtavik.btvmobile.zeta2.view.activity.Action.DISABLE_VIEW_PAGER_PAGING".equals(action)) {
                if (binding != null && binding.widgetAppbar.viewPagerContainer != null) {
                    binding.widgetAppbar.viewPagerContainer.setPagingEnabled(false);
                }
            }
        }
    };
}
