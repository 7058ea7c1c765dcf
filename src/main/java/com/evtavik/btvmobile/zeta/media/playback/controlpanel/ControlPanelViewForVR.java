/*
 * Builds the on-screen controller for 360/VR playback: a seek bar with time labels, a play/pause
 * button, share, close, an HMD-mode toggle, an option menu and a tutorial overlay, all inflated
 * from one layout and bound with ButterKnife. User actions are forwarded to a single
 * VrPanelListener, which also supplies player state such as the current position, whether the
 * player is prepared and whether it is loading. hideControls and showControls switch the overlay
 * groups together and tell the listener to enable or disable its settings button in the opposite
 * sense. The media type string decides whether times are shown as live clock times or as VOD
 * durations.
 */
package com.evtavik.btvmobile.zeta.media.playback.controlpanel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_119;

import java.util.List;

public class ControlPanelViewForVR extends RelativeLayout implements ControlPanelView2 {
    public static final long DEFAULT_AUTO_HIDE_DELAYED_TIME = 5000L;
    public static final int MODE_IDLE = 10;
    public static final int MODE_BLOCKED = 12;
    public static final int MODE_VR_STANDBY = 11;
    public static final int MODE_PLAYING = 13;
    @BindView(R.id.player_base_root) RelativeLayout mRoot;
    @BindView(R.id.player_menu_vr_s_time) TextView mStartTimeText;
    @BindView(R.id.player_menu_vr_e_time) TextView mTotalTimeText;
    @BindView(R.id.player_menu_vr_seekbar) SeekBar mSeekbar;
    @BindView(R.id.vr_playback_btn) ImageButton mPlaybackBtn;
    @BindView(R.id.player_menu_vr_title) TextView mTitle;
    @BindView(R.id.player_menu_vr_share) ImageButton mShareBtn;
    @BindView(R.id.player_menu_vr) RelativeLayout mMenuContainer;
    @BindView(R.id.player_menu_vr_top_container) RelativeLayout mTopMenuContainer;
    @BindView(R.id.player_menu_vr_bottom_container) LinearLayout mBottomContainer;
    @BindView(R.id.iv_vr_icon) ImageView mIvVrIcon;
    @BindView(R.id.player_menu_vr_hmd_mode) ImageButton mHMDModeBtn;
    @BindView(R.id.player_menu_vr_guide_container) RelativeLayout mVRTutorialContainer;
    @BindView(R.id.player_menu_vr_option) ImageButton mHMDOptionBtn;
    @BindView(R.id.player_menu_vr_option_container) LinearLayout mHMDOptionContainer;
    @BindView(R.id.bottom_seekbar_container) LinearLayout mBottomSeekBarContainer;
    @BindView(R.id.player_menu_vr_guide_container_close) ImageButton mVRTutorialCloseBtn;
    @BindView(R.id.player_menu_vr_guide_full_tutorial) ImageView mFullTutorialContainer;
    @BindView(R.id.player_menu_vr_guide_sub_tutorial) ImageView mSubTutorialContainer;
    @BindView(R.id.player_menu_vr_close) ImageButton mCloseBtn;
    @BindView(R.id.player_top_gesture) RelativeLayout mGestureContailer;
    @BindView(R.id.player_top_seek_info) RelativeLayout mSeekingInfoContainer;
    @BindView(R.id.player_top_seek_info_time1) TextView mCurrentSeekingTime;
    @BindView(R.id.player_top_seek_info_time2) TextView mDistanceSeekingTime;
    @BindView(R.id.player_menu_vr_bottom_guide_container) View mVrGuideContainer;

    private VrPanelListener listener;
    private BitmapDrawable scaledIcon = null;
    /**
     * Compared with MediaUtil.isMediaTypeLive; while it says live, seek-bar drags update no labels
     * and setStartAndEndTime formats clock times instead of durations.
     */
    private String mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP";

    public ControlPanelViewForVR(Context context) {
        this(context, null);
    }

    /**
     * Player position captured when a drag begins, so each progress change during the drag can
     * show how far the user has moved from it.
     */
    private int seekStartPosition;
    /**
     * Flips the option menu between shown and gone; any state other than VISIBLE, including
     * INVISIBLE, counts as hidden and becomes VISIBLE.
     */
    private final View.OnClickListener hmdOptionToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            mHMDOptionContainer.setVisibility(mHMDOptionContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    };

    private final View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) listener.onShareClick();
        }
    };
    private final View.OnClickListener playbackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) listener.onPlaybackClick();
        }
    };

    /**
     * Attached to the option container, so tapping the opened menu opens the tutorial.
     * hideControls runs first because it also hides the tutorial and re-enables the settings
     * button; the two lines after it undo both, and reversing the order would leave the tutorial
     * hidden and the settings button enabled. The context field is read at click time, after the
     * constructor has set it.
     */
    private final View.OnClickListener tutorialClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            hideControls();
            mVRTutorialContainer.setVisibility(View.VISIBLE);
            MTVUtils.setSharedPreferences(context, "BOOLEAN_TUTORIAL_VR", true);

            if (listener != null) listener.onSettingsButtonEnabled(false);
        }
    };

    /**
     * Bound to the tutorial's close button; hideControls hides the tutorial along with the other
     * overlays before the listener is told to hide the system UI.
     */
    private final View.OnClickListener systemUiClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            hideControls();
            if (listener != null) listener.notifySystemUi(false);
        }
    };
    private final View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleBackStep();
        }
    };
    /**
     * Passes the opposite of the button's current selected state as the requested mode; the
     * button's own state changes only through setHMDButtonSelected or handleBackStep.
     */
    private final View.OnClickListener hmdModeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideControls();

            if (listener != null) listener.onHMDButtonClick(!mHMDModeBtn.isSelected());
        }
    };

    private Context context;

    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Ignores progress changes when no listener is attached, the player is not prepared,
            // or the media is live.
            if (listener == null || !listener.isPrepared() || MediaUtil.isMediaTypeLive(mediaType)) {
                return;
            }

            String formattedTime = MediaUtil.convertFormattedVODTimeString(progress);
            if (fromUser) {
                String pre = "";
                String tail = "";
                // Distance from the drag start, in the same units as progress. Example: drag
                // started at 60000, progress now 90000 gives diff 30000 and the text "+ " plus its
                // formatted value; at 45000 diff is -15000 and the text is "- " with the absolute
                // value. A diff of exactly zero takes the minus branch.
                int diff = progress - seekStartPosition;

                if (diff > 0) {
                    pre = "+ ";
                    tail = MediaUtil.convertFormattedVODTimeString(diff);
                }
                else {
                    pre = "- ";
                    tail = MediaUtil.convertFormattedVODTimeString(Math.abs(diff));
                }

                String seekingTimeText = pre + tail;
                // While dragging, the seek info overlay takes the play button's place;
                // hideControls and showControls in onStopTrackingTouch swap them back.
                mPlaybackBtn.setVisibility(View.GONE);
                mSeekingInfoContainer.setVisibility(View.VISIBLE);
                mDistanceSeekingTime.setText(seekingTimeText);
                mCurrentSeekingTime.setText(formattedTime);
            }

            // Runs for programmatic changes too, so setProgress from the player also refreshes the
            // elapsed-time label.
            mStartTimeText.setText(formattedTime);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (listener != null) {
                seekStartPosition = listener.getCurrentPosition();
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // With no listener the drag ends without a seek request and without resetting the
            // overlays.
            if (listener != null) {
                if (!listener.isPrepared()) {
                    // An unprepared player gets the thumb reset to zero, so the seek that follows
                    // asks for position 0.
                    mSeekbar.setProgress(0);
                }

                // Hiding then showing clears the seek info overlay and brings back the play button
                // and menus, and leaves the settings button disabled.
                hideControls();
                showControls();
                // The thumb's final progress is the position handed to the player.
                int maxPosition = seekBar.getProgress();
                listener.notifySeeking(maxPosition);
            }
        }
    };

    /**
     * Order matters: context is stored before setupViews because loadScaledDrawable reads it, and
     * views are bound before setupViews touches them. The panel starts GONE until show or
     * onResumeController makes it visible.
     */
    public ControlPanelViewForVR(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.layout_control_panel_view_vr, this);
        ButterKnife.bind(this, this);
        setVisibility(GONE);

        setupViews();
    }

    @Override
    public void setTimeShiftMaximumText(final String maxText) {
        LogWriter.d("ControlPanelViewForVR", "setTimeShiftMaximumText() " + maxText);
    }

    @Override
    public void setTimeShiftEventList(final ResponseNSMXPG_119 response, final LiveProgram liveProgram) {
        LogWriter.d("ControlPanelViewForVR", "setTimeShiftEventList()");
    }

    @Override
    public void setTimeShiftMomentText(final String seekTime) {
        LogWriter.d("ControlPanelViewForVR", "setTimeShiftMomentText() " + seekTime);
    }

    public void setTitle(String title) {
        if (mTitle != null && title != null) {
            mTitle.setText(title);
        }
    }

    public void setMediaType(String type) {
        mediaType = type;
    }

    /**
     * Sets both labels and the seek range. Live media uses clock times; VOD uses duration strings
     * from the int-cast values. The seek maximum is the span, for example start 1000 and end 61000
     * give a maximum of 60000.
     */
    public void setStartAndEndTime(long startTime, long endTime) {
        LogWriter.d("ControlPanelViewForVR", "setStartAndEndTime() " + startTime + ", " + endTime);

        String stringStartTimeText;
        String stringEndTimeText;

        if (MediaUtil.isMediaTypeLive(mediaType)) {
            stringStartTimeText = DateTimeUtils.getSingleTimeForLive(startTime);
            stringEndTimeText = DateTimeUtils.getSingleTimeForLive(endTime);
        } else {
            stringStartTimeText = MediaUtil.getFormattedVODTimeString((int) startTime);
            stringEndTimeText = MediaUtil.getFormattedVODTimeString((int) endTime);
        }

        if (mStartTimeText != null) mStartTimeText.setText(stringStartTimeText);
        if (mTotalTimeText != null) mTotalTimeText.setText(stringEndTimeText);

        mSeekbar.setMax((int) (endTime - startTime));
    }

    /**
     * A disabled bar has its thumb removed so it cannot be grabbed visually; enabling creates a
     * fresh scaled thumb each time.
     */
    public void setSeekBarEnabled(boolean enabled) {

        if (mSeekbar == null) return;
        mSeekbar.setEnabled(enabled);

        if (enabled) mSeekbar.setThumb(loadScaledDrawable(R.drawable.btn_player_handler));
        else mSeekbar.setThumb(null);
    }

    @Override
    public void setSeekBarMax(final int max) {
        LogWriter.d("ControlPanelViewForVR", "setSeekBarMax() " + max);
        mSeekbar.setMax(max);
    }

    @Override
    public int getSeekBarMax() {
        LogWriter.d("ControlPanelViewForVR", "getSeekBarMax()");
        return mSeekbar.getMax();
    }

    @Override
    public void setProgress(final int currentTime) {
        LogWriter.d("ControlPanelViewForVR", "setProgress() " + currentTime);
        mSeekbar.setProgress(currentTime);
    }

    @Override
    public int getProgress() {
        LogWriter.d("ControlPanelViewForVR", "getProgress()");
        return mSeekbar.getProgress();
    }

    @Override
    public void setSeekBarMarks(final List<ControlPanelSeekBar.SeekBarMark> marks) {
        // no op.
    }

    /**
     * Sets labels and seek range straight from the player's position and duration; both longs are
     * cast to int, and progress is applied before the new maximum.
     */
    public void refreshProgress(long currentProgress, long duration) {
        String stringCurrentProgress = MediaUtil.convertFormattedVODTimeString((int) currentProgress);
        String stringDuration = MediaUtil.convertFormattedVODTimeString((int) duration);

        mStartTimeText.setText(stringCurrentProgress);
        mTotalTimeText.setText(stringDuration);
        mSeekbar.setProgress((int) currentProgress);
        mSeekbar.setMax((int) duration);
    }

    public void setPlaybackButtonVisibility(int visible) {
        LogWriter.d("ControlPanelViewForVR", "setPlaybackButtonVisibility() " + visible);
        mPlaybackBtn.setVisibility(visible);
    }

    public void onPlaybackStateChange(final boolean isPlaying) {
        // True selects the play-button selector and false the pause-button selector.
        mPlaybackBtn.setBackgroundResource(isPlaying ? R.drawable.btn_player_play_selector : R.drawable.btn_player_pause_selector);
    }

    /**
     * Back first closes an open tutorial, re-enabling the settings button; only when no tutorial
     * is shown does it leave the panel through handleBackStep.
     */
    public void onBackKeyPressed() {
        LogWriter.d("ControlPanelViewForVR", "onBackKeyPressed()");

        if (mVRTutorialContainer.getVisibility() == View.VISIBLE) {
            mVRTutorialContainer.setVisibility(GONE);
            if (listener != null) listener.onSettingsButtonEnabled(true);

        } else {
            handleBackStep();
        }
    }

    public boolean isTutorialShown() {
        return mVRTutorialContainer. getVisibility() == View.VISIBLE;
    }

    @Override
    public void show(long pauseTime) {
        // no op.
    }

    /**
     * Detaches every click and seek listener and drops the panel listener, scaled thumb and
     * context. Afterwards every listener callback is skipped because listener is null, while
     * methods that build drawables need a non-null context.
     */
    public void destroy() {
        mSeekbar.setThumb(null);
        mSeekbar.setOnSeekBarChangeListener(null);
        mHMDOptionBtn.setOnClickListener(null);
        mShareBtn.setOnClickListener(null);
        mPlaybackBtn.setOnClickListener(null);
        mHMDOptionContainer.setOnClickListener(null);
        mVRTutorialCloseBtn.setOnClickListener(null);
        mCloseBtn.setOnClickListener(null);
        mHMDModeBtn.setOnClickListener(null);
        listener = null;
        scaledIcon = null;
        context = null;
    }

    public void setBottomContainerVisibility(boolean visible) {
        if (mBottomContainer != null) {
            mBottomContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setShareBtnVisibility(boolean visible) {
        if (mShareBtn != null) {
            mShareBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the close button keeps its space in the layout when
     * hidden.
     */
    public void setCloseButtonVisible(boolean visible) {
        if (mCloseBtn != null) {
            mCloseBtn.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    public void setHMDModeButtonVisibility(final int visibility) {
        mHMDModeBtn.setVisibility(visibility);
    }

    public void setOptionMenuButtonVisibility(final int visibility) {
        mHMDOptionBtn.setVisibility(visibility);
    }

    public void setVrGuideVisibility(final int visibility) {
        mVrGuideContainer.setVisibility(visibility);
    }

    public void setVrIconImage(final int resId) {
        mIvVrIcon.setImageResource(resId);
    }

    /**
     * Runs from the constructor before any panel listener can be set, so hideControls here makes
     * no listener call.
     */
    private void setupViews() {

        hideControls();
        mSeekbar.setThumb(loadScaledDrawable(R.drawable.btn_player_handler));
        mSeekbar.setOnSeekBarChangeListener(seekBarListener);
        mHMDOptionBtn.setOnClickListener(hmdOptionToggleListener);
        mShareBtn.setOnClickListener(shareClickListener);
        mPlaybackBtn.setOnClickListener(playbackClickListener);
        mHMDOptionContainer.setOnClickListener(tutorialClickListener);
        mVRTutorialCloseBtn.setOnClickListener(systemUiClickListener);
        mCloseBtn.setOnClickListener(closeClickListener);
        mHMDModeBtn.setOnClickListener(hmdModeClickListener);

        // HMD mode needs a gyro sensor and API 21+
        if (Btvmobile.isGyroSensorSupported() && android.os.Build.VERSION.SDK_INT >= 21) {
            mHMDModeBtn.setVisibility(View.VISIBLE);
            mFullTutorialContainer.setBackgroundResource(R.drawable.img_360vr_fulltutorial_2);
            mSubTutorialContainer.setVisibility(View.VISIBLE);
        }
        else {
            mHMDModeBtn.setVisibility(View.GONE);
            mFullTutorialContainer.setBackgroundResource(R.drawable.img_360vr_fulltutorial_1);
            mSubTutorialContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Hides every overlay group, including the tutorial and seek info. The menu container stays
     * visible only while the HMD button is selected. The listener's settings button is re-enabled
     * whenever the controls go away.
     */
    private void hideControls() {
        mHMDOptionContainer.setVisibility(GONE);
        mGestureContailer.setVisibility(GONE);
        mSeekingInfoContainer.setVisibility(GONE);
        mVRTutorialContainer.setVisibility(GONE);
        mBottomSeekBarContainer.setVisibility(GONE);
        mTopMenuContainer.setVisibility(GONE);
        mPlaybackBtn.setVisibility(GONE);
        mSeekingInfoContainer.setVisibility(GONE);

        mMenuContainer.setVisibility(mHMDModeBtn.isSelected() ? View.VISIBLE : View.GONE);

        if (listener != null) listener.onSettingsButtonEnabled(true);
    }

    /**
     * Shows the menu, top bar, seek bar and play button; the play button is hidden again while the
     * listener reports loading, and the settings button is disabled while controls are on screen.
     */
    private void showControls() {
        mMenuContainer.setVisibility(View.VISIBLE);
        mBottomSeekBarContainer.setVisibility(View.VISIBLE);
        mTopMenuContainer.setVisibility(View.VISIBLE);
        mPlaybackBtn.setVisibility(View.VISIBLE);

        if (listener != null) {
            if (listener.isLoading())
                mPlaybackBtn.setVisibility(GONE);
            listener.onSettingsButtonEnabled(false);
        }
    }

    public void setOnVRPanelEventListener(VrPanelListener l) {
        listener = l;
    }

    public void hide() {
        hideControls();
        setVisibility(View.GONE);
    }

    /**
     * The panel is made visible before its inner controls are shown.
     */
    @Override
    public void show() {
        setVisibility(View.VISIBLE);
        showControls();
    }

    /**
     * Makes the panel and play button visible with the playing icon without calling showControls,
     * so the top and bottom bars keep whatever visibility they had.
     */
    public void onResumeController() {
            onPlaybackStateChange(true);
            setPlaybackButtonVisibility(View.VISIBLE);
            setVisibility(View.VISIBLE);
        }

    /**
     * Scales a drawable to a 23dp square using filtered scaling. The resource must be a
     * BitmapDrawable, since it is cast without a check. The result is also kept in scaledIcon.
     */
    private Drawable loadScaledDrawable(int resId) {
        Drawable d = getDrawableCompat(resId);
        BitmapDrawable bd = (BitmapDrawable) d;
        Bitmap bitmap = ((BitmapDrawable) bd).getBitmap();
        int newWidth = MTVUtils.changeDP2Pixel(context, 23);
        int newHeight = MTVUtils.changeDP2Pixel(context, 23);
        Bitmap bitmapResized = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        scaledIcon = new BitmapDrawable(context.getResources(), bitmapResized);
        return scaledIcon;
    }

    /**
     * On API 21 and later the drawable is resolved against the context's theme; older versions use
     * the theme-less overload.
     */
    private Drawable getDrawableCompat(int resId) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            return context.getResources().getDrawable(resId, context.getTheme());
        } else {
            return context.getResources().getDrawable(resId);
        }
    }
    /**
     * Reflects only this view's own visibility; inner groups hidden by hideControls still count as
     * shown while the panel is VISIBLE.
     */
    public boolean isShowControlPanel() {
        return getVisibility() == View.VISIBLE;
    }

    public void setHMDButtonSelected(boolean selected) {
        if (mHMDModeBtn != null)
            mHMDModeBtn.setSelected(selected);
    }

    /**
     * Deselecting HMD before hideControls lets the menu container be hidden too, since
     * hideControls keeps it visible while the button is selected.
     */
    private void handleBackStep() {
        LogWriter.d("ControlPanelViewForVR", "onBackStep()");
        mHMDModeBtn.setSelected(false);
        hideControls();

        if (listener != null) {
            listener.onTopBackButtonPress();
        }
    }

    /**
     * Callbacks for user actions on the panel plus queries the panel makes about player state:
     * getCurrentPosition at drag start, isPrepared on each progress change and at drag end,
     * isLoading when controls appear.
     */
    public interface VrPanelListener {
        void onShareClick();
        void onPlaybackClick();
        void onTopBackButtonPress();
        void onHMDButtonClick(boolean isVR);
        void onSettingsButtonEnabled(boolean enabled);
        void notifySystemUi(boolean show);
        int getCurrentPosition();
        boolean isPrepared();
        void notifySeeking(int seekPosition);
        boolean isLoading();
    }

}
