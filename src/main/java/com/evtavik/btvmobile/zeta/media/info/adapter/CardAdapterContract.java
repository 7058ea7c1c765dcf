package com.evtavik.btvmobile.zeta.media.info.adapter;

import com.evtavik.btvmobile.zeta.media.info.card.CardItem;
import com.evtavik.btvmobile.zeta.media.info.card.CardOperations;

public interface CardAdapterContract {
    /**
     * Item positions here are adapter rows. The first argument of addItem is a card index.
     */
    interface CardListApi {
        /**
         * 어뎁터의 카드 관리
         * @param t 추가할 카드 객체
         */
        <T> void setCard(T t);

        /**
         * 어뎁터의 카드 삭제
         * @param t 삭제할 카드 객체
         */
        <T> void removeCard(T t);

        /**
         * 카드의 아이템 관리
         * 카드 인덱스 기준으로 아이템 추가
         * @param position
         * @param item
         */
        void addItem(int position, CardItem item);

        /**
         * 카드의 아이템 관리
         * 아이템 단위로 삭제
         * @param item
         */
        void removeItem(CardItem item);
        /**
         * 아이템 삭제(전체)
         */
        void clearItem();
        /**
         * getItemCount in RecyclerView.Adapter
         * @return
         */
        int getContentItemCount();

        /**
         * 아이템 포지션값
         * @param info
         * @return int
         */
        int getItemPosition(CardItem info);

        /**
         * 카드 아이템 개수
         * @return int
         */
        int getCardItemCount();
    }

    /**
     * CardAdapter's list calls do not refresh the view, so adapterNotifyDataSetChanged must follow
     * them.
     */
    interface ClickApi {
        void setOnClickListener(CardOperations.OnCardClickListener listener);

        /**
         * RecyclerView 의 아이템이 바뀔때 사용
         */
        void adapterNotifyDataSetChanged();
    }
}
