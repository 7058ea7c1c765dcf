package com.evtavik.btvmobile.ui.home.card.holder.live;

import android.content.Context;
import android.view.View;

/**
 * The live 1x1 grid item (view types 201 and 202).
 */
public class LiveGridItemHolder extends LiveBaseHolder {

    public LiveGridItemHolder(View itemView, Context context, int viewType) {
        super(itemView);
    }
}
