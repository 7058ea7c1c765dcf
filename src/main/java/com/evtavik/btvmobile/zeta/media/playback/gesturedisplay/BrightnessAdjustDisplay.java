/*
 * Shows the current brightness as a whole-number level in one text view during a gesture. The
 * constructor inflates the layout into this view and binds the text view, so setBrightness works
 * as soon as the view exists. Each call scales the given value by 15, drops the fraction and shows
 * the result.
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

public class BrightnessAdjustDisplay extends RelativeLayout {

    //------------------------------------------------------//
    //@ Widget
    //------------------------------------------------------//
    @BindView(R.id.tv_level)
    TextView mTvLevel;

    //------------------------------------------------------//
    //@ Constructor
    //------------------------------------------------------//
    public BrightnessAdjustDisplay(Context context) {
        this(context, null);
    }

    public BrightnessAdjustDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this view as the root attaches the layout's children directly, so the
        // bind below finds the level text view among them.
        LayoutInflater.from(context).inflate(R.layout.view_brightness_adjust_display, this);

        ButterKnife.bind(this, this);
    }

    //------------------------------------------------------//
    //@ Set brightness value
    //------------------------------------------------------//
    public void setBrightness(float brightness) {
        LogWriter.debug("BrightnessAdjustScreen", "setBrightness() " + brightness);

        // The cast truncates toward zero: 0.5 gives 7.5, shown as 7, and 1.0 gives 15.
        int brightnessLevel = (int) (brightness * 15);
        LogWriter.debug("BrightnessAdjustScreen", "setBrightness() brightnessLevel : " + brightnessLevel);
        mTvLevel.setText(String.valueOf(brightnessLevel));
    }
}
