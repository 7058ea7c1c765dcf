package com.evtavik.btvmobile.ui.home.card.item;

/**
 * A row of a special (featured) card.
 */
public class HomeSpecialItem extends HomeContentItem {

    public HomeSpecialItem(int viewType, Object data) {
        super(viewType, data);
    }
}
