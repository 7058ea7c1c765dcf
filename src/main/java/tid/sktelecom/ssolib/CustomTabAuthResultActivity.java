/*
 * Runs a browser-based login through Chrome Custom Tabs and passes the outcome to a static
 * callback. buildAuthIntent packs the authorize URL and the login values into extras. On the first
 * onResume, an SslCheckTask probes the host with a certificate-pinning trust manager; if it
 * passes, startAuthFlow binds CustomTabsManager, whose onReady opens the tab. The browser's
 * redirect comes back through buildResultIntent, and because of CLEAR_TOP with SINGLE_TOP it
 * reaches the running instance through onNewIntent. The next onResume then either hands the
 * authorization code to SSOLoginRequest or reports an error, a cancel or a parameter request.
 * authStarted, kept across recreation by onSaveInstanceState and restoreState, decides which half
 * of the flow onResume runs.
 */
package tid.sktelecom.ssolib;

import static tid.sktelecom.ssolib.util.ResultCode.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.text.TextUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import tid.sktelecom.ssolib.exception.SSOException;
import tid.sktelecom.ssolib.core.CertPinningTrustManager;
import tid.sktelecom.ssolib.customtabs.CustomTabsManager;
import tid.sktelecom.ssolib.db.SecurePrefs;
import tid.sktelecom.ssolib.model.LoginWithWebviewParam;
import tid.sktelecom.ssolib.model.SSORequest;
import tid.sktelecom.ssolib.model.SSOToken;
import tid.sktelecom.ssolib.util.AesCipher;
import tid.sktelecom.ssolib.util.DeviceInfo;
import tid.sktelecom.ssolib.util.JsonUtil;
import tid.sktelecom.ssolib.util.RequestValidator;
import tid.sktelecom.ssolib.util.ResultCode;
import tid.sktelecom.ssolib.util.SsoConfig;
import tid.sktelecom.ssolib.util.SsoLog;

/**
 * Implements the connection callback so CustomTabsManager can report when its binding is ready
 * (onReady) or closed (onClosed).
 */
public class CustomTabAuthResultActivity extends Activity implements CustomTabsManager.ConnectionCallback {
    
    /**
     * False until startAuthFlow runs; onResume uses it to tell the first visit, which runs the SSL
     * check, from the return from the browser, which handles the result and finishes.
     */
    private boolean authStarted = false;
    /**
     * Full authorize URL built in buildAuthIntent; onReady opens it in the tab.
     */
    private String authRequestUrl;
    private HashMap<String, String> oidcParams;
    private String appName;
    /**
     * Passed with the code to SSOLoginRequest.requestLogin when a redirect carries an
     * authorization code.
     */
    private String verifier;
    private String code;
    private String serviceType;
    /**
     * Set to this in onCreate and handed to SSOLoginRequest, which outlives the finished
     * activity's callback path.
     */
    private Context context;
    private CustomTabsManager customTabManager;
    /**
     * Static, so one callback serves every instance and survives recreation; every use below
     * checks it for null because clearCallback can empty it at any time.
     */
    private static ResultCallback sCallback;
    /**
     * onResult carries a final outcome with an optional map; onParamRequired asks the caller for
     * more input, with the param's service type already set.
     */
    protected interface ResultCallback{
        void onResult(ResultCode resultCode, HashMap<String, String> resultMap);
        void onParamRequired(LoginWithWebviewParam param);
    }

    /**
     * Wraps a redirect URI with no extras; CLEAR_TOP with SINGLE_TOP route it to the running
     * instance through onNewIntent, whereas a fresh instance would get null extras and
     * restoreState would end it with UNKNOWN.
     */
    public static Intent buildResultIntent(Context context, Uri data) {
        Intent intent = new Intent(context, CustomTabAuthResultActivity.class);
        intent.setData(data);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        return intent;
    }


    /**
     * The authorize URL is the configured host plus /auth/authorize.do? plus queryString, and each
     * value goes into an extra under the key restoreState reads; NEW_TASK lets a non-Activity
     * context start it.
     */
    public static Intent buildAuthIntent(
            Context context, String queryString, HashMap<String, String> oidcParams,
            String appName, String code, String verifier, String serviceType) {
        String authRequest = SsoConfig.getHostUrl() + "/auth/authorize.do?"+queryString;
        Intent intent = new Intent(context, CustomTabAuthResultActivity.class);
        intent.setAction("tid.sktelecom.ssolib.REQUEST_LOGIN");
        intent.putExtra("authRequest", authRequest);
        intent.putExtra("authOidcParams", oidcParams);
        intent.putExtra("authAppName", appName);
        intent.putExtra("authVerifier", verifier);
        intent.putExtra("authCode", code);
        intent.putExtra("authServiceType", serviceType);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Converts the redirect query to JSON and returns its code entry. It fails with NETWORK_ERROR
     * if the converted text is not wrapped in braces, with RESULT_TYPE_ERROR if it cannot be
     * parsed or has no code, and with SERVER_RESULT_ERROR carrying the map when a non-empty error
     * entry is present; the error entry is checked before code.
     */
    private String parseAuthCode(String result) throws SSOException {
        String resultJson = DeviceInfo.parseQueryToJson(result);
        if(!resultJson.trim().startsWith("{") || !resultJson.trim().endsWith("}")) {
            throw new SSOException(COMMON_ERROR_NETWORK_ERROR);
        }

        HashMap responseMap;
        try {
            responseMap = JsonUtil.fromJson(resultJson, HashMap.class);
        } catch (Exception e) {
            throw new SSOException(COMMON_ERROR_RESULT_TYPE_ERROR);
        }

        if(responseMap == null) {
            throw new SSOException(COMMON_ERROR_RESULT_TYPE_ERROR);
        }

        if (responseMap.containsKey("error") && !"".equals(responseMap.get("error"))) {
            throw new SSOException(COMMON_ERROR_SERVER_RESULT_ERROR, responseMap);
        }

        // A code value that is not a String throws ClassCastException here, which the caller's
        // generic catch reports as UNKNOWN.
        String code = (String) responseMap.get("code");

        if (TextUtils.isEmpty(code)) {
            throw new SSOException(COMMON_ERROR_RESULT_TYPE_ERROR);
        }

        return code;
    }

    /**
     * Null oidcRequestMap or param, or an empty session key, fails at once with INVAILD_PARAM;
     * after building, RequestValidator checks the required fields for the body's service type and
     * fails the same way.
     */
    public static SSORequest buildSsoRequest(Context context,
                                             HashMap<String,String> oidcRequestMap,
                                             LoginWithWebviewParam param,
                                             String clientId,
                                             String encodedSessionKey,
                                             String rsaPublicKey) throws SSOException {
        if (oidcRequestMap == null || param == null || TextUtils.isEmpty(encodedSessionKey)) {
            throw new SSOException(COMMON_ERROR_INVAILD_PARAM);
        }
        SecurePrefs prefs = new SecurePrefs(context);
        String rsaKid = prefs.getEncrypted("PREF_RSA_KID", null);
        String deviceName = DeviceInfo.getUrlEncodedBluetoothName(context);
        String encryptedDeviceId = null;
        String serviceType = param.getServiceType();

        // Only service types 90, 93 and 85 get an encrypted device id; for every other type
        // encryptedDeviceId stays null in the request.
        if ("90".equals(serviceType) ||
                "93".equals(serviceType) ||
                "85".equals(serviceType)) {
            String deviceId = DeviceInfo.getSavedOrDeviceId(context);

            AesCipher aesCipher;
            try {
                aesCipher = new AesCipher(rsaPublicKey);
                // A missing saved id is created first so there is always a value to encrypt; any
                // failure in this block, including building the cipher from rsaPublicKey, becomes
                // ENCRYPT_FAIL.
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = DeviceInfo.getOrCreateDeviceId(context, true);
                }

                encryptedDeviceId = aesCipher.encrypt(deviceId);
            } catch (Exception e) {
                throw new SSOException(COMMON_ERROR_ENCRYPT_FAIL);
            }
        }
        // udid is obtained for every service type, separately from the encrypted id above.
        String udid = DeviceInfo.getOrCreateDeviceId(context, true);

        SSORequest ssoRequest = new SSORequest.SSORequestBuilder(
                oidcRequestMap, context.getApplicationInfo().packageName, udid, encryptedDeviceId, clientId, param)
                .sessionKey(encodedSessionKey)
                .ssoSessions()
                .serviceType()
                .deviceName(deviceName)
                .addCodeVerifier()
                .addCodeChallenge()
                .kid(rsaKid)
                .ssoLoginId()
                .setAccessToken()
                .channelId()
                .build();

        if (!RequestValidator.checkRequiredParams(ssoRequest, ssoRequest.getBodyData().getServiceType())) {
            throw new SSOException(COMMON_ERROR_INVAILD_PARAM);
        }

        return ssoRequest;
    }

    /**
     * After this, results are no longer delivered; every use of sCallback tolerates the null.
     */
    protected static void clearCallback() {
        sCallback = null;
    }

    /**
     * Reads either the saved instance state or the launch extras, using the keys written by
     * onSaveInstanceState and buildAuthIntent. With no bundle, the code and verifier needed for a
     * response are gone, so it reports UNKNOWN and finishes.
     */
    private void restoreState(Bundle state) {
        if (state == null) {
            /*
             * If there is no saved instance state, there is no way to restore the state needed to handle the response
             * appropriately.
             */
            SsoLog.debugWithTag(SsoLog.getTag(), "No stored state - unable to handle response");
            if(sCallback != null) {
                sCallback.onResult(COMMON_ERROR_UNKNOWN, null);
            }
            finish();
            return;
        }

        authStarted = state.getBoolean("authStarted", false);
        authRequestUrl = state.getString("authRequest");
        oidcParams = (HashMap)state.getSerializable("authOidcParams");
        appName = state.getString("authAppName");
        verifier = state.getString("authVerifier");
        code = state.getString("code");
        serviceType = state.getString("authServiceType");
    }

    protected static void setCallback(ResultCallback callback) {
        sCallback = callback;
    }

    protected static ResultCallback getCallback() {
        return sCallback;
    }

    /**
     * The tab is not opened here but later in onReady, once the binding reports back. authStarted
     * is set even when bind returns false, and the returned flag lets onPostExecute report that
     * failure.
     */
    private boolean startAuthFlow() {
        customTabManager = new CustomTabsManager();
        customTabManager.setListener(this);
        boolean bound = customTabManager.bind(this);
        authStarted = true;
        return bound;
    }

    /**
     * The query is routed on substrings. A query containing code takes the code branch even if it
     * also contains error, and parseAuthCode then raises SERVER_RESULT_ERROR for a non-empty error
     * entry; a query with neither substring reports nothing. An SSOException keeps its own result
     * code and map, while any other exception becomes UNKNOWN.
     */
    private void handleAuthorizationResult() {
        SsoLog.debugWithTag(SsoLog.getTag(), "handleUnifiedAuthorization");
        Intent intent = getIntent();
        Uri responseUri = intent.getData();
        if (responseUri != null) {
            try {
                String resultString = responseUri.getQuery();
                SsoLog.debugWithTag(SsoLog.getTag(), "resultString length:" + (resultString == null ? 0 : resultString.length()));
                if (TextUtils.isEmpty(resultString)) {
                    throw new SSOException(COMMON_ERROR_RESULT_NON_STANDARD);
                } else {
                    if (resultString.contains("code")) {
                        // The param carries the service type and code restored from the launch
                        // state, not values taken from the redirect.
                        LoginWithWebviewParam param = new LoginWithWebviewParam();
                        param.setServiceType(serviceType);
                        param.setCode(code);
                        String authCode = parseAuthCode(resultString);
                        // Only onResult is forwarded to the static callback; the other three
                        // callback methods do nothing here.
                        SSOLoginRequest ssoLoginRequest =
                                new SSOLoginRequest(context, oidcParams, appName, new SSOLoginRequest.LoginCallback() {
                                    @Override
                                    public void onResult(ResultCode resultCode, HashMap<String, String> resultMap) {
                                        if(sCallback != null) {
                                            sCallback.onResult(resultCode, resultMap);
                                        }
                                    }

                                    @Override
                                    public void onResultWithExtra(ResultCode resultCode, HashMap<String, String> resultMap, String extra) {
                                    }

                                    @Override
                                    public void onTokenResult(ResultCode resultCode, HashMap<String, Object> ssoSessions, List<SSOToken> tokenMap) {
                                    }

                                    @Override
                                    public void onLoginParamRequired(LoginWithWebviewParam param, String clientId) {
                                    }
                                });
                        ssoLoginRequest.requestLogin(authCode, param, verifier);
                    } else if (resultString.contains("error")) {
                        // finish only queues the close, so the lines below still run and report
                        // through sCallback.
                        finish();

                        if (sCallback == null) {
                            throw new SSOException(COMMON_ERROR_UNKNOWN);
                        }
                        HashMap<String, String> responseMap = JsonUtil.fromJson(DeviceInfo.parseQueryToJson(resultString), HashMap.class);
                        String errorCode = responseMap.get("error");

                        LoginWithWebviewParam param = new LoginWithWebviewParam();
                        if (TextUtils.isEmpty(errorCode)) {
                            throw new SSOException(COMMON_ERROR_RESULT_NON_STANDARD);
                        } else if ("3801".equals(errorCode) || "3802".equals(errorCode) || "3803".equals(errorCode)) {
                            // Maps the three parameter-request errors to a service type: 3801
                            // gives 22, 3803 gives 20, and 3802 gives 23. The caller then gets
                            // onParamRequired instead of onResult.
                            String type = "3801".equals(errorCode) ? "22" : "3803".equals(errorCode) ? "20" : "23";
                            param.setServiceType(type);
                            sCallback.onParamRequired(param);
                        } else {
                            sCallback.onResult(COMMON_ERROR_SERVER_RESULT_ERROR, responseMap);
                        }
                    }
                }
            } catch (SSOException e) {
                SsoLog.errorWithTag(SsoLog.getTag(), e.getMessage());
                if (sCallback != null) {
                    sCallback.onResult(e.getResultCode(), e.getResultMap());
                }
            } catch (Exception e) {
                SsoLog.errorWithTag(SsoLog.getTag(), e.getMessage());
                if (sCallback != null) {
                    sCallback.onResult(COMMON_ERROR_UNKNOWN, null);
                }
            }
        }
    }

    /**
     * Reached when the activity resumes after the flow started but the current intent carries no
     * redirect URI, which is reported as USER_CANCEL.
     */
    private void handleAuthorizationCanceled() {
        SsoLog.debugWithTag(SsoLog.getTag(), "handleAuthorizationCanceled");
        if (sCallback != null) {
            sCallback.onResult(COMMON_ERROR_USER_CANCEL, null);
        }
    }

    /**
     * Runs once the binding from startAuthFlow is ready; the tab is tied to the manager's session
     * and loads authRequestUrl.
     */
    @Override
    public void onReady() {
        SsoLog.debugWithTag(SsoLog.getTag(), "[chrome]request url:" + authRequestUrl);

        CustomTabsIntent.Builder customTabBuilder = new CustomTabsIntent.Builder(customTabManager.getSession());
        CustomTabsIntent customTabsIntent = customTabBuilder.build();
        customTabsIntent.intent.setData(Uri.parse(authRequestUrl));

        startActivity(customTabsIntent.intent);
    }

    @Override
    public void onClosed() {
    }

    /**
     * A fresh launch takes its state from the intent extras; a recreated instance takes it from
     * the saved bundle, which holds the same keys plus authStarted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        restoreState((savedInstanceState == null ?getIntent().getExtras() : savedInstanceState));
    }

    /**
     * Releases the binding made in startAuthFlow and detaches the listener; customTabManager stays
     * null when the SSL check never passed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(customTabManager != null) {
            customTabManager.unbind(this);
            customTabManager.setListener(null);
        }
    }

    /**
     * Without setIntent, getIntent in onResume and handleAuthorizationResult would still return
     * the launch intent and miss the redirect URI.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * The first resume starts the SSL check against the host URL. Every later resume ends the
     * activity, after either processing a redirect URI or, with no URI, reporting a cancel.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!authStarted) {
            new SslCheckTask().execute(SsoConfig.getHostUrl());		// 첫번째 값만 읽는다.
        } else {
            if(getIntent().getData() != null) {
                handleAuthorizationResult();
            } else {
                handleAuthorizationCanceled();
            }

            finish();
        }
    }

    /**
     * Keeps the flow position across recreation, for example while the tab is in front; without
     * authStarted, a recreated activity would rerun the SSL check and open the tab again.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("authStarted", authStarted);
        outState.putString("authRequest", authRequestUrl);
        outState.putSerializable("authOidcParams", oidcParams);
        outState.putString("authAppName", appName);
        outState.putString("authVerifier", verifier);
        outState.putString("code", code);
        outState.putString("authServiceType", serviceType);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // 서버 ssl 검증 async task
    private class SslCheckTask extends AsyncTask<String, Integer, Boolean> {
        /**
         * Kept in fields so the finally block in doInBackground can release them whichever path
         * the method leaves by.
         */
        private HttpsURLConnection conn = null;
        private String serverUrl = null;
        private InputStream responseStream = null;

        /**
         * Returns true only when bSskip is set and serverUrl starts with an entry of
         * SsoConfig.authCodesDefault, scanned in order and stopping at the first null entry.
         */
        private boolean isDevelopmentServer() {
            boolean bSskip = false;
            if ( "production".equalsIgnoreCase("development") ||
                    "production".equalsIgnoreCase("debug") )
            {
                bSskip = true;
            }

            if ( bSskip )
            {
                SsoLog.debug("_SSO_SSL_, 서버 URL="+ serverUrl);
                int idx = 0;
                while ( idx >= 0 && idx < SsoConfig.authCodesDefault.length ) {
                    String strService = SsoConfig.authCodesDefault[idx];
                    if ( strService == null )
                        return false;
                    if ( serverUrl.startsWith( strService )) {
                        SsoLog.debug("_SSO_SSL_, detect 개발기 서버");
                        return true;
                    }
                    idx++;
                }
            }

            return false;
        }

        /**
         * Only https URLs are probed; any other scheme returns true without a check. The probe
         * first runs the default hostname verifier over a plain TLS handshake, then opens an HTTPS
         * connection through the pinning trust manager. A handshake failure, an HTTP error
         * surfacing as FileNotFoundException, or any other exception gives false.
         */
        @Override
        protected Boolean doInBackground(String... params) {
            serverUrl = params[0];

            // 개발기는 ssl check skip
            if (isDevelopmentServer()) return true;

            if (serverUrl.startsWith("https://")) {
                TrustManager[] trustCustom = new TrustManager[]{new CertPinningTrustManager()};
                try {
                    SSLContext sc = SSLContext.getInstance("TLS");
                    sc.init(null, trustCustom, null);

                    URL url = new URL(serverUrl);
                    SocketFactory socketFactory = SSLSocketFactory.getDefault();

                    int port = url.getPort();
                    if (port <= 0) port = 443;

                    SSLSocket socket = (SSLSocket) socketFactory.createSocket(url.getHost(), port);
                    HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
                    // getSession runs the handshake if needed, so the session is available for the
                    // hostname check on the next line.
                    final SSLSession session = socket.getSession();
                    Boolean hostCheckResult = hostnameVerifier.verify(url.getHost(), session);
                    try {
                        // The socket serves only the hostname check; a failure to close it is
                        // logged and ignored.
                        socket.close();
                    } catch ( Exception e ) {
                        SsoLog.warn("exception="+e.toString());
                    }

                    // Proceeds when the hostname matched or SsoConfig.debugEnabled is set;
                    // otherwise returns false without opening a connection.
                    if ( hostCheckResult || SsoConfig.debugEnabled)
                    {
                        conn = (HttpsURLConnection) url.openConnection();
                        // The connection uses sc, so CertPinningTrustManager checks the server
                        // chain during the handshake that getInputStream triggers.
                        conn.setSSLSocketFactory(sc.getSocketFactory());
                        conn.setHostnameVerifier(new HostnameVerifier() {
                            @Override
                            public boolean verify(String hostname, SSLSession sslSession) {
                                if ( SsoConfig.debugEnabled)
                                    return true;

                                HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
                                return hostnameVerifier.verify(hostname, sslSession);
                            }
                        });
                        // Opening the stream forces the request and handshake; the body is never
                        // read.
                        responseStream = conn.getInputStream();
                        conn.disconnect();
                        responseStream.close();
                    } else {
                        return false;
                    }
                } catch (SSLHandshakeException e) {
                    SsoLog.error(e.getMessage());
                    return false;
                } catch (FileNotFoundException e) {
                    SsoLog.error(e.getMessage());
                    return false;
                } catch (Exception e) {
                    SsoLog.error(e.getMessage());
                    return false;
                } finally {
                    // Runs on every exit from the try, including the early returns in the catch
                    // blocks, so the connection and stream are released whatever the outcome.
                    if (conn != null) {
                        conn.disconnect();
                        conn = null;
                    }

                    if (responseStream != null) {
                        try {
                            responseStream.close();
                            responseStream = null;
                        } catch (IOException e) {
                            SsoLog.error(e.getMessage());
                        }
                    }
                }
            }
            return true;
        }

        /**
         * Runs on the UI thread. A passed check starts the tab flow and keeps the activity open to
         * wait for onReady, while a bind failure reports UNKNOWN and a failed check reports
         * SSL_VERIFY_ERROR, both then finishing.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                SsoLog.debugWithTag(SsoLog.getTag(), "SSL verify success.");
                if (startAuthFlow()) {
                    return;
                }
                if(sCallback != null) {
                    sCallback.onResult(COMMON_ERROR_UNKNOWN, null);
                }
            } else {
                SsoLog.debugWithTag(SsoLog.getTag(), "SSL verify fail.");
                if(sCallback != null) {
                    sCallback.onResult(COMMON_ERROR_SSL_VERIFY_ERROR, null);
                }
            }

            finish();
        }
    }
}
