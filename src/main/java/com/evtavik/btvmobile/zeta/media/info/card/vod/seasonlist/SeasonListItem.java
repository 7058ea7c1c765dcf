/*
 * Models a season-list card as a Card whose entries are header, body or footer items, each tagged
 * with an mItemType of 0, 1 or 2. SeasonListViewHolder switches on that value to pick which view
 * to show. Header items carry the season choices and their listener, body items carry one
 * episode's data, and footer items carry a series list and the footer listener.
 */
package com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist;

import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;
import com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.custom.body.BodyItemData;
import com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.custom.header.HeaderItemData;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_024;

import java.util.ArrayList;
import java.util.List;

public class SeasonListItem extends Card {

    /**
     * The item list starts empty, and callers add header, body and footer entries after
     * construction.
     */
    public SeasonListItem(Integer cardType) {
        super(cardType);
        this.itemCount = 2002;
        this.items = new ArrayList<>();
    }

    public static class HeaderItem extends CardItem {
        public SeasonListViewHolder.HeaderSeasonListener listener;
        public List<HeaderItemData> itemDtoList;
        public HeaderItemData currentItem;

        public HeaderItem() {
            mItemType = 0;
        }
    }

    public static class BodyItem extends CardItem {
        public BodyItemData itemDto;

        public BodyItem() {
            this.mItemType = 1;
        }
    }

    public static class FooterItem extends CardItem {
        public SeasonListViewHolder.FooterListener footerListener;
        public ResponseNSMXPG_024.Contents seriesList;

        public FooterItem(SeasonListViewHolder.FooterListener listener, ResponseNSMXPG_024.Contents contents) {
            this.mItemType = 2;
            this.seriesList = contents;
            this.footerListener = listener;
        }
    }
}
