/*
 * Exposes a bound service whose binder lets other apps read, store and delete shared SSO tokens
 * and the device ID. Most binder methods follow one path: open the token store and run its upgrade
 * check, resolve the caller's package from the Binder calling uid, run authorize, then touch the
 * store and log a success or fail trace with the elapsed milliseconds. authorize gates on a native
 * check of the caller package and records that package with today's date. The third-party call
 * instead verifies an encrypted, time-limited request and encrypts everything it returns with a
 * cipher built from the caller's uid.
 */
package tid.sktelecom.ssolib.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.text.ParseException;

import tid.sktelecom.ssolib.CallerVerifier;
import tid.sktelecom.ssolib.JNIModule;
import tid.sktelecom.ssolib.SSOInterface;
import tid.sktelecom.ssolib.binder.SsoBinderStub;
import tid.sktelecom.ssolib.db.TokenStore;
import tid.sktelecom.ssolib.model.SSOThirdPartyRequest;
import tid.sktelecom.ssolib.util.AesCipher;
import tid.sktelecom.ssolib.util.DeviceInfo;
import tid.sktelecom.ssolib.util.JsonUtil;
import tid.sktelecom.ssolib.util.SsoConfig;
import tid.sktelecom.ssolib.util.SsoLog;

public class ReceiverService extends Service {
	/**
	 * Created once in the constructor and handed to every client by onBind, so all callers share
	 * this one stub.
	 */
	SsoBinderStub binder;

    public ReceiverService() {
		super();
		binder = new SsoBinderStub(){

			@Override
			public String getVersion() {
				// Needs no authorization; any caller bound to the service can read the SDK
				// version.
				return SsoConfig.sdkVersion;
			}
			@Override
			public String syncToken(int flags, String req) {
				SsoLog.debug("ssoSyncToken");
				// Logs only and returns null for any input, without an authorization check.
				return null;
			}
			
			@Override
			public String getTokenInfo(String cast, String sdkVersion) {
				SsoLog.debugWithTag("ssoGetTokenInfo", "account=" + cast + ", sdkVersion="+sdkVersion);
				
				long startTime = System.currentTimeMillis();
				
				Context context = ReceiverService.this.getApplicationContext();
				String token = null;
				TokenStore db = SSOInterface.getDBHandler(context);
				db.upgradeDatabaseIfNeeded();
				// The caller is identified by the Binder calling uid, not by anything it sends; an
				// unresolved package becomes an empty string so the trace text still builds.
				String callerPkg = DeviceInfo.getPackageNameForUid(context, Binder.getCallingUid());
				if(callerPkg == null){
					callerPkg = "";
				}
				// authorize returns -1, 0 or 1; only -1 stops here, so a caller whose package
				// record failed to save (0) still gets the token.
				int resultAuthorityCheck = authorize(sdkVersion);
				if(resultAuthorityCheck < 0) {
					SsoLog.logTrace(SsoConfig.performanceLogTag, "Sync", "fail", ReceiverService.this.getApplicationContext().getApplicationInfo().packageName, callerPkg+"_getTokenInfo,"+(System.currentTimeMillis() - startTime));
					return null;
				}
				
				SsoLog.logTrace(SsoConfig.performanceLogTag, "Sync", "success", ReceiverService.this.getApplicationContext().getApplicationInfo().packageName, callerPkg+"_getTokenInfo,"+(System.currentTimeMillis() - startTime));
				// Returns the store's value for the account named by cast.
				token = db.getSsoTokenValue(cast); 
				return token;
			}

			@Override
			public String[] getTokenInfoAll(String sdkVersion) {
				SsoLog.debugWithTag("ssoGetTokenInfoAll", "sdkVersion="+sdkVersion);
				String[] tokens = null;
				long startTime = System.currentTimeMillis();
				Context context = ReceiverService.this.getApplicationContext();
				TokenStore db = SSOInterface.getDBHandler(context);
				db.upgradeDatabaseIfNeeded();
				String callerPkg = DeviceInfo.getPackageNameForUid(context, Binder.getCallingUid());
				if(callerPkg == null){
					callerPkg = "";
				}
				int resultAuthorityCheck = authorize(sdkVersion);
				if(resultAuthorityCheck < 0) {
					SsoLog.logTrace(SsoConfig.performanceLogTag, "Sync", "fail", ReceiverService.this.getApplicationContext().getApplicationInfo().packageName, callerPkg+"_getTokenInfoAll,"+(System.currentTimeMillis() - startTime));
					return null;
				}
				String tempTokens = db.getTokenSummary();
				if(tempTokens != null && tempTokens.length() > 0) {
					// The summary is one pipe-separated string: "a|b|c" becomes three entries,
					// while a null or empty summary leaves tokens null, so the caller gets null
					// both on denial and on an empty store.
					tokens = tempTokens.split("\\|");
				}
				SsoLog.logTrace(SsoConfig.performanceLogTag, "Sync", "success", ReceiverService.this.getApplicationContext().getApplicationInfo().packageName, callerPkg+"_getTokenInfoAll,"+(System.currentTimeMillis() - startTime));
				return tokens;
			}

			@Override
			public String[] putTokenInfoAll(String[] req, String sdkVersion) {
				SsoLog.debugWithTag("ssoPutTokenInfoAll", "sdkVersion="+sdkVersion);
				long startTime = System.currentTimeMillis();
				Context context = ReceiverService.this.getApplicationContext();
				TokenStore db = SSOInterface.getDBHandler(context);
				db.upgradeDatabaseIfNeeded();
				String callerPkg = DeviceInfo.getPackageNameForUid(context, Binder.getCallingUid());
				if(callerPkg == null){
					callerPkg = "";
				}
				int resultAuthorityCheck = authorize(sdkVersion);
				if(resultAuthorityCheck < 0) {
					SsoLog.logTrace(SsoConfig.performanceLogTag, "Sync", "fail", ReceiverService.this.getApplicationContext().getApplicationInfo().packageName, callerPkg+"_putTokenInfoAll,"+(System.currentTimeMillis() - startTime));
					return null;
				}
				
				// The request array goes to the store as is; the method returns null whether or
				// not the insert succeeds.
				db.insertTokens(req);
				SsoLog.logTrace(SsoConfig.performanceLogTag, "Sync", "success", ReceiverService.this.getApplicationContext().getApplicationInfo().packageName, callerPkg+"_putTokenInfoAll,"+(System.currentTimeMillis() - startTime));
				return null;
			}

			@Override
			public boolean registPackageName(String sdkVersion) {
				SsoLog.debug("ssoRegPackage : sdkVersion=" + sdkVersion);
				long startTime = System.currentTimeMillis();
				Context context = ReceiverService.this.getApplicationContext();
				TokenStore db = SSOInterface.getDBHandler(context);
				db.upgradeDatabaseIfNeeded();
				String callerPkg = DeviceInfo.getPackageNameForUid(context, Binder.getCallingUid());
				if(callerPkg == null){
					callerPkg = "";
				}
				boolean isRegist = false;
				int resultAuthorityCheck = authorize(sdkVersion);
				// Unlike the other methods, registration counts as success only when authorize
				// returns exactly 1, meaning the native check passed and the package record was
				// saved.
				if(resultAuthorityCheck == 1) {
					isRegist = true;
				} else {
					isRegist = false;
				}
				if(isRegist) {
					SsoLog.logTrace(SsoConfig.performanceLogTag, "Sync", "success", ReceiverService.this.getApplicationContext().getApplicationInfo().packageName, callerPkg+"_registPackageName,"+(System.currentTimeMillis() - startTime));
				} else {
					SsoLog.logTrace(SsoConfig.performanceLogTag, "Sync", "fail", ReceiverService.this.getApplicationContext().getApplicationInfo().packageName, callerPkg+"_registPackageName,"+(System.currentTimeMillis() - startTime));
				}
				return isRegist;
			}

			@Override
			public boolean putTokenInfo(String req, String sdkVersion) {
				SsoLog.debugWithTag("ssoPutTokenInfo", "sdkVersion="+sdkVersion);
				long startTime = System.currentTimeMillis();
				Context context = ReceiverService.this.getApplicationContext();
				TokenStore db = SSOInterface.getDBHandler(context);
				db.upgradeDatabaseIfNeeded();
				String callerPkg = DeviceInfo.getPackageNameForUid(context, Binder.getCallingUid());
				if(callerPkg == null){
					callerPkg = "";
				}
			
				int resultAuthorityCheck = authorize(sdkVersion);
				if(resultAuthorityCheck < 0) {
					SsoLog.logTrace(SsoConfig.performanceLogTag, "Sync", "fail", ReceiverService.this.getApplicationContext().getApplicationInfo().packageName, callerPkg+"_putTokenInfo,"+(System.currentTimeMillis() - startTime));
					return false;
				}
				boolean result = false;
				try {
					// req must hold at least five colon-separated fields,
					// account:token:e2eToken:timestamp:authTime; for example "acct:tok:e2e:ts:42"
					// saves account "acct" with authTime 42. Fewer fields or a non-numeric fifth
					// field throw, which the catch below turns into a false result.
					String[] temp = req.split(":");
					String account = temp[0].trim();
					String token = temp[1].trim();
					String e2eToken = temp[2].trim();
					String timestamp = temp[3].trim();
					long authTime = Long.valueOf(temp[4]).longValue();
					
					result = db.saveToken(account, token, e2eToken, timestamp, authTime, false);

					if(result) {
						SsoLog.logTrace(SsoConfig.performanceLogTag, "Sync", "success", ReceiverService.this.getApplicationContext().getApplicationInfo().packageName, callerPkg+"_putTokenInfo,"+(System.currentTimeMillis() - startTime));
					} else {
						SsoLog.logTrace(SsoConfig.performanceLogTag, "Sync", "fail", ReceiverService.this.getApplicationContext().getApplicationInfo().packageName, callerPkg+"_putTokenInfo,"+(System.currentTimeMillis() - startTime));
					}
				} catch (Exception e) {
					// Any parse or store exception is only logged; result keeps its false default.
					SsoLog.warn(e.getMessage());
				}
				return result;
			}

			@Override
			public String getDeviceId(String sdkVersion) {
				// Stays empty on a failed authorization or any exception, so callers get an empty
				// string rather than null.
				String ssoDID = "";	
				try{
					long startTime = System.currentTimeMillis();
					Context context = ReceiverService.this.getApplicationContext();
					String callerPkg = DeviceInfo.getPackageNameForUid(context, Binder.getCallingUid());
					if(callerPkg == null){
						callerPkg = "";
					}
					int resultAuthorityCheck = authorize(sdkVersion);
					if(resultAuthorityCheck < 0) {
						SsoLog.logTrace(SsoConfig.performanceLogTag, "Sync", "fail", ReceiverService.this.getApplicationContext().getApplicationInfo().packageName, callerPkg+"_getDeviceId,"+(System.currentTimeMillis() - startTime));
					} else {
						// The plain device ID never leaves the process: it is encrypted with a
						// cipher built from the calling uid.
						AesCipher aesCipher = new AesCipher(context, Binder.getCallingUid());
						ssoDID = aesCipher.encrypt(DeviceInfo.getOrCreateDeviceId(context, false));
					}
				} catch (Exception e){
					SsoLog.warn(e.toString());
				}
				
				return ssoDID;
			}
			
			@Override
			public boolean deleteToken(String req, String sdkVersion) {
				SsoLog.debugWithTag("ssoDeleteAccount", "tokenInfo="+req+", sdkVersion="+sdkVersion);
				boolean result = false;
				long startTime = System.currentTimeMillis();
				Context context = ReceiverService.this.getApplicationContext();
				TokenStore db = SSOInterface.getDBHandler(context);
				db.upgradeDatabaseIfNeeded();
				String callerPkg = DeviceInfo.getPackageNameForUid(context, Binder.getCallingUid());
				if(callerPkg == null){
					callerPkg = "";
				}
				int resultAuthorityCheck = authorize(sdkVersion);
				if(resultAuthorityCheck < 0) {
					SsoLog.logTrace(SsoConfig.performanceLogTag, "Sync", "fail", ReceiverService.this.getApplicationContext().getApplicationInfo().packageName, callerPkg+"_deleteToken,"+(System.currentTimeMillis() - startTime));
					return false;
				}
				// req is passed straight to the store as the user to delete, and the store's
				// boolean decides both the trace and the return value.
				result = db.deleteTokenOfUser(req, false);
				if(result) {
					SsoLog.logTrace(SsoConfig.performanceLogTag, "Sync", "success", ReceiverService.this.getApplicationContext().getApplicationInfo().packageName, callerPkg+"_deleteToken,"+(System.currentTimeMillis() - startTime));
				} else {
					SsoLog.logTrace(SsoConfig.performanceLogTag, "Sync", "fail", ReceiverService.this.getApplicationContext().getApplicationInfo().packageName, callerPkg+"_deleteToken,"+(System.currentTimeMillis() - startTime));
				}
				return result;
			}

			@Override
			public String[] getTokenInfoAllFor3rdPartyApp(String sdkVersion, String encryptedRequest) {
				SsoLog.debugWithTag("ssoGetTokenInfoAllFor3rdPartyApp", "sdkVersion="+sdkVersion);
				String[] result = null;
				long startTime = System.currentTimeMillis();
				
				Context context = ReceiverService.this.getApplicationContext();
				new SSOInterface();
				
				// One cipher instance, built from the calling uid, decrypts the request and
				// encrypts every returned value.
				AesCipher aesCipher = new AesCipher(context, Binder.getCallingUid());
				
				String decryptedRequest = null;
				try {
					// If decryption throws, decryptedRequest stays null and is still handed to the
					// JSON parser; only a null parse result or a stale timestamp is rejected
					// below.
					decryptedRequest = aesCipher.decrypt(encryptedRequest);
				} catch (Exception e) {
					SsoLog.warn(e.toString());
				}
				
				SSOThirdPartyRequest req = JsonUtil.fromJson(decryptedRequest, SSOThirdPartyRequest.class);

				// the request must be at most 3 seconds old
				if(req == null || (startTime - Long.parseLong(req.getTimestamp())) > 3000L) {
					SsoLog.debug("timestamp expired !!!");
					return null;
				}
				
				String callerPkg = DeviceInfo.getPackageNameForUid(context, Binder.getCallingUid());
				if(callerPkg == null){
					callerPkg = "";
				}
				// This path skips authorize: no native check runs and no package record is saved;
				// CallerVerifier decides from the caller package and the decrypted request.
				boolean authorized = CallerVerifier.verifyCallerApp(context, callerPkg, req);
				if(authorized) {
					TokenStore db = SSOInterface.getDBHandler(context);
					db.upgradeDatabaseIfNeeded();
					String tempTokens = db.getTokenSummary();
					String[] tokens = null;
					if(tempTokens != null && tempTokens.length() > 0) {
						tokens = tempTokens.split("\\|");
					}
					int size = tokens == null ? 0 : tokens.length;
					// Slot 0 is reserved for the device ID and the tokens follow: a summary "a|b"
					// gives a three-element array, an empty store a one-element array.
					result = new String[size+1];
					String deviceId = DeviceInfo.getOrCreateDeviceId(context, false);
					try {
						// If the device ID fails to encrypt, slot 0 stays null but the tokens are
						// still returned.
						result[0] = aesCipher.encrypt(deviceId);
					} catch (Exception e) {
						SsoLog.warn(e.toString());
					}
					
					SsoLog.logTrace(SsoConfig.performanceLogTag, "Sync", "success", ReceiverService.this.getApplicationContext().getApplicationInfo().packageName, callerPkg+"_getTokenInfoAllFor3rdPartyApp,"+(System.currentTimeMillis() - startTime));
					
					if(tokens != null && tokens.length > 0) {
						for(int i=0;i<tokens.length;i++) {
							try {
								// Each token is encrypted on its own; one that fails to encrypt
								// leaves its slot null while the loop carries on.
								result[i+1] = aesCipher.encrypt(tokens[i]);
								SsoLog.debug("_GET_3RD_, encrypted token="+result[i+1]);
							} catch (Exception e) {
								SsoLog.warn("_GET_3RD_, "+e.toString());
							}
						}
					}
				}
				// Null when the verifier rejects the caller; otherwise the array built above.
				return result;
			}

			@Override
			public boolean putDeviceId(String encryptedDeviceId, String sdkVersion) {
				boolean result = false;
				try{
					long startTime = System.currentTimeMillis();
					Context context = ReceiverService.this.getApplicationContext();
					String callerPkg = DeviceInfo.getPackageNameForUid(context, Binder.getCallingUid());
					if(callerPkg == null){
						callerPkg = "";
					}
					int resultAuthorityCheck = authorize(sdkVersion);
					if(resultAuthorityCheck < 0) {
						SsoLog.logTrace(SsoConfig.performanceLogTag, "Sync", "fail", ReceiverService.this.getApplicationContext().getApplicationInfo().packageName, callerPkg+"_putDeviceId,"+(System.currentTimeMillis() - startTime));
						
					} else {
						AesCipher aesCipher = new AesCipher(context, Binder.getCallingUid());
						// The incoming ID is decrypted with the cipher built from the calling uid
						// and saved; result turns true only if neither step throws.
						DeviceInfo.saveDeviceId(context, aesCipher.decrypt(encryptedDeviceId));
						result = true;
					}
				} catch (Exception e){
					SsoLog.warn(e.toString());
				}
				return result;
				
			}
			
		};
	}
    
    /**
     * Returns -1 when the native check fails or throws, 1 when it passes and the caller's package
     * is saved with today's date, and 0 when it passes but that save fails.
     */
    private int authorize(String sdkVersion) {
        Context context = ReceiverService.this.getApplicationContext();
        // Looks up the caller again from the Binder calling uid, so it must run on the binder
        // thread of the incoming call for that uid to be the caller's.
        String callerPkg = DeviceInfo.getPackageNameForUid(context, Binder.getCallingUid());
        
        // Starts at -1 so an exception from the native check counts as a failure.
        int resultAuthorityCheck = -1;
		try{
			resultAuthorityCheck = JNIModule.AuthCheck(context, callerPkg);
		} catch(Exception e){
			SsoLog.warn(e.toString());
		}
		
		if(resultAuthorityCheck != 1) {
			SsoLog.debug("Auth fail:"+callerPkg);
			return -1;
		}
		
		// If formatDate rejects the pattern, the package is still saved with an empty date string.
		String currentdate = "";
		try {
			currentdate = DeviceInfo.formatDate("yyyyMMdd", System.currentTimeMillis());
		} catch (IllegalArgumentException e) {
			SsoLog.error(e.getMessage());
		}
		SsoLog.debug("do update");
		// The store records the caller package on every authorized call, not only on registration.
		TokenStore db = SSOInterface.getDBHandler(ReceiverService.this);
		boolean result = db.savePackage(callerPkg, currentdate);
		if(result) {
			return 1;
		} else {
			return 0;
		}
    	
    }
    

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
    
    @Override
    public void onCreate() {
    	SsoLog.debugWithTag("_ssolib_token_", "");
    	super.onCreate();
    }
    
    @Override
    public void onDestroy() {
    	SsoLog.debug("end");
    	super.onDestroy();
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	SsoLog.debugWithTag("_ssolib_token_", "intent="+intent+", flag="+flags+", startId="+startId);
    	
    	if(binder != null) {
    		// Runs only when a start command arrives; binding alone does not reach this code.
    		binder.flushPendingCommands();
    		binder.clearCallingIdentity();
    	}
    	// START_NOT_STICKY: if the system kills the service it is not recreated unless another
    	// start intent arrives.
    	return Service.START_NOT_STICKY;
    }
}
