/*
 * Verifies a calling app with the SSO server and pulls third-party tokens into the local token
 * database. The static verifyCallerApp builds a request that carries the caller's package
 * signature and a fresh AES session key, posts it and, when the server answers validate_yn Y,
 * decrypts each returned token with that session key and stores it. An instance instead starts
 * TokenSyncThread, which asks SyncManager for a type 4 sync. In the sync callback it logs in
 * either with the stored tokens or through a webview on the main thread. Results reach the caller
 * through the callback and the static SSOInterface.lastResult.
 */
package tid.sktelecom.ssolib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.security.PublicKey;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tid.sktelecom.ssolib.db.SecurePrefs;
import tid.sktelecom.ssolib.http.SyncHttpRequester;
import tid.sktelecom.ssolib.model.HttpSyncResponse;
import tid.sktelecom.ssolib.model.LoginWithWebviewParam;
import tid.sktelecom.ssolib.model.SSOExtendedResponse;
import tid.sktelecom.ssolib.model.SSORequest;
import tid.sktelecom.ssolib.model.SSOThirdPartyRequest;
import tid.sktelecom.ssolib.model.SSOToken;
import tid.sktelecom.ssolib.service.ResultCallback;
import tid.sktelecom.ssolib.core.SyncManager;
import tid.sktelecom.ssolib.util.AesCipher;
import tid.sktelecom.ssolib.util.DeviceInfo;
import tid.sktelecom.ssolib.util.Encryptor;
import tid.sktelecom.ssolib.util.JsonUtil;
import tid.sktelecom.ssolib.util.RequestValidator;
import tid.sktelecom.ssolib.util.ResultCode;
import tid.sktelecom.ssolib.util.RsaKeyUtil;
import tid.sktelecom.ssolib.util.SsoConfig;
import tid.sktelecom.ssolib.util.SsoLog;

public class CallerVerifier {
	/**
	 * Held only so start2 can hand them to TokenSyncThread.
	 */
	private Context context;
	private HashMap<String, String> params;
	private SSOInterface.ResultCallback callback;
	
	/**
	 * @param context
	 * @param callerPackageName
	 * @return 첫번째 파라미터로 전달받은 context를 사용하여 발급, 검증,  
	 * 발급 및 검증에 실패하는 경우 false를 반환한다. 
	 */
	public static boolean verifyCallerApp(Context context, String callerPackageName, SSOThirdPartyRequest tpRequest) {
		// One timestamp feeds the client app hash, the body timestamp and every elapsed-time
		// trace, so all of them agree.
		long t = System.currentTimeMillis();
		
		// pre-condition:  rsa key가 생성되어 있음.
		ResultCode ensureKeysResult = SSOInterface.ensureRsaKeys(new SSORequest());		
		// Without the stored RSA modulus, exponent and key id read below, the session key cannot
		// be wrapped, so the method gives up early.
		if(ResultCode.COMMON_SUCCESS != ensureKeysResult) return false;
		
		String redirectUrl = "";
		String encKey = "";
		
		// Each test compares the fixed string production with another literal, and it matches none
		// of the three, so the else branch runs: a relative endpoint path and the second domain
		// key.
		if("production".equalsIgnoreCase("development") || "production".equalsIgnoreCase("performanceMeasurement") || "production".equalsIgnoreCase("debug")) {
			redirectUrl = tpRequest.getServerUrl() + "/sso/api/v1/clientvalidate.do";
			encKey = "DEV_DOMAIN_KEY_PLACEHOLDER";
		}else{
			redirectUrl = "/sso/api/v1/clientvalidate.do";
			encKey = "REAL_DOMAIN_KEY_PLACEHOLDER";
		}
		
		SSORequest tpr = new SSORequest();
		
		String appName = context.getApplicationInfo().packageName;			

		// The OIDC values come straight from the third-party request, and null values are stored
		// as they are.
		HashMap<String, String> oidcInfoMap = new HashMap<String, String>();
		oidcInfoMap.put("client_id", tpRequest.getClientId());
		oidcInfoMap.put("client_secret", tpRequest.getClientSecret());
		oidcInfoMap.put("nonce", tpRequest.getNonce());
		
		tpr.setClientType("ANDROID");
		tpr.setOidc(oidcInfoMap);
		tpr.getDeviceInfo().setImei(DeviceInfo.getDeviceId(context));
		tpr.getDeviceInfo().setDeviceId(DeviceInfo.getOrCreateDeviceId(context, false));
		tpr.getDeviceInfo().setAppName(appName);
		
		SecurePrefs sharedPreferences = new SecurePrefs(context);
		String sessionKey = "";
		String uniqueDeviceId = "";
		String sessionKeyString = "";
		try {
			// A null key makes AesCipher generate a new 256-bit key, so every call uses a
			// different session key.
			AesCipher aes = new AesCipher(null);		// new random AES-256 session key
			
			// The AES key string is RSA-encrypted with the public key rebuilt from the stored
			// modulus and exponent, and is sent as sessionKey.
			PublicKey pki = RsaKeyUtil.createPublicKey(sharedPreferences.getEncrypted("PREF_RSA_MODULUS", ""), sharedPreferences.getEncrypted("PREF_RSA_EXPONENT", ""));
			sessionKey = RsaKeyUtil.encryptRsa(aes.getKeyString(), pki);
			
			uniqueDeviceId = aes.encrypt(DeviceInfo.getSavedOrDeviceId(context));
			
			// Kept in plain form so the returned token list can be decrypted below with a cipher
			// built from the same key.
			sessionKeyString = aes.getKeyString();
		} catch (Exception e) {
			// Any failure building the key or encrypting ends the method with false before a
			// request is sent.
			SsoLog.warn(e.toString());
			return false;
		}
		
		tpr.getBodyData().setClientAppName(callerPackageName);
		
		
		// Hex of the signature DeviceInfo returns for callerPackageName, not for this app.
		String sing = RsaKeyUtil.toHexString(DeviceInfo.getPackageSignature(context, callerPackageName));
		
		// client id, caller signature and timestamp, encrypted as the client app hash
		String plainText = tpRequest.getClientId() + "#T" + sing + "#I" + t + "#D";					
		Encryptor encryptor = new Encryptor();
		String encrypted = "";
		try {
			// Example: client id abc, signature hex 0a1b and t 1000 give abc#T0a1b#I1000#D before
			// encryption. If encryption throws, encrypted stays empty and the flow still continues
			// to the required-parameter check.
			encrypted = encryptor.encrypt(plainText, encKey);
		} catch (Exception e) {
			SsoLog.warn(e.toString());
		}
		
		// Unlike the modulus and exponent, the key id defaults to null, so a missing id is left
		// for the required-parameter check to catch.
		tpr.getBodyData().setKID(sharedPreferences.getEncrypted("PREF_RSA_KID", null));
		tpr.getBodyData().setUnifiedDeviceId(uniqueDeviceId);
		tpr.getBodyData().setSessionKey(sessionKey);
		tpr.getBodyData().setClientAppHash(encrypted);
		tpr.getBodyData().setTimestamp(Long.toString(t));
		
		SsoLog.logTrace(SsoConfig.performanceLogTag, "verifyCallerApp", "start", appName, "/sso/api/v1/clientvalidate.do," + (System.currentTimeMillis() - t));
		
		// The clone, not tpr, is serialized and posted; tpr is used only for the validation below.
		SSORequest verifyAppRequest = (SSORequest) tpr.clone();
		
		// Validation runs before any network call, and missing fields end the method with false.
		if (!RequestValidator.checkRequiredParams(tpr, "/sso/api/v1/clientvalidate.do")) {
			return false;
		}
		boolean result = false;
		
		SyncHttpRequester httpTask = new SyncHttpRequester(context);
		httpTask.setUrl(redirectUrl);
		httpTask.putParams(verifyAppRequest.getJsonString());
		
		String errCode = "";
		// A null response or null body falls through to the final trace and returns false.
		HttpSyncResponse res = httpTask.execute2();
		if(res == null || res.getResult() == null) {
			errCode = "fail:res=null or result=null";
		}
		else {
			SSOExtendedResponse response = JsonUtil.fromJson(res.getResult(), SSOExtendedResponse.class);
			if(response != null){
				// A non-empty error code returns false at once, before validate_yn is read.
				if(response.getErrorCode() != null && !"".equals(response.getErrorCode())) {
					errCode = "response.getErrorCode()=" + response.getErrorCode();
					SsoLog.logTrace(SsoConfig.performanceLogTag, "verifyCallerApp", errCode, appName, "/sso/api/v1/applist.do," + (System.currentTimeMillis() - t));
					return result;
				}
				
				String nwResult = response.getValidateYN();
				
				List<SSOExtendedResponse.SSOTokenSet> ssoTokenSetList = null;
				
				// The token set list is round-tripped through JSON to get a typed list; a null
				// list or any validate_yn other than Y fails.
				ssoTokenSetList = JsonUtil.listFromJson(JsonUtil.toJson(response.getSsoTokenSetList()), SSOExtendedResponse.SSOTokenSet[].class);
				
				if(ssoTokenSetList == null || !"Y".equals(nwResult)) {
					errCode = "validate_yn=" + response.getValidateYN();
					SsoLog.logTrace(SsoConfig.performanceLogTag, "verifyCallerApp", errCode, appName, "/sso/api/v1/clientvalidate.do," + (System.currentTimeMillis() - t));
					return result;
				}

				try {
					// The same session key string that was sent RSA-wrapped in the request
					// decrypts each returned token.
					AesCipher nwAesCipher = new AesCipher(sessionKeyString);
					SSOExtendedResponse.SSOTokenSet ssoTokenSet;
					
					for(int i = 0; i < ssoTokenSetList.size(); i++) {
						ssoTokenSet = ssoTokenSetList.get(i);
						
						final String ssoToken = nwAesCipher.decrypt(ssoTokenSet.getSSOToken());
						final String clientID = ssoTokenSet.getSSOLoginID();
						final String phoneID = ssoTokenSet.getSSOSessionID();
						final String succYN = ssoTokenSet.getSSORealYN();
						String ssoCreateDate = ssoTokenSet.getSSOCreateDate();
						// The creation date falls back from the SSO-specific field to the generic
						// one.
						if(ssoCreateDate == null){
							ssoCreateDate = ssoTokenSet.getCreateDate();
						}
						
						// Entries missing the decrypted token or any of the four fields are only
						// traced and skipped; they do not change the return value.
						if(ssoToken != null){
							if(clientID != null && phoneID != null && succYN != null && ssoCreateDate != null){
								long createTime = 0;
								try{
									// The date is a 14-digit yyyyMMddHHmmss string. If it cannot
									// be parsed, the current time is stored instead so the token
									// is still saved.
									createTime = DeviceInfo.parseDateToMillis("yyyyMMddHHmmss", ssoCreateDate);
								}
								catch(ParseException e){
									SsoLog.error(e.getMessage());
									createTime = System.currentTimeMillis();
								}
								
								SSOInterface.getDBHandler(context).saveToken(clientID, phoneID, ssoToken, succYN, createTime, false);
							}else{
								errCode = "validate_yn=" + response.getValidateYN();
								SsoLog.logTrace(SsoConfig.performanceLogTag, "verifyCallerApp", errCode, appName, "/sso/api/v1/clientvalidate.do," + (System.currentTimeMillis() - t));
							}
						}else{
							errCode = "validate_yn=" + response.getValidateYN();
							SsoLog.logTrace(SsoConfig.performanceLogTag, "verifyCallerApp", errCode, appName, "/sso/api/v1/clientvalidate.do," + (System.currentTimeMillis() - t));
						}
					}
					// Reached after the loop however many tokens were saved, including when the
					// list is empty.
					return true;
				} catch (Exception e) {
					// A decryption or save failure abandons the remaining entries and falls
					// through to return false.
					errCode = "validate_yn=" + response.getValidateYN();
				}
			}
			else {
				errCode = "fail:response=null";
			}
		}		

		// Only paths that did not return earlier reach this trace, and each of them returns false.
		SsoLog.logTrace(SsoConfig.performanceLogTag, "verifyCallerApp", errCode, appName, "/sso/api/v1/clientvalidate.do," + (System.currentTimeMillis() - t));
		
		return result;
	}
	
	public CallerVerifier(Context context, HashMap<String, String> params, SSOInterface.ResultCallback callback) {
		this.context = context;
		this.params = params;
		this.callback = callback;
	}
	
	/**
	 * Runs the sync on a new background thread and returns at once; outcomes arrive only through
	 * callback.
	 */
	public void start2() {
		TokenSyncThread thread = new TokenSyncThread(context, params, callback);
		thread.start();
	}
	
	/**
	 * Its fields shadow the outer fields of the same names and hold the values start2 passes in.
	 */
	public class TokenSyncThread extends Thread {
		private Context context;
		private HashMap<String, String> params;
		private SSOInterface.ResultCallback callback;
		
		public TokenSyncThread(Context context, HashMap<String, String> params, SSOInterface.ResultCallback callback) {
			this.context = context;
			this.params = params;
			this.callback = callback;
		}
		
		@Override
		public void run() {
			final SSOInterface ssoInterface = new SSOInterface();
			
			// The callback acts only on sync type 4, the type requested at the end of run; it may
			// be called on any thread.
			SyncManager syncManager = new SyncManager(context, new ResultCallback() {
				@Override
				public void onResult(int syncType, boolean isSyncResult, String[] resultMessage) {
					SsoLog.debug("SyncTokenTask syncType=" + syncType + ", Status=" + isSyncResult + ", Value=" + resultMessage);
					
					if (syncType == 4) {
						SsoLog.debug("_GET_3RD_, run internalSsoLogin after GET_3RD");
						
						ArrayList<SSOToken> ssoTokenList = SSOInterface.getDBHandler(context).getAllTokens();
						
						// With no stored tokens, the webview login is always posted to the main
						// looper with service type 10.
						if(ssoTokenList.size() == 0) {
							SsoLog.debug("_GET_3RD_, token list empty.... loginWithWebview");
							
							new Handler(Looper.getMainLooper()).post(new Runnable(){
								@Override
								public void run() {
									LoginWithWebviewParam param = new LoginWithWebviewParam();
									param.setServiceType("10");
									
									// lastResult is shared static state, and sendResult is called
									// only when the login call did not report COMMON_SUCCESS.
									SSOInterface.lastResult = ssoInterface.loginWebviewWithParam(params, param, callback);
									if(SSOInterface.lastResult != ResultCode.COMMON_SUCCESS) {
										SSOInterface.sendResult(callback);
									}
								}}
							);

						} 
						else {
							SsoLog.debug("_GET_3RD_, token list not empty.... internalSsoLogin");
							
							SSOInterface.lastResult = ssoInterface.loginWithTokenList(context, params, ssoTokenList, callback);
							
							if(SSOInterface.lastResult != ResultCode.COMMON_SUCCESS) {
								// sendResult runs directly when already on the main thread and is
								// posted there otherwise, so it always runs on the main looper.
								if(Looper.myLooper() == Looper.getMainLooper() ) {
									SSOInterface.sendResult(callback);
								} else {
									new Handler(Looper.getMainLooper()).post(new Runnable() {
										@Override
										public void run() {
											SSOInterface.sendResult(callback);
										}
									});
								}
							}
						}
					}
				}
			});
			syncManager.updateTokenMap(null);
			
			
			//get SSOToken List
			ArrayList<SSOToken> ssoTokenList = SSOInterface.getDBHandler(context).getAllTokens();
			
			// The stored token list is only logged here; the login choice is made in the callback
			// after the sync.
			if(ssoTokenList != null && ssoTokenList.size() > 0) {
				SsoLog.warn("_GET_3RD_, token database is not empty! count=" + ssoTokenList.size());
			} else {
				SsoLog.warn("_GET_3RD_, token database is empty!");
			}
			
			SSOThirdPartyRequest tpr = new SSOThirdPartyRequest();
			
			//params setting.
			tpr.setClientId(params.get("client_id"));
			// Client id, secret and nonce come from params and are null when absent; the server
			// URL is the configured host or the default.
			tpr.setClientSecret(params.get("client_secret"));
			tpr.setNonce(params.get("nonce"));
			tpr.setServerUrl(SsoConfig.getHostUrl());

			long t = System.currentTimeMillis();
			tpr.setTimestamp(Long.toString(t));

			//request list token
			String msg = tpr.getJsonString();
			// Requests sync type 4 with the request JSON, the same type the callback above waits
			// for.
			syncManager.requestSync(new Object[] {4, msg});	
		}
	}
}
