/*
 * Points the shared menu tab screen at the home top menu, whose id comes from app config, and
 * names the key under which its sub menu is kept.
 */
package com.evtavik.btvmobile.ui.home.cast;

import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.server.menu.MenuItem2;
import com.evtavik.btvmobile.ui.home.menu.MenuTabFragment;

/** The home (my brand) tab of the older home. */
public class BrandFragment extends MenuTabFragment {

    @Override
    protected MenuItem2 getMenu() {
        return findTopMenu(new AppConfig(getContext()).get_XPG_MENU_ID_HOME());
    }

    @Override
    protected String getSubMenuKey() {
        return "SUB_MENU_ID";
    }
}
