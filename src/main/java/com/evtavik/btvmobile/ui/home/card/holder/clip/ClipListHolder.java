package com.evtavik.btvmobile.ui.home.card.holder.clip;

import android.view.View;

/**
 * The clip 1xN list item (view type 230).
 */
public class ClipListHolder extends ClipBaseHolder {

    public ClipListHolder(View itemView) {
        super(itemView);
    }
}
