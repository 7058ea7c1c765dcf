/*
 * Describes a clip's content-info card. The card starts with an empty list of ClipContentInfoItem
 * entries, and each entry carries the title, counts, dates, content flags and click listener that
 * ClipContentInfoViewHolder reads when it binds a position.
 */
package com.evtavik.btvmobile.zeta.media.info.card.clip.contentinfo;

import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;

import java.util.ArrayList;

public class ClipContentInfoCard extends Card {

    public static class ClipContentInfoItem extends CardItem {

        public String contentId;
        public String title;
        public String openDate;
        public String viewCount;
        public String timeValue;

        public String secIdGenre;

        public boolean isEros;
        public boolean isAdult;
        public boolean isVR;

        public boolean isFavorite;
        public ClipContentInfoViewHolder.ContentInfoListener listener;

        /**
         * Type 1 is the only case ClipContentInfoViewHolder.bind handles, so items built here are
         * drawn by setBodyItem.
         */
        public ClipContentInfoItem() {
            // body item
            this.mItemType = 1;
        }
    }

    public ClipContentInfoCard(Integer resId) {
        super(resId);
        itemCount = 4000;
        items = new ArrayList<>();
    }

}
