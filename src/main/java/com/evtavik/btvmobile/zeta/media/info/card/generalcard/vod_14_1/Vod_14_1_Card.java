package com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_1;

import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.listeners.CardListeners;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_1.custom.body.BodyItemData;

import java.util.ArrayList;

/**
 * 14-1 Vod Card.
 */
public class Vod_14_1_Card extends Card {

    /**
     * Header row of the card. mItemType 0 is what the view holder switches on before casting to
     * HeaderItem.
     */
    public static class HeaderItem extends CardItem {
        public String headLineTag;
        public String title;
        public String callType;
        public String callObject;
        public String typeCode;
        public boolean isArrow;
        public CardListeners.HeaderClickListener listener;

        /**
         * 헤더 설정을 위한 생성자.
         *
         * @param headLineTag 헤더 태그 문구.
         * @param title       헤더 메인 타이틀.
         * @param isArrow     화살표 표시 여부.
         */
        public HeaderItem(String headLineTag, String title, boolean isArrow) {
            super();
            mItemType = 0;
            this.headLineTag = headLineTag;
            this.title = title;
            this.isArrow = isArrow;
        }

        /**
         * 헤더 설정을 위한 생성자.(클릭)
         *
         * @param headLineTag 헤더 태그 문구.
         * @param title       헤더 메인 타이틀.
         * @param isArrow     화살표 표시 여부.
         */
        public HeaderItem(String headLineTag, String title, String callType, String callObject, String typeCode, boolean isArrow, CardListeners.HeaderClickListener listener) {
            super();
            mItemType = 0;
            this.headLineTag = headLineTag;
            this.title = title;
            this.isArrow = isArrow;
            this.callType = callType;
            this.callObject = callObject;
            this.typeCode = typeCode;
            this.listener = listener;
        }
    }

    /**
     * Body row of the card, mItemType 1. itemList is held by reference; a click position indexes
     * into it, so it must not shrink while shown.
     */
    public static class BodyItem extends CardItem {
        public ArrayList<BodyItemData> itemList;
        public String mediaType;
        public CardListeners.BodyClickListener listener;

        /**
         * Body 설정을 위한 생성자.
         *
         * @param itemList   body 영역 Item 리스트.
         * @param mediaType   확인하기 위한 MediaType.
         */
        public BodyItem(ArrayList<BodyItemData> itemList, String mediaType, CardListeners.BodyClickListener listener) {
            super();
            mItemType = 1;
            this.itemList = itemList;
            this.mediaType = mediaType;
            this.listener = listener;
        }
    }

    /**
     * Vod Card 생성자.
     *
     * @param cardType 카드의 타입.
     */
    public Vod_14_1_Card(Integer cardType) {
        super(cardType);
        itemCount = 9010;
        items = new ArrayList<>();
    }
}
