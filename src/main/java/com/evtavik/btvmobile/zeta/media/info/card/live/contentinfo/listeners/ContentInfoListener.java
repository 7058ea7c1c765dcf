package com.evtavik.btvmobile.zeta.media.info.card.live.contentinfo.listeners;

import com.evtavik.btvmobile.zeta.media.info.card.generalcard.listeners.CardListeners;

/**
 * 컨텐츠 정보의 Action 이벤트에 대한 리스너
 */
public interface ContentInfoListener {

    /**
     * Action 이벤트에 대한 리스너
     */
    interface ContentInfoActionListener {
        // 웹 URL
        void onClickSociaShare();
        void onClickShoppingProductLink(String url);

        // 채팅 버튼 클릭
        void onClickChatting();
        // 채팅 버튼 활성화/비활성화
        void onChangeChattingStatus(CardListeners.ChattingButtonListener listener);

        // ARS 버튼
        void onClickShoppingAutoOrder(String phoneNumber);
        /**
         * Auto and manual ordering share the same phone-number argument. Which method is called is
         * what tells the two kinds of order apart.
         */
        void onClickShoppingManualOrder(String phoneNumber);

        void onClickFavorite(boolean isFavorite);

        void onClickSubscribe(boolean isSubscribe);
    }
}
