/*
 * A card model whose item list holds utilization rows for UtilizationInfoViewHolder. The holder
 * looks up each row by position and chooses one of three layouts from sktBenefitFlag and
 * liteDescription. It casts the row's listener to a RecommendProductListener for taps. The card
 * starts with an empty list and an itemCount of 9000, so callers add the rows themselves.
 */
package com.evtavik.btvmobile.zeta.media.info.card.common.utilizationinfo;

import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;

import java.util.ArrayList;

public class UtilizationInfoItem extends Card {
    public UtilizationInfoItem(Integer viewType) {
        super(viewType);
        this.itemCount = 9000;
        this.items = new ArrayList<CardItem>();
    }

    /**
     * Every row built here gets mItemType 1, the only type the view holder's bind switch draws.
     */
    public static class UtilizationBodyItem extends CardItem {
        public boolean isLastInfoItem;
        public String productTypeCode;
        public String productId;
        public String title;
        public String price;
        public String utilizeExplain;
        public String liteDescription;
        public String sktBenefitFlag;
        /**
         * Declared as Object, but setBodyItem casts it to CardListeners.RecommendProductListener,
         * so any other non-null type fails with ClassCastException on bind.
         */
        public Object listener;

        public UtilizationBodyItem() {
            this.mItemType = 1;
        }
        /**
         * Neither constructor sets sktBenefitFlag, so it must be assigned afterwards for the
         * benefit section to show.
         */
        public UtilizationBodyItem(boolean isLastInfoItem, String productTypeCode, String productId, String title, String price, String utilizeExplain, String liteDescription, Object object) {
            this.mItemType = 1;
            this.isLastInfoItem = isLastInfoItem;
            this.productTypeCode = productTypeCode;
            this.productId = productId;
            this.title = title;
            this.price = price;
            this.utilizeExplain = utilizeExplain;
            this.liteDescription = liteDescription;
            listener = object;
        }
    }
}
