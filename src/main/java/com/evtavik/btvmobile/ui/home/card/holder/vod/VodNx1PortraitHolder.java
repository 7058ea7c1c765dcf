package com.evtavik.btvmobile.ui.home.card.holder.vod;

import android.content.Context;
import android.view.View;

/**
 * The portrait VOD item of a flicking (Nx1) list (view types 215 and 225).
 */
public class VodNx1PortraitHolder extends VodBaseHolder {

    public VodNx1PortraitHolder(View itemView, Context context, int viewType) {
        super(itemView);
    }
}
