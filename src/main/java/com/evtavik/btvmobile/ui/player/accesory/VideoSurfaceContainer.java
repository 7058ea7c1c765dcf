/*
 * A horizontal scroll container for the video surface that stretches its child to the viewport
 * and, in landscape, forces its own measured size to the full device size. touchEnabled is set to
 * false in the constructor and nothing in the class changes it. As a result, down events are not
 * consumed and touches to children are never intercepted.
 */
package com.evtavik.btvmobile.ui.player.accesory;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.evtavik.btvmobile.global.Btvmobile;

public class VideoSurfaceContainer extends HorizontalScrollView {
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    private boolean touchEnabled;
    public VideoSurfaceContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the child to at least the viewport's width.
        setFillViewport(true);
        touchEnabled = false;
    }

    public void setOrientation(int orientation) {
        boolean needRequestLayout = this.orientation != orientation;
        this.orientation = orientation;
        if(needRequestLayout) requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch(ev.getAction()) {
            // While touch is disabled, ACTION_DOWN returns false, so the scroll view does not
            // claim the gesture; all other actions still reach the superclass.
            case MotionEvent.ACTION_DOWN: return touchEnabled ? super.onTouchEvent(ev) : touchEnabled;
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !touchEnabled? false : super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // In landscape, the spec-based size from the superclass is replaced by the device size.
        if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Btvmobile btvmobile = Btvmobile.getInstance();
            setMeasuredDimension(btvmobile.getDeviceWidth(), btvmobile.getDeviceHeight());
        }
    }
}
