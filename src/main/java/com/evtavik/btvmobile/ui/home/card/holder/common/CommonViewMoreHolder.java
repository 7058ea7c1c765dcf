package com.evtavik.btvmobile.ui.home.card.holder.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The view-more row under a home card; the whole row opens the card's landing.
 */
public class CommonViewMoreHolder extends RecyclerView.ViewHolder {

    public CommonViewMoreHolder(View itemView) {
        super(itemView);
    }
}
