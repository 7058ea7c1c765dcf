/*
 * Declares what CardManager implements for reading and changing a Card's items by position, plus
 * OnCardClickListener callbacks for item and top-tab clicks.
 */
package com.evtavik.btvmobile.zeta.media.info.card;

import java.util.List;

public interface CardOperations {

    /**
     * The onClickItem overloads differ only by the extra position and object arguments;
     * implementers must provide all four methods.
     */
    interface OnCardClickListener {
        void onClickItem(Card card, CardItem item);

        void onClickTopTab(int position, String tab);

        void onClickItem(Card card, CardItem item, int position);

        void onClickItem(Card card, CardItem item, int position, Object object);
    }

    int setHeaderItem(Card card, CardItem item);

    int setFooterItem(Card card, CardItem item);


    int addItem(Card card, CardItem item);

    int addItem(Card card, CardItem item, int position);


    void removeItem(Card card, CardItem item);

    void removeItem(Card card, int position);

    int getCardPosition(Card card);

    int getItemCount(Card card);

    int getInnerItemPosition(Card card, CardItem item);

    List getInnerItemList(Card card);

    int getCardType(Card card);

    CardItem getItem(Card card, int position);


}
