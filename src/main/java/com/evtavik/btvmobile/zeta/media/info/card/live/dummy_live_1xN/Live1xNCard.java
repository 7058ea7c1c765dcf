/*
 * Defines a 1xN card model: a Card built with a given type, an empty item list and an item count
 * of 1000. It has three item kinds, which tag themselves with mItemType 0 for the header, 1 for
 * body rows and 2 for the footer. Live1xNViewHolder switches on these tags to cast each item back
 * to its kind and choose which views to show.
 */
package com.evtavik.btvmobile.zeta.media.info.card.live.dummy_live_1xN;

import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;

import java.util.ArrayList;

/**
 * Live 1 X N 형식의 카드 데이터 모델 클래스
 */
public class Live1xNCard  extends Card {

    public Live1xNCard(Integer cardType ) {
        super(cardType);

        itemCount = 1000;
        items = new ArrayList<>();
    }

    public static class Live1xNHeaderItem extends CardItem {
        public String title;

        public Live1xNHeaderItem(String title) {
            mItemType = 0;
            this.title = title;
        }
    }

    public static class Live1xNBodyItem extends CardItem {
        public String title;
        public String description;
        public String url;
        public String grade;

        /**
         * Body items also carry description, url and grade, but Live1xNViewHolder displays only
         * the title.
         */
        public Live1xNBodyItem(String title, String description, String url, String grade) {
            mItemType = 1;
            this.title = title;
            this.description = description;
            this.url = url;
            this.grade = grade;
        }
    }

    public static class Live1xNFooterItem extends CardItem {
        public String title;
        public Live1xNFooterItem(String title) {
            mItemType = 2;
            this.title = title;
        }
    }


}
