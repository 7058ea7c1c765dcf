package com.evtavik.btvmobile.ui.home.card.holder.clip;

import android.content.Context;
import android.view.View;

/**
 * The clip 2xN grid item (view type 228).
 */
public class ClipGrid2xnHolder extends ClipBaseHolder {

    public ClipGrid2xnHolder(View itemView, Context context, int viewType) {
        super(itemView);
    }
}
