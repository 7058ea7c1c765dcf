package com.evtavik.btvmobile.ui.home.card.item;

/**
 * The title row of a card.
 */
public class HomeTitleItem extends HomeContentItem {

    public HomeTitleItem(int viewType, Object data) {
        super(viewType, data);
    }
}
