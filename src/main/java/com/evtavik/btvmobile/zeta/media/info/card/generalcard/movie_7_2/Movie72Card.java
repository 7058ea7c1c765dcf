/*
 * Describes a movie card made of typed items: a header item with mItemType 0 and a body item with
 * mItemType 1, which Movie_7_2_ViewHolder switches on to pick the view to show.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.movie_7_2;

import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header.OHashTagView;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header.OHeader;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.movie_7_2.custom.body.Movie72BodyItem;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.movie_7_2.custom.body.OBody_7_2;

import java.util.ArrayList;

public class Movie72Card extends Card {

    public Movie72Card(Integer type) {
        super(type);
        // The item list starts empty, and itemCount is set here as a fixed value rather than
        // derived from the list size.
        this.itemCount = 9101;
        this.items = new ArrayList<>();
    }

    public static class BodyData extends CardItem {
        public ArrayList<Movie72BodyItem> itemList;
        public OBody_7_2.OnItemClickListener listener;

        public BodyData(ArrayList<Movie72BodyItem> itemList) {
            // Type 1 routes this item to the body view in Movie_7_2_ViewHolder.bind.
            this.mItemType = 1;
            this.itemList = itemList;
        }
    }

    public static class HeaderData extends CardItem {
        public String headLineTag;
        public String title;
        public ArrayList<OHashTagView.HashTagItem> hashTagList;
        public boolean isArrow;
        public OHeader.HeaderListener listener;

        public HeaderData() {
            this.mItemType = 0;
        }
    }

}
