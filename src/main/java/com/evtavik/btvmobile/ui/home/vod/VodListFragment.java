package com.evtavik.btvmobile.ui.home.vod;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.server.menu.MenuItem2;
import com.evtavik.btvmobile.ui.home.menu.MenuTabFragment;

/** The movie or broadcast VOD tab of the older home (argument KEY_XPG_MENU_TYPE). */
public class VodListFragment extends MenuTabFragment {

    @Override
    protected MenuItem2 getMenu() {
        return Btvmobile.getInstance().getMTVMenuItem((Btvmobile.MenuCategory) getArguments().getSerializable("KEY_XPG_MENU_TYPE"));
    }

    @Override
    protected String getSubMenuKey() {
        return "SUB_MENU_ID";
    }
}
