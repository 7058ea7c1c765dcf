package com.evtavik.btvmobile.ui.home.card.item;

/**
 * The view-more row under a card.
 */
public class HomeViewMoreItem extends HomeContentItem {

    public HomeViewMoreItem(int viewType, Object data) {
        super(viewType, data);
    }
}
