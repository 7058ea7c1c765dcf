package com.evtavik.btvmobile.zeta2.view.navigation.menu;

import android.util.Log;
import android.view.View;

/**
 * 메뉴 아이템 클릭
 */
public class MenuItemClickListener implements View.OnClickListener {
    public static final String TAG = "b";

    /**
     * 메뉴 액션 콜백
     */
    private MenuActionListener listener;
    /**
     * 리스트에서의 포지션
     */
    private int position;
    /**
     * 호출객체
     */
    private String callObject;
    /**
     * is this menu have sub menus value.
     */
    private boolean hasSubMenus;

    /**
     * item click listener.
     *
     * @param listener MenuActionListener
     */
    public MenuItemClickListener(MenuActionListener listener) {
        this.listener = listener;
    }

    /**
     * 포지션 설정..
     *
     * @param position 포지션값
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setCallObject(String callObject) {
        this.callObject = callObject;
    }

    public void setHasSubMenus(boolean hasSubMenus) {
        this.hasSubMenus = hasSubMenus;
    }

    /**
     * The same listener instance is filled through setters. Set position, callObject and
     * hasSubMenus before the first click, or they stay 0, null and false.
     */
    @Override
    public void onClick(View v) {
        Log.d(TAG, "" + position);
        // A menu with sub-menus only expands or collapses; callObject is sent only for leaf menus.
        if (hasSubMenus)
            listener.toggleMenuList(position);
        else
            listener.startMenuAction(callObject);

    }
}
