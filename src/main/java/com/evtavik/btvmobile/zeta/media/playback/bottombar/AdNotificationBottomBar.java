/*
 * Bottom bar that inflates its own layout and shows one message, passed as a string resource id,
 * in its text view.
 */
package com.evtavik.btvmobile.zeta.media.playback.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;

/**
 * 광고 재생 하단에 표시되는 메세지
 */
public class AdNotificationBottomBar extends RelativeLayout {
    public AdNotificationBottomBar(Context context) {
        this(context, null);
    }

    public AdNotificationBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_ad_notification_bottom_bar, this);
    }

    public void setMessage(int message) {
        // Looked up on every call. If the inflated layout has no view with this id, the call does
        // nothing.
        TextView message_TV = (TextView) findViewById(R.id.tv_message);

        if (message_TV != null) {
            message_TV.setText(message);
        }
    }
}
