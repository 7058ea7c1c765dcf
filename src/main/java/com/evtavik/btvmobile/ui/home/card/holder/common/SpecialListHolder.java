package com.evtavik.btvmobile.ui.home.card.holder.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The list of a special card; its items are the special grid items of the card's content type.
 */
public class SpecialListHolder extends CommonListHolder {

    public SpecialListHolder(View itemView, Context context, RecyclerView.RecycledViewPool viewPool, int viewType) {
        super(itemView, context, viewPool, viewType);
    }
}
