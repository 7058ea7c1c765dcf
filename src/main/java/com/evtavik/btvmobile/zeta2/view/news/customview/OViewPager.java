/*
 * ViewPager whose page-change animation runs on a DurationScaledScroller. Reflection swaps that
 * scroller in for ViewPager's private mScroller, reusing ViewPager's static sInterpolator so the
 * easing stays the same. setScrollDurationFactor then changes animation length through that
 * scroller. Both constructors install it as soon as the base class is set up.
 */
package com.evtavik.btvmobile.zeta2.view.news.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

public class OViewPager extends ViewPager {

    private DurationScaledScroller scroller = null;
    private int scrollDuration = 1;

    public OViewPager(final Context context) {
        super(context);
        this.postInitScroller();
    }

    public OViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.postInitScroller();
    }

    private void postInitScroller() {
        try {
            final Field scrollerField = ViewPager.class
                    .getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            final Field interpolatorField = ViewPager.class
                    .getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);

            // sInterpolator is static, so it is read with a null instance.
            this.scroller = new DurationScaledScroller(this.getContext(),
                    (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, this.scroller);
        } catch (final Exception ignored) {
        }
    }

    /**
     * Forwards to the scroller installed by postInitScroller. The scroller stays null if that
     * reflection threw.
     */
    public void setScrollDurationFactor(double scrollFactor) {
        scroller.setScrollDurationFactor(scrollFactor);
    }

}
