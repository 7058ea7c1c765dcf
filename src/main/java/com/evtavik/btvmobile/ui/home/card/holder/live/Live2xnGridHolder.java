package com.evtavik.btvmobile.ui.home.card.holder.live;

import android.content.Context;
import android.view.View;

/**
 * The live 2xN grid item (view type 203).
 */
public class Live2xnGridHolder extends LiveBaseHolder {

    public Live2xnGridHolder(View itemView, Context context, int viewType) {
        super(itemView);
    }
}
