package com.evtavik.btvmobile.ui.home.card.holder.clip;

import android.content.Context;
import android.view.View;

/**
 * The small clip item of a flicking (Nx1) list (view type 232).
 */
public class ClipNx1SmallHolder extends ClipBaseHolder {

    public ClipNx1SmallHolder(View itemView, Context context, int viewType) {
        super(itemView);
    }
}
