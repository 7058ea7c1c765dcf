package com.evtavik.btvmobile.zeta2.base.presenter;

import com.evtavik.btvmobile.zeta2.base.card.CardContract;

/**
 * Presenter Interface
 */
public interface Presenter {

    /**
     * 컨텐츠를 업데이트 한다
     */
    public void update();
    /**
     * menuId로 시작한다
     * @param menuId
     */
    public void start(String menuId);
    /**
     * Card 더보기 버튼 클릭시 동작하는 메서드
     * @param data
     * @param childIndex
     */
    public void onLoadMoreInCard(CardContract.CardData data, int childIndex);

    /**
     * 어댑터의 더보기 버튼 클릭시 동작하는 메서드 
     * @param childIndex
     */
    public void onLoadMore(int childIndex);
    /**
     * 객체의 Presenter Close시 호출
     */
    public void release();
    
}
