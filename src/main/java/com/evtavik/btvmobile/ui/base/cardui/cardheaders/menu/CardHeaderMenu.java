package com.evtavik.btvmobile.ui.base.cardui.cardheaders.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of menu buttons over a card list (one by two, one by three, one by more). The chosen entry
 * is reported to the MenuSelectListener.
 */
public abstract class CardHeaderMenu extends LinearLayout {

    public interface MenuSelectListener {
        void onSelectMenu(String key, String name, int index, boolean byUser);
    }

    protected MenuData mMenuData;
    protected int mSelectedIndex;
    protected MenuSelectListener mListener;

    public CardHeaderMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuSelectListener(MenuSelectListener listener) {
        mListener = listener;
    }

    public abstract void setMenu(MenuData menuData, int selectedIndex);

    public abstract void setSelectMenu(int selectedIndex);

    public abstract void setSelectMenu(String key);

    public abstract void openMenu();

    public abstract int getCurrentSelectMenuIndex();

    public abstract MenuData getMenuData();
}
