package com.evtavik.btvmobile.ui.home.card.holder.live;

import android.content.Context;
import android.view.View;

/**
 * The small live item of a flicking (Nx1) list (view type 206).
 */
public class LiveNx1SmallHolder extends LiveBaseHolder {

    public LiveNx1SmallHolder(View itemView, Context context, int viewType) {
        super(itemView);
    }
}
