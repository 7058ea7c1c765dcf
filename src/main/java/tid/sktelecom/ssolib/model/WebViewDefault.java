/*
 * Turns the open-web-view and close-sub-web-view request types and their data into a WebViewType.
 * The constructor does all the work: it picks the sub web view type and, for an open request,
 * reads url and title from the URL-decoded JSON data. The getters return fixed defaults for the
 * rest: no callback result, no success and no account apps.
 */
package tid.sktelecom.ssolib.model;

import android.net.Uri;

import org.json.JSONObject;

import tid.sktelecom.ssolib.util.SsoLog;

public class WebViewDefault implements WebViewType {
	public static final String ACCOUNT_TYPE_GOOGLE = "com.google";
	public static final String ACCOUNT_NAME_GOOGLE = "google";
	private String accountTitle;
	private String accountUrl;
	private SUB_WEBVIEW_TYPE subWebViewType;

	public WebViewDefault(String webViewType, String data) {
		if (WebViewType.OPEN_WEB_VIEW.equals(webViewType)) {
			//웹뷰 열기 요청.
			subWebViewType = SUB_WEBVIEW_TYPE.OPEN_SUB_WEBVIEW;
			// The data is decoded before parsing. A missing key or a parse error, which is only
			// logged, leaves accountUrl or accountTitle null while the type stays
			// OPEN_SUB_WEBVIEW.
			data = Uri.decode(data);
			try {
				JSONObject json = new JSONObject(data);
				if (json.has("url")) {
					accountUrl = json.getString("url");
				}
				if (json.has("title")) {
					//subwebview의 타이틀.
					accountTitle = json.getString("title");
				}
			}catch (Exception e){
				SsoLog.errorWithTag(SsoLog.getTag(),e.getMessage());
			}

		} else if (WebViewType.CLOSE_SUB_WEBVIEW.equals(webViewType)) {
			//sub웹뷰 닫기 요청.
			subWebViewType = SUB_WEBVIEW_TYPE.CLOSE_SUB_WEBVIEW;
		} else {
			// For any other type nothing is set, so getWebViewType returns null.
			SsoLog.debugWithTag(SsoLog.getTag(), "not support webViewType");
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
		return null;
	}

	@Override
	public String[] getAccountApp() {
		// Returns an empty array rather than null, so callers can iterate over it without a check.
		return new String[0];
	}

	@Override
	public SUB_WEBVIEW_TYPE getWebViewType() {
		return subWebViewType;
	}

	/**
	 * default는 shouldCallback 없다.
	 */
	@Override
	public boolean shouldWebViewCallback() {
		return false;
	}

	@Override
	public boolean getIsSuccess() {
		return false;
	}
}
