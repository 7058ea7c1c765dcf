/*
 * Measures an image view so that it fills the given width and takes the height that keeps the
 * drawable's aspect ratio. Without a drawable, or when that computation throws, it falls back to
 * normal ImageView measuring.
 */
package com.evtavik.btvmobile.zeta2.view.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 레아웃 넓이를 기반으로 넓이를 채우도록 하고 비율을 유지하도록 높이를 조절하는 class이다.
 */
public class ScalableImageView extends AppCompatImageView {

    /**
     * Becomes false once a measure pass has failed and used the fallback; this class never sets it
     * back to true.
     */
    public boolean isMeasured = true;

    public ScalableImageView(final Context context) {
        super(context);
    }

    public ScalableImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ScalableImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            Drawable drawable = getDrawable();

            if (drawable == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                // Multiplying before dividing keeps precision: width 360 with a 1280x720 drawable
                // gives 360 * 720 / 1280 = 202. A zero intrinsic width throws and goes to the
                // catch.
                int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
                setMeasuredDimension(width, height);
            }
        } catch (Exception e) {
            isMeasured = false;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
