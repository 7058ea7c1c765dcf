package com.evtavik.btvmobile.ui.home.card.holder.live;

import android.view.View;

/**
 * The live 1xN list item (view type 204).
 */
public class LiveListHolder extends LiveBaseHolder {

    public LiveListHolder(View itemView) {
        super(itemView);
    }
}
