package com.evtavik.btvmobile.zeta2.view.sports.subfragment;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.evtavik.btvmobile.global.Btvmobile;

/**
 * Adds spacing after each horizontal item, with an 11dp margin before the first item and after the
 * last.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing = 0;
    public SpacingItemDecoration(Context context, int spacing) {
        // spacing is given in dp and converted to pixels once.
        this.spacing = dpToPixel(spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 화면에서 보이는 왼쪽 첫번째, 맨 오른쪽 마지막 view의 시작, 끝 offset을 조정 (좌우 처음 끝은 11dp 여백)
        int position = parent.getChildAdapterPosition(view);
        // The RecyclerView must already have an adapter set.
        int itemCount = parent.getAdapter().getItemCount();

        // NO_POSITION (-1) is also treated as the first item.
        if(position <= 0) { // 맨 왼쪽 첫번째 view
            outRect.left = dpToPixel(11);
            outRect.right = spacing;
        } else {
            // The index is shifted to one-based so the last one equals itemCount. With 5 items,
            // index 4 becomes 5 and gets the 11dp end margin.
            position++;
            if(position >= itemCount) { // 가장 마지막 view
                outRect.right = dpToPixel(11);      // dp크기의 여백
            } else {
                outRect.right = spacing;
            }

        }
    }

    public int dpToPixel(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Btvmobile.getInstance().getApplicationContext().getResources().getDisplayMetrics());
    }
}
