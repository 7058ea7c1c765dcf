package com.evtavik.btvmobile.zeta2.view.browser.servicecenter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums.LoginType;
import com.evtavik.btvmobile.data.BtvCodeEnums.SocialLoginType;
import com.evtavik.btvmobile.data.BtvCodeEnums.TrackingScreen;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.ViewUtils;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.FaqDataManager;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_013;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;
import com.evtavik.oksusutracer.TracerImpl;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * <pre>
 * 1. 개요
 * 고객센터(& FAQ) 을 보여주는 웹뷰
 * </pre>
 */
public class WebViewServiceCenter extends BaseActivity {
    // ----------------------------------------------------------------------
    //
    // SECTION 1. Constant Definitions
    //
    // ----------------------------------------------------------------------
    private final static String TAG = "WebViewServiceCenter";

    // ----------------------------------------------------------------------
    //
    // SECTION 2. Widgets
    //
    // ----------------------------------------------------------------------
    /** webview. */
    @BindView(R.id.web_service_center) WebView mWebView;

    /**
     * setQnaClickListener uses this button without a null check, so it must be bound before
     * onCreate reaches that call.
     */
    @BindView(R.id.btn_qna) Button mBtnQna;

    // ----------------------------------------------------------------------
    //
    // SECTION 3. Member variables
    //
    // ----------------------------------------------------------------------
    private boolean hasFaqExpress = false;

    /**
     * Path segment for a direct FAQ entry. readFaqExpressExtra sets it, and loadServiceCenterUrl
     * reads it again from the activity's intent.
     */
    private String faqExpress;

    /** FAQ 바로가기 extra key */
    public static final String FAQ_EXPRESS              = "FAQ_EXPRESS";

    private int mwsType                                 = ServiceCenterUrls.MWS_SERVICE_CENTER;

    //  AES 암호화 키
    public static String sEncryptKey = null;
    //  AES 초기화 벡터
    public static String sInitialVector = null;

    // ----------------------------------------------------------------------
    //
    // SECTION 4. Override Methods
    //
    // ----------------------------------------------------------------------
    @Override
    protected int getLayoutResId() {
        // The parent's value is discarded, and this screen always inflates
        // activity_service_center.
        super.getLayoutResId();
        return R.layout.activity_service_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs only on API 23 and above, where it sets a white status bar and passes false to
        // setStatusBarIconColor.
        if(Build.VERSION.SDK_INT > 22) {
            ViewUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.c_ffffff));
            ViewUtils.setStatusBarIconColor(this, false);
        }

        // Must run before loadServiceCenterUrl, because the hasFaqExpress flag set here decides
        // whether the express segment is put into the address.
        readFaqExpressExtra(getIntent());

        disableSearch();
        disableToolbarScroll();
        initToolbar();
        setTitle(getString(R.string.webview_service_center));

        // The settings and both clients are installed before the first load, so link handling and
        // error handling also cover the first page.
        setWebViewSettings3();
        setQnaClickListener();

        loadServiceCenterUrl();

        // Records the FAQ screen, prefixed with BM_, as the analytics start point, then logs the
        // screen view.
        AppLogger.setStartPoint("BM_" + TrackingScreen.CONFIG_FAQ.getCode());
        AppLogger.logging(getApplicationContext(), TrackingScreen.CONFIG_FAQ);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    private void loadServiceCenterUrl() {
        // With no bound WebView nothing is built or loaded.
        if (mWebView == null) {
            return;
        }

        String url = ServiceCenterUrls.getMwsUrl(ServiceCenterUrls.MWS_SERVICE_CENTER);
        faqExpress = getIntent().getStringExtra(FAQ_EXPRESS);

        // express type의 FAQ가 선택일 경우... url을 수정한다.
        if (isFaqExpressSet() && (faqExpress != null && faqExpress.length() > 0)) {
            // Puts the express segment in front of the query. For example, an address base?q with
            // faqExpress E becomes base/E?q. tokens[1] exists only when the address contains a
            // '?'.
            String[] tokens = url.split("\\?");
            url = tokens[0] + "/" + faqExpress + "?" + tokens[1];
        }
        LogWriter.debug(TAG, url);
        mWebView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {

        // The history, child views and reference are dropped before the parent teardown.
        // loadServiceCenterUrl, onBackPressed and onWebViewError check mWebView for null, so after
        // this they do nothing.
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.removeAllViews();
            mWebView = null;
        }

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogWriter.debug(TAG, "onActivityResult() " + requestCode + ", " + resultCode);
        // 100 is the code passed to the login popup in setQnaClickListener. Only an OK result for
        // that code opens LoginActivity.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            startActivity(intent);
        }
    }

    // ----------------------------------------------------------------------
    //
    // SECTION 5. Private Methods
    //
    // ----------------------------------------------------------------------

    //-------------------------------------------------------------------------
    // READ EXTRA
    //-------------------------------------------------------------------------
    /**
     * Extra 에서 faq express extra가 set되엇는지.
     */
    private boolean readFaqExpressExtra(Intent intent) {
        // A null intent leaves the flag false. An empty-string extra still counts as set, while a
        // missing (null) extra does not.
        hasFaqExpress = false;
        if (intent != null) {
            faqExpress = intent.getStringExtra(FAQ_EXPRESS);
            intent.removeExtra(FAQ_EXPRESS);
            if (faqExpress == null) {
                hasFaqExpress = false;
            } else {
                hasFaqExpress = true;
            }
        }
        return hasFaqExpress;
    }

    private boolean isFaqExpressSet() {
        return hasFaqExpress;
    }

    //-------------------------------------------------------------------------
    // SETUP UI
    //-------------------------------------------------------------------------
    private void setWebViewSettings3() {
        LogWriter.debug(TAG, "setWebViewSettings()");
        // Without a bound WebView all setup is skipped, and the WebView keeps its default clients.
        if(mWebView != null) {
            WebSettings webSettings = mWebView.getSettings();
            //투명 설정
            mWebView.setBackgroundColor(0x00000000);
            //WebCache 미사용
            mWebView.clearCache(true);
            // Together with clearCache(true) above, every load goes to the network and no cached
            // copy is reused.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // Form entries are neither saved now nor kept from earlier sessions, since the stored
            // form data is cleared as well.
            webSettings.setSaveFormData(false);
            mWebView.clearFormData();
            //Scroll Bar 삭제
            mWebView.setHorizontalScrollBarEnabled(false);
            mWebView.setVerticalScrollBarEnabled(false);
            //Javascript 허용
            webSettings.setJavaScriptEnabled(true);
            //webView Resource WIDTH 설정
            webSettings.setUseWideViewPort(true);
            // With the wide viewport enabled, pages are laid out at their declared width and then
            // zoomed out to fit the screen.
            webSettings.setLoadWithOverviewMode(true);
            //user agent 변경
            StringBuffer buffer = new StringBuffer(webSettings.getUserAgentString()).append(ServiceCenterUrls.getUserAgent());
            LogWriter.debug(TAG,  "getUserAgent()  : " + ServiceCenterUrls.getUserAgent() );
            webSettings.setUserAgentString(buffer.toString());
            // The activity finishes when the page closes its window. JavaScript alerts keep the
            // default handling.
            WebChromeClient wvcc = new WebChromeClient(){
                @Override
                public void onCloseWindow(WebView window) {
                    super.onCloseWindow(window);
                    LogWriter.debug(TAG,  "onCloseWindow()");
                    finish();
                }
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    return super.onJsAlert(view, url, message, result);
                }
            };
            mWebView.setWebChromeClient(wvcc);
            // WebView Debug mode 설정
            if (Build.VERSION.SDK_INT >= 19) {
                // setWebContentsDebuggingEnabled exists from API 19. Whether debugging is on
                // depends on the value getServerAuth returns.
                LogWriter.debug(TAG,  "setWebContentsDebuggingEnabled true");
                WebView.setWebContentsDebuggingEnabled(TracerImpl.getInstance(getApplicationContext()).getServerAuth());
            }

            //ERROR CHECK
            mWebView.setWebViewClient(new WebViewClient() {
                // The API 24+ request form and the older string form both delegate to
                // overrideUrlLoading, so links are handled the same way on every version. A null
                // request or URI becomes an empty string, which is then left to the WebView.
                @TargetApi(Build.VERSION_CODES.N)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    String url = "";
                    if (request != null) {
                        Uri uri = request.getUrl();
                        if (uri != null) {
                            url = uri.toString();
                        }
                    }

                    LogWriter.debug(TAG, "shouldOverrideUrlLoading(NEW) " + url);

                    return overrideUrlLoading(view, url);
                }

                @SuppressWarnings("deprecation")
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    LogWriter.debug(TAG, "shouldOverrideUrlLoading(OLD) " + url);

                    return overrideUrlLoading(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    LogWriter.debug(TAG, "onPageFinished() " + url);
                    if (mwsType != -1) {
                        Intent data = new Intent();
                        setResult(RESULT_CANCELED, data);
                    }
                    super.onPageFinished(view, url);
                }

                /**
                 * Web view Url Loading 결과에 따라 처리 (BTVMOBILE Scheme)
                 */
                private boolean overrideUrlLoading(final WebView view, String url) {
                    LogWriter.debug(TAG, "shouldOverrideUrlLoadingCompat() " + url);

                    // While the activity is finishing, every navigation is swallowed by returning
                    // true.
                    if (isFinishing()) return true;

                    // url이 empty이면 기본 처리
                    if (TextUtils.isEmpty(url)) {
                        return false;
                    }

                    if(url.startsWith("btvmobile://")) {
                        Intent data = new Intent();
                        boolean finish = setActivityResultForUrl(url, data);

                        setResult(RESULT_OK, data);
                        mwsType = -1;

                        if (finish) {
                            finish();
                        }
                        return true;
                    }

                    // Any other non-empty URL, web or not, is loaded by the WebView itself.
                    return false;
                }

                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // This is the API 23 form. Both error overloads, the HTTP error handler and
                    // the SSL handler all end in onWebViewError, which blanks the page.
                    LogWriter.debug(TAG, "onReceivedError(NEW) error : " + error.getErrorCode() + "/" + error.getDescription());

                    onWebViewError(error.getDescription().toString());
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);

                    // WebResourceResponse.getEncoding needs API 21, so older versions pass null
                    // instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        LogWriter.debug(TAG, "onReceivedHttpError() error : " + errorResponse.getEncoding());

                        onWebViewError(errorResponse.getEncoding());
                    } else {
                        onWebViewError(null);
                    }
                }

                @SuppressWarnings("deprecation")
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    LogWriter.debug(TAG, "onReceivedError(OLD) error : " + description);

                    onWebViewError(description);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // 인증서 오류 시 로딩을 중단한다.
                    handler.cancel();
                    // Cancelling the handler stops the load on any certificate error, and the view
                    // is then blanked like for any other error.
                    onWebViewError(error.toString());
                }
            });
        }
    }

    private void setQnaClickListener() {

        mBtnQna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users get an OK/Cancel prompt tagged with code 100, which
                // onActivityResult matches to open LoginActivity. Logged-in users go straight to
                // the cyber Q&A screen with the application context.
                if (!Btvmobile.getIsLogin()) {
                    PopupHelper.with(WebViewServiceCenter.this)
                            .OKCANCEL(R.string.webview_faq_need_login, 100);
                } else {
                    landingToCyberFaq(getApplicationContext());
                }
            }
        });
    }

    // Hardware Back Button 처리
    @Override
    public void onBackPressed() {

        LogWriter.debug(TAG, "onBackPressed()");
        // The default back handling is never called. On about:blank the screen finishes; otherwise
        // the page's own onHardwareBackPress() script decides. With no WebView, the press is
        // ignored.
        if(mWebView != null) {
            String currentUrl = mWebView.getUrl();
            if ("about:blank".equals(currentUrl)) {
                finish();
            } else {
                LogWriter.debug(TAG, "javascript.onHardwareBackPress()");
                mWebView.loadUrl("javascript:onHardwareBackPress()");
            }
        }
    }

    /**
     * Returns whether the link should close the screen. No extras are put into data here, so the
     * RESULT_OK intent carries none.
     */
    private boolean setActivityResultForUrl(final String url, Intent data) {
        LogWriter.debug(TAG, "setActivityResult() mRequestMwsType : " + mwsType);

        return isCloseUrl6(url);
    }

    // 닫기 url 여부 검사
    private boolean isCloseUrl6(final String url) {
        LogWriter.debug(TAG, "isCloseUrl() : " + url);

        if (TextUtils.isEmpty(url)) {
            return false;
        }

        return url.startsWith("btvmobile://close");
    }

    // ----------------------------------------------------------------------
    //
    // SECTION 6. Public/Protected Methods
    //
    // ----------------------------------------------------------------------

    /**
     * 고객센터 > 사이버 FAQ 화면으로 랜딩한다.
     */
    public static void landingToCyberFaq(final Context context) {

        // A null context ends the call before the analytics logging at the end.
        if (context == null) {
            return;
        }

        // When the key or IV is missing, both are fetched first and navigation happens in the
        // callback. The screen opens on success and on failure alike. After a failure at least one
        // value is still null, so getQnAUrl returns "" and the address is the bare base.
        if(WebViewServiceCenter.sEncryptKey == null || WebViewServiceCenter.sInitialVector == null) {
            FaqDataManager.getInstance().getSecretKeyInfo(new DataLoader<ResponseNSESS_013>() {
                @Override
                public void onDataChanged(ResponseNSESS_013 responseNSESS_013) {
                    if (responseNSESS_013 != null) {
                        // Each field is replaced only when the response carries it, so a missing
                        // one keeps its earlier value, which may still be null.
                        if(responseNSESS_013.key != null) {
                            sEncryptKey = responseNSESS_013.key;
                        }

                        if(responseNSESS_013.initialVector != null) {
                            sInitialVector = responseNSESS_013.initialVector;
                        }
                    }
                    AppConfig appConfig = new AppConfig(context);
                    String url = appConfig.get_CONFIG_CYBER_QNA() + getQnAUrl(context);
                    LogWriter.debug(TAG, "onClick() : " + url);
                    // Same navigation as the branch without a fetch, but run from the loader
                    // callback with the captured context.
                    MenuManager.getInstance().moveByCall(context, "8", url, null);
                }

                @Override
                public void onDataChangeFailed(LoaderException exception) {
                    LogWriter.debug(TAG, "onClick() : " + "onDataChangeFailed");
                    AppConfig appConfig = new AppConfig(context);
                    String url = appConfig.get_CONFIG_CYBER_QNA() + getQnAUrl(context);

                    MenuManager.getInstance().moveByCall(context, "8", url, null);
                }
            });
        }else{
            AppConfig appConfig = new AppConfig(context);
            String url = appConfig.get_CONFIG_CYBER_QNA() + getQnAUrl(context);

            LogWriter.debug(TAG, "onClick() : " + url);
            MenuManager.getInstance().moveByCall(context, "8", url, null);
        }

        // This tracking runs right away and does not wait for the key fetch.
        AppLogger.setStartPoint("BM_" + TrackingScreen.CONFIG_ASK.getCode());
        AppLogger.logging(context, TrackingScreen.CONFIG_ASK);
    }

    /**
     *  FAQ URL에 전달할 사용자별 인증정보 생성
     *  로그인타입 | 유저식별자 | OS | DEVICE_ID | 서비스정보 를 AES 암호화 후 hex 문자열로 반환한다.
     *  키 정보가 없으면 "" 를 반환한다.
     *  1. 로그인타입 : 비로그인/정보없음 => 0 / ID => 1 / 기타 => 2 / FACEBOOK => 3 / KAKAO => 4 / TID => 5
     *  2. 유저식별자 : ESS USER_NUMBER
     */

    public static String getQnAUrl(final Context context) {
        // Without both the key and the IV no token is built, so the Q&A address gets no suffix.
        if(WebViewServiceCenter.sEncryptKey == null || WebViewServiceCenter.sInitialVector == null) {
            return "";
        }
        String clientType = "";
        String userId = "";
        String os = "";
        String deviceId = "";
        String serviceInfo = "";

        /** 1. Client type */
        if(Btvmobile.getIsLogin()){
            // A social login whose provider is not FACEBOOK, KAKAO or TID leaves clientType as "",
            // so the token then begins with '|'.
            LoginInfo essLoginInfo = Btvmobile.getESSLoginInfo();
            if(essLoginInfo != null && Btvmobile.getESSLoginInfo().eLogin_Type != null){
                if(essLoginInfo.eLogin_Type == LoginType.ID){
                    /** 일반 로그인일시 1*/
                    clientType = "1";
                }else if(essLoginInfo.eLogin_Type == LoginType.SOCIAL){
                    /** 소셜로그인일시 FACEBOOK => 3, KAKOTALK => 4 , TID => 5*/

                    if(essLoginInfo.eSocial_Provider == SocialLoginType.FACEBOOK){
                        clientType = "3";
                    }else if(essLoginInfo.eSocial_Provider == SocialLoginType.KAKAO){
                        clientType = "4";
                    }else if(essLoginInfo.eSocial_Provider == SocialLoginType.TID){
                        clientType = "5";
                    }
                }else{
                    clientType = "2";
                }
            }else{
                /** 로그인 정보가 없을때 DEF 0 */
                clientType = "0";
            }
        }else{
            /** 비 로그인 상태일때 DEF 0 */
            clientType = "0";
        }

        // The fields are joined with '|' in a fixed order, and each null source becomes "". For
        // example, a logged-out user with user number U, OS O, device D and service S gives
        // 0|U|O|D|S.
        StringBuffer sb = new StringBuffer();
        sb.append(clientType);

        /** 2. 유저 식별자 */
        userId = Btvmobile.getESSUserNumber() == null ? "" : Btvmobile.getESSUserNumber();
        sb.append("|");
        sb.append(userId);

        /** 3. OS(str) */
        os = Btvmobile.getOsInfo() == null ? "" : Btvmobile.getOsInfo();
        sb.append("|");
        sb.append(os);

        /** 4. 기기 식별자(str) */
        deviceId = Btvmobile.getDeviceId_2() == null ? "" : Btvmobile.getDeviceId_2();
        sb.append("|");
        sb.append(deviceId);

        /** 5. 서비스 정보(str) */
        serviceInfo = Btvmobile.getServiceInfo() == null ? "" : Btvmobile.getServiceInfo();
        sb.append("|");
        sb.append(serviceInfo);

        // The joined text is encrypted with the shared key and IV and returned as uppercase hex.
        return getUkeyEncrypt(sb.toString());

    }

    /**
     * AES/CBC 암호화 및 복호화
     */
    static class AesCipher {
        /**
         * cipherMode is a javax.crypto.Cipher mode, where 1 is ENCRYPT_MODE and 2 is DECRYPT_MODE.
         * The key and IV are the static strings' bytes in the platform default charset. AES needs
         * a key of 16, 24 or 32 bytes and CBC needs a 16-byte IV. Any exception, including a null
         * key or IV or a wrong size, is printed and yields an empty array.
         */
        public static byte[] crypt(final byte[] cipherText, final int cipherMode) {
            try {

                final byte[] keyBytes = WebViewServiceCenter.sEncryptKey.getBytes();
                final SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
                final IvParameterSpec ivSpec = new IvParameterSpec(WebViewServiceCenter.sInitialVector.getBytes());
                final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

                cipher.init(cipherMode, keySpec, ivSpec);
                return cipher.doFinal(cipherText);
            } catch (Exception e) {
                e.printStackTrace();
                return "".getBytes();
            }
        }
    }

    /**
     * Hex 문자열 변환
     */
    static class HexCodec {
        /**
         * Debug form with lowercase hex inside braces, separated by commas. For example, bytes 10
         * and -1 give {0a,ff}, and a null array gives the text null.
         */
        public String toString(byte[] buf, int flags) {
            if (buf == null) return "null";
            StringBuffer result = new StringBuffer("{");

            for (int i = 0; i < buf.length; i++) {
                if (i != 0) result.append(',');
                int b = buf[i];
                // Java bytes are signed, so -1 is shifted to 255 before formatting, and a single
                // digit is padded with a leading zero.
                if (b < 0) b += 256;
                String hexstr = Integer.toHexString(b);
                if (hexstr.length() == 1)
                    hexstr = "0" + hexstr;
                result.append(hexstr);
            }

            return result.append("}").toString();
        }

        /**
         * Accepts both upper and lower case. Any other char throws NumberFormatException, so the
         * result is never negative.
         */
        private static int hexDigitValue(int ch) {
            if ((ch >= '0') && (ch <= '9')) return ch -'0';
            else if ((ch >= 'A') && (ch <= 'F')) return ch -'A' + 10;
            else if ((ch >= 'a') && (ch <= 'f')) return ch -'a' + 10;
            else throw new NumberFormatException("Digit!");
        }

        /**
         * Only 0 to 15 map to a char, with uppercase letters for 10 to 15. Anything else throws
         * Error.
         */
        private static char hexDigitToChar(int hd) {
            if ((hd >= 0) && (hd <= 9)) return (char)('0' + hd);
            else if ((hd >= 10) && (hd <= 15)) return (char)('A' + hd -10);
            else throw new Error("DigitToChar!");
        }

        /**
         * Writes two uppercase hex chars per byte, high nibble first. For example, bytes 10 and -1
         * become 0AFF, and an empty array gives "".
         */
        public static String byteArrToHex(byte[] bcd) { // bcd : [0,255]^n
            char[] result = new char[bcd.length*2];

            int k = 0;
            for (int i = 0; i < bcd.length; i++) {
                int v = bcd[i];
                if (v < 0) v+=256;
                result[k++] = hexDigitToChar(v/16);
                result[k++] = hexDigitToChar(v%16);
            }
            return new String(result);
        }

        /**
         * Inverse of byteArrToHex, so 0AFF gives bytes 10 and -1. An odd length or a non-hex char
         * throws NumberFormatException, and a null string throws on length().
         */
        public static byte[] hexToByteArr(String str) throws NumberFormatException {
            if (str.length()%2 > 0)
                throw new NumberFormatException("Odd number of digits: " + str);

            byte[] result = new byte[str.length()/2];
            for (int i = 0; i < result.length; i++) {
                int hi = hexDigitValue(str.charAt(2*i));
                int lo = hexDigitValue(str.charAt(2*i+1));
                if (hi < 0 || lo < 0)
                    throw new NumberFormatException("Invalid digit");
                // hi*16+lo lies in 0..255, and the byte cast turns 255 into -1.
                result[i] = (byte)(hi*16 + lo);
            }
            return result;
        }
    }

    /**
     * AES 복호화
     */
    public String getUkeyDecrypt(String sample) {
        String value = "";
        // Null or empty input returns "". Otherwise the hex is decoded and decrypted in mode 2. A
        // failed decryption gives "", since crypt then returns an empty array.
        if(sample != null && !sample.equals("")){
            byte[] beforID = HexCodec.hexToByteArr(sample);
            byte[] result = AesCipher.crypt(beforID,2);
            value = new String(result);
        }
        return value;
    }

    public static String getUkeyEncrypt(String sample) {
        // Mode 1 encrypts. If crypt fails the result is "", because an empty array turns into no
        // hex digits. A null sample throws.
        return HexCodec.byteArrToHex(AesCipher.crypt(sample.getBytes(), 1));
    }



    /**
     * These setters and getters work on the shared static fields. Once both are non-null,
     * landingToCyberFaq skips its key fetch.
     */
    public static void setKeyInfo(String key){
        sEncryptKey = key;
    }

    public static void setsInitialVector(String initialVector){
        sInitialVector = initialVector;
    }

    public String getKeyInfo(){
        return sEncryptKey;
    }

    public String getInitialVector(){
        return sInitialVector;
    }

    private void onWebViewError(String errorCode) {
        // Does nothing once onDestroy has released the WebView. Otherwise the current URL is
        // logged and the page is blanked.
        if (mWebView == null) return;

        LogWriter.debug(TAG, "checkWebViewError() : " + (mWebView.getUrl() != null ? mWebView.getUrl() : ""));

        // remove history
        mWebView.loadUrl("");
        mWebView.clearHistory();
    }

}
