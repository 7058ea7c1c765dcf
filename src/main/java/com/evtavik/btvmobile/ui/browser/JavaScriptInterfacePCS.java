/*
 * Receives purchase and adult-verification result strings from a WebView page and turns each into
 * an activity result for the hosting screen. complete and cancel both go to parsingResult. It
 * matches the prefix code, may update the purchase or adult flags on the login record held by
 * Btvmobile, and then sets a result and finishes the activity, or hands off to the IAP screen.
 * Helper methods read the product type code from pipe field index 3, and some codes also broadcast
 * a VOD OTP refresh. The Context passed in must be an Activity, because parsingResult casts it to
 * one.
 */
package com.evtavik.btvmobile.ui.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.JavascriptInterface;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.iap.IAP;
import com.evtavik.btvmobile.iap.PurchaseInfo;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.util.MTVUtils;

public class JavaScriptInterfacePCS {

	private Context mContext = null;

	public JavaScriptInterfacePCS(Context context) {
		mContext = context;
	}

	@JavascriptInterface
	public void complete(String result) {
		parsingResult(result);
	}

	@JavascriptInterface
	public void cancel(String result) {
		parsingResult(result);
	}
	
	@JavascriptInterface
	public void setWebViewTitle(String result) {
		MTVUtils.print("JavaScriptInterfacePCS: setWebViewTitle: " + result);
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("BTVMOBILE_INTENT_WEBVIEW_TITLE").putExtra("WEB_VIEW_TITLE", result));
	}
	
	@JavascriptInterface
	public void changePrice() {
		MTVUtils.print("JavaScriptInterfacePCS: changePrice()");
		// Sends only the action with no extras, and only to receivers registered in this app
		// process.
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("BTVMOBILE_INTENT_WEBVIEW_CHANGE_PRICE"));
	}

	private void parsingResult(String result) {
		
		MTVUtils.print("JavaScriptInterfacePCS: parsingResult: " + result);

		// A null result is ignored and the activity stays open with no result.
		if(result == null) {
			return;
		}

		// Prefixes are tested in order with startsWith, so the first match wins, and an unknown
		// code ends with RESULT_CANCELED.
		if(result.startsWith("PS-07-01")) {			// 사용권 구매 성공
			purchaseProductType(result);
			checkVODProductForRefresh(result);
			
			((Activity)mContext).setResult(Activity.RESULT_OK);
			((Activity)mContext).finish();
			
			AppLogger.loggingPurchase(mContext, null, null);
		}else if(result.startsWith("PS-10-01")) {		// 실시간 구매(STB 다른 채널 이용 중) 팝업 "이어보기"
			
			// PurchaseInfo is built from the whole raw string and passed to IAP. With
			// FLAG_ACTIVITY_FORWARD_RESULT the IAP screen's result goes to this screen's caller,
			// so no setResult is made here.
			PurchaseInfo iapPurchaseInfo = new PurchaseInfo(result);
			
			Intent intent = new Intent(mContext, IAP.class);
			intent.putExtra("RESULT_STRING_EXTRA_IAP_PURCHASE_INFO", iapPurchaseInfo);
			intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
			((Activity)mContext).startActivity(intent);
			((Activity)mContext).finish();
			
		}else if(result.startsWith("PS-08-01")) {
			purchaseProductType(result);
			// Runs after purchaseProductType on the same field index 3, so for 181 or 130 the
			// cleared flag is the value left stored.
			cancelProductType(result);
			checkVODProductForRefresh(result);
			
			((Activity)mContext).setResult(Activity.RESULT_OK);
			((Activity)mContext).finish();
		}else if(result.startsWith("PS-04-01")) {		// VOD 바로보기 구매 하기(Success)
			((Activity)mContext).setResult(Activity.RESULT_OK);
			((Activity)mContext).finish();
		}else if(result.startsWith("PS-04-02")) {		// VOD 바로보기 구매 하기(Cancel)
			((Activity)mContext).setResult(Activity.RESULT_CANCELED);
			((Activity)mContext).finish();
		}else if(result.startsWith("PS-05-01")) {		// VOD 결제사용 확인(Success)
			((Activity)mContext).setResult(Activity.RESULT_OK);
			((Activity)mContext).finish();
		}else if(result.startsWith("PS-05-02")) {		// VOD 결제사용 확인 (Cancel)
			((Activity)mContext).setResult(Activity.RESULT_CANCELED);
			((Activity)mContext).finish();
		}else if(result.startsWith("PS-06-01")) {		// VOD 실시간인증(Success)
			((Activity)mContext).setResult(Activity.RESULT_OK);
			((Activity)mContext).finish();
		}else if(result.startsWith("PS-06-02")) {		// VOD 실시간인증(Cancel)
			((Activity)mContext).setResult(Activity.RESULT_CANCELED);
			((Activity)mContext).finish();
		}else if(result.startsWith("PS-09-01")) {		// 실시간 구매 자녀사용인증(Cancel)
			((Activity)mContext).setResult(Activity.RESULT_CANCELED);
			((Activity)mContext).finish();
		}else if(result.startsWith("PS-09-02")) {		// 실시간 구매 자녀사용인증(Success)
			((Activity)mContext).setResult(Activity.RESULT_OK);
			((Activity)mContext).finish();
		}else if(result.startsWith("RC-08-01")) {		// 성인인증 성공
			LoginInfo info = Btvmobile.getESSLoginInfo();
			info.isAdult = true;
			Btvmobile.setESSLoginInfo(info);
			Btvmobile.setIsAdult(true);
			// A success toast confirms the adult check. RC-08-02 and RC-08-99 show the incomplete
			// message and cancel instead.
			MTVUtils.showToast(mContext, mContext.getString(R.string.player_adult_complete));

			((Activity)mContext).setResult(Activity.RESULT_OK);
			((Activity)mContext).finish();
		}else if(result.startsWith("RC-08-02")) {		// 성인인증 실패
			MTVUtils.showToast(mContext, mContext.getString(R.string.player_adult_incomplete));
			((Activity)mContext).setResult(Activity.RESULT_CANCELED);
			((Activity)mContext).finish();
		}else if(result.startsWith("RC-08-99")) {		// complete, cancel
			MTVUtils.showToast(mContext, mContext.getString(R.string.player_adult_incomplete));
			((Activity)mContext).setResult(Activity.RESULT_CANCELED);
			((Activity)mContext).finish();
		}else {			// cancel, complete
			((Activity)mContext).setResult(Activity.RESULT_CANCELED);
			((Activity)mContext).finish();
		}

	}

	/**
	 * Reads only pipe field index 3. 181 sets isBasicPPMPurchase, 130 sets isVODPPMPurchase, and
	 * 110 or any other code changes nothing. Fewer than four fields leave the login untouched.
	 */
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
	
	/**
	 * Works like purchaseProductType but clears the flags: 181 clears isBasicPPMPurchase and 130
	 * clears isVODPPMPurchase. Other codes and short strings change nothing.
	 */
	private void cancelProductType(String result) {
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
					essInfo.isBasicPPMPurchase = false;
					Btvmobile.setESSLoginInfo(essInfo);

				}else if("130".equalsIgnoreCase(s)) {
					essInfo.isVODPPMPurchase = false;
					Btvmobile.setESSLoginInfo(essInfo);
				}

				break;
			}
			index++;
		}
	}
	
	/**
	 * Sends ACTION_REFRESH_VOD_OTP when pipe field index 3 is 181, 130, 132 or 133. For example,
	 * PS-08-01|a|b|133 sends it and PS-08-01|a|b|110 does not.
	 */
	private void checkVODProductForRefresh(String result) {
		Btvmobile.getESSLoginInfo();
		
		String parsingData;
		parsingData = result;
		String buf[];
		buf = parsingData.split("\\|");
		int index = 0;
		for (String s : buf) {
			if (index == 3) {
				if("181".equalsIgnoreCase(s) || "130".equalsIgnoreCase(s) || "132".equalsIgnoreCase(s) || "133".equalsIgnoreCase(s)) {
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
