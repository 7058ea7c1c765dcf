/*
 * Describes a live card made of header and body rows, each tagged with an item type number that
 * Live_3_ViewHolder switches on to pick the view to fill. The card only sets its type, a fixed
 * item count and an empty item list to which rows can be added.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.live_3;

import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.listeners.CardListeners;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.live_3.custom.body.Live3ProgramItem;

import java.util.ArrayList;

public class Live3Card extends Card {


    /**
     * Passes the card type up and starts with an empty items list; the item count is fixed at 9200
     * here rather than taken from the list.
     */
    public Live3Card(Integer cardType)
    {
        super(cardType);
        itemCount = 9200;
        items = new ArrayList<>();
    }

    /**
     * Body row holding the grid's channel items; item type 1 sends it to setBodyItem5 in
     * Live_3_ViewHolder.
     */
    public static class Live3BodyCard extends CardItem
    {
        public ArrayList<Live3ProgramItem> itemList;
        public CardListeners.BodyClickListener listener;
        public String mediaType;

        public Live3BodyCard(ArrayList<Live3ProgramItem> items, String mediaType, CardListeners.BodyClickListener listener)
        {
            mItemType = 1;
            this.itemList = items;
            this.listener = listener;
            this.mediaType = mediaType;
        }
    }

    /**
     * Header row; item type 0 sends it to setHeaderItem, and isArrow is passed on to
     * OHeader.setHeadLine.
     */
    public static class Live3HeaderCard extends CardItem
    {
        public String headLineTag;
        public String title;
        public boolean isArrow;

        public Live3HeaderCard(String headLine, String titleString, boolean withArrow)
        {
            mItemType = 0;
            headLineTag = headLine;
            title = titleString;
            isArrow = withArrow;
        }
    }

}
