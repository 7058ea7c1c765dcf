package com.evtavik.btvmobile.ui.home.card.holder.vod;

import android.view.View;

/**
 * The VOD 1xN list item with the card's sales comment (view types 213 and 223).
 */
public class VodSalesCommentHolder extends VodListBaseHolder {

    public VodSalesCommentHolder(View itemView) {
        super(itemView);
    }
}
