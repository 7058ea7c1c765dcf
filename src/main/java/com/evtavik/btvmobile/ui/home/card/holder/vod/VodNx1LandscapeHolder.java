package com.evtavik.btvmobile.ui.home.card.holder.vod;

import android.content.Context;
import android.view.View;

/**
 * The landscape VOD item of a flicking (Nx1) list (view types 214 and 224).
 */
public class VodNx1LandscapeHolder extends VodBaseHolder {

    public VodNx1LandscapeHolder(View itemView, Context context, int viewType) {
        super(itemView);
    }
}
