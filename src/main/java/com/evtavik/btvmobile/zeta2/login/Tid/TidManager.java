/*
 * A process-wide singleton holding the client id, client secret and nonce used for SSO calls. Each
 * value is cached in a field and mirrored through MTVUtils shared preferences, and a getter
 * reloads from there whenever its field is null. getTidServerInfo relays a server request to the
 * caller's loader, and the caller then feeds the response into the setters. init configures the
 * SSO SDK, and doSsoValidate checks an existing token and reports a boolean through
 * ValidateCallback. getInstance() returns null until getInstance(Context) has run once.
 */
package com.evtavik.btvmobile.zeta2.login.Tid;

import android.content.Context;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.LoginModel;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_195;
import com.evtavik.oksusutracer.TracerConfig;
import com.evtavik.oksusutracer.TracerImpl;

import java.util.HashMap;
import java.util.Set;

import tid.sktelecom.ssolib.SSOInterface;

/**
 * 계정 Manager
 */

public class TidManager {
	/**
	 * true means the login should be kept; false means it should be treated as logged out.
	 */
	public interface ValidateCallback {
		void onValidateCheck(boolean isActive);
	}

	/**
	 * Created lazily by getInstance(Context) under a class-level lock.
	 */
	private static TidManager instance = null;
	private Context context;
	public static final String CLIENT_NAME = "oksusu";
	/**
	 * Request codes sent as REQUEST_TYPE; JoinTidActivity singles out only 101 and treats every
	 * other value as login.
	 */
	public static final int TID_REQUEST_LOGIN_TYPE = 100;
	public static final int TID_REQUEST_SSO_LOOUT_TYPE = 101;
	public static final int TID_REQUEST_SSO_VALIDATE_CHECK = 102;

	private String tidSecretCode;
	private String tidNonce;
	private String tidClientId;
	private ValidateCallback validateCallback;
	/**
	 * Only changed through setInitTidSdk; init does not touch it.
	 */
	private boolean initTidSdk;
	private TidManager(Context context) {
		this.context = context;
	}

	public static TidManager getInstance() {
		return instance;
	}

	/**
	 * The context passed on the first call is kept for good, and contexts passed later are
	 * ignored.
	 */
	public static TidManager getInstance(Context context) {
		if (instance == null) {
			synchronized (TidManager.class) {
				if (instance == null) {
					instance = new TidManager(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Adds logging only; data and errors reach the callback unchanged.
	 */
	public void getTidServerInfo(final DataLoader<ResponseNSESS_195> callback){
		LoginModel.getInstance(Btvmobile.getInstance()).requestTidInfo(new DataLoader<ResponseNSESS_195>() {
			@Override
			public void onDataChanged(ResponseNSESS_195 data) {
				LogWriter.i("TidManager", "goTidInfoServer() onDataChanged()");
				callback.onDataChanged(data);
			}

			@Override
			public void onDataChangeFailed(LoaderException e) {
				LogWriter.i("TidManager", "goTidInfoServer() onDataChangeFailed() : " + e.getErrCode() );
				callback.onDataChangeFailed(e);
			}
		});
	}

	/**
	 * A null code is ignored, so the previous value stays both in memory and in preferences;
	 * unlike the nonce and client id, the secret is never logged.
	 */
	public void setTidSecretCode(String code) {
		LogWriter.i("TidManager", "setTidSecretCode()");
		if(code != null) {
			tidSecretCode = code;
			MTVUtils.setSharedPreferences(context, "STRING_LOGIN_BY_TID_SECRET_CODE", code);
		}
	}

	public String getTidSecretCode() {
		if(tidSecretCode == null) {
			// Can still return null if no secret was ever stored.
			tidSecretCode = (String)MTVUtils.getSharedPreferences(context, "STRING_LOGIN_BY_TID_SECRET_CODE");
		}
		LogWriter.i("TidManager", "getTidSecretCode()");
		return tidSecretCode;
	}

	public void setTidNonce(String nonce) {
		LogWriter.i("TidManager", "setTidNonce() : " + nonce );
		if(nonce != null) {
			tidNonce = nonce;
			MTVUtils.setSharedPreferences(context, "STRING_LOGIN_BY_TID_NONCE", nonce);
		}
	}

	public String getTidNonce() {
		if(tidNonce == null) {
			tidNonce = (String)MTVUtils.getSharedPreferences(context, "STRING_LOGIN_BY_TID_NONCE");
		}
		LogWriter.i("TidManager", "getTidNonce() : " + tidNonce);
		return tidNonce;
	}

	public void setTidClientId(String clientId) {
		LogWriter.i("TidManager", "setTidClientId() : " + clientId );
		if(clientId != null) {
			tidClientId = clientId;
			MTVUtils.setSharedPreferences(context, "STRING_LOGIN_BY_TID_CLIENT_ID", clientId);
		}
	}

	public String getTidClientId() {
		if(tidClientId == null) {
			tidClientId = (String)MTVUtils.getSharedPreferences(context, "STRING_LOGIN_BY_TID_CLIENT_ID");
		}
		LogWriter.i("TidManager", "getTidClientId() : " + tidClientId);
		return tidClientId;
	}

	public void setInitTidSdk(boolean initTid){
		this.initTidSdk = initTid;
	}
	public boolean isInitTidSdk(){
		return initTidSdk;
	}

	public void init(){
		TracerConfig tracerConfig = TracerImpl.getInstance(context);
		// A non-zero server index points the SDK at the staging URL; this must happen before
		// initializeSDK.
		if(tracerConfig.getCurrentServer() != 0){
			SSOInterface.setServerURL("https://auth-stg.skt-id.co.kr");
		}

		// Reads the tidClientId field directly, so a value that exists only in preferences is not
		// picked up unless a client-id getter or setter has run first in this process.
		SSOInterface.initializeSDK(context,tidClientId, TidManager.CLIENT_NAME,true, false);
		// SDK logging is enabled only on a non-zero server when the tracer reports it as logable.
		if(tracerConfig.getCurrentServer() != 0 && tracerConfig.getIsLogable())
			SSOInterface.setLogEnable(true);
		LogWriter.i("TidManager", "setThirdPartyApp() start");
		SSOInterface.setThirdPartyApp(context,true);

		LogWriter.i("TidManager", "setThirdPartyApp() end");
	}

	public void doSsoValidate(final String oKToken, final boolean validate, final ValidateCallback callback){
		// Kept in a field so the asynchronous result can reach it; a later call replaces it.
		validateCallback = callback;
		// Without a secret or nonce, the method reports false at once and never contacts the SDK.
		if(getInstance().getTidSecretCode() == null || getInstance().getTidNonce() == null) {
			if(validateCallback != null) {
				validateCallback.onValidateCheck(false);
			}
			return;
		}
		LogWriter.i("TidManager", "ssoValidate()");

		if(oKToken == null) {
			if(validateCallback != null) {
				validateCallback.onValidateCheck(false);
			}
		}

		HashMap<String, String> parameters = new HashMap<String, String>();
		// Validation sends only client_id, unlike the full map used for login.
		parameters.put("client_id", getInstance().getTidClientId());
		SSOInterface ssoi = new SSOInterface();
		ssoi.ssoValidate(context, parameters, oKToken, validate, new SSOInterface.ResultCallback(){
			@Override
			public void onResult(HashMap<String, String> resultMap) {
				if ( "0".equals(resultMap.get("error")) ){ // success
					LogWriter.i("TidManager", "ssoValidate() 성공");
					try {
						Set set = resultMap.keySet();
						for(Object key : set){
							LogWriter.i("TidManager", "key="+key);
							LogWriter.i("TidManager", "value="+resultMap.get(key));
						}
					} catch(Exception e) {
						e.printStackTrace();
					}

					// validate_yn is compared case-insensitively, so "y" or "Y" keeps the login
					// and any other value, including a missing one, reports false.
					if ( !("Y".equalsIgnoreCase(resultMap.get("validate_yn"))) ) {
						// Will be logout
						if(validateCallback != null) {
							validateCallback.onValidateCheck(false);
						}
						return;
					} else {
						// Keep Login Status.
						if(validateCallback != null) {
							validateCallback.onValidateCheck(true);
						}
						return;
					}
				} else {
					LogWriter.i("TidManager", "ssoValidate() 실패 : " + resultMap.get("error"));
					if(validateCallback != null) {
						// On failure, only error 1201 reports false; every other code reports
						// true, so error "1500" leaves the login in place.
						if("1201".equals(resultMap.get("error"))) {
							validateCallback.onValidateCheck(false);
						} else {
							validateCallback.onValidateCheck(true);
						}
					}
					return;
				}
			}
		} );
	}


}
