package com.evtavik.nads.internal.sdk.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

import com.lantalia.media.d;

/**
 * When useKeepVideoRatio is on, sizes itself to the video's aspect ratio within the parent's
 * constraints; otherwise it uses plain SurfaceView sizing.
 */
public class VideoSurfaceView extends SurfaceView implements d.l {
    private boolean useKeepVideoRatio = true;

    public VideoSurfaceView(Context context) {
        super(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * These stay 0 until onVideoSizeChanged reports a size. While either is 0, onMeasure keeps the
     * default sizing.
     */
    private int videoWidth, videoHeight;

    public boolean isUseKeepVideoRatio() {
        return useKeepVideoRatio;
    }

    public void setUseKeepVideoRatio(boolean useKeepVideoRatio) {
        this.useKeepVideoRatio = useKeepVideoRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!useKeepVideoRatio) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Default sizing takes the spec size for EXACTLY and AT_MOST, and the video size for
        // UNSPECIFIED.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);

        if (videoWidth > 0 && videoHeight > 0) {

            int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);

            int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);

            // Ratios are compared by cross-multiplying, with no division. E.g. a 1920x1080 video
            // in a 1000x1000 spec becomes 1000x562 after integer truncation.
            if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                // the size of this layout and the size of the surfaceview we build are
                // exactly the same size
                width = widthSpecSize;
                height = heightSpecSize;

                // for compatibility, we adjust size based on aspect ratio

                if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight;
                } else if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth;
                }
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if
                // possible
                width = widthSpecSize;
                height = width * videoHeight / videoWidth;
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    height = heightSpecSize;
                }
            } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if
                // possible
                height = heightSpecSize;
                width = height * videoWidth / videoHeight;
                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    width = widthSpecSize;
                }
            } else {
                // neither the width nor the height are fixed, try to use actual video width
                // and height
                width = videoWidth;
                height = videoHeight;
                // Height is capped first, then width, so both limits hold. E.g. 1920x1080 under
                // AT_MOST 1280x1000 becomes 1777x1000, then 1280x720.
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                    // too tall, decrease both width and height
                    height = heightSpecSize;
                    width = height * videoWidth / videoHeight;
                }
                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                    // too wide, decrease both width and height
                    width = widthSpecSize;
                    height = width * videoHeight / videoWidth;
                }
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onVideoSizeChanged(d mp, int width, int height) {
        // The size is read back from mp; the width and height arguments are ignored.
        videoWidth = mp.getVideoWidth();
        videoHeight = mp.getVideoHeight();
        // Zero sizes are still stored, so onMeasure falls back to default sizing, but no relayout
        // is requested.
        if (videoWidth != 0 && videoHeight != 0) {
            // Sets the surface buffer to the video size; requestLayout then reruns onMeasure with
            // the new ratio.
            getHolder().setFixedSize(videoWidth, videoHeight);
            requestLayout();
        }
    }
}
