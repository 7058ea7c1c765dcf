/*
 * A LinearLayout that inflates its own content layout and exposes the CenterSelectionRecyclerView
 * inside it. Every constructor runs initView, which inflates the layout into this view and then
 * binds mRecyclerView with ButterKnife. Binding has to come after inflation, because the id is
 * looked up among the inflated children. setItemsOrientation only passes the value on to the list.
 */
package com.evtavik.btvmobile.ui.player.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.tracer.Tracer;

/**
 *      중앙 선택부분 뷰
 * 1. CenterSelectionRecyclerView 정의
 *  - 화면구성에 속하는 selection list
 */

public class CenterSelectionView extends LinearLayout {
    /**
     * The same values as CenterSelectionRecyclerView's constants, which are passed through
     * unchanged.
     */
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

    /**
     * Package-private so the ButterKnife binder in this package can assign it.
     */
    @Bind(R.id.rv_center_selection)
    CenterSelectionRecyclerView mRecyclerView;

    public CenterSelectionView(Context context) {
        super(context);
        initView(context);
    }

    public CenterSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CenterSelectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CenterSelectionView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated views as children of this layout before
        // binding looks them up.
        inflate(context, R.layout.player_center_selection_view, this);
        ButterKnife.bind(this, this);
    }

    public CenterSelectionRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setItemsOrientation(int orientation) {
        Tracer.d("CenterSelectionView", "setItemsOrientation() " + orientation);
        mRecyclerView.setItemsOrientation(orientation);
    }
}
