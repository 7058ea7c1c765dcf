/*
 * Defines a card model for a VOD section: a Card whose item list holds a header item (type 0) and
 * a body item (type 1), which Vod_14_2_ViewHolder reads back by position.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_2;

import com.evtavik.btvmobile.zeta.media.info.card.CardItem;
import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.listeners.CardListeners;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_2.custom.body.VodBodyItem;

import java.util.ArrayList;

public class VodCard extends Card {
    /**
     * Passes the model through to Card, sets itemCount and starts with an empty items list that
     * the caller fills with header and body items.
     */
    public VodCard(Integer model) {
        super(model);

        itemCount = 9011;

        // Initialize Item List
        items = new ArrayList<>();

    }

    // 타이틀 Header
    public static class VodCardHeader extends CardItem {
        public String headLineTag;
        public String title;
        public boolean isArrow;
        public String callType;
        public String callObject;
        public String typeCode;
        /**
         * Receives callType, callObject and typeCode when the header or its arrow is tapped.
         */
        public CardListeners.HeaderClickListener listener;

        /**
         * This short form leaves callType, callObject, typeCode and listener null.
         */
        public VodCardHeader(String headLineTag, String title, boolean isArrow) {
            // Type 0 makes Vod_14_2_ViewHolder render this item with the header view; VodCardBody
            // uses type 1 for the body view.
            mItemType = 0;
            this.headLineTag = headLineTag;
            this.title = title;
            this.isArrow = isArrow;
        }

        public VodCardHeader(String headLineTag, String title, String callType, String callObject, String type, boolean isArrow, CardListeners.HeaderClickListener listener) {
            mItemType = 0;
            this.headLineTag = headLineTag;
            this.title = title;
            this.isArrow = isArrow;
            this.callType = callType;
            this.callObject = callObject;
            this.typeCode = type;
            this.listener = listener;
        }
    }

    public static class VodCardBody extends CardItem {
        public ArrayList<VodBodyItem> itemList;
        public String mediaType;

        public CardListeners.BodyClickListener listener;


        public VodCardBody(ArrayList<VodBodyItem> itemList, String mediaType, CardListeners.BodyClickListener listener) {
            mItemType = 1;
            this.itemList = itemList;
            this.mediaType = mediaType;
            this.listener = listener;
        }
    }
}
