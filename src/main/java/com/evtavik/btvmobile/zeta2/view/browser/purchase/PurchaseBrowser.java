package com.evtavik.btvmobile.zeta2.view.browser.purchase;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames.ScreenName;
import com.evtavik.btvmobile.analytics.tracker.TrackerManager;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums.TrackingScreen;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;

/**
 * Web Browser 연동을 위한 공통 기능 Util
 */
public class PurchaseBrowser extends com.evtavik.btvmobile.zeta2.view.browser.CommonBrowserUtil {
	public static final int MWS_TICKET_INFO = 3000; // 이용권 선택 페이지
	public static final int MWS_MY_TICKET = 3100; // 나의 이용권 정보 페이지 호출
	public static final int MWS_PRODUCT_PURCHASE = 3200; // 상품 상세 정보 페이지
	public static final int MWS_PRODUCT_PURCHASE_RESULT = 3300; // 상품 구매 결과 페이지
	public static final int MWS_POINT_PURCHASE = 3400; // 포인트 구매 페이지
	public static final int MWS_BANDPLAY = 3500; // 밴드플레이 연동용
	public static final int MWS_SKT_MEMBER = 3600; // T 멤버쉽 프리미엄  혜택정보
	public static final int MWS_POINT = 3700; // BPOINT 정보 
	public static final int MWS_COUPON = 3800; // Coupon 정보
	public static final int MWS_TV_POINT = 3900; // TVPOINT 리스트
	public static final int MWS_T_MEMBERSHIP = 4000; // T 멤버쉽 바코드 조회/등록/해지 페이지
	public static final int MWS_SALE_COMBINE = 4100; // 할인합산 페이지
	public static final int MWS_TICKET_CANCEL = 4200; // 상품권 입력창
	public static final String URL_RESULT_ID_LOGIN = "btvmobile://login"; // 로그인 페이지 호출 URL

	public static final String URL_RESULT_TICKET_CANCEL = "btvmobile://cancelticket?"; // 상품권 요청결과 URL
	public static final String URL_RESULT_PURCHASE_RESULT = "btvmobile://purchasepackage?"; // 상품구매 결과페이지 URL
	public static final String URL_RESULT_IAP_REQUEST = "btvmobile://purchasestore?"; // 포인트 구매/ 이어 보기 URL
	public static final String URL_RESULT_T_MEMBERSHIP_REGISTER = "btvmobile://tmembership?cardnum="; // T멤버쉽 결과 URL 등록 성공
	public static final String URL_RESULT_T_MEMBERSHIP_REMOVE = "btvmobile://tmembership?type=remove"; // T멤버쉽 결과 URL 해지 성공
	public static final String URL_RESULT_POINT_PURCHASE_RESULT = "btvmobile://purchasepoint?"; // 포인트 구매 결과 페이지
	
	public static final int RESULT_MWS_TICKET_INFO = 10; // 이용권 선택 페이지 결과
	public static final int RESULT_MWS_MY_TICKET = 20; // 나의 이용권 정보 페이지 결과
	public static final int RESULT_MWS_PRODUCT_PURCHASE = 30; // 상품 상세 정보 페이지 결과
	public static final int RESULT_MWS_PRODUCT_PURCHASE_RESULT = 40; // 상품 구매 결과 페이지 결과
	public static final int RESULT_MWS_POINT_PURCHASE = 50; // 포인트 구매 페이지 결과
	public static final int RESULT_MWS_BANDPLAY = 60; // 밴드플레이 연동용 결과	
	public static final int RESULT_MWS_SKT_MEMBER = 70; // T 멤버쉽 프리미엄  혜택정보 결과
	public static final int RESULT_MWS_POINT = 80; // B POINT 정보 결과
	public static final int RESULT_MWS_COUPON = 90; // Coupon 정보 결과
	public static final int RESULT_MWS_TV_POINT = 100; // TVPOINT 리스트 결과
	public static final int RESULT_MWS_T_MEMBERSHIP = 110; // T 멤버쉽 바코드 조회/등록/해지 페이지 결과
	public static final int RESULT_MWS_SALE_COMBINE = 120; // 할인합산 페이지 결과
	public static final int RESULT_MWS_TICKET_CANCEL = 130; // 상품권 입력창 결과
	
	public static final String RESULT_STRING_EXTRA_PURCHASE_RESULT = "RESULT_STRING_EXTRA_PURCHASE_RESULT"; // 웹뷰 > 결제  결과 값 넘기기 
	public static final String RESULT_STRING_EXTRA_IAP_PURCHASE_INFO = "RESULT_STRING_EXTRA_IAP_PURCHASE_INFO"; // iap & 포인트  결제 정보 값 넘기기 
	public static final String RESULT_STRING_EXTRA_IAP_PURCHASE_SUCCESS = "RESULT_STRING_EXTRA_IAP_PURCHASE_SUCCESS"; // iap & 포인트  결제 성공 값 넘기기 
	public static final String RESULT_STRING_EXTRA_IAP_PURCHASE_FAIL = "RESULT_STRING_EXTRA_IAP_PURCHASE_FAIL"; // iap & 포인트  결제 실패 값 넘기기 
	public static final String RESULT_STRING_EXTRA_LOGIN = "RESULT_STRING_EXTRA_LOGIN"; // 로그인 값 넘기기 
	
	public static final String INTENT_MENU_ID_EXTRA = "INTENT_MENU_ID_EXTRA"; // 메뉴아이디
	public static final String INTENT_PRODUCT_TYPE_EXTRA = "INTENT_PRODUCT_TYPE_EXTRA"; // 타입
	public static final String INTENT_PURCHASE_ID_EXTRA = "INTENT_PURCHASE_ID_EXTRA"; // 구매 아이디
	public static final String INTENT_IAP_AUTH_KEY_EXTRA = "INTENT_IAP_AUTH_KEY_EXTRA"; // auth_key
	public static final String INTENT_IAP_MESSAGE_EXTRA = "INTENT_IAP_MESSAGE_EXTRA";

	public static final String RESULT_PURCHASE_DTO_EXTRA = "RESULT_PURCHASE_DTO_EXTRA";
	
	// Args
	public static final String KEY_PRODUCT_ID = "purchasepid"; // 상품 아이디
	public static final String KEY_PRODUCT_TYPE = "producttype"; // 상품 타입
	public static final String KEY_SOCIAL_TOEKN = "accesstoken"; // 소셜 토큰
	
	public static final String KEY_TID = "tid";
	public static final String KEY_PID = "pid";
	public static final String KEY_AID = "aid";
	public static final String KEY_READ_MSG = "readymsg";
	public static final String KEY_PURC_NO = "purcno";
	public static final String KEY_USER_ID = "userid"; // 사용자 id
	
	public static final String KEY_PNM = "pnm";
	public static final String KEY_CARD_NUMBER = "cardnum"; // 카드 번호  키값

	/**
	 * MWS 페이지 URL 생성
	 *
	 * @param mwsId
	 *            MWS 페이지 Id
	 * @return MWS 페이지 URL
	 */
	protected static String buildUrl(int mwsId, String pid, String aid, String readyMsg, String purcNo, String userId) {
		String requestUrl = "";
		AppConfig appConfig = new AppConfig(Btvmobile.getInstance());
		String gaCid = "";
		try {
			gaCid = "?gadeviceid=" + TrackerManager.getInstance(Btvmobile.getInstance()).getTracker().get("&cid");
		} catch (Exception e) {
			e.printStackTrace();
		}

		switch (mwsId) {
		case MWS_BANDPLAY:
			// BAND PLAY 연동용
			requestUrl = appConfig.get_CONFIG_MWS_BAND_PLAY() + gaCid + "&&auth_info=" + Btvmobile.getAuthInfo();
			AppLogger.logging(Btvmobile.getInstance().getApplicationContext(), TrackingScreen.SKT_BENFIT_INFO);
			break;
		case MWS_TICKET_INFO:
			// 이용권 선택 페이지
			requestUrl = appConfig.get_CONFIG_MWS_TICKET_INFO() + gaCid + "&&auth_info=" + Btvmobile.getAuthInfo() + "&tworld_install=";
			AppLogger.logging(Btvmobile.getInstance().getApplicationContext(), TrackingScreen.TICKET);
			GaHelper.screen(ScreenName.Info_Subs);
			break;
		case MWS_PRODUCT_PURCHASE:
			// 상품 상세 정보
			requestUrl = appConfig.get_CONFIG_MWS_PURCHASE() + gaCid + "&&auth_info=" + Btvmobile.getAuthInfo()+ "&dsc=" + pid + "&id_contents=" + aid + "&st_mid=" + readyMsg + "&hdp_no=" + Btvmobile.getMIN();
			break;

		case MWS_PRODUCT_PURCHASE_RESULT:
			// 상품 구매 결과 페이지
			requestUrl = appConfig.get_CONFIG_MWS_PURCHASE_RESULT() + gaCid + "&&auth_info="
					+ Btvmobile.getAuthInfo() + "&auth_key=" + purcNo + "&message=" + userId;
			break;
		case MWS_MY_TICKET:
			// 나의 이용권 정보 페이지
			requestUrl = appConfig.get_CONFIG_MWS_MY_TICKET() + gaCid + "&&auth_info=" + Btvmobile.getAuthInfo();
			AppLogger.logging(Btvmobile.getInstance().getApplicationContext(), TrackingScreen.PRODUCT_INFO);
			GaHelper.screen(ScreenName.My_Subscription);
			break;
		case MWS_POINT_PURCHASE:
			// 포인트 구매 페이지
			requestUrl = appConfig.get_CONFIG_MWS_POINT() + gaCid + "&&auth_info=" + Btvmobile.getAuthInfo();
			break;
		case MWS_SKT_MEMBER:
			// T 멤버쉽 프리미엄  혜택정보
			requestUrl = appConfig.get_CONFIG_MWS_SKT_MEMBER() + gaCid + "&&auth_info=" + Btvmobile.getAuthInfo();
			AppLogger.loggingNonStatus(Btvmobile.getInstance().getApplicationContext(), TrackingScreen.T_FREEMIUM_PLUS_INFO);
			break;
		case MWS_POINT:
			// B POINT 정보 페이지
			requestUrl = appConfig.get_CONFIG_MWS_POINT_INFO() + gaCid + "&&auth_info=" + Btvmobile.getAuthInfo();
			AppLogger.logging(Btvmobile.getInstance().getApplicationContext(), TrackingScreen.PRODUCT_BPOINT);
			GaHelper.screen(ScreenName.My_Point);
			break;
		case MWS_COUPON:
			// Coupon 정보 페이지
			requestUrl = appConfig.get_CONFIG_MWS_COUPON_INFO() + gaCid + "&&auth_info=" + Btvmobile.getAuthInfo();
			AppLogger.logging(Btvmobile.getInstance().getApplicationContext(), TrackingScreen.PRODUCT_COUPON);
			GaHelper.screen(ScreenName.My_Coupon);
			break;
		case MWS_TV_POINT:
			// TVPOINT 리스트
			requestUrl = appConfig.get_CONFIG_MWS_TV_POINT() + gaCid + "&&auth_info=" + Btvmobile.getAuthInfo();
			break;
		case MWS_T_MEMBERSHIP:
			// T 멤버쉽 바코드 조회/등록/해지 페이지
			requestUrl = appConfig.get_CONFIG_MWS_T_MEMBERSHIP() + gaCid + "&&auth_info=" + Btvmobile.getAuthInfo();
			AppLogger.logging(Btvmobile.getInstance().getApplicationContext(), TrackingScreen.TMEMBERSHIP);
			break;
		case MWS_SALE_COMBINE:
			requestUrl = appConfig.get_CONFIG_MWS_TICKET_CANCEL() + gaCid + "&&auth_info=" + Btvmobile.getAuthInfo();
			break;
		case MWS_TICKET_CANCEL:
			requestUrl = appConfig.get_CONFIG_MWS_SALE_COMBINE() + gaCid + "&&auth_info=" + Btvmobile.getAuthInfo();
			break;
		default:
			break;
		}

		requestUrl += "&tworld_install=" + (existTworldApp(Btvmobile.getInstance().getApplicationContext()) ? "Y" : "N");

		requestUrl = buildMwsUrl(requestUrl);

		return requestUrl;
	}
	
	// T world 앱 설치 여부 확인
	public static boolean existTworldApp(Context context) {
		LogWriter.d("PurchaseBrowserUtil", "existTworldApp()");
		final String APP_PACKAGE_NAME = "Com.sktelecom.minit";
		PackageManager pm = context.getPackageManager();
		Intent launchApp = pm.getLaunchIntentForPackage(APP_PACKAGE_NAME);
		if (launchApp == null) {
			LogWriter.d("PurchaseBrowserUtil", "existTworldApp() 미설치");
			return false;
		} else {
			LogWriter.d("PurchaseBrowserUtil", "existTworldApp() 설치");
			return true;
		}
	}
}
