/*
 * Builds and drives the playback controls that sit over a video. A Builder picks one of four
 * layout subclasses from the orientation, portrait-type and time-shift settings. When given an
 * earlier panel, it copies that panel's state, then calls init() and changeMode(). The mode field
 * (idle, blocked, playing) decides which button groups show, and the lock flag and remembered
 * visibility flags are reapplied on each mode change. Taps, seek bar moves and center-list picks
 * go to one PanelEventListener, which also hears each show and hide. A Handler schedules delayed
 * hides, and a separate sub-layout serves a floating popup player with its own seek bar, message
 * text and buttons.
 */
package com.evtavik.btvmobile.zeta.media.playback.controlpanel;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Optional;
import butterknife.Unbinder;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.media.CoverDisplayController;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.popup.PopupPlayerService;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_119;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract so each subclass can supply its own layout through getContentViewId(); every view below
 * is looked up by id in that inflated layout, so a field marked Nullable may be absent in some
 * layouts and is always reached through a null check or setViewVisibility.
 */
public abstract class ControlPanelView extends RelativeLayout implements ControlPanelView2 {
    private static final String TAG = "ControlPanelView";
    /**
     * Mode codes stored in the mode field and passed to the listener; MODE_POPUP_STANDBY is only a
     * request, because showPopupStandbyLayout overwrites mode with MODE_PLAYING.
     */
    public static final int MODE_IDLE = 10;
    public static final int MODE_BLOCKED = 12;
    public static final int MODE_PLAYING = 13;
    public static final int MODE_POPUP_STANDBY = 14;
    /**
     * Analytics category sent with every GaHelper event; set only by Builder.create, which picks
     * hplayerui for the plain portrait panel and fplayerui for the other three.
     */
    private GaNames.EventCategory playerUiType;
    private CharSequence channelName, contentName;
    /**
     * Remembered visibility and lock flags: the setters store them even when the view is missing,
     * so that showPlayingLayout can reapply them after a mode change and Builder.create can copy
     * them into a replacement panel.
     */
    private boolean portraitMode, tvLinkMenuVisible, epgRefreshVisible, shareButtonVisible, oksusuRecommendVisible,
            definitionSelectVisible, aspectRatioMenuVisible, locked, tlsEnabled, tlsSelected;
    private boolean chattingSelected;
    /**
     * Current selections that drive the check marks in the center selection list; playSpeed uses
     * the codes 80, 100, 120, 150 and 200, aspectRatio uses 0 to 2, and selectedDefinition uses 0
     * to 4.
     */
    private int selectedDefinition, playSpeed = 100, aspectRatio = 0, mode = MODE_IDLE;
    private CharSequence functionText;
    private String mediaType;
    private PanelEventListener panelEventListener;
    /**
     * One listener instance is attached to both the main seek bar and the popup player seek bar,
     * so a drag on either updates the time labels of both layouts and reports to the same panel
     * listener.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            LogWriter.debug(TAG, "onProgressChanged() " + progress + ", " + fromUser);

            // For non-live media the left time label shows the current position rather than a
            // fixed start time, so it follows the thumb; live media keeps the clock times set by
            // setStartAndEndTime.
            if (!(MediaUtil.isMediaTypeLive(mediaType))) {
                final String text = MediaUtil.convertFormattedVODTimeString(
                        progress);
                if (mTvStartTime != null) {
                    mTvStartTime.setText(text);
                }
                if (mPopupPlayerStartTime != null) {
                    mPopupPlayerStartTime.setText(text);
                }
            }
            // Forwarded on every change, including programmatic setProgress calls, so the listener
            // must use fromUser to tell user drags apart.
            if (panelEventListener != null) {
                panelEventListener.onSeekBarProgressChanged(fromUser, seekBar.getProgress());
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            LogWriter.debug(TAG, "onStartTrackingTouch()");
            // Read through isSeekBarDragging() so outside code can avoid overwriting the progress
            // while the user holds the thumb; cleared in onStopTrackingTouch.
            seekBarDragging = true;

            if (panelEventListener != null) {
                panelEventListener.onSeekBarProgressDragStarted(seekBar.getProgress());
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            seekBarDragging = false;

            if (panelEventListener != null) {
                final int progress = seekBar.getProgress();
                LogWriter.debug(TAG, "onStopTrackingTouch() " + progress);
                panelEventListener.onSeekBarProgressDragStopped(progress);
            }
        }
    };
    /**
     * Turns a tapped center-list option back into the numeric codes the listener expects;
     * definition options go with the currently selected code so the listener can compare old and
     * new.
     */
    private CenterSelectionRecyclerView.OnItemSelectListener centerSelectionListener =
            new CenterSelectionRecyclerView.OnItemSelectListener() {
                @Override
                public void onItemSelect(CenterSelectionRecyclerView.PlaybackOption item) {
                    if (panelEventListener == null) {
                        return;
                    }
                    // The definition codes here must match setSelectedDefinition and
                    // showCenterSelection4Definition: 0 SD, 1 auto, 2 HD, 3 FHD, 4 UHD.
                    switch (item) {
                        case DEFINITION_AUTO:
                            panelEventListener.onDefinitionSelected(1, selectedDefinition);
                            break;
                        case DEFINITION_SD:
                            panelEventListener.onDefinitionSelected(0, selectedDefinition);
                            break;
                        case DEFINITION_HD:
                            panelEventListener.onDefinitionSelected(2, selectedDefinition);
                            break;
                        // Both FHD variants report code 3; which one appears in the list depends
                        // only on whether the media type is live.
                        case DEFINITION_FHD:
                        case DEFINITION_FHD2:
                            panelEventListener.onDefinitionSelected(3, selectedDefinition);
                            break;
                        case DEFINITION_UHD:
                            panelEventListener.onDefinitionSelected(4, selectedDefinition);
                            break;
                        case SPEED_08:
                            panelEventListener.onPlaySpeedSelected(80);
                            break;
                        case SPEED_10:
                            panelEventListener.onPlaySpeedSelected(100);
                            break;
                        case SPEED_12:
                            panelEventListener.onPlaySpeedSelected(120);
                            break;
                        case SPEED_15:
                            panelEventListener.onPlaySpeedSelected(150);
                            break;
                        case SPEED_20:
                            panelEventListener.onPlaySpeedSelected(200);
                            break;
                        case RATIO_ORIGINAL:
                            panelEventListener.onAspectRatioSelected(0);
                            break;
                        case RATIO_FULLSCREEN:
                            panelEventListener.onAspectRatioSelected(1);
                            break;
                        case RATIO_FIT_TO_SCREEN:
                            panelEventListener.onAspectRatioSelected(2);
                            break;
                    }
                }
            };
    /**
     * Handler used only for delayed hides, which lets cancelDelayedHide clear all of its pending
     * work with removeCallbacksAndMessages(null).
     */
    private Handler hideHandler = new Handler();
    private Unbinder unbinder;
    private long startTime, endTime;
    private int orientation;
    private Animation chatButtonAnimation;
    private Runnable chatButtonBlinkRunnable;
    /**
     * popupPlayerIconVisible mirrors the last setPopupPlayerIconVisible call so Builder.create can
     * copy it.
     */
    private boolean seekBarDragging, popupPlayerIconVisible;

    /**
     * Passes the tapped event's momentTime to the listener; items whose time string failed to
     * parse carry 0.
     */
    private TimeShiftEventRecyclerView.OnItemSelectListener timeShiftListener =
            new TimeShiftEventRecyclerView.OnItemSelectListener() {
        @Override
        public void onItemSelect(TimeShiftEventRecyclerView.TimeShiftEventItem item) {
            LogWriter.debug(TAG, "onItemSelect()");
            if (panelEventListener != null) {
                panelEventListener.onTimeShiftEventClick(item.momentTime);
            }
        }
    };

    /**
     * Last popup state shown by changePopupPlayerStateUI; hide() resets it to NONE, which makes
     * isPopupAdultAuthShown false until the state is set again.
     */
    private PopupPlayerService.PlayerState popupPlayerState;
    /**
     * Only the landscape and the two portrait subclasses create this controller, and they leave it
     * null if construction throws, so every use checks for null.
     */
    protected CoverDisplayController coverDisplayManager;
    protected CoverDisplayController.CoverDisplayEnabledListener coverDisplayCallback;
    /**
     * Fields without Nullable must exist in every subclass layout; ButterKnife's bind fails for a
     * missing required view.
     */
    @BindView(R.id.top_layout)
    View mTopLayout;
    @BindView(R.id.rl_control_top_4_locked)
    View mTopLayout4Locked; // locked
    @BindView(R.id.center_selection)
    CenterSelectionView mCenterSelection;
    @BindView(R.id.center_selection_dimmed_cover)
    View mCenterSelectionDimmedCover;
    @BindView(R.id.bottom_layout)
    View mBottomLayout;
    @BindView(R.id.bottom_seekbar)
    ControlPanelSeekBar mSeekBar;
    @BindView(R.id.time_shift_event_recycler_view)
    @Nullable
    TimeShiftEventRecyclerView mTimeShiftEventRecyclerView;
    @BindView(R.id.btn_play_prev)
    Button mBtnPlayPrev;
    @BindView(R.id.btn_play_next)
    Button mBtnPlayNext;
    @BindView(R.id.btn_play_box)
    RelativeLayout mBtnPlayBox;
    @BindView(R.id.btn_play_pause)
    Button mBtnPlayPause;
    @BindView(R.id.btn_opt_tvlink)
    Button mBtnOptionTvLink;
    @BindView(R.id.btn_opt_tls_help)
    Button mBtnOptionTlsHelp;
    @BindView(R.id.tv_start_time)
    @Nullable
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    @Nullable
    TextView mTvEndTime;
    @Nullable
    @BindView(R.id.btn_definition_select)
    View mBtnDefinitionSelect;
    @BindView(R.id.btn_option)
    @Nullable
    View mBtnOption;
    @BindView(R.id.option_popup_menu_layout)
    View mOptionMenu;
    @Nullable
    @BindView(R.id.option_popup_menu_container)
    View mOptionMenuContainer;
    @Nullable
    @BindView(R.id.btn_opt_ratio)
    View mBtnOptionRatio;
    @Nullable
    @BindView(R.id.btn_opt_5gx_max_help)
    Button mBtnOption5GMaxHelp;
    @Nullable
    @BindView(R.id.btn_opt_full_port_help)
    Button mOptFullPortHelpBtn;
    @Nullable
    @BindView(R.id.btn_opt_help)
    Button mBtnOptionHelp;
    @Nullable
    @BindView(R.id.btn_opt_lock)
    Button mOptLockBtn;
    @Nullable
    @BindView(R.id.btn_multi_play)
    Button mBtnMultiView;
    @Nullable
    @BindView(R.id.btn_multiview_play)
    Button mBtnTileMultiView;
    @Nullable
    @BindView(R.id.btn_time_shift)
    Button mBtnTimeShift;
    @Nullable
    @BindView(R.id.btn_speed_select)
    View mBtnSpeedSelect;
    @Nullable
    @BindView(R.id.top_menu_layout)
    View mTopMenuLayout;
    @Nullable
    @BindView(R.id.btn_oksusu_recomm)
    Button mBtnOksusuRecomm;
    @Nullable
    @BindView(R.id.tv_func)
    TextView mTvFunc;
    @Nullable
    @BindView(R.id.btn_loop)
    Button mBtnLoop;
    @Nullable
    @BindView(R.id.chat_and_orientation_container)
    LinearLayout mBottomChatAndOrientationContainer;
    @Nullable
    @BindView(R.id.btn_chat)
    View mBtnChat;
    @Nullable
    @BindView(R.id.btn_orientation_toggle)
    TextView mBtnOrientationToggle;
    @Nullable
    @BindView(R.id.btn_tls_toggle)
    Button mBtnTlsToggle;
    @Nullable
    @BindView(R.id.btn_share)
    View mBtnShare;
    @Nullable
    @BindView(R.id.btn_epg_refresh)
    View mBtnEPGRefresh;
    @Nullable
    @BindView(R.id.control_panel_layout)
    RelativeLayout mTotalContainer;
    @Nullable
    @BindView(R.id.floating_popup_player_container)
    RelativeLayout mPopupPlayerContainer;
    @Nullable
    @BindView(R.id.floating_popup_player_msg)
    RelativeLayout mPopupPlayerMsgContainer;
    @Nullable
    @BindView(R.id.floating_popup_player_msg_action)
    Button mPopupPlayerMsgBtn;
    @Nullable
    @BindView(R.id.floating_popup_player_msg_noti)
    TextView mPopupPlayerMsgTxt;
    @Nullable
    @BindView(R.id.floating_popup_player_back_btn)
    ImageButton mPopupPlayerBackBtn;
    @Nullable
    @BindView(R.id.floating_popup_player_close_btn)
    ImageButton mPopupPlayerCloseBtn;
    @Nullable
    @BindView(R.id.floating_popup_player_bottom_container)
    RelativeLayout mPopupPlayerBottom;
    @Nullable
    @BindView(R.id.floating_popup_player_msg_refresh)
    ImageButton mPopupPlayerMsgRefresh;
    @Nullable
    @BindView(R.id.floating_popup_player_start_time)
    TextView mPopupPlayerStartTime;
    @Nullable
    @BindView(R.id.floating_popup_player_end_time)
    TextView mPopupPlayerEndTime;
    @Nullable
    @BindView(R.id.floating_popup_player_playback_btn)
    ImageButton mPopupPlayerPlaybackBtn;
    @Nullable
    @BindView(R.id.floating_popup_player_seekbar)
    ControlPanelSeekBar mPopupPlayerSeekBar;
    @Nullable
    @BindView(R.id.watching_count_text)
    TextView mWatchingCountText;
    @Nullable
    @BindView(R.id.watching_count_container)
    RelativeLayout mWatchingCountContainer;
    @Nullable
    @BindView(R.id.tv_channel_name)
    TextView mTvChannelName;
    @Nullable
    @BindView(R.id.tv_program_title)
    TextView mTvContentName;
    @Nullable
    @BindView(R.id.circle_buttons_container)
    View mCircleButtonsContainer;
    @Nullable
    @BindView(R.id.btn_extend_display)
    View mBtnExtendDisplay;

    @BindView(R.id.v_download_icon)
    View mDownloadIcon;

    /*지연시간 타이머*/
    @Nullable
    @BindView(R.id.tv_prev_time)
    TextView mTvPrevTime;
    @Nullable
    @BindView(R.id.tv_prev_time_divider)
    TextView mTvPrevTimeDivider;
    @Nullable
    @BindView(R.id.tv_prev_time_max)
    TextView mTvPrevTimeMax;

    @Nullable
    @BindView(R.id.btn_5gx_max)
    View mBtn5GXMax;

    @Nullable
    @BindView(R.id.btn_uwv)
    Button mBtnUWV;

    @Nullable
    @BindView(R.id.btn_popup_toggle)
    View mBtnPopupToggle;
    @Nullable
    @BindView(R.id.v_ch_div)
    View mChannelDiv;
    @Nullable
    @BindView(R.id.v_bg_gra_timemachine)
    View mTimemachineBottomBG;

    /*======================================================================
     * 		Instance Methods
     *======================================================================*/

    public ControlPanelView(Context context) {
        // Delegates to the two-argument constructor, so inflation and binding happen on both
        // paths.
        this(context, null);
    }

    public ControlPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LogWriter.debug(TAG, "ControlPanelView()");

        // getContentViewId is called from the superclass constructor, before subclass fields are
        // set, so overrides must return a constant as the four subclasses do.
        inflate(context, getContentViewId(), this);

        // Binding has to follow inflation, because ButterKnife looks the ids up in the children
        // just added; the returned Unbinder is kept for destroy().
        unbinder = ButterKnife.bind(this, this);

        // These three start visible so that the first showPlayingLayout shows the buttons unless a
        // caller has turned them off.
        aspectRatioMenuVisible = true; // default value
        definitionSelectVisible = true; // default value
        oksusuRecommendVisible = true;
    }

    /**
     * Layout resource inflated into this view by the constructor.
     */
    protected abstract int getContentViewId();

    /**
     * Tears the panel down: pending hides are cancelled, the listener and list callbacks are
     * dropped, and the views are unbound. ButterKnife's unbind clears the bound fields, so no
     * other method may be called afterwards.
     */
    public void destroy() {
        LogWriter.debug(TAG, "destroy()");
        cancelDelayedHide();

        this.panelEventListener = null;
        mCenterSelection.getRecyclerView().setOnItemSelectListener(null);
        mCenterSelection.destroy();
        if (mTimeShiftEventRecyclerView != null) {
            mTimeShiftEventRecyclerView.setOnItemSelectListener(null);
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Reports the current visibility and mode right away, so a newly attached listener starts in
     * step with the panel.
     */
    public void setOnPanelEventListener(PanelEventListener listener) {
        panelEventListener = listener;
        if (panelEventListener != null) {
            panelEventListener.onControlPanelViewVisibilityChanged(getVisibility(), mode);
        }
    }

    /**
     * Second stage of construction, called by Builder.create after mediaType, portraitMode and
     * orientation are set, because most choices here depend on those fields; it wires the
     * listeners and hides buttons that do not fit the media type.
     */
    private void init() {
        LogWriter.debug(TAG, "init()");

        mSeekBar.setOnSeekBarChangeListener(seekBarListener);

        mCenterSelection.getRecyclerView().setOnItemSelectListener(centerSelectionListener);

        if (mTimeShiftEventRecyclerView != null) {
            mTimeShiftEventRecyclerView.setOnItemSelectListener(timeShiftListener);

            // 터치가 끝나면 지연 후 숨기고, 터치 중에는 숨김을 취소한다.
            mTimeShiftEventRecyclerView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    LogWriter.debug(TAG, "mTimeShiftEventRecyclerView::onTouch()");
                    // Lifting the finger starts a five second countdown to hide the panel, while
                    // any other touch action cancels it; returning false lets the list still
                    // scroll.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        hideDelayedTime(5000);
                    } else {
                        cancelDelayedHide();
                    }
                    return false;
                }
            });
        }

        // The popup player sub-layout starts hidden; setupPopupPlayerUI(true) is what shows it.
        if (mPopupPlayerContainer != null) {
            mPopupPlayerContainer.setVisibility(GONE);
        }
        if (mPopupPlayerSeekBar != null) {
            mPopupPlayerSeekBar.setOnSeekBarChangeListener(seekBarListener);
        }

        if (mWatchingCountContainer != null && mWatchingCountContainer.getVisibility() != GONE) {
            mWatchingCountContainer.setVisibility(GONE);
        }

        // For live media the speed button is removed and the seek bar accepts touches only in the
        // time-shift subclass; other media always allow seeking.
        if (MediaUtil.isMediaTypeLive(mediaType)) {
            if (mBtnSpeedSelect != null) {
                mBtnSpeedSelect.setVisibility(GONE);
            }
            // 라이브, 타임시프트 여부에 따라 터치 가능 유무를 결정한다.
            mSeekBar.setTouchEnabled(this instanceof TimeShiftControlPanelView);
        } else {
            setViewVisibility(mTvChannelName, GONE);
            setViewVisibility(mChannelDiv, GONE);
            mSeekBar.setTouchEnabled(true);

            // 라이브가 아닌 경우 TLS 기능을 끈다.
            setupTlsFeature(false, false);

            // Clips get the loop button in place of the TV link and speed buttons.
            if (MediaUtil.isMediaTypeClip(mediaType)) {
                setLoopButtonVisible(true);
                setViewVisibility(mBtnOptionTvLink, GONE);
                if (mBtnSpeedSelect != null) {
                    mBtnSpeedSelect.setVisibility(GONE);
                }
            }
        }

        // The popup player toggle is dropped below API level 11; setPopupPlayerIconVisible applies
        // the same API check.
        if (Build.VERSION.SDK_INT < 11) {
            setViewVisibility(mBtnPopupToggle, GONE);
        }

        // Only the full-portrait panel sets portraitMode, so only that layout gets the extra
        // per-media-type adjustments.
        if (portraitMode) {
            updateMediaTypeVisibility();
        }

        setupExtendDisplayButton();
    }

    /**
     * Shows the extend button from the controller's current state and disables it in the
     * full-portrait subclass; with no controller or no button in the layout, the button is hidden.
     */
    public void setupExtendDisplayButton() {
        if (coverDisplayManager != null && mBtnExtendDisplay != null) {
            setExtendDisplayButtonUiByCoverDisplayState(coverDisplayManager.getCoverDisplayState());

            // 세로 전체화면인 경우에 버튼 disabled
            setExtendDisplayButtonEnabled(!(this instanceof FullPortControlPanelView));
        } else {
            setExtendDisplayButtonVisibility(View.GONE);
        }
    }

    /**
     * These views are used without null checks, so the method is only valid for a layout that
     * contains all of them, which is why init calls it only when portraitMode is set.
     */
    private void updateMediaTypeVisibility() {
        if (MediaUtil.isMediaTypeLive(mediaType)) {
            mBottomChatAndOrientationContainer.setVisibility(VISIBLE);
            mChannelDiv.setVisibility(VISIBLE);
        } else if (MediaUtil.isMediaTypeClip(mediaType)) {
            mOptLockBtn.setVisibility(GONE);
            mBtnOptionTvLink.setVisibility(GONE);
            mBtnOptionTlsHelp.setVisibility(GONE);
        }
    }

    /**
     * Back-key fallback used only by the full-portrait panel: a clip returns to the idle, paused
     * state and shows the panel, while live media asks for the video to be resized back to its
     * normal size.
     */
    private void restoreAfterPopup() {
        if (portraitMode) {
            if (MediaUtil.isMediaTypeClip(mediaType)) {
                cancelDelayedHide();
                changeMode(ControlPanelView.MODE_IDLE);
                setPlayPauseButtonState(false);
                show();
            } else if (MediaUtil.isMediaTypeLive(mediaType)) {
                MediaUtil.requestVideoResizing(getContext(), false); // 원래화면으로 돌아가도록 resize 요청한다.
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogWriter.debug(TAG, "onAttachedToWindow()");

        // Registers under a fixed key that onDetachedFromWindow unregisters, so repeated attach
        // and detach cycles reuse one registration slot.
        if (coverDisplayManager != null) {
            coverDisplayManager.registerCoverDisplayEnabledCallback(
                    "com.evtavik.btvmobile", coverDisplayCallback);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        LogWriter.debug(TAG, "onDetachedFromWindow()");
        // Pending hides are cancelled before detaching, so the posted hide() never runs on a
        // detached view.
        cancelDelayedHide();

        // 커버디스플레이 리스너 해제
        if (coverDisplayManager != null) {
            coverDisplayManager.unregisterCoverDisplayEnabledCallback(
                    "com.evtavik.btvmobile");
        }

        super.onDetachedFromWindow();
    }

    /**
     * Returns true when an open option menu or center list was closed, so the caller can consume
     * the back key; otherwise the full-portrait restore runs and false tells the caller to handle
     * back itself.
     */
    public boolean onBackPressed() {
        boolean dismissed = dismissOpenMenus();

        if (!dismissed) {
            restoreAfterPopup();
        }

        LogWriter.debug(TAG, "onBackPressed() " + dismissed);
        return dismissed;
    }

    /**
     * Central layout switch: stores the mode, lays out that mode's views, then reapplies the lock,
     * because each layout method makes the top and bottom bars visible. Unknown codes are stored
     * but change no views.
     */
    public void changeMode(int mode) {
        LogWriter.debug(TAG, "changeMode() " + mode);

        this.mode = mode;
        switch (mode) {
            case MODE_IDLE:
                showIdleLayout();
                break;
            case MODE_PLAYING:
                showPlayingLayout();
                break;
            case MODE_BLOCKED:
                showBlockedLayout();
                break;
            case MODE_POPUP_STANDBY:
                showPopupStandbyLayout();
                break;
        }

        // setLocked(true) does not call back into changeMode, so this cannot loop.
        if (locked) {
            setLocked(true);
        }

        // The watching count is hidden on each mode change and only comes back through
        // setWatchingCount or setWatchCountVisibility.
        if (mWatchingCountContainer != null) {
            mWatchingCountContainer.setVisibility(GONE);
        }
    }

    /**
     * mode 값을 반환합니다.

     * @return mode 값 반환
     */
    public int getMode() {
        return mode;
    }

    /**
     * Idle hides the top and bottom bars, the lock bar and the series and circle buttons, leaving
     * the panel with no controls showing.
     */
    private void showIdleLayout() {
        LogWriter.debug(TAG, "onIdle()");

        mTopLayout.setVisibility(GONE);
        mTopLayout4Locked.setVisibility(GONE);
        mBottomLayout.setVisibility(GONE);
        mBtnPlayPrev.setVisibility(GONE);
        mBtnPlayNext.setVisibility(GONE);
        setViewVisibility(mCircleButtonsContainer, GONE);
    }

    /**
     * Blocked content keeps the bars and the option button but removes playback controls and every
     * option that needs a playing stream.
     */
    private void showBlockedLayout() {
        LogWriter.debug(TAG, "onBlocked()");

        mTopLayout.setVisibility(VISIBLE);
        mBottomLayout.setVisibility(VISIBLE);
        setViewVisibility(mBtnDefinitionSelect, GONE);

        setViewVisibility(mBtnPopupToggle, GONE);

        mBtnPlayBox.setVisibility(GONE);

        setViewVisibility(mTopMenuLayout, VISIBLE);

        // The recommend button is restored only when unlocked, from the remembered flag.
        if (!(isLocked())) {
            mBottomLayout.setVisibility(VISIBLE);
            setOksusuRecommendButtonVisible(oksusuRecommendVisible);
        }

        mBtnOptionTlsHelp.setVisibility(GONE);
        setViewVisibility(mBtnOptionTvLink, GONE);
        setViewVisibility(mBtnOptionRatio, GONE);
        setViewVisibility(mBtnOptionHelp, GONE);
        setViewVisibility(mBtnSpeedSelect, GONE);
        setViewVisibility(mBtnOption, VISIBLE);
    }

    /**
     * Popup standby records MODE_PLAYING rather than its own code, then shows the popup player
     * without its bottom seek area.
     */
    private void showPopupStandbyLayout() {
        LogWriter.debug(TAG, "onPopupPlayerStandby()");

        mode = MODE_PLAYING;
        setupPopupPlayerUI(true);
        mPopupPlayerBottom.setVisibility(GONE);
    }

    /**
     * Playing mode shows the bars and, when unlocked, the playback controls, then reapplies every
     * remembered option flag so that options hidden by idle or blocked return.
     */
    private void showPlayingLayout() {
        LogWriter.debug(TAG, "onPlaying()");

        // When the popup player is on screen it is reset to its plain playing look, which also
        // hides any popup message.
        if (isPopupPlayerShown()) {
            setupPopupPlayerUI(true);
        }

        mTopLayout.setVisibility(VISIBLE);
        mBottomLayout.setVisibility(VISIBLE);

        if (!(isLocked())) {
            mBottomLayout.setVisibility(VISIBLE);
            mBtnPlayBox.setVisibility(VISIBLE);
            setViewVisibility(mCircleButtonsContainer, VISIBLE);
            setOksusuRecommendButtonVisible(oksusuRecommendVisible);
        }
        // These calls reuse the stored flags, so a button a caller turned off stays off across
        // mode changes.
        setDefinitionSelectVisible(definitionSelectVisible);
        setTvLinkOptionMenuVisible(tvLinkMenuVisible);
        setAspectRatioOptionMenuVisible(aspectRatioMenuVisible);
        if (mBtnOptionHelp != null) {
            mBtnOptionHelp.setVisibility(VISIBLE);
        }
        mCenterSelection.setVisibility(GONE);

        setViewVisibility(mBtnOption, VISIBLE);

        if (MediaUtil.isMediaTypeLive(mediaType)) {
            setViewVisibility(mTopMenuLayout, VISIBLE);
        } else if (MediaUtil.isMediaTypeClip(mediaType)) {
            // Clip은 TV 연동 메뉴를 숨긴다
            setViewVisibility(mBtnOptionTvLink, GONE);
        }

        // Reapplied here because setupTlsFeature shows the toggle only while mode is MODE_PLAYING;
        // for example, a toggle enabled while idle stays hidden until this call.
        setupTlsFeature(tlsEnabled, tlsSelected);
    }

    /**
     * Chat needs device support and live media; the button shows only when requested and the panel
     * is portrait-type or landscape. Hiding passes true to setChattingButtonEffect to stop the
     * blink, and showing reapplies the last selection.
     */
    public void setChattingButtonVisible(boolean isVisible) {
        if (Btvmobile.isChattingSupported()
                && MediaUtil.isMediaTypeLive(mediaType)) {
            if (mBtnChat != null) {
                if (isVisible && (portraitMode || orientation == Configuration.ORIENTATION_LANDSCAPE)) {
                    mBtnChat.setVisibility(VISIBLE);
                } else {
                    mBtnChat.setVisibility(GONE);
                }
                setChattingButtonEffect(isVisible ? chattingSelected : true);
            }
        } else {
            LogWriter.warn(TAG, "chatting feature is NOT supported on this device.");
            setViewVisibility(mBtnChat, GONE);
        }
    }

    public void setChannelName(CharSequence name) {
        channelName = name;

        if (name != null && mTvChannelName != null) {
            mTvChannelName.setText(name);
        }
    }

    public void setContentName(CharSequence name) {
        LogWriter.debug(TAG, "setContentName() " + name);
        contentName = name;

        if (name != null && mTvContentName != null) {
            mTvContentName.setText(name);
        }
    }

    /**
     * The container is made visible before parsing, so a non-numeric value still shows it with the
     * previous text.
     */
    public void setWatchingCount(String watchingCount) {

        if (mWatchingCountContainer != null
                && mWatchingCountContainer.getVisibility() != VISIBLE) {
            mWatchingCountContainer.setVisibility(VISIBLE);
        }

        try {
            int orgCount = Integer.parseInt(watchingCount);
            NumberFormat formatter = new DecimalFormat("#,###");

            // Counts are grouped by thousands and capped: "12345" becomes "12,345", while
            // "1234567" exceeds 999999 and becomes "999,999+".
            String changeCount = orgCount > 999999 ? "999,999+" : formatter.format(orgCount);
            mWatchingCountText.setText(changeCount);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void setWatchCountVisibility(boolean isVisible) {
        if (mWatchingCountContainer != null) {
            mWatchingCountContainer.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    /**
     * Stores the TLS flags and shows the toggle only when enabled and mode is MODE_PLAYING;
     * otherwise the flags are kept for showPlayingLayout and setLocked to apply later. The TLS
     * help button is always hidden here.
     */
    public void setupTlsFeature(boolean enabled, boolean selected) {
        LogWriter.debug(TAG, "setupTlsFeature() " + enabled + ", " + selected);

        int visibility = (enabled && mode == MODE_PLAYING) ? VISIBLE : GONE;

        if (mBtnTlsToggle != null) {
            mBtnTlsToggle.setVisibility(visibility);
            mBtnTlsToggle.setSelected(selected);
        }

        final boolean showFunctionToggle = (mBtnTlsToggle != null && mBtnTlsToggle.isSelected());
        mBtnOptionTlsHelp.setVisibility(GONE);

        // Stored last so that callers like Builder.create and hideCenterSelection see the values
        // passed in, whatever the current mode.
        tlsEnabled = enabled;
        tlsSelected = selected;
    }

    public void setDownloadIconVisible(boolean visible) {
        LogWriter.debug(TAG, "setDownloadIconVisible() " + visible);

        int visibility = visible ? View.VISIBLE : View.GONE;
        mDownloadIcon.setVisibility(visibility);
    }

    /**
     * Below API level 11 the call is ignored entirely, including the stored flag, which keeps the
     * button hidden as init leaves it.
     */
    public void setPopupPlayerIconVisible(boolean show) {

        if (Build.VERSION.SDK_INT < 11) {
            return;
        }

        popupPlayerIconVisible = show;

        int visibility = show ? VISIBLE : GONE;
        LogWriter.debug(TAG, "setPopupPlayerIconVisible() " + visibility);

        setViewVisibility(mBtnPopupToggle, visibility);
    }

    /**
     * Selected means the chat is open: any pending blink restart is removed and the animation
     * stopped. Unselected starts the blink, but only on a visible button, while the stored flag is
     * updated either way.
     */
    public void setChattingButtonEffect(boolean selected) {
        LogWriter.debug(TAG, "setChattingButtonEffect() " + selected);

        if (mBtnChat != null) {
            if (selected) {
                mBtnChat.setSelected(true);
                mBtnChat.removeCallbacks(chatButtonBlinkRunnable);
                mBtnChat.clearAnimation();
                // Re-setting the current visibility and requesting layout redraws the button once
                // the cleared animation no longer alters it.
                mBtnChat.setVisibility(mBtnChat.getVisibility());
                mBtnChat.requestLayout();
            } else {
                if (mBtnChat.getVisibility() == VISIBLE) {
                    Animation anim = getChatButtonAnimation();
                    mBtnChat.startAnimation(anim);
                    mBtnChat.setSelected(false);
                } else {
                    LogWriter.debug(TAG, "chatting button's visibility is not visible. ignore this call.");
                }
            }
        }

        chattingSelected = selected;
    }

    // 이전화/다음화 버튼 표시 설정
    public void setupSeriesUI(int visibility) {
        // Both series buttons move together, and nothing changes unless both are in the layout.
        if (mBtnPlayPrev != null && mBtnPlayNext != null) {
            mBtnPlayPrev.setVisibility(visibility);
            mBtnPlayNext.setVisibility(visibility);
        }
    }

    /**
     * The popup seek area shows only for non-live media with seeking allowed; live media never
     * shows it.
     */
    public void setupPopupPlayerBottomLayout(boolean isSeekBarEnable) {
        LogWriter.debug(TAG, "setupPopupPlayerBottomLayout() " + isSeekBarEnable);

        mPopupPlayerBottom.setVisibility((MediaUtil.isMediaTypeLive(mediaType) || !isSeekBarEnable)
                ? View.GONE : View.VISIBLE);
    }

    /**
     * Replaces the popup player's playback view with a message for the given state. mode is set to
     * idle, or blocked for adult authentication, without running changeMode, so the main layout is
     * left as it was.
     */
    public void changePopupPlayerStateUI(PopupPlayerService.PlayerState state) {
        LogWriter.debug(TAG, "changePopupPlayerStateUI() " + state);

        mode = ControlPanelView.MODE_IDLE;
        mPopupPlayerMsgRefresh.setVisibility(GONE);
        mPopupPlayerMsgBtn.setVisibility(GONE);

        popupPlayerState = state;

        switch (state) {
            case POPUP_PLAYER_STATE_PREVIEW:
                mPopupPlayerMsgTxt.setText(getContext().getString(R.string.popupplay_preview));
                break;
            case POPUP_PLAYER_STATE_COMPLETION:
                mPopupPlayerMsgTxt.setText(getContext().getString(R.string.popupplay_play_complete));
                break;
            case POPUP_PLAYER_STATE_ERROR:
                mPopupPlayerMsgTxt.setText(getContext().getString(R.string.popupplay_refresh));
                mPopupPlayerMsgRefresh.setVisibility(GONE);
                break;
            case POPUP_PLAYER_STATE_DUPLICATE:
                // Fixed message for playback refused because the same account is streaming on
                // another device, followed by the confirm button text.
                mPopupPlayerMsgTxt.setText("동일한 아이디로\n다른 기기에서\n스트리밍중이므로,\n현재 기기에서\n재생이 불가합니다.");
                mPopupPlayerMsgTxt.append("\n");
                mPopupPlayerMsgTxt.append(getContext().getString(R.string.popupplay_confirm_btn));
                break;
            case POPUP_PLAYER_STATE_ADULT_AUTH:
                mode = MODE_BLOCKED;
                mPopupPlayerMsgTxt.setText(getContext().getString(R.string.popupplay_need_adult_auth));
                mPopupPlayerMsgTxt.append("\n");
                mPopupPlayerMsgTxt.append(getContext().getString(R.string.popupplay_auth_btn));
                break;
        }

        // Back and close stay reachable under every message, while seeking and the playback button
        // are hidden; the text set above also keeps setPlayPauseButtonVisibility from reshowing
        // the playback button.
        mPopupPlayerBackBtn.setVisibility(VISIBLE);
        mPopupPlayerCloseBtn.setVisibility(VISIBLE);
        mPopupPlayerMsgContainer.setVisibility(VISIBLE);
        mPopupPlayerBottom.setVisibility(GONE);
        mPopupPlayerPlaybackBtn.setVisibility(GONE);
    }

    /**
     * Built once and reused. One run fades from opaque to clear over 500 ms and back (repeat count
     * 1, reverse), taking 1000 ms. The end listener reposts the runnable after 500 ms, so an
     * unselected chat button blinks once every 1.5 seconds.
     */
    private Animation getChatButtonAnimation() {
        if (chatButtonAnimation == null) {
            chatButtonAnimation = new AlphaAnimation(1.0f, 0.0f);
            chatButtonAnimation.setDuration(500);
            chatButtonAnimation.setInterpolator(new LinearInterpolator());
            chatButtonAnimation.setRepeatCount(1);
            chatButtonAnimation.setRepeatMode(Animation.REVERSE);

            chatButtonBlinkRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mBtnChat != null) {
                        mBtnChat.startAnimation(chatButtonAnimation);
                    }
                }
            };

            // when finishing the animation, let the animation run again.
            chatButtonAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    LogWriter.debug(TAG, "onAnimationEnd()");

                    // The selected check ends the loop: setChattingButtonEffect(true) selects the
                    // button and removes any pending restart.
                    if (mBtnChat != null && !mBtnChat.isSelected()) {
                        mBtnChat.postDelayed(chatButtonBlinkRunnable, 500);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    LogWriter.debug(TAG, "onAnimationRepeat()");
                }
            });
        }

        return chatButtonAnimation;
    }

    /**
     * The loop button's selected state mirrors the stored series playback preference each time the
     * button is shown.
     */
    public void setLoopButtonVisible(boolean visible) {
        if (mBtnLoop != null) {
            final int visibility = visible ? VISIBLE : GONE;
            mBtnLoop.setVisibility(visibility);

            final boolean selected = (boolean) MTVUtils.getSharedPreferencesForVirgin(getContext(), "BOOLEAN_SERIES_PLAYBACK");
            mBtnLoop.setSelected(selected);
        }
    }

    public void setEPGRefreshButtonVisible(boolean visible) {
        if (mBtnEPGRefresh != null) {
            mBtnEPGRefresh.setVisibility(visible ? VISIBLE : GONE);
        }
        epgRefreshVisible = visible;
    }

    public void setShareButtonVisible(boolean visible) {
        setViewVisibility(mBtnShare, visible ? VISIBLE : GONE);
        shareButtonVisible = visible;
    }

    /**
     * The flag is stored before the view changes, so showPlayingLayout reapplies the same value.
     */
    public void setDefinitionSelectVisible(boolean visible) {
        LogWriter.debug(TAG, "setDefinitionSelectVisible() " + visible);
        definitionSelectVisible = visible;

        setViewVisibility(mBtnDefinitionSelect, visible ? VISIBLE : GONE);
    }

    /**
     * Maps a definition code to the button image; code 3 uses a different image for live media
     * than for other media. An unknown code leaves res at 0, and setBackgroundResource(0) removes
     * the background.
     */
    public void setSelectedDefinition(int definition) {
        LogWriter.debug(TAG, "setSelectedDefinition() " + definition);

        int res = 0;
        switch (definition) {
            case 0:
                res = R.drawable.btn_player_definition_select_sd;
                break;
            case 1:
                res = R.drawable.btn_player_definition_select_auto;
                break;
            case 2:
                res = R.drawable.btn_player_definition_select_hd;
                break;
            case 3:
                if (MediaUtil.isMediaTypeLive(mediaType)) {
                    res = R.drawable.btn_player_definition_select_fhd;
                } else {
                    res = R.drawable.btn_player_definition_select_fhd_2;
                }
                break;
            case 4:
                res = R.drawable.btn_player_definition_select_uhd;
                break;
        }

        if (mBtnDefinitionSelect != null) {
            mBtnDefinitionSelect.setBackgroundResource(res);
        }

        selectedDefinition = definition;
    }

    public void setTvLinkOptionMenuVisible(boolean visible) {
        LogWriter.debug(TAG, "setTvLinkOptionMenuVisible() " + visible);

        tvLinkMenuVisible = visible;
        mBtnOptionTvLink.setVisibility(visible ? VISIBLE : GONE);

    }

    /**
     * The landscape choice is simple: portrait orientation hides the ratio button and other
     * orientations follow visible. In the full-portrait panel the argument is ignored and the
     * button shows for any media type other than clip; for example, live media in that panel shows
     * it even after setAspectRatioOptionMenuVisible(false).
     */
    public void setAspectRatioOptionMenuVisible(boolean visible) {
        LogWriter.debug(TAG, "setAspectRatioOptionMenuVisible() " + visible);

        aspectRatioMenuVisible = visible;
        boolean show;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            show = false;
        } else {
            show = visible;
        }
        if (portraitMode) {
            show = !("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP".equals(mediaType));
        }
        if (mBtnOptionRatio != null) {
            mBtnOptionRatio.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void setOksusuRecommendButtonVisible(boolean visible) {
        LogWriter.debug(TAG, "setOksusuRecommendButtonVisible() " + visible);
        oksusuRecommendVisible = visible;
        if (mBtnOksusuRecomm != null) {
            mBtnOksusuRecomm.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * The speed is stored even without a speed button, so the center list still marks the right
     * entry; a code outside the five known ones clears the button's background.
     */
    public void setSelectedPlaySpeed(int speed) {
        LogWriter.debug(TAG, "setSelectedPlaySpeed() " + speed);

        playSpeed = speed;

        if (mBtnSpeedSelect != null) {
            int res = 0;
            switch (speed) {
                case 80:
                    res = R.drawable.btn_player_speed_select_08;
                    break;
                case 100:
                    res = R.drawable.btn_player_speed_select_10;
                    break;
                case 120:
                    res = R.drawable.btn_player_speed_select_12;
                    break;
                case 150:
                    res = R.drawable.btn_player_speed_select_15;
                    break;
                case 200:
                    res = R.drawable.btn_player_speed_select_20;
                    break;
            }
            mBtnSpeedSelect.setBackgroundResource(res);
        }

    }

    public void setSelectedAspectRatio(int ratio) {
        aspectRatio = ratio;
    }

    /**
     * Null or empty text hides the function label; the value is stored first so Builder.create can
     * copy it even when the label is absent.
     */
    public void setFunctionText(CharSequence text) {
        functionText = text;

        if (mTvFunc == null) {
            return;
        }

        if (!TextUtils.isEmpty(text)) {
            mTvFunc.setVisibility(VISIBLE);
            mTvFunc.setText(text);
        } else {
            mTvFunc.setVisibility(GONE);
        }
    }

    /**
     * The main button shows the pause image while playing and the play image while paused. The
     * popup button is updated only while the app reports popup play.
     */
    public void setPlayPauseButtonState(boolean isPlay) {
        LogWriter.debug(TAG, "setPlayPauseButtonState() " + isPlay);

        mBtnPlayPause.setSelected(isPlay);
        mBtnPlayPause.setBackgroundResource(isPlay ? R.drawable.btn_player_pause_selector
                : R.drawable.btn_player_play_selector);
        if (Btvmobile.getInstance().isPopupPlay() && mPopupPlayerPlaybackBtn != null) {
            int res = isPlay ? R.drawable.btn_floating_player_pause_selector
                    : R.drawable.btn_floating_player_play_selector;
            mPopupPlayerPlaybackBtn.setBackgroundResource(res);
        }
    }

    /**
     * A request to show the playback controls is refused while blocked, locked or while the center
     * list is open, because those states keep the controls hidden; hiding is always allowed.
     */
    public void setPlayPauseButtonVisibility(int visibility) {
        LogWriter.debug(TAG, "setPlayPauseButtonVisibility() " + visibility);

        if ((mode == MODE_BLOCKED || isLocked() || isCenterSelectionShown())
                && visibility == VISIBLE) {
            LogWriter.warn(TAG, "setPlayPauseButtonVisibility() "
                    + "showing is prevented in state of blocked.");
            return;
        }

        if (mBtnPlayBox != null) {
            mBtnPlayBox.setVisibility(visibility);
        }

        // While a popup message holds any text the popup playback button is left alone, so the
        // message screen set by changePopupPlayerStateUI keeps it hidden.
        if (mPopupPlayerPlaybackBtn != null) {
            if (mPopupPlayerMsgTxt != null && mPopupPlayerMsgTxt.getText().length() > 0) {
                return;
            }
            mPopupPlayerPlaybackBtn.setVisibility(visibility);
        }
    }

    /**
     * Non-live media format both values as media positions after narrowing to int, while live
     * media format them as clock times. The seek range is their difference; for example, 0 and
     * 3600000 give a maximum of 3600000.
     */
    public void setStartAndEndTime(long startTime, long endTime) {
        LogWriter.debug(TAG, "setStartAndEndTime() " + startTime + ", " + endTime);

        final String start, end;
        if (!(MediaUtil.isMediaTypeLive(mediaType))) {
            start = MediaUtil.getFormattedVODTimeString((int) startTime);
            end = MediaUtil.getFormattedVODTimeString((int) endTime);
        } else {
            start = DateTimeUtils.getSingleTimeForLive(startTime);
            end = DateTimeUtils.getSingleTimeForLive(endTime);
        }
        if (mTvStartTime != null) {
            mTvStartTime.setText(start);
        }
        if (mTvEndTime != null) {
            mTvEndTime.setText(end);
        }
        // Both bars use the same range, so setProgress can write one value to each.
        mSeekBar.setMax((int) (endTime - startTime));

        if (mPopupPlayerSeekBar != null) {
            if (mPopupPlayerStartTime != null && mPopupPlayerEndTime != null) {
                mPopupPlayerStartTime.setText(start);
                mPopupPlayerEndTime.setText(end);
                mPopupPlayerSeekBar.setMax((int) (endTime - startTime));
            }
        }

        // Kept only so Builder.create can copy the range into a replacement panel.
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Writes both bars so the popup and full layouts stay in step; getProgress reads only the main
     * bar.
     */
    @Override
    public void setProgress(int progress) {
        mSeekBar.setProgress(progress);

        if (mPopupPlayerSeekBar != null) {
            mPopupPlayerSeekBar.setProgress(progress);
        }
    }

    @Override
    public int getProgress() {
        return mSeekBar.getProgress();
    }

    /**
     * Unlike setStartAndEndTime, this changes only the main bar's range, not the popup bar's.
     */
    @Override
    public void setSeekBarMax(int maxMillis) {
        LogWriter.debug(TAG, "setSeekBarMax() " + maxMillis);
        if (null != mSeekBar) {
            mSeekBar.setMax(maxMillis);
        }
    }

    @Override
    public int getSeekBarMax() {

        return mSeekBar.getMax();
    }

    @Override
    public void setSeekBarMarks(List<ControlPanelSeekBar.SeekBarMark> marks) {
        LogWriter.debug(TAG, "setSeekBarMarks()");
        if (null != mSeekBar) {
            mSeekBar.setMarks(marks);
        }
    }

    /**
     * Buffered progress, mirrored to the popup bar like the main progress.
     */
    public void setSecondaryProgress(int progress) {
        mSeekBar.setSecondaryProgress(progress);

        if (mPopupPlayerSeekBar != null) {
            mPopupPlayerSeekBar.setSecondaryProgress(progress);
        }
    }

    /**
     * When the center list is open, this closes it instead of toggling the option menu. Closing
     * the menu restarts the five second auto-hide, while opening it cancels any pending hide so
     * the menu stays up.
     */
    public void toggleOptionMenuVisibility() { // 옵션화면
        LogWriter.debug(TAG, "toggleOptionMenuVisibility()");

        if (isCenterSelectionShown()) {
            hideCenterSelection();
            return;
        }

        boolean bIsOptionMenuShown = mOptionMenu.isShown();
        int iVisibility;
        if (bIsOptionMenuShown) {
            iVisibility = GONE;
        } else {
            iVisibility = VISIBLE;
        }
        mOptionMenu.setVisibility(iVisibility);
        if (mOptionMenuContainer != null) {
            mOptionMenuContainer.setVisibility(iVisibility);
        }

        // The tested value is the menu's state before the toggle, so true here means the menu was
        // just closed.
        if (bIsOptionMenuShown) {
            show(5000);
        } else {
            cancelDelayedHide();
        }

        if (panelEventListener != null) {
            panelEventListener.onOptionMenuVisibilityChanged(!bIsOptionMenuShown);
        }
    }

    /**
     * Locking shows only the lock bar and hides the other control groups. Unlocking shows them
     * again and reruns changeMode so the current mode can re-hide whatever it does not use.
     */
    public void setLocked(boolean lock) {
        LogWriter.debug(TAG, "setLocked() " + lock);

        final int topVisibility = lock ? VISIBLE : GONE;
        final int visibility = lock ? GONE : VISIBLE;
        mTopLayout4Locked.setVisibility(topVisibility);
        mTopLayout.setVisibility(visibility);
        mBottomLayout.setVisibility(visibility);
        mBtnPlayBox.setVisibility(visibility);
        setViewVisibility(mCircleButtonsContainer, visibility);
        setViewVisibility(mTimeShiftEventRecyclerView, visibility);
        setViewVisibility(mTimemachineBottomBG, visibility);

        // Set before changeMode runs, so changeMode sees the lock already released and does not
        // call setLocked(true) again.
        locked = lock;

        if (lock) {
            setViewVisibility(mBtnTlsToggle, GONE);
        } else {
            // The TLS toggle returns only if TLS was enabled; changeMode then applies the mode
            // rule through setupTlsFeature.
            if (tlsEnabled) {
                setViewVisibility(mBtnTlsToggle, VISIBLE);
            }
            changeMode(mode);
        }
    }

    /**
     * Multi-view buttons can only be shown or hidden on API level 23 (M) and above; on older
     * devices their layout state is left unchanged.
     */
    public void setMultiViewButtonVisibility(boolean isVisible) {
        if (mBtnMultiView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mBtnMultiView.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    public void setTileMultiViewButtonVisibility(boolean isVisible) {
        if (mBtnTileMultiView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mBtnTileMultiView.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    /**
     * The error log also fires when the layout has no time-shift button, not only on older API
     * levels.
     */
    public void setTimeShiftButtonVisibility(boolean isVisible) {
        LogWriter.debug(TAG, "setTimeShiftButtonVisibility() " + isVisible);

        if (mBtnTimeShift != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mBtnTimeShift.setVisibility(isVisible ? VISIBLE : GONE);
        } else {
            LogWriter.error(TAG, "setTimeShiftButtonVisibility() api level is low...");
        }
    }

    @Override
    public void setTimeShiftMomentText(String text) {
        LogWriter.debug(TAG, "setTimeShiftMoment() " + text);

        if (mTvPrevTime != null) {
            mTvPrevTime.setText(text);
        }
    }

    @Override
    public void setTimeShiftMaximumText(String text) {
        LogWriter.debug(TAG, "setTimeShiftMaximumText() " + text);

        if (mTvPrevTimeMax != null) {
            mTvPrevTimeMax.setText(text);
        }
    }

    /**
     * Rebuilds the time-shift event list and the seek bar marks from the timeline entries; nothing
     * changes when the list view or the live program is missing.
     */
    @Override
    public void setTimeShiftEventList(ResponseNSMXPG_119 timeshiftEvent, LiveProgram liveProgram) {
        LogWriter.debug(TAG, "setTimeShiftEventList()");

        if (mTimeShiftEventRecyclerView == null || liveProgram == null) {
            return;
        }

        TimeShiftEventRecyclerView.TimeShiftEventAdapter adapter = mTimeShiftEventRecyclerView.getAdapter();
        adapter.clear();

        List<ControlPanelSeekBar.SeekBarMark> seekBarMarks = null;
        // With no timeline, the cleared list is redrawn empty and seekBarMarks stays null, which
        // is passed on to setSeekBarMarks.
        if (null != timeshiftEvent && null != timeshiftEvent.kboTimeLine) {

            if (!(timeshiftEvent.kboTimeLine.isEmpty())) {
                // marker 생성 변수선언
                seekBarMarks = new ArrayList<>();
                ControlPanelSeekBar.SeekBarMark seekBarMark = null;

                // Timeline times are parsed as compact year-to-second strings in the device's
                // default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

                ResponseNSMXPG_119.KboTimeLine kboTimeLine = null;

                for (int i = 0, size = timeshiftEvent.kboTimeLine.size(); i < size; i++) {
                    kboTimeLine = timeshiftEvent.kboTimeLine.get(i);

                    // 처음 한번만 헤더 item 생성하도록 함
                    if (i == 0) {
                        // The first entry also provides a header row of the two team names, so a
                        // list of n entries holds n + 1 items.
                        TimeShiftEventRecyclerView.TimeShiftEventItem headerItem
                                = new TimeShiftEventRecyclerView.TimeShiftEventItem();
                        headerItem.viewType = 0;
                        headerItem.contentText = kboTimeLine.awayTeamName + " : " + kboTimeLine.homeTeamName;
                        adapter.addItem(headerItem);
                    }

                    TimeShiftEventRecyclerView.TimeShiftEventItem item
                            = new TimeShiftEventRecyclerView.TimeShiftEventItem();
                    // viewType 1 is an event row, as opposed to the header row's 0.
                    item.viewType = 1;

                    item.contentText = kboTimeLine.awayTeamScore + " : " + kboTimeLine.homeTeamScore;
                    item.inningText = kboTimeLine.inning + "회" + kboTimeLine.btop;

                    // A string that fails to parse leaves the event's momentTime at 0.
                    long tempTime = 0;
                    try {
                        tempTime = sdf.parse(kboTimeLine.inputTime).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                        // 파싱 실패시 item.momentTime 0값 유지
                    }

                    item.momentTime = tempTime;

                    adapter.addItem(item);

                    // marker 생성
                    seekBarMark = new ControlPanelSeekBar.SeekBarMark();
                    seekBarMark.width = MTVUtils.changeDP2Pixel(getContext(), 5);
                    // Each mark's position is the event time minus the live program's start time,
                    // so marks are measured from the program start.
                    seekBarMark.position = (int) (item.momentTime - liveProgram.getStartTime());
                    seekBarMarks.add(seekBarMark);
                }
            }
        }

        // A single redraw after all items are added, then the marks are handed to the seek bar.
        adapter.notifyDataSetChanged();
        setSeekBarMarks(seekBarMarks);
    }

    // 5GX MAX UI 컨트롤
    public void set5GXMaxUiVisibility(int visibility) {
        // The main button and its help entry always share one visibility value.
        if (mBtn5GXMax != null) {
            mBtn5GXMax.setVisibility(visibility);
        }
        if (mBtnOption5GMaxHelp != null) {
            mBtnOption5GMaxHelp.setVisibility(visibility);
        }
    }

    /**
     * A layout without the button reports GONE.
     */
    public int get5GXMaxUiVisibility() {
        if (mBtn5GXMax != null) {
            return mBtn5GXMax.getVisibility();
        }

        return GONE;
    }

    public void setUWVModeChangeVisibility(int visibility) {
        if (mBtnUWV != null) {
            mBtnUWV.setVisibility(visibility);
        }
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isSeekBarDragging() {
        return seekBarDragging;
    }

    /**
     * An already visible panel returns at once, and any delayed hide already posted stays pending.
     * The listener hears before and after the change, and a watching count hidden by hide() as
     * INVISIBLE comes back.
     */
    @Override
    public void show() {
        LogWriter.debug(TAG, "show()");
        if (getVisibility() == View.VISIBLE) {
            return;
        }

        // Cancelled before showing so that an earlier hide countdown cannot close the panel just
        // opened.
        cancelDelayedHide();

        if (panelEventListener != null) {
            panelEventListener.onBeforeControlPanelViewVisibilityChange(View.VISIBLE, mode);
        }

        setVisibility(VISIBLE);

        if (panelEventListener != null) {
            panelEventListener.onControlPanelViewVisibilityChanged(View.VISIBLE, mode);
        }

        // Only INVISIBLE is restored; a count turned GONE by a mode change or
        // setWatchCountVisibility stays hidden.
        if (mWatchingCountContainer != null &&
                mWatchingCountContainer.getVisibility() == INVISIBLE) {
            mWatchingCountContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows the panel, then schedules a hide after millis milliseconds; callers use 5000.
     */
    @Override
    public void show(long millis) {
        show();
        hideDelayedTime(millis);
    }

    /**
     * Closes the panel with any open center list and option menu. The listener is told before and
     * after the change.
     */
    public void hide() {
        LogWriter.debug(TAG, "hide()");

        if (panelEventListener != null) {
            panelEventListener.onBeforeControlPanelViewVisibilityChange(View.GONE, mode);
        }

        cancelDelayedHide();
        if (isCenterSelectionShown()) {
            hideCenterSelection();
        }

        setVisibility(GONE);
        mOptionMenu.setVisibility(GONE);
        // Hiding also forgets the popup message state, so isPopupAdultAuthShown reports false
        // until the state is set again.
        popupPlayerState = PopupPlayerService.PlayerState.POPUP_PLAYER_STATE_NONE;
        if (mOptionMenuContainer != null) {
            mOptionMenuContainer.setVisibility(GONE);
        }

        // The count is set to INVISIBLE rather than GONE so show() can tell it apart from a count
        // turned off on purpose.
        if (mWatchingCountContainer != null &&
                mWatchingCountContainer.getVisibility() == VISIBLE) {
            mWatchingCountContainer.setVisibility(INVISIBLE);
        }

        if (panelEventListener != null) {
            panelEventListener.onControlPanelViewVisibilityChanged(View.GONE, mode);
        }
    }

    /**
     * Posts a hide only when the panel is visible now and returns whether it did. Earlier posted
     * hides are not cancelled, so with several pending the earliest one wins.
     */
    public boolean hideDelayedTime(long millis) {
        LogWriter.debug(TAG, "hideDelayedTime()");
        final boolean wasVisible = getVisibility() == View.VISIBLE;

        if (wasVisible) { // 현재보였으면 -> 숨긴다
            hideHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogWriter.debug(TAG, "do delayed hide!");
                    hide();
                }
            }, millis);
        }
        return wasVisible;
    }

    /**
     * Removes every pending hide, since hideHandler carries nothing else.
     */
    public void cancelDelayedHide() {
        LogWriter.debug(TAG, "cancelDelayedHide()");
        hideHandler.removeCallbacksAndMessages(null);
    }

    public boolean isPopupPlayerMsgShown() {
        return mPopupPlayerMsgContainer != null
                && mPopupPlayerMsgContainer.getVisibility() == VISIBLE;
    }

    public boolean isOptionMenuShown() {
        return mOptionMenu.isShown();
    }

    /**
     * Fills the center list with the offered definition codes in the given order and marks the
     * current one. Codes outside 0 to 4 are skipped, and a null list leaves the panel unchanged.
     */
    public void showCenterSelection4Definition(List<Integer> definitions) {
        LogWriter.debug(TAG, "showCenterSelection4Definition()");

        if (definitions == null) {
            LogWriter.error(TAG, "showCenterSelection4Definition() parameter is null.");
            return;
        }

        CenterSelectionRecyclerView.SelectionAdapter adapter = mCenterSelection.getRecyclerView().getAdapter();
        adapter.clear();

        CenterSelectionRecyclerView.PlaybackOption item;
        for (int definition : definitions) {
            item = null;

            if (definition == 1) {
                item = CenterSelectionRecyclerView.PlaybackOption.DEFINITION_AUTO;
            } else if (definition == 0) {
                item = CenterSelectionRecyclerView.PlaybackOption.DEFINITION_SD;
            } else if (definition == 2) {
                item = CenterSelectionRecyclerView.PlaybackOption.DEFINITION_HD;
            } else if (definition == 3) {

                if (MediaUtil.isMediaTypeLive(mediaType)) {
                    item = CenterSelectionRecyclerView.PlaybackOption.DEFINITION_FHD;
                } else {
                    item = CenterSelectionRecyclerView.PlaybackOption.DEFINITION_FHD2;
                }

            } else if (definition == 4) {
                item = CenterSelectionRecyclerView.PlaybackOption.DEFINITION_UHD;
            }

            // The options are enum constants, so isSelected is written on a shared instance; each
            // rebuild of the list sets it again.
            if (item != null) {
                item.isSelected = (definition == selectedDefinition);
                adapter.addItem(item);
            }
        }
        adapter.notifyDataSetChanged();

        showCenterSelectionPanel();
    }

    /**
     * The speed list is fixed at five entries, marking the one equal to playSpeed; a stored value
     * outside the five marks none.
     */
    public void showCenterSelection4PlaySpeed() {
        LogWriter.debug(TAG, "showCenterSelection4PlaySpeed()");

        CenterSelectionRecyclerView.SelectionAdapter adapter = mCenterSelection.getRecyclerView().getAdapter();
        adapter.clear();

        CenterSelectionRecyclerView.PlaybackOption item;

        item = CenterSelectionRecyclerView.PlaybackOption.SPEED_08;
        item.isSelected = (playSpeed == 80);
        adapter.addItem(item);

        item = CenterSelectionRecyclerView.PlaybackOption.SPEED_10;
        item.isSelected = (playSpeed == 100);
        adapter.addItem(item);

        item = CenterSelectionRecyclerView.PlaybackOption.SPEED_12;
        item.isSelected = (playSpeed == 120);
        adapter.addItem(item);

        item = CenterSelectionRecyclerView.PlaybackOption.SPEED_15;
        item.isSelected = (playSpeed == 150);
        adapter.addItem(item);

        item = CenterSelectionRecyclerView.PlaybackOption.SPEED_20;
        item.isSelected = (playSpeed == 200);
        adapter.addItem(item);

        adapter.notifyDataSetChanged();

        showCenterSelectionPanel();
    }

    /**
     * Lists the three ratio choices, marking the one equal to aspectRatio (0, 1 or 2).
     */
    public void showCenterSelection4AspectRatio() {
        CenterSelectionRecyclerView.SelectionAdapter adapter = mCenterSelection.getRecyclerView().getAdapter();
        adapter.clear();

        CenterSelectionRecyclerView.PlaybackOption item;

        item = CenterSelectionRecyclerView.PlaybackOption.RATIO_ORIGINAL;
        item.isSelected = (aspectRatio == 0);
        adapter.addItem(item);

        item = CenterSelectionRecyclerView.PlaybackOption.RATIO_FULLSCREEN;
        item.isSelected = (aspectRatio == 1);
        adapter.addItem(item);

        item = CenterSelectionRecyclerView.PlaybackOption.RATIO_FIT_TO_SCREEN;
        item.isSelected = (aspectRatio == 2);
        adapter.addItem(item);

        adapter.notifyDataSetChanged();

        showCenterSelectionPanel();
    }

    /**
     * Order matters: closing the option menu through the toggle schedules a five second hide, and
     * the cancelDelayedHide below removes it so the list stays open. Play controls and the TLS
     * toggle are hidden under the list.
     */
    private void showCenterSelectionPanel() {
        LogWriter.debug(TAG, "showCenterSelection()");

        if (isOptionMenuShown()) {
            toggleOptionMenuVisibility();
        }

        mCenterSelection.setVisibility(VISIBLE);
        mCenterSelectionDimmedCover.setVisibility(VISIBLE);
        mBtnPlayBox.setVisibility(GONE);

        setViewVisibility(mBtnTlsToggle, GONE);

        cancelDelayedHide();

        if (panelEventListener != null) {
            panelEventListener.onCenterSelectionVisibilityChanged(true);
        }
    }

    /**
     * Closes the list, empties its adapter, brings back the play controls and restores the TLS
     * toggle if enabled, then restarts the five second auto-hide.
     */
    public void hideCenterSelection() {
        LogWriter.debug(TAG, "hideCenterSelection()");

        mCenterSelectionDimmedCover.setVisibility(GONE);
        mCenterSelection.setVisibility(GONE);
        // clear() returns the adapter, which allows the notify call to be chained.
        mCenterSelection.getRecyclerView().getAdapter().clear().notifyDataSetChanged();
        mBtnPlayBox.setVisibility(VISIBLE);

        if (tlsEnabled) {
            setViewVisibility(mBtnTlsToggle, VISIBLE);
        }

        if (panelEventListener != null) {
            panelEventListener.onCenterSelectionVisibilityChanged(false);
        }

        show(5000);
    }

    public boolean isCenterSelectionShown() {
        return mCenterSelection.isShown();
    }

    /**
     * Switches between the full control layout and the popup player layout. It always shows the
     * popup playback button and hides the popup message, and it enables popup seeking for non-live
     * media.
     */
    public void setupPopupPlayerUI(boolean isVisible) {
        LogWriter.debug(TAG, "setupPopupPlayerUI() " + isVisible);

        mTotalContainer.setVisibility(isVisible ? GONE : VISIBLE);
        mPopupPlayerContainer.setVisibility(isVisible ? VISIBLE : GONE);
        mPopupPlayerPlaybackBtn.setVisibility(VISIBLE);
        mPopupPlayerMsgContainer.setVisibility(GONE);

        if (!(MediaUtil.isMediaTypeLive(mediaType))) {
            // SeekBar의 Touch 여부 설정
            mPopupPlayerSeekBar.setTouchEnabled(true);
        }
    }

    public boolean isPopupPlayerShown() {
        return mPopupPlayerContainer != null && mPopupPlayerContainer.getVisibility() == VISIBLE;
    }

    @Optional
    @OnClick(R.id.btn_epg_refresh)
    void onEPGRefreshClick() {
        LogWriter.debug(TAG, "onEPGRefreshClick()");

        if (panelEventListener != null) {
            panelEventListener.onEPGRefreshClick();
        }
    }

    /**
     * Only reports the tap; the listener decides whether to open the definition list with
     * showCenterSelection4Definition.
     */
    @SuppressWarnings("unused")
    @Optional
    @OnClick(R.id.btn_definition_select)
    void onDefinitionSelectClick() {
        LogWriter.debug(TAG, "onDefinitionSelectClick()");
        dismissOpenMenus();
        if (panelEventListener != null) {
            panelEventListener.onDefinitionSelectClick();
        }
        GaHelper.event(playerUiType, GaNames.EventAction.resolution);
    }

    /**
     * Unlike the definition button, this opens the speed list itself, after telling the listener.
     */
    @SuppressWarnings("unused")
    @Optional
    @OnClick(R.id.btn_speed_select)
    void onSpeedSelectClick() {
        LogWriter.debug(TAG, "onSpeedSelectClick()");
        dismissOpenMenus();
        if (panelEventListener != null) {
            panelEventListener.onSpeedSelectClick();
        }
        showCenterSelection4PlaySpeed();
    }

    @SuppressWarnings("unused")
    @Optional
    @OnClick(R.id.btn_popup_toggle)
    void onPopupPlayerClick() {
        LogWriter.debug(TAG, "onPopupPlayerClick()");
        dismissOpenMenus();

        if (panelEventListener != null) {
            panelEventListener.onPopupPlayerClick();
        }

        GaHelper.event(playerUiType, GaNames.EventAction.PopUpPlayOn);
    }

    /**
     * One handler serves the lock button and other lock or unlock buttons bound here. Only
     * btn_opt_lock and btn_time_shift_lock lock the panel; any other bound id unlocks it.
     */
    @SuppressWarnings("unused")
    @Optional
    @OnClick({R.id.btn_opt_lock, 2131296561, 2131296577})
    void onLockClick(View locksender) {
        LogWriter.debug(TAG, "onLockChanged()");
        dismissOpenMenus();

        final int viewId = locksender.getId();

        boolean lock = false;
        if (R.id.btn_opt_lock == viewId
                || R.id.btn_time_shift_lock == viewId) {
            lock = true;
        }

        setLocked(lock);

        if (panelEventListener != null) {
            panelEventListener.onLockChanged(lock);
        }

        if (lock) {
            GaHelper.event(playerUiType, GaNames.EventAction.rotatelock);
            AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.PLAY_SCREEN_LOCK);
        }
    }

    @SuppressWarnings("unused")
    @Optional
    @OnClick(R.id.btn_share)
    void onShareClick() {
        LogWriter.debug(TAG, "onShareClick()");
        dismissOpenMenus();

        if (panelEventListener != null) {
            panelEventListener.onShareClick();
        }
    }

    /**
     * After notifying, the panel hides so whatever the listener opens is not covered.
     */
    @SuppressWarnings("unused")
    @Optional
    @OnClick(R.id.tv_func)
    void onFunctionTextClick() {
        LogWriter.debug(TAG, "onFunctionTextClick()");
        dismissOpenMenus();
        if (panelEventListener != null) {
            panelEventListener.onFunctionTextClick();
        }
        hide();  // 상단 채널 선택시 hide 호출
        GaHelper.event(playerUiType, GaNames.EventAction.chanlist);
    }

    @SuppressWarnings("unused")
    @Optional
    @OnClick(R.id.btn_opt_full_port_help)
    void onPortraitFullVideoGuideClick() {
        MediaUtil.requestShowVideoGestureTutorial(getContext());
    }

    @SuppressWarnings("unused")
    @Optional
    @OnClick(R.id.btn_5gx_max)
    void onCardboardMaxClick() {
        LogWriter.debug(TAG, "onCardboardMaxClick()");

        if (isCenterSelectionShown()) {
            hideCenterSelection();
        }

        if (panelEventListener != null) {
            panelEventListener.onCardboardMaxClick();
        }
    }

    /**
     * The center list is closed first, so the toggle below really flips the option menu rather
     * than stopping at the list.
     */
    @SuppressWarnings("unused")
    @Optional
    @OnClick(R.id.btn_option)
    void onOptionClick() {
        LogWriter.debug(TAG, "onOptionClick()");

        if (isCenterSelectionShown()) {
            hideCenterSelection();
        }

        toggleOptionMenuVisibility();

        AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.PLAY_MORE);
        GaHelper.event(playerUiType, GaNames.EventAction.more);
    }

    @SuppressWarnings("unused")
    @Optional
    @OnClick(R.id.btn_opt_ratio)
    void onScreenRatioSelectClick() {
        LogWriter.debug(TAG, "onAspectRatioSelectClick()");

        if (panelEventListener != null) {
            panelEventListener.onAspectRatioSelectClick();
        }
        GaHelper.event(playerUiType, GaNames.EventAction.ratio);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_opt_tvlink)
    void onTvLinkClick() {
        LogWriter.debug(TAG, "onTvLinkClick()");

        if (panelEventListener != null) {
            panelEventListener.onTvLinkClick();
        }
    }

    @Optional
    @OnClick(R.id.btn_opt_help)
    void onHelpClick() {
        LogWriter.debug(TAG, "onHelpClick()");

        if (panelEventListener != null) {
            panelEventListener.onHelpClick();
        }
        hide();  // 하단 메뉴 hide처리

        GaHelper.event(playerUiType, GaNames.EventAction.help);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_opt_tls_help)
    void onTlsHelpClick() {
        LogWriter.debug(TAG, "onTlsHelpClick()");

        if (panelEventListener != null) {
            panelEventListener.onTlsHelpClick();
        }
        hide();  // 하단 메뉴 hide처리
    }

    @Optional
    @OnClick(R.id.btn_opt_5gx_max_help)
    void on5GXMaxHelpClick() {
        LogWriter.debug(TAG, "on5GXMaxHelpClick()");

        if (panelEventListener != null) {
            panelEventListener.on5GXMaxHelpClick();
        }
        hide();  // 하단 메뉴 hide처리
    }

    /**
     * One handler covers the main play button and the popup player's playback, message action and
     * refresh buttons; each of them reports a play/pause tap.
     */
    @SuppressWarnings("unused")
    @Optional
    @OnClick({R.id.btn_play_pause, R.id.floating_popup_player_playback_btn,
            R.id.floating_popup_player_msg_action, R.id.floating_popup_player_msg_refresh})
    void onPlayPauseClick(View view) {
        LogWriter.debug(TAG, "onPlayPauseClick()");

        // The message action button also shows a toast with a fixed code before reporting the tap.
        if (view.getId() == R.id.floating_popup_player_msg_action) {
            MTVUtils.showToast(getContext(), "PP-02");
        }

        dismissOpenMenus();

        if (panelEventListener != null) {
            panelEventListener.onPlayPauseClick();
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_play_prev)
    void onPlayPrevClick() {
        LogWriter.debug(TAG, "onPlayPrevClick()");
        dismissOpenMenus();
        if (panelEventListener != null) {
            panelEventListener.onPlayPrevClick();
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_play_next)
    void onPlayNextClick() {
        LogWriter.debug(TAG, "onPlayNextClick()");
        dismissOpenMenus();
        if (panelEventListener != null) {
            panelEventListener.onPlayNextClick();
        }
    }

    @SuppressWarnings("unused")
    @Optional
    @OnClick(R.id.btn_oksusu_recomm)
    void onOksusuRecommendClick() {
        LogWriter.debug(TAG, "onOksusuRecommendClick()");
        dismissOpenMenus();
        if (panelEventListener != null) {
            panelEventListener.onOksusuRecommendClick();
        }
        hide();  // 옥수수 추천 클릭시 하단 메뉴 hide처리
        GaHelper.event(playerUiType, GaNames.EventAction.oksusu_rec);
    }

    @SuppressWarnings("unused")
    @Optional
    @OnClick(R.id.btn_multi_play)
    void onMultiViewPlayClick() {
        dismissOpenMenus();
        if (panelEventListener != null) {
            panelEventListener.onMultiViewClick();
        }
        hide();  // 멀티뷰 클릭시 하단 메뉴 hide처리
    }

    @SuppressWarnings("unused")
    @Optional
    @OnClick(R.id.btn_multiview_play)
    void onTileMultiViewPlayClick() {
        dismissOpenMenus();
        if (panelEventListener != null) {
            panelEventListener.onTileMultiViewClick();
        }
        hide();  // 멀티뷰 클릭시 하단 메뉴 hide처리
    }

    @SuppressWarnings("unused")
    @Optional
    @OnClick(R.id.btn_time_shift)
    void oTimeShiftClick() {
        dismissOpenMenus();
        if (panelEventListener != null) {
            panelEventListener.onTimeShiftClick();
        }
    }

    /**
     * Flips the stored series playback preference, mirrors it on the button, and sends a local
     * broadcast so other parts of the app can reread the setting.
     */
    @SuppressWarnings("unused")
    @Optional
    @OnClick(R.id.btn_loop)
    void onLoopClick() {
        LogWriter.debug(TAG, "onLoopClick()");
        dismissOpenMenus();

        final boolean value = (boolean) MTVUtils.getSharedPreferencesForVirgin(getContext(), "BOOLEAN_SERIES_PLAYBACK");
        if (value) {
            MTVUtils.setSharedPreferences(getContext(), "BOOLEAN_SERIES_PLAYBACK", false);
            mBtnLoop.setSelected(false);
        } else {
            MTVUtils.setSharedPreferences(getContext(), "BOOLEAN_SERIES_PLAYBACK", true);
            mBtnLoop.setSelected(true);
        }

        LocalBroadcastManager.getInstance(this.getContext()).sendBroadcast(new Intent("ACTION_SETTING_SERIES_PLAYBACK"));

        GaHelper.event(playerUiType, GaNames.EventAction.repeat);
    }

    @SuppressWarnings("unused")
    @Optional
    @OnClick(R.id.btn_chat)
    void onChatClick() {
        LogWriter.debug(TAG, "onChatClick()");

        dismissOpenMenus();

        if (panelEventListener != null) {
            panelEventListener.onChatClick();
        }

        GaHelper.event(playerUiType, GaNames.EventAction.chat);
    }

    /**
     * The analytics action depends on the panel: a full-player category records the change as
     * hplayer, and the half player records Fullscreen plus a zoom-in log.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.btn_orientation_toggle)
    void onOrientationToggleClick() {
        LogWriter.debug(TAG, "onOrientationToggleClick()");
        dismissOpenMenus();

        if (panelEventListener != null) {
            panelEventListener.onOrientationToggleClick();
        }

        GaNames.EventAction action = GaNames.EventAction.Fullscreen;
        if (playerUiType == GaNames.EventCategory.fplayerui) {
            action = GaNames.EventAction.hplayer;
        } else {
            AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.PLAY_SCREEN_ZOOMIN);
        }

        GaHelper.event(playerUiType, action);
    }

    /**
     * Sends the requested new state (the opposite of the current selection) without changing the
     * button; the selection changes only when setupTlsFeature is called.
     */
    @SuppressWarnings("unused")
    @Optional
    @OnClick(R.id.btn_tls_toggle)
    void onTlsToggleClick(View view) {
        LogWriter.debug(TAG, "onTlsToggleClick()");
        dismissOpenMenus();

        if (panelEventListener != null) {
            panelEventListener.onTlsToggleClick(!view.isSelected());
        }
    }

    @SuppressWarnings("unused")
    @Optional
    @OnClick(2131296578)
    void onTimeShiftRefreshClick() {
        LogWriter.debug(TAG, "onTimeShiftRefreshClick()");
        if (panelEventListener != null) {
            panelEventListener.onTimeShiftRefreshClick();
        }
    }

    /**
     * Back and close both return to the full controls and stop the popup service; isBack tells the
     * listener which button was used.
     */
    @SuppressWarnings("unused")
    @Optional
    @OnClick({R.id.floating_popup_player_back_btn, R.id.floating_popup_player_close_btn})
    void onPopupPlayerStop(View view) {
        boolean isBack = false;
        if (view.getId() == R.id.floating_popup_player_back_btn) {
            isBack = true;
        }

        setupPopupPlayerUI(false);
        if (panelEventListener != null) {
            panelEventListener.onPopupPlayerStopService(isBack);
        }
    }

    /**
     * Only the adult authentication message reacts to a tap, by leaving the popup player as the
     * back button would.
     */
    @SuppressWarnings("unused")
    @Optional
    @OnClick(R.id.floating_popup_player_msg_noti)
    void onPopupPlayerMsgNotiClick() {
        if (isPopupAdultAuthShown()) {
            setupPopupPlayerUI(false);

            if (panelEventListener != null) {
                panelEventListener.onPopupPlayerStopService(true);
            }
        }
    }

    /**
     * Only cover display state 3 launches or finishes the extended activity; any other state shows
     * a toast asking the user to turn on the cover display.
     */
    @SuppressWarnings("unused")
    @Optional
    @OnClick(R.id.btn_extend_display)
    void onClickExtendDisplay(View v) {
        if (coverDisplayManager != null) {
            Context context = v.getContext();

            if (coverDisplayManager.getCoverDisplayState() == 3) {
                MediaUtil.requestLaunchOrFinishMediaActivityExtend(context);
            } else {
                // 커버 디스플레이는 기기설정에서 켜주셔야 합니다.
                MTVUtils.showToast(context, context.getString(R.string.turn_on_cover_display));
            }
        }
    }

    /**
     * Returns true to consume the touch so the rest of the gesture also arrives here, and cancels
     * the auto-hide for the whole resize.
     */
    @SuppressWarnings("unused")
    @Optional
    @OnTouch(R.id.floating_popup_player_resize)
    boolean onPopupPlayerResize(View view, MotionEvent event) {
        cancelDelayedHide();
        if (panelEventListener != null) {
            panelEventListener.onPopupPlayerResizing(event);
        }
        return true;
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_uwv)
    @Optional
    void onUWVBtnClicked(View v) {
        if (panelEventListener != null)
            panelEventListener.onUWVModeChangeClicked();
    }

    // Portrait Mode일 때, UWV 상태에 따른 UI 설정
    public void setupPortraitUWVUI(boolean isOn) {
        // While on, the UWV button swaps its image and the orientation toggle is hidden.
        LogWriter.debug(TAG, "setupPortraitUWVUI() isOn : " + isOn);
        if (mBtnUWV != null) {
            mBtnUWV.setBackgroundResource(isOn ? R.drawable.btn_transmission_s_selector
                    : R.drawable.btn_5gbrdcast_s_selector);
        }
        if (mBtnOrientationToggle != null) {
            mBtnOrientationToggle.setVisibility(isOn ? GONE : VISIBLE);
        }
    }

    /**
     * Closes at most one open surface per call, the option menu first, and returns whether
     * anything was closed; click handlers call it before acting so menus never stay open behind
     * new actions.
     */
    private boolean dismissOpenMenus() {
        if (isOptionMenuShown()) {
            toggleOptionMenuVisibility();
            return true;
        } else if (isCenterSelectionShown()) {
            hideCenterSelection();
            return true;
        }
        return false;
    }

    /*======================================================================
     * 		Internal Methods
     *======================================================================*/
    private void setViewVisibility(View view, int visibility) {
        // Null-safe visibility setter for bindings that some layouts lack.
        if (view == null) {
            return;
        }
        view.setVisibility(visibility);
    }

    /**
     * True only while the message container is visible and the last popup state set was adult
     * authentication.
     */
    private boolean isPopupAdultAuthShown() {
        return mPopupPlayerMsgContainer != null && mPopupPlayerMsgContainer.getVisibility() == VISIBLE
                && (popupPlayerState == PopupPlayerService.PlayerState.POPUP_PLAYER_STATE_ADULT_AUTH);
    }

    // 커버 디스플레이 상태에 따른 UI 변경
    protected void setExtendDisplayButtonUiByCoverDisplayState(int state) {
        // State 1 hides the extend button, 2 and 3 show it, and any other value leaves it as it
        // is.
        LogWriter.debug(TAG, "setExtendDisplayButtonUiByCoverDisplayState() " + state);
        switch (state) {
            case 1:
                setExtendDisplayButtonVisibility(View.GONE);
                break;
            case 2:
            case 3:
                setExtendDisplayButtonVisibility(View.VISIBLE);
                break;
        }
    }

    // 커버 디스플레이 버튼 Visibility 변경
    public void setExtendDisplayButtonVisibility(int visibility) {
        LogWriter.debug(TAG, "setExtendDisplayButtonVisibility() " + visibility);
        // For non-live media the button stays hidden whatever visibility is asked for.
        if (mBtnExtendDisplay != null) {
            // 라이브 방송의 경우만 View로 설정.
            mBtnExtendDisplay.setVisibility(
                    MediaUtil.isMediaTypeLive(mediaType) ? visibility : View.GONE);
        }
    }

    // 확장하기 버튼 UI 변경
    public void setExtendDisplayButtonUiByExtendScreenShown(boolean isShown) {
        LogWriter.debug(TAG, "setExtendDisplayButtonUiByExtendScreenShown() " + isShown);
        if (mBtnExtendDisplay != null) {
            mBtnExtendDisplay.setSelected(isShown);
        }
    }

    // 확장하기 버튼 사용 가능 여부 설정
    public void setExtendDisplayButtonEnabled(boolean enabled) {
        LogWriter.debug(TAG, "setExtendDisplayButtonEnabled() " + enabled);
        if (mBtnExtendDisplay != null) {
            mBtnExtendDisplay.setEnabled(enabled);
        }
    }

    /*======================================================================
     *      class TimeShiftControlPanelView
     *======================================================================*/
    private static class TimeShiftControlPanelView extends ControlPanelView {
        /**
         * The center list is laid out vertically here; setItemsOrientation can run because the
         * superclass constructor has already inflated and bound the views.
         */
        public TimeShiftControlPanelView(Context context) {
            super(context);
            mCenterSelection.setItemsOrientation(LinearLayout.VERTICAL);
        }

        @Override
        protected int getContentViewId() {
            return R.layout.layout_control_panel_view_for_time_shift;
        }
    }

    /*======================================================================
     *      class LandControlPanelView
     *======================================================================*/
    private static class LandControlPanelView extends ControlPanelView {
        /**
         * Besides the vertical center list, this panel sets up cover display support; any
         * Throwable while building the controller leaves it null, so the extend button is hidden.
         */
        public LandControlPanelView(Context context) {
            super(context);
            mCenterSelection.setItemsOrientation(LinearLayout.VERTICAL);

            try {
                coverDisplayManager = new CoverDisplayController(context.getApplicationContext());
                coverDisplayCallback = new CoverDisplayController.CoverDisplayEnabledListener() {
                    @Override
                    public void onCoverDisplayEnabledChangedCallback(int coverDisplayEnabled) {
                        LogWriter.debug(TAG, "onCoverDisplayEnabledChangedCallback() " + coverDisplayEnabled);
                        setExtendDisplayButtonUiByCoverDisplayState(coverDisplayEnabled);
                    }
                };
            } catch (Throwable e) {
                e.printStackTrace();
                coverDisplayManager = null;
            }
        }

        @Override
        protected int getContentViewId() {
            return R.layout.layout_control_panel_view_land;
        }
    }

    /*======================================================================
     *      class FullPortControlPanelView
     *======================================================================*/
    private static class FullPortControlPanelView extends ControlPanelView {
        /**
         * Full-portrait panel with a horizontal center list; it also sets up cover display
         * support, but setupExtendDisplayButton disables the extend button in this subclass.
         */
        public FullPortControlPanelView(Context context) {
            super(context);
            mCenterSelection.setItemsOrientation(LinearLayout.HORIZONTAL);

            try {
                coverDisplayManager = new CoverDisplayController(context.getApplicationContext());
                coverDisplayCallback = new CoverDisplayController.CoverDisplayEnabledListener() {
                    @Override
                    public void onCoverDisplayEnabledChangedCallback(int coverDisplayEnabled) {
                        LogWriter.debug(TAG, "onCoverDisplayEnabledChangedCallback() " + coverDisplayEnabled);
                        setExtendDisplayButtonUiByCoverDisplayState(coverDisplayEnabled);
                    }
                };
            } catch (Throwable e) {
                e.printStackTrace();
                coverDisplayManager = null;
            }
        }

        @Override
        protected int getContentViewId() {
            return R.layout.layout_control_panel_view_full_port;
        }
    }

    /*======================================================================
     *      class PortControlPanelView
     *======================================================================*/
    private static class PortControlPanelView extends ControlPanelView {
        /**
         * Plain portrait panel with a horizontal center list and the same cover display setup as
         * the landscape panel.
         */
        public PortControlPanelView(Context context) {
            super(context);
            mCenterSelection.setItemsOrientation(LinearLayout.HORIZONTAL);

            try {
                coverDisplayManager = new CoverDisplayController(context.getApplicationContext());
                coverDisplayCallback = new CoverDisplayController.CoverDisplayEnabledListener() {
                    @Override
                    public void onCoverDisplayEnabledChangedCallback(int coverDisplayEnabled) {
                        LogWriter.debug(TAG, "onCoverDisplayEnabledChangedCallback() " + coverDisplayEnabled);
                        setExtendDisplayButtonUiByCoverDisplayState(coverDisplayEnabled);
                    }
                };
            } catch (Throwable e) {
                e.printStackTrace();
                coverDisplayManager = null;
            }
        }

        @Override
        protected int getContentViewId() {
            return R.layout.layout_control_panel_view_port;
        }
    }

    /*======================================================================
     * 		class Builder
     *======================================================================*/
    public static class Builder {
        /**
         * Earlier panel whose state is copied into the new one; when set, the mediaType and
         * definition set on this Builder are not used.
         */
        private ControlPanelView source;
        /**
         * Defaults: portrait orientation, and definition code 1, which setSelectedDefinition
         * treats as auto.
         */
        private int orientation = Configuration.ORIENTATION_PORTRAIT;
        private int definition = 1;
        private boolean portraitType, timeShiftMode;
        private String mediaType;

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder definition(int definition) {
            this.definition = definition;
            return this;
        }

        public Builder mediaType(String mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder source(ControlPanelView source) {
            this.source = source;
            return this;
        }

        public Builder portraitType(boolean isPortraitType) {
            this.portraitType = isPortraitType;
            return this;
        }

        public Builder timeShiftMode(boolean isTimeShiftMode) {
            this.timeShiftMode = isTimeShiftMode;
            return this;
        }

        /**
         * Creates and configures a panel. The time-shift flag wins over orientation; portrait
         * orientation then uses the full-portrait or plain layout by portraitType, and any other
         * orientation gets the landscape layout.
         */
        public ControlPanelView create(Context context) {
            LogWriter.debug(TAG, "create()");

            ControlPanelView controlPanelView;

            if (timeShiftMode) {
                controlPanelView = new TimeShiftControlPanelView(context);
                controlPanelView.playerUiType = GaNames.EventCategory.fplayerui;

            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (portraitType) {
                    controlPanelView = new FullPortControlPanelView(context);
                    controlPanelView.playerUiType = GaNames.EventCategory.fplayerui;
                    controlPanelView.portraitMode = portraitType;
                } else {
                    controlPanelView = new PortControlPanelView(context);
                    controlPanelView.playerUiType = GaNames.EventCategory.hplayerui;
                }
            } else {
                controlPanelView = new LandControlPanelView(context);
                controlPanelView.playerUiType = GaNames.EventCategory.fplayerui;
            }

            // mediaType is copied first because the time labels, the definition image and later
            // calls all depend on it.
            if (source != null) {
                controlPanelView.mediaType = source.mediaType;
                controlPanelView.setStartAndEndTime(source.startTime, source.endTime);
                controlPanelView.setProgress(source.getProgress());

                controlPanelView.setSelectedPlaySpeed(source.playSpeed);
                controlPanelView.setSelectedDefinition(source.selectedDefinition);
                controlPanelView.setSelectedAspectRatio(source.aspectRatio);
                // Copied while the new panel is still idle, so the toggle stays hidden; the
                // changeMode call below shows it again when the source was playing.
                controlPanelView.setupTlsFeature(source.tlsEnabled, source.tlsSelected);

                controlPanelView.setFunctionText(source.functionText);
                // The new panel is still idle and unlocked here, so setPlayPauseButtonVisibility
                // accepts any visibility copied from the source.
                controlPanelView.setPlayPauseButtonState(source.mBtnPlayPause.isSelected());
                controlPanelView.setPlayPauseButtonVisibility(source.mBtnPlayBox.getVisibility());
                controlPanelView.setTvLinkOptionMenuVisible(source.tvLinkMenuVisible);
                controlPanelView.setPopupPlayerIconVisible(source.popupPlayerIconVisible);
                controlPanelView.setDefinitionSelectVisible(source.definitionSelectVisible);
                controlPanelView.setChannelName(source.channelName != null ? source.channelName : "");
                controlPanelView.setContentName(source.contentName != null ? source.contentName : "");
                controlPanelView.setEPGRefreshButtonVisible(source.epgRefreshVisible);
                controlPanelView.setShareButtonVisible(source.shareButtonVisible);
                controlPanelView.setOksusuRecommendButtonVisible(source.oksusuRecommendVisible);
                controlPanelView.setupSeriesUI(source.mBtnPlayPrev.getVisibility());
                controlPanelView.setDownloadIconVisible(source.mDownloadIcon.getVisibility() == VISIBLE);
                controlPanelView.setAspectRatioOptionMenuVisible(source.aspectRatioMenuVisible);
                // A source without the main button passes VISIBLE, so the new layout's buttons
                // show.
                controlPanelView.set5GXMaxUiVisibility(
                        source.mBtn5GXMax != null ? source.mBtn5GXMax.getVisibility() : VISIBLE);

                if (source.mBtnTimeShift != null
                        && source.mBtnTimeShift.getVisibility() == VISIBLE) {
                    controlPanelView.setTimeShiftButtonVisibility(true);
                }

                if (source.mBtnUWV != null) {
                    controlPanelView.setUWVModeChangeVisibility(source.mBtnUWV.getVisibility());
                }
            } else {
                // Without a source, only the media type and starting definition are applied; mode
                // stays idle and the panel's visibility is left as is.
                controlPanelView.mediaType = mediaType;
                controlPanelView.setSelectedDefinition(definition);
            }
            // Set after copying but before init, which is the first code here to rely on the
            // orientation and media type for its layout choices.
            controlPanelView.orientation = orientation;
            controlPanelView.init();

            if (source != null) {
                // The source's mode is applied after init so that the mode layout has the final
                // word over init's per-media-type defaults.
                controlPanelView.changeMode(source.mode);

                // Locking comes after the mode change so the lock bar replaces the controls the
                // mode just showed.
                if (source.isLocked()) {
                    controlPanelView.setLocked(true);
                }

                // A visible source keeps the new panel visible. Idle mode shows it with no timer,
                // since idle has no controls to hide, and other modes start the five second
                // auto-hide.
                if (source.getVisibility() == VISIBLE) {
                    if (controlPanelView.mode == MODE_IDLE) {
                        controlPanelView.show();
                    } else {
                        controlPanelView.show(5000);
                    }
                } else {
                    controlPanelView.hide();
                }
            }

            return controlPanelView;
        }
    }

    /**
     * Callbacks from the panel to its owner; every call is guarded by a null check, so a panel
     * works without a listener.
     */
    public interface PanelEventListener {
        /**
         * Called just before the panel's visibility changes, with the target visibility and the
         * current mode; onControlPanelViewVisibilityChanged follows after the change.
         */
        void onBeforeControlPanelViewVisibilityChange(int visibility, int mode);

        void onControlPanelViewVisibilityChanged(int visibility, int mode);

        void onEPGRefreshClick();

        void onFunctionTextClick();

        void onDefinitionSelectClick();

        void onSpeedSelectClick();

        void onAspectRatioSelectClick();

        /**
         * show is the requested new TLS state, the opposite of the toggle's current selection.
         */
        void onTlsToggleClick(boolean show);

        void onLockChanged(boolean lock);

        void onOptionMenuVisibilityChanged(boolean visible);

        void onPlaySpeedSelected(int speed);

        void onAspectRatioSelected(int index);

        /**
         * selected is the tapped definition code and current is the code in use, both in the 0 to
         * 4 scheme used by setSelectedDefinition.
         */
        void onDefinitionSelected(int selected, int current);

        void onShareClick();

        void onHelpClick();

        void onCardboardMaxClick();

        void onTlsHelpClick();

        void on5GXMaxHelpClick();

        void onPlayPauseClick();

        void onPlayPrevClick();

        void onPlayNextClick();

        void onOksusuRecommendClick();

        void onTvLinkClick();

        void onMultiViewClick();

        void onTileMultiViewClick();

        void onTimeShiftClick();

        void onChatClick();

        void onOrientationToggleClick();

        // 세로화면에서 모드 변경 전환 Callback
        void onUWVModeChangeClicked();

        void onTimeShiftRefreshClick();

        void onCenterSelectionVisibilityChanged(boolean visible);

        /**
         * Fired for every progress change on either seek bar, whether from a user drag or from
         * setProgress.
         */
        void onSeekBarProgressChanged(boolean fromUser, int value);

        void onSeekBarProgressDragStarted(int progress);

        void onSeekBarProgressDragStopped(int progress);

        void onTimeShiftEventClick(long moment);

        void onPopupPlayerClick();

        void onPopupPlayerResizing(MotionEvent event);

        void onPopupPlayerStopService(boolean isBack);
    }
}
