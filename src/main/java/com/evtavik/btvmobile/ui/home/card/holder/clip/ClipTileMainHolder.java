package com.evtavik.btvmobile.ui.home.card.holder.clip;

import android.content.Context;
import android.view.View;

/**
 * The main tile of a clip card: the card's own image and title (view type 229).
 */
public class ClipTileMainHolder extends ClipBaseHolder {

    public ClipTileMainHolder(View itemView, Context context, int viewType) {
        super(itemView);
    }
}
