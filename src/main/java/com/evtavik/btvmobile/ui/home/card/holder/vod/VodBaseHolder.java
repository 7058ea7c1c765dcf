package com.evtavik.btvmobile.ui.home.card.holder.vod;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtavik.btvmobile.R;

/**
 * A VOD item of a home card: its poster or thumbnail and title.
 */
public class VodBaseHolder extends RecyclerView.ViewHolder {
    public ImageView thumb;
    public TextView title;

    public VodBaseHolder(View itemView) {
        super(itemView);
        thumb = (ImageView) itemView.findViewById(R.id.iv_thumb);
        title = (TextView) itemView.findViewById(R.id.tv_title);
    }
}
