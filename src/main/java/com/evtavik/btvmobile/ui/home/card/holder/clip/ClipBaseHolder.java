/*
 * Caches the two views a clip row binds, found once per holder so rebinding a recycled row needs
 * no further view lookups.
 */
package com.evtavik.btvmobile.ui.home.card.holder.clip;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtavik.btvmobile.R;

/**
 * A clip item of a home card: its thumbnail and title.
 */
public class ClipBaseHolder extends RecyclerView.ViewHolder {
    public ImageView thumb;
    public TextView title;

    public ClipBaseHolder(View itemView) {
        super(itemView);
        // Each id must exist in the inflated layout; otherwise the field stays null.
        thumb = (ImageView) itemView.findViewById(R.id.iv_thumb);
        title = (TextView) itemView.findViewById(R.id.tv_title);
    }
}
