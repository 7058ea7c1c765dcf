/*
 * A ViewPager whose swiping can be switched off: while paging is disabled it neither handles nor
 * intercepts touches, so pages stay put and child views still get their events.
 */
package com.evtavik.btvmobile.ui.home.sports;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SportsViewPager extends ViewPager {

	private boolean pagingEnabled;
	
	public SportsViewPager(Context context) {
		this(context, null);
	}
	
	public SportsViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.pagingEnabled = true;
	}

	@Override
    public boolean onTouchEvent(MotionEvent event) {
        return (this.pagingEnabled) ? super.onTouchEvent(event) : false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return (this.pagingEnabled) ? super.onInterceptTouchEvent(event) : false;
    }
	
	/**
	 * Enable/disable scroll
	 */
	public void setPagingEnabled(boolean enabled) {
		// Takes effect from the next touch event; setCurrentItem still changes pages.
		this.pagingEnabled = enabled;
	}

}
