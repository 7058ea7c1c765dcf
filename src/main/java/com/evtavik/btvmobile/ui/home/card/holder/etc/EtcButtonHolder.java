package com.evtavik.btvmobile.ui.home.card.holder.etc;

import android.view.View;

/**
 * A button item of an etc card (view type 235); the text is the button's name.
 */
public class EtcButtonHolder extends EtcTextHolder {

    public EtcButtonHolder(View itemView) {
        super(itemView);
    }
}
