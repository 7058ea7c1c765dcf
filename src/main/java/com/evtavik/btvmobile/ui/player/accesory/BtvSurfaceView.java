/*
 * Sizes a SurfaceView for video playback in one of two modes: fill the available area, or keep the
 * source video's proportions. Each constructor reads the mode from shared preferences, and each
 * setAspectRatio call writes it back, so the choice carries over to views built later.
 * setOrientation, setAspectRatio and setVideoSourceSize store state and request a new layout when
 * it matters. onMeasure then combines that state with the available area, which is the device size
 * in landscape and the parent's measure specs otherwise.
 */
package com.evtavik.btvmobile.ui.player.accesory;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.tracer.Tracer;

public class BtvSurfaceView extends SurfaceView {
    public final static int ASPECT_RATIO_ORIGINAL = 0;
    public final static int ASPECT_RATIO_FULLSCREEN = 1;

    /**
     * Starts as ASPECT_RATIO_ORIGINAL, but every constructor replaces it with the saved preference
     * value.
     */
    private int aspectRatio = ASPECT_RATIO_ORIGINAL;
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Source video size in pixels, set by setVideoSourceSize; while either value is 0, onMeasure
     * falls back to filling the available area.
     */
    private int videoWidth;
    private int videoHeight;

    public BtvSurfaceView(Context context) {
        super(context);
        loadAspectRatio();
    }

    public BtvSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAspectRatio();
    }

    public BtvSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAspectRatio();
    }

    public void setOrientation(int orientation) {
        // A layout is requested only when the orientation value actually changes, so repeated
        // calls with the same value cost no measure pass.
        boolean needRequestLayout = this.orientation != orientation;
        this.orientation = orientation;
        if(needRequestLayout) requestLayout();
    }

    public void setAspectRatio(int aspectRatio) {
        Tracer.d("BtvSurfaceView", "setAspectRatio() " + aspectRatio);
        boolean needRequestLayout = this.aspectRatio != aspectRatio;
        this.aspectRatio = aspectRatio;
        // The value is written to preferences even when it is unchanged, so the stored preference
        // always matches the last call.
        saveAspectRatio(aspectRatio);
        if (needRequestLayout) requestLayout();
    }

    public int getAspectRatio() {
        return aspectRatio;
    }

    public void setVideoSourceSize(int width, int height) {
        Tracer.d("BtvSurfaceView", "setVideoSourceSize() " + width + "/" +height);
        videoWidth = width;
        videoHeight = height;
        // In fullscreen mode the source size does not affect measuring, so no layout is requested;
        // the size is still stored for a later switch back to original.
        if (aspectRatio == ASPECT_RATIO_ORIGINAL) requestLayout();
    }

    private void loadAspectRatio() {
        aspectRatio = readSavedAspectRatio();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Btvmobile btvmobile = Btvmobile.getInstance();
        int screenWidth = btvmobile.getDeviceWidth();
        int screenHeight = btvmobile.getDeviceHeight();
        // These locals shadow the fields of the same name: the locals hold the box to fill, and
        // this.videoWidth and this.videoHeight hold the source size.
        int videoWidth = screenWidth;
        int videoHeight = screenHeight;

        // only landscape uses the full device size, otherwise the measure specs
        if(orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // getDefaultSize with a minimum of 0 returns the spec size for EXACTLY and AT_MOST,
            // and 0 for UNSPECIFIED.
            videoWidth = getDefaultSize(0, widthMeasureSpec);
            videoHeight = getDefaultSize(0, heightMeasureSpec);
        }

        if (aspectRatio == ASPECT_RATIO_FULLSCREEN) {
            setMeasuredDimension(videoWidth, videoHeight);
        } else {
            if(this.videoWidth == 0 || this.videoHeight == 0)
                setMeasuredDimension(videoWidth, videoHeight);
            else {
                // Example: box 1080x1920, source 1920x1080 gives widthFactor 0.5625 and
                // heightFactor about 1.78, so width limits and height becomes 1080 / 1.78 = 607,
                // for a 1080x607 result.
                float widthFactor = (float)videoWidth / (float)this.videoWidth;
                float heightFactor = (float)videoHeight / (float)this.videoHeight;

                // fit to height
                if(widthFactor > heightFactor){
                    videoWidth = (int) (videoHeight * ((float)this.videoWidth / this.videoHeight));
                }
                // fit to width
                else {
                    videoHeight = (int) (videoWidth / ((float)this.videoWidth / this.videoHeight));
                }

                // Pins the surface buffer to the computed size; with ORIENTATION_UNDEFINED only
                // the view size is set and the buffer is left as it is.
                if(orientation != Configuration.ORIENTATION_UNDEFINED) {
                    getHolder().setFixedSize(videoWidth, videoHeight);
                }
                setMeasuredDimension(videoWidth, videoHeight);
            }
        }
    }

    private void saveAspectRatio(int aspectRatio) {
        MTVUtils.setSharedPreferences(getContext(), "INTEGER_VIDEO_ASPECT_RATIO", aspectRatio);
    }

    /**
     * Reads the key that saveAspectRatio writes, so a ratio set through one instance is picked up
     * by the next one constructed.
     */
    private int readSavedAspectRatio() {
        return (Integer) MTVUtils.getSharedPreferences(getContext(), "INTEGER_VIDEO_ASPECT_RATIO");
    }
}
