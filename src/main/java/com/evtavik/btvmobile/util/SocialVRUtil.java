/*
 * Checks whether the GEAR_VR and DAYDREAM environments and their matching social VR apps are
 * installed, opens their installers or store pages, and starts the social VR app with an encrypted
 * launch payload. Each start method resolves a launch intent from the package manager and adds
 * optional content JSON, a From marker and the Data string. buildLaunchData builds that string
 * from login, profile and preference values encrypted through Crypto.encryptForESS. Static fields
 * hold state set from elsewhere: getDeviceVRInfo reports only "type=NONE" until setIsSupportVR has
 * set a supported type. The readiness checks also refresh the cached gearVRReady and daydreamReady
 * flags.
 */
package com.evtavik.btvmobile.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.google.gson.Gson;
import com.evtavik.btvmobile.data.BtvCodeEnums.LoginType;
import com.evtavik.btvmobile.data.BtvCodeEnums.SocialLoginType;
import com.evtavik.btvmobile.data.ContentInfo;
import com.evtavik.btvmobile.g.member.CastCheckInfo;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialVRUtil {
    /**
     * ALL means both environments are supported. getDeviceVRInfo then reports both readiness flags
     * and uses currentDevice to choose the type label.
     */
    public enum VRSupportType {
        NONE, GEAR_VR, DAYDREAM, ALL
    }

    /**
     * Consulted by getDeviceVRInfo only when supportVR is ALL, to narrow the reported type to the
     * device the app was started for.
     */
    private static VRSupportType currentDevice = VRSupportType.NONE;
    /**
     * Null until setIsSupportVR runs. getIsSupportVR maps null to NONE, so reads should go through
     * it.
     */
    private static VRSupportType supportVR;

    /**
     * Changed only by saveSocialVRState and reported as the socialvr flag. It is false until
     * saved.
     */
    private static boolean socialVRState;
    /**
     * These two flags cache the result of the last isGearVRReady or isDaydreamReady call.
     * getGearVRState and getDaydreamState return them without checking again, so they read false
     * until a check has run.
     */
    private static boolean gearVRReady;
    private static boolean daydreamReady;

    /**
     * Package names resolved by the readiness and start methods: the first for GEAR_VR, the second
     * for DAYDREAM.
     */
    private static final String SHARED_PREF_SOCIALVR_PACKAGE = "com.skt.treal.socialvr";
    private static final String SHARED_PREF_SOCIALVRDD_PACKAGE = "com.skt.treal.socialvrdd";
    private static final String LAUNCH_DATA = "Data";
    private static final String LAUNCH_FROM = "From";
    private static final String LAUNCH_FROM_LABSMENU = "LabsMenu";
    /**
     * These preference keys are read in buildLaunchData through MTVUtils.getSharedPreferences.
     * STRING_ values are cast to String, and BOOLEAN_ values are cast to Boolean and unboxed.
     */
    private static final String STRING_LOGIN_BY_SOCIAL_PROVIDER = "STRING_LOGIN_BY_SOCIAL_PROVIDER";
    private static final String STRING_MY_KBO_TEAM_CODE = "STRING_MY_KBO_TEAM_CODE";
    private static final String STRING_MY_KBO_INTEREST_TEAM_CODE = "STRING_MY_KBO_INTEREST_TEAM_CODE";
    private static final String BOOLEAN_SERIES_PLAYBACK = "BOOLEAN_SERIES_PLAYBACK";
    private static final String BOOLEAN_AUTO_CONNECTION = "BOOLEAN_AUTO_CONNECTION";

    /**
     * 현재 기기에 GearVR 실행 가능 상태인지 파악하여 리턴한다.
     *
     * @param context context
     * @return 실행 가능 여부
     */
    public static boolean isGearVRReady(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Readiness here means only that this package exposes a launch intent. The answer is also
        // stored in gearVRReady for getGearVRState.
        Intent intent = packageManager.getLaunchIntentForPackage("com.oculus.horizon");
        if (intent == null) {
            gearVRReady = false;
        } else {
            gearVRReady = true;
        }

        return gearVRReady;
    }

    /**
     * GearVR Framework Installler를 실행한다.
     *
     * @param context context
     */
    public static void startGearVRInstaller(Context context) {
        Intent intent = new Intent("android.intent.action.MAIN");
        // Targets one explicit activity. There is no try, so if that activity is absent,
        // ActivityNotFoundException reaches the caller.
        intent.setComponent(new ComponentName("com.samsung.android.app.vrsetupwizardstub", "com.samsung.android.app.vrsetupwizardstub.ui.VRSetupWizardStub"));
        context.startActivity(intent);
    }

    /**
     * 현재 기기에 GearVR 소셜VR 실행 가능 상태인지 파악하여 리턴한다.
     *
     * @param context context
     * @return 실행 가능 여부
     */
    public static boolean isSocialVRReadyForGearVR(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Uses the same check that startSocialVRForGearVR makes before launching, so true here
        // means that call will not return false for a missing package.
        Intent intent = packageManager.getLaunchIntentForPackage(SHARED_PREF_SOCIALVR_PACKAGE);
        if (intent == null) {
            return false;
        }
        return true;
    }

    /**
     * GearVR Store를 실행시킨다.
     *
     * @param context context
     */
    public static void startStoreForGearVR(Context context) {
        Intent storeIntent;

        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage("com.oculus.horizon");
        // The launcher is opened when present, and the store page intent below is still sent
        // afterwards in either case.
        if (intent != null) {
            context.startActivity(intent);
        }

        storeIntent = new Intent(Intent.ACTION_VIEW);
        // setPackage limits resolution to that one package. Without it installed, the
        // ActivityNotFoundException is caught and only logged. FLAG_ACTIVITY_NEW_TASK lets this
        // start from a non-activity context.
        storeIntent.setPackage("com.oculus.horizon");
        storeIntent.setData(Uri.parse("http://www.oculus.com/experiences/gear-vr/2264271720280814"));
        storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(storeIntent);
        } catch (ActivityNotFoundException e) {
            LogWriter.debug("SocialVRUtil", "startStoreForGearVR : GearVR Framework is not installed");
        }
    }

    /**
     * 소셜VR 을 실행한다. (GearVR)
     *
     * @param context context
     * @return 실행 과정 성공 여부
     */
    public static boolean startSocialVRForGearVR(Context context) {
        return startSocialVRForGearVR(context, null);
    }

    /**
     * 소셜VR을 실행한다. (GearVR)
     *
     * @param context     context
     * @param contentInfo 컨텐츠 정보에 대한 객체
     * @return 실행 과정 성공 여부
     */
    public static boolean startSocialVRForGearVR(Context context, ContentInfo contentInfo) {
        PackageManager pm = context.getPackageManager();
        Intent launchIntent = pm.getLaunchIntentForPackage(SHARED_PREF_SOCIALVR_PACKAGE);
        // Returns false only when no launch intent exists. Once one exists the method returns
        // true, and a failure inside startActivity propagates to the caller.
        if (launchIntent == null) {
            return false;
        }

        if (contentInfo != null) {
            // Gson serializes contentInfo into the "contentInfo" extra. Data carries the hex
            // string from buildLaunchData, which reads login state at call time.
            launchIntent.putExtra("contentInfo", new Gson().toJson(contentInfo));
        }
        launchIntent.putExtra(LAUNCH_FROM, LAUNCH_FROM_LABSMENU);
        launchIntent.putExtra(LAUNCH_DATA, buildLaunchData(context));
        context.startActivity(launchIntent);

        return true;
    }

    /**
     * 현재 기기에 Daydream 서비스 가능 상태인지 파악하여 리턴한다.
     *
     * @param context context
     * @return 실행 가능 여부
     */
    public static boolean isDaydreamReady(Context context) {
        PackageManager pm = context.getPackageManager();
        // Same readiness rule as isGearVRReady: presence of a launch intent for the platform
        // package, cached in daydreamReady.
        Intent intent = pm.getLaunchIntentForPackage("com.google.android.vr.home");
        if (intent == null) {
            daydreamReady = false;
        } else {
            daydreamReady = true;
        }

        return daydreamReady;
    }

    /**
     * 현재 기기에 소셜VR(데이드림) 서비스 가능 상태인지 파악하여 리턴한다.
     *
     * @param context context
     * @return 실행 가능 여부
     */
    public static boolean isSocialVRReadyForDaydream(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(SHARED_PREF_SOCIALVRDD_PACKAGE);
        if (intent == null) {
            return false;
        }

        return true;
    }

    /**
     * 소셜VR(데이드림) 스토어 페이지를 실행한다.
     *
     * @param context context
     */
    public static void startStoreForDaydream(Context context) {
        Intent storeIntent = new Intent(Intent.ACTION_VIEW);
        // A plain ACTION_VIEW on a market: URI with no package and no try. If no app handles
        // market: links, startActivity throws to the caller.
        storeIntent.setData(Uri.parse("market://details?id=com.skt.treal.socialvrdd"));
        context.startActivity(storeIntent);
    }

    /**
     * 소셜VR 을 실행한다. (데이드림)
     *
     * @param context context
     * @return 실행 과정 성공 여부
     */
    public static boolean startSocialVRForDaydream(Context context) {
        return startSocialVRForDaydream(context, null);
    }

    /**
     * 소셜VR 을 실행한다. (데이드림)
     *
     * @param context     context
     * @param contentInfo 컨텐츠 정보에 대한 객체
     * @return 실행 과정 성공 여부
     */
    public static boolean startSocialVRForDaydream(Context context, ContentInfo contentInfo) {
        PackageManager pm = context.getPackageManager();
        // Matches the GEAR_VR variant except for the package name. Keep the extras of the two in
        // step so both apps receive the same From and Data values.
        Intent launchIntent = pm.getLaunchIntentForPackage(SHARED_PREF_SOCIALVRDD_PACKAGE);
        if (launchIntent == null) {
            return false;
        }

        if (contentInfo != null) {
            launchIntent.putExtra("contentInfo", new Gson().toJson(contentInfo));
        }
        launchIntent.putExtra(LAUNCH_FROM, LAUNCH_FROM_LABSMENU);
        launchIntent.putExtra(LAUNCH_DATA, buildLaunchData(context));
        context.startActivity(launchIntent);

        return true;
    }

    /**
     * 소셜VR 실행을 위한 데이터를 Json 형태로 만든다.
     *
     * @param context context
     * @return json 데이터
     */
    private static String buildLaunchData(Context context) {
        JSONObject jsonObj = new JSONObject();
        LoginInfo loginInfo = Btvmobile.getESSLoginInfo();
        // loginType starts as NOT and is replaced only by a non-null eLogin_Type, so without login
        // info no social provider is looked up.
        LoginType loginType = LoginType.NOT;
        CastCheckInfo mtvCheckCastInfo = Btvmobile.getMTVCheckCastInfo();

        String gender = "";
        String ageGroup = "";

        // 성별, 나이 정보가 있는지 여부 확인
        if (mtvCheckCastInfo != null && mtvCheckCastInfo.realCast != null) {
            switch (mtvCheckCastInfo.realCast.eGender) {
                case MALE:
                    gender = "M";
                    break;
                case FEMALE:
                    gender = "F";
            }
            ageGroup = mtvCheckCastInfo.realCast.ageGroup;
            if (ageGroup == null || "NONE".equals(ageGroup)) {
                ageGroup = "";
            }
        }

        try {
            // JSONObject.put with a null value removes the key, so null service, device id or OS
            // info leaves those keys out. Auth info is mapped to "" first so x-auth-info is
            // written even when none exists. Device info has its spaces removed before
            // CommonHeaders.getBlankString.
            jsonObj.put("x-auth-info", getAuthInfoOrEmpty());
            jsonObj.put("x-service-info", Btvmobile.getServiceInfo());
            jsonObj.put("x-did-info", Btvmobile.getDeviceId_2());
            jsonObj.put("x-os-info", Btvmobile.getOsInfo());
            jsonObj.put("x-device-info", com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders.getBlankString(Btvmobile.getDeviceInfo().replace(" ", "")));

            // Login fields are written only when loginInfo exists. Each nullable string becomes ""
            // and each boolean becomes "Y" or "N".
            if (loginInfo != null) {
                if (loginInfo.eLogin_Type != null) {
                    loginType = loginInfo.eLogin_Type;
                }

                jsonObj.put("user_id", ((loginInfo.userId == null) ? "" : loginInfo.userId));
                jsonObj.put("yn_adult", (loginInfo.isAdult == true) ? "Y" : "N");
                jsonObj.put("watchLevel", (loginInfo.kidsLockLevel == null) ? "" : loginInfo.kidsLockLevel);
                jsonObj.put("login_mode", (loginType.getCode() == null) ? "" : loginType.getCode());
                jsonObj.put("member_auth_yn", (loginInfo.isMemberAuth == true) ? "Y" : "N");
                jsonObj.put("nick_nm", (loginInfo.nickNm == null) ? "" : loginInfo.nickNm);
                jsonObj.put("nick_nm_yn", (loginInfo.isNickNm == true) ? "Y" : "N");
                jsonObj.put("purcAuthEstYn", (loginInfo.isPuchaseAuthFirst == true) ? "Y" : "N");
                jsonObj.put("svc_nick_nm", (loginInfo.svc_nick_nm == null) ? "" : loginInfo.svc_nick_nm);
                jsonObj.put("muser_num", (loginInfo.mobileUserNumber == null) ? "" : loginInfo.mobileUserNumber);
            }

            SocialLoginType socialLoginType = SocialLoginType.NONE;
            String socialProvider;

            // A provider is looked up only for SOCIAL logins, from the stored provider code. Every
            // other login sends the code of SocialLoginType.NONE, or "" if that code is null.
            if (loginType == LoginType.SOCIAL) {
                socialProvider = (String)MTVUtils.getSharedPreferences(context, STRING_LOGIN_BY_SOCIAL_PROVIDER);
                if (socialProvider != null) {
                    socialLoginType = SocialLoginType.m_oCodeEnumMap.find(socialProvider);
                }
            }
            jsonObj.put("svc_provider", (socialLoginType.getCode() == null) ? "" : socialLoginType.getCode());

            // Written as stored, and a null preference value leaves the key out of the JSON.
            jsonObj.put("support_team_cd", (String)MTVUtils.getSharedPreferences(context, STRING_MY_KBO_TEAM_CODE));

            String interestedTeams = (String)MTVUtils.getSharedPreferences(context, STRING_MY_KBO_INTEREST_TEAM_CODE);
            String konvaInterestedTeams = "";

            try {
                if (interestedTeams != null) {
                    // Brackets and double quotes are stripped, so stored text ["A","B"] is sent as
                    // A,B. A null preference sends "".
                    konvaInterestedTeams = interestedTeams.replace("[", "").replace("]", "").replace("\"", "");
                }
            } catch (NullPointerException ex) {
                konvaInterestedTeams = "";
            }
            jsonObj.put("intrst_team_cd", konvaInterestedTeams);

            jsonObj.put("gender", gender);
            jsonObj.put("ageGroup", ageGroup);

            // The casts unbox directly, so these preferences must resolve to a non-null Boolean.
            // Otherwise the unboxing throws, and the JSONException catch does not handle it.
            jsonObj.put("series_playback", (Boolean)MTVUtils.getSharedPreferences(context, BOOLEAN_SERIES_PLAYBACK) ? "Y" : "N");
            jsonObj.put("auto_connect", (Boolean)MTVUtils.getSharedPreferences(context, BOOLEAN_AUTO_CONNECTION) ? "Y" : "N");

        } catch (JSONException e) {
            LogWriter.debug("SocialVRUtil", "Json Exception : " + e.getMessage());
        }

        LogWriter.debug("SocialVRUtil", "getEncryptedOksusuData : Encrypt Json!");
        // Removing every backslash turns the "\/" escapes that JSONObject writes for slashes back
        // into "/". The text is then encrypted with the fixed ESS key, producing hex.
        return Crypto.encryptForESS(jsonObj.toString().replaceAll("\\\\", ""));
    }

    private static String getAuthInfoOrEmpty() {
        if(Btvmobile.getAuthInfo() != null) {
            return Btvmobile.getAuthInfo();
        }
        return "";
    }

    /**
     * 앱 실행 사점에 어떤 기기에서 앱을 실행하였는지 저장한다.
     *
     * @param currentDevice 현재 기기 타입
     */
    public static void setCurrentDevice(VRSupportType currentDevice) {
        // A null argument throws on name() before assignment, so this setter never stores null.
        LogWriter.debug("SocialVRUtil", "setCurrentDevice : current device = " + currentDevice.name());
        SocialVRUtil.currentDevice = currentDevice;
    }

    /**
     * 저장된 현재 기기 타입을 리턴한다.
     *
     * @return 현재 기기 타입
     */
    public static VRSupportType getCurrentDevice() {
        if (currentDevice == null) {
            currentDevice = VRSupportType.NONE;
        }

        return currentDevice;
    }

    /**
     * 앱 실행시 GearVR, Daydream 지원 여부를 멤버 변수에 할당한다.
     *
     * @param isSupportGearVR 현재 기기에 GearVR 경로 표시 여부
     * @param isSupportDaydream 현재 기기에 DayDream 경로 표시 여부
     */
    public static void setIsSupportVR(boolean isSupportGearVR, boolean isSupportDaydream) {
        // Both true gives ALL and both false gives NONE. The value chosen here decides which
        // readiness flags getDeviceVRInfo appends.
        if (isSupportGearVR == true && isSupportDaydream == true) {
            supportVR = VRSupportType.ALL;
        } else if (isSupportGearVR == false && isSupportDaydream == false) {
            supportVR = VRSupportType.NONE;
        } else {
            supportVR = (isSupportGearVR == true) ? VRSupportType.DAYDREAM : VRSupportType.GEAR_VR;
        }
    }

    /**
     * GearVR, Daydream 지원 여부를 저장하였던 멤버 변수를 리턴한다.
     *
     * @return 멤버 변수 지원 타입
     */
    public static VRSupportType getIsSupportVR() {
        if (supportVR != null) {
            return supportVR;
        }

        return VRSupportType.NONE;
    }

    /**
     * VR 갱신 데이터 전송을 위한 정보 (지원 기종 및 실행 가능 상태) 정보를 문자열로 만들어 리턴한다.
     *
     * @param context context
     * @return VR 기기별 지원 및 실행 가능 상태
     */
    public static String getDeviceVRInfo(Context context) {
        String deviceInfo = "";

        // 소셜VR 추가
        String socialVRInfo = "&socialvr=";
        // The socialvr flag reflects only the saved socialVRState, not a fresh package check. It
        // is appended only when the type is not NONE.
        socialVRInfo += socialVRState ? "Y" : "N";

        // For example, supportVR ALL with currentDevice DAYDREAM, both checks true and
        // socialVRState false gives "type=DAYDREAM&gearvr=Y&daydream=Y&socialvr=N".
        if (getIsSupportVR() == VRSupportType.NONE) {
            deviceInfo = "type=" + "NONE";
        } else {
            switch (getIsSupportVR()) {
                case GEAR_VR:
                    deviceInfo = "type=" + "GEARVR";
                    deviceInfo += "&gearvr=";
                    // Each readiness check here also refreshes the cached gearVRReady or
                    // daydreamReady field as a side effect.
                    deviceInfo += isGearVRReady(context) ? "Y" : "N";
                    deviceInfo += socialVRInfo;
                    break;
                case DAYDREAM:
                    deviceInfo = "type=" + "DAYDREAM";
                    deviceInfo += "&daydream=";
                    deviceInfo += isDaydreamReady(context) ? "Y" : "N";
                    deviceInfo += socialVRInfo;
                    break;
                case ALL:
                    // currentDevice changes only the type label, and both readiness flags are
                    // still appended. An ALL or NONE current device leaves the label "type=ALL".
                    if (currentDevice != null && currentDevice != VRSupportType.NONE) {
                        switch (currentDevice) {
                            case GEAR_VR:
                                deviceInfo = "type=" + "GEARVR";
                                break;
                            case DAYDREAM:
                                deviceInfo = "type=" + "DAYDREAM";
                                break;
                            default:
                                deviceInfo = "type=" + "ALL";
                                break;
                        }
                    } else {
                        deviceInfo = "type=" + "ALL";
                    }
                    deviceInfo += "&gearvr=";
                    deviceInfo += isGearVRReady(context) ? "Y" : "N";
                    deviceInfo += "&daydream=";
                    deviceInfo += isDaydreamReady(context) ? "Y" : "N";
                    deviceInfo += socialVRInfo;
                    break;
                case NONE:
                default:
                    deviceInfo = "type=" + "NONE";
                    break;
            }
        }

        return deviceInfo;
    }

    /**
     * 소셜 VR 실행 가능 여부 저장하는 멤버변수 할당 및 저장
     *
     * @param socialVRState 기기에 소셜 VR 실행 가능 여부
     */
    public static void saveSocialVRState(boolean socialVRState) {
        SocialVRUtil.socialVRState = socialVRState;
    }

    /**
     * 소셜 VR 실행 가능 여부 저장하는 멤버변수 리턴
     *
     * @return 기기에 소셜 VR 실행 가능 여부
     */
    public static boolean getSocialVRState() {
        return socialVRState;
    }

    /**
     * Does not query the package manager. It returns whatever the last isGearVRReady call stored,
     * including calls made inside getDeviceVRInfo.
     */
    public static boolean getGearVRState() {
        return gearVRReady;
    }

    public static boolean getDaydreamState() {
        return daydreamReady;
    }
}
