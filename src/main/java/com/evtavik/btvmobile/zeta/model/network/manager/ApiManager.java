/*
 * Builds and sends the app's server requests. Each public method creates one Request object, fills
 * its mValue parameter fields from its arguments and from the global login state in Btvmobile, and
 * calls request(). Results reach the caller through the DataLoader it passes in. Private helpers
 * supply the user number, user name, gender, age group and taste fields, so every request that
 * uses them follows the same logged-in and logged-out rules. Log, play-time and push methods pass
 * a null loader and get no callback. ApiManager is a process-wide singleton that must first be
 * created through getInstance(Context), because the no-argument getInstance only returns whatever
 * instance is already stored.
 */
package com.evtavik.btvmobile.zeta.model.network.manager;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.g.member.CastCheckInfo;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.data.BtvCodeEnums.CommNetworkType;
import com.evtavik.btvmobile.data.BtvCodeEnums.Gender;
import com.evtavik.btvmobile.data.BtvCodeEnums.GenreCode;
import com.evtavik.btvmobile.data.BtvCodeEnums.LoginType;
import com.evtavik.btvmobile.data.BtvCodeEnums.MenuType;
import com.evtavik.btvmobile.data.BtvCodeEnums.NetworkType;
import com.evtavik.btvmobile.data.BtvCodeEnums.ProductGroup;
import com.evtavik.btvmobile.data.BtvCodeEnums.ProductType;
import com.evtavik.btvmobile.data.BtvCodeEnums.PurchaseType;
import com.evtavik.btvmobile.data.BtvCodeEnums.SocialLoginType;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.click.KboTeams;
import com.evtavik.btvmobile.util.CryptoUtil;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.chat.data.message.ChattingMessage;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.epg.FlagConverter;
import com.evtavik.btvmobile.zeta.model.network.request.METV.RequestMETV_021;
import com.evtavik.btvmobile.zeta.model.network.request.METV.RequestMETV_022;
import com.evtavik.btvmobile.zeta.model.network.request.METV.RequestMETV_023;
import com.evtavik.btvmobile.zeta.model.network.request.METV.RequestMETV_031;
import com.evtavik.btvmobile.zeta.model.network.request.METV.RequestMETV_032;
import com.evtavik.btvmobile.zeta.model.network.request.METV.RequestMETV_033;
import com.evtavik.btvmobile.zeta.model.network.request.METV.RequestMETV_101;
import com.evtavik.btvmobile.zeta.model.network.request.NSCOMM.RequestNSCOMM_101;
import com.evtavik.btvmobile.zeta.model.network.request.NSCOMM.RequestNSCOMM_111;
import com.evtavik.btvmobile.zeta.model.network.request.NSCOMM.RequestNSCOMM_112;
import com.evtavik.btvmobile.zeta.model.network.request.NSCOMM.RequestNSCOMM_201;
import com.evtavik.btvmobile.zeta.model.network.request.NSCOMM.RequestNSCOMM_202;
import com.evtavik.btvmobile.zeta.model.network.request.NSCOMM.RequestNSCOMM_203;
import com.evtavik.btvmobile.zeta.model.network.request.NSCOMM.RequestNSCOMM_204;
import com.evtavik.btvmobile.zeta.model.network.request.NSCOMM.RequestNSCOMM_205;
import com.evtavik.btvmobile.zeta.model.network.request.NSCOMM.RequestNSCOMM_211;
import com.evtavik.btvmobile.zeta.model.network.request.NSCOMM.RequestNSCOMM_221;
import com.evtavik.btvmobile.zeta.model.network.request.NSCOMM.RequestNSCOMM_222;
import com.evtavik.btvmobile.zeta.model.network.request.NSCOMM.RequestNSCOMM_223;
import com.evtavik.btvmobile.zeta.model.network.request.NSCOMM.RequestNSCOMM_224;
import com.evtavik.btvmobile.zeta.model.network.request.NSCOMM.RequestNSCOMM_412;
import com.evtavik.btvmobile.zeta.model.network.request.NSCSS.RequestNSCSS_201;
import com.evtavik.btvmobile.zeta.model.network.request.NSCSS.RequestNSCSS_202;
import com.evtavik.btvmobile.zeta.model.network.request.NSCSS.RequestNSCSS_203;
import com.evtavik.btvmobile.zeta.model.network.request.NSCSS.RequestNSCSS_204;
import com.evtavik.btvmobile.zeta.model.network.request.NSCSS.RequestNSCSS_205;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_009;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_012;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_013;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_015;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_101;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_102;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_128;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_129;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_138;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_139;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_140;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_141;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_142;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_143;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_144;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_153;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_155;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_161;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_162;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_174;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_175;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_176;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_177;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_178;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_180;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_183;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_185;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_186;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_187;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_188;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_189;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_190;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_191;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_192;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_195;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_204;
import com.evtavik.btvmobile.zeta.model.network.request.NSMEPG.RequestNSMEPG_006;
import com.evtavik.btvmobile.zeta.model.network.request.NSMEPG.RequestNSMEPG_012;
import com.evtavik.btvmobile.zeta.model.network.request.NSMEPG.RequestNSMEPG_013;
import com.evtavik.btvmobile.zeta.model.network.request.NSMWS.RequestNSMWS_001;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP.RequestNSMXPG_100;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP.RequestNSMXPG_101;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP.RequestNSMXPG_102;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP.RequestNSMXPG_103;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP.RequestNSMXPG_104;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP.RequestNSMXPG_105;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP.RequestNSMXPG_106;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP.RequestNSMXPG_107;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP.RequestNSMXPG_108;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP.RequestNSMXPG_110;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP.RequestNSMXPG_111;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP.RequestNSMXPG_112;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP.RequestNSMXPG_118;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP.RequestNSMXPG_120;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.RequestNSMXPG_002;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.RequestNSMXPG_003;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.RequestNSMXPG_004;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.RequestNSMXPG_005;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.RequestNSMXPG_007;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.RequestNSMXPG_010;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.RequestNSMXPG_011;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.RequestNSMXPG_012;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.RequestNSMXPG_015;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.RequestNSMXPG_016;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.RequestNSMXPG_017;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.RequestNSMXPG_018;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.RequestNSMXPG_019;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.RequestNSMXPG_022;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.RequestNSMXPG_024;
import com.evtavik.btvmobile.zeta.model.network.request.NSPCS.RequestNSPCS_002;
import com.evtavik.btvmobile.zeta.model.network.request.NSPCS.RequestNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.request.NSPCS.RequestNSPCS_049;
import com.evtavik.btvmobile.zeta.model.network.request.NSPCS.RequestNSPCS_304;
import com.evtavik.btvmobile.zeta.model.network.request.NSPOP.RequestNSPOP_002;
import com.evtavik.btvmobile.zeta.model.network.request.NSPOP.RequestNSPOP_003;
import com.evtavik.btvmobile.zeta.model.network.request.NSPOP.RequestNSPOP_004;
import com.evtavik.btvmobile.zeta.model.network.request.NSPOP.RequestNSPOP_005;
import com.evtavik.btvmobile.zeta.model.network.request.NSPOP.RequestNSPOP_006;
import com.evtavik.btvmobile.zeta.model.network.request.NSPOP.RequestNSPOP_007;
import com.evtavik.btvmobile.zeta.model.network.request.NSPOP.RequestNSPOP_008;
import com.evtavik.btvmobile.zeta.model.network.request.NSPOP.RequestNSPOP_009;
import com.evtavik.btvmobile.zeta.model.network.request.NSPOP.RequestNSPOP_013;
import com.evtavik.btvmobile.zeta.model.network.request.NSRMS.RequestNSRMS_601;
import com.evtavik.btvmobile.zeta.model.network.request.NXLOG.RequestNXLOG_001;
import com.evtavik.btvmobile.zeta.model.network.request.NXLOG.RequestNXLOG_002;
import com.evtavik.btvmobile.zeta.model.network.request.NXLOG.RequestNXLOG_Q001;
import com.evtavik.btvmobile.zeta.model.network.request.PUSH.RequestPush_101;
import com.evtavik.btvmobile.zeta.model.network.response.nsRms.ResponseNSRMS_601;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_012;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_120;

import java.net.CookieStore;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Api 매니저
 */
public class ApiManager {

    /**
     * The single shared instance. getInstance(Context) creates it on first use, and it is kept for
     * the life of the process.
     */
    private static ApiManager instance = null;

    private static CookieStore cookieStore;

    /** 컨텍스트 */
    private Context context = null;

    /** 인스턴스를 얻는다. */
    public static ApiManager getInstance() {
        // Returns null until getInstance(Context) has run once, so code that may run before that
        // point must use the Context overload.
        return instance;
    }

    /**
     * Creates the instance on the first call and returns it. On later calls the context argument
     * is ignored and the instance built with the first context is returned.
     */
    public static ApiManager getInstance(Context context) {
        if (instance == null) {
            // The outer null check avoids taking the class lock once the instance exists. The
            // inner check, made under the lock, stops two threads that both saw null from each
            // building an instance.
            synchronized (ApiManager.class) {
                // 이중체크
                if(instance == null)
                    instance = new ApiManager(context);
            }
        }
        return instance;
    }

    private ApiManager(Context context) {
        // Kept for user-name lookups, encryption inputs and the network-type check made by later
        // requests.
        this.context = context;
    }

    /**
     * <pre>
     * 내부사용 메소드.
     * 모바일 사용자 번호를 리턴한다.
     * </pre>
     * @return String 모바일 사용자 번호
     */
    private String getMobileUserNumber() {
        // Falls back to the literal "btvmobile" when there is no login info or no mobile user
        // number, so requests built with it never send null. checkUserIdForMetv treats the same
        // literal user name as a missing user.
        return (Btvmobile.getESSLoginInfo() != null && Btvmobile.getESSLoginInfo().mobileUserNumber != null) ? Btvmobile.getESSLoginInfo().mobileUserNumber : "btvmobile";
    }
    
    /**
	 * <pre>
	 * ESS 용으로 암호화한 모바일 사용자 번호 (없으면 null)
	 * </pre> 
	 */
	public String getUserNumberForNSESS() {
		// Unlike getMobileUserNumber there is no default here. A missing or empty number yields
		// null, and any other number is encrypted with CryptoUtil.encryptForESS together with the
		// current user name before it is returned.
		String userNum = null;
		
		if (Btvmobile.getESSLoginInfo() != null && Btvmobile.getESSLoginInfo().mobileUserNumber != null ) {
				userNum = Btvmobile.getESSLoginInfo().mobileUserNumber;
		}
		
		if (userNum == null || userNum.isEmpty()) {
			userNum = null;
		} else {
			userNum = CryptoUtil.encryptForESS(MTVUtils.getUserName(context), userNum);
		}
		
		return userNum;
	}
	
	/**
	 * Returns the Gender enum's name() only when the user is logged in and the cast info holds a
	 * gender other than NONE, for example "FEMALE". Otherwise it returns the empty string, which
	 * requests send as it is.
	 */
	private String getGenderCode() {
		String genderCode = "";
		CastCheckInfo info = Btvmobile.getMTVCheckCastInfo();
		if (Btvmobile.getIsLogin() && info != null && info.userCast != null && info.userCast.eGender != null && info.userCast.eGender != Gender.NONE && info.userCast.eGender.name() != null) {
			genderCode = info.userCast.eGender.name();
		}
		return genderCode;
	}
	
	/**
	 * Follows the same rule as getGenderCode. It returns the stored age group string when the user
	 * is logged in and the string is non-empty, and "" in every other case.
	 */
	private String getAgeGroupCode() {
		String ageGroupCode = "";
		CastCheckInfo info = Btvmobile.getMTVCheckCastInfo();
		if (Btvmobile.getIsLogin() && info != null && info.userCast != null && info.userCast.ageGroup != null && !info.userCast.ageGroup.isEmpty()) {
			ageGroupCode = info.userCast.ageGroup;
		}
		
		return ageGroupCode;
	}
	
	/**
	 * Joins at most the first three taste codes with "^". Each code is appended with a trailing
	 * caret and the loop stops after index 2, so four tastes with codes a, b, c, d become "a^b^c^"
	 * and then "a^b^c" once the last caret is cut. Logged-out users get "".
	 */
	private String getTasteCodes() {
		String tasteCodes = "";
		
		if (Btvmobile.getIsLogin() && Btvmobile.getMTVCheckCastInfo() != null) { 
			for (int i = 0;i < Btvmobile.getMTVCheckCastInfo().userCast.eCast_Taste.size();i++) {
				tasteCodes += Btvmobile.getMTVCheckCastInfo().userCast.eCast_Taste.get(i).getCode() + "^";
				if (i == 2) {
					break;
				}
			}
			
			// Removes only the final separator. An empty taste list leaves "" untouched, because
			// the length check fails.
			if (tasteCodes != null && tasteCodes.length() > 0 && tasteCodes.endsWith("^")) {
				tasteCodes = tasteCodes.substring(0, tasteCodes.length()-1);
			}
		}
		
		return tasteCodes;
	}
	
	/**
	 * Returns the empty string when logged out, so requests that send a user id send "" rather
	 * than a placeholder. checkUserIdForMetv relies on this to block logged-out users.
	 */
	private String getLoginUserName() {
		String userName = "";
		if (Btvmobile.getIsLogin()) {
			userName = MTVUtils.getUserName(context);
		}
		return userName;
	}
	
	/**
	 * Works like getLoginUserName but falls back to "btvmobile". The three log senders use it so
	 * the value they encrypt into the bm user field always has input.
	 */
	private String getUserNameOrDefault() {
		String userName = "btvmobile";
		if (Btvmobile.getIsLogin()) {
			userName = MTVUtils.getUserName(context);
		}
		return userName;
	}

	/**
	 * <pre>
	 * 단말에 저장된 응원팀 코드를 가져 옵니다.
	 * </pre> 
	 */
	private String getSupportTeamCode() {
		// Reads the team code saved on the device under the STRING_MY_KBO_TEAM_CODE key through
		// the application context, not the stored context. The cast requires the saved value to be
		// a String.
		String supportTeamCd = (String)MTVUtils.getSharedPreferences(Btvmobile.getInstance().getApplicationContext(), "STRING_MY_KBO_TEAM_CODE");
		return supportTeamCd;
	}

    /**
     * <pre>
     * IGS 이미지 정보
     * </pre>
     * @param loader DataLoader
     * @param version int
     */
    public void getIgsImageInfo(DataLoader loader, int version) {
        RequestNSMEPG_006 req = new RequestNSMEPG_006(loader);

        // The version is sent as its decimal text, so 12 becomes "12".
        req.mMy_version.mValue = String.valueOf(version);

        req.request();
    }

    /**
     * <pre>
     * 스플래쉬 정보
     * </pre>
     * @param loader DataLoader
     * @param splashPackage int
     * @param version long
     */
    public void getSplashImageInfo(DataLoader loader, int splashPackage, long version) {
        RequestNSMXPG_118 req = new RequestNSMXPG_118(loader);

        // Both numbers are sent as decimal text. A long version such as 1500 is written "1500"
        // without any suffix.
        req.mSplashPackage.mValue = String.valueOf(splashPackage);
        req.mVersion.mValue = String.valueOf(version);

        req.request();
    }

    /**
     * <pre>
     * 카드 리스트
     * </pre>
     * @param loader DataLoader
     * @param sortMethod String
     * @param pageNo int
     * @param pageCnt int
     * @param cssLog String
     * @param menuId String
     * @param spoKndCd String
     * @param spoDt String
     * @param teamCd String
     * @param myteamCd String
     * @param rtSpoDt String
     * @param date String
     */
    public void getCardList(DataLoader loader, String sortMethod, int pageNo, int pageCnt, String cssLog, String menuId, String spoKndCd, String spoDt, String teamCd, String myteamCd, String rtSpoDt,String date) {
        RequestNSMXPG_002 req = new RequestNSMXPG_002(loader);
        req.mSortMethod.mValue = sortMethod;
        req.mPageCnt.mValue = "-1";
        // The user number falls back to "btvmobile", while the user id on the next line is "" when
        // the user is logged out.
        req.mMuserNum.mValue = getMobileUserNumber();
        req.mUserId.mValue = getLoginUserName();
        req.mPageNo.mValue = String.valueOf(pageNo);
        // The page count sent is pageCnt as decimal text, since this assignment comes after the
        // earlier one and replaces it.
        req.mPageCnt.mValue = String.valueOf(pageCnt);
        req.mCssLog.mValue = cssLog;
        req.mMenuId.mValue = menuId;
        req.mSpoKndCd.mValue = spoKndCd;
        req.mSpoDt.mValue = spoDt;
        req.mTeamCd.mValue = teamCd;
        req.mMyteamCd.mValue = myteamCd;
        req.mRtSpoDt.mValue = rtSpoDt;
        // Gender and age group are sent as "" unless the user is logged in and the cast info has
        // them set.
        req.mGender.mValue = getGenderCode();
        req.mAgeGroup.mValue = getAgeGroupCode();
        req.mDate.mValue = date;
        // Every card list request also carries the age-grade parameter string taken from
        // Btvmobile.
        req.mAgeGrade.mValue = Btvmobile.getAgeGradeParamString();

        req.request();
    }
    
    public void getNewsTimeLineList(DataLoader loader, int pageNo, int pageCnt, String menuId,String date) {
        // Uses the same card list request as getCardList but fills only the user, paging, menu,
        // date, gender, age group and age-grade fields. Sort method, CSS log and the sports and
        // team fields are left unset.
        RequestNSMXPG_002 req = new RequestNSMXPG_002(loader);
        req.mPageCnt.mValue = "-1";
        req.mMuserNum.mValue = getMobileUserNumber();
        req.mUserId.mValue = getLoginUserName();
        req.mPageNo.mValue = String.valueOf(pageNo);
        req.mPageCnt.mValue = String.valueOf(pageCnt);
        req.mMenuId.mValue = menuId;
        req.mDate.mValue = date;
        req.mGender.mValue = getGenderCode();
        req.mAgeGroup.mValue = getAgeGroupCode();
        req.mAgeGrade.mValue = Btvmobile.getAgeGradeParamString();
        req.request();
    }    
    

    /**
     * <pre>
     * 상세 시놉시스
     * </pre>
     * @param loader DataLoader
     * @param conId String
     * @param comOrder String
     */
    public void getDetailSynopsis(DataLoader loader, String conId, String comOrder) {
        RequestNSMXPG_003 req = new RequestNSMXPG_003(loader);
        // The content id and comment order pass through unchanged; this request adds no user or
        // age fields.
        req.mConId.mValue = conId;
        req.mComOrder.mValue = comOrder;

        req.request();
    }

    public void getReferenceContents(DataLoader loader, String conId, String count, String section) {
        // The count and section are passed through as text. The age-grade string is added so the
        // server can filter related contents.
        RequestNSMXPG_004 req = new RequestNSMXPG_004(loader);
        req.mConId.mValue = conId;
        req.mCount.mValue = count;
        req.mSection.mValue = section;
        req.mAgeGrade.mValue = Btvmobile.getAgeGradeParamString();
        req.request();
    }

    /**
     * @param loader DataLoader
     * @param id String
     */
    public void getReferenceCharacter(DataLoader loader, String id) {
        RequestNSMXPG_005 req = new RequestNSMXPG_005(loader);
        // Sends only the id and the age-grade string, with no user identity fields.
        req.mId.mValue = id;
        req.mAgeGrade.mValue = Btvmobile.getAgeGradeParamString();
        req.request();
    }

    /**
     * <pre>
     * 시놉시스용 카드(추천) 리스트
     * </pre>
     * @param loader DataLoader
     * @param typCd String
     * @param lastConId String
     * @param serviceId String
     * @param programId String
     * @param seriesId String
     * @param genreCd String
     * @param curCount int
     * @param reqCount int
     */
    public void getRecommendListForSynop(DataLoader loader, String typCd, String lastConId, String serviceId,
            String programId, String seriesId, String genreCd, int curCount, int reqCount) {

        // Delegates to getRecommendList with menuGroup, cardTypCd and detailKey set to null and
        // ynSynop set to true, so the request goes out with mYnSynop "Y".
        getRecommendList(loader, typCd, null, lastConId, serviceId, programId, seriesId,
                genreCd, null, curCount, reqCount, true, null);
    }

    /**
     * <pre>
     *     카드(추천) 리스트
     * </pre>
     * @param loader DataLoader
     * @param typCd String
     * @param menuGroup String
     * @param lastConId String
     * @param serviceId String
     * @param programId String
     * @param seriesId String
     * @param genreCd String
     * @param cardTypCd String
     * @param curCount int
     * @param reqCount int
     * @param ynSynop boolean
     */
    public void getRecommendList(DataLoader loader, String typCd,String menuGroup, String lastConId, String serviceId,
            String programId, String seriesId, String genreCd, String cardTypCd, int curCount, int reqCount, boolean ynSynop, String detailKey) {
        RequestNSMXPG_007 req = new RequestNSMXPG_007(loader);
        req.mTypCd.mValue = typCd;
        req.mMenuGroup.mValue = menuGroup;
        // The user number uses the "btvmobile" fallback, so anonymous recommendation requests
        // still carry a user number.
        req.mMuserNum.mValue = getMobileUserNumber();
        req.mLastConId.mValue = lastConId;
        req.mServiceId.mValue = serviceId;
        req.mProgramId.mValue = programId;
        req.mSeriesId.mValue = seriesId;
        req.mGenereCd.mValue = genreCd;
        req.mCardTypCd.mValue = cardTypCd;
        // Both counters are sent as decimal text. For example, curCount 20 and reqCount 10 send
        // "20" and "10".
        req.mCurCount.mValue = String.valueOf(curCount);
        req.mReqCount.mValue = String.valueOf(reqCount);
        // Converts the boolean into the "Y"/"N" flag the request field expects.
        if(ynSynop){
        	req.mYnSynop.mValue = "Y";
        }else{
        	req.mYnSynop.mValue = "N";
        }
        
        req.mGender.mValue = getGenderCode();
        req.mAgeGroup.mValue = getAgeGroupCode();
        req.mDetailKey.mValue = detailKey;
        
        req.request();
    }
    
    /**
     * <pre>
     * 메인화면 정보
     * </pre>
     * @param loader DataLoader
     * @param cssLog String
     * @param typCd String
     */
    public void getHomeInfo(DataLoader loader, String cssLog, String typCd) {
        // The three-argument form always sends specYN "N".
        getHomeInfo(loader, cssLog, typCd, "N");
    }
    public void getHomeInfo(DataLoader loader, String cssLog, String typCd, String specYN) {
        RequestNSMXPG_010 req = new RequestNSMXPG_010(loader);
        req.mMuserNum.mValue = getMobileUserNumber();
        req.mUserId.mValue = getLoginUserName();
        req.mCssLog.mValue = cssLog;
        req.mTypCd.mValue = typCd;
        req.mGender.mValue = getGenderCode();
        req.mAgeGroup.mValue = getAgeGroupCode();
        // Adds the supporting team code saved on the device, read through getSupportTeamCode.
        req.mSupportTeamCd.mValue = getSupportTeamCode();
        req.mSpecYn.mValue = specYN;
        req.request();
    }
    
    /**
     * <pre>
     * 사용자 정보 기반 추천 콘텐츠
     * </pre>
     * @param loader DataLoader
     * @param section String
     * @param hMode boolean
     */
    public void getCastRecommendContents(DataLoader loader, String section, boolean hMode) {
        RequestNSMXPG_011 req = new RequestNSMXPG_011(loader);
        
        // 로그인 사용자 정보가 있으면 개인화, 아니면 공용 추천
        CastCheckInfo castInfo = Btvmobile.getMTVCheckCastInfo();
        // Personalised fields are filled only for a logged-in user whose cast info has a user
        // cast. In that case common is "N". Otherwise gender, age group and taste stay unset and
        // common is "Y", so the server returns shared recommendations.
        if (Btvmobile.getIsLogin() && castInfo != null && castInfo.userCast != null) {
            req.mGender.mValue = getGenderCode();
            req.mAgeGroup.mValue = getAgeGroupCode();
            // Taste codes are capped at three by getTasteCodes, for example "a^b^c".
            req.mTaste.mValue = getTasteCodes();
            req.mCommon.mValue = "N";
        } else {
            req.mCommon.mValue = "Y";
        }

        req.mMuserNum.mValue = getMobileUserNumber();
        req.mSection.mValue = section;
        // FlagConverter turns the boolean into the request's flag text.
        req.mHMode.mValue = FlagConverter.toString(hMode);
        req.mAgeGrade.mValue = Btvmobile.getAgeGradeParamString();

        req.request();
    }

    /**
     * <pre>
     * 컨텐츠별 조회수 조회
     * </pre>
     * @param loader DataLoader
     * @param data String[]
     */
    public void getContentsViewCount(DataLoader loader, String[] data){
        RequestNSMXPG_012 req = new RequestNSMXPG_012(loader);
        // The array reference is stored as it is, so the caller should not change it before the
        // request is sent.
        req.mData.mValue = data;
        req.request();
    }
    
    /**
    * <pre>
    * 클립 시놉시스 정보
    * </pre>
    */    
    public void getClipSynopInfo(DataLoader loader, String clipId, boolean hmdYn, String menuId) {
    	// This overload sends only the clip id, HMD flag and menu id. The overload below also
    	// sends the comment size and the age grade.
    	RequestNSMXPG_015 req = new RequestNSMXPG_015(loader);
    	req.mClipId.mValue = clipId;
    	// The boolean becomes an uppercase Y/N flag through CommonHelper.
    	req.mHmdYn.mValue = CommonHelper.getUppercaseYNBoolean(hmdYn);// Y/N
    	req.mMenuId.mValue = menuId;
    	req.request();
    }

    /**
     * <pre>
     * 클립 시놉시스 정보
     * </pre>
     */
    public void getClipSynopInfo(DataLoader loader, String clipId, boolean hmdYn, String menuId, int commSize) {
        RequestNSMXPG_015 req = new RequestNSMXPG_015(loader);

        req.mClipId.mValue = clipId;
        req.mHmdYn.mValue = CommonHelper.getUppercaseYNBoolean(hmdYn);
        req.mMenuId.mValue = menuId;
        // commSize is sent as decimal text, so 5 becomes "5".
        req.mCommSize.mValue = Integer.toString(commSize);
        req.mAgeGrade.mValue = Btvmobile.getAgeGradeParamString();

        req.request();
    }

    /**
    * <pre>
    * 추천 클립 정보
    * </pre>
    * @param loader DataLoader
    * @param channelId String
    * @param clipId String
    * @param pageNo int
    */    
    public void getRecommendClipInfo(DataLoader loader, String channelId, String clipId, int pageNo) {
    	RequestNSMXPG_016 req = new RequestNSMXPG_016(loader);
    	
    	// This overload leaves the page count unset; the one below also sends pageCnt.
    	req.mChannelId.mValue = channelId;
    	req.mClipId.mValue = clipId;
    	req.mPageNo.mValue = String.valueOf(pageNo);
        req.mAgeGrade.mValue = Btvmobile.getAgeGradeParamString();
        req.request();
    }

    /**
     * <pre>
     * 추천 클립 정보
     * </pre>
     * @param loader DataLoader
     * @param channelId String
     * @param clipId String
     * @param pageNo int
     * @param pageCnt int
     */
    public void getRecommendClipInfo(DataLoader loader, String channelId, String clipId, int pageNo, int pageCnt) {
        RequestNSMXPG_016 req = new RequestNSMXPG_016(loader);

        req.mChannelId.mValue = channelId;
        req.mClipId.mValue = clipId;
        req.mPageNo.mValue = String.valueOf(pageNo);
        // The page number and page count are both sent as decimal text.
        req.mPageCnt.mValue = String.valueOf(pageCnt);
        req.mAgeGrade.mValue = Btvmobile.getAgeGradeParamString();

        req.request();
    }

    /**
     * <pre>
     * 스포츠 팀 리스트
     * </pre>
     * @param loader DataLoader
     * @param spoItmCd String
     * @param teamCode String
     */
    public void getSportsTeamList(DataLoader loader, String spoItmCd, String teamCode, boolean useSuperMethod) {
        RequestNSMXPG_017 req = new RequestNSMXPG_017(loader);

        req.mSpoItmCd.mValue = spoItmCd;
        req.mTeamCode.mValue = teamCode;

        // The flag is handed to request(boolean), which picks the request path for this call. The
        // overload below calls the plain request().
        req.request(useSuperMethod);
    }
    public void getSportsTeamList(DataLoader loader, String spoItmCd, String teamCode) {
        RequestNSMXPG_017 req = new RequestNSMXPG_017(loader);

        req.mSpoItmCd.mValue = spoItmCd;
        req.mTeamCode.mValue = teamCode;

        req.request();
    }

    /**
     * <pre>
     * 스포츠 순위 정보
     * </pre>
     * @param loader DataLoader
     * @param spoItmCd String
     */
    public void getSportRankingInfo(DataLoader loader, String spoItmCd, boolean useCache) {
        RequestNSMXPG_018 req = new RequestNSMXPG_018(loader);

        req.mSpoItmCd.mValue = spoItmCd;
        // The cache flag must be set before request() so that it applies to this call.
        req.setUseCache(useCache);
        req.request();
    }

    /**
     * <pre>
     * 일정 및 결과 얻기
     * </pre>
     * @param loader DataLoader
     * @param spoItmCd String
     * @param teamCode String
     * @param date String
     */
    public void getSportsScheduleAndResultList(DataLoader loader, String spoItmCd, String teamCode, String date) {
        RequestNSMXPG_019 req = new RequestNSMXPG_019(loader);

        // The sport item code, team code and date pass through unchanged.
        req.mSpoItmCd.mValue = spoItmCd;
        req.mTeamCode.mValue = teamCode;
        req.mDate.mValue = date;

        req.request();
    }

    /**
     * <pre>
     * 뉴스정보 얻기
     * </pre>
     */
    public void getNewsNotiInfoList(DataLoader loader,  String menuId){
    	RequestNSMXPG_022 req = new RequestNSMXPG_022(loader);
        // Only the menu id is sent.
        req.mMenu_id.mValue = menuId;
        req.request();
    }

    /**
     * <pre>
     * 시리즈 회차 정보 조회
     * </pre>
     */
    public void getSeriesList(DataLoader loader, String seriesId) {
        RequestNSMXPG_024 req = new RequestNSMXPG_024(loader);

        req.mSeriesId.mValue = seriesId;

        // The T value and T group come from ServerGlobal at the moment of the call.
        req.mTValue.mValue = ServerGlobal.getInstance().getTValue();
        req.mTGroup.mValue = ServerGlobal.getInstance().getTGroup();
        req.mAgeGrade.mValue = Btvmobile.getAgeGradeParamString();
        LoginInfo loginInfo = Btvmobile.getESSLoginInfo();
        // Unlike getMobileUserNumber there is no "btvmobile" default here. The value is "" when
        // there is no login info, and otherwise the raw mobile user number.
        String muserNum = loginInfo != null ? loginInfo.mobileUserNumber : "";
        req.mMuserNum.mValue = muserNum;

        req.request();
    }

    /**
     * <pre>
     * 멀티유저챗 접속 정보 요청
     * </pre>
     */
    public void getMultiUserChatRoomInfo(DataLoader loader, String channelId) {
        LogWriter.d("[OksusuApiManager]", "getMultiUserChatRoomInfo() ch id : " + channelId);
        RequestNSCOMM_101 model = new RequestNSCOMM_101(loader);

        // The channel id goes into the channel service id field.
        model.mChannelServiceId.mValue = channelId;

        model.request();
    }

    /**
     * <pre>
     * 채팅 신고
     * </pre>
     */
    public void reportChat(DataLoader loader, String roomId, ChattingMessage message) {
        LogWriter.d("[OksusuApiManager]", "reportChat()");
        // An empty room id or a null message stops here after an error log. No request is made,
        // and the loader receives no callback.
        if (TextUtils.isEmpty(roomId) || message == null) {
            LogWriter.e("[OksusuApiManager]", "empty parameter");
            return;
        }

        RequestNSCOMM_412 model = new RequestNSCOMM_412(loader);

        model.mRoomId.mValue = roomId;
        // The reported user's id, nickname and number are all taken from the sender side of the
        // message.
        model.mReportUserId.mValue = message.getUserIdFrom();
        model.mReportNickname.mValue = message.getNicknameFrom();
        model.mReportUserNo.mValue = message.getUserNoFrom();
        // Every report is sent with reason number "1".
        model.mReasonNo.mValue = "1";
        model.mReportMessage.mValue = message.getBody();

        model.request();
    }

    /**
     * <pre>
     * 댓글 쓰기 권한 체크
     * </pre>
     */
    public void requestCommentWriteAvailability(DataLoader loader) {
        LogWriter.d("[OksusuApiManager]", "requestCommentWriteAvailability()");
        // Sends the same parameterless request as requestCommentWritePermission, plus a debug log
        // line.
        RequestNSCOMM_205 model = new RequestNSCOMM_205(loader);
        model.request();
    }

    /**
     * <pre>
     * 좋아요 카운트 증가 요청
     * </pre>
     */
    public void requestAddLikeCount(DataLoader loader, String channelId, String programId, String programStartTime) {
        LogWriter.d("[OksusuApiManager]", "requestAddLikeCount() ch id : " + channelId);
        LogWriter.d("[OksusuApiManager]", "requestAddLikeCount() program id : " + programId);
        LogWriter.d("[OksusuApiManager]", "requestAddLikeCount() program start time : " + programStartTime);
        RequestNSCOMM_111 model = new RequestNSCOMM_111(loader);

        // The channel, program master id and program start time together identify the program
        // whose like count is raised.
        model.mChannelServiceId.mValue = channelId;
        model.mProgramMasterId.mValue = programId;
        model.mProgramStartTime.mValue = programStartTime;

        model.request();
    }

    /**
     * <pre>
     * 좋아요 정보 요청
     * </pre>
     */
    public void getChatRoomLikeInfo(DataLoader loader, String channelId, String programId, String programStartTime) {
        LogWriter.d("[OksusuApiManager]", "getChatRoomLikeInfo() ch id : " + channelId);
        LogWriter.d("[OksusuApiManager]", "getChatRoomLikeInfo() program id : " + programId);
        LogWriter.d("[OksusuApiManager]", "getChatRoomLikeInfo() program start time : " + programStartTime);
        RequestNSCOMM_112 model = new RequestNSCOMM_112(loader);

        // Uses the same three identifying fields as requestAddLikeCount, but reads the like info
        // instead of changing it.
        model.mChannelServiceId.mValue = channelId;
        model.mProgramMasterId.mValue = programId;
        model.mProgramStartTime.mValue = programStartTime;

        model.request();
    }


    public void requestCommentList(DataLoader loader, String masterId, String idContents, String typCd, boolean newest, boolean mine) {
        // Requests the first page. Passing null cursors means notices follow only the mine flag in
        // requestMoreCommentList.
        requestMoreCommentList(loader, masterId, idContents, typCd, null, null, newest, mine);
    }


    public void requestMoreCommentList(DataLoader loader, String masterId, String idContents, String typCd,
                                       String lastCommentNo, String lastRnum, boolean newest, boolean mine) {
        RequestNSCOMM_201 model = new RequestNSCOMM_201(loader);
        model.mMasterId.mValue = masterId;
        model.mIdContents.mValue = idContents;
        model.mTypCd.mValue = typCd;
        // lastCommentNo and lastRnum are the paging cursors from the previous page, and null on
        // the first page.
        model.mLastCommentNo.mValue = lastCommentNo;
        model.mLastRnum.mValue = lastRnum;

        // newest sorts by "new"; otherwise the list is sorted by "like".
        if (newest)
            model.mOrder.mValue = "new";
        else
            model.mOrder.mValue = "like";

        // Only-mine lists exclude notices. Full lists include them, with mMyYn "N" and
        // mIncludeNoticeYn "Y".
        if (mine) {
            model.mMyYn.mValue = "Y";
            model.mIncludeNoticeYn.mValue = "N";
        } else {
            model.mMyYn.mValue = "N";
            model.mIncludeNoticeYn.mValue = "Y";
        }
        // Continuation pages never include notices. For example, lastCommentNo "57" with mine
        // false still sends mIncludeNoticeYn "N", so notices appear only on the first page.
        if (lastCommentNo != null && lastCommentNo.length() > 0) {
            model.mIncludeNoticeYn.mValue = "N";
        }

        model.request();
    }

    /**
     * <pre>
     * 대댓글 목록 요청
     * </pre>
     * @param loader
     * @param masterId
     * @param idContents
     * @param typCd
     * @param parentCommentNo
     * @param lastCommentNo
     * @param lastRnum
     */
    public void requestReplyCommentList(DataLoader loader, String masterId, String idContents, String typCd, String parentCommentNo, String lastCommentNo, String lastRnum) {
        // For replies the parent comment number is set, while order, mine and notice fields are
        // left unset.
        RequestNSCOMM_201 model = new RequestNSCOMM_201(loader);
        model.mMasterId.mValue = masterId;
        model.mIdContents.mValue = idContents;
        model.mTypCd.mValue = typCd;
        model.mParentCommentNo.mValue = parentCommentNo;
        model.mLastCommentNo.mValue = lastCommentNo;
        model.mLastRnum.mValue = lastRnum;
        model.request();
    }

    public void requestCommentWrite(DataLoader loader, String typCd, String masterId, String idContents,
                            String nmMedia, String content, String displayName, String seriesNoText, String adultLevel,
                            boolean erosYn, String parentCommentNo) {
        RequestNSCOMM_202 model = new RequestNSCOMM_202(loader);

        model.mTypCd.mValue = typCd;
        model.mMasterId.mValue = masterId;
        model.mIdContents.mValue = idContents;
        model.mNmMedia.mValue = nmMedia;
        model.mContent.mValue = content;
        model.mDisplayName.mValue = displayName;
        model.mSeriesNoText.mValue = seriesNoText;
        model.mAdultLevel.mValue = adultLevel;

        // The adult-content flag is sent as "Y" or "N".
        if (erosYn) {
            model.mErosYn.mValue = "Y";
        } else {
            model.mErosYn.mValue = "N";
        }

        // The parent number is set only when non-empty, so top-level comments leave the field
        // unset and replies carry their parent.
        if (parentCommentNo != null && parentCommentNo.length() > 0) {
            model.mParentCommentNo.mValue = parentCommentNo;
        }

        model.request();
    }

    public void requestCommentModify(DataLoader loader, String contentNo, String content, String displayName) {
        RequestNSCOMM_203 model = new RequestNSCOMM_203(loader);

        // The content number and text go into the fields named mContetNo and mContet.
        model.mContetNo.mValue = contentNo;
        model.mContet.mValue = content;
        model.mDisplayName.mValue = displayName;

        model.request();
    }

    public void requestCommentDelete(DataLoader loader, String commentNo) {
        RequestNSCOMM_204 model = new RequestNSCOMM_204(loader);

        // Only the comment number is sent.
        model.mCommentNo.mValue = commentNo;

        model.request();
    }

    /**
     * <pre>
     * 댓글 권한 요청
     * </pre>
     * @param loader Dataloader
     */
    public void requestCommentWritePermission(DataLoader loader) {
        // Sends the parameterless permission check, without the log line that
        // requestCommentWriteAvailability adds.
        RequestNSCOMM_205 model = new RequestNSCOMM_205(loader);
        model.request();
    }

    /**
     * <pre>
     * 내 댓글 조회
     * </pre>
     * @param loader DataLoader
     * @param contentType String
     * @param size int
     * @param lastCommentNo long
     * @param includeErosYn boolean
     * @param lastRnum long
     */
    public void getMyCommentList(DataLoader loader, String contentType, int size, long lastCommentNo, boolean includeErosYn, long lastRnum) {
        RequestNSCOMM_211 model = new RequestNSCOMM_211(loader);

        model.mContentType.mValue = contentType;
        // The numbers are sent as decimal text, so lastCommentNo 0 and lastRnum 0 send "0".
        // includeErosYn goes through FlagConverter.
        model.mSize.mValue = Integer.toString(size);
        model.mLastCommentNo.mValue = Long.toString(lastCommentNo);
        model.mIncludeErosYn.mValue = FlagConverter.toString(includeErosYn);
        model.mLastRnum.mValue = Long.toString(lastRnum);

        model.request();
    }

    /**
     * <pre>
     * 선호표시 등록
     * </pre>
     * @param loader DataLoader
     * @param commentNo long
     */
    public void requestCommentLike(DataLoader loader, long commentNo) {
        RequestNSCOMM_221 model = new RequestNSCOMM_221(loader);
        // The long comment number is sent as decimal text; the three methods below do the same.
        model.mCommentNo.mValue = Long.toString(commentNo);
        model.request();
    }

    /**
     * <pre>
     * 선호표시 삭제
     * </pre>
     * @param loader DataLoader
     * @param commentNo long
     */
    public void requestCommentUnlike(DataLoader loader, long commentNo) {
        RequestNSCOMM_222 model = new RequestNSCOMM_222(loader);
        // Removes a like, sending the comment number as decimal text.
        model.mCommentNo.mValue = Long.toString(commentNo);
        model.request();
    }

    /**
     * <pre>
     * 비선호표시 등록
     * </pre>
     * @param loader DataLoader
     * @param commentNo long
     */
    public void requestCommentDislike(DataLoader loader, long commentNo) {
        RequestNSCOMM_223 model = new RequestNSCOMM_223(loader);
        // Registers a dislike, sending the comment number as decimal text.
        model.mCommentNo.mValue = Long.toString(commentNo);
        model.request();
    }

    /**
     * <pre>
     * 비선호표시 삭제
     * </pre>
     * @param loader DataLoader
     * @param commentNo long
     */
    public void requestCommentUnDislike(DataLoader loader, long commentNo) {
        RequestNSCOMM_224 model = new RequestNSCOMM_224(loader);
        // Removes a dislike, sending the comment number as decimal text.
        model.mCommentNo.mValue = Long.toString(commentNo);
        model.request();
    }

    /**
     * <pre>
     * 알림 설정 정보 조회
     * </pre>
     * @param loader DataLoader
     */
    public void getNotificationInfo(DataLoader loader) {
        RequestNSESS_128 model = new RequestNSESS_128(loader);

        // The user id is "" when logged out.
        model.mUser_id.mValue = getLoginUserName();

        model.request();
    }

    /**
     * <pre>
     * 응원팀 설정
     * </pre>
     * @param loader DataLoader
     * @param supportTeamCd String
     */
    public void setMyTeam(DataLoader loader, String supportTeamCd) {
        RequestNSESS_174 model = new RequestNSESS_174(loader);

        // The encrypted user number is null when there is no mobile user number.
        model.mMuserNum.mValue = getUserNumberForNSESS();

        // A null team code is sent as "" so the field is never null.
        if(supportTeamCd == null) {
        	model.mSupportTeamCd.mValue = "";
        } else {
        	model.mSupportTeamCd.mValue = supportTeamCd;
        }
        
        model.request();
    }
    /*** 관심팀 설정 **/
    public void setMyInterestTeam(DataLoader loader, ArrayList<KboTeams.Team> teams){
    	// Builds a comma-terminated list of team codes. Teams with a negative index are skipped,
    	// so indexes 0 and 3 give "code0,code3," with the trailing comma kept. A null or empty
    	// list gives "".
    	StringBuffer buffer = new StringBuffer();
    	if(teams != null && !teams.isEmpty()){
    		for(int i=0; i<teams.size(); i++){
    			if(teams.get(i).getIndex()>=0){
    				// KboTeams.getTeamCode maps each team index to its code.
    				buffer.append(KboTeams.getTeamCode(teams.get(i).getIndex())+",");
    			}
    		}
    	}
    	    	
    	setMyInterestTeam(loader, buffer.toString());
    }
    
    /**
     * <pre>
     * 관심팀 설정
     * </pre>
     * @param loader DataLoader
     * @param interestTeamCodes String(설정할 관심팀 List)
     ***/
    public void setMyInterestTeam(DataLoader loader, String interestTeamCodes){
    	RequestNSESS_183 model = new RequestNSESS_183(loader);
    	
    	model.mMuserNum.mValue = getUserNumberForNSESS();
    	// An empty or null code string is sent as "".
    	model.mSupportTeamCd.mValue = (TextUtils.isEmpty(interestTeamCodes))? "":interestTeamCodes;
    	
    	model.request();
    }

    /**
     * <pre>
     * 응원팀 알람 설정
     * </pre>
     * @param loader DataLoader
     * @param value boolean
     */
    public void setMyTeamManiNoty(DataLoader loader, boolean value) {
        RequestNSESS_175 model = new RequestNSESS_175(loader);

        // Every notification setter in this group sends the NSESS-encrypted user number, which is
        // null when there is no user number.
        model.mMuserNum.mValue = getUserNumberForNSESS();

        // The master switch is sent as "Y" or "N".
        if (value) model.mSupportNotyYn.mValue = "Y";
        else       model.mSupportNotyYn.mValue = "N";

        model.request();
    }

    public void setMyTeamSportsNoty(DataLoader loader, boolean isGameStart, boolean isScore, boolean isHLClip) {
        RequestNSESS_176 model = new RequestNSESS_176(loader);

        model.mMuserNum.mValue = getUserNumberForNSESS();

        // Each of the three booleans becomes its own "Y"/"N" field: game start, score and
        // highlight clip.
        if (isGameStart) model.mGameStartNotyYn.mValue = "Y";
        else             model.mGameStartNotyYn.mValue = "N";

        if (isScore) model.mScoreNotyYn.mValue = "Y";
        else         model.mScoreNotyYn.mValue = "N";

        if (isHLClip) model.mHlClipNotyYn.mValue = "Y";
        else          model.mHlClipNotyYn.mValue = "N";

        model.request();
    }

    /**
     * <pre>
     * 한국선수 활동 알림 설정
     * </pre>
     */
    public void setKoreanPlayerNoty(DataLoader loader, boolean isKorean, boolean isOverseas, boolean isEPL) {
        RequestNSESS_185 model = new RequestNSESS_185(loader);

        model.mMuserNum.mValue = getUserNumberForNSESS();

        // mKrPlayerNotyYn is taken from isKorean and mEPLNotiYn from isEPL.
        if (isKorean) model.mKrPlayerNotyYn.mValue = "Y";
        else          model.mKrPlayerNotyYn.mValue = "N";

        if (isEPL) model.mEPLNotiYn.mValue = "Y";
        else       model.mEPLNotiYn.mValue = "N";

        model.request();
    }


    /**
     * <pre>
     * 관심팀 알람 설정 [전체표시] 설정
     * </pre>
     * @param loader DataLoader
     * @param value boolean
     */
    public void setMyInterestTeamMainNoty(DataLoader loader, boolean value) {
        RequestNSESS_186 model = new RequestNSESS_186(loader);

        model.mMuserNum.mValue = getUserNumberForNSESS();

        // The interest-team master switch is sent as "Y" or "N".
        if (value) model.mSupportNotyYn.mValue = "Y";
        else       model.mSupportNotyYn.mValue = "N";

        model.request();
    }

    /**
     * <pre>
     * 관심팀 알람 설정 [경기 시작, 득점, 하이라이트 클립] 설정
     * </pre>
     * @param loader DataLoader
     * @param isGameStart boolean
     * @param isScore boolean
     * @param isHLClip boolean
     */
    public void setMyInterestTeamSportsNoty(DataLoader loader, boolean isGameStart, boolean isScore, boolean isHLClip) {
        RequestNSESS_187 model = new RequestNSESS_187(loader);

        model.mMuserNum.mValue = getUserNumberForNSESS();

        // Sets the game start, score and highlight clip flags for interest teams, each as "Y" or
        // "N".
        if (isGameStart) model.mGameStartNotyYn.mValue = "Y";
        else             model.mGameStartNotyYn.mValue = "N";

        if (isScore) model.mScoreNotyYn.mValue = "Y";
        else         model.mScoreNotyYn.mValue = "N";

        if (isHLClip) model.mHlClipNotyYn.mValue = "Y";
        else          model.mHlClipNotyYn.mValue = "N";

        model.request();
    }


    /**
     * <pre>
     * 소셜 계정 가입 여부 확인
     * </pre>
     * @param loader DataLoader
     * @param serviceProvider String
     * @param tokenKey String
     * @param phoneNumber String
     */
    public void chechRegistrationSocialLogin(DataLoader loader, String serviceProvider, String tokenKey, String phoneNumber){
    	RequestNSESS_188 model = new RequestNSESS_188(loader);

    	// The provider, token and phone number are all passed through unencrypted.
    	model.mServiceProvider.mValue = serviceProvider;
    	model.mTokenKey.mValue = tokenKey;
    	model.mPhoneNumber.mValue = phoneNumber;
    	model.request();
    }
    
    /** 
     * <pre>
     * 응원팀의 알람설정 가져오기
     * </pre>
     * @param loader DataLoader
     */
    public void getMyTeamNotyInfo(DataLoader loader){
        RequestNSESS_177 model = new RequestNSESS_177(loader);
        // Sends only the NSESS-encrypted user number.
        model.mMuserNum.mValue = getUserNumberForNSESS();
        model.request();
    }

    /**
     * <pre>
     * 가입자정보 받기
     * </pre>
     * @param loader DataLoader
     */
    public void getUserCastInfo(DataLoader loader) {
        // The request takes no parameters from this class.
        RequestNSESS_155 model = new RequestNSESS_155(loader);
        model.request();
    }
    /**
     * <pre>
     * 사용자 정보 등록
     * </pre>
     */
    public void registerUserCast(DataLoader loader, String userId,LoginType loginMode, ArrayList<GenreCode> genreList, LinkedHashMap<ProductGroup, String> sportsTeamMap, Gender gender,String ageGroup) {
        RequestNSESS_162 model = new RequestNSESS_162(loader);
        model.mUserId.mValue = userId;
        // loginMode must be non-null because its code is read directly.
        model.mLoginMode.mValue = loginMode.getCode();

        // CA001 : 사용자 기호
        StringBuilder str = new StringBuilder();
        // genreList must be non-null. An empty list drops the CA001 section entirely, with no
        // leading separator, so the string starts at CA002.
        if (genreList.size() != 0) {
            str.append("CA001");
            str.append("&");

            // Genres g1 and g2 give "CA001&g1^g2|": carets go between codes, and a pipe closes the
            // section.
            for (int i=0;i<genreList.size();i++) {
                if (i != 0) {
                    str.append("^");
                }

                str.append(genreList.get(i).getCode());
            }
            str.append("|");
        }

        // CA002 : 응원팀
        str.append("CA002");
        str.append("&");
        int i = 0;
        // Entries are visited in the LinkedHashMap's insertion order, and null values are skipped.
        for (ProductGroup key : sportsTeamMap.keySet()) {
            String sportsValue = sportsTeamMap.get(key);

            if (sportsValue != null) {
                str.append(key.getCode());
                str.append("@");
                if (sportsValue == null) {
                    str.append("0");
                } else {
                    str.append(sportsTeamMap.get(key));
                }
                // The counter counts written entries, and a caret follows each of the first three.
                // Four entries give "k1@t1^k2@t2^k3@t3^k4@t4", while two give "k1@t1^k2@t2^".
                if( ++i < 4 )
                    str.append("^");
            }
        }

        // CA003 : 성별
        if (gender != null && gender != Gender.NONE) {
            str.append("|");
            str.append("CA003");
            str.append("&");
            if (gender == Gender.FEMALE) {
                str.append("FEMALE");
            } else if (gender == Gender.MALE) {
                str.append("MALE");
            }
        }

        // CA004 : 연령
        if (ageGroup != null) {
            str.append("|");
            str.append("CA004");
            str.append("&");
            str.append(ageGroup);
        }
        model.mCastInfo.mValue = str.toString();
        model.request();
    }

    /**
     * <pre>
     * 세션 생성
     * </pre>
     * @param loader DataLoader
     */
    public void requestSession(DataLoader loader) {
        RequestNSESS_009 model = new RequestNSESS_009(loader);

        // The request takes no parameters from this class.
        model.request();
    }

    /**
     * <pre>
     * 로그인
     * </pre>
     * @param loader DataLoader
     */
    public void requestLogin(DataLoader loader, String userId, String userPw, String deviceId, String phoneNumber, boolean isFirstLogin, LoginType loginMode, boolean capchaPass, SocialLoginType serviceProvider, String tokenKey) {
        RequestNSESS_153 model = new RequestNSESS_153(loader);

        // The user id and password are encrypted with CryptoUtil.encryptForESS before they are
        // set.
        model.mUserId.mValue = CryptoUtil.encryptForESS(userId);
        model.mPassword.mValue = CryptoUtil.encryptForESS(userPw);
        model.mDeviceId.mValue = deviceId;
        // A null phone number is sent as "", and any other phone number is encrypted.
        if(phoneNumber == null) {
        	model.mPhoneNumber.mValue = "";
        } else {
        	model.mPhoneNumber.mValue = CryptoUtil.encryptForESS(phoneNumber);
        }
        model.mFirstLogin.mValue = CommonHelper.getUppercaseYNBoolean(isFirstLogin);
        // loginMode and serviceProvider must both be non-null, because their codes are read
        // directly.
        model.mLoginMode.mValue = loginMode.getCode();
        model.mCapchaPass.mValue = CommonHelper.getUppercaseYNBoolean(capchaPass);
        model.mSocialProvider.mValue = serviceProvider.getCode();
        model.mTokenKey.mValue = tokenKey;

        model.request();
    }

    /**
     * <pre>
     * 로그아웃
     * </pre>
     * @param loader Dataloader
     * @param userId String
     */
    public void requestLogout(DataLoader loader, String userId) {
        RequestNSESS_012 model = new RequestNSESS_012(loader);

        // The user id is sent as passed, without encryption.
        model.mUserId.mValue = userId;

        model.request();
    }

    /**
     * <pre>
     * 사용자 인증
     * </pre>
     * @param loader Dataloader
     * @param userId
     * @param password
     */
    public void requestConfirmPassword(DataLoader loader, String userId, String password) {
        RequestNSESS_015 model = new RequestNSESS_015(loader);
        // Both values are encrypted with encryptForESS, as in requestLogin.
        String encryptUserid = CryptoUtil.encryptForESS(userId);
        String encryptPassword = CryptoUtil.encryptForESS(password);
        model.mUserId.mValue = encryptUserid;
        model.mPassword.mValue = encryptPassword;
        model.request();
    }

    /**
     * <pre>
     * 중복로그인 체크
     * </pre>
     * @param loader Dataloader
     * @param userId String
     * @param deviceId String
     */
    public void checkDuplicateLogin(DataLoader loader, String userId, String deviceId) {
        RequestNSESS_101 model = new RequestNSESS_101(loader);

        // The user id and device id are sent as passed.
        model.mUserId.mValue = userId;
        model.mDeviceId.mValue = deviceId;

        model.request();
    }

    /**
     * <pre>
     * 중복사용자 로그아웃
     * </pre>
     * @param loader DataLoader
     * @param userId String
     * @param deviceId String
     */
    public void requestLogoutDuplicateUser(DataLoader loader, String userId, String deviceId) {
        RequestNSESS_102 model = new RequestNSESS_102(loader);

        // Carries the same two fields as checkDuplicateLogin and logs out the other session.
        model.mUserId.mValue = userId;
        model.mDeviceId.mValue = deviceId;

        model.request();
    }


    /***
     * <pre>
     * 밴드 데이터 가져오기
     * </pre>
     * @param loader DataLoader
     */
    public void getBandData(DataLoader loader){
    	RequestNSESS_191 model = new RequestNSESS_191(loader);
    	
    	// The user number is the NSESS-encrypted form, which is null without a number.
    	model.mMuserNum.mValue = getUserNumberForNSESS();
    	// The phone number from Btvmobile.getMIN is encrypted together with the current user name.
    	model.mUsimPhoneNum.mValue = CryptoUtil.encryptForESS(MTVUtils.getUserName(context), Btvmobile.getMIN());

    	model.request();
    }
    
    /***
     * <pre>
     * 밴드 실시간 재생권 확인
     * </pre>
     * @param loader DataLoader
     */
    public void requestBandPlaypackInfo(DataLoader loader, boolean cspRealReqYn){
    	RequestNSESS_192 model = new RequestNSESS_192(loader);
    	
    	model.mMuserNum.mValue = getUserNumberForNSESS();
    	model.mUsimPhoneNum.mValue = CryptoUtil.encryptForESS(MTVUtils.getUserName(context), Btvmobile.getMIN());
    	// The boolean becomes "Y" or "N".
    	model.mCspRealReqYn.mValue = (cspRealReqYn)?"Y":"N";
    	
    	model.request();
    }
    
    /**
     * <pre>
     * 키즈락 등록 인증
     * </pre>
     */
    public void getKidsLockRegister(DataLoader loader, String phoneNumber) {
        RequestNSESS_138 model = new RequestNSESS_138(loader);

        // The phone number is encrypted with the login user name, which is "" when logged out.
        model.mCerNum.mValue = CryptoUtil.getURLData_AES128CBCPKCS7(getLoginUserName(), phoneNumber);

        model.request();
    }

    /**
     * <pre>
     * 키즈락 확인
     * mCerNum(pass)
     * </pre>
     */
    public void getKidsLockIdentify(DataLoader loader, String pass) {
        RequestNSESS_139 model = new RequestNSESS_139(loader);

        // The password goes through the same encryption as the phone number in
        // getKidsLockRegister.
        model.mCerNum.mValue = CryptoUtil.getURLData_AES128CBCPKCS7(getLoginUserName(), pass);

        model.request();
    }

    /**
     * <pre>
     * 키즈락 시청등급 변경
     * </pre>
     */
    public void requestKidsLockRatingSave(DataLoader loader, String pass, String watchLevel) {
        RequestNSESS_140 model = new RequestNSESS_140(loader);

        // The watch level text is passed through unchanged.
        model.mWatchLevel.mValue = watchLevel;
        model.request();
    }

    /**
     * <pre>
     * 구매비밀번호 인증 정보 가져오기
     * </pre>
     */
    public void getAuthInfo(DataLoader loader) {
        RequestNSESS_144 model = new RequestNSESS_144(loader);
        // The request takes no parameters from this class.
        model.request();
    }

    /**
     * <pre>
     * 구매비밀번호 - 인증번호 확인
     * </pre>
     */
    public void getPurchaseRegister(DataLoader loader, String purchaseNum) {
        RequestNSESS_141 model = new RequestNSESS_141(loader);

        // The purchase number is encrypted with the login user name before it is sent.
        model.mPurchaseNum.mValue = CryptoUtil.getURLData_AES128CBCPKCS7(getLoginUserName(), purchaseNum);

        model.request();
    }

    /**
     * <pre>
     * 구매비밀번호 - 비밀번호 확인
     * </pre>
     */
    public void getPurchaseIdentify(DataLoader loader, String purchaseNum) {
        RequestNSESS_142 model = new RequestNSESS_142(loader);

        // Uses the same encryption as getPurchaseRegister, but for the password check.
        model.mPurchaseNum.mValue = CryptoUtil.getURLData_AES128CBCPKCS7(getLoginUserName(), purchaseNum);

        model.request();
    }

    /**
     * <pre>
     * 구매비밀번호 - 구매설정 모드 선택
     * </pre>
     */
    public void getPurchaseSetting(DataLoader loader, String value) {
        RequestNSESS_143 model = new RequestNSESS_143(loader);

        // The caller supplies the setting text as it is; no Y/N conversion is done here.
        model.mPurcAuthEstYn.mValue = value;

        model.request();
    }
    
    /**
     * <pre>
     * 고객 알림정보 변경
     * </pre>
     */
    public void changeCustomerNotifyStatus(DataLoader loader, String state) {
        RequestNSESS_129 model = new RequestNSESS_129(loader);

        model.mUserId.mValue = getLoginUserName();
        // The caller supplies the state text as it is.
        model.mEvtBnfnotyYn.mValue = state;

        model.request();
    }
    
    /**
     * <pre>
     * 닉네임 정보 조회
     * </pre>
     */
    public void requestNickNmInfo(DataLoader loader) {
        RequestNSESS_180 model = new RequestNSESS_180(loader);
        // Sends only the NSESS-encrypted user number.
        model.mMuserNum.mValue = getUserNumberForNSESS();
        model.request();
    }
    
    public void requestCheckMDN(DataLoader loader) {
        RequestNSESS_161 model = new RequestNSESS_161(loader);
        // The request takes no parameters from this class.
        model.request();
    }
    
    /**
     * <pre>
     * 닉네임 등록하기
     * </pre>
     */
    public void registerNickNm(DataLoader loader, String nickNm) {
        RequestNSESS_178 model = new RequestNSESS_178(loader);
        // The nickname is sent as given, with no encoding.
        model.mNickName.mValue = nickNm;
        model.mMuserNum.mValue = getUserNumberForNSESS();
        model.request();
    }

    /**
     * <pre>
     * 개인정보 방침안내 대상여부 확인
     * </pre>
     * @param loader DataLoader
     */
    public void getPersonalInfoTarget(DataLoader loader){
    	RequestNSESS_189 model = new RequestNSESS_189(loader);
    	// Sends only the NSESS-encrypted user number.
    	model.mMuserNum.mValue = getUserNumberForNSESS();
    	model.request();
    }
    
    /**
     * <pre>
     * 개인정보 방침안내 대상자 메시지 확인
     * </pre>
     * @param loader DataLoader
     */
    public void setPersonalInfoConfrim(DataLoader loader, String rcvYn){
    	RequestNSESS_190 model = new RequestNSESS_190(loader);
    	model.mMuserNum.mValue = getUserNumberForNSESS();
    	// The receipt flag text passes through unchanged.
    	model.mPerInfoYn.mValue = rcvYn;
    	model.request();
    }
    

    
    /**
     * 암호화 관련 비밀키 value 가져오기
     * @param loader DataLoader
     */
    public void requestTidSecretKeyInfo(DataLoader loader){
    	RequestNSESS_195 model = new RequestNSESS_195(loader);
    	// The request takes no parameters from this class.
    	model.request();
    }
    
    /**
     * 자주하는 질문 암호화 처리를 위한 비밀키 가져오기 (FAQ KEY 가져오기)
     * @param loader
     */
    public void requestFaqSecretKeyInfo(DataLoader loader)
    {
    	RequestNSESS_013 model = new RequestNSESS_013(loader);    	
    	// The request takes no parameters from this class.
    	model.request();    	
    }

    /***
     * <pre>
     * 암호화된 사용자 정보 요청
     * </pre>
     */
    public void requestEncryptedUserInfo(DataLoader loader)
    {
    	RequestNSESS_204 model = new RequestNSESS_204(loader);
    	// The request takes no parameters from this class.
    	model.request();
    }
    
    /**
     * <pre>
     * SNS 공유 URL 요청
     * </pre>
     * @param loader DataLoader
     * @param id String
     * @param typeCode String
     */
    public void getSnsShareUrl(DataLoader loader, String id, String typeCode) {
        RequestNSMWS_001 model = new RequestNSMWS_001(loader);

        // The id and type code pass through unchanged.
        model.mId.mValue = id;
        model.mTypeCode.mValue = typeCode;

        model.request();
    }    

    /**
     * <pre>
     * 인기 검색어 얻기
     * </pre>
     * @param loader DataLoader
     */
    public void loadSearchPopularWordList(DataLoader loader) {
        RequestNSCSS_201 model = new RequestNSCSS_201(loader);

        // The request takes no parameters from this class.
        model.request();
    }
    
    /**
     * <pre>
     * 검색어 자동완성 얻기
     * </pre>
     * @param loader DataLoader
     */
    public void loadSearchAutoCompleteWordList(DataLoader loader, String query) {
        RequestNSCSS_202 model = new RequestNSCSS_202(loader);
        // The query text is sent as typed.
        model.mQuery.mValue = query;
        model.request();
    }
    
    /**
     * <pre>
     * 검색시 인기 콘텐츠 얻기
     * </pre>
     * @param loader DataLoader
     */
    public void loadSearchPopularContentList(DataLoader loader, String type) {
        RequestNSCSS_203 model = new RequestNSCSS_203(loader);
        // Only the type is sent.
        model.mType.mValue = type;
        model.request();
    }
    
    /**
     * <pre>
     * 카테고리별 콘텐츠 얻기
     * </pre>
     * @param loader DataLoader
     */
    public void loadSearchCategoryContentList(DataLoader loader, String query, String type, String pg, String sort) {
        RequestNSCSS_204 model = new RequestNSCSS_204(loader);
        model.mQuery.mValue = query;
        model.mType.mValue = type;
        model.mPg.mValue = pg;
        // The sort value goes into the field named sort, which has no m prefix.
        model.sort.mValue = sort;
        model.request();
    }
    
    /**
     * 검색시 로그 전송
     * @param loader DataLoader
     * @param query String
     * @param fromIf String
     * @param cid String
     * @param title String
     * @param menuCd String 
     * @param menuNm String 
     * @param type String 
     */
    public void sendSearchLog(DataLoader loader, String query, String fromIf, String cid, String title, String menuCd, String menuNm, String type) {
        RequestNSCSS_205 model = new RequestNSCSS_205(loader);
        // All seven log values pass through unchanged.
        model.mQuery.mValue = query;
        model.mFromIf.mValue = fromIf;
        model.mCid.mValue = cid;
        model.mTitle.mValue = title;
        model.mMenuCd.mValue = menuCd;
        model.mMenuNm.mValue = menuNm;
        model.mType.mValue = type;
        model.request();
    }
    
    /**
     * <pre>
     * 배너 리스트
     * </pre>
     * @param loader DataLoader
     * @param kind MenuType
     * @param serviceId String
     */
    public void getBannerList(DataLoader loader, MenuType kind, String serviceId) {
        RequestNSPOP_003 model = new RequestNSPOP_003(loader);
        // kind must be non-null because its code is read directly.
        model.mServiceMenu.mValue = kind.getCode();
        // The VOD promotion and movie menus send the given service id, or the ten-zero placeholder
        // when it is null.
        if (kind == MenuType.SERVICE_MENU_TYPE_VOD_PROMOTION) {
            if(serviceId == null)
            {
                model.mServiceId.mValue = "0000000000";
            }else {
                model.mServiceId.mValue = serviceId;
            }
        } else if (kind == MenuType.SERIVCE_MENU_TYPE_MOVIE) {
            if(serviceId == null)
            {
                model.mServiceId.mValue = "0000000000";
            }else {
                model.mServiceId.mValue = serviceId;
            }
        } else {
            // Every other menu sends "0" whatever serviceId holds.
            model.mServiceId.mValue = "0";
        }
        model.request();
    }

    /**
     * <pre>
     * 배너 클릭
     * </pre>
     * @param loader DataLoader
     * @param kind MenuType
     * @param serviceId String
     * @param bannerNo String
     */
    public void clickPopup(DataLoader loader, MenuType kind, String serviceId, String bannerNo) {
        RequestNSPOP_004 model = new RequestNSPOP_004(loader);
        model.mServiceMenu.mValue = kind.getCode();
        // Unlike getBannerList, the service id is sent as passed, with no placeholder.
        model.mServiceId.mValue = serviceId;
        model.mBannerNo.mValue = bannerNo;
        model.request();
    }
    
    /**
     * <pre>
     * 공용 배너 목록 조회
     * </pre>
     * @param loader DataLoader
     */
    public void getComBannerList(DataLoader loader){
    	RequestNSPOP_013 model = new RequestNSPOP_013(loader);
    	// The request takes no parameters from this class.
    	model.request();
    }

    /**
     * <pre>
     * 팝업 클릭
     * </pre>
     * @param loader DataLoader
     * @param popupNo String
     */
    public void clickPopup(DataLoader loader, String popupNo) {
        RequestNSPOP_002 model = new RequestNSPOP_002(loader);
        // This overload is told apart from the banner one by its arguments and sends a popup
        // number instead.
        model.mPopupNo.mValue = popupNo;
        model.request();
    }

    /**
     * <pre>
     * 이벤트 리스트
     * </pre>
     * @param loader DataLoader
     */
    public void getEventList(DataLoader loader){
    	RequestNSPOP_009 model = new RequestNSPOP_009(loader);
    	// The request takes no parameters from this class.
    	model.request();
    }

    /**
     * <pre>
     * FAQ 리스트 받기
     * </pre>
     * @param loader Dataloader
     * @param faqVersion String
     */
    public void getFAQList(DataLoader loader, String faqVersion) {
        RequestNSPOP_007 model = new RequestNSPOP_007(loader);
        // The caller's cached FAQ version is sent.
        model.mFAQVersion.mValue = faqVersion;
        model.request();
    }

    /**
     * <pre>
     * FAQ 상세화면
     * </pre>
     * @param loader Dataloader
     * @param faqNo
     */
    public void getFAQDetail(DataLoader loader, String faqNo) {
        RequestNSPOP_008 model = new RequestNSPOP_008(loader);
        // Only the FAQ number is sent.
        model.mFAQNo.mValue = faqNo;
        model.request();
    }

    /**
     * <pre>
     * 공지사항 리스트
     * </pre>
     * @param loader DataLoader
     * @param noticeVersion String
     */
    public void getNoticeList(DataLoader loader, String noticeVersion) {
        RequestNSPOP_005 model = new RequestNSPOP_005(loader);

        // The caller's notice version is sent.
        model.mNoticeVersion.mValue = noticeVersion;

        model.request();
    }

    /**
     * <pre>
     * 공지사항 상세
     * </pre>
     * @param loader DataLoader
     * @param noticeNo String
     */
    public void getNoticeDetail(DataLoader loader, String noticeNo) {
        RequestNSPOP_006 model = new RequestNSPOP_006(loader);

        // Only the notice number is sent.
        model.mNoticeNo.mValue = noticeNo;

        model.request();
    }

    /**
     * <pre>
     * 시청 목록 조회
     * </pre>
     * @param loader DataLoader
     * @param requestDev String
     * @param pageNum String
     * @param sort String
     * @param order String
     */
    public void loadWatchList(DataLoader loader, String requestDev, String pageNum, String sort, String order) {
    	// 로그인 아이디가 없거나 기본 아이디이면 요청하지 않는다.
    	if (getInstance().checkUserIdForMetv("loadWatchList")) {
    		// The failure is reported straight to the loader with code 203 and no request is sent.
    		// This happens whenever the user is logged out, since the login user name is then "".
    		loader.onDataChangeFailed(new LoaderException(203, "empty userId"));
    		return;
    	}
    	RequestMETV_021 model = new RequestMETV_021(loader);

        model.mUserId.mValue = getLoginUserName();
        model.mRequestDev.mValue = requestDev;
        model.mPageNum.mValue = pageNum;
        model.mSort.mValue = sort;
        model.mOrder.mValue = order;
        // The user id above is the login name, and the mobile user number uses the "btvmobile"
        // fallback.
        model.mMuserNum.mValue = getMobileUserNumber();

        model.request();
    }

    /**
     * <pre>
     * 시청 삭제
     * </pre>
     * @param loader DataLoader
     * @param watchDelItems ArrayList&lt;RequestMETV_022.RequestWatchDelItem&gt;
     */
    public void delWatchList(DataLoader loader, ArrayList<RequestMETV_022.RequestWatchDelItem> watchDelItems) {
    	// Applies the same user-id guard and 203 failure as loadWatchList.
    	if (getInstance().checkUserIdForMetv("delWatchList")) {
    		loader.onDataChangeFailed(new LoaderException(203, "empty userId"));
    		return;
    	}
        RequestMETV_022 model = new RequestMETV_022(loader);

        model.mUserId.mValue = getLoginUserName();
        // The caller's list is stored by reference.
        model.mWatchDelItems = watchDelItems;
        model.mMuserNum.mValue = getMobileUserNumber();

        model.request();
    }

    /**
     * <pre>
     * 시청지점 조회
     * </pre>
     * @param loader DataLoader
     * @param watchApp String
     * @param conId String
     * @param pid String
     * @param stbId String
     * @param charId String
     */
    public void loadPlayTime(DataLoader loader, String watchApp, String conId, String pid, String stbId, String charId) {
    	// Applies the same user-id guard and 203 failure as loadWatchList.
    	if (getInstance().checkUserIdForMetv("loadPlayTime")) {
    		loader.onDataChangeFailed(new LoaderException(203, "empty userId"));
    		return;
    	}
    	RequestMETV_023 model = new RequestMETV_023(loader);

        model.mUserId.mValue = getLoginUserName();
        model.mMuserNum.mValue = getMobileUserNumber();
        model.mWatchApp.mValue = watchApp;
        model.mConId.mValue = conId;
        model.mPid.mValue = pid;
        model.mStbId.mValue = stbId;
        model.mCharId.mValue = charId;

        model.request();
    }

    /**
     * <pre>
     * 구매 목록 조회
     * </pre>
     * @param loader DataLoader
     * @param purchaseApp String
     * @param pageNum int
     */
    public void loadPurchaseList(DataLoader loader, String purchaseApp, int pageNum, String stbId, String accessKey) {
    	if (getInstance().checkUserIdForMetv("loadPurchaseList")) {
    		loader.onDataChangeFailed(new LoaderException(203, "empty userId"));
    		return;
    	}
        RequestMETV_031 model = new RequestMETV_031(loader);
        // When the purchase app is "0", the set-top box id and access key are added. Any other
        // value leaves both unset.
        if ("0".equalsIgnoreCase(purchaseApp)) {
			model.mStbId.mValue = stbId;
			model.mAuthCode.mValue = accessKey;
        }
        model.mPurchaseApp.mValue = purchaseApp;
        model.mUserId.mValue = getLoginUserName();
        // The page number is sent as decimal text.
        model.mPageNum.mValue = Integer.toString(pageNum);
        model.mMuserNum.mValue = getMobileUserNumber();

        model.request();
    }

    /**
     * <pre>
     * 구매 365 목록 조회
     * </pre>
     * @param loader DataLoader
     * @param purchaseApp String
     * @param pageNum int
     */
    public void loadPurchase365List(DataLoader loader, String purchaseApp, int pageNum, String stbId, String accessKey) {
    	// Applies the same user-id guard as loadPurchaseList.
    	if (getInstance().checkUserIdForMetv("loadPurchase365List")) {
    		loader.onDataChangeFailed(new LoaderException(203, "empty userId"));
    		return;
    	}
        RequestMETV_032 model = new RequestMETV_032(loader);
        // When the purchase app is "0", the set-top box id and access key are added, as in
        // loadPurchaseList.
        if ("0".equalsIgnoreCase(purchaseApp)) {
			model.mStbId.mValue = stbId;
			model.mAuthCode.mValue = accessKey;
        }
        model.mPurchaseApp.mValue = purchaseApp;
        model.mUserId.mValue = getLoginUserName();
        model.mPageNum.mValue = Integer.toString(pageNum);
        model.mMuserNum.mValue = getMobileUserNumber();

        model.request();
    }
    

    /**
     * <pre>
     * 구매 목록 삭제
     * </pre>
     * @param loader DataLoader
     * @param purchaseDelItems ArrayList&lt;RequestMETV_033.RequestPurchaseDelItem&gt;
     */
    public void delPurchaseItems(DataLoader loader, ArrayList<RequestMETV_033.RequestPurchaseDelItem> purchaseDelItems) {
    	// Applies the same user-id guard and 203 failure as loadWatchList.
    	if (getInstance().checkUserIdForMetv("delPurchaseItems")) {
    		loader.onDataChangeFailed(new LoaderException(203, "empty userId"));
    		return;
    	}
        RequestMETV_033 model = new RequestMETV_033(loader);

        // The caller's list is stored by reference.
        model.mPurchaseDelItems = purchaseDelItems;
        model.mUserId.mValue = getLoginUserName();
        model.mMuserNum.mValue = getMobileUserNumber();

        model.request();
    }

    /**
     * <pre>
     * VOD 재생 시간 전송
     * </pre>
     * @param userId String
     * @param conId String
     * @param pId String
     * @param playTime String
     * @param section String
     */
    public void sendVodPlayTime(String userId, String conId, String pId, String playTime, String section) {
    	// There is no loader here, so a blocked call simply returns without any signal to the
    	// caller.
    	if (getInstance().checkUserIdForMetv("sendVodPlayTime")) {
    		return;
    	}
        // The null loader means the result is not delivered anywhere.
        RequestMETV_101 model = new RequestMETV_101(null);

        // Unlike the other METV calls, the user id comes from the argument, not from
        // getLoginUserName.
        model.mUserId.mValue = userId;
        model.mConId.mValue = conId;
        model.mPId.mValue = pId;
        model.mPlayTime.mValue = playTime;
        model.mSection.mValue = section;

        model.request();
    }

    /**
     * <pre>
     * 시청권유
     * </pre>
     * @param loader DataLoader
     * @param productType ProductType
     * @param contsCd String
     * @param freeYn boolean
     */
    public void requestWatch(DataLoader loader, ProductType productType, String contsCd, String conId, boolean freeYn, CommNetworkType connectionType, String stMid) {
        RequestNSPCS_002 model = new RequestNSPCS_002(loader);

        model.mIdContents.mValue = contsCd;
        // For IPTV the content code is moved into the service id and the content id is cleared.
        // For VOD, clip, download and prod it stays as the content id and only the type text
        // changes. Any other type leaves mDsc unset.
        if(productType == ProductType.IPTV){
            model.mDsc.mValue = "iptv";
            model.mIdContents.mValue = "";
            model.mServiceId.mValue = contsCd;
        }
        else if (productType == ProductType.VOD) {
            model.mDsc.mValue = "vod";
        } else if (productType == ProductType.CLIP) {
            model.mDsc.mValue = "clip";
        } else if (productType == ProductType.DOWNLOAD) {
            model.mDsc.mValue = "down";
        } else if (productType == ProductType.PROD) {
            model.mDsc.mValue = "prod";
        }
        
        // A free preview sends "1", and anything else sends "0".
        model.mPreview.mValue = (freeYn)?"1":"0";
        model.mReqDate.mValue = getRequestDateTime();
        // The network type is read from the stored context when the call is made.
        model.mCommType.mValue = MTVUtils.whatNetwork(this.context).getValue();
        model.mTValue.mValue = ServerGlobal.getInstance().getTValue();
        model.mTGroup.mValue = ServerGlobal.getInstance().getTGroup();
        LoginInfo loginInfo = Btvmobile.getESSLoginInfo();
        // The user number is "" when there is no login info, with no "btvmobile" default.
        String muserNum = loginInfo != null ? loginInfo.mobileUserNumber : "";
        model.mMuserNum.mValue = muserNum;

        model.request();
    }

    /**
     * <pre>
     * 구매권유
     * </pre>
     * @param loader DataLoader
     * @param idContents String
     * @param stMid String
     */
    public void requestPurchaseInfo(DataLoader loader, String idContents, String stMid) {
        RequestNSPCS_013 model = new RequestNSPCS_013(loader);

        // The device id and phone number come from Btvmobile.
        model.mDeviceId.mValue = Btvmobile.getDeviceId_2();
        model.mHppNo.mValue = Btvmobile.getPhoneNumer();   // 휴대폰번호
        model.mIdContents.mValue = idContents;
        model.mStMid.mValue = stMid;

        // The HH pattern gives a 24-hour clock from 00 to 23, so 14:05:09 ends the stamp with
        // "140509".
        SimpleDateFormat templeteFormat = new SimpleDateFormat ( "yyyyMMddHHmmss", Locale.getDefault());
        Date date = new Date();
        model.mReqDate.mValue = templeteFormat.format(date);
        model.request();
    }

    /**
     * <pre>
     * 연관 추천 리스트
     * </pre>
     * @param loader DataLoader
     * @param productType ProductType
     * @param contentId String
     * @param stMid String
     */
    public void requestRecommendProduct(DataLoader loader, ProductType productType, String contentId, String stMid) {
    	RequestNSPCS_049 model = new RequestNSPCS_049(loader);
        model.mIdContents.mValue = contentId;
        // Only IPTV and VOD set mDsc, and IPTV moves the id into the service id as in
        // requestWatch.
        if(productType == ProductType.IPTV){
            model.mDsc.mValue = "iptv";
            model.mIdContents.mValue = "";
            model.mServiceId.mValue = contentId;
        }
        else if (productType == ProductType.VOD) {
            model.mDsc.mValue = "vod";
        }
        model.mStMid.mValue = stMid;
    	model.request();
    }

    /**
     * <pre>
     * 내상품 정보 요약
     * </pre>
     * @param loader Dataloader
     */
    public void requestMyProductInfo(DataLoader loader) {
        RequestNSPCS_304 model = new RequestNSPCS_304(loader);
        // The request takes no parameters from this class.
        model.request();
    }

    private String getRequestDateTime() {
        Date currentDate = new Date();
        // The kk pattern is the 1 to 24 hour field, so 00:30 is written with hour "24" rather than
        // "00". This differs from the HH stamp in requestPurchaseInfo.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddkkmmss");
        String dateText = dateFormat.format(currentDate);
        return dateText;
    }

    /**
     * <pre>
     * NXLOG_001 Menu로그 수집 인터페이스
     * </pre>
     * @param curPg String
     * @param prevPg String
     * @param pgMeta String
     * @param prePgMeta String
     * @param time String
     * @param pgMode String
     * @param userPack1 String
     * @param userPack2 String
     */
    public void sendMenuLog(String curPg, String prevPg, String pgMeta, String prePgMeta, String time, String pgMode,String userPack1, String userPack2) {
        // The menu, data and error logs share the same header steps: device, OS, service, device
        // info, link type, user number and encrypted user fields.
        RequestNXLOG_001 model = new RequestNXLOG_001(null);
        model.mDevice.mValue = Btvmobile.getDeviceId_2();
        model.mOsInfo.mValue = Btvmobile.getOsInfo();
        model.mServiceInfo.mValue = Btvmobile.getServiceInfo();
        // Spaces are removed from the device info. getDeviceInfo must return non-null, because
        // replace is called on it directly.
        model.mDeviceInfo.mValue = emptyIfNull(Btvmobile.getDeviceInfo().replace(" ", ""));
        // The network type is turned into one of the labels 3G, LTE, LTE-A, WIFI or ETC.
        model.mXLink.mValue = getLinkTypeName(MTVUtils.whatNetwork4Log(Btvmobile.getInstance()));
        model.mTime.mValue = emptyIfNull(time);

        String userNumber = getMobileUserNumber();
        String userName = getUserNameOrDefault();
        // The bm user id is derived by encrypting the user number and the user name, which falls
        // back to "btvmobile". The MDN is then encrypted using that result, and it is "" when no
        // MIN is available.
        String bmuserId = CryptoUtil.getURLData_AES128CBCPKCS7(userNumber, userName);
        String mdn = CommonHelper.isNull(Btvmobile.getMIN()) ? "" : CryptoUtil.getURLData_AES128CBCPKCS7(bmuserId, Btvmobile.getMIN());
        model.mMUserNum.mValue = emptyIfNull(userNumber);
        model.mBmUserId.mValue = emptyIfNull(bmuserId);
        // The al user id is always sent as "".
        model.mAlUserId.mValue = emptyIfNull("");
        model.mMdn.mValue = emptyIfNull(mdn);
        // The user pack is a percent-encoded pipe list built by getUserPack.
        model.mUserPack.mValue = getUserPack(userPack1, userPack2);
        model.mUserCast.mValue = getUserCast();
        // The entry path and start point are URL-encoded, and null becomes "".
        model.mEntryPath.mValue = urlEncode(AppLogger.getEntryPath());
        model.mPrevPg.mValue = prevPg;
        model.mCurPg.mValue = curPg;
        model.mPgMeta.mValue = pgMeta;
        model.mPrePgMeta.mValue = prePgMeta;
        model.mPgMode.mValue = pgMode;
        model.mSessionId.mValue = AppLogger.getSessionId();
        model.mStartPoint.mValue = urlEncode(AppLogger.getStartPoint());

        model.request();
    }

    /**
     * <pre>
     * NXLOG_002 Data로그 수집 인터페이스
     * </pre>
     * @param time String
     * @param pgMode String
     * @param bitrate String 
     * @param ch String
     * @param streamType String
     * @param streamId String
     * @param playType String
     * @param contFree String
     * @param position String
     * @param runtime String
     * @param contCast String
     * @param chDesc String
     * @param qosType String
     * @param qosMeta String
     * @param qosBitrate String
     * @param qosBufferRate String
     * @param qosRsrp String
     * @param userPack1 String
     * @param userPack2 String
     */
    public void sendDataLog(String time, String pgMode, String bitrate, String ch, String streamType, String streamId, 
                            String playType, String contFree, String position, String runtime, String contCast,
                            String chDesc, String qosType, String qosMeta, String qosBitrate, String qosBufferRate, String qosRsrp,
                            String userPack1, String userPack2) {

        // Fills the same header as sendMenuLog, followed by the playback and QoS fields.
        RequestNXLOG_002 model = new RequestNXLOG_002(null);
        model.mDevice.mValue = Btvmobile.getDeviceId_2();
        model.mOsInfo.mValue = Btvmobile.getOsInfo();
        model.mServiceInfo.mValue = Btvmobile.getServiceInfo();
        model.mDeviceInfo.mValue = emptyIfNull(Btvmobile.getDeviceInfo().replace(" ", ""));
        model.mXLink.mValue = getLinkTypeName(MTVUtils.whatNetwork4Log(Btvmobile.getInstance()));
        model.mTime.mValue = emptyIfNull(time);

        String userNumber = getMobileUserNumber();
        String userName = getUserNameOrDefault();
        String bmuserId = CryptoUtil.getURLData_AES128CBCPKCS7(userNumber, userName);
        String mdn = CommonHelper.isNull(Btvmobile.getMIN()) ? "" : CryptoUtil.getURLData_AES128CBCPKCS7(bmuserId, Btvmobile.getMIN());
        model.mMUserNum.mValue = emptyIfNull(userNumber);
        model.mBmUserId.mValue = emptyIfNull(bmuserId);
        model.mAlUserId.mValue = emptyIfNull("");
        model.mMdn.mValue = emptyIfNull(mdn);
        model.mUserPack.mValue = getUserPack(userPack1, userPack2);
        model.mUserCast.mValue = getUserCast();
        model.mPgMode.mValue = pgMode;
        model.mBitrate.mValue = bitrate;
        model.mCh.mValue = ch;
        model.mStreamType.mValue = streamType;
        model.mStreamId.mValue = streamId;
        model.mPlayType.mValue = playType;
        model.mCntsFree.mValue = contFree;
        model.mPosition.mValue = position;
        model.mRuntime.mValue = runtime;
        model.mCntsCast.mValue = contCast;
        model.mChDesc.mValue = chDesc;
        model.mQosType.mValue = qosType;
        model.mQosMeta.mValue = qosMeta;
        model.mQosBitrate.mValue = qosBitrate;
        model.mQosBufferRate.mValue = qosBufferRate;
        model.mQosRsrp.mValue = qosRsrp;
        // This assignment comes after streamId, so mStreamId carries AppLogger's session id rather
        // than the streamId argument.
        model.mStreamId.mValue = AppLogger.getSessionId();
        model.request();
    }

    /**
     * <pre>
     * NXLOG_Q001 Error로그 수집 인터페이스
     * </pre>
     * @param errorType String
     * @param errorPoint String
     * @param errorDisplay String
     * @param errorTime String
     * @param errorCode String
     * @param errorDesc String
     */
    public void sendErrorLog(String errorType, String errorPoint, String errorDisplay, String errorTime, String errorCode, String errorDesc) {
        // Fills the same device and link header, but only the user number and MDN from the user
        // fields.
        RequestNXLOG_Q001 model = new RequestNXLOG_Q001(null);
        model.mDevice.mValue = Btvmobile.getDeviceId_2();
        model.mOsInfo.mValue = Btvmobile.getOsInfo();
        model.mServiceInfo.mValue = Btvmobile.getServiceInfo();
        model.mDeviceInfo.mValue = emptyIfNull(Btvmobile.getDeviceInfo().replace(" ", ""));
        model.mXLink.mValue = getLinkTypeName(MTVUtils.whatNetwork4Log(Btvmobile.getInstance()));

        String userNumber = getMobileUserNumber();
        String userName = getUserNameOrDefault();
        // Here the bm user id is used only as input to the MDN encryption.
        String bmuserId = CryptoUtil.getURLData_AES128CBCPKCS7(userNumber, userName);
        String mdn = CommonHelper.isNull(Btvmobile.getMIN()) ? "" : CryptoUtil.getURLData_AES128CBCPKCS7(bmuserId, Btvmobile.getMIN());
        model.mMUserNum.mValue = emptyIfNull(userNumber);
        model.mMdn.mValue = emptyIfNull(mdn);

        model.mErrorType.mValue = errorType;
        model.mErrorPoint.mValue = errorPoint;
        model.mErrorDisplay.mValue = errorDisplay;
        model.mErrorTime.mValue = errorTime;
        model.mErrorCode.mValue = errorCode;
        model.mErrorDesc.mValue = errorDesc;

        model.request();
    }

    private static String emptyIfNull(String src) {
        // Null and "" both give "", so the length check only turns a null into "".
        if (src == null || src.length() <= 0) {
            return "";
        }
        return src;
    }

    private String getLinkTypeName(NetworkType type) {
        // Maps the four known network types to their labels, and any other value, including null,
        // to "ETC".
        return type == NetworkType.LINK_TYPE_3G ? "3G" :
                type == NetworkType.LINK_TYPE_LTE ? "LTE" :
                        type == NetworkType.LINK_TYPE_LTEA ? "LTE-A" : type == NetworkType.LINK_TYPE_WIFI ? "WIFI" : "ETC";
    }

    private static String urlEncode(String src) {
        // Null gives "". Any encoding exception is printed and also gives "", because ret starts
        // empty.
        if (src == null) {
            return "";
        }
        String ret = "";
        try {
            ret = URLEncoder.encode(emptyIfNull(src), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Builds "purchase|login|mccmnc|pack1|pack2" with each pipe percent-encoded as "%7C". A
     * logged-out user gets the NOT codes for purchase and login type. If an exception occurs, the
     * part built so far is returned.
     */
    public static String getUserPack(String userPack1, String userPack2) {
        StringBuilder userPack = new StringBuilder();
        try {
            // 요금 형태 | 로그인 타입 | 망사업자 코드 | userPack1 | userPack2
            if(Btvmobile.getIsLogin() && Btvmobile.getESSLoginInfo() != null) {
                // A paid user is sent the MONTHLY code, and others the FREE code.
                userPack.append((Btvmobile.getIsPaidUser() ? PurchaseType.MONTHLY : PurchaseType.FREE).getCode());
                userPack.append(urlEncode("|"));
                // A null login type is written back as LoginType.NOT into the shared login info
                // and reported as a custom event. This changes global state before it is read on
                // the next line.
                if (Btvmobile.getESSLoginInfo().eLogin_Type == null) {
                    Btvmobile.getESSLoginInfo().eLogin_Type = LoginType.NOT;
                    Answers.getInstance().logCustom(new CustomEvent("LoginMode2")
                            .putCustomAttribute("message", "eLogin_Type null, id : " + Btvmobile.getESSLoginInfo().mobileUserNumber));
                }
                userPack.append(Btvmobile.getESSLoginInfo().eLogin_Type.getCode());
                userPack.append(urlEncode("|"));
                userPack.append(Btvmobile.getMccMnc());
            } else {
                userPack.append(PurchaseType.NOT.getCode());
                userPack.append(urlEncode("|"));
                userPack.append(LoginType.NOT.getCode());
                userPack.append(urlEncode("|"));
                userPack.append(Btvmobile.getMccMnc());
            }
            userPack.append(urlEncode("|"));
            // Null packs are written as "", so the pipe count is always the same.
            userPack.append(userPack1 == null ? "" : userPack1);
            userPack.append(urlEncode("|"));
            userPack.append(userPack2 == null ? "" : userPack2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userPack.toString();
    }

    /**
     * Returns the percent-encoded "gender|age". For example, MALE and "30" give "MALE%7C30", and a
     * logged-out user gets just "%7C".
     */
    public static String getUserCast() {
        // 사용자 성별 | 사용자 연령대 코드
        if (Btvmobile.getIsLogin() == false) {
            return urlEncode("|");
        }
        Gender   gender   = Gender.NONE;
        String   ageGroup = "";
        CastCheckInfo info = Btvmobile.getMTVCheckCastInfo();
        if (info != null) {
        	// The user is known to be logged in at this point. realCast is used when ESS login
        	// info exists, and defaultCast otherwise.
        	if (Btvmobile.getIsLogin() && Btvmobile.getESSLoginInfo() != null) {
        		gender   = Btvmobile.getMTVCheckCastInfo().realCast.eGender;
        		ageGroup = Btvmobile.getMTVCheckCastInfo().realCast.ageGroup;
        	} else {
	            gender   = Btvmobile.getMTVCheckCastInfo().defaultCast.eGender;
	            ageGroup = Btvmobile.getMTVCheckCastInfo().defaultCast.ageGroup;
        	}
        }

        StringBuilder userCast = new StringBuilder();
        if ((gender != null) && (gender != Gender.NONE)) {
            // The gender is appended through the enum's string form. Null and NONE leave this side
            // empty.
            userCast.append(gender);
        }
        userCast.append("|");
        // A null age group or the text "NONE" leaves the age side empty.
        if ((ageGroup != null) && (ageGroup.equals("NONE") == false)) {
            userCast.append(ageGroup);
        }
        // The whole string is encoded at once, so only the separator and any special characters
        // change.
        return urlEncode(userCast.toString());
    }

    /**
     * <pre>
     * NSMXPG_100 메인화면 새버전
     * </pre>
     * @param loader DataLoader
     * @param menuId String
     * @param pgNo int
     * @param indexNo int
     * @param indexCnt int
     */
    public void requestHomeInfo(DataLoader loader, String menuId, int pgNo, int indexNo, int indexCnt){
    	RequestNSMXPG_100 model = new RequestNSMXPG_100(loader);
    	
        // The user number falls back to "btvmobile", while the user id is "" when logged out.
        model.mMuserNum.mValue = getMobileUserNumber();
        model.mUserId.mValue = getLoginUserName();
        model.mAgeGrade.mValue = Btvmobile.getAgeGradeParamString();
        model.mMenuId.mValue = menuId;
        model.mPageNo.mValue = String.valueOf(pgNo);
        model.mIndexNo.mValue = String.valueOf(indexNo);
        model.mIndexCnt.mValue = String.valueOf(indexCnt);
        try{
            // A user with a nickname is sent the URL-encoded nickname with "+" turned back into
            // spaces, so "my nick" stays "my nick". Otherwise the encoded user id is sent.
            if (Btvmobile.getESSLoginInfo().isNickNm){
                model.mNickName.mValue = URLEncoder.encode(Btvmobile.getESSLoginInfo().nickNm,"UTF-8").replaceAll("\\+", " ");
            }else{
                model.mNickName.mValue = URLEncoder.encode(Btvmobile.getESSLoginInfo().userId,"UTF-8");
            }
	    } catch (Exception e) {
	    	e.printStackTrace();
	    	model.mNickName.mValue = "";
	    }
        model.request();
    }

    /**
     * <pre>
     * NSMXPG_101 랭킹 정보(card 타입)
     * </pre>
     * @param loader DataLoader
     */
    public void requestRankInfo(DataLoader loader, String menuId, int pageNo, int pageCnt){
    	RequestNSMXPG_101 model = new RequestNSMXPG_101(loader);
        // Along with the menu and paging fields, sends the T value and T group from ServerGlobal
        // plus gender and age group, which are "" unless set.
        model.mMenuId.mValue = menuId;
    	model.mTvalue.mValue = ServerGlobal.getInstance().getTValue();
    	model.mTgroup.mValue = ServerGlobal.getInstance().getTGroup();
        model.mPageNo.mValue = String.valueOf(pageNo);
        model.mPageCnt.mValue = String.valueOf(pageCnt);
        model.mMuserNum.mValue = getMobileUserNumber();
        model.mUserId.mValue = getLoginUserName();
        model.mGender.mValue = getGenderCode();
        model.mAgeGroup.mValue = getAgeGroupCode();
    	model.request();
    }

    /**
     * <pre>
     * NSMXPG_102 내 정보 얻기
     * </pre>
     * @param loader DataLoader
     */
    public void requestMyInfo(DataLoader loader,String spoItmCd, String teamCode){
    	RequestNSMXPG_102 model = new RequestNSMXPG_102(loader);
        // The sport item code and team code go out with the user fields and the ServerGlobal T
        // values.
        model.mMuserNum.mValue = getMobileUserNumber();
        model.mUserId.mValue = getLoginUserName();
        model.mSpoItmCd.mValue = spoItmCd;
        model.mTeamCode.mValue = teamCode;
    	model.mTvalue.mValue = ServerGlobal.getInstance().getTValue();
    	model.mTgroup.mValue = ServerGlobal.getInstance().getTGroup();
    	model.request();
    }

    /**
     * <pre>
     * NSMXPG_103 내 시청정보 (card 타입)
     * </pre>
     * @param loader DataLoader
     */
    public void requestMyWatchInfo(DataLoader loader, String group, int pageNo, int pageCnt){
    	RequestNSMXPG_103 model = new RequestNSMXPG_103(loader);
        // The group and paging fields are sent as text, along with the user fields and the T
        // values.
        model.mMuserNum.mValue = getMobileUserNumber();
        model.mUserId.mValue = getLoginUserName();
        model.mGroup.mValue = group;
        model.mPageNo.mValue = String.valueOf(pageNo);
        model.mPageCnt.mValue = String.valueOf(pageCnt);
    	model.mTvalue.mValue = ServerGlobal.getInstance().getTValue();
    	model.mTgroup.mValue = ServerGlobal.getInstance().getTGroup();
    	model.request();
    }
    
    /**
     * <pre>
     * NSMXPG_104 내 채널
     * </pre>
     * @param loader DataLoader
     */
    public void requestMyChannelInfo(DataLoader loader, int pageNo, int pageCnt){
        RequestNSMXPG_104 model = new RequestNSMXPG_104(loader);
        // Sends the user fields, paging and T values, with no group filter.
        model.mMuserNum.mValue = getMobileUserNumber();
        model.mUserId.mValue = getLoginUserName();
        model.mPageNo.mValue = String.valueOf(pageNo);
        model.mPageCnt.mValue = String.valueOf(pageCnt);
        model.mTvalue.mValue = ServerGlobal.getInstance().getTValue();
        model.mTgroup.mValue = ServerGlobal.getInstance().getTGroup();
        model.request();
    }
    
    /**
     * <pre>
     * NSMXPG_105 내 찜
     * </pre>
     * @param loader DataLoader
     */
    public void requestMyDibsInfo(DataLoader loader, String group, int pageNo, int pageCnt){
        RequestNSMXPG_105 model = new RequestNSMXPG_105(loader);
        // Sends the group filter, paging and T values along with the user fields.
        model.mMuserNum.mValue = getMobileUserNumber();
        model.mUserId.mValue = getLoginUserName();
        model.mGroup.mValue = group;
        model.mPageNo.mValue = String.valueOf(pageNo);
        model.mPageCnt.mValue = String.valueOf(pageCnt);
        model.mTvalue.mValue = ServerGlobal.getInstance().getTValue();
        model.mTgroup.mValue = ServerGlobal.getInstance().getTGroup();
        model.request();
    }
    
    /**
     * <pre>
     * NSMXPG_106 내 구매
     * </pre>
     * @param loader DataLoader
     */
    public void requestMyPurchaseInfo(DataLoader loader, String poc, String stbId, String authCode, String group, int pageNo, int pageCnt){
        RequestNSMXPG_106 model = new RequestNSMXPG_106(loader);
        model.mMuserNum.mValue = getMobileUserNumber();
        model.mUserId.mValue = getLoginUserName();
        model.mPoc.mValue = poc;
        // The set-top box id and auth code are added only when poc is "0", as in loadPurchaseList.
        if("0".equalsIgnoreCase(poc)){
        	model.mStbId.mValue = stbId;
            model.mAuthCode.mValue = authCode;
        }
        model.mGroup.mValue = group;
        model.mPageNo.mValue = String.valueOf(pageNo);
        model.mPageCnt.mValue = String.valueOf(pageCnt);
        model.mTvalue.mValue = ServerGlobal.getInstance().getTValue();
        model.mTgroup.mValue = ServerGlobal.getInstance().getTGroup();
        model.request();
    }
    
    /**
     * <pre>
     * NSMXPG_107 마이팀 LIVE 티켓
     * </pre>
     * @param loader DataLoader
     */
    public void requestMyteamLiveInfo(DataLoader loader, String spoItmCd, String teamCode, int pageNo, int pageCnt){
        RequestNSMXPG_107 model = new RequestNSMXPG_107(loader);
        // Sends the sport item and team codes with paging and T values.
        model.mMuserNum.mValue = getMobileUserNumber();
        model.mUserId.mValue = getLoginUserName();
        model.mSpoItmCd.mValue = spoItmCd;
        model.mTeamCode.mValue = teamCode;
        model.mPageNo.mValue = String.valueOf(pageNo);
        model.mPageCnt.mValue = String.valueOf(pageCnt);
        model.mTvalue.mValue = ServerGlobal.getInstance().getTValue();
        model.mTgroup.mValue = ServerGlobal.getInstance().getTGroup();
        model.request();
    }
    
    /**
     * <pre>
     * NSMXPG_108 마이팀 클립 보기
     * </pre>
     * @param loader DataLoader
     */
    public void requestMyteamClipInfo(DataLoader loader, String spoItmCd, String teamCode, int pageNo, int pageCnt){
        RequestNSMXPG_108 model = new RequestNSMXPG_108(loader);
        // Carries the same fields as requestMyteamLiveInfo but asks for clips.
        model.mMuserNum.mValue = getMobileUserNumber();
        model.mUserId.mValue = getLoginUserName();
        model.mSpoItmCd.mValue = spoItmCd;
        model.mTeamCode.mValue = teamCode;
        model.mPageNo.mValue = String.valueOf(pageNo);
        model.mPageCnt.mValue = String.valueOf(pageCnt);
        model.mTvalue.mValue = ServerGlobal.getInstance().getTValue();
        model.mTgroup.mValue = ServerGlobal.getInstance().getTGroup();
        model.request();
    }
    
    /**
     * <pre>
     * NSMXPG_110 내 찜 최근 본 영상
     * </pre>
     * @param loader DataLoader
     */
    public void requestMyDibsNewestInfo(DataLoader loader, int pageNo, int pageCnt){
        RequestNSMXPG_110 model = new RequestNSMXPG_110(loader);
        // Sends the user fields, paging and T values.
        model.mMuserNum.mValue = getMobileUserNumber();
        model.mUserId.mValue = getLoginUserName();
        model.mPageNo.mValue = String.valueOf(pageNo);
        model.mPageCnt.mValue = String.valueOf(pageCnt);
        model.mTvalue.mValue = ServerGlobal.getInstance().getTValue();
        model.mTgroup.mValue = ServerGlobal.getInstance().getTGroup();
        model.request();
    }
    
    /**
     * <pre>
     * NSMXPG_111 키워드 콘텐츠 정보
     * </pre>
     * @param loader DataLoader
     */
    public void requestKeywordContentsInfo(DataLoader loader, String typCd, String keywordNm, int pageNo, int pageCnt, String keywordId, String keywordTyp){
        RequestNSMXPG_111 model = new RequestNSMXPG_111(loader);
        // The keyword name, id and type pass through unencoded, and the paging fields are decimal
        // text.
        model.mMuserNum.mValue = getMobileUserNumber();
    	model.mTypCd.mValue = typCd;
    	model.mKeywordNm.mValue = keywordNm;
    	model.mPageNo.mValue = String.valueOf(pageNo);
    	model.mPageCnt.mValue = String.valueOf(pageCnt);
    	model.mKeywordId.mValue = keywordId;
    	model.mKeywordTyp.mValue = keywordTyp;
    	model.request();
    }
    
    /**
     * <pre>
     * NSMXPG_112 보유권 영화
     * </pre>
     * @param loader DataLoader
     */
    public void requestMyTicketMovie(DataLoader loader, String typCd, String recomSrc, int pageNo, int pageCnt){
        RequestNSMXPG_112 model = new RequestNSMXPG_112(loader);
        model.mMuserNum.mValue = getMobileUserNumber();
    	model.mTypCd.mValue = typCd;
    	// Gender and age group are "" unless the user is logged in with those set.
    	model.mGender.mValue = getGenderCode();
    	model.mAgeGroup.mValue = getAgeGroupCode();
        model.mRecomSrc.mValue = recomSrc;
    	model.mPageNo.mValue = String.valueOf(pageNo);
    	model.mPageCnt.mValue = String.valueOf(pageCnt);
    	model.request();
    }

    /**
     * <pre>
     * 푸시 endpoint 등록
     * </pre>
     *
     * @param endpoint       String
     * @param endpointStatus int
     */
    public void requestSetupPushEndpoint(String endpoint, int endpointStatus) {
        LogWriter.i("[OksusuApiManager]", "requestSetupPushEndpoint()");

        // Without a mobile user number nothing is sent. The number must therefore be present, so
        // the "btvmobile" fallback below never applies.
        if (Btvmobile.getESSLoginInfo() == null || Btvmobile.getESSLoginInfo().mobileUserNumber == null) {
            return;
        }
        RequestPush_101 model = new RequestPush_101(null);
        model.mUserNum.mValue = getMobileUserNumber();

        model.mEndpoint.mValue = endpoint;
        // The status number is sent as decimal text.
        model.mEndpointStatus.mValue = String.valueOf(endpointStatus);
        
        model.request();
    }
    
    /**
     * Returns true, meaning the caller must not send, when the login user name is null, empty or
     * "btvmobile". It also logs a custom event naming the caller. Since the name is "" when logged
     * out, every logged-out call is blocked.
     */
    public boolean checkUserIdForMetv(String methodName) {
    	try {
            if (getLoginUserName() == null || getLoginUserName().isEmpty() || "btvmobile".equals(getLoginUserName())) {
            	if ("btvmobile".equals(getLoginUserName())) {
            		Answers.getInstance().logCustom(new CustomEvent("metvUserId")
                        .putCustomAttribute("message", "btvmobile : " + getMobileUserNumber() + ", " + methodName));
            	} else {
    	    		Answers.getInstance().logCustom(new CustomEvent("metvUserId")
                        .putCustomAttribute("message", "null : " + getMobileUserNumber() + ", " + methodName));
            	}
                return true;
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    	
    	return false;
    }
    
	/** 야구 문자중계 조회 **/
	public void requestBaseBallTextRelayInfo(String svcId, String startTime, String teamCd, String gameNo, String gameDate, DataLoader<ResponseNSMXPG_120> loader) {
		RequestNSMXPG_120 model = new RequestNSMXPG_120(loader);

		model.mServiceId.mValue = svcId;
		model.mStartTime.mValue = startTime;
		model.mTeamCd.mValue = teamCd;
		// The game number goes into the game id field, and the other values pass through
		// unchanged.
		model.mGameId.mValue = gameNo;
		model.mGameDate.mValue = gameDate;

		model.request();
	}

	/**
	 * 추천정보 조회
	 * 값이 null 이면 빈 문자열로 보낸다.
	 */
	public void requestNoRecommendCard(String time, String eventCode, String type, @Nullable String serviceType,
			@Nullable String episodeReluId, @Nullable String episodeId, @Nullable String serviceId, String menuGroup, DataLoader<ResponseNSRMS_601> loader) {
		RequestNSRMS_601 model = new RequestNSRMS_601(loader);

		// Each null becomes "". Note that serviceType fills mServiceId, serviceId fills mSrisId,
		// and menuGroup fills mMenuId.
		model.mTime.mValue = time == null ? "" : time;
		model.mEventCd.mValue = eventCode == null ? "" : eventCode;
		model.mTypCd.mValue = type == null ? "" : type;
		model.mServiceId.mValue = serviceType == null ? "" : serviceType;
		model.mEpsdRsluId.mValue = episodeReluId == null ? "" : episodeReluId;
		model.mEpsdId.mValue = episodeId == null ? "" : episodeId;
		model.mSrisId.mValue = serviceId == null ? "" : serviceId;
		model.mMenuId.mValue = menuGroup == null ? "" : menuGroup;
		model.request();
	}

    public void requestMultiViewData(String serviceId, String programId, String startTime, DataLoader<ResponseNSMEPG_012> loader) {
        RequestNSMEPG_012 model = new RequestNSMEPG_012(loader);

        // Sends the program key (service, program, start time) with the age grade.
        model.mServiceId.mValue = serviceId;
        model.mProgramId.mValue = programId;
        model.mStartTime.mValue = startTime;
        model.mAgeGrade.mValue = Btvmobile.getAgeGradeParamString();

        model.request();
    }

    public void requestTileMultiViewData(String serviceId, String programId, String startTime, DataLoader<ResponseNSMEPG_013> loader) {
        RequestNSMEPG_013 model = new RequestNSMEPG_013(loader);

        // Uses the same key fields as requestMultiViewData, but for the tile view request.
        model.mServiceId.mValue = serviceId;
        model.mProgramId.mValue = programId;
        model.mStartTime.mValue = startTime;
        model.mAgeGrade.mValue = Btvmobile.getAgeGradeParamString();

        model.request();
    }
}
