/*
 * Hides the toolbar, sets up a WebView and loads the URL passed in the "url" intent extra. The
 * WebView uses no cache or saved form data, and has JavaScript, DOM storage and cookies on. Both
 * shouldOverrideUrlLoading overloads pass links to handleUrl, which opens some of them in other
 * apps and lets the WebView load the rest. Leaving by back, or reaching certain http pages, sends
 * a local MTV_INTENT_RELOAD_WEBVIEW broadcast before the activity finishes.
 */
package com.evtavik.btvmobile.zeta2.view.browser.purchase;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;

import java.net.URISyntaxException;

/**
 * TV Point 웹뷰 Activity
 */
public class WebViewPCS_TVPoint extends BaseActivity {

	/**
	 * 웹뷰
	 */
	private WebView webView;

    @Override protected int getLayoutId() {
		super.getLayoutId();
	    return R.layout.tv_point_webview;
    }

	@Override protected void initViews() {
		super.initViews();
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		Intent intent = getIntent();
        hideToolbar();
        // Must run before loadUrl, since it assigns webView through findViewById on the layout
        // from getLayoutId.
        initWebView();

        // intent파라미터로 부터 url을 추출해낸다.
        String urlPath = intent.getStringExtra("url");

        // 웹뷰에 URL을 로드한다.
        webView.loadUrl(urlPath);
    }

	@Override protected void onDestroy() {
        // The chrome client is detached and the field nulled before the base teardown runs.
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView = null;
        }
		super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // 웹뷰 리로드 요청 LocalBroadcast Intent 전송
        Intent intent = new Intent("MTV_INTENT_RELOAD_WEBVIEW").putExtra("MTV_INTENT_RELOAD_WEBVIEW_URL", (String) null);
        // The broadcast goes only to receivers in this process, with a null URL extra. It is sent
        // before super.onBackPressed finishes the activity.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

        super.onBackPressed();
    }

    private void initWebView() {
		webView = (WebView) findViewById(R.id.webview);
        // 배경 투명
		webView.setBackgroundColor(0);
        // 웹캐쉬 사용 안하고 데이터를 저장하지 않음.
		webView.clearCache(true);
		// clearCache(true) also deletes disk files, and LOAD_NO_CACHE makes every load fetch from
		// the network.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setSaveFormData(false);
		webView.clearFormData();
        // 가로,세로 스크롤 막기.
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
        // Javascript 이용 가능
		webView.getSettings().setJavaScriptEnabled(true);
        // 화면 사이즈 맞추기 기능 활성화
		webView.getSettings().setUseWideViewPort(true);
        /* 컨텐츠 사이즈 맞추기 기능 활성화 */
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new TVPointWebViewClient());
        // Local Storage  활성화.
		webView.getSettings().setDomStorageEnabled(true);
		// 쿠키 허용
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// API 레벨 14(ICS) 초과에서만 Text ZoomControl 적용
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			webView.getSettings().setTextZoom(100); // Text 사이즈를 100% 고정
		}
		// Third-party cookies and the mixed-content mode both need API 21.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			cookieManager.setAcceptThirdPartyCookies(webView, true);
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
    }

	private class TVPointWebViewClient extends WebViewClient {

		/**
		 * Used on API 24 and up; older devices call the String overload. A null request becomes
		 * "", which reaches the final else branch.
		 */
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			String url = "";
			if (request != null && request.getUrl() != null) {
				url = request.getUrl().toString();
			}
			return handleUrl(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return handleUrl(view, url);
		}

		/**
		 * Returning true stops the WebView from loading the URL itself; returning false lets it
		 * load. A null URL returns true.
		 */
		private boolean handleUrl(WebView view, String url) {
			if (url != null) {
				if (url.startsWith("intent:")) {
					try {
						if(url.startsWith("intent://")) {
							Intent excuteIntent = null;
							try {
								excuteIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
								excuteIntent.addCategory(Intent.CATEGORY_BROWSABLE);
								excuteIntent.setComponent(null);
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
									excuteIntent.setSelector(null);
								}
								startActivity(excuteIntent);
								return true;

							} catch (ActivityNotFoundException e) {
								// 앱이 없으면 마켓으로 이동
								Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
								marketLaunch.setData(Uri.parse("market://details?id="+excuteIntent.getPackage()));
								startActivity(marketLaunch);
							}
						} else {
							Intent excuteIntent = null;
							try {
								// For other intent: links, only the data string is kept and
								// reopened as a plain ACTION_VIEW.
								excuteIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
								Uri schemeUri = Uri.parse(excuteIntent.getDataString());
								Intent schemeIntent = new Intent(Intent.ACTION_VIEW, schemeUri);

								startActivity(schemeIntent);
								return true;

							} catch (ActivityNotFoundException e) {
								Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
								marketLaunch.setData(Uri.parse("market://details?id="+excuteIntent.getPackage()));
								startActivity(marketLaunch);
							}
						}
					} catch (URISyntaxException e) {}
					// Every intent: URL ends up here or returns earlier, and a URISyntaxException
					// is ignored, so the WebView never loads these links.
					return true;
				} else if (url.startsWith("http://") || url.startsWith("https://")) {
					// Store links, certain download pages, .apk files and externalLink.tvp go to
					// other apps. If none can open them, openExternalUrl returns false and the
					// WebView loads the page itself.
					if(url.contains("http://market.android.com") || url.contains("http://m.ahnlab.com/kr/site/download") || url.contains("http://m.ahnlab.com/kr/site/download")) {
						return openExternalUrl(url);
					} else if (url.endsWith(".apk")) {
						return openExternalUrl(url);
					} else if(url.contains("externalLink.tvp")) {
						return openExternalUrl(url);
					} else if(url.contains("info/point?") || url.contains("bill/purchase/package")) {
						onBackPressed();
					}
					return false;
				} else if(url.startsWith("mailto:")) {
					Intent tent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
					startActivity(tent);
					return true;

				} else if(url.startsWith("tel:")) {
					Intent tent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
					startActivity(tent);
					return true;

				} else {
					// Any other scheme is handed to whichever app handles it.
					return openExternalUrl(url);
				}
			}
			return true;
		}
	}

	/**
	 * Returns false only when no activity can handle the URL.
	 */
	private boolean openExternalUrl(String url) {
		try {
			Uri intent_uri = Uri.parse(url);
			Intent i = new Intent(Intent.ACTION_VIEW, intent_uri);
			startActivity(i);
			return true;
		} catch (ActivityNotFoundException anf) {}
		return false;
	}
}
