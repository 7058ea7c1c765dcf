package com.evtavik.btvmobile.zeta2.view.converter;

import com.evtavik.btvmobile.zeta2.view.card.menu.MenuDto;

import java.util.List;

public interface NavigationContract {
    /**
     * Menu data reaches the caller through this callback, not a return value.
     */
    interface NavigationCallback {
        void onLoadData(List<MenuDto> menuList);
    }

    /**
     * 네비게이션 콘텐츠에 필요한 데이터를 불러온다.
     *
     * @param naviCallback - 호출자에게 전달하기 위한 콜백
     */
    void loadNavigationData(NavigationCallback naviCallback);
}
