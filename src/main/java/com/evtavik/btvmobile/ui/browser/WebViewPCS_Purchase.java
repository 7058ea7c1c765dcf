/*
 * Shows server-generated purchase and product pages in a WebView, picking the page from the "TYPE"
 * extra. onCreate registers a local broadcast receiver, keeps a copy of the extras and calls
 * initFromExtras. That method sets up the WebView and starts requestPageData, whose worker thread
 * builds a request body with PaymentClient and posts it with HttpClient. The worker stores the
 * result in shared fields and sends a message id to messageHandler, which loads the HTML or shows
 * a server error on the main thread. JavaScript bridges let the loaded pages launch external
 * payment apps, report card details and read a one-shot confirm flag.
 */
package com.evtavik.btvmobile.ui.browser;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.ServerConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.iap.IapResult;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.http.HttpClient;
import com.evtavik.btvmobile.server.purchase.PaymentClient;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.ui.popup.PopupButton;
import com.evtavik.btvmobile.util.MTVUtils;

import kr.co.install.checker.PackageChecker;

import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class WebViewPCS_Purchase extends BaseActivity {

    /**
     * Extra key under which finishActivity returns its result text to the caller.
     */
    public static final String ACTIVITY_RESULT = "ActivityResult";

	/**
	 * Progress states for m_nStat. Within this class m_nStat is only written: it is set to
	 * PROGRESS_STAT_IN just before a bridge starts an external app or download.
	 */
	public static final int PROGRESS_STAT_NOT_START = 1;
	public static final int PROGRESS_STAT_IN = 2;
	public static final int PROGRESS_DONE = 3;
	
	public int m_nStat = PROGRESS_STAT_NOT_START;
	
	/**
	 * Static, so it outlives any one instance, which is why onCreate resets it. It counts
	 * change-price broadcasts: the first reloads the page and the second finishes the activity.
	 */
	private static int changePriceCount = 0;

	/**
	 * Written by CardInfoBridge on the main thread with the card code and quota the page passes
	 * in; static, so the values stay visible after this activity is gone.
	 */
	public static String CARD_CD="";
	public static String QUOTA=""; 
	
	// Message Id
	private final int msgPaidProdInfo = 3051; // MSISDN별 유료가입 콘텐츠 정보
	/**
	 * Each success id has a failure id one higher. All failure ids share one branch in
	 * messageHandler, which reads the shared request and response fields to decide which error
	 * code to show.
	 */
	private final int msgPaidProdInfoFailed = 3052; // MSISDN별 유료가입 콘텐츠 정보

	private final int msgBuyProduct = 3061; // 유료상품 구매
	private final int msgBuyProductFailed = 3062; // 유료상품 구매

	private final int msgServiceableProdGuide = 3071; // 신청가능상품 조회
	private final int msgServiceableProdGuideFailed = 3072; // 신청가능상품 조회

	private final int msgGiftDetail = 3101; // T-프리미엄 무료 이용권 조회
	private final int msgGiftDetailFailed = 3102; // T-프리미엄 무료 이용권 조회

	private final int msgConfirmPurchase = 3161; // 구매등록
	private final int msgConfirmPurchaseFailed = 3162; // 구매등록

	/**
	 * Unlike the other success ids, this one loads a configured URL directly and needs no fetched
	 * HTML. msgFinish closes the activity when the page type is unknown or the worker throws.
	 */
	private final int msgFreemiumPlusPage = 4051; // 자유이용권 가입 페이지
	private final int msgFinish = 9999;

	private Context hostContext;
	private WebView webView;
	private TextView titleCaption;
	private int pageType = 0;

	/**
	 * The worker thread in requestPageData writes these fields and then sends a message, and
	 * messageHandler reads them on the main thread. The failure branch uses which of them is null
	 * to tell a request-building failure from an HTTP failure.
	 */
	private PaymentClient purchaseApi = null;
	private HttpClient httpRequester = null;
	private JSONObject requestBody = null;
	private Object responseBody = null;
	private String responseHtml = null;

	/**
	 * Created with no looper argument while the activity is being constructed, so it posts to the
	 * main thread. The bridges use it because JavaScript interface methods are called off the main
	 * thread, while their dialogs and startActivity calls belong on it.
	 */
	private final Handler mainHandler = new Handler();

	/**
	 * 웹뷰 제목 변경 및 가격 변경 수신
	 */
	BroadcastReceiver intentReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A broadcast can arrive with no action, so both checks are skipped in that case.
			String action = intent.getAction();
			
			if (action != null) {
				if (action.equalsIgnoreCase("BTVMOBILE_INTENT_WEBVIEW_TITLE")) {
					String title = intent.getStringExtra("WEB_VIEW_TITLE");
					
					if (title != null) {
						titleCaption.setText(title);
					}
				}
				else if( action.equalsIgnoreCase("BTVMOBILE_INTENT_WEBVIEW_CHANGE_PRICE") )
				{
					// Worked case: the first price-change broadcast sees 0, raises it to 1 and
					// reloads. The second sees 1, puts it back to 0 and closes the activity.
					if( changePriceCount >= 1 )
					{
						changePriceCount = 0;
						
						finish();
					}
					else
					{
						changePriceCount++;
						
						// Runs the whole setup again from the saved extras: it finds the views,
						// configures the WebView and sends a fresh request for the same page type.
						reloadFromExtras();
					}
				}
			}
		}

	};

	/**
	 * Webview 요청 Process Handler
	 */
	private Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Called before the switch, so the loading indicator started by requestPageData ends
			// for every message, including failures and msgFinish.
			stopLoading();
			
			ServerConfig config = new ServerConfig(hostContext);
			switch (msg.what) {
				case msgPaidProdInfo: // MSISDN별 유료가입 콘텐츠 정보
					// The HTML is loaded with the endpoint URL it came from as its base, so
					// relative links, scripts and cookies in the page resolve against that server.
					webView.loadDataWithBaseURL(config.get_CONFIG_NSPCS_PAID_PROD_INFO(), responseHtml, "text/html", "UTF-8", null);
					break;
				case msgBuyProduct: // 유료상품 구매
					webView.loadDataWithBaseURL(config.get_CONFIG_NSPCS_BUY_PRODUCT(), responseHtml, "text/html", "UTF-8", null);
					break;
				case msgServiceableProdGuide: // 신청가능상품 조회
					titleCaption.setText(R.string.setting_t_request_product);
					webView.loadDataWithBaseURL(config.get_CONFIG_NSPCS_SERVICEABLE_PROD_GUIDE(), responseHtml, "text/html", "UTF-8", null);
					break;
				case msgGiftDetail: // T-프리미엄 무료 이용권 조회
					webView.loadDataWithBaseURL(config.get_CONFIG_NSPCS_GIFT_DETIAL_PAGE(), responseHtml, "text/html", "UTF-8", null);
					AppLogger.loggingNonStatus(getApplicationContext(), BtvCodeEnums.TrackingScreen.T_FREEMIUM_PLUS_INFO);
					break;
				case msgConfirmPurchase: // 구매등록
					webView.loadDataWithBaseURL(config.get_CONFIG_NSPCS_CONFIRM_PURCHASE(), responseHtml, "text/html", "UTF-8", null);
					break;
				case msgFreemiumPlusPage:
					webView.loadUrl(config.get_CONFIG_NSPCS_T_FREEMINUM_PLUS());
					break;
				case msgPaidProdInfoFailed: // MSISDN별 유료가입 콘텐츠 정보
				case msgBuyProductFailed: // 유료상품 구매
				case msgServiceableProdGuideFailed: // 신청가능상품 조회
				case msgGiftDetailFailed: // T-프리미엄 무료 이용권 조회
				case msgConfirmPurchaseFailed: // 구매등록
					// A null requestBody means PaymentClient could not build the request, so its
					// last error is shown. Otherwise a null responseBody means the POST failed, so
					// HttpClient's error is shown. If neither is null, no popup appears.
					if (requestBody == null) {
						showServerError(Integer.toString(purchaseApi.getLastError()));
					} else if (responseBody == null) {
						showServerError(Integer.toString(httpRequester.getLastError()));
					}
					break;
				case msgFinish:
					finish();
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected int getLayoutResId() {
		// The value from super is ignored; this screen always uses the webview layout.
		super.getLayoutResId();
		return R.layout.webview;
	}
	
	/** Extras kept for reloading the page after a price change */
	private Bundle savedExtras = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Reset here because the static counter may still hold a value left by an earlier
		// instance.
		changePriceCount = 0;
		
		hideToolbar();
		
		hostContext = this;

		IntentFilter filter = new IntentFilter();
		filter.addAction("BTVMOBILE_INTENT_WEBVIEW_TITLE");
		filter.addAction("BTVMOBILE_INTENT_WEBVIEW_CHANGE_PRICE");
		// The receiver is registered for the whole life of the activity, so a title or price
		// broadcast can reach it even while the first request is running. It is removed in
		// onDestroy.
		LocalBroadcastManager.getInstance(hostContext).registerReceiver(intentReceiver, filter);

		this.purchaseApi = new PaymentClient();
		this.httpRequester = new HttpClient();

		// The launching intent must carry extras. A clone is kept so that reloadFromExtras can
		// repeat the original request after a price change.
		Bundle extras = getIntent().getExtras();
		savedExtras = new Bundle();
		savedExtras = (Bundle) extras.clone();
		initFromExtras(extras);
	}
	
	private void initFromExtras(Bundle extras) {
		
		// Without a TYPE extra there is no page to show, so the activity closes. Types 7, 10, 11,
		// 20, 21 and 23 each select a request in requestPageData; any other value ends in
		// msgFinish.
		if (extras.containsKey("TYPE")) {
			pageType = extras.getInt("TYPE");

			findViews();
			configureWebView();

			requestPageData(); 
			
			// The screen is logged as soon as the request starts, without waiting for the page to
			// load, and only for types 7 and 11.
			if (pageType == 7) {
				AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.PRODUCT_INFO);
			} else if (pageType == 11) {
				AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.TICKET);
			}
		} else {
			finish();
		}
	}
	
	/**
	 * A null copy of the extras means nothing can be reloaded, so the activity closes.
	 */
	private void reloadFromExtras() {
		if (savedExtras == null) {
			finish();
		} else {
			
			initFromExtras(savedExtras);

		}
	}
	

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Uses hostContext, set in onCreate, so the same LocalBroadcastManager instance that
		// registered the receiver also removes it. The chrome client is cleared so the WebView
		// drops its reference to the inner class.
		LocalBroadcastManager.getInstance(hostContext).unregisterReceiver(intentReceiver);

		if (this.webView != null) {
			webView.setWebChromeClient(null);
		}
		super.onDestroy();
	}

	@Override
	protected void initViews() {
		super.initViews();
	}

	private void findViews() {
		
		titleCaption = (TextView) findViewById(R.id.webview_title_caption);
		webView = (WebView) findViewById(R.id.webview);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void configureWebView() {
		
		webView.setBackgroundColor(Color.TRANSPARENT);
		// Clearing the cache and using LOAD_NO_CACHE makes every show fetch fresh pages, so an old
		// purchase page or price is never reused from cache.
		webView.clearCache(true);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);

		WebSettings wset = webView.getSettings();
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);	
		
		wset.setJavaScriptEnabled(true);
		wset.setJavaScriptCanOpenWindowsAutomatically(true); 
		wset.setUseWideViewPort(true); // 웹뷰가 실제 디바이스 width 를 인식하도록 설정
		wset.setLoadWithOverviewMode(true);
		// The check is strictly greater than LOLLIPOP, so mixed HTTP content inside HTTPS pages is
		// allowed only on API levels above 21.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
			wset.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		
		this.webView.setWebChromeClient(new JsDialogChromeClient());
		this.webView.setWebViewClient(new PurchaseWebViewClient());

		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// Third-party cookies need this per-WebView switch from Lollipop on; the payment pages may
		// rely on cookies set by other domains.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			cookieManager.setAcceptThirdPartyCookies(webView, true);
		}

		// Pages reach these objects under the given JavaScript names, for example calling the
		// PayPinBridge method through the name KCPPayPinInfo. Each bridge method runs on the
		// WebView's JavaScript thread.
		webView.addJavascriptInterface(new JavaScriptInterfacePCS(this), "Btvmobile");
		
		webView.addJavascriptInterface(new MispLauncherBridge(), 		"KCPPayApp");
		webView.addJavascriptInterface(new CardInfoBridge(), 			"KCPPayCardInfo");
		webView.addJavascriptInterface(new PayPinBridge(), 				"KCPPayPinInfo");
		webView.addJavascriptInterface(new KcpPayConfirmBridge(), 		"KCPPayPinRet");
	}

	/**
	 * Returning true from the alert and confirm hooks tells the WebView that the app shows the
	 * dialog. showJsDialog must then settle the JsResult, or the page's script stays blocked.
	 */
	private class JsDialogChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged (WebView view, int newProgress)
		{
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			showJsDialog(null, message, result, false);
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
			showJsDialog(null, message, result, true);
			return true;
		}
	}

	private class PurchaseWebViewClient extends WebViewClient {

		/**
		 * On newer API levels the request form is used. A missing request or URL becomes an empty
		 * string, which handleUrl passes to openExternalUrl because it matches no scheme.
		 */
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading (WebView view, WebResourceRequest request)
		{
			String sUrl = "";
			
			if( request != null )
			{
				Uri uri = request.getUrl();
				if( uri != null )
					sUrl = uri.toString();
			}
			
			return handleUrl( view, sUrl );
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return handleUrl( view, url );
		}

		/**
		 * A true return means the WebView must not load the URL itself. The http branch still
		 * returns true because it calls view.loadUrl itself. A null URL is swallowed by returning
		 * true.
		 */
		private boolean handleUrl( WebView view, String url ) {
			boolean bRet = true;
			
			if (url == null)
				return bRet;

			if (url.startsWith("intent:")) {
				Intent intent = null;
				if (url.startsWith("intent://")) {
					try {
						intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						intent.setComponent(null);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
							intent.setSelector(null);
						}
						startActivity(intent);

					} catch (ActivityNotFoundException e) {
						Intent marketIntent = new Intent(Intent.ACTION_VIEW);
						marketIntent.setData(Uri.parse("market://details?id=" + intent.getPackage()));
						startActivity(marketIntent);
					} catch (URISyntaxException e) {
					}
				} else {
					// Other intent: forms use only the parsed data string, which is opened as a
					// plain VIEW intent.
					try {
						intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
						Uri nextUrl = Uri.parse(intent.getDataString());
						Intent intentNext = new Intent(Intent.ACTION_VIEW, nextUrl);
						startActivity(intentNext);

					} catch (ActivityNotFoundException e) {
						Intent marketIntent = new Intent(Intent.ACTION_VIEW);
						marketIntent.setData(Uri.parse("market://details?id=" + intent.getPackage()));
						startActivity(marketIntent);
					} catch (URISyntaxException e) {
					}
				}
			} else if (url.startsWith("http://") || url.startsWith("https://")) {
				// Store links, the listed download page and any URL ending in .apk go to an
				// outside app. openExternalUrl returns false if nothing can open them, and the
				// WebView then loads the URL itself. All other web URLs stay in this WebView.
				if (url.contains("http://market.android.com") || url.contains("http://m.ahnlab.com/kr/site/download")
						|| url.contains("http://m.ahnlab.com/kr/site/download") || url.endsWith(".apk") == true) {
					bRet = openExternalUrl(url);
				} else {
					view.loadUrl(url);
				}
			} else if (url.startsWith("mailto:")) {
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
				startActivity(intent);
			} else if (url.startsWith("tel:")) {
				// ACTION_DIAL opens the dialer with the number filled in; it does not place the
				// call.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				startActivity(intent);
			} else {
				// Custom schemes used by payment apps are handed to the system. If no app handles
				// the scheme, false lets the WebView try it.
				bRet = openExternalUrl(url);
			}
			
			return bRet;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
		}

		@Override
		public void onPageFinished(WebView view, String url) {
		}
	}

	private void requestPageData() {
		// Called on the main thread; the matching stopLoading runs in messageHandler when the
		// worker's message arrives.
		startLoading();
		
		new Thread(new Runnable() {
			
			@Override
			public void run()
			{
				try {
					ServerConfig config = new ServerConfig(hostContext);
	
					// 자유이용권 가입 페이지
					if (pageType == 21) {
						// Type 21 makes no request; the handler loads the configured page URL
						// directly.
						messageHandler.sendEmptyMessage(msgFreemiumPlusPage);
					
					// My 구매 상품 조회
					} else if (pageType == 7) {
						requestBody = purchaseApi.getpaidProdInfo(Btvmobile.getMIN());
						if (requestBody == null) {
							messageHandler.sendEmptyMessage(msgPaidProdInfoFailed);
						} else {
							// Each network page type follows the same steps: build the body, POST
							// it as application/xml with a 5000 timeout, and treat only a String
							// response as page HTML. A null or non-String response sends the
							// failure id.
							responseBody = httpRequester.doHTTPPOST(config.get_CONFIG_NSPCS_PAID_PROD_INFO(), requestBody, "application/xml", 5000);
							
							if (responseBody == null) {
								messageHandler.sendEmptyMessage(msgPaidProdInfoFailed);
							} else if (responseBody instanceof String) {
								responseHtml = (String) responseBody;
								messageHandler.sendEmptyMessage(msgPaidProdInfo);
							} else {
								messageHandler.sendEmptyMessage(msgPaidProdInfoFailed);
							}
						}
					
					// TStore 티켓 정보
					} else if (pageType == 11) {
						// Type 11 maps SERVICE_TYPE 1 to IPTV and 2 to VOD. Any other value, or a
						// missing extra (-1), stays NONE and is still sent to the server.
						Intent extra = getIntent();
						String purchaseID = extra.getStringExtra("PURCHASE_ID");
						BtvCodeEnums.ProductType serviceType = BtvCodeEnums.ProductType.NONE;
						int type = extra.getIntExtra("SERVICE_TYPE", -1);
						switch (type) {
						case 1:
							serviceType = BtvCodeEnums.ProductType.IPTV;
							break;
						case 2:
							serviceType = BtvCodeEnums.ProductType.VOD;
							break;
						}
	
						requestBody = purchaseApi.getServiceableProdGuide(Btvmobile.getMIN(), serviceType, purchaseID);
						if (requestBody == null) {
							messageHandler.sendEmptyMessage(msgServiceableProdGuideFailed);
						} else {
							responseBody = httpRequester.doHTTPPOST(config.get_CONFIG_NSPCS_SERVICEABLE_PROD_GUIDE(), requestBody, "application/xml", 5000);
							
							if (responseBody == null) {
								messageHandler.sendEmptyMessage(msgServiceableProdGuideFailed);
							} else if (responseBody instanceof String) {
								responseHtml = (String)responseBody;
								messageHandler.sendEmptyMessage(msgServiceableProdGuide);
							} else {
								messageHandler.sendEmptyMessage(msgServiceableProdGuideFailed);
							}
						}
					
					// 일반 상품 결제
					} else if (pageType == 10) {
						// Type 10 also maps 3 to PROD, and it refuses to send anything if
						// PURCHASE_ID is missing or the type stays NONE. For example SERVICE_TYPE
						// 3 with a product id builds a PROD request with the device id, MIN and
						// current network type.
						Intent extra = getIntent();
						String productID = extra.getStringExtra("PURCHASE_ID");
						BtvCodeEnums.ProductType serviceType = BtvCodeEnums.ProductType.NONE;
						int type = extra.getIntExtra("SERVICE_TYPE", -1);
						switch (type) {
						case 1:
							serviceType = BtvCodeEnums.ProductType.IPTV;
							break;
						case 2:
							serviceType = BtvCodeEnums.ProductType.VOD;
							break;
						case 3:
							serviceType = BtvCodeEnums.ProductType.PROD;
							break;
						}
	
						if (productID == null || serviceType == BtvCodeEnums.ProductType.NONE) {
							messageHandler.sendEmptyMessage(msgBuyProductFailed);
						} else {
							requestBody = purchaseApi.getBuyProduct(Btvmobile.getDeviceId_2(), Btvmobile.getMIN(), serviceType, productID, null, MTVUtils.whatNetwork(hostContext));
							if (requestBody == null) {
								messageHandler.sendEmptyMessage(msgBuyProductFailed);
							} else {
								responseBody = httpRequester.doHTTPPOST(config.get_CONFIG_NSPCS_BUY_PRODUCT(), requestBody ,"application/xml", 5000);
								
								if (responseBody == null) {
									messageHandler.sendEmptyMessage(msgBuyProductFailed);
								} else if (responseBody instanceof String) {
									responseHtml = (String)responseBody;
									messageHandler.sendEmptyMessage(msgBuyProduct);
								} else {
									messageHandler.sendEmptyMessage(msgBuyProductFailed);
								}
							}
						}
					
					// T STORE 구매 확정
					} else if (pageType == 23) {
						// Type 23 reads an IapResult stored under the "PS-10-01" extra and
						// forwards its fields one by one to build the confirm body.
						IapResult iapInfo = (IapResult)getIntent().getSerializableExtra("PS-10-01");
						if (iapInfo == null) {
							messageHandler.sendEmptyMessage(msgConfirmPurchaseFailed);
						}
	
						requestBody = purchaseApi.getTStorePurchaseConfirm(iapInfo.tid, iapInfo.purcNo, iapInfo.txid, iapInfo.receipt, iapInfo.nudTid, iapInfo.authKey, iapInfo.paymentType, iapInfo.resultCd, iapInfo.message);
						if (requestBody == null) {
							messageHandler.sendEmptyMessage(msgConfirmPurchaseFailed);
						} else {
							responseBody = httpRequester.doHTTPPOST(config.get_CONFIG_NSPCS_CONFIRM_PURCHASE(), requestBody, "application/xml", 5000);
							
							if (responseBody == null) {
								messageHandler.sendEmptyMessage(msgConfirmPurchaseFailed);
							} else if (responseBody instanceof String) {
								responseHtml = (String) responseBody;
								messageHandler.sendEmptyMessage(msgConfirmPurchase);
							} else {
								messageHandler.sendEmptyMessage(msgConfirmPurchaseFailed);
							}
						}
					// T-프리미엄 무료 이용권 조회
					} else if (pageType == 20) {
						requestBody = purchaseApi.getGiftDetailPage(Btvmobile.getMIN());
						if (requestBody == null) {
							messageHandler.sendEmptyMessage(msgGiftDetailFailed);
						} else {
							responseBody = httpRequester.doHTTPPOST(config.get_CONFIG_NSPCS_GIFT_DETIAL_PAGE(), requestBody, "application/xml", 5000);
							
							if (responseBody == null) {
								messageHandler.sendEmptyMessage(msgGiftDetailFailed);
							} else if (responseBody instanceof String) {
								responseHtml = (String) responseBody;
								messageHandler.sendEmptyMessage(msgGiftDetail);
							} else {
								messageHandler.sendEmptyMessage(msgGiftDetailFailed);
							}
						}
					} else {
						// An unknown page type closes the activity through the handler, so finish
						// runs on the main thread.
						messageHandler.sendEmptyMessage(msgFinish);
					}
				} catch (Exception e) {
					// Any exception on the worker thread also ends in msgFinish instead of an
					// error popup.
					messageHandler.sendEmptyMessage(msgFinish);
				}
			}
		}).start();
	}

	/**
	 * Finishes this screen and opens the PopupButton activity with popup type 0, the default title
	 * and a message that PopupHelper builds from the error code and 15000.
	 */
	private void showServerError(String errorCode) {
		finish();

		Intent i = new Intent(hostContext, PopupButton.class);
		i.putExtra("POPUP_TYPE", 0);
		i.putExtra("POPUP_TITLE", getResources().getString(R.string.popup_title_default));
		i.putExtra("POPUP_INFO", PopupHelper.getServerErrorMessage(errorCode, 15000));
		startActivity(i);
	}

	/**
	 * Opens the URL with a VIEW intent and returns true if an activity started. It returns false
	 * only when no activity handles it; other exceptions are not caught here.
	 */
	private boolean openExternalUrl( String url )
	{
		boolean bRet = false;
		
		try
		{
			Uri Uri1 = Uri.parse(url);
			
			Intent locationIntent = new Intent("android.intent.action.VIEW", Uri1);
			startActivity(locationIntent);
			
			bRet = true;
		}
		catch(ActivityNotFoundException e)
		{
		}
		
		return bRet;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Builds the same cancel prompt for every id and does not let the back key close it. "Yes"
	 * ends the screen through finishActivity with a non-null reason, so the caller gets RESULT_OK
	 * and that text.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		super.onCreateDialog(id);

		BrowserAlertDialogBuilder builder = null;
		final AlertDialog dialog;

		builder = new BrowserAlertDialogBuilder(hostContext, (ViewGroup) findViewById(R.id.web_alert_dialog_custom_root_layout));
		dialog = builder.create();
		dialog.setCancelable(false);
		builder.setTitleVisibility(View.VISIBLE);
		builder.setTitleText("취소");
		builder.setContentText("결제가 진행중입니다.\n취소하시겠습니까?");
		builder.setNegativeButtonVisibility(View.VISIBLE);
		builder.setNegativeButtonText("아니오");
		builder.setNegativeListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		builder.setPositiveButtonText("예");
		builder.setPositiveListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

				finishActivity("사용자 취소");
			}
		});

		return dialog;
	}
	

    /**
     * A non-null result gives RESULT_OK with the text under ACTIVITY_RESULT. A null result gives
     * RESULT_CANCELED with no data.
     */
    public void finishActivity(String result) {
        Intent resultData = new Intent();
        if(result != null) {
            resultData.putExtra(ACTIVITY_RESULT, result);
            setResult(Activity.RESULT_OK, resultData);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

	/**
	 * Every path settles the JsResult once: the positive button confirms a JS confirm and cancels
	 * an alert, for which the choice does not matter. The negative button, shown only for confirm,
	 * cancels, and so does dismissing the dialog.
	 */
	private void showJsDialog(String title, String message, final JsResult result, final boolean needCancel) {
		BrowserAlertDialogBuilder builder = null;
		final AlertDialog dialog;

		builder = new BrowserAlertDialogBuilder(hostContext, (ViewGroup) findViewById(R.id.web_alert_dialog_custom_root_layout));
		dialog = builder.create();

		if (title == null) {
			builder.setTitleVisibility(View.GONE);
		} else {
			builder.setTitleVisibility(View.VISIBLE);
			builder.setTitleText(title);
		}

		if (needCancel == false) {
			builder.setNegativeButtonVisibility(View.GONE);
		} else {
			builder.setNegativeButtonVisibility(View.VISIBLE);
			builder.setNegativeListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					result.cancel();
				}
			});
		}

		builder.setContentText(message);
		dialog.show();

		builder.setPositiveListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (needCancel == true) {
					result.confirm();
				} else {
					result.cancel();
				}
			}
		});
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface g) {
				g.dismiss();
				result.cancel();
			}
		});
	}
	
	/**
	 * The page passes a URL. On the main thread the bridge checks whether the required app package
	 * is installed, opens the URL if it is and offers an install dialog if it is not.
	 */
	private class PayPinBridge {

		@JavascriptInterface
        public void getPaypinInfo(final String paypinInfo) {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					PackageChecker packageChecker = new PackageChecker(WebViewPCS_Purchase.this);

			    	boolean isDualAppInstalled = packageChecker.getPackageAllInstallState("com.cysanix.android.paypin");
			    	
		    		if(!isDualAppInstalled)
		    		{
		    			showPayPinInstallDialog();
		    		}
		    		else
		    		{
		    			openExternalUrl( paypinInfo );
		    		}
				}
	        });
		}
		
		private void showPayPinInstallDialog() {
	        BrowserAlertDialogBuilder builder = null;
	        final AlertDialog dialog;

			builder = new BrowserAlertDialogBuilder(hostContext, (ViewGroup)findViewById(R.id.web_alert_dialog_custom_root_layout));
			dialog = builder.create();
			dialog.setCancelable(false);
			builder.setTitleVisibility(View.VISIBLE);
			builder.setTitleText("확인");
			builder.setContentText("PayPin 어플리케이션이 설치되어 있지 않습니다. \n설치를 눌러 진행 해 주십시요.\n취소를 누르면 결제가 취소 됩니다.");
			builder.setNegativeButtonVisibility(View.VISIBLE);
			builder.setNegativeButtonText("취소");
			builder.setNegativeListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    MTVUtils.showToast(hostContext, "결제를 취소 하셨습니다.");
                }
            });

			builder.setPositiveButtonText("설치");
			builder.setPositiveListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                	dialog.dismiss();
                	
                	// 텔레콤 PayPin 설치주소.
		    		boolean bSuccess = false;
		    		
		    		// Tries the app-store scheme first. If no activity handles it, it falls back
		    		// to the market listing.
		    		bSuccess = openExternalUrl( "tstore://PRODUCT_VIEW/0000284061/0" );
		    		
		    		if( !bSuccess )
		    		{
		    			openExternalUrl( "market://details?id=com.cysanix.android.paypin&feature=search_result#?t=W251bGwsMSwxLDEsImNvbS5za3AuYW5kcm9pZC5wYXlwaW4iXQ.k" );
		    		}

                }
            });
			dialog.show();

		}
	}
	
	
	/**
	 * Stores the card code and quota in the static fields, then scans installed apps for a package
	 * whose name contains "com.skt.at", skipping system apps. Only when none is found is the
	 * install prompt shown.
	 */
	private class CardInfoBridge {
		
    	@JavascriptInterface  
        public void getCardInfo(final String card_cd, final String quota) {  
			mainHandler.post(new Runnable() {  
				
				@Override
				public void run() {
					CARD_CD = card_cd;
					QUOTA = quota;
					
					List<ApplicationInfo> pkgAppsList = WebViewPCS_Purchase.this.getPackageManager().getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
					
					boolean bInstall = false;
			    	Iterator<ApplicationInfo> iter = pkgAppsList.iterator();
			    	
			    	while(iter.hasNext()){
			    		ApplicationInfo packageInfo = (ApplicationInfo)iter.next();
			    		if((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) ==1){
			    	        continue;
			    	    }
			    	    if(packageInfo.packageName.indexOf("com.skt.at")>-1){
			    	    	bInstall = true;
			    	    	
			    	    	break;
			    	    }
			    	}
			    	
			    	if( !bInstall )
			    	{
						showHanaInstallDialog();
			    	}
				}  
	        });  
        }
		
		private void showHanaInstallDialog() {
			BrowserAlertDialogBuilder builder = null;
			final AlertDialog dialog;

			builder = new BrowserAlertDialogBuilder(hostContext, (ViewGroup) findViewById(R.id.web_alert_dialog_custom_root_layout));
			dialog = builder.create();
			dialog.setCancelable(false);
			builder.setTitleVisibility(View.GONE);
			builder.setContentText("HANA SK 모듈이 설치 되어있지 않습니다.\n설치 하시겠습니까?");
			builder.setNegativeButtonVisibility(View.VISIBLE);
			builder.setNegativeButtonText("아니오");
			builder.setNegativeListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			builder.setPositiveButtonText("예");
			builder.setPositiveListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					
					// "Yes" hands the APK link to the system viewer and marks progress as in
					// progress before leaving the app.
					Intent intentTservice = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cert.hanaskcard.com/Ansim/HanaSKPay.apk"));
					
					m_nStat = PROGRESS_STAT_IN;	
					startActivity(intentTservice);
				}
			});

			dialog.show();
		}
    }
	 
	/**
	 * If the page asks for "Install", or the checker reports that the launcher package is missing,
	 * the market listing opens. Otherwise the page's URL opens directly. For example, a normal URL
	 * with the app missing is replaced by the market link.
	 */
	private class MispLauncherBridge {  
	    
		@JavascriptInterface  
	    public void launchMISP(final String nextURL) {  
			mainHandler.post(new Runnable() {  
				
				@Override
				public void run() {  
					PackageChecker packageChecker =  new PackageChecker( WebViewPCS_Purchase.this );
					
					String next_url = nextURL;
					
					if( !next_url.equals("Install") && !packageChecker.getPackageDownloadInstallState("kvp.jjy.MispAndroid") )
					{ 
						next_url = "Install";
					}
					
					if( next_url.equals("Install") )
					{
						next_url = "market://details?id=kvp.jjy.MispAndroid320";
					}
					
					Intent intentKVP = new Intent(Intent.ACTION_VIEW, Uri.parse(next_url));
					
					m_nStat = PROGRESS_STAT_IN;
					
					startActivity(intentKVP);
				}  
	        });  
		}  
	}  
	

	/**
	 * Called directly on the bridge thread, not posted. It returns "true" once when the global
	 * flag is set and clears the flag, so later calls return "false" until the flag is set again.
	 */
	private class KcpPayConfirmBridge {  

		@JavascriptInterface  
        public String getConfirm() {
			String KCPPay_type = "false";
			
			if (Btvmobile.KCPPay_type)
			{
				Btvmobile.KCPPay_type = false;
				
				KCPPay_type = "true";
			}

			return KCPPay_type;
        }
	}
}
