/*
 * Wraps the platform Scroller so that each scroll started through startScroll runs for a scaled
 * duration. The factor starts at 1.0, and a change made with setScrollDurationFactor applies to
 * scrolls started after the call.
 */
package com.evtavik.btvmobile.zeta2.view.news.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * scroll속도 조절하기 위해 사용한다.
 */
public class DurationScaledScroller extends Scroller {
    private double scrollDurationFactor = 1.0d;

    public DurationScaledScroller(Context context) {
        super(context);
    }

    @SuppressLint({"NewApi"})
    public DurationScaledScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    public DurationScaledScroller(Context context, Interpolator interpolator) {
        this(context, interpolator, true);
    }

    public void setScrollDurationFactor(double scrollFactor) {
        this.scrollDurationFactor = scrollFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration is multiplied and then truncated toward zero. For example, 250 ms becomes
        // 375 with a factor of 1.5 and 75 with a factor of 0.3.
        super.startScroll(startX, startY, dx, dy, (int) (((double) duration) * this.scrollDurationFactor));
    }
}
