/*
 * Draws a row of page dots inside a LinearLayout and marks one as selected. createDotPanel
 * rebuilds all the dots and selects index 0. selectDot animates only the dots whose state changes:
 * the previous selection shrinks from 1.5x to 1x and the new one grows from 1x to 1.5x. The chosen
 * index is stored in selectedPosition.
 */
package com.evtavik.btvmobile.zeta2.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtavik.btvmobile.zeta2.util.DeviceUtils;

/**
 * Page indicator: one dot per page; the selected dot grows with a scale animation.
 */
public class CircleAnimIndicator extends LinearLayout {
    /**
     * itemMargin is in pixels and is read only when dots are created, so it must be set before
     * createDotPanel.
     */
    private int itemMargin = 10;
    private int animDuration = 250;
    private ImageView[] dots = new ImageView[0];
    /**
     * -1 means no dot is selected; createDotPanel resets it to -1 so that selectDot(0) grows the
     * first dot.
     */
    private int selectedPosition = -1;

    public CircleAnimIndicator(Context context) {
        super(context);
    }

    public CircleAnimIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemMargin(int itemMargin) {
        this.itemMargin = itemMargin;
    }

    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    /**
     * Replaces the dots with count new ones drawn with defaultResId and selects the first.
     */
    public void createDotPanel(int count, int defaultResId) {
        removeAllViews();
        dots = new ImageView[count];
        selectedPosition = -1;
        for (int i = 0; i < count; i++) {
            dots[i] = new ImageView(getContext());
            // Each dot is 6 dp square, for example 12 px on a screen with density 2.
            int size = DeviceUtils.changeDP2Pixel(getContext(), 6);
            LayoutParams params = new LayoutParams(size, size);
            if (i != 0) {
                params.leftMargin = itemMargin;
            }
            dots[i].setLayoutParams(params);
            dots[i].setImageResource(defaultResId);
            addView(dots[i]);
        }
        selectDot(0);
    }

    /**
     * A position outside the dots leaves none selected.
     */
    public void selectDot(int position) {
        for (int i = 0; i < dots.length; i++) {
            // Example: with selectedPosition 2, selectDot(3) shrinks dot 2 and grows dot 3, and
            // calling selectDot(3) again changes nothing.
            if (i == position && i != selectedPosition) {
                scale(dots[i], 1.0f, 1.5f);
            } else if (i != position && i == selectedPosition) {
                scale(dots[i], 1.5f, 1.0f);
            }
        }
        selectedPosition = position;
    }

    private void scale(View view, float from, float to) {
        ScaleAnimation animation = new ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // fillAfter keeps the end scale after the animation stops, so the selected dot stays
        // enlarged.
        animation.setFillAfter(true);
        animation.setDuration(animDuration);
        view.startAnimation(animation);
    }
}
