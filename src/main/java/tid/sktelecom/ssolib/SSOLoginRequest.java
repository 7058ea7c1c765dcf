/*
 * Keeps only the callback. Each of the five request methods calls fail, which logs a warning
 * through SsoLog and then calls onResult at once on the caller's thread with a null result map.
 * fail calls no other LoginCallback method, so code waiting on onTokenResult or onLoginIdResult
 * gets nothing.
 */
package tid.sktelecom.ssolib;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import tid.sktelecom.ssolib.model.LoginWithWebviewParam;
import tid.sktelecom.ssolib.model.SSOToken;
import tid.sktelecom.ssolib.util.ResultCode;
import tid.sktelecom.ssolib.util.SsoLog;

/**
 * Plain stand-in for the login exchange with the sign-in server, which can't be had: every
 * request reaches no server and reports COMMON_ERROR_NETWORK_ERROR to its callback.
 */
public class SSOLoginRequest {
    /**
     * Must not be null: fail calls it without a check, so a null callback makes every request
     * throw NullPointerException.
     */
    private final LoginCallback callback;

    /**
     * Context, OIDC parameters and app name are not stored.
     */
    public SSOLoginRequest(Context context, HashMap<String, String> oidcParams, String appName, LoginCallback callback) {
        this.callback = callback;
    }

    public void login(LoginWithWebviewParam param) {
        fail("login");
    }

    public void requestLogin(String authCode, LoginWithWebviewParam param, String verifier) {
        fail("requestLogin");
    }

    public void exchangeToken(String userKey, SSOToken token) {
        fail("exchangeToken");
    }

    public void app2webLogin(String loginId, boolean isWidget) {
        fail("app2webLogin");
    }

    public void requestLoginIdList(String deviceId, boolean realNameYn) {
        fail("requestLoginIdList");
    }

    private void fail(String request) {
        // The request name only labels the log line.
        SsoLog.warn(request + ": no sign-in server");
        callback.onResult(ResultCode.COMMON_ERROR_NETWORK_ERROR, null);
    }

    /**
     * Results of a login request; a caller overrides the ones it waits for.
     */
    public static abstract class LoginCallback {
        public abstract void onResult(ResultCode resultCode, HashMap<String, String> resultMap);

        /**
         * Default no-ops; only onResult must be overridden.
         */
        public void onResultWithExtra(ResultCode resultCode, HashMap<String, String> resultMap, String extra) {
        }

        public void onLoginIdResult(ResultCode resultCode, HashMap<String, String> resultMap, String loginId) {
        }

        public void onTokenResult(ResultCode resultCode, HashMap<String, Object> ssoSessions, List<SSOToken> tokenList) {
        }

        public void onTokenListResult(ResultCode resultCode, HashMap<String, Object> extras, List<SSOToken> tokenList) {
        }

        public void onRetryRequired(LoginWithWebviewParam param, String errorCode) {
        }

        public void onLoginParamRequired(LoginWithWebviewParam param, String clientId) {
        }
    }
}
