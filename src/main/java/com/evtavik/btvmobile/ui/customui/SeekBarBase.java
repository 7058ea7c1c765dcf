package com.evtavik.btvmobile.ui.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ProgressBar;

/**
 * Base of the vertical seek bar: a progress bar that takes its progress from the height of a touch
 * (bottom = 0, top = max). A touch reports the tracking start (a()), each progress change
 * (a(progress, fromUser)) and the tracking end (b()).
 */
public abstract class SeekBarBase extends ProgressBar {

    public SeekBarBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Progress update
    void a(float progress, boolean fromUser) {
        setProgress(Math.round(progress));
    }

    // Touch tracking started
    void a() {
    }

    // Touch tracking stopped
    void b() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                a();
                trackTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                trackTouch(event);
                break;
            case MotionEvent.ACTION_UP:
                trackTouch(event);
                setPressed(false);
                b();
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                b();
                break;
        }
        return true;
    }

    private void trackTouch(MotionEvent event) {
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        if (available <= 0) {
            return;
        }
        float y = Math.max(0, Math.min(event.getY() - getPaddingTop(), available));
        a((1f - y / available) * getMax(), true);
    }
}
