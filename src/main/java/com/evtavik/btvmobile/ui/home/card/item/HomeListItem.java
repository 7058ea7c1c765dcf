package com.evtavik.btvmobile.ui.home.card.item;

/**
 * A list row of a card list.
 */
public class HomeListItem extends HomeContentItem {

    public HomeListItem(int viewType, Object data) {
        super(viewType, data);
    }
}
