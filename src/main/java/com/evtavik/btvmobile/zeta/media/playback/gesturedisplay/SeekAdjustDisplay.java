/*
 * Shows a seek in progress during a gesture: the signed jump size in one text view and the
 * resulting position in another. Both strings come from MediaUtil.getFormattedVODTimeString. The
 * constructor inflates and binds the two views, so setSeek works straight after construction.
 */
package com.evtavik.btvmobile.zeta.media.playback.gesturedisplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaUtil;

public class SeekAdjustDisplay extends RelativeLayout {

    //------------------------------------------------------//
    //@ Widget
    //------------------------------------------------------//
    @BindView(R.id.seek_relative)
    TextView mTvSeekRelative;
    @BindView(R.id.seek_to)
    TextView mTvSeekTo;

    //------------------------------------------------------//
    //@ Constructor
    //------------------------------------------------------//
    public SeekAdjustDisplay(Context context) {
        this(context, null);
    }

    public SeekAdjustDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_seek_adjust_display, this);

        ButterKnife.bind(this, this);
    }

    //------------------------------------------------------//
    //@ Public methods
    //------------------------------------------------------//
    //@ Set seek value
    public void setSeek(int seekTime, int elapsedTime) {
        LogWriter.debug("SeekAdjustDisplay", "setSeek() " + seekTime + ", " + elapsedTime);

        // Formatting the absolute value keeps the sign out of the formatted text, so the sign is
        // added exactly once below.
        String seekTimeStr = MediaUtil.getFormattedVODTimeString(Math.abs(seekTime));

        // Only a strictly positive jump gets "+ "; zero falls into the else branch and shows "- ".
        // For example, -30 formats 30 and prefixes "- ".
        if ( seekTime > 0 ) {
            seekTimeStr = "+ " + seekTimeStr;
        }
        else {
            seekTimeStr = "- " + seekTimeStr;
        }

        mTvSeekRelative.setText(seekTimeStr);
        // The target position is formatted exactly as passed, with no sign.
        mTvSeekTo.setText(MediaUtil.getFormattedVODTimeString(elapsedTime));
    }
}
