package com.evtavik.btvmobile.zeta2.view.sidemenu.contract;

import com.evtavik.btvmobile.zeta2.view.card.menu.MenuDto;
import com.evtavik.btvmobile.zeta2.view.navigation.menu.MenuActionListener;

import java.util.List;

/**
 * 메뉴 계약
 */
public interface MenuContract {
    /**
     * 메뉴 표시를 위한 Host
     */
    interface MenuAdapterHost {
        /**
         * 리스트 갱신
         */
        void notifyAdapter();

        /**
         * 메뉴를 클릭했을때 호출될 Listener 설정
         *
         * @param actionListener MenuActionListener
         */
        void setOnClickListener(MenuActionListener actionListener);

    }

    /**
     * MenuListView
     */
    interface MenuListView {
        /**
         * 메뉴 초기화
         */
        void initMenuItems();

        /**
         * 메뉴 표시
         *
         * @param items 메뉴 리스트
         */
        void setMenuItems(List<MenuDto> items);

        /**
         * 리스트의 item position 값 추출
         *
         * @param item 검색할 key 값
         * @return -1 item 이 리스트에 없음
         */
        int getIndexOfItem(MenuDto item);

        /**
         * 리스트에 아이템을 붙인다.
         *
         * @param items 붙일 리스트
         * @param index 붙일 index
         */
        void addItems(List items, int index);

        /**
         * 리스트에서 아이템을 제거한다.
         *
         * @param start 제거할 시작 인덱스.
         * @param count 덜어냄 갯수.
         */
        void removeItems(int start, int count);

        /**
         * 리스트를 접거나 펼친 상태로 설정
         *
         * @param position 열린것으로 설정할 인덱스
         * @param isOpened 열림상태값
         */
        void setOpened(int position, boolean isOpened);

        /**
         * 선택한 위치값을 가져온다.
         *
         * @param targetDepth 얻어올 항목 값
         * @return 선택한 위치, 없으면 -1
         */
        int getSelectedPosition(int targetDepth);

        /**
         * 리스트의 item 반환
         *
         * @param position
         */
        MenuDto getItem(int position);

        /**
         * 리스트가 비어있는지 여부를 반환한다.
         */
        boolean isEmpty();
    }
}
