/*
 * Takes the sports category menu from the app singleton and builds sports pages in place of the
 * base's menu-list pages; the first page comes from the SPORTS_SUB_MENU_ID argument.
 */
package com.evtavik.btvmobile.ui.home.sports;

import android.support.v4.app.Fragment;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.server.menu.MenuItem2;
import com.evtavik.btvmobile.ui.home.menu.MenuTabFragment;

/** The sports tab of the older home: one SportsDefaultFragment per sports menu. */
public class SportsFragment extends MenuTabFragment {

    @Override
    protected MenuItem2 getMenu() {
        return Btvmobile.getInstance().getMTVMenuItem(Btvmobile.MenuCategory.SPORTS);
    }

    @Override
    protected String getSubMenuKey() {
        return "SPORTS_SUB_MENU_ID";
    }

    @Override
    protected Fragment createPage(MenuItem2 subMenu) {
        // The pager adapter calls this each time it creates a page, so each call must give a new
        // fragment bound to its sub menu.
        SportsDefaultFragment fragment = new SportsDefaultFragment();
        fragment.setMenuListItem(subMenu);
        return fragment;
    }
}
