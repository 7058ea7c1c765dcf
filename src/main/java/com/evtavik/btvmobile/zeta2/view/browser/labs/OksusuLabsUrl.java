package com.evtavik.btvmobile.zeta2.view.browser.labs;

import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.SocialVRUtil;
import com.evtavik.btvmobile.zeta2.view.browser.CommonBrowserUtil;

public class OksusuLabsUrl extends CommonBrowserUtil {
    ///////////////////////////////////////////////////////////
    // Mws Url Types
    /**
     * OKSusu_labs 랜딩 페이지
     */
    public static final int MWS_OKSUSU_LABS_VR = 3000;

    /**
     * OKSusu_labs VR용 스토어 프레임워크 설치 페이지
     */
    public static final int MWS_OKSUSU_LABS_VR_INSTALL_FRAMEWORK = 3100;

    /**
     * OKSusu_labs VR용 소셜VR스토어 상품 설치 페이지(기어VR or 데이드림)
     */
    public static final int MWS_OKSUSU_LABS_VR_INSTALL_SOCIALVR = 3200;

    /**
     * OKSusu_labs VR 실행
     */
    public static final int MWS_OKSUSU_LABS_VR_EXECUTE_SOCIALVR = 3300;

    ///////////////////////////////////////////////////////////
    // Request Url Results
    /**
     * 기어 VR 설치 결과 URL
     */
    public static final String URL_RESULT_INSTALL_GEAR_VR = "btvmobile://install?type=gearvr";

    /**
     * 데이드림 설치 결과 URL
     */
    public static final String URL_RESULT_INSTALL_DAYDREAM = "btvmobile://install?type=daydream";

    /**
     * SocialVR 설치 결과 URL
     */
    public static final String URL_RESULT_INSTALL_SOCIALVR = "btvmobile://install?type=socialvr";

    /**
     * 디바이스 선택하는 URL
     */
    public static final String URL_RESULT_SELECT_VR_DEVICE = "btvmobile://selectDevice";


    /**
     * SocialVR 실행 결과 URL
     */
    public static final String URL_RESULT_EXECUTE_SOCIAL_VR = "btvmobile://socialvr";


    /**
     * Mws Type에 따른 URL을 반환한다.
     *
     * @param mwsType MWS TYPE
     * @return mwsUrl MWS URL
     */
    protected static String buildUrl(int mwsType) {
        // An unknown mwsType leaves this empty, so buildMwsUrl receives "".
        String url = "";

        AppConfig appConfig = new AppConfig(Btvmobile.getInstance());
        switch (mwsType) {
            case MWS_OKSUSU_LABS_VR_INSTALL_FRAMEWORK:
                // Only the install-framework and landing pages carry device_id. For example, type
                // 3100 gives the base URL + "/vrinstall?device_id=" + the id + "&" + the VR info.
                url = appConfig.get_CONFIG_MWS_OKSUSU_LABS() + "/vrinstall" + "?device_id=" + Btvmobile.getDeviceIdForUrl() + "&" + SocialVRUtil.getDeviceVRInfo(Btvmobile.getInstance());
                break;
            case MWS_OKSUSU_LABS_VR_INSTALL_SOCIALVR:
                // The Social VR install and execute pages send only the device VR info after "?".
                url = appConfig.get_CONFIG_MWS_OKSUSU_LABS() + "/vroksusu" + "?" + SocialVRUtil.getDeviceVRInfo(Btvmobile.getInstance());
                break;

            case MWS_OKSUSU_LABS_VR_EXECUTE_SOCIALVR:
                url = appConfig.get_CONFIG_MWS_OKSUSU_LABS() + "/vrsocial" + "?" + SocialVRUtil.getDeviceVRInfo(Btvmobile.getInstance());
                break;

            case MWS_OKSUSU_LABS_VR:
                // The landing page uses the base URL itself with no path.
                url = appConfig.get_CONFIG_MWS_OKSUSU_LABS() + "?device_id=" + Btvmobile.getDeviceIdForUrl() + "&" + SocialVRUtil.getDeviceVRInfo(Btvmobile.getInstance());
                break;
        }

        // Every type, including unknown ones, goes through CommonBrowserUtil.buildMwsUrl before
        // use.
        return buildMwsUrl(url);
    }
}
