/*
 * Builds the service-center page address. For MWS_SERVICE_CENTER it takes the configured FAQ base
 * and appends a device_id query parameter and a trailing '&', then passes the result to the
 * inherited buildMwsUrl. Any other type passes an empty string.
 */
package com.evtavik.btvmobile.zeta2.view.browser.servicecenter;

import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.zeta2.view.browser.CommonBrowserUtil;

public class ServiceCenterUrls extends CommonBrowserUtil {

    // ----------------------------------------------------------------------
    //
    // Constants
    //
    // ----------------------------------------------------------------------
    public static final int MWS_SERVICE_CENTER          = 4100;

    // Get Mws url
    public static String getMwsUrl(final int mwsType) {
        AppConfig appConfig = new AppConfig(Btvmobile.getInstance());
        String url = "";
        if (mwsType == MWS_SERVICE_CENTER) {
            // The trailing '&' leaves the query open, so buildMwsUrl can add more parameters after
            // device_id.
            url = appConfig.get_CONFIG_FAQ() + "?device_id=" + Btvmobile.getDeviceId_2() + "&";
        }

        return buildMwsUrl(url);
    }
}
