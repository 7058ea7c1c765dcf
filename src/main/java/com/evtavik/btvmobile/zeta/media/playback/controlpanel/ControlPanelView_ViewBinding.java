/*
 * Connects a ControlPanelView to the views under a root view and sends their clicks, plus one
 * touch stream, to the panel's handler methods. The two-argument constructor finds each view by
 * resource id and stores it in a field of the panel. Where a handler exists, it attaches a
 * listener that calls that handler and keeps the view in a private field of this binding. Views
 * fetched through findRequiredView must be present or construction fails. Views fetched through
 * findViewById or findOptionalViewAsType may be absent, and then stay null and get no listener.
 * unbind later clears the panel's fields and detaches every listener this binding attached, and it
 * may run only once per binding.
 */
package com.evtavik.btvmobile.zeta.media.playback.controlpanel;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

/**
 * Implements ButterKnife's Unbinder, so whoever builds this binding holds it and calls unbind when
 * the panel's views should be released.
 */
public class ControlPanelView_ViewBinding implements Unbinder {
	/**
	 * The panel being bound. unbind sets it to null, and that null also marks the binding as
	 * already cleared.
	 */
	private ControlPanelView target;

	/**
	 * Each view* field keeps the exact view a listener was attached to, so unbind can detach it.
	 * It stays null when an optional view was not found, which is why unbind checks most of these
	 * before use.
	 */
	private View viewEpgRefresh;
	private View viewDefinitionSelect;
	private View viewPopupToggle;
	private View view5gxMax;
	private View viewOption;
	private View viewSpeedSelect;
	private View viewOptTvLink;
	private View viewOptRatio;
	private View viewOptHelp;
	private View viewOptTlsHelp;
	private View viewOpt5gxMaxHelp;
	private View viewPlayPause;
	private View viewPlayPrev;
	private View viewPlayNext;
	private View viewOksusuRecomm;
	private View viewMultiPlay;
	private View viewMultiviewPlay;
	private View viewTimeShift;
	private View viewFunc;
	private View viewTlsToggle;
	private View viewLoop;
	private View viewChat;
	private View viewShare;
	private View viewUwv;
	private View viewOptLock;
	private View viewOptFullPortHelp;
	private View viewPopupPlayerMsgRefresh;
	private View viewPopupPlayerMsgNoti;
	private View viewPopupPlayerMsgAction;
	private View viewPopupPlayerBack;
	private View viewPopupPlayerClose;
	private View viewPopupPlayerPlayback;
	private View viewOrientationToggle;
	private View viewExtendDisplay;
	private View viewReleaseLock;
	private View viewTimeShiftLock;
	private View viewTimeShiftRefresh;
	/**
	 * Unlike the other view* fields, this one holds a view wired with a touch listener rather than
	 * a click listener, and unbind clears it with setOnTouchListener.
	 */
	private View viewPopupPlayerResize;

	@UiThread
	public ControlPanelView_ViewBinding(ControlPanelView target) {
		// Uses the panel itself as the lookup root, so every id below must lie inside the panel's
		// own view hierarchy.
		this(target, target);
	}

	/**
	 * The lint suppression covers the touch listener at the end of this constructor, which Android
	 * lint flags when a view handles touches without a matching performClick path.
	 */
	@SuppressLint({"ClickableViewAccessibility"})
	@UiThread
	public ControlPanelView_ViewBinding(final ControlPanelView target, View source) {
		this.target = target;

		View view;
		// findOptionalViewAsType gives null when the id is absent. When a view exists but is not a
		// RelativeLayout, it fails, and the quoted field description appears in that error
		// message.
		target.mTotalContainer = Utils.findOptionalViewAsType(source, R.id.control_panel_layout, "field 'mTotalContainer'", RelativeLayout.class);
		// findRequiredView throws IllegalStateException naming the field when the id is absent.
		// The layout under source must therefore contain top_layout, rl_control_top_4_locked and
		// bottom_layout.
		target.mTopLayout = Utils.findRequiredView(source, R.id.top_layout, "field 'mTopLayout'");
		target.mTopLayout4Locked = Utils.findRequiredView(source, R.id.rl_control_top_4_locked, "field 'mTopLayout4Locked'");
		target.mBottomLayout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
		target.mTvChannelName = Utils.findOptionalViewAsType(source, R.id.tv_channel_name, "field 'mTvChannelName'", TextView.class);
		// A plain findViewById lookup leaves the field null, with no error, when the layout lacks
		// this id.
		target.mChannelDiv = source.findViewById(R.id.v_ch_div);
		target.mTvContentName = Utils.findOptionalViewAsType(source, R.id.tv_program_title, "field 'mTvContentName'", TextView.class);
		target.mTopMenuLayout = source.findViewById(R.id.top_menu_layout);
		target.mBtnEPGRefresh = source.findViewById(R.id.btn_epg_refresh);
		// The listener and the tracking field are set only when the button exists; viewEpgRefresh
		// stays null otherwise, and unbind skips it.
		if (target.mBtnEPGRefresh != null) {
			viewEpgRefresh = target.mBtnEPGRefresh;
			// ButterKnife's DebouncingOnClickListener shares one enabled flag across all its
			// instances and re-enables it on the next main-thread post. A second click on any of
			// these views before then is dropped, not delivered.
			target.mBtnEPGRefresh.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onEPGRefreshClick();
				}
			});
		}
		target.mBtnDefinitionSelect = source.findViewById(R.id.btn_definition_select);
		if (target.mBtnDefinitionSelect != null) {
			viewDefinitionSelect = target.mBtnDefinitionSelect;
			target.mBtnDefinitionSelect.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onDefinitionSelectClick();
				}
			});
		}
		target.mBtnPopupToggle = source.findViewById(R.id.btn_popup_toggle);
		if (target.mBtnPopupToggle != null) {
			viewPopupToggle = target.mBtnPopupToggle;
			target.mBtnPopupToggle.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onPopupPlayerClick();
				}
			});
		}
		// The 5gx_max button is routed to onCardboardMaxClick; the handler name and the id differ,
		// so search by handler when tracing this button.
		target.mBtn5GXMax = source.findViewById(R.id.btn_5gx_max);
		if (target.mBtn5GXMax != null) {
			view5gxMax = target.mBtn5GXMax;
			target.mBtn5GXMax.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onCardboardMaxClick();
				}
			});
		}
		target.mBtnOption = source.findViewById(R.id.btn_option);
		if (target.mBtnOption != null) {
			viewOption = target.mBtnOption;
			target.mBtnOption.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onOptionClick();
				}
			});
		}
		target.mBtnSpeedSelect = source.findViewById(R.id.btn_speed_select);
		if (target.mBtnSpeedSelect != null) {
			viewSpeedSelect = target.mBtnSpeedSelect;
			target.mBtnSpeedSelect.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onSpeedSelectClick();
				}
			});
		}
		// The option menu layout is required, while its container on the next line is optional and
		// may be null.
		target.mOptionMenu = Utils.findRequiredView(source, R.id.option_popup_menu_layout, "field 'mOptionMenu'");
		target.mOptionMenuContainer = source.findViewById(R.id.option_popup_menu_container);
		// Required lookup followed by castView: construction fails if btn_opt_tvlink is missing or
		// is not a Button. The description names both the field and the handler, for the error
		// message.
		view = Utils.findRequiredView(source, R.id.btn_opt_tvlink, "field 'mBtnOptionTvLink' and method 'onTvLinkClick'");
		target.mBtnOptionTvLink = Utils.castView(view, R.id.btn_opt_tvlink, "field 'mBtnOptionTvLink'", Button.class);
		viewOptTvLink = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onTvLinkClick();
			}
		});
		target.mBtnOptionRatio = source.findViewById(R.id.btn_opt_ratio);
		if (target.mBtnOptionRatio != null) {
			viewOptRatio = target.mBtnOptionRatio;
			target.mBtnOptionRatio.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onScreenRatioSelectClick();
				}
			});
		}
		// The field is assigned before the null check, so mBtnOptionHelp is set either way. Only
		// attaching the listener depends on the view being found.
		view = source.findViewById(R.id.btn_opt_help);
		target.mBtnOptionHelp = Utils.castView(view, R.id.btn_opt_help, "field 'mBtnOptionHelp'", Button.class);
		if (view != null) {
			viewOptHelp = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onHelpClick();
				}
			});
		}
		// Same required pattern as the TV link button; viewOptTlsHelp is therefore non-null after
		// construction, and unbind clears it without a check.
		view = Utils.findRequiredView(source, R.id.btn_opt_tls_help, "field 'mBtnOptionTlsHelp' and method 'onTlsHelpClick'");
		target.mBtnOptionTlsHelp = Utils.castView(view, R.id.btn_opt_tls_help, "field 'mBtnOptionTlsHelp'", Button.class);
		viewOptTlsHelp = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onTlsHelpClick();
			}
		});
		view = source.findViewById(R.id.btn_opt_5gx_max_help);
		target.mBtnOption5GMaxHelp = Utils.castView(view, R.id.btn_opt_5gx_max_help, "field 'mBtnOption5GMaxHelp'", Button.class);
		if (view != null) {
			viewOpt5gxMaxHelp = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.on5GXMaxHelpClick();
				}
			});
		}
		// The play box container is required and must be a RelativeLayout; its inner buttons are
		// bound separately below.
		target.mBtnPlayBox = Utils.findRequiredViewAsType(source, R.id.btn_play_box, "field 'mBtnPlayBox'", RelativeLayout.class);
		// Play/pause, previous and next are all required, so any layout used here must contain all
		// three ids.
		view = Utils.findRequiredView(source, R.id.btn_play_pause, "field 'mBtnPlayPause'");
		target.mBtnPlayPause = Utils.castView(view, R.id.btn_play_pause, "field 'mBtnPlayPause'", Button.class);
		viewPlayPause = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// The clicked view is passed through because onPlayPauseClick is also bound to the
				// popup player's refresh, action and playback buttons. The handler receives
				// whichever of those four views was tapped.
				target.onPlayPauseClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_play_prev, "field 'mBtnPlayPrev' and method 'onPlayPrevClick'");
		target.mBtnPlayPrev = Utils.castView(view, R.id.btn_play_prev, "field 'mBtnPlayPrev'", Button.class);
		viewPlayPrev = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onPlayPrevClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_play_next, "field 'mBtnPlayNext' and method 'onPlayNextClick'");
		target.mBtnPlayNext = Utils.castView(view, R.id.btn_play_next, "field 'mBtnPlayNext'", Button.class);
		viewPlayNext = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onPlayNextClick();
			}
		});
		// From here through the time-shift button, each control is optional. A layout that omits
		// one simply gets no field value and no listener for it.
		view = source.findViewById(R.id.btn_oksusu_recomm);
		target.mBtnOksusuRecomm = Utils.castView(view, R.id.btn_oksusu_recomm, "field 'mBtnOksusuRecomm'", Button.class);
		if (view != null) {
			viewOksusuRecomm = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onOksusuRecommendClick();
				}
			});
		}
		view = source.findViewById(R.id.btn_multi_play);
		target.mBtnMultiView = Utils.castView(view, R.id.btn_multi_play, "field 'mBtnMultiView'", Button.class);
		if (view != null) {
			viewMultiPlay = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onMultiViewPlayClick();
				}
			});
		}
		view = source.findViewById(R.id.btn_multiview_play);
		target.mBtnTileMultiView = Utils.castView(view, R.id.btn_multiview_play, "field 'mBtnTileMultiView'", Button.class);
		if (view != null) {
			viewMultiviewPlay = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onTileMultiViewPlayClick();
				}
			});
		}
		view = source.findViewById(R.id.btn_time_shift);
		target.mBtnTimeShift = Utils.castView(view, R.id.btn_time_shift, "field 'mBtnTimeShift'", Button.class);
		if (view != null) {
			viewTimeShift = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					// The handler is named oTimeShiftClick on the panel; calls and renames must
					// use that exact name.
					target.oTimeShiftClick();
				}
			});
		}
		target.mCircleButtonsContainer = source.findViewById(R.id.circle_buttons_container);
		target.mTvStartTime = Utils.findOptionalViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
		target.mTvEndTime = Utils.findOptionalViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
		// The main seek bar is required and must be a ControlPanelSeekBar; the popup player has
		// its own optional seek bar further down.
		target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.bottom_seekbar, "field 'mSeekBar'", ControlPanelSeekBar.class);
		// The function label is a TextView rather than a button, but it still gets a debounced
		// click listener when present.
		view = source.findViewById(R.id.tv_func);
		target.mTvFunc = Utils.castView(view, R.id.tv_func, "field 'mTvFunc'", TextView.class);
		if (view != null) {
			viewFunc = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onFunctionTextClick();
				}
			});
		}
		view = source.findViewById(R.id.btn_tls_toggle);
		target.mBtnTlsToggle = Utils.castView(view, R.id.btn_tls_toggle, "field 'mBtnTlsToggle'", Button.class);
		if (view != null) {
			viewTlsToggle = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					// onTlsToggleClick receives the clicked view, unlike most handlers here, which
					// take no arguments.
					target.onTlsToggleClick(v);
				}
			});
		}
		// The center selection view and its dimmed cover (bound below) are both required, so the
		// layout must always include them.
		target.mCenterSelection = Utils.findRequiredViewAsType(source, R.id.center_selection, "field 'mCenterSelection'", CenterSelectionView.class);
		target.mDownloadIcon = Utils.findRequiredView(source, R.id.v_download_icon, "field 'mDownloadIcon'");
		view = source.findViewById(R.id.btn_loop);
		target.mBtnLoop = Utils.castView(view, R.id.btn_loop, "field 'mBtnLoop'", Button.class);
		if (view != null) {
			viewLoop = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onLoopClick();
				}
			});
		}
		// Chat and share, below, are stored directly into panel fields without a cast. Their
		// listeners are attached only when the lookup found them.
		target.mBtnChat = source.findViewById(R.id.btn_chat);
		if (target.mBtnChat != null) {
			viewChat = target.mBtnChat;
			target.mBtnChat.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onChatClick();
				}
			});
		}
		target.mCenterSelectionDimmedCover = Utils.findRequiredView(source, R.id.center_selection_dimmed_cover, "field 'mCenterSelectionDimmedCover'");
		target.mBtnShare = source.findViewById(R.id.btn_share);
		if (target.mBtnShare != null) {
			viewShare = target.mBtnShare;
			target.mBtnShare.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onShareClick();
				}
			});
		}
		target.mWatchingCountContainer = Utils.findOptionalViewAsType(source, R.id.watching_count_container, "field 'mWatchingCountContainer'", RelativeLayout.class);
		target.mWatchingCountText = Utils.findOptionalViewAsType(source, R.id.watching_count_text, "field 'mWatchingCountText'", TextView.class);
		view = source.findViewById(R.id.btn_uwv);
		target.mBtnUWV = Utils.castView(view, R.id.btn_uwv, "field 'mBtnUWV'", Button.class);
		if (view != null) {
			viewUwv = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					// onUWVBtnClicked receives the clicked button itself.
					target.onUWVBtnClicked(v);
				}
			});
		}
		target.mTvPrevTime = Utils.findOptionalViewAsType(source, R.id.tv_prev_time, "field 'mTvPrevTime'", TextView.class);
		target.mTvPrevTimeDivider = Utils.findOptionalViewAsType(source, R.id.tv_prev_time_divider, "field 'mTvPrevTimeDivider'", TextView.class);
		target.mTvPrevTimeMax = Utils.findOptionalViewAsType(source, R.id.tv_prev_time_max, "field 'mTvPrevTimeMax'", TextView.class);
		view = source.findViewById(R.id.btn_opt_lock);
		target.mOptLockBtn = Utils.castView(view, R.id.btn_opt_lock, "field 'mOptLockBtn'", Button.class);
		if (view != null) {
			viewOptLock = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					// onLockClick takes the view because three controls share it: this option lock
					// button, btn_release_lock and btn_time_shift_lock. The handler can only tell
					// them apart by the view it is given.
					target.onLockClick(v);
				}
			});
		}
		view = source.findViewById(R.id.btn_opt_full_port_help);
		target.mOptFullPortHelpBtn = Utils.castView(view, R.id.btn_opt_full_port_help, "field 'mOptFullPortHelpBtn'", Button.class);
		if (view != null) {
			viewOptFullPortHelp = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					// The full-portrait help button calls onPortraitFullVideoGuideClick, a name
					// that differs from the id.
					target.onPortraitFullVideoGuideClick();
				}
			});
		}
		// The popup player block that follows is entirely optional: containers, message views,
		// buttons, seek bar and times may all be absent in layouts without a floating player.
		target.mBottomChatAndOrientationContainer = Utils.findOptionalViewAsType(source, R.id.chat_and_orientation_container, "field 'mBottomChatAndOrientationContainer'", LinearLayout.class);
		target.mPopupPlayerContainer = Utils.findOptionalViewAsType(source, R.id.floating_popup_player_container, "field 'mPopupPlayerContainer'", RelativeLayout.class);
		target.mPopupPlayerMsgContainer = Utils.findOptionalViewAsType(source, R.id.floating_popup_player_msg, "field 'mPopupPlayerMsgContainer'", RelativeLayout.class);
		view = source.findViewById(R.id.floating_popup_player_msg_refresh);
		target.mPopupPlayerMsgRefresh = Utils.castView(view, R.id.floating_popup_player_msg_refresh, "field 'mPopupPlayerMsgRefresh'", ImageButton.class);
		if (view != null) {
			viewPopupPlayerMsgRefresh = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					// The message refresh button reuses onPlayPauseClick, with this view as the
					// argument, rather than a refresh handler of its own.
					target.onPlayPauseClick(v);
				}
			});
		}
		view = source.findViewById(R.id.floating_popup_player_msg_noti);
		// The notice text is a TextView wired to its own handler, onPopupPlayerMsgNotiClick, while
		// the action button below again goes to onPlayPauseClick.
		target.mPopupPlayerMsgTxt = Utils.castView(view, R.id.floating_popup_player_msg_noti, "field 'mPopupPlayerMsgTxt'", TextView.class);
		if (view != null) {
			viewPopupPlayerMsgNoti = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onPopupPlayerMsgNotiClick();
				}
			});
		}
		view = source.findViewById(R.id.floating_popup_player_msg_action);
		target.mPopupPlayerMsgBtn = Utils.castView(view, R.id.floating_popup_player_msg_action, "field 'mPopupPlayerMsgBtn'", Button.class);
		if (view != null) {
			viewPopupPlayerMsgAction = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onPlayPauseClick(v);
				}
			});
		}
		view = source.findViewById(R.id.floating_popup_player_back_btn);
		target.mPopupPlayerBackBtn = Utils.castView(view, R.id.floating_popup_player_back_btn, "field 'mPopupPlayerBackBtn'", ImageButton.class);
		if (view != null) {
			viewPopupPlayerBack = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					// The back and close buttons both call onPopupPlayerStop with the clicked
					// view, so the handler sees which one was pressed.
					target.onPopupPlayerStop(v);
				}
			});
		}
		view = source.findViewById(R.id.floating_popup_player_close_btn);
		target.mPopupPlayerCloseBtn = Utils.castView(view, R.id.floating_popup_player_close_btn, "field 'mPopupPlayerCloseBtn'", ImageButton.class);
		if (view != null) {
			viewPopupPlayerClose = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onPopupPlayerStop(v);
				}
			});
		}
		view = source.findViewById(R.id.floating_popup_player_playback_btn);
		target.mPopupPlayerPlaybackBtn = Utils.castView(view, R.id.floating_popup_player_playback_btn, "field 'mPopupPlayerPlaybackBtn'", ImageButton.class);
		if (view != null) {
			viewPopupPlayerPlayback = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					// The playback button is the fourth view routed to onPlayPauseClick.
					target.onPlayPauseClick(v);
				}
			});
		}
		target.mPopupPlayerBottom = Utils.findOptionalViewAsType(source, R.id.floating_popup_player_bottom_container, "field 'mPopupPlayerBottom'", RelativeLayout.class);
		target.mPopupPlayerSeekBar = Utils.findOptionalViewAsType(source, R.id.floating_popup_player_seekbar, "field 'mPopupPlayerSeekBar'", ControlPanelSeekBar.class);
		target.mPopupPlayerStartTime = Utils.findOptionalViewAsType(source, R.id.floating_popup_player_start_time, "field 'mPopupPlayerStartTime'", TextView.class);
		target.mPopupPlayerEndTime = Utils.findOptionalViewAsType(source, R.id.floating_popup_player_end_time, "field 'mPopupPlayerEndTime'", TextView.class);
		// The description mentions only the handler, yet the field is also set from this view,
		// cast to TextView rather than Button. It is required, so viewOrientationToggle is always
		// non-null afterwards.
		view = Utils.findRequiredView(source, R.id.btn_orientation_toggle, "method 'onOrientationToggleClick'");
		target.mBtnOrientationToggle = Utils.castView(view, R.id.btn_orientation_toggle, "field 'mBtnOrientationToggle'", TextView.class);
		viewOrientationToggle = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onOrientationToggleClick();
			}
		});
		// The time-shift event list is optional and must be a TimeShiftEventRecyclerView when
		// present.
		target.mTimeShiftEventRecyclerView = Utils.findOptionalViewAsType(source, R.id.time_shift_event_recycler_view, "field 'mTimeShiftEventRecyclerView'", TimeShiftEventRecyclerView.class);
		target.mTimemachineBottomBG = source.findViewById(R.id.v_bg_gra_timemachine);
		target.mBtnExtendDisplay = source.findViewById(R.id.btn_extend_display);
		if (target.mBtnExtendDisplay != null) {
			viewExtendDisplay = target.mBtnExtendDisplay;
			target.mBtnExtendDisplay.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					// onClickExtendDisplay receives the clicked view.
					target.onClickExtendDisplay(v);
				}
			});
		}
		// The next three controls get no panel field; this binding keeps their only reference,
		// solely so unbind can detach their listeners.
		view = source.findViewById(R.id.btn_release_lock);
		if (view != null) {
			viewReleaseLock = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onLockClick(v);
				}
			});
		}
		view = source.findViewById(R.id.btn_time_shift_lock);
		if (view != null) {
			viewTimeShiftLock = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onLockClick(v);
				}
			});
		}
		// The time-shift refresh button has a handler of its own, onTimeShiftRefreshClick,
		// separate from the popup message refresh that goes to onPlayPauseClick.
		view = source.findViewById(R.id.btn_time_shift_refresh);
		if (view != null) {
			viewTimeShiftRefresh = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onTimeShiftRefreshClick();
				}
			});
		}
		view = source.findViewById(R.id.floating_popup_player_resize_btn);
		if (view != null) {
			viewPopupPlayerResize = view;
			// A raw touch listener, not debounced, so every MotionEvent of a drag reaches the
			// handler. Its boolean return decides whether the event is consumed; when the down
			// event is not consumed, Android stops delivering the rest of that gesture to this
			// listener.
			view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return target.onPopupPlayerResize(v, event);
				}
			});
		}
	}

	/**
	 * Subclasses that override unbind must call through to this one, or the panel's fields and
	 * listeners stay set.
	 */
	@CallSuper
	@Override
	public void unbind() {
		// Reading target into a local and nulling the field before any clearing makes a second
		// unbind throw instead of clearing again.
		ControlPanelView target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clears every panel field the constructor assigned, including optional ones that may
		// already be null, so the panel keeps no view references after unbind.
		target.mTotalContainer = null;
		target.mTopLayout = null;
		target.mTopLayout4Locked = null;
		target.mBottomLayout = null;
		target.mTvChannelName = null;
		target.mChannelDiv = null;
		target.mTvContentName = null;
		target.mTopMenuLayout = null;
		target.mBtnEPGRefresh = null;
		target.mBtnDefinitionSelect = null;
		target.mBtnPopupToggle = null;
		target.mBtn5GXMax = null;
		target.mBtnOption = null;
		target.mBtnSpeedSelect = null;
		target.mOptionMenu = null;
		target.mOptionMenuContainer = null;
		target.mBtnOptionTvLink = null;
		target.mBtnOptionRatio = null;
		target.mBtnOptionHelp = null;
		target.mBtnOptionTlsHelp = null;
		target.mBtnOption5GMaxHelp = null;
		target.mBtnPlayBox = null;
		target.mBtnPlayPause = null;
		target.mBtnPlayPrev = null;
		target.mBtnPlayNext = null;
		target.mBtnOksusuRecomm = null;
		target.mBtnMultiView = null;
		target.mBtnTileMultiView = null;
		target.mBtnTimeShift = null;
		target.mCircleButtonsContainer = null;
		target.mTvStartTime = null;
		target.mTvEndTime = null;
		target.mSeekBar = null;
		target.mTvFunc = null;
		target.mBtnTlsToggle = null;
		target.mCenterSelection = null;
		target.mDownloadIcon = null;
		target.mBtnLoop = null;
		target.mBtnChat = null;
		target.mCenterSelectionDimmedCover = null;
		target.mBtnShare = null;
		target.mWatchingCountContainer = null;
		target.mWatchingCountText = null;
		target.mBtnUWV = null;
		target.mTvPrevTime = null;
		target.mTvPrevTimeDivider = null;
		target.mTvPrevTimeMax = null;
		target.mOptLockBtn = null;
		target.mOptFullPortHelpBtn = null;
		target.mBottomChatAndOrientationContainer = null;
		target.mPopupPlayerContainer = null;
		target.mPopupPlayerMsgContainer = null;
		target.mPopupPlayerMsgRefresh = null;
		target.mPopupPlayerMsgTxt = null;
		target.mPopupPlayerMsgBtn = null;
		target.mPopupPlayerBackBtn = null;
		target.mPopupPlayerCloseBtn = null;
		target.mPopupPlayerPlaybackBtn = null;
		target.mPopupPlayerBottom = null;
		target.mPopupPlayerSeekBar = null;
		target.mPopupPlayerStartTime = null;
		target.mPopupPlayerEndTime = null;
		target.mBtnOrientationToggle = null;
		target.mTimeShiftEventRecyclerView = null;
		target.mTimemachineBottomBG = null;
		target.mBtnExtendDisplay = null;

		// Each optional tracked view is checked, because it stayed null when its id was missing
		// from the layout. Detaching the listener stops later clicks from reaching the panel.
		if (viewEpgRefresh != null) {
			viewEpgRefresh.setOnClickListener(null);
			viewEpgRefresh = null;
		}
		if (viewDefinitionSelect != null) {
			viewDefinitionSelect.setOnClickListener(null);
			viewDefinitionSelect = null;
		}
		if (viewPopupToggle != null) {
			viewPopupToggle.setOnClickListener(null);
			viewPopupToggle = null;
		}
		if (view5gxMax != null) {
			view5gxMax.setOnClickListener(null);
			view5gxMax = null;
		}
		if (viewOption != null) {
			viewOption.setOnClickListener(null);
			viewOption = null;
		}
		if (viewSpeedSelect != null) {
			viewSpeedSelect.setOnClickListener(null);
			viewSpeedSelect = null;
		}
		// No null check here: the TV link view came from a required lookup, so the constructor
		// guarantees it is set.
		viewOptTvLink.setOnClickListener(null);
		viewOptTvLink = null;
		if (viewOptRatio != null) {
			viewOptRatio.setOnClickListener(null);
			viewOptRatio = null;
		}
		if (viewOptHelp != null) {
			viewOptHelp.setOnClickListener(null);
			viewOptHelp = null;
		}
		// The TLS help view is likewise required and cleared unconditionally.
		viewOptTlsHelp.setOnClickListener(null);
		viewOptTlsHelp = null;
		if (viewOpt5gxMaxHelp != null) {
			viewOpt5gxMaxHelp.setOnClickListener(null);
			viewOpt5gxMaxHelp = null;
		}
		// Play/pause, previous and next were required lookups, so all three are cleared without
		// checks.
		viewPlayPause.setOnClickListener(null);
		viewPlayPause = null;
		viewPlayPrev.setOnClickListener(null);
		viewPlayPrev = null;
		viewPlayNext.setOnClickListener(null);
		viewPlayNext = null;
		if (viewOksusuRecomm != null) {
			viewOksusuRecomm.setOnClickListener(null);
			viewOksusuRecomm = null;
		}
		if (viewMultiPlay != null) {
			viewMultiPlay.setOnClickListener(null);
			viewMultiPlay = null;
		}
		if (viewMultiviewPlay != null) {
			viewMultiviewPlay.setOnClickListener(null);
			viewMultiviewPlay = null;
		}
		if (viewTimeShift != null) {
			viewTimeShift.setOnClickListener(null);
			viewTimeShift = null;
		}
		if (viewFunc != null) {
			viewFunc.setOnClickListener(null);
			viewFunc = null;
		}
		if (viewTlsToggle != null) {
			viewTlsToggle.setOnClickListener(null);
			viewTlsToggle = null;
		}
		if (viewLoop != null) {
			viewLoop.setOnClickListener(null);
			viewLoop = null;
		}
		if (viewChat != null) {
			viewChat.setOnClickListener(null);
			viewChat = null;
		}
		if (viewShare != null) {
			viewShare.setOnClickListener(null);
			viewShare = null;
		}
		if (viewUwv != null) {
			viewUwv.setOnClickListener(null);
			viewUwv = null;
		}
		if (viewOptLock != null) {
			viewOptLock.setOnClickListener(null);
			viewOptLock = null;
		}
		if (viewOptFullPortHelp != null) {
			viewOptFullPortHelp.setOnClickListener(null);
			viewOptFullPortHelp = null;
		}
		if (viewPopupPlayerMsgRefresh != null) {
			viewPopupPlayerMsgRefresh.setOnClickListener(null);
			viewPopupPlayerMsgRefresh = null;
		}
		if (viewPopupPlayerMsgNoti != null) {
			viewPopupPlayerMsgNoti.setOnClickListener(null);
			viewPopupPlayerMsgNoti = null;
		}
		if (viewPopupPlayerMsgAction != null) {
			viewPopupPlayerMsgAction.setOnClickListener(null);
			viewPopupPlayerMsgAction = null;
		}
		if (viewPopupPlayerBack != null) {
			viewPopupPlayerBack.setOnClickListener(null);
			viewPopupPlayerBack = null;
		}
		if (viewPopupPlayerClose != null) {
			viewPopupPlayerClose.setOnClickListener(null);
			viewPopupPlayerClose = null;
		}
		if (viewPopupPlayerPlayback != null) {
			viewPopupPlayerPlayback.setOnClickListener(null);
			viewPopupPlayerPlayback = null;
		}
		// The orientation toggle was required, so it is cleared unconditionally.
		viewOrientationToggle.setOnClickListener(null);
		viewOrientationToggle = null;
		if (viewExtendDisplay != null) {
			viewExtendDisplay.setOnClickListener(null);
			viewExtendDisplay = null;
		}
		// The release-lock, time-shift lock and time-shift refresh views are reachable only
		// through these fields, since no panel field refers to them.
		if (viewReleaseLock != null) {
			viewReleaseLock.setOnClickListener(null);
			viewReleaseLock = null;
		}
		if (viewTimeShiftLock != null) {
			viewTimeShiftLock.setOnClickListener(null);
			viewTimeShiftLock = null;
		}
		if (viewTimeShiftRefresh != null) {
			viewTimeShiftRefresh.setOnClickListener(null);
			viewTimeShiftRefresh = null;
		}
		// The resize view had a touch listener, not a click listener, so it is detached with
		// setOnTouchListener.
		if (viewPopupPlayerResize != null) {
			viewPopupPlayerResize.setOnTouchListener(null);
			viewPopupPlayerResize = null;
		}
	}
}
