/*
 * Header view that swaps in a menu layout chosen by entry count: OneByTwoMenu for two,
 * OneByThreeMenu for three, and OneByOtherMenu for any other count, including zero and one. Each
 * setMenu call discards the previous menu view, and setSelectMenu has no effect until setMenu has
 * run.
 */
package com.evtavik.btvmobile.ui.base.cardui.cardheaders;

import android.content.Context;
import android.widget.LinearLayout;

import com.evtavik.btvmobile.ui.base.cardui.cardheaders.menu.CardHeaderMenu;
import com.evtavik.btvmobile.ui.base.cardui.cardheaders.menu.MenuData;
import com.evtavik.btvmobile.ui.base.cardui.cardheaders.menu.OneByOtherMenu;
import com.evtavik.btvmobile.ui.base.cardui.cardheaders.menu.OneByThreeMenu;
import com.evtavik.btvmobile.ui.base.cardui.cardheaders.menu.OneByTwoMenu;

/**
 * The third-depth menu header: holds the menu form that fits the number of entries (two, three,
 * or more in rows of three).
 */
public class ThreeDepthMenuView extends LinearLayout {

    private CardHeaderMenu menu;

    public ThreeDepthMenuView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setMenu(MenuData menuData, int selectedIndex, CardHeaderMenu.MenuSelectListener listener) {
        // Clears the old menu first so repeated calls never stack two menus.
        removeAllViews();
        int size = menuData.getSize();
        if (size == 2) {
            menu = new OneByTwoMenu(getContext());
        } else if (size == 3) {
            menu = new OneByThreeMenu(getContext());
        } else {
            menu = new OneByOtherMenu(getContext());
        }
        addView(menu);
        // The listener is set before setMenu, so it is already in place if the menu reports its
        // initial selection while being filled.
        menu.setMenuSelectListener(listener);
        menu.setMenu(menuData, selectedIndex);
    }

    public void setSelectMenu(String key) {
        // Does nothing before the first setMenu, because menu is still null then.
        if (menu != null) menu.setSelectMenu(key);
    }
}
