/*
 * A WebView for the sign-on pages that installs its own clients on construction and wipes history,
 * form data and cache so nothing persists between uses. setCallback turns on JavaScript, exposes a
 * bridge object to the page under the name AndroidAppSSO, and starts a timeout that reports a
 * connection error and stops loading. Events from the page reach the supplied WebViewCallback
 * through WebViewInterface. A view built without a callback has no bridge or timeout until
 * setCallback is called.
 */
package tid.sktelecom.ssolib.http;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;
import android.widget.ProgressBar;

import tid.sktelecom.ssolib.util.SsoConfig;
import tid.sktelecom.ssolib.util.SsoLog;

public class SSOWebView extends WebView {
    protected ProgressBar progressBar = null;
    protected Handler handler;
    protected WebViewCallback callback;
    protected Runnable timeoutTask;

    public SSOWebView(Context context) {
        super(context);
        init(context, null);
    }

    public SSOWebView(Context context, WebViewCallback callback) {
        super(context);
        init(context, callback);
    }

    public SSOWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, null);
    }

    public SSOWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, null);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SSOWebView(Context context, AttributeSet attrs, int defStyle1, int defStyle2) {
        super(context, attrs, defStyle1, defStyle2);
        init(context, null);
    }

    private void init(Context context, WebViewCallback callback) {
        setWebViewClient(new SsoWebViewClient());
        setWebChromeClient(new SSOWebChromeClient(context));

        // Any exception here is only logged at debug level, so a failure skips the remaining
        // clearing and settings steps while construction still succeeds.
        try {
            clearHistory();
            clearFormData();
            clearCache(true);
            getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            getSettings().setSaveFormData(false);
            WebViewDatabase.getInstance(context).clearFormData();
            // The third-party cookie setting exists only from Lollipop on, hence the version
            // check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
            }
            // Fixing text zoom at 100 keeps page text at its designed size regardless of the
            // system font scale; the check admits only versions above Ice Cream Sandwich.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                getSettings().setTextZoom(100);
            }
        } catch (Exception e) {
            SsoLog.debug(e.getMessage());
        }


        if (callback != null) {
            this.setCallback(callback);
        }
    }

    public void setCallback(final WebViewCallback mainCallback) {
        callback = mainCallback;

        // The Handler is tied to the calling thread's looper, so this must run on a thread that
        // has one, and the timeout task later runs on that same thread.
        handler = new Handler();
        // reports a connection error and stops loading when the page takes too long
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                try {
                    SsoLog.debug("read timeout");

                    if (callback != null) {
                        callback.dispatch(SsoConfig.WebviewEvent.WEBVIEW_MAIN_CONNECTION_ERROR, null);
                    }
                    stopLoading();

                } catch (Exception e) {
                    SsoLog.error(e.getMessage());
                }
            }
        };
        // The delay is twice the configured timeoutMillis, and each call to setCallback posts
        // another such task with its own handler.
        handler.postDelayed(timeoutTask, SsoConfig.timeoutMillis * 2);

        getSettings().setJavaScriptEnabled(true);

        // The bridge forwards to mainCallback as captured here, while the timeout task reads the
        // callback field, which a later setCallback call replaces.
        addJavascriptInterface(new WebViewInterface(new WebViewInterface.InterfaceCallback() {

            @Override
            public String getValue(SsoConfig.WebviewEvent actionId) {
                return mainCallback.getValue(actionId);
            }

            @Override
            public void dispatch(SsoConfig.WebviewEvent actionId, String arg) {
                mainCallback.dispatch(actionId, arg);
            }

            @Override
            public void dispatchWithArg(SsoConfig.WebviewEvent actionId, String arg,
                                        String arg2) {
                mainCallback.dispatchWithArg(actionId, arg, arg2);
            }
        }), "AndroidAppSSO");
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public interface WebViewCallback {
        public void dispatch(SsoConfig.WebviewEvent actionId, String arg);

        public void dispatchWithArg(SsoConfig.WebviewEvent actionId, String arg,
                                    String arg2);

        public String getValue(SsoConfig.WebviewEvent actionId);
    }
}
