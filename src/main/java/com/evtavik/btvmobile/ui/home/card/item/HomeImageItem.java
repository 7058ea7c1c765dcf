package com.evtavik.btvmobile.ui.home.card.item;

/**
 * An image (banner) row of a card list.
 */
public class HomeImageItem extends HomeContentItem {

    public HomeImageItem(int viewType, Object data) {
        super(viewType, data);
    }
}
