package com.evtavik.btvmobile.ui.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.JavascriptInterface;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.comment.CommonRequestParams;
import com.evtavik.btvmobile.comment.WatchThread;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.membership.OtpInfo;
import com.evtavik.btvmobile.global.util.YnUtils;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.ui.popup.Popup2lineInput;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.tracer.Tracer;

/**
 * WEB_VIEW complete, cancel 받았을 경우 Call Back Class
 * User Data 생성 실패시 종료 처리.
 */
public class JavaScriptInterfaceESS {
	final private String TAG = "JavaScriptInterfaceESS";


	final private String THREAD_NAME = getClass().getSimpleName();				// OtpRequestWorker에 사용

	private Context mContext = null;
	private Handler mHandler = null;

	public JavaScriptInterfaceESS(Context context) {
		mHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if(msg == null) {
					return false;
				}

				Tracer.d(TAG, "handleMessage() " + msg.what);

				if(msg.what == 15201) {
					
					if (msg.obj != null && msg.obj instanceof OtpInfo) {
						if("OK".equalsIgnoreCase(((OtpInfo)msg.obj).result)) {
							Btvmobile.getInstance().setOTPInfoLIVE((OtpInfo)msg.obj);
						}
					}
				}

				// 응답 결과와 관계없이 화면 종료
				((Activity)mContext).setResult(Activity.RESULT_OK);
				((Activity)mContext).finish();
				
				return false;
			}
		});
		
		mContext = context;
	}

	@JavascriptInterface
	public void complete(String result) {
		MTVUtils.print("JavaScriptInterfaceESS: complete()");

		parsingResult(result);
	}

	@JavascriptInterface
	public void cancel(String result) {
		parsingResult(result);
	}
	
	@JavascriptInterface
	public void setWebViewTitle(String result) {
		MTVUtils.print("JavaScriptInterfaceESS: setWebViewTitle: " + result);
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("BTVMOBILE_INTENT_WEBVIEW_TITLE").putExtra("WEB_VIEW_TITLE", result));
	}

	private void parsingResult(String result) {
		MTVUtils.print("JavaScriptInterfaceESS: parsingResult: " + result);
		
		if(result == null) {
			return;
		}

		if(result.startsWith("RC-01-01")) {			// 유트에서 ID/PW 넣어서 성공 
			processLogin(result, false);
		}else if(result.startsWith("RC-01-02")) {		// 유트에서 cancel 선택 했을 경우
			((Activity)mContext).setResult(Activity.RESULT_CANCELED);
			((Activity)mContext).finish();
		}else if(result.startsWith("RC-01-03")) {		// 유트에서 휴대폰번호 넣어서 성공
			processLogin(result, true);
		}else if(result.startsWith("RC-01-04")) {		// 유트에서 cancel 선택 했을 경우
			((Activity)mContext).setResult(Activity.RESULT_FIRST_USER);
			((Activity)mContext).finish();
		}else if(result.startsWith("RC-01-05")) {		// 유트에서 ID/PW 넣어서 성공 후 회원가입 완료 선택
			((Activity)mContext).setResult(Activity.RESULT_FIRST_USER);
			((Activity)mContext).finish();
		}else if(result.startsWith("RC-02-01")) {		// 조회/변경하기 성공
			Intent intent = new Intent();
			intent.putExtra("MODIFY_WEB_RESULT", 1);
			intent.putExtra("MODIFY_WEB_RESULT_CIRCULATION_USER_PATCH", true);		// USIM 예외처리
			((Activity)mContext).setResult(Activity.RESULT_OK, intent);
			((Activity)mContext).finish();
		}else if(result.startsWith("RC-02-02")) {		// 조회/변경하기 취소
			Intent intent = new Intent();
			intent.putExtra("MODIFY_WEB_RESULT", 1);
			intent.putExtra("MODIFY_WEB_RESULT_CIRCULATION_USER_PATCH", true);		// USIM 예외처리
			((Activity)mContext).setResult(Activity.RESULT_CANCELED, intent);
			((Activity)mContext).finish();
		}else if(result.startsWith("RC-03-01")) {		// 탈퇴조회/변경하기 성공
			Intent intent = new Intent();
			intent.putExtra("MODIFY_WEB_RESULT", 2);
			intent.putExtra("MODIFY_WEB_RESULT_CIRCULATION_USER_PATCH", true);		// USIM 예외처리
			MTVUtils.setUserMemo(mContext, "STRING_USER_MEMO", null);
			((Activity)mContext).setResult(Activity.RESULT_OK, intent);
			((Activity)mContext).finish();
		}else if(result.startsWith("RC-08-01")) {		// 성인인증 성공
			LoginInfo info = Btvmobile.getESSLoginInfo();
			info.isAdult = true;
			Btvmobile.setESSLoginInfo(info);
			Btvmobile.setIsAdult(true);

			((Activity)mContext).setResult(Activity.RESULT_OK);
			((Activity)mContext).finish();
		}else if(result.startsWith("RC-08-02")) {		// 회원인증 성공
			LoginInfo info = Btvmobile.getESSLoginInfo();
			info.isMemberAuth = true;
			Btvmobile.setESSLoginInfo(info);
			
			((Activity)mContext).setResult(Activity.RESULT_FIRST_USER);
			((Activity)mContext).finish();
		}else if(result.startsWith("RC-08-99")) {		// complete, cancel
			((Activity)mContext).setResult(Activity.RESULT_CANCELED);
			((Activity)mContext).finish();
		}else if(result.startsWith("RC-22-01")) {		// 로그인 성공
			LoginData data = parsingLoginData(result);
			Btvmobile.setAuthInfo(data.authInfo);
			LoginInfo info = Btvmobile.getESSLoginInfo();
			info.userId = data.userId;
			Btvmobile.setESSLoginInfo(info);
			MTVUtils.setUserName(mContext, data.userId);
			
			Intent intent = new Intent();
			intent.putExtra("MODIFY_WEB_RESULT_CIRCULATION_USER_PATCH", true);		// USIM 예외처리
			((Activity)mContext).setResult(Activity.RESULT_OK, intent);
			((Activity)mContext).finish();
		}else if(result.startsWith("RC-22-02")) {		// failed, complete, cancel
			((Activity)mContext).setResult(Activity.RESULT_CANCELED);
			((Activity)mContext).finish();
		}else if(result.startsWith("RC-22-03")) {		// 아이디/비밀번호 찾기 성공
			((Activity)mContext).setResult(Activity.RESULT_CANCELED);
			((Activity)mContext).finish();
		}else if(result.startsWith("RC-156-02")) {
			((Activity)mContext).setResult(Activity.RESULT_CANCELED);
			((Activity)mContext).finish();
		}else if(result.startsWith("RC-159-01")) {	// 부모님인증 성공
			((Activity)mContext).setResult(Activity.RESULT_OK);
			((Activity)mContext).finish();
		}else if(result.startsWith("RC-159-02")) {	// 부모님인증 cancel
			((Activity)mContext).setResult(Activity.RESULT_CANCELED);
			((Activity)mContext).finish();
		}else if(result.startsWith("RC-164-02")) {
			((Activity)mContext).setResult(Activity.RESULT_CANCELED);
			((Activity)mContext).finish();
		}else if(result.startsWith("RC-166-01")) {
			((Activity)mContext).setResult(Activity.RESULT_CANCELED);		// 기기관리 닫기 버튼
			((Activity)mContext).finish();
		}else if(result.startsWith("RC-167-01")) {
			Intent intent = new Intent();
			intent.putExtra("NSESS_RESULT_EXTRA", getYourID(result));
			((Activity)mContext).setResult(Activity.RESULT_OK, intent);
			((Activity)mContext).finish();
		}else if(result.startsWith("RC-168-01")) {
			((Activity)mContext).setResult(Activity.RESULT_OK);
			((Activity)mContext).finish();
		}else if(result.startsWith("RC-169-02")) {		// 금액제한 설정 cancel
			((Activity)mContext).setResult(Activity.RESULT_CANCELED);
			((Activity)mContext).finish();
		}else if(result.startsWith("RC-173-01")) {		// USIM 심사 success
			int type = ((Activity)mContext).getIntent().getIntExtra("POPUP_TYPE", 0);
			if(type == 28) {		// 플레이어에서 USIM 심사 success
				MTVUtils.showToast(mContext, mContext.getString(R.string.player_user_auth_complete));
				Intent intentPlayer = new Intent((Activity)mContext, Popup2lineInput.class);
				intentPlayer.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
				intentPlayer.putExtra("POPUP_TYPE", 10);
				((Activity)mContext).startActivity(intentPlayer);
				
				((Activity)mContext).finish();
			}else if(type == 29) {	// STB에서 USIM 심사 success
				MTVUtils.showToast(mContext, mContext.getString(R.string.player_user_auth_complete));
				Intent intentSTB = new Intent((Activity)mContext, Popup2lineInput.class);
				intentSTB.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
				intentSTB.putExtra("POPUP_TYPE", 13);
				((Activity)mContext).startActivity(intentSTB);

				((Activity)mContext).finish();
			}else {
				((Activity)mContext).setResult(Activity.RESULT_CANCELED);
				((Activity)mContext).finish();
			}

		}else if(result.startsWith("RC-173-02")) {		// USIM 심사 fail or cancel
			int type = ((Activity)mContext).getIntent().getIntExtra("POPUP_TYPE", 0);
			if(type == 28) {	// 플레이어에서 USIM 심사 fail or cancel
				MTVUtils.showToast(mContext, mContext.getString(R.string.player_user_auth_incomplete));
			}else if(type == 29) {	// STB에서 USIM 심사 fail or cancel 
				MTVUtils.showToast(mContext, mContext.getString(R.string.player_user_auth_incomplete));
			}
			
			((Activity)mContext).setResult(Activity.RESULT_CANCELED);
			((Activity)mContext).finish();
		}else if(result.startsWith("PS-07-01")) {		// 사용권 구매 성공
			purchaseProductType(result);
			checkVODProductForRefresh(result);
			
			((Activity)mContext).setResult(Activity.RESULT_OK);
			((Activity)mContext).finish();
			
			AppLogger.loggingPurchase(mContext, null, null);
		}else {			// cancel, complete
			((Activity)mContext).setResult(Activity.RESULT_CANCELED);
			((Activity)mContext).finish();
		}
	}

	private void processLogin(String result, boolean isMobileNumber) {
		Tracer.d("JavaScriptInterfaceESS", "processLogin()");

		LoginData data = parsingLoginData(result);
		Btvmobile.setAuthInfo(data.authInfo);
		LoginInfo info = new LoginInfo();
		info.userId = data.userId;
		info.mobileUserNumber = data.mobileUserNumber;
		info.isAdult = data.isAdult;
		info.isMemberAuth = data.isMemberAuth;
		info.isBasicPPMPurchase = data.isBasicPPMPurchase;
		info.isVODPPMPurchase = false;
		info.isPuchaseAuthFirst = true;
		info.isPuchase = false;
		info.isKidsLock = true;
		info.ratingCode = BtvCodeEnums.RatingType.NONE;
		info.isHoppinAgree = false;		// 호핀 동의 여부
		info.isFirstOpenWatch = false;
		if(isMobileNumber) {
			info.eLogin_Type = BtvCodeEnums.LoginType.EMAIL;		// 로그인 타입이 전화번호
			MTVUtils.setSharedPreferences(mContext, "BOOLEAN_LOGIN_BY_MDN", true);
		}else {
			info.eLogin_Type = BtvCodeEnums.LoginType.ID;			// 로그인 타입이 아이디
		}
		Btvmobile.setESSLoginInfo(info);
		Btvmobile.setIsLogin(true);
		Btvmobile.setIsAdult(info.isAdult);

		MTVUtils.setUserName(mContext, data.userId);
		MTVUtils.setSharedPreferences(mContext, "BOOLEAN_NO_FIRST_LOGIN", true);

		requestLiveTVOTP();
	}

	private void requestLiveTVOTP() {
		Tracer.d("JavaScriptInterfaceESS", "requestLiveTVOTP()");

		WatchThread worker = new WatchThread(mContext, mHandler, THREAD_NAME);
		worker.start();

		Handler h = worker.getManagerHandler();

		if(h != null) {
			CommonRequestParams params = new CommonRequestParams();
			params.deviceId = Btvmobile.getDeviceId_2();
			params.comType = MTVUtils.whatNetwork(mContext);
			params.serviceType = BtvCodeEnums.ProductType.IPTV;
			params.isPreview = !Btvmobile.getIsLogin();
			params.phoneNumber = Btvmobile.getMIN();

			Message msg = h.obtainMessage();
			msg.what = 15101;
			msg.obj = params;
			h.sendMessage(msg);
		}

		worker.destroy();
	}

	private LoginData parsingLoginData(String result) {

		LoginData parsingData = new LoginData();

		String buf[];
		buf = result.split("\\|");
		int index = 0;
		for (String s : buf) {
			if (index == 0) {
				parsingData.code = s;
			} else if (index == 1) {
				parsingData.blockTime = s;
			} else if (index == 2) {
				parsingData.userId = s;
			} else if (index == 3) {
				parsingData.authInfo = s;
			} else if (index == 4) {
				parsingData.mobileUserNumber = s;
			}else if(index == 5) {
				parsingData.isBasicPPMPurchase = YnUtils.getBooleanUppercaseYN(s);
			}else if(index == 6) {
				parsingData.isMemberAuth = YnUtils.getBooleanUppercaseYN(s);
			}else if(index == 7) {
				parsingData.isAdult = YnUtils.getBooleanUppercaseYN(s);
			}
			index++;
		}

		return parsingData;
	}
	
	private void sendUpdateCast() {
		Intent intent = new Intent().setAction("ACTION_LOG_IN");
		intent.putExtra("KEY_BOOL_NEED_REFRESH", true);
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
	}

	class LoginData {
		public String code = null;
		public String blockTime = null;
		public String userId = null;
		public String authInfo = null;
		public String mobileUserNumber = null;
		public boolean isBasicPPMPurchase = false;
		public boolean isMemberAuth = false;
		public boolean isAdult = false;
	}
	
	private String getYourID(String result) {
		String yourId = "";
		yourId = result.substring(10);
		return yourId;
	}
	
	private void purchaseProductType(String result) {
		
		LoginInfo essInfo  = Btvmobile.getESSLoginInfo();
		
		String parsingData;
		parsingData = result;
		String buf[];
		buf = parsingData.split("\\|");
		int index = 0;
		for (String s : buf) {
			if (index == 3) {
				if("110".equalsIgnoreCase(s)) {
					
				}else if("181".equalsIgnoreCase(s)) {
					essInfo.isBasicPPMPurchase = true;
					Btvmobile.setESSLoginInfo(essInfo);
					
				}else if("130".equalsIgnoreCase(s)) {
					essInfo.isVODPPMPurchase = true;
					Btvmobile.setESSLoginInfo(essInfo);
				}
					
				break;
			}
			index++;
		}
		
	}
	
	private void checkVODProductForRefresh(String result) {
		Btvmobile.getESSLoginInfo();
		
		String parsingData;
		parsingData = result;
		String buf[];
		buf = parsingData.split("\\|");
		int index = 0;
		for (String s : buf) {
			if (index == 3) {
				if("181".equalsIgnoreCase(s)|| "130".equalsIgnoreCase(s) || "132".equalsIgnoreCase(s) || "133".equalsIgnoreCase(s)) {
					Intent intent = new Intent("ACTION_REFRESH_VOD_OTP");
					LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
					MTVUtils.printTrace("vod refresh broadcast");
				}
				break;
			}
			index++;
		}
	}
	

}
