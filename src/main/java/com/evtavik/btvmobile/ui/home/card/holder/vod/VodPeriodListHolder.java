package com.evtavik.btvmobile.ui.home.card.holder.vod;

import android.view.View;

/**
 * The VOD 1xN list item with its period (view types 211 and 220).
 */
public class VodPeriodListHolder extends VodListBaseHolder {

    public VodPeriodListHolder(View itemView) {
        super(itemView);
    }
}
