/*
 * Signs the user out through a chain of asynchronous server requests, then resets local login
 * state and refreshes the menu. logout() begins with the ESS logout request, while session() skips
 * it and begins at the ESS session request; each successful step starts the next, ending with the
 * PCS watch/OTP request. Success or failure of that chain both lead to processUserSetting, which
 * records the outcome, clears stored login preferences and requests the menu tree, whose reply
 * decides the handler message. The singleton keeps the handler, mode, outcome and UI hosts between
 * callbacks, so a second call before the first finishes replaces the handler the pending callbacks
 * will use.
 */
package com.evtavik.btvmobile.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.evtavik.btvmobile.activity.IntroNpsManager;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.LoginModel;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.manager.WatchManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_009;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_012;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_002;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_001;

public class LogoutModule {

	private final String			logTag								= "MTVLogoutModule";
	private static LogoutModule		instance							= null;
	/**
	 * Message codes sent to the caller's handler as what values; LOGOUT_SUCCESS also answers a
	 * logout() made while already logged out, and PROCESS_LOGOUT_SUCCESS answers session().
	 */
	public static final int			HMSG_LOGOUT_SUCCESS					= 2001;
	public static final int			HMSG_LOGOUT_FAILURE					= 2002;
	public static final int			HMSG_PROCESS_LOGOUT_SUCCESS			= 2003;			// session() 처리 완료 시 전송

	private Context					context;
	private Btvmobile				app;
	private BaseActivity			baseActivity;
	private BaseFragment			baseFragment;
	private Handler					handler;

	private LoginModel				authLoader;
	private WatchManager			watchLoader;
	private MenuManager				menuLoader;

	/**
	 * True when the run came from session(); read in the menu callback to choose between
	 * PROCESS_LOGOUT_SUCCESS without broadcasts and LOGOUT_SUCCESS followed by finishProcess().
	 */
	private boolean					sessionMode;
	/**
	 * Outcome of the server chain, set by processUserSetting before the menu request and read when
	 * the menu reply arrives.
	 */
	private ProcessStatus			processStatus;
	
	/**
	 * Set by the three-argument logout() and cleared, together with loginId, only in
	 * finishProcess(), so it carries over to later runs until some run reaches finishProcess().
	 */
	private boolean					loginAfterLogout					= false;
	private String					loginId								= "";
	
	private enum ProcessStatus {
		SUCCESS, FAIL;
	};

	/**
	 * Loaders come from the shared getInstance factories with the application context; this runs
	 * only once, from getInstances().
	 */
	private LogoutModule() {

		if (authLoader == null) {
			authLoader = LoginModel.getInstance(Btvmobile.getInstance().getApplicationContext());
		}

		if (watchLoader == null) {
			watchLoader = WatchManager.getInstance(Btvmobile.getInstance().getApplicationContext());
		}

		if (menuLoader == null) {
			menuLoader = MenuManager.getInstance();
		}

	}

	/**
	 * The context and app are captured only on the first call; later calls ignore their argument
	 * and return the same object. The application context must be a Btvmobile, or the cast fails.
	 */
	public static LogoutModule getInstances(Context context) {
		if (instance == null) {
			instance = new LogoutModule();
			instance.context = context;
			instance.app = (Btvmobile) context.getApplicationContext();
		}
		return instance;
	}
	
	public LogoutModule setBaseFragment(BaseFragment base) {
		instance.baseFragment = base;
		return instance;
	}
	
	/**
	 * Choosing an activity drops any fragment set earlier, so finishProcess broadcasts through the
	 * activity; setBaseFragment does not clear the activity, and showLoading and hideLoading then
	 * still use the activity first.
	 */
	public LogoutModule setBaseActivity(BaseActivity base) {
		instance.baseActivity = base;
		instance.baseFragment = null;
		return instance;
	}

	
	/**
	 * A null or empty id keeps the previously stored loginId, which is the empty string after a
	 * run that reached finishProcess().
	 */
	public void logout(Handler handler, boolean loginAfterLogout, String id) {
		this.loginAfterLogout = loginAfterLogout;
		if (id != null && id.length() > 0) {
			this.loginId = id;
		}
		logout(handler);
	}

	public void logout(Handler handler) {
		// Without a handler there is nobody to notify, so nothing runs.
		if (handler == null) {
			return;
		} else {
			this.handler = handler;
		}

		/* 로그인 되어 있는지 체크 -> if 비로그인 상태 일때-> Handler 리턴 */
		if (!Btvmobile.getIsLogin()) {
			// Already logged out: report success and release the NPS SDK at once, with no server
			// calls, no preference clearing and no finishProcess broadcasts.
			this.handler.sendEmptyMessage(HMSG_LOGOUT_SUCCESS);
			IntroNpsManager.getInstance(Btvmobile.getInstance()).releaseNpsSdk();
			return;
		}

		sessionMode = false;

		String hms = MTVUtils.getUserName(app);
		// No stored user name means the ESS logout request cannot be built; the method returns
		// without any handler message or loading indicator.
		if (hms == null) {
			return;
		}

		showLoading();
		requestESSLogout(hms);
	}

	public void session(Handler handler) {
		if (handler == null) {
			return;
		} else {
			this.handler = handler;
		}

		if (!Btvmobile.getIsLogin()) {
			this.handler.sendEmptyMessage(HMSG_PROCESS_LOGOUT_SUCCESS);
			return;
		}

		// session() runs the same chain minus the ESS logout request; when logged out it answers
		// PROCESS_LOGOUT_SUCCESS directly.
		sessionMode = true;
		showLoading();
		requestESSAuthentication();
	}


	private void requestESSLogout(String hms) {
		LogWriter.i(logTag, "requestESSLogout");

		DataLoader loader = new DataLoader<ResponseNSESS_012>() {
			@Override
			public void onDataChanged(ResponseNSESS_012 result) {
				LogWriter.i(logTag, "requestESSLogout onDataChanged");
				// Only a result of OK, in any letter case, moves on to the session request; a
				// failed request instead ends the chain through processUserSetting(FAIL).
				if ("OK".equalsIgnoreCase(result.result)) {
					requestESSAuthentication();
				}
			}

			@Override
			public void onDataChangeFailed(LoaderException exception) {
				LogWriter.i(logTag, "requestESSLogout onDataChangeFailed");
				processUserSetting(ProcessStatus.FAIL);
			}
		};

		authLoader.requestLogout(loader, hms);
	}

	private void requestESSAuthentication() {
		LogWriter.i(logTag, "requestESSAuthentication");

		/* 모델 호출 */
		Btvmobile.setSktAuthTargetInVisible(false);
		DataLoader loader = new DataLoader<ResponseNSESS_009>() {
			@Override
			public void onDataChanged(ResponseNSESS_009 result) {
				LogWriter.i(logTag, "requestESSAuthentication onDataChanged");
				if ("OK".equalsIgnoreCase(result.result)) {
					requestPCSOTP();
				}
			}

			@Override
			public void onDataChangeFailed(LoaderException exception) {
				LogWriter.i(logTag, "requestESSAuthentication onDataChangeFailed");
				processUserSetting(ProcessStatus.FAIL);
			}
		};

		authLoader.requestSession(loader);
	}

	private void requestPCSOTP() {
		LogWriter.i(logTag, "requestPCSOTP");

		DataLoader loader = new DataLoader<ResponseNSPCS_002>() {
			@Override
			public void onDataChanged(ResponseNSPCS_002 result) {
				LogWriter.i(logTag, "requestPCSOTP onDataChanged");
				// The returned OTP info is stored on the app before the outcome is marked SUCCESS.
				app.setOTPInfoLIVE(result);
				processUserSetting(ProcessStatus.SUCCESS);
			}

			@Override
			public void onDataChangeFailed(LoaderException exception) {
				LogWriter.i(logTag, "requestPCSOTP onDataChangeFailed");
				processUserSetting(ProcessStatus.FAIL);
			}
		};

		// This module clears the login flag only later, in processUserSetting, so this request is
		// made while the app still counts as logged in.
		watchLoader.requestWatch(loader, BtvCodeEnums.ProductType.IPTV, "", "", !Btvmobile.getIsLogin(),
				MTVUtils.whatNetwork(context), "");
	}

	private void requestXPGMenu() {
		LogWriter.i(logTag, "goXPGMenu");

		/* 모델 호출 */
		DataLoader loader = new DataLoader<ResponseNSMXPG_001>() {

			@Override
			public void onDataChanged(ResponseNSMXPG_001 result) {
				LogWriter.i(logTag, "goXPGMenu onDataChanged");

				// Loading is hidden and the logout screen is logged whether the run succeeded or
				// failed.
				hideLoading();
				AppLogger.logging(context, BtvCodeEnums.TrackingScreen.LOGOUT);
				
				if (processStatus == ProcessStatus.SUCCESS) {
					IntroNpsManager.getInstance(Btvmobile.getInstance()).releaseNpsSdk();
					
					// In session mode success ends here: no logout broadcasts are sent and
					// loginAfterLogout and loginId keep their values.
					if (sessionMode) {
						handler.sendEmptyMessage(HMSG_PROCESS_LOGOUT_SUCCESS);
					} else {
						handler.sendEmptyMessage(HMSG_LOGOUT_SUCCESS);
						finishProcess();
					}
				} else {
					handler.sendEmptyMessage(HMSG_LOGOUT_FAILURE);
					finishProcess();
				}
			}

			@Override
			public void onDataChangeFailed(LoaderException exception) {
				LogWriter.i(logTag, "goXPGMenu onDataChangeFailed");

				// A failed menu request reports LOGOUT_FAILURE even when the server chain
				// succeeded, although the login preferences were already cleared by then.
				hideLoading();
				handler.sendEmptyMessage(HMSG_LOGOUT_FAILURE);
				AppLogger.logging(context, BtvCodeEnums.TrackingScreen.LOGOUT);
				finishProcess();
			}
		};

		menuLoader.requestMenuTree(loader);
	}
	
	public void finishProcess() {
		LogWriter.i(logTag, "finishProcess");
		// ACTION_LOG_OUT goes through the fragment first, then the activity, then a
		// LocalBroadcastManager on the stored context.
		Intent logoutIntent = new Intent().setAction("ACTION_LOG_OUT");
		logoutIntent.putExtra("KEY_BOOL_NEED_REFRESH", true);
		if (baseFragment != null) {
			baseFragment.sendLocalBroadcast(logoutIntent);
		} else if (baseActivity != null) {
			baseActivity.sendLocalBroadcast(logoutIntent);
		} else if (context != null) {
			LocalBroadcastManager.getInstance(context).sendBroadcast(logoutIntent);
		}
		
		Intent intent;
		// The follow-up action tells receivers whether to open login with the saved id after going
		// home; both fields are then reset so the next run starts from defaults.
		if (loginAfterLogout) {
			intent = new Intent().setAction("ACTION_REFRESH_MENU_AND_MOVE_TO_LOGIN_AFTER_HOME");
			intent.putExtra("INPUT_LOGIN_ID", loginId);
		} else {
			intent = new Intent().setAction("ACTION_REFRESH_MENU_AND_MOVE_TO_HOME");
		}
		loginId = "";
		loginAfterLogout = false;
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	private void processUserSetting(ProcessStatus status) {
		LogWriter.i(logTag, "processUserSetting status : " + status.toString());

		// The status must be saved before requestXPGMenu, whose callback reads it; preferences are
		// cleared for both outcomes.
		this.processStatus = status;

		/* 사용자 설정값 초기화(SharedPf) */
		clearLoginPreferences();

		/* 랜딩 메뉴 호출 */
		requestXPGMenu();
	}

	private void clearLoginPreferences() {
		
		// MDN and social logins also forget the stored user name and memo and reset the save
		// flags; social additionally drops its token and provider. Any other login only turns off
		// auto-login.
		if ((Boolean) MTVUtils.getSharedPreferences(context, "BOOLEAN_LOGIN_BY_MDN")) {
			MTVUtils.setUserName(context, null);
			MTVUtils.setUserMemo(context, "STRING_USER_MEMO", null);
			MTVUtils.setSharedPreferences(context, "BOOLEAN_LOGIN_SAVE_AUTO", false);
			MTVUtils.setSharedPreferences(context, "BOOLEAN_LOGIN_SAVE_AUTO_UI", true);
			MTVUtils.setSharedPreferences(context, "BOOLEAN_LOGIN_SAVE_ID", true);
		} else if ((Boolean) MTVUtils.getSharedPreferences(context, "BOOLEAN_LOGIN_BY_SOCIAL")) {
			MTVUtils.setUserName(context, null);
			MTVUtils.setUserMemo(context, "STRING_USER_MEMO", null);
			MTVUtils.setSharedPreferences(context, "BOOLEAN_LOGIN_SAVE_AUTO", false);
			MTVUtils.setSharedPreferences(context, "BOOLEAN_LOGIN_SAVE_AUTO_UI", true);
			MTVUtils.setSharedPreferences(context, "BOOLEAN_LOGIN_SAVE_ID", true);
			MTVUtils.setSharedPreferences(context, "BOOLEAN_LOGIN_BY_SOCIAL", false);
			MTVUtils.setSharedPreferences(context, "STRING_LOGIN_BY_SOCIAL_TOKEN_KEY", "");
			MTVUtils.setSharedPreferences(context, "STRING_LOGIN_BY_SOCIAL_PROVIDER", "");
		} else {
			MTVUtils.setSharedPreferences(context, "BOOLEAN_LOGIN_SAVE_AUTO", false);
		}

		// These login-method flags and TID entries are reset for every login type, after the
		// branch above has read them.
		MTVUtils.setSharedPreferences(context, "BOOLEAN_LOGIN_BY_MDN", false);
		MTVUtils.setSharedPreferences(context, "STRING_LOGIN_BY_TID_SSO_ID", null);
		MTVUtils.setSharedPreferences(context, "BOOLEAN_LOGIN_BY_TID_LOCAL_AUTO_LOGIN_YN", false);

		// Global session state is reset last, so later getIsLogin checks see a logged-out user.
		Btvmobile.setIsAdult(false);
		Btvmobile.setIsLogin(false);
		Btvmobile.setESSLoginInfo(null);
		Btvmobile.setMTVCheckCastInfo(null);
		Btvmobile.getInstance().setMenuBenefitInfo(null);
	}

	/**
	 * An activity takes priority over a fragment, and a host already showing loading is not
	 * started again.
	 */
	private void showLoading() {
		if (baseActivity != null) {
			if (baseActivity.isLoading()) {
				return;
			}
			baseActivity.startLoading();
		} else if (baseFragment != null) {
			if (baseFragment.isLoading()) {
				return;
			}
			baseFragment.startLoading();
		}
	}

	private void hideLoading() {
		if (baseActivity != null) {
			baseActivity.stopLoading();
		} else if (baseFragment != null) {
			baseFragment.stopLoading();
		}
	}

}
