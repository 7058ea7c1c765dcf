package com.evtavik.btvmobile.ui.home.card.holder.vod;

import android.content.Context;
import android.view.View;

/**
 * The VOD 1x1 grid item (view types 207, 208, 216 and 217).
 */
public class VodGridHolder extends VodBaseHolder {

    public VodGridHolder(View itemView, Context context, int viewType) {
        super(itemView);
    }
}
