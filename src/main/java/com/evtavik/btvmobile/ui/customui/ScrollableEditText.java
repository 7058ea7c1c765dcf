/*
 * EditText that scrolls its own text vertically even when it sits inside a scrolling parent. Each
 * constructor calls initScrolling. That method enables an inset vertical scrollbar and installs a
 * touch listener. When the text is taller than the visible area, the listener asks the parent to
 * stop intercepting touches, so the drag scrolls the text. It hands touches back to the parent on
 * ACTION_UP.
 */
package com.evtavik.btvmobile.ui.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Scrollable EditText<br/>
 * EditText안에서 스크롤되도록 한 Custom View
 *
 */
public class ScrollableEditText extends EditText {

    public ScrollableEditText(Context context) {
        super(context);
        initScrolling();
    }

    public ScrollableEditText(Context context, AttributeSet att) {
        super(context, att);
        initScrolling();
    }

    public ScrollableEditText(Context context, AttributeSet att, int style) {
        super(context, att, style);
        initScrolling();
    }

    public ScrollableEditText(Context context, AttributeSet att, int style, int thing) {
        super(context, att, style, thing);
        initScrolling();
    }

    private void initScrolling(){
        setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
        setVerticalScrollBarEnabled(true);
        setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        setOnTouchListener(new OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Range larger than extent means the text overflows the box; otherwise the parent
                // keeps handling the drag as usual.
                if (computeVerticalScrollRange() > computeVerticalScrollExtent()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false lets EditText still process the touch itself, so cursor
                // placement and text scrolling keep working.
                return false;
            }
        });

    }
}
