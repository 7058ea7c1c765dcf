/*
 * Builds MWS URLs by appending URL-encoded device, OS and service information as query parameters.
 * It also supplies a user-agent suffix carrying the app version name, and the intent extra and
 * result constants used with the browser screens.
 */
package com.evtavik.btvmobile.zeta2.view.browser;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;

import java.net.URLEncoder;

public class CommonBrowserUtil {
    public static final String URL_RESULT_PREFIX = "btvmobile://";
    public static final String URL_RESULT_CLOSE = "btvmobile://close";
    public static final String RESULT_MWS_KEY_STRING = "RESULT_MWS_KEY_STRING";

    /**
     * INTENT 에 전달될 MWS Type 을 정의한다.
     */
    public final static String INTENT_EXTRA_TYPE = "MWS_TYPE";
    public final static String INTENT_EXTRA_DUMMY = "MWS_DUMMY";
    public final static int MWS_NONE = -1;    // NONE

    /*
     * Generate User-agent
     */
    public static String getUserAgent() {
        return ";com.oksusu.android/" + MTVUtils.getVersionName(Btvmobile.getInstance()) + "((607))";
    }

    /**
     * MWS url을 만든다.
     */
    protected static String buildMwsUrl(String fullUrl) {
        // A null URL yields an empty string, not a partial URL carrying only the device
        // parameters.
        if (null == fullUrl) {
            return "";
        }
        // Spaces are stripped from the device info before it is blank-normalized and encoded; a
        // value urlEncode cannot handle becomes an empty parameter such as "&device_info=".
        String encodedDeviceInfo = "&device_info=" + urlEncode(CommonHeaders.getBlankString(Btvmobile.getDeviceInfo().replace(" ", "")));
        String encodedOsInfo = "&os_info=" + urlEncode(Btvmobile.getOsInfo());
        String encodedServiceInfo = "&service_info=" + urlEncode(Btvmobile.getServiceInfo());
        String oldMwsUrl = fullUrl + encodedDeviceInfo + encodedOsInfo + encodedServiceInfo;
        LogWriter.info("CommonBrowserUtil", "old mwsUrl : " + oldMwsUrl);

        String mwsUrl = oldMwsUrl.replace("?&", "?").replace(" ", "");
        LogWriter.info("CommonBrowserUtil", "device info : " + CommonHeaders.getBlankString(Btvmobile.getDeviceInfo().replace(" ", "")));
        LogWriter.info("CommonBrowserUtil", "os info : " + Btvmobile.getOsInfo());
        LogWriter.info("CommonBrowserUtil", "service info : " + Btvmobile.getServiceInfo());
        LogWriter.info("CommonBrowserUtil", "new mwsUrl : " + mwsUrl);

        return mwsUrl;
    }

    /**
     * Returns "" for a null value or when encoding throws, so callers always get a string to
     * concatenate.
     */
    private static String urlEncode(String value) {
        if (null != value) {
            try {
                String encoded = URLEncoder.encode(CommonHeaders.getBlankString(value), "UTF-8");
                return encoded;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return "";
    }
}
