/*
 * Hands the menu tab base the free VOD top menu from AppConfig and the argument key that names the
 * sub menu shown first.
 */
package com.evtavik.btvmobile.ui.home.free;

import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.server.menu.MenuItem2;
import com.evtavik.btvmobile.ui.home.menu.MenuTabFragment;

/** The free VOD tab of the older home. */
public class FreeFragment extends MenuTabFragment {

    @Override
    protected MenuItem2 getMenu() {
        // A fresh AppConfig is built on each call; when no top menu matches, findTopMenu returns
        // null and the tab gets no pages.
        return findTopMenu(new AppConfig(getContext()).get_XPG_MENU_ID_FREE());
    }

    @Override
    protected String getSubMenuKey() {
        return "FREE_SUB_MENU_ID";
    }
}
