package com.evtavik.btvmobile.zeta.media.vr;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handling of the VR view: a single tap is handed to the listener. Drags stay with the
 * view; the stand-in renderer draws no scene to turn.
 */
public class TouchTracker implements View.OnTouchListener {

    public interface TouchListener {
        void onSingleTapUp(MotionEvent e);
    }

    private final GestureDetector gestureDetector;
    private final VrRenderer renderer;
    private TouchListener touchListener;
    private boolean stereoModeEnabled;

    public TouchTracker(Context context, VrRenderer renderer) {
        this.renderer = renderer;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (touchListener != null) {
                    touchListener.onSingleTapUp(e);
                }
                return true;
            }
        });
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setStereoModeEnabled(boolean stereoModeEnabled) {
        this.stereoModeEnabled = stereoModeEnabled;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
