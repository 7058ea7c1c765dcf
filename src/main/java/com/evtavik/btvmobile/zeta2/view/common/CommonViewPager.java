package com.evtavik.btvmobile.zeta2.view.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager 기능중 Paging 제어가 필요한 경우 사용하는 ViewPager
 * Paging 기능 enable or disable 제공.
 */
public class CommonViewPager extends ViewPager {

    /**
     * Paging starts enabled; while disabled, both touch methods return false, so swipes are
     * neither intercepted nor consumed.
     */
    private boolean pagingEnabled = true;

    public CommonViewPager(final Context context) {
        this(context, null);
    }

    public CommonViewPager(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When paging is off, the event is reported as unhandled and can still reach children or
        // be handled by parents.
        if (this.pagingEnabled) {
            try {
                return super.onTouchEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.pagingEnabled) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * 페이징 기능의 사용 유무를 설정한다.
     *
     * @param enabled 사용유무 (true : 사용, false : 사용 못함)
     */
    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
