package com.evtavik.btvmobile.ui.home.card.holder.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtavik.btvmobile.R;

/**
 * A live channel item of a home card: its thumbnail, the channel name and the current program.
 */
public class LiveBaseHolder extends RecyclerView.ViewHolder {
    public ImageView thumb;
    public TextView channelName;
    public TextView programName;

    public LiveBaseHolder(View itemView) {
        super(itemView);
        thumb = (ImageView) itemView.findViewById(R.id.iv_thumb);
        channelName = (TextView) itemView.findViewById(R.id.tv_channel_name);
        programName = (TextView) itemView.findViewById(R.id.tv_program_name);
    }
}
