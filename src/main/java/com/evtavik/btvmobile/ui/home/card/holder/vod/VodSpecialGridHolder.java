package com.evtavik.btvmobile.ui.home.card.holder.vod;

import android.content.Context;
import android.view.View;

/**
 * The VOD 1x1 grid item of a special card (view types 307 and 316).
 */
public class VodSpecialGridHolder extends VodBaseHolder {

    public VodSpecialGridHolder(View itemView, Context context, int viewType) {
        super(itemView);
    }
}
