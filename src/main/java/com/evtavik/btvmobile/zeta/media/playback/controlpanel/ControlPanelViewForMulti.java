/*
 * Drives the playback control overlay for the multiview screens. It shows and hides the controls,
 * shows volume and brightness overlays, keeps a seek bar and time-shift event list in step, and
 * handles lock and the option menu. The constructor inflates one of two layouts chosen by mode, so
 * every bound view may be absent and most methods check for null first. One Handler holds the
 * pending auto-hide runnables: show and the gesture overlays schedule a hide, and any new
 * interaction cancels it first. User actions go out through a single ControlPanelListener, and the
 * host pushes state back in through the setters.
 */
package com.evtavik.btvmobile.zeta.media.playback.controlpanel;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.media.playback.gesturedisplay.BrightnessAdjustDisplay;
import com.evtavik.btvmobile.zeta.media.playback.gesturedisplay.VolumeAdjustDisplay;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_119;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ControlPanelViewForMulti extends RelativeLayout implements ControlPanelView2 {
    /**
     * Auto-hide delay in milliseconds, since it is passed straight to Handler.postDelayed through
     * hideDelayedTime.
     */
    public static final int UI_HIDE_DELAY_TIME = 3000;

    /**
     * Callbacks from the panel to its host; each one is invoked only when a listener has been set.
     */
    public interface ControlPanelListener {
        void onBackBtnClicked();

        void onPlayPauseClicked();

        void onSeekBarProgressDragStarted(int position);

        void onSeekBarProgressDragStopped(int position);

        void onSeekBarProgressChanged(boolean byUser, int position);

        void onRefreshBtnClicked();

        void onChannelListBtnClicked();

        void onControlPanelViewVisibilityChanged(int visibility);

        void onOptionMenuVisibilityChanged(boolean show);

        void onLockChanged(boolean isLock);

        void onHelpClick();

        void onShareClick();

        void onChatClick();

        void onBroadcastClicked();

        void onTimeShiftClicked();

        void onTimeShiftRefreshClick();

        /**
         * Receives the momentTime of a tapped event row, which is the parsed server input time in
         * epoch milliseconds, or 0 when parsing failed.
         */
        void onTimeShiftEventClick(long momentTime);

        void hideBaseballView();
    }

    @BindView(R.id.fl_gesture_display_container) @Nullable ViewGroup mGestureDisplayContainer;
    @BindView(R.id.bottom_seekbar) @Nullable ControlPanelSeekBar mSeekBar;
    @BindView(R.id.btn_play_pause) @Nullable Button mPlayPauseBtn;
    @BindView(R.id.btn_channel_list) @Nullable Button mChannelListBtn;
    @BindView(R.id.tv_channel_name) @Nullable TextView mTvChannelName;
    @BindView(R.id.tv_program_title) @Nullable TextView mTvContentName;
    @BindView(R.id.btn_chat) @Nullable View mBtnChat;
    @BindView(R.id.tv_prev_time) @Nullable TextView mTvPrevTime;
    @BindView(R.id.btn_back) @Nullable Button mBackBtn;
    @BindView(R.id.tv_prev_time_max) @Nullable TextView mTvPrevTimeMax;
    @BindView(R.id.tv_prev_time_divider) @Nullable TextView mTvPrevTimeDivider;
    @BindView(R.id.time_shift_event_recycler_view) @Nullable TimeShiftEventRecyclerView mTimeShiftEventRecyclerView;
    @BindView(R.id.btn_time_shift_refresh) @Nullable Button mBtnTimeShiftRefresh;
    @BindView(R.id.btn_time_shift_lock) @Nullable Button mBtnTimeShiftlock;
    @BindView(R.id.btn_option) @Nullable View mBtnOption;
    @BindView(R.id.option_popup_menu_layout) @Nullable View mOptionMenu;
    @BindView(R.id.control_panel_layout) @Nullable RelativeLayout mTotalContainer;
    @BindView(R.id.top_layout) @Nullable RelativeLayout mTopContainer;
    @BindView(R.id.rl_control_top_4_locked) @Nullable RelativeLayout mLockContainer;
    @BindView(R.id.tv_start_time) @Nullable TextView mTvStartTime;
    @BindView(R.id.tv_end_time) @Nullable TextView mTvEndTime;
    @BindView(R.id.btn_share) @Nullable Button mBtnShare;
    @BindView(R.id.btn_opt_help) @Nullable Button mBtnOptionHelp;
    @BindView(R.id.btn_opt_tile_multiview_help) @Nullable Button mBtnOptionTileMultiviewHelp;
    @BindView(R.id.btn_broadcast) @Nullable View mBtnBroadcast;
    @BindView(R.id.btn_time_shift) @Nullable View mBtnTimeShift;
    /**
     * Used only for delayed hide runnables, so clearing all of its callbacks cancels every pending
     * hide; destroy sets it to null.
     */
    private Handler handler = new Handler();
    private ControlPanelListener mListener;

    /**
     * Compared against the two multiview mode strings in the constructor, to pick the layout, and
     * in setLocked, to decide which containers a lock hides.
     */
    private String mode;
    /**
     * Read through isLock by show and hideGestureDisplay, so an unlocked panel restores the main
     * controls and a locked one keeps them hidden.
     */
    private boolean lockState;

    /**
     * Forwards a tapped event row's moment time to the host so it can seek there; the row list is
     * built in setTimeShiftEventList.
     */
    private TimeShiftEventRecyclerView.OnItemSelectListener timeShiftEventListener = new TimeShiftEventRecyclerView.OnItemSelectListener() {
        @Override
        public void onItemSelect(TimeShiftEventRecyclerView.TimeShiftEventItem item) {
            LogWriter.debug("ControlPanelViewForMulti", "onItemSelect()");
            if (mListener != null) {
                mListener.onTimeShiftEventClick(item.momentTime);
            }
        }
    };

    public ControlPanelViewForMulti(Context context, String mode) {
        this(context, null, mode);
    }

    /**
     * The mode is required here because it decides the layout before ButterKnife binds, and it is
     * stored before init runs.
     */
    public ControlPanelViewForMulti(Context context, AttributeSet attrs, String mode) {
        super(context, attrs);

        int layoutId;
        // Either multiview mode gets the uwv layout; any other value, including null, gets the
        // multi layout.
        if ("mode_tile_multiview".equals(mode) || "mode_uwv_multiview".equals(mode))
            layoutId = R.layout.layout_control_panel_view_uwv;
        else
            layoutId = R.layout.layout_control_panel_view_multi;

        inflate(context, layoutId, this);
        ButterKnife.bind(this, this);

        // The panel starts hidden, and the host learns this when a listener is set.
        setVisibility(View.GONE);
        this.mode = mode;
        init();
    }

    /**
     * The seek bar starts as a display only, with no thumb and touch off; prepareTimeShiftUi turns
     * touch on in time-shift mode.
     */
    private void init() {
        if (mSeekBar != null) {
            mSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);
            mSeekBar.setThumb(null);
            mSeekBar.setTouchEnabled(false);
        }

        if (mTimeShiftEventRecyclerView != null) {
            mTimeShiftEventRecyclerView.setOnItemSelectListener(timeShiftEventListener);
            // While the user touches the event list the auto-hide is held off; on lift, the hide
            // is rescheduled 5 seconds later.
            mTimeShiftEventRecyclerView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    LogWriter.debug("ControlPanelViewForMulti", "mTimeShiftEventRecyclerView::onTouch()");
                    // Only ACTION_UP schedules the hide; every other action, ACTION_CANCEL
                    // included, just cancels pending hides and leaves none scheduled.
                    if (event.getAction() == MotionEvent.ACTION_UP)
                        hideDelayedTime(5 * 1000L);
                    else
                        cancelDelayedHide();

                    // Returning false leaves the touch unconsumed, so the list still scrolls and
                    // handles taps itself.
                    return false;
                }
            });
        }
    }

    /**
     * Must be the last call, because cancelDelayedHide and hideDelayedTime use the handler that
     * this method sets to null.
     */
    public void destroy() {
        cancelDelayedHide();
        if (mTimeShiftEventRecyclerView != null)
            mTimeShiftEventRecyclerView.setOnItemSelectListener(null);
        handler = null;
    }

    public void setOnPanelEventListener(ControlPanelListener listener) {
        mListener = listener;

        if (mListener != null) {
            // Reports the current visibility at once, so a newly attached listener starts in step
            // without waiting for the next change.
            mListener.onControlPanelViewVisibilityChanged(getVisibility());
        }
    }

    /**
     * Cancels pending hides, clears any gesture overlay and closes the option menu before
     * reporting the new visibility, so nothing opened earlier stays behind a hidden panel.
     */
    public void hide() {
        cancelDelayedHide();
        hideGestureDisplay();
        setVisibility(View.GONE);
        if (mOptionMenu != null)
            mOptionMenu.setVisibility(View.GONE);

        if (mListener != null)
            mListener.onControlPanelViewVisibilityChanged(getVisibility());
    }

    /**
     * Restores the main controls only when unlocked; unlike show(long), it schedules no hide and
     * notifies no listener.
     */
    @Override
    public void show() {
        cancelDelayedHide();
        hideGestureDisplay();
        if (!isLock())
            mTotalContainer.setVisibility(View.VISIBLE);
        this.setVisibility(View.VISIBLE);
    }

    /**
     * Because show() has just made the panel visible, hideDelayedTime always schedules the hide
     * here.
     */
    @Override
    public void show(long delayedTime) {
        show();
        hideDelayedTime(delayedTime);

        if (mListener != null) {
            mListener.onControlPanelViewVisibilityChanged(getVisibility());
            mListener.hideBaseballView();
        }
    }

    @Override
    public void setSeekBarMarks(List<ControlPanelSeekBar.SeekBarMark> markList) {
        LogWriter.debug("ControlPanelViewForMulti", "setSeekBarMarks()");
        if (mSeekBar != null)
            mSeekBar.setMarks(markList);
    }

    public boolean isShowControlPanel() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * True while a volume or brightness overlay is attached; hide and hideGestureDisplay remove
     * it.
     */
    public boolean isShowGestureDisplay() {
        return mGestureDisplayContainer != null && mGestureDisplayContainer.getChildCount() > 0;
    }

    /**
     * Relays seek bar events to the host; user drags arrive only after prepareTimeShiftUi has
     * enabled touch.
     */
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (mListener != null) {
                int progress = seekBar.getProgress();
                LogWriter.debug("ControlPanelViewForMulti", "onStopTrackingTouch() " + progress);
                mListener.onSeekBarProgressDragStopped(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            LogWriter.debug("ControlPanelViewForMulti", "onStartTrackingTouch()");
            if (mListener != null)
                mListener.onSeekBarProgressDragStarted(seekBar.getProgress());
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean byUser) {
            LogWriter.debug("ControlPanelViewForMulti", "onProgressChanged() " + progress + ", " + byUser);
            if (mListener != null)
                mListener.onSeekBarProgressChanged(byUser, seekBar.getProgress());
        }
    };

    /**
     * Schedules a hide only when the panel is visible and returns whether it did. Earlier hides
     * are not removed, so callers run cancelDelayedHide first to keep a single timer.
     */
    public boolean hideDelayedTime(long duration) {
        boolean hasContentToHide = getVisibility() == View.VISIBLE;
        if (hasContentToHide) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hide();
                }
            }, duration);
        }

        return hasContentToHide;
    }

    /**
     * A null token removes every callback and message on the handler, which here means every
     * pending hide.
     */
    public void cancelDelayedHide() {
        handler.removeCallbacksAndMessages(null);
    }

    public void setPlayPauseButtonChangeState(boolean isPlaying) {
        if (mPlayPauseBtn != null) {
            mPlayPauseBtn.setBackgroundResource(isPlaying ? R.drawable.btn_player_pause_selector : R.drawable.btn_player_play_selector);
        }
    }

    public void setPlayPauseButtonVisibility(int visibility) {
        LogWriter.debug("ControlPanelViewForMulti", "setPlayPauseButtonVisibility() " + visibility);
        if (mPlayPauseBtn != null)
            mPlayPauseBtn.setVisibility(visibility);
    }

    public void setChannelListButtonVisibility(int visibility) {
        if (mChannelListBtn != null)
            mChannelListBtn.setVisibility(visibility);
    }

    /**
     * Replaces any earlier gesture overlay with a volume display, hides the main controls so only
     * the overlay shows, and restarts the 3-second auto-hide.
     */
    public void showVolumeDisplay(Context context, int maxVolume, int newVolume) {
        if (context == null || mGestureDisplayContainer == null)
            return;

        // Clearing first keeps at most one overlay child, which isShowGestureDisplay relies on.
        mGestureDisplayContainer.removeAllViews();
        VolumeAdjustDisplay display = new VolumeAdjustDisplay(context);
        display.setVolume(maxVolume, newVolume);
        mGestureDisplayContainer.addView(display);
        // The controls are hidden even when unlocked; hideGestureDisplay, hide and show bring them
        // back.
        mTotalContainer.setVisibility(View.GONE);

        setVisibility(View.VISIBLE);

        cancelDelayedHide();
        hideDelayedTime(UI_HIDE_DELAY_TIME);
    }

    /**
     * Works like showVolumeDisplay but with a brightness display; each repeated gesture call
     * restarts the 3-second timer.
     */
    public void showBrightnessDisplay(Context context, float brightnessPercent) {
        if (context == null || mGestureDisplayContainer == null)
            return;


        mGestureDisplayContainer.removeAllViews();
        BrightnessAdjustDisplay display = new BrightnessAdjustDisplay(context);
        display.setBrightness(brightnessPercent);
        mGestureDisplayContainer.addView(display);
        mTotalContainer.setVisibility(View.GONE);

        setVisibility(View.VISIBLE);

        cancelDelayedHide();
        hideDelayedTime(UI_HIDE_DELAY_TIME);
    }

    /**
     * The main controls come back only when unlocked, because a lock keeps them hidden.
     */
    public void hideGestureDisplay() {
        if (mGestureDisplayContainer != null)
            mGestureDisplayContainer.removeAllViews();

        if (!isLock())
            mTotalContainer.setVisibility(View.VISIBLE);
    }

    public void setChannelName(CharSequence channelName) {
        if (channelName != null && mTvChannelName != null) {
            mTvChannelName.setText(channelName);
        }
    }

    public void setContentName(CharSequence contentName) {
        if (contentName != null && mTvContentName != null) {
            mTvContentName.setText(contentName);
        }
    }

    /**
     * When chat is unsupported, the button and divider are forced hidden whatever the argument.
     * Any exception from a view absent in this layout is swallowed.
     */
    public void setChattingButtonVisible(boolean visible) {
        if (!Btvmobile.isChattingSupported()) {
            LogWriter.warn("ControlPanelViewForMulti", "chatting feature is NOT supported on this device.");
            try {
                mBtnChat.setVisibility(View.GONE);
                mTvPrevTimeDivider.setVisibility(View.GONE);
            } catch (Exception e) {
                // do nothing
            }
            return;
        }

        try {
            mBtnChat.setVisibility(visible ? View.VISIBLE : View.GONE);
            mTvPrevTimeDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
            // When shown, the last requested blink state is applied again; when hidden, blinking
            // is stopped. Because chatEffectOn starts false, the first visible call starts the
            // blink.
            setChattingButtonEffect(visible ? chatEffectOn : true);
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Selected state marks the button as not blinking: true selects it, removes the queued restart
     * and clears the animation; false starts blinking only if the button is visible. The flag is
     * stored either way, so setChattingButtonVisible can apply it again later.
     */
    public void setChattingButtonEffect(boolean on) {
        if (mBtnChat != null) {
            if (on) {    // stop blinking
                mBtnChat.setSelected(true);
                mBtnChat.removeCallbacks(chatBlinkRunnable);
                mBtnChat.clearAnimation();
                // After the animation is cleared, the current visibility is set again and a layout
                // is requested.
                mBtnChat.setVisibility(mBtnChat.getVisibility());
                mBtnChat.requestLayout();
            } else {    // start blinking
                if (mBtnChat.getVisibility() == View.VISIBLE) {
                    Animation animation = getChatButtonAnimation();
                    mBtnChat.startAnimation(animation);
                    mBtnChat.setSelected(false);
                } else {
                    LogWriter.debug("ControlPanelViewForMulti", "chatting button's visibility is not visible. ignore this call.");
                }
            }
        }

        // Stored even when mBtnChat is null or a blink request was ignored, so the next visible
        // call uses the latest wish.
        chatEffectOn = on;
    }

    /**
     * The new menu state goes to the listener. Closing the menu re-arms the 3-second hide; opening
     * it cancels the hide so the panel stays while the menu is open. With no menu view, isShown
     * stays false, so the hide is cancelled and the listener hears true.
     */
    public void toggleOptionMenuVisibility() {
        LogWriter.debug("ControlPanelViewForMulti", "toggleOptionMenuVisibility()");
        boolean isShown = false;
        if (mOptionMenu != null) {
            // isShown also needs every ancestor to be visible, so a menu in a hidden panel counts
            // as closed.
            isShown = mOptionMenu.isShown();
            mOptionMenu.setVisibility(isShown ? View.GONE : View.VISIBLE);
        }

        if (isShown) {
            show(UI_HIDE_DELAY_TIME);
        } else {
            cancelDelayedHide();
        }
        if (mListener != null)
            mListener.onOptionMenuVisibilityChanged(!isShown);
    }

    /**
     * Last blink state requested, the single shared blink animation, and the runnable that
     * restarts it; the last two are created lazily together.
     */
    private boolean chatEffectOn;
    private Animation chatAnimation;
    private Runnable chatBlinkRunnable;

    /**
     * One loop cycle is a 500 ms fade out, a 500 ms fade back in, then a 500 ms pause before the
     * next start, about 1.5 seconds. The loop ends once the button is selected.
     */
    private Animation getChatButtonAnimation() {
        if (chatAnimation == null) {
            chatAnimation = new AlphaAnimation(1.0f, 0.0f);
            chatAnimation.setDuration(500L);
            chatAnimation.setInterpolator(new LinearInterpolator());
            // One repeat in REVERSE mode makes the fade return to full alpha, so each run ends
            // visible.
            chatAnimation.setRepeatCount(1);
            chatAnimation.setRepeatMode(Animation.REVERSE);

            chatBlinkRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mBtnChat != null)
                        mBtnChat.startAnimation(chatAnimation);
                }
            };

            chatAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    LogWriter.debug("ControlPanelViewForMulti", "onAnimationRepeat()");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    LogWriter.debug("ControlPanelViewForMulti", "onAnimationEnd()");
                    // The restart is queued only while the button is unselected, and
                    // setChattingButtonEffect(true) removes a queued restart, so selecting the
                    // button ends the loop.
                    if (mBtnChat != null && !mBtnChat.isSelected())
                        mBtnChat.postDelayed(chatBlinkRunnable, 500);
                }
            });
        }

        return chatAnimation;
    }

    /**
     * Sets the seek bar range to end minus start, so progress and marks are offsets from start.
     * For example, if start and end are in milliseconds, a two-hour program gives a max of
     * 7,200,000.
     */
    public void setStartAndEndTime(long start, long end) {
        LogWriter.debug("ControlPanelViewForMulti", "setStartAndEndTime() " + start + ", " + end);
        String strStart = DateTimeUtils.getSingleTimeForLive(start);
        String strEnd = DateTimeUtils.getSingleTimeForLive(end);

        if (mTvStartTime != null)
            mTvStartTime.setText(strStart);

        if (mTvEndTime != null)
            mTvEndTime.setText(strEnd);

        if (mSeekBar != null)
            mSeekBar.setMax((int) (end - start));
    }

    /**
     * Multiview modes hide the whole control container while locked. Other modes hide only the top
     * bar and play/pause button, and the lock container shows either way. These views are
     * dereferenced without null checks.
     */
    public void setLocked(boolean lock) {
        LogWriter.debug("ControlPanelViewForMulti", "setLocked() " + lock);
        mLockContainer.setVisibility(lock ? View.VISIBLE : View.GONE);
        if ("mode_uwv_multiview".equals(mode) || "mode_tile_multiview".equals(mode)) {
            mTotalContainer.setVisibility(lock ? View.GONE : View.VISIBLE);
        } else {
            mTopContainer.setVisibility(lock ? View.GONE : View.VISIBLE);
            mPlayPauseBtn.setVisibility(lock ? View.GONE : View.VISIBLE);
        }

        lockState = lock;
    }

    public boolean isLock() {
        return lockState;
    }

    public void setBroadcastButtonVisibility(int visible) {
        if (mBtnBroadcast != null) {
            LogWriter.debug("ControlPanelViewForMulti", "setBroadcastButtonVisibility() " + visible);
            mBtnBroadcast.setVisibility(visible);
        }
    }

    @Override
    public void setProgress(int positionInMsec) {
        LogWriter.debug("ControlPanelViewForMulti", "setProgress() " + positionInMsec);
        if (mSeekBar != null) {
            mSeekBar.setProgress(positionInMsec);
        }
    }

    @Override
    @Optional
    public int getProgress() {
        return mSeekBar != null ? mSeekBar.getProgress() : 0;
    }

    @Override
    public void setSeekBarMax(int max) {
        LogWriter.debug("ControlPanelViewForMulti", "setSeekBarMax() " + max);
        if (mSeekBar != null) {
            mSeekBar.setMax(max);
        }
    }

    @Override
    public int getSeekBarMax() {
        int max = mSeekBar != null ? mSeekBar.getMax() : 0;
        LogWriter.debug("ControlPanelViewForMulti", "getSeekBarMax() " + max);
        return max;
    }

    /**
     * Switches between two sets of views. Time shift shows the moment texts, event list, refresh
     * and lock buttons, and hides the time-shift entry button, the start and end times and the
     * option button. Live does the reverse.
     */
    public void prepareTimeShiftUi(boolean isTimeShift) {
        LogWriter.debug("ControlPanelViewForMulti", "prepareTimeShiftUi() " + isTimeShift);
        int show = isTimeShift ? View.VISIBLE : View.GONE;
        int hide = isTimeShift ? View.GONE : View.VISIBLE;

        setViewVisibility(mTvPrevTime, show);
        setViewVisibility(mTvPrevTimeMax, show);
        setViewVisibility(mTvPrevTimeDivider, show);
        setViewVisibility(mTimeShiftEventRecyclerView, show);
        setViewVisibility(mBtnTimeShiftRefresh, show);
        setViewVisibility(mBtnTimeShiftlock, show);


        setViewVisibility(mBtnTimeShift, hide);
        setViewVisibility(mTvStartTime, hide);
        setViewVisibility(mTvEndTime, hide);
        setViewVisibility(mBtnOption, hide);

        // The seek bar accepts drags only in time-shift mode, which matches init's default of
        // touch off.
        if (mSeekBar != null)
            mSeekBar.setTouchEnabled(isTimeShift);
    }

    public void setTimeShiftUIVisibility(int visibility) {
        if (mBtnTimeShift != null)
            mBtnTimeShift.setVisibility(visibility);
    }

    private void setViewVisibility(View view, int visibility) {
        if (view == null)
            return;

        view.setVisibility(visibility);
    }

    /**
     * True shows the tile help and share buttons and hides the general help button; false does the
     * reverse.
     */
    public void setOptionMenuHelpVisibility(boolean showTileHelp) {
        if (mBtnOptionHelp != null)
            mBtnOptionHelp.setVisibility(showTileHelp ? View.GONE : View.VISIBLE);

        if (mBtnOptionTileMultiviewHelp != null)
            mBtnOptionTileMultiviewHelp.setVisibility(showTileHelp ? View.VISIBLE : View.GONE);

        if (mBtnShare != null)
            mBtnShare.setVisibility(showTileHelp ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTimeShiftMomentText(String text) {
        LogWriter.debug("ControlPanelViewForMulti", "setTimeShiftMoment() " + text);
        if (mTvPrevTime != null)
            mTvPrevTime.setText(text);
    }

    @Override
    public void setTimeShiftMaximumText(String timeString) {
        LogWriter.debug("ControlPanelViewForMulti", "setTimeShiftMaximumText() " + timeString);
        if (mTvPrevTimeMax != null)
            mTvPrevTimeMax.setText(timeString);
    }

    /**
     * Rebuilds the event list and seek bar marks from the timeline. Nothing changes when the list
     * view or program is null. With n entries the adapter gets n+1 rows, a team-name header plus
     * one score row each, and the seek bar gets n marks.
     */
    @Override
    public void setTimeShiftEventList(ResponseNSMXPG_119 eventList, LiveProgram liveProgram) {
        LogWriter.debug("ControlPanelViewForMulti", "setTimeShiftEventList()");

        if (mTimeShiftEventRecyclerView == null || liveProgram == null)
            return;

        TimeShiftEventRecyclerView.TimeShiftEventAdapter adapter = mTimeShiftEventRecyclerView.getAdapter();
        List<ControlPanelSeekBar.SeekBarMark> list = null;
        // Cleared before the data check, so an empty or null timeline leaves the list empty and
        // passes a null mark list to the seek bar.
        adapter.clear();

        if (eventList != null && eventList.kboTimeLine != null && !eventList.kboTimeLine.isEmpty()) {
            list = new ArrayList<>();
            // The server time pattern is parsed in the device's default time zone.
            SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            int size = eventList.kboTimeLine.size();
            for (int i = 0; i < size; i++) {
                ResponseNSMXPG_119.KboTimeLine item = eventList.kboTimeLine.get(i);
                // Only the first entry's team names make the header, which is the type 0 row;
                // every entry, the first included, also adds a type 1 score row.
                if (i == 0) {
                    // header row with the team names
                    TimeShiftEventRecyclerView.TimeShiftEventItem header = new TimeShiftEventRecyclerView.TimeShiftEventItem();
                    header.viewType = 0;
                    header.contentText = item.awayTeamName + " : " + item.homeTeamName;
                    adapter.addItem(header);
                }

                TimeShiftEventRecyclerView.TimeShiftEventItem event = new TimeShiftEventRecyclerView.TimeShiftEventItem();
                event.viewType = 1;
                event.contentText = item.awayTeamScore + " : " + item.homeTeamScore;
                event.inningText = item.inning + "회" + item.btop;
                // If parsing fails, time stays 0, so the row's momentTime is 0 and its mark
                // position is minus the program start.
                long time = 0;
                try {
                    Date serverDate = serverDateFormat.parse(item.inputTime);
                    time = serverDate.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                event.momentTime = time;
                adapter.addItem(event);

                ControlPanelSeekBar.SeekBarMark mark = new ControlPanelSeekBar.SeekBarMark();
                mark.width = MTVUtils.changeDP2Pixel(getContext(), 5);
                // The offset from program start uses the same scale as setStartAndEndTime's max.
                // For example, an event 30 minutes after a start in milliseconds gives a position
                // of 1,800,000.
                mark.position = (int) (time - liveProgram.getStartTime());
                list.add(mark);
            }
        }

        adapter.notifyDataSetChanged();

        // The marks are set after the adapter is refreshed, so the list and the seek bar show the
        // same events.
        setSeekBarMarks(list);
    }

    @OnClick(R.id.btn_back)
    @Optional
    void onBackClicked(View view) {
        if (mListener != null)
            mListener.onBackBtnClicked();
    }

    @OnClick(R.id.btn_play_pause)
    @Optional
    void onPlayPauseClicked(View view) {
        if (mListener != null)
            mListener.onPlayPauseClicked();
    }

    @OnClick(R.id.btn_channel_list)
    @Optional
    void onChannelListClicked(View v) {
        if (mListener != null)
            mListener.onChannelListBtnClicked();
    }

    @OnClick(2131296560)
    @Optional
    void onRefreshClicked(View v) {
        if (mListener != null)
            mListener.onRefreshBtnClicked();
    }

    @OnClick(R.id.btn_broadcast)
    @Optional
    void onBroadcastClicked(View v) {
        if (mListener != null) {
            mListener.onBroadcastClicked();
        }
    }

    @OnClick(R.id.btn_time_shift)
    @Optional
    void onTimeShiftClicked(View v) {
        if (mListener != null) {
            mListener.onTimeShiftClicked();
        }
    }

    @OnClick(R.id.btn_chat)
    @Optional
    void onChatClick() {
        LogWriter.debug("ControlPanelViewForMulti", "onChatClick()");
        if (mListener != null) {
            mListener.onChatClick();
        }
    }

    @OnClick(R.id.btn_option)
    @Optional
    void onOptionClick() {
        LogWriter.debug("ControlPanelViewForMulti", "onOptionClick()");
        toggleOptionMenuVisibility();
    }

    // the lock buttons lock the panel, the remaining id unlocks it
    @OnClick({R.id.btn_opt_lock, 2131296561, R.id.btn_time_shift_lock})
    @Optional
    void onLockClick(View v) {
        // The lock buttons lock the panel and the unlock button unlocks it. The listener hears the
        // new state after setLocked has applied it.
        LogWriter.debug("ControlPanelViewForMulti", "onLockClick()");
        boolean lockState = false;
        switch (v.getId()) {
            case R.id.btn_opt_lock:
            case R.id.btn_time_shift_lock:
                lockState = true;
                break;
            default:
                lockState = false;
        }
        // When locking, the menu is toggled first. From an open menu this closes it and re-arms
        // the 3-second hide; from a closed menu it cancels the hide and reports the menu as open.
        // Either way, the next line forces the menu closed.
        if (lockState)
            toggleOptionMenuVisibility();
        if (mOptionMenu != null)
            mOptionMenu.setVisibility(View.GONE);
        setLocked(lockState);

        if (mListener != null)
            mListener.onLockChanged(lockState);
    }

    @OnClick({R.id.btn_opt_help, R.id.btn_opt_tile_multiview_help})
    @Optional
    void onHelpClick() {
        LogWriter.debug("ControlPanelViewForMulti", "onHelpClick()");

        if (mListener != null) {
            mListener.onHelpClick();
        }
        // After the listener is told, the panel hides at once instead of waiting for the timer.
        hide();
    }

    @OnClick(R.id.btn_share)
    @Optional
    void onShareClick() {
        LogWriter.debug("ControlPanelViewForMulti", "onShareClick()");
        if (mListener != null)
            mListener.onShareClick();
    }

    @OnClick(R.id.btn_time_shift_refresh)
    @Optional
    void onTimeShiftRefreshClick() {
        LogWriter.debug("ControlPanelViewForMulti", "onTimeShiftRefreshClick()");
        if (mListener != null)
            mListener.onTimeShiftRefreshClick();
    }
}
