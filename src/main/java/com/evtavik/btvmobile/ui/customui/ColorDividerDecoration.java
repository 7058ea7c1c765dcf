/*
 * Draws a thin solid-color line under RecyclerView items and reserves the space for it.
 * getItemOffsets adds a gap of dividerHeight below every item. onDrawOver then runs after the
 * items are drawn and paints the line into that gap. The line spans the parent's width minus the
 * parent's padding, the child's padding and the optional extra inset.
 */
package com.evtavik.btvmobile.ui.customui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView에서 구분선을 넣을 때 사용한다.
 *
 */
public class ColorDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Height of the line in pixels; it is also the size of the gap reserved under each item.
     */
    public final int DEFAULT_HEIGHT = 1;
    private ColorDrawable divider;
    private int dividerHeight      = DEFAULT_HEIGHT;
    /**
     * Extra inset added on both the left and the right of every line, on top of the child's own
     * padding.
     */
    private int dividerPadding      = 0;

    public ColorDividerDecoration(int dividerColor) {
        divider = new ColorDrawable(dividerColor);
    }

    public ColorDividerDecoration(int dividerColor, int dividerPadding) {
        divider = new ColorDrawable(dividerColor);
        this.dividerPadding = dividerPadding;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        drawVertical(canvas, parent);
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // The loop stops before the last attached child. With 5 visible children, 4 lines are
        // drawn, so the bottom visible item gets a gap but no line.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The line starts where the child's margin ends. For example, a child bottom of 100
            // with margin 0 and height 1 gives a line from y=100 to y=101.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;

            final int leftPadding = child.getPaddingLeft() + dividerPadding;
            final int rightPadding = child.getPaddingRight() + dividerPadding;
            // On API 10 and lower the canvas is clipped to the line's rectangle while drawing, so
            // the save here must stay paired with the restore below.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
                c.save();
                c.clipRect(left + leftPadding, top, right-rightPadding, bottom);
            }
            divider.setBounds(left + leftPadding, top, right - rightPadding, bottom);
            divider.draw(c);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
                c.restore();
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, including the last, gets a bottom gap equal to the line height.
        outRect.set(0, 0, 0, dividerHeight);
    }
}
