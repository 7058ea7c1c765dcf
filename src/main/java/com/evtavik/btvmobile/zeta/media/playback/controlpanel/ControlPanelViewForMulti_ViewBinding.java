/*
 * Binds a ControlPanelViewForMulti to the views of its layout and wires their clicks. The
 * constructor looks up each id under a source view, stores what it finds (or null) in the target's
 * fields, and attaches debouncing click listeners that forward taps to the target's handler
 * methods. It keeps a private reference to every view that received a listener, so that unbind can
 * detach exactly those listeners later. unbind works once per instance: it clears the target's
 * bound fields, removes the listeners, and throws on any further call.
 */
package com.evtavik.btvmobile.zeta.media.playback.controlpanel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class ControlPanelViewForMulti_ViewBinding implements Unbinder {
  /**
   * Holds the bound target until unbind; unbind sets it to null and uses that null as its "already
   * cleared" marker.
   */
  private ControlPanelViewForMulti target;

  /**
   * Each of these view fields is set only when its id was found and a listener attached. It exists
   * so unbind can remove that listener and release the view; it stays null for ids missing from
   * the layout.
   */
  private View backBtnView;

  private View chatBtnView;

  private View playPauseBtnView;

  private View channelListBtnView;

  private View broadcastBtnView;

  private View timeShiftBtnView;

  private View optionBtnView;

  private View optionHelpBtnView;

  private View optionTileMultiviewHelpBtnView;

  private View shareBtnView;

  private View timeShiftRefreshBtnView;

  private View timeShiftLockBtnView;

  private View refreshBtnView;

  private View optionLockBtnView;

  private View releaseLockBtnView;

  /**
   * Uses the target itself as the root for every lookup, which requires ControlPanelViewForMulti
   * to be a View whose children are already inflated. Otherwise each lookup returns null and no
   * listener is attached.
   */
  @UiThread
  public ControlPanelViewForMulti_ViewBinding(ControlPanelViewForMulti target) {
    this(target, target);
  }

  @UiThread
  public ControlPanelViewForMulti_ViewBinding(final ControlPanelViewForMulti target, View source) {
    this.target = target;

    // Reused for each lookup; the listener fields capture it before it is overwritten by the next
    // findViewById.
    View view;
    // The optional lookup yields null when the id is absent instead of failing. The quoted field
    // description only appears in the error raised when the found view is not of the requested
    // type.
    target.mTotalContainer = Utils.findOptionalViewAsType(source, R.id.control_panel_layout, "field 'mTotalContainer'", RelativeLayout.class);
    target.mTopContainer = Utils.findOptionalViewAsType(source, R.id.top_layout, "field 'mTopContainer'", RelativeLayout.class);
    target.mLockContainer = Utils.findOptionalViewAsType(source, R.id.rl_control_top_4_locked, "field 'mLockContainer'", RelativeLayout.class);
    // Looked up raw first, so the same view can be both cast into the typed field and given a
    // listener; casting a null view simply yields null.
    view = source.findViewById(R.id.btn_back);
    target.mBackBtn = Utils.castView(view, R.id.btn_back, "field 'mBackBtn'", Button.class);
    // Absent buttons get neither a stored reference nor a listener, so unbind later skips them.
    if (view != null) {
      backBtnView = view;
      // The debouncing listener drops further clicks on any debouncing listener until the main
      // thread re-enables them. A quick double tap therefore reaches onBackClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onBackClicked(v);
        }
      });
    }
    view = source.findViewById(R.id.btn_channel_list);
    target.mChannelListBtn = Utils.castView(view, R.id.btn_channel_list, "field 'mChannelListBtn'", Button.class);
    if (view != null) {
      channelListBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onChannelListClicked(v);
        }
      });
    }
    view = source.findViewById(R.id.btn_play_pause);
    target.mPlayPauseBtn = Utils.castView(view, R.id.btn_play_pause, "field 'mPlayPauseBtn'", Button.class);
    if (view != null) {
      playPauseBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onPlayPauseClicked(v);
        }
      });
    }
    target.mGestureDisplayContainer = Utils.findOptionalViewAsType(source, R.id.fl_gesture_display_container, "field 'mGestureDisplayContainer'", ViewGroup.class);
    target.mTvChannelName = Utils.findOptionalViewAsType(source, R.id.tv_channel_name, "field 'mTvChannelName'", TextView.class);
    target.mTvContentName = Utils.findOptionalViewAsType(source, R.id.tv_program_title, "field 'mTvContentName'", TextView.class);
    view = source.findViewById(R.id.btn_chat);
    // Stored as a plain View with no cast, so any view type under btn_chat is accepted.
    target.mBtnChat = view;
    if (view != null) {
      chatBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // The handler takes no argument, so the clicked view is not passed on.
          target.onChatClick();
        }
      });
    }
    target.mSeekBar = Utils.findOptionalViewAsType(source, R.id.bottom_seekbar, "field 'mSeekBar'", ControlPanelSeekBar.class);
    target.mTvStartTime = Utils.findOptionalViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findOptionalViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    // Assigned straight from findViewById with no type check; it is null when the layout lacks
    // this id.
    target.mOptionMenu = source.findViewById(R.id.option_popup_menu_layout);
    target.mTvPrevTime = Utils.findOptionalViewAsType(source, R.id.tv_prev_time, "field 'mTvPrevTime'", TextView.class);
    target.mTvPrevTimeMax = Utils.findOptionalViewAsType(source, R.id.tv_prev_time_max, "field 'mTvPrevTimeMax'", TextView.class);
    target.mTvPrevTimeDivider = Utils.findOptionalViewAsType(source, R.id.tv_prev_time_divider, "field 'mTvPrevTimeDivider'", TextView.class);
    view = source.findViewById(R.id.btn_broadcast);
    target.mBtnBroadcast = view;
    if (view != null) {
      broadcastBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onBroadcastClicked(v);
        }
      });
    }
    view = source.findViewById(R.id.btn_time_shift);
    target.mBtnTimeShift = view;
    if (view != null) {
      timeShiftBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onTimeShiftClicked(v);
        }
      });
    }
    // Typed as the project's own TimeShiftEventRecyclerView; a different view under this id fails
    // the cast during binding.
    target.mTimeShiftEventRecyclerView = Utils.findOptionalViewAsType(source, R.id.time_shift_event_recycler_view, "field 'mTimeShiftEventRecyclerView'", TimeShiftEventRecyclerView.class);
    view = source.findViewById(R.id.btn_option);
    target.mBtnOption = view;
    if (view != null) {
      optionBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onOptionClick();
        }
      });
    }
    view = source.findViewById(R.id.btn_opt_help);
    target.mBtnOptionHelp = Utils.castView(view, R.id.btn_opt_help, "field 'mBtnOptionHelp'", Button.class);
    if (view != null) {
      optionHelpBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // This handler is shared with the tile multiview help button below, so the target cannot
          // tell which of the two was tapped.
          target.onHelpClick();
        }
      });
    }
    view = source.findViewById(R.id.btn_opt_tile_multiview_help);
    target.mBtnOptionTileMultiviewHelp = Utils.castView(view, R.id.btn_opt_tile_multiview_help, "field 'mBtnOptionTileMultiviewHelp'", Button.class);
    if (view != null) {
      optionTileMultiviewHelpBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Same handler as btn_opt_help; both buttons lead to identical behaviour.
          target.onHelpClick();
        }
      });
    }
    view = source.findViewById(R.id.btn_share);
    target.mBtnShare = Utils.castView(view, R.id.btn_share, "field 'mBtnShare'", Button.class);
    if (view != null) {
      shareBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onShareClick();
        }
      });
    }
    view = source.findViewById(R.id.btn_time_shift_refresh);
    target.mBtnTimeShiftRefresh = Utils.castView(view, R.id.btn_time_shift_refresh, "field 'mBtnTimeShiftRefresh'", Button.class);
    if (view != null) {
      timeShiftRefreshBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onTimeShiftRefreshClick();
        }
      });
    }
    view = source.findViewById(R.id.btn_time_shift_lock);
    target.mBtnTimeShiftlock = Utils.castView(view, R.id.btn_time_shift_lock, "field 'mBtnTimeShiftlock'", Button.class);
    if (view != null) {
      timeShiftLockBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Three buttons (time-shift lock, option lock, release lock) all route here. Only the
          // passed view lets onLockClick distinguish them, for example by its id.
          target.onLockClick(v);
        }
      });
    }
    // This button and the two lock buttons after it are not stored in any target field. The target
    // only ever sees them as the v argument of its click handlers.
    view = source.findViewById(R.id.btn_refresh);
    if (view != null) {
      refreshBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRefreshClicked(v);
        }
      });
    }
    view = source.findViewById(R.id.btn_opt_lock);
    if (view != null) {
      optionLockBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Shares onLockClick with btn_time_shift_lock and btn_release_lock.
          target.onLockClick(v);
        }
      });
    }
    view = source.findViewById(R.id.btn_release_lock);
    if (view != null) {
      releaseLockBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Third route into onLockClick; the handler receives this button as v.
          target.onLockClick(v);
        }
      });
    }
  }

  /**
   * Subclasses that override unbind must call this version, or the target's fields and listeners
   * stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and then nulled before the clearing starts. A second call
    // therefore fails the null check and throws instead of clearing twice.
    ControlPanelViewForMulti target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field keeps the target from holding views after unbind. Target code
    // that runs afterwards sees null for each of them.
    target.mTotalContainer = null;
    target.mTopContainer = null;
    target.mLockContainer = null;
    target.mBackBtn = null;
    target.mChannelListBtn = null;
    target.mPlayPauseBtn = null;
    target.mGestureDisplayContainer = null;
    target.mTvChannelName = null;
    target.mTvContentName = null;
    target.mBtnChat = null;
    target.mSeekBar = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mOptionMenu = null;
    target.mTvPrevTime = null;
    target.mTvPrevTimeMax = null;
    target.mTvPrevTimeDivider = null;
    target.mBtnBroadcast = null;
    target.mBtnTimeShift = null;
    target.mTimeShiftEventRecyclerView = null;
    target.mBtnOption = null;
    target.mBtnOptionHelp = null;
    target.mBtnOptionTileMultiviewHelp = null;
    target.mBtnShare = null;
    target.mBtnTimeShiftRefresh = null;
    target.mBtnTimeShiftlock = null;

    // Each anonymous listener references the target, so removing it stops late clicks from
    // reaching an unbound target and releases that reference. The null checks skip views that were
    // missing at bind time.
    if (backBtnView != null) {
      backBtnView.setOnClickListener(null);
      backBtnView = null;
    }
    if (channelListBtnView != null) {
      channelListBtnView.setOnClickListener(null);
      channelListBtnView = null;
    }
    if (playPauseBtnView != null) {
      playPauseBtnView.setOnClickListener(null);
      playPauseBtnView = null;
    }
    if (chatBtnView != null) {
      chatBtnView.setOnClickListener(null);
      chatBtnView = null;
    }
    if (broadcastBtnView != null) {
      broadcastBtnView.setOnClickListener(null);
      broadcastBtnView = null;
    }
    if (timeShiftBtnView != null) {
      timeShiftBtnView.setOnClickListener(null);
      timeShiftBtnView = null;
    }
    if (optionBtnView != null) {
      optionBtnView.setOnClickListener(null);
      optionBtnView = null;
    }
    if (optionHelpBtnView != null) {
      optionHelpBtnView.setOnClickListener(null);
      optionHelpBtnView = null;
    }
    if (optionTileMultiviewHelpBtnView != null) {
      optionTileMultiviewHelpBtnView.setOnClickListener(null);
      optionTileMultiviewHelpBtnView = null;
    }
    if (shareBtnView != null) {
      shareBtnView.setOnClickListener(null);
      shareBtnView = null;
    }
    if (timeShiftRefreshBtnView != null) {
      timeShiftRefreshBtnView.setOnClickListener(null);
      timeShiftRefreshBtnView = null;
    }
    if (timeShiftLockBtnView != null) {
      timeShiftLockBtnView.setOnClickListener(null);
      timeShiftLockBtnView = null;
    }
    // The refresh and lock buttons have no target field, so this listener removal is the only
    // cleanup they get.
    if (refreshBtnView != null) {
      refreshBtnView.setOnClickListener(null);
      refreshBtnView = null;
    }
    if (optionLockBtnView != null) {
      optionLockBtnView.setOnClickListener(null);
      optionLockBtnView = null;
    }
    if (releaseLockBtnView != null) {
      releaseLockBtnView.setOnClickListener(null);
      releaseLockBtnView = null;
    }
  }
}
