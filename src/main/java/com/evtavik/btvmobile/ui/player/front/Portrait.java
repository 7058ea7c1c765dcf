/*
 * Runs a clip player in portrait: a tap on the video shows or hides a bottom control menu, and
 * playback starts through a chain of messages on uiHandler. MSG_PLAY may show a pre-roll;
 * MSG_PRE_ROLL asks a WatchThread worker for an OTP; the worker's reply reaches playHandler; a
 * successful reply stores otpInfo and posts MSG_PREPARE; prepareVod then loads the clip URL into
 * the player. Resuming a paused player first checks whether otpInfo has expired and may request a
 * recovered OTP, while ACTION_UPDATE_OTP broadcasts ask for a refreshed one during play. The
 * surface callback starts this chain, so nothing plays until the surface exists, and the OTP, seek
 * and update flags are shared between the handlers and the UI callbacks.
 */
package com.evtavik.btvmobile.ui.player.front;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.ServerConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.comment.CommonRequestParams;
import com.evtavik.btvmobile.comment.WatchThread;
import com.evtavik.btvmobile.membership.OtpInfo;
import com.evtavik.btvmobile.server.log.ViewCountData;
import com.evtavik.btvmobile.social.ShareData;
import com.evtavik.btvmobile.social.SnsShareActivity;
import com.evtavik.btvmobile.ui.customui.MTVVerticalSeekBar;
import com.evtavik.btvmobile.ui.main.Tutorial;
import com.evtavik.btvmobile.ui.player.accesory.ClipInfo;
import com.evtavik.btvmobile.ui.player.accesory.OtpManager;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.ui.player.accesory.SeekInfo;
import com.evtavik.btvmobile.ui.player.core.PlayerEvents;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.tracer.Tracer;

import java.io.IOException;

/**
 * Front portrait player UI has vertical orientation.
 *
 */
public class Portrait extends PlayerBaseFragment implements View.OnClickListener, MTVVerticalSeekBar.VerticalSeekListener {

	/**
	 * TAG
	 */
	private final String tag = getClass().getSimpleName();
	
	/**
	 * Codes for uiHandler; each one selects a single step in its switch, so a step can be posted
	 * from any callback and run later on the handler's thread.
	 */
	private static final int MSG_PLAY = 2001;
	private static final int MSG_PRE_ROLL = 2002;
	private static final int MSG_PREPARE = 2003;
	private static final int MSG_HIDE_MENU = 2004;
	private static final int MSG_RECOVER_OTP = 2005;
	private static final int MSG_UPDATE_OTP = 2006;
	private static final int MSG_SHOW_ERROR = 2009;

	private View menuView;
	private View volumeLayout;
	
	/**
	 * Bottom buttons.
	 */
	private ImageButton prevButton;
	private ImageButton qualityButton;
	private View shareView;
	
	private LinearLayout qualityLayout;

	/**
	 * Option view
	 */
	private View helpView;	
	
	/**
	 * Bottom menu
	 */
	private TextView titleText;
	private TextView startTimeText;
	private TextView endTimeText;
	private SeekBar seekBar;
	
	/**
	 * Seek-bar progress when the current drag began, used to show a signed offset; for example,
	 * starting at 60000 and dragging to 90000 shows "+ " followed by the formatted 30000.
	 */
	private int seekStartProgress = 0;
	
	/**
	 * Read once from the activity in onViewCreated; the OTP requests, pre-roll check and
	 * view-count log all dereference it.
	 */
	private ClipInfo clipInfo;
	
	/**
	 * Stays null until the first successful OTP reply; the play button treats null the same as an
	 * expired OTP.
	 */
	private OtpInfo otpInfo;
	
	/**
	 * Manages UI elements.
	 */
	private Handler uiHandler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			// Messages that arrive after the fragment is detached are dropped.
			if(!isAdded() || msg == null) return false;
			
			// Unless the player is in popup mode, every step is dropped while the screen is
			// inactive, so a queued MSG_PLAY is lost rather than deferred.
			if (!playerConfig.isPopupPlay() && !isScreenActive()) return false;			
			
			switch (msg.what) {
			case MSG_PLAY:
				startPlayback();
				break;
			case MSG_PRE_ROLL:
				requestPlayOtp();
				break;
			case MSG_PREPARE:
				prepareVod();
				break;
			case MSG_HIDE_MENU:
				// The auto-hide is skipped during a drag; onStopTrackingTouch restarts the hide
				// timer afterwards.
				if (!isSeeking )
					hideControls();
				break;
			case MSG_RECOVER_OTP:
				requestRecoverOtp();
				break;
			case MSG_UPDATE_OTP:
				requestUpdateOtp();
				break;
			case MSG_SHOW_ERROR:
				stopProgressTimer();
				hideLoading();
				PopupHelper.with(activity).CONFIRM(R.string.player_error_otp);
				break;
			default:
				break;
			}
			return false;
		}
	});

	// 15201: success, 15202 and 15203: request failures
	private Handler playHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if(!isAdded() || msg == null || msg.obj == null) return false;
			
			switch (msg.what) {
			case 15201:
			case 15202:
			case 15203:
				handlePlayOtpResult(msg.what, msg.obj);
				break;
			default:
				break;
			}
			return false;
		}
	});
	
	/**
	 * Receives the worker reply for the resume path; the same null checks apply as in playHandler.
	 */
	private Handler recoverHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if(!isAdded() || msg == null || msg.obj == null) return false;
			
			switch (msg.what) {
			case 15201:
			case 15202:
			case 15203:
				handleRecoverOtpResult(msg.what, msg.obj);
				break;
			default:
				break;
			}
			return false;
		}
	});
	
	/**
	 * Set by requestUpdateOtp and cleared when updateHandler gets a reply; while set,
	 * refreshProgress2 skips the expiry check so that no second update is started.
	 */
	private boolean isOtpUpdating = false;
	private Handler updateHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if(!isAdded() || msg == null || msg.obj == null) return false;
			
			switch (msg.what) {
			case 15201:
			case 15202:
			case 15203:
				handleUpdateOtpResult(msg.what, msg.obj);
				isOtpUpdating = false;
				break;
			default:
				break;
			}
			return false;
		}
	});
	
	private boolean isSeeking = false;
	
	SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			
			// Update UI only in case of user
			if (fromUser){
			
				SeekInfo seekInfo = new SeekInfo();
				seekInfo.time01 = DateTimeUtils.getVODTimeFormatter(progress);
				seekInfo.time02 = null;				
				
				// An unchanged position falls into the else branch and shows "- " followed by a
				// zero time.
				if (progress > seekStartProgress){
					seekInfo.time02 = "+ "+DateTimeUtils.getVODTimeFormatter(progress - seekStartProgress);
				}
				else{
					seekInfo.time02 = "- "+DateTimeUtils.getVODTimeFormatter(seekStartProgress - progress);
				}
				
				// Hides whichever of play or pause is showing during the drag; showControls shows
				// it again later.
				if (isPlaying()){
					pauseButton.setVisibility(View.GONE);
				}
				else{
					playButton.setVisibility(View.GONE);
				}
				
				notifyPlayerEvent(PlayerEvents.PlayerEvent.SEEK_INFO, seekInfo);
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// Records the start point for the offset and blocks the hide timer until the touch
			// ends.
			seekStartProgress = seekBar.getProgress();
			isSeeking = true;
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			int progress = seekBar.getProgress();		
			// The player jumps only when the touch is released, not on every progress change.
			player.seekTo(progress);
			
			// Refreshes the labels at once instead of waiting for the next progress tick.
			refreshProgress2();
			
			startProgressTimer();
			
			restartHideTimer();
			isSeeking = false;
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.player_portrait, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
		super.onViewCreated(view, savedInstanceState);

		// Register surface and gesture listeners
		surfaceHolder.addCallback(new SurfaceListener());		
		gestureDetector = new GestureDetectorCompat(context, new GestureListener());

		// Resources
		clipInfo = activity.getCurrentCLIPInfo();		

		// Do view related initializations
		initViews(view);
		
        // Do binding
		bindClipInfo(clipInfo);
	}
	
	/**
	 * on resume.
	 */
	@Override
	public void onResume() {
		// The action receiver is registered only between resume and pause, so volume and OTP
		// broadcasts are not handled while the fragment is paused.
		super.onResume();
		registerActionReceiver();
	}

	/**
	 * Unregisters the action receiver.
	 */
	@Override
	public void onPause() {
		super.onPause();
		unregisterActionReceiver();
	}

	@Override
	protected void onScrambleClear2() {
		// When the base class reports a scramble clear, playback is paused.
		Tracer.d("Portrait", "onScrambleClear()");
		pausePlayback();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Initialize UI variables
	 * 
	 * @param rootView
	 */
	private void initViews(View rootView) {
		// Root element
		menuView = rootView.findViewById(R.id.player_menu_portrait);

		// Bottom menu
		prevButton = (ImageButton) rootView.findViewById(R.id.player_menu_vertical_prev);		// Previous button
		// Every button here routes to onClick, which switches on the view id.
		qualityButton = (ImageButton) rootView.findViewById(R.id.player_menu_vertical_quality);	// Quality button
		qualityLayout = (LinearLayout) rootView.findViewById(R.id.player_base_ll_quality);		// Quality selector
		helpView = rootView.findViewById(R.id.player_menu_vertical_option_help);					// Help
		
		// VolumePopup
		volumeLayout = rootView.findViewById(R.id.player_menu_vertical_volume_layout);			// Volume layout
		// Assigns the inherited volume seek bar field; this class is its VerticalSeekListener.
		volumeSeekBar = (MTVVerticalSeekBar) rootView.findViewById(R.id.player_menu_vertical_volume_seekbar);	// Volume seekbar

		titleText = (TextView) rootView.findViewById(R.id.player_menu_vertical_title);			// Title
		startTimeText = (TextView) rootView.findViewById(R.id.player_menu_vertical_s_time);	// Start time
		endTimeText = (TextView) rootView.findViewById(R.id.player_menu_vertical_e_time);		// End time
		seekBar = (SeekBar) rootView.findViewById(R.id.player_menu_vertical_seekbar);			// Seek bar
		shareView = rootView.findViewById(R.id.player_menu_vertical_share);							// Share
		
		// Bottom menu buttons
		prevButton.setOnClickListener(this);
		qualityButton.setOnClickListener(this);
		qualityLayout.setOnClickListener(this);
		helpView.setOnClickListener(this);
		playButton.setOnClickListener(this);
		pauseButton.setOnClickListener(this);
		shareView.setOnClickListener(this);
		// Option menu button
		findView(R.id.player_menu_vertical_option).setOnClickListener(this);

		seekBar.setSelected(true);
		seekBar.setEnabled(true);
		seekBar.setOnSeekBarChangeListener(seekBarListener);

		// Initially menuView must be hidden.
		menuView.setVisibility(View.GONE);
	}

	/**
	 * Updates UI with clipInfo
	 * @param clipInfo
	 */
	private void bindClipInfo(ClipInfo clipInfo) {
		// With a null clip, the title and share button keep their layout defaults, but the thumb
		// and padding are still applied.
		if (clipInfo != null) {
			// Set the title from clip detail info
			titleText.setText(clipInfo.title);
			// The share button is hidden when the clip is flagged isEros.
			shareView.setVisibility(clipInfo.isEros ? View.GONE : View.VISIBLE);
		}
		// The thumb is rescaled to 23 dp square by getScaledDrawable, and the padding is 12 dp on
		// the sides and 10.25 dp above and below.
		seekBar.setThumb(getScaledDrawable(R.drawable.btn_player_handler));
		seekBar.setPadding(
				MTVUtils.changeDP2Pixel(activity, 12),
				MTVUtils.changeDP2Pixel(activity, 10.25),
				MTVUtils.changeDP2Pixel(activity, 12),
				MTVUtils.changeDP2Pixel(activity, 10.25)
		);
	}

	/**
	 * Do some actions for all UI elements
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.player_menu_vertical_prev:
			activity.finish();
			break;
		case R.id.player_base_play:
			// Both branches show loading first; the chosen path then resumes playback or runs the
			// full OTP chain.
			prepareForPlay();
			showLoading();
			if (player.isPaused()) {

				prepareForResume();

				// If OTP is expired
				if (otpInfo == null || otpInfo.OTPExpiredTime < SystemClock.elapsedRealtime()){
					uiHandler.sendEmptyMessage(MSG_RECOVER_OTP);
				}
				else{
					resumePlayback();
				}
			}
			else{
				// A player that is not paused starts from scratch through MSG_PLAY.
				uiHandler.sendEmptyMessage(MSG_PLAY);
			}
			break;
		case R.id.player_base_pause:
			if (isPlaying()) {
				pausePlayback();
			}
			break;
		case R.id.player_menu_vertical_option:
			toggleOptionMenu();
			break;
		case R.id.player_menu_vertical_option_help:
			showTutorial();
			hideControls();
			break;
		case R.id.player_menu_vertical_quality:
			// When the quality list opens, both play and pause are hidden; when it closes, the
			// nested if/else restores only the button that matches the playing state.
			if (toggleDefinitionSelectionUi()){
				pauseButton.setVisibility(View.GONE);
				playButton.setVisibility(View.GONE);
			}
			else
				if (isPlaying()){
					pauseButton.setVisibility(View.VISIBLE);
				}
				else{
					playButton.setVisibility(View.VISIBLE);
				}
			break;
		case R.id.player_base_ll_quality:
			// A tap on the quality selector closes the whole menu.
			hideControls();
			break;
		case R.id.player_menu_vertical_share:
			shareClip();
			break;
		}
	}

	/**
	 * Toggles UI visibility for definition selector.
	 * 
	 * @return true if ui is shown
	 */
	private boolean toggleDefinitionSelectionUi() {
		boolean isVisibleNow = false;
		Tracer.d("Portrait", "toggleDefinitionSelectionUiVisibility()");
		if (qualityLayout != null) {
			// Any visibility other than GONE, including INVISIBLE, becomes GONE; GONE becomes
			// VISIBLE and the method returns true.
			int visibility = (qualityLayout.getVisibility() == View.GONE) ? View.VISIBLE : View.GONE;
			qualityLayout.setVisibility(visibility);
			isVisibleNow = visibility == View.VISIBLE;
		}
		if(helpView != null){
			// The help view is always closed, so the help view and the quality list are never open
			// together after this call.
			helpView.setVisibility(View.GONE);
		}
		return isVisibleNow;
	}

	/**
	 * Toggles UI visibility.
	 */
	private void toggleOptionMenu() {
		Tracer.d("Portrait", "toggleOptionMenuVisibility()");
		if (helpView != null) {
			// Same toggle as the quality list; opening help also closes the quality list.
			int visibility = (helpView.getVisibility() == View.GONE) ? View.VISIBLE : View.GONE;
			helpView.setVisibility(visibility);
		}

		// Hide quality selector
		if (qualityLayout != null) {
			qualityLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows user guide.
	 */
	private void showTutorial() {
		Tracer.d("Portrait", "requestShowTutorial()");
		if (activity != null && isAdded()) {
			activity.showTutorial(Tutorial.TutorialType.PORTRAIT_FULL, true);
		}
	}

	/**
	 * Share provided clip info.
	 */
	private void shareClip() {
		Tracer.d("Portrait", "onShareClick()");

		// Reads the clip from the activity again instead of using the field.
		ClipInfo clipInfo = activity.getCurrentCLIPInfo();
		if (clipInfo != null) {

			BtvCodeEnums.ServiceCategory menuType = BtvCodeEnums.ServiceCategory.CLIP;
			String shareId, shareContsId;
			shareId = clipInfo.contentID;
			shareContsId = clipInfo.contentID;

			String sharetitle = clipInfo.title + " - " + clipInfo.channelName;
			String shareSummary = clipInfo.description;
			// get(0) throws IndexOutOfBoundsException on an empty thumbnail list, so the list must
			// have at least one entry.
			String shareImageUrl = clipInfo.thumbnailHalfList.get(0);
			BtvCodeEnums.TrackingScreen action = BtvCodeEnums.TrackingScreen.NONE;
			// The tracking screen depends on isPreview, which is false until an OTP reply has set
			// otpInfo.
			action = isPreview() ? BtvCodeEnums.TrackingScreen.PREVIEW_CLIP: BtvCodeEnums.TrackingScreen.PLAY_CLIP;
			
			// Init server configuration
			ServerConfig serverConfig = new ServerConfig(context);
			// Full image path to share by image
			shareImageUrl = serverConfig.get_CONFIG_SHARE_IMAGE_SERVER() + shareImageUrl;

			// Create Share Data
			ShareData shareData = new ShareData(!MTVUtils.isLandScape(), shareId, shareContsId, menuType, sharetitle,
					shareSummary, shareImageUrl, action, false);

			// Start Sns Activity
			Intent shareIntent = new Intent(context, SnsShareActivity.class);
			shareIntent.putExtra(SnsShareActivity.SHARE_DTO, shareData);
			startActivity(shareIntent);

			// Hide quality selector
			if (qualityLayout != null) {
				qualityLayout.setVisibility(View.GONE);
			}
			if(helpView != null){
				helpView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onControlsTimeout() {
		hideControls();
	}

	/**
	 * Pause player
	 */
	@Override
	protected void pausePlayback() {
		// Swaps the buttons to show play and tells the activity that playback stopped.
		player.pause();
		pauseButton.setVisibility(View.GONE);
		playButton.setVisibility(View.VISIBLE);
		activity.playerStateChanged(false);
	}

	/**
	 * On player start
	 */
	private void resumePlayback() {
		// Leaves the play and pause buttons unchanged; only the player and the activity state
		// change.
		player.start();
		activity.playerStateChanged(true);
	}

	/**
	 * Start playback by showing PreRoll if necessary or preparing VOD
	 */
	private void startPlayback() {
		// After a pre-roll, onPreRollComplete posts MSG_PRE_ROLL, so both branches end in
		// requestPlayOtp.
		if (shouldShowPreRoll()) {
			showPreRoll();
		}
		else {
			uiHandler.sendEmptyMessage(MSG_PRE_ROLL);
		}
	}

	/**
	 * Preparation of VOD
	 */
	private void prepareVod() {

        showLoading();
		// otpInfo must be non-null here; handlePlayOtpResult stores it before posting MSG_PREPARE.
		String url = otpInfo.clipUrl + "?device_id=" + Btvmobile.getDeviceId_2();
		player.updateOTP(otpInfo);
		
		startProgressTimer();
		
		// The view-count log is sent before the data source is set, so it goes out even when
		// setDataSource throws.
		sendViewCountLog();
		
		try {
			OtpManager.setPrivateData(context);
			player.reset();
			player.setDataSource(context, Uri.parse(url));
			// Preparation is asynchronous; this method only starts it.
			player.prepareAsync();
			
			MTVUtils.print("codeLab : VOD(ST) - prepareAsync()");
			
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @return indication whether pre-roll should be played.
	 */
	private boolean shouldShowPreRoll() {
		// Once preRollDone is true this is false; otherwise the clip's isPreRoll flag decides.
		return (preRollDone) ? false : clipInfo.isPreRoll;
	}

	/**
	 * Requests OTP 
	 */
	private void requestPlayOtp() {
		// The worker replies to playHandler; if getManagerHandler returns null, no request is sent
		// and no reply arrives.
		WatchThread worker = new WatchThread(context, playHandler, tag);
		worker.start();

		Handler handler = worker.getManagerHandler();
		if (handler != null) {
			CommonRequestParams request = new CommonRequestParams();
			request.deviceId = Btvmobile.getDeviceId_2();
			request.comType = MTVUtils.whatNetwork(context);
			request.serviceType = BtvCodeEnums.ProductType.CLIP;
			request.phoneNumber = Btvmobile.getMIN();
			request.identifier = clipInfo.contentID;
			request.menuId = null;
			request.isPreview = false;
			Message msg = handler.obtainMessage();
			msg.what = 15101;
			// The request carries the clip's contentID and is always marked as not a preview.
			msg.obj = request;
			handler.sendMessage(msg);
		}
		worker.destroy();
	}

	/**
	 * Requests OTP recover
	 */
	private void requestRecoverOtp() {
		
		// Cleared by handleRecoverOtpResult only on the two failure codes.
		isRecoveringOtp = true;
		
		// Same request as requestPlayOtp; only the reply handler differs, so the reply takes the
		// resume path.
		WatchThread worker = new WatchThread(context, recoverHandler, tag);
		worker.start();

		Handler handler = worker.getManagerHandler();
		if (handler != null) {
			CommonRequestParams request = new CommonRequestParams();
			request.deviceId = Btvmobile.getDeviceId_2();
			request.comType = MTVUtils.whatNetwork(context);
			request.serviceType = BtvCodeEnums.ProductType.CLIP;
			request.phoneNumber = Btvmobile.getMIN();
			request.identifier = clipInfo.contentID;
			request.menuId = null;
			request.isPreview = false;
			Message msg = handler.obtainMessage();
			msg.what = 15101;
			msg.obj = request;
			handler.sendMessage(msg);
		}
		worker.destroy();
	}
	
	/**
	 * Requests OTP update
	 */
	private void requestUpdateOtp() {
		
		// Marks an update in flight; updateHandler clears the flag when a reply arrives.
		isOtpUpdating = true;
		
		WatchThread worker = new WatchThread(context, updateHandler, tag);
		worker.start();

		Handler handler = worker.getManagerHandler();
		if (handler != null) {
			CommonRequestParams request = new CommonRequestParams();
			request.deviceId = Btvmobile.getDeviceId_2();
			request.comType = MTVUtils.whatNetwork(context);
			request.serviceType = BtvCodeEnums.ProductType.CLIP;
			request.phoneNumber = Btvmobile.getMIN();
			request.identifier = clipInfo.contentID;
			request.menuId = null;
			request.isPreview = false;
			Message msg = handler.obtainMessage();
			msg.what = 15101;
			msg.obj = request;
			handler.sendMessage(msg);
		}
		worker.destroy();
	}

	/**
	 * Handles the OTP response for starting playback.
	 * 
	 * @param what response code
	 * @param obj
	 */
	private void handlePlayOtpResult(int what, Object obj) {
		switch (what) {
		case 15201:
			otpInfo = (OtpInfo) obj;
			// A success reply carries an OtpInfo; both failure codes post MSG_SHOW_ERROR, which
			// stops the progress timer, hides loading and shows the OTP error popup.
			uiHandler.sendEmptyMessage(MSG_PREPARE);
			break;
		case 15202:
			uiHandler.sendEmptyMessage(MSG_SHOW_ERROR);
			break;
		case 15203:
			uiHandler.sendEmptyMessage(MSG_SHOW_ERROR);
			break;
		}
	}

	/**
	 * Handles the OTP response for resuming playback.
	 * 
	 * @param what response code
	 * @param obj
	 */
	private void handleRecoverOtpResult(int what, Object obj) {
		switch (what) {
		case 15201:
			MTVUtils.print("FFFFF: Recover PORTRAIT OTP OKOK");
			otpInfo = (OtpInfo) obj;
			// The new OTP goes to the player before it starts again; this is the only branch that
			// resumes playback.
			player.updateOTP((OtpInfo) obj);
			resumePlayback();
			break;
		case 15202:
			isRecoveringOtp = false;
			break;
		case 15203:
			isRecoveringOtp = false;
			break;
		}
	}
	
	/**
	 * Only success is handled; on a failure the previous otpInfo and the player's OTP are kept.
	 */
	private void handleUpdateOtpResult(int what, Object obj) {
		switch (what) {
		case 15201:
			MTVUtils.print("FFFFF: Update PORTRAIT OTP OKOK");
			otpInfo = (OtpInfo) obj;
			player.updateOTP((OtpInfo) obj);
			break;
		}
	}
	
	/**
	 * Updates time texts and seek bar with the player position.
	 */
	@Override
	protected void refreshProgress2() {
		Tracer.d("Portrait", "refreshProgress()");
		// Returns early while paused, so the time labels and the bar hold their last values.
		if (player == null || !isPlaying()) return;
		long currentPosition = player.getCurrentPosition();
		long duration = player.getDuration();
				
		String startTimeString = DateTimeUtils.getVODTimeFormatter((int)currentPosition);
		startTimeText.setText(startTimeString);

		String endTimeString = DateTimeUtils.getVODTimeFormatter((int)duration);
		endTimeText.setText(endTimeString);

		// Positions are long milliseconds cast to int; for example, 75000 of 300000 shows the
		// thumb a quarter of the way along.
		seekBar.setProgress((int)currentPosition);
		seekBar.setMax((int)duration);
		
		if (isPlaying() && !isOtpUpdating){
			// The expiry check runs only while playing and with no update in flight.
			MTVUtils.checkOTPExpired(context, otpInfo);
		}
	}

	/**
	 * Toggles UI visibility.
	 */
	public void toggleVolumePopup() {
		// Passes true when the layout is not visible.
		toggleVolumePopup(volumeLayout.getVisibility() != View.VISIBLE);
	}

	public void toggleVolumePopup(boolean show) {
		volumeLayout.setVisibility(View.GONE);
	}
	
	public void changeVolume(boolean up) {
		// Steps the music stream by one within 0 to max; at max 15 and current 15, volume up does
		// nothing.
		int nMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int nCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (up) {
        	if (nCurrent < nMax) changeVolume(nCurrent+1);
        }
        else {
        	if (nCurrent > 0) changeVolume(nCurrent-1);
        }
	}

	@Override
	public void changeVolume(int vol) {
		// Flags of 0 set the volume without showing the system volume UI.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0);
	}

	@Override
	public void onProgressChanged(MTVVerticalSeekBar seekBar, int progress, boolean fromUser) {
		// Progress from the vertical bar is passed straight through as the stream volume index.
		changeVolume(progress);
	}

	@Override
	public void onStopTrackingTouch(MTVVerticalSeekBar seekBar) {

	}

	@Override
	public void onStartTrackingTouch(MTVVerticalSeekBar seekBar) {

	}	

	private boolean isControlsVisible(){
		return (menuView.getVisibility() == View.VISIBLE);
	}

	/**
	 * Show UI
	 */
	private void showControls() {
		// Any pending hide is removed first, so repeated taps push auto-hide to 5000 ms after the
		// latest tap.
		uiHandler.removeMessages(MSG_HIDE_MENU);			
		uiHandler.sendEmptyMessageDelayed(MSG_HIDE_MENU, 5000);

		// Display bottom menu
		menuView.setVisibility(View.VISIBLE);
						
		// Hide quality selector
		qualityLayout.setVisibility(View.GONE);
		
		// Show pause while playing, play otherwise
		if (isPlaying()){
			playButton.setVisibility(View.GONE);
			pauseButton.setVisibility(View.VISIBLE);
		}
		else{
			pauseButton.setVisibility(View.GONE);
			playButton.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void hideControls(){
		// Guarded by isAdded because the hide timer and click paths can call this after detach.
		if (isAdded()){
			menuView.setVisibility(View.GONE);
	        volumeLayout.setVisibility(View.GONE);
			playButton.setVisibility(View.GONE);
			pauseButton.setVisibility(View.GONE);
			qualityLayout.setVisibility(View.GONE);
			helpView.setVisibility(View.GONE);
		}
	}
	
	class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
        	// The decision is left to the base class, which controls whether the detector keeps
        	// receiving this gesture.
        	return handleTouchDown();
        }
        
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // While locked, taps are consumed and change nothing; in both branches the hide timer
            // restarts when auto-hide is enabled.
            if (!isLocked()){
                if (isControlsVisible()){
                	hideControls();
    				if (isAutoHideEnabled()) restartHideTimer();
                }
                else{
                	showControls();
    				if (isAutoHideEnabled()) restartHideTimer();
    			}
            }
            return true;
        }

        @Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        	// While locked, scrolls are still consumed so that they do not reach other handlers.
        	if (isLocked()) return true;
			return handleScroll(e1, e2);
		}

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        	if (isLocked()) return true;

			final float MIN_DISTANCE = 120;
			float fromX = e2.getX() - e1.getX();
			float fromY = e2.getY() - e1.getY();

			float distanceX = Math.abs(fromX);
			float distanceY = Math.abs(fromY);
			// A fling counts only when it is mainly vertical and longer than 120 px on some axis;
			// for example, dx 30 and dy 200 passes, while dx 200 and dy 150 does not.
			if ((distanceX > MIN_DISTANCE || distanceY > MIN_DISTANCE) && distanceX < distanceY) {
				int width = getView().getWidth();
				int w1 = width / 5;
				int w2 = w1 * 2;
				int w3 = w1 * 3;
			}
            return true;
        }
    }
	
	class SurfaceListener implements SurfaceHolder.Callback {

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			
		}
		
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			
			try {
				// The player is created on the first surface creation and attached to each new
				// surface.
				if (player == null) createPlayer();
				player.setDisplay(holder);
				// A blocked start only clears the block; after a pre-roll the chain resumes at the
				// OTP request; autoPlay runs the whole chain; otherwise the view waits idle.
				if (playbackBlocked){
					playbackBlocked = false;
					hideLoading();
				}
				else
					if (preRollDone){
						uiHandler.sendEmptyMessage(MSG_PRE_ROLL);
					}
					else if (autoPlay){
						uiHandler.sendEmptyMessage(MSG_PLAY);
					}
					else{
						hideControls();
						hideLoading();
					}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			// A playing player is paused unless the screen is closing; any other state stops the
			// player.
			if (isPlaying() && !isClosing()){
				pausePlayback();
			}
			else{
				stopPlayer();
			}
			// The resume position is saved only when the player ends up paused.
			if (player.isPaused()){
				saveResumePosition();
			}
			hideLoading();
			// Cleared so that the next surfaceCreated does not start playback by itself unless
			// preRollDone is set.
			autoPlay = false;
		}
	};
	
	/**
	 * Registers action receiver to receive actions like volume up, down...
	 */
	private void registerActionReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		// These action strings match the ones tested in actionReceiver.
		intentFilter.addAction("ACTION_VOLUME_UP");
		intentFilter.addAction("ACTION_VOLUME_DOWN");
		intentFilter.addAction("ACTION_UPDATE_OTP");
		registerLocalReceiver(actionReceiver, intentFilter);
	}

	/**
	 * Unregisters action receiver.
	 */
	private void unregisterActionReceiver() {
		if (actionReceiver != null) {
			unregisterLocalReceiver(actionReceiver);
		}
	}

	/**
	 * Handles actions
	 */
	BroadcastReceiver actionReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			MTVUtils.printTrace();
			
			if (action != null) {

				// Volume actions are matched ignoring case, while the OTP action must match
				// exactly.
				if (action.equalsIgnoreCase("ACTION_VOLUME_DOWN")) {
					changeVolume(false);
				} 
				else if (action.equalsIgnoreCase("ACTION_VOLUME_UP")) {
					changeVolume(true);
				}
				else if (action.equals("ACTION_UPDATE_OTP")){
					MTVUtils.print("FFFFF: Update Portrait OTP");
					// An update is requested only during play, in popup mode or with the screen
					// active, which matches the gate in uiHandler.
					if(isPlaying() && (playerConfig.isPopupPlay() || isScreenActive())) {
						uiHandler.sendEmptyMessage(MSG_UPDATE_OTP);
					}
				}
			}
		}
	};
	
	/**
	 * Sends viewcount broadcast intent.
	 */
	private void sendViewCountLog() {

		ViewCountData data = new ViewCountData();
		data.clipID = clipInfo.contentID;
		data.clipRegistDate = clipInfo.clipRegistDate;
		data.menuID = clipInfo.menuId;
		
		
		// Maps the clip type code to the logger's type: FILE becomes SHORT, API becomes LINK, TAG
		// becomes BOOKMARK, and any other code becomes NONE.
		switch (clipInfo.eClip_typecode) {
			case FILE:
				data.eClip_Type = DataTypes.ClipType.SHORT;
				break;
			case API:
				data.eClip_Type = DataTypes.ClipType.LINK;
				break;
			case TAG:
				data.eClip_Type = DataTypes.ClipType.BOOKMARK;
				break;
			default:
				data.eClip_Type = DataTypes.ClipType.NONE;
				break;
		}
		Intent it = new Intent(AppLogger.BTVMOBILE_LOGGER_INTENT_SEND_VCNT_SEND_VIEWCOUNT);
		it.putExtra(AppLogger.BTVMOBILE_LOGGER_INTENT_EXTRA, data);
		// Sent as a global broadcast with the ViewCountData in the logger extra.
		context.sendBroadcast(it);		
	}

	private Drawable getScaledDrawable(int resourceId){
		// The cast throws ClassCastException unless the resource resolves to a BitmapDrawable.
		Bitmap icBitmap = ((BitmapDrawable) getDrawableCompat(resourceId)).getBitmap();

		int _icPixelWidth = MTVUtils.changeDP2Pixel(playerView.getContext(), 23);
		int _icPixelHight = MTVUtils.changeDP2Pixel(playerView.getContext(), 23);

		Drawable icDrawable = new BitmapDrawable(playerView.getContext().getResources(), Bitmap.createScaledBitmap(icBitmap, _icPixelWidth, _icPixelHight, true));
		Drawable realDrawable = icDrawable;
		return realDrawable;
	}

	private Drawable getDrawableCompat(int resID){
		// From Lollipop the themed getDrawable overload is used; older versions fall back to the
		// untheme one.
		return ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ? playerView.getContext().getResources().getDrawable(resID, playerView.getContext().getTheme()) : playerView.getContext().getResources().getDrawable(resID));
	}
	
	public void sendNScreen(){}

	@Override
	protected void onPreRollComplete() {
		// Continues the start chain after the pre-roll by requesting the OTP.
		uiHandler.sendEmptyMessage(MSG_PRE_ROLL);
		
	}

	@Override
	public boolean isPreview() {
		// Returns false until an OTP reply is stored; after that it follows that OTP's isPreview
		// flag.
		boolean isPreview = false;
		if (otpInfo != null) {
			isPreview = otpInfo.isPreview;
		}
		Tracer.d("Portrait", "isPreview() " + isPreview);
		return isPreview;
	}
	
}
