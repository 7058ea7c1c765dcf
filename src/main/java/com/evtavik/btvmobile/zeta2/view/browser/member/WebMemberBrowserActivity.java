/*
 * Hosts a WebView for member web flows and turns the pages' custom-scheme navigations into an
 * activity result for the caller. onCreate and onNewIntent read the MWS_TYPE, MWS_DUMMY and social
 * token and provider extras. They clear cookies, cache, history and form data through
 * configureWebView, then load the URL that MemberWebUrls.buildMwsUrl builds from those extras.
 * Every navigation passes through the WebViewClient from setupWebViewClient, and URLs starting
 * with URL_PREFIX are stopped there and passed to handleResultUrl, which picks a handler by
 * mwsType. Each handler writes extras into one fresh Intent and reports whether to finish; some
 * also update shared login state, send local broadcasts, or keep flags (termsAgreed,
 * sktBenefitState) that a later close URL reads. A finished page sets RESULT_CANCELED and a
 * URL_PREFIX navigation sets RESULT_OK, so whichever came last is what the caller receives.
 */
package com.evtavik.btvmobile.zeta2.view.browser.member;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.databinding.WebMemberBinding;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.popup.Popup2lineInput;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_002;
import com.evtavik.btvmobile.zeta2.view.browser.MwsDataManager;
import com.evtavik.oksusutracer.TracerImpl;

public class WebMemberBrowserActivity extends AppCompatActivity {

    private final static String TAG = "WebMemberBrowserActivity";

    /**
     * Extra key used both to read a value from the caller and to hand that same value back on the
     * result Intent, whenever it is non-empty, so the caller can match the result to its request.
     */
    private final static String KEY_PARAM_MWS_DUMMY = "MWS_DUMMY";

    /**
     * Custom scheme that marks a navigation as a result for the app rather than a page to load;
     * every handler matches URLs against prefixes built from it.
     */
    private final static String URL_PREFIX = "btvmobile://";
    /**
     * Prefix of a URL that carries a user id after the '='. It is 25 characters long, so for
     * URL_CI_LOGIN + "abc" the handlers' substring(25) yields "abc". Handlers require the URL to
     * be longer than this prefix, so a URL with an empty id never takes the user-id branch.
     */
    private final static String URL_CI_LOGIN = URL_PREFIX + "login?userid=";

    /**
     * Result extra holding one code per mwsType, set by handleResultUrl: 10 for 1000, rising in
     * steps of 10 to 130 for 2200.
     */
    private final static String RESULT_MWS_KEY_STRING = "RESULT_MWS_KEY_STRING";
    private final static String RESULT_STRING_EXTRA_USER_ID = "RESULT_STRING_EXTRA_USER_ID";
    private final static String RESULT_STRING_EXTRA_SOCIAL_TOKEN = "RESULT_STRING_EXTRA_SOCIAL_TOKEN";

    private WebMemberBinding mBinding;
    private Context context;
    /**
     * Flow selector read from the MWS_TYPE extra, with 0 as the default when the extra is missing.
     * -1 is the value before onCreate, and onPageFinished only writes a result when mwsType is not
     * -1.
     */
    private int mwsType = -1;

    /**
     * Value echoed back to the caller. It stays empty when the extra is missing, and then no
     * MWS_DUMMY extra is returned.
     */
    private String mwsDummy = "";
    /**
     * Set by an agree?result=Y URL and consumed by the next close URL in the two terms handlers.
     * It must live in a field because each URL is handled with its own new Intent.
     */
    private boolean termsAgreed = false;
    /**
     * Outcome of the last switchbenefit URL: 0 for result=Y, 1 for result=N, or -1 when none is
     * pending. A later close URL reports it and resets it to -1.
     */
    private int sktBenefitState = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        LogWriter.debug(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        // The binding supplies webbrowserWebview, which every other method uses;
        // setupWebViewClient must run after this line or mBinding is still null.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_web_member);
        context = this;

        // The client is installed before the first loadUrl so that the very first navigation can
        // already be caught as a result URL.
        setupWebViewClient();

        Intent intent = getIntent();

        String socialToken = null;
        String socialProvider = null;

        // A missing MWS_TYPE extra yields 0, which matches no case in handleResultUrl, so only a
        // close URL would then end the screen.
        mwsType = intent.getIntExtra("MWS_TYPE", 0);


        LogWriter.debug(TAG, "onCreate() mRequestMwsType : " + mwsType);

        if (intent != null && intent.hasExtra(KEY_PARAM_MWS_DUMMY)) {
            mwsDummy = intent.getStringExtra(KEY_PARAM_MWS_DUMMY);
        }

        //소셜 로그인값 넣기.
        if (intent != null && intent.hasExtra("INTENT_SOCIAL_TOKEN_EXTRA")) {
            // Token and provider stay null when absent and are passed to buildMwsUrl as they are.
            socialToken = intent.getStringExtra("INTENT_SOCIAL_TOKEN_EXTRA");
        }

        if (intent != null && intent.hasExtra("INTENT_SOCIAL_PROVIDER")) {
            socialProvider = intent.getStringExtra("INTENT_SOCIAL_PROVIDER");
        }


        // Every load starts from cleared cookies, cache, history and form data.
        configureWebView();

        mBinding.webbrowserWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mBinding.webbrowserWebview.loadUrl(MemberWebUrls.buildMwsUrl(mwsType, socialToken, socialProvider));
    }

    @Override
    protected void onResume() {
        LogWriter.debug(TAG, "onResume()");
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogWriter.debug(TAG, "onNewIntent()");
        super.onNewIntent(intent);

        // The extras come from getIntent(). As in onCreate, the WebView is reset and reloaded with
        // the URL built from them, and mwsType and mwsDummy are overwritten for the results that
        // follow.
        Intent iiintent = getIntent();

        String socialToken = null;
        String socialProvider = null;

        mwsType = iiintent.getIntExtra("MWS_TYPE", 0);


        LogWriter.debug(TAG, "onCreate() mRequestMwsType : " + mwsType);

        if (iiintent != null && iiintent.hasExtra(KEY_PARAM_MWS_DUMMY)) {
            mwsDummy = iiintent.getStringExtra(KEY_PARAM_MWS_DUMMY);
        }

        //소셜 로그인값 넣기.
        if (iiintent != null && iiintent.hasExtra("INTENT_SOCIAL_TOKEN_EXTRA")) {
            socialToken = iiintent.getStringExtra("INTENT_SOCIAL_TOKEN_EXTRA");
        }

        if (iiintent != null && iiintent.hasExtra("INTENT_SOCIAL_PROVIDER")) {
            socialProvider = iiintent.getStringExtra("INTENT_SOCIAL_PROVIDER");
        }


        // Clearing again drops any cookies or history the previous flow left in the WebView before
        // the new load.
        configureWebView();

        mBinding.webbrowserWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mBinding.webbrowserWebview.loadUrl(MemberWebUrls.buildMwsUrl(mwsType, socialToken, socialProvider));
    }

    /**
     * Resets WebView storage and applies the settings the member pages need. It runs before every
     * load, so each flow starts without cookies, history, cache or saved form data from an earlier
     * one.
     */
    private void configureWebView() {


        // WebView 캐시, 히스토리, 쿠키 삭제
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        // removeAllCookies with a callback exists from Lollipop on; older versions only have the
        // synchronous removeAllCookie.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(null);
        } else {
            CookieManager.getInstance().removeAllCookie();
        }
        // WebView 캐시, 히스토리, 쿠키 삭제 끝

        mBinding.webbrowserWebview.setBackgroundColor(0x00000000);

        mBinding.webbrowserWebview.clearHistory();
        // WebView의 Application Cache를 모두 비운다.
        mBinding.webbrowserWebview.clearCache(true);

        // WebView의 Cache Mode를 변경한다.
        mBinding.webbrowserWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // WebView 폼 정보 저장 여부
        mBinding.webbrowserWebview.getSettings().setSaveFormData(false);

        // WebView의 폼 정보를 삭제한다.
        mBinding.webbrowserWebview.clearFormData();

        mBinding.webbrowserWebview.setHorizontalScrollBarEnabled(false);
        mBinding.webbrowserWebview.setVerticalScrollBarEnabled(false);

        // set javascript enabled true
        mBinding.webbrowserWebview.getSettings().setJavaScriptEnabled(true);
        // JavaScript must stay enabled because onBackPressed drives the page through a javascript:
        // URL. Wide viewport together with overview mode fits the page width to the screen.
        mBinding.webbrowserWebview.getSettings().setUseWideViewPort(true);
        mBinding.webbrowserWebview.getSettings().setLoadWithOverviewMode(true);

        // Page scripts get DOM storage and the web database API, even though cookies and cache are
        // cleared above.
        mBinding.webbrowserWebview.getSettings().setDomStorageEnabled(true);

        mBinding.webbrowserWebview.getSettings().setDatabaseEnabled(true);

        // Below KitKat the database API needs an explicit directory, which is built here from the
        // app's package name.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            mBinding.webbrowserWebview.getSettings().setDatabasePath("/data/data/" + mBinding.webbrowserWebview.getContext().getPackageName() + "/databases/");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookies are accepted for this WebView only from Lollipop on, where the
            // per-WebView setting exists.
            cookieManager.setAcceptThirdPartyCookies(mBinding.webbrowserWebview, true);
            mBinding.webbrowserWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }


        WebSettings webSettings = mBinding.webbrowserWebview.getSettings();
        // The app's own suffix from MemberWebUrls.getUserAgent() is appended to the WebView's
        // default user agent, so the server receives both parts.
        StringBuffer stringBuffer = new StringBuffer(webSettings.getUserAgentString());
        // append and set
        stringBuffer.append(MemberWebUrls.getUserAgent());
        LogWriter.debug(TAG, "getUserAgent()  : " + MemberWebUrls.getUserAgent());
        webSettings.setUserAgentString(stringBuffer.toString());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LogWriter.debug("WebViewErrorReport", "setWebContentsDebuggingEnabled true");
            // Remote debugging of web content is switched by TracerImpl's getServerAuth() value.
            // It is a static WebView setting, so it applies to every WebView in the process.
            mBinding.webbrowserWebview.setWebContentsDebuggingEnabled(TracerImpl.getInstance(this.getApplicationContext()).getServerAuth());
        }

        // Plugin state is set only below API 18, where WebSettings still uses it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webSettings.setPluginState(WebSettings.PluginState.ON);
        }

        // Text zoom 100 keeps page text at its designed size whatever the system font scale is;
        // the guard limits the call to versions above API 14.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            //글자 고정.
            webSettings.setTextZoom(100);
        }
    }



    @Override
    protected void onDestroy() {
        // Tells local listeners that the screen is going away, then tears down the WebView and
        // wipes cookies again, so cookies set during the flow are removed.
        Intent intent = new Intent("com.evtavik.btvmobile.ui.browser.WebViewESS.ACTION_ON_DESTROY");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        if (mBinding != null && mBinding.webbrowserWebview != null) {

            // The clients are detached first, so the loads that follow no longer reach
            // shouldOverrideUrlLoading or onPageFinished and cannot change the activity result.
            mBinding.webbrowserWebview.setWebChromeClient(null);
            mBinding.webbrowserWebview.setWebViewClient(null);
            mBinding.webbrowserWebview.loadUrl("");
            mBinding.webbrowserWebview.reload();
            mBinding.webbrowserWebview.clearHistory();
            mBinding.webbrowserWebview.clearCache(true);
            mBinding.webbrowserWebview.stopLoading();

            mBinding.webbrowserWebview.clearView();
            mBinding.webbrowserWebview.destroyDrawingCache();
            // destroy() comes last because the WebView must not be used after it.
            mBinding.webbrowserWebview.destroy();
        }

        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(null);
        } else {
            CookieManager.getInstance().removeAllCookie();
        }
        super.onDestroy();
    }

    /**
     * Back never calls super. The activity closes here only while the cert page prefix is showing;
     * on every other page the page's own onHardwareBackPress function is run, and the screen
     * closes only if the page then navigates to a URL that handleResultUrl marks for closing.
     */
    @Override
    public void onBackPressed() {
        LogWriter.debug(TAG, "onBackPressed()");
        if (mBinding.webbrowserWebview != null) {
            LogWriter.debug(TAG, "javascript.onHardwareBackPress()");
            // getUrl() can be null before the first page loads; in that case the JavaScript call
            // is made.
            if (mBinding.webbrowserWebview.getUrl() != null && mBinding.webbrowserWebview.getUrl().startsWith("https://cert.vno.co.kr/MOBILE")) {
                finish();
            } else {
                mBinding.webbrowserWebview.loadUrl("javascript:onHardwareBackPress()");
            }
        }
    }

    // btvmobile:// 스킴의 결과 URL을 받아 호출한 화면으로 결과를 넘긴다.
    private void setupWebViewClient() {
        LogWriter.debug(TAG, "loadResource()");
        // Both shouldOverrideUrlLoading variants funnel into shouldOverrideUrlLoadingCompat, so
        // old and new API levels share one decision path.
        mBinding.webbrowserWebview.setWebViewClient(new WebViewClient() {

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // Starts as empty so that a null request or URI reaches the compat method as an
                // empty URL, which it leaves to the WebView.
                String url = "";

                if (request != null) {
                    Uri uri = request.getUrl();
                    if (uri != null)
                        url = uri.toString();
                }

                LogWriter.debug(TAG, "shouldOverrideUrlLoading(NEW) " + url);
                return shouldOverrideUrlLoadingCompat(view, url);
            }


            /**
             * Give the host application a chance to take over the control when a new url is about to be loaded in the current WebView.
             * If WebViewClient is not provided, by default WebView will ask Activity Manager to choose the proper handler for the url.
             * If WebViewClient is provided, return true means the host application handles the url, while return false means the current WebView handles the url.
             * This method is not called for requests using the POST "method".
             *
             * @param view WebView
             * @param url  Url에 사용되는 중복 코드를 줄이기 위해 override 함
             */
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogWriter.debug(TAG, "shouldOverrideUrlLoading(OLD) " + url);
                return shouldOverrideUrlLoadingCompat(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogWriter.debug(TAG, "onPageFinished() " + url);
                // Each completed page replaces the result with RESULT_CANCELED plus the echoed
                // MWS_DUMMY. Leaving the screen without a result URL therefore cancels, while a
                // result URL handled later sets RESULT_OK again.
                if (mwsType != -1) {
                    Intent intent = new Intent();
                    if (!TextUtils.isEmpty(mwsDummy)) {
                        intent.putExtra(KEY_PARAM_MWS_DUMMY, mwsDummy);
                    }
                    setResult(Activity.RESULT_CANCELED, intent);
                }
                super.onPageFinished(view, url);
            }

            // Returns true when the WebView must not load the URL itself.
            private boolean shouldOverrideUrlLoadingCompat(WebView view, String url) {
                LogWriter.debug(TAG, "shouldOverrideUrlLoadingCompat() " + url);
                // Once the activity is finishing, all navigation is swallowed, so no further
                // results are written.
                if (isFinishing()) {
                    return true;
                }

                //null이나 string empty인 경우 loadUrl인 경우일 수 있으므로, 기본 loadUrl동작하도록
                //부모로 forward.
                if (TextUtils.isEmpty(url)) {
                    return false;
                }

                // A URL_PREFIX URL is a result, not a page. handleResultUrl fills a new Intent,
                // the result is set to RESULT_OK, and returning true keeps the WebView from trying
                // to open the custom scheme. Example: with mwsType 1500, a URL containing auth=Y
                // yields RESULT_MWS_KEY_STRING 60 and RESULT_INT_CI 0, and the screen finishes.
                if (url.startsWith(URL_PREFIX)) {
                    Intent intent = new Intent();

                    boolean needClose = handleResultUrl(url, intent);

                    setResult(Activity.RESULT_OK, intent);

                    //다른 모듈에서 호출할때 보낸 파라미터도 전달해줌.
                    if (!TextUtils.isEmpty(mwsDummy)) {
                        intent.putExtra(KEY_PARAM_MWS_DUMMY, mwsDummy);
                    }

                    // When no handler asks to close, the screen stays open with RESULT_OK recorded
                    // until a later page finish overwrites it.
                    if (needClose) {
                        finish();
                    }
                    return true;
                }

                // Any other URL loads normally in the WebView.
                return false;
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Load errors are only logged; no result is set and the screen stays open.
                LogWriter.debug(TAG, "onReceivedError(NEW)");
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                LogWriter.debug(TAG, "onReceivedHttpError()");
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogWriter.debug(TAG, "onReceivedError(OLD)");
            }

            // Cancelling makes the page fail to load; no result and no close follow from it.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 인증서 오류가 있는 페이지는 로드하지 않는다.
                handler.cancel();
            }
        });
    }

    /**
     * Maps mwsType to its result code and handler, then forces closing for any close URL whatever
     * the handler returned. Example: mwsType 1300 with a close URL puts RESULT_MWS_KEY_STRING 40
     * and RESULT_INT_MY 0; handleMyResult returns false and isCloseUrl3 turns it into true. Types
     * 1900 and 2000 share one handler, as do 2100 and 2200, and differ only in the code. Any other
     * type gets no code, and only a close URL ends it.
     */
    private boolean handleResultUrl(String url, Intent intent) {
        LogWriter.debug(TAG, "setActivityResult() mRequestMwsType : " + mwsType);
        boolean needClose = false;
        switch (mwsType) {
            case 1000:
                intent.putExtra(RESULT_MWS_KEY_STRING, 10);
                needClose = handleFindIdResult(url, intent);
                break;
            case 1100:
                intent.putExtra(RESULT_MWS_KEY_STRING, 20);
                needClose = handleUserJoinResult(url, intent);
                break;
            case 1200:
                intent.putExtra(RESULT_MWS_KEY_STRING, 30);
                needClose = handleSocialJoinResult(url, intent);
                break;
            case 1300:
                intent.putExtra(RESULT_MWS_KEY_STRING, 40);
                needClose = handleMyResult(url, intent);
                break;
            case 1400:
                intent.putExtra(RESULT_MWS_KEY_STRING, 50);
                needClose = handleAdultResult(url, intent);
                break;
            case 1500:
                intent.putExtra(RESULT_MWS_KEY_STRING, 60);
                needClose = handleCiResult(url, intent);
                break;
            case 1600:
                intent.putExtra(RESULT_MWS_KEY_STRING, 70);
                needClose = handleSktBenefitResult(url, intent);
                break;
            case 1700:
                intent.putExtra(RESULT_MWS_KEY_STRING, 80);
                needClose = handleSecessionResult(url, intent);
                break;
            case 1800:
                intent.putExtra(RESULT_MWS_KEY_STRING, 90);
                needClose = handleMdnChangeResult(url, intent);
                break;
            case 1900:
                intent.putExtra(RESULT_MWS_KEY_STRING, 100);
                needClose = handleDistNwChangeResult(url, intent);
                break;
            case 2000:
                intent.putExtra(RESULT_MWS_KEY_STRING, 110);
                needClose = handleDistNwChangeResult(url, intent);
                break;
            case 2100:
                intent.putExtra(RESULT_MWS_KEY_STRING, 120);
                needClose = handleDistNwTermsResult(url, intent);
                break;
            case 2200:
                intent.putExtra(RESULT_MWS_KEY_STRING, 130);
                needClose = handleDistNwTermsResult(url, intent);
                break;

            default:
                break;
        }

        if (isCloseUrl3(url)) {
            needClose = true;
        }

        return needClose;
    }

    private boolean isCloseUrl3(String url) {
        LogWriter.debug(TAG, "isCloseUrl() : " + url);
        boolean isClose = false;
        if (TextUtils.isEmpty(url))
            return isClose;

        // This is a prefix match, so a close URL followed by more path or a query also counts.
        isClose = url.startsWith(URL_PREFIX + "close");

        return isClose;
    }

    /**
     * Branches are tested in order and the first match wins. A userid URL returns the id,
     * updatepassword returns the userid query value (null when absent), and the three login?type=
     * URLs return RESULT_INT_EXTRA_SOCIAL_LOGIN 0, 1 or 2. Every match asks to close; anything
     * else returns false.
     */
    private boolean handleFindIdResult(String url, Intent intent) {
        LogWriter.debug(TAG, "setFindIdResult() : " + url);

        // An empty URL or a missing Intent writes nothing and keeps the screen open; every handler
        // below starts with the same guard.
        if (TextUtils.isEmpty(url) || intent == null) {
            return false;
        }

        boolean needFinishWebView = false;

        // A bare prefix with no id fails the length test and matches none of the later branches
        // either, so it returns false.
        if (url != null && url.startsWith(URL_CI_LOGIN) && url.length() > URL_CI_LOGIN.length()) {
            needFinishWebView = true;
            String userId = url.substring(URL_CI_LOGIN.length(), url.length());
            intent.putExtra(RESULT_STRING_EXTRA_USER_ID, userId);
            LogWriter.debug(TAG, "setFindIdResult() userId : " + userId);
        } else if (url.startsWith(URL_PREFIX + "updatepassword")) {

            needFinishWebView = true;
            String userId = getQueryValue(url, "userid");
            intent.putExtra(RESULT_STRING_EXTRA_USER_ID, userId);
        } else if (url.startsWith(URL_PREFIX + "login?type=kakao")) {
            //카카오 로그인 페이지로 이동
            needFinishWebView = true;
            intent.putExtra("RESULT_INT_EXTRA_SOCIAL_LOGIN", 0);
        } else if (url.startsWith(URL_PREFIX + "login?type=facebook")) {
            //페이스북 가입 페이지로 이동
            needFinishWebView = true;
            intent.putExtra("RESULT_INT_EXTRA_SOCIAL_LOGIN", 1);
        } else if (url.startsWith(URL_PREFIX + "login?type=tid")) {
            //TID 가입 페이지로 이동
            needFinishWebView = true;
            intent.putExtra("RESULT_INT_EXTRA_SOCIAL_LOGIN", 2);
        }

        return needFinishWebView;
    }

    /**
     * RESULT_INT_JOIN reports how the join ended: 0 with a user id, 1 for joinmdn?result=Y, and 2
     * to 4 for the three login?type= URLs. Those three also carry the accesstoken value when it is
     * present and non-empty. The updatepassword branch sets only the user id and no
     * RESULT_INT_JOIN.
     */
    private boolean handleUserJoinResult(String url, Intent intent) {
        LogWriter.debug(TAG, "setUserJoinResult() : " + url);

        if (TextUtils.isEmpty(url) || intent == null) {
            return false;
        }

        boolean needFinishWebView = false;

        if (url != null && url.startsWith(URL_CI_LOGIN) && url.length() > URL_CI_LOGIN.length()) {
            needFinishWebView = true;
            intent.putExtra("RESULT_INT_JOIN", 0);
            String userId = url.substring(URL_CI_LOGIN.length(), url.length());
            intent.putExtra(RESULT_STRING_EXTRA_USER_ID, userId);
            LogWriter.debug(TAG, "setUserJoinResult() userId : " + userId);
        } else if (url.startsWith(URL_PREFIX + "joinmdn?result=Y")) {
            needFinishWebView = true;
            intent.putExtra("RESULT_INT_JOIN", 1);
        } else if (url.startsWith(URL_PREFIX + "login?type=kakao")) {
            //카카오 가입페이지로 이동
            needFinishWebView = true;
            intent.putExtra("RESULT_INT_JOIN", 2);

            String accessToken = getAccessToken(url);
            if (accessToken != null && !accessToken.isEmpty()) {
                intent.putExtra(RESULT_STRING_EXTRA_SOCIAL_TOKEN, accessToken);
            }
        } else if (url.startsWith(URL_PREFIX + "login?type=facebook")) {
            //페북 가입페이지로 이동
            needFinishWebView = true;
            intent.putExtra("RESULT_INT_JOIN", 3);

            String accessToken = getAccessToken(url);
            if (accessToken != null && !accessToken.isEmpty()) {
                intent.putExtra(RESULT_STRING_EXTRA_SOCIAL_TOKEN, accessToken);
            }
        } else if (url.startsWith(URL_PREFIX + "login?type=tid")) {
            //TID 가입페이지로 이동
            needFinishWebView = true;
            intent.putExtra("RESULT_INT_JOIN", 4);

            String accessToken = getAccessToken(url);
            if (accessToken != null && !accessToken.isEmpty()) {
                intent.putExtra(RESULT_STRING_EXTRA_SOCIAL_TOKEN, accessToken);
            }
        } else if (url.startsWith(URL_PREFIX + "updatepassword")) {

            needFinishWebView = true;
            String userId = getQueryValue(url, "userid");
            intent.putExtra(RESULT_STRING_EXTRA_USER_ID, userId);
        }

        return needFinishWebView;
    }

    /**
     * Uses the same social codes as the find-id flow (0 to 2), but each social branch here also
     * returns the accesstoken query value. close is matched first and adds no extras.
     */
    private boolean handleSocialJoinResult(String url, Intent intent) {
        LogWriter.debug(TAG, "setSocialJoinResult() : " + url);

        if (TextUtils.isEmpty(url) || intent == null) {
            return false;
        }

        boolean needFinishWebView = false;

        if (url.startsWith(URL_PREFIX + "close")) {
            needFinishWebView = true;
        } else if (url.startsWith(URL_PREFIX + "login?type=kakao")) {

            needFinishWebView = true;
            intent.putExtra("RESULT_INT_EXTRA_SOCIAL_LOGIN", 0);

            String accessToken = getAccessToken(url);
            if (accessToken != null && !accessToken.isEmpty()) {
                intent.putExtra(RESULT_STRING_EXTRA_SOCIAL_TOKEN, accessToken);
            }
        } else if (url.startsWith(URL_PREFIX + "login?type=facebook")) {

            needFinishWebView = true;
            intent.putExtra("RESULT_INT_EXTRA_SOCIAL_LOGIN", 1);

            String accessToken = getAccessToken(url);
            if (accessToken != null && !accessToken.isEmpty()) {
                intent.putExtra(RESULT_STRING_EXTRA_SOCIAL_TOKEN, accessToken);
            }
        } else if (url.startsWith(URL_PREFIX + "login?type=tid")) {

            needFinishWebView = true;
            intent.putExtra("RESULT_INT_EXTRA_SOCIAL_LOGIN", 2);

            String accessToken = getAccessToken(url);
            if (accessToken != null && !accessToken.isEmpty()) {
                intent.putExtra(RESULT_STRING_EXTRA_SOCIAL_TOKEN, accessToken);
            }
        } else if (url != null && url.startsWith(URL_CI_LOGIN) && url.length() > URL_CI_LOGIN.length()) {

            needFinishWebView = true;
            String userId = url.substring(URL_CI_LOGIN.length(), url.length());
            intent.putExtra(RESULT_STRING_EXTRA_USER_ID, userId);
            LogWriter.debug(TAG, "setSocialJoinResult() userId : " + userId);
        }

        return needFinishWebView;
    }

    /**
     * Only a withdraw URL matters. It clears the stored user memo through MTVUtils before
     * reporting RESULT_INT_SECESSION 0, so the memo is cleared even if the caller ignores the
     * result.
     */
    private boolean handleSecessionResult(String url, Intent intent) {
        LogWriter.debug(TAG, "setSecessionResult() : " + url);

        if (TextUtils.isEmpty(url) || intent == null) {
            return false;
        }

        boolean needFinishWebView = false;

        if (url.startsWith(URL_PREFIX + "withdraw")) {
            // 회원탈퇴 완료.
            needFinishWebView = true;
            MTVUtils.setUserMemo(context, "STRING_USER_MEMO", null);//예외 로그인 기억된 메모 지움.
            intent.putExtra("RESULT_INT_SECESSION", 0);
        }
        return needFinishWebView;
    }

    /**
     * RESULT_INT_MY codes: 0 close, 1 withdraw, 2 updatepassword, 3 either switchbenefit result, 4
     * user id, and 5 to 7 for the three login?type= URLs. close and updatepassword start a live TV
     * OTP request whose callbacks finish the activity. The switchbenefit branches leave the screen
     * open and only flip Btvmobile's SKT auth-target flag: false on Y, true on N.
     */
    private boolean handleMyResult(String url, Intent intent) {
        LogWriter.debug(TAG, "setMyResult() : " + url);

        if (TextUtils.isEmpty(url) || intent == null) {
            return false;
        }

        boolean needFinishWebView = false;

        // needFinishWebView stays false here, yet handleResultUrl still closes on this URL through
        // isCloseUrl3. shouldOverrideUrlLoadingCompat therefore calls finish() right away,
        // independent of the OTP request's callback.
        if (url.startsWith(URL_PREFIX + "close")) {
            intent.putExtra("RESULT_INT_MY", 0);

            //Live에 OTP 요청
            MwsDataManager.getInstance(this.getApplicationContext()).requestLiveTVOTPForUserModify(new DataLoader() {
                @Override
                public void onDataChanged(Object result) {
                    finish();
                }

                @Override
                public void onDataChangeFailed(LoaderException error) {
                    finish();
                }
            });
        } else if (url.startsWith(URL_PREFIX + "withdraw")) {
            // 회원탈퇴.
            needFinishWebView = true;
            intent.putExtra("RESULT_INT_MY", 1);
        } else if (url.startsWith(URL_PREFIX + "updatepassword")) {
            // 비밀번호 변경.
            intent.putExtra("RESULT_INT_MY", 2);
            // userid is null when the query lacks it, and putExtra then stores null.
            String userId = getQueryValue(url, "userid");
            intent.putExtra(RESULT_STRING_EXTRA_USER_ID, userId);

            //Live에 OTP 요청
            MwsDataManager.getInstance(this.getApplicationContext()).requestLiveTVOTPForUserModify(new DataLoader() {
                @Override
                public void onDataChanged(Object result) {
                    finish();
                }

                @Override
                public void onDataChangeFailed(LoaderException error) {
                    finish();
                }
            });
        } else if (url.startsWith(URL_PREFIX + "switchbenefit?result=Y")) {
            // SKT Benefit
            intent.putExtra("RESULT_INT_MY", 3);
            Btvmobile.setSktAuthTargetUser(false);
        } else if (url.startsWith(URL_PREFIX + "switchbenefit?result=N")) {
            // SKT Benefit
            intent.putExtra("RESULT_INT_MY", 3);
            Btvmobile.setSktAuthTargetUser(true);

        } else if (url != null && url.startsWith(URL_CI_LOGIN) && url.length() > URL_CI_LOGIN.length()) {
            needFinishWebView = true;
            String userId = url.substring(URL_CI_LOGIN.length(), url.length());
            intent.putExtra("RESULT_INT_MY", 4);
            intent.putExtra(RESULT_STRING_EXTRA_USER_ID, userId);
            LogWriter.debug(TAG, "setMyResult() userId : " + userId);
        } else if (url.startsWith(URL_PREFIX + "login?type=kakao")) {
            //카카오 로그인 페이지로 이동
            needFinishWebView = true;
            intent.putExtra("RESULT_INT_MY", 5);
            String accessToken = getAccessToken(url);
            if (accessToken != null && !accessToken.isEmpty()) {
                intent.putExtra(RESULT_STRING_EXTRA_SOCIAL_TOKEN, accessToken);
            }
        } else if (url.startsWith(URL_PREFIX + "login?type=facebook")) {
            //페이스북 가입 페이지로 이동
            needFinishWebView = true;
            intent.putExtra("RESULT_INT_MY", 6);
            String accessToken = getAccessToken(url);
            if (accessToken != null && !accessToken.isEmpty()) {
                intent.putExtra(RESULT_STRING_EXTRA_SOCIAL_TOKEN, accessToken);
            }
        } else if (url.startsWith(URL_PREFIX + "login?type=tid")) {
            //TID 가입 페이지로 이동
            needFinishWebView = true;
            intent.putExtra("RESULT_INT_MY", 7);
            String accessToken = getAccessToken(url);
            if (accessToken != null && !accessToken.isEmpty()) {
                intent.putExtra(RESULT_STRING_EXTRA_SOCIAL_TOKEN, accessToken);
            }
        }

        return needFinishWebView;
    }

    /**
     * adult=Y sets isAdult and isMemberAuth on the shared login info, shows a toast, and sends a
     * local broadcast with KEY_BOOL_NEED_REFRESH. adult=N only reports RESULT_INT_ADULT 1. The
     * login info is written back only when one exists.
     */
    private boolean handleAdultResult(String url, Intent intent) {
        LogWriter.debug(TAG, "setAdultResult() : " + url);
        if (TextUtils.isEmpty(url) || intent == null) {
            return false;
        }

        boolean needFinishWebView = false;

        if (url.startsWith(URL_PREFIX + "checkme?adult=Y")) {

            needFinishWebView = true;
            intent.putExtra("RESULT_INT_ADULT", 0);
            //성인인증 여부 업데이트
            LoginInfo loginInfo = Btvmobile.getESSLoginInfo();
            if (loginInfo != null) {
                loginInfo.isAdult = true;
                loginInfo.isMemberAuth = true;
                Btvmobile.setESSLoginInfo(loginInfo);
            }

            MTVUtils.showToast(this, getString(R.string.player_adult_complete));

            broadcastResult2("com.evtavik.btvmobile.complete.adult.auth");
        } else if (url.startsWith(URL_PREFIX + "checkme?adult=N")) {

            needFinishWebView = true;
            intent.putExtra("RESULT_INT_ADULT", 1);
        }
        return needFinishWebView;
    }

    /**
     * Matches with contains instead of startsWith, so auth=Y or auth=N anywhere in the URL, query
     * included, decides, and auth=Y is checked first. Example: a URL_PREFIX URL with the query
     * auth=Y&adult=Y marks the member as authenticated and adult.
     */
    private boolean handleCiResult(String url, Intent intent) {
        LogWriter.debug(TAG, "setCiResult() : " + url);
        if (TextUtils.isEmpty(url) || intent == null) {
            return false;
        }

        boolean needFinishWebView = false;

        //인증 완료 시
        if (url.contains("auth=Y")) {

            needFinishWebView = true;
            intent.putExtra("RESULT_INT_CI", 0);
            //회원 인증 여부 업데이트
            LoginInfo loginInfo = Btvmobile.getESSLoginInfo();
            if (loginInfo != null) {
                loginInfo.isMemberAuth = true;

                // Parsing is wrapped so that a failure only skips the adult update; isMemberAuth
                // is still saved below.
                try {
                    Uri uri = Uri.parse(url);
                    String adultYn = uri.getQueryParameter("adult");
                    if ("Y".equals(adultYn)) {
                        loginInfo.isAdult = true;
                        LogWriter.debug(TAG, "setCiResult() adultYn : " + adultYn);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Btvmobile.setESSLoginInfo(loginInfo);
            }

            // POPUP_TYPE comes from the intent this activity was started with. For 28 and 29, a
            // Popup2lineInput is opened with POPUP_TYPE 10 or 13 and FLAG_ACTIVITY_FORWARD_RESULT,
            // so its result goes to this activity's caller rather than here. For 31 only the toast
            // is shown.
            int popupType = ((Activity) context).getIntent().getIntExtra("POPUP_TYPE", 0);
            if (popupType == 28) {

                MTVUtils.showToast(context, context.getString(R.string.player_user_auth_complete));

                Intent goIntent = new Intent((Activity) context, Popup2lineInput.class);
                goIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                goIntent.putExtra("POPUP_TYPE", 10);
                startActivity(goIntent);

            } else if (popupType == 29) {
                MTVUtils.showToast(context, context.getString(R.string.player_user_auth_complete));

                Intent goIntent = new Intent((Activity) context, Popup2lineInput.class);
                goIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                goIntent.putExtra("POPUP_TYPE", 13);
                startActivity(goIntent);

            } else if (popupType == 31) {
                MTVUtils.showToast(context, context.getString(R.string.player_user_auth_complete));
            }

            broadcastResult2("com.evtavik.btvmobile.complete.user.auth");
        } else if (url.contains("auth=N")) {

            needFinishWebView = true;
            intent.putExtra("RESULT_INT_CI", 1);

            int popupType = ((Activity) context).getIntent().getIntExtra("POPUP_TYPE", 0);
            if (popupType == 28 ||
                    popupType == 29 ||
                    popupType == 31) {
                MTVUtils.showToast(context, context.getString(R.string.player_user_auth_incomplete));
            }
        } else if (url.contains(URL_PREFIX + "close")) {
            needFinishWebView = true;
            if (!intent.hasExtra("RESULT_INT_CI")) {
                intent.putExtra("RESULT_INT_CI", 1);
            }
        }
        return needFinishWebView;
    }

    /**
     * switchbenefit results are kept in sktBenefitState instead of returned, and the screen stays
     * open. The next close URL reports that state as RESULT_INT_SKT_BENEFIT and clears it, and
     * isCloseUrl3 in handleResultUrl does the closing. Example: result=Y then close gives 0;
     * result=N then close gives 1; close alone adds no RESULT_INT_SKT_BENEFIT.
     */
    private boolean handleSktBenefitResult(String url, Intent intent) {
        LogWriter.debug(TAG, "setSktBenefitResult() : " + url);
        if (TextUtils.isEmpty(url) || intent == null) {
            return false;
        }

        boolean needFinishWebView = false;

        if (url.startsWith(URL_PREFIX + "switchbenefit?result=Y")) {

            // result=Y also invalidates the cached live OTP response when both the app instance
            // and the response exist.
            Btvmobile.setSktAuthTargetUser(false);

            //otp 응답 초기화.
            Btvmobile btvmobile = Btvmobile.getInstance();

            if (btvmobile != null) {
                ResponseNSPCS_002 responseNSPCS_002 = btvmobile.getOTPInfoLIVE();

                if (responseNSPCS_002 != null) {
                    responseNSPCS_002.invalidate();
                }
            }

            sktBenefitState = 0;

        } else if (url.startsWith(URL_PREFIX + "switchbenefit?result=N")) {
            Btvmobile.setSktAuthTargetUser(true);
            sktBenefitState = 1;

        } else if (url.startsWith(URL_PREFIX + "agree?result=Y")) {
            // 뭘 할 필요는 없다. 하지만 다른 것과 조건을 맞추기 위해 코딩.
        } else if (url != null && url.startsWith(URL_CI_LOGIN) && url.length() > URL_CI_LOGIN.length()) {

            needFinishWebView = true;
            String userId = url.substring(URL_CI_LOGIN.length(), url.length());
            // Codes 2 to 5 follow the remembered states 0 and 1, so the caller can tell them
            // apart.
            intent.putExtra("RESULT_INT_SKT_BENEFIT", 2);
            intent.putExtra(RESULT_STRING_EXTRA_USER_ID, userId);
            LogWriter.debug(TAG, "setSktBenefitResult() userId : " + userId);
        } else if (url.startsWith(URL_PREFIX + "login?type=kakao")) {

            needFinishWebView = true;
            intent.putExtra("RESULT_INT_SKT_BENEFIT", 3);
        } else if (url.startsWith(URL_PREFIX + "login?type=facebook")) {

            needFinishWebView = true;
            intent.putExtra("RESULT_INT_SKT_BENEFIT", 4);
        } else if (url.startsWith(URL_PREFIX + "login?type=tid")) {

            needFinishWebView = true;
            intent.putExtra("RESULT_INT_SKT_BENEFIT", 5);
        } else if (url.startsWith(URL_PREFIX + "close")) {

            if (sktBenefitState >= 0) {
                intent.putExtra("RESULT_INT_SKT_BENEFIT", sktBenefitState);
                sktBenefitState = -1;
            }
        }

        return needFinishWebView;
    }

    /**
     * Only a userid URL matters here: it returns the id and closes. Other result URLs add nothing
     * and close only through isCloseUrl3.
     */
    private boolean handleMdnChangeResult(String url, Intent intent) {
        LogWriter.debug(TAG, "setMdnChangeResult() : " + url);

        if (TextUtils.isEmpty(url) || intent == null) {
            return false;
        }

        boolean needFinishWebView = false;

        if (url != null && url.startsWith(URL_CI_LOGIN) && url.length() > URL_CI_LOGIN.length()) {

            needFinishWebView = true;
            String userId = url.substring(URL_CI_LOGIN.length(), url.length());
            intent.putExtra(RESULT_STRING_EXTRA_USER_ID, userId);
            LogWriter.debug(TAG, "setMdnChangeResult() userId : " + userId);

        }
        return needFinishWebView;
    }

    /**
     * Used for both 1900 and 2000. An agree?result=Y URL only sets termsAgreed and keeps the
     * screen open. The following close URL adds RESULT_INT_TERMS_AGREE 0 and clears the flag, so a
     * second close reports nothing. Example: agree then close gives the extra 0; close alone gives
     * no extra.
     */
    private boolean handleDistNwChangeResult(String url, Intent intent) {
        LogWriter.debug(TAG, "setDistNwChangeResult() : " + url);

        if (TextUtils.isEmpty(url) || intent == null) {
            return false;
        }

        boolean needFinishWebView = false;

        if (url.startsWith(URL_CI_LOGIN) && url.length() > URL_CI_LOGIN.length()) {

            needFinishWebView = true;
            String userId = url.substring(URL_CI_LOGIN.length(), url.length());
            intent.putExtra(RESULT_STRING_EXTRA_USER_ID, userId);
            LogWriter.debug(TAG, "setDistNwChangeResult() userId : " + userId);

        } else if (url.startsWith(URL_PREFIX + "agree?result=Y")) {
            termsAgreed = true;

        } else if (url.startsWith(URL_PREFIX + "close")) {
            if (termsAgreed) {
                termsAgreed = false;
                intent.putExtra("RESULT_INT_TERMS_AGREE", 0);
            }
        }

        return needFinishWebView;
    }

    /**
     * Pairs agree and close the same way as handleDistNwChangeResult, for 2100 and 2200, but
     * without the userid branch. This handler never asks to close by itself.
     */
    private boolean handleDistNwTermsResult(String url, Intent intent) {
        LogWriter.debug(TAG, "setDistNwTermsResult() : " + url);

        if (TextUtils.isEmpty(url) || intent == null) {
            return false;
        }

        boolean needFinishWebView = false;

        if (url.startsWith(URL_PREFIX + "agree?result=Y")) {
            termsAgreed = true;

        } else if (url.startsWith(URL_PREFIX + "close")) {
            if (termsAgreed) {
                termsAgreed = false;
                intent.putExtra("RESULT_INT_TERMS_AGREE", 0);
            }
        }

        return needFinishWebView;
    }

    /**
     * Sends the given action with KEY_BOOL_NEED_REFRESH set to true through LocalBroadcastManager,
     * so only receivers inside this app get it. An empty action sends nothing.
     */
    private void broadcastResult2(String action) {
        LogWriter.debug(TAG, "broadcastResult() " + action);
        if (TextUtils.isEmpty(action))
            return;

        Intent completeIntent = new Intent().setAction(action);
        completeIntent.putExtra("KEY_BOOL_NEED_REFRESH", true);
        LocalBroadcastManager.getInstance(this).sendBroadcast(completeIntent);
    }

    /**
     * The contains test is a quick check on the whole URL. The value itself comes from
     * Uri.getQueryParameter, which decodes it and returns null when the key is not a query
     * parameter. Example: URL_PREFIX + "updatepassword?userid=abc" with the key userid gives abc.
     */
    private String getQueryValue(String url, String key) {
        String value = null;
        if (url == null || key == null) {
            return value;
        }

        if (url.contains(key)) {
            value = Uri.parse(url).getQueryParameter(key);
            LogWriter.debug(TAG, "getResultUrlValueByKey() key : " + key);
        }

        return value;
    }

    /**
     * Returns null when the URL has no accesstoken parameter; callers check for null and empty
     * before adding the token.
     */
    private String getAccessToken(String url) {
        return getQueryValue(url, "accesstoken");
    }

}
