/*
 * Draws a one-pixel colored line under RecyclerView rows, spanning the list width minus padding
 * and an optional inset on each side, drawn on top of the item views.
 */
package com.evtavik.btvmobile.zeta2.view.my;

import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * recyclerview의 divider를 만들기 위한 도구
 */
public class ColorDividerDecoration extends RecyclerView.ItemDecoration {
    public final int DEFAULT_HEIGHT = 1;

    private ColorDrawable divider;
    /**
     * Divider thickness in pixels; DEFAULT_HEIGHT gives 1.
     */
    private int dividerHeight = DEFAULT_HEIGHT;

    /**
     * @param dividerColor - divider color
     */
    public ColorDividerDecoration(int dividerColor) {
        divider = new ColorDrawable(dividerColor);
    }

    /**
     * Extra horizontal indent applied on both ends of each divider; 0 unless given to the second
     * constructor.
     */
    private int inset = 0;

    public ColorDividerDecoration(int dividerColor, int inset) {
        divider = new ColorDrawable(dividerColor);
        this.inset = inset;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDrawOver runs after the children are drawn, so the divider paints over item content.
        drawVertical(c, parent);
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Draws under each attached child except the last two. With 5 children, dividers go under
        // indices 0, 1 and 2; with 2 or fewer children, nothing is drawn.
        for (int i = 0; i < childCount - 2; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just below the child, after its bottom margin, and extends
            // dividerHeight pixels down.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;

            // Example: with parent padding 0, child padding 16 and inset 8, the line starts at x =
            // 24 and ends 24 pixels before the right edge.
            final int dividerLeft = left + child.getPaddingLeft() + inset;
            final int dividerRight = right - child.getPaddingRight() - inset;

            // On API 10 and below, the canvas is saved and clipped to the divider rectangle before
            // drawing and restored afterwards.
            if (Build.VERSION.SDK_INT <= 10) {
                c.save();
                final int dTop = top;
                final int dBottom = bottom;
                c.clipRect(dividerLeft, dTop, dividerRight, dBottom);
            }
            divider.setBounds(dividerLeft, top, dividerRight, bottom);
            divider.draw(c);
            if (Build.VERSION.SDK_INT <= 10) {
                c.restore();
            }
        }
    }
}
