package com.evtavik.btvmobile.zeta.media.vr;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.evtavik.btvmobile.zeta.media.playback.AbsController;
import com.google.vr.sdk.base.GvrView;

/**
 * Stand-in for the 360/180 video renderer: it hands the player a surface of the video's size
 * to decode into and draws no sphere or eye views.
 */
public class VrRenderer implements GvrView.StereoRenderer {

    private int vrType;
    private AbsController mediaController;
    private TouchTracker touchTracker;
    private SurfaceTexture surfaceTexture;
    private Surface surface;

    public void setVrType(int vrType) {
        this.vrType = vrType;
    }

    public void setMediaController(AbsController mediaController) {
        this.mediaController = mediaController;
    }

    public void setTouchTracker(TouchTracker touchTracker) {
        this.touchTracker = touchTracker;
    }

    /**
     * A new surface replaces the previous one, which is released.
     */
    public Surface createDisplay(int width, int height) {
        if (surface != null) {
            surface.release();
            surfaceTexture.release();
        }
        surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(width, height);
        surface = new Surface(surfaceTexture);
        return surface;
    }
}
