/*
 * Points the shared menu tab screen at the clip top menu, its id read from app config, with a sub
 * menu key of its own, distinct from the home tab's.
 */
package com.evtavik.btvmobile.ui.home.clip;

import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.server.menu.MenuItem2;
import com.evtavik.btvmobile.ui.home.menu.MenuTabFragment;

/** The clip tab of the older home. */
public class ClipFragment extends MenuTabFragment {

    @Override
    protected MenuItem2 getMenu() {
        return findTopMenu(new AppConfig(getContext()).get_XPG_MENU_ID_CLIP());
    }

    @Override
    protected String getSubMenuKey() {
        return "CLIP_SUB_MENU_ID";
    }
}
