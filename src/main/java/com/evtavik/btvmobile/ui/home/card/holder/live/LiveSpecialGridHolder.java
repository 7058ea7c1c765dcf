package com.evtavik.btvmobile.ui.home.card.holder.live;

import android.content.Context;
import android.view.View;

/**
 * The live 1x1 grid item of a special card (view type 301).
 */
public class LiveSpecialGridHolder extends LiveBaseHolder {

    public LiveSpecialGridHolder(View itemView, Context context, int viewType) {
        super(itemView);
    }
}
