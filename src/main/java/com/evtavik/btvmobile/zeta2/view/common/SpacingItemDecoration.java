/*
 * Adds spacing around RecyclerView items and paints dividers in the gaps, with every size supplied
 * through the setup methods. getItemOffsets picks each item's margins from its view type and its
 * column, counting columns from the first card after any leading banner or benefit info row.
 * onDraw paints with one ColorDrawable, under every child in a list or along child edges in a
 * grid. reset clears all sizes so the same instance can be configured again.
 */
package com.evtavik.btvmobile.zeta2.view.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta2.view.adapter2.HomeCardTypes;

/**
 * Common Recyclerview item spacing class
 */

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    private ColorDrawable divider;

    private int top;
    private int left;
    private int right;
    private int bottom;
    private int horizontalPadding;
    private int verticalPadding;
    /**
     * Total gap between neighbouring grid columns; getItemOffsets splits it by spanType, or puts
     * it whole on each side of middle columns when spanType is 3.
     */
    private int center;
    private int spanCount = 0;
    private int gridPadding;
    /**
     * Divisor applied to center for grid columns, except that 3 selects a separate column scheme;
     * it stays 0 until reset or setupSpanCount sets it.
     */
    private int spanType;


    public SpacingItemDecoration(Context context) {
        this.context = context;
        divider = new ColorDrawable(this.context.getResources().getColor(R.color.c_eeeeee));
    }

    public SpacingItemDecoration(Context context, int color) {
        this.context = context;
        divider = new ColorDrawable(this.context.getResources().getColor(color));
    }


    public void reset() {
        top = 0;
        bottom = 0;
        left = 0;
        right = 0;
        horizontalPadding = 0;
        verticalPadding = 0;
        center = 0;
        spanCount = 0;
        gridPadding = 0;
        spanType = 2;
    }

    public void setupColor(int color) {
        divider = new ColorDrawable(color);
    }

    public void setupSpanCount(int spanCount) {
        this.spanCount = spanCount;
        spanType = 2;
    }

    public void setupSpanCount(int spanCount, int spanType) {
        this.spanCount = spanCount;
        this.spanType = spanType;
    }

    public void setupCenter(int center) {
        this.center = center;
    }

    public void setupLeft(int left) {
        this.left = left;
    }

    public void setupTop(int top) {
        this.top = top;
    }

    public void setupRight(int right) {
        this.right = right;
    }

    public void setupBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setupHorizonPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public void setupVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
    }

    public void setupGridPadding(int gridPadding) {
        this.gridPadding = gridPadding;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // List mode: paints a strip of height bottom directly under each child, across the
        // parent's inner width minus the insets worked out below.
        if (spanCount <= 1) {
            int childCount = parent.getChildCount();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + this.bottom;

                // A positive left or right wins over horizontalPadding, and a non-zero inset also
                // absorbs the child's own padding, so left 0, horizontalPadding 16 and child
                // padding 4 start the strip 20px in; a zero inset ignores child padding.
                int marginLeft = this.left > 0 ? this.left : horizontalPadding;
                int marginRight = this.right > 0 ? this.right : horizontalPadding;


                marginLeft = marginLeft > 0 ? marginLeft + child.getPaddingLeft() : 0;
                marginRight = marginRight > 0 ? marginRight + child.getPaddingRight() : 0;

                // draw before api 10
                if (Build.VERSION.SDK_INT <= 10) {
                    // On API 10 and below the canvas is clipped to the strip and restored
                    // afterwards, so the clip does not carry into later draws.
                    c.save();
                    c.clipRect(left + marginLeft, top, right - marginRight, bottom);
                }
                divider.setBounds(left + marginLeft, top, right - marginRight, bottom);
                divider.draw(c);

                // restore before api 10
                if (Build.VERSION.SDK_INT <= 10) {
                    c.restore();
                }
            }
        } else if (gridPadding > 0) {
            // Grid mode paints only when gridPadding is positive; because vertical strips are
            // drawn second, they lie on top where the two kinds cross.
            drawHorizontal(c, parent);
            drawVertical(c, parent);
        }

    }

    /**
     * Paints a gridPadding-tall strip across the parent's inner width, starting at each child's
     * top edge plus its top margin.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            final int top = child.getTop() + params.topMargin;
            final int bottom = top + gridPadding;

            // draw before api 10
            if (Build.VERSION.SDK_INT <= 10) {
                c.save();
                c.clipRect(left, top, right, bottom);
            }
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);

            // restore before api 10
            if (Build.VERSION.SDK_INT <= 10) {
                c.restore();
            }
        }
    }

    /**
     * Paints a gridPadding-wide strip over the parent's full inner height just right of each child
     * and its right margin, where getItemOffsets leaves gridPadding for 3xN text cards.
     */
    public void drawHorizontal(Canvas c, final RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + gridPadding;

            // draw before api 10
            if (Build.VERSION.SDK_INT <= 10) {
                c.save();
                c.clipRect(left, top, right, bottom);
            }

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);

            // restore before api 10
            if (Build.VERSION.SDK_INT <= 10) {
                c.restore();
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {

        // The local named position below holds the item's view type; the adapter index stays in
        // parentChildAdapterPosition and later itemPosition.
        int parentChildAdapterPosition = parent.getChildAdapterPosition(view);

        //Adapter Null Check
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }

        //View type of this item
        int position = adapter.getItemViewType(parentChildAdapterPosition);

        //Setup Default
        int top = this.top;
        int left = this.left;
        int right = this.right;
        int bottom = this.bottom;


        // Full-width header and footer types get no spacing, while 3xN text cards get only right
        // and bottom gridPadding, matching the strips onDraw paints in grid mode.
        if (position == HomeCardTypes.CardType.CARDTYPE_BANNER_VIEW.getViewType() ||
                position == HomeCardTypes.CardType.CARDTYPE_BENEFIT_INFO_VIEW.getViewType()) {
            outRect.set(0, 0, 0, 0);
            return;
        } else if (position == HomeCardTypes.CardType.GEN_20_COMMON_3XN_TEXT.getViewType()) {
            outRect.set(0, 0, gridPadding, gridPadding);
            return;
        } else if (position == HomeCardTypes.CardType.NORMAL_BAND_FOOTER.getViewType() || (position == HomeCardTypes.CardType.HOME_BAND_FOOTER.getViewType())) {
            outRect.set(0, 0, 0, 0);
            return;
        } else {
            // Subtracts leading banner and benefit info rows so column math starts at the first
            // card: with a banner at 0 and benefit info at 1, the card at adapter index 2 becomes
            // itemPosition 0.
            int itemPosition = parentChildAdapterPosition;

            if (adapter.getItemViewType(0)
                    == HomeCardTypes.CardType.CARDTYPE_BANNER_VIEW.getViewType()) {
                itemPosition -= 1;

                if (adapter.getItemViewType(1)
                        == HomeCardTypes.CardType.CARDTYPE_BENEFIT_INFO_VIEW.getViewType()) {
                    itemPosition -= 1;
                }
            } else {
                if (adapter.getItemViewType(0)
                        == HomeCardTypes.CardType.CARDTYPE_BENEFIT_INFO_VIEW.getViewType()) {
                    itemPosition -= 1;
                } else if (position == HomeCardTypes.CardType.CARDTYPE_TOP.getViewType()) {
                    // With no leading header, a top card leaves outRect unchanged.
                    return;
                }
            }

            // When no header leads the list, cards in the first row of a 2- or 3-column grid get
            // 8dp extra top spacing, unless the view type at itemPosition is 20004.
            if (adapter.getItemViewType(0) != HomeCardTypes.CardType.CARDTYPE_BANNER_VIEW.getViewType()
                    && adapter.getItemViewType(0) != HomeCardTypes.CardType.CARDTYPE_BENEFIT_INFO_VIEW.getViewType()
                    && adapter.getItemViewType(itemPosition) != 20004) {

                if (spanCount == 2 || spanCount == 3) {
                    if (itemPosition < spanCount) {
                        top += MTVUtils.changeDP2Pixel(context, 8);
                    }
                }
            }
            // spanType 3: the first column takes horizontalPadding on its left and the last column
            // on its right, the other side keeping the configured left or right, and middle
            // columns get center on both sides.
            if (spanType == 3) {
                if (itemPosition % spanCount == 0) {
                    left = horizontalPadding;
                } else if ((itemPosition + 1) % spanCount == 0) {
                    right = horizontalPadding;
                } else {
                    left = center;
                    right = center;
                }
            } else if (spanCount > 1) {
                // Outer edges get horizontalPadding and inner edges share center: with spanCount
                // 2, spanType 2, center 16 and horizontalPadding 12, column 0 gets left 12 and
                // right 8 and column 1 left 8 and right 12, a 16px gap.
                left = horizontalPadding;
                right = horizontalPadding;
                if (itemPosition % spanCount == 0) {
                    right = center / spanType;
                } else if ((itemPosition + 1) % spanCount == 0) {
                    left = center / spanType;
                } else {
                    left = center / spanType;
                    right = center / spanType;
                }
            }

            // When the last adapter item is a normal band footer, the item whose itemPosition
            // equals the index before it gets no bottom spacing; with 10 items that is
            // itemPosition 8.
            int lastPosition = adapter.getItemCount() - 1;
            if (adapter.getItemViewType(lastPosition)
                    == HomeCardTypes.CardType.NORMAL_BAND_FOOTER.getViewType()) {
                lastPosition -= 1;

                if (itemPosition == lastPosition) {
                    bottom = 0;
                }
            }

            outRect.set(left, top, right, bottom);


        }
    }

}
