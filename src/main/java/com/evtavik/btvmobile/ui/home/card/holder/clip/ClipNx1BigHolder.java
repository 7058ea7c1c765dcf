package com.evtavik.btvmobile.ui.home.card.holder.clip;

import android.content.Context;
import android.view.View;

/**
 * The big clip item of a flicking (Nx1) list (view type 231).
 */
public class ClipNx1BigHolder extends ClipBaseHolder {

    public ClipNx1BigHolder(View itemView, Context context, int viewType) {
        super(itemView);
    }
}
