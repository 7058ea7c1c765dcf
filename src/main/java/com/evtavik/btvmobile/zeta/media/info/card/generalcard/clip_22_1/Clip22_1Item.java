/*
 * A card model for Clip_22_1_ViewHolder whose items are headers (mItemType 0) and body entries
 * (mItemType 1). Each body entry carries a list of ClipItem objects. The header stores callType,
 * callObject and typeCode, and the body stores mediaType; the view holder passes these back to the
 * listeners on a tap. The list starts empty and itemCount is set to 9300.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_22_1;

import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_22_1.custom.body.ClipItem;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.listeners.CardListeners;

import java.util.ArrayList;

public class Clip22_1Item extends Card {
    public Clip22_1Item(Integer viewType) {
        super(viewType);
        this.itemCount = 9300;
        this.items = new ArrayList<CardItem>();
    }

    /**
     * Header item: the view holder copies its call fields and listener when the item is bound, and
     * reads them again on an arrow or header tap.
     */
    public static class ClipHeaderItem extends CardItem {
        public String headLineTag;
        public String title;
        public boolean isArrow;
        public String callType;
        public String callObject;
        public String typeCode;
        public CardListeners.HeaderClickListener listener;
        /**
         * This shorter constructor leaves callType, callObject, typeCode and listener null.
         */
        public ClipHeaderItem(String headLineTag, String title, boolean isArrow) {
            this.mItemType = 0;
            this.headLineTag = headLineTag;
            this.title = title;
            this.isArrow = isArrow;
        }
        public ClipHeaderItem(String headLineTag, String title, String callType, String callObject, String typeCode, boolean isArrow, CardListeners.HeaderClickListener listener) {
            this.mItemType = 0;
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
     * The view holder indexes itemList with positions reported by OBody_22_1 to read ageLevel and
     * isEros. Those positions must therefore match the order of the list handed to the body view.
     */
    public static class ClipBodyItem extends CardItem {
        public ArrayList<ClipItem> itemList;
        public String mediaType;
        public CardListeners.BodyClickListener listener;

        public ClipBodyItem(ArrayList<ClipItem> itemList, String mediaType, CardListeners.BodyClickListener listener) {
            this.mItemType = 1;
            this.itemList = itemList;
            this.mediaType = mediaType;
            this.listener = listener;
        }
    }
}
