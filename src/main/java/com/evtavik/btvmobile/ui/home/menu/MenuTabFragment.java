package com.evtavik.btvmobile.ui.home.menu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.server.menu.MenuItem2;
import com.evtavik.btvmobile.server.menu.MenuListItem;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.home.fragment.MenuListFragment;
import com.evtavik.btvmobile.ui.home.sports.SportsViewPager;

import java.util.ArrayList;

/**
 * A tab of the older home: one page per sub menu of its XPG menu (the cards of each sub menu),
 * with the tabs above. The page first shown is the sub menu named by the subclass's argument.
 * Paging stops while a horizontal card is touched (ACTION_DISABLE_PAGING / ACTION_ENABLE_PAGING),
 * and a channel item of a clip card moves to its menu's tab (ACTION_MOVE_SPORTS_TAB).
 */
public abstract class MenuTabFragment extends BaseFragment {

    private SportsViewPager viewPager;
    private ArrayList<MenuItem2> subMenus = new ArrayList<>();

    /** The XPG menu whose sub menus are the pages. */
    protected abstract MenuItem2 getMenu();

    /** The argument holding the id of the sub menu shown first. */
    protected abstract String getSubMenuKey();

    protected Fragment createPage(MenuItem2 subMenu) {
        MenuListFragment fragment = new MenuListFragment();
        fragment.setMTVMenuListItem(subMenu);
        return fragment;
    }

    /** The top XPG menu of the id, or null. */
    protected static MenuItem2 findTopMenu(String menuId) {
        ArrayList<MenuListItem> menus = Btvmobile.getInstance().getMTVMenuListItem();
        if (menus != null) {
            for (MenuListItem menu : menus) {
                if (menu.menuId != null && menu.menuId.equalsIgnoreCase(menuId)) {
                    return menu;
                }
            }
        }
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menu_tab;
    }

    @Override
    protected void initViews() {
        MenuItem2 menu = getMenu();
        if (menu != null && menu.menuList != null) {
            subMenus.addAll(menu.menuList);
        }

        viewPager = (SportsViewPager) getView().findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return createPage(subMenus.get(position));
            }

            @Override
            public int getCount() {
                return subMenus.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return subMenus.get(position).menuName;
            }
        });
        ((TabLayout) getView().findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);

        String subMenuId = getArguments() != null ? getArguments().getString(getSubMenuKey()) : null;
        for (int i = 0; i < subMenus.size(); i++) {
            if (subMenus.get(i).menuId != null && subMenus.get(i).menuId.equalsIgnoreCase(subMenuId)) {
                viewPager.setCurrentItem(i);
            }
        }

        IntentFilter filter = new IntentFilter("ACTION_DISABLE_PAGING");
        filter.addAction("ACTION_ENABLE_PAGING");
        filter.addAction("ACTION_MOVE_SPORTS_TAB");
        registerLocalReceiver(receiver, filter);
    }

    @Override
    public void onDestroyView() {
        unregisterLocalReceiver(receiver);
        super.onDestroyView();
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_MOVE_SPORTS_TAB".equals(intent.getAction())) {
                String menuId = intent.getStringExtra("KEY_STR_MOVE_TAB_MENU_ID");
                for (int i = 0; i < subMenus.size(); i++) {
                    if (subMenus.get(i).menuId != null && subMenus.get(i).menuId.equalsIgnoreCase(menuId)) {
                        moveTab(i);
                    }
                }
            } else {
                viewPager.setPagingEnabled("ACTION_ENABLE_PAGING".equals(intent.getAction()));
            }
        }
    };

    public int getCurrentItemPosition() {
        return viewPager != null ? viewPager.getCurrentItem() : 0;
    }

    public void moveTab(int position) {
        if (viewPager != null && position < subMenus.size()) {
            viewPager.setCurrentItem(position);
        }
    }

    protected MenuItem2 getCurrentSubMenu() {
        int position = getCurrentItemPosition();
        return position < subMenus.size() ? subMenus.get(position) : null;
    }

    protected ArrayList<MenuItem2> getSubMenus() {
        return subMenus;
    }
}
