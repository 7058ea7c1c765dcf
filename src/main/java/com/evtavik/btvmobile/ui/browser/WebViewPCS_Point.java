/*
 * Shows a web page for one of several bonus or membership screens, chosen by the integer "TYPE"
 * extra of the launching intent. onCreate maps that extra to a request type, title and URL, binds
 * and configures the WebView, then starts a worker thread. The thread fetches payment info, POSTs
 * it to the URL, stores the results in shared fields and posts a status code to the handler. On
 * the main thread the handler either renders the returned HTML or closes the screen with an error
 * popup, choosing the error source by which field stayed null. Links on the same host as the URL
 * stay in the WebView and other links go to external apps, while a local broadcast can replace the
 * header text at any time.
 */
package com.evtavik.btvmobile.ui.browser;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.ServerConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.http.HttpClient;
import com.evtavik.btvmobile.server.purchase.PaymentClient;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.ui.popup.PopupButton;

import org.json.JSONObject;

public class WebViewPCS_Point extends BaseActivity {
    @Override
    protected int getLayoutId() {
        // The superclass result is discarded, so this screen always uses R.layout.webview.
        super.getLayoutId();
        return R.layout.webview;
    }

    /**
     * Set to this in onCreate and used afterwards for ServerConfig, logging, intents and
     * unregistering the receiver.
     */
    private Context context;

    /**
     * Handler message codes: statusIdle means responseBody is ready to render, statusActive means
     * a failure; they must stay distinct compile-time constants because handleMessage uses them as
     * case labels.
     */
    private final int statusIdle = 0;
    private final int statusActive = 1;

    private TextView titleView;

    private WebView webView = null;

    private PaymentClient paymentClient = null;
    private HttpClient httpClient = null;

    /**
     * These three fields are written by the worker thread and read by the handler, which tells the
     * failing stage apart by which of them is still null.
     */
    private JSONObject paymentInfo = null;
    private Object response = null;
    private String responseBody = null;

    /**
     * Stays NONE until applyRequestType matches a known type.
     */
    private DataTypes.RequestType requestType = DataTypes.RequestType.REQUEST_TYPE_NONE;
    private String title = null;
    private String url = null;
    /**
     * Super Class Methods
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolbar();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BTVMOBILE_INTENT_WEBVIEW_TITLE");
        // Registered before the type is checked, so it is registered even when the activity
        // finishes at once; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(titleReceiver, intentFilter);
        context            = this;
        paymentClient      = new PaymentClient();
        httpClient         = new HttpClient();
        Bundle bundle      = getIntent().getExtras();

        if(bundle.containsKey("TYPE")) {
            boolean result = applyRequestType(bundle.getInt("TYPE", -1));

            if(result == false) {
                finish();
            } else {
                // bindViews must run before setupWebView, which uses webView, and
                // requestPaymentInfo runs last so the handler finds the views bound.
                bindViews();
                setupWebView();
                requestPaymentInfo();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(titleReceiver);
        if(webView != null) {
            // Detaches the chrome client from the WebView before the activity is torn down.
            webView.setWebChromeClient(null);
        }
        super.onDestroy();
    }

    /**
     * Lets other components change the header text with a local broadcast that carries a
     * "WEB_VIEW_TITLE" extra; the action is compared case-insensitively and a missing extra is
     * ignored.
     */
    BroadcastReceiver titleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equalsIgnoreCase("BTVMOBILE_INTENT_WEBVIEW_TITLE")) {
                String title = intent.getStringExtra("WEB_VIEW_TITLE");
                if (title != null) {
                    titleView.setText(title);
                }
            }
        }
    };

    /**
     * Prviate Class Methods
     */
    private boolean applyRequestType(int type) {
        boolean result = true;

        ServerConfig config = new ServerConfig(context);

        // The type is the view ID of the menu button that opened this screen, or 9999; each known
        // case sets requestType, title and url together and logs a tracking screen.
        switch(type) {
            case R.id.main_menu_mypage_bonus_tmembership_btn01: {
                this.requestType    = DataTypes.RequestType.REQUEST_TYPE_T_MEMBERSHIP_INFORMATION;
                this.title          = "T\uba64\ubc84\uc2ed \uc815\ubcf4";
                this.url            = config.get_CONFIG_NSPCS_REQUEST_T_MEMBERSHIP_INFO();
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.TMEMBERSHIP);
                break;
            }

            case R.id.main_menu_mypage_bonus_bpoint_btn01: {
                this.requestType    = DataTypes.RequestType.REQUEST_TYPE_B_POINT_INFORMATION;
                this.title          = "\ud3ec\uc778\ud2b8\ud568";
                this.url            = config.get_CONFIG_NSPCS_REQUEST_B_POINT_INFO();
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.PRODUCT_BPOINT);
                break;
            }

            case R.id.main_menu_mypage_bonus_coupon_btn01: {
                this.requestType    = DataTypes.RequestType.REQUEST_TYPE_COUPON_INFORMATION;
                this.title          = "\ucfe0\ud3f0\ud568";
                this.url            = config.get_CONFIG_NSPCS_REQUEST_COUPON_INFO();
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.PRODUCT_COUPON);
                break;
            }

            case 9999: {
                this.requestType    = DataTypes.RequestType.REQUEST_TYPE_T_MEMBERSHIP_REGISTRATION;
                this.title          = "T\uba64\ubc84\uc2ed \ub4f1\ub85d";
                this.url            = config.get_CONFIG_NSPCS_REGISTRATION_T_MEMBERSHIP();
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.TMEMBERSHIP);
                break;
            }

            // An unrecognised type finishes the activity here, and the false result makes onCreate
            // skip all setup.
            default: {
                result = false;
                finish();
                break;
            }
        }

        return result;
    }

    private void bindViews() {
        this.titleView = ((TextView) findViewById(R.id.webview_title_caption));
        this.webView   = ((WebView)  findViewById(R.id.webview));
    }

    private void setupWebView() {
        // Colour 0 is fully transparent ARGB, so the layout background shows through the page.
        webView.setBackgroundColor(0);
        // Caching and saved form data are disabled, so each load fetches fresh content and leaves
        // no form entries behind.
        webView.clearCache(true);

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setSaveFormData(false);

        webView.clearFormData();

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        webView.getSettings().setJavaScriptEnabled(true);

        // Lays the page out at its viewport width and zooms out so the whole width fits the
        // screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode (true);
        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new PcsWebViewClient());

        // Page scripts reach JavaScriptInterfacePCS as the global object "Btvmobile", which works
        // only because JavaScript is enabled above.
        webView.addJavascriptInterface(new JavaScriptInterfacePCS(this), "Btvmobile");

        webView.getSettings().setDomStorageEnabled(true);
        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        // setAcceptThirdPartyCookies exists only from API 21, so older devices skip it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            cm.setAcceptThirdPartyCookies(webView, true);
        }
    }

    private void requestPaymentInfo() {
        // The loading indicator is shown here and hidden by the handler on every message, whether
        // the request succeeds or fails.
        startLoading();

        // Network calls run off the main thread because Android rejects network I/O on the UI
        // thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null result means the payment stage failed; the handler then reports
                    // paymentClient.getLastError().
                    paymentInfo = paymentClient.getAdditionalPaymentInfo(requestType);

                    if(paymentInfo == null) {
                        handler.sendEmptyMessage(statusActive);
                    } else {
                        String contentType = "application/xml";
                        // The payment info is sent as the POST body to the configured URL with an
                        // XML content type.
                        response = httpClient.doHTTPPOST(url, paymentInfo, contentType, 5000);
                        if(response == null) {
                            handler.sendEmptyMessage(statusActive);
                        } else {
                            // Only a String response counts as success; any other non-null object
                            // is reported as a failure with response left non-null.
                            if(response instanceof String) {
                                responseBody = (String) response;
                                handler.sendEmptyMessage(statusIdle);
                            } else {
                                handler.sendEmptyMessage(statusActive);
                            }
                        }
                    }
                } catch(Exception e) {
                    // Handling network error
                        handler.sendEmptyMessage(statusActive);
                }
            }
        });
        thread.start();
    }

    private void showErrorPopup(String errorCode) {
        // The activity is finished first, so closing the popup returns to the previous screen
        // instead of this one.
        finish();
        Intent intent = new Intent(context, PopupButton.class);
        intent.putExtra("POPUP_TYPE", 0);
        intent.putExtra("POPUP_TITLE", getResources().getString(R.string.popup_title_default));
        intent.putExtra("POPUP_INFO", PopupHelper.getServerErrorMessage(errorCode, 15000));

        startActivity(intent);
    }

    /**
     * Keeps navigation on the configured host inside the WebView and hands every other link to the
     * system.
     */
    private class PcsWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // A null request or URI leaves url empty, which loadUrlInView ignores.
            String url;

            url = "";
            if (request != null) {
                Uri uri = request.getUrl();
                if (uri != null) {
                    url = uri.toString();
                }
            }

            return loadUrlInView(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return loadUrlInView(view, url);
        }

        /**
         * Always returns true, so the WebView never follows a link by itself. For example, an
         * https link on the configured host is reloaded here with loadUrl, while a non-http link
         * goes to an ACTION_VIEW intent, and if no app can open it nothing happens.
         */
        private boolean loadUrlInView(WebView view, String url) {
            if (isPcsUrl(url)) {
                view.loadUrl(url);
            } else if (url != null && url.length() > 0) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    // No application can handle this URL
                }
            }

            return true;
        }

        /**
         * Matches only http or https URLs whose host equals the configured URL's host, ignoring
         * case; port and path are not compared, and a null target or null configured URL never
         * matches.
         */
        private boolean isPcsUrl(String target) {
            if (target == null || WebViewPCS_Point.this.url == null) {
                return false;
            }
            Uri uri = Uri.parse(target);
            String scheme = uri.getScheme();
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                return false;
            }
            String baseHost = Uri.parse(WebViewPCS_Point.this.url).getHost();
            return baseHost != null && baseHost.equalsIgnoreCase(uri.getHost());
        }
    }

    /**
     * Created with the no-argument constructor while the activity is being constructed on the main
     * thread, so messages from the worker thread are handled on the main looper where views may be
     * touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            stopLoading();

            switch (msg.what) {
                case statusIdle:
                    titleView.setText(title);
                    // Using url as the base URL lets relative links and resources in the returned
                    // HTML resolve against the request URL.
                    webView.loadDataWithBaseURL(url, responseBody, "text/html", "UTF-8", null);
                    break;

                case statusActive:
                    // The checks run in stage order: a null paymentInfo reports the payment
                    // client's error, a null response reports the HTTP client's error, and a
                    // non-String response also reports the HTTP client's error.
                    if(paymentInfo == null) {
                        showErrorPopup(Integer.toString(paymentClient.getLastError()));
                    } else if(response == null) {
                        showErrorPopup(Integer.toString(httpClient.getLastError()));
                    } else {
                        showErrorPopup(Integer.toString(httpClient.getLastError()));
                        finish();
                    }
                    break;

                default: {
                    finish();
                    break;
                }
            }
        }
    };
}
