/*
 * Defines a 2xN card model: a Card built with a given type, an empty item list and an item count
 * of 1001. It has a header item tagged mItemType 0 and a body item tagged 1 that carries two
 * titles. Live2xNViewHolder reads these tags to cast the items back and draw them.
 */
package com.evtavik.btvmobile.zeta.media.info.card.live.dummy_live_2_X_N;

import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;

import java.util.ArrayList;

public class Live2xNCard  extends Card {

    public Live2xNCard(Integer cardType ) {
        super(cardType);

        itemCount = 1001;
        items = new ArrayList<>();
    }

    public static class Live2xNHeaderItem extends CardItem {
        public String title;

        public Live2xNHeaderItem(String title) {
            mItemType = 0;
            this.title = title;
        }
    }

    public static class Live2xNBodyItem extends CardItem {
        public String title_1;
        public String title_2;

        public Live2xNBodyItem(String title_1, String title_2) {
            mItemType = 1;

            this.title_1 = title_1;
            this.title_2 = title_2;
        }
    }
}
