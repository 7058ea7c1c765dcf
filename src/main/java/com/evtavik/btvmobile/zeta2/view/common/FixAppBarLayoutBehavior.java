/*
 * Extends the AppBarLayout behavior so that a fling-driven nested scroll is halted once the app
 * bar has reached a limit. Both nested-scroll callbacks first let the base behavior move the bar,
 * then pass their vertical delta to stopScrollAtEdge, which reads the offset that results. Touch
 * scrolls are left unchanged.
 */
package com.evtavik.btvmobile.zeta2.view.common;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * AppBarLayout 이 끝에 닿으면 non-touch(fling) Nested Scroll 을 멈추도록 하는 Behavior.
 */

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior() {
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(final CoordinatorLayout coordinatorLayout, final AppBarLayout abl, final View target,
                               final int dxConsumed, final int dyConsumed, final int dxUnconsumed,
                               final int dyUnconsumed, final int type) {
        super.onNestedScroll(coordinatorLayout, abl, target, dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed, type);
        // Passes the unconsumed part, the scroll left over after the target view has scrolled
        // itself.
        stopScrollAtEdge(dyUnconsumed, abl, target, type);
    }

    @Override
    public void onNestedPreScroll(final CoordinatorLayout coordinatorLayout, final AppBarLayout child, final View target,
                                  final int dx, final int dy, final int[] consumed, final int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        stopScrollAtEdge(dy, child, target, type);
    }

    private void stopScrollAtEdge(final int dy, final AppBarLayout abl, final View target, final int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            // Offset 0 means fully expanded and minus the total scroll range means fully
            // collapsed; with a range of 200, a fling with positive dy stops at offset -200 and
            // one with negative dy stops at 0.
            int top = getTopAndBottomOffset();

            // Stop scrolling
            if ((dy < 0 && top == 0) || (dy > 0 && top == -abl.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

}
