package com.evtavik.btvmobile.zeta.media.playback;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.activity.IntroNpsManager;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.data.BtvCodeEnums.PlayerViewType;
import com.evtavik.btvmobile.data.BtvCodeEnums.TrackingScreen;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.popup.PopupMultilineWithCheckBox;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.playback.ad.ADView;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView;
import com.evtavik.btvmobile.zeta.media.popup.PopupPlayerService;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;
import com.evtavik.btvmobile.zeta.model.network.epg.ClipUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_191;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_015;

/**
 * 비디오 플레이어 Fragment
 */
public class VideoFragment extends BasePlaybackFragment {

    private final int requestCodeA;
    private final int requestCodeB;
    private final DataLoader<ResponseNSESS_191> bandDataLoader;
    private MediaParams mediaParams;
    private View contentView;
    private ViewGroup overlayContainer;
    private boolean extendDisplayActive;
    private ControlPanelView controlPanel;
    private boolean chattingEnabled;

    private boolean forcePortrait;
    private Unbinder unbinder;
    private boolean activityUiShown;
    private Object contentInfo;
    private AbsController playbackController;
    private WatermarkHelper popupBottomBar;

    private int touchMode;
    private int screenShortSide;
    private float dragOffset;

    private int currentOrientation;

    private MuteHelper contentObserver;
    private SurfaceHolder.Callback surfaceCallback;

    private boolean controllerFlag;

    private boolean stateFlag;

    private Runnable hideBaseballViewsRunnable;

    private boolean autoPlayEnabled;

    private AbsController.ControllerEventListener playbackListener;

    private BroadcastReceiver broadcastReceiver;

    private IntroNpsManager.IntroNpsListener activityListener;

    private ControlPanelView.PanelEventListener controlPanelListener;

    private ServiceConnection serviceConnection;

    private View.OnTouchListener touchListener;

    private AnimationDrawable loadingAnimation;

    @BindView(R.id.video_surface_view) VideoSurfaceView mVideoSurfaceView;
    @BindView(R.id.rl_watermark_container) ViewGroup mWatermarkContainer;
    @BindView(R.id.fl_screen_above_surface_view) ViewGroup mScreenContainer;
    @BindView(R.id.baseball_score_view) BaseballScoreView mBaseballScoreInfoView;
    @BindView(R.id.baseball_vs_view) BaseballVersusInfoView mBaseballVersusInfoView;
    @BindView(R.id.btn_mute) Button mBtnMute;
    @BindView(R.id.ad_view) ADView mADView;
    @BindView(R.id.rl_sound_focus_container) RelativeLayout mSoundFocusContainer;
    @BindView(R.id.rl_touch_event_view) RelativeLayout mTouchEventView;

    /**
     * Watermark 초기화
     */
    protected void initializeWatermark() {
        LogWriter.d("VideoFragment", "initializeWatermark()");
        // An existing helper is reused, but initialize runs every time to bind it to the current
        // views.
        if (popupBottomBar == null) {
            popupBottomBar = new WatermarkHelper(getContext());
        }
        popupBottomBar.initialize(mVideoSurfaceView, mWatermarkContainer);
    }

    /**
     * Watermark 보이도록 설정
     */
    private void startWatermark() {
        LogWriter.d("VideoFragment", "startWatermark()");
        if (popupBottomBar != null) {
            popupBottomBar.start();
        }
    }

    /**
     * Watermark 안보이도록 설정
     */
    private void stopWatermark() {
        LogWriter.d("VideoFragment", "stopWatermark()");
        if (popupBottomBar != null) {
            popupBottomBar.stop();
        }
    }

    private void finalizeWatermark() {
        LogWriter.d("VideoFragment", "finalizeWatermark()");
        if (popupBottomBar != null) {
            popupBottomBar.release();
        }
        // The field is nulled unconditionally, so the next initializeWatermark builds a fresh
        // helper.
        popupBottomBar = null;
    }

    /**
     * 음소거 상태로 시작하는 경우 음소거 설정을 함
     */
    private void handleInitializingWithMute() {
        // Non-muted starts leave the mute button and helper untouched.
        if (!mediaParams.isMute()) {
            return;
        }
        LogWriter.d("VideoFragment", "handleInitializingWithMute()");
        mBtnMute.setVisibility(View.VISIBLE);
        enableMuteHelper();
    }

    @OnClick(R.id.btn_mute)
    void onMuteButtonClick() {
        LogWriter.d("VideoFragment", "onMuteButtonClick()");
        if (contentObserver != null) {
            contentObserver.releaseMute();
        }
    }

    /**
     * 음소거 설정 하기 위한 {@link MuteHelper} 활성화 한다.
     */
    private void enableMuteHelper() {
        LogWriter.d("VideoFragment", "enableMuteHelper()");
        Context context = getContext();
        if (context != null) {
            // A single helper is reused, so repeated enabling does not register several of them.
            if (contentObserver == null) {
                contentObserver = new MuteHelper(new Handler());
            }
            contentObserver.muteWithSavingCurrentVolume();
        }
    }

    /**
     * 음소거 설정을 해제 하기 위한 {@link MuteHelper} 비활성화 한다.
     */
    private void disableMuteHelper() {
        LogWriter.d("VideoFragment", "disableMuteHelper()");
        Context context = getContext();
        if (contentObserver != null && context != null) {
            contentObserver.unregister();
            contentObserver = null;
        }
        // The mute flag is cleared even when the helper could not be released because there was no
        // context.
        mediaParams.setMute(false);
    }

    /**
     * 필요한 경우 화면 방향을 전환한다.
     * LIVE 이고 확장 화면 상태이면 화면 크기 조정을 요청하고, 그 외에는 방향 전환을 요청한다.
     */
    private void toggleOrientationIfNeeded() {
        LogWriter.d("VideoFragment", "toggleOrientationIfNeeded()");
        boolean allowedToToggle = true;
        // With chatting enabled, the return value of applyTimeShiftMode decides whether the
        // orientation may change at all.
        if (chattingEnabled) {
            allowedToToggle = applyTimeShiftMode(false, true, null);
        }
        if (allowedToToggle) {
            // Live content on an extended display is resized instead of rotated. The rotation
            // sensor is switched off, the control panel is rebuilt for the opposite of
            // forcePortrait, and the aspect ratio resets to 0.
            if (MediaUtil.isMediaTypeLive(mediaParams.getMediaType()) && extendDisplayActive) {
                mVideoSurfaceView.setAspectRatio(0, true);
                MediaUtil.requestVideoResizing(getContext(), !forcePortrait);
                MediaUtil.requestRotationSensorSet(getContext(), false);
                if (controlPanel != null) {
                    controlPanel = createControlPanelViewAndAttach(
                            controlPanel, !forcePortrait, false);
                    controlPanel.setPopupPlayerIconVisible(false);
                    controlPanel.setChattingButtonVisible(CommonHelper
                            .getBooleanUppercaseYN(EPGManager.getInstance()
                                    .getLiveChannel(mediaParams.getMediaId()).chatYn));
                    controlPanel.setSelectedAspectRatio(0);
                }
            } else {
                MediaUtil.requestOrientationToggle(getContext());
            }
        }
    }

    /**
     * 디바이스의 short side 를 계산한다
     */
    private void updateScreenShortSide() {
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        // Reset first, so a null display leaves 0, which isSurfaceLargeEnough treats as too small.
        screenShortSide = 0;
        if (display != null) {
            // Before ICE_CREAM_SANDWICH the size is read through getWidth/getHeight. From then on
            // it is read through getSize. Either way the smaller of the two sides is kept.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // 3.2이하
                int width = display.getWidth();
                int height = display.getHeight();
                screenShortSide = width > height ? height : width;
            } else {
                Point size = new Point();
                display.getSize(size);
                screenShortSide = size.x > size.y ? size.y : size.x;
            }
        }
    }

    /**
     * SurfaceView 너비가 디바이스의 short side 의 75% 이상인지 체크한다
     * @return 크면 true, 작으면 false
     */
    private boolean isSurfaceLargeEnough() {
        float threshold = screenShortSide * 0.75f;
        int surfaceWidth = mVideoSurfaceView.getWidth();
        // A zero short side (not yet computed, or no display) or a zero width (not yet laid out)
        // counts as not large enough. Example: with a short side of 1080 the threshold is 810. A
        // width of 800 returns false and a width of 810 returns true.
        if (threshold == 0 || surfaceWidth == 0 || surfaceWidth < threshold) {
            return false;
        }
        return true;
    }

    @Override
    public void stopPopupPlayer(boolean gotoMediaActivity, boolean keepStop) {
        LogWriter.d("VideoFragment", "stopPopupPlayer() " + gotoMediaActivity);

        // The popup play mode is cleared first, even when there is no context.
        Btvmobile.getInstance().setPopupPlayMode(PlayerViewType.NONE);

        Context context = getContext();
        if (context != null) {
            PopupPlayerService.stop(context);

            // Returning to the media activity only sends a local broadcast. Otherwise, playback
            // that was running in the popup is stopped.
            if (gotoMediaActivity) {
                Intent localIntent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_MOVE_TO_FOREGROUND");
                LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent);
            } else {
                // 팝업에서 재생중이던 것을 멈춘다.
                if (playbackController != null && controlPanel != null && mScreenContainer != null) {
                    playbackController.notifyOnStop(controlPanel, mScreenContainer);
                }
            }
        }

        if (null != mVideoSurfaceView) {
            int currentOrientation = getOrientation();
            mVideoSurfaceView.setOrientation(currentOrientation);

            final Btvmobile mainInstance = Btvmobile.getInstance();
            final int realDeviceWidth = mainInstance.getDeviceWidth();
            final int realDeviceHeight = mainInstance.getDeviceHeight();

            // In landscape, a stored device height larger than the width means the stored size is
            // portrait-oriented. The two values are swapped so the long side is passed first.
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (realDeviceHeight > realDeviceWidth) {
                    mVideoSurfaceView.measure(realDeviceHeight, realDeviceWidth);
                }
            }
        }

        if (null != mVideoSurfaceView) {
            mVideoSurfaceView.setVisibility(View.VISIBLE);
        }

        if (mADView != null) {
            mADView.onPause();
        }

        if (null != controlPanel) {
            controlPanel.setupPopupPlayerUI(false);
            if (isControllerStateE()) {
                // 컨트롤러 뷰 상태( mode ) 를 E 페이지로 설정한다.
                controlPanel.changeMode(12);
            }
        }

        if (null != playbackController
                && null != playbackController.getContentType()) {
            showPreviewBottomBar();
        }

        // The view must be detached from its current parent first, because addView throws if the
        // view already has a parent. The catch also absorbs a null parent or a null
        // overlayContainer, so the rest of the method still runs.
        try {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
            overlayContainer.addView(contentView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mVideoSurfaceView != null) {
            mVideoSurfaceView.setAspectRatio(mVideoSurfaceView.loadLastSelectedAspectRatio(), false);
        }

        if (playbackController != null
                && playbackController.getKidsLockCheckResult() == 592) { // 자녀보호 로그인 필요한 경우
            doLogin();
        }

        if (mVideoSurfaceView != null) {
            mVideoSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder surfaceHolder) {
                    LogWriter.d("VideoFragment", "stopPopupPlayer::surfaceCreated()");
                    if (playbackController != null) {
                        playbackController.attachSurfaceHolder(surfaceHolder);

                        // Playback resumes from the new surface only outside multi-window, or in
                        // DeX mode. In plain multi-window the holder is attached but play state is
                        // left alone.
                        if (!isMultiWindow() || isDexMode()) {
                            if (playbackController.isPrepared()) {
                                showPreviewBottomBar();
                                playbackController.handleMediaComplete(playbackController.getMediaKey());
                            } else {
                                if (gotoMediaActivity) {
                                    hideControlPanel();
                                }
                                playbackController.onPopupPlayModeToggled();
                                // Play/pause is toggled only when returning to the media activity
                                // and the caller did not ask to keep playback stopped.
                                if (!keepStop && gotoMediaActivity) {
                                    playbackController.onPlayPauseClick(isControlPanelIdle());
                                }
                            }
                        }
                    }
                    // The callback removes itself after its first surfaceCreated. Each call to
                    // stopPopupPlayer adds a new callback, so without this the callbacks would
                    // pile up and replay this resume logic on every later surface creation.
                    surfaceHolder.removeCallback(this);
                }

                @Override
                public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                }
            });
        }

        // Popup dragging is always switched off at the end, whatever happened above.
        MediaUtil.requestFloatingPlayerDragStateChange(getContext(), false);
    }

    public void moveToFrontActivityIfNeeded() {
        if (controlPanel != null && controlPanel.isPopupPlayerShown()) {
            controlPanel.setupPopupPlayerUI(false);
            if (null != playbackController && null != playbackController.getContentType()) {
                showPreviewBottomBar();
            }
            if (overlayContainer != null && contentView != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
                overlayContainer.addView(contentView);
            }
        }
    }

    @Override
    public boolean isTutorialIfNeeded() {
        // The tutorial is allowed only when no ad is showing and media is actually playing.
        return !isAdVisible()
                && playbackController != null && playbackController.isMediaPlaying();
    }

    /**
     * 모바일 환경에서 band 정액제 대상인 경우, 남은 band data 에 따라 팝업을 표시한다.
     * @return band data 조회를 요청했거나 팝업을 표시한 경우 true
     */
    private boolean showBandPlaypackPopupIfNeeded() {
        LogWriter.d("VideoFragment", "showBandPlaypackPopupIfNeeded()::PopupMultilineWithCheckBox.isShow() = " + PopupMultilineWithCheckBox.isShow() );
        // An already visible popup returns false, so a second one is not stacked on top.
        if (PopupMultilineWithCheckBox.isShow()) {
            return false;
        }
        LogWriter.d("VideoFragment", "showBandPlaypackPopupIfNeeded()::checkBandPlaypackToday = " + MTVUtils.checkBandPlaypackToday(getContext(), "LONG_POPUP_BAND_PLAY_PACK_ONEDAY_HIDE"));
        // today가 true일 때만, popup을 띄운다.
        // band 대상인지 확인
        if (MTVUtils.checkBandPlaypackToday(getContext(), "LONG_POPUP_BAND_PLAY_PACK_ONEDAY_HIDE")
                && MTVUtils.isMobileNetwork(getContext()) && Btvmobile.getIsLogin() && Btvmobile.getBandplaypackInfo() != null) {
            boolean is_usim_phone_num_eq = CommonHelper.getBooleanUppercaseYN(Btvmobile.getBandplaypackInfo().usim_phone_num_eq_yn);
            boolean is_bandplaypack = CommonHelper.getBooleanUppercaseYN(Btvmobile.getBandplaypackInfo().bandplaypack_yn);
            boolean is_bandplaypack_limit = CommonHelper.getBooleanUppercaseYN(Btvmobile.getBandplaypackInfo().speed_limit_yn);

            // The popup path applies only when the USIM number matches, the user is on the band
            // play pack, and speed is not limited.
            if (is_usim_phone_num_eq && is_bandplaypack && !is_bandplaypack_limit) {
                boolean isInToday = MTVUtils.checkBandDataInToday(getContext(), "LONG_POPUP_BAND_DATA_IN_DATE_CHECK");
                LogWriter.d("VideoFragment", "showBandPlaypackPopupIfNeeded()::isInToday = " + isInToday);
                // 날짜로 당일이 아니면, 조회
                if (!isInToday || Btvmobile.getInstance().getBandData() == null) {
                    // data 없으면 조회
                    loadBandData(bandDataLoader);
                } else {
                    return showBandPlaypackNotiPopup(Btvmobile.getInstance().getBandData());
                }
                return true;
            }
        }
        return false;
    }

    /**
     * BandData 조회하기
     */
    private void loadBandData(DataLoader<ResponseNSESS_191> callback) {
        ApiManager.getInstance(getContext()).getBandData(callback);
    }

    /**
     * 남은 band data 에 따라 동영상 플레이를 멈추고 팝업 보여준다.
     */
    private boolean showBandPlaypackNotiPopup(ResponseNSESS_191 bandData) {
        try {
            LogWriter.d("VideoFragment", "showBandPlaypackNotiPopup()::remainData = " + bandData.remain_data);

            // Only a remaining amount of zero or less stops player updates and opens the popup.
            // Any positive amount returns false.
            if (MediaUtil.refineRemainBandData(bandData) <= 0) {
                if ( playbackController != null) {
                    playbackController.stopPlayerUpdates();
                }

                boolean isBandLite = bandData.bandplaypack_cd.equals("BAND_LITE");
                Intent intent = new Intent(getContext(), PopupMultilineWithCheckBox.class);
                intent.putExtra("isBandLite", isBandLite);
                startActivity(intent);
                return true;
            }
        } catch (Exception e){}
        LogWriter.d("VideoFragment", "showBandPlaypackNotiPopup() return true");
        return false;
    }

    /**
     * CARDBOARDMAX 컨텐츠 재생 종료 후 처리
     */
    private void onReturnFromCardboardMax(Intent data) {

        LogWriter.d("VideoFragment", "onReturnFromCardboardMax()");
        Context context = getContext();
        if (context != null) {
            AppLogger.logging(context, TrackingScreen.PLAY_HMD_OFF);
        }

        // The HMD-off event is logged even when no result data came back.
        if (data == null) {
            return;
        }

        final Bundle extra = data.getBundleExtra("com.evtavik.btvmobile.zeta.media.MediaParams");
        final MediaParams params = new MediaParams(extra);
        final boolean shouldPlayOnFinish = data.getBooleanExtra("com.evtavik.btvmobile.zeta.media.vr.VrActivity.EXTRA_MEDIA_PLAYING_ON_FINISH", false);

        // For live content, playback is restarted only if the VR activity was playing when it
        // finished. A live return never seeks.
        if (MediaUtil.isMediaTypeLive(params.getMediaType())) {
            if (playbackController != null && shouldPlayOnFinish) {
                playbackController.startMediaPlayProcedure();
            }
        } else if (data.getBooleanExtra("com.evtavik.btvmobile.zeta.media.vr.VrActivity.EXTRA_IS_MEDIA_PLAYING_COMPLETE", false)) {
            if (playbackController != null) {
                playbackController.stopMedia();
            }
            playbackListener.onMediaComplete(
                    data.getStringExtra("com.evtavik.btvmobile.zeta.media.vr.VrActivity.EXTRA_MEDIA_PLAYING_COMPLETE_PREVIEW_MESSAGE"));
        } else {
            final int lastPosition = params.getLastPlayPosition();
            // -1 means there is no saved position. Zero still updates mediaParams and the progress
            // bar, but no seek is issued.
            if (lastPosition > -1) {
                if (mediaParams != null) {
                    mediaParams.setLastPlayPosition(lastPosition);
                }
                if (controlPanel != null) {
                    controlPanel.setProgress(lastPosition);
                }
                if (playbackController != null && lastPosition > 0) {
                    playbackController.seekTo(lastPosition, shouldPlayOnFinish);
                }
            }
        }

        // Relaunching or finishing the extended media activity runs after every non-null result,
        // whatever the media type.
        if (data.getBooleanExtra("com.evtavik.btvmobile.zeta.media.vr.VrActivity.EXTRA_MEDIA_ACTIVITY_EXTEND_LAUNCH_ON_FINISH", false)) {
            MediaUtil.requestLaunchOrFinishMediaActivityExtend(context);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogWriter.d("VideoFragment", "onActivityResult() " + requestCode + ", " + resultCode);

        switch(requestCode) {
            case 101:      // STB 콘텐츠 전송
                if(resultCode == Activity.RESULT_OK) {
                    requestSendContentToSTB();
                }
                break;
            case 300:      // CARDBOARDMAX 컨텐츠 재생 종료
                if (resultCode == Activity.RESULT_OK) {
                    onReturnFromCardboardMax(data);
                }
                break;
            case 1000:     // 가로보기 or 세로보기 전환 종료
                // The orientation is toggled back only when the screen did not end up in portrait.
                if (getOrientation() != Configuration.ORIENTATION_PORTRAIT) {
                    toggleOrientationIfNeeded();
                }
                break;
        }
    }

    /**
     * 사운드 포커스 레이아웃을 표시하거나 숨긴다.
     * @param whichVolume 화면 4분할 위치 (0: 좌상, 1: 우상, 2: 좌하, 3: 우하)
     */
    private void updateSoundFocusLayout(int whichVolume) {
        boolean showRecommend = isRecommendViewShown();

        // With no controller, popup play not allowed, or no container, the layout is hidden if it
        // exists and nothing else is done.
        if (playbackController == null || !playbackController.isPopupPlayAllowed() || mSoundFocusContainer == null) {
            if (mSoundFocusContainer != null) {
                mSoundFocusContainer.setVisibility(View.GONE);
            }
            return;
        } else if (showRecommend) {
            mSoundFocusContainer.setVisibility(View.GONE);
            return;
        }
        // The sound focus layout is shown only in landscape with auto play enabled. Every other
        // case hides it and returns before the layout is resized.
        if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE && autoPlayEnabled) {
            if (mSoundFocusContainer.getVisibility() != View.VISIBLE) {
                mSoundFocusContainer.setVisibility(View.VISIBLE);
            }
        } else {
            mSoundFocusContainer.setVisibility(View.GONE);
            return;
        }

        // 위치에 따라, 맞게 크기 업데이트 하기
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSoundFocusContainer.getLayoutParams();
        // The size comes from the device dimensions, not from the surface or container size.
        params.width = Btvmobile.getInstance().getDeviceWidth()/2;
        params.height = Btvmobile.getInstance().getDeviceHeight()/2;

        // The margins push a half-width, half-height box into one quadrant. Example: on a
        // 1080x1920 device the box is 540x960, and whichVolume 3 gives left 540, top 960, right 0,
        // bottom 0. Any value above 3 lands bottom-right as well, since it is neither 0 nor 2 and
        // is greater than 1.
        params.leftMargin = whichVolume == 0 || whichVolume == 2 ? 0 : params.width;
        params.topMargin = whichVolume <= 1 ? 0 : params.height;
        params.rightMargin = whichVolume == 0 || whichVolume == 2 ? params.width : 0;
        params.bottomMargin = whichVolume <= 1 ? params.height : 0;

        mSoundFocusContainer.setLayoutParams(params);
    }

    /**
     * for touch event view
     * @param showOutLine true 이면 터치 영역 사방에 25dp 여백을 둔다
     */
    private void updateTouchEventMargins(boolean showOutLine) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTouchEventView.getLayoutParams();
        // With an outline, the touch area is inset by 25dp on all four sides. Without one, it
        // fills its parent.
        layoutParams.leftMargin = showOutLine ? MTVUtils.changeDP2Pixel(getContext(), 25) : 0;
        layoutParams.rightMargin = showOutLine ? MTVUtils.changeDP2Pixel(getContext(), 25) : 0;
        layoutParams.topMargin = showOutLine ? MTVUtils.changeDP2Pixel(getContext(), 25) : 0;
        layoutParams.bottomMargin = showOutLine ? MTVUtils.changeDP2Pixel(getContext(), 25) : 0;
        mTouchEventView.setLayoutParams(layoutParams);
    }

    /**
     * 야구 현재 득점 정보 뷰를 숨긴다.
     */
    public void hideBaseballInfoView(){
        if(mBaseballScoreInfoView != null){
            // Only a visible view is hidden, so an already GONE view is not set again.
            if(mBaseballScoreInfoView.getVisibility() == View.VISIBLE){
                mBaseballScoreInfoView.setVisibility(View.GONE);
            }
        }

        if(mBaseballVersusInfoView != null){
            if(mBaseballVersusInfoView.getVisibility() == View.VISIBLE){
                mBaseballVersusInfoView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * VR 컨텐츠 여부
     */
    private boolean isVrContent(){
        boolean result = false;
        if(mediaParams != null){
            // Live streaming counts as VR when the current program name contains "[360VR]". A clip
            // counts when ClipUtils reports it as vertical or VR. Any other media type is false.
            if("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_STREAMING".equals(mediaParams.getMediaType())){
                LiveProgram program = EPGManager.findCurrentProgram(Btvmobile.getCurrentChannel());
                if(program != null && program.programName != null){
                    result = program.programName.contains("[360VR]");
                }
            } else if (MediaUtil.isMediaTypeClip(mediaParams.getMediaType())) {
                ResponseNSMXPG_015 vodInfo = (ResponseNSMXPG_015)contentInfo;
                result = ClipUtils.isVertical(vodInfo) || ClipUtils.isVR(vodInfo) ;
            }
        }
        return result;
    }

    /**
     * 멀티뷰 라이브 여부
     */
    private boolean isMultiViewLive(){
        boolean result=false;
        try {
            if(MediaUtil.isMediaTypeLive(mediaParams.getMediaType())) {
                LiveProgram prog = EPGManager.findCurrentProgram(EPGManager.getInstance()
                        .getLiveChannel(mediaParams.getMediaId()));
                // Both the multi-view flag "Y" and type "1" are required. Any exception, such as a
                // null mediaParams, yields false.
                if ((prog != null) && "Y".equals(prog.multvwYn) && "1".equals(prog.multvwType)) {
                    result=true;
                }
            }
        }catch(Exception e){
        }

        return result;
    }

}
