/*
 * Hands the menu tab base the live top menu and adds two helpers over its sub-menu list: the
 * organize type of the page shown, and a jump to the ALL page.
 */
package com.evtavik.btvmobile.ui.home.live;

import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.server.menu.MenuItem2;
import com.evtavik.btvmobile.ui.home.menu.MenuTabFragment;

/** The live tab of the older home: one page per live menu, the ALL menu among them. */
public class LiveFragment extends MenuTabFragment {

    @Override
    protected MenuItem2 getMenu() {
        return findTopMenu(new AppConfig(getContext()).get_XPG_MENU_ID_LIVE());
    }

    @Override
    protected String getSubMenuKey() {
        return "MENU_ID";
    }

    public DataTypes.OrganizeType getOrganizeType() {
        MenuItem2 menu = getCurrentSubMenu();
        // Null both when no sub menu is at the current position and when the shown sub menu
        // carries no organize type.
        return menu != null ? menu.eOrganize_Type : null;
    }

    public void moveAllTab() {
        // Stops at the first ALL menu; with none, the page shown stays as it is.
        for (int i = 0; i < getSubMenus().size(); i++) {
            if (getSubMenus().get(i).eOrganize_Type == DataTypes.OrganizeType.ALL) {
                moveTab(i);
                return;
            }
        }
    }
}
