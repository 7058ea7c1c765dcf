/*
 * Builds the notice page address. getMwsUrl maps MWS_NOTICE to the configured notice address plus
 * the device id and hands it to the inherited buildMwsUrl, and any other type passes an empty head
 * on.
 */
package com.evtavik.btvmobile.zeta2.view.browser.notice;

import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.zeta2.view.browser.CommonBrowserUtil;

public class NoticeWebUrls extends CommonBrowserUtil {
    // Request MWS Type
    public static final int MWS_NOTICE = 4000;

    // 4000 처리
    public static String getMwsUrl(int type) {
        String urlHead = "";
        AppConfig appConfig = new AppConfig(Btvmobile.getInstance());

        switch (type) {
            case MWS_NOTICE:
                urlHead = appConfig.get_CONFIG_NOTICE() + "?device_id=" + Btvmobile.getDeviceId_2() + "&";
                break;

            default:
                break;
        }

        return buildMwsUrl(urlHead);
    }

}
