package com.evtavik.btvmobile.ui.home.card.holder.common;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtavik.btvmobile.R;

/**
 * A list card: its items flick horizontally in a list of their own. A non-null viewPool is shared
 * with the lists of the other list cards.
 */
public class CommonListHolder extends RecyclerView.ViewHolder {
    public RecyclerView listView;

    public CommonListHolder(View itemView, Context context, RecyclerView.RecycledViewPool viewPool, int viewType) {
        super(itemView);
        listView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        if (viewPool != null) {
            listView.setRecycledViewPool(viewPool);
        }
    }
}
