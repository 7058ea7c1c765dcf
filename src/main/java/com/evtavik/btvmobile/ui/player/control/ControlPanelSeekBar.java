/*
 * A SeekBar for the playback control panel whose touch input can be switched off. While it is
 * disabled, every touch is consumed without moving the progress, and the thumb is replaced by a
 * transparent drawable with fixed padding. When it is enabled again, the handle image is scaled to
 * a 23 dp square and used as the thumb.
 */
package com.evtavik.btvmobile.ui.player.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.MTVUtils;

/**
 *      재생바 Seekbar
 *
 * 1. 프로그레스 바
 *
 */

public class ControlPanelSeekBar extends SeekBar {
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

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ControlPanelSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true while disabled consumes each event without handing it to SeekBar, so
        // dragging cannot change the progress.
        return !touchEnabled ? true : super.onTouchEvent(event);
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
        // change seekbar thumb image
        if(touchEnabled) {
            setThumb(loadScaledThumb(R.drawable.btn_player_handler));
        } else {
            // The padding is set only in this disabled branch; re-enabling changes the thumb but
            // leaves this padding in place.
            setThumb(loadDrawable(R.color.tran_color));
            Context context = getContext();
            setPadding(MTVUtils.changeDP2Pixel(context, 12),
                    MTVUtils.changeDP2Pixel(context, 10.25),
                    MTVUtils.changeDP2Pixel(context, 12),
                    MTVUtils.changeDP2Pixel(context, 10.25));
        }
    }

    private Drawable loadScaledThumb(int drawableResId) {
        Context context = getContext();
        // The cast requires the handle resource to load as a BitmapDrawable.
        Bitmap thumbOriginBitmap = ((BitmapDrawable)loadDrawable(drawableResId)).getBitmap();
        int scaledWidth = MTVUtils.changeDP2Pixel(context, 23);
        int scaledHeight = MTVUtils.changeDP2Pixel(context, 23);
        // Passing true to createScaledBitmap applies filtering to smooth the resize.
        return new BitmapDrawable(context.getResources(),
                Bitmap.createScaledBitmap(thumbOriginBitmap, scaledWidth, scaledHeight, true));
    }

    private Drawable loadDrawable(int drawableResId) {
        Context context = getContext();
        // From Lollipop on, the theme-aware two-argument getDrawable is used; older versions fall
        // back to the one-argument form.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? context.getResources().getDrawable(drawableResId, context.getTheme())
                : context.getResources().getDrawable(drawableResId);
    }
}
