/*
 * Connects a ControlPanelViewForVR to the views in its inflated layout and releases them again.
 * The constructor looks up each view by resource id under the source view and writes it directly
 * into a field of the target, so those target fields must not be private. unbind() then sets every
 * field back to null. The binding is single-use: it must be created before the fields are read,
 * and unbind() may run only once.
 */
package com.evtavik.btvmobile.zeta.media.playback.controlpanel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

/**
 * Keeps the bound panel until unbind() runs, which is how a second unbind call is detected.
 */
public class ControlPanelViewForVR_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind(), which marks this binding as spent.
   */
  private ControlPanelViewForVR target;

  /**
   * Binds against the panel itself, so the panel must already hold its inflated layout when this
   * runs.
   */
  @UiThread
  public ControlPanelViewForVR_ViewBinding(ControlPanelViewForVR target) {
    this(target, target);
  }

  /**
   * The source can differ from the target, for example an inflated view the panel does not extend,
   * and all lookups run under that source.
   */
  @UiThread
  public ControlPanelViewForVR_ViewBinding(ControlPanelViewForVR target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws IllegalStateException when the id is missing or
    // the view has a different type, and the quoted field text is put into that message, so one
    // layout change fails here rather than later as a null field.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.player_base_root, "field 'mRoot'", RelativeLayout.class);
    target.mMenuContainer = Utils.findRequiredViewAsType(source, R.id.player_menu_vr, "field 'mMenuContainer'", RelativeLayout.class);
    target.mTopMenuContainer = Utils.findRequiredViewAsType(source, R.id.player_menu_vr_top_container, "field 'mTopMenuContainer'", RelativeLayout.class);
    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.player_menu_vr_close, "field 'mCloseBtn'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.player_menu_vr_title, "field 'mTitle'", TextView.class);
    target.mShareBtn = Utils.findRequiredViewAsType(source, R.id.player_menu_vr_share, "field 'mShareBtn'", ImageButton.class);
    target.mHMDModeBtn = Utils.findRequiredViewAsType(source, R.id.player_menu_vr_hmd_mode, "field 'mHMDModeBtn'", ImageButton.class);
    target.mHMDOptionBtn = Utils.findRequiredViewAsType(source, R.id.player_menu_vr_option, "field 'mHMDOptionBtn'", ImageButton.class);
    target.mHMDOptionContainer = Utils.findRequiredViewAsType(source, R.id.player_menu_vr_option_container, "field 'mHMDOptionContainer'", LinearLayout.class);
    target.mPlaybackBtn = Utils.findRequiredViewAsType(source, R.id.vr_playback_btn, "field 'mPlaybackBtn'", ImageButton.class);
    target.mBottomContainer = Utils.findRequiredViewAsType(source, R.id.player_menu_vr_bottom_container, "field 'mBottomContainer'", LinearLayout.class);
    target.mStartTimeText = Utils.findRequiredViewAsType(source, R.id.player_menu_vr_s_time, "field 'mStartTimeText'", TextView.class);
    target.mTotalTimeText = Utils.findRequiredViewAsType(source, R.id.player_menu_vr_e_time, "field 'mTotalTimeText'", TextView.class);
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.player_menu_vr_seekbar, "field 'mSeekbar'", SeekBar.class);
    target.mBottomSeekBarContainer = Utils.findRequiredViewAsType(source, R.id.bottom_seekbar_container, "field 'mBottomSeekBarContainer'", LinearLayout.class);
    target.mSeekingInfoContainer = Utils.findRequiredViewAsType(source, R.id.player_top_seek_info, "field 'mSeekingInfoContainer'", RelativeLayout.class);
    target.mCurrentSeekingTime = Utils.findRequiredViewAsType(source, R.id.player_top_seek_info_time1, "field 'mCurrentSeekingTime'", TextView.class);
    target.mDistanceSeekingTime = Utils.findRequiredViewAsType(source, R.id.player_top_seek_info_time2, "field 'mDistanceSeekingTime'", TextView.class);
    target.mVRTutorialContainer = Utils.findRequiredViewAsType(source, R.id.player_menu_vr_guide_container, "field 'mVRTutorialContainer'", RelativeLayout.class);
    target.mVRTutorialCloseBtn = Utils.findRequiredViewAsType(source, R.id.player_menu_vr_guide_container_close, "field 'mVRTutorialCloseBtn'", ImageButton.class);
    target.mGestureContailer = Utils.findRequiredViewAsType(source, R.id.player_top_gesture, "field 'mGestureContailer'", RelativeLayout.class);
    target.mFullTutorialContainer = Utils.findRequiredViewAsType(source, R.id.player_menu_vr_guide_full_tutorial, "field 'mFullTutorialContainer'", ImageView.class);
    target.mSubTutorialContainer = Utils.findRequiredViewAsType(source, R.id.player_menu_vr_guide_sub_tutorial, "field 'mSubTutorialContainer'", ImageView.class);
    // Only lookup that requests no type, so the field receives a plain View and any View in the
    // layout under this id satisfies it.
    target.mVrGuideContainer = Utils.findRequiredView(source, R.id.player_menu_vr_bottom_guide_container, "field 'mVrGuideContainer'");
    target.mIvVrIcon = Utils.findRequiredViewAsType(source, R.id.iv_vr_icon, "field 'mIvVrIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlPanelViewForVR target = this.target;
    // A second call throws instead of nulling the fields again without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is cleared before the target's fields, so a failure partway through
    // still leaves this binding spent.
    this.target = null;

    // Dropping every view reference lets the panel object outlive its layout without keeping the
    // view tree alive.
    target.mRoot = null;
    target.mMenuContainer = null;
    target.mTopMenuContainer = null;
    target.mCloseBtn = null;
    target.mTitle = null;
    target.mShareBtn = null;
    target.mHMDModeBtn = null;
    target.mHMDOptionBtn = null;
    target.mHMDOptionContainer = null;
    target.mPlaybackBtn = null;
    target.mBottomContainer = null;
    target.mStartTimeText = null;
    target.mTotalTimeText = null;
    target.mSeekbar = null;
    target.mBottomSeekBarContainer = null;
    target.mSeekingInfoContainer = null;
    target.mCurrentSeekingTime = null;
    target.mDistanceSeekingTime = null;
    target.mVRTutorialContainer = null;
    target.mVRTutorialCloseBtn = null;
    target.mGestureContailer = null;
    target.mFullTutorialContainer = null;
    target.mSubTutorialContainer = null;
    target.mVrGuideContainer = null;
    target.mIvVrIcon = null;
  }
}
