/*
 * Shows a single membership web page chosen by the integer "TYPE" intent extra, with the page HTML
 * fetched by a POST from a worker thread. onCreate binds the views, configures the WebView and
 * then starts requestServer. The worker thread builds an XML body with MembershipRequestBuilder,
 * posts it with HttpClient, stores the body, raw response and HTML in shared fields, and signals
 * messageHandler with a result code. The handler then either loads that HTML into the WebView or
 * shows an error popup and closes. Page navigation, script dialogs and a title broadcast are
 * handled in the same WebView, and the back key can close the whole app from one page family.
 */
package com.evtavik.btvmobile.ui.browser;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.ServerConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.server.membership.MembershipRequestBuilder;
import com.evtavik.btvmobile.http.HttpClient;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.ui.popup.PopupButton;
import com.evtavik.btvmobile.util.MTVUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * 웹뷰
 */
public class WebViewESS extends BaseActivity {
	/* const value start */
	// 로그인 회원정보 조회/등록
	private final int loginRegisterOk					= 800011;
	/**
	 * Result codes come in pairs: the "Ok" code ends in 1 and the "Fail" code ends in 2.
	 * requestServer posts them to messageHandler as Message.what, and each pair maps to one
	 * requestType branch, such as loginRegisterOk/Fail for type 1.
	 */
	private final int loginRegisterFail					= 800012;
	
	// 회원정보변경
	private final int settingModifyOk					= 800021;
	private final int settingModifyFail					= 800022;
	
	// 회원 탈퇴
	private final int secessionOk						= 800031;
	private final int secessionFail						= 800032;
	
	// 성인인증
	private final int adultOk							= 800081;
	private final int adultFail							= 800082;

	//아이디 변경
	private final int changeIdOk						= 801181;
	private final int changeIdFail						= 801182;
	
	// MDN 회원가입
	private final int mdnRegisterOk						= 801561;
	private final int mdnRegisterFail					= 801562;
	
	// MDN 아이디 변경
	private final int mdnChangeOk						= 801591;
	private final int mdnChangeFail						= 801592;
	
	// MDN SSO 회원 전환
	private final int mdnAgreeOk						= 801641;
	private final int mdnAgreeFail						= 801642;
	
	// App실행시 정보제공, 관련 서비스로 이동
	private final int firstExecuteOk					= 801661;
	private final int firstExecuteFail					= 801662;
	
	// ID찾기
	private final int findIdOk							= 801671;
	private final int findIdFail						= 801672;
	
	// 비밀번호 변경/조회
	private final int findPwOk							= 801681;
	private final int findPwFail						= 801682;
	
	// Nate SSO 통합회원 전환
	private final int nateAgreeOk						= 801691;
	private final int nateAgreeFail						= 801692;
	
	// 간편인증 조회
	private final int simpleAuthOk						= 801731;
	private final int simpleAuthFail					= 801732;
	
	/**
	 * Sent when requestType matches no branch or the worker thread throws, so the activity simply
	 * closes without a popup.
	 */
	private final int finishCode						= 99999;
	/* const value end */
	
	// 통합회원 안내 클로즈알림페이지 URL
	private final String idleStateAlertCloseUrl 	= "https://auth.tvportal.example:8443/idleStateAlert.do?appclos=Y";
	/**
	 * These six URLs are the only pages onPageFinished records in currentUrl, which turns on the
	 * special handling in onBackPressed. Matching is exact apart from letter case, so an extra
	 * query parameter or fragment would not match.
	 */
	private final String idleStateAlertUrl 			= "https://auth.tvportal.example:8443/idleStateAlert.do";
	private final String userIdPwChangeUrl 			= "https://auth.tvportal.example:8443/mobileUserIdPwChange.do";
	
	private final String devIdleStateAlertUrl 		= "https://auth-dev.tvportal.example:8443/idleStateAlert.do";
	private final String devIdleStateAlertCloseUrl 	= "https://auth-dev.tvportal.example:8443/idleStateAlert.do?appclos=Y";
	private final String devUserIdPwChangeUrl 		= "https://auth-dev.tvportal.example:8443/mobileUserIdPwChange.do";
	
	// Back Button 처리를 위한 상수 선언
	private final long backConfirmIntervalMillis = 2000;
	/**
	 * Time of the last back press that showed the close toast; 0 means no press has been recorded
	 * yet.
	 */
	private long lastBackPressTime = 0;
	
	private Context context;
	private RelativeLayout titleLayout;
	private TextView titleCaption;
	
	private WebView webView = null;
	private int requestType = 0;
	private String requestUrl = null;
	/**
	 * Stays null until one of the six tracked URLs finishes loading; while null, back behaves
	 * normally.
	 */
	protected String currentUrl = null;
	private String fackId = null;
	/**
	 * Assigned only in the type 9 branch of requestServer, so the app-close back handling can only
	 * apply to pages opened with type 9.
	 */
	private String callerActivity = null;
	private MembershipRequestBuilder membershipApi = null;
	private HttpClient httpClient = null;
	/**
	 * requestBody, response and responseHtml are written on the worker thread before the result
	 * code is sent. The handler reads them afterwards to choose the error source and the HTML to
	 * show.
	 */
	private JSONObject requestBody = null;
	private Object response = null;
	private String responseHtml = null;

	/**
	 * Listens on the local broadcast bus for the title action and shows the title bar with the
	 * sent text. A broadcast without a "WEB_VIEW_TITLE" extra is ignored, so the bar keeps its
	 * current state.
	 */
	BroadcastReceiver titleReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(action!=null) {
				// The action is compared without regard to case, although onCreate registers the
				// filter with this exact string.
				if(action.equalsIgnoreCase("BTVMOBILE_INTENT_WEBVIEW_TITLE")) {
					String title = intent.getStringExtra("WEB_VIEW_TITLE");
					if(title!=null) {
						titleLayout.setVisibility(View.VISIBLE);
						titleCaption.setText(title);
					}
				}
			}
		}
	};

	/**
	 * Message Handler Class
	 *
	 */
	private Handler messageHandler = new Handler() {
		// Runs on the thread that created the activity, so every WebView and view update from the
		// worker's results happens there.
		@Override
		public void handleMessage(Message msg) {
			
			// The loading indicator started in requestServer is stopped first, because every
			// result code, including finishCode, ends the request.
			stopLoading();
			ServerConfig serverConfig = new ServerConfig(context);
			
			switch (msg.what) {
			case loginRegisterOk:		// 로그인 회원정보 조회/등록 성공
				// Each success case loads the fetched HTML with the endpoint it was posted to as
				// the base URL, so relative links and scripts in the page resolve against that
				// server.
				webView.loadDataWithBaseURL(serverConfig.get_CONFIG_NSESS_LOGIN_REGISTER(),responseHtml, "text/html", "UTF-8", null);
				break;
				
			case loginRegisterFail:		// 로그인 회원정보 조회/등록 실패
			case settingModifyFail:		// 회원정보변경 실패
			case secessionFail:			// 회원 탈퇴 실패
			case adultFail:				// 성인인증 실패
			case changeIdFail:			// 아이디변경 실패
			case mdnRegisterFail:		// MDN회원가입 실패
			case mdnChangeFail:			// MDN 아이디 변경
			case mdnAgreeFail:			// MDN SSO 회원 전환
			case firstExecuteFail:		// App 첫실행시호출(정보제공여부,관련서비스)
			case findIdFail:			// ID찾기 조회
			case findPwFail:			// 비밀번호 변경/조회
			case nateAgreeFail:			// NateSSO 회원 전환
			case simpleAuthFail:		// 간편인증 조회
				// Picks the error source: a null requestBody means the builder failed and the
				// request was never sent, while a null response means the POST failed. The
				// matching getLastError code is shown in the popup.
				if(requestBody == null) {
					showErrorPopup(Integer.toString(membershipApi.getLastError()));
				} else if(response == null) {
					showErrorPopup(Integer.toString(httpClient.getLastError()));
				}
				break;
				
			case settingModifyOk:		// 회원정보변경 성공
				webView.loadDataWithBaseURL(serverConfig.get_CONFIG_NSESS_SETTING_MODIFY(),responseHtml, "text/html", "UTF-8", null);
				break;
				
			case secessionOk:			// 회원 탈퇴 성공
				titleCaption.setText(R.string.setting_unsub);
				webView.loadDataWithBaseURL(serverConfig.get_CONFIG_NSESS_SETTING_SECESSION(),responseHtml, "text/html", "UTF-8", null);
				break;
				
			case adultOk:				// 성인인증 성공
				webView.loadDataWithBaseURL(serverConfig.get_CONFIG_NSESS_SETTING_ADULT(),responseHtml, "text/html", "UTF-8", null);
				break;
				
			case changeIdOk:			// 아이디변경 성공
				// Type 9 posts to the URL taken from the intent, so that same URL is used as the
				// base instead of a ServerConfig endpoint.
				webView.loadDataWithBaseURL(requestUrl,responseHtml, "text/html", "UTF-8", null);
				break;
				
			case mdnRegisterOk:			// MDN회원가입 성공
				webView.loadDataWithBaseURL(serverConfig.get_CONFIG_NSESS_MDN_REGISTER(),responseHtml, "text/html", "UTF-8", null);
				break;
				
			case mdnChangeOk:			// MDN 아이디 변경
				webView.loadDataWithBaseURL(serverConfig.get_CONFIG_NSESS_MDN_CHANGE_ACCOUNT(),responseHtml, "text/html", "UTF-8", null);
				// Only the MDN account change page records a tracking screen event after it loads.
				AppLogger.logging(context, BtvCodeEnums.TrackingScreen.SETTING_MDN_ID);
				break;
				
			case mdnAgreeOk:			// MDN SSO 회원 전환
				webView.loadDataWithBaseURL(serverConfig.get_CONFIG_NSESS_MDN_AGREE(),responseHtml, "text/html", "UTF-8", null);
				break;
				
			case firstExecuteOk:		// App 첫실행시호출(정보제공여부,관련서비스)
				webView.loadDataWithBaseURL(serverConfig.get_CONFIG_NSESS_APP_EXECUTE_FIRST(),responseHtml, "text/html", "UTF-8", null);
				break;
				
			case findIdOk:				// ID찾기 조회
				webView.loadDataWithBaseURL(serverConfig.get_CONFIG_NSESS_FIND_ID(),responseHtml, "text/html", "UTF-8", null);
				break;
				
			case findPwOk:				// 비밀번호 변경/조회
				webView.loadDataWithBaseURL(serverConfig.get_CONFIG_NSESS_FIND_PW(),responseHtml, "text/html", "UTF-8", null);
				break;
			case nateAgreeOk:			// NateSSO 회원 전환
				webView.loadDataWithBaseURL(serverConfig.get_CONFIG_NSESS_NATE_AGREE(),responseHtml, "text/html", "UTF-8", null);
				break;
				
			case simpleAuthOk:			// 간편인증 조회
				webView.loadDataWithBaseURL(serverConfig.get_CONFIG_NSESS_ACCOUNT_SIMPLE_AUTH(),responseHtml, "text/html", "UTF-8", null);
				break;
				
			// Closes the activity for an unknown request type or an exception in the worker
			// thread.
			case finishCode:
				finish();
				break;
			}
		}
	};
	
	@Override
	protected int getLayoutId() {
		// The parent's result is discarded; this screen always uses the webview layout.
		super.getLayoutId();
		return R.layout.webview;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		hideToolbar();
		
		// The receiver is registered before any page loads so that a title broadcast sent early is
		// not missed; onDestroy unregisters it.
		IntentFilter broadcastFilter = new IntentFilter();
		broadcastFilter.addAction("BTVMOBILE_INTENT_WEBVIEW_TITLE");
		LocalBroadcastManager.getInstance(this).registerReceiver(titleReceiver, broadcastFilter);
		
		context = this;
		membershipApi = new MembershipRequestBuilder();
		httpClient = new HttpClient();
		// Get intent values
		final Bundle bundle = getIntent().getExtras();
		// A missing "TYPE" extra closes the screen at once, before any view or WebView setup.
		if(bundle.containsKey("TYPE")) {
			requestType = bundle.getInt("TYPE");
			// Order matters: findViews must set webView before setUpWebView configures it, and
			// requestServer must come last because its handler loads HTML into that WebView.
			findViews();
			setUpWebView();
			requestServer();
		} else {
			finish();
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// Without a tracked page the back key behaves as usual and closes this activity.
		if(currentUrl == null) {
			super.onBackPressed();
		} else {
			if (callerActivity != null) {
				// The app-close logic applies only when the caller was "MTVNewIntroActivity" and
				// the current page has the query parameter "appclos" equal to "Y" after URL
				// decoding. Every other combination goes to the normal back handling.
				if (callerActivity.equalsIgnoreCase("MTVNewIntroActivity")) {
					Uri uri = Uri.parse(currentUrl);
					if (uri != null) {
						try {
							// An absent or empty "appclos" parameter counts as a normal back
							// press.
							if (!TextUtils.isEmpty(uri.getQueryParameter("appclos"))) {
								if ("Y".equalsIgnoreCase(URLDecoder.decode(uri.getQueryParameter("appclos"), "UTF-8"))) {
									long currentTime = System.currentTimeMillis(); // 시스템 현재 시간을 구함.
									long intervalTime = currentTime - lastBackPressTime; // 이전에 트리거된 시간과 현재 시간과의 차이를 구함.

									// Two presses are needed. For example, with lastBackPressTime
									// 0 and a press at 10000 ms, the interval 10000 is over 2000,
									// so the toast shows and 10000 is stored. A press at 11500
									// gives 1500, which passes through to the close result. A
									// negative interval, for example after a clock change, also
									// restarts the wait.
									if (0 > intervalTime || backConfirmIntervalMillis < intervalTime) {
										lastBackPressTime = currentTime; // 백버튼이 처음 트리거되었거나 마지막으로 트리거된 시간과의 차이가 예정된 시간보다 크다면 현재 시간으로 갱신.
										// 안내문구 출력.
										Toast.makeText(getApplicationContext(), getResources().getString(R.string.web_close_event), Toast.LENGTH_SHORT).show();
										return;
									}
									// 앱 종료 동작
									Intent intent = getIntent();
									// The "APPCLOSE" flag and result code are returned to the
									// caller, and then super.onBackPressed below finishes this
									// activity.
									intent.putExtra("APPCLOSE", "closeyes"); // 기존의 값에 덮어쓴다.
									setResult(14272, intent);    //결과를 저장
								} else {
									super.onBackPressed();
									return;
								}
							} else {
								super.onBackPressed();
								return;
							}
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					} else {
						super.onBackPressed();
						return;
					}
				}
			}
			// Reached after the close result is set, when the caller is not the intro activity,
			// and after a decoding exception, so back always ends in the default behavior here.
			super.onBackPressed();
		}
	}


	@Override
	protected void onDestroy() {
		// Uses the context saved in onCreate, which is this same activity.
		LocalBroadcastManager.getInstance(context).unregisterReceiver(titleReceiver);
		
		if (webView != null) {
			// Detaches the chrome client so that no script dialog callback can reach this activity
			// once it is destroyed.
			webView.setWebChromeClient(null);
		}
		super.onDestroy();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
	}
	
	/**
	 * 사용할 뷰에 대한 객체 생성
	 */
	private void findViews() {
		titleLayout = (RelativeLayout)findViewById(R.id.webview_title);
		titleCaption = (TextView)findViewById(R.id.webview_title_caption);
		webView = (WebView)findViewById(R.id.webview);
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void setUpWebView() {
		// A value of 0 is a fully transparent background, so the layout behind the WebView shows
		// until the page paints.
		webView.setBackgroundColor(0);
		// The cache and saved form data are cleared and disabled, so every page load fetches fresh
		// content and typed entries are not kept.
		webView.clearCache(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setSaveFormData(false);
		webView.clearFormData();
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		// Scripts are required because the pages use alert/confirm and call the interface
		// registered as "Btvmobile" below.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setWebChromeClient(new JsDialogChromeClient());
		webView.requestFocus(View.FOCUS_DOWN);
		webView.setWebViewClient(new UrlWebViewClient());
		// Pages reach JavaScriptInterfaceESS under the name "Btvmobile" and receive this activity
		// as its owner.
		webView.addJavascriptInterface(new JavaScriptInterfaceESS(WebViewESS.this), "Btvmobile");
		// Type 16, the first-run information page, is shown without the title bar; every other
		// type shows it.
		if (requestType == 16) {
			titleLayout.setVisibility(View.GONE);
		} else {
			titleLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 요청 종류에 따라 서버 요청 시작
	 */
	private void requestServer() {
		// The loading indicator stays up until messageHandler receives a result code.
		startLoading();
		
		// Create Thread
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					ServerConfig serverConfig = new ServerConfig(context);
					// Every branch follows the same steps: build the body, stop with the Fail code
					// if it is null, POST it as "application/xml" with a 5000 timeout, and accept
					// the result only if it is a String. Only after that does the branch store
					// responseHtml and send its Ok code.
					if(requestType == 1) {
						requestBody = membershipApi.getJoinMembership(Btvmobile.getDeviceId_2(), Btvmobile.getMIN());
						
						if(requestBody == null) {
							messageHandler.sendEmptyMessage(loginRegisterFail);
						} else {
							// The response is stored in the field before it is checked, so the
							// handler's fail case can tell a failed POST (null) from a built body
							// that was never sent.
							response = httpClient.doHTTPPOST(serverConfig.get_CONFIG_NSESS_LOGIN_REGISTER(), requestBody, "application/xml", 5000);
							if(response == null) {
								messageHandler.sendEmptyMessage(loginRegisterFail);
							} else {
								// A non-null response that is not a String is treated as a failure
								// too.
								if(response instanceof String) {
									responseHtml = (String)response;
									messageHandler.sendEmptyMessage(loginRegisterOk);
								} else {
									messageHandler.sendEmptyMessage(loginRegisterFail);
								}
							}
						}
					} else if(requestType == 3) {
						String userName = MTVUtils.getUserName(context);
						requestBody = membershipApi.getModifyMemberInformation(userName, Btvmobile.getMIN());
						
						if(requestBody == null) {
							messageHandler.sendEmptyMessage(settingModifyFail);
						} else {
							response = httpClient.doHTTPPOST(serverConfig.get_CONFIG_NSESS_SETTING_MODIFY(), requestBody, "application/xml", 5000);
							if(response == null) {
								messageHandler.sendEmptyMessage(settingModifyFail);
							} else {
								if(response instanceof String) {
									responseHtml = (String)response;
									messageHandler.sendEmptyMessage(settingModifyOk);
								} else {
									messageHandler.sendEmptyMessage(settingModifyFail);
								}
							}
						}
					} else if(requestType == 4) {
						requestBody = membershipApi.getQuitMembership();
						
						if(requestBody == null) {
							messageHandler.sendEmptyMessage(secessionFail);
						} else {
							response = httpClient.doHTTPPOST(serverConfig.get_CONFIG_NSESS_SETTING_SECESSION(), requestBody, "application/xml", 5000);
							if(response == null) {
								messageHandler.sendEmptyMessage(secessionFail);
							} else {
								if(response instanceof String) {
									responseHtml = (String)response;
									messageHandler.sendEmptyMessage(secessionOk);
								} else {
									messageHandler.sendEmptyMessage(secessionFail);
								}
							}
						}
					} else if(requestType == 5) {
						requestBody = membershipApi.getConfirmAdult();
						
						if(requestBody == null) {
							messageHandler.sendEmptyMessage(adultFail);
						} else {
							response = httpClient.doHTTPPOST(serverConfig.get_CONFIG_NSESS_SETTING_ADULT(), requestBody, "application/xml", 5000);
							if(response == null) {
								messageHandler.sendEmptyMessage(adultFail);
							} else {
								if(response instanceof String) {
									responseHtml = (String)response;
									messageHandler.sendEmptyMessage(adultOk);
								} else {
									messageHandler.sendEmptyMessage(adultFail);
								}
							}
						}
					} else if(requestType == 9) {
						// Type 9 is the only branch that reads the target URL, the id and the
						// caller name from the intent, instead of using a ServerConfig endpoint.
						fackId = getIntent().getStringExtra("FACKID");
						requestUrl = getIntent().getStringExtra("URL");
						callerActivity = getIntent().getStringExtra("ACTIVITY");
						
						requestBody = membershipApi.getChangeId(Btvmobile.getDeviceId_2(), fackId, Btvmobile.getMIN());
						
						if(requestBody == null) {
							messageHandler.sendEmptyMessage(changeIdFail);
						} else {
							// The POST goes to requestUrl from the intent; no value is checked
							// before sending.
							response = httpClient.doHTTPPOST(requestUrl, requestBody, "application/xml", 5000);
							if(response == null) {
								messageHandler.sendEmptyMessage(changeIdFail);
							} else {
								if(response instanceof String) {
									responseHtml = (String)response;
									messageHandler.sendEmptyMessage(changeIdOk);
								} else {
									messageHandler.sendEmptyMessage(changeIdFail);
								}
							}
						}
					} else if(requestType == 13) {
						requestBody = membershipApi.getJoinMDNMembership(Btvmobile.getMIN());
						
						if(requestBody == null) {
							messageHandler.sendEmptyMessage(mdnRegisterFail);
						} else {
							response = httpClient.doHTTPPOST(serverConfig.get_CONFIG_NSESS_MDN_REGISTER(), requestBody, "application/xml", 5000);
							if(response == null) {
								messageHandler.sendEmptyMessage(mdnRegisterFail);
							} else {
								if(response instanceof String) {
									responseHtml = (String)response;
									messageHandler.sendEmptyMessage(mdnRegisterOk);
								} else {
									messageHandler.sendEmptyMessage(mdnRegisterFail);
								}
							}
						}
					} else if(requestType == 14) {
						requestBody = membershipApi.getChangeMDNMembership(Btvmobile.getMIN());
						
						if(requestBody == null) {
							messageHandler.sendEmptyMessage(mdnChangeFail);
						} else {
							response = httpClient.doHTTPPOST(serverConfig.get_CONFIG_NSESS_MDN_CHANGE_ACCOUNT(), requestBody, "application/xml", 5000);
							if(response == null) {
								messageHandler.sendEmptyMessage(mdnChangeFail);
							} else {
								if(response instanceof String) {
									responseHtml = (String)response;
									messageHandler.sendEmptyMessage(mdnChangeOk);
								} else {
									messageHandler.sendEmptyMessage(mdnChangeFail);
								}
							}
						}
					} else if(requestType == 15) {
						requestBody = membershipApi.getHoppinMDNAgree(Btvmobile.getMIN());
						
						if(requestBody == null) {
							messageHandler.sendEmptyMessage(mdnAgreeFail);
						} else {
							response = httpClient.doHTTPPOST(serverConfig.get_CONFIG_NSESS_MDN_AGREE(), requestBody, "application/xml", 5000);
							if(response == null) {
								messageHandler.sendEmptyMessage(mdnAgreeFail);
							} else {
								if(response instanceof String) {
									responseHtml = (String)response;
									messageHandler.sendEmptyMessage(mdnAgreeOk);
								} else {
									messageHandler.sendEmptyMessage(mdnAgreeFail);
								}
							}
						}
					} else if (requestType == 16) {
						requestBody = membershipApi.getFirstExecute(Btvmobile.getMIN());
						
						if(requestBody == null) {
							messageHandler.sendEmptyMessage(firstExecuteFail);
						} else {
							response = httpClient.doHTTPPOST(serverConfig.get_CONFIG_NSESS_APP_EXECUTE_FIRST(), requestBody, "application/xml", 5000);
							if(response == null) {
								messageHandler.sendEmptyMessage(firstExecuteFail);
							} else {
								if(response instanceof String) {
									responseHtml = (String)response;
									messageHandler.sendEmptyMessage(firstExecuteOk);
								} else {
									messageHandler.sendEmptyMessage(firstExecuteFail);
								}
							}
						}
					} else if (requestType == 17) {
						requestBody = membershipApi.getFindID();
						
						if(requestBody == null) {
							messageHandler.sendEmptyMessage(findIdFail);
						} else {
							response = httpClient.doHTTPPOST(serverConfig.get_CONFIG_NSESS_FIND_ID(), requestBody, "application/xml", 5000);
							if(response == null) {
								messageHandler.sendEmptyMessage(findIdFail);
							} else {
								if(response instanceof String) {
									responseHtml = (String)response;
									messageHandler.sendEmptyMessage(findIdOk);
								} else {
									messageHandler.sendEmptyMessage(findIdFail);
								}
							}
						}
					} else if (requestType == 18) {
						requestBody = membershipApi.getFindPassword();
						
						if(requestBody == null) {
							messageHandler.sendEmptyMessage(findPwFail);
						} else {
							response = httpClient.doHTTPPOST(serverConfig.get_CONFIG_NSESS_FIND_PW(), requestBody, "application/xml", 5000);
							if(response == null) {
								messageHandler.sendEmptyMessage(findPwFail);
							} else {
								if(response instanceof String) {
									responseHtml = (String)response;
									messageHandler.sendEmptyMessage(findPwOk);
								} else {
									messageHandler.sendEmptyMessage(findPwFail);
								}
							}
						}
					} else if (requestType == 19) {
						String userName = MTVUtils.getUserName(context);
						requestBody = membershipApi.getHoppinNateAgree(userName, Btvmobile.getMIN());
						
						if(requestBody == null) {
							messageHandler.sendEmptyMessage(nateAgreeFail);
						} else {
							response = httpClient.doHTTPPOST(serverConfig.get_CONFIG_NSESS_NATE_AGREE(), requestBody, "application/xml", 5000);
							
							if(response == null) {
								messageHandler.sendEmptyMessage(nateAgreeFail);
							} else {
								if(response instanceof String) {
									responseHtml = (String)response;
									messageHandler.sendEmptyMessage(nateAgreeOk);
								} else {
									messageHandler.sendEmptyMessage(nateAgreeFail);
								}
							}
						}
					} else if (requestType == 22) {
						requestBody = membershipApi.getAccountSimpleAuth(Btvmobile.getMIN());
						
						if(requestBody == null) {
							messageHandler.sendEmptyMessage(simpleAuthFail);
						} else {
							response = httpClient.doHTTPPOST(serverConfig.get_CONFIG_NSESS_ACCOUNT_SIMPLE_AUTH(), requestBody, "application/xml", 5000);
							if(response == null) {
								messageHandler.sendEmptyMessage(simpleAuthFail);
							} else {
								if(response instanceof String) {
									responseHtml = (String)response;
									messageHandler.sendEmptyMessage(simpleAuthOk);
								} else {
									messageHandler.sendEmptyMessage(simpleAuthFail);
								}
							}
						}
					} else {
						// Any requestType outside 1, 3, 4, 5, 9 and 13 to 19 and 22 closes the
						// screen.
						messageHandler.sendEmptyMessage(finishCode);
					}
				} catch (Exception e) {
					// Any exception thrown while building or sending the request closes the screen
					// without an error popup.
					messageHandler.sendEmptyMessage(finishCode);
				}
			}
		}).start();
	}
	
	/**
	 * API 에러시 에러 팝업
	 * @param responseCode
	 */
	private void showErrorPopup(String responseCode) {
		// Finishes this screen before opening the popup, so dismissing the popup returns to the
		// previous activity rather than to an empty WebView.
		finish();
		Intent intent = new Intent(context, PopupButton.class);
		intent.putExtra("POPUP_TYPE", 0);
		intent.putExtra("POPUP_TITLE", getResources().getString(R.string.popup_title_default));
		// The error text is built by PopupHelper from the response code passed in and the constant
		// 14000.
		intent.putExtra("POPUP_INFO", PopupHelper.getServerErrorMessage(responseCode, 14000));
		startActivity(intent);
	}
	
	/**
	 * Replaces the WebView's built-in script dialogs with WebAlertDialog. Returning true from both
	 * callbacks tells the WebView that the app will resolve the JsResult itself.
	 */
	private class JsDialogChromeClient extends WebChromeClient {
		/**
		 * 페이지의 진행 상황이 변경되면 호출된다.
		 */
		@Override
		public void onProgressChanged(WebView view, int progress) {
		}

		/**
		 * AlertDialog 의 동작을 대체할 수 있도록 자바스크립트의 alert 함수가 호출되면 이 메서드를 호출한다.
         * @return boolean 사용자 정의 대화 상자를 보여줬다면 true, 기본 대화 상자를 사용할 것이면 false
		 */
		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			// Both callers pass a null title, so the dialog title is always hidden for now.
			showJsDialog(null, message, result, false);
			return true;
		}

		/**
		 * AlertDialog 의 동작을 가로채 설정 할 수 있도록 자바스크립트의 confirm 함수가 호출되면 이 메서드를 호출한다.
		 * @return boolean 사용자 정의 대화 상자를 보여줬다면 true, 기본 대화 상자를 사용할 것이면 false
		 */
		@Override
		public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
			showJsDialog(null, message, result, true);
			return true;
		}

		/**
		 * Show JS Dialog.
		 * @param title
		 * @param message
		 * @param result
		 * @param isConfirm 취소버튼을 보여줄 것인지
		 */
		private void showJsDialog(final String title, final String message, final JsResult result, final boolean isConfirm) {
			// The custom dialog is inflated into the root layout found by id in this activity's
			// view tree.
			final WebAlertDialog customAlert = new WebAlertDialog(context, (ViewGroup) findViewById(R.id.web_alert_dialog_custom_root_layout));
			final AlertDialog customBuilder = customAlert.getDialog();

			// A null title hides the title view; any other value is shown.
			if (title == null) {
				customAlert.setTitleVisibility(View.GONE);
			} else {
				customAlert.setTitleVisibility(View.VISIBLE);
				customAlert.setTitle(title);
			}

			// An alert hides the button row; only a confirm shows it and wires the cancel button,
			// which makes the script's confirm() return false.
			if (false == isConfirm) {
				customAlert.setButtonsVisibility(View.GONE);
			} else {
				customAlert.setButtonsVisibility(View.VISIBLE);
				customAlert.setCancelListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						customBuilder.dismiss();
						// JsResult을 취소한다.
						result.cancel();
					}
				});
			}

			customAlert.setMessage(message);
			customBuilder.show();

			// The confirm listener is attached after show(), which works because it only runs on a
			// later click. For a confirm it resolves with confirm(); for an alert it resolves with
			// cancel(), and either call ends the script's wait for the alert.
			customAlert.setConfirmListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					customBuilder.dismiss();
					// JsResult을 확인한다.
					if (isConfirm) {
						result.confirm();
					} else {
						result.cancel();
					}
				}
			});
			// Dismissing with the back key or outside the dialog still resolves the JsResult.
			// Without this, the page's script would stay blocked, waiting for the dialog.
			customBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					dialog.dismiss();
					//cancel()에 의해서도 JsResult를 취소한다.
					result.cancel();
				}
			});
		}
	}
	
	/**
	 * Keeps every navigation inside this WebView and records when a tracked page has finished
	 * loading.
	 */
	private class UrlWebViewClient extends WebViewClient {
		/**
		 * This overload is used from API 24 (N) on; the String overload below covers older
		 * releases. Both send the URL to loadUrlInView.
		 */
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			String url = "";
			// A null request or URI becomes an empty string rather than a null being passed to
			// loadUrl.
			if (null != request) {
				Uri requestUri = request.getUrl();
				url = null != requestUri ? requestUri.toString() : "";
			}

			return loadUrlInView(view, url);
		}

		/**
		 * 페이지가 로드 될 때 호출되며, 웹뷰 안에서 로드한다.
		 * @param view
		 * @param url
         *
         * 하위 버전 호환성을 위해 구현
         */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return loadUrlInView(view, url);
		}

		/**
		 * Returning true after loadUrl means the WebView does not handle the navigation again
		 * itself; the same view loads each URL.
		 */
		private boolean loadUrlInView(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
		/**
		 * 웹페이지가 로딩되기 시작할 때 호출되는 메서드
		 * @param view
		 * @param url
		 * @param favicon
		 */
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
		}


		/**
		 * 페이지 로딩이 완료가 되면 이 메서드가 호출됨
		 * @param view
		 * @param url
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			// Sets currentUrl only when the finished URL matches one of the six tracked addresses;
			// other pages leave the previous value untouched, so it keeps the last tracked page.
			if (url.equalsIgnoreCase(idleStateAlertUrl) || url.equalsIgnoreCase(idleStateAlertCloseUrl) || url.equalsIgnoreCase(devIdleStateAlertUrl) || url.equalsIgnoreCase(devIdleStateAlertCloseUrl) || url.equalsIgnoreCase(userIdPwChangeUrl) || url.equalsIgnoreCase(devUserIdPwChangeUrl)) {
				currentUrl = url;
			}
		}
	}

}
