package com.evtavik.btvmobile.ui.home.card.holder.vod;

import android.content.Context;
import android.view.View;

/**
 * The VOD 3xN grid item (view types 209 and 218).
 */
public class Vod3xnGridHolder extends VodBaseHolder {

    public Vod3xnGridHolder(View itemView, Context context, int viewType) {
        super(itemView);
    }
}
