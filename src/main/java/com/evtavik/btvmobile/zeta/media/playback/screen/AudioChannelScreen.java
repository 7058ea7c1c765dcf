/*
 * Shows a title and a channel name, with text sizes chosen by orientation. The constructor
 * inflates and binds both text views but sets no sizes. setupOrientation applies the sizes, and
 * onConfigurationChanged calls it again on each configuration change so they follow rotation.
 * setTitleAndChannelName updates the text independently of sizing.
 */
package com.evtavik.btvmobile.zeta.media.playback.screen;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.log.LogWriter;

public class AudioChannelScreen extends LinearLayout {
    //------------------------------------------------------//
    //@ Widget
    //------------------------------------------------------//
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_channel_name)
    TextView mTvChannelName;

    //------------------------------------------------------//
    //@ Constructor
    //------------------------------------------------------//
    public AudioChannelScreen(Context context) {
        this(context, null);
    }

    public AudioChannelScreen(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_audio_channel_screen, this);

        ButterKnife.bind(this, this);
    }

    //------------------------------------------------------//
    //@ Public methods
    //------------------------------------------------------//
    //@ Setup based on orientation
    public void setupOrientation(int orientation) {
        LogWriter.debug("AudioChannelScreen", "setupOrientation() " + orientation);

        // Portrait
        if ( orientation == Configuration.ORIENTATION_PORTRAIT ) {
            // Sizes are in density-independent pixels, so they scale with screen density: 20 and
            // 16 here versus 29 and 22 in landscape.
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            mTvChannelName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }
        // Landscape
        else {
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 29);
            mTvChannelName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        }
    }

    //@ Set title and channel name
    public void setTitleAndChannelName(String title, String channelName) {
        // A null argument leaves that view's current text untouched, so one field can be updated
        // on its own.
        if ( title != null ) {
            mTvTitle.setText(title);
        }

        if ( channelName != null ) {
            mTvChannelName.setText(channelName);
        }
    }

    //------------------------------------------------------//
    //@ Override
    //------------------------------------------------------//
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        LogWriter.debug("AudioChannelScreen", "onConfigurationChanged() " + newConfig.orientation);
        // Reapplies the text sizes after rotation; the first sizing still needs an explicit
        // setupOrientation call, because the constructor sets no sizes.
        setupOrientation(newConfig.orientation);
    }
}
