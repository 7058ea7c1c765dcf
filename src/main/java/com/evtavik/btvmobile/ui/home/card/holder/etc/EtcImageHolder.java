/*
 * Finds the image view of an etc image row once, at construction, so each rebind of the recycled
 * row can set the picture directly.
 */
package com.evtavik.btvmobile.ui.home.card.holder.etc;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evtavik.btvmobile.R;

/**
 * An image item of an etc card (view type 236).
 */
public class EtcImageHolder extends RecyclerView.ViewHolder {
    public ImageView image;

    public EtcImageHolder(View itemView, Context context) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.iv_image);
    }
}
