package com.evtavik.btvmobile.ui.home.card.holder.vod;

import android.view.View;

/**
 * The VOD 1xN list item with its synopsis (view types 210 and 219).
 */
public class VodListHolder extends VodListBaseHolder {

    public VodListHolder(View itemView) {
        super(itemView);
    }
}
