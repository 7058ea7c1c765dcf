package com.evtavik.btvmobile.ui.home.card.holder.live;

import android.content.Context;
import android.view.View;

/**
 * The big live item of a flicking (Nx1) list (view type 205).
 */
public class LiveNx1BigHolder extends LiveBaseHolder {

    public LiveNx1BigHolder(View itemView, Context context, int viewType) {
        super(itemView);
    }
}
