/*
 * Measures a SurfaceView to a fixed 16:9 box when its frame is wider than tall, and to a 9:16 box
 * otherwise, unless auto-resize is switched off. The frame comes from the parent's measure specs.
 * When the frame is at least as wide as the screen, the box is fitted to the screen size read from
 * the default display instead. With setAutoResize(false), normal SurfaceView measuring applies.
 */
package com.evtavik.btvmobile.ui.player.accesory;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.SurfaceView;
import android.view.WindowManager;

public class BtvSurfaceViewPortrait extends SurfaceView
{
    /**
     * Minimums passed to getDefaultSize; they only take effect when a spec is UNSPECIFIED.
     */
    int minWidth = 0;
    int minHeight = 0;

    boolean autoResize = true;

    public void setAutoResize(boolean resize)
    {
        this.autoResize = resize;
    }

    public BtvSurfaceViewPortrait(Context context)
    {
        super(context);
        initDisplay();
    }

    public BtvSurfaceViewPortrait(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        initDisplay();
    }

    public BtvSurfaceViewPortrait(Context context, AttributeSet attributeSet, int defStyle)
    {
        super(context, attributeSet, defStyle);
        initDisplay();
    }


    /**
     * Display handles taken from the window service; onMeasure looks them up again on each
     * auto-resize pass before reading the metrics.
     */
    private WindowManager windowManager = null;
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    private Display display = null;

    private void initDisplay()
    {
        windowManager = (WindowManager)this.getContext().getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }



    /**
     * Screen size in pixels from the latest auto-resize measure pass.
     */
    int screenWidth;
    int screenHeight;

    @Override
    protected void onMeasure(int widthSpec, int heightSpec)
    {
        if(autoResize == false)
        {
            super.onMeasure(widthSpec, heightSpec);
        }
        else
        {
            int viewWidth = getDefaultSize(minWidth, widthSpec);
            int viewHeight = getDefaultSize(minHeight, heightSpec);

            initDisplay();

            display.getMetrics(displayMetrics);

            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;

            // Wider frame: fit a 16:9 box. Example: a 1000x400 frame on a 1080-wide screen gives
            // 1000 > 400*16/9 = 711, so height limits the box and the result is 711x400.
            if(viewWidth > viewHeight) // frame width>height
            {
                // A frame at least as wide as the screen is sized from the screen metrics rather
                // than from the frame.
                if(viewWidth >= screenWidth)
                {
                    // Integer math multiplies before dividing, so each product is truncated only
                    // once.
                    if(screenWidth > screenHeight * 16/9)
                    {
                        setMeasuredDimension(screenHeight*16/9, screenHeight);
                    }
                    else
                    {
                        setMeasuredDimension(screenWidth, screenWidth*9/16);
                    }
                }
                else
                {
                    if(viewWidth > viewHeight*16/9)
                    {
                        setMeasuredDimension(viewHeight*16/9, viewHeight);
                    }
                    else
                    {
                        setMeasuredDimension(viewWidth, viewWidth*9/16);
                    }
                }
            }
            else // frame height>=width
            {
                // Taller or square frame: the same rule with a 9:16 box. Example: a 600x1200 frame
                // on a 1080-wide screen gives 600 < 1200*9/16 = 675, so width limits the box and
                // the result is 600x(600*16/9) = 600x1066.
                if(viewWidth >= screenWidth)
                {
                    if(screenWidth > screenHeight * 9/16)
                    {
                        setMeasuredDimension(screenHeight*9/16, screenHeight);
                    }
                    else
                    {
                        setMeasuredDimension(screenWidth, screenWidth*16/9);
                    }
                }
                else
                {
                    if(viewWidth > viewHeight * 9/16)
                    {
                        setMeasuredDimension(viewHeight * 9/16, viewHeight);
                    }
                    else
                    {
                        setMeasuredDimension(viewWidth, viewWidth * 16/9);
                    }
                }
            }
        }
    }
}
