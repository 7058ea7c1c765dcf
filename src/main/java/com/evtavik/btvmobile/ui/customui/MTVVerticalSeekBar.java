/*
 * Forwards progress changes and the start and stop of touch tracking from SeekBarBase to one
 * VerticalSeekListener, and does nothing when no listener is set.
 */
package com.evtavik.btvmobile.ui.customui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Vertical SeekBar Class
 */
public class MTVVerticalSeekBar extends SeekBarBase{
    /**
     * Constructor
     */
    public MTVVerticalSeekBar(Context context) {
        this(context, null);
    }

    public MTVVerticalSeekBar(Context context, AttributeSet attrs) {
        // Uses the platform seekBarStyle attribute as the default style.
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public MTVVerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Progress update; forwarded to the listener
    @Override
    void a(float progress, boolean fromUser) {
        super.a(progress, fromUser);
        // Runs after the superclass call and reports the integer getProgress() value, not the
        // float argument.
        if(listener != null) listener.onProgressChanged(this, getProgress(), fromUser);
    }

    /**
     * Holds only one listener; setting a new one replaces the previous, and null turns callbacks
     * off.
     */
    private VerticalSeekListener listener;

    public void setOnSeekBarChangeListener(VerticalSeekListener listener){
        this.listener = listener;
    }
    
    // Touch tracking started
    @Override
    void a() {
        if(listener != null) listener.onStartTrackingTouch(this);
    }

    // Touch tracking stopped
    @Override
    void b() {
        if(listener != null) listener.onStopTrackingTouch(this);
    }

    /**
     * Vertical Seekbar Listener
     */
    public interface VerticalSeekListener{
        void onProgressChanged(MTVVerticalSeekBar seekBar, int progress, boolean fromUser);
        void onStartTrackingTouch(MTVVerticalSeekBar seekBar);
        void onStopTrackingTouch(MTVVerticalSeekBar seekBar);
    }
}
