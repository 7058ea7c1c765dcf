package com.evtavik.btvmobile.ui.home.card.holder.clip;

import android.content.Context;
import android.view.View;

/**
 * The clip 1x1 grid item of a special card (view type 326).
 */
public class ClipSpecialGridHolder extends ClipBaseHolder {

    public ClipSpecialGridHolder(View itemView, Context context, int viewType) {
        super(itemView);
    }
}
