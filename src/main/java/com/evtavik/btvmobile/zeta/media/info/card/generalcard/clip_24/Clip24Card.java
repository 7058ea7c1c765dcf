/*
 * Defines a card whose rows are typed items: a header row (type 0), clip body rows (type 1) and a
 * footer row (type 2). Each is a CardItem subclass whose constructor stamps mItemType, and the
 * view holder switches on that value to pick which area to show. A new card starts with an empty
 * item list for callers to fill.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_24;

import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_24.body.ClipItemDto;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header.OHeader;

import java.util.ArrayList;

public class Clip24Card extends Card {
    /**
     * The view holder passes headLineTag, title and isArrow to OHeader.setHeadLine, and listener
     * to OHeader.setListener.
     */
    public static class HeaderItem extends CardItem {
        public String headLineTag;
        public boolean isArrow;
        public String title;
        public OHeader.HeaderListener listener;
        public String callObject;
        public String callType;
        public String typeCode;

        public HeaderItem() {
            this.mItemType = 0;
        }
    }

    public static class BodyItem extends CardItem {
        public ClipItemDto itemDto;

        public BodyItem() {
            this.mItemType = 1;
        }
    }

    public static class FooterItem extends CardItem {
        public Clip_24_ViewHolder.FooterListener footerListener;

        public FooterItem() {
            this.mItemType = 2;
        }
    }

    public Clip24Card(Integer cardType) {
        super(cardType);
        itemCount = 9302;
        items = new ArrayList<>();
    }
}
