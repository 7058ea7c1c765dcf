/*
 * Holds mutable static SDK settings and resolves the SSO host URL, falling back to the default
 * when none is set.
 */
package tid.sktelecom.ssolib.util;

public class SsoConfig {

	public static String sdkVersion = "1.1.40052";
    public static String performanceLogTag = "_SSOPER_";

	public static boolean debugEnabled = false;

	/**
	 * Setting this points getHostUrl at another server; null restores the default.
	 */
	public static String hostUrl = null;

	// TIMEOUT
	public static int timeoutMillis = 15000;

	public static final String[] authCodesPrimary = new String[] {"5301"};
	public static final String[] authCodesSecondary = new String[] {"3301"};
	/**
	 * Holds one null element, so its length is 1, not 0.
	 */
	public static final String[] authCodesDefault = new String[] { null };

	/**
	 * Logs the chosen URL on every call before returning it.
	 */
	public static String getHostUrl() {
		if(hostUrl != null) {
			SsoLog.debug("current host url : " + hostUrl);

			return hostUrl;
		}

		SsoLog.debug("current host url : https://auth.login.example");
			
		return "https://auth.login.example";
	}
	
	public enum WebviewEvent {
		WEBVIEW_MAIN_PROCSS,
		
		WEBVIEW_MAIN_LOGIN_RESULT,
		
		WEBVIEW_MAIN_CLOSE,
		
		WEBVIEW_MAIN_CONNECTION_ERROR,
		
		WEBVIEW_MAIN_GET_GOOGLE_ACCOUNT,

		WEBVIEW_MAIN_SSL_VERIFY_FAIL,
		
		WEBVIEW_DIALOG_POPUP_OPEN,
		
		WEBVIEW_POPUP_OPEN,
		
		WEBVIEW_POPUP_CLOSE,
		
		WEBVIEW_POPUP_RESULT,

		WEBVIEW_REQUEST_PERSON_INFO,
		
		WEBVIEW_OPEN_TASK;
	}

}
