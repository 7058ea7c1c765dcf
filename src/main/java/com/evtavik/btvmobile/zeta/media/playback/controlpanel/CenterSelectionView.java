/*
 * Wraps a CenterSelectionRecyclerView in a LinearLayout inflated from center_selection_view, so
 * the control panel places one view and reaches the list through a getter. Every constructor
 * inflates the layout into this view and binds the recycler field with ButterKnife, and
 * setItemsOrientation forwards to the list. destroy releases the binding, after which
 * mRecyclerView is null.
 */
package com.evtavik.btvmobile.zeta.media.playback.controlpanel;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.log.LogWriter;

public class CenterSelectionView extends LinearLayout {
    /**
     * These equal CenterSelectionRecyclerView's constants (0 and 1), so either set can be passed
     * to setItemsOrientation.
     */
    public static final int ORIENTATION_HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int ORIENTATION_VERTICAL = LinearLayout.VERTICAL;

    @BindView(R.id.rv_center_selection)
    CenterSelectionRecyclerView mRecyclerView;
    private Unbinder unbinder;

    public CenterSelectionView(Context context) {
        super(context);

        initView(context);
    }

    public CenterSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    @TargetApi(11)
    public CenterSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    @TargetApi(21)
    public CenterSelectionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.center_selection_view, this);
        // Binding has to follow inflation, because rv_center_selection must exist before it can be
        // found.
        unbinder = ButterKnife.bind(this, this);
    }

    public CenterSelectionRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setItemsOrientation(int orientation) {
        LogWriter.debug("CenterSelectionView", "setItemsOrientation() " + orientation);
        mRecyclerView.setItemsOrientation(orientation);
    }

    /**
     * A second call reaches unbind again, and unbind throws IllegalStateException once the
     * bindings are cleared.
     */
    public void destroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
