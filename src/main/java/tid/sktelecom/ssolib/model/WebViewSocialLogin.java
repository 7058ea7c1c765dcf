/*
 * Builds a WebViewType from a popup-open or callback request and its JSON data. The constructor
 * maps the request type to a sub web view type, URL-decodes the data and copies the optional
 * loginType, url, title, success and comma-separated accountApp values. A popup whose loginType is
 * "naver" is then marked for a web view callback and given ACCOUNT_TYPE_NAVER and
 * ACCOUNT_NAME_NAVER. Unknown request types leave every field at its default.
 */
package tid.sktelecom.ssolib.model;

import android.net.Uri;

import org.json.JSONObject;

import tid.sktelecom.ssolib.util.SsoLog;

public class WebViewSocialLogin implements WebViewType {
	public static final String ACCOUNT_TYPE_NAVER = "com.nhn.android.naveraccount";
	public static final String ACCOUNT_NAME_NAVER = "naver";
	private String accountType;
	private String loginType;
	private String accountName;
	private String accountTitle;
	private String accountUrl;
	private SUB_WEBVIEW_TYPE subWebViewType;
	private String[] accountApp;
	private boolean shouldCallback;
	private String callbackResult;
	private boolean success;

	private String authHash;
	private String email;
	private boolean isVerifiedEmail;
	//user data
	private String type;

	public WebViewSocialLogin(String webViewType, String data) {
		if (WebViewType.OPEN_SUB_POPUP.equals(webViewType)) {
			//팝업 웹뷰 열기 요청.
			subWebViewType = SUB_WEBVIEW_TYPE.OPEN_SUB_POPUP;
		} else if (WebViewType.CALLBACK_WEBVIEW.equals(webViewType)) {
			//sub웹뷰에서 callback scheme 호출.
			subWebViewType = SUB_WEBVIEW_TYPE.CLOSE_SUB_CALLBACK;
			// Stored before the decoding below, so getCallbackResult returns the data exactly as
			// it was passed in.
			callbackResult = data;
		} else {
			SsoLog.debugWithTag(SsoLog.getTag(), "not support webViewType");
			// Returning here skips parsing, so getWebViewType and getAccountApp return null and
			// both boolean getters return false.
			return;
		}

		data = Uri.decode(data);
		try {
			JSONObject json = new JSONObject(data);
			if (json.has("loginType")) {
				loginType = json.getString("loginType");
			}
			if (json.has("url")) {
				accountUrl = json.getString("url");
			}
			if (json.has("title")) {
				//subwebview의 타이틀.
				accountTitle = json.getString("title");
			}
			if (json.has("success")) {
				success = json.getBoolean("success");
			}
			if (json.has("accountApp")) {
				String _accountApp = json.getString("accountApp");
				// For "a,b" this yields {"a","b"}. Without the key, getAccountApp returns null,
				// unlike WebViewDefault, which returns an empty array.
				accountApp = _accountApp.split(",");
			}
		}catch (Exception e){
			// Keys read before a failure keep their values and later ones stay unset; the check
			// below still runs.
			SsoLog.errorWithTag(SsoLog.getTag(),e.getMessage());
		}

		// loginType is null when missing or unparsed, and "naver".equals handles that. A callback
		// request never sets shouldCallback, even with loginType "naver".
		if(subWebViewType==SUB_WEBVIEW_TYPE.OPEN_SUB_POPUP && "naver".equals(loginType)){
			accountType = ACCOUNT_TYPE_NAVER;
			accountName = ACCOUNT_NAME_NAVER;
			shouldCallback = true;
		}
	}

	@Override
	public String getAccountTitle() {
		return accountTitle;
	}

	@Override
	public String getAccountUrl() {
		return accountUrl;
	}

	@Override
	public String getCallbackResult() {
		return callbackResult;
	}

	@Override
	public String[] getAccountApp() {
		return accountApp;
	}

	@Override
	public SUB_WEBVIEW_TYPE getWebViewType() {
		return subWebViewType;
	}

	@Override
	public boolean shouldWebViewCallback() {
		return shouldCallback;
	}

	@Override
	public boolean getIsSuccess() {
		return success;
	}

	public String getType(){
		return type;
	}
}
