/*
 * Shows the volume during a gesture as a number and as one of four icons. setVolume writes the
 * level as text. It then picks the mute icon for zero or below, or otherwise one of three icons,
 * chosen by which third of maxLevel the level falls in.
 */
package com.evtavik.btvmobile.zeta.media.playback.gesturedisplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.log.LogWriter;

public class VolumeAdjustDisplay extends RelativeLayout {
    //------------------------------------------------------//
    //@ Constants
    //------------------------------------------------------//
    private static final int[] VOLUME_ICONS = {
            R.drawable.sound_icon_l_01,
            R.drawable.sound_icon_l_02,
            R.drawable.sound_icon_l_03 };

    //------------------------------------------------------//
    //@ Widget
    //------------------------------------------------------//
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.v_icon)
    View mVIcon;

    //------------------------------------------------------//
    //@ Constructor
    //------------------------------------------------------//
    public VolumeAdjustDisplay(Context context) {
        this(context, null);
    }

    public VolumeAdjustDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_volume_adjust_display, this);

        ButterKnife.bind(this, this);
    }

    //------------------------------------------------------//
    //@ Set volume value
    //------------------------------------------------------//
    public void setVolume(int level, int maxLevel) {
        LogWriter.debug("VolumeAdjustDisplay", "setVolume() " + level + "/" + maxLevel);

        mTvLevel.setText(String.valueOf(level));

        // Zero and negative levels both show the mute icon and never reach the division below.
        if ( level <= 0 ) {
            mVIcon.setBackgroundResource(R.drawable.sound_icon_l_00);
        }
        else {
            // The step is maxLevel / 3 in integer math, so maxLevel must be at least 3 for the
            // divisor to be nonzero. With maxLevel 15 the step is 5: level 4 gives index 0, level
            // 7 gives 1 and level 12 gives 2.
            int index = level / (maxLevel / 3);
            // A level at or near maxLevel can give 3 or more; with maxLevel 15, level 15 gives 3,
            // and with maxLevel 5, level 5 gives 5. Both are clamped to the top icon.
            if ( index >= 3 ) {
                index = 2;
            }

            mVIcon.setBackgroundResource(VOLUME_ICONS[index]);
        }
    }
}
