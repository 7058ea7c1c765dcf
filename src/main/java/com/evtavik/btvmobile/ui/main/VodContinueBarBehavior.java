/*
 * Slides its child down out of view when the user scrolls far enough one way, and back up on
 * scrolling the other way. onStartNestedScroll accepts only vertical scrolls; onNestedPreScroll
 * adds each dy to a running offset that resets when the direction flips, and starts hide or show
 * once thresholds are crossed. The showing and hiding flags stop an animation from being restarted
 * while it runs, and cancelling one animation starts the opposite one.
 */
package com.evtavik.btvmobile.ui.main;

import android.animation.Animator;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

/**
 * Behavior for showing and hiding the child view on vertical nested scroll<br>
 */
public class VodContinueBarBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * One interpolator shared by every instance; it keeps no per-animation state.
     */
    private static final Interpolator interpolator = new FastOutSlowInInterpolator();

    /**
     * True while the show or hide animation runs; cleared when it ends or is cancelled.
     */
    private boolean showing;
    private boolean hiding;

    /**
     * Signed sum of dy since the last direction change: positive toward hiding, negative toward
     * showing.
     */
    private int scrollOffset;

    public VodContinueBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(
            CoordinatorLayout coordinatorLayout,
            View child,
            View target,
            int dx,
            int dy,
            int[] consumed
    ) {
        // On a direction flip the running animation is cancelled and the offset restarts from
        // zero. Cancelling a hide runs its cancel listener, which starts a show.
        if ((dy > 0 && scrollOffset < 0) ||
                (dy < 0 && scrollOffset > 0)) {
            child.animate().cancel();
            scrollOffset = 0;
        }

        scrollOffset += dy;

        // Example with a child 100 px tall: dy of 30 four times gives an offset of 120, above 100,
        // so a visible child starts hiding. Nothing is written to consumed, so the scroll itself
        // still happens.
        if (scrollOffset > child.getHeight() && child.getVisibility() == View.VISIBLE && !hiding) {
            hide(child);
        } else if (scrollOffset < 0 && child.getVisibility() == View.GONE && !showing) {
            show(child);
        }
    }

    @Override
    public boolean onStartNestedScroll(
            CoordinatorLayout coordinatorLayout,
            View child,
            View directTargetChild,
            View target,
            int nestedScrollAxes
    ) {
        // Equality means a mask with both axes set is rejected, as is a horizontal one.
        return nestedScrollAxes == CoordinatorLayout.SCROLL_AXIS_VERTICAL;
    }

    /**
     * Slides the view down by its own height over 200 ms and sets it GONE only when the slide
     * ends.
     */
    private void hide(final View view) {
        hiding = true;

        ViewPropertyAnimator animator = view.animate()
                .translationY(view.getHeight())
                .setInterpolator(interpolator)
                .setDuration(200);

        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                hiding = false;
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // An interrupted hide reverses into a show unless a show is already running.
                hiding = false;
                if (!showing) {
                    show(view);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.start();
    }


    /**
     * Slides the view back to translation 0 over 200 ms.
     */
    private void show(final View view) {
        showing = true;

        ViewPropertyAnimator animator = view.animate()
                .translationY(0)
                .setInterpolator(interpolator)
                .setDuration(200);


        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility is restored when the slide starts, so the view can be seen while it
                // moves in.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                showing = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // An interrupted show reverses into a hide unless a hide is already running.
                showing = false;
                if (!hiding) {
                    hide(view);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();

    }

}
