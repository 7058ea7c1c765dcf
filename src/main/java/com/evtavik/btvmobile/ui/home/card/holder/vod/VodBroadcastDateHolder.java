package com.evtavik.btvmobile.ui.home.card.holder.vod;

import android.view.View;

/**
 * The VOD 1xN list item with its broadcast date (view type 222).
 */
public class VodBroadcastDateHolder extends VodListBaseHolder {

    public VodBroadcastDateHolder(View itemView) {
        super(itemView);
    }
}
