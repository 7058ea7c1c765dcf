/*
 * Shows the error report web page in a WebView inside an activity. onCreate sets up the status bar
 * and toolbar, configures the WebView and its clients, and then loads a URL built from the
 * intent's "errorCode" extra, device, network and login data. Once a page finishes loading, the
 * tracer's report log is written into the page's localStorage under "errorLog". A window.close()
 * from the page finishes the activity.
 */
package com.evtavik.btvmobile.zeta2.view.browser.errorreport;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.util.DateFormatter;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.ViewUtils;
import com.evtavik.oksusutracer.TracerImpl;

import org.json.JSONObject;

import java.util.Date;

/**
 * 에러 리포트 웹 화면을 Display한다.
 */
public class WebViewErrorReport extends BaseActivity {

    private final String tag = "WebViewErrorReport";

    /**************************************************
     * VARIABLE
     **************************************************/

    private WebViewClient webViewClient;

    /**************************************************
     * UI
     **************************************************/
    @BindView(R.id.web_error_report)
    WebView mWebView;

    /**************************************************
     * OVERRIDE
     **************************************************/
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar colour and icon change apply only from API 23 upward.
        if (Build.VERSION.SDK_INT > 22) {
            ViewUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.c_ffffff));
            ViewUtils.setStatusBarIconColor(this, false);
        }
        disableSearch();
        disableToolbarScroll();
        initToolbar();
        setTitle(getString(R.string.webview_report_title));
        // Configuration must come before loading so that the WebViewClient is installed when the
        // first page finishes; otherwise the log injection would not run for it.
        configureWebView();
        loadErrorReportUrl();
    }

    @Override protected int getLayoutResId() {
        super.getLayoutResId();
        return R.layout.layout_error_report;
    }

    @Override protected void initViews() {
        super.initViews();
    }

    private void loadErrorReportUrl() {
        // mWebView is set by the view binding; if it is absent, nothing is loaded.
        if (mWebView != null) {
            String errorCode = getIntent().getStringExtra("errorCode");
            String mwsUrl = buildReportUrl(errorCode);
            LogWriter.debug(tag, " : " + mwsUrl);
            mWebView.loadUrl(mwsUrl);
        }
    }

    @Override
    protected void onDestroy() {
        // History is cleared, child views are removed and the references are dropped before the
        // base class tears down.
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.removeAllViews();
            mWebView = null;
        }
        webViewClient = null;
        super.onDestroy();
    }

    private String buildReportUrl(String errorCode) {
        AppConfig appConfig = new AppConfig(this);
        // Falls back to "btvmobile" when there is no ESS login info or it has no mobile user
        // number.
        String mobileUserNum = "btvmobile";

        if (Btvmobile.getESSLoginInfo() != null && Btvmobile.getESSLoginInfo().mobileUserNumber != null) {
            mobileUserNum = Btvmobile.getESSLoginInfo().mobileUserNumber;
        }

        // A missing or empty errorCode extra is reported as "unKnown".
        if (errorCode == null || errorCode.length() < 1) {
            errorCode = "unKnown";
        }

        // The base address comes from AppConfig, and the query values are concatenated as
        // returned. deviceTime is the current time in yyyyMMddHHmmss form, e.g. 20240105093000
        // style digits.
        return appConfig.get_CONFIG_ERROR_REPORT() +
                "?deviceId=" +
                Btvmobile.getDeviceId_2() +
                "&xOsInfo=" +
                Btvmobile.getOsInfo() +
                "&xServiceInfo=" +
                Btvmobile.getServiceInfo() +
                "&xDeviceInfo=" +
                Btvmobile.getDeviceInfo() +
                "&xLink=" +
                linkTypeName(MTVUtils.whatNetwork4Log(Btvmobile.getInstance())) +
                "&pocType=A&deviceTime=" +
                DateFormatter.getInstances().getDate_yyyyMMddHHmmss(new Date()) +
                "&muserNum=" +
                mobileUserNum +
                "&errorCode=" +
                errorCode +
                "&errorType=5&" +
                Btvmobile.getDeviceId_2();
    }

    /**
     * Turns a network type into a report label; any other value, including null, becomes "ETC".
     */
    private String linkTypeName(BtvCodeEnums.NetworkType type) {
        String link;
        if (type == BtvCodeEnums.NetworkType.LINK_TYPE_3G) {
            link = "3G";
        } else if (type == BtvCodeEnums.NetworkType.LINK_TYPE_LTE) {
            link = "LTE";
        } else if (type == BtvCodeEnums.NetworkType.LINK_TYPE_LTEA) {
            link = "LTE-A";
        } else if (type == BtvCodeEnums.NetworkType.LINK_TYPE_WIFI) {
            link = "WIFI";
        } else {
            link = "ETC";
        }
        return link;
    }

    /**
     * WebView Configuration
     */
    private void configureWebView() {
        LogWriter.debug(tag, "setWebViewSettings()");
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.setVerticalScrollBarEnabled(true);

            final WebSettings settings = mWebView.getSettings();

            // 자바스크립트활성화.
            settings.setJavaScriptEnabled(true);

            // TRACER 에서 사용하기 위하여...
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            // Below KitKat the database path is set explicitly to the app's own databases
            // directory.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                settings.setDatabasePath("/data/data/" + mWebView.getContext().getPackageName() + "/databases/");
            }

            webViewClient = new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // JSONObject.quote turns the log into an escaped, quoted JavaScript string
                    // literal, so quotes or newlines in it cannot break the script. String.valueOf
                    // turns a null log into "null".
                    if (null != view) {
                        // Tracer JS Injection
                        view.loadUrl("javascript:localStorage.setItem(\"errorLog\"," +
                                JSONObject.quote(String.valueOf(TracerImpl.getInstance(getApplicationContext()).getReportLog())) +
                                ");");
                    }
                }
            };

            mWebView.setWebViewClient(webViewClient);

            WebChromeClient wcc = new WebChromeClient() {
                @Override
                public void onCloseWindow(WebView window) {
                    super.onCloseWindow(window);
                    LogWriter.debug(tag, "onCloseWindow()");
                    // Closing the window from the page's script ends this activity.
                    finish();
                }

                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    // Alerts get the default WebChromeClient handling.
                    return super.onJsAlert(view, url, message, result);
                }
            };

            mWebView.setWebChromeClient(wcc);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                LogWriter.debug(tag, "setWebContentsDebuggingEnabled true");
                // Remote debugging of web contents is switched on or off by whatever the tracer's
                // getServerAuth() returns.
                WebView.setWebContentsDebuggingEnabled(TracerImpl.getInstance(getApplicationContext()).getServerAuth());
            }
        }
    }
}
