/*
 * Plays a live program as a tile multi-view: side tiles, a main tile and a map tile, each drawn by
 * a TileVideoView. onStart asks the API for tile data. The first usable response builds the
 * display matrix, the TileSettings, the LiveTilePlaybackController, the four tiles and the control
 * panel. A poll then repeats the request every pollingTime seconds and reconfigures the tiles only
 * when actionState changes. Taps on a tile reach replacePosition, which moves a stream into the
 * main tile, and double taps reach onDoubleTap, which enlarges the main or map tile. onStop
 * cancels the poll and stops media, and onDestroyView clears the shared state.
 */
package com.evtavik.btvmobile.zeta.media.playback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lantalia.media.TileSettings;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.smartfitting.SmartFitting;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.custom.dialog.dto.SnsShareDto;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.media.MediaActivityExtend;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.stadium.StadiumStatusAdapter;
import com.evtavik.btvmobile.zeta.media.playback.bottombar.PreviewBottomBar;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView2;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelViewForMulti;
import com.evtavik.btvmobile.zeta.media.playback.screen.BlackoutScreen;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_013;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TileViewFragment extends BasePlaybackFragment implements TileVideoView.TileEventListener {
    private static final String TAG = "TileViewFragment";

    @BindView(R.id.tile_video_left)
    RelativeLayout mLeftTileVideo;

    @BindView(R.id.tile_video_right)
    RelativeLayout mRightTileVideo;

    @BindView(R.id.tile_video_main)
    RelativeLayout mMainTileVideo;

    @BindView(R.id.tile_video_map)
    RelativeLayout mMapTileVideo;

    @BindView(R.id.iv_loading)
    ImageView mIvLoading;

    @BindView(R.id.fl_control_panel_container)
    ViewGroup mControlPanelContainer;

    @BindView(R.id.fl_bottom_bar_container)
    ViewGroup mBottomBarContainer;

    @BindView(R.id.iv_content_info_logo)
    ImageView mLogo;

    @BindView(R.id.v_left_selector)
    View mLeftSelector;

    @BindView(R.id.v_right_selector)
    View mRIghtSelector;

    @BindView(R.id.v_map_selector)
    View mMapSelector;

    @BindView(R.id.fl_screen_above_surface_view)
    ViewGroup mScreenContainer;

    /**
     * Stays null until setupTiles runs on the first applied tile-data response, so most callers
     * check it for null first.
     */
    private AbsController controller;

    private ControlPanelViewForMulti controlPanel;
    /**
     * Given four slots in setupTiles and handed out through getSurfaces. Set back to null by
     * stopAndReleaseMedia and onDestroyView.
     */
    private Surface[] surfaces;
    /**
     * Keys 0 to 3 are tile ids, in the order setupTiles fills the containers: left, right, main,
     * map. Each value is the int array handed to a DisplaySettings for that tile. Keys 0 and 1
     * hold five entries and keys 2 and 3 hold one. replacePosition changes these arrays in place,
     * so they always mirror what each tile was last reconfigured with.
     */
    private HashMap<Integer, int[]> displayMatrix;
    private TileSettings tileSettings;
    private MediaParams mediaInfo;

    private AnimationDrawable loadingAnimation;
    private PreviewBottomBar previewBottomBar;

    private SmartFitting smartFitting;
    private AudioFocusListener audioFocusListener;
    private AudioManager audioManager;

    /**
     * True only when the host is a MediaActivityExtend. It decides the starting main-tile value,
     * the muting and whether a tap copies a stream or swaps it.
     */
    private boolean multiViewMode;

    /**
     * The actionState from the last response. A response is applied only when its actionState
     * differs, so a poll that brings back the same state does not rebuild or reconfigure the
     * tiles.
     */
    private String lastActionState;
    /**
     * The data from the last applied response. It supplies the matrix, the bitrates, the url, the
     * actionState and the pollingTime.
     */
    private ResponseNSMEPG_013.Data programData;

    /**
     * Created in onViewCreated on the main thread, so pollingRunnable runs there. onStop removes
     * its pending callback.
     */
    private Handler handler;

    /**
     * Records the type passed to the most recent showBlackoutScreen call.
     */
    private int blackoutType;

    /**
     * Set by onNoProgramRight and cleared by the other two blackout callbacks before
     * showBlackoutScreen reads it. This keeps an old message from showing on a different blackout
     * type.
     */
    private String blackoutMessage;

    /**
     * 컨트롤패널 구성 관련
     */
    private ControlPanelViewForMulti.ControlPanelListener controlPanelListener = new ControlPanelViewForMulti.ControlPanelListener() {

        @Override
        public void onTimeShiftClicked() { }

        @Override
        public void onTimeShiftEventClick(long ms) { }

        @Override
        public void onTimeShiftRefreshClick() { }

        // Shows the system UI together with the control panel and hides it whenever the panel is
        // not visible.
        @Override
        public void onControlPanelViewVisibilityChanged(int visibility) {
            if (visibility == View.VISIBLE) {
                MediaUtil.requestShowSystemUi(getContext());
            } else {
                MediaUtil.requestHideSystemUi(getContext());
            }
        }

        @Override
        public void onBackBtnClicked() {
            onBackPressed();
        }

        @Override
        public void onChannelListBtnClicked() {
            // not implmented
        }

        @Override
        public void onRefreshBtnClicked() {
            // not implmented
        }

        @Override
        public void onOptionMenuVisibilityChanged(boolean isVisible) {
        }

        @Override
        public void onPlayPauseClicked() {
            if (controller != null) {
                // The current playing state is passed before the toggle, and updatePlayPauseState
                // inverts it. The button therefore ends up showing the state after the click. For
                // example, media that is playing passes true, the button shows the stopped look,
                // and then the controller pauses.
                updatePlayPauseState(controller.isMediaPlaying());
                controller.onPlayPauseClick(false);
                
                // Checked after the toggle, so audio focus is requested only when the click
                // resumed playback.
                if (controller.isMediaPlaying()) {
                    requestAudioFocus3();
                }
            }
        }

        @Override
        public void onSeekBarProgressDragStarted(int progress) {
            // not implmented
        }

        @Override
        public void onSeekBarProgressChanged(boolean fromUser, int progress) {
            // not implmented
        }

        @Override
        public void onSeekBarProgressDragStopped(int progress) {
            // not implmented
        }

        @Override
        public void onBroadcastClicked() {
            // exitMultiView does nothing while the panel is locked. Otherwise it destroys the
            // controller and asks the host to leave tile mode.
            exitMultiView();
        }

        @Override
        public void onHelpClick() {
            MediaUtil.requestShowPortraitMediaTutorial(getContext(), 12);
        }

        @Override
        public void onShareClick() {
            if (controlPanel != null) {
                controlPanel.hide();
            }

            MediaUtil.requestShowSnsShareDialog(getContext());
        }

        @Override
        public void onChatClick() {
            // Chat is refused in DeX and multi-window modes and a toast is shown instead.
            // Otherwise the panel is hidden and chat is toggled to the opposite of its current
            // open state.
            if (isDexModeActive() || isMultiWindowActive()) {
                String message = getString(R.string.player_multiwindow_not_support_toast);
                MTVUtils.showToast(getContext(), message);
                return;
            }
            if (controlPanel != null) {
                controlPanel.hide();
            }

            MediaUtil.requestChattingToggle(getContext(), !isChattingAlive4(), false);
        }

        @Override
        public void hideBaseballView() {

        }

        @Override
        public void onLockChanged(boolean locked) {

        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogWriter.debug(TAG, "onCreate()");

        Bundle arguments = getArguments();
        // Without arguments mediaInfo stays null. Later methods such as createController,
        // stopAndReleaseMedia and addPreviewBottomBar2 read it.
        if (arguments != null) {
            mediaInfo = new MediaParams(arguments);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogWriter.debug(TAG, "onCreateView()");
        return inflater.inflate(R.layout.fragment_tile_video, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        LogWriter.debug(TAG, "onViewCreated()");
        super.onViewCreated(view, savedInstanceState);

        // The binding must happen before any @BindView field is used, and every later lifecycle
        // step depends on those views.
        ButterKnife.bind(this, view);

        handler = new Handler();

        FragmentActivity activity = getActivity();

        // Keeps the display awake while the tiles play. It is skipped when the activity is missing
        // or already finishing.
        if (activity != null && !activity.isFinishing()) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Fixed once per view. setupTiles, buildDisplayMatrix, replacePosition and updateSelector
        // all branch on it.
        multiViewMode = activity instanceof MediaActivityExtend;
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onStart() {
        LogWriter.debug(TAG, "onStart()");
        super.onStart();

        // SmartFitting is set up on every start and released in onStop, so each start gets a fresh
        // instance or null when the device does not support it.
        initSmartFitting();
        // A non-reconfigure request, so setupTiles and setupControlPanel run once the response
        // arrives. That happens only if its actionState differs from lastActionState, which is
        // kept across stop and start.
        requestTileData(false);
    }

    @Override
    public void onStop() {
        LogWriter.debug(TAG, "onStop()");
        // Cancels the next poll so no tile request fires while the fragment is stopped. The next
        // onStart starts a new request chain.
        handler.removeCallbacks(pollingRunnable);
        releaseSmartFitting3();
        if (controller != null) {
            controller.stopMedia();
        }
        // true makes the button show the stopped state and flashes the panel for three seconds, if
        // the panel exists.
        updatePlayPauseState(true);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        LogWriter.debug(TAG, "onDestroyView()");

        if (mControlPanelContainer != null) {
            // Detaches the control panel view before the container reference is dropped.
            mControlPanelContainer.removeAllViews();
            mControlPanelContainer = null;
        }

        surfaces = null;
        displayMatrix = null;
        tileSettings = null;
        controller = null;
        mediaInfo = null;
        programData = null;

        // Removes the TileVideoView children that setupTiles added, so a recreated view starts
        // with empty containers.
        mLeftTileVideo.removeAllViews();
        mRightTileVideo.removeAllViews();
        mMainTileVideo.removeAllViews();
        mMapTileVideo.removeAllViews();

        removePreviewBottomBar2();
        // Must run before audioManager is set to null, because abandonAudioFocus3 needs both the
        // manager and the listener.
        abandonAudioFocus3();
        audioManager = null;

        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        if (controlPanel != null && controlPanel.isLock()) {
            return true;
        }

        if (isChattingAlive4()) {
            MediaUtil.requestChattingToggle(getContext(), false, false);
            return true;
        }

        if (mLeftTileVideo != null && mLeftTileVideo.getVisibility() != View.VISIBLE) {
            // Replays the double tap on the tile that was enlarged. If main is visible, id 2 also
            // brings back the map. Otherwise id 3 brings back the main tile.
            onDoubleTap(mMainTileVideo.getVisibility() == View.VISIBLE ? 2 : 3);
        } else {
            stopAndReleaseMedia();
            return false;
        }

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode) {
        if (controlPanel != null && controlPanel.isLock()) {
            return true;
        }

        boolean consumed = false;

        // Volume keys are handled only after setup, once the panel and controller exist. They
        // unmute and step the controller volume by one; setVolumeLevel clamps the result. For
        // example, up at the maximum of 15 asks for 16, which is clamped back to 15.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (controlPanel != null && controller != null) {
                consumed = true;
                controller.setMuted(false);
                setVolumeLevel(controller.getAudioVolume() + (keyCode == KeyEvent.KEYCODE_VOLUME_UP ? 1 : -1));
            }
        }

        return consumed;
    }

    @Nullable
    @Override
    public SnsShareDto getSnsShareDto() {
        LogWriter.debug(TAG, "getSnsShareDto()");
        return controller != null ? controller.getSnsShareDto() : null;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Regaining window focus during playback unmutes and asks for audio focus again, because
        // losing focus may have released it.
        if (hasFocus && controller != null && controller.isMediaPlaying()) {
            controller.setMuted(false);
            requestAudioFocus3();
        }
    }

    @Override
    public AbsController getController() {
        return controller;
    }

    @Override
    public TileSettings getTileSettings() {
        return tileSettings;
    }

    @Override
    public Surface[] getSurfaces() {
        return surfaces;
    }

    @Override
    public void replacePosition(int id, int pos) {
        if (controlPanel != null) {
            if (controlPanel.isShowControlPanel()) {
                controlPanel.hide();
            } else if (id > 1 && (!multiViewMode || id < 3) ) {
                controlPanel.show(3000L);
            }

            // The lock check comes after the panel toggle, so a locked panel can still be shown or
            // hidden but no stream is moved.
            if (controlPanel.isLock()) {
                return;
            }
        }

        try {
            // A failed cast, a missing matrix key or an index out of range is swallowed by the
            // catch below, and the tiles stay as they were.
            LiveTilePlaybackController controller = (LiveTilePlaybackController) getController();

            if (multiViewMode) {
                // In multi-view mode the tapped stream is copied into the main tile and the source
                // array is left unchanged. After that the selector moves, audio is unmuted and
                // focus is requested.
                displayMatrix.get(2)[0] = displayMatrix.get(id)[pos];
                TileSettings.DisplaySettings settings = new TileSettings.DisplaySettings(2, 1, 1, displayMatrix.get(2));

                controller.getMediaPlayer().reConfigure(2, settings);
                updateSelector(id, pos);
                this.controller.setMuted(false);
                requestAudioFocus3();
            } else {
                // Outside multi-view mode only taps on the left (0) or right (1) tile move
                // streams.
                if (id < 2) {

                    int oldType = displayMatrix.get(2)[0];

                    // The main tile holds 0 only in its starting state, so this is a plain swap.
                    // For example, with main at [0], tapping left row 2 that holds 9 gives main
                    // [9] and left [7, 8, 0, 10, 11].
                    if (oldType == 0) {
                        displayMatrix.get(2)[0] = displayMatrix.get(id)[pos];

                        TileSettings.DisplaySettings newMainSettings = new TileSettings.DisplaySettings(2, 1, 1, displayMatrix.get(2));
                        controller.getMediaPlayer().reConfigure(2, newMainSettings);

                        displayMatrix.get(id)[pos] = oldType;

                        TileSettings.DisplaySettings newLeftSettings = new TileSettings.DisplaySettings(id, 1, displayMatrix.get(id).length, displayMatrix.get(id));
                        controller.getMediaPlayer().reConfigure(id, newLeftSettings);
                    } else {
                        // The main tile already holds a stream (oldType). The tapped value moves
                        // to main, its slot becomes 0, and oldType is then returned to its home
                        // slot.
                        displayMatrix.get(2)[0] = displayMatrix.get(id)[pos];
                        TileSettings.DisplaySettings newSettings = new TileSettings.DisplaySettings(2, 1, 1, displayMatrix.get(2));

                        controller.getMediaPlayer().reConfigure(2, newSettings);

                        displayMatrix.get(id)[pos] = 0;
                        newSettings = new TileSettings.DisplaySettings(id, 1, displayMatrix.get(id).length, displayMatrix.get(id));
                        controller.getMediaPlayer().reConfigure(id, newSettings);

                        boolean isInterLockTime = programData != null && "1".equals(programData.actionState);

                        // Picks the side array that owns oldType. Values 7 to 11 start on the
                        // right during interlock time and on the left otherwise, and values 2 to 6
                        // start on the other side, as buildDisplayMatrix lays them out.
                        int leftRightId = ((isInterLockTime && oldType >= 7) || (!isInterLockTime && oldType < 7)) ? 1 : 0;
                        // Maps the value back to its row: 7 to 11 become 0 to 4, and 2 to 6 become
                        // 0 to 4. For example, outside interlock, with main at 9 and a tap on
                        // right row 1 that holds 3: main becomes 3, right becomes [2, 0, 4, 5, 6],
                        // and 9 returns to left row 9 - 7 = 2.
                        int topBottomPos = oldType >= 7 ? oldType - 7 : oldType - 2;

                        displayMatrix.get(leftRightId)[topBottomPos] = oldType;

                        newSettings = new TileSettings.DisplaySettings(leftRightId, 1, displayMatrix.get(leftRightId).length, displayMatrix.get(leftRightId));
                        controller.getMediaPlayer().reConfigure(leftRightId, newSettings);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDoubleTap(int id) {
        if (controlPanel != null && controlPanel.isLock()) {
            return;
        }
        try {
            // Everything is toggled from the left tile's current visibility. If it is visible, the
            // side tiles and logo are hidden; otherwise they are shown.
            int visibility = mLeftTileVideo.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;

            mLeftTileVideo.setVisibility(visibility);
            mRightTileVideo.setVisibility(visibility);
            mLogo.setVisibility(visibility);

            if (id == 2) {
                mMapTileVideo.setVisibility(visibility);
                RelativeLayout.LayoutParams mainLp = (RelativeLayout.LayoutParams) mMainTileVideo.getLayoutParams();

                // With the side tiles shown, the main height uses the space left after both side
                // widths at 16:9. Integer division happens before the multiply. For example, a
                // width of 2000 with two 384-wide sides gives 1232 / 16 = 77, and 77 × 9 = 693.
                // With the sides hidden it is the whole width at 16:9.
                mainLp.height = mLeftTileVideo.getVisibility() == View.VISIBLE ?
                        (Btvmobile.getInstance().getScreenWidth() - mLeftTileVideo.getLayoutParams().width - mRightTileVideo.getLayoutParams().width) / 16 * 9
                        : Btvmobile.getInstance().getScreenWidth() / 16 * 9;
                mainLp.addRule(mLeftTileVideo.getVisibility() == View.VISIBLE ? RelativeLayout.CENTER_IN_PARENT : RelativeLayout.ALIGN_PARENT_TOP);
            } else {
                mMainTileVideo.setVisibility(visibility);
                RelativeLayout.LayoutParams mapLp = (RelativeLayout.LayoutParams) mMapTileVideo.getLayoutParams();

                // The map is the enlarged tile. With the sides shown, its width is the height left
                // under the main tile at 16:9; otherwise it fills the parent.
                mapLp.width = mLeftTileVideo.getVisibility() == View.VISIBLE ?
                        (Btvmobile.getInstance().getScreenHeight() - mMainTileVideo.getLayoutParams().height) / 9 * 16
                        : ViewGroup.LayoutParams.MATCH_PARENT;
                mapLp.addRule(mLeftTileVideo.getVisibility() == View.VISIBLE ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.CENTER_IN_PARENT);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onMediaProgress(int millis) {
        LogWriter.debug(TAG, "onMediaProgress() " + millis);
        
        // Zero or negative progress is ignored, so the seek bar never moves back to zero from this
        // callback.
        if (controlPanel != null && millis > 0) {
            controlPanel.setProgress(millis);
        }
    }

    @Override
    public void onMediaError(int errorType, AbsController controller, int what, int extra, boolean isDrm, boolean showResultUi) {
        // Any playback error shows a toast and leaves tile mode through exitMultiView, which
        // leaves it only when the panel is not locked.
        updatePlayPauseState(true);
        MTVUtils.showToast(getContext(), getContext().getString(R.string.tile_multiview_error));
        exitMultiView();
    }

    @Override
    public void onMediaComplete(String viewMessage) {
        updatePlayPauseState(true);

        // A non-empty message means a preview has ended. The bottom bar is shown with its login or
        // purchase action, and playback is stopped.
        if (!TextUtils.isEmpty(viewMessage)) {
            addPreviewBottomBar2(viewMessage);
            showPreviewBottomBar2();

            if (controller != null && controller.isMediaPlaying()) {
                controller.stopMedia();
            }
        }
    }

    @Override
    public void onMediaStopped() {
        updatePlayPauseState(true);
    }

    @Override
    public void onMediaStarted() {
        updatePlayPauseState(false);
    }

    @Override
    public void onMediaPrepared(int addedView, String bottomMessage) {
        // A non-empty message at prepare time shows the preview bottom bar right away.
        if (!TextUtils.isEmpty(bottomMessage)) {
            addPreviewBottomBar2(bottomMessage);
            showPreviewBottomBar2();
        }
    }

    /**
     * 볼륨 조절
     *
     * @param level 음량
     */
    @Override
    public void setupVolume(int level) {
        setVolumeLevel(level);
    }

    /**
     * 화면 밝기 조정
     *
     * @param level 밝기
     */
    @Override
    public void setupBrightness(float level) {
        setScreenBrightness(level);
    }

    /**
     * 컨트롤 패널 락 상태 반환
     *
     * @return true : locked / false : not locked
     */
    @Override
    public boolean isLockState() {
        if (controlPanel != null) {
            return controlPanel.isLock();
        }
        return false;
    }

    @Override
    public void onEPGExpired() {
        // The message is cleared so the screen uses its default text. The EPG refresh request is
        // sent after the screen is shown.
        blackoutMessage = null;
        showBlackoutScreen(1);
        MediaUtil.requestRefreshEPG(getContext(), true, false);
        hideLoading();
    }

    @Override
    public void onProgramNotExist() {
        blackoutMessage = null;
        showBlackoutScreen(2);
        hideLoading();
    }

    @Override
    public void onNoProgramRight(String viewMessage) {
        // Only this blackout type carries a server message. showBlackoutScreen shows only its
        // first line.
        blackoutMessage = viewMessage;
        showBlackoutScreen(3);
        hideLoading();
    }

    /**
     * 실제 Tile View 를 위한 초기설정.
     */
    private void setupTiles() {
        // Runs once per applied non-reconfigure response. It must finish before setupControlPanel,
        // and before any poll, which needs displayMatrix and the controller.
        surfaces = new Surface[4];
        displayMatrix = new HashMap<>();

        // Fallback values used when the response field is missing or not a number.
        int r = 4;
        int c = 3;
        int i = 13312;
        int o = 13312;

        try {
            // The matrix is read as two comma-separated fields, each parsed in its own try. A bad
            // second field keeps the first. A null matrix throws inside the try and keeps both
            // defaults.
            r = Integer.parseInt(programData.matrix.split(",")[0]);
        } catch (Exception ignored) {
        }

        try {
            c = Integer.parseInt(programData.matrix.split(",")[1]);
        } catch (Exception ignored) {
        }

        try {
            i = Integer.parseInt(programData.InputBitrate);
        } catch (Exception ignored) {
        }

        try {
            o = Integer.parseInt(programData.OutputBitrate);
        } catch (Exception ignored) {
        }

        try {
            // Sub-type "2" swaps the logo drawable. Other values keep the layout's logo.
            if ("2".equals(programData.multvwSubType)) {
                mLogo.setBackgroundResource(R.drawable.multi_battleground_logo);
            }
        } catch (Exception ignored) {
        }

        TileSettings.Builder builder = new TileSettings.Builder(r, c, i, o);

        // The loop below reads displayMatrix.get(i), so the matrix must be built first.
        buildDisplayMatrix();

        // Only the map tile (id 3) is added with the last flag off.
        for (i = 0; i < 4; i++) {
            // i is reused here as the tile id after its parsed value has been passed to the
            // Builder.
            builder.addDisplaySettings(new TileSettings.DisplaySettings(i, 1, displayMatrix.get(i).length, displayMatrix.get(i), i != 3));
        }

        tileSettings = builder.build();

        // Created after build() because the controller constructor takes the finished
        // tileSettings.
        controller = createController();
        if (controller == null) {
            return;
        }

        // Multi-view starts muted. Outside it the map selector is hidden, because updateSelector
        // is reached only in multi-view mode.
        if (multiViewMode) {
            controller.setMuted(true);
        } else {
            mMapSelector.setVisibility(View.GONE);
        }

        for (i = 0; i < 4; i++) {
            // Each tile view gets its id, this fragment as listener and the controller. A tap or
            // double tap then arrives here as replacePosition or onDoubleTap with that id.
            TileVideoView v = new TileVideoView(getContext(), i);
            v.setupEventListener(TileViewFragment.this);
            v.setHostFragment(TileViewFragment.this);
            v.setControllerEventListener((LiveTilePlaybackController) controller);

            if (i == 0) {
                mLeftTileVideo.addView(v);
            } else if (i == 1) {
                mRightTileVideo.addView(v);
            } else if (i == 2) {
                mMainTileVideo.addView(v);
            } else if (i == 3) {
                mMapTileVideo.addView(v);
            }
        }

        // Sizes are set after the views are added, using the screen size rather than measured
        // sizes.
        layoutTiles();
    }

    /**
     * Main Screen에 실제 송출될 매트릭스를 설정함.
     */
    private void buildDisplayMatrix() {
        // Interlock time is an actionState of "1". It decides which side gets values 2 to 6 and
        // which gets 7 to 11.
        boolean isInterLockTime = programData != null && programData.actionState != null && "1".equals(programData.actionState);

        displayMatrix.put(0, isInterLockTime ? new int[]{2, 3, 4, 5, 6} : new int[]{7, 8, 9, 10, 11});
        displayMatrix.put(1, isInterLockTime ? new int[]{7, 8, 9, 10, 11} : new int[]{2, 3, 4, 5, 6});
        // The main tile starts at 1 in multi-view mode and at 0 otherwise. replacePosition treats
        // 0 as an empty main tile.
        displayMatrix.put(2, new int[]{multiViewMode ? 1 : 0});
        // The map tile always shows value 1. A poll reconfigures only tiles 0 to 2, so this entry
        // never changes after setup.
        displayMatrix.put(3, new int[]{1});
    }

    private void layoutTiles() {
        int width = Btvmobile.getInstance().getScreenWidth();
        int height = Btvmobile.getInstance().getScreenHeight();

        // width becomes the shorter side, height the longer one.
        if (height <= width) {
            int t = height;
            height = width;
            width = t;
        }

        // Left and right should be same size.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLeftTileVideo.getLayoutParams();
        // Each side tile is one-fifth of the short side tall at 16:9, giving five rows. For a
        // short side of 1080: 1080 / 5 = 216, 216 / 9 = 24, and 24 × 16 = 384.
        lp.width = width / 5 / 9 * 16;
        mLeftTileVideo.setLayoutParams(lp);

        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) mRightTileVideo.getLayoutParams();
        rlp.width = lp.width;
        mRightTileVideo.setLayoutParams(rlp);

        RelativeLayout.LayoutParams mainLp = (RelativeLayout.LayoutParams) mMainTileVideo.getLayoutParams();
        // The main tile gets the long side minus both side tiles, at 16:9. For a long side of
        // 1920: 1920 - 768 = 1152, 1152 / 16 = 72, and 72 × 9 = 648.
        mainLp.height = (height - lp.width - rlp.width) / 16 * 9;
        mMainTileVideo.setLayoutParams(mainLp);

        RelativeLayout.LayoutParams mapLp = (RelativeLayout.LayoutParams) mMapTileVideo.getLayoutParams();
        // The map takes the short side left under the main tile, at 16:9. Continuing the example:
        // 1080 - 648 = 432, 432 / 9 = 48, and 48 × 16 = 768.
        mapLp.width = (width - mainLp.height) / 9 * 16;
        mMapTileVideo.setLayoutParams(mapLp);
    }

    /**
     * Tile View 미디어 컨트롤러 빌드.
     *
     * @return 컨트롤러
     */
    private AbsController createController() {
        // Returns null until tile data has arrived. setupTiles stops early in that case and adds
        // no tile views.
        return programData != null ? new LiveTilePlaybackController(getContext(),
                tileSettings, mediaInfo.getMediaId(), programData.url) : null;
    }

    /**
     * 미디어 중단 및 객체 정리.
     */
    private void stopAndReleaseMedia() {
        AbsController controller = getController();
        if (controller != null) {
            // Destroys the controller but keeps the reference. onDestroyView clears it later.
            controller.destroy();
        }

        surfaces = null;
        displayMatrix = null;

        // Asks the host through MediaUtil to switch this media to "mode_none", which leaves the
        // tile screen.
        MediaUtil.requestVideoMode(getContext(), "mode_none", mediaInfo.getMediaType(), mediaInfo.getMediaId());
    }

    /**
     * 컨트롤 패널을 설정함.
     */
    private void setupControlPanel() {
        controlPanel = new ControlPanelViewForMulti(getContext(), "mode_tile_multiview");
        controlPanel.setOnPanelEventListener(controlPanelListener);
        mControlPanelContainer.addView(controlPanel);

        FragmentActivity activity = getActivity();

        // The broadcast button is kept only when the host is a MediaActivity.
        if (activity == null || !(activity instanceof MediaActivity)) {
            controlPanel.setBroadcastButtonVisibility(View.GONE);
        }

        if (mediaInfo != null) {
            LiveChannel channel = EPGManager.getInstance().getLiveChannel(mediaInfo.getMediaId());
            LiveProgram program = EPGManager.findCurrentProgram(channel);
            String programName = "", channelName = "";
            boolean isChattingButtonEnabled = false;

            if (channel != null) {
                channelName = channel.channelName;
                // The chat button is shown only for channels whose chatYn is "Y".
                isChattingButtonEnabled = "Y".equals(channel.chatYn);
            }

            boolean license = false;
            if (program != null) {
                programName = program.programName;
                license = LiveUtils.isLicense(program);
            }

            // Without a license, the program name is replaced by the channel's blackout comment.
            // If there is no channel, a fixed warning string is used instead.
            if (!license) {
                if (channel != null) {
                    programName = channel.orgaBlackoutComment;
                } else if (getContext() != null) {
                    programName = getContext().getString(R.string.player_type06_wornning_no_policy_short);
                }
            }

            controlPanel.setChannelName(channelName);
            controlPanel.setContentName(programName);
            controlPanel.setChannelListButtonVisibility(View.GONE);
            controlPanel.setTimeShiftUIVisibility(View.GONE);
            controlPanel.setOptionMenuHelpVisibility(true);
            controlPanel.setChattingButtonEffect(false);
            controlPanel.setChattingButtonVisible(isChattingButtonEnabled);

            try {
                // A null program or times that are not numbers are caught and logged here, and the
                // start and end times are left unset.
                controlPanel.setStartAndEndTime(Long.parseLong(program.startTime), Long.parseLong(program.endTime));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Multi-window(Split-Screen-View) 모드인지 여부
     *
     * @return true : multi-window mode
     */
    private boolean isMultiWindowActive() {
        // Only the two media activity types are asked. Any other host counts as not in
        // multi-window mode.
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
    
    private boolean isDexModeActive() {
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
     * 채팅창이 열려 있는지 확인
     *
     * @return true : 채팅창이 열려있는 경우 / false : 채팅창이 닫혀있는 경우
     */
    private boolean isChattingAlive4() {
        // Chat exists only under MediaActivity. Under any other host this returns false, so back
        // and chat toggling act as if chat were closed.
        FragmentActivity activity = getActivity();

        if (activity != null && activity instanceof MediaActivity) {
            return ((MediaActivity) activity).isChattingAlive();
        }

        return false;
    }

    // SmartFitting API 초기화.
    private void initSmartFitting() {
        LogWriter.debug(TAG, "initializeSmartFitting()");
        smartFitting = new SmartFitting();
        // If the device does not support SmartFitting, the field is set to null so
        // releaseSmartFitting3 skips the release.
        try {
            smartFitting.initialize(getContext());
            if (smartFitting.isFeatureEnabled(1)) {
                LogWriter.debug(TAG, "SmartFitting.FIT_TO_SCREEN_MODE is enabled");
                smartFitting.setBlackBarDetectedListener(new SmartFitting.BlackBarDetectedListener() {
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
            smartFitting = null;
        }
    }

    /**
     * Smart Fitting API 해제.
     */
    private void releaseSmartFitting3() {
        LogWriter.debug(TAG, "releaseSmartFitting()");
        if (smartFitting != null) {
            smartFitting.release();
            smartFitting = null;
        }
    }

    /**
     * 재생 / 일시정지 표시상태 변경.
     *
     * @param isPlaying true : 정지 상태로 표시 / false : 재생 상태로 표시
     */
    private void updatePlayPauseState(boolean isPlaying) {
        if (controlPanel != null) {
            // The argument is inverted: true shows the stopped look and false shows the playing
            // look. Every call also shows the panel for three seconds.
            controlPanel.setPlayPauseButtonChangeState(!isPlaying);
            controlPanel.show(3000L);
        }
    }

    /**
     * 음량 제어
     *
     * @param level 변경할 음량
     */
    private void setVolumeLevel(int level) {
        if (controlPanel == null || controller == null) {
            return;
        }

        int maxVolume = controller.getAudioMaxVolume();

        // Clamps to the range 0 to the controller's maximum before applying, so key repeats past
        // either end have no effect.
        if (level > maxVolume) {
            level = maxVolume;
        }
        if (level < 0) {
            level = 0;
        }

        controller.setAudioVolume(level);
        controlPanel.showVolumeDisplay(getContext(), level, maxVolume);

        if (mediaInfo != null) {
            // A volume change counts as unmuting, and that is recorded in mediaInfo.
            mediaInfo.setMute(false);
        }
    }

    /**
     * 화면밝기 제어
     *
     * @param level 변경할 밝기(0.0~1.0)
     */
    private void setScreenBrightness(float level) {
        Activity a = getActivity();
        if (a == null) {
            return;
        }

        // Clamps to 0 to 1, then writes the brightness into this window's attributes only.
        if (level < 0f) {
            level = 0f;
        }
        if (level > 1f) {
            level = 1f;
        }

        WindowManager.LayoutParams lp = a.getWindow().getAttributes();
        lp.screenBrightness = level;
        a.getWindow().setAttributes(lp);

        if (controlPanel != null) {
            controlPanel.showBrightnessDisplay(getContext(), level);
        }
    }

    // 컨트롤 패널 반환.
    @Override
    public ControlPanelView2 getControlPanel() {
        LogWriter.debug(TAG, "getControlPanel()");
        return controlPanel;
    }

    @Override
    public void onEpgUpdateComplete(boolean success) {

    }

    /**
     * Not behaviour
     * @param param
     */
    @Override
    public void notifyKBOCurrentPlayDataRefreshed(CurrentPlayData param, TeamScore s1, TeamScore s2) {

    }

    /**
     * Not behaviour
     * @param param
     */
    @Override
    public void notifyKBOEachStadiumDataRefreshed(List<StadiumStatusAdapter.StadiumItem> param) {

    }

    /**
     * Not behaviour
     * @param param
     */
    @Override
    public void notifyKBOHomeStadiumDataRefreshed(List<StadiumStatusAdapter.StadiumItem> param) {

    }

    @Override
    public void setActivityUiShown(boolean param) {
        // not implmented
    }

    @Override
    public void setupContentPurchaseInfo(ResponseNSPCS_013 purchaseInfo) {

    }

    @Override
    public void setupUWVMode(boolean param) {

    }

    @Override
    public int get5GXMaxUiVisibility() {
        return 0;
    }

    /**
     * Not behaviour
     * @param param
     * @param param2
     */
    @Override
    public void notifyMediaAccessoryState(boolean param, boolean param2) {

    }

    @Override
    public void setBackupBackStack(List<Intent> param) {
        // not implmented
    }

    @Override
    public void setupContentInfo(Object contentInfo) {
        // not implmented
    }

    @Override
    public void hideControlPanel() {
        // not implmented
    }

    @Override
    public boolean toggleTimeShiftMode(boolean fromNowOn) {
        // not implmented
        return false;
    }

    @Override
    public boolean isMediaPlaying() {
        // not implmented
        return false;
    }

    /**
     * 전체화면 여부 확인
     *
     * @return true : 전체화면 / false : 일반 화면
     */
    @Override
    public boolean isPortraitFullVideo() {
        return false;
    }

    /**
     * Not behaviour
     * @param param
     */
    @Override
    public void setPortraitFullVideo(boolean param) {

    }

    /**
     * 실시간 타일 뷰에서는 전체화면 기능을 제공하지 않으므로 true 반환.
     *
     * @return true : multi-view mode(not full video) / false : live full video mode
     */
    @Override
    public boolean isMultiViewMode() {
        return true;
    }

    @Override
    public boolean isVerticalClip() {
        return false; // not implmented
    }

    @Override
    public boolean isMeaninglessRect(Rect rect) {
        return false; // not implmented
    }

    @Override
    public void setZOrderOnTop(boolean param) {
        // not implmented.
    }

    @Override
    public void setZOrderMediaOverlay(boolean param) {
        // not implmented.
    }

    @Override
    public void requestInitializeScale() {
        // not implmented
    }

    @Override
    public void onMediaActivityExtendStateChanged(boolean param, MediaParams params) {
        // not implmented
    }

    @Override
    public void onMediaChanged(MediaParams params) {
        // not implmented
    }

    @Override
    public void checkPopupWindowPermission() {
        // not implmented
    }

    /**
     * 플로팅 플레이어 시작.
     *
     * @param context : Context
     */
    @Override
    public void startFloatingPlayer(Context context) {
        // not implmented
    }

    /**
     * 플로팅 플레이어 시작.
     *
     * @param context       : Context
     * @param isInitialized : 초기화 유무
     */
    @Override
    public void startFloatingPlayer(Context context, boolean isInitialized) {
        // not implmented
    }

    @Override
    public void startPopupPlayer(Context context) {
        // not implmented
    }

    @Override
    public void stopPopupPlayer(boolean param, boolean param2) {
        // not implmented
    }

    @Override
    public void onPopupPlayerStop() {
        // not implmented
    }

    /**
     * Not behaviour
     * @param param
     */
    @Override
    public void onRotationChanged(int param) {

    }

    @Override
    public void onSystemUiVisibilityChange(int param) {
        // not implmented
    }

    /**
     * Not behaviour
     * @param param
     */
    @Override
    public void onShowOksusuRecommedState(boolean param) {

    }

    @Override
    public void setupChattingButton(boolean param) {
        // not implmented
    }

    @Override
    public boolean isTutorialIfNeeded() {
        return false; //not implmented
    }

    @Override
    public boolean hideControlPanelWithDefaultDelayed() {
        return false; //not implmented
    }

    @Override
    public boolean isControlPanelShown() {
        return false; //not implmented
    }

    @Override
    public boolean isTimeShiftMode() {
        return false; //not implmented
    }

    /**
     * Not behaviour
     */
    @Override
    public int getKidsLockCheckResult() {
        return 0;
    }

    @Override
    public void notifyMediaAccessoryState() {

    }

    public void showLoading() {
        LogWriter.debug(TAG, "showLoading()");
        // Returns early when the loading view is already on screen, so the animation is not
        // restarted.
        if (isLoadingShown()) return;

        if (loadingAnimation == null) {
            if (getContext() != null) {
                // The AnimationDrawable is taken from the view's background the first time it is
                // needed and reused afterwards.
                loadingAnimation = (AnimationDrawable) mIvLoading.getBackground();
            }
        }

        if (loadingAnimation != null) {
            mIvLoading.setVisibility(View.VISIBLE);
            loadingAnimation.start();
        }
    }

    /**
     * Loading Image 숨기기
     */
    public void hideLoading() {
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }

        mIvLoading.setVisibility(View.GONE);
    }

    private boolean isLoadingShown() {
        // isShown is false when the view or any ancestor is not visible.
        return mIvLoading.isShown();
    }

    private void addScreenView(View v) {
        if (mScreenContainer != null && v != null) {
            mScreenContainer.addView(v);
        }
    }

    private void removeScreenViews() {
        if (mScreenContainer != null) {
            mScreenContainer.removeAllViews();
        }
    }

    private void showBlackoutScreen(int screenType) {
        Context c = getContext();
        if (c == null) return;

        // Playback stops before the screen goes up, so nothing plays behind the blackout.
        if (controller != null) {
            controller.stopMedia();
        }

        blackoutType = screenType;
        // Earlier screens are removed first so only one blackout screen is in the container at a
        // time.
        removeScreenViews();

        BlackoutScreen screen = new BlackoutScreen(c, true, "mode_tile_multiview");
        screen.setType(screenType);

        if (blackoutMessage != null) {
            String displayMessage = blackoutMessage;

            try {
                // Only the text before the first newline is shown. For example, "Line A\nLine B"
                // becomes "Line A".
                displayMessage = blackoutMessage.split("\\n")[0];
            } catch (Exception ignored) {
            }

            screen.setMessage(displayMessage);
        }

        screen.setOnBlackoutScreenActionButtonClickListener(new BlackoutScreen.ActionListener() {
            @Override
            public void onBlackoutScreenActionButtonClick(int buttonType) {
                // Button type 1 asks for an EPG refresh. Other button types do nothing here.
                switch (buttonType) {
                    case 1:
                        MediaUtil.requestRefreshEPG(getContext(), true, false);
                        break;
                }
            }
        });

        addScreenView(screen);
    }

    private void requestTileData(final boolean isReconfigure) {
        LiveChannel channel = Btvmobile.getCurrentChannel();
        LiveProgram program = EPGManager.findCurrentProgram(channel);
        ArrayList<String> list = new ArrayList<String>();
        if (channel != null && channel instanceof LiveChannel) {
            list.add(channel.serviceId);
        }
        if (program != null && program instanceof LiveProgram) {
            list.add(program.startTime);
        }
        ApiManager mgr = ApiManager.getInstance(getContext());
        if (mgr != null) {
            // Requests tile data for the current channel's serviceId and the current program's id
            // and start time. The answer arrives in onDataChanged.
            mgr.requestTileMultiViewData(channel.serviceId,
                    program.programId, program.startTime, new DataLoader<ResponseNSMEPG_013>() {
                @Override
                public void onDataChanged(ResponseNSMEPG_013 response) {
                    try {
                        if (response != null && response.data != null) {
                            // The first response always applies because lastActionState is null.
                            // After that, a response applies only when its actionState changes.
                            if (lastActionState == null || !lastActionState.equals(response.data.actionState)) {
                                programData = response.data;
                                // During a poll the matrix is rebuilt from the new actionState and
                                // tiles 0 to 2 are reconfigured. Main returns to its starting
                                // value, which undoes any earlier tap swaps.
                                if (isReconfigure) {
                                    LiveTilePlaybackController controller = (LiveTilePlaybackController) getController();

                                    buildDisplayMatrix();

                                    for (int i = 0; i < 3; i++) {
                                        TileSettings.DisplaySettings settings = new TileSettings.DisplaySettings(i, 1, displayMatrix.get(i).length, displayMatrix.get(i));
                                        controller.getMediaPlayer().reConfigure(i, settings);
                                    }
                                } else {
                                    setupTiles();
                                    setupControlPanel();
                                }
                            }
                        }

                        // Poll interval in seconds when the response gives no usable pollingTime.
                        long delay = 60;

                        if (response != null && response.data != null) {
                            // Read from programData, which here is either the new data or earlier
                            // data with the same actionState.
                            lastActionState = programData.actionState;

                            try {
                                delay = Long.parseLong(programData.pollingTime);
                            } catch (Exception ignored) {
                            }
                        }

                        // The next poll is scheduled after every response, whether or not it was
                        // applied.
                        handler.postDelayed(pollingRunnable, delay * 1000L);
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void onDataChangeFailed(LoaderException ee) {
                }
            });
        }
    }

    private Runnable pollingRunnable = new Runnable() {
        @Override
        public void run() {
            // Every later request runs in reconfigure mode, so setupTiles runs only from onStart.
            requestTileData(true);
        }
    };

    /**
     * 선택된 화면을 UI 상으로 표시.
     * @param id
     * @param pos
     */
    private void updateSelector(int id, int pos) {
        // The main tile has no selector.
        if (id == 2) return;

        int screenW = Btvmobile.getInstance().getScreenWidth();
        int screenH = Btvmobile.getInstance().getScreenHeight();

        // screenH becomes the shorter side, the same measure that layoutTiles divides into five
        // rows.
        if (screenH > screenW) {
            screenH = screenW;
        }

        mLeftSelector.setVisibility(View.GONE);
        mRIghtSelector.setVisibility(View.GONE);
        mMapSelector.setVisibility(View.GONE);

        if (id == 3) {
            mMapSelector.setVisibility(View.VISIBLE);
        } else if (id <= 1) {
            View v = id == 0 ? mLeftSelector : mRIghtSelector;

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
            // The selector is one-fifth of the short side tall and is moved down pos rows. For a
            // short side of 1080 and pos 3: height 216 and top margin 648.
            lp.topMargin = (lp.height = screenH / 5) * pos;
            v.setLayoutParams(lp);

            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 로그인 화면 표시.
     */
    private void doLogin3() {
        LogWriter.debug(TAG, "doLogin()");

        if (getContext() != null) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            // REORDER_TO_FRONT brings an existing login activity forward instead of stacking a
            // second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
    }

    private void addPreviewBottomBar2(String message) {
        LogWriter.debug(TAG, "addPreviewBottomBar()");
        // Any earlier bar is removed first so only one preview bar is in the container.
        removePreviewBottomBar2();

        previewBottomBar = new PreviewBottomBar(getContext());

        previewBottomBar.setOnPreviewActionButtonClickListener(new PreviewBottomBar.PreviewActionListener() {
            @Override
            public void onPreviewActionButtonClick(String tag) {
                LogWriter.debug(TAG, "onPreviewActionButtonClick() " + tag);
                if ("login".equals(tag)) {
                    doLogin3();
                } else if ("purchaseLive".equals(tag)) {
                    MediaUtil.requestPurchase(getContext(), 1, mediaInfo.getMediaId());
                }
            }
        });

        String actionTag = "";
        String actionText = "";
        boolean isLogin = Btvmobile.getIsLogin();

        // Live media shows a purchase button when logged in and a login button otherwise. Other
        // media types get an empty tag and text, so the click listener does nothing.
        if (MediaUtil.isMediaTypeLive(mediaInfo.getMediaType())) {
            if (isLogin) {
                actionTag = "purchaseLive";
                actionText = getString(R.string.player_type10_btn_buy);
            } else {
                actionTag = "login";
                actionText = getString(R.string.player_type10_btn_login);
            }
        }

        previewBottomBar.setPreviewActionTag(actionTag);
        previewBottomBar.setPreviewActionButtonText(actionText);
        previewBottomBar.setPreviewMessage(message);

        mBottomBarContainer.addView(previewBottomBar);
    }

    /**
     * Preview Bottom Bar 제거
     */
    private void removePreviewBottomBar2() {
        LogWriter.debug(TAG, "removePreviewBottomBar()");

        if (previewBottomBar != null && mBottomBarContainer != null) {
            mBottomBarContainer.removeView(previewBottomBar);
        }

        previewBottomBar = null;
    }

    /**
     * Preview Bottom Bar 표시함.
     */
    private void showPreviewBottomBar2() {
        LogWriter.debug(TAG, "showPreviewBottomBar()");

        if (previewBottomBar != null) {
            // A bar without a parent has been detached. The container is emptied and the bar added
            // again before it is shown.
            if (previewBottomBar.getParent() == null) {
                clearBottomBar2();
                addBottomBarView(previewBottomBar);
            }

            previewBottomBar.setVisibility(View.VISIBLE);
            previewBottomBar.setPreviewActionButtonVisibility(View.VISIBLE);
            // Padding is reset to zero every time the bar is shown. The log line records the
            // result.
            previewBottomBar.setPadding(0, 0, 0, 0);
            LogWriter.debug(TAG, "showPreviewBottomBar() preview padding : " +
                    previewBottomBar.getPaddingLeft() + ", " +
                    previewBottomBar.getPaddingTop() + ", " +
                    previewBottomBar.getPaddingRight() + ", " +
                    previewBottomBar.getPaddingBottom());
            previewBottomBar.requestLayout();
        }
    }

    void addBottomBarView(View view) {
        if (mBottomBarContainer != null) {
            mBottomBarContainer.addView(view);
        }
    }

    void clearBottomBar2() {
        LogWriter.debug(TAG, "clearBottomBar()");
        if (mBottomBarContainer != null) {
            mBottomBarContainer.removeAllViews();
        }
    }

    /**
     * 오디오 포커스 요청 함수.
     */
    private int requestAudioFocus3() {
        try {
            // The listener is created lazily and reused until focus is lost or abandoned. Both
            // paths set it to null, so the next request registers a fresh one.
            if (audioFocusListener == null) {
                audioFocusListener = new AudioFocusListener();
            }

            int result = audioManager.requestAudioFocus(audioFocusListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

            LogWriter.debug(TAG, "requestAudioFocus() result : " + result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // -1 is returned when the request throws, for example if audioManager is null after
        // onDestroyView.
        return -1;
    }

    /**
     * 오디오 포커스 해제 함수.
     */
    private void abandonAudioFocus3() {
        LogWriter.debug(TAG, "abandonAudioFocus()");
        if (audioManager != null && audioFocusListener != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
            // Clearing the listener makes the next requestAudioFocus3 create a new one.
            audioFocusListener = null;
        }
    }

    /**
     * 타일 뷰 종료.
     *
     * @return 잠금 상태이면 true
     */
    private boolean exitMultiView() {
        // Returns true and leaves the media untouched while the panel is locked. Otherwise it
        // releases media and returns false.
        if (controlPanel != null && controlPanel.isLock()) {
            return true;
        }
        stopAndReleaseMedia();
        return false;
    }

    private class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            LogWriter.debug(TAG, "onAudioFocusChange() " + focusChange);

            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    break;

                case AudioManager.AUDIOFOCUS_LOSS:
                // Both permanent and transient loss give up focus and let the controller react.
                // The listener is cleared so focus is asked for again on the next play or
                // window-focus gain. Gain and any other change are ignored.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    audioManager.abandonAudioFocus(this);
                    if (controller != null) {
                        controller.onAudioFocusLost();
                    }
                    audioFocusListener = null;
                    break;
            }
        }
    }
}
