package com.evtavik.btvmobile.ui.home.card.holder.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The bottom (end) row of a home card.
 */
public class CommonBottomHolder extends RecyclerView.ViewHolder {

    public CommonBottomHolder(View itemView) {
        super(itemView);
    }
}
