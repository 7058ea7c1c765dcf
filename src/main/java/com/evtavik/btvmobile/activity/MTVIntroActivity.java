/*
 * Runs the app's launch screen. It gathers runtime permissions and decides between an offline
 * start and an online start. An online start drives a chain of asynchronous server requests, then
 * hands off to the home, TV-mode, download box or external-entry screen. Stages move forward
 * through mainHandler messages: the version check posts tidRequestMessage, the TID setup posts
 * goServerMessage, the OTP response posts waitServerMessage, and the wait thread posts
 * checkFlowMessage. Server callbacks set the shared *Done flags, which a background thread polls
 * until all are true. Popups report back through onActivityResult under the request codes declared
 * below, and many refusal or error paths end with finishMessage.
 */
package com.evtavik.btvmobile.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.kakao.auth.AccessTokenCallback;
import com.kakao.auth.Session;
import com.kakao.auth.authorization.accesstoken.AccessToken;
import com.kakao.network.ErrorResult;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.common.CommonResource;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.databinding.IntroBinding;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.downloader.manager.DrmInitializer;
import com.evtavik.btvmobile.downloader.storage.StorageUtil;
import com.evtavik.btvmobile.entry.ExternalEntry;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.comment.SplashImageCache;
import com.evtavik.btvmobile.model.home.HomeContentItem;
import com.evtavik.btvmobile.model.home.HomeContentResult;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.ui.download.DownloadBoxActivity;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.AdultAuthManager;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.ObjectUtil;
import com.evtavik.btvmobile.util.StoreUpdater;
import com.evtavik.btvmobile.util.WindowUtil;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.datetime.DisplayUtils;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.BandManager;
import com.evtavik.btvmobile.zeta.model.manager.BannerPopupManager;
import com.evtavik.btvmobile.zeta.model.manager.CommonResourceDataManager;
import com.evtavik.btvmobile.zeta.model.manager.ContentManager;
import com.evtavik.btvmobile.zeta.model.manager.DeviceCapabilityManager;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.manager.FavoriteManager;
import com.evtavik.btvmobile.zeta.model.manager.LoginModel;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.manager.ReservationManager;
import com.evtavik.btvmobile.zeta.model.manager.UserCastManager;
import com.evtavik.btvmobile.zeta.model.manager.WatchManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsDm.ResponseNSDM_001;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_009;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_153;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_155;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_189;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_192;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_195;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_002;
import com.evtavik.btvmobile.zeta.model.network.response.nsPop.ResponseNSPOP_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_001;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_001;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_118;
import com.evtavik.btvmobile.zeta2.base.BaseActivity2;
import com.evtavik.btvmobile.zeta2.login.Tid.TidManager;
import com.evtavik.btvmobile.zeta2.login.popup.ConfirmPersonalInfoPopup;
import com.evtavik.btvmobile.zeta2.push.aom.utils.AomRegistrationManager;
import com.evtavik.btvmobile.zeta2.view.activity.BlackListScreen;
import com.evtavik.btvmobile.zeta2.view.base.OksusuMainActivity;
import com.evtavik.btvmobile.zeta2.view.browser.member.WebMemberBrowserActivity;
import com.evtavik.oksusutracer.TracerConfig;
import com.evtavik.oksusutracer.TracerImpl;
import com.evtavik.sdk.zeroconf.Environment2;
import com.evtavik.sdk.zeroconf.SKBPairingSdk;

import java.util.ArrayList;

import kr.co.cashslide.Cashslide;

/**
 * 앱의 진입점 (인트로 화면)
 */
public class MTVIntroActivity extends BaseActivity2<IntroBinding> implements DialogInterface.OnCancelListener {
	private final String tag = this.getClass().getSimpleName();
	/**
	 * Request codes passed to PopupHelper and startActivityForResult. onActivityResult dispatches
	 * on these alone, so each must stay distinct from the others, from MOVE_SECTION_HOME and from
	 * mwsRequestCode.
	 */
	private final int offlinePopupCode = 1001;
	private final int patchPopupCode = 1002;
	private final int forcePopupCode = 1003;
	private final int closePopupCode = 1004;
	private final int devErrorPopupCode = 1005;
	private final int errorSevPopupCode = 1006;
	private final int beginnersGuideCode = 1007;
	private final int serverAuthPopupCode = 1009;

	/**
	 * Message what values for mainHandler. Together with goServerMessage through errorDevMessage
	 * below, they must not collide, because the handler's switch matches on what only.
	 */
	private final int finishMessage = 2001;
	private final int tidRequestMessage = 2002;



	/**
	 * Handles the mwsMemberMessage that processESSLogin sends when the login info has
	 * isDNetworkFirstUser set. It reads distnw_join_gbn_cd from the current login info and picks
	 * MWS_TYPE 2100 or 2200 for the two recognised codes. It then opens the member web page for a
	 * result under mwsRequestCode. Any other code opens nothing, and so does a null obj or a
	 * destroyed activity.
	 */
	private Handler mwsHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message message) {
			// obj must be non-null even though only what is read here; sendMwsMessage passes the
			// converted login info as obj.
			if (message != null && message.obj != null && !isDestroyed()) {
				int what = message.what;
				if (what == mwsMemberMessage) {
					Intent intent = new Intent(MTVIntroActivity.this, WebMemberBrowserActivity.class);
					if ("skt".equalsIgnoreCase(Btvmobile.getESSLoginInfo().distnw_join_gbn_cd)) { //SKT망
						intent.putExtra("MWS_TYPE", 2100);
					} else if ("skb".equalsIgnoreCase(Btvmobile.getESSLoginInfo().distnw_join_gbn_cd)) { // SKB망
						intent.putExtra("MWS_TYPE", 2200);
					} else {
						return false;
					}
					startActivityForResult(intent, mwsRequestCode);
				}
			}
			return false;
		}
	});


	/**
	 * Public request code. A result under it is treated in onActivityResult as the end of an
	 * external launch: it opens either the blacklist screen or the main screen, and both cases
	 * finish the intro.
	 */
	public static final int MOVE_SECTION_HOME = 2100;
	private final int goServerMessage = 2003;
	private final int waitServerMessage = 2004;
	private final int checkFlowMessage = 2005;
	private final int errorSevMessage = 2006;
	private final int errorDevMessage = 2007;
	/**
	 * Passed to requestPermissions by the permission dialog and matched again in
	 * onRequestPermissionsResult.
	 */
	private final int permissionRequestCode = 3000;
	/**
	 * Used only on mwsHandler and in onActivityResult. The small values do not clash with
	 * mainHandler's messages because the two handlers are separate.
	 */
	private final int mwsMemberMessage = 9;
	private final int mwsRequestCode = 16;
	private String changeIdUrl = null;
	/**
	 * Polling thread created by waitServer. clearPendingTasks interrupts it and sets
	 * destroyRequested, so it exits without posting checkFlowMessage.
	 */
	Thread waitThread = null;
	private boolean destroyRequested = false;
	private Btvmobile app = null;
	private Context appContext = null;
	private Activity hostActivity = null;
	/**
	 * Permissions still missing, computed in triggerStart. It is an empty array below API 23 or
	 * when everything is granted, and the dialog listener calls requestPermissions only when it is
	 * non-empty.
	 */
	String[] requiredPermissions;
	/**
	 * Set only by a force update flag in checkVersion. It is read when the patch popup is
	 * declined: if true, the mandatory popup is shown instead of continuing.
	 */
	private boolean forceUpdate = false;
	/**
	 * Lets only the first errorSev or errorDev message open a popup. Nothing here resets it, so
	 * later error messages are dropped while the intro lives.
	 */
	private boolean popupShowing = false;
	/**
	 * Completion flags written by server callbacks and read by the wait thread. loginDone,
	 * otpDone, xpgMenuDone, epgDone, popDone, castDone and bandInfoDone must all be true before
	 * checkFlowMessage is posted. essAuthDone and pcsDone are checked once more inside checkFlow.
	 */
	private boolean essAuthDone = false;
	private boolean pcsDone = false;
	private boolean loginDone = false;
	private boolean otpDone = false;
	private boolean xpgMenuDone = false;
	/**
	 * Starts true because the EPG reply is awaited only for some external entries; getEPGInfo
	 * clears it in that case alone.
	 */
	private boolean epgDone = true;
	private boolean popDone = false;
	private boolean castDone = false;
	/**
	 * Read from preferences in initIntroScreen. Both must be true for the TV start path in
	 * checkTvStartMode, checkTriggerMode and goTriggerMode.
	 */
	private boolean startModeExist = false;
	private boolean startModeTv = false;
	/**
	 * Filled by checkOfflineMode; showOfflinePopup and initIntroScreen read them afterwards.
	 */
	private boolean airplaneMode = false;
	private boolean networkConnected = false;
	/**
	 * True while the personal-info confirmation popup is the current step. onCancel then does not
	 * finish the activity, and checkMDNInfo clears it again.
	 */
	private boolean personalInfoTarget = false;
	private AnimationDrawable loadingAnimation;
	private boolean bandInfoDone = false;
	/**
	 * Selects the view, splash bitmap and loading animation to use. It becomes false only when
	 * checkTvStartMode switches to TV mode.
	 */
	private boolean portrait = true;

	/**
	 * Main Thread Handler
	 */
	private Handler mainHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message message) {
			// Runs on the main thread so that stages started from callbacks or the wait thread
			// touch the activity only here. Messages that arrive after destruction are ignored,
			// and clearPendingTasks removes any that are still queued.
			if (message != null && !isDestroyed()) {
				LogWriter.d(tag, "handleMessage() " + message.what);
				switch (message.what) {
				// Ends the logging session opened in initIntroScreen. It also finishes any live
				// main activity of this app, so closing from the intro leaves no main screen
				// behind.
				case finishMessage:
					AppLogger.logging4End(getApplicationContext());
					Activity activity = Btvmobile.getInstance().getAliveActivity(OksusuMainActivity.class.getName());
					if (activity != null) {
						activity.finish();
					}
					finish();
					break;
				case tidRequestMessage:
					requestTidInfo();
					break;
				case goServerMessage:
					goServer();
					break;
				case waitServerMessage:
					waitServer();
					break;
				case checkFlowMessage:
					checkFlow();
					break;
				case errorSevMessage:
					if (!popupShowing) {
						popupShowing = true;
						// ERROR_SEV takes the message text from obj. ERROR_DEV takes an Integer
						// code from obj and passes arg1 on. Each popup reports under its own
						// request code, and onActivityResult finishes the intro for both.
						PopupHelper.with(hostActivity).ERROR_SEV((String) message.obj, errorSevPopupCode);
					}
					break;
				case errorDevMessage:
					if (!popupShowing) {
						popupShowing = true;
						PopupHelper.with(hostActivity).ERROR_DEV(((Integer) message.obj).intValue(), devErrorPopupCode, message.arg1);
					}
					break;
				}
			}
			return false;
		}
	});


	/**
	 * Stores the band play pack info on success. Success and failure both set bandInfoDone, so a
	 * failed request does not hold up the wait thread.
	 */
	private final DataLoader<ResponseNSESS_192> bandPlayListener = new DataLoader<ResponseNSESS_192>() {
		@Override
		public void onDataChanged(ResponseNSESS_192 data) {
			LogWriter.d(tag, "mBandDataListener onDataChanged");
			Btvmobile.setBandplaypackInfo(data);
			bandInfoDone = true;
			LogWriter.d(tag, "mESS_Band_Info = "+bandInfoDone);
		}

		@Override
		public void onDataChangeFailed(LoaderException errorException){
			LogWriter.d(tag, "mBandDataListener onDataChangeFailed");
			bandInfoDone = true;
			LogWriter.d(tag, "mESS_Band_Info = "+bandInfoDone);
		}
	};

	/**
	 * goStore builds a market URI from this prefix and the package name. launchMarket falls back
	 * to playStoreUrl when no app can open it. storeUrl starts null, so goStore takes the market
	 * branch unless it has been set to a value containing storeKeyword.
	 */
	private final String marketUrlPrefix = "market://details?id=";
	private final String storeKeyword = "tsto.re";
	private final String playStoreUrl = "https://play.google.com/store/apps/details?id=com.evtavik.btvmobile";
	private String storeUrl = null;

	/**
	 * Permission 체크 Popup 열기
	 */
	DialogCallbacks.OnSimpleClickListener permissionDialogListener = new DialogCallbacks.OnSimpleClickListener() {

		@Override
		public void onClick() {
			// Positive button of the permission dialog. It asks only for the permissions still
			// missing, and the answer arrives in onRequestPermissionsResult.
			if (Build.VERSION.SDK_INT >= 23 && !ObjectUtil.isEmpty(requiredPermissions)) {
				requestPermissions(requiredPermissions, permissionRequestCode);
			}
		}

		@Override
		public void onClick(int requestCode) {

		}
	};

	DialogCallbacks.OnCloseListener closeDialogListener = new DialogCallbacks.OnCloseListener() {
		@Override
		public void onClickClose() {
			// Closing the permission dialog ends the app through finishMessage rather than
			// continuing without the permissions.
			mainHandler.sendEmptyMessage(finishMessage);
		}

		@Override
		public void onClickClose(int requestCode) {

		}
	};

	/**
	 * 개인정보 확인 대상 여부 응답 처리
	 */
	private DataLoader<ResponseNSESS_189> personalInfoTargetListener = new DataLoader<ResponseNSESS_189>() {
		@Override
		public void onDataChanged(ResponseNSESS_189 data) {
			if(isDestroyed())
				return ;
			LogWriter.i(tag, "mPersonalInfoTargetListener.onDataChanged() " + data.per_info_target_yn);
			// An answer of "N" goes straight on to the saved-login request. Any other value shows
			// the confirmation popup and sets personalInfoTarget, so cancelling that popup does
			// not close the app. A failed request shows the error without restarting and still
			// continues with checkMDNInfo.
			if (data.per_info_target_yn.equals("N")) {
				checkMDNInfo();
			} else {
				new ConfirmPersonalInfoPopup().show(getSupportFragmentManager().beginTransaction(), null);
				personalInfoTarget = true;
			}
		}

		@Override
		public void onDataChangeFailed(LoaderException errorException) {
			LogWriter.i(tag, "mPersonalInfoTargetListener.onDataChangeFailed()");
			if(isDestroyed())
				return ;
			showLoaderError(errorException, false);
			checkMDNInfo();
		}
	};

	/**
	 * 준회원 체크 Cancel 리스너
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling a dialog closes the intro, except while the personal-info confirmation is
		// pending.
		if (!personalInfoTarget) {
			mainHandler.sendEmptyMessage(finishMessage);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogWriter.i(tag, "onCreate");
		notifyCashslideFirstLaunch();

		boolean isExternalCall = false;
		boolean isExternalRestart = false;

		Intent intent = getIntent();
		if (intent != null) {
			// Either extra lets an instance that is not the task root keep running, as the check
			// below requires.
			isExternalCall = intent.getBooleanExtra("MTV_KEY_BOOL_IS_EXTERNAL_ENTRY", false);
			isExternalRestart = intent.getBooleanExtra("MTV_KEY_BOOL_IS_RESTART", false);

		}
		LogWriter.i(tag, "onCreate() externalEntry : " + isExternalCall);
		LogWriter.i(tag, "onCreate() restart : " + isExternalRestart);
		LogWriter.i(tag, "onCreate() isTaskRoot : " + isTaskRoot());
		// external 에서 호출 또는 Restart 인 경우 동일한 app task 의 root activity 아닐때 finish 하지 않도록 추가.
		if (!isTaskRoot() && !isExternalCall && !isExternalRestart) {
			// When this activity is not the task root, other activities of the task already sit
			// below it, so a plain launch just closes this extra intro.
			finish();
			return;
		}

		// Speed-check test mode. When the tracer flag is on, a receiver is registered and a local
		// start broadcast is sent, carrying the current millisecond time as TEST_ID. Any exception
		// is only printed, and startup goes on.
		try {
			TracerConfig tracerConfig = TracerImpl.getInstance(appContext);
			if (tracerConfig.getSpeedCheckFlag()) {
				LogWriter.d(tag, "registerSpeedCheckBroadcastReceiver()");
				tracerConfig.registerSpeedCheckBroadcastReceiver();
				Btvmobile.getInstance().mAutoTestId = System.currentTimeMillis();

				Intent autoStart = new Intent(tracerConfig.getSpeedCheckStartKeyword());
				autoStart.putExtra("TEST_ID", Btvmobile.getInstance().mAutoTestId);
				LogWriter.d(tag, "auto test start");
				LocalBroadcastManager.getInstance(appContext).sendBroadcast(autoStart);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Above API 22 the status bar gets the half-transparent colour and the icon colour flag;
		// older releases keep the theme default.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			WindowUtil.setStatusBarColor (this, ContextCompat.getColor(this, R.color.half_tran_color));
			WindowUtil.setStatusBarIconColor(this, true);
		}

		// content manager 초기화를 위해서 미리 호출
		if (ContentManager.getInstance() == null) {
			ContentManager.getInstance(getApplicationContext());
		}

		// Cleared before any splash or banner loading begins in this launch.
		ImageLoader.reset();

		// All further startup, including the permission check and the offline decision, happens in
		// triggerStart.
		triggerStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogWriter.i(tag, "onResume");
		// Clears the application's restarting flag each time the intro comes to the foreground.
		Btvmobile.getInstance().setRestarting(false);
	}

	private void notifyCashslideFirstLaunch() {
		// Called on every onCreate before the task-root check, so even an intro instance that
		// closes at once reports it.
		new Cashslide(getApplicationContext(), "YOUR_CASHSLIDE_APP_KEY").appFirstLaunched();
	}

	/**
	 * Tv 모드 여부 확인
	 */
	private void checkTvStartMode(){
		// 오프라인에서는  tv 시작모드 발송 하지 않음
		if(!Btvmobile.getInstance().getIsOfflineMode()) {
			// In offline mode neither the orientation nor the stored flag changes, and portrait
			// keeps its default of true. Both start-mode preferences must be true to lock sensor
			// landscape and store BOOLEAN_TV_MODE_HIPASS as true. Otherwise the stored flag is
			// written as false.
			if (startModeExist && startModeTv) {
				portrait = false;
				// TV 모드 실행, 가로보기로
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				MTVUtils.setSharedPreferences(appContext, "BOOLEAN_TV_MODE_HIPASS", true);
			} else {
				portrait = true;
				MTVUtils.setSharedPreferences(appContext, "BOOLEAN_TV_MODE_HIPASS", false);
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		LogWriter.i(tag, "onStart");
		// The animation drawable is chosen from the current portrait value on every start. It
		// becomes visible only after the delay in startLoadingAnimation.
		initLoadingAnimation();
		startLoadingAnimation();
	}

	@Override
	protected void onStop() {
		super.onStop();
		stopLoadingAnimation();
	}

	@Override
	protected void onDestroy() {
		// Cancels the band request, drops every queued message on both handlers and stops the wait
		// thread, so no pending callback can post a new intro step after destruction.
		super.onDestroy();
		bandPlayListener.cancelRequest();
		clearPendingTasks();
	}

	/**
	 * Singletons fetched in initIntroScreen. startIntro runs before initIntroScreen, but the
	 * requests that use these start only from the asynchronous version-check callback. By then
	 * they are assigned.
	 */
	private BannerPopupManager bannerModel;
	private LoginModel loginModel;
	private WatchManager watchModel;
	private MenuManager menuModel;
	private UserCastManager castModel;

	private void clearPendingTasks() {
		// removeCallbacksAndMessages(null) removes every pending message and runnable on each
		// handler.
		mainHandler.removeCallbacksAndMessages(null);
		mwsHandler.removeCallbacksAndMessages(null);
		if (waitThread != null && waitThread.isAlive()) {
			// The flag is set before the interrupt. The polling loop swallows the
			// InterruptedException from sleep and relies on this flag to leave without posting
			// checkFlowMessage.
			destroyRequested = true;
			waitThread.interrupt();
			waitThread = null;
		}
	}

	private void initIntroScreen() {
		// The casts unbox the stored values, so these preference keys must yield a non-null
		// Boolean or the cast fails.
		startModeExist = (Boolean)MTVUtils.getSharedPreferences(appContext, "BOOLEAN_START_MODE_EXIST");
		startModeTv = (Boolean)MTVUtils.getSharedPreferences(appContext, "BOOLEAN_START_MODE_TV");
		
		// Runs before drawSplashImage so that the splash bitmap matches the chosen orientation.
		checkTvStartMode();

		drawSplashImage();
		migrateUserCredentials();
		
		// Records this process id in preferences on each online start.
		MTVUtils.setSharedPreferences(this, "INTEGER_APP_PID", Process.myPid() );

		//Sensing LTE Reporting 탑재 여부 확인
		MTVUtils.checkInstalledApplication(this, "com.nate.ltereporting");

		// The login, continue-watch and kids-lock states are reset for the new session only with
		// airplane mode off and a network connected.
		if (!airplaneMode) {
			if(networkConnected) {
				MTVUtils.setSharedPreferences(appContext, "BOOLEANIS_LOGIN", false);
				MTVUtils.setSharedPreferences(appContext, "BOOLEAN_CONTINUE_WATCH", true);
				AdultAuthManager.setIsKidsLockPassed(false);
			}
		}
		
		((IntroBinding)binding).ivPortrait.setVisibility(View.VISIBLE);
		((IntroBinding)binding).ivLandscape.setVisibility(View.GONE);

		// The launch source is worked out from the intent and logged as the start of the session;
		// finishMessage logs its end.
		String logging = AppLogger.whoURI(getIntent());

		AppLogger.logging4Begin(getApplicationContext(), logging);
		AppLogger.initSessionId();

		bannerModel = BannerPopupManager.getInstance(appContext);
		loginModel = LoginModel.getInstance(appContext);
		watchModel = WatchManager.getInstance(appContext);
		menuModel = MenuManager.getInstance();
		castModel = UserCastManager.getInstance(appContext);
	}

	private boolean checkOfflineMode() {
		// Online requires airplane mode off and a connected network; failing either one sets
		// offline mode. Example: airplane mode off with no connection returns true, and
		// showOfflinePopup then picks the check-network message.
		airplaneMode = MTVUtils.getAirplaneModeState(appContext);
		networkConnected = MTVUtils.checkNetworkConnection(appContext);
		if (!airplaneMode && networkConnected) {
			Btvmobile.getInstance().setIsOfflineMode(false);
			return false;
		}
		Btvmobile.getInstance().setIsOfflineMode(true);
		return true;
	}

	private void showOfflinePopup() {
		// Airplane mode takes priority over the no-network text. Both popups offer the download
		// box and report under offlinePopupCode.
		if (airplaneMode) {
			// 에어플레인 모드 인경우 무조건 off line 안내 후 download box로 이동
			PopupHelper.with(this).OKCANCEL_OFFLINE(getString(R.string.offline_mode_noti), getString(R.string.offline_mode_my_download), getString(R.string.offline_mode_close), offlinePopupCode);
		} else if (!networkConnected) {
			// 네트워크 연결 안된경우 안내후 download box로 이동
			PopupHelper.with(this).OKCANCEL_OFFLINE(getString(R.string.offline_mode_noti_check_network), getString(R.string.offline_mode_my_download), getString(R.string.offline_mode_close), offlinePopupCode);
		}
	}

	private void migrateUserCredentials() {
		// Moves the legacy STRING_USER_PW and STRING_USER_ID preference entries into the memo and
		// user-name stores. The values are kept only when logged in; otherwise null is stored. The
		// old keys are removed either way, so each is moved at most once.
		if (MTVUtils.containSharedPreferences(appContext, "STRING_USER_PW")) {
			if (Btvmobile.getIsLogin()) {
				MTVUtils.setUserMemo(appContext, "STRING_USER_MEMO", (String) MTVUtils.getSharedPreferences(appContext, "STRING_USER_PW"));
			} else {
				MTVUtils.setUserMemo(appContext, "STRING_USER_MEMO", null);
			}
			MTVUtils.removeSharedPreferences(appContext, "STRING_USER_PW");
		}
		if (MTVUtils.containSharedPreferences(appContext, "STRING_USER_ID")) {
			if (Btvmobile.getIsLogin()) {
				MTVUtils.setUserName(appContext, (String) MTVUtils.getSharedPreferences(appContext, "STRING_USER_ID"));
			} else {
				MTVUtils.setUserName(appContext, null);
			}
			MTVUtils.removeSharedPreferences(appContext, "STRING_USER_ID");
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only a change to landscape updates the views: it hides the portrait image and shows both
		// landscape views.
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
			((IntroBinding)binding).ivPortrait.setVisibility(View.GONE);
			((IntroBinding)binding).introLandscape.setVisibility(View.VISIBLE);
			((IntroBinding)binding).ivLandscape.setVisibility(View.VISIBLE);
		}
	}

	private void initLoadingAnimation(){
		// The chosen ImageView background must be an AnimationDrawable, or the cast throws.
		if(portrait){
			loadingAnimation = (AnimationDrawable) ((IntroBinding)binding).ivLoadingAniPortrait.getBackground();
		}
		else{
			loadingAnimation = (AnimationDrawable) ((IntroBinding)binding).ivLLoadingAniLandscape.getBackground();
		}
	}
	
	private void startLoadingAnimation(){
		// A Handler bound to the calling main thread delays the start by 2000 ms. If the activity
		// has been destroyed by then, the runnable does nothing, and any exception from the views
		// or the animation is only printed.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() { 
		     public void run() { 
		    	if(loadingAnimation != null){
		    		if(isDestroyed())
		    		{
		    			return;
		    		}
		    		try {
						if(portrait){
							((IntroBinding)binding).ivLoadingAniPortrait.setVisibility(View.VISIBLE);
						}else{
							((IntroBinding)binding).ivLLoadingAniLandscape.setVisibility(View.VISIBLE);
						}
							loadingAnimation.start();

					} catch (Exception e) {
						e.printStackTrace();
					}
		    	}
		     } 
		},2000);
	}
	private void stopLoadingAnimation(){
		// Called from onStop so that the frame animation does not keep running while the intro is
		// hidden.
		if(loadingAnimation != null){
				try {
					loadingAnimation.stop();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
	}
	
	private void processMwsMemberActivityResult(int resultCode, Intent data) {
		LogWriter.i(tag, "processMwsMemberActivityResult");
		// -1 marks a missing intent or extra and matches neither accepted code.
		int mwsResultCode = -1;
		if (data != null) {
			mwsResultCode = data.getIntExtra("RESULT_MWS_KEY_STRING", -1);
		}
		// Only result codes 120 and 130 from the member page are handled; others change nothing.
		// Example: 120 with RESULT_INT_TERMS_AGREE 0 continues with the menu, EPG and OTP
		// requests, as a normal login does. 130 with the extra missing reads the default 1, so all
		// login state and saved auto-login data are cleared and an anonymous session is requested.
		if (mwsResultCode == 120 || mwsResultCode == 130) {
			// 약관 동의
			if (data != null) {
				if (data.getIntExtra("RESULT_INT_TERMS_AGREE", 1) == 0) {
					goXPGMenu();
					goEPG();
					goOTP();
					AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.LOGIN_AUTO);
					return;
				}
			}
			loginDone = false;
			essAuthDone = false;
			Btvmobile.setIsAdult(false);
			Btvmobile.setIsLogin(false);
			Btvmobile.setESSLoginInfo(null);
			MTVUtils.setSharedPreferences(this, "STRING_LOGIN_BY_TID_SSO_ID", null);
			MTVUtils.setSharedPreferences(this, "BOOLEAN_LOGIN_BY_TID_LOCAL_AUTO_LOGIN_YN", false);
			MTVUtils.setSharedPreferences(this, "BOOLEAN_LOGIN_SAVE_AUTO", false);
			MTVUtils.setUserMemo(this, "STRING_USER_MEMO", null);
			goAuthentication();
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// An external entry that arrives while the intro is alive is routed at once. A logged-in
		// user whose bl_tgt_yn is "Y" is sent to the blacklist screen instead.
		super.onNewIntent(intent);
		LogWriter.d(tag, "onNewIntent()");
		if (ExternalEntry.isExternalEntry(intent)) {
			if (Btvmobile.getIsLogin() && "Y".equals(Btvmobile.getESSLoginInfo().bl_tgt_yn)) {
				startActivity(new Intent(appContext, BlackListScreen.class));
				finish();
			} else {
				ExternalEntry.checkExternalEntry(this, intent);
			}
		}
	}
	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		LogWriter.d(tag, "onActivityResult() " + requestCode + ", " + resultCode);
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case offlinePopupCode:
			//오프라인모드의 경우 다운로드 페이지로 이동
			if (resultCode == RESULT_OK) {
				Intent intent = new Intent(this, DownloadBoxActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				mainHandler.sendEmptyMessage(finishMessage);
			} else {
				mainHandler.sendEmptyMessage(finishMessage);
			}
			break;
		case patchPopupCode:
			// 업데이트 팝업 OK
			if (resultCode == RESULT_OK) {
				mainHandler.sendEmptyMessage(finishMessage);
				goStore();
				AppLogger.logging(this, BtvCodeEnums.TrackingScreen.PATCH_AGREE, "Y");
			} else {
				if (forceUpdate) {
					PopupHelper.with(this).OKCANCEL(R.string.popup_intro_update_mandatory, forcePopupCode);
				} else {
					mainHandler.sendEmptyMessage(tidRequestMessage);
					AppLogger.logging(this, BtvCodeEnums.TrackingScreen.PATCH_AGREE, "N");
				}
			}
			break;
		case forcePopupCode:
			if (resultCode == RESULT_OK) {
				mainHandler.sendEmptyMessage(finishMessage);
				goStore();
			} else {
				mainHandler.sendEmptyMessage(finishMessage);
			}
			break;
		case closePopupCode:
		case devErrorPopupCode:
			mainHandler.sendEmptyMessage(finishMessage);
			break;
		case errorSevPopupCode:
			mainHandler.sendEmptyMessage(finishMessage);
			break;
		// Any result from the guide, including back, marks it as seen and continues to the TV or
		// home start.
		case beginnersGuideCode:
			MTVUtils.setSharedPreferences(appContext, "BOOLEAN_BEGINNERS_GUIDE", true);
			goTriggerMode();
			break;
		case serverAuthPopupCode:
			mainHandler.sendEmptyMessage(finishMessage);
			break;
		case MOVE_SECTION_HOME:
			// The null checks allow for a guest who has no login info; a null info goes to the
			// main screen.
			if ((Btvmobile.getESSLoginInfo() != null) && Btvmobile.getESSLoginInfo().bl_tgt_yn != null && Btvmobile.getESSLoginInfo().bl_tgt_yn.equals("Y")) {
				startActivity(new Intent(appContext, BlackListScreen.class));
				finish();
			} else {
				OksusuMainActivity.launch(this,null, null, false);
				finish();
			}
			// Clears the media activity state that ExternalEntry keeps, after either branch.
			ExternalEntry.clearMediaActivity(this);
			break;
		case mwsRequestCode:
			LogWriter.i(tag, "REQUESTCODE_MWS_MEMBER_BROWSER");
			processMwsMemberActivityResult(resultCode, data);
			break;
		default:
			break;
		}
	}

	private void processESSAuthentication(ResponseNSESS_009 result) {
		// Handles the anonymous session reply. It counts as both login and auth done, then starts
		// the three requests shared with a real login; the reply is only logged.
		loginDone = true;
		essAuthDone = false;
		LogWriter.i(tag, "processESSAuthentication() start!!! : " + result.result);
		
		essAuthDone = true;
		goXPGMenu();
		goEPG();
		goOTP();
	};
	
	
	
	private void processESSLogin(ResponseNSESS_153 result) {
		loginDone = true;
		essAuthDone = false;
		LogWriter.i(tag, "processESSLogin() start!!! : " + result.result);
		LogWriter.i(tag, "processESSLogin() ci : " + result.ci_oksusu_member_yn);
		LogWriter.i(tag, "processESSLogin() adult : " + result.yn_adult);
		LogWriter.i(tag, "processESSLogin() adult : " + result.bl_tgt_yn);

		essAuthDone = true;
		// A social login whose sns_member_gbn is not "Y" undoes all saved login data, including
		// the TID entries. It then falls back to an anonymous session, so loginDone is set again
		// by processESSAuthentication.
		LoginInfo esslogin = LoginModel.convertToResultInfo(result);
		if (esslogin != null && esslogin.eLogin_Type != null && esslogin.eLogin_Type == BtvCodeEnums.LoginType.SOCIAL) {
			if (!"Y".equalsIgnoreCase(esslogin.sns_member_gbn)) {
				// 가입되지 않은 소셜 사용자는 로그인하지 않음
				LogWriter.i(tag, "processESSLogin() unreg social user");
				loginDone = false;
				essAuthDone = false;
				MTVUtils.setUserName(appContext, null);
				MTVUtils.setUserMemo(appContext, "STRING_USER_MEMO", null);
				MTVUtils.setSharedPreferences(appContext, "BOOLEAN_LOGIN_SAVE_AUTO", false);
				MTVUtils.setSharedPreferences(appContext, "BOOLEAN_LOGIN_BY_SOCIAL", false);
				MTVUtils.setSharedPreferences(appContext, "STRING_LOGIN_BY_SOCIAL_TOKEN_KEY", "");
				MTVUtils.setSharedPreferences(appContext, "STRING_LOGIN_BY_SOCIAL_PROVIDER", "");
				
				MTVUtils.setSharedPreferences(this, "STRING_LOGIN_BY_TID_SSO_ID", null);
				MTVUtils.setSharedPreferences(this, "BOOLEAN_LOGIN_BY_TID_LOCAL_AUTO_LOGIN_YN", false);
				goAuthentication();
				return;
			}
		}
		
		MTVUtils.setSharedPreferences(appContext, "BOOLEAN_NO_FIRST_LOGIN", true);
		
		// From here esslogin is the logged-in identity. Login state, adult flag and login info are
		// published on the application before the user name is saved and ACTION_LOG_IN is
		// broadcast.
		Btvmobile.setIsLogin(true);
        Btvmobile.setIsAdult(esslogin.isAdult);
		Btvmobile.setESSLoginInfo(esslogin);

		// ID 필드가 null 이나 empty 로 오는 경우 별도의 로깅
		MTVUtils.setUserName(appContext, esslogin.userId);
		// The Answers event only records an empty user id. Any exception in building it is printed
		// and does not stop the login.
		try {
			if (esslogin == null || esslogin.userId == null || esslogin.userId.isEmpty()) {
				Answers.getInstance()
					.logCustom(new CustomEvent("Id_Null")
					.putCustomAttribute("message", "userNum : " + esslogin.mobileUserNumber + ", Intro")
					);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendLocalBroadcast(new Intent().setAction("ACTION_LOG_IN"));

		// A user flagged isDNetworkFirstUser is sent to the member web page through mwsHandler.
		// The menu, EPG and OTP requests then wait for that page's result in
		// processMwsMemberActivityResult.
		if (esslogin.isDNetworkFirstUser) {
			changeIdUrl = esslogin.changeIdURL;

			sendMwsMessage(mwsMemberMessage, esslogin);
		} else {
			if (esslogin.eLogin_Type != null && esslogin.eLogin_Type == BtvCodeEnums.LoginType.SOCIAL) {
				// Saves the social provider code and token so that checkMDNInfo can replay a
				// social login on the next launch.
				MTVUtils.setSharedPreferences(this, "BOOLEAN_LOGIN_BY_SOCIAL", true);
				MTVUtils.setSharedPreferences(this, "BOOLEAN_LOGIN_BY_MDN", false);
				MTVUtils.setSharedPreferences(this, "STRING_LOGIN_BY_SOCIAL_PROVIDER", esslogin.eSocial_Provider.getCode());
				MTVUtils.setSharedPreferences(this, "STRING_LOGIN_BY_SOCIAL_TOKEN_KEY", esslogin.tokenKey);
			}
			goXPGMenu();
			goEPG();
			goOTP();
			AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.LOGIN_AUTO);
		}
	}
	
	private void processPCSOTP(ResponseNSPCS_002 result) {
		// The OTP reply is the last stage before waiting. It stores the live OTP info and posts
		// waitServerMessage, so waitServer runs once for each OTP reply.
		otpDone = true;
		pcsDone = false;
		LogWriter.d(tag, "mPCS_OTP = " + otpDone);

		LogWriter.i(tag, "processPCSOTP() start!!! : " + result.result);
		
		pcsDone = true;
		app.setOTPInfoLIVE(result);

		mainHandler.sendEmptyMessage(waitServerMessage);
	}
	
	private void processPOPBannerCombine(ResponseNSPOP_013 result) {
		LogWriter.i(tag, "processPOPBannerCombine() start!!! : " + result.result);
		HomeContentResult bannerInfo = new HomeContentResult();
		bannerInfo.init();

		// A null count becomes 0. A count that fails to parse is printed and keeps whatever init()
		// set.
		if(result.big_count == null){
			bannerInfo.bigCount = 0;
		}else
		{
			try
			{
				bannerInfo.bigCount = Integer.parseInt(result.big_count);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}

		if(result.small_count == null){
			bannerInfo.smallCount = 0;
		}else
		{
			try
			{
				bannerInfo.smallCount = Integer.parseInt(result.small_count);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}

		HomeContentItem homeContentItem;

		// A list is converted only when its count is above zero. Every element of the list is then
		// converted, whatever the count says, and items that convertBanner returns as null are
		// skipped. Example: big_count "2" with three big banners gives bigCount 2 and three
		// bigList entries.
		if(bannerInfo.bigCount > 0 && result.big_banners != null)
		{
			ResponseNSPOP_013.BigBanners tempData;
			for(int i = 0; i < result.big_banners.size(); i++)
			{
				tempData = result.big_banners.get(i);

				homeContentItem = convertBanner(tempData);

				if(homeContentItem != null){
					bannerInfo.bigList.add(homeContentItem);
				}
			}
		}

		if(bannerInfo.smallCount > 0 && result.small_banners != null){
			ResponseNSPOP_013.SmallBanners tempData;
			for(int i = 0; i < result.small_banners.size(); i++)
			{
				tempData = result.small_banners.get(i);

				homeContentItem = convertBanner(tempData);

				if(homeContentItem != null){
					bannerInfo.smallList.add(homeContentItem);

				}
			}
		}

		// The combined banner info is stored on the application even when both lists are empty.
		app.setCombineBannerInfo(bannerInfo);
	} //End processPOPBannerCombine

	// Tid 환경설정 값 로드 (TID SDK 초기화)
	private void requestTidInfo(){
		// Creates the TID manager if it does not exist yet, then fetches its settings. Success,
		// incomplete data and failure all post goServerMessage, so login always goes ahead.
		// isInitTidSdk only records whether goLogin's TID branch may use the SDK.
		if (TidManager.getInstance() == null) {
			TidManager.getInstance(Btvmobile.getInstance());
		}

		TidManager.getInstance().getTidServerInfo(new DataLoader<ResponseNSESS_195>() {
			@Override
			public void onDataChanged(ResponseNSESS_195 data) {
				// client_secret, client_id and nonce must all be present. An exception during init
				// is printed, and the init flag keeps its earlier value because
				// setInitTidSdk(true) is never reached.
				if(data != null && data.client_secret != null && data.client_id != null && data.nonce != null) {
					LogWriter.i(tag, "data.client_id : " + data.client_id);
					LogWriter.i(tag, "data.nonce : " + data.nonce);

					try {
						// TID sdk 초기화
						if (TidManager.getInstance() == null) {
							TidManager.getInstance(Btvmobile.getInstance());
						}

						TidManager.getInstance().setTidSecretCode(data.client_secret);
						TidManager.getInstance().setTidNonce(data.nonce);
						TidManager.getInstance().setTidClientId(data.client_id);
						TidManager.getInstance().init();

						TidManager.getInstance().setInitTidSdk(true);

					} catch (Exception e) {
						e.printStackTrace();
					}
					mainHandler.sendEmptyMessage(goServerMessage);
				} else {
					if(TidManager.getInstance() != null){
						TidManager.getInstance().setInitTidSdk(false);
					}
					mainHandler.sendEmptyMessage(goServerMessage);
				}
			}

			@Override
			public void onDataChangeFailed(LoaderException errorException) {
				if(TidManager.getInstance() != null){
					TidManager.getInstance().setInitTidSdk(false);
				}

				mainHandler.sendEmptyMessage(goServerMessage);
				LogWriter.i(tag, "getTidInfo() onDataChangeFailed : " + errorException.getMessage());
				LogWriter.i(tag, "getTidInfo() onDataChangeFailed = " + errorException.getErrCode());
			}
		});
	}

	private void goServer() {
		
		LogWriter.i(tag, "goServer()");
		
		// With neither MDN login nor saved auto-login, an anonymous session is requested;
		// otherwise the saved login is replayed. The banner request is sent either way and feeds
		// popDone.
		if (!(Boolean)MTVUtils.getSharedPreferences(appContext, "BOOLEAN_LOGIN_BY_MDN") && !(Boolean)MTVUtils.getSharedPreferences(appContext, "BOOLEAN_LOGIN_SAVE_AUTO")) {
			goAuthentication();
		} else {
			checkMDNInfo();
		}
		goPOP();
	}
	
	// 각 서버 응답이 모두 완료될 때까지 대기 후 checkFlow 수행
	private void waitServer()
	{
		// Logged-in users also need cast and band play pack info before leaving; for guests both
		// flags are set at once. The thread then checks every 100 ms until all seven flags are
		// true or destruction is requested. A request that never reports keeps it looping. Only a
		// run that was not asked to stop posts checkFlowMessage back to the main thread.
		LogWriter.i(tag, "waitServer()");
		new AomRegistrationManager().intro(appContext);

		if(Btvmobile.getIsLogin())
		{
			// NPS 정보 받기
			LogWriter.i(tag, "goNPSGetServer() start!!!");
			IntroNpsManager.getInstance(Btvmobile.getInstance()).initNpsSDK();

			LogWriter.i(tag, "goCastInfo() start!!!");
			goCastInfo();

			LogWriter.i(tag, "bandplay data start!!!");
			BandManager.getInstance(getApplicationContext()).requestBandPlaypackInfo(bandPlayListener);

		}else{
			castDone = true;
			bandInfoDone = true;
		}

		waitThread = new Thread(new Runnable() {
			@Override
			public void run() {
				while(true) {
					try {
						Thread.sleep(100);
					} catch (Exception e) {
						//Thread sleep error
					}

					if (loginDone && otpDone && xpgMenuDone && epgDone && popDone && castDone && bandInfoDone)
					{
						LogWriter.d(tag, "END************");
						break;
					}
					if (destroyRequested) {
						break;
					}
				}
				if (!destroyRequested) {
					mainHandler.sendEmptyMessage(checkFlowMessage);
				}
			}
		});
		waitThread.start();
	}
	
	private void startIntro() {
		LogWriter.d(tag, "startIntro()");
		
		// Shared resources and application identifiers are initialised before the version check
		// sends device details to the server.
		CommonResource.getInstance().init();

		Btvmobile.checkInstalledSensingLTE();
		Btvmobile.initMIN();
		Btvmobile.initClientID();
		Btvmobile.checkDataNetworkAvailable();

		checkShortcut();
		// Starts the asynchronous chain. The rest of the online start continues in initIntroScreen
		// as soon as this returns.
		checkVersion();
	}

	private void checkShortcut() {
		if (appContext == null) {
			appContext = getApplicationContext();
		}
		
        // Concatenating with "" turns a missing stored name into the text "null", so
        // equalsIgnoreCase never receives null.
        String lastAppName = "" + (String)MTVUtils.getSharedPreferences(appContext, "STRING_APP_NAME");
        String currentAppName = getString(R.string.app_name);
        // 업데이트시 앱 이름 변경 여부
        boolean diffAppName = !(currentAppName.equalsIgnoreCase(lastAppName));
        boolean existShortcut = (Boolean)MTVUtils.getSharedPreferences(appContext, "BOOLEAN_SHORTCUT");
        boolean checkShortcut = (Boolean)MTVUtils.getSharedPreferences(appContext, "BOOLEAN_SHORTCUT_UPDATE_CHECKED");
        // && binds tighter than ||. The flags are rewritten when no shortcut is recorded, or when
        // the app name changed and the update check has not run. Example: existShortcut true,
        // checkShortcut false and a new name leads to a rewrite. Only preferences are written
        // here.
        if (!existShortcut || !checkShortcut && diffAppName) {
        	MTVUtils.setSharedPreferences(appContext, "BOOLEAN_SHORTCUT", true);
        	MTVUtils.setSharedPreferences(appContext, "BOOLEAN_SHORTCUT_UPDATE_CHECKED", true);
        	MTVUtils.setSharedPreferences(appContext, "STRING_APP_NAME", currentAppName);
        }
	}
	
	private void checkFlow() {
		LogWriter.d(tag, "checkFlow()");
		// Nothing happens unless both the auth and OTP stages finished, and the intro then stays
		// on screen.
		if (essAuthDone && pcsDone) {
			
			String entryTarget = getIntent().getStringExtra("NOTIFICATION_ENTRY");
			try {
				// A blacklisted user stops here. For a guest with no login info the exception is
				// printed, and the flow goes on.
				if(Btvmobile.getESSLoginInfo().bl_tgt_yn !=null && Btvmobile.getESSLoginInfo().bl_tgt_yn.equals("Y")){
					startActivity(new Intent(appContext, BlackListScreen.class));
					finish();
					return;
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
			// A NOTIFICATION_ENTRY extra opens the download box for logged-in users: "internal"
			// selects EXTRA_INTERNAL and any other value EXTRA_EXTERNAL. Guests take the normal
			// start instead.
			if (entryTarget != null) {
				// LTE Reporting 외부 알림에 대한 진입 수행
				if (Btvmobile.getIsLogin()) {
					if (entryTarget.equals("internal")) {
						startDownloadBox("EXTRA_INTERNAL");
					} else {
						startDownloadBox("EXTRA_EXTERNAL");
					}
				} else {
					checkTriggerMode();
				}
			} else if (ExternalEntry.isExternalEntry(getIntent())) {
				ExternalEntry.checkExternalEntry(this, getIntent());
			} else {
				checkTriggerMode();
			}
			
			// The download manager, storage flags and resource loads still run after the
			// navigation call. startActivity and finish take effect only after this method
			// returns.
			Btvmobile.initDownloadManager();
			if(DownloadManager.getInstance().isInternalStorageFreeSpaceFull()) {
				MTVUtils.printTrace("내장 꽉참");
				// Stored on the application so that another screen can show the storage-full
				// notice.
				Btvmobile.getInstance().isInternalStorageFullNeedPopup = true;
			}
			
			// External storage is checked only when an external-type storage is available.
			if (StorageUtil.isExternalTypeStorageAvailable(appContext)) {
				if (DownloadManager.getInstance().isExternalStorageFreeSpaceFull()) {
					MTVUtils.printTrace("외장 꽉참");
					Btvmobile.getInstance().isExternalStorageFullNeedPopup = true;
				}
			}
			
			// splash image 정보 요청
			loadSplashImages();

			CommonResource.getInstance().loadChannelLogoImages();
			CommonResource.getInstance().loadNotificationInfo();
			CommonResource.getInstance().loadMyTeamNotyInfo();
		}
	}
	
	private void startDownloadBox(String entryTarget) {
		// REORDER_TO_FRONT with CLEAR_TOP and SINGLE_TOP reuses an existing download box.
		// DOWNLOAD_TYPE_KEY tells it which entry target to use.
		Intent intent = new Intent(this, DownloadBoxActivity.class);
		intent.putExtra("DOWNLOAD_TYPE_KEY", entryTarget);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
	
	private void checkTriggerMode() {
		//BTV 앱 실행
		LogWriter.d(tag, "checkTriggerMode()");
		// Both flags are reset on every normal start, before the next screen opens.
		MTVUtils.setSharedPreferences(appContext, "BOOLEAN_POPUP_SHOW_FLAG", false);
		// tv 실행시 자동 연결 플래그 초기화
		MTVUtils.setSharedPreferences(appContext, "BOOLEAN_AUTO_CONNECTION_RUNTIME", false);
		// The beginners guide is shown until it has been seen once. Its result sets the preference
		// and calls goTriggerMode, which repeats the TV-or-home choice.
		if(!(Boolean)MTVUtils.getSharedPreferences(appContext, "BOOLEAN_BEGINNERS_GUIDE")){
			Intent intent = new Intent(this, Guide.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, beginnersGuideCode);
		}
		else{
			if (startModeExist && startModeTv) {
				triggerTv();
			} else {
				triggerHome();
			}
		}
	}
	
	private void goTriggerMode() {
		LogWriter.d(tag, "goTriggerMode()");
		// The same start-mode choice as checkTriggerMode, reached after the guide returns.
		if (startModeExist && startModeTv) {
			triggerTv();
		} else {
			triggerHome();
		}
	}

	private void triggerHome() {
		LogWriter.d(tag, "triggerHome( )");
		OksusuMainActivity.launch(this, null, null, false);
		finish();
	}

	private void triggerTv() {
		// The main screen opens first, then the live player in TV mode with auto play and the
		// kids-lock check kept. When no current channel exists, the fixed service id "570" is
		// used.
		AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.HOME_TV);
		OksusuMainActivity.launch(this, null,null,false);

		LiveChannel defaultLiveChannel = Btvmobile.getCurrentChannel();
		MediaActivity.LaunchBuilder mBuilder = MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", defaultLiveChannel!= null ? defaultLiveChannel.serviceId : "570");
		mBuilder.setAutoPlay(true);
		mBuilder.setSkipKidsLockCheck(false);
		mBuilder.setTVMode(true);
		mBuilder.launch(this);
		finish();
    }

	private void checkVersion() {
		LogWriter.d(tag, "MTVIntroActivity checkVersion()");

		// The device report has three parts: the resolution as width*height, the raw
		// reqGlEsVersion integer, and Y or N for a gyroscope. Example: a 1080 by 1920 display
		// sends "1080*1920".
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		String resolution = String.valueOf(dm.widthPixels) + "*" + String.valueOf(dm.heightPixels);
		String gpuVersion = String.valueOf(((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getDeviceConfigurationInfo().reqGlEsVersion);
		Sensor s = ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_GYROSCOPE);
		String gyroEnable = "N";
		if (s != null) {
			gyroEnable = "Y";
		}
		
		Context context = getApplicationContext();

		if(context!=null){
			DeviceCapabilityManager.getInstance(context).checkVersion(new DataLoader<ResponseNSDM_001>() {
				@Override
				public void onDataChanged(ResponseNSDM_001 response) {

					if(response != null && response.root != null){
						// The policy token is stored only when it is present and non-empty.
						if(response.root.policy_token != null && !response.root.policy_token.isEmpty()){
							LogWriter.i(tag, "policytoken : " + response.root.policy_token);
							Btvmobile.setPolicyInfo(response.root.policy_token);
						}

						TracerConfig tracerConfig = TracerImpl.getInstance(appContext);
						// Each permission is granted only for an exact "Y". A reply without
						// device_config_auth clears the server, duplicate-stream and log
						// permissions.
						if(response.root.device_config_auth != null){
							// 로그 기록 허용 여부
							tracerConfig.setLogAuth("Y".equals(response.root.device_config_auth.log_yn));
							// 로딩 시간 측정 권한
							tracerConfig.setHasSpeedCheckAuth("Y".equals(response.root.device_config_auth.loading_time_yn));
							// 중복 스트리밍 차단 권한
							tracerConfig.setHasDuplicateStreamAuth("Y".equals(response.root.device_config_auth.concurrency_watch_yn));
							// 서버 변경 권한
							tracerConfig.setServerAuth("Y".equals(response.root.device_config_auth.server_switch_yn));

						}else{
							resetServerAuth();
						}

						// The server permission is checked before the update flags. Without it, a
						// device pointed at server 1 or 2 is switched to production and told so,
						// and that popup's result finishes the intro.
						if(!tracerConfig.getServerAuth() && (tracerConfig.getCurrentServer() == 1 || tracerConfig.getCurrentServer() == 2))
						{
							tracerConfig.changeServerToProd();
							String message = getString(R.string.popup_intro_has_no_server_auth);
							PopupHelper.with(MTVIntroActivity.this).CONFIRM(message, serverAuthPopupCode);
						}
						else if ("recommend".equalsIgnoreCase(response.root.update_flag)) {
							String message = getString(R.string.popup_intro_update);
							if (response.root.update_message != null && ! response.root.update_message.isEmpty()) {
								message = response.root.update_message;
							}
							PopupHelper.with(MTVIntroActivity.this).OKCANCEL(message, patchPopupCode);
						} else if ("force".equalsIgnoreCase(response.root.update_flag)) {
							forceUpdate = true;
							String message = getString(R.string.popup_intro_update);
							if (response.root.update_message != null && ! response.root.update_message.isEmpty()) {
								message = response.root.update_message;
							}
							PopupHelper.with(MTVIntroActivity.this).OKCANCEL(message, forcePopupCode);
						} else {
							mainHandler.sendEmptyMessage(tidRequestMessage);
						}
					}else{
						mainHandler.sendEmptyMessage(tidRequestMessage);
					}
				}

				@Override
				public void onDataChangeFailed(LoaderException errorException) {
					resetServerAuth();
					mainHandler.sendEmptyMessage(tidRequestMessage);
				}
			}, resolution, gpuVersion, gyroEnable);
		}
	}

	private void resetServerAuth(){
		TracerConfig tracerConfig = TracerImpl.getInstance(appContext);
		// Clears the server, duplicate-stream and log permissions; the speed-check permission is
		// left unchanged.
		tracerConfig.setServerAuth(false);

		// server auth 가 False 인 경우에 필히 check 해야 함.
		tracerConfig.setHasDuplicateStreamAuth(false);
		tracerConfig.setLogAuth(false);
	}
	
	private void goStore() {
		LogWriter.d(tag, "goStore()");
		// The store-updater path applies only when storeUrl contains storeKeyword. Otherwise a
		// market URI for this package is built and opened.
		if (storeUrl != null && storeUrl.contains(storeKeyword)) {
			// 스마트업다이얼로그 적용
			StoreUpdater.getInstances().update(this);
		} else {
			storeUrl = marketUrlPrefix + "com.evtavik.btvmobile";
			launchMarket();
		}
	}

	private void launchMarket() {
		try {
			// NEW_TASK keeps the store intent valid while the intro is finishing. When no app
			// handles the market URI, the web store page is opened, and any other failure is
			// ignored.
			Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
			marketLaunch.setData(Uri.parse(storeUrl));
			marketLaunch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(marketLaunch);
		} catch (android.content.ActivityNotFoundException anfe) {
			Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
			marketLaunch.setData(Uri.parse(playStoreUrl));
			marketLaunch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(marketLaunch);
		} catch (Exception e) {
			//ignore exception
		}
	}



	private void goAuthentication() {
		LogWriter.i(tag, "goAuthentication() start!!!");
		
		// The reservation and favourite managers are reset before each session request, including
		// fallbacks from a failed login.
		ReservationManager.getInstance().init();

		FavoriteManager.getInstance().init();
		Btvmobile.setSktAuthTargetInVisible(false);

		
		DataLoader<ResponseNSESS_009> switchMaltThird = new DataLoader<ResponseNSESS_009>() {
			@Override
			public void onDataChanged(ResponseNSESS_009 data) {
				if(isDestroyed())
					return ;
				processESSAuthentication(data);
			}

			@Override
			public void onDataChangeFailed(LoaderException errorException) {
				if(isDestroyed())
					return ;
				handleLoaderError(errorException, true);
			}
		};
		
		// Success continues in processESSAuthentication. Failure is passed to handleLoaderError
		// with true, as for the OTP and menu failures.
		loginModel.requestSession(switchMaltThird);
	}

	public void checkMDNInfo()
	{
		// Clears personalInfoTarget first, so cancelling a later dialog closes the app again. The
		// order of checks is MDN login, sent as EMAIL, then saved auto-login as SOCIAL or ID. If
		// neither preference is set, nothing is requested.
		personalInfoTarget = false;
		if (((Boolean)MTVUtils.getSharedPreferences(appContext, "BOOLEAN_LOGIN_BY_MDN"))) {
			LogWriter.i(tag, "goLogin() MDN start!!!");
			goLogin(BtvCodeEnums.LoginType.EMAIL, false);
		} else if ((Boolean) MTVUtils.getSharedPreferences(appContext, "BOOLEAN_LOGIN_SAVE_AUTO")) {
			if ((Boolean) MTVUtils.getSharedPreferences(appContext, "BOOLEAN_LOGIN_BY_SOCIAL")) {
				LogWriter.i(tag, "goLogin() SOCIAL start!!!");
				goLogin(BtvCodeEnums.LoginType.SOCIAL, true);
			} else {
				LogWriter.i(tag, "goLogin() ID start!!!");
				goLogin(BtvCodeEnums.LoginType.ID, false);
			}
		}
	}
	
	private void goLogin(BtvCodeEnums.LoginType loginType, boolean isAutoLogin) {
		LogWriter.i(tag, "goLogin() start!!!");
		
		// The listener is built first so that each of the three routes below can reuse it.
		DataLoader<ResponseNSESS_153> switchMaltFifth = new DataLoader<ResponseNSESS_153>() {
			@Override
			public void onDataChanged(ResponseNSESS_153 data) {
				if(isDestroyed())
					return ;
				try
				{
					// These checks only log unusual replies to Answers. A login_mode of "1", "2"
					// or "3" counts as normal, and processESSLogin runs whatever they find.
					if (data == null) {
						Answers.getInstance()
							.logCustom(new CustomEvent("ESS-153")
							.putCustomAttribute("message", "response is null")
							);
					} else {
						// 로그인 타입 체크
						boolean isNormal = false;
						if(TextUtils.isEmpty(data.login_mode)){
							Answers.getInstance()
								.logCustom(new CustomEvent("ESS-153")
								.putCustomAttribute("message", "login_mode empty, " + data.muser_num)
								);
						} else{
							// 1, 2, 3 값이면 정상, 그 외 값일 경우는 확인하기 위해 로그 남김
							isNormal = ("1".equals(data.login_mode) || "2".equals(data.login_mode) || "3".equals(data.login_mode));

							if(!isNormal){
								Answers.getInstance()
									.logCustom(new CustomEvent("ESS-153")
									.putCustomAttribute("message", "login_mode : " + data.login_mode + ", " + data.muser_num)
									);
							}
						}
					}
				}catch (Exception e)
				{
					e.printStackTrace();
				}
				processESSLogin(data);
			}

			@Override
			public void onDataChangeFailed(LoaderException errorException) {
				if(isDestroyed())
					return ;
				// A failed login falls back to an anonymous session, then reports the error
				// without restart.
				goAuthentication();
				handleLoaderError(errorException, false);
			}
		};
		BtvCodeEnums.SocialLoginType social_provider = BtvCodeEnums.SocialLoginType.NONE;
		String accessToken = null;
		String muUserMemo = null;
		String muUserId = null;
		// ID login reads the saved user name and memo; social login reads the provider and token.
		// EMAIL, the MDN path, sends null for both.
		if (loginType == BtvCodeEnums.LoginType.ID) {
			muUserId = MTVUtils.getUserName(appContext);
			muUserMemo = MTVUtils.getUserMemo(appContext, "STRING_USER_MEMO");
			accessToken = null;
		} else if (loginType == BtvCodeEnums.LoginType.SOCIAL) {
			String providerCode = (String) MTVUtils.getSharedPreferences(appContext, "STRING_LOGIN_BY_SOCIAL_PROVIDER");
			// A missing provider code gives NONE, which skips the Kakao and TID branches below.
			social_provider = providerCode != null ? BtvCodeEnums.SocialLoginType.m_oCodeEnumMap.find(providerCode) : BtvCodeEnums.SocialLoginType.NONE;
			accessToken = (String) MTVUtils.getSharedPreferences(appContext, "STRING_LOGIN_BY_SOCIAL_TOKEN_KEY");
        }
		
		// Kakao is used only when its session can be opened from cached data. The fresh access
		// token, or the refresh token if none is present, replaces the saved token. A token
		// failure falls back to the anonymous session.
		if (loginType == BtvCodeEnums.LoginType.SOCIAL && social_provider == BtvCodeEnums.SocialLoginType.KAKAO
				&& Session.getCurrentSession().checkAndImplicitOpen()) {
			Session.getCurrentSession().refreshAccessToken(new AccessTokenCallback() {
				@Override
				public void onAccessTokenReceived(AccessToken accessToken) {
					if(isDestroyed())
						return ;
					String kakaoAccessToken = null;
					if (accessToken.getAccessToken() != null) {
						kakaoAccessToken = accessToken.getAccessToken();
					} else {
						kakaoAccessToken = accessToken.getRefreshToken();
					}
					loginModel.requestLogin(switchMaltFifth, "", "", Btvmobile.getLoginDeviceId(), Btvmobile.getMIN(), false, loginType, false, BtvCodeEnums.SocialLoginType.KAKAO, kakaoAccessToken);
				}

				@Override
				public void onAccessTokenFailure(ErrorResult errorResult) {
					if(isDestroyed())
						return ;
					goAuthentication();
				}
			});
		} else if (isAutoLogin && (loginType == BtvCodeEnums.LoginType.SOCIAL) && (social_provider == BtvCodeEnums.SocialLoginType.TID)) {

			// TID auto-login needs the SDK initialised in requestTidInfo and the local auto-login
			// flag. A valid SSO session calls goLogin again with isAutoLogin false, which sends
			// the stored token directly. Every other case requests an anonymous session and clears
			// the saved TID data.
			String sso_id = (String) MTVUtils.getSharedPreferences(appContext, "STRING_LOGIN_BY_TID_SSO_ID");
			boolean local_auto_login_yn = (Boolean) MTVUtils.getSharedPreferences(appContext, "BOOLEAN_LOGIN_BY_TID_LOCAL_AUTO_LOGIN_YN");
			if (TidManager.getInstance() != null && TidManager.getInstance().isInitTidSdk()) {

				// TID 로컬 로그인 (유효성 인증)
				if (local_auto_login_yn) {

					TidManager.getInstance().doSsoValidate(sso_id, local_auto_login_yn, new TidManager.ValidateCallback() {
						@Override
						public void onValidateCheck(boolean isOK) {
							// 인증 성공 시 자동 로그인
							if (isOK) {
								goLogin(BtvCodeEnums.LoginType.SOCIAL, false);
							} else {
								// 인증 실패 시 세션 요청 후 TID 로그인 정보 초기화
								goAuthentication();
								MTVUtils.setSharedPreferences(appContext, "STRING_LOGIN_BY_TID_SSO_ID", null);
								MTVUtils.setSharedPreferences(appContext, "BOOLEAN_LOGIN_BY_TID_LOCAL_AUTO_LOGIN_YN", false);
							}
						}
					});
				} else {
					goAuthentication();
					MTVUtils.setSharedPreferences(appContext, "STRING_LOGIN_BY_TID_SSO_ID", null);
					MTVUtils.setSharedPreferences(appContext, "BOOLEAN_LOGIN_BY_TID_LOCAL_AUTO_LOGIN_YN", false);
				}
			} else {
				goAuthentication();
				MTVUtils.setSharedPreferences(appContext, "STRING_LOGIN_BY_TID_SSO_ID", null);
				MTVUtils.setSharedPreferences(appContext, "BOOLEAN_LOGIN_BY_TID_LOCAL_AUTO_LOGIN_YN", false);

			}
        }
		else {
			// This route also covers SOCIAL with a provider other than Kakao or TID, TID with
			// isAutoLogin false, and a Kakao session that cannot be opened.
			loginModel.requestLogin(switchMaltFifth, muUserId, muUserMemo, Btvmobile.getLoginDeviceId(), Btvmobile.getMIN(), false, loginType, false, social_provider, accessToken);
		}
	}
	
	private void goOTP() {
		LogWriter.i(tag, "goOTP() start!!!");
		
		DataLoader<ResponseNSPCS_002> switchMaltSixth = new DataLoader<ResponseNSPCS_002>() {
			@Override
			public void onDataChanged(ResponseNSPCS_002 data) {
				if(isDestroyed())
					return ;
				processPCSOTP(data);
			}

			@Override
			public void onDataChangeFailed(LoaderException errorException) {
				if(isDestroyed())
					return ;
				handleLoaderError(errorException, true);
			}
		};

		// Guests are marked by passing !getIsLogin(). Success continues to processPCSOTP and from
		// there to waitServer.
		watchModel.requestWatch(switchMaltSixth, BtvCodeEnums.ProductType.IPTV, "", "", !Btvmobile.getIsLogin(), MTVUtils.whatNetwork(appContext), "");
	}
	
	private void goEPG() {
		LogWriter.i(tag, "goEPG() start!!!");
		
		// The programme data and genre codes are requested together; only the programme request
		// can hold the wait thread.
		getEPGInfo();
		getEPGCommonCode();

	}

	private void getEPGInfo() {
		LogWriter.i(tag, "getEPGInfo() start!!!");

		DataLoader<ResponseNSMEPG_001> switchMaltEighth = null;
		// The full EPG is awaited only when needWaitEpgResponse is true. Otherwise the request is
		// still sent with a null listener, and epgDone stays true.
		if(needWaitEpgResponse()) {
			epgDone = false;
			switchMaltEighth = new DataLoader<ResponseNSMEPG_001>() {
				@Override
				public void onDataChanged(ResponseNSMEPG_001 data) {
					epgDone = true;
				}

				@Override
				public void onDataChangeFailed(LoaderException errorException) {
					epgDone = true;
				}
			};

		}else{
			epgDone = true;
		}
		EPGManager.getInstance().requestEPGAll(true, true, false, true, switchMaltEighth);
	}

	private void getEPGCommonCode() {
		LogWriter.i(tag, "getEPGCommonCode() start!!!");
		// A null listener means nothing waits for the genre code list.
		EPGManager.getInstance().requestGenreCodeList(null);
	}

	private void goXPGMenu() {
		LogWriter.i(tag, "goXPGMenu() start!!!");
		DataLoader<ResponseNSMXPG_001> switchMaltTenth = new DataLoader<ResponseNSMXPG_001>() {
			@Override
			public void onDataChanged(ResponseNSMXPG_001 data) {
				if(isDestroyed())
					return ;
				// Only success sets xpgMenuDone. A failure is reported with restart requested, as
				// the existing comment says.
				xpgMenuDone = true;
				LogWriter.d(tag, "mXPG_Menu =" + xpgMenuDone);
			}

			@Override
			public void onDataChangeFailed(LoaderException errorException) {
				handleLoaderError(errorException, true); // Menu TreeAPI 실패할 경우 재 시작
			}
		};
		menuModel.requestMenuTree(switchMaltTenth);
	}
	
	private void goPOP() {
		LogWriter.i(tag, "goPOP() start!!!");
		goBannerCombine();
	}
	
	private void goBannerCombine() {
		LogWriter.i(tag, "goBannerCombine() start!!!");
		
		DataLoader<ResponseNSPOP_013> switchMaltEleven = new DataLoader<ResponseNSPOP_013>() {
			@Override
			public void onDataChanged(ResponseNSPOP_013 data) {
				// popDone is set on both outcomes before the isDestroyed check. A failure is
				// reported without restart.
				popDone = true;
				LogWriter.d(tag, "mPOP_COMBINE = " + popDone);

				if(isDestroyed())
					return ;

				processPOPBannerCombine(data);
			}

			@Override
			public void onDataChangeFailed(LoaderException errorException) {
				popDone = true;
				if(isDestroyed())
					return ;
				handleLoaderError(errorException, false); // 배너콤바인 API 실패하였으나, 재시작하지 않도록 조치
			}
		};

		bannerModel.getComBannerList(switchMaltEleven);
	}
	
	private void goCastInfo() {
		LogWriter.i(tag, "goCastInfo() start!!!");
		
		DataLoader<ResponseNSESS_155> switchMaltTwelfth = new DataLoader<ResponseNSESS_155>() {
			@Override
			public void onDataChanged(ResponseNSESS_155 data) {
				if(isDestroyed())
					return ;

				// Both outcomes set castDone unless the activity is already destroyed. On success
				// the converted cast info is stored on the application.
				castDone = true;
				LogWriter.d(tag, "mESS_CAST" + castDone);
				Btvmobile.setMTVCheckCastInfo(MTVUtils.convertCastInfoFromResponseEss155(data));
			}

			@Override
			public void onDataChangeFailed(LoaderException errorException) {
				if(isDestroyed())
					return ;
				castDone = true;
				LogWriter.d(tag, "mESS_CAST" + castDone);
			}
		};
		
		castModel.getUserCastInfo(switchMaltTwelfth);
	}
	
	/**
	 * Base-class hooks stay empty; all setup runs from onCreate through triggerStart.
	 */
	@Override
	protected void initViews() {
		// do nothing
	}
	
	@Override
	protected void setListeners() {
		// do nothing
	}
	
	@Override
	protected String getScreenName() {
		return null;
	}
	
	@Override
	protected void requestData() {
		// do nothing
	}
	
	@Override
	protected void releaseData() {
		// do nothing
	}

	@Override
	protected int getLayoutId() {
		// Layout used for the IntroBinding views this class casts binding to.
		return R.layout.intro;
	}

	private void triggerStart() {
		LogWriter.d(tag, "triggerStart()");
		// Fields read by every later stage are assigned here first.
		app = Btvmobile.getInstance();
		appContext = getApplicationContext();
		hostActivity = this;
		requiredPermissions = new String[0];
		boolean requestPermission = false;
		// On API 23 and above, READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE are checked. Any
		// missing one goes through the permission dialog and onRequestPermissionsResult, which
		// repeats the start steps below. Example: with only storage missing, requiredPermissions
		// holds WRITE_EXTERNAL_STORAGE alone and the dialog is shown.
		if (Build.VERSION.SDK_INT >= 23) {
			ArrayList<String> list = new ArrayList<String>();
			if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				list.add(Manifest.permission.READ_PHONE_STATE);
			}
			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}
			requiredPermissions = new String[list.size()];
			requiredPermissions = list.toArray(requiredPermissions);
			requestPermission = requiredPermissions.length != 0;
		}

		if (requestPermission) {
			showPermissionDialog(true);
		} else {
			// The pairing SDK and DRM start before the offline check, so they run in both modes.
			startZeroConfSdk();
			DrmInitializer.initialization(appContext);
			
			// Offline mode skips checkFlow, so the downloader is set up here for the download box.
			if (checkOfflineMode()) {
				// 오프라인 모드인경우 downloader 초기화 필요
				Btvmobile.initDownloadManager();
			}

			if (Btvmobile.getInstance().getIsOfflineMode()) {
				showOfflinePopup();
	        } else {
				startIntro();
				initIntroScreen();
			}
		}
	}

	private void startZeroConfSdk() {
		LogWriter.d(tag, "startZeroConfSdk()");
		SKBPairingSdk mSdk = new SKBPairingSdk(this);

		Environment2 environment = Environment2.PROD;
		int url = TracerImpl.getInstance(getApplicationContext()).getCurrentServer();
		// Tracer server 1 or 2 selects the DEV environment and any other value PROD. Debug output
		// follows the tracer's logable flag.
		if (url == 1) {
			environment = Environment2.DEV;
		} else if (url == 2) {
			environment = Environment2.DEV;
		}
		mSdk.setEnvironment(environment);
		mSdk.setDebug(TracerImpl.getInstance(appContext).getIsLogable());
		mSdk.start("YOUR_ZEROCONF_APP_ID", "YOUR_ZEROCONF_APP_SECRET");
	}
	
	private void showPermissionDialog(boolean initial) {
		// initial is passed as the dialog option. It is true on the first showing and false after
		// a refusal.
		DialogBuilder.makeDialog(new DefaultDialogOptions(this, 1011)
				.setOption(initial).setClickListener(permissionDialogListener).setClickCloseListener(closeDialogListener)).show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == permissionRequestCode) {
			// An empty result, which the platform gives when the request is interrupted, returns
			// without acting.
			if (grantResults.length == 0) return;
			boolean allGranted = true;
			// Every permission must be granted. A single refusal shows a toast and the dialog
			// again, so the start cannot go on until all are granted or the dialog is closed.
			for (int i = 0; i < grantResults.length; i++) {
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					allGranted = false;
					break;
				}
			}
			MTVUtils.printTrace("permissions granted : " + allGranted);
			if (allGranted) {
				startZeroConfSdk();
				DrmInitializer.initialization(appContext);
				if (checkOfflineMode()) {
					// 오프라인 모드인경우 downloader 초기화 필요
					Btvmobile.initDownloadManager();
				}

				if (Btvmobile.getInstance().getIsOfflineMode()) {
					showOfflinePopup();
				} else {
					startIntro();
					initIntroScreen();
				}
			} else {
				MTVUtils.showToastForRuntimePermission(this, getString(R.string.runtime_permission_not_granted));
				showPermissionDialog(false);
			}
		}
	}

	private void sendMwsMessage(int what, Object obj) {
		// Sends the message to mwsHandler, with the login info in obj as that handler requires.
		if (mwsHandler != null) {
			Message msg = mwsHandler.obtainMessage();
			msg.what = what;
			msg.obj = obj;
			mwsHandler.sendMessage(msg);
		}
	}

	private HomeContentItem convertBanner(Object data) {
		HomeContentItem bannerInfo = new HomeContentItem();
		// A null input returns null, and so does an object of any other type.
		// processPOPBannerCombine skips these items.
		if (data == null) return null;
		if (data instanceof ResponseNSPOP_013.BigBanners) {
			ResponseNSPOP_013.BigBanners tempData = (ResponseNSPOP_013.BigBanners) data;
			bannerInfo.contentNo = tempData.banner_no;
			bannerInfo.contentImage = tempData.banner_image;
			// content_type 이 없으면 "0" 으로 처리
			String contentTypeCode = tempData.content_type != null ? tempData.content_type : "0";
			bannerInfo.contentType = BtvCodeEnums.LinkTargetType.m_oCodeEnumMap.find(contentTypeCode);

			// For VOD_MENU the location is split on "|" into up to three parts. Example: "A|B"
			// gives contentLocation A, subContentLocation B and thirdContentLocation null.
			// String.split drops trailing empty parts, so "A||" yields only A. Other types keep
			// the raw location.
			if(bannerInfo.contentType == BtvCodeEnums.LinkTargetType.VOD_MENU){
				if(tempData.content_location == null){
					bannerInfo.contentLocation = null;
					bannerInfo.subContentLocation = null;
					bannerInfo.thirdContentLocation = null;
				}else {
					String [] token = tempData.content_location.split("\\|");
					if (token.length > 0) {
						bannerInfo.contentLocation = token[0];
					}else{
						bannerInfo.contentLocation = null;
					}
					if (token.length > 1) {
						bannerInfo.subContentLocation = token[1];
					}else{
						bannerInfo.subContentLocation = null;
					}
					if (token.length > 2) {
						bannerInfo.thirdContentLocation = token[2];
					}else{
						bannerInfo.thirdContentLocation = null;
					}
				}
			}else {
				bannerInfo.contentLocation = tempData.content_location;
			}
			// Service menu and banner type are looked up only when present; otherwise they keep
			// HomeContentItem's defaults.
			if (tempData.service_menu != null) {
				bannerInfo.eServiceMenuType = BtvCodeEnums.MenuType.m_oCodeEnumMap.find(tempData.service_menu);
			}

			if (tempData.banner_type != null) {
				bannerInfo.bannerType = BtvCodeEnums.MenuType.m_oCodeEnumMap.find(tempData.banner_type);
			}

		}
		else if(data instanceof ResponseNSPOP_013.SmallBanners){
			// Handled exactly like the big banner case above.
			ResponseNSPOP_013.SmallBanners tempData = (ResponseNSPOP_013.SmallBanners) data;

			bannerInfo.contentNo = tempData.banner_no;
			bannerInfo.contentImage = tempData.banner_image;
			String contentTypeCode = tempData.content_type != null ? tempData.content_type : "0";

			bannerInfo.contentType = BtvCodeEnums.LinkTargetType.m_oCodeEnumMap.find(contentTypeCode);

			if(bannerInfo.contentType == BtvCodeEnums.LinkTargetType.VOD_MENU){
				if(tempData.content_location == null){
					bannerInfo.contentLocation = null;
					bannerInfo.subContentLocation = null;
					bannerInfo.thirdContentLocation = null;
				}else {
					String [] token = tempData.content_location.split("\\|");
					if (token.length > 0) {
						bannerInfo.contentLocation = token[0];
					}else{
						bannerInfo.contentLocation = null;
					}
					if (token.length > 1) {
						bannerInfo.subContentLocation = token[1];
					}else{
						bannerInfo.subContentLocation = null;
					}
					if (token.length > 2) {
						bannerInfo.thirdContentLocation = token[2];
					}else{
						bannerInfo.thirdContentLocation = null;
					}
				}
			}else {
				bannerInfo.contentLocation = tempData.content_location;
			}

			if (tempData.service_menu != null) {
				bannerInfo.eServiceMenuType = BtvCodeEnums.MenuType.m_oCodeEnumMap.find(tempData.service_menu);
			}
			if (tempData.banner_type != null) {
				bannerInfo.bannerType = BtvCodeEnums.MenuType.m_oCodeEnumMap.find(tempData.banner_type);
			}
		}
		else return null;
		return bannerInfo;
	}

	private boolean needWaitEpgResponse() {
		Intent intent = getIntent();
		boolean isExtEntry = false;
		// True only when the intent carries the external-entry extra and
		// ExternalEntry.wakeAppFromServiceId finds something in it. A plain launch or a missing
		// intent returns false.
		if (intent != null) {
			isExtEntry = intent.getBooleanExtra("MTV_KEY_BOOL_IS_EXTERNAL_ENTRY", false);
			if (isExtEntry && ExternalEntry.wakeAppFromServiceId(intent) != null) {
				isExtEntry = true;
			} else {
				isExtEntry = false;
			}
		}

		LogWriter.d(tag, "needWaitEpgResponse() " + isExtEntry);
		return isExtEntry;
	}

	/**
	 * 스플래시 이미지 세팅
	 */
	public void drawSplashImage(){
		Bitmap bitmap;

		// Uses the cached bitmap for the current orientation. Without one, the bundled default is
		// shown and the stored version is set to 1, so the next splash info reply with any other
		// version triggers a download. With one, the image is set through the view's message
		// queue.
		if(portrait) {
			bitmap = SplashImageCache.getSplashPImageBitmap();
		}else{
			bitmap = SplashImageCache.getSplashLImageBitmap();
		}

		LogWriter.d(tag, "splash get bitmap ="+bitmap);
		if(bitmap == null){
			if(portrait) {
				((IntroBinding)binding).ivPortrait.setImageResource(R.drawable.img_splash_00_default);
			}else{
				((IntroBinding)binding).ivLandscape.setImageResource(R.drawable.img_splash_landscape_default);
			}
			// 저장 image 가 없고 default image 가 사용되므로 저장 버전 reset
			MTVUtils.setSharedPreferences(appContext, "LONG_SPLASH_IMAGE_VERSION", (long)1);
		}else
		{
			Bitmap finalBitmap = bitmap;
			((IntroBinding)binding).ivPortrait.post(new Runnable() {
				@Override
				public void run() {
					if (portrait) {
						((IntroBinding) binding).ivPortrait.setImageBitmap(finalBitmap);
					}else{
						((IntroBinding) binding).ivLandscape.setImageBitmap(finalBitmap);
					}

				}
			});
		}
	}

	/**
	 * When the server version differs from the stored one, old images are deleted and every
	 * portrait image is saved under its index. The first landscape image is then saved under the
	 * next index. Example: three portrait images are saved as 0, 1 and 2, and the landscape as 3;
	 * with an empty portrait list the landscape gets 1. This listener does not write
	 * LONG_SPLASH_IMAGE_VERSION itself. A non-numeric version or a failed request redraws the
	 * splash from cache.
	 */
	private final DataLoader<ResponseNSMXPG_118> splashListener = new DataLoader<ResponseNSMXPG_118>() {
		@Override
		public void onDataChanged(ResponseNSMXPG_118 result) {
			try {
				long preImageVersion = (long) MTVUtils.getSharedPreferences(appContext, "LONG_SPLASH_IMAGE_VERSION");
				long currentImageVersion = Long.parseLong(result.version);
				LogWriter.d(tag, "splash image PreVersion ="+preImageVersion);
				LogWriter.d(tag, "splash image currentImageVersion ="+currentImageVersion);
				if (preImageVersion != currentImageVersion) {
					CommonResourceDataManager.getInstance().deleteSplashImage();
					int i = 0;
					for (int index = 0; index < result.splashImagesPortrait.size(); index++) {
						LogWriter.d(tag, "splash image data ="+result.splashImagesPortrait.get(index).imgUrl.toString());
						CommonResourceDataManager.getInstance().saveSplashFiles(
								result.splashImagesPortrait.get(index).imgUrl,
								result.version, String.valueOf(index), "port");
						i = index;
					}
					// 가로 이미지는 마지막 세로 이미지 다음 번호로 저장
					if(result.splashImagesLandscape != null && result.splashImagesLandscape.size() > 0) {
						i++;
						CommonResourceDataManager.getInstance().saveSplashFiles(
								result.splashImagesLandscape.get(0).imgUrl,
								result.version, String.valueOf(i), "land");
					}
				}
			}catch (NumberFormatException e)
			{
				drawSplashImage();
				e.printStackTrace();
			}
		}

		@Override
		public void onDataChangeFailed(LoaderException errorException) {
			drawSplashImage();
		}
	};

	/**
	 * splash image 정보 요청
	 */
	public void loadSplashImages(){

		// A DisplayUtils.getDensityDpi value below 3 sends 6, otherwise 5, so the initial 3 is
		// always replaced. The stored version is sent along with the request.
		int density = 3;
		long preImageVersion = (long) MTVUtils.getSharedPreferences(appContext, "LONG_SPLASH_IMAGE_VERSION");

		if(DisplayUtils.getDensityDpi(getApplicationContext()) < 3){
			density = 6;
		}else{
			density = 5;
		}
		LogWriter.d(tag, "density ="+density);
		CommonResourceDataManager.getInstance().loadSplashImageInfo(splashListener, density, preImageVersion);
	}

}
