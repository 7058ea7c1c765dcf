/*
 * Signs a user in by typed ID and password, by a phone-number (MDN) check, or by Facebook, Kakao
 * or TID tokens, then loads the signed-in user's data before closing. Every path funnels into
 * requestLogin, which sends the request through LoginModel; its failure callback routes result
 * codes to captcha handling, SDK resets or error popups, and its success callback hands off to
 * handleLoginResponse. handleLoginResponse sets the global login state on Btvmobile and the saved
 * preferences, may redirect to WebMemberBrowserActivity, and otherwise starts loadWatchInfo, which
 * fans out the post-login requests. Each finished request calls markLoadDone, which posts
 * msgLoginSuccess to messageHandler; only when all five completion flags are set does it broadcast
 * the login, request the menu tree and finish. Web page and SDK results come back through
 * onActivityResult and processMwsResult, while the failure count and captcha state persist in
 * shared preferences between visits.
 */
package com.evtavik.btvmobile.zeta2.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.kakao.auth.ApiResponseCallback;
import com.kakao.auth.AuthService;
import com.kakao.auth.AuthType;
import com.kakao.auth.ISessionCallback;
import com.kakao.auth.Session;
import com.kakao.auth.network.response.AccessTokenInfoResponse;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.util.exception.KakaoException;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.activity.IntroNpsManager;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity2;
import com.evtavik.btvmobile.ui.click.FlagUtils;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.ui.schedule.ScheduleDateUtils;
import com.evtavik.btvmobile.util.LogoutModule;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.ViewUtils;
import com.evtavik.btvmobile.zeta.media.playback.FloatingPopupPlayerService;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.BandManager;
import com.evtavik.btvmobile.zeta.model.manager.ContentManager;
import com.evtavik.btvmobile.zeta.model.manager.FavoriteManager;
import com.evtavik.btvmobile.zeta.model.manager.LoginModel;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.manager.UserCastManager;
import com.evtavik.btvmobile.zeta.model.manager.WatchManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_128;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_153;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_155;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_161;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_177;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_180;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_192;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_002;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_001;
import com.evtavik.btvmobile.zeta2.login.Tid.JoinTidActivity;
import com.evtavik.btvmobile.zeta2.login.captcha.CaptchaImageView;
import com.evtavik.btvmobile.zeta2.login.popup.LoginPopup;
import com.evtavik.btvmobile.zeta2.push.aom.utils.AomRegistrationManager;
import com.evtavik.btvmobile.zeta2.view.activity.BlackListScreen;
import com.evtavik.btvmobile.zeta2.view.base.OksusuMainActivity;
import com.evtavik.btvmobile.zeta2.view.browser.member.WebMemberBrowserActivity;
import com.evtavik.btvmobile.zeta2.view.sports.mykbo.InterestTeamManager;

import java.text.ParseException;
import java.util.Arrays;

/**
 * Callers start this screen for a result: RESULT_OK when a session already exists or a login
 * completes with oksusuLogin false, RESULT_CANCELED on close, login failure or exit codes, and
 * RESULT_FIRST_USER on back.
 */
public class LoginActivity extends BaseActivity2  {

	/**
	 * Key of an Intent extra read in onCreate and attached, unchanged, to the menu-refresh
	 * broadcast sent by goToXpgMenu, so the receiver of that broadcast gets it back after login.
	 */
	public static final String EXTRA_BACKUP_INTENT = "backup_intent";

	/**
	 * Binds every widget and wires all taps to the single clickListener, which dispatches on view
	 * identity. It runs from initLoginScreen, so these fields stay null until the MDN check or one
	 * of the skip extras decides to show the form.
	 */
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

		captchaArea = (LinearLayout) findViewById(R.id.ACTIVITY_LOGIN_CAPTCHA_AREA);

		captchaImage = (CaptchaImageView) findViewById(R.id.LOGIN_LIB_RECAPTCHA);
		captchaImage.setCaptchaType(3);
		captchaInput = (EditText) findViewById(R.id.LOGIN_ET_CAPTCHA_INPUT);

		captchaReloadArea = (LinearLayout) findViewById(R.id.LOGIN_LL_RECAPTCHA_RELOAD_BTN_AREA);
		captchaReloadButton = (ImageView) findViewById(R.id.LOGIN_IV_RECAPTCHA_RELOAD);

		captchaArea.setOnClickListener(clickListener);
		captchaReloadButton.setOnClickListener(clickListener);
		captchaReloadArea.setOnClickListener(clickListener);

		// Must run after the captcha views above are bound, because it reads the stored failure
		// count and date and then shows or hides the captcha area.
		restoreLoginFailState();

		findIdPasswordButton = (TextView) findViewById(R.id.btn_activity_login_find_id_password);
		findIdPasswordButton.setOnClickListener(clickListener);

		registerButton = (TextView) findViewById(R.id.btn_activity_login_register);
		registerButton.setOnClickListener(clickListener);

		facebookLoginButton = (LinearLayout) findViewById(R.id.login_facebook);
		facebookLoginButton.setOnClickListener(clickListener);

		kakaoLoginButton = (LinearLayout) findViewById(R.id.login_kakao);
		kakaoLoginButton.setOnClickListener(clickListener);

		tidLoginButton = (LinearLayout)findViewById(R.id.login_tid);
		tidLoginButton.setOnClickListener(clickListener);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

	/**
	 * Repositories and screen logging are set up before the shortcut below, so they exist even
	 * when the activity finishes at once without ever setting its layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// SDK_INT above LOLLIPOP_MR1 means API 23 and up; only there is the status bar made white
		// with dark icons.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			ViewUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.c_ffffff));
			ViewUtils.setStatusBarIconColor(this, false);
		}

		menuRepository = MenuManager.getInstance();
		castRepository = UserCastManager.getInstance(this);
		loginRepository = LoginModel.getInstance(this);
		watchRepository = WatchManager.getInstance(this);

		AppLogger.logging(this.getApplicationContext(), BtvCodeEnums.TrackingScreen.LOGIN);
		GaHelper.screen(GaNames.ScreenName.login);


		// An existing session makes this screen a no-op: the caller receives RESULT_OK immediately
		// and the form is never built.
		if (Btvmobile.getIsLogin()) {
			hideKeyboard();
			setResult(RESULT_OK);
			finish();
			return;
		}

		// The layout is set only after the shortcut above has not finished the activity.
		setContentView(getLayoutId());

		app = (Btvmobile) getApplication();

		// backupIntent is only read here; it is forwarded untouched when login completes.
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				backupIntent = (Intent)bundle.get(EXTRA_BACKUP_INTENT);
			}
		}

		// Either skip flag bypasses the MDN lookup and shows the form at once. The EMPTY_ID
		// variant clears the ID field; otherwise a non-empty INPUT_LOGIN_ID prefills it. Without
		// either flag, checkMdn decides whether to try a phone-number login first.
		if (intent != null
				&& (intent.getBooleanExtra("DONT_REQUEST_MDN_CHECK", false)
						|| intent.getBooleanExtra("MTV_DONT_REQUEST_MDN_CHECK_AND_EMPTY_ID", false)) ) {
			initLoginScreen();
			String userId = intent.getStringExtra("INPUT_LOGIN_ID");
			if (intent.getBooleanExtra("MTV_DONT_REQUEST_MDN_CHECK_AND_EMPTY_ID", false) == true) {
				// This runs after initLoginScreen, so it overrides any saved user name that
				// restoreSavedCheckboxes filled in.
				userIdInput.setText("");
			} else {
				if (userId != null && userId.length() > 0) {
					setTextIfView(userIdInput, userId);
				}
			}
		} else {
			checkMdn();
		}
	}


	/**
	 * Detaches the Kakao session callback added by the Kakao button, so the shared Kakao session
	 * stops calling into this activity, and asks the band loader to cancel, since its listener is
	 * an activity field that marks a load step when called.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(kakaoSessionCallback != null) Session.getCurrentSession().removeCallback(kakaoSessionCallback);


		bandDataListener.cancelRequest();
	}

	/**
	 * Added to the Kakao session once per activity by the Kakao button. The SDK calls it when
	 * Session.open completes, which requestKakaoToken starts when the stored session is closed,
	 * and logoutCallback starts after a Kakao logout.
	 */
	private class KakaoSessionCallback implements ISessionCallback {
		@Override
		public void onSessionOpened() {
			LogWriter.i(TAG, "SessionCallback onSessionOpened");
			startLoading();

			String accessToken;

			// The access token is preferred; if the session holds none, the refresh token is sent
			// to the login server instead. requestKakaoToken's onSuccess makes the same choice.
			if (Session.getCurrentSession().getTokenInfo().getAccessToken() != null) {
				accessToken = Session.getCurrentSession().getTokenInfo().getAccessToken();
			} else {
				accessToken = Session.getCurrentSession().getTokenInfo().getRefreshToken();
			}

			requestLogin(BtvCodeEnums.LoginType.SOCIAL, BtvCodeEnums.SocialLoginType.KAKAO, accessToken, false, false, false);
		}

		@Override
		public void onSessionOpenFailed(KakaoException exception) {
			if (exception != null)
				LogWriter.i(TAG, "SessionCallback onSessionOpenFailed : " + exception.getMessage());

		}
	}

	/**
	 * Interprets results from WebMemberBrowserActivity, which reports the page it ran through
	 * RESULT_MWS_KEY_STRING. A null intent or an unknown key reaches default and returns without
	 * touching the result code. Only cases 10 and 30 break out to setResult(RESULT_CANCELED) at
	 * the end; cases 20, 70, 100 and 110 return early.
	 */
	private void processMwsResult(int resultCode, Intent intent) {
		LogWriter.i(TAG, "processMwsMemberActivityResult : " + resultCode);
		int mwsType = -1;

		if (intent != null) {
			mwsType = intent.getIntExtra("RESULT_MWS_KEY_STRING", -1);
		}

		switch (mwsType) {
			// A returned user ID only prefills the form. Otherwise a social-login type picks the
			// provider: 0 Kakao, 1 Facebook, 2 TID. With a token attached, the server login goes
			// out directly; without one, the matching button's click is simulated to restart that
			// provider's own sign-in flow.
			case 10:
				if (resultCode == RESULT_OK && intent != null) {
					if (intent.hasExtra("RESULT_STRING_EXTRA_USER_ID")) {
						String userID = intent.getStringExtra("RESULT_STRING_EXTRA_USER_ID");
						if (userID != null && userID.length()>0) {
							setTextIfView(userIdInput, userID);
						}
					} else if (intent.hasExtra("RESULT_INT_EXTRA_SOCIAL_LOGIN")) {
						int tokenType = intent.getIntExtra("RESULT_INT_EXTRA_SOCIAL_LOGIN", -1);
						switch (tokenType) {
							case 0:
								if (intent.hasExtra("RESULT_STRING_EXTRA_SOCIAL_TOKEN")) {
									String accessToken = intent.getStringExtra("RESULT_STRING_EXTRA_SOCIAL_TOKEN");
									requestLogin(BtvCodeEnums.LoginType.SOCIAL, BtvCodeEnums.SocialLoginType.KAKAO, accessToken, false, false, false);
								} else {
									if (clickListener != null) {
										clickListener.onClick(kakaoLoginButton);
									}
								}
								break;
							case 1:
								if (intent.hasExtra("RESULT_STRING_EXTRA_SOCIAL_TOKEN")) {
									String accessToken = intent.getStringExtra("RESULT_STRING_EXTRA_SOCIAL_TOKEN");
									// Only the Facebook branches start the spinner here; the Kakao
									// and TID branches call requestLogin without it.
									startLoading();
									requestLogin(BtvCodeEnums.LoginType.SOCIAL, BtvCodeEnums.SocialLoginType.FACEBOOK, accessToken, false, false, false);
								} else {
									if (clickListener != null) {
										clickListener.onClick(facebookLoginButton);
									}
								}
								break;
								case 2:
									if(intent.hasExtra("RESULT_STRING_EXTRA_SOCIAL_TOKEN")) {
										String accessToken = intent.getStringExtra("RESULT_STRING_EXTRA_SOCIAL_TOKEN");
										requestLogin(BtvCodeEnums.LoginType.SOCIAL, BtvCodeEnums.SocialLoginType.TID, accessToken, false, false, false);
									} else {
										if(clickListener != null ) {
											clickListener.onClick(tidLoginButton);
										}
									}
									break;
							default:
								break;
						}
					}
				}
				break;
			// Results from the join flow. A direct user-ID extra is checked first, so the join
			// type is read only when no ID came back. Join type 0 prefills the ID, 1 sends an
			// EMAIL-type login with no credentials, and 2, 3 and 4 continue with Kakao, Facebook
			// and TID exactly as in case 10.
			case 20:
				if (resultCode == RESULT_OK && intent != null) {
					if (intent.hasExtra("RESULT_STRING_EXTRA_USER_ID")) {
						String id = intent.getStringExtra("RESULT_STRING_EXTRA_USER_ID");
						if (id != null && id.length()>0) {
							setTextIfView(userIdInput, id);
						}
					} else if (intent.hasExtra("RESULT_INT_JOIN")) {
						int joinType = intent.getIntExtra("RESULT_INT_JOIN", -1);
						switch (joinType) {
						case 0:
							if (intent.hasExtra("RESULT_STRING_EXTRA_USER_ID")) {
								String id = intent.getStringExtra("RESULT_STRING_EXTRA_USER_ID");
								if (id != null && id.length()>0) {
									setTextIfView(userIdInput, id);
								}
							}
							break;
						case 1:
							requestLogin(BtvCodeEnums.LoginType.EMAIL, null, null, false, false, false);
							break;
						case 2:
							if (intent.hasExtra("RESULT_STRING_EXTRA_SOCIAL_TOKEN")) {
								String accessToken = intent.getStringExtra("RESULT_STRING_EXTRA_SOCIAL_TOKEN");
								requestLogin(BtvCodeEnums.LoginType.SOCIAL, BtvCodeEnums.SocialLoginType.KAKAO, accessToken, false, false, false);
							} else {
								if (clickListener != null) {
									clickListener.onClick(kakaoLoginButton);
								}
							}
							break;
						case 3:
							if (intent.hasExtra("RESULT_STRING_EXTRA_SOCIAL_TOKEN")) {
								String accessToken = intent.getStringExtra("RESULT_STRING_EXTRA_SOCIAL_TOKEN");
								startLoading();
								requestLogin(BtvCodeEnums.LoginType.SOCIAL, BtvCodeEnums.SocialLoginType.FACEBOOK, accessToken, false, false, false);
							} else {
								if (clickListener != null) {
									clickListener.onClick(facebookLoginButton);
								}
							}
							break;
						case 4:
							if(intent.hasExtra("RESULT_STRING_EXTRA_SOCIAL_TOKEN")) {
								String accessToken = intent.getStringExtra("RESULT_STRING_EXTRA_SOCIAL_TOKEN");
								requestLogin(BtvCodeEnums.LoginType.SOCIAL, BtvCodeEnums.SocialLoginType.TID, accessToken, false, false, false);
							} else {
								if(clickListener != null) {
									clickListener.onClick(tidLoginButton);
								}
							}
							break;
						}
					}
				}
				return;
			// Unlike the other cases, resultCode is not checked here. A returned user ID resets
			// the global login state, the TID and auto-login preferences and the saved password
			// memo, then prefills the ID and keeps the screen open. A terms-agree value of 0
			// re-runs the login button path. Any other outcome, including a null intent, clears
			// the same state and closes the screen.
			case 100:
			case 110:
				if (isLoading())
					stopLoading();
				if (intent != null) {
					LogWriter.i(TAG, "intent != null");
					if (intent.hasExtra("RESULT_STRING_EXTRA_USER_ID")) {
						String userID = intent.getStringExtra("RESULT_STRING_EXTRA_USER_ID");
						if (userID != null && userID.length() > 0) {
							Btvmobile.setIsAdult(false);
							Btvmobile.setIsLogin(false);
							Btvmobile.setESSLoginInfo(null);
							MTVUtils.setSharedPreferences(this, "STRING_LOGIN_BY_TID_SSO_ID", null);
							MTVUtils.setSharedPreferences(this, "BOOLEAN_LOGIN_BY_TID_LOCAL_AUTO_LOGIN_YN", false);
							MTVUtils.setSharedPreferences(this, "BOOLEAN_LOGIN_SAVE_AUTO", false);
							MTVUtils.setUserMemo(this, "STRING_USER_MEMO", null);
							passwordInput.setText("");
							setTextIfView(userIdInput, userID);
						}
						return;
					} else if(intent.hasExtra("RESULT_INT_TERMS_AGREE")){
						// The default is 1, so only an explicit 0 re-submits the login; a missing
						// value falls through to the clearing code below.
						int agree = intent.getIntExtra("RESULT_INT_TERMS_AGREE", 1);
						if(agree == 0){
							if (clickListener != null) {
								clickListener.onClick(loginButton);
							}
							return;
						}
					}
				}
				passwordInput.setText("");
				Btvmobile.setIsAdult(false);
				Btvmobile.setIsLogin(false);
				Btvmobile.setESSLoginInfo(null);
				MTVUtils.setSharedPreferences(this, "STRING_LOGIN_BY_TID_SSO_ID", null);
				MTVUtils.setSharedPreferences(this, "BOOLEAN_LOGIN_BY_TID_LOCAL_AUTO_LOGIN_YN", false);
				MTVUtils.setSharedPreferences(this, "BOOLEAN_LOGIN_SAVE_AUTO", false);
				MTVUtils.setUserMemo(this, "STRING_USER_MEMO", null);
				hideKeyboard();
				finish();
				return;
			// Results keyed by RESULT_INT_SKT_BENEFIT. Values 0 and 1 drop cached benefit info and
			// resume post-login loading through loadWatchInfo; 2 logs out the returned user
			// through LogoutModule, passing messageHandler; 3, 4 and 5 restart the Kakao, Facebook
			// or TID flow by simulating a button tap. Any other value does nothing.
			case 70:
				if(resultCode == RESULT_OK && intent != null) {
					if (intent.hasExtra("RESULT_INT_SKT_BENEFIT")){

						int resultValue = intent.getIntExtra("RESULT_INT_SKT_BENEFIT", -1);

						switch (resultValue) {
							case 0:
							case 1:
								Btvmobile.getInstance().setMenuBenefitInfo(null);
								loadWatchInfo();
								break;
							case 2:
								if( intent.hasExtra("RESULT_STRING_EXTRA_USER_ID") ){
									String userID = intent.getStringExtra("RESULT_STRING_EXTRA_USER_ID");
									LogoutModule.getInstances(this).logout(messageHandler, true, userID);
								}
								break;
							case 3:
								if (clickListener != null) {
									clickListener.onClick(kakaoLoginButton);
								}
								break;
							case 4:
								if (clickListener != null) {
									clickListener.onClick(facebookLoginButton);
								}
								break;
							case 5:
								if (clickListener != null) {
									clickListener.onClick(tidLoginButton);
								}
								break;

							default:
								break;
						}
					}
				}
				return;
			// Handled the same way as case 10, including the provider numbering, and also ends in
			// setResult(RESULT_CANCELED).
			case 30:
				if (resultCode == RESULT_OK && intent != null) {
					if (intent.hasExtra("RESULT_STRING_EXTRA_USER_ID")) {
						String userID = intent.getStringExtra("RESULT_STRING_EXTRA_USER_ID");
						if (userID != null && userID.length()>0) {
							setTextIfView(userIdInput, userID);
						}
					} else if (intent.hasExtra("RESULT_INT_EXTRA_SOCIAL_LOGIN")) {
						int tokenType = intent.getIntExtra("RESULT_INT_EXTRA_SOCIAL_LOGIN", -1);
						switch (tokenType) {
						case 0:
							if (intent.hasExtra("RESULT_STRING_EXTRA_SOCIAL_TOKEN")) {
								String accessToken = intent.getStringExtra("RESULT_STRING_EXTRA_SOCIAL_TOKEN");
								requestLogin(BtvCodeEnums.LoginType.SOCIAL, BtvCodeEnums.SocialLoginType.KAKAO, accessToken, false, false, false);
							} else {
								if (clickListener != null) {
									clickListener.onClick(kakaoLoginButton);
								}
							}
							break;
						case 1:
							if (intent.hasExtra("RESULT_STRING_EXTRA_SOCIAL_TOKEN")) {
								String accessToken = intent.getStringExtra("RESULT_STRING_EXTRA_SOCIAL_TOKEN");
								startLoading();
								requestLogin(BtvCodeEnums.LoginType.SOCIAL, BtvCodeEnums.SocialLoginType.FACEBOOK, accessToken, false, false, false);
							} else {
								if (clickListener != null) {
									clickListener.onClick(facebookLoginButton);
								}
							}
							break;
						case 2:

							if(intent.hasExtra("RESULT_STRING_EXTRA_SOCIAL_TOKEN")) {
								String accessToken = intent.getStringExtra("RESULT_STRING_EXTRA_SOCIAL_TOKEN");
								requestLogin(BtvCodeEnums.LoginType.SOCIAL, BtvCodeEnums.SocialLoginType.TID, accessToken, false, false, false);
							} else {
								if(clickListener != null ) {
									clickListener.onClick(tidLoginButton);
								}
							}
							break;
						default:
							break;
						}
					}
				}
				break;
			default:
				return;
		}

		setResult(RESULT_CANCELED);
	}

	/**
	 * Dispatches on request code, then forwards every result to the Facebook CallbackManager and
	 * the Kakao session when those exist, because both SDKs deliver their sign-in outcomes through
	 * onActivityResult; keeping those calls after the switch lets any request code reach them.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		LogWriter.i(TAG, "onActivityResult() requestCode : " + requestCode + ", resultCode : " + resultCode);
		switch (requestCode) {
		// Load request codes only remove the spinner.
		case requestCodeLoadA:
		case requestCodeLoadB:
			if (isLoading())
				stopLoading();
			break;
		case requestCodeWebBrowser:
			LogWriter.i(TAG, "REQUESTCODE_MWS_MEMBER_BROWSER");
			if (isLoading())
				stopLoading();
			processMwsResult(resultCode, intent);
			break;
		// Exit request codes close the login screen with RESULT_CANCELED, hiding the keyboard and
		// spinner first.
		case requestCodeExitA:		
		case requestCodeExitB:	
			if (isLoading())
				stopLoading();
			hideKeyboard();
			
			setResult(RESULT_CANCELED);
			finish();
			
			break;
		// Result from JoinTidActivity. On success its token, SSO id and autoLogin flag are kept in
		// fields, with "Y" meaning true and any other or missing value false, so
		// handleLoginResponse can save them once the server accepts the token. A cancel or null
		// intent only removes the spinner started just above.
		case requestCodeTid:
			startLoading();
			if(resultCode == RESULT_OK && intent != null){
				socialProvider = BtvCodeEnums.SocialLoginType.TID;
				socialToken = intent.getStringExtra("token");
				tidSsoId = intent.getStringExtra("id");

				if("Y".equals(intent.getStringExtra("autoLogin"))){
					tidAutoLogin = true;
				}else {
					tidAutoLogin = false;
				}

				requestLogin(BtvCodeEnums.LoginType.SOCIAL, socialProvider, socialToken, false, false, false);
			}else{
				stopLoading();
			}
			break;
		default:
			break;
		}
		if (facebookCallbackManager != null)
			facebookCallbackManager.onActivityResult(requestCode, resultCode, intent);
		
		if (kakaoSessionCallback != null) {
			Session.getCurrentSession().handleActivityResult(requestCode, resultCode, intent);
		}
	}

	/**
	 * Back returns RESULT_FIRST_USER, which lets the caller tell it apart from the close button's
	 * RESULT_CANCELED.
	 */
	@Override
	public void onBackPressed() {
		setResult(RESULT_FIRST_USER);
		super.onBackPressed();
	}

	
	/**
	 * Cast from getApplication in onCreate; the post-login loaders store OTP and notification
	 * state on it.
	 */
	private Btvmobile 	app 					= null;

	private Intent backupIntent = null;
	
	/**
	 * Five completion flags, one per LoadStep, set by markLoadDone; msgLoginSuccess completes the
	 * login only when all five are true. Nothing in this class sets them back to false.
	 */
	private boolean favoritesDone 	= false;
	private boolean gcmDone 		= false;
	private boolean brandInfoDone 	= false;
	private boolean nickNameDone 	= false;
	private boolean bandPlayDone 	= false;
	/**
	 * When true, a completed login opens the main screen or the blacklist screen instead of
	 * returning RESULT_OK and resetting the failure counter.
	 */
	private boolean oksusuLogin		= false;
	/**
	 * Chooses in loadWatchInfo between requesting the nickname and marking that step done at once;
	 * it is cleared after the nickname request is sent.
	 */
	private boolean nickNameCheckPending = false;
	
	/**
	 * In-memory copy of INTEGER_LOGIN_FIVE_TIMES_FAIL, rewritten by the captcha-failure handler.
	 */
	private int 	failCount 		=0;

	private EditText 			userIdInput 		= null;
	private EditText 			passwordInput 		= null;
	private EditText 			captchaInput 		= null;
	
	private ImageButton 		autoLoginButton 	= null;
	private ImageButton 		closeButton 		= null;
	private ImageButton 		saveIdButton 		= null;
	private ImageView 			captchaReloadButton = null;
	private Button 				loginButton 		= null;
	private TextView 			findIdPasswordButton= null;
	private TextView 			registerButton 		= null;
	private LinearLayout 		facebookLoginButton = null;
	private LinearLayout 		kakaoLoginButton 	= null;
	private LinearLayout 		tidLoginButton 		= null;
	
	private LinearLayout 		containerLayout 	= null;
	private LinearLayout 		captchaArea 		= null;
	private LinearLayout 		captchaReloadArea 	= null;
	
	private CaptchaImageView 	captchaImage 		= null;

	
	/**
	 * Set from the login result when isDNetworkFirstUser is true, just before msgOpenWebBrowser is
	 * posted.
	 */
	private String 				changeIdUrl 		= null;
	/**
	 * Copied from the failed login's LoginInfo for NE-90001 and NE-90002 results. Its first
	 * character is parsed as the server's failure count; null means no count came back, which
	 * hides the captcha with a warning.
	 */
	private String 				passwordRept 		= null;
	/**
	 * Set when a failed login's result starts with OKME or OKEG; errorCode holds the result
	 * without its first two characters and is appended to a toast once login completes.
	 */
	private boolean 			hasLoginError 		= false;
	/**
	 * True after the typed captcha matched, and then sent as requestIdLogin's checkSktAuth
	 * argument. A mismatch or a captcha reload sets it back to false.
	 */
	private boolean 			captchaRequired 	= false;
	private String 				errorCode 			= null;

	/**
	 * Created on the first Kakao tap. Its being non-null also tells onActivityResult and onDestroy
	 * whether the Kakao session has to be involved.
	 */
	private KakaoSessionCallback 		kakaoSessionCallback 	= null;
	/**
	 * Replaced on every Facebook tap; onActivityResult forwards to whichever manager was created
	 * last.
	 */
	private CallbackManager facebookCallbackManager = null;
	/**
	 * Last requested login type and provider, recorded by requestLogin so its failure callback
	 * knows which SDK to reset for NE-90053. socialProvider is also written by the TID result and
	 * by loginWithSocialToken.
	 */
	private BtvCodeEnums.LoginType 			loginType 	;
	private BtvCodeEnums.SocialLoginType 	socialProvider ;
	/**
	 * True once a social token has been handed to the member web page; handleLoginResponse then
	 * refuses to redirect a second time. Every social button tap clears it.
	 */
	private boolean 							socialRedirecting ;
	private String 								socialToken ;
	/**
	 * Filled from the TID activity result and written to preferences only when that TID login
	 * succeeds. The TID button blanks tidSsoId first, so an id from an earlier attempt is not
	 * saved.
	 */
	private boolean 							tidAutoLogin ;
	private String 								tidSsoId ;

	private final String 		className 					= getClass().getSimpleName();
	private final String 		TAG 						= "LoginActivity";
	
	/**
	 * These request codes and message ids are final with constant initializers, which makes them
	 * constant expressions; onActivityResult and handleMessage use them as case labels and would
	 * not compile without that.
	 */
	private final int msgOpenWebBrowser 	= 9;
	private final int requestCodeWebBrowser = 100;
	private final int requestCodeTid 		= 17;
	private final int requestCodeLoadA 		= 1001;
	private final int requestCodeLoadB 		= 1002;
	private final int requestCodeExitA 		= 1003;
	private final int requestCodeExitB 		= 1004;

	private final int 			msgLoginFailed 				= 2002;
	private final int 			msgLoginSuccess 			= 2003;

	private final int 			msgCaptchaFail 				= 3002;

	private final int 			msgOksusuLogin 			= 4001;

	/**
	 * Created during activity construction, so it runs on that thread's looper. Messages that
	 * arrive after the activity is destroyed or stopped return before the switch, so a late
	 * post-login message cannot finish the screen or show a popup.
	 */
	private Handler messageHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg == null || isDestroyed() || istStoped()) {
				return false;
			}
			switch (msg.what) {
			// The page type depends, case-insensitively, on distnw_join_gbn_cd in the stored login
			// info: one code gives MWS_TYPE 1900, the other 2000, and any other value breaks out
			// without opening anything.
			case msgOpenWebBrowser: {
				Intent intent = new Intent(LoginActivity.this, WebMemberBrowserActivity.class);
				if ("skt".equalsIgnoreCase(Btvmobile.getInstance().getESSLoginInfo().distnw_join_gbn_cd)) {
					intent.putExtra("MWS_TYPE", 1900);
				}
				else if ("skb".equalsIgnoreCase(Btvmobile.getInstance().getESSLoginInfo().distnw_join_gbn_cd)) {
					intent.putExtra("MWS_TYPE", 2000);
				} else {
					break;
				}
				startActivityForResult(intent, requestCodeWebBrowser);
				break;
			}

			// Shows the logout-success toast; this handler is the one passed to LogoutModule in
			// processMwsResult case 70.
			case 2001: {
				MTVUtils.showToast(getApplication(), getApplication().getBaseContext().getResources().getString(R.string.setting_logout_success));
				break;
			}
			
			// Clears global login state and the password, and the ID too unless save-ID is stored,
			// then closes the screen with RESULT_CANCELED and shows the failure popup.
			case msgLoginFailed: {
				if(isLoading()) {
					stopLoading();
				}
				Btvmobile.setIsAdult(false);
				Btvmobile.setIsLogin(false);
				Btvmobile.setESSLoginInfo(null);

				if (!(boolean) MTVUtils.getSharedPreferencesForVirgin(LoginActivity.this, "BOOLEAN_LOGIN_SAVE_ID")) {
					setTextIfView(userIdInput, "");
				}
				setTextIfView(passwordInput, "");
				hideKeyboard();
				setResult(RESULT_CANCELED);
				finish();
				PopupHelper.with(LoginActivity.this).CONFIRM(R.string.login_failure);
				break;
			}
			
			// markLoadDone posts this message after each of the five steps, so it arrives several
			// times per login; every arrival before the last finds a flag still false and does
			// nothing.
			case msgLoginSuccess: {
				// continue only once every post-login request has reported back
				if (favoritesDone && gcmDone && brandInfoDone && nickNameDone && bandPlayDone) {
					// Other screens learn through a local broadcast that login happened and that
					// they should refresh; team notification settings are then fetched in the
					// background.
					Intent intent = new Intent().setAction("ACTION_LOG_IN");
					intent.putExtra("KEY_BOOL_NEED_REFRESH", true);
					sendLocalBroadcast(intent);
					
					
					loadMyTeamNoty();

					MTVUtils.showToast(LoginActivity.this, getString(R.string.login_success));

					if (oksusuLogin) {
						if (Btvmobile.getESSLoginInfo().bl_tgt_yn != null && Btvmobile.getESSLoginInfo().bl_tgt_yn.equals("Y")) {
							Intent blIntent = new Intent(LoginActivity.this, BlackListScreen.class);
							blIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(blIntent);
							finish();
						} else {
							OksusuMainActivity.launch(LoginActivity.this, null, null, false);
						}
					} else {
						// A completed login with oksusuLogin false resets the stored failure count
						// to 0 and stamps today's date, so restoreLoginFailState will not show the
						// captcha on the next visit.
						String today = ScheduleDateUtils.getCurrentDateYYYYMMDD();
						MTVUtils.setSharedPreferences(getApplicationContext(), "INTEGER_LOGIN_FIVE_TIMES_FAIL", 0);
						MTVUtils.setSharedPreferences(getApplicationContext(), "STRING_LOGIN_FAIL_DATE", today);

						setResult(RESULT_OK);
					}
					
					// A non-fatal OKME or OKEG code kept from an earlier failed attempt is
					// reported here with its code appended.
					if (hasLoginError) {
						MTVUtils.showToast(LoginActivity.this, getString(R.string.popup_bookmark_error) + errorCode);
					}

					if (Btvmobile.getInstance() != null && Btvmobile.getInstance().isFloatingPlay()) {
						FloatingPopupPlayerService.stop(getApplicationContext());
					}
					
					// goToXpgMenu is what finally closes the screen, once the menu tree request
					// returns with either outcome.
					goToXpgMenu();					

				}
				break;
			}
			// Reached for NE-90001 and NE-90002 failures. Login state and the password are
			// cleared, and the ID unless save-ID is stored; with no passwordRept, the captcha area
			// is hidden and a warning popup appears.
			case msgCaptchaFail: {
				
				if (isLoading()) {
					stopLoading();
				}
				Btvmobile.setIsAdult(false);
				Btvmobile.setIsLogin(false);
				if (!(boolean) MTVUtils.getSharedPreferencesForVirgin(LoginActivity.this, "BOOLEAN_LOGIN_SAVE_ID")) {
					setTextIfView(userIdInput, "");
				}
				setTextIfView(passwordInput, "");
				if (passwordRept == null) {
					setLayoutVisible(captchaArea, false, true);
				} else {
					String today = ScheduleDateUtils.getCurrentDateYYYYMMDD();
					MTVUtils.setSharedPreferences(getApplicationContext(), "STRING_LOGIN_FAIL_DATE", today);

					// Only the first character of passwordRept is read as the server's failure
					// count: a value starting with 3 gives 3, while an empty or non-digit value
					// throws and falls back to 0. The stored count plus one is compared with it
					// and the server's number always wins, so the stored count ends equal to
					// errorNumOper; for example stored 1 plus one is 2, which differs from 3, so 3
					// is stored.
					int errorNumOper;
					try {
						errorNumOper = Integer.parseInt(passwordRept.substring(0, 1));
					} catch (Exception e) {
						e.printStackTrace();
						errorNumOper = 0;
					}
					failCount = (int) MTVUtils.getSharedPreferences(getApplicationContext(), "INTEGER_LOGIN_FIVE_TIMES_FAIL");

					failCount = failCount + 1;
					if (failCount != errorNumOper) {
						failCount = errorNumOper;
						MTVUtils.setSharedPreferences(getApplicationContext(), "INTEGER_LOGIN_FIVE_TIMES_FAIL", failCount);
					} else {
						MTVUtils.setSharedPreferences(getApplicationContext(), "INTEGER_LOGIN_FIVE_TIMES_FAIL", failCount);
					}

					// Five or more failures show a fresh captcha that restart2 then requires
					// before another login; fewer failures hide it. Both paths show LoginPopup
					// with the count.
					if (errorNumOper >= 5) {

						handleCaptchaResult(false);
						LoginPopup loginFailPopup = new LoginPopup();
						loginFailPopup.setLoginFailPopup(errorNumOper + "");
						loginFailPopup.show(getSupportFragmentManager().beginTransaction(), null);

					} else {
						setLayoutVisible(captchaArea, false, false);

						LoginPopup loginFailPopup = new LoginPopup();
						loginFailPopup.setLoginFailPopup(errorNumOper + "");
						loginFailPopup.show(getSupportFragmentManager().beginTransaction(), null);

					}
				}
				break;
			}
			// Posted by handleLoginResponse for a TID login flagged with ci_oksusu_member_yn;
			// msg.obj carries the token key, which is handed to openMemberMenu.
			case msgOksusuLogin: {

				openMemberMenu((String) msg.obj);

				break;
			}
			default:
				break;
			}
			return false;
		}
	});
	/**
	 * Returns false so the EditText still handles the touch itself for focus, cursor and keyboard;
	 * onInputFocused is only told which field was touched.
	 */
	private final View.OnTouchListener touchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (v == userIdInput) {
				onInputFocused(true);
			} else if (v == passwordInput) {
				onInputFocused(false);
			}
			return false;
		}
	};

	/**
	 * One listener for every tappable view; it compares the tapped view with the bound fields.
	 * processMwsResult also calls it directly with a button to restart a sign-in flow.
	 */
	private final View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == closeButton) {
				hideKeyboard();
				setResult(RESULT_CANCELED);
				
				if (isLoading()) {
					stopLoading();
				}
				finish();
				
			} else if (v == autoLoginButton) {
				
				// Turning auto-login on also turns save-ID on; turning it off leaves save-ID as it
				// is.
				if (autoLoginButton.isSelected()) {
					autoLoginButton.setSelected(false);
				}else{
					autoLoginButton.setSelected(true);
					saveIdButton.setSelected(true);
				}
				
			} else if (v == saveIdButton) {
				
				// Save-ID cannot be turned off while auto-login is selected; a tap then only
				// re-selects it.
				if (autoLoginButton.isSelected()) {
					saveIdButton.setSelected(true);
				} else if (saveIdButton.isSelected()) {
					saveIdButton.setSelected(false);
				} else {
					saveIdButton.setSelected(true);
				}
				
			} else if (v == loginButton) {
				
				// An empty ID or password stops here with a popup; otherwise restart2 decides
				// between a plain login and a captcha check, and the tap is logged.
				if (!validateInput()) {
					return;
				}
				restart2();
				
				GaHelper.event(GaNames.EventCategory.loginui, GaNames.EventAction.login);
				
			} else if (v == findIdPasswordButton) {
				
				openFindIdPassword();
				
			} else if (v == registerButton) {

				openSignUp();
			} else if (v == captchaReloadArea) {
				setupWindow();
			} else if (v == captchaReloadButton) {
				
				setupWindow();
				
			} else if (v == facebookLoginButton) {
				socialRedirecting = false;

				// A cached Facebook token is logged out first so the SDK starts a new sign-in. A
				// new CallbackManager is registered each time; onActivityResult forwards the SDK
				// result to it, and it calls facebookCallback.
				if (AccessToken.getCurrentAccessToken() != null) {
					LoginManager.getInstance().logOut();
				}

				facebookCallbackManager = CallbackManager.Factory.create();
				LoginManager.getInstance().registerCallback(facebookCallbackManager, facebookCallback);
				LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, Arrays.asList("public_profile", "user_friends", "email"));
				GaHelper.event(GaNames.EventCategory.loginui, GaNames.EventAction.login_facebook);

			} else if (v == kakaoLoginButton) {
				socialRedirecting = false;
				// The null check adds the session callback only on the first Kakao tap; later taps
				// reuse it and go straight to the token check.
				if (kakaoSessionCallback == null) {
					kakaoSessionCallback = new KakaoSessionCallback();
					Session.getCurrentSession().addCallback(kakaoSessionCallback);
				}

				requestKakaoToken();
				GaHelper.event(GaNames.EventCategory.loginui, GaNames.EventAction.login_kakao);

			} else if (v == tidLoginButton) {
				socialRedirecting = false;
				// tidSsoId is blanked before JoinTidActivity starts so handleLoginResponse cannot
				// save an id from an earlier attempt; the result arrives under requestCodeTid.
				tidSsoId = "";
				Intent TID_intent = new Intent(getBaseContext(), JoinTidActivity.class);
				TID_intent.putExtra("REQUEST_TYPE", 100);
				startActivityForResult(TID_intent, requestCodeTid);
				GaHelper.event(GaNames.EventCategory.loginui, GaNames.EventAction.login_tid);
			}
		}
	};

	private void onInputFocused(boolean usesID) {

	}

	/**
	 * true means the typed captcha matched: the area stays visible and an ID login goes out with
	 * checkSktAuth true. false shows the area with a cleared input and a new image and sends
	 * nothing; it also forces the captcha after five failures. A null captcha view returns after
	 * clearing the input.
	 */
	private void handleCaptchaResult(boolean fromWeb) {
		if (fromWeb) {
			setLayoutVisible(captchaArea, true, false);
			captchaRequired = true;
			requestIdLogin(true, captchaRequired);
		} else {
			setLayoutVisible(captchaArea, true, false);
			setTextIfView(captchaInput, "");
			if (captchaImage == null) return;

			captchaImage.regenerate();
			captchaRequired = false;
		}
	}

	/**
	 * Reload action for both reload views: shows the area, clears the input and draws a new code.
	 * A new code voids any earlier match, so captchaRequired goes false.
	 */
	private void setupWindow() {
		
		captchaArea.setVisibility(View.VISIBLE);
		captchaInput.setText("");
		captchaImage.regenerate();
		captchaRequired = false;
	}

	/**
	 * Login path after validation. With the captcha hidden, an ID login goes out at once. With it
	 * visible, an empty answer shows a popup, a wrong one only replaces the captcha, and a right
	 * one sends the login through handleCaptchaResult(true). The comparison uses String.equals, so
	 * it is exact and case-sensitive.
	 */
	private void restart2() {
		
		if (captchaArea.getVisibility() != View.VISIBLE) {
			
			requestIdLogin(false, false);
			
		} else {

			if (!TextUtils.isEmpty(captchaInput.getText())) {
				if (captchaInput.getText().toString().equals(captchaImage.getCaptchaCode())) {
					handleCaptchaResult(true);
				} else {
					handleCaptchaResult(false);
				}
			} else {
				PopupHelper.with(LoginActivity.this).CONFIRM(R.string.login_not_input_captcha);
				return;
			}
		}
	}
	

	
	/**
	 * The ID is checked before the password, so at most one popup appears per tap.
	 */
	private boolean validateInput() {
		
		
		if (TextUtils.isEmpty(userIdInput.getText().toString())) {
			PopupHelper.with(LoginActivity.this).CONFIRM(R.string.login_not_input_id);
			return false;
		}
		if (TextUtils.isEmpty(passwordInput.getText().toString())) {
			PopupHelper.with(LoginActivity.this).CONFIRM(R.string.login_not_input_pw);
			return false;
		}

		return true;
	}

	/**
	 * Reads the stored failure count and date. With no date, or when ScheduleDateUtils.compareDate
	 * returns true, the captcha area is hidden and the count reset to 0 with today's date. When it
	 * returns false and the count is five or more, the captcha is shown. A ParseException leaves
	 * the area as the layout has it.
	 */
	private void restoreLoginFailState() {
		
		int errorCount = (int) MTVUtils.getSharedPreferences(getApplicationContext(), "INTEGER_LOGIN_FIVE_TIMES_FAIL");
		String dateString = (String) MTVUtils.getSharedPreferences(getApplicationContext(), "STRING_LOGIN_FAIL_DATE");

		if (!TextUtils.isEmpty(dateString)) {
			try {
				if (!ScheduleDateUtils.compareDate(dateString)) {
					if (errorCount >= 5) {
						handleCaptchaResult(false);
					}
				} else {
					captchaArea.setVisibility(View.GONE);
					String today = ScheduleDateUtils.getCurrentDateYYYYMMDD();
					MTVUtils.setSharedPreferences(getApplicationContext(), "INTEGER_LOGIN_FIVE_TIMES_FAIL", 0);
					MTVUtils.setSharedPreferences(getApplicationContext(), "STRING_LOGIN_FAIL_DATE", today);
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
	 * Singletons fetched in onCreate; checkMdn, requestLogin and the post-login loaders use them,
	 * so none of those may run before onCreate.
	 */
	private WatchManager 	watchRepository;
	private LoginModel 		loginRepository;
	private MenuManager 	menuRepository;
	private UserCastManager castRepository;

	/**
	 * Global login state is cleared before sending, so a failed attempt cannot leave an earlier
	 * session marked as logged in. The spinner is started only if it is not already showing.
	 */
	private void requestIdLogin(boolean fromWeb, boolean checkSktAuth) {
		if (!isLoading()) {
			startLoading();
		}
		Btvmobile.setIsLogin(false);
		Btvmobile.setIsAdult(false);
		Btvmobile.setESSLoginInfo(null);
		requestLogin(BtvCodeEnums.LoginType.ID, null, null, fromWeb, checkSktAuth, false);
	}

	/**
	 * Common entry for showing the form: lock portrait, bind views, restore the checkboxes and
	 * remove any spinner that checkMdn started. The view fields are null until this runs.
	 */
	private void initLoginScreen() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		initViews();
		restoreSavedCheckboxes();
		stopLoading();
	}

	/**
	 * Mirrors the preferences written by handleLoginResponse. Stored save-ID selects its box and,
	 * when BOOLEAN_LOGIN_SAVE_ID_UI is set, prefills the saved user name; stored auto-login UI
	 * selects both boxes, keeping the click handler's rule that auto-login implies save-ID.
	 */
	private void restoreSavedCheckboxes() {
		if ((boolean) MTVUtils.getSharedPreferencesForVirgin(LoginActivity.this, "BOOLEAN_LOGIN_SAVE_ID")) {

			saveIdButton.setSelected(true);

			if ((boolean) MTVUtils.getSharedPreferencesForVirgin(LoginActivity.this, "BOOLEAN_LOGIN_SAVE_ID_UI")) {
				String username = MTVUtils.getUserName(LoginActivity.this);
				if (username != null)
					setTextIfView(userIdInput, username);
			}

		} else {
			saveIdButton.setSelected(false);
		}

		if ((boolean) MTVUtils.getSharedPreferencesForVirgin(LoginActivity.this, "BOOLEAN_LOGIN_SAVE_AUTO_UI")) {
			autoLoginButton.setSelected(true);
			saveIdButton.setSelected(true);
		} else {
			autoLoginButton.setSelected(false);
		}

	}


	/**
	 * A null target or null value is ignored, so callers can pass intent extras unchecked.
	 * EditText extends TextView, so both branches end in the same setText; any other object is
	 * ignored.
	 */
	private void setTextIfView(Object object, String value) {
		
		if (object == null || value == null) {
			return;
		}
		
		if (object instanceof EditText) {
			((EditText) object).setText(value);
		} else if (object instanceof TextView) {
			((TextView) object).setText(value);
		}
	}

	/**
	 * Only LinearLayout targets change visibility. When isWarning is set, the warning popup
	 * follows for any non-null target, even one that is not a LinearLayout; a null target returns
	 * before it.
	 */
	private void setLayoutVisible(Object layoutObj, boolean value, boolean isWarning) {
		
		if (layoutObj == null) {
			return;
		}
		
		if (layoutObj instanceof LinearLayout) {
			if (value) {
				((LinearLayout) layoutObj).setVisibility(View.VISIBLE);
			} else {
				((LinearLayout) layoutObj).setVisibility(View.GONE);
			}
		}
		
		if (isWarning) {
			PopupHelper.with(LoginActivity.this).CONFIRM(R.string.login_warning);
		}
	}

	
	/**
	 * Used when the server accepts a social token but the account is not yet a member. It records
	 * the provider and token, sets socialRedirecting so a repeated response cannot redirect twice,
	 * and opens member page 1200 with both; that page's result returns through processMwsResult. A
	 * null provider or token does nothing.
	 */
	private void loginWithSocialToken(BtvCodeEnums.SocialLoginType socialProvider, String socialToken) {
		
		if (socialProvider == null || socialToken == null) {
			return;
		}
		socialRedirecting = true;
		stopLoading();
		this.socialProvider = socialProvider;
		this.socialToken = socialToken;

		new AppConfig(getBaseContext());
		Intent intent = new Intent(LoginActivity.this, WebMemberBrowserActivity.class);
		intent.putExtra("MWS_TYPE", 1200);
		intent.putExtra("INTENT_SOCIAL_TOKEN_EXTRA", socialToken);
		intent.putExtra("INTENT_SOCIAL_PROVIDER", socialProvider.getCode());
		LoginActivity.this.startActivityForResult(intent, requestCodeWebBrowser);
	}

	/**
	 * Member page type 1000; like every member page opened here, its result returns under
	 * requestCodeWebBrowser to processMwsResult.
	 */
	private void openFindIdPassword() {
		Intent intent = new Intent(LoginActivity.this, WebMemberBrowserActivity.class);
		intent.putExtra("MWS_TYPE", 1000);
		startActivityForResult(intent, requestCodeWebBrowser);
	}

	/**
	 * Reached from msgOksusuLogin; opens member page type 1000, whose result returns under
	 * requestCodeWebBrowser.
	 */
	private void openMemberMenu(String alreadyUsedAccessToken) {
		Intent intent = new Intent(LoginActivity.this, WebMemberBrowserActivity.class);
		intent.putExtra("MWS_TYPE", 1000);
		startActivityForResult(intent, requestCodeWebBrowser);
	}

	/**
	 * Member page type 1100, returning through processMwsResult; the sign-up screen and event are
	 * also logged to analytics.
	 */
	private void openSignUp() {
		Intent intent = new Intent(LoginActivity.this, WebMemberBrowserActivity.class);
		intent.putExtra("MWS_TYPE", 1100);
		startActivityForResult(intent, requestCodeWebBrowser);
		
		GaHelper.screen(GaNames.ScreenName.signup);
		GaHelper.event(GaNames.EventCategory.loginui, GaNames.EventAction.signup);
	}

	
	
	/**
	 * Receives the Facebook SDK outcome that onActivityResult forwards. Success sends the token to
	 * the server as a FACEBOOK social login behind the spinner; cancel is only logged; an error
	 * with a message is shown in a popup.
	 */
	private final FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {

		@Override
		public void onSuccess(LoginResult loginResult) {
			LogWriter.i(TAG, "FacebookCallback onSuccess");
			LogWriter.i(TAG, "FacebookCallback onSuccess getUserId : " + loginResult.getAccessToken().getUserId());

			startLoading();

			String accessToken = loginResult.getAccessToken().getToken();

			
			requestLogin(BtvCodeEnums.LoginType.SOCIAL, BtvCodeEnums.SocialLoginType.FACEBOOK, accessToken, false, false, false);
		}

		@Override
		public void onCancel() {
			LogWriter.i(TAG, "FacebookCallback onCancel");
		}

		@Override
		public void onError(FacebookException exception) {
			LogWriter.i(TAG, "FacebookCallback onError : " + exception.getMessage());
			if (exception != null && exception.getMessage() != null) {
				PopupHelper.with(LoginActivity.this).CONFIRM(exception.getMessage());
			}
		}
	};

	/**
	 * Asks the Kakao SDK about the stored token before opening any session. A closed session opens
	 * a new one with KAKAO_TALK auth, whose outcome reaches KakaoSessionCallback; a failure logs
	 * out, shows the message, and logoutCallback then reopens the session; success logs in with
	 * the current token. Each path checks isFinishing so nothing starts on a closing screen.
	 */
	private void requestKakaoToken() {

		AuthService.getInstance().requestAccessTokenInfo(new ApiResponseCallback<AccessTokenInfoResponse>() {

			@Override
			public void onSessionClosed(ErrorResult errorResult) {

				if (errorResult != null) {
					LogWriter.i(TAG, "requestAccessTokenInfo onSessionClosed getErrorCode : " + errorResult.getErrorCode());
					LogWriter.i(TAG, "requestAccessTokenInfo onSessionClosed getErrorMessage : " + errorResult.getErrorMessage());
				}
				if (!isFinishing()) {
					Session.getCurrentSession().open(AuthType.KAKAO_TALK, LoginActivity.this);
				} else {
					LogWriter.d(TAG, "LoginActivity::onSessionClosed finish Activity!!");
				}
			}

			@Override
			public void onNotSignedUp() {
				LogWriter.i(TAG, "onNotSignedUp");
			}

			@Override
			public void onFailure(ErrorResult errorResult) {
				if (errorResult != null) {
					LogWriter.i(TAG, "requestAccessTokenInfo onFailure getErrorCode : " + errorResult.getErrorCode());
					LogWriter.i(TAG, "requestAccessTokenInfo onFailure getErrorMessage : " + errorResult.getErrorMessage());

					if (!isFinishing()) {
						UserManagement.getInstance().requestLogout(logoutCallback);

						PopupHelper.with(LoginActivity.this).CONFIRM(errorResult.getErrorMessage());

					} else {
						LogWriter.d(TAG, "LoginActivity::onFailure finish Activity!!");
					}
				}

			}

			@Override
			public void onSuccess(AccessTokenInfoResponse accessTokenInfoResponse) {
				if (!isFinishing()) {
					String accessToken;
					if (Session.getCurrentSession().getTokenInfo().getAccessToken() != null) {
						accessToken = Session.getCurrentSession().getTokenInfo().getAccessToken();
					} else {
						accessToken = Session.getCurrentSession().getTokenInfo().getRefreshToken();
					}

					startLoading();

					requestLogin(BtvCodeEnums.LoginType.SOCIAL, BtvCodeEnums.SocialLoginType.KAKAO, accessToken, false, false, false);

				} else {
					LogWriter.d(TAG, "LoginActivity::onSuccess finish Activity!!");
				}
			}
		});
	}

	/**
	 * After a Kakao logout, opens a new session so the user can sign in again; used after a
	 * token-info failure and after an NE-90053 login result.
	 */
	private final LogoutResponseCallback logoutCallback = new LogoutResponseCallback() {
		@Override
		public void onCompleteLogout() {
			LogWriter.i(TAG, "LogoutResponseCallback onCompleteLogout");
			Session.getCurrentSession().open(AuthType.KAKAO_TALK, LoginActivity.this);
		}
	};


	
	/**
	 * Decides whether to try a phone-number login before showing the form. Without a MIN the form
	 * appears at once. Otherwise the MDN check asks whether this number is registered: the REGIST
	 * code sends an EMAIL-type login with no credentials, while any other code or an NE-90017
	 * failure shows the form; other failures go to handleLoaderError.
	 */
	private void checkMdn() {
		
		if (Btvmobile.getMIN() == null || Btvmobile.getMIN().length() == 0) {
			initLoginScreen();
			return;
		}
		
		if (!isLoading()) {
			startLoading();
		}

		DataLoader<ResponseNSESS_161> listener = new DataLoader<ResponseNSESS_161>() {
			@Override
			public void onDataChanged(ResponseNSESS_161 data) {
				if (isDestroyed()) return;

				if (data.mdn_user_cd.equalsIgnoreCase(BtvCodeEnums.RegistType.REGIST.getCode())) {
					requestLogin(BtvCodeEnums.LoginType.EMAIL, null, null, false, false, false);
				} else {
					initLoginScreen();
				}
			}

			@Override
			public void onDataChangeFailed(LoaderException loaderException) {
				if (isDestroyed()) return;

				if (loaderException.getErrMsgCode() != null && loaderException.getErrMsgCode().equals("NE-90017")) {
					initLoginScreen();
				} else {
					handleLoaderError(loaderException, true);
				}
			}
		};

		loginRepository.requestCheckMDN(listener);
	}
	
	/**
	 * Single funnel for every login type. It records type and provider for the failure path and
	 * builds the listener. ID logins send the typed id and password; SOCIAL logins send the
	 * provider and token; other types send neither, with provider NONE. firstLogin stays true
	 * until handleLoginResponse stores BOOLEAN_NO_FIRST_LOGIN.
	 */
	private void requestLogin(final BtvCodeEnums.LoginType loginType, final BtvCodeEnums.SocialLoginType socialProvider, final String socialToken, final boolean fromWeb,
			final boolean checkSktAuth, final boolean prevSocialLogin) {

		this.loginType = loginType;
		this.socialProvider = socialProvider;

		DataLoader<ResponseNSESS_153> listener = new DataLoader<ResponseNSESS_153>() {

			@Override
			public void onDataChanged(ResponseNSESS_153 data) {
				if (isDestroyed()) return;
				
				// Telemetry only: a null response, an empty login_mode or a login_mode other than
				// 1, 2 or 3 is reported to Answers, and the try keeps any exception here from
				// stopping the call to handleLoginResponse.
				try {
					if (data == null) {
						Answers.getInstance().logCustom(
								new CustomEvent("ESS-153").putCustomAttribute(
										"message", "response is null, "
												+ data.muser_num));
					} else if (TextUtils.isEmpty(data.login_mode)) {
						Answers.getInstance().logCustom(
								new CustomEvent("ESS-153").putCustomAttribute(
										"message", "login_mode empty, "
												+ data.muser_num));
					} else {
						if (!("1".equals(data.login_mode)
								|| "2".equals(data.login_mode) || "3"
									.equals(data.login_mode))) {
							Answers.getInstance().logCustom(
									new CustomEvent("ESS-153")
											.putCustomAttribute("message",
													"login_mode : " + data.login_mode + ", " + data.muser_num));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// prevSocialLogin is passed on as handleLoginResponse's checkSktAuth parameter.
				handleLoginResponse(data, prevSocialLogin);
			}

			@Override
			public void onDataChangeFailed(LoaderException loaderException) {
				// The spinner is removed first. The error body must be a ResponseNSESS_153;
				// otherwise the failure is rewrapped with code 202 and the original message and
				// shown by handleLoaderError. A null LoginInfo ends the callback with no message.
				if (isDestroyed()) return;
				
				stopLoading();
				ResponseNSESS_153 errorData;
				LoginInfo loginInfo;
				try {
					errorData = (ResponseNSESS_153)loaderException.getErrorResponseBody();
					loginInfo = LoginModel.convertToResultInfo(errorData);
				} catch (ClassCastException ex) {
					LoaderException error = new LoaderException(
							202,
							loaderException.getMessage());
					handleLoaderError(error, true);
					return;
				}
				if (loginInfo == null) {
					return;
				}
				
				try {
					errorData = (ResponseNSESS_153)loaderException.getErrorResponseBody();
					if (errorData == null) {
						Answers.getInstance().logCustom(
								new CustomEvent("ESS-153").putCustomAttribute(
										"message", "2 response is null, "
												+ errorData.muser_num + ", " + loginInfo.result));
					} else if (TextUtils.isEmpty(errorData.login_mode)) {
						Answers.getInstance().logCustom(
								new CustomEvent("ESS-153").putCustomAttribute(
										"message", "2 login_mode empty, "
												+ errorData.muser_num + ", " + loginInfo.result));
					} else {
						if (!("1".equals(errorData.login_mode)
								|| "2".equals(errorData.login_mode) || "3"
									.equals(errorData.login_mode))) {
							Answers.getInstance().logCustom(
									new CustomEvent("ESS-153")
											.putCustomAttribute("message",
													"2 login_mode : " + errorData.login_mode + ", " + errorData.muser_num + ", " + loginInfo.result));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// Routing by result code. NE-90001 and NE-90002 copy passwordRept and post
				// msgCaptchaFail. OKME or OKEG codes only set hasLoginError and errorCode; for
				// example OKME12 stores ME12. NE-90053 resets the social SDK just used: Facebook
				// logs out and asks again for the same permissions, Kakao logs out and
				// logoutCallback reopens the session. Anything else goes to handleLoaderError.
				if (!loginInfo.result.equalsIgnoreCase("NE-90001")
						&& !loginInfo.result.equalsIgnoreCase("NE-90002")) {
					if (loginInfo.result.startsWith("OKME")
							|| loginInfo.result.startsWith("OKEG")) {
						hasLoginError = true;
						errorCode = loginInfo.result.substring(2);
					} else {
						if (loginInfo.result.equalsIgnoreCase("NE-90053")) {
							if( LoginActivity.this.loginType == BtvCodeEnums.LoginType.SOCIAL && LoginActivity.this.socialProvider == BtvCodeEnums.SocialLoginType.FACEBOOK ) {
								LoginManager.getInstance().logOut();
								LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, Arrays.asList("public_profile", "user_friends", "email"));
							}else if( LoginActivity.this.loginType == BtvCodeEnums.LoginType.SOCIAL && LoginActivity.this.socialProvider == BtvCodeEnums.SocialLoginType.KAKAO ) {
								UserManagement.getInstance().requestLogout(logoutCallback);
							}
						}else {
							handleLoaderError(loaderException, true);
						}
					}
				} else {
					passwordRept = loginInfo.passwordRept;

					messageHandler.sendEmptyMessage(msgCaptchaFail);
				}
			}
		};

		BtvCodeEnums.SocialLoginType provider = BtvCodeEnums.SocialLoginType.NONE;
		boolean firstLogin = !(boolean) MTVUtils.getSharedPreferences(this, "BOOLEAN_NO_FIRST_LOGIN");

		String id = null;
		String password = null;
		if (loginType == BtvCodeEnums.LoginType.ID) {
			id = userIdInput.getText().toString();
			password = passwordInput.getText().toString();
		} else if (loginType == BtvCodeEnums.LoginType.SOCIAL) {
			provider = socialProvider;
		}

		loginRepository.requestLogin(listener, id, password, Btvmobile.getDeviceId_2(), Btvmobile.getPhoneNumer(), firstLogin, loginType, checkSktAuth, provider, socialToken);
	}

	/**
	 * Completes a successful server login. A SOCIAL result whose sns_member_gbn is not Y goes to
	 * loginWithSocialToken unless a redirect already happened; any other result becomes the global
	 * login state. Preferences for the login type follow, then three cases may hand off to another
	 * page before loadWatchInfo starts the post-login requests.
	 */
	@SuppressWarnings("deprecation")
	private void handleLoginResponse(ResponseNSESS_153 data, boolean checkSktAuth) {
		LoginInfo resultInfo = LoginModel.convertToResultInfo(data);

		if (resultInfo.eLogin_Type != null && resultInfo.eLogin_Type == BtvCodeEnums.LoginType.SOCIAL && !"Y".equalsIgnoreCase(resultInfo.sns_member_gbn)) {
			stopLoading();
			if (socialRedirecting) {
				return;
			}
			loginWithSocialToken(resultInfo.eSocial_Provider, resultInfo.tokenKey);
			return;
		} else {
			Btvmobile.setESSLoginInfo(resultInfo);
			Btvmobile.setIsLogin(true);
			Btvmobile.setIsAdult(resultInfo.isAdult);
			MTVUtils.print("userset", ">>> login >>> isAdult : " + resultInfo.isAdult + ", isKidsLockNotYet : " + resultInfo.isKidsLockNotYet);
			MTVUtils.setSharedPreferences(this, "BOOLEAN_NO_FIRST_LOGIN", true);
			// The TID SSO id is cleared here for every login; the SOCIAL branch below writes it
			// back only for TID, so this order must stay.
			MTVUtils.setSharedPreferences(this, "STRING_LOGIN_BY_TID_SSO_ID", null);
			MTVUtils.setSharedPreferences(this, "BOOLEAN_LOGIN_BY_TID_LOCAL_AUTO_LOGIN_YN", false);
		}

		// ID logins save the checkbox choices, the user name and the typed password memo, and set
		// BOOLEAN_LOGIN_SAVE_ID_UI so the form can prefill the ID next time.
		if (resultInfo.eLogin_Type != null && resultInfo.eLogin_Type == BtvCodeEnums.LoginType.ID) {
			
			MTVUtils.setSharedPreferences(this, "BOOLEAN_LOGIN_BY_MDN", false);
			MTVUtils.setSharedPreferences(this, "BOOLEAN_LOGIN_BY_SOCIAL", false);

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
			MTVUtils.setSharedPreferences(this, "BOOLEAN_LOGIN_SAVE_ID_UI", true);


			MTVUtils.setUserName(this, resultInfo.userId);
			MTVUtils.setUserMemo(this, "STRING_USER_MEMO", passwordInput.getText().toString());
		} else if (resultInfo.eLogin_Type != null && resultInfo.eLogin_Type == BtvCodeEnums.LoginType.SOCIAL) {
			MTVUtils.setSharedPreferences(this, "BOOLEAN_LOGIN_BY_SOCIAL", true);
			MTVUtils.setSharedPreferences(this, "BOOLEAN_LOGIN_BY_MDN", false);
			MTVUtils.setSharedPreferences(this, "STRING_LOGIN_BY_SOCIAL_PROVIDER", resultInfo.eSocial_Provider.getCode());
			MTVUtils.setSharedPreferences(this, "STRING_LOGIN_BY_SOCIAL_TOKEN_KEY", resultInfo.tokenKey);
			if(resultInfo.eSocial_Provider == BtvCodeEnums.SocialLoginType.TID){
				if(tidSsoId != null && !tidSsoId.isEmpty()){
					MTVUtils.setSharedPreferences(this, "STRING_LOGIN_BY_TID_SSO_ID", tidSsoId);
				}
				MTVUtils.setSharedPreferences(this, "BOOLEAN_LOGIN_BY_TID_LOCAL_AUTO_LOGIN_YN", tidAutoLogin);
			}

			MTVUtils.setUserName(this, resultInfo.userId);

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
			MTVUtils.setSharedPreferences(this, "BOOLEAN_LOGIN_SAVE_ID_UI", false);
		} else {
			MTVUtils.setSharedPreferences(this, "BOOLEAN_LOGIN_BY_SOCIAL", false);
			MTVUtils.setSharedPreferences(this, "BOOLEAN_LOGIN_BY_MDN", true);
			MTVUtils.setSharedPreferences(this, "BOOLEAN_LOGIN_SAVE_AUTO", true);
			MTVUtils.setSharedPreferences(this, "BOOLEAN_LOGIN_SAVE_ID_UI", false);
			MTVUtils.setUserName(this, resultInfo.userId);
		}
		
		// Telemetry for a login result without a user id; it does not change the flow.
		try {
			if (resultInfo == null || resultInfo.userId == null || resultInfo.userId.isEmpty()) {
				Answers.getInstance().logCustom(new CustomEvent("Id_Null").putCustomAttribute("message", "userNum : " + resultInfo.mobileUserNumber + ", Login"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		

		// Three hand-offs are tried in order, each returning before post-login loading: a TID
		// login flagged ci_oksusu_member_yn posts msgOksusuLogin with the token; with
		// checkSktAuth, a SOCIAL login flagged skt_auth_tgt_yn opens member page 1600; an
		// isDNetworkFirstUser login posts msgOpenWebBrowser.
		if(resultInfo.eLogin_Type != null && resultInfo.eLogin_Type == BtvCodeEnums.LoginType.SOCIAL && resultInfo.eSocial_Provider == BtvCodeEnums.SocialLoginType.TID && "Y".equalsIgnoreCase(resultInfo.ci_oksusu_member_yn)){
			Message message = new Message();
			message.what = msgOksusuLogin;
			message.obj = resultInfo.tokenKey;
			messageHandler.sendMessage(message);
			return;
		}

		
		else if (checkSktAuth && resultInfo.eLogin_Type != null && resultInfo.eLogin_Type == BtvCodeEnums.LoginType.SOCIAL && "Y".equalsIgnoreCase(resultInfo.skt_auth_tgt_yn)) {
			Intent intent = new Intent(this, WebMemberBrowserActivity.class);
			intent.putExtra("MWS_TYPE", 1600);
			startActivityForResult(intent, requestCodeWebBrowser);
			return;
		}
		
		else if (resultInfo.isDNetworkFirstUser) {
			changeIdUrl = resultInfo.changeIdURL;
			messageHandler.sendEmptyMessage(msgOpenWebBrowser);
			return;
		}

		// Normal path: log the manual login, drop cached benefit info and start the post-login
		// requests.
		AppLogger.logging(this.getApplicationContext(), BtvCodeEnums.TrackingScreen.LOGIN_MANUAL);

		Btvmobile.getInstance().setMenuBenefitInfo(null);

		loadWatchInfo();
	}

	private void resetPushNotification() {

		// Push registration is reset right after login through AomRegistrationManager with the
		// base context.
		AomRegistrationManager aomPushManager = new AomRegistrationManager();
		aomPushManager.reset(getBaseContext());
	}

	/**
	 * Kept in a field so onDestroy can cancel it. Success stores the play-pack info; both outcomes
	 * mark BAND_PLAY_INFO done, so a failure cannot hold the login gate shut.
	 */
	private final DataLoader<ResponseNSESS_192> bandDataListener = new DataLoader<ResponseNSESS_192>() {

		@Override
		public void onDataChanged(ResponseNSESS_192 data) {
			LogWriter.d(TAG, "mBandDataListener onDataChanged");
			Btvmobile.setBandplaypackInfo(data);
			markLoadDone(LoadStep.BAND_PLAY_INFO);
		}

		@Override
		public void onDataChangeFailed(LoaderException loaderException) {
			LogWriter.d(TAG, "mBandDataListener onDataChangeFailed");
			markLoadDone(LoadStep.BAND_PLAY_INFO);
		}
	};

	/**
	 * One value per post-login request; markLoadDone maps each to one of the five completion
	 * flags.
	 */
	public enum LoadStep {
		GCM, MY_BRAND_INFO, FAVORITES, NICK_NAME_INFO, BAND_PLAY_INFO
	}

	/**
	 * Sets the step's flag and posts msgLoginSuccess, leaving the all-done check to
	 * messageHandler, so steps finishing in any order meet in one place.
	 */
	private void markLoadDone(LoadStep step) {
		switch (step) {
		case GCM:
			gcmDone = true;
			break;
		case MY_BRAND_INFO:
			brandInfoDone = true;
			break;
		case FAVORITES:
			favoritesDone = true;
			break;
		case NICK_NAME_INFO:
			nickNameDone = true;
			break;
		case BAND_PLAY_INFO:
			bandPlayDone = true;
			break;
		default:
			break;
		}
		messageHandler.sendEmptyMessage(msgLoginSuccess);
	}

	/**
	 * First post-login request; the others start only after it succeeds. On success it stores OTP
	 * info, requests the nickname or marks it done when nickNameCheckPending is false, resets push
	 * registration, starts notify status, cast info, favorites and band play-pack, and sets up
	 * NPS. Failure goes to handleLoaderError and marks no step, so msgLoginSuccess cannot complete
	 * from it.
	 */
	private void loadWatchInfo() {
		
		DataLoader<ResponseNSPCS_002> listener = new DataLoader<ResponseNSPCS_002>() {
			@Override
			public void onDataChanged(ResponseNSPCS_002 data) {
				app.setOTPInfoLIVE(data);

				if (nickNameCheckPending) {
					loadNickName();
					nickNameCheckPending = false;
				} else {
					markLoadDone(LoadStep.NICK_NAME_INFO);
				}
				
				resetPushNotification();
				loadNotifyStatus();
				loadCastInfo();
				
				IntroNpsManager.getInstance(Btvmobile.getInstance()).initNpsSDK();
				IntroNpsManager.getInstance(Btvmobile.getInstance()).requestPairingInfo();

				loadFavorites();
				loadBandPlaypackInfo();
			}

			@Override
			public void onDataChangeFailed(LoaderException loaderException) {
				handleLoaderError(loaderException, true);
			}
		};
		
		// The fourth argument is the inverse of the current login flag, which handleLoginResponse
		// has already set to true on the normal path.
		watchRepository.requestWatch(listener, BtvCodeEnums.ProductType.IPTV, "", "", !Btvmobile.getIsLogin(), MTVUtils.whatNetwork(this), "");
	}

	/**
	 * Copies nick_nm and its Y/N flag into the stored LoginInfo; either outcome marks
	 * NICK_NAME_INFO done.
	 */
	private void loadNickName() {
		DataLoader<ResponseNSESS_180> listener = new DataLoader<ResponseNSESS_180>() {
			@Override
			public void onDataChanged(ResponseNSESS_180 data) {
				
				if (isDestroyed()) return;
				LoginInfo loginInfo = Btvmobile.getESSLoginInfo();
				loginInfo.nickNm = data.nick_nm;
				loginInfo.isNickNm = CommonHelper.getBooleanUppercaseYN(data.nick_nm_yn);
				Btvmobile.setESSLoginInfo(loginInfo);
				markLoadDone(LoadStep.NICK_NAME_INFO);
			}

			@Override
			public void onDataChangeFailed(LoaderException loaderException) {
				if (isDestroyed()) return;
				markLoadDone(LoadStep.NICK_NAME_INFO);
			}
		};
		
		loginRepository.requestNickNmInfo(listener);
	}

	/**
	 * Started once login completes. It stops the spinner and copies team codes and notification
	 * switches into preferences; a missing support team code is stored as the text "null", and the
	 * KOREAN_PLAYER_MLB_NOTY switch is always stored false. A failure changes nothing.
	 */
	DataLoader<ResponseNSESS_177> myTeamNotyListener = new DataLoader<ResponseNSESS_177>() {
		@Override
		public void onDataChanged(ResponseNSESS_177 data) {
			stopLoading();
			if (data == null) {
				return;
			}
			String teamCode = data.support_team_cd == null ? "null" : data.support_team_cd;
			MTVUtils.setSharedPreferences(getApplicationContext(), "STRING_MY_KBO_TEAM_CODE", teamCode);
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_MAIN_NOTY", FlagUtils.isTrue(data.support_noty_yn));
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_GAME_START_NOTY", FlagUtils.isTrue(data.game_start_noty_yn));
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_SCORE_NOTY", FlagUtils.isTrue(data.score_noty_yn));
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_HL_CLIP_NOTY", FlagUtils.isTrue(data.hl_clip_noty_yn));
			new InterestTeamManager(getBaseContext(), false).setSelectedTeam(data.intrst_team_cd);
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_MAIN_NOTY", FlagUtils.isTrue(data.intrst_team_noty_yn));
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_GAME_START_NOTY", FlagUtils.isTrue(data.intrst_game_start_noty_yn));
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_SCORE_NOTY", FlagUtils.isTrue(data.intrst_score_noty_yn));
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_HL_CLIP_NOTY", FlagUtils.isTrue(data.intrst_hl_clip_noty_yn));
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_KOREAN_PLAYER_MAIN_NOTY", FlagUtils.isTrue(data.kr_player_noty_yn));
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_KOREAN_PLAYER_MLB_NOTY", false);
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_KOREAN_PLAYER_EPL_NOTY", FlagUtils.isTrue(data.epl_noty_yn));
		}

		@Override
		public void onDataChangeFailed(LoaderException loaderException) {
		}
	};

	/**
	 * Creates the ContentManager singleton with this context if none exists, then requests the
	 * team notification info.
	 */
	private void loadMyTeamNoty() {
		if (ContentManager.getInstance() == null) {
			ContentManager.getInstance(this);
		}
		ContentManager.getInstance().loadMyTeamNotyInfo(myTeamNotyListener);
	}


	/**
	 * Stores the cast info converted from the response; either outcome marks MY_BRAND_INFO done.
	 */
	private void loadCastInfo() {
		DataLoader<ResponseNSESS_155> listener = new DataLoader<ResponseNSESS_155>() {
			@Override
			public void onDataChanged(ResponseNSESS_155 data) {
				if (isDestroyed()) return;
				Btvmobile.setMTVCheckCastInfo(MTVUtils.convertCastInfoFromResponseEss155(data));
				markLoadDone(LoadStep.MY_BRAND_INFO);
			}

			@Override
			public void onDataChangeFailed(LoaderException loaderException) {
				if (isDestroyed()) return;
				markLoadDone(LoadStep.MY_BRAND_INFO);
			}
		};
		
		castRepository.getUserCastInfo(listener);
	}

	/**
	 * Saves the event notification Y/N setting on the application; either outcome marks GCM done.
	 */
	private void loadNotifyStatus() {
		
		DataLoader<ResponseNSESS_128> listener = new DataLoader<ResponseNSESS_128>() {
			@Override
			public void onDataChanged(ResponseNSESS_128 data) {
				if (isDestroyed()) return;
				app.savedUserGCMState(CommonHelper.getBooleanUppercaseYN(data.evt_bnfnoty_yn));
				markLoadDone(LoadStep.GCM);
			}

			@Override
			public void onDataChangeFailed(LoaderException loaderException) {
				if (isDestroyed()) return;
				markLoadDone(LoadStep.GCM);
			}
		};
		
		loginRepository.getCustomerNotifyStatus(listener);
	}

	/**
	 * Requests favorites and subscriptions through FavoriteManager; a failure shows an error yet
	 * still marks FAVORITES done so login can complete.
	 */
	private void loadFavorites() {
		
		FavoriteManager.getInstance().requestFavoritesAndSubscribes(new DataLoader() {
			@Override
			public void onDataChanged(Object data) {
				if (isDestroyed()) return;
				markLoadDone(LoadStep.FAVORITES);
			}

			@Override
			public void onDataChangeFailed(LoaderException loaderException) {
				if (isDestroyed()) return;
				handleLoaderError(loaderException, true);
				markLoadDone(LoadStep.FAVORITES);
			}
		});
	}

	/**
	 * Last step of login. Success and failure do the same: broadcast
	 * ACTION_REFRESH_MENU_AND_MOVE_TO_HOME locally with backupIntent attached when present, remove
	 * the spinner, hide the keyboard and finish, so a failed menu request never keeps the screen
	 * open.
	 */
	private void goToXpgMenu() {
		
		LogWriter.i(TAG, "goXPGMenu() start!!!");
		
		DataLoader<ResponseNSMXPG_001> listener = new DataLoader<ResponseNSMXPG_001>() {
			@Override
			public void onDataChanged(ResponseNSMXPG_001 data) {
				Intent intent = new Intent().setAction("ACTION_REFRESH_MENU_AND_MOVE_TO_HOME");
				
				if (backupIntent != null) {
					intent.putExtra(EXTRA_BACKUP_INTENT, backupIntent);
				}
				
				LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
				
				if (isLoading()) {
					stopLoading();
				}
				
				hideKeyboard();
				finish();
			}

			@Override
			public void onDataChangeFailed(LoaderException loaderException) {
				Intent intent = new Intent().setAction("ACTION_REFRESH_MENU_AND_MOVE_TO_HOME");
				
				if (backupIntent != null) {
					intent.putExtra(EXTRA_BACKUP_INTENT, backupIntent);
				}
				
				LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
				
				if (isLoading()) {
					stopLoading();
				}
				
				hideKeyboard();
				finish();
			}
		};

		menuRepository.requestMenuTree(listener);
	}

	/**
	 * Uses the field listener so onDestroy can cancel this request.
	 */
	private void loadBandPlaypackInfo() {
		BandManager.getInstance(getApplicationContext()).requestBandPlaypackInfo(bandDataListener);
	}
	
	private void hideKeyboard() {
		
		Handler hideHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// Hides the soft keyboard from the focused view's window only when a view has
				// focus and the input method is accepting text; any exception is printed and
				// ignored.
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				try {
					if (getCurrentFocus() != null && imm.isAcceptingText()) {
						
						imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}
		});
		
	}

}
