/*
 * Keeps the card title text view found once at construction, so a recycled title row is rebound
 * without searching its layout again.
 */
package com.evtavik.btvmobile.ui.home.card.holder.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evtavik.btvmobile.R;

/**
 * The title row of a home card.
 */
public class CommonTitleHolder extends RecyclerView.ViewHolder {
    public TextView title;

    public CommonTitleHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.tv_card_title);
    }
}
