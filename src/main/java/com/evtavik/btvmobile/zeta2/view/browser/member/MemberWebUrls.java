package com.evtavik.btvmobile.zeta2.view.browser.member;

import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.zeta2.view.browser.CommonBrowserUtil;

/**
 * 회원 가입/탙퇴/... 처리 관련 웹에서 사용되는 Url/상수등을 관리한다.<br/> <br/>
 * - 넘겨주는 파라미터/은송 파라미터/URL <br/>
 */
public class MemberWebUrls extends CommonBrowserUtil {
	/**
	 * Request types, spaced 100 apart from 1000 to 2200; buildMwsUrl switches on these values to
	 * choose which configured base address to use.
	 */
	public static final int MWS_FIND_ID = 1000;
	public static final int MWS_USER_JOIN = 1100;
	public static final int MWS_SOCIAL_JOIN = 1200;
	public static final int MWS_MY = 1300;
	public static final int MWS_CHECK_ADULT = 1400;
	public static final int MWS_CHECK_CI = 1500;
	public static final int MWS_SKT_BENEFIT = 1600;
	public static final int MWS_SECESSION = 1700;
	public static final int MWS_MDN_CHANGE = 1800;
	public static final int MWS_DIST_NW_SKT_CHANGE = 1900;
	public static final int MWS_DIST_NW_SKB_CHANGE = 2000;
	public static final int MWS_DIST_NW_SKT_TERMS = 2100;
	public static final int MWS_DIST_NW_SKB_TERMS = 2200;

	/**
	 * Result codes, spaced 10 apart from 10 to 130, with one per request type above in the same
	 * order, so RESULT_MWS_MY (40) stands beside MWS_MY (1300).
	 */
	public static final int RESULT_MWS_FIND_ID = 10;
	public static final int RESULT_MWS_USER_JOIN = 20;
	public static final int RESULT_MWS_SOCIAL_JOIN = 30;
	public static final int RESULT_MWS_MY = 40;
	public static final int RESULT_MWS_CHECK_ADULT = 50;
	public static final int RESULT_MWS_CHECK_CI = 60;
	public static final int RESULT_MWS_SKT_BENEFIT = 70;
	public static final int RESULT_MWS_SECESSION = 80;
	public static final int RESULT_MWS_MDN_CHANGE = 90;
	public static final int RESULT_MWS_DIST_NW_SKT_CHANGE = 100;
	public static final int RESULT_MWS_DIST_NW_SKB_CHANGE = 110;
	public static final int RESULT_MWS_DIST_NW_SKT_TERMS = 120;
	public static final int RESULT_MWS_DIST_NW_SKB_TERMS = 130;

	public static final String ACTION_ON_DESTROY = "com.evtavik.btvmobile.ui.browser.WebViewESS.ACTION_ON_DESTROY";
	public static final String INTENT_SOCIAL_PROVIDER = "INTENT_SOCIAL_PROVIDER";
	public static final String INTENT_SOCIAL_TOKEN_EXTRA = "INTENT_SOCIAL_TOKEN_EXTRA";

	public static final String KEY_USER_ID = "userid";
	public static final String KEY_SOCIAL_TOEKN = "accesstoken";

	public static final String RESULT_INT_MY = "RESULT_INT_MY";
	public static final String RESULT_INT_ADULT = "RESULT_INT_ADULT";
	public static final String RESULT_INT_CI = "RESULT_INT_CI";
	public static final String RESULT_INT_SKT_BENEFIT = "RESULT_INT_SKT_BENEFIT";
	public static final String RESULT_INT_SECESSION = "RESULT_INT_SECESSION";
	public static final String RESULT_INT_JOIN = "RESULT_INT_JOIN";
	public static final String RESULT_INT_EXTRA_SOCIAL_LOGIN = "RESULT_INT_EXTRA_SOCIAL_LOGIN";
	public static final String RESULT_INT_TERMS_AGREE = "RESULT_INT_TERMS_AGREE";

	public static final String RESULT_STRING_EXTRA_USER_ID = "RESULT_STRING_EXTRA_USER_ID";
	public static final String RESULT_STRING_EXTRA_SOCIAL_TOKEN = "RESULT_STRING_EXTRA_SOCIAL_TOKEN";

	public static final String URL_RESULT_ID_LOGIN = "btvmobile://login?userid=";
	public static final String URL_RESULT_TID_LOGIN = "btvmobile://login?type=tid";
	public static final String URL_RESULT_KAKAO_LOGIN = "btvmobile://login?type=kakao";
	public static final String URL_RESULT_FACEBOOK_LOGIN = "btvmobile://login?type=facebook";
	public static final String URL_RESULT_UPDATE_PASSWORD = "btvmobile://updatepassword";
	public static final String URL_RESULT_ADULT_SUCCESS = "btvmobile://checkme?adult=Y";
	public static final String URL_RESULT_ADULT_FAIL = "btvmobile://checkme?adult=N";
	public static final String URL_RESULT_SKT_BENEFIT_SUCCESS = "btvmobile://switchbenefit?result=Y";
	public static final String URL_RESULT_SKT_BENEFIT_FAIL = "btvmobile://switchbenefit?result=N";
	public static final String URL_RESULT_MDN_JOIN_SUCCESS = "btvmobile://joinmdn?result=Y";
	public static final String URL_RESULT_MDN_JOIN_FAIL = "btvmobile://joinmdn?result=N";
	/**
	 * The CI outcome strings are bare query fragments with no scheme or host, so they can only be
	 * matched inside a longer address and never as a prefix.
	 */
	public static final String URL_RESULT_CI_SUCCESS = "auth=Y";
	public static final String URL_RESULT_CI_FAIL = "auth=N";
	public static final String URL_RESULT_SECESSION = "btvmobile://withdraw";
	public static final String URL_RESULT_TERMS_AGREE_SUCCESS = "btvmobile://agree?result=Y";
	public static final String URL_RESULT_TERMS_AGREE_FAIL = "btvmobile://agree?result=N";

	public static final String IPIN_URL = "https://cert.vno.co.kr/MOBILE";

	/**
	 * Returns the address for mwsType. token and provider are read only for MWS_SOCIAL_JOIN, and
	 * an unknown type leaves urlHead empty and passes it on unchanged.
	 */
	protected static String buildMwsUrl(int mwsType, String token, String provider) {
		String urlHead = "";
		// The configuration is built on every call from the application instance rather than being
		// kept in a field.
		AppConfig appConfig = new AppConfig(Btvmobile.getInstance());

		switch (mwsType) {
			case MWS_FIND_ID:
				urlHead = appConfig.get_CONFIG_MWS_FIND_ID() + "?";
				break;

			case MWS_USER_JOIN:
				// The device id is sent twice, once as device_id and once as uuid, together with
				// the phone number from Btvmobile.getMIN().
				urlHead = appConfig.get_CONFIG_MWS_JOIN() + "?device_id=" + Btvmobile.getDeviceId_2() + "&&phonenum=" + Btvmobile.getMIN() + "&uuid=" + Btvmobile
						.getDeviceId_2();
				break;

			case MWS_SOCIAL_JOIN:
				// Token and provider are added only when both are present. If either is null, the
				// plain social-join address with just the device id is used, so token "t" with
				// provider null gives "...?device_id=<id>&".
				if (token != null && provider != null) {
					urlHead = appConfig.get_CONFIG_MWS_SOCIAL_JOIN() + "?device_id=" + Btvmobile.getDeviceId_2() + "&&accessToken=" + token + "&&serviceProvider=" + provider;
				} else {
					urlHead = appConfig.get_CONFIG_MWS_SOCIAL_JOIN() + "?device_id=" + Btvmobile.getDeviceId_2() + "&";
				}
				break;

			case MWS_MY:
				urlHead = appConfig.get_CONFIG_MWS_MY() + "?device_id=" + Btvmobile.getDeviceId_2() + "&&auth_info=" + Btvmobile.getAuthInfo();
				break;

			case MWS_CHECK_ADULT:
				urlHead = appConfig.get_CONFIG_MWS_CHECK_ADULT() + "?device_id=" + Btvmobile.getDeviceId_2() + "&&auth_info=" + Btvmobile.getAuthInfo();
				break;

			case MWS_CHECK_CI: // 본인확인
				urlHead = appConfig.get_CONFIG_MWS_CHECK_CI() + "?device_id=" + Btvmobile.getDeviceId_2() + "&&auth_info=" + Btvmobile.getAuthInfo();
				break;

			case MWS_SKT_BENEFIT:
				urlHead = appConfig.get_CONFIG_MWS_SKT_BENEFIT() + "?device_id=" + Btvmobile.getDeviceId_2() + "&&auth_info=" + Btvmobile.getAuthInfo();
				break;

			case MWS_SECESSION:
				// The secession address carries only the device id and no auth info.
				urlHead = appConfig.get_CONFIG_MWS_SECESSION() + "?device_id=" + Btvmobile.getDeviceId_2() + "&";
				break;

			case MWS_MDN_CHANGE:
				urlHead = appConfig.get_CONFIG_MWS_MDN_CHANGE() + "?device_id=" + Btvmobile.getDeviceId_2() + "&&auth_info=" + Btvmobile.getAuthInfo();
				break;

			case MWS_DIST_NW_SKT_CHANGE:
			// The change type and the terms type of each DIST_NW pair share one configured base
			// address, so both open the same page; the SKT form carries only auth_info and no
			// device_id.
			case MWS_DIST_NW_SKT_TERMS:
				urlHead = appConfig.get_CONFIG_MWS_DIST_NW_SKT_CHANGE() + "?&auth_info=" + Btvmobile.getAuthInfo();
				break;
			case MWS_DIST_NW_SKB_CHANGE:
			case MWS_DIST_NW_SKB_TERMS:
				urlHead = appConfig.get_CONFIG_MWS_DIST_NW_SKB_CHANGE() + "?device_id=" + Btvmobile.getDeviceId_2() + "&&auth_info=" + Btvmobile.getAuthInfo();
				break;

			default:
				break;
		}

		// The inherited one-argument buildMwsUrl finishes the address from the head chosen above.
		return buildMwsUrl(urlHead);
	}
}
