package tid.sktelecom.ssolib.model;

/**
 * 소셜웹뷰 사용 모델.
 */
public interface WebViewType {
    // WEBVIEW_TYPE for sub webview instention
    public static final String OPEN_SUB_POPUP = "popupWebview";
    /**
     * Constructors match these strings exactly: popupWebview and callbackWebview in
     * WebViewSocialLogin, openWebview and closeWebview in WebViewDefault. Changing a value changes
     * which requests are recognised.
     */
    public static final String CALLBACK_WEBVIEW = "callbackWebview";
    public static final String OPEN_WEB_VIEW = "openWebview";
    public static final String CLOSE_SUB_WEBVIEW = "closeWebview";

    public String[] getAccountApp();

    public String getAccountTitle();

    public String getAccountUrl();

    public String getCallbackResult();

    public SUB_WEBVIEW_TYPE getWebViewType();

    /**
     * 소셜 callback시 웹뷰 callback 유무 리턴.
     * 네이버 로그인시 true.
     *
     * @return true/false
     */
    public boolean shouldWebViewCallback();

    public boolean getIsSuccess();

    /**
     * callbackWebview maps to CLOSE_SUB_CALLBACK. getWebViewType returns null when no request name
     * matched.
     */
    public static enum SUB_WEBVIEW_TYPE {
        OPEN_SUB_POPUP,
        OPEN_SUB_WEBVIEW,
        CLOSE_SUB_CALLBACK,
        CLOSE_SUB_WEBVIEW
    }

    /**
     * 콜백 전달.
     */
    public static interface WebViewCallbackListener {
        /**
         * 오픈.
         */
        public void callbackOpenTask(String type, String data);
    }
}
