/*
 * Login-related model that keeps one lazily created instance and passes login, logout, session,
 * password, duplicate-login, nickname, MDN and personal-info requests to the shared ApiManager,
 * each with a DataLoader callback. A static converter turns a login response (ResponseNSESS_153)
 * into a LoginInfo. requestTidInfo builds its own request and wraps the caller's callback so
 * results are dropped when context is null. getInstance(Context) must run before the no-argument
 * getInstance, which returns null until then.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import android.content.Context;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.data.BtvCodeEnums.LoginType;
import com.evtavik.btvmobile.data.BtvCodeEnums.SocialLoginType;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;
import com.evtavik.btvmobile.zeta.model.network.request.NSESS.RequestNSESS_195;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_153;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_195;

import java.net.CookieStore;

import static com.evtavik.btvmobile.common.code.CommonHelper.getBooleanUppercaseYN;

public class LoginModel {
    /**
     * Set once from the first getInstance(Context) call and only read by the requestTidInfo
     * callbacks, which ignore results while it is null.
     */
    private Context context = null;



    private static LoginModel instance;
    private static CookieStore cookieStore;

    /**
     * Taken once at construction, so every forwarding method below uses the same ApiManager.
     */
    private ApiManager apiManager;

    private LoginModel(Context c) {
        context = c;
        apiManager = ApiManager.getInstance();
    }

    /**
     * Creates nothing: returns null if getInstance(Context) has not run yet.
     */
    public static LoginModel getInstance() {
        return instance;
    }

    /**
     * Double-checked creation under the class lock; once the instance exists, the Context passed
     * to later calls is ignored.
     */
    public static LoginModel getInstance(Context c) {
        if (instance == null) {
            synchronized (LoginModel.class) {
                if (instance == null) {
                    instance = new LoginModel(c);
                }
            }
        }
        return instance;
    }



    /**
     * Returns null for a null response; otherwise builds a new LoginInfo by copying and converting
     * the response fields, so callers must check for null.
     */
    public static LoginInfo convertToResultInfo(ResponseNSESS_153 m_153) {
        if(m_153 == null) {
            return null;
        }

        LoginInfo result = new LoginInfo();

        result.changeIdURL = m_153.distnw_join_url;

        // Default kept unless login_mode is one of the three accepted codes below.
        result.eLogin_Type = LoginType.NOT;

        // Exceptions from the enum lookup or the analytics call are printed and swallowed, so
        // conversion goes on with whatever login type was set before the failure.
        try {
            // Only "1", "2" and "3" are looked up. For example, "4" or null keeps LoginType.NOT
            // and logs a custom event with the raw mode, empty when null, and the user number.
            if (m_153.login_mode != null && ("1".equals(m_153.login_mode) || "2".equals(m_153.login_mode) || "3".equals(m_153.login_mode))) {
                result.eLogin_Type = LoginType.m_oCodeEnumMap.find(m_153.login_mode);
            } else {
                String loginmode = "";

                if (m_153.login_mode != null)
                    loginmode = m_153.login_mode;

                Answers.getInstance().logCustom(new CustomEvent("LoginMode1").putCustomAttribute("message", "loginMode : " + loginmode + ", id : " + m_153.muser_num));
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        result.eSocial_Provider = SocialLoginType.m_oCodeEnumMap.find(m_153.svc_provider);
        result.isAdult = getBooleanUppercaseYN(m_153.yn_adult);
        result.isBasicPPMPurchase = getBooleanUppercaseYN(m_153.ppm_purc_yn);

        // Only "1", compared ignoring case, marks a first-time distribution network user; null,
        // "", "2" and any other code all give false.
        if(m_153.distnw_join_sts_cd == null) {
            result.isDNetworkFirstUser = false;
        } else if(m_153.distnw_join_sts_cd.equalsIgnoreCase("") || m_153.distnw_join_sts_cd.equalsIgnoreCase("2")) {
            result.isDNetworkFirstUser = false;
        } else if(m_153.distnw_join_sts_cd.equalsIgnoreCase("1")) {
            result.isDNetworkFirstUser = true;
        } else {
            result.isDNetworkFirstUser = false;
        }
        result.isFirstOpenWatch = getBooleanUppercaseYN(m_153.first_open_watch_yn);
        result.isGameStartNoti = getBooleanUppercaseYN(m_153.game_start_noty_yn);
        result.isHlClipNoti = getBooleanUppercaseYN(m_153.hl_clip_noty_yn);
        result.isHoppinAgree = getBooleanUppercaseYN(m_153.hopn_agr_yn);
        result.isKidsLockNotYet = getBooleanUppercaseYN(m_153.kidsLockFirYn);
        result.isMemberAuth = getBooleanUppercaseYN(m_153.member_auth_yn);
        result.isNickNm = getBooleanUppercaseYN(m_153.nick_nm_yn);
        result.isPuchase = getBooleanUppercaseYN(m_153.purcAuthEstYn);
        result.isPuchaseAuthFirst = getBooleanUppercaseYN(m_153.purcAuthFirYn);
        result.isScoreNoti = getBooleanUppercaseYN(m_153.score_noty_yn);
        result.isSupportNoti = getBooleanUppercaseYN(m_153.support_noty_yn);

        result.mobileUserNumber = m_153.muser_num;
        result.nickNm = m_153.nick_nm;
        result.passwordRept = m_153.password_rept;
        result.kidsLockLevel = m_153.watchLevel;
        result.reason = m_153.reason;
        result.result = m_153.result;
        result.userId = m_153.user_id;
        result.supportTeamCd = m_153.support_team_cd;
        result.tokenKey = m_153.token_key;
        result.svc_nick_nm = m_153.svc_nick_nm;
        result.sns_member_gbn = m_153.sns_member_gbn;
        result.sns_skt_mem_yn = m_153.sns_skt_mem_yn;
        // Compared with "Y" ignoring case, so null or any other value gives false.
        result.isAgreedWithTargetAd = "Y".equalsIgnoreCase(m_153.per_info_yn);
        result.isTargetPerInfoPopup = "Y".equalsIgnoreCase(m_153.per_info_target_yn);
        result.ci_oksusu_member_yn = m_153.ci_oksusu_member_yn;
        result.skt_auth_tgt_yn = m_153.skt_auth_tgt_yn;
        result.bl_tgt_yn = m_153.bl_tgt_yn;
        result.distnw_join_gbn_cd = m_153.distnw_join_gbn_cd;
        // Debug logs of the two kids-lock values just copied.
        LogWriter.d("LoginDataManager", "convertToResultInfo() result.isKidsLockNotYet : " + result.isKidsLockNotYet );
        LogWriter.d("LoginDataManager", "convertToResultInfo() result.kidsLockLevel : " + result.kidsLockLevel);
        return result;
    }


    /**
     * APP 최초 접속 환경설정 데이터
     */
    public void requestSession(final DataLoader listener) {
        apiManager.requestSession(listener);
    }

    /**
     * 회원 로그인
     */

    public void requestLogin(DataLoader loadCallback, String id, String password, String deviceId, String kidsLock, boolean isEasyMemberLevel,
                             LoginType enumLoginType, boolean isAutoLogin, SocialLoginType enumSnsType, String forcedlyChnId) {
        apiManager.requestLogin(loadCallback, id, password, deviceId, kidsLock, isEasyMemberLevel,
                enumLoginType, isAutoLogin, enumSnsType, forcedlyChnId);
    }

    /**
     * 로그아웃
     */
    public void requestLogout(DataLoader loadCallback, String isEasyMemberLevel) {
        // The easy-member level is passed as a string here, while requestLogin takes it as a
        // boolean.
        apiManager.requestLogout(loadCallback, isEasyMemberLevel);
    }

    /**
     * Passes the password and device id unchanged to ApiManager for a password confirmation
     * request.
     */
    public void requestConfirmPassword(DataLoader loadCallback, String password, String deviceId) {
        apiManager.requestConfirmPassword(loadCallback, password, deviceId);
    }

    /**
     * 중복 로그인 체크
     */
    public void checkDuplicateLogin(DataLoader loadCallback, String deviceId, String sessionInfo) {
        apiManager.checkDuplicateLogin(loadCallback, deviceId, sessionInfo);
    }

    /**
     * 강제 로그아웃
     */
    public void requestLogoutDuplicateUser(DataLoader loadCallback, String password, String deviceId) {
        apiManager.requestLogoutDuplicateUser(loadCallback, password, deviceId);
    }

    /**
     * 소셜 로그인시 통합회원 가입여부 체크
     */
    public void chechRegistrationSocialLogin(DataLoader loadCallback, String sns_type, String sns_id, String sns_email_id) {
        apiManager.chechRegistrationSocialLogin(loadCallback, sns_type, sns_id, sns_email_id);
    }

    /**
     * Unlike the other methods, this one does not go through ApiManager; it sends RequestNSESS_195
     * directly and sends its result through a wrapping callback.
     */
    public void requestTidInfo(final DataLoader listener) {

        DataLoader<ResponseNSESS_195> innerListener = new DataLoader<ResponseNSESS_195>() {
            @Override
            public void onDataChanged(ResponseNSESS_195 responseNSESS_195) {
                // Drops the response when context is null; a null outer listener is also allowed
                // and simply receives nothing.
                if (context == null) return;
                if (listener != null) {
                    listener.onDataChanged(responseNSESS_195);
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException loaderException) {
                // Same context check as on success, so failures are dropped too, without even the
                // error log.
                if (context == null) return;
                LogWriter.e("LoginDataManager", "ResponseNSESS_195 innerListener::onDataChangeFailed()");
                if (listener != null) {
                    listener.onDataChangeFailed(loaderException);
                }
            }
        };

        // The request reports only to innerListener, so the outer listener is reached only through
        // the checks above.
        RequestNSESS_195 request = new RequestNSESS_195(innerListener);
        request.request();
    }

    public void requestCheckMDN(DataLoader loadCallback) {
        apiManager.requestCheckMDN(loadCallback);
    }

    public void requestNickNmInfo(DataLoader loadCallback) {
        apiManager.requestNickNmInfo(loadCallback);
    }

    public void getCustomerNotifyStatus(DataLoader loadCallback) {
        // Forwards to ApiManager.getNotificationInfo; the name differs, but the callback is passed
        // unchanged.
        apiManager.getNotificationInfo(loadCallback);
    }

    public void registerNickNm(DataLoader loadCallback, String nickNm) {
        apiManager.registerNickNm(loadCallback, nickNm);
    }

    public void getPersonalInfoTarget(DataLoader loadCallback) {
        apiManager.getPersonalInfoTarget(loadCallback);
    }

    public void setPersonalInfoConfrim(DataLoader loadCallback, String isConfrim) {
        // The confirmation flag is passed on as a raw string with no check or conversion here.
        apiManager.setPersonalInfoConfrim(loadCallback, isConfrim);
    }
}
