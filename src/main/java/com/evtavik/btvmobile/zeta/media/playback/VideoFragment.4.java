package com.evtavik.btvmobile.zeta.media.playback;

import android.content.Context;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.custom.dialog.dto.SnsShareDto;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.playback.ad.ADView;
import com.evtavik.btvmobile.zeta.media.playback.bottombar.PreviewBottomBar;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.epg.ClipUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_015;

public class VideoFragment extends BasePlaybackFragment {
	@BindView(R.id.rl_sound_focus_container)
	RelativeLayout mSoundFocusContainer;

	@BindView(R.id.fl_screen_above_surface_view)
	ViewGroup mScreenContainer;

	@BindView(R.id.fl_control_panel_container)
	ViewGroup mControlPanelContainer;

	@BindView(R.id.video_surface_view)
	VideoSurfaceView mVideoSurfaceView;

	@BindView(R.id.ad_view)
	ADView mADView;

	private MediaParams mediaParams;
	private AbsController playbackController;
	private ControlPanelView controlPanel;

	private ServiceConnection serviceConnection;

	private PreviewBottomBar previewBottomBar;

	private ViewGroup overlayContainer;

	private float dragOffset;

	private boolean chattingEnabled;

	private boolean forcePortrait;
	private boolean autoPlayEnabled;
	private boolean activityUiShown;
	private boolean extendDisplayActive;
	private int controllerState;

	private Object contentInfo;
	private ResponseNSPCS_013 contentPurchaseInfo;
	private int mediaStatus;
	private int currentOrientation;

	private boolean fullscreenRequested;
	private boolean pendingPlayback;
	private boolean gestureActive;
	private boolean surfaceReady;

	private final int requestCode;
	private final int defaultDefinition;

	private long lastClickTime;

	private int lastPlayPosition;

	private ControlPanelView.PanelEventListener controlPanelListener;

	private boolean isExtendScreenShown() {
		Context context = getActivity();
		// False while detached or when hosted outside MediaActivity.
		return context != null && context instanceof MediaActivity && ((MediaActivity) context).isMediaActivityExtendShown();
	}

	@Override
	public boolean isControlPanelShown() {
		boolean isControlPanelShown = controlPanel != null && controlPanel.getVisibility() == View.VISIBLE;
		LogWriter.d("VideoFragment", "isControlPanelShown() " + isControlPanelShown);
		return isControlPanelShown;
	}

	public boolean isControlPanelIdle() {
		boolean isControlPanelIdle = controlPanel != null && controlPanel.getMode() == 10;
		LogWriter.d("VideoFragment", "isControlPanelIdle() " + isControlPanelIdle);
		return isControlPanelIdle;
	}

	public void showControlPanel() {
		LogWriter.d("VideoFragment", "showControlPanel()");
		if (controlPanel != null) {
			// A pending delayed hide is cancelled so it cannot hide the panel just shown.
			controlPanel.cancelDelayedHide();
			controlPanel.show();
			hideGestureDisplay();
		}
	}

	@Override
	public void hideControlPanel() {
		hideControlPanel(true);
	}

	public void hideControlPanel(boolean force) {
		LogWriter.d("VideoFragment", "hideControlPanel() " + force);
		// With force set, a panel in mode 10 (the mode isControlPanelIdle checks) stays visible;
		// the no-argument hideControlPanel passes true, so it never hides that mode, while force
		// false always hides.
		if (controlPanel != null && !(force && controlPanel.getMode() == 10)) {
			controlPanel.hide();
		}
	}

	@Override
	public boolean hideControlPanelWithDefaultDelayed() {
		LogWriter.d("VideoFragment", "hideControlPanelWithDefaultDelayed()");
		if (controlPanel != null) {
			// Any earlier delayed hide is cancelled before scheduling a new 5000 ms one; false
			// when there is no panel.
			controlPanel.cancelDelayedHide();
			return controlPanel.hideDelayedTime(5000L);
		} else {
			return false;
		}
	}

	@Override
	public boolean isTimeShiftMode() {
		// Time-shift state is kept in chattingEnabled; onMediaChanged clears it for every new
		// media.
		LogWriter.d("VideoFragment", "isTimeShiftMode() " + chattingEnabled);
		return chattingEnabled;
	}

	@Override
	public int getKidsLockCheckResult() {
		LogWriter.d("VideoFragment", "getKidsLockCheckResult()");
		return playbackController != null ? playbackController.getKidsLockCheckResult() : 0;
	}

	@Override
	public SnsShareDto getSnsShareDto() {
		LogWriter.d("VideoFragment", "getSnsShareDto()");
		return playbackController != null ? playbackController.getSnsShareDto() : null;
	}

	@OnClick(R.id.iv_back_frame)
	void onBackButtonClick() {
		LogWriter.d("VideoFragment", "onBackButtonClick()");
		LogWriter.d("VideoFragment", "uwv state = " + ((MediaActivity) getActivity()).isPortraitTypeUWV());

		Context appContext = this.getContext();
		// This early return skips the PLAY_BACK tracking call at the end.
		if (((MediaActivity) getActivity()).isPortraitTypeUWV() && chattingEnabled) {
			applyTimeShiftMode(false, false, null);
			MediaUtil.requestOrientationToggle(getContext());
			return;
		}

		if (playbackController != null && playbackController.isPopupPlayAllowed() && !autoPlayEnabled) {
			autoPlayEnabled = true;
			controllerState = 0;
			playbackController.resetState(0);
			updateControllerState(0);
		} else if (isPortraitFullVideo() && mediaParams != null && MediaUtil.isMediaTypeClip(mediaParams.getMediaType())) {
			MediaUtil.requestVideoResizing(appContext, false);
			onBackPressed();
		} else if (getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE && !isMultiWindow()) {
			if (chattingEnabled) {
				applyTimeShiftMode(false, false, null);
			} else {
				MediaUtil.requestOrientationToggle(appContext);
			}
		} else {
			if (controlPanel != null) {
				controlPanel.onBackPressed();
			}

			MediaUtil.requestGoBack(getContext());
		}

		AppLogger.logging(appContext, BtvCodeEnums.TrackingScreen.PLAY_BACK);
	}

	@Override
	public boolean onBackPressed() {
		LogWriter.d("VideoFragment", "onBackPressed()");
		LogWriter.d("VideoFragment", "uwv state = " + ((MediaActivity) getActivity()).isPortraitTypeUWV());

		// In portrait UWV with time-shift on, back leaves time-shift and toggles orientation.
		if (((MediaActivity) getActivity()).isPortraitTypeUWV() && chattingEnabled) {
			applyTimeShiftMode(false, false, null);
			MediaUtil.requestOrientationToggle(getContext());
			return true;
		} else if (playbackController != null && playbackController.isPopupPlayAllowed() && !autoPlayEnabled) {
			autoPlayEnabled = true;
			controllerState = 0;
			playbackController.resetState(0);
			updateControllerState(0);
			return true;
		} else if ((MediaUtil.isMediaTypeLive(mediaParams.getMediaType()) && forcePortrait && controlPanel != null) || (((MediaActivity) getActivity()).isPortraitTypeUWV())) {
			if (!isChattingActive()) {
				forcePortrait = false;
			}
			controlPanel = createControlPanelViewAndAttach(controlPanel, forcePortrait, false);
			refreshChattingButton();
		}

		// Closing an active chat consumes the back press.
		if (isChattingActive()) {
			MediaUtil.requestChattingToggle(getContext(), false, false);
			return true;
		}

		boolean controlPanelProcessed = controlPanel == null || !controlPanel.onBackPressed();

		if (controlPanelProcessed) {
			// Back is consumed while the player is ready.
			if (playbackController != null && playbackController.isPlayerReady()) {
				return true;
			}

			// Consumed when leaving time-shift mode returns false.
			if (chattingEnabled && !applyTimeShiftMode(false, true, null)) {
				return true;
			}

			if (MediaUtil.isMediaTypeLive(mediaParams.getMediaType()) && extendDisplayActive) {
				MediaUtil.requestRotationSensorSet(getContext(), false);
			}

			return false;
		} else {
			return true;
		}
	}

	@Override
	public void onRotationChanged(int to) {
		LogWriter.d("VideoFragment", "onRotationChanged() " + to);
	}

	@Override
	public void onMediaChanged(MediaParams newMediaParams) {
		LogWriter.d("VideoFragment", "onMediaChanged()");

		// A detached fragment has no context for the view and panel work below.
		if (!isAdded()) {
			LogWriter.e("VideoFragment", "onMediaChanged() fragment is not added");
			return;
		}

		if (newMediaParams == null) {
			LogWriter.e("VideoFragment", "onMediaChanged() newMediaParams is null");
		} else {
			// The controller is returned to state 0 before any teardown or reuse.
			if (playbackController != null) {
				controllerState = 0;
				playbackController.applyState(controllerState);
			}

			requestInitializeScale();

			stopAdvertisement();

			releaseTimeShiftResource();
			contentInfo = null;
			contentPurchaseInfo = null;

			hideLoading();
			addIdleScreen();

			boolean typeChanged = !newMediaParams.isSameMediaType(mediaParams);
			// Controller and panel are rebuilt when the media type changes or time-shift was on;
			// otherwise the existing controller is reused and given the new parameters.
			if (typeChanged || chattingEnabled) {
				if (playbackController != null) {
					playbackController.destroy();
					playbackController = null;
				}

				if (controlPanel != null) {
					// The panel view is removed from the container before being destroyed.
					mControlPanelContainer.removeAllViews();
					controlPanel.destroy();
					controlPanel = null;
				}
			} else if (playbackController != null) {
				playbackController.setSkipKidsLockCheck(newMediaParams.getSkipKidsLockCheck());
				playbackController.setMediaId(newMediaParams.getMediaId());
				playbackController.setEntryMenuId(newMediaParams.getEntryMenuId(), newMediaParams.getEntrySubMenuId());
				playbackController.setPlayer(newMediaParams);
			}

			// Must follow the check above, which reads the old time-shift state to decide on
			// teardown.
			chattingEnabled = false;

			if (playbackController == null) {
				playbackController = createController(newMediaParams);
			}

			if (mVideoSurfaceView != null) {
				updateMosaic(newMediaParams);

				if (typeChanged) {
					mVideoSurfaceView.setBackgroundColor(Color.BLACK);
					mVideoSurfaceView.setVisibility(View.GONE);
					mVideoSurfaceView.setVisibility(View.VISIBLE);
				}
			}

			// Mute is copied from the old parameters before they are replaced below; after that
			// assignment the old value is gone.
			if (mediaParams != null) {
				newMediaParams.setMute(mediaParams.isMute());
				if (mediaParams.isMute()) {
					enableMute();
				}
			}

			mediaParams = newMediaParams;

			// createDefaultControlPanel reads mediaParams.getMediaType(), so it must run after
			// mediaParams is replaced.
			if (controlPanel == null) {
				controlPanel = createDefaultControlPanel();
			}

			if (controlPanel != null) {
				controlPanel.hide();

				// The time-shift and recommend buttons are shown exclusively of each other.
				boolean chatVisibility = mediaParams.isTimeShiftAvailable();
				controlPanel.setTimeShiftButtonVisibility(chatVisibility);
				controlPanel.setOksusuRecommendButtonVisible(!chatVisibility);

				if (MediaUtil.isMediaTypeLive(mediaParams.getMediaType())) {
					// Multi-view shows for a landscape baseball game in progress, or for any
					// multi-view live.
					boolean multiViewVisibility = (getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) && mediaParams.isBaseballGame() && mediaParams.isEachPlayingGame();
					multiViewVisibility = multiViewVisibility || isMultiViewLive();
					controlPanel.setMultiViewButtonVisibility(multiViewVisibility);
					controlPanel.setTileMultiViewButtonVisibility(isTileMultiView());
				}

				controlPanel.setupPortraitUWVUI(false);
			}

			removePreviewBottomBar();
		}
	}

	@Override
	public void setupContentInfo(Object contentInfo) {
		LogWriter.d("VideoFragment", "setupContentInfo()");

		// Stored even when null.
		this.contentInfo = contentInfo;
		if (contentInfo == null) {
			LogWriter.e("VideoFragment", "setupContentInfo() contentInfo is null.");
		} else {
			if (mSoundFocusContainer != null) {
				mSoundFocusContainer.setVisibility(View.GONE);
			}

			if (playbackController == null || controlPanel == null || mScreenContainer == null) {
				LogWriter.e("VideoFragment", "setupContentInfo() controller or control panel instance is null.");
			} else {
				String timeShiftValue = null;
				if (mediaParams != null) {
					timeShiftValue = mediaParams.getTimeShiftValue();
				}

				if (!TextUtils.isEmpty(timeShiftValue)) {
					// 타임시프트에서 넘어오는 경우 광고 스킵하도록 설정
					playbackController.setSkipAdvertisement(true);
				}

				playbackController.setContentInfo(contentInfo);

				// Ads are skipped here only when both skip-ad and floating reload are set.
				if (mediaParams.getSkipAd()) {
					if (mediaParams.isFloatingReload()) {
						playbackController.setSkipAdvertisement(true);
					}
				}

				// A baseball program switches straight into time-shift and returns, skipping
				// content view attachment and auto-start; any other program shows the end dialog
				// and continues normally.
				if (!TextUtils.isEmpty(timeShiftValue)) {
					EPGManager epgManager = EPGManager.getInstance();
					// Without an EPGManager instance the time-shift branch is skipped and playback
					// setup continues.
					if (epgManager != null) {
						LiveChannel channel = epgManager.getLiveChannel(mediaParams.getMediaId());
						LiveProgram program = EPGManager.findCurrentProgram(channel);

						if (program != null && program.isBaseballProgram()) {
							applyTimeShiftMode(false, false, timeShiftValue);
							return;
						} else {
							showTimeShiftProgramEndDialog();
						}
					}
				}

				playbackController.attachContentViews(contentInfo, controlPanel, mScreenContainer);

				// Only clips and VOD auto-start, never local file playback.
				boolean autoPlayback = MediaUtil.isMediaTypeClip(mediaParams.getMediaType()) || MediaUtil.isMediaTypeVOD(mediaParams.getMediaType());
				autoPlayback = autoPlayback && !MediaUtil.isLocalFilePlay(mediaParams.getMediaType());

				boolean startPlayback = false;
				// Blackout or restriction makes the floating player draggable; vertical and VR
				// clips are draggable and never auto-start.
				boolean dragFloatingPlayer = isBlackoutScreenShown() || isPlaybackRestricted();
				if (!isPlaybackRestricted() && autoPlayback && mediaParams.isAutoPlay()) {
					if (contentInfo instanceof ResponseNSMXPG_015) {
						ResponseNSMXPG_015 vod = (ResponseNSMXPG_015) contentInfo;
						if (ClipUtils.isVertical(vod) || ClipUtils.isVR(vod)) {
							dragFloatingPlayer = true;
						} else {
							startPlayback = true;
						}
					} else {
						startPlayback = true;
					}
				}

				// The drag state is sent whether or not playback starts.
				MediaUtil.requestFloatingPlayerDragStateChange(getContext(), dragFloatingPlayer);

				if (startPlayback) {
					playbackController.startMediaPlayProcedure();
				}
			}
		}
	}

	@Override
	public void setupContentPurchaseInfo(ResponseNSPCS_013 purchaseInfo) {
		LogWriter.d("VideoFragment", "setupContentPurchaseInfo()");

		if (purchaseInfo == null) {
			LogWriter.e("VideoFragment", "setupContentPurchaseInfo() purchaseInfo is null.");
		} else {
			boolean distributionExpired = MediaUtil.isDistributionExpired(purchaseInfo);

			if (playbackController != null) {
				playbackController.setContentPurchaseInfo(purchaseInfo);
				// mediaParams is read only when a controller exists; an expired distribution never
				// auto-starts.
				if (!isPlaybackRestricted() && mediaParams.isAutoPlay() && !distributionExpired) {
					playbackController.startMediaPlayProcedure();
				}
			}
			// An expired distribution hides the panel even without a controller.
			if (controlPanel != null && distributionExpired) {
				controlPanel.hide();
			}

			contentPurchaseInfo = purchaseInfo;
		}
	}

	@Override
	public void onSystemUiVisibilityChange(int visibility) {
		LogWriter.d("VideoFragment", "onSystemUiVisibilityChange() " + visibility);
		mediaStatus = visibility;
	}

	@Override
	public void setActivityUiShown(boolean shown) {
		LogWriter.d("VideoFragment", "setActivityUiShown() " + shown);

		activityUiShown = shown;

		// While activity UI is shown the surface gets ORIENTATION_UNDEFINED; otherwise the current
		// screen orientation.
		if (mVideoSurfaceView != null) {
			if (shown) {
				mVideoSurfaceView.setOrientation(Configuration.ORIENTATION_UNDEFINED);
			} else {
				mVideoSurfaceView.setOrientation(getScreenOrientation());
			}
		}

		if (MediaUtil.isMediaTypeClip(mediaParams.getMediaType()) && !shown) {
			removePreviewBottomBar();
		}
	}

	@Override
	public void setPortraitFullVideo(boolean force) {
		forcePortrait = force;
		// Leaving forced portrait on a clip resets the last play position to -1.
		if (!force && "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP".equals(mediaParams.getMediaType())) {
			mediaParams.setLastPlayPosition(-1);
		}
	}

	@Override
	public boolean isPortraitFullVideo() {
		return forcePortrait;
	}

	@Override
	public void notifyMediaAccessoryState(boolean mute, boolean headset) {
		LogWriter.d("VideoFragment", "notifyMediaAccessoryState() " + headset);
		if (playbackController != null) {
			playbackController.notifyMediaAccessoryState(mute, headset);

			// When muted, the ad view is muted only without a headset.
			if (mute && mADView != null) {
				mADView.setMute(!headset);
			}

			// Non-live media shows the panel when the headset is removed.
			if (!MediaUtil.isMediaTypeLive(mediaParams.getMediaType())) {
				if (!headset && controlPanel != null) {
					controlPanel.show();
					hideGestureDisplay();
				}
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean focus) {
		if (playbackController != null) {
			playbackController.onMuteChanged(focus);
		}
	}

	@Override
	public void setupChattingButton(boolean visible) {
		if (MediaUtil.isMediaTypeLive(mediaParams.getMediaType()) && controlPanel != null) {
			controlPanel.setChattingButtonVisible(visible);
		}
	}

	@Override
	public void onPopupPlayerStop() {
		LogWriter.d("VideoFragment", "onPopupPlayerStop()");
		if (playbackController != null) {
			playbackController.notifyOnStop(null, null);
		}
	}

	@Override
	public void onEpgUpdateComplete(boolean resetPopup) {
		LogWriter.d("VideoFragment", "onEpgUpdateComplete() " + resetPopup);

		if (MediaUtil.isMediaTypeLive(mediaParams.getMediaType())) {
			if (playbackController != null) {
				String mediaId = mediaParams.getMediaId();
				contentInfo = EPGManager.getInstance().getLiveChannel(mediaId);

				playbackController.attachContentViews(contentInfo, controlPanel, mScreenContainer);
				playbackController.setContentInfo(contentInfo);

				if (resetPopup) {
					playbackController.setPopupMode(false);
				}
			}
		}
	}

	@Override
	public void notifyMediaAccessoryState() {
		LogWriter.d("VideoFragment", "notifyMediaAccessoryState() ");
		if (playbackController != null) {
			// Play/pause is ignored while an ad is visible; otherwise the panel shows for 5000 ms.
			if (!isAdVisible()) {
				playbackController.onPlayPauseClick(isControlPanelIdle());
				if (controlPanel != null) {
					controlPanel.show(5000L);
					hideGestureDisplay();
				}
			}
		}
	}

	@Override
	public boolean isMeaninglessRect(Rect rect) {
		// Null and all-zero rectangles count as meaningless.
		return rect == null || (rect.left == 0 && rect.top == 0 && rect.right == 0 && rect.bottom == 0);
	}

	private void refreshChattingButton() {
		if (controlPanel != null) {
			boolean expected = false;
			LiveChannel channel = EPGManager.getInstance().getLiveChannel(mediaParams.getMediaId());
			if (channel != null) {
				// The chat button shows only for chatYn "Y"; an unknown channel hides it.
				expected = "Y".equals(channel.chatYn);
			}

			controlPanel.setChattingButtonVisible(expected);
		}
	}

	private boolean isMultiWindow() {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			return ((MediaActivity) activity).isMultiWindowMode();
		} else {
			return false;
		}
	}

	private boolean isDexMode() {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			return ((MediaActivity) activity).isDexMode();
		} else {
			return false;
		}
	}

	private boolean isChattingActive() {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			return ((MediaActivity) activity).isChattingAlive();
		} else {
			return false;
		}
	}

	private boolean isMultiWindowNotDex() {
		return isMultiWindow() && !isDexMode();
	}

	private ControlPanelView createDefaultControlPanel() {
		return createControlPanelView(null);
	}

	private ControlPanelView createControlPanelView(ControlPanelView panel) {
		return createControlPanelViewAndAttach(panel, false, false);
	}

	private ControlPanelView createControlPanelViewAndAttach(ControlPanelView panel, boolean isPortraitFullVideo,
															  boolean chatVisible) {
		LogWriter.d("VideoFragment", "createControlPanelViewAndAttach()");

		Context context = getContext();
		// With no context null is returned, and callers that assign the result, as onBackPressed
		// does, leave controlPanel null.
		if (context == null) {
			return null;
		}

		int targetOrientation = isPortraitFullVideo ? Configuration.ORIENTATION_PORTRAIT : getScreenOrientation();
		// The condition reduces to isMultiWindow(): any multi-window layout gets the portrait
		// panel, Dex or not.
		if ((isDexMode() && isMultiWindow()) || (!isDexMode() && isMultiWindow())) {
			targetOrientation = Configuration.ORIENTATION_PORTRAIT;
		}

		ControlPanelView.Builder builder = new ControlPanelView.Builder();
		ControlPanelView newPanel;
		// A rebuilt panel copies state from the old one, which is then destroyed; definition and
		// aspect ratio are set only on a fresh panel, with definition 1 when there is no
		// controller.
		if (panel != null) {
			newPanel = builder.source(panel)
					.orientation(targetOrientation)
					.portraitType(isPortraitFullVideo)
					.timeShiftMode(chatVisible)
					.create(context);
			panel.destroy();
		} else {
			int definition = 1;
			if (playbackController != null) {
				definition = playbackController.getDefinition();
			}

			newPanel = builder.mediaType(mediaParams.getMediaType())
					.orientation(targetOrientation)
					.definition(definition)
					.timeShiftMode(chatVisible)
					.create(context);
			if (mVideoSurfaceView != null) {
				newPanel.setSelectedAspectRatio(mVideoSurfaceView.getAspectRatio());
			}
		}

		// The play/pause button stays hidden while loading is visible.
		if (isLoadingVisible()) {
			newPanel.setPlayPauseButtonVisibility(View.GONE);
		}

		newPanel.setOnPanelEventListener(controlPanelListener);
		newPanel.setExtendDisplayButtonUiByExtendScreenShown(isExtendScreenShown());

		if (playbackController != null) {
			playbackController.attachControlPanel(newPanel);
		}

		// controlPanel is assigned before the container swap so the visibility setup below works
		// on the new panel; the container then holds only this panel.
		controlPanel = newPanel;
		mControlPanelContainer.removeAllViews();
		mControlPanelContainer.addView(newPanel);

		if (controlPanel != null) {
			if (MediaUtil.isMediaTypeLive(mediaParams.getMediaType())) {
				boolean multiViewVisibility = (getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) && mediaParams.isBaseballGame() && mediaParams.isEachPlayingGame();
				multiViewVisibility = multiViewVisibility || isMultiViewLive();
				controlPanel.setMultiViewButtonVisibility(multiViewVisibility);
				controlPanel.setTileMultiViewButtonVisibility(isTileMultiView());
			}

			boolean chatVisibility = mediaParams.isTimeShiftAvailable();
			controlPanel.setTimeShiftButtonVisibility(chatVisibility);
			// Local offline VOD also hides the recommend button without showing the time-shift
			// button.
			chatVisibility = chatVisibility || "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD_LOCAL_OFFLINE".equals(mediaParams.getMediaType());
			controlPanel.setOksusuRecommendButtonVisible(!chatVisibility);

			// With extended display active the 5GX Max UI is hidden and the extend button
			// disabled.
			if (extendDisplayActive) {
				controlPanel.set5GXMaxUiVisibility(View.GONE);
				controlPanel.setExtendDisplayButtonEnabled(false);
			}
		}

		MediaActivity activity = (MediaActivity) getActivity();
		controlPanel.setupPortraitUWVUI(activity.isPortraitTypeUWV());
		return newPanel;
	}
}
