package com.evtavik.btvmobile.ui.home.card.holder.etc;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evtavik.btvmobile.R;

/**
 * A text item of an etc card (view types 233 and 234).
 */
public class EtcTextHolder extends RecyclerView.ViewHolder {
    public TextView text;

    public EtcTextHolder(View itemView) {
        super(itemView);
        text = (TextView) itemView.findViewById(R.id.tv_text);
    }
}
