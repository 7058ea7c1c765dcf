/*
 * Builds a view report for an ad placement and sends it through ReportSender. The constructor
 * turns the caller's parameter map into one GET URL. buildPayload puts fixed identity fields, the
 * ad id and columns derived from the map into a JSON object. buildUrl URL-encodes that JSON as the
 * data query value and prefixes the base address taken from the map's prodtag or devtag entry,
 * depending on the SDK environment. Sending happens later, when the inherited runSafe executes.
 */
package com.evtavik.nads.internal.sdk.dmp;

import android.support.annotation.VisibleForTesting;

import com.evtavik.nads.android.sdk.Environment2;
import com.evtavik.nads.android.sdk.NadsSdk;
import com.evtavik.nads.android.sdk.RequestParam;
import com.evtavik.nads.internal.sdk.identity.AdIdInfo;
import com.evtavik.nads.internal.sdk.report.ReportSender;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DmpReporter extends ReportSender {
    public static String DEV_TAG = "http://idm-dev.example/collect";
    public static String PROD_TAG = "http://dmp-collect.example/collect";

    /**
     * Constant names serve both as the JSON keys and as the map keys for the two base-address
     * entries.
     */
    public enum DmpField {
        nid, channel, dsid, gaid, idfa, col001, col002, col003, col004, col005, col006,
        col007, col008, col009, col010, col011, col012,
        devtag, prodtag
    }

    public DmpReporter(Map<String, String> jsonParamMap) {
        super(buildUrl(jsonParamMap));
    }

    @VisibleForTesting
    static String buildPayload(Map<String, String> jsonParamMap) {
        Map<String, String> reportMap = new HashMap<>();
        reportMap.put(DmpField.nid.name(), "3");
        reportMap.put(DmpField.channel.name(), "app");
        reportMap.put(DmpField.dsid.name(), "dmp-53");
        AdIdInfo adIdInfo = NadsSdk.adId();
        // Empty string when there is no ad id info or no uuid.
        reportMap.put(DmpField.gaid.name(),
                adIdInfo == null || adIdInfo.getUuid() == null ? "" : adIdInfo.getUuid());
        reportMap.put(DmpField.idfa.name(), "");

        // A missing or unknown placement id gives an empty type, which leaves every vod-only and
        // live-only column empty.
        final String type = placementType(jsonParamMap.get(RequestParam.placementId.name()));
        reportMap.put(DmpField.col001.name(), "view");
        reportMap.put(DmpField.col002.name(), type);
        reportMap.put(DmpField.col003.name(), type.equals("vod") ? getParam(jsonParamMap, "skb-dmp/contentName") : "");
        reportMap.put(DmpField.col004.name(), type.equals("vod") ? getParam(jsonParamMap, "skb-dmp/genreName") : "");
        reportMap.put(DmpField.col008.name(), type.equals("live") ? getParam(jsonParamMap, "skb-dmp/genreName") : "");
        reportMap.put(DmpField.col007.name(), getParam(jsonParamMap, "skb-dmp/channelName"));
        // Boolean flags accept only a case-insensitive "true", and missing values count as false.
        // So col006 reads "charged" unless isFree is true.
        reportMap.put(DmpField.col005.name(), getBooleanParam(jsonParamMap, RequestParam.isPurchased.name())
                ? "purchased" : "");
        reportMap.put(DmpField.col006.name(), getBooleanParam(jsonParamMap, RequestParam.isFree.name())
                ? "" : "charged");
        reportMap.put(DmpField.col009.name(), type.equals("live") ? getParam(jsonParamMap, "skb-dmp/programName") : "");
        reportMap.put(DmpField.col010.name(), getParam(jsonParamMap, ""));
        reportMap.put(DmpField.col011.name(), genderCode(jsonParamMap, RequestParam.gender.name()));
        reportMap.put(DmpField.col012.name(), getParam(jsonParamMap, RequestParam.ages.name()));

        // Key order in the JSON follows the HashMap's iteration, not the put order.
        return new JSONObject(reportMap).toString();
    }

    /**
     * Synchronized on the class, so concurrent constructions build URLs one at a time. If UTF-8
     * encoding throws, the payload stays empty and the URL ends with an empty data value.
     */
    private static synchronized String buildUrl(Map<String, String> jsonParamMap) {
        String payload = "";

        try {
            payload = URLEncoder.encode(buildPayload(jsonParamMap), "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }

        // This NadsSdk is the identity one, not the imported NadsSdk used for the ad id. Any
        // environment other than PROD uses the devtag entry.
        String tag = com.evtavik.nads.internal.sdk.identity.NadsSdk.getSharedInstance().getEnvironment() == Environment2.PROD
                ? jsonParamMap.get(DmpField.prodtag.name())
                : jsonParamMap.get(DmpField.devtag.name());
        return tag + "?data=" + payload;
    }

    /**
     * Maps a missing key to an empty string, so no column is ever null.
     */
    private static String getParam(Map<String, String> params, String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    private static boolean getBooleanParam(Map<String, String> params, String name) {
        return Boolean.valueOf(getParam(params, name));
    }

    /**
     * Matches case-insensitively. Any other value, or a missing one, gives an empty string.
     */
    private static String genderCode(Map<String, String> params, String name) {
        String gender = getParam(params, name);

        if ("male".equalsIgnoreCase(gender)) {
            return "4";
        } else if ("female".equalsIgnoreCase(gender)) {
            return "8";
        } else {
            return "";
        }
    }

    /**
     * Matches the known placement ids exactly and case-sensitively. Anything else returns empty.
     */
    private static String placementType(String placementId) {
        if (placementId == null) {
            return "";
        }

        switch (placementId) {
            case "oksusu/vod-preroll":
            case "oksusu/vod-midroll":
            case "oksusu/vod-postroll":
            case "oksusu/nvod-midroll":
            case "oksusu/cjclip-preroll":
                return "vod";
            case "oksusu/live-preroll":
            case "oksusu/cjlive-preroll":
            case "oksusu/cjlive-midroll":
                return "live";
            default:
                return "";
        }
    }
}
