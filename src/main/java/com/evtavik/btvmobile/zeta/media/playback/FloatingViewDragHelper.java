/*
 * Lets the user drag the video view down to shrink it and, once it comes to rest at the bottom of
 * the drag range, asks the listener to switch to a floating player. Touches are taken only while
 * not floating and only when their screen Y falls inside the video view; ViewDragHelper then moves
 * the captured child, and onViewPositionChanged scales the video about its bottom-right corner
 * while fading the information view. On release the view settles at 0 or at dragRange depending on
 * fling speed, position and whether the overlay permission is still needed, with computeScroll
 * driving the animation. dragState, currentTop and isFloatingMode are shared between the touch
 * handlers and the callback.
 */
package com.evtavik.btvmobile.zeta.media.playback;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class FloatingViewDragHelper extends RelativeLayout {

    /**
     * Vertical release velocity, in pixels per second, beyond which a release counts as a fling up
     * or down.
     */
    private final double flingThreshold = 800.0;

    public  View        mVideoView;
    public View mInformationView;

    /**
     * Created in onFinishInflate; the touch methods check it for null since they may run before
     * that.
     */
    private ViewDragHelper  dragHelper;
    /**
     * Set to 70% of the layout height on each size change, e.g. height 1000 gives 700; it is both
     * the lowest allowed top and the offset that means fully collapsed.
     */
    private int             dragRange;
    /**
     * Last top reported by onViewPositionChanged; release and idle logic compare it with 0 and
     * dragRange exactly, which the clamping makes reachable.
     */
    private int             currentTop;
    private int             dragState = ViewDragHelper.STATE_IDLE;
    private float           slideOffset;
    /**
     * While true, interception, movement and state callbacks do nothing; set by the callback when
     * resting at the bottom, or from outside through setupDragHelper.
     */
    private boolean         isFloatingMode = false;
    private FloatingPlayerControl eventListener;

    public FloatingViewDragHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Sensitivity is 1.0 on API 18 and below and 0.1 above; ViewDragHelper divides its touch
        // slop by the sensitivity, so 0.1 makes the slop ten times larger.
        dragHelper = ViewDragHelper.create(this, Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2 ? 1.0f:0.1f, new DragCallback());
        super.onFinishInflate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        dragRange = (int) (h*0.7);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Only the vertical position is tested: the raw screen Y must lie strictly between the video
     * view's on-screen top and bottom, at any X. Always false in floating mode or without a video
     * view.
     */
    private boolean isTouchOnVideo(MotionEvent ev) {
        if (!this.isFloatingMode && this.mVideoView != null) {
            int location[] = new int[2];
            this.mVideoView.getLocationOnScreen(location);
            int bottom = location[1] +
                    mVideoView.getMeasuredHeight();
            int top = location[1];
            int x = (int) (ev.getRawY());
            return ((x > top) && (x < bottom));
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The video-area test runs first, so touches elsewhere go to the children without reaching
        // the helper.
        return isTouchOnVideo(ev) && dragHelper != null && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events keep flowing to the helper during a drag or settle even after the finger leaves
        // the video area, so a drag isn't cut off midway.
        if (dragHelper != null && (isTouchOnVideo(event) || isMoving())) {
            dragHelper.processTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // Each frame advances the settle started in onViewReleased and asks for another frame
        // until it ends; passing true lets the helper post its switch to idle instead of making it
        // inside this call.
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Answers from the last recorded drag state; always false once floating.
     */
    public boolean isMoving() {
        if (this.isFloatingMode) {
            return false;
        }

        return (this.dragState == ViewDragHelper.STATE_DRAGGING
                || this.dragState == ViewDragHelper.STATE_SETTLING);
    }

    public void setOnEventListener(FloatingPlayerControl listener) {
        this.eventListener = listener;
    }

    public void setupDragHelper(boolean isFloatingMode) {
        this.isFloatingMode = isFloatingMode;
    }

    private void onExpanded() {
    }
    private void onDragStarted() {
    }

    public class DragCallback extends ViewDragHelper.Callback
    {
        /**
         * Any child under the touch can be captured; the video-area test in the touch handlers is
         * the only filter.
         */
        @Override
        public boolean tryCaptureView(View view, int i) {
            return true;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Repeated states and every change while floating are ignored.
            if ((state == dragState) || isFloatingMode) {
                return;
            }

            // A move to IDLE after dragging or settling means the view has come to rest, and
            // currentTop tells where. Resting at dragRange enters floating mode, and the listener
            // sets up the floating player only when the overlay permission isn't needed.
            if ((dragState == ViewDragHelper.STATE_DRAGGING || dragState == ViewDragHelper.STATE_SETTLING)
                    && state == ViewDragHelper.STATE_IDLE) {
                if (currentTop == 0) { //settled at the top
                    onExpanded();
                } else if (currentTop == dragRange) { //settled at the bottom: switch to floating mode
                    isFloatingMode = true;
                    if (eventListener != null) {
                        if (!eventListener.showAlertWindowPermissionNeeded()) {
                            eventListener.setupFloatingPlayerMode();
                        }
                    }
                }
            }

            if (state == ViewDragHelper.STATE_DRAGGING) {
                onDragStarted();
            }

            // Recorded last so the checks above compare against the previous state.
            dragState = state;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Example: with dragRange 700 and top 350, slideOffset is 0.5, the video scales to
            // 0.75 about its bottom-right corner and the information view fades to alpha 0.5; at
            // the bottom the video is half size and the information view fully transparent.
            if (isFloatingMode || mVideoView == null) {
                return;
            }
            currentTop = top;
            slideOffset = (float)top / dragRange;

            mVideoView.setPivotX(mVideoView.getWidth());
            mVideoView.setPivotY(mVideoView.getHeight());
            mVideoView.setScaleX(1 - slideOffset / 2);
            mVideoView.setScaleY(1 - slideOffset / 2);

            mInformationView.setAlpha(1 - slideOffset);
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return dragRange;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Keeps the top between the top padding and dragRange; horizontal clamping is left at
            // the default, which keeps the view at left 0.
            final int topBound = getPaddingTop();
            final int bottomBound = dragRange;
            return Math.min(Math.max(top, topBound), bottomBound);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int top = 0;
            float range = dragRange;
            // Nothing to settle when released at the top or while floating.
            if (currentTop == 0 || isFloatingMode) {
                return;
            }
            else if (currentTop == range) { //released at the bottom of the drag range
                // At the bottom with the permission still needed, the view snaps back to the top
                // and, half a second later, the listener is asked to show the permission prompt;
                // otherwise no settle starts, since the view is already at rest there.
                if (eventListener.showAlertWindowPermissionNeeded()) {
                    if (dragHelper.settleCapturedViewAt(0, 0)) {
                        ViewCompat.postInvalidateOnAnimation(FloatingViewDragHelper.this);
                        new Handler()
                                .postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        eventListener.showAlertWindowPermission();
                                    }
                                }, 500);
                    }
                }
                return;
            }

            // Target chosen in order: a needed permission forces the top, a downward fling past
            // the threshold collapses, an upward fling expands, otherwise the view goes to the
            // half it is in. Example: dragRange 700, currentTop 400, yvel 100 collapses, since 400
            // > 350.
            boolean permissionNeeded = eventListener.showAlertWindowPermissionNeeded();
            if (permissionNeeded) {
                top = 0;
            } else if (yvel > flingThreshold) { //swiped down
                top = 1;
            } else if (yvel < -flingThreshold) { //swiped up
                top = 0;
            } else if (currentTop > range / 2) { //past half: settle at the bottom
                top = 1;
            } else { //expand
                top = 0;
            }

            // Until here top is a 0/1 flag; it now becomes the pixel target.
            top = (top != 0) ? dragRange : 0; //reassign top value
            if (dragHelper.settleCapturedViewAt(0, top)) {
                ViewCompat.postInvalidateOnAnimation(FloatingViewDragHelper.this);
            }
        }
    }
}
