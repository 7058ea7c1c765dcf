/*
 * Models a sub tab menu card: the card starts with an empty item list, and its nested TabItem
 * carries up to three tab labels plus a TabChangeListener slot that SubTabMenuViewHolder fills in
 * on bind.
 */
package com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu;

import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;

import java.util.ArrayList;

public class SubTabMenuCard extends Card {

    public static final int TYPE_TAB_ITEM = 1;


    public static class TabItem extends CardItem {

        public String firstTab;
        public String secondTab;
        public String thirdTab;

        public SubTabMenuViewHolder.TabChangeListener tabListener;


        public TabItem(String firstTab, String secondTab, String thirdTab, SubTabMenuViewHolder.TabChangeListener tabListener) {
            // Tags the item so SubTabMenuViewHolder.bind sends it to bindTabItem.
            mItemType = TYPE_TAB_ITEM;

            this.firstTab = firstTab;
            this.secondTab = secondTab;
            this.thirdTab = thirdTab;

            this.tabListener = tabListener;
        }

    }


    public SubTabMenuCard(Integer cardId) {
        super(cardId);
        itemCount = 9002;
        items = new ArrayList<>();
    }


}
