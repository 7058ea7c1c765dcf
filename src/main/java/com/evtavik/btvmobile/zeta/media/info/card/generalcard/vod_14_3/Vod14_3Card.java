/*
 * Describes a card built from two kinds of item. A header item has mItemType 0 and carries a
 * headline, a title, an arrow flag, a hashtag list and a header listener. A body item has
 * mItemType 1 and wraps a list of BodyItemData plus a click listener. Vod_14_3_ViewHolder reads
 * mItemType to decide which part to show.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_3;

import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header.OHashTagView;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header.OHeader;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_3.custom.body.BodyItemData;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_3.custom.body.OBody_14_3;

import java.util.ArrayList;

public class Vod14_3Card extends Card {

    public Vod14_3Card(Integer type) {
        super(type);
        // itemCount is set to a fixed value here, and items starts as an empty list, so header and
        // body entries can only be added after construction.
        this.itemCount = 9012;
        this.items = new ArrayList<>();
    }

    /**
     * 카드 헤더 클래스
     */
    public static class HeaderContent extends CardItem {

        public String headLineTag;
        public String title;
        public boolean isArrow;
        public ArrayList<OHashTagView.HashTagItem> hashTagList;
        public OHeader.HeaderListener listener;

        public HeaderContent(){
            // Type 0 sends this item down the header branch of Vod_14_3_ViewHolder.bind.
            mItemType = 0;
        }
    }

    /**
     * 카드 바디 클래스
     */
    public static class BodyContent extends CardItem {

        public ArrayList<BodyItemData> itemList;
        public OBody_14_3.OnItemClickListener listener;

        /**
         * 생성자
         *
         * @param itemList 아이템 리스트
         */
        public BodyContent(ArrayList<BodyItemData> itemList) {
            // Type 1 selects the body branch. itemList is stored by reference, not copied.
            mItemType = 1;
            this.itemList = itemList;
        }
    }



}
