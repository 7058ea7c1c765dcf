package com.evtavik.btvmobile.zeta2.view.navigation.menu;

/**
 * 페이지 전환을 위한 Listener
 */
public interface MenuActionListener {
    /**
     * 메뉴를 접거나 펼친다.
     *
     * @param itemPosition 리스트에서 위치
     */
    void toggleMenuList(int itemPosition);

    /**
     * Menu Action Callback.<p>
     * Send Data to Activity or Fragment
     *
     * @param callObject 메뉴 호출객체
     */
    void startMenuAction(String callObject);
}
