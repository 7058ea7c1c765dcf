package com.evtavik.btvmobile.zeta2.view.browser.purchase;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.databinding.WebMemberBinding;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.iap.IAP;
import com.evtavik.btvmobile.iap.PurchaseInfo;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.WatchManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_002;
import com.evtavik.oksusutracer.TracerImpl;

import java.net.URISyntaxException;

/**
 * The activity's only content is the data-bound web layout, and the fields below are read by the
 * WebView callbacks long after onCreate returns.
 */
public class PurchaseBrowserActivity extends AppCompatActivity {

	private static final String TAG = "PurchaseBrowserActivity";
	/**
	 * Set by setupView; when it is null, loadPurchaseUrl finishes the activity instead of loading.
	 */
	private WebMemberBinding	webMemberBinding;
	private Context context;
	/**
	 * Starts at -1, but getIntExtra returns 0 when the extra is missing, so after onCreate it
	 * stays -1 only if the caller passed -1 explicitly.
	 */
	private int 				requestMwsType = -1;
	/**
	 * Echoed back under the same key in both cancelled and OK results, and only when it is not
	 * empty.
	 */
	private String 				mwsDummy = "";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		LogWriter.debug(TAG, "onCreate()");
		super.onCreate(savedInstanceState);
		// The binding must exist before setupWebViewClient and configureWebView run, because both
		// dereference its WebView.
		setupView();
		context = this;

		// The client is installed before the first load so that the first navigation already goes
		// through the URL routing below.
		setupWebViewClient();

		Intent i = getIntent();
		// This value must be stored before loadPurchaseUrl, which passes the field to
		// PurchaseBrowser.buildUrl.
		requestMwsType = i.getIntExtra("MWS_TYPE", 0);
		LogWriter.debug(TAG,"onCreate() mRequestMwsType : " + requestMwsType);
		if(i != null && i.hasExtra("MWS_DUMMY")) {
			mwsDummy = i.getStringExtra("MWS_DUMMY");
		}

		configureWebView();
		loadPurchaseUrl(i);

		IntentFilter filter = new IntentFilter();
		filter.addAction("MTV_INTENT_RELOAD_WEBVIEW");
		// Registered with the local broadcast manager and unregistered in onDestroy, so reloads
		// are heard only while the activity is alive.
		LocalBroadcastManager.getInstance(context).registerReceiver(reloadReceiver, filter);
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
		Intent i = getIntent();
		requestMwsType = i.getIntExtra("MWS_TYPE", 0);
		LogWriter.debug(TAG,"onCreate() mRequestMwsType : " + requestMwsType);
		if(i != null && i.hasExtra("MWS_DUMMY")) {
			mwsDummy = i.getStringExtra("MWS_DUMMY");
		}
		// Cookies, cache, history and form data are wiped again, so the new purchase page starts
		// from the same clean state as in onCreate.
		configureWebView();
		loadPurchaseUrl(intent);
	}

	/**
	 * Reads each optional extra, defaulting every one to an empty string. It maps the numeric
	 * product type to a path word and asks PurchaseBrowser for the final URL. For example, a
	 * product type of "2" becomes "vod", while "7", "abc" or a null value (Integer.parseInt throws
	 * and the exception is caught) all leave it empty.
	 */
	private void loadPurchaseUrl(Intent intent) {
		String purchaseId 	= "";
		String productType 		= "";
		String parentMenuId 	= "";
		String iapAuthKey 		= "";
		String iapMessage 		= "";
		if(intent != null && intent.hasExtra("INTENT_PURCHASE_ID_EXTRA")) {
			purchaseId = intent.getStringExtra("INTENT_PURCHASE_ID_EXTRA");
		}

		if(intent != null && intent.hasExtra("INTENT_PRODUCT_TYPE_EXTRA")) {
			String filter = intent.getStringExtra("INTENT_PRODUCT_TYPE_EXTRA");
			try {
				switch (Integer.parseInt(filter)) {
					case 1:
						productType = "iptv";
						break;
					case 2:
						productType = "vod";
						break;
					case 3:
						productType = "prod";
						break;
					default:
						break;
				}
			}catch(Exception e) {
				e.printStackTrace();
			}
		}

		if(intent != null && intent.hasExtra("INTENT_MENU_ID_EXTRA")) {
			parentMenuId = intent.getStringExtra("INTENT_MENU_ID_EXTRA");
		}

		if(intent != null && intent.hasExtra("INTENT_IAP_AUTH_KEY_EXTRA")) {
			iapAuthKey = intent.getStringExtra("INTENT_IAP_AUTH_KEY_EXTRA");
		}

		if(intent != null && intent.hasExtra("INTENT_IAP_MESSAGE_EXTRA")) {
			iapMessage = intent.getStringExtra("INTENT_IAP_MESSAGE_EXTRA");
		}

		// There is no WebView to load into without the binding, so the screen closes instead.
		if (webMemberBinding == null) {
			finish();
			return;
		}

		webMemberBinding.webbrowserWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// Uses the requestMwsType field rather than the intent, so callers must update that field
		// first.
		String url = PurchaseBrowser.buildUrl(requestMwsType, productType, purchaseId, parentMenuId, iapAuthKey, iapMessage);
		webMemberBinding.webbrowserWebview.loadUrl(url);
	}

	private void configureWebView() {

		// The cookie store is emptied before any settings are applied, so no session from an
		// earlier purchase page survives into this one.
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// API 21 added removeAllCookies with a completion callback; null means no notice is
		// wanted. Older levels use removeAllCookie().
		if (Build.VERSION.SDK_INT >= 21) {
			CookieManager.getInstance().removeAllCookies(null);
		} else {
			CookieManager.getInstance().removeAllCookie();
		}

		String path;
		// A fully transparent background lets the layout behind the WebView show while the page
		// draws.
		webMemberBinding.webbrowserWebview.setBackgroundColor(0x00000000);
		webMemberBinding.webbrowserWebview.clearHistory();
		// Cache, history and saved form data are all disabled or cleared, so each load fetches
		// fresh content and keeps nothing typed earlier.
		webMemberBinding.webbrowserWebview.clearCache(true);
		webMemberBinding.webbrowserWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webMemberBinding.webbrowserWebview.getSettings().setSaveFormData(false);
		webMemberBinding.webbrowserWebview.clearFormData();
		webMemberBinding.webbrowserWebview.setHorizontalScrollBarEnabled(false);
		webMemberBinding.webbrowserWebview.setVerticalScrollBarEnabled(false);
		webMemberBinding.webbrowserWebview.getSettings().setJavaScriptEnabled(true);
		// Together with multiple-window support below, this lets a page's window.open reach
		// PurchaseChromeClient.onCreateWindow.
		webMemberBinding.webbrowserWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webMemberBinding.webbrowserWebview.getSettings().setUseWideViewPort(true);
		webMemberBinding.webbrowserWebview.getSettings().setLoadWithOverviewMode(true);
		webMemberBinding.webbrowserWebview.getSettings().setSupportMultipleWindows(true);
		webMemberBinding.webbrowserWebview.setWebChromeClient(new PurchaseChromeClient());

		webMemberBinding.webbrowserWebview.getSettings().setDomStorageEnabled(true);
		webMemberBinding.webbrowserWebview.getSettings().setDatabaseEnabled(true);
		{
			// An explicit database path, under the app's private data directory, is given only
			// below KitKat.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				path = "/data/data/" + webMemberBinding.webbrowserWebview.getContext().getPackageName() + "/databases/";
				webMemberBinding.webbrowserWebview.getSettings().setDatabasePath(path);
			}
		}

		if (Build.VERSION.SDK_INT >= 21) {
			cookieManager.setAcceptThirdPartyCookies(webMemberBinding.webbrowserWebview, true);
			webMemberBinding.webbrowserWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}

		WebSettings webSettings = webMemberBinding.webbrowserWebview.getSettings();
		// Appends the app's suffix to the platform's default agent instead of replacing it, so the
		// server still sees the normal browser string.
		StringBuffer sb = new StringBuffer(webSettings.getUserAgentString()).append(PurchaseBrowser.getUserAgent());
		LogWriter.debug(TAG, "getUserAgent()  : " + PurchaseBrowser.getUserAgent());
		webSettings.setUserAgentString(sb.toString());

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}

		if (Build.VERSION.SDK_INT >= 19) {
			LogWriter.debug("WebViewErrorReport", "setWebContentsDebuggingEnabled true");
			// Remote debugging of page contents is turned on for API 19 and up only when
			// TracerImpl reports server auth as true.
			WebView.setWebContentsDebuggingEnabled(TracerImpl.getInstance(getApplicationContext()).getServerAuth());
		}

		// Plugin state is set only below API 18.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
			webSettings.setPluginState(WebSettings.PluginState.ON);

		// Fixing text zoom at 100 keeps the system font-size setting from scaling the page's text.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			webSettings.setTextZoom(100);
	}

	@Override
	protected void onDestroy() {
		// This matches the registration in onCreate and runs before the WebView is destroyed, so a
		// late reload broadcast cannot reach a dead view.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(reloadReceiver);

		if(webMemberBinding != null) {
			if(webMemberBinding.webbrowserWebview != null) {
				// Both clients are detached first, so the loads and reloads that follow no longer
				// call back into this activity.
				webMemberBinding.webbrowserWebview.setWebChromeClient(null);
				webMemberBinding.webbrowserWebview.setWebViewClient(null);
				webMemberBinding.webbrowserWebview.loadUrl("");
				webMemberBinding.webbrowserWebview.reload();
				webMemberBinding.webbrowserWebview.clearHistory();
				webMemberBinding.webbrowserWebview.clearCache(true);
				webMemberBinding.webbrowserWebview.stopLoading();
				webMemberBinding.webbrowserWebview.clearView();
				webMemberBinding.webbrowserWebview.destroyDrawingCache();
				// After destroy the WebView can no longer be used, so this is the last call on it.
				webMemberBinding.webbrowserWebview.destroy();
			}
		}

		//remove cookie
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		// Cookies are wiped on exit with the same API-level split as configureWebView, so no
		// payment session outlives the screen.
		if(Build.VERSION.SDK_INT >= 21) {
			CookieManager.getInstance().removeAllCookies(null);
		} else {
			CookieManager.getInstance().removeAllCookie();
		}

		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		LogWriter.debug(TAG, "onBackPressed()");
		if(webMemberBinding.webbrowserWebview != null) {

			String url = webMemberBinding.webbrowserWebview.getUrl();

			// The flag is false when the URL matches any listed page, such as about:blank, coupon
			// and point boxes, or payment result pages, and true otherwise, including for a null
			// URL. For example, ".../couponBox.do" gives false.
			boolean finishOnBackPressed = !((url != null && ( url.equals("about:blank") ||
					url.contains("couponBox.do?header") ||
					url.contains("bpointBox.do?ra_header") ||
					url.contains("tvpointBox.do") ||
					url.endsWith("bpointBox.do") ||
					url.endsWith("couponBox.do") ||
					url.contains("couponBox.do#") ||
					url.contains("bill/purchase/result/danal?auth_key") ||
					url.contains("tmembershipInfo.do") ||
					url.contains("bill/purchase/result/sktdcb?auth_key") ||
					url.contains("pay/mobileGW.kcp"))));

			// Only URLs that matched the list above are tested here. Payment-result and gateway
			// pages get a freshly built WebViewClient.
			if(!finishOnBackPressed) {
					if(url != null && (url.contains("bill/purchase/result/danal?auth") || url.contains("bill/purchase/point?auth") ||
							url.contains("bill/purchase/result/sktdcb?auth") || url.contains("pay/mobileGW.kcp"))) {
						setupWebViewClient();
					}
			}

			// Whatever the flag above says, back on any page whose URL contains ".oksusu.com" is
			// handed to the page's onHardwareBackPress() script and the activity stays open. Any
			// other page uses the default back handling.
			if(webMemberBinding.webbrowserWebview.getUrl() != null && webMemberBinding.webbrowserWebview.getUrl().contains(".oksusu.com")) {
				LogWriter.debug(TAG, "javascript.onHardwareBackPress()");
				webMemberBinding.webbrowserWebview.loadUrl("javascript:onHardwareBackPress()");
			}else {
				super.onBackPressed();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Inflates the layout with data binding and makes it the content view in one step, which gives
	 * the binding that every later method uses.
	 */
	private void setupView() {
		webMemberBinding =  DataBindingUtil.setContentView(this, R.layout.activity_web_member);
	}

	/**
	 * Serves popup windows by creating a child WebView inside the main one and handing it back
	 * through the transport in the message. Returning true tells the WebView that a window was
	 * made.
	 */
	private class PurchaseChromeClient extends WebChromeClient {
		@Override
		public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
			WebView webView = new WebView(getApplicationContext());
			webMemberBinding.webbrowserWebview.addView(webView);
			WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj;
			transport.setWebView(webView);
			// The new window exists for the page only once the message is sent with the WebView
			// set on its transport.
			resultMsg.sendToTarget();
			return true;
		}
	}

	/**
	 * Each call installs a new client, replacing the old one. It is called from onCreate and from
	 * onBackPressed on payment-result pages.
	 */
	private void setupWebViewClient() {
		LogWriter.debug(TAG, "loadResource()");
		webMemberBinding.webbrowserWebview.setWebViewClient(new WebViewClient() {

			@TargetApi(Build.VERSION_CODES.N)
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

				String url = "";
				if(request != null) {
					Uri uri = request.getUrl();
					if (uri != null)
						url = uri.toString();
				}
				LogWriter.debug(TAG, "shouldOverrideUrlLoading(NEW) " + url);

				return shouldOverrideUrlLoadingCompat(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				LogWriter.debug(TAG, "shouldOverrideUrlLoading(OLD) " + url);

				return shouldOverrideUrlLoadingCompat(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				LogWriter.debug(TAG, "onPageFinished() " + url);
				if(requestMwsType != -1) {
					Intent intent = new Intent();
					if(!TextUtils.isEmpty(mwsDummy)) {
						intent.putExtra("MWS_DUMMY", mwsDummy);
					}
					setResult(RESULT_CANCELED, intent);
				}
				super.onPageFinished(view, url);
			}

			// Returning true keeps the WebView from loading the URL, and false lets it load. The
			// checks run in this order: a finishing activity, an empty URL, btvmobile results,
			// intent URIs, http(s), mailto and tel, and then any other scheme goes to an outside
			// viewer.
			private boolean shouldOverrideUrlLoadingCompat(WebView view, String url) {

				LogWriter.debug(TAG, "shouldOverrideUrlLoadingCompat() " + url);

				// Once finishing has begun, every navigation is swallowed so nothing new loads.
				if (isFinishing()) {
					return true;
				}

				if (TextUtils.isEmpty(url)) {
					return false;
				}

				if (url.startsWith("btvmobile://")) {

					Intent intent = new Intent();
					// Any btvmobile URL, even one handleResultUrl does not recognise, sets
					// RESULT_OK and is kept out of the WebView; the activity closes only when the
					// handler says so.
					boolean isClosePurchase = handleResultUrl(url, intent);

					setResult(RESULT_OK, intent);
					if(!TextUtils.isEmpty(mwsDummy)) {
						intent.putExtra("MWS_DUMMY", mwsDummy);
					}

					if(isClosePurchase)
						finish();

					return true;
				}else {
					if (url.startsWith("intent:")) {
						// The target is limited to browsable activities and resolved by implicit
						// matching, because component and selector are cleared. If no app handles
						// it, the store page for the intent's package opens instead. A malformed
						// URI is simply swallowed.
						if (url.startsWith("intent://")) {
							Intent intent = null;

							try {
								intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
								intent.addCategory(Intent.CATEGORY_BROWSABLE);
								intent.setComponent(null);
								intent.setSelector(null);
								startActivity(intent);

							} catch (URISyntaxException e) {
								return true;
							} catch (ActivityNotFoundException e) {

								Intent market = new Intent(Intent.ACTION_VIEW);
								market.setData(Uri.parse("market://details?id=" + intent.getPackage()));
								startActivity(market);

							}
							return true;
						} else {
							// For other "intent:" forms, only the parsed intent's data string is
							// reopened as a plain VIEW intent.
							Intent intent = null;

							try {
								intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
								Uri uri = Uri.parse(intent.getDataString());
								Intent intentView = new Intent(Intent.ACTION_VIEW, uri);
								startActivity(intentView);

							} catch (URISyntaxException e) {
								return true;
							} catch (ActivityNotFoundException e) {

								Intent market = new Intent(Intent.ACTION_VIEW);
								market.setData(Uri.parse("market://details?id=" + intent.getPackage()));
								startActivity(market);

							}
							return true;
						}
					} else if (url.startsWith("http://") || url.startsWith("https://")) {
						// Store and download pages and .apk links go to an outside viewer. If no
						// app can open them, openExternalUrl returns false and the WebView loads
						// them instead.
						if (url != null && (url.contains("http://market.android.com") || url.contains("http://m.ahnlab.com/kr/site/download") ||
								url.contains("http://m.ahnlab.com/kr/site/download") || url.endsWith(".apk"))) {
							return openExternalUrl(url);
						} else if(url.contains(".tvp?")) {
							view.stopLoading();
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Intent intent = new Intent(getApplicationContext(), WebViewPCS_TVPoint.class);
									intent.putExtra("url", url);
									startActivity(intent);
								}
							});
						}else{

							// Every other http(s) URL is loaded into the same WebView explicitly,
							// and true is returned so it is not loaded twice.
							view.loadUrl(url);
						}
						return true;
					} else if (url.startsWith("mailto:")) {
						// mailto opens a compose screen through SENDTO, and tel opens the dialer
						// through DIAL rather than placing a call.
						Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
						startActivity(intent);
						return true;
					} else if (url.startsWith("tel:")) {
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
						startActivity(intent);
						return true;
					}
					// Any other scheme is handed to whichever app can view it.
					return openExternalUrl(url);
				}
			}

			@TargetApi(Build.VERSION_CODES.M)
			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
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

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Never load a page whose certificate failed validation
				handler.cancel();
			}
		});
	}

	/**
	 * Returns true once an activity was started for the URL, and false when no app can handle it,
	 * so callers can let the WebView try the URL instead.
	 */
	private boolean openExternalUrl(String url) {
		try {
			Uri uri = Uri.parse(url);
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
			return true;
		} catch (ActivityNotFoundException ignored) {
			// Ignore
		}
		return false;
	}

	private boolean handleResultUrl(String url, Intent intent) {

		LogWriter.debug(TAG, "setActivityResult() mRequestMwsType : " + requestMwsType);

		boolean isClosePurchase = false;
		switch (requestMwsType) {
			case 3000:
				intent.putExtra("RESULT_MWS_KEY_STRING", 10);
				isClosePurchase = handlePurchaseUrl(url, intent);
				break;
			case 3100:
				intent.putExtra("RESULT_MWS_KEY_STRING", 20);
				isClosePurchase = handlePurchaseUrl(url, intent);
				break;
			case 3200:
				intent.putExtra("RESULT_MWS_KEY_STRING", 30);
				isClosePurchase = handlePurchaseUrl(url, intent);
				break;
			case 3300:
				intent.putExtra("RESULT_MWS_KEY_STRING", 40);
				isClosePurchase = handlePurchaseUrl(url, intent);
				break;
			case 3500:
				intent.putExtra("RESULT_MWS_KEY_STRING", 60);
				isClosePurchase = handlePurchaseUrl(url, intent);
				break;
			case 3600:
				intent.putExtra("RESULT_MWS_KEY_STRING", 70);
				isClosePurchase = handlePurchaseUrl(url, intent);
				break;
			case 3700:
				intent.putExtra("RESULT_MWS_KEY_STRING", 80);
				isClosePurchase = handlePurchaseUrl(url, intent);
				break;
			case 3800:
				intent.putExtra("RESULT_MWS_KEY_STRING", 90);
				isClosePurchase = handlePurchaseUrl(url, intent);
				break;
			case 4000:
				intent.putExtra("RESULT_MWS_KEY_STRING", 110);
				isClosePurchase = handlePurchaseUrl(url, intent);
				break;
			case 4100:
				intent.putExtra("RESULT_MWS_KEY_STRING", 120);
				isClosePurchase = handlePurchaseUrl(url, intent);
				break;
			case 4200:
				intent.putExtra("RESULT_MWS_KEY_STRING", 130);
				isClosePurchase = handlePurchaseUrl(url, intent);
				break;
			default:
				break;
		}

		if(isCloseUrl5(url))
			isClosePurchase = true;

		return isClosePurchase;
	}

	/**
	 * True only for URLs that begin with the close prefix; an empty or null URL gives false.
	 */
	private boolean isCloseUrl5(String url) {
		LogWriter.debug(TAG, "isCloseUrl() : " + url);
		if (TextUtils.isEmpty(url)) {
			return false;
		}

		return url.startsWith("btvmobile://close");
	}

	/**
	 * Acts on the btvmobile URL by prefix and returns whether the screen should close. Store
	 * purchases, membership card and removal URLs, and login URLs close it. Package or point
	 * purchases, ticket cancels and adult checks keep it open, and unknown prefixes return false.
	 */
	private boolean handlePurchaseUrl(String url, Intent intent) {

		boolean isClosePurchase = false;
		LogWriter.debug(TAG, "setPurchaseInfoResult() : " + url);
		if (TextUtils.isEmpty(url) || intent == null) {
			return false;
		}

		if (url.startsWith("btvmobile://purchasestore?")) {

			// Any query parameter missing from the URL becomes null here, through
			// getResultUrlValue.
			PurchaseInfo purchaseInfo = new PurchaseInfo();

			// read args from URL
			purchaseInfo.aid = getResultUrlValue(url, "aid");
			purchaseInfo.pid = getResultUrlValue(url, "pid");
			purchaseInfo.tid = getResultUrlValue(url, "tid");
			purchaseInfo.pnm = getResultUrlValue(url, "pnm");
			purchaseInfo.purc_no = getResultUrlValue(url, "purcno");
			purchaseInfo.result = getResultUrlValue(url, "readymsg");
			purchaseInfo.product_type = getResultUrlValue(url, "producttype");

			// set result
			Intent callingIntent = new Intent(context, IAP.class);
			callingIntent.putExtra("RESULT_STRING_EXTRA_IAP_PURCHASE_INFO", purchaseInfo);
			// With FORWARD_RESULT, the result IAP sets goes to whoever started this activity,
			// which is why this branch also asks to close.
			callingIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
			context.startActivity(callingIntent);
			isClosePurchase = true;
		} else if (url.startsWith("btvmobile://tmembership?cardnum=")) {

			String membershipCardNumber = getResultUrlValue(url, "cardnum");
			LogWriter.info(TAG, "T membershipCardNumber : " + membershipCardNumber);
			isClosePurchase = true;

		} else if (url.startsWith("btvmobile://tmembership?type=remove")) {
			isClosePurchase = true;
		} else if (url.startsWith("btvmobile://purchasepackage?") || url.startsWith("btvmobile://purchasepoint?")) {

			isClosePurchase = false;
			String productType = getResultUrlValue(url, "producttype");
			String purchasePid = getResultUrlValue(url, "purchasepid");
			// Comparing on the literal keeps a null product type from throwing; "181" turns the
			// basic PPM flag on in the stored login info.
			if("181".equalsIgnoreCase(productType)) { // ppm
				LoginInfo loginInfo = Btvmobile.getESSLoginInfo();
				loginInfo.isBasicPPMPurchase = true;
				Btvmobile.setESSLoginInfo(loginInfo);
			}
			intent.putExtra("RESULT_STRING_EXTRA_PURCHASE_RESULT", 0);

			// Purchases are logged to analytics for every MWS type except 3300.
			if(requestMwsType != 3300)
				AppLogger.loggingPurchase(context, productType, purchasePid);

		} else if(url.startsWith("btvmobile://login")) {
			isClosePurchase = true;
			intent.putExtra("RESULT_STRING_EXTRA_LOGIN", 0);
		}else if(url.startsWith("btvmobile://cancelticket?")) {

			boolean isLiveTV = false;
			isClosePurchase = false;
			String productType = getResultUrlValue(url, "producttype");
			if("181".equalsIgnoreCase(productType)) { // ppm
				LoginInfo loginInfo = Btvmobile.getESSLoginInfo();
				loginInfo.isBasicPPMPurchase = false;
				Btvmobile.setESSLoginInfo(loginInfo);
				isLiveTV = true;
			}
			// For the live TV case the result value is written only when the OTP request completes
			// or fails; otherwise it is written at once.
			if(isLiveTV)
				requestLiveTvOtp(intent, "RESULT_STRING_EXTRA_PURCHASE_RESULT");
			else
				intent.putExtra("RESULT_STRING_EXTRA_PURCHASE_RESULT", 0);

		} else if( url.startsWith("btvmobile://checkme?adult=Y")) {
			isClosePurchase = false;
			LoginInfo loginInfo = Btvmobile.getESSLoginInfo();
			if(loginInfo != null) {
				loginInfo.isAdult = true;
				loginInfo.isMemberAuth = true;
				Btvmobile.setESSLoginInfo(loginInfo);
			}
			MTVUtils.showToast(PurchaseBrowserActivity.this, getString(R.string.player_adult_complete));
			// Listeners are told through a local broadcast carrying KEY_BOOL_NEED_REFRESH set to
			// true.
			broadcastResult3("com.evtavik.btvmobile.complete.adult.auth");
		} else if( url.startsWith("btvmobile://checkme?adult=N")) {
			isClosePurchase = false;
		}
		return isClosePurchase;
	}

	/**
	 * Sends nothing when the action is null or empty.
	 */
	private void broadcastResult3(String action) {
		LogWriter.debug(TAG, "broadcastResult() " + action);
		if (!TextUtils.isEmpty(action)) {
			Intent intent = new Intent().setAction(action);
			intent.putExtra("KEY_BOOL_NEED_REFRESH", true);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		}
	}

	/**
	 * Requests IPTV watch data through WatchManager, with a guest flag that is the negation of the
	 * login state. Success stores the OTP info on the Btvmobile instance. Both success and failure
	 * set RESULT_OK and put 0 under the given key, so the caller's result does not depend on the
	 * outcome.
	 */
	private void requestLiveTvOtp(Intent intent, final String key) {
		LogWriter.debug(TAG, "requestLiveTVOTP()");
		DataLoader<ResponseNSPCS_002> dataLoader = new DataLoader<ResponseNSPCS_002>() {
			@Override
			public void onDataChanged(ResponseNSPCS_002 data) {
				Btvmobile.getInstance().setOTPInfoLIVE(data);
				setResult(RESULT_OK, intent);
				intent.putExtra(key, 0);
			}

			@Override
			public void onDataChangeFailed(LoaderException exception) {

				setResult(RESULT_OK, intent);
				intent.putExtra(key, 0);
			}
		};

		WatchManager watchManager = WatchManager.getInstance(context);
		watchManager.requestWatch(dataLoader, BtvCodeEnums.ProductType.IPTV, "", "",
				!Btvmobile.getIsLogin(), MTVUtils.whatNetwork(context), "");
	}

	/**
	 * Broadcast receiver for Reload
	 */
	BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
		// The action is matched case-insensitively. The reload reuses the current intent's extras
		// but does not rerun configureWebView, so cookies and settings stay as they are.
		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			if (action != null) {
				if (action.equalsIgnoreCase("MTV_INTENT_RELOAD_WEBVIEW") && webMemberBinding.webbrowserWebview != null && getIntent() != null) {
					loadPurchaseUrl(getIntent());
				}
			}
		}
	};

	private String getResultUrlValue(String url, String key) {
		String value = null;
		if (url != null && key != null && url.contains(key)) {
			Uri resultUri = Uri.parse(url);
			value = resultUri.getQueryParameter(key);
			LogWriter.debug(TAG, "getResultUrlValueByKey() value : " + value);
		}

		return value;
	}
}
