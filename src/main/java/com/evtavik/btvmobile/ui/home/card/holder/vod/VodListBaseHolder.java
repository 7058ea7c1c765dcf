package com.evtavik.btvmobile.ui.home.card.holder.vod;

import android.view.View;
import android.widget.TextView;

import com.evtavik.btvmobile.R;

/**
 * A VOD 1xN list item: the VOD item with a line of description (synopsis, period, price, sales
 * comment or broadcast date).
 */
public class VodListBaseHolder extends VodBaseHolder {
    public TextView description;

    public VodListBaseHolder(View itemView) {
        super(itemView);
        description = (TextView) itemView.findViewById(R.id.tv_description);
    }
}
