/*
 * Draws a row of page-indicator dots and marks one of them as selected. createDotPanel builds the
 * dots with the given image resources and then selects the first. selectDot swaps images and
 * starts scale animations, storing each dot's selected state in a view tag keyed by the dot's id.
 * createDotPanel must run before selectDot, because the dots array is only allocated there.
 */
package com.evtavik.btvmobile.zeta.media.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtavik.btvmobile.util.MTVUtils;

public class CircleIndicator extends LinearLayout {
    /**
     * Left margin in pixels between neighbouring dots; it is read only while createDotPanel builds
     * them, so set it beforehand.
     */
    private int circleMargin = 10;
    private ImageView[] dots;
    private Context context;
    private int unselectedResId;
    private int selectedResId;
    private int animationDuration = 250;

    public CircleIndicator(Context context) {
        super(context);
        this.context = context;
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setAnimationDuration(int animationDuration) { this.animationDuration = animationDuration; }
    public void setCircleMargin(int margin) { this.circleMargin = margin; }
    public void createDotPanel(int count, int unselectedResId, int selectedResId) {
        this.unselectedResId = unselectedResId;
        this.selectedResId = selectedResId;
        dots = new ImageView[count];

        for (int i = 0; i < count; i++) {
            dots[i] = new ImageView(context);

            // Each dot is a square sized by MTVUtils.changeDP2Pixel(context, 8); only dots after
            // the first get circleMargin on the left, so 3 dots give two gaps.
            LayoutParams params = new LayoutParams(MTVUtils.changeDP2Pixel(context, 8), MTVUtils.changeDP2Pixel(context, 8));

            if(0 != i) { params.leftMargin = circleMargin; }

            dots[i].setLayoutParams(params);
            dots[i].setImageResource(unselectedResId);
            // False marks the dot as unselected; selectDot reads this flag to decide which dots to
            // reset.
            dots[i].setTag(dots[i].getId(), false);
            addView(dots[i]);
        }

        selectDot(0);
    }

    public void selectDot(int position) {
        for (int i = 0; i < dots.length; i++) {
            if (i == position) {
                dots[i].setImageResource(this.selectedResId);
                selectScaleAnimation(dots[i], 1.0f, 1.0f);
            } else {
                // Only dots currently flagged as selected are reset, so unselected dots are not
                // animated again; a position outside the array selects no dot and resets the
                // previous one.
                if ((Boolean)dots[i].getTag(dots[i].getId())) {
                    dots[i].setImageResource(this.unselectedResId);
                    defaultScaleAnimation(dots[i], 1.0f, 1.0f);
                }
            }
        }
    }

    public void selectScaleAnimation(View view, float fromScale, float toScale) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromScale, toScale, fromScale, toScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // This selection animation does not keep its end state, while defaultScaleAnimation below
        // fills after; both write the flag that selectDot reads.
        scaleAnimation.setFillAfter(false);
        scaleAnimation.setDuration(animationDuration);
        view.startAnimation(scaleAnimation);
        view.setTag(view.getId(), true);
    }

    public void defaultScaleAnimation(View view, float fromScale, float toScale) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromScale, toScale, fromScale, toScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(animationDuration);
        view.startAnimation(scaleAnimation);
        view.setTag(view.getId(), false);
    }
}
