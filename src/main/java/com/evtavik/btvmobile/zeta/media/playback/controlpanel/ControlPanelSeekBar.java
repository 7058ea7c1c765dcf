/*
 * A seek bar for the player control panel that can be made display-only and can draw highlight
 * marks over its track. setTouchEnabled switches between a scaled handle with normal touch
 * handling and a transparent thumb whose touches are swallowed. setMarks stores a list of
 * positions and widths, which onDraw paints as short orange bars after the standard drawing,
 * scaling each position like progress.
 */
package com.evtavik.btvmobile.zeta.media.playback.controlpanel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.util.List;

public class ControlPanelSeekBar extends AppCompatSeekBar {
    private List<SeekBarMark> marks;
    private int markColor;
    /**
     * Starts true, so the bar acts like a normal SeekBar until setTouchEnabled(false) is called.
     */
    private boolean touchEnabled = true;

    public ControlPanelSeekBar(Context context) {
        super(context);
    }

    public ControlPanelSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControlPanelSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 터치가 없는 경우 즉시 true return
        if (!touchEnabled) {
            // Consuming the event leaves progress unchanged and keeps the touch from reaching
            // parent views.
            return true;
        }

        return super.onTouchEvent(event);
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;

        // 터치 활성화 시에는 Thumb 이 보이도록, 비활성화 시에는 보이지 않도록 설정
        int thumbResId = 0;
        if (enabled) {
            thumbResId = R.drawable.btn_player_handler;
            setThumb(createThumbDrawable(thumbResId));
        } else {
            // A transparent color drawable hides the thumb, and the padding keeps the track inset
            // by 12dp left and right and 10.25dp top and bottom.
            setThumb(getDrawableCompat(R.color.tran_color));

            Context context = getContext();
            setPadding(MTVUtils.changeDP2Pixel(context, 12), MTVUtils.changeDP2Pixel(context, 10.25),
                    MTVUtils.changeDP2Pixel(context, 12), MTVUtils.changeDP2Pixel(context, 10.25));
        }
    }

    public void setMarks(List<SeekBarMark> marks) {
        LogWriter.debug("ControlPanelSeekBar", "setMarks() " + marks);
        markColor = Color.parseColor("#FD8519");
        // A null or empty list clears the marks; invalidate makes onDraw repaint them.
        this.marks = marks;

        invalidate();
    }

    private Drawable createThumbDrawable(int res) {
        Context context = getContext();
        // The resource must be a bitmap drawable for this cast; its bitmap is scaled to 23x23dp
        // with filtering.
        Bitmap thumbBm = ((BitmapDrawable) getDrawableCompat(res)).getBitmap();
        int width = MTVUtils.changeDP2Pixel(context, 23);
        int height = MTVUtils.changeDP2Pixel(context, 23);
        return new BitmapDrawable(context.getResources()
                , Bitmap.createScaledBitmap(thumbBm, width, height, true));
    }

    @SuppressWarnings("deprecation")
    private Drawable getDrawableCompat(int res) {
        Context context = getContext();
        // From Lollipop on, the drawable is resolved against the current theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return context.getResources().getDrawable(res, context.getTheme());
        } else {
            return context.getResources().getDrawable(res);
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (marks == null || marks.isEmpty()) {
            return;
        }

        Context context = getContext();
        int width = getMeasuredWidth();

        int paddingRight = getPaddingRight();
        int paddingLeft = getPaddingLeft();
        // Pixels per progress unit on the track between the paddings. Example: width 1000, 24
        // padding on each side and max 100 give 952 / 100 = 9.52.
        float prog = (float) (width - paddingLeft - paddingRight) / this.getMax();
        // Marks are 3dp tall and centred on the view's vertical middle.
        float top = getHeight() / 2 - MTVUtils.changeDP2Pixel(context, 1.5);
        float bottom = getHeight() / 2 + MTVUtils.changeDP2Pixel(context, 1.5);
        Paint paint = new Paint();
        // With the SRC_ATOP filter, marks draw in markColor whatever the paint's own color is.
        paint.setColorFilter(new PorterDuffColorFilter(markColor, PorterDuff.Mode.SRC_ATOP));

        for (SeekBarMark mark : marks) {
            // Centres each mark on its position: with the numbers above, position 50 and width 4
            // give left 50 * 9.52 + 24 - 2 = 498 and right 502.
            float left = mark.position * prog + paddingLeft - mark.width / 2.0F;
            float right = left + mark.width;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    /**
     * position uses progress units (0 to getMax()), and width is in pixels.
     */
    public static class SeekBarMark {
        public int position;
        public int width;
    }
}
