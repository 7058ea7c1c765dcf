/*
 * A ViewPager that leaves paging to the base class but watches the touch stream during
 * interception to remember which way the latest drag went. A down event records the starting x,
 * and each later move stores the sign of its offset from it, which callers read through
 * getDirection.
 */
package com.evtavik.btvmobile.ui.home.cast;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evtavik.btvmobile.util.MTVUtils;

public class HomeViewPager extends ViewPager {
    private boolean direction; // TRUE is left
    /**
     * Starting x of the last ACTION_DOWN; each move is measured against it, not against the
     * previous move.
     */
    private float touchStartX;

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            MTVUtils.print("ithan", "onInterceptTouchEvent");
            try {
                // A move from x 100 to 80 gives -20, so direction becomes true; an equal x leaves
                // it unchanged.
                if (ev.getX() - touchStartX > 0) {
                    MTVUtils.print("ithan", "onInterceptTouchEvent right");
                    setDirection(false);
                } else if (ev.getX() - touchStartX < 0) {
                    MTVUtils.print("ithan", "onInterceptTouchEvent left");
                    setDirection(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    private void setDirection(boolean direction) {
        this.direction = direction;
    }

    public boolean getDirection() {
        return direction;
    }
}
