/*
 * Models a live card as typed items: a HeaderItem (item type 0) carries the headline tag, title,
 * arrow flag and the call type, call object and type code that are passed back on header clicks,
 * and a BodyItem (item type 1) holds the list of live entries, a media type and a body click
 * listener. Live_3_1_ViewHolder switches on these type values to choose which custom view a row
 * shows.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.live_3_1;

import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.listeners.CardListeners;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.live_3_1.custom.body.LiveBodyItem;

import java.util.ArrayList;

public class Live3_1Card extends Card {
    public Live3_1Card(Integer cardType) {
        super(cardType);
        this.itemCount = 1 + 9200;
        items = new ArrayList<>();
    }

    public static class HeaderItem extends CardItem {
        public String headLineTag;
        public String title;

        public String callType;
        public String callObject;
        public String typeCode;

        public boolean isArrow;

        public CardListeners.HeaderClickListener listener;

        public HeaderItem(String headLineTag, String title, boolean isArrow) {
            // Type 0 is what Live_3_1_ViewHolder.bind maps to the header view, so both
            // constructors set it.
            mItemType = 0;
            this.headLineTag = headLineTag;
            this.title = title;
            this.isArrow = isArrow;
        }

        public HeaderItem(String headLineTag, String title, String callType, String callObject, String typeCode, boolean isArrow, CardListeners.HeaderClickListener listener) {
            mItemType = 0;
            this.headLineTag = headLineTag;
            this.title = title;
            this.callType = callType;
            this.callObject = callObject;
            this.typeCode = typeCode;
            this.isArrow = isArrow;

            this.listener = listener;
        }
    }

    public static class BodyItem extends CardItem {
        public ArrayList<LiveBodyItem> itemList;
        public String mediaType;
        public CardListeners.BodyClickListener listener;

        public BodyItem(ArrayList<LiveBodyItem> list, String mediaType, CardListeners.BodyClickListener listener) {
            // Type 1 sends this item to the body view in Live_3_1_ViewHolder.bind. The list is
            // stored by reference, not copied.
            mItemType = 1;
            this.itemList = list;
            this.mediaType = mediaType;
            this.listener = listener;
        }
    }
}
