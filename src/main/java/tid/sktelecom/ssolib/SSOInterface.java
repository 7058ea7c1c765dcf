/*
 * Acts as the static front end of a single-sign-on client. Public calls check arguments, claim the
 * shared requestIdle flag, then route to one of several flows: a stored-token login, an
 * account-selection screen, an in-SDK web view, a custom-tab flow or a direct JSON API call. Flows
 * that carry secrets first make sure a server RSA key is cached, encrypt the secrets with a fresh
 * AES key and send that key RSA-wrapped. Replies update TokenStore and SyncManager, then land in
 * the static lastResult and resultData pair, which sendResult passes to SendResultTask before
 * clearing it. initializeSDK must have run with a non-null context and client id before any flow
 * can proceed.
 */
package tid.sktelecom.ssolib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.security.PublicKey;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import tid.sktelecom.ssolib.callback.AddedResultCallback;
import tid.sktelecom.ssolib.customtabs.CustomTabsPackages;
import tid.sktelecom.ssolib.db.SecurePrefs;
import tid.sktelecom.ssolib.db.TokenStore;
import tid.sktelecom.ssolib.exception.SSOException;
import tid.sktelecom.ssolib.http.HttpRequester;
import tid.sktelecom.ssolib.http.ResponseHandler;
import tid.sktelecom.ssolib.http.SyncHttpRequester;
import tid.sktelecom.ssolib.model.HttpSyncResponse;
import tid.sktelecom.ssolib.model.LoginWithUserIdParam;
import tid.sktelecom.ssolib.model.LoginWithWebviewParam;
import tid.sktelecom.ssolib.model.SSORequest;
import tid.sktelecom.ssolib.model.SSOResponse;
import tid.sktelecom.ssolib.model.SSOToken;
import tid.sktelecom.ssolib.model.SelectUserIdParam;
import tid.sktelecom.ssolib.core.SyncManager;
import tid.sktelecom.ssolib.util.AesCipher;
import tid.sktelecom.ssolib.util.DeviceInfo;
import tid.sktelecom.ssolib.util.JsonUtil;
import tid.sktelecom.ssolib.util.PerformanceLogger;
import tid.sktelecom.ssolib.util.RequestValidator;
import tid.sktelecom.ssolib.util.ResultCode;
import tid.sktelecom.ssolib.util.RsaKeyUtil;
import tid.sktelecom.ssolib.util.SecurityUtil;
import tid.sktelecom.ssolib.util.SsoConfig;
import tid.sktelecom.ssolib.util.SsoLog;

/**
 * Every field is static, so all instances share one context, one request slot and one pending
 * result. Instance methods exist so that the inner CallbackRelay, which needs an enclosing object,
 * can call back into the login flows.
 */
public class SSOInterface {
    /**
     * Holds the context most recently passed to a public call or to initializeSDK, and each
     * accepted request overwrites it. It serves token storage, prefs, HTTP requests and activity
     * starts; selectUserIdLogin casts it to Activity.
     */
    private static Context context;
    /**
     * Set only by initializeSDK. It is passed back into initializeSDK whenever a flow retries
     * initialization lazily.
     */
    private static String clientName;
    /**
     * Set only by initializeSDK. Lazy re-initialization is tried only when both this and context
     * are non-null; otherwise callers get COMMON_ERROR_NOT_INITAILIZE straight away.
     */
    private static String clientId;
    /**
     * Forwarded to the account-selection screen as "isRealName" and to the login-id list binders.
     */
    private static boolean realNameYn;
    /**
     * Package name of the host application. It is sent as the device-info app name in every
     * request and used in every performance trace line.
     */
    private static String appName;
    /**
     * Forwarded to the account-selection screen as "isChannelLogin", and passed back to
     * initializeSDK on lazy re-initialization.
     */
    private static boolean channelLogin;
    /**
     * Becomes true only at the end of initializeSDK's locked block. The migration results -1 and
     * -2 return before that point and leave it false, and no code here sets it back to false.
     */
    private static boolean initialized;
    /**
     * Created lazily by getTokenSyncTask and reused afterwards. Every sync request (types 0, 1 and
     * 2) goes through this one instance.
     */
    private static SyncManager tokenSyncTask;
    /**
     * Filled by the migrated branch of ssoLoginIdList from the server's token list. ssoAutoLogin
     * replaces it with an empty list once it finds a match. ssoLogout removes the matched entry
     * before logging that session out.
     */
    private static List<SSOToken> ssoTokenList;
    /**
     * True while no request is in flight. Public entry points reject new calls with
     * PREVIOUS_REQEUST_NOT_COMPLETED while it is false and set it to false when they accept a
     * call. sendResult sets it back to true, and so do several flows before their screen or key
     * fetch finishes.
     */
    private static boolean requestIdle = true;
    /**
     * Set when the token store upgrade reports -1. While it is set, every "not initialized"
     * outcome is reported as COMMON_ERROR_READ_PHONE_STATE instead.
     */
    private static boolean readPhoneStateFailed;
    /**
     * Created lazily by getDBHandler from the first context it receives. Later calls reuse that
     * store whatever context they pass.
     */
    private static TokenStore dbHandler;
    /**
     * The asynchronous HTTP request currently running, if any. Each response listener nulls it,
     * and cancelPendingRequest stops it.
     */
    private static HttpRequester httpCall;
    /**
     * Single slot for the handler that waits on an SSOActivity screen. While it is set,
     * postRequest and selectUserIdLogin refuse to start another screen. The wrappers stored here
     * clear the slot before running their handler, so that handler may install a new one.
     */
    protected static RequestCallback pendingCallback;
    /**
     * Outcome of the request in flight. Synchronous steps and asynchronous callbacks both write
     * it. sendResult posts a result only when it is non-null and then sets it to null, so a null
     * value means "already reported" or "nothing to report".
     */
    static ResultCode lastResult;
    /**
     * Payload map that goes out with the result. SendResultTask adds "error" and
     * "error_description" from lastResult only when the map has no non-empty "error" of its own,
     * so server error codes stored here survive.
     */
    private static HashMap<String, String> resultData;
    /**
     * Set by the migrated branch of ssoLoginIdList and cleared together with the other result
     * fields by sendResult.
     */
    private static HashMap<String, Object> resultExtras;
    /**
     * Serializes the prefs reset and first-time package-list setup in initializeSDK across
     * threads.
     */
    private static final Object lock = new Object();
    /**
     * Decides isThirdPartyApp, which changes three things: ssoLogin verifies the caller instead of
     * using stored tokens, ssoLoginIdList refuses, and finishResult clears stored tokens after
     * each result.
     */
    private static ChannelAppType channelAppType;

    static {
        // Without a setThirdPartyApp call, the class acts as a non-third-party app.
        channelAppType = ChannelAppType.ChannelAppTypeSKT;
    }

    /**
     * Only ChannelAppTypeThirdParty is tested anywhere. Every other value behaves as not
     * third-party.
     */
    private enum ChannelAppType {
        ChannelAppTypeNone,
        ChannelAppTypeSKT,
        ChannelAppTypeThirdParty
    }

    /**
     * Internal continuation used after key fetches and SSOActivity screens. result is a status
     * word such as "OK", "FAIL", "CANCEL" or "SSL_VERIFY_FAIL", or an account-screen choice such
     * as "NEWID" or "SELECTID". data carries the JSON reply or the chosen login id.
     */
    protected interface RequestCallback {
        void onResponse(String result, String data);
    }

    /**
     * Adapts SSOLoginRequest's callback to a public ResultCallback. It is an inner class so its
     * retry paths can call this instance's login flows with the caller's original parameters and
     * callback.
     */
    private class CallbackRelay extends SSOLoginRequest.LoginCallback {
        private ResultCallback callback;
        private HashMap<String, String> map;

        /**
         * map holds the caller's original request parameters. They are kept so a follow-up
         * web-view login or auto-login can be started with the same OIDC data.
         */
        public CallbackRelay(ResultCallback callback, HashMap<String, String> map) {
            this.callback = callback;
            this.map = map;
        }

        /**
         * Stores the outcome in the shared fields and posts it through sendResult, which also
         * frees the request slot.
         */
        @Override
        public void onResult(ResultCode result, HashMap<String, String> rsp) {
            SSOInterface.lastResult = result;
            SSOInterface.resultData = rsp;
            SSOInterface.sendResult(this.callback);
        }

        @Override
        public void onLoginIdResult(ResultCode result, HashMap<String, String> rsp, String loginId) {
            // A failed lookup is reported as is. A successful one continues straight into
            // unifiedAutoLogin for the returned id, with widget and background false and the same
            // callback, so the caller gets one final result rather than two.
            if (result != ResultCode.COMMON_SUCCESS) {
                SSOInterface.resultData = rsp;
                SSOInterface.lastResult = result;
                SSOInterface.sendResult(this.callback);
            } else {
                SSOInterface.this.unifiedAutoLogin(this.map, loginId, false, false, this.callback);
            }
        }

        @Override
        public void onTokenListResult(ResultCode result, HashMap<String, Object> extras, List<SSOToken> tokenList) {
        }

        /**
         * Called when SSOLoginRequest needs the flow restarted, with a web-view parameter and the
         * server error code. The code decides between a plain web-view retry and a path that first
         * resets stored tokens or uses a custom tab.
         */
        @Override
        public void onRetryRequired(LoginWithWebviewParam param, String errorCode) {
            // loginWithWebview refuses to start while a custom-tab callback is registered, so the
            // stale one is cleared before any retry below can reach it.
            if (CustomTabAuthResultActivity.getCallback() != null) {
                CustomTabAuthResultActivity.clearCallback();
            }
            // A code in authCodesSecondary retries through loginWebviewWithParam with the
            // parameter unchanged. The method returns at once, so the primary list is never
            // checked for the same code.
            String[] strArr = SsoConfig.authCodesSecondary;
            for (String code : strArr) {
                if (code.equals(errorCode)) {
                    SSOInterface.lastResult = SSOInterface.this.loginWebviewWithParam(this.map, param, this.callback);
                    return;
                }
            }
            strArr = SsoConfig.authCodesPrimary;
            // A code in authCodesPrimary takes one of two paths. With no custom-tab package,
            // stored tokens are cleared and a web-view login follows. Otherwise loginByInApp runs
            // a custom-tab login with the same parameter.
            for (String code : strArr) {
                if (code.equals(errorCode)) {
                    if (CustomTabsPackages.getPackageName(SSOInterface.context) == null) {
                        RequestValidator.clearDbTokens(SSOInterface.context);
                        SSOInterface.lastResult = SSOInterface.this.loginWebviewWithParam(this.map, param, this.callback);
                    } else {
                        SSOInterface.this.loginByInApp(SSOInterface.context, this.map, param, this.callback);
                    }
                }
            }
        }
    }

    /**
     * Delivers a result in two phases. doInBackground fills in the map on a worker thread, then
     * onPostExecute calls the caller's callback on the thread AsyncTask posts to. The four execute
     * arguments must arrive in the order context, map, ResultCode, callback.
     */
    private static class SendResultTask extends AsyncTask<Object, Void, Boolean> {
        private ResultCallback callback;
        private Context context;
        private HashMap<String, String> resultMap;
        private ResultCode resultCode;

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            finishResult(aBoolean);
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            return buildResult(params);
        }

        /**
         * Casts the execute arguments by position. A null map becomes an empty one, and the error
         * pair from resultCode is added only if the map lacks a non-empty "error". Example: the
         * map {"error":"E1"} keeps E1 even when resultCode is SERVER_RESULT_ERROR, while an empty
         * map with COMMON_SUCCESS gets the success code and description.
         */
        @SuppressWarnings("unchecked")
        protected Boolean buildResult(Object... params) {
            SsoLog.debug("SendResultTask::doInBackground");
            this.context = (Context) params[0];
            this.resultMap = (HashMap<String, String>) params[1];
            this.resultCode = (ResultCode) params[2];
            this.callback = (ResultCallback) params[3];
            if (this.resultMap == null) {
                this.resultMap = new HashMap<>();
            }
            if (this.resultMap.get("error") == null || "".equals(this.resultMap.get("error"))) {
                SsoLog.debug("error=" + this.resultCode.getCode());
                SsoLog.debug("error_description=" + this.resultCode.getDescription());
                this.resultMap.put("error", this.resultCode.getCode());
                this.resultMap.put("error_description", this.resultCode.getDescription());
            }
            return true;
        }

        /**
         * A null callback means nothing is delivered and nothing is traced. sendResult has already
         * reset the shared state by then, so the request slot is free either way.
         */
        protected void finishResult(Boolean aBoolean) {
            if (this.callback != null) {
                SsoLog.debug("Send result : " + this.resultMap);
                SsoLog.logTrace(SsoConfig.performanceLogTag, "SDK send result", "success", SSOInterface.appName, "SendResultTask");
                PerformanceLogger.logApiReturn();
                // Third-party apps get their stored tokens cleared after every delivered result,
                // before the callback runs, so no SSO token outlives a call for them.
                if (SSOInterface.isThirdPartyApp()) {
                    SSOInterface.getDBHandler(SSOInterface.context).clearTokens(false);
                }
                this.callback.onResult(this.resultMap);
            }
        }
    }

    public interface ResultCallback {
        void onResult(HashMap<String, String> hashMap);
    }

    /**
     * Splits the packed "multi_app_link_tokens" string into its own map before handing the result
     * on. Subclasses implement the two-argument onResult and receive both maps.
     */
    public abstract static class MultiAppResultCallback implements ResultCallback {
        @Override
        public void onResult(HashMap<String, String> map) {
            HashMap<String, String> linkTokens = null;
            // When the key is absent, the map passes through untouched and linkTokens stays null.
            if (map != null && map.containsKey("multi_app_link_tokens")) {
                String tokens = map.get("multi_app_link_tokens");
                if (!TextUtils.isEmpty(tokens)) {
                    linkTokens = new HashMap<>();
                    // Entries are "key:value" pairs separated by "||"
                    String[] entries = tokens.split("\\|\\|");
                    if (entries != null && entries.length > 0) {
                        for (int i = 0; i < entries.length; i++) {
                            // Each entry is split on ":", and only the first two parts are kept.
                            // Example: "a:1||b:2:x||c" gives {a=1, b=2}; "c" has no colon and is
                            // dropped.
                            String[] pair = entries[i].split(":");
                            if (pair != null && pair.length >= 2 && pair[0] != null && pair[1] != null) {
                                linkTokens.put(pair[0], pair[1]);
                            }
                        }
                    }
                }
                // The raw packed value is removed even when it was empty. The callback never sees
                // it in the result map; an empty value yields null linkTokens.
                map.remove("multi_app_link_tokens");
            }
            onResult(map, linkTokens);
        }

        public abstract void onResult(HashMap<String, String> result, HashMap<String, String> linkTokens);
    }

    /**
     * Shared logout path. A non-empty accessToken takes precedence, and then no SSO token is sent.
     * Otherwise the explicit token, or the stored one for loginId and localAutoLogin, supplies the
     * session id and encrypted token. The return value is only the key-fetch or initialization
     * outcome; the server outcome reaches callback later.
     */
    protected static ResultCode logoutWithSession(final Context context, final HashMap<String, String> p, final String loginId, final boolean closeAfterFinish, final boolean localAutoLogin, final String accessToken, final SSOToken token, final ResultCallback callback) {
        // Reads the static context, not the parameter, so callers must have updated
        // SSOInterface.context first, as ssoLogout does.
        final SecurePrefs prefs = new SecurePrefs(SSOInterface.context);
        // An uninitialized SDK triggers one lazy initializeSDK attempt, but this call still fails.
        // The caller must retry once initialization has succeeded.
        if (!initialized) {
            if (SSOInterface.context != null && clientId != null) {
                initializeSDK(SSOInterface.context, clientId, clientName, channelLogin, realNameYn);
            }
            if (readPhoneStateFailed) {
                return ResultCode.COMMON_ERROR_READ_PHONE_STATE;
            }
            return ResultCode.COMMON_ERROR_NOT_INITAILIZE;
        }
        final SSORequest ssoReq = new SSORequest();
        ssoReq.setOidc(p);
        // When a key is already cached, fetchRsaKeys runs this callback before it returns.
        // Everything up to starting the logout HTTP request then happens inside this call, and the
        // assignment afterwards records COMMON_SUCCESS.
        lastResult = fetchRsaKeys(ssoReq, false, new RequestCallback() {
            @Override
            public void onResponse(String result, String data) {
                if (!"OK".equals(result)) {
                    SSOInterface.lastResult = ResultCode.COMMON_ERROR_RSA_KEY_FAIL;
                    // closeAfterFinish picks sendResult, which posts through SendResultTask and
                    // resets the shared state, over deliverResult, which only calls back with the
                    // bare code and leaves requestIdle untouched. Every shown caller passes true.
                    if (closeAfterFinish) {
                        SSOInterface.sendResult(callback);
                    } else {
                        SSOInterface.deliverResult(context, callback, SSOInterface.lastResult);
                    }
                    return;
                }
                SSOToken loginIdToken;
                String encryptedTokenSession;
                try {
                    // Built without a key string, the cipher supplies its own key. That key is
                    // RSA-encrypted below as the session key, so the server can read the
                    // AES-encrypted token fields.
                    AesCipher aesCipher = new AesCipher(null);
                    PublicKey publicKey = RsaKeyUtil.createPublicKey(prefs.getEncrypted("PREF_RSA_MODULUS", ""), prefs.getEncrypted("PREF_RSA_EXPONENT", ""));
                    if (!TextUtils.isEmpty(accessToken)) {
                        String encryptedAccessTokenId = aesCipher.encrypt(accessToken);
                        ssoReq.getBodyData().setAccessToken(encryptedAccessTokenId);
                        // Logout by access token sends no SSO token, so the post-logout cleanup
                        // deletes only the stored access token.
                        loginIdToken = null;
                    } else {
                        // An explicit token comes from the cached server token list in ssoLogout.
                        // Without one, the stored token for this login id and storage kind is
                        // used; it may be missing, in which case only the session key is sent.
                        if (token == null) {
                            loginIdToken = SSOInterface.getDBHandler(SSOInterface.context).getToken(loginId, localAutoLogin);
                        } else {
                            loginIdToken = token;
                        }
                        if (loginIdToken != null) {
                            String encryptedTokenData = aesCipher.encrypt(loginIdToken.getSSOToken());
                            ssoReq.getBodyData().setSSOSessionID(loginIdToken.getSessionID());
                            ssoReq.getBodyData().setSSOToken(encryptedTokenData);
                        }
                    }
                    encryptedTokenSession = RsaKeyUtil.encryptRsa(aesCipher.getKeyString(), publicKey);
                } catch (Exception e) {
                    SsoLog.error(e.getMessage());
                    SSOInterface.lastResult = ResultCode.COMMON_ERROR_ENCRYPT_FAIL;
                    SSOInterface.sendResult(callback);
                    return;
                }
                ssoReq.setClientType("ANDROID");
                ssoReq.getDeviceInfo().setImei(DeviceInfo.getDeviceId(SSOInterface.context));
                ssoReq.getDeviceInfo().setDeviceId(DeviceInfo.getOrCreateDeviceId(SSOInterface.context, true));
                ssoReq.getDeviceInfo().setAppName(SSOInterface.appName);
                ssoReq.getBodyData().setSessionKey(encryptedTokenSession);
                ssoReq.getBodyData().setKID(prefs.getEncrypted("PREF_RSA_KID", null));
                ssoReq.getBodyData().setLocalAutoLoginYN(localAutoLogin ? "Y" : "N");
                // Required fields are checked against rule set "2005" before any network use. A
                // miss reports COMMON_ERROR_INVAILD_PARAM.
                if (!RequestValidator.checkRequiredParams(ssoReq, "2005")) {
                    SSOInterface.lastResult = ResultCode.COMMON_ERROR_INVAILD_PARAM;
                    SSOInterface.sendResult(callback);
                    return;
                }
                HttpRequester requester = new HttpRequester(SSOInterface.context);
                requester.putParams(ssoReq.getJsonString());
                final long startTime = System.currentTimeMillis();
                final SSOToken sSOToken = loginIdToken;
                requester.request("/sso/api/v1/ssologout.do", HttpRequester.RequestType.SEND_TYPE_JSON, new ResponseHandler(new ResponseHandler.ResultListener() {
                    @Override
                    public void onResult(String responseResult, String responseData) {
                        SSOInterface.httpCall = null;
                        SSOInterface.lastResult = ResultCode.COMMON_SUCCESS;
                        SsoLog.logTrace(SsoConfig.performanceLogTag, "API Call", "success", SSOInterface.appName, "/sso/api/v1/ssologout.do," + (System.currentTimeMillis() - startTime));
                        if (!TextUtils.isEmpty(accessToken)) {
                            SSOInterface.getDBHandler(SSOInterface.context).deleteAccessToken(loginId);
                        }
                        if (sSOToken != null) {
                            SSOInterface.getDBHandler(SSOInterface.context).deleteTokenOfUser(loginId, localAutoLogin);
                            // Only non-local tokens are shared through sync. A type-2 request with
                            // the login id follows the deletion, while local auto-login tokens are
                            // removed from this store alone.
                            if (!localAutoLogin) {
                                SSOInterface.getTokenSyncTask(SSOInterface.context).requestSync(new Object[]{Integer.valueOf(2), sSOToken.getLoginID()});
                            }
                        }
                        if (SSOInterface.lastResult != ResultCode.COMMON_SUCCESS) {
                            SsoLog.logTrace(SsoConfig.performanceLogTag, "API Call", "fail", SSOInterface.appName, "/sso/api/v1/ssologout.do [" + SSOInterface.lastResult.getCode() + "]," + (System.currentTimeMillis() - startTime));
                        }
                        SsoLog.debug("logout isClose : " + closeAfterFinish);
                        if (closeAfterFinish) {
                            SSOInterface.sendResult(callback);
                        } else {
                            SSOInterface.deliverResult(context, callback, SSOInterface.lastResult);
                        }
                    }
                }));
                // Stored after request() so cancelPendingRequest can stop this call. The response
                // listener sets it back to null.
                SSOInterface.httpCall = requester;
            }
        });
        return lastResult;
    }

    /**
     * Logout keyed by stored SSO token. Passing neither an access token nor a token makes
     * logoutWithSession look the token up by loginId and localAutoLogin.
     */
    protected static ResultCode logoutByLoginId(Context context, HashMap<String, String> p, String loginId, boolean closeAfterFinish, boolean localAutoLogin, ResultCallback callback) {
        return logoutWithSession(context, p, loginId, closeAfterFinish, localAutoLogin, null, null, callback);
    }

    protected static ResultCode logoutByAccessToken(Context context, HashMap<String, String> p, String loginId, boolean closeAfterFinish, boolean localAutoLogin, ResultCallback callback) {
        SsoLog.debugWithTag(SsoLog.getTag(), "logoutByAccessToken");
        // Without a stored access token for loginId, this returns COMMON_ERROR_NO_TOKENS without
        // any key fetch or network call.
        String accessToken = getDBHandler(context).getAccessToken(loginId);
        if (!TextUtils.isEmpty(accessToken)) {
            return logoutWithSession(context, p, loginId, closeAfterFinish, localAutoLogin, accessToken, null, callback);
        }
        return ResultCode.COMMON_ERROR_NO_TOKENS;
    }

    /**
     * Logs out with a token taken from the server-provided list, rather than looking one up in the
     * local store.
     */
    protected static ResultCode logoutBySSOToken(Context context, HashMap<String, String> p, String loginId, boolean closeAfterFinish, boolean localAutoLogin, SSOToken token, ResultCallback callback) {
        SsoLog.debugWithTag(SsoLog.getTag(), "logoutBySSOToken");
        return logoutWithSession(context, p, loginId, closeAfterFinish, localAutoLogin, null, token, callback);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The first caller's context creates the store. Later contexts are ignored because the
     * instance is never replaced.
     */
    public static TokenStore getDBHandler(Context context) {
        if (dbHandler == null) {
            dbHandler = new TokenStore(context);
        }
        return dbHandler;
    }

    /**
     * Requests a type-0 sync with an empty value. synchronized keeps two callers from creating the
     * sync manager at the same time through getTokenSyncTask.
     */
    private static synchronized void syncTokens() {
        SsoLog.debug("SyncTokenTask !!!!!!!!!!");
        getTokenSyncTask(context).requestSync(new Object[]{Integer.valueOf(0), ""});
    }

    /**
     * Created once, and the package list is loaded only when the stored package-name list is empty.
     * Otherwise the instance is returned without loadPackageList() having been called on it.
     */
    protected static SyncManager getTokenSyncTask(Context context) {
        // The callback only logs sync results; no outcome of a sync reaches a ResultCallback.
        if (tokenSyncTask == null) {
            tokenSyncTask = new SyncManager(context, new tid.sktelecom.ssolib.service.ResultCallback() {
                @Override
                public void onResult(int type, boolean result, String[] val) {
                    SsoLog.debug("SyncTokenTask syncType=" + type + ", Status=" + result + ", Value=" + val);
                }
            });
            String[] packageNames = getDBHandler(context).getPackageNames();
            if (packageNames == null || packageNames.length <= 0) {
                tokenSyncTask.loadPackageList();
            }
        }
        return tokenSyncTask;
    }

    /**
     * Records client settings, prepares token storage, clears the cached RSA key and, on the first
     * run, seeds and refreshes the list of package names used for token sync. A null ctx or app_Id
     * skips everything after the logging, so initialized stays false and later calls keep failing
     * with NOT_INITAILIZE.
     */
    public static void initializeSDK(Context ctx, String app_Id, String client_Name, boolean isChnlLogin, boolean realNameYN) {
        Log.i(SsoLog.getTag(), "SDKVersion : " + SsoConfig.sdkVersion + ", build type=production, clientName=" + client_Name + ", isChnlLogin=" + isChnlLogin + ", realNameYN=" + realNameYN);
        try {
            StringBuilder sb = new StringBuilder();
            // The native library's package-list version is logged. The build type is added only
            // when that number is above a fixed threshold. A non-numeric version throws
            // NumberFormatException, which the catch turns into a warning.
            String packageListVersion = JNIModule.getPackageListVersion();
            sb.append("lib version=");
            sb.append(packageListVersion);
            if (Integer.parseInt(packageListVersion) > 20170826) {
                sb.append(", lib build type=");
                sb.append(JNIModule.getBuildType());
            }
            Log.i(SsoLog.getTag(), sb.toString());
        } catch (Exception e) {
            SsoLog.warn(e.toString());
        }
        // The performance logger is tagged with the host package even when app_Id is null and
        // setup stops below.
        if (ctx != null) {
            PerformanceLogger.setLogTag(ctx.getApplicationInfo().packageName);
        }
        PerformanceLogger.logApiCall();
        if ("production".equalsIgnoreCase("debug")) {
            SsoLog.setEnabled(true);
        } else if ("production".equalsIgnoreCase("release")) {
            SsoLog.setEnabled(false);
            SsoLog.setDebugMode(false);
            SsoLog.deleteLogFile();
        }
        if (ctx != null && app_Id != null) {
            context = ctx;
            clientId = app_Id;
            realNameYn = realNameYN;
            clientName = client_Name;
            channelLogin = isChnlLogin;
            appName = context.getApplicationInfo().packageName;
            readPhoneStateFailed = false;
            // -1 marks a key-migration failure. It sets readPhoneStateFailed and returns, so flows
            // report READ_PHONE_STATE. -2 returns silently. Both leave initialized false.
            int migrationResult = getDBHandler(ctx).upgradeDatabaseIfNeeded();
            if (migrationResult == -1) {
                readPhoneStateFailed = true;
                SsoLog.debug("_SSO_MIG_, change key fail!");
                return;
            }
            if (migrationResult == -2) {
                return;
            }
            synchronized (lock) {
                final SecurePrefs prefs = new SecurePrefs(context);
                String lastUpTimestamp = null;
                // The cached RSA key is refreshed on every initialization
                prefs.putEncrypted("PREF_RSA_KID", null);
                // With the key ID cleared to empty, the next fetchRsaKeys or ensureRsaKeys sees no
                // cached key and downloads a new one.
                prefs.putEncrypted("PREF_RSA_MODULUS", null);
                prefs.putEncrypted("PREF_RSA_EXPONENT", null);
                // First-time setup runs at most once per process while initialized holds. Later
                // initializeSDK calls only reset the RSA key and the request flag.
                if (!initialized) {
                    // The stored flag defaults to "true" and is overridden to true whenever the
                    // token store has no package names. A wiped package list therefore always
                    // triggers the seeding below.
                    boolean isFirstTime = "true".equalsIgnoreCase(prefs.get("PREF_IS_FIRST_TIME_V4", "true"));
                    String[] packageNames = getDBHandler(context).getPackageNames();
                    if (packageNames != null && packageNames.length > 0) {
                        SsoLog.debugWithTag(SsoLog.getTag(), "initialize packageNameList not null. isFirstTime false.");
                    } else {
                        SsoLog.debugWithTag(SsoLog.getTag(), "initialize packageNameList null. isFirstTime true.");
                        isFirstTime = true;
                    }
                    if (isFirstTime) {
                        String[] definedNames = null;
                        try {
                            // The native list is pipe-separated, so "a|b" becomes ["a","b"]. A
                            // native failure is logged and leaves definedNames null, which skips
                            // seeding but not the server request.
                            definedNames = JNIModule.getPackageList().split("\\|");
                            lastUpTimestamp = JNIModule.getPackageListVersion();
                        } catch (Exception e) {
                            SsoLog.warn(e.toString());
                        }
                        if (definedNames != null && definedNames.length > 0) {
                            // The seed list is saved with the native version string. The sync
                            // manager's token map is then refreshed and a full type-0 sync
                            // started, so other entries see current tokens.
                            getDBHandler(context).savePackageNames(lastUpTimestamp, definedNames);
                            getTokenSyncTask(context).updateTokenMap(getDBHandler(context).getTokenSummary());
                            syncTokens();
                        }
                        // Builds the package-list request from the client id and device info.
                        // Unlike most requests, the device id here is fetched with false.
                        SSORequest ssoReq = new SSORequest();
                        HashMap<String, String> clientMap = new HashMap<>();
                        clientMap.put("client_id", app_Id);
                        ssoReq.setClientType("ANDROID");
                        ssoReq.setOidc(clientMap);
                        ssoReq.getDeviceInfo().setImei(DeviceInfo.getDeviceId(context));
                        ssoReq.getDeviceInfo().setDeviceId(DeviceInfo.getOrCreateDeviceId(context, false));
                        ssoReq.getDeviceInfo().setAppName(appName);
                        SSORequest ssoReqClone = (SSORequest) ssoReq.clone();
                        // Rule set "2002" must pass before the request goes out. The JSON body
                        // comes from a clone taken before validation, so validation cannot change
                        // what is sent.
                        if (RequestValidator.checkRequiredParams(ssoReq, "2002")) {
                            HttpRequester requester = new HttpRequester(context);
                            requester.putParams(ssoReqClone.getJsonString());
                            final long startTime = System.currentTimeMillis();
                            requester.request("/sso/api/v1/applist.do", HttpRequester.RequestType.SEND_TYPE_JSON, new ResponseHandler(new ResponseHandler.ResultListener() {
                                @Override
                                public void onResult(String result, String data) {
                                    // Only an "OK" reply with no error code and a non-empty
                                    // package list replaces the stored list, versioned by the
                                    // current date as yyyyMMdd. It also clears the first-time
                                    // flag, so later process starts skip this request while the
                                    // list stays non-empty.
                                    if ("OK".equals(result)) {
                                        SSOResponse ssoRes = JsonUtil.fromJson(data, SSOResponse.class);
                                        if (ssoRes != null) {
                                            if ((ssoRes.getErrorCode() == null || "".equals(ssoRes.getErrorCode()))
                                                    && ssoRes.getAppPkgList() != null && ssoRes.getAppPkgList().length > 0) {
                                                String version = DeviceInfo.formatDate("yyyyMMdd", System.currentTimeMillis());
                                                SSOInterface.getDBHandler(SSOInterface.context).savePackageNames(version, ssoRes.getAppPkgList());
                                                prefs.put("PREF_IS_FIRST_TIME_V4", "false");
                                                if (ssoRes.getVisibleType() != null) {
                                                    prefs.putEncrypted("PREF_VISIBLE_TYPE", ssoRes.getVisibleType());
                                                }
                                                SsoLog.logTrace(SsoConfig.performanceLogTag, "API Call", "success", SSOInterface.appName, "/sso/api/v1/applist.do," + (System.currentTimeMillis() - startTime));
                                            }
                                        } else {
                                            SsoLog.logTrace(SsoConfig.performanceLogTag, "API Call", "fail", SSOInterface.appName, "/sso/api/v1/applist.do," + (System.currentTimeMillis() - startTime));
                                        }
                                    }
                                    // A full sync runs after every reply, success or not, so the
                                    // seeded or refreshed list is always used.
                                    SSOInterface.syncTokens();
                                }
                            }));
                        }
                    }
                }
                // Set even when the first-time request failed or was never sent. The asynchronous
                // package-list reply can still arrive after initialization counts as done.
                initialized = true;
                requestIdle = true;
            }
            PerformanceLogger.logApiReturn();
        }
    }

    /**
     * Reports a bare code without touching lastResult, resultData or requestIdle. Rejected calls
     * use it so the request already in flight is not disturbed. A null result delivers nothing.
     */
    private static void deliverResult(Context context, final ResultCallback callback, ResultCode result) {
        SsoLog.logTrace(SsoConfig.performanceLogTag, "SDK send Result", "success", appName, "sendResult");
        final HashMap<String, String> resultMap = new HashMap<>();
        if (result != null) {
            resultMap.put("error", result.getCode());
            resultMap.put("error_description", result.getDescription());
            // From an Activity context, the callback runs on that activity's UI thread. Any other
            // context calls it on the current thread.
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(resultMap);
                        }
                    }
                });
            } else if (callback != null) {
                callback.onResult(resultMap);
            }
        }
    }

    // Posts the pending result asynchronously and resets the request state.
    static void sendResult(ResultCallback callback) {
        // The map and code are handed to the task by reference before the fields are nulled, so
        // the task keeps its own copies of the references.
        if (resultData == null) {
            resultData = new HashMap<>();
        }
        // With no lastResult there is nothing to report and no callback fires. The state below is
        // still reset, which is why calling this twice after one result is harmless.
        if (lastResult != null) {
            new SendResultTask().execute(context, resultData, lastResult, callback);
        }
        // Resetting every shared field and the custom-tab callback frees the single request slot,
        // so the next public call is accepted.
        lastResult = null;
        resultData = null;
        resultExtras = null;
        pendingCallback = null;
        requestIdle = true;
        CustomTabAuthResultActivity.clearCallback();
    }

    public static String getSDKVersion() {
        return SsoConfig.sdkVersion;
    }

    /**
     * True only after setThirdPartyApp(…, true). The value is process-wide because channelAppType
     * is static.
     */
    public static boolean isThirdPartyApp() {
        return channelAppType == ChannelAppType.ChannelAppTypeThirdParty;
    }

    /**
     * The caller's flag is applied first and always wins. The native AuthCheck result, where 1
     * counts as not third-party, is only compared and logged on a mismatch. Any exception from the
     * package lookup or native call is logged and ignored.
     */
    public static void setThirdPartyApp(Context context, boolean isThirdPartyApp) {
        channelAppType = isThirdPartyApp ? ChannelAppType.ChannelAppTypeThirdParty : ChannelAppType.ChannelAppTypeSKT;
        try {
            String callerPackage = DeviceInfo.getPackageNameForUid(context, context.getApplicationInfo().uid);
            int authResult = JNIModule.AuthCheck(context, callerPackage);
            boolean isCallerThirdParty = true;
            if (authResult == 1) {
                isCallerThirdParty = false;
            }
            if (isCallerThirdParty != isThirdPartyApp()) {
                StringBuilder sb = new StringBuilder();
                sb.append("_GET_3RD_, !!! WARNING !!! setThirdPartyApp value is different with Self Auth. ");
                sb.append("mChannelAppType=");
                sb.append(channelAppType);
                sb.append(", from Channel App value=");
                sb.append(isThirdPartyApp ? "true" : "false");
                sb.append(", ");
                sb.append("from JNI value=");
                sb.append(isCallerThirdParty ? "true" : "false");
                SsoLog.error(sb.toString());
            }
        } catch (Exception e) {
            SsoLog.warn(e.toString());
        }
    }

    /**
     * Every comparison uses the literal "production", so none of the development, measurement or
     * debug names match. The method takes the refusal path: a short toast when a context is known,
     * plus a log line.
     */
    public static void setLogEnable(Boolean enable) {
        if ("production".equalsIgnoreCase("development") || "production".equalsIgnoreCase("performanceMeasurement") || "production".equalsIgnoreCase("debug")) {
            SsoLog.setEnabled(enable.booleanValue());
            return;
        }
        if (context != null) {
            Toast.makeText(context, "SSOInterface.setLogEnable is NOT allowed on PRODUCTION SDK", 0).show();
        }
        Log.d("ssolib", "SSOInterface.setLogEnable is NOT allowed on PRODUCTION SDK");
    }

    /**
     * As in setLogEnable, the literal "production" matches none of the allowed build names. The
     * host URL stays unchanged, the refusal is shown or logged, and false is returned.
     */
    public static boolean setServerURL(String urlStr) {
        if ("production".equalsIgnoreCase("development") || "production".equalsIgnoreCase("performanceMeasurement") || "production".equalsIgnoreCase("debug")) {
            SsoLog.debug("set host url : " + urlStr);
            SsoConfig.hostUrl = urlStr;
            return true;
        }
        if (context != null) {
            Toast.makeText(context, "SSOInterface.setServerURL is NOT allowed on PRODUCTION SDK", 0).show();
        }
        Log.d("ssolib", "SSOInterface.setServerURL is NOT allowed on PRODUCTION SDK");
        return false;
    }

    /**
     * Values below 5 seconds are raised to 5000 ms. Values above the current setting are refused
     * and leave it unchanged, so the current value acts as the ceiling. Example: with 20000 ms
     * stored, 30 keeps 20000, 10 sets 10000, and a later 15 is then refused.
     */
    public static void setRequestTimeout(int timeoutSec) {
        try {
            if (timeoutSec < 5) {
                SsoLog.debugWithTag(SsoLog.getTag(), "Timeout minimum value is 5 seconds. Request Timeout value is set to 5 seconds.");
                SsoConfig.timeoutMillis = 5000;
            } else if (timeoutSec > SsoConfig.timeoutMillis / 1000) {
                SsoLog.debugWithTag(SsoLog.getTag(), "Timeout maximum value is " + (SsoConfig.timeoutMillis / 1000) + " seconds. Request Timeout value is set to " + (SsoConfig.timeoutMillis / 1000) + " seconds.");
            } else {
                SsoConfig.timeoutMillis = timeoutSec * 1000;
            }
            SsoLog.debugWithTag(SsoLog.getTag(), "Request Timeout value is set to " + (SsoConfig.timeoutMillis / 1000) + " seconds");
        } catch (Exception ex) {
            SsoLog.errorWithTag(SsoLog.getTag(), ex.getMessage());
        }
    }

    /**
     * Stops only the asynchronous request recorded in httpCall, meaning a key fetch, logout or
     * login call. Synchronous validate calls and open screens are not affected.
     */
    static void cancelPendingRequest() {
        if (httpCall != null) {
            httpCall.stop();
            httpCall = null;
        }
    }

    // Opens the SDK web view for the given url; the callback receives the web view result.
    private ResultCode postRequest(SSORequest ssoReq, String url, final RequestCallback callback) {
        // The pending-callback check comes before any screen starts. A second screen request while
        // one is open returns PREVIOUS_REQEUST_NOT_COMPLETED, and the caller's callback is not
        // replaced.
        if (initialized) {
            new SecurePrefs(context);
            if (pendingCallback != null) {
                return ResultCode.COMMON_ERROR_PREVIOUS_REQEUST_NOT_COMPLETED;
            }
            // The wrapper frees the slot before delegating. A delegate that starts another screen,
            // as the authorize handler does, can then install its own callback.
            pendingCallback = new RequestCallback() {
                @Override
                public void onResponse(String result, String data) {
                    SSOInterface.pendingCallback = null;
                    callback.onResponse(result, data);
                }
            };
            if (url != null) {
                try {
                    if (!"".equals(url)) {
                        // The request flag is released as soon as the screen starts. Only
                        // pendingCallback keeps a second screen from opening until this one
                        // replies.
                        requestIdle = true;
                        Intent intent = new Intent(context, SSOActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("parameter", ssoReq.getQueryString());
                        intent.putExtra("layout", SSOActivity.LayoutType.WEBVIEW.getValue());
                        intent.putExtra("app_name", appName);
                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when
                        // an activity is started from a non-Activity context.
                        intent.setFlags(268435456);
                        context.startActivity(intent);
                    }
                } catch (Exception ex) {
                    SsoLog.warn(ex.getMessage());
                    pendingCallback = null;
                    return ResultCode.COMMON_ERROR_UNKNOWN;
                }
            }
            return ResultCode.COMMON_SUCCESS;
        } else if (context == null || clientId == null) {
            if (readPhoneStateFailed) {
                return ResultCode.COMMON_ERROR_READ_PHONE_STATE;
            }
            return ResultCode.COMMON_ERROR_NOT_INITAILIZE;
        } else {
            initializeSDK(context, clientId, clientName, channelLogin, realNameYn);
            if (readPhoneStateFailed) {
                return ResultCode.COMMON_ERROR_READ_PHONE_STATE;
            }
            return ResultCode.COMMON_ERROR_NOT_INITAILIZE;
        }
    }

    // Fetches the server RSA key when none is cached, then continues with the callback.
    private static ResultCode fetchRsaKeys(SSORequest ssoReq, boolean show, final RequestCallback callback) {
        if (initialized) {
            final SecurePrefs prefs = new SecurePrefs(context);
            // An empty stored key ID means no usable key. initializeSDK clears it on every run, so
            // the first request after initialization always downloads one.
            if ("".equals(prefs.getEncrypted("PREF_RSA_KID", ""))) {
                // The clone carries the fetch's own client type, device info and "API" use type,
                // so the caller's request object is not changed. Rule set "2003" must pass before
                // sending.
                SSORequest ssoReqClone = (SSORequest) ssoReq.clone();
                ssoReqClone.setClientType("ANDROID");
                ssoReqClone.getDeviceInfo().setImei(DeviceInfo.getDeviceId(context));
                ssoReqClone.getDeviceInfo().setDeviceId(DeviceInfo.getOrCreateDeviceId(context, true));
                ssoReqClone.getDeviceInfo().setAppName(appName);
                ssoReqClone.getBodyData().setUseType("API");
                if (!RequestValidator.checkRequiredParams(ssoReqClone, "2003")) {
                    return ResultCode.COMMON_ERROR_INVAILD_PARAM;
                }
                HttpRequester requester = new HttpRequester(context);
                requester.setShowLoadingPopup(show);
                requester.putParams(ssoReqClone.getJsonString());
                final long startTime = System.currentTimeMillis();
                requester.request("/auth/api/v1/keys.do", HttpRequester.RequestType.SEND_TYPE_JSON, new ResponseHandler(new ResponseHandler.ResultListener() {
                    @Override
                    public void onResult(String result, String data) {
                        SSOInterface.httpCall = null;
                        boolean isSuccess = false;
                        if ("OK".equals(result)) {
                            try {
                                SSOResponse ssoRes = JsonUtil.fromJson(data, SSOResponse.class);
                                if (ssoRes != null && (ssoRes.getErrorCode() == null || "".equals(ssoRes.getErrorCode()))) {
                                    // The key ID, modulus and exponent are stored together only on
                                    // an error-free reply. Encryption code later reads all three
                                    // from the same prefs.
                                    prefs.putEncrypted("PREF_RSA_KID", ssoRes.getKid());
                                    prefs.putEncrypted("PREF_RSA_MODULUS", ssoRes.getN());
                                    prefs.putEncrypted("PREF_RSA_EXPONENT", ssoRes.getE());
                                    isSuccess = true;
                                }
                            } catch (NullPointerException ex) {
                                SsoLog.error(ex.getMessage());
                            }
                        }
                        // The continuation gets "OK" or "FAIL" with no data. The callers map
                        // "FAIL" to COMMON_ERROR_RSA_KEY_FAIL themselves.
                        if (isSuccess) {
                            SsoLog.logTrace(SsoConfig.performanceLogTag, "API Call", "success", SSOInterface.appName, "/auth/api/v1/keys.do," + (System.currentTimeMillis() - startTime));
                            callback.onResponse("OK", null);
                            return;
                        }
                        SsoLog.logTrace(SsoConfig.performanceLogTag, "API Call", "fail", SSOInterface.appName, "/auth/api/v1/keys.do," + (System.currentTimeMillis() - startTime));
                        callback.onResponse("FAIL", null);
                    }
                }));
                httpCall = requester;
            } else {
                // With a key cached, the continuation runs right away on the caller's thread,
                // before this method returns.
                callback.onResponse("OK", null);
            }
            // COMMON_SUCCESS here means the fetch started or the continuation already ran. It does
            // not mean a key was obtained; that is reported through the callback.
            return ResultCode.COMMON_SUCCESS;
        } else if (context == null || clientId == null) {
            if (readPhoneStateFailed) {
                return ResultCode.COMMON_ERROR_READ_PHONE_STATE;
            }
            return ResultCode.COMMON_ERROR_NOT_INITAILIZE;
        } else {
            initializeSDK(context, clientId, clientName, channelLogin, realNameYn);
            if (readPhoneStateFailed) {
                return ResultCode.COMMON_ERROR_READ_PHONE_STATE;
            }
            return ResultCode.COMMON_ERROR_NOT_INITAILIZE;
        }
    }

    /**
     * Blocking version of fetchRsaKeys used by ssoValidateSync. It runs the same
     * clone-and-validate steps, then sends with SyncHttpRequester.execute2 and reads the reply in
     * place. Any failed or unparseable reply is reported as COMMON_ERROR_NETWORK_ERROR.
     */
    static ResultCode ensureRsaKeys(SSORequest ssoReq) {
        if (initialized) {
            SecurePrefs prefs = new SecurePrefs(context);
            if ("".equals(prefs.getEncrypted("PREF_RSA_KID", ""))) {
                SSORequest ssoReqClone = (SSORequest) ssoReq.clone();
                ssoReqClone.setClientType("ANDROID");
                ssoReqClone.getDeviceInfo().setImei(DeviceInfo.getDeviceId(context));
                ssoReqClone.getDeviceInfo().setDeviceId(DeviceInfo.getOrCreateDeviceId(context, true));
                ssoReqClone.getDeviceInfo().setAppName(appName);
                ssoReqClone.getBodyData().setUseType("API");
                if (!RequestValidator.checkRequiredParams(ssoReqClone, "2003")) {
                    return ResultCode.COMMON_ERROR_INVAILD_PARAM;
                }
                SyncHttpRequester requester = new SyncHttpRequester(context);
                requester.setUrl("/auth/api/v1/keys.do");
                requester.putParams(ssoReqClone.getJsonString());
                long startTime = System.currentTimeMillis();
                HttpSyncResponse resNext = requester.execute2();
                boolean isSuccess = false;
                if ("OK".equals(resNext.getResultCode())) {
                    try {
                        SSOResponse ssoRes = JsonUtil.fromJson(resNext.getResult(), SSOResponse.class);
                        if (ssoRes != null && (ssoRes.getErrorCode() == null || "".equals(ssoRes.getErrorCode()))) {
                            prefs.putEncrypted("PREF_RSA_KID", ssoRes.getKid());
                            prefs.putEncrypted("PREF_RSA_MODULUS", ssoRes.getN());
                            prefs.putEncrypted("PREF_RSA_EXPONENT", ssoRes.getE());
                            isSuccess = true;
                        }
                    } catch (NullPointerException ex) {
                        SsoLog.error(ex.getMessage());
                    }
                }
                if (isSuccess) {
                    SsoLog.logTrace(SsoConfig.performanceLogTag, "API Call", "success", appName, "/auth/api/v1/keys.do," + (System.currentTimeMillis() - startTime));
                    return ResultCode.COMMON_SUCCESS;
                }
                SsoLog.logTrace(SsoConfig.performanceLogTag, "API Call", "fail", appName, "/auth/api/v1/keys.do," + (System.currentTimeMillis() - startTime));
                return ResultCode.COMMON_ERROR_NETWORK_ERROR;
            }
            return ResultCode.COMMON_SUCCESS;
        } else if (context == null || clientId == null) {
            if (readPhoneStateFailed) {
                return ResultCode.COMMON_ERROR_READ_PHONE_STATE;
            }
            return ResultCode.COMMON_ERROR_NOT_INITAILIZE;
        } else {
            initializeSDK(context, clientId, clientName, channelLogin, realNameYn);
            if (readPhoneStateFailed) {
                return ResultCode.COMMON_ERROR_READ_PHONE_STATE;
            }
            return ResultCode.COMMON_ERROR_NOT_INITAILIZE;
        }
    }

    /**
     * Main login router behind login. The path is chosen from, in order: third-party mode, a
     * non-empty "recommended_id" parameter, the number of stored tokens, and the
     * "force_id_pwd_login_yn" flag.
     */
    private void ssoLoginInternal(Context context, HashMap<String, String> p, ResultCallback cb) {
        SsoLog.logTrace(SsoConfig.performanceLogTag, "SDK Call", "success", appName, "ssoLogin");
        PerformanceLogger.logApiCall();
        // A busy slot is reported through deliverResult, which leaves the request in flight alone.
        if (!requestIdle) {
            deliverResult(context, cb, ResultCode.COMMON_ERROR_PREVIOUS_REQEUST_NOT_COMPLETED);
            return;
        }
        ResultCode result;
        if (context != null && p != null && cb != null) {
            requestIdle = false;
            SSOInterface.context = context;
            // Third-party callers skip stored tokens and go through CallerVerifier. lastResult is
            // nulled so the check at the end sends nothing on this path.
            if (isThirdPartyApp()) {
                new CallerVerifier(context, p, cb).start2();
                lastResult = null;
            } else {
                String tmapID = p.get("recommended_id");
                if (!TextUtils.isEmpty(tmapID)) {
                    recommendSSOLogin(context, p, tmapID, cb);
                } else {
                    ArrayList<SSOToken> tokenList = getDBHandler(SSOInterface.context).getAllTokens();
                    String forceIdPwd = p.get("force_id_pwd_login_yn");
                    // Stored tokens are used unless the caller forces ID/password. Example: 3 or
                    // more tokens open the account screen with the ID/PW option; 1 or 2 go through
                    // loginWithTokenList, which opens the same screen without that option.
                    if (tokenList.size() != 0 && !"Y".equalsIgnoreCase(forceIdPwd)) {
                        if (tokenList.size() >= 3) {
                            SsoLog.debug("_GET_3RD_, run ssoLogin selectId");
                            SelectUserIdParam param = new SelectUserIdParam();
                            param.setTransferLogin(false);
                            param.setIDPWLogin(true);
                            param.setMergeLoginID(null);
                            param.setTmapID(null);
                            param.setLinkChannelName(null);
                            param.setLinkChannelID(null);
                            param.setLinkIsRealName(false);
                            result = selectUserIdLogin(p, param, cb);
                        } else {
                            SsoLog.debug("_GET_3RD_, run internalSsoLogin NORMAL");
                            result = loginWithTokenList(context, p, tokenList, cb);
                        }
                    } else {
                        // With no stored tokens, or ID/password forced, a web-view login with
                        // service type "10" starts and no token or login id is preset.
                        SsoLog.debugWithTag(SsoLog.getTag(), " run ssoLogin webView");
                        LoginWithWebviewParam param = new LoginWithWebviewParam();
                        param.setServiceType("10");
                        param.setServiceTypeChangeAble(false);
                        param.setLoginID(null);
                        param.setMergeLoginID(null);
                        param.setLocalAutoLogin(false);
                        param.setLinkChannelName(null);
                        param.setLinkChannelID(null);
                        param.setLinkIsRealName(false);
                        result = loginWebviewWithParam(p, param, cb);
                    }
                    lastResult = result;
                }
            }
        } else {
            lastResult = ResultCode.COMMON_ERROR_INVAILD_PARAM;
        }
        // Only failures are sent here. A successful start leaves reporting to the screen or
        // web-view callbacks.
        if (lastResult != null && lastResult != ResultCode.COMMON_SUCCESS) {
            sendResult(cb);
        }
    }

    /**
     * Opens the account-selection screen with ID/PW login off when tokens exist. An empty or null
     * list gives COMMON_ERROR_NO_TOKENS, or an initialization error after one lazy attempt.
     */
    ResultCode loginWithTokenList(Context context, HashMap<String, String> p, ArrayList<SSOToken> tokenList, ResultCallback cb) {
        ResultCode result;
        if (tokenList != null && tokenList.size() != 0) {
            SelectUserIdParam selectIdParam = new SelectUserIdParam();
            selectIdParam.setTransferLogin(false);
            selectIdParam.setIDPWLogin(false);
            selectIdParam.setMergeLoginID(null);
            selectIdParam.setTmapID(null);
            selectIdParam.setLinkChannelName(null);
            selectIdParam.setLinkChannelID(null);
            selectIdParam.setLinkIsRealName(false);
            result = selectUserIdLogin(p, selectIdParam, cb);
        } else if (!initialized) {
            if (SSOInterface.context != null && clientId != null) {
                initializeSDK(SSOInterface.context, clientId, clientName, channelLogin, realNameYn);
            }
            result = readPhoneStateFailed ? ResultCode.COMMON_ERROR_READ_PHONE_STATE : ResultCode.COMMON_ERROR_NOT_INITAILIZE;
        } else {
            result = ResultCode.COMMON_ERROR_NO_TOKENS;
        }
        return result;
    }

    /**
     * Looks for a stored token whose login id equals recommendedID. A match opens the account
     * screen with that id passed as tmapID; no match falls back to a web-view login with service
     * type "10".
     */
    private void recommendSSOLogin(Context context, HashMap<String, String> p, String recommendedID, ResultCallback cb) {
        SsoLog.logTrace(SsoConfig.performanceLogTag, "SDK Call", "success", appName, "recommendSSOLogin");
        SsoLog.debug("tmapID=" + recommendedID);
        PerformanceLogger.logApiCall();
        ArrayList<SSOToken> tokenList = getDBHandler(SSOInterface.context).getAllTokens();
        boolean found = false;
        if (tokenList != null && tokenList.size() > 0) {
            // The loop stops at the first match, so found is true only when the last compared id
            // matched. Example: ids [x, y] with "y" recommended give true; with "z" recommended
            // both compare false.
            Iterator<SSOToken> it = tokenList.iterator();
            while (it.hasNext()) {
                found = it.next().getLoginID().equals(recommendedID);
                if (found) {
                    break;
                }
            }
        }
        ResultCode resultCode;
        if (found) {
            SsoLog.debugWithTag(SsoLog.getTag(), "found Tmap ID.");
            SelectUserIdParam selectIdParam = new SelectUserIdParam();
            selectIdParam.setTransferLogin(false);
            selectIdParam.setIDPWLogin(false);
            selectIdParam.setMergeLoginID(null);
            selectIdParam.setTmapID(recommendedID);
            selectIdParam.setLinkChannelName(null);
            selectIdParam.setLinkChannelID(null);
            selectIdParam.setLinkIsRealName(false);
            resultCode = selectUserIdLogin(p, selectIdParam, cb);
        } else {
            SsoLog.debugWithTag(SsoLog.getTag(), " not found Tmap ID... run webView login");
            LoginWithWebviewParam param = new LoginWithWebviewParam();
            param.setServiceType("10");
            param.setServiceTypeChangeAble(false);
            param.setLoginID(null);
            param.setMergeLoginID(null);
            param.setLocalAutoLogin(false);
            param.setLinkChannelName(null);
            param.setLinkChannelID(null);
            param.setLinkIsRealName(false);
            resultCode = loginWebviewWithParam(p, param, cb);
        }
        lastResult = resultCode;
        // A started screen or web view reports on its own, so only failures are sent here.
        if (lastResult != ResultCode.COMMON_SUCCESS) {
            sendResult(cb);
        }
    }

    /**
     * Asks the server whether the stored credential for loginId is still valid. When the server
     * answers validate_yn "N", the local access token or SSO token is deleted. The outcome,
     * including validate_yn, goes to cb through sendResult.
     */
    public void ssoValidate(final Context context, HashMap<String, String> p, final String loginId, final boolean localAutoLogin, final ResultCallback cb) {
        SsoLog.logTrace(SsoConfig.performanceLogTag, "SDK Call", "success", appName, "ssoValidate");
        SsoLog.debug("ssoLoginID=" + loginId + ", isLocalAutoLogin=" + localAutoLogin);
        PerformanceLogger.logApiCall();
        if (!requestIdle) {
            deliverResult(context, cb, ResultCode.COMMON_ERROR_PREVIOUS_REQEUST_NOT_COMPLETED);
            return;
        }
        // Unlike the login calls, a login id is required. A missing one is reported as
        // COMMON_ERROR_INVAILD_PARAM.
        if (context != null && p != null && cb != null && loginId != null) {
            requestIdle = false;
            SSOInterface.context = context;
            final SecurePrefs prefs = new SecurePrefs(SSOInterface.context);
            if (!initialized) {
                if (SSOInterface.context != null && clientId != null) {
                    initializeSDK(SSOInterface.context, clientId, clientName, channelLogin, realNameYn);
                }
                lastResult = readPhoneStateFailed ? ResultCode.COMMON_ERROR_READ_PHONE_STATE : ResultCode.COMMON_ERROR_NOT_INITAILIZE;
                sendResult(cb);
                return;
            }
            final SSORequest ssoReq = new SSORequest();
            ssoReq.setOidc(p);
            final long startTime = System.currentTimeMillis();
            lastResult = fetchRsaKeys(ssoReq, false, new RequestCallback() {
                @Override
                public void onResponse(String result, String data) {
                    if (!"OK".equals(result)) {
                        SSOInterface.lastResult = ResultCode.COMMON_ERROR_RSA_KEY_FAIL;
                        SSOInterface.sendResult(cb);
                        return;
                    }
                    final String accessTokenId = SSOInterface.getDBHandler(context).getAccessToken(loginId);
                    SSOToken loginIdToken;
                    // On the migrated path, the stored access token is the credential, and its
                    // absence ends with NO_TOKENS. On the other path, the stored SSO token for
                    // loginId and localAutoLogin is required instead.
                    if (RequestValidator.isMigrated(SSOInterface.context)) {
                        if (TextUtils.isEmpty(accessTokenId)) {
                            SSOInterface.lastResult = ResultCode.COMMON_ERROR_NO_TOKENS;
                            SSOInterface.sendResult(cb);
                            return;
                        }
                        loginIdToken = null;
                    } else {
                        loginIdToken = SSOInterface.getDBHandler(SSOInterface.context).getToken(loginId, localAutoLogin);
                        if (loginIdToken == null) {
                            SSOInterface.lastResult = ResultCode.COMMON_ERROR_NO_TOKENS;
                            SSOInterface.sendResult(cb);
                            return;
                        }
                    }
                    String encryptedSessionKey;
                    try {
                        AesCipher aesCipher = new AesCipher(null);
                        PublicKey publicKey = RsaKeyUtil.createPublicKey(prefs.getEncrypted("PREF_RSA_MODULUS", ""), prefs.getEncrypted("PREF_RSA_EXPONENT", ""));
                        // Non-migrated installs can send both values when an access token also
                        // exists. Both are AES-encrypted under the same key that is RSA-wrapped
                        // below.
                        if (!TextUtils.isEmpty(accessTokenId)) {
                            String encryptedAccessToken = aesCipher.encrypt(accessTokenId);
                            ssoReq.getBodyData().setAccessToken(encryptedAccessToken);
                        }
                        if (loginIdToken != null) {
                            String encryptedTokenData = aesCipher.encrypt(loginIdToken.getSSOToken());
                            ssoReq.getBodyData().setSSOSessionID(loginIdToken.getSessionID());
                            ssoReq.getBodyData().setSSOToken(encryptedTokenData);
                        }
                        encryptedSessionKey = RsaKeyUtil.encryptRsa(aesCipher.getKeyString(), publicKey);
                    } catch (Exception e) {
                        SsoLog.error(e.getMessage());
                        SSOInterface.lastResult = ResultCode.COMMON_ERROR_ENCRYPT_FAIL;
                        SSOInterface.sendResult(cb);
                        return;
                    }
                    ssoReq.setClientType("ANDROID");
                    ssoReq.getDeviceInfo().setImei(DeviceInfo.getDeviceId(SSOInterface.context));
                    ssoReq.getDeviceInfo().setDeviceId(DeviceInfo.getOrCreateDeviceId(SSOInterface.context, true));
                    ssoReq.getDeviceInfo().setAppName(SSOInterface.appName);
                    ssoReq.getBodyData().setSessionKey(encryptedSessionKey);
                    ssoReq.getBodyData().setKID(prefs.getEncrypted("PREF_RSA_KID", null));
                    ssoReq.getBodyData().setLocalAutoLoginYN(localAutoLogin ? "Y" : "N");
                    // Rule set "2004" checks the assembled request before it is sent.
                    if (!RequestValidator.checkRequiredParams(ssoReq, "2004")) {
                        SSOInterface.lastResult = ResultCode.COMMON_ERROR_INVAILD_PARAM;
                        SSOInterface.sendResult(cb);
                        return;
                    }
                    HttpRequester requester = new HttpRequester(SSOInterface.context);
                    requester.putParams(ssoReq.getJsonString());
                    requester.request("/sso/api/v1/ssovalidate.do", HttpRequester.RequestType.SEND_TYPE_JSON, new ResponseHandler(new ResponseHandler.ResultListener() {
                        @Override
                        public void onResult(String responseResult, String responseData) {
                            if ("OK".equals(responseResult)) {
                                SsoLog.logTrace(SsoConfig.performanceLogTag, "API Call", "success", SSOInterface.appName, "/sso/api/v1/ssovalidate.do," + (System.currentTimeMillis() - startTime));
                                if (responseData == null && "".equals(responseData)) {
                                    SSOInterface.lastResult = ResultCode.COMMON_ERROR_RESULT_TYPE_ERROR;
                                } else {
                                    try {
                                        SSOResponse ssoRes = JsonUtil.fromJson(responseData, SSOResponse.class);
                                        if (ssoRes == null) {
                                            SsoLog.error("response is null.");
                                            SSOInterface.lastResult = ResultCode.COMMON_ERROR_JSON_PARSE;
                                        } else if (ssoRes.getErrorCode() != null && !"".equals(ssoRes.getErrorCode())) {
                                            SSOInterface.lastResult = ResultCode.COMMON_ERROR_SERVER_RESULT_ERROR;
                                            ssoRes.getChannelData().put("error", ssoRes.getErrorCode());
                                            ssoRes.getChannelData().put("error_description", ssoRes.getErrorDescription());
                                            SSOInterface.resultData = ssoRes.getChannelData();
                                        } else {
                                            // validate_yn is always added to the returned map.
                                            // Only "N" triggers a local cleanup: the access token
                                            // when one was used, otherwise the SSO token plus a
                                            // type-2 sync for non-local tokens.
                                            ssoRes.getChannelData().put("validate_yn", ssoRes.getValidateYN());
                                            if ("N".equalsIgnoreCase(ssoRes.getValidateYN())) {
                                                boolean localAutoLoginYn = "Y".equalsIgnoreCase(ssoRes.getSSOTokenSet().getLocalAutoLoginYN());
                                                if (TextUtils.isEmpty(accessTokenId)) {
                                                    SSOInterface.getDBHandler(SSOInterface.context).deleteTokenOfUser(loginId, localAutoLoginYn);
                                                    if (!localAutoLoginYn) {
                                                        SSOInterface.getTokenSyncTask(SSOInterface.context).requestSync(new Object[]{Integer.valueOf(2), loginId});
                                                    }
                                                } else {
                                                    SsoLog.debugWithTag(SsoLog.getTag(), "deleteAccessTokenById : " + loginId);
                                                    SSOInterface.getDBHandler(SSOInterface.context).deleteAccessToken(loginId);
                                                }
                                            }
                                            SSOInterface.lastResult = ResultCode.COMMON_SUCCESS;
                                            SSOInterface.resultData = ssoRes.getChannelData();
                                            if (ssoRes.getVisibleType() != null) {
                                                prefs.putEncrypted("PREF_VISIBLE_TYPE", ssoRes.getVisibleType());
                                            }
                                        }
                                    } catch (Exception ex) {
                                        SsoLog.error(ex.getMessage());
                                        SSOInterface.lastResult = ResultCode.COMMON_ERROR_JSON_PARSE;
                                    }
                                }
                            } else {
                                // "SSL_VERIFY_FAIL" gets its own code. Every other non-OK
                                // transport result counts as a network error.
                                SSOInterface.lastResult = "SSL_VERIFY_FAIL".equals(responseResult) ? ResultCode.COMMON_ERROR_SSL_VERIFY_ERROR : ResultCode.COMMON_ERROR_NETWORK_ERROR;
                            }
                            if (SSOInterface.lastResult != ResultCode.COMMON_SUCCESS) {
                                SsoLog.logTrace(SsoConfig.performanceLogTag, "API Call", "fail", SSOInterface.appName, "/sso/api/v1/ssovalidate.do [" + SSOInterface.lastResult.getCode() + "]," + (System.currentTimeMillis() - startTime));
                            }
                            SSOInterface.sendResult(cb);
                        }
                    }));
                }
            });
            // A non-success return here means no callback ran. The key fetch failed to start, for
            // example on validation or initialization, so the failure is reported now.
            if (lastResult != ResultCode.COMMON_SUCCESS) {
                SsoLog.logTrace(SsoConfig.performanceLogTag, "API Call", "fail", appName, "/sso/api/v1/ssovalidate.do [" + lastResult.getCode() + "]," + (System.currentTimeMillis() - startTime));
                sendResult(cb);
            }
            return;
        }
        lastResult = ResultCode.COMMON_ERROR_INVAILD_PARAM;
        sendResult(cb);
    }

    /**
     * Blocking version of ssoValidate. It makes the same credential choice, fetches keys through
     * ensureRsaKeys, calls ssovalidate.do and cleans up on "N". The returned map always carries
     * "error" and "error_description". It sends synchronous HTTP on the calling thread.
     */
    public HashMap<String, String> ssoValidateSync(Context context, HashMap<String, String> p, String loginId, boolean localAutoLogin) {
        SsoLog.logTrace(SsoConfig.performanceLogTag, "SDK Call", "success", appName, "ssoValidateSync");
        SsoLog.debug("ssoLoginID=" + loginId + ", isLocalAutoLogin=" + localAutoLogin);
        PerformanceLogger.logApiCall();
        HashMap<String, String> resultMap = new HashMap<>();
        if (!requestIdle) {
            resultMap.put("error", ResultCode.COMMON_ERROR_PREVIOUS_REQEUST_NOT_COMPLETED.getCode());
            resultMap.put("error_description", ResultCode.COMMON_ERROR_PREVIOUS_REQEUST_NOT_COMPLETED.getDescription());
            return resultMap;
        }
        if (context != null && p != null && loginId != null) {
            requestIdle = false;
            SSOInterface.context = context;
            SecurePrefs prefs = new SecurePrefs(SSOInterface.context);
            long startTime = System.currentTimeMillis();
            ResultCode result;
            // An uninitialized SDK still gets one lazy initialization attempt, but the result for
            // this call is an error code.
            if (!initialized) {
                if (SSOInterface.context != null && clientId != null) {
                    initializeSDK(SSOInterface.context, clientId, clientName, channelLogin, realNameYn);
                }
                if (readPhoneStateFailed) {
                    result = ResultCode.COMMON_ERROR_READ_PHONE_STATE;
                } else {
                    result = ResultCode.COMMON_ERROR_NOT_INITAILIZE;
                }
            } else {
                result = ResultCode.COMMON_SUCCESS;
                String accessTokenId = getDBHandler(context).getAccessToken(loginId);
                SSOToken loginIdToken;
                if (RequestValidator.isMigrated(SSOInterface.context)) {
                    if (TextUtils.isEmpty(accessTokenId)) {
                        result = ResultCode.COMMON_ERROR_NO_TOKENS;
                    }
                    loginIdToken = null;
                } else {
                    loginIdToken = getDBHandler(SSOInterface.context).getToken(loginId, localAutoLogin);
                    if (loginIdToken == null) {
                        result = ResultCode.COMMON_ERROR_NO_TOKENS;
                    }
                }
                // Each stage runs only if the one before left result at COMMON_SUCCESS, so the
                // first failing stage decides the code.
                if (result == ResultCode.COMMON_SUCCESS) {
                    SSORequest ssoReq = new SSORequest();
                    ssoReq.setOidc(p);
                    result = ensureRsaKeys(ssoReq);
                    if (result == ResultCode.COMMON_SUCCESS) {
                        String encryptedSessionKey;
                        try {
                            AesCipher aesCipher = new AesCipher(null);
                            PublicKey publicKey = RsaKeyUtil.createPublicKey(prefs.getEncrypted("PREF_RSA_MODULUS", ""), prefs.getEncrypted("PREF_RSA_EXPONENT", ""));
                            if (!TextUtils.isEmpty(accessTokenId)) {
                                String encryptedTokenId = aesCipher.encrypt(accessTokenId);
                                ssoReq.getBodyData().setAccessToken(encryptedTokenId);
                            }
                            if (loginIdToken != null) {
                                String encryptedData = aesCipher.encrypt(loginIdToken.getSSOToken());
                                ssoReq.getBodyData().setSSOSessionID(loginIdToken.getSessionID());
                                ssoReq.getBodyData().setSSOToken(encryptedData);
                            }
                            encryptedSessionKey = RsaKeyUtil.encryptRsa(aesCipher.getKeyString(), publicKey);
                        } catch (Exception ex) {
                            SsoLog.error(ex.getMessage());
                            resultMap.put("error", ResultCode.COMMON_ERROR_ENCRYPT_FAIL.getCode());
                            resultMap.put("error_description", ResultCode.COMMON_ERROR_ENCRYPT_FAIL.getDescription());
                            return resultMap;
                        }
                        ssoReq.setClientType("ANDROID");
                        ssoReq.getDeviceInfo().setImei(DeviceInfo.getDeviceId(SSOInterface.context));
                        ssoReq.getDeviceInfo().setDeviceId(DeviceInfo.getOrCreateDeviceId(SSOInterface.context, true));
                        ssoReq.getDeviceInfo().setAppName(appName);
                        ssoReq.getBodyData().setSessionKey(encryptedSessionKey);
                        ssoReq.getBodyData().setKID(prefs.getEncrypted("PREF_RSA_KID", null));
                        ssoReq.getBodyData().setLocalAutoLoginYN(localAutoLogin ? "Y" : "N");
                        if (RequestValidator.checkRequiredParams(ssoReq, "2004")) {
                            SyncHttpRequester requester = new SyncHttpRequester(SSOInterface.context);
                            requester.setUrl("/sso/api/v1/ssovalidate.do");
                            requester.putParams(ssoReq.getJsonString());
                            HttpSyncResponse resNext = requester.execute2();
                            if ("OK".equals(resNext.getResultCode())) {
                                SsoLog.logTrace(SsoConfig.performanceLogTag, "API Call", "success", appName, "/sso/api/v1/ssovalidate.do," + (System.currentTimeMillis() - startTime));
                                if (resNext.getResult() == null && "".equals(resNext.getResult())) {
                                    result = ResultCode.COMMON_ERROR_RESULT_TYPE_ERROR;
                                } else {
                                    try {
                                        SSOResponse ssoRes = JsonUtil.fromJson(resNext.getResult(), SSOResponse.class);
                                        if (ssoRes == null) {
                                            SsoLog.error("response is null.");
                                            result = ResultCode.COMMON_ERROR_JSON_PARSE;
                                        } else if (ssoRes.getErrorCode() != null && !"".equals(ssoRes.getErrorCode())) {
                                            result = ResultCode.COMMON_ERROR_SERVER_RESULT_ERROR;
                                            ssoRes.getChannelData().put("error", ssoRes.getErrorCode());
                                            ssoRes.getChannelData().put("error_description", ssoRes.getErrorDescription());
                                            // On a server error the returned map is the server's
                                            // channel data with its own error pair. The check
                                            // below therefore does not replace it with the generic
                                            // code.
                                            resultMap = ssoRes.getChannelData();
                                        } else {
                                            ssoRes.getChannelData().put("validate_yn", ssoRes.getValidateYN());
                                            if ("N".equalsIgnoreCase(ssoRes.getValidateYN())) {
                                                boolean localAutoLoginYn = "Y".equalsIgnoreCase(ssoRes.getSSOTokenSet().getLocalAutoLoginYN());
                                                if (TextUtils.isEmpty(accessTokenId)) {
                                                    getDBHandler(SSOInterface.context).deleteTokenOfUser(loginId, localAutoLoginYn);
                                                    if (!localAutoLoginYn) {
                                                        getTokenSyncTask(SSOInterface.context).requestSync(new Object[]{Integer.valueOf(2), loginId});
                                                    }
                                                } else {
                                                    SsoLog.debugWithTag(SsoLog.getTag(), "deleteAccessTokenById : " + loginId);
                                                    getDBHandler(SSOInterface.context).deleteAccessToken(loginId);
                                                }
                                            }
                                            result = ResultCode.COMMON_SUCCESS;
                                            resultMap = ssoRes.getChannelData();
                                            if (ssoRes.getVisibleType() != null) {
                                                prefs.putEncrypted("PREF_VISIBLE_TYPE", ssoRes.getVisibleType());
                                            }
                                        }
                                    } catch (Exception ex) {
                                        SsoLog.error(ex.getMessage());
                                        result = ResultCode.COMMON_ERROR_JSON_PARSE;
                                    }
                                }
                            } else if ("SSL_VERIFY_FAIL".equals(resNext.getResultCode())) {
                                result = ResultCode.COMMON_ERROR_SSL_VERIFY_ERROR;
                            } else {
                                result = ResultCode.COMMON_ERROR_NETWORK_ERROR;
                            }
                        } else {
                            result = ResultCode.COMMON_ERROR_INVAILD_PARAM;
                        }
                    }
                }
            }
            if (result != ResultCode.COMMON_SUCCESS) {
                SsoLog.logTrace(SsoConfig.performanceLogTag, "API Call", "fail", appName, "/sso/api/v1/ssovalidate.do [" + result.getDescription() + "]," + (System.currentTimeMillis() - startTime));
            }
            // Maps that already carry "error" from the server keep it. Otherwise the final result
            // code and description are added, so every path yields the same two keys.
            if (!resultMap.containsKey("error")) {
                SsoLog.debug("error=" + result.getCode());
                SsoLog.debug("error_description=" + result.getDescription());
                resultMap.put("error", result.getCode());
                resultMap.put("error_description", result.getDescription());
            }
            // The request slot is released only here, on the normal path through the method.
            requestIdle = true;
            SsoLog.logTrace(SsoConfig.performanceLogTag, "SDK send result", "success", appName, "ssoValidateSync");
            PerformanceLogger.logApiReturn();
            return resultMap;
        }
        resultMap.put("error", ResultCode.COMMON_ERROR_INVAILD_PARAM.getCode());
        resultMap.put("error_description", ResultCode.COMMON_ERROR_INVAILD_PARAM.getDescription());
        return resultMap;
    }

    /**
     * Logs out loginId. Migrated installs prefer a token from the cached server token list,
     * falling back to the stored access token; others use the stored SSO token. Every path passes
     * closeAfterFinish true, so the final result goes through sendResult.
     */
    public void ssoLogout(Context context, HashMap<String, String> p, String loginId, boolean localAutoLogin, ResultCallback callback) {
        SsoLog.logTrace(SsoConfig.performanceLogTag, "SDK Call", "success", appName, "ssoLogout");
        SsoLog.debug("ssoLoginID=" + loginId + ", isLocalAutoLogin=" + localAutoLogin);
        PerformanceLogger.logApiCall();
        if (!requestIdle) {
            deliverResult(context, callback, ResultCode.COMMON_ERROR_PREVIOUS_REQEUST_NOT_COMPLETED);
        } else if (context == null || p == null || callback == null || loginId == null) {
            lastResult = ResultCode.COMMON_ERROR_INVAILD_PARAM;
            sendResult(callback);
        } else {
            ResultCode resultCode;
            boolean isFound = false;
            requestIdle = false;
            SSOInterface.context = context;
            if (RequestValidator.isMigrated(SSOInterface.context)) {
                // An empty cache or a local auto-login request goes straight to the access-token
                // logout, because the cached server list is only consulted for non-local tokens.
                if (ssoTokenList == null || ssoTokenList.size() <= 0 || localAutoLogin) {
                    resultCode = logoutByAccessToken(context, p, loginId, true, localAutoLogin, callback);
                    lastResult = resultCode;
                } else {
                    for (int i = 0; i < ssoTokenList.size(); i++) {
                        SSOToken ssoToken = ssoTokenList.get(i);
                        if (loginId.equals(ssoToken.getLoginID())) {
                            // The matched entry is removed before logout starts, so a second
                            // logout for the same id falls back to the access token.
                            ssoTokenList.remove(i);
                            SsoLog.debugWithTag(SsoLog.getTag(), "found ssoTokenList");
                            lastResult = logoutBySSOToken(context, p, loginId, true, localAutoLogin, ssoToken, callback);
                            isFound = true;
                            break;
                        }
                    }
                    if (!isFound) {
                        SsoLog.debugWithTag(SsoLog.getTag(), "is not found ssoTokenList");
                        resultCode = logoutByAccessToken(context, p, loginId, true, localAutoLogin, callback);
                        lastResult = resultCode;
                    }
                }
            } else {
                resultCode = logoutByLoginId(context, p, loginId, true, localAutoLogin, callback);
                lastResult = resultCode;
            }
            // Logout helpers return COMMON_SUCCESS once their request is under way. Only an
            // immediate failure, such as no token, is reported here.
            if (lastResult != ResultCode.COMMON_SUCCESS) {
                sendResult(callback);
            }
        }
    }

    /**
     * The choice depends on CustomTabsPackages' package name. When it is empty, the SDK clears
     * stored tokens and runs the router in ssoLoginInternal; otherwise the custom-tab login runs
     * with default parameters.
     */
    public void login(Context context, HashMap<String, String> p, ResultCallback cb) {
        String firstBrowserPackage = CustomTabsPackages.getPackageName(SSOInterface.context);
        SsoLog.debugWithTag(SsoLog.getTag(), "login InApp packageName:" + firstBrowserPackage);
        if (TextUtils.isEmpty(firstBrowserPackage)) {
            loginInternal(context, p, cb);
        } else {
            loginByInApp(context, p, (LoginWithWebviewParam) null, cb);
        }
    }

    private void loginInternal(Context context, HashMap<String, String> p, ResultCallback cb) {
        SsoLog.logTrace(SsoConfig.performanceLogTag, "SDK Call", "success", appName, "login");
        PerformanceLogger.logApiCall();
        if (!requestIdle) {
            deliverResult(context, cb, ResultCode.COMMON_ERROR_PREVIOUS_REQEUST_NOT_COMPLETED);
            return;
        }
        if (context != null && p != null && cb != null) {
            SSOInterface.context = context;
            // Stored tokens are passed through RequestValidator.clearDbTokens before routing, so
            // the router decides on the store as it stands after that call.
            RequestValidator.clearDbTokens(context);
            ssoLoginInternal(context, p, cb);
        } else {
            lastResult = ResultCode.COMMON_ERROR_INVAILD_PARAM;
        }
        // If ssoLoginInternal already reported, lastResult is null. This sendResult then posts
        // nothing and only resets the shared state again.
        if (lastResult != ResultCode.COMMON_SUCCESS) {
            sendResult(cb);
        }
    }

    /**
     * Starts a custom-tab login. A missing param means service type "90". A given param keeps its
     * service type (or "90" if empty), non-empty login ids and link-channel fields. Service type
     * change, merge id and local auto-login are always off.
     */
    private void loginByInApp(Context context, HashMap<String, String> p, LoginWithWebviewParam param, ResultCallback cb) {
        ResultCode result;
        SsoLog.logTrace(SsoConfig.performanceLogTag, "SDK Call", "success", appName, "loginByInApp");
        PerformanceLogger.logApiCall();
        if (!requestIdle) {
            deliverResult(context, cb, ResultCode.COMMON_ERROR_PREVIOUS_REQEUST_NOT_COMPLETED);
        } else if (context == null || p == null || cb == null) {
            result = ResultCode.COMMON_ERROR_INVAILD_PARAM;
            lastResult = result;
            if (lastResult != ResultCode.COMMON_SUCCESS) {
                sendResult(cb);
            }
        } else {
            SSOInterface.context = context;
            requestIdle = false;
            LoginWithWebviewParam loginWithWebviewParam = new LoginWithWebviewParam();
            if (param != null) {
                String str;
                if (TextUtils.isEmpty(param.getServiceType())) {
                    str = "90";
                } else {
                    str = param.getServiceType();
                }
                loginWithWebviewParam.setServiceType(str);
                if (!TextUtils.isEmpty(param.getLoginID())) {
                    loginWithWebviewParam.setLoginID(param.getLoginID());
                }
                if (!TextUtils.isEmpty(param.getSsoLoginID())) {
                    loginWithWebviewParam.setSsoLoginID(param.getSsoLoginID());
                }
                loginWithWebviewParam.setLinkChannelName(param.getLinkChannelName());
                loginWithWebviewParam.setLinkChannelID(param.getLinkChannelID());
            } else {
                loginWithWebviewParam.setServiceType("90");
            }
            loginWithWebviewParam.setServiceTypeChangeAble(false);
            loginWithWebviewParam.setMergeLoginID(null);
            loginWithWebviewParam.setLocalAutoLogin(false);
            result = loginWithWebview(p, loginWithWebviewParam, cb);
            lastResult = result;
            if (lastResult != ResultCode.COMMON_SUCCESS) {
                sendResult(cb);
            }
        }
    }

    /**
     * Linked-channel auto-login that also carries multiAppLinkCode. The result goes through
     * MultiAppResultCallback, so packed link tokens reach the caller as a separate map. Both
     * linkChannelId and multiAppLinkCode must be non-empty.
     */
    public void multiChannelInfoSSOAutoLogin(Context context, HashMap<String, String> p, String linkChannelId, String multiAppLinkCode, boolean linkIsRealName, boolean linkIsAgreeProcess, String loginID, boolean localAutoLogin, MultiAppResultCallback multiAppResultCallback) {
        SsoLog.logTrace(SsoConfig.performanceLogTag, "SDK Call", "success", appName, "multiChannelInfoSSOAutoLogin");
        SsoLog.debug("ssoLoginID=" + loginID + ", isLocalAutoLogin=" + localAutoLogin);
        PerformanceLogger.logApiCall();
        if (!requestIdle) {
            deliverResult(context, multiAppResultCallback, ResultCode.COMMON_ERROR_PREVIOUS_REQEUST_NOT_COMPLETED);
            return;
        }
        ResultCode result;
        if (context != null && p != null && multiAppResultCallback != null && loginID != null && !TextUtils.isEmpty(linkChannelId) && !TextUtils.isEmpty(multiAppLinkCode)) {
            SSOInterface.context = context;
            // Migrated installs need any stored access token and use web-view service type "87",
            // which loginWithWebview sends through SSOLoginRequest. Others need the stored SSO
            // token for loginID and log in directly with service type "82".
            if (RequestValidator.isMigrated(SSOInterface.context)) {
                if (!TextUtils.isEmpty(getDBHandler(SSOInterface.context).getFirstAccessToken())) {
                    LoginWithWebviewParam loginWithWebviewParam = new LoginWithWebviewParam();
                    loginWithWebviewParam.setLoginID(loginID);
                    loginWithWebviewParam.setServiceType("87");
                    loginWithWebviewParam.setIsWidget(false);
                    loginWithWebviewParam.setIsBackground(false);
                    loginWithWebviewParam.setLinkChannelID(linkChannelId);
                    loginWithWebviewParam.setMultiAppLinkCode(multiAppLinkCode);
                    loginWithWebviewParam.setLinkIsRealName(linkIsRealName);
                    loginWithWebviewParam.setLinkIsAgreeProcess(linkIsAgreeProcess);
                    result = loginWithWebview(p, loginWithWebviewParam, multiAppResultCallback);
                } else {
                    result = ResultCode.COMMON_ERROR_NO_TOKENS;
                }
            } else {
                requestIdle = false;
                if (getDBHandler(SSOInterface.context).getToken(loginID, localAutoLogin) != null) {
                    LoginWithUserIdParam loginWithUserIdParam = new LoginWithUserIdParam();
                    loginWithUserIdParam.setSsoLoginID(loginID);
                    loginWithUserIdParam.setServiceType("82");
                    loginWithUserIdParam.setMergeLoginID(null);
                    loginWithUserIdParam.setRetry(false);
                    loginWithUserIdParam.setWidget(false);
                    loginWithUserIdParam.setShowLoadingPopup(false);
                    loginWithUserIdParam.setLocalAutoLogin(localAutoLogin);
                    loginWithUserIdParam.setBackground(false);
                    loginWithUserIdParam.setLinkChannelID(linkChannelId);
                    loginWithUserIdParam.setMultiAppLinkCode(multiAppLinkCode);
                    loginWithUserIdParam.setLinkIsRealName(linkIsRealName);
                    loginWithUserIdParam.setLinkIsAgreeProcess(linkIsAgreeProcess);
                    result = loginWithUserId(p, loginWithUserIdParam, multiAppResultCallback);
                } else if (!initialized) {
                    if (SSOInterface.context != null && clientId != null) {
                        initializeSDK(SSOInterface.context, clientId, clientName, channelLogin, realNameYn);
                    }
                    result = readPhoneStateFailed ? ResultCode.COMMON_ERROR_READ_PHONE_STATE : ResultCode.COMMON_ERROR_NOT_INITAILIZE;
                } else {
                    result = ResultCode.COMMON_ERROR_NO_TOKENS;
                }
            }
        } else {
            result = ResultCode.COMMON_ERROR_INVAILD_PARAM;
        }
        lastResult = result;
        if (lastResult != ResultCode.COMMON_SUCCESS) {
            sendResult(multiAppResultCallback);
        }
    }

    /**
     * Opens the web view with service type "23" and no login id preset. Only a failure to start is
     * reported here; the web-view callback reports the rest.
     */
    public void resetPassword(Context context, HashMap<String, String> p, ResultCallback cb) {
        ResultCode result;
        SsoLog.logTrace(SsoConfig.performanceLogTag, "SDK Call", "success", appName, "resetPassword");
        PerformanceLogger.logApiCall();
        if (!requestIdle) {
            deliverResult(context, cb, ResultCode.COMMON_ERROR_PREVIOUS_REQEUST_NOT_COMPLETED);
        } else if (context == null || p == null || cb == null) {
            result = ResultCode.COMMON_ERROR_INVAILD_PARAM;
            lastResult = result;
            if (lastResult != ResultCode.COMMON_SUCCESS) {
                sendResult(cb);
            }
        } else {
            requestIdle = false;
            SSOInterface.context = context;
            LoginWithWebviewParam loginWithWebviewParam = new LoginWithWebviewParam();
            loginWithWebviewParam.setServiceType("23");
            loginWithWebviewParam.setServiceTypeChangeAble(false);
            loginWithWebviewParam.setLoginID(null);
            loginWithWebviewParam.setMergeLoginID(null);
            loginWithWebviewParam.setLocalAutoLogin(false);
            loginWithWebviewParam.setLinkChannelName(null);
            loginWithWebviewParam.setLinkChannelID(null);
            loginWithWebviewParam.setLinkIsRealName(false);
            result = loginWebviewWithParam(p, loginWithWebviewParam, cb);
            lastResult = result;
            if (lastResult != ResultCode.COMMON_SUCCESS) {
                sendResult(cb);
            }
        }
    }

    /**
     * Opens the web view with service type "70" for loginId. A null loginId is rejected as an
     * invalid parameter before the slot is claimed.
     */
    public void changeToRealname(Context context, HashMap<String, String> p, String loginId, ResultCallback cb) {
        ResultCode result;
        SsoLog.logTrace(SsoConfig.performanceLogTag, "SDK Call", "success", appName, "changeToRealname");
        PerformanceLogger.logApiCall();
        if (!requestIdle) {
            deliverResult(context, cb, ResultCode.COMMON_ERROR_PREVIOUS_REQEUST_NOT_COMPLETED);
        } else if (context == null || p == null || cb == null || loginId == null) {
            result = ResultCode.COMMON_ERROR_INVAILD_PARAM;
            lastResult = result;
            if (lastResult != ResultCode.COMMON_SUCCESS) {
                sendResult(cb);
            }
        } else {
            requestIdle = false;
            SSOInterface.context = context;
            LoginWithWebviewParam loginWithWebviewParam = new LoginWithWebviewParam();
            loginWithWebviewParam.setServiceType("70");
            loginWithWebviewParam.setServiceTypeChangeAble(false);
            loginWithWebviewParam.setLoginID(loginId);
            loginWithWebviewParam.setMergeLoginID(null);
            loginWithWebviewParam.setLocalAutoLogin(false);
            loginWithWebviewParam.setLinkChannelName(null);
            loginWithWebviewParam.setLinkChannelID(null);
            loginWithWebviewParam.setLinkIsRealName(false);
            result = loginWebviewWithParam(p, loginWithWebviewParam, cb);
            lastResult = result;
            if (lastResult != ResultCode.COMMON_SUCCESS) {
                sendResult(cb);
            }
        }
    }

    /**
     * Opens the web view with service type "20" and no login id. The in-app sign-up case is
     * handled later in loginWebviewWithParam's authorize reply.
     */
    public void joinMember(Context context, HashMap<String, String> p, ResultCallback cb) {
        ResultCode result;
        SsoLog.logTrace(SsoConfig.performanceLogTag, "SDK Call", "success", appName, "joinMember");
        PerformanceLogger.logApiCall();
        if (!requestIdle) {
            deliverResult(context, cb, ResultCode.COMMON_ERROR_PREVIOUS_REQEUST_NOT_COMPLETED);
        } else if (context == null || p == null || cb == null) {
            result = ResultCode.COMMON_ERROR_INVAILD_PARAM;
            lastResult = result;
            if (lastResult != ResultCode.COMMON_SUCCESS) {
                sendResult(cb);
            }
        } else {
            requestIdle = false;
            SSOInterface.context = context;
            LoginWithWebviewParam loginWithWebviewParam = new LoginWithWebviewParam();
            loginWithWebviewParam.setServiceType("20");
            loginWithWebviewParam.setServiceTypeChangeAble(false);
            loginWithWebviewParam.setLoginID(null);
            loginWithWebviewParam.setMergeLoginID(null);
            loginWithWebviewParam.setLocalAutoLogin(false);
            loginWithWebviewParam.setLinkChannelName(null);
            loginWithWebviewParam.setLinkChannelID(null);
            loginWithWebviewParam.setLinkIsRealName(false);
            result = loginWebviewWithParam(p, loginWithWebviewParam, cb);
            lastResult = result;
            if (lastResult != ResultCode.COMMON_SUCCESS) {
                sendResult(cb);
            }
        }
    }

    /**
     * Auto-login for one account. Migrated installs use the cached server token list first, then
     * the stored access token. Others log in with the stored SSO token through service type "12".
     */
    public void ssoAutoLogin(Context context, HashMap<String, String> p, String loginId, boolean isWidget, boolean localAutoLogin, boolean isBackground, ResultCallback cb) {
        ResultCode result;
        SsoLog.logTrace(SsoConfig.performanceLogTag, "SDK Call", "success", appName, "ssoAutoLogin");
        SsoLog.debug("ssoLoginID=" + loginId + ", isWidget=" + isWidget + ", isLocalAutoLogin=" + localAutoLogin + ", isBackground=" + isBackground);
        PerformanceLogger.logApiCall();
        if (!requestIdle) {
            deliverResult(context, cb, ResultCode.COMMON_ERROR_PREVIOUS_REQEUST_NOT_COMPLETED);
            return;
        }
        if (context != null && p != null && cb != null && loginId != null) {
            requestIdle = false;
            SSOInterface.context = context;
            // The access token is read before the branch because both migrated sub-paths use its
            // absence to return COMMON_ERROR_NO_TOKENS.
            String accessTokenId = getDBHandler(SSOInterface.context).getAccessToken(loginId);
            if (RequestValidator.isMigrated(SSOInterface.context)) {
                if (ssoTokenList != null && ssoTokenList.size() > 0 && !localAutoLogin) {
                    SsoLog.debugWithTag(SsoLog.getTag(), "ssoTokenList not null");
                    SSOToken ssoToken = null;
                    for (int i = 0; i < ssoTokenList.size(); i++) {
                        SSOToken candidate = ssoTokenList.get(i);
                        if (loginId.equals(candidate.getLoginID())) {
                            ssoToken = candidate;
                            break;
                        }
                    }
                    // A match trades the server token for an access token, and the cache is
                    // emptied. Later auto-logins then use the access-token path without reusing
                    // the same server token.
                    if (ssoToken != null) {
                        SsoLog.debugWithTag(SsoLog.getTag(), "ssoToken find. progress exchangeSSOToken4AccessToken");
                        ssoTokenList = new ArrayList<>();
                        result = exchangeTokenForAccess(p, ssoToken, cb);
                    } else if (accessTokenId == null) {
                        result = ResultCode.COMMON_ERROR_NO_TOKENS;
                    } else {
                        result = unifiedAutoLogin(p, loginId, isWidget, isBackground, cb);
                    }
                } else if (accessTokenId == null) {
                    result = ResultCode.COMMON_ERROR_NO_TOKENS;
                } else {
                    SsoLog.debugWithTag(SsoLog.getTag(), "ssoTokenList null. progress unifiedSSOAutoLogin");
                    result = unifiedAutoLogin(p, loginId, isWidget, isBackground, cb);
                }
            } else {
                // Non-migrated installs require the stored token for this id and storage kind. It
                // is passed on to loginWithUserIdToken, so that method does not look it up again.
                SSOToken ssoToken = getDBHandler(SSOInterface.context).getToken(loginId, localAutoLogin);
                if (ssoToken != null) {
                    LoginWithUserIdParam loginWithUserIdParam = new LoginWithUserIdParam();
                    loginWithUserIdParam.setSsoLoginID(loginId);
                    loginWithUserIdParam.setServiceType("12");
                    loginWithUserIdParam.setMergeLoginID(null);
                    loginWithUserIdParam.setRetry(false);
                    loginWithUserIdParam.setWidget(isWidget);
                    loginWithUserIdParam.setShowLoadingPopup(false);
                    loginWithUserIdParam.setLocalAutoLogin(localAutoLogin);
                    loginWithUserIdParam.setBackground(isBackground);
                    loginWithUserIdParam.setLinkChannelID(null);
                    loginWithUserIdParam.setLinkChannelName(null);
                    loginWithUserIdParam.setLinkIsRealName(false);
                    result = loginWithUserIdToken(p, loginWithUserIdParam, ssoToken, cb);
                } else if (!initialized) {
                    if (SSOInterface.context != null && clientId != null) {
                        initializeSDK(SSOInterface.context, clientId, clientName, channelLogin, realNameYn);
                    }
                    result = readPhoneStateFailed ? ResultCode.COMMON_ERROR_READ_PHONE_STATE : ResultCode.COMMON_ERROR_NOT_INITAILIZE;
                } else {
                    result = ResultCode.COMMON_ERROR_NO_TOKENS;
                }
            }
        } else {
            result = ResultCode.COMMON_ERROR_INVAILD_PARAM;
        }
        lastResult = result;
        if (lastResult != ResultCode.COMMON_SUCCESS) {
            sendResult(cb);
        }
    }

    /**
     * Logs in directly with one SSO token through "/sso/api/v1/ssologin.do". Parameters are copied
     * into finals so the nested callbacks can rebuild retry and fallback parameters. Depending on
     * the reply, the method stores the returned token, falls back to a web-view login, retries
     * once after a network failure, or reports an error.
     */
    private ResultCode loginWithUserIdToken(final HashMap<String, String> hashMap, LoginWithUserIdParam loginWithUserIdParam, SSOToken ssoTokenOrig, final ResultCallback resultCallback) {
        final String ssoLoginIdToken = loginWithUserIdParam.getSsoLoginID();
        final String serviceType = loginWithUserIdParam.getServiceType();
        final String mergeLoginID = loginWithUserIdParam.getMergeLoginID();
        final String linkChannelID = loginWithUserIdParam.getLinkChannelID();
        final String linkChannelName = loginWithUserIdParam.getLinkChannelName();
        final boolean linkRealName = loginWithUserIdParam.isLinkIsRealName();
        final boolean retry = loginWithUserIdParam.isRetry();
        final boolean isWidget = loginWithUserIdParam.isWidget();
        final boolean isShowLoadingPopup = loginWithUserIdParam.isShowLoadingPopup();
        final boolean isLocalAutoLogin = loginWithUserIdParam.isLocalAutoLogin();
        final boolean isBackground = loginWithUserIdParam.isBackground();
        final boolean isAgreeProcess = loginWithUserIdParam.getLinkIsAgreeProcess();
        final String multiAppLinkCode = loginWithUserIdParam.getMultiAppLinkCode();
        // The shared result is reset first, so the checks on lastResult inside the response
        // handler start from success.
        lastResult = ResultCode.COMMON_SUCCESS;
        resultData = null;
        if (!initialized) {
            if (context != null && clientId != null) {
                initializeSDK(context, clientId, clientName, channelLogin, realNameYn);
            }
            if (readPhoneStateFailed) {
                return ResultCode.COMMON_ERROR_READ_PHONE_STATE;
            }
            return ResultCode.COMMON_ERROR_NOT_INITAILIZE;
        }
        final SecurePrefs prefs = new SecurePrefs(context);
        if (ssoLoginIdToken == null || "".equals(ssoLoginIdToken)) {
            return ResultCode.COMMON_ERROR_INVAILD_PARAM;
        }
        // A token handed in by the caller takes precedence over the store. With neither, the call
        // ends with COMMON_ERROR_NO_TOKENS and nothing is sent.
        final SSOToken ssoToken = ssoTokenOrig != null ? ssoTokenOrig : getDBHandler(context).getToken(ssoLoginIdToken, isLocalAutoLogin);
        if (ssoToken == null) {
            return ResultCode.COMMON_ERROR_NO_TOKENS;
        }
        final SSORequest ssoReq = new SSORequest();
        ssoReq.setOidc(hashMap);
        requestIdle = false;
        lastResult = fetchRsaKeys(ssoReq, false, new RequestCallback() {
            @Override
            public void onResponse(String result, String data) {
                if (!"OK".equals(result)) {
                    SSOInterface.lastResult = ResultCode.COMMON_ERROR_RSA_KEY_FAIL;
                    SSOInterface.sendResult(resultCallback);
                    return;
                }
                AesCipher aesCipher;
                String encryptedTokenData;
                String encryptedTokenSession;
                try {
                    aesCipher = new AesCipher(null);
                    PublicKey publicKey = RsaKeyUtil.createPublicKey(prefs.getEncrypted("PREF_RSA_MODULUS", ""), prefs.getEncrypted("PREF_RSA_EXPONENT", ""));
                    encryptedTokenData = ssoToken != null ? aesCipher.encrypt(ssoToken.getSSOToken()) : null;
                    encryptedTokenSession = RsaKeyUtil.encryptRsa(aesCipher.getKeyString(), publicKey);
                } catch (Exception e) {
                    SsoLog.error(e.getMessage());
                    SSOInterface.lastResult = ResultCode.COMMON_ERROR_ENCRYPT_FAIL;
                    SSOInterface.sendResult(resultCallback);
                    return;
                }
                // The AES key string is kept so the token in the reply, encrypted by the server
                // under the same session key, can be decrypted.
                final String keyString = aesCipher.getKeyString();
                ssoReq.setClientType("ANDROID");
                ssoReq.getDeviceInfo().setImei(DeviceInfo.getDeviceId(SSOInterface.context));
                ssoReq.getDeviceInfo().setDeviceId(DeviceInfo.getOrCreateDeviceId(SSOInterface.context, true));
                ssoReq.getDeviceInfo().setAppName(SSOInterface.appName);
                ssoReq.getBodyData().setSSOSessionID(ssoToken.getSessionID());
                ssoReq.getBodyData().setSSOToken(encryptedTokenData);
                ssoReq.getBodyData().setSessionKey(encryptedTokenSession);
                ssoReq.getBodyData().setKID(prefs.getEncrypted("PREF_RSA_KID", null));
                ssoReq.getBodyData().setLocalAutoLoginYN(isLocalAutoLogin ? "Y" : "N");
                if (isWidget) {
                    ssoReq.getBodyData().setIsWidget("Y");
                }
                if (isBackground) {
                    ssoReq.getBodyData().setIsBackground("Y");
                }
                // Only the listed service types are sent as given; any other becomes null in the
                // body.
                if (serviceType.equals("11") || serviceType.equals("12") || serviceType.equals("13") || serviceType.equals("31") || serviceType.equals("81") || serviceType.equals("82")) {
                    ssoReq.getBodyData().setServiceType(serviceType);
                } else {
                    ssoReq.getBodyData().setServiceType(null);
                }
                // Service type "31" sends the merge id as the login id. "81" and "82" add the link
                // channel, multi-app link code and agree flag as "Y" or "N".
                if (ssoReq.getBodyData().getServiceType().equals("31")) {
                    ssoReq.getBodyData().setLoginID(mergeLoginID);
                }
                if (ssoReq.getBodyData().getServiceType().equals("81") || ssoReq.getBodyData().getServiceType().equals("82")) {
                    ssoReq.getBodyData().setLinkChannelID(linkChannelID);
                    ssoReq.getBodyData().setMultiAppLinkCode(multiAppLinkCode);
                    ssoReq.getBodyData().setChannelAgreeProcess(isAgreeProcess ? "Y" : "N");
                }
                if (!RequestValidator.checkRequiredParams(ssoReq, serviceType)) {
                    SSOInterface.lastResult = ResultCode.COMMON_ERROR_INVAILD_PARAM;
                    SSOInterface.sendResult(resultCallback);
                    return;
                }
                HttpRequester requester = new HttpRequester(SSOInterface.context);
                requester.setShowLoadingPopup(isShowLoadingPopup);
                requester.putParams(ssoReq.getJsonString());
                final long startTime = System.currentTimeMillis();
                requester.request("/sso/api/v1/ssologin.do", HttpRequester.RequestType.SEND_TYPE_JSON, new ResponseHandler(new ResponseHandler.ResultListener() {
                    @Override
                    public void onResult(String responseResult, String responseData) {
                        ResultCode mError;
                        if ("OK".equals(responseResult)) {
                            if (responseData != null || !"".equals(responseData)) {
                                SSOResponse ssoRes = JsonUtil.fromJson(responseData, SSOResponse.class);
                                if (ssoRes == null) {
                                    SSOInterface.lastResult = ResultCode.COMMON_ERROR_JSON_PARSE;
                                }
                                if (SSOInterface.lastResult == ResultCode.COMMON_SUCCESS && ssoRes != null) {
                                    if (ssoRes.getErrorCode() != null && !"".equals(ssoRes.getErrorCode())) {
                                        // A primary auth code deletes the stored token and syncs
                                        // that removal for non-local tokens. Types other than "81"
                                        // and "82" then retry through a web view with changeAble
                                        // true. "81" and "82" leave the loop and are reported as a
                                        // server error unless a secondary code also matches.
                                        String[] strArr = SsoConfig.authCodesPrimary;
                                        for (int i = 0; i < strArr.length; i++) {
                                            if (!strArr[i].equals(ssoRes.getErrorCode())) {
                                                continue;
                                            }
                                            SSOInterface.getDBHandler(SSOInterface.context).deleteTokenOfUser(ssoLoginIdToken, isLocalAutoLogin);
                                            if (!isLocalAutoLogin) {
                                                SSOInterface.getTokenSyncTask(SSOInterface.context).requestSync(new Object[]{Integer.valueOf(2), ssoLoginIdToken});
                                            }
                                            if (!ssoReq.getBodyData().getServiceType().equals("81") && !ssoReq.getBodyData().getServiceType().equals("82")) {
                                                // changeAble true lets loginWebviewWithParam turn
                                                // "11"/"12" into "10", "81"/"82" into "80" and "31"
                                                // into "30", so the user logs in again without the
                                                // deleted token.
                                                LoginWithWebviewParam loginWithWebviewParam = new LoginWithWebviewParam();
                                                loginWithWebviewParam.setServiceType(ssoReq.getBodyData().getServiceType());
                                                loginWithWebviewParam.setServiceTypeChangeAble(true);
                                                loginWithWebviewParam.setLoginID(ssoLoginIdToken);
                                                loginWithWebviewParam.setMergeLoginID(mergeLoginID);
                                                loginWithWebviewParam.setLocalAutoLogin(isLocalAutoLogin);
                                                loginWithWebviewParam.setLinkChannelName(linkChannelName);
                                                loginWithWebviewParam.setLinkChannelID(linkChannelID);
                                                loginWithWebviewParam.setLinkIsRealName(linkRealName);
                                                loginWithWebviewParam.setMultiAppLinkCode(multiAppLinkCode);
                                                loginWithWebviewParam.setLinkIsAgreeProcess(isAgreeProcess);
                                                SSOInterface.lastResult = SSOInterface.this.loginWebviewWithParam(hashMap, loginWithWebviewParam, resultCallback);
                                                return;
                                            }
                                            break;
                                        }
                                        // A secondary auth code keeps the stored token and reopens
                                        // the web view with changeAble false, keeping the original
                                        // service type.
                                        strArr = SsoConfig.authCodesSecondary;
                                        for (int i2 = 0; i2 < strArr.length; i2++) {
                                            if (strArr[i2].equals(ssoRes.getErrorCode())) {
                                                LoginWithWebviewParam loginWithWebviewParam2 = new LoginWithWebviewParam();
                                                loginWithWebviewParam2.setServiceType(ssoReq.getBodyData().getServiceType());
                                                loginWithWebviewParam2.setServiceTypeChangeAble(false);
                                                loginWithWebviewParam2.setLoginID(ssoLoginIdToken);
                                                loginWithWebviewParam2.setMergeLoginID(mergeLoginID);
                                                loginWithWebviewParam2.setLocalAutoLogin(isLocalAutoLogin);
                                                loginWithWebviewParam2.setLinkChannelName(linkChannelName);
                                                loginWithWebviewParam2.setLinkChannelID(linkChannelID);
                                                loginWithWebviewParam2.setLinkIsRealName(linkRealName);
                                                loginWithWebviewParam2.setMultiAppLinkCode(multiAppLinkCode);
                                                loginWithWebviewParam2.setLinkIsAgreeProcess(isAgreeProcess);
                                                SSOInterface.lastResult = SSOInterface.this.loginWebviewWithParam(hashMap, loginWithWebviewParam2, resultCallback);
                                                return;
                                            }
                                        }
                                        SSOInterface.lastResult = ResultCode.COMMON_ERROR_SERVER_RESULT_ERROR;
                                        ssoRes.getChannelData().put("error", ssoRes.getErrorCode());
                                        ssoRes.getChannelData().put("error_description", ssoRes.getErrorDescription());
                                        SSOInterface.resultData = ssoRes.getChannelData();
                                    } else {
                                        String decryptedToken;
                                        try {
                                            // A decryption failure sets DECRYPT_FAIL but still
                                            // reads the token-set fields. Because lastResult is no
                                            // longer success, nothing is saved.
                                            decryptedToken = new AesCipher(keyString).decrypt(ssoRes.getSSOTokenSet().getSSOToken());
                                        } catch (Exception e) {
                                            SSOInterface.lastResult = ResultCode.COMMON_ERROR_DECRYPT_FAIL;
                                            decryptedToken = null;
                                        }
                                        String ssoLoginID = ssoRes.getSSOTokenSet().getSSOLoginID();
                                        String ssoSessionID = ssoRes.getSSOTokenSet().getSSOSessionID();
                                        String ssoRealYN = ssoRes.getSSOTokenSet().getSSORealYN();
                                        String ssoCreateDate = ssoRes.getSSOTokenSet().getSSOCreateDate();
                                        // A missing SSO create date falls back to the generic
                                        // create date. A missing refresh flag counts as "Y", so
                                        // tokens are saved unless the server says "N".
                                        if (ssoCreateDate == null) {
                                            ssoCreateDate = ssoRes.getSSOTokenSet().getCreateDate();
                                        }
                                        String ssoRefreshYN = ssoRes.getSSOTokenSet().getSSORefreshYN();
                                        if (ssoRefreshYN == null) {
                                            ssoRefreshYN = "Y";
                                        }
                                        if (SSOInterface.lastResult == ResultCode.COMMON_SUCCESS) {
                                            SsoLog.logTrace(SsoConfig.performanceLogTag, "API Call", "success", SSOInterface.appName, "/sso/api/v1/ssologin.do," + (System.currentTimeMillis() - startTime));
                                            boolean refresh = !"N".equalsIgnoreCase(ssoRefreshYN);
                                            boolean localAutoLoginYn = "Y".equalsIgnoreCase(ssoRes.getSSOTokenSet().getLocalAutoLoginYN());
                                            // The returned token is stored only when it decrypted
                                            // and either refresh is allowed or it is a local
                                            // auto-login token. Example: refresh "N" with local
                                            // "N" stores nothing but still returns success with
                                            // the channel data.
                                            if (decryptedToken != null && (refresh || localAutoLoginYn)) {
                                                // Any of the four required fields missing makes the
                                                // reply COMMON_ERROR_RESULT_NON_STANDARD, and no
                                                // token is saved.
                                                if (ssoLoginID == null || ssoSessionID == null || ssoRealYN == null || ssoCreateDate == null) {
                                                    SSOInterface.lastResult = ResultCode.COMMON_ERROR_RESULT_NON_STANDARD;
                                                } else {
                                                    long createTime;
                                                    try {
                                                        // The create date is read as yyyyMMddHHmmss. An
                                                        // unparseable value falls back to the current time
                                                        // instead of failing the login.
                                                        createTime = DeviceInfo.parseDateToMillis("yyyyMMddHHmmss", ssoCreateDate);
                                                    } catch (ParseException e) {
                                                        SsoLog.error(e.getMessage());
                                                        createTime = System.currentTimeMillis();
                                                    }
                                                    SSOInterface.getDBHandler(SSOInterface.context).saveToken(ssoLoginID, ssoSessionID, decryptedToken, ssoRealYN, createTime, localAutoLoginYn);
                                                    if (!localAutoLoginYn) {
                                                        // Type-1 sync gets the token as
                                                        // "loginId:sessionId:token:realYN:createMillis", for
                                                        // example "u1:s9:tok:Y:1700000000000". Local
                                                        // auto-login tokens are not synced.
                                                        SSOInterface.getTokenSyncTask(SSOInterface.context).requestSync(new Object[]{Integer.valueOf(1), ssoLoginID + ":" + ssoSessionID + ":" + decryptedToken + ":" + ssoRealYN + ":" + String.valueOf(createTime)});
                                                    }
                                                    SSOInterface.lastResult = ResultCode.COMMON_SUCCESS;
                                                    SSOInterface.resultData = ssoRes.getChannelData();
                                                }
                                            } else {
                                                SSOInterface.resultData = ssoRes.getChannelData();
                                            }
                                        }
                                        if (ssoRes.getVisibleType() != null) {
                                            prefs.putEncrypted("PREF_VISIBLE_TYPE", ssoRes.getVisibleType());
                                        }
                                    }
                                } else {
                                    SSOInterface.lastResult = ResultCode.COMMON_ERROR_RESULT_TYPE_ERROR;
                                }
                            } else {
                                SSOInterface.lastResult = ResultCode.COMMON_ERROR_RESULT_TYPE_ERROR;
                            }
                        } else {
                            if ("SSL_VERIFY_FAIL".equals(responseResult)) {
                                mError = ResultCode.COMMON_ERROR_SSL_VERIFY_ERROR;
                            } else {
                                // A network failure is retried once
                                if (!retry) {
                                    // The retry copies every original field with retry set to
                                    // true, so a second network failure ends with
                                    // COMMON_ERROR_NETWORK_ERROR. The retry's own return code
                                    // replaces lastResult.
                                    LoginWithUserIdParam retryParam = new LoginWithUserIdParam();
                                    retryParam.setSsoLoginID(ssoLoginIdToken);
                                    retryParam.setServiceType(serviceType);
                                    retryParam.setMergeLoginID(mergeLoginID);
                                    retryParam.setRetry(true);
                                    retryParam.setWidget(isWidget);
                                    retryParam.setShowLoadingPopup(isShowLoadingPopup);
                                    retryParam.setLocalAutoLogin(isLocalAutoLogin);
                                    retryParam.setBackground(isBackground);
                                    retryParam.setLinkChannelID(linkChannelID);
                                    retryParam.setLinkChannelName(linkChannelName);
                                    retryParam.setLinkIsRealName(linkRealName);
                                    retryParam.setMultiAppLinkCode(multiAppLinkCode);
                                    retryParam.setLinkIsAgreeProcess(isAgreeProcess);
                                    SSOInterface.lastResult = SSOInterface.this.loginWithUserId(hashMap, retryParam, resultCallback);
                                    return;
                                }
                                mError = ResultCode.COMMON_ERROR_NETWORK_ERROR;
                            }
                            SSOInterface.lastResult = mError;
                        }
                        if (SSOInterface.lastResult != ResultCode.COMMON_SUCCESS) {
                            SsoLog.logTrace(SsoConfig.performanceLogTag, "API Call", "fail", SSOInterface.appName, "/sso/api/v1/ssologin.do [" + SSOInterface.lastResult.getCode() + "]," + (System.currentTimeMillis() - startTime));
                        }
                        // Every path that reaches here reports once. Paths that start a fallback
                        // web view or a retry return earlier and leave reporting to that flow.
                        SSOInterface.sendResult(resultCallback);
                    }
                }));
            }
        });
        return lastResult;
    }

    /**
     * Trades one server-listed SSO token for an access token through
     * SSOLoginRequest.exchangeToken. Its outcome comes back through CallbackRelay, whose retry
     * paths may start web-view logins.
     */
    private ResultCode exchangeTokenForAccess(HashMap<String, String> hashMap, final SSOToken sSOToken, final ResultCallback resultCallback) {
        lastResult = ResultCode.COMMON_SUCCESS;
        resultData = null;
        if (!initialized) {
            if (context != null && clientId != null) {
                initializeSDK(context, clientId, clientName, channelLogin, realNameYn);
            }
            if (readPhoneStateFailed) {
                return ResultCode.COMMON_ERROR_READ_PHONE_STATE;
            }
            return ResultCode.COMMON_ERROR_NOT_INITAILIZE;
        }
        final SSOLoginRequest loginRequest = new SSOLoginRequest(context, hashMap, appName, new CallbackRelay(resultCallback, hashMap));
        SSORequest ssoReq = new SSORequest();
        ssoReq.setOidc(hashMap);
        lastResult = fetchRsaKeys(ssoReq, false, new RequestCallback() {
            @Override
            public void onResponse(String result, String data) {
                ResultCode mError;
                try {
                    // The slot is released when the key fetch answers, before the exchange runs.
                    // The exchange's own result still goes through CallbackRelay and sendResult.
                    SSOInterface.requestIdle = true;
                    if (!"OK".equals(result)) {
                        throw new SSOException(ResultCode.COMMON_ERROR_RSA_KEY_FAIL);
                    }
                    // The saved or device id is passed as the user key for the exchange.
                    String userKey = DeviceInfo.getSavedOrDeviceId(SSOInterface.context);
                    loginRequest.exchangeToken(userKey, sSOToken);
                    return;
                } catch (SSOException ex) {
                    mError = ex.getResultCode();
                } catch (Exception ex) {
                    SsoLog.errorWithTag(SsoLog.getTag(), ex.getMessage());
                    mError = ResultCode.COMMON_ERROR_UNKNOWN;
                }
                SSOInterface.lastResult = mError;
                SSOInterface.sendResult(resultCallback);
            }
        });
        return lastResult;
    }

    /**
     * Auto-login by login id through loginWithWebview with service type "12". That type is handled
     * by SSOLoginRequest.login, not by a custom tab.
     */
    private ResultCode unifiedAutoLogin(HashMap<String, String> p, String loginId, boolean widget, boolean isBackground, ResultCallback cb) {
        SsoLog.logTrace(SsoConfig.performanceLogTag, "SDK Call", "success", appName, "unifiedSSOAutoLogin");
        PerformanceLogger.logApiCall();
        LoginWithWebviewParam param = new LoginWithWebviewParam();
        param.setServiceType("12");
        param.setServiceTypeChangeAble(false);
        param.setLoginID(loginId);
        param.setMergeLoginID(null);
        param.setIsWidget(widget);
        param.setIsBackground(isBackground);
        param.setLinkChannelName(null);
        param.setLinkChannelID(null);
        param.setLinkIsRealName(false);
        lastResult = loginWithWebview(p, param, cb);
        return lastResult;
    }

    /**
     * checkCallable claims the slot, then the SDK must be initialized, or throwNotInitialized
     * makes one attempt and throws. Any SSOException from these checks is reported through
     * sendResult. Only SSOLoginRequest's onResult reports anything, since the other callbacks here
     * are empty.
     */
    public void app2webSSOAutoLogin(Context context, HashMap<String, String> p, String loginId, boolean isWidget, final ResultCallback callback) {
        SsoLog.logTrace(SsoConfig.performanceLogTag, "SDK Call", "success", appName, "app2webSSOAutoLogin");
        PerformanceLogger.logApiCall();
        try {
            checkCallable(context, p, callback);
            if (!initialized) {
                throwNotInitialized();
            }
            new SSOLoginRequest(context, p, appName, new SSOLoginRequest.LoginCallback() {
                @Override
                public void onResult(ResultCode result, HashMap<String, String> rsp) {
                    SSOInterface.lastResult = result;
                    SSOInterface.resultData = rsp;
                    SSOInterface.sendResult(callback);
                }

                @Override
                public void onLoginIdResult(ResultCode resultCode, HashMap<String, String> rsp, String loginID) {
                }

                @Override
                public void onTokenListResult(ResultCode resultCode, HashMap<String, Object> extras, List<SSOToken> tokenList) {
                }

                @Override
                public void onRetryRequired(LoginWithWebviewParam param, String errorCode) {
                }
            }).app2webLogin(loginId, isWidget);
        } catch (SSOException ex) {
            lastResult = ex.getResultCode();
            sendResult(callback);
        }
    }

    /**
     * Linked-channel auto-login without a multi-app link code. Migrated installs need any stored
     * access token and use web-view type "87"; others need the stored SSO token for ssoLoginID and
     * use direct type "82".
     */
    public void channelInfoSSOAutoLogin(Context context, HashMap<String, String> p, String linkChannelID, boolean linkIsRealName, boolean linkIsAgreeProcess, String ssoLoginID, boolean isLocalAutoLogin, ResultCallback cb) {
        SsoLog.logTrace(SsoConfig.performanceLogTag, "SDK Call", "success", appName, "ssoAutoLogin");
        SsoLog.debug("ssoLoginID=" + ssoLoginID + ", isLocalAutoLogin=" + isLocalAutoLogin);
        PerformanceLogger.logApiCall();
        if (!requestIdle) {
            deliverResult(context, cb, ResultCode.COMMON_ERROR_PREVIOUS_REQEUST_NOT_COMPLETED);
            return;
        }
        ResultCode result;
        if (context != null && p != null && cb != null && ssoLoginID != null && !TextUtils.isEmpty(linkChannelID)) {
            SSOInterface.context = context;
            if (RequestValidator.isMigrated(SSOInterface.context)) {
                if (!TextUtils.isEmpty(getDBHandler(SSOInterface.context).getFirstAccessToken())) {
                    LoginWithWebviewParam loginWithWebviewParam = new LoginWithWebviewParam();
                    loginWithWebviewParam.setLoginID(ssoLoginID);
                    loginWithWebviewParam.setServiceType("87");
                    loginWithWebviewParam.setIsWidget(false);
                    loginWithWebviewParam.setIsBackground(false);
                    loginWithWebviewParam.setLinkChannelID(linkChannelID);
                    loginWithWebviewParam.setLinkIsRealName(linkIsRealName);
                    loginWithWebviewParam.setLinkIsAgreeProcess(linkIsAgreeProcess);
                    result = loginWithWebview(p, loginWithWebviewParam, cb);
                } else {
                    result = ResultCode.COMMON_ERROR_NO_TOKENS;
                }
            } else {
                requestIdle = false;
                if (getDBHandler(SSOInterface.context).getToken(ssoLoginID, isLocalAutoLogin) != null) {
                    LoginWithUserIdParam loginWithUserIdParam = new LoginWithUserIdParam();
                    loginWithUserIdParam.setSsoLoginID(ssoLoginID);
                    loginWithUserIdParam.setServiceType("82");
                    loginWithUserIdParam.setMergeLoginID(null);
                    loginWithUserIdParam.setRetry(false);
                    loginWithUserIdParam.setWidget(false);
                    loginWithUserIdParam.setShowLoadingPopup(false);
                    loginWithUserIdParam.setLocalAutoLogin(isLocalAutoLogin);
                    loginWithUserIdParam.setBackground(false);
                    loginWithUserIdParam.setLinkChannelID(linkChannelID);
                    loginWithUserIdParam.setLinkIsRealName(linkIsRealName);
                    loginWithUserIdParam.setLinkIsAgreeProcess(linkIsAgreeProcess);
                    result = loginWithUserId(p, loginWithUserIdParam, cb);
                } else if (!initialized) {
                    if (SSOInterface.context != null && clientId != null) {
                        initializeSDK(SSOInterface.context, clientId, clientName, channelLogin, realNameYn);
                    }
                    result = readPhoneStateFailed ? ResultCode.COMMON_ERROR_READ_PHONE_STATE : ResultCode.COMMON_ERROR_NOT_INITAILIZE;
                } else {
                    result = ResultCode.COMMON_ERROR_NO_TOKENS;
                }
            }
        } else {
            result = ResultCode.COMMON_ERROR_INVAILD_PARAM;
        }
        lastResult = result;
        if (lastResult != ResultCode.COMMON_SUCCESS) {
            sendResult(cb);
        }
    }

    /**
     * Returns the login ids usable for SSO. Third-party apps always get NO_TOKENS. Migrated
     * installs ask the server and cache the returned token list in ssoTokenList for ssoAutoLogin
     * and ssoLogout. Others answer from the local store.
     */
    public void ssoLoginIdList(Context context, HashMap<String, String> p, final AddedResultCallback callback) {
        SsoLog.logTrace(SsoConfig.performanceLogTag, "SDK Call", "success", appName, "ssoLoginIdList");
        PerformanceLogger.logApiCall();
        try {
            checkCallable(context, p, callback);
            if (isThirdPartyApp()) {
                throw new SSOException(ResultCode.COMMON_ERROR_NO_TOKENS);
            }
            if (RequestValidator.isMigrated(SSOInterface.context)) {
                new SSOLoginRequest(context, p, appName, new SSOLoginRequest.LoginCallback() {
                    @Override
                    public void onResult(ResultCode resultCode, HashMap<String, String> rsp) {
                    }

                    @Override
                    public void onLoginIdResult(ResultCode resultCode, HashMap<String, String> rsp, String loginID) {
                    }

                    @Override
                    public void onTokenListResult(ResultCode result, HashMap<String, Object> extras, List<SSOToken> tokenList) {
                        // A CallbackBinder is created on the caller's AddedResultCallback with the
                        // server request type and realNameYn, and given the server's extras before
                        // the result is posted.
                        callback.new CallbackBinder(SSOInterface.context, AddedResultCallback.RequestType.SERVER_SSO_LOGIN_ID_LIST, SSOInterface.realNameYn).setExtraResult(extras);
                        SSOInterface.lastResult = result;
                        SSOInterface.resultExtras = extras;
                        // The cached list is replaced each time the server answers, so auto-login
                        // and logout see the latest server list.
                        SSOInterface.ssoTokenList = tokenList;
                        SSOInterface.sendResult(callback);
                    }

                    @Override
                    public void onRetryRequired(LoginWithWebviewParam param, String errorCode) {
                    }
                }).requestLoginIdList(DeviceInfo.getSavedOrDeviceId(context), realNameYn);
            } else {
                List<SSOToken> tokenList = getDBHandler(SSOInterface.context).getAllTokens();
                if (tokenList != null && tokenList.size() != 0) {
                    // The binder for the local list gets no extras. An empty local store yields
                    // NO_TOKENS when initialized, or an initialization error after one lazy
                    // attempt.
                    callback.new CallbackBinder(SSOInterface.context, AddedResultCallback.RequestType.SSO_LOGIN_ID_LIST, realNameYn);
                    lastResult = ResultCode.COMMON_SUCCESS;
                    sendResult(callback);
                } else {
                    if (initialized) {
                        throw new SSOException(ResultCode.COMMON_ERROR_NO_TOKENS);
                    }
                    throwNotInitialized();
                }
            }
        } catch (SSOException ex) {
            lastResult = ex.getResultCode();
            sendResult(callback);
        }
    }

    /**
     * Opens the web view with service type "40" for loginId. Like the other single-screen calls,
     * it reports only start failures here.
     */
    public void authPassword(Context context, HashMap<String, String> p, String loginId, ResultCallback cb) {
        ResultCode result;
        SsoLog.logTrace(SsoConfig.performanceLogTag, "SDK Call", "success", appName, "authPassword");
        PerformanceLogger.logApiCall();
        if (!requestIdle) {
            deliverResult(context, cb, ResultCode.COMMON_ERROR_PREVIOUS_REQEUST_NOT_COMPLETED);
        } else if (context == null || p == null || cb == null || loginId == null) {
            result = ResultCode.COMMON_ERROR_INVAILD_PARAM;
            lastResult = result;
            if (lastResult != ResultCode.COMMON_SUCCESS) {
                sendResult(cb);
            }
        } else {
            requestIdle = false;
            SSOInterface.context = context;
            LoginWithWebviewParam loginWithWebviewParam = new LoginWithWebviewParam();
            loginWithWebviewParam.setServiceType("40");
            loginWithWebviewParam.setServiceTypeChangeAble(false);
            loginWithWebviewParam.setLoginID(loginId);
            loginWithWebviewParam.setMergeLoginID(null);
            loginWithWebviewParam.setLocalAutoLogin(false);
            loginWithWebviewParam.setLinkChannelName(null);
            loginWithWebviewParam.setLinkChannelID(null);
            loginWithWebviewParam.setLinkIsRealName(false);
            result = loginWebviewWithParam(p, loginWithWebviewParam, cb);
            lastResult = result;
            if (lastResult != ResultCode.COMMON_SUCCESS) {
                sendResult(cb);
            }
        }
    }

    /**
     * Opens the web view with service type "21" for loginId, with link-channel and merge fields
     * cleared.
     */
    public void viewMember(Context context, HashMap<String, String> p, String loginId, ResultCallback cb) {
        ResultCode result;
        SsoLog.logTrace(SsoConfig.performanceLogTag, "SDK Call", "success", appName, "viewMember");
        PerformanceLogger.logApiCall();
        if (!requestIdle) {
            deliverResult(context, cb, ResultCode.COMMON_ERROR_PREVIOUS_REQEUST_NOT_COMPLETED);
        } else if (context == null || p == null || cb == null || loginId == null) {
            result = ResultCode.COMMON_ERROR_INVAILD_PARAM;
            lastResult = result;
            if (lastResult != ResultCode.COMMON_SUCCESS) {
                sendResult(cb);
            }
        } else {
            requestIdle = false;
            SSOInterface.context = context;
            LoginWithWebviewParam loginWithWebviewParam = new LoginWithWebviewParam();
            loginWithWebviewParam.setServiceType("21");
            loginWithWebviewParam.setServiceTypeChangeAble(false);
            loginWithWebviewParam.setLoginID(loginId);
            loginWithWebviewParam.setMergeLoginID(null);
            loginWithWebviewParam.setLocalAutoLogin(false);
            loginWithWebviewParam.setLinkChannelName(null);
            loginWithWebviewParam.setLinkChannelID(null);
            loginWithWebviewParam.setLinkIsRealName(false);
            result = loginWebviewWithParam(p, loginWithWebviewParam, cb);
            lastResult = result;
            if (lastResult != ResultCode.COMMON_SUCCESS) {
                sendResult(cb);
            }
        }
    }

    /**
     * Shows a web page through SSOActivity at "/auth/viewwebpage.do" with the caller's service
     * type. The reply is decoded as JSON: a non-empty "error" becomes SERVER_RESULT_ERROR with the
     * server map, and transport words map to cancel, SSL, network or result-type errors.
     */
    @SuppressWarnings("unchecked")
    public void viewWebPage(Context context, HashMap<String, String> p, String serviceType, final ResultCallback cb) {
        SsoLog.logTrace(SsoConfig.performanceLogTag, "SDK Call", "success", appName, "viewWebPage");
        if (!requestIdle) {
            deliverResult(context, cb, ResultCode.COMMON_ERROR_PREVIOUS_REQEUST_NOT_COMPLETED);
        } else if (context == null || p == null || cb == null) {
            lastResult = ResultCode.COMMON_ERROR_INVAILD_PARAM;
            sendResult(cb);
        } else {
            requestIdle = false;
            SSOInterface.context = context;
            new SecurePrefs(SSOInterface.context);
            SSORequest ssoReq = new SSORequest();
            ssoReq.setOidc(p);
            ssoReq.setClientType("ANDROID");
            ssoReq.getDeviceInfo().setImei(DeviceInfo.getDeviceId(SSOInterface.context));
            ssoReq.getDeviceInfo().setDeviceId(DeviceInfo.getOrCreateDeviceId(SSOInterface.context, true));
            ssoReq.getDeviceInfo().setAppName(appName);
            ssoReq.getBodyData().setServiceType(serviceType);
            HttpRequester requester = new HttpRequester(SSOInterface.context);
            requester.putParams(ssoReq.getJsonString());
            lastResult = postRequest(ssoReq, "/auth/viewwebpage.do", new RequestCallback() {
                @Override
                public void onResponse(String result, String data) {
                    ResultCode mError;
                    HashMap hashMap;
                    SSOInterface.resultData = null;
                    SSOInterface.lastResult = ResultCode.COMMON_SUCCESS;
                    if ("OK".equals(result)) {
                        try {
                            hashMap = JsonUtil.fromJson(data, HashMap.class);
                        } catch (Exception e) {
                            SSOInterface.lastResult = ResultCode.COMMON_ERROR_RESULT_TYPE_ERROR;
                            hashMap = null;
                        }
                        // An "error" entry is checked for existence and non-emptiness, so an empty
                        // "error" still counts as success.
                        if (hashMap != null) {
                            if (hashMap.containsKey("error") && !"".equals(hashMap.get("error"))) {
                                SSOInterface.lastResult = ResultCode.COMMON_ERROR_SERVER_RESULT_ERROR;
                                SSOInterface.resultData = hashMap;
                            } else {
                                SSOInterface.lastResult = ResultCode.COMMON_SUCCESS;
                            }
                        } else {
                            SSOInterface.lastResult = ResultCode.COMMON_ERROR_RESULT_TYPE_ERROR;
                        }
                    } else {
                        if ("CANCEL".equals(result)) {
                            mError = ResultCode.COMMON_ERROR_USER_CANCEL;
                        } else if ("SSL_VERIFY_FAIL".equals(result)) {
                            mError = ResultCode.COMMON_ERROR_SSL_VERIFY_ERROR;
                        } else if ("FAIL".equals(result)) {
                            mError = ResultCode.COMMON_ERROR_NETWORK_ERROR;
                        } else {
                            mError = ResultCode.COMMON_ERROR_RESULT_TYPE_ERROR;
                        }
                        SSOInterface.lastResult = mError;
                    }
                    SSOInterface.sendResult(cb);
                }
            });
            // A screen that could not start, for example because another is pending, is reported
            // right away. Otherwise the screen's reply reports through sendResult.
            if (lastResult != ResultCode.COMMON_SUCCESS) {
                sendResult(cb);
            }
        }
    }

    /**
     * Opens the web view with service type "24" for loginId, with no token requirements beyond
     * what loginWebviewWithParam enforces for that type.
     */
    public void changePassword(Context context, HashMap<String, String> p, String loginId, ResultCallback cb) {
        ResultCode result;
        SsoLog.logTrace(SsoConfig.performanceLogTag, "SDK Call", "success", appName, "changePassword");
        PerformanceLogger.logApiCall();
        if (!requestIdle) {
            deliverResult(context, cb, ResultCode.COMMON_ERROR_PREVIOUS_REQEUST_NOT_COMPLETED);
        } else if (context == null || p == null || cb == null || loginId == null) {
            result = ResultCode.COMMON_ERROR_INVAILD_PARAM;
            lastResult = result;
            if (lastResult != ResultCode.COMMON_SUCCESS) {
                sendResult(cb);
            }
        } else {
            requestIdle = false;
            SSOInterface.context = context;
            LoginWithWebviewParam loginWithWebviewParam = new LoginWithWebviewParam();
            loginWithWebviewParam.setServiceType("24");
            loginWithWebviewParam.setServiceTypeChangeAble(false);
            loginWithWebviewParam.setLoginID(loginId);
            loginWithWebviewParam.setMergeLoginID(null);
            loginWithWebviewParam.setLocalAutoLogin(false);
            loginWithWebviewParam.setLinkChannelName(null);
            loginWithWebviewParam.setLinkChannelID(null);
            loginWithWebviewParam.setLinkIsRealName(false);
            result = loginWebviewWithParam(p, loginWithWebviewParam, cb);
            lastResult = result;
            if (lastResult != ResultCode.COMMON_SUCCESS) {
                sendResult(cb);
            }
        }
    }

    /**
     * Channel-linked login. With no custom-tab package, stored tokens are first cleared through
     * RequestValidator; then one or more remaining tokens open the account screen, and none opens
     * web view "80". With a package, the custom-tab flow runs with service type "85".
     */
    public void channelInfoLogin(Context context, HashMap<String, String> p, String channelName, String channelID, boolean isRealname, String ssoLoginID, ResultCallback cb) {
        SsoLog.logTrace(SsoConfig.performanceLogTag, "SDK Call", "success", appName, "channelInfoLogin");
        PerformanceLogger.logApiCall();
        if (!requestIdle) {
            deliverResult(context, cb, ResultCode.COMMON_ERROR_PREVIOUS_REQEUST_NOT_COMPLETED);
            return;
        }
        ResultCode result;
        if (context != null && p != null && cb != null && !TextUtils.isEmpty(channelID) && !TextUtils.isEmpty(channelName)) {
            SSOInterface.context = context;
            if (TextUtils.isEmpty(CustomTabsPackages.getPackageName(SSOInterface.context))) {
                RequestValidator.clearDbTokens(SSOInterface.context);
                if (getDBHandler(context).getTokenCount() >= 1) {
                    // The slot is not claimed here, so channelInfoSSOLogin's own idle check
                    // passes, and that method claims the slot and reports its own failures.
                    channelInfoSSOLogin(context, p, channelName, channelID, isRealname, cb);
                } else {
                    requestIdle = false;
                    LoginWithWebviewParam loginWithWebviewParam = new LoginWithWebviewParam();
                    loginWithWebviewParam.setServiceType("80");
                    loginWithWebviewParam.setServiceTypeChangeAble(false);
                    loginWithWebviewParam.setLoginID(ssoLoginID);
                    loginWithWebviewParam.setMergeLoginID(null);
                    loginWithWebviewParam.setLocalAutoLogin(false);
                    loginWithWebviewParam.setLinkChannelName(channelName);
                    loginWithWebviewParam.setLinkChannelID(channelID);
                    loginWithWebviewParam.setLinkIsRealName(isRealname);
                    result = loginWebviewWithParam(p, loginWithWebviewParam, cb);
                    lastResult = result;
                }
            } else {
                LoginWithWebviewParam loginWithWebviewParam2 = new LoginWithWebviewParam();
                loginWithWebviewParam2.setServiceType("85");
                loginWithWebviewParam2.setLoginID(ssoLoginID);
                loginWithWebviewParam2.setLinkChannelName(channelName);
                loginWithWebviewParam2.setLinkChannelID(channelID);
                loginWithWebviewParam2.setLinkIsRealName(isRealname);
                result = loginWithWebview(p, loginWithWebviewParam2, cb);
                lastResult = result;
            }
        } else {
            result = ResultCode.COMMON_ERROR_INVAILD_PARAM;
            lastResult = result;
        }
        // After channelInfoSSOLogin has reported, lastResult is null, so this sendResult only
        // resets state again.
        if (lastResult != ResultCode.COMMON_SUCCESS) {
            sendResult(cb);
        }
    }

    /**
     * Opens the account screen with the link-channel name, id and real-name flag, so a chosen
     * account logs in with service type "81". With no stored tokens it returns NO_TOKENS or an
     * initialization error.
     */
    private void channelInfoSSOLogin(Context context, HashMap<String, String> p, String channelName, String channelID, boolean isRealName, ResultCallback cb) {
        ResultCode result;
        SsoLog.logTrace(SsoConfig.performanceLogTag, "SDK Call", "success", appName, "channelInfoSSOLogin");
        PerformanceLogger.logApiCall();
        if (!requestIdle) {
            deliverResult(context, cb, ResultCode.COMMON_ERROR_PREVIOUS_REQEUST_NOT_COMPLETED);
            return;
        }
        if (context != null && p != null && cb != null && !TextUtils.isEmpty(channelID) && !TextUtils.isEmpty(channelName)) {
            requestIdle = false;
            SSOInterface.context = context;
            ArrayList<SSOToken> tokenList = getDBHandler(SSOInterface.context).getAllTokens();
            if (tokenList != null && tokenList.size() != 0) {
                SelectUserIdParam selectIdParam = new SelectUserIdParam();
                selectIdParam.setTransferLogin(false);
                selectIdParam.setIDPWLogin(false);
                selectIdParam.setMergeLoginID(null);
                selectIdParam.setTmapID(null);
                selectIdParam.setLinkChannelName(channelName);
                selectIdParam.setLinkChannelID(channelID);
                selectIdParam.setLinkIsRealName(isRealName);
                result = selectUserIdLogin(p, selectIdParam, cb);
            } else if (!initialized) {
                if (SSOInterface.context != null && clientId != null) {
                    initializeSDK(SSOInterface.context, clientId, clientName, channelLogin, realNameYn);
                }
                result = readPhoneStateFailed ? ResultCode.COMMON_ERROR_READ_PHONE_STATE : ResultCode.COMMON_ERROR_NOT_INITAILIZE;
            } else {
                result = ResultCode.COMMON_ERROR_NO_TOKENS;
            }
        } else {
            result = ResultCode.COMMON_ERROR_INVAILD_PARAM;
        }
        lastResult = result;
        if (lastResult != ResultCode.COMMON_SUCCESS) {
            sendResult(cb);
        }
    }

    /**
     * The idle check runs before the argument checks, so a busy SDK reports
     * PREVIOUS_REQEUST_NOT_COMPLETED even for bad arguments. On success the slot is claimed, so
     * callers must report every later failure through sendResult.
     */
    private void checkCallable(Context context, HashMap<String, String> p, ResultCallback cb) throws SSOException {
        if (!requestIdle) {
            throw new SSOException(ResultCode.COMMON_ERROR_PREVIOUS_REQEUST_NOT_COMPLETED);
        }
        if (context == null || p == null || cb == null) {
            throw new SSOException(ResultCode.COMMON_ERROR_INVAILD_PARAM);
        }
        requestIdle = false;
        SSOInterface.context = context;
    }

    /**
     * Makes one lazy initialization attempt when possible, then always throws. The code is
     * READ_PHONE_STATE if the attempt flagged that, else NOT_INITAILIZE.
     */
    private void throwNotInitialized() throws SSOException {
        if (context != null && clientId != null) {
            initializeSDK(context, clientId, clientName, channelLogin, realNameYn);
        }
        if (readPhoneStateFailed) {
            throw new SSOException(ResultCode.COMMON_ERROR_READ_PHONE_STATE);
        }
        throw new SSOException(ResultCode.COMMON_ERROR_NOT_INITAILIZE);
    }

    // Joins the session ids of all stored tokens with ":".
    private String buildSessionIdList() {
        // Example: stored sessions "s1", "s2", "s3" give "s1:s2:s3". An empty store gives "",
        // which loginWithWebview treats as no sessions.
        StringBuffer buffer = new StringBuffer("");
        List<SSOToken> tokenList = getDBHandler(context).getAllTokens();
        for (int i = 0; i < tokenList.size(); i++) {
            buffer.append(tokenList.get(i).getSessionID());
            if (i < tokenList.size() - 1) {
                buffer.append(":");
            }
        }
        return buffer.toString();
    }

    /**
     * A null token makes loginWithUserIdToken load the stored token for the param's login id.
     */
    private ResultCode loginWithUserId(HashMap<String, String> parameters, LoginWithUserIdParam param, ResultCallback cb) {
        return loginWithUserIdToken(parameters, param, (SSOToken) null, cb);
    }

    /**
     * Builds the "/auth/authorize.do" request for a web-view login and opens it in SSOActivity.
     * The stored token, ID/password and access token are encrypted under a fresh AES key and the
     * key is RSA-wrapped; the service type then decides which body fields are sent. The reply is
     * decoded to save an access token or an SSO token, start a follow-up custom-tab step, or
     * report an error.
     */
    @SuppressWarnings("unchecked")
    ResultCode loginWebviewWithParam(final HashMap<String, String> parameters, LoginWithWebviewParam param, final ResultCallback cb) {
        final String serviceType = param.getServiceType();
        final boolean changeAble = param.isServiceTypeChangeAble();
        final String ssoLoginID = param.getLoginID();
        final String mergeLoginID = param.getMergeLoginID();
        final boolean localAutoLogin = param.isLocalAutoLogin();
        param.getLinkChannelName();
        final String linkChannelID = param.getLinkChannelID();
        param.getLinkIsRealName();
        final String multiAppLinkCode = param.getMultiAppLinkCode();
        final boolean isAgreeProcess = param.getLinkIsAgreeProcess();
        // The result fields are reset before the asynchronous steps, which assume lastResult
        // starts as success.
        lastResult = ResultCode.COMMON_SUCCESS;
        resultData = null;
        if (!initialized) {
            if (context != null && clientId != null) {
                initializeSDK(context, clientId, clientName, channelLogin, realNameYn);
            }
            if (readPhoneStateFailed) {
                return ResultCode.COMMON_ERROR_READ_PHONE_STATE;
            }
            return ResultCode.COMMON_ERROR_NOT_INITAILIZE;
        }
        final SecurePrefs prefs = new SecurePrefs(context);
        final SSORequest ssoReq = new SSORequest();
        ssoReq.setOidc(parameters);
        lastResult = fetchRsaKeys(ssoReq, false, new RequestCallback() {
            @Override
            public void onResponse(String result, String data) {
                ResultCode mError;
                if (!"OK".equals(result)) {
                    mError = ResultCode.COMMON_ERROR_RSA_KEY_FAIL;
                } else {
                    SSOToken ssoToken;
                    // A stored token is looked up only when a login id is given. Its absence
                    // matters only for the service-type checks below.
                    if (ssoLoginID != null && !"".equals(ssoLoginID)) {
                        ssoToken = SSOInterface.getDBHandler(SSOInterface.context).getToken(ssoLoginID, localAutoLogin);
                    } else {
                        ssoToken = null;
                    }
                    AesCipher aesCipher;
                    String encryptedTokenData;
                    String encryptedSessionKey;
                    String encryptedAccessToken;
                    try {
                        aesCipher = new AesCipher(null);
                        PublicKey publicKey = RsaKeyUtil.createPublicKey(prefs.getEncrypted("PREF_RSA_MODULUS", ""), prefs.getEncrypted("PREF_RSA_EXPONENT", ""));
                        encryptedTokenData = ssoToken != null ? aesCipher.encrypt(ssoToken.getSSOToken()) : null;
                        encryptedSessionKey = RsaKeyUtil.encryptRsa(aesCipher.getKeyString(), publicKey);
                        // Plain "id" and "pw" entries are removed from the caller's map and sent
                        // only AES-encrypted. The map is changed in place, so a caller reusing it
                        // no longer has them.
                        String userID = parameters.get("id");
                        String passWord = parameters.get("pw");
                        if (userID != null && userID.length() > 0) {
                            parameters.remove("id");
                            ssoReq.getBodyData().setID(aesCipher.encrypt(userID));
                        }
                        if (passWord != null && passWord.length() > 0) {
                            parameters.remove("pw");
                            ssoReq.getBodyData().setPW(aesCipher.encrypt(passWord));
                        }
                        // For types in the fourth service group, the stored access token for the
                        // login id is encrypted too. A failure there ends the call as
                        // ENCRYPT_FAIL.
                        if (RequestValidator.isServiceGroupFour(serviceType)) {
                            encryptedAccessToken = aesCipher.encrypt(SSOInterface.getDBHandler(SSOInterface.context).getAccessToken(ssoLoginID));
                        } else {
                            encryptedAccessToken = null;
                        }
                    } catch (Exception e) {
                        SsoLog.error(e.getMessage());
                        SSOInterface.lastResult = ResultCode.COMMON_ERROR_ENCRYPT_FAIL;
                        SSOInterface.sendResult(cb);
                        return;
                    }
                    // The key string is kept so the tokens in the reply, encrypted under the same
                    // session key, can be decrypted.
                    final String keyString = aesCipher.getKeyString();
                    ssoReq.setClientType("ANDROID");
                    ssoReq.getDeviceInfo().setImei(DeviceInfo.getDeviceId(SSOInterface.context));
                    ssoReq.getDeviceInfo().setDeviceId(DeviceInfo.getOrCreateDeviceId(SSOInterface.context, true));
                    ssoReq.getDeviceInfo().setAppName(SSOInterface.appName);
                    String inAppPackage = CustomTabsPackages.getPackageName(SSOInterface.context);
                    // The server always receives the number of stored tokens and the local
                    // auto-login flag, whatever the service type.
                    ssoReq.getBodyData().setSSOTokenCount(String.valueOf(SSOInterface.getDBHandler(SSOInterface.context).getTokenCount()));
                    ssoReq.getBodyData().setLocalAutoLoginYN(localAutoLogin ? "Y" : "N");
                    // For auth service types, first-group types need a stored token unless the
                    // type may change. Fourth-group types on migrated installs send the access
                    // token with the unified device id instead of the SSO token. Non-auth types
                    // send no session or token.
                    if (RequestValidator.isAuthServiceType(serviceType)) {
                        if (RequestValidator.isServiceGroupOne(serviceType) && ssoToken == null && !changeAble) {
                            SSOInterface.lastResult = ResultCode.COMMON_ERROR_NO_TOKENS;
                            SSOInterface.sendResult(cb);
                            return;
                        }
                        if (RequestValidator.isServiceGroupFour(serviceType)) {
                            if (RequestValidator.isMigrated(SSOInterface.context)) {
                                if (!TextUtils.isEmpty(encryptedAccessToken)) {
                                    ssoReq.getDeviceInfo().setDeviceId(SSOInterface.getDBHandler(SSOInterface.context).getUnifiedDeviceId());
                                    ssoReq.getBodyData().setAccessToken(encryptedAccessToken);
                                }
                            } else if (ssoToken != null) {
                                // Session ids and encrypted tokens are URI-encoded because this
                                // request travels as a query string through postRequest.
                                ssoReq.getBodyData().setSSOSessionID(Uri.encode(ssoToken.getSessionID()));
                                ssoReq.getBodyData().setSSOToken(Uri.encode(encryptedTokenData));
                            }
                        } else if (ssoToken != null) {
                            ssoReq.getBodyData().setSSOSessionID(Uri.encode(ssoToken.getSessionID()));
                            ssoReq.getBodyData().setSSOToken(Uri.encode(encryptedTokenData));
                        }
                    } else {
                        ssoReq.getBodyData().setSSOSessionID(null);
                        ssoReq.getBodyData().setSSOToken(null);
                    }
                    // Only second-group types carry the RSA-wrapped session key, and the key id
                    // below follows the same rule, so the server gets both or neither.
                    if (RequestValidator.isServiceGroupTwo(serviceType)) {
                        ssoReq.getBodyData().setSessionKey(Uri.encode(encryptedSessionKey));
                    } else {
                        ssoReq.getBodyData().setSessionKey(null);
                    }
                    // A changeable service type falls back to its generic login type
                    if (RequestValidator.isServiceGroupThree(serviceType)) {
                        // Example: "12" with changeAble true is sent as "10", and "82" with
                        // changeAble false stays "82" and gains the agree-process flag. Types
                        // outside the third group are sent as null.
                        if (serviceType.equals("11") || serviceType.equals("12")) {
                            ssoReq.getBodyData().setServiceType(changeAble ? "10" : serviceType);
                        } else if (serviceType.equals("81") || serviceType.equals("82")) {
                            ssoReq.getBodyData().setServiceType(changeAble ? "80" : serviceType);
                            if (!changeAble) {
                                ssoReq.getBodyData().setChannelAgreeProcess(isAgreeProcess ? "Y" : "N");
                            }
                        } else if (serviceType.equals("31")) {
                            ssoReq.getBodyData().setServiceType(changeAble ? "30" : serviceType);
                        } else {
                            ssoReq.getBodyData().setServiceType(serviceType);
                        }
                    } else {
                        ssoReq.getBodyData().setServiceType(null);
                    }
                    // The Bluetooth device name is sent only for service types "10", "80", "30"
                    // and "92". Every other type clears it.
                    if (!ssoReq.getBodyData().getServiceType().equals("10") && !ssoReq.getBodyData().getServiceType().equals("80")
                            && !ssoReq.getBodyData().getServiceType().equals("30")
                            && !ssoReq.getBodyData().getServiceType().equals("92")) {
                        ssoReq.getBodyData().setUserDeviceName(null);
                    } else {
                        ssoReq.getBodyData().setUserDeviceName(DeviceInfo.getUrlEncodedBluetoothName(SSOInterface.context));
                    }
                    if (RequestValidator.isServiceGroupTwo(ssoReq.getBodyData().getServiceType())) {
                        ssoReq.getBodyData().setKID(prefs.getEncrypted("PREF_RSA_KID", null));
                    } else {
                        ssoReq.getBodyData().setKID(null);
                    }
                    // In the sixth service group, "80" puts the login id in the plain login-id
                    // field, other types in the SSO login-id field. "30" and "31" send the merge
                    // id as login id, plus the SSO login id when one is given.
                    if (RequestValidator.isServiceGroupSix(ssoReq.getBodyData().getServiceType())) {
                        if (!ssoReq.getBodyData().getServiceType().equals("30") && !ssoReq.getBodyData().getServiceType().equals("31")) {
                            if (ssoReq.getBodyData().getServiceType().equals("80")) {
                                ssoReq.getBodyData().setLoginID(Uri.encode(ssoLoginID));
                            } else {
                                ssoReq.getBodyData().setSSOLoginID(Uri.encode(ssoLoginID));
                            }
                        } else {
                            ssoReq.getBodyData().setLoginID(Uri.encode(mergeLoginID));
                            if (ssoLoginID != null && ssoLoginID.length() > 0) {
                                ssoReq.getBodyData().setSSOLoginID(Uri.encode(ssoLoginID));
                            }
                        }
                    } else {
                        ssoReq.getBodyData().setSSOLoginID(null);
                    }
                    // Fifth-group types add the link channel id and multi-app link code, each only
                    // when non-empty.
                    if (RequestValidator.isServiceGroupFive(ssoReq.getBodyData().getServiceType())) {
                        if (linkChannelID != null && linkChannelID.length() > 0) {
                            ssoReq.getBodyData().setLinkChannelID(linkChannelID);
                        }
                        if (multiAppLinkCode != null && multiAppLinkCode.length() > 0) {
                            ssoReq.getBodyData().setMultiAppLinkCode(multiAppLinkCode);
                        }
                    }
                    // A "recommended_id" entry is moved from the caller's map into the body, so it
                    // is sent once and not repeated on a later reuse of the map.
                    String recommendedId = parameters.get("recommended_id");
                    if (recommendedId != null && recommendedId.length() > 0) {
                        parameters.remove("recommended_id");
                        ssoReq.getBodyData().setRecommendedID(recommendedId);
                    }
                    // Every type except "92" tells the server whether a custom-tab package exists.
                    // The reply handler later uses this "Y" flag with type "20".
                    if (!ssoReq.getBodyData().getServiceType().equals("92")) {
                        ssoReq.getBodyData().setEnableInapp(inAppPackage == null ? "N" : "Y");
                    }
                    if (RequestValidator.checkRequiredParams(ssoReq, ssoReq.getBodyData().getServiceType())) {
                        final long startTime = System.currentTimeMillis();
                        // Login id and session id kept for a follow-up session exchange
                        final String[] pendingSession = new String[2];
                        // The screen's reply comes back through postRequest's wrapper. An
                        // immediate non-success, such as a screen already pending, is traced and
                        // reported right after this call.
                        SSOInterface.lastResult = SSOInterface.this.postRequest(ssoReq, "/auth/authorize.do", new RequestCallback() {
                            @Override
                            public void onResponse(String authResult, String authData) {
                                String accessToken = null;
                                SSOInterface.resultData = null;
                                // Each reply starts from success, and decoding steps below
                                // downgrade it on failure.
                                SSOInterface.lastResult = ResultCode.COMMON_SUCCESS;
                                ResultCode authError;
                                if ("OK".equals(authResult)) {
                                    HashMap map;
                                    try {
                                        map = JsonUtil.fromJson(authData, HashMap.class);
                                    } catch (Exception e) {
                                        SSOInterface.lastResult = ResultCode.COMMON_ERROR_RESULT_TYPE_ERROR;
                                        map = null;
                                    }
                                    if (map != null) {
                                        if (map.containsKey("error") && !"".equals(map.get("error"))) {
                                            // Error "3899" restarts the login as a custom-tab flow
                                            // with service type "90" and the login id from the
                                            // reply. That flow reports the result, so nothing is
                                            // sent here.
                                            if ("3899".equals((String) map.get("error"))) {
                                                String loginIdFromServer = (String) map.get("login_id");
                                                LoginWithWebviewParam loginParam = new LoginWithWebviewParam();
                                                loginParam.setSsoLoginID(loginIdFromServer);
                                                loginParam.setServiceType("90");
                                                SSOInterface.this.loginByInApp(SSOInterface.context, parameters, loginParam, cb);
                                                return;
                                            }
                                            SSOInterface.lastResult = ResultCode.COMMON_ERROR_SERVER_RESULT_ERROR;
                                            SSOInterface.resultData = map;
                                        } else {
                                            String loginIdVal = null;
                                            // Each token-set field is trimmed, and an empty value
                                            // counts as missing. Token, real-name, create-date,
                                            // refresh and visible-type entries are removed from
                                            // the map returned to the caller; login and session
                                            // ids stay in it.
                                            if (map.containsKey("sso_login_id")) {
                                                loginIdVal = ((String) map.get("sso_login_id")).trim();
                                                if (loginIdVal.length() == 0) {
                                                    loginIdVal = null;
                                                }
                                            }
                                            String sessionIdVal = null;
                                            if (map.containsKey("sso_session_id")) {
                                                sessionIdVal = ((String) map.get("sso_session_id")).trim();
                                                if (sessionIdVal.length() == 0) {
                                                    sessionIdVal = null;
                                                }
                                            }
                                            String ssoTokenVal;
                                            if (map.containsKey("sso_token")) {
                                                try {
                                                    // A token that fails to decrypt sets DECRYPT_FAIL
                                                    // and is dropped from the map, so no half-read token
                                                    // reaches storage or the caller.
                                                    ssoTokenVal = new AesCipher(keyString).decrypt((String) map.get("sso_token")).trim();
                                                } catch (Exception e) {
                                                    SSOInterface.lastResult = ResultCode.COMMON_ERROR_DECRYPT_FAIL;
                                                    ssoTokenVal = null;
                                                }
                                                map.remove("sso_token");
                                            } else {
                                                ssoTokenVal = null;
                                            }
                                            String realYn = null;
                                            if (map.containsKey("sso_real_yn")) {
                                                realYn = ((String) map.get("sso_real_yn")).trim();
                                                map.remove("sso_real_yn");
                                                if (realYn.length() == 0) {
                                                    realYn = null;
                                                }
                                            }
                                            String createDate = null;
                                            if (map.containsKey("sso_create_date")) {
                                                createDate = ((String) map.get("sso_create_date")).trim();
                                                map.remove("sso_create_date");
                                                if (createDate.length() == 0) {
                                                    createDate = null;
                                                }
                                            }
                                            String refreshYn = null;
                                            if (map.containsKey("sso_refresh_yn")) {
                                                refreshYn = ((String) map.get("sso_refresh_yn")).trim();
                                                map.remove("sso_refresh_yn");
                                                if (refreshYn.length() == 0) {
                                                    refreshYn = null;
                                                }
                                            }
                                            if (refreshYn == null) {
                                                refreshYn = "Y";
                                            }
                                            String visibleType = null;
                                            if (map.containsKey("visible_type")) {
                                                visibleType = ((String) map.get("visible_type")).trim();
                                                map.remove("visible_type");
                                            }
                                            String localAutoLoginYn = map.containsKey("local_auto_login_yn") ? ((String) map.get("local_auto_login_yn")).trim() : null;
                                            // A returned access token is decrypted with the same
                                            // key. A failure sets DECRYPT_FAIL but the entry is
                                            // still removed from the map.
                                            if (map.containsKey("access_token")) {
                                                accessToken = (String) map.get("access_token");
                                                try {
                                                    accessToken = new AesCipher(keyString).decrypt(accessToken);
                                                } catch (Exception e) {
                                                    SSOInterface.lastResult = ResultCode.COMMON_ERROR_DECRYPT_FAIL;
                                                }
                                                map.remove("access_token");
                                            }
                                            if (SSOInterface.lastResult == ResultCode.COMMON_SUCCESS) {
                                                SsoLog.logTrace(SsoConfig.performanceLogTag, "API Call", "success", SSOInterface.appName, "/auth/authorize.do," + (System.currentTimeMillis() - startTime));
                                                boolean refresh = !"N".equalsIgnoreCase(refreshYn);
                                                boolean isLocalAutoLogin = "Y".equalsIgnoreCase(localAutoLoginYn);
                                                // A login id plus access token is stored as an
                                                // access token, and any SSO token in the same reply
                                                // is not stored. Otherwise the SSO token is stored
                                                // under the same refresh, local and required-field
                                                // rules as loginWithUserIdToken.
                                                if (!TextUtils.isEmpty(loginIdVal) && !TextUtils.isEmpty(accessToken)) {
                                                    SSOInterface.getDBHandler(SSOInterface.context).saveAccessToken(loginIdVal, accessToken);
                                                    SSOInterface.lastResult = ResultCode.COMMON_SUCCESS;
                                                    SSOInterface.resultData = map;
                                                } else if (ssoTokenVal != null && (refresh || isLocalAutoLogin)) {
                                                    if (loginIdVal == null || sessionIdVal == null || realYn == null || createDate == null) {
                                                        SSOInterface.lastResult = ResultCode.COMMON_ERROR_RESULT_NON_STANDARD;
                                                    } else {
                                                        long lastLoginTime;
                                                        try {
                                                            lastLoginTime = DeviceInfo.parseDateToMillis("yyyyMMddHHmmss", createDate);
                                                        } catch (ParseException e) {
                                                            SsoLog.error(e.getMessage());
                                                            lastLoginTime = System.currentTimeMillis();
                                                        }
                                                        // An in-app sign-up (enableInapp "Y" with type "20")
                                                        // does not store the token yet. Its login id and
                                                        // session id are kept for the follow-up step below.
                                                        if ("Y".equals(ssoReq.getBodyData().getEnableInapp()) && "20".equals(ssoReq.getBodyData().getServiceType())) {
                                                            pendingSession[0] = loginIdVal;
                                                            pendingSession[1] = sessionIdVal;
                                                        } else {
                                                            SSOInterface.getDBHandler(SSOInterface.context).saveToken(loginIdVal, sessionIdVal, ssoTokenVal, realYn, lastLoginTime, isLocalAutoLogin);
                                                            if (!isLocalAutoLogin) {
                                                                SSOInterface.getTokenSyncTask(SSOInterface.context).requestSync(new Object[]{Integer.valueOf(1), loginIdVal + ":" + sessionIdVal + ":" + ssoTokenVal + ":" + realYn + ":" + String.valueOf(lastLoginTime)});
                                                            }
                                                        }
                                                        SSOInterface.lastResult = ResultCode.COMMON_SUCCESS;
                                                        SSOInterface.resultData = map;
                                                    }
                                                } else {
                                                    SSOInterface.resultData = map;
                                                }
                                            }
                                            if (visibleType != null) {
                                                prefs.putEncrypted("PREF_VISIBLE_TYPE", visibleType);
                                            }
                                        }
                                    } else {
                                        SSOInterface.lastResult = ResultCode.COMMON_ERROR_RESULT_TYPE_ERROR;
                                    }
                                } else {
                                    if ("CANCEL".equals(authResult)) {
                                        authError = ResultCode.COMMON_ERROR_USER_CANCEL;
                                    } else if ("SSL_VERIFY_FAIL".equals(authResult)) {
                                        authError = ResultCode.COMMON_ERROR_SSL_VERIFY_ERROR;
                                    } else if ("FAIL".equals(authResult)) {
                                        authError = ResultCode.COMMON_ERROR_NETWORK_ERROR;
                                    } else {
                                        authError = ResultCode.COMMON_ERROR_RESULT_TYPE_ERROR;
                                    }
                                    SSOInterface.lastResult = authError;
                                }
                                if (SSOInterface.lastResult != ResultCode.COMMON_SUCCESS) {
                                    SsoLog.logTrace(SsoConfig.performanceLogTag, "API Call", "fail", SSOInterface.appName, "/auth/authorize.do [" + SSOInterface.lastResult.getCode() + "]," + (System.currentTimeMillis() - startTime));
                                }
                                // A kept in-app session starts custom-tab step "93" with that
                                // login and session id; that step reports the final result.
                                // Everything else reports now.
                                if (SSOInterface.lastResult == ResultCode.COMMON_SUCCESS && !TextUtils.isEmpty(pendingSession[0]) && !TextUtils.isEmpty(pendingSession[1])) {
                                    LoginWithWebviewParam nextParam = new LoginWithWebviewParam();
                                    nextParam.setServiceType("93");
                                    nextParam.setServiceTypeChangeAble(false);
                                    nextParam.setSsoLoginID(pendingSession[0]);
                                    nextParam.setSessionId(pendingSession[1]);
                                    nextParam.setLocalAutoLogin(localAutoLogin);
                                    SSOInterface.lastResult = SSOInterface.this.loginWithWebview(parameters, nextParam, cb);
                                } else {
                                    SSOInterface.sendResult(cb);
                                }
                            }
                        });
                        if (SSOInterface.lastResult != ResultCode.COMMON_SUCCESS) {
                            SsoLog.logTrace(SsoConfig.performanceLogTag, "API Call", "fail", SSOInterface.appName, "/auth/authorize.do [" + SSOInterface.lastResult.getCode() + "]," + (System.currentTimeMillis() - startTime));
                            SSOInterface.sendResult(cb);
                        }
                        return;
                    }
                    // A request failing its service-type field check is reported as
                    // COMMON_ERROR_INVAILD_PARAM together with key-fetch failures.
                    mError = ResultCode.COMMON_ERROR_INVAILD_PARAM;
                }
                SSOInterface.lastResult = mError;
                SSOInterface.sendResult(cb);
            }
        });
        return lastResult;
    }

    /**
     * Starts a login that ends in either SSOLoginRequest or a custom tab. Types "12" and "87" use
     * SSOLoginRequest.login with CallbackRelay. Every other type registers a
     * CustomTabAuthResultActivity callback, builds a signed authorization request and opens it.
     */
    private ResultCode loginWithWebview(final HashMap<String, String> hashMap, final LoginWithWebviewParam loginWithWebviewParam, final ResultCallback resultCallback) {
        lastResult = ResultCode.COMMON_SUCCESS;
        SSOLoginRequest webviewLoginRequest = null;
        resultData = null;
        if (!initialized) {
            if (context != null && clientId != null) {
                initializeSDK(context, clientId, clientName, channelLogin, realNameYn);
            }
            if (readPhoneStateFailed) {
                return ResultCode.COMMON_ERROR_READ_PHONE_STATE;
            }
            return ResultCode.COMMON_ERROR_NOT_INITAILIZE;
        }
        final String serviceType = loginWithWebviewParam.getServiceType();
        // Only one custom-tab login may be pending. An existing callback makes this call fail with
        // PREVIOUS_REQEUST_NOT_COMPLETED before any key fetch.
        if (!"12".equals(serviceType) && !"87".equals(serviceType)) {
            if (CustomTabAuthResultActivity.getCallback() != null) {
                return ResultCode.COMMON_ERROR_PREVIOUS_REQEUST_NOT_COMPLETED;
            }
            CustomTabAuthResultActivity.setCallback(new CustomTabAuthResultActivity.ResultCallback() {
                @Override
                public void onResult(ResultCode result, HashMap<String, String> rsp) {
                    SSOInterface.lastResult = result;
                    SSOInterface.resultData = rsp;
                    SSOInterface.sendResult(resultCallback);
                }

                // When the custom-tab result asks for more parameters, the current callback is
                // cleared and the flow continues in loginWebviewWithParam, which uses the
                // SSOActivity web view.
                @Override
                public void onParamRequired(LoginWithWebviewParam param) {
                    if (CustomTabAuthResultActivity.getCallback() != null) {
                        CustomTabAuthResultActivity.clearCallback();
                    }
                    SSOInterface.lastResult = SSOInterface.this.loginWebviewWithParam(hashMap, param, resultCallback);
                }
            });
        } else {
            webviewLoginRequest = new SSOLoginRequest(context, hashMap, appName, new CallbackRelay(resultCallback, hashMap));
        }
        final SSORequest ssoReq = new SSORequest();
        ssoReq.setOidc(hashMap);
        final SSOLoginRequest ssoLoginRequest = webviewLoginRequest;
        lastResult = fetchRsaKeys(ssoReq, false, new RequestCallback() {
            @Override
            public void onResponse(String result, String data) {
                ResultCode mError;
                try {
                    // The slot is released as soon as the key fetch answers. The custom tab's
                    // result is then delivered through the registered callback and sendResult.
                    SSOInterface.requestIdle = true;
                    if ("OK".equals(result)) {
                        if ("12".equals(serviceType) || "87".equals(serviceType)) {
                            ssoLoginRequest.login(loginWithWebviewParam);
                            return;
                        }
                        if (loginWithWebviewParam.getIsWidget()) {
                            ssoReq.getBodyData().setIsWidget("Y");
                        }
                        if (loginWithWebviewParam.getIsBackground()) {
                            ssoReq.getBodyData().setIsBackground("Y");
                        }
                        SecurePrefs prefs = new SecurePrefs(SSOInterface.context);
                        String sessions = null;
                        AesCipher aesCipher;
                        String keyData;
                        String encodedSessionKey;
                        try {
                            aesCipher = new AesCipher(null);
                            // A failure building the RSA-wrapped session key is reported as
                            // COMMON_ERROR_DECRYPT_FAIL.
                            PublicKey publicKey = RsaKeyUtil.createPublicKey(prefs.getEncrypted("PREF_RSA_MODULUS", ""), prefs.getEncrypted("PREF_RSA_EXPONENT", ""));
                            keyData = aesCipher.getKeyString();
                            encodedSessionKey = Uri.encode(RsaKeyUtil.encryptRsa(keyData, publicKey));
                        } catch (Exception e) {
                            SSOInterface.lastResult = ResultCode.COMMON_ERROR_DECRYPT_FAIL;
                            throw new SSOException(ResultCode.COMMON_ERROR_DECRYPT_FAIL);
                        }
                        SecurityUtil securityUtil = new SecurityUtil();
                        String codeVerifier;
                        try {
                            // A random nonce serves as the code verifier, and SecurityUtil.encrypt
                            // derives the challenge placed in the request. The verifier goes into
                            // the intent so the result activity can complete the exchange.
                            codeVerifier = securityUtil.generateNonce();
                            String codeChallenge = securityUtil.encrypt(codeVerifier);
                            loginWithWebviewParam.setCodeChallenge(codeChallenge);
                        } catch (Exception ex) {
                            SsoLog.error(ex.getMessage());
                            throw new SSOException(ResultCode.COMMON_ERROR_DECRYPT_FAIL);
                        }
                        // Types "93", "90" and "85" may carry known sessions, AES-encrypted.
                        // Migrated installs send only the session id given for "93"; others send
                        // every stored session id joined by ":".
                        if ("93".equals(loginWithWebviewParam.getServiceType()) || "90".equals(loginWithWebviewParam.getServiceType())
                                || "85".equals(loginWithWebviewParam.getServiceType())) {
                            if (RequestValidator.isMigrated(SSOInterface.context)) {
                                if ("93".equals(loginWithWebviewParam.getServiceType())) {
                                    sessions = loginWithWebviewParam.getSessionId();
                                }
                            } else {
                                sessions = SSOInterface.this.buildSessionIdList();
                            }
                            if (!TextUtils.isEmpty(sessions)) {
                                String encryptedSessions = aesCipher.encrypt(sessions);
                                loginWithWebviewParam.setSsoSessions(encryptedSessions);
                            }
                        }
                        // The authorization request and intent are built by
                        // CustomTabAuthResultActivity from the caller's map, the edited parameter,
                        // the wrapped session key and the raw key string.
                        SSORequest authRequest = CustomTabAuthResultActivity.buildSsoRequest(SSOInterface.context, hashMap, loginWithWebviewParam, SSOInterface.appName, encodedSessionKey, keyData);
                        Intent intent = CustomTabAuthResultActivity.buildAuthIntent(SSOInterface.context, authRequest.getQueryString(), hashMap,
                                SSOInterface.appName, loginWithWebviewParam.getCode(), codeVerifier, loginWithWebviewParam.getServiceType());
                        SSOInterface.context.startActivity(intent);
                        return;
                    }
                    throw new SSOException(ResultCode.COMMON_ERROR_RSA_KEY_FAIL);
                } catch (SSOException ex) {
                    mError = ex.getResultCode();
                } catch (Exception ex) {
                    SsoLog.errorWithTag(SsoLog.getTag(), ex.getMessage());
                    mError = ResultCode.COMMON_ERROR_UNKNOWN;
                }
                // Any failure before the tab opens is reported once through sendResult, which also
                // clears the custom-tab callback registered above.
                SSOInterface.lastResult = mError;
                SSOInterface.sendResult(resultCallback);
            }
        });
        return lastResult;
    }

    /**
     * Opens the account-selection screen and installs the handler for the user's choice. A choice
     * routes to a web-view login, a direct login with the chosen id, or an error code. An already
     * pending screen makes the call fail with PREVIOUS_REQEUST_NOT_COMPLETED.
     */
    private ResultCode selectUserIdLogin(final HashMap<String, String> hashMap, SelectUserIdParam selectUserIdParam, final ResultCallback resultCallback) {
        final boolean isTransferLogin = selectUserIdParam.isTransferLogin();
        boolean isIdPwLogin = selectUserIdParam.isIDPWLogin();
        final String mergeLoginID = selectUserIdParam.getMergeLoginID();
        final String tmapID = selectUserIdParam.getTmapID();
        final String linkChannelName = selectUserIdParam.getLinkChannelName();
        final String linkChannelID = selectUserIdParam.getLinkChannelID();
        final boolean linkIsRealName = selectUserIdParam.isLinkIsRealName();
        final String multiAppLinkCode = selectUserIdParam.getMultiAppLinkCode();
        lastResult = ResultCode.COMMON_SUCCESS;
        SecurePrefs prefs = new SecurePrefs(context);
        if (pendingCallback == null) {
            // Handles the account chosen on the account selection screen
            pendingCallback = new RequestCallback() {
                // The slot is freed first, so a web-view login started from this handler can
                // install its own pending callback.
                @Override
                public void onResponse(String result, String data) {
                    SSOInterface.pendingCallback = null;
                    ResultCode mError;
                    // "NEWID" opens a fresh web-view login: "80" with the link-channel fields when
                    // both channel name and id are set, otherwise "10".
                    if ("NEWID".equals(result)) {
                        LoginWithWebviewParam loginWithWebviewParam = new LoginWithWebviewParam();
                        if (!TextUtils.isEmpty(linkChannelID) && !TextUtils.isEmpty(linkChannelName)) {
                            loginWithWebviewParam.setServiceType("80");
                            loginWithWebviewParam.setLinkChannelName(linkChannelName);
                            loginWithWebviewParam.setLinkChannelID(linkChannelID);
                            loginWithWebviewParam.setLinkIsRealName(linkIsRealName);
                            loginWithWebviewParam.setMultiAppLinkCode(multiAppLinkCode);
                        } else {
                            loginWithWebviewParam.setServiceType("10");
                        }
                        mError = SSOInterface.this.loginWebviewWithParam(hashMap, loginWithWebviewParam, resultCallback);
                    } else if ("ID_PW_LOGIN".equals(result)) {
                        String serviceType;
                        // "ID_PW_LOGIN" uses "30" for transfer logins. Other logins use "10", or
                        // "80" when a link channel id exists, and put the recommended id back into
                        // the map for the next request.
                        if (isTransferLogin) {
                            serviceType = "30";
                        } else {
                            serviceType = "10";
                            if (tmapID != null && tmapID.length() > 0) {
                                hashMap.put("recommended_id", tmapID);
                            }
                            if (linkChannelID != null) {
                                serviceType = "80";
                            }
                        }
                        LoginWithWebviewParam loginWithWebviewParam2 = new LoginWithWebviewParam();
                        loginWithWebviewParam2.setServiceType(serviceType);
                        loginWithWebviewParam2.setServiceTypeChangeAble(false);
                        loginWithWebviewParam2.setLoginID(null);
                        loginWithWebviewParam2.setMergeLoginID(mergeLoginID);
                        loginWithWebviewParam2.setLocalAutoLogin(false);
                        loginWithWebviewParam2.setLinkChannelName(linkChannelName);
                        loginWithWebviewParam2.setLinkChannelID(linkChannelID);
                        loginWithWebviewParam2.setLinkIsRealName(linkIsRealName);
                        loginWithWebviewParam2.setMultiAppLinkCode(multiAppLinkCode);
                        mError = SSOInterface.this.loginWebviewWithParam(hashMap, loginWithWebviewParam2, resultCallback);
                    } else if ("SELECTID".equals(result)) {
                        // "SELECTID" logs in with the chosen id from data. Example: a transfer
                        // gives "31"; no channel id and no link code gives "11"; a channel id "c1"
                        // gives "81".
                        String serviceType = isTransferLogin ? "31" : linkChannelID == null && multiAppLinkCode == null ? "11" : "81";
                        LoginWithUserIdParam loginWithUserIdParam = new LoginWithUserIdParam();
                        loginWithUserIdParam.setSsoLoginID(data);
                        loginWithUserIdParam.setServiceType(serviceType);
                        loginWithUserIdParam.setMergeLoginID(mergeLoginID);
                        loginWithUserIdParam.setRetry(false);
                        loginWithUserIdParam.setWidget(false);
                        loginWithUserIdParam.setShowLoadingPopup(false);
                        loginWithUserIdParam.setLocalAutoLogin(false);
                        loginWithUserIdParam.setBackground(false);
                        loginWithUserIdParam.setLinkChannelID(linkChannelID);
                        loginWithUserIdParam.setLinkChannelName(linkChannelName);
                        loginWithUserIdParam.setLinkIsRealName(linkIsRealName);
                        loginWithUserIdParam.setMultiAppLinkCode(multiAppLinkCode);
                        mError = SSOInterface.this.loginWithUserId(hashMap, loginWithUserIdParam, resultCallback);
                    } else if ("NO TOKENS".equals(result)) {
                        mError = ResultCode.COMMON_ERROR_NO_TOKENS;
                    } else if ("NO TMAP ID TOKEN".equals(result)) {
                        mError = ResultCode.COMMON_ERROR_NO_TMAP_ID_TOKEN;
                    } else if ("CANCEL".equals(result)) {
                        mError = ResultCode.COMMON_ERROR_USER_CANCEL;
                    } else if ("CHANNEL_ID_LOGIN".equals(result)) {
                        mError = ResultCode.COMMON_ERROR_CHANNEL_ID_LOGIN;
                    } else {
                        mError = ResultCode.COMMON_ERROR_UNKNOWN;
                    }
                    SSOInterface.lastResult = mError;
                    // A successful follow-up flow reports on its own, so only failures are sent
                    // from this handler.
                    if (SSOInterface.lastResult != ResultCode.COMMON_SUCCESS) {
                        SSOInterface.sendResult(resultCallback);
                    }
                }
            };
            // The slot is freed while the screen is open; pendingCallback alone blocks another
            // screen until a choice arrives.
            requestIdle = true;
            // The stored context is used as an Activity to start the screen, with the client name,
            // link and merge data, visible type, login options and the caller's parameter map
            // passed as extras.
            Activity targetActivity = (Activity) context;
            Intent intent = new Intent(targetActivity, SSOActivity.class);
            intent.putExtra("app_name", clientName);
            intent.putExtra("layout", SSOActivity.LayoutType.SELECT_ACCOUNT.getValue());
            intent.putExtra("mergeLoginID", mergeLoginID);
            intent.putExtra("tmapID", tmapID);
            intent.putExtra("linkChannelName", linkChannelName);
            intent.putExtra("linkChannelID", linkChannelID);
            intent.putExtra("linkIsRealName", linkIsRealName);
            intent.putExtra("visibleType", prefs.getEncrypted("PREF_VISIBLE_TYPE", ""));
            intent.putExtra("isRealName", realNameYn);
            intent.putExtra("isIdPwLogin", isIdPwLogin);
            intent.putExtra("isChannelLogin", channelLogin);
            intent.putExtra("param", hashMap);
            targetActivity.startActivity(intent);
            return ResultCode.COMMON_SUCCESS;
        }
        return ResultCode.COMMON_ERROR_PREVIOUS_REQEUST_NOT_COMPLETED;
    }
}
