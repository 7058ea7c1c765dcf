package com.evtavik.btvmobile.ui.home.card.holder.clip;

import android.content.Context;
import android.view.View;

/**
 * The clip 1x1 grid item (view types 226 and 227).
 */
public class ClipGridHolder extends ClipBaseHolder {

    public ClipGridHolder(View itemView, Context context, int viewType) {
        super(itemView);
    }
}
