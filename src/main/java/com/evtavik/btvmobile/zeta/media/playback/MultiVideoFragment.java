/*
 * Runs several video views at once inside one container and keeps them in step. For list-based
 * modes it builds one MultiVideoView per media id and type in the params; for MODE_UWV_MULTIVIEW
 * it builds exactly three live views fed by a main URL and two sub URLs chosen from the params'
 * URL table. Each child's position in mVideoContainer is the index that listener callbacks,
 * getVideoView and MultiViewLayoutManager share. A ControlPanelViewForMulti and the
 * mVideoViewListener callbacks fan user actions (play/pause, seek, swap main view, double tap,
 * long press) out to every child's AbsController. The fragment also owns audio focus, an optional
 * small time-shift view, a single gesture display and two baseball overlays whose auto-hide runs
 * through mHandler.
 */
package com.evtavik.btvmobile.zeta.media.playback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.smartfitting.SmartFitting;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.dto.SnsShareDto;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.media.MediaActivityExtend;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.stadium.StadiumStatusAdapter;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView2;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelViewForMulti;
import com.evtavik.btvmobile.zeta.media.playback.gesturedisplay.SeekAdjustDisplay;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * MultiView Fragment
 */
public class MultiVideoFragment extends BasePlaybackFragment {

    private static final String TAG = "MultiVideoFragment";

    /**
     * Titles for the sub views, read by setTitleVisibility through mCurrentLeftSubIndex and
     * mCurrentRightSubIndex. Those indexes range over 0..2, so this array needs one entry per
     * camera in the URL table.
     */
    private static final String[] mCameraTitles = {"홈측 카메라", "1루측 카메라", "3루측 카메라"};

    /**
     * Gets a mode-specific background for baseball and golf modes in onViewCreated.
     */
    @BindView(R.id.multiview_root)
    RelativeLayout          mRoot;

    /**
     * Parent of every main and sub video view. A child's index here is the index passed to
     * getVideoView, used in click callbacks and tracked by MultiViewLayoutManager as the current
     * main position.
     */
    @BindView(R.id.multiview_surface_container)
    RelativeLayout          mVideoContainer;

    /**
     * Holds the extra time-shift view while time shift is on. It is kept apart from
     * mVideoContainer, so getVideoViewCount2 and getControllers2 never include that view.
     */
    @BindView(R.id.small_video_view_container)
    RelativeLayout          mTimeShiftSmallVideoContainer;

    @BindView(R.id.fl_control_panel_container)
    ViewGroup               mControlPanelContainer;

    /**
     * Holds at most one gesture display; getGestureDisplay2 reads child 0 and showGestureDisplay2
     * clears the container before adding a different view.
     */
    @BindView(R.id.gesture_display_container)
    ViewGroup               mGestureDisplayContainer;

    /**
     * Frame around the main video: it copies the first child's layout params in list modes and is
     * hidden in the three-view mode.
     */
    @BindView(R.id.main_video_focus_view)
    View                    mMainVideoEdge;

    @BindView(R.id.baseball_vs_view)
    BaseballVersusInfoView mBaseballVersusInfoView;

    @BindView(R.id.baseball_score_view)
    BaseballScoreView mBaseballScoreInfoView;

    private AudioManager                   mAudioManager;
    /**
     * Null whenever no focus request is outstanding: focus loss and abandonAudioFocus2 both clear
     * it, and requestAudioFocus2 lazily creates a new one.
     */
    private AudioFocusListener             mAudioFocusListener;
    private ControlPanelViewForMulti       mControlPanel;
    /**
     * Created in onCreateView and set to null in onDestroyView, so every post and removal checks
     * it for null first.
     */
    private Handler                        mHandler;
    /**
     * Created in onStart and released in onStop; stays null when the SDK reports the device as
     * unsupported.
     */
    private SmartFitting                   mSmartFitting;
    /**
     * Current three stream URLs in child order: index 0 is the main full-size URL, 1 and 2 are the
     * left and right sub URLs.
     */
    private ArrayList<String>              mStreamUrls;

    private MediaParams mMultiViewParams;

    /**
     * Playing state shown by the panel; written by updatePlayButton and set to true once a
     * multi-view has been built.
     */
    private boolean mPlaying = false;
    /**
     * Which URL-table slot (0..2) is on the main view. getUWVStreamURL only swaps main with one
     * sub, so the three indexes always remain a permutation of 0, 1 and 2.
     */
    public int mCurrentMainIndex = 0;
    public int mCurrentLeftSubIndex = 1;
    public int mCurrentRightSubIndex = 2;

    /**
     * Seek bar progress captured when a drag starts, or -1 while no drag is in progress; the seek
     * display shows the distance from this value.
     */
    private int mSeekStartProgress = -1;

    /**
     * Posted by showGestureDisplay2 with a positive delay so the gesture display removes itself.
     */
    private Runnable mHideGestureRunnable = new Runnable() {
        @Override
        public void run() {
            hideGestureDisplay2();
        }
    };

    /**
     * Mode keys compared against MediaParams.getMultiViewMode() and passed to
     * MediaUtil.requestVideoMode; MODE_NONE asks the host to leave multi-view.
     */
    public static final String MODE_NONE = "mode_none";
    public static final String MODE_TIMEMACHINE = "mode_timemachine";
    public static final String MODE_NORMAL_MULTIVIEW = "mode_normal_multiview";
    public static final String MODE_BASEBALL_MULTIVIEW = "mode_baseball_multiview";
    public static final String MODE_GOLF_MULTIVIEW = "mode_golf_multiview";
    public static final String MODE_TILE_MULTIVIEW = "mode_tile_multiview";
    public static final String MODE_TLS_MULTIVIEW = "mode_tls_multiview";
    public static final String MODE_UWV_MULTIVIEW = "mode_uwv_multiview";
    public static final String MODE_UWV_PORT_MULTIVIEW = "mode_uwv_port_multiview";

    /**
     * Toggled by setTimeShiftMode. While it is true, mTimeShiftView holds the small extra view;
     * releaseTimeShiftResource2 clears that view when time shift is turned off.
     */
    private boolean mTimeShiftActive;
    private MultiVideoView mTimeShiftView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogWriter.debug(TAG, "onCreate()");

        // Without arguments mMultiViewParams stays null, and onViewCreated then builds no video
        // views and no control panel.
        Bundle args = getArguments();
        if (args != null) {
            mMultiViewParams = new MediaParams(args);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogWriter.debug(TAG, "onCreateView()");

        // Created per view because onDestroyView nulls it; the hide runnables need a live handler.
        mHandler = new Handler();

        return inflater.inflate(R.layout.fragment_multi_video, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before any @BindView field is touched below.
        ButterKnife.bind(this, view);

        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Paired with the false request in onDestroy, so the floating-player drag state is changed
        // only while this fragment is alive.
        MediaUtil.requestFloatingPlayerDragStateChange(getContext(), true);

        // Mode dispatch: baseball and golf get their own background plus list-based views, the
        // three-view mode builds the fixed three live views and logs its screen, and every other
        // mode gets list-based views on the layout's default background.
        if (mMultiViewParams != null) {
            if (MODE_BASEBALL_MULTIVIEW.equals(mMultiViewParams.getMultiViewMode())
                    || MODE_GOLF_MULTIVIEW.equals(mMultiViewParams.getMultiViewMode())) {
                int bgResid = (MODE_BASEBALL_MULTIVIEW.equals(mMultiViewParams.getMultiViewMode()))
                        ? R.drawable.bg_fullplayer_multiview : R.drawable.bg_fullplayer_multiview_golf;

                mRoot.setBackgroundResource(bgResid);
                initializeMultiView2();
            } else if (MODE_UWV_MULTIVIEW.equals(mMultiViewParams.getMultiViewMode())) {
                initializeUwv();
                AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.UWV_LANDSCAPE);
            } else {
                initializeMultiView2();
            }

            // Runs after the views exist; it reads the same params and, in the three-view mode,
            // the program times from EPG.
            setupControlPanel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogWriter.debug(TAG, "onStart()");

        if (mControlPanel != null) {
            // Shows the panel for 3000 ms on each start, and smart fitting is set up again because
            // onStop released it.
            mControlPanel.show(3000L);
        }

        initializeSmartFitting2();
        MediaUtil.requestHideSystemUi(getContext());
    }

    @Override
    public void onPause() {
        LogWriter.debug(TAG, "onPause()");

        // Stops every child and marks the panel as paused, so onPlayPauseClicked later resumes
        // from a consistent state.
        stopVideos2();
        updatePlayButton(true);
        super.onPause();
    }

    @Override
    public void onStop() {
        LogWriter.debug(TAG, "onStop()");

        releaseSmartFitting2();

        // The time-shift view is outside mVideoContainer, so stopVideos2 does not reach it and it
        // must be stopped here.
        if (mTimeShiftView != null) {
            mTimeShiftView.notifyOnStop();
        }

        super.onStop();
    }

    @Override
    public void onDestroyView() {
        LogWriter.debug(TAG, "onDestroyView()");

        try {
            int viewCount;

            // The three-view mode always has three children; list modes have one per media id. Any
            // exception in this teardown is caught so the handler cleanup and super call still
            // run.
            if (MODE_UWV_MULTIVIEW.equals(mMultiViewParams.getMultiViewMode())) {
                viewCount = 3;
            } else {
                viewCount = mMultiViewParams.getMultiViewMediaId().size();
            }

            for (int i = 0; i < viewCount; i++) {
                if (getVideoView(i) != null) {
                    getVideoView(i).destroy();
                }
            }
        } catch (Exception e) {
        }

        if (mHandler != null) {
            mHandler.removeCallbacks(mHideScoreRunnable);
            mHandler.removeCallbacks(mHideGestureRunnable);
            // Clears every remaining message as well as the two named runnables; nulling the
            // handler afterwards makes late listener calls skip their posts.
            mHandler.removeCallbacksAndMessages(null);
        }

        mHandler = null;

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        LogWriter.debug(TAG, "onDestroy()");

        // Must run before mAudioManager is nulled, because abandonAudioFocus2 needs the manager to
        // release the listener.
        abandonAudioFocus2();
        mAudioManager = null;
        MediaUtil.requestFloatingPlayerDragStateChange(getContext(), false);

        if (mVideoContainer != null) {
            mVideoContainer.removeAllViews();
            mVideoContainer = null;
        }

        if (mControlPanelContainer != null) {
            mControlPanelContainer.removeAllViews();
            mControlPanelContainer = null;
        }

        if (mControlPanel != null) {
            mControlPanel.destroy();
            mControlPanel = null;
        }

        // The layout manager is a shared singleton, so it is destroyed here to drop its reference
        // to this fragment's container.
        if (MultiViewLayoutManager.getInstance() != null) {
            MultiViewLayoutManager.getInstance().destroy();
        }

        mControlPanelListener = null;
        super.onDestroy();
    }

    private void stopVideos2() {
        LogWriter.debug(TAG, "stopVideos()");

        // Uses the real child count rather than the params, so it works the same for list modes
        // and the three-view mode.
        final int viewCount = getVideoViewCount2();

        for (int i = 0; i < viewCount; i++) {
            getVideoView(i).notifyOnStop();
        }
    }

    private void startVideos2() {
        LogWriter.debug(TAG, "startVideos()");

        // Needed in the three-view mode because those views are built with
        // setStartVideoOnSurfaceCreate(false) and do not start on their own.
        final int viewCount = getVideoViewCount2();

        for (int i = 0; i < viewCount; i++) {
            getVideoView(i).startVideo();
        }
    }

    private void initializeMultiView2() {
        LogWriter.debug(TAG, "initializeMultiView()");

        Context context = getContext();

        // Quietly does nothing when detached or when no params were supplied.
        if (context == null || mMultiViewParams == null) {
            return;
        }

        // Relies on the media type list being at least as long as the id list, because type i is
        // paired with id i.
        final int mediaIdSize = mMultiViewParams.getMultiViewMediaId().size();
        final List<String> mediaIds = mMultiViewParams.getMultiViewMediaId();
        final List<String> mediaTypes = mMultiViewParams.getMultiViewMediaType();

        for (int i = 0; i < mediaIdSize; i++) {
            String id = mediaIds.get(i);
            String type = mediaTypes.get(i);
            MultiVideoView view = new MultiVideoView(context, type, id, mMultiViewParams.getMultiViewMode());
            // Only the first child starts with the sound-focus icon; updateMultiViewLayout2 moves
            // it when another view becomes main.
            view.setSoundFocusIconVisibility(i == 0);
            view.setupEventListener(mVideoViewListener);
            // The position is the index reported back through onClickedView and onDoubleTap,
            // matching the child's index in the container.
            view.setPosition(i);
            view.getController().setFragment(this);
            mVideoContainer.addView(view);
        }

        // The layout manager is created after every child has been added so it can lay out all of
        // them; the main edge then copies child 0's layout params.
        MultiViewLayoutManager.getInstance(context, mVideoContainer, mMultiViewParams.getMultiViewMode());
        mMainVideoEdge.setLayoutParams(mVideoContainer.getChildAt(0).getLayoutParams());
        mPlaying = true;
        requestAudioFocus2();
    }

    private void initializeUwv() {
        Context context = getContext();

        try {
            // Position -1 keeps the current index assignment, so the first build uses main 0, left
            // 1, right 2. If the URL table is missing this returns null, the get below throws, and
            // the catch leaves the container without views.
            mStreamUrls = getUWVStreamURL(-1);

            for (int i = 0; i < 3; i++) {
                // Each of the three children plays the same live media id but is given its own URL
                // from mStreamUrls.
                MultiVideoView view = new MultiVideoView(context,
                        "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV",
                        mMultiViewParams.getMediaId(),
                        mMultiViewParams.getMultiViewMode(),
                        mStreamUrls.get(i));
                view.setStartVideoOnSurfaceCreate(false);
                view.setSoundFocusIconVisibility(false);
                view.setupEventListener(mVideoViewListener);
                view.setHostFragment(this);
                view.setPosition(i);
                view.getController().setFragment(this);
                mVideoContainer.addView(view);
            }

            MultiViewLayoutManager.getInstance(context, mVideoContainer, mMultiViewParams.getMultiViewMode());
            mMainVideoEdge.setVisibility(View.GONE);
            mPlaying = true;
            requestAudioFocus2();
            startVideos2();

            // Shows the gesture tutorial while the shared-preference flag BOOLEAN_TUTORIAL_UWV is
            // false.
            if (!(Boolean) MTVUtils.getSharedPreferences(getContext(), "BOOLEAN_TUTORIAL_UWV")) {
                MediaUtil.requestShowVideoGestureTutorial(getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * get UWV STreaming URL.
     *
     * @param position [-1:UN_CHANGED, 1:LEFT, 2:RIGHT]
     * @return strem url
     */
    public ArrayList<String> getUWVStreamURL(int position) {

        if (mMultiViewParams == null) {
            return null;
        }

        MediaParams.UwvStreamUrls streamUrls = mMultiViewParams.getUwvStreamUrls();

        if (streamUrls == null) {
            return null;
        }

        ArrayList<String> urls = new ArrayList<>();

        if (streamUrls != null) {
            if (position != -1) {
                int temp = mCurrentMainIndex;
                if (position == 1) {
                    mCurrentMainIndex = mCurrentLeftSubIndex;
                    mCurrentLeftSubIndex = temp;
                } else if (position == 2) {
                    mCurrentMainIndex = mCurrentRightSubIndex;
                    mCurrentRightSubIndex = temp;
                }
            }

            urls.add(streamUrls.fhdUrls[mCurrentMainIndex]);
            urls.add(streamUrls.ldUrls[mCurrentLeftSubIndex]);
            urls.add(streamUrls.ldUrls[mCurrentRightSubIndex]);
        }

        return urls;
    }

    private ControlPanelViewForMulti.ControlPanelListener mControlPanelListener = new ControlPanelViewForMulti.ControlPanelListener() {

        @Override
        public void onControlPanelViewVisibilityChanged(int visibility) {
            LogWriter.debug(TAG, "onControlPanelViewVisibilityChanged() " + visibility);

            // Top margin in dp for the small time-shift container: 47 while the panel is visible
            // and unlocked, otherwise 5.
            int margin = (visibility == View.VISIBLE && !mControlPanel.isLock()) ? 47 : 5;
            setTimeShiftTopMargin(margin);
        }

        @Override
        public void onBackBtnClicked() {
            onBackPressed();
        }

        @Override
        public void onChannelListBtnClicked() {
            final Context context = getContext();
            MultiViewLayoutManager layoutManager = MultiViewLayoutManager.getInstance();

            if (context == null || layoutManager == null) {
                return;
            }

            // The channel for the list dialog comes from whichever view is main at the moment, not
            // from the params' media id.
            int currentMainPosition = layoutManager.getCurrentMainPosition();
            String currentMediaId = getVideoView(currentMainPosition).getCurrentMediaId();
            LiveChannel currentLiveChannel = EPGManager.getInstance().getLiveChannel(currentMediaId);
            LiveProgram currentLiveProgram = EPGManager.findCurrentProgram(currentLiveChannel);
            // Dialog input in order: main channel service id, current program start time, then the
            // media ids of the non-main views in child order. The first two are added only when
            // EPG has them, so item positions can shift.
            ArrayList<String> list = new ArrayList<>();

            if (currentLiveChannel != null) {
                list.add(currentLiveChannel.serviceId);
            }

            if (currentLiveProgram != null) {
                list.add(currentLiveProgram.startTime);
            }

            if (mMultiViewParams != null) {
                int size = mMultiViewParams.getMultiViewMediaId().size();

                for (int i = 0; i < size; i++) {
                    if (currentMainPosition != i) {
                        list.add(getVideoView(i).getCurrentMediaId());
                    }
                }
            }

            // The channel dialog is refused with a toast in multi-window and in isDexMode2 mode.
            if (isMultiWindowMode2()) {
                MTVUtils.showToast(context, context.getString(R.string.player_multiwindow_not_support_multiview_toast));
            } else if (isDexMode2()) {
                MTVUtils.showToast(context, context.getString(R.string.player_dex_not_support_multiview_toast));
            } else {
                DefaultDialogOptions options = new DefaultDialogOptions(context, 1019);
                options.setList(list);
                options.setRightClickListener(new DialogCallbacks.OnRightClickListener() {
                    @Override
                    public void onClickRight(int position) {

                    }

                    @Override
                    public void onClickRight(String id, int position, boolean haveAdult) {
                        // Picking a channel asks the host to open baseball multi-view for that id.
                        MediaUtil.requestVideoMode(context, MODE_BASEBALL_MULTIVIEW, "", id);
                    }

                    @Override
                    public void onClickRight() {

                    }
                });
                DialogBuilder.makeDialog(options).show();
            }
        }

        @Override
        public void onRefreshBtnClicked() {
            if (mMultiViewParams == null) {
                return;
            }

            int size = mMultiViewParams.getMultiViewMediaId().size();
            // Marks the panel as playing before the restarts, then restarts the play procedure for
            // every view whose controller is not blocked.
            updatePlayButton(false);

            for (int i = 0; i < size; i++) {
                boolean isBlocked = getVideoView(i).getController().isBlocked();

                if (!isBlocked) {
                    getVideoView(i).showLoading();
                    getVideoView(i).getController().startMediaPlayProcedure();
                }
            }
        }

        @Override
        public void onPlayPauseClicked() {
            LogWriter.debug(TAG, "onPlayPauseClicked()");

            if (mMultiViewParams != null) {
                // The three-view mode always has three children; other modes use the media id
                // count.
                int viewCount = (MODE_UWV_MULTIVIEW.equals(mMultiViewParams.getMultiViewMode())) ? 3 : mMultiViewParams.getMultiViewMediaId().size();

                for (int i = 0; i < viewCount; i++) {
                    if (getVideoView(i) != null) {
                        getVideoView(i).getController().onPlayPauseClick(false);
                    }
                }
            }

            // Passes the old playing flag as the pause argument, so the state flips: e.g. mPlaying
            // false gives updatePlayButton(false), mPlaying becomes true, and audio focus is
            // requested again.
            updatePlayButton(mPlaying);

            if (mPlaying) {
                requestAudioFocus2();
            }

            // In time shift while paused, the panel's delayed hide is cancelled so it stays on
            // screen.
            if (!isMediaPlaying() && mTimeShiftActive) {
                if (mControlPanel != null) {
                    mControlPanel.cancelDelayedHide();
                }
            }
        }

        @Override
        public void onBroadcastClicked() {
            LogWriter.debug(TAG, "onBroadcastClicked()");

            // false means the user did not close multi-view, so the direct three-view entry still
            // goes back to the single player instead of finishing.
            changeSingleViewMode2(false);

            FragmentActivity activity = getActivity();

            if (activity != null) {
                if (activity instanceof MediaActivity) {
                    MediaActivity ma = (MediaActivity) activity;

                    if (ma.isPortraitTypeUWV()) {
                        MediaUtil.requestOrientationToggle(getContext());
                    }
                }
            }
        }

        @Override
        public void onTimeShiftClicked() {
            LogWriter.debug(TAG, "onTimeShiftClicked()");

            setTimeShiftMode(false, false, null);
        }

        @Override
        public void onShareClick() {

        }

        @Override
        public void onChatClick() {

            if (isDexMode2() || isMultiWindowMode2()) {
                MTVUtils.showToast(getContext(), getString(R.string.player_multiwindow_not_support_toast));
                return;
            }

            if (mControlPanel != null) {
                mControlPanel.hide();
            }

            // Passes the inverse of the current chat state, so the request toggles chat.
            boolean isAlive = !isChattingAlive3();
            MediaUtil.requestChattingToggle(getContext(), isAlive, false);
        }

        @Override
        public void onOptionMenuVisibilityChanged(boolean visible) {

        }

        @Override
        public void onSeekBarProgressChanged(final boolean fromUser, final int progress) {
            LogWriter.debug(TAG, "onSeekBarProgressChanged() " + fromUser + ", " + progress);

            if (fromUser) {
                // Distance from the drag start; e.g. start 60000 and progress 75000 give 15000.
                // The delay of -1 posts no hide, so the display stays until the drag stops.
                int which = progress - mSeekStartProgress;
                showSeekDisplay2(which, progress, -1);
            }
        }

        @Override
        public void onSeekBarProgressDragStarted(final int progress) {
            LogWriter.debug(TAG, "onSeekBarProgressDragStarted() " + progress);

            if (mControlPanel != null) {
                // Keeps the panel up for the whole drag.
                mControlPanel.cancelDelayedHide();
            }

            mSeekStartProgress = progress;
        }

        @Override
        public void onSeekBarProgressDragStopped(final int progress) {
            LogWriter.debug(TAG, "onSeekBarProgressDragStopped() " + progress);

            if (mControlPanel != null) {
                // Shows the panel for 5000 ms and sends the same target to every controller so the
                // views stay aligned, then hides the display and resets the drag start.
                mControlPanel.show(5000);
                mControlPanel.setProgress(progress);
            }

            List<AbsController> controllers = getControllers2();

            for (AbsController controller : controllers) {
                controller.seekTo(progress);
            }

            hideGestureDisplay2();
            mSeekStartProgress = -1;
        }

        @Override
        public void onLockChanged(final boolean isLocked) {
            MediaUtil.broadcastOrientationLockedChanged(getContext(), isLocked);

            // Same dp values as the visibility callback: 5 when locked, 47 when unlocked.
            int margin = isLocked ? 5 : 47;
            setTimeShiftTopMargin(margin);
        }

        @Override
        public void onHelpClick() {
            MediaUtil.requestShowVideoGestureTutorial(getContext());
        }

        @Override
        public void hideBaseballView() {
            if (mBaseballScoreInfoView != null && mBaseballScoreInfoView.getVisibility() == View.VISIBLE) {
                mBaseballScoreInfoView.setVisibility(View.GONE);
            }

            if (mBaseballVersusInfoView != null && mBaseballVersusInfoView.getVisibility() == View.VISIBLE) {
                mBaseballVersusInfoView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onTimeShiftEventClick(long currentTimeMillis) {
            LogWriter.debug(TAG, "onTimeShiftEventClick()");

            // Only the first controller receives the panel; the rest get null so a single
            // controller drives the panel.
            List<AbsController> controllers = getControllers2();

            if (controllers != null) {
                final int size = controllers.size();

                for (int i = 0; i < size; i++) {
                    AbsController controller = controllers.get(i);
                    controller.onControlPanelAttached(currentTimeMillis, (i == 0) ? mControlPanel : null, true);
                }
            }
        }

        @Override
        public void onTimeShiftRefreshClick() {
            LogWriter.debug(TAG, "onTimeShiftRefreshClick()");

            List<AbsController> controllers = getControllers2();

            if (controllers != null && !controllers.isEmpty()) {
                final int size = controllers.size();

                for (int i = 0; i < size; i++) {
                    AbsController controller = controllers.get(i);
                    // As with event clicks, only controller 0 is attached to the panel; the
                    // time-shift view is then restarted separately.
                    controller.onControlPanelChanged((i == 0) ? mControlPanel : null);
                }
            }

            if (mTimeShiftView != null) {
                mTimeShiftView.startVideo();
            }
        }
    };

    /**
     * On transient or permanent loss it abandons focus, tells every child controller, and clears
     * mAudioFocusListener so the next requestAudioFocus2 creates a fresh listener. Gaining focus
     * needs no action.
     */
    private class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

        @Override
        public void onAudioFocusChange(int focusChange) {
            LogWriter.debug(TAG, "onAudioFocusChange() " + focusChange);

            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN: {
                    break;
                }

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    mAudioManager.abandonAudioFocus(this);

                    if (mMultiViewParams != null) {
                        int viewCount = (MODE_UWV_MULTIVIEW.equals(mMultiViewParams.getMultiViewMode())) ? 3 : mMultiViewParams.getMultiViewMediaId().size();

                        for (int i = 0; i < viewCount; i++) {
                            if (getVideoView(i) != null) {
                                getVideoView(i).getController().onAudioFocusLost();
                            }
                        }
                    }

                    mAudioFocusListener = null;
                    break;

                default:
                    break;
            }
        }
    }

    private MultiVideoView.MultiVideoEventListener mVideoViewListener = new MultiVideoView.MultiVideoEventListener() {

        @Override
        public void onMediaStopped() {

        }

        @Override
        public void onMediaStarted() {
            // Any child starting playback marks the panel as playing.
            updatePlayButton(false);
        }

        @Override
        public void onClickedView(int clickedViewIndex) {
            // Baseball and golf swap the main view; the three-view mode toggles the panel; other
            // modes do nothing on a click.
            if (mVideoContainer != null) {
                if (MODE_BASEBALL_MULTIVIEW.equals(mMultiViewParams.getMultiViewMode()) ||
                        MODE_GOLF_MULTIVIEW.equals(mMultiViewParams.getMultiViewMode())) {
                    updateMultiViewLayout2(clickedViewIndex);
                } else if (MODE_UWV_MULTIVIEW.equals(mMultiViewParams.getMultiViewMode())) {
                    if (mControlPanel == null) {
                        return;
                    }

                    if (mControlPanel.isShowControlPanel()) {
                        mControlPanel.hide();
                    } else {
                        mControlPanel.show(3000L);

                        // In time shift while paused, a freshly shown panel keeps showing instead
                        // of hiding after 3000 ms.
                        if (mTimeShiftActive && !isMediaPlaying()) {
                            mControlPanel.cancelDelayedHide();
                        }
                    }
                }
            }
        }

        @Override
        public void onDoubleTap(String mediaType, String mediaId, int clickedViewIndex) {
            LogWriter.debug(TAG, "onDoubleTap()");

            // Double taps are ignored while the panel is locked.
            if (mControlPanel == null || mControlPanel.isLock()) {
                return;
            }

            if (mMultiViewParams == null) {
                return;
            }

            if (MODE_BASEBALL_MULTIVIEW.equals(mMultiViewParams.getMultiViewMode()) ||
                    MODE_GOLF_MULTIVIEW.equals(mMultiViewParams.getMultiViewMode())) {

                // Mute state is sent to the host first so the single player keeps it, then every
                // child is stopped and the tapped media opens alone.
                MediaUtil.requestMuteStateChange(getContext(), mMultiViewParams.isMute());
                final int size = mMultiViewParams.getMultiViewMediaId().size();

                for (int i = 0; i < size; i++) {
                    MultiVideoView view = getVideoView(i);
                    view.getController().stopMedia();
                }

                MediaUtil.requestVideoMode(getContext(), MODE_NONE, mediaType, mediaId);
            } else if (MODE_UWV_MULTIVIEW.equals(mMultiViewParams.getMultiViewMode())) {
                MultiVideoView view = getVideoView(0);
                // Resets zoom on the main view before any camera swap.
                view.initializeScale();

                // Tapping a sub view swaps its camera with the main one; e.g. tapping child 2 from
                // 0,1,2 gives main 2, right 0, and every view restarts with its new URL through
                // LiveController.customStreamingUrl.
                if (clickedViewIndex != 0) {
                    mStreamUrls = getUWVStreamURL(clickedViewIndex);

                    for (int i = 0; i < 3; i++) {
                        MultiVideoView multiVideoView = getVideoView(i);

                        if (multiVideoView != null) {
                            ((LiveController) multiVideoView.getController()).customStreamingUrl = mStreamUrls.get(i);
                            multiVideoView.getController().startMediaPlayProcedure();
                        }
                    }

                    // In time shift the sub titles follow the new left and right indexes.
                    if (mTimeShiftActive) {
                        setTitleVisibility(true);
                    }
                }
            }
        }

        @Override
        public void onLongPress(MotionEvent event) {
            try {
                // Long press works only in the three-view mode: a press within 150 dp of the top
                // shows the score view, one within 150 dp of the bottom shows the versus view,
                // each only when not already visible, and a switch vibrates for 700 ms.
                if (MODE_UWV_MULTIVIEW.equals(mMultiViewParams.getMultiViewMode())) {

                    int deviceHeight = Btvmobile.getInstance().getDeviceHeight();
                    boolean bVibrate = false;

                    if (event.getRawY() < MTVUtils.changeDP2Pixel(getContext(), 150) &&
                            mBaseballScoreInfoView.getVisibility() != View.VISIBLE) {
                        mBaseballScoreInfoView.setVisibility(View.VISIBLE);
                        mBaseballVersusInfoView.setVisibility(View.GONE);
                        bVibrate = true;
                    } else if (event.getRawY() > Math.abs(deviceHeight - MTVUtils.changeDP2Pixel(getContext(), 150)) &&
                            mBaseballVersusInfoView.getVisibility() != View.VISIBLE) {
                        mBaseballVersusInfoView.setVisibility(View.VISIBLE);
                        mBaseballScoreInfoView.setVisibility(View.GONE);
                        bVibrate = true;
                    }

                    if (bVibrate) {
                        Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            v.vibrate(VibrationEffect.createOneShot(700, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            v.vibrate(700);
                        }
                    }

                    if (mHandler != null) {
                        // Re-posting replaces any pending hide, so both overlays disappear 5000 ms
                        // after the latest long press.
                        mHandler.removeCallbacks(mHideScoreRunnable);
                        mHandler.postDelayed(mHideScoreRunnable, 5000);
                    }
                }
            } catch (Exception e) {
                // Avoid null exception
            }
        }

        @Override
        public void onMediaProgress(int currentProgress) {

            LogWriter.debug(TAG, "onMediaProgress() " + currentProgress);

            if (mControlPanel != null) {
                // A positive value sets the panel directly; zero or less advances the panel's own
                // progress by 1000.
                if (currentProgress > 0) {
                    mControlPanel.setProgress(currentProgress);
                } else {
                    final int oneSecond = 1000;
                    mControlPanel.setProgress(mControlPanel.getProgress() + oneSecond);
                }
            }
        }

        @Override
        public void onMediaError(final int index, AbsController absController, int what, int extra, boolean isBlockedByServer, boolean isBlockedPlayer) {

            // Server-side blocks are ignored here; only the three-view mode reacts to errors.
            if (isBlockedByServer) {
                return;
            }

            if (mMultiViewParams != null) {
                if (MODE_UWV_MULTIVIEW.equals(mMultiViewParams.getMultiViewMode())) {
                    // An error on the main view stops all three and shows the paused state; an
                    // error on a sub view hides the panel and stops that sub only.
                    if (index == 0) {
                        updatePlayButton(true);
                        int size = (MODE_UWV_MULTIVIEW.equals(mMultiViewParams.getMultiViewMode())) ? 3 : mMultiViewParams.getMultiViewMediaId().size();

                        for (int i = 0; i < size; i++) {
                            if (getVideoView(i) != null) {
                                getVideoView(i).notifyOnStop();
                            }
                        }
                    } else {
                        if (getVideoView(index) == null) {
                            return;
                        }

                        if (mControlPanel != null) {
                            mControlPanel.hide();
                        }

                        getVideoView(index).notifyOnStop();
                    }
                }
            }
        }

        @Override
        public void setupVolume(int vol) {
            setVolume(vol);
        }

        @Override
        public void setupBrightness(float brightness) {
            setScreenBrightness(brightness);
        }

        @Override
        public void setPosScaleTouchEvent() {

        }

        @Override
        public boolean isLockState() {
            return (mControlPanel != null && mControlPanel.isLock());
        }
    };

    private void updateMultiViewLayout2(int clickedViewIndex) {
        LogWriter.debug(TAG, "updateMultiViewLayout() " + clickedViewIndex);

        // A locked panel prevents swapping; the tap then only toggles the panel.
        boolean controlPanelLocked = (mControlPanel != null && mControlPanel.isLock());

        MultiViewLayoutManager manager = MultiViewLayoutManager.getInstance();

        if (manager == null) {
            return;
        }

        final int currentMainPosition = manager.getCurrentMainPosition();

        if (!controlPanelLocked && (currentMainPosition != clickedViewIndex) && mMultiViewParams != null) {
            // The old main view loses its sound icon and is muted; the new main takes the params'
            // mute state. The calls pass 0 and 2 to onPlayProgressChanged as given.
            getVideoView(currentMainPosition).setSoundFocusIconVisibility(false);
            getVideoView(currentMainPosition).getController().setMuted(true);
            getVideoView(currentMainPosition).getController().onPlayProgressChanged(0);

            getVideoView(clickedViewIndex).setSoundFocusIconVisibility(true);
            getVideoView(clickedViewIndex).getController().setMuted(mMultiViewParams.isMute());
            getVideoView(clickedViewIndex).getController().onPlayProgressChanged(2);

            // The layout manager moves the clicked child into the main slot and updates its
            // current main position.
            manager.updateViewsMargin(clickedViewIndex);

            if (mControlPanel == null) {
                return;
            }

            // After a swap the panel is shown if it was hidden or a gesture display was covering
            // it.
            if (!mControlPanel.isShowControlPanel() || mControlPanel.isShowGestureDisplay()) {
                mControlPanel.show(3000L);
            }

        } else {
            if (mControlPanel == null) {
                return;
            }

            // Tapping the current main, or any view while locked, toggles the panel.
            if (mControlPanel.isShowControlPanel() && !mControlPanel.isShowGestureDisplay()) {
                mControlPanel.hide();
            } else {
                mControlPanel.show(3000L);
            }
        }
    }

    /**
     * Hides both baseball overlays; posted 5000 ms after a long press and skipped once the views
     * are unbound.
     */
    private Runnable mHideScoreRunnable = new Runnable() {
        @Override
        public void run() {
            if (mBaseballScoreInfoView == null || mBaseballVersusInfoView == null) {
                return;
            }

            mBaseballScoreInfoView.setVisibility(View.GONE);
            mBaseballVersusInfoView.setVisibility(View.GONE);
        }
    };

    private void updatePlayButton(boolean pause) {
        LogWriter.debug(TAG, "setupPlayButton() " + pause);

        // With no panel, mPlaying is left unchanged too.
        if (mControlPanel == null) {
            return;
        }

        // pause true means paused, so mPlaying is its inverse; the panel is also shown for 3000 ms
        // on every call.
        mPlaying = !pause;
        mControlPanel.setPlayPauseButtonChangeState(mPlaying);
        mControlPanel.show(3000L);
    }

    private void setupControlPanel() {
        // Replaces any earlier panel, because setTimeShiftMode calls this again when leaving time
        // shift.
        mControlPanelContainer.removeAllViews();
        mControlPanel = new ControlPanelViewForMulti(getContext(), mMultiViewParams.getMultiViewMode());
        mControlPanel.setOnPanelEventListener(mControlPanelListener);
        mControlPanelContainer.addView(mControlPanel);

        FragmentActivity activity = getActivity();

        // The broadcast button is hidden when the host is not a MediaActivity.
        if (activity == null || !(activity instanceof MediaActivity)) {
            mControlPanel.setBroadcastButtonVisibility(View.GONE);
        }

        if (mMultiViewParams != null) {
            // Channel and program come from EPG for the params' media id; chatYn "Y" enables chat.
            LiveChannel liveChannel = EPGManager.getInstance().getLiveChannel(mMultiViewParams.getMediaId());
            LiveProgram liveProgram = EPGManager.findCurrentProgram(liveChannel);
            String channelName = "";
            String contentName = "";
            boolean isUWVProgram = false;
            boolean hasChat = false;

            if (liveChannel != null) {
                channelName = liveChannel.channelName;
                hasChat = "Y".equals(liveChannel.chatYn);
            }

            if (liveProgram != null) {
                contentName = liveProgram.programName;
                isUWVProgram = LiveUtils.isLicense(liveProgram);
            }

            // if the program is caught by Blackout policy
            if (!isUWVProgram) {
                // Without a licensed program the content name becomes the channel's blackout
                // comment, or a fixed string resource when EPG has no channel.
                if (liveChannel != null) {
                    contentName = liveChannel.orgaBlackoutComment;
                } else if (getContext() != null) {
                    contentName = getContext().getString(R.string.player_type06_wornning_no_policy_short);
                }
            }

            mControlPanel.setChannelName(channelName);
            mControlPanel.setContentName(contentName);
            // The channel list button is shown only in baseball multi-view.
            mControlPanel.setChannelListButtonVisibility(MODE_BASEBALL_MULTIVIEW.equals(mMultiViewParams.getMultiViewMode()) ? View.VISIBLE : View.GONE);

            if (MODE_UWV_MULTIVIEW.equals(mMultiViewParams.getMultiViewMode())) {
                mControlPanel.setChattingButtonEffect(false);
                mControlPanel.setChattingButtonVisible(hasChat);

                try {
                    // Program times are parsed as longs; a missing program or non-numeric time is
                    // caught and the panel keeps its defaults.
                    mControlPanel.setStartAndEndTime(Long.parseLong(liveProgram.startTime), Long.parseLong(liveProgram.endTime));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public ControlPanelView2 getControlPanel() {
        LogWriter.debug(TAG, "getControlPanel()");

        return mControlPanel;
    }

    @Override
    public void setActivityUiShown(boolean show) {

    }

    @Override
    public void setupChattingButton(boolean isShow) {

    }

    @Override
    public void onRotationChanged(int orientation) {

    }

    private int getVideoViewCount2() {
        // Zero once onDestroy has nulled the container, so loops over children end at once.
        int count = (mVideoContainer != null) ? mVideoContainer.getChildCount() : 0;
        LogWriter.debug(TAG, "getVideoViewCount() " + count);

        return count;
    }

    private MultiVideoView getVideoView(int index) {
        // getChildAt returns null past the last child, which is why several callers check for
        // null.
        return (MultiVideoView) mVideoContainer.getChildAt(index);
    }

    private List<AbsController> getControllers2() {
        LogWriter.debug(TAG, "getControllers()");

        // Returns null rather than an empty list when there are no children, and skips children
        // without a controller.
        List<AbsController> list = null;
        int videoViewCount = getVideoViewCount2();

        if (videoViewCount != 0) {
            list = new ArrayList<>();
        }

        for (int i = 0; i < videoViewCount; i++) {
            AbsController controller = getVideoView(i).getController();

            if (controller != null) {
                list.add(controller);
            }
        }

        return list;
    }

    private void changeSingleViewMode2(boolean isClosedMulti) {
        LogWriter.debug(TAG, "changeSingleViewMode() " + isClosedMulti);

        // Baseball and golf keep the views and switch the main child to single view after sending
        // the mute state.
        if (MODE_BASEBALL_MULTIVIEW.equals(mMultiViewParams.getMultiViewMode()) ||
                MODE_GOLF_MULTIVIEW.equals(mMultiViewParams.getMultiViewMode())) {
            MultiViewLayoutManager manager = MultiViewLayoutManager.getInstance();

            if (manager != null) {
                if (mMultiViewParams != null) {
                    MediaUtil.requestMuteStateChange(getContext(), mMultiViewParams.isMute());
                }

                getVideoView(manager.getCurrentMainPosition()).changeSingleView();
            }
        } else if (mMultiViewParams != null && MODE_UWV_MULTIVIEW.equals(mMultiViewParams.getMultiViewMode())) {

            // A three-view session entered directly and closed by the user finishes the activity;
            // otherwise the host is asked to return to the single player for the params' media.
            boolean skipMediaPlayerMode = mMultiViewParams.isDirectUWVMode() && isClosedMulti;

            if (skipMediaPlayerMode) {
                getActivity().finish();
                return;
            }

            MediaUtil.requestVideoMode(getContext(), MODE_NONE, mMultiViewParams.getMediaType(), mMultiViewParams.getMediaId());
        }
    }

    private void setVolume(int volume) {
        MultiViewLayoutManager manager = MultiViewLayoutManager.getInstance();

        if (manager == null || mControlPanel == null) {
            return;
        }

        MultiVideoView view = getVideoView(manager.getCurrentMainPosition());
        AbsController controller = view.getController();

        if (controller == null) {
            return;
        }

        int max = controller.getAudioMaxVolume();

        // Clamps to 0..max; e.g. max 15 and a request of 16 gives 15, and -1 gives 0. The volume
        // is applied to the main view's controller and the mute flag is cleared.
        if (volume > max) {
            volume = max;
        }

        if (volume < 0) {
            volume = 0;
        }

        controller.setAudioVolume(volume);
        mControlPanel.showVolumeDisplay(getContext(), volume, max);

        if (mMultiViewParams != null) {
            mMultiViewParams.setMute(false);
        }
    }

    private void setScreenBrightness(float brightness) {
        Activity activity = getActivity();

        if (activity == null) {
            return;
        }

        // Clamps into 0..1 before writing it to the window attributes.
        brightness = (brightness < 0) ? 0 : brightness;
        brightness = (brightness > 1f) ? 1f : brightness;

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness;
        activity.getWindow().setAttributes(lp);

        if (mControlPanel != null) {
            mControlPanel.showBrightnessDisplay(getContext(), brightness);
        }
    }

    private int requestAudioFocus2() {
        try {
            if (mAudioFocusListener == null) {
                mAudioFocusListener = new AudioFocusListener();
            }

            // Reuses one listener across requests so the same one can be abandoned later; returns
            // the request result, or -1 when the call throws.
            int result = mAudioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            LogWriter.debug(TAG, "requestAudioFocus() result : " + result);

            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    private void abandonAudioFocus2() {
        LogWriter.debug(TAG, "abandonAudioFocus()");

        // Only a listener that is still set is released, so calling this twice does nothing the
        // second time.
        if (mAudioManager != null && mAudioFocusListener != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusListener);
            mAudioFocusListener = null;
        }
    }

    /**
     * Both host activity types report multi-window state; any other host counts as not in
     * multi-window.
     */
    private boolean isMultiWindowMode2() {
        FragmentActivity activity = getActivity();

        if (activity != null) {
            if (activity instanceof MediaActivity) {
                return ((MediaActivity) activity).isMultiWindowMode();
            } else if (activity instanceof MediaActivityExtend) {
                return ((MediaActivityExtend) activity).isMultiWindowMode();
            }
        }

        return false;
    }

    private boolean isDexMode2() {
        FragmentActivity activity = getActivity();

        if (activity != null) {
            if (activity instanceof MediaActivity) {
                return ((MediaActivity) activity).isDexMode();
            } else if (activity instanceof MediaActivityExtend) {
                return ((MediaActivityExtend) activity).isDexMode();
            }
        }

        return false;
    }

    /**
     * Only MediaActivity hosts chat; any other host reports it as closed.
     */
    private boolean isChattingAlive3() {
        FragmentActivity activity = getActivity();

        if (activity != null && activity instanceof MediaActivity) {
            return ((MediaActivity) activity).isChattingAlive();
        }

        return false;
    }

    @Override
    public void onMediaChanged(MediaParams extras) {

    }

    @Override
    public void setPortraitFullVideo(boolean isPortraitFullVideo) {

    }

    @Override
    public boolean isPortraitFullVideo() {
        return false;
    }

    @Override
    public boolean isVerticalClip() {
        return false;
    }

    @Override
    public void setupContentInfo(Object contentInfo) {

    }

    @Override
    public void setZOrderOnTop(boolean onTop) {

    }

    @Override
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {

    }

    @Override
    public SnsShareDto getSnsShareDto() {
        return null;
    }

    @Override
    public boolean isTutorialIfNeeded() {
        return false;
    }

    @Override
    public void setupUWVMode(boolean enabled) {

    }

    @Override
    public void notifyMediaAccessoryState() {

    }

    @Override
    public int get5GXMaxUiVisibility() {
        return View.GONE;
    }

    @Override
    public void onEpgUpdateComplete(boolean result) {

    }

    @Override
    public void onShowOksusuRecommedState(boolean isShow) {

    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {

    }

    @Override
    public void setupContentPurchaseInfo(ResponseNSPCS_013 nspcs013) {

    }

    @Override
    public void onPopupPlayerStop() {

    }

    @Override
    public boolean isMeaninglessRect(Rect rect) {
        return false;
    }

    @Override
    public void requestInitializeScale() {

    }

    @Override
    public void checkPopupWindowPermission() {

    }

    @Override
    public void startPopupPlayer(Context context) {

    }

    @Override
    public void stopPopupPlayer(boolean isRelease, boolean isFromPopupMode) {

    }

    @Override
    public void startFloatingPlayer(Context context) {

    }

    @Override
    public void startFloatingPlayer(Context context, boolean isAutoPlay) {

    }

    /**
     * Tells callers that this fragment is the multi-view player.
     */
    @Override
    public boolean isMultiViewMode() {
        return true;
    }

    @Override
    public void setBackupBackStack(List<Intent> intentList) {

    }

    @Override
    public void hideControlPanel() {

    }

    @Override
    public boolean hideControlPanelWithDefaultDelayed() {
        return false;
    }

    @Override
    public boolean isControlPanelShown() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        LogWriter.debug(TAG, "onBackPressed()");

        // While locked, back is consumed with no effect. Otherwise it exits time shift first, then
        // closes chat, and only then leaves multi-view.
        if (mControlPanel != null && !mControlPanel.isLock()) {
            if (mTimeShiftActive) {
                setTimeShiftMode(false, false, null);
                return true;
            }

            if (isChattingAlive3()) {
                MediaUtil.requestChattingToggle(getContext(), false, false);
                return true;
            }

            boolean ret = false;
            boolean paramUWV = mMultiViewParams != null && MODE_UWV_MULTIVIEW.equals(mMultiViewParams.getMultiViewMode());
            Activity activity = getActivity();

            if (activity != null) {
                // A MediaActivity host is switched back to single view (with the closed flag set);
                // any other host is finished.
                if (activity instanceof MediaActivity) {
                    changeSingleViewMode2(true);

                    MediaActivity ma = (MediaActivity) activity;

                    if (ma.isPortraitTypeUWV()) {
                        MediaUtil.requestOrientationToggle(getContext());
                    }
                } else {
                    activity.finish();
                }
            }

            // ret is never changed, so this returns true in the three-view mode and false
            // otherwise, leaving further back handling to the caller.
            return paramUWV ? true : ret;
        } else {
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode) {

        // Volume keys move the main view's volume by one step after unmuting; e.g. 7 with volume
        // up becomes 8, clamped by setVolume. Returns true only when a controller handled the key.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {

            final int volumeStep = 1;
            MultiViewLayoutManager manager = MultiViewLayoutManager.getInstance();

            if (manager == null || mControlPanel == null) {
                return false;
            }

            MultiVideoView view = getVideoView(manager.getCurrentMainPosition());
            AbsController controller = view.getController();

            if (controller != null) {
                controller.setMuted(false);
                int ret = keyCode == KeyEvent.KEYCODE_VOLUME_UP ? volumeStep : -1 * volumeStep;
                setVolume(controller.getAudioVolume() + ret);
                return true;
            }
        }

        return false;
    }

    @Override
    public void onMediaActivityExtendStateChanged(boolean isPopupStart, MediaParams extras) {

    }

    @Override
    public boolean isMediaPlaying() {
        // Playback state is taken from the first child's controller alone.
        List<AbsController> array = getControllers2();
        boolean isPlaying = false;

        if (array != null && array.size() > 0) {
            isPlaying = array.get(0).isMediaPlaying();
        }

        LogWriter.debug(TAG, "isMediaPlaying() " + isPlaying);
        return isPlaying;
    }

    @Override
    public void notifyMediaAccessoryState(final boolean isAvailable, final boolean isHeadset) {
        MultiViewLayoutManager manager = MultiViewLayoutManager.getInstance();

        if (manager != null) {
            // Accessory changes go to the main view; when an accessory is available, the mute flag
            // becomes true without a headset and false with one.
            MultiVideoView view = getVideoView(manager.getCurrentMainPosition());
            view.getController().notifyMediaAccessoryState(isAvailable, isHeadset);

            if (isAvailable && mMultiViewParams != null) {
                mMultiViewParams.setMute(!isHeadset);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        LogWriter.debug(TAG, "onWindowFocusChanged() " + hasFocus);

        final int videoViewCount = getVideoViewCount2();
        MultiViewLayoutManager manager = MultiViewLayoutManager.getInstance();

        if (videoViewCount > 0 && manager != null) {
            // Only the main view's controller hears about focus changes.
            AbsController controller = getVideoView(manager.getCurrentMainPosition()).getController();

            if (controller != null) {
                controller.onMuteChanged(hasFocus);
            }
        }

        // Audio focus is requested again on regaining window focus while playing.
        if (hasFocus && mPlaying) {
            requestAudioFocus2();
        }
    }

    @Override
    public boolean toggleTimeShiftMode(boolean fromWidget) {
        LogWriter.debug(TAG, "toggleTimeShiftMode() " + fromWidget);
        // Always toggles with forceManualToggle false and no start time, and always returns false.
        setTimeShiftMode(false, fromWidget, null);
        return false;
    }

    @Override
    public boolean isTimeShiftMode() {
        return false;
    }

    private boolean setTimeShiftMode(boolean forceManualToggle, boolean fromWidget, String timeShiftStartTime) {
        LogWriter.debug(TAG, "toggleTimeShiftMode() " + timeShiftStartTime);

        // Flips the state first; the rest of the method builds or releases resources for the new
        // state.
        mTimeShiftActive = !mTimeShiftActive;

        if (mTimeShiftActive && mMultiViewParams != null) {

            final int uwvStreamIndex = 0;
            String url = null;
            MediaParams.UwvStreamUrls streamUrls = mMultiViewParams.getUwvStreamUrls();

            // The small view plays the first sub URL only when the table has three sub URLs;
            // otherwise it gets a null URL.
            if (streamUrls != null && streamUrls.ldUrls != null && streamUrls.ldUrls.length == 3) {
                url = streamUrls.ldUrls[uwvStreamIndex];
            }

            String mediaType = mMultiViewParams.getMediaType();

            // The TLS live type is mapped to the plain live type for the small view.
            if ("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV_TLS".equals(mediaType)) {
                mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV";
            }
            mTimeShiftView = new MultiVideoView(getContext(), mediaType, mMultiViewParams.getMediaId(), MultiVideoFragment.MODE_TIMEMACHINE, url);
            mTimeShiftView.setSoundFocusIconVisibility(false);
            mTimeShiftView.setPosition(1);
            mTimeShiftView.setLiveBadgeVisibility(true);

            VideoSurfaceView videoView = mTimeShiftView.getVideoSurfaceView();

            // Puts the small surface above the main surfaces so it stays visible over them.
            if (videoView != null) {
                videoView.setZOrderOnTop(true);
                videoView.setZOrderMediaOverlay(true);
            }

            mTimeShiftView.setupEventListener(new MultiVideoView.EmptyMultiVideoEventListener() {
                @Override
                public void onClickedView(int clickedViewIndex) {
                    LogWriter.debug(TAG, "MultiVideoView.SimpleMultiVideoViewEventListener::onClickedView()");

                    // Tapping the small view turns time shift off unless the panel is locked.
                    if (!isControlPanelLocked2()) {
                        setTimeShiftMode(false, false, null);
                    }
                }
            });
            mTimeShiftSmallVideoContainer.setVisibility(View.VISIBLE);
            mTimeShiftSmallVideoContainer.addView(mTimeShiftView);
            AbsController controller = mTimeShiftView.getController();

            if (controller != null) {
                controller.setFragment(this);
                // The small view's controller does not report logs and releases its phone-call
                // state handling.
                controller.setReportLogEnabled(false);

                if (controller instanceof LiveController) {
                    ((LiveController) controller).releasePhoneCallState();
                }
            }

            // Time shift is shown in landscape, so a portrait screen requests a rotation.
            if (getOrientation5() == Configuration.ORIENTATION_PORTRAIT) {
                MediaUtil.requestOrientationToggle(getContext());
            }
        } else if (mTimeShiftView != null) {
            releaseTimeShiftResource2();
        }

        mControlPanel.prepareTimeShiftUi(mTimeShiftActive);

        List<AbsController> controllers = getControllers2();
        int size = controllers.size();

        for (int i = 0; i < size; i++) {
            AbsController controller = controllers.get(i);
            // Every main controller is told about the new state and restarts; only controller 0
            // gets the panel.
            controller.onPanelVisibilityChanged(mTimeShiftActive, (i == 0) ? mControlPanel : null);
            controller.startMediaPlayProcedure();
        }

        setTitleVisibility(mTimeShiftActive);

        MultiViewLayoutManager layoutManager = MultiViewLayoutManager.getInstance();

        if (layoutManager != null) {
            layoutManager.setupUWVMultiViewMargins(mTimeShiftActive);
        }

        if (fromWidget) {
            MediaUtil.requestOrientationToggle(getContext());
        }

        if (mTimeShiftActive && !TextUtils.isEmpty(timeShiftStartTime)) {
            // The start time is read as yyyyMMddHHmmss; if it cannot be parsed, startMillis stays
            // 0 and no controller is attached.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = null;
            long startMillis = 0;

            try {
                date = format.parse(timeShiftStartTime);
                startMillis = date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (startMillis > 0) {
                boolean force = true;

                for (AbsController controller : controllers) {
                    // Unlike the loop above, every controller is attached to the panel here, with
                    // force true.
                    controller.onControlPanelAttached(startMillis, mControlPanel, force);
                }
            }
        }

        if (!mTimeShiftActive) {
            // Leaving time shift rebuilds the panel with channel and program data.
            setupControlPanel();
        }

        AppLogger.logging(getContext(), (mTimeShiftActive) ? BtvCodeEnums.TrackingScreen.TIME_SHIFT_ON : BtvCodeEnums.TrackingScreen.TIME_SHIFT_OFF, (mMultiViewParams != null) ? mMultiViewParams.getMediaId() : "");

        return true;
    }

    private void setTitleVisibility(boolean makeVisible) {
        int visible = makeVisible ? View.VISIBLE : View.GONE;
        final int viewCount = getVideoViewCount2();

        // Starts at 1 so the main view never gets a title; child 1 shows the left camera title and
        // child 2 the right. E.g. main 2, left 0, right 1 gives titles 0 and 1.
        for (int i = 1; i < viewCount; i++) {
            MultiVideoView view = getVideoView(i);

            if (view != null) {
                String title = mCameraTitles[mCurrentLeftSubIndex];
                if (i == 2) {
                    title = mCameraTitles[mCurrentRightSubIndex];
                }

                view.setTitleTextAndVisibility(title, visible);
            }
        }
    }

    private boolean isControlPanelLocked2() {
        boolean isLock = mControlPanel != null && mControlPanel.isLock();
        LogWriter.debug(TAG, "isControlPanelLocked() " + isLock);

        return isLock;
    }

    private void releaseTimeShiftResource2() {
        LogWriter.debug(TAG, "releaseTimeShiftResource()");

        // Destroys the small view's controller before removing the view and hiding its container.
        if (mTimeShiftView != null) {
            AbsController controller = mTimeShiftView.getController();

            if (controller != null) {
                controller.destroy();
            }

            if (mTimeShiftSmallVideoContainer != null) {
                mTimeShiftSmallVideoContainer.removeAllViews();
                mTimeShiftSmallVideoContainer.setVisibility(View.GONE);
                mTimeShiftView = null;
            }
        }
    }

    @Override
    public void notifyKBOCurrentPlayDataRefreshed(final CurrentPlayData data, TeamScore hometeamScore, TeamScore awayteamScore) {
        LogWriter.debug(TAG, "notifyKBOCurrentPlayDataRefreshed");

        // Both overlays are updated together, and only while both are bound.
        if (mBaseballVersusInfoView != null && mBaseballScoreInfoView != null) {
            mBaseballVersusInfoView.setBaseballVersusData(data);
            mBaseballScoreInfoView.setBaseballScores(hometeamScore, awayteamScore);
        }
    }

    @Override
    public void notifyKBOEachStadiumDataRefreshed(List<StadiumStatusAdapter.StadiumItem> eachStadiumData) {
        LogWriter.debug(TAG, "notifyKBOEachStadiumDataRefreshed");

        // Per-stadium scores are applied only when the params mark a baseball game.
        if (mMultiViewParams != null && mMultiViewParams.isBaseballGame()) {
            mBaseballScoreInfoView.setEachStadiumScoreData(eachStadiumData);
        }
    }

    @Override
    public void notifyKBOHomeStadiumDataRefreshed(List<StadiumStatusAdapter.StadiumItem> list) {

    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);

        LogWriter.debug(TAG, "onMultiWindowModeChanged() " + isInMultiWindowMode);

        // Entering multi-window shows a mode-specific toast and drops back to single view.
        if (isInMultiWindowMode && mMultiViewParams != null) {
            String text = (MODE_UWV_MULTIVIEW.equals(mMultiViewParams.getMultiViewMode())) ? getString(R.string.player_multiwindow_not_support_uwv_toast) : getString(R.string.player_multiwindow_not_support_multiview_toast);
            MTVUtils.showToast(getContext(), text);
            changeSingleViewMode2(false);
        }
    }

    @Override
    public int getKidsLockCheckResult() {
        return 0;
    }

    private void showSeekDisplay2(int which, int currentPosition, long delayTimeMillis) {
        LogWriter.debug(TAG, "showSeekDisplay() " + which + ", " + currentPosition + ", " + delayTimeMillis);

        Context context = getContext();
        View seekDisplay = getGestureDisplay2();

        // Reuses an existing seek display; any other display is removed and a new
        // SeekAdjustDisplay is built.
        if (seekDisplay == null || !(seekDisplay instanceof SeekAdjustDisplay)) {
            hideGestureDisplay2();
            seekDisplay = new SeekAdjustDisplay(context);
        }

        SeekAdjustDisplay display = (SeekAdjustDisplay) seekDisplay;
        display.setSeek(which, currentPosition);
        showGestureDisplay2(display, delayTimeMillis);
    }

    private void showGestureDisplay2(View view, long delayTimeMillis) {
        LogWriter.debug(TAG, "showGestureDisplay()");

        if (mGestureDisplayContainer != null && view != null) {
            // Re-adding is skipped when the view is already shown, so repeated seek updates keep
            // the same view.
            if (view != getGestureDisplay2()) {
                mGestureDisplayContainer.removeAllViews();
                mGestureDisplayContainer.addView(view);
            }

            if (mControlPanel != null) {
                // The play/pause button is hidden while a gesture display is shown;
                // hideGestureDisplay2 restores it.
                mControlPanel.setPlayPauseButtonVisibility(View.GONE);
            }

            if (mHandler != null) {
                mHandler.removeCallbacks(mHideGestureRunnable);

                // A delay of zero or less leaves the display until something hides it.
                if (delayTimeMillis > 0) {
                    mHandler.postDelayed(mHideGestureRunnable, delayTimeMillis);
                }
            }
        }
    }

    private void hideGestureDisplay2() {
        LogWriter.debug(TAG, "hideGestureDisplay()");

        if (mGestureDisplayContainer != null && mHandler != null) {
            mGestureDisplayContainer.removeAllViews();
            mHandler.removeCallbacks(mHideGestureRunnable);
        }

        if (mControlPanel != null) {
            mControlPanel.setPlayPauseButtonVisibility(View.VISIBLE);
        }
    }

    private View getGestureDisplay2() {
        LogWriter.debug(TAG, "getGestureDisplay()");

        return (mGestureDisplayContainer != null) ? mGestureDisplayContainer.getChildAt(0) : null;
    }

    private void setTimeShiftTopMargin(int dpMargin) {
        // Converts the dp value to pixels through MTVUtils and re-lays out the small container.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mTimeShiftSmallVideoContainer.getLayoutParams();

        if (lp != null) {
            lp.topMargin = MTVUtils.changeDP2Pixel(getContext(), dpMargin);
            mTimeShiftSmallVideoContainer.requestLayout();
        }
    }

    private void initializeSmartFitting2() {
        LogWriter.debug(TAG, "initializeSmartFitting()");

        mSmartFitting = new SmartFitting();
        try {
            mSmartFitting.initialize(getContext());

            // 1: fit-to-screen mode
            if (mSmartFitting.isFeatureEnabled(1)) {
                LogWriter.debug(TAG, "SmartFitting.FIT_TO_SCREEN_MODE is enabled");

                // The listener only logs the detection result and errors.
                mSmartFitting.setBlackBarDetectedListener(new SmartFitting.BlackBarDetectedListener() {
                    @Override
                    public void onCompleted(boolean isDetected) {
                        LogWriter.debug(TAG, "BlackBarDetectedListener::onCompleted() " + isDetected);
                    }

                    @Override
                    public void onError(int errorCode) {
                        LogWriter.error(TAG, "BlackBarDetectedListener::onError() " + errorCode);
                    }
                });
            }
        } catch (SsdkUnsupportedException e) {
            e.printStackTrace();
            // An unsupported device leaves the field null, so releaseSmartFitting2 skips it.
            mSmartFitting = null;
        }
    }

    private void releaseSmartFitting2() {
        LogWriter.debug(TAG, "releaseSmartFitting()");

        if (mSmartFitting != null) {
            mSmartFitting.release();
            mSmartFitting = null;
        }
    }

    private int getOrientation5() {
        int orientation = getResources().getConfiguration().orientation;
        LogWriter.debug(TAG, "getOrientation() " + orientation);

        return orientation;
    }
}
