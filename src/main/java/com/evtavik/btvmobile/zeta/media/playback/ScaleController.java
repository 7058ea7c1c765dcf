/*
 * Applies pinch zoom, focus-centred scaling and dragging to a VideoSurfaceView by setting its
 * scale, a top-left pivot and its translation. ScaleTouchEvent tracks the touch mode and passes
 * each event to a ScaleGestureDetector, whose ScaleListener updates currentScale and translateX/Y;
 * the translation is then clamped and applied through applyTransform. A separate tap path,
 * setPosScaleTouchEvent, zooms straight to maxScale at the tapped point through
 * applyZoomTransform, then lets a GestureDetector drag the view until setDefaultUWVScale undoes
 * it. A Handler delays clearing the scale state and hiding the optional scale label, and destroy
 * cancels those tasks and drops the view references.
 */
package com.evtavik.btvmobile.zeta.media.playback;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.TextView;

import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;

/**
 * 영상 확대/축소 및 이동 터치 처리를 위한 Controller
 * <p/>
 */
public class ScaleController {

    /**
     * Used only as a threshold: applyTransform adds a vertical offset when maxScale is at least
     * this value.
     */
    public static float DEFAULT_MAX_SCALE = 8.0f; //최대확대지원배율

    public static float DEFAULT_UWV_PORT_MAX_SCALE = 8.0f; //최대확대지원배율



    /**
     * Upper clamp for currentScale in onScale and the target scale of the tap zoom; the
     * five-argument constructor replaces this default.
     */
    private float maxScale = 4.0f; //최대확대지원배율
    private static float MIN_SCALE = 1f;
    private enum TouchMode { NONE, DRAG, ZOOM }

    private Context context;
    private AbsController playbackController;
    private VideoSurfaceView surfaceView;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    private Handler handler;

    private ScaleController.TouchMode touchMode = ScaleController.TouchMode.NONE;
    private float currentScale = 1f;
    private float previousScale = 1f;
    /**
     * Previous pinch factor, with 0 meaning none yet; onScale applies a factor only when this is 0
     * or has the same sign, and otherwise resets it to 0 and skips that event.
     */
    private float lastScaleFactor = 0f;

    /**
     * True from onScaleBegin until 800 ms after onScaleEnd, read through isScaleState.
     */
    private boolean scaleState = false;
    /**
     * True only between onScaleBegin and the first onScale or onScaleEnd, read through
     * isScaleBeginState.
     */
    private boolean scaleBeginState = false;
    /**
     * Set once the tap zoom has run; while true, setPosScaleTouchEvent routes events to
     * gestureDetector and applyZoomTransform widens its clamp range.
     */
    private boolean positionScaled = false;

    private float dragOffsetX = 0f;
    private float dragOffsetY = 0f;
    private float translateX = 0f;
    private float translateY = 0f;
    /**
     * Translation at the end of the last single-finger gesture; ACTION_DOWN measures the new drag
     * against it.
     */
    private float savedTranslateX = 0f;
    private float savedTranslateY = 0f;

    private TextView scaleText;



    /**
     * Drag handler for the tap-zoomed state: it moves the view by raw screen coordinates and
     * writes the view's translation directly, without touching translateX/Y or clamping.
     */
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        private float startOffsetX, startOffsetY;

        @Override public boolean onDown(MotionEvent event) {
            LogWriter.d("ScaleTouchEvent", "onDown() mScale : " + currentScale);
            // Remember the finger's distance from the current translation so onScroll keeps that
            // distance instead of jumping the view under the finger.
            startOffsetX = event.getRawX() - surfaceView.getTranslationX();
            startOffsetY = event.getRawY() - surfaceView.getTranslationY();
            return true;
        }

        @Override public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
            LogWriter.d("ScaleTouchEvent", "onScroll()");
            // Example: translation 100 and a down at raw x 300 give startOffsetX 200; scrolling to
            // raw x 350 sets the translation to 150.
            surfaceView.setTranslationX(event2.getRawX() - startOffsetX);
            surfaceView.setTranslationY(event2.getRawY() - startOffsetY);
            return true;
        }
    };






    /**
     * Leaves the view, detectors and handler null; the touch and transform methods need one of the
     * other constructors.
     */
    public ScaleController() {

    }

    public ScaleController(Context context, AbsController playbackController, VideoSurfaceView surfaceView) {
        this.context = context;
        this.playbackController = playbackController;
        this.surfaceView = surfaceView;
        handler = new Handler();
        scaleDetector = new ScaleGestureDetector(this.context, new ScaleListener());
        gestureDetector = new GestureDetector(this.context, gestureListener);
    }

    /**
     * Like the three-argument constructor, plus a label that shows the zoom level during pinches
     * and a custom zoom ceiling.
     */
    public ScaleController(Context context, AbsController playbackController, VideoSurfaceView surfaceView, TextView scaleText, float maxScale) {
        this.context = context;
        this.playbackController = playbackController;
        this.surfaceView = surfaceView;
        this.scaleText = scaleText;
        this.maxScale = maxScale;
        handler = new Handler();
        scaleDetector = new ScaleGestureDetector(this.context, new ScaleListener());
        gestureDetector = new GestureDetector(this.context, gestureListener);
    }

    /**
     * Removes any pending reset or hide task before dropping the handler; applyTransform and
     * applyZoomTransform return early once surfaceView is null.
     */
    public void destroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        surfaceView = null;
        playbackController = null;
        context = null;
    }

    public float getCurrentScale() {
        return currentScale;
    }
    /**
     * With currentScale forced to 1 both limits are 0, so the clamp sets translateX/Y to 0 and
     * applyTransform shows the view unscaled plus its offset; savedTranslateX/Y keep their values.
     */
    public void initializeSacle() {
        if (surfaceView == null) {
            return;
        }

        currentScale = 1.0f;
        float maxTranslateX = surfaceView.getWidth() * (currentScale - 1);
        float maxTranslateY = surfaceView.getHeight() * (currentScale - 1);
        translateX = Math.min(Math.max(0, -(maxTranslateX)), 0);
        translateY = Math.min(Math.max(0, -(maxTranslateY)), 0);
        applyTransform();
    }

    /**
     * The switch picks the mode, the detector then updates scale and focus translation, and the
     * result is clamped and applied; any exception is caught and dropped.
     */
    public void ScaleTouchEvent(MotionEvent event) {
        try {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // Dragging starts only when zoomed in; at scale 1 a single finger does nothing
                    // here.
                    if (currentScale > MIN_SCALE) {
                        touchMode = ScaleController.TouchMode.DRAG;
                        // Offset of the finger from the saved translation, so MOVE yields saved
                        // translation plus finger travel. Example: saved -200 and a down at x 300
                        // give offset 500; moving to 350 gives translateX -150.
                        dragOffsetX = event.getX() - savedTranslateX;
                        dragOffsetY = event.getY() - savedTranslateY;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchMode == ScaleController.TouchMode.DRAG) {
                        translateX = event.getX() - dragOffsetX;
                        translateY = event.getY() - dragOffsetY;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    touchMode = ScaleController.TouchMode.NONE;
                    savedTranslateX = translateX;
                    savedTranslateY = translateY;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    touchMode = ScaleController.TouchMode.ZOOM;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting one finger of a pinch ends the mode, so the remaining finger does
                    // not drag until a fresh ACTION_DOWN.
                    touchMode = ScaleController.TouchMode.NONE;
                    break;
            }

            // Runs after the mode switch so the translation change from onScale is included in the
            // clamp below for the same event.
            scaleDetector.onTouchEvent(event);
            if ((touchMode == ScaleController.TouchMode.DRAG && currentScale >= MIN_SCALE) || touchMode == ScaleController.TouchMode.ZOOM) {
                // Keeps the parent from taking over the gesture while dragging or zooming.
                surfaceView.getParent().requestDisallowInterceptTouchEvent(true);
                float maxTranslateX = surfaceView.getWidth() * (currentScale - 1);
                float maxTranslateY = surfaceView.getHeight() * (currentScale - 1);
                // With the pivot at the top-left, the scaled view is currentScale times as wide,
                // so translation must stay between -(width*(scale-1)) and 0 to keep it covering
                // its own bounds. Example: width 1000 at scale 2 allows -1000 to 0.
                translateX = Math.min(Math.max(translateX, -(maxTranslateX)), 0);
                translateY = Math.min(Math.max(translateY, -(maxTranslateY)), 0);

                applyTransform();
            }
        } catch(Exception e) {

        }
    }

    /**
     * Tap-to-zoom path: the first ACTION_UP zooms to maxScale around the tap, and every later
     * event goes to gestureDetector for dragging until setDefaultUWVScale clears positionScaled.
     */
    public void setPosScaleTouchEvent(MotionEvent event){

        // 스크롤 이벤트 막음.
        surfaceView.getParent().requestDisallowInterceptTouchEvent(true);


        if(positionScaled) {
            gestureDetector.onTouchEvent(event);
        } else {
            try {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        if (touchMode == ScaleController.TouchMode.NONE && !positionScaled) {
                            //* 사용자가 터치를 한곳 중심으로 자동 확대
                            currentScale = maxScale;
                            touchMode = ScaleController.TouchMode.ZOOM;
                            // Shifts the tapped point toward the top-left. Example: view x 0, tap
                            // at x 100 and maxScale 4 give translateX -400.
                            translateX = (surfaceView.getX() - event.getX()) * currentScale;
                            translateY = (surfaceView.getY() - event.getY()) * currentScale;
                            // Runs while positionScaled is still false and touchMode is ZOOM, so
                            // the clamp uses width*(scale-1) and the change is animated.
                            applyZoomTransform();
                            savedTranslateX = translateX;
                            savedTranslateY = translateY;
                            positionScaled = true;
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Translation 0, scale 1 and touchMode NONE make applyZoomTransform set the values at once
     * instead of animating.
     */
    public void setDefaultUWVScale() {
        // 확대비율및 트렌슬레이트값 원복.
        translateX = 0f;
        translateY = 0f;
        currentScale = MIN_SCALE;
        touchMode = ScaleController.TouchMode.NONE;

        applyZoomTransform();
        // Cleared after applyZoomTransform, so that call still uses the positionScaled range; the
        // next tap zooms again.
        positionScaled = false;
    }



    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Cancels a pending reset so a pinch started within 800 ms of the last one keeps
            // scaleState true throughout.
            handler.removeCallbacks(resetScaleStateTask);
            scaleState = true;
            scaleBeginState = true;

            if (scaleText != null) {
                scaleText.setVisibility(View.VISIBLE);
            }

            return super.onScaleBegin(detector);
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();

            scaleBeginState = false;

            LogWriter.d("ScaleTouchEvent","onScale(), scaleFactor = "+scaleFactor);

            if(lastScaleFactor == 0 || (Math.signum(scaleFactor) == Math.signum(lastScaleFactor))){
                 float origScale = currentScale;
                 currentScale *= scaleFactor;
                 // Clamp to the range MIN_SCALE to maxScale. Example: 3.5 times 1.5 is 5.25, held
                 // at 4 when maxScale is 4.
                 currentScale = Math.max(MIN_SCALE, Math.min(currentScale, maxScale));
                 lastScaleFactor = scaleFactor;

                  // The change actually applied after clamping (4 / 3.5, about 1.14 in that
                  // example); at a limit it is 1 and the translation stays put.
                  float adjustedScalefactor = currentScale / origScale;

                 float focusX = detector.getFocusX();
                 float focusY = detector.getFocusY();

                 // 확대 이벤트의 중심점을 기준으로 확대
                 translateX = translateX + ((translateX - focusX) * (adjustedScalefactor - 1));
                 translateY = translateY + ((translateY - focusY) * (adjustedScalefactor - 1));

                // 배율 텍스트가 없을 때 원본 배율로 돌아오면 토스트로 안내
                 if (previousScale != MIN_SCALE  && currentScale <= MIN_SCALE && scaleText == null) {
                     MTVUtils.showToastGrabity(context, "원본", Gravity.CENTER_HORIZONTAL|Gravity.TOP);
                 }
                 previousScale = currentScale;
             }else{
                 lastScaleFactor = 0;
             }
            if (scaleText != null) {
                // The cast truncates, so a scale of 2.7 shows as x2.0.
                scaleText.setText("x" + (int)currentScale + ".0");
            }


            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            scaleBeginState = false;
            handler.postDelayed(resetScaleStateTask, 800); // 손가락을 뗀 후 0.8초 후에...
            // The hide task is rescheduled at every pinch end, so the label disappears three
            // seconds after the last one.
            handler.removeCallbacks(hideScaleTextTask);
            handler.postDelayed(hideScaleTextTask, 3000);                // 3초간 텍스트 표시

            super.onScaleEnd(detector);
        }
    }

    /**
     * Transform for the tap zoom and its reset; unlike applyTransform it adds no vertical offset
     * and can animate.
     */
    private void applyZoomTransform() {
        if (surfaceView == null) {
            return;
        }
        // * 기본크기의 position 일 경우
        int scaleState = positionScaled ? 0 : 1;

        float maxTranslateX = surfaceView.getWidth() * (currentScale - scaleState);
        float maxTranslateY = surfaceView.getHeight() * (currentScale - scaleState);
        translateX = Math.min(Math.max(translateX, -(maxTranslateX)), 0);
        translateY = Math.min(Math.max(translateY, -(maxTranslateY)), 0);

        surfaceView.setPivotX(0);
        surfaceView.setPivotY(0);

        // The By methods of ViewPropertyAnimator animate relative to the view's current scale and
        // translation over 600 ms; outside ZOOM the values are set directly.
        if (ScaleController.TouchMode.ZOOM == touchMode) {
            surfaceView.animate()
                    .scaleXBy(currentScale)
                    .translationXBy(translateX)
                    .scaleYBy(currentScale)
                    .translationYBy(translateY)
                    .setDuration(600)
                    .start();
        } else {
            surfaceView.setScaleX(currentScale);
            surfaceView.setScaleY(currentScale);
            surfaceView.setTranslationX(translateX);
            surfaceView.setTranslationY(translateY);
        }
    }

    /**
     * Transform for pinch, drag and initializeSacle, setting the clamped values immediately.
     */
    private void applyTransform() {
        if (surfaceView == null) {
            return;
        }
        float offset = 0;
        // A ceiling of DEFAULT_MAX_SCALE or more adds a 76 dp downward shift, applied after
        // clamping so the clamp does not limit it.
        if (maxScale >= DEFAULT_MAX_SCALE) {
            offset = MTVUtils.changeDP2Pixel(context, 76);
        }

        surfaceView.setScaleX(currentScale);
        surfaceView.setScaleY(currentScale);
        surfaceView.setPivotX(0);
        surfaceView.setPivotY(0);
        surfaceView.setTranslationX(translateX);
        surfaceView.setTranslationY(translateY + offset);
    }

    public boolean isScaleState() {
        return scaleState;
    }

    public boolean isScaleBeginState() {
        return scaleBeginState;
    }

    private Runnable resetScaleStateTask = new Runnable() {
        @Override
        public void run() {
            scaleState = false;
        }
    };

    private Runnable hideScaleTextTask = new Runnable() {
        @Override
        public void run() {
            if (scaleText != null) {
                scaleText.setVisibility(View.GONE);
            }
        }
    };
}
