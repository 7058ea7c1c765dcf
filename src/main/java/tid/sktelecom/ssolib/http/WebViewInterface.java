/*
 * A bridge object whose annotated methods page JavaScript calls to report sign-on results and to
 * ask the app for popups, dialogs, a browser or other tasks. Most methods log their argument and
 * forward it to the InterfaceCallback as a dispatch with a fixed event, doing nothing when the
 * callback is null. openBrowser and getHtml act directly instead, and getGoogleAccount returns a
 * value from the callback. Calls arrive on the WebView's JavaScript bridge thread, not the UI
 * thread, so callbacks must cope with that.
 */
package tid.sktelecom.ssolib.http;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import tid.sktelecom.ssolib.SSOInterface;
import tid.sktelecom.ssolib.util.SsoConfig;
import tid.sktelecom.ssolib.util.SsoLog;

public class WebViewInterface {
    private InterfaceCallback callback;

    public WebViewInterface(InterfaceCallback interfaceCallback) {
        callback = interfaceCallback;
    }

    @JavascriptInterface
    public void closeWebView() {
        SsoLog.debug("closeWebView");
        if (callback != null) {
            callback.dispatch(SsoConfig.WebviewEvent.WEBVIEW_MAIN_CLOSE, null);
        }
    }

    @JavascriptInterface
    public void openBrowser(String url) {
        SsoLog.debug("url=" + url);
        // Opens the URL in an external app through an ACTION_VIEW intent; a null or unhandled URL
        // throws, which is logged as a warning rather than reaching the page.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            SSOInterface.getContext().startActivity(intent);
        } catch (Exception e) {
            SsoLog.warn(e.getMessage());
        }
    }

    @JavascriptInterface
    public void openPopup(String url) {
        SsoLog.debug("url=" + url);

        if (callback != null) {
            callback.dispatch(SsoConfig.WebviewEvent.WEBVIEW_POPUP_OPEN, url);
        }
    }

    @JavascriptInterface
    public void closePopup() {
        SsoLog.debug("closePopup");
        if (callback != null) {
            callback.dispatch(SsoConfig.WebviewEvent.WEBVIEW_POPUP_CLOSE, null);
        }
    }

    /**
     * sendResult and checkTokenResult both dispatch WEBVIEW_MAIN_PROCSS, so the receiver cannot
     * tell which one the page called.
     */
    @JavascriptInterface
    public void sendResult(String checkTokenResult) {
        SsoLog.debug("result = " + checkTokenResult);
        if (callback != null) {
            callback.dispatch(SsoConfig.WebviewEvent.WEBVIEW_MAIN_PROCSS, checkTokenResult);
        }
    }

    /**
     * Only writes the passed text to the log under the current tag, and nothing is dispatched.
     */
    @JavascriptInterface
    public void getHtml(String arg1) {
        SsoLog.debugWithTag(SsoLog.getTag(), arg1);
    }

    @JavascriptInterface
    public String getGoogleAccount() {
        SsoLog.debug("getGoogleAccount");
        // Without a callback the page receives an empty string instead of null.
        if (callback != null) {
            return callback.getValue(SsoConfig.WebviewEvent.WEBVIEW_MAIN_GET_GOOGLE_ACCOUNT);
        } else {
            return "";
        }
    }

    @JavascriptInterface
    public void loginResult(String checkTokenResult) {
        SsoLog.debug(checkTokenResult);
        if (callback != null) {
            callback.dispatch(SsoConfig.WebviewEvent.WEBVIEW_MAIN_LOGIN_RESULT, checkTokenResult);
        }
    }

    /**
     * The only bridge method with two arguments, which are passed on through dispatchWithArg in
     * the same order.
     */
    @JavascriptInterface
    public void openTask(String activityName, String extraMessage) {
        SsoLog.debug("openTask");
        if (callback != null) {
            callback.dispatchWithArg(SsoConfig.WebviewEvent.WEBVIEW_OPEN_TASK, activityName,
                    extraMessage);
        }
    }

    @JavascriptInterface
    public void openDialogPopup(String message) {
        SsoLog.debug("openDialogPopup::result=" + message);
        if (callback != null) {
            callback.dispatch(SsoConfig.WebviewEvent.WEBVIEW_DIALOG_POPUP_OPEN, message);
        }
    }

    @JavascriptInterface
    public void requestPersonInfo(String reqScopes) {
        SsoLog.debug("requestPersonInfo::result=" + reqScopes);
        if (callback != null) {
            callback.dispatch(SsoConfig.WebviewEvent.WEBVIEW_REQUEST_PERSON_INFO, reqScopes);
        }
    }

    @JavascriptInterface
    public void checkTokenResult(String checkTokenResult) {
        SsoLog.debug(checkTokenResult);
        if (callback != null) {
            callback.dispatch(SsoConfig.WebviewEvent.WEBVIEW_MAIN_PROCSS, checkTokenResult);
        }
    }

    /**
     * Popup results use their own event, WEBVIEW_POPUP_RESULT, separate from main-page results.
     */
    @JavascriptInterface
    public void popupResult(String popupResult) {
        SsoLog.debug("popup result = " + popupResult);
        if (callback != null) {
            callback.dispatch(SsoConfig.WebviewEvent.WEBVIEW_POPUP_RESULT, popupResult);
        }
    }


    public interface InterfaceCallback {
        public void dispatch(SsoConfig.WebviewEvent actionId, String arg);

        public void dispatchWithArg(SsoConfig.WebviewEvent actionId, String arg,
                                    String arg2);

        public String getValue(SsoConfig.WebviewEvent actionId);
    }
}
