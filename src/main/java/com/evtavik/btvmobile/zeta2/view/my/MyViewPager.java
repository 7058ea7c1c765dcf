/*
 * ViewPager whose swipe paging starts disabled. When disabled, drag moves are neither intercepted
 * nor handled, while non-move events still reach ViewPager; pages then change only through
 * setCurrentItem.
 */
package com.evtavik.btvmobile.zeta2.view.my;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 사용자가 스와이프스크롤 하지 않도록하기위한 ViewPager
 */
public class MyViewPager extends ViewPager {
    public MyViewPager(Context context) {
        super(context);
        // Both constructors disable paging, so callers must call setPagingEnabled(true) to allow
        // swiping.
        setPagingEnabled(false);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPagingEnabled(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        // Non-move events still go to ViewPager so its touch state stays consistent. Returning
        // false leaves the events with the child views.
        if(MotionEventCompat.getActionMasked(event) != MotionEvent.ACTION_MOVE) {
            if (super.onInterceptTouchEvent(event)) {
                super.onTouchEvent(event);
            }
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pagingEnabled) {
            return super.onTouchEvent(event);
        }
        // Move events return false without reaching ViewPager, so a drag never scrolls pages.
        return MotionEventCompat.getActionMasked(event) != MotionEvent.ACTION_MOVE && super.onTouchEvent(event);
    }

    private boolean pagingEnabled;

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
