/*
 * SurfaceView for video that works out its own size in onMeasure. It combines the parent's measure
 * specs, the device size, the orientation from setOrientation, the video source size and one of
 * three aspect modes. Full screen takes the whole available area. Original and fit to screen first
 * shrink one side to keep the video's ratio, and fit to screen then scales up to the device width.
 * The aspect mode is loaded from shared preferences at construction and can be saved back through
 * setAspectRatio. While the view is attached, a global layout listener reports its size to an
 * optional OnSizeChangedListener.
 */
package com.evtavik.btvmobile.zeta.media.playback;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewTreeObserver;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;

public class VideoSurfaceView extends SurfaceView {
    public static final int ASPECT_RATIO_ORIGINAL = 0;
    public static final int ASPECT_RATIO_FULLSCREEN = 1;
    public static final int ASPECT_RATIO_FIT_TO_SCREEN = 2;

    /**
     * init overwrites this with the saved preference, so the default holds only until construction
     * finishes.
     */
    private int mAspectRatio = ASPECT_RATIO_ORIGINAL;
    private int mOrientation = 1; // undefined(0), portrait(1) or landscape(2)

    /**
     * Both stay zero until setVideoSourceSize is called; while either is zero, onMeasure uses the
     * plain view size.
     */
    private int mVideoWidth;
    private int mVideoHeight;

    private OnSizeChangedListener sizeChangedListener;
    /**
     * This fires on every global layout pass, not only on a real size change, so the listener may
     * receive the same width and height repeatedly.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (sizeChangedListener != null)
                sizeChangedListener.onSizeChanged(getWidth(), getHeight());
        }
    };

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoSurfaceView(Context context) {
        super(context);
        init();
    }

    public void setOnSizeChangedListener(OnSizeChangedListener l) {
        sizeChangedListener = l;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is added on attach and removed on detach, so it is registered only while
        // the view is attached.
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        LogWriter.debug("VideoSurfaceView", "onAttachedToWindow()");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // removeOnGlobalLayoutListener exists from API 16; older releases offer only
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        } else {
            getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
        }
        LogWriter.debug("VideoSurfaceView", "onDetachedFromWindow()");
    }

    /**
     * Set the desired orientation of the video surface view.
     */
    public void setOrientation(int orientation) {
        // A layout is requested only on a real change, because orientation feeds the landscape
        // swap in onMeasure.
        boolean changed = mOrientation != orientation;
        mOrientation = orientation;

        if (changed)
            requestLayout();
    }

    public void setAspectRatio(int aspectRatio, boolean saveToPreference) {
        LogWriter.debug("VideoSurfaceView", "setAspectRatio() " + aspectRatio);
        boolean changed = mAspectRatio != aspectRatio;
        mAspectRatio = aspectRatio;
        // The value is saved even when unchanged; the layout request below is not repeated in that
        // case.
        if (saveToPreference)
            saveAspectRatio(aspectRatio);

        if (changed)
            requestLayout();
    }

    public int getAspectRatio() {
        return mAspectRatio;
    }

    public void setVideoSourceSize(int videoWidth, int videoHeight) {
        LogWriter.debug("VideoSurfaceView", "setVideoSourceSize() " + videoWidth + "/" + videoHeight);
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        // Only original mode (0) requests a layout here; in the other modes a new source size is
        // used at the next measure pass that something else triggers.
        if (mAspectRatio < ASPECT_RATIO_FULLSCREEN)
            requestLayout();
    }

    public int loadLastSelectedAspectRatio() {
        return (Integer) MTVUtils.getSharedPreferences(getContext(), "INTEGER_VIDEO_ASPECT_RATIO");
    }

    private void init() {
        setWillNotDraw(false);
        // The aspect mode is restored here from the value last saved by setAspectRatio, before the
        // first measure.
        mAspectRatio = loadLastSelectedAspectRatio();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Btvmobile instance = Btvmobile.getInstance();
        int deviceWidth = instance.getDeviceWidth();
        int deviceHeight = instance.getDeviceHeight();

        // These start from the size the parent allows: getDefaultSize returns the spec size for
        // AT_MOST and EXACTLY, and 0 for UNSPECIFIED.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);

        // In landscape the parent's size is ignored: width becomes the longer device side and
        // height the shorter. For example, a device reporting 1080x2220 gives 2220x1080, whichever
        // order the sides are reported in.
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            int tempHeight;
            if (deviceHeight > deviceWidth) {
                tempHeight = deviceWidth;
                width = deviceHeight;
            } else {
                tempHeight = deviceHeight;
                width = deviceWidth;
            }

            height = tempHeight;
        }

        // Full screen returns the whole area before any ratio math, so the video ratio is not
        // kept.
        if (mAspectRatio == ASPECT_RATIO_FULLSCREEN) {
            setMeasuredDimension(width, height);
            return;
        }

        if (mVideoWidth == 0 || mVideoHeight == 0) {
            setMeasuredDimension(width, height);
            return;
        }

        // view size : width, height
        // video size : mVideoWidth, mVideoHeight

        float ratioWidth = width / (float) mVideoWidth;
        float ratioHeight = height / (float) mVideoHeight;

        // Worked example for original mode: a 1080x600 view and a 640x480 video give ratioWidth
        // 1.6875 and ratioHeight 1.25. The first branch is taken, so width becomes 600 x 1.333 =
        // 800 and height stays 600.
        float ratio = mVideoWidth / (float) mVideoHeight;

        // 이미지가 적게 가로로 늘어나는 쪽을 Fit 시킨다
        if (ratioWidth > ratioHeight) {
            width = (int) (height * ratio);
        } else {
            height = (int) (width / ratio);
        }

        boolean isPopupPlay = Btvmobile.getInstance().isPopupPlay();
        // Continuing that example in fit to screen with a device width of 1080: 800 < 1080, so
        // zoom is 1.35 and the size becomes 1080x810, taller than the 600 the parent offered.
        // Popup play and an undefined orientation skip this zoom.
        if (mAspectRatio == ASPECT_RATIO_FIT_TO_SCREEN) {
            if (width < deviceWidth) {
                if (mOrientation != Configuration.ORIENTATION_UNDEFINED && !isPopupPlay) {
                    float zoom = deviceWidth / (float) width;

                    width = deviceWidth;
                    height = (int) (height * zoom);
                }
            }
        }

        // Pin the surface buffer to the measured size
        if (mOrientation != Configuration.ORIENTATION_UNDEFINED && !isPopupPlay) {
            SurfaceHolder holder = getHolder();
            holder.setFixedSize(width, height);
        }

        setMeasuredDimension(width, height);
    }

    private void saveAspectRatio(int aspectRatio) {
        MTVUtils.setSharedPreferences(getContext(), "INTEGER_VIDEO_ASPECT_RATIO", aspectRatio);
    }

    public void setMosaic(BitmapDrawable mosaic) {
        LogWriter.debug("VideoSurfaceView", "setMosaic() " + mosaic);
        this.mosaic = mosaic;
        requestLayout();
    }

    private BitmapDrawable mosaic;
    private Paint paint = new Paint();
    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
    }

    public interface OnSizeChangedListener {
        public void onSizeChanged(int width, int height);
    }
}
