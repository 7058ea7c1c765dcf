package com.evtavik.btvmobile.zeta2.view.browser.labs;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.ActivityOksusuLabsBinding;
import com.evtavik.btvmobile.util.SocialVRUtil;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.oksusutracer.TracerImpl;

/**
 * <b>descripton</b> : oksusu labs 를 위한 WebView<br>
 */
public class WebViewOksusuLabs extends AppCompatActivity {
    // Constants
    private final String TAG = "WebViewOksusuLabs";

    // Variables
    private ActivityOksusuLabsBinding binding;
    /**
     * Page type handed to buildUrl. It starts from the "mwsType" extra, defaulting to
     * MWS_OKSUSU_LABS_VR (3000), and setSocialVRResult2 rewrites it as the user advances.
     */
    private int requestMwsType;

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {

        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // binding must be assigned before initWebViewClient and initWebView, because both
        // dereference binding.webOksusuLabs.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_oksusu_labs);

        Intent intent = getIntent();
        // A missing "VRType" extra becomes NONE, so setCurrentDevice at the call below receives
        // NONE rather than null.
        SocialVRUtil.VRSupportType vrType = intent.getSerializableExtra("VRType") == null ? SocialVRUtil.VRSupportType.NONE : (SocialVRUtil.VRSupportType) intent.getSerializableExtra("VRType");
        requestMwsType = intent != null ? intent.getIntExtra("mwsType", OksusuLabsUrl.MWS_OKSUSU_LABS_VR) : OksusuLabsUrl.MWS_OKSUSU_LABS_VR;

        initWebViewClient();

        initWebView();


        // Stores the device in SocialVRUtil. setSocialVRResult2 and enableNextButtonIfReady read
        // it back through getCurrentDevice.
        SocialVRUtil.setCurrentDevice(vrType);

        binding.webOksusuLabs.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        binding.webOksusuLabs.loadUrl(OksusuLabsUrl.buildUrl(requestMwsType));

    }

    @Override
    protected void onResume() {

        LogWriter.debug(TAG, "onResume()");
        super.onResume();

        // When returning from an installer or store launched by setSocialVRResult2, this re-checks
        // readiness for the page currently shown so its next button can be enabled. It is skipped
        // while the WebView reports no URL.
        if (binding.webOksusuLabs.getUrl() != null) {
            enableNextButtonIfReady(binding.webOksusuLabs.getUrl());
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {

        LogWriter.debug(TAG, "onNewIntent()");
        super.onNewIntent(intent);

        intent = getIntent();

        // Reapplies the settings and reloads the page for the current requestMwsType. No extras
        // are read from the delivered intent, so a "mwsType" in it does not change the page.
        initWebView();

        binding.webOksusuLabs.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        binding.webOksusuLabs.loadUrl(OksusuLabsUrl.buildUrl(requestMwsType));
    }

    private void initWebView() {
        binding.webOksusuLabs.setBackgroundColor(Color.TRANSPARENT);

        // The cache is cleared and disabled and form data is neither saved nor kept, so each load
        // goes to the network.
        binding.webOksusuLabs.clearCache(true);
        binding.webOksusuLabs.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.webOksusuLabs.getSettings().setSaveFormData(false);
        binding.webOksusuLabs.clearFormData();
        binding.webOksusuLabs.setHorizontalScrollBarEnabled(false);
        binding.webOksusuLabs.setVerticalScrollBarEnabled(false);
        binding.webOksusuLabs.getSettings().setJavaScriptEnabled(true);
        binding.webOksusuLabs.getSettings().setUseWideViewPort(true);
        binding.webOksusuLabs.getSettings().setLoadWithOverviewMode(true);
        WebSettings settings = binding.webOksusuLabs.getSettings();
        // The result is the platform's default user agent with getUserAgent's suffix appended
        // directly. Any separator has to come from the suffix itself.
        StringBuffer userAgent = new StringBuffer(settings.getUserAgentString());
        userAgent.append(OksusuLabsUrl.getUserAgent());

        LogWriter.debug(TAG, "getUserAgent()  : " + OksusuLabsUrl.getUserAgent());

        settings.setUserAgentString(userAgent.toString());

        // setMixedContentMode exists only from API 21, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LogWriter.debug("WebViewErrorReport", "setWebContentsDebuggingEnabled true");
            // Remote debugging of the page is turned on only when TracerImpl's getServerAuth
            // returns true.
            WebView.setWebContentsDebuggingEnabled(TracerImpl.getInstance(getApplicationContext()).getServerAuth());
        }

        // Plugin state is set only below API 18. The text zoom below applies from API 15 and pins
        // page text at 100% whatever the system font scale.
        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            settings.setPluginState(WebSettings.PluginState.ON);
        }
        if (Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            settings.setTextZoom(100);
        }
    }


    @Override
    protected void onDestroy() {
        // The clients are detached first, so the blank load and stopLoading that follow raise no
        // callbacks such as onPageFinished into the finishing activity. destroy comes last because
        // the WebView is unusable after it.
        if (binding != null && binding.webOksusuLabs != null) {
            binding.webOksusuLabs.setWebChromeClient(null);
            binding.webOksusuLabs.setWebViewClient(null);
            binding.webOksusuLabs.loadUrl("");
            binding.webOksusuLabs.clearHistory();
            binding.webOksusuLabs.clearCache(true);
            binding.webOksusuLabs.stopLoading();
            binding.webOksusuLabs.clearView();
            binding.webOksusuLabs.destroyDrawingCache();
            binding.webOksusuLabs.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        LogWriter.debug(TAG, "onBackPressed()");
        if (binding.webOksusuLabs != null) {
            // 뒤로가기 처리는 웹 페이지에 맡긴다
            LogWriter.debug(TAG, "javascript.onHardwareBackPress()");
            String fullUrl = "javascript:" + "onHardwareBackPress()";
            binding.webOksusuLabs.loadUrl(fullUrl);
        }

    }

    /**
     * 웹뷰 클라이언트 초기화
     */
    private void initWebViewClient() {
        LogWriter.debug(TAG, "loadResource()");
        binding.webOksusuLabs.setWebViewClient(new WebViewClient() {

            // API 24 overload. A null request or URI leaves url empty, which checkUrl reports as
            // not handled, so the WebView loads it itself.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = "";
                if (null != request) {
                    Uri uri = request.getUrl();
                    if (null != uri) {
                        url = uri.toString();
                    }
                }
                LogWriter.debug(TAG, "shouldOverrideUrlLoading(NEW) " + url);

                return checkUrl(view, url);
            }

            // Older overload. Both overloads funnel into checkUrl, so handling does not depend on
            // the API level.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogWriter.debug(TAG, "shouldOverrideUrlLoading(OLD) " + url);

                return checkUrl(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogWriter.debug(TAG, "onPageFinished() " + url);
                // Each finished page resets the result to RESULT_CANCELED with an empty intent.
                // For example, a selectDevice URL sets RESULT_OK and loads a new page, and once
                // that page finishes the result reverts to canceled. Only the last setResult
                // before finish counts.
                if (requestMwsType != -1) {
                    Intent intent = new Intent();
                    setResult(RESULT_CANCELED, intent);
                }
                super.onPageFinished(view, url);
            }

            // Returns true when the navigation is consumed here and false to let the WebView load
            // the URL.
            private boolean checkUrl(WebView view, String url) {
                LogWriter.debug(TAG, "shouldOverrideUrlLoadingCompat() " + url);

                // 이미 종료 중이면 URL 로딩을 막는다
                if (isFinishing()) {
                    return true;
                }

                if (TextUtils.isEmpty(url)) {
                    return false;
                }

                if (url.startsWith("btvmobile://")) {
                    Intent intent = new Intent();
                    boolean isFinish = setActivityResult2(url, intent);
                    setResult(RESULT_OK, intent);
                    if (isFinish) {
                        finish();
                    }
                    return true;
                }
                return false;
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // The error text, not the code, is what decides between results 201 and 202.
                LogWriter.debug(TAG, "onReceivedError(NEW) error : " + error.getErrorCode() + "/" + error.getDescription());
                checkWebViewError2(error.getDescription().toString());
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // The WebView reports HTTP errors for subresources as well as the main page, so
                // any failing response closes the activity. Passing the response encoding as the
                // description normally leads to result 202.
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    LogWriter.debug(TAG, "onReceivedHttpError() error : " + errorResponse.getEncoding());
                    checkWebViewError2(errorResponse.getEncoding());
                } else {
                    checkWebViewError2(null);
                }
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Pre-API 23 overload, with the same handling as the newer one.
                LogWriter.debug(TAG, "onReceivedError(OLD) error : " + description);
                checkWebViewError2(description);
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The load is cancelled rather than proceeding, and the activity then closes
                // through checkWebViewError2.
                handler.cancel();
                checkWebViewError2(error.toString());
            }
        });
    }

    /**
     * Returns whether the caller should finish. That is true when setSocialVRResult2 launched a VR
     * app or the URL is a close URL. setSocialVRResult2 runs even for close URLs, matching none of
     * its prefixes.
     */
    private boolean setActivityResult2(String url, Intent intent) {
        LogWriter.debug(TAG, "setActivityResult() mRequestMwsType : " + requestMwsType);

        boolean ret = setSocialVRResult2(url, intent);
        if (isCloseUrl2(url)) {
            ret = true;
        }

        return ret;
    }

    private boolean isCloseUrl2(String url) {
        LogWriter.debug(TAG, "isCloseUrl() : " + url);
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        return url.startsWith("btvmobile://close") ? true : false;
    }

    /**
     * Dispatches on URL prefix. It returns true only from the execute branch after a GEAR_VR or
     * DAYDREAM launch; every other path returns false and the activity stays open.
     */
    private boolean setSocialVRResult2(String url, Intent intent) {
        LogWriter.debug(TAG, "setSocialVRResult() : " + url);

        if (TextUtils.isEmpty(url) || intent == null) {
            return false;
        }

        if (url.startsWith(OksusuLabsUrl.URL_RESULT_INSTALL_GEAR_VR)) // gearvr 설치하는 호출
        {
            // The Gear VR branch also launches the installer. The Daydream branch only changes the
            // page type, which takes effect at the next buildUrl call.
            requestMwsType = OksusuLabsUrl.MWS_OKSUSU_LABS_VR_INSTALL_FRAMEWORK;
            SocialVRUtil.startGearVRInstaller(getApplicationContext());

        } else if (url.startsWith(OksusuLabsUrl.URL_RESULT_INSTALL_DAYDREAM)) // 데이드림 설치하는 호출
        {
            requestMwsType = OksusuLabsUrl.MWS_OKSUSU_LABS_VR_INSTALL_FRAMEWORK;

        } else if (url.startsWith(OksusuLabsUrl.URL_RESULT_INSTALL_SOCIALVR)) // socialVR 스토어로 가는 호출
        {
            requestMwsType = OksusuLabsUrl.MWS_OKSUSU_LABS_VR_INSTALL_SOCIALVR;
            // Only GEAR_VR and DAYDREAM open a store; any other device value does nothing beyond
            // the type change.
            if (SocialVRUtil.getCurrentDevice() != SocialVRUtil.VRSupportType.NONE) {
                switch (SocialVRUtil.getCurrentDevice()) {
                    case GEAR_VR:
                        SocialVRUtil.startStoreForGearVR(getApplicationContext());
                        break;
                    case DAYDREAM:
                        SocialVRUtil.startStoreForDaydream(getApplicationContext());
                        break;
                }
            }

        } else if (url.startsWith(OksusuLabsUrl.URL_RESULT_SELECT_VR_DEVICE)) {
            // The device comes from a substring of the URL, with "GEARVR" tested before
            // "DAYDREAM". If neither appears, the device is unchanged and isDeviceEnable stays
            // false.
            boolean isDeviceEnable = false;
            if (url.contains("GEARVR")) {
                SocialVRUtil.setCurrentDevice(SocialVRUtil.VRSupportType.GEAR_VR);
                // Saves whether Social VR is ready on the chosen device. getSocialVRState reads
                // this back in the decision below.
                SocialVRUtil.saveSocialVRState(SocialVRUtil.isSocialVRReadyForGearVR(getApplicationContext()));

                isDeviceEnable = SocialVRUtil.getGearVRState();
            } else if (url.contains("DAYDREAM")) {
                SocialVRUtil.setCurrentDevice(SocialVRUtil.VRSupportType.DAYDREAM);
                SocialVRUtil.saveSocialVRState(SocialVRUtil.isSocialVRReadyForDaydream(getApplicationContext()));

                isDeviceEnable = SocialVRUtil.getDaydreamState();
            }

            // Framework not ready gives 3100 (/vrinstall). Ready with Social VR ready gives 3300
            // (/vrsocial). Ready without Social VR gives 3200 (/vroksusu).
            if (isDeviceEnable) {
                if (SocialVRUtil.getSocialVRState()) {
                    LogWriter.debug(TAG, "Social VR is ready");

                    requestMwsType = OksusuLabsUrl.MWS_OKSUSU_LABS_VR_EXECUTE_SOCIALVR;
                } else {
                    LogWriter.debug(TAG, "Need install Social VR");

                    requestMwsType = OksusuLabsUrl.MWS_OKSUSU_LABS_VR_INSTALL_SOCIALVR;
                }
            } else
            {
                requestMwsType = OksusuLabsUrl.MWS_OKSUSU_LABS_VR_INSTALL_FRAMEWORK;
            }

            // The next page loads immediately. The method still returns false, so checkUrl
            // consumes the URL without finishing.
            binding.webOksusuLabs.loadUrl(OksusuLabsUrl.buildUrl(requestMwsType));
        } else if (url.startsWith(OksusuLabsUrl.URL_RESULT_EXECUTE_SOCIAL_VR)) {
            // Launches Social VR for the current device and returns true so the activity finishes.
            // With NONE or another value it falls through and stays open.
            if (SocialVRUtil.getCurrentDevice() != SocialVRUtil.VRSupportType.NONE) {
                switch (SocialVRUtil.getCurrentDevice()) {
                    case GEAR_VR:
                        SocialVRUtil.startSocialVRForGearVR(getApplicationContext());
                        return true;
                    case DAYDREAM:
                        SocialVRUtil.startSocialVRForDaydream(getApplicationContext());
                        return true;
                }
            }
        }

        return false;
    }

    /**
     * 응용 소프트웨어 설치 끝났는지 여부를 웹으로 알려주면 그 페이지 버튼 활성 시킨다.
     */
    private void enableNextButtonIfReady(String url) {
        // These paths are the pages buildUrl makes for types 3100 and 3200. /vrinstall checks the
        // device framework and /vroksusu checks the Social VR app. Other pages and devices trigger
        // nothing.
        if (url.contains("/vrinstall?")) {

            switch (SocialVRUtil.getCurrentDevice()) {
                case GEAR_VR:
                    if (SocialVRUtil.isGearVRReady(getApplicationContext())) {
                        binding.webOksusuLabs.loadUrl("javascript:onEnableNextbtn('Y')");
                    }
                    break;
                case DAYDREAM:
                    if (SocialVRUtil.isDaydreamReady(getApplicationContext())) {
                        binding.webOksusuLabs.loadUrl("javascript:onEnableNextbtn('Y')");
                    }
                    break;
            }

        } else if (url.contains("/vroksusu?")) {
            switch (SocialVRUtil.getCurrentDevice()) {
                case GEAR_VR:
                    if (SocialVRUtil.isSocialVRReadyForGearVR(getApplicationContext())) {
                        binding.webOksusuLabs.loadUrl("javascript:onEnableNextbtn('Y')");
                    }
                    break;
                case DAYDREAM:
                    if (SocialVRUtil.isSocialVRReadyForDaydream(getApplicationContext())) {
                        binding.webOksusuLabs.loadUrl("javascript:onEnableNextbtn('Y')");
                    }
                    break;
            }
        }



    }

    /**
     * WebView Error 발생시 처리
     */
    private void checkWebViewError2(String description) {
        LogWriter.debug(TAG, "checkWebViewError() : " + binding.webOksusuLabs.getUrl());
        // Blanks the page before the result is set and the activity finishes.
        binding.webOksusuLabs.loadUrl("");
        // Only the exact offline text gives 201, with no data. Every other description, including
        // null, gives 202 with the launching intent attached.
        if ("net::ERR_INTERNET_DISCONNECTED".equals(description)) {
            setResult(201);
        } else {
            setResult(202, getIntent());
        }

        finish();
    }
}
