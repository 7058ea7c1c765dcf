package com.evtavik.btvmobile.zeta.media.playback;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.Unbinder;
import com.samsung.android.sdk.smartfitting.SmartFitting;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.stadium.StadiumStatusAdapter;
import com.evtavik.btvmobile.zeta.media.playback.ad.ADView;
import com.evtavik.btvmobile.zeta.media.playback.bottombar.AdNotificationBottomBar;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import java.util.List;

public class VideoFragment extends BasePlaybackFragment {
    private int controllerState;
    private boolean forcePortrait;
    private boolean extendDisplayActive;
    private boolean chattingEnabled;
    private int retryCount;
    private SmartFitting smartFitting;
    private OrientationHelper orientationHelper;
    private Unbinder unbinder;
    private MuteHelper contentObserver;
    private MediaParams mediaParams;
    private boolean activityUiShown;
    private Object lock;
    private AbsController playbackController;
    private ControlPanelView controlPanel;
    @BindView(com.evtavik.btvmobile.R.id.ad_view)
    ADView mADView;
    @BindView(com.evtavik.btvmobile.R.id.baseball_score_view)
    BaseballScoreView mBaseballScoreInfoView;
    @BindView(com.evtavik.btvmobile.R.id.baseball_vs_view)
    BaseballVersusInfoView mBaseballVersusInfoView;
    @BindView(com.evtavik.btvmobile.R.id.btn_mute)
    Button mBtnMute;
    @BindView(com.evtavik.btvmobile.R.id.rl_sound_focus_container)
    RelativeLayout mSoundFocusContainer;
    @BindView(com.evtavik.btvmobile.R.id.video_surface_view)
    VideoSurfaceView mVideoSurfaceView;
    private AdNotificationBottomBar bottomBar;
    private Handler handler;
    private View rootView;
    private int lastVolume;
    private float lastBrightness;
    private final int swipeThreshold;
    private final int flingThreshold;
    private final int edgeSize;
    private int requestCount;
    private boolean autoPlayEnabled;
    private int lastOrientation;
    private float brightnessLevel;
    private boolean released;
    private Runnable hideBaseballViewsRunnable;
    private View.OnTouchListener touchListener;
    private BroadcastReceiver receiver;

    // 해당 콘텐츠가 멀티뷰 타일 지원하는지 여부 체크
    private boolean isTileMultiview() {
        LogWriter.d("VideoFragment", "isTileMultiview()");

        try {
            if (MediaUtil.isMediaTypeLive(mediaParams.getMediaType())) {
                LiveProgram program = EPGManager.findCurrentProgram(EPGManager.getInstance().getLiveChannel(mediaParams.getMediaId()));
                boolean ret = false;
                if (EPGManager.getInstance().isMultiViewSupported() && Build.VERSION.SDK_INT >= 24) {
                    // Tile multiview needs platform support, API 24 or higher, and a current
                    // program with multvwYn "Y" and multvwType "3".
                    if (program != null && "Y".equals(program.multvwYn) && "3".equals(program.multvwType)) {
                        ret = true;
                    }
                }

                // 세로+멀티뷰 튜토리얼을 아직 보지 않았다면 표시
                if (!((Boolean) MTVUtils
                        .getSharedPreferences(getContext(), "BOOLEAN_TUTORIAL_PORTRAIT_MULTIVIEW"))
                        && ret) {
                    MediaUtil.requestShowPortraitMediaTutorial(getContext(), 12);
                }
                return ret;
            }
        } catch (Exception e) {
        }
        // Non-live media returns false, and so does any exception, including one from the
        // preference read.
        return false;
    }

    /**
     * Multiview mode 여부를 반환한다.
     *
     * @return multiview mode 여부
     */
    @Override
    public boolean isMultiViewMode() {
        return false;
    }

    @Override
    public void notifyKBOHomeStadiumDataRefreshed(List<StadiumStatusAdapter.StadiumItem> stadiumItemList) {
    }

    /*
     * Class: MuteHelper
     * 시스템 볼륨 변경시 callback (무음 버튼 제어를위해)
     */
    private class MuteHelper extends ContentObserver {
        // 음소거 해제 시 복원할 볼륨
        private int savedVolume;
        private Handler handler;

        private MuteHelper(Handler handler) {
            super(handler);
            LogWriter.d("VideoFragment", "MuteHelper::MuteHelper()");
            this.handler = handler;
        }

        // 현재 사운드를 무음처리 함
        private void muteWithSavingCurrentVolume() {
            if (playbackController != null) {
                int maxVolume = playbackController.getAudioMaxVolume();
                double halfVolume = ((double) maxVolume) * 0.7;
                // The current volume is handed to setAudioVolume2 before muting. releaseMute
                // restores savedVolume, not this value.
                playbackController.setAudioVolume2(playbackController.getAudioVolume());
                // 현재 볼륨이 70% 이하 일때는 현재 설정된 볼륨값을 그대로 저장함.
                if (playbackController.getAudioVolume() <= (int) halfVolume) {
                    savedVolume = playbackController.getAudioVolume();
                } else {
                    savedVolume = playbackController.getAudioMaxVolume() / 2;
                }
                playbackController.setMuted(true);

                LogWriter.d("VideoFragment", "MuteHelper::muteWithSavingCurrentVolume() " + savedVolume);
            }
        }

        // Unregister 될때 호출 됨.
        private void unregister() {
            LogWriter.d("VideoFragment", "MuteHelper::onUnregistered()");
            if (handler != null) {
                // A null token removes every pending callback and message on the handler passed
                // in, not only those posted by this helper.
                handler.removeCallbacksAndMessages(null);
            }
            handler = null;
        }

        // 무음 상태를 해제하고 저장해 둔 볼륨을 복원함.
        private void releaseMute() {
            LogWriter.d("VideoFragment", "MuteHelper::releaseMute()");
            if (playbackController != null) {
                // The button is hidden and the helper disabled before unmuting, and savedVolume is
                // restored last.
                mBtnMute.setVisibility(View.GONE);
                disableMuteHelper2();
                playbackController.setMuted(false);
                playbackController.setAudioVolume2(savedVolume);
            }
            // ADView 를 사용하고 있다면
            if (mADView != null) {
                mADView.setMute(false);
            }

            if (mediaParams != null) {
                mediaParams.setMute(false);
            }
        }

        @Override
        public void onChange(boolean selfChange) {
            if (playbackController != null) {
                int currentVolume = playbackController.getAudioVolume();
                LogWriter.d("VideoFragment", "MuteHelper::onChange() currentVolume : " + currentVolume);
                // The mute button is hidden as soon as the volume rises above 0 while the button
                // is showing.
                if (0 < currentVolume && mBtnMute.getVisibility() == View.VISIBLE) {
                    mBtnMute.setVisibility(View.GONE);
                    disableMuteHelper2();
                }
            }
        }
    }


    // ============================================================
    //
    // Gesture Method
    //
    // ------------------------------------------------------------
    private static final int MODE_IDLE = -1;
    private static final int MODE_START = 0;
    private static final int MODE_VOLUME = 1;
    private static final int MODE_BRIGHTNESS = 2;
    private static final int MODE_SEEKBAR = 3;

    /**
     * 터치 gesture 이벤트 listener.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private int gestureMode = MODE_IDLE;
        private int seekStartPosition = 0;
        private int relativeSeekOffset = 0;
        private float accumulatedDistanceY = 0f;

        @Override
        public boolean onDown(MotionEvent e) {
            LogWriter.d("VideoFragment", "onDown()");
            gestureMode = MODE_START;
            seekStartPosition = 0;
            relativeSeekOffset = 0;
            accumulatedDistanceY = 0f;

            // keyboard 가 보여지는 경우, 화면의 다른 부분을 tap 할 수 있도록 숨김
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                MTVUtils.hideKeyboard(getActivity());
            }
            // Returning true claims the gesture, so the detector keeps delivering scroll, fling
            // and tap callbacks. The per-gesture fields are reset here for each new touch.
            return true;
        }


        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Taps that arrive after the fragment is detached are consumed and ignored.
            if (!isAdded()) {
                return true;
            }
            LogWriter.d("VideoFragment", "onSingleTapConfirmed()");

            if (Btvmobile.getInstance().isPopupPlay() && controlPanel != null && controlPanel.isPopupPlayerMsgShown()) {
                return true;
            }
            // In orientation 2 with popup play allowed, a single tap reports the touched quadrant
            // before the UI handling below.
            if (playbackController != null && playbackController.isPopupPlayAllowed() && getOrientation() == 2 && !isGestureBlocked()) {
                controllerState = getTouchQuadrant(e);
                if (playbackController != null) {
                    playbackController.onPlayPositionChanged(controllerState);
                }
            }
            boolean isControlPanelIdle = isControlPanelIdle();

            // These branches are exclusive. An open activity UI takes the tap first. For
            // unprepared media with no ad, a non-live item with an idle panel gets play/pause, and
            // any other case toggles the panel. A panel that is not idle is toggled.
            if (activityUiShown) {
                MediaUtil.requestHideLandscapeUi(getContext());
            } else if (isGestureBlocked()) {
                toggleControlPanelViewVisibility2();
            } else if (playbackController != null && !playbackController.isMediaPrepared() && !isAdVisible()) {
                if (!MediaUtil.isMediaTypeLive(mediaParams.getMediaType()) && isControlPanelIdle) {
                    playbackController.onPlayPauseClick(isControlPanelIdle);
                } else {
                    toggleControlPanelViewVisibility2();
                }
            } else if (!isControlPanelIdle) {
                toggleControlPanelViewVisibility2();
            }
            return true;
        }

        // 야구 경기 시청 중 길게 누르면 점수/대전 정보 표시
        @Override
        public void onLongPress(MotionEvent e) {
            if (isControllerStateS() || isAdVisible() || isOksusuRecommendShown2()) {
                return;
            }
            try {
                if (Btvmobile.getInstance().isNormalPlay()) {
                    if (mediaParams.isBaseballGame()) {
                        if (getOrientation() != 1) {
                            boolean isVibrate = false;
                            int deviceHeight = Btvmobile.getInstance().getDeviceHeight();
                            // 위
                            if (e.getRawY() < MTVUtils.changeDP2Pixel(getContext(), 150) && mBaseballScoreInfoView.getVisibility() != View.VISIBLE) {
                                mBaseballScoreInfoView.setVisibility(View.VISIBLE);
                                mBaseballVersusInfoView.setVisibility(View.GONE);
                                isVibrate = true;
                            }
                            // 아래
                            else if (e.getRawY() > Math.abs(deviceHeight - MTVUtils.changeDP2Pixel(getContext(), 150)) && mBaseballVersusInfoView.getVisibility() != View.VISIBLE) {
                                mBaseballVersusInfoView.setVisibility(View.VISIBLE);
                                mBaseballScoreInfoView.setVisibility(View.GONE);
                                isVibrate = true;
                            }
                            // Vibration happens only when a view was newly made visible. A long
                            // press in the middle band, or on a view already shown, stays silent.
                            if (isVibrate) {
                                Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                                // VibrationEffect needs API 26. Older devices use the millisecond
                                // overload, and both vibrate for 700 ms.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    vibrator.vibrate(VibrationEffect.createOneShot(700, VibrationEffect.DEFAULT_AMPLITUDE));
                                } else {
                                    vibrator.vibrate(700);
                                }
                            }
                            if (handler != null) {
                                handler.removeCallbacks(hideBaseballViewsRunnable);
                                // Removing first keeps a single pending hide, so each long press
                                // restarts the 5 second timer for both baseball views.
                                handler.postDelayed(hideBaseballViewsRunnable, 5000L);
                            }
                        }

                    }
                }

            } catch (Exception e1) {
            }
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (getActivity() != null &&
                    ((MediaActivity) getActivity()).isPortraitTypeUWV() &&
                    Btvmobile.getInstance().isNormalPlay()) {
                /*SJ: U Wireless View 타입에서는 더블탭으로 호출되는 기능은 막음.*/
                return true;
            }

            AbsController absController = playbackController;
            if (playbackController != null && playbackController.isPopupPlayAllowed() && getOrientation() == 2 && !isGestureBlocked()) {
                // Double tap alternates autoPlayEnabled. Turning it off passes the tapped quadrant
                // plus one and hides the sound focus container. Turning it on passes 0 and resets
                // controllerState to 0.
                if (autoPlayEnabled) {
                    autoPlayEnabled = false;
                    controllerState = getTouchQuadrant(e);
                    absController.onPlaybackPositionRestored(controllerState + 1);
                    if (mSoundFocusContainer != null) {
                        mSoundFocusContainer.setVisibility(View.GONE);
                    }
                } else {
                    autoPlayEnabled = true;
                    controllerState = 0;
                    absController.onPlaybackPositionRestored(0);
                    updateSoundFocusLayout(controllerState);
                }
                return true;
            }

            // Orientation toggling is reached only when no activity UI is shown, the gesture is
            // not blocked, and forcePortrait is off unless extendDisplayActive is set. Popup play
            // and multi-window return early, and a floating player is stopped before toggling.
            if (!activityUiShown && (!forcePortrait || extendDisplayActive) && !isGestureBlocked()) {
                if (Btvmobile.getInstance().isPopupPlay()) {
                    if (!isAdVisible()) {
                        stopPopupPlayer(true, false);
                    }
                    return true;
                }
                // Multi-Window 지원 안함
                if (isMultiWindow()) {
                    MTVUtils.showToast(getContext(), getString(com.evtavik.btvmobile.R.string.player_multiwindow_not_support_toast));
                    return true;
                }
                if (Btvmobile.getInstance().isFloatingPlay()) {
                    FloatingPopupPlayerService.stop(getContext());
                }

                toggleOrientationIfNeeded2();
                return true;
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (isGestureBlocked() || activityUiShown) {
                return true;
            }
            if (e1 == null || e2 == null) {
                return true;
            }
            if (Btvmobile.getInstance().isPopupPlay()) {
                return true;
            }
            // 화면이 확대된 상태에서는 밝기/볼륨/탐색 제어를 하지 않음
            if ((orientationHelper != null && orientationHelper.isScaleState())
                    || (mVideoSurfaceView != null && mVideoSurfaceView.getScaleX() > 1.0f)) {
                if (controlPanel != null) {
                    controlPanel.hide();
                }
                return true;
            }

            // 제스쳐가 적용되기 위해 누적되어야 하는 이동량
            final float DELTA_SCREEN = 30f;
            int newVolume = 0;
            float x = Math.abs(distanceX);
            float y = Math.abs(distanceY);
            boolean isVerticallyScrolled = (x < y);

            switch (gestureMode) {
                case MODE_START:
                    // 좌표가 충분히 움직이지 않았다면 무시
                    if (y < 15 && x < 15) {
                        return true;
                    }
                    if (getView() == null || playbackController == null) {
                        return true;
                    }
                    if (isVerticallyScrolled) {
                        if (getOrientation() != 2 && !forcePortrait) {
                            return true;
                        }
                        float screenPosition = e2.getX();
                        // The view is split into fifths. Example: a width of 1000 gives 200, so x
                        // between 400 and 600 is ignored, x above 600 selects MODE_VOLUME and x
                        // below 400 selects MODE_BRIGHTNESS.
                        int threadPavilion = getView().getWidth() / 5;
                        int leftExpectedRegion = threadPavilion * 3;
                        float twoFifthsRegion = threadPavilion * 2;

                        // 가운데 영역에서는 동작하지 않음
                        if (screenPosition >= twoFifthsRegion && screenPosition <= leftExpectedRegion) {
                            return true;
                        }
                        boolean isLeftExpectedScroll = leftExpectedRegion < screenPosition;
                        boolean isRightExpectedScroll = !isLeftExpectedScroll && (screenPosition < twoFifthsRegion);
                        if (isLeftExpectedScroll) {
                            gestureMode = MODE_VOLUME;
                        } else if (isRightExpectedScroll) {
                            gestureMode = MODE_BRIGHTNESS;
                        }
                    } else {
                        // Horizontal drags seek only for prepared non-live media. Otherwise the
                        // mode stays MODE_START and later scroll events try again.
                        boolean isRedirectionEnabled = MediaUtil.isMediaTypeLive(mediaParams.getMediaType()) || !playbackController.isMediaPrepared();
                        // 좌우 드래그는 재생 위치 탐색
                        if (!isRedirectionEnabled) {
                            gestureMode = MODE_SEEKBAR;
                            seekStartPosition = playbackController.getCurrentPosition();
                        }
                    }

                    if (gestureMode != MODE_START && controlPanel != null) {
                        if (controlPanel.getMode() != 10) {
                            controlPanel.hide();
                        }
                    }
                    break;
                case MODE_VOLUME:
                    LogWriter.d("VideoFragment", "distanceY : " + distanceY);
                    accumulatedDistanceY += distanceY;
                    if (playbackController != null) {
                        // Any volume drag unmutes on every scroll event, including events below
                        // the 30 px threshold.
                        playbackController.setMuted(false);
                    }

                    if (Math.abs(accumulatedDistanceY) < DELTA_SCREEN) {
                        return true;
                    }

                    int volumeOffset = accumulatedDistanceY > 0 ? +1 : -1;
                    accumulatedDistanceY = 0;

                    int currentVolume = playbackController.getAudioVolume();
                    // The step is added to savedVolume whenever a MuteHelper exists, not to the
                    // live volume. distanceY is the previous position minus the current one, so
                    // dragging upward gives positive values and raises the volume by one step per
                    // 30 px of accumulated drag.
                    newVolume = (contentObserver != null ? contentObserver.savedVolume : currentVolume) + volumeOffset;

                    LogWriter.d("VideoFragment", "newVolume : " + newVolume);
                    LogWriter.d("VideoFragment", "maxVolume : " + playbackController.getAudioMaxVolume());

                    setupVolumeWithGestureDisplay2(newVolume);
                    break;
                case MODE_BRIGHTNESS:
                    // 누적 이동량이 임계치 미만이면 무시
                    accumulatedDistanceY += distanceY;
                    if (Math.abs(accumulatedDistanceY) < DELTA_SCREEN) {
                        return true;
                    }

                    final float BRIGHTNESS_UNIT_PER_STEP = (1f / 15f);
                    float value;
                    value = accumulatedDistanceY > 0 ? +BRIGHTNESS_UNIT_PER_STEP : -BRIGHTNESS_UNIT_PER_STEP;
                    accumulatedDistanceY = 0;

                    float oldBrightness;
                    float newBrightness = oldBrightness = getScreenBrightness();
                    // A negative reading is treated as full brightness, and the step is not
                    // applied on this event. Each step is 1/15, about 0.067 per 30 px of
                    // accumulated drag.
                    if (newBrightness < 0) {
                        newBrightness = 1.0f;
                    } else {
                        newBrightness += value;
                    }

                    // A pending brightnessLevel replaces the value read from the screen. It is
                    // used once and then reset to -1.
                    if (brightnessLevel != -1f) {
                        newBrightness = brightnessLevel + value;
                        brightnessLevel = -1f;
                    }

                    LogWriter.d("VideoFragment", "oldBrightness : " + oldBrightness);
                    LogWriter.d("VideoFragment", "newBrightness : " + newBrightness);

                    setupBrightnessWithGestureDisplay2(newBrightness);
                    break;
                case MODE_SEEKBAR:
                    if (isAdVisible()) {
                        // An ad appearing mid-drag drops back to MODE_START, so the finger must
                        // move again before seeking resumes.
                        gestureMode = MODE_START;
                        return true;
                    }

                    // 한 번의 스크롤로 이동할 수 있는 최대 범위 (ms)
                    final int MAX_TRACKING_STEP = 180000;
                    final float MOVING_THRESHOLD = (e2.getX() - e1.getX()) / getView().getWidth();
                    final float DEFAULT_SMOOTH_DISTANCE = 1.1f;
                    // Converts the horizontal drag into a seek offset proportional to the view
                    // width, with a 1.1 gain. Example: 500 px dragged on a 1000 px wide view gives
                    // 0.5 * 180000 * 1.1 = 99000 ms. A full-width drag gives 198000 ms and is
                    // clamped to 180000 below.
                    int movingSeekRange = (int) (MOVING_THRESHOLD * MAX_TRACKING_STEP * DEFAULT_SMOOTH_DISTANCE);
                    LogWriter.d("VideoFragment", "relativeSeek : " + movingSeekRange + ", " + e2.getAction());
                    if (movingSeekRange < -MAX_TRACKING_STEP) {
                        movingSeekRange = -MAX_TRACKING_STEP;
                    } else if (MAX_TRACKING_STEP < movingSeekRange) {
                        movingSeekRange = MAX_TRACKING_STEP;
                    }
                    // 0 보다 앞으로, 끝나기 10초 전보다 뒤로 이동하지 않도록 함
                    int movingTargetSeek = seekStartPosition + movingSeekRange;
                    if (movingTargetSeek < 0) {
                        movingSeekRange = -seekStartPosition;
                    }
                    int duration = (int) (playbackController.getEndTime());
                    int maxRange = duration - 10000;

                    if (movingTargetSeek > maxRange) {
                        movingSeekRange = maxRange - seekStartPosition;
                    }
                    // newVolume holds the absolute target position in ms here, not a volume.
                    newVolume = seekStartPosition + movingSeekRange;
                    this.relativeSeekOffset = movingSeekRange;
                    seekWithGestureDisplay2(movingSeekRange, newVolume, false);
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            LogWriter.d("VideoFragment", "onFling() " + e2.getAction() + "time shift mode? " + chattingEnabled);

            // Returning false leaves the fling unconsumed while an ad is visible or
            // chattingEnabled is set.
            if (isAdVisible() || chattingEnabled) {
                LogWriter.d("VideoFragment", "onFling() ignore this invocation.");
                return false;
            }

            // 화면이 확대된 상태에서는 fling 제스쳐를 처리하지 않음
            if ((orientationHelper != null && orientationHelper.isScaleState()) || (mVideoSurfaceView != null && mVideoSurfaceView.getScaleX() > 1.0f)) {
                if (controlPanel != null) {
                    controlPanel.hide();
                }
                return true;
            }

            // A fling that ends a seek drag commits the tracked offset, with the last argument set
            // to true. This happens before the gesture-blocked check below.
            if (gestureMode == MODE_SEEKBAR) {
                seekWithGestureDisplay2(relativeSeekOffset, relativeSeekOffset + seekStartPosition, true);
                return true;
            }

            if (isGestureBlocked() || activityUiShown) {
                return true;
            }

            if (!Btvmobile.getInstance().isPopupPlay()) {
                float x = e2.getX() - e1.getX();
                float y = e2.getY() - e1.getY();
                x = Math.abs(x);
                y = Math.abs(y);
                // 화면 가운데에서 아래에서 위로 스와이프
                if (x < y && 120 < y && (e2.getY() - e1.getY()) < 0) {
                    int thirdWidth = getView().getWidth() / 5;
                    if (thirdWidth * 2 < e1.getX() && e1.getX() < thirdWidth * 3) {
                        requestSendContentToSTB2();
                    }
                } else if (120 < x && x > y) {
                    // True when the finger moved left.
                    final boolean IS_RIGHT_OR_LEFT_FLING = (e2.getX() - e1.getX() < 0);
                    doChannelZappingByFlingIfNeeded2(IS_RIGHT_OR_LEFT_FLING);
                }
                return true;
            }
            return true;
        }
    }
}
