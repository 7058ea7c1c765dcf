/*
 * Describes a clip's main-VOD card. The card starts with an empty list of ClipMainVodItem entries,
 * and each entry carries the thumbnail URL, title, date, content id and listener read by
 * ClipMainVodInfoViewHolder.
 */
package com.evtavik.btvmobile.zeta.media.info.card.clip.mainvodinfo;

import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;

import java.util.ArrayList;

public class ClipMainVodCard extends Card  {

    public static class ClipMainVodItem extends CardItem {

        public String contentId;
        public String title;
        public String typeCode;
        public String imageUrl;
        public String ageLevel;
        public String openDate;
        public String parentCardTitle;
        public String parentCardTitleVar;
        public String parentCardMenuId;

        public boolean isEros;

        public ClipMainVodInfoViewHolder.MainVodListener listener;

        /**
         * Type 1 matches the single case in ClipMainVodInfoViewHolder.bind, so these items go
         * through setBodyItem.
         */
        public ClipMainVodItem() {
            // body item
            this.mItemType = 1;
        }
    }

    public ClipMainVodCard(Integer resId) {
        super(resId);
        itemCount = 4002;
        items = new ArrayList<>();
    }
}
