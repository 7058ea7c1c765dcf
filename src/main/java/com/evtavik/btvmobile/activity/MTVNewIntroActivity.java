package com.evtavik.btvmobile.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.ServerConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.entry.ExternalEntry;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.retrofit.model.manager.NotyManager;
import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.loader.LoaderException;
import com.evtavik.btvmobile.retrofit.model.network.response.NSESS.ResponseNSESS_177;
import com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG.ResponseNSMXPG_021;
import com.evtavik.btvmobile.server.request.AuthRequestWorker;
import com.evtavik.btvmobile.server.request.StbQueryParam;
import com.evtavik.btvmobile.server.request.BookmarkRequestManager;
import com.evtavik.btvmobile.server.request.NpsRequestWorker;
import com.evtavik.btvmobile.comment.WatchThread;
import com.evtavik.btvmobile.server.request.BannerRequestWorker;
import com.evtavik.btvmobile.comment.CommonRequestParams;
import com.evtavik.btvmobile.server.request.VersionCheckParam;
import com.evtavik.btvmobile.server.request.LoginParam;
import com.evtavik.btvmobile.server.manager.MyBrandListManager;
import com.evtavik.btvmobile.server.request.EpgManagerThread;
import com.evtavik.btvmobile.server.request.EpgRequest;
import com.evtavik.btvmobile.server.request.BannerRequestParam;
import com.evtavik.btvmobile.server.request.BookmarkListRequest;
import com.evtavik.btvmobile.server.nps.StbInfo;
import com.evtavik.btvmobile.server.nps.UpdateInfo;
import com.evtavik.btvmobile.server.nps.PairingInfo;
import com.evtavik.btvmobile.server.nps.NpsResult;
import com.evtavik.btvmobile.server.epg.ChannelImageInfo;
import com.evtavik.btvmobile.server.epg.ChannelInfo;
import com.evtavik.btvmobile.server.epg.GenreInfo;
import com.evtavik.btvmobile.server.epg.EpgInfo;
import com.evtavik.btvmobile.server.epg.BlackoutInfo;
import com.evtavik.btvmobile.server.ess.GcmResult;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.g.member.CastCheckInfo;
import com.evtavik.btvmobile.membership.OtpInfo;
import com.evtavik.btvmobile.server.pop.CombineBannerInfo;
import com.evtavik.btvmobile.server.model.MenuInfoResponse;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.browser.WebViewESS;
import com.evtavik.btvmobile.ui.download.DownloadBoxActivity;
import com.evtavik.btvmobile.ui.home.util.BooleanUtils;
import com.evtavik.btvmobile.ui.main.MainActivity;
import com.evtavik.btvmobile.ui.media.MediaActivity;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.ChannelReserver;
import com.evtavik.btvmobile.util.StoreUpdater;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.ErrorLogger;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.tracer.Tracer;
import com.evtavik.btvmobile.ui.home.sports.contentinfo.ReservationManager;
import com.evtavik.btvmobile.server.retrofit.model.manager.HomeSectionLoader;
import com.evtavik.btvmobile.ui.player.core.MusicPlayer;
import com.evtavik.btvmobile.ui.player.accesory.AccessoryManager;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.downloader.storage.StorageUtil;
import com.evtavik.btvmobile.push.gcm.setting.GcmPushSetting;
import com.evtavik.btvmobile.zeta2.push.aom.utils.AomRegistrationManager;

import java.util.ArrayList;

public class MTVNewIntroActivity extends BaseActivity {
    private final String simpleName = getClass().getSimpleName();
	private ImageView loadingImagePortrait;
	private ImageView loadingImageLandscape;
	
	private AnimationDrawable loadingAnimation;
	/**
	 * Popup and activity request codes (1001-1007) are kept apart from uiHandler message codes
	 * (2001-2006).
	 */
	private static final int requestOffline = 1001;
	private static final int requestUpdate = 1002;
	private static final int requestMandatoryUpdate = 1003;
	private static final int requestEmergency = 1004;
	private static final int requestErrorDialog = 1005;
	private static final int requestErrorSevere = 1006;
	private static final int requestGuide = 1007;

	private static final int msgFinish = 2001;
	private static final int msgGoServer = 2002;
	private static final int msgGoSetting = 2003;
	private static final int msgGoDone = 2004;
	private static final int msgShowError = 2005;
	private static final int msgShowErrorDev = 2006;
	
	private static final int requestPermissionCode = 3000;
	
	private final int typeWebView = 9;
	private final int requestLoginCode = 15;
	
	private String updateUrl = null;
	private String changeIdUrl = null;
	/**
	 * Polling thread started by startBackgroundSetup. Ends when every reply has arrived or
	 * stopRequested is set.
	 */
	Thread workerThread = null;
	private boolean stopRequested = false;

	private String tag = "IntroActivity";
	
	/**  어플리케이션 클래스 **/
	private Btvmobile app = null;
	
	/** application context **/
	private Context appContext = null;
	
	/** activity context **/
	private Activity activity = null;
	
	private LinearLayout landscapeLayout = null;
	private LinearLayout portraitLayout = null;
	
	/** 강제 업데이트 여부 **/
	private boolean forceUpdate = false;
    /**
     * Set by the first error popup; later error messages are ignored.
     */
    private boolean errorShown = false;
	/** ess authentication **/
	private boolean essAuthDone = false;
	/** otp **/
	private boolean otpDone = false;
	/** 채널리스트 및 EPG정보 **/
	private boolean epgDone = false;
	/** 채널장르리스트 **/
	private boolean genreDone = false;
	
	/**
	 * These flags mark that a reply arrived, success or failure. The worker thread waits on them.
	 */
	private boolean essAuthStarted = false;
	private boolean otpStarted = false;
    private boolean epgAllDone = false;
    private boolean blackoutDone = false;
    private boolean subMenuDone = false;
    private boolean channelImageDone = false;
    private boolean xpgMenuDone = false;
    private boolean bannerDone = false;
    private boolean npsDone = false;
    private boolean meTvLiveDone = false;
    private boolean meTvVodDone = false;
    private boolean castDone = false;
    private boolean gcmDone = false;
	
	/**
	 * TV start mode needs both flags; they are read from preferences in initIntro.
	 */
	private boolean startModeExist = false;
	private boolean startModeTv 	= false;
	
	private boolean airplaneMode  	= false;
	private boolean networkConnected	= false;

	private boolean portraitMode 	= true;
		
	private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) {
                return false;
            }

            // A result with a null payload is dropped before dispatch, so the matching process*
            // method does not run and its flag is not set.
            if (msg.obj == null) {
                return false;
            }

            // Results that arrive after the activity is destroyed are ignored. releaseResources
            // also clears messages that are still queued.
            if (isDestroyed()) {
                return false;
            }

            switch (msg.what) {
                // Message 9 comes from processLogin through sendToHandler. It opens the ID-change
                // web page and returns through requestLoginCode.
                case 9:
                    Intent intent = new Intent(MTVNewIntroActivity.this, WebViewESS.class);
                    intent.putExtra("TYPE", typeWebView);
                    intent.putExtra("URL", changeIdUrl);
                    intent.putExtra("ACTIVITY", "MTVNewIntroActivity");
                    intent.putExtra("FACKID", MTVUtils.getUserName(appContext));
                    startActivityForResult(intent, requestLoginCode);
                    break;

                case 13201:
                case 13202:
                case 13203:
                    processEpgBlackout(msg.what, msg.obj);
                    break;

                case 13207:
                case 13208:
                case 13209:
                    processEpgSubMenu(msg.what, msg.obj);
                    break;

                case 13204:
                case 13205:
                case 13206:
                    processEpgChannelImage(msg.what, msg.obj);
                    break;

                case 13210:
                case 13211:
                case 13212:
                case 13231:
                case 13232:
                case 13233:
                    processEpgAllChannels(msg.what, msg.obj);
                    break;

                case 15201:
                case 15202:
                case 15203:
                    processOtp(msg.what, msg.obj);
                    break;

                case 14210:
                case 14211:
                case 14212:
                    processAuthentication(msg.what, msg.obj);
                    break;

                case 14213:
                case 14214:
                case 14215:
                    processLogin(msg.what, msg.obj);
                    break;

                case 21201:
                case 21202:
                case 21203:
                    processVersionCheck(msg.what, msg.obj);
                    break;

                case 10204:
                case 10205:
                case 10206:
                    processXpgMenu(msg.what, msg.obj);
                    break;

                case 17237:
                case 17238:
                case 17239:
                    processPopBanner(msg.what, msg.obj);
                    break;

                case 11201:
                case 11202:
                case 11203:
                    processMeTvLive(msg.what, msg.obj);
                    break;

                case 11210:
                case 11211:
                case 11212:
                    processMeTvVod(msg.what, msg.obj);
                    break;

                case 21204:
                case 21205:
                case 21206:
                    processNpsServerInfo(msg.what, msg.obj);
                    break;

                case 21207:
                case 21208:
                case 21209:
                    processNpsLogin(msg.what, msg.obj);
                    break;

                case 21210:
                case 21211:
                case 21212:
                    processNpsStbQuery(msg.what, msg.obj);
                    break;

                case 14252:
                case 14253:
                case 14254:
                    processCastInfo2(msg.what, msg.obj);
                    break;

                case 14231:
                case 14232:
                case 14233:
                    processGcmState(msg.what, msg.obj);
                    break;

                default:
                    break;
            }

            // Returning false lets Handler.handleMessage run too; every message is handled in this
            // callback.
            return false;
        }
	});
	
	private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null || isDestroyed()) {
                return false;
            }

            switch (msg.what) {
                case msgFinish:
                    AppLogger.logging4End(getApplicationContext());

                    // A running MainActivity is told to finish as well, so the app closes
                    // completely.
                    if (Btvmobile.isExist(MainActivity.class.getSimpleName())) {
                        MTVUtils.sendBroadcastForFinish(MTVNewIntroActivity.this, MainActivity.class.getSimpleName());
                    }

                    finish();
                    break;

                case msgGoServer:
                    runServerSetup();
                    break;

                case msgGoSetting:
                    startBackgroundSetup();
                    break;

                case msgGoDone:
                    proceedIfReady();
                    break;

                case msgShowError:
                    // errorShown lets only the first failure show a popup. Later failures are
                    // dropped, and the popup's result (requestErrorSevere or requestErrorDialog)
                    // finishes the activity.
                    if (!errorShown) {
                        errorShown = true;
                        PopupHelper.with(activity).ERROR_SEV((String) msg.obj, requestErrorSevere);
                    }
                    break;

                case msgShowErrorDev:
                    if (!errorShown) {
                        errorShown = true;
                        // obj is unboxed to int, so this message needs an Integer payload. arg1
                        // carries the result code that triggered it.
                        PopupHelper.with(activity).ERROR_DEV((int) msg.obj, requestErrorDialog, msg.arg1);
                    }
                    break;

                default:
                    break;
            }

            return false;
        }
	});

    /**
     * activity를 초기화한다.
     */
    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling any popup closes the intro.
        uiHandler.sendEmptyMessage(msgFinish);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (ExternalEntry.isExternalEntry(intent)) {
            ExternalEntry.checkExternalEntry(this, intent);
        }
    }

    @Override
    protected int getLayoutResId() {
        super.getLayoutResId();
        return R.layout.intro;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The NotyManager and HomeSectionLoader singletons are created here if missing, because
        // later steps call getInstance() without a context.
        super.onCreate(savedInstanceState);
        MTVUtils.print("BaseDefault", "MTVIntroActivity onCreate isForceStoped : " + isForceStoped());
        if (NotyManager.getInstance() == null) {
            NotyManager.getInstance(this);
        }

        if (HomeSectionLoader.getInstance() == null) {
            HomeSectionLoader.getInstance(this);
        }

        initIntro();

        Btvmobile.getInstance().regActLifecycleCallbacks();
    }

    /**
     * startUp 명령 시작
     */
    @Override
    protected void onReady() {
        super.onReady();
        // Startup begins with the permission check; server work starts only once permissions are
        // granted.
        triggerStart();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Orientation is decided only when online. TV mode needs both start-mode flags. The flags
        // are read in initIntro, which runs in onCreate before onStart.
        if (!Btvmobile.getInstance().getIsOfflineMode()) {
            if (startModeExist && startModeTv) {
                portraitMode = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                MTVUtils.setSharedPreferences(appContext, "BOOLEAN_TV_MODE_HIPASS", true);
            } else {
                portraitMode = true;
                MTVUtils.setSharedPreferences(appContext, "BOOLEAN_TV_MODE_HIPASS", false);
            }
        }

        // Must run after portraitMode is settled so the animation belongs to the visible layout.
        applyAnimationTarget();
        startAnimation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        releaseResources();
    }

    private void releaseResources() {
        // Queued messages are removed first so no late worker result or msgGoDone runs against a
        // finished activity. stopRequested is set before the interrupt so the polling loop leaves
        // without posting msgGoDone.
        uiHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        
        if (workerThread != null && workerThread.isAlive()) {
            stopRequested = true;
            workerThread.interrupt();
            workerThread = null;
        }
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // MAKE
    //
    // ////////////////////////////////////////////////////////////////////////////////////////////////
    private void initIntro() {
        hideToolbar();
        app = Btvmobile.getInstance();
        appContext = getApplicationContext();
        activity = this;
        AccessoryManager.initialization(appContext);

        // layout
        portraitLayout = (LinearLayout) findViewById(R.id.intro_portrait);
        landscapeLayout = (LinearLayout) findViewById(R.id.intro_landscape);
        loadingImagePortrait = (ImageView) findViewById(R.id.loading_ani_portrait);
        loadingImageLandscape = (ImageView) findViewById(R.id.loading_ani_landscape);

        // Must run before the login flag is reset below, because the migration keeps legacy values
        // only while getIsLogin is true.
        migrateUserPrefs();

        Btvmobile.isFHDSupported();
        Btvmobile.isUHDSupported();

        MTVUtils.setSharedPreferences(this, "INTEGER_APP_PID", android.os.Process.myPid());
        MTVUtils.checkInstalledApplication(this, "com.nate.ltereporting");

        checkNetwork();

        // The stored values are cast to Boolean and unboxed, so these keys must map to a non-null
        // Boolean.
        startModeExist = (Boolean) MTVUtils.getSharedPreferences(appContext, "BOOLEAN_START_MODE_EXIST");
        startModeTv	= (Boolean) MTVUtils.getSharedPreferences(appContext, "BOOLEAN_START_MODE_TV");
        
        // Online start resets the login flag so login is redone. Offline keeps the earlier state,
        // which the offline download path reads through getIsLogin.
        if (!airplaneMode && networkConnected) {
        	Btvmobile.setIsLogin(false);
        }
        
        //항상 PortraitLayout을 그려 준다.
        portraitLayout.setVisibility(View.VISIBLE);

        String whoUri = AppLogger.whoURI(getIntent());
        AppLogger.logging4Begin(getApplicationContext(), whoUri);
        AppLogger.initSessionId();
    }

    /**
     * Returns true when offline, meaning airplane mode is on or there is no connection. It also
     * stores the offline flag that onStart and triggerStart read.
     */
    private boolean checkNetwork() {
        airplaneMode = MTVUtils.getAirplaneModeState(appContext);
        networkConnected = MTVUtils.checkNetworkConnection(appContext);

        boolean retVal = false;
        if (airplaneMode || !networkConnected) {
            retVal = true;
            Btvmobile.getInstance().setIsOfflineMode(true);
        } else {
            Btvmobile.getInstance().setIsOfflineMode(false);
        }

        return retVal;
    }

    private void showOfflinePopup() {
        // Airplane mode takes precedence over the no-network message. If both are fine, no popup
        // is shown.
        if (airplaneMode) {
            PopupHelper.with(this).OKCANCEL_OFFLINE(getString(R.string.offline_mode_noti), getString(R.string.offline_mode_my_download), getString(R.string.offline_mode_close), requestOffline);
        } else if (!networkConnected){
            PopupHelper.with(this).OKCANCEL_OFFLINE(getString(R.string.offline_mode_noti_check_network), getString(R.string.offline_mode_my_download), getString(R.string.offline_mode_close), requestOffline);
        }
    }
	
	/**
	 * Moves the legacy password and ID keys into the memo and user-name stores. The values are
	 * kept only when the login flag is set, otherwise they are cleared. The legacy keys are
	 * removed either way, so this acts only once.
	 */
	private void migrateUserPrefs() {
        // UserPW가 있을 경우 STRING_USER_MEMO로 바꿔 준다.
        if (MTVUtils.containSharedPreferences(appContext, "STRING_USER_PW")) {

            if (Btvmobile.getIsLogin()) {
                MTVUtils.setUserMemo(appContext, "STRING_USER_MEMO", (String) MTVUtils.getSharedPreferences(appContext, "STRING_USER_PW"));
            } else {
                MTVUtils.setUserMemo(appContext, "STRING_USER_MEMO", null);
            }

            MTVUtils.removeSharedPreferences(appContext, "STRING_USER_PW");
        }

        // UserID 등록.
        if (MTVUtils.containSharedPreferences(appContext, "STRING_USER_ID")) {
            if (Btvmobile.getIsLogin()) {
                MTVUtils.setUserName(appContext, (String) MTVUtils.getSharedPreferences(appContext, "STRING_USER_ID"));
            } else {
                MTVUtils.setUserName(appContext, null);
            }
            MTVUtils.removeSharedPreferences(appContext, "STRING_USER_ID");
        }
    }

    /**
     * landscape로 바뀌면 landscape layout을 보여 준다.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only the switch to landscape is handled; returning to portrait leaves the landscape
        // layout showing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            portraitLayout.setVisibility(View.GONE);
            landscapeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The image background must be an AnimationDrawable, or the cast throws. If the view is
     * missing, loadingAnimation keeps its earlier value.
     */
    private void applyAnimationTarget() {
        if (portraitMode) {
            if (loadingImagePortrait != null) {
                loadingAnimation = (AnimationDrawable) loadingImagePortrait.getBackground();
            }
        } else {
            if (loadingImageLandscape != null) {
                loadingAnimation = (AnimationDrawable) loadingImageLandscape.getBackground();
            }
        }
    }

    /**
     * animation draw
     */
    private void startAnimation() {
        if (loadingAnimation != null) {
            loadingAnimation.start();
        }
    }

    private void stopAnimation() {
        if (loadingAnimation != null){
            loadingAnimation.stop();
        }
    }
    
    private void sendErrorMessage(String message) {
        Message msg = uiHandler.obtainMessage();
        msg.what = msgShowError;
        msg.obj = message;
        uiHandler.sendMessage(msg);
    }
    
    private void sendErrorCodeMessage(Object obj, int code) {
        Message msg = uiHandler.obtainMessage();
        msg.what = msgShowErrorDev;
        msg.obj = obj;
        msg.arg1 = code;
        uiHandler.sendMessage(msg);
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // RECEIVE
    //
    // ////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * popup, activity의 result
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case requestLoginCode:
                // On success this follows the same path as processLogin's normal success: OTP,
                // auto-login log, then team notification settings.
                if (resultCode == Activity.RESULT_OK) { // SUCCESS
                    requestOtp();                    
                    AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.LOGIN_AUTO);
                    requestMyTeamNoty();
                } else {
                    // This result code closes the whole app when the APPCLOSE extra equals
                    // "closeyes" (case-insensitive). finish() runs before the process is killed.
                    if (resultCode == 14272) {
                        if (data.getStringExtra("APPCLOSE").equalsIgnoreCase("closeyes")) {
                            moveTaskToBack(true);
                            finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    } else { // CANCEL
                        if (isLoading()) {
                            stopLoading();
                        }

                        // On cancel with auto-login off, the stored login state is cleared and the
                        // intro finishes. With auto-login on, startup continues as if the login
                        // had succeeded.
                        boolean ischeckAuto = (Boolean) MTVUtils.getSharedPreferences(this, "BOOLEAN_LOGIN_SAVE_AUTO");

                        if (!ischeckAuto) {// 자동 로그인 사용 아니면.
                            Btvmobile.setIsAdult(false);
                            Btvmobile.setIsLogin(false);
                            Btvmobile.setESSLoginInfo(null);

                            MTVUtils.setSharedPreferences(this, "BOOLEAN_LOGIN_SAVE_AUTO", false);
                            MTVUtils.setUserMemo(this, "STRING_USER_MEMO", null);

                            finish();
                        } else {
                            requestOtp();
                            AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.LOGIN_AUTO);
                            requestMyTeamNoty();
                        }
                    }
                }
                break;
                
            case requestOffline:
                if (resultCode == Activity.RESULT_OK) {
                    // The music player's client ID comes from the ESS login info. A fixed ID is
                    // used when the login flag is set but no info is stored.
                    if (Btvmobile.getIsLogin()) {
                        LoginInfo loginInfo = Btvmobile.getESSLoginInfo();
                        if (loginInfo == null) {
                            // 비정상 상황
                            MusicPlayer.setClientID("BTVMOBILE");
                        } else {
                            MusicPlayer.setClientID(loginInfo.mobileUserNumber);
                        }
                    }
                    
					Intent Intent = new Intent(this, DownloadBoxActivity.class);
					Intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					Intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(Intent);
                    uiHandler.sendEmptyMessage(msgFinish);
                } else {
                    uiHandler.sendEmptyMessage(msgFinish);
                }
                break;
                
            case requestUpdate:
                if (resultCode == Activity.RESULT_OK) {
                	// msgFinish is queued, not handled here, so applyUpdate and the log call still
                	// run before finish() takes place.
                	uiHandler.sendEmptyMessage(msgFinish);
                    applyUpdate();
                    AppLogger.logging(this, BtvCodeEnums.TrackingScreen.PATCH_AGREE, "Y");
                } else {
                    // After a forced update is declined, the mandatory popup follows. Declining
                    // that one finishes the app (requestMandatoryUpdate).
                    if (forceUpdate) {
                        PopupHelper.with(this).OKCANCEL(R.string.popup_intro_update_mandatory, requestMandatoryUpdate);
                    } else {
                        uiHandler.sendEmptyMessage(msgGoServer);
                        AppLogger.logging(this, BtvCodeEnums.TrackingScreen.PATCH_AGREE, "N");
                    }
                }
                break;
                
            case requestMandatoryUpdate:
                if (resultCode == Activity.RESULT_OK) {
                	uiHandler.sendEmptyMessage(msgFinish);
                    applyUpdate();
                } else {
                	uiHandler.sendEmptyMessage(msgFinish);
                }
                break;
                
            case requestEmergency:
            case requestErrorDialog:
            case requestErrorSevere:
            	uiHandler.sendEmptyMessage(msgFinish);
                break;
                
            case requestGuide:
            	// The guide flag is stored whatever result the guide returns, so it shows only
            	// once.
            	MTVUtils.setSharedPreferences(appContext, "BOOLEAN_BEGINNERS_GUIDE", true);
            	goAfterGuide();
                break;
            default:
                break;
        }
    }

    private void processVersionCheck(int what, Object obj) {
        MTVUtils.print("MTVNewIntroActivity", "MTVIntroActivity processVMSCheckVersion");

        switch (what) {
            case 21201:
                // Any successful version check clears the first-run flag, whatever update decision
                // follows.
                MTVUtils.setSharedPreferences(appContext, "BOOLEAN_VIRGIN", false);	// VIRGIN DEFAULT : FALSE
                handleUpdate((UpdateInfo) obj);
                break;

            // A failed version check does not block startup; server setup still goes ahead.
            case 21202:
            case 21203:
                uiHandler.sendEmptyMessage(msgGoServer);
                break;

            default:
                break;
        }
    }

    private void processAuthentication(int what, Object obj) {
        // The *Started, *AllDone and other flags only mean "a reply arrived", so the wait loop
        // ends on failure too. The *Done flags (essAuthDone, otpDone, epgDone, genreDone) are set
        // only on success, and proceedIfReady needs all four.
        essAuthStarted = true;
        essAuthDone = false;
        
        Tracer.i("MTVNewIntroActivity", "processESSAuthentication() start!!! : " + what);
        switch (what) {
            case 14210:
                essAuthDone = true;

                Tracer.i("MTVNewIntroActivity", "checkMDNInfo() start!!!");
                startLoginFlow();
                break;

            case 14211:
                sendErrorMessage(((LoginInfo) obj).result);
                break;

            case 14212:
                sendErrorCodeMessage(obj, what);
            default:
                break;
        }
    }
    
    private void processLogin(int what, Object obj) {
        Tracer.i("MTVNewIntroActivity", "processESSLogin() start!!! : " + what);

        switch (what) {
            case 14213:
                LoginInfo output = (LoginInfo) obj;

                MTVUtils.setSharedPreferences(appContext, "BOOLEAN_NO_FIRST_LOGIN", true);
                Btvmobile.setIsLogin(true);
                Btvmobile.setIsAdult(output.isAdult);
                Btvmobile.setESSLoginInfo(output);
                MTVUtils.setUserName(appContext, output.userId);
                
                //예약된 체널 Setting!!!
                ChannelReserver.getInstances(this).setReserveChannel();
                ReservationManager.getInstance(this).setReserveSportsChannel();

                // A first-time user of this network type is sent to the web view first, which then
                // comes back through requestLoginCode. Everyone else goes straight to OTP.
                if (output.isDNetworkFirstUser) {
                    changeIdUrl = output.changeIdURL;
                    sendToHandler(9, obj);
                } else {
                    requestOtp();
                    AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.LOGIN_AUTO);
                    requestMyTeamNoty();
                }
                break;

            case 14214:
            // A failed login still requests OTP. Since the login flag is not set here, the OTP is
            // requested in preview mode.
            case 14215:
                requestOtp();
                break;

            default:
                break;
        }
    }
    
    private void processOtp(int what, Object obj) {
        otpStarted = true;
        otpDone = false;
        Tracer.i("MTVNewIntroActivity", "processPCSOTP() start!!! : " + what);

        switch (what) {
            case 15201:
                otpDone = true;

                app.setOTPInfoLIVE2((OtpInfo) obj);

                // Only a successful OTP reply starts the background setup, and with it the wait
                // thread. Any path that reaches requestOtp must therefore end in this message
                // before the intro can move on.
                uiHandler.sendEmptyMessage(msgGoSetting);
                break;

            case 15202:
                sendErrorMessage(((OtpInfo) obj).result);
                break;

            case 15203:
                sendErrorCodeMessage(obj, what);
                break;

            default:
                break;
        }
    }
    
    private void processEpgAllChannels(int what, Object obj) {
        epgAllDone = true;
        epgDone = false;
        Tracer.i("MTVNewIntroActivity", "processEPGAllChannel() start!!! : " + what);

        switch (what) {
            case 13210:
            case 13231:
                epgDone = true;
                app.setEPG((EpgInfo) obj);
                ChannelInfo lastInfo = Btvmobile.getCurrentChannelInfo();

                // 성인 채널이면 현재 채널로 쓰지 않는다.
                if (lastInfo != null) {
                    // An adult channel is never kept as the startup channel, so the lookup falls
                    // through to the default service.
                    if (lastInfo.isAdultChannel) {
                        lastInfo = null;
                    }
                }

                if (lastInfo == null) {
                    lastInfo = Btvmobile.searchChannelInfo(((EpgInfo) obj).defaultServiceId);
                }
                // The current channel is chosen in this order: the saved channel unless it is an
                // adult channel, then the EPG's defaultServiceId, then the first channel in the
                // list.
                Btvmobile.setCurrentChannelInfo((lastInfo == null ? ((EpgInfo )obj).channelList.get(0) : lastInfo));
                break;

            case 13211:
            case 13232:
                sendErrorMessage(((EpgInfo) obj).result);
                break;

            case 13212:
            case 13233:
                sendErrorCodeMessage(obj, what);
                break;

            default:
                break;
        }
    }
    
    private void processEpgBlackout(int what, Object obj) {
        blackoutDone = true;
        Tracer.i("MTVNewIntroActivity", "processEPGBlackout() start!!! : " + what);

        switch (what) {
            case 13201:
                app.setBlackoutInfo((BlackoutInfo) obj);
                break;

            default:
                break;
        }
    }

    private void processEpgSubMenu(int what, Object obj) {
        subMenuDone = true;
        genreDone = false;
        Tracer.i("MTVNewIntroActivity", "processEPGSubMenu() start!!! : " + what);

        switch (what) {
            case 13207:
                genreDone = true;
                app.setGenreCodeInfo(((GenreInfo) obj).channelGenreCodeList);
                break;

            case 13208:
                sendErrorMessage(((GenreInfo) obj).result);
                break;

            case 13209:
                sendErrorCodeMessage(obj, what);
                break;

            default:
                break;
        }
    }

    private void processEpgChannelImage(int what, Object obj) {
        channelImageDone = true;
        Tracer.i("MTVNewIntroActivity", "processEPGChannelImage() start!!! : " + what);

        switch (what) {
            case 13204:
                // The stored version is cast to Integer and unboxed, so the key must hold a
                // non-null Integer. It is written only when the value changed.
                if (((Integer) MTVUtils.getSharedPreferences(appContext, "INTEGER_CHANNELIMAGE_VERSION")).intValue() != ((ChannelImageInfo) obj).channelImageVersion) {
                    MTVUtils.setSharedPreferences(appContext, "INTEGER_CHANNELIMAGE_VERSION", ((ChannelImageInfo) obj).channelImageVersion);
                }
                break;

            default:
                break;
        }
    }

    private void processXpgMenu(int what, Object obj) {
        Tracer.i("MTVNewIntroActivity", "processXPGMenu() start!!! : " + what);

        switch (what) {
            case 10204:
                // Only a successful reply sets xpgMenuDone. A failed reply leaves the wait loop
                // running while the error popup goes up.
                xpgMenuDone = true;
                Btvmobile.getInstance().setXPGMenuInfo((MenuInfoResponse) obj);
                break;

            case 10205:
                sendErrorMessage(((MenuInfoResponse) obj).result);
            case 10206:
                sendErrorCodeMessage(obj, what);
            default:
                break;
        }
    }

    private void processMeTvLive(int what, Object obj) {
        Tracer.i("MTVNewIntroActivity", "processMeTVLIVE() start!!! : " + what);
        meTvLiveDone = true;
    }
    
    private void processMeTvVod(int what, Object obj) {
        Tracer.i("MTVNewIntroActivity", "processMeTVVOD() start!!! : " + what);
        meTvVodDone = true;
    }
    
    /**
     * The NPS steps run in a chain: server info, then login, then the STB query. Any failure
     * clears the pairing info and marks npsDone. The STB query reply marks npsDone whether it
     * succeeds or fails.
     */
    private void processNpsServerInfo(int what, Object obj) {
        Tracer.i("MTVNewIntroActivity", "processNPSGetServerInfo() start!!! : " + what);

        switch (what) {
            case 21204:
                // A reply counts as success only with a non-null NpsResult whose resultCode is 0.
                if (obj != null && ((NpsResult) obj).resultCode == 0) {
                    requestNpsLogin();
                } else {
                    Btvmobile.setPairingInfo((PairingInfo) null);
                    npsDone = true;
                }
                break;

            case 21205:
            case 21206:
                Btvmobile.setPairingInfo((PairingInfo) null);
                npsDone = true;
                break;

            default:
                break;
        }
    }
    
    private void processNpsLogin(int what, Object obj) {
        Tracer.i("MTVNewIntroActivity", "processNPSExecuteLogin() start!!! : " + what);

        switch (what) {
            case 21207:
                Btvmobile.setPairingInfo((PairingInfo) obj);
                requestNpsStbQuery();
                break;

            case 21208:
            case 21209:
                Btvmobile.setPairingInfo((PairingInfo) null);
                npsDone = true;
                break;

            default:
                break;
        }
    }
    
    private void processNpsStbQuery(int what, Object obj) {
        Tracer.i("MTVNewIntroActivity", "processNPSExecuteSTBQuery() start!!! : " + what);
        npsDone = true;

        switch (what) {
            case 21210:
                Btvmobile.setSTBInfo((StbInfo) obj);
                break;

            default:
                break;
        }
    }

    private void processCastInfo2(int what, Object obj) {
        Tracer.i("MTVNewIntroActivity", "processCastInfo() start!!! : " + what);

        castDone = true;
        switch (what) {
            case 14252:
                // 성공
                Btvmobile.setMTVCheckCastInfo((CastCheckInfo) obj);
                break;

            default:
                break;
        }
    }
    
    private void processPopBanner(int what, Object obj) {
        Tracer.i("MTVNewIntroActivity", "processPOPBannerCombine() start!!! : " + what);
        bannerDone = true;

        switch (what) {
            case 17237:
                app.setCombineBannerInfo((CombineBannerInfo) obj);
                break;

            default:
                break;
        }
    }
    
    /**
     * @param info
     */
    private void handleUpdate(UpdateInfo info) {
        MTVUtils.print("MTVNewIntroActivity", "MTVIntroActivity updateLogic");
        Tracer.d("MTVNewIntroActivity", String.valueOf(info));

        // RECOMMEND and FORCE show the same popup. forceUpdate only changes what happens when the
        // user declines it in onActivityResult.
        if (info.updateFlag == DataTypes.UpdateFlag.RECOMMEND) {
            String update;
            // A null or empty server message falls back to the built-in update text.
            if (info.rNode == null || info.rNode.isEmpty()) {
                update = getString(R.string.popup_intro_update);
            } else {
                update = info.rNode;
            }
            updateUrl = info.updateUrl;
            PopupHelper.with(this).OKCANCEL(update, requestUpdate);
        } else if (info.updateFlag == DataTypes.UpdateFlag.FORCE) {
            forceUpdate = true;
            String update;
            if (info.rNode == null || info.rNode.isEmpty()) {
                update = getString(R.string.popup_intro_update);
            } else {
                update = info.rNode;
            }
            updateUrl = info.updateUrl;
            PopupHelper.with(this).OKCANCEL(update, requestUpdate);
        } else if (info.updateFlag == DataTypes.UpdateFlag.EMERGENCY) {
            // EMERGENCY shows a blocking confirm only when not on Wi-Fi, and its result finishes
            // the app. On Wi-Fi startup carries on as if no update was needed.
            if (MTVUtils.whatNetwork(appContext) != BtvCodeEnums.CommNetworkType.COMM_WIFI) {
                PopupHelper.with(this).CONFIRM(R.string.popup_intro_emergency, requestEmergency);
            } else {
                uiHandler.sendEmptyMessage(msgGoServer);
            }
        } else {
            uiHandler.sendEmptyMessage(msgGoServer);
        }
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // CONTROL
    //
    // ////////////////////////////////////////////////////////////////////////////////////////////////
    private void runServerSetup() {
        Tracer.i("MTVNewIntroActivity", "goServer()");
        // Authentication, EPG and banner requests run at the same time, so their replies can reach
        // the handler in any order.
        startAuthentication();
        requestEpg();
        requestPop();
    }

    private void startBackgroundSetup() {
        new GcmPushSetting().intro(appContext);
        new AomRegistrationManager().intro(appContext);
        
        // Dynamic Home Sections 홈 메뉴 순서 저장하기.
        HomeSectionLoader.getInstance().loadHomeSectionOrderList(sectionOrderCallback);

        // GCM, NPS, bookmark and cast requests are sent only for a logged-in user. Otherwise their
        // flags are preset to true so the wait loop does not block on replies that will never
        // come.
        if (Btvmobile.getIsLogin()) {
            Tracer.i("MTVNewIntroActivity", "goGCMSetting() start!!!");
        	requestGcmSetting();            

            Tracer.i("MTVNewIntroActivity", "goNPSGetServer() start!!!");
            requestNpsServer();

            Tracer.i("MTVNewIntroActivity", "goMeTV() start!!!");
            requestMeTv();

            Tracer.i("MTVNewIntroActivity", "goCastInfo() start!!!");
            requestCastInfo();
        } else {
            npsDone = true;
            meTvLiveDone = true;
            meTvVodDone = true;
            castDone = true;
            gcmDone = true;
        }

        // wait until all requests are done
        workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                do {
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                    }
                } while ((!essAuthStarted || !otpStarted || !epgAllDone || !blackoutDone || !subMenuDone
                        || !channelImageDone || !xpgMenuDone || !bannerDone || !npsDone || !meTvLiveDone
                        || !meTvVodDone || !castDone || !gcmDone) && stopRequested == false);

                if (stopRequested == false) {
                    uiHandler.sendEmptyMessage(msgGoDone);
                }
            }
        });
        workerThread.start();
    }

    private void startIntro2() {
        Tracer.d("MTVNewIntroActivity", "startIntro()");
        Btvmobile.checkInstalledSensingLTE(); // 앱 시작시, 센싱엘티이가 현재 디바이스에 설치되었는지 확인
        // MIN and client ID are set up before any request, because the login, OTP and banner
        // parameters read them.
        Btvmobile.initMIN();
        Btvmobile.initClientID();
        Btvmobile.checkDataNetworkAvailable();
        checkShortcut();
        checkVersion();
    }

    
    /**
     * update shortcut preferences
     */
    private void checkShortcut() {
        // Prefixing "" turns a missing stored name into the text "null". For example, with no
        // STRING_APP_NAME stored, "null" is compared with the app name, and appNameChanged is
        // true.
        String appNameAlready = "" + (String) MTVUtils.getSharedPreferences(appContext, "STRING_APP_NAME");
        String appName = getString(R.string.app_name);
        boolean appNameChanged = appName.equalsIgnoreCase(appNameAlready) ? false : true;

        boolean shortcutCreated = ((Boolean) MTVUtils.getSharedPreferences(appContext, "BOOLEAN_SHORTCUT")).booleanValue();
        boolean isUpdated = ((Boolean) MTVUtils.getSharedPreferences(appContext, "BOOLEAN_SHORTCUT_UPDATE_CHECKED")).booleanValue();

        // The flags are rewritten on first run, or when the app name changed and the update check
        // has not yet been recorded. Once BOOLEAN_SHORTCUT_UPDATE_CHECKED is true, name changes no
        // longer trigger this.
        if (shortcutCreated == false || (isUpdated == false && appNameChanged)) {
            MTVUtils.setSharedPreferences(appContext, "BOOLEAN_SHORTCUT", true);
            MTVUtils.setSharedPreferences(appContext, "BOOLEAN_SHORTCUT_UPDATE_CHECKED", true);
            MTVUtils.setSharedPreferences(appContext, "STRING_APP_NAME", appName);
       }
    }

    private void proceedIfReady() {
        // All four success flags must be true. If any request failed, nothing moves on here and
        // the intro stays up until the error popup's result finishes it.
        if (essAuthDone && otpDone && epgDone && genreDone) {
            // An external entry intent takes precedence over the normal first screen.
            if (ExternalEntry.isExternalEntry(getIntent())) {
                ExternalEntry.checkExternalEntry(this, getIntent());
            } else {
                goToFirstScreen();
            }
        }
    }

    private void goToFirstScreen() {
        MTVUtils.setSharedPreferences(appContext, "BOOLEAN_POPUP_SHOW_FLAG", false);
        MTVUtils.setSharedPreferences(appContext, "BOOLEAN_AUTO_CONNECTION_RUNTIME", false);
        
		// The guide is shown until its result sets BOOLEAN_BEGINNERS_GUIDE. The next screen then
		// comes from goAfterGuide.
		if (!((Boolean) MTVUtils.getSharedPreferences(appContext, "BOOLEAN_BEGINNERS_GUIDE"))) {
			// 가이드에서 requestGuide 모드 처리...
			Intent intent = new Intent(this, Guide.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, requestGuide);
		} else {
			if (startModeExist && startModeTv) {
				goMediaTv();
			} else {
				goMain();
			}
		}
    }
	
    private void goAfterGuide() {
        if (startModeExist && startModeTv) {
            goMediaTv();
        } else {
            goMain();
        }
    }

	/**
	 * The intro finishes after starting the next screen, so Back does not return to it.
	 */
	private void goMain() {
		Intent intent = new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	private void goMediaTv() {
		Intent intent = new Intent(this, MediaActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// TV mode opens the media screen straight into live play.
		intent.putExtra("PLAY_LIVE", true);
		intent.putExtra("TV_MODE", true);
		startActivity(intent);
		finish();
	}

    /**
     * start checking version. The result is handled in processVersionCheck.
     */
    private void checkVersion() {
        MTVUtils.print("BaseDefault", "MTVIntroActivity checkVersion");

        NpsRequestWorker requestNps = new NpsRequestWorker(appContext, handler, simpleName);
        requestNps.start();
        Handler manager = requestNps.getManagerHandler();
        
        // getManagerHandler may return null. Then nothing is sent for this step and destroy still
        // runs.
        if (manager != null) {
            // The first-run flag is read through the dedicated virgin getter and sent with the app
            // version.
            boolean virgin = (Boolean) MTVUtils.getSharedPreferencesForVirgin(appContext, "BOOLEAN_VIRGIN");
            // versioncheck wrapper class
            VersionCheckParam param = new VersionCheckParam();
            param.applicationVersion = Btvmobile.getServiceInfo();
            param.virgin = virgin;
            Message msg = manager.obtainMessage();
            msg.what = 21101;
            msg.obj = param;
            manager.sendMessage(msg);
        }
        requestNps.destroy();
    }

    private void applyUpdate() {
        if (updateUrl != null && updateUrl.contains("tsto.re")) {
            StoreUpdater.getInstances().update(this);
        } else {
            updateUrl = "market://details?id=".concat("com.evtavik.btvmobile");
            openStore();
        }
    }

    private final String marketUrlPrefix = "market://details?id=";
    private final String marketHost = "tsto.re";
    private final String playStoreUrl = "https://play.google.com/store/apps/details?id=com.evtavik.btvmobile";

    /**
     * If no app handles the update URL, the https store page is opened in a new task instead. Any
     * other exception is swallowed and nothing is opened.
     */
    private void openStore() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(updateUrl));
            
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(playStoreUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * start token authentication
     */
    private void startAuthentication() {
        Tracer.i("MTVNewIntroActivity", "goAuthentication() start!!!");
        AuthRequestWorker requestAuth = new AuthRequestWorker(appContext, handler, simpleName);
        requestAuth.start();
        Handler manager = requestAuth.getManagerHandler();
        if (manager != null) {
            Message msg = manager.obtainMessage();
            msg.what = 14104;
            manager.sendMessage(msg);
        }
        requestAuth.destroy();
    }

    /**
     * 로그인 및 otp 분기
     */
    private void startLoginFlow() {
        // Login order: MDN login first, then saved ID login when auto-login is on, otherwise OTP
        // only, without a login.
        if ((Boolean) MTVUtils.getSharedPreferences(appContext, "BOOLEAN_LOGIN_BY_MDN")) {
            Tracer.i("MTVNewIntroActivity", "goLoginMDN() start!!!");
            loginByMdn();
        } else if ((Boolean) MTVUtils.getSharedPreferences(appContext, "BOOLEAN_LOGIN_SAVE_AUTO")) {
            Tracer.i("MTVNewIntroActivity", "goLogin() start!!!");
            loginSaved();
        } else {
            Tracer.i("MTVNewIntroActivity", "goOTP() start!!!");
            requestOtp();
        }
    }

    /**
     * start login using MDN.
     */
    private void loginByMdn() {
        AuthRequestWorker requestAuth = new AuthRequestWorker(appContext, handler, simpleName);
        requestAuth.start();
        Handler manager = requestAuth.getManagerHandler();
        
        if (manager != null) {
            // MDN login sends the phone number and device ID, with no user ID or password.
            LoginParam param = new LoginParam();
            param.deviceId = Btvmobile.getServerDeviceId();
            param.isFirstLogin = false;
            param.phoneNumber = Btvmobile.getMIN();
            param.eLogin_Type = BtvCodeEnums.LoginType.EMAIL;
            Message msg = manager.obtainMessage();
            msg.what = 14105;
            msg.obj = param;
            manager.sendMessage(msg);
        }
        requestAuth.destroy();
    }

    /**
     * start login when already logined before.
     */
    private void loginSaved() {
        AuthRequestWorker requestAuth = new AuthRequestWorker(appContext, handler, simpleName);
        requestAuth.start();
        Handler manager = requestAuth.getManagerHandler();
        
        if (manager != null) {
            // Saved login sends the stored user name and the password kept in STRING_USER_MEMO.
            LoginParam param = new LoginParam();
            param.userId = MTVUtils.getUserName(appContext);
            param.password = MTVUtils.getUserMemo(appContext, "STRING_USER_MEMO");
            param.deviceId = Btvmobile.getServerDeviceId();
            param.isFirstLogin = false;
            param.phoneNumber = Btvmobile.getMIN();
            param.eLogin_Type = BtvCodeEnums.LoginType.ID;
            Message msg = manager.obtainMessage();
            msg.what = 14105;
            msg.obj = param;
            manager.sendMessage(msg);
        }
        requestAuth.destroy();
    }

    /**
     * create otp key for preview or player.
     */
    private void requestOtp() {
        WatchThread requestOtp = new WatchThread(appContext, handler, simpleName);
        requestOtp.start();
        Handler manager = requestOtp.getManagerHandler();

        if (manager != null) {
            CommonRequestParams param = new CommonRequestParams();
            param.deviceId = Btvmobile.getServerDeviceId();
            param.comType = MTVUtils.whatNetwork(appContext);
            param.serviceType = BtvCodeEnums.ProductType.IPTV;
            // Without a login the OTP is requested as a preview.
            param.isPreview = Btvmobile.getIsLogin() ? false : true;
            param.phoneNumber = Btvmobile.getMIN();
            Message msg = manager.obtainMessage();
            msg.what = 15101;
            msg.obj = param;
            manager.sendMessage(msg);
        }
        requestOtp.destroy();
    }
    
    /**
     * request epg for all channels
     */
    private void requestEpg() {
        Tracer.i("MTVNewIntroActivity", "goEPG() start!!!");
        // The EPG001 path fetches everything in one request and sends no blackout request, so
        // blackoutDone is preset to keep the wait loop from waiting for it. The EPG version time
        // is cleared first.
        if (ServerConfig.CONFIG_USE_EPG001) {
            Btvmobile.getInstance().setEPGVersionDateTime(null);

            requestEpg001();
            blackoutDone = true;
        } else {
            requestEpgAllChannels();
            requestEpgBlackout();
        }

        requestEpgSubMenu();
        requestEpgChannelImage();
        requestXpgMenu();
    }
    
    /**
     * start getting epg for all channels
     */
    private void requestEpgAllChannels() {
        Tracer.i("MTVNewIntroActivity", "goEPGAllChannel() start!!!");
        EpgManagerThread requestEpg = new EpgManagerThread(appContext, handler, simpleName);
        requestEpg.start();
        Handler manager = requestEpg.getManagerHandler();
        if (manager != null) {
            EpgRequest input = new EpgRequest();
            input.eSelectScope = DataTypes.SelectScope.SELECT_SCOPE_ALL;
            input.isRequestAudioChannel = true;

            Message msg = manager.obtainMessage();
            msg.what = 13104;
            msg.obj = input;
            manager.sendMessage(msg);
        }
        requestEpg.destroy();
    }
    
    /**
     * start getting blackout
     */
    private void requestEpgBlackout() {
        Tracer.i("MTVNewIntroActivity", "goEPGBlackout() start!!!");
        EpgManagerThread requestEpg = new EpgManagerThread(appContext, handler, simpleName);
        requestEpg.start();
        Handler manager = requestEpg.getManagerHandler();

        if (manager != null) {
            Message msg = manager.obtainMessage();
            msg.what = 13101;
            msg.obj = DataTypes.SelectScope.SELECT_SCOPE_ALL;
            manager.sendMessage(msg);
        }
        requestEpg.destroy();
    }

    /**
     * start getting epg for all channels
     */
    private void requestEpg001() {
        Tracer.i("MTVNewIntroActivity", "getEPG001() start!!!");
        EpgManagerThread requestEpg = new EpgManagerThread(appContext, handler, simpleName);
        requestEpg.start();
        Handler manager = requestEpg.getManagerHandler();
        
        if (manager != null) {
            EpgRequest input = new EpgRequest();
            input.eSelectScope = DataTypes.SelectScope.SELECT_SCOPE_ALL;
            input.isRequestAudioChannel = true;
            Message msg = manager.obtainMessage();
            msg.what = 13111;
            msg.obj = input;
            manager.sendMessage(msg);
        }
        requestEpg.destroy();
    }
    /**
     * start getting submenu
     */
    private void requestEpgSubMenu() {
        Tracer.i("MTVNewIntroActivity", "goEPGSubMenu() start!!!");
        EpgManagerThread requestEpg = new EpgManagerThread(appContext, handler, simpleName);
        requestEpg.start();
        Handler manager = requestEpg.getManagerHandler();

        if (manager != null) {
            Message msg = manager.obtainMessage();
            msg.what = 13103;
            msg.obj = true;
            manager.sendMessage(msg);
        }
        requestEpg.destroy();
    }
    
    /**
     * start getting channelimage
     */
    private void requestEpgChannelImage() {
        Tracer.i("MTVNewIntroActivity", "goEPGChannelImage() start!!!");
        EpgManagerThread requestEpg = new EpgManagerThread(appContext, handler, simpleName);
        requestEpg.start();
        Handler manager = requestEpg.getManagerHandler();

        if (manager != null) {
            Message msg = manager.obtainMessage();
            msg.what = 13102;
            // Sends the stored image version; processEpgChannelImage stores the server's version
            // when it differs.
            msg.obj = (Integer) MTVUtils.getSharedPreferences(appContext, "INTEGER_CHANNELIMAGE_VERSION");
            manager.sendMessage(msg);
        }
        requestEpg.destroy();
    }
    
    /**
     * start getting xpgmenu
     */
    private void requestXpgMenu() {
        Tracer.i("MTVNewIntroActivity", "goXPGMenu() start!!!");
        MyBrandListManager requestXpg = new MyBrandListManager(appContext, handler, simpleName);
        requestXpg.start();
        Handler manager = requestXpg.getManagerHandler();

        if (manager != null) {
            Message msg = manager.obtainMessage();
            msg.what = 10102;
            msg.obj = DataTypes.SelectScope.SELECT_SCOPE_ALL;
            manager.sendMessage(msg);
        }
        requestXpg.destroy();
    }
    
    /**
     * start getting pop banner
     */
    private void requestPop() {
        Tracer.i("MTVNewIntroActivity", "goPOP() start!!!");
        requestBannerCombine();
    }
    
    /**
     * start getting banner combine
     */
    private void requestBannerCombine() {
        Tracer.i("MTVNewIntroActivity", "goBannerCombine() start!!!");
        BannerRequestWorker pop = new BannerRequestWorker(appContext, handler, simpleName);
        pop.start();
        Handler manager = pop.getManagerHandler();
        
        if (manager != null) {
            BannerRequestParam param = new BannerRequestParam();
            param.deviceId = Btvmobile.getServerDeviceId();
            Message msg = manager.obtainMessage();
            msg.what = 17113;
            msg.obj = param;
            manager.sendMessage(msg);
        }
        pop.destroy();
    }
    
    private void requestNpsServer() {
        Tracer.i("MTVNewIntroActivity", "goNPSGetServer() start!!!");
        NpsRequestWorker requestNps = new NpsRequestWorker(appContext, handler, simpleName);
        requestNps.start();
        Handler manager = requestNps.getManagerHandler();

        if (manager != null) {
            Message msg = manager.obtainMessage();
            msg.what = 21102;
            manager.sendMessage(msg);
        }
        requestNps.destroy();
    }
    
    /**
     * NPS login request.
     */
    private void requestNpsLogin() {
        Tracer.i("MTVNewIntroActivity", "goNPSExecuteLogin() start!!!");
        NpsRequestWorker requestNps = new NpsRequestWorker(appContext, handler, simpleName);
        requestNps.start();
        Handler manager = requestNps.getManagerHandler();
        
        if (manager != null) {
            StbQueryParam param = new StbQueryParam();
            param.UserID = MTVUtils.getUserName(appContext);
            param.stbStatusQuery = false;
            Message msg = manager.obtainMessage();
            msg.what = 21103;
            msg.obj = param;
            manager.sendMessage(msg);
        }
        requestNps.destroy();
    }
    
    private void requestNpsStbQuery() {
        Tracer.i("MTVNewIntroActivity", "goNPSExecuteSTBQuery() start!!!");
        NpsRequestWorker requestNps = new NpsRequestWorker(appContext, handler, simpleName);
        requestNps.start();
        Handler manager = requestNps.getManagerHandler();
        
        if (manager != null) {
            // The STB query sends false as its payload.
            Boolean bol = false;
            Message msg = manager.obtainMessage();
            msg.what = 21104;
            msg.obj = bol;
            manager.sendMessage(msg);
        }
        requestNps.destroy();
    }
    
    /**
     * start getting metv live, metv vod
     */
    private void requestMeTv() {
        Tracer.i("MTVNewIntroActivity", "goMeTV() start!!!");

        requestMeTvLive();
        requestMeTvVod();
    }

    /**
     * start getting metv live
     */
    private void requestMeTvLive() {
        Tracer.i("MTVNewIntroActivity", "goMeTVLive() start!!!");
        BookmarkRequestManager requestMeTvLive = new BookmarkRequestManager(appContext, handler, simpleName);
        requestMeTvLive.start();
        Handler manager = requestMeTvLive.getManagerHandler();
        
        if (manager != null) {
            BookmarkListRequest param = new BookmarkListRequest();
            param.userId = MTVUtils.getUserName(appContext);
            param.order = DataTypes.OrderType.DESC;
            // Live and VOD bookmarks use the same user, newest-first sort and device type; only
            // the request code differs.
            param.sort = DataTypes.SortType.DATE;
            param.deviceType = DataTypes.DeviceType.ANDROID_PHONE;

            Message msg = manager.obtainMessage();
            msg.what = 11101;	
            msg.obj = param;
            manager.sendMessage(msg);
        }
        requestMeTvLive.destroy();
    }
    
    /**
     * start getting metv vod
     */
    private void requestMeTvVod() {
        Tracer.i("MTVNewIntroActivity", "goMeTVVOD() start!!!");
        BookmarkRequestManager requestMeTvVod = new BookmarkRequestManager(appContext, handler, simpleName);
        requestMeTvVod.start();
        Handler manager = requestMeTvVod.getManagerHandler();
        
        if (manager != null) {
            BookmarkListRequest param = new BookmarkListRequest();
            param.userId = MTVUtils.getUserName(appContext);
            param.order = DataTypes.OrderType.DESC;
            param.sort = DataTypes.SortType.DATE;
            param.deviceType = DataTypes.DeviceType.ANDROID_PHONE;

            Message msg = manager.obtainMessage();
            msg.what = 11104;
            msg.obj = param;
            manager.sendMessage(msg);
        }
        requestMeTvVod.destroy();
    }
    
    /**
     * start getting cast info
     */
    private void requestCastInfo() {
        Tracer.i("MTVNewIntroActivity", "goCastInfo() start!!!");
        AuthRequestWorker requestAuth = new AuthRequestWorker(appContext, handler, simpleName);
        requestAuth.start();
        Handler manager = requestAuth.getManagerHandler();
        
        if (manager != null) {
            Message msg = manager.obtainMessage();
            msg.what = 14118;
            msg.obj = MTVUtils.getUserName(this);
            manager.sendMessage(msg);
        }
        requestAuth.destroy();
    }
    
    /**
     * start getting gcm setting
     */
    private void requestGcmSetting() {
        Tracer.i("MTVNewIntroActivity", "goGCMSetting() start!!!");
        requestGcmServer();
    }
    
    /**
     * GCM 수신 설정 정보를 요청한다.
     */
    private void requestGcmServer() {
        // The caller tag differs from simpleName here; it is "MTVESS" + tag, that is
        // "MTVESSIntroActivity".
        AuthRequestWorker requestGcmServer = new AuthRequestWorker(appContext, handler, "MTVESS" + tag);
        requestGcmServer.start();
        Handler manager = requestGcmServer.getManagerHandler();

        if (manager != null) {
            LoginParam param = new LoginParam();
            param.userId = MTVUtils.getUserName(appContext);
            param.password = MTVUtils.getUserMemo(appContext, "STRING_USER_MEMO");
            param.deviceId = Btvmobile.getServerDeviceId();
            param.phoneNumber = Btvmobile.getPhoneNumer();
            param.isFirstLogin = false;

            Message msg = requestGcmServer.getManagerHandler().obtainMessage();
            			msg.what = 14111;
            			msg.obj = param;

            manager.sendMessage(msg);
        }
        requestGcmServer.destroy();
    }
    
    private void processGcmState(int what, Object obj) {
        gcmDone = true;

        switch (what) {
            case 14231:
                // gcmDone is set for any reply. The user's event-notify state is saved only when
                // the result equals "OK", ignoring case.
                if (obj instanceof GcmResult) {
                    GcmResult result = (GcmResult) obj;
                    if ("OK".equalsIgnoreCase(result.result)) {
                        Btvmobile.getInstance().savedUserGCMState(result.isUseEventNotify);
                    }
                }
                break;

            default:
                break;
        }
    }

    private void triggerStart() {
        Tracer.d("MTVNewIntroActivity", "triggerStart()");

        boolean needPermission = false;
        String[] permissions = {};
        
        // Runtime permissions exist only from API 23. On lower levels the list stays empty and
        // startup goes straight on.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissionList = new ArrayList<String>();

            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_PHONE_STATE);
            }

            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            permissions = permissionList.toArray(new String[permissionList.size()]);
            // An empty array means everything is already granted, so no request is made.
            if (permissions.length != 0) {
                needPermission = true;
            }
        }

        if (needPermission) {
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(permissions, requestPermissionCode);
            }
        } else {
            // This startup sequence is repeated in onRequestPermissionsResult, and both copies
            // must stay in step.
            if (Btvmobile.getInstance().getIsOfflineMode()) {
            	showOfflinePopup();
            } else {
                startIntro2();
                Btvmobile.initDownloadManager();

                // The storage-full flag is only raised here for a popup shown elsewhere. It is
                // never cleared in this class.
                if (DownloadManager.getInstance().isInternalStorageFreeSpaceFull()) {
                    MTVUtils.printTrace("내장 꽉참");
                    Btvmobile.getInstance().isStorageFullNeedPopup = true;
                }

                if (StorageUtil.isExternalTypeStorageAvailable(appContext) && DownloadManager.getInstance().isExternalStorageFreeSpaceFull()) {
                    MTVUtils.printTrace("외장 꽉참");
                    Btvmobile.getInstance().isStorageFullNeedPopup = true;
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case requestPermissionCode:
                // An empty grantResults (request interrupted) does nothing, and the intro stays
                // where it is.
                if (grantResults.length != 0) {
                    boolean permissionsGranted = true;

                    for (int result : grantResults) {
                        // A single denied permission is enough to show the toast and close the
                        // intro.
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            permissionsGranted = false;

                            break;
                        }
                    }
                    
                    MTVUtils.printTrace("permissions granted : " + permissionsGranted);

                    if (permissionsGranted) {
                        if (Btvmobile.getInstance().getIsOfflineMode()) {
                        	showOfflinePopup();
                        } else {
                            startIntro2();
                            Btvmobile.initDownloadManager();
                            
                            if (DownloadManager.getInstance().isInternalStorageFreeSpaceFull()) {
                                MTVUtils.printTrace("내장 꽉참");
                                Btvmobile.getInstance().isStorageFullNeedPopup = true;
                            }

                            if (StorageUtil.isExternalTypeStorageAvailable(appContext) && DownloadManager.getInstance().isExternalStorageFreeSpaceFull()) {
                                MTVUtils.printTrace("외장 꽉참");
                                Btvmobile.getInstance().isStorageFullNeedPopup = true;
                            }
                        }
                    } else {
                        MTVUtils.showToastForRuntimePermission(this, getString(R.string.runtime_permission_not_granted));
                        uiHandler.sendEmptyMessage(msgFinish);
                    }
                }
                break;
            default:
                break;
        }
    }
    
    // DynamicHome Section order 데이터 전달.
    DataLoaderCallback<ResponseNSMXPG_021> sectionOrderCallback = new DataLoaderCallback<ResponseNSMXPG_021>() {
        @Override
        public void onDataChanged(ResponseNSMXPG_021 data) {
            stopLoading();

            if (data != null) {
                // Entries are appended to the list already held by Btvmobile, not to a new one.
                ArrayList<String> requestSequence = Btvmobile.getHomeRequestSequence();
                Tracer.i("MTVNewIntroActivity", "menu_group : " + data.menu_group);
                Tracer.i("MTVNewIntroActivity", "section_order : " + data.section_order);

                String sectionOrder = data.section_order;

                // The text is split on "^" and empty pieces are skipped. For example "A^B^^C" adds
                // A, B, C, and "A^" adds only A. A null section_order adds nothing, but the list
                // is still stored.
                boolean isSequence = true;
                String currentValue = null;

                // "^" 로 구분된 section 순서를 나눈다.
                while (isSequence) {
                    int index = -1;

                    if (sectionOrder != null && sectionOrder.length() > 0)
                        index = sectionOrder.indexOf("^");

                    if (index >= 0) {
                        currentValue = sectionOrder.substring(0, sectionOrder.indexOf("^"));
                        sectionOrder = sectionOrder.substring(sectionOrder.indexOf("^") + 1);
                    } else {
                        if (sectionOrder != null && sectionOrder.length() > 0) {
                            currentValue = sectionOrder;
                            sectionOrder = null;
                        } else {
                            isSequence = false;
                            currentValue = sectionOrder;
                            sectionOrder = null;
                        }
                    }

                    if (currentValue != null && currentValue.length() > 0) {
                        requestSequence.add(currentValue);
                    }
                }
                Btvmobile.setHomeRequestSequence(requestSequence);
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
        	Tracer.i("MTVNewIntroActivity", "HomeSectionOrder onDataChangeFailed()");
            stopLoading();
            handleLoaderError(e, false);
        }
    };
    
    private void requestMyTeamNoty() {
        // The loading indicator started here is stopped in both teamNotyCallback branches.
        startLoading();
        NotyManager.getInstance().loadMyTeamNotyInfo(teamNotyCallback);
    }
    
    DataLoaderCallback<ResponseNSESS_177> teamNotyCallback = new DataLoaderCallback<ResponseNSESS_177>() {
        @Override
        public void onDataChanged(ResponseNSESS_177 data) {
            stopLoading();
            
            if (data != null) {
            	// A missing team code is stored as the text "null", not as an absent value.
            	String kboTeamCode = data.support_team_cd == null ? "null" : data.support_team_cd;
            	
                MTVUtils.setSharedPreferences(getApplicationContext(), "STRING_MY_KBO_TEAM_CODE", kboTeamCode);
            	
                MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_MAIN_NOTY", BooleanUtils.isTrue(data.support_noty_yn));
                MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_GAME_START_NOTY", BooleanUtils.isTrue(data.game_start_noty_yn));
                MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_SCORE_NOTY", BooleanUtils.isTrue(data.score_noty_yn));
                MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_HL_CLIP_NOTY", BooleanUtils.isTrue(data.hl_clip_noty_yn));
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            stopLoading();
            handleLoaderError(e);
        }
    };

    private void sendToHandler(int what, Object obj) {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = what;
            msg.obj = obj;
            handler.sendMessage(msg);
            // Only Integer payloads are logged as client errors. The login info passed for message
            // 9 is not.
            if (obj instanceof Integer) {
                ErrorLogger.clientError(appContext, appContext.getPackageName(), (Integer) obj);
            }
        }
    }
}
