package com.evtavik.btvmobile.ui.home.card.holder.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The space above the first card of a home card list.
 */
public class CommonTopHolder extends RecyclerView.ViewHolder {

    public CommonTopHolder(View itemView) {
        super(itemView);
    }
}
