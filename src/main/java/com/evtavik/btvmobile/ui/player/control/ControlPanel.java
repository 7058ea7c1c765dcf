/*
 * A player control overlay that shows titles, time labels, a seek bar, play controls, an option
 * menu and a center list for choosing definition, speed, surround or aspect ratio, and reports
 * user actions to one PanelEventListener. PanelBuilder picks the portrait or landscape subclass;
 * its layout is inflated and bound in the constructor. The builder then sets the content type,
 * runs init2 and applies the definition and times, an order that matters because init2 and
 * setStartAndEndTime branch on contentType. Callers drive the panel with changeMode, setLocked and
 * the setters, which also record flags (TLS state, menu entries, definition button) that
 * showPlayingState and other restore paths re-apply after another state has hidden those views.
 * Most click handlers first swallow a click that only closes the TLS tutorial, then close one open
 * overlay before forwarding the action.
 */
package com.evtavik.btvmobile.ui.player.control;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.TypedValue;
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.DataTypes.ContentType;
import com.evtavik.btvmobile.data.DataTypes.LogServiceType;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.retrofit.model.network.response.NSPCS.ResponseNSPCS_002;
import com.evtavik.btvmobile.server.epg.ChannelInfo;
import com.evtavik.btvmobile.membership.OtpInfo;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.ui.player.control.CenterSelectionRecyclerView.OnItemSelectListener;
import com.evtavik.btvmobile.ui.player.control.CenterSelectionRecyclerView.SelectionAdapter;
import com.evtavik.btvmobile.ui.player.control.CenterSelectionRecyclerView.SelectionOption;
import com.evtavik.btvmobile.ui.player.core.MusicPlayer.SurroundType;
import com.evtavik.btvmobile.util.DateFormatter;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.tracer.Tracer;

/**
 * Abstract so that each subclass supplies its layout through getContentViewId. Both subclasses are
 * private, so instances come from PanelBuilder.create.
 */
public abstract class ControlPanel extends RelativeLayout {
    private static final String TAG = "ControlPanel";
    /**
     * Mode values accepted by changeMode. changeMode stores any other int without changing a view.
     */
    public static final int MODE_LIVE_STANDBY = 10;
    public static final int MODE_BLOCKED = 11;
    public static final int MODE_PLAYING = 12;
    @Bind(R.id.top_layout)
    View mTopLayout;
    @Bind(R.id.rl_control_top_4_locked)
    View mTopLayout4Locked;
    @Bind(R.id.bottom_layout)
    View mBottomLayout;
    @Bind(R.id.title_layout)
    View mTitleLayout;
    @Bind(R.id.tv_broadcast_time)
    TextView mTvBroadcastTime;
    @Bind(R.id.tv_channel_name)
    TextView mTvChannelName;
    @Nullable
    @Bind(R.id.v_ch_div)
    View mChannelDiv;
    @Bind(R.id.tv_content_name)
    TextView mTvContentName;
    @Bind(R.id.top_menu_layout)
    View mTopMenuLayout;
    @Bind(R.id.btn_definition_select)
    View mBtnDefinitionSelect;
    @Bind(R.id.btn_popup_toggle)
    View mBtnPopupToggle;
    @Bind(R.id.btn_option)
    View mBtnOption;
    @Nullable
    @Bind(R.id.btn_speed_select)
    View mBtnSpeedSelect;
    @Bind(R.id.option_popup_menu_layout)
    View mOptionMenu;
    @Bind(R.id.btn_opt_tvlink)
    Button mBtnOptionTvLink;
    @Bind(R.id.btn_opt_surround)
    Button mBtnOptionSurround;
    @Nullable
    @Bind(R.id.btn_opt_ratio)
    View mBtnOptionRatio;
    @Nullable
    @Bind(R.id.btn_opt_help)
    Button mBtnOptionHelp;
    @Bind(R.id.btn_opt_tls_help)
    Button mBtnOptionTlsHelp;
    @Bind(R.id.btn_play_box)
    RelativeLayout mBtnPlayBox;
    @Bind(R.id.btn_play_pause)
    Button mBtnPlayPause;
    @Bind(R.id.btn_play_prev)
    Button mBtnPlayPrev;
    @Bind(R.id.btn_play_next)
    Button mBtnPlayNext;
    @Nullable
    @Bind(R.id.btn_my_oksusu)
    Button mBtnMyOksusu;
    @Bind(R.id.tv_start_time)
    TextView mTvStartTime;
    @Bind(R.id.tv_end_time)
    TextView mTvEndTime;
    @Bind(R.id.bottom_seekbar)
    ControlPanelSeekBar mSeekBar;
    @Nullable
    @Bind(R.id.tv_func)
    TextView mTvFunc;
    @Bind(R.id.btn_rl_tls_toggle)
    View mRlBtnTlsToggle;
    @Bind(R.id.btn_tls_toggle)
    Button mBtnTlsToggle;
    @Bind(R.id.tls_coach_mark)
    View mTlsCoachMark;
    @Bind(R.id.tls_coach_mark_dimmed_cover)
    View mTlsCoachMarkDimmedCover;
    @Bind(R.id.center_selection)
    CenterSelectionView mCenterSelection;
    @Bind(R.id.v_download_icon)
    View mDownloadIcon;
    @Bind(R.id.btn_loop)
    Button mBtnLoop;
    @Bind(R.id.btn_chat)
    View mBtnChat;
    @Bind(R.id.center_selection_dimmed_cover)
    View mCenterSelectionDimmedCover;
    @Bind(R.id.btn_share)
    View mBtnShare;
    @Nullable
    @Bind(R.id.coach_mark_dimmed_cover)
    View mCoachMarkDimmedCover; 	// 코치마크 화면 반투명 커버(세로모드)
    @Nullable
    @Bind(R.id.portrait_coach_mark)
    View mPortCoachMark; 			// 코치마크 화면(세로모드)
    @Nullable
    @Bind(R.id.tutorial_portrait_close)
    ImageButton mIBPortCoachMarkClose; 	// 코치마크 화면 닫기 버튼(세로모드)

    /**
     * Receives every user action. Each use checks for null, so before setOnPanelEventListener is
     * called, clicks only change the panel's own views.
     */
    private PanelEventListener eventListener;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; exposed through
     * isSeekBarDragging.
     */
    private boolean seekBarDragging;
    private Animation chatButtonAnimation;    // 채팅 버튼 애니메이션.
    /**
     * Speed in the units used by the center list, where SPEED_12 maps to 120. It starts at 100 and
     * is changed only by setSelectedPlaySpeed.
     */
    private int playSpeed = 100;
    /**
     * 0 for original and 1 for fullscreen, matching the RATIO_* mapping. It is read only to mark
     * the selected row in the aspect-ratio list.
     */
    private int aspectRatio = 0;
    private SurroundType surround = SurroundType.OFF;
    /**
     * Last value passed to changeMode, returned by getMode.
     */
    private int mode;
    /**
     * Set by setLocked. The blocked, standby and playing states read it to keep the play box,
     * bottom bar and mBtnMyOksusu hidden while locked.
     */
    private boolean locked;
    /**
     * Last value given to setChattingButtonEffect, re-applied by setChattingButtonVisible(true).
     */
    private boolean chatButtonEffect;        // 채팅 버튼 효과(블럭 처리) 유무.
    /**
     * 컨텐츠 종류(실시간 채널/VOD/CLIP).
     */
    private ContentType contentType;
    /**
     * Decides which definition row starts selected in showCenterSelection4Definition. It stays
     * null until setSelectedDefinition receives a non-null value; PanelBuilder passes SD by
     * default.
     */
    private LogServiceType selectedDefinition; // 선택된 화질.
    private boolean tlsFeatureEnabled; // TLS 기능 사용 유무.
    private boolean tlsOn; // TLS 기능 동작 유무.
    private boolean definitionSelectVisible;// 화질 선택 버튼 표시 유무.
    private boolean tvLinkMenuVisible; 	// TV링크 메뉴 표시 유무
    private boolean screenRatioMenuVisible; // VOD화면비 메뉴 표시 유무
    /**
     * Forwards seek bar events to the listener. onProgressChanged also fires for programmatic
     * setProgress calls, with fromUser false, so the listener can tell a user move from a playback
     * update.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Tracer.d(TAG, "onProgressChanged()");
            // For VOD and CLIP the start label follows the thumb, so progress must be in the units
            // DateTimeUtils.getVODTimeFormatter expects. For LIVE the label keeps the program start
            // time.
            if (contentType != ContentType.LIVE) {
                String time = DateTimeUtils.getVODTimeFormatter(progress);
                mTvStartTime.setText(time);
            }
            if (eventListener != null) {
                eventListener.onSeekBarProgressChanged(fromUser, seekBar.getProgress());
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            Tracer.d(TAG, "onStartTrackingTouch()");
            seekBarDragging = true;
            if (eventListener != null) {
                eventListener.onSeekBarProgressDragStarted(seekBar.getProgress());
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            seekBarDragging = false;
            if (eventListener != null) {
                int progress = seekBar.getProgress();
                Tracer.d(TAG, "onStopTrackingTouch() " + progress);
                eventListener.onSeekBarProgressDragStopped(progress);
            }
        }
    };
    /**
     * Turns a tapped center-list option into a listener call: definitions become LogServiceType,
     * speeds become 80/100/120/150/200, SURROUND_NORMAL becomes BALANCED, SURROUND_MAJESTIC
     * becomes HALL, and ratios become 0 or 1. It changes none of the panel's own state and does
     * not close the list; the stored selection moves only when the caller calls the matching
     * setSelected* method.
     */
    private OnItemSelectListener centerSelectionListener = new OnItemSelectListener() {
        @Override
        public void onItemSelect(SelectionOption option) {
            if (eventListener != null) {
                switch (option) {
                    case DEFINITION_SD:
                        eventListener.onDefinitionSelected(LogServiceType.SD);
                        break;
                    case DEFINITION_HD:
                        eventListener.onDefinitionSelected(LogServiceType.HD);
                        break;
                    case DEFINITION_FHD:
                        eventListener.onDefinitionSelected(LogServiceType.FHD);
                        break;
                    case DEFINITION_UHD:
                        eventListener.onDefinitionSelected(LogServiceType.UHD);
                        break;
                    case SPEED_08:
                        eventListener.onPlaySpeedSelected(80);
                        break;
                    case SPEED_10:
                        eventListener.onPlaySpeedSelected(100);
                        break;
                    case SPEED_12:
                        eventListener.onPlaySpeedSelected(120);
                        break;
                    case SPEED_15:
                        eventListener.onPlaySpeedSelected(150);
                        break;
                    case SPEED_20:
                        eventListener.onPlaySpeedSelected(200);
                        break;
                    case SURROUND_OFF:
                        eventListener.onSurroundSelected(SurroundType.OFF);
                        break;
                    case SURROUND_NEAR:
                        eventListener.onSurroundSelected(SurroundType.NEAR);
                        break;
                    case SURROUND_NORMAL:
                        eventListener.onSurroundSelected(SurroundType.BALANCED);
                        break;
                    case SURROUND_MAJESTIC:
                        eventListener.onSurroundSelected(SurroundType.HALL);
                        break;
                    case RATIO_ORIGINAL:
                        eventListener.onAspectRatioSelected(0);
                        break;
                    case RATIO_FULLSCREEN:
                        eventListener.onAspectRatioSelected(1);
                        break;
                    default:
                        break;
                }
            }
        }
    };
    /**
     * Posted by the animation listener to restart the chat blink. It is created together with
     * chatButtonAnimation, so it is null until getChatButtonAnimation first runs.
     */
    private Runnable chatButtonBlinker;

    /**
     * getContentViewId runs inside the superclass constructor, before any subclass constructor
     * body, so implementations must return a constant, as both subclasses do. Binding must follow
     * inflate because the ids are looked up among the inflated children. The seek bar and
     * center-list listeners need the bound views, and the subclass constructors set the list
     * orientation after this returns.
     */
    public ControlPanel(Context context) {
        super(context);
        int contentViewId = getContentViewId();
        inflate(context, contentViewId, this);
        ButterKnife.bind(this, this);
        mSeekBar.setOnSeekBarChangeListener(seekBarListener);
        mCenterSelection.getRecyclerView().setOnItemSelectListener(centerSelectionListener);
        definitionSelectVisible = true; // UI 표시 화질 선택 버튼은 표시 유지.
    }

    public void setOnPanelEventListener(PanelEventListener l) {
        eventListener = l;
    }

    protected abstract int getContentViewId();

    /**
     * Adjusts the freshly bound views for contentType, so it must run after contentType is set; a
     * null contentType makes the enum switch throw NullPointerException. LIVE hides speed
     * selection and disables touch on the seek bar. VOD and CLIP hide the channel name, enable
     * seeking and turn TLS off; CLIP also shows the loop and previous/next buttons and hides TV
     * link and speed selection. It is called only from PanelBuilder.create.
     */
    private void init2() {
        Tracer.d(TAG, "init()");

        switch (contentType) {
            case LIVE:
                if (mBtnSpeedSelect != null) {
                    mBtnSpeedSelect.setVisibility(View.GONE);
                } // 재생 속도 선택 버튼은 라이브가 아닐 때만 표시.
                this.mSeekBar.setTouchEnabled(false);
                break;
            case VOD:
            case CLIP:
                mTvChannelName.setVisibility(View.GONE);
                mChannelDiv.setVisibility(View.GONE);
                mSeekBar.setTouchEnabled(true);
                setupTlsFeature(false, false);
                // Only the portrait subclass hides the title area for VOD and CLIP.
                if (this instanceof PortraitPanel) {
                    mTitleLayout.setVisibility(View.GONE);
                }

                if (contentType == ContentType.CLIP) {
                    setLoopButtonVisible(true);
                    setVisibilityUnlessOffline(mBtnOptionTvLink, View.GONE); // CLIP은 TV링크 메뉴를 감춘다.
                    if (mBtnPlayPrev != null) {
                        mBtnPlayPrev.setVisibility(View.VISIBLE);
                    }
                    if (mBtnPlayNext != null) {
                        mBtnPlayNext.setVisibility(View.VISIBLE);
                    }
                    if (mBtnSpeedSelect != null) {
                        mBtnSpeedSelect.setVisibility(View.GONE);
                    }
                }
                break;
        }

        // Below API level 11 the popup-player toggle is never shown; setPopupPlayerIconVisible
        // enforces the same limit later.
        if (Build.VERSION.SDK_INT < 11) {
            mBtnPopupToggle.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the views for the new mode first and stores the mode afterwards. An unrecognised
     * value skips the UI change but is still stored and returned by getMode.
     */
    public void changeMode(int mode) {
        Tracer.d(TAG, "changeMode() " + mode);
        switch (mode) {
            case MODE_LIVE_STANDBY:
                showLiveStandbyState();
                break;
            case MODE_BLOCKED:
                showBlockedState();
                break;
            case MODE_PLAYING:
                showPlayingState();
                break;
        }
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Leaves the option button and a reduced option menu. Definition, popup, broadcast time, play
     * box, surround, TLS help, TV link, ratio, help and speed are hidden. The bottom bar and
     * mBtnMyOksusu appear only when unlocked. A later showPlayingState restores the hidden entries
     * from the stored flags.
     */
    private void showBlockedState() {
        Tracer.d(TAG, "onBlocked()");
        mBtnDefinitionSelect.setVisibility(View.GONE);
        mBtnPopupToggle.setVisibility(View.GONE);
        mTvBroadcastTime.setVisibility(GONE);
        mBtnPlayBox.setVisibility(View.GONE);
        mTopMenuLayout.setVisibility(View.VISIBLE);
        if (!isLocked())    // 잠금 상태가 아닐 때만 표시.
        {
            mBottomLayout.setVisibility(View.VISIBLE);
            setVisibilityUnlessOffline(mBtnMyOksusu, VISIBLE);
        }

        mBtnOptionSurround.setVisibility(View.GONE);
        mBtnOptionTlsHelp.setVisibility(View.GONE);

        setVisibilityUnlessOffline(mBtnOptionTvLink, View.GONE);

        if (mBtnOptionRatio != null) {
            mBtnOptionRatio.setVisibility(View.GONE);
        }
        if (mBtnOptionHelp != null) {
            mBtnOptionHelp.setVisibility(View.GONE);
        }

        mBtnOption.setVisibility(View.VISIBLE);
        if (mBtnSpeedSelect != null) {
            mBtnSpeedSelect.setVisibility(View.GONE);    // 블럭될 때 재생 속도 선택 버튼은 무조건 감춤 처리.
        }
    }

    /**
     * Acts only for LIVE content; for other types changeMode still records MODE_LIVE_STANDBY but
     * no view changes. It hides the menus, bottom bar, TLS controls and coach marks, and shows the
     * broadcast time with an unselected play/pause button. An open center list or TLS tutorial is
     * closed through its own method, so hideCenterSelection notifies the listener.
     */
    private void showLiveStandbyState() {
        Tracer.d(TAG, "onLiveStandby() ");
        if (contentType == ContentType.LIVE) {
            if (!isLocked())    // 잠금 상태가 아닐 때만 표시.
            {
                mBtnPlayBox.setVisibility(View.VISIBLE);
            }
            mBtnPlayPause.setSelected(false);
            mTopMenuLayout.setVisibility(View.GONE);
            mOptionMenu.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
            mRlBtnTlsToggle.setVisibility(View.GONE);
            mBtnTlsToggle.setVisibility(View.GONE);
            mTlsCoachMark.setVisibility(View.GONE);
            if (mPortCoachMark != null) {
                mPortCoachMark.setVisibility(View.GONE);
                mCoachMarkDimmedCover.setVisibility(View.GONE);
                mIBPortCoachMarkClose.setVisibility(View.GONE);
            }
            setVisibilityUnlessOffline(mBtnMyOksusu, View.GONE);

            mTvBroadcastTime.setVisibility(VISIBLE);

            if (isOptionMenuShown()) {
                toggleOptionMenuVisibility();
            }
            if (isCenterSelectionShown()) {
                hideCenterSelection();
            }
            if (isTlsTutorialShown()) {
                hideTlsTutorial();
            }
        }
    }

    /**
     * Shows the playing controls (bottom bar, play box and mBtnMyOksusu only when unlocked). It
     * re-applies definitionSelectVisible, tvLinkMenuVisible, screenRatioMenuVisible and the TLS
     * flags, which the blocked and standby states hid without clearing. The center list is hidden
     * directly here, so onCenterSelectionVisibilityChanged does not fire.
     */
    private void showPlayingState() {
        Tracer.d(TAG, "onPlaying()");
        if (!isLocked()) // 잠금 상태가 아닐 때만 표시.
        {
            mBottomLayout.setVisibility(View.VISIBLE);
            mBtnPlayBox.setVisibility(View.VISIBLE);
            setVisibilityUnlessOffline(mBtnMyOksusu, View.VISIBLE);
        }
        setDefinitionSelectVisible(definitionSelectVisible);
        setTvLinkOptionMenuVisible(tvLinkMenuVisible);
        setScreenRatioOptionMenuVisible(screenRatioMenuVisible);
        mTvBroadcastTime.setVisibility(GONE);
        mCenterSelection.setVisibility(View.GONE);
        mBtnOption.setVisibility(View.VISIBLE);
        // Only LIVE brings the top menu back after standby hid it. For CLIP the TV link entry is
        // hidden again after setTvLinkOptionMenuVisible, even when tvLinkMenuVisible is true.
        if (contentType == ContentType.LIVE) {
            mTopMenuLayout.setVisibility(View.VISIBLE);
        } else if (contentType == ContentType.CLIP) {
            setVisibilityUnlessOffline(mBtnOptionTvLink, View.GONE);
        }
        setupTlsFeature(tlsFeatureEnabled, tlsOn);
    }

    /**
     * 축약형 컨트롤패널 표시시 채널명(현재콘텐츠명) 텍스트 설정.
     *
     * @param name 채널명(축약형 컨트롤패널 표시시엔 현재콘텐츠명도 설정).
     */
    public void setChannelName(String name) {
        // A null or empty name keeps the current channel text. setContentName, in contrast, lets
        // an empty string clear its label.
        if (!TextUtils.isEmpty(name)) {
            mTvChannelName.setText(name);
        }
    }

    /**
     * 확장형 컨트롤패널 표시시 현재콘텐츠명 텍스트 설정.
     *
     * @param name 현재콘텐츠명(확장형 컨트롤패널 표시시에만 설정).
     */
    public void setContentName(String name) {
        // Only null is ignored; an empty string blanks the content name.
        if (name != null) {
            mTvContentName.setText(name);
        }
    }

    /**
     * The help entry follows enabled and the surround entry follows on, independently: enabled
     * false with on true still hides surround. Example: enabled true, on false shows the toggle
     * unselected, with help and surround visible. The flags are stored so setLocked,
     * hideCenterSelection, showPlayingState and hidePortraitTutorial can restore the toggle later.
     */
    public void setupTlsFeature(boolean enabled, boolean on) {
        int enabledVisibility = enabled ? View.VISIBLE : View.GONE;
        int helpVisibility = enabled ? View.VISIBLE : View.GONE;
        // TLS 기능이 동작 중일 때는 입체음향 메뉴를 감춘다.
        int surroundVisibility = !on ? View.VISIBLE : View.GONE;

        mRlBtnTlsToggle.setVisibility(enabledVisibility);
        mBtnTlsToggle.setVisibility(enabledVisibility);
        mRlBtnTlsToggle.setSelected(on);
        mBtnTlsToggle.setSelected(on);

        mBtnOptionTlsHelp.setVisibility(helpVisibility);
        mBtnOptionSurround.setVisibility(surroundVisibility);

        tlsFeatureEnabled = enabled;
        tlsOn = on;
    }

    /**
     * 다운로드 아이콘 표시 유무를 설정한다.
     *
     * @param visible 다운로드 아이콘 표시 유무.
     */
    public void setDownloadIconVisible(boolean visible) {
        // Showing the icon resets all four title paddings to 0, including any set by the layout.
        // Hiding it sets only the left padding, from 16 passed through MTVUtils.changeDP2Pixel.
        if (visible) {
            mDownloadIcon.setVisibility(View.VISIBLE);
            mTitleLayout.setPadding(0, 0, 0, 0);
        } else {
            mDownloadIcon.setVisibility(View.GONE);

            // 다운로드 아이콘이 숨겨질 때 제목 영역 왼쪽에 패딩값 설정.
            int padding = MTVUtils.changeDP2Pixel(getContext(), 16);
            mTitleLayout.setPadding(padding, 0, 0, 0);
        }
    }

    /**
     * 팝업플레이어 아이콘 표시 유무를 설정한다. API 11 미만일 때는 무시한다.
     *
     * @param visible 팝업플레이어 아이콘 표시 유무.
     */
    public void setPopupPlayerIconVisible(boolean visible) {
        if (Build.VERSION.SDK_INT >= 11) {
            int visibility = visible ? View.VISIBLE : View.GONE;
            mBtnPopupToggle.setVisibility(visibility);
        }
    }

    /**
     * 채팅 아이콘 표시 유무를 설정한다.
     *
     * @param visible 채팅 아이콘 표시 유무.
     */
    public void setChattingButtonVisible(boolean visible) {
        // Does nothing when the layout has no chat button. On devices where
        // Btvmobile.isChattingSupported() is false, the button is always GONE whatever visible
        // says.
        Tracer.d(TAG, "setChattingButtonVisible() " + visible);
        if (mBtnChat != null) {
            if (!Btvmobile.isChattingSupported()) {
                Tracer.w(TAG, "chatting feature is NOT supported on this device.");
                mBtnChat.setVisibility(View.GONE);
            } else {
                int visibility = visible ? View.VISIBLE : View.GONE;

                mBtnChat.setVisibility(visibility);

                // Hiding passes true to stop any blink, which also overwrites chatButtonEffect.
                // Showing re-applies the stored value, so after a hide the button keeps its
                // blocked look until setChattingButtonEffect(false) is called.
                setChattingButtonEffect(visible ? this.chatButtonEffect : true);
            }
        }
    }

    /**
     * 채팅 아이콘의 효과를 설정한다.
     *
     * @param value 채팅 아이콘의 효과 유무.
     */
    public void setChattingButtonEffect(boolean value) {
        Tracer.d(TAG, "setChattingButtonEffect() " + value);
        if (mBtnChat != null) {
            // For true, the button is marked selected before the pending blinker and the running
            // animation are cancelled. Clearing an animation can fire onAnimationEnd, and the
            // selected flag keeps that listener from posting the blinker again.
            if (value) {
                // 채팅 버튼 블럭 처리.
                mBtnChat.setSelected(true);
                mBtnChat.removeCallbacks(this.chatButtonBlinker);
                mBtnChat.clearAnimation();
                mBtnChat.setVisibility(mBtnChat.getVisibility());
                mBtnChat.requestLayout();
            } else {
                // For false, the blink starts only if the button is visible. The flag is stored
                // either way, so a later setChattingButtonVisible(true) starts it.
                if (mBtnChat.getVisibility() == View.VISIBLE) {
                    // 채팅 버튼에 애니메이션 적용.
                    Animation animation = this.getChatButtonAnimation();
                    mBtnChat.startAnimation(animation);
                    mBtnChat.setSelected(false);
                } else {
                    Tracer.d(TAG, "chatting button's visibility is not visible. ignore this call.");
                }
            }
        }

        this.chatButtonEffect = value;
    }

    /**
     * Builds the blink once, on first use: alpha goes from 1 to 0 over 500 ms, then one reversed
     * repeat brings it back, so one pass lasts 1000 ms. While the button is unselected,
     * onAnimationEnd posts chatButtonBlinker 500 ms later, giving a cycle of about 1.5 s that
     * repeats until setChattingButtonEffect(true) selects the button.
     */
    private Animation getChatButtonAnimation() {
        // 채팅 버튼 애니메이션.
        if (this.chatButtonAnimation == null) {
            this.chatButtonAnimation = new AlphaAnimation(1.0f, 0.0f);
            this.chatButtonAnimation.setDuration(500);
            this.chatButtonAnimation.setInterpolator(new LinearInterpolator());
            this.chatButtonAnimation.setRepeatCount(1);
            this.chatButtonAnimation.setRepeatMode(Animation.REVERSE);
            this.chatButtonBlinker = new Runnable() {
                @Override
                public void run() {
                    mBtnChat.startAnimation(chatButtonAnimation);
                }
            };
            this.chatButtonAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    Tracer.d(TAG, "onAnimationRepeat()");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Tracer.d(TAG, "onAnimationEnd()");
                    if (!ControlPanel.this.mBtnChat.isSelected()) {
                        mBtnChat.postDelayed(ControlPanel.this.chatButtonBlinker, 500);
                    }
                }
            });
        }

        return this.chatButtonAnimation;
    }

    /**
     * 반복재생 아이콘 표시 유무를 설정한다.
     *
     * @param visible 반복재생 아이콘 표시 유무.
     */
    public void setLoopButtonVisible(boolean visible) {
        // Also sets the selected state from the stored BOOLEAN_SERIES_PLAYBACK preference, the
        // same value onLoopClick flips, so the button matches the saved setting each time it is
        // shown.
        if (mBtnLoop != null) {
            int visibility = visible ? View.VISIBLE : View.GONE;

            mBtnLoop.setVisibility(visibility);

            boolean loop = (boolean) MTVUtils.getSharedPreferencesForVirgin(getContext(), "BOOLEAN_SERIES_PLAYBACK");
            mBtnLoop.setSelected(loop);
        }
    }

    /**
     * 영상 첨부(공유) 아이콘 표시 유무를 설정한다.
     *
     * @param visible 영상 첨부(공유) 아이콘 표시 유무.
     */
    public void setShareButtonVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        mBtnShare.setVisibility(visibility);
    }

    /**
     * 화질 선택 버튼 표시 유무를 설정한다.
     *
     * @param visible 화질 선택 버튼 표시 유무.
     */
    public void setDefinitionSelectVisible(boolean visible) {
        // Stored so showPlayingState can bring the button back after the blocked state hid it; the
        // constructor starts it as true.
        definitionSelectVisible = visible;
        mBtnDefinitionSelect.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 선택된 화질을 설정한다.
     *
     * @param selectedDefinition 선택된 화질.
     */
    public void setSelectedDefinition(LogServiceType selectedDefinition) {
        Tracer.d(TAG, "setSelectedDefinition() " + selectedDefinition);
        // null is ignored and keeps the previous choice. Each of the four values picks its own
        // button background, and the value is kept for marking the selected row in the definition
        // list.
        if (selectedDefinition != null) {
            int backgroundResId = 0;
            switch (selectedDefinition) {
                case SD:
                    backgroundResId = R.drawable.btn_player_definition_select_sd;
                    break;
                case HD:
                    backgroundResId = R.drawable.btn_player_definition_select_hd;
                    break;
                case FHD:
                    backgroundResId = R.drawable.btn_player_definition_select_fhd;
                    break;
                case UHD:
                    backgroundResId = R.drawable.btn_player_definition_select_uhd;
                    break;
            }
            mBtnDefinitionSelect.setBackgroundResource(backgroundResId);
            this.selectedDefinition = selectedDefinition;
        }
    }

    /**
     * TV링크옵션메뉴의 표시 유무를 설정한다.
     *
     * @param visible TV링크옵션메뉴의 표시 유무.
     */
    public void setTvLinkOptionMenuVisible(boolean visible) {
        Tracer.d(TAG, "setTvLinkOptionMenuVisible() " + visible);
        // The flag is stored before being applied so showPlayingState can re-apply it after
        // blocked state. For CLIP, showPlayingState hides the entry again afterwards.
        tvLinkMenuVisible = visible;
        mBtnOptionTvLink.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 화면비옵션메뉴의 표시 유무를 설정한다.
     *
     * @param visible 화면비옵션메뉴의 표시 유무.
     */
    public void setScreenRatioOptionMenuVisible(boolean visible) {
        Tracer.d(TAG, "setScreenRatioOptionMenuVisible() " + visible);
        screenRatioMenuVisible = visible;
        if (mBtnOptionRatio != null) {
            mBtnOptionRatio.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * 선택된 재생 속도를 설정한다.
     *
     * @param speed 재생 속도(80, 100, 120, 150, 200).
     */
    public void setSelectedPlaySpeed(int speed) {
        Tracer.d(TAG, "setSelectedPlaySpeed() " + speed);
        // Stored even when the layout has no speed button, so the speed list still marks the right
        // row. A value outside the five cases passes background 0, which removes the button's
        // background.
        playSpeed = speed;
        if (mBtnSpeedSelect != null) {
            int backgroundResId = 0;
            switch (speed) {
                case 80:
                    backgroundResId = R.drawable.btn_player_speed_select_08;
                    break;
                case 100:
                    backgroundResId = R.drawable.btn_player_speed_select_10;
                    break;
                case 120:
                    backgroundResId = R.drawable.btn_player_speed_select_12;
                    break;
                case 150:
                    backgroundResId = R.drawable.btn_player_speed_select_15;
                    break;
                case 200:
                    backgroundResId = R.drawable.btn_player_speed_select_20;
                    break;
            }
            mBtnSpeedSelect.setBackgroundResource(backgroundResId);
        }
    }

    /**
     * 선택된 화면비를 설정한다.
     *
     * @param aspectRatio 화면비(0: 원본, 1: 전체화면).
     */
    public void setSelectedAspectRatio(int aspectRatio) {
        // Only marks a row in showCenterSelection4AspectRatio. A value other than 0 or 1 leaves
        // both rows unselected.
        this.aspectRatio = aspectRatio;
    }

    /**
     * 선택된 입체 음향을 설정한다.
     *
     * @param surround 입체 음향.(SurroundType)
     */
    public void setSelectedSurround(SurroundType surround) {
        Tracer.d(TAG, "setSelectedSurround() " + surround);
        // Read only when the surround list is built; null leaves every row unselected.
        this.surround = surround;
    }

    /**
     * 기능 텍스트를 설정한다.
     *
     * @param visible 표시 유무.
     * @param text    텍스트.
     */
    public void setupFunctionText(boolean visible, String text) {
        if (mTvFunc != null) {
            if (visible) {
                mTvFunc.setVisibility(View.VISIBLE);
                // Null text is shown as an empty label.
                mTvFunc.setText(text != null ? text : "");
            } else {
                mTvFunc.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 일시정지/재생 버튼 상태를 설정한다.
     *
     * @param playing 버튼 선택 상태.
     */
    public void setPlayPauseButtonState(boolean playing) {
        // The selected state gives the button its playing look. changeMode(MODE_LIVE_STANDBY)
        // resets it to false for LIVE content.
        mBtnPlayPause.setSelected(playing);
    }

    /**
     * 일시정지/재생 버튼의 표시 유무를 설정한다.
     *
     * @param visibility 표시 유무.
     */
    public void setPlayPauseButtonVisibility(int visibility) {
        Tracer.d(TAG, "setPlayPauseButtonVisibility() " + visibility);
        // Takes a raw View visibility constant. setLocked and the center-list methods also set
        // this box, so whichever runs later wins.
        mBtnPlayBox.setVisibility(visibility);
    }

    /**
     * 시작 및 종료 시간을 설정한다.
     *
     * @param startTime 시작 시간.
     * @param endTime   종료 시간.
     */
    public void setStartAndEndTime(long startTime, long endTime) {
        Tracer.d(TAG, "setStartAndEndTime() " + startTime + ", " + endTime);
        String startTimeText, endTimeText;
        // LIVE formats both ends with DateFormatter and also fills the broadcast time label. Other
        // types treat the values as positions for DateTimeUtils.getVODTimeFormatter, cast to int.
        if (contentType == ContentType.LIVE) {
            startTimeText = DateFormatter.getInstances().getSingleTimeForLive(startTime);
            endTimeText = DateFormatter.getInstances().getSingleTimeForLive(endTime);
            String broadcastTimeText = DateFormatter.getInstances().getTimeForLive(startTime, endTime);
            mTvBroadcastTime.setText(broadcastTimeText);
        } else {
            startTimeText = DateTimeUtils.getVODTimeFormatter((int) startTime);
            endTimeText = DateTimeUtils.getVODTimeFormatter((int) endTime);
        }
        mTvStartTime.setText(startTimeText);
        mTvEndTime.setText(endTimeText);

        // The seek bar range is the difference of the two times: start 0 and end 5400000 give max
        // 5400000. The difference must fit in an int, because the cast keeps only the low 32 bits.
        mSeekBar.setMax((int) (endTime - startTime));
    }

    /**
     * 텍스트 크기를 설정한다.(축약형 컨트롤패널 표시시).
     *
     * @param titleSize         채널명, 콘텐츠명
     * @param broadcastTimeSize 방송시간.
     */
    public void setLiveTitleAndBroadcastTimeTextSize(int titleSize, int broadcastTimeSize) {
        Tracer.d(TAG, "setLiveTitleAndBroadcastTimeTextSize() " + titleSize + ", " + broadcastTimeSize);
        // All three sizes are in density-independent pixels.
        mTvChannelName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);
        mTvContentName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);
        mTvBroadcastTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, broadcastTimeSize);
    }

    /**
     * 시크바의 현재 진행 상태를 설정한다.
     *
     * @param progress 진행 값.
     */
    public void setProgress(int progress) {
        mSeekBar.setProgress(progress);
    }

    public void setProgressMax() {
        // Moves the thumb to the current max; as with setProgress, the seek bar listener sees
        // fromUser false.
        mSeekBar.setProgress(mSeekBar.getMax());
    }

    /**
     * 시크바의 현재 진행 상태를 반환한다.
     *
     * @return 진행 값.
     */
    public int getProgress() {
        return mSeekBar.getProgress();
    }

    public void setSecondaryProgress(int progress) {
        mSeekBar.setSecondaryProgress(progress);
    }

    /**
     * 옵션메뉴의 표시 유무를 토글한다.
     */
    public void toggleOptionMenuVisibility() {
        // 기능 선택 중이라면 해제.
        if (isCenterSelectionShown()) {
            // An open center list takes priority: this branch closes it and leaves the option menu
            // as it is.
            hideCenterSelection();
        } else {
            // isShown is false whenever the panel itself is hidden, so toggling on a hidden panel
            // sets the menu VISIBLE even if it already was.
            boolean show = !mOptionMenu.isShown();
            mOptionMenu.setVisibility(show ? View.VISIBLE : View.GONE);

            if (eventListener != null) {
                eventListener.onOptionMenuVisibilityChanged(show);
            }
        }
    }

    /**
     * 잠금 상태를 설정한다.
     *
     * @param locked 잠금 유무.
     */
    public void setLocked(boolean locked) {
        // Swaps the normal top bar for mTopLayout4Locked and hides the bottom bar, play box and
        // mBtnMyOksusu. Unlocking shows them again even if the current mode had hidden them, and
        // the TLS toggle returns only when tlsFeatureEnabled is set. The field is set last, and
        // the show* methods called after this read the new value.
        Tracer.d(TAG, "setLocked() " + locked);
        int visibility4Locked = locked ? View.VISIBLE : View.GONE;
        int visibility = locked ? View.GONE : View.VISIBLE;

        mTopLayout4Locked.setVisibility(visibility4Locked);

        mTopLayout.setVisibility(visibility);
        mBottomLayout.setVisibility(visibility);

        mBtnPlayBox.setVisibility(visibility);
        setVisibilityUnlessOffline(mBtnMyOksusu, visibility);

        if (locked) {
            mRlBtnTlsToggle.setVisibility(View.GONE);
            mBtnTlsToggle.setVisibility(View.GONE);
        } else if (tlsFeatureEnabled) {
            mRlBtnTlsToggle.setVisibility(View.VISIBLE);
            mBtnTlsToggle.setVisibility(View.VISIBLE);
        }

        this.locked = locked;
    }

    /**
     * 잠금 유무를 반환한다.
     *
     * @return 잠금 유무.
     */
    public boolean isLocked() {
        return locked;
    }

    /**
     * 시크바 드래그 중 유무를 반환한다.
     *
     * @return 시크바 드래그 중 유무.
     */
    public boolean isSeekBarDragging() {
        return seekBarDragging;
    }

    /**
     * 컨트롤패널을 표시한다.
     */
    public void show() {
        Tracer.d(TAG, "show()");

        setVisibility(View.VISIBLE);
    }

    /**
     * 컨트롤패널을 숨김 처리한다.
     */
    public void hide() {
        Tracer.d(TAG, "hide()");
        // These checks must run before the panel is set GONE, because isShown is false for every
        // child of a hidden panel. Each overlay closes through its own method, so its listener
        // callback fires. The option menu is then hidden directly, without
        // onOptionMenuVisibilityChanged.
        if (isCenterSelectionShown()) {
            hideCenterSelection();
        }
        if (isTlsTutorialShown()) {
            hideTlsTutorial();
        }
        if (isPortraitTutorialShown()) {
            hidePortraitTutorial();
        }
        setVisibility(View.GONE);

        mOptionMenu.setVisibility(View.GONE);
    }

    /**
     * TLS 기능의 튜토리얼을 표시한다.
     */
    public void showTlsTutorial() {
        Tracer.d(TAG, "showTlsTutorial()");
        mTlsCoachMark.setVisibility(View.VISIBLE);
        mTlsCoachMarkDimmedCover.setVisibility(View.VISIBLE);

        // show() runs after the coach mark is made visible. isTlsTutorialShown becomes true only
        // once the panel is visible as well.
        show();
    }

    /**
     * TLS 기능의 튜토리얼을 숨김 처리한다.
     */
    public void hideTlsTutorial() {
        mTlsCoachMark.setVisibility(View.GONE);
        mTlsCoachMarkDimmedCover.setVisibility(View.GONE);
    }

    /**
     * TLS 기능의 튜토리얼이 표시된 상태인지 유무를 반환한다.
     */
    public boolean isTlsTutorialShown() {
        // isShown also requires the panel to be visible, so a hidden panel reports no tutorial
        // even if the coach mark is VISIBLE.
        return mTlsCoachMark.isShown();
    }

    /**
     * Returns true when it closed the tutorial. Click handlers then drop the click, so the first
     * tap after the tutorial only dismisses it.
     */
    private boolean dismissTlsTutorialIfShown() {
        boolean result = false;
        if (isTlsTutorialShown()) {
            hideTlsTutorial();
            result = true;
        }
        return result;
    }

    /**
     * 튜토리얼을 표시한다.(세로모드)
     */
    public void showPortraitTutorial() {
        Tracer.d(TAG, "showPortraitTutorial");
        // Does nothing for layouts without the portrait coach mark. Otherwise it hides the
        // controls and TLS toggle beneath the cover, then shows the panel.
        if (mPortCoachMark != null) {
            mTopLayout.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
            mBtnPlayBox.setVisibility(View.GONE);
            mRlBtnTlsToggle.setVisibility(View.GONE);
            mBtnTlsToggle.setVisibility(View.GONE);
            mCoachMarkDimmedCover.setVisibility(View.VISIBLE);
            mPortCoachMark.setVisibility(View.VISIBLE);
            mIBPortCoachMarkClose.setVisibility(View.VISIBLE);

            show();
        }
    }

    /**
     * 닫기 버튼 처리시 튜토리얼을 숨김 처리한다.(세로모드)
     */
    @Nullable
    @OnClick(R.id.tutorial_portrait_close)
    void onPortraitTutorialClose() {
        Tracer.d(TAG, "onPortraitTutorialClose()");
        hidePortraitTutorial();
    }

    /**
     * 튜토리얼을 숨김 처리한다.(세로모드)
     */
    public void hidePortraitTutorial() {
        // Restores the controls and TLS state, then hides the whole panel and notifies the
        // listener. The coach mark is hidden before hide() runs, so hide()'s own
        // isPortraitTutorialShown check is false and does not call back into this method.
        Tracer.d(TAG, "hidePortraitTutorial()");
        if (mPortCoachMark != null) {
            mCoachMarkDimmedCover.setVisibility(View.GONE);
            mPortCoachMark.setVisibility(View.GONE);
            mIBPortCoachMarkClose.setVisibility(View.GONE);

            mTopLayout.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
            mBtnPlayBox.setVisibility(View.VISIBLE);

            setupTlsFeature(tlsFeatureEnabled, tlsOn);
            hide();

            if (eventListener != null) {
                eventListener.onPortraitTutorialDismissed();
            }
        }
    }

    /**
     * 튜토리얼이 표시된 상태인지 유무를 반환한다.(세로모드)
     */
    public boolean isPortraitTutorialShown() {
        if (mPortCoachMark != null) {
            return mPortCoachMark.isShown();
        }
        return false;
    }

    /**
     * 옵션메뉴가 표시된 상태인지 유무를 반환한다.
     */
    public boolean isOptionMenuShown() {
        return mOptionMenu.isShown();
    }

    /**
     * 화질 선택 화면을 표시한다.
     *
     * @param info 채널정보, OTP 정보, 오프라인 콘텐츠 정보, 스트리밍 정보 중 하나.
     */
    public void showCenterSelection4Definition(Object info) {
        Tracer.d(TAG, "showCenterSelection4Definition()");
        // Null info does nothing. Otherwise the adapter is cleared and refilled with one row per
        // stream available in info, each selected when it matches selectedDefinition. An info of
        // any other class leaves the list empty but still shows it. SelectionOption constants are
        // enum singletons, so the isSelected values set here are what the list renders until the
        // next fill.
        if (info != null) {
            SelectionAdapter adapter = mCenterSelection.getRecyclerView().getAdapter();

            adapter.clear();

            if (info instanceof ChannelInfo) {
                ChannelInfo channelInfo = (ChannelInfo) info;

                if (channelInfo.isNVODChannel()) {            // NVOD 채널은 HD 만 표시한다.
                    SelectionOption selectionOption = SelectionOption.DEFINITION_HD;
                    selectionOption.isSelected = true;
                    adapter.addItem(selectionOption);
                    adapter.notifyDataSetChanged();

                    // The NVOD case calls notify and show itself, then returns before the common
                    // tail below.
                    showCenterSelectionView();
                    return;
                }

                // Example: with SD and HD URLs present and selectedDefinition HD, the rows are SD
                // (unselected) then HD (selected); a missing FullHD URL adds no FHD row.
                if (!TextUtils.isEmpty(channelInfo.HLSUrlPhoneSD)) {
                    SelectionOption selectionOption = SelectionOption.DEFINITION_SD;
                    if (selectedDefinition == LogServiceType.SD) {
                        selectionOption.isSelected = true;
                    } else {
                        selectionOption.isSelected = false;
                    }
                    adapter.addItem(selectionOption);
                }

                if (!TextUtils.isEmpty(channelInfo.HLSUrlPhoneHD)) {
                    SelectionOption selectionOption = SelectionOption.DEFINITION_HD;
                    if (selectedDefinition == LogServiceType.HD) {
                        selectionOption.isSelected = true;
                    } else {
                        selectionOption.isSelected = false;
                    }
                    adapter.addItem(selectionOption);
                }

                if (!TextUtils.isEmpty(channelInfo.HLSUrlPhoneFullHD)) {
                    SelectionOption selectionOption = SelectionOption.DEFINITION_FHD;
                    if (selectedDefinition == LogServiceType.FHD) {
                        selectionOption.isSelected = true;
                    } else {
                        selectionOption.isSelected = false;
                    }
                    adapter.addItem(selectionOption);
                }
            } else if (info instanceof OtpInfo) {
                // When UHD is current, UHD is the only row, whatever URLs the OTP info holds.
                if (selectedDefinition == LogServiceType.UHD) {
                    SelectionOption selectionOption = SelectionOption.DEFINITION_UHD;
                    selectionOption.isSelected = true;
                    adapter.addItem(selectionOption);
                } else {
                    OtpInfo otpInfo = (OtpInfo) info;

                    Tracer.d(TAG, "++ otpInfo.clipUrl : " + otpInfo.clipUrl);
                    // A clip URL yields a single selected HD row, and the SD/HD content URLs are
                    // not checked.
                    if (!TextUtils.isEmpty(otpInfo.clipUrl)) {
                        SelectionOption selectionOption = SelectionOption.DEFINITION_HD;
                        selectionOption.isSelected = true;
                        adapter.addItem(selectionOption);
                    } else {
                        Tracer.d(TAG, "++ otpInfo.contentSDUrl : " + otpInfo.contentSDUrl);
                        if (!TextUtils.isEmpty(otpInfo.contentSDUrl)) {
                            SelectionOption selectionOption = SelectionOption.DEFINITION_SD;
                            if (selectedDefinition == LogServiceType.SD) {
                                selectionOption.isSelected = true;
                            } else {
                                selectionOption.isSelected = false;
                            }
                            adapter.addItem(selectionOption);
                        }

                        Tracer.d(TAG, "++ otpInfo.contentHDUrl : " + otpInfo.contentHDUrl);
                        if (!TextUtils.isEmpty(otpInfo.contentHDUrl)) {
                            SelectionOption selectionOption = SelectionOption.DEFINITION_HD;
                            if (selectedDefinition == LogServiceType.HD) {
                                selectionOption.isSelected = true;
                            } else {
                                selectionOption.isSelected = false;
                            }
                            adapter.addItem(selectionOption);
                        }
                    }
                }
            } else if (info instanceof DownloadItem) {
                SelectionOption selectionOption = null;

                DownloadItem downloadInfo = (DownloadItem) info;

                // A downloaded item offers only its own quality: 1 gives SD, 2 gives HD, and any
                // other value leaves the list empty.
                switch (downloadInfo.getResolutionQuality()) {
                    case 1:
                        selectionOption = SelectionOption.DEFINITION_SD;
                        selectionOption.isSelected = true;
                        break;

                    case 2:
                        selectionOption = SelectionOption.DEFINITION_HD;
                        selectionOption.isSelected = true;
                        break;
                }

                if (selectionOption != null) {
                    adapter.addItem(selectionOption);
                }
            } else if (info instanceof ResponseNSPCS_002) {
                ResponseNSPCS_002 streamingInfo = (ResponseNSPCS_002) info;

                Tracer.d(TAG, "++ streamingInfo.cnt_url_sd : " + streamingInfo.cnt_url_sd);
                if (!TextUtils.isEmpty(streamingInfo.cnt_url_sd)) {
                    SelectionOption selectionOption = SelectionOption.DEFINITION_SD;
                    if (selectedDefinition == LogServiceType.SD) {
                        selectionOption.isSelected = true;
                    } else {
                        selectionOption.isSelected = false;
                    }
                    adapter.addItem(selectionOption);
                }

                Tracer.d(TAG, "++ streamingInfo.cnt_url_hd : " + streamingInfo.cnt_url_hd);
                if (!TextUtils.isEmpty(streamingInfo.cnt_url_hd)) {
                    SelectionOption selectionOption = SelectionOption.DEFINITION_HD;
                    if (selectedDefinition == LogServiceType.HD) {
                        selectionOption.isSelected = true;
                    } else {
                        selectionOption.isSelected = false;
                    }
                    adapter.addItem(selectionOption);
                }

                Tracer.d(TAG, "++ streamingInfo.cp_token_url : " + streamingInfo.cp_token_url);
                // cp_token_url also produces an HD row, selected when HD is current.
                if (!TextUtils.isEmpty(streamingInfo.cp_token_url)) {
                    SelectionOption selectionOption = SelectionOption.DEFINITION_HD;
                    if (selectedDefinition == LogServiceType.HD) {
                        selectionOption.isSelected = true;
                    } else {
                        selectionOption.isSelected = false;
                    }
                    adapter.addItem(selectionOption);
                }
            }

            adapter.notifyDataSetChanged();

            showCenterSelectionView();
        }
    }

    /**
     * 재생 속도 선택 화면을 표시한다.
     */
    public void showCenterSelection4PlaySpeed() {
        Tracer.d(TAG, "showCenterSelection4PlaySpeed()");
        SelectionAdapter adapter = mCenterSelection.getRecyclerView().getAdapter();

        adapter.clear();

        SelectionOption selectionOption = SelectionOption.SPEED_08;
        // Example: playSpeed 150 selects only SPEED_15; a value outside the five leaves no row
        // selected.
        selectionOption.isSelected = playSpeed == 80;
        adapter.addItem(selectionOption);

        selectionOption = SelectionOption.SPEED_10;
        selectionOption.isSelected = playSpeed == 100;
        adapter.addItem(selectionOption);

        selectionOption = SelectionOption.SPEED_12;
        selectionOption.isSelected = playSpeed == 120;
        adapter.addItem(selectionOption);

        selectionOption = SelectionOption.SPEED_15;
        selectionOption.isSelected = playSpeed == 150;
        adapter.addItem(selectionOption);

        selectionOption = SelectionOption.SPEED_20;
        selectionOption.isSelected = playSpeed == 200;
        adapter.addItem(selectionOption);

        adapter.notifyDataSetChanged();

        showCenterSelectionView();
    }

    /**
     * 입체 음향 선택 화면을 표시한다.
     */
    public void showCenterSelection4Surround() {
        SelectionAdapter adapter = mCenterSelection.getRecyclerView().getAdapter();

        adapter.clear();

        SelectionOption selectionOption = SelectionOption.SURROUND_OFF;
        // The rows use the same pairing as centerSelectionListener, so SURROUND_NORMAL reflects
        // BALANCED and SURROUND_MAJESTIC reflects HALL.
        selectionOption.isSelected = surround == SurroundType.OFF;
        adapter.addItem(selectionOption);

        selectionOption = SelectionOption.SURROUND_NEAR;
        selectionOption.isSelected = surround == SurroundType.NEAR;
        adapter.addItem(selectionOption);

        selectionOption = SelectionOption.SURROUND_NORMAL;
        selectionOption.isSelected = surround == SurroundType.BALANCED;
        adapter.addItem(selectionOption);

        selectionOption = SelectionOption.SURROUND_MAJESTIC;
        selectionOption.isSelected = surround == SurroundType.HALL;
        adapter.addItem(selectionOption);

        adapter.notifyDataSetChanged();

        showCenterSelectionView();
    }

    /**
     * 화면비 선택 화면을 표시한다.
     */
    public void showCenterSelection4AspectRatio() {
        SelectionAdapter adapter = mCenterSelection.getRecyclerView().getAdapter();

        adapter.clear();

        SelectionOption selectionOption = SelectionOption.RATIO_ORIGINAL;
        selectionOption.isSelected = aspectRatio == 0;
        adapter.addItem(selectionOption);

        selectionOption = SelectionOption.RATIO_FULLSCREEN;
        selectionOption.isSelected = aspectRatio == 1;
        adapter.addItem(selectionOption);

        adapter.notifyDataSetChanged();

        showCenterSelectionView();
    }

    /**
     * Closes the option menu through the toggle so the listener hears it. It then shows the list
     * with its dimmed cover and hides the play box and TLS toggle while the list is up;
     * hideCenterSelection brings them back.
     */
    private void showCenterSelectionView() {
        if (isOptionMenuShown()) {
            toggleOptionMenuVisibility();
        }
        mCenterSelection.setVisibility(View.VISIBLE);
        mCenterSelectionDimmedCover.setVisibility(View.VISIBLE);
        mBtnPlayBox.setVisibility(View.GONE);
        mRlBtnTlsToggle.setVisibility(View.GONE);
        mBtnTlsToggle.setVisibility(View.GONE);

        if (eventListener != null) {
            eventListener.onCenterSelectionVisibilityChanged(true);
        }
    }

    /**
     * 화질 선택 화면/재생 속도 선택 화면/입체 음향 선택 화면을 숨김 처리한다.
     */
    public void hideCenterSelection() {
        // Also empties the adapter. The play box comes back unconditionally, and the TLS toggle
        // only when the feature is enabled.
        mCenterSelectionDimmedCover.setVisibility(View.GONE);
        mCenterSelection.setVisibility(View.GONE);
        mCenterSelection.getRecyclerView().getAdapter().clear().notifyDataSetChanged();
        mBtnPlayBox.setVisibility(View.VISIBLE);
        if (tlsFeatureEnabled) {
            mRlBtnTlsToggle.setVisibility(View.VISIBLE);
            mBtnTlsToggle.setVisibility(View.VISIBLE);
        }

        if (eventListener != null) {
            eventListener.onCenterSelectionVisibilityChanged(false);
        }
    }

    /**
     * 화질 선택 화면/재생 속도 선택 화면/입체 음향 선택 화면이 표시된 상태인지 유무를 반환한다.
     */
    public boolean isCenterSelectionShown() {
        return mCenterSelection.isShown();
    }

    /**
     * Only notifies the listener. Unlike the speed button, the panel does not build this list
     * itself, because showCenterSelection4Definition takes the stream info as an argument.
     */
    @OnClick(R.id.btn_definition_select)
    void onDefinitionSelectClick() {
        Tracer.d(TAG, "onDefinitionSelectClick()");
        if (!dismissTlsTutorialIfShown()) {
            dismissOverlays();
            if (eventListener != null) {
                eventListener.onDefinitionSelectClick();
            }
        }
    }

    @Nullable
    @OnClick(R.id.btn_speed_select)
    void onSpeedSelectClick() {
        Tracer.d(TAG, "onSpeedSelectClick()");
        if (!dismissTlsTutorialIfShown()) {
            dismissOverlays();
            if (eventListener != null) {
                eventListener.onSpeedSelectClick();
            }

            // The speed list is built here from playSpeed, after the listener has been told about
            // the click.
            showCenterSelection4PlaySpeed();
        }
    }

    @OnClick(R.id.btn_popup_toggle)
    void onPopupPlayerClick() {
        Tracer.d(TAG, "onPopupPlayerClick()");
        if (!dismissTlsTutorialIfShown()) {
            dismissOverlays();
            if (eventListener != null) {
                eventListener.onPopupPlayerClick();
            }
        }
    }

    @OnClick({R.id.btn_opt_lock, R.id.btn_release_lock})
    void onLockClick(View view) {
        Tracer.d(TAG, "onLockChanged()");
        if (!dismissTlsTutorialIfShown()) {
            dismissOverlays();
            // The clicked button's id picks the new state: btn_opt_lock locks, and
            // btn_release_lock unlocks.
            boolean locked = R.id.btn_opt_lock == view.getId();
            setLocked(locked);
            if (eventListener != null) {
                eventListener.onLockChanged(locked);
            }
        }
    }

    @OnClick(R.id.btn_share)
    void onShareClick(View view) {
        Tracer.d(TAG, "onShareClick()");
        if (!dismissTlsTutorialIfShown()) {
            dismissOverlays();
            if (eventListener != null) {
                eventListener.onShareClick();
            }
        }
    }

    @Nullable
    @OnClick(R.id.tv_func)
    void onFunctionTextClick() {
        Tracer.d(TAG, "onFunctionTextClick()");
        if (!dismissTlsTutorialIfShown()) {
            dismissOverlays();
            if (eventListener != null) {
                eventListener.onFunctionTextClick();
            }
        }
    }

    @OnClick(R.id.btn_option)
    void onOptionClick() {
        Tracer.d(TAG, "onOptionClick()");
        if (!dismissTlsTutorialIfShown()) {
            if (isCenterSelectionShown()) {
                hideCenterSelection();
            } // 화질 선택 등 기능 선택중에는 모두 옵션 메뉴가 표시되지 않은 상태이므로 바로 옵션 메뉴를 표시한다.

            toggleOptionMenuVisibility();
        }
    }

    @Nullable
    @OnClick(R.id.btn_opt_ratio)
    void onScreenRatioSelectClick() {
        // The option-menu entries from here to onTlsHelpClick skip the TLS tutorial check and the
        // overlay dismissal.
        Tracer.d(TAG, "onScreenRatioSelectClick()");
        if (eventListener != null) {
            eventListener.onScreenRatioSelectClick();
        }
    }

    @OnClick(R.id.btn_opt_tvlink)
    void onTvLinkClick() {
        Tracer.d(TAG, "onTvLinkClick()");
        if (eventListener != null) {
            eventListener.onTvLinkClick();
        }
    }

    @OnClick(R.id.btn_opt_surround)
    void onSurroundSelectClick() {
        Tracer.d(TAG, "onSurroundSelectClick()");
        if (eventListener != null) {
            eventListener.onSurroundSelectClick();
        }
        // Closes the option menu when it is shown. If it was not shown, this opens it and
        // showCenterSelectionView closes it again.
        toggleOptionMenuVisibility();
        showCenterSelection4Surround();
    }

    @Nullable
    @OnClick(R.id.btn_opt_help)
    void onHelpClick() {
        Tracer.d(TAG, "onHelpClick()");
        if (eventListener != null) {
            eventListener.onHelpClick();
        }
        // Help and TLS help both hide the whole panel after notifying the listener.
        hide();
    }

    @OnClick(R.id.btn_opt_tls_help)
    void onTlsHelpClick() {
        Tracer.d(TAG, "onTlsHelpClick()");
        if (eventListener != null) {
            eventListener.onTlsHelpClick();
        }
        hide();
    }

    @OnClick(R.id.btn_play_pause)
    void onPlayPauseClick() {
        Tracer.d(TAG, "onPlayPauseClick()");
        if (!dismissTlsTutorialIfShown()) {
            dismissOverlays();
            if (eventListener != null) {
                eventListener.onPlayPauseClick();
            }
        }
    }

    @OnClick(R.id.btn_play_prev)
    void onPlayPrevClick() {
        Tracer.d(TAG, "onPlayPrevClick()");
        if (!dismissTlsTutorialIfShown()) {
            dismissOverlays();
            if (eventListener != null) {
                eventListener.onPlayPrevClick();
            }
        }
    }

    @OnClick(R.id.btn_play_next)
    void onPlayNextClick() {
        Tracer.d(TAG, "onPlayNextClick()");
        if (!dismissTlsTutorialIfShown()) {
            dismissOverlays();
            if (eventListener != null) {
                eventListener.onPlayNextClick();
            }
        }
    }

    @Nullable
    @OnClick(R.id.btn_my_oksusu)
    void onMyOksusuClick() {
        Tracer.d(TAG, "onMyOksusuClick()");
        if (!dismissTlsTutorialIfShown()) {
            dismissOverlays();
            if (eventListener != null) {
                eventListener.onMyOksusuClick();
            }
            // The panel hides after the listener has been called.
            hide();
        }
    }

    @OnClick(R.id.btn_loop)
    void onLoopClick() {
        Tracer.d(TAG, "onLoopClick()");
        if (!dismissTlsTutorialIfShown()) {
            dismissOverlays();

            // Flips the stored BOOLEAN_SERIES_PLAYBACK flag, mirrors it in the button's selected
            // state, and announces the change with a local ACTION_SETTING_SERIES_PLAYBACK
            // broadcast that carries no extras.
            boolean loop = (boolean) MTVUtils.getSharedPreferencesForVirgin(getContext(), "BOOLEAN_SERIES_PLAYBACK");

            if (loop) {
                MTVUtils.setSharedPreferences(getContext(), "BOOLEAN_SERIES_PLAYBACK", false);
                mBtnLoop.setSelected(false);
            } else {
                MTVUtils.setSharedPreferences(getContext(), "BOOLEAN_SERIES_PLAYBACK", true);
                mBtnLoop.setSelected(true);
            }

            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("ACTION_SETTING_SERIES_PLAYBACK"));
        }
    }

    @OnClick(R.id.btn_chat)
    void onChatClick() {
        Tracer.d(TAG, "onChatClick()");
        if (!dismissTlsTutorialIfShown()) {
            dismissOverlays();
            if (eventListener != null) {
                eventListener.onChatClick();
            }
        }
    }

    @OnClick(R.id.btn_orientation_toggle)
    void onOrientationToggleClick() {
        Tracer.d(TAG, "onOrientationToggleClick()");
        if (!dismissTlsTutorialIfShown()) {
            dismissOverlays();
            if (eventListener != null) {
                eventListener.onOrientationToggleClick();
            }
        }
    }

    @OnClick(R.id.btn_tls_toggle)
    void onTlsToggleClick(View view) {
        Tracer.d(TAG, "onTlsToggleClick()");
        if (!dismissTlsTutorialIfShown()) {
            dismissOverlays();
            if (eventListener != null) {
                // Requests the opposite of the button's current selected state. The button itself
                // changes only when the caller applies the result through setupTlsFeature.
                eventListener.onTlsToggleClick(!view.isSelected());
            }
        }
    }

    /**
     * 표시된 오버레이를 모두 닫는다.
     *
     * @return 표시된 오버레이가 있는지 유무.
     */
    private boolean dismissOverlays() {
        // Closes at most one overlay: the option menu first, otherwise the center list. The TLS
        // tutorial is handled separately by dismissTlsTutorialIfShown, and callers here ignore the
        // returned flag.
        boolean dismissed = true;
        if (isOptionMenuShown()) {
            toggleOptionMenuVisibility();
        } else if (isCenterSelectionShown()) {
            hideCenterSelection();
        } else {
            dismissed = false;
        }
        return dismissed;
    }

    private void setVisibilityUnlessOffline(View view, int visibility) {
        if (view != null) {
            // Offline mode forces GONE whatever was asked, and a null view (an absent optional
            // button) is skipped.
            if (Btvmobile.getInstance().getIsOfflineMode()) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * Notifications only; the panel uses no return value. onTlsToggleClick receives the requested
     * state rather than the current one, and onSeekBarProgressChanged receives fromUser as
     * userUpdated.
     */
    public interface PanelEventListener {
        void onDefinitionSelected(LogServiceType definition);

        void onPlaySpeedSelected(int playSpeed);

        void onSurroundSelected(SurroundType surround);

        void onAspectRatioSelected(int aspectRatio);

        void onSeekBarProgressChanged(boolean userUpdated, int progress);

        void onSeekBarProgressDragStarted(int progress);

        void onSeekBarProgressDragStopped(int progress);

        void onPlayPauseClick();

        void onPlayPrevClick();

        void onPlayNextClick();

        void onMyOksusuClick();

        void onLockChanged(boolean locked);

        void onDefinitionSelectClick();

        void onSpeedSelectClick();

        void onPopupPlayerClick();

        void onShareClick();

        void onFunctionTextClick();

        void onOptionMenuVisibilityChanged(boolean visible);

        void onScreenRatioSelectClick();

        void onTvLinkClick();

        void onSurroundSelectClick();

        void onHelpClick();

        void onTlsHelpClick();

        void onCenterSelectionVisibilityChanged(boolean visible);

        void onPortraitTutorialDismissed();

        void onChatClick();

        void onOrientationToggleClick();

        void onTlsToggleClick(boolean wantOn);
    }

    /**
     * init2 checks for this subclass to hide the title area for VOD and CLIP content.
     */
    private static class PortraitPanel extends ControlPanel {
        public PortraitPanel(Context context) {
            super(context);
            mCenterSelection.setItemsOrientation(LinearLayout.HORIZONTAL);
        }

        @Override
        protected int getContentViewId() {
            return R.layout.player_control_panel_port;
        }
    }

    private static class LandscapePanel extends ControlPanel {
        public LandscapePanel(Context context) {
            super(context);
            mCenterSelection.setItemsOrientation(LinearLayout.VERTICAL);
        }


        @Override
        protected int getContentViewId() {
            return R.layout.player_control_panel_land;
        }
    }

    /**
     * Defaults are portrait orientation, SD definition, times of 0 and no content type. type must
     * be set before create, because init2 switches on it.
     */
    public static class PanelBuilder {
        public static final int ORIENTATION_PORTRAIT = 1;
        public static final int ORIENTATION_LANDSCAPE = 2;
        private ContentType contentType;
        private int orientation = ORIENTATION_PORTRAIT;
        private long startTime;
        private long endTime;
        private LogServiceType definition = LogServiceType.SD;

        public PanelBuilder orientation(int o) {
            orientation = o;
            return this;
        }

        public PanelBuilder type(ContentType t) {
            contentType = t;
            return this;
        }

        public PanelBuilder definition(LogServiceType d) {
            definition = d;
            return this;
        }

        public PanelBuilder startAndEndTime(long start, long end) {
            startTime = start;
            endTime = end;
            return this;
        }

        /**
         * Any orientation other than ORIENTATION_PORTRAIT yields a landscape panel. contentType is
         * assigned before init2 and setStartAndEndTime because both branch on it. The returned
         * panel has no listener and no mode yet.
         */
        public ControlPanel create(Context context) {
            ControlPanel panel = orientation == ORIENTATION_PORTRAIT ? new PortraitPanel(context) : new LandscapePanel(context);
            panel.contentType = contentType;
            panel.init2();
            panel.setSelectedDefinition(definition);
            panel.setStartAndEndTime(startTime, endTime);
            return panel;
        }
    }
}
