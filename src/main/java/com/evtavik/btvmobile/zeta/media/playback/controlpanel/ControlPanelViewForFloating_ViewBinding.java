/*
 * Connects the panel's fields to views in its inflated layout by id, and wires their click and
 * touch events to the panel's handler methods. Each clickable view is kept in a field so unbind
 * can detach its listener and clear the target's references. Utils' required-view lookups throw if
 * an id or type is missing from the layout, so the layout must contain every bound view.
 */
package com.evtavik.btvmobile.zeta.media.playback.controlpanel;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class ControlPanelViewForFloating_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that the bindings are cleared.
   */
  private ControlPanelViewForFloating target;

  /**
   * These views carry listeners that point at the panel, so they are kept so unbind can detach
   * them.
   */
  private View messageContainerView;

  private View messageRefreshView;

  private View messageActionView;

  private View backView;

  private View playbackView;

  private View closeView;

  private View resizeView;

  @UiThread
  public ControlPanelViewForFloating_ViewBinding(ControlPanelViewForFloating target) {
    // The panel inflates its layout into itself, so it is both the target and the view searched
    // for ids.
    this(target, target);
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public ControlPanelViewForFloating_ViewBinding(final ControlPanelViewForFloating target,
      View source) {
    this.target = target;

    View view;
    // The message container is clickable and goes to onBackClicked, the same handler as the back
    // button.
    view = Utils.findRequiredView(source, R.id.floating_popup_player_msg, "field 'mMessageContainer' and method 'onBackClicked'");
    target.mMessageContainer = Utils.castView(view, R.id.floating_popup_player_msg, "field 'mMessageContainer'", RelativeLayout.class);
    messageContainerView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach the panel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.floating_popup_player_msg_refresh, "field 'mMessageRefreshBtn' and method 'onPlaybackClicked'");
    target.mMessageRefreshBtn = Utils.castView(view, R.id.floating_popup_player_msg_refresh, "field 'mMessageRefreshBtn'", ImageButton.class);
    messageRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlaybackClicked(v);
      }
    });
    // Text views, containers and the seek bar get fields only, with no listeners.
    target.mMessageNotiTxt = Utils.findRequiredViewAsType(source, R.id.floating_popup_player_msg_noti, "field 'mMessageNotiTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.floating_popup_player_msg_action, "field 'mMessageActionBtn' and method 'onPlaybackClicked'");
    target.mMessageActionBtn = Utils.castView(view, R.id.floating_popup_player_msg_action, "field 'mMessageActionBtn'", Button.class);
    messageActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlaybackClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.floating_popup_player_back_btn, "field 'mBackBtn' and method 'onBackClicked'");
    target.mBackBtn = Utils.castView(view, R.id.floating_popup_player_back_btn, "field 'mBackBtn'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked(v);
      }
    });
    target.mBottomContainer = Utils.findRequiredViewAsType(source, R.id.floating_popup_player_bottom_container, "field 'mBottomContainer'", RelativeLayout.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.floating_popup_player_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.floating_popup_player_end_time, "field 'mTvEndTime'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.floating_popup_player_seekbar, "field 'mSeekBar'", ControlPanelSeekBar.class);
    view = Utils.findRequiredView(source, R.id.floating_popup_player_playback_btn, "field 'mPlayBackBtn' and method 'onPlaybackClicked'");
    target.mPlayBackBtn = Utils.castView(view, R.id.floating_popup_player_playback_btn, "field 'mPlayBackBtn'", ImageButton.class);
    playbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlaybackClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.floating_popup_player_close_btn, "field 'mCloseBtn' and method 'onCloseClicked'");
    target.mCloseBtn = Utils.castView(view, R.id.floating_popup_player_close_btn, "field 'mCloseBtn'", ImageButton.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked(v);
      }
    });
    // The resize button is bound to a touch handler only and has no field. The handler's result is
    // returned, so its true keeps the gesture's events coming.
    view = Utils.findRequiredView(source, R.id.floating_popup_player_resize_btn, "method 'onResizeingTouch'");
    resizeView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onResizeingTouch(v, event);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlPanelViewForFloating target = this.target;
    // Unbinding twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, panel methods that use these fields without a null check, such as
    // floatingPlayerMessageNoti and showProgressContainer, cannot be called.
    target.mMessageContainer = null;
    target.mMessageRefreshBtn = null;
    target.mMessageNotiTxt = null;
    target.mMessageActionBtn = null;
    target.mBackBtn = null;
    target.mBottomContainer = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mSeekBar = null;
    target.mPlayBackBtn = null;
    target.mCloseBtn = null;

    // Listeners are removed so these views no longer call back into the panel once it is unbound.
    messageContainerView.setOnClickListener(null);
    messageContainerView = null;
    messageRefreshView.setOnClickListener(null);
    messageRefreshView = null;
    messageActionView.setOnClickListener(null);
    messageActionView = null;
    backView.setOnClickListener(null);
    backView = null;
    playbackView.setOnClickListener(null);
    playbackView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    resizeView.setOnTouchListener(null);
    resizeView = null;
  }
}
