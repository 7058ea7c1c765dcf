package com.evtavik.btvmobile.ui.home.card.holder.vod;

import android.view.View;

/**
 * The VOD 1xN list item with its sale price (view types 212 and 221).
 */
public class VodDiscountListHolder extends VodListBaseHolder {

    public VodDiscountListHolder(View itemView) {
        super(itemView);
    }
}
