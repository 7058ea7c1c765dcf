package com.evtavik.btvmobile.zeta2.view.browser.notice;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import butterknife.BindView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.ViewUtils;
import com.evtavik.oksusutracer.TracerImpl;

/**
 * 공지사항 웹뷰 화면.
 */
public class WebViewNoticeActivity extends BaseActivity  {
	// view
	@BindView(R.id.web_notice) WebView mWebView;

	private final String TAG = "WebViewNoticeActivity";

	/**
	 * Set by readNoticeExpress whenever the intent carried a NOTICE_EXPRESS extra, even an empty
	 * one.
	 */
	private boolean hasNoticeExpress = false;
	private int requestMwsType = NoticeWebUrls.MWS_NOTICE;

	public static final String NOTICE_EXPRESS = "NOTICE_EXPRESS";

	private String noticeExpress;

	@Override
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		return super.onCreateView(parent, name, context, attrs);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(Build.VERSION.SDK_INT > 22) {
			ViewUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.c_ffffff));
			ViewUtils.setStatusBarIconColor(this, false);
		}

		// The extra must be read before loadNoticeUrl, which builds the address from it. The
		// boolean result is not needed here because the flag is also kept in a field.
		readNoticeExpress(getIntent());

		disableSearch();
		disableToolbarScroll();

		initToolbar();
		setTitle(getString(R.string.webview_notice));
		// Settings and clients are installed before the first load, so the user agent, the cache
		// mode and the link handling apply to the notice page itself.
		setWebViewSettings();

		loadNoticeUrl();

		AppLogger.setStartPoint("BM_" + BtvCodeEnums.TrackingScreen.CONFIG_NOTICE.getCode());
		// An absent notice value is logged as an empty string.
		AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.CONFIG_NOTICE, (noticeExpress != null ? noticeExpress : ""));
	}

	@Override
	protected int getLayoutId() {
		super.getLayoutId();
		return R.layout.activity_notice;
	}

	@Override
	protected void initViews() {
		super.initViews();
	}

	/**
	 * When a non-empty noticeExpress was given, it is inserted as a path segment before the query:
	 * for "base?q" and noticeExpress "N1" the address becomes "base/N1?q". If the WebView was not
	 * bound, nothing is loaded.
	 */
	private void loadNoticeUrl() {
		if(mWebView != null) {
			String url = NoticeWebUrls.getMwsUrl(requestMwsType) + "?device_id=" + Btvmobile.getDeviceId_2() + "&";

			if(hasNoticeExpressFlag() && noticeExpress != null && noticeExpress.length() > 0) {
				// The "?device_id=" appended above guarantees at least one '?', so the split
				// always yields a second element and tempUrl[1] always exists.
				String[] tempUrl = url.split("\\?");

				url = tempUrl[0] + "/" + noticeExpress + "?" + tempUrl[1];
			}

			LogWriter.d(TAG, url);

			mWebView.loadUrl(url);
		}
	}

	@Override
	protected void onDestroy() {
		// The clients are detached first so that no page callback runs while the view is torn
		// down, such as onPageFinished setting a result or onCloseWindow calling finish. The
		// WebView is destroyed before super.onDestroy runs.
		if(mWebView != null){
			mWebView.setWebChromeClient(null);
			mWebView.setWebViewClient(null);
			mWebView.loadUrl("");
			mWebView.reload();
			mWebView.clearHistory();
			mWebView.clearCache(true);
			mWebView.stopLoading();
			mWebView.clearView();
			mWebView.destroyDrawingCache();
			mWebView.destroy();
		}

		super.onDestroy();
	}

	@SuppressLint("NewApi") private void setWebViewSettings() {

		LogWriter.d(TAG, "setWebViewSettings()");
		if(mWebView != null) {
			final WebSettings webSettings = mWebView.getSettings();
			mWebView.setBackgroundColor(Color.TRANSPARENT);

			// The cache is cleared and disabled, and form data is neither kept nor saved, so every
			// visit fetches the page again.
			mWebView.clearCache(true);

			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

			webSettings.setSaveFormData(false);

			mWebView.clearFormData();

			mWebView.setHorizontalScrollBarEnabled(false);
			mWebView.setVerticalScrollBarEnabled(false);

			// JavaScript must stay on, because onBackPressed calls the page's onHardwareBackPress
			// function through a javascript: address.
			webSettings.setJavaScriptEnabled(true);
			webSettings.setUseWideViewPort(true);
			webSettings.setLoadWithOverviewMode(true);

			// The app's own suffix is appended to the default user agent rather than replacing it.
			StringBuffer sb = new StringBuffer(webSettings.getUserAgentString());
			sb.append(NoticeWebUrls.getUserAgent());

			LogWriter.d(TAG, "getUserAgent()  : " + NoticeWebUrls.getUserAgent());

			webSettings.setUserAgentString(sb.toString());

			WebChromeClient webChromeClient = new WebChromeClient() {
				// A page that calls window.close ends the activity.
				@Override public void onCloseWindow(WebView window) {
					super.onCloseWindow(window);

					LogWriter.d(TAG, "onCloseWindow()");
					finish();
				}

				@Override public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
					return super.onJsAlert(view, url, message, result);
				}

			};

			mWebView.setWebChromeClient(webChromeClient);

			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				LogWriter.d(TAG, "setWebContentsDebuggingEnabled true");
				// Remote debugging of the page contents follows the tracer's server auth flag. It
				// is only set on API 19 and above, where the call exists.
				WebView.setWebContentsDebuggingEnabled(TracerImpl.getInstance(getApplicationContext()).getServerAuth());
			}

			mWebView.setWebViewClient(new WebViewClient() {
				@SuppressLint("NewApi")
				@TargetApi(Build.VERSION_CODES.N)
				@Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
					// Falls back to an empty string when the request or its URL is null, and
					// handleUrlLoading then leaves that case to the WebView.
					String url = "";

					if(request != null) {
						Uri uri = request.getUrl();
						if(uri != null) {
							url = uri.toString();
						}
					}
					LogWriter.d(TAG, "shouldOverrideUrlLoading(NEW) " + url);
					return handleUrlLoading(view, url);
				}

				@Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
					LogWriter.d(TAG, "shouldOverrideUrlLoading(OLD) " + url);
					return handleUrlLoading(view, url);
				}

				@Override public void onPageFinished(WebView view, String url) {
					LogWriter.d(TAG, "onPageFinished() " + url);

					if(requestMwsType != -1) {
						Intent intent = new Intent();

						setResult(Activity.RESULT_CANCELED, intent);
					}

					super.onPageFinished(view, url);
				}

				// Returns true to stop the WebView from loading the address itself. Ordinary links
				// return false and load in place.
				private boolean handleUrlLoading(WebView view, String url) {
					LogWriter.d(TAG, "shouldOverrideUrlLoadingCompat() " + url);

					boolean bHandledUrl = false;

					// close requested
					if(isFinishing() == true) {
						// Once the activity is finishing, every further navigation is swallowed.
						bHandledUrl = true;

					}
					// Abnormal URL
					else if(TextUtils.isEmpty(url)) {
						bHandledUrl = false;

					}
					// btvmobile:// 프로토콜 처리
					else if(url.startsWith("btvmobile://")) {
						Intent intent = new Intent();

						boolean isClose = setActivityResult(url, intent);
						setResult(Activity.RESULT_OK, intent);

						// request  멤버 관련 타입을 invalid 로 설정
						requestMwsType = -1;

						if(isClose == true) {
							finish();
						}

						bHandledUrl = true;
					}

					return bHandledUrl;
				}

				@TargetApi(Build.VERSION_CODES.M)
				@Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
					LogWriter.d(TAG, "onReceivedError(NEW) error : " + error.getErrorCode() + "/" + error.getDescription());
					onWebViewError(error.getDescription().toString());
				}

				@SuppressLint("NewApi")
				@Override
				public void onReceivedHttpError(WebView view, WebResourceRequest request,
						WebResourceResponse errorResponse) {
					super.onReceivedHttpError(view, request, errorResponse);

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						LogWriter.d(TAG, "onReceivedHttpError() error : " + errorResponse.getEncoding());
						onWebViewError(errorResponse.getEncoding());
					} else {
						onWebViewError(null);
					}
				}

				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {

					LogWriter.d(TAG, "onReceivedError(OLD) error : " + description);
					onWebViewError(description);
				}

				// Cancelling the handler stops the load when a certificate error occurs, and the
				// view is then blanked as for any other error.
				@Override
				public void onReceivedSslError(WebView view,
						SslErrorHandler handler, SslError error) {
					// 인증서 오류는 무시하지 않는다.
					handler.cancel();

					onWebViewError(error.toString());
				}
			});
		}
	}

	/**
	 * Takes the NOTICE_EXPRESS extra and removes it, so a later read of the same intent no longer
	 * sees it. A null intent leaves noticeExpress unchanged and the flag false.
	 */
	private boolean readNoticeExpress(Intent intent) {
		hasNoticeExpress = false;

		if(intent != null) {
			noticeExpress = intent.getStringExtra(NOTICE_EXPRESS);
			intent.removeExtra(NOTICE_EXPRESS);

			if(noticeExpress == null) {
				hasNoticeExpress = false;
			} else {
				hasNoticeExpress = true;
			}
		}

		return hasNoticeExpress;
	}

	private boolean hasNoticeExpressFlag() {
		return hasNoticeExpress;
	}

	@Override public void onBackPressed() {
		LogWriter.d(TAG, "onBackPressed()");

		// 현재 열린 공지사항 상세가 없는 경우, 닫기한다.
		if(mWebView != null) {
			// A blank page closes the screen, and otherwise the page's onHardwareBackPress script
			// decides what happens. If the WebView is not bound, the back key does nothing.
			if("about:blank".equals(mWebView.getUrl())) {
				finish();
			} else {
				LogWriter.d(TAG, "javascript.onHardwareBackPress()");
				mWebView.loadUrl("javascript:onHardwareBackPress()");
			}
		}
	}

	private boolean setActivityResult(String url, Intent intent) {
		LogWriter.d(TAG, "setActivityResult() mRequestMwsType : " + requestMwsType);

		return isCloseUrl(url);
	}

	private boolean isCloseUrl(String url) {
		LogWriter.d(TAG, "isCloseUrl() : " + url);

		if(TextUtils.isEmpty(url)) {
			return false;
		}

		return url.startsWith("btvmobile://close");
	}

	/**
	 * Loads an empty address and clears the history, so back navigation cannot return to the
	 * failed page.
	 */
	private void onWebViewError(String errorMsg) {
		LogWriter.d(TAG, "checkWebViewError() : " + mWebView.getUrl());

		mWebView.loadUrl("");
		mWebView.clearHistory();
	}
}
