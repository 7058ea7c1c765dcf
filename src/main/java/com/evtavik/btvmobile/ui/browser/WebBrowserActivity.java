/*
 * Shows a page in an embedded WebView and sends app-specific URLs back into the app. onCreate, and
 * onNewIntent for a reused instance, read the title and URL extras, add extra request headers for
 * EnterList pages, and forward btvmobile deep links to ExternalEntryActivity; any other URL is
 * loaded. The WebViewClient intercepts navigations: cid or menu parameters become search deep
 * links, fullscreen markers switch orientation, and non-web schemes go to other apps. The chrome
 * client shows JavaScript alerts in WebAlertDialog and hosts fullscreen views in an overlay. Back
 * presses close the fullscreen view first, then unwind history, then close the screen.
 */
package com.evtavik.btvmobile.ui.browser;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.entry.ExternalEntryActivity;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.util.CryptoUtil;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.ViewUtils;
import com.evtavik.btvmobile.zeta2.view.base.OksusuMainActivity;

import java.util.HashMap;
import java.util.Map;

public class WebBrowserActivity extends BaseActivity {


    private WebView webView;
    /**
     * Kept in a field so onBackPressed can close a fullscreen view through the same path the page
     * uses.
     */
    private CustomViewChromeClient chromeClient;
    private TextView titleView;
    private Button topBackButton;

    private View backButtonView;
    private View forwardButtonView;
    private View reloadButtonView;
    private View closeButtonView;

    /**
     * Non-null exactly while a fullscreen view from the page is shown. onShowCustomView sets it,
     * onHideCustomView clears it, and onBackPressed checks it before anything else.
     */
    private View customView;
    private RelativeLayout layout;

    /**
     * Set true whenever a URL is handed to loadUrl; onResume reloads only while it is false.
     */
    private boolean loaded;

    private final String enterListPath = "EnterList.do";

    private Context context;
    private Activity activity;

    /**
     * Raw Y of the last ACTION_DOWN seen by touchListener; it is reset to 0 when a gesture ends.
     */
    float scrollStartY = 0f;
    /**
     * Move threshold in pixels used by touchListener; bindViews fills it in.
     */
    int touchSlop = 0;

    /**
     * Nothing sets this back to false. Once an EnterList URL arrives, later loads from onNewIntent
     * also send extraHeaders.
     */
    private boolean enterListMode = false;
    private Map<String, String> extraHeaders = null;

    /**
     * Lets the first onResume after opening the guide page skip the slide-in transition.
     */
    private boolean skipResumeAnimation = false;
    /**
     * Shared by the WebViewClient and the chrome client. It is true after the page asked for
     * landscape, so hiding a fullscreen view returns to portrait instead of the saved orientation.
     */
    private boolean fullscreenLandscape = false;

    @Override
    protected int getLayoutId() {

        super.getLayoutId();
        return R.layout.webbrowser;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Status bar tinting is applied only on API 23 and above.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            ViewUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.c_ffffff));
            ViewUtils.setStatusBarIconColor(this, false);
        }


        hideToolbar();

        context = this;
        activity = this;
        Intent intent = getIntent();

        String title = intent.getStringExtra("title");
        String startUrl = intent.getStringExtra("url");
        boolean enableTopBackButton = intent.getBooleanExtra("enable_top_back_button", false); // default setting

        // EnterList pages override the title and get extra headers. This runs before the null
        // check, so for these pages only the URL extra has to be present.
        if(startUrl != null && startUrl.contains(enterListPath) == true) {
            enterListMode = true;
            title = getString(R.string.menu_txt_honeyfun);
            buildExtraHeaders();
        }

        // With no title or URL there is nothing to show, so the activity closes before any view is
        // bound.
        if(title == null || startUrl == null) {
            finish();
            return;
        }

        // Views must be bound first, because configureWebView and setupWebClients both use webView
        // and the navigation buttons.
        bindViews();
        configureWebView();
        setupWebClients();

        // The guide page is recognised by its localized title. It gets a tracking event, a WebView
        // that takes no focus from touch, and a listener that swallows long vertical drags.
        if(title.equalsIgnoreCase(getResources().getString(R.string.setting_announce_guide_info))){
            AppLogger.logging(getApplicationContext() , BtvCodeEnums.TrackingScreen.CONFIG_MANUAL);

            // 웹뷰에 포커스 안가도록 처리
            webView.setFocusableInTouchMode(false);
            webView.setOnTouchListener(touchListener);
            skipResumeAnimation = true;
        }

        titleView.setText(title);

        // btvmobile deep links are never loaded in the WebView. They go to ExternalEntryActivity
        // with NEW_TASK, CLEAR_TOP and SINGLE_TOP, and this screen closes.
        if(startUrl != null && startUrl.startsWith("btvmobile")) {


            Uri deep_uri = Uri.parse(startUrl);
            Intent deepLinkintent = new Intent(context, ExternalEntryActivity.class);

            deepLinkintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            deepLinkintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            deepLinkintent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            deepLinkintent.setData(deep_uri);
            context.startActivity(deepLinkintent);
            finish();

            return;
        }


        // The headers go only with this initial request. Links followed inside the page and left
        // to the WebView are loaded without them.
        if(enterListMode == true && extraHeaders != null) {
            webView.loadUrl(startUrl, extraHeaders);
        }
        else {
            webView.loadUrl(startUrl);
        }
        
        LogWriter.debug("WebBrowserActivity", "loadUrl="+startUrl);
        loaded = true;

        // The top back button stays hidden unless the caller passed enable_top_back_button as
        // true.
        if(enableTopBackButton) {
            topBackButton.setVisibility(View.VISIBLE);
        } else {
            topBackButton.setVisibility(View.GONE);
        }
    }

    // Request headers sent when loading the EnterList page
    private void buildExtraHeaders() {
        // Builds a new map on each call. Both user values fall back to "btvmobile": user_num when
        // MTVUtils returns no name, and bm_user_id when there is no login info or its
        // mobileUserNumber is null.
        extraHeaders = new HashMap<String, String>();
        String user_num = MTVUtils.getUserName(context);
        if(user_num == null) user_num = "btvmobile";

        String bm_user_id = "btvmobile";
        if(Btvmobile.getESSLoginInfo() != null) {
            bm_user_id = Btvmobile.getESSLoginInfo().mobileUserNumber;
        
            if(bm_user_id == null) bm_user_id = "btvmobile";
        }

       // bm-user-id carries the CryptoUtil result computed from both values, while muser-num
       // carries bm_user_id as plain text.
       String encryptedUserId = CryptoUtil.getURLData_AES128CBCPKCS7(bm_user_id, user_num);
       extraHeaders.put("bm-user-id", encryptedUserId);
       extraHeaders.put("muser-num", bm_user_id);
       BtvCodeEnums.NetworkType type = MTVUtils.whatNetwork4Log(context);
       // x-link holds the network name from linkTypeName; for example, LINK_TYPE_LTEA becomes
       // "LTE-A".
       extraHeaders.put("x-link", linkTypeName(type));


        extraHeaders.put("x-device-info", Btvmobile.getDeviceInfo());
        extraHeaders.put("x-os-info", Btvmobile.getOsInfo());
        extraHeaders.put("x-service-info", Btvmobile.getServiceInfo());
        extraHeaders.put("device_id", Btvmobile.getDeviceId_2());
    }

    @Override
    protected void onDestroy() {

        LogWriter.debug("WebBrowserActivity", "onDestroy()");

        // The clients are detached first, so the blank load, reload and stop below reach only the
        // default handlers. History and the drawing cache are then cleared before destroy()
        // releases the WebView.
        if(this.webView != null){
            this.webView.setWebChromeClient(null);
            this.webView.setWebViewClient(null);
            this.webView.loadUrl("");
            this.webView.reload();
            this.webView.clearHistory();
            this.webView.stopLoading();
            this.webView.clearView();
            this.webView.destroyDrawingCache();
            this.webView.destroy();
        }

        super.onDestroy();
    }

    @Override
    protected void initViews() {

        super.initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView's own processing together with the activity; onResume resumes it.
        if(webView != null) webView.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();

        if(webView != null) webView.onResume();

        // skipResumeAnimation is used up on one resume; every other resume slides the screen in
        // from the bottom.
        if(skipResumeAnimation == true){
            skipResumeAnimation = false;
        }else {
            overridePendingTransition(R.anim.ani_translate_from_bottom, 0);
        }

        if (webView != null) {
            if(!loaded) {
                webView.reload();
                loaded = false;
            }
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        // A reused instance repeats onCreate's handling on the existing WebView. Settings and
        // clients are not set up again, and the guide-page touch handling is not applied here.
        String title = intent.getStringExtra("title");
        String startUrl = intent.getStringExtra("url");
        boolean enableTopBackButton = intent.getBooleanExtra("enable_top_back_button", false);

        if(startUrl != null && startUrl.contains(enterListPath) == true) {
            enterListMode = true;
            title = getString(R.string.menu_txt_honeyfun);
            buildExtraHeaders();
        }

        if(title == null || startUrl == null) {
            finish();
            return;
        }

        titleView.setText(title);

        if(startUrl != null && startUrl.startsWith("btvmobile")) {
            Uri deep_uri = Uri.parse(startUrl);
            Intent deepLinkintent = new Intent(context, ExternalEntryActivity.class);
            deepLinkintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            deepLinkintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            deepLinkintent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            deepLinkintent.setData(deep_uri);
            context.startActivity(deepLinkintent);
            finish();
            return;
        }


        if(enterListMode == true && extraHeaders != null) {
            webView.loadUrl(startUrl, extraHeaders);
        }
        else {
            webView.loadUrl(startUrl);
        }

        loaded = true;

        if(enableTopBackButton) {
            topBackButton.setVisibility(View.VISIBLE);
        } else {
            topBackButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {

        // The order matters: an open fullscreen view is closed first, then WebView history is
        // unwound. Only when neither applies does the screen close, with a slide-down transition.
        if(customView != null) {

            LogWriter.debug("WebBrowserActivity", "onBackPressed() mWebChromeClient.onHideCustomView();");
            chromeClient.onHideCustomView();
        }
        else if(webView.canGoBack()) {

            LogWriter.debug("WebBrowserActivity", "onBackPressed() mWebView.goBack();");
            webView.goBack();
        }
        else {

            LogWriter.debug("WebBrowserActivity", "onBackPressed() processFinish();");

            finishToMain();

            overridePendingTransition(0, R.anim.ani_translate_to_bottom);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result = super.onKeyDown(keyCode, event);

        return result;
    }

    private void bindViews() {

        // Uses twice the system touch slop. With a slop of 8 px, touchListener starts consuming
        // moves once the finger is more than 16 px above or below its down point.
        touchSlop = ViewConfiguration.getTouchSlop() * 2;

        layout = (RelativeLayout)findViewById(R.id.webbrowser_layout);

        titleView = (TextView)findViewById(R.id.webbrowser_title_caption);

        webView = (WebView)findViewById(R.id.webbrowser_webview);

        backButtonView = (View)findViewById(R.id.webbrowser_back);
        forwardButtonView = (View)findViewById(R.id.webbrowser_forward);
        reloadButtonView = (View)findViewById(R.id.webbrowser_reload);
        closeButtonView = (View)findViewById(R.id.webbrowser_close);

        topBackButton = (Button)findViewById(R.id.webbrowser_top_back_button);
        // Goes back in page history when possible. Otherwise it leaves through finishToMain,
        // without the slide-down transition the close button uses.
        topBackButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if(webView!=null && webView.canGoBack()) {

                    webView.goBack();
                } else {

                    finishToMain();
                }
            }
        });
    }

    private void configureWebView() {

        WebSettings settings = webView.getSettings();

        // JavaScript must stay on so that onJsAlert and script-driven navigations can reach the
        // clients set up in setupWebClients.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        
        // A text zoom of 100 keeps page text at its designed size whatever the system font scale
        // is; it is set only on API 15 and above.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            settings.setTextZoom(100);
        }

        // Back, forward and reload start disabled. updateNavButtons enables them after the first
        // page finishes or fails.
        backButtonView.setEnabled(false);
        backButtonView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                if(webView.canGoBack())
                {
                    webView.goBack();
                }
            }
        });

        forwardButtonView.setEnabled(false);
        forwardButtonView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                if(webView.canGoForward()) {

                    webView.goForward();
                }
            }
        });

        reloadButtonView.setEnabled(false);
        reloadButtonView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                webView.reload();
            }
        });

        // The close button always leaves, whatever the history, and slides the screen down.
        closeButtonView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {

                finishToMain();

                overridePendingTransition(0, R.anim.ani_translate_to_bottom);
            }
        });
    }

    private void setupWebClients() {

        webView.setWebViewClient(new WebViewClient() {

            // API 24 and above passes a WebResourceRequest, older versions a String. Both
            // overloads reduce it to one URL string and share handleUrlCompat, and a null request
            // or URL becomes the empty string.
            @TargetApi(24)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                String newUrl = "";
                if(request != null) {
                    Uri uri = request.getUrl();
                    newUrl = uri != null ? uri.toString() : "";
                }

                LogWriter.debug("WebBrowserActivity", "shouldOverrideUrlLoading(NEW) " + newUrl);
                return handleUrlCompat(view, newUrl);
            }

            @Override public boolean shouldOverrideUrlLoading(WebView view, String newUrl) {
                LogWriter.debug("WebBrowserActivity", "shouldOverrideUrlLoading(OLD) " + newUrl);
                return handleUrlCompat(view, newUrl);
            }

            // Returns true when the app handles the URL itself, and false when the WebView should
            // load it. A closing activity swallows every navigation, and an empty URL is left to
            // the WebView.
            private boolean handleUrlCompat(WebView view, String newUrl) {
                LogWriter.debug("WebBrowserActivity", "shouldOverrideUrlLoadingCompat() " + newUrl);

                if (isFinishing()) return true;

                if(TextUtils.isEmpty(newUrl)) {
                    return false;
                }

                // checkBtvmobileURL and parseURLParam decide the app-specific cases below, and
                // each of those cases also needs a non-null parameter map.
                boolean isBtvmobileUrl = MTVUtils.checkBtvmobileURL(newUrl);
                HashMap<String, String> params = MTVUtils.parseURLParam(newUrl);

                if(isBtvmobileUrl && params != null && params.containsKey("cid")) {
                    view.stopLoading();
                    if(enterListMode == false) finish();

                    Uri deep_uri = Uri.parse("btvmobile://search?cid=" + params.get("cid"));
                    Intent deepLinkintent = new Intent(context, ExternalEntryActivity.class);
                    deepLinkintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    deepLinkintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    deepLinkintent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    deepLinkintent.setData(deep_uri);
                    context.startActivity(deepLinkintent);
                    return true;
                }

                if(isBtvmobileUrl && params != null && params.containsKey("a_menuid") && params.containsKey("a_sub_menuid")) {
                    view.stopLoading();
                    finish();
                    Uri deep_uri = Uri.parse("btvmobile://search?pmenuid=" + params.get("a_menuid") + "&menuid=" + params.get("a_sub_menuid"));
                    Intent deepLinkintent = new Intent(context, ExternalEntryActivity.class);
                    deepLinkintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    deepLinkintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    deepLinkintent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    deepLinkintent.setData(deep_uri);
                    context.startActivity(deepLinkintent);
                    return true;
                } else if(isBtvmobileUrl && params != null && newUrl.contains("fullscreen?result=Y")) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    fullscreenLandscape = true;

                } else if(isBtvmobileUrl && params != null && newUrl.contains("fullscreen?result=N")) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    fullscreenLandscape = false;
                } else {
                    if (newUrl.startsWith("outlink://")) {
                        try {
                            Uri uri = Uri.parse(newUrl.replace("outlink://", "http://"));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            // ignored
                        }
                    } else if (newUrl.startsWith("http://") || newUrl.startsWith("https://")) {
                        // Plain http and https URLs are the only ones the WebView loads by itself.
                        return false;
                    } else {
                        // Any other scheme is offered to installed apps as a browsable VIEW intent
                        // with no fixed component. If no app can take it, the exception is dropped
                        // and the page stays where it was.
                        try {
                            Uri uri = Uri.parse(newUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            // ignored
                        }
                    }
                }
                return true;
            }

            // onPageStarted and onPageFinished wrap each load with the activity's startLoading and
            // stopLoading hooks; the finish also refreshes the navigation buttons.
            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {

                LogWriter.debug("WebBrowserActivity", "onPageStarted() "+ url);
                startLoading();
            }

            @Override public void onPageFinished(WebView view, String url){

                LogWriter.debug("WebBrowserActivity", "onPageFinished() "+ url);
                stopLoading();
                updateNavButtons(view);
            }


            // API 23 and above reports errors with a request object, older versions with plain
            // values. Both end in handleReceivedError, and the newer form is skipped when the
            // request or the error is null.
            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,  WebResourceError error) {

                LogWriter.debug("WebBrowserActivity", "onReceivedError(NEW)");
                if (request != null && error != null) {
                    Uri uri = request.getUrl();
                    String newUrl = uri != null ? uri.toString() : "";
                    handleReceivedError(view, error.getErrorCode(), error.getDescription(), newUrl);
                }
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                LogWriter.debug("WebBrowserActivity", "onReceivedError(OLD");
                handleReceivedError(view, errorCode, description, failingUrl);
            }

            // An error ends the loading state just as a finished page does, unless the activity is
            // already closing.
            private void handleReceivedError(WebView view, int errorCode, CharSequence description, String failingUrl) {

                LogWriter.debug("WebBrowserActivity", String.format("onReceivedErrorCompat() %d, %s, %s", errorCode, description, failingUrl));
                if (isFinishing()) return;

                stopLoading();
                updateNavButtons(view);
            }

            // On any certificate error the load is cancelled; no path lets it proceed.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });

        // Kept in a field so onBackPressed can ask it to hide a fullscreen view.
        chromeClient = new CustomViewChromeClient();

        webView.setWebChromeClient(chromeClient);

        // The WebView does not save downloads itself; the URL and MIME type are handed to another
        // app through a VIEW intent.
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.parse(url), mimetype);
                context.startActivity(intent);
            }
        });

    }

    /**
     * After each finished or failed load, back and forward follow the WebView's history, while
     * reload stays enabled from then on.
     */
    private void updateNavButtons(WebView view) {

        if(view.canGoBack()) {

            backButtonView.setEnabled(true);
        } else {

            backButtonView.setEnabled(false);
        }

        if(view.canGoForward()) {

            forwardButtonView.setEnabled(true);
        } else {

            forwardButtonView.setEnabled(false);
        }

        reloadButtonView.setEnabled(true);
    }

    /**
     * Handles JavaScript alerts and the fullscreen views the page asks for, and shares customView
     * and fullscreenLandscape with the activity.
     */
    class CustomViewChromeClient extends WebChromeClient {

        /**
         * The orientation requested before fullscreen began; it is restored on hide unless the
         * page switched to landscape.
         */
        private int savedOrientation;
        private FullscreenContainer customContainer;
        private WebChromeClient.CustomViewCallback customViewCallback;

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                JsResult result) {

            // Alerts are shown with no title and only the confirm button. Returning true tells the
            // WebView the alert is handled, and showJsDialog settles the JsResult.
            showJsDialog(null, message, result, false);
            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {

            // Only one custom view is shown at a time; a second request is refused at once through
            // its own callback.
            if (customView != null) {

                callback.onCustomViewHidden();
                return;
            }

            savedOrientation = activity.getRequestedOrientation();
            FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();

            // The view is wrapped in a black container that consumes touches and is laid over the
            // whole decor view. The decor view is cast to FrameLayout so the container can be
            // added to it.
            customContainer = new FullscreenContainer(activity);
            customContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT);
            decorView.addView(customContainer, ViewGroup.LayoutParams.MATCH_PARENT);
            customView = view;
            customViewCallback = callback;
            activity.setRequestedOrientation(savedOrientation);
        }

        @Override
        public void onHideCustomView() {

            if (customView == null) {
                return;
            }

            // Removes the overlay, clears the shared state and notifies the WebView through the
            // saved callback. The orientation then goes to portrait after a landscape request, and
            // otherwise back to savedOrientation.
            FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
            decorView.removeView(customContainer);
            customContainer = null;
            customView = null;
            customViewCallback.onCustomViewHidden();

            if(fullscreenLandscape) {
                fullscreenLandscape = false;
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                activity.setRequestedOrientation(savedOrientation);
            }
        }
    }

    /**
     * Black full-window host for the custom view. Touches the child does not take stop here
     * instead of reaching the browser layout underneath.
     */
    class FullscreenContainer extends FrameLayout {

        public FullscreenContainer(Context context) {

            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {

            // consume all touches on the fullscreen container
            return true;
        }

    }

    /**
     * Every button path dismisses the dialog and settles the JsResult. In alert mode the confirm
     * button cancels the result rather than confirming it, because isConfirm is false.
     */
    private void showJsDialog(String title, String message, final JsResult result , final boolean isConfirm){

        // The dialog is inflated against the view with the dialog root id if this activity's
        // layout has one. Otherwise findViewById returns null and the layout is inflated on its
        // own.
        final WebAlertDialog alertDialog = new WebAlertDialog(context, (ViewGroup) findViewById(R.id.web_alert_dialog_custom_root_layout));

        final AlertDialog dialog = alertDialog.getDialog();

        if(title == null){

            alertDialog.setTitleVisibility(View.GONE);
        }else{

            alertDialog.setTitleVisibility(View.VISIBLE);
            alertDialog.setTitle(title);
        }

        // Hiding the buttons hides only cancel and its divider, so alerts still show the confirm
        // button.
        if(!isConfirm){

            alertDialog.setButtonsVisibility(View.GONE);
        }else{

            alertDialog.setButtonsVisibility(View.VISIBLE);
            alertDialog.setCancelListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0){

                    dialog.dismiss();
                    result.cancel();
                }
            });
        }

        alertDialog.setMessage(message);
        dialog.show();
        // The confirm listener is attached after show(). It reads isConfirm to choose between
        // confirming and cancelling the result.
        alertDialog.setConfirmListener(new View.OnClickListener() {

            @Override
            public void onClick(View v){

                dialog.dismiss();

                if(isConfirm){
                    result.confirm();
                }else{
                    result.cancel();
                }
            }
        });

        // A back press or an outside tap counts as cancel, so closing the dialog that way also
        // cancels the result.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {

                dialog.dismiss();
                result.cancel();
            }
        });
    }

    /**
     * The main screen is launched only when this activity is the root of its task and
     * isForceStoped() returns false. A browser that started its own task therefore still leaves
     * the main screen behind, and finish() runs in every case.
     */
    private void finishToMain(){

        if(!isForceStoped()){

            if(isTaskRoot()){
                
                OksusuMainActivity.launch(this, null, null, false);
            }
        }

        finish();
    }

    // 네트워크 종류
    private String linkTypeName(BtvCodeEnums.NetworkType type) {
        // Maps the four known link types to header text; any other value, including null, yields
        // "ETC".
        if (type == BtvCodeEnums.NetworkType.LINK_TYPE_3G) return "3G";
        else if (type == BtvCodeEnums.NetworkType.LINK_TYPE_LTE) return "LTE";
        else if (type == BtvCodeEnums.NetworkType.LINK_TYPE_LTEA) return "LTE-A";
        else if (type == BtvCodeEnums.NetworkType.LINK_TYPE_WIFI) return "WIFI" ;

        return "ETC";
    }

    /**
     * Installed only on the guide page. It records the raw Y on ACTION_DOWN, and on ACTION_MOVE it
     * returns true once the finger is more than touchSlop from that point, so the WebView stops
     * getting that drag. With touchSlop 16, a down at 500 and a move at 480 is consumed. Other
     * actions reset the start to 0, and returning false keeps taps and short moves working.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener(){

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                scrollStartY = event.getRawY();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float waybackEndY = event.getRawY();
                // consume moves that go beyond the touch slop
                if (Math.abs(scrollStartY - waybackEndY) > touchSlop) {
                    return true;
                }
            } else {
                scrollStartY = 0;
            }
            return false;
        }
    };
}
