/*
 * Card model for the event-info section. The card starts with an empty item list, and each body
 * item holds the texts, link fields and open state that EventInfoViewHolder reads and updates.
 */
package com.evtavik.btvmobile.zeta.media.info.card.common.eventinfo;

import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;

import java.util.ArrayList;

public class EventInfoCard extends Card {

    public static class EventInfoBodyItem extends CardItem {

        public String title;
        public String comment;
        public String linkType;
        public String linkUrl;

        public boolean isOepn;

        public EventInfoViewHolder.EventInfoCommentListener commentListener;

        public EventInfoBodyItem() {
            // Type 1 is the value EventInfoViewHolder.bind switches on to treat an item as a body
            // item.
            this.mItemType = 1;
        }
    }

    public EventInfoCard(Integer cardType) {
        super(cardType);
        itemCount = 9001;
        items = new ArrayList<>();
    }



}
