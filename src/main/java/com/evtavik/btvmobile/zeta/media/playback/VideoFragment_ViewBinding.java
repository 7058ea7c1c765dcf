/*
 * Butter Knife binder for VideoFragment. The constructor finds each view by id in the inflated
 * source and stores it in the fragment's field. It also wires the back and mute buttons to
 * onBackButtonClick and onMuteButtonClick through debouncing click listeners. unbind reverses all
 * of this: it nulls every field and removes both listeners. The two button views are also kept in
 * this binder because their listeners hold the fragment and have to be detached on unbind.
 */
package com.evtavik.btvmobile.zeta.media.playback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.playback.ad.ADView;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  /**
   * Held only so unbind can remove the click listener after the fragment's own field has already
   * been nulled.
   */
  private View backButtonView;

  private View muteButtonView;

  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    // The same local variable serves both button lookups: each button is found as a plain View and
    // then cast, so the listener is set on the same object stored in the field.
    View view;
    // The description names both the field and the method, so a missing btn_back fails with a
    // message that points to both.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onBackButtonClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    backButtonView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // rapid double tap does not call onBackButtonClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButtonClick();
      }
    });
    // A missing view, or one of the wrong class, throws here, so the layout must contain every id
    // below with these types.
    target.mVideoSurfaceView = Utils.findRequiredViewAsType(source, R.id.video_surface_view, "field 'mVideoSurfaceView'", VideoSurfaceView.class);
    target.mTouchEventView = Utils.findRequiredViewAsType(source, R.id.rl_touch_event_view, "field 'mTouchEventView'", RelativeLayout.class);
    target.mViewsContainer = Utils.findRequiredViewAsType(source, R.id.rl_views_container, "field 'mViewsContainer'", ViewGroup.class);
    target.mWatermarkContainer = Utils.findRequiredViewAsType(source, R.id.rl_watermark_container, "field 'mWatermarkContainer'", ViewGroup.class);
    target.mScreenContainer = Utils.findRequiredViewAsType(source, R.id.fl_screen_above_surface_view, "field 'mScreenContainer'", ViewGroup.class);
    target.mBottomBarContainer = Utils.findRequiredViewAsType(source, R.id.fl_bottom_bar_container, "field 'mBottomBarContainer'", ViewGroup.class);
    target.mControlPanelContainer = Utils.findRequiredViewAsType(source, R.id.fl_control_panel_container, "field 'mControlPanelContainer'", ViewGroup.class);
    target.mGestureDisplayContainer = Utils.findRequiredViewAsType(source, R.id.fl_gesture_display_container, "field 'mGestureDisplayContainer'", ViewGroup.class);
    target.mGestureDisplayContainer4Ad = Utils.findRequiredViewAsType(source, R.id.fl_gesture_display_container_4_ad, "field 'mGestureDisplayContainer4Ad'", ViewGroup.class);
    target.mADView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'mADView'", ADView.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_mute, "field 'mBtnMute' and method 'onMuteButtonClick'");
    target.mBtnMute = Utils.castView(view, R.id.btn_mute, "field 'mBtnMute'", Button.class);
    muteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMuteButtonClick();
      }
    });
    target.mTimeShiftSmallVideoContainer = Utils.findRequiredViewAsType(source, R.id.fl_small_video_view_container, "field 'mTimeShiftSmallVideoContainer'", FrameLayout.class);
    target.mSoundFocusContainer = Utils.<RelativeLayout>findRequiredViewAsType(source, R.id.rl_sound_focus_container, "field 'mSoundFocusContainer'", RelativeLayout.class);
    target.mBaseballScoreInfoView = Utils.findRequiredViewAsType(source, R.id.baseball_score_view, "field 'mBaseballScoreInfoView'", BaseballScoreView.class);
    target.mBaseballVersusInfoView = Utils.findRequiredViewAsType(source, R.id.baseball_vs_view, "field 'mBaseballVersusInfoView'", BaseballVersusInfoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // A repeated unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled before the listeners are removed. The order is harmless because the
    // button views are read from this binder, not from the fragment.
    target.mBtnBack = null;
    target.mVideoSurfaceView = null;
    target.mTouchEventView = null;
    target.mViewsContainer = null;
    target.mWatermarkContainer = null;
    target.mScreenContainer = null;
    target.mBottomBarContainer = null;
    target.mControlPanelContainer = null;
    target.mGestureDisplayContainer = null;
    target.mGestureDisplayContainer4Ad = null;
    target.mADView = null;
    target.mIvLoading = null;
    target.mBtnMute = null;
    target.mTimeShiftSmallVideoContainer = null;
    target.mSoundFocusContainer = null;
    target.mBaseballScoreInfoView = null;
    target.mBaseballVersusInfoView = null;

    // The anonymous listener holds target, so clearing it cuts the button's path back to the
    // fragment.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    muteButtonView.setOnClickListener(null);
    muteButtonView = null;
  }
}
