package com.evtavik.btvmobile.zeta2.base;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;

import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta2.view.adapter.TabsPagerAdapter;
import com.evtavik.btvmobile.zeta2.view.common.CommonViewPager;
import com.evtavik.btvmobile.zeta2.view.common.MenuStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of a screen that pages through the main menus (home, ranking, my) with a tab strip. The
 * layout from getLayoutResId() is bound into binding; then bindExtra2(intent), setupToolbar() (which
 * sets viewPager, tabLayout and toolbar), setHomeLogo() and onInitData() (which builds the tabs)
 * run. A new intent goes to bindExtra2 again.
 */
public abstract class BaseActivity3<B extends ViewDataBinding> extends com.evtavik.btvmobile.ui.base.activity.BaseActivity2 {

    protected B binding;
    protected CommonViewPager viewPager;
    protected TabsPagerAdapter adapter;
    protected TabLayout tabLayout;
    protected Toolbar toolbar;
    /** 탭 선택 스타일 */
    protected MenuStyle tabState = new MenuStyle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restart was requested in super.onCreate; the blank view stays.
        if (isForceStoped()) {
            return;
        }
        binding = DataBindingUtil.setContentView(this, getLayoutResId());
        bindExtra2(getIntent());
        setupToolbar();
        setHomeLogo();
        onInitData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        bindExtra2(intent);
    }

    protected abstract int getLayoutResId();

    @Override
    protected int getLayoutId() {
        return getLayoutResId();
    }

    @Override
    protected void initViews() {
    }

    protected void bindExtra2(Intent intent) {
    }

    protected void setupToolbar() {
    }

    protected void setHomeLogo() {
    }

    /**
     * One page per main menu: home (f_home), ranking (f_ranking) and my (f_my).
     */
    protected void onInitData() {
        List<MenuManager.MenuItem2> menus = MenuManager.getInstance().getMainMenus();
        if (viewPager == null || tabLayout == null || menus == null) {
            return;
        }
        List<String> tags = new ArrayList<>();
        for (MenuManager.MenuItem2 menu : menus) {
            if (MenuManager.MenuItem2.ORGA_MAIN_RANK.equals(menu.organizationCode)) {
                tags.add("f_ranking");
            } else if (MenuManager.MenuItem2.ORGA_MAIN_MY.equals(menu.organizationCode)) {
                tags.add("f_my");
            } else {
                tags.add("f_home");
            }
        }

        adapter = new TabsPagerAdapter(getSupportFragmentManager(), this);
        adapter.setTabItems(tags, menus);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
        adapter.setSelectTab(tabLayout, 0, tabState);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                adapter.setSelectTab(tabLayout, tab.getPosition(), tabState);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
