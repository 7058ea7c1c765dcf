/*
 * Drives sign-in for the app. If a MIN value is present, it is first sent to the auth worker,
 * which may log in directly; otherwise an ID and password form is shown, with a reCAPTCHA added
 * after repeated failures. Each server call goes through a short-lived request worker that is
 * given this activity's handler, and results come back as message codes that the handler passes to
 * a matching handle or process method. A successful login requests OTP info and then starts
 * several follow-up requests whose handlers call markStepDone. The login broadcast and RESULT_OK
 * happen only once all seven LoginStep flags are set. Failure counts, fail dates, the saved ID and
 * the auto-login choices are kept in shared preferences across launches.
 */
package com.evtavik.btvmobile.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.lib.recaptcha.ReCaptcha;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.push.gcm.setting.GcmPushSetting;
import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.loader.LoaderException;
import com.evtavik.btvmobile.retrofit.model.manager.NotyManager;
import com.evtavik.btvmobile.retrofit.model.network.response.NSESS.ResponseNSESS_177;
import com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG.ResponseNSMXPG_021;
import com.evtavik.btvmobile.g.member.CastCheckInfo;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.server.ess.GcmResult;
import com.evtavik.btvmobile.server.info.MdnCheckResult;
import com.evtavik.btvmobile.server.info.NickNameInfo;
import com.evtavik.btvmobile.server.metv.BookmarkListResponse;
import com.evtavik.btvmobile.server.metv.BookmarkListResponse2;
import com.evtavik.btvmobile.server.nps.NpsResult;
import com.evtavik.btvmobile.server.nps.PairingInfo;
import com.evtavik.btvmobile.server.nps.StbInfo;
import com.evtavik.btvmobile.membership.OtpInfo;
import com.evtavik.btvmobile.server.request.AuthRequestWorker;
import com.evtavik.btvmobile.server.request.BookmarkListRequest;
import com.evtavik.btvmobile.server.request.BookmarkRequestManager;
import com.evtavik.btvmobile.comment.CommonRequestParams;
import com.evtavik.btvmobile.server.request.LoginParam;
import com.evtavik.btvmobile.server.request.NpsRequestWorker;
import com.evtavik.btvmobile.comment.WatchThread;
import com.evtavik.btvmobile.server.request.StbQueryParam;
import com.evtavik.btvmobile.server.retrofit.model.manager.HomeSectionLoader;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity2;
import com.evtavik.btvmobile.ui.browser.WebViewESS;
import com.evtavik.btvmobile.ui.home.sports.contentinfo.ReservationManager;
import com.evtavik.btvmobile.ui.click.FlagUtils;
import com.evtavik.btvmobile.ui.login.popup.LoginPopup;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.ui.schedule.ScheduleDateUtils;
import com.evtavik.btvmobile.util.ChannelReserver;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.tracer.Tracer;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * Implements both ReCaptcha listeners so that challenge display and answer verification report
 * back to onChallengeShown and onAnswerVerified, which pass `this` to showChallengeAsync and
 * verifyAnswerAsync.
 */
public class LoginActivity extends BaseActivity2 implements ReCaptcha.OnShowChallengeListener, ReCaptcha.OnVerifyAnswerListener {
    private LinearLayout containerLayout = null;
    private ImageButton closeButton  = null;
    private EditText userIdInput = null;
    private EditText passwordInput = null;
    private EditText captchaInput = null;
    private ImageButton autoLoginButton = null;
    private ImageButton saveIdButton = null;
    private ImageView captchaReloadImage = null;

    private LinearLayout captchaArea = null;
    private LinearLayout captchaReloadArea = null;

    private Button loginButton = null;
    private TextView findIdButton = null;
    private TextView findPasswordButton = null;
    private TextView registerButton = null;

    private ReCaptcha recaptcha = null;
    private TextView captchaReloadText = null;

    private Btvmobile app;

    /**
     * Taken from LoginInfo.changeIdURL when the login result flags isDNetworkFirstUser, then
     * passed as the URL extra when webViewEssMsg opens the WebViewESS type 9 page.
     */
    private String changeIdUrl = null;
    /**
     * Copied from LoginInfo.passwordRept on the two retry result codes. The loginRetryMsg branch
     * parses only its first character as a digit, so a value like "3" gives a count of 3; an empty
     * or non-digit start would make substring or parseInt throw.
     */
    private String passwordRept = null;
    
    /**
     * Completion flags, one per LoginStep. Only markStepDone sets them, and the loginCompleteMsg
     * branch does nothing until all seven are true.
     */
    private boolean pairingDone;
    private boolean gcmDone;
    private boolean bookMarkLiveDone;
    private boolean bookMarkVodDone;
    private boolean brandInfoDone;
    private boolean nickNameDone;
    private boolean homeSeqDone;
    
    /**
     * Set when the type 9 WebViewESS page returns OK. handleOtpResult then sends a logout request
     * and clears the flag instead of marking NICK_NAME_INFO done itself.
     */
    private boolean needRefresh;
    /**
     * Set when a login result string starts with OKME or OKEG. errorMessage then holds that string
     * minus its first two characters, and the completion step appends it to the bookmark error
     * toast.
     */
    private boolean showBookmarkError = false;

    /**
     * Set true only when the register page returns OK. Completion then shows the register toast
     * and skips resetting the stored fail count and date.
     */
    private boolean registerComplete; // 회원가입 후 자동 로그인 여부

    /**
     * Stays true only after reCAPTCHA verifies an answer. Any new challenge resets it, so a later
     * attempt must pass again.
     */
    private boolean captchaPassed =  false;
    private String errorMessage = null;
    /**
     * Mirrors the INTEGER_LOGIN_FIVE_TIMES_FAIL preference while the retry branch updates it.
     */
    private int failCount;

    /**
     * tag is handed to every request worker constructor; logTag is used only for Tracer output.
     */
    private final String tag = getClass().getSimpleName();
    private final String logTag = "LoginActivity";


    /**
     * Posted by handleLoginResult to open the ID-change page from the handler instead of inside
     * the result switch.
     */
    private final int webViewEssMsg = 9;

    /**
     * Request codes for startActivityForResult, matched again in onActivityResult. findId,
     * findPassword, register and webView open WebViewESS pages with types 17, 18, 1 and 9.
     */
    private final int loginAutoRequest = 10;
    private final int findIdRequest = 11;
    private final int findPasswordRequest = 12;
    private final int essRequest = 13;
    private final int registerRequest = 14;
    private final int webViewRequest = 15;

    /**
     * Request codes passed to PopupHelper error popups. onActivityResult only stops loading for Ok
     * and Confirm, but for Retry and Exit it also cancels and finishes.
     */
    private final int errorOkRequest = 1001;
    private final int errorConfirmRequest = 1002;
    private final int errorRetryRequest = 1003;
    private final int errorExitRequest = 1004;

    /**
     * Codes this activity posts to its own handler. They are kept apart from the worker result
     * codes routed in the same switch.
     */
    private final int loginFailMsg = 2002;
    private final int loginCompleteMsg = 2003;
    private final int loginRetryMsg = 3002;

    /**
     * Single entry point for worker results and internal messages on the main looper. Returning
     * false means the message is not marked as consumed.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
        	// Drops messages that arrive after the activity is destroyed or stopped, since every
        	// branch touches views or starts dialogs and activities.
        	if(msg == null || isDestroyed() || istStoped())
        		return false;

            // Worker results come in groups of three codes per request type, and each group goes
            // to one handler method. Within those methods, the first code is the data result, the
            // second carries an error result string and the third carries an Integer for a device
            // error popup.
            switch (msg.what) {
                // Handles a wrong-password style result. The user stays on the screen, login state
                // is cleared, the password field is emptied and the ID is kept only if the
                // saved-ID preference is on.
                case loginRetryMsg:
                    if (LoginActivity.this.isLoading()) {
                        LoginActivity.this.stopLoading();
                    }

                    Btvmobile.setIsAdult(false);
                    Btvmobile.setIsLogin(false);
                    if (!(Boolean) MTVUtils.getSharedPreferencesForVirgin(LoginActivity.this, "BOOLEAN_LOGIN_SAVE_ID")) {
                        LoginActivity.this.setTextIfPresent(LoginActivity.this.userIdInput, "");
                    }
                    LoginActivity.this.setTextIfPresent(LoginActivity.this.passwordInput, "");
                    
                    // Without passwordRept, the captcha area is hidden and the login_warning popup
                    // is shown through setViewVisible's isID flag.
                    if (!(passwordRept == null)) {
	                    String today = ScheduleDateUtils.getCurrentDateYYYYMMDD();
	                    MTVUtils.setSharedPreferences(getApplicationContext(), "STRING_LOGIN_FAIL_DATE", today);

                    	// Example: passwordRept "4" gives countRept 4. Stored 3 plus 1 is 4, which
                    	// matches, so 4 is stored; a stored 1 gives 2, which differs, so failCount
                    	// becomes 4 and is stored. Either way the preference ends equal to
                    	// countRept.
                    	int countRept = Integer.parseInt(passwordRept.substring(0, 1));
						failCount = (Integer) MTVUtils.getSharedPreferences(getApplicationContext(), "INTEGER_LOGIN_FIVE_TIMES_FAIL") + 1;
						if (failCount != countRept) {
	                    	failCount = countRept;
	                        MTVUtils.setSharedPreferences(getApplicationContext(), "INTEGER_LOGIN_FIVE_TIMES_FAIL", failCount);
	                    } else {
	                    	MTVUtils.setSharedPreferences(getApplicationContext(), "INTEGER_LOGIN_FIVE_TIMES_FAIL", failCount);
	                    }
	                    
	                    // Below five failures the captcha stays hidden. From five on,
	                    // showCaptcha(false) shows it with a fresh challenge, and
	                    // restoreLoginFailState reads the same threshold on the next launch.
	                    if (countRept < 5) {
		            		LoginActivity.this.setViewVisible(captchaArea, false, false);
		            		LoginPopup popup = new LoginPopup();
		            		popup.setLoginFailPopup(""+countRept);
		            		popup.show(getSupportFragmentManager().beginTransaction(), null);
	            		} else {
	            			LoginActivity.this.showCaptcha(false);
		            		LoginPopup popup = new LoginPopup();
		            		popup.setLoginFailPopup(""+countRept);
		            		popup.show(getSupportFragmentManager().beginTransaction(), null);
	                    }
                    } else {
                    	LoginActivity.this.setViewVisible(captchaArea, false, true);
                    }
                    break;
                // Hard failure: clears all global login state including ESS login info, cancels
                // and finishes. The failure popup is then raised through PopupHelper on this
                // finishing activity.
                case loginFailMsg:
                    if (LoginActivity.this.isLoading()) {
                        LoginActivity.this.stopLoading();
                    }

                    Btvmobile.setIsAdult(false);
                    Btvmobile.setIsLogin(false);
                    Btvmobile.setESSLoginInfo(null);
                    if (!(Boolean) MTVUtils.getSharedPreferencesForVirgin(LoginActivity.this, "BOOLEAN_LOGIN_SAVE_ID")) {
                        LoginActivity.this.setTextIfPresent(LoginActivity.this.userIdInput, "");
                    }
                    LoginActivity.this.setTextIfPresent(LoginActivity.this.passwordInput, "");

                    LoginActivity.this.setResult(Activity.RESULT_CANCELED);
                    LoginActivity.this.finish();
                    PopupHelper.with(LoginActivity.this).CONFIRM(R.string.login_failure);
                    break;
                // Posted by markStepDone after each follow-up step. Whichever step finishes last
                // gets past the all-flags check, so completion runs once the set is full.
                case loginCompleteMsg:
	                	
	                //요청한 리스트가 모두 완료되었는지 체크
	                if(pairingDone && gcmDone && bookMarkLiveDone && bookMarkVodDone 
	                		&& brandInfoDone && nickNameDone && homeSeqDone){
	                    if (LoginActivity.this.isLoading()) {
	                        LoginActivity.this.stopLoading();
	                    }

                    // Broadcasts ACTION_LOG_IN locally with a refresh flag. It then re-applies
                    // channel and sports reservations and loads team notification settings, whose
                    // callback stores them in preferences.
                    Intent loginIntent = new Intent().setAction("ACTION_LOG_IN");
                    loginIntent.putExtra("KEY_BOOL_NEED_REFRESH", true);
                    LoginActivity.this.sendLocalBroadcast(loginIntent);
                    ChannelReserver.getInstances(LoginActivity.this).setReserveChannel();
                    ReservationManager.getInstance(LoginActivity.this).setReserveSportsChannel();
                    LoginActivity.this.requestTeamNotySubscribe();
                    if (LoginActivity.this.registerComplete) {
                        MTVUtils.showToast(LoginActivity.this, LoginActivity.this.getResources().getString(R.string.login_register_complete));
                    } else {
                        // A normal login clears the stored fail count and stamps today as the fail
                        // date, which is how restoreLoginFailState starts the next count.
                        String today = ScheduleDateUtils.getCurrentDateYYYYMMDD();
                        MTVUtils.setSharedPreferences(getApplicationContext(), "INTEGER_LOGIN_FIVE_TIMES_FAIL", 0);
                        MTVUtils.setSharedPreferences(getApplicationContext(), "STRING_LOGIN_FAIL_DATE", today);
                        MTVUtils.showToast(LoginActivity.this, LoginActivity.this.getString(R.string.login_success));
                    }
                    // The login still succeeds when the result code had the OKME or OKEG prefix;
                    // only an extra toast with errorMessage is shown.
                    if(showBookmarkError)
                    	MTVUtils.showToast(LoginActivity.this, LoginActivity.this.getString(R.string.popup_bookmark_error)+errorMessage);

                    LoginActivity.this.setResult(Activity.RESULT_OK);
                    LoginActivity.this.finish();
                }
                break;
                
                // Opens the type 9 WebViewESS page with the change-ID URL and the typed ID. Its
                // result returns under webViewRequest.
                case webViewEssMsg: {

                    Intent intent = new Intent(LoginActivity.this, WebViewESS.class);
                    intent.putExtra("TYPE", 9);
                    intent.putExtra("URL", changeIdUrl);
                    intent.putExtra("FACKID", userIdInput.getText().toString());
                    startActivityForResult(intent, webViewRequest);

                    break;
                }

                // MDN check
                case 14258:
                case 14259:
                case 14260:
                    // Each result group here maps to one process or handle method, and most of
                    // them end in markStepDone.
                    handleMdnCheck(msg.what, msg.obj);
                    break;
                // ESS login
                case 14213:
                case 14214:
                case 14215:
                    handleLoginResult(msg.what, msg.obj);
                    break;
                // GCM check
                case 14231:
                case 14232:
                case 14233:
                    processMTVGCMCheck(msg.what, msg.obj);
                    break;

                // bookmark lists
                case 11201:
                case 11202:
                case 11203:
                    processMTVBookmarkList(msg.what, msg.obj);
                    break;
                case 11210:
                case 11211:
                case 11212:
                    processMTVBookmarkList2(msg.what, msg.obj);
                    break;

                // OTP
                case 15201:
                case 15202:
                case 15203:
                    handleOtpResult(msg.what, msg.obj);
                    break;

                //이 아래는 ESS NICK NAME 정보 가져오기
                case 14268:
                case 14269:
                case 14270:
                    processMTVNickNmInfo(msg.what, msg.obj);
                    break;

                // STB 페어링 관련
                case 21204:
                case 21205:
                case 21206:
                    processMTVPairing(msg.what, msg.obj);
                    break;

                case 21207:
                case 21208:
                case 21209:
                    processMTVPairingInfo(msg.what, msg.obj);
                    break;

                case 21210:
                case 21211:
                case 21212:
                    processMTVStbInfo(msg.what, msg.obj);
                    break;


                case 14252:
                case 14253:
                case 14254:
                    processMTVMyBrandInfo(msg.what, msg.obj);
                    break;
            }
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        containerLayout = (LinearLayout) findViewById(R.id.container_activity_login);
        containerLayout.setVisibility(View.VISIBLE);

        closeButton = (ImageButton) findViewById(R.id.btn_activity_login_close);
        closeButton.setOnClickListener(clickListener);

        userIdInput = (EditText) findViewById(R.id.et_activity_login_user_id);
        userIdInput.setOnTouchListener(touchListener);

        passwordInput = (EditText) findViewById(R.id.et_activity_login_password);
        passwordInput.setOnTouchListener(touchListener);

        autoLoginButton = (ImageButton) findViewById(R.id.btn_activity_login_auto_login);
        autoLoginButton.setOnClickListener(clickListener);

        saveIdButton = (ImageButton) findViewById(R.id.btn_activity_login_save_id);
        saveIdButton.setOnClickListener(clickListener);

        loginButton = (Button) findViewById(R.id.btn_activity_login_login);
        loginButton.setOnClickListener(clickListener);

        //captcha 부분
        captchaArea = (LinearLayout) findViewById(R.id.ACTIVITY_LOGIN_CAPTCHA_AREA);
        recaptcha = (ReCaptcha) findViewById(R.id.LOGIN_LIB_RECAPTCHA);
        captchaInput = (EditText) findViewById(R.id.LOGIN_ET_CAPTCHA_INPUT);
        captchaReloadArea = (LinearLayout) findViewById(R.id.LOGIN_LL_RECAPTCHA_RELOAD_BTN_AREA);
        captchaReloadImage = (ImageView) findViewById(R.id.LOGIN_IV_RECAPTCHA_RELOAD);
        captchaReloadText = (TextView) findViewById(R.id.LOGIN_TV_RECAPTCHA_RELOAD_BTN);
        captchaArea.setOnClickListener(clickListener);
        captchaReloadImage.setOnClickListener(clickListener);
        captchaReloadText.setOnClickListener(clickListener);
        restoreLoginFailState();

        findIdButton = (TextView) findViewById(R.id.btn_activity_login_find_id);
        findIdButton.setOnClickListener(clickListener);

        findPasswordButton = (TextView) findViewById(R.id.btn_activity_login_find_password);
        findPasswordButton.setOnClickListener(clickListener);

        registerButton = (TextView) findViewById(R.id.btn_activity_login_register);
        registerButton.setOnClickListener(clickListener);
    }


    /**
     * Registers the activity name with Btvmobile (paired with delAct in onDestroy) before any
     * request is sent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Btvmobile.addAct(getActivityName(this));
        // The OTP and register paths later call the no-argument HomeSectionLoader.getInstance().
        // When that returns null here, the loader is created with this context.
        if(HomeSectionLoader.getInstance() == null){
        	HomeSectionLoader.getInstance(this);
        }
        AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.LOGIN);
        // Already logged in: returns RESULT_OK. finish() does not end onCreate, so the lines below
        // still run.
        if (Btvmobile.getIsLogin()) {
            setResult(Activity.RESULT_OK);
            finish();
        }

        setContentView(getLayoutId());

        app = (Btvmobile) getApplication();

        // DONT_REQUEST_MDN_CHECK set to true in the intent skips the network check and shows the
        // form at once.
        if (getIntent() != null && getIntent().getBooleanExtra("DONT_REQUEST_MDN_CHECK", false)) {
            initLoginScreen();
        } else {
            requestMdnCheck();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Btvmobile.delAct(getActivityName(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent intent = null;
        switch (requestCode) {
            // Register page returned. On OK it logs out the current session and runs the same
            // follow-up requests as a successful OTP result, without an OTP request;
            // registerComplete selects the register toast at completion.
            case loginAutoRequest:
                if (resultCode == Activity.RESULT_OK) {
                    if (!LoginActivity.this.isLoading()) {
                        LoginActivity.this.startLoading();
                    }
                    registerComplete = true;
                    requestLogout();
                    resetPushSettings();
                    requestLoginSync();
                    HomeSectionLoader.getInstance().loadHomeSectionOrderList(homeSectionOrderCallback);
                    requestMemberInfo();
                    requestPairing();
                    requestSubscriptionInfo();
                    requestBookmarkList();
                    AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.LOGIN_AUTO);
                } else {
                    registerComplete = false;
                }
                break;

            // The find-ID page may return the found ID in NSESS_RESULT_EXTRA, which fills the ID
            // field. The activity result is set to canceled in every case.
            case findIdRequest:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String result = data.getStringExtra("NSESS_RESULT_EXTRA");
                        if (result != null) {
                            setTextIfPresent(userIdInput, result);
                        }
                    }
                }
                setResult(Activity.RESULT_CANCELED);
                break;

            case findPasswordRequest:
                setResult(Activity.RESULT_CANCELED);
                break;

            // On OK, chains into the type 8 WebViewESS page under registerRequest; otherwise it
            // ends with the hard-failure branch.
            case essRequest:
                if (resultCode == Activity.RESULT_OK) {
                    intent = new Intent(LoginActivity.this, WebViewESS.class);
                    intent.putExtra("TYPE", 8);
                    startActivityForResult(intent, registerRequest);
                } else {
                    handler.sendEmptyMessage(loginFailMsg);
                }
                break;

            // An OK result only posts loginCompleteMsg, so it finishes the activity only if all
            // seven steps are already done.
            case registerRequest:
                if (resultCode == Activity.RESULT_OK) {
                    handler.sendEmptyMessage(loginCompleteMsg);
                } else {
                    handler.sendEmptyMessage(loginFailMsg);
                }
                break;

            // Return from the ID-change page. OK requests OTP info with needRefresh set. Otherwise
            // it drops login state, turns off saved auto login and clears the stored memo before
            // finishing.
            case webViewRequest:
                if (resultCode == Activity.RESULT_OK) {
                	needRefresh = true;
					requestLoginInfo();
                    AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.LOGIN_AUTO);
                } else {
                    if (LoginActivity.this.isLoading()) {
                        LoginActivity.this.stopLoading();
                    }

                    Btvmobile.setIsAdult(false);
                    Btvmobile.setIsLogin(false);
                    Btvmobile.setESSLoginInfo(null);
                    MTVUtils.setSharedPreferences(this, "BOOLEAN_LOGIN_SAVE_AUTO", false);
                    MTVUtils.setUserMemo(this, "STRING_USER_MEMO", null);
                    finish();
                }
                break;
			
            case errorOkRequest:
            case errorConfirmRequest:
                if (isLoading()) {
                    stopLoading();
                }
                break;
			
            // Retry and Exit popups end the screen as canceled. Ok and Confirm only hide the
            // loading indicator and leave the form usable.
            case errorRetryRequest:
            case errorExitRequest:
                if (isLoading()) {
                    stopLoading();
                }
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
        }
    }

    /**
     * Result 1 is Activity.RESULT_FIRST_USER, so callers can tell a back press from RESULT_OK (-1)
     * and from the RESULT_CANCELED (0) set by the close button.
     */
    @Override
    public void onBackPressed() {
        setResult(1);
        super.onBackPressed();
    }

    /**
     * Follow-up steps after login. Each constant maps to one boolean flag in markStepDone.
     */
    public enum LoginStep {
        PAIRING,
        GCM,
        MY_BRAND_INFO,
        BOOK_MARK_LIVE,
        BOOK_MARK_VOD,
        NICK_NAME_INFO,
        HOME_REQUEST_SEQ
    }

    /********** OnClickListener **********/
    private final View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The close button cancels and hides loading before finishing, so an in-flight login
            // simply has its later results dropped by the handler's destroyed check.
            if (view == closeButton) {
                setResult(Activity.RESULT_CANCELED);
                if (LoginActivity.this.isLoading()) {
                    LoginActivity.this.stopLoading();
                }
                finish();
            } else if (view == autoLoginButton) {
                if (autoLoginButton.isSelected()) {
                    autoLoginButton.setSelected(false);
                } else {
                    autoLoginButton.setSelected(true);
                    saveIdButton.setSelected(true);
                }
            } else if (view == saveIdButton) {
                // Save ID cannot be cleared while auto login is on. With auto off and save on, a
                // tap clears save ID; every other combination sets it.
                if (autoLoginButton.isSelected() || !saveIdButton.isSelected()) {
                    saveIdButton.setSelected(true);
                } else {
                    saveIdButton.setSelected(false);
                }
            } else if (view == loginButton) {
                if (validateInputs()) {
                    submitCaptcha();
                }
            } else if (view == findIdButton) {
                openFindIdPage();
            } else if (view == findPasswordButton) {
                openFindPasswordPage();
            } else if (view == registerButton) {
                openRegisterPage();
            } else if(view == captchaReloadArea || view == captchaReloadText){
            	reloadCaptcha();
            } else if(view == captchaReloadImage) {
            	reloadCaptcha();
            }
        }
    };

    private final View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (view == userIdInput) {
                onFieldFocus(true);
            } else if (view == passwordInput) {
                onFieldFocus(false);
            }

            // Not consuming the touch lets the EditText still take focus and place the cursor.
            return false;
        }
    };

    /**
     * Shows or hides the ReCaptcha view depending on whether the library reports a challenge on
     * screen.
     */
    @Override
    public void onChallengeShown(boolean shown) {
    	if(shown)
    		recaptcha.setVisibility(View.VISIBLE);
    	else	
    		recaptcha.setVisibility(View.GONE);
    }
    
    /**
     * Verification result from submitCaptcha's verifyAnswerAsync. Success sends the login; failure
     * shows a new challenge.
     */
    @Override
    public void onAnswerVerified(boolean success) {
    	showCaptcha(success);
    }
    
    
    /**
     * With true, keeps the area visible and sends the ID login flagged as captcha-passed. With
     * false, it clears the answer field, asks the library for a new challenge and resets
     * captchaPassed; the retry path and restoreLoginFailState use the false form to show the
     * captcha.
     */
    private void showCaptcha(boolean result) {

        if(result){
        	setViewVisible(captchaArea, true, false);
        	captchaPassed =  true;
			requestLogin(true, captchaPassed);
        	
        }else{
			setViewVisible(captchaArea, true, false);
			setTextIfPresent(captchaInput, "");
			
			if(recaptcha != null){
				recaptcha.showChallengeAsync("YOUR_RECAPTCHA_PUBLIC_KEY", this);
				captchaPassed =  false;
			}
        }
    }

    /**
     * Same effect as showCaptcha(false), but it sets the views directly without the null checks.
     */
    private void reloadCaptcha(){
    	captchaArea.setVisibility(View.VISIBLE);
		captchaInput.setText("");
		recaptcha.showChallengeAsync("YOUR_RECAPTCHA_PUBLIC_KEY", this);
		captchaPassed =  false;
    }
    
    /**
     * A hidden captcha area means a plain login. When it is visible, an empty answer only shows a
     * popup; otherwise the answer is verified first and login continues in onAnswerVerified.
     */
    private void submitCaptcha(){
		if (captchaArea.getVisibility() != View.VISIBLE) {
			requestLogin(false, false);
		} else if (TextUtils.isEmpty(captchaInput.getText())) {
			PopupHelper.with(this).CONFIRM(R.string.login_not_input_captcha);
		} else {
			recaptcha.verifyAnswerAsync("YOUR_RECAPTCHA_PRIVATE_KEY", captchaInput.getText().toString(), this);
		}
    }
    
    /**
     * Checks the ID before the password, so only one popup shows when both are empty.
     */
    private boolean validateInputs() {
    	boolean isValid = false;
    	
        if (TextUtils.isEmpty(userIdInput.getText().toString())) {
            PopupHelper.with(this).CONFIRM(R.string.login_not_input_id);
        } else if (TextUtils.isEmpty(passwordInput.getText().toString())) {
            PopupHelper.with(this).CONFIRM(R.string.login_not_input_pw);
        } else {
        	isValid = true;
        }
        
        return isValid;
    }
    
    /**
     * Called from initViews after the captcha views are looked up, because showCaptcha uses
     * recaptcha and captchaInput. A missing date starts a fresh count from today.
     */
    private void restoreLoginFailState(){
        int countLoginFailTimes = (Integer) MTVUtils.getSharedPreferences(getApplicationContext(), "INTEGER_LOGIN_FIVE_TIMES_FAIL");
        String dateLoginFailStr = (String) MTVUtils.getSharedPreferences(getApplicationContext(), "STRING_LOGIN_FAIL_DATE");
        
		if (!TextUtils.isEmpty(dateLoginFailStr)) {
            try {
            	// reset the fail count, or show the captcha after 5 failures
				if(ScheduleDateUtils.compareDate(dateLoginFailStr)){
					captchaArea.setVisibility(View.GONE);
					
					String today = ScheduleDateUtils.getCurrentDateYYYYMMDD();
					MTVUtils.setSharedPreferences(getApplicationContext(), "INTEGER_LOGIN_FIVE_TIMES_FAIL", 0);
					MTVUtils.setSharedPreferences(getApplicationContext(), "STRING_LOGIN_FAIL_DATE", today);
				} else {
					if (countLoginFailTimes >= 5) {
						showCaptcha(false);
					}
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
        } else {
        	captchaArea.setVisibility(View.GONE);
        	String today = ScheduleDateUtils.getCurrentDateYYYYMMDD();
			MTVUtils.setSharedPreferences(getApplicationContext(), "INTEGER_LOGIN_FIVE_TIMES_FAIL", 0);
			MTVUtils.setSharedPreferences(getApplicationContext(), "STRING_LOGIN_FAIL_DATE", today);
        }
    }

    /**
     * Clears login, adult and ESS login state before sending, so the app stays logged out until a
     * success result sets them again.
     */
    private void requestLogin(boolean showCaptcha, boolean captchaPass) {
        if (!LoginActivity.this.isLoading()) {
            LoginActivity.this.startLoading();
        }

        Btvmobile.setIsLogin(false);
        Btvmobile.setIsAdult(false);
        Btvmobile.setESSLoginInfo(null);

        requestLoginWithType(BtvCodeEnums.LoginType.ID, showCaptcha, captchaPass);
    }

    /**
     * Used by both the skip-check path and the MDN path when the form is needed; stopLoading hides
     * any indicator requestMdnCheck started.
     */
    private void initLoginScreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initViews();
        restoreSavedCredentials();
        stopLoading();
    }

    /**
     * Restores the save-ID choice and the saved user name into the form. A saved auto-login choice
     * forces save ID on too, matching the click rule.
     */
    private void restoreSavedCredentials() {
        if ((Boolean) MTVUtils.getSharedPreferencesForVirgin(this, "BOOLEAN_LOGIN_SAVE_ID")) {
            saveIdButton.setSelected(true);

            String inputId = MTVUtils.getUserName(LoginActivity.this);
            if (inputId != null) {
                setTextIfPresent(userIdInput, inputId);
            }
        } else {
            saveIdButton.setSelected(false);
        }

        if ((Boolean) MTVUtils.getSharedPreferencesForVirgin(this, "BOOLEAN_LOGIN_SAVE_AUTO_UI")) {
            autoLoginButton.setSelected(true);
            saveIdButton.setSelected(true);
        } else {
            autoLoginButton.setSelected(false);
        }
    }

    /**
     * Ignores a null view or null text. EditText is a TextView subclass, so both branches set the
     * text, and other view types are left alone.
     */
    private void setTextIfPresent(Object view, String text) {
        if (view == null) {
            return;
        }

        if (text == null) {
            return;
        }

        if (view instanceof EditText) {
            ((EditText) view).setText(text);
        } else if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    /**
     * Only a LinearLayout has its visibility toggled. isID shows the login_warning popup whenever
     * the view is non-null.
     */
    private void setViewVisible(Object view, boolean visible, boolean isID) {
        if (view == null) {
            return;
        }

        if (view instanceof LinearLayout) {
            if (visible) {
                ((LinearLayout) view).setVisibility(View.VISIBLE);
            } else {
                ((LinearLayout) view).setVisibility(View.GONE);
            }
        }

        if(isID){
            PopupHelper.with(this).CONFIRM(R.string.login_warning);
        }
    }

    private void onFieldFocus(boolean isEmail) {
    }

    private void openFindIdPage() {
        Intent intent = new Intent(LoginActivity.this, WebViewESS.class);
        intent.putExtra("TYPE", 17);
        startActivityForResult(intent, findIdRequest);
    }

    private void openFindPasswordPage() {
        Intent intent = new Intent(LoginActivity.this, WebViewESS.class);
        intent.putExtra("TYPE", 18);
        startActivityForResult(intent, findPasswordRequest);
    }

    private void openRegisterPage() {
        Intent intent = new Intent(LoginActivity.this, WebViewESS.class);
        intent.putExtra("TYPE", 1);
        startActivityForResult(intent, loginAutoRequest);
    }

    /**
     * Resets both push registrations so the follow-up requests start from a cleared push state for
     * the new account.
     */
    private void resetPushSettings() {
        new GcmPushSetting().reset(getBaseContext());
        new com.evtavik.btvmobile.zeta2.push.aom.utils.AomRegistrationManager().reset(getBaseContext());
    }

    /**
     * Sets one flag and always posts loginCompleteMsg. The handler decides whether every step is
     * now done.
     */
    private void markStepDone(LoginStep step) {
        switch (step) {
            case PAIRING:
                pairingDone = true;
                break;
            case GCM:
                gcmDone = true;
                break;
            case MY_BRAND_INFO:
                brandInfoDone = true;
                break;
            case HOME_REQUEST_SEQ:
                homeSeqDone = true;
                break;
            case BOOK_MARK_LIVE:
                bookMarkLiveDone = true;
                break;
            case BOOK_MARK_VOD:
                bookMarkVodDone = true;
                break;
            case NICK_NAME_INFO:
                nickNameDone = true;
                break;
        }
        handler.sendEmptyMessage(loginCompleteMsg);
    }

    /**
     * finishOnClose picks errorExitRequest, which finishes the screen when the popup closes;
     * otherwise errorConfirmRequest only stops loading.
     */
    private void showErrorMessage(String value, boolean finishOnClose) {
        if (finishOnClose) {
            PopupHelper.with(this).ERROR_SEV(value, errorExitRequest);
        } else {
            PopupHelper.with(this).ERROR_SEV(value, errorConfirmRequest);
        }
    }

    /**
     * obj must be an Integer error code. finishOnClose picks errorRetryRequest, which also
     * finishes; otherwise errorOkRequest.
     */
    private void showDeviceError(Object obj, boolean finishOnClose, int msgWhat) {
        if (finishOnClose) {
            PopupHelper.with(this).ERROR_DEV((Integer) obj, errorRetryRequest, msgWhat);
        } else {
            PopupHelper.with(this).ERROR_DEV((Integer) obj, errorOkRequest, msgWhat);
        }

    }

    /********** MDN CHECK **********/
    /**
     * MDN check: 회원 여부 정보 요청 가능 여부에 따라 아래 프로세스 분기
     */
    private void requestMdnCheck() {
        // Without a MIN there is nothing to check, so the form is shown directly.
        if (Btvmobile.getMIN() == null || Btvmobile.getMIN().length() == 0) {
            initLoginScreen();
        } else {
            if (!LoginActivity.this.isLoading()) {
                LoginActivity.this.startLoading();
            }

            // Each request creates a worker with this handler and tag, starts it, posts one coded
            // message to its manager handler and calls destroy. Results come back through the
            // handler switch.
            AuthRequestWorker authWorker = new AuthRequestWorker(getBaseContext(), handler, tag);
            authWorker.start();

            Handler managerHandler = authWorker.getManagerHandler();
            if (managerHandler != null) {
                Message msg = managerHandler.obtainMessage();
                msg.what = 14120;
                msg.obj = Btvmobile.getMIN();
                managerHandler.sendMessage(msg);
            }
            authWorker.destroy();
        }
    }

    /**
     * MDN check 결과 처리
     * @param msg
     * @param obj
     */
    private void handleMdnCheck(int msg, Object obj) {
        // Errors here use finishOnClose true, so closing the popup ends the screen. A REGIST
        // result logs in by EMAIL type with no typed credentials; any other result shows the form.
        switch (msg) {
            case 14259:
                showErrorMessage(((MdnCheckResult) obj).result, true);
                break;
            case 14260:
                showDeviceError(obj, true, msg);
                break;
            case 14258:
                if ((((MdnCheckResult) obj).eCheck_Mdn) == DataTypes.eCheck_Mdn.REGIST) {
                    requestLoginWithType(BtvCodeEnums.LoginType.EMAIL, false, false);
                } else {
                    initLoginScreen();
                }
                break;
            default:
                break;
        }
    }

    /********** REQUEST LOGIN **********/
    /**
     * 로그인 시도
     * @param type
     * @param showCaptcha
     * @param captchaPass
     */
    private void requestLoginWithType(BtvCodeEnums.LoginType type, boolean showCaptcha, boolean captchaPass) {
        // Sends login code 14105 with a LoginParam built from the current state.
        AuthRequestWorker authWorker = new AuthRequestWorker(getBaseContext(), handler, tag);
        authWorker.start();

        Handler managerHandler = authWorker.getManagerHandler();
        if (managerHandler != null) {
            LoginParam param = new LoginParam();

            // Only the ID type takes credentials from the form. The EMAIL type from the MDN check
            // leaves userId and password as LoginParam defaults.
            if(type == BtvCodeEnums.LoginType.ID){
                param.userId = userIdInput.getText().toString();
                param.password = passwordInput.getText().toString();
            }

            param.deviceId = Btvmobile.getDeviceId_2();
            // True until the first successful login, which sets BOOLEAN_NO_FIRST_LOGIN.
            param.isFirstLogin = !(Boolean) MTVUtils.getSharedPreferences(this, "BOOLEAN_NO_FIRST_LOGIN");
            param.phoneNumber = Btvmobile.getPhoneNumer();
            param.eLogin_Type = type;
            // isCaptchaPass is set only when the captcha was used, otherwise it keeps the
            // LoginParam default.
            if(showCaptcha)
            	param.isCaptchaPass = captchaPass;

            Message msg = managerHandler.obtainMessage();
            msg.what = 14105;
            msg.obj = param;

            managerHandler.sendMessage(msg);
        }
        authWorker.destroy();
    }

    /**
     * ESS Login 결과 처리
     * @param msg
     * @param obj
     */
    private void handleLoginResult(int msg, Object obj) {
        // Result handler for the login request. The first result code stores the session, the
        // second splits by result string and the third shows a device error without finishing.
        switch (msg) {
            case 14214:
	                // These two result strings go to the retry flow with the server's passwordRept
	                // instead of showing an error popup.
	                if(((LoginInfo) obj).result.equalsIgnoreCase("NE-90001") ||
	                		((LoginInfo) obj).result.equalsIgnoreCase("NE-90002")){
	                	passwordRept = ((LoginInfo) obj).passwordRept;
	                	handler.sendEmptyMessage(loginRetryMsg);
	                } else{
	                	if(((LoginInfo) obj).result.startsWith("OKME") || ((LoginInfo) obj).result.startsWith("OKEG")){
	                		showBookmarkError = true;
	                		// Example: a result of "OKME123" sets errorMessage to "ME123". Any
	                		// other result string shows a server error popup and leaves the form
	                		// open.
	                		errorMessage = ((LoginInfo) obj).result.substring(2);
	                	}
	                	else{
	                		showErrorMessage(((LoginInfo) obj).result, false);
	                	}
	                }

                break;
            case 14215:
                showDeviceError(obj, false, msg);
                break;
            case 14213:
                // Successful login: stores the LoginInfo globally, marks the user logged in with
                // its adult flag and records that a first login has happened.
                LoginInfo loginInfo = (LoginInfo) obj;

                Btvmobile.setESSLoginInfo(loginInfo);
                Btvmobile.setIsLogin(true);
                Btvmobile.setIsAdult(loginInfo.isAdult);
                MTVUtils.print("userset", ">>> login >>> isAdult : " + loginInfo.isAdult + ", isKidsLock : " + loginInfo.isKidsLock);
                MTVUtils.setSharedPreferences(this, "BOOLEAN_NO_FIRST_LOGIN", true);

                // An ID login saves the checkbox choices, the typed ID and the password memo;
                // requestLoginSync later reads the ID and memo back. Other login types mark MDN
                // login, turn on saved auto login and store the server's userId.
                if (loginInfo.eLogin_Type != null && loginInfo.eLogin_Type == BtvCodeEnums.LoginType.ID) {
                    MTVUtils.setSharedPreferences(this, "BOOLEAN_LOGIN_BY_MDN", false);
                    if (autoLoginButton.isSelected()) {
                        MTVUtils.setSharedPreferences(this, "BOOLEAN_LOGIN_SAVE_AUTO", true);
                        MTVUtils.setSharedPreferences(this, "BOOLEAN_LOGIN_SAVE_AUTO_UI", true);
                    } else {
                        MTVUtils.setSharedPreferences(this, "BOOLEAN_LOGIN_SAVE_AUTO", false);
                        MTVUtils.setSharedPreferences(this, "BOOLEAN_LOGIN_SAVE_AUTO_UI", false);
                    }

                    if (saveIdButton.isSelected()) {
                        MTVUtils.setSharedPreferences(this, "BOOLEAN_LOGIN_SAVE_ID", true);
                    } else {
                        MTVUtils.setSharedPreferences(this, "BOOLEAN_LOGIN_SAVE_ID", false);
                    }

                    MTVUtils.setUserName(this, userIdInput.getText().toString());
                    MTVUtils.setUserMemo(this, "STRING_USER_MEMO", passwordInput.getText().toString());

                    ChannelReserver.getInstances(LoginActivity.this).setReserveChannel();
                    ReservationManager.getInstance(LoginActivity.this).setReserveSportsChannel();
                } else {
                    MTVUtils.setSharedPreferences(this, "BOOLEAN_LOGIN_BY_MDN", true);
                    MTVUtils.setSharedPreferences(this, "BOOLEAN_LOGIN_SAVE_AUTO", true);
                    MTVUtils.setUserName(this, loginInfo.userId);
                }
                // A first-time user is sent to the change-ID page, and only that page's OK result
                // requests OTP. Other users log the manual login, clear the menu benefit info and
                // request OTP now.
                if (loginInfo.isDNetworkFirstUser == true) {
                	changeIdUrl = loginInfo.changeIdURL;
                	handler.sendEmptyMessage(webViewEssMsg);
                
                } else {
                    AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.LOGIN_MANUAL);
                Btvmobile.getInstance().setMenuBenefitInfo(null);
                requestLoginInfo();
                }

                break;
        }
    }

    /********** REQUEST LOGIN INFO (OTP) **********/
    /**
     * OTP 요청
     */
    private void requestLoginInfo() {
        // Sends OTP request code 15101. After a successful login getIsLogin is true, so isPreview
        // is false.
        WatchThread requestWorker = new WatchThread(getBaseContext(), handler, tag);
        requestWorker.start();

        Handler managerHandler = requestWorker.getManagerHandler();
        if (managerHandler != null) {
            CommonRequestParams param = new CommonRequestParams();
            param.deviceId = Btvmobile.getDeviceId_2();
            param.comType = MTVUtils.whatNetwork(this);
            param.serviceType = BtvCodeEnums.ProductType.IPTV;
            param.isPreview = !Btvmobile.getIsLogin();
            param.phoneNumber = Btvmobile.getMIN();

            Message msg = managerHandler.obtainMessage();
            msg.what = 15101;
            msg.obj = param;

            managerHandler.sendMessage(msg);
        }
        requestWorker.destroy();
    }

    /**
     * OTP success stores the OTP info only when the result is OK, but starts the follow-up
     * requests either way. Error results show popups that do not finish the screen.
     */
    private void handleOtpResult(int msg, Object obj) {
        switch (msg) {
            case 15201:
                if ("OK".equalsIgnoreCase(((OtpInfo) obj).result)) {
                    app.setOTPInfoLIVE2(((OtpInfo) obj));

                }
        		// In the ID-change path, the refresh sends a logout request and leaves
        		// NICK_NAME_INFO to processMTVNickNmInfo. Otherwise that step is marked done here.
        		if(needRefresh){
        			requestLogout();
        			needRefresh = false;
                } else {
                    markStepDone(LoginStep.NICK_NAME_INFO);
                }
                
                // Starts the follow-up requests in parallel; their results set the LoginStep flags
                // in whatever order they return.
                resetPushSettings();
                requestLoginSync();
                HomeSectionLoader.getInstance().loadHomeSectionOrderList(homeSectionOrderCallback);
                requestMemberInfo();
                requestPairing();
                requestSubscriptionInfo();
                requestBookmarkList();
                break;
                
            case 15202:
                showErrorMessage(((OtpInfo) obj).result, false);
                break;
            case 15203:
                showDeviceError(obj, false, msg);
                break;
        }
    }

    /**
     * Sends logout code 14123 with no payload.
     */
    private void requestLogout() {
        AuthRequestWorker authWorker = new AuthRequestWorker(getBaseContext(), handler, tag);
        authWorker.start();

        Handler managerHandler = authWorker.getManagerHandler();
        if (managerHandler != null) {
            Message msg = authWorker.getManagerHandler().obtainMessage();
            msg.what = 14123;
            managerHandler.sendMessage(msg);
        }
        authWorker.destroy();
    }

    /**
     * Copies the nickname fields into the global LoginInfo if one exists. The step is marked done
     * for every result code, so an error still lets completion proceed.
     */
    private void processMTVNickNmInfo(int msg, Object obj) {
        MTVUtils.print("LoginActivity", "processMTVNickNmInfo");

        switch (msg) {
            case 14268:
                NickNameInfo info = (NickNameInfo) obj;

                LoginInfo loginInfo = Btvmobile.getESSLoginInfo();

                if (loginInfo != null) {
                    loginInfo.nickNm = info.nickNm;
                    loginInfo.isNickNm = info.isNickNm;

                    Btvmobile.setESSLoginInfo(loginInfo);
                }
                break;
            default:
                break;
        }
        markStepDone(LoginStep.NICK_NAME_INFO);
    }

    /**
     * Sends code 14118 with the stored user name, which handleLoginResult saved earlier.
     */
    private void requestMemberInfo() {

        AuthRequestWorker authWorker = new AuthRequestWorker(getBaseContext(), handler, tag);
        authWorker.start();

        Handler managerHandler = authWorker.getManagerHandler();
        if (managerHandler != null) {
            Message msg = managerHandler.obtainMessage();
            msg.what = 14118;
            msg.obj = MTVUtils.getUserName(LoginActivity.this);
            managerHandler.sendMessage(msg);
        }
        authWorker.destroy();
    }

    /**
     * Stores CastCheckInfo on the first result code only; every code marks MY_BRAND_INFO done.
     */
    private void processMTVMyBrandInfo(int msg, Object obj) {
        switch (msg) {
            case 14252:
                CastCheckInfo castInfo = (CastCheckInfo) obj;
                Btvmobile.setMTVCheckCastInfo(castInfo);
                break;
            default:
                break;
        }
        markStepDone(LoginStep.MY_BRAND_INFO);
    }

    /**
     * Rebuilds login parameters from stored values instead of the form, and always as a non-first
     * login.
     */
    private void requestLoginSync() {
        AuthRequestWorker authWorker = new AuthRequestWorker(getBaseContext(), handler, tag);
        authWorker.start();

        Handler managerHandler = authWorker.getManagerHandler();
        if (managerHandler != null) {
            LoginParam param = new LoginParam();
            param.userId = MTVUtils.getUserName(LoginActivity.this);
            param.password = MTVUtils.getUserMemo(LoginActivity.this, "STRING_USER_MEMO");
            param.deviceId = Btvmobile.getDeviceId_2();
            param.phoneNumber = Btvmobile.getPhoneNumer();
            param.isFirstLogin = false;

            Message msg = authWorker.getManagerHandler().obtainMessage();
            msg.what = 14111;
            msg.obj = param;
            managerHandler.sendMessage(msg);
        }

        authWorker.destroy();
    }

    /**
     * Saves the event-notify state only for an OK result; GCM is marked done for every code.
     */
    private void processMTVGCMCheck(int msg, Object obj) {
        switch (msg) {
            case 14231:
                GcmResult resultInfo = (GcmResult) obj;
                if (resultInfo.result.equalsIgnoreCase("OK")) {
                    app.savedUserGCMState(resultInfo.isUseEventNotify);
                }

                break;
            default:
                break;
        }
        markStepDone(LoginStep.GCM);
    }

    /**
     * Sends code 11101 with the stored user ID, newest first by date, for the Android phone device
     * type.
     */
    private void requestSubscriptionInfo() {
        BookmarkRequestManager requestWorker = new BookmarkRequestManager(getBaseContext(), handler, tag);
        requestWorker.start();

        Handler managerHandler = requestWorker.getManagerHandler();
        if (managerHandler != null) {
            BookmarkListRequest parameterInfo = new BookmarkListRequest();
            parameterInfo.userId = MTVUtils.getUserName(LoginActivity.this);
            parameterInfo.order = DataTypes.OrderType.DESC;
            parameterInfo.sort = DataTypes.SortType.DATE;
            parameterInfo.deviceType = DataTypes.DeviceType.ANDROID_PHONE;

            Message msg = managerHandler.obtainMessage();
            msg.what = 11101;
            msg.obj = parameterInfo;

            managerHandler.sendMessage(msg);
        }
        requestWorker.destroy();
    }

    /**
     * Error popups here do not finish the screen, and BOOK_MARK_LIVE is marked done after every
     * code.
     */
    private void processMTVBookmarkList(int msg, Object obj) {
        switch (msg) {
            case 11202:
                showErrorMessage(((BookmarkListResponse)obj).result, false);
                break;

            case 11203:
                showDeviceError(obj, false, msg);
                break;

            default:
                break;
        }
        markStepDone(LoginStep.BOOK_MARK_LIVE);
    }

    /**
     * Same parameters as requestSubscriptionInfo but sent with code 11104.
     */
    private void requestBookmarkList() {
        BookmarkRequestManager requestWorker = new BookmarkRequestManager(getBaseContext(), handler, tag);
        requestWorker.start();

        Handler managerHandler = requestWorker.getManagerHandler();
        if (managerHandler != null) {
            BookmarkListRequest parameterInfo = new BookmarkListRequest();
            parameterInfo.userId = MTVUtils.getUserName(LoginActivity.this);
            parameterInfo.order = DataTypes.OrderType.DESC;
            parameterInfo.sort = DataTypes.SortType.DATE;
            parameterInfo.deviceType = DataTypes.DeviceType.ANDROID_PHONE;

            Message msg = managerHandler.obtainMessage();
            msg.what = 11104;
            msg.obj = parameterInfo;

            managerHandler.sendMessage(msg);
        }
        requestWorker.destroy();
    }

    /**
     * Like processMTVBookmarkList, but its results set BOOK_MARK_VOD.
     */
    private void processMTVBookmarkList2(int msg, Object obj) {
        switch (msg) {
            case 11211:
                showErrorMessage(((BookmarkListResponse2)obj).result, false);
                break;
            case 11212:
                showDeviceError(obj, false, msg);
                break;
            default:
                break;
        }
        markStepDone(LoginStep.BOOK_MARK_VOD);
    }

    /**
     * Begins the pairing chain with code 21102. PAIRING is marked done only when one branch of the
     * chain stops.
     */
    private void requestPairing() {
        NpsRequestWorker nrw = new NpsRequestWorker(getBaseContext(), handler, tag);
        nrw.start();

        Handler managerHandler = nrw.getManagerHandler();
        if (managerHandler != null) {
            Message msg = managerHandler.obtainMessage();
            msg.what = 21102;
            managerHandler.sendMessage(msg);
        }
        nrw.destroy();
    }

    private void processMTVPairing(int msg, Object obj) {
        switch (msg) {
            case 21204:
                // A null or non-zero resultCode clears pairing info and ends the chain; a zero
                // code continues with requestStbStatus.
                if (obj == null || ((NpsResult) obj).resultCode != 0) {
                    Btvmobile.setPairingInfo((PairingInfo) null);
                    markStepDone(LoginStep.PAIRING);
                } else {
                    requestStbStatus();
                }
                break;
            case 21205:
                Btvmobile.setPairingInfo((PairingInfo) null);
                markStepDone(LoginStep.PAIRING);
                break;
            case 21206:
                Btvmobile.setPairingInfo((PairingInfo) null);
                markStepDone(LoginStep.PAIRING);
                break;
        }
    }

    private void requestStbStatus() {
        NpsRequestWorker nrw = new NpsRequestWorker(getBaseContext(), handler, tag);
        nrw.start();

        Handler managerHandler = nrw.getManagerHandler();
        if (managerHandler != null) {
            StbQueryParam qp = new StbQueryParam();
            qp.UserID = MTVUtils.getUserName(getBaseContext());
            // Queries with the stored user name and stbStatusQuery set to false, sent as code
            // 21103.
            qp.stbStatusQuery = false;

            Message msg = managerHandler.obtainMessage();
            msg.what = 21103;
            msg.obj = qp;

            managerHandler.sendMessage(msg);
        }
        nrw.destroy();
    }

    /**
     * The data result stores PairingInfo and continues with requestPairingSet; the two error codes
     * end the chain without changing the stored pairing info.
     */
    private void processMTVPairingInfo(int msg, Object obj) {
        switch (msg) {
            case 21207: {
                Btvmobile.setPairingInfo((PairingInfo) obj);
                requestPairingSet();
            }
            break;

            case 21208:
                markStepDone(LoginStep.PAIRING);
                break;
            case 21209:
                markStepDone(LoginStep.PAIRING);
                break;
        }
    }

    private void requestPairingSet() {
        NpsRequestWorker nrw = new NpsRequestWorker(getBaseContext(), handler, tag);
        nrw.start();

        Handler managerHandler = nrw.getManagerHandler();
        if (managerHandler != null) {
            Message msg = managerHandler.obtainMessage();
            msg.what = 21104;
            // Sends code 21104 with a false Boolean payload.
            msg.obj = false;
            managerHandler.sendMessage(msg);
        }
        nrw.destroy();
    }

    /**
     * Stores StbInfo on the first code only. Every code ends the pairing chain.
     */
    private void processMTVStbInfo(int msg, Object obj) {
        switch (msg) {
            case 21210:
                StbInfo stbInfo = (StbInfo) obj;
                Btvmobile.setSTBInfo(stbInfo);
                break;

            default:
                break;
        }
        markStepDone(LoginStep.PAIRING);
    }

    /**
     * 나의 KBO 팀 정보 요청
     */
    private void requestTeamNotySubscribe() {
        // The callback below stores the team settings; failures are ignored.
        NotyManager.getInstance().loadMyTeamNotyInfo(myTeamNotyCallback);
    }

    DataLoaderCallback<ResponseNSESS_177> myTeamNotyCallback = new DataLoaderCallback<ResponseNSESS_177>() {

        @Override
        public void onDataChanged(ResponseNSESS_177 response) {
            // Stops loading before reading the response, so a null response still hides the
            // indicator.
            LoginActivity.this.stopLoading();
            if (response != null) {
                String teamCode = response.support_team_cd;
                // A missing team code is saved as the literal string "null", not as a missing
                // preference.
                if(response.support_team_cd == null) {
                     teamCode = "null";
                }

                MTVUtils.setSharedPreferences(LoginActivity.this.getApplicationContext(), "STRING_MY_KBO_TEAM_CODE", teamCode);
                MTVUtils.setSharedPreferences(LoginActivity.this.getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_MAIN_NOTY", FlagUtils.isTrue(response.support_noty_yn));
                MTVUtils.setSharedPreferences(LoginActivity.this.getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_GAME_START_NOTY", FlagUtils.isTrue(response.game_start_noty_yn));
                MTVUtils.setSharedPreferences(LoginActivity.this.getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_SCORE_NOTY", FlagUtils.isTrue(response.score_noty_yn));
                MTVUtils.setSharedPreferences(LoginActivity.this.getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_HL_CLIP_NOTY", FlagUtils.isTrue(response.hl_clip_noty_yn));
            }

        }

        @Override
        public void onDataChangeFailed(LoaderException exception) {

        }
    };
    
    /**
     * Parses section_order into section names and stores them as the home request sequence. The
     * result sets HOME_REQUEST_SEQ.
     */
    DataLoaderCallback<ResponseNSMXPG_021> homeSectionOrderCallback = new DataLoaderCallback<ResponseNSMXPG_021>() {

        @Override
        public void onDataChanged(ResponseNSMXPG_021 orders) {
            LoginActivity.this.stopLoading();
            if(orders != null){
    		    // Names are appended to the list getHomeRequestSequence returns and then stored
    		    // back with setHomeRequestSequence.
    		    ArrayList<String> sequence = Btvmobile.getHomeRequestSequence();
    
    		    String toParse = null;
    		    String savedOrderList = orders.section_order;
    		    boolean shouldContinue = true;
    
    		    Tracer.i(logTag, "menu_group : " + orders.menu_group);
    		    Tracer.i(logTag, "section_order : " + orders.section_order);
    		    toParse = savedOrderList;
    
    		    // split section_order by '^' and collect the non-empty section names
    		    while (shouldContinue) {
    		        // Example: "LIVE^^VOD^" adds LIVE, skips the empty piece between the two
    		        // carets, adds VOD, then finds an empty rest and stops, giving [LIVE, VOD].
    		        int startIndex = -1;
    		        if (toParse != null && toParse.length() > 0) {
    		            startIndex = toParse.indexOf("^");
    		        }
    
    		        if (startIndex >= 0) {
    		            String subString = toParse.substring(0, toParse.indexOf("^"));
    		            toParse = toParse.substring(toParse.indexOf("^") + 1);
    		            if (subString.length() > 0) {
    		                sequence.add(subString);
    		            }
    		        } else if (toParse != null && toParse.length() > 0) {
    		            // The last piece, which has no trailing caret, is added once and ends the
    		            // loop.
    		            sequence.add(toParse);
    		            shouldContinue = false;
    		            toParse = null;
    		        } else {
    		            // A null or empty remainder ends the loop, so a null section_order adds
    		            // nothing.
    		            shouldContinue = false;
    		            toParse = null;
    		        }
    		    }
    
    		    Btvmobile.setHomeRequestSequence(sequence);
    		    markStepDone(LoginStep.HOME_REQUEST_SEQ);
            }
    	}

        @Override
        public void onDataChangeFailed(LoaderException exception) {
            Tracer.i(logTag, "HomeSectionOrder onDataChangeFailed()");
            LoginActivity.this.stopLoading();
            // Reports the loader error without finishing, then still marks the step done so a
            // failed order load does not block completion.
            LoginActivity.this.handleLoaderError(exception, false);
            markStepDone(LoginStep.HOME_REQUEST_SEQ);
        }
    };

}
