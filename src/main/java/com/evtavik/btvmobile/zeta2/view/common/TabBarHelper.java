/*
 * Connects a ViewPager of menu fragments to a TabLayout. setTabBar builds the TabsPagerAdapter,
 * lets the TabLayout create one tab per page, swaps in custom tab views, and on each selection
 * keeps the tab styling, the pager page and the caller's listener in step. moveTo,
 * getCurrentPosition and getCurrentFragment then change or read that shared ViewPager and adapter,
 * and getCurrentFragment returns null until setTabBar has run.
 */
package com.evtavik.btvmobile.zeta2.view.common;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta2.view.adapter.TabsPagerAdapter;

import java.util.List;

/**
 * TabViewPager 적용을 위한 Helper class
 */
public class TabBarHelper {

    private Context context;

    private FragmentManager fragmentManager;

    private ViewPager viewPager;

    private TabLayout tabLayout;

    /**
     * Supplies the tab text size and styling; when it is null, tabs keep their default views.
     */
    private MenuStyle tabStyle;

    private TabsPagerAdapter tabAdapter;


    private TabSelectionListener listener;

    public TabBarHelper(Context context, FragmentManager fm, ViewPager viewPager, TabLayout tabLayout) {
        this.context = context;
        this.fragmentManager = fm;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    /**
     * tabSelectionListener must not be null, since every tab callback forwards to it without a
     * check.
     */
    public void setTabBar(List<String> fragments, final List<MenuManager.MenuItem2> menus, MenuStyle style, TabSelectionListener tabSelectionListener) {
        listener = tabSelectionListener;

        tabAdapter = new TabsPagerAdapter(fragmentManager, context);
        tabAdapter.setTabItems(fragments, menus);
        viewPager.setAdapter(tabAdapter);
        tabAdapter.notifyDataSetChanged();
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        this.tabStyle = style;

        // Must follow setAdapter because TabLayout builds its tabs from the adapter; the custom
        // views are set afterwards because this call rebuilds the tab list.
        tabLayout.setupWithViewPager(viewPager);


        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (this.tabStyle != null) {
                tab.setCustomView(tabAdapter.getTabView(i, this.tabStyle.getTextSize()));
            }
        }

        // Styles the first tab as selected here, because the selection listener below is not yet
        // registered to do it.
        tabAdapter.setSelectTab(tabLayout, 0, menus, tabStyle);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onTabSelected(TabLayout.Tab tab) {
                Log.d("CommonTabLayout", "onTabSelected() position = " + tab.getPosition());
                viewPager.setCurrentItem(tab.getPosition());
                // Reselecting the current tab does not pass through here, so tab styling is
                // refreshed only when the selection changes.
                tabAdapter.setSelectTab(tabLayout, tab.getPosition(), menus, tabStyle);

                listener.onTabSelected(tab);
            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                listener.onTabUnselected(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

                listener.onTabReselected(tab);
            }
        });
    }

    /**
     * 선택한 position 로 탭 이동
     *
     * @param position 이동할 탭 위치
     */
    public void moveTo(final int position) {
        if (viewPager != null) {
            // Posting defers the page change until the view's queued work has run, so moveTo can
            // be called right after setTabBar; viewPager is checked again when the runnable runs.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    if (viewPager != null) {
                        Log.d("CommonTabLayout", "moveTo() move to target menu!");
                        viewPager.setCurrentItem(position);
                    }
                }
            });
        }
    }

    public void setTabGravity(int gravity) {
        tabLayout.setTabGravity(gravity);
    }

    public void setTabMode(int mode) {
        tabLayout.setTabMode(mode);
    }

    public void setTabIndicatorVisibility(boolean isVisible) {
        // Indicator height in pixels: 3 when visible, and 0 hides it.
        tabLayout.setSelectedTabIndicatorHeight(isVisible ? 3 : 0);
    }


    public Fragment getCurrentFragment() {
        if (tabAdapter != null) {
            return tabAdapter.getCurrentFragment();
        }

        return null;
    }

    public int getCurrentPosition() {
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        }

        return 0;
    }

    public interface TabSelectionListener {
        void onTabSelected(TabLayout.Tab tab);

        void onTabUnselected(TabLayout.Tab tab);

        void onTabReselected(TabLayout.Tab tab);
    }
}
