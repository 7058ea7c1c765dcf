/*
 * A LinearLayout that inflates the idle-screen layout into itself when constructed and adds no
 * behaviour beyond that inflation.
 */
package com.evtavik.btvmobile.zeta.media.playback.screen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.evtavik.btvmobile.R;

public class IdleScreen extends LinearLayout {

    public IdleScreen(Context context) {
        this(context, null);
    }

    public IdleScreen(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_idle_screen, this);
    }

}
