/*
 * Connects the fields of MultiVideoFragment to views found by id under a given root view, and
 * clears them again on unbind. Every lookup is required, so a missing id or a view of the wrong
 * type fails when binding rather than leaving a field null. The binding can be cleared only once.
 */
package com.evtavik.btvmobile.zeta.media.playback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class MultiVideoFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind. A null value marks the binding as already cleared.
     */
    private MultiVideoFragment target;

    @UiThread
    public MultiVideoFragment_ViewBinding(MultiVideoFragment target, View source) {
        this.target = target;

        // The quoted field description is used only in the error message when the lookup fails.
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.multiview_root, "field 'mRoot'", RelativeLayout.class);
        target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.multiview_surface_container, "field 'mVideoContainer'", RelativeLayout.class);
        // This one is fetched as a plain View, so no type is checked for it.
        target.mMainVideoEdge = Utils.findRequiredView(source, R.id.main_video_focus_view, "field 'mMainVideoEdge'");
        target.mControlPanelContainer = Utils.findRequiredViewAsType(source, R.id.fl_control_panel_container, "field 'mControlPanelContainer'", ViewGroup.class);
        target.mBaseballScoreInfoView = Utils.findRequiredViewAsType(source, R.id.baseball_score_view, "field 'mBaseballScoreInfoView'", BaseballScoreView.class);
        target.mBaseballVersusInfoView = Utils.findRequiredViewAsType(source, R.id.baseball_vs_view, "field 'mBaseballVersusInfoView'", BaseballVersusInfoView.class);
        target.mTimeShiftSmallVideoContainer = Utils.findRequiredViewAsType(source, R.id.small_video_view_container, "field 'mTimeShiftSmallVideoContainer'", RelativeLayout.class);
        target.mGestureDisplayContainer = Utils.findRequiredViewAsType(source, R.id.gesture_display_container, "field 'mGestureDisplayContainer'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MultiVideoFragment target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so any later unbind reaches the check above.
        this.target = null;

        // Nulling each field lets the fragment drop its references to the old view hierarchy.
        target.mRoot = null;
        target.mVideoContainer = null;
        target.mMainVideoEdge = null;
        target.mControlPanelContainer = null;
        target.mBaseballScoreInfoView = null;
        target.mBaseballVersusInfoView = null;
        target.mTimeShiftSmallVideoContainer = null;
        target.mGestureDisplayContainer = null;
    }
}
